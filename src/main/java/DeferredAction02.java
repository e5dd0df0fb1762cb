/*
 * When fired, queues a new DataSortTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction02 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction02(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DataSortTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction02 self) {
    return self.owner;
  }
  
  
  
}
