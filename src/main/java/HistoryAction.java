/*
 * A click calls editScale directly on the menu bar given at construction. The event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the graph window: edits the scale. */
class HistoryAction extends AbstractAction {
   final MainMenuBar owner;

   HistoryAction(MainMenuBar owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.editScale();
   }
}
