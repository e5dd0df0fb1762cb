/*
 * Fits a lookup curve and keeps a running RMS envelope of it, scores triples of binned statistics,
 * and spreads chosen arrays onto a sample grid that is filtered and can be remapped through the
 * envelope. prepare must run before getResult and before the sample methods, because those read
 * solver and envelope. fit must run before the sample methods, because they read the arrays it
 * fills. All of these arrays are instance state, rebuilt on each call.
 */
import java.util.Vector;

public class Lattice {
  double step = 1e-3;
  LookupCurve solver;
  SignalSettings input;
  SeriesCalculator data;
  Config config;
  /**
   * Sizes fit's weight arrays; filling stops once pairIndex exceeds this value minus 2 x count.
   */
  int maxIterations = 600_000;
  double tolerance = 1e-5;
  public CurveData grid;
  double[] lowerBand = null;
  double[] upperBand = null;
  /**
   * Scratch for fit's candidates: A is a weighted RMS width, B the summed weight, and C minus the
   * gradient product; only the first order entries are kept.
   */
  double[] weightsA = null;
  double[] weightsB = null;
  double[] weightsC = null;
  public double[] levelsP = null;
  public double[] levelsQ = null;
  public double[] levelsR = null;
  /**
   * Running RMS of the lower band; integrate takes its length as the sample count.
   */
  public double[] envelope = null;
  public double[] spanS = null;
  public double[] spanT = null;
  public double[] spanU = null;
  public double[] outU = null;
  public double[] outV = null;
  public double[] outW = null;
  public int order = 0;
  /**
   * Both hold noValue until fit runs. fit resets them to -Double.MAX_VALUE, which stays if it
   * finds no bins or no triples.
   */
  public double peakAbs = AppConfig.noValue;
  public double peakZ = AppConfig.noValue;

  public Lattice(Config config) {
    this.config = config;
    this.grid = new CurveData();
  }

  /**
   * Fits the solver at the given step and samples it on grid A and grid B; lowerBand must be
   * non-empty because its first value seeds the envelope.
   */
  public void prepare(SignalSettings input, double step) {
    boolean useLoop = MainMenuBar5.getMode() != 0;
    setInput(input);
    this.step = step;
    solver = new LookupCurve(this.input.analysis);
    solver.origin = this.input.deviation;
    solver.fit(this.input.measuredCurve, this.step);
    lowerBand = solver.interpolateAll(data.gridA, true);
    upperBand = solver.interpolateAll(data.gridB, false);
    int length = lowerBand.length;
    // For example, 800 lower-band values with a point count of 1024 give 1024 envelope slots.
    if (length < AppConfig.deviceList.dateFormat.pointCount) length = AppConfig.deviceList.dateFormat.pointCount;
    envelope = new double[length];
    envelope[0] = lowerBand[0];
    double accumulator = Math.pow(lowerBand[0], 2);
    // Running root mean square of the lower band
    for (int i = 1; useLoop ? i < lowerBand.length : true; i++) {
      accumulator = accumulator + Math.pow(lowerBand[i], 2);
      // Divides by the i + 1 values seen so far; lowerBand 3, 4 gives envelope 3, then sqrt(25 /
      // 2) ≈ 3.536.
      envelope[i] = Math.sqrt(accumulator / (i + 1));
    }
    // Padding slots repeat the last raw lower-band value, not the last RMS entry.
    double lastValue = lowerBand[lowerBand.length - 1];
    if (useLoop) {
      if (length > lowerBand.length) {
        for (int i = lowerBand.length - 1 + 1; useLoop ? i < length : true; i++) {
          envelope[i] = lastValue;
        }
      }
    }
  }

  /**
   * Returns the solver's step, so prepare must run first.
   */
  public double getResult() {
    return solver.step;
  }

  private void setInput(SignalSettings input) {
    this.input = input;
    this.data = this.input.analysis;
  }

