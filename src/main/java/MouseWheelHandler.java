import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class MouseWheelHandler implements MouseWheelListener {

	final ChartPanel panel;

	MouseWheelHandler(ChartPanel p) {
		this.panel = p;
	}
	
	static final String[] viewDirs = unpack("", '\u0002');

	// splits the packed text into its parts; each part after the first is preceded by its length
	private static String[] unpack(String packed, int firstLength) {
		String[] parts = new String[2];
		int count = 0;
		int pos = 0;
		int len = firstLength;
		if (packed.length() == 0) return parts;
		while (true) {
			parts[count++] = decode(packed.substring(pos, pos + len));
			pos += len;
			if (pos >= packed.length()) {
				return parts;
			}
			len = packed.charAt(pos);
			pos++;
		}
	}

	// undoes the XOR mask on one part
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 7) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 66;
					break;
				case 3:
					key = 121;
					break;
				case 4:
					key = 89;
					break;
				case 5:
					key = 88;
					break;
				default:
					key = 101;
					break;
			}
			chars[i] = (char) (chars[i] ^ (113 ^ key));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		double notches = e.getPreciseWheelRotation();
		SettingsUtil[] xorKeys = EditorMenuBar.getSettingsArray();
		
		if (notches < 0) {
			panel.stepView(viewDirs[0]);
			if(xorKeys != null) {
				return;
			}
		}
		panel.stepView(viewDirs[1]);
	}
}
