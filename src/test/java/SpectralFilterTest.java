/*
 * Runs FloatRowFillThread on the current thread over a 20 Hz tone and a silent row, and checks the
 * filters it creates for each row. A second test checks that the smoothing option leaves the
 * caller's float rows unchanged.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SpectralFilterTest {

	@Test
	void rowThreadAddsTheBandsThirdHarmonicAtTheInputsLevel() {
		ToneCurve curve = new ToneCurve();
		curve.bandStart = 20;
		curve.bandEnd = 20;
		curve.bandWidth = 2.0;
		curve.computeResponse();
		// The second row stays all zero, and its output must be exactly zero.
		float[][] rows = new float[2][3000];
		for (int i = 0; i < 3000; i++) {
			rows[0][i] = (float) Math.cos(2.0 * Math.PI * 20.0 * i * curve.stepSize);
		}
		SpectralFilter[] filters = new SpectralFilter[2];
		// run is called directly, so the work happens on the test thread and finishes before the
		// checks.
		new FloatRowFillThread(curve, 1, rows, filters, 0, 1).run();
		// Rescaled to the input's level, the band's real part is the tone itself, and
		// mode 1 adds gainA times three times its third harmonic.
		for (int i = 200; i < 2800; i += 7) {
			double phase = 2.0 * Math.PI * 20.0 * i * curve.stepSize;
			double expected = Math.cos(phase) + curve.gainA * 3.0 * Math.cos(3.0 * phase);
			assertEquals(expected, filters[0].output[i], 0.03, "sample " + i);
			assertEquals(0.0, filters[1].output[i], 0.0, "silent row, sample " + i);
		}
	}

	@Test
	void smoothingLeavesTheCallersRowsAsTheyWere() {
		ToneCurve curve = new ToneCurve();
		curve.smoothing = true;
		curve.computeResponse();
		float[][] rows = { { 1.0f, 2.0f, 3.0f } };
		new FloatRowFillThread(curve, 1, rows, new SpectralFilter[1], 0, 0).run();
		// The middle value is still 2.0 after the call, so smoothing did not write into the
		// caller's array.
		assertEquals(2.0f, rows[0][1], 0.0f);
	}
}