  public void fit(Vector vector, double threshold, boolean flag, double difference) {
    boolean useLoop = MainMenuBar5.getModeValue() == 0;
    // Any threshold below 1e-8, including zero or a negative value, becomes 2e-4.
    if (threshold < 1e-8) threshold = 2e-4;
    peakZ = -Double.MAX_VALUE;
    peakAbs = -Double.MAX_VALUE;
    double binStep = data.step;
    // If the device unit label is empty, the bin width first goes through MathUtil.convertUnit.
    if (AppConfig.deviceList.unitLabel.equals("")) binStep = MathUtil.convertUnit(data.step);
    grid.binValues(vector, binStep);
    grid.computeStatistics(data.gridA, data.gridB);
    int pairIndex = 1;
    int currentRow = 0;
    int currentMid = 0;
    int currentCol = 0;
    weightsA = new double[maxIterations];
    weightsB = new double[maxIterations];
    weightsC = new double[maxIterations];
    // Bins are addressed 1..count, so the grid arrays need at least count entries.
    int count = vector.size();
    // Visits every index triple with mid <= row and mid <= col
    for (int rowLoop = 1; useLoop ? rowLoop <= count : true; rowLoop++) {
      for (int midLoop = 1; useLoop ? midLoop <= rowLoop : true; midLoop++) {
        for (int colLoop = midLoop; useLoop ? colLoop <= count : true; colLoop++) {
          // break leaves only the column loop, so once the cap is reached every later row and mid
          // pass stops at its first column.
          if (pairIndex > maxIterations - 2 * count && useLoop) break;
          currentRow = rowLoop;
          currentMid = midLoop;
          currentCol = colLoop;
          // Only triples with mid below both row and col are scored; for count 3 these are
          // (2,1,2), (2,1,3), (3,1,2), (3,1,3) and (3,2,3).
          if (currentMid == currentCol || currentMid == currentRow) continue;
          updateMatrix(currentRow, currentMid, currentCol, pairIndex);
          // A candidate below threshold leaves pairIndex unchanged, so the next candidate
          // overwrites its slot.
          if (Math.abs(weightsC[pairIndex - 1]) >= threshold) pairIndex = pairIndex + 1;
        }
      }
    }
    order = pairIndex - 1;
    spanT = new double[order];
    spanS = new double[order];
    spanU = new double[order];
    for (int k = 0; useLoop ? k < order : true; k++) {
      spanT[k] = weightsB[k];
      spanS[k] = weightsA[k];
      spanU[k] = weightsC[k];
      if (Math.abs(weightsC[k]) > peakZ) peakZ = Math.abs(weightsC[k]);
    }
    levelsQ = new double[grid.binCount];
    levelsP = new double[grid.binCount];
    levelsR = new double[grid.binCount];
    for (int k = 0; useLoop ? k < grid.binCount : true; k++) {
      levelsQ[k] = 2.0 * grid.total[k];
      levelsP[k] = grid.deviation[k];
      levelsR[k] = grid.gradient[k];
      if (Math.abs(levelsR[k]) > peakAbs) peakAbs = Math.abs(levelsR[k]);
    }
    outU = new double[order + grid.binCount];
    outV = new double[order + grid.binCount];
    outW = new double[order + grid.binCount];
    // Bin levels come first and triples follow from index binCount; 4 bins and 3 triples give 7
    // entries, with the triples at 4 to 6.
    for (int k = 0; useLoop ? k < grid.binCount : true; k++) {
      outU[k] = levelsQ[k];
      outV[k] = levelsP[k];
      outW[k] = levelsR[k];
    }
    for (int k = grid.binCount; useLoop ? k < grid.binCount + order : true; k++) {
      outU[k] = spanT[k - grid.binCount];
      outV[k] = spanS[k - grid.binCount];
      outW[k] = spanU[k - grid.binCount];
    }
    // Prints both peaks, each formatted by SettingsUtil.format with 6, between the two messages.
    System.out.println(new StringBuilder(messages[0]).append(SettingsUtil.format(peakAbs, 6)).append(messages[1]).append(SettingsUtil.format(peakZ, 6)).toString());
  }

