import java.util.Hashtable;
import java.util.Vector;

// ====================================================================
// SeriesAnalyzer.java  -  computes one series per point and the
// curves and labels derived from them.
// ====================================================================


public class SeriesAnalyzer {

private static final String S[];

static {
  // the strings are stored as length-prefixed runs, XOR-encoded per group
  String decoded[]=new String[56];
  int count=0;
  String packed[]={"",""};
  int firstLength[]={14,12};
  int keys[]={15,72};
  for (int group=0; group<packed.length; group++) {
    String data=packed[group];
    int length=firstLength[group];
    int pos=0;
    while (data.length()>0) {
      decoded[count++]=decode(data.substring(pos,pos+length),keys[group]);
      pos+=length;
      if (pos>=data.length()) break;
      length=data.charAt(pos);
      pos++;
    }
  }
  S=decoded;
}

private static String decode (String text, int key) {
  char chars[]=text.toCharArray();
  int ii=0;
  do {
    int mask;
    switch (ii%7) {
      case 0: mask=105; break;
      case 1: mask=110; break;
      case 2: mask=51; break;
      case 3: mask=113; break;
      case 4: mask=40; break;
      case 5: mask=8; break;
      default: mask=33; break;
    }
    chars[ii]=(char)(chars[ii]^(key^mask));
    ii++;
  } while (ii<chars.length);
  return new String(chars).intern();
}

  SeriesSettings settings; // this analysis run
  FilterSettings2 grid; // grid geometry
  public String label; // series label of this analysis
  public String mode=S[55]; // interpolation mode name
  boolean flagged=false; // whether curve is to be flagged
  public int modeCode=0; // interpolation mode code
  double weight[];
  double offsets[];
  double lowerBounds[];
  double upperBounds[];
  public int rows; // number of grid rows
  int loopCounter2;
  InterpolationTable it=new InterpolationTable();
  double ohmic_series_resistance[]; // running RMS of weight
  public SpectrumFitter fitter=new SpectrumFitter();
  
