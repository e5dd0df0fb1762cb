/*
 * Checks that both normalizers rescale each row to unit RMS over a window of four samples, using a
 * step signal whose expected output is worked by hand.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class WindowNormalizerTest {

	/** Amplitude 2 then 0.5: a window of four brings both to RMS 1, the samples by the step in between. */
	private static final double[] STEP = { 2, 2, 2, 2, 2, 2, 2, 2, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5, 0.5 };
	/**
	 * Index 6 expects 2 divided by 1.75, the RMS of 2, 2, 2 and 0.5 (squares summing 12.25 over
	 * four); indices 7 and 8 use sums 8.5 and 4.75 the same way.
	 */
	private static final double[] LEVELLED = { 1, 1, 1, 1, 1, 1, 4 / 3.5, 4 / Math.sqrt(8.5), 1 / Math.sqrt(4.75), 1, 1, 1, 1, 1, 1, 1 };

	@Test
	void rowsAreBroughtToUnitLevelAndSilentRowsStaySilent() {
		float[] step = new float[STEP.length];
		float[] levelled = new float[STEP.length];
		for (int i = 0; i < step.length; i++) {
			step[i] = (float) STEP[i];
			levelled[i] = (float) LEVELLED[i];
		}
		// The all-zero row and the three-sample row, which is shorter than the window, must both
		// come back as zeros.
		float[][] rows = new WindowNormalizer2().normalizeRows(new float[][] { step, new float[16], new float[3] }, 4);
		assertArrayEquals(levelled, rows[0], 1e-6f);
		assertArrayEquals(new float[16], rows[1]);
		assertArrayEquals(new float[3], rows[2]);
	}

	@Test
	void doubleRowsLevelTheSameWayAndTooShortAWindowGivesSilence() {
		double[][] rows = new WindowNormalizer().normalizeAll(new double[][] { STEP }, 4);
		assertArrayEquals(LEVELLED, rows[0], 1e-12);
		assertArrayEquals(new double[16], new WindowNormalizer().normalizeAll(new double[][] { STEP }, 1)[0]);
	}
}
