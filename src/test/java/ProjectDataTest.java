import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class ProjectDataTest {

	@Test
	void openingAProjectLoadsTheSettingsAndTheSignalTheWindowsRead() {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		final Hashtable table = new Hashtable();
		final Config device = AppConfig.deviceList;
		final SignalSettings before = device.measurement;
		device.chartSettings.drawLine = false;
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				frame.applySettings(table);
			}
		});
		assertSame(table, AppConfig.listener.data);
		assertTrue(device.chartSettings.drawLine);
		assertSame(table, device.encoding);
		assertNotSame(before, device.measurement);
		assertSame(device.measurement, device.loaded);
		assertSame(device.measurement, device.source);
		assertSame(device.measurement, device.context);
		assertSame(device.measurement, device.primaryData);
	}
}
