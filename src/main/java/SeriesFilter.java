import java.util.Hashtable;

public class SeriesFilter {

  double[][] data;

  double timeStep = 0.001;

  SignalSmoother2 engine;

  // parameters

  public Hashtable params;

  // defaults for all parameters

  Hashtable defaults;

  public double[][] result = null;

 static private final String[] keys;

 static {
  String[] unpacked = new String[14];
  int count = unpack("", '\t', 94, unpacked, 0);
  unpack("", '\u000b', 74, unpacked, count);
  keys = unpacked;
 }

 // Decodes the length-prefixed chunks of a packed string into the table, returning the next free slot.
 private static int unpack(String packed, int length, int seed, String[] table, int slot) {
  int pos = 0;

  if(packed.length() == 0) return slot;
  while(true) {
   char[] chars = packed.substring(pos, pos + length).toCharArray();

   int j = 0;
   do {
    chars[j] ^= seed ^ mask(j);
    j ++;
   } while(j < chars.length);

   table[slot ++] = new String(chars).intern();

   pos += length;
   if(pos >= packed.length())
    return slot;

   length = packed.charAt(pos);
   pos ++;
  }
 }

 private static int mask(int position) {
  switch(position % 7) {
   case 0:
    return 24;
   case 1:
    return 69;
   case 2:
    return 81;
   case 3:
    return 54;
   case 4:
    return 104;
   case 5:
    return 4;
   default:
    return 72;
  }
 }

 public void configure(Hashtable inputParams, double[][] series, double tickStep) {

  int span, longSpan, mediumSpan, shortSpan, stepSpan;
  double factor;
  String mode;

  if(inputParams == null)
   inputParams = defaults;

  data = series;

  timeStep = tickStep;

  params = (Hashtable) SettingsUtil.copy(inputParams);

  String[] keyNames;

  keyNames = keys;

  span = SettingsUtil.getInt(inputParams, keyNames[5], Integer.valueOf(800));

  shortSpan = SettingsUtil.getInt(inputParams, keyNames[3], Integer.valueOf(25));

  mediumSpan = SettingsUtil.getInt(inputParams, keyNames[2], Integer.valueOf(850));

  longSpan = SettingsUtil.getInt(inputParams, keyNames[12], Integer.valueOf(1300));

  stepSpan = SettingsUtil.getInt(inputParams, keyNames[13], Integer.valueOf(40));

  factor = SettingsUtil.getDouble(inputParams, keyNames[10], Double.valueOf(0.01));

  mode = SettingsUtil.getString(inputParams, keyNames[1], SignalSmoother2.defaults[0]);

  // milliseconds to sample counts
  span = (int) (span / 1000.0 / timeStep);
  mediumSpan = (int) (mediumSpan / 1000.0 / timeStep);
  shortSpan = (int) (shortSpan / 1000.0 / timeStep);
  longSpan = (int) (longSpan / 1000.0 / timeStep);
  stepSpan = (int) (stepSpan / 1000.0 / timeStep);

  params.put(keyNames[0], span);
  params.put(keyNames[11], mediumSpan);
  params.put(keyNames[7], shortSpan);
  params.put(keyNames[4], longSpan);
  params.put(keyNames[6], stepSpan);
  params.put(keyNames[9], factor);
  params.put(keyNames[8], mode);


 }

 public void refresh() {
  recompute();
 }

 public void recompute() {
  result = null;

  try {
   result = computeRange(0, data.length - 1);
  }
  catch(Exception x) {
   result = null;
  }

 }

 public double[][] computeRange(int start, int end) {


  SettingsUtil[] settings = AppConfig.getResolvers();
  int i;
  double[][] modified = new double[end - start + 1][];

  try {
   engine = new SignalSmoother2();
   engine.configure(params);

   for(i = start; settings != null || i <= end; i ++)
    modified[i - start] = engine.filter(data[i]);

  }
  catch(Exception x) {
   modified = null;
  }

  return modified;
 }

}
