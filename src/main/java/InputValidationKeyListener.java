/*
 * Colours a JTextField by whether its text passes SettingsUtil.isValidNumber and, on Enter with
 * valid text, calls applySmoothingText on the owning ChannelSettingsPanel.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class InputValidationKeyListener extends KeyAdapter {
    InputValidationKeyListener(ChannelSettingsPanel owner) {
        this.owner = owner;
    }

    final ChannelSettingsPanel owner;

    @Override
    public void keyReleased(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }

        // The cast throws ClassCastException if this listener is attached to anything but a
        // JTextField.
        JTextField field = (JTextField) event.getSource();
        // White first so a field marked red earlier loses that mark once valid; invalid text
        // returns before anything is applied.
        field.setBackground(Color.WHITE);
        if (!SettingsUtil.isValidNumber(field.getText())) {
            field.setBackground(Color.RED);
            return;
        }

        owner.applySmoothingText();
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            return;
        }

        JTextField field = (JTextField) event.getSource();
        // Yellow marks text not yet confirmed with Enter, replaced by red whenever the check
        // fails.
        field.setBackground(Color.YELLOW);
        if (!SettingsUtil.isValidNumber(field.getText())) {
            field.setBackground(Color.RED);
        }
    }
}
