/*
 * When fired, queues a new DisposeTask3 built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Syncer extends AbstractAction {
  
  
  final ActionHost owner;
  
  Syncer(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DisposeTask3(this));
  }
  
  
  static ActionHost getOwner(Syncer self) {
    return self.owner;
  }
  
  
  
}
