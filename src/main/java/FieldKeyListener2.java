/*
 * Validates a settings dialog's numeric field as the user types and applies the value when Enter
 * is released. Typing marks the field yellow, or red when the text is not a valid number. Enter
 * resets the field to white, caps the value at a limit derived from the dialog's scale factor,
 * then asks the dialog to recalculate and its plot panel to repaint.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class FieldKeyListener2 extends KeyAdapter {

    final SettingsDialog3 dialog;

    FieldKeyListener2(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        // Read before the key check; below, it only decides which parser produces the value.
        int[] shared = SettingsDialog3.getSharedArray();
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            JTextField field = (JTextField) event.getSource();
            field.setBackground(Color.WHITE);
            // Invalid text leaves the field red and skips the recalculation entirely.
            if (!SettingsUtil.isValidNumber(field.getText())) {
                field.setBackground(Color.RED);
                return;
            }

            int limit = SettingsUtil.maxFrequency(this.dialog.scaleFactor);
            int value;
            if (SettingsUtil.isNumber(field.getText())) {
                // Text that isNumber accepts goes through a double and MathUtil.toInt; when the
                // shared array exists, the text is instead parsed straight as an int, replacing
                // that result.
                value = MathUtil.toInt(Double.valueOf(field.getText()).doubleValue());
                if (shared != null) {
                    value = Integer.valueOf(field.getText());
                }
            } else {
                value = Integer.valueOf(field.getText());
            }

            // Only the visible text is capped: with a limit of 500, typing 800 leaves 500 in the
            // field, and values at or below the limit stay as typed.
            if (value > limit) {
                field.setText(String.valueOf(limit));
            }

            // Comes after the cap, so the field already holds the capped text when the dialog
            // recalculates and repaints.
            this.dialog.recalculate();
            this.dialog.plotPanel.repaint();
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            return;
        }

        JTextField field = (JTextField) event.getSource();
        // Yellow marks an edit not yet confirmed with Enter; red overrides it when the current
        // text fails validation.
        field.setBackground(Color.YELLOW);
        if (!SettingsUtil.isValidNumber(field.getText())) {
            field.setBackground(Color.RED);
        }
    }
}
