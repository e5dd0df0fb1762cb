/*
 * Sends the fixed code 9 to TransportPanel.select for the panel given at construction, once per
 * firing, whether a click or the timer fired it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's chart bar (also fired by its repeat timer): zooms the chart by one step. */
class FastRewindAction2 extends AbstractAction {
   final TransportPanel owner;

   FastRewindAction2(TransportPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TransportPanel.select(owner, 9);
   }
}
