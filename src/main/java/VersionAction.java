/*
 * Swing action that calls MainMenuBar2.runShowAbout with its menu bar; the event is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: shows the about dialog. */
class VersionAction extends AbstractAction {
   final MainMenuBar2 owner;

   VersionAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runShowAbout(owner);
   }
}
