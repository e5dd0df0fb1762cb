/*
 * When fired, queues a new PlotRedrawTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction15 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction15(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PlotRedrawTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction15 self) {
    return self.owner;
  }
  
  
  
}