  public Object primarySeries[]; // one series per point
  public double maximum[]; // position of each point
  public int max_voltage[]; // index of first non-zero value per point
  public int step_number[]; // first row past the limit per point
  int cutRow; // last unsolved row of the point computeRow worked on, 0 if none
  public Vector vResults, vData; // window results / upper curves
  public String rLabels[];
  public String error=null; // last error text
  public String warning=null; // last resample advisory
  boolean hasWarning=false;
  int fMinCutoff=1, fMaxCutoff=1; // lower and upper row cutoff
  public double maxg1=-9.9E100; // highest value
  public double maxg2=9.9E100; // lowest value
  public Vector vDataw; // lower curves
  public String lLabelsw[];

public SeriesAnalyzer () {
  error=null;
  try {
    reset();
  } catch (Exception ex) {
    error=S[42];
  }
}


private void reset () {
}


// configure () - take over the settings of one analysis
public void configure (SeriesSettings SS) {
  SettingsUtil SettingsArray2[]=EditorMenuBar.getSettingsArray();
  this.settings=SS;
  // interpolation mode -> mode code
  if (SS.mode.equals(S[18])) {
    if (SS.subMode.equals(S[16])) modeCode=1;
    else if (SS.subMode.equals(S[30])) modeCode=2;
    else if (SS.subMode.contains(S[51])) {
      modeCode=3;
    } else modeCode=0;
  } else if (SS.mode.equals(S[10])) {
    if (SS.subMode.equals(S[31])) modeCode=1;
    else if (SS.subMode.equals(S[13])) modeCode=2;
    else modeCode=0;
  }
  label=(String)SS.labels.get(SS.labelKey);
  mode=SS.mode;
  flagged=SS.flagged;
}


// +--------------------------------------------------------------+
// |  analyze () - build the series of every point
// +--------------------------------------------------------------+
public void analyze (Hashtable misn[], double weight[], double offsets[], double lowerBounds[],
    double upperBounds[], int shift, int length, FilterSettings2 grid0, LookupCurve curve,
    ToneCurve toneCurve) {
  this.weight=null;
  this.offsets=null;
  this.lowerBounds=null;
  this.upperBounds=null;
  this.weight=weight;
  this.offsets=offsets;
  this.lowerBounds=lowerBounds;
  this.upperBounds=upperBounds;
  rows=upperBounds.length;
  SettingsUtil SettingsArray[]=EditorMenuBar.getSettingsArray();
  this.fMinCutoff=shift;
  this.fMaxCutoff=length;
  this.grid=grid0;
  maxg1=-9.9E100;
  maxg2=9.9E100;
  error=null;
  warning=null;
  hasWarning=false;
  double lineCoordinate=0; // fixed line coordinate
  if (settings.correction.equals(S[50]))
    lineCoordinate=curve.forwardLookup(SettingsUtil.getDouble(AppConfig.deviceList.getData(settings.correctionName),S[49],AppConfig.noValue));
  // running RMS of the weights
  if (settings.correction.equals(S[33]))
    computeRms();
  loopCounter2=0;
  primarySeries=null;
  maximum=null;
  max_voltage=null;
  primarySeries=new Object[settings.pointCount];
  maximum=new double[settings.pointCount];
  step_number=new int[settings.pointCount];
  max_voltage=new int[settings.pointCount];

  // for each point
  int startIndex;
resampleScan:
  for (int ii=0; ii<settings.pointCount; ii++) {
    double position=settings.start+settings.step*ii;
    it.interpolate(position,misn,grid.stepSize,rows);
    if (error!=null) {
      error=null;
      continue resampleScan; // skip this point
    }
    startIndex=0;
    double da[]=null;
    step_number[ii]=-99;
    da=computeRow(it.weights,startIndex,ii);
    startIndex=cutRow;
    if (startIndex==rows-1) {
      // a single row: the remaining points get empty series
      for (int jj=ii; jj<settings.pointCount; jj++) {
        primarySeries[jj]=new double[rows];
        maximum[jj]=settings.start+settings.step*jj;
      }
      break resampleScan;
    }
    Resampler rs=new Resampler();
    rs.init(settings.resampleModel,grid,settings.resampleWidth,settings.resampleOrder,flagged); // set mode, baseline and params
    rs.scales=ohmic_series_resistance;
    rs.maxRadius=position;
    rs.position=lineCoordinate;
    rs.resample(rows,da,it.positions,it.weights,weight,startIndex,settings.correction,it.iterationCount,toneCurve);
    da=rs.output;
    if (rs.status!=null && !hasWarning) {
      warning=rs.status;
      hasWarning=true;
    }
    primarySeries[ii]=da; // save result
    maxg1=Math.max(maxg1,MathUtil.max(da));
    maxg2=Math.min(maxg2,MathUtil.min(da));
    // position of the point
    maximum[ii]=position;
    // first valid point
    max_voltage[ii]=firstNonZeroIndex((double[])primarySeries[ii]);
    } // :for (points)

    fitter.fit(primarySeries,upperBounds,settings.start,settings.step,
        settings.fitType,settings.fitFrom,settings.fitTo,settings.fitWidth,settings.fitOrder);
} // :analyze ()


// firstNonZeroIndex () - index of first value with |value| >= 1e-20
private int firstNonZeroIndex (double a[]) {
  for (int ii=0; ii<a.length; ii++) if (Math.abs(a[ii])>=1e-20) {
    return ii;
  }
  return Integer.MAX_VALUE;
}


// -----------------------------------------------------------------------
//  buildTopSeries () - upper curves and their labels
// -----------------------------------------------------------------------
public void buildTopSeries () {
  vData=new Vector();
  vData.add(fitter.mean);
  vDataw=new Vector();
  vDataw.add(fitter.diffMean);
  java.util.Hashtable Searching,fit;
  String baseLabel=S[6];
  Object methodA=null, methodB=null;
  if (label.contains(S[39])) {
    vData.add(fitter.intercept);
    vData.add(fitter.slope);
    rLabels=new String[3];
    rLabels[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[12],null);
    rLabels[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[12]));
    fit=SettingsUtil.getTable(Defaults.table,S[22],null);
    rLabels[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],S[22]));
  } else if (label.contains(S[40])) {
    vData.add(fitter.offsetTerm);
    vData.add(fitter.curvature);
    rLabels=new String[3];
    rLabels[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[38],null);
    rLabels[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[38]));
    fit=SettingsUtil.getTable(Defaults.table,"",null);
    rLabels[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],""));
  } else if (label.contains(S[53])) {
    vData.add(fitter.driftTerm);
    vData.add(fitter.baseline);
    rLabels=new String[3];
    rLabels[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[0],null);
    rLabels[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[0]));
    fit=SettingsUtil.getTable(Defaults.table,S[47],null);
    rLabels[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],S[47]));
  } else if (label.contains(S[24])) {
    vData.add(fitter.driftTerm);
    vData.add(fitter.residuals);
    rLabels=new String[3];
    rLabels[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[0],null);
    rLabels[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[0]));
    fit=SettingsUtil.getTable(Defaults.table,S[34],null);
    rLabels[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],S[34]));
    String suffix=S[27]+SettingsUtil.format(fitter.scale,3);
    rLabels[2]+=""+suffix+"";
  } else if (label.contains(S[15])) {
    vData.add(fitter.cubicTerm);
    vData.add(fitter.quadraticTerm);
    rLabels=new String[3];
    rLabels[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[23],null);
    rLabels[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[23]));
    fit=SettingsUtil.getTable(Defaults.table,S[25],null);
    rLabels[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],S[25]));
  } else {
    rLabels=new String[1];
    rLabels[0]=baseLabel;
  }
} // :buildTopSeries ()

