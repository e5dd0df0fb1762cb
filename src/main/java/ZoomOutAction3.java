import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: opens the preferences on their second tab. */
class ZoomOutAction3 extends AbstractAction {
   final MainMenuBar2 owner;

   ZoomOutAction3(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.showPreferences(1);
   }
}
