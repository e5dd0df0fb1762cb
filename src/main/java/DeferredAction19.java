/*
 * When fired, queues a new LogFlushTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction19 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction19(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new LogFlushTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction19 self) {
    return self.owner;
  }
  
  
  
}
