import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorOptionsPanelTest {

	@Test
	void resultsDialogShowsTheSeriesCheckboxAndColourButtonAndTheCheckboxHidesTheSeries() {
		BehindTheCheck.mainWindow();
		final ResultsDialog[] dialog = new ResultsDialog[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog[0] = new ResultsDialog(null);
			}
		});
		final ColorOptionsPanel panel = dialog[0].headerPanel;
		assertSame(panel, panel.checkE.getParent());
		assertSame(panel, panel.colorGButton.getParent());
		final boolean visible = AppConfig.deviceList.resultsPlot.seriesVisible;
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				panel.checkE.doClick(0);
				dialog[0].dispose();
			}
		});
		assertEquals(!visible, AppConfig.deviceList.resultsPlot.seriesVisible);
	}
}
