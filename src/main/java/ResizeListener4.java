/*
 * On each resize, refreshes the chart dialog's menu size items and then logs its status.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the chart dialog's window-size menu items and status line up to date when it is resized. */
class ResizeListener4 extends ComponentAdapter {

    final ChartDialog dialog;

    ResizeListener4(ChartDialog dialog) {
        this.dialog = dialog;
    }

    public void componentResized(ComponentEvent e) {
        // Any exception here is swallowed; if updateSizeItems throws, logStatus is skipped for
        // that resize.
        try {
            dialog.menuBar.updateSizeItems();
            dialog.logStatus();
        } catch (Exception ex) {
        }
    }
}
