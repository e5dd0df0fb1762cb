import java.util.Date;
import java.util.Hashtable;

/**
 * Holds the filter and the curve data of one or two signal channels
 * and builds a title describing them.
 */
public class SignalView {
  /** Indicates whether a secondary (dual-channel) view is active. */
  boolean dualChannel = false;
  /** The underlying signal properties used to configure this view. */
  SignalSettings source;
  /** Analysis settings of the source, holding its grids and result maps. */
  public SeriesCalculator settings;
  /** Curve of the primary channel. */
  public LookupCurve primaryView;
  /** Curve of the secondary channel. */
  public LookupCurve secondaryView;
  HilbertFilter filter;
  /** Length of the longest interpolated series times the sample period. */
  public double duration = AppConfig.noValue;
  
  // Interpolated data points for the primary channel at various grids.
  double[] primaryData;
  double[] primaryAlt;
  double[] primaryPeaks;
  double[] primaryRange;
  // Interpolated data points for the secondary channel.
  double[] secondaryData;
  double[] secondaryAlt;
  double[] secondaryPeaks;
  
  /** Processor for the primary signal channel. */
  public FilterProcessor primaryRenderer;
  /** Processor for the secondary signal channel. */
  public FilterProcessor secondaryRenderer;

  /** Encoded string pool used when building the title. */
  private static final String[] labels;
  
