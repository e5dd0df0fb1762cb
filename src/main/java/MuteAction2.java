/*
 * Each press calls TransportPanel's static toggleMute for the owner. The action holds no state of
 * its own, so the panel alone keeps the current setting.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Button of the curve editor's chart bar: shows or hides the markers of the values. */
class MuteAction2 extends AbstractAction {
   final TransportPanel owner;

   MuteAction2(TransportPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      TransportPanel.toggleMute(owner);
   }
}
