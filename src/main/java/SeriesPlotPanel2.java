/*
 * Plots one data series against another as a square scatter chart, over the sample range picked
 * from the chart window's range list. setSeriesKeys resolves the two keys with their titles and
 * units. setSelection loads the value arrays and calls refresh, which builds per-sample colours,
 * sample indices and axis ranges. paintComponent then lays out the plot and draws the background,
 * grid and labels, markers and border from that shared state. Mouse listeners reach the private
 * hover and settings code through the static bridges at the end. Settings edits are written back
 * into AppConfig.listener.axisProperties and passed to the host dialog.
 */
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

/**
 * Panel state is filled in stages: keys and titles first, then value arrays, then index ranges,
 * colours and axis bounds. Painting and export read whatever the last completed stage left.
 */
public class SeriesPlotPanel2 extends JPanel {
   ChartDialog2 host;
   /**
    * Seconds, or whatever unit the range list uses, between samples; setSelection replaces it with
    * channelData.interval. A range position becomes a sample index as (position - offset) /
    * stepSize: offset 0, step 0.001 and position 0.25 give index 250.
    */
   double stepSize = 0.001;
   /**
    * Position in AppConfig.deviceList.chartWindow.ranges of the range currently plotted.
    */
   int index = 0;
   /**
    * While true, paintComponent draws nothing at all, not even the panel background. setSeriesKeys
    * clears it, and failures during setup set it again.
    */
   public boolean hidden = true;
   public String keyA;
   public String keyB;
   /**
    * Pixel size of each marker. Integer halving offsets it from the point, so 4 puts 2 pixels on
    * each side.
    */
   public int markerSize = 4;
   /**
    * valuesA/valuesB hold the primary x/y series and valuesC/valuesD the secondary ones. All are
    * indexed by absolute sample number, not by position within the visible range.
    */
   public double[] valuesA;
   public double[] valuesB;
   public double[] valuesC;
   public double[] valuesD;

   /**
    * Pixel gaps kept free around the square plot and its label strips.
    */
   int marginLeft = 10;
   int marginBottom = 10;
   int marginTop = 5;
   int marginRight = 5;
   /**
    * Thickness of the label strips beside the plot; layoutPlot recomputes it on every paint.
    */
   int tickSize = 20;

   /**
    * plotBounds is the square data area. xAxisBounds is the strip under it and yAxisBounds the
    * strip to its left. The two strips also serve as the hover and click targets.
    */
   Rectangle plotBounds = new Rectangle();
   Rectangle xAxisBounds = new Rectangle();
   Rectangle yAxisBounds = new Rectangle();

   /**
    * X axis state. Bounds, decimals and tick step are either derived from the data or read from
    * propsA, depending on xAuto.
    */
   double xMin;
   double xMax;
   int xDecimals;
   double xTickStep;
   boolean xAuto = true;
   String titleA = "";
   String unitA = null;
   /**
    * Power of ten that axis labels are divided by before printing. loadRangeA overwrites this
    * initial value with the stored setting, which defaults to 0.
    */
   int xExponent = 1000;
   /**
    * Axis settings table for keyA, taken from listener.axisProperties. refresh falls back to an
    * empty table when none is stored.
    */
   Hashtable propsA;

   /**
    * Y axis counterpart of the x fields above, driven by propsB and keyB.
    */
   double yMin;
   double yMax;
   int yDecimals;
   double yTickStep;
   boolean yAuto = true;
   String titleB = "";
   String unitB = null;
   int yExponent = 1000;
   Hashtable propsB;

   /**
    * Setting names handed to the settings dialog together with an axis table.
    */
   Vector propKeys = new Vector();
   /**
    * Inclusive sample range for the primary series. startIndexB/endIndexB hold the same for the
    * secondary series, computed through the time map.
    */
   int startIndex = 0;
   int endIndex = 1;
   int startIndexB = 0;
   int endIndexB = 0;
   /**
    * One colour per sample of each range. Slot 0 matches startIndex (or startIndexB).
    */
   Color[] colorsA;
   Color[] colorsB;
   Color colorA;
   Color colorB;

   /**
    * Text painters for the two axis titles and the four min/max tick labels.
    */
   RotatedLabel xTopLabel;
   RotatedLabel yLeftLabel;
   RotatedLabel xMinLabel;
   RotatedLabel xMaxLabel;
   RotatedLabel yMinLabel;
   RotatedLabel yMaxLabel;

   /**
    * Identifies the axis strip under the mouse. The drawing methods compare it against constants
    * to decide whether to paint the orange highlight.
    */
   String hoverText;
   /**
    * Constant texts and setting names used throughout the class, filled once by the static
    * initializer.
    */
   private static final String[] strings;

   /**
    * Starts hidden with black primary and magenta secondary colours until setSelection supplies
    * palette colours. Any exception from initLayout is swallowed, so construction always
    * completes.
    */
   public SeriesPlotPanel2(ChartDialog2 host) {
      colorA = Color.BLACK;
      colorB = Color.MAGENTA;
      xTopLabel = new RotatedLabel();
      yLeftLabel = new RotatedLabel();
      xMinLabel = new RotatedLabel();
      xMaxLabel = new RotatedLabel();
      yMinLabel = new RotatedLabel();
      yMaxLabel = new RotatedLabel();
      hoverText = null;
      this.host = host;

      try {
         this.initLayout();
      } catch (Exception e) {
      }

   }

