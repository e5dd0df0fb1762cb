/*
 * Swing action that passes its stored ControlPanel2 to the static ControlPanel2.runAction each
 * time it fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarRunAction extends AbstractAction {
   final ControlPanel2 target;

   ToolbarRunAction(ControlPanel2 target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      ControlPanel2.runAction(this.target);
   }
}
