/*
 * When fired, queues a new RefreshTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Loader extends AbstractAction {
  
  
  final ActionHost owner;
  
  Loader(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new RefreshTask(this));
  }
  
  
  static ActionHost getOwner(Loader self) {
    return self.owner;
  }
  
  
  
}
