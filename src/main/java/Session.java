/*
 * When fired, queues a new ResetRunnable built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Session extends AbstractAction {
  
  
  final ActionHost owner;
  
  Session(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new ResetRunnable(this));
  }
  
  
  static ActionHost getOwner(Session self) {
    return self.owner;
  }
  
  
  
}
