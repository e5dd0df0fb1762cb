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

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Graph panel with histogram, curve, auxiliary and wave panels.
 */
public class GraphPanel extends JPanel {
	ReportDialog2 controller;
	int leftMargin = 10;
	int topMargin = 10;
	int bottomMargin = 20;
	int rightMargin = 40;
	int labelWidth = 60;
	int footerHeight = 60;
	int extraHeight = 0;
	Rectangle histogramRect;
	Rectangle titleRect;
	Rectangle curveRect;
	Rectangle curveAxisRect;
	Rectangle yAxisRect;
	Rectangle waveRect;
	Rectangle waveAxisRect;
	Rectangle auxRect;
	Rectangle auxAxisRect;
	double minX = 0.05;
	double maxX = 3.05;
	double minY = 0;
	double maxY = 0.7;
	double unit = 0;
	double auxMin = 0.0;
	double auxMax = 0.5;
	double auxStep = 0.1;
	double xStep = 0.05;
	int columnWidth = 40;
	String selectedId = null;
	public boolean paused = false;
	double dragStartValue;
	JLabel tooltipLabel = new JLabel();
	public boolean frozen = false;
	double dragAnchor;
	int cursorY = 0;
	int cursorX = 0;
	double valueStep = 0.1;
	GraphSeries[] curves;
	//curves
	double minCurveY = -0.2;
	double maxCurveY = 0.2;
	double plotWidth = 100;
	boolean showCurves = true;
	boolean showOutline = false;
	Vector hitRects;
	boolean dragging = false;
	int handleSize = 10;
	public boolean addingPoint = false;
	public boolean removingPoint = false;
	Hashtable colorMap;
	int[] thresholds;
	Color[] thresholdColors;
	Color[] gradientColors;
	double[] positions;
	public ContourCell[][] cells;
	Rectangle[] barRects;
	GradientPaint[] barPaints;
	Rectangle legendRect;
	//wave panel
	double viewStart = 0;
	double viewEnd = 100;
	double viewStep = 10;
	RotatedLabel titleLabel = new RotatedLabel();
	RotatedLabel axisLabel = new RotatedLabel();
	RotatedLabel lowerLabel = new RotatedLabel();
	RotatedLabel leftLabel = new RotatedLabel();
	RotatedLabel valueLabel = new RotatedLabel();
	RotatedLabel startLabel = new RotatedLabel();
	RotatedLabel endLabel = new RotatedLabel();
	RotatedLabel bottomLabel = new RotatedLabel();
	RotatedLabel markerLabel = new RotatedLabel();
	RotatedLabel hoverLabel = new RotatedLabel();
	RotatedLabel auxHoverLabel = new RotatedLabel();//aux panel
	private static final String[] STRINGS;

