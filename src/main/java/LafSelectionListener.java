/*
 * Forwards each combo box event, unchanged, to onLookAndFeelChanged on the AppearanceDialog it
 * holds; the target field is not final.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Relays the appearance dialog's look-and-feel choice to the dialog. */
class LafSelectionListener implements ActionListener {
    AppearanceDialog target;

    LafSelectionListener(AppearanceDialog target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onLookAndFeelChanged(event); }
}
