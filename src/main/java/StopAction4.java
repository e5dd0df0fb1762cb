/*
 * Stores the status panel's collected settings on the dialog and sets open before disposing of it,
 * so both are in place once the window closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Ends the LineFileDialog with the columns read into the fields chosen for them. */
class StopAction4 extends AbstractAction {
   final LineFileDialog owner;

   StopAction4(LineFileDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.settings = this.owner.statusPanel.collectSettings();
      this.owner.open = true;
      this.owner.dispose();
   }
}
