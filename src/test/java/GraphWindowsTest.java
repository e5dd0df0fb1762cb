import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GraphWindowsTest {

	@Test
	void windowsMenuOpensTheGraphWindowWithItsMenuBar() throws Exception {
		final JMenuItem item = BehindTheCheck.menuItem(HostEditAction.class);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.doClick(0);
			}
		});
		final Window window = showing(GraphDialog.class);
		assertNotNull(window, "the graph window did not open");
		try {
			assertTrue(((GraphDialog) window).getJMenuBar() instanceof MainMenuBar);
		} finally {
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					window.dispose();
				}
			});
		}
	}

	// the modal window blocks the event thread while it shows, so it is looked for from here
	private static Window showing(Class windowClass) throws InterruptedException {
		for (int tries = 0; tries < 100; tries++) {
			for (Window w : Window.getWindows()) {
				if (windowClass.isInstance(w) && w.isShowing()) return w;
			}
			Thread.sleep(100);
		}
		return null;
	}
}
