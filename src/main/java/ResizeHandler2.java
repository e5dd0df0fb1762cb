/*
 * On every resize of the watched component, refreshes the ReportDialog2 menu state and then its
 * log.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeHandler2 extends ComponentAdapter {

    final ReportDialog2 owner;

    ResizeHandler2(ReportDialog2 dialog) {
        super();
        this.owner = dialog;
    }

    public void componentResized(ComponentEvent event) {
        // Any exception is swallowed, so a failed refresh never reaches the resize event; if
        // refreshMenuState throws, refreshLog is skipped.
        try {
            this.owner.menuBar.refreshMenuState();
            ReportDialog2.refreshLog(this.owner);
        } catch (Exception exception) {
        }
    }
}
