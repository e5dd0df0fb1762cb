/*
 * Does its work later: each event posts a PumpActionTask holding this action to the Swing event
 * queue, and that task reaches the owning menu bar through getOwner.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart window: exports the file. */
class AboutAction2 extends AbstractAction {
   final MainMenuBar2 owner;

   AboutAction2(MainMenuBar2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      SwingUtilities.invokeLater(new PumpActionTask(this));
   }

   static MainMenuBar2 getOwner(AboutAction2 action) {
      return action.owner;
   }
}
