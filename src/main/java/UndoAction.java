/*
 * Swing action that calls MainMenuBar2.runChooseColor with its menu bar; the event is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the colour groups. */
class UndoAction extends AbstractAction {
   final MainMenuBar2 owner;

   UndoAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runChooseColor(owner);
   }
}
