/*
 * Holds one open document's state in a single mutable object: static choice lists, many eagerly
 * created settings objects, and tables, vectors and scalars that other classes read and write
 * directly. Position helpers turn a value into a grid index through step and startValue, and look
 * up segments, cells and pairings whose half-open ranges hold a value. Builder methods make
 * SignalAnalyzer traces from settings entries over the shared CurveModel scale and fill
 * DeviceTrace objects from the loader. Writers put traces, values or a curve picture into files.
 * Many vectors and tables start null, so most readers test for null and answer null, false or
 * zero.
 */
import java.util.Hashtable;
import java.util.Vector;

/** Device and channel configuration: the open document's data, units and settings, and the choice lists offered for its settings. */
public class Config {

    public static int channelCount = 1;

    /**
     * These choice arrays are static, so every Config shares them; each starts as an array of null
     * entries, one long, or two for layerTypes.
     */
    public static String[] titles = new String[1];
    public static String[] styleNames = new String[1];
    public static String[] modes = new String[1];
    public static String[] unitChoices = new String[1];
    public static String[] unitDefaults = new String[1];
    public static String[] unitFallbacks = new String[1];
    public static String[] refreshOptions = new String[1];
    public static String[] standardOptions = new String[1];
    public static String[] defaultNames = new String[1];
    public static String[] layerTypes = new String[2];
    public static String[] fieldLabels = new String[1];
    public static String[] fieldNames = new String[1];
    public static String[] fieldKeys = new String[1];

    /**
     * Settings objects like these are created with each Config, so callers can read them without a
     * null check; channelInfo and the SignalSettings fields below start null.
     */
    public ChartSettings chartSettings = new ChartSettings();
    public ChartSettings2 chartSettings2 = new ChartSettings2();
    public ChartSettings3 chartSettings3 = new ChartSettings3();
    public PlotSettings channelSettings = new PlotSettings();
    public PlotOptions plotOptions = new PlotOptions();
    public DisplaySettings pageSettings = new DisplaySettings();
    public ConfigRecord channelInfo;

    /**
     * All start null; isPaired, hasRightSeries and hasSecondaryData test secondaryData, rebuild
     * tests source, and isActive and defaultPreamp test userName, so null means not loaded.
     */
    public SignalSettings primaryData;
    public SignalSettings secondaryData;
    public SignalSettings tertiaryData;
    public SignalSettings source;
    public SignalSettings loaded;
    public SignalSettings measurement;
    public SignalSettings context;
    public SignalSettings userName;

    /**
     * Only properties and presets start as empty tables; the others start null, and the methods
     * that read them either check for null first (entryKey, getSeriesNames) or pass them to
     * SettingsUtil.
     */
    public Hashtable properties = new Hashtable();
    public Hashtable entries;
    public Hashtable groups;
    public Hashtable table;
    public Hashtable cachedSettings;
    public Hashtable storedSettings;
    public Hashtable baseSettings;
    public Hashtable axisSettings;
    public Hashtable xAxisSettings;
    public Hashtable yAxisSettings;
    public Hashtable resources;
    public Hashtable selections;
    public Hashtable encoding;
    public Hashtable presets = new Hashtable();

    /**
     * files and names start empty, not null: isOpen and hasData depend on files, and getNames
     * starts from a copy of names.
     */
    public Vector files = new Vector();
    public Vector sections;
    public Vector seriesList;
    public Vector dataSeries;
    public Vector traces;
    public Vector cellFormats;
    public Vector regions;
    public Vector segments;
    public Vector markers;
    public Vector events;
    public Vector ranges;
    public Vector layers;
    public Vector curves;
    public Vector tickLabels;
    public Vector labels;
    public Vector values;
    public Vector names = new Vector();

    public String name = "";
    public String projectName = "";
    public String caption = "";
    public String rootKey = "";
    public String sourcePath = "";
    public String presetName;
    public String mode = "";
    public String viewMode = "";
    public String valueFormat = "";
    public String currency = "";
    public String sizeText = "";
    public String locationText = "";
    public String title = "";
    public String unit = "";
    public String baseUnit = "";
    public String unitMode = "";
    public String unitName = "";
    public String unitLabel = "";
    public String customUnit = "";
    public String timeUnit = "";
    public String referenceUnit = "";
    public String valueKey = "";
    public String labelKey = "";
    public String sourceName = "";
    public String statusText = "";
    public String decimalsHint = "";
    public String minimumAmounts = "";

    public double startValue;
    public double endPosition;
    public double endValue;
    /**
     * step is the grid spacing for indexOf, snap and loadSeries; its default 1.0 keeps their
     * division defined. With step 0 the quotient becomes infinite or NaN, and the rounding and int
     * cast then give an extreme int or 0 rather than an error.
     */
    public double step = 1.0;
    public double stepSize = 1.0;
    public double sampleInterval = 1.0;
    public double sampleStep = 1.0;
    public double sampleSize = 1.0;
    public double binSize = 1.0;
    public double binWidth = 1.0;
    public double roundStep = 1.0;
    public double unitsPerInch = 1.0;
    public double resolution;
    public double spacing;
    public double readTimeout;
    public double minLevel;
    public double maxValue;
    public double maxAmplitude;
    public double minimumSpan;
    public double defaultMin;
    public double defaultMax;
    public double referenceValue;
    public double startFreq;
    public double stopFreq;
    public double baseXValue;
    public double elementScale = 1.0;
    public double detailPrimaryValue;
    public double detailSecondaryValue;

