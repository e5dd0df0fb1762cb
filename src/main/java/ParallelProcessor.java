/*
 * Runs a tone-curve pass over many sample rows at once, sharing one Hashtable of settings.
 * loadSettings keeps the caller's table, resets several flags, and for each of three four-element
 * double arrays that is missing, builds it from four scalar entries. getSettings spreads three
 * other array entries out into scalar entries. processAll calls getSettings, configures one shared
 * ToneCurve, splits the rows into contiguous ranges with one RowFillThread each, joins them all,
 * and gathers each result's output in row order.
 */
import java.util.Hashtable;

public class ParallelProcessor
{
  /**
   * Shared by all methods; initDefaults and getSettings create an empty table when this is null.
   */
  public Hashtable settings;
  /**
   * Row count of the latest processAll call.
   */
  int sampleCount = 1;

  /**
   * Combined with a block key per character position, cycling every seven characters.
   */
  private static final int[] MASKS = { 108, 95, 119, 24, 22, 41, 86 };
  private static final String[] messages;

  static
  {
    // Both blocks write into this one array, and the second starts at the index where the first
    // stopped.
    String[] decoded = new String[36];
    int count = decodeInto("", 107, decoded, 0);
    decodeInto("", 124, decoded, count);
    messages = decoded;
  }

