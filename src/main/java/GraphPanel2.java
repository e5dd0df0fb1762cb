/*
 * Draws a two-part chart inside a Swing panel and lets the user pan, zoom and drag-select its
 * visible window. setData copies arrays from a Lattice, builds a rank order of the keys and loads
 * three groups of settings. paintComponent then calls updateRects and draws each layer in turn:
 * tick grids, dots, series labels, the right-hand curve, header text and the pointer line.
 * Vertical screen position maps the window viewMin..viewMax, horizontal position maps minY..maxY,
 * and the right strip maps minRight..maxRight. Pan, zoom and selection write new bounds into the
 * spectrum view's store and ask the owner to repaint, so viewMin and viewMax change only when
 * loadViewSettings runs again.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Every pixel conversion reads the rectangles built by updateRects, so those conversions need at
 * least one paint before they work; mouse helpers that run earlier either check for null or catch
 * the failure.
 */
public class GraphPanel2 extends JPanel {

//---------------------------------------------------------------------------
// Text table -- decoded once from packed, XOR-encoded parts

	private static final String[] TEXTS;

	static {
		// The table has room for 95 entries, and the rest of the class reads fixed indices into
		// it.
		String[] table = new String[95];
		int textCount = 0;
		String packed = "";
		int packedLength = packed.length();
		// The first entry of a part has a fixed length: 4 characters here and 9 in the second
		// part. Later entries each take their length from one character placed just before them.
		int chunkLength = 4;
		// Offset starts one before the first character because the loop moves it forward before
		// each read, which also steps over the length character in later rounds.
		int offset = -1;
		int salt = 2;
		boolean lastPart = false;
		// Nothing is decoded when the part is empty, since the loop only runs while packedLength
		// is above zero.
		while (packedLength > 0) {
			offset++;
			// Copies the entry's characters out so they can be changed in place before the String
			// is built.
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			// each character is XOR-ed with a seven-step key mixed with the part's salt
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 16;
					break;
				case 1:
					key = 30;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 111;
					break;
				case 4:
					key = 5;
					break;
				case 5:
					key = 123;
					break;
				default:
					key = 24;
					break;
				}
				// The mask depends only on the character's position within its entry (index modulo
				// 7) and on the part's salt, so each entry restarts at the same key.
				chars[index] = (char) (chars[index] ^ (salt ^ key));
				index++;
			} while (index < chars.length);
			// Interning lets these texts share storage with equal literals elsewhere in the
			// program.
			table[textCount++] = new String(chars).intern();
			// Moves the offset past the entry. If characters remain, the next character gives the
			// following entry's length.
			offset += chunkLength;
			if (offset < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			// A second part is read only once. After it runs out, the loop ends.
			if (lastPart) {
				break;
			}
			// Moves on to the second part, with its own first-entry length (9) and salt (32), and
			// starts again at offset -1.
			lastPart = true;
			packed = "";
			packedLength = packed.length();
			chunkLength = 9;
			offset = -1;
			salt = 32;
		}
		TEXTS = table;
	}

//---------------------------------------------------------------------------
// Links and caches

	MainDialog3 owner;
	/**
	 * Supplies model.deviation, which drawPoints adds to each sample position before mapping it to
	 * a pixel row.
	 */
	SignalSettings model;
	/**
	 * One value per sample. It sets each dot's horizontal position, and its length times step
	 * fixes maxRange in setData.
	 */
	double[] values;
	/**
	 * Distance in window units between neighbouring samples. Sample i sits at i * step, so it
	 * turns window bounds into sample indices and back.
	 */
	double step = 1.0 / 1000;
	/**
	 * Keys ranked by buildOrder. The resulting order decides which points drawHighlights marks.
	 */
	double[] keys;
	/**
	 * Paired coordinates for highlighted points: xs gives the horizontal value and ys the window
	 * position.
	 */
	double[] xs, ys;
	/**
	 * Number of ranked entries taken from the lattice. It also appears in the header text.
	 */
	int count = 0;
	/**
	 * Recomputed by drawHighlights on each paint and then shown by drawHeader in the same paint.
	 */
	int highlightCount = 0;
	/**
	 * Indices into xs and ys produced by MathUtil.orderOf. drawHighlights reads it from its end
	 * backwards.
	 */
	Integer[] order;

//---------------------------------------------------------------------------
// Layout metrics -- pixel margins around the chart

	int marginLeft = 10;
	/**
	 * updateRects replaces this on every paint with at least 30 pixels, scaled from the header
	 * height.
	 */
	int marginTop = 20;
	int marginBottom = 20;
	int marginRight = 10;

	/**
	 * Height of the title strips above the plot and above the right axis.
	 */
	int rowHeight = 40;
	/**
	 * Width of the left strip that holds the window ticks and their labels.
	 */
	int labelWidth = 40;
	/**
	 * Width of the label column beside the plot. It is used only when a right-hand series exists
	 * and the grid is on; otherwise updateRects uses 6 pixels.
	 */
	int extraWidth = 100;
	/**
	 * Width of the right axis strip when the spectrum view's showRight is set.
	 */
	int sideWidth = 100;

//---------------------------------------------------------------------------
// Screen rectangles -- populated by updateRects()

	Rectangle titleRect, yAxisRect, plotRect;
	/**
	 * Stay null while the right axis is hidden, so any code that touches them must check showRight
	 * first.
	 */
	Rectangle rightAxisRect, rightTitleRect;
	/**
	 * Built only when a right series exists and the grid is on. drawPointLabels checks the same
	 * two flags before using it.
	 */
	Rectangle extraRect;
    
//---------------------------------------------------------------------------
// Interaction state

	String hoverKind = null;
	/**
	 * Last pointer position. drawCursorLine uses it and draws nothing while it is null.
	 */
	Point mousePoint;
	/**
	 * True while a drag selection is in progress. tooltipAt then shows a fixed text for the whole
	 * panel.
	 */
	public boolean selecting = false;
	/**
	 * The other end of a drag range, in window units. showSelection and applySelection pair it
	 * with the value under the pointer.
	 */
	double dragAnchor;
	/**
	 * Outlined, transparent band that marks the dragged range. It stays hidden until showSelection
	 * positions it.
	 */
	JLabel selectionLabel = new JLabel();
	public boolean enabled = false;
	double pendingValue;
	int unusedCounter = 0;
	int unusedIndex = 0;

//---------------------------------------------------------------------------
// Viewport in user units -- current visible window of the primary axis

	double maxRange = 1.0;
	/**
	 * Top of the visible window. yPixel maps it to the top edge of the plot, so larger values
	 * appear lower on screen.
	 */
	double viewMin = 0.0;
	/**
	 * Bottom of the visible window. Together with viewMin it is refreshed from the store by
	 * loadViewSettings.
	 */
	double viewMax = 1.0;
	/**
	 * Spacing of the labelled window ticks. pan also moves by the configured step size, and
	 * setData rounds maxRange with it.
	 */
	double stepSize = 0.1;
    
//---------------------------------------------------------------------------
// Axis configuration -- loaded from the view settings and the stored settings table

	String xLabel = TEXTS[11];
	/**
	 * Decimal places for window tick labels.
	 */
	int decimals = 3;
	/**
	 * Horizontal value range of the plot and its tick spacing, either computed in loadAxisSettings
	 * or read from the spectrum view.
	 */
	double minY = 0, maxY = 1, tickStep = 0.1;
	String unit = TEXTS[39];
	/**
	 * When set, loadAxisSettings derives minY and maxY from the data instead of the stored range.
	 */
	boolean autoRange = false;
	int yDecimals = 0;
	/**
	 * Power of ten that horizontal tick values are divided by before formatting. drawYAxis also
	 * names it in the title text.
	 */
	int xExponent = 1;
	/**
	 * Values plotted against the right-hand strip, one per sample. Sample i is placed at window
	 * position i * step.
	 */
	double[] rawValues;
	double minRight = 0, maxRight = 0, rightTickStep = 0;
	/**
	 * Read from the range table in loadRangeSettings. It is forced to true when that table is
	 * null.
	 */
	boolean showRight = true;
	int rightDecimals = 0;
	/**
	 * Power of ten that right-axis values are divided by before formatting.
	 */
	int exponent = 3;
	/**
	 * Colour of the curve drawCurve traces through the right strip.
	 */
	Color lineColor = Color.BLACK;
    
