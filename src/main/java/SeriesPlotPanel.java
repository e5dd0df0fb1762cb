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

public class SeriesPlotPanel extends JPanel
{
	ChartDialog owner;
	int index=0;
	public boolean failed=true;
	public String primaryKey;
	public String secondaryKey;
	public int pointSize=6;

	FilterSettings2 config;

	double[] primaryValues;		// Values for primary chart, stepSize increments relative to the view start
	double[] secondaryValues;	// Values for secondary chart, if any
	double[] primaryComparison;	// for diffing, if any
	double[] secondaryComparison;	// for diffing, if any

	int leftMargin=10;
	int bottomMargin=10;
	int topMargin=5;
	int rightMargin=5;
	int tickSize=20;

	Rectangle plotBounds=new Rectangle();
	Rectangle xHandleBounds=new Rectangle();
	Rectangle yHandleBounds=new Rectangle();

	double xMin;		// model value
	double xMax;		// model value
	int xDecimals;
	boolean xAuto=true;
	String xTitle="";
	String xSubtitle=null;
	Hashtable xSettings;

	double yMin;		// model value
	double yMax;		// model value
	int yDecimals;
	boolean yAuto=true;
	String yTitle="";
	String ySubtitle=null;
	Hashtable ySettings;

	Vector editedKeys=new Vector();

	int startIndex=0;		// index of first datum
	int endIndex=1;			// index of last datum
	int comparisonStart=0;	// index of first comparison datum
	int comparisonEnd=0;	// index of last comparison datum

	Color[] primaryColors;
	Color[] secondaryColors;

	RotatedLabel xTitleLabel=new RotatedLabel();
	RotatedLabel yTitleLabel=new RotatedLabel();
	RotatedLabel xMinLabel=new RotatedLabel();
	RotatedLabel xMaxLabel=new RotatedLabel();
	RotatedLabel yMinLabel=new RotatedLabel();
	RotatedLabel yMaxLabel=new RotatedLabel();

	String hoverTarget=null;

	// ----------------------------------------------------------------------------

	public SeriesPlotPanel(ChartDialog owner)
	{
		this.owner=owner;
		try {initListeners();}catch (Exception ex){};
	}

	private void initListeners()
	{
		addMouseListener(new MouseHandler4(this));
		addMouseMotionListener(new MouseMotionHandler3(this));
		initLabelStyles();
		setBorder(null);
		initLabelStyles();

		editedKeys.add(settingNames[26]);
		editedKeys.add(settingNames[68]);
		editedKeys.add(settingNames[11]);
		editedKeys.add(settingNames[79]);
		editedKeys.add(settingNames[77]);
		editedKeys.add(settingNames[53]);
	}

