/*
 * Forwards each firing to ToolBarPanel2.secondAction, passing the panel given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarActionTwo extends AbstractAction {
  
  
  final ToolBarPanel2 owner;
  
  ToolbarActionTwo(ToolBarPanel2 owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    ToolBarPanel2.secondAction(owner);
  }
  
  
}
