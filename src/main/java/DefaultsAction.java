import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: exports all pages. */
class DefaultsAction extends AbstractAction {
   final MainMenuBar owner;

   DefaultsAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.exportAllPages();
   }
}
