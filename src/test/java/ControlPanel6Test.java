import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;

import org.junit.jupiter.api.Test;

class ControlPanel6Test {

	@Test
	void aRateStepLeavesTheZoomAlone() throws Exception {
		final Window window = BehindTheCheck.openFrom(HostFilterAction.class, ChartDialog3.class);
		assertNotNull(window, "the chart window did not open");
		try {
			final ViewState view = AppConfig.deviceList.viewState;
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					view.zoomEnabled = true;
					view.zoom = 1.0;
					ControlPanel6.stepRateFor(((ChartDialog3) window).infoPanel, "");
				}
			});
			assertEquals(1.0, view.zoom, 0.0);
		} finally {
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					window.dispose();
				}
			});
		}
	}
}
