/*
 * Feeds a 20 Hz tone of 3000 samples, 6 s at 0.002 s, through a single-band ToneCurve. The tests
 * check the faded-in third harmonic, the sign options, how a row with a huge value is treated, and
 * the rescaled band sum. run always computes the response before setting the input and returns the
 * first output row.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ToneCurveTest {

	private static final double STEP = 0.002;
	private static final double TONE = 20.0;

	/** One band at the tone, two cycles wide, band sums not rescaled (the loaded default). */
	private static ToneCurve oneBand() {
		ToneCurve curve = new ToneCurve();
		curve.bandStart = 20;
		curve.bandEnd = 20;
		curve.bandWidth = 2.0;
		curve.normalize = false;
		return curve;
	}

	private static double[] tone() {
		double[] row = new double[3000];
		for (int i = 0; i < row.length; i++) {
			row[i] = Math.cos(2.0 * Math.PI * TONE * i * STEP);
		}
		return row;
	}

	private static double[] run(ToneCurve curve, double[] row) {
		// The response has to exist before setInput, which produces the outputs from it.
		curve.computeResponse();
		curve.setInput(new double[][] { row });
		return curve.outputA[0];
	}

	@Test
	void thirdHarmonicOfTheBandIsFadedInAfterTheOffsetTime() {
		ToneCurve curve = oneBand();
		double[] row = tone();
		double[] output = run(curve, row);
		// A Gaussian band of width w = 2 / 20 s passes a tone at its centre with gain
		// (1/2) w sqrt(pi / (4 ln 2)) / step; mode 1 gives three times that at three times the phase.
		double gain = 0.5 * 0.1 * Math.sqrt(Math.PI / (4.0 * Math.log(2.0))) / STEP;
		double full = curve.gainA * 3.0 * gain;
		// Up to sample 789 the output must equal the input to 1e-12.
		for (int i = 100; i < 790; i++) {
			assertEquals(row[i], output[i], 1e-12, "before the offset, sample " + i);
		}
		// At sample 900, 1.8 s in, outputB is half the full harmonic level, within 2 %.
		assertEquals(full / 2.0, curve.outputB[0][900], 0.02 * full, "half way up the ramp");
		for (int i = 1000; i < 2800; i += 7) {
			double harmonic = Math.cos(3.0 * 2.0 * Math.PI * TONE * i * STEP);
			assertEquals(row[i] + full * harmonic, output[i], 0.01 * full, "sample " + i);
		}
	}

	@Test
	void signOptionsFlipOrSubtractTheResult() {
		double[] plain = run(oneBand(), tone());
		ToneCurve reversed = oneBand();
		reversed.reverseOrder = true;
		double[] flipped = run(reversed, tone());
		ToneCurve residual = oneBand();
		residual.includeEdges = true;
		double[] row = tone();
		double[] remainder = run(residual, row);
		for (int i = 0; i < plain.length; i += 11) {
			// reverseOrder negates the whole output, and includeEdges returns the input minus the
			// plain output.
			assertEquals(-plain[i], flipped[i], 1e-9, "reversed, sample " + i);
			assertEquals(row[i] - plain[i], remainder[i], 1e-9, "input less output, sample " + i);
		}
	}

	@Test
	void rowWithAHugeJumpIsProcessedAsSilence() {
		ToneCurve curve = oneBand();
		double[] row = tone();
		// A single sample of 1e19 is enough to make the whole output zero.
		row[5] = 1.0e19;
		double[] output = run(curve, row);
		for (int i = 0; i < output.length; i++) {
			assertEquals(0.0, output[i], 0.0, "sample " + i);
		}
	}

	@Test
	void rescaledBandSumTakesTheInputsLevel() {
		ToneCurve curve = oneBand();
		// With normalize on, the harmonic's level no longer depends on the band gain of about
		// 26.6.
		curve.normalize = true;
		double[] row = tone();
		double[] output = run(curve, row);
		// Rescaled to the input's level, the band's real part is the tone itself.
		for (int i = 1000; i < 2800; i += 7) {
			double phase = 2.0 * Math.PI * TONE * i * STEP;
			assertEquals(row[i] + curve.gainA * 3.0 * Math.cos(3.0 * phase), output[i], 0.03, "sample " + i);
		}
	}
}
