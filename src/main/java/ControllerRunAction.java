/*
 * When fired, reaches through the control panel's owner to its menu bar and calls showAbout.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ControllerRunAction extends AbstractAction {
  
  
  final ControlPanel owner;
  
  ControllerRunAction(ControlPanel owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    owner.owner.menuBar.showAbout();
  }
  
  
}
