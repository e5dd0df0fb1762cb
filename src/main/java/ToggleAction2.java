import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** First check box of the curve settings bar: shows or hides the first curve. */
class ToggleAction2 extends AbstractAction {
    ToggleAction2(SettingsPanel12 owner) {
        this.owner = owner;
    }

    final SettingsPanel12 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleFlag();
    }
}
