/*
 * Passes the text of the checkbox menu item that fired the event to ActionHost.selectMenu; an
 * event from any other kind of source fails the cast with a ClassCastException.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class MenuSelectionAction extends AbstractAction {
  
  
  final ActionHost owner;
  
  MenuSelectionAction(ActionHost owner) {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    String menuItemValue = ((JCheckBoxMenuItem) e.getSource()).getText();
    ActionHost.selectMenu(owner, menuItemValue);
  }
  
  
}
