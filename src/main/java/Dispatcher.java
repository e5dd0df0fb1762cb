/*
 * When fired, queues a new MenuLabelTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Dispatcher extends AbstractAction {
  
  
  final ActionHost owner;
  
  Dispatcher(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new MenuLabelTask(this));
  }
  
  
  static ActionHost getOwner(Dispatcher self) {
    return self.owner;
  }
  
  
  
}
