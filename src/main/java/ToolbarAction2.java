/*
 * Swing action that forwards to MainMenuBar2.runToggleToolbar with the menu bar it was built for;
 * the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: switches editing from the tool bar. */
class ToolbarAction2 extends AbstractAction {
   final MainMenuBar2 owner;

   ToolbarAction2(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runToggleToolbar(owner);
   }
}