  /**
   * C is minus the product of the three bin gradients. The width starts from the two end bins'
   * totals and their total x deviation squared. It then adds weight and weight x sigma squared for
   * each bin after the smaller index up to the larger, for the pair idx1, idx2 and the pair idx2,
   * idx3. A is sqrt(sumCross / sumInv) and B is sumInv.
   */
  private void updateMatrix(int idx1, int idx2, int idx3, int pairIndex) {
    weightsC[pairIndex - 1] = grid.gradient[idx1 - 1] * grid.gradient[idx3 - 1];
    double sumInv = grid.total[idx1 - 1] + grid.total[idx3 - 1];
    double sumCross = grid.total[idx1 - 1] * Math.pow(grid.deviation[idx1 - 1], 2) + grid.total[idx3 - 1] * Math.pow(grid.deviation[idx3 - 1], 2);
    weightsC[pairIndex - 1] =
        weightsC[pairIndex - 1] * grid.gradient[idx2 - 1] *
        -1;
    boolean useLoop = MainMenuBar5.getMode() != 0;
    int lower1 = idx1;
    int upper1 = idx2;
    // fit always passes idx2 below the other two, so the ranges run from idx2 + 1 to idx1 and from
    // idx2 + 1 to idx3; for (3,1,2), bin 2 falls in both ranges and is counted twice.
    if (lower1 > upper1) {
      lower1 = idx2;
      upper1 = idx1;
    }
    for (int i = lower1 + 1; useLoop ? i <= upper1 : true; i++) {
      sumCross = sumCross + grid.weight[i - 1] * Math.pow(grid.sigma[i - 1], 2);
      sumInv = sumInv + grid.weight[i - 1];
    }
    int lower2 = idx2;
    int upper2 = idx3;
    if (lower2 > upper2) {
      lower2 = idx3;
      upper2 = idx2;
    }
    for (int i = lower2 + 1; useLoop ? i <= upper2 : true; i++) {
      sumCross = sumCross + grid.weight[i - 1] * Math.pow(grid.sigma[i - 1], 2);
      sumInv = sumInv + grid.weight[i - 1];
    }
    weightsA[pairIndex - 1] = Math.sqrt(sumCross / sumInv);
    weightsB[pairIndex - 1] = sumInv;
  }

  /**
   * The three sample methods differ only in the arrays they pass: combined, per-bin or per-triple.
   * Their step and depth arguments arrive in integrate as start and step.
   */
  public double[][] sampleU(int sampleCount, int filterLimit, double step, double depth, double scale,
      String mode, boolean applyEnvelope, FilterSettings2 filterParams) {
    return integrate(outU, outV, outW, sampleCount, filterLimit, step, depth, scale, applyEnvelope, filterParams);
  }

  public double[][] sampleP(int sampleCount, int filterLimit, double step, double depth, double scale,
      String mode, boolean applyEnvelope, FilterSettings2 filterParams) {
    return integrate(levelsQ, levelsP, levelsR, sampleCount, filterLimit, step, depth, scale, applyEnvelope, filterParams);
  }

  public double[][] sampleS(int sampleCount, int filterLimit, double step, double depth, double scale,
      String mode, boolean applyEnvelope, FilterSettings2 filterParams) {
    return integrate(spanT, spanS, spanU, sampleCount, filterLimit, step, depth, scale, applyEnvelope, filterParams);
  }

