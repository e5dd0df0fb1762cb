import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/** Shared key listener for the text fields of the settings form. Toggles the field background colour (yellow while typing, red for invalid, white for valid) and commits the value on Enter when the input is valid. */
class SettingsFieldKeyListener extends KeyAdapter {

    /** Settings form that owns the text fields. */
    final ReportPanel settings;

    /** Constructs this listener for the given settings form instance. */
    SettingsFieldKeyListener(ReportPanel s) {
        super();
        settings = s;
    }

    /** On Enter, commits the value when valid, otherwise marks the field red. */
    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            JTextField f = (JTextField) e.getSource();
            f.setBackground(
                    Color.WHITE);
            if (!SettingsUtil.isNumber(f.getText())) {
                f.setBackground(
                        Color.RED);
            } else {
                settings.commitValue();
            }
        }
    }

    /** Sets the field background to yellow while typing, or red if the current input is invalid. */
    @Override
    public void keyTyped(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            return;
        }
        JTextField f = (JTextField) e.getSource();
        f.setBackground(
                Color.YELLOW);
        if (!SettingsUtil.isNumber(f.getText())) {
            f.setBackground(
                    Color.RED);
        }
    }
}
