/*
 * On each change event outside the dialog's updating state, recalculates the dialog and then
 * requests a repaint of its plot panel, so the repaint follows the new values.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RepaintingChangeListener implements ChangeListener {
   final SettingsDialog3 dialog;

   RepaintingChangeListener(SettingsDialog3 dialog) {
      this.dialog = dialog;
   }

   @Override
   public void stateChanged(ChangeEvent event) {
      if(!this.dialog.updating) {
         this.dialog.recalculate();
         this.dialog.plotPanel.repaint();
      }
   }
}
