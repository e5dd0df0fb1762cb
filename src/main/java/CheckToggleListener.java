/*
 * Hands every action event from a page check box unchanged to the PageSelectDialog's
 * onCheckToggled, keeping only the dialog reference.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Relays a page check box of the page selection dialog to the dialog. */
class CheckToggleListener implements ActionListener {
    PageSelectDialog target;

    CheckToggleListener(PageSelectDialog target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onCheckToggled(event); }
}
