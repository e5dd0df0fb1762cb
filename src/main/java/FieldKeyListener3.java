/*
 * Key listener for SettingsPanel4 number fields. It colours the field by whether
 * SettingsUtil.isNumber accepts its text. On a valid Enter it commits the amount and then
 * reapplies the panel's selections.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class FieldKeyListener3 extends KeyAdapter {
   final /* synthetic */ SettingsPanel4 owner;

   FieldKeyListener3(final SettingsPanel4 owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void keyReleased(final KeyEvent keyEvent) {
      // Key code 10 is KeyEvent.VK_ENTER. The field is reset to white first, so a valid entry
      // clears an earlier yellow or red mark.
      if (keyEvent.getKeyCode() == 10) {
         final JTextField textField = (JTextField)keyEvent.getSource();
         textField.setBackground(Color.WHITE);
         if (!SettingsUtil.isNumber(textField.getText())) {
            textField.setBackground(Color.RED);
         }
         else {
            this.owner.commitAmount();
            SettingsPanel4.invokeApplySelections(this.owner);
         }
      }
   }

   @Override
   public void keyTyped(final KeyEvent keyEvent) {
      if (keyEvent.getKeyCode() == 10) {
         return;
      }
      final JTextField textField = (JTextField)keyEvent.getSource();
      // Other keys mark the field yellow, then red if the text at this point is not a number. Only
      // a valid Enter turns it white again.
      textField.setBackground(Color.YELLOW);
      if (!SettingsUtil.isNumber(textField.getText())) {
         textField.setBackground(Color.RED);
      }
   }
}
