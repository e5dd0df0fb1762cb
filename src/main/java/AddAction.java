/*
 * Button action that hands its ConfigListDialog to the dialog's static persistFrom each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddAction extends AbstractAction {
  
  
  final ConfigListDialog owner;
  
  AddAction(ConfigListDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    ConfigListDialog.persistFrom(owner);
  }
  
  
}
