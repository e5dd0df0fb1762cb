/*
 * When fired, queues a new ConfigApplyTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction20 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction20(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new ConfigApplyTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction20 self) {
    return self.owner;
  }
  
  
  
}
