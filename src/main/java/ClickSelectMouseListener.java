/*
 * Records the region of a PlotPanel2 under the pointer in owner.hoveredArea through
 * PlotPanel2.hoveredRegion. A single left click on the region equal to keys[0] calls openSettings,
 * and one equal to keys[1] calls openStyle. A release clears hoveredArea.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickSelectMouseListener extends MouseAdapter {
/** Owner panel */
final PlotPanel2 owner;
ClickSelectMouseListener(PlotPanel2 owner) { this.owner = owner; }
private static final String[] keys = decodeKeys();
@Override public void mousePressed(MouseEvent e) {
	owner.hoveredArea = PlotPanel2.hoveredRegion(owner, e.getPoint());
}
@Override public void mouseClicked(MouseEvent e) {
	// The flow state is read before either dialog opens, so the returns below test its value at
	// the moment the click arrived.
	int saved = SettingsDialog2.getFlowState();
	// The region is looked up again because mouseReleased, which AWT delivers before mouseClicked,
	// has already set hoveredArea to null.
	owner.hoveredArea = PlotPanel2.hoveredRegion(owner, e.getPoint());
	if (owner.hoveredArea == null) return;
	if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
		if (owner.hoveredArea.equals(keys[0])) {
			PlotPanel2.openSettings(owner);
			if (saved == 0) return;
		}
		if (!owner.hoveredArea.equals(keys[1])) return;
		PlotPanel2.openStyle(owner);
		if (saved == 0) return;
	} if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
	} else if (e.getButton() == MouseEvent.BUTTON3) {
	}
}
@Override public void mouseReleased(MouseEvent e) {
	owner.hoveredArea = null;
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
			single[ii] ^= 73 ^ (ii % 7 == 0 ? 0x14 : ii % 7 == 1 ? 0x72 : ii % 7 == 
				2 ? 0x43 : ii % 7 == 3 ? 0x59 : ii % 7 == 4 ? 0x24 : ii % 7 
				== 5 ? 0x79 : 0x5C);
			++ii;
		} while ( ii < single.length );
		decoded[decodedIndex++] = new String( single ).intern();
		if ( (i+=charAt) >= dataLen ) break;
		charAt = data.charAt( i );
	}
	return decoded;
}
}
