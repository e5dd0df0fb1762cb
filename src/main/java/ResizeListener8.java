/*
 * On every resize of the watched component, refreshes the dialog's menu bar and then updates its
 * status; any exception from either call is caught and dropped.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener8 extends ComponentAdapter {
  
  
  final GraphDialog owner;
  
  ResizeListener8(GraphDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void componentResized(ComponentEvent evt) {
    try {
      owner.menuBar.refresh();
      owner.updateStatus();
    } catch (Exception e) {
    }
  }
  
  
}
