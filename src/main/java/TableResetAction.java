/*
 * Swing action that passes its stored panel to the static DisplayOptionsPanel.applySelectionFor
 * each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TableResetAction extends AbstractAction {
   final DisplayOptionsPanel target;

   TableResetAction(DisplayOptionsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      DisplayOptionsPanel.applySelectionFor(this.target);
   }
}
