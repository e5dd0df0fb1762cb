/*
 * Each firing reaches through the toolbar panel's owner to its menu bar and calls reset on it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ControllerResetAction extends AbstractAction {
  
  
  final ToolBarPanel2 owner;
  
  ControllerResetAction(ToolBarPanel2 owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.owner.menuBar.reset();
  }
  
  
}
