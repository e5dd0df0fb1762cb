import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class GraphPanel5 extends JPanel {
	ResultsDialog2 owner;
	MainFrame2 session;
	Vector entries;
	Vector barBounds;
	Vector leftHandles;
	Vector midHandles;
	Vector rightHandles;
	Vector closeBoxes;
	Vector toggleBoxes;
	public double xScale = 1D;
	public double yScale = 1D;
	double viewMin = 0d;
	double viewMax = 1d;
	String unitLabel = "";
	double tickStep = 0.1D;
	int labelDigits = 3;
	int tickCount = 5;
	boolean showGrid = true;
	Hashtable settings; 
	int firstIndex = 0;
	int lastIndex = 1;
	double minGap = 0.001d;
	double rowStep = 0.001d;
	double baseUnit = 0.001d;
	double plotTop = viewMin;
	double plotBottom = viewMax;
	double labelGap = 5d * baseUnit;
	double pad = 2d * baseUnit;
	double gap = 2d * baseUnit;
	double[][] values;
	double dataMin = Double.MAX_VALUE;
	double dataMax = -Double.MAX_VALUE;
	double[] times;
	double rangeMin = Double.MAX_VALUE;
	double rangeMax = -Double.MAX_VALUE;
	int visibleCount = 3;
	int leftMargin = 10;
	int rightMargin = 10;
	int bottomMargin = 20;
	int handleSize = 24;
	int topMargin = 40;
	int labelWidth = 60;
	Rectangle plotArea;
	Rectangle plotInner;
	Rectangle barColumn;
	Rectangle valueColumn;
	Rectangle middleColumn;
	RotatedLabel leftLabeler = new RotatedLabel();
	RotatedLabel rightLabeler = new RotatedLabel();
	RotatedLabel timeLabeler = new RotatedLabel();
	Hashtable leftAxisStyle;
	Hashtable rightAxisStyle;
	Hashtable timeAxisStyle;
	Hashtable seriesLabelStyle;
	Hashtable bandLabelStyle;
	Hashtable handleStyle;
	Hashtable markerStyle;
	String hoverTarget;
	boolean refreshPending = false;
	Image background;

	public GraphPanel5(ResultsDialog2 par) {
		owner = par;
		session = owner.owner;
		try {
			initialize();
		} //end try
		catch (Exception x) {
		} //end catch
	} //end GraphPanel5 method

	private void initialize() {
		minGap = session.session.getStep();
		rowStep = session.session.getTrace().step;
		baseUnit = Math.min(minGap, rowStep);
		xScale = session.session.plotSettings.gain / 5.0;
		yScale = AppConfig.deviceList.waveStyle.scale / 10.0;
		initStyles();
		background = Icons.backgroundIcon.getImage();
		addMouseWheelListener(new WheelHandler2(this));
		addMouseListener(new ClickHandler2(this));
		addMouseMotionListener(new DragHandler7(this));
	} //end initialize method

	public void setEntries(Vector entries) {
		this.entries = entries;
		firstIndex = session.session.channel - visibleCount + 1;
		if (firstIndex < 0) firstIndex = 0;
		lastIndex = session.session.channel + visibleCount;
		if (lastIndex >= session.session.pointCount) lastIndex = session.session.pointCount - 1;
		values = new double[lastIndex - firstIndex + 1][session.session.columnCount];
		int k = 0;
		double[][] data = session.session.getProcessedData();
		for (int t = firstIndex; t <= lastIndex; t++) {
			values[k] = data[t];
			k++;
		} //end t for loop
		dataMin = session.contentView.minValue;
		dataMax = session.contentView.maxValue;
		settings = (Hashtable) SettingsUtil.copy(AppConfig.deviceList.axisSettings);
		loadSettings(settings);
		times = session.session.getTrace().values;
		rangeMin = -AppConfig.deviceList.waveStyle.range;
		rangeMax = AppConfig.deviceList.waveStyle.range;
		plotTop = 5d * baseUnit + session.session.trace.startTime;
		plotBottom = plotTop + times.length * rowStep - 5d * baseUnit;
		labelGap = 5d * baseUnit;
		pad = 2d * baseUnit;
		gap = 2d * baseUnit;
	} //end setEntries method

	public void layoutBars() {
		barBounds = null;
		leftHandles = null;
		midHandles = null;
		rightHandles = null;
		closeBoxes = null;
		toggleBoxes = null;
		if (entries == null) return;
		int handleWidth = barColumn.width;
		barBounds = new Vector();
		leftHandles = new Vector();
		midHandles = new Vector();
		rightHandles = new Vector();
		closeBoxes = new Vector();
		toggleBoxes = new Vector();
		for (int i = 0; i < entries.size(); i++) {
			Hashtable entry = (Hashtable) entries.get(i);
			double a = SettingsUtil.getDouble(entry, GraphPanel5.strings[52], 0d);
			double b = SettingsUtil.getDouble(entry, GraphPanel5.strings[73], 0d);
			double c = SettingsUtil.getDouble(entry, GraphPanel5.strings[81], 0d);
			int aPix = toPixelY(a);
			int bPix = toPixelY(b);
			int cPix = toPixelY(c);
			int maxY = Math.max(bPix, cPix);
			Rectangle barRect = new Rectangle(middleColumn.x, aPix, middleColumn.x + middleColumn.width, maxY - aPix);
			barBounds.add(barRect);
			Rectangle leftHandle = new Rectangle(middleColumn.x - handleWidth, aPix - 2, middleColumn.width + handleWidth, 5);
			Rectangle midHandle = new Rectangle(middleColumn.x, bPix - 2, middleColumn.width, 5);
			Rectangle rightHandle = new Rectangle(barColumn.x, cPix - 2, handleWidth, 5);
			leftHandles.add(leftHandle);
			midHandles.add(midHandle);
			rightHandles.add(rightHandle);
			Rectangle closeRect = new Rectangle(barRect.x + barRect.width - 1 - handleSize, barRect.y + 1, handleSize, handleSize);
			Rectangle toggleRect = new Rectangle(closeRect.x - handleSize - 2, barRect.y + 1, handleSize, handleSize);
			closeBoxes.add(closeRect);
			toggleBoxes.add(toggleRect);
		} //end i for loop
	} //end layoutBars method

	public void loadSettings(Hashtable settings) {
		viewMin = SettingsUtil.getDouble(settings, GraphPanel5.strings[2], 0d);
		viewMax = SettingsUtil.getDouble(settings, GraphPanel5.strings[3], 1d);
		viewMin = MathUtil.snap(viewMin, 0.001d, false);
		viewMax = MathUtil.snap(viewMax, 0.001d, true);
		tickStep = SettingsUtil.getDouble(settings, GraphPanel5.strings[84], PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10));
		labelDigits = SettingsUtil.getInt(settings, GraphPanel5.strings[13], MathUtil.decimals(tickStep) + 1);
		tickCount = 5;
		unitLabel = SettingsUtil.getString(settings, GraphPanel5.strings[67], "");
		showGrid = SettingsUtil.getBoolean(settings, GraphPanel5.strings[18], true);
		storeSettings();
	} //end loadSettings method

	private void storeSettings() {
		if (settings == null) settings = new Hashtable();
		settings.put(GraphPanel5.strings[27], viewMin);
		settings.put(GraphPanel5.strings[103], viewMax);
		settings.put(GraphPanel5.strings[22], tickStep);
		settings.put(GraphPanel5.strings[41], labelDigits);
		settings.put(GraphPanel5.strings[99], tickCount);
		settings.put(GraphPanel5.strings[45], unitLabel);
		settings.put(GraphPanel5.strings[71], showGrid);
	} //end storeSettings method

	public Vector getEntries() {
		return entries;
	} //end getEntries method

	private String hitTest(Point pt) {
		try {
			if (plotArea.contains(pt)) return GraphPanel5.strings[104];
			if (entries != null) {
				Rectangle bar = null;
				Rectangle box = null;
				Rectangle cross = null;
				for (int i = 0; i < entries.size(); i++) {
					bar = (Rectangle) barBounds.get(i);
					box = (Rectangle) closeBoxes.get(i);
					cross = (Rectangle) toggleBoxes.get(i);
					Hashtable entry = (Hashtable) entries.get(i);
					boolean stopped = SettingsUtil.getBoolean(entry, GraphPanel5.strings[108], false);
					if (!stopped) {
						if (((Rectangle) leftHandles.get(i)).contains(pt)) return GraphPanel5.strings[8] + i;
						if (((Rectangle) midHandles.get(i)).contains(pt)) return GraphPanel5.strings[102] + i;
						if (((Rectangle) rightHandles.get(i)).contains(pt)) return GraphPanel5.strings[78] + i;
					} //end if
					if (box.contains(pt)) return GraphPanel5.strings[38] + i;
					if (cross.contains(pt)) return GraphPanel5.strings[53] + i;
					if (bar.contains(pt)) return GraphPanel5.strings[95] + i;
				} //end i for loop
			} //end if
			if (middleColumn.contains(pt)) return GraphPanel5.strings[21];
			return null;
		} //end try
		catch (Exception x) {
			return null;
		} //end catch
	} //end hitTest method

	private void updateTooltip() {
		setToolTipText("");
		if (hoverTarget == null) return;
		if (hoverTarget.contains(GraphPanel5.strings[15])) setToolTipText(GraphPanel5.strings[100]);
		else if (hoverTarget.contains(GraphPanel5.strings[48])) setToolTipText(GraphPanel5.strings[100]);
		else if (hoverTarget.contains(GraphPanel5.strings[72])) setToolTipText(GraphPanel5.strings[100]);
		else if (hoverTarget.contains(GraphPanel5.strings[75])) setToolTipText(GraphPanel5.strings[37]);
		else if (hoverTarget.equals(GraphPanel5.strings[4])) setToolTipText(GraphPanel5.strings[80]);
		else if (hoverTarget.contains(GraphPanel5.strings[9])) setToolTipText(GraphPanel5.strings[23]);
		else if (hoverTarget.contains(GraphPanel5.strings[14])) setToolTipText(GraphPanel5.strings[98]);
		else if (hoverTarget.contains(GraphPanel5.strings[17])) setToolTipText(GraphPanel5.strings[7]);
	} //end updateTooltip method

	private void updateCursor() {
		if ((hoverTarget == null) || hoverTarget.equals("")) setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		else if (hoverTarget.contains(GraphPanel5.strings[15])) setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		else if (hoverTarget.contains(GraphPanel5.strings[48])) setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		else if (hoverTarget.contains(GraphPanel5.strings[72])) setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
		else if (hoverTarget.contains(GraphPanel5.strings[75])) setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		else if (hoverTarget.contains(GraphPanel5.strings[9])) setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		else if (hoverTarget.contains(GraphPanel5.strings[14])) setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		else if (hoverTarget.equals(GraphPanel5.strings[4])) setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		else if (hoverTarget.contains(GraphPanel5.strings[30])) setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		else setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} //end updateCursor method

	protected void paintBase(Graphics g) {
		super.paintComponent(g);
	} //end paintBase method

	private void layoutRegions() {
		Dimension size = getSize();
		int waveHeight = size.height - topMargin - bottomMargin;
		int graphWidth = size.width - leftMargin - rightMargin - labelWidth;
		plotArea = new Rectangle(leftMargin, topMargin, labelWidth, waveHeight);
		plotInner = new Rectangle(leftMargin + labelWidth, topMargin, graphWidth, waveHeight);
		int colWidth = graphWidth / 3;
		barColumn = new Rectangle(plotInner.x, topMargin, colWidth, waveHeight);
		middleColumn = new Rectangle(barColumn.x + colWidth, topMargin, colWidth, waveHeight);
		valueColumn = new Rectangle(middleColumn.x + colWidth, topMargin, colWidth, waveHeight);
		layoutBars();
	} //end layoutRegions method

	@Override
	public void paintComponent(Graphics g) {
		paintBase(g);
		layoutRegions();
		Graphics2D g2 = (Graphics2D) g;
		if ((session.session.data == null) || !session.session.data.loaded) return;
		try {
			paintBackdrop(g2);
		}
		catch (Exception x) {
		}
		try {
			paintYAxis(g2);
		}
		catch (Exception x) {
		}
		try {
			paintSeriesLines(g2);
		}
		catch (Exception x) {
		}
		try {
			paintGridLines(g2);
		}
		catch (Exception x) {
		}
		try {
			paintValueCurve(g2);
		}
		catch (Exception x) {
		}
		try {
			paintEntries(g2);
		}
		catch (Exception x) {
		}
	} //end paintComponent method

	private void paintBackdrop(Graphics2D g2) {
		g2.setStroke(new BasicStroke(1f));
		g2.setColor(Color.LIGHT_GRAY);
		g2.fill(barColumn);
		g2.fill(valueColumn);
		g2.setColor(Color.WHITE);
		g2.fill(middleColumn);
	} //end paintBackdrop method

	private void paintYAxis(Graphics2D g2) {
		g2.setStroke(new BasicStroke(1f));
		g2.setPaint(Color.BLACK);
		leftLabeler.maxX = plotArea.width - 2;
		leftLabeler.draw(GraphPanel5.strings[1] + unitLabel + "", new Point(plotArea.x + 2, (int) (plotArea.getCenterY())), g2, false);
		int tickX = (int) plotArea.getMaxX();
		if (tickCount != 0) {
			double minorTick = tickStep / tickCount;
			int minorCount = 0;
			for (double v = MathUtil.alignTo(viewMin, minorTick); v < viewMax; v += minorTick) {
				if (minorCount++ >= 100) break;
				v = MathUtil.round(v, labelDigits + 1);
				int y = toPixelY(v);
				g2.drawLine(tickX, y, tickX - 4, y);
			} //end v for loop
		} //end if
		rightLabeler.maxX = plotArea.width - 4;
		double majorTick = MathUtil.snap(viewMin, tickStep, true);
		g2.setPaint(Color.LIGHT_GRAY);
		g2.setStroke(new BasicStroke(1f));
		int majorCount = 0;
		String text = "";
		Point range = new Point();
		while ((majorTick <= viewMax + 0.0001d) && (majorCount < 500)) {
			text = SettingsUtil.format(majorTick, labelDigits);
			if (unitLabel.equals(GraphPanel5.strings[49])) text = SettingsUtil.format(majorTick * 1000d, labelDigits);
			int y = toPixelY(majorTick);
			range.setLocation(tickX - 4, y);
			g2.drawLine(tickX, y, tickX - 4, y);
			rightLabeler.draw(text, range, g2, false);
			majorTick += tickStep;
			majorCount++;
		} //end while loop
		g2.setStroke(new BasicStroke(1f));
		g2.setColor(Color.BLACK);
		g2.draw(plotInner);
	} //end paintYAxis method

	private void paintSeriesLines(Graphics2D g2) {
		g2.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		int k = 0;
		int w = barColumn.width / visibleCount;
		int xCen = barColumn.x + w / 2;
		int preX = barColumn.x;
		int index = firstIndex;
		int startRow = (int) (viewMin / minGap);
		for (int j = 0; j < visibleCount; j++) {
			timeLabeler.draw(String.valueOf(index + 1), new Point(xCen, barColumn.y - 2), g2, false);
			GeneralPath path = new GeneralPath();
			path.moveTo(xCen, barColumn.y);
			k = startRow;
			int x = 0;
			int y = 0;
			while (k < values[j].length) {
				x = preX + (int) (w * ((values[j][k] * xScale - dataMin) / (dataMax - dataMin)));
				y = toPixelY(k * minGap);
				if (y > barColumn.y + barColumn.height) break;
				path.lineTo(x, y);
				k++;
			} //end k while loop
			path.lineTo(xCen, barColumn.y + barColumn.height);
			fillShaded(g2, path, xCen, AppConfig.deviceList.fillRight, AppConfig.deviceList.rightFillColor(), 0, AppConfig.deviceList.fillLeft, AppConfig.deviceList.leftFillColor(), 0);
			g2.setPaint(AppConfig.deviceList.lineColor());
			g2.draw(path);
			xCen += w;
			preX += w;
			index++;
		} //end j for loop
		w = valueColumn.width / visibleCount;
		xCen = valueColumn.x + w / 2;
		preX = valueColumn.x;
		for (int j = visibleCount; j < visibleCount * 2; j++) {
			timeLabeler.draw(String.valueOf(index), new Point(xCen, valueColumn.y - 2), g2, false);
			GeneralPath path = new GeneralPath();
			path.moveTo(xCen, valueColumn.y);
			k = startRow;
			int x = 0;
			int y = 0;
			while (k < values[j].length) {
				x = preX + (int) (w * ((values[j][k] * xScale - dataMin) / (dataMax - dataMin)));
				y = toPixelY(k * minGap);
				if (y > valueColumn.y + valueColumn.height) break;
				path.lineTo(x, y);
				k++;
			} //end k while loop
			path.lineTo(xCen, valueColumn.y + valueColumn.height);
			fillShaded(g2, path, xCen, AppConfig.deviceList.fillRight, AppConfig.deviceList.rightFillColor(), 0, AppConfig.deviceList.fillLeft, AppConfig.deviceList.leftFillColor(), 0);
			g2.setPaint(AppConfig.deviceList.lineColor());
			g2.setPaint(AppConfig.deviceList.lineColor());
			g2.draw(path);
			xCen += w;
			preX += w;
			index++;
		} //end j for loop
	} //end paintSeriesLines method

	private void paintValueCurve(Graphics2D g2) {
		g2.setColor(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		times = session.session.trace.values;
		int w = barColumn.width / visibleCount;
		int xCen = middleColumn.x + middleColumn.width / 2;
		double t = viewMin - session.session.trace.startTime;
		double endTime = viewMax - session.session.trace.startTime;
		int startRow = (int) (t / rowStep);
		GeneralPath path = new GeneralPath();
		path.moveTo(xCen, middleColumn.y);
		int i = startRow;
		int x = xCen - w / 2;
		int y = 0;
		while (t < endTime + rowStep) {
			if (i >= times.length) {
				break;
			} //end if
			x = xCen - w / 2 + (int) (w * ((times[i] * yScale - rangeMin) / (rangeMax - rangeMin)));
			y = toPixelY(t + session.session.trace.startTime);
			if (y > middleColumn.y + middleColumn.height) break;
			path.lineTo(x, y);
			i++;
			t += rowStep;
		} //end while loop
		path.lineTo(xCen, middleColumn.y + middleColumn.height);
		fillShaded(g2, path, xCen, AppConfig.deviceList.waveStyle.fillRight, AppConfig.deviceList.waveStyle.rightFillColor(), 0, AppConfig.deviceList.waveStyle.fillLeft, AppConfig.deviceList.waveStyle.leftFillColor(), 0);
		g2.setPaint(AppConfig.deviceList.waveStyle.lineColor());
		g2.draw(path);
		int midX = (int) (middleColumn.getX() + middleColumn.getWidth() / 2d);
		int midY = (int) middleColumn.getY() - 2;
		int labelY = topMargin - 3;
		paintLegend(g2, middleColumn, midX, midY, labelY);
		boolean marks = AppConfig.deviceList.showTitle;
		if (marks) {
			if (session.session.score != AppConfig.noValue) {
				RotatedLabel preLabeler = new RotatedLabel();
				preLabeler.loadProperties(seriesLabelStyle);
				preLabeler.draw(session.session.getTitle(), new Point(middleColumn.x + middleColumn.width / 2, middleColumn.y + middleColumn.height + 1), g2, false);
			} //end if
		} //end if
		paintMarkers(g2, middleColumn);
		if (AppConfig.deviceList.waveStyle.showRanges && (AppConfig.deviceList.ranges != null)) paintRanges(g2, middleColumn, w, session.session.trace.model);
	} //end paintValueCurve method

	private void paintMarkers(Graphics2D g2, Rectangle2D area) {
		if (AppConfig.deviceList.hasMarkers() && AppConfig.deviceList.waveStyle.showMarkers) {
			g2.setStroke(new BasicStroke(1f));
			double width = area.getWidth();
			double lineStart = area.getX() + area.getWidth() / 2d;
			double lineEnd = lineStart + width;
			double labelX = lineEnd + 2d;
			markerStyle.put(GraphPanel5.strings[64], GraphPanel5.strings[79]);
			markerStyle.put(GraphPanel5.strings[110], GraphPanel5.strings[61]);
			if (AppConfig.deviceList.waveStyle.markerBorders) markerStyle.put(GraphPanel5.strings[56], GraphPanel5.strings[97]);
			if (AppConfig.deviceList.waveStyle.markersLeft) {
				lineEnd = lineStart - width;
				labelX = lineEnd - 2d;
				markerStyle.put(GraphPanel5.strings[26], GraphPanel5.strings[96]);
			} //end if
			for (int i = 0; i < AppConfig.deviceList.markers.size(); i++) {
				TimeMarker marker = (TimeMarker) AppConfig.deviceList.markers.get(i);
				if (!marker.visible) continue;
				double position = marker.positionIn(session.session.trace.model, AppConfig.deviceList.referenceValue);
				if (session.session.trace.name.startsWith(GraphPanel5.strings[93])) position += AppConfig.deviceList.referenceOffset;
				if ((position > viewMin) && (position < viewMax)) {
					double y = (position - viewMin) * area.getHeight() / (viewMax - viewMin) + area.getY();
					Point point = new Point((int) labelX, (int) y);
					RotatedLabel label = new RotatedLabel();
					label.loadProperties(markerStyle);
					label.color = marker.color();
					label.fillColor = marker.fillColor();
					label.draw(marker.label, point, g2, false);
					if (label.drawn) label.draw(marker.description(), point, g2, false);
					g2.setColor(marker.color());
					g2.setStroke(new BasicStroke(2f));
					g2.drawLine((int) lineStart, (int) y, (int) lineEnd, (int) y);
				} //end if
			} //end i for loop
			g2.setStroke(new BasicStroke(1f));
			g2.setColor(Color.BLACK);
		} //end if
	} //end paintMarkers method

	private void paintRanges(Graphics2D g2, Rectangle2D area, double columnWidth, TraceModel model) {
		if ((AppConfig.deviceList.ranges != null) && AppConfig.deviceList.waveStyle.showRanges) {
			g2.setStroke(new BasicStroke(1f));
			double width = Math.max(4d, area.getWidth());
			for (int i = 0; i < AppConfig.deviceList.ranges.size(); i++) {
				RangeBand range = (RangeBand) AppConfig.deviceList.ranges.get(i);
				double start = range.startIn(model, AppConfig.deviceList.referenceValue, false);
				double end = range.endIn(model, AppConfig.deviceList.referenceValue, false);
				if (session.session.trace.name.startsWith(GraphPanel5.strings[86])) start = range.startIn(model, AppConfig.deviceList.referenceValue, AppConfig.deviceList.useOffset);
				if (session.session.trace.name.startsWith(GraphPanel5.strings[86])) end = range.endIn(model, AppConfig.deviceList.referenceValue, AppConfig.deviceList.useOffset);
				if ((start >= viewMax) || (end <= viewMin)) continue;
				if (start < viewMin) start = viewMin;
				if (end > viewMax) end = viewMax;
				double top = (start - viewMin) * area.getHeight() / (viewMax - viewMin) + area.getY();
				double bottom = (end - viewMin) * area.getHeight() / (viewMax - viewMin) + area.getY();
				g2.setPaint(RangeBand.fillPaint(range.color, range.pattern));
				double height = bottom - top;
				if (height < 1d) height = 1d;
				Rectangle2D.Double band = new Rectangle2D.Double(area.getX(), top, width, height);
				g2.setComposite(PathGeometry.alphaFromDouble(0.5));
				g2.fill(band);
				g2.setComposite(PathGeometry.alphaFromDouble(1.0));
			} //end i for loop
		} //end if
	} //end paintRanges method

	private void paintLegend(Graphics2D g2, Rectangle2D area, int x, int y, int height) {
		RotatedLabel titleLabel = new RotatedLabel();
		RotatedLabel channelLabel = new RotatedLabel();
		bandLabelStyle.put(GraphPanel5.strings[44], AppConfig.deviceList.waveStyle.lineColor());
		titleLabel.loadProperties(bandLabelStyle);
		int labelY = y - height;
		titleLabel.draw(AppConfig.deviceList.title, new Point(x, labelY), g2, false);
		channelLabel.loadProperties(handleStyle);
		labelY += 12;
		channelLabel.draw(session.session.name, new Point(x, labelY), g2, false);
		g2.drawLine(x, y - 2, x, labelY + 12);
	} //end paintLegend method

	// fills the part of the curve left and right of the axis line with their own colors
	private void fillShaded(Graphics2D g2, GeneralPath path, int axisX, boolean fillRight, Color rightColor, int rightTransparency,
			boolean fillLeft, Color leftColor, int leftTransparency) {
		Rectangle rightSide = new Rectangle(axisX, plotInner.y, 500, plotInner.height);
		Rectangle leftSide = new Rectangle(axisX - 500, plotInner.y, 500, plotInner.height);
		try {
			if (fillLeft) {
				Area area = new Area(path);
				area.subtract(new Area(rightSide));
				g2.setComposite(PathGeometry.clampedAlpha(1f - leftTransparency / 100f));
				g2.setPaint(leftColor);
				g2.fill(area);
			} //end if
			if (fillRight) {
				Area cut = new Area(leftSide);
				Area area = new Area(path);
				area.subtract(cut);
				g2.setComposite(PathGeometry.clampedAlpha(1f - rightTransparency / 100f));
				g2.setPaint(rightColor);
				g2.fill(area);
			} //end if
			g2.setComposite(PathGeometry.clampedAlpha(1f));
		} //end try
		catch (Exception x) {
		} //end catch
	} //end fillShaded method

	private void paintGridLines(Graphics2D g2) {
		if (!showGrid) return;
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1f));
		double tick = MathUtil.snap(viewMin, tickStep, true);
		int count = 0;
		while ((tick < viewMax - 0.0001) && (count < 500)) {
			int y = toPixelY(tick);
			g2.drawLine(barColumn.x, y, valueColumn.x + valueColumn.width, y);
			tick += tickStep;
			count++;
		} //end while loop
	} //end paintGridLines method

	private void paintEntries(Graphics2D g2) {
		if (entries == null) return;
		for (int i = 0; i < entries.size(); i++) {
			paintEntry(g2, i);
		} //end i for loop
	} //end paintEntries method

	private void paintEntry(Graphics2D g2, int index) {
		Hashtable entry = (Hashtable) entries.get(index);
		double a = SettingsUtil.getDouble(entry, GraphPanel5.strings[69], viewMin + 2d * baseUnit);
		double b = SettingsUtil.getDouble(entry, GraphPanel5.strings[12], a + 5d * baseUnit);
		double c = SettingsUtil.getDouble(entry, GraphPanel5.strings[101], b + 5d * baseUnit);
		boolean stopped = SettingsUtil.getBoolean(entry, GraphPanel5.strings[108], false);
		int aPix = toPixelY(a);
		int bPix = toPixelY(b);
		int cPix = toPixelY(c);
		int handleWidth = barColumn.width;
		Rectangle aRect = new Rectangle(middleColumn.x - handleWidth, aPix - 1, middleColumn.width + handleWidth, 3);
		Rectangle bRect = new Rectangle(middleColumn.x, bPix - 1, middleColumn.width, 3);
		Rectangle cRect = new Rectangle(barColumn.x, cPix - 1, handleWidth, 3);
		int minY = Math.min(aPix, Math.min(bPix, cPix));
		int maxY = Math.max(aPix, Math.max(bPix, cPix));
		Rectangle fillRect = new Rectangle(middleColumn.x, minY, middleColumn.width, maxY - minY);
		if (minY < middleColumn.y) minY = middleColumn.y;
		if (maxY > middleColumn.y + middleColumn.height) maxY = middleColumn.y + middleColumn.height;
		fillRect.setBounds(middleColumn.x, minY, middleColumn.width, maxY - minY);
		if (!stopped) {
			g2.setColor(Color.RED);
		} //end if
		else g2.setColor(Color.GREEN);
		g2.setComposite(PathGeometry.clampedAlpha(0.25f));
		g2.fill(fillRect);
		g2.setComposite(PathGeometry.clampedAlpha(1f));
		g2.setStroke(new BasicStroke(2f));
		boolean barDrawn = false;
		if ((aRect.y > middleColumn.y) && (aRect.y < middleColumn.y + middleColumn.height)) {
			if ((hoverTarget != null) && hoverTarget.equals(GraphPanel5.strings[0])) {
				g2.setPaint(Color.ORANGE);
				g2.setStroke(new BasicStroke(3f));
			} //end if
			else {
				g2.setPaint(Color.RED);
				g2.setStroke(new BasicStroke(2f));
			} //end else
			g2.drawLine(aRect.x, aRect.y + 1, aRect.x + aRect.width, aRect.y + 1);
			barDrawn = true;
		} //end if
		if ((bRect.y > middleColumn.y) && (bRect.y < middleColumn.y + middleColumn.height)) {
			if ((hoverTarget != null) && hoverTarget.equals(GraphPanel5.strings[77])) {
				g2.setPaint(Color.ORANGE);
				g2.setStroke(new BasicStroke(3f));
			} //end if
			else {
				g2.setPaint(Color.CYAN);
				g2.setStroke(PathGeometry.dashedStroke(1, 2));
			} //end else
			if (stopped) {
				g2.drawLine(bRect.x, cRect.y + 1, bRect.x + bRect.width, cRect.y + 1);
			} //end if
			else g2.drawLine(bRect.x, bRect.y + 1, bRect.x + bRect.width, bRect.y + 1);
		} //end if
		if ((cRect.y > middleColumn.y) && (cRect.y < middleColumn.y + middleColumn.height)) {
			if ((hoverTarget != null) && hoverTarget.equals(GraphPanel5.strings[63])) {
				g2.setPaint(Color.ORANGE);
				g2.setStroke(new BasicStroke(3f));
			} //end if
			else if (stopped) {
				g2.setPaint(Color.RED);
				g2.setStroke(new BasicStroke(2f));
			} //end if
			else {
				g2.setPaint(Color.CYAN);
				g2.setStroke(PathGeometry.dashedStroke(1, 2));
			} //end else
			g2.drawLine(cRect.x, cRect.y + 1, cRect.x + cRect.width, cRect.y + 1);
		} //end if
		if (barDrawn) paintHandles(g2, fillRect, stopped, index);
	} //end paintEntry method

	private void paintHandles(Graphics2D g2, Rectangle fillRect, boolean stopped, int index) {
		Color Active = Color.WHITE;
		Color Button = Color.DARK_GRAY;
		Rectangle toggleRect = new Rectangle(fillRect.x + fillRect.width + 1, fillRect.y + 1, handleSize, handleSize);
		Rectangle clearRect = new Rectangle(toggleRect.x + toggleRect.width + 1, fillRect.y + 1, handleSize, handleSize);
		closeBoxes.setElementAt(clearRect, index);
		toggleBoxes.setElementAt(toggleRect, index);
		g2.setStroke(new BasicStroke(1f));
		g2.setColor(Active);
		g2.fill(clearRect);
		g2.setColor(Button);
		g2.draw(clearRect);
		g2.setColor(Color.RED);
		if ((hoverTarget != null) && hoverTarget.equals(GraphPanel5.strings[14] + String.valueOf(index))) g2.setColor(Color.ORANGE);
		g2.setStroke(new BasicStroke(2f));
		g2.drawLine(clearRect.x + 4, clearRect.y + 4, clearRect.x + handleSize - 4, clearRect.y + handleSize - 4);
		g2.drawLine(clearRect.x + handleSize - 4, clearRect.y + 4, clearRect.x + 4, clearRect.y + handleSize - 4);
		Color toggleColor = Color.RED;
		if (stopped) toggleColor = Color.GREEN;
		if ((hoverTarget != null) && hoverTarget.equals(GraphPanel5.strings[9] + String.valueOf(index))) toggleColor = Color.ORANGE;
		g2.setStroke(new BasicStroke(1f));
		g2.setColor(Active);
		g2.fill(toggleRect);
		g2.setColor(Button);
		g2.draw(toggleRect);
		g2.setColor(toggleColor);
		g2.setStroke(new BasicStroke(2f));
		int size = handleSize - 8;
		g2.setStroke(new BasicStroke(2f));
		g2.drawOval(toggleRect.x + 4, toggleRect.y + 4, size, size);
		g2.setColor(Active);
		g2.fillRect(toggleRect.x + handleSize / 2 - 4, toggleRect.y + 1, 8, handleSize / 2);
		g2.setColor(toggleColor);
		g2.drawLine(toggleRect.x + handleSize / 2, toggleRect.y + 4, toggleRect.x + handleSize / 2, toggleRect.y + handleSize / 2);
	} //end paintHandles method

	private int toPixelY(double t) {
		return (plotInner.y + (int) (plotInner.height * (t - viewMin) / (viewMax - viewMin)));
	} //end toPixelY

	private double toValue(int y) {
		return (viewMin + (y - plotInner.y) * (viewMax - viewMin) / plotInner.height);
	} //end toValue method

	public void pan(String direction) {
		double maxEnd = session.session.data.range;
		double span = viewMax - viewMin;
		double minStart = viewMin;
		double maxStart = viewMax;
		if (direction.equals(GraphPanel5.strings[74])) {
			minStart += tickStep;
			if ((maxStart += tickStep) > maxEnd) {
				maxStart = maxEnd;
				minStart = maxStart - span;
			} //end if
		} //end if
		else if (direction.equals(GraphPanel5.strings[88])) {
			maxStart -= tickStep;
			if ((minStart -= tickStep) < 0) {
				minStart = 0;
				maxStart = minStart + span;
			} //end if
		} //end if
		else return;
		viewMin = minStart;
		viewMax = maxStart;
		storeSettings();
		repaint();
	} //end pan method

	public void zoom(String direction) {
		double maxMax = session.session.data.range;
		double a = viewMin;
		double b = viewMax;
		double step = PathGeometry.pickTickInterval(Math.abs(viewMax - viewMin), 10);
		if (direction.equals(GraphPanel5.strings[33])) {
			a += step;
			b -= step;
		} //end if
		else if (direction.equals(GraphPanel5.strings[66])) {
			a -= step;
			b += step;
		} //end else
		if (a < 0) a = 0;
		if (b > maxMax) b = maxMax;
		viewMin = a;
		viewMax = b;
		storeSettings();
		repaint();
	} //end zoom method

	private void dragHandle(Point pt) {
		if (hoverTarget == null) return;
		String[] punct = hoverTarget.split("" );
		int index = Integer.valueOf(punct[1]);
		Hashtable entry = (Hashtable) entries.get(index);
		double a = SettingsUtil.getDouble(entry, GraphPanel5.strings[69], 0d);
		double b = SettingsUtil.getDouble(entry, GraphPanel5.strings[12], 0d);
		double c = SettingsUtil.getDouble(entry, GraphPanel5.strings[101], 0d);
		double minA = nextFreeTop(a, index);
		double maxA = nextFreeBottom(a, index);
		double pad = 5d * baseUnit;
		if (hoverTarget.contains(GraphPanel5.strings[40])) {
			double val = MathUtil.snap(toValue(pt.y), baseUnit, false);
			double limit = Math.min(b, c) - pad;
			if (val >= limit) val = limit;
			if (val <= minA) val = minA;
			a = val;
			double phi = session.session.trace.model.phaseAt(a);
			entry.put(GraphPanel5.strings[69], a);
			entry.put(GraphPanel5.strings[5], phi);
		} //end if
		else if (hoverTarget.contains(GraphPanel5.strings[29])) {
			double val = MathUtil.snap(toValue(pt.y), baseUnit, false);
			double limit = a + pad;
			if (val <= limit) val = limit;
			if (val >= maxA) val = maxA;
			b = val;
			double phi = session.session.trace.model.phaseAt(b);
			entry.put(GraphPanel5.strings[12], b);
			entry.put(GraphPanel5.strings[42], phi);
		} //end else
		else if (hoverTarget.contains(GraphPanel5.strings[59])) {
			double val = MathUtil.snap(toValue(pt.y), baseUnit, false);
			double limit = a + pad;
			if (val <= limit) val = limit;
			if (val >= maxA) val = maxA;
			c = val;
			entry.put(GraphPanel5.strings[101], c);
		} //end else
		else return;
		entry.put(GraphPanel5.strings[108], false);
		entries.setElementAt(entry, index);
		layoutBars();
		repaint();
	} //end dragHandle method

	private void addEntry(Point pt) {
		double base = MathUtil.snap(toValue(pt.y), baseUnit, false);
		double top = base + 10d * baseUnit;
		double bottom = top + 10d * baseUnit;
		Hashtable entry = new Hashtable();
		entry.put(GraphPanel5.strings[69], base);
		entry.put(GraphPanel5.strings[12], top);
		entry.put(GraphPanel5.strings[101], bottom);
		entry.put(GraphPanel5.strings[108], false);
		int count = 0;
		if (entries != null) count = entries.size();
		double minY = nextFreeTop(base, count);
		double maxY = nextFreeBottom(base, count);
		SettingsDialog34 dlg = new SettingsDialog34(owner);
		dlg.applySettings(entry, minY, maxY);
		dlg.setVisible(true);
		if (dlg.confirmed) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			dlg.collectSettings(entry);
			double a = SettingsUtil.getDouble(entry, GraphPanel5.strings[69], base);
			double b = SettingsUtil.getDouble(entry, GraphPanel5.strings[12], top);
			double c = SettingsUtil.getDouble(entry, GraphPanel5.strings[101], bottom);
			double aPhi = session.session.trace.model.phaseAt(a);
			double bPhi = session.session.trace.model.phaseAt(b);
			entry.put(GraphPanel5.strings[69], a);
			entry.put(GraphPanel5.strings[12], b);
			entry.put(GraphPanel5.strings[101], c);
			entry.put(GraphPanel5.strings[39], aPhi);
			entry.put(GraphPanel5.strings[106], bPhi);
			entry.put(GraphPanel5.strings[108], false);
			if (entries == null) entries = new Vector();
			entries.add(entry);
			resolveOverlaps(entries.size() - 1);
			commitEntries();
			repaint();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} //end if
	} //end addEntry method

	private void editEntry() {
		if (hoverTarget == null) return;
		String[] punct = hoverTarget.split("" );
		int index = Integer.valueOf(punct[1]);
		Hashtable entry = (Hashtable) entries.get(index);
		double a = SettingsUtil.getDouble(entry, GraphPanel5.strings[69], 0d);
		double b = SettingsUtil.getDouble(entry, GraphPanel5.strings[12], 0d);
		double c = SettingsUtil.getDouble(entry, GraphPanel5.strings[101], 0d);
		entry.put(GraphPanel5.strings[69], a);
		entry.put(GraphPanel5.strings[12], b);
		entry.put(GraphPanel5.strings[101], c);
		double minY = nextFreeTop(a, index);
		double maxY = nextFreeBottom(a + Math.max(b, c), index);
		SettingsDialog34 dlg = new SettingsDialog34(owner);
		dlg.setTitle(GraphPanel5.strings[60] + String.valueOf(index) + GraphPanel5.strings[83]);
		dlg.applySettings(entry, minY, maxY);
		dlg.setVisible(true);
		if (dlg.confirmed) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			dlg.collectSettings(entry);
			a = SettingsUtil.getDouble(entry, GraphPanel5.strings[69], a);
			b = SettingsUtil.getDouble(entry, GraphPanel5.strings[12], b);
			c = SettingsUtil.getDouble(entry, GraphPanel5.strings[101], c);
			entry.put(GraphPanel5.strings[69], a);
			entry.put(GraphPanel5.strings[12], b);
			entry.put(GraphPanel5.strings[101], c);
			double aPhi = session.session.trace.model.phaseAt(a);
			double bPhi = session.session.trace.model.phaseAt(b);
			entry.put(GraphPanel5.strings[5], aPhi);
			entry.put(GraphPanel5.strings[42], bPhi);
			entry.put(GraphPanel5.strings[108], false);
			entries.setElementAt(entry, index);
			resolveOverlaps(index);
			commitEntries();
			repaint();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} //end if
	} //end editEntry method

	private void commitEntries() {
		session.session.params.entries = entries;
		Vector stored = new Vector();
		if (entries != null) {
			for (int i = 0; i < entries.size(); i++) {
				Hashtable entry = (Hashtable) entries.get(i);
				boolean stopped = SettingsUtil.getBoolean(entry, GraphPanel5.strings[108], false);
				if (!stopped) break;
				if (i == 0) {
					stored.add(entry);
				} //end if
				else {
					double s = SettingsUtil.getDouble(entry, GraphPanel5.strings[69], 0d);
					double e = SettingsUtil.getDouble(entry, GraphPanel5.strings[12], 0d);
					double phi = session.session.trace.model.phaseAt(s);
					double dh = session.session.trace.model.phaseAt(e);
					entry.put(GraphPanel5.strings[5], phi);
					entry.put(GraphPanel5.strings[42], dh);
					stored.add(entry);
				} //end else
				session.session.params.entries = stored;
				session.session.params.update(GraphPanel5.strings[69], GraphPanel5.strings[12], GraphPanel5.strings[101]);
				session.session.trace.apply(session.session.params, false);
			} //end i for loop
		} //end if
		if (stored.size() == 0) {
			session.session.params.update(GraphPanel5.strings[69], GraphPanel5.strings[12], GraphPanel5.strings[101]);
			session.session.trace.apply(session.session.params, false);
		} //end if
		session.session.trace.recompute();
		times = session.session.trace.values;
		session.session.refresh();
	} //end commitEntries method

	private double nextFreeTop(double start, int index) {
		double limit = plotTop;
		if (entries == null) return limit;
		for (int i = 0; i < entries.size(); i++) {
			if (i == index) continue;
			Hashtable sibling = (Hashtable) entries.get(i);
			double a = SettingsUtil.getDouble(sibling, GraphPanel5.strings[69], 0d);
			if (a >= start) continue;
			double b = SettingsUtil.getDouble(sibling, GraphPanel5.strings[12], 0d);
			double c = SettingsUtil.getDouble(sibling, GraphPanel5.strings[101], 0d);
			double end = Math.max(b, c);
			if (end + gap > limit) limit = end + gap;
		} //end i for loop
		return limit;
	} //end nextFreeTop method

	private double nextFreeBottom(double start, int index) {
		double limit = plotBottom;
		if (entries == null) return limit;
		for (int i = 0; i < entries.size(); i++) {
			if (i == index) continue;
			Hashtable sibling = (Hashtable) entries.get(i);
			double a = SettingsUtil.getDouble(sibling, GraphPanel5.strings[69], 0d);
			if (a <= start) continue;
			if (a - gap < limit) limit = a - gap;
		} //end i for loop
		return limit;
	} //end nextFreeBottom method

	private void deleteEntry() {
		if (hoverTarget == null) return;
		String[] punct = hoverTarget.split("" );
		int index = Integer.valueOf(punct[1]);
		Hashtable entry = (Hashtable) entries.get(index);
		double a = SettingsUtil.getDouble(entry, GraphPanel5.strings[69], 0d);
		MessageDialog dlg = new MessageDialog(owner, GraphPanel5.strings[85], 400, 90);
		dlg.showMessageWithOptions(GraphPanel5.strings[94] + SettingsUtil.format(a, 3) + GraphPanel5.strings[50], false);
		if (!dlg.answeredYes) return;
		entries.removeElementAt(index);
		if (entries.size() == 0) entries = null;
		if ((entries != null) && (index < entries.size())) {
			for (int i = index; i < entries.size(); i++) {
				Hashtable sibling = (Hashtable) entries.get(i);
				sibling.put(GraphPanel5.strings[108], false);
			} //end i for loop
		} //end if
		commitEntries();
		repaint();
	} //end deleteEntry method

	private void toggleEntry() {
		if (hoverTarget == null) return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		String[] punct = hoverTarget.split("" );
		int index = Integer.valueOf(punct[1]);
		Hashtable entry = (Hashtable) entries.get(index);
		boolean stopped = SettingsUtil.getBoolean(entry, GraphPanel5.strings[108], true);
		entry.put(GraphPanel5.strings[108], !stopped);
		entries.setElementAt(entry, index);
		resolveOverlaps(index);
		session.session.params.modified = true;
		commitEntries();
		repaint();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} //end toggleEntry method

	private void resolveOverlaps(int index) {
		if (entries == null) return;
		if (entries.size() == 1) return;
		Hashtable entry = (Hashtable) entries.get(index);
		double a = SettingsUtil.getDouble(entry, GraphPanel5.strings[69], 0d);
		for (int i = 0; i < entries.size(); i++) {
			if (i == index) continue;
			Hashtable sibling = (Hashtable) entries.get(i);
			double mid = SettingsUtil.getDouble(sibling, GraphPanel5.strings[69], 0d);
			if (mid > a) {
				sibling.put(GraphPanel5.strings[105], false);
			} //end if
			else sibling.put(GraphPanel5.strings[108], true);
			entries.setElementAt(sibling, i);
		} //end i for loop
	} //end resolveOverlaps method

	private void clearDirty() {
		refreshPending = false;
	} //end clearDirty method

	public void editSettings() {
		String unit = SettingsUtil.getString(settings, GraphPanel5.strings[45], "");
		if (unit.equals(GraphPanel5.strings[19])) {
			double min = SettingsUtil.getDouble(settings, GraphPanel5.strings[27], 0d);
			double max = SettingsUtil.getDouble(settings, GraphPanel5.strings[103], 1d);
			double step = SettingsUtil.getDouble(settings, GraphPanel5.strings[22], 0.1D);
			settings.put(GraphPanel5.strings[27], min * 1000D);
			settings.put(GraphPanel5.strings[103], max * 1000D);
			settings.put(GraphPanel5.strings[22], step * 1000D);
		} //end if
		SettingsDialog15 dlg = new SettingsDialog15(session, unit, false);
		dlg.loadValues(settings);
		dlg.setVisible(true);
		if (dlg.dirty) {
			settings = dlg.collectValues();
			unit = SettingsUtil.getString(settings, GraphPanel5.strings[45], "");
			if (unit.equals(GraphPanel5.strings[49])) {
				viewMin = SettingsUtil.getDouble(settings, GraphPanel5.strings[27], 0d) / 1000d;
				viewMax = SettingsUtil.getDouble(settings, GraphPanel5.strings[103], 0d) / 1000d;
				tickStep = SettingsUtil.getDouble(settings, GraphPanel5.strings[22], 0d) / 1000d;
				settings.put(GraphPanel5.strings[27], viewMin);
				settings.put(GraphPanel5.strings[103], viewMax);
				settings.put(GraphPanel5.strings[22], tickStep);
			} //end if
			repaint();
		} //end if
	} //end editSettings method

	private void initStyles() {
		Hashtable gs = new Hashtable();
		gs.put(GraphPanel5.strings[57], GraphPanel5.strings[107]);
		gs.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		gs.put(GraphPanel5.strings[35], 14d);
		gs.put(GraphPanel5.strings[36], GraphPanel5.strings[76]);
		gs.put(GraphPanel5.strings[87], GraphPanel5.strings[109]);
		gs.put(GraphPanel5.strings[26], GraphPanel5.strings[28]);
		gs.put(GraphPanel5.strings[10], GraphPanel5.strings[25]);
		gs.put(GraphPanel5.strings[70], 90d);
		gs.put(GraphPanel5.strings[65], GraphPanel5.strings[55]);
		gs.put(GraphPanel5.strings[56], GraphPanel5.strings[55]);
		leftLabeler.loadProperties(gs);
		gs = new Hashtable();
		gs.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		gs.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		gs.put(GraphPanel5.strings[90], 12d);
		gs.put(GraphPanel5.strings[47], GraphPanel5.strings[58]);
		gs.put(GraphPanel5.strings[87], GraphPanel5.strings[11]);
		gs.put(GraphPanel5.strings[26], GraphPanel5.strings[34]);
		gs.put(GraphPanel5.strings[62], GraphPanel5.strings[20]);
		gs.put(GraphPanel5.strings[82], 0d);
		gs.put(GraphPanel5.strings[32], GraphPanel5.strings[55]);
		gs.put(GraphPanel5.strings[56], GraphPanel5.strings[55]);
		rightLabeler.loadProperties(gs);
		gs = new Hashtable();
		gs.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		gs.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		gs.put(GraphPanel5.strings[90], 12d);
		gs.put(GraphPanel5.strings[47], GraphPanel5.strings[58]);
		gs.put(GraphPanel5.strings[87], GraphPanel5.strings[11]);
		gs.put(GraphPanel5.strings[26], GraphPanel5.strings[20]);
		gs.put(GraphPanel5.strings[62], GraphPanel5.strings[54]);
		gs.put(GraphPanel5.strings[82], 0d);
		gs.put(GraphPanel5.strings[32], GraphPanel5.strings[55]);
		gs.put(GraphPanel5.strings[56], GraphPanel5.strings[55]);
		timeLabeler.loadProperties(gs);
		leftAxisStyle = new Hashtable();
		leftAxisStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		leftAxisStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		leftAxisStyle.put(GraphPanel5.strings[90], 12d);
		leftAxisStyle.put(GraphPanel5.strings[47], GraphPanel5.strings[58]);
		leftAxisStyle.put(GraphPanel5.strings[87], Color.BLACK);
		leftAxisStyle.put(GraphPanel5.strings[26], GraphPanel5.strings[16]);
		leftAxisStyle.put(GraphPanel5.strings[62], GraphPanel5.strings[20]);
		leftAxisStyle.put(GraphPanel5.strings[82], 0d);
		leftAxisStyle.put(GraphPanel5.strings[32], GraphPanel5.strings[46]);
		leftAxisStyle.put(GraphPanel5.strings[89], Color.RED);
		leftAxisStyle.put(GraphPanel5.strings[56], GraphPanel5.strings[46]);
		leftAxisStyle.put(GraphPanel5.strings[51], Color.WHITE);
		rightAxisStyle = new Hashtable();
		rightAxisStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		rightAxisStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		rightAxisStyle.put(GraphPanel5.strings[90], 12d);
		rightAxisStyle.put(GraphPanel5.strings[47], GraphPanel5.strings[58]);
		rightAxisStyle.put(GraphPanel5.strings[87], Color.BLACK);
		rightAxisStyle.put(GraphPanel5.strings[26], GraphPanel5.strings[34]);
		rightAxisStyle.put(GraphPanel5.strings[62], GraphPanel5.strings[20]);
		rightAxisStyle.put(GraphPanel5.strings[82], 0d);
		rightAxisStyle.put(GraphPanel5.strings[32], GraphPanel5.strings[46]);
		rightAxisStyle.put(GraphPanel5.strings[6], Color.CYAN);
		rightAxisStyle.put(GraphPanel5.strings[56], GraphPanel5.strings[46]);
		rightAxisStyle.put(GraphPanel5.strings[43], Color.WHITE);
		timeAxisStyle = new Hashtable();
		timeAxisStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		timeAxisStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		timeAxisStyle.put(GraphPanel5.strings[90], 12d);
		timeAxisStyle.put(GraphPanel5.strings[47], GraphPanel5.strings[58]);
		timeAxisStyle.put(GraphPanel5.strings[87], Color.BLACK);
		timeAxisStyle.put(GraphPanel5.strings[26], GraphPanel5.strings[20]);
		timeAxisStyle.put(GraphPanel5.strings[62], GraphPanel5.strings[20]);
		timeAxisStyle.put(GraphPanel5.strings[82], 0d);
		timeAxisStyle.put(GraphPanel5.strings[32], GraphPanel5.strings[46]);
		timeAxisStyle.put(GraphPanel5.strings[6], Color.RED);
		timeAxisStyle.put(GraphPanel5.strings[56], GraphPanel5.strings[46]);
		timeAxisStyle.put(GraphPanel5.strings[43], Color.WHITE);
		seriesLabelStyle = new Hashtable();
		seriesLabelStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		seriesLabelStyle.put(GraphPanel5.strings[90], 12d);
		seriesLabelStyle.put(GraphPanel5.strings[47], GraphPanel5.strings[58]);
		seriesLabelStyle.put(GraphPanel5.strings[87], Color.BLACK);
		seriesLabelStyle.put(GraphPanel5.strings[26], GraphPanel5.strings[20]);
		seriesLabelStyle.put(GraphPanel5.strings[62], GraphPanel5.strings[68]);
		seriesLabelStyle.put(GraphPanel5.strings[82], 0d);
		seriesLabelStyle.put(GraphPanel5.strings[32], GraphPanel5.strings[55]);
		seriesLabelStyle.put(GraphPanel5.strings[56], GraphPanel5.strings[55]);
		bandLabelStyle = new Hashtable();
		bandLabelStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		bandLabelStyle.put(GraphPanel5.strings[90], 10d);
		bandLabelStyle.put(GraphPanel5.strings[47], GraphPanel5.strings[24]);
		bandLabelStyle.put(GraphPanel5.strings[87], Color.BLACK);
		bandLabelStyle.put(GraphPanel5.strings[26], GraphPanel5.strings[20]);
		bandLabelStyle.put(GraphPanel5.strings[62], GraphPanel5.strings[68]);
		bandLabelStyle.put(GraphPanel5.strings[82], 0d);
		bandLabelStyle.put(GraphPanel5.strings[56], GraphPanel5.strings[46]);
		bandLabelStyle.put(GraphPanel5.strings[43], Color.WHITE);
		bandLabelStyle.put(GraphPanel5.strings[32], GraphPanel5.strings[55]);
		bandLabelStyle.put(GraphPanel5.strings[6], Color.BLACK);
		handleStyle = new Hashtable();
		handleStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		handleStyle.put(GraphPanel5.strings[90], 10d);
		handleStyle.put(GraphPanel5.strings[47], GraphPanel5.strings[31]);
		handleStyle.put(GraphPanel5.strings[87], Color.RED);
		handleStyle.put(GraphPanel5.strings[26], GraphPanel5.strings[20]);
		handleStyle.put(GraphPanel5.strings[62], GraphPanel5.strings[68]);
		handleStyle.put(GraphPanel5.strings[82], 0d);
		handleStyle.put(GraphPanel5.strings[56], GraphPanel5.strings[46]);
		handleStyle.put(GraphPanel5.strings[43], Color.WHITE);
		handleStyle.put(GraphPanel5.strings[32], GraphPanel5.strings[55]);
		handleStyle.put(GraphPanel5.strings[6], Color.BLACK);
		markerStyle = new Hashtable();
		markerStyle.put(GraphPanel5.strings[91], GraphPanel5.strings[92]);
		markerStyle.put(GraphPanel5.strings[90], 12d);
		markerStyle.put(GraphPanel5.strings[47], GraphPanel5.strings[58]);
		markerStyle.put(GraphPanel5.strings[87], Color.BLACK);
		markerStyle.put(GraphPanel5.strings[26], GraphPanel5.strings[16]);
		markerStyle.put(GraphPanel5.strings[62], GraphPanel5.strings[20]);
		markerStyle.put(GraphPanel5.strings[82], 0d);
		markerStyle.put(GraphPanel5.strings[32], GraphPanel5.strings[55]);
		markerStyle.put(GraphPanel5.strings[56], GraphPanel5.strings[46]);
		markerStyle.put(GraphPanel5.strings[43], Color.WHITE);
	} //end initStyles method

	// entry points used by the mouse handlers
	static String hitTestOf(GraphPanel5 panel, Point pt) {
		return panel.hitTest(pt);
	} //end hitTestOf method

	static void editEntryOf(GraphPanel5 panel) {
		panel.editEntry();
	} //end editEntryOf method

	static void deleteEntryOf(GraphPanel5 panel) {
		panel.deleteEntry();
	} //end deleteEntryOf method

	static void toggleEntryOf(GraphPanel5 panel) {
		panel.toggleEntry();
	} //end toggleEntryOf method

	static void addEntryOf(GraphPanel5 panel, Point pt) {
		panel.addEntry(pt);
	} //end addEntryOf method

	static void clearDirtyOf(GraphPanel5 panel) {
		panel.clearDirty();
	} //end clearDirtyOf method

	static void dragHandleOf(GraphPanel5 panel, Point pt) {
		panel.dragHandle(pt);
	} //end dragHandleOf method

	static void updateCursorOf(GraphPanel5 panel) {
		panel.updateCursor();
	} //end updateCursorOf method

	static void updateTooltipOf(GraphPanel5 panel) {
		panel.updateTooltip();
	} //end updateTooltipOf method

	// a click on the graph: a new entry (double click on the plot), the entry's close or stop box, its editor (double click on its bar)
	static void clickAt(GraphPanel5 panel, Point pt, int clicks) {
		String target = panel.hitTest(pt);
		if (target == null) return;
		if (target.equals(GraphPanel5.strings[104])) {
			if (clicks == 2) panel.addEntry(pt);
		} //end if
		else if (target.startsWith(GraphPanel5.strings[38])) panel.deleteEntry();
		else if (target.startsWith(GraphPanel5.strings[53])) panel.toggleEntry();
		else if (target.startsWith(GraphPanel5.strings[95]) && (clicks == 2)) panel.editEntry();
	} //end clickAt method

	static void commitEntriesOf(GraphPanel5 panel) {
		panel.commitEntries();
		panel.repaint();
	} //end commitEntriesOf method

	static String zoomInKey() {
		return GraphPanel5.strings[33];
	} //end zoomInKey method

	static String zoomOutKey() {
		return GraphPanel5.strings[66];
	} //end zoomOutKey method

	static String panUpKey() {
		return GraphPanel5.strings[88];
	} //end panUpKey method

	static String panDownKey() {
		return GraphPanel5.strings[74];
	} //end panDownKey method

	private static final String[] strings;

	// unpacks the string table: chunks are length-prefixed and xor-encoded
	static {
		String[] decoded = new String[111];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0004';
		int position = -1;
		int key = 71;
		boolean lastBlock = false;
		while (packedLength > 0) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int salt;
				switch (index % 7) {
					case 0:
						salt = 58;
						break;
					case 1:
						salt = 12;
						break;
					case 2:
						salt = 103;
						break;
					case 3:
						salt = 106;
						break;
					case 4:
						salt = 39;
						break;
					case 5:
						salt = 108;
						break;
					default:
						salt = 48;
						break;
				} //end switch
				chars[index] = (char) (chars[index] ^ (key ^ salt));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			} //end if
			if (lastBlock) break;
			packed = "";
			packedLength = "".length();
			chunkLength = '\b';
			position = -1;
			key = 54;
			lastBlock = true;
		} //end while loop
		strings = decoded;
	}
}
