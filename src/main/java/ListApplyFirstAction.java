/*
 * Swing action that passes each firing to the static ToolbarPanel2.applyFirst with the panel it
 * was built for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListApplyFirstAction extends AbstractAction {
   final /* synthetic */ ToolbarPanel2 target;

   ListApplyFirstAction(final ToolbarPanel2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ToolbarPanel2.applyFirst(this.target);
   }
}
