/*
 * Each event passes the MainMenuBar it was built with to MainMenuBar.performToggleLegend; the menu
 * bar does the work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: shows or hides the legend. */
class LegendAction extends AbstractAction {
   final MainMenuBar owner;

   LegendAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performToggleLegend(owner);
   }
}
