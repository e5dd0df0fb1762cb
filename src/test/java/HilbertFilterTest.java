/*
 * Checks HilbertFilter's two tap sets by summing each against cosines at chosen frequencies, which
 * gives the zero-phase gain at that frequency. One design is probed at five frequencies, in the
 * band, on its slopes and below it. A second design, with its upper corner at the Nyquist
 * frequency, must give all-zero band taps.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HilbertFilterTest {

	private static final double STEP = 0.002;

	/** The zero-phase gain at frequency of the filter's size taps, centred on the middle tap. */
	private static double gain(double[] taps, int size, double frequency) {
		double sum = 0.0;
		for (int n = 0; n < size; n++) {
			// The offset n - size / 2 uses integer division, so the cosine is centred on the
			// middle tap and odd-symmetric terms drop out of the sum.
			sum += taps[n] * Math.cos(2.0 * Math.PI * frequency * (n - size / 2) * STEP);
		}
		return sum;
	}

	@Test
	void designsABandPassBetweenItsCornersAndTheLowBandBelowIt() {
		HilbertFilter filter = new HilbertFilter();
		filter.design(STEP, 0.0, 40.0, 50.0);
		// corners 6, 10, 40 and 50 Hz: full gain between 10 and 40, half way up each slope
		double[][] expected = { { 0.0, 0.0, 1.0 }, { 8.0, 0.5, 0.5 }, { 25.0, 1.0, 0.0 }, { 45.0, 0.5, 0.0 }, { 100.0, 0.0, 0.0 } };
		for (double[] point : expected) {
			assertEquals(point[1], gain(filter.firTaps, filter.size, point[0]), 0.01, "band at " + point[0] + " Hz");
			assertEquals(point[2], gain(filter.quadTaps, filter.size, point[0]), 0.01, "low band at " + point[0] + " Hz");
		}
	}

	@Test
	void upperCornerAtTheNyquistFrequencyGivesNoTaps() {
		HilbertFilter filter = new HilbertFilter();
		// With a step of 0.002 s the Nyquist frequency is 1 / (2 * 0.002) = 250 Hz, so this upper
		// corner sits exactly at it.
		filter.design(STEP, 0.0, 40.0, 250.0);
		for (int n = 0; n < filter.size; n++) {
			assertEquals(0.0, filter.firTaps[n], 0.0, "tap " + n);
		}
	}
}
