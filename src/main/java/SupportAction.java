import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: opens the support site. */
class SupportAction extends AbstractAction {
   final MainMenuBar2 owner;

   SupportAction(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar2.runOpenLink(owner, AppConfig.appSite);
   }

   static MainMenuBar2 getOwner(SupportAction action) {
      return action.owner;
   }
}
