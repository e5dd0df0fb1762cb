/*
 * Tracks which region of a GraphPanel4 is under the pointer, storing it in owner.hoverTarget
 * through GraphPanel4.tooltipFor. A press repaints when that region text contains keys[1]. A
 * single left click on the region equal to keys[0] opens the settings through
 * GraphPanel4.showSettings. A release clears hoverTarget.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BoundsClickMouseListener extends MouseAdapter {
/** Owner panel */
final GraphPanel4 owner;
BoundsClickMouseListener(GraphPanel4 owner) { this.owner = owner; }
private static final String[] keys = decodeKeys();
@Override public void mousePressed(MouseEvent e) {
	owner.hoverTarget = GraphPanel4.tooltipFor(owner, e.getPoint());
	if(owner.hoverTarget != null){
		// The test is contains, not equals, so any region text that includes keys[1] triggers the
		// repaint.
		if(owner.hoverTarget.contains(keys[1])) owner.repaint();
	}
}
@Override public void mouseClicked(MouseEvent e) {
	int[] array = SettingsDialog3.getSharedArray();
	if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
		// The region is looked up again because AWT delivers mouseReleased before mouseClicked, so
		// hoverTarget is already null by now.
		owner.hoverTarget = GraphPanel4.tooltipFor(owner, e.getPoint());
		if(owner.hoverTarget == null) return;
		if(!owner.hoverTarget.equals(keys[0])) return;
		GraphPanel4.showSettings(owner);
		if (array == null) return;
	} if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
	} else if (e.getButton() == MouseEvent.BUTTON3) {
	}
}
@Override public void mouseReleased(MouseEvent e) {
	owner.hoverTarget = null;
}
  // Decodes the obfuscated lookup keys: each segment is XORed with a rolling key.
  private static String[] decodeKeys() {
	String[] decoded = new String[2];
	int decodedIndex = 0;
	String data = "";
	int dataLen = data.length();
	int charAt = '\t';
	int i=-1;
	while ( dataLen > 0 ) {
		++i;
		char single[] = data.substring( i, i+charAt ).toCharArray();
		int ii = 0;
		do {
			single[ii] ^= 22 ^ (ii % 7 == 0 ? 0x33 : ii % 7 == 1 ? 0x38 : ii % 7 == 
				2 ? 0x76 : ii % 7 == 3 ? 0x37 : ii % 7 == 4 ? 0x22 : ii % 7 
				== 5 ? 0x1E : 0x61);
			++ii;
		} while ( ii < single.length );
		decoded[decodedIndex++] = new String( single ).intern();
		if ( (i+=charAt) >= dataLen ) break;
		charAt = data.charAt( i );
	}
	return decoded;
}
}
