/*
 * When fired, queues a new PlotLegendTask built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction27 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction27(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PlotLegendTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction27 self) {
    return self.owner;
  }
  
  
  
}
