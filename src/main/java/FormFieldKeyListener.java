import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/** Shared key listener for the text fields of the form panel. Toggles the field background colour (yellow while typing, red for invalid, white for valid) and commits the input on Enter when it is valid. */
class FormFieldKeyListener extends KeyAdapter {

    /** Form panel that owns the text fields. */
    final ControlPanel5 form;

    /** Constructs this listener for the given form instance. */
    FormFieldKeyListener(ControlPanel5 f) {
        super();
        form = f;
    }

    /** On Enter, commits the input when valid, otherwise marks the field red. */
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
                form.commitInput();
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
