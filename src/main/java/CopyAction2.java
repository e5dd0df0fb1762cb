/*
 * Calls editScale on its owning MainMenuBar2 whenever the action fires, ignoring the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the scale. */
class CopyAction2 extends AbstractAction {
   final MainMenuBar2 owner;

   CopyAction2(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.editScale();
   }
}
