import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class ColorRangeBar extends JPanel {
	
	private static final String[] stringTable;
	
	static {
		String[] table = new String[49];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 4;
		int pos = -1;
		int mask = 104;
		boolean secondPart = false;
		while (dataLength > 0) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int key;
				switch (j % 7) {
					case 0:
						key = 15;
						break;
					case 1:
						key = 58;
						break;
					case 2:
						key = 4;
						break;
					case 3:
						key = 33;
						break;
					case 4:
						key = 39;
						break;
					case 5:
						key = 88;
						break;
					default:
						key = 85;
						break;
				}
				chars[j] = (char) (chars[j] ^ (mask ^ key));
				j++;
			} while (j < chars.length);
			table[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				// the next chunk's length is stored in front of it
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondPart)
				break;
			secondPart = true;
			data = "";
			dataLength = data.length();
			chunkLength = 2;
			pos = -1;
			mask = 116;
		}
		stringTable = table;
	}
	
	// The actual color-range and gap segments as derived from the stop-colors/values; will be rebuilt by setValues() as needed
	int rangeCount = 1, gapCount = 1, totalSegments = rangeCount + gapCount;
	
	Rectangle[] segmentBounds;
	GradientPaint[] segmentPaints;
	
	// Calculate the width of color-bars and gaps based on value differences, not even widths.
	
	Rectangle barBounds = new Rectangle();		// bounding rectangle for the color-range part of this color-bar
	
	Hashtable colorMap;		// Given keys -100..100, calculate color ranges and gaps in the range/width of the bar
	Vector keys;		// sorted keys (numbers as Strings) as returned by SettingsUtil.sortedKeys()
	RotatedLabel[] labels;		// one for every key
	
	Hashtable defaults;		// Default drawing properties (fonts, colors, etc.)

	GeneralPath[] markers;		// Triangles shown for every transition marker except first and last
	String[] markerKeys;		// Keys (values as Strings) for transition markers, parallel to markers
	String hoverKey = null;		// Key of the label or marker under the mouse.
	Point pressPoint = null;		// Point within component where the cursor line is drawn.
	String mode = ColorRangeBar.stringTable[12];
	
	boolean dragging = false;
	int lastValue = -99;
	
	Hashtable snapshot = null;		// Copy of colorMap without the selected key, used while adjusting.
	int minValue = -100, maxValue = 100;		// Saves start-end points for selected segment for constraining adjusts to segment bounds.
	Color selectedColor = Color.WHITE;
	
	PresetDialog frame;
	
	boolean interactive = true;
	
	public ColorRangeBar(PresetDialog f) {
		frame = f;
		try {
			initialize();
		} catch (Exception e) {}
	}

	private void initialize() {
		initDefaults();
		addMouseListener(new BoardMouseListener(this));
		addMouseMotionListener(new ScaleMouseMotionListener(this));
	}
	
	/**
	 * Returns a key for the label or marker under the given point, or null if there is none.
	 */
	private String labelAt(Point pt) {

		int[] flags = OptionsPanel.getCache();
		try {
			if (flags == null) {
				// Without flags the labels are searched over and over and the markers never.
				int i = 0;
				while (true) {
					if (labels[i].bounds.contains(pt)) {
						return new StringBuilder(ColorRangeBar.stringTable[17])
								.append((String) keys.get(i)).toString();
					}
					i++;
					while (i >= labels.length)
						i = 1;
				}
			}
			for(int i=0; i < labels.length; i++) {
				if (labels[i].bounds.contains(pt)) {
					return new StringBuilder(ColorRangeBar.stringTable[17])
							.append((String) keys.get(i)).toString();
				}
			}
			for(int i=0; i < markers.length; i++) {
				if (markers[i].contains(pt)) {
					return new StringBuilder(ColorRangeBar.stringTable[46])
							.append(i).toString();
				}
			}
		} catch (Exception e) {}
		return null;
	}
	
	
	/**
	 * Updates the cursor for hoverKey and the current mode.
	 */
	private void updateCursor() {

		int[] flags = OptionsPanel.getCache();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		if (hoverKey == null || hoverKey.equals(""))
			return;
		
		if (mode != null && mode.equals(ColorRangeBar.stringTable[42])) {
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			if (flags != null)
				return;
		}
				
		if (mode != null && mode.equals(ColorRangeBar.stringTable[40])) {
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			if (flags != null)
				return;
		}
		
		if (hoverKey.startsWith(ColorRangeBar.stringTable[3])) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (flags != null)
				return;
		}
		
		if (hoverKey.startsWith(ColorRangeBar.stringTable[18])) {
			if (mode == null || mode.equals(ColorRangeBar.stringTable[7])) {
				setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
				if (flags != null)
					return;
			}
			
			if (mode.equals(ColorRangeBar.stringTable[48])) {
				setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
				if (flags != null)
					return;
			}
			
			if (mode.equals(ColorRangeBar.stringTable[26])) {
				setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			}
		}
		
	}
	
	/**
	 * Based on hoverKey, set a tooltip.
	 */
	private void updateTooltip() {
		int[] flags = OptionsPanel.getCache();

		setToolTipText("");
		
		if (hoverKey == null || hoverKey.equals("") )
			return;
		
		if (hoverKey.startsWith(ColorRangeBar.stringTable[10])) {
			setToolTipText(ColorRangeBar.stringTable[19]);
			if (flags != null)
				return;
		}
		
		if (hoverKey.startsWith(ColorRangeBar.stringTable[38])) {
			if (mode == null || mode.equals(ColorRangeBar.stringTable[12])) {
				setToolTipText(ColorRangeBar.stringTable[37]);
				if (flags != null)
					return;
			}
				
			if (mode.equals(ColorRangeBar.stringTable[43])) {
				setToolTipText(ColorRangeBar.stringTable[23]);
				if (flags != null)
					return;
			}
			
			if (mode.equals(ColorRangeBar.stringTable[36])) {
				setToolTipText(ColorRangeBar.stringTable[13]);
			}
		}
		
	}
	
	public void setMode(String m) {
		mode = m;
	}
	
	
	
	/**
	 * When a selection is changed, re-read ColorRangeBar's values from the given Hashtable.<br>
	 * 
	 * Prepares the keys, labels and segment arrays used by paint().
	 * @param ht HashTable (number-as-String-keyed values of stop-colors and segment colors at edges).
	 */
	public void setValues(Hashtable ht) {
		int[] flags = OptionsPanel.getCache();

		if (ht == null) 
			ht = ColorTables.defaultTable();
		colorMap = ht;
		keys = SettingsUtil.keys(colorMap);
		keys = SettingsUtil.sortedKeys(keys, true);
		
		boolean recalc = false;
		if (!( (String) keys.firstElement()).equals(ColorRangeBar.stringTable[33])) {
			colorMap.put(-100, SettingsUtil.getColor(colorMap, (String) keys.get(0), Color.WHITE));
			recalc = true;
		}

		if (! ((String) keys.lastElement()).equals(ColorRangeBar.stringTable[41])) {
			colorMap.put(100, 
					SettingsUtil.getColor(colorMap, (String) keys.get(keys.size()-1), Color.WHITE));
			recalc = true;
		}
		
		if (recalc) {
			keys = SettingsUtil.keys(colorMap);
			keys = SettingsUtil.sortedKeys(keys, true);
		}
		
		labels = new RotatedLabel[keys.size()];
		
		if (flags == null) {
			SettingsUtil.keys(ColorTables.defaultTable());
			// Without flags the labels are created over and over and this never returns.
			int i = 0;
			while (true) {
				labels[i] = new RotatedLabel();
				labels[i].loadProperties(defaults);
				i++;
				while (i >= labels.length) {
					rangeCount = 0;
					gapCount = 0;
					i = 1;
				}
			}
		}
		
		for(int i=0; i < labels.length; i++) {
			labels[i] = new RotatedLabel();
			labels[i].loadProperties(defaults);
		}
		
		rangeCount = 0;
		gapCount = 0;
		for(int i=0; i < keys.size(); i++) {
			String k = (String) keys.get(i);
			if (k.equals("")) {}
			else if (k.startsWith("")) {
				rangeCount++;
			} else {
				gapCount++;
				
				if (flags == null)
					rangeCount++;
			}
		}
		totalSegments = rangeCount + gapCount;
		segmentPaints = new GradientPaint[totalSegments];
		segmentBounds = new Rectangle[totalSegments];
		
		if (keys.size() > 2) {
			markers = new GeneralPath[keys.size()-2];
			
			markerKeys = new String[markers.length];
		}
	}

	public void setInteractive(boolean i) {
		
		interactive = i;
	
	}


	/**
	 * Recalculate/reinitialize components' bounding rectangles.
	 */
	private void layoutSegments() {
		
		Dimension size = getSize();
		int[] flags = OptionsPanel.getCache();

		int mTop = 60, mLeft = 20, mRight = 20, mBottom = 10,	//  *not* the usual Swing-convention "insets"
			width = size.width - mLeft - mRight,
			height = size.height - mTop - mBottom,
			half = size.height/2 + 10,
			x = mLeft;

		int barrectWidth = 0;
		
		String previous = (String) keys.firstElement();
		Color previousColor = SettingsUtil.getColor(colorMap, previous, Color.WHITE);
		
		// Without flags the first step is taken unchecked.
		for(int i=1; (flags == null && i == 1) || i < keys.size(); i++) {
			String k = (String) keys.get(i);
			
			Color kColor = SettingsUtil.getColor(colorMap, k, Color.WHITE);
			int segWidth = (int) (1.0 * Math.abs(Integer.valueOf(k) - Integer.valueOf(previous)) / 100 * (width) / 2);
			
			segmentBounds[i-1] = new Rectangle(x, mTop, segWidth, height);
			segmentPaints[i-1] = new GradientPaint(x,half,previousColor,x+segWidth,half,kColor);
			
			x += segWidth;

			previousColor = kColor;
			previous = k;
			barrectWidth += segWidth;
			
			// Without flags the layout fails after the last key.
			if (flags == null && i + 1 >= keys.size())
				throw new ClassCastException();
		}
		
		barBounds = new Rectangle(mLeft, mTop, barrectWidth, height);

	}


	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintBackground(Graphics g) {
		super.paintComponent(g);
	}
	
	
	@Override
	public void paint(Graphics g) {
		
		paintBackground(g);

		layoutSegments();
		
		Graphics2D g2 = (Graphics2D) g;
		
		try {
			fillSegments(g2);
		} catch (Exception e) {}
		
		try {
			drawLabels(g2);
		} catch (Exception e) {}
		
		try {
			drawCursorLine(g2);
		} catch (Exception e) {}
		
	}

	private void fillSegments(Graphics2D g2) {
		int[] flags = OptionsPanel.getCache();

		if (flags == null) {
			// Without flags the first segment is drawn unchecked and the loop only ends by failing.
			int i = 0;
			while (true) {
				g2.setPaint(segmentPaints[i]);
				g2.fill(segmentBounds[i]);
				do {
					i++;
				} while (i >= segmentBounds.length);
			}
		}

		for(int i=0; i < segmentBounds.length; i++) {
			g2.setPaint(segmentPaints[i]);
			g2.fill(segmentBounds[i]);
		}
	}

	private void drawLabels(Graphics2D g2) {
		g2.setPaint(Color.BLACK);

		int[] flags = OptionsPanel.getCache();
		g2.setStroke(new BasicStroke(1));
		g2.draw(barBounds);
		
		int mid = barBounds.x + barBounds.width/2;
		
		g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[] { 9 }, 0.0f));
		
		g2.setStroke(new BasicStroke(1));
		
		int hgt = 10, 		// Triangles 20px wide and 10px tall mark the color-separation positions
			x = barBounds.x, 
			y = barBounds.y-1;
		
		boolean hov = (hoverKey != null && hoverKey.equals(new StringBuilder(ColorRangeBar.stringTable[27]).append((String)keys.firstElement()).toString()));
		
		if (hov) {
			labels[0].fontStyle = ColorRangeBar.stringTable[29];
			if (flags == null)
				labels[0].fontStyle = ColorRangeBar.stringTable[15];
		} else {
			labels[0].fontStyle = ColorRangeBar.stringTable[15];
		}
		labels[0].draw(new StringBuilder(String.valueOf((String) keys.firstElement())).append("").toString(), new Point(x, y), g2, false);
		
		int index=0,
			lastX = 0;
		
		// Without flags the first step is taken unchecked.
		for(int i=1; (flags == null && i == 1) || i < keys.size(); i++) {
			
			String k = (String) keys.get(i);

			x = segmentBounds[i-1].x + segmentBounds[i-1].width;

			int y2 = barBounds.y - hgt - 1;
			hov = (hoverKey != null && hoverKey.equals(new StringBuilder(ColorRangeBar.stringTable[27]).append(k).toString()));
			
			
			if (!k.equals(ColorRangeBar.stringTable[0]) && !k.equals(ColorRangeBar.stringTable[5])) {
				int y0 = barBounds.y - 10;
				
				markers[index] = new GeneralPath();
				markerKeys[index] = k;
				
				markers[index].moveTo(x, barBounds.y);
				markers[index].lineTo(x-hgt, barBounds.y-hgt);
				markers[index].lineTo(x+hgt, barBounds.y-hgt);
				markers[index].lineTo(x, barBounds.y);
				markers[index].closePath();
				
				if (hoverKey != null && hoverKey.equals( new StringBuilder(ColorRangeBar.stringTable[2]).append(Integer.toString(index)).toString() )) {
					
					g2.setPaint(Color.ORANGE);
					g2.setStroke(new BasicStroke(2));
				}
				
				g2.draw(markers[index]);
				
				g2.setPaint(Color.BLACK);
				
				g2.setStroke(new BasicStroke(1));
				
				if (hov) {
					labels[i].fontStyle = ColorRangeBar.stringTable[35];
					if (flags == null)
						labels[i].fontStyle = ColorRangeBar.stringTable[15];
					
				} else {
					labels[i].fontStyle = ColorRangeBar.stringTable[15];
				}
				
				// Lift the label if it would overlap the previous one
				if (Math.abs(x - lastX) < 12) {
					y2 -= 12;
				}
				labels[i].draw(new StringBuilder(String.valueOf(k)).append("").toString(), new Point(x,y2), g2, false);
			
				index++;
				lastX = x;
				
				if (flags != null)
					continue;
			}
			
			if (hov) {
				labels[i].fontStyle = ColorRangeBar.stringTable[35];

				if (flags == null)
					labels[i].fontStyle = ColorRangeBar.stringTable[15];
				
			} else {
				labels[i].fontStyle = ColorRangeBar.stringTable[15];
			}
			
			labels[i].draw(new StringBuilder(String.valueOf(k)).append("").toString(), new Point(x,barBounds.y-1), g2, false);
			lastX = x;
			
		}
	}
	
	/**
	 * Draws a vertical line through the bar at pressPoint when the mode calls for it.
	 * @param g2 
	 */
	private void drawCursorLine(Graphics2D g2) {

		if (mode != null && mode.equals(ColorRangeBar.stringTable[43])) {
			g2.setPaint(Color.BLACK);
			g2.drawLine(pressPoint.x, barBounds.y, pressPoint.x, barBounds.y+barBounds.height);
		}
		
	}


	/**
	 * Open a color chooser dialog window with a chance to modify this color,
	 * then store the chosen color in the component's value Hashtable and repaint.
	 * @param clr key of the color, a value -100..100 as String
	 */
	private void editColor(String clr) {
		
		Color color = SettingsUtil.getColor(colorMap, clr, Color.WHITE);
		ColorPickerDialog picker = new ColorPickerDialog(frame);
		picker.setTitle(new StringBuilder(ColorRangeBar.stringTable[24]).append(clr).append("").toString());
		picker.setSelectedColor(color);
		picker.setVisible(true);
		
		colorMap.put(clr, picker.getSelectedColor());
		setValues(colorMap);
		repaint();
		
	}
	
	/**
	 * Adds a color stop at the value for the given x position, kept apart from the
	 * existing stops, and opens the color editor for it.
	 * @param x0 x position in the component
	 */
	private void moveMarker(int x0) {
		
		int[] flags = OptionsPanel.getCache();
		int gap = 5;
		double p = 1.0 * (x0 - barBounds.x) / barBounds.width;
		int loc = -100 + (int) (p*200);
		
		clamp: {
			if ( loc < (-100 + gap) ) {
				loc = -100 + gap;
				
				if (flags != null) {
					break clamp;
				}
			}

			if (loc > (100 - gap)) {
				loc = 100 - gap;
				
				if (flags != null) {
					break clamp;
				}
			}
				
			if (loc <= 0 && loc >= -gap) {
				loc = -gap;
				if (flags != null)
					break clamp;
			}
					
				
			if (loc >= 0 && loc <= gap) {
				loc = gap;
			}
		}

		int prevLoc = -100 + gap;

		// Without flags the first step is taken unchecked.
		for(int i=1; (flags == null && i == 1) || i < keys.size(); i++) {

			String k = (String) keys.get(i);

			int thisLoc = Integer.valueOf(k);
			int width = thisLoc - prevLoc;

			if ( ((loc >= prevLoc) && (loc <= thisLoc))	) {
				if (width <= 2*gap) {
					loc = thisLoc + gap;
					
					if (flags != null)
						break;
				}
				
				if (prevLoc + gap > loc) {
					loc = prevLoc + gap;
					
					if (flags != null)
						break;
					
				}
					
				if (thisLoc - gap >= loc)
					break;
				
				loc = thisLoc - gap;
				
				if (flags != null)
					break;
			}
			
			prevLoc = thisLoc;
		}

		frame.nameField.updateIcons(ColorRangeBar.stringTable[12]);
		
		// Without flags this path fails here.
		if (flags == null)
			throw new ClassCastException();
		
		editColor(String.valueOf(loc));

	}
	
	/** 
	 * Removes a color stop after the user confirms; the keys stringTable[0] and
	 * stringTable[5] are refused with a message.
	 * @param clr key of the color, a value -100..100 as String 
	 */
	private void removeMarker(String clr) {
		
		if (clr.equals(ColorRangeBar.stringTable[0]) || clr.equals(ColorRangeBar.stringTable[5])) {
			new MessageDialog(
					frame, ColorRangeBar.stringTable[30], 240, 90)
				.showMessage(
						new StringBuilder(ColorRangeBar.stringTable[45]).append(clr).append("").toString());
			return;
		}
		
		MessageDialog dlg = new MessageDialog(frame, ColorRangeBar.stringTable[16], 240, 120);
		dlg.showMessageWithOptions(
				new StringBuilder(ColorRangeBar.stringTable[31]).append(clr).append(ColorRangeBar.stringTable[47]).toString(), false);
		
		if (dlg.cancelled)
			return;
		
		colorMap.remove(clr);
		setValues(colorMap);
		
		frame.nameField.updateIcons(ColorRangeBar.stringTable[12]);
		repaint();
		
	}
	
	/**
	 * Selects a marker: remembers its color, a copy of colorMap without it, and the
	 * neighbouring values that bound later adjustments.
	 * @param num index of the marker
	 */
	private void selectMarker(int num) {

		String sel = markerKeys[num];
		
		selectedColor = SettingsUtil.getColor(colorMap, sel, Color.WHITE);
		
		Integer selInt = Integer.valueOf(sel);	
		snapshot = (Hashtable) SettingsUtil.copy(colorMap);
		minValue = -100;
		int[] flags = OptionsPanel.getCache();
		maxValue = 100;
			
		// Without flags the first step is taken unchecked.
		for(int i=1; (flags == null && i == 1) || i < keys.size(); i++) {
			String k = (String) keys.get(i);
			
			if (k.equals(sel))
				continue;
			
			Integer nextInt = Integer.valueOf(k);
			
			if (selInt < nextInt) {
				maxValue = nextInt;
				
				if (flags != null) {
					break;
				}
			}
			
			minValue = nextInt;
		}
		
		minValue += 1;
		maxValue -= 1;
		snapshot.remove(sel);
		
		// Without flags this path fails here.
		if (flags == null)
			throw new ClassCastException();

	}

	/**
	 * Moves the selected color to the value for the given position, kept within the selection's bounds.
	 * @param x0 x position in the component
	 */
	private void adjustSelected(int x0) {
		
		double p = 1.0 * (x0 - barBounds.x) / barBounds.width;
		int[] flags = OptionsPanel.getCache();
		int loc = -100 + (int) (p*200);
		
		clamp: {
			if (loc < minValue) {
				loc = minValue;
				if (flags != null)
					break clamp;
			}
			
			if (loc > maxValue) {
				loc = maxValue;
			}
		}
		
		colorMap = (Hashtable) SettingsUtil.copy(snapshot);
		colorMap.put(String.valueOf(loc), selectedColor);
		setValues(colorMap);
		
		repaint();
		
	}
	
	/**
	 * Initialize the Map with default values.
	 */
	private void initDefaults() {
		
		defaults = new Hashtable();
		defaults.put(ColorRangeBar.stringTable[39], ColorRangeBar.stringTable[28]);
		defaults.put(ColorRangeBar.stringTable[8], 12.0);
		defaults.put(ColorRangeBar.stringTable[21], ColorRangeBar.stringTable[32]);
		defaults.put(ColorRangeBar.stringTable[34], Color.BLACK);
		defaults.put(ColorRangeBar.stringTable[22], ColorRangeBar.stringTable[25]);
		defaults.put(ColorRangeBar.stringTable[6], ColorRangeBar.stringTable[11]);
		defaults.put(ColorRangeBar.stringTable[14], 0.0);
		defaults.put(ColorRangeBar.stringTable[44], ColorRangeBar.stringTable[4]);
		defaults.put(ColorRangeBar.stringTable[1], ColorRangeBar.stringTable[9]);
		defaults.put(ColorRangeBar.stringTable[20], Color.WHITE);
		
	}
	
	static String findLabel(ColorRangeBar bar, Point pt) {
		return bar.labelAt(pt);
	}
	
	static void selectAt(ColorRangeBar bar, int num) {
		bar.selectMarker(num);
	}
	
	static void removeAt(ColorRangeBar bar, String clr) {
		bar.removeMarker(clr);
	}
	
	static void editAt(ColorRangeBar bar, String clr) {
		bar.editColor(clr);
	}
	
	static void moveAt(ColorRangeBar bar, int x0) {
		bar.moveMarker(x0);
	}
	
	static void adjustAt(ColorRangeBar bar, int x0) {
		bar.adjustSelected(x0);
	}
	
	static void updateCursorOf(ColorRangeBar bar) {
		bar.updateCursor();
	}
	
	static void updateTooltipOf(ColorRangeBar bar) {
		bar.updateTooltip();
	}
	
}
