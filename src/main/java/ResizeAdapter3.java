/*
 * On each resize, refreshes the owning frame's menu-bar size items, then its layout.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter3 extends ComponentAdapter {

    final MainFrame owner;

    ResizeAdapter3(MainFrame owner) {
        this.owner = owner;
    }

    public void componentResized(ComponentEvent e) {
        // Exceptions are discarded; one from updateSizeItems also skips updateLayout.
        try {
            owner.menuBar.updateSizeItems();
            owner.updateLayout();
        } catch (Exception err) {
        }
    }
}
