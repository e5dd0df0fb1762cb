/*
 * Sets up a document on a half-unit grid with a three-point time table, installs it as the shared
 * deviceList, and checks the grids that loadSettings builds from it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SeriesCalculatorTest {

	@Test
	void gridsRunFromZeroToTheSnappedEndAndToItsConvertedAxisValue() {
		Config document = new Config();
		document.startValue = 0.3;
		document.endValue = 9.8;
		document.step = 0.5;
		document.timeScale.positions = new double[] { 0.0, 4.0, 20.0 };
		document.timeScale.values = new double[] { 0.0, 2.0, 6.8 };
		// loadSettings reads the shared deviceList rather than a parameter, so the document is
		// installed here.
		AppConfig.deviceList = document;

		SeriesCalculator calculator = new SeriesCalculator();
		calculator.loadSettings();

		// 0.3 and 9.8 snap to the half-unit grid as 0.5 and 10.0
		assertEquals(0.5, calculator.startTime, 1e-12);
		assertEquals(10.0, calculator.endTime, 1e-12);
		// 0 to 10 in steps of 0.5 gives 21 points.
		assertEquals(21, calculator.timePoints.length);
		for (int i = 0; i < 21; i++) {
			assertEquals(0.5 * i, calculator.timePoints[i], 1e-12, "point " + i);
		}
		// 10 lies on the table's second leg: 2 + (10 - 4) * 4.8 / 16 = 3.8, cut down to the grid as 3.5
		assertEquals(3.5, calculator.lastTime, 1e-12);
		// 0 to 3.5 in steps of 0.5 gives 8 points, and the last one is 3.5.
		assertEquals(8, calculator.grid.length);
		assertEquals(3.5, calculator.grid[7], 1e-12);
	}
}
