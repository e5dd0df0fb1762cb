/** The values a filter settings tab puts back into a field whose text is not a number. */
public class FilterInputDefaults {

  /**
   * Plain public fields with initial values: each new instance starts from these, and any holder
   * may overwrite them.
   */
  public int taps = 101;
  public int angle = 0;
  public int length = 1;
  public double scale = 1.0;
  public double ratio = 1.0;
}
