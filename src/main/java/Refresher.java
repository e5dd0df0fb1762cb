/*
 * When fired, queues a new FrameTaskRunner built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Refresher extends AbstractAction {
  
  
  final ActionHost owner;
  
  Refresher(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new FrameTaskRunner(this));
  }
  
  
  static ActionHost getOwner(Refresher self) {
    return self.owner;
  }
  
  
  
}
