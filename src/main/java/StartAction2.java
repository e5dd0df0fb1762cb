/*
 * Lets the list panel handle the event first, then sets mode to 1 and calls updateState last, so
 * the update sees the new mode.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** On to the LineFileDialog's second step: the chosen lines split into columns. */
class StartAction2 extends AbstractAction {
   final LineFileDialog owner;

   StartAction2(LineFileDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.listPanel.handleAction(event);
      this.owner.mode = 1;
      this.owner.updateState();
   }
}
