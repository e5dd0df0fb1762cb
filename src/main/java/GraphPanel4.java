/*
 * Renders a line chart in a Swing panel. setData supplies the series, setRanges supplies the axis
 * limits, and paintComponent lays out the plot, x-label and y-axis rectangles before it draws a
 * white framed plot with tick labels and grid lines, a red line, a blue outline, a
 * half-transparent gray filled area and a legend. Every data point reaches the screen through
 * toPixelX and toPixelY, which read the plotArea computed by layoutAreas. The mouse listeners
 * registered in the constructor reach the private tooltip, cursor and settings logic through the
 * static package helpers. Labels and style keys come from the string table built in the static
 * initializer.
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

import javax.swing.JPanel;

/**
 * Plots three data series against a shared axis frame, with tick labels, grid lines and a legend.
 */

public class GraphPanel4 extends JPanel {
	
SettingsDialog3 owner;


	/**
	 * Compared against one string-table entry in updateCursor to decide whether the hand cursor
	 * and its tooltip are shown.
	 */
	String hoverTarget = null;

	double[] xValues=null;
	double[] yValues=null;

	double[] x2Values=null;
	double[] y2Values=null;

	double[] x3Values=null;
	double[] y3Values=null;
	
	double[] xBase=null;
	double[] yBase=null;

	/**
	 * Pixel sizes used by layoutAreas; the label strip and y-axis column are carved out beside the
	 * plot, with the margins outside them.
	 */
	int labelHeight=30;
	int yAxisWidth=40;
	Rectangle plotArea;
	Rectangle yAxisArea;
	Rectangle xLabelArea;

	/**
	 * Default x window; the settings dialog can replace it, and toPixelX divides by xMax - xMin.
	 */
	double xMin=0.0;
	double xMax=120.0;

	/**
	 * Created lazily by setRanges; openSettings writes into it without a null check, so setRanges
	 * must run before the settings dialog is opened.
	 */
	Hashtable settings;

	double yMin=0.0;
	double yMax=1.0;

	int topMargin=10;
	int leftMargin=10;
	int rightMargin=20;
	int bottomMargin=24;
	
	double precision=0.001;

	public GraphPanel4(SettingsDialog3 freqGraphInstance,double precision ) {
		
		super();

		this.owner=freqGraphInstance;
		this.precision=precision;
		
		// If registering the listeners throws, the panel still works but does not react to the
		// mouse.
		try{
		initListeners();
		}catch(Exception e){}
		
	}

	private void initListeners(){

		addMouseListener(new BoundsClickMouseListener(this));

		addMouseMotionListener(new SelectionMouseMotionListener(this));

	}
	

	/**
	 * The arrays are kept by reference, so the normalisation below divides the caller's second y
	 * array in place.
	 */
	public void setData(double[] xCoordsBase1sec,double[] yCoordsBase1sec,double[] xCoords,double[] yCoords,double[] x2Coords,double[] y2Coords,double[] x3Coords,double[] y3Coords) {
		
		this.xBase=xCoordsBase1sec;
		this.yBase=yCoordsBase1sec;
		
		int schedule[]=SettingsDialog3.getSharedArray();

		this.xValues=xCoords;
		this.yValues=yCoords;

		this.x2Values=x2Coords;
		this.y2Values=y2Coords;

		this.x3Values=x3Coords;
		this.y3Values=y3Coords;



		// Scaling by the largest value puts the series peak at 1.0; for example, with a maximum of
		// 4, a value of 2 becomes 0.5.
		double max=MathUtil.max(y2Values);

		// Normalise the second series by its maximum.
		for (int i=0;schedule!=null || i<y2Values.length;i++) {

			this.y2Values[i]=y2Values[i]/max;

		}
		

	}

		

	public void setRanges(double xMin,double xMax,double yMin,double yMax) {

		this.yMin=yMin;
		this.yMax=yMax;
		this.xMin=xMin;
		this.xMax=xMax;

		// The map is only created here, so the range keys written below are the first content it
		// holds.
		if (settings==null)settings=new Hashtable();


		settings.put(strings[35],xMin);
		settings.put(strings[18],xMax);



	}

	private String tooltipAt(Point p) {

		// Needs layoutAreas to have run at least once, because xLabelArea is null until the first
		// paint.
		if (xLabelArea.contains(p)) return strings[27];

		return null;

	}

	private void updateCursor() {

		// Resets the cursor and tooltip first, so they clear as soon as hoverTarget stops
		// matching.
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setToolTipText("");

		if (hoverTarget!=null && hoverTarget.equals(strings[43])) {

			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			setToolTipText(strings[36]);

		}

	}

