import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class SignalViewTest {

	private static LookupCurve curve(double[] table) {
		LookupCurve curve = new LookupCurve(1.0, new double[] { 0, 1, 2, 3 }, "x");
		curve.table = table;
		curve.model = new SeriesMath();
		return curve;
	}

	@Test
	void dualChannelRefreshKeepsEachChannelsSeries() {
		AppConfig.deviceList = new Config();
		SignalView view = new SignalView();
		view.setDualChannel(true);
		SeriesCalculator grids = new SeriesCalculator();
		grids.gridA = grids.gridB = grids.gridC = grids.gridD = new double[] { 0, 0.5, 1.5, 2.5 };
		grids.resultMap = new Hashtable();
		grids.auxMap = new Hashtable();
		view.settings = grids;
		view.primaryView = curve(new double[] { 1, 2, 3, 4 });
		view.secondaryView = curve(new double[] { 5, 7, 9, 11 });
		view.refresh();
		assertArrayEquals(view.primaryView.interpolateAll(grids.gridB, false), view.primaryAlt, 1e-12);
		assertArrayEquals(view.primaryView.interpolateAll(grids.gridC, true), view.primaryPeaks, 1e-12);
		assertArrayEquals(view.secondaryView.interpolateAll(grids.gridB, false), view.secondaryAlt, 1e-12);
		assertArrayEquals(view.secondaryView.interpolateAll(grids.gridC, true), view.secondaryPeaks, 1e-12);
	}
}
