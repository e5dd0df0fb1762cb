/*
 * When fired, queues a new ReportRefreshTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction23 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction23(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new ReportRefreshTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction23 self) {
    return self.owner;
  }
  
  
  
}
