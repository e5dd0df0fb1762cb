/*
 * When fired, queues a new StatusResetTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction14 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction14(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new StatusResetTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction14 self) {
    return self.owner;
  }
  
  
  
}
