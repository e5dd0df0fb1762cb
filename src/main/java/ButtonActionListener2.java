/*
 * Passes every action event from the control it is attached to, unchanged, to the settings
 * dialog's onRatioChanged handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener2 implements ActionListener {
   SettingsDialog3 dialog;

   ButtonActionListener2(SettingsDialog3 dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.onRatioChanged(event);
   }
}