	// Decodes the string table from two blocks of length-prefixed chunks.
	static {
		String[] decoded = new String[88];
		int count = 0;
		String text = "";
		int length = text.length();
		char chunkLength = '\u000f';
		int key = 126;
		int pos = -1;
		boolean secondBlock = false;
		while (length > 0) {
			pos++;
			char[] chars = text.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 99;
					break;
				case 1:
					mask = 95;
					break;
				case 2:
					mask = 125;
					break;
				case 3:
					mask = 27;
					break;
				case 4:
					mask = 123;
					break;
				case 5:
					mask = 18;
					break;
				default:
					mask = 17;
					break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < length) {
				chunkLength = text.charAt(pos);
				continue;
			}
			if (secondBlock) break;
			secondBlock = true;
			text = "";
			length = text.length();
			chunkLength = '\f';
			key = 103;
			pos = -1;
		}
		STRINGS = decoded;
	}

	public GraphPanel(ReportDialog2 controller) {
		super();
		this.controller = controller;
		try {
			initLayout();
		}
		catch (Exception e) {
		}
	}

	private void initLayout() {
		initStyles();
		addMouseWheelListener(new GraphPanelWheelHandler(this));
		this.addMouseListener(new ClickHandler5(this));
		this.addMouseMotionListener(new DragHandler4(this));
		setLayout(null);
		tooltipLabel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		tooltipLabel.setOpaque(false);
		tooltipLabel.setVisible(false);
		add(tooltipLabel, null);
	}

	private String tooltipAt(Point p) {
		try {
			String label = "";
			if (paused) {
				return STRINGS[50];
			}
			if (frozen) {
				return STRINGS[13];
			}
			for (int i = 0; hitRects != null && i < hitRects.size(); i++) {
				Rectangle r = (Rectangle) hitRects.get(i);
				if (r != null && r.contains(p)) {
					return STRINGS[57] + String.valueOf(i);
				}
			}
			if (curveAxisRect != null && curveAxisRect.contains(p)) {
				return STRINGS[23];
			}
			if (yAxisRect != null && yAxisRect.contains(p)) {
				return STRINGS[45];
			}
			if (auxAxisRect != null && auxAxisRect.contains(p)) {
				return STRINGS[29];
			}
			if (waveAxisRect != null && waveAxisRect.contains(p)) {
				return STRINGS[48];
			}
			if (!label.equals("")) return label;
			else return null;
		}
		catch (Exception e) {
		}
		return null;
	}

	/**
	 * Sets the tooltip text based on the current editing mode and hover context.
	 */
	private void updateTooltipText() {
		this.setToolTipText("");
		try {
			if (addingPoint) {
				this.setToolTipText(STRINGS[7]);
				return;
			}
			if (selectedId.contains(STRINGS[4])) {
				this.setToolTipText(STRINGS[55]);
				return;
			}
			if (selectedId.contains(STRINGS[39])) {
				this.setToolTipText(STRINGS[87]);
				return;
			}
			if (!selectedId.contains(STRINGS[32])) return;
			if (removingPoint) this.setToolTipText(STRINGS[8]);
			else this.setToolTipText(STRINGS[22]);
		}
		catch (Exception e) {
			this.setToolTipText("");
		}
	}

	private void updateCursor() {
		if (addingPoint) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			return;
		}
		if (selectedId == null || selectedId.equals("")) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		if (selectedId.equals(STRINGS[43])) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			return;
		}
		if (selectedId.contains(STRINGS[62]) || selectedId.contains(STRINGS[39])) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if (selectedId.equals(STRINGS[71])) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if (selectedId.contains(STRINGS[26])) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Reloads curves, color bands, cells and view range from the model and settings.
	 */
	public void refreshFromModel() {
		this.valueStep = AppConfig.deviceList.reportModel.stepSize;
		if (AppConfig.deviceList.reportSettings.seriesX == null || AppConfig.deviceList.reportSettings.seriesY == null) AppConfig.deviceList.reportSettings.setCurrent(AppConfig.deviceList.reportModel.sampleValues);
		rebuildCurves();
		rebuildColorBands();
		refreshCells();
		this.updateViewRange();
	}

	/**
	 * Recreates the curve series from the model and settings.
	 */
	public void rebuildCurves() {
		this.maxCurveY = Math.abs(AppConfig.deviceList.reportSettings.curveRange);
		minCurveY = -maxCurveY;
		this.unit = AppConfig.deviceList.reportSettings.unitScale / 1000.0;
		this.curves = new GraphSeries[AppConfig.deviceList.reportModel.seriesData.length];
		for (int i = 0; i < curves.length; i++) {
			curves[i] = new GraphSeries(AppConfig.deviceList.reportModel.seriesData[i]);
			if (AppConfig.deviceList.reportSettings.mirrorCurves && AppConfig.deviceList.reportModel.secondaryData != null) {
				curves[i].setStart(-this.unit);
				curves[i].setLowerBound(-this.unit);
			}
			else {
				curves[i].setStart(0.0);
				curves[i].setLowerBound(0.0);
			}
			if (AppConfig.deviceList.reportSettings.autoCurveRange) {
				minCurveY = MathUtil.minRange(AppConfig.deviceList.reportModel.seriesData, 0, 200);
				maxCurveY = MathUtil.maxRange(AppConfig.deviceList.reportModel.seriesData, 0, 200);
				maxCurveY = Math.max(Math.abs(minCurveY), Math.abs(maxCurveY));
				minCurveY = -maxCurveY;
			}
			curves[i].setStep(MathUtil.roundToStep(valueStep, 0.0001, false));
			curves[i].setSpreads(minCurveY, maxCurveY);
		}
		updateScales();
		updateCurveStyles();
	}

	public void updateScales() {
		updateXRange();
		updateYRange();
		updateAuxRange();
	}

	private void updateXRange() {
		this.minX = SettingsUtil.getDouble(AppConfig.deviceList.reportSettings.xRange, STRINGS[79], AppConfig.deviceList.reportSettings.minX());
		this.maxX = SettingsUtil.getDouble(AppConfig.deviceList.reportSettings.xRange, STRINGS[56], AppConfig.deviceList.reportSettings.maxX());
		if (minX < 0.0) this.minX = 0.0;
		if (maxX > AppConfig.deviceList.reportModel.maxX()) this.maxX = AppConfig.deviceList.reportModel.maxX();
		if (minX == 0.0 && maxX == 0.0) this.maxX = 0.5d;
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.xRange, STRINGS[9], minX);
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.xRange, STRINGS[85], maxX);
	}

	private void updateYRange() {
		this.minY = SettingsUtil.getDouble(AppConfig.deviceList.reportSettings.yRange, STRINGS[79], AppConfig.deviceList.reportSettings.minY());
		this.maxY = SettingsUtil.getDouble(AppConfig.deviceList.reportSettings.yRange, STRINGS[56], AppConfig.deviceList.reportSettings.maxY());
		if (minY < AppConfig.deviceList.reportModel.minY()) this.minY = AppConfig.deviceList.reportModel.minY();
		if (maxY > AppConfig.deviceList.reportModel.maxY()) this.maxY = AppConfig.deviceList.reportModel.maxY();
		if (minY == 0.0 && maxY == 0.0) this.maxY = 0.5d;
		if (!AppConfig.deviceList.reportSettings.mirrorCurves && minY < -this.unit) {
			double range = maxY - minY;
			this.minY = -this.unit;
			this.maxY = range;
		}
		else if (AppConfig.deviceList.reportSettings.mirrorCurves && minY < -this.unit) {
			double range = maxY - minY;
			this.minY = -this.unit;
			this.maxY = minY + range;
		}
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[79], minY);
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[56], maxY);
		for (int i = 0; i < curves.length; i++) curves[i].setRange(minY, maxY);
	}

	private void updateAuxRange() {
		this.auxMin = AppConfig.deviceList.reportSettings.auxMin();
		this.auxMax = AppConfig.deviceList.reportSettings.auxMax();
		this.auxStep = AppConfig.deviceList.reportSettings.auxStep();
	}

	public void updateCurveStyles() {
		Color color1 = AppConfig.deviceList.reportSettings.getColor1();
		Color color2 = AppConfig.deviceList.reportSettings.getColor2();
		Color color3 = AppConfig.deviceList.reportSettings.getColor3();
		this.showCurves = AppConfig.deviceList.reportSettings.showCurves;
		this.showOutline = AppConfig.deviceList.reportSettings.showOutline;
		if (this.curves != null) {
			for (int i = 0; i < curves.length; i++) {
				curves[i].setFillColors(color1, color2, color3);
				curves[i].setScale(AppConfig.deviceList.reportSettings.lineScale);
			}
		}
	}

	public void rebuildColorBands() {
		positions = AppConfig.deviceList.reportModel.positions;
		colorMap = AppConfig.deviceList.colorsFor(AppConfig.deviceList.reportSettings.paletteId);
		Vector v = SettingsUtil.sortStrings(SettingsUtil.keys(colorMap), true);
		thresholds = new int[v.size()];
		thresholdColors = new Color[v.size()];
		for (int i = 0; i < thresholds.length; i++) {
			thresholds[i] = Integer.valueOf((String) v.get(i));
			thresholdColors[i] = (Color) colorMap.get((String) v.get(i));
		}
		this.gradientColors = new Color[AppConfig.deviceList.reportSettings.seriesCount()];
		this.gradientColors[0] = SettingsUtil.getColor(colorMap, STRINGS[76], null);
		refreshPositions();
		for (int i = 1; i < AppConfig.deviceList.reportSettings.seriesCount() - 1; i++) {
			double avg = (positions[i] + positions[i + 1]) / 2.0;
			double avg_ = 0;
			if (positions[i] > 0) avg_ = avg / 1.0d;
			gradientColors[i] = colorForValue(avg_ * 100.0);
		}
		this.gradientColors[AppConfig.deviceList.reportSettings.seriesCount() - 1] = SettingsUtil.getColor(colorMap, STRINGS[12], null);
		String s = "";
		int j = 0;
		for (int i = 0; i < v.size(); i++) {
			s = (String) v.get(i);
			if (!s.equals("") && !s.startsWith("")) j++;
		}
		barPaints = new GradientPaint[j];
		barRects = new Rectangle[j];
	}

	public void updateViewRange() {
		this.viewStart = AppConfig.deviceList.reportSettings.viewStart();
		this.viewEnd = AppConfig.deviceList.reportSettings.viewEnd();
		this.viewStep = AppConfig.deviceList.reportSettings.viewStep();
	}

	public void refreshPositions() {
		this.positions = AppConfig.deviceList.reportModel.positions;
	}

	public void refreshCells() {
		this.cells = AppConfig.deviceList.reportModel.cells;
	}

	private void layoutLegend() {
		if (legendRect == null) return;
		int rowY = (legendRect.y + legendRect.height);
		Vector keys = SettingsUtil.sortStrings(SettingsUtil.keys(colorMap), true);
		Vector levels = new Vector();
		levels.add("");
		for (int i = 0; i < keys.size(); i++) {
			String key = (String) keys.get(i);
			if (Integer.valueOf(key).intValue() > 0) levels.add(key);
		}
		String previous = (String) levels.firstElement();
		Color previousColor = SettingsUtil.getValue(colorMap, previous, Color.WHITE);
		int midX = legendRect.x + legendRect.width / 2;
		for (int i = 1; i < levels.size(); i++) {
			String level = (String) levels.get(i);
			if (level.startsWith("")) continue;
			Color color = SettingsUtil.getValue(colorMap, level, Color.WHITE);
			int h = (int) (Math.abs(Integer.valueOf(level).intValue() - Integer.valueOf(previous).intValue()) / 100.0 * legendRect.height);
			barRects[i - 1] = new Rectangle(legendRect.x, rowY - h, legendRect.width, h);
			barPaints[i - 1] = new GradientPaint(midX, rowY, previousColor, midX, rowY - h, color);
			rowY -= h;
			previousColor = color;
			previous = level;
		}
	}

	/**
	 * Computes the rectangle layout of all panels based on the current
	 * panel size and settings. Called on every paint.
	 */
	private void computeLayout() {
		this.histogramRect = null;
		this.titleRect = null;
		this.curveRect = null;
		this.curveAxisRect = null;
		this.yAxisRect = null;
		this.auxAxisRect = null;
		this.auxRect = null;
		this.waveRect = null;
		this.waveAxisRect = null;
		this.legendRect = null;
		xStep = AppConfig.deviceList.reportSettings.xStep();
		Dimension dim = getSize();
		int histogramWidth = dim.width - leftMargin - rightMargin - labelWidth;
		int histogramX = leftMargin + labelWidth;
		this.extraHeight = 0;
		if (AppConfig.deviceList.reportSettings.showDataSeries && AppConfig.deviceList.dataSeries != null) this.extraHeight = 40;
		int availableHeight = dim.height - topMargin - extraHeight - bottomMargin - footerHeight;
		int waveHeight = 0;
		int auxHeight = 0;
		if (AppConfig.deviceList.reportSettings.showAuxPanel) auxHeight = 80;
		int plotHeight = availableHeight - auxHeight;
		int histogramHeight;
		int curveHeight;
		if (AppConfig.deviceList.reportSettings.showWavePanel) {
			histogramHeight = plotHeight / 8;
			curveHeight = histogramHeight * 4;
			waveHeight = plotHeight - histogramHeight - curveHeight;
		}
		else {
			histogramHeight = plotHeight / 7;
			curveHeight = histogramHeight * 6;
		}
		int columns = (int) ((this.maxX - this.minX) / xStep);
		this.columnWidth = histogramWidth / columns;
		int plotWidthPixels = columnWidth * columns;
		this.histogramRect = new Rectangle(histogramX, topMargin + extraHeight, plotWidthPixels, histogramHeight);
		this.titleRect = new Rectangle(leftMargin, topMargin + extraHeight, labelWidth, histogramHeight);
		int curveY = histogramRect.y + histogramRect.height + footerHeight;
		this.curveRect = new Rectangle(histogramX, curveY, plotWidthPixels, curveHeight);
		this.curveAxisRect = new Rectangle(histogramX, histogramRect.y + histogramRect.height, plotWidthPixels, footerHeight);
		this.yAxisRect = new Rectangle(leftMargin, curveY, labelWidth, curveRect.height);
		if (AppConfig.deviceList.reportSettings.showAuxPanel) {
			int panelY = curveRect.y + curveRect.height + 10;
			this.auxRect = new Rectangle(histogramX, panelY, plotWidthPixels, auxHeight - 20);
			this.auxAxisRect = new Rectangle(leftMargin, panelY, labelWidth, auxRect.height);
		}
		if (AppConfig.deviceList.reportSettings.showWavePanel) {
			int panelY = curveRect.y + curveRect.height + auxHeight + 10;
			this.waveRect = new Rectangle(histogramX, panelY, plotWidthPixels, waveHeight - 10);
			this.waveAxisRect = new Rectangle(leftMargin, panelY, labelWidth, waveRect.height);
			this.legendRect = new Rectangle(dim.width - rightMargin, waveRect.y, rightMargin / 2, waveRect.height);
			layoutLegend();
		}
		this.plotWidth = columnWidth * 10;
	}

	@Override
	public void paintComponent(Graphics g) {
		paintBackground(g);
		computeLayout();
		Graphics2D g2 = (Graphics2D) g;
		try {
			paintChart(g2);
		}
		catch (Exception e) {
		}
		try {
			paintCurvePanel(g2);
		}
		catch (Exception e) {
		}
		try {
			paintAuxPanel(g2);
		}
		catch (Exception e) {
		}
		try {
			paintWavePanel(g2);
		}
		catch (Exception e) {
		}
	}

	protected void paintBackground(Graphics g) {
		super.paintComponent(g);
	}

	/**
	 * Draws the histogram chart panel: title, bands, histogram polyline and markers.
	 */
	private void paintChart(Graphics2D g2) {
		g2.setPaint(Color.WHITE);
		g2.fill(titleRect);
		Point p = new Point(titleRect.x + titleRect.width / 2, titleRect.y + titleRect.height / 2);
		titleLabel.maxX = titleRect.height;
		titleLabel.draw(STRINGS[6], p, g2, false);
		g2.setPaint(Color.WHITE);
		g2.fill(histogramRect);
		paintBands(g2);
		paintPolyline(g2);
		paintMarkers(g2);
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		g2.draw(histogramRect);
		g2.draw(titleRect);
		if (AppConfig.deviceList.reportSettings.showCursor && histogramRect.x <= cursorX && (histogramRect.x + histogramRect.width) >= cursorX) {
			g2.setStroke(PathGeometry.dashedStroke(1, 2));
			g2.drawLine(cursorX, histogramRect.y, cursorX, histogramRect.y + histogramRect.height);
			g2.setStroke(new BasicStroke(1));
			if (curveRect.y <= cursorY && (curveRect.y + curveRect.height) >= cursorY) {
				double ystart = pixelToY(cursorY);
				double xstart = pixelToX(cursorX) - ystart;
				g2.setPaint(Color.RED);
				Point pt;
				pt = new Point(xToPixel(xstart), histogramRect.y + histogramRect.height);
				g2.drawLine(pt.x, pt.y, pt.x - 2, pt.y + 6);
				g2.drawLine(pt.x, pt.y, pt.x + 2, pt.y + 6);
				g2.setPaint(Color.BLACK);
			}
		}
	}

	private void paintBands(Graphics2D g2) {
		if (!AppConfig.deviceList.reportSettings.showBands || AppConfig.deviceList.cellFormats == null) return;
		CellFormat bnd = null;
		int height = 10;
		boolean visible;
		double start = 0;
		double end = 0;
		for (int i = 0; i < AppConfig.deviceList.cellFormats.size(); i++) {
			visible = true;
			bnd = (CellFormat) AppConfig.deviceList.cellFormats.get(i);
			start = bnd.getAdjustedBase(AppConfig.deviceList.scale.baseUnit, AppConfig.deviceList.sourceName, AppConfig.deviceList.scale);
			end = bnd.getAdjustedTotal(AppConfig.deviceList.scale.baseUnit, AppConfig.deviceList.sourceName, AppConfig.deviceList.scale);
			if (start >= this.maxX || end <= this.minX) visible = false;
			if (visible) {
				if (start < minX) start = minX;
				if (end > maxX) end = maxX;
				int startX = xToPixel(start);
				int endX = xToPixel(end);
				g2.setPaint(CellFormat.pickColor(bnd.label, bnd.horizontalScale));
				int width = endX - startX;
				if (width < 1) width = 1;
				g2.fillRect(startX, histogramRect.y + histogramRect.height, width, height);
			}
		}
		g2.setPaint(Color.BLACK);
	}

	private void paintPolyline(Graphics2D g2) {
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		int start = (int) (minX / valueStep);
		double step = 0;
		GeneralPath path = new GeneralPath();
		path.moveTo(xToPixel(minX), histToPixel((double) AppConfig.deviceList.reportModel.histogramValues[start]));
		start++;
		step = minX + valueStep;
		for (int i = start; i < AppConfig.deviceList.reportModel.histogramValues.length; i++) {
			path.lineTo(xToPixel(step), histToPixel((double) AppConfig.deviceList.reportModel.histogramValues[i]));
			step += valueStep;
		}
		g2.draw(path);
	}

	private void paintMarkers(Graphics2D g2) {
		if (!AppConfig.deviceList.reportSettings.showDataSeries || AppConfig.deviceList.dataSeries == null) return;
		DataSeries d = null;
		Color lineColor = Color.BLACK;
		int labelY = histogramRect.y - 2;
		for (int i = 0; i < AppConfig.deviceList.dataSeries.size(); i++) {
			d = (DataSeries) AppConfig.deviceList.dataSeries.get(i);
			if (!d.visible) continue;
			double value = d.valueOf(AppConfig.deviceList.reportModel.baseUnit, AppConfig.deviceList.sourceName);
			if (value <= minX || value > maxX) continue;
			int markerX = xToPixel(value);
			Point p = new Point(markerX, labelY);
			g2.setStroke(new BasicStroke(1));
			axisLabel.color = d.getColor();
			axisLabel.maxX = extraHeight - 2;
			axisLabel.draw(d.label, p, g2, false);
			// fall back to the display label when the full label does not fit
			if (!axisLabel.drawn) axisLabel.draw(d.getDisplayLabel(), p, g2, false);
			g2.setStroke(PathGeometry.dashedStroke(1, 1));
			g2.setPaint(lineColor);
			g2.drawLine(markerX, labelY + 1, markerX, histogramRect.y + histogramRect.height);
			g2.setPaint(Color.BLACK);
		}
		g2.setStroke(new BasicStroke(1));
	}

	/**
	 * Draws the curve panel: axes, curves, points, area fill and cursor.
	 */
	private void paintCurvePanel(Graphics2D g2) {
		g2.setPaint(Color.WHITE);
		g2.fill(curveRect);
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		paintXAxis(g2);
		paintYAxis(g2);
		paintCurves(g2);
		paintHitRects(g2);
		paintAreaFill(g2);
		if (AppConfig.deviceList.reportSettings.showZeroLine && minY <= 0.0 && maxY >= 0.0) {
			g2.setPaint(AppConfig.deviceList.reportSettings.zeroColor());
			g2.setStroke(new BasicStroke(AppConfig.deviceList.reportSettings.zeroLineWidth));
			int zeroy = yToPixel(0.0);
			g2.drawLine(curveRect.x, zeroy, curveRect.x + curveRect.width, zeroy);
			g2.setPaint(Color.DARK_GRAY);
			g2.setStroke(new BasicStroke(1));
		}
		if (AppConfig.deviceList.reportSettings.showCursor && curveRect.y <= cursorY && (curveRect.y + curveRect.height) >= cursorY) {
			g2.setStroke(PathGeometry.dashedStroke(1, 2));
			g2.drawLine(curveRect.x, cursorY, curveRect.x + curveRect.width, cursorY);
			g2.setStroke(new BasicStroke(1));
		}
		if (AppConfig.deviceList.reportSettings.showCursor && curveRect.x <= cursorX && (curveRect.x + curveRect.width) >= cursorX) {
			g2.setStroke(PathGeometry.dashedStroke(1, 2));
			g2.drawLine(cursorX, curveRect.y, cursorX, curveRect.y + curveRect.height);
			g2.setStroke(new BasicStroke(1));
		}
		if (AppConfig.deviceList.reportSettings.showCursor && curveRect.y <= cursorY && (curveRect.y + curveRect.height) >= cursorY) {
			int extent = 40;
			g2.setColor(Color.WHITE);
			g2.fillRect(curveRect.x + curveRect.width + 14, cursorY - 8, extent, 16);
			double value = pixelToY(cursorY);
			String note = SettingsUtil.formatValue(value, AppConfig.deviceList.reportSettings.yPrecision() + 1);
			if (AppConfig.deviceList.reportSettings.yFormat().equals(STRINGS[31])) note = SettingsUtil.formatValue(value * 1000.0d, AppConfig.deviceList.reportSettings.yPrecision() + 1);
			hoverLabel.draw(note, new Point(curveRect.x + curveRect.width + 14, cursorY), g2, false);
		}
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		g2.draw(curveRect);
	}

	private void paintXAxis(Graphics2D g2) {
		if (curveAxisRect == null) return;
		g2.setStroke(new BasicStroke(1));
		g2.setPaint(Color.BLACK);
		int axisBottom = curveAxisRect.y + curveAxisRect.height;
		int axisTop = histogramRect.y + histogramRect.height;
		int labelY = histogramRect.y + histogramRect.height + footerHeight / 2;
		int tick = 10;
		this.lowerLabel.maxX = curveAxisRect.height - 2 * tick;
		double stepX = MathUtil.roundToStep(minX, xStep, true);
		g2.setStroke(new BasicStroke(1));
		int counter = 0;
		Point p = new Point();
		while (stepX <= (maxX + 0.0001) && counter < 500) {
			int tickX = xToPixel(stepX);
			String message = SettingsUtil.formatValue(stepX, AppConfig.deviceList.reportSettings.xPrecision());
			if (AppConfig.deviceList.reportSettings.xFormat().equals(STRINGS[72])) message = SettingsUtil.formatValue(stepX * 1000.0d, AppConfig.deviceList.reportSettings.xPrecision());
			p.setLocation(tickX, labelY);
			g2.setPaint(Color.DARK_GRAY);
			g2.drawLine(tickX, axisTop, tickX, axisTop + tick);
			g2.drawLine(tickX, axisBottom, tickX, axisBottom - tick);
			if (AppConfig.deviceList.reportSettings.showGridLines()) {
				g2.setPaint(Color.LIGHT_GRAY);
				g2.drawLine(tickX, histogramRect.y, tickX, histogramRect.y + histogramRect.height);
			}
			lowerLabel.draw(message, p, g2, false);
			stepX += AppConfig.deviceList.reportSettings.histStep();
			counter++;
		}
		if (AppConfig.deviceList.reportSettings.showCursor && histogramRect.x <= cursorX && (histogramRect.x + histogramRect.width) >= cursorX) {
			int extent = 40;
			g2.setColor(Color.WHITE);
			g2.fillRect(cursorX - extent / 2, curveRect.y - 16, extent, 16);
			double value = pixelToX(cursorX);
			String message = SettingsUtil.formatValue(value, AppConfig.deviceList.reportSettings.xPrecision() + 1);
			if (AppConfig.deviceList.reportSettings.xFormat().equals(STRINGS[31])) message = SettingsUtil.formatValue(value * 1000.0d, AppConfig.deviceList.reportSettings.xPrecision() + 1);
			markerLabel.draw(message, new Point(cursorX, curveRect.y), g2, false);
		}
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		g2.draw(histogramRect);
	}

	private void paintYAxis(Graphics2D g2) {
		if (yAxisRect == null) return;
		g2.setStroke(new BasicStroke(1));
		g2.setPaint(Color.BLACK);
		int pixelStep = 4;
		int tick = 4;
		this.leftLabel.maxY = yAxisRect.width - 2;
		Point p = new Point(yAxisRect.x + 2, (int) yAxisRect.getCenterY());
		String message = STRINGS[33] + AppConfig.deviceList.reportSettings.yFormat() + "";
		leftLabel.draw(message, p, g2, false);
		int axisRight = (int) yAxisRect.getMaxX();
		if (AppConfig.deviceList.reportSettings.showMinorGrid()) {
			double minStep = AppConfig.deviceList.reportSettings.yStep() / 5;
			double stepY = MathUtil.ceilToStep(minY, minStep);
			int counter = 0;
			g2.setPaint(Color.LIGHT_GRAY);
			while (stepY < maxY && counter < 100) {
				int lineY = yToPixel(stepY);
				g2.drawLine(axisRight, lineY, axisRight - tick, lineY);
				g2.drawLine(curveRect.x, lineY, curveRect.x + curveRect.width + 10, lineY);
				stepY += minStep;
				counter++;
			}
		}
		this.valueLabel.maxX = yAxisRect.width - pixelStep;
		double stepY = MathUtil.roundToStep(minY, AppConfig.deviceList.reportSettings.yStep(), true);
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		int counter = 0;
		Point p_ = new Point();
		while (stepY <= (maxY + 0.0001) && counter < 500) {
			String text = SettingsUtil.formatValue(stepY, AppConfig.deviceList.reportSettings.yPrecision());
			if (AppConfig.deviceList.reportSettings.yFormat().equals(STRINGS[31])) text = SettingsUtil.formatValue(stepY * 1000.0d, AppConfig.deviceList.reportSettings.yPrecision());
			int lineY = yToPixel(stepY);
			p_.setLocation(axisRight - pixelStep, lineY);
			g2.drawLine(axisRight, lineY, axisRight - pixelStep, lineY);
			valueLabel.draw(text, p_, g2, false);
			g2.drawLine(curveRect.x, lineY, curveRect.x + curveRect.width + 10, lineY);
			stepY += AppConfig.deviceList.reportSettings.yStep();
			counter++;
		}
	}

	private void paintCurves(Graphics2D g2) {
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		double stepX = MathUtil.roundToStep(minX, xStep, true);
		int start = (int) (stepX / valueStep);
		int xVal = curveRect.x;
		int index = 0;
		Vector v = new Vector();
		while (stepX <= (maxX + 0.0001) && index < 5000) {
			if (start >= curves.length) break;
			curves[start].plot(g2, xVal, curveRect.getX(), curveRect.getX() + curveRect.getWidth(), curveRect.getY(), curveRect.getY() + curveRect.getHeight(), false, plotWidth);
			v.add(Integer.valueOf(start));
			stepX += xStep;
			start = (int) (stepX / valueStep);
			xVal += columnWidth;
			index++;
		}
		if (showOutline) {
			for (int i = 0; i < v.size(); i++) {
				int tmp = ((Integer) v.get(i)).intValue();
				try {
					curves[tmp].fillRight();
				}
				catch (Exception e) {
					System.out.println(STRINGS[1] + i);
				}
			}
		}
		if (showCurves) {
			for (int i = 0; i < v.size(); i++) {
				int tmp = ((Integer) v.get(i)).intValue();
				try {
					curves[tmp].fillLeft();
				}
				catch (Exception e) {
					System.out.println(STRINGS[46] + i);
				}
			}
		}
		for (int i = 0; i < v.size(); i++) {
			int tmp = ((Integer) v.get(i)).intValue();
			try {
				curves[tmp].stroke(1);
			}
			catch (Exception e) {
				System.out.println(STRINGS[60] + i);
			}
		}
	}

	private void paintHitRects(Graphics2D g2) {
		if (AppConfig.deviceList.reportSettings.seriesX == null || AppConfig.deviceList.reportSettings.seriesY == null) return;
		if (!AppConfig.deviceList.reportSettings.showHitRects) return;
		this.hitRects = new Vector();
		for (int i = 0; i < AppConfig.deviceList.reportSettings.seriesX.size(); i++) {
			int xIndex = ((Integer) AppConfig.deviceList.reportSettings.seriesX.get(i)).intValue();
			int yIndex = ((Integer) AppConfig.deviceList.reportSettings.seriesY.get(i)).intValue();
			double valueY = yIndex * valueStep;
			double valueX = xIndex * valueStep;
			boolean inRangeY = valueY >= minY && valueY <= maxY;
			boolean inRangeX = valueX >= minX && valueX <= maxX;
			if (inRangeY && inRangeX) {
				int px = xToPixel(valueX);
				int py = yToPixel(valueY);
				Rectangle rc = new Rectangle(px - handleSize / 2, py - handleSize / 2, handleSize, handleSize);
				hitRects.add(rc);
				boolean selected = selectedId != null && selectedId.endsWith("" + i);
				g2.setStroke(new BasicStroke(1));
				if (selected) {
					g2.setPaint(Color.RED);
					g2.fill(rc);
					g2.setStroke(new BasicStroke(2));
					g2.setPaint(Color.RED);
					g2.draw(rc);
				}
				else {
					g2.fill(rc);
					g2.setPaint(Color.GREEN);
					g2.draw(rc);
				}
				g2.setStroke(new BasicStroke(1));
				if (i >= 1) {
					g2.setPaint(Color.GREEN);
					Rectangle previous = (Rectangle) hitRects.get(i - 1);
					if (previous != null) {
						g2.drawLine(previous.x + handleSize / 2, previous.y + handleSize / 2, px, py);
					}
				}
			}
			else hitRects.add(null);
		}
	}

	private void paintAreaFill(Graphics2D g2) {
		if (!AppConfig.deviceList.reportSettings.showAreaFill) return;
		double minX_ = MathUtil.roundToStep(minX, xStep, true);
		int iter = (int) (minX_ / valueStep);
		int xpos = curveRect.x;
		GeneralPath path = new GeneralPath();
		int baseY;
		if (minY <= 0.0) baseY = yToPixel(0.0);
		else baseY = yToPixel(minY);
		path.moveTo(curveRect.x, baseY);
		GeneralPath pathM = new GeneralPath();
		pathM.moveTo(curveRect.x, curveRect.y + curveRect.height);
		int idx = 0;
		double v = 0.0;
		while (minX_ <= (maxX + 0.0001) && idx < 5000) {
			if (iter >= AppConfig.deviceList.reportModel.sampleValues.length) break;
			v = AppConfig.deviceList.reportModel.sampleValues[iter] * valueStep;
			path.lineTo(xpos, yToPixel(v));
			pathM.lineTo(xpos, yToPixel(v + valueStep));
			minX_ += xStep;
			iter = (int) (minX_ / valueStep);
			xpos += columnWidth;
			idx++;
		}
		path.lineTo(curveRect.x + curveRect.width, baseY);
		path.lineTo(curveRect.x, baseY);
		pathM.lineTo(curveRect.x + curveRect.width, curveRect.y + curveRect.height);
		pathM.lineTo(curveRect.x, curveRect.y + curveRect.height);
		g2.setComposite(PathGeometry.clampedAlpha(0.2f));
		g2.setColor(Color.BLUE);
		g2.fill(path);
		g2.draw(path);
		g2.setComposite(PathGeometry.clampedAlpha(0.2f));
		g2.setColor(Color.RED);
		g2.fill(pathM);
		g2.draw(pathM);
		g2.setComposite(PathGeometry.clampedAlpha(1.0f));
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
	}

	private void paintWavePanel(Graphics2D g2) {
		if (!AppConfig.deviceList.reportSettings.showWavePanel) return;
		g2.setPaint(Color.WHITE);
		g2.fill(waveRect);
		try {
			paintMarkersWave(g2);
		}
		catch (Exception e) {
		}
		if (AppConfig.deviceList.reportSettings.showCursor && waveRect.y <= cursorY && (waveRect.y + waveRect.height) >= cursorY) {
			g2.setPaint(Color.BLACK);
			g2.setStroke(PathGeometry.dashedStroke(1, 2));
			g2.drawLine(waveRect.x, cursorY, waveRect.x + waveRect.width, cursorY);
			g2.setStroke(new BasicStroke(1));
		}
		if (AppConfig.deviceList.reportSettings.showCursor && waveRect.x <= cursorX && (waveRect.x + waveRect.width) >= cursorX) {
			g2.setPaint(Color.BLACK);
			g2.setStroke(PathGeometry.dashedStroke(1, 2));
			g2.drawLine(cursorX, waveRect.y, cursorX, waveRect.y + waveRect.height);
			g2.setStroke(new BasicStroke(1));
		}
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		g2.setComposite(PathGeometry.clampedAlpha(1.0f));
		String word = STRINGS[81];
		if (AppConfig.deviceList.reportSettings.mode.equals(STRINGS[69])) word = STRINGS[25];
		else if (AppConfig.deviceList.reportSettings.mode.equals(STRINGS[44])) word = STRINGS[18];
		bottomLabel.draw(word, new Point(waveRect.x + waveRect.width / 2, waveRect.y + waveRect.height + 2), g2, false);
		try {
			paintWaveScale(g2);
		}
		catch (Exception e) {
		}
		try {
			paintWaveLegend(g2);
		}
		catch (Exception e) {
		}
	}

	private void paintAuxPanel(Graphics2D g2) {
		if (!AppConfig.deviceList.reportSettings.showAuxPanel) return;
		if (AppConfig.deviceList.reportModel.auxValues == null) return;
		leftLabel.maxY = auxAxisRect.width - 2;
		Point p = new Point(auxAxisRect.x + 2, (int) auxRect.getCenterY());
		String message = STRINGS[86] + AppConfig.deviceList.reportSettings.auxFormat() + "";
		leftLabel.draw(message, p, g2, false);
		message = String.valueOf((int) (auxMin * 1000.0));
		String message2 = String.valueOf((int) (auxMax * 1000.0));
		valueLabel.draw(message, new Point(auxRect.x - 4, auxRect.y + 6), g2, false);
		valueLabel.draw(message2, new Point(auxRect.x - 4, auxRect.y + auxRect.height - 6), g2, false);
		g2.setPaint(Color.WHITE);
		g2.fill(auxRect);
		if (AppConfig.deviceList.reportSettings.showAuxGrid()) {
			g2.setPaint(Color.DARK_GRAY);
			double value = auxMin + auxStep;
			while (value < auxMax) {
				g2.drawLine(auxRect.x, auxToPixel(value), auxRect.x + auxRect.width, auxToPixel(value));
				value += auxStep;
			}
			g2.setPaint(Color.BLACK);
		}
		double xpos = MathUtil.roundToStep(minX, xStep, true);
		int index = (int) (xpos / valueStep);
		int xVal = curveRect.x;
		int rows = 0;
		boolean started = false;
		GeneralPath path = new GeneralPath();
		while (xpos <= (maxX + 0.0001) && rows < 5000) {
			if (index >= AppConfig.deviceList.reportModel.auxValues.length) break;
			if (xpos > this.maxX) break;
			double v = AppConfig.deviceList.reportModel.auxValues[index];
			if (!started) {
				path.moveTo(xVal, auxToPixel(v));
				started = true;
			}
			else path.lineTo(xVal, auxToPixel(v));
			xpos += xStep;
			index = (int) (xpos / valueStep);
			xVal += columnWidth;
			rows++;
		}
		g2.setStroke(new BasicStroke(2.0f));
		g2.setPaint(Color.BLACK);
		g2.draw(path);
		if (AppConfig.deviceList.reportSettings.showCursor && auxRect.x <= cursorX && (auxRect.x + auxRect.width) >= cursorX) {
			g2.setPaint(Color.BLACK);
			g2.setStroke(PathGeometry.dashedStroke(1, 2));
			g2.drawLine(cursorX, auxRect.y, cursorX, auxRect.y + auxRect.height);
			index = (int) (MathUtil.roundToStep(pixelToX(cursorX), xStep, true) / valueStep);
			double v = AppConfig.deviceList.reportModel.auxValues[index];
			int tmp = auxToPixel(v);
			g2.drawLine(auxRect.x, tmp, auxRect.x + auxRect.width, tmp);
			g2.setStroke(new BasicStroke(1));
			int extent = 40;
			g2.setColor(Color.WHITE);
			g2.fillRect(auxRect.x + auxRect.width + 14, tmp - 8, extent, 16);
			String note = SettingsUtil.formatValue(v, AppConfig.deviceList.reportSettings.auxPrecision() + 1);
			if (AppConfig.deviceList.reportSettings.auxFormat().equals(STRINGS[31])) note = SettingsUtil.formatValue(v * 1000.0d, AppConfig.deviceList.reportSettings.auxPrecision() + 1);
			auxHoverLabel.draw(note, new Point(auxRect.x + auxRect.width + 14, tmp), g2, false);
		}
		g2.setStroke(new BasicStroke(1));
		g2.draw(auxRect);
	}

	private int auxToPixel(double value) {
		if (value >= auxMax) return auxRect.y + auxRect.height;
		if (value <= auxMin) return auxRect.y;
		return auxRect.y + (int) (auxRect.height * (value - auxMin) / (auxMax - auxMin));
	}

	private void paintMarkersWave(Graphics2D g2) {
		if (cells == null) return;
		int viewStartInt = (int) viewStart;
		int viewEndInt = (int) viewEnd;
		double cellHeight = waveValueToPixel((int) viewStart + 1) - waveRect.y + 2.0;
		double cellWidth = columnWidth + 2;
		double x = waveRect.x;
		double y = waveRect.y;
		int start = (int) (MathUtil.roundToStep(minX, xStep, true) / xStep);
		if (start < 0) start = 0;
		int end = (int) (MathUtil.roundToStep(maxX, xStep, true) / xStep);
		String s = "";
		for (int band = 0; band < gradientColors.length; band++) {
			s = String.valueOf(band);
			g2.setPaint(gradientColors[band]);
			for (int col = start; col < cells.length; col++) {
				if (col > end) break;
				x = waveRect.getX() + columnWidth / 2 + (col - start) * columnWidth;
				if (x > curveRect.x + curveRect.width) break;
				double left = x - columnWidth / 2 - 1.0;
				for (int row = viewStartInt; row < cells[col].length; row++) {
					if (row > viewEndInt) break;
					y = waveValueToPixel(row) - 1.0;
					try {
						if (cells[col][row].segmentList != null && cells[col][row].segmentList.contains(s)) {
							cells[col][row].draw(g2, left, y, cellWidth, cellHeight, band, s);
						}
					}
					catch (Exception e) {
					}
				}
			}
		}
	}

	private Color colorForValue(double value) {
		if (value >= 100.0) return thresholdColors[(thresholdColors.length - 1)];
		if (value <= -100.0) return thresholdColors[0];
		int lower = 0;
		int upper = 1;
		for (int i = 1; i < thresholds.length; i++) {
			if (value <= thresholds[i]) {
				lower = i - 1;
				upper = i;
				break;
			}
		}
		return interpolateColor(thresholdColors[lower], thresholdColors[upper], thresholds[lower], thresholds[upper], value);
	}

	private Color interpolateColor(Color color1, Color color2, int d1, int d, double value) {
		if (value >= d) return color2;
		if (value <= d1) return color1;
		int red = color1.getRed() + (int) (((value - d1) * (color2.getRed() - color1.getRed())) / (d - d1));
		int green = color1.getGreen() + (int) (((value - d1) * (color2.getGreen() - color1.getGreen())) / (d - d1));
		int blue = color1.getBlue() + (int) (((value - d1) * (color2.getBlue() - color1.getBlue())) / (d - d1));
		return new Color(red, green, blue);
	}

	/**
	 * Draws the vertical axis of the wave panel.
	 */
	private void paintWaveScale(Graphics2D g2) {
		if (waveAxisRect == null) return;
		g2.setStroke(new BasicStroke(1));
		g2.setPaint(Color.BLACK);
		int padding = 4;
		this.leftLabel.maxY = waveAxisRect.width - 2;
		Point p = new Point(waveAxisRect.x + 2, (int) waveAxisRect.getCenterY());
		String message = STRINGS[47];
		leftLabel.draw(message, p, g2, false);
		int axisRight = (int) waveAxisRect.getMaxX();
		this.valueLabel.maxX = waveAxisRect.width - padding;
		int value = (int) viewStart;
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1));
		int counter = 0;
		Point p_ = new Point();
		while (value <= viewEnd + 1.0 && counter < 500) {
			String text = String.valueOf(value);
			int lineY = (int) waveValueToPixel(value);
			p_.setLocation(axisRight - padding, lineY);
			valueLabel.draw(text, p_, g2, false);
			g2.drawLine(axisRight - padding, lineY, waveRect.x + waveRect.width + 10, lineY);
			value += (int) viewStep;
			counter++;
		}
		if (AppConfig.deviceList.reportSettings.showCursor && waveRect.y <= cursorY && (waveRect.y + waveRect.height) >= cursorY) {
			int extent = 40;
			g2.setColor(Color.WHITE);
			g2.fillRect(waveRect.x + waveRect.width + 14, cursorY - 8, extent, 16);
			String note = SettingsUtil.formatValue(wavePixelToValue(cursorY), 0);
			hoverLabel.draw(note, new Point(waveRect.x + waveRect.width + 14, cursorY), g2, false);
		}
	}

	/**
	 * Draws the vertical color legend of the wave panel.
	 */
	private void paintWaveLegend(Graphics2D g2) {
		if (legendRect == null) return;
		for (int counter = 0; counter < barRects.length; counter++) {
			g2.setPaint(barPaints[counter]);
			g2.fill(barRects[counter]);
		}
		this.startLabel.maxX = rightMargin - 2;
		endLabel.maxX = rightMargin - 2;
		int centerX = legendRect.x + legendRect.width / 2;
		startLabel.draw(STRINGS[65], new Point(centerX, legendRect.y), g2, false);
		endLabel.draw(STRINGS[68], new Point(centerX, legendRect.y + legendRect.height), g2, false);
	}

	private double waveValueToPixel(int value) {
		if (value <= viewStart) return waveRect.y;
		if (value >= viewEnd) return waveRect.y + waveRect.height;
		double x = (value - viewStart) / (viewEnd - viewStart);
		return waveRect.y + (int) (x * waveRect.height);
	}

	private int xToPixel(double value) {
		if (value <= minX) return curveRect.x;
		if (value >= maxX) return curveRect.x + curveRect.width;
		double x = (value - minX) / (maxX - minX);
		return curveRect.x + (int) (x * curveRect.width);
	}

	private int yToPixel(double value) {
		if (value <= minY) return curveRect.y;
		if (value >= maxY) return curveRect.y + curveRect.height;
		double x = (value - minY) / (maxY - minY);
		return curveRect.y + (int) (x * curveRect.height);
	}

	private int histToPixel(double value) {
		if (value <= AppConfig.deviceList.reportModel.histMin) return histogramRect.y + histogramRect.height;
		if (value >= AppConfig.deviceList.reportModel.histMax) return histogramRect.y;
		double x = (value - AppConfig.deviceList.reportModel.histMin) / (AppConfig.deviceList.reportModel.histMax - AppConfig.deviceList.reportModel.histMin);
		return histogramRect.y + histogramRect.height - (int) (x * histogramRect.height);
	}

	private double pixelToX(int pixelX) {
		if (pixelX <= curveRect.x) return minX;
		if (pixelX >= curveRect.x + curveRect.width) return maxX;
		return minX + (pixelX - curveRect.x) * (maxX - minX) / curveRect.width;
	}

	private double pixelToY(int pixelY) {
		if (pixelY <= curveRect.y) return minY;
		if (pixelY >= curveRect.y + curveRect.height) return maxY;
		return minY + (pixelY - curveRect.y) * (maxY - minY) / curveRect.height;
	}

	private double wavePixelToValue(int pixelY) {
		if (pixelY <= waveRect.y) return viewStart;
		if (pixelY >= waveRect.y + waveRect.height) return viewEnd;
		return viewStart + (pixelY - waveRect.y) * (viewEnd - viewStart) / waveRect.height;
	}

	public void pause() {
		this.paused = true;
	}

	/**
	 * Clears the paused flag and re-enables the toolbar.
	 */
	public void resumeEditing() {
		this.paused = false;
		controller.toolbar.clearPauseState();
		AppConfig.modified = true;
	}

	public void freeze() {
		this.frozen = true;
	}

	/**
	 * Clears the frozen flag, updates the toolbar and repaints.
	 */
	public void unfreeze() {
		this.frozen = false;
		controller.toolbar.resetState();
		AppConfig.modified = true;
		this.repaint();
	}

	/**
	 * Zooms the Y range in or out, or resets both ranges to the model's extent.
	 */
	public void zoom(String action) {
		double size = AppConfig.deviceList.reportModel.maxX();
		double minY0 = AppConfig.deviceList.reportModel.minY();
		double maxY0 = AppConfig.deviceList.reportModel.maxY();
		double newMinY = minY;
		double newMaxY = maxY;
		double delta = PathGeometry.pickTickInterval(Math.abs(maxY - minY), 10);
		double newMinX = minX;
		double newMaxX = maxX;
		if (action.equals(STRINGS[42])) {
			newMinY = newMinY + delta;
			newMaxY = newMaxY - delta;
			if (newMaxY <= newMinY) return;
		}
		else if (action.equals(STRINGS[17])) {
			newMinY = newMinY - delta;
			newMaxY = newMaxY + delta;
			if (newMinY < minY0) newMinY = minY0;
			if (newMaxY > maxY0) {
				newMaxY = maxY0;
			}
		}
		else if (action.equals(STRINGS[27])) {
			newMinY = minY0;
			newMaxY = maxY0;
			newMinX = 0.0;
			newMaxX = size;
		}
		else return;
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.xRange, STRINGS[79], newMinX);
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.xRange, STRINGS[56], newMaxX);
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[79], newMinY);
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[56], newMaxY);
		updateScales();
		AppConfig.modified = true;
		this.repaint();
	}

	/**
	 * Pans the Y range by one step in the given direction.
	 */
	public void pan(String action) {
		double range = this.maxY - this.minY;
		double newMinY = this.minY;
		double newMaxY = this.maxY;
		double min = AppConfig.deviceList.reportModel.minY();
		double max = AppConfig.deviceList.reportModel.maxY();
		double minYStep = SettingsUtil.getValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[66], Double.valueOf(0.1d));
		if (action.equals(STRINGS[28])) {
			newMinY += minYStep;
			newMaxY += minYStep;
			if (newMaxY > max) {
				newMaxY = max;
				newMinY = newMaxY - range;
			}
		}
		else if (action.equals(STRINGS[14])) {
			newMinY -= minYStep;
			newMaxY -= minYStep;
			if (newMinY < min) {
				newMinY = min;
				newMaxY = newMinY + range;
			}
		}
		else return;
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[79], newMinY);
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[56], newMaxY);
		updateYRange();
		AppConfig.modified = true;
		this.repaint();
	}

	/**
	 * Passes an action string to the parent's menu bar.
	 */
	private void notifyAction(String action) {
		this.controller.menuBar.editProfile(action);
	}

	private void resetFor() {
		controller.menuBar.editLayout();
	}

	/**
	 * Shows the selection rectangle while dragging a Y range.
	 */
	private void showSelectionBox(Point to) {
		double pixelY = pixelToY(to.y);
		double min = Math.min(pixelY, dragStartValue);
		double max = Math.max(pixelY, dragStartValue);
		if (min < minY) min = minY;
		if (max > maxY) max = maxY;
		int height = yToPixel(max) - yToPixel(min);
		Dimension dim = getSize();
		Rectangle r = new Rectangle(leftMargin, yToPixel(min), dim.width - leftMargin - rightMargin, height);
		tooltipLabel.setBounds(r);
		tooltipLabel.setVisible(true);
	}

	/**
	 * Applies the dragged selection as the new Y range.
	 */
	private void commitSelection(Point to) {
		double pixelY = pixelToY(to.y);
		double min = Math.min(pixelY, dragStartValue);
		double max = Math.max(pixelY, dragStartValue);
		if (min < minY) min = minY;
		if (max > maxY) max = maxY;
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[79], min);
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[56], max);
		updateScales();
		resumeEditing();
		repaint();
	}

	/**
	 * Shifts the Y range by a vertical drag, kept within the model's extent.
	 */
	private void dragSeries(Point p) {
		double value = pixelToY(p.y);
		double delta = value - dragAnchor;
		double min = minY - delta;
		double range = maxY - minY;
		double max = (min + range);
		double sampleMin = AppConfig.deviceList.reportModel.minY();
		double sampleMax = AppConfig.deviceList.reportModel.maxY();
		if (min < sampleMin) {
			min = sampleMin;
			max = min + range;
		}
		else if (max > sampleMax) {
			max = sampleMax;
			min = max - range;
		}
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[79], min);
		SettingsUtil.putValue(AppConfig.deviceList.reportSettings.yRange, STRINGS[56], max);
		updateScales();
		AppConfig.modified = true;
		this.repaint();
	}

	/**
	 * Inserts a new point at the given pixel position.
	 */
	private void insertPoint(Point p) {
		double valueY = pixelToY(p.y);
		double valueX = pixelToX(p.x);
		int column = (int) (valueX / valueStep);
		int row = (int) (valueY / valueStep);
		if (row <= SignalProcessor.startBin) row = SignalProcessor.startBin;
		int previous = ((Integer) AppConfig.deviceList.reportSettings.seriesX.firstElement()).intValue();
		int next = 0;
		boolean added = false;
		for (int i = 1; i < AppConfig.deviceList.reportSettings.seriesX.size(); i++) {
			next = ((Integer) AppConfig.deviceList.reportSettings.seriesX.get(i)).intValue();
			if (column == previous) column = previous + 1;
			else if (column == next) column = next - 1;
			if (column > previous && column < next) {
				AppConfig.deviceList.reportSettings.seriesX.add(i, Integer.valueOf(column));
				AppConfig.deviceList.reportSettings.seriesY.add(i, Integer.valueOf(row));
				added = true;
				break;
			}
			previous = next;
		}
		if (!added) {
			// append after the last point
			if (column >= AppConfig.deviceList.reportModel.sampleCount - 1) column = AppConfig.deviceList.reportModel.sampleCount - 1;
			if (column > next) {
				AppConfig.deviceList.reportSettings.seriesX.add(Integer.valueOf(column));
				AppConfig.deviceList.reportSettings.seriesY.add(Integer.valueOf(row));
				added = true;
			}
		}
		if (!added) return;
		int[] indices = AppConfig.deviceList.reportModel.buildIndices(AppConfig.deviceList.reportSettings.seriesX, AppConfig.deviceList.reportSettings.seriesY);
		AppConfig.deviceList.reportModel.applyIndices(indices);
		AppConfig.deviceList.reportModel.rebuild();
		if (!AppConfig.deviceList.reportSettings.mode.equals(STRINGS[82])) {
			SwingUtil.lockRepaint(controller.getRootPane());
			AppConfig.deviceList.reportModel.applyMode(AppConfig.deviceList.reportSettings.mode);
			controller.tablePanel.refreshTable();
			SwingUtil.unlockRepaint(controller.getRootPane());
		}
		addingPoint = false;
		controller.targetPanel.setStatus(STRINGS[58]);
		AppConfig.modified = true;
		this.repaint();
	}

	private void removeSelected() {
		int idx = selectedId.indexOf("");
		int pointIndex = Integer.valueOf(selectedId.substring(idx + 1)).intValue();
		AppConfig.deviceList.reportSettings.seriesX.remove(pointIndex);
		AppConfig.deviceList.reportSettings.seriesY.remove(pointIndex);
		int[] indices = AppConfig.deviceList.reportModel.buildIndices(AppConfig.deviceList.reportSettings.seriesX, AppConfig.deviceList.reportSettings.seriesY);
		AppConfig.deviceList.reportModel.applyIndices(indices);
		AppConfig.deviceList.reportModel.rebuild();
		if (!AppConfig.deviceList.reportSettings.mode.equals(STRINGS[61])) {
			SwingUtil.lockRepaint(controller.getRootPane());
			AppConfig.deviceList.reportModel.applyMode(AppConfig.deviceList.reportSettings.mode);
			controller.tablePanel.refreshTable();
			SwingUtil.unlockRepaint(controller.getRootPane());
		}
		removingPoint = false;
		controller.targetPanel.setStatus(STRINGS[74]);
		AppConfig.modified = true;
		this.repaint();
	}

	private void movePoint(Point p) {
		int idx = selectedId.indexOf("");
		int pointIndex = Integer.valueOf(selectedId.substring(idx + 1)).intValue();
		double valueY = pixelToY(p.y);
		int column = (int) (pixelToX(p.x) / valueStep);
		int row = (int) (valueY / valueStep);
		if (row <= SignalProcessor.startBin) row = SignalProcessor.startBin;
		int min = 0;
		int max = AppConfig.deviceList.reportModel.sampleCount - 1;
		if (pointIndex != 0) min = ((Integer) AppConfig.deviceList.reportSettings.seriesX.get(pointIndex - 1)).intValue() + 1;
		else min = 0;
		if (pointIndex != AppConfig.deviceList.reportSettings.seriesX.size() - 1) max = ((Integer) AppConfig.deviceList.reportSettings.seriesX.get(pointIndex + 1)).intValue() - 1;
		else max = AppConfig.deviceList.reportModel.sampleCount - 1;
		if (column <= min) column = min;
		else if (column >= max) {
			column = max;
		}
		AppConfig.deviceList.reportSettings.seriesX.setElementAt(column, pointIndex);
		AppConfig.deviceList.reportSettings.seriesY.setElementAt(row, pointIndex);
		int[] indices = AppConfig.deviceList.reportModel.buildIndices(AppConfig.deviceList.reportSettings.seriesX, AppConfig.deviceList.reportSettings.seriesY);
		AppConfig.deviceList.reportModel.applyIndices(indices);
		AppConfig.deviceList.reportModel.rebuild();
		AppConfig.modified = true;
		this.repaint();
	}

	/**
	 * Reapplies the current mode after an edit and repaints.
	 */
	private void commitAt() {
		if (!AppConfig.deviceList.reportSettings.mode.equals(STRINGS[82])) {
			SwingUtil.lockRepaint(controller.getRootPane());
			AppConfig.deviceList.reportModel.applyMode(AppConfig.deviceList.reportSettings.mode);
			controller.tablePanel.refreshTable();
			SwingUtil.unlockRepaint(controller.getRootPane());
		}
		AppConfig.modified = true;
		this.repaint();
	}

	private void initStyles() {
		Hashtable styleMap = new Hashtable();
		styleMap.put(STRINGS[75], STRINGS[73]);
		styleMap.put(STRINGS[19], 12.0);
		styleMap.put(STRINGS[30], STRINGS[52]);
		styleMap.put(STRINGS[2], STRINGS[63]);
		styleMap.put(STRINGS[54], STRINGS[49]);
		styleMap.put(STRINGS[20], STRINGS[83]);
		styleMap.put(STRINGS[11], 90.0);
		styleMap.put(STRINGS[84], STRINGS[36]);
		styleMap.put(STRINGS[0], STRINGS[51]);
		titleLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[34]);
		styleMap.put(STRINGS[53], STRINGS[59]);
		styleMap.put(STRINGS[40], STRINGS[24]);
		styleMap.put(STRINGS[41], STRINGS[83]);
		styleMap.put(STRINGS[16], 90.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		axisLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[80]);
		styleMap.put(STRINGS[53], STRINGS[59]);
		styleMap.put(STRINGS[40], STRINGS[83]);
		styleMap.put(STRINGS[41], STRINGS[83]);
		styleMap.put(STRINGS[16], 90.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		lowerLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[80]);
		styleMap.put(STRINGS[53], STRINGS[59]);
		styleMap.put(STRINGS[40], STRINGS[83]);
		styleMap.put(STRINGS[41], STRINGS[35]);
		styleMap.put(STRINGS[16], 90.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		leftLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[80]);
		styleMap.put(STRINGS[53], STRINGS[59]);
		styleMap.put(STRINGS[40], STRINGS[38]);
		styleMap.put(STRINGS[41], STRINGS[83]);
		styleMap.put(STRINGS[16], 0.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		valueLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[80]);
		styleMap.put(STRINGS[53], STRINGS[59]);
		styleMap.put(STRINGS[40], STRINGS[83]);
		styleMap.put(STRINGS[41], STRINGS[10]);
		styleMap.put(STRINGS[16], 0.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		startLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[80]);
		styleMap.put(STRINGS[53], STRINGS[59]);
		styleMap.put(STRINGS[40], STRINGS[83]);
		styleMap.put(STRINGS[41], STRINGS[37]);
		styleMap.put(STRINGS[16], 0.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		endLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[5]);
		styleMap.put(STRINGS[53], Color.BLACK);
		styleMap.put(STRINGS[40], STRINGS[83]);
		styleMap.put(STRINGS[41], STRINGS[67]);
		styleMap.put(STRINGS[16], 0.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		markerLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[5]);
		styleMap.put(STRINGS[53], Color.BLACK);
		styleMap.put(STRINGS[40], STRINGS[77]);
		styleMap.put(STRINGS[41], STRINGS[83]);
		styleMap.put(STRINGS[16], 0.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		hoverLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 12.0);
		styleMap.put(STRINGS[21], STRINGS[5]);
		styleMap.put(STRINGS[53], Color.BLACK);
		styleMap.put(STRINGS[40], STRINGS[77]);
		styleMap.put(STRINGS[41], STRINGS[83]);
		styleMap.put(STRINGS[16], 0.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		auxHoverLabel.loadProperties(styleMap);
		styleMap = new Hashtable();
		styleMap.put(STRINGS[3], STRINGS[64]);
		styleMap.put(STRINGS[15], 14.0);
		styleMap.put(STRINGS[21], STRINGS[80]);
		styleMap.put(STRINGS[53], Color.BLACK);
		styleMap.put(STRINGS[40], STRINGS[83]);
		styleMap.put(STRINGS[41], STRINGS[37]);
		styleMap.put(STRINGS[16], 0.0);
		styleMap.put(STRINGS[70], STRINGS[51]);
		styleMap.put(STRINGS[78], STRINGS[51]);
		bottomLabel.loadProperties(styleMap);
	}

	/**
	 * Reloads the graph after the model's table of values changed.
	 */
	public void refreshTable() {
		refreshFromModel();
		repaint();
	}

	// Entry points for the mouse listeners.
	static void pressAt(GraphPanel panel, Point p) {
		panel.dragStartValue = panel.pixelToY(p.y);
		panel.dragAnchor = panel.dragStartValue;
		panel.selectedId = panel.tooltipAt(p);
	}

	static void releaseAt(GraphPanel panel, Point p) {
		if (panel.paused) {
			panel.tooltipLabel.setVisible(false);
			panel.commitSelection(p);
		}
		else if (panel.onPoint()) panel.commitAt();
	}

	/** Adds or removes a point, or passes the axis clicked on to the menu bar; a double click elsewhere edits the layout. */
	static void clickAt(GraphPanel panel, Point p, int clicks) {
		if (panel.addingPoint) {
			panel.insertPoint(p);
			return;
		}
		if (panel.paused || panel.frozen) return;
		if (panel.onPoint()) {
			if (panel.removingPoint) panel.removeSelected();
			return;
		}
		if (panel.selectedId != null) panel.notifyAction(panel.selectedId);
		else if (clicks == 2) panel.resetFor();
	}

	static void dragTo(GraphPanel panel, Point p) {
		if (panel.paused) panel.showSelectionBox(p);
		else if (panel.frozen) panel.dragSeries(p);
		else if (panel.onPoint() && !panel.removingPoint) panel.movePoint(p);
	}

	static void hoverAt(GraphPanel panel, Point p) {
		panel.selectedId = panel.tooltipAt(p);
		panel.updateTooltipText();
		panel.updateCursor();
		panel.repaint();
	}

	static void panBy(GraphPanel panel, boolean up) {
		panel.pan(up ? STRINGS[14] : STRINGS[28]);
	}

	private boolean onPoint() {
		return selectedId != null && STRINGS[57] != null && selectedId.startsWith(STRINGS[57]);
	}
}
