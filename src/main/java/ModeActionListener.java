/*
 * Passes every action event from the control it is attached to, unchanged, to the settings
 * dialog's onEnableToggled handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeActionListener implements ActionListener {
   SettingsDialog3 dialog;

   ModeActionListener(SettingsDialog3 dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.onEnableToggled(event);
   }
}
