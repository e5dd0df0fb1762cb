import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: opens the preferences on their first tab. */
class ZoomInAction4 extends AbstractAction {
   final MainMenuBar2 owner;

   ZoomInAction4(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.showPreferences(0);
   }
}