// buildBottomSeries () - lower curves and their labels
public void buildBottomSeries () {
  vDataw=new Vector();
  vDataw.add(fitter.diffMean);
  java.util.Hashtable Searching,fit;
  String baseLabel=S[2];
  Object methodA=null, methodB=null;
  if (label.contains(S[19])) {
    vDataw.add(fitter.diffIntercept);
    vDataw.add(fitter.diffSlope);
    lLabelsw=new String[3];
    lLabelsw[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[45],null);
    lLabelsw[1]=SettingsUtil.getString(Searching,S[8],SettingsUtil.getString(Searching,S[9],S[48]));
    fit=SettingsUtil.getTable(Defaults.table,S[20],null);
    lLabelsw[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],S[36]));
  } else if (label.contains(S[1])) {
    vDataw.add(fitter.diffOffset);
    vDataw.add(fitter.diffCurvature);
    lLabelsw=new String[3];
    lLabelsw[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[37],null);
    lLabelsw[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[29]));
    fit=SettingsUtil.getTable(Defaults.table,S[43],null);
    lLabelsw[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],""));
  } else if (label.contains(S[28])) {
    vDataw.add(fitter.diffDrift);
    vDataw.add(fitter.diffBaseline);
    lLabelsw=new String[3];
    lLabelsw[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[4],null);
    lLabelsw[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[7]));
    fit=SettingsUtil.getTable(Defaults.table,S[32],null);
    lLabelsw[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],S[44]));
  } else if (label.contains(S[26])) {
    vDataw.add(fitter.diffDrift);
    vDataw.add(fitter.residuals);
    lLabelsw=new String[3];
    lLabelsw[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[5],null);
    lLabelsw[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[0]));
    fit=SettingsUtil.getTable(Defaults.table,S[14],null);
    lLabelsw[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],S[34]));
    String suffix=S[11]+SettingsUtil.format(fitter.scale,3);
    lLabelsw[2]+=""+suffix+"";
  } else if (label.contains(S[46])) {
    vDataw.add(fitter.diffCubic);
    vDataw.add(fitter.diffQuadratic);
    lLabelsw=new String[3];
    lLabelsw[0]=baseLabel;
    Searching=SettingsUtil.getTable(Defaults.table,S[17],null);
    lLabelsw[1]=SettingsUtil.getString(Searching,S[54],SettingsUtil.getString(Searching,S[41],S[35]));
    fit=SettingsUtil.getTable(Defaults.table,S[21],null);
    lLabelsw[2]=SettingsUtil.getString(fit,S[54],SettingsUtil.getString(fit,S[41],S[52]));
  } else {
    lLabelsw=new String[1];
    lLabelsw[0]=""+baseLabel;
  }
} // :buildBottomSeries ()

