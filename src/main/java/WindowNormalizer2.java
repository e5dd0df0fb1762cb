public class WindowNormalizer2 {

  int minSize = 2;
  double epsilon = 0.000000000000001;
  private static final String[] STRINGS;

  // Decodes the message table: length-prefixed chunks XOR-ed with a seed and a 7-entry key.
  static {
    String[] strings = new String[2];
    int count = 0;
    String blob = "";
    int[] keys = { 6, 20, 27, 68, 41, 91, 55 };
    int len = 31;
    int pos = 0;
    while (blob.length() > 0) {
      char[] chars = blob.substring(pos, pos + len).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        chars[k] = (char) (chars[k] ^ (43 ^ keys[k % 7]));
      }
      strings[count++] = new String(chars).intern();
      pos += len;
      if (pos >= blob.length()) {
        break;
      }
      len = blob.charAt(pos);
      pos++;
    }
    STRINGS = strings;
  }

  public float[][] normalizeRows(float[][] vec_wide, int window) {
    float[][] updates = new float[vec_wide.length][];
        for (int p=0; p<vec_wide.length; p++) {
            updates[p] = normalizeWindow(vec_wide[p], window);
            if (updates[p]==null) {
              updates[p] = new float[vec_wide[p].length];
              for (int p2=0; p2<updates[p].length; p2++) {
                updates[p][p2] = 0.0f;
              }
            }
        }
        return updates;
    }

  /** Scales each value by the inverse root-mean-square of a sliding window around it. */
  public float[] normalizeWindow(float[] raw, int requestedWindowSize) {
    int h = raw.length; //input length
    if (requestedWindowSize>h) {
        System.out.println(STRINGS[1]+h);
        return null;
    }
    if (requestedWindowSize<minSize) {
        System.out.println(STRINGS[0]+minSize);
        return null;
    }
    float[] normalized = new float[raw.length];
    double target = 1 * Math.sqrt(requestedWindowSize);
    double squareSum = 0.0;
    for (int t=0; t<requestedWindowSize; t++) { //setting up initial window
      squareSum += Math.pow(raw[t], 2);
    }
    if (squareSum == 0.0) {
      return null;  //can't do anything
    }
    double scale = target/ Math.sqrt(squareSum);
    int scale_t = requestedWindowSize/2; //setting the time point this window-size-weight applies to
    for (int t=0; t<scale_t; t++) { //setting initial values
        normalized[t] = (float) scale * raw[t];
    }
    int trailer = h - scale_t; // setting up trailing
    for (int t=scale_t; t<trailer; t++) {
        squareSum = squareSum - Math.pow(raw[t-scale_t], 2) + Math.pow(raw[t+scale_t], 2);
        scale = target/( Math.sqrt(squareSum) + epsilon); // epsilon addded to ensure no /0 Nan
        normalized[t] = raw[t] * (float) scale;
    }
    
    for (int t=trailer; t<h; t++) { //setting trailing values
        normalized[t] = (float) scale * raw[t];
    }
    return normalized;
  }
}
