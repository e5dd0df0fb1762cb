/*
 * Action that calls ActionToolbarPanel.selectImportMode with its panel. The effect of the mode is
 * handled by the panel and its colour bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Mode button of the preset dialog's tool bar: selects the colour bar's third edit mode. */
class PresetBarImportAction extends AbstractAction {
   final ActionToolbarPanel panel;

   PresetBarImportAction(ActionToolbarPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ActionToolbarPanel.selectImportMode(panel);
   }
}
