/*
 * FourierSeries.java
 *
 * FFT helpers: a radix-2 FFT, a real spectrum transform built on it,
 * boxcar smoothing by convolution and autocorrelation.
 */

public class FourierSeries {

    /*
     * Actually runs the fft.
     *
     * logn = the base two log of the number of points in the input
     * c = the complex array of points; it is modified to contain
     *     the output.
     * inv = sign of the exponent; when it is not negative the output
     *       is divided by the number of points
     */
    public static void runFft(int logn, Complex [] c, double inv) {
	int n, a, b, i, j, k, l, m;
	int bit;
        // logn may not exceed 25.
        int [] index = new int [25];
	Complex coef;
	n = (int) Math.pow(2, logn);

	for (i=1; i<=logn; i++) {
	  index[i-1] = (int) Math.pow(2, logn-i);
	}

	// last bit position visited by the bit-reversed counters
	bit = 1;
	for (l=1; l<=logn; l++) {
	  a = (int) Math.pow(2, l-1);
	  b = n/a;
	  j = b/2;
	  m = 0;
	  for (k=1; k<=a; k++) {
	    double angle = inv*2.0*Math.PI*m/n;
	    coef = new Complex(Math.cos(angle), Math.sin(angle));

            int k0 = b*(k-1);
	    for (i=1; i<=j; i++) {
	      int k1 = k0 + i;
	      int k5 = k1 + j;
	      Complex temp = c[k5-1].multiply(coef);
	      c[k5-1] = c[k1-1].subtract(temp);
	      c[k1-1] = c[k1-1].add(temp);
	    }

	    // advance m in bit-reversed order
	    for (i=2; i<=logn; i++) {
	      bit = i;
	      if (m < index[i-1])
		break;
	      m -= index[bit-1];
	    }
	    m += index[bit-1];
	  }
	}

	// reorder the output into bit-reversed positions
	j = 0;
	for (i=1; i<=n; i++) {
	  // Swapping only when j >= i exchanges each pair once and skips fixed points.
	  if (j>=i) {
	    Complex temp = c[i-1];
	    c[i-1] = c[j];
	    c[j] = temp;
	  }

	  for (k=1; k<=logn; k++) {
	    bit = k;
	    if (j < index[k-1])
	      break;
	    j -= index[k-1];
	  }
	  j += index[bit-1];
	}

	// A negative inv leaves the output unscaled.
	if (inv < 0) {
	  return;
	}

	// divide by n to get arithmetic mean
	double rm = 1.0 / n;
	for (i=1; i<=n; i++) {
	    c[i-1] = c[i-1].scale(rm);
	}
    }

    /*
     * Takes the input and transforms it into a complex array with the
     * real value being the input array of doubles, and the imaginary
     * values set to zero, then runs it through the FFT.
     *
     * f = the array of values to perform the FFT on
     * n = the base two log of the number of points transformed
     * inv = divisor applied to the output values
     */
    public static double [] toRealSpectrum(double [] f, int n, double inv) {
        Complex [] c = new Complex [20000];
        int nn = f.length;

        // initialise values to 0
        for (int i=0; i<c.length; i++) {
            c[i] = new Complex(0.0, 0.0);
        }
        double [] x = new double [c.length];

        // set the real values
        for (int i=1; i<=nn; i++) {
            c[i-1].setReal(f[i-1]);
        }

        int nnn = (int) Math.pow(2, n);
        runFft(n, c, -1.0);

        Complex cj = new Complex(0.0, -1.0);
        Complex cn2 = new Complex(0.0, 1.0);
        Complex coef = null;
        int nn2 = nnn/2;
        int j = 0;
        for (int i=2; i<=nn2; i++) {
            double angle = (2.0 * Math.PI * (i-1)/nnn);
            coef = new Complex(angle, 0.0);
            // Bin i-1 and its mirror nnn-(i-1) are scaled by -i·ω and +i·ω with ω = 2π(i-1)/nnn;
            // for nnn = 8 and i = 2, ω = π/4 on bins 1 and 7.
            c[i-1] = c[i-1].multiply(cj).multiply(coef);
            c[nnn-j-1] = c[nnn-j-1].multiply(coef).multiply(cn2);
            j++;
        }
        Complex c0 = new Complex(0.0, 0.0);
        c[0] = c0;
        c0 = new Complex(Math.PI, 0.0);
        // The DC bin is zeroed and the Nyquist bin nn2 is scaled by -i·π, its ω.
        c[nn2] = c[nn2].multiply(c0).multiply(cj);
        runFft(n, c, 1.0);

	for (int i=1; i<=nn; i++) {
	    x[i - 1] = -c[i - 1].real();
	    // An inv of zero gives infinities or NaN.
	    x[i - 1] = x[i - 1] / inv;
	}

        return x;
    }

