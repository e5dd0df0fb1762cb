/*
 * When fired, queues a new ConfigLoadTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction22 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction22(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new ConfigLoadTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction22 self) {
    return self.owner;
  }
  
  
  
}
