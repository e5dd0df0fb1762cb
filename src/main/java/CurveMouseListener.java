/*
 * Turns clicks and releases on the curve editor into calls on J9's static helpers, each passed the
 * owner; an owner.selectedIdx of zero or more means a handle is selected.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Edits the handles of a J9 curve editor: a double click adds a handle or removes the selected one, the right button opens the settings, a release settles a dragged handle. */
class CurveMouseListener extends MouseAdapter {
    final J9 owner;

    CurveMouseListener(J9 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        // Checked first, so a right click of any count opens the settings and never edits handles.
        if (SwingUtilities.isRightMouseButton(event)) {
            J9.openSettings(owner);
            return;
        }
        // Single left clicks do nothing; a double click acts on the selection if there is one,
        // else inserts at the click point.
        if (event.getClickCount() == 2) {
            if (owner.selectedIdx >= 0) {
                J9.removeSelectedHandle(owner);
            } else {
                J9.insertHandleAt(owner, event.getPoint());
            }
        }
    }

    public void mouseReleased(MouseEvent event) {
        // With nothing selected, a release has no effect.
        if (owner.selectedIdx >= 0) {
            J9.adjustSelectedTo(owner, event.getPoint());
        }
    }
}
