/*
 * Drives dragging and zoom selection on a ChartPanel3, choosing the action by the owner's ttt mode
 * string. In the keys[1] mode a press stores ChartPanel3.valueAt for the pointer's y in xs0 and
 * repaints. In the keys[0] mode a press stores that value in yDragPos. In the keys[2] mode a
 * release zooms at the pointer while jLabelSelection is visible. A release then clears isZooming,
 * hides the selection label and sets the default cursor unless isSelecting is set.
 */
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DragResizeMouseListener extends MouseAdapter {
/** Owner panel */
final ChartPanel3 owner;
DragResizeMouseListener(ChartPanel3 owner) { this.owner = owner; }
private static final String[] keys = decodeKeys();
@Override public void mousePressed(MouseEvent e) {
	final String[] guard = TransportPanel.getStrings();
	if(owner.ttt == null) return;
	if(owner.ttt.equals(keys[1])) {
		owner.xs0 = ChartPanel3.valueAt(owner, e.getY());
		owner.repaint();
		if(guard == null) return;
	}
	if(owner.ttt.equals(keys[0])) {
		owner.yDragPos = ChartPanel3.valueAt(owner, e.getY());
	}
}
@Override public void mouseClicked(MouseEvent e) {
	if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
		if(owner.ttt == null) return;
	} else if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
	} else if (e.getButton() == MouseEvent.BUTTON3) {
	}
}
@Override public void mouseReleased(MouseEvent e) {
	if(owner.ttt != null) {
		if(owner.ttt.equals(keys[2])) {
			// Returning here when the label is hidden also skips the reset below, so isZooming,
			// the label and the cursor stay as they were.
			if(!owner.jLabelSelection.isVisible()) return;
			ChartPanel3.zoomAt(owner, e.getPoint());
		}
	}
	owner.isZooming = false;
	owner.jLabelSelection.setVisible(false);
	if(!owner.isSelecting) owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}
  // Decodes the obfuscated lookup keys: each segment is XORed with a rolling key.
  private static String[] decodeKeys() {
	String[] decoded = new String[3];
	int decodedIndex = 0;
	String data = "";
	int dataLen = data.length();
	int charAt = (char)3;
	int i=-1;
	while ( dataLen > 0 ) {
		++i;
		char single[] = data.substring( i, i+charAt ).toCharArray();
		int ii = 0;
		do {
			single[ii] ^= 71 ^ (ii % 7 == 0 ? 0x37 : ii % 7 == 1 ? 0x4E : ii % 7 == 
				2 ? 0x1C : ii % 7 == 3 ? 0x7D : ii % 7 == 4 ? 0x68 : ii % 7 
				== 5 ? 0x12 : 0x28);
			++ii;
		} while ( ii < single.length );
		decoded[decodedIndex++] = new String( single ).intern();
		if ( (i+=charAt) >= dataLen ) break;
		charAt = data.charAt( i );
	}
	return decoded;
}
}
