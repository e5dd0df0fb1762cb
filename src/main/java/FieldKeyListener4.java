/*
 * Colours a value field by its text while keys are handled: yellow while typing, red whenever
 * SettingsUtil.isNumber rejects the text, and white plus a commit to the panel when Enter is
 * released on a number.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/** Value field of the chart dialog's value panel: Enter commits a number, typing marks the field as edited or invalid. */
class FieldKeyListener4 extends KeyAdapter {
   final ValuePanel owner;

   FieldKeyListener4(final ValuePanel owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void keyReleased(final KeyEvent keyEvent) {
      if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
         final JTextField textField = (JTextField)keyEvent.getSource();
         // White is set first so that a field left red turns white once Enter finds a valid
         // number.
         textField.setBackground(Color.WHITE);
         if (!SettingsUtil.isNumber(textField.getText())) {
            textField.setBackground(Color.RED);
         }
         else {
            this.owner.commitValue();
         }
      }
   }

   @Override
   public void keyTyped(final KeyEvent keyEvent) {
      final JTextField textField = (JTextField)keyEvent.getSource();
      textField.setBackground(Color.YELLOW);
      // Swing calls keyTyped before the typed character enters the field, so this test sees the
      // text without the newest key.
      if (!SettingsUtil.isNumber(textField.getText())) {
         textField.setBackground(Color.RED);
      }
   }
}
