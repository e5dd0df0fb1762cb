import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class SplineChart
{
   private static final String[] strings;

   String mode = strings[4];
   public boolean useFlag = false;

   public SeriesCalculator series;
   public LookupCurve spline;
   public double[] xValues;
   public double[] yValues;
   public double[] weights;
   public double[] slopes;

   public FilterSettings2 grid;
   SignalSettings params;

   public String errorMessage = null;
   public String warningMessage = null;
   public boolean ready = false;

   private ProjectionCurves solver;

   public SeriesAnalyzer plot;
   public Object[] curves;
   boolean enabled = true;
   public int step;
   public int start;
   private int count;
   public double span;

   public double sampleValue = AppConfig.noValue;
   double[][] table;
   public double[] knots;
   public ContourCell[][] cells;
   public double rangeMin = -0.2;
   public double rangeMax = 0.2;
   public ToneCurve engine = null;


   public SplineChart (String mode)
   {
      this.mode = mode;

      try
      {
         initialize ();
      }
      catch (Exception e)
      {
         if (errorMessage == null || errorMessage.equals (""))
            errorMessage = strings[15];

         if (warningMessage == null || warningMessage.equals (""))
            warningMessage = strings[13];
      }
   }


   private void initialize ()
   {
      plot = new SeriesAnalyzer ();
      solver = new ProjectionCurves ();
   }
   

   public void loadSettings ()
   {
      grid = new FilterSettings2 ();
      grid.load (AppConfig.deviceList.seriesSettings.filterConfig);
      grid.computeFilter ();

      useFlag = AppConfig.deviceList.seriesSettings.useFlag;
      solver.method = AppConfig.deviceList.seriesSettings.method;

      enabled = true;
      step = AppConfig.deviceList.seriesSettings.step;
      start = AppConfig.deviceList.seriesSettings.start;
      count = AppConfig.deviceList.seriesSettings.count;

      if (count <= 0)
         enabled = false;

      int maxStart = AppConfig.deviceList.seriesSettings.maxStart;
      if (start > maxStart)
         enabled = false;

      plot.configure (AppConfig.deviceList.seriesSettings);
   }


   public void loadEngine ()
   {
      engine = null;

      if ((AppConfig.deviceList.seriesSettings.toneConfig != null) && AppConfig.deviceList.seriesSettings.toneEnabled)
      {
         engine = new ToneCurve ();
         engine.loadParameters (AppConfig.deviceList.seriesSettings.toneConfig);
         engine.computeResponse ();
         engine.createEngine ();
      }
   }


   public void setFromSpectrum (SpectrumFile file)
   {
      grid = file.primaryData.config;
      grid.computeFilter ();

      SeriesSettings settings = new SeriesSettings ();
      settings.load ((Hashtable)SettingsUtil.copy (AppConfig.deviceList.seriesSettings.toHashtable ()));

      settings.method = strings[21];
      settings.source = file.settings.source;
      settings.useFlag = file.settings.useFlag;

      settings.title = strings[26];
      settings.offset = 0;
      settings.type = file.settings.type;

      settings.minX = file.settings.minX;
      settings.maxX = file.settings.maxX;
      settings.minY = file.settings.minY;
      settings.maxY = file.settings.maxY;

      plot.configure (settings);
   }


   public void setFromChart (SeriesSettings chart, FilterSettings2 filter)
   {
      grid = filter;

      SeriesSettings settings = new SeriesSettings ();
      settings.load ((Hashtable)SettingsUtil.copy (AppConfig.deviceList.seriesSettings.toHashtable ()));

      settings.method = strings[17];
      settings.source = chart.source;
      settings.useFlag = false;

      settings.title = strings[27];
      settings.offset = 0;
      settings.type = chart.type;

      settings.minX = chart.minX;
      settings.maxX = chart.maxX;
      settings.minY = chart.minY;
      settings.maxY = chart.maxY;

      plot.configure (settings);
   }


   public void setParams (SignalSettings signal)
   {
      params = signal;

      series = signal.analysis;

      spline = new LookupCurve (signal.analysis);
      spline.scale = signal.deviation;

      if (mode.equals (strings[28]))
      {
         spline.fit (signal.measuredCurve, grid.stepSize);
         return;
      }

      if (mode.equals (strings[19]))
      {
         spline.fit (signal.errorCurve, grid.stepSize);
      }
   }


   public void setParamsWithGrid (SignalSettings signal, FilterSettings2 filter)
   {
      params = signal;
      grid = filter;

      grid.computeFilter ();

      setParams (signal);
      update ();
   }


   public void refresh (boolean cutLow, boolean cutHigh)
   {
      try
      {
         computeSlopes ();
      }
      catch (Exception e)
      {
         ready = false;
         return;
      }
      try
      {
         computeCurves (cutLow, cutHigh);
      }
      catch (Exception e)
      {
         ready = false;
      }
      
      ready = true;
   }

   public void update ()
   {
      refresh (true, true);
   }


   public void computeSlopes ()
   {
      xValues = null;
      yValues = null;
      weights = null;

      if (mode.equals (strings[28]))
      {
         xValues = spline.interpolateAll (series.gridA, true);
         yValues = spline.interpolateAll (series.gridB, false);
         weights = spline.interpolateAll (series.gridC, true);
      }
      else
      {
         xValues = spline.interpolateAll (series.extraGridA, true);
         yValues = spline.interpolateAll (series.extraGridB, false);
         weights = spline.interpolateAll (series.extraGridC, true);
      }

      slopes = new double[xValues.length];

      for (int i = 1; i < slopes.length; i++)
      {
         if (weights == null)
            slopes[i] = Interpolation.slope (xValues[i - 1], xValues[i], yValues[i - 1], yValues[i]);
         else
            slopes[i] = Interpolation.solveDefault (xValues[i - 1], xValues[i], weights[i - 1], weights[i],
                                                     yValues[i - 1], yValues[i], 0.0, 0);
      }

      span = (xValues.length - 1) * grid.stepSize;
   }


   public void setSeries (double[] xData, double[] yData, double[] weightData)
   {
      xValues = spline.interpolateAll (xData, true);
      yValues = spline.interpolateAll (yData, false);
      weights = spline.interpolateAll (weightData, true);

      slopes = new double[xValues.length];

      for (int i = 1; i < slopes.length; i++)
      {
         if (weights == null)
            slopes[i] = Interpolation.slope (xValues[i - 1], xValues[i], yValues[i - 1], yValues[i]);
         else
            slopes[i] = Interpolation.solveDefault (xValues[i - 1], xValues[i], weights[i - 1], weights[i],
                                                     yValues[i - 1], yValues[i], 0.0, 0);
      }

      span = (xValues.length - 1) * grid.stepSize;
   }



   public void computeCurves (boolean cutLow, boolean cutHigh)
   {
      ready = false;

      int startIndex = -99;
      int endIndex = -99;
      double[] gridValues;
      Hashtable[] results;
      
      try
      {

// - - get nominal range indexes

      if (cutLow)
      {
         startIndex = (int)((spline.inverseLookup (AppConfig.deviceList.startTime ()) - params.deviation)
                              / grid.stepSize) + 3;

         if (startIndex < 0)
            startIndex = 0;
      }
   
      if (cutHigh)
      {
         endIndex = (int)((spline.inverseLookup (AppConfig.deviceList.endTime ()) - params.deviation)
                              / grid.stepSize) - 3;

         if (endIndex >= slopes.length)
            endIndex = slopes.length - 1;
      }


      gridValues = (double[])SettingsUtil.copy (spline.table);

      if (AppConfig.deviceList.unit.equals (""))
      {
         for (int i = 0; i < gridValues.length; i++)
            gridValues[i] = MathUtil.convertUnit (spline.table[i]);
      }

// - - get error curves

      results = solver.computeCurves (xValues, weights, gridValues);

// - - analyze error curves and save analysis values

      plot.analyze (results, xValues, weights, yValues, gridValues,
                        startIndex, endIndex, grid, spline, engine);

      curves = null;

// - - compute filtered error curves if filtering enabled

      if (enabled)
         curves = buildFilteredCurves (xValues, plot.settings.profileThickness);
      }
      
      catch (Exception e)
      {
         ready = false;
      }
      
      ready = true;
   }


   private Object[] buildFilteredCurves (double[] relWavenumbers, int profThick)
   {
      int n = relWavenumbers.length;
      int thickness;

      try
      {
         thickness = profThick;
      }
      catch (Exception ex)
      {
         thickness = 200;
      }

      double profThicknessNM = Double.valueOf (thickness) / 1000.;

      double[] rawSq = new double[n];
      double[] paddedRaw = new double[n];

      int numPointsHalf = (int)(profThicknessNM / grid.stepSize) / 2;
      int sizeOfSquare = (2 * numPointsHalf) + 1;
      double[] b = new double[SoundSpeedTable.maxPressure];
      double[] sq = new double[SoundSpeedTable.maxPressure];
      double[] sq2 = new double[SoundSpeedTable.maxPressure];

// - - box filter kernel

      for (int i = 0; i < sizeOfSquare; i++)
         b[i] = 1.0 / Double.valueOf (sizeOfSquare);

// - - pad the front with the first reciprocal value

      double mm = 1000000.0 / relWavenumbers[0];

      for (int i = 0; i < numPointsHalf; i++)
         sq[i] = mm;

// - - reciprocal values, stopping at the first zero

      int j = 0;
      int end = numPointsHalf + n;

      for (int i = numPointsHalf; i < end; i++)
      {
         if (j >= relWavenumbers.length || relWavenumbers[j] == 0.0)
            break;

         sq[i] = 1000000.0 / relWavenumbers[j];
         j++;
      }

// - - pad the back with the last reciprocal value

      int padEnd = end + numPointsHalf;
      double mm2 = 1000000.0 / relWavenumbers[n - 1];

      for (int i = end; i < padEnd; i++)
         sq[i] = mm2;

// - - zero-padded copy for the convolution

      for (int i = 0; i < sizeOfSquare; i++)
      {
         sq2[i] = 0.0;
         sq2[i + sizeOfSquare + padEnd] = 0.0;
      }

      for (int i = 0; i < padEnd; i++)
         sq2[i + sizeOfSquare] = sq[i];

// - - convolve with the box kernel

      int k = sizeOfSquare + numPointsHalf;

      for (int i = 0; i < padEnd; i++)
      {
         sq[i] = 0.0;

         for (int m = 0; m < sizeOfSquare; m++)
            sq[i] += b[m] * sq2[k - m];

         k++;
      }

      for (int i = 0; i < n; i++)
         sq[i] = sq[i + numPointsHalf];

      for (int i = 0; i < n; i++)
         rawSq[i] = 1000000.0 / sq[i];

// - - running root mean square

      paddedRaw[0] = rawSq[0];
      double stretch = Math.pow (rawSq[0], 2.0);

      for (int i = 1; i < n; i++)
      {
         stretch += Math.pow (rawSq[i], 2.0);
         paddedRaw[i] = Math.sqrt (stretch / (i + 1));
      }

// - - limit the number of slices to the allowed angle range

      int angle = start;
      int currentSlice = 0;

      while (currentSlice < count && angle <= AppConfig.deviceList.seriesSettings.maxStart)
      {
         currentSlice++;
         angle += step;
      }

      count = currentSlice;

      Object[] curvesToBuild = new Object[count];

      for (int i = 0; i < count; i++)
      {
         double[] reps = new double[n];

         double sin = Math.sin (Math.toRadians (start + (i * step)));
         double sin2 = Math.pow (sin, 2.0);

         for (int p = 0; p < n; p++)
         {
            double numerator = sin * Math.pow (paddedRaw[p], 2.0) * grid.stepSize * p;
            double denominator = Math.pow (rawSq[p], 2.0) - (sin2 * Math.pow (paddedRaw[p], 2.0));

            if (denominator < 0.0)
               reps[p] = 0.0;
            else
               reps[p] = numerator / Math.sqrt (denominator);
         }

         curvesToBuild[i] = reps;
      }

      return curvesToBuild;
   }


   public void setSeriesVector (Vector vector)
   {
      plot.collectSamples (vector, grid.stepSize, AppConfig.deviceList.referenceOffset);
   }


   public double[] getCurveValues ()
   {
      return plot.fitter.intercept;
   }


   public void sampleValue (double from, double to)
   {
      try
      {
         sampleValue = MathUtil.rangeValue (getCurveValues (), (int)(from / grid.stepSize),
                             (int)(to / grid.stepSize));
      }
      catch (Exception e)
      {
         sampleValue = AppConfig.noValue;
      }
   }


   public String buildReportText (String label, boolean brief)
   {
      String report = "" + strings[18] + AppConfig.title + strings[2]
                   + AppConfig.dateFormat.format (new Date ()) + strings[10]
                   + label + strings[3];

      String filePath = SettingsUtil.getString ((Hashtable)AppConfig.deviceList.files.firstElement (), strings[5], "");
      report += strings[10] + AppConfig.deviceList.name + strings[24] + FileUtils.getFileName (filePath);

      report += strings[10] + strings[11] + grid.describe ();
      report += strings[10] + strings[0] + params.toDetailedSummary ();

      if (AppConfig.deviceList.includeCurveInfo ())
         report += strings[10] + strings[6] + AppConfig.deviceList.formatCurveInfo (spline, !brief);

      if (AppConfig.deviceList.includeCurveDetails ())
         report += strings[10] + strings[9] + AppConfig.deviceList.formatCurveDetails (spline);

      return report;
   }


   public String buildSummary(boolean brief)
   {
      String summary = "" + strings[20] + AppConfig.title + strings[8]
                  + AppConfig.dateFormat.format(new Date()) + strings[1]
                  + plot.settings.describe();

      String filePath = SettingsUtil.getString((Hashtable)AppConfig.deviceList.files.firstElement(), strings[12], "");
      summary += strings[10] + AppConfig.deviceList.name + strings[25] + FileUtils.getFileName(filePath);

      summary += strings[10] + strings[14] + grid.describe();
      summary += strings[10] + strings[22] + params.toDetailedSummary();

      if (AppConfig.deviceList.includeCurveInfo())
         summary += strings[10] + strings[7] + AppConfig.deviceList.formatCurveInfo(spline, !brief);

      if (AppConfig.deviceList.includeCurveDetails())
         summary += strings[10] + strings[16] + AppConfig.deviceList.formatCurveDetails(spline);

      return summary;
   }



   public void fillGrid (boolean updateLimits)
   {
      knots = null;

      if (plot.primarySeries == null)
         return;

      double[] rowValues = null;
      double maxLevel = AppConfig.deviceList.getMaxLevel ();

      int columns = (int) ((AppConfig.deviceList.referenceCurve.inverseLookup (maxLevel) - AppConfig.deviceList.referenceOffset) / grid.stepSize) + 2;
      table = new double[plot.primarySeries.length][columns];

      for (int row = 0; row < plot.primarySeries.length; row++)
      {
         try
         {
            rowValues = (double[])plot.primarySeries[row];

            for (int column = 0; column < columns; column++)
               table[row][column] = rowValues[column];
         }
         catch (Exception e)
         {
            System.out.println (strings[23] + row);
         }
      }

      if (updateLimits)
      {
         rangeMin = -AppConfig.deviceList.seriesSettings.rangeLimit;
         rangeMax = AppConfig.deviceList.seriesSettings.rangeLimit;
      }

      int divisions = SettingsUtil.countFor (AppConfig.deviceList.seriesSettings.contourStep);
      knots = new double[divisions + 1];
      knots[0] = rangeMin;

      double increment = (rangeMax - rangeMin) / divisions;

      for (int j = 1; j < knots.length; j++)
         knots[j] = knots[j - 1] + increment;

      knots[0] = 1.1 * knots[0];
      knots[knots.length - 1] = 1.0 * knots[knots.length - 1];
   }


   public void buildCells(boolean updateLimits)
   {
      cells = null;
      
      if (knots == null)
         fillGrid(updateLimits);

      if (knots == null)
         return;

      allocateCells ();

      int rows = table.length - 1;
      CellFillThread[] threads = new CellFillThread[AppConfig.poolSize];
      int chunk = rows / threads.length + 1;

      for (int t = 0; t < threads.length; t++)
      {
         int start = Math.min(t * chunk, rows);
         threads[t] = new CellFillThread(t + 1, table, cells, start, Math.min(start + chunk, rows));
         threads[t].start();
      }

      for (int t = 0; t < threads.length; t++)
      {
         try
         {
            threads[t].join();
         }
         catch (InterruptedException e)
         {
            e.printStackTrace();
         }
      }
   }


   private void allocateCells ()
   {
      int cols = table[0].length;
      int rows = table.length;
      cells = new ContourCell[rows - 1][cols - 1];

      for (int row = 0; row < rows - 1; row++)
      {
         for (int column = 0; column < cols - 1; column++)
            cells[row][column] = new ContourCell (knots);
      }
   }


   static
   {
      String[] decoded = new String[29];
      int decodedCount = 0;
      String encoded = "";
      int encodedLength = encoded.length();
      char shift = '\u001b';
      int position = -1;

      l1:
      while (true)
      {
         if (encodedLength == 0) { strings = decoded; break; }
         int key = 'e';

         position++;
         String chunk = encoded.substring(position, position + shift);
         int state = -1;

         while (true)
         {
            int branch = state;
            int sentinel = state;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int j = 0;
            int end = charCount;
            char[] chars1 = chars;
            int keyStart = key;

            int go;
            if (charCount <= 1)
               go = 0;
            else
               go = 1;

            while (true)
            {
               int endCopy;
               if (go != 0)
               {
                  endCopy = end;
                  char[] chars2 = chars1;
                  int keyCopy = keyStart;
                  end = endCopy;

                  if (endCopy <= j)
                  {
                     String decodedString = new String(chars1).intern();
                     int endCopyCopy = end;

                     switch (branch)
                     {
                        case 0:
                           decoded[decodedCount++] = decodedString;

                           if ((position += shift) < encodedLength)
                              shift = encoded.charAt(position);
                           else
                           {
                              strings = decoded;
                              break l1;
                           }
                           break;

                        default:
                           decoded[decodedCount++] = decodedString;

                           if ((position += shift) < encodedLength)
                           {
                              shift = encoded.charAt(position);
                              continue l1;
                           }

                           encoded = "";
                           encodedLength = encoded.length();
                           shift = '\u0005';
                           position = -1;
                           break;
                     }

                     key = 'X';
                     position++;
                     chunk = encoded.substring(position, position + shift);
                     state = 0;
                     break;
                  }
                  else
                  {
                     go = 0;
                     continue;
                  }
               }

               int endB = keyStart;
               char[] chars2b = chars1;
               int jB = j;

               while (true)
               {
                  endCopy = j;
                  char[] charsB = chars2b;
                  int idx = jB;
                  int keyB = endB;
                  char ch = chars2b[jB];
                  int mask;

                  switch (endCopy % 7)
                  {
                     case 0:
                        mask = 'F';
                        break;
                     case 1:
                        mask = 'N';
                        break;
                     case 2:
                        mask = '$';
                        break;
                     case 3:
                        mask = 'O';
                        break;
                     case 4:
                        mask = '\006';
                        break;
                     case 5:
                        mask = '\006';
                        break;
                     default:
                        mask = '2';
                        break;
                  }

                  charsB[idx] = (char)(ch ^ (keyB ^ mask));

                  j++;

                  if (keyStart != 0)
                  {
                     go = 1;
                     break;
                  }

                  endB = keyStart;
                  chars2b = chars1;
                  jB = keyStart;
               }
            }
         }
      }
   }

   public double yZoom = 0.0;
   public double xZoom = 1.0;

   /** The zoom the viewer window restores for this chart from the document's view settings. */
   public void setZoom(double yZoom, double xZoom) {
      this.yZoom = yZoom;
      this.xZoom = xZoom;
   }
}
