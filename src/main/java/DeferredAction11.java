/*
 * When fired, queues a new DataCopyTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction11 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction11(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DataCopyTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction11 self) {
    return self.owner;
  }
  
  
  
}
