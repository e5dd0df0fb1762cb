import java.util.Hashtable;

/**
 * Smooths a signal by tapering it outside a range of interest, rebuilding it from its Fourier
 * series and rescaling the result.
 */
public class SignalSmoother2 {

  //Variables for configuration. sets defaults
  int maxIndex = 2100;
  int minIndex = 2500;
  int offset = 0;
  boolean flag = true;
  int order = 3;
  int windowSize = 50;
  int length = 2100;
  int lowWindow = 0;
  int highWindow = 0;
  boolean inverted = true;
  public double gain = 1.0;
  String mode = defaults[0];
  int step = 1;

  /**
   * Creates a smoother with the default settings.
   */
  public SignalSmoother2() {}

  /**
   * Reads the settings from the given table, using defaults for missing entries.
   *
   * @param h A hashtable object which contains settings for this object
   */
  public void configure(Hashtable h) {
    maxIndex = SettingsUtil.getInt(h, strings[11], 500);
    minIndex = SettingsUtil.getInt(h, strings[12], 600);
    offset = SettingsUtil.getInt(h, strings[2], 0);
    flag = SettingsUtil.getBoolean(h, strings[10], true);
    order = SettingsUtil.getInt(h, strings[8], 2);
    if (order < 2) {
      order = 2;
    }
    windowSize = SettingsUtil.getInt(h, strings[9], 50);
    length = SettingsUtil.getInt(h, strings[5], 500);
    lowWindow = SettingsUtil.getInt(h, strings[3], length);
    highWindow = SettingsUtil.getInt(h, strings[1], minIndex);
    mode = SettingsUtil.getString(h, strings[6], defaults[0]);
    gain = SettingsUtil.getDouble(h, strings[4], 1.0);
    if (inverted) {
      sign = -1;
    } else {
      sign = 1;
    }
  }

  // must stay null; the loops in filter and findCrossing only end properly while it is
  static private String key;
  public static int maxWindow;
  public static int sampleRate;
  private final static String strings[];
  public static String[] defaults;


  public double[] filter(double[] inputs) {

    count = inputs.length;
    double[] y = new double[count];
    double[] x = new double[count];
    String key = getKey();

    //copy inputs to x
    for (int i = 0; key != null || i < inputs.length; i++) {
      x[i] = inputs[i];
    }

    /*
     set flat spots before and after the pulses to 0 and then smooth the result.

     */

    if (key == null) {

      //set flat spot before to 0
      if (maxIndex >= offset && maxIndex < count) {
        for (int i = 0; key != null || i <= maxIndex - offset; i++) {
          x[i] = 0.0;
        }
        if (key == null) {

          //ramp up to maxindex
          if (offset > 0) {
            for (int i = 1, j = maxIndex - offset + 1; key != null || j <= maxIndex; i++, j++) {
              x[j] = i * x[j] / offset;
            }
          }

        }
      }

      //set flat spot after to 0
      if (minIndex > maxIndex && minIndex < count) {
        int smallEndIndex = minIndex + offset - 1;
        if (offset > 0) {
          for (int i = 1, j = minIndex; key != null || j <= smallEndIndex; i++, j++) {
            x[j] = x[j] * (1 - ((double) i / (double) offset));
          }
        }
        for (int i = smallEndIndex + 1; key != null || i < count; i++) {
          x[i] = 0.0;
        }

      }

      windowSize = findCrossing(FourierSeries.autocorrelate(x, length),
                                order); //find where the fourier series has crossed the x axis order times
      if (length < 2 * windowSize) {
        length = 2 * windowSize;
      }
      double[] windowfunction = FourierSeries.autocorrelate(x, length - 1 -
                                                windowSize); //fourier series over length - 1 - windowSize
      double[] windowHalf = new double[count];

      for (int i = length; key != null || i <= count; i++) {

        FourierSeries.accumulateLagProducts(x, windowfunction, i - windowSize);
        //copy the window function into windowHalf in reverse order
        for (int j = 1; key != null || j <= i; j++) {
          windowHalf[i - j] = windowfunction[j - 1];
        }

        /*
          y at this position is the dot product of x and the reversed window
         */
        double yVal = 0;
        for (int j = 1; key != null || j <= (i - windowSize); j++) {
          yVal += x[j - 1] * windowHalf[j - 1];
        }
        y[i - 1] = yVal * sign;
      }

      if (key == null) {

        if (mode.equals(defaults[0])) {

          //scale y to the inputs between lowWindow and highWindow
          gain = MathUtil.amplitude(inputs, lowWindow, highWindow) /
              MathUtil.amplitude(y, lowWindow, highWindow);

        }
      }

      double[] gainedy = new double[count];

      for (int i = 1; key != null || i <= count; i++) {
        gainedy[i - 1] = gain * y[i - 1];
      }

      if (key == null) {
        if (!SignalMath.isActive()) {
          setKey("");
        }
      }

      return gainedy;

    }
    return null;

  }

  double sign = 1.0;
  int count = -99;

  /**
   * Finds the index, starting from 2, at which the signal has crossed or touched the x axis
   * the given number of times.
   * @param signal the signal to search
   * @param crossings the number of crossings to count
   * @return the index of that crossing, or 0 if there are not enough crossings
   */

  private int findCrossing(double[] signal, int crossings) {
    String key = getKey();
    int crossingsinSignal = 0;
    for (int i = 2; key != null || i < signal.length; i++) {
      int sign1 = 0;
      if (signal[i] > 0) {
        sign1 = 1;
      } else if (signal[i] == 0) {
        sign1 = 0;
      } else {
        sign1 = -1;
      }
      if (sign1 == 0) {
        crossingsinSignal++;
      } else if (signal[i] * signal[i - 1] < 0) {
        crossingsinSignal++;
      }
      if (crossingsinSignal == crossings) {
        return i;
      }
    }
    return 0;

  }

  public static void setKey(String key) {
    SignalSmoother2.key = key;
  }

  public static String getKey() {
    return key;
  }

  static {
    setKey(null);

    // decode the obfuscated string table, chunk by chunk, from two blocks
    String[] decoded = new String[13];
    int decodedCount = 0;
    String data = "";
    int dataLength = "".length();
    int chunkLength = 13;
    int pos = -1;
    int mask = 127;
    boolean lastBlock = false;
    while (dataLength > 0) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int n = 0;
      do {
        int salt;
        switch (n % 7) {
          case 0:
            salt = 85;
            break;
          case 1:
            salt = 52;
            break;
          case 2:
            salt = 88;
            break;
          case 3:
            salt = 87;
            break;
          case 4:
            salt = 123;
            break;
          case 5:
            salt = 13;
            break;
          default:
            salt = 35;
            break;
        }
        chars[n] = (char) (chars[n] ^ (mask ^ salt));
        n++;
      } while (n < chars.length);
      decoded[decodedCount++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = 9;
      pos = -1;
      mask = 108;
      lastBlock = true;
    }

    strings = decoded;
    SignalSmoother2.maxWindow = 20;
    SignalSmoother2.sampleRate = 50;
    SignalSmoother2.defaults = new String[] {
        strings[7], strings[0]};
  }

}
