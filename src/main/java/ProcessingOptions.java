/**
 * Holds a limit, a scale factor, an index and a SpectrumAnalyzer handler.
 */
public class ProcessingOptions {
  int limit = 6000;
  double factor = 1.2;
  public int index = 0;
  public SpectrumAnalyzer handler;

}