  /**
   * Returns filterLimit rows; row r uses the offset start + r x step, so start 0.1 and step 0.05
   * give 0.1, 0.15 and 0.2.
   */
  private double[][] integrate(double[] items, double[] widths, double[] gains, int sampleCount,
      int filterLimit, double start, double step, double scale, boolean applyEnvelope, FilterSettings2 filterParams) {
    boolean useLoop = MainMenuBar5.getMode() != 0;
    int length = envelope.length;
    // Holds at least 7000 slots, but only the first envelope-length values are filtered and
    // returned.
    int bufferSize = Math.max(7000, length);
    double[][] results = new double[filterLimit][];
    double maxHeight = length * filterParams.stepSize;
    for (int row = 0; useLoop ? row < filterLimit : true; row++) {
      double curveOffset = start + row * step;
      double[] buffer = new double[bufferSize];
      double[] workBuffer = new double[2 * bufferSize];
      for (int i = 0; useLoop ? i < items.length : true; i++) {
        double item = items[i];
        double width = widths[i];
        // An item counts only if item x width x scale / 2 reaches the offset and its position
        // sqrt(item squared + (offset / width) squared) stays below maxHeight.
        if (!(item * width * scale * 0.5 >= curveOffset)) continue;
        double amplitude = gains[i];
        double value = Math.sqrt(Math.pow(item, 2) + Math.pow(curveOffset / width, 2));
        if (!(value < maxHeight)) continue;
        // Spread the amplitude linearly over the two neighbouring slots
        int slot = (int) (value / filterParams.stepSize);
        // For example, stepSize 0.5 and value 1.2 give slot 2 and remainder 0.4, so slot 2 gets
        // 0.6 x amplitude and slot 3 gets 0.4 x amplitude.
        double remainder = (value - slot * filterParams.stepSize) / filterParams.stepSize;
        buffer[slot] = buffer[slot] + amplitude * (1.0 - remainder);
        buffer[slot + 1] = buffer[slot + 1] + amplitude * remainder;
      }
      // The filter is recomputed for every row.
      filterParams.computeFilter();
      double[] filtered = convolve(buffer, length, filterParams.coefficients);
      if (useLoop) {
        // Removes the filter delay: 5 coefficients give 5 / 2 + 1 = 3 by integer division, and a
        // zero-phase filter is read from index 0.
        int offset = (int) (filterParams.coefficients.length / 2) + 1;
        if (filterParams.zeroPhase) offset = 0;
        for (int i = 0; useLoop ? i < length : true; i++) {
          buffer[i] = filtered[i + offset];
        }
        results[row] = buffer;
        if (useLoop) {
          if (applyEnvelope) {
            double[] mask = new double[bufferSize];
            for (int i = 0; useLoop ? i < length : true; i++) {
              if (i >= envelope.length && useLoop) break;
              double slope = envelope[i];
              double frequency = i * filterParams.stepSize;
              double gainValue = Math.sqrt(Math.pow(frequency, 2) + Math.pow(curveOffset / slope, 2));
              // Uses the same test as the spread, with the envelope at i as the width and i x
              // stepSize as the item; slots that fail stay zero.
              if (!(frequency * slope * scale * 0.5 >= curveOffset && gainValue < maxHeight)) continue;
              int index = (int) (gainValue / filterParams.stepSize);
              double position = (gainValue - index * filterParams.stepSize) / filterParams.stepSize;
              mask[i] = (1.0 - position) * buffer[index] + position * buffer[index + 1];
            }
            results[row] = mask;
          }
          buffer = null;
          workBuffer = null;
        }
      }
    }
    return results;
  }

  // Full discrete convolution of the first length samples of signal with kernel
  private double[] convolve(double[] signal, int length, double[] kernel) {
    boolean useLoop = MainMenuBar5.getModeValue() == 0;
    int offset = 0;
    // Output size is length + kernel.length - 1; signal 1, 2 with kernel 1, 1 gives 1, 3, 2.
    double[] output = new double[-offset + length + kernel.length - 1 + -offset];
    for (int m = 1 + offset; useLoop ? m <= kernel.length : true; m++) {
      // Zero taps are skipped; a NaN tap fails both comparisons and is skipped too.
      if (!(kernel[m + offset - 1] < 0.0 || kernel[m + offset - 1] > 0.0)) continue;
      for (int n = 1 + offset; useLoop ? n <= length : true; n++) {
        output[m - offset - 1 + n - offset - 1] = output[m - offset - 1 + n - offset - 1] + kernel[m - offset - 1] * signal[n - offset - 1];
      }
    }
    return output;
  }

  private static final String[] messages;

  // Decodes the packed message strings
  static {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first segment is 19 characters; each later segment's length is the character after the
    // previous segment, and that character is skipped.
    int segmentLength = 19;
    int offset = -1;
    if (packedLength > 0) do {
      offset++;
      char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 65;
            break;
          case 1:
            mask = 80;
            break;
          case 2:
            mask = 88;
            break;
          case 3:
            mask = 1;
            break;
          case 4:
            mask = 72;
            break;
          case 5:
            mask = 70;
            break;
          default:
            mask = 127;
            break;
        }
        // Each character is XORed with 2 ^ a key picked by its position modulo 7.
        chars[pos] = (char) (chars[pos] ^ (2 ^ mask));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      offset += segmentLength;
      if (offset < packedLength) segmentLength = packed.charAt(offset);
    } while (offset < packedLength);
    messages = decoded;
  }

}
