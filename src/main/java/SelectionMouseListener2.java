import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectionMouseListener2 extends MouseAdapter {
	final SeriesChartPanel owner;

	SelectionMouseListener2(final SeriesChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		owner.cursorKind = SeriesChartPanel.zoneOf(owner, e.getPoint());
		final int[] cache = OptionsPanel
				.getCache();

		if (owner.cursorKind != null) {
			if (owner.cursorKind.equals(keys[2])) {
				owner.dragStartValue = owner.valueAtY(e.getY());
				owner.dragStartIndex = SeriesChartPanel.indexOf(owner, e.getX());
				owner.repaint();
				if (cache != null) {
					return;
				}
			}

			if (owner.cursorKind.equals(keys[4])) {
				owner.dragAnchorValue = owner.valueAtY(e.getY());
				owner.dragAnchorIndex = SeriesChartPanel.indexOf(owner, e.getX());
			}
		}
	}

	@Override
	public void mouseClicked(
			final MouseEvent mouseEvent) {
		final int[] cache = OptionsPanel
				.getCache();

		if (mouseEvent.getClickCount() == 1
				&& mouseEvent.getButton() == 1) {
			owner.lastMousePoint = mouseEvent
					.getPoint();
			if (owner.cursorKind == null) {
				return;
			} else if (!owner.cursorKind.equals(keys[1])) {
				return;
			} else {
				SeriesChartPanel.notifyOwnerOf(owner);
				if (cache != null) {
					return;
				}
			}
		}

		if (mouseEvent.getClickCount() == 2
				&& mouseEvent.getButton() == 1) {
			if (owner.cursorKind == null) {
				return;
			}
		} else {
			mouseEvent.getButton();
		}
	}

	@Override
	public void mouseReleased(
			final MouseEvent mouseEvent) {
		final int[] cache = OptionsPanel
				.getCache();

		Label_0078: {
			if (owner.cursorKind != null) {
				if (owner.cursorKind.equals(keys[0])) {
					if (!owner.selectionBox.isVisible()) {
						return;
					}
					SeriesChartPanel.applyZoomOf(owner, mouseEvent.getPoint());
					if (cache != null) {
						break Label_0078;
					}
				}
				if (owner.cursorKind.equals(keys[3])) {
					SeriesChartPanel.hoverOf(owner, mouseEvent.getPoint());
				}
			}
		}

		owner.paused = false;
		owner.selectionBox.setVisible(false);
		owner.initialized = false;

		if (!owner.panning) {
			SwingUtil.resetCursor(owner.window.getRootPane());
		}
	}

	private static final String[] keys;

	static {
		final String[] decoded = new String[5];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char segmentLength = '\b';
		int position = -1;
		int key = 67;
		boolean lastPart = false;
		// Each segment follows its length character and is XOR-masked with the part key and a 7-value pattern.
		while (dataLength > 0) {
			position++;
			final char[] chars = data.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 112;
						break;
					case 1:
						mask = 123;
						break;
					case 2:
						mask = 43;
						break;
					case 3:
						mask = 83;
						break;
					case 4:
						mask = 72;
						break;
					case 5:
						mask = 126;
						break;
					default:
						mask = 8;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += segmentLength) < dataLength) {
				segmentLength = data.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = "";
			dataLength = "".length();
			segmentLength = '\u0007';
			position = -1;
			key = 124;
			lastPart = true;
		}
		keys = decoded;
	}
}
