/*
 * Forwards each firing to ToolBarPanel2.firstAction, passing the panel given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarActionOne extends AbstractAction {
  
  
  final ToolBarPanel2 owner;
  
  ToolbarActionOne(ToolBarPanel2 owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    ToolBarPanel2.firstAction(owner);
  }
  
  
}
