/*
 * Swing action that reads the label of the check-box menu item that fired it and passes that text
 * to MainMenuBar6.invokeSelectSize.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class MenuItemTextAction extends AbstractAction {
   final MainMenuBar6 target;

   MenuItemTextAction(MainMenuBar6 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      // The cast requires the event source to be a JCheckBoxMenuItem; any other source throws
      // ClassCastException.
      JCheckBoxMenuItem itemRef = (JCheckBoxMenuItem)event.getSource();
      MainMenuBar6.invokeSelectSize(this.target, itemRef.getText());
   }
}
