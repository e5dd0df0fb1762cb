/*
 * Turns mouse-wheel movement on a ChartPanel3 into calls to its jButtonPlus_actionPerformed
 * handler, choosing between two strings by the sign of the rotation; the strings are built once by
 * the static block.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class MouseWheelZoomListener
    implements MouseWheelListener {

	final ChartPanel3 target;

	MouseWheelZoomListener(ChartPanel3 t) {
		this.target = t;
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		// getPreciseWheelRotation is negative when the wheel turns away from the user.
		double rotation = e.getPreciseWheelRotation();
		String[] debug = TransportPanel.getStrings();
		if (rotation < 0) {
			this.target.jButtonPlus_actionPerformed(strings[0]);
			if (debug == null) {
				return;
			}
		}
		this.target.jButtonPlus_actionPerformed(strings[1]);
	}

	private static final String[] strings;
	static {
		String[] z = new String[2];
		int zi = 0;
		String s = "";
		int sl = s.length();
		int cb = 2;		// chunk length
		int r = -1;
		while (sl > 0) {
			r++;
			char[] c = s.substring(r, r + cb).toCharArray();
			int v = 0;
			do {
				int x;
				switch (v % 7) {
					case 0 : x = 0x37; break;
					case 1 : x = 0x7a; break;
					case 2 : x = 0x26; break;
					case 3 : x = 0x59; break;
					case 4 : x = 0x74; break;
					case 5 : x = 0x79; break;
					default : x = 0x3;
				}
				// Each char is XOR-ed with 0x4a combined with the key chosen by its position
				// modulo 7.
				c[v] = (char) (c[v] ^ (0x4a ^ x));
				v++;
			} while (v < c.length);
			z[zi++] = new String(c).intern();
			r += cb;
			if (r < sl) {
				// The char after each chunk gives the length of the next chunk.
				cb = s.charAt(r);
			} else {
				break;
			}
		}
		strings = z;
	}
}
