import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: edits the colours. */
class ParametersAction extends AbstractAction {
   final MainMenuBar owner;

   ParametersAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.editColors();
   }
}
