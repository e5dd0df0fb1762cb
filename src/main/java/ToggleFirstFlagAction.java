import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that passes each firing to the static BuildFlags.toggleFirstFlag with the instance
 * given at construction.
 */
class ToggleFirstFlagAction extends AbstractAction {
   final /* synthetic */ BuildFlags target;

   ToggleFirstFlagAction(final BuildFlags target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      BuildFlags.toggleFirstFlag(this.target);
   }
}
