import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CanvasMouseListener extends MouseAdapter {
	final ChartView owner;

	CanvasMouseListener(final ChartView chartView) {
		this.owner = chartView;
	}

	@Override
	public void mousePressed(final MouseEvent mouseEvent) {
		SettingsUtil[] resolverOfJarEntries = AppConfig.getResolvers();
		if (this.owner.hoverZone == null) {
			return;
		}
		if (this.owner.hoverZone.equals(keys[16])) {
			this.owner.pressedValue = ChartView.valueAt(this.owner, mouseEvent.getY());
			this.owner.repaint();
			if (resolverOfJarEntries != null) {
				return;
			}
		}
		if (this.owner.hoverZone.equals(keys[15])) {
			this.owner.anchorValue = ChartView.valueAt(this.owner, mouseEvent.getY());
			if (resolverOfJarEntries != null) {
				return;
			}
		}
		if (this.owner.hoverZone.equals(keys[18])) {
			this.owner.markerValue = ChartView.valueAt(this.owner, mouseEvent.getY());
			this.owner.markerValue = MathUtil.snap(this.owner.markerValue, this.owner.valueStep, false);
			this.owner.repaint();
			if (resolverOfJarEntries != null) {
				return;
			}
		}
		if (this.owner.handleEnabled && this.owner.hoverZone.contains(keys[17])) {
			ChartView.beginHandleDrag(this.owner);
			if (resolverOfJarEntries != null) {
				return;
			}
		}
		if (this.owner.hoverZone != null && (this.owner.hoverZone.contains(keys[11]) || this.owner.hoverZone.contains(keys[7]) || this.owner.hoverZone.contains(keys[9]))) {
			this.owner.zoneDragging = true;
			if (resolverOfJarEntries != null) {
				return;
			}
		}
		if (this.owner.hoverZone != null && this.owner.hoverZone.contains(keys[4])) {
			ChartView.beginZonePress(this.owner);
			if (resolverOfJarEntries != null) {
				return;
			}
		}
		if (this.owner.hoverZone.equals(keys[5])) {
			this.owner.areaDragging = true;
		}
	}

	@Override
	public void mouseClicked(final MouseEvent mouseEvent) {
		SettingsUtil[] resolverOfJarEntries = AppConfig.getResolvers();
		final String[] keys = CanvasMouseListener.keys;
		if (mouseEvent.getClickCount() == 1 && mouseEvent.getButton() == 1) {
			if (this.owner.placingHighMark) {
				ChartView.placeHighMark(this.owner, mouseEvent.getPoint());
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.placingStartMark) {
				ChartView.placeStartMark(this.owner, mouseEvent.getPoint());
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.placingLowMark) {
				ChartView.placeLowMark(this.owner, mouseEvent.getPoint());
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.placingEndMark) {
				ChartView.placeEndMark(this.owner, mouseEvent.getPoint());
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.placingLeftMark) {
				ChartView.placeLeftMark(this.owner, mouseEvent.getPoint());
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.placingRightMark) {
				ChartView.placeRightMark(this.owner, mouseEvent.getPoint());
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && this.owner.hoverZone.contains(keys[20])) {
				ChartView.selectZoneItem(this.owner, this.owner.hoverZone);
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && this.owner.hoverZone.contains(keys[19])) {
				ChartView.toggleZoneItem(this.owner, this.owner.hoverZone);
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && this.owner.hoverZone.contains(keys[6])) {
				ChartView.activateZoneItem(this.owner, this.owner.hoverZone);
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && !this.owner.placingHighMark && !this.owner.placingLowMark && this.owner.hoverZone.contains(keys[14])) {
				this.owner.highLowZoneClicked = true;
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && !this.owner.placingStartMark && !this.owner.placingEndMark && this.owner.hoverZone.contains(keys[13])) {
				this.owner.startEndZoneClicked = true;
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && this.owner.hoverZone.contains(keys[10]) && (this.owner.primaryMark != null || this.owner.secondaryMark != null || this.owner.tertiaryMark != null)) {
				ChartView.editMarks(this.owner);
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && this.owner.hoverZone.contains(keys[0]) && (this.owner.primaryMark != null || this.owner.secondaryMark != null || this.owner.tertiaryMark != null)) {
				ChartView.editMarks(this.owner);
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && this.owner.hoverZone.contains(keys[2]) && !this.owner.placingLeftMark && !this.owner.placingRightMark) {
				ChartView.beginSidePlacement(this.owner);
				if (resolverOfJarEntries != null) {
					return;
				}
			}
			if (this.owner.hoverZone != null && this.owner.hoverZone.equals(keys[12])) {
				ChartView.handleZoneClick(this.owner);
			}
			if (this.owner.hoverZone == null) {
				return;
			}
		}
		else if (mouseEvent.getClickCount() != 2 || mouseEvent.getButton() != 1) {
			if (mouseEvent.getButton() == 3) {
				if (this.owner.hoverZone == null) {
					return;
				}
				if (this.owner.hoverZone != null && this.owner.hoverZone.contains(keys[1])) {
					ChartView.showZoneMenu(this.owner, this.owner.hoverZone);
				}
			}
		}
	}

	@Override
	public void mouseReleased(final MouseEvent mouseEvent) {
		SettingsUtil[] resolverOfJarEntries = AppConfig.getResolvers();
		final String[] keys = CanvasMouseListener.keys;
		handled: {
			if (this.owner.hoverZone != null && this.owner.hoverZone.equals(keys[8])) {
				if (!this.owner.selectionBox.isVisible()) {
					return;
				}
				else {
					ChartView.applySelection(this.owner, mouseEvent.getPoint());
					if (resolverOfJarEntries != null) {
						break handled;
					}
				}
			}
			if (this.owner.hoverZone != null && this.owner.hoverZone.equals(keys[3])) {
				ChartView.releaseOnZone(this.owner, mouseEvent.getPoint());
				if (resolverOfJarEntries != null) {
					break handled;
				}
			}
			if (this.owner.zoneDragging) {
				ChartView.finishZoneDrag(this.owner, mouseEvent.getPoint());
				if (resolverOfJarEntries != null) {
					break handled;
				}
			}
			if (this.owner.areaDragging) {
				ChartView.finishAreaDrag(this.owner, mouseEvent.getPoint());
			}
		}
		this.owner.mouseDown = false;
		this.owner.selectionBox.setVisible(false);
		this.owner.highLowZoneClicked = false;
		this.owner.startEndZoneClicked = false;
		if (!this.owner.panning) {
			this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	static final String[] keys;

	static {
		final String[] decoded = new String[21];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char segmentLength = '\t';
		int position = -1;
		int key = 47;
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
						mask = 92;
						break;
					case 1:
						mask = 88;
						break;
					case 2:
						mask = 114;
						break;
					case 3:
						mask = 3;
						break;
					case 4:
						mask = 46;
						break;
					case 5:
						mask = 33;
						break;
					default:
						mask = 107;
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
			segmentLength = '\u0004';
			position = -1;
			key = 87;
			lastPart = true;
		}
		keys = decoded;
	}
}
