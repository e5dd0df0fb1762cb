import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class MainMenuBar4Test {

	@Test
	void labelsSwitchOnWhenValuesAreLoaded() throws Exception {
		final MainDialog dialog = (MainDialog) BehindTheCheck.openFrom(HostHideAction.class, MainDialog.class);
		AppConfig.deviceList.values = new Vector();
		AppConfig.deviceList.values.add(Double.valueOf(1));
		try {
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					dialog.menuBar.updateMenuState();
				}
			});
			BehindTheCheck.click(dialog.menuBar.fullscreenItem);
			assertTrue(AppConfig.deviceList.channelSettings.showLabels);
			assertTrue(dialog.menuBar.fullscreenItem.isSelected());
		} finally {
			AppConfig.deviceList.values = null;
			AppConfig.deviceList.channelSettings.showLabels = true;
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					dialog.dispose();
				}
			});
		}
	}
}
