/*
 * When fired, queues a new DeferredRunnerO built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Balancer extends AbstractAction {
  
  
  final ActionHost owner;
  
  Balancer(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DeferredRunnerO(this));
  }
  
  
  static ActionHost getOwner(Balancer self) {
    return self.owner;
  }
  
  
  
}
