import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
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

	@Test
	void chartWindowTakesInputAgainAfterItsExportChooserIsCancelled() throws Exception {
		final Window window = BehindTheCheck.openFrom(HostFilterAction.class, ChartDialog3.class);
		assertNotNull(window, "the chart window did not open");
		try {
			final JMenuItem export = ((ChartDialog3) window).menuBar.aboutItem;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					export.doClick(0);
				}
			});
			final JFileChooser chooser = showingChooser();
			assertNotNull(chooser, "the export chooser did not open");
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					chooser.cancelSelection();
				}
			});
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
				}
			});
			assertFalse(((ChartDialog3) window).getRootPane().getGlassPane().isVisible(), "the window is still busy");
		} finally {
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					window.dispose();
				}
			});
		}
	}

	private static JFileChooser showingChooser() throws InterruptedException {
		for (int tries = 0; tries < 100; tries++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
					return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
			Thread.sleep(100);
		}
		return null;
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
