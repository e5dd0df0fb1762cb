import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FourierSeriesTest {

	private static Complex[] cosine(int n, int bin) {
		Complex[] c = new Complex[n];
		for (int i = 0; i < n; i++) {
			c[i] = new Complex(Math.cos(2.0 * Math.PI * bin * i / n), 0.0);
		}
		return c;
	}

	@Test
	void forwardTransformPutsACosineInItsTwoBins() {
		Complex[] c = cosine(8, 1);
		FourierSeries.runFft(3, c, -1.0);
		for (int k = 0; k < 8; k++) {
			double expected = (k == 1 || k == 7) ? 4.0 : 0.0;
			assertEquals(expected, c[k].abs(), 1e-9, "bin " + k);
		}
	}

	@Test
	void inverseTransformDividesByTheNumberOfPoints() {
		Complex[] c = cosine(16, 3);
		FourierSeries.runFft(4, c, -1.0);
		FourierSeries.runFft(4, c, 1.0);
		Complex[] original = cosine(16, 3);
		for (int i = 0; i < 16; i++) {
			assertEquals(original[i].real(), c[i].real(), 1e-9, "sample " + i);
			assertEquals(0.0, c[i].imaginary(), 1e-9, "sample " + i);
		}
	}

	@Test
	void twoPointTransformGivesTheSumAndTheDifference() {
		Complex[] c = { new Complex(3.0, 0.0), new Complex(1.0, 0.0) };
		FourierSeries.runFft(1, c, -1.0);
		assertEquals(4.0, c[0].real(), 1e-12);
		assertEquals(2.0, c[1].real(), 1e-12);
	}
}
