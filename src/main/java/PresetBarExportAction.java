/*
 * Action that calls ActionToolbarPanel.selectExportMode with its panel. The export, delete and
 * import buttons each select one edit mode in this way.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Mode button of the preset dialog's tool bar: selects the colour bar's second edit mode. */
class PresetBarExportAction extends AbstractAction {
   final ActionToolbarPanel panel;

   PresetBarExportAction(ActionToolbarPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ActionToolbarPanel.selectExportMode(panel);
   }
}
