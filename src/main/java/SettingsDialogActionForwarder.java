/*
 * Forwards each action event unchanged to the dialog's onSelectionChanged handler; the listener
 * holds only that target dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialogActionForwarder implements ActionListener
{
    SettingsDialog8 target;
    
    SettingsDialogActionForwarder(final SettingsDialog8 target) {
        super();
        this.target = target;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.target.onSelectionChanged(actionEvent);
    }
}
