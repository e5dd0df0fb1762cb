/**
 * Hilbert Filter
 *
 * Designs a band-shaped FIR impulse response and, for a non-zero phase angle,
 * rotates it with a Hilbert kernel.
 */
public class HilbertFilter {
  /**
   * Count of taps scaled by the sample period at the end of design; set to 2 * 126 - 1 = 251
   * whenever design gets past its length check.
   */
  public int size;
  public double[] firTaps;
  public double[] quadTaps;
  /**
   * Builds firTaps as the band between the 6..10 Hz taper and lowA..highA, and quadTaps as a 6..10
   * Hz ramp. A non-zero angle then mixes firTaps with its Hilbert-filtered copy, and both arrays
   * are finally scaled by the sample period. Results stay in the public fields, and the early
   * return leaves earlier values untouched.
   */
  public void design(double samplePeriod, double angleDeg, double lowA, double highA) {
    final int kernelLength = 126; // half length of the FIR and quadrature filters
    final int displayLimit = SoundSpeedTable.tableLength / 2 + 1; // largest half length that fits the table
    // With 126 the table must hold at least 250 entries: 250 / 2 + 1 = 126 passes, while 249 / 2 +
    // 1 = 125 returns.
    if (kernelLength > displayLimit) return;
    size = 2 * kernelLength - 1; // number of taps that get scaled below
    final double taperStart = 6.0;
    final double taperEnd = 10.0;
    
    // Here the 6..10 Hz taper is the lower edge pair, so the checks in designBandTaps need lowA >=
    // 10, highA >= lowA and highA below half the sample rate; otherwise firTaps comes back all
    // zeros.
    firTaps = designBandTaps(taperStart, taperEnd, lowA, highA, kernelLength, samplePeriod, SoundSpeedTable.tableLength);
    // Both lower edges at 0 make classifyBand return 5, so only the 6..10 Hz ramp term is built;
    // this needs 10 * samplePeriod below 0.5.
    quadTaps = designBandTaps(0, 0, taperStart, taperEnd, kernelLength, samplePeriod, SoundSpeedTable.tableLength);

    if (angleDeg != 0) {
      int length = firTaps.length;
      double[] fir = (double[]) SettingsUtil.copy(firTaps); 
      double[] quad = convolveDefault(fir);
      // Converts degrees to radians; at 90 degrees sin is 1 and cos is 0, so firTaps becomes the
      // quadrature copy alone.
      double angle = angleDeg * Math.PI / 180;
      double sinPhi = Math.sin(angle);
      double cosPhi = Math.cos(angle);
      firTaps = new double[length];
      for (int i = 0; i < length; i++) {
        firTaps[i] = fir[i] * cosPhi + quad[i] * sinPhi;
      }
    }

    // Only the first size entries are scaled.
    for (int i = 0; i < size; i++) {
      quadTaps[i] = quadTaps[i] * samplePeriod;
      firTaps[i] = firTaps[i] * samplePeriod;
    }
  }
  
  /**
   * A kernel of length 2n + 2 for n taps covers the largest index convolve reads, (n - 1) + (n -
   * 1) + 1 = 2n - 1.
   */
  private double[] convolveDefault(double[] a) {
    double[] impulse = new double[a.length];
    int halfSize = a.length * 2 + 2;
    double[] kernel = new double[halfSize];
    kernel = hilbertKernel(halfSize);
    double[] b =  convolve(a, kernel);
    return b;
  }
  
  /**
   * y[i] sums a[j] * b[j + i + 1] over every j, so b needs at least 2 * a.length entries, and the
   * result is as long as a.
   */
  private double[]  convolve(double[] a, double[] b) {
    double[] y = new double[a.length];
    double sum = 0;
    for (int i = 0; i < a.length; i++) {
      sum = 0;
      for (int j = 0; j <  a.length; j++) {
        sum += a[j]* b[j + i + 1];
      }
      y[i] = sum;
    }
    return y;
}

/**
 * Example with length 8: half is 3, k = 1 sets h[2] = 2/pi and h[4] = -2/pi, k = 3 sets h[0] =
 * 2/(3pi) and h[6] = -2/(3pi), and k = 5 ends the loop; the centre, even offsets and h[7] stay
 * zero.
 */
public double[] hilbertKernel(int length) {
    double[] h = new double[length];
    int half = length / 2 - 1;
    int k = 1;
    
    // odd taps around the centre: +-(2 / pi) / k
    for (int i = 0; i < half; i++) {
      double value = (2 / Math.PI) / k;
      h[half - k] = value;
      h[half + k] = -value;
      k += 2;
      if (k > half) break;
    }
    return h;
  }
  
