public class FilterDesigner {
  double[] bandAmplitudes = {0, 1, 1, 0};
  double[] bandEdges = new double[4];
  int sampleCount = 401;
  int halfLength = sampleCount / 2;
  double[] kernel;
  double frequencyStep = 0.0;
  public double[][] filtered;
  private static final String[] messages;
  static {
    String[] decoded = new String[4];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char partLength = '\u0003';
    int position = -1;
    int key = 38;
    boolean lastSource = false;
    while (sourceLength > 0) {
      position++;
      String part = source.substring(position, position + partLength);
      char[] chars = part.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
        case 0:
          mask = 73;
          break;
        case 1:
          mask = 83;
          break;
        case 2:
          mask = 52;
          break;
        case 3:
          mask = 107;
          break;
        case 4:
          mask = 52;
          break;
        case 5:
          mask = 43;
          break;
        default:
          mask = 54;
          break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += partLength;
      if (position < sourceLength) {
        // each following part is prefixed by its length
        partLength = source.charAt(position);
        continue;
      }
      if (lastSource) { break; }
      source = "";
      sourceLength = "".length();
      partLength = '\t';
      position = -1;
      key = 71;
      lastSource = true;
    }
    messages = decoded;
  }

  public FilterDesigner(double bandMin, double bandMax, double bandStart, double bandEnd,
                        double omegaStep) {
    bandEdges[0] = bandMin;
    bandEdges[1] = bandMax;
    bandEdges[2] = bandStart;
    bandEdges[3] = bandEnd;
    frequencyStep = omegaStep;
    try {
      computeKernel();
    } catch (Exception ex) {
      System.out.println(messages[1]);
      kernel = null;
    }
  }

  private void computeKernel() {
    halfLength++;
    if (bandEdges[3] == 0.0) {
      kernel = null;
      return;
    }
    kernel =
        SignalMath.computeSpectrum(bandEdges, bandAmplitudes, halfLength, frequencyStep);
  }

  public void applyFilter(double[][] data) {
    if (kernel == null) {
      filtered = data;
      return;
    }
    try {
      int dataLength = data[0].length;
      filtered = new double[data.length][];
      int channel;
      for (channel = 0; channel < data.length; ++channel) {
        double[] processed =
            SignalMath.convolve(data[channel], sampleCount, kernel);
        filtered[channel] = new double[dataLength];
        for (int i = 0; i < dataLength; ++i) {
          filtered[channel][i] = processed[i + halfLength - 1];
        }
      }
    } catch (Exception e) {
      System.out.println(messages[3]);
      filtered = null;
    }
  }

  public String describe() {
    if (kernel == null) { return messages[2]; }
    String lowFreq = SettingsUtil.format(bandEdges[1], 0);
    String highFreq = SettingsUtil.format(bandEdges[2], 0);
    return lowFreq + "" + highFreq + messages[0];
  }

}