   /**
    * Attaches the mouse and motion listeners, which receive this panel, and applies label defaults
    * before registering the three setting names offered by the settings dialog.
    */
   private void initLayout() {
      this.addMouseListener(new PanelMouseListener(this));
      this.addMouseMotionListener(new PanelMotionListener(this));
      this.initAxisDefaults();
      this.setBorder(null);
      this.initAxisDefaults();

      this.propKeys.add(strings[19]);
      this.propKeys.add(strings[9]);
      this.propKeys.add(strings[47]);
   }

   /**
    * Each call first resets hover text, tooltip and cursor, so moving off both strips clears them.
    * The x strip spans [plot.x, plot.x+width) below the plot and the y strip spans
    * [plot.x-tickSize, plot.x) beside it. Rectangle.contains is half-open, so no point lies in
    * both strips. With the string table absent, a hit on the x strip returns before the y test.
    */
   private void updateHover(Point point) {
      this.hoverText = null;
      String[] table = MainMenuBar9.getStringTable();
      this.setToolTipText("");
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      if (this.xAxisBounds.contains(point)) {
         this.hoverText = strings[28];
         this.setToolTipText(strings[66]);
         this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         if (table == null) {
            return;
         }
      }

      if (this.yAxisBounds.contains(point)) {
         this.hoverText = strings[15];
         this.setToolTipText(strings[30]);
         this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      }

   }

   /**
    * Takes the first two pieces of the split input as the x and y keys, then looks up each key's
    * title (getLabel) and unit (getValue) from the recorder. Input that yields fewer than two
    * pieces throws inside the try and leaves the panel hidden. A null key hides the panel only
    * when the string table is absent; otherwise execution falls through and the panel is shown.
    */
   public void setSeriesKeys(String keys) {
      String[] table = MainMenuBar9.getStringTable();

      try {
         String[] parts = keys.split("");
         this.keyA = parts[0];
         this.keyB = parts[1];
         this.titleA = AppConfig.recorder.getLabel(this.keyA);
         this.unitA = AppConfig.recorder.getValue(this.keyA);
         this.titleB = AppConfig.recorder.getLabel(this.keyB);
         this.unitB = AppConfig.recorder.getValue(this.keyB);
         if (this.keyA == null || this.keyB == null) {
            this.hidden = true;
            if (table == null) {
               return;
            }
         }

         this.hidden = false;
      } catch (Exception e) {
         this.hidden = true;
      }
   }

   /**
    * Sets the range index, the palette colours and the sample step before loading data. loadSeries
    * must fill the arrays before refresh computes ranges from them. Any failure hides the plot,
    * and repaint runs in every case.
    */
   public void setSelection(int index) {
      this.index = index;
      this.colorA = SwingColors.palette[AppConfig.deviceList.rangeDisplay.lineColorIndex];
      this.colorB = SwingColors.palette[AppConfig.deviceList.rangeDisplay.highlightColorIndex];
      this.stepSize = AppConfig.deviceList.channelData.interval;

      try {
         this.loadSeries(this.keyA, "");
         this.loadSeries(this.keyB, "");
         this.refresh();
      } catch (Exception e) {
         this.hidden = true;
      }

      this.repaint();
   }

   /**
    * Fetches the primary and secondary arrays stored under the key. A lookup failure turns either
    * array into null rather than aborting.
    */
   private void loadSeries(String key, String role) {
      String[] table = MainMenuBar9.getStringTable();

      double[] primary;
      try {
         primary = SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.primaryValues, key, (double[])null);
      } catch (Exception e) {
         primary = null;
      }

      double[] secondary;
      try {
         secondary = SettingsUtil.getDoubleArray(AppConfig.deviceList.channelData.secondaryValues, key, (double[])null);
      } catch (Exception e) {
         secondary = null;
      }

      // Converts from the recorder's unit for this key into the unit chosen in listener.units.
      // When no choice is stored, the recorder's unit is passed as both source and target.
      if (primary != null) {
         String unit = AppConfig.recorder.getLabel(key);
         primary = UnitConverter.convertArray(primary, unit, SettingsUtil.getString(AppConfig.listener.units, key, unit));
      }

      if (secondary != null) {
         String unit = AppConfig.recorder.getLabel(key);
         secondary = UnitConverter.convertArray(secondary, unit, SettingsUtil.getString(AppConfig.listener.units, key, unit));
      }

      // The role argument selects the destination: the first match writes the x pair (valuesA,
      // valuesC). With the string table absent it returns before the second test, which writes the
      // y pair (valuesB, valuesD).
      if (role.equals("")) {
         this.valuesA = primary;
         this.valuesC = secondary;
         if (table == null) {
            return;
         }
      }

