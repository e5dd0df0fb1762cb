/*
 * When fired, queues a new PollerTask2 built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Poller extends AbstractAction {
  
  
  final ActionHost owner;
  
  Poller(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PollerTask2(this));
  }
  
  
  static ActionHost getOwner(Poller self) {
    return self.owner;
  }
  
  
  
}
