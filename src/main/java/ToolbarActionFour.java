/*
 * Forwards each firing to ToolBarPanel2.fourthAction, passing the panel given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarActionFour extends AbstractAction {
  
  
  final ToolBarPanel2 owner;
  
  ToolbarActionFour(ToolBarPanel2 owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    ToolBarPanel2.fourthAction(owner);
  }
  
  
}
