/*
 * Turns per-row input lists and per-time configuration lookups into evenly stepped value series,
 * then resamples them and packs them into labelled maps. loadSettings reads an offset and several
 * value vectors from AppConfig.deviceList and then calls buildGrids, which fixes the time range,
 * the point count and two time axes; run(scale) relies on all of these. run allocates per-point
 * arrays and calls calculate, where computeBaseCurve fills the points before startTime and
 * computeSeries continues from the same shared index using SectionSolver and OilPvtCalculator.
 * Stages report failure through the shared errorMessage field, which each later stage checks
 * before going on.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

public class SeriesCalculator {
  /**
   * A non-null, non-empty value marks a failed stage; run and calculate check it after each step,
   * and run supplies a fallback text when an exception leaves it empty.
   */
  public String errorMessage = null;
  /**
   * Reset at the start of run and set once any point's SeriesUtil.ratio falls below 0 or above
   * 0.5.
   */
  public boolean clipped = false;
  /**
   * Set by run; when positive, computeBaseCurve derives the leading value from it instead of
   * reading firstValues.
   */
  double scale = AppConfig.noValue;
  /**
   * Refreshed from deviceList at each run; when true the extra* arrays and the three series
   * vectors are filled as well.
   */
  public boolean extended = true;
  public double startTime = 0.0D;
  public double endTime = 0.0D;
  /**
   * Takes endTime while it is still 0; buildGrids later recomputes it from the converted end time.
   */
  public double lastTime = this.endTime;
  public double step = 1.0D;
  public String mode = strings[11];
  /**
   * Added to the deviceList end time in buildGrids, so loadSettings must set it before building
   * the grids.
   */
  double offset = 0.0D;
  /**
   * Input vectors hold one Double per row; computeSeries reads them by row and reuses the last row
   * of firstValues once rows run out.
   */
  Vector firstValues = null;
  Vector secondValues = null;
  Vector thirdValues = null;
  Vector optionalValues = null;
  Vector fourthValues = null;
  /**
   * Per-step extended outputs that calculate stores back into the deviceList series tables.
   */
  Vector firstSeries = null;
  Vector secondSeries = null;
  Vector thirdSeries = null;
  private SectionSolver stateA;
  private OilPvtCalculator stateB;
  public Vector events;
  /**
   * Next array slot to write; computeSeries continues from where computeBaseCurve stopped, so both
   * write one run of points without gaps.
   */
  int index = 0;
  public double[] timePoints = null;
  public double[] valuesA = null;
  double[] valuesB = null;
  public double[] valuesC = null;
  double[] valuesD = null;
  private String[] namesA = null;
  private String[] namesB = null;
  public double[] outA = null;
  public double[] outB = null;
  private double[] accumA = null;
  private double[] accumB = null;
  private double[] accumC = null;
  double[] extraA = null;
  double[] extraB = null;
  public double[] extraC = null;
  public double[] grid = null;
  public double[] gridA = null;
  public double[] gridB = null;
  public double[] gridC = null;
  public double[] gridD = null;
  public double[] extraGridA = null;
  public double[] extraGridB = null;
  public double[] extraGridC = null;
  public Color[] colorsA = null;
  public Color[] colorsB = null;
  public Color[] colorsC = null;
  public Color[] colorsD = null;
  /**
   * Sizes the per-point arrays in run, so it must come from buildGrids before run is called.
   */
  int pointCount = SoundSpeedTable.maxSamples;
  int gridCount = SoundSpeedTable.maxSamples;
  public Hashtable resultMap;
  public Hashtable auxMap;
  private static final String[] strings;

  // Decodes the obfuscated string table.
  static {
    // Each entry is cut from a data block: the first chunk has a fixed length, and every later
    // chunk's length is the character that follows the previous chunk.
    String[] decoded = new String[33];
    int count = 0;
    String data = "";
    int length = data.length();
    int chunk = 5;
    int key = 69;
    boolean lastBlock = false;
    int pos = -1;
    while (length > 0) {
      pos++;
      decoded[count++] = decode(data.substring(pos, pos + chunk), key);
      pos += chunk;
      if (pos < length) {
        chunk = data.charAt(pos);
      } else if (!lastBlock) {
        lastBlock = true;
        data = "";
        length = data.length();
        chunk = 19;
        key = 8;
        pos = -1;
      } else {
        break;
      }
    }
    strings = decoded;
  }

  /**
   * Each character is XORed with key XOR a mask picked by its position modulo 7, so the masks
   * repeat every seven characters. The result is interned, so equal entries share one instance.
   * Needs a non-empty part, since the do-while touches chars[0] before it checks the length.
   */
  private static String decode(String part, int key) {
    char[] chars = part.toCharArray();
    int position = 0;
    do {
      int mask;
      switch (position % 7) {
        case 0:
          mask = 125;
          break;
        case 1:
          mask = 51;
          break;
        case 2:
          mask = 87;
          break;
        case 3:
          mask = 13;
          break;
        case 4:
          mask = 40;
          break;
        case 5:
          mask = 101;
          break;
        default:
          mask = 121;
          break;
      }
      chars[position] = (char) (chars[position] ^ (key ^ mask));
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }
  
  /**
   * Any exception from init is swallowed, so construction never fails.
   */
  public SeriesCalculator() {
    try {
      init();
    } catch (Exception e) {}
  }
  
  private void init() {}
  
  public void loadSettings()
  {
    this.offset = SettingsUtil.getDouble(AppConfig.deviceList.properties, strings[29], Double.valueOf(0.0D));
    this.firstValues = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.entries, strings[14], (String)null));
    SettingsUtil[] flags = AppConfig.getResolvers();
    this.secondValues = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.entries, strings[2], (String)null));
    this.optionalValues = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.entries, strings[1], (String)null));
    this.thirdValues = AppConfig.deviceList.parseValues(SettingsUtil.getString(AppConfig.deviceList.entries, strings[22], (String)null));
    // fourthValues is parsed from the first element found, but it is dropped again whenever the
    // resolver array is non-null.
    Vector found = AppConfig.deviceList.findValues(strings[7]);
    if (found != null)
    {
      String source = (String)found.firstElement();
      this.fourthValues = AppConfig.deviceList.parseValues(source);
      if (flags != null) {
        this.fourthValues = null;
      }
    }
    else
    {
      this.fourthValues = null;
    }
    // Runs last because it reads the offset set above.
    buildGrids();
  }
  
  private void buildGrids()
  {
    this.timePoints = null;
    this.grid = null;
    this.startTime = AppConfig.deviceList.startTime();
    this.endTime = (AppConfig.deviceList.endTime() + this.offset);
    this.step = AppConfig.deviceList.step;
    AppConfig.getResolvers();
    this.mode = AppConfig.deviceList.mode;
    this.startTime = AppConfig.deviceList.snap(this.startTime);
    this.endTime = AppConfig.deviceList.snap(this.endTime);
    // The point count includes both ends of the range: if indexOf returns 10 for the snapped end
    // time, there are 11 points.
    this.pointCount = (AppConfig.deviceList.indexOf(this.endTime, 0.0D) + 1);
    this.timePoints = new double[this.pointCount];
    this.timePoints[0] = 0.0D;
    for (int i = 1; i < this.pointCount; i++) {
      // Each point is the previous one plus step, rounded to the configured precision so that
      // repeated addition does not drift; with step 0.5 this gives 0, 0.5, 1.0 and so on, always
      // starting at 0 rather than startTime.
      this.timePoints[i] = MathUtil.round(this.timePoints[(i - 1)] + this.step, AppConfig.deviceList.precision);
    }
    // The grid axis runs to the converted end time, rounded to a multiple of step; for example,
    // lastTime 10 with step 0.5 gives gridCount 21.
    this.lastTime = AppConfig.deviceList.timeScale.convert(this.endTime);
    this.lastTime = MathUtil.roundTo(this.lastTime, AppConfig.deviceList.step, false);
    this.gridCount = ((int)(this.lastTime / this.step) + 1);
    this.grid = new double[this.gridCount];
    this.grid[0] = this.timePoints[0];
    for (int i = 1; i < this.gridCount; i++) {
      this.grid[i] = MathUtil.round(this.grid[(i - 1)] + this.step, AppConfig.deviceList.precision);
    }
  }
  
  public void run(double scale)
  {
    this.scale = scale;
    this.errorMessage = null;
    this.clipped = false;
    this.extended = AppConfig.deviceList.isExtended();
    // Arrays are created fresh on each run, so values from an earlier run never mix into this one.
    this.valuesA = new double[this.pointCount];
    this.valuesB = new double[this.pointCount];
    this.valuesC = new double[this.pointCount];
    this.valuesD = new double[this.pointCount];
    this.namesA = new String[this.pointCount]; this.namesB = new String[this.pointCount];
    this.colorsA = new Color[this.pointCount]; this.colorsB = new Color[this.pointCount];
    this.outA = new double[this.pointCount]; this.outB = new double[this.pointCount];
    this.accumA = new double[this.pointCount]; this.accumB = new double[this.pointCount];
    this.accumC = new double[this.pointCount];
    if (this.extended) {
      this.extraA = new double[this.pointCount]; this.extraB = new double[this.pointCount];
      this.extraC = new double[this.pointCount];
    }
    try {
      calculate();
      // calculate swallows its own exceptions, so failure shows up only through errorMessage;
      // throwing here skips resampling and map building.
      if ((this.errorMessage != null) && (!this.errorMessage.equals(""))) {
        throw new Exception(strings[27]);
      }
      // Each per-point array is resampled onto grid at the deviceList step before the maps are
      // built from the results.
      this.gridA = AppConfig.deviceList.timeScale.resample(this.grid, this.valuesA, AppConfig.deviceList.step);
      this.gridB = AppConfig.deviceList.timeScale.resample(this.grid, this.valuesB, AppConfig.deviceList.step);
      this.gridC = AppConfig.deviceList.timeScale.resample(this.grid, this.valuesC, AppConfig.deviceList.step);
      this.gridD = AppConfig.deviceList.timeScale.resample(this.grid, this.valuesD, AppConfig.deviceList.step);
      if (this.extended) {
        this.extraGridA = AppConfig.deviceList.timeScale.resample(this.grid, this.extraA, AppConfig.deviceList.step);
        this.extraGridB = AppConfig.deviceList.timeScale.resample(this.grid, this.extraB, AppConfig.deviceList.step);
        this.extraGridC = AppConfig.deviceList.timeScale.resample(this.grid, this.extraC, AppConfig.deviceList.step);
      }
      buildResultMaps();
    }
    catch (Exception e) {
      // A specific message from an earlier stage is kept; only a missing or empty one is replaced
      // by the generic text.
      if ((this.errorMessage == null) || (this.errorMessage.equals(""))) {
        this.errorMessage = strings[8];
      }
    }
  }
  
  public void calculate() {
    // The base curve always starts writing at slot 0.
    this.index = 0;
    try {
      computeBaseCurve();
      // If the base curve failed, the series step is skipped.
      if ((this.errorMessage != null) && (!this.errorMessage.equals(""))) {
        throw new Exception(strings[23]);
      }
      computeSeries();
      if (this.extended) {
        // Each non-null extended series is stored in the deviceList table looked up by the
        // matching setting name. Any exception here, such as a missing table, ends calculate
        // silently with the arrays only partly filled.
        Hashtable table = AppConfig.deviceList.getSeries(SettingsUtil.getString(AppConfig.deviceList.entries, strings[14], (String)null));
        if (this.firstSeries != null) table.put(strings[31], this.firstSeries);
        table = AppConfig.deviceList.getSeries(SettingsUtil.getString(AppConfig.deviceList.entries, strings[2], (String)null));
        if (this.secondSeries != null) table.put(strings[21], this.secondSeries);
        table = AppConfig.deviceList.getSeries(SettingsUtil.getString(AppConfig.deviceList.entries, strings[1], (String)null));
        if (this.thirdSeries != null) table.put(strings[21], this.thirdSeries);
        updateStored();
      }
    } catch (Exception e) {
      return;
    }
  }
  
  /**
   * Fills the points from time 0 up to, but not including, startTime with constant values; for
   * example, startTime 3 and step 1 write slots 0 to 2 and leave index at 3. A missing or empty
   * input vector sets errorMessage instead of throwing.
   */
  private void computeBaseCurve() {
    AppConfig.getResolvers();
    try
    {
      double first = ((Double)this.firstValues.firstElement()).doubleValue();
      if (this.scale > 0.0D) {
        double baseTime = this.startTime;
        if (AppConfig.deviceList.usesTimeScale()) baseTime = AppConfig.deviceList.timeScale.convert(this.startTime);
        // With a positive scale the leading value is 2 * baseTime / scale; for example, baseTime
        // 100 and scale 50 give 4.
        first = 2.0D * baseTime / this.scale;
        if (this.mode.equals("")) first = MathUtil.convert(first);
      }
      double second = ((Double)this.secondValues.firstElement()).doubleValue();
      double optional = AppConfig.noValue;
      double time = 0.0D;
      this.index = 0;
      while (time < this.startTime) {
        if (this.optionalValues != null)
        {
          optional = AppConfig.listener.correlation.interpolate(first, strings[6], strings[30], 0.0D);
          // A non-positive interpolation falls back to half the leading value, so 4 gives 2.
          // Without optionalValues the value stays AppConfig.noValue.
          if (optional <= 0.0D) optional = 0.5D * first;
        }
        this.valuesA[this.index] = first;
        this.valuesC[this.index] = optional;
        this.valuesB[this.index] = second;
        
        if (this.extended) {
          this.extraA[this.index] = this.valuesA[this.index];
          this.extraC[this.index] = this.valuesC[this.index];
          this.extraB[this.index] = this.valuesB[this.index];
          double ratio = SeriesUtil.ratio(this.extraA[this.index], this.extraC[this.index]);
          if ((ratio < 0.0D) || (ratio > 0.5D)) this.clipped = true;
        }
        this.namesA[this.index] = strings[3];
        this.namesB[this.index] = strings[3];
        this.valuesD[this.index] = 0.0D;
        if (this.optionalValues != null) {
          double ratio = SeriesUtil.ratio(this.valuesA[this.index], this.valuesC[this.index]);
          if ((ratio < 0.0D) || (ratio > 0.5D)) this.clipped = true;
        }
        time = MathUtil.round(time + this.step, AppConfig.deviceList.precision);
        this.index += 1;
      }
    } catch (Exception e) {
      this.errorMessage = strings[32];
    }
  }
  
  /**
   * Walks time from startTime in step increments and fills one slot per step, picking up at the
   * index left by computeBaseCurve. Solver results are carried from step to step, so a step that
   * skips the solver reuses the last computed outputs.
   */
  private void computeSeries() {
    this.stateA = null;
    SettingsUtil[] flags = AppConfig.getResolvers();
    this.stateA = new SectionSolver();
    this.stateB = null;
    this.stateB = new OilPvtCalculator();
    
    // Collects the times at which the solver reported that it iterated.
    this.events = new Vector();
    
    double fraction = AppConfig.noValue;
    double stageRatio = AppConfig.noValue;
    double secondTerm = AppConfig.noValue;
    double meanValue = AppConfig.noValue;
    double intermediate = AppConfig.noValue;
    double gasLimit = AppConfig.noValue;
    // Keeps the last horizontal scale seen; steps without a cell format reuse it.
    double primaryValue = 1.0D;
    if (this.extended) {
      this.firstSeries = new Vector();
      this.secondSeries = new Vector();
      this.thirdSeries = new Vector();
    }
    double time = this.startTime;
    int row = 0;
    // The step/10 margin absorbs rounding, so the end time itself is excluded: startTime 0,
    // endTime 2 and step 1 process times 0 and 1.
    while (time < this.endTime - this.step / 10.0D)
    {
      if (row >= this.firstValues.size())
        row = this.firstValues.size() - 1;
      double first = ((Double)this.firstValues.get(row)).doubleValue();
      double second = ((Double)this.secondValues.get(row)).doubleValue();
      double optional;
      try {
        // A missing optional list or row yields AppConfig.noValue, which is filled in later from
        // the correlation.
        optional = ((Double)this.optionalValues.get(row)).doubleValue();
      } catch (Exception e) {
        optional = AppConfig.noValue;
      }
      try {
        // The third value is clamped to [0, 1] before fraction = 1 - third, so 1.3 gives fraction
        // 0.
        double third = ((Double)this.thirdValues.get(row)).doubleValue();
        if (third < 0.0D) {
          third = 0.0D;
        } else if (third > 1.0D) {
          third = 1.0D;
        }
        fraction = 1.0D - third;
      } catch (Exception e) {
        // the previous fraction is kept
      }
      // When no store is found for this time, the listener default is used and the time is printed
      // to two decimals.
      ConfigStore upper = AppConfig.deviceList.findStore(time, true, true);
      if (upper == null) {
        upper = AppConfig.listener.defaultUpper;
        System.out.println(strings[25] + SettingsUtil.format(time, 2));
      }
      ConfigStore lower = AppConfig.deviceList.findStore(time, false, true);
      if (lower == null) {
        lower = AppConfig.listener.defaultLower;
        System.out.println(strings[20] + SettingsUtil.format(time, 2));
      }
      double lowerFactor = lower.density;
      CellFormat format = AppConfig.deviceList.findCell(time, true);
      boolean fixed = false;
      // A cell format supplies the horizontal scale, and its default label marks the step as
      // fixed, which skips the full solve below.
      if (format != null) {
        primaryValue = format.horizontalScale;
        fixed = format.hasDefaultLabel();
      }
      if ((this.extended) && (format != null) && (!fixed)) {
        double scaledTime = AppConfig.deviceList.timeScale.convert(time);
        if (this.mode.equals("")) scaledTime = MathUtil.convert(scaledTime);
        this.stateB.loadFromTable(scaledTime, format.toHashtable(), upper, second, fraction, lowerFactor, false);
        
        // Blends the upper limit with the bubble point factor by the mix ratio: upperLimit 1.2,
        // bubble 1.5 and mix 0.25 give 0.9 + 0.375 = 1.275.
        double blended = this.stateB.upperLimit * (1.0D - this.stateB.mixRatio) + this.stateB.mixRatio * this.stateB.bubblePointVolumeFactor;
        
        this.stateA.configure(upper, lower, fraction, second, first, this.stateB.mixedVolume, this.stateB.upperLimit, blended, 
          this.stateB.bubblePointVolumeFactor, this.stateB.saturatedVolumeFactor, primaryValue, this.stateB.lowerVolumeFactor, 
          this.stateB.lowerRatio);
        
        this.stateA.solve();
        stageRatio = this.stateA.stageRatio;
        secondTerm = this.stateA.secondTerm;
        meanValue = this.stateA.meanValue;
        intermediate = this.stateA.intermediate;
        gasLimit = this.stateB.gasLimit;
        
        if (this.stateA.iterated) this.events.add(Double.valueOf(time));
      }
      // A missing optional value is interpolated with 1 - fraction, which is the clamped third
      // value, but only once a fraction is known.
      if ((optional == AppConfig.noValue) && (fraction != AppConfig.noValue)) {
        optional = AppConfig.listener.correlation.interpolate(first, upper.name, lower.name, 1.0D - fraction);
      }
      // The extended values start as copies of the plain ones and are replaced only when a format
      // is present and not both of its defaults are set.
      if (this.extended)
      {
        double extraFirst = first;
        double extraSecond = second;
        double extraOptional = optional;
        if (format != null)
        {
          boolean secondaryFixed = format.hasDefaultPrefix();
          if (!(secondaryFixed && fixed)) {
            double secondaryValue = format.verticalScale;
            double scaledTime = AppConfig.deviceList.timeScale.convert(time);
            if (this.mode.equals("")) scaledTime = MathUtil.convert(scaledTime);
            // This second load passes true and configures the solver with second in place of the
            // blend and with the vertical scale.
            this.stateB.loadFromTable(scaledTime, format.toHashtable(), upper, second, fraction, lowerFactor, true);
            
            this.stateA.configure(upper, lower, fraction, second, first, this.stateB.mixedVolume, this.stateB.upperLimit, second, 
              this.stateB.bubblePointVolumeFactor, this.stateB.saturatedVolumeFactor, secondaryValue, this.stateB.lowerVolumeFactor, 
              this.stateB.lowerRatio);
            
            // For a fixed step the solver is seeded with the plain first and optional values and
            // refined before its outputs are computed.
            if (fixed)
            {
              this.stateA.adjustedValue = first;
              this.stateA.interpolatedValue = optional;
              this.stateA.refine();
              this.stateA.computeOutputs();
              extraFirst = this.stateA.lengthValue;
              extraSecond = this.stateA.combined;
              // Scales optional by sqrt(second / combined); for example, second 4 and combined 1
              // double it.
              extraOptional = Math.sqrt(second / extraSecond) * optional;
              stageRatio = this.stateA.stageRatio;
              secondTerm = this.stateA.secondTerm;
              meanValue = this.stateA.meanValue;
              intermediate = this.stateA.intermediate;
              gasLimit = this.stateB.gasLimit;
            }
            if ((!fixed) || (flags != null)) {
              this.stateA.computeOutputs();
              
              extraFirst = this.stateA.lengthValue;
              extraSecond = this.stateA.combined;
              extraOptional = Math.sqrt(second / extraSecond) * optional;
              
              stageRatio = this.stateA.stageRatio;
              secondTerm = this.stateA.secondTerm;
              meanValue = this.stateA.meanValue;
              intermediate = this.stateA.intermediate;
              gasLimit = this.stateB.gasLimit;
            }
            
            if (this.stateA.iterated) this.events.add(Double.valueOf(time));
          }
        }
        // Guards the extra arrays, which hold only pointCount slots.
        if (this.index < this.extraA.length) {
          this.extraA[this.index] = extraFirst;
          this.extraB[this.index] = extraSecond;
          this.extraC[this.index] = extraOptional;
        }
      }
      // Stops once every slot is filled, unless the resolver array is non-null.
      if ((this.index >= this.valuesA.length) && (flags == null)) {
        break;
      }
      this.valuesA[this.index] = first;
      this.valuesB[this.index] = second;
      this.valuesC[this.index] = optional;
      this.valuesD[this.index] = fraction;
      this.namesA[this.index] = upper.name;
      this.namesB[this.index] = lower.name;
      // At or above the threshold the upper store's color is used (or the lower one when resolvers
      // exist); below it the lower color is used. A cell format then overrides the color through
      // pickColor.
      if (fraction >= AppConfig.threshold) {
        this.colorsA[this.index] = upper.getColor();
        if (flags != null) this.colorsA[this.index] = lower.getColor();
      } else {
        this.colorsA[this.index] = lower.getColor();
      }
      if (this.extended) this.colorsB[this.index] = this.colorsA[this.index];
      if (format != null) this.colorsA[this.index] = CellFormat.pickColor(format.label, format.horizontalScale);
      if ((this.extended) && (format != null)) {
        this.colorsB[this.index] = CellFormat.pickColor(format.prefix, format.verticalScale);
      }
      // These outputs are written on every step, even when the solver did not run on this step.
      this.outA[this.index] = stageRatio;
      this.outB[this.index] = secondTerm;
      this.accumA[this.index] = meanValue;
      this.accumB[this.index] = intermediate;
      this.accumC[this.index] = gasLimit;
      
      double ratio = SeriesUtil.ratio(first, optional);
      if ((ratio < 0.0D) || (ratio > 0.5D)) this.clipped = true;
      if (this.extended) {
        this.firstSeries.add(Double.valueOf(this.extraA[this.index]));
        this.secondSeries.add(Double.valueOf(this.extraB[this.index]));
        this.thirdSeries.add(Double.valueOf(this.extraC[this.index]));
      }
      time = MathUtil.round(time + this.step, AppConfig.deviceList.precision);
      row++;
      this.index += 1;
    }
    // A last slot still at zero takes the previous slot's value, so a loop that stops one step
    // short leaves no gap; this needs at least two points.
    if (this.valuesA[(this.valuesA.length - 1)] == 0.0D)
      this.valuesA[(this.valuesA.length - 1)] = this.valuesA[(this.valuesA.length - 2)];
    if (this.extraA[(this.extraA.length - 1)] == 0.0D)
      this.extraA[(this.extraA.length - 1)] = this.extraA[(this.extraA.length - 2)];
    if (this.valuesB[(this.valuesB.length - 1)] == 0.0D)
      this.valuesB[(this.valuesB.length - 1)] = this.valuesB[(this.valuesB.length - 2)];
    if (this.extraB[(this.extraB.length - 1)] == 0.0D)
      this.extraB[(this.extraB.length - 1)] = this.extraB[(this.extraB.length - 2)];
    if (this.valuesC[(this.valuesC.length - 1)] == 0.0D)
      this.valuesC[(this.valuesC.length - 1)] = this.valuesC[(this.valuesC.length - 2)];
    if (this.extraC[(this.extraC.length - 1)] == 0.0D)
      this.extraC[(this.extraC.length - 1)] = this.extraC[(this.extraC.length - 2)];
  }
  
  /**
   * For each saved name that contains the marker string, strips the other marker, and for entries
   * whose key is not already stored, reloads the series over the full deviceList time range. The
   * old series is removed first, so a failed load leaves none behind.
   */
  private void updateStored() {
    AppConfig.getResolvers();
    if (AppConfig.listener.savedNames == null) return;
    Vector storedKeys = SettingsUtil.keys(AppConfig.deviceList.entries);
    if (storedKeys == null) return;
    for (int i = 0; i < AppConfig.listener.savedNames.size(); i++) {
      String savedName = (String)AppConfig.listener.savedNames.get(i);
      if (!savedName.contains(strings[0])) continue;
      String entryName = savedName.replace(strings[24], "");
      if (!storedKeys.contains(AppConfig.deviceList.entryKey(entryName)))
      {
        Hashtable entry = AppConfig.deviceList.getSeries(entryName);
        entry.remove(strings[21]);
        String source = SettingsUtil.getString(entry, strings[17], SettingsUtil.getString(entry, strings[26], (String)null));
        Hashtable options = SettingsUtil.getTable(entry, strings[12], (Hashtable)null);
        Vector loaded = AppConfig.deviceList.loadSeries(entryName, source, options, 
          AppConfig.deviceList.startTime(), AppConfig.deviceList.endTime(), true, false);
        if (loaded != null) {
          entry.put(strings[21], loaded);
        }
      }
    }
  }
  
  public void buildResultMaps() {
    // Both maps are cleared first, so they stay null if building fails.
    this.resultMap = null; this.auxMap = null;
    SettingsUtil[] flags = AppConfig.getResolvers();
    String firstLabel = SettingsUtil.getString(AppConfig.listener.labels, strings[16], AppConfig.recorder.getLabel(strings[14]));
    String secondLabel = SettingsUtil.getString(AppConfig.listener.labels, strings[5], AppConfig.recorder.getLabel(strings[1]));
    String thirdLabel = SettingsUtil.getString(AppConfig.listener.labels, strings[19], AppConfig.recorder.getLabel(strings[2]));
    
    double unitFactor = AppConfig.deviceList.seriesUnits.factor(AppConfig.deviceList.seriesUnits.baseUnit);
    // The main map is built from the three resampled grids with shared units, factor and labels;
    // labels fall back to the recorder's defaults.
    this.resultMap = SeriesUtil.buildMap(this.gridA, this.gridB, this.gridC, AppConfig.deviceList.seriesUnits.firstUnit, AppConfig.deviceList.seriesUnits.secondUnit, 
      AppConfig.deviceList.seriesUnits.thirdUnit, unitFactor, firstLabel, secondLabel, thirdLabel);
    
    Vector groupKeys = SettingsUtil.keys(AppConfig.deviceList.groups);
    if (groupKeys != null) {
      for (int i = 0; i < groupKeys.size(); i++) {
        String groupKey = (String)groupKeys.get(i);
        try {
          // Only the first part of each group key is used as the map key, and groups already in
          // the map are skipped.
          String[] parts = groupKey.split("");
          if (this.resultMap.containsKey(parts[0])) continue;
          Hashtable group = SettingsUtil.getTable(AppConfig.deviceList.groups, groupKey, (Hashtable)null);
          // Values come from one key, then a second key, then the key vector itself; a list that
          // contains noValue is skipped.
          Vector fallback = SettingsUtil.getVector(group, strings[15], groupKeys);
          Vector values = SettingsUtil.getVector(group, strings[10], fallback);
          if ((values == null) || (values.contains(AppConfig.noValue))) continue;
          double[] series = new double[this.gridA.length];
          int valueIndex = -99;
          for (int k = 0; k < this.gridA.length; k++) {
            // Grid slots outside the time range get noValue, and in-range slots take consecutive
            // values starting at the first slot at or after startTime: with step 1 and startTime
            // 2, slots 0 and 1 are noValue and slot 2 takes values[0].
            if ((k * this.step < this.startTime) || (k * this.step > this.endTime)) {
              series[k] = AppConfig.noValue;
              if (flags == null) continue;
            }
            if ((k * this.step >= this.startTime) && (valueIndex == -99)) valueIndex = 0;
            series[k] = ((Double)values.get(valueIndex)).doubleValue();
            valueIndex++;
          }
          this.resultMap.put(parts[0], series);
        } catch (Exception e) {
          // groups that cannot be resolved are skipped
        }
      }
    }
    // Section items are handled like groups, but there is no try here, so an exception ends run
    // with the fallback error message.
    for (int i = 0; i < AppConfig.deviceList.sections.size(); i++)
    {
      Hashtable section = SettingsUtil.getTable((Hashtable)AppConfig.deviceList.sections.get(i), strings[13], (Hashtable)null);
      Vector itemKeys = SettingsUtil.keys(section);
      for (int j = 0; j < itemKeys.size(); j++) {
        Hashtable item = SettingsUtil.getTable(section, (String)itemKeys.get(j), (Hashtable)null);
        String name = SettingsUtil.getString(item, strings[9], (String)null);
        if ((name == null) || (this.resultMap.containsKey(name)) || (name.equalsIgnoreCase(strings[4]))) continue;
        Vector fallback = SettingsUtil.getVector(item, strings[28], (Vector)null);
        Vector values = SettingsUtil.getVector(item, strings[18], fallback);
        if ((values == null) || (values.contains(AppConfig.noValue))) continue;
        double[] series = new double[this.gridA.length];
        int valueIndex = -99;
        double firstValue = ((Double)values.firstElement()).doubleValue();
        double lastValue = ((Double)values.lastElement()).doubleValue();
        // Out-of-range slots are padded with the first or last value rather than noValue: values
        // [5, 6, 7] with startTime 2, endTime 4 and step 1 give 5, 5, 5, 6, 7, 7.
        for (int k = 0; k < this.gridA.length; k++) {
          if (k * this.step < this.startTime) {
            series[k] = firstValue;
            if (flags == null) continue;
          }
          if (k * this.step > this.endTime) {
            series[k] = lastValue;
            if (flags == null) continue;
          }
          if (valueIndex == -99) valueIndex = 0;
          series[k] = ((Double)values.get(valueIndex)).doubleValue();
          valueIndex++;
        }
        this.resultMap.put(name, series);
      }
    }
    // The auxiliary map is built only for extended runs, from the three extra grids with the same
    // units and labels.
    if (this.extended) {
      this.auxMap = SeriesUtil.buildMap(this.extraGridA, this.extraGridB, this.extraGridC, AppConfig.deviceList.seriesUnits.firstUnit, AppConfig.deviceList.seriesUnits.secondUnit, 
        AppConfig.deviceList.seriesUnits.thirdUnit, unitFactor, firstLabel, secondLabel, thirdLabel);
    }
  }
}
