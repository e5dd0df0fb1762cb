/*
 * When fired, queues a new UpdateTaskP built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Scheduler extends AbstractAction {
  
  
  final ActionHost owner;
  
  Scheduler(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new UpdateTaskP(this));
  }
  
  
  static ActionHost getOwner(Scheduler self) {
    return self.owner;
  }
  
  
  
}
