/**
 * Turns a sample array into a processed output array, steered by the flags, kernels and gains of a
 * ToneCurve. process stores the samples and may zero them when neighbouring magnitudes jump too
 * far, or return them unchanged when their summed magnitude stays under a tolerance. Otherwise it
 * optionally negates and filters a working copy. When bands are enabled, it convolves that copy
 * with each band's real and imaginary kernels, accumulating the real parts and a harmonic mix of
 * magnitude and phase. These are optionally normalized and filtered again, weighted by gains or by
 * a ramp from makeRamp, and combined into the public output field.
 */
public class SpectrumProcessor
{
  double[] input;
  double[] imaginary;
  double[] real;
  double[] sum;
  int count;
  int size;
  boolean ready;
  ToneCurve settings;
  double[] samples;
  public double[] output;
  
  public SpectrumProcessor(ToneCurve toneCurve)
  {
    samples = null;
    count = 0;
    size = 0;
    ready = false;
    
    settings = toneCurve;
  }
  
  public void process(int newCount, double[] inputSamples, boolean rampEnabled, double rampStart, double rampLength)
  {
    // The ramp is requested only when rampEnabled is set.
    boolean useRamp = rampEnabled;
    count = newCount;
    samples = inputSamples;
    ready = false;
    try
    {
      // A null samples array makes the length read throw, and size falls back to zero.
      size = samples.length;
    }
    catch (Exception e)
    {
      size = 0;
    }
    if (hasLargeJump()) {
      // Replaces the samples with zeros of the same length, while inputSamples still refers to the
      // caller's values, which the includeEdges step reads at the end.
      samples = new double[size];
    }
    if ((settings.clampOutput) && (isLowEnergy())) {
      ready = true;
    }
    if (ready)
    {
      // Returns the stored array itself rather than a copy, so output and samples share storage.
      output = samples;
      
      return;
    }
    if (settings.smoothing) {
      samples = ((double[])SettingsUtil.copy(samples));
      MathUtil.scale(samples, -1.0D);
    }
    input = ((double[])SettingsUtil.copy(samples));
    if (settings.phaseOutput != null)
    {
      double[] filtered = SignalMath.convolve(input, settings.sampleCount, settings.phaseOutput);
      input = new double[samples.length];
      for (int i = 0; i < size; i++) {
        // The filtered result is read from midIndex - 1 onward, so with midIndex 3 element i takes
        // filtered[i + 2], keeping size values aligned with the input.
        input[i] = filtered[(settings.midIndex + i - 1)];
      }
    }
    if (!settings.computeBands)
    {
      output = input;
      return;
    }
    output = new double[size];
    real = new double[size];
    imaginary = new double[size];
    
    int offset = 0;
    double[] realPart = null;
    double[] imagPart = null;
    double magnitude = 0.0D;
    double angle = 0.0D;
    double[] bandValues = null;
    for (int band = 0; band < settings.bands.length; band++)
    {
      // Centres the slice on the kernel: a band of length 7 gives offset 4, so sample k reads
      // convolution index k + 3.
      offset = settings.bands[band].length / 2 + 1;
      
      realPart = SignalMath.convolve(input, settings.bands[band].length, settings.bands[band].real);
      imagPart = SignalMath.convolve(input, settings.bands[band].length, settings.bands[band].imag);
      bandValues = new double[size];
      for (int k = 0; k < size; k++)
      {
        // The real part is summed across all bands unchanged, while the imaginary array collects
        // the harmonic mix computed below.
        real[k] += realPart[(k + offset - 1)];
        
        magnitude = Math.sqrt(Math.pow(realPart[(k + offset - 1)], 2.0D) + Math.pow(imagPart[(k + offset - 1)], 2.0D));
        
        angle = Math.atan2(imagPart[(k + offset - 1)], realPart[(k + offset - 1)]);
        // Each mode weights the cosines of multiples of the phase angle by those multiples, so for
        // mode 1 with magnitude 2 and angle 0 the value is 2 * 3 = 6. A mode with no branch leaves
        // the value at zero, so that band adds nothing.
        if (settings.bandMode == 1) {
          bandValues[k] = magnitude * (3.0D * Math.cos(3.0D * angle));
        } else if (settings.bandMode == 2) {
          bandValues[k] = magnitude * (2.0D * Math.cos(2.0D * angle) + 3.0D * Math.cos(3.0D * angle));
        } else if (settings.bandMode == 3) {
          bandValues[k] = magnitude * (3.0D * Math.cos(3.0D * angle) + 5.0D * Math.cos(5.0D * angle));
        } else if (settings.bandMode == 4) {
          bandValues[k] = magnitude * (3.0D * Math.cos(3.0D * angle) + 5.0D * Math.cos(5.0D * angle) + 7.0D * Math.cos(7.0D * angle));
        } else if (settings.bandMode == 5) {
          bandValues[k] = magnitude * (2.0D * Math.cos(2.0D * angle) + 3.0D * Math.cos(3.0D * angle) + 4.0D * Math.cos(4.0D * angle) + 5.0D * Math.cos(5.0D * angle));
        } else if (settings.bandMode == 6) {
          bandValues[k] = magnitude * (2.0D * Math.cos(2.0D * angle) + 3.0D * Math.cos(3.0D * angle) + 4.0D * Math.cos(4.0D * angle) + 5.0D * Math.cos(5.0D * angle) + 6.0D * Math.cos(6.0D * angle) + 7.0D * Math.cos(7.0D * angle));
        } else if (settings.bandMode == 8) {
          bandValues[k] = magnitude * (2.0D * Math.cos(2.0D * angle));
        }
        imaginary[k] += bandValues[k];
      }
    }
    if (settings.normalize)
    {
      double factor = 1.0D;
      
      double inputEnergy = MathUtil.energy(input);
      double realEnergy = MathUtil.energy(real);
      if (realEnergy > settings.minValue) {
        // Scales by the ratio of the two MathUtil.energy values; if real's energy is at or below
        // minValue, the factor stays 1 and nothing changes.
        factor = inputEnergy / realEnergy;
      }
      for (int k = 0; k < size; k++)
      {
        real[k] = (factor * real[k]);
        imaginary[k] = (factor * imaginary[k]);
      }
    }
    if (settings.useSecondary)
    {
      double[] filtered = SignalMath.convolve(input, settings.sampleCount, settings.secondaryOutput);
      
      input = new double[size];
      for (int m = 0; m < size; m++) {
        input[m] = filtered[(settings.midIndex + m - 1)];
      }
    }
    if (settings.useTertiary)
    {
      double[] filtered = SignalMath.convolve(imaginary, settings.sampleCount, settings.tertiaryOutput);
      for (int n = 0; n < size; n++) {
        imaginary[n] = filtered[(settings.midIndex + n - 1)];
      }
    }
    // real gets the same secondary filter only when the setting's count is 1 or 3; otherwise only
    // input is filtered.
    if ((settings.useSecondary) && ((settings.count == 1) || (settings.count == 3)))
    {
      double[] filtered = SignalMath.convolve(real, settings.sampleCount, settings.secondaryOutput);
      for (int i = 0; i < size; i++) {
        real[i] = filtered[(settings.midIndex + i - 1)];
      }
    }
    sum = new double[size];
    
    double[] ramp = null;
    if (useRamp) {
      ramp = makeRamp(size, rampStart, rampLength);
    }
    for (int i = 0; i < size; i++)
    {
      input[i] = (settings.gainB * input[i]);
      real[i] = (settings.gainB * real[i]);
      // makeRamp returns null when it fails, and then the constant gainA is used instead.
      if ((useRamp) && (ramp != null)) {
        imaginary[i] = (ramp[i] * imaginary[i]);
      } else {
        imaginary[i] = (settings.gainA * imaginary[i]);
      }
      sum[i] = (real[i] + imaginary[i]);
      // output pairs the gained input with the imaginary values, while sum pairs the gained real
      // part with them.
      output[i] = (input[i] + imaginary[i]);
    }
    boolean correct = settings.correctPhase;
    if ((correct) && (settings.phaseOutputAlt != null))
    {
      double[] filtered = SignalMath.convolve(output, settings.sampleCount, settings.phaseOutputAlt);
      
      // Sized from samples.length, which equals size whenever samples is not null.
      output = new double[samples.length];
      for (int i = 0; i < size; i++) {
        output[i] = filtered[(settings.midIndex + i - 1)];
      }
    }
    if (settings.reverseOrder) {
      MathUtil.scale(output, -1.0D);
    }
    if (settings.includeEdges) {
      for (int i = 0; i < output.length; i++) {
        // Subtracts from the caller's original samples, even when the jump check replaced the
        // stored ones with zeros.
        output[i] = (inputSamples[i] - output[i]);
      }
    }
  }
  
