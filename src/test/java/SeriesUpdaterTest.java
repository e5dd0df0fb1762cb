/*
 * Builds three zones with changed thicknesses over ten recorded values, runs SeriesUpdater on the
 * shared deviceList, and checks the adjusted thicknesses, the shifts of the zones below and the
 * resampled values.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class SeriesUpdaterTest {

	/**
	 * Maps top, thickness and adjusted thickness onto baseAmount, stepAmount and extraAmount in
	 * that order.
	 */
	private static CellFormat zone(double top, double thickness, double adjustedThickness) {
		CellFormat zone = new CellFormat();
		zone.baseAmount = top;
		zone.stepAmount = thickness;
		zone.extraAmount = adjustedThickness;
		return zone;
	}

	@Test
	void changedZoneThicknessesMoveTheZonesBelowAndResampleTheRecordedValues() {
		Config document = new Config();
		document.table = new Hashtable();
		document.table.put("gamma", new Hashtable());
		// Ten recorded values, 0 to 90 in steps of 10.
		document.seriesHistory.values = new double[] { 0, 10, 20, 30, 40, 50, 60, 70, 80, 90 };
		CellFormat thickened = zone(2.0, 2.0, 4.0);
		CellFormat thinned = zone(6.0, 3.0, 1.0);
		CellFormat tooThin = zone(9.0, 1.0, 0.5);
		document.cells = new Vector(List.of(thickened, thinned, tooThin));
		AppConfig.deviceList = document;

		// update takes its input from AppConfig.deviceList, set just above.
		new SeriesUpdater().update();

		// a zone may not shrink below one sample step: the last one keeps its thickness
		assertEquals(1.0, tooThin.extraAmount, 0.0);
		// the first zone grew by 2, so the one below starts 2 lower; the second shrank by 2 again
		assertEquals(0.0, thickened.bonusAmount, 0.0);
		assertEquals(2.0, thinned.bonusAmount, 0.0);
		assertEquals(0.0, tooThin.bonusAmount, 0.0);
		// samples 2..4 are drawn out over 2..6; the second zone, now at 8..11, is pressed into 8..9
		assertEquals(List.of(0.0, 10.0, 20.0, 25.0, 30.0, 35.0, 40.0, 50.0, 60.0, 90.0), document.seriesHistory.savedValues);
		// The untouched originals stay at all ten values.
		assertEquals(10, document.seriesHistory.originalValues.size());
	}
}
