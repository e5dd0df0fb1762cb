/*
 * When fired, queues a new MonitorTask built from this action with invokeLater, so it runs later
 * on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Monitor extends AbstractAction {
  
  
  final ActionHost owner;
  
  Monitor(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new MonitorTask(this));
  }
  
  
  static ActionHost getOwner(Monitor self) {
    return self.owner;
  }
  
  
  
}
