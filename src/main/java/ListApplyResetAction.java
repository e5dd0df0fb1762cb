/*
 * Swing action that passes each firing to the static ToolbarPanel2.applyReset with the panel it
 * was built for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListApplyResetAction extends AbstractAction {
   final /* synthetic */ ToolbarPanel2 target;

   ListApplyResetAction(final ToolbarPanel2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ToolbarPanel2.applyReset(this.target);
   }
}
