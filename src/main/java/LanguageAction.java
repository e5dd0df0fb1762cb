/*
 * Each event passes the MainMenuBar it was built with to MainMenuBar.performShowAbout; the menu
 * bar does the work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: shows the about dialog. */
class LanguageAction extends AbstractAction {
   final MainMenuBar owner;

   LanguageAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performShowAbout(owner);
   }
}
