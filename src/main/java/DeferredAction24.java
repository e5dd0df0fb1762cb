/*
 * When fired, queues a new ReportExportTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction24 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction24(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new ReportExportTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction24 self) {
    return self.owner;
  }
  
  
  
}