    public int span;
    public int height;
    public int precision = 3;
    public int decimals = 3;
    public int numberFormat = 3;
    public int amountFormat = 3;
    public int baseValue;
    public int index;
    public double valueIndex;
    public int firstVisibleIndex;
    public int scrollOffset;
    public int windowState;
    public int firstColor;
    public int secondColor;
    public int thirdColor;

    public boolean overlayShown;
    public boolean altOverlayShown;
    public boolean detailVisible;
    public boolean sideBarVisible;
    public boolean presetModeSelected;
    public boolean secondModeSelected;
    public boolean firstShown = true;
    public boolean secondShown = true;
    public boolean thirdShown = true;
    public boolean primaryMode;
    public boolean secondaryMode;
    public boolean showTitle = true;
    public boolean useOffset;
    public boolean fillLeft;
    public boolean fillRight;
    public boolean fillPositive;
    public boolean fillNegative;
    public Boolean defaultFlag = Boolean.FALSE;
    public Boolean booleanDefault = Boolean.FALSE;

    /**
     * Measures from startValue, so index 0 is the first grid point of the open range.
     */
    public int indexOf(double position) {
        return indexOf(position, startValue);
    }

    /**
     * Rounds the distance from origin, counted in steps, to the nearest whole step: origin 10,
     * step 0.5 and position 11.3 give (11.3 − 10) / 0.5 = 2.6, rounded to 3. Math.round rounds
     * halves up, so 2.5 gives 3 and −2.5 gives −2.
     */
    public int indexOf(double position, double origin) {
        return (int) Math.round((position - origin) / step);
    }

    /**
     * Snaps to the nearest multiple of step counted from zero, not from startValue: with step
     * 0.25, position 1.1 gives index round(4.4) = 4 and returns 1.0.
     */
    public double snap(double position) {
        return indexOf(position, 0.0) * step;
    }

    public double startTime() {
        return startValue;
    }

    public double endTime() {
        return endValue;
    }

    /**
     * Reads the chart builder's secondaryFilters; a null array and an empty one both count as
     * none.
     */
    public boolean hasExtraFilters() {
        return chart.secondaryFilters != null && chart.secondaryFilters.length > 0;
    }

    /**
     * Returns a new vector: the fixed names in their own order, then the preset keys in
     * SettingsUtil.sort order, skipping any already present. For names [A, B] and presets holding
     * C and A the result is [A, B, C]; neither names nor presets is changed.
     */
    public Vector getNames() {
        Vector result = new Vector(names);
        Vector keys = SettingsUtil.sort(SettingsUtil.keys(presets));
        for (int i = 0; keys != null && i < keys.size(); i++) {
            if (!result.contains(keys.get(i))) result.add(keys.get(i));
        }
        return result;
    }

    /**
     * Removes only from presets, so a fixed name stays listed by getNames. The null check matters
     * because Hashtable.remove throws on a null key.
     */
    public void removeName(String name) {
        if (name != null) presets.remove(name);
    }

    /**
     * Converts from the document's baseUnit into the given unit; fromUnit below converts the other
     * way.
     */
    public double toUnit(double value, String unit) {
        return UnitConverter.convert(value, baseUnit, unit);
    }

    public double fromUnit(double value, String unit) {
        return UnitConverter.convert(value, unit, baseUnit);
    }

    public TimeScale timeScale = new TimeScale();
    public CurveLayout curveLayout = new CurveLayout();
    public SeriesHistory seriesHistory = new SeriesHistory();
    public SeriesUnits seriesUnits = new SeriesUnits();
    public FilterOptions filterOptions = new FilterOptions();
    public Vector cells;
    public double scaleValue;
    public boolean showCurveInfo = true;
    public boolean showCurveDetails = true;

    public boolean usesTimeScale() {
        return timeScale.isActive();
    }

    public boolean hasCellSeries() {
        return cells != null && cells.size() > 0;
    }

    /**
     * isExtended and hasAltSeries are the same test as hasCellSeries under other names, so all
     * three change together.
     */
    public boolean isExtended() {
        return hasCellSeries();
    }

    public boolean hasAltSeries() {
        return isExtended();
    }

    public boolean hasSegments() {
        return segments != null && segments.size() > 0;
    }

    public boolean hasDataSeries() {
        return dataSeries != null && dataSeries.size() > 0;
    }

    /**
     * Only tests that the history's values are not null; an empty history still counts.
     */
    public boolean hasHistory() {
        return seriesHistory.values != null;
    }

    public double defaultScale() {
        return scaleValue;
    }

    /**
     * Blank or null text gives null, not an empty vector; otherwise each number that
     * SettingsUtil.parseNumbers yields is boxed as a Double, in the same order.
     */
    public Vector parseValues(String text) {
        if (text == null || text.trim().length() == 0) return null;
        double[] numbers = SettingsUtil.parseNumbers(text);
        Vector values = new Vector();
        for (int i = 0; i < numbers.length; i++) values.add(Double.valueOf(numbers[i]));
        return values;
    }

    public Vector findValues(String key) {
        return SettingsUtil.getVector(entries, key, (Vector) null);
    }

    /**
     * Reverse lookup: walks the keys of entries and returns the first key whose value equals name,
     * so with several keys for the same value the one returned depends on the order of
     * SettingsUtil.keys. Keys must be Strings for the cast; null comes back when name, entries or
     * a match is missing.
     */
    public String entryKey(String name) {
        if (name == null || entries == null) return null;
        Vector keys = SettingsUtil.keys(entries);
        for (int i = 0; i < keys.size(); i++) {
            if (name.equals(entries.get(keys.get(i)))) return (String) keys.get(i);
        }
        return null;
    }

