/*
 * When fired, queues a new PlotLabelTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction26 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction26(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PlotLabelTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction26 self) {
    return self.owner;
  }
  
  
  
}
