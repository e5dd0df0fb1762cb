/*
 * Listens for mouse clicks on behalf of a ListEditorDialog owner and reads each click's count from
 * the event.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickCountLogMouseListener extends MouseAdapter {
/** Owner panel */
final ListEditorDialog owner;
ClickCountLogMouseListener(ListEditorDialog owner) { this.owner = owner; }
@Override public void mouseClicked(MouseEvent e) {
	e.getClickCount();
}
}
