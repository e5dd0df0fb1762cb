/*
 * Action that passes each activation, with its panel, to ActionToolbarPanel.copyProfile. The new
 * name is chosen and the copy is stored there.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the preset dialog's tool bar: stores a copy of the selected preset under a new name. */
class PresetBarCopyAction extends AbstractAction {
   final ActionToolbarPanel panel;

   PresetBarCopyAction(ActionToolbarPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ActionToolbarPanel.copyProfile(panel);
   }
}