//---------------------------------------------------------------------------
// Text renderers for titles, ticks and labels

	RotatedLabel titleLabel = new RotatedLabel();
	/**
	 * Also used by drawRightAxis, which resets its maxY before drawing its own ticks.
	 */
	RotatedLabel yAxisLabel = new RotatedLabel();
	RotatedLabel rightAxisLabel = new RotatedLabel();
	RotatedLabel rightTitleLabel = new RotatedLabel();
	RotatedLabel rightValueLabel = new RotatedLabel();
	RotatedLabel xAxisLabel = new RotatedLabel();
	RotatedLabel xTickLabels = new RotatedLabel();
	RotatedLabel lineLabel = new RotatedLabel();
	RotatedLabel hoverLabel = new RotatedLabel();
	RotatedLabel headerLabel = new RotatedLabel();
	RotatedLabel subHeaderLabel = new RotatedLabel();
	RotatedLabel pointLabel = new RotatedLabel();

	/**
	 * Any exception raised while wiring listeners and styles is swallowed, so the panel can exist
	 * with its setup only partly done.
	 */
	public GraphPanel2(MainDialog3 owner, SignalSettings model) {
	    this.owner = owner;
	    this.model = model;
	    try {
			initComponents();
	    } catch (Exception e) {}
	}
	
	private void initComponents()  {
	    initLabelStyles();
	    addMouseWheelListener(new WheelReverseListener(this));
	    addMouseListener(new PressHandler(this));
	    addMouseMotionListener(new DragHandler(this));
	    // A null layout means nothing moves selectionLabel except the explicit setBounds call in
	    // showSelection.
	    setLayout(null);
		// The band is only an outline: opaque is off, so the chart stays visible beneath it.
		selectionLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
	    selectionLabel.setOpaque(false);
	    selectionLabel.setVisible(false);
	    add(selectionLabel, null);
	    // Black line border whose title uses the theme's title font, aligned left.
	    setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), TEXTS[36], TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, Color.BLACK));
	}

