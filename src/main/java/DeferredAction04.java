/*
 * When fired, queues a new DataMergeTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction04 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction04(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DataMergeTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction04 self) {
    return self.owner;
  }
  
  
  
}
