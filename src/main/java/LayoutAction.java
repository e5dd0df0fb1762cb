/*
 * Each event passes the MainMenuBar it was built with to MainMenuBar.performExportFile; the menu
 * bar does the work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: exports the file. */
class LayoutAction extends AbstractAction {
   final MainMenuBar owner;

   LayoutAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performExportFile(owner);
   }
}
