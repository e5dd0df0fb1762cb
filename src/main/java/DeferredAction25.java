/*
 * When fired, queues a new PlotGridTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction25 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction25(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PlotGridTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction25 self) {
    return self.owner;
  }
  
  
  
}
