import java.util.Vector;

/**
 * Class for power spectral estimation of a record.
 * <p>The spectrum is estimated for a range of rows by averaging the rows
 * over the range.  The estimation is restricted to a range of frequencies
 * by truncating the rows and resampling them before the spectrum is
 * calculated.</p>
 */
public class SpectralEstimator  {
	
	/**
	 * The record samples.
	 */
	public double data[][];
	
	/**
	 * Sample interval.
	 */
	double sampleInterval;
	
	/**
	 * Number of rows (samples) in the record.
	 */
	int rowCount = 0;
	
	/**
	 * Index of the first row included in the estimate.
	 */
	public int startRow = 0;
	
	/** 
	 * Index of the last row included in the estimate.
	 */
	public int endRow = 20;
	
	/**
	 * Lowest frequency included in the estimate.
	 */
	public double startFreq = 0;
	
	/**
	 * Highest frequency included in the estimate.
	 */
	public double endFreq = 1.;
	
	/**
	 * Window size derived from the sample interval.
	 */
	public int windowSize = 200;
	
	/**
	 * Array of frequencies included in the estimate.
	 */
	public double resultFreqs[];
	
	/**
	 * Array of power values at each frequency in the estimate.
	 */
	public double resultPower[];
	
	/**
	 * The maximum number of samples the record is re-sampled to prior to the
	 * power spectrum calculation.
	 */
	int maxSamples = 2000;
	
	/**
	 * Number of milliseconds in a second.
	 */
	int millisPerSecond = 1000;
	
	/**
	 * The last column with data in the matrix.
	 */
	int lastColumn;
	
	/**
	 * The last row with data in the matrix.
	 */
	int lastRow;
	
	/**
	 * Taper name used by {@link #estimate()}.
	 */
	private final static String mode = "";
	
	/**
	 * Constructor accepts a matrix.
	 * @param data the matrix of traces
	 * @param intv the sample interval
	 */
	public SpectralEstimator(double data[][], double intv) {
		this.data = data;
		sampleInterval = intv;
		try {
			rowCount = data.length;
			lastRow = rowCount-1;
			lastColumn = data[0].length - 1;
			windowSize = SettingsUtil.countFor(sampleInterval);
		} catch (Exception e) {
			rowCount = 0;
		}
	}
	
	/**
	 * Alternate constructor accepts a vector.
	 * @param data	double containing trace samples
	 * @param intv	sample interval
	 */
	public SpectralEstimator(double data[], double intv) {
		this.data = new double[1][data.length];
		this.data[0] = data;
		sampleInterval = intv;
		rowCount = 1;
		
		lastRow = 0;
		lastColumn = data.length - 1;
		
		windowSize = SettingsUtil.countFor(sampleInterval);
	}
	
	/**
	 * Estimates the power spectrum over all rows for the full range of 
	 * frequencies with default taper.
	 */
	public void estimate() {
		estimateRange(0, data.length-1, 0., lastColumn * sampleInterval,
				true, 5000, mode);
	}
	
