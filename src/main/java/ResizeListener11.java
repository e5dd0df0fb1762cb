/*
 * Component listener that, on every resize event, first notifies its MainFrame2 owner through
 * notifyResized and then sets the shared AppConfig.modified flag to true.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener11 extends ComponentAdapter {
    final MainFrame2 owner;
 
    ResizeListener11(MainFrame2 owner) {
        super();
        this.owner = owner;
    }
  
    public void componentResized(ComponentEvent e) {
        MainFrame2.notifyResized(owner);
        AppConfig.modified = true;
    }
}
