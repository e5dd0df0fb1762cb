/*
 * Action that passes each activation, with its panel, to ActionToolbarPanel.createProfile, which
 * makes and stores the new preset.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the preset dialog's tool bar: stores the current settings as a new preset. */
class PresetBarAddAction extends AbstractAction {
   final ActionToolbarPanel panel;

   PresetBarAddAction(ActionToolbarPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ActionToolbarPanel.createProfile(panel);
   }
}
