/**
 * Turns a piecewise-linear amplitude profile, given as breakpoint positions and their amplitudes,
 * into a frequency-sampled response mirrored around a centre bin, in double and float forms. It
 * also provides full linear convolution, a lagged correlation and an antisymmetric odd-tap kernel.
 * The static active flag is set at class load, and no result depends on it.
 */
public class SignalMath {
  private static boolean active;

  static {
    if (isInactive()) { setActive(true); }
  }

  /**
   * Needs at least two breakpoints with distinct neighbours, at least one bin and a nonzero step.
   * The result has 2*(bins-1)+1 entries, with zero frequency at index bins-1; for example, bins 3
   * gives five entries, with indices 3 and 4 at one and two steps, mirrored to 1 and 0.
   */
  public static double[] computeSpectrum(double[] input, double[] weights, int bins,
                                         double frequencyStep) {
    int length = input.length;
    double[] spectrum = new double[2 * (bins - 1) + 1];
    double sum1 = 0.0;
    double sum2 = 0.0;
    double omega = frequencyStep;
    // Each bin sums the change of slope at every breakpoint times the cosine there, then divides
    // by -2π²ω², giving the transform of the profile's even extension.
    for (int i = 1; i < bins; ++i) {
      sum2 = 0.0;
      for (int j = 1; j < length - 1; ++j) {
        sum2 = sum2 + ((weights[j + 1] - weights[j]) / (input[j + 1] - input[j]) -
               (weights[j] - weights[j - 1]) / (input[j] - input[j - 1])) *
                 Math.cos(omega * input[j] * 2.0 * (Math.PI));
      }
      sum2 = sum2 - (weights[length - 1] - weights[length - 2]) /
                        (input[length - 1] - input[length - 2]) *
                        Math.cos(omega * input[length - 1] * 2.0 * Math.PI);
      // A first breakpoint near zero is treated as the origin of the mirrored profile, where the
      // slope flips sign, so its slope counts twice and the cosine is one.
      if (input[0] < 1.0E-3) {
        sum2 = sum2 + 2.0 * ((weights[1] - weights[0]) / input[1]);
      } else {
        sum2 = sum2 + (weights[1] - weights[0]) / (input[1] - input[0]) *
                          Math.cos(omega * input[0] * 2.0 * Math.PI);
      }
      spectrum[bins + i - 1] = -sum2 / (omega * omega * 2.0 * Math.PI * Math.PI);
      omega += frequencyStep;
    }
    // The zero-frequency bin is the trapezoid area under the profile, doubled for the mirrored
    // half.
    for (int j = 1; j < length; ++j) {
      sum1 = sum1 + (weights[j] + weights[j - 1]) * (input[j] - input[j - 1]) / 2.0;
    }
    sum1 *= 2.0;
    spectrum[bins - 1] = sum1;
    // mirror the positive half onto the negative half
    for (int j = 0; j < bins; ++j) { spectrum[j] = spectrum[spectrum.length - 1 - j]; }
    for (int j = 0; j < spectrum.length; ++j) {
      spectrum[j] = spectrum[j] * frequencyStep;
    }
    if (!isActive()) { setActive(false); }
    return spectrum;
  }

