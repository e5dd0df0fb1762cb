/*
 * When fired, queues a new PauseRunnable built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Renderer extends AbstractAction {
  
  
  final ActionHost owner;
  
  Renderer(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new PauseRunnable(this));
  }
  
  
  static ActionHost getOwner(Renderer self) {
    return self.owner;
  }
  
  
  
}
