/*
 * Draws a results chart in a Swing panel: a main series, two overlay series and a set of filter
 * curves over a white plot area, with ticks, grid lines, a dotted limit marker, an optional center
 * label and a mouse crosshair readout. Data arrives through setData or setSeries, and loadSettings
 * resolves the axis ranges from the AppConfig.deviceList.resultsPlot settings tables, writing the
 * resolved y values back into them. paintComponent lays out the plot rectangles first and then
 * paints the layers in a fixed order, each one mapping data to pixels through xToPixel and
 * yToPixel. Style keys, setting keys and label texts all come from the static strings table built
 * when the class loads.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;
import java.util.Hashtable;

import javax.swing.JPanel;

public class ChartPanel7 extends JPanel {
	/**
	 * Owning dialog; it is the parent of both settings dialogs and is asked to repaint its plots
	 * after an accepted change.
	 */
	ResultsDialog frame;
	
	/**
	 * Data x value where drawLimitLine puts the dotted red vertical line; the line appears only
	 * while xMax is greater than it.
	 */
	public int markerX=120;
	double[] xData;
	double[] yData;
	/**
	 * Third array from setData. It feeds the auto y range, and indexData holds its 1-based
	 * positions, which only widen the auto x range.
	 */
	double[] extraData;
	double[] indexData;
	
	/**
	 * Filter curves drawn by drawSeriesArrays from each element's filter.frequencies and
	 * filter.magnitude; while this is null that layer is skipped.
	 */
	public GaussianFilter[] series;

	/**
	 * Second and third overlay pairs for drawSeriesTwo and drawSeriesThree; a pair draws only when
	 * both its arrays are non-null.
	 */
	double[] xData2;
	double[] yData2;
	double[] xData3;
	double[] yData3;

	/**
	 * Visible data range. The converters clamp values outside it to the plot edges, and
	 * loadSettings overwrites these fields on every call.
	 */
	double xMin=0;
	double xMax=120;
	double yMin=0;
	double yMax=1;
	/**
	 * Instance initializers run after the static initializer, so the strings table is already
	 * filled when this reads it.
	 */
	String scaleMode =strings[3];
	/**
	 * Y tick spacing and y label decimals; the x axis picks its own spacing in drawAxes and prints
	 * whole numbers.
	 */
	double tickStep=.1;
	int precision=2;
	boolean gridEnabled=true;

	/**
	 * layoutAreas recomputes these from the panel size on every paint, so the starting values hold
	 * only until the first paint.
	 */
	int plotWidth=400;
	int plotHeight=400;
	int marginLeft=35;
	int marginTop=20;
	int marginRight= 35;
	int marginBottom = 35;

	/**
	 * Created in layoutAreas, so they stay null until the first paint; zoneAt and the converters
	 * depend on that paint having happened.
	 */
	Rectangle plotArea;
	Rectangle xAxisArea;
	Rectangle yAxisArea;

	/**
	 * Read by updateCursor and drawHoverInfo; null means no zone or no known mouse position, and
	 * both methods then draw or set nothing extra.
	 */
	String hoverZone=null;
	Point mousePos=null;

	public String statusText=null;

	RotatedLabel labelRenderer=new RotatedLabel();
	public boolean showCenterLabel=false;

	public ChartPanel7(ResultsDialog frame) {
		this.frame=frame;
		
		// An exception while attaching listeners is swallowed, so the panel still paints but may
		// get no mouse handling.
		try{
			initListeners();
		}catch(Exception ex){}
	}
	
	private void initListeners(){
		//Mouse listener
		this.addMouseListener(new SelectionMouseListener(this));
		this.addMouseMotionListener(new AxisMouseMotionListener(this));
	
	}
		
	/**
	 * Tests the y strip, then the x strip, then the plot. With the layout from layoutAreas the
	 * three do not overlap, because Rectangle.contains excludes the right and bottom edges. Points
	 * in the top or right margin give null.
	 */
	private String zoneAt(Point p){			
		if (yAxisArea.contains(p)) return strings[12];
		if (xAxisArea.contains(p)) return strings[24];
		if (plotArea.contains(p))  return strings[0];
		return null;
	}

	/**
	 * Resets to the default cursor and an empty tooltip first, so leaving a zone clears any
	 * earlier hand or crosshair state; after that, only three zone keys change the cursor.
	 */
	private void updateCursor(){
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setToolTipText("");
		if(hoverZone==null) return;
		
		if(hoverZone.equals(strings[51])){
			this.setToolTipText(strings[4]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if(hoverZone.equals(strings[7])){
			this.setToolTipText(strings[63]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if(hoverZone.equals(strings[21])){
			setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			return;
		}
	}
	
	/**
	 * The third argument goes into extraData, not yData2. The method ends with loadSettings so
	 * that auto ranges follow the new arrays.
	 */
	public void setData(double[] xData, double[] yData, double[] yData2) {
		this.xData=xData;
		this.yData=yData;
		this.extraData=yData2;

		if (extraData!=null) {
			// 1-based index for every extra value
			indexData=new double[yData2.length];
			for(int idx=0;idx<indexData.length;idx++){
				indexData[idx]=idx+1;
			}
		} 
		else indexData = null;
		loadSettings();
	}
	
	/**
	 * Replaces both overlay pairs and the main series but, unlike setData, does not call
	 * loadSettings. When the last flag is true the peak array is dropped, so drawSeriesTwo skips
	 * that layer.
	 */
	public void setSeries(double[] apData, double[] peakData, double[] xGausData, double[] yGausData, double[] xData, double[] yData,
			boolean limit, boolean empyGaddTd2array)
	{
		this.xData2=apData;
		this.yData2=peakData;
		this.xData3=xGausData;
		this.yData3=yGausData;
		this.xData=xData;
		this.yData=yData;
		if(empyGaddTd2array) this.yData2=null;
	}
	
	/**
	 * With the x auto flag set, the stored x range is widened to cover xData and indexData but
	 * always spans at least 0 to 120; for example, xData from 5 to 300 gives 0 to 300. An
	 * exception from MathUtil is caught and leaves that bound unchanged.
	 */
	public void loadSettings() {
		//load earlier settings for axes if present
		boolean auto=SettingsUtil.getBoolean(AppConfig.deviceList.resultsPlot.xAxisSettings,strings[29],false);				
		if(auto){
			double minX=0;
			try{ 
				minX=Math.min(MathUtil.minOf(xData),minX);
			} catch(Exception ex){}
			try{ 
				minX=Math.min(MathUtil.minOf(indexData),minX);
			} catch(Exception ex){}
			
			double maxX=120;
			try{ 
				maxX=Math.max(MathUtil.maxOf(xData),maxX);
			}catch(Exception ex){}
			try{ 
				maxX=Math.max(MathUtil.maxOf(indexData),maxX);
			} catch(Exception ex){}
				
			AppConfig.deviceList.resultsPlot.xAxisSettings.put(strings[17],minX);
			AppConfig.deviceList.resultsPlot.xAxisSettings.put(strings[35],maxX);
		}
		
		// Reads the range back, so in auto mode the values just stored win; otherwise the current
		// xMin and xMax serve as fallbacks.
		xMin=SettingsUtil.getDouble(AppConfig.deviceList.resultsPlot.xAxisSettings,strings[17],xMin);
		xMax=SettingsUtil.getDouble(AppConfig.deviceList.resultsPlot.xAxisSettings,strings[35],xMax);
		
		auto=SettingsUtil.getBoolean(AppConfig.deviceList.resultsPlot.yAxisSettings,strings[29],false);
		scaleMode=SettingsUtil.getString(AppConfig.deviceList.resultsPlot.yAxisSettings,strings[30],strings[47]);
		precision=SettingsUtil.getInt(AppConfig.deviceList.resultsPlot.yAxisSettings,strings[14],2);
		gridEnabled=SettingsUtil.getBoolean(AppConfig.deviceList.resultsPlot.yAxisSettings,strings[22],true);
		
		// Auto mode starts at 0 to 1 with tick 0.1 and one decimal. Only when the scale mode
		// matches the entry tested below does it change: the top is fixed at 0, and the bottom is
		// the smallest MathUtil.logOf of element 1 of each non-null y array, never above -10,
		// passed through MathUtil.snapDown with step 1.0. Ticks come from pickTickInterval over
		// that span, and labels show whole numbers.
		if(auto){
			double minY=0;
			double maxY=1;
			double tick=0.1;
			int newPrec=1;
			if(scaleMode.equalsIgnoreCase(strings[65])){
				double p=-10;
				maxY=0;
				if(yData2!=null) p=Math.min(p,MathUtil.logOf(yData2[1]));
				if(yData3!=null) p=Math.min(p,MathUtil.logOf(yData3[1]));
				if(yData!=null) p=Math.min(p, MathUtil.logOf(yData[1]));
				if(extraData!=null) p=Math.min(p, MathUtil.logOf(extraData[1]));
				minY=MathUtil.snapDown(p,1.0,false);
				tick=PathGeometry.pickTickInterval(Math.abs(maxY-minY),10);
				newPrec=0;
			}
			
			yMin=minY;
			yMax=maxY;
			tickStep=tick;
			precision=newPrec;
		}else{
			yMin=SettingsUtil.getDouble(AppConfig.deviceList.resultsPlot.yAxisSettings,strings[52],0.0);
			yMax=SettingsUtil.getDouble(AppConfig.deviceList.resultsPlot.yAxisSettings,strings[1],1.0);
			tickStep=SettingsUtil.getDouble(AppConfig.deviceList.resultsPlot.yAxisSettings,strings[18],0.1);
		}
		
		// The table is created when absent so the writes below, which store the resolved y state,
		// have a target.
		if(AppConfig.deviceList.resultsPlot.yAxisSettings==null) AppConfig.deviceList.resultsPlot.yAxisSettings=new Hashtable<>();
		
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[52],yMin);
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[1],yMax);
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[32],tickStep);
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[30],scaleMode);
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[70],precision);
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[29],auto);
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[58],gridEnabled);
	}

	/**
	 * Repaints whenever a component event reaches this method, such as a resize, so the layout
	 * follows the new size.
	 */
	@Override
	protected void processComponentEvent(ComponentEvent ev){ repaint(); }
	
	/**
	 * Lets paintComponent clear the background through JPanel before the chart is drawn.
	 */
	protected void paintSuper(Graphics g){
		super.paintComponent(g);
	}
	
	/**
	 * Splits the panel by its current size. For example, a 470 by 455 panel gives a 400 by 400
	 * plot at (35, 20), a 400 by 35 x strip directly beneath it, and a y strip from x=1 up to the
	 * plot's left edge.
	 */
	private void layoutAreas(){
		Dimension d=getSize();
		plotWidth=d.width-marginLeft-marginRight;
		plotHeight=d.height-marginTop-marginBottom;
		plotArea=new Rectangle(marginLeft,marginTop,plotWidth,plotHeight);
		xAxisArea=new Rectangle(marginLeft,plotArea.y+plotHeight,plotWidth,marginBottom);
		yAxisArea=new Rectangle(1,plotArea.y,plotArea.x-1,plotHeight);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		paintSuper(g);
		Graphics2D g2=(Graphics2D)g;
		// Layout must come before any layer, because every layer converts through plotArea,
		// plotWidth and plotHeight.
		layoutAreas();
		// Each layer has its own try block, so an exception in one skips only that layer. drawAxes
		// fills the plot white, so every later layer sits on top of it.
		try{	
			drawAxes(g2);
		}catch(Exception ex){}
		
		try{
			drawLimitLine(g2);
		}catch(Exception ex){}
		
		try{	
			drawSeriesOne(g2);
		}catch(Exception ex){}

		try{	
			drawSeriesArrays(g2);
		}catch(Exception ex){}
			
		try{	
			drawSeriesTwo(g2);
		}catch(Exception ex){}
	
		try{	
			drawSeriesThree(g2);
		}catch(Exception ex){}
		
		// The 2-pixel border comes after the series so it covers fills and lines at the plot
		// edges; the stroke then returns to 1 pixel for the layers that follow.
		try{
			g2.setPaint(Color.BLACK);
			g2.setStroke(new BasicStroke(2));
			g2.draw(plotArea);
			g2.setStroke(new BasicStroke(1));
		}catch(Exception ex){}
		
		try{
			drawCenterLabel(g2);
		}catch(Exception ex){}

		try{
			// The crosshair is drawn last so it stays above every other layer.
			drawHoverInfo(g2);
		}catch(Exception ex){}
	}
	
	/**
	 * Builds one closed outline from the bottom-left corner, along the points, to the bottom-right
	 * corner, so the fill covers the area under the curve. The loop indexes xData by yData's
	 * length, so xData must be at least as long, and the break relies on rising x values.
	 */
	private void drawSeriesOne(Graphics2D g2) {		
		if(xData==null || yData==null)return;
		if(!AppConfig.deviceList.resultsPlot.mainLineVisible && !AppConfig.deviceList.resultsPlot.mainFillVisible) return;

		GeneralPath grePath=new GeneralPath();
		grePath.moveTo(xToPixel(xMin),yToPixel(yMin));
		
		for(int i=0;i<yData.length;i++){
			// Points left of xMin add no vertex, so the outline starts at the first visible point.
			if(xData[i]>=xMin){
				if(scaleMode.equalsIgnoreCase(strings[13])){
					grePath.lineTo(xToPixel(xData[i]),yToPixel(MathUtil.logOf(yData[i])));
				}else{
					grePath.lineTo(xToPixel(xData[i]),yToPixel(yData[i]));
				}
			}
			// the first point past the visible range still closes the outline
			if(xData[i]>xMax) break;
		}
		
		// Ending at (xMax, yMin) and closing back to the start makes the outline return along the
		// bottom edge.
		grePath.lineTo(xToPixel(xMax),yToPixel(yMin));
		grePath.closePath();
		
		// The fill is painted before the line so the line stays visible on top of it.
		if(AppConfig.deviceList.resultsPlot.mainFillVisible){
			g2.setPaint(SwingColors.palette[AppConfig.deviceList.resultsPlot.mainFillColor]);
			g2.fill(grePath);
		}
		
		if(AppConfig.deviceList.resultsPlot.mainLineVisible){
			g2.setPaint(SwingColors.palette[AppConfig.deviceList.resultsPlot.mainLineColor]);
			g2.draw(grePath);
		}
		
		// Resets the composite and paint so that later layers start opaque and black.
		g2.setComposite(PathGeometry.clampedAlpha(1.0F));
		g2.setPaint(Color.BLACK);
		 
	}

	/**
	 * Same outline as drawSeriesOne, built from the second pair; its fill uses the configured
	 * opacity.
	 */
	private void drawSeriesTwo(Graphics2D g2) {
		if(xData2==null || yData2==null){
			return;
		}

		if(!AppConfig.deviceList.resultsPlot.secondLineVisible && !AppConfig.deviceList.resultsPlot.secondFillVisible) return;

		GeneralPath cPath=new GeneralPath();
		cPath.moveTo(xToPixel(xMin),yToPixel(yMin));
		
		for(int i=0;i<yData2.length;i++){
			if(xData2[i]>=xMin){
				if(scaleMode.equalsIgnoreCase(strings[6])){
					cPath.lineTo(xToPixel(xData2[i]),yToPixel(MathUtil.logOf(yData2[i])));
				}else{
					cPath.lineTo(xToPixel(xData2[i]),yToPixel(yData2[i]));	
				}
			}
			if(xData2[i]>xMax) break;
		}
		
		cPath.lineTo(xToPixel(xMax),yToPixel(yMin));
		cPath.closePath();
		
		if(AppConfig.deviceList.resultsPlot.secondFillVisible){
			// Opacity is stored as a percentage, so 40 becomes an alpha of 0.4 through
			// clampedAlpha; resetting right after the fill keeps the line opaque.
			g2.setComposite(PathGeometry.clampedAlpha(AppConfig.deviceList.resultsPlot.secondFillOpacity/100.0F));
			g2.setPaint(SwingColors.palette[AppConfig.deviceList.resultsPlot.secondFillColor]);
			g2.fill(cPath);
			g2.setComposite(PathGeometry.clampedAlpha(1.0F));
		}
		
		if(AppConfig.deviceList.resultsPlot.secondLineVisible){
			g2.setStroke(new BasicStroke(1));
			g2.setPaint(SwingColors.palette[AppConfig.deviceList.resultsPlot.secondLineColor]);
			g2.draw(cPath);
		}
		
		g2.setComposite(PathGeometry.clampedAlpha(1.0F));
		g2.setPaint(Color.BLACK);
		 
	}
	
	/**
	 * Same outline again for the third pair; its line uses a 2-pixel stroke, which is reset to 1
	 * afterwards.
	 */
	private void drawSeriesThree(Graphics2D g2) {
		if(xData3==null || yData3==null){
			return;
			}

		if(!AppConfig.deviceList.resultsPlot.thirdLineVisible && !AppConfig.deviceList.resultsPlot.thirdFillVisible) return;

		GeneralPath aPath=new GeneralPath();
		aPath.moveTo(xToPixel(xMin),yToPixel(yMin));

		for(int i=0;i<yData3.length;i++){
			if(xData3[i]>=xMin){
				if(scaleMode.equalsIgnoreCase(strings[6])){
					aPath.lineTo(xToPixel(xData3[i]), yToPixel(MathUtil.logOf(yData3[i])));
				}else{
					aPath.lineTo(xToPixel(xData3[i]), yToPixel(yData3[i]));
				}
			}
			if(xData3[i]>xMax) break;
		}

		aPath.lineTo(xToPixel(xMax), yToPixel(yMin));
		aPath.closePath();

		if(AppConfig.deviceList.resultsPlot.thirdFillVisible){
			g2.setComposite(PathGeometry.clampedAlpha(AppConfig.deviceList.resultsPlot.thirdFillOpacity/100.0F));
			g2.setPaint(SwingColors.palette[AppConfig.deviceList.resultsPlot.thirdFillColor]);
			g2.fill(aPath);
			g2.setComposite(PathGeometry.clampedAlpha(1.0F));
		}
		
		if(AppConfig.deviceList.resultsPlot.thirdLineVisible){
			g2.setStroke(new BasicStroke(2));
			g2.setPaint(SwingColors.palette[AppConfig.deviceList.resultsPlot.thirdLineColor]);
			g2.draw(aPath);
			g2.setStroke(new BasicStroke(1));
		}
		
		g2.setPaint(Color.BLACK);
	}

	/**
	 * Draws every filter curve as an outline in one shared color. Unlike the other series, points
	 * outside xMin to xMax are skipped on both sides, so no point is clamped onto an edge.
	 */
	private void drawSeriesArrays(Graphics2D g2){
		if(series==null) return;
		if(!AppConfig.deviceList.resultsPlot.seriesVisible) return;
		
		g2.setPaint(SwingColors.palette[AppConfig.deviceList.resultsPlot.seriesColor]);
		
		GeneralPath[] aPath=new GeneralPath[series.length];

		for(int s=0;s<series.length;s++){
			// These locals shadow the xData and yData fields for the rest of this loop only.
			double[] xData=series[s].filter.frequencies;
			double[] yData=series[s].filter.magnitude;
			
			aPath[s]=new GeneralPath();
			aPath[s].moveTo(xToPixel(xMin),yToPixel(yMin));
			
			for(int i=0;i<xData.length;i++){
				if(xData[i]<xMin || xData[i]>xMax){
					continue;
				}
				if(scaleMode.equalsIgnoreCase(strings[6])){
					aPath[s].lineTo(xToPixel(xData[i]), yToPixel(MathUtil.logOf(yData[i])));
				}else{
					aPath[s].lineTo(xToPixel(xData[i]), yToPixel(yData[i]));
				}
			}
			aPath[s].moveTo(xToPixel(xMax), yToPixel(yMin));
			aPath[s].closePath();
			g2.draw(aPath[s]);
		}
	}
	
	// LIMIT LINE
	public void drawLimitLine(Graphics2D g2) {
		// Nothing is drawn when the marker is at or beyond the right end of the range; a marker
		// left of xMin is clamped to the left edge by xToPixel.
		if(xMax<=markerX)return;
		
		g2.setPaint(Color.RED);
		Stroke dotted=PathGeometry.dashedStroke(1,2);
		g2.setStroke(dotted);
		g2.drawLine(xToPixel(markerX), plotArea.y, xToPixel(markerX),plotArea.y+plotHeight);
		
		g2.setStroke(new BasicStroke(1));
		g2.setPaint(Color.BLACK);
	}
	
	// DRAW GRID-LINES; X,Y AXES, & MARKERS; X,Y LABELS
	public void drawAxes(Graphics2D g2) {
		// The white fill happens here, before the grid lines, so the grid is not painted over.
		g2.setPaint(Color.WHITE);
		g2.fill(plotArea);
		g2.setPaint(Color.BLACK);

		g2.setStroke(new BasicStroke(1));

		//axis titles-X axis label
		RotatedLabel rl=new RotatedLabel();
		rl.loadProperties(titleStyle());
		Point p=new Point(plotArea.x+plotWidth/2,plotArea.y+plotHeight+marginBottom-2);
		rl.draw(strings[61],p,g2,false);
		
		RotatedLabel rl2=new RotatedLabel();
		rl2.loadProperties(xTickStyle());
		// X spacing comes from pickTickInterval over the span with a target of 20, and labels use
		// zero decimals whatever the spacing.
		double stepX=PathGeometry.pickTickInterval(Math.abs(xMax-xMin),20);
			
			double v = xMin;
			// A hundredth of a step is added to the limit so that rounding in the repeated
			// additions cannot drop the last tick.
			while (v <= xMax+stepX/100) {
				
				p=new Point(xToPixel(v),plotArea.y+plotHeight+2);
				rl2.draw(SettingsUtil.formatValue(v,0),p,g2,false);
				// Grid lines are drawn only strictly inside the range, because both ends fall on
				// the border drawn later; the vertical grid does not check gridEnabled.
				if(v>xMin && v<xMax){
					g2.setColor(Color.LIGHT_GRAY);
					g2.setStroke(new BasicStroke(1));
					g2.drawLine(xToPixel(v),plotArea.y,xToPixel(v),plotArea.y+plotHeight);
				}
				
				v += stepX;
			} 
		
		RotatedLabel rl3=new RotatedLabel();
		rl3.loadProperties(yTickStyle());
		
			double v2 = yMin;
			// The same tolerance applies here: adding 0.1 ten times from 0 gives
			// 0.9999999999999999, which is still below 1 + 0.001, so the tick at 1 is kept.
			while (v2<=yMax+tickStep/100) {
				p=new Point(plotArea.x-2,yToPixel(v2));
				rl3.draw(SettingsUtil.formatValue(v2,precision),p,g2,false);
				// Only the horizontal grid follows gridEnabled.
				if(gridEnabled && (v2>yMin &&v2<yMax)){
					g2.setColor(Color.LIGHT_GRAY);
					g2.setStroke(new BasicStroke(1));
					g2.drawLine(plotArea.x,yToPixel(v2),plotArea.x+plotWidth,yToPixel(v2));	
				}
				v2+=tickStep;
			} // end while
		
		
		
		RotatedLabel rl4=new RotatedLabel();
		rl4.loadProperties(yTitleStyle());
		// The y title shows the scale mode text and is anchored 30 pixels left of the plot at mid
		// height.
		p=new Point(plotArea.x-30,plotArea.y+plotHeight/2);
		rl4.draw(scaleMode,p,g2,false);

		g2.setStroke(new BasicStroke(1));
		g2.setColor(Color.BLACK);

	} // end drawAxes(..)
	
	// CENTER-LABEL
	private void drawCenterLabel(Graphics2D g2){
		// The label is anchored at the plot center, with its size limits set to the plot size
		// minus 6 pixels.
		if(!showCenterLabel) return;

		Point p=new Point(plotArea.x+plotArea.width/2,plotArea.y+plotArea.height/2);
		RotatedLabel rl=new RotatedLabel();
		rl.loadProperties(centerStyle());
		rl.maxY=plotArea.height-6;
		rl.maxX=plotArea.width-6 ;
		rl.draw(strings[39],p,g2,false);	
	}
	
	// HOVER INFO
	private void drawHoverInfo(Graphics2D g2){
		// Nothing is drawn unless the crosshair setting is on, the hover zone matches the
		// crosshair key and the mouse lies inside the plot.
		if(!AppConfig.deviceList.resultsPlot.crosshairVisible) return;

		if(hoverZone != null){

			if(hoverZone.equals(strings[21]) && mousePos!=null){
				if(!plotArea.contains(mousePos)) return;
				g2.setPaint(Color.BLACK);
				g2.drawLine(plotArea.x,mousePos.y,plotArea.x+plotArea.width,mousePos.y);

				// pixelToY turns the mouse row back into a data value; under the matching scale
				// mode that mode's text is appended to the reading.
				double yv = pixelToY(mousePos.y);
				String yt = SettingsUtil.formatValue(yv,precision);

				if(scaleMode.equalsIgnoreCase(strings[6])) yt = yt + strings[6];

				// The y reading sits 4 pixels right of the plot, and the x reading sits 2 pixels
				// above its top edge.
				Point p=new Point(plotArea.x+plotArea.width+4,mousePos.y);
				RotatedLabel rl=new RotatedLabel();
				rl.loadProperties(hoverYStyle());
				rl.draw(yt,p,g2,false);

				g2.setPaint(Color.BLACK);
				g2.drawLine(mousePos.x,plotArea.y,mousePos.x,plotArea.y+plotArea.height);
				double xv = pixelToX(mousePos.x);

				String xt = SettingsUtil.formatValue(xv,0)+ strings[57];

				p=new Point(mousePos.x,plotArea.y-2);
				rl=new RotatedLabel();
				rl.loadProperties(hoverXStyle());
				rl.draw(xt,p,g2,false);		
			}
		}
	}

	/**
	 * Seeds the x settings with the current range and a false flag so the dialog opens prefilled,
	 * then reads dialog.accepted once setVisible returns.
	 */
	private void openSettings(){
		SettingsDialog2 dialog=new SettingsDialog2(frame);
		AppConfig.deviceList.resultsPlot.xAxisSettings.put(strings[9], xMin);
		AppConfig.deviceList.resultsPlot.xAxisSettings.put(strings[8], xMax);
		AppConfig.deviceList.resultsPlot.xAxisSettings.put(strings[28], false);
		dialog.loadValues(AppConfig.deviceList.resultsPlot.xAxisSettings);
		dialog.setVisible(true);
		if(dialog.accepted){
			// Replaces the whole x settings table with the dialog's values, marks the
			// configuration modified and has the frame repaint its plots.
			AppConfig.deviceList.resultsPlot.xAxisSettings=dialog.collectValues();
			frame.repaintPlots();
			AppConfig.modified = true;
		}
	}
	
	private void openRange(){
		// Same flow for the y range: the dialog title comes from the y settings, and the current
		// yMin and yMax are seeded before the dialog opens.
		String title=SettingsUtil.getString(AppConfig.deviceList.resultsPlot.yAxisSettings,strings[34], strings[2]);
		ParameterDialog dialog=new ParameterDialog(frame, title);
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[43], yMin);
		AppConfig.deviceList.resultsPlot.yAxisSettings.put(strings[50], yMax);
		dialog.applyValues(AppConfig.deviceList.resultsPlot.yAxisSettings);
		dialog.setVisible(true);
	
		if(dialog.confirmed){
			AppConfig.deviceList.resultsPlot.yAxisSettings=dialog.collectValues();
			frame.repaintPlots();
			AppConfig.modified = true;
		}
	}
	
	//coordinate converters
	public int xToPixel(double x){
		if(x < xMin) return plotArea.x;
		if(x > xMax) return plotArea.x + plotWidth;
		return plotArea.x + (int)((x-xMin)*plotWidth/(xMax-xMin));
	}
	/**
	 * Inverse of xToPixel with no clamping: 235 gives 0 + 200 * 120 / 400 = 60, and columns
	 * outside the plot give values outside the range.
	 */
	public double pixelToX(int px){
		return xMin+(px-plotArea.x)*(xMax-xMin)/plotWidth;
	}
	/**
	 * Screen y grows downward, so yMax maps to the top. For example, with a 0 to 1 range,
	 * plotHeight 400 and plot y 20, the value 0.25 gives 20 + 300 = 320.
	 */
	public int yToPixel(double y){
		if(y < yMin) return plotArea.y+plotHeight;
		if(y > yMax) return plotArea.y;
		return plotArea.y + (int)((y-yMax)*plotHeight/(yMin-yMax));
	}
	/**
	 * Inverse of yToPixel with no clamping: 320 gives 1 + 300 * (-1) / 400 = 0.25.
	 */
	public double pixelToY(int py){
		return yMax+(py-plotArea.y)*(yMin-yMax)/plotHeight;
	}

	
	/**
	 * Each style method builds a fresh table for RotatedLabel.loadProperties. The x tick style
	 * uses size entry 10.0.
	 */
	private Hashtable xTickStyle(){
		Hashtable<String,Object> style=new Hashtable<String,Object>();
		style.put(strings[11],strings[55]);
		style.put(strings[20],strings[31]);
		style.put(strings[36],0.0);
		style.put(strings[60],strings[53]);
		style.put(strings[41],10.0);
		style.put(strings[33],strings[59]);
		style.put(strings[10],strings[16]);
		style.put(strings[27],strings[56]);
		style.put(strings[40],strings[56]);
		return style;	
	}

	/**
	 * Same keys as the x tick style, with one changed entry and a size of 14.0.
	 */
	private Hashtable titleStyle(){
		Hashtable<String,Object> style=new Hashtable<String,Object>();
		style.put(strings[11],strings[55]);
		style.put(strings[20],strings[68]);
		style.put(strings[36],0.0);
		style.put(strings[60],strings[53]);
		style.put(strings[41],14.0);
		style.put(strings[33],strings[59]);
		style.put(strings[10],strings[16]);
		style.put(strings[27],strings[56]);
		style.put(strings[40],strings[56]);
		return style;		
	}

	/**
	 * Differs from the x tick style only in its first two entries.
	 */
	private Hashtable yTickStyle(){
		Hashtable<String,Object> style=new Hashtable<String,Object>();
		style.put(strings[11],strings[15]);
		style.put(strings[20],strings[55]);
		style.put(strings[36],0.0);
		style.put(strings[60],strings[53]);
		style.put(strings[41],10.0);
		style.put(strings[33],strings[59]);
		style.put(strings[10],strings[16]);
		style.put(strings[27],strings[56]);
		style.put(strings[40],strings[56]);
		return style;		
	}

	/**
	 * Uses a different key set from the other styles and carries the values 90.0 and 14.0.
	 */
	private Hashtable yTitleStyle(){
		Hashtable<String,Object> style=new Hashtable<String,Object>();
		style.put(strings[25],strings[48]);
		style.put(strings[37],strings[55]);
		style.put(strings[44],90.0);
		style.put(strings[49],strings[66]);
		style.put(strings[64],14.0);
		style.put(strings[5],strings[69]);
		style.put(strings[26],strings[67]);
		style.put(strings[45],strings[19]);
		style.put(strings[38],strings[56]);
		return style;		
	}

	/**
	 * Hover label styles use 12.0 with Color.BLACK; the y and x variants differ in three entries.
	 */
	private Hashtable hoverYStyle(){
		Hashtable<String,Object> style=new Hashtable<String,Object>();
		style.put(strings[60],strings[53]);
		style.put(strings[60],strings[53]);
		style.put(strings[41],12.0);
		style.put(strings[10],strings[23]);
		style.put(strings[33],Color.BLACK);
		style.put(strings[11],strings[42]);
		style.put(strings[20],strings[55]);
		style.put(strings[36],0.0);
		style.put(strings[27],strings[56]);
		style.put(strings[40],strings[56]);
		return style;		
	}

	private Hashtable hoverXStyle(){
		Hashtable<String,Object> style=new Hashtable<String,Object>();
		style.put(strings[60],strings[53]);
		style.put(strings[60],strings[53]);
		style.put(strings[41],12.0);
		style.put(strings[10],strings[62]);
		style.put(strings[33],Color.BLACK);
		style.put(strings[11],strings[55]);
		style.put(strings[20],strings[54]);
		style.put(strings[36],0.0);
		style.put(strings[27],strings[56]);
		style.put(strings[40],strings[56]);
		return style;		
	}

	/**
	 * Same key set as the hover styles, but with 48.0 and Color.RED.
	 */
	private Hashtable centerStyle(){
		Hashtable<String,Object> style=new Hashtable<String,Object>();
		style.put(strings[60],strings[53]);
		style.put(strings[60],strings[53]);
		style.put(strings[41],48.0);
		style.put(strings[10],strings[46]);
		style.put(strings[33],Color.RED);
		style.put(strings[11],strings[55]);
		style.put(strings[20],strings[55]);
		style.put(strings[36],0.0);
		style.put(strings[27],strings[56]);
		style.put(strings[40],strings[56]);
		return style;		
	}
	
	/**
	 * Package-private static entry points to the private zone, dialog and cursor methods, for code
	 * in the same package.
	 */
	static String zoneOf(ChartPanel7 p,Point pt){ return p.zoneAt(pt); }
	static void openSettingsOf(ChartPanel7 p){ p.openSettings(); }
	static void openRangeOf(ChartPanel7 p){ p.openRange(); }
	static void updateCursorOf(ChartPanel7 p){ p.updateCursor(); }
	
	/**
	 * Every key, label and setting name the class uses, filled once when the class loads.
	 */
	private static final String[] strings;
	static {
		// Room for 71 entries; i advances once per decoded chunk across both blocks.
		String[] s=new String[71];
		int i=0;
		// two encoded blocks; each chunk's length is the char just before it
		String[] blocks={"",""};
		int[] blockKeys={109,126};
		char[] firstLengths={'\t','\b'};
		for(int blk=0;blk<blocks.length;blk++){
			String d=blocks[blk];
			int n=d.length();
			char t=firstLengths[blk];
			int j=0;
			while(n>0){
				char[] b=d.substring(j,j+t).toCharArray();
				int idx=0;
				do{
					int k;
					// Each char is XORed with the block key combined with a position key that
					// cycles every 7 characters and restarts with each chunk.
					switch(idx%7){case 0:k=36;break;case 1:k=122;break;case 2:k=5;break;
					case 3:k=72;break;case 4:k=101;break;case 5:k=83;break;default:k=87;break;}
					b[idx]=(char)(b[idx]^(blockKeys[blk]^k));
					idx++;
				}while(idx<b.length);
				// Interned, so each entry is the canonical String instance for its text.
				s[i++]=new String(b).intern();
				j+=t;
				// The loop stops when the offset reaches the block's end; otherwise the next char
				// supplies the next chunk's length and is then skipped.
				if(j>=n) break;
				t=d.charAt(j);
				j++;
			}
		}
		strings=s;
	}

	public boolean dirty;
}
