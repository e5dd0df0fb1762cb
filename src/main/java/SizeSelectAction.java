/*
 * Swing action that casts its event source to JCheckBoxMenuItem, so it only works on such items,
 * and hands that item's text to MainMenuBar.performSelectSize.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

/** Menu action of the graph window: selects the window size named by its item. */
class SizeSelectAction extends AbstractAction {
   final MainMenuBar owner;

   SizeSelectAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performSelectSize(owner, ((JCheckBoxMenuItem) event.getSource()).getText());
   }
}
