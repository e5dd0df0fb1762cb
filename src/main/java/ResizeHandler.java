/*
 * On each resize, updates the dialog's menu bar visibility and then its info; an exception from
 * the first step skips the second, and neither propagates.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeHandler
extends ComponentAdapter {
    final ViewerDialog dialog;

    ResizeHandler(ViewerDialog viewerDialog) {
        this.dialog = viewerDialog;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        try {
            this.dialog.menuBar.updateVisibility();
            this.dialog.updateInfo();
        }
        catch (Exception exception) {
            // empty catch block
        }
    }
}
