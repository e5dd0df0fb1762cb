/*
 * Toolbar button action that forwards each firing to ToolbarPanel.runOpen for the panel it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's tool bar: loads the curve's values from a file. */
class SettingsAction extends AbstractAction {
   final ToolbarPanel owner;

   SettingsAction(ToolbarPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ToolbarPanel.runOpen(owner);
   }
}
