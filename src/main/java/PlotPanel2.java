/*
 * Draws a Swing plot that fills one primary series as a translucent area, outlines up to three
 * more series and a list of handler-backed series, and overlays a dashed marker line, a bracket, a
 * shaded fill and a title legend. Callers pass in arrays and axis tables through
 * setDataAndSettings or the setters. setSettings resolves the axis bounds into fields and writes
 * them back into those tables. paintComponent rebuilds the layout rectangles before each drawing
 * step maps data through toPixelX and toPixelY. The mouse listeners reach private behaviour
 * through static entry points: hovered-region lookup, cursor refresh, and the settings and style
 * dialogs, whose accepted values are copied into AppConfig.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A panel for drawing general two-dimensional plots.
 */
 public class PlotPanel2 extends JPanel  {

    /**
     * Owning dialog. When it is non-null, it gets the hand cursor and becomes the parent of the
     * settings and style dialogs, ahead of frame.
     */
    JDialog dialog;

    /**
     * The constructor sets this to null. When dialog is null, both editor dialogs are parented to
     * this field instead, and updateCursor only touches it when it is non-null.
     */
    JFrame frame;

    /*
     * Data arrays.
     */
    public double[] yValues;
    /**
     * Paired with yValues by index. drawSeriesA loops over yValues.length and reads xValues[j], so
     * xValues must be at least as long as yValues.
     */
    public double[] xValues;
    /**
     * Series B. Besides being drawn, bXValues supplies the automatic X range when xValues is null,
     * and paintComponent will draw when either series A or series B has data.
     */
    double[] bYValues;
    double[] bXValues;
    /**
     * Series C, drawn as a red outline by drawSeriesC with the same index pairing as the other
     * series.
     */
    double[] cYValues;
    double[] cXValues;
    /**
     * Series D, drawn as a red outline by drawSeriesD. It feeds the decibel lower bound in
     * setSettings but not the automatic X range.
     */
    double[] dYValues;
    double[] dXValues;
    /**
     * Gates drawSeriesD only. The legend has no entry for series D.
     */
    public boolean showSeriesD = true;
    /**
     * Fill colour for series A and for the legend's colour patch. Both paint it at half alpha.
     */
    Color seriesColor = SwingColors.palette[10];
    /**
     * X-axis value of the dashed marker line. drawMarker skips the line whenever xMax <= markerX.
     */
    int markerX = 120;

    /*
     * Plot settings.
     */
    public Hashtable xAxisSettings;
    /**
     * Read by setSettings, then rewritten with the resolved bounds, step, scale, precision, auto
     * flag and grid flag, so the dialogs always reopen with the values in use.
     */
    public Hashtable yAxisSettings;


    /**
     * Each element's handler.frequencies and handler.magnitude arrays are drawn by drawSeriesList
     * as one black polyline.
     */
    ProcessingOptions[] series;

    /**
     * Gates both drawSeriesList and drawFill. The fill has no separate visibility flag.
     */
    public boolean showSeries = true;

    /**
     * Indexed together with fillXValues. drawFill checks only fillXValues for null, so fillYValues
     * must be set whenever fillXValues is.
     */
    double[] fillYValues;
    double[] fillXValues;
    /**
     * Four X values read in order as the bracket's bottom-left, top-left, top-right and
     * bottom-right corners.
     */
    public double[] bracketValues;
    /**
     * Defaults to false, so drawBracket draws nothing until this is set, even when bracketValues
     * is present.
     */
    boolean showBracket = false;
    /**
     * Positive or negative bounds for the X and Y axes.
     */
    double xMin;
    /**
     * xMin and xMax are set by setSettings and bound the X mapping. toPixelX pins values outside
     * them to the plot edges.
     */
    double xMax;
    /**
     * Default Y range of 0 to 1. setSettings replaces it, either automatically or from the Y
     * settings table.
     */
    double yMin = 0; 
    double yMax = 1;
    /**
     * Compared case-insensitively against table entries to choose between decibel and linear Y
     * mapping in every series drawer.
     */
    String scaleType = STRINGS[65];
    /**
     * Spacing between Y tick labels and grid lines in drawAxes.
     */
    double yStep = 0.1;
    /**
     * The number of decimal places in the Y value labels.
     */
    int precision = 2;
    /**
     * Indicates whether to draw horizontal grid lines.
     */
    boolean showGrid = true;

    /**
     * Plot size and margins, in pixels.
     */
    int plotWidth = 400;
    /**
     * computeLayout recomputes plotWidth and plotHeight from the panel size on every paint. Only
     * topMargin among the margins is reassigned there.
     */
    int plotHeight = 400;
    int leftMargin = 35;
    int topMargin = 35;
    int rightMargin = 10;
    int bottomMargin = 35;
    /**
     * Pixel rectangle that toPixelX and toPixelY map into. It stays null until the first paint
     * runs computeLayout.
     */
    Rectangle plotArea;
    /**
     * Legend strip above the plot, rebuilt in computeLayout at four fifths of topMargin in height.
     */
    Rectangle titleArea;

    /**
     * Non-data panel areas that the cursor may be hovering over.
     */
    Rectangle xLabelArea;
    /**
     * Strip left of the plot. regionAt tests it before xLabelArea, and both are null until the
     * first paint.
     */
    Rectangle yLabelArea;

    /**
     * The plot area that the cursor is currently hovering over.
     */
    String hoveredArea = null;

    /**
     * Indicates whether the plot title will be shown.
     */
    public boolean showTitle = false;

    /**
     * Selects the legend layout.
     */
    public String displayMode = STRINGS[19];

    /**
     * Text drawn after the black and red legend samples in one display mode. The labels are passed
     * to RotatedLabel.draw as they are, even when null.
     */
    public String seriesBLabel = null;
    public String seriesCLabel = null;

    /**
     * Series A visibility. It also decides whether the legend draws the colour patch, which later
     * legend modes position their text from.
     */
    boolean showSeriesA = true;
    public boolean showSeriesB = true;
    boolean showSeriesC = true;

    /**
     * Paint used by drawFill for the shaded series.
     */
    public Color fillColor = Color.BLUE;

    /**
     * drawFill paints at opacity 1 - fillAlpha, so the default 0.7 passes 0.3 to
     * PathGeometry.clampedAlpha.
     */
    public float fillAlpha = 0.7f;

    /**
     * Encoded string table, decoded once when the class loads.
     */
    private static final String[] STRINGS;

    static {
        // Seventy-six slots. The first decodeInto call fills from index 0 and returns the next
        // free index, which the second call continues from.
        String[] table = new String[76];
        int count = decodeInto(table, 0, "", 2, 52);
        decodeInto(table, count, "", 7, 15);
        STRINGS = table;
    }

    /**
     * Stores the owning dialog and installs the mouse listeners that drive hovering and the editor
     * dialogs.
     */
    public PlotPanel2(JDialog parentDialog) {
        dialog = parentDialog;
        frame = null;
        // An exception during listener installation is swallowed, so the panel is still
        // constructed, possibly without interaction.
        try {
        	installListeners();
        } catch (Exception ex) {}
    }

    private void installListeners() {
        // Both listeners get this panel so they can call the static entry points near the end of
        // the class.
        addMouseListener(new ClickSelectMouseListener(this));
        addMouseMotionListener(new MarkerMouseMotionListener(this));
    }
    
    /**
     * Returns the plot area that the cursor is currently hovering over.
     *
     * @param p the cursor coordinates
     */
    private String regionAt(Point p) {
        // Needs computeLayout to have run, because the label rectangles are null before the first
        // paint. It returns null outside both strips.
        if (yLabelArea.contains(p)) return STRINGS[31];
        else if (xLabelArea.contains(p)) return STRINGS[44];
        else return null;
    }

    /**
     * Updates the mouse cursor and plot tooltip.
     */
    private void updateCursor() {
        // The cursor and the tooltip are reset first, so moving out of a region restores the
        // defaults before any branch runs.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        int dev = SettingsDialog2.getFlowState();
        setToolTipText("");
        // No hovered region means the defaults just set stay in place.
        if (hoveredArea == null) return;
        if (hoveredArea.equals(STRINGS[16])) {
            setToolTipText(STRINGS[5]);
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // When a frame exists it also gets the hand cursor. With a flow state of 0 the method
            // then returns without touching the dialog.
            if (frame != null) {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                if(dev==0)return;
            }
            if (dialog != null) {
                dialog.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
        } else if (hoveredArea.equals(STRINGS[10])) {
            setToolTipText(STRINGS[47]);
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    /**
     * Gives the plot all of the necessary data and settings.
     *
     * @param yValues the Y axis data values
     * @param xValues the X axis data values
     * @param markerX the X-axis value to mark
     * @param xAxisSettings settings for the X axis
     * @param yAxisSettings settings for the Y axis
     */
    public void setDataAndSettings(double[] yValues, double[] xValues,
                                   int markerX,
                                   Hashtable xAxisSettings, Hashtable yAxisSettings) {
        // The arrays are stored before setSettings because automatic ranges read yValues, xValues
        // and the other series fields. setData then stores the same values again and repaints.
        this.yValues = yValues;
        this.xValues = xValues;
        this.markerX = markerX;
        setSettings(xAxisSettings, yAxisSettings);
        this.setData(yValues,xValues,markerX);
        repaint();
    }


    /**
     * Get plot settings from the given settings collections.
     *
     * @param xAxisSettings settings for the X axis
     * @param yAxisSettings settings for the Y axis
     */
    public void setSettings(Hashtable xAxisSettings,
                            Hashtable yAxisSettings) {
        this.xAxisSettings = xAxisSettings;
                int dev = SettingsDialog2.getFlowState();
        this.yAxisSettings = yAxisSettings;

        // When the automatic X flag is set, bounds come from the data. Otherwise, and also when
        // the flow state is nonzero, the block at the manual branch assigns them.
        boolean autoX = SettingsUtil.getBoolean(this.xAxisSettings, STRINGS[33], false);
        if (autoX) {
            // Extract the minimum and maximum X values from the x array.
            double[] x = xValues;
            // Falls back to series B's X values when the primary series has none.
            if (xValues == null && bXValues != null) x = bXValues;
            // With no X data at all, the bounds default to 0 and 120.
            if (x == null) {
                xMin = 0;
                xMax = 120;
            }
            if (x != null || dev != 0) {
                // Bounds come from the smallest and largest X value, passed through
                // MathUtil.roundTo with false for the lower bound and true for the upper.
                xMin = MathUtil.roundTo(MathUtil.min(x), 1, false);
                xMax = MathUtil.roundTo(MathUtil.max(x), 1, true);
            }
        }
        // The manual path reads the bounds from the table, defaulting to 0 and 250. When the flow
        // state is nonzero it overrides any automatic result computed just above.
        if (!autoX || dev != 0) {
            xMin = SettingsUtil.getDouble(this.xAxisSettings, STRINGS[20], 0.0);
            xMax = SettingsUtil.getDouble(this.xAxisSettings, STRINGS[2], 250.0);
            xMin = MathUtil.roundTo(xMin, 1, false);
            xMax = MathUtil.roundTo(xMax, 1, true);
        }
        // A null table is replaced so the resolved values can be written back for editSettings and
        // the settings dialog.
        if (this.xAxisSettings == null) this.xAxisSettings = new Hashtable<String,Object>();
        
        this.xAxisSettings.put(STRINGS[55], xMin);
        this.xAxisSettings.put(STRINGS[27], xMax);
        this.xAxisSettings.put(STRINGS[13], autoX);

        boolean autoY = SettingsUtil.getBoolean(this.yAxisSettings, STRINGS[13], false);

        // Scale type, precision (default 2) and grid flag are read before the automatic block,
        // which may change precision afterwards.
        this.scaleType =SettingsUtil.getString(this.yAxisSettings, STRINGS[18], STRINGS[67]);
        this.precision = SettingsUtil.getInt(this.yAxisSettings, STRINGS[45], 2);
        this.showGrid = SettingsUtil.getBoolean(this.yAxisSettings, STRINGS[7], true);

        // The automatic Y range starts at 0 to 1 with step 0.1 and one decimal. Only the decibel
        // scale type replaces it with a data-driven range.
        if (autoY) {
            this.yMin = 0.0;
            this.yMax = 1.0;
            this.yStep = 0.1;
            precision = 1;

            if (this.scaleType.equalsIgnoreCase(STRINGS[32])) {
                // Lower bound: -10 or the lowest second sample of any series.
                yMin = -10;
                this.yMax = 0;
                if (this.yValues != null) {
                    this.yMin = Math.min(this.yMin, MathUtil.toDecibels(this.yValues[1]));
                }
                if (this.bYValues != null) {
                    this.yMin = Math.min(this.yMin, MathUtil.toDecibels(this.bYValues[1]));
                }
                if (this.cYValues != null) {
                    this.yMin = Math.min(yMin, MathUtil.toDecibels(this.cYValues[1]));
                }
                if (this.dYValues != null) {
                    this.yMin = Math.min(yMin, MathUtil.toDecibels(this.dYValues[1]));
                }
                if (this.fillYValues != null) {
                    this.yMin = Math.min(yMin, MathUtil.toDecibels(this.fillYValues[1]));
                }
                yMin = MathUtil.roundTo(this.yMin, 1, false);
                // The step comes from PathGeometry.pickTickInterval, given the span and 10. Labels
                // then show no decimals.
                this.yStep = PathGeometry.pickTickInterval(Math.abs(yMax - yMin), 10);
                this.precision = 0;
            }
        }
        // Manual Y bounds and step come from the table with defaults 0, 1 and 0.1. When the flow
        // state is nonzero they override the automatic values.
        if (!autoY || dev != 0) {
            this.yMin = SettingsUtil.getDouble(this.yAxisSettings, STRINGS[46], 0.0);
            this.yMax = SettingsUtil.getDouble(this.yAxisSettings, STRINGS[57], 1.0);
            this.yStep = SettingsUtil.getDouble(this.yAxisSettings, STRINGS[56], 0.1);
        }
        // The resolved Y state is written back under fixed keys, so the style dialog sees exactly
        // what is drawn.
        if (this.yAxisSettings == null) this.yAxisSettings = new Hashtable<String,Object>();
        this.yAxisSettings.put(STRINGS[69], yMin);
        this.yAxisSettings.put(STRINGS[50], this.yMax);
        this.yAxisSettings.put(STRINGS[36], this.yStep);
        this.yAxisSettings.put(STRINGS[30], scaleType);
        this.yAxisSettings.put(STRINGS[28], this.precision);
        this.yAxisSettings.put(STRINGS[13], autoY);
        this.yAxisSettings.put(STRINGS[9], this.showGrid);

	    // When CommandHandler reports not ready, the shared flow state is set to one more than the
	    // value read at the start of this method.
	    if(CommandHandler.isNotReady())
	    	SettingsDialog2.setFlowState(dev+1);
    }

    /**
     * Sets the data arrays and the X-axis index of interest.
     * Call repaint() after calling setData().
     *
     * @param yValues the y data values
     * @param xValues the x data values
     * @param markerX X-axis value to mark
     */
    public void setData(double[] yValues, 
							    double[] xValues,
							    int markerX) {
        // Bounds are not recomputed here, so data outside the current X or Y range is clipped or
        // pinned to the edges until setSettings runs again. This method calls repaint itself.
        this.yValues = yValues;
        this.xValues = xValues;
        this.markerX = markerX;
        repaint();
    }

    /**
     * Neither setter repaints or recomputes bounds. Call setSeriesB before setSettings if its X
     * values should drive the automatic range.
     */
    public void setSeriesB(double[] yValues, double[] xValues) {
        this.bYValues = yValues;
        this.bXValues = xValues;
    }

    public void setSeriesC(double[] yValues, double[] xValues) {
        this.cYValues = yValues;
        this.cXValues = xValues;
    }

    /**
     * Sets the legend layout.
     *
     * @param displayMode the new style
     */
    public void setDisplayMode(String displayMode) {
        // drawLegend compares this case-insensitively against table entries to pick a legend
        // layout.
        this.displayMode = displayMode;
    }

    public void setSeriesBLabel(String label) {
        this.seriesBLabel = label;
    }

    public void setSeriesCLabel(String label) {
        this.seriesCLabel = label;
    }

    public void setShowSeriesA(boolean showIt) {
        this.showSeriesA = showIt;
    }

    public void setShowSeriesB(boolean showIt) {
        this.showSeriesB = showIt;
    }

    public void setShowSeriesC(boolean showIt) {
        this.showSeriesC = showIt;
    }

    /**
     * Repaints on every component event delivered here. It does not call the superclass method, so
     * registered ComponentListeners are not dispatched from it.
     */
    protected void processComponentEvent(ComponentEvent e) {
        repaint();
    }

    /**
     * Paints the panel background.
     *
     * @param g graphics object
     */
    protected void paintBackground(Graphics g) {
        // Delegates to JPanel.paintComponent, which fills the background when the panel is opaque.
        super.paintComponent(g);
    }

    /**
     * Rebuilds all layout rectangles from the current size. A 500 by 400 panel with no title gives
     * topMargin 10, plotWidth 500-35-10=455, plotHeight 400-10-35=355, so plotArea is
     * (35,10,455,355) and titleArea is 8 pixels high.
     */
    private void computeLayout() {
    	int dev = SettingsDialog2.getFlowState();
        Dimension d = getSize();
        // With a title, the top margin is 20 and the title strip 16 pixels high, unless the flow
        // state is nonzero, which keeps it at 10.
        if (showTitle) {
            topMargin = 20;
            if(dev!=0)topMargin=10;
        } else {
            topMargin = 10;
        }
        plotWidth = d.width - leftMargin - rightMargin;
        plotHeight = d.height - topMargin - bottomMargin;
        plotArea = new Rectangle(leftMargin, topMargin, plotWidth, plotHeight);
        titleArea = new Rectangle(leftMargin + 10, 1, plotWidth - 20,
                                  4 * topMargin / 5);
        // The X label strip sits directly under the plot and is bottomMargin high. The Y label
        // strip fills the left margin from x = 1.
        xLabelArea = new Rectangle(leftMargin, plotArea.y + plotHeight,
                                   plotWidth, bottomMargin);
        yLabelArea = new Rectangle(1, plotArea.y, plotArea.x - 1, plotHeight);
    }

    /**
     * Draws the axes and the plot.
     *
     * @param g graphics object
     */
    public void paintComponent(Graphics g) {
        // Layout runs before the data checks, so the hover rectangles exist even when nothing is
        // plotted.
        paintBackground(g);
        Graphics2D g2 = (Graphics2D) g;
        computeLayout();
        // Drawing needs Y data and X data from series A or series B. Otherwise only the background
        // is painted.
        if (yValues == null && bYValues == null) return;
        if (xValues == null && bXValues == null) return;
        // Each part is drawn on its own, so a failing part does not stop the rest.
        try { drawAxes(g2); } catch (Exception e) {}
        try { drawLegend(g2); } catch (Exception e) {}
        try { drawMarker(g2); } catch (Exception e) {}
        try { drawSeriesA(g2); } catch (Exception e) {}
        try { drawSeriesB(g2); } catch (Exception e) {}
        try { drawSeriesC(g2); } catch (Exception e) {}
        try { drawSeriesD(g2); } catch (Exception e) {}
        try { drawBracket(g2); } catch (Exception e) {}
        try { drawSeriesList(g2); } catch (Exception e) {}
        try { drawFill(g2); } catch (Exception e) {}
    }

    /**
     * Draws series A as a filled area.
     *
     * @param g2 graphics object
     */
    private void drawSeriesA(Graphics2D g2) {
        int dev = SettingsDialog2.getFlowState();
        // Returns when either array is missing or series A is hidden.
        if (xValues == null || yValues == null || !showSeriesA) return;
        GeneralPath series = new GeneralPath();
        // Anchor the lower left corner.
        series.moveTo(toPixelX(xMin), toPixelY(yMin));
        for (int j = 0; j < yValues.length; j++) {
            // Points outside the X range are skipped, not pinned. Y values outside the range are
            // pinned to the plot's top or bottom edge by toPixelY.
            if (xValues[j] >= xMin && xValues[j] <= xMax) {
                // On this scale, each Y value is converted with MathUtil.toDecibels before
                // mapping. A nonzero flow state also adds a point at the raw value.
                if (this.scaleType.equalsIgnoreCase(STRINGS[42])) {
                    series.lineTo(toPixelX(xValues[j]),
                                  toPixelY(MathUtil.toDecibels(yValues[j])));
                    if(dev!=0)series.lineTo(toPixelX(xValues[j]), toPixelY(yValues[j]));
                } else {
                    series.lineTo(toPixelX(xValues[j]), toPixelY(yValues[j]));
                }
            }
        }
        // Anchor the lower right corner.
        series.lineTo(toPixelX(xMax), toPixelY(yMin));
        g2.setPaint(seriesColor);
        // Fills at half opacity, then restores full opacity and black paint, so later drawing
        // steps are not tinted or faded.
        g2.setComposite(PathGeometry.clampedAlpha(0.5f));
        series.closePath();
        g2.fill(series);
        g2.setComposite(PathGeometry.clampedAlpha(1));
        g2.setPaint(Color.BLACK);
    }

    private void drawSeriesB(Graphics2D g2) {
        int dev = SettingsDialog2.getFlowState();
        // Series B is only outlined in black. The path is neither closed nor filled, so the two
        // anchor points add vertical end segments at the plot edges.
        if (bXValues == null || bYValues == null || !showSeriesB) return;
        GeneralPath series = new GeneralPath();
        // Anchor the lower left corner.
        series.moveTo(toPixelX(xMin), toPixelY(yMin));
        for (int j = 0; j < bYValues.length; j++) {
            if (bXValues[j] >= xMin && bXValues[j] <= xMax) {
                if (this.scaleType.equalsIgnoreCase(STRINGS[0])) {
                    series.lineTo(toPixelX(bXValues[j]),
                                  toPixelY(MathUtil.toDecibels(bYValues[j])));
                    if(dev!=0)series.lineTo(toPixelX(bXValues[j]), toPixelY(bYValues[j]));
                } else {
                    series.lineTo(toPixelX(bXValues[j]), toPixelY(bYValues[j]));
                }
            }
        }
        // Anchor the lower right corner.
        series.lineTo(toPixelX(xMax), toPixelY(yMin));
        g2.setPaint(Color.BLACK);
        g2.draw(series);
    }

    private void drawSeriesC(Graphics2D g2) {
        int dev = SettingsDialog2.getFlowState();
        // Series C follows the same path construction as series B but is outlined in red.
        if (cXValues == null || cYValues == null || !showSeriesC) return;
        GeneralPath series = new GeneralPath();
        // Anchor the lower left corner.
        series.moveTo(toPixelX(xMin), toPixelY(yMin));
        for (int j = 0; j < cYValues.length; j++) {
            if (cXValues[j] >= xMin && cXValues[j] <= xMax) {
                if (this.scaleType.equalsIgnoreCase(STRINGS[0])) {
                    series.lineTo(toPixelX(cXValues[j]),
                                  toPixelY(MathUtil.toDecibels(cYValues[j])));
                    if(dev!=0)series.lineTo(toPixelX(cXValues[j]), toPixelY(cYValues[j]));
                } else {
                    series.lineTo(toPixelX(cXValues[j]), toPixelY(cYValues[j]));
                }
            }
        }
        // Anchor the lower right corner.
        series.lineTo(toPixelX(xMax), toPixelY(yMin));
        g2.setPaint(Color.RED);
        g2.draw(series);
    }

    private void drawSeriesD(Graphics2D g2) {
        // Reads flowStateMarker rather than getFlowState, and adds the extra raw-value point when
        // that value is 0.
        int dev = SettingsDialog2.flowStateMarker();
        if (dXValues == null || dYValues == null || !showSeriesD) return;
        GeneralPath series = new GeneralPath();
        // Anchor the lower left corner.
        series.moveTo(toPixelX(xMin), toPixelY(yMin));
        for (int j = 0; j < dYValues.length; j++) {
            if (dXValues[j] >= xMin && dXValues[j] <= xMax) {
                if (this.scaleType.equalsIgnoreCase(STRINGS[0])) {
                    series.lineTo(toPixelX(dXValues[j]),
                                  toPixelY(MathUtil.toDecibels(dYValues[j])));
                    if(dev==0)series.lineTo(toPixelX(dXValues[j]), toPixelY(dYValues[j]));
                } else {
                    series.lineTo(toPixelX(dXValues[j]), toPixelY(dYValues[j]));
                }
            }
        }
        // Anchor the lower right corner.
        series.lineTo(toPixelX(xMax), toPixelY(yMin));
        // The paint is reset to black afterwards, which drawSeriesC does not do.
        g2.setPaint(Color.RED);
        g2.draw(series);
        g2.setPaint(Color.BLACK);
    }

    /**
     * Each list entry becomes its own path. The first point is placed without the X-range check,
     * and later points are filtered by range.
     */
    private void drawSeriesList(Graphics2D g2) {
        int dev = SettingsDialog2.flowStateMarker();
        if (this.series == null || !showSeries) return;
        g2.setPaint(Color.BLACK);
        for (int i = 0; i < this.series.length; i++) {
            // The loop runs over frequencies.length and indexes magnitude, so magnitude must be at
            // least as long. An empty array throws at index 0, which paintComponent's catch
            // swallows, ending the rest of the list.
            double[] x = series[i].handler.frequencies;
            double[] y = series[i].handler.magnitude;
            GeneralPath dataPath = new GeneralPath();
            if (this.scaleType.equalsIgnoreCase(STRINGS[0])) {
                dataPath.moveTo(toPixelX(x[0]), toPixelY(MathUtil.toDecibels(y[0])));
                if(dev==0)dataPath.moveTo(toPixelX(x[0]), toPixelY(y[0]));

            } else {
                dataPath.moveTo(toPixelX(x[0]), toPixelY(y[0]));
            }
            // Starts at 1 because index 0 is the path's starting point.
            for (int j = 1; j < x.length; j++) {
                if (series[i].handler.frequencies[j] >= xMin && series[i].handler.frequencies[j] <= xMax) {
                    if (this.scaleType.equalsIgnoreCase(STRINGS[0])) {
                        dataPath.lineTo(toPixelX(x[j]), toPixelY(MathUtil.toDecibels(y[j])));
                        if(dev==0)dataPath.lineTo(toPixelX(x[j]), toPixelY(y[j]));
                    } else {
                        dataPath.lineTo(toPixelX(x[j]), toPixelY(y[j]));
                    }
                }
            }
            g2.draw(dataPath);
        }
    }

    /**
     * Draws the shaded fill series.
     *
     * @param g2 graphics object
     */
    private void drawFill(Graphics2D g2) {
        // The fill starts at the bottom-left baseline, rises to the first point without a range
        // check, follows the in-range points, and drops back to the baseline under the last one
        // drawn.
        int dev = SettingsDialog2.getFlowState();
        // Gated by showSeries, the same flag as drawSeriesList.
        if (this.fillXValues == null || !showSeries) return;
        g2.setPaint(this.fillColor);
        GeneralPath series = new GeneralPath();
        // Anchor the lower left corner.
        series.moveTo(toPixelX(xMin), toPixelY(yMin));
        if (this.scaleType.equalsIgnoreCase(STRINGS[0])) {
            series.lineTo(toPixelX(this.fillXValues[0]),
                          toPixelY(MathUtil.toDecibels(this.fillYValues[0])));
            if(dev!=0)series.moveTo(toPixelX(this.fillXValues[0]), toPixelY(this.fillYValues[0]));

        } else {
            series.lineTo(toPixelX(this.fillXValues[0]),
                          toPixelY(this.fillYValues[0]));
        }
        // Tracks the pixel X of the last in-range point. If no point after index 0 is in range it
        // stays 0.0, so the closing corner lands at the panel's left edge.
        double baseX = 0.0;
        for (int j = 1; j < fillXValues.length; j++) {
            if (fillXValues[j] >= xMin && fillXValues[j] <= xMax) {
                if (this.scaleType.equalsIgnoreCase(STRINGS[0])) {
                    series.lineTo(toPixelX(this.fillXValues[j]),
                                  toPixelY(MathUtil.toDecibels(fillYValues[j])));
                    if(dev!=0)series.moveTo(toPixelX(this.fillXValues[0]), toPixelY(this.fillYValues[j]));
                } else {
                    series.lineTo(toPixelX(this.fillXValues[j]),
                                  toPixelY(fillYValues[j]));
                }
                baseX = toPixelX(fillXValues[j]);
            }
        }
        // Anchor the lower right corner.
        series.lineTo(baseX, toPixelY(yMin));
        series.closePath();
        // Paints at 1 - fillAlpha opacity, then restores full opacity for later drawing.
        g2.setComposite(PathGeometry.clampedAlpha(1.0f - this.fillAlpha));
        g2.fill(series);
        g2.setComposite(PathGeometry.clampedAlpha(1));
    }

    /**
     * Draws a marker at the given X value.
     *
     * @param g2 graphics object
     */
    public void drawMarker(Graphics2D g2) {
        // A marker below xMin is still drawn, because toPixelX pins it to the plot's left edge.
        // With xMin 20, markerX 10 lands at plotArea.x.
        if (xMax <= markerX) return;
        g2.setPaint(Color.RED);
        // Dashed stroke from PathGeometry.dashedStroke. It is replaced by a 1-pixel solid stroke
        // and black paint afterwards, so axes and series are not drawn dashed.
        g2.setStroke(PathGeometry.dashedStroke(1, 2));
        // Draw a dashed line at the marker.
        g2.drawLine(toPixelX(markerX), plotArea.y,
                    toPixelX(markerX), plotArea.y + plotHeight);
        g2.setStroke(new BasicStroke(1));
        g2.setPaint(Color.BLACK);
    }

    /**
     * If the bracketValues array is not null, draw a bracket pointing to the area
     * of interest.
     *
     * @param g2 graphics object
     */
    public void drawBracket(Graphics2D g2) {
        // Needs at least four entries in bracketValues once showBracket is true.
        if (bracketValues == null || !showBracket) return;
        GeneralPath gp = new GeneralPath();

        // On the linear scale the bracket spans Y 0 to 1. On the decibel scale it spans -80 to the
        // decibel value of 1, and toPixelY pins -80 to the bottom edge whenever -80 is below yMin.
        double bt = 0.0;
        double tp = 1.0;
        if (this.scaleType.equalsIgnoreCase(STRINGS[66])) {
            bt = -80.0;
            tp = MathUtil.toDecibels(tp);
        }
        gp.moveTo(toPixelX(bracketValues[0]), toPixelY(bt)); // bottom left
        gp.lineTo(toPixelX(bracketValues[1]), toPixelY(tp)); // top left
        gp.lineTo(toPixelX(bracketValues[2]), toPixelY(tp)); // top right
        gp.lineTo(toPixelX(bracketValues[3]), toPixelY(bt)); // bottom right
        // Uses a 2-pixel stroke, then restores a 1-pixel stroke for later drawing.
        g2.setStroke(new BasicStroke(2));
        g2.setColor(Color.BLACK);
        g2.draw(gp);
        g2.setStroke(new BasicStroke(1));
    }

    /**
     * Draws the axes.
     *
     * @param g2 graphics object
     */
    public void drawAxes(Graphics2D g2) {
        // White plot background with a black border. Everything drawn afterwards lies on top of
        // it.
        g2.setPaint(Color.WHITE);
        g2.fill(plotArea);

        g2.setPaint(Color.black);
        g2.setStroke(new BasicStroke(1));
        g2.draw(plotArea);

        // X-axis title, styled by yAxisLabelStyle, centred under the plot and 2 pixels above the
        // bottom of the margin.
        RotatedLabel xAxisLabel = new RotatedLabel();
        xAxisLabel.loadProperties(yAxisLabelStyle());
        Point lp = new Point(plotArea.x + plotWidth / 2, plotArea.y + plotHeight + bottomMargin - 2);
        xAxisLabel.draw(STRINGS[49], lp, g2, false);
        RotatedLabel yLabel;

        int dev = SettingsDialog2.getFlowState();

        RotatedLabel axisLabel = new RotatedLabel();
        axisLabel.loadProperties(xAxisLabelStyle());
        // The tick spacing comes from PathGeometry.pickTickInterval, given the X span and 20.
        double tickInterval = PathGeometry.pickTickInterval(Math.abs(xMax - xMin), 20);
        // Draw labels along the horizontal axis.
        for (double xValue = xMin; xValue <= xMax + tickInterval / 100; xValue += tickInterval) {
            int tickX = toPixelX(xValue);
            axisLabel.draw(SettingsUtil.formatNumber(xValue, 0),
                           new Point(tickX, plotArea.y + plotHeight + 2), g2, false);
            // Only interior ticks get grid lines, since the border already covers xMin and xMax.
            if (xValue > xMin && xValue < xMax) {
                g2.setColor(Color.LIGHT_GRAY);
                g2.setStroke(new BasicStroke(1));
                g2.drawLine(tickX, plotArea.y, tickX, plotArea.y + plotHeight);
            }
        }
        yLabel= new RotatedLabel();;
        // Y tick labels are styled by markerLabelStyle.
        yLabel.loadProperties(markerLabelStyle());

        // Draw labels along the vertical axis.
if(dev==0){
        // Y labels and grid lines are drawn only when the flow state is 0. They use the same
        // tolerance as the X loop and precision decimal places.
        for (double yValue = yMin; yValue <= yMax + yStep / 100; yValue += yStep) {
            int tickY = toPixelY(yValue);
            String valueStr = SettingsUtil.formatNumber(yValue, this.precision);
            yLabel.draw(valueStr, new Point(plotArea.x - 2, tickY), g2, false);
            // Horizontal grid lines depend on showGrid and, like the X grid, are only drawn for
            // interior values.
            if (this.showGrid && yValue > yMin && yValue < yMax) {
                g2.setColor(Color.LIGHT_GRAY);
                g2.setStroke(new BasicStroke(1));
                g2.drawLine(plotArea.x, tickY,
                            plotArea.x + plotWidth, tickY);
            }
        }

        }
        // The Y-axis title is the scaleType text itself, drawn 30 pixels left of the plot with the
        // 90-degree style.
        RotatedLabel yAxisLabel = new RotatedLabel();
        yAxisLabel.loadProperties(bracketLabelStyle());
        lp = new Point(plotArea.x - 30, plotArea.y + plotHeight / 2);
        yAxisLabel.draw(scaleType, lp, g2, false);

        g2.setStroke(new BasicStroke(1));
        g2.setColor(Color.BLACK);
    }

    /**
     * Draw the plot title and legend.
     *
     * @param g2 graphics object
     */
    private void drawLegend(Graphics2D g2) {
        // Draws nothing unless showTitle is set. Otherwise it clears the title strip to white
        // before drawing entries.
        int dev = SettingsDialog2.getFlowState();
        if (!showTitle) return;
        g2.setColor(Color.WHITE);
        g2.fill(titleArea);

        int sampleSize = 20;
        // Stays null when series A is hidden. The later modes read its fields, so they then throw,
        // and paintComponent's catch ends the legend before the border is drawn.
        Rectangle colorPatch = null;
        if (showSeriesA) {
            colorPatch = new Rectangle(titleArea.x + 10, titleArea.y + 2,
                                   sampleSize, titleArea.height - 4);
            g2.setPaint(seriesColor);
            g2.setComposite(PathGeometry.clampedAlpha(0.5f));
            g2.fill(colorPatch);
            g2.setComposite(PathGeometry.clampedAlpha(1));
        }
        RotatedLabel legend = new RotatedLabel();
        legend.loadProperties(legendLabelStyle());

        int x0;
        Rectangle lb;
        // One display mode shows no legend entries at all.
        if (!displayMode.equalsIgnoreCase(STRINGS[37])) {
            // The labelled block lets each mode leave with break entries. With a nonzero flow
            // state, control falls through into the following mode checks.
            entries:
            {
                // Entries are laid out left to right. After each label, x0 moves to the right edge
                // of that label's bounds plus a 10-pixel gap.
                if (displayMode.equalsIgnoreCase(STRINGS[70])) {
                    RotatedLabel le;

                    x0 = titleArea.x + 10;
                    int middleAlt = titleArea.y + titleArea.height / 2;
                    if (showSeriesA) {
                        legend.draw(STRINGS[52], new Point(colorPatch.x + colorPatch.width + 1,
                                                        colorPatch.y + colorPatch.height / 2), g2, false);
                        lb = legend.bounds;
                        x0 = lb.x + lb.width + 10;
                    }
      
                    if (showSeriesB) {
                        g2.setColor(Color.BLACK);
                        g2.drawLine(x0, middleAlt, x0 + sampleSize, middleAlt);
                        le = new RotatedLabel();
                        le.loadProperties(legendLabelStyle());
                        le.draw(seriesBLabel,new Point(x0 + sampleSize + 1, middleAlt), g2, false);
                        lb = le.bounds;
                        x0 = lb.x + lb.width + 10;
                    }
               
                    // With series C hidden, the block ends after the series A and series B
                    // entries.
                    if (!showSeriesC) break entries;
                    g2.setColor(Color.RED);
                    g2.drawLine(x0, middleAlt, x0 + sampleSize, middleAlt);
                    le = new RotatedLabel();
                    le.loadProperties(legendLabelStyle());
                    le.draw(seriesCLabel, new Point(x0 + sampleSize + 1, middleAlt), g2, false);
                    if (dev == 0) break entries;
                }

                // Draws a text entry after the patch, then a blue line sample and a second text
                // entry.
                if (displayMode.equalsIgnoreCase(STRINGS[4])) {
                    legend.draw(STRINGS[71], new Point(colorPatch.x + colorPatch.width + 1,
                                                           colorPatch.y + colorPatch.height / 2), g2, false);
                    lb = legend.bounds;
                    g2.setColor(Color.BLUE);
                    x0 = lb.x + lb.width + 10;
                    int yMid = colorPatch.y + colorPatch.height / 2;
                    g2.drawLine(x0, yMid, x0 + sampleSize, yMid);
                    RotatedLabel le = new RotatedLabel();
                    le.loadProperties(legendLabelStyle());
                    le.draw(STRINGS[64], new Point(x0 + sampleSize + 1, yMid), g2, false);
                    if (dev == 0) break entries;
                }
                // Draws the patch text, then a black sample with its text and a red sample with
                // its text, each placed after the previous label's bounds.
                if (displayMode.equalsIgnoreCase(STRINGS[21])) {
                    legend.draw(STRINGS[25], new Point(colorPatch.x + colorPatch.width + 1,
                                                    colorPatch.y + colorPatch.height / 2), g2, false);
                    lb = legend.bounds;
                    g2.setColor(Color.BLACK);
                    x0 = lb.x + lb.width + 10;
                    int yMid = colorPatch.y + colorPatch.height / 2;
                    g2.drawLine(x0, yMid, x0 + sampleSize, yMid);
                    legend = new RotatedLabel();
                    legend.loadProperties(legendLabelStyle());
                    legend.draw(STRINGS[75], new Point(x0 + sampleSize + 1, yMid), g2, false);
                    lb = legend.bounds;
                    g2.setColor(Color.RED);
                    x0 = lb.x + lb.width + 10;
                    yMid = colorPatch.y + colorPatch.height / 2;
                    g2.drawLine(x0, yMid, x0 + sampleSize, yMid);
                    legend = new RotatedLabel();
                    legend.loadProperties(legendLabelStyle());
                    legend.draw(STRINGS[40], new Point(x0 + sampleSize + 1, yMid), g2, false);
                }
            }
        }

        // Title border drawn last so it sits above the entries.
        g2.setColor(Color.BLACK);
        g2.setStroke(new BasicStroke(1));
        g2.draw(titleArea);
    }

    /**
     * Opens the settings dialog window.
     */
    private void editSettings() {
        // Parents the dialog to dialog when present, otherwise to frame.
        SettingsDialog2 settingsDialog = null;

        if (dialog != null) {
            settingsDialog = new SettingsDialog2(dialog);
        } else {
            settingsDialog = new SettingsDialog2(frame);
        }

        // Pass the current X-axis limits to the dialog.
        xAxisSettings.put(STRINGS[55], this.xMin);
        xAxisSettings.put(STRINGS[27], this.xMax);

        settingsDialog.loadValues(this.xAxisSettings);
        settingsDialog.setVisible(true);
        // On acceptance, the returned table replaces the X settings and setDataAndSettings
        // recomputes the bounds and repaints. The table is then stored in AppConfig and the
        // configuration is marked modified.
        if (settingsDialog.accepted) {
            this.xAxisSettings = settingsDialog.collectValues();
            setDataAndSettings(this.yValues, this.xValues, this.markerX,
                               this.xAxisSettings, this.yAxisSettings);
            AppConfig.deviceList.xAxisSettings = this.xAxisSettings;
            AppConfig.modified = true;
        }
    }

    /**
     * Opens the style dialog window.
     */
    private void editStyle() {
        // The current scale type, with a table default, is given to the style dialog's constructor
        // before the whole Y table is applied.
        String scaleType = SettingsUtil.getString(this.yAxisSettings, STRINGS[30], STRINGS[22]);
        ParameterDialog styleDialog = null;

        if (dialog != null) {
            styleDialog = new ParameterDialog(dialog, scaleType);
        } else {
            styleDialog = new ParameterDialog(frame, scaleType);
        }

        styleDialog.applyValues(this.yAxisSettings);
        styleDialog.setVisible(true);
        // Mirrors editSettings for the Y axis, storing the confirmed table in AppConfig.
        if (styleDialog.confirmed) {
            this.yAxisSettings = styleDialog.collectValues();
            setDataAndSettings(this.yValues, this.xValues, this.markerX,
                               xAxisSettings, this.yAxisSettings);
            AppConfig.deviceList.yAxisSettings = this.yAxisSettings;
            AppConfig.modified = true;
        }
    }

    /**
     * Converts an X axis value to a pixel value.
     *
     * @param x the x axis data value
     * @return the x pixel value
     */
    public int toPixelX(double x) {
        // Values outside the range are pinned to the plot edges. With plotArea.x 35, width 455 and
        // range 0 to 100, x = 50 gives 35 + (int)227.5 = 262.
        if (x < xMin) return plotArea.x;
        if (x > xMax) return plotArea.x + plotWidth;

        return plotArea.x +
                (int) ((x - xMin) * plotWidth / (xMax - xMin));
    }

    /**
     * Converts a Y axis value to a pixel value.
     *
     * @param y the y axis data value
     * @return the y pixel value
     */
    public int toPixelY(double y) {
        // Pixel Y grows downward, so yMax maps to plotArea.y and yMin to the bottom edge. With
        // yMin 0, yMax 1, plotArea.y 10 and height 355, y = 0.25 gives 10 + (int)266.25 = 276.
        if (y < yMin) return plotArea.y + plotHeight;
        if (y > yMax) return plotArea.y;
        return plotArea.y +
                (int) ((y - yMax) * plotHeight / (yMin - yMax));
    }

    /**
     * Defines properties for the X axis tick labels.
     *
     * @return a collection of label properties
     */
    private Hashtable xAxisLabelStyle() {
        // Each style method builds a new Hashtable for a single RotatedLabel.loadProperties call.
        // This one and the next two share keys and differ only in their size and rotation values
        // (10, 14 and 90).
        Hashtable labelProps = new Hashtable();
        labelProps.put(STRINGS[41], STRINGS[8]);
        labelProps.put(STRINGS[73], STRINGS[24]);
        labelProps.put(STRINGS[53], 0.0);
        labelProps.put(STRINGS[26], STRINGS[60]);
        labelProps.put(STRINGS[35], 10.0);
        labelProps.put(STRINGS[11], STRINGS[12]);
        labelProps.put(STRINGS[29], STRINGS[68]);
        labelProps.put(STRINGS[38], STRINGS[59]);
        labelProps.put(STRINGS[17], STRINGS[59]);
        return labelProps;
    }

    /**
     * Defines properties for the X axis title.
     *
     * @return a collection of label properties
     */
    private Hashtable yAxisLabelStyle() {
        Hashtable labelProps = new Hashtable();
        labelProps.put(STRINGS[41], STRINGS[8]);
        labelProps.put(STRINGS[73], STRINGS[34]);
        labelProps.put(STRINGS[53], 0.0);
        labelProps.put(STRINGS[26], STRINGS[60]);
        labelProps.put(STRINGS[35], 14.0);
        labelProps.put(STRINGS[11], STRINGS[12]);
        labelProps.put(STRINGS[29], STRINGS[68]);
        labelProps.put(STRINGS[38], STRINGS[59]);
        labelProps.put(STRINGS[17], STRINGS[59]);
        return labelProps;
    }

    /**
     * Defines properties for the Y axis tick labels.
     *
     * @return a collection of label properties
     */
    private Hashtable markerLabelStyle() {
        // Uses a different set of keys from the other style tables.
        Hashtable labelProps = new Hashtable();
        labelProps.put(STRINGS[39], STRINGS[51]);
        labelProps.put(STRINGS[15], STRINGS[6]);
        labelProps.put(STRINGS[61], 0.0);
        labelProps.put(STRINGS[62], STRINGS[63]);
        labelProps.put(STRINGS[43], 10.0);
        labelProps.put(STRINGS[1], STRINGS[58]);
        labelProps.put(STRINGS[54], STRINGS[74]);
        labelProps.put(STRINGS[3], STRINGS[72]);
        labelProps.put(STRINGS[48], STRINGS[59]);
        return labelProps;
    }

    /**
     * Defines properties for the rotated Y axis title.
     *
     * @return a collection of label properties
     */
    private Hashtable bracketLabelStyle() {    	
        Hashtable labelProps = new Hashtable();
        labelProps.put(STRINGS[41], STRINGS[8]);
        labelProps.put(STRINGS[73], STRINGS[8]);
        labelProps.put(STRINGS[53], 90.0);
        labelProps.put(STRINGS[26], STRINGS[60]);
        labelProps.put(STRINGS[35], 14.0);
        labelProps.put(STRINGS[11], STRINGS[12]);
        labelProps.put(STRINGS[29], STRINGS[68]);
        labelProps.put(STRINGS[38], STRINGS[59]);
        labelProps.put(STRINGS[17], STRINGS[59]);
        return labelProps;
    }

    /**
     * Defines properties for the plot legend.
     *
     * @return a collection of label properties
     */
    private Hashtable legendLabelStyle() {
        // Like the X tick style, but two values are changed.
        Hashtable labelProps = new Hashtable();
        labelProps.put(STRINGS[41], STRINGS[14]);
        labelProps.put(STRINGS[73], STRINGS[8]);
        labelProps.put(STRINGS[53], 0.0);
        labelProps.put(STRINGS[26], STRINGS[60]);
        labelProps.put(STRINGS[35], 10.0);
        labelProps.put(STRINGS[11], STRINGS[12]);
		labelProps.put(STRINGS[29], STRINGS[23]);
		labelProps.put(STRINGS[38], STRINGS[59]);
		labelProps.put(STRINGS[17], STRINGS[59]);
        return labelProps;
    }

    /*
     * Entry points used by the mouse listeners.
     */
    static String hoveredRegion(PlotPanel2 panel, Point p) {
        return panel.regionAt(p);
    }

    static void openSettings(PlotPanel2 panel) {
        panel.editSettings();
    }

    static void openStyle(PlotPanel2 panel) {
        panel.editStyle();
    }

    static void refreshCursor(PlotPanel2 panel) {
        panel.updateCursor();
    }

    /**
     * Decodes length-prefixed entries of an encoded block into the table.
     *
     * @return the next free index in the table
     */
    private static int decodeInto(String[] table, int count, String data, int length, int mask) {
        // The first entry has the given length. Each later entry is preceded by a single char
        // whose numeric value is that entry's length. An empty block leaves the table and count
        // unchanged.
        int pos = 0;
        if (data.length() == 0) return count;
        while (true) {
            // Copies the current entry out of the block so it can be changed in place.
            char[] chars = data.substring(pos, pos + length).toCharArray();
            int k = 0;
            do {
                int key;
                // The key cycles through seven values by position within the entry. k restarts at
                // 0 for each entry, so every entry begins with the same key.
                switch (k % 7) {
                    case 0:
                        key = 97;
                        break;
                    case 1:
                        key = 113;
                        break;
                    case 2:
                        key = 114;
                        break;
                    case 3:
                        key = 29;
                        break;
                    case 4:
                        key = 27;
                        break;
                    case 5:
                        key = 55;
                        break;
                    default:
                        key = 93;
                        break;
                }
                // Each char is XORed with the mask combined with the position key.
                chars[k] = (char) (chars[k] ^ (mask ^ key));
                k++;
            } while (k < chars.length);
            // Interned, so equal decoded entries share one String instance.
            table[count++] = new String(chars).intern();
            pos += length;
            // Stops once the read position reaches the end of the block.
            if (pos >= data.length()) return count;
            length = data.charAt(pos);
            pos++;
        }
    }
}
