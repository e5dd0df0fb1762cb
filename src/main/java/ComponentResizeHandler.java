/*
 * On each resize event, sizes the result panel's editor pane to its scroll pane's current size
 * less 20 pixels each way.
 */
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

//==============================================
//
// ComponentResizeHandler Class
//

 class ComponentResizeHandler extends ComponentAdapter {

  final ResultViewPanel panel;

  ComponentResizeHandler(ResultViewPanel target) {
   super();
   panel = target;
  }

  @Override
  public void componentResized(ComponentEvent p1) {
   int width;
   int height;
   Dimension dimension;

   width = panel.scrollPane.getWidth();
   height = panel.scrollPane.getHeight();

   // A 400x300 scroll pane yields a 380x280 editor pane.
   dimension = new Dimension(width - 20, height - 20);
   panel.editorPane.setSize(dimension);

  }
 }
