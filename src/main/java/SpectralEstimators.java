/**
 * This class is the interface to the spectrum generation functionality.
 * <p>A spectrum is generated immediately upon the call to the 
 * estimateRangeFromMatrix() method.  The spectral estimate can then be 
 * referenced for result data</p>
 */
public class SpectralEstimators {
	
	/**
	 * Instantiates a new SpectralEstimator with the specified data and taper,
	 * and generates a power spectrum.
	 * @param data	the matrix of traces
	 * @param intv	the sample interval
	 * @param sr	the start record or trace (row)
	 * @param er	the end record or trace (row)
	 * @param sf	the begin frequency
	 * @param ef	the end frequency
	 * @param tw	the taper width
	 * @param td	the taper design
	 * @return reference to the SpectralEstimator
	 */
    public static SpectralEstimator estimateRangeFromMatrix (double data[][],
            double intv, int sr, int er,  double sf, double ef, int tw, String td) 
    {
        SpectralEstimator est = new SpectralEstimator(data, intv);
        est.estimateRange(sr, er, sf, ef, false, tw, td);
        return est;
    }
    
    /**
     * Instantiates a new SpectralEstimator from a matrix (record or set of
     * traces) and generates a power spectrum.
     * @param data	the matrix of traces
	 * @param intv	the sample interval
     * @return reference to the SpectralEstimator
     */
    public static SpectralEstimator estimateFromMatrix(double data[][], double intv) {
        SpectralEstimator est = new SpectralEstimator(data, intv);
        est.estimate();
        return est;
    }
    
    /**
     * Instantiates a new SpectralEstimator from a one-dimensional array and
     * generates a power spectrum.
     * @param data	the trace
	 * @param intv	the sample interval
     * @return reference to the SpectralEstimator
     */
    public static SpectralEstimator estimateFromVector (double data[], double intv) {
        SpectralEstimator est = new SpectralEstimator(data, intv);
        est.estimate();
        return est;
    }
}
