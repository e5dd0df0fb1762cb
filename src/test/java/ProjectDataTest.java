import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.Duration;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ProjectDataTest {

	@Test
	void openingAProjectLoadsTheSettingsAndTheSignalTheWindowsRead() {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		final Hashtable table = new Hashtable();
		final Config device = AppConfig.deviceList;
		final SignalSettings before = device.measurement;
		device.chartSettings.params = null;
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				frame.applySettings(table);
			}
		});
		assertSame(table, AppConfig.listener.data);
		assertNotNull(device.chartSettings.params);
		assertSame(table, device.encoding);
		assertNotSame(before, device.measurement);
		assertSame(device.measurement, device.loaded);
		assertSame(device.measurement, device.source);
		assertSame(device.measurement, device.context);
		assertSame(device.measurement, device.primaryData);
	}

	@Test
	void theLatticeWindowSavesTheProjectToTheFileItWasOpenedFrom() throws Exception {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		final File file = File.createTempFile("project", ".txt");
		assertTrue(file.delete());
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				frame.applySettings(new Hashtable());
			}
		});
		AppConfig.projectPath = file.getPath();
		assertTimeoutPreemptively(Duration.ofSeconds(60), new Executable() {
			public void execute() {
				BehindTheCheck.onEventThread(new Runnable() {
					public void run() {
						MainDialog3 dialog = new MainDialog3(frame);
						dialog.menuBar.saveDocument();
						dialog.dispose();
					}
				});
			}
		});
		AppConfig.projectPath = null;
		assertTrue(file.delete());
	}
}
