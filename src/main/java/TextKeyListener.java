/*
 * Colours the text field that sends it key events. A typed key turns the field yellow, or red when
 * SettingsUtil.isNumber rejects the text. Releasing Enter resets the field to white, then turns it
 * red or passes the value on through the owner's applyTextValue.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/** The amount field of the colour settings panel: yellow while typing, red when not a number, applied on Enter. */
class TextKeyListener extends KeyAdapter {

    final ColorSettingsPanel owner;

    TextKeyListener(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        // Casts the event source, so this listener must only be added to JTextField instances.
        JTextField field = (JTextField) e.getSource();
        field.setBackground(Color.WHITE);
        if (!SettingsUtil.isNumber(field.getText())) {
            field.setBackground(Color.RED);
        } else {
            owner.applyTextValue();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            return;
        }
        JTextField field = (JTextField) e.getSource();
        field.setBackground(Color.YELLOW);
        if (!SettingsUtil.isNumber(field.getText())) {
            field.setBackground(Color.RED);
        }
    }
}
