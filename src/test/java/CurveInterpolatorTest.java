import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class CurveInterpolatorTest {

	// a loaded curve on a unit step: its x-to-y and y-to-x tables as loading builds them
	private static CurveInterpolator curve(double[] xTable, double[] yTable) {
		CurveInterpolator curve = new CurveInterpolator();
		curve.xValues = new Vector();
		curve.xTable = xTable;
		curve.yTable = yTable;
		return curve;
	}

	@Test
	void lookupYReadsTheCurveAtX() {
		// y = x / 2 for x from 0 to 8
		CurveInterpolator halving = curve(new double[] { 0, 0.5, 1, 1.5, 2, 2.5, 3, 3.5, 4 }, new double[] { 0, 2, 4, 6, 8 });
		assertEquals(3.25, halving.lookupY(6.5), 1e-12);
	}

	@Test
	void lookupXReadsTheCurveBackAtY() {
		// y = 2x for x from 0 to 4
		CurveInterpolator doubling = curve(new double[] { 0, 2, 4, 6, 8 }, new double[] { 0, 0.5, 1, 1.5, 2, 2.5, 3, 3.5, 4 });
		assertEquals(3.25, doubling.lookupX(6.5), 1e-12);
	}
}
