/*
 * When fired, queues a new PanelUpdateTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction07 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction07(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PanelUpdateTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction07 self) {
    return self.owner;
  }
  
  
  
}
