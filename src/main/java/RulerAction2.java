/*
 * Menu action that forwards each firing to MainMenuBar2.runToggleRuler for the menu bar it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: shows or hides the ruler. */
class RulerAction2 extends AbstractAction {
   final MainMenuBar2 owner;

   RulerAction2(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runToggleRuler(owner);
   }
}
