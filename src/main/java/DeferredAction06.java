/*
 * When fired, queues a new DataImportTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction06 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction06(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DataImportTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction06 self) {
    return self.owner;
  }
  
  
  
}