  /**
   * Same steps as the double version, but each bin is stored as a float while the sums stay in
   * double.
   */
  public static float[] computeSpectrumFloat(double[] input, double[] weights, int bins,
                                             double frequencyStep) {
    int length = input.length;
    float[] spectrum = new float[2 * (bins - 1) + 1];
    double sum1 = 0.0;
    double sum2 = 0.0;
    double omega = frequencyStep;
    for (int i = 1; i < bins; ++i) {
      sum2 = 0.0;
      for (int j = 1; j < length - 1; ++j) {
        sum2 = sum2 + ((weights[j + 1] - weights[j]) / (input[j + 1] - input[j]) -
               (weights[j] - weights[j - 1]) / (input[j] - input[j - 1])) *
                 Math.cos(omega * input[j] * 2.0 * (Math.PI));
      }
      sum2 = sum2 - (weights[length - 1] - weights[length - 2]) /
                        (input[length - 1] - input[length - 2]) *
                        Math.cos(omega * input[length - 1] * 2.0 * Math.PI);
      if (input[0] < 1.0E-3) {
        sum2 = sum2 + 2.0 * ((weights[1] - weights[0]) / input[1]);
      } else {
        sum2 = sum2 + (weights[1] - weights[0]) / (input[1] - input[0]) *
                          Math.cos(omega * input[0] * 2.0 * Math.PI);
      }
      spectrum[bins + i - 1] =
          (float) (-sum2 / (omega * omega * 2.0 * Math.PI * Math.PI));
      omega += frequencyStep;
    }
    for (int j = 1; j < length; ++j) {
      sum1 = sum1 + (weights[j] + weights[j - 1]) * (input[j] - input[j - 1]) / 2.0;
    }
    sum1 *= 2.0;
    spectrum[bins - 1] = (float) sum1;
    // mirror the positive half onto the negative half
    for (int j = 0; j < bins; ++j) { spectrum[j] = spectrum[spectrum.length - 1 - j]; }
    for (int j = 0; j < spectrum.length; ++j) {
      spectrum[j] = spectrum[j] * (float) frequencyStep;
    }
    return spectrum;
  }

  /**
   * Only odd offsets i get taps of ±2/(πi), placed around index half-1; for example, length 8
   * gives ±0.6366 at indices 2 and 4 and ±0.2122 at indices 0 and 6, with the rest zero.
   */
  public static double[] hilbertKernel(int length) {
    double[] kernel = new double[length];
    int half = length / 2;
    for (int i = 1; i <= half; i += 2) {
      double value = 2.0 / (Math.PI * i);
      kernel[half - i - 1] = value;
      kernel[half + i - 1] = -value;
    }
    return kernel;
  }

  /**
   * The lag starts at one, so y needs at least 2*size entries; for example, size 2 gives
   * x0*y1+x1*y2, then x0*y2+x1*y3.
   */
  public static double[] correlate(double[] x, double[] y) {
    int size = x.length;
    double[] correlation = new double[size];
    double sum;
    for (int i = 0; i < size; ++i) {
      sum = 0.0;
      for (int k = 0; k < size; ++k) { sum = sum + x[k] * y[k + i + 1]; }
      correlation[i] = sum;
    }
    return correlation;
  }

  /**
   * Full linear convolution with the first length taps of y, giving x.length+length-1 outputs; for
   * example, 3 samples and 2 taps give 4 outputs.
   */
  public static double[] convolve(double[] x, int length, double[] y) {
    int sizeX = x.length + length - 1;

    double[] result = new double[sizeX];
    for (int i = 0; i < x.length; ++i) {
      for (int j = 0; j < length; ++j) {
        result[j + i] = result[j + i] + x[i] * y[j];
      }
    }
    return result;
  }

  /**
   * Each double tap is cast to float, so the products and sums are float.
   */
  public static float[] convolveWithDoubles(float[] x, int length, double[] y) {
    int sizeX = x.length + length - 1;

    float[] result = new float[sizeX];
    for (int i = 0; i < x.length; ++i) {
      for (int j = 0; j < length; ++j) {
        result[j + i] = result[j + i] + x[i] * (float) y[j];
      }
    }
    return result;
  }

  public static float[] convolveFloats(float[] x, int sizeY, float[] y) {
    int sizeX = x.length + sizeY - 1;

    float[] result = new float[sizeX];
    for (int i = 0; i < x.length; ++i) {
      for (int j = 0; j < sizeY; ++j) { result[i + j] += x[i] * y[j]; }
    }
    return result;
  }

  public static void setActive(boolean newState) {
    active = newState;
  }

  public static boolean isActive() {
    return active;
  }

  public static boolean isInactive() {
    return !isActive();
  }

}
