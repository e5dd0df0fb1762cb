/*
 * Every press clears open and disposes the dialog, with no check. The cleared flag is what remains
 * for code that reads it afterwards.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the LineFileDialog without reading the file. */
class OkAction30 extends AbstractAction {
   final LineFileDialog owner;

   OkAction30(LineFileDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.open = false;
      this.owner.dispose();
   }
}
