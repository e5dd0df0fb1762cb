import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickCountLogMouseListener extends MouseAdapter {
/** Owner panel */
final ItemListDialog2 owner;
ClickCountLogMouseListener(ItemListDialog2 owner) { this.owner = owner; }
@Override public void mouseClicked(MouseEvent e) {
	e.getClickCount();
}
}
