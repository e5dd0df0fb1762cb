import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SpectrumEstimatorTest {

	@Test
	void weightsAreTheInverseLevelsOfTheInputsSpectrum() {
		// a 3 Hz cosine over 16 samples of 1/16 s: one bin a hertz, all its energy in bin 3
		double[] tone = new double[16];
		for (int i = 0; i < 16; i++) {
			tone[i] = Math.cos(2.0 * Math.PI * 3.0 * i / 16.0);
		}
		SpectrumEstimator estimator = new SpectrumEstimator();
		estimator.estimateSpectrum(tone, 1.0 / 16.0, 0.25, 8, 1, 1, true);
		// levels 1 at 3 Hz and 0 elsewhere weigh 1 / 1.25 and 1 / 0.25, scaled by the largest;
		// the two lowest bins and the last are cleared
		assertArrayEquals(new double[] { 0, 0, 1, 0.2, 1, 1, 1, 1, 0 }, estimator.weights, 1e-9);
		assertArrayEquals(new double[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, estimator.frequencies, 0.0);
		assertEquals(9, estimator.imaginary.length);
		assertEquals(3.0, estimator.imaginary[3], 1e-12);
	}

	@Test
	void blackmanTukeyEstimateOfAPairOfSamplesIsItsTransformsMagnitude() {
		// the row 1, 1, 0, ... has lags 2, 1, 0, ...; mirrored to 13 values and padded to 16,
		// its transform has the magnitude 2 + 2 cos(2 pi k / 16)
		SpectralEstimator estimator = new SpectralEstimator(new double[] { 1, 1, 0, 0, 0, 0, 0, 0 }, 0.001);
		estimator.estimate();
		assertEquals(9, estimator.resultPower.length);
		for (int k = 0; k <= 8; k++) {
			assertEquals(2.0 + 2.0 * Math.cos(Math.PI * k / 8.0), estimator.resultPower[k], 1e-9, "power " + k);
			assertEquals(62.5 * k, estimator.resultFreqs[k], 1e-9, "frequency " + k);
		}
	}

	@Test
	void averagedEstimateOverARangeLeavesOutTheRowsBeforeItsStart() {
		double[] row = { 1, 1, 0, 0, 0, 0, 0, 0 };
		SpectralEstimator range = new SpectralEstimator(new double[][] { { 1, -1, 1, -1, 1, -1, 1, -1 }, row, row }, 0.001);
		range.estimateRange(1, 2, 0., 7 * 0.001, true, 5000, "");
		SpectralEstimator both = new SpectralEstimator(new double[][] { row, row }, 0.001);
		both.estimate();
		assertArrayEquals(both.resultPower, range.resultPower, 1e-9);
	}
}
