import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: shows the layer history. */
class EditAction extends AbstractAction {
   final MainMenuBar owner;

   EditAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.showHistory();
   }
}