  // Unpacks one XOR-masked block of the message table: each chunk is followed by the length of the next one.
  private static int decodeInto(String packed, int key, String[] decoded, int count)
  {
    // The first chunk is two characters long; each later length is read as the char code that
    // precedes its chunk.
    int chunkLength = 2;
    int pos = 0;
    if (packed.length() == 0) return count;
    while (true)
    {
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      for (int j = 0; j < chars.length; j++) {
        // j counts from zero within each chunk, so the mask cycle restarts per chunk; for example
        // j = 9 uses MASKS[2] = 119.
        chars[j] = (char)(chars[j] ^ (key ^ MASKS[j % 7]));
      }
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos >= packed.length()) {
        return count;
      }
      // The length character is skipped by pos++, so the next substring starts at the chunk
      // itself.
      chunkLength = packed.charAt(pos);
      pos++;
    }
  }

  public ParallelProcessor()
  {
    try
    {
      // Any exception from init is swallowed, so construction does not fail.
      init();
    }
    catch (Exception exception) {}
  }

  private void init()
  {
  }

  public void loadSettings(Hashtable table)
  {
    // The table is kept by reference, so later writes change the caller's table.
    this.settings = table;

    // Runs before the array checks and overwrites any values the caller stored under those keys.
    initDefaults();

    // An array that is already present is left as it is; only a missing one is rebuilt.
    if (SettingsUtil.getDoubleArray(this.settings, messages[22], (double[]) null) == null)
    {
      // Elements come from four scalar entries, falling back to 1, 2, 120 and 125; if only the
      // third is stored as 100, the array is {1, 2, 100, 125}.
      double[] values = new double[4];
      values[0] = SettingsUtil.getDouble(this.settings, messages[30], 1.0D);
      values[1] = SettingsUtil.getDouble(this.settings, messages[21], 2.0D);
      values[2] = SettingsUtil.getDouble(this.settings, messages[32], 120.0D);
      values[3] = SettingsUtil.getDouble(this.settings, messages[27], 125.0D);

      SettingsUtil.putValue(this.settings, messages[22], values);
    }

    if (SettingsUtil.getDoubleArray(this.settings, messages[12], (double[]) null) == null)
    {
      double[] values = new double[4];
      values[0] = SettingsUtil.getDouble(this.settings, messages[0], 1.0D);
      values[1] = SettingsUtil.getDouble(this.settings, messages[33], 2.0D);
      values[2] = SettingsUtil.getDouble(this.settings, messages[34], 120.0D);
      values[3] = SettingsUtil.getDouble(this.settings, messages[23], 125.0D);

      SettingsUtil.putValue(this.settings, messages[12], values);
    }

    if (SettingsUtil.getDoubleArray(this.settings, messages[35], (double[]) null) == null)
    {
      double[] values = new double[4];
      values[0] = SettingsUtil.getDouble(this.settings, messages[5], 1.0D);
      values[1] = SettingsUtil.getDouble(this.settings, messages[24], 2.0D);
      values[2] = SettingsUtil.getDouble(this.settings, messages[10], 120.0D);
      values[3] = SettingsUtil.getDouble(this.settings, messages[16], 125.0D);

      SettingsUtil.putValue(this.settings, messages[35], values);
    }
  }

  private void initDefaults()
  {
    if (this.settings == null) {
      this.settings = new Hashtable();
    }

    SettingsUtil.putValue(this.settings, messages[26], false);
    SettingsUtil.putValue(this.settings, messages[19], false);
    SettingsUtil.putValue(this.settings, messages[29], false);
    SettingsUtil.putValue(this.settings, messages[6], false);
    SettingsUtil.putValue(this.settings, messages[28], false);
    SettingsUtil.putValue(this.settings, messages[7], 0.0D);
  }

  public Hashtable getSettings()
  {
    if (this.settings == null) {
      this.settings = new Hashtable();
    }

    double[] values = SettingsUtil.getDoubleArray(this.settings, messages[3], (double[]) null);
    // Each array is optional and must hold at least four values; the scalar entries are left alone
    // when it is missing.
    if (values != null)
    {
      SettingsUtil.putValue(this.settings, messages[25], values[0]);
      SettingsUtil.putValue(this.settings, messages[17], values[1]);
      SettingsUtil.putValue(this.settings, messages[13], values[2]);
      SettingsUtil.putValue(this.settings, messages[8], values[3]);
    }

    values = SettingsUtil.getDoubleArray(this.settings, messages[4], (double[]) null);
    if (values != null)
    {
      SettingsUtil.putValue(this.settings, messages[18], values[0]);
      SettingsUtil.putValue(this.settings, messages[14], values[1]);
      SettingsUtil.putValue(this.settings, messages[20], values[2]);
      SettingsUtil.putValue(this.settings, messages[9], values[3]);
    }

    values = SettingsUtil.getDoubleArray(this.settings, messages[2], (double[]) null);
    if (values != null)
    {
      SettingsUtil.putValue(this.settings, messages[11], values[0]);
      SettingsUtil.putValue(this.settings, messages[1], values[1]);
      SettingsUtil.putValue(this.settings, messages[31], values[2]);
      SettingsUtil.putValue(this.settings, messages[15], values[3]);
    }

    return this.settings;
  }

  public double[][] processAll(double[][] samples)
  {
    // A single ToneCurve serves every thread, so loadParameters and computeResponse both finish
    // before any thread starts.
    ToneCurve processor = new ToneCurve();
    this.settings = getSettings();
    processor.loadParameters(this.settings);
    processor.computeResponse();

    this.sampleCount = samples.length;
    int threadCount = AppConfig.poolSize;
    // With fewer rows than the pool size, each thread gets one row.
    if (this.sampleCount < threadCount) {
      threadCount = this.sampleCount;
    }

    RowFillThread[] threads = new RowFillThread[threadCount];
    SpectrumProcessor[] results = new SpectrumProcessor[this.sampleCount];

    int start = 0;
    // Example: 10 rows and 4 threads give chunk 3 and ranges 0–2, 3–5, 6–8, and 9–9 for the last
    // thread.
    int chunk = this.sampleCount / threadCount + 1;
    if (this.sampleCount == 1) {
      chunk = 1;
    }

    int end;
    for (int t = 0; t < threadCount; t++)
    {
      end = start + chunk - 1;
      // the last thread takes whatever is left, and no chunk ends past the last sample
      if (t == threadCount - 1 || end > this.sampleCount - 1) {
        end = this.sampleCount - 1;
      }
      // Thread ids start at 1; each thread fills results over its inclusive range start..end.
      threads[t] = new RowFillThread(processor, t + 1, samples, results, start, end);
      threads[t].start();
      start = end + 1;
    }

    for (int t = 0; t < threadCount; t++)
    {
      try
      {
        // Every join must finish before results is read; an interrupted join is printed and the
        // loop goes on.
        threads[t].join();
      }
      catch (InterruptedException exception)
      {
        exception.printStackTrace();
      }
    }

    double[][] output = new double[this.sampleCount][];
    for (int k = 0; k < this.sampleCount; k++) {
      // Rows come back in input order, whichever thread produced them.
      output[k] = results[k].output;
    }
    return output;
  }
}
