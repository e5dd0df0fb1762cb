import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class DataChartPanel extends JPanel
{
	ChartDialog host;
	ChartDialog2 alternateHost;
	int periodIndex = 0;
	
	boolean showSecondary = false;
	public boolean hasError = true;
	public String primaryKey;
	public String secondaryKey;
	public int markerSize = 6;
	
	double[] valuesOne;
	double[] valuesTwo;
	double[] valuesThree;
	double[] valuesFour;
	double[] weights;
	
	int marginLeft = 10;
	int marginBottom = 10;
	int marginTop = 5;
	int marginRight = 5;
	
	int tickSize = 20;
	Rectangle plotArea = new Rectangle();
	Rectangle xAxisBox = new Rectangle();
	Rectangle yAxisBox = new Rectangle();
	
	double xMin;
	double xMax;
	double xStep;
	int xDecimals;
	String primaryLabel = "";
	String primaryLabelAlt = null;
	boolean xAutoScale = true;
	int xScalePower = 1000;
	String xUnits = "";
	Hashtable primarySettings;
	
	double yMin;
	double yMax;
	double yStep;
	int yDecimals;
	String secondaryLabel = "";
	String secondaryLabelAlt = null;
	boolean yAutoScale = true;
	int yScalePower = 1;
	String yUnits = "";
	Hashtable secondarySettings;
	
	double crossX;
	double circleX;
	double crossY;
	double circleY;
	
	Vector menuItems = new Vector();
	
	int startIndex = 0;
	int endIndex = 1;
	int lastIndex = 0;
	int indexStep = 1;
	
	RotatedLabel xTitleRenderer = new RotatedLabel();
	RotatedLabel yTitleRenderer = new RotatedLabel();
	
	RotatedLabel xMinLabel = new RotatedLabel();
	RotatedLabel xMaxLabel = new RotatedLabel();
	
	RotatedLabel yMinLabel = new RotatedLabel();
	RotatedLabel yMaxLabel = new RotatedLabel();
	
	Hashtable markerLabelStyle;
	
	String hoverTarget = null;
	
	private static final String[] STRINGS;
	
	static
	{
		// The strings are kept XOR-encoded in length-prefixed chunks and decoded once when the class loads
		String[] decoded = new String[79];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0005';
		int position = -1;
		int key = 102;
		boolean secondPart = false;
		
		while (packedLength > 0)
		{
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			
			do
			{
				int mask;
				
				switch (index % 7)
				{
					case 0:
						mask = 70;
						break;
					case 1:
						mask = 95;
						break;
					case 2:
						mask = 46;
						break;
					case 3:
						mask = 88;
						break;
					case 4:
						mask = 123;
						break;
					case 5:
						mask = 108;
						break;
					default:
						mask = 116;
						break;
				}
				
				chars[index] = (char)(chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);
			
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			
			if (position < packedLength)
			{
				chunkLength = packed.charAt(position);
				continue;
			}
			
			if (secondPart)
			{
				break;
			}
			
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0007';
			position = -1;
			key = 65;
			secondPart = true;
		}
		
		STRINGS = decoded;
	}
	
	public DataChartPanel(ChartDialog parent)
	{
		host = parent;
		alternateHost = null;
		
		try
		{
			init();
		}
		catch (Exception e)
		{
		}
	}
	
	public DataChartPanel(ChartDialog2 parent)
	{
		host = null;
		alternateHost = parent;
		
		try
		{
			init();
		}
		catch (Exception e)
		{
		}
	}
	
	private void init()
	{
		addMouseListener(new MouseClickHandler(this));
		addMouseMotionListener(new MouseMoveHandler(this));
		
		initDefaultStyles();
		
		setBorder(null);
		initDefaultStyles();
		
		menuItems.add(STRINGS[2]);
		menuItems.add(STRINGS[35]);
		menuItems.add(STRINGS[63]);
	}
	
	private void updateHover(Point cursorPoint)
	{
		hoverTarget = null;
		setToolTipText("");
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		if (xAxisBox.contains(cursorPoint))
		{
			hoverTarget = STRINGS[24];
			setToolTipText(STRINGS[8]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		
		if (yAxisBox.contains(cursorPoint))
		{
			hoverTarget = STRINGS[23];
			setToolTipText(STRINGS[3]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}
	
	public void setSymbols(String encodedKeys)
	{
		try
		{
			String[] split = encodedKeys.split("");
			
			primaryKey = split[0];
			secondaryKey = split[1];
			
			primaryLabel = AppConfig.recorder.getLabel(primaryKey);
			primaryLabelAlt = AppConfig.recorder.getValue(primaryKey);
			secondaryLabel = AppConfig.recorder.getLabel(secondaryKey);
			secondaryLabelAlt = AppConfig.recorder.getValue(secondaryKey);
			
			if (primaryKey == null || secondaryKey == null)
			{
				hasError = true;
				return;
			}
			
			hasError = false;
		}
		catch (Exception e)
		{
			hasError = true;
		}
	}
	
	public void setPeriod(int i)
	{
		periodIndex = i;
		
		try
		{
			loadSeries(primaryKey, "");
			loadSeries(secondaryKey, "");
			computeAverages();
			loadSettings();
		}
		catch (Exception e)
		{
			hasError = true;
		}
		
		repaint();
	}
	
	public void setShowSecondary(boolean b)
	{
		showSecondary = b;
	}
	
	private void loadSeries(String key, String type)
	{
		double[] newSeriesData = null;
		
		try
		{
			newSeriesData = (double[])SettingsUtil.copy(SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.primaryValues, key, (double[])null));
		}
		catch (Exception e1)
		{
			newSeriesData = null;
		}
		
		double[] seriesData2 = null;
		
		if (showSecondary)
		{
			try
			{
				seriesData2 = (double[])SettingsUtil.copy(SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.secondaryValues, key, (double[])null));
			}
			catch (Exception e2)
			{
				seriesData2 = null;
			}
		}
		
		String unitsOld = AppConfig.recorder.getValue(key);
		String unitsNew = SettingsUtil.getString(AppConfig.listener.units, key, unitsOld);
		
		if (!unitsOld.equals(unitsNew))
		{
			if (newSeriesData != null)
			{
				for (int i = 0; i<newSeriesData.length; i++)
				{
					if (newSeriesData[i] != AppConfig.noValue)
					{
						newSeriesData[i] = UnitConverter.convert(newSeriesData[i], unitsOld, unitsNew);
					}
				}
			}
			
			if (seriesData2 != null)
			{
				for (int i = 0; i<seriesData2.length; i++)
				{
					if (seriesData2[i] != AppConfig.noValue)
					{
						seriesData2[i] = UnitConverter.convert(seriesData2[i], unitsOld, unitsNew);
					}
				}
			}
		}
		
		if (type.equals(""))
		{
			valuesOne = newSeriesData;
			valuesThree = seriesData2;
		}
		else if (type.equals(""))
		{
			valuesTwo = newSeriesData;
			valuesFour = seriesData2;
		}
		
		weights = null;
		
		try
		{
			weights = (double[])SettingsUtil.copy(SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.primaryValues, STRINGS[13], (double[])null));
		}
		catch (Exception e1)
		{
			weights = null;
		}
	}
	
	private void computeAverages()
	{
		if (weights == null)
		{
			crossX = AppConfig.noValue;
			circleX = AppConfig.noValue;
			crossY = AppConfig.noValue;
			circleY = AppConfig.noValue;
			
			return;
		}
		
		double valueSumOne = 0;
		int countOne = 0;
		
		double valueSumTwo = 0;
		int countTwo = 0;
		
		double valueSumThree = 0;
		int countThree = 0;
		
		double valueSumFour = 0;
		int countFour = 0;
		
		for (int i = startIndex; i<=endIndex; i++)
		{
			boolean isVolume = false;
			
			CellFormat cf = AppConfig.deviceList.findCell(AppConfig.deviceList.channelData.times[i], true);
			
			isVolume = cf != null && cf.hasDefaultLabel();
			
			boolean isThin = isVolume && weights[i] < AppConfig.threshold;
			boolean isThick = isVolume && !isThin;
			
			if (weights[i] != AppConfig.noValue && valuesOne[i] != AppConfig.noValue && valuesTwo[i] != AppConfig.noValue)
			{
				if (isThin)
				{
					valueSumOne += valuesOne[i];
					countOne++;
				}
				if (isThick)
				{
					valueSumTwo += valuesOne[i];
					countTwo++;
				}
				
				if (isThin)
				{
					valueSumThree += valuesTwo[i];
					countThree++;
				}
				if (isThick)
				{
					valueSumFour += valuesTwo[i];
					countFour++;
				}
			}
		}
		
		crossX = (countOne>0? valueSumOne / countOne: AppConfig.noValue);
		circleX = (countTwo>0? valueSumTwo / countTwo: AppConfig.noValue);
		crossY = (countThree>0? valueSumThree / countThree: AppConfig.noValue);
		circleY = (countFour>0? valueSumFour / countFour: AppConfig.noValue);
	}
	
	public void loadSettings()
	{
		if (alternateHost != null)
		{
			primarySettings = SettingsUtil.getTable(AppConfig.listener.treeSettings, primaryKey, (Hashtable)null);
			secondarySettings = SettingsUtil.getTable(AppConfig.listener.treeSettings, secondaryKey, (Hashtable)null);
		}
		else
		{
			primarySettings = SettingsUtil.getTable(AppConfig.listener.axisSettings, primaryKey, new Hashtable());
			secondarySettings = SettingsUtil.getTable(AppConfig.listener.axisSettings, secondaryKey, new Hashtable());
		}
		
		if (primarySettings == null)
		{
			primarySettings = new Hashtable();
		}
		
		if (secondarySettings == null)
		{
			secondarySettings = new Hashtable();
		}
		
		computeIndexRange();
		computeAverages();
		loadXAxis();
		loadYAxis();
	}
	
	private void computeIndexRange()
	{
		Double[] rangeValues = (Double[])((alternateHost != null) ? AppConfig.deviceList.chartWindow.ranges : AppConfig.deviceList.analysisSettings.ranges).get(periodIndex);
		double rangeStart = 0;
		double rangeEnd = 100;
		
		if (host != null)
		{
			rangeStart = AppConfig.deviceList.chartTimeScale.toTime(rangeValues[0]);
			rangeEnd = AppConfig.deviceList.chartTimeScale.toTime(rangeValues[1]);
		}
		else if (alternateHost != null)
		{
			rangeStart = AppConfig.deviceList.treeTimeScale.toTime(rangeValues[0]);
			rangeEnd = AppConfig.deviceList.treeTimeScale.toTime(rangeValues[1]);
		}
		
		startIndex = (int)(rangeStart / AppConfig.deviceList.channelData.interval);
		endIndex = (int)(rangeEnd / AppConfig.deviceList.channelData.interval);
	}
	
	public Vector exportRows()
	{
		double d = startIndex * AppConfig.deviceList.channelData.interval;
		String spacer = "";
		
		Vector result = new Vector();
		String headerRow =
			STRINGS[4] + AppConfig.listener.unitSystem + "" + spacer
			+ primaryKey + STRINGS[77] + spacer
			+ secondaryKey + STRINGS[40] + spacer
			+ STRINGS[58];
		
		if (showSecondary)
		{
			headerRow +=
				spacer + primaryKey + STRINGS[31] + spacer + secondaryKey + STRINGS[18] +
				spacer + STRINGS[50] + spacer;
		}
		
		result.add(headerRow);
		
		for (int i = startIndex; i<=endIndex; i++, d += AppConfig.deviceList.channelData.interval)
		{
			ConfigStore cellTS = AppConfig.deviceList.findStore(d, true, false);
			ConfigStore barTS = AppConfig.deviceList.findStore(d, false, false);
			String volumeTrend = cellTS.name + "" + barTS.name;
			
			String label = volumeTrend;
			String prefix = volumeTrend;
			
			CellFormat customFormat = AppConfig.deviceList.findCell(d, true);
			
			if (customFormat != null)
			{
				label = CellFormat.formatLabel(customFormat.label, customFormat.horizontalScale);
				prefix = CellFormat.formatLabel(customFormat.prefix, customFormat.verticalScale);
			}
			
			String dateLabel = SettingsUtil.format(AppConfig.listener.toDisplay(d, AppConfig.deviceList.timeUnit), 4);
			dateLabel += spacer;
			String row = dateLabel;
			
			row += SettingsUtil.format(valuesOne[i], 6) + spacer;
			row += SettingsUtil.format(valuesTwo[i], 6) + spacer;
			row += label;
			
			if (showSecondary)
			{
				row += spacer;
				row += SettingsUtil.format(valuesThree[i], 6) + spacer;
				row += SettingsUtil.format(valuesFour[i], 6) + spacer;
				row += prefix;
			}
			
			result.add(row);
		}
		
		return result;
	}
	
	private void loadXAxis()
	{
		xAutoScale = SettingsUtil.getBoolean(primarySettings, STRINGS[47], Boolean.valueOf(true));
		xScalePower = SettingsUtil.getInt(primarySettings, STRINGS[20], Integer.valueOf(0));
		
		if (xAutoScale)
		{
			xMin = MathUtil.min(valuesOne, startIndex, endIndex);
			xMax = MathUtil.max(valuesOne, startIndex, endIndex);
			
			if (valuesThree != null)
			{
				xMin = Math.min(xMin, MathUtil.min(valuesThree, startIndex, endIndex));
				xMax = Math.max(xMax, MathUtil.max(valuesThree, startIndex, endIndex));
			}
			
			xStep = PathGeometry.pickTickInterval(Math.abs(xMax - xMin), 5);
			xMin = MathUtil.floorToStep(xMin, xStep);
			xMax = MathUtil.ceilToStep(xMax, xStep);
			xDecimals = MathUtil.decimalsFor(xStep / Math.pow(10, xScalePower));
		}
		else
		{
			xMax = SettingsUtil.getDouble(primarySettings, STRINGS[46], Double.valueOf(1.0));
			xMin = SettingsUtil.getDouble(primarySettings, STRINGS[56], Double.valueOf(0.0));
			xStep = SettingsUtil.getDouble(primarySettings, STRINGS[65], Double.valueOf(0.2));
			xDecimals = SettingsUtil.getInt(primarySettings, STRINGS[70], Integer.valueOf(2));
		}
	}
	
	private void loadYAxis()
	{
		yAutoScale = SettingsUtil.getBoolean(secondarySettings, STRINGS[47], Boolean.valueOf(true));
		yScalePower = SettingsUtil.getInt(secondarySettings, STRINGS[20], Integer.valueOf(0));
		
		if (yAutoScale)
		{
			yMin = MathUtil.min(valuesTwo, startIndex, endIndex);
			yMax = MathUtil.max(valuesTwo, startIndex, endIndex);
			
			if (valuesFour != null)
			{
				yMin = Math.min(yMin, MathUtil.min(valuesFour, startIndex, endIndex));
				yMax = Math.max(yMax, MathUtil.max(valuesFour, startIndex, endIndex));
			}
			
			yStep = PathGeometry.pickTickInterval(Math.abs(yMax - yMin), 5);
			yMin = MathUtil.floorToStep(yMin, yStep);
			yMax = MathUtil.ceilToStep(yMax, yStep);
			yDecimals = MathUtil.decimalsFor(yStep / Math.pow(10, yScalePower));
		}
		else
		{
			yMax = SettingsUtil.getDouble(secondarySettings, STRINGS[46], Double.valueOf(1.0));
			yMin = SettingsUtil.getDouble(secondarySettings, STRINGS[56], Double.valueOf(0.0));
			yStep = SettingsUtil.getDouble(secondarySettings, STRINGS[65], Double.valueOf(0.2));
			yDecimals = SettingsUtil.getInt(secondarySettings, STRINGS[70], Integer.valueOf(2));
		}
	}
	
	private void layoutPlotArea()
	{
		Dimension d = getSize();
		int biggestBoxSize = Math.min(d.height - marginTop - marginBottom, d.width - marginLeft - marginRight);
		tickSize = Math.min(20, (biggestBoxSize * 9) / 10);
		int biggestPlotArea = biggestBoxSize - tickSize;
		int centerBoxX =
			marginLeft + (d.width - marginLeft - marginRight) / 2 - biggestPlotArea / 2;
		int centerBoxY =
			marginTop + (d.height - marginTop - marginBottom) / 2 - biggestPlotArea / 2;
		
		plotArea = new Rectangle(centerBoxX, centerBoxY, biggestPlotArea, biggestPlotArea);
		xAxisBox.setBounds(plotArea.x, plotArea.y + plotArea.height, plotArea.width, tickSize);
		yAxisBox.setBounds(plotArea.x - tickSize, centerBoxY, tickSize, plotArea.height);
	}
	
	protected void paintBase(Graphics g)
	{
		super.paintComponent(g);
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		if (hasError)
		{
			return;
		}
		
		paintBase(g);
		layoutPlotArea();
		
		Graphics2D g2d = (Graphics2D)g;
		
		try
		{
			fillBackground(g2d);
		}
		catch (Exception e) {}
		
		try
		{
			drawSeriesMarkers(g2d);
		}
		catch (Exception e) {}
		
		try
		{
			drawXAxis(g2d);
		}
		catch (Exception e) {}
		
		try
		{
			drawYAxis(g2d);
		}
		catch (Exception e) {}
		
		try
		{
			drawAverages(g2d);
		}
		catch (Exception e) {}
		
		try
		{
			drawBorder(g2d);
		}
		catch (Exception e) {}
	}
	
	private void fillBackground(Graphics2D g2d)
	{
		g2d.setPaint(Color.WHITE);
		g2d.fill(plotArea);
	}
	
	private void drawBorder(Graphics2D g2d)
	{
		g2d.setPaint(Color.BLACK);
		g2d.setStroke(new BasicStroke(1));
		g2d.draw(plotArea);
	}
	
	private void drawXAxis(Graphics2D g2d)
	{
		Point titlePoint =
			new Point(plotArea.x + plotArea.width / 2, plotArea.y + plotArea.height + 5);
		
		xTitleRenderer.maxX = plotArea.width - 10;
		xTitleRenderer.maxY = xAxisBox.height - 2;
		
		String scalePunctuation = "";
		
		if (xScalePower == 1)
		{
			scalePunctuation = STRINGS[59];
		}
		else if (xScalePower != 0)
		{
			scalePunctuation = STRINGS[21];
			scalePunctuation += String.valueOf(xScalePower);
		}
		
		String xLabel;
		
		if (!xUnits.equals("") && !scalePunctuation.equals(""))
		{
			xLabel = primaryLabel + STRINGS[11] + scalePunctuation + " " + xUnits + "";
		}
		else if (!xUnits.equals(""))
		{
			xLabel = primaryLabel + STRINGS[15] + xUnits + "";
		}
		else if (!scalePunctuation.equals(""))
		{
			xLabel = primaryLabel + STRINGS[15] + scalePunctuation + "";
		}
		else
		{
			xLabel = primaryLabel;
		}
		
		xTitleRenderer.draw(xLabel, titlePoint, g2d, false);
		Point lowerPoint =
			new Point(xToPixel(xMin), plotArea.y + plotArea.height);
		
		String xMinText = SettingsUtil.format(xMin / Math.pow(10, xScalePower), xDecimals);
		String xMaxText = SettingsUtil.format(xMax / Math.pow(10, xScalePower), xDecimals);
		
		if (!xAutoScale)
		{
			xMinLabel.fontStyle = STRINGS[76];
			xMaxLabel.fontStyle = STRINGS[51];
		}
		else
		{
			xMinLabel.fontStyle = STRINGS[64];
			xMaxLabel.fontStyle = STRINGS[37];
		}
		
		xMinLabel.draw(xMinText, lowerPoint, g2d, false);
		
		Point upperPoint =
			new Point(xToPixel(xMax), plotArea.y + plotArea.height);
		
		xMaxLabel.draw(xMaxText, upperPoint, g2d, false);
		
		double xPosition = xMin + xStep;
		int nextPixelX = xToPixel(xPosition);
		
		g2d.setColor(Color.LIGHT_GRAY);
		
		for (int ticker = 0; xPosition < xMax && ticker < 1000; xPosition += xStep, nextPixelX = xToPixel(xPosition), ticker++)
		{
			g2d.drawLine(nextPixelX, plotArea.y, nextPixelX, plotArea.y + plotArea.height);
		}
		
		if (xMin < 0 && xMax > 0)
		{
			g2d.setColor(Color.BLACK);
			g2d.setStroke(new BasicStroke(1));
			g2d.drawLine(plotArea.x + plotArea.width / 2, plotArea.y, plotArea.x + plotArea.width / 2, plotArea.y + plotArea.height);
		}
		
		if (hoverTarget == null || !hoverTarget.equals(STRINGS[0]))
		{
			return;
		}
		
		g2d.setColor(Color.ORANGE);
		int testY = plotArea.y + plotArea.height;
		g2d.fillRect(plotArea.x, testY - 2, plotArea.width, 4);
	}
	
	private void drawYAxis(Graphics2D g2d)
	{
		Point titlePoint =
			new Point(plotArea.x - 2, plotArea.y + plotArea.height / 2);
		
		String scalePunctuation = "";
		
		if (yScalePower == 1)
		{
			scalePunctuation = STRINGS[32];
		}
		else if (yScalePower != 0)
		{
			scalePunctuation = STRINGS[62];
			scalePunctuation += String.valueOf(yScalePower);
		}
		
		String theLabel = secondaryLabel;
		yTitleRenderer.maxX = plotArea.height * 2 / 3;
		
		if (yTitleRenderer.maxX < 100 && !secondaryLabelAlt.equals(""))
		{
			theLabel = secondaryLabelAlt;
		}
		
		String yLabel;
		
		if (!yUnits.equals("") && !scalePunctuation.equals(""))
		{
			yLabel = theLabel + STRINGS[15] + scalePunctuation + " " + yUnits + "";
		}
		else if (!yUnits.equals(""))
		{
			yLabel = theLabel + STRINGS[15] + yUnits + "";
		}
		else if (!scalePunctuation.equals(""))
		{
			yLabel = theLabel + STRINGS[15] + scalePunctuation + "";
		}
		else
		{
			yLabel = theLabel;
		}
		
		yTitleRenderer.draw(yLabel, titlePoint, g2d, false);
		
		Point lowerPoint =
			new Point(plotArea.x, yToPixel(yMin));
		
		String yMinText = SettingsUtil.format(yMin / Math.pow(10, yScalePower), yDecimals);
		String yMaxText = SettingsUtil.format(yMax / Math.pow(10, yScalePower), yDecimals);
		
		if (!yAutoScale)
		{
			yMinLabel.fontStyle = STRINGS[51];
			yMaxLabel.fontStyle = STRINGS[51];
		}
		else
		{
			yMinLabel.fontStyle = STRINGS[37];
			yMaxLabel.fontStyle = STRINGS[37];
		}
		
		yMinLabel.draw(yMinText, lowerPoint, g2d, false);
		
		Point upperPoint =
			new Point(plotArea.x, yToPixel(yMax));
		
		yMaxLabel.draw(yMaxText, upperPoint, g2d, false);
		
		double yPosition = yMin + yStep;
		int nextPixelY = yToPixel(yPosition);
		
		g2d.setColor(Color.LIGHT_GRAY);
		
		for (int ticker = 0; yPosition < yMax && ticker < 1000; yPosition += yStep, nextPixelY = yToPixel(yPosition), ticker++)
		{
			g2d.drawLine(plotArea.x, nextPixelY, plotArea.x + plotArea.width, nextPixelY);
		}
		
		if (yMin < 0 && yMax > 0)
		{
			g2d.setColor(Color.BLACK);
			g2d.setStroke(new BasicStroke(1));
			g2d.drawLine(plotArea.x, plotArea.y + plotArea.height / 2, plotArea.x + plotArea.width, plotArea.y + plotArea.height / 2);
		}
		
		if (hoverTarget == null || !hoverTarget.equals(STRINGS[9]))
		{
			return;
		}
		
		g2d.setColor(Color.ORANGE);
		g2d.fillRect(plotArea.x - 2, plotArea.y, 4, plotArea.height);
	}
	
	private void drawSeriesMarkers(Graphics2D g2d)
	{
		g2d.setStroke(new BasicStroke(1));
		
		for (int i = startIndex; i <= endIndex; i++)
		{
			if (valuesOne[i] != AppConfig.noValue && valuesTwo[i] != AppConfig.noValue)
			{
				int markerX = xToPixel(valuesOne[i]);
				int markerY = yToPixel(valuesTwo[i]);
				
				int colorIndex = i;
				
				if (AppConfig.deviceList.isRelative())
				{
					colorIndex = (int)(AppConfig.deviceList.timeMap.toAbsolute(AppConfig.deviceList.channelData.times[i]) / AppConfig.deviceList.channelData.interval);
				}
				
				Color tickColor = 
					AppConfig.deviceList.channelData.primaryColors[colorIndex] != null
						? AppConfig.deviceList.channelData.primaryColors[colorIndex]
						: SwingColors.green;
				
				g2d.setPaint(tickColor);
				g2d.drawLine(markerX - markerSize/2, markerY, markerX + markerSize/2, markerY);
				g2d.drawLine(markerX, markerY - markerSize/2, markerX, markerY + markerSize/2);
			}
		}
		
		if (!showSecondary)
		{
			return;
		}
		
		if (valuesThree == null || valuesFour == null)
		{
			return;
		}
		
		Ellipse2D circle = new Ellipse2D.Double(0, 0, 0, 0);
		
		for (int i = startIndex; i <= endIndex; i++)
		{
			if (valuesThree[i] == AppConfig.noValue || valuesFour[i] == AppConfig.noValue)
			{
				continue;
			}
			
			int markerX = xToPixel(valuesThree[i]);
			int markerY = yToPixel(valuesFour[i]);
			
			int colorIndex = i;
			
			if (AppConfig.deviceList.isRelative())
			{
				colorIndex = (int)(AppConfig.deviceList.timeMap.toAbsolute(AppConfig.deviceList.channelData.times[i]) / AppConfig.deviceList.channelData.interval);
			}
			
			Color tickColor = 
				AppConfig.deviceList.channelData.secondaryColors[colorIndex] != null
					? AppConfig.deviceList.channelData.secondaryColors[colorIndex]
					: SwingColors.green;
			
			g2d.setPaint(tickColor);
			circle.setFrame(markerX - markerSize/2, markerY - markerSize/2, markerSize, markerSize);
			g2d.draw(circle);
		}
	}
	
	private void drawAverages(Graphics2D g2d)
	{
		if (!AppConfig.deviceList.showAverages)
		{
			return;
		}
		
		if (crossX == AppConfig.noValue || circleX == AppConfig.noValue || crossY == AppConfig.noValue || circleY == AppConfig.noValue)
		{
			return;
		}
		
		g2d.setPaint(Color.BLACK);
		g2d.setStroke(new BasicStroke(2));
		int crossDim = 10;
		
		int markerX = xToPixel(crossX);
		int markerY = yToPixel(crossY);
		g2d.drawLine(markerX - crossDim/2, markerY, markerX + crossDim/2, markerY);
		g2d.drawLine(markerX, markerY - crossDim/2, markerX, markerY + crossDim/2);
		
		g2d.setPaint(Color.BLACK);
		g2d.setStroke(new BasicStroke(2));
		int circleDim = 10;
		int circleMarkerX = xToPixel(circleX);
		int circleMarkerY = yToPixel(circleY);
		g2d.drawOval(circleMarkerX - circleDim/2, circleMarkerY - circleDim/2, circleDim, circleDim);
		
		g2d.setPaint(Color.BLACK);
		g2d.setStroke(new BasicStroke(1));
		
		if (!AppConfig.deviceList.showAverageValues)
		{
			return;
		}
		
		String crossXString = SettingsUtil.format(crossX / Math.pow(10, xScalePower), xDecimals + 1);
		String crossYString = SettingsUtil.format(crossY / Math.pow(10, yScalePower), yDecimals + 1);
		String crossXYString = "" + crossXString + STRINGS[71] + crossYString + "";
		
		String circleXString = SettingsUtil.format(circleX / Math.pow(10, xScalePower), xDecimals + 1);
		String circleYString = SettingsUtil.format(circleY / Math.pow(10, yScalePower), yDecimals + 1);
		String circleXYString = "" + circleXString + STRINGS[25] + circleYString + "";
		
		RotatedLabel crossLabel = new RotatedLabel();
		crossLabel.loadProperties(markerLabelStyle);
		
		int midX = plotArea.x + plotArea.width / 2;
		
		Point crossLabelLocation = new Point(markerX, markerY);
		
		if (markerX > midX)
		{
			crossLabel.hAlign = STRINGS[57];
			crossLabelLocation.x = markerX - crossDim/2 - 4;
			crossLabel.maxX = crossLabelLocation.x - plotArea.x;
		}
		else
		{
			crossLabel.hAlign = STRINGS[10];
			crossLabelLocation.x = markerX + crossDim/2 + 4;
			crossLabel.maxX = plotArea.width - (crossLabelLocation.x - plotArea.x);
		}
		
		if (markerY < circleMarkerY)
		{
			crossLabel.vAlign = STRINGS[72];
		}
		else
		{
			crossLabel.vAlign = STRINGS[54];
		}
		
		crossLabel.draw(crossXYString, crossLabelLocation, g2d, false);
		
		RotatedLabel circleLabel = new RotatedLabel();
		circleLabel.loadProperties(markerLabelStyle);
		
		Point circleLabelLocation = new Point(circleMarkerX, circleMarkerY);
		
		if (circleMarkerX > midX)
		{
			circleLabel.hAlign = STRINGS[1];
			circleLabelLocation.x = circleMarkerX - circleDim/2 - 4;
			circleLabel.maxX = circleLabelLocation.x - plotArea.x;
		}
		else
		{
			circleLabel.hAlign = STRINGS[49];
			circleLabelLocation.x = circleMarkerX + circleDim/2 + 4;
			circleLabel.maxX = plotArea.width - (circleLabelLocation.x - plotArea.x);
		}
		
		if (markerY < circleMarkerY)
		{
			circleLabel.vAlign = STRINGS[44];
		}
		else
		{
			circleLabel.vAlign = STRINGS[75];
		}
		
		circleLabel.draw(circleXYString, circleLabelLocation, g2d, false);
	}
	
	private int xToPixel(double x)
	{
		if (x < xMin)
		{
			return plotArea.x;
		}
		
		if (x > xMax)
		{
			return plotArea.x + plotArea.width;
		}
		
		return plotArea.x + (int)((x - xMin) * plotArea.width / (xMax - xMin));
	}
	
	private int yToPixel(double y)
	{
		if (y < yMin)
		{
			return plotArea.y + plotArea.height;
		}
		
		if (y > yMax)
		{
			return plotArea.y;
		}
		
		return plotArea.y + (int)((y - yMax) * plotArea.height / (yMin - yMax));
	}
	
	private void editSettings(String option)
	{
		Hashtable settingsTable = null;
		String series = "";
		
		if (option.equals(""))
		{
			primarySettings.put(STRINGS[56], xMin);
			primarySettings.put(STRINGS[46], xMax);
			primarySettings.put(STRINGS[70], xDecimals);
			primarySettings.put(STRINGS[47], xAutoScale);
			primarySettings.put(STRINGS[65], xStep);
			
			series = primaryKey;
			String name = primaryLabel;
			
			SettingsDialog12 dialog = null;
			
			if (host != null)
			{
				dialog = new SettingsDialog12(host, name + STRINGS[45]);
			}
			else if (alternateHost != null)
			{
				dialog = new SettingsDialog12(alternateHost, name + STRINGS[38]);
			}
			
			dialog.populate(primarySettings, menuItems);
			dialog.setVisible(true);
			
			if (!dialog.accepted)
			{
				return;
			}
			
			dialog.collectValues(primarySettings);
			
			if (AppConfig.listener.axisSettings == null)
			{
				AppConfig.listener.axisSettings = new Hashtable();
			}
			
			AppConfig.listener.axisSettings.put(series, primarySettings);
			
			settingsTable = primarySettings;
		}
		else if (option.equals(""))
		{
			secondarySettings.put(STRINGS[56], yMin);
			secondarySettings.put(STRINGS[46], yMax);
			secondarySettings.put(STRINGS[70], yDecimals);
			secondarySettings.put(STRINGS[47], yAutoScale);
			secondarySettings.put(STRINGS[65], yStep);
			
			series = secondaryKey;
			String name = secondaryLabel;
			
			SettingsDialog12 dialog = null;
			
			if (host != null)
			{
				dialog = new SettingsDialog12(host, name + STRINGS[38]);
			}
			else if (alternateHost != null)
			{
				dialog = new SettingsDialog12(alternateHost, name + STRINGS[38]);
			}
			
			dialog.populate(secondarySettings, menuItems);
			dialog.setVisible(true);
			
			if (!dialog.accepted)
			{
				return;
			}
			
			dialog.collectValues(secondarySettings);
			
			if (AppConfig.listener.axisSettings == null)
			{
				AppConfig.listener.axisSettings = new Hashtable();
			}
			
			AppConfig.listener.axisSettings.put(series, secondarySettings);
			
			settingsTable = secondarySettings;
		}
		
		if (host != null)
		{
			for (int i = 0; i < host.rowsB.length; i++)
			{
				host.rowsB[i].loadSettings();
				host.rowsB[i].repaint();
			}
			
			host.graphPanel.loadSettings();
			host.graphPanel.repaint();
			
			hoverTarget = null;
			
			return;
		}
		
		if (alternateHost != null)
		{
			alternateHost.putSeriesData(series, settingsTable);
			alternateHost.treePanel.loadSettings();
			alternateHost.treePanel.repaint();
		}
		
		hoverTarget = null;
	}
	
	private void initDefaultStyles()
	{
		Hashtable properties = new Hashtable();
		
		properties.put(STRINGS[74], STRINGS[36]);
		properties.put(STRINGS[16], 11d);
		properties.put(STRINGS[48], STRINGS[37]);
		properties.put(STRINGS[55], STRINGS[66]);
		properties.put(STRINGS[26], STRINGS[39]);
		properties.put(STRINGS[6], STRINGS[44]);
		properties.put(STRINGS[67], 0d);
		properties.put(STRINGS[73], STRINGS[7]);
		properties.put(STRINGS[34], STRINGS[33]);

		xTitleRenderer.loadProperties(properties);
		
		properties = new Hashtable();
		
		properties.put(STRINGS[12], STRINGS[68]);
		properties.put(STRINGS[12], STRINGS[68]);
		properties.put(STRINGS[22], 11d);
		properties.put(STRINGS[41], STRINGS[37]);
		properties.put(STRINGS[69], STRINGS[19]);
		properties.put(STRINGS[53], STRINGS[42]);
		properties.put(STRINGS[61], STRINGS[75]);
		properties.put(STRINGS[17], 90d);
		properties.put(STRINGS[78], STRINGS[33]);
		properties.put(STRINGS[29], STRINGS[33]);
		
		yTitleRenderer.loadProperties(properties);
		
		properties = new Hashtable();
		
		properties.put(STRINGS[12], STRINGS[68]);
		properties.put(STRINGS[22], 11d);
		properties.put(STRINGS[41], STRINGS[37]);
		properties.put(STRINGS[69], STRINGS[19]);
		properties.put(STRINGS[53], STRINGS[49]);
		properties.put(STRINGS[61], STRINGS[44]);
		properties.put(STRINGS[17], 0d);
		properties.put(STRINGS[78], STRINGS[33]);
		properties.put(STRINGS[29], STRINGS[33]);
		
		xMinLabel.loadProperties(properties);
		
		properties = new Hashtable();
		
		properties.put(STRINGS[12], STRINGS[68]);
		properties.put(STRINGS[22], 11d);
		properties.put(STRINGS[41], STRINGS[37]);
		properties.put(STRINGS[69], STRINGS[19]);
		properties.put(STRINGS[53], STRINGS[1]);
		properties.put(STRINGS[61], STRINGS[44]);
		properties.put(STRINGS[17], 0d);
		properties.put(STRINGS[78], STRINGS[33]);
		properties.put(STRINGS[29], STRINGS[33]);
		
		xMaxLabel.loadProperties(properties);
		
		properties = new Hashtable();
		
		properties.put(STRINGS[12], STRINGS[68]);
		properties.put(STRINGS[22], 11d);
		properties.put(STRINGS[41], STRINGS[37]);
		properties.put(STRINGS[69], STRINGS[19]);
		properties.put(STRINGS[53], STRINGS[1]);
		properties.put(STRINGS[61], STRINGS[42]);
		properties.put(STRINGS[17], 0d);
		properties.put(STRINGS[78], STRINGS[33]);
		properties.put(STRINGS[29], STRINGS[33]);
		
		yMinLabel.loadProperties(properties);
		
		properties = new Hashtable();
		
		properties.put(STRINGS[12], STRINGS[68]);
		properties.put(STRINGS[22], 11d);
		properties.put(STRINGS[41], STRINGS[37]);
		properties.put(STRINGS[69], STRINGS[19]);
		properties.put(STRINGS[53], STRINGS[1]);
		properties.put(STRINGS[61], STRINGS[42]);
		properties.put(STRINGS[17], 0d);
		properties.put(STRINGS[78], STRINGS[33]);
		properties.put(STRINGS[29], STRINGS[33]);
		
		yMaxLabel.loadProperties(properties);
		
		properties = new Hashtable();
		
		properties.put(STRINGS[12], STRINGS[68]);
		properties.put(STRINGS[22], 11d);
		properties.put(STRINGS[41], STRINGS[51]);
		properties.put(STRINGS[69], STRINGS[19]);
		properties.put(STRINGS[53], STRINGS[49]);
		properties.put(STRINGS[61], STRINGS[42]);
		properties.put(STRINGS[17], 0d);
		properties.put(STRINGS[78], STRINGS[33]);
		properties.put(STRINGS[29], STRINGS[52]);
		properties.put(STRINGS[5], Color.WHITE);
		
		markerLabelStyle = properties;
	}
	
	// Entry points used by the mouse handlers
	static void openSettings(DataChartPanel panel, String option)
	{
		panel.editSettings(option);
	}
	
	static void trackHover(DataChartPanel panel, Point cursorPoint)
	{
		panel.updateHover(cursorPoint);
	}
}
