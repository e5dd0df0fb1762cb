/*
 * When fired, queues a new ConfigSaveTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction21 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction21(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new ConfigSaveTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction21 self) {
    return self.owner;
  }
  
  
  
}