  static {
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    int partLength = 4;
    int pos = -1;
    int key = 102;
    boolean lastPart = false;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + partLength).toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
          case 0: mask = 5; break;
          case 1: mask = 27; break;
          case 2: mask = 33; break;
          case 3: mask = 119; break;
          case 4: mask = 54; break;
          case 5: mask = 51; break;
          default: mask = 43; break;
        }
        chars[k] = (char) (chars[k] ^ (key ^ mask));
        k++;
      } while (k < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += partLength;
      if (pos < packedLength) {
        partLength = packed.charAt(pos);
        continue;
      }
      if (lastPart) break;
      // the second packed string uses another key
      packed = "";
      packedLength = "".length();
      partLength = 4;
      pos = -1;
      key = 56;
      lastPart = true;
    }
    labels = decoded;
  }
  
  /**
   * Constructs a new SignalView.
   * Automatically initializes a HilbertFilter with default settings.
   */
  public SignalView() {
    try {
      createFilter();
    } catch (Exception e) {
      // ignored
    }
  }

  /** Initializes the Hilbert filter implementation. */
  private void createFilter() {
    this.filter = new HilbertFilter();
  }
  
  /**
   * Configures the view for single or dual-channel operation.
   * If dual-channel is enabled, initializes the secondary renderer.
   * Filtering is switched off when a cutoff has no value.
   * 
   * @param c Whether to activate dual-channel processing.
   */
  public void setDualChannel(boolean c) {
    dualChannel = c;
    primaryRenderer = new FilterProcessor(filter);
    if (dualChannel) {
      secondaryRenderer = new FilterProcessor(filter);
    }

    double rangeStart = AppConfig.deviceList.filterOptions.lowCutoff;
    double rangeEnd = AppConfig.deviceList.filterOptions.highCutoff;

    if (rangeStart == AppConfig.noValue || rangeEnd == AppConfig.noValue) {
      AppConfig.deviceList.filterOptions.filterEnabled = false;
    }
  }

  /**
   * Sets the source signal properties and builds the channel curves.
   * 
   * @param source The signal properties containing raw and analyzed data.
   */
  public void setSource(SignalSettings source) {
    this.source = source;
    this.settings = source.analysis;
    this.primaryView = new LookupCurve(source.analysis);
    this.primaryView.origin = source.deviation;
    primaryView.fit(source.measuredCurve, AppConfig.deviceList.filterOptions.getSamplePeriod());
    if (dualChannel) {
      if (this.secondaryView == null) {
        this.secondaryView = new LookupCurve(source.analysis);
        this.secondaryView.origin = source.deviation;
      }
      secondaryView.fit(source.errorCurve, AppConfig.deviceList.filterOptions.getSamplePeriod());
    }
  }
  
  /**
   * Updates the primary and secondary views with current raw data.
   * Applies interpolation based on the selected grids and performs 
   * any requested signal filtering.
   */
  public void refresh() {
    duration = AppConfig.noValue;
    double samplePeriod = AppConfig.deviceList.filterOptions.getSamplePeriod();
    primaryData = primaryView.interpolateAll(this.settings.gridA, true);
    primaryAlt = primaryView.interpolateAll(this.settings.gridB, false);
    primaryPeaks = primaryView.interpolateAll(this.settings.gridC, true);
    primaryRange = primaryView.interpolateAll(this.settings.gridD, false);
    duration = primaryData.length * samplePeriod;
    if (dualChannel) {
      secondaryData = secondaryView.interpolateAll(this.settings.gridA, true);
      secondaryAlt = secondaryView.interpolateAll(this.settings.gridB, false);
      secondaryPeaks = secondaryView.interpolateAll(this.settings.gridC, true);
      duration = Math.max(duration, secondaryData.length * samplePeriod);
    }

    // Apply filter design if requested
    if (AppConfig.deviceList.filterOptions.filterEnabled) {
      filter.design(samplePeriod,
         AppConfig.deviceList.filterOptions.phaseAngle,
         AppConfig.deviceList.filterOptions.lowCutoff,
         AppConfig.deviceList.filterOptions.highCutoff);
    }
    primaryRenderer.process(this.settings.resultMap, primaryView, AppConfig.deviceList.filterOptions.filterEnabled);
    if (dualChannel) {
      secondaryRenderer.process(this.settings.auxMap,secondaryView,AppConfig.deviceList.filterOptions.filterEnabled);
    }
  }
  
  /**
   * Generates a descriptive title for the view based on test settings.
   * Incorporates a timestamp, the source name, file info and curve details.
   * 
   * @param  fileName Source filename or identifier.
   * @param  withPrefix Whether to put a prefix before the source name.
   * @param  detailed Passed on when formatting the curve info.
   * @return A formatted string containing test metadata.
   */
  public String buildTitle(String fileName, boolean withPrefix, boolean detailed) {

    StringBuilder builder = new StringBuilder("");
    String title = builder.append(labels[7]).
        append(AppConfig.title).
        append(labels[0]).
        append(AppConfig.dateFormat.format(new Date())).toString();
    String S = FileUtils.getBaseName(fileName);
    String suffix = FileUtils.getExtension(fileName);
    if (!suffix.equals("")) {
      S = new StringBuilder(String.valueOf(S)).append("").
          append(suffix).append("").toString();
    }
    if (withPrefix) S = new StringBuilder(labels[2]).append(S).toString();
    builder = new StringBuilder(title);
    builder = builder.append(labels[9]).append(S);
    title = builder.toString();
    Hashtable h = (Hashtable) AppConfig.deviceList.files.firstElement();
    S = SettingsUtil.getString(h, labels[8], "");
    builder = new StringBuilder(title);
    builder = builder.append(labels[6]).append(AppConfig.deviceList.name).
        append(labels[10]).append(FileUtils.getFileName(S));
    title = builder.toString();

    // configuration
    builder = new StringBuilder(title).
        append(labels[6]).
        append(labels[4]).
        append(AppConfig.deviceList.filterOptions.getDescription());
    title = builder.toString();

    builder = new StringBuilder(title).
        append(labels[6]).
        append(labels[1]).
        append(source.toDetailedSummary());
    title = builder.toString();

    if (AppConfig.deviceList.includeCurveInfo()) {
      builder = new StringBuilder(title).
          append(labels[6]).
          append(labels[5]).
          append(AppConfig.deviceList.formatCurveInfo(this.primaryView, detailed));
      title = builder.toString();
    }
    if (AppConfig.deviceList.includeCurveDetails()) {
      builder = new StringBuilder(title).
          append(labels[6]).
          append(labels[3]).
          append(AppConfig.deviceList.formatCurveDetails(this.primaryView));
      title = builder.toString();
    }
    return title;
  }
}
