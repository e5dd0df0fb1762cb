/*
 * Swing action that passes each firing to the static ToolbarPanel2.applySecond with the panel it
 * was built for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListApplySecondAction extends AbstractAction {
   final /* synthetic */ ToolbarPanel2 target;

   ListApplySecondAction(final ToolbarPanel2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ToolbarPanel2.applySecond(this.target);
   }
}