      if (role.equals("")) {
         this.valuesB = primary;
         this.valuesD = secondary;
      }

   }

   /**
    * Order matters. buildColorsA and buildColorsB set the four sample indices that loadRangeA and
    * loadRangeB then use to scan the arrays. An empty default table makes every axis getter fall
    * back to its default.
    */
   public void refresh() {
      this.propsA = SettingsUtil.getTable(AppConfig.listener.axisProperties, this.keyA, new Hashtable());
      this.propsB = SettingsUtil.getTable(AppConfig.listener.axisProperties, this.keyB, new Hashtable());
      this.buildColorsA();
      this.buildColorsB();
      this.loadRangeA();
      this.loadRangeB();
   }

   /**
    * Turns the selected range's endpoints into inclusive sample indices and builds one colour per
    * sample. Offset 0, step 0.01 and range [0.1, 0.2] give indices 10..20, so 11 slots.
    */
   private void buildColorsA() {
      Double[] range = (Double[])AppConfig.deviceList.chartWindow.ranges.get(this.index);
      String[] table = MainMenuBar9.getStringTable();
      this.startIndex = (int)((range[0] - AppConfig.deviceList.timing.offset) / this.stepSize);
      this.endIndex = (int)((range[1] - AppConfig.deviceList.timing.offset) / this.stepSize);
      this.colorsA = new Color[this.endIndex - this.startIndex + 1];
      int slot = 0;
      int sample = this.startIndex;

      // with a string table present the first pass runs without the bound check
      boolean checkBound = table == null;
      while (!checkBound || sample <= this.endIndex) {
         // Each sample's position goes through timeMap.toAbsolute and is divided by
         // channelData.interval to find its entry in primaryColors. The two index systems can
         // therefore differ.
         double position = AppConfig.deviceList.timing.offset + (double)sample * this.stepSize;
         int colorIndex = (int)(AppConfig.deviceList.timeMap.toAbsolute(position) / AppConfig.deviceList.channelData.interval);
         // A missing colour becomes green, except that with the string table present the null is
         // copied through. drawPoints turns a null slot into green in the case without a table.
         if (AppConfig.deviceList.channelData.primaryColors[colorIndex] == null) {
            this.colorsA[slot] = SwingColors.green;
            if (table != null) {
               this.colorsA[slot] = AppConfig.deviceList.channelData.primaryColors[colorIndex];
            }
         } else {
            this.colorsA[slot] = AppConfig.deviceList.channelData.primaryColors[colorIndex];
         }

         ++slot;
         ++sample;
         checkBound = true;
      }

   }

   /**
    * Builds a header line and then one row per primary sample from startIndex to endIndex, for
    * copying or export. The secondary columns appear only when both valuesC and valuesD exist.
    */
   public Vector buildExportLines() {
      String[] table = MainMenuBar9.getStringTable();
      // Starts at the same position formula as buildColorsA and adds stepSize per row, so row k
      // describes sample startIndex + k.
      double position = AppConfig.deviceList.timing.offset + (double)this.startIndex * this.stepSize;
      boolean withSecondary = this.valuesD != null && this.valuesC != null;
      String separator = "";
      Vector lines = new Vector();
      String header = new StringBuilder(strings[49]).append(separator).append(this.keyA).append(strings[69]).append(separator).append(this.keyB).append(strings[17]).append(separator).append(strings[25]).toString();
      if (withSecondary) {
         header = new StringBuilder(String.valueOf(header)).append(separator).append(this.keyA).append(strings[54]).append(separator).append(this.keyB).append(strings[39]).append(separator).append(strings[60]).append(separator).toString();
      }

      lines.add(header);

      int sample = this.startIndex;
      boolean checkBound = table == null;
      while (!checkBound || sample <= this.endIndex) {
         double time = AppConfig.deviceList.timeMap.toAbsolute(position);
         // By default the row label joins the names of the two stores that findStore returns for
         // this time, with its first flag true and then false. A matching cell from findCell
         // replaces both label texts with its formatted label and prefix.
         ConfigStore first = AppConfig.deviceList.findStore(time, true, false);
         ConfigStore second = AppConfig.deviceList.findStore(time, false, false);
         String primaryText = new StringBuilder(String.valueOf(first.name)).append("").append(second.name).toString();
         String secondaryText = primaryText;
         CellFormat event = AppConfig.deviceList.findCell(time, false);
         if (event != null) {
            primaryText = CellFormat.formatLabel(event.label, event.horizontalScale);
            secondaryText = CellFormat.formatLabel(event.prefix, event.verticalScale);
         }

         // Position is printed with 4 decimals and values with 6.
         String line = new StringBuilder(String.valueOf(SettingsUtil.format(position, 4))).append(separator).toString();
         // Arrays are indexed by absolute sample, so an array shorter than endIndex + 1 throws out
         // of this method to the caller.
         line = new StringBuilder(String.valueOf(line)).append(SettingsUtil.format(this.valuesA[sample], 6)).append(separator).toString();
         line = new StringBuilder(String.valueOf(line)).append(SettingsUtil.format(this.valuesB[sample], 6)).append(separator).toString();
         line = new StringBuilder(String.valueOf(line)).append(primaryText).toString();
         if (withSecondary) {
            line = new StringBuilder(String.valueOf(line)).append(separator).toString();
            // The secondary columns read valuesC and valuesD at the primary sample index, not over
            // the startIndexB range.
            line = new StringBuilder(String.valueOf(line)).append(SettingsUtil.format(this.valuesC[sample], 6)).append(separator).toString();
            line = new StringBuilder(String.valueOf(line)).append(SettingsUtil.format(this.valuesD[sample], 6)).append(separator).toString();
            line = new StringBuilder(String.valueOf(line)).append(secondaryText).toString();
         }

         lines.add(line);
         position += this.stepSize;
         ++sample;
         checkBound = true;
      }

      return lines;
   }

   /**
    * Does nothing without a time map, leaving colorsB and the B indices from the previous call, or
    * 0..0 initially. The range endpoints go through toTime and back through fromTime, and the
    * results become the secondary start and end indices.
    */
   private void buildColorsB() {
      String[] table = MainMenuBar9.getStringTable();
      if (AppConfig.deviceList.timeMap != null) {
         Double[] range = (Double[])AppConfig.deviceList.chartWindow.ranges.get(this.index);
         double startReference = AppConfig.deviceList.timeMap.toTime(range[0]);
         double endReference = AppConfig.deviceList.timeMap.toTime(range[1]);
         double startPosition = AppConfig.deviceList.timeMap.fromTime(startReference);
         double endPosition = AppConfig.deviceList.timeMap.fromTime(endReference);
         this.startIndexB = (int)((startPosition - AppConfig.deviceList.timing.offset) / this.stepSize);
         this.endIndexB = (int)((endPosition - AppConfig.deviceList.timing.offset) / this.stepSize);
         // One slot per secondary sample, filled from secondaryColors with the same
         // position-to-colour index mapping as the primary pass.
         this.colorsB = new Color[this.endIndexB - this.startIndexB + 1];
         int slot = 0;
         int sample = this.startIndexB;

         boolean checkBound = table == null;
         while (!checkBound || sample <= this.endIndexB) {
            double position = AppConfig.deviceList.timing.offset + (double)sample * this.stepSize;
            int colorIndex = (int)(AppConfig.deviceList.timeMap.toAbsolute(position) / AppConfig.deviceList.channelData.interval);
            if (AppConfig.deviceList.channelData.secondaryColors[colorIndex] == null) {
               this.colorsB[slot] = SwingColors.green;
               if (table != null) {
                  this.colorsB[slot] = AppConfig.deviceList.channelData.secondaryColors[colorIndex];
               }
            } else {
               this.colorsB[slot] = AppConfig.deviceList.channelData.secondaryColors[colorIndex];
            }

            ++slot;
            ++sample;
            checkBound = true;
         }
      }

   }

   /**
    * Auto scaling is on by default and the exponent defaults to 0. In auto mode the bounds come
    * from valuesA over the primary range, widened by valuesC over the secondary range when
    * present. pickTickInterval then picks a step for the span with 5 as its second argument. The
    * bounds are rounded outward by that step and the label decimals are derived from it.
    */
   private void loadRangeA() {
      String[] table = MainMenuBar9.getStringTable();
      this.xAuto = SettingsUtil.getBoolean(this.propsA, strings[45], Boolean.TRUE);
      this.xExponent = SettingsUtil.getInt(this.propsA, strings[53], Integer.valueOf(0));
      if (this.xAuto) {
         this.xMin = MathUtil.minInRange(this.valuesA, this.startIndex, this.endIndex);
         this.xMax = MathUtil.maxInRange(this.valuesA, this.startIndex, this.endIndex);
         if (this.valuesC != null) {
            this.xMin = Math.min(this.xMin, MathUtil.minInRange(this.valuesC, this.startIndexB, this.endIndexB));
            this.xMax = Math.max(this.xMax, MathUtil.maxInRange(this.valuesC, this.startIndexB, this.endIndexB));
         }

         this.xTickStep = PathGeometry.pickTickInterval(Math.abs(this.xMax - this.xMin), 5);
         this.xMin = MathUtil.roundDownToStep(this.xMin, this.xTickStep);
         this.xMax = MathUtil.roundUpToStep(this.xMax, this.xTickStep);
         this.xDecimals = MathUtil.decimalPlaces(this.xTickStep);
         // With the string table absent, auto mode ends here. Otherwise the stored values below
         // replace the computed ones.
         if (table == null) {
            return;
         }
      }

      // Manual settings, with defaults of 0..1, 2 decimals and a 0.25 tick step.
      this.xMax = SettingsUtil.getDouble(this.propsA, strings[36], Double.valueOf(1.0));
      this.xMin = SettingsUtil.getDouble(this.propsA, strings[43], Double.valueOf(0.0));
      this.xDecimals = SettingsUtil.getInt(this.propsA, strings[56], Integer.valueOf(2));
      this.xTickStep = SettingsUtil.getDouble(this.propsA, strings[18], Double.valueOf(0.25));
   }

   /**
    * Same procedure as loadRangeA for the y axis, using valuesB, valuesD and propsB, with the same
    * manual defaults.
    */
   private void loadRangeB() {
      String[] table = MainMenuBar9.getStringTable();
      this.yAuto = SettingsUtil.getBoolean(this.propsB, strings[34], Boolean.TRUE);
      this.yExponent = SettingsUtil.getInt(this.propsB, strings[41], Integer.valueOf(0));
      if (this.yAuto) {
         this.yMin = MathUtil.minInRange(this.valuesB, this.startIndex, this.endIndex);
         this.yMax = MathUtil.maxInRange(this.valuesB, this.startIndex, this.endIndex);
         if (this.valuesD != null) {
            this.yMin = Math.min(this.yMin, MathUtil.minInRange(this.valuesD, this.startIndexB, this.endIndexB));
            this.yMax = Math.max(this.yMax, MathUtil.maxInRange(this.valuesD, this.startIndexB, this.endIndexB));
         }

         this.yTickStep = PathGeometry.pickTickInterval(Math.abs(this.yMax - this.yMin), 5);
         this.yMin = MathUtil.roundDownToStep(this.yMin, this.yTickStep);
         this.yMax = MathUtil.roundUpToStep(this.yMax, this.yTickStep);
         this.yDecimals = MathUtil.decimalPlaces(this.yTickStep);
         if (table == null) {
            return;
         }
      }

      this.yMax = SettingsUtil.getDouble(this.propsB, strings[65], Double.valueOf(1.0));
      this.yMin = SettingsUtil.getDouble(this.propsB, strings[57], Double.valueOf(0.0));
      this.yDecimals = SettingsUtil.getInt(this.propsB, strings[38], Integer.valueOf(2));
      this.yTickStep = SettingsUtil.getDouble(this.propsB, strings[55], Double.valueOf(0.25));
   }

   /**
    * The plot is a square sized by the smaller inner dimension, centred in the panel, with the
    * label strips inside that budget. For a 400x300 panel: available = min(285, 385) = 285,
    * tickSize = 20, side = 265, left = 10 + 192 - 132 = 70, top = 5 + 142 - 132 = 15.
    */
   private void layoutPlot() {
      Dimension size = this.getSize();
      int available = Math.min(size.height - this.marginTop - this.marginBottom, size.width - this.marginLeft - this.marginRight);
      this.tickSize = Math.min(20, available * 9 / 10);
      int side = available - this.tickSize;
      int left = this.marginLeft + (size.width - this.marginLeft - this.marginRight) / 2 - side / 2;
      int top = this.marginTop + (size.height - this.marginTop - this.marginBottom) / 2 - side / 2;
      this.plotBounds = new Rectangle(left, top, side, side);
      // The x label strip sits directly under the plot, and the y strip directly left of it, both
      // tickSize thick.
      this.xAxisBounds.setBounds(this.plotBounds.x, this.plotBounds.y + this.plotBounds.height, this.plotBounds.width, this.tickSize);
      this.yAxisBounds.setBounds(this.plotBounds.x - this.tickSize, top, this.tickSize, this.plotBounds.height);
   }

   /**
    * Runs the standard JPanel painting, which clears the background. paintComponent calls it only
    * when the plot is shown.
    */
   protected void paintBase(Graphics graphics) {
      super.paintComponent(graphics);
   }

   /**
    * Layout is recomputed on every paint, so resizing takes effect at once. Layers go background,
    * x grid and labels, y grid and labels, markers, then border on top. Each layer catches its own
    * exceptions so the others still draw.
    */
   @Override
   public void paintComponent(Graphics graphics) {
      if (!this.hidden) {
         this.paintBase(graphics);
         this.layoutPlot();
         Graphics2D g2 = (Graphics2D)graphics;

         try {
            this.fillBackground(g2);
         } catch (Exception e) {
         }

         try {
            this.drawXAxis(g2);
         } catch (Exception e) {
         }

         try {
            this.drawYAxis(g2);
         } catch (Exception e) {
         }

         try {
            this.drawPoints(g2);
         } catch (Exception e) {
         }

         try {
            this.drawBorder(g2);
         } catch (Exception e) {
         }

      }
   }

   private void fillBackground(Graphics2D g2) {
      g2.setPaint(Color.WHITE);
      g2.fill(this.plotBounds);
   }

   private void drawBorder(Graphics2D g2) {
      g2.setPaint(Color.BLACK);
      g2.setStroke(new BasicStroke(1.0F));
      g2.draw(this.plotBounds);
   }

   /**
    * Places the x title centred just below the plot, bounded by the plot width minus 10 and the
    * strip height minus 2. With the string table absent, a title area under 120 pixels shows the
    * unit instead of the full title when a unit is known.
    */
   private void drawXAxis(Graphics2D g2) {
      Point titlePoint = new Point(this.plotBounds.x + this.plotBounds.width / 2, this.plotBounds.y + this.plotBounds.height + 5);
      String[] table = MainMenuBar9.getStringTable();
      this.xTopLabel.maxX = this.plotBounds.width - 10;
      this.xTopLabel.maxY = this.xAxisBounds.height - 2;
      String exponentText = "";
      if (this.xExponent == 1 && table == null) {
         exponentText = strings[48];
      } else if (this.xExponent != 0) {
         exponentText = new StringBuilder(strings[21]).append(String.valueOf(this.xExponent)).toString();
      }

      String title;
      if (this.xTopLabel.maxX < 120.0F && this.unitA != null && table == null) {
         title = this.unitA;
      } else {
         title = this.titleA;
      }

      // Appends the exponent text when one applies. An exponent of 1 uses a fixed text in the case
      // without a table; other non-zero exponents append the number.
      if (!exponentText.equals("")) {
         title = new StringBuilder(String.valueOf(title)).append(strings[40]).append(exponentText).append("").toString();
      }

      this.xTopLabel.draw(title, titlePoint, g2, false);
      Point minPoint = new Point(this.xToPixel(this.xMin), this.plotBounds.y + this.plotBounds.height);
      // Tick labels show the bounds scaled by the exponent: xMax 2500 with exponent 3 and 1
      // decimal is formatted from 2.5.
      String minText = SettingsUtil.format(this.xMin / Math.pow(10.0D, (double)this.xExponent), this.xDecimals);
      String maxText = SettingsUtil.format(this.xMax / Math.pow(10.0D, (double)this.xExponent), this.xDecimals);
      // Manual bounds get one font style and auto bounds another, so the two modes are visibly
      // different.
      if (!this.xAuto && table == null) {
         this.xMinLabel.fontStyle = strings[10];
         this.xMaxLabel.fontStyle = strings[10];
      } else {
         this.xMinLabel.fontStyle = strings[26];
         this.xMaxLabel.fontStyle = strings[26];
      }

      this.xMinLabel.draw(minText, minPoint, g2, false);
      Point maxPoint = new Point(this.xToPixel(this.xMax), this.plotBounds.y + this.plotBounds.height);
      this.xMaxLabel.draw(maxText, maxPoint, g2, false);
      // Vertical grid lines run from xMin + step until reaching xMax, so no line is drawn on the
      // border itself. The count limit stops the loop when the step is zero or tiny.
      double tick = this.xMin + this.xTickStep;
      int tickX = this.xToPixel(tick);
      g2.setColor(Color.LIGHT_GRAY);
      int count = 0;

      // grid lines, at most 1000
      boolean checkBound = table == null;
      while (true) {
         if (checkBound) {
            if (tick >= this.xMax) {
               break;
            }

            if (table != null) {
               g2.fillRect(this.plotBounds.x, count - 1000, this.plotBounds.width, 4);
               return;
            }

            if (count >= 1000) {
               break;
            }
         }

         g2.drawLine(tickX, this.plotBounds.y, tickX, this.plotBounds.y + this.plotBounds.height);
         tick += this.xTickStep;
         tickX = this.xToPixel(tick);
         ++count;
         checkBound = true;
      }

      // When the range spans zero, a black line is drawn through the horizontal middle of the
      // plot.
      if (this.xMin < 0.0D && this.xMax > 0.0D) {
         g2.setColor(Color.BLACK);
         g2.setStroke(new BasicStroke(1.0F));
         g2.drawLine(this.plotBounds.x + this.plotBounds.width / 2, this.plotBounds.y, this.plotBounds.x + this.plotBounds.width / 2, this.plotBounds.y + this.plotBounds.height);
      }

      // Orange bar along the bottom edge while the hover text names the x axis.
      if (this.hoverText != null && this.hoverText.equals(strings[46])) {
         g2.setColor(Color.ORANGE);
         g2.fillRect(this.plotBounds.x, this.plotBounds.y + this.plotBounds.height - 2, this.plotBounds.width, 4);
      }

   }

   /**
    * Mirrors drawXAxis for the left side. The title is bounded by the plot height minus 10 and the
    * strip width minus 2, and anchored 2 pixels left of the plot at mid height.
    */
   private void drawYAxis(Graphics2D g2) {
      Point titlePoint = new Point(this.plotBounds.x - 2, this.plotBounds.y + this.plotBounds.height / 2);
      String[] table = MainMenuBar9.getStringTable();
      this.yLeftLabel.maxX = this.plotBounds.height - 10;
      this.yLeftLabel.maxY = this.yAxisBounds.width - 2;
      String exponentText = "";
      if (this.yExponent == 1 && table == null) {
         exponentText = strings[42];
      } else if (this.yExponent != 0) {
         exponentText = new StringBuilder(strings[68]).append(String.valueOf(this.yExponent)).toString();
      }

      String title;
      if (this.yLeftLabel.maxX < 120.0F && this.unitB != null && table == null) {
         title = this.unitB;
      } else {
         title = this.titleB;
      }

      if (!exponentText.equals("")) {
         title = new StringBuilder(String.valueOf(title)).append(strings[24]).append(exponentText).append("").toString();
      }

      this.yLeftLabel.draw(title, titlePoint, g2, false);
      Point minPoint = new Point(this.plotBounds.x, this.yToPixel(this.yMin));
      String minText = SettingsUtil.format(this.yMin / Math.pow(10.0D, (double)this.yExponent), this.yDecimals);
      String maxText = SettingsUtil.format(this.yMax / Math.pow(10.0D, (double)this.yExponent), this.yDecimals);
      if (!this.yAuto && table == null) {
         this.yMinLabel.fontStyle = strings[5];
         this.yMaxLabel.fontStyle = strings[10];
      } else {
         this.yMinLabel.fontStyle = strings[26];
         this.yMaxLabel.fontStyle = strings[26];
      }

      this.yMinLabel.draw(minText, minPoint, g2, false);
      Point maxPoint = new Point(this.plotBounds.x, this.yToPixel(this.yMax));
      this.yMaxLabel.draw(maxText, maxPoint, g2, false);
      // Horizontal grid lines from yMin + step up to yMax, capped at 1000 like the x grid. The
      // stroke width starts at 1 and is reassigned only on the path with a string table.
      double tick = this.yMin + this.yTickStep;
      int tickY = this.yToPixel(tick);
      g2.setColor(Color.LIGHT_GRAY);
      int count = 0;
      int strokeWidth = 1;

      // grid lines, at most 1000
      boolean checkBound = table == null;
      while (true) {
         if (checkBound) {
            if (tick >= this.yMax) {
               break;
            }

            if (table != null) {
               strokeWidth = count;
               break;
            }

            if (count >= 1000) {
               break;
            }
         }

         g2.drawLine(this.plotBounds.x, tickY, this.plotBounds.x + this.plotBounds.width, tickY);
         tick += this.yTickStep;
         tickY = this.yToPixel(tick);
         ++count;
         checkBound = true;
      }

      // When the range spans zero, a line is drawn across the vertical middle of the plot with the
      // current stroke width.
      if (this.yMin < 0.0D && this.yMax > 0.0D) {
         g2.setColor(Color.BLACK);
         g2.setStroke(new BasicStroke(strokeWidth));
         g2.drawLine(this.plotBounds.x, this.plotBounds.y + this.plotBounds.height / 2, this.plotBounds.x + this.plotBounds.width, this.plotBounds.y + this.plotBounds.height / 2);
      }

      // Orange bar along the left edge while the hover text names the y axis.
      if (this.hoverText != null && this.hoverText.equals(strings[12])) {
         g2.setColor(Color.ORANGE);
         g2.fillRect(this.plotBounds.x - 2, this.plotBounds.y, 4, this.plotBounds.height);
      }

   }

   /**
    * Draws the primary series as small crosses, then, after the last primary sample, optionally
    * the secondary series as circle outlines. Paint is changed only when a sample's colour differs
    * from the last one set, which saves state changes on long runs of one colour.
    */
   private void drawPoints(Graphics2D g2) {
      String[] table = MainMenuBar9.getStringTable();
      g2.setStroke(new BasicStroke(1.0F));
      int pointX = 0;
      int pointY = 0;
      Color current = SwingColors.green;
      g2.setPaint(current);
      int slot = 0;
      int sample = this.startIndex;

      while (true) {
         if (sample > this.endIndex) {
            // The secondary pass runs only when deviceList.alternate is set and both secondary
            // arrays exist. It walks startIndexB..endIndexB with its own slot counter into
            // colorsB.
            boolean secondaryEnabled = AppConfig.deviceList.alternate;
            if (table == null) {
               if (!secondaryEnabled || this.valuesC == null || this.valuesD == null) {
                  return;
               }

               Color currentB = SwingColors.green;
               g2.setPaint(currentB);
               Ellipse2D marker = new Ellipse2D.Double(0.0D, 0.0D, 0.0D, 0.0D);
               int slotB = 0;
               int sampleB = this.startIndexB;

               while (true) {
                  if (sampleB > this.endIndexB) {
                     return;
                  }

                  // A failed mapping keeps the previous pixel position, so that sample is drawn on
                  // top of the one before it.
                  try {
                     pointX = this.xToPixel(this.valuesC[sampleB]);
                     pointY = this.yToPixel(this.valuesD[sampleB]);
                  } catch (Exception e) {
                  }

                  Color colorB;
                  if (this.colorsB[slotB] == null) {
                     colorB = SwingColors.green;
                  } else {
                     colorB = this.colorsB[slotB];
                  }

                  if (!SettingsUtil.sameColor(colorB, currentB)) {
                     g2.setPaint(colorB);
                     currentB = colorB;
                  }

                  marker.setFrame((double)(pointX - this.markerSize / 2), (double)(pointY - this.markerSize / 2), (double)this.markerSize, (double)this.markerSize);
                  g2.draw(marker);
                  ++slotB;
                  ++sampleB;
               }
            }

            pointY = secondaryEnabled ? 1 : 0;
         } else {
            // A missing or short array is caught here, and the cross is drawn at the last good
            // position.
            try {
               pointX = this.xToPixel(this.valuesA[sample]);
               pointY = this.yToPixel(this.valuesB[sample]);
            } catch (Exception e) {
            }
         }

         Color color;
         // A null slot becomes green, except that with the string table present the null is passed
         // through to the paint call.
         if (this.colorsA[slot] == null) {
            color = SwingColors.green;
            if (table != null) {
               color = this.colorsA[slot];
            }
         } else {
            color = this.colorsA[slot];
         }

         if (!SettingsUtil.sameColor(color, current)) {
            g2.setPaint(color);
            current = color;
         }

         g2.drawLine(pointX - this.markerSize / 2, pointY, pointX + this.markerSize / 2, pointY);
         g2.drawLine(pointX, pointY - this.markerSize / 2, pointX, pointY + this.markerSize / 2);
         ++slot;
         ++sample;
      }
   }

   /**
    * Maps an x value linearly onto the plot width and pins values outside the bounds to the edges.
    * With bounds 0..10, plot.x 70 and width 265, the value 5 maps to 70 + (int)132.5 = 202.
    */
   private int xToPixel(double value) {
      if (value < this.xMin) {
         return this.plotBounds.x;
      } else {
         return value > this.xMax ? this.plotBounds.x + this.plotBounds.width : this.plotBounds.x + (int)((value - this.xMin) * (double)this.plotBounds.width / (this.xMax - this.xMin));
      }
   }

   /**
    * Y grows upward: yMax maps to the top edge and yMin to the bottom. With bounds 0..10, plot.y
    * 15 and height 265, the value 5 gives 15 + (int)((5-10)*265/(0-10)) = 147.
    */
   private int yToPixel(double value) {
      if (value < this.yMin) {
         return this.plotBounds.y + this.plotBounds.height;
      } else {
         return value > this.yMax ? this.plotBounds.y : this.plotBounds.y + (int)((value - this.yMax) * (double)this.plotBounds.height / (this.yMin - this.yMax));
      }
   }

   /**
    * Copies the current axis state into that axis's table, shows the settings dialog and reads the
    * result once setVisible returns. If the dialog was not accepted, nothing is stored. The axis
    * argument is tested for the x branch first, so the y branch runs only when that test fails.
    */
   private void editProperties(String axis) {
      String[] table = MainMenuBar9.getStringTable();
      String key = "";
      Hashtable props = null;
      if (axis.equals("")) {
         SettingsUtil.putValue(this.propsA, strings[65], this.xMax);
         SettingsUtil.putValue(this.propsA, strings[57], this.xMin);
         SettingsUtil.putValue(this.propsA, strings[38], this.xDecimals);
         SettingsUtil.putValue(this.propsA, strings[34], this.xAuto);
         SettingsUtil.putValue(this.propsA, strings[41], this.xExponent);
         SettingsUtil.putValue(this.propsA, strings[55], this.xTickStep);
         key = this.keyA;
         SettingsDialog12 dialog = new SettingsDialog12(this.host, new StringBuilder(String.valueOf(this.titleA)).append(strings[16]).toString());
         dialog.populate(this.propsA, this.propKeys);
         dialog.setVisible(true);
         if (!dialog.accepted) {
            return;
         }

         // Accepted values are written back into the panel's table and stored under the series
         // key. The shared axisProperties map is created on first use.
         dialog.collectValues(this.propsA);
         if (AppConfig.listener.axisProperties == null) {
            AppConfig.listener.axisProperties = new Hashtable();
         }

         AppConfig.listener.axisProperties.put(key, this.propsA);
         if (table != null) {
            return;
         }

         props = this.propsA;
      } else if (axis.equals("")) {
         SettingsUtil.putValue(this.propsB, strings[65], this.yMax);
         SettingsUtil.putValue(this.propsB, strings[57], this.yMin);
         SettingsUtil.putValue(this.propsB, strings[38], this.yDecimals);
         SettingsUtil.putValue(this.propsB, strings[34], this.yAuto);
         SettingsUtil.putValue(this.propsB, strings[41], this.yExponent);
         SettingsUtil.putValue(this.propsB, strings[55], this.yTickStep);
         key = this.keyB;
         SettingsDialog12 dialog = new SettingsDialog12(this.host, new StringBuilder(String.valueOf(this.titleB)).append(strings[27]).toString());
         dialog.populate(this.propsB, this.propKeys);
         dialog.setVisible(true);
         if (!dialog.accepted) {
            return;
         }

         dialog.collectValues(this.propsB);
         if (AppConfig.listener.axisProperties == null) {
            AppConfig.listener.axisProperties = new Hashtable();
         }

         AppConfig.listener.axisProperties.put(key, this.propsB);
         if (table != null) {
            return;
         }

         props = this.propsB;
      }

      // Passes the edited table to the host and clears the hover state. The next hover event
      // restores the highlight if the mouse is still over a strip.
      this.host.putSeriesData(key, props);
      this.hoverText = null;
   }

   /**
    * Gives each of the six labels its own freshly built property table, so a later change to one
    * label's table cannot reach another. The x title table uses a different set of keys from the
    * other five.
    */
   private void initAxisDefaults() {
      Hashtable props = new Hashtable();
      props.put(strings[44], strings[71]);
      props.put(strings[58], 11.0D);
      props.put(strings[31], strings[1]);
      props.put(strings[3], strings[33]);
      props.put(strings[62], strings[13]);
      props.put(strings[7], strings[50]);
      props.put(strings[23], 0.0D);
      props.put(strings[64], strings[2]);
      props.put(strings[0], strings[20]);
      this.xTopLabel.loadProperties(props);
      props = new Hashtable();
      props.put(strings[32], strings[4]);
      props.put(strings[32], strings[4]);
      props.put(strings[35], 11.0D);
      props.put(strings[61], strings[26]);
      props.put(strings[37], strings[59]);
      props.put(strings[11], strings[67]);
      props.put(strings[52], strings[51]);
      props.put(strings[29], 90.0D);
      props.put(strings[70], strings[20]);
      props.put(strings[63], strings[20]);
      this.yLeftLabel.loadProperties(props);
      props = new Hashtable();
      props.put(strings[32], strings[4]);
      props.put(strings[35], 11.0D);
      props.put(strings[61], strings[26]);
      props.put(strings[37], strings[59]);
      props.put(strings[11], strings[22]);
      props.put(strings[52], strings[14]);
      props.put(strings[29], 0.0D);
      props.put(strings[70], strings[20]);
      props.put(strings[63], strings[20]);
      this.xMinLabel.loadProperties(props);
      props = new Hashtable();
      props.put(strings[32], strings[4]);
      props.put(strings[35], 11.0D);
      props.put(strings[61], strings[26]);
      props.put(strings[37], strings[59]);
      props.put(strings[11], strings[6]);
      props.put(strings[52], strings[14]);
      props.put(strings[29], 0.0D);
      props.put(strings[70], strings[20]);
      props.put(strings[63], strings[20]);
      this.xMaxLabel.loadProperties(props);
      props = new Hashtable();
      props.put(strings[32], strings[4]);
      props.put(strings[35], 11.0D);
      props.put(strings[61], strings[26]);
      props.put(strings[37], strings[59]);
      props.put(strings[11], strings[8]);
      props.put(strings[52], strings[67]);
      props.put(strings[29], 0.0D);
      props.put(strings[70], strings[20]);
      props.put(strings[63], strings[20]);
      this.yMinLabel.loadProperties(props);
      props = new Hashtable();
      props.put(strings[32], strings[4]);
      props.put(strings[35], 11.0D);
      props.put(strings[61], strings[26]);
      props.put(strings[37], strings[59]);
      props.put(strings[11], strings[8]);
      props.put(strings[52], strings[67]);
      props.put(strings[29], 0.0D);
      props.put(strings[70], strings[20]);
      props.put(strings[63], strings[20]);
      this.yMaxLabel.loadProperties(props);
   }

   /**
    * Static bridge that lets the listener classes open the private settings editor for a panel.
    */
   static void editProperties(SeriesPlotPanel2 panel, String axis) {
      panel.editProperties(axis);
   }

   /**
    * Static bridge that lets the motion listener drive the private hover logic.
    */
   static void updateHover(SeriesPlotPanel2 panel, Point point) {
      panel.updateHover(point);
   }

   static {
      // Fills the 72-entry constant table in two passes over packed text. Each pass has its own
      // key and first chunk length. After each chunk, the next character gives the length of the
      // following chunk.
      String[] decoded = new String[72];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      int chunkLength = 15;
      int pos = -1;
      int key = 120;
      boolean lastBlock = false;

      // length-prefixed chunks, each char xored with the block key and a position mask
      while (packedLength > 0) {
         ++pos;
         // pos starts one before the chunk because it is advanced past the length character first.
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
         int n = 0;
         do {
            int mask;
            switch (n % 7) {
               case 0:
                  mask = 42;
                  break;
               case 1:
                  mask = 118;
                  break;
               case 2:
                  mask = 41;
                  break;
               case 3:
                  mask = 110;
                  break;
               case 4:
                  mask = 77;
                  break;
               case 5:
                  mask = 81;
                  break;
               default:
                  mask = 14;
            }

            chars[n] = (char)(chars[n] ^ (key ^ mask));
            ++n;
         } while (n < chars.length);

         // Entries are interned, so equal texts decoded more than once share one instance.
         decoded[count++] = new String(chars).intern();
         pos += chunkLength;
         if (pos < packedLength) {
            chunkLength = packed.charAt(pos);
            continue;
         }

         // When the first pass's text runs out, the state is reset with a new key and first chunk
         // length for the second pass. Running out of the second pass's text ends the loop.
         if (lastBlock) {
            break;
         }

         packed = "";
         packedLength = packed.length();
         chunkLength = 17;
         pos = -1;
         key = 16;
         lastBlock = true;
      }

      strings = decoded;
   }
}
