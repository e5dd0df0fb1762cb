/*
 * ActionListener that passes each event unchanged to onToggled of its SettingsDialog35; the owner
 * reference is a non-final field.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener {

    SettingsDialog35 owner;

    SecondaryActionListener(SettingsDialog35 dialog) {

        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.onToggled(event);
    }
}
