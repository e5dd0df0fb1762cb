import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: edits the default distribution. */
class PreviewAction extends AbstractAction {
   final MainMenuBar owner;

   PreviewAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.editDefaults();
   }
}
