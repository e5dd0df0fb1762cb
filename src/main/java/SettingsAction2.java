/*
 * Menu action that forwards each firing to MainMenuBar2.runChooseWindowSize for the menu bar it
 * was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the window size. */
class SettingsAction2 extends AbstractAction {
   final MainMenuBar2 owner;

   SettingsAction2(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runChooseWindowSize(owner);
   }
}
