/*
 * Each event passes the MainMenuBar it was built with to MainMenuBar.performToggleLabels; the menu
 * bar does the work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: shows or hides the labels. */
class LabelsAction extends AbstractAction {
   final MainMenuBar owner;

   LabelsAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      MainMenuBar.performToggleLabels(owner);
   }
}
