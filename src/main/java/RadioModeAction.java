/*
 * Each radio button action calls saveSettings on the owning ValueEditorPanel; the event's source
 * is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Stores the mode chosen with the radio buttons of a ValueEditorPanel. */
class RadioModeAction extends AbstractAction {
    final ValueEditorPanel owner;

    RadioModeAction(ValueEditorPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.saveSettings();
    }
}
