import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;

import org.junit.jupiter.api.Test;

class CurveWindowTest {

	@Test
	void curveWindowOpensFromTheMainWindowsItemWithItsMenuBar() {
		BehindTheCheck.click(BehindTheCheck.menuItem(Balancer.class));
		MainFrame opened = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof MainFrame && w.isShowing()) opened = (MainFrame) w;
		}
		assertNotNull(opened, "the curve window did not open");
		final MainFrame window = opened;
		try {
			assertSame(window.menuBar, window.getJMenuBar());
		} finally {
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					window.dispose();
				}
			});
		}
	}
}