  // Builds an ideal band response from the band edges lowD..highD and
  // lowM..highM (in Hz) and mirrors it into a symmetric impulse response.
  private double[] designBandTaps(final double lowD,
                                  final double highD,
                                  final double lowM,
                                  final double highM,
                                  final int halfSize,
                                  final double samplePeriod,
                                  final int taps) {
    // Converts hertz to radians per sample: omega = 2 * pi * f * samplePeriod.
    final double lowD_ = lowD * 2 * Math.PI * samplePeriod;
    final double highD_ = highD * 2 * Math.PI * samplePeriod;
    final double lowM_ = lowM * 2 * Math.PI * samplePeriod;
    final double highM_ = highM * 2 * Math.PI * samplePeriod;
    double[] h = new double[taps];

    // Any failed check leaves every tap zero.
    boolean valid = true;
    if (lowD_ > highD_) valid = false; // out of order
    if (highD_ > lowM_) valid = false; // out of order
    if (lowM_ > highM_) valid = false; // out of order
    if (highM_ <= lowD_) valid = false; // out of order
    if (0.5 <= highM * samplePeriod) valid = false; // at or above Nyquist

    if (valid){
    int bCase = classifyBand(lowD_, highD_, lowM_, highM_);

    double span = Math.PI * (highD_ - lowD_);
    double span2 = Math.PI * (highM_ - lowM_);
    // Dividing by 2 * pi * samplePeriod returns to hertz, so the centre tap equals highM + lowM -
    // highD - lowD; for quadTaps that is 16.
    h[0] = (highM_ + lowM_ -  highD_ - lowD_ ) / (2 * Math.PI * samplePeriod);

    for (int i = 1; i < taps; i++) {

      // Cases 1 to 3 start from the cosine ramp of the lowD..highD edge; case 1 adds a sine edge
      // at highD, and case 2 adds the lowM..highM ramp.
      if (bCase == 1 ||
          bCase == 2 ||
          bCase == 3) {

        h[i] = -(Math.cos(lowD_ * i) - Math.cos(highD_ * i)) / (span * Math.pow(i, 2));

        if (bCase == 1) {
          h[i] = -Math.sin(highD_ * i) / (Math.PI * i) + h[i];
        } else if (bCase == 2) {
          h[i] = (Math.cos(lowM_ * i) - Math.cos(highM_ * i)) / (span2 * Math.pow(i, 2)) + h[i];
        }
      } else if (bCase == 4 ||
          bCase == 5) {
        h[i] = (Math.cos(lowM_ * i) - Math.cos(highM_ * i)) / (span2 * Math.pow(i, 2)) + h[i];

        if (bCase == 4)
          h[i] = -Math.sin(highD_ * i) / (Math.PI * i) + h[i];
      } else if (bCase == 6 ||
          bCase == 7) {
        h[i] = Math.sin(lowM_ * i) / (Math.PI * i) + h[i];

        if (bCase == 6)
          h[i] = -Math.sin(highD_ * i) / (Math.PI * i) + h[i];
      } else if (bCase == 8) {
        h[i] = -Math.sin(highD_ * i) / (Math.PI * i) + h[i];
      }
    }

    // Fills the right half, indices halfSize to 2 * halfSize - 2, from h[1] to h[halfSize - 1];
    // the reads and the writes never overlap.
    for (int i = 1; i < halfSize; i++) {
      h[i + halfSize - 1] = h[i] / samplePeriod;
    }

    // Must come before the left half is filled, because that loop overwrites h[0].
    h[halfSize - 1] = h[0] / samplePeriod;
    h[halfSize - 1] = h[0];

    // Mirrors around index halfSize - 1; with halfSize 126, h[0] takes h[250] and h[124] takes
    // h[126].
    for (int i = 0; i < halfSize - 1; i++) h[i] = h[2 * (halfSize - 1) - i];
    }
    return h;
  }

  /**
   * Conditions are tested in order, and the first one that matches wins; -99 matches no branch in
   * designBandTaps, so every tap except the centre stays zero.
   */
  private int classifyBand(double lowD,
                           double highD,
                           double lowM,
                           double highM) {
    
    if (highD > lowD && highM > lowM ) {
      return 2;
    } else if (highM < Math.PI && highM <= lowM && highD > lowD) {
      return 1;
    } else if (highM >= Math.PI && highM > lowM && highD >= lowD) {
      return 3;
    } else if (highD > 1e-6  && highM > lowM && highD <= highD) {
      return 4;

     } else if (highD <= 1e-6  && highM > lowM && highD <= lowD) {
      return 5;
    } else if ((Math.PI <= highM && highM <= lowM) && (highD <= lowD)) {
      return 8;
    } else if (lowD <= 1e-6 && Math.PI > highM && highM <= lowM && highD <= lowD) {
      return 7;
    } else if (lowD > 1e-6 && Math.PI > highM && highM <= lowM && highD <= lowD) {
      return 6;
    }
    return  -99;
  }

}
