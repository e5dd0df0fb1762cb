/*
 * Passes every action event from the control it is attached to, unchanged, to the settings
 * dialog's onRatioChanged handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
   SettingsDialog3 dialog;

   ResetActionListener(SettingsDialog3 dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.onRatioChanged(event);
   }
}
