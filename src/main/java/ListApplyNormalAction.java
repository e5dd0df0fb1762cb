/*
 * Swing action that passes each firing to the static ToolbarPanel2.applyNormal with the panel it
 * was built for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListApplyNormalAction extends AbstractAction {
   final /* synthetic */ ToolbarPanel2 target;

   ListApplyNormalAction(final ToolbarPanel2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ToolbarPanel2.applyNormal(this.target);
   }
}