// computeRow () - per-row values of one point, zeroed outside the valid range
private double[] computeRow (double values[], int cutIndex, int point) {
  double ty[]=new double[rows];
  double ta=0;
  double tb=0;
  double cw_data=0;
  double a=0;
  double b=0;
  double c=0;
  double d=0;
  double Iy2=0;
  SettingsUtil SettingsArray[]=EditorMenuBar.getSettingsArray();
  double Yt=0;
  double RCornerL=0;
  double R2=0;
  double Yt2=0;
  ty[0]=0.0;
  for (int j=0; j<rows-1; j++) {
    if (values[j]==AppConfig.noValue)
      ty[j+1]=AppConfig.noValue; 
    else {
      double ri=(values[j]-1)*SoundSpeedTable.polyOrder;
      ri=Math.toRadians(ri);
      ta=weight[0];
      tb=weight[j];
      cw_data=weight[j+1];
      a=offsets[j];
      b=offsets[j+1];
      c=lowerBounds[j];
      d=lowerBounds[j+1];
      double b2;
      double b3;
      b2=(tb/ta*Math.sin(ri));
      if (b2>0.999) {
        ty[j+1]=AppConfig.noValue;
        // remember the first row past the limit
        if (step_number[point]==-99) step_number[point]=j+1;
      } else {
        b3=(double)Math.asin(b2);
        double b4=AppConfig.noValue;
        if (settings.mode.equals(S[55])) {
          b4=Interpolation.solveDefault(tb,cw_data,a,b,c,d,b3,modeCode);
        } else {
          b4=Interpolation.solve(tb,cw_data,a,b,c,d,b3,modeCode);
        }
        ty[j+1]=b4;
      }
    }
    if (ty[j+1]==AppConfig.noValue)
      cutIndex=j+1; // last unsolved row
  }
  cutRow=cutIndex;
  // clear the rows up to the last unsolved one
  if (cutIndex!=0) {
    for (int ii=cutIndex; ii>0; ii--) {
      ty[ii]=0.0;
    }
  }
  // clear the rows up to the lower cutoff
  if (this.fMinCutoff!=-99 && cutIndex<this.fMinCutoff) {
p1:  for (int row=0; row<=this.fMinCutoff; row++)
       ty[row]=0.0;
  } // end if
  // clear the rows from the upper cutoff on
  if (this.fMaxCutoff!=-99) {
p2:  for (int row=this.fMaxCutoff; row<rows-1; row++)
       ty[row]=0.0;
  } // end if
  return ty;
} // method computeRow



// returns maximum |amplitude| in grid
public double maxAbsExtent () {
  return Math.max(Math.abs(maxg2),Math.abs(maxg1));
}

// computeRms () - running RMS of the weights
public void computeRms () {
  SettingsUtil SettingsArray[]=EditorMenuBar.getSettingsArray();
  ohmic_series_resistance=new double[weight.length];
  double Sr=0;
try {
  ohmic_series_resistance[0]=weight[0];
  Sr=Math.pow(ohmic_series_resistance[0],2);
makeTerm:
  for (int i=1; i<weight.length; i++) {
    Sr+=Math.pow(weight[i],2);
    ohmic_series_resistance[i]=Math.sqrt(Sr/(i+1));
  }
} catch (Exception ex) {
  error=S[3];
}
}

// collectSamples () - RMS of every series inside each time window, into vResults
public void collectSamples (Vector vTimes, double fLEDPos, double fLEDPos2) {
  SettingsUtil[] SettingsArray=EditorMenuBar.getSettingsArray();
  vResults = new Vector();
  for (int ii=0;ii<vTimes.size();ii++) {
    Double[] pair=(Double[])vTimes.get(ii);
    try {
      double result[]=new double[primarySeries.length];
      // map the window times to row indices
      int  startIndex=(int)((pair[0]-fLEDPos2)/grid.stepSize);
      int  endIndex=(int)((pair[1]-fLEDPos2)/grid.stepSize);
      Object  o=null;
      // for each series
      for (int j=0;j<primarySeries.length;j++) {
        result[j]=windowRms ((double [])primarySeries[j],startIndex,endIndex);
      }
      this.vResults.add(result);
    } catch (Exception ex) {
      this.vResults.add(null);
    } // end catch
  } // outer loop
}


// windowRms () - RMS of one series between two rows
private double windowRms (double ca[], int start, int end) {
  double minSeparation = 0.0001;
  SettingsUtil[] SettingsArray = EditorMenuBar.getSettingsArray();
  int checkDrops = 0; // non-zero enables the dropout checks
  try {
  int leftStart=start-(int)(0.07/grid.stepSize); // left margin of 0.07
  if (leftStart<0) leftStart=0;
  int dropLeft=0;
  if (checkDrops!=0) {
    // check if too many points are dropped in left area
countLeft:
    for (int row=leftStart; row<start; row++) {
      if (Math.abs(ca[row])<minSeparation) dropLeft++;
    }
    if (dropLeft>(start-leftStart)/5) {
      return AppConfig.noValue;
    }
  }
  double tmp;
  double tmp2=0;
  int dropRight=0;
makeTerm:
  for (int row=start; row<=end; row++) {
    if (Math.abs(ca[row])<minSeparation) dropRight++;
    tmp=Math.pow(ca[row],2);
    tmp2+=tmp;
  }
  // check if too many points are dropped in the window
  if (checkDrops==0 || dropRight<=(end-start)/5)
    tmp2=Math.sqrt(tmp2/(end-start+1));
  else tmp2=AppConfig.noValue;
  return (tmp2);
  } catch (Exception ex) {
    return AppConfig.noValue;
  }
}

}
// ==== end of SeriesAnalyzer.java ====
