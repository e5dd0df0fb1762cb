import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Resize listener that updates the chart dialog's menu size checks and then its status. Any
 * exception is swallowed, and one thrown by the first call skips the second.
 */
class ResizeListener7 extends ComponentAdapter {

    ResizeListener7(ChartDialog2 dialog) {
        this.dialog = dialog;
    }

    public void componentResized(ComponentEvent e) {
        try {
            dialog.menuBar.updateSizeChecks();
            dialog.updateStatus();
        } catch (Exception _ex) { }
    }

    final ChartDialog2 dialog;
}
