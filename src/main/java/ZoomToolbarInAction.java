import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the zoom of a ZoomToolbar by the command of its zoom-in button. */
class ZoomToolbarInAction extends AbstractAction {
    final ZoomToolbar owner;

    ZoomToolbarInAction(ZoomToolbar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ZoomToolbar.zoom(owner, String.valueOf(event.getActionCommand()));
    }
}
