import java.util.Hashtable;
import java.util.Vector;

public class FilterChain {
   public static String[] primaryKeys;
   public static String[] secondaryKeys;
   public static String[] tertiaryKeys;
   public String name;
   public Vector entries;
   Vector errors;
   double step = 0.001;
   int passes = 0;
   public SiteRecord grid;

   static final String[] strings;

   // Builds the string table from two encoded parts, each split into length-prefixed segments.
   static {
      String[] decoded = new String[75];
      int count = 0;
      String encoded = "";
      int encodedLength = "".length();
      char segmentLength = '\t';
      int position = -1;
      int key = 123;
      boolean lastPart = false;
      while (encodedLength > 0) {
         position++;
         char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
         int k = 0;
         do {
            int mask;
            switch (k % 7) {
               case 0:
                  mask = 61;
                  break;
               case 1:
                  mask = 58;
                  break;
               case 2:
                  mask = 11;
                  break;
               case 3:
                  mask = 16;
                  break;
               case 4:
                  mask = 1;
                  break;
               case 5:
                  mask = 54;
                  break;
               default:
                  mask = 75;
                  break;
            }
            chars[k] = (char) (chars[k] ^ (key ^ mask));
            k++;
         } while (k < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((position += segmentLength) < encodedLength) {
            segmentLength = encoded.charAt(position);
            continue;
         }
         if (lastPart) {
            break;
         }
         encoded = "";
         encodedLength = "".length();
         segmentLength = '\u0003';
         position = -1;
         key = 7;
         lastPart = true;
      }
      strings = decoded;
      primaryKeys = new String[]{strings[27], strings[74], strings[19], strings[46], strings[20], strings[0], strings[35],
            strings[11], strings[69], strings[6]};
      secondaryKeys = new String[]{strings[49], strings[61], strings[68], strings[10], strings[41], strings[53],
            strings[31], strings[8], strings[23], strings[44]};
      tertiaryKeys = new String[]{strings[65], strings[17], strings[30], strings[9], strings[38], strings[50],
            strings[62]};
   }

   public FilterChain() {
      try {
         init() ;
      } catch (Exception e) {}
   }

   private void init() {
   }

   public void load(String name, Vector entries) {
      this.entries = entries;
      this.name = name;
   }

   public float[][] process(int passes, float[][] input, double step) {
      this.step = step;
      this.passes = passes;
      boolean flagB = SettingsDialog16.isEditable();
      errors = new Vector();
      errors.setSize(this.entries.size());
      float[][] current = input;
      float[][] result = null;
      double currentStep = this.step;
      for (int i = 0; i < this.entries.size(); i++) {
         Hashtable entry = (Hashtable) this.entries.get(i);
         Hashtable settings = SettingsUtil.getTable(entry, strings[22] , (Hashtable) null);
         settings.put(strings[54] , currentStep);
         settings.put(strings[40] , passes);
         result = applyOperation(i, entry, current);
         if (result == null) {
            System.out.println(strings[16] + i);
            if (!flagB) {
               return result;
            }
         }
         current = result;
         Double value = currentStep;
         currentStep = SettingsUtil.getDouble(settings, strings[71] , value);
      }
      return result;
   }

   public float[][] applyOperation(int index, Hashtable entry, float[][] input) {
      String op = SettingsUtil.getString(entry, strings[4] , "");
      Hashtable settings = SettingsUtil.getTable(entry, strings[22] , (Hashtable) null);
      float[][] result = input;
      switch (op.hashCode()) {
         case -2016941037:
            if (op.equals(strings[38])) {
               try {
                  result = negate(input);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case 1406530102:
            if (op.equals(strings[58])) {
               try {
                  result = applyOptimize(input, settings);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case 1127874690:
            if (op.equals(strings[62])) {
               try {
                  result = applyMask(input, settings);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case 730579943:
            if (op.equals(strings[9])) {
               try {
                  result = applyDenoise(input, settings);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case 109192065:
            if (op.equals(strings[18])) {
               try {
                  result = applyLowPass(input, settings);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case 101268:
            if (op.equals(strings[17])) {
               try {
                  result = applyKernel(input, settings);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case 96509:
            if (op.equals(strings[65])) {
               try {
                  result = smooth(input, settings);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case -322361401:
            if (op.equals(strings[50])) {
               try {
                  result = applyRotation(input, settings);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case -354233955:
            // passes the input through unchanged
            if (!op.equals(strings[59])) {
               result = null;
            }
            break;
         case -1274492040:
            if (op.equals(strings[30])) {
               try {
                  result = applyBandpass(input, settings);
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         case -1306033218:
            if (op.equals(strings[57])) {
               try {
                  if (index < 1) {
                     result = null;
                  } else if (this.getValue(index - 2) != this.getValue(index - 1)) {
                     result = null;
                  } else {
                     result = null;
                  }
               } catch (Exception e) {
                  result = null;
               }
            } else {
               result = null;
            }
            break;
         default:
            result = null;
            break;
      }
      if (result == null) {
    	  errors.setElementAt(strings[3] , index);
      }
      return result;
   }

   public double getValue(int index) {
      if (this.entries == null) {
         return AppConfig.noValue;
      }
      if (index < 0) {
         return this.step;
      }
      try {
         Hashtable entry = (Hashtable) this.entries.get(index);
         Hashtable settings = SettingsUtil.getTable(entry, strings[67] , (Hashtable) null);
         return SettingsUtil.getDouble(settings, strings[1] , SettingsUtil.getDouble(settings, strings[48] , AppConfig.noValue));
      } catch (Exception e) {
         return AppConfig.noValue;
      }
   }

   private float[][] smooth(float[][] input, Hashtable settings) throws Exception {
      int window = SettingsUtil.getInt(settings, strings[56] , 100);
      double step = SettingsUtil.getDouble(settings, strings[54] , 0.001);
      return new WindowNormalizer2().normalizeRows(input, MathUtil.round(window / 1000.0 / step));
   }

   private float[][] applyKernel(float[][] input, Hashtable settings) throws Exception {
	   SettingsSolver solver = new SettingsSolver() ;
	   solver.setSettings(settings);
     return solver.computeParallel(input);
   }

   public float[][] applyBandpass(float[][] input, Hashtable settings) throws Exception {
      boolean flagB = SettingsDialog16.isEditable();
      String spec = SettingsUtil.getString(settings, strings[5], strings[42]);
      int[] ints = SettingsUtil.parseInts(spec);
      double[] freqs = new double[ints.length];
      for (int i = 0; flagB || i < freqs.length; i++) {
         freqs[i] = (double) ints[i];
      }
      if (!flagB) {
         double step = SettingsUtil.getDouble(settings, strings[54], 0.001);
         if (freqs[0] < 0.01) {
            freqs[0] = 0.01;
         }
         int fftSize = 401;
         int half = fftSize / 2;
         float[] kernelFloats = SignalMath.computeSpectrumFloat(freqs, new double[]{0.0, 1.0, 1.0, 0.0},
               half + 1, step);
         return convolve(input, kernelFloats, fftSize, half + 1);
      }
      return null;
   }

   private float[][] convolve(float[][] rows, float[] kernel, int length, int leftExtra) {
      float[][] result = new float[rows.length][];
      boolean flagB = SettingsDialog16.isEditable();
      for (int i = 0; flagB || i < rows.length; i++) {
         float[] input = rows[i];
         float[] conv = SignalMath.convolveFloats(input, length, kernel);
         float[] out = new float[rows[i].length];
         for (int j = 0; flagB || j < rows[i].length; j++) {
            out[j] = conv[leftExtra + j - 1];
         }
         result[i] = out;
      }
      return result;
   }

   private float[][] applyDenoise(float[][] input, Hashtable settings) throws Exception {
      boolean flagB = SettingsDialog16.isReadOnly();
      float[][] current = new float[input.length][];
      SpectrumEstimator2 estimator = new SpectrumEstimator2();
      estimator.loadSettings(settings);
      int offset = SettingsUtil.getInt(settings, strings[12] , 0);
      int baseColumn =  10;
      for (int i = 0; !flagB || i < input.length; i++) {
         if (MathUtil.isBlank(input[i])) {
            current[i] = new float[input[i].length];
            if (flagB) {
               continue;
            }
         }
         Vector v = collectIndices(offset + i, baseColumn);
         if (v == null) {
            current[i] = input[i];
            System.out.println(strings[52] + i);
            if (flagB) {
               continue;
            }
         }
         float[][] values = gatherRows(v);
         current[i] = estimator.estimate(values, input[i]);
      }
      return current;
   }

   private float[][] negate(float[][] input) throws Exception {
      float[][] res = new float[input.length][];
      boolean flagB = SettingsDialog16.isReadOnly();
      for (int i =0; !flagB || i < input.length; i++) {
         res[i] = MathUtil.scale(input[i], -1.0);
      }
      return res;
   }

   private float[][] applyOptimize(float[][] input, Hashtable settings) throws Exception {
      RangeSolver solver =null;
     double limit = SettingsUtil.getDouble(settings, strings[54], 0.001);
     solver = new RangeSolver() ;
     solver.configure(settings,input,limit);
     solver.refresh();
     return solver.result;
   }

   public float[][] applyRotation(float[][] input, Hashtable settings) throws Exception {
      int degrees = SettingsUtil.getInt(settings, strings[37], 0);
      double step = SettingsUtil.getDouble(settings, strings[54], 0.001);
      int samples = 401;
      boolean flagB = SettingsDialog16.isReadOnly();
      int fftSize = samples / 2;
      float[] kernelFloats = SignalMath.computeSpectrumFloat(new double[]{2.0, 4.0, (int) (.5 / step), (int) (.5 / step) + 2.0},
            new double[]{0.0, 1.0, 1.0, 0.0}, fftSize + 1, step);
      double[] kHt = SignalMath.hilbertKernel(samples * 2 + 2);
      double[] kReal = (double[]) SettingsUtil.toDoubles(kernelFloats);
      double[] htKernel = SignalMath.correlate(kReal, kHt);
      double rad = degrees * Math.PI / 180.0;
      double sin = Math.sin(rad);
      double cos = Math.cos(rad);
      for (int i = 0; !flagB || i < kernelFloats.length; i++) {
         kernelFloats[i] = (float) (cos * kReal[i] + sin * htKernel[i]);
      }
      if (flagB) {
         float[][] result = convolve(input, kernelFloats, samples, fftSize + 1);
         if (Environment.getFlag()) {
            SettingsDialog16.setReadOnly(!flagB);
         }
         return result;
      }
      return null;
   }

   private float[][] applyLowPass(float[][] input, Hashtable settings) throws Exception {
      double threshold = SettingsUtil.getDouble(settings, strings[54], 0.001);
      FramePeakDetector detector= null;
      detector = new FramePeakDetector();
      detector.setThreshold(threshold);
     return detector.processFrames(input);
   }

   private float[][] applyMask(float[][] input, Hashtable settings) throws Exception {
      Vector maskVector = SettingsUtil.getVector(settings, strings[63], (Vector) null);
      return applyWeights(input, maskVector);
   }

   public float[][] applyWeights(float[][] input, Vector maskVector) throws Exception {
      boolean flagB = SettingsDialog16.isReadOnly();
      float[][] out = null;
      if (maskVector == null) {
         return input;
      }
      double[] weights = new double[maskVector.size()];
      for (int i = 0; !flagB || i < maskVector.size(); i++) {
         weights[i] = (Double) maskVector.get(i);
      }
      if (flagB) {
         out = applyFilter(input, weights);
      }
      return out;
   }

   public float[][] applyFilter(float[][] input, double[] weights) throws Exception {
      boolean flagB = SettingsDialog16.isEditable();
      float[][] result = new float[input.length][];
      int contentLen = input[0].length;
      float[] buffer = new float[AppConfig.maxSamples];
      int carry = contentLen - 1;
      for (int i = 0; flagB || i < input.length; i++) {
         buffer = new float[AppConfig.maxSamples];
         for (int j = 0; flagB || j < contentLen; j++) {
            buffer[j] = input[i][j];
         }

         this.accumulate(buffer, carry, weights, false);

         result[i] = new float[contentLen];
         for (int k = 0; flagB || k < contentLen; k++) {
            result[i][k] = buffer[k];
         }

         buffer = null;
      }
      return result;
   }

   // Filters data[0..sampleCount] in place with the given taps; without noShift the output
   // is shifted by half the filter length.
   private void accumulate(float[] data, int sampleCount, double[] weights, boolean noShift) {
	   float[] scratch = null;
	   scratch = new float[data.length] ;
	      int tapCount = weights.length;
	      int offset = 0;
	      boolean flagB = SettingsDialog16.isEditable();
	      int filterLen = weights.length / 2 + 1;

	      if (noShift) {
	         filterLen = 0;
	      }

         for (int i = offset; flagB || i <= sampleCount; i++) {
            scratch[i + tapCount - offset] = data[i];
         }

         int position = tapCount + 1 + filterLen - 1;

         for (int i = offset; flagB || i <= sampleCount; i++) {
            data[i] = 0.0F;

            for (int j = offset; flagB || j < tapCount; j++) {
               data[i] += (float) weights[j] * scratch[position - j - 1];
            }

            position++;
         }
   }

   public String describe(int technique) {
     boolean flagB = SettingsDialog16.isReadOnly();
     String description ;
      if (this.entries == null || technique < 0) {
         return "";
      }
      description = "";
      for (int i = 0; !flagB || i < this.entries.size(); i++) {
         Hashtable entry = (Hashtable) this.entries.get(i);
         String op = SettingsUtil.getString(entry, strings[15] , (String) null);
         Hashtable settings = SettingsUtil.getTable(entry, strings[22] , (Hashtable) null);
         if (op != null) {
            description = description + "" + FilterChain.describeOperation(op, settings);
         }
         if (i >= technique && flagB) {
            break;
         }
      }
      return description;
   }

   public static String describeOperation(String op, Hashtable settings) {
      String description = "";
      switch (op.hashCode()) {
         case -2016941037:
            if (op.equals(strings[38])) {
               description = strings[39];
            }
            break;
         case 1406530102:
            if (op.equals(strings[58])) {
               description = strings[24];
            }
            break;
         case 1127874690:
            if (op.equals(strings[62])) {
               try {
                  String maskName = SettingsUtil.getString(settings, strings[45], (String) null);
                  description = strings[14] + maskName;
               } catch (Exception e) {
                  description = strings[64];
               }
            }
            break;
         case 730579943:
            if (op.equals(strings[9])) {
              description = strings[66];
            }
            break;
         case 109192065:
            if (op.equals(strings[18])) {
                description = strings[51];
            }
            break;
         case 101268:
            if (op.equals(strings[17])) {
              try {
                 int shapeCode = SettingsUtil.getInt(settings, strings[21], 2);
                 int shapeIndex = ToneCurve.indexOfCode(shapeCode);
                 String shapeName = ToneCurve.lookupNames[shapeIndex].replaceAll(strings[29], "");
                 description = strings[73] + shapeName;
              } catch (Exception e) {
                 description = strings[73];
              }
            }
            break;
         case 96509:
            if (op.equals(strings[65])) {
               try {
                  int window = SettingsUtil.getInt(settings, strings[43], 100);
                  description = strings[60] + String.valueOf(window) + strings[72];
               } catch (Exception e) {
                  description = strings[60];
               }
            }
            break;
         case -322361401:
            if (op.equals(strings[50])) {
              try {
                 int angle = SettingsUtil.getInt(settings, strings[25], 0);
                 description = strings[26] + String.valueOf(angle) + strings[55];
              } catch (Exception e) {
                 description = strings[47];
              }
            }
            break;
         case -1274492040:
            if (op.equals(strings[30])) {
              try {
                 String bands = SettingsUtil.getString(settings, strings[32], strings[34]);
                 description = strings[33] + bands;
              } catch (Exception e) {
                 description = strings[2];
              }
            }
            break;
         case -1306033218:
            if (op.equals(strings[57])) {
               description = strings[13];
            }
            break;
      }
      return description;
   }

   public Vector collectIndices(int dataColumn, int baseColumn) {
      boolean flagB = SettingsDialog16.isReadOnly();

      if (MathUtil.isEven(baseColumn)) {
         baseColumn++;
      }
      int half = baseColumn / 2;
      GeoGrid value = this.grid.file;
      int columnIndex = value.chooseCodeFor(strings[28]);
      int rowIndex = this.grid.file.chooseCodeFor(strings[7]);
      int columnCode = this.grid.parser.getValue(dataColumn, columnIndex, strings[36]);
      int rowCode = this.grid.parser.getValue(dataColumn, rowIndex, strings[70]);
      int colMin = columnCode - half;
      if (colMin < this.grid.file.minCol) {
         colMin = this.grid.file.minCol;
      }
      int colMax = colMin + baseColumn - 1;
      if (colMax > this.grid.file.maxCol) {
         colMax = this.grid.file.maxCol;
      }
      int rowMin = rowCode - half;
      if (rowMin < this.grid.file.minRow) {
         rowMin = this.grid.file.minRow;
      }
      int rowMax = rowMin + baseColumn - 1;
      if (rowMax > this.grid.file.maxRow) {
         rowMax = this.grid.file.maxRow;
      }
      int total = this.grid.parser.getFrameCount();
      Vector ind = null;
      for (int c = colMin; c <= colMax; c++) {
         for (int r = rowMin; (!flagB && r == rowMin) || r <= rowMax; r++) {
            int index = this.grid.file.lookupIndex(c, r);
            if (index >= 0 && index < total && !MathUtil.isBlank(this.grid.parser.getRow(index))) {
               if (ind == null) {
                  ind = new Vector();
               }
               ind.add(index);
            }
         }
      }
      return ind;
   }

   private float[][] gatherRows(Vector dataRows) {
      boolean flagB = SettingsDialog16.isReadOnly();
      float[][] out = new float[dataRows.size()][];
      for (int i = 0; !flagB || i < dataRows.size(); i++) {
         int idx = (Integer) dataRows.get(i);
         out[i] = this.grid.parser.getRow(idx);
      }
      return out;
   }
}
