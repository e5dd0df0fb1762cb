/*
 * Listener that passes every ActionEvent unchanged to the dialog's onSizeChanged, so all handling
 * of the choice lives in AppearanceDialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Relays the appearance dialog's font size choice to the dialog. */
class SizeSelectionListener implements ActionListener {
    AppearanceDialog target;

    SizeSelectionListener(AppearanceDialog target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onSizeChanged(event); }
}
