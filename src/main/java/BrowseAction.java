/*
 * Stateless apart from its dialog: each firing hands that dialog to the static
 * SettingsDialog26.showEditorOf.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens the extra settings editor of a SettingsDialog26. */
class BrowseAction extends AbstractAction {
    final SettingsDialog26 owner;

    BrowseAction(SettingsDialog26 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog26.showEditorOf(owner);
    }
}
