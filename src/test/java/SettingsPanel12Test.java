import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

class SettingsPanel12Test {

	// the viewer's curve bar over its grid of cells, built and filled as ViewerDialog does
	@Test
	void viewersCurveSwitchRedrawsTheCellsAndReturns() {
		final MainFrame2 window = OpenersDTest.spectrumWindow();
		final boolean shown = AppConfig.deviceList.thirdShown;
		try {
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					SettingsPanel12 bar = new SettingsPanel12(new JDialog(window), new CanvasView[] { new CanvasView(window), new CanvasView(window) });
					bar.refresh();
					bar.toggleCheckBox2.doClick(0);
				}
			});
			assertNotEquals(shown, AppConfig.deviceList.thirdShown);
		} finally {
			AppConfig.deviceList.thirdShown = shown;
		}
	}
}
