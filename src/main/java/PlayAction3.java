/*
 * Action that calls TransportPanel.select with code 6 for its panel. select alone decides whether
 * zooming starts or ends.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's chart bar: starts or ends zooming to a dragged range. */
class PlayAction3 extends AbstractAction {
   final TransportPanel owner;

   PlayAction3(TransportPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TransportPanel.select(owner, 6);
   }
}