//---------------------------------------------------------------------------
//Tooltips and cursor

	private String tooltipAt(Point pt) {
	    // A drag in progress takes priority over every region.
	    if (selecting) {
	        return TEXTS[32];
	    }
	    // Rectangles are null until the first paint, and rightTitleRect stays null while the right
	    // axis is hidden. The catch below turns those cases into no tooltip.
	    try {
	        String tooltip = "";
	        // Regions are checked in a fixed order (left strip, then title, then right title), and
	        // the first match wins.
	        if (yAxisRect.contains(pt)) {
	            return TEXTS[50];
	        }
	        if (titleRect.contains(pt)) {
	            return TEXTS[12];
	        }
	        // Outside all three regions tooltip is still empty, so the result is null and Swing
	        // shows no tooltip.
	        if (!rightTitleRect.contains(pt)) {
	            if (!tooltip.equals("")) {
	                return tooltip;
	            }
	            return null;
	        }
	    } catch (Exception e) {
	        // A null return removes the tooltip instead of showing stale text.
	        return null;
	    }
	    // Reached only when the pointer lies in the right-axis title strip.
	    return TEXTS[89];
	}

	/**
	 * Chooses the tooltip by checking hoverKind for three substrings in turn. A null hoverKind
	 * makes contains throw, and the catch leaves the tooltip empty.
	 */
	private void updateTooltip() {
	    int mode = MainMenuBar5.getModeValue();
	    setToolTipText("");
	    try {
			// When the mode value is 0, the first match returns at once. Otherwise later checks
			// can overwrite the text.
			if (hoverKind.contains(TEXTS[44])) {
	            setToolTipText(TEXTS[34]);
	            if (mode == 0) {
	                return;
	            }
	        }
	        if (hoverKind.contains(TEXTS[26])) {
	            setToolTipText(TEXTS[17]);
	            if (mode == 0) {
	                return;
	            }
	        }
	        // The last check always returns, whatever the mode.
	        if (hoverKind.contains(TEXTS[77])) {
	            setToolTipText(TEXTS[58]);
	            return;
	        }
	    } catch (Exception e) {
	        setToolTipText("");
	    }
	}

	/**
	 * Chooses the pointer shape from hoverKind. When the mode is nonzero, the first matching rule
	 * returns and keeps its cursor.
	 */
	private void updateCursor() {
	    int mode = MainMenuBar5.getMode();
	    // An empty or null hover kind means plain pointer.
	    if (hoverKind == null || hoverKind.equals("")) {
	    	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	        if (mode != 0) {
	            return;
	        }
	    }
	    // An exact match gives a crosshair, while the later rules test only for a substring.
	    if (hoverKind.equals(TEXTS[53])) {
	    	setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	        if (mode != 0) {
	            return;
	        }
	    }
	    if (hoverKind.contains(TEXTS[44]) ||
	        hoverKind.contains(TEXTS[26])) {
	    	setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	        if (mode != 0) {
	            return;
	        }
	    }
	    if (hoverKind.contains(TEXTS[77])) {
	    	setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	        if (mode != 0) {
	            return;
	        }
	    }
	    // Fallback for any hover kind that matched no rule above.
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

//---------------------------------------------------------------------------
//Loading data

    public void setData(Lattice spectrum) {
        // Links to the lattice's arrays rather than copying them, so later changes to those arrays
        // show on the next paint.
        count = spectrum.order;
        ys = spectrum.spanT;
        xs = spectrum.spanS;
        keys = spectrum.spanU;
        rawValues = spectrum.lowerBand;
        // Must run after count and keys are set, because it copies the first count keys.
        buildOrder();
        // values and step must be set before the settings loaders run, because loadAxisSettings
        // reads values and maxRange below needs both.
        values = spectrum.envelope;
        step = spectrum.getResult();
        loadViewSettings();
        loadAxisSettings();
        loadRangeSettings();
        // maxRange covers every sample and at least the largest ys entry. For example, 1200
        // samples at step 0.001 give 1.2, a largest ys of 1.35 raises it to 1.35, and the result
        // is then passed to MathUtil.ceilTo with the step size.
        maxRange = values.length * step;
        double hi = MathUtil.maxOf(ys);
        maxRange = Math.max(maxRange, hi);
        stepSize = AppConfig.deviceList.spectrumView.getStepSize();
        maxRange = MathUtil.ceilTo(maxRange, stepSize);
    }
    
    /**
     * When the mode is nonzero, boxes each of the first count keys into tmp, stores
     * MathUtil.orderOf(tmp) in order, and returns.
     */
    private void buildOrder() {
        int mode = MainMenuBar5.getMode();
        Double[] tmp = new Double[count];
        int i = 0;
        // The flag switches the loop between its bounds test and its copy step, so the two run in
        // turn.
        boolean check = mode != 0;
        while (true) {
            if (check) {
                if (i < count) {
                    check = false;
                    continue;
                }
                // Runs once the index reaches count, after every key has been copied.
                order = MathUtil.orderOf(tmp);
                if (mode != 0) {
                    return;
                }
            } else {
                tmp[i] = keys[i];
            }
            i++;
            check = true;
        }
    }

//---------------------------------------------------------------------------
//Loading settings

	public void loadViewSettings() {
		// The store value wins when present. Otherwise the spectrum view's own bounds apply. pan
		// and zoom write these same two keys.
		viewMin = SettingsUtil.getDouble(AppConfig.deviceList.spectrumView.store, TEXTS[40], AppConfig.deviceList.spectrumView.getViewMin());
		viewMax = SettingsUtil.getDouble(AppConfig.deviceList.spectrumView.store, TEXTS[1], AppConfig.deviceList.spectrumView.getViewMax());
		stepSize = AppConfig.deviceList.spectrumView.getStepSize();
		xLabel = AppConfig.deviceList.spectrumView.getXLabel();
		decimals = AppConfig.deviceList.spectrumView.getDecimals();
	}
	
	public void loadAxisSettings() {
	    // Reads the auto-range flag and exponent before either branch, because both the label
	    // decimals and the title depend on them.
	    autoRange = AppConfig.deviceList.spectrumView.isAutoRange();
	    xExponent = AppConfig.deviceList.spectrumView.getExponent();
	    int mode = MainMenuBar5.getModeValue();
	    // The unit label also decides, in drawYAxis, whether tick values are shown as absolute
	    // values.
	    unit = AppConfig.listener.getUnit(TEXTS[84]);
	    // Auto range needs both values and xs, so it is skipped before data arrives and the stored
	    // range is used.
	    if (autoRange && values != null && xs != null) {
	        // The range covers both the dots and the highlighted points, so neither falls outside
	        // the plot.
	        double lo = Math.min(MathUtil.minOf(values), MathUtil.minOf(xs));
	        double hi = Math.max(MathUtil.maxOf(values), MathUtil.maxOf(xs));
	        minY = lo;
	        maxY = hi;
	        double span = Math.abs(maxY - minY);
	        // Asks for a spacing that gives about ten divisions over the span, then widens both
	        // ends out to that spacing.
	        tickStep = PathGeometry.pickTickInterval(span, 10);
	        minY = MathUtil.floorTo(minY, tickStep);
	        maxY = MathUtil.ceilTo(maxY, tickStep);
	        // Decimal places come from the tick spacing after dividing by 10^xExponent, so the
	        // labels can tell neighbouring ticks apart.
	        yDecimals = MathUtil.decimalDigits(1 + tickStep / Math.pow(10, xExponent));
	        minY = MathUtil.roundTo(minY, yDecimals);
	        maxY = MathUtil.roundTo(maxY, yDecimals);
	        // Writes the computed range back to the spectrum view, so later reads and other views
	        // see the same numbers.
	        AppConfig.deviceList.spectrumView.setMin(minY);
	        AppConfig.deviceList.spectrumView.setMax(maxY);
	        AppConfig.deviceList.spectrumView.setStep(tickStep);
	        AppConfig.deviceList.spectrumView.setDigits(yDecimals);
	        if (mode == 0) {
	            return;
	        }
	    }
	    // Without auto range, or when the mode is nonzero, the range comes from the spectrum
	    // view's getters.
	    minY = AppConfig.deviceList.spectrumView.getMinRange();
	    maxY = AppConfig.deviceList.spectrumView.getMaxRange();
	    tickStep = AppConfig.deviceList.spectrumView.getTickStep();
	    yDecimals = AppConfig.deviceList.spectrumView.getYDecimals();
	}

	public void loadRangeSettings() {
	    // Falls back to an empty table, so the reads below still get their defaults when nothing
	    // is stored.
	    Hashtable table = SettingsUtil.getTable(AppConfig.listener.settings, TEXTS[79], new Hashtable());
	    int mode = MainMenuBar5.getMode();
	    // Keeps the current flag as the default, so a missing entry leaves showRight unchanged.
	    showRight = SettingsUtil.getBoolean(table, TEXTS[13], showRight);
	    if (table == null) {
	        showRight = true;
	    }
	    lineColor = SettingsUtil.getColor(table, TEXTS[83], Color.BLACK);
	    exponent = SettingsUtil.getInteger(table, TEXTS[61], exponent);
	    // Derives the right-axis range from rawValues with about five divisions, using the same
	    // floor, ceil and round steps as the main axis.
	    if (showRight && rawValues != null) {
	    	minRight = MathUtil.minOf(rawValues);
	    	maxRight = MathUtil.maxOf(rawValues);
	    	double span = Math.abs(maxRight - minRight);
	    	rightTickStep = PathGeometry.pickTickInterval(span, 5);
	    	minRight = MathUtil.floorTo(minRight, rightTickStep);
	    	maxRight = MathUtil.ceilTo(maxRight, rightTickStep);
	    	rightDecimals = MathUtil.decimalDigits(1.0 + rightTickStep / Math.pow(10, exponent));
	    	minRight = MathUtil.roundTo(minRight, rightDecimals);
	    	maxRight = MathUtil.roundTo(maxRight, rightDecimals);
	    	// Writes the computed range and flags back into the table so they persist with the
	    	// listener's settings.
	    	table.put(TEXTS[86], minRight);
	    	table.put(TEXTS[65], maxRight);
	    	table.put(TEXTS[51], rightTickStep);
	    	table.put(TEXTS[52], rightDecimals);
	    	table.put(TEXTS[18], showRight);
	    	table.put(TEXTS[69], exponent);
	        // Creates the settings table on first use so the put below cannot hit a null table.
	        if (AppConfig.listener.settings ==  null) {
	        	AppConfig.listener.settings = new Hashtable();
	        }
	        AppConfig.listener.settings.put(TEXTS[84], table);
	        if (mode != 0) {
	            return;
	        }
	    }
	    // Without a computed range (no rawValues or right axis off), stored values are used,
	    // defaulting to 5000 to 10000 in steps of 1000 with 0 decimals.
	    minRight = SettingsUtil.getDouble(table, TEXTS[73], 5000.0);
	    maxRight = SettingsUtil.getDouble(table, TEXTS[19], 10000.0);
	    rightTickStep = SettingsUtil.getDouble(table, TEXTS[0], 1000.0);
	    rightDecimals = SettingsUtil.getInteger(table, TEXTS[54], 0);
	}
	
	//---------------------------------------------------------------------------
	//Computing layout

	    private void updateRects() {
	        // Clearing every rectangle first means a region left out in this layout reads as null
	        // instead of keeping its old bounds.
	        titleRect = null;
	        yAxisRect = null;
	        plotRect = null;
	        extraRect = null;
	        rightAxisRect = null;
	        rightTitleRect = null;
	        // The top margin is a tenth of the header height, but never below 30 pixels.
	        marginTop = AppConfig.listener.headerHeight / 10;
	        marginTop = Math.max(30, marginTop);
	        int stepTop = marginTop + AppConfig.listener.headerHeight;
	        // Shadows the field: the full label column is used only when a right series exists and
	        // the grid is on, and a 6-pixel gap otherwise.
	        int extraWidth = 6;
	        if (AppConfig.deviceList.hasRightSeries() && AppConfig.showGrid) {
	            extraWidth = this.extraWidth;
	        }
	        int rightAxisWidth = 0;
	        if (AppConfig.deviceList.spectrumView.showRight) {
	            rightAxisWidth = sideWidth;
	        }
	        Dimension size = getSize();
	        // Example: an 800 by 600 panel with header height 100, right axis shown and no label
	        // column gives marginTop 30, plotWidth 800-10-10-40-100-6 = 634, plotHeight
	        // 600-30-100-20 = 450, plotX 50.
	        int plotWidth = size.width - marginLeft - marginRight - labelWidth - rightAxisWidth - extraWidth;
	        int plotHeight = size.height - marginTop - AppConfig.listener.headerHeight - marginBottom;
	        int plotX = marginLeft + labelWidth;
	    	// The title strip sits directly above the plot, rowHeight tall and as wide as the
	    	// plot.
	    	titleRect = new Rectangle(plotX, stepTop - rowHeight, plotWidth, rowHeight);
	    	yAxisRect = new Rectangle(marginLeft, stepTop, labelWidth, plotHeight);
	        plotRect = new Rectangle(plotX, stepTop, plotWidth, plotHeight);
	        if (AppConfig.deviceList.spectrumView.showRight) {
	        	// The right axis starts after the plot and the label gap. In the example above
	        	// that is 50+634+6 = 690.
	        	rightAxisRect = new Rectangle(plotRect.x + plotRect.width + extraWidth, stepTop, rightAxisWidth, plotHeight);
	        	rightTitleRect = new Rectangle(rightAxisRect.x, rightAxisRect.y - rowHeight, rightAxisRect.width, rowHeight);
	        }
	        if (AppConfig.deviceList.hasRightSeries() && AppConfig.showGrid) {
	        	// The label column fills the gap between the plot's right edge and the right axis.
	        	extraRect = new Rectangle(plotX + plotWidth, stepTop, extraWidth, plotHeight);
	        }
	    }
	    
	    //---------------------------------------------------------------------------
	//Rendering

	    @Override
	    public void paintComponent(Graphics g) {
	        // Lets the JPanel paint its background and border first, then rebuilds the layout so
	        // every draw step below uses the current size.
	        paintBackground(g);
	        updateRects();
	        Graphics2D canvas = (Graphics2D) g;
	        // Each layer has its own try, so one failing layer, such as a null rectangle, leaves
	        // the rest drawn.
	        try {
		        canvas.setStroke(new BasicStroke(1));
		    	canvas.setPaint(Color.WHITE);
		    	// White fills go first so grids, dots and curves are drawn on top.
		    	canvas.fill(plotRect);
		    	if (AppConfig.deviceList.spectrumView.showRight) {
		    		canvas.fill(rightAxisRect);
		    	}
	        } catch(Exception e) {}
	        try {
	        	drawYAxis(canvas);
	        } catch (Exception e) {}
	        try {
	        	drawXAxis(canvas);
	        } catch(Exception e) {}
	        try {
	        	drawRightAxis(canvas);
	        } catch(Exception e) {}
	        try {
	        	// Dots and highlights are drawn before drawHeader, so the header shows the
	        	// highlightCount set during this paint.
	        	drawSeries(canvas);
	        } catch(Exception e) {}
	        try {
	        	drawPointLabels(canvas);
	        } catch(Exception e) {}
	        try {
	        	drawCurve(canvas);
	        } catch(Exception e) {}
	        try {
	        	drawHeader(canvas);
	        } catch(Exception e) {}
	        try {
	        	drawCursorLine(canvas);
	        } catch(Exception e) {}
	        try {
		        // The thick border goes last so no grid line or curve overdraws the plot's frame.
		        canvas.setStroke(new BasicStroke(2));
		    	canvas.setPaint(Color.BLACK);
		    	canvas.draw(plotRect);
	        } catch(Exception e) {}
	    }
	        
	    /**
	     * Kept apart from paintComponent so the JPanel's own painting runs once, before any chart
	     * layer.
	     */
	    protected void paintBackground(Graphics g) {
	       super.paintComponent(g);
	    }
	         
	    private void drawHeader(Graphics2D canvas) {
	        // The first header line appears only when the device list has tick labels. It shows
	        // their count and the source name.
	        if ((AppConfig.deviceList.tickLabels) != null) {
	        	String line1 = String.valueOf(AppConfig.deviceList.tickLabels.size()) + TEXTS[23] + TEXTS[2] + AppConfig.deviceList.sourceName;
	            hoverLabel.maxY = marginTop / 2;
	            hoverLabel.maxX = plotRect.width;
	            Point point = new Point(plotRect.x + plotRect.width / 2, marginTop - 2);
	            hoverLabel.draw(line1, point, canvas, false);
	        }
	        // Decimal places are taken from the hint itself, so the value keeps its own precision
	        // in the header.
	        int valueDigits = MathUtil.decimalDigits(AppConfig.deviceList.spectrumView.valueHint);
	        String line = String.valueOf(count) + TEXTS[72] + SettingsUtil.formatValue(AppConfig.deviceList.spectrumView.valueHint, valueDigits);
	        headerLabel.maxY = marginTop / 2;
	        headerLabel.maxX = plotRect.width;
	        Point point = new Point(plotRect.x + plotRect.width / 2, marginTop);
	        headerLabel.draw(line, point, canvas, false);
	        // The ratio is shown as a whole percentage. For example, 0.05 becomes 5.
	        String ratio = String.valueOf((int) (100 * AppConfig.deviceList.spectrumView.ratio));
	        String line2 = TEXTS[76] + ratio + TEXTS[48] + highlightCount + TEXTS[62];
	        Rectangle rect = headerLabel.bounds;
	        // The third line is placed one pixel below the bounds that headerLabel recorded when
	        // it drew the second line.
	        int step = rect.y + rect.height + 1;
	        subHeaderLabel.maxY = marginTop / 2;
	        headerLabel.maxX = plotRect.width;
	        Point point2 = new Point(plotRect.x + plotRect.width / 2, step + 1);
	        subHeaderLabel.draw(line2, point2, canvas, false);
	    }
	    
	    public void drawCursorLine(Graphics2D canvas) {
	        // Nothing is drawn before the first layout or before the pointer has entered.
	        if (plotRect == null) {
	            return;
	        }
	        if (mousePoint == null) {
	            return;
	        }
	        int mouseY = mousePoint.y;
	        // Only a pointer strictly inside the plot's vertical span gets a line. The edges
	        // themselves are excluded.
	        if (mouseY <= plotRect.y || mouseY >= plotRect.y + plotRect.height) {
	        	return;
	        }
	        int plotWidth = plotRect.width;
	        canvas.setPaint(Color.BLACK);
	        // Dashed horizontal guide across the plot at the pointer's height.
	        canvas.setStroke(PathGeometry.dashedStroke(1, 2));
	        canvas.drawLine(plotRect.x, mouseY, plotRect.x + plotWidth, mouseY);
	        if (AppConfig.deviceList.spectrumView.showRight) {
	            canvas.drawLine(rightAxisRect.x, mouseY, rightAxisRect.x + plotWidth, mouseY);
	        }
	        canvas.setStroke(new BasicStroke(1.0f));
	        // A 12-pixel solid tick centred in the left strip marks the same height.
	        canvas.drawLine(yAxisRect.x + yAxisRect.width / 2 - 6, mouseY, yAxisRect.x + yAxisRect.width / 2 + 6, mouseY);
	    }

	    /**
	     * Draws the title over the plot, then a short tick, a label and a full-height vertical
	     * grid line at each tickStep multiple across minY..maxY.
	     */
	    private void drawYAxis(Graphics2D canvas) {
	        canvas.setStroke(new BasicStroke(1));
	        canvas.setColor(Color.BLACK);
	        titleLabel.color = Color.BLACK;
			int mode = MainMenuBar5.getModeValue();
			int tickCount = 4;
	        titleLabel.maxY = titleRect.height;
	        titleLabel.maxX = plotRect.width;
	        String exponentStr = "";
	        // The labelled block lets the first rule stop the title exponent from being
	        // overwritten when the mode value is 0.
	        exponentPart: {
	            if (xExponent == 1) {
	    		    exponentStr = TEXTS[90];
	    		    if (mode == 0) {
	                    break exponentPart;
	                }
	            }
	            if (xExponent != 0) {
	        	    exponentStr = TEXTS[85] + String.valueOf(xExponent);
	            }
	        }
	    	String line = TEXTS[5] + unit + "";
	        if (!exponentStr.equals("")) {
	            line = TEXTS[5] + exponentStr + " " + unit + "";
	        }
	        Point point = new Point(titleRect.x + titleRect.width / 2, titleRect.y - 1);
	        // The title is centred over the plot, just above the title strip.
	        titleLabel.draw(TEXTS[55] + line, point, canvas, false);
	        yAxisLabel.maxY = titleRect.height / 2;
	        // Ticks start at the first tickStep multiple at or above minY.
	        double a = MathUtil.ceilTo(minY, tickStep);
	        canvas.setPaint(Color.LIGHT_GRAY);
	        canvas.setStroke(new BasicStroke(1));
	        int count = 0;
	        Point pt = new Point();
	        boolean check = mode == 0;
	        while (true) {
	            if (check) {
	                // Caps the count at 500 lines. For example, minY 0, maxY 1 and tickStep 0.1
	                // give 11 lines at 0, 0.1 through 1.0.
	                if (a <= maxY && count < 500) {
	                    check = false;
	                    continue;
	                }
	            } else {
	                String toShow;
	                if (unit.equals(TEXTS[49])) {
	            	    // For this unit, the label shows the absolute value when the mode value is
	            	    // 0 and the signed value otherwise.
	            	    toShow = SettingsUtil.formatValue(MathUtil.absValue(a) / Math.pow(10, xExponent), yDecimals);
	                    if (mode != 0) {
	                        toShow = SettingsUtil.formatValue(a / Math.pow(10, xExponent), yDecimals);
	                    }
	                } else {
	            	    toShow = SettingsUtil.formatValue(a / Math.pow(10, xExponent), yDecimals);
	                }
	                int px = xPixel(a);
	                // xPixel never returns more than the plot's right edge, which equals the title
	                // strip's right edge, so this test lets every tick through.
	                if (px <= titleRect.x + titleRect.width || mode != 0) {
	                    pt.setLocation(px, plotRect.y - tickCount - 1);
	                    canvas.drawLine(px, plotRect.y, px, plotRect.y - tickCount);
	                    yAxisLabel.draw(toShow, pt, canvas, false);
	                    canvas.drawLine(px, plotRect.y, px, plotRect.y + plotRect.height);
	                    a += tickStep;
	                    count++;
	                    check = true;
	                    continue;
	                }
	            }
	            break;
	        }
	        canvas.setPaint(Color.BLACK);
	    }
	    
	    /**
	     * Draws the left strip: its rotated caption, minor ticks every fifth of stepSize, and
	     * labelled ticks every stepSize with optional horizontal grid lines, all within
	     * viewMin..viewMax.
	     */
	    private void drawXAxis(Graphics2D canvas) {
	        canvas.setStroke(new BasicStroke(1));
	        int mode = MainMenuBar5.getModeValue();
	        canvas.setColor(Color.BLACK);
	        xAxisLabel.color = Color.BLACK;
			int tickCount = 4;
			int tickCount2 = 4;
	        // The caption is limited to half the strip's width and drawn at its vertical middle.
	        xAxisLabel.maxY = yAxisRect.width / 2;
	        Point point = new Point(yAxisRect.x + 1, yAxisRect.y + yAxisRect.height / 2);
	        String xAxisText = TEXTS[75] + xLabel + "";
        	xAxisLabel.draw(xAxisText, point, canvas, false);
	        // All ticks hang from the right edge of the left strip, where the plot begins.
	        int startX = yAxisRect.x + yAxisRect.width;
	        double step5 = stepSize / 5;
	        double a = MathUtil.ceilTo(viewMin, step5);
	        int count = 0;
	        int xValueScale;
	        boolean check = mode == 0;
	        // minor ticks every fifth of a step
	        while (true) {
	            if (check) {
	                // Minor ticks stop before viewMax, at most 100 of them, and the loop then
	                // leaves xValueScale at 1.
	                if (a < viewMax) {
	                    xValueScale = count;
	                    if (mode != 0) {
	                        break;
	                    }
	                    if (count < 100) {
	                        check = false;
	                        continue;
	                    }
	                }
	            } else {
	                // Rounding to four places before each step stops floating error from building
	                // up. For example, steps of 0.02 stay on 0.02 multiples instead of drifting.
	                double rounded = MathUtil.roundTo(a, 4);
	                int py = yPixel(rounded);
	                if (py <= yAxisRect.y + yAxisRect.height || mode != 0) {
	                    canvas.drawLine(startX, py, startX + tickCount2, py);
	                    a = rounded + step5;
	                    count++;
	                    check = true;
	                    continue;
	                }
	            }
	            xValueScale = 1;
	            break;
	        }
		    // This x label multiplies tick labels by 1000 instead of showing raw window values.
		    if (xLabel.equals(TEXTS[27])) {
		        xValueScale = 1000;
		    }
		    xTickLabels.maxX = yAxisRect.width / 2;
		    double a2 = MathUtil.ceilTo(viewMin, stepSize);
		    canvas.setPaint(Color.LIGHT_GRAY);
		    canvas.setStroke(new BasicStroke(1));
		    count = 0;
		    Point point2 = new Point();
		    int lastY;
		    check = mode == 0;
		    while (true) {
		        if (check) {
		            // Labelled ticks include viewMax itself and stop after 500.
		            if (a2 <= viewMax) {
		                lastY = count;
		                if (mode != 0) {
		                    break;
		                }
		                if (count < 500) {
		                    check = false;
		                    continue;
		                }
		            }
		        } else {
			        String line5 = SettingsUtil.formatValue(a2 * xValueScale, decimals);
			        int py = yPixel(a2);
			        if (py <= yAxisRect.y + yAxisRect.height || mode != 0) {
			            point2.setLocation(startX - tickCount - 1, py);
			            canvas.drawLine(point2.x + 1, py, startX, py);
			            xTickLabels.draw(line5, point2, canvas, false);
			            // Grid lines follow the spectrum view's grid switch and also cross the
			            // right strip when it is shown.
			            if (AppConfig.deviceList.spectrumView.isGridOn()) {
			        	    canvas.drawLine(plotRect.x, py, plotRect.x + plotRect.width, py);
			                if (AppConfig.deviceList.spectrumView.showRight) {
			            	    canvas.drawLine(rightAxisRect.x, py, rightAxisRect.x + rightAxisRect.width, py);
			                }
			            }
			    	    a2 += stepSize;
			            count++;
			            check = true;
			            continue;
			        }
		        }
		        // After the loop, viewMax always gets one more label at the plot's bottom edge.
		        lastY = yPixel(viewMax);
		        break;
		    }
		    String line5 = SettingsUtil.formatValue(viewMax * xValueScale, decimals);
		    xTickLabels.draw(line5, new Point(startX - tickCount - 1, lastY), canvas, false);
	        canvas.setPaint(Color.BLACK);
	    }

	    /**
	     * Draws the right strip's two title lines, a vertical grid line at each rightTickStep from
	     * minRight to maxRight, and the range bounds at its top corners.
	     */
	    private void drawRightAxis(Graphics2D canvas) {
	    	int mode = MainMenuBar5.getMode();
	        // The strip exists only while showRight is set and there is data for it, so both
	        // checks guard every use of rightAxisRect below.
	        if (!AppConfig.deviceList.spectrumView.showRight) {
	            return;
	        }
	        if (rawValues == null) {
	            return;
	        }
	        canvas.setStroke(new BasicStroke(1));
	        canvas.setColor(Color.BLACK);
	        rightAxisLabel.color = Color.BLACK;
			int tickCount = 4;
	        rightAxisLabel.maxY = titleRect.height;
	        String exponentStr = "";
	        exponentPart: {
	            if (exponent == 1) {
	        	    exponentStr = TEXTS[41];
	                if (mode != 0) {
	                    break exponentPart;
	                }
	            }
	            if (exponent != 0) {
	        	    exponentStr = TEXTS[78] + String.valueOf(exponent);
	            }
	        }
	        String line = TEXTS[21] + unit + "";
	        if (!exponentStr.equals("")) {
	            line = TEXTS[5] + exponentStr + " " + unit + "";
	        }
	        Point pt = new Point(rightAxisRect.x + rightAxisRect.width / 2, titleRect.y - 1);
	        String rightAxisText = TEXTS[87];
	        rightAxisLabel.maxX = rightAxisRect.width;
	        rightAxisLabel.draw(rightAxisText, pt, canvas, false);
        	rightAxisLabel.draw(line, new Point(pt.x, pt.y + 16), canvas, false);
	        yAxisLabel.maxY = titleRect.height / 2;
	        double a = minRight;
	        canvas.setPaint(Color.LIGHT_GRAY);
	        canvas.setStroke(new BasicStroke(1));
	        int count = 0;
	        Point pt5 = new Point();
	        // Unlike drawYAxis, ticks start exactly at minRight, which loadRangeSettings already
	        // aligned to the tick spacing when it computed the range.
	        boolean check = mode != 0;
	        while (true) {
	            if (check) {
	                // At most 500 grid lines are drawn, one per rightTickStep up to maxRight.
	                if (a <= maxRight && count < 500) {
	                    check = false;
	                    continue;
	                }
	            } else {
	    	        int px = rightPixel(a);
		            if (px <= rightAxisRect.x + rightAxisRect.width || mode == 0) {
		                pt5.setLocation(px, rightAxisRect.y - tickCount - 1);
		                canvas.drawLine(px, rightAxisRect.y, px, rightAxisRect.y - tickCount);
		                canvas.drawLine(px, rightAxisRect.y, px, rightAxisRect.y + rightAxisRect.height);
		                a += rightTickStep;
		                count++;
		                check = true;
		                continue;
		            }
	            }
	            break;
	        }
		    rightAxisText = "";
	        String rightAxisText2 = "";
	        Point pt6 = new Point(rightAxisRect.x, rightAxisRect.y - 1);
	        Point pt6b = new Point(rightAxisRect.x + rightAxisRect.width, rightAxisRect.y - 1);
	        // For this unit, the corner labels show absolute values when the mode is nonzero and
	        // signed values when it is 0.
	        if (unit.equals(TEXTS[81])) {
	        	rightAxisText = SettingsUtil.formatValue(MathUtil.absValue(minRight) / Math.pow(10, exponent), rightDecimals);
	        	rightAxisText2 = SettingsUtil.formatValue(MathUtil.absValue(maxRight) / Math.pow(10, exponent), rightDecimals);
	            if (mode == 0) {
	            	rightAxisText = SettingsUtil.formatValue(minRight / Math.pow(10, exponent), rightDecimals);
	            	rightAxisText2 = SettingsUtil.formatValue(maxRight / Math.pow(10, exponent), rightDecimals);
	            }
	        } else {
	        	rightAxisText = SettingsUtil.formatValue(minRight / Math.pow(10, exponent), rightDecimals);
	        	rightAxisText2 = SettingsUtil.formatValue(maxRight / Math.pow(10, exponent), rightDecimals);
	        }
			// The font style pair depends on this panel's own showRight flag as well as on the
			// mode.
			if (showRight) {
	        	rightTitleLabel.fontStyle = TEXTS[22];
	        	rightValueLabel.fontStyle = TEXTS[38];
	            if (mode != 0) {
	            	rightTitleLabel.draw(rightAxisText, pt6, canvas, false);
	            	rightValueLabel.draw(rightAxisText2, pt6b, canvas, false);
	            	canvas.setPaint(Color.BLACK);
	            	return;
	            }
	        }
	        rightTitleLabel.fontStyle = TEXTS[30];
	        rightValueLabel.fontStyle = TEXTS[24];
        	rightTitleLabel.draw(rightAxisText, pt6, canvas, false);
        	rightValueLabel.draw(rightAxisText2, pt6b, canvas, false);
	        canvas.setPaint(Color.BLACK);
	    }
	    
	    /**
	     * Each of the two layers has its own try, so highlights failing does not stop the plain
	     * dots.
	     */
	    private void drawSeries(Graphics2D canvas) {
	        try {
		        drawHighlights(canvas);
	        } catch(Exception e) {}
	        try {
		    	drawPoints(canvas);
	        } catch(Exception e) {}
	    }

	    private void drawPoints(Graphics2D canvas) {
	        int mode = MainMenuBar5.getModeValue();
	        if (values == null) {
	            return;
	        }
	        canvas.setStroke(new BasicStroke(1));
	        canvas.setColor(AppConfig.deviceList.spectrumView.getPointColor());
			int diam = 4;
	        // Turns the window bounds into sample indices and clamps them to the array. For
	        // example, step 0.001 with window 0.25..0.5 covers indices 250 to 500.
	        int startIndex = (int) (viewMin / step);
	        if (startIndex < 0) {
	            startIndex = 0;
	        }
	        int endIndex = (int) (viewMax / step);
	        if (endIndex >= values.length) {
	            endIndex = values.length - 1;
	        }
	        int pixelLimit = 0;
	        int radius = 0;
	        int i = startIndex;
	        boolean check = mode == 0;
	        while (true) {
	            if (check) {
	                if (i <= endIndex) {
	                    check = false;
	                    continue;
	                }
	            } else if (i < rawValues.length || mode != 0) {
	                int px = xPixel(values[i]);
	                // Each dot is placed across by its value and down by its sample position plus
	                // the model's deviation.
	                int py = yPixel(i * step + model.deviation);
	                canvas.fillOval(px - diam / 2, py - diam / 2, diam, diam);
	                i++;
	                check = true;
	                continue;
	            }
	            if (mode == 0) {
	                return;
	            }
	            i++;
	            check = true;
	        }
	    }

	    private void drawHighlights(Graphics2D canvas) {
	        int mode = MainMenuBar5.getModeValue();
	        if (xs == null || (ys) == null) {
	            return;
	        }
	        canvas.setStroke(new BasicStroke(1));
	        canvas.setColor(AppConfig.deviceList.spectrumView.getHighlightColor());
			int diam = 4;
	        int radius = 0;
	        int value = 0;
	        // The number of marked points is a truncated share of count. For example, count 200 at
	        // ratio 0.05 gives 10.
	        highlightCount = (int) (count * AppConfig.deviceList.spectrumView.ratio);
	        int i = 0;
	        boolean check = mode == 0;
	        // walks the order from its end, one more than highlightCount entries
	        while (true) {
	            if (check) {
	                if (i <= highlightCount) {
	                    check = false;
	                    continue;
	                }
	                if (mode == 0) {
	                    return;
	                }
	            } else {
	                // Reading from the end of order picks the entries that orderOf placed last.
	                value = order[order.length - 1 - i];
	            }
	            // Points whose ys position falls outside the visible window are skipped but still
	            // counted.
	            if (ys[value] >= viewMin && ys[value] <= viewMax) {
	                int px = xPixel(xs[value]);
	                int py = yPixel(ys[value]);
	                canvas.fillOval(px - diam / 2, py - diam / 2, diam, diam);
	            }
	            i++;
	            check = true;
	        }
	    }
	    
	    /**
	     * Labels each visible series at the height of its computed value, in the column between
	     * the plot and the right axis.
	     */
	    private void drawPointLabels(Graphics2D canvas) {
	        int mode = MainMenuBar5.getModeValue();
	        // These are the same two conditions under which updateRects builds extraRect.
	        if (!AppConfig.deviceList.hasRightSeries() || !AppConfig.showGrid) {
	            return;
	        }
	        DataSeries object = null;
			double value = 0;
			int i = 0;
			while (true) {
	            if (i >= AppConfig.deviceList.seriesList.size()) {
	                if (mode == 0) {
	                    return;
	                }
	            } else {
	                object = (DataSeries) AppConfig.deviceList.seriesList.get(i);
	            }
	            if (object.visible) {
	                // The value comes from the owner's calculator solver, using the device list's
	                // decimals hint.
	                value = object.valueOf(owner.calculator.solver, AppConfig.deviceList.decimalsHint);
	                if (value >= viewMin && value <= viewMax) {
	                    int py = yPixel(value);
	                    Point pt = new Point(extraRect.x + 4, py);
	    		        pointLabel.color = object.getColor();
	    		        pointLabel.fontSize = object.getSize();
	    		        pointLabel.maxX = extraRect.width - 4;
	                    pointLabel.draw(object.label, pt, canvas, false);
	                    // When the first label did not draw (drawn is false), the series' display
	                    // label is tried at the same point.
	                    if (!pointLabel.drawn) {
	            	        pointLabel.draw(object.getDisplayLabel(), pt, canvas, false);
	                    }
	    	            canvas.setPaint(object.getColor());
	                    // In strict mode a gray guide line runs from the label's height across the
	                    // plot.
	                    if (AppConfig.strict) {
	            	        canvas.setPaint(Color.GRAY);
	                        canvas.drawLine(plotRect.x, py, plotRect.x + plotRect.width + 2, py);
	                    }
		                canvas.setPaint(Color.BLACK);
	                }
	            }
	            i++;
	        }
	    }

	    /**
	     * Traces one path through the right strip, from rawValues at each sample whose window
	     * position lies in viewMin..viewMax, then outlines the strip.
	     */
	    private void drawCurve(Graphics2D canvas) {
	        int mode = MainMenuBar5.getMode();
	        if (!AppConfig.deviceList.spectrumView.showRight) {
	            return;
	        }
	        if (rawValues == null) {
	            return;
	        }
	        GeneralPath path = new GeneralPath();
			double value = 0;
	        boolean ventureFlag = false;
			double start =  rawValues[0];
	        int index = 0;
	        boolean check = mode != 0;
	        while (true) {
	            boolean pastEnd;
	            if (check) {
	                if (index < rawValues.length) {
	                    check = false;
	                    continue;
	                }
	                pastEnd = true;
	            } else {
	                value = index * step;
	                // Samples are in window order, so the first one past viewMax ends the trace.
	                pastEnd = value > viewMax;
	            }
	            // When the mode is nonzero, this step strokes the path, provided at least one
	            // point was added, and then frames the right axis.
	            if (pastEnd && mode != 0) {
	                if (ventureFlag) {
	                    canvas.setColor(lineColor);
	                    canvas.draw(path);
	                }
	                canvas.setPaint(Color.BLACK);
	                canvas.draw(rightAxisRect);
	                return;
	            }
	            if (value >= viewMin) {
				    if (unit.startsWith("")) {
					    MathUtil.absValue(rawValues[index]);
				    }
	                // The first point in the window starts the path with moveTo. Later points
	                // extend it with lineTo.
	                if (!ventureFlag) {
	                    path.moveTo(rightPixel(rawValues[index]), yPixel(value));
	                    ventureFlag = true;
		                if (mode == 0) {
		                    path.lineTo(rightPixel(rawValues[index]), yPixel(value));
		                }
	                } else {
	                    path.lineTo(rightPixel(rawValues[index]), yPixel(value));
	                }
	            }
	            index++;
	            check = true;
	        }
	    }
	    
	//---------------------------------------------------------------------------
	//Geometry -- convert between user units and screen coordinates

	    private int xPixel(double d) {
	        // Values outside minY..maxY are clamped to the plot's left or right edge.
	        if (d <= minY) {
	            return plotRect.x;
	        }
	        if (d >= maxY) {
	            return plotRect.x + plotRect.width;
	        }
	        // Example: minY 0, maxY 1, plot x 50 and width 400. The value 0.25 lands at 50 + 100 =
	        // 150.
	        double ratio = (d - minY) / (maxY - minY);
	    	return plotRect.x + (int) (ratio * plotRect.width);
	    }
	    
	    /**
	     * Inverse of yPixel, clamped to the window. With plot y 50, height 300 and window 0..1,
	     * pixel 200 gives 0.5.
	     */
	    private double valueAtY(int pixelY) {
	        if (pixelY <= plotRect.y) {
	            return viewMin;
	        }
	        if (pixelY >= plotRect.y + plotRect.height) {
	            return viewMax;
	        }
	        return viewMin + (double) (pixelY - plotRect.y) * (viewMax - viewMin) / plotRect.height;
	    }

	    /**
	     * Maps window units to rows, with viewMin at the plot's top. The same example maps 0.5 to
	     * 50 + 150 = 200.
	     */
	    public int yPixel(double d) {
	        if (d <= viewMin) {
	            return plotRect.y;
	        }
	        if (d >= viewMax) {
	            return plotRect.y + plotRect.height;
	        }
	        double ratio = (d - viewMin) / (viewMax - viewMin);
	    	return plotRect.y + (int) (ratio * plotRect.height);
	    }

	    /**
	     * Same linear mapping for the right strip. Values outside minRight..maxRight are clamped
	     * to the strip's edges.
	     */
	    private int rightPixel(double d) {
	        if (d <= minRight) {
	            return rightAxisRect.x;
	        }
	        if (d >= maxRight) {
	            return rightAxisRect.x + rightAxisRect.width;
	        }
	        double ratio = (d - minRight) / (maxRight - minRight);
	        return rightAxisRect.x + (int) (ratio * rightAxisRect.width);
	    }
	    
	//---------------------------------------------------------------------------
	//Navigation -- pan and zoom update the stored view window

	    public void pan(String direction) {
	        // The span is kept, so a clamped pan slides the whole window without changing its
	        // size.
	        double span = viewMax - viewMin;
	        double start = viewMin;
	        int mode = MainMenuBar5.getMode();
	        double end = viewMax;
	        double start1 = 0;
	        double step = AppConfig.deviceList.spectrumView.getStepSize();
	        panned: {
	            // A forward pan moves both ends by one step. When it passes maxRange, the end is
	            // pinned there. For example, 0.8..1.0 with step 0.1 and maxRange 1.0 stays at
	            // 0.8..1.0.
	            if (direction.equals(TEXTS[66])) {
	        	    start += step;
	                end += step;
	                if (!(end > maxRange)) {
	                    break panned;
	                }
	            	end = maxRange;
	            	start = end - span;
	                if (mode != 0) {
	                    break panned;
	                }
	            }
	            // Any other direction text returns without storing anything.
	            if (!direction.equals(TEXTS[47])) {
	                return;
	            }
	        	start -= step;
	            end -= step;
	            // A backward pan cannot go below zero. The start is pinned at 0 and the span keeps
	            // its width.
	            if (start < start1) {
	            	start = start1;
	            	end = start + span;
	                if (mode == 0) {
	                    return;
	                }
	            }
	        }
	    	// Only the store changes here. viewMin and viewMax follow when loadViewSettings next
	    	// reads these keys.
	    	AppConfig.deviceList.spectrumView.store.put(TEXTS[40], start);
	    	AppConfig.deviceList.spectrumView.store.put(TEXTS[1], end);
	    	owner.repaintAll();
	        repaint();
	    }

	    public void zoom(String direction) {
	        double lowest = 0.0;
	        double start;
	        double end;
	        double start2 = viewMin;
	        int mode = MainMenuBar5.getMode();
	        double end2 = viewMax;
	        double startEndRange = Math.abs(viewMax - viewMin);
	        // Zoom steps by a tick interval sized for about ten divisions of the current window.
	        double dRatio = PathGeometry.pickTickInterval(startEndRange, 10);
	        zoomed: {
	            // This direction narrows the window by dRatio at each end, and gives up without
	            // storing when the ends would meet or cross.
	            if (!direction.equals(TEXTS[82])) {
	                if (direction.equals(TEXTS[74])) {
	                    // Widening moves both ends out by dRatio and clamps them to 0 and
	                    // maxRange.
	                    start = start2 - dRatio;
	                    end = end2 + dRatio;
	                    if (start < lowest) {
	            	        start = lowest;
	                    }
	                    if (!(end > maxRange)) {
	                        break zoomed;
	                    }
	            	    end = maxRange;
	                    if (mode != 0) {
	                        break zoomed;
	                    }
	                }
	                if (!direction.equals(TEXTS[70])) {
	                    return;
	                }
	        	    // The reset direction spans the full range 0..maxRange, and stores it only
	        	    // when the mode is nonzero.
	        	    start = lowest;
	        	    end = maxRange;
	                if (mode == 0) {
	                    return;
	                }
	            } else {
	                start = start2 + dRatio;
	                end = end2 - dRatio;
	                if (end <= start) {
	                    return;
	                }
	            }
	        }
	    	AppConfig.deviceList.spectrumView.store.put(TEXTS[40], start);
	    	AppConfig.deviceList.spectrumView.store.put(TEXTS[1], end);
	        owner.repaintAll();
	        repaint();
	    }

	    //---------------------------------------------------------------------------
	//Mouse interaction

	    private void showSelection(Point pt) {
	        // Orders the pointer value against the anchor, so dragging up or down gives the same
	        // band.
	        double value = valueAtY(pt.y);
	        double min = Math.min(value, dragAnchor);
	        double max = Math.max(value, dragAnchor);
	        // The band is clipped to the visible window, so it never extends past the plot.
	        if (min < viewMin) {
	            min = viewMin;
	        }
	        if (max > viewMax) {
	            max = viewMax;
	        }
	        int h = yPixel(max) - yPixel(min);
	        Dimension size = getSize();
	        // The band spans the panel's width between its side margins and covers the rows of the
	        // selected range.
	        Rectangle rect = new Rectangle(marginLeft, yPixel(min), size.width - marginLeft - marginRight, h);
	        selectionLabel.setBounds(rect);
	        selectionLabel.setVisible(true);
	    }
	    
	    /**
	     * Stores the range under its own pair of keys, not the view-window keys, so selecting does
	     * not change the window in this class.
	     */
	    private void applySelection(Point pt) {
	        double value = valueAtY(pt.y);
	        double min = Math.min(value, dragAnchor);
	        double max = Math.max(value, dragAnchor);
	        if (min < viewMin) {
	            min = viewMin;
	        }
	        if (max > viewMax) {
	            max = viewMax;
	        }
	    	AppConfig.deviceList.spectrumView.store.put(TEXTS[7], min);
	    	AppConfig.deviceList.spectrumView.store.put(TEXTS[15], max);
	    	owner.repaintAll();
	        // Ends the selection, which also resets the owner's left bar.
	        stopSelecting();
	    }

	    //---------------------------------------------------------------------------
	//Leftbar integration 

	public void startSelecting() {
	    // Only sets the flag. The drag anchor is set elsewhere.
	    this.selecting = true;
	}

	public void stopSelecting() {
	    this.selecting = false;
	    // Clearing the flag alone is not enough, because the left bar's state must be reset as
	    // well.
	    owner.leftBar.resetState();
	}

	private void refreshMain() {
	    // Reached by a click on the title strip through clickAt.
	    owner.menuBar.editScale();
	}

	private void refreshAxes() {
	    // Reached by a click on the left strip through clickAt.
	    owner.menuBar.editRunSettings();
	}

	private void refreshSeries() {
	    // Reached by a click on the right-axis title through clickAt.
	    owner.menuBar.editDefaults();
	}

	//---------------------------------------------------------------------------
	//Label styles
		    
	private void initLabelStyles() {
		// Each label gets its own table of properties, passed once to loadProperties. The labels
		// differ only in a few entries, such as the 14.0 or 12.0 numbers and the 90.0 used for the
		// left-strip caption.
		Hashtable titleStyle = new Hashtable();
		titleStyle.put(TEXTS[25], TEXTS[91]);
		titleStyle.put(TEXTS[14], TEXTS[28]);
		titleStyle.put(TEXTS[43], 14.0);
		titleStyle.put(TEXTS[20], TEXTS[38]);
		titleStyle.put(TEXTS[9], TEXTS[80]);
	    titleStyle.put(TEXTS[67], TEXTS[71]);
		titleStyle.put(TEXTS[31], TEXTS[92]);
	    titleStyle.put(TEXTS[29], 0.0);
		titleStyle.put(TEXTS[56], TEXTS[94]);
		titleStyle.put(TEXTS[6], TEXTS[46]);
		titleLabel.loadProperties(titleStyle);
		// The label tables below are loaded once, during initialization, through the same
		// loadProperties call.
		Hashtable rightAxisStyle = new Hashtable();
		rightAxisStyle.put(TEXTS[14], TEXTS[28]);
		rightAxisStyle.put(TEXTS[14], TEXTS[28]);
		rightAxisStyle.put(TEXTS[68], 14.0);
		rightAxisStyle.put(TEXTS[33], TEXTS[38]);
		rightAxisStyle.put(TEXTS[93], TEXTS[3]);
		rightAxisStyle.put(TEXTS[59], TEXTS[60]);
		rightAxisStyle.put(TEXTS[63], TEXTS[88]);
		rightAxisStyle.put(TEXTS[42], 0.0);
		rightAxisStyle.put(TEXTS[4], TEXTS[46]);
		rightAxisStyle.put(TEXTS[10], TEXTS[46]);
		rightAxisLabel.loadProperties(rightAxisStyle);
		Hashtable yAxisStyle = new Hashtable();
		yAxisStyle.put(TEXTS[14], TEXTS[28]);
		yAxisStyle.put(TEXTS[14], TEXTS[28]);
		yAxisStyle.put(TEXTS[68], 12.0);
		yAxisStyle.put(TEXTS[33], TEXTS[38]);
		yAxisStyle.put(TEXTS[93], TEXTS[3]);
		yAxisStyle.put(TEXTS[59], TEXTS[60]);
		yAxisStyle.put(TEXTS[63], TEXTS[57]);
		yAxisStyle.put(TEXTS[42], 0.0);
		yAxisStyle.put(TEXTS[4], TEXTS[46]);
		yAxisStyle.put(TEXTS[10], TEXTS[46]);
		yAxisLabel.loadProperties(yAxisStyle);
		Hashtable rightTitleLabelStyle = new Hashtable();
		rightTitleLabelStyle.put(TEXTS[14], TEXTS[28]);
		rightTitleLabelStyle.put(TEXTS[14], TEXTS[28]);
		rightTitleLabelStyle.put(TEXTS[68], 12.0);
		rightTitleLabelStyle.put(TEXTS[33], TEXTS[38]);
		rightTitleLabelStyle.put(TEXTS[93], TEXTS[3]);
		rightTitleLabelStyle.put(TEXTS[59], TEXTS[45]);
		rightTitleLabelStyle.put(TEXTS[63], TEXTS[35]);
		rightTitleLabelStyle.put(TEXTS[42], 0.0);
		rightTitleLabelStyle.put(TEXTS[4], TEXTS[46]);
		rightTitleLabelStyle.put(TEXTS[10], TEXTS[46]);
		rightTitleLabel.loadProperties(rightTitleLabelStyle);
		Hashtable rightValueLabelStyle = new Hashtable();
		rightValueLabelStyle.put(TEXTS[14], TEXTS[28]);
		rightValueLabelStyle.put(TEXTS[14], TEXTS[28]);
		rightValueLabelStyle.put(TEXTS[68], 12.0);
		rightValueLabelStyle.put(TEXTS[33], TEXTS[38]);
		rightValueLabelStyle.put(TEXTS[93], TEXTS[3]);
		rightValueLabelStyle.put(TEXTS[59], TEXTS[8]);
		rightValueLabelStyle.put(TEXTS[63], TEXTS[35]);
		rightValueLabelStyle.put(TEXTS[42], 0.0);
		rightValueLabelStyle.put(TEXTS[4], TEXTS[46]);
		rightValueLabelStyle.put(TEXTS[10], TEXTS[46]);
		rightValueLabel.loadProperties(rightValueLabelStyle);
		Hashtable xAxisStyle = new Hashtable();
		xAxisStyle.put(TEXTS[14], TEXTS[28]);
		xAxisStyle.put(TEXTS[14], TEXTS[28]);
		xAxisStyle.put(TEXTS[68], 14.0);
		xAxisStyle.put(TEXTS[33], TEXTS[38]);
		xAxisStyle.put(TEXTS[93], TEXTS[3]);
		xAxisStyle.put(TEXTS[59], TEXTS[60]);
		xAxisStyle.put(TEXTS[63], TEXTS[88]);
		xAxisStyle.put(TEXTS[42], 90.0);
		xAxisStyle.put(TEXTS[4], TEXTS[46]);
		xAxisStyle.put(TEXTS[10], TEXTS[46]);
		xAxisLabel.loadProperties(xAxisStyle);
		Hashtable xTickLabelsStyle = new Hashtable();
		xTickLabelsStyle.put(TEXTS[14], TEXTS[28]);
		xTickLabelsStyle.put(TEXTS[14], TEXTS[28]);
		xTickLabelsStyle.put(TEXTS[68], 12.0);
		xTickLabelsStyle.put(TEXTS[33], TEXTS[38]);
		xTickLabelsStyle.put(TEXTS[93], TEXTS[3]);
		xTickLabelsStyle.put(TEXTS[59], TEXTS[16]);
		xTickLabelsStyle.put(TEXTS[63], TEXTS[60]);
		xTickLabelsStyle.put(TEXTS[42], 0.0);
		xTickLabelsStyle.put(TEXTS[4], TEXTS[46]);
		xTickLabelsStyle.put(TEXTS[10], TEXTS[46]);
		xTickLabels.loadProperties(xTickLabelsStyle);
		Hashtable lineLabelStyle = new Hashtable();
		lineLabelStyle.put(TEXTS[14], TEXTS[28]);
		lineLabelStyle.put(TEXTS[14], TEXTS[28]);
		lineLabelStyle.put(TEXTS[68], 14.0);
		lineLabelStyle.put(TEXTS[33], TEXTS[38]);
		lineLabelStyle.put(TEXTS[93], Color.BLACK);
		lineLabelStyle.put(TEXTS[59], TEXTS[60]);
		lineLabelStyle.put(TEXTS[63], TEXTS[88]);
		lineLabelStyle.put(TEXTS[42], 0.0);
		lineLabelStyle.put(TEXTS[4], TEXTS[46]);
		lineLabelStyle.put(TEXTS[10], TEXTS[46]);
		lineLabel.loadProperties(lineLabelStyle);
		Hashtable hoverLabelStyle = new Hashtable();
		hoverLabelStyle.put(TEXTS[14], TEXTS[28]);
		hoverLabelStyle.put(TEXTS[68], 12.0);
		hoverLabelStyle.put(TEXTS[33], TEXTS[64]);
		hoverLabelStyle.put(TEXTS[93], Color.BLACK);
		hoverLabelStyle.put(TEXTS[59], TEXTS[60]);
		hoverLabelStyle.put(TEXTS[63], TEXTS[35]);
		hoverLabelStyle.put(TEXTS[42], 0.0);
		hoverLabelStyle.put(TEXTS[4], TEXTS[46]);
		hoverLabelStyle.put(TEXTS[10], TEXTS[46]);
		hoverLabel.loadProperties(hoverLabelStyle);
		Hashtable headerLabelStyle = new Hashtable();
		headerLabelStyle.put(TEXTS[14], TEXTS[28]);
		headerLabelStyle.put(TEXTS[68], 14.0);
		headerLabelStyle.put(TEXTS[33], TEXTS[24]);
		headerLabelStyle.put(TEXTS[93], Color.BLACK);
		headerLabelStyle.put(TEXTS[59], TEXTS[60]);
		headerLabelStyle.put(TEXTS[63], TEXTS[88]);
		headerLabelStyle.put(TEXTS[42], 0.0);
		headerLabelStyle.put(TEXTS[4], TEXTS[46]);
		headerLabelStyle.put(TEXTS[10], TEXTS[46]);
		headerLabel.loadProperties(headerLabelStyle);
		Hashtable subHeaderLabelStyle = new Hashtable();
		subHeaderLabelStyle.put(TEXTS[14], TEXTS[28]);
		subHeaderLabelStyle.put(TEXTS[68], 12.0);
		subHeaderLabelStyle.put(TEXTS[33], TEXTS[38]);
		subHeaderLabelStyle.put(TEXTS[93], Color.BLACK);
		subHeaderLabelStyle.put(TEXTS[59], TEXTS[60]);
		subHeaderLabelStyle.put(TEXTS[63], TEXTS[88]);
		subHeaderLabelStyle.put(TEXTS[42], 0.0);
		subHeaderLabelStyle.put(TEXTS[4], TEXTS[46]);
		subHeaderLabelStyle.put(TEXTS[10], TEXTS[46]);
		subHeaderLabel.loadProperties(subHeaderLabelStyle);
		// Series labels take their colour and size from each series at draw time, which overrides
		// the style set here.
		Hashtable pointLabelStyle = new Hashtable();
		pointLabelStyle.put(TEXTS[14], TEXTS[28]);
		pointLabelStyle.put(TEXTS[14], TEXTS[28]);
		pointLabelStyle.put(TEXTS[68], 12.0);
		pointLabelStyle.put(TEXTS[33], TEXTS[38]);
		pointLabelStyle.put(TEXTS[93], Color.BLACK);
		pointLabelStyle.put(TEXTS[59], TEXTS[37]);
		pointLabelStyle.put(TEXTS[63], TEXTS[60]);
		pointLabelStyle.put(TEXTS[42], 0.0);
		pointLabelStyle.put(TEXTS[4], TEXTS[46]);
		pointLabelStyle.put(TEXTS[10], TEXTS[46]);
		pointLabel.loadProperties(pointLabelStyle);
	}

	// Entry points for the mouse listeners.
	static double valueAt(GraphPanel2 panel, int pixelY) {
		// Static entry points let the mouse listener classes reach private helpers while passing
		// the panel explicitly.
		return panel.valueAtY(pixelY);
	}

	static void previewSelection(GraphPanel2 panel, Point point) {
		panel.showSelection(point);
	}

	static void finishSelection(GraphPanel2 panel, Point point) {
		panel.applySelection(point);
	}

	/**
	 * Sets the tooltip for the pointer's region and refreshes the cursor together, so both reflect
	 * the same position.
	 */
	static void hoverAt(GraphPanel2 panel, Point point) {
		panel.setToolTipText(panel.tooltipAt(point));
		panel.updateCursor();
	}

	/** A click on the title edits the scale, on the axis the run settings, on the right title the defaults. */
	static void clickAt(GraphPanel2 panel, Point point) {
		// Each rectangle is null-checked because none exists before the first paint, and the right
		// title stays null while the right axis is hidden.
		if (panel.titleRect != null && panel.titleRect.contains(point)) panel.refreshMain();
		else if (panel.yAxisRect != null && panel.yAxisRect.contains(point)) panel.refreshAxes();
		else if (panel.rightTitleRect != null && panel.rightTitleRect.contains(point)) panel.refreshSeries();
	}
}
