/*
 * On every resize, updates the owner dialog's menu size items then refreshes its log; an exception
 * in either is swallowed.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Handler for Component Resize Events
 * 
 */
class ComponentResizeHandler2 extends ComponentAdapter
{
  final MainDialog2 owner;

  ComponentResizeHandler2(MainDialog2 owner)
  {
    this.owner=owner;
  }

// on component resized
  public void componentResized(ComponentEvent e)
  {try {
    owner.menuBar.updateSizeItems();
    owner.refreshLog();
  }
  catch (Exception E) {}
  }

}
