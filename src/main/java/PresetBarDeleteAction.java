/*
 * Action that calls ActionToolbarPanel.selectDeleteMode with its panel, not deleteProfile.
 * Removing a preset goes through PresetBarOpenAction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Mode button of the preset dialog's tool bar: selects the colour bar's first edit mode. */
class PresetBarDeleteAction extends AbstractAction {
   final ActionToolbarPanel panel;

   PresetBarDeleteAction(ActionToolbarPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ActionToolbarPanel.selectDeleteMode(panel);
   }
}
