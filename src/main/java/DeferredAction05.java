/*
 * When fired, queues a new DataExportTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction05 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction05(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DataExportTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction05 self) {
    return self.owner;
  }
  
  
  
}