	private void updateHover(Point pp)
	{
		hoverTarget=null;
		setToolTipText("");
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (xHandleBounds.contains(pp))
		{
			hoverTarget=settingNames[5];
			setToolTipText(settingNames[21]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
		if (yHandleBounds.contains(pp))
		{
			hoverTarget=settingNames[6];
			setToolTipText(settingNames[27]);
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			return;
		}
	}

	// ----------------------------------------------------------------------------

	public void parseKeys(String key)
	{
		try
		{
			String[] parts=key.split("");
			primaryKey=parts[0];
			secondaryKey=parts[1];

			xTitle=AppConfig.recorder.getLabel(primaryKey);
			xSubtitle=AppConfig.recorder.getValue(primaryKey);
			yTitle=AppConfig.recorder.getLabel(secondaryKey);
			ySubtitle=AppConfig.recorder.getValue(secondaryKey);

			if (primaryKey==null || secondaryKey==null)
			{
				failed=true;
				return;
			}
			failed=false;
		}
		catch (Exception ex) {failed=true;}
	}

	// ----------------------------------------------------------------------------

	public void setData(FilterSettings2 config, int index)
	{
		this.config=config;
		this.index=index;

		try
		{
			loadSeries(primaryKey,"");
			loadSeries(secondaryKey,"");
			computeRanges();
		}
		catch (Exception ex) {failed=true;};

		repaint();

	}

	// ----------------------------------------------------------------------------

	private void loadSeries(String key, String compare)
	{
		double[] d0=null;
		double[] d1=null;

		if (key.equals(settingNames[16]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.alphaSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.alphaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[62]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.alphaExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[4]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.betaSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.betaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[29]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.betaExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[23]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.gammaSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.gammaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[65]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.gammaExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[39]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.deltaAlternate;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.deltaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(""))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.deltaSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.deltaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[31]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.deltaExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[48]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.epsilonSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.epsilonSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[46]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.epsilonExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[76]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.zetaSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.zetaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[81]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.zetaExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[32]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.etaSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.etaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[12]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.etaExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[37]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.thetaSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.thetaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[42]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.thetaExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[17]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.iotaSeries;} catch (Exception ex){d0=null;}
			try{d1=AppConfig.deviceList.secondary.analysis.profiles.iotaSeries;} catch (Exception ex){d1=null;}
		}
		else if (key.equals(settingNames[44]))
		{
			try{d0=AppConfig.deviceList.primary.analysis.profiles.iotaExtra;} catch (Exception ex){d0=null;}
			try{d1=null;} catch (Exception ex){d1=null;}
		}

		if (compare.equals(""))
		{
			primaryValues=d0;
			primaryComparison=d1;
		}
		else if (compare.equals(""))
		{
			secondaryValues=d0;
			secondaryComparison=d1;
		}
	}

	// ----------------------------------------------------------------------------

	private void computeRanges()
	{
		xSettings=(Hashtable)SettingsUtil.getTable(AppConfig.deviceList.axisSettings,primaryKey,new Hashtable());
		ySettings=(Hashtable)SettingsUtil.getTable(AppConfig.deviceList.axisSettings,secondaryKey,new Hashtable());

		computePrimaryColors();
		computeSecondaryColors();
		computeXRange();
		computeYRange();
	}

	// ----------------------------------------------------------------------------

	private void computePrimaryColors()
	{
		Double[] data=(Double[])AppConfig.deviceList.analysisSettings.ranges.get(index);

		startIndex=(int)((data[0]-AppConfig.deviceList.view.start)/config.stepSize);
		endIndex=(int)((data[1]-AppConfig.deviceList.view.start)/config.stepSize);

		primaryColors=new Color[endIndex-startIndex+1];
		int counter=0;

		for (int i=startIndex;i<=endIndex;i++)
		{
			double x=AppConfig.deviceList.view.start+(config.stepSize*i);
			x=AppConfig.deviceList.primary.mapping.toSample(x);
			int dot=(int)(x/AppConfig.deviceList.sampleSize);

			if (AppConfig.deviceList.view.display.sampleColors[dot]==null)
			{
				primaryColors[counter]=SwingColors.defaultColor;
			}
			else
			{
				primaryColors[counter]=AppConfig.deviceList.view.display.sampleColors[dot];
			}

			counter++;
		}
	}

	// ----------------------------------------------------------------------------

	private void computeSecondaryColors()
	{
		if (AppConfig.deviceList.secondary==null) return;
		if (!owner.dual) return;

		Double[] data=(Double[])AppConfig.deviceList.analysisSettings.ranges.get(index);

		double start=AppConfig.deviceList.primary.mapping.toReference(data[0]);
		double end=AppConfig.deviceList.primary.mapping.toReference(data[1]);
		start=AppConfig.deviceList.secondary.mapping.fromReference(start);
		end=AppConfig.deviceList.secondary.mapping.fromReference(end);

		comparisonStart=(int)((start-AppConfig.deviceList.view.start)/config.stepSize);
		comparisonEnd=(int)((end-AppConfig.deviceList.view.start)/config.stepSize);

		secondaryColors=new Color[comparisonEnd-comparisonStart+1];
		int counter=0;

		for (int i=comparisonStart;i<=comparisonEnd;i++)
		{
			double x=AppConfig.deviceList.view.start+(config.stepSize*i);
			double y=AppConfig.deviceList.secondary.mapping.toSample(x);

			int dot=(int)(y/AppConfig.deviceList.sampleSize);
			if (AppConfig.deviceList.view.display.sampleColors[dot]!=null)
			{
				secondaryColors[counter]=AppConfig.deviceList.view.display.sampleColors[dot];
			}

			Pairing thread=AppConfig.deviceList.pairingAt(y,true);
			if (thread!=null)
			{
				secondaryColors[counter]=Pairing.colorOf(thread.secondGroup,thread.secondMember);
			}

			counter++;

		}

	}

	// ----------------------------------------------------------------------------

	public Vector buildCsvLines()
	{
		String separator="";
		double x=AppConfig.deviceList.view.start+(config.stepSize*startIndex);

		boolean diff=(secondaryComparison==null || primaryComparison==null)?false:true;

		Vector lines=new Vector();

		 // Build the header
		String headerLine= settingNames[59]+separator+this.primaryKey+settingNames[50]+separator+secondaryKey+settingNames[3]+separator+settingNames[13];

		if (diff)
		{
			headerLine+=separator+this.primaryKey+settingNames[8]+separator+secondaryKey+settingNames[80]+separator+settingNames[54]+separator;
		}

		lines.add(headerLine);

		// Build other lines

		for(int i=startIndex;i<=endIndex;i++)
		{
			double val=x;
			val=AppConfig.deviceList.primary.mapping.toSample(val);

			ConfigStore sat0=AppConfig.deviceList.findStore(val,true,false);
			ConfigStore sat1=AppConfig.deviceList.findStore(val,false,false);
			String primaryLabel=sat0.name+""+sat1.name;
			String secondaryLabel=primaryLabel;

			Pairing threadA=AppConfig.deviceList.pairingAt(val,true);

			if (threadA!=null)
			{
				primaryLabel=Pairing.labelOf(threadA.firstGroup,threadA.firstMember);
				secondaryLabel=Pairing.labelOf(threadA.secondGroup,threadA.secondMember);
			}

			String line=SettingsUtil.format(x,4)+separator;
			line+=SettingsUtil.format(primaryValues[i],6)+separator;
			line+=SettingsUtil.format(secondaryValues[i],6)+separator;
			line+=primaryLabel;

			if (diff)
			{
				line+=separator;
				line+=SettingsUtil.format(primaryComparison[i],6)+separator;
				line+=SettingsUtil.format(secondaryComparison[i],6)+separator;
				line+=secondaryLabel;
			}

			lines.add(line);

			x=x+config.stepSize;
		}

		return lines;
	}

	// ----------------------------------------------------------------------------

	private void computeXRange()
	{
		xAuto=(boolean)SettingsUtil.getBoolean(xSettings,settingNames[64],true);

		if (xAuto)
		{
			xMin=MathUtil.min(primaryValues,startIndex,endIndex);
			xMax=MathUtil.max(primaryValues,startIndex,endIndex);
			if (primaryComparison!=null)
			{
				xMin=Math.min(xMin,MathUtil.min(primaryComparison,comparisonStart,comparisonEnd));
				xMax=Math.max(xMax,MathUtil.max(primaryComparison,comparisonStart,comparisonEnd));
			}
			if (Math.abs(xMin)>Math.abs(xMax)) {xMax=-xMin;}
			else if (Math.abs(xMax)>Math.abs(xMin)) {xMin=-xMax;}

			double interval=PathGeometry.pickTickInterval(Math.abs(xMax-xMin),5);
			xMin=MathUtil.roundDown(xMin,interval);
			xMax=MathUtil.roundUp(xMax,interval);
			xDecimals=MathUtil.decimalsFor(interval);
		}
		else
		{
			double d=(double)SettingsUtil.getDouble(xSettings,settingNames[47],1D);
			xMax=Math.abs(d);
			xMin=-xMax;
			xDecimals=(int)SettingsUtil.getInt(xSettings,settingNames[28],2);
		}
	}

	// ----------------------------------------------------------------------------

	private void computeYRange()
	{
		yAuto=(boolean)SettingsUtil.getBoolean(ySettings,settingNames[55],true);

		if (yAuto)
		{
			yMin=MathUtil.min(secondaryValues,startIndex,endIndex);
			yMax=MathUtil.max(secondaryValues,startIndex,endIndex);
			if (secondaryComparison!=null)
			{
				yMin=Math.min(yMin,MathUtil.min(secondaryComparison,comparisonStart,comparisonEnd));
				yMax=Math.max(yMax,MathUtil.max(secondaryComparison,comparisonStart,comparisonEnd));
			}
			if (Math.abs(yMin)>Math.abs(yMax)) {yMax=-yMin;}
			else if (Math.abs(yMax)>Math.abs(yMin)) {yMin=-yMax;}

			double interval=PathGeometry.pickTickInterval(Math.abs(yMax-yMin),5);
			yMin=MathUtil.roundDown(yMin,interval);
			yMax=MathUtil.roundUp(yMax,interval);
			yDecimals=MathUtil.decimalsFor(interval);
		}
		else
		{
			double d=(double)SettingsUtil.getDouble(ySettings,settingNames[70],1D);
			yMax=Math.abs(d);
			yMin=-yMax;
			yDecimals=(int)SettingsUtil.getInt(ySettings,settingNames[73],2);
		}
	}

	// ----------------------------------------------------------------------------

	private void layoutPlot()
	{
		Dimension size=getSize();

		int s=size.height-topMargin-bottomMargin;
		int ss=size.width-leftMargin-rightMargin;
		s=Math.min(s,ss);
		tickSize=Math.min(20,(s*9)/10);
		s=s-tickSize;


		int x=leftMargin+(((size.width-leftMargin-rightMargin)/2)-(s/2));
		int y=topMargin+(((size.height-topMargin-bottomMargin)/2)-(s/2));
		plotBounds=new Rectangle(x,y,s,s);

		xHandleBounds.setBounds(plotBounds.x,plotBounds.y+plotBounds.height,plotBounds.width,tickSize);
		yHandleBounds.setBounds(plotBounds.x-tickSize,y,tickSize,plotBounds.height);
	}

	// ----------------------------------------------------------------------------

	protected void paintBase(Graphics g)
	{
		super.paintComponent(g);
	}

	// ----------------------------------------------------------------------------

	@Override
	public void paintComponent(Graphics g0)
	{
		if (failed) return;
	
		paintBase(g0);
		layoutPlot();

		Graphics2D g=(Graphics2D)g0;
		try {paintPlotBackground(g);} catch (Exception ex) {};
		try {paintSeries(g);} catch (Exception ex) {};
		try{paintXAxis(g);} catch (Exception ex) {};
		try {paintYAxis(g);} catch (Exception ex) {};
		try {paintPlotBorder(g);} catch (Exception ex) {};
	}

	// ----------------------------------------------------------------------------

	private void paintPlotBackground(Graphics2D g)
	{
		g.setPaint(Color.WHITE);
		g.fill(plotBounds);
	}

	// ----------------------------------------------------------------------------

	private void paintPlotBorder(Graphics2D g)
	{
		g.setPaint(Color.BLACK);
		g.setStroke(new BasicStroke(1.0f));
		g.draw(plotBounds);
	}

	// ----------------------------------------------------------------------------

	private void paintXAxis(Graphics2D g)
	{
		Point top=new Point(plotBounds.x+(plotBounds.width/2),plotBounds.y+plotBounds.height+5);
		xTitleLabel.maxX=plotBounds.width-10;
		xTitleLabel.maxY=(int)xHandleBounds.getHeight()-2;
		if (xTitleLabel.maxX<100f && xSubtitle!=null)
		{
			xTitleLabel.draw(xSubtitle,top,g,false);
		}
		else
		{
			xTitleLabel.draw(xTitle,top,g,false);
		}


		Point left=new Point(xToPixel(xMin),(int)(plotBounds.getY()+plotBounds.getHeight()));
		String valueLabel=SettingsUtil.format(xMin,xDecimals);
		String maxLabel=SettingsUtil.format(xMax,xDecimals);

		if (!xAuto)
		{
			xMinLabel.fontStyle=settingNames[63];
			xMaxLabel.fontStyle=settingNames[63];
		}
		else
		{
			xMinLabel.fontStyle=settingNames[56];
			xMaxLabel.fontStyle=settingNames[56];
		}

		xMinLabel.draw(valueLabel,left,g,false);

		Point right=new Point(xToPixel(xMax),(int)(plotBounds.getY()+plotBounds.getHeight()));
		xMaxLabel.draw(maxLabel,right,g,false);

		if (xMin<0 && xMax>0)
		{
			g.setColor(Color.BLACK);
			g.setStroke(new BasicStroke(1.0f));
			Point top0=new Point(plotBounds.x+(plotBounds.width/2),plotBounds.y);
			Point bottom0=new Point(plotBounds.x+(plotBounds.width/2),plotBounds.y+plotBounds.height);
			g.drawLine(top0.x,top0.y,bottom0.x,bottom0.y);
			g.setColor(Color.LIGHT_GRAY);
			Point top1=new Point(plotBounds.x+(plotBounds.width/4),plotBounds.y);
			Point bottom1=new Point(plotBounds.x+(plotBounds.width/4),plotBounds.y+plotBounds.height);
			g.drawLine(top1.x,top1.y,bottom1.x,bottom1.y);
			Point top2=new Point(plotBounds.x+((3*plotBounds.width)/4),plotBounds.y);
			Point bottom2=new Point(plotBounds.x+((3*plotBounds.width)/4),plotBounds.y+plotBounds.height);
			g.drawLine(top2.x,top2.y,bottom2.x,bottom2.y);
		}

		if (hoverTarget!=null && hoverTarget.equals(settingNames[69]))
		{
			g.setColor(Color.ORANGE);
			int y=(int)(plotBounds.getY()+plotBounds.getHeight()-2);
			g.fillRect((int)plotBounds.getX(),y,(int)plotBounds.getWidth(),4);
		}
	}

	// ----------------------------------------------------------------------------

	private void paintYAxis(Graphics2D g)
	{
		Point top=new Point(plotBounds.x-2,plotBounds.y+(plotBounds.height/2));
		yTitleLabel.maxX=(int)plotBounds.getHeight()-10;
		yTitleLabel.maxY=(int)yHandleBounds.getWidth()-2;
		if (yTitleLabel.maxX<100f && ySubtitle!=null)
		{
			yTitleLabel.draw(ySubtitle,top,g,false);
		}
		else
		{
			yTitleLabel.draw(yTitle,top,g,false);
		}

		Point left=new Point((int)plotBounds.getX(),yToPixel(yMin));
		String valueLabel=SettingsUtil.format(yMin,yDecimals);
		String maxLabel=SettingsUtil.format(yMax,yDecimals);

		if (!yAuto)
		{
			yMinLabel.fontStyle=settingNames[60];
			yMaxLabel.fontStyle=settingNames[63];
		}
		else
		{
			yMinLabel.fontStyle=settingNames[9];
			yMaxLabel.fontStyle=settingNames[56];
		}

		yMinLabel.draw(valueLabel,left,g,false);

		Point right=new Point((int)plotBounds.getX(),yToPixel(yMax));
		yMaxLabel.draw(maxLabel,right,g,false);

		if (yMin<0 && yMax>0)
		{
			g.setColor(Color.BLACK);
			g.setStroke(new BasicStroke(1.0f));
			Point top0=new Point(plotBounds.x,plotBounds.y+(plotBounds.height/2));
			Point bottom0=new Point(plotBounds.x+plotBounds.width,plotBounds.y+(plotBounds.height/2));
			g.drawLine(top0.x,top0.y,bottom0.x,bottom0.y);
			g.setColor(Color.LIGHT_GRAY);
			Point top1=new Point(plotBounds.x,plotBounds.y+(plotBounds.height/4));
			Point bottom1=new Point(plotBounds.x+plotBounds.width,plotBounds.y+(plotBounds.height/4));
			g.drawLine(top1.x,top1.y,bottom1.x,bottom1.y);
			Point top2=new Point(plotBounds.x,plotBounds.y+((3*plotBounds.height)/4));
			Point bottom2=new Point(plotBounds.x+plotBounds.width,plotBounds.y+((3*plotBounds.height)/4));
			g.drawLine(top2.x,top2.y,bottom2.x,bottom2.y);
		}

		if (hoverTarget!=null && hoverTarget.equals(settingNames[58]))
		{
			g.setColor(Color.ORANGE);
			g.fillRect((int)plotBounds.getX()-2,(int)plotBounds.getY(),4,(int)plotBounds.getHeight());
		}

	}

	// ----------------------------------------------------------------------------

	private void paintSeries(Graphics2D g)
	{
		int x;
		int y;

		g.setStroke(new BasicStroke(1.0f));

		g.setPaint(SwingColors.defaultColor);

		int counter=0;
		for (int i=startIndex;i<=endIndex;i++)
		{
			x=xToPixel(primaryValues[i]);
			y=yToPixel(secondaryValues[i]);
			if (primaryColors[counter]==null)
			{
				g.setPaint(SwingColors.defaultColor);
			}
			else
			{
				g.setPaint(primaryColors[counter]);
			}
			g.drawLine(x-(pointSize/2),y,x+(pointSize/2),y);
			g.drawLine(x,y-(pointSize/2),x,y+(pointSize/2));

			counter++;
		}


		if (!AppConfig.deviceList.view.display.showComparison) return;

		if (primaryComparison==null || secondaryComparison==null) return;

		Color c=SwingColors.defaultColor;
		g.setPaint(c);
		Ellipse2D.Double d=new Ellipse2D.Double(0,0,0,0);

		int counter2=0;
		for (int i=comparisonStart;i<=comparisonEnd;i++)
		{
			x=xToPixel(primaryComparison[i]);
			y=yToPixel(secondaryComparison[i]);
			Color c0;
			if (secondaryColors[counter2]==null)
			{
				c0=SwingColors.defaultColor;
			}
			else
			{
				c0=secondaryColors[counter2];
			}
			if (!SettingsUtil.sameColor(c0,c))
			{
				g.setPaint(c0);
				c=c0;
			}
			d.setFrame(x-(pointSize/2),y-(pointSize/2),pointSize,pointSize);
			g.draw(d);



			counter2++;
		}

	}

	// ----------------------------------------------------------------------------

	private int xToPixel(double x)
	{
		if (x<xMin) return (int)plotBounds.getX();
		else if (x>xMax) return (int)(plotBounds.getX()+plotBounds.getWidth());
		else
		{
			int d1=(int)plotBounds.getWidth();
			int d2=(int)((x-xMin)*d1/(xMax-xMin));
			return ((int)plotBounds.getX()+d2);
		}
	}

	// ----------------------------------------------------------------------------

	private int yToPixel(double y)
	{
		if (y<yMin) return (int)plotBounds.getY()+(int)plotBounds.getHeight();
		else if (y>yMax) return (int)plotBounds.getY();
		else
		{
			int d1=(int)plotBounds.getHeight();
			int d2=(int)((y-yMax)*d1/(yMin-yMax));
			return ((int)plotBounds.getY()+d2);
		}
	}


	// ----------------------------------------------------------------------------

	private void showSettingsDialog(String type)
	{
		String key="";

		if (type.equals(""))
		{

			xSettings.put(settingNames[70],xMax);
			xSettings.put(settingNames[30],-xMax);
			xSettings.put(settingNames[73],xDecimals);
			xSettings.put(settingNames[55],xAuto);
			key=primaryKey;

			SettingsDialog12 dialog=new SettingsDialog12(owner,xTitle+settingNames[7]);
			dialog.populate(xSettings,editedKeys);
			dialog.setVisible(true);
			if (!dialog.accepted) return;

			dialog.collectValues(xSettings);

			if (AppConfig.deviceList.axisSettings==null) AppConfig.deviceList.axisSettings=new Hashtable();
			AppConfig.deviceList.axisSettings.put(key,xSettings);
		}
		else if (type.equals(""))
		{
			ySettings.put(settingNames[70],yMax);
			ySettings.put(settingNames[73],yDecimals);
			ySettings.put(settingNames[55],yAuto);
			key=secondaryKey;

			SettingsDialog12 dialog=new SettingsDialog12(owner,yTitle+settingNames[2]);
			dialog.populate(ySettings,editedKeys);
			dialog.setVisible(true);
			if (!dialog.accepted) return;

			dialog.collectValues(ySettings);


			if (AppConfig.deviceList.axisSettings==null) AppConfig.deviceList.axisSettings=new Hashtable();
			AppConfig.deviceList.axisSettings.put(key,ySettings);
		}

		for (int i=0;i<owner.rowsB.length;i++)
		{
			owner.rowsB[i].computeRanges();
			owner.rowsB[i].repaint();
		}

		hoverTarget=null;

	}


	// ----------------------------------------------------------------------------

	private void initLabelStyles()
	{
		Hashtable h;

		h=new Hashtable();
		h.put(settingNames[22],settingNames[35]);
		h.put(settingNames[18],11.0);
		h.put(settingNames[0],settingNames[56]);
		h.put(settingNames[61],settingNames[78]);
		h.put(settingNames[38],settingNames[24]);
		h.put(settingNames[33],settingNames[45]);
		h.put(settingNames[51],0.0);
		h.put(settingNames[19],settingNames[1]);
		h.put(settingNames[40],settingNames[71]);
		xTitleLabel.loadProperties(h);

		h=new Hashtable();
		h.put(settingNames[52],settingNames[72]);
		h.put(settingNames[52],settingNames[72]);
		h.put(settingNames[66],11.0);
		h.put(settingNames[20],settingNames[56]);
		h.put(settingNames[36],settingNames[74]);
		h.put(settingNames[10],settingNames[43]);
		h.put(settingNames[57],settingNames[14]);
		h.put(settingNames[34],90.0);
		h.put(settingNames[49],settingNames[71]);
		h.put(settingNames[41],settingNames[71]);
		yTitleLabel.loadProperties(h);

		h=new Hashtable();
		h.put(settingNames[52],settingNames[72]);
		h.put(settingNames[66],11.0);
		h.put(settingNames[20],settingNames[56]);
		h.put(settingNames[36],settingNames[74]);
		h.put(settingNames[10],settingNames[75]);
		h.put(settingNames[57],settingNames[67]);
		h.put(settingNames[34],0.0);
		h.put(settingNames[49],settingNames[71]);
		h.put(settingNames[41],settingNames[71]);
		xMinLabel.loadProperties(h);

		h=new Hashtable();
		h.put(settingNames[52],settingNames[72]);
		h.put(settingNames[66],11.0);
		h.put(settingNames[20],settingNames[56]);
		h.put(settingNames[36],settingNames[74]);
		h.put(settingNames[10],settingNames[15]);
		h.put(settingNames[57],settingNames[67]);
		h.put(settingNames[34],0.0);
		h.put(settingNames[49],settingNames[71]);
		h.put(settingNames[41],settingNames[71]);
		xMaxLabel.loadProperties(h);

		h=new Hashtable();
		h.put(settingNames[52],settingNames[72]);
		h.put(settingNames[66],11.0);
		h.put(settingNames[20],settingNames[56]);
		h.put(settingNames[36],settingNames[74]);
		h.put(settingNames[10],settingNames[25]);
		h.put(settingNames[57],settingNames[43]);
		h.put(settingNames[34],0.0);
		h.put(settingNames[49],settingNames[71]);
		h.put(settingNames[41],settingNames[71]);
		yMinLabel.loadProperties(h);

		h=new Hashtable();
		h.put(settingNames[52],settingNames[72]);
		h.put(settingNames[66],11.0);
		h.put(settingNames[20],settingNames[56]);
		h.put(settingNames[36],settingNames[74]);
		h.put(settingNames[10],settingNames[25]);
		h.put(settingNames[57],settingNames[43]);
		h.put(settingNames[34],0.0);
		h.put(settingNames[49],settingNames[71]);
		h.put(settingNames[41],settingNames[71]);
		yMaxLabel.loadProperties(h);
	}

	// ----------------------------------------------------------------------------

	static void openSettings(SeriesPlotPanel panel, String type)
	{
		panel.showSettingsDialog(type);
	}

	static void hoverAt(SeriesPlotPanel panel, Point point)
	{
		panel.updateHover(point);
	}

	// ----------------------------------------------------------------------------
	private final static String[] settingNames;

	// Decodes the packed string table when the class is loaded
	static
	{
		String[] table=new String[82];
		int count=0;
		String blob="";
		int length="".length();
		char chunkLength='\t';
		int blobKey=10;
		boolean lastBlob=false;
		int pos=-1;

		while (length > 0)
		{
			pos++;
			char[] chars=blob.substring(pos,pos+chunkLength).toCharArray();
			int i=0;
			do
			{
				int mask;
				switch (i%7)
				{
					case 0: mask=79; break;
					case 1: mask=4; break;
					case 2: mask=92; break;
					case 3: mask=66; break;
					case 4: mask=42; break;
					case 5: mask=13; break;
					default: mask=69; break;
				}
				chars[i]=(char)(chars[i]^(blobKey^mask));
				i++;
			}
			while (i<chars.length);
			table[count++]=new String(chars).intern();

			pos+=chunkLength;
			if (pos<length)
			{
				chunkLength=blob.charAt(pos);
				continue;
			}
			if (lastBlob) break;

			// switch over to the second packed block
			blob="";
			length="".length();
			chunkLength='\u0006';
			blobKey=26;
			lastBlob=true;
			pos=-1;
		}
		settingNames=table;
	}

	public void loadSettings()
	{
		try
		{
			computeRanges();
		}
		catch (Exception ex) {failed=true;}
	}
}
