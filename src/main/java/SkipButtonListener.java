/*
 * A click reads the source JButton's name as an int and hands it, together with the owning panel,
 * to NavigationPanel.selectEntryOf.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/** A click on the skip button of the navigation bar marks it as the selection (index -1, no entry). */
class SkipButtonListener extends MouseAdapter {
    final NavigationPanel owner;

    SkipButtonListener(NavigationPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A source that is not a JButton, or a name that is not a whole number, throws here.
        NavigationPanel.selectEntryOf(owner, Integer.parseInt(((JButton) e.getSource()).getName()));
    }
}
