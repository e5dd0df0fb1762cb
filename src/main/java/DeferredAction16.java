/*
 * When fired, queues a new PlotLayoutTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction16 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction16(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PlotLayoutTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction16 self) {
    return self.owner;
  }
  
  
  
}
