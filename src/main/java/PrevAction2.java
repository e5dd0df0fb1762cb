/*
 * Action that calls TransportPanel.select with code 7 for its panel. Code 6 on the same method
 * belongs to the zoom button.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's chart bar: starts or ends dragging the value range. */
class PrevAction2 extends AbstractAction {
   final TransportPanel owner;

   PrevAction2(TransportPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TransportPanel.select(owner, 7);
   }
}
