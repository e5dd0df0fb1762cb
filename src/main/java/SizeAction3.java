/*
 * Swing action that casts its event source to JCheckBoxMenuItem, so it must be attached to one,
 * and passes that item's text to MainMenuBar2.runSelectSizeItem.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

/** Menu action of the chart window: selects the window size named by its item. */
class SizeAction3 extends AbstractAction {
   final MainMenuBar2 owner;

   SizeAction3(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runSelectSizeItem(owner, ((JCheckBoxMenuItem) event.getSource()).getText());
   }
}