    public Hashtable getSeries(String name) {
        return SettingsUtil.getTable(table, name, (Hashtable) null);
    }

    /**
     * Keeps the sorted keys of table that start with prefix, and every key when prefix is null. An
     * empty result comes back as null rather than an empty vector, so callers must check for null;
     * keys must be Strings for the cast.
     */
    public Vector getSeriesNames(String prefix) {
        if (table == null) return null;
        Vector names = new Vector();
        Vector keys = SettingsUtil.sort(SettingsUtil.keys(table));
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            if (prefix == null || key.startsWith(prefix)) names.add(key);
        }
        return names.size() == 0 ? null : names;
    }

    /**
     * Loads the source file on every call. Without resample the named column is returned as read;
     * null comes back when name or source is null, the load fails, or the column is missing. The
     * column named by file.selectedName is the axis that the values are resampled against.
     */
    public Vector loadSeries(String name, String source, Hashtable options, double start, double end, boolean resample, boolean keepGaps) {
        if (name == null || source == null) return null;
        ChartDataFile file = new ChartDataFile();
        file.load(source);
        if (!file.loaded) return null;
        Vector values = SettingsUtil.getVector(file.valuesByName, name, (Vector) null);
        Vector axis = SettingsUtil.getVector(file.valuesByName, file.selectedName, (Vector) null);
        if (values == null || axis == null || !resample) return values;
        // The grid holds multiples of step from the index of start to the index of end, both
        // included: step 0.5, start 1.2 and end 2.6 give indices 2 to 5 and grid 1.0, 1.5, 2.0,
        // 2.5. An end below the start leaves the grid empty.
        Vector grid = new Vector();
        for (int i = indexOf(start, 0.0); i <= indexOf(end, 0.0); i++) grid.add(Double.valueOf(i * step));
        Vector result = file.resample(values, grid, axis);
        // Unless keepGaps, each noValue sample takes the value before it, walking forward, so a
        // run of gaps carries the last real value: [5, noValue, noValue, 7] becomes [5, 5, 5, 7].
        // A gap at index 0 stays because the loop starts at 1; the elements must be Doubles for
        // the cast.
        if (!keepGaps) {
            for (int i = 1; i < result.size(); i++) {
                if (((Double) result.get(i)).doubleValue() == AppConfig.noValue) result.setElementAt(result.get(i - 1), i);
            }
        }
        return result;
    }

    /**
     * Returns a store of the first segment whose range holds the position, start included and end
     * excluded, so a position equal to the last end finds nothing. adjusted picks adjustedStart
     * and getAdjustedEnd instead of the raw bounds; upper picks the origin store, otherwise the
     * destination. Null when segments is null or no range matches.
     */
    public ConfigStore findStore(double position, boolean upper, boolean adjusted) {
        for (int i = 0; segments != null && i < segments.size(); i++) {
            Segment segment = (Segment) segments.get(i);
            double start = adjusted ? segment.adjustedStart : segment.startValue;
            double end = adjusted ? segment.getAdjustedEnd() : segment.getEndValue();
            if (position >= start && position < end) return upper ? segment.getOrigin() : segment.getDestination();
        }
        return null;
    }

    /**
     * Same half-open test over cells, with each cell's amounts read in the current unitMode.
     * adjusted moves the start by the bonus amount and uses the extra amount as the whole length:
     * base 10, step 5, bonus 2 and extra 4 give the range [10, 15) plain and [12, 16) adjusted.
     */
    public CellFormat findCell(double position, boolean adjusted) {
        for (int i = 0; cells != null && i < cells.size(); i++) {
            CellFormat cell = (CellFormat) cells.get(i);
            double start = cell.getBaseAmount(unitMode);
            double length = cell.getStepAmount(unitMode);
            if (adjusted) {
                start += cell.getBonusAmount(unitMode);
                length = cell.getExtraAmount(unitMode);
            }
            if (position >= start && position < start + length) return cell;
        }
        return null;
    }

    public boolean includeCurveInfo() {
        return showCurveInfo;
    }

    public boolean includeCurveDetails() {
        return showCurveDetails;
    }

    /**
     * Gives origin and step, each formatted to precision decimals and joined by " / "; when
     * detailed and the curve has a table, the table's entry count follows in brackets, so a
     * 12-entry table adds " (12)". The curve must not be null.
     */
    public String formatCurveInfo(LookupCurve curve, boolean detailed) {
        String text = SettingsUtil.format(curve.origin, precision) + " / " + SettingsUtil.format(curve.step, precision);
        if (detailed && curve.table != null) text += " (" + curve.table.length + ")";
        return text;
    }

    /**
     * Shows the first and last table entries joined by " - ", which are the ends of the table, not
     * its smallest and largest values; an empty string when there is no table or it is empty.
     */
    public String formatCurveDetails(LookupCurve curve) {
        if (curve.table == null || curve.table.length == 0) return "";
        return SettingsUtil.format(curve.table[0], precision) + " - " + SettingsUtil.format(curve.table[curve.table.length - 1], precision);
    }

    public SeriesSettings seriesSettings = new SeriesSettings();
    public LookupCurve referenceCurve;
    public double referenceOffset;
    public double maxLevel;

    public double getMaxLevel() {
        return maxLevel;
    }

    public ReportDisplay reportDisplay = new ReportDisplay();
    public SnapRange snapRange = new SnapRange();

    public boolean isPaired() {
        return primaryData != null && secondaryData != null;
    }

    /**
     * selections maps a key to a device; the key itself comes back when it has no mapping.
     * listDevices does the reverse lookup.
     */
    public String resolveDevice(String key) {
        return SettingsUtil.getString(selections, key, key);
    }

    public Hashtable getProfileOptions(String name) {
        return SettingsUtil.getTable(presets, name, (Hashtable) null);
    }

    /**
     * Null when entries is null or when a filter list is given that doesn't hold name; a null
     * filter list lets everything through. Otherwise keeps only the Hashtable elements, in order,
     * and gives null again when none are found.
     */
    public Vector filterEntries(Vector entries, Vector filters, String name) {
        if (entries == null || (filters != null && !filters.contains(name))) return null;
        Vector found = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) instanceof Hashtable) found.add(entries.get(i));
        }
        return found.size() == 0 ? null : found;
    }

    /**
     * Drops repeats by equals, keeping each element at its first position: [a, b, a, c] becomes
     * [a, b, c]. Null input gives null.
     */
    public Vector mergeEntries(Vector entries) {
        if (entries == null) return null;
        Vector merged = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            if (!merged.contains(entries.get(i))) merged.add(entries.get(i));
        }
        return merged;
    }

    public double getMinimum() {
        return startValue;
    }

    public double getMaximum() {
        return endValue;
    }

    /**
     * Distance from startValue in bins, unrounded: start 100, binSize 2 and value 110 give 5.0,
     * and a value below the start gives a negative result.
     */
    public double toPixels(double value) {
        return (value - getMinimum()) / binSize;
    }

    /**
     * A blank or null amount gives zero without any conversion; otherwise the parsed number is
     * converted from baseUnit into the given unit.
     */
    public Double valueFor(String amount, String unit) {
        if (amount == null || amount.trim().length() == 0) return Double.valueOf(0.0);
        return Double.valueOf(UnitConverter.convert(SettingsUtil.parseDouble(amount), baseUnit, unit));
    }

    /**
     * Takes the recorder's entry names and keeps those starting with prefix, or all when prefix is
     * null. Without a recorder the result is an empty vector, not null, unlike getSeriesNames.
     */
    public Vector getNames(String prefix) {
        Vector result = new Vector();
        Vector all = (AppConfig.recorder == null) ? null : AppConfig.recorder.getEntryNames(true, true);
        for (int i = 0; all != null && i < all.size(); i++) {
            String name = (String) all.get(i);
            if (prefix == null || name.startsWith(prefix)) result.add(name);
        }
        return result;
    }

    /**
     * Same result as displayName below; without a recorder the name comes back unchanged.
     */
    public String getDisplayName(String name) {
        return (AppConfig.recorder == null) ? name : AppConfig.recorder.getLabel(name);
    }

    public AnalysisSettings analysisSettings = new AnalysisSettings();
    public AnalysisOptions analysisOptions = new AnalysisOptions();
    public RecorderSettings recorderSettings = new RecorderSettings();
    public ProfileSettings profileSettings = new ProfileSettings();
    public ReportSettings reportSettings = new ReportSettings();
    public GridSettings gridSettings = new GridSettings();
    public ValueSettings valueSettings = new ValueSettings();
    public ViewState viewState = new ViewState();

    public PlotWindowSettings plotWindowSettings = new PlotWindowSettings();
    public PlotStyle plotStyle = new PlotStyle();
    public WaveStyle waveStyle = new WaveStyle();

    /**
     * Each of these indexes SwingColors.palette with a colour field, so an index outside the
     * palette throws ArrayIndexOutOfBoundsException; the colour fields must stay within the
     * palette's range.
     */
    public java.awt.Color lineColor() {
        return SwingColors.palette[firstColor];
    }

    public java.awt.Color leftFillColor() {
        return SwingColors.palette[secondColor];
    }

    public java.awt.Color rightFillColor() {
        return SwingColors.palette[thirdColor];
    }

    public boolean hasMarkers() {
        return markers != null && markers.size() > 0;
    }


    public RatioSettings ratio = new RatioSettings();
    public MainDialogSettings mainDialogSettings = new MainDialogSettings();
    public ReportDisplay2 reportDisplay2 = new ReportDisplay2();
    /**
     * Palette indices separate from firstColor, secondColor and thirdColor: getLineColor and the
     * two fill getters read these, while lineColor(), leftFillColor() and rightFillColor() read
     * the others. The field lineColor and the method lineColor() only share a name.
     */
    public int lineColor = 40;
    public int positiveFillColor = 40;
    public int negativeFillColor = 8;

    public java.awt.Color getLineColor() {
        return SwingColors.palette[lineColor];
    }

    public java.awt.Color getPositiveFillColor() {
        return SwingColors.palette[positiveFillColor];
    }

    public java.awt.Color getNegativeFillColor() {
        return SwingColors.palette[negativeFillColor];
    }

    public LatticeSettings dateFormat = new LatticeSettings();
    public LatticePanelStyle style = new LatticePanelStyle();
    public LatticeMarker marker = new LatticeMarker();
    public ViewOptions viewOptions = new ViewOptions();

    public boolean isOpen() {
        return files != null && files.size() > 0;
    }

    public boolean hasSideData() {
        return seriesList != null && seriesList.size() > 0;
    }

    public ResultsPlotStyle resultsPlot = new ResultsPlotStyle();

    public ChartWindowSettings chartWindow = new ChartWindowSettings();
    public boolean alternate;

    public ChartBuilder chart = new ChartBuilder();

    /** The dual view's series groups, taken from the chart dialog's series groups. */
    public void syncSecondary() {
        chartSettings3.secondarySeries = (Vector) SettingsUtil.deepCopy(chartSettings3.seriesList);
    }

    /** Draws the curve's table (the curve's value at each of its steps) and writes the picture in the given image format. */
    public void exportImage(String path, String format, LookupCurve curve, SignalSettings context) {
        // Draws on a fixed 800 by 600 white RGB image, with values along x and table index going
        // down y: the smallest value maps to x 0, the largest to x 799, and entry i sits at y
        // i·599/(n−1). A table [2, 4, 3] gives the points (0, 0), (799, 299) and (399, 599).
        int width = 800;
        int height = 600;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.BLACK);
        double[] table = (curve == null) ? null : curve.table;
        // No curve, no table or a single entry leaves the picture blank white, which is still
        // written.
        if (table != null && table.length > 1) {
            double min = table[0];
            double max = table[0];
            for (int i = 1; i < table.length; i++) {
                min = Math.min(min, table[i]);
                max = Math.max(max, table[i]);
            }
            // When all entries are equal the span falls back to 1.0, which avoids dividing by
            // zero, and the line runs straight down at x 0.
            double span = (max > min) ? max - min : 1.0;
            for (int i = 1; i < table.length; i++) {
                int x1 = (int) ((table[i - 1] - min) * (width - 1) / span);
                int x2 = (int) ((table[i] - min) * (width - 1) / span);
                g.drawLine(x1, (i - 1) * (height - 1) / (table.length - 1), x2, i * (height - 1) / (table.length - 1));
            }
        }
        g.dispose();
        try {
            // A null format writes nothing. An IOException only prints its stack trace, and
            // ImageIO.write returning false for a format it has no writer for is not checked, so
            // the method ends the same way in every case.
            if (format != null) javax.imageio.ImageIO.write(image, format, new java.io.File(path));
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    public void setAlternate(boolean alternate) {
        this.alternate = alternate;
    }

    public boolean hasData() {
        return isOpen();
    }

    public PlaybackState playback = new PlaybackState();

    public int dividerPosition = 400;
    public Channel deviceInfo = new Channel();

    public String presetSetting;

    /**
     * A name in the fixed list can't be stored, a preset name can; the test is exact, while
     * hasName ignores case.
     */
    public boolean isStorable(String name) {
        return name != null && !names.contains(name);
    }

    public ReportModel reportModel = new ReportModel();
    public ViewerHistory viewerHistory = new ViewerHistory();

    /** The colour range stored under the given preset name; the default range when there is none. */
    public Hashtable colorsFor(String name) {
        return SettingsUtil.getTable(presets, name, ColorTables.defaultTable());
    }

    public RangeDisplay rangeDisplay = new RangeDisplay();
    public ChannelData channelData = new ChannelData();
    public Timing timing = new Timing();
    public PeakSet peaks = new PeakSet();

    public boolean hasTraces() {
        return traces != null && traces.size() > 0;
    }

    public boolean hasPeaks() {
        return peaks.positions != null && peaks.positions.length > 0;
    }

    public double seriesOffset;

    /**
     * Same test as hasDataSeries, and hasLegend below is the same test as hasSideData; each pair
     * changes together.
     */
    public boolean isReady() {
        return dataSeries != null && dataSeries.size() > 0;
    }

    public ChartLookups chartLookups = new ChartLookups();
    public boolean fixedScale;

    /**
     * hasCurves and hasAlerts look at the chart builder's splines and secondarySplines; a null
     * array counts as none.
     */
    public boolean hasCurves() {
        return chart.splines != null && chart.splines.length > 0;
    }

    public boolean hasAlerts() {
        return chart.secondarySplines != null && chart.secondarySplines.length > 0;
    }

    public boolean hasLegend() {
        return seriesList != null && seriesList.size() > 0;
    }

    public SpectrumViewSettings spectrumView = new SpectrumViewSettings();

    public boolean hasRightSeries() {
        return secondaryData != null;
    }

    public boolean showAverages = true;
    public boolean showAverageValues = true;
    /**
     * Three separate TimeScale2 objects; isRelative reads only timeMap.
     */
    public TimeScale2 chartTimeScale = new TimeScale2();
    public TimeScale2 treeTimeScale = new TimeScale2();
    public TimeScale2 timeMap = new TimeScale2();

    public boolean isRelative() {
        return timeMap.relative;
    }

    public ScaleConverter converter = new ScaleConverter();
    public SweepData sweep = new SweepData();

    public boolean hasSweep() {
        // Needs at least one frequency and a levels array; the length of levels is not compared
        // with that of freqs.
        return sweep.freqs != null && sweep.freqs.length > 0 && sweep.levels != null;
    }

    public double minValue() {
        return minLevel;
    }

    public double maxValue() {
        return maxValue;
    }

    public ViewerOptions viewerOptions = new ViewerOptions();

    public boolean extended;
    /**
     * The default when no bounds have been set: a 300 by 200 area at the origin.
     */
    public java.awt.Rectangle detailBounds = new java.awt.Rectangle(0, 0, 300, 200);

    public java.awt.Rectangle getDetailBounds() {
        return detailBounds;
    }

    /**
     * A null argument is ignored, so through this setter the bounds never become null. The
     * rectangle is kept as given, so the caller's later changes to it show here.
     */
    public void setDetailBounds(java.awt.Rectangle bounds) {
        if (bounds != null) detailBounds = bounds;
    }

    public Vector limitChoices = new Vector();
    public String firstLimitChoice = "";
    public String secondLimitChoice = "";
    public int limitDecimals = 2;

    public Hashtable densitySettings;
    public int densityStep = 10;
    public double deviceLowerLimit = 0.0;
    public double deviceUpperLimit = 1000.0;
    public double deviceStep = 1.0;
    public double deviceMaxMass = 1000.0;
    public Vector deviceIds = new Vector();
    public Hashtable devicesById = new Hashtable();

    /**
     * True unless the converter is exactly the identity, factor 1 and offset 0; the comparison is
     * exact, so a factor of 1.0000001 counts as a mapping.
     */
    public boolean hasMapping() {
        return converter.factor != 1.0 || converter.offset != 0.0;
    }

    /** The data table stored under the given key; null when there is none. */
    public Hashtable getData(String key) {
        return SettingsUtil.getTable(table, key, (Hashtable) null);
    }

    /** The index that ends a tree code (section codes end in the section's index); -1 when there is none. */
    int codeIndex(String code) {
        if (code == null) return -1;
        // Walks back over the trailing digits: "sec12" gives 12, "07" gives 7, and "a3b" gives -1
        // because it ends in a letter.
        int start = code.length();
        while (start > 0 && Character.isDigit(code.charAt(start - 1))) start--;
        if (start == code.length()) return -1;
        return Integer.parseInt(code.substring(start));
    }

    /**
     * The type is not used, so every lookup by type and code is a lookup by code alone; itemCode
     * below likewise returns just its key.
     */
    public String lookupKey(String type, String code) {
        return code;
    }

    public String displayName(String name) {
        return (AppConfig.recorder == null) ? name : AppConfig.recorder.getLabel(name);
    }

    public String itemCode(int section, String key, String value) {
        return key;
    }

    public String itemName(String code) {
        return displayName(code);
    }

    public boolean hasData(String type, String code) {
        return getData(lookupKey(type, code)) != null;
    }

    public boolean isComplete(String type, String code) {
        Hashtable data = getData(lookupKey(type, code));
        return data != null && data.size() > 0;
    }

    /**
     * A warning means a data table exists but is empty: hasData is true while isComplete is false.
     */
    public boolean hasWarning(String type, String code) {
        return hasData(type, code) && !isComplete(type, code);
    }

    /**
     * The section at the code's trailing index; null when sections is null, the code has no
     * trailing number, or the index is past the end. Sections must be Hashtables for the cast.
     */
    public Hashtable getSection(String code) {
        int i = codeIndex(code);
        if (sections == null || i < 0 || i >= sections.size()) return null;
        return (Hashtable) sections.get(i);
    }

    /** The data file of a section: the file of the same index in the document's file list; null when there is none. */
    public DataFileInfo getSectionFile(String code) {
        // Builds a new DataFileInfo on every call with only its description set, the file entry's
        // string form.
        int i = codeIndex(code);
        if (files == null || i < 0 || i >= files.size()) return null;
        DataFileInfo info = new DataFileInfo();
        info.description = String.valueOf(files.get(i));
        return info;
    }

    public RoomCorrection processor = new RoomCorrection();

    /** The preamp level of the device in use; none when no device is in use. */
    public double defaultPreamp() {
        return (userName == null) ? 0.0 : userName.preamp;
    }

    public boolean isActive() {
        return userName != null;
    }

    public boolean hasSecondaryData() {
        return secondaryData != null;
    }

    /**
     * startFreq in bins, truncated toward zero, with a non-positive binWidth treated as 1:
     * startFreq 1000 and binWidth 46.875 give 21 (from 21.33).
     */
    public int startBin() {
        return (int) (startFreq / ((binWidth > 0.0) ? binWidth : 1.0));
    }

    /**
     * binSize in bins, rounded and at least 1: binSize 100 and binWidth 46.875 give round(2.13) =
     * 2, while binSize 10 gives round(0.21) = 0, raised to 1.
     */
    public int stepBin() {
        return Math.max(1, (int) Math.round(binSize / ((binWidth > 0.0) ? binWidth : 1.0)));
    }

    /**
     * Case-insensitive match against every name getNames lists, fixed ones and preset keys; a null
     * name is never found.
     */
    public boolean hasName(String name) {
        Vector all = getNames();
        for (int i = 0; name != null && i < all.size(); i++) {
            if (name.equalsIgnoreCase(String.valueOf(all.get(i)))) return true;
        }
        return false;
    }

    /**
     * Only raises the application's modified flag; nothing is written here.
     */
    public void save() {
        AppConfig.modified = true;
    }

    /**
     * Every key of selections that maps to the device, the reverse of resolveDevice; null when
     * there is none or when device or selections is null.
     */
    public Vector listDevices(String device) {
        Vector keys = new Vector();
        Vector all = SettingsUtil.keys(selections);
        for (int i = 0; device != null && all != null && i < all.size(); i++) {
            if (device.equals(selections.get(all.get(i)))) keys.add(all.get(i));
        }
        return keys.size() == 0 ? null : keys;
    }

    /**
     * Any non-empty statusText means unhealthy; hasWarnings is just the opposite.
     */
    public boolean isHealthy() {
        return statusText == null || statusText.length() == 0;
    }

    public boolean hasWarnings() {
        return !isHealthy();
    }

    public CurveModel scale = new CurveModel();

    public SignalAnalyzer current;
    public SignalAnalyzer[] series;
    public TimeWindow timeWindow = new TimeWindow();
    public TraceSettings traceSettings = new TraceSettings();
    public SignalAnalyzer[] traceSeries;

    /** The main window's synthetic traces: one for each wavelet entry of its settings, filtered from the adjustment model's signals; the first is the current one, and its length at the model's grid step is the traces' duration. */
    public void reloadDevices() {
        series = buildSeries(chartSettings.entries);
        current = (series != null && series.length > 0) ? series[0] : null;
        // The first trace must be chosen before the duration is taken from it: maxLength samples
        // times the grid step, so 2000 samples at 0.001 give 2.0; with no traces the duration is
        // 0.
        timing.duration = (current == null) ? 0.0 : current.maxLength * scale.gridStep;
    }

    public void rebuildSeries() {
        reloadDevices();
    }

    /** The trace view's synthetic traces, one for each of its wavelet entries. */
    public void refreshSeries() {
        traceSeries = buildSeries(traceSettings.seriesSettings);
    }

    /**
     * Null when the scale or the entries are missing. Each entry must be a Hashtable; every
     * SignalAnalyzer built here shares the one scale object, loads its entry and then computes its
     * signals.
     */
    SignalAnalyzer[] buildSeries(Vector entries) {
        if (scale == null || entries == null) {
            return null;
        }
        SignalAnalyzer[] built = new SignalAnalyzer[entries.size()];
        for (int i = 0; i < built.length; i++) {
            built[i] = new SignalAnalyzer(scale);
            built[i].loadSettings((Hashtable) entries.get(i));
            // An exception while computing is caught and dropped, so that analyzer stays in the
            // array with whatever signals it holds; failures in the constructor or loadSettings
            // are not caught and end the whole build.
            try {
                built[i].computeSignals();
            } catch (Exception ex) {
            }
        }
        return built;
    }

    public PlotView view = new PlotView();
    public Vector pairings = new Vector();

    /** The pairing whose zone, on its first or its second side, holds the position. */
    public Pairing pairingAt(double position, boolean first) {
        // Members are indices into cellFormats, so both lists are needed; null when either is
        // missing.
        if (pairings == null || cellFormats == null) {
            return null;
        }
        for (int i = 0; i < pairings.size(); i++) {
            Pairing pairing = (Pairing) pairings.get(i);
            int member = first ? pairing.firstMember : pairing.secondMember;
            // A negative or out-of-range member is skipped, so one bad pairing doesn't stop the
            // search.
            if (member < 0 || member >= cellFormats.size()) {
                continue;
            }
            CellFormat zone = (CellFormat) cellFormats.get(member);
            // Half-open zone [baseAmount, baseAmount + stepAmount), read from the fields directly
            // and not per unitMode as findCell does; the first pairing in list order wins.
            if (position >= zone.baseAmount && position < zone.baseAmount + zone.stepAmount) {
                return pairing;
            }
        }
        return null;
    }

    public SensorGrid sensorGrid;
    public ActionHost statusPanel;

    public boolean hasSensorGrid() {
        return sensorGrid != null;
    }

    /**
     * Both origins are 0 when there is no sensor grid.
     */
    public double originX() {
        return (sensorGrid == null) ? 0.0 : sensorGrid.originX;
    }

    public double originY() {
        return (sensorGrid == null) ? 0.0 : sensorGrid.originY;
    }

    /** Resets the main window's entries and status. */
    public void resetDisplay() {
        // Only calls the status panel's update; statusPanel must have been set, or this throws a
        // NullPointerException.
        statusPanel.update();
    }


    public TraceHistory traceHistory = new TraceHistory();

    /** Recomputes the trace of each filter the graph dialog shows. */
    public void load() {
        // Null slots in the filter array are skipped.
        for (int i = 0; chart.filters != null && i < chart.filters.length; i++) {
            if (chart.filters[i] != null) chart.filters[i].refresh();
        }
    }

    /** The end of the longest trace, in time. */
    public double computeMax() {
        // Each trace ends at its sample count times its config's stepSize: 500 samples at 0.004
        // and 300 at 0.01 give max(2.0, 3.0) = 3.0. A trace without result or config counts as
        // nothing, and with none the result stays 0.
        double max = 0.0;
        for (int i = 0; chart.filters != null && i < chart.filters.length; i++) {
            FilterSettings filter = chart.filters[i];
            if (filter != null && filter.result != null && filter.config != null) max = Math.max(max, filter.result.length * filter.config.stepSize);
        }
        return max;
    }

    /** The series waiting to be shown while the graph dialog loads are its series. */
    public void sync() {
        // Drops repeated items, keeping the first of each; null items leave history null.
        chartSettings2.history = mergeEntries(chartSettings2.items);
    }

    public TieModel filters = new TieModel();

    /** Runs the source's analysis again and recomputes its curves. */
    public void rebuild() {
        // The analysis runs before the curves are computed, so the curves are made from fresh
        // results; without a source nothing happens.
        if (source == null) return;
        source.applyAnalysis();
        source.computeCurves();
    }

    public DeviceTrace primary = new DeviceTrace();
    public DeviceTrace secondary;
    public TraceLoader loader = new TraceLoader();

    /** One device for the single chart dialog, two for the dual one. */
    public void applyMode(boolean dual) {
        // Switching to dual keeps an existing second device and creates one only when there is
        // none; switching to single clears the field.
        if (!dual) {
            secondary = null;
        } else if (secondary == null) {
            secondary = new DeviceTrace();
        }
    }

    /** Sets the mode and fills each device with the samples the loader read. */
    public void reloadMode(boolean dual) {
        // The mode is applied first so the second device exists before slot 1 is loaded; the
        // primary always takes slot 0.
        applyMode(dual);
        primary.load(loader.samplesAt(0));
        if (secondary != null) secondary.load(loader.samplesAt(1));
    }

    /** The groups of the chart dialog's track view, each kept to the entries the data table holds. */
    public Vector applyLevels(Vector groups) {
        // Returns groups unchanged when it or the listener's data is missing. Each element is a
        // single entry, kept when the data holds it as a key, or a Vector of entries, filtered the
        // same way and dropped when none remain; [a, [b, c], [d]] with keys a and c gives [a, [c]]
        // in a new outer vector.
        if (groups == null || AppConfig.listener == null || AppConfig.listener.data == null) return groups;
        Vector kept = new Vector();
        for (int i = 0; i < groups.size(); i++) {
            Object group = groups.get(i);
            if (!(group instanceof Vector)) {
                // Null entries are skipped before containsKey, which throws on a null key.
                if (group != null && AppConfig.listener.data.containsKey(group)) kept.add(group);
                continue;
            }
            Vector entries = new Vector();
            for (int k = 0; k < ((Vector) group).size(); k++) {
                Object entry = ((Vector) group).get(k);
                if (entry != null && AppConfig.listener.data.containsKey(entry)) entries.add(entry);
            }
            if (!entries.isEmpty()) kept.add(entries);
        }
        return kept;
    }

    /** The dual dialog's groups start as a copy of the single one's. */
    public void resetDevices() {
        analysisSettings.dualValues = (Vector) SettingsUtil.copy((Object) analysisSettings.values);
    }

    /** Writes the plot window's values to a text file, one a line, with the given number of decimals; false when it can't. */
    public boolean exportToFile(String path, int decimals) {
        if (path == null || values == null) return false;
        try {
            // FileWriter replaces any file already at the path. Each value must be a Number; any
            // exception, a failed cast included, makes the method return false.
            java.io.BufferedWriter writer = new java.io.BufferedWriter(new java.io.FileWriter(path));
            for (int i = 0; i < values.size(); i++) {
                writer.write(SettingsUtil.format(((Number) values.get(i)).doubleValue(), decimals));
                writer.newLine();
            }
            writer.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public SignalProcessor analyzer = new SignalProcessor();

    /** Whether the graph dialog's traces have been computed. */
    public boolean hasResponse() {
        // True once at least one trace has a positive end, as computeMax measures it.
        return computeMax() > 0.0;
    }

    /** Writes a trace to a text file, one sample a line: its time, the position its time-depth curve gives that time in the unit, and its value; false when it can't. */
    public boolean export(String path, String unit, FilterSettings trace) {
        // One tab-separated line per sample with 4, 3 and 6 decimals: sample i's time is i times
        // stepSize, and its position is the interpolator's forwardLookup of that time, converted
        // from baseUnit into the unit.
        if (path == null || trace == null || trace.result == null || trace.config == null) return false;
        try {
            java.io.BufferedWriter writer = new java.io.BufferedWriter(new java.io.FileWriter(path));
            for (int i = 0; i < trace.result.length; i++) {
                double time = i * trace.config.stepSize;
                // Without an interpolator the position column holds noValue, written unconverted.
                double position = (trace.interpolator == null) ? AppConfig.noValue : toUnit(trace.interpolator.forwardLookup(time), unit);
                writer.write(SettingsUtil.format(time, 4) + "\t" + SettingsUtil.format(position, 3) + "\t" + SettingsUtil.format(trace.result[i], 6));
                writer.newLine();
            }
            writer.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The project's curves, by name: the sources of the chart window's channels. */
    public Hashtable getSources() {
        return (AppConfig.listener == null) ? null : AppConfig.listener.data;
    }

    /** The chart window's plot shows every channel of its data while none is chosen. */
    public void toggleAll() {
        // Fills the targets only when there are none, with the sorted keys of primaryValues; a
        // non-empty choice is left as it is, so calling it again changes nothing.
        if (chartWindow.targets == null || chartWindow.targets.isEmpty()) {
            chartWindow.targets = SettingsUtil.sort(SettingsUtil.keys(channelData.primaryValues));
        }
    }

    /** Writes a trace's output to a text file: a first line with the file type and the trace's name, then a line for each sample with its position and its four signals. */
    public boolean writeOutput(String path, String type, String name, SignalAnalyzer trace) {
        // The header is the type and name joined by a tab, then maxLength lines, each its grid
        // position i times gridStep with 4 decimals, then the four signals with 6 decimals. The
        // shared scale must be set for gridStep.
        if (path == null || trace == null) return false;
        double[][] signals = { trace.primarySignal, trace.secondarySignal, trace.tertiarySignal, trace.referenceSignal };
        Vector lines = new Vector();
        lines.add(type + "\t" + name);
        for (int i = 0; i < trace.maxLength; i++) {
            String line = SettingsUtil.format(i * scale.gridStep, 4);
            for (int k = 0; k < signals.length; k++) {
                // A signal that is null or shorter than maxLength gives noValue for the missing
                // samples, so every line has five columns.
                double value = (signals[k] != null && i < signals[k].length) ? signals[k][i] : AppConfig.noValue;
                line += "\t" + SettingsUtil.format(value, 6);
            }
            lines.add(line);
        }
        // The result is whatever TextDataFile.writeLines reports for the whole write.
        return TextDataFile.writeLines(lines, path);
    }
}
