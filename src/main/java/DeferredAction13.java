/*
 * When fired, queues a new StatusUpdateTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction13 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction13(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new StatusUpdateTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction13 self) {
    return self.owner;
  }
  
  
  
}
