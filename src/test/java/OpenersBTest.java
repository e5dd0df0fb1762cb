import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class OpenersBTest {

	@Test
	void fontItemOpensTheFontDialogAndTheTreeTakesTheFontWhenItIsAccepted() throws Exception {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		Integer before = AppConfig.defaultFontSize;
		AppConfig.defaultFontSize = Integer.valueOf(17);
		try {
			final PreferencesDialog2 dialog = (PreferencesDialog2) open(FontEditAction.class, PreferencesDialog2.class);
			assertNotNull(dialog, "the font dialog did not open");
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					dialog.applyButton.doClick(0);
					dialog.confirmButton.doClick(0);
				}
			});
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
				}
			});
			assertEquals(17, frame.treePanel.rootNode.font.getSize());
		} finally {
			AppConfig.defaultFontSize = before;
		}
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
