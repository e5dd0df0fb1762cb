/*
 * When fired, queues a new PlotScaleTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredAction17 extends AbstractAction {
  
  
  final ActionHost owner;
  
  DeferredAction17(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PlotScaleTask(this));
  }
  
  
  static ActionHost getOwner(DeferredAction17 self) {
    return self.owner;
  }
  
  
  
}
