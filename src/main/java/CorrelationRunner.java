/**
 * Runs an adaptive filter over two matrices at a given rate and stores the filtered matrix in
 * output.
 */
public class CorrelationRunner {


 AdaptiveFilter solver;

 SeriesFilter filter;

 public double[][] output = null;


 public CorrelationRunner() {
  super();

  filter = null;

  try {
   init();
  }
  catch(Exception x) {
  }
 }

 private void init() {

 }

 public void reset() {

 }

 public void compute(double[][] x, double[][] y, double rate) {

  // Cleared first so that a failed run never leaves an earlier result behind.
  output = null;
  try {
   solver = new AdaptiveFilter(rate);
   solver.loadMode(null);
   output = solver.filterMatrix(x, y);
  }
  catch(Exception exception) {
   output = null;
  }
 }

}
