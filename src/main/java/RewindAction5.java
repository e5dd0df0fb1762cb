/*
 * Swing action that calls TransportPanel.select with its owner and the fixed code 22 whenever it
 * fires.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's chart bar: back to the idle mode, ending a zoom or a range drag. */
class RewindAction5 extends AbstractAction {
   final TransportPanel owner;

   RewindAction5(TransportPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TransportPanel.select(owner, 22);
   }
}
