/*
 * When fired, queues a new DeferredRunnerE built from this action with invokeLater, so it runs
 * later on the event thread; getOwner returns the stored ActionHost.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Indexer extends AbstractAction {
  
  
  final ActionHost owner;
  
  Indexer(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new DeferredRunnerE(this));
  }
  
  
  static ActionHost getOwner(Indexer self) {
    return self.owner;
  }
  
  
  
}
