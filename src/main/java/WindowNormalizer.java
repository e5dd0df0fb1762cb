/**
 * Rescales each sample row so that the energy in a window sliding along it matches a fixed target.
 * normalizeAll applies normalize to every row, substitutes zeros for rejected rows, and returns
 * the input rows if anything throws. normalize measures the first window's energy, then updates it
 * incrementally as the window moves.
 */
public class WindowNormalizer
{
  int minSize = 2;
  /**
   * Added to the root energy in the sliding loop, so a window whose energy falls to zero there
   * still gives a finite factor.
   */
  double epsilon = 1.0E-15D;

  private static final int[] MASKS = { 15, 90, 40, 30, 23, 12, 28 };
  private static final String[] messages;

  static
  {
    messages = decode("", '\u001b', 100, 2);
  }

  // Unpacks the XOR-masked message table: each chunk is followed by the length of the next one.
  private static String[] decode(String packed, int firstLength, int key, int size)
  {
    String[] decoded = new String[size];
    int count = 0;
    int chunkLength = firstLength;
    int pos = 0;
    if (packed.length() == 0) return decoded;
    while (true)
    {
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        chars[j] = (char)(chars[j] ^ (key ^ MASKS[j % 7]));
      }
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos >= packed.length()) {
        return decoded;
      }
      chunkLength = packed.charAt(pos);
      pos++;
    }
  }

  public double[][] normalizeAll(double[][] windows, int windowSize)
  {
    try
    {
      double[][] samples = new double[windows.length][];
      for (int i = 0; i < windows.length; i++)
      {
        samples[i] = normalize(windows[i], windowSize);
        // a window that could not be normalized is replaced by silence
        if (samples[i] == null)
        {
          samples[i] = new double[windows[i].length];
          for (int j = 0; j < samples[i].length; j++) {
            samples[i][j] = 0.0D;
          }
        }
      }
      return samples;
    }
    catch (Exception exception)
    {
      // The untouched input rows are returned in place of a partial result.
      return windows;
    }
  }

  public double[] normalize(double[] samples, int windowSize)
  {
    double gain = 1.0D;
    int n = samples.length;

    // Both rejections print a message and return null.
    if (windowSize > n)
    {
      System.out.println(messages[0] + n);
      return null;
    }
    if (windowSize < this.minSize)
    {
      System.out.println(messages[1] + this.minSize);
      return null;
    }

    double[] result = new double[samples.length];

    // The target is the square root of the window size, so a scaled window has a mean square of 1;
    // for window 4 and first-window energy 16, the factor is 2/4 = 0.5.
    double target = gain * Math.sqrt(windowSize);

    double energy = 0.0D;
    for (int i = 0; i < windowSize; i++) {
      energy += Math.pow(samples[i], 2.0D);
    }

    // An all-zero first window has no defined factor and yields null.
    if (energy == 0.0D)
    {
      return null;
    }

    double factor = target / Math.sqrt(energy);
    int half = windowSize / 2;

    for (int i = 0; i < half; i++) {
      result[i] = samples[i] * factor;
    }

    // Samples before half use the first window's factor, and samples from end onward reuse the
    // last factor computed.
    int end = n - half;
    for (int i = half; i < end; i++)
    {
      // slide the window: drop the oldest sample, add the newest one
      energy = energy - Math.pow(samples[i - half], 2.0D) + Math.pow(samples[i + half], 2.0D);
      factor = target / (Math.sqrt(energy) + this.epsilon);
      result[i] = samples[i] * factor;
    }

    for (int i = end; i < n; i++) {
      result[i] = factor * samples[i];
    }

    return result;
  }
}
