/*
 * Each menu activation calls the static MainMenuBar2.runToggleSnap with the owning menu bar; this
 * action keeps no state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: switches snapping. */
class SnapAction extends AbstractAction {
   final MainMenuBar2 owner;

   SnapAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runToggleSnap(owner);
   }
}
