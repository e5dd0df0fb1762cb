/*
 * Keeps a window's content sized to its container whenever the listened component reports a
 * resize.
 */
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener5 extends ComponentAdapter {
  final ResizableWindow window;

  ResizeListener5(ResizableWindow window) {
    this.window = window;
  }

  @Override
  public void componentResized(ComponentEvent ev) {
    // Leaves a 20-pixel margin in each dimension, so a 400 x 300 container gives 380 x 280
    // content.
    this.window.content.setSize(new Dimension(this.window.container.getWidth() - 20, this.window.container.getHeight() - 20));
  }
}
