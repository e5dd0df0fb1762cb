/*
 * Runs fitSpline in place on a three-term wavelet and expects the reversed wavelet, one sample
 * later, within 0.01.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class SplineCoefficientsTest {

	@Test
	void waveletBecomesItsMinimumPhaseTwinOneSampleLater() {
		// 1 + 2z + 3z^2 has both roots inside the unit circle; 3 + 2z + z^2, with the same
		// autocorrelation and energy, has them outside.
		double[] wavelet = new double[16];
		wavelet[0] = 1.0;
		wavelet[1] = 2.0;
		wavelet[2] = 3.0;
		// The array is changed in place; nothing is returned.
		SplineCoefficients.fitSpline(wavelet);
		double[] expected = new double[16];
		expected[1] = 3.0;
		expected[2] = 2.0;
		expected[3] = 1.0;
		assertArrayEquals(expected, wavelet, 0.01);
	}
}