  // True when the whole signal was summed before the running energy reached the threshold.
  private boolean isLowEnergy()
  {
    double total = 0.0D;
    int i = 0;
    while ((total < settings.tolerance) && (i < samples.length))
    {
      // Sums absolute values, so {0.1, 0.1} with tolerance 1 ends with i at 2 and counts as low
      // energy, as does an empty array.
      total += Math.abs(samples[i]);
      i++;
    }
    return i >= samples.length;
  }
  
  // True when a jump between neighbouring magnitudes reached the limit before the last pair.
  private boolean hasLargeJump()
  {
    double jump = -Double.MAX_VALUE;
    int i = 1;
    while ((jump < settings.largeValue) && (i < samples.length))
    {
      // With largeValue 3, {0, 5, 5} stops after the first pair with i at 2 and returns true. {0,
      // 0, 5} reaches the limit only on the last pair, leaves i at 3 and returns false. Fewer than
      // two samples also return false.
      jump = Math.abs(Math.abs(samples[i]) - Math.abs(samples[(i - 1)]));
      i++;
    }
    return i < samples.length;
  }
  
  // Builds a gain curve that rises linearly from zero to gainA between rampStart and rampStart + rampLength.
  private double[] makeRamp(int length, double rampStart, double rampLength)
  {
    double[] ramp;
    try
    {
      ramp = new double[length];
      double rampEnd = rampStart + rampLength;
      
      double startValue = 0.0D;
      // With stepSize 0.5, rampStart 1 and rampLength 2, the indices are 2 and 6. Samples 0 to 2
      // get zero, samples 3 to 6 climb by gainA / 4 each until they reach gainA, and later samples
      // stay at gainA.
      int startIndex = (int)(rampStart / settings.stepSize);
      int endIndex = (int)(rampEnd / settings.stepSize);
      
      double step = (settings.gainA - startValue) / (endIndex - startIndex);
      for (int k = 0; k < length; k++)
      {
        if (k <= startIndex) {
          ramp[k] = startValue;
        } else if (k <= endIndex) {
          ramp[k] = (ramp[(k - 1)] + step);
        } else {
          ramp[k] = settings.gainA;
        }
      }
      return ramp;
    }
    catch (Exception e)
    {
      // Any exception, such as one from a negative length, makes the method return null.
      ramp = null;
    }
    return null;
  }
}
