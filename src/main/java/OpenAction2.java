/*
 * Each press calls ToolbarPanel's static runSync for the owning panel. The action holds only that
 * reference and uses nothing from the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's tool bar: redraws the curve from the edited values. */
class OpenAction2 extends AbstractAction {
   final ToolbarPanel owner;

   OpenAction2(ToolbarPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ToolbarPanel.runSync(owner);
   }
}
