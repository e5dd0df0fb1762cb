import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class FilterDesignerTest {

	private static final double STEP = 0.002;

	private static double[] wave(double frequency, double offset) {
		double[] samples = new double[1000];
		for (int i = 0; i < samples.length; i++) {
			samples[i] = offset + Math.sin(2.0 * Math.PI * frequency * i * STEP);
		}
		return samples;
	}

	@Test
	void bandPassKeepsItsBandAndRemovesTheOffsetAndHighTones() {
		FilterDesigner designer = new FilterDesigner(10.0, 20.0, 40.0, 50.0, STEP);
		double[][] data = { wave(30.0, 1.0), wave(100.0, 0.0) };
		designer.applyFilter(data);
		double[] inBand = wave(30.0, 0.0);
		for (int i = 300; i < 700; i++) {
			assertEquals(inBand[i], designer.filtered[0][i], 1e-3, "30 Hz sample " + i);
			assertEquals(0.0, designer.filtered[1][i], 1e-3, "100 Hz sample " + i);
		}
	}

	@Test
	void withoutAnUpperCornerTheDataPassesUnfiltered() {
		FilterDesigner designer = new FilterDesigner(10.0, 20.0, 40.0, 0.0, STEP);
		double[][] data = { wave(30.0, 1.0) };
		designer.applyFilter(data);
		assertSame(data, designer.filtered);
	}
}