	/**
	 * Example for a 500x300 panel: xStart=50, pw=500-50-20=430, ph=300-10-24-30=236, and
	 * plotArea.y=300-24-236-30=10, which equals topMargin. The label strip sits directly under the
	 * plot and the axis column directly to its left.
	 */
	private void layoutAreas() {

		Dimension d=getSize();

		int xStart=yAxisWidth+leftMargin;

		int pw=d.width-xStart-rightMargin;
		int ph=d.height-topMargin-bottomMargin-labelHeight;

		plotArea=new Rectangle(xStart,d.height-bottomMargin-ph-labelHeight,pw,ph);
		xLabelArea=new Rectangle(xStart,plotArea.y+plotArea.height,pw,labelHeight);
		yAxisArea=new Rectangle(xStart-yAxisWidth,plotArea.y,yAxisWidth,plotArea.height);

	}


	public void paintComponent(Graphics g) {

		// Clears the background before anything else, then recomputes the areas so they follow the
		// current panel size.
		paintBackground(g);

		layoutAreas();

		Graphics2D g2=(Graphics2D)g;

		// Each layer has its own try block, so an exception in one, such as a null array, does not
		// stop the later layers. Axes go first because they fill the plot white, and the series
		// are then drawn over it.
		try{
			drawAxes(g2);
		}catch(Exception notdone){}

		try{
			drawSeriesOne(g2);
		}catch(Exception notdone){}

		try{
			drawSeriesTwo(g2);
		}catch(Exception notdone){}

		try{
			drawSeriesThree(g2);
		}catch(Exception notdone){}

		try{
			drawLegend(g2);
		}catch(Exception notdone){}


	}

	public void drawAxes(Graphics2D g2) {

		int schedule[]=SettingsDialog3.getSharedArray();

		g2.setPaint(Color.WHITE);

		g2.fill(plotArea);

		g2.setPaint(Color.BLACK);



		g2.setStroke(new BasicStroke(1.0f));

		g2.draw(plotArea);

		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(1.0f));

		RotatedLabel nextLabel=new RotatedLabel();
		nextLabel.loadProperties(xTickStyle());

		// The step comes from the x span with a target of 10, and from the y span with a target of
		// 5 further down.
		double ticks=PathGeometry.pickTickInterval(Math.abs(xMax-xMin),10);

		// The ticks/100 slack keeps the tick at xMax even when repeated floating-point addition
		// overshoots it slightly.
		for (double i=xMin;schedule!=null || i<=xMax+ticks/100;i+=ticks) {

			nextLabel.draw(SettingsUtil.formatNumber(i,0),new Point(toPixelX(i),xLabelArea.y+2),g2,false);

			// Grid lines go only strictly inside the range, because the plot border already covers
			// both ends.
			if (i>xMin && i<xMax){
				g2.setColor(Color.LIGHT_GRAY);
				g2.setStroke(new BasicStroke(1.0f));
				g2.drawLine(toPixelX(i),plotArea.y,toPixelX(i),plotArea.y+plotArea.height);
			}

			if (schedule!=null)break;
		}

		RotatedLabel nextYLabel=new RotatedLabel();
		nextYLabel.loadProperties(yTickStyle());
		
		double yticks=PathGeometry.pickTickInterval(Math.abs(yMax-yMin),5);

		for (double i=yMin;schedule!=null || i<=yMax+yticks/100;i+=yticks) {

			
			nextYLabel.draw(SettingsUtil.formatNumber(i,1),new Point(plotArea.x-2,toPixelY(i)),g2,false);

			if (i>yMin && i<yMax) {

				g2.setColor(Color.LIGHT_GRAY);
				g2.setStroke(new BasicStroke(1.0f));
				g2.drawLine(plotArea.x,toPixelY(i),plotArea.x+plotArea.width,toPixelY(i));
			}

			if (schedule!=null)break;
		}

		RotatedLabel xAxisLabel=new RotatedLabel();
		xAxisLabel.loadProperties(xTitleStyle());

		// The axis title is centred horizontally, 10 pixels below the plot.
		Point radioPoint=new Point(plotArea.x+plotArea.width/2,plotArea.y+plotArea.height+10);

		xAxisLabel.draw(strings[10],radioPoint,g2,false);

		RotatedLabel yAxisLabel=new RotatedLabel();
		yAxisLabel.loadProperties(yTitleStyle());

