import java.awt.geom.Point2D;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class SpectrumFile {
   public String name;
   public String description;
   public String filePath;
   public int pointCount;
   public int columnCount;
   public double stepSize;
   public int decimation;
   public Hashtable options;
   public Hashtable overrides;
   public double errorValue;
   public Hashtable viewSettings;
   public double score;
   public double smoothedScore;
   public double windowScore;
   public IndexParser settings;
   public SignalSettings layout;
   public int channel;
   public Point2D.Double[] points;
   public int[] indices;
   public FilterSettings primaryData;
   public SplineChart primaryView;
   public SignalView marker;
   public FilterSettings secondaryData;
   public SplineChart secondaryView;
   public DataFile data;
   public SpectralEstimator cachedResult;
   public double averageValue;
   public AccountRecord selection;
   public String selectionName;
   public int selectionIndex;
   public Vector selectedIndices;
   public RecordingInfo info;
   public Hashtable extras;
   static final String[] strings;

   public SpectrumFile(String name) {
      this.errorValue = AppConfig.noValue;
      this.score = AppConfig.noValue;
      this.smoothedScore = AppConfig.noValue;
      this.windowScore = AppConfig.noValue;
      this.settings = new IndexParser();
      this.channel = 0;
      this.points = null;
      this.indices = null;
      this.data = null;
      this.cachedResult = null;
      this.averageValue = 0.0D;
      this.name = name;
   }

   public SpectrumFile() {
      this.errorValue = AppConfig.noValue;
      this.score = AppConfig.noValue;
      this.smoothedScore = AppConfig.noValue;
      this.windowScore = AppConfig.noValue;
      this.settings = new IndexParser();
      this.channel = 0;
      this.points = null;
      this.indices = null;
      this.data = null;
      this.cachedResult = null;
      this.averageValue = 0.0D;
   }

   public void load(Hashtable source, boolean processNow) {
      this.description = SettingsUtil.getString(source, strings[44], "");
      this.filePath = SettingsUtil.getString(source, strings[31], (String)null);
      if (!FileUtils.exists(this.filePath)) {
         this.filePath = this.resolvePath(this.filePath);
      }

      this.name = SettingsUtil.getString(source, strings[103], (String)null);
      if (this.name == null || this.name.equals("")) {
         this.name = this.unpackString(this.filePath);
      }

      this.pointCount = SettingsUtil.getInt(source, strings[125], Integer.valueOf(0));
      this.columnCount = SettingsUtil.getInt(source, strings[143], Integer.valueOf(0));
      this.stepSize = SettingsUtil.getDouble(source, strings[147], Double.valueOf(0.0D));
      this.decimation = SettingsUtil.getInt(source, strings[72], Integer.valueOf(0));
      this.averageValue = SettingsUtil.getDouble(source, strings[39], Double.valueOf(AppConfig.noValue));
      Hashtable defaultSettings = new Hashtable();
      SettingsUtil.putValue(defaultSettings, strings[158], this.name);
      this.settings.load(SettingsUtil.getHashtable(source, strings[16], defaultSettings));
      this.settings.setSecondaryEnabled(AppConfig.deviceList.hasSecondaryData());
      this.layout = new SignalSettings();
      Hashtable defaultLayout = null;

      try {
         defaultLayout = AppConfig.deviceList.primaryData.save();
      } catch (Exception e) {
      }

      this.layout.load(SettingsUtil.getHashtable(source, strings[74], defaultLayout));
      if (this.layout.analysis == null) {
         this.primaryData = null;
         this.primaryView = null;
         this.marker = null;
         this.secondaryData = null;
         this.secondaryView = null;
      } else {
         try {
            this.primaryData = new FilterSettings();
            this.primaryData.load(SettingsUtil.getHashtable(source, strings[152], (Hashtable)null));
            this.primaryData.autoRange = false;
         } catch (Exception e) {
            this.primaryData = null;
         }

         try {
            if (SettingsUtil.getTable(AppConfig.deviceList.resources, strings[135], (Hashtable)null) == null) {
               this.primaryView = new SplineChart(strings[68]);
               this.primaryView.setFromSpectrum(this);
            }
         } catch (Exception e) {
            this.primaryView = null;
         }

         try {
            this.marker = new SignalView();
            this.marker.setDualChannel(AppConfig.deviceList.isPaired());
         } catch (Exception e) {
            this.marker = null;
         }

         this.secondaryData = null;
         this.secondaryView = null;
         if (AppConfig.deviceList.isPaired() && AppConfig.deviceList.hasSecondaryData()) {
            try {
               this.secondaryData = new FilterSettings();
               this.secondaryData.load(SettingsUtil.getHashtable(source, strings[150], (Hashtable)null));
               this.secondaryData.autoRange = false;
            } catch (Exception e) {
               this.secondaryData = null;
            }

            try {
               if (AppConfig.deviceList.hasRightSeries()) {
                  this.secondaryView = new SplineChart(strings[117]);
                  this.secondaryView.setFromSpectrum(this);
               }
            } catch (Exception e) {
               this.secondaryView = null;
            }
         }
      }

      this.viewSettings = SettingsUtil.getHashtable(source, strings[101], (Hashtable)null);
      this.overrides = SettingsUtil.getHashtable(source, strings[113], (Hashtable)null);
      this.channel = SettingsUtil.getInt(source, strings[13], Integer.valueOf(0));
      this.loadFile(this.filePath);
      if (!this.isLarge() && !this.hasLoadedData() && processNow) {
         this.process();
      }

      if (this.hasLoadedData()) {
         this.updatePoints();
      }

      this.options = SettingsUtil.getHashtable(source, strings[83], this.createDefaultOptions());
      this.normalizeOptions();
      Hashtable infoSettings = SettingsUtil.getHashtable(source, strings[0], (Hashtable)null);
      this.info = new RecordingInfo();
      this.info.load(infoSettings);
      this.selection = null;
      if (AppConfig.listener.analysisSets == null) {
         Hashtable firstGroup = SettingsUtil.getHashtable(source, strings[1], (Hashtable)null);
         Hashtable secondGroup = SettingsUtil.getHashtable(source, strings[164], (Hashtable)null);
         if (firstGroup != null || secondGroup != null) {
            Hashtable analysis = this.buildAnalysisSettings(firstGroup, secondGroup);
            if (analysis != null) {
               if (AppConfig.listener.analysisSets == null) {
                  AppConfig.listener.analysisSets = analysis;
                  this.selectionName = (String)SettingsUtil.keys(AppConfig.listener.analysisSets).firstElement();
                  this.selectionIndex = SettingsUtil.getVector(AppConfig.listener.analysisSets, this.selectionName, (Vector)null).size() - 1;
               } else {
                  AppConfig.listener.notifyAnalysisChanged();
                  Vector keys = SettingsUtil.keys(analysis);

                  for(int i = 0; i < keys.size(); ++i) {
                     String key = (String)keys.get(i);
                     Vector steps = SettingsUtil.getVector(AppConfig.listener.analysisSets, key, (Vector)null);
                     if (steps != null) {
                        AppConfig.listener.analysisSets.put(key, steps);
                     }
                  }
               }
            }
         }
      } else {
         this.selectionName = SettingsUtil.getString(source, strings[118], (String)null);
         this.selectionIndex = SettingsUtil.getInt(source, strings[136], Integer.valueOf(-1));
      }

      Vector selectedSteps = SettingsUtil.getVector(AppConfig.listener.analysisSets, this.selectionName, (Vector)null);
      if (AppConfig.listener.analysisSets != null && this.selectionName != null) {
         this.selection = new AccountRecord();
         this.selection.load(this.selectionName, selectedSteps);
         this.selectedIndices = SettingsUtil.getVector(source, strings[9], (Vector)null);
         this.removeInvalidIndices();
      }

      this.extras = SettingsUtil.getHashtable(source, strings[60], (Hashtable)null);
   }

   public String unpackString(String path) {
      String result;

      try {
         result = FileUtils.removeExtension(FileUtils.getFileName(path));
      } catch (Exception e) {
         result = "";
      }

      return result;
   }

   private void removeInvalidIndices() {
      if (this.selectedIndices != null) {
         if (this.selection.steps != null && this.selection.steps.size() != 0) {
            Vector invalid = null;

            for(int i = 0; i < this.selectedIndices.size(); ++i) {
               if ((Integer)this.selectedIndices.get(i) >= this.selection.steps.size()) {
                  if (invalid == null) {
                     invalid = new Vector();
                  }

                  invalid.add(Integer.valueOf(i));
               }
            }

            if (invalid != null) {
               for(int i = invalid.size() - 1; i >= 0; --i) {
                  int index = (Integer)invalid.get(i);
                  this.selectedIndices.remove(index);
               }

               if (this.selectedIndices.size() == 0) {
                  this.selectedIndices = null;
               }
            }
         }
      }
   }

   public void clearSelection() {
      this.selection = null;
      this.selectionName = null;
      this.selectionIndex = -1;
   }

   public void selectLast() {
      if (this.selection != null) {
         this.selection.setData(this.data.matrix, this.data.interval);
         if (this.selection.steps != null) {
            this.selectionIndex = this.selection.steps.size() - 1;
            return;
         }

         this.selectionIndex = 0;
      } else {
         this.selectionIndex = -1;
      }
   }

   private String resolvePath(String path) {
      if (path == null) {
         return null;
      } else {
         String fileName = FileUtils.getFileName(path);
         String candidate = SettingsUtil.directoryPath(AppConfig.lastDirectory) + fileName;
         if (FileUtils.exists(candidate)) {
            return candidate;
         }

         return path;
      }
   }

   public void refresh() {
      if (!this.isLarge() && !this.hasLoadedData()) {
         this.process();
      }

      this.normalizeOptions();
      this.updateRanges();
   }

   public void loadFile(String path) {
      this.data = null;
      this.filePath = path;
      if (FileUtils.exists(path)) {
         this.data = new DataFile(path);

         try {
            this.data.readHeader();
            this.pointCount = (int)this.data.rowCount;
            this.columnCount = this.data.col;
            this.stepSize = this.data.step;
            this.stepSize = MathUtil.round(this.stepSize, 4);
            this.decimation = this.data.fileType;
         } catch (Exception e) {
            this.data = null;
         }

      }
   }

   public boolean hasData() {
      return this.data != null;
   }

   public void process() {
      if (this.data != null) {
         if (!this.isLarge()) {
            long start = System.currentTimeMillis();
            this.data.load();
            long elapsed = System.currentTimeMillis() - start;
            this.data.computeStats();
            this.data.rows = null;
            this.data.normalize();

            try {
               this.cachedResult = SpectralEstimators.estimateFromMatrix(this.data.matrix, this.stepSize);
            } catch (Exception e) {
               this.cachedResult = null;
            }
         }

         if (this.hasLoadedData() && this.points == null) {
            this.updatePoints();
         }

         if (this.hasLoadedData()) {
            this.updateIndices();
         }
      }

   }

   public String getSummary() {
      String summary = strings[37] + this.pointCount + strings[94];
      summary += strings[29] + this.columnCount + strings[34];
      summary += strings[95] + SettingsUtil.format(this.getStep() * 1000.0D, 1) + strings[34];
      summary = summary + strings[24] + SettingsUtil.format(this.data.range, 3);
      return summary;
   }

   private Hashtable createDefaultOptions() {
      Hashtable defaults = new Hashtable();
      int firstRow = 0;
      int lastRow = (this.pointCount - 1) / 2;
      double from = 0.0D;
      double to = (double)this.columnCount * this.stepSize / 2.0D;
      if (this.pointCount > 100) {
         firstRow = 10;
         lastRow = 100;
      }

      if (to > 1.0D) {
         from = 0.2D;
         to = 0.8D;
      }

      SettingsUtil.putValue(defaults, strings[78], firstRow);
      SettingsUtil.putValue(defaults, strings[167], lastRow);
      SettingsUtil.putValue(defaults, strings[69], from);
      SettingsUtil.putValue(defaults, strings[67], to);
      SettingsUtil.putValue(defaults, strings[80], false);
      SettingsUtil.putValue(defaults, strings[114], true);
      SettingsUtil.putValue(defaults, strings[91], false);
      SettingsUtil.putValue(defaults, strings[88], 500);
      SettingsUtil.putValue(defaults, strings[25], strings[18]);
      return defaults;
   }

   private void normalizeOptions() {
      if (this.options != null) {
         int firstRow = SettingsUtil.getInt(this.options, strings[78], Integer.valueOf(-Integer.MAX_VALUE));
         int lastRow = SettingsUtil.getInt(this.options, strings[167], Integer.valueOf(Integer.MAX_VALUE));
         double from = SettingsUtil.getDouble(this.options, strings[69], Double.valueOf(-Double.MAX_VALUE));
         double to = SettingsUtil.getDouble(this.options, strings[67], Double.valueOf(-Double.MAX_VALUE));
         if (firstRow < 0) {
            firstRow = 0;
         }

         if (lastRow >= this.pointCount) {
            lastRow = this.pointCount - 1;
         }

         if (from < 0.0D) {
            from = 0.0D;
         }

         double length = this.stepSize * (double)this.columnCount;
         if (to > length) {
            to = length;
         }

         if (from >= to) {
            to = Math.min(length, 1.0D);
            from = 0.0D;
         }

         SettingsUtil.putValue(this.options, strings[78], firstRow);
         SettingsUtil.putValue(this.options, strings[167], lastRow);
         SettingsUtil.putValue(this.options, strings[69], from);
         SettingsUtil.putValue(this.options, strings[67], to);
      }

   }

   public Hashtable toSettings() {
      Hashtable result = new Hashtable();
      SettingsUtil.putValue(result, strings[86], this.name);
      SettingsUtil.putValue(result, strings[111], this.description);
      SettingsUtil.putValue(result, strings[17], this.filePath);
      SettingsUtil.putValue(result, strings[127], this.pointCount);
      SettingsUtil.putValue(result, strings[27], this.columnCount);
      SettingsUtil.putValue(result, strings[54], this.stepSize);
      SettingsUtil.putValue(result, strings[7], this.options);
      Hashtable layoutSettings = this.layout.save();
      if (layoutSettings != null) {
         SettingsUtil.putValue(result, strings[151], layoutSettings);
      }

      if (this.primaryData != null) {
         Hashtable filterSettings = this.primaryData.save();
         if (filterSettings != null) {
            SettingsUtil.putValue(result, strings[150], filterSettings);
         }
      }

      if (this.viewSettings != null) {
         SettingsUtil.putValue(result, strings[154], this.viewSettings);
      }

      if (this.overrides != null) {
         SettingsUtil.putValue(result, strings[112], this.overrides);
      }

      SettingsUtil.putValue(result, strings[161], this.settings.toHashtable());
      SettingsUtil.putValue(result, strings[77], this.channel);
      SettingsUtil.putValue(result, strings[11], this.selectionName);
      SettingsUtil.putValue(result, strings[132], this.selectionIndex);
      if (this.selectedIndices != null) {
         SettingsUtil.putValue(result, strings[45], this.selectedIndices);
      }

      if (this.info != null) {
         SettingsUtil.putValue(result, strings[52], this.info.toHashtable());
      }

      if (this.extras != null) {
         SettingsUtil.putValue(result, strings[82], this.extras);
      }

      return result;
   }

   public String getInfo() {
      if (!FileUtils.exists(this.filePath)) {
         return strings[58];
      } else if (this.pointCount == 0) {
         return strings[46];
      } else {
         NumberFormat numberFormat = NumberFormat.getInstance();
         numberFormat.setGroupingUsed(true);
         String points = numberFormat.format((long)this.pointCount);
         String columns = numberFormat.format((long)this.columnCount);
         return strings[81] + points + strings[162] + columns + strings[70] + SettingsUtil.format(this.getIntervalMillis(), 1) + strings[105];
      }
   }

   public double getIntervalMillis() {
      return MathUtil.round(this.stepSize, 4) * 1000.0D;
   }

   public double[][] getRawData() {
      try {
         return this.data.matrix;
      } catch (Exception e) {
         return null;
      }
   }

   public SpectralEstimator getCurrentResult() {
      if (!this.hasLoadedData()) {
         this.selection = null;
         this.selectionIndex = -1;
         return null;
      } else if (this.selection == null) {
         this.selectionIndex = -1;
         return this.cachedResult;
      } else {
         return this.selection.estimate(this.selectionIndex);
      }
   }

   public SpectralEstimator computeResult(Hashtable range) {
      if (!this.hasLoadedData()) {
         this.selection = null;
         this.selectionIndex = -1;
         return null;
      } else if (this.selection == null) {
         this.selectionIndex = -1;
         int firstRow = SettingsUtil.getInt(range, strings[78], Integer.valueOf(0));
         int lastRow = SettingsUtil.getInt(range, strings[167], Integer.valueOf(this.pointCount - 1));
         double from = SettingsUtil.getDouble(range, strings[69], Double.valueOf(0.0D));
         double to = SettingsUtil.getDouble(range, strings[67], Double.valueOf(this.data.range));
         int limit = 10000;
         String mode = strings[120];
         return SpectralEstimators.estimateRangeFromMatrix(this.getRawData(), this.getRate(), firstRow, lastRow, from, to, limit, mode);
      } else {
         return this.selection.estimateWith(this.selectionIndex, range);
      }
   }

   public SpectralEstimator getPeriod() {
      try {
         return SpectralEstimators.estimateFromVector(this.getActiveSeries(), this.getSeriesStep());
      } catch (Exception e) {
         return null;
      }
   }

   public double getStep() {
      if (this.selection != null && this.selectionIndex >= 0) {
         return this.selection.getStep(this.selectionIndex);
      } else {
         this.selectionIndex = -1;
         return this.stepSize;
      }
   }

   public double getStepMillis() {
      return MathUtil.round(this.getStep(), 4) * 1000.0D;
   }

   public int getColumnCount() {
      if (this.selection != null && this.selectionIndex >= 0) {
         return this.getProcessedData()[0].length;
      } else {
         this.selectionIndex = -1;
         return this.columnCount;
      }
   }

   public boolean isLarge() {
      return this.pointCount >= AppConfig.readTimeout;
   }

   public boolean hasFilePath() {
      return FileUtils.exists(this.filePath);
   }

   public boolean hasLoadedData() {
      return this.data != null && this.data.matrix != null;
   }

   public boolean sameFileAs(SpectrumFile spectrumFile) {
      boolean result;
      try {
         result = spectrumFile.filePath.equalsIgnoreCase(this.filePath);
      } catch (Exception e) {
         result = false;
      }
      return result;
   }

   public boolean sameSettingsAs(SpectrumFile other) {
      if (this.sameFileAs(other)) {
         return false;
      } else if (other.stepSize != this.stepSize) {
         return false;
      } else if (other.columnCount != this.columnCount) {
         return false;
      } else {
         return other.pointCount == this.pointCount;
      }
   }

   public void setOptions(Hashtable options) {
      this.options = options;
   }

   public double getRate() {
      if (this.data != null) {
         return this.data.interval;
      }

      return 0.0D;
   }

   public double averageRange(double from, double to, int firstRow, int lastRow) {
      double[][] rows = this.getProcessedData();
      if (rows == null) {
         return AppConfig.noValue;
      }

      double step = this.getStep();

      try {
         int fromIndex = (int)(from / step);
         int toIndex = (int)(to / step);
         int count = 0;
         double sum = 0.0D;

         for(int row = firstRow; row <= lastRow; ++row) {
            sum += MathUtil.average(rows[row], fromIndex, toIndex);
            ++count;
         }

         return sum / (double)count;
      } catch (Exception e) {
         return AppConfig.noValue;
      }
   }

   public void updateRanges() {
      double[][] rows = this.getProcessedData();
      if (rows == null) {
         this.score = AppConfig.noValue;
         return;
      }

      double step = this.getStep();
      int firstRow = SettingsUtil.getInt(this.viewSettings, strings[78], Integer.valueOf(0));
      int lastRow = SettingsUtil.getInt(this.viewSettings, strings[167], Integer.valueOf(0));
      double from = SettingsUtil.getDouble(this.viewSettings, strings[69], Double.valueOf(0.0D));
      double to = SettingsUtil.getDouble(this.viewSettings, strings[67], Double.valueOf(1.0D));
      if (firstRow < 0) {
         firstRow = 0;
      }

      if (lastRow >= rows.length) {
         lastRow = rows.length - 1;
      }

      if (from < 0.0D) {
         from = 0.0D;
      }

      double length = (double)rows[0].length * step;
      if (to > length) {
         to = length;
      }

      if (this.viewSettings == null) {
         this.viewSettings = new Hashtable();
      }

      SettingsUtil.putValue(this.viewSettings, strings[78], firstRow);
      SettingsUtil.putValue(this.viewSettings, strings[167], lastRow);
      SettingsUtil.putValue(this.viewSettings, strings[69], from);
      SettingsUtil.putValue(this.viewSettings, strings[67], to);
      this.score = AppConfig.noValue;
      this.score = this.averageRange(from, to, firstRow, lastRow);
      this.smoothedScore = AppConfig.noValue;
      this.smoothedScore = MathUtil.rangeAverage(rows, (int)(from / step), (int)(to / step), firstRow, lastRow);
   }

   public String getScoreText() {
      return this.formatRange(this.score);
   }

   public double computeRangeValue(double from, double to) {
      double result;

      try {
         double[] series = this.getActiveSeries();

         try {
            int fromIndex = (int)((from - this.layout.deviation) / this.getSeriesStep());
            int toIndex = (int)(to / this.getSeriesStep());
            if (toIndex >= series.length) {
               toIndex = series.length - 1;
            }

            if (fromIndex < 0) {
               fromIndex = 0;
            }

            result = MathUtil.average(series, fromIndex, toIndex);
         } catch (Exception e) {
            result = AppConfig.noValue;
         }
      } catch (Exception e) {
         result = AppConfig.noValue;
      }

      return result;
   }

   public void updateScore() {
      double from = SettingsUtil.getDouble(this.viewSettings, strings[69], Double.valueOf(0.0D)).doubleValue();
      double to = SettingsUtil.getDouble(this.viewSettings, strings[67], Double.valueOf(1.0D)).doubleValue();
      this.windowScore = this.computeRangeValue(from, to);
   }

   private double[] getActiveData() {
      double[] series;
      if (this.settings.useSpline && this.primaryView != null) {
         if (this.settings.useSecondary && this.secondaryView != null) {
            series = this.secondaryView.getCurveValues();
         } else {
            series = this.primaryView.getCurveValues();
         }
      } else if (this.settings.useSecondary && this.secondaryData != null) {
         series = this.secondaryData.result;
      } else {
         series = this.primaryData.result;
      }

      return series;
   }

   public String getRangeLabel() {
      String label = strings[23];
      double from = SettingsUtil.getDouble(this.viewSettings, strings[69], Double.valueOf(0.0D));
      double to = SettingsUtil.getDouble(this.viewSettings, strings[67], Double.valueOf(0.0D));
      int fromMillis = (int)(from * 1000.0D);
      int toMillis = (int)(to * 1000.0D);
      if (this.windowScore == AppConfig.noValue) {
         return strings[165];
      } else {
         int decimals = Math.max(3, MathUtil.decimalPlaces(this.windowScore) + 1);
         String value = SettingsUtil.format(this.windowScore, decimals);
         return label + strings[38] + fromMillis + "" + toMillis + strings[90] + value;
      }
   }

   public void applyRange(boolean enabled, double from, double to) {
      this.primaryData.setOptions(enabled, from, to);
      if (this.secondaryData != null) {
         this.secondaryData.setOptions(enabled, from, to);
      }

   }

   public String formatRange(double value) {
      String label = strings[87];
      int firstRow = SettingsUtil.getInt(this.viewSettings, strings[78], Integer.valueOf(0));
      int lastRow = SettingsUtil.getInt(this.viewSettings, strings[167], Integer.valueOf(0));
      double from = SettingsUtil.getDouble(this.viewSettings, strings[69], Double.valueOf(0.0D));
      double to = SettingsUtil.getDouble(this.viewSettings, strings[67], Double.valueOf(0.0D));
      int fromMillis = (int)(from * 1000.0D);
      int toMillis = (int)(to * 1000.0D);
      if (value != AppConfig.noValue && !Double.isNaN(value)) {
         String text = SettingsUtil.format(value, 3);
         return label + strings[5] + (firstRow + 1) + "" + (lastRow + 1) + strings[22] + fromMillis + "" + toMillis + strings[130] + text;
      } else {
         return label + strings[142];
      }
   }

   public void clearRange() {
      try {
         double[] series = this.getActiveSeries();
         double period = this.getSeriesStep();
         if (this.isEnabled() && this.primaryData.interpolator != null && this.indices != null) {
            this.updateMeasuresWith(series, period, this.primaryData.interpolator);
            return;
         }

         this.updateMeasures(series, period);
      } catch (Exception e) {
         this.errorValue = AppConfig.noValue;
      }

   }

   private void updateMeasures(double[] series, double period) {
      if (series == null) {
         this.errorValue = AppConfig.noValue;
         return;
      }

      double from = SettingsUtil.getDouble(this.overrides, strings[69], Double.valueOf(0.0D));
      double to = SettingsUtil.getDouble(this.overrides, strings[67], Double.valueOf(1.0D));
      if (this.overrides == null) {
         this.overrides = new Hashtable();
         SettingsUtil.putValue(this.overrides, strings[69], from);
         SettingsUtil.putValue(this.overrides, strings[67], to);
      }

      this.errorValue = AppConfig.noValue;
      double step = this.getStep();
      int offset = (int)(from / step);
      int count = (int)(to / step) - offset + 1;
      double[] measured = new double[count];
      double[] reference = new double[count];
      int channelIndex = this.channel;
      if (channelIndex < 0) {
         channelIndex = 0;
      } else if (channelIndex >= this.data.rowCount) {
         channelIndex = this.data.rowCount - 1;
      }

      double[][] rows = this.getProcessedData();

      try {
         if (Math.abs(step - period) > 1.0E-4D) {
            for(int i = 0; i < count; ++i) {
               measured[i] = rows[channelIndex][offset + i];
               reference[i] = this.interpolate(from + (double)i * step, series, period, this.layout.deviation);
            }
         } else {
            int seriesOffset = (int)((from - this.layout.deviation) / period);

            for(int i = 0; i < count; ++i) {
               try {
                  measured[i] = rows[channelIndex][offset + i];
               } catch (Exception e) {
                  measured[i] = 0.0D;
                  reference[i] = 0.0D;
               }

               try {
                  reference[i] = series[seriesOffset + i];
               } catch (Exception e) {
                  measured[i] = 0.0D;
                  reference[i] = 0.0D;
               }
            }
         }
      } catch (Exception e) {
         this.errorValue = AppConfig.noValue;
         return;
      }

      this.errorValue = MathUtil.correlation(measured, reference);
   }

   private void updateMeasuresWith(double[] series, double period, LookupCurve calibration) {
      if (this.indices == null) {
         this.updateMeasures(series, period);
         return;
      }

      if (series == null) {
         this.errorValue = AppConfig.noValue;
         return;
      }

      double from = SettingsUtil.getDouble(this.overrides, strings[69], Double.valueOf(0.0D));
      double to = SettingsUtil.getDouble(this.overrides, strings[67], Double.valueOf(1.0D));
      if (this.overrides == null) {
         this.overrides = new Hashtable();
         SettingsUtil.putValue(this.overrides, strings[69], from);
         SettingsUtil.putValue(this.overrides, strings[67], to);
      }

      this.errorValue = AppConfig.noValue;
      double step = this.getStep();
      int offset = (int)(from / step);
      int count = (int)(to / step) - offset + 1;
      double[] measured = new double[count];
      double[] reference = new double[count];
      int channelIndex = this.channel;
      if (channelIndex < 0) {
         channelIndex = 0;
      } else if (channelIndex >= this.data.rowCount) {
         int lastChannel = this.data.rowCount - 1;
      }

      double[][] rows = this.getProcessedData();

      try {
         if (Math.abs(step - period) > 1.0E-4D) {
            double time = from;

            for(int i = 0; i < count; ++i) {
               measured[i] = rows[this.findIndex(calibration, time)][offset + i];
               time = from + (double)i * step;
               reference[i] = this.interpolate(time, series, period, this.layout.deviation);
            }
         } else {
            int seriesOffset = (int)((from - this.layout.deviation) / period);
            double time = from;

            for(int i = 0; i < count; ++i) {
               int row = this.findIndex(calibration, time);

               try {
                  measured[i] = rows[row][offset + i];
               } catch (Exception e) {
                  measured[i] = 0.0D;
                  reference[i] = 0.0D;
               }

               try {
                  reference[i] = series[seriesOffset + i];
               } catch (Exception e) {
                  measured[i] = 0.0D;
                  reference[i] = 0.0D;
               }

               time += step;
            }
         }
      } catch (Exception e) {
         this.errorValue = AppConfig.noValue;
         return;
      }

      this.errorValue = MathUtil.correlation(measured, reference);
   }

   private int findIndex(LookupCurve calibration, double time) {
      double level = calibration.forwardLookup(time);
      int index = 0;
      Vector levels = AppConfig.deviceList.sensorGrid.levels();

      for(int i = 1; i < levels.size(); ++i) {
         index = i;
         if ((Double)levels.get(i) >= level) {
            break;
         }
      }

      if (index < 0) {
         index = 0;
      }

      if (index >= this.indices.length) {
         index = this.indices.length - 1;
      }

      return this.indices[index];
   }

   public String getErrorText() {
      if (this.overrides == null) {
         return strings[99];
      } else {
         double from = SettingsUtil.getDouble(this.overrides, strings[69], Double.valueOf(0.0D));
         double to = SettingsUtil.getDouble(this.overrides, strings[67], Double.valueOf(1.0D));
         return strings[61] + (int)(from * 1000.0D) + strings[59] + (int)(to * 1000.0D) + strings[123] + SettingsUtil.format(this.errorValue, 3);
      }
   }

   // linear interpolation in a series sampled every `period` starting at `start`
   private double interpolate(double time, double[] series, double period, double start) {
      int index = (int)((time - start) / period);
      if (index < 0) {
         return 0.0D;
      }

      double indexTime = (double)index * period + start;
      int next = index + 1;
      if (next >= series.length) {
         return series[series.length - 1];
      }

      double current = series[index];
      double following = current;
      if (next < series.length) {
         following = series[next];
      }

      return current + (time - indexTime) * (following - current) / period;
   }

   public void updateAnalysis() {
      if (this.layout == null) {
         return;
      }

      if (this.layout.analysis == null) {
         return;
      }

      try {
         AppConfig.deviceList.resetDisplay();
         AppConfig.deviceList.statusPanel.clear();
      } catch (Exception e) {
      }

      this.layout.analysis.loadSettings();
      this.layout.analysis.run(this.layout.effectivePreamp());
      this.layout.computeCurves();
      this.primaryData.bind(this.layout, false);
      this.primaryData.setBounds(this.layout.analysis.gridA, this.layout.analysis.gridB);
      this.primaryData.refresh();
      if (!AppConfig.deviceList.isPaired()) {
         return;
      }

      if (!AppConfig.deviceList.hasSecondaryData()) {
         return;
      }

      if (this.secondaryData == null) {
         return;
      }

      this.secondaryData.bind(this.layout, true);
      this.secondaryData.setBounds(this.layout.analysis.extraGridA, this.layout.analysis.extraGridB);
      this.secondaryData.refresh();
   }

   public void updateSplines() {
      if (this.primaryView == null) {
         return;
      }

      try {
         AppConfig.deviceList.resetDisplay();
         AppConfig.deviceList.statusPanel.clear();
      } catch (Exception e) {
      }

      this.primaryView.setFromSpectrum(this);
      this.primaryView.setParams(this.layout);
      this.primaryView.update();
      if (!AppConfig.deviceList.isPaired()) {
         return;
      }

      if (!AppConfig.deviceList.hasRightSeries()) {
         return;
      }

      this.secondaryView = new SplineChart(strings[26]);
      this.secondaryView.setFromSpectrum(this);
      this.secondaryView.setParams(this.layout);
      this.secondaryView.update();
   }

   public void updateMarker() {
      this.marker.setSource(this.layout);
      this.marker.refresh();
   }

   public double getSeriesStep() {
      if (this.primaryData != null) {
         return this.primaryData.config.stepSize;
      }

      return 0.0D;
   }

   public void updateViews() {
      if (this.primaryData != null) {
         this.primaryData.bind(this.layout, false);
         this.primaryData.setBounds(this.layout.analysis.gridA, this.layout.analysis.gridB);
         this.primaryData.refresh();
      }

      if (this.secondaryData != null) {
         this.secondaryData.bind(this.layout, true);
         this.secondaryData.setBounds(this.layout.analysis.extraGridA, this.layout.analysis.extraGridB);
         this.secondaryData.refresh();
      }

      if (this.primaryView != null) {
         this.primaryView.setParams(this.layout);
         this.primaryView.update();
         if (this.secondaryView != null) {
            this.secondaryView.setParams(this.layout);
            this.secondaryView.update();
         }
      }

      if (this.marker != null) {
         this.marker.setSource(this.layout);
         this.marker.refresh();
      }

   }

   public void applyFilterSettings(Hashtable filterSettings) {
      this.primaryData.restore(filterSettings);
      if (this.secondaryData != null) {
         this.secondaryData.restore(filterSettings);
      }

      if (this.primaryView != null) {
         this.primaryView.setParamsWithGrid(this.layout, this.primaryData.config);
      }

      if (this.secondaryView != null) {
         this.secondaryView.setParamsWithGrid(this.layout, this.primaryData.config);
      }

   }

   public FilterSettings getActiveFilter() {
      if (this.settings.useSecondary) {
         return this.secondaryData;
      }

      return this.primaryData;
   }

   public double[][] getProcessedData() {
      if (!this.hasLoadedData()) {
         this.selection = null;
         this.selectionIndex = -1;
         return null;
      }

      double[][] rows;
      if (this.selection == null) {
         this.selectionIndex = -1;
         rows = this.data.matrix;
      } else {
         rows = this.selection.getData(this.selectionIndex);
      }

      if (this.settings.filterEnabled) {
         rows = new WindowNormalizer().normalizeAll(rows, MathUtil.toInt(this.settings.filterFrequency / 1000.0D / this.getStep()));
      }

      return rows;
   }

   public double[] getActiveSeries() {
      double[] series = this.getActiveData();
      double[][] result = new double[1][];
      double[][] spare = new double[1][];
      result[0] = series;
      double[][] current = result;
      if (this.selection != null && this.selectedIndices != null) {
         for(int i = 0; i < this.selectedIndices.size(); ++i) {
            result = this.applyStep(((Integer)this.selectedIndices.get(i)).intValue(), current, this.channel);
            if (result == null) {
               System.out.println(strings[63] + i);
               result = current;
               break;
            }

            current = result;
         }
      }

      if (this.settings.seriesFilterEnabled) {
         result = this.filterSeries(current);
      }

      return result[0];
   }

   public boolean hasPoints() {
      return this.points != null;
   }

   public boolean isEnabled() {
      if (!AppConfig.displayModel.limited) {
         return true;
      }

      return AppConfig.displayModel.isActivated();
   }

   public boolean hasMarkers() {
      return this.settings.markersEnabled && this.settings.markers != null;
   }

   private double[][] filterSeries(double[][] series) {
      return new WindowNormalizer().normalizeAll(series, MathUtil.toInt(this.settings.filterFrequency / 1000.0D / this.getStep()));
   }

   public double[][] applyStep(int stepIndex, double[][] input, int channelIndex) {
      if (this.selection == null || this.selection.steps == null) {
         return input;
      }

      double[][] result = input;
      double period = this.getSeriesStep();
      Vector steps = (Vector)SettingsUtil.deepCopy(this.selection.steps);
      String kind;
      Hashtable parameters;

      try {
         Hashtable step = (Hashtable)((Vector)SettingsUtil.deepCopy(this.selection.steps)).get(stepIndex);
         kind = SettingsUtil.getString(step, strings[33], "");
         parameters = SettingsUtil.getHashtable(step, strings[19], (Hashtable)null);
      } catch (Exception e) {
         return input;
      }

      if (parameters != null) {
         SettingsUtil.putValue(parameters, strings[54], period);
      }

      // string switch on encoded step kinds
      switch (kind.hashCode()) {
         case -2016941037:
            if (!kind.equals(strings[28])) {
               return result;
            }

            try {
               for(int row = 0; row < input.length; ++row) {
                  result[row] = MathUtil.multiply(input[row], -1.0D);
               }

               return result;
            } catch (Exception e) {
               return null;
            }
         case -1306033218:
            return result;
         case -1274492040:
            if (!kind.equals(strings[51])) {
               return result;
            }

            try {
               return this.selection.filterData(input, parameters);
            } catch (Exception e) {
               return null;
            }
         case -354233955:
            return result;
         case -322361401:
            if (!kind.equals(strings[41])) {
               return result;
            }

            try {
               return this.selection.shiftData(input, parameters);
            } catch (Exception e) {
               return null;
            }
         case 96509:
            if (!kind.equals(strings[124])) {
               return result;
            }

            try {
               return new WindowNormalizer().normalizeAll(input, MathUtil.toInt(this.settings.filterFrequency / 1000.0D / period));
            } catch (Exception e) {
               return null;
            }
         case 101268:
            if (!kind.equals(strings[97])) {
               return result;
            }

            try {
               ParallelProcessor filter = new ParallelProcessor();
               parameters.remove(strings[137]);
               String highlightKey = SettingsUtil.getString(parameters, strings[14], (String)null);
               if (!highlightKey.equalsIgnoreCase(strings[10])) {
                  Vector highlight = this.getHighlight(highlightKey);
                  if (highlight != null) {
                     SettingsUtil.putValue(parameters, strings[98], highlight);
                  }
               }

               filter.loadSettings(parameters);
               return filter.processAll(input);
            } catch (Exception e) {
               return null;
            }
         case 730579943:
            if (!kind.equals(strings[106])) {
               return result;
            }

            try {
               double[][] neighbours = this.getNeighbourRows(channelIndex, 10);
               Hashtable filterParameters = (Hashtable)SettingsUtil.deepCopy(parameters);
               SettingsUtil.putValue(filterParameters, strings[54], this.getRate());
               SettingsUtil.putValue(filterParameters, strings[78], 0);
               SettingsUtil.putValue(filterParameters, strings[167], neighbours.length - 1);
               SettingsUtil.putValue(filterParameters, strings[56], period);
               SpectrumEstimator2 filter = new SpectrumEstimator2();
               filter.loadSettings(filterParameters);
               float[][] channels = AccountRecord.toFloats(neighbours);
               float[][] rows = AccountRecord.toFloats(input);
               for(int row = 0; row < rows.length; ++row) {
                  rows[row] = row == 0 ? filter.estimate(channels, rows[row]) : filter.applyWindow(rows[row]);
               }

               return AccountRecord.toDoubles(rows);
            } catch (Exception e) {
               return null;
            }
         case 1127874690:
            if (!kind.equals(strings[76])) {
               return result;
            }

            try {
               TransformSettings transform = new TransformSettings();
               transform.load(parameters);
               transform.compute();
               return this.selection.applyTransform(input, transform.coefficients, transform.offsets);
            } catch (Exception e) {
               return null;
            }
         default:
            return result;
      }
   }

   public void updatePoints() {
      this.points = null;
      this.indices = null;

      try {
         double originX = AppConfig.deviceList.originX();
         double originY = AppConfig.deviceList.originY();
         if (AppConfig.deviceList.hasSensorGrid() && AppConfig.deviceList.sensorGrid.hasPositions() && AppConfig.deviceList.sensorGrid.isValid()) {
            this.points = new Point2D.Double[AppConfig.deviceList.sensorGrid.xOffsets.size()];

            for(int i = 0; i < AppConfig.deviceList.sensorGrid.xOffsets.size(); ++i) {
               double x = (Double)AppConfig.deviceList.sensorGrid.xOffsets.get(i);
               double y = (Double)AppConfig.deviceList.sensorGrid.yOffsets.get(i);
               this.points[i] = new Point2D.Double(originX + x, originY + y);
            }
         }

         this.computeNearestChannels();
      } catch (Exception e) {
         System.out.println(strings[134]);
         this.points = null;
         this.indices = null;
      }

   }

   private void computeNearestChannels() {
      this.indices = null;
      double originX = AppConfig.deviceList.originX();
      double originY = AppConfig.deviceList.originY();
      if (AppConfig.deviceList.hasSensorGrid() && AppConfig.deviceList.sensorGrid.hasPositions() && AppConfig.deviceList.sensorGrid.isValid()) {
         this.indices = new int[AppConfig.deviceList.sensorGrid.xOffsets.size()];

         for(int i = 0; i < AppConfig.deviceList.sensorGrid.xOffsets.size(); ++i) {
            double x = (Double)AppConfig.deviceList.sensorGrid.xOffsets.get(i);
            double y = (Double)AppConfig.deviceList.sensorGrid.yOffsets.get(i);
            this.indices[i] = this.findNearest(originX + x, originY + y);
         }
      }

   }

   public Point2D.Double getPosition(int index) {
      double x = AppConfig.noValue;
      double y = AppConfig.noValue;
      double scale = getScale(this.data.items);
      if (this.settings.positionMode.equals(strings[75])) {
         x = this.data.items[index].mapX;
         y = this.data.items[index].mapY;
      } else if (this.settings.positionMode.equals(strings[66])) {
         x = this.data.items[index].plotX;
         y = this.data.items[index].plotY;
      } else if (this.settings.positionMode.equals(strings[131])) {
         x = this.data.items[index].gridX * scale;
         y = this.data.items[index].gridY * scale;
      }

      if (x != AppConfig.noValue && y != AppConfig.noValue) {
         return new Point2D.Double(x, y);
      }

      return null;
   }

   // mean distance between neighbouring channel positions
   private void updateIndices() {
      Point2D.Double previous = this.getPosition(0);
      int count = 0;
      double total = 0.0D;

      for(int i = 1; i < this.pointCount; ++i) {
         Point2D.Double current = this.getPosition(i);
         total += MathUtil.distance(current, previous);
         ++count;
         previous = current;
      }

      this.averageValue = total / (double)count;
   }

   public static double getScale(Channel[] channels) {
      short scaleValue = channels[0].scaleFactor;
      if (scaleValue == 0) {
         scaleValue = 1;
      }

      double scale;
      if (scaleValue < 0) {
         scale = 1.0D / (double)Math.abs(scaleValue);
      } else {
         scale = (double)scaleValue;
      }

      return Math.abs(scale);
   }

   public int findNearest(double x, double y) {
      int nearest = -99;
      double best = Double.MAX_VALUE;
      if (this.settings.positionMode.equals(strings[128])) {
         for(int i = 0; i < this.data.items.length; ++i) {
            double distance = Math.sqrt(Math.pow(x - this.data.items[i].mapX, 2.0D) + Math.pow(y - this.data.items[i].mapY, 2.0D));
            if (distance < best) {
               nearest = i;
               best = distance;
            }
         }

         return nearest;
      }

      if (this.settings.positionMode.equals(strings[157])) {
         for(int i = 0; i < this.data.items.length; ++i) {
            double distance = Math.sqrt(Math.pow(x - this.data.items[i].plotX, 2.0D) + Math.pow(y - this.data.items[i].plotY, 2.0D));
            if (distance < best) {
               nearest = i;
               best = distance;
            }
         }

         return nearest;
      }

      if (this.settings.positionMode.equals(strings[4])) {
         short scaleValue = this.data.items[0].scaleFactor;
         if (scaleValue == 0) {
            scaleValue = 1;
         }

         double scale;
         if (scaleValue < 0) {
            scale = 1.0D / (double)Math.abs(scaleValue);
         } else {
            scale = (double)scaleValue;
         }

         double factor = Math.abs(scale);

         for(int i = 0; i < this.data.items.length; ++i) {
            double distance = Math.sqrt(Math.pow(x - this.data.items[i].gridX * factor, 2.0D) + Math.pow(y - this.data.items[i].gridY * factor, 2.0D));
            if (distance < best) {
               nearest = i;
               best = distance;
            }
         }

         return nearest;
      }

      return nearest;
   }

   public double[][] getNeighbourRows(int center, int radius) {
      int first = center - radius;
      if (first < 0) {
         first = 0;
      }

      int last = first + 2 * radius;
      int maxRow = this.pointCount - 1;
      if (last > maxRow) {
         last = maxRow;
      }

      double[][] result = new double[last - first + 1][];
      int target = 0;
      double[][] rows = this.getProcessedData();

      for(int row = first; row <= last; ++row) {
         result[target] = rows[row];
         ++target;
      }

      return result;
   }

   public String getHeaderSummary() {
      String summary = strings[159];
      if (this.options == null) {
         return summary;
      } else {
         int firstRow = SettingsUtil.getInt(this.options, strings[146], Integer.valueOf(0)).intValue() + 1;
         int lastRow = SettingsUtil.getInt(this.options, strings[107], Integer.valueOf(this.pointCount - 1)).intValue() + 1;
         double from = SettingsUtil.getDouble(this.options, strings[21], Double.valueOf(0.0D));
         double to = SettingsUtil.getDouble(this.options, strings[12], Double.valueOf(this.data.range));
         return strings[104] + firstRow + "" + lastRow + strings[43] + (int)(from * 1000.0D) + "" + (int)(to * 1000.0D) + strings[160];
      }
   }

   public String getTitle() {
      String title = this.settings.title;
      if (this.selection != null) {
         title = title + this.selection.describe(this.selectionIndex);
      }

      if (this.settings.filterEnabled) {
         title = title + strings[140] + String.valueOf(this.settings.filterFrequency) + strings[163];
      }

      return title;
   }

   public boolean isSnapEnabled() {
      return SettingsUtil.getBoolean(this.options, strings[64], Boolean.valueOf(false));
   }

   public boolean isMarkerEnabled() {
      return SettingsUtil.getBoolean(this.options, strings[2], Boolean.valueOf(false));
   }

   public boolean isOverlayEnabled() {
      return SettingsUtil.getBoolean(this.options, strings[30], Boolean.valueOf(false));
   }

   public void exportData(String filePath) {
      try {
         TextDataFile.writeMatrix(data.matrix, filePath);
      } catch (Exception e) {
      }
   }

   public void setSelection(String selectionName, Vector steps) {
      this.selectionName = selectionName;
      if (selectionName != null && steps != null) {
         this.selection = new AccountRecord();
         this.selection.load(selectionName, steps);
         this.selection.setData(this.getRawData(), this.getRate());
         this.selectionIndex = steps.size() - 1;
      } else {
         this.selection = null;
         this.selectionName = null;
      }

   }

   public String[] getReportLines() {
      String[] lines = new String[40];
      DateFormat dateFormat = new SimpleDateFormat(strings[119]);
      Date now = new Date();
      lines[0] = strings[85] + dateFormat.format(now);
      lines[1] = strings[156] + FileUtils.getFileName(this.data.path);
      int index = 2;
      lines[index] = strings[129] + this.info.rangeStart + "" + this.info.rangeEnd + strings[163];
      ++index;
      lines[index] = strings[79] + this.info.level + strings[163];
      ++index;

      for(int i = index; i < lines.length; ++i) {
         lines[i] = "";
      }

      return lines;
   }

   public String getSelectionText(boolean detailed) {
      String text = strings[145];
      if (this.selection != null && this.selectionIndex >= 0) {
         text = this.selection.getLabel(this.selectionIndex, detailed);
      }

      if (this.settings.filterEnabled) {
         text = text + strings[155] + String.valueOf(this.settings.filterFrequency) + strings[110];
      }

      return text;
   }

   public String getPlainSelectionText() {
      return this.getSelectionText(false);
   }

   public String getOverlayText() {
      String text = strings[48];
      if (this.selection != null) {
         text = this.selection.describeSteps(this.selectedIndices);
      }

      if (this.settings.seriesFilterEnabled) {
         text = text + strings[47] + String.valueOf(this.settings.filterFrequency) + strings[57];
      }

      return text.equals("") ? null : text;
   }

   public String getValueText() {
      String text = "";
      if (this.selection != null && this.selectionIndex >= 0) {
         text = this.selection.describe(this.selectionIndex);
      }

      if (this.settings.filterEnabled) {
         text = text + strings[65] + String.valueOf(this.settings.filterFrequency) + strings[15];
      }

      return text;
   }

   public String getFileLabel() {
      String label = FileUtils.removeExtension(FileUtils.getFileName(this.filePath));
      String valueText = this.getValueText();
      return label + valueText;
   }

   public Vector getMetadataLines() {
      Vector lines = new Vector();
      lines.add(strings[122] + FileUtils.getFileName(this.filePath));
      if (this.selection != null && this.selectionIndex >= 0) {
         Vector descriptionLines = this.selection.getDescriptionLines(this.selectionIndex);
         if (descriptionLines != null) {
            for(int i = 0; i < descriptionLines.size(); ++i) {
               lines.add((String)descriptionLines.get(i));
            }
         }
      }

      if (this.settings.filterEnabled) {
         lines.add(strings[140] + String.valueOf(this.settings.filterFrequency) + strings[163]);
      }

      return lines;
   }

   public void export(String path, String[] comments) {
      this.exportSeries(path, (double[][])null, comments);
   }

   public void exportSeries(String path, double[][] values, String[] comments) {
      if (values == null) {
         values = this.getProcessedData();
      }

      int rowCount = values.length;
      int sampleCount = values[0].length;
      double step = this.getStep();
      Channel[] channels = this.data.items;
      DataFile target = new DataFile(path);
      target.header = new ConfigRecord(path);
      target.header.copyFrom(target.header);
      target.header.sampleFormat = 5;
      target.header.channelCount = (short)rowCount;
      target.header.sampleCount = (short)sampleCount;
      target.header.sampleInterval = (short)((int)(step * 1000000.0D));
      if (comments == null) {
         Vector lines = this.getMetadataLines();
         comments = new String[40];

         for(int i = 0; i < 40; ++i) {
            if (lines != null && i < lines.size()) {
               comments[i] = (String)lines.get(i);
            } else {
               comments[i] = "";
            }
         }
      }

      target.header.lines = comments;
      target.header.path = path;
      target.items = channels;
      target.matrix = values;
      target.header.saveToFile(path);

      for(int i = 0; i < values.length; ++i) {
         channels[i].sampleCount = target.header.sampleCount;
         channels[i].sampleInterval = target.header.sampleInterval;
         target.setItem(i, channels[i]);
         target.setRowFromDoubles(i, values[i]);
      }

      target.rowCount = rowCount;
      target.columns = sampleCount;
      target.interval = (float) step;
      target.range = step * (double)sampleCount;
      target.fileType = target.header.sampleFormat;
      target.closeWriter();
   }

   public String[] getHeaders() {
      String[] empty = new String[40];
      if (this.data != null && this.data.header != null) {
         return this.data.header.getLines();
      }

      return empty;
   }

   public void setHeaders(String[] comments) {
      if (this.data != null && this.data.header != null && comments != null) {
         this.data.header.lines = comments;
      }

   }

   public void exportWithFormat(String path, ConfigRecord template, String[] comments, double[][] values) {
      int sampleCount = values[0].length;
      Channel[] channels = this.data.items;
      DataFile target = new DataFile(path);
      target.header = new ConfigRecord(path);
      target.header.copyFrom(template);
      target.header.sampleCount = (short)sampleCount;
      target.header.channelCount = MathUtil.toShort((float)values.length);
      target.header.sampleInterval = (short)((int)(1000000.0D * this.stepSize));
      target.header.lines = comments;
      target.header.sampleFormat = 5;
      target.header.path = path;
      target.items = channels;
      target.matrix = values;

      for(int i = 0; i < channels.length; ++i) {
         channels[i].sampleCount = (short)sampleCount;
         channels[i].sampleInterval = (short)((int)(1000000.0D * this.getStep()));
      }

      target.header.saveToFile(path);

      for(int i = 0; i < values.length; ++i) {
         target.setItem(i, channels[i]);
         target.setRowFromDoubles(i, values[i]);
      }

      target.closeWriter();
   }

   private Hashtable buildAnalysisSettings(Hashtable firstGroup, Hashtable secondGroup) {
      Hashtable result = null;
      String baseName = this.name;
      if (baseName == null || this.name.equals("")) {
         baseName = FileUtils.getBaseName(this.data.path);
      }

      String prefix = baseName + "";
      if (firstGroup != null) {
         String key = prefix + strings[100];
         Vector steps = new Vector();
         boolean firstEnabled = SettingsUtil.getBoolean(firstGroup, strings[141], Boolean.valueOf(false));
         boolean secondEnabled = SettingsUtil.getBoolean(firstGroup, strings[96], Boolean.valueOf(false));
         boolean thirdEnabled = SettingsUtil.getBoolean(firstGroup, strings[73], Boolean.valueOf(false));
         boolean fourthEnabled = SettingsUtil.getBoolean(firstGroup, strings[53], Boolean.valueOf(false));
         if (firstEnabled) {
            Hashtable step = new Hashtable();
            String kind = strings[115];
            Hashtable parameters = new Hashtable();
            SettingsUtil.putValue(parameters, strings[108], true);
            SettingsUtil.putValue(step, strings[84], kind);
            SettingsUtil.putValue(step, strings[54], this.stepSize);
            SettingsUtil.putValue(step, strings[35], parameters);
            steps.add(step);
         }

         if (secondEnabled) {
            Hashtable step = new Hashtable();
            String kind = strings[32];
            Hashtable parameters = new Hashtable();
            int[] values = new int[4];
            values[0] = SettingsUtil.getInt(firstGroup, strings[126], Integer.valueOf(1));
            values[1] = SettingsUtil.getInt(firstGroup, strings[93], Integer.valueOf(2));
            values[2] = SettingsUtil.getInt(firstGroup, strings[36], Integer.valueOf(150));
            values[3] = SettingsUtil.getInt(firstGroup, strings[102], Integer.valueOf(160));
            String joined = SettingsUtil.joinInts(values);
            SettingsUtil.putValue(parameters, strings[55], joined);
            SettingsUtil.putValue(step, strings[33], kind);
            SettingsUtil.putValue(step, strings[54], this.stepSize);
            SettingsUtil.putValue(step, strings[19], parameters);
            steps.add(step);
         }

         if (thirdEnabled) {
            Hashtable step = new Hashtable();
            String kind = strings[62];
            Hashtable parameters = new Hashtable();
            int value = SettingsUtil.getInt(firstGroup, strings[121], Integer.valueOf(500));
            SettingsUtil.putValue(parameters, strings[40], value);
            SettingsUtil.putValue(step, strings[33], kind);
            SettingsUtil.putValue(step, strings[54], this.stepSize);
            SettingsUtil.putValue(step, strings[19], parameters);
            steps.add(step);
         }

         if (fourthEnabled) {
            int angle = SettingsUtil.getInt(firstGroup, strings[71], Integer.valueOf(0));
            if (angle >= 0 && angle <= 360) {
               Hashtable step = new Hashtable();
               String kind = strings[139];
               Hashtable parameters = new Hashtable();
               SettingsUtil.putValue(parameters, strings[92], angle);
               SettingsUtil.putValue(step, strings[33], kind);
               SettingsUtil.putValue(step, strings[54], this.stepSize);
               SettingsUtil.putValue(step, strings[19], parameters);
               steps.add(step);
            }
         }

         if ((steps != null) & steps.size() > 0) {
            if (result == null) {
               result = new Hashtable();
            }

            result.put(key, steps);
         }
      }

      if (secondGroup != null) {
         String key = prefix + strings[153];
         Hashtable group = SettingsUtil.getHashtable(secondGroup, strings[89], (Hashtable)null);
         double period = SettingsUtil.getDouble(group, strings[54], Double.valueOf(0.001D));
         boolean bandEnabled = SettingsUtil.getBoolean(group, strings[50], Boolean.valueOf(false));
         double[] band = new double[4];
         band[0] = SettingsUtil.getDouble(group, strings[6], Double.valueOf(2.0D));
         band[1] = SettingsUtil.getDouble(group, strings[3], Double.valueOf(4.0D));
         band[2] = SettingsUtil.getDouble(group, strings[109], Double.valueOf(130.0D));
         band[3] = SettingsUtil.getDouble(group, strings[148], Double.valueOf(160.0D));
         double shift = SettingsUtil.getDouble(group, strings[138], Double.valueOf(0.0D));
         int shiftSteps = (int)shift;
         boolean shiftBack = SettingsUtil.getBoolean(group, strings[49], Boolean.valueOf(true));
         if (shiftSteps < 1) {
            shiftSteps = 0;
            shiftBack = false;
         }

         Vector steps = new Vector();
         if (bandEnabled) {
            Hashtable step = new Hashtable();
            String kind = strings[51];
            Hashtable parameters = new Hashtable();
            String joined = SettingsUtil.joinDoubles(band);
            SettingsUtil.putValue(parameters, strings[144], joined);
            SettingsUtil.putValue(step, strings[33], kind);
            SettingsUtil.putValue(step, strings[54], period);
            SettingsUtil.putValue(step, strings[19], parameters);
            steps.add(step);
         }

         if (shiftSteps > 0) {
            Hashtable step = new Hashtable();
            String kind = strings[41];
            Hashtable parameters = new Hashtable();
            SettingsUtil.putValue(parameters, strings[92], shift);
            SettingsUtil.putValue(step, strings[33], kind);
            SettingsUtil.putValue(step, strings[54], period);
            SettingsUtil.putValue(step, strings[19], parameters);
            steps.add(step);
         }

         if (group != null) {
            Hashtable step = new Hashtable();
            String kind = strings[166];
            Hashtable parameters = (Hashtable)SettingsUtil.deepCopy(group);
            SettingsUtil.putValue(parameters, strings[8], false);
            SettingsUtil.putValue(parameters, strings[20], 0.0D);
            SettingsUtil.putValue(parameters, strings[116], false);
            SettingsUtil.putValue(step, strings[33], kind);
            SettingsUtil.putValue(step, strings[54], period);
            SettingsUtil.putValue(step, strings[19], parameters);
            steps.add(step);
         }

         if (shiftBack) {
            Hashtable step = new Hashtable();
            String kind = strings[41];
            Hashtable parameters = new Hashtable();
            SettingsUtil.putValue(parameters, strings[92], -shift);
            SettingsUtil.putValue(step, strings[33], kind);
            SettingsUtil.putValue(step, strings[54], period);
            SettingsUtil.putValue(step, strings[19], parameters);
            steps.add(step);
         }

         if ((steps != null) & steps.size() > 0) {
            if (result == null) {
               result = new Hashtable();
            }

            result.put(key, steps);
         }
      }

      return result;
   }

   public void updateHighlights(boolean detect) {
      if (AppConfig.listener.eventPatterns == null) {
         this.extras = null;
      }

      Vector names = AppConfig.listener.patternNames();
      if (names == null) {
         return;
      }

      for(int i = 0; i < names.size(); ++i) {
         String patternName = (String)names.get(i);
         if (SettingsUtil.getVector(this.extras, patternName, (Vector)null) == null && detect) {
            EventPattern pattern = AppConfig.listener.findPattern(patternName);
            if (pattern != null && pattern.name.equalsIgnoreCase(patternName)) {
               Vector events = pattern.findEvents(this.data.items);
               if (events != null) {
                  if (this.extras == null) {
                     this.extras = new Hashtable();
                  }

                  this.extras.put(patternName, events);
               }
            }
         }
      }

   }

   public Vector getHighlightKeys() {
      if (this.extras == null) {
         return null;
      }

      return SettingsUtil.sort(SettingsUtil.keys(this.extras));
   }

   public boolean hasHighlight(String key) {
      return this.getHighlight(key) != null;
   }

   public boolean hasAnyHighlight() {
      if (this.extras == null) {
         return false;
      }

      Vector keys = SettingsUtil.keys(this.extras);

      for(int i = 0; i < keys.size(); ++i) {
         if (this.hasHighlight((String)keys.get(i))) {
            return true;
         }
      }

      return false;
   }

   public Vector getHighlight(String key) {
      return SettingsUtil.getVector(this.extras, key, (Vector)null);
   }

   // decodes the packed string table
   static {
      String[] table = new String[168];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\n';
      int pos = -1;

      outer:
      while(packedLength > 0) {
         int key = 11;
         ++pos;
         String part = packed.substring(pos, pos + partLength);
         int pass = -1;

         while(true) {
            char[] chars = part.toCharArray();
            int j = 0;

            do {
               int mask;
               switch (j % 7) {
                  case 0:
                     mask = 33;
                     break;
                  case 1:
                     mask = 117;
                     break;
                  case 2:
                     mask = 57;
                     break;
                  case 3:
                     mask = 6;
                     break;
                  case 4:
                     mask = 66;
                     break;
                  case 5:
                     mask = 115;
                     break;
                  default:
                     mask = 12;
                     break;
               }

               chars[j] = (char)(chars[j] ^ (key ^ mask));
               ++j;
            } while(j < chars.length);

            String decoded = new String(chars).intern();
            switch (pass) {
               case 0:
                  table[count++] = decoded;
                  if ((pos += partLength) < packedLength) {
                     partLength = packed.charAt(pos);
                     break;
                  }

                  break outer;
               default:
                  table[count++] = decoded;
                  if ((pos += partLength) < packedLength) {
                     partLength = packed.charAt(pos);
                     continue outer;
                  }

                  packed = "";
                  packedLength = "".length();
                  partLength = '\u0003';
                  pos = -1;
                  break;
            }

            key = 80;
            ++pos;
            part = packed.substring(pos, pos + partLength);
            pass = 0;
         }
      }

      strings = table;
   }

   public TracePlotSettings plotSettings = new TracePlotSettings();
   public EditedTrace trace = new EditedTrace();
   public TraceShifts params = new TraceShifts();

   /** The trace the results window edits: the active series from the layout's start by the series step, through the stretches applied last. */
   public EditedTrace getTrace() {
      double[] series = this.getActiveSeries();
      if (series != null && series != this.trace.source) {
         this.trace.bind(series, this.getSeriesStep(), this.layout.deviation);
      }
      return this.trace;
   }
}
