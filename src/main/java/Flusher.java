/*
 * When fired, queues a new StopRunnable built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Flusher extends AbstractAction {
  
  
  final ActionHost owner;
  
  Flusher(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new StopRunnable(this));
  }
  
  
  static ActionHost getOwner(Flusher self) {
    return self.owner;
  }
  
  
  
}
