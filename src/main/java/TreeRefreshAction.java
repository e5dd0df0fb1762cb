/*
 * Swing action that calls AngleControlPanel2.refresh on its stored panel each time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeRefreshAction extends AbstractAction {
   final AngleControlPanel2 target;

   TreeRefreshAction(AngleControlPanel2 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.refresh();
   }
}
