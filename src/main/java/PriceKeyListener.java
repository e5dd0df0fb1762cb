/*
 * Key listener for the price field of an OptionsPanel that colours the field by its state. The
 * field turns yellow while being edited and red when its text is not a number. It turns white once
 * Enter commits a valid number through commitPrice.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/** Commits the price field of an options bar on Enter and marks what is not a number. */
class PriceKeyListener extends KeyAdapter {
    final OptionsPanel panel;

    PriceKeyListener(final OptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            // The event source must be a JTextField, or the cast throws ClassCastException.
            final JTextField editor = (JTextField) event.getSource();
            // The colour is reset first, so a valid number entered after an earlier red mark
            // clears the mark.
            editor.setBackground(Color.WHITE);
            // A value that is not a number is only marked red on Enter, and commitPrice is not
            // called.
            if (SettingsUtil.isNumber(editor.getText()) == false) {
                editor.setBackground(Color.RED);
            } else
                panel.commitPrice();
        }
    }

    @Override
    public void keyTyped(final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            return;
        final JTextField editor = (JTextField) event.getSource();
        // Yellow marks text that has been typed but not yet committed, unless the check below
        // turns it red.
        editor.setBackground(Color.YELLOW);
        if (SettingsUtil.isNumber(editor.getText()) == false)
            editor.setBackground(Color.RED);
    }
}
