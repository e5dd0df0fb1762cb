/*
 * Menu action that hands the MainMenuBar2 it was built with to MainMenuBar2.runExportImage each
 * time it fires, ignoring the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: exports the image. */
class CheckAction extends AbstractAction {
   final MainMenuBar2 owner;

   CheckAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runExportImage(owner);
   }
}
