import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DataSeriesTest {

	@Test
	void markerTimeIsItsDepthThroughTheCurveMovedByTheAdjustmentModel() {
		AppConfig.deviceList = new Config();
		AppConfig.listener = new SettingsStore();
		// depth 0, 100, 200, 300 m at times 0, 0.1, 0.2, 0.3 s
		LookupCurve curve = new LookupCurve(1.0, null, null);
		curve.table = new double[] { 0, 100, 200, 300 };
		curve.step = 0.1;
		CurveModel model = new CurveModel();
		model.times = new double[] { 0.0, 0.1, 0.2 };
		model.means = new double[] { 0.0, 0.004, 0.012 };
		DataSeries marker = new DataSeries();
		DataSeries deepMarker = new DataSeries();
		// markers are stored in feet: 150 m lies at 0.15 s, 250 m at 0.25 s
		marker.lowerBound = 150.0 * MathUtil.FEET_PER_METRE;
		deepMarker.lowerBound = 250.0 * MathUtil.FEET_PER_METRE;
		String unit = AppConfig.deviceList.timeUnit;
		assertEquals(0.15, marker.adjustedValue(curve, unit, null), 1e-12);
		// the model moves 0.15 s by the mean between its neighbours, 0.008 s
		assertEquals(0.158, marker.adjustedValue(curve, unit, model), 1e-12);
		// past its last time the model holds its last mean
		assertEquals(0.262, deepMarker.adjustedValue(curve, unit, model), 1e-12);
	}
}
