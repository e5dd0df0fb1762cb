/*
 * When fired, queues a new PanelCloseTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction10 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction10(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PanelCloseTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction10 self) {
    return self.owner;
  }
  
  
  
}
