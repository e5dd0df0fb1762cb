/*
 * Action that calls ActionToolbarPanel.deleteProfile with its panel, so this button removes the
 * selected preset rather than opening one.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the preset dialog's tool bar: removes the selected preset. */
class PresetBarOpenAction extends AbstractAction {
   final ActionToolbarPanel panel;

   PresetBarOpenAction(ActionToolbarPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ActionToolbarPanel.deleteProfile(panel);
   }
}
