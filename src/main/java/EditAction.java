/*
 * Posts a RecordUpdateTask built with this action to the event queue, so the work runs after the
 * current event is finished. The task reaches the menu bar through getData.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the graph window: shows the layer history. */
class EditAction extends AbstractAction {
   final MainMenuBar owner;

   EditAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new RecordUpdateTask(this));
   }

   static MainMenuBar getData(EditAction action) {
      return action.owner;
   }
}
