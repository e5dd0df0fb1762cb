/*
 * Forwards each firing to ToolBarPanel2.fifthAction, passing the panel given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarActionFive extends AbstractAction {
  
  
  final ToolBarPanel2 owner;
  
  ToolbarActionFive(ToolBarPanel2 owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    ToolBarPanel2.fifthAction(owner);
  }
  
  
}
