/*
 * A click calls the static ToolbarPanel.runReset with the tool bar given at construction, which
 * does the asking and clearing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's tool bar: clears the curve after asking. */
class HelpAction4 extends AbstractAction {
   final ToolbarPanel owner;

   HelpAction4(ToolbarPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ToolbarPanel.runReset(owner);
   }
}
