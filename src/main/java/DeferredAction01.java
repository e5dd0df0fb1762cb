/*
 * When fired, queues a new ViewHideTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction01 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction01(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new ViewHideTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction01 self) {
    return self.owner;
  }
  
  
  
}
