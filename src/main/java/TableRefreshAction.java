/*
 * Swing action that calls DisplayOptionsPanel.toggleEnabled on its stored panel each time it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TableRefreshAction extends AbstractAction {
   final DisplayOptionsPanel target;

   TableRefreshAction(DisplayOptionsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.toggleEnabled();
   }
}
