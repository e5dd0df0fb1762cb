/*
 * Turns a click on a navigation bar button into an entry index taken from the button's name, then
 * loads that entry on a double click or selects it otherwise.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/** A click on an entry button of the navigation bar selects that entry; a double click loads it. */
class EntryButtonListener extends MouseAdapter {
    final NavigationPanel owner;

    EntryButtonListener(NavigationPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // The source must be a JButton whose name is a decimal integer, e.g. "3" gives index 3;
        // any other name throws NumberFormatException.
        int index = Integer.parseInt(((JButton) e.getSource()).getName());
        // Only a click count of exactly 2 loads; single and triple clicks both select.
        if (e.getClickCount() == 2) NavigationPanel.loadEntryOf(owner, index);
        else NavigationPanel.selectEntryOf(owner, index);
    }
}
