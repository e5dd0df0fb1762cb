import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: opens the help file. */
class HelpAction5 extends AbstractAction {
   final MainMenuBar owner;

   HelpAction5(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      if (FileUtils.fileExists(AppConfig.country)) MainMenuBar.performOpenUrl(owner, AppConfig.country);
   }
}
