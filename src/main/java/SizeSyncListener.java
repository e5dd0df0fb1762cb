/*
 * Whenever the watched component is resized, editorPane is sized 20 pixels smaller than scrollPane
 * in each direction, so a 400x300 scroll pane gives 380x280.
 */
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class SizeSyncListener extends ComponentAdapter {
/** Owner panel */
final DetailPanel2 owner;
SizeSyncListener(DetailPanel2 owner) { this.owner = owner; }
@Override public void componentResized(ComponentEvent e) {
	owner.editorPane.setSize(new Dimension(owner.scrollPane.getWidth()-20,owner.scrollPane.getHeight()-20));
}
}
