/*
 * On each resize of the ChartDialog3, refreshes its menu size items and then logs its status.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Resizing the two-view chart dialog updates its menu's size items and its status line. */
class ResizeListener9 extends ComponentAdapter {

  final ChartDialog3 owner;

  ResizeListener9(ChartDialog3 owner) {
    this.owner = owner;
  }

  @Override
  public void componentResized(ComponentEvent evt) {
    // Exceptions are swallowed, and a failure in updateSizeItems skips logStatus.
    try {
      owner.menuBar.updateSizeItems();
      owner.logStatus();
    } catch (Exception e) {
    }
  }
}
