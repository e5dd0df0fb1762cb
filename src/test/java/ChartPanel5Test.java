import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChartPanel5Test {

	@Test
	void titleShowsARealOffsetOfTheSeries() {
		Config document = new Config();
		document.startValue = 0.0;
		document.endValue = 10.0;
		document.step = 0.5;
		document.timeScale.positions = new double[] { 0.0, 20.0 };
		document.timeScale.values = new double[] { 0.0, 20.0 };
		AppConfig.deviceList = document;
		SignalSettings series = new SignalSettings();
		series.analysis = new SeriesCalculator();
		series.analysis.loadSettings();
		series.measuredCurve = new double[series.analysis.grid.length];
		series.offset = 2.5;

		ChartPanel5 chart = new ChartPanel5(null);
		chart.setSeries(series, null, null);

		assertTrue(chart.titleText.contains(SettingsUtil.formatNumber(2.5, 3)), chart.titleText);
	}
}