    /*
     * Smooths seven signals of length n with a boxcar kernel whose width
     * is window / step samples.  kern and work are scratch arrays of at
     * least work_len elements.
     */
    public static void smoothSignals(double [] s1, double [] s2, double [] s3,
            double [] s4, double [] s5, double [] s6, double [] s7,
            double window, double step, int n, int work_len,
            double [] kern, double [] work) {
	// The 0.01 absorbs rounding, since 0.3 / 0.1 is 2.9999999999999996 and would truncate to 2.
	double w = window / step + 0.01;
	int width = (int) w;
	// Reading from offset centres the kernel; width 5 gives offset 3, so each output averages
	// samples p-2..p+2.
	int offset = width / 2 + 1;
	double dwidth = width;

	for (int i=0; i<work_len; i++) {
	    kern[i] = 0.0;
	}
	for (int i=1; i<=width; i++) {
	    kern[i-1] = 1.0 / dwidth;
	}

	// Each signal array is overwritten and must hold work_len values; entries from n up are
	// zeroed.
	convolveBand(s1, n, kern, width, work, work_len, offset);
	convolveBand(s2, n, kern, width, work, work_len, offset);
	convolveBand(s3, n, kern, width, work, work_len, offset);
	convolveBand(s4, n, kern, width, work, work_len, offset);
	convolveBand(s5, n, kern, width, work, work_len, offset);
	convolveBand(s6, n, kern, width, work, work_len, offset);
	convolveBand(s7, n, kern, width, work, work_len, offset);
    }

    /*
     * Convolves kern_in with data_in into answer, then clears the first
     * na values of kern_in and copies m values of the result, starting at
     * res_offset, back into kern_in.
     */
    private static void convolveBand(double [] kern_in, int m,
            double [] data_in, int n, double [] answer, int na, int res_offset) {
	int i, j, k, nsum;

	nsum = m + n - 1;

        for (i=1; i<=nsum; i++) {
            answer[i-1] = 0.0;
        }

        for (i=1; i<=n; i++) {
            j = i - 1;
            // Zero entries add nothing, so skipping them leaves the sums unchanged.
            if (data_in[i-1] < 0.0 || data_in[i-1] > 0.0) {
		for (k=1; k<=m; k++) {
		    answer[j+k-1] = answer[j+k-1] +
			kern_in[k-1] * data_in[i-1];
		}
	    }
        }

	for (i=1; i<=na; i++) {
	    kern_in[i-1] = 0.0;
	}
	for (k=1; k<=m; k++) {
	    kern_in[k-1] = answer[k + res_offset - 2];
	}
    }

    /*
     * Autocorrelates the signal:
     *
     * res[i] = sum(k) samples[k] * samples[k+i]
     *
     * where 0 <= i < maxlag and 0 <= k < maxlag - i.
     */
    public static double [] autocorrelate(double [] samples, int maxlag) {
	double [] res = new double [samples.length];
        // Entries from maxlag on stay zero; maxlag 3 gives res[1] = s0·s1 + s1·s2.
        for (int i = 1; i <= maxlag; i++) {
            int termCount = maxlag - i + 1;
            for (int k = 1; k <= termCount; k++) {
                int ik = i + k - 1;
                res[i-1] += samples[k-1] * samples[ik-1];
            }
        }
        return res;
    }

    /*
     * Adds the products of the newest point with each earlier point
     * (lags 0 .. new_point-1) to the running correlation in corr_in.
     */
    public static void accumulateLagProducts(double [] product, double [] corr_in,
					     int new_point) {
        // new_point counts from 1; new_point 3 adds p2·p2, p2·p1, p2·p0 to lags 0, 1, 2.
        for (int i = 1; i <= new_point; ) {
            corr_in[i-1] += product[new_point-1] * product[new_point-i];
            i++;
	}
    }
}
