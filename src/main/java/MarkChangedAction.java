/*
 * Swing action that passes each firing to the static BuildFlags.markChanged with the instance
 * given at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MarkChangedAction extends AbstractAction {
   final /* synthetic */ BuildFlags target;

   MarkChangedAction(final BuildFlags target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      BuildFlags.markChanged(this.target);
   }
}
