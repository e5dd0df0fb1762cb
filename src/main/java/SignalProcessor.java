/*
 * Computes, for each position along a slope curve, the filtered response to a single pulse and
 * sums the weighted responses into two arrays, optionally writing each response to a text file.
 * loadSettings reads the parameters and derives the shared sample count, the tolerance and the
 * padding. setSource then fits a LookupCurve to a SignalSettings source and turns its resampled
 * grids into the slope array curve; reset or a null source clears it. computeResponse needs that
 * curve: it allocates accumP and accumQ, runs two IirFilter passes per row, splits each response
 * at its first non-positive bin, and closes the output. The static fields are shared by every
 * instance.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

public class SignalProcessor {
   /**
    * Text pieces looked up by index, used as settings keys, file header prefixes and console
    * messages; assigned once by the static block.
    */
   private static final String[] labels;
   double stepSize;
   int durationMs;
   double scale;
   boolean useThreshold;
   double threshold;
   int windowLength;
   public static double amplitude = 0.5D;
   /**
    * Overwritten by every loadSettings call on any instance; it is the distance in samples from a
    * row's position to its pulse.
    */
   public static int sampleCount;
   double tolerance;
   int iterLimit;
   int paddingCount;
   double[] curve;
   public static int bufferSize = AppConfig.maxSamples;
   public static int startBin = 1;
   int rowCount;
   int columnCount;
   public float[][] table;
   public double[] accumP;
   public double[] accumQ;
   FileWriter fileWriter;
   BufferedWriter writer;
   String outputPath;
   SignalSettings source;
   LookupCurve transform;

   /**
    * Defaults match the loadSettings fallbacks, except windowLength and iterLimit, which start at
    * 1801 where loadSettings falls back to 501. curve stays null, so hasData is false until
    * setSource runs.
    */
   public SignalProcessor() {
      this.stepSize = 0.001D;
      this.durationMs = 2000;
      this.scale = 1.0D;
      this.useThreshold = false;
      this.threshold = 1.0E-4D;
      this.windowLength = 1801;
      this.tolerance = 1.0E-4D;
      this.iterLimit = 1801;
      this.paddingCount = 0;
      this.curve = null;
      this.rowCount = 0;
      this.columnCount = 0;
      this.fileWriter = null;
      this.writer = null;
      this.outputPath = null;
   }

   /**
    * Joins the project's parent directory, the project file's base name and a fixed suffix; any
    * exception yields null instead.
    */
   public static String getOutputPath() {
      String path;
      try {
         path = SettingsUtil.directoryPath(FileUtils.getParentPath(AppConfig.projectPath)) + FileUtils.baseName(FileUtils.getFileName(AppConfig.projectPath)) + labels[4];
      } catch (Exception e) {
         path = null;
      }

      return path;
   }

   /**
    * Same construction as getOutputPath, with a different suffix.
    */
   public static String getAltOutputPath() {
      String path;
      try {
         path = SettingsUtil.directoryPath(FileUtils.getParentPath(AppConfig.projectPath)) + FileUtils.baseName(FileUtils.getFileName(AppConfig.projectPath)) + labels[5];
      } catch (Exception e) {
         path = null;
      }

      return path;
   }

   public void loadSettings(Hashtable settings) {
      this.stepSize = SettingsUtil.getDouble(settings, labels[3], 0.001D);
      this.durationMs = SettingsUtil.getInteger(settings, labels[2], 2000);
      // scale is read as an integer, so it only ever holds whole numbers here.
      this.scale = SettingsUtil.getInteger(settings, labels[18], 1).intValue();
      this.useThreshold = SettingsUtil.getBoolean(settings, labels[7], false);
      this.threshold = SettingsUtil.getDouble(settings, labels[12], 1.0E-4D);
      this.windowLength = SettingsUtil.getInteger(settings, labels[8], 501);
      // With the fallbacks, 2000 / (1000 * 0.001) gives sampleCount 2000.
      sampleCount = (int)((double)this.durationMs / (1000.0D * this.stepSize));
      // Tolerance handed to IirFilter: the threshold when useThreshold is on, otherwise a fixed
      // 1e-4.
      this.tolerance = this.threshold;
      if (!this.useThreshold) {
         this.tolerance = 1.0E-4D;
      }

      // Extra columns added to the curve length in columnCount; with scale 1 and stepSize 0.001
      // this gives 1000.
      this.paddingCount = (int)(this.scale / this.stepSize);
      this.iterLimit = this.windowLength;
   }

   /**
    * The threshold text is appended only when useThreshold is set; otherwise a fixed closing label
    * goes on instead.
    */
   public String toHeaderString() {
      String header = labels[0] + this.durationMs + labels[17] + SettingsUtil.format(this.scale, 3) + labels[10] + this.windowLength;
      if (this.useThreshold) {
         header = header + labels[9] + SettingsUtil.format(this.threshold, 3);
         return header;
      }

      header = header + labels[11];
      return header;
   }

   public void setSource(SignalSettings settings) {
      this.source = settings;
      // A null source clears all derived data, so hasData turns false.
      if (this.source == null) {
         this.reset();
      } else {
         this.transform = new LookupCurve(this.source.analysis);
         this.transform.origin = 0.0D;
         // computeCurves must run before fit, because fit reads measuredCurve.
         this.source.computeCurves();
         this.transform.fit(this.source.measuredCurve, this.stepSize);
         double[] xValues = this.source.analysis.gridA;
         double[] yValues = this.source.analysis.gridB;
         // Both analysis grids are resampled through the fitted transform, with true for gridA and
         // false for gridB.
         double[] resampledX = this.transform.interpolateAll(xValues, true);
         double[] resampledY = this.transform.interpolateAll(yValues, false);
         this.curve = new double[resampledX.length];
         // curve[i] is the slope between resampled points i and i+1; curve[0] and the last entry
         // stay 0, and computeResponse reads from index 1.
         for (int i = 1; i < this.curve.length - 1; i++) {
            this.curve[i] = Interpolation.slope(resampledX[i], resampledX[i + 1], resampledY[i], resampledY[i + 1]);
         }
      }

   }

   public void reset() {
      this.source = null;
      this.transform = null;
      this.curve = null;
      this.accumP = null;
      this.accumQ = null;
   }

   public boolean hasData() {
      return this.curve != null;
   }

   /**
    * Returns at once without a curve. Row r uses position r, and each row gets fresh response
    * buffers of bufferSize.
    */
   public void computeResponse(boolean writeOutput) {
      if (!this.hasData()) {
         return;
      }

      this.columnCount = this.curve.length + this.paddingCount;
      this.rowCount = this.curve.length;
      int firstRow = 1;
      int rowStep = 1;
      this.table = new float[this.rowCount][this.columnCount];
      this.accumP = new double[bufferSize];
      this.accumQ = new double[bufferSize];
      if (writeOutput) {
         this.openOutput();
         // If the file cannot be opened, row output is switched off but the sums are still
         // accumulated.
         if (this.fileWriter == null) {
            writeOutput = false;
         }
      }

      int[] cutoffs = new int[this.rowCount];
      for (int row = 1; row <= this.rowCount; row++) {
         double[] response = new double[bufferSize];
         double[] scratch = new double[bufferSize];
         int position = firstRow + (row - 1) * rowStep;
         // Copies curve[1..position] into response[0..position-1]; when position equals
         // curve.length, the out-of-range read falls back to the last curve value.
         for (int index = 1; index <= position; index++) {
            try {
               response[index - 1] = this.curve[index];
            } catch (Exception e) {
               response[index - 1] = this.curve[this.curve.length - 1];
            }
         }

         // The pulse sits sampleCount samples after the prefix; with position 3 and sampleCount
         // 2000 it goes into response[2002].
         int pulseIndex = position + sampleCount;
         response[pulseIndex - 1] = amplitude;
         int endIndex = pulseIndex + this.iterLimit;
         double[] withPulse = IirFilter.filter(response, this.tolerance, pulseIndex, endIndex);
         // Zeroing the pulse gives a baseline run over the same prefix; subtracting it leaves only
         // the pulse's own effect.
         response[pulseIndex - 1] = 0.0D;
         double[] withoutPulse = IirFilter.filter(response, this.tolerance, pulseIndex, endIndex);
         for (int index = 1; index <= this.iterLimit; index++) {
            // The difference for the iterLimit samples after the pulse is divided by 0.5 and
            // stored back from response[0], overwriting the prefix.
            response[index - 1] = (withPulse[pulseIndex + index - 1] - withoutPulse[pulseIndex + index - 1]) / 0.5D;
         }

         // first bin from startBin on that is no longer positive; 1 when there is none
         int cutoff = 1;
         for (int bin = startBin; bin <= this.iterLimit; bin++) {
            if (response[bin - 1] <= 0.0D) {
               cutoff = bin;
               break;
            }
         }

         // Prints a console notice when no bin from startBin to iterLimit is non-positive.
         if (cutoff == 1) {
            System.out.println(labels[1]);
         }

         double weight = 0.0D;
         // Each row is weighted by the curve value at its position, or by the last curve value
         // once position reaches curve.length.
         if (position < this.curve.length) {
            weight = this.curve[position];
         } else {
            weight = this.curve[this.curve.length - 1];
         }

         // Bins before the cutoff go into accumP and the rest into accumQ, shifted so that
         // position p starts at index p-1. For example, position 3 with cutoff 5 adds
         // response[0..3] to accumP[2..5] and response[4..] to accumQ[6..].
         for (int index = 1; index <= cutoff - 1; index++) {
            this.accumP[position + index - 1 - 1] += response[index - 1] * weight;
         }

         for (int index = cutoff; index <= this.iterLimit; index++) {
            this.accumQ[position + index - 1 - 1] += response[index - 1] * weight;
         }

         // The row header in the file is the number of bins that went into accumP.
         int lastIndex = cutoff - 1;
         if (writeOutput) {
            this.writeRow(lastIndex, response);
         }

         cutoffs[row - 1] = lastIndex;
      }

      // Errors while writing the sums are ignored, so closeOutput still runs.
      try {
         this.writeResults();
      } catch (Exception e) {
      }

      this.closeOutput();
   }

   /**
    * Writes accumP and then accumQ, each after a label line carrying columnCount, one value per
    * line formatted with precision 8; it relies on openOutput having set writer.
    */
   public void writeResults() throws Exception {
      this.writer.write(labels[19] + String.valueOf(this.columnCount));
      this.writer.newLine();
      double[] values = this.copyP();
      for (int i = 0; i < values.length; i++) {
         this.writer.write(SettingsUtil.format(values[i], 8));
         this.writer.newLine();
      }

      this.writer.write(labels[14] + String.valueOf(this.columnCount));
      this.writer.newLine();
      values = this.copyQ();
      for (int i = 0; i < values.length; i++) {
         this.writer.write(SettingsUtil.format(values[i], 8));
         this.writer.newLine();
      }
   }

   /**
    * Returns columnCount entries; indices past the length of accumP stay 0, so the copy is
    * zero-padded when columnCount exceeds bufferSize.
    */
   public double[] copyP() {
      double[] result = new double[this.columnCount];
      for (int i = 0; i < this.columnCount && i < this.accumP.length; i++) {
         result[i] = this.accumP[i];
      }

      return result;
   }

   /**
    * Same padding rule as copyP, applied to accumQ.
    */
   public double[] copyQ() {
      double[] result = new double[this.columnCount];
      for (int i = 0; i < this.columnCount && i < this.accumQ.length; i++) {
         result[i] = this.accumQ[i];
      }

      return result;
   }

   /**
    * Writes four header lines: the device's base name, toHeaderString, iterLimit and stepSize
    * formatted with 4. On any failure both writers are set to null, which computeResponse treats
    * as no output.
    */
   private void openOutput() {
      String path = getOutputPath();
      File file = new File(path);

      try {
         this.fileWriter = new FileWriter(file);
         this.writer = new BufferedWriter(this.fileWriter);
         String deviceName = AppConfig.deviceList.name;
         this.writer.write(labels[16] + FileUtils.baseName(deviceName));
         this.writer.newLine();
         this.writer.write(labels[15] + this.toHeaderString());
         this.writer.newLine();
         this.writer.write(labels[20] + String.valueOf(this.iterLimit));
         this.writer.newLine();
         this.writer.write(labels[6] + SettingsUtil.format(this.stepSize, 4));
         this.writer.newLine();
      } catch (Exception e) {
         this.fileWriter = null;
         this.writer = null;
      }

   }

   /**
    * Writes the bin count, then the first iterLimit response values one per line; a write error
    * only prints a console message.
    */
   private void writeRow(int index, double[] values) {
      try {
         this.writer.write(String.valueOf(index));
         this.writer.newLine();
         for (int i = 0; i < this.iterLimit; i++) {
            this.writer.write(SettingsUtil.format(values[i], 8));
            this.writer.newLine();
         }
      } catch (Exception e) {
         System.out.println(labels[13]);
      }
   }

   private void closeOutput() {
      // A null fileWriter means nothing was opened. The buffered writer is closed before the
      // FileWriter beneath it.
      if (this.fileWriter != null) {
         try {
            this.writer.close();
            this.fileWriter.close();
         } catch (Exception e) {
         }

      }
   }

   static {
      String[] decoded = new String[21];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char partLength = '\u0017';
      int seed = 12;
      boolean lastBlock = false;
      int position = -1;

      while(packedLength > 0) {
         position++;
         char[] chars = packed.substring(position, position + partLength).toCharArray();
         int index = 0;

         do {
            int key;
            switch(index % 7) {
            case 0:
               key = 124;
               break;
            case 1:
               key = 60;
               break;
            case 2:
               key = 58;
               break;
            case 3:
               key = 56;
               break;
            case 4:
               key = 54;
               break;
            case 5:
               key = 31;
               break;
            default:
               key = 123;
            }

            chars[index] = (char)(chars[index] ^ (seed ^ key));
            index++;
         } while(index < chars.length);

         decoded[count++] = new String(chars).intern();
         if ((position += partLength) < packedLength) {
            partLength = packed.charAt(position);
            continue;
         }

         if (lastBlock) {
            break;
         }

         packed = "";
         packedLength = packed.length();
         partLength = '\t';
         position = -1;
         seed = 3;
         lastBlock = true;
      }

      labels = decoded;
      // Static initializers run in textual order, so these values replace the field initializers:
      // bufferSize becomes 14000 instead of AppConfig.maxSamples, and startBin becomes 8 instead
      // of 1. sampleCount stays 2000 until loadSettings recomputes it.
      amplitude = 0.5D;
      bufferSize = 14000;
      sampleCount = 2000;
      startBin = 8;
   }
}
