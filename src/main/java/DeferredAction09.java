/*
 * When fired, queues a new PanelResetTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction09 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction09(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PanelResetTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction09 self) {
    return self.owner;
  }
  
  
  
}
