/*
 * When fired, queues a new PlotAxisTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction18 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction18(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PlotAxisTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction18 self) {
    return self.owner;
  }
  
  
  
}