	/**
	 * Estimates the power spectrum for a range of rows and frequencies.
	 * @param sr start row
	 * @param er end row
	 * @param sf start frequency
	 * @param ef end frequency
	 * @param average if <code>true</code>, the row signals are averaged by
	 * several threads, else each row is resampled and summed in turn before
	 * the taper is applied
	 * @param tw the time width (milliseconds) of the taper applied before the
	 * power spectrum calculation
	 * @param taperName the name of the taper to apply
	 */
	public void estimateRange (int sr, int er, double sf, double ef,
			boolean average, int tw, String taperName) {
		startRow = sr;
		endRow = er;
		startFreq = sf;
		endFreq = ef;
		if (startRow < 0) startRow = 0;
		if (endRow >= rowCount) endRow = rowCount-1;
		if (startRow > endRow) endRow = startRow;
		if (startFreq < 0.) startFreq = 0.;
		resultFreqs = null;
		resultPower = null;
		double avg[] = null;		
		
		//limit taperWidth to the frequency range
		int limit = (int) (MathUtil.limit(endFreq - startFreq, 0.001, false) 
				* 1000.);
		if (tw > limit) tw = limit;
				
		//determine (based on sampling rate) number of samples in taperWidth
		int np = (int) (MathUtil.limit((tw / 1000. / sampleInterval),
				0));
		
		//limit number of samples to the max number
		if (maxSamples < np) np = maxSamples;				
				
		if (startRow == endRow) {
			//estimate the spectrum with one row
			avg = Resampler3.resample(extractRow(startRow), np);
		} else if (!average) {
			//estimate the spectrum for a range of rows
			double traceSum[] = new double[np];
			for (int i=startRow; i<=endRow; i++) {
				double temp[] = extractRow(i);
				temp = Resampler3.resample(temp, np);
				if (temp[0] != 0) for (int j=0; j<np; j++) {
					traceSum[j] = traceSum[j] + (temp[j] / temp[0]);
				}
			}
			
			//taper the sum of all the rows
			avg = Resampler3.resample(traceSum, taperName);
		} else {
			avg = averageRows(np); //columns method
		}
		
		//mirror the average about its first sample
		double dummy[] = new double[(2 * avg.length) - 1];		
		dummy[avg.length - 1] = avg[0];
		for (int i=1; i<avg.length; i++) {
			dummy[avg.length - 1 - i] = avg[i];
			dummy[avg.length - 1 + i] = avg[i];
		}
		
		//set frequencies and power spectrum
		SpectrumAnalyzer S = new SpectrumAnalyzer();
		S.computeSpectrum(sampleInterval, dummy, false, false);
		
		//take the square root of each power value
		resultFreqs = S.frequencies;
		resultPower = S.magnitude;
		for (int i=0; i<resultPower.length; i++) {
			resultPower[i] = Math.sqrt(resultPower[i]);
		}		
	}
	
	/**
	 * Extracts a row from the record limiting the range of frequencies by
	 * truncating both ends of the array. 
	 * @param row the row index to extract
	 * @return the truncated array
	 */
	private double[] extractRow (int row) {
		int start = (int) (startFreq / sampleInterval);
		int stop = (int) (endFreq / sampleInterval);
		if (stop > lastColumn) stop = lastColumn;
		if (start < 0) start = 0;
		double rv[] = new double[stop - start + 1];
		try {
			for(int i=0, k=start; k<= stop; i++, k++) {
				rv[i] = data[row][k];
			}
			return rv;
		} catch (Exception e) {
			return rv;
		} 
	}
	
	/**
	 * Averages the rows from the start row to the end row by multi-threading.
	 * @param np the number of samples to use
	 * @return the averaged array
	 */
	private double[] averageRows(int np) {
		/*
		 *  using multiple threads
		 */
		ColumnFillThread cfts[] = new ColumnFillThread[AppConfig.poolSize];
		int startRow = this.startRow, endRow=0;
		int rowTotal = this.endRow + 1;
		int increment = (rowTotal - startRow) / cfts.length + 1;
		double colCollection [][] = new double[rowTotal][np];
		
		//create the threads and collect the data in columns from the data
		for (int t=0; t<cfts.length; t++) {
			if (t != 0) startRow = endRow + 1;
			endRow = startRow + increment - 1;
			if (t == cfts.length - 1) endRow = rowTotal - 1;
			cfts[t] = new ColumnFillThread(t+1, data, np, colCollection, startRow, endRow);
			cfts[t].start();
		}
		
		for (int t=0; t<cfts.length; t++) {
			try {
				cfts[t].join(); //wait for the thread to finish
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		//average the samples from each column
		double retval[] = new double[np];
		for (int i=0; i<colCollection.length; i++) {
				for (int j=0; j<colCollection[i].length; j++) {
					if (colCollection[i][0] != 0) 
						retval[j] += colCollection[i][j]	/ colCollection[i][0];
				}
			}
		
		return retval;
	
	 
	}


	
	public void exportResults(String fileName) {
		/*
		 * Writes results (frequencies and power)
		 * to a file	
		 */
	    String delim = "";
		Vector<String> v = new Vector<String>();
		for(int i=0; i<resultFreqs.length; i++) {
			v.add( SettingsUtil.format(resultFreqs[i], 1) + delim +
					SettingsUtil.format(resultPower[i],4) );
		}
		TextDataFile.writeLines(v, fileName);
	}


}
