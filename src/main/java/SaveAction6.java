import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: saves the document. */
class SaveAction6 extends AbstractAction {
   final MainMenuBar2 owner;

   SaveAction6(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.saveDocument();
   }
}
