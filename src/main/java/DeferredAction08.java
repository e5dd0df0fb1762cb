/*
 * When fired, queues a new PanelRefreshTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction08 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction08(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PanelRefreshTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction08 self) {
    return self.owner;
  }
  
  
  
}
