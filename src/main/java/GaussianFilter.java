/**
 * Builds a complex Gaussian-windowed oscillation kernel sampled every step seconds, with the
 * cosine part in real and the sine part in imag, centred on the middle index. computeKernel must
 * run first: it resets failed and both arrays, and for an oversize kernel it leaves them null with
 * failed set to 1. applySampleRate, taper, normalize and normalizePower then rescale the shared
 * arrays in place, and each returns unchanged when either array is null. buildSpectrum mirrors the
 * real part and keeps the resulting SpectrumAnalyzer in filter.
 */
public class GaussianFilter {
	/**
	 * Upper bound on kernel length; computeKernel rejects anything longer.
	 */
	int maxLength = 12000;

	double widthFactor = 1.2;

	public double[] real;

	public double[] imag;

	public int length;

	public int failed = 0;

	double step;

	int halfSteps;

	public double sampleRate;

	public SpectrumAnalyzer filter;

	private static final String errorMessage;

	static {
		char[] chars = "".toCharArray();
		// each character is XOR-ed with 103 combined with a position-dependent key
		for ( int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 101;
					break;
				case 3:
					key = 56;
					break;
				case 4:
					key = 19;
					break;
				case 5:
					key = 121;
					break;
				default:
					key = 12;
					break;
			}
			chars[i] = (char) (chars[i] ^ (103 ^ key));
		}
		errorMessage = new String(chars).intern();
	}

	/********************************************************
	// NAME: computeKernel
	// DESC: computes the gaussian filter kernel
	//******************************************************/
	public void computeKernel(double sampleRate, double freq, double step) {
		failed = 0;
		real = null;
		imag = null;
		this.sampleRate = sampleRate;
		this.step = step;
		this.halfSteps = (int) (0.5 / step);

		double minFreq = 1 / sampleRate;
		// freq becomes freq/sampleRate; with the coefficient a below, the Gaussian falls to half
		// its peak at t = freq/2, so freq acts as the full width at half maximum.
		freq *= minFreq;

		// Total window of 2.4 widths, i.e. 1.2 widths on each side of the centre.
		double span = freq * 2 * widthFactor;
		int maxSteps = MathUtil.roundToInt(span / step);
		// Forces an odd length so one sample sits at the centre: maxSteps 7 gives 7, maxSteps 8
		// gives 9.
		length = 2 * (maxSteps / 2) + 1;

		// On rejection the arrays stay null, which the later methods test for.
		if (length > maxLength) {
			failed = 1;

			System.out.println(errorMessage);
			return;
		}

		real = new double[length];
		imag = new double[length];
		double a = 4 * Math.log(2) / Math.pow(freq, 2);
		double f = 2 * Math.PI * sampleRate;
		real[maxSteps / 2] = 1;
		imag[maxSteps / 2] = 0;

		// Fills outward from the centre; real is even in t and imag odd, because sin changes sign
		// with t.
		for ( int x = 0; x < maxSteps / 2; x++) {

			double a2 = a;

			double t = (x + 1) * step;
			double b = Math.exp(-Math.pow(t, 2) * a2);

			real[maxSteps / 2 + (x + 1)] = b * Math.cos(t * f);
			real[maxSteps / 2 - (x + 1)] = b * Math.cos(t * f);
			imag[maxSteps / 2 + (x + 1)] = b * Math.sin(t * f);
			imag[maxSteps / 2 - (x + 1)] = -b * Math.sin(t * f);
		}
	}

	/********************************************************
	// NAME: buildSpectrum
	// DESC: computes the magnitude spectrum of the filter kernel
	//******************************************************/
	public void buildSpectrum() {
		double[] complexFilterReal = null;
		double duration = real.length * step;

		// Duration is rounded to milliseconds before dividing by step, giving the sample count
		// passed to Resampler3.resample.
		int fftLength = (int) MathUtil.roundToDecimals(
		  (int) (1000.0 * MathUtil.roundToMultiple(duration, 0.001, false)) / 1000.0 / step, 0);

		double[] tmpFilterReal = Resampler3.resample(real, fftLength);
		// Mirrors the resampled real part around a centre slot: [t0,t1,t2] becomes
		// [t2,t1,t0,t1,t2], length 2n-1.
		complexFilterReal = new double[tmpFilterReal.length * 2 - 1];
		complexFilterReal[tmpFilterReal.length - 1] = tmpFilterReal[0];
		for ( int i = 1; i < tmpFilterReal.length; i++) {
			complexFilterReal[tmpFilterReal.length - 1 - i] = tmpFilterReal[i];
			complexFilterReal[tmpFilterReal.length - 1 + i] = tmpFilterReal[i];
		}

		filter = new SpectrumAnalyzer();
		filter.computeSpectrum(step, complexFilterReal, false, false);

		// Replaces each magnitude entry with its square root in place.
		for ( int i = 0; i < filter.magnitude.length; i++)
			filter.magnitude[i] = Math.sqrt(filter.magnitude[i]);
	}

	/********************************************************
	// NAME: applySampleRate
	//******************************************************/
	public void applySampleRate() {
		if (real == null || imag == null)
			return;

		for ( int i = 0; i < real.length; i++) {
			real[i] *= sampleRate;
			imag[i] *= sampleRate;
		}
	}

	/********************************************************
	// NAME: taper
	// DESC: linearly tapers roughly the outer quarter at each
	//       end of the real and imaginary coefficients.
	//******************************************************/
	public void taper() {
		if (real == null || imag == null)
			return;

		// taperEnds edits the array in place and returns it.
		real = taperEnds(real);
		imag = taperEnds(imag);
	}

	/********************************************************
	// NAME: taperEnds
	//******************************************************/
	private double[] taperEnds(double[] filter) {
		int length = filter.length;
		double factor = 0;
		// The ramp covers n/4+1 samples per end with factors (i+1)/maxSteps: for n = 9, indices
		// 0,1,2 and 8,7,6 get 1/3, 2/3 and 1.
		int maxSteps = filter.length / 4 + 1;
		for ( int i = 0; i < maxSteps; i++) {
			factor = (double) (i + 1) / maxSteps;
			filter[length - 1 - i] *= factor;
			filter[i] *= factor;
		}
		return filter;
	}

	/********************************************************
	// NAME: normalize
	// DESC: scales the negative real and imaginary coefficients
	// so that their summed magnitude equals the positive sum
	//******************************************************/
	public void normalize() {

		if (real == null || imag == null)
			return;

		real = balanceSigns(real);
		imag = balanceSigns(imag);
	}

	/********************************************************
	// NAME: balanceSigns
	//******************************************************/
	private double[] balanceSigns(double[] filter) {
		int length = filter.length;
		double sumBelow = 0;
		double sumAbove = 0;
		for ( int i = 0; i < length; i++) {
			// Zero entries fall into sumBelow but add nothing.
			if (filter[i] > 0)
				sumAbove += filter[i];
			else
				sumBelow += filter[i];
		}

		// Positives summing to 3 and negatives to -2 give factor 1.5, so the negatives then sum to
		// -3 and the array sums to zero.
		double normFactor = sumAbove / Math.abs(sumBelow);
		for ( int i = 0; i < length; i++) {
			if (filter[i] < 0)
				filter[i] *= normFactor;
		}
		return filter;
	}

	/********************************************************
	// NAME: normalizePower
	//******************************************************/
	public void normalizePower() {

		if (real == null || imag == null)
			return;

		real = applyPowerNorm(real);
		imag = applyPowerNorm(imag);

	}

	/********************************************************
	// NAME: applyPowerNorm
	//******************************************************/
	private double[] applyPowerNorm(double[] filter) {
		double power = 0;
		for ( int i = 0; i < filter.length; i++)
			power += Math.pow(filter[i], 2);

		// Afterwards the squares sum to 1/sampleRate; power 4 and sampleRate 100 give factor
		// 1/(10*2) = 0.05.
		double normFactor = 1 / (Math.sqrt(sampleRate) * Math.sqrt(power));
		for ( int i = 0; i < filter.length; i++)
			filter[i] *= normFactor;

		return filter;
	}
}
