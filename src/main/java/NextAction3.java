/*
 * Each press passes the fixed code 16 to TransportPanel's static select for the owner. The action
 * adds nothing else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's chart bar: resets the chart to its full range. */
class NextAction3 extends AbstractAction {
   final TransportPanel owner;

   NextAction3(TransportPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TransportPanel.select(owner, 16);
   }
}
