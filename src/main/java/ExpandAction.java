/*
 * Each firing calls toggleExpanded once on the SettingsPanel4 given at construction; the event's
 * source and command are not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The expand button of the chart dialog's button panel: arms or clears the highlight tool. */
class ExpandAction extends AbstractAction {

    final SettingsPanel4 owner;

    ExpandAction(SettingsPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.toggleExpanded();
    }
}
