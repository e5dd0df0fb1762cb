/*
 * When fired, queues a new DataRefreshTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction12 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction12(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DataRefreshTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction12 self) {
    return self.owner;
  }
  
  
  
}
