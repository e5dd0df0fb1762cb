/*
 * Each press hands the dialog to the static PreferencesDialog2.refresh; nothing is accepted or
 * closed, so the dialog stays open afterwards.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The reset button of the preferences dialog: puts the stored values back into its rows. */
class ApplyAction3 extends AbstractAction {
    final PreferencesDialog2 dialog;

    ApplyAction3(PreferencesDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        PreferencesDialog2.refresh(dialog);
    }
}
