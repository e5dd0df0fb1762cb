/*
 * When fired, queues a new DataFilterTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction03 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction03(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DataFilterTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction03 self) {
    return self.owner;
  }
  
  
  
}
