import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: opens the manual. */
class ManualAction extends AbstractAction {
   final MainMenuBar2 owner;

   ManualAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      if (FileUtils.fileExists(AppConfig.country)) MainMenuBar2.runOpenLink(owner, AppConfig.country);
   }

   static MainMenuBar2 getOwner(ManualAction action) {
      return action.owner;
   }
}