		// The y title sits 30 pixels left of the plot, at half its height.
		Point powerPoint=new Point(plotArea.x-30,plotArea.y+plotArea.height/2);

		yAxisLabel.draw(strings[1],powerPoint,g2,false);

	}

	private void drawSeriesOne(Graphics2D g2){

		int schedule[]=SettingsDialog3.getSharedArray();

		if (xValues==null || yValues==null ) return;


		GeneralPath p1=new GeneralPath();

		boolean first=false;

		// With schedule null, this walks the samples in order and stops at the first x past xMax,
		// which relies on x ascending. Only points inside [xMin, xMax] are added, and the first of
		// them starts the path with moveTo.
		for (int i=0;schedule!=null || i<yValues.length ;i++) {

			if (xValues[i]>xMax && schedule==null) break;

			if (xValues[i]>=xMin && xValues[i]<=xMax) {

				if (first==false){

					p1.moveTo(toPixelX(xValues[i]),toPixelY(yValues[i]));
					first=true;

					if (schedule!=null) p1.lineTo(toPixelX(xValues[i]),toPixelY(yValues[i]));
				}
				else p1.lineTo(toPixelX(xValues[i]),toPixelY(yValues[i]));
			}

		}

		g2.setStroke(new BasicStroke(2.0f));
		g2.setPaint(Color.RED);
		g2.draw(p1);

		g2.setStroke(new BasicStroke(1.0f));
		g2.setPaint(Color.BLACK);

	}
	
	private void drawSeriesTwo(Graphics2D g2){

		int schedule[]=SettingsDialog3.getSharedArray();

		if (y2Values==null || x2Values==null ) return;

		GeneralPath p2=new GeneralPath();

		// The outline starts and ends on the yMin baseline at xMin and xMax, so the shape is
		// bounded by the axis.
		p2.moveTo(toPixelX(this.xMin),toPixelY(yMin));

		for (int i=0;schedule!=null || i<y2Values.length ;i++) {

			if (x2Values[i]>xMax && schedule==null) break;

			if (x2Values[i]>=xMin && x2Values[i]<=xMax) {

				p2.lineTo(toPixelX(x2Values[i]),toPixelY(y2Values[i]));

			}

		}

		p2.lineTo(toPixelX(xMax),toPixelY(yMin));

		g2.setStroke(new BasicStroke(2.0f));
		g2.setPaint(Color.BLUE);
		g2.draw(p2);

		g2.setStroke(new BasicStroke(1.0f));
		g2.setPaint(Color.BLACK);

	}

	private void drawSeriesThree(Graphics2D g2){

		int schedule[]=SettingsDialog3.getSharedArray();

		if (y3Values==null || x3Values==null ) return;

		GeneralPath p3=new GeneralPath();

		// Closed to the baseline like series two, so fill covers the area under the curve.
		p3.moveTo(toPixelX(this.xMin),toPixelY(yMin));

		for (int i=0;schedule!=null || i<y3Values.length ;i++) {

			if (x3Values[i]>xMax && schedule==null) break;

			if (x3Values[i]>=xMin && x3Values[i]<=xMax) {

				p3.lineTo(toPixelX(x3Values[i]),toPixelY(y3Values[i]));
			}

		}

		p3.lineTo(toPixelX(xMax),toPixelY(yMin));

		// The fill is drawn at half opacity and the composite is reset before the black outline,
		// so the outline and later drawing are opaque.
		g2.setComposite(PathGeometry.clampedAlpha(0.5f));
		g2.setPaint(Color.GRAY);
		g2.fill(p3);
		g2.setComposite(PathGeometry.clampedAlpha(1.0f));

		g2.setStroke(new BasicStroke(2.0f));
		g2.setPaint(Color.BLACK);
		g2.draw(p3);

		g2.setStroke(new BasicStroke(1.0f));
		g2.setPaint(Color.BLACK);

	}
	
		
	private void drawLegend(Graphics2D g2) {

		g2.setPaint(Color.RED);
		g2.setStroke(new BasicStroke(2.0f));

		// The legend row sits 40 pixels below the plot, inside the x-label strip and bottom
		// margin.
		int ly = plotArea.y + plotArea.height + 40;
		int lineLen = 20;
		int startX = plotArea.x;

		g2.drawLine(startX, ly, startX + lineLen, ly);

		int labelX = startX + lineLen + 2;
		RotatedLabel lbl1 = new RotatedLabel();
		lbl1.loadProperties(legendLabelStyleOne());
		lbl1.draw(strings[19], new Point(labelX, ly), g2, false);

		// Each entry starts 10 pixels past the previous label's bounds, so this depends on draw()
		// having filled in bounds.
		int x2Offset = lbl1.bounds.x + lbl1.bounds.width + 10;
		g2.setPaint(Color.BLUE);
		g2.drawLine(x2Offset, ly, x2Offset + lineLen, ly);

		int label2X = x2Offset + lineLen + 2;
		RotatedLabel lbl2 = new RotatedLabel();
		lbl2.loadProperties(legendLabelStyleTwo());
		lbl2.draw(strings[12], new Point(label2X, ly), g2, false);

		int rctX = lbl2.bounds.x + lbl2.bounds.width + 10;
		int rctH = 14;
		// The rectangle swatch is filled and outlined the same way as series three.
		Rectangle legendRect = new Rectangle(rctX, ly - rctH / 2, lineLen, rctH);
		g2.setPaint(Color.GRAY);
		g2.setComposite(PathGeometry.clampedAlpha(0.5f));
		g2.fill(legendRect);
		g2.setComposite(PathGeometry.clampedAlpha(1.0f));
		g2.setPaint(Color.BLACK);
		g2.setStroke(new BasicStroke(2.0f));
		g2.draw(legendRect);

		int label3X = rctX + lineLen + 2;
		RotatedLabel lbl3 = new RotatedLabel();
		lbl3.loadProperties(legendLabelStyleThree());
		lbl3.draw(strings[17], new Point(label3X, ly), g2, false);

		g2.setPaint(Color.BLACK);

	}

	private void openSettings() {

		int schedule[]=SettingsDialog3.getSharedArray();

		SettingsDialog2 dialog=new SettingsDialog2(owner);

		// Copies the current x range into the map so the dialog opens with it.
		settings.put(strings[5],xMin);
		settings.put(strings[2],xMax);

		dialog.loadValues(settings);
		dialog.setVisible(true);

		if (dialog.accepted) {

			settings=dialog.collectValues();

			// When this flag is set, the range resets to start at 0 and end at the last x sample,
			// which assumes x ascending and a non-empty xValues. Otherwise, the dialog values are
			// read, with the current range as the fallback.
			if  ( SettingsUtil.getBoolean(settings,strings[47],Boolean.valueOf(false)))
			{
				
				this.xMin=0;
				this.xMax=this.xValues[this.xValues.length-1];
				
			}
			else
			{
			this.xMin=SettingsUtil.getDouble(settings,strings[5],Double.valueOf(xMin));
			this.xMax=SettingsUtil.getDouble(settings,strings[2],Double.valueOf(xMax));
			}

			repaint();

		}

	}


	private void paintBackground(Graphics g) {

		super.paintComponent(g);

	}

	public int toPixelX(double inX) {

		// Linear map from [xMin, xMax] to the plot width, truncated by the int cast. With a range
		// of 0..120 and a width of 600, x=30 gives plotArea.x+150.
		int out = plotArea.x + (int) ((inX - xMin) * plotArea.width / (xMax - xMin));
		return out;

	}
	public int toPixelY(double inY) {

		// Inverted so larger values sit higher on screen. With a range of 0..1 and a height of
		// 200, y=0.25 gives (0.25-1)*200/(0-1)=150 and y=1 gives plotArea.y.
		int out = plotArea.y + (int) ((inY - yMax) * plotArea.height / (yMin - yMax));
		return out;

	}

	/**
	 * The tick and title styles share one key set and differ only in a few values, including the
	 * numeric entry (10.0 for ticks, 14.0 for titles).
	 */
	private Hashtable xTickStyle() {

		Hashtable s = new Hashtable();

		s.put(strings[26], strings[11]);
		s.put(strings[6], strings[42]);
		s.put(strings[23], new Double(0.0));
		s.put(strings[16], strings[41]);
		s.put(strings[9], new Double(10.0));
		s.put(strings[29], strings[39]);
		s.put(strings[46], strings[30]);
		s.put(strings[20], strings[28]);
		s.put(strings[25], strings[28]);

		return s;

	}


	private Hashtable yTickStyle() {

		Hashtable s = new Hashtable();

		s.put(strings[26], strings[38]);
		s.put(strings[6], strings[11]);
		s.put(strings[23], new Double(0.0));
		s.put(strings[16], strings[41]);
		s.put(strings[9], new Double(10.0));
		s.put(strings[29], strings[39]);
		s.put(strings[46], strings[30]);
		s.put(strings[20], strings[28]);
		s.put(strings[25], strings[28]);

		return s;

	}
	
	private Hashtable xTitleStyle() {

		Hashtable s = new Hashtable();

		s.put(strings[26], strings[11]);
		s.put(strings[6], strings[31]);
		s.put(strings[23], new Double(0.0));
		s.put(strings[16], strings[41]);
		s.put(strings[9], new Double(14.0));
		s.put(strings[29], strings[39]);
		s.put(strings[46], strings[30]);
		s.put(strings[20], strings[28]);
		s.put(strings[25], strings[28]);

		return s;

	}

	private Hashtable yTitleStyle() {

		Hashtable s = new Hashtable();

		s.put(strings[26], strings[11]);
		s.put(strings[6], strings[11]);
		s.put(strings[23], new Double(90.0));
		s.put(strings[16], strings[41]);
		s.put(strings[9], new Double(14.0));
		s.put(strings[29], strings[4]);
		s.put(strings[46], strings[30]);
		s.put(strings[20], strings[28]);
		s.put(strings[25], strings[28]);

		return s;

	}
	
	/**
	 * Unlike the other styles, this one uses a separate set of keys.
	 */
	private Hashtable legendLabelStyleOne() {

		Hashtable s = new Hashtable();

		s.put(strings[24], strings[45]);
		s.put(strings[32], strings[33]);
		s.put(strings[15], new Double(0.0));
		s.put(strings[34], strings[8]);
		s.put(strings[3], new Double(12.0));
		s.put(strings[21], strings[0]);
		s.put(strings[44], strings[22]);
		s.put(strings[14], strings[37]);
		s.put(strings[7], strings[28]);

		return s;

	}

	private Hashtable legendLabelStyleTwo() {

		Hashtable s = new Hashtable();

		s.put(strings[26], strings[13]);
		s.put(strings[6], strings[11]);
		s.put(strings[23], new Double(0.0));
		s.put(strings[16], strings[41]);
		s.put(strings[9], new Double(12.0));
		s.put(strings[29], strings[40]);
		s.put(strings[46], strings[30]);
		s.put(strings[20], strings[28]);
		s.put(strings[25], strings[28]);

		return s;

	}
	
	private Hashtable legendLabelStyleThree() {

		Hashtable s = new Hashtable();

		s.put(strings[26], strings[13]);
		s.put(strings[6], strings[11]);
		s.put(strings[23], new Double(0.0));
		s.put(strings[16], strings[41]);
		s.put(strings[9], new Double(12.0));
		// This style stores a Color object where the other styles store a table string.
		s.put(strings[29], Color.BLACK);
		s.put(strings[46], strings[30]);
		s.put(strings[20], strings[28]);
		s.put(strings[25], strings[28]);

		return s;

	}

	// Package-visible accessors used by the mouse listener classes.

	static String tooltipFor(GraphPanel4 graphPanel,Point p) {
		// The static helpers let the listener classes reach private members of the panel they were
		// given.
		return graphPanel.tooltipAt(p);
	}

	static void showSettings(GraphPanel4  graphPanel) {
		 graphPanel.openSettings();
	}

	static void refreshCursor(GraphPanel4 graphPanel) {
		graphPanel.updateCursor();
	}

	private static final String[] strings;
	// Decodes the packed string table: length-prefixed chunks, each XOR-ed with a key and a 7-entry mask.
	static {
		String[] arr = new String[48];
		int ai = 0;
		String s = "";
		int len = s.length();
		// The first chunk uses this fixed length and key. Each later chunk's length is read from
		// the character that follows the previous chunk.
		int skip = 10;
		int idx = -1;
		int key = 112;
		boolean secondPart = false;
		while (len > 0) {
			idx++;
			String chunk = s.substring(idx, idx + skip);
			char[] dc = chunk.toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0: mask = 102; break;
				case 1: mask = 116; break;
				case 2: mask = 65; break;
				case 3: mask = 47; break;
				case 4: mask = 116; break;
				case 5: mask = 58; break;
				default: mask = 12; break;
				}
				// Each character is XOR-ed with the key combined with a mask that repeats every
				// seven positions.
				dc[j] = (char) (dc[j] ^ (key ^ mask));
				j++;
			} while (j < dc.length);
			arr[ai++] = new String(dc).intern();
			idx += skip;
			if (idx < len) { skip = s.charAt(idx); continue; }
			// After the first source runs out, a second source is processed once, with its own
			// initial length and key, and decoded entries keep filling the same array.
			if (secondPart) break;
			s = "";
			len = s.length();
			skip = 9;
			idx = -1;
			key = 5;
			secondPart = true;
		}
		strings = arr;
	}
}
