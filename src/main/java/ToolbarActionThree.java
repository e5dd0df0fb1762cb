/*
 * Forwards each firing to ToolBarPanel2.thirdAction, passing the panel that was given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarActionThree extends AbstractAction {
  
  
  final ToolBarPanel2 owner;
  
  ToolbarActionThree(ToolBarPanel2 owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    ToolBarPanel2.thirdAction(owner);
  }
  
  
}
