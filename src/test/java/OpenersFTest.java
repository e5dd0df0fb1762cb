/*
 * Opens two settings dialogs of the shared device list and accepts them. The analyzer must then
 * take the dialog's duration, and the measurement must be rebuilt and shared as the primary data.
 * Both tests clear AppConfig.modified first, so a true value afterwards can only come from the
 * accept.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OpenersFTest {

	@Test
	void analyzerItemOpensTheAnalyzerSettingsAndTheAnalyzerTakesThemWhenAccepted() throws Exception {
		BehindTheCheck.mainWindow();
		final SignalProcessor analyzer = AppConfig.deviceList.analyzer;
		// A duration of 5 ms marks the old value; after the accept it is 2000.
		analyzer.durationMs = 5;
		AppConfig.modified = false;
		final SettingsDialog19 dialog = (SettingsDialog19) BehindTheCheck.openFrom(AnalyzerEditAction.class, SettingsDialog19.class);
		assertNotNull(dialog, "the analyzer settings did not open");
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				// Acceptance is simulated by setting the flag directly and then disposing.
				dialog.accepted = true;
				dialog.dispose();
			}
		});
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
			}
		});
		assertEquals(2000, analyzer.durationMs);
		assertTrue(AppConfig.modified);
	}

	@Test
	void correctionsItemOpensTheCorrectionsAndTheMeasurementIsWorkedOutAgainWhenAccepted() throws Exception {
		BehindTheCheck.mainWindow();
		SignalSettings before = AppConfig.deviceList.measurement;
		AppConfig.modified = false;
		final SettingsDialog14 dialog = (SettingsDialog14) BehindTheCheck.openFrom(CorrectionsEditAction.class, SettingsDialog14.class);
		assertNotNull(dialog, "the corrections did not open");
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				// The simulate button on its own marks the dialog as accepted.
				dialog.simulateButton.doClick(0);
			}
		});
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
			}
		});
		assertTrue(dialog.accepted);
		// The measurement object is replaced, and primaryData points at the new one.
		assertNotSame(before, AppConfig.deviceList.measurement);
		assertSame(AppConfig.deviceList.measurement, AppConfig.deviceList.primaryData);
		assertTrue(AppConfig.modified);
	}
}
