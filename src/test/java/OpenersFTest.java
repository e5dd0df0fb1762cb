import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class OpenersFTest {

	@Test
	void analyzerItemOpensTheAnalyzerSettingsAndTheAnalyzerTakesThemWhenAccepted() throws Exception {
		BehindTheCheck.mainWindow();
		final SignalProcessor analyzer = AppConfig.deviceList.analyzer;
		analyzer.durationMs = 5;
		AppConfig.loaded = false;
		final SettingsDialog19 dialog = (SettingsDialog19) open(AnalyzerEditAction.class, SettingsDialog19.class);
		assertNotNull(dialog, "the analyzer settings did not open");
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog.accepted = true;
				dialog.dispose();
			}
		});
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
			}
		});
		assertEquals(2000, analyzer.durationMs);
		assertTrue(AppConfig.loaded);
	}

	@Test
	void correctionsItemOpensTheCorrectionsAndTheMeasurementIsWorkedOutAgainWhenAccepted() throws Exception {
		BehindTheCheck.mainWindow();
		SignalSettings before = AppConfig.deviceList.measurement;
		AppConfig.loaded = false;
		final SettingsDialog14 dialog = (SettingsDialog14) open(CorrectionsEditAction.class, SettingsDialog14.class);
		assertNotNull(dialog, "the corrections did not open");
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog.simulateButton.doClick(0);
			}
		});
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
			}
		});
		assertTrue(dialog.accepted);
		assertNotSame(before, AppConfig.deviceList.measurement);
		assertSame(AppConfig.deviceList.measurement, AppConfig.deviceList.primaryData);
		assertTrue(AppConfig.loaded);
	}

	// the modal dialog blocks the event thread while it shows, so it is looked for from here
	private static Window open(Class actionClass, Class windowClass) throws InterruptedException {
		final JMenuItem item = BehindTheCheck.menuItem(actionClass);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.doClick(0);
			}
		});
		for (int tries = 0; tries < 100; tries++) {
			for (Window w : Window.getWindows()) {
				if (windowClass.isInstance(w) && w.isShowing()) return w;
			}
			Thread.sleep(100);
		}
		return null;
	}
}
