/*
 * When fired, queues a new WorkerRunnable built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Updater extends AbstractAction {
  
  
  final ActionHost owner;
  
  Updater(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new WorkerRunnable(this));
  }
  
  
  static ActionHost getOwner(Updater self) {
    return self.owner;
  }
  
  
  
}
