/*
 * Passes each action event, unchanged, to onFontChanged of the dialog set at construction. Nothing
 * here reassigns target after that.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Relays the appearance dialog's font choice to the dialog. */
class FontSelectionListener implements ActionListener {
    AppearanceDialog target;

    FontSelectionListener(AppearanceDialog target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onFontChanged(event); }
}
