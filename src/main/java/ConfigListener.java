/*
 * Forwards every action event from a ConfigDialog2 row's combo box, unchanged, to that dialog's
 * onComboSelected handler.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes the combo box choices of a ConfigDialog2 row to the dialog. */
class ConfigListener implements ActionListener {
    final ConfigDialog2 owner;

    ConfigListener(ConfigDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.onComboSelected(event);
    }
}
