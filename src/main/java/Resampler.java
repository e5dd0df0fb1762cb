/**
 *  Resamples element data onto a uniform grid of {@code settings.stepSize}
 *  and interpolates the result back onto the element positions.
 */
public class Resampler {
	// Encoded string table, decoded once when the class loads
	private static final String[] STRINGS;

	static {
		String[] pool = new String[11];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 4;
		int offset = -1;
		int key = 104;
		boolean lastPart = false;
		int[] masks = {41, 79, 122, 125, 27, 46, 112};
		while( packedLength > 0) {
			offset++;
			char[] chars = packed.substring( offset, offset + chunkLength).toCharArray();
			int position = 0;
			do {
				chars[ position] = (char)( chars[ position] ^ ( key ^ masks[ position % 7]));
				position++;
			} while( position < chars.length);
			pool[ count++] = new String( chars).intern();
			if( ( offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt( offset);
				continue;
			}
			if( lastPart) break;
			// Second part of the table uses another key
			packed = "";
			packedLength = packed.length();
			chunkLength = 4;
			offset = -1;
			key = 26;
			lastPart = true;
		}
		STRINGS = pool;
	}

	// Filter input settings
	FilterSettings2 settings;
	// Source geometry and sampled data
	double amplitudes[];
	int length; // # of elements
	double limit;
	// Radial offset used by the radial interpolation
	public double maxRadius;
	// Resampling mode
	String mode = STRINGS[ 10];
	double gain = 110.0;
	// Number of sample points spread per element
	int windowSize = 15;
	boolean reuseBuffer = false;
	double positions[];
	double widths[];
	public double scales[];
	public double position; // Virtual sampling location
	// Sine of the threshold angle
	double threshold;
	// Index range used during resampling
	int minIndex, maxIndex;
	// Lowest index filled by linear interpolation
	int cutoff;

	// Signal buffer
	private double buffer[];
	// Scratch buffer for the convolution
	private double workBuffer[];
	public double output[];
	public String status;

	public void init(double threshold, FilterSettings2 settings, 
		int overlapLength, double directionalGain, boolean newBuffer) {

		this.threshold = Math.sin(Math.toRadians(threshold));
		this.settings = settings;
		limit = SoundSpeedTable.maxPressure * settings.stepSize;
		windowSize = overlapLength;
		gain = directionalGain;
		reuseBuffer = newBuffer;
	}

	public void resample(int length, double pressures[], double positions[],
	 double widths[], double amplitudes[], int channel, String mode, int cutoff,
		ToneCurve tone) {

		this.length = length;
		this.positions = positions;
		this.widths = widths;
		this.amplitudes = amplitudes;
		this.mode = mode;
		this.cutoff = cutoff;
		output = null;
		buffer = null;
		workBuffer = null;

		minIndex = channel + 1;
		if( minIndex < 1) minIndex = 1;
		// Sample locations spread around each element
		double SCSequence[] = new double[ windowSize];
		buffer = new double[ 20000];
		double denominator = amplitudes[ 0];
		int convGUID = -99;
		int op = windowSize / 2;
		// Process all the source geometry elements from the back
		for( int index = length - 1; index >= minIndex; index--) {
			double next_position = positions[ index - 1];
			double next_width = widths[ index - 1];
			double next_amplitude = amplitudes[ index - 1];

			if( Math.abs( pressures[ index]) >= SoundSpeedTable.tolerance && next_position <= limit) {
				double factor = Math.sin( Math.toRadians(
				 (next_width - 1.0) * SoundSpeedTable.polyOrder)) / denominator;
				if( next_amplitude * factor > threshold) break;
				double position = next_position / settings.stepSize;
				if( mode.equals( STRINGS[ 8]))
					position = index;
				double spread = gain * factor / settings.stepSize;
				SCSequence[ op] = position;
				double step = spread / ( windowSize - 1);
				// An even count has no middle point: the two middle points sit half a step either side of the position
				double shift = ( windowSize % 2 == 0) ? 0.5 : 0.0;
				for( int divisor = 1; divisor <= op; divisor++) {
					double aux = ( divisor - shift) * step;
					SCSequence[ op - divisor] = position - aux;
					SCSequence[ windowSize - 1 - op + divisor] = position + aux;
				}
				// Distribute the sample linearly over the two neighbouring bins
				for( int divisor = 0; divisor < windowSize; divisor++) {
					int index2 = (int)Math.floor( SCSequence[ divisor]);
					double power = SCSequence[ divisor] - index2;
					if( index2 > 0)
						buffer[ index2 - 1] += ( 1.0 - power) * pressures[ index] / windowSize;
					buffer[ index2] += power * pressures[ index] / windowSize;
					if( index2 > convGUID) convGUID = index2;
				}
			}
		}

		maxIndex = (int)( positions[ length - 1] / settings.stepSize) - 1;
		if( maxIndex < 0) {
			output = new double[ positions.length];
			buffer = null;
			workBuffer = null;
			return;
		}
		if( maxIndex > buffer.length - 3 * settings.coefficients.length)
			maxIndex = buffer.length
			 - 3 * settings.coefficients.length;

		if( !reuseBuffer) {
			convolve( maxIndex);
		}

		output = new double[positions.length];

		if( tone != null) {
			tone.engine.process( 0, buffer, false, AppConfig.noValue, AppConfig.noValue);
			buffer = tone.engine.output;
		}

		run();
		
		buffer = null;
		workBuffer = null;

		return;
	}

	/**
	 * Convolves the buffer with the filter coefficients up to the given index.
	*/
	private void convolve( int converterClass) {
		int iteration =0;
		int tapCount =0;
		int ADRSIterator =0;
		int startIndx =0;
		int sttIdx =0;
		double crd =0;
		double scaleFactor =0;
		
		workBuffer = null;
		workBuffer = new double[ buffer.length];
		int filterLength = settings.coefficients.length;
		int firstFilterIdx = 0; // Start index of the filter
		// # of filter coefficients
		tapCount = filterLength - firstFilterIdx;
		int filterDelay = settings.coefficients.length / 2 + 1;
		if( settings.zeroPhase) filterDelay = 0;

		for( ADRSIterator = startIndx; ADRSIterator <= converterClass; ADRSIterator++)
			workBuffer[ ADRSIterator + tapCount - startIndx] = buffer[ ADRSIterator];

		iteration = tapCount + filterDelay;
		for( ADRSIterator = startIndx; ADRSIterator <= converterClass; ADRSIterator++) {
			buffer[ ADRSIterator] = 0;
			for( sttIdx = firstFilterIdx; sttIdx < filterLength; sttIdx++) {
				crd = settings.coefficients[ sttIdx];
				scaleFactor = crd * workBuffer[ iteration - sttIdx - 1];
				buffer[ ADRSIterator] += scaleFactor;
			}
			iteration++;
		}

		return;
	}

	public void run() {
		if( mode.equals( STRINGS[ 4])) {
			interpolateLinear();
			buffer = null; workBuffer = null; return;
		}
		if( mode.equals( STRINGS[ 9])) {
			interpolateRadial();
			buffer = null; workBuffer = null; return;
		}
		if( mode.equals( STRINGS[ 2])) {
			interpolateBounded();
		} else
		copyOutput();
		// Done with these perishable data
		buffer = null;
		workBuffer = null;
		return;
	}

	private void copyOutput() {
		// Copy the signal into the same-size output vector
		int index;
		
		for( index = 0; index < length; index++) {
			output[ index] = buffer[ index];
		}
		status = null;
		return;
	}

	/**
	 * @see Resampler#run()
	 */
	private void interpolateLinear() {
		int index =0;
		double step =0;
		int logicalArraySize =0;
		// Offset from the previous index
		double offset =0;

		try {
		for( index = length - 1; index >= cutoff; index--) {
			step = positions[ index] / settings.stepSize;
			logicalArraySize = (int)Math.floor( step);
			offset = step - logicalArraySize;
			output[ index] = buffer[ logicalArraySize - 1] * ( 1.0 - offset) +
			 buffer[ logicalArraySize] * offset;
		}
		} catch( Exception e) {
			status = STRINGS[ 7];
			mode = STRINGS[ 0];
			copyOutput();
		}
		
		return;
	}

	private void interpolateRadial() {
		int index =0;
		int logicalArraySize =0;
		// Offset from the previous index
		double remainder =0;
		int step =0;
		double length =0;

		try {
			logicalArraySize = (int)Math.floor( positions[ this.length - 1] /
			 settings.stepSize);
			for( index = this.length - 1; index >= cutoff; index--) {
				length = Math.sqrt( Math.pow( index + 1, 2) +
				 Math.pow( maxRadius / settings.stepSize, 2) / Math.pow( scales[ index], 2));
				step = (int)Math.floor( length);
				if( step > logicalArraySize) {
					output[ index] = 0;
					continue;
				}
				remainder = length - step;
				output[ index] = buffer[ step - 1] * ( 1.0 - remainder) +
				 buffer[ step] * remainder;
			}
		} catch( Exception e) {
			status = STRINGS[ 1];
			mode = STRINGS[ 10];
			interpolateLinear();
		}
		return;
	}

	private void interpolateBounded() {
		int start;
		double elementPos;
		int index;
		double offset;
		int maskWeight;
		double length;

		try {
			start = (int)Math.floor( position / settings.stepSize);
			if( start > this.length) throw new Exception( STRINGS[ 5]);
			if( start < minIndex) throw new Exception( STRINGS[ 6]);
			elementPos = positions[ start];
			// Subtract ( step_no + 1) from the centre distance
			length = elementPos - ((start + 1) * settings.stepSize);
			maskWeight = (int)Math.floor( length / settings.stepSize);
			// Determine the sampling position
			offset = length / settings.stepSize - maskWeight;
			int counter = this.length - 1 + maskWeight + 1 > maxIndex ?
			 maxIndex - maskWeight - 1 : this.length - 1;
			for( index = counter; index >= minIndex; index--) {
				output[ index] = buffer[ index + maskWeight - 1] *
				 (1.0 - offset) + buffer[ index + maskWeight] * offset;
			}
		} catch( Exception e) {
			status = e.getMessage() + STRINGS[ 3];
			mode = STRINGS[ 10];
			interpolateLinear();
		}
		
		return;
	}

}
