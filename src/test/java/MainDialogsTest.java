/*
 * Opens MainDialog from the menu item of HostHideAction, finds it among the showing windows,
 * closes it, and checks that its menu bar is a MainMenuBar4.
 */
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import org.junit.jupiter.api.Test;

class MainDialogsTest {

	@Test
	void windowsMenuOpensMainDialogWithItsMenuBar() {
		BehindTheCheck.click(BehindTheCheck.menuItem(HostHideAction.class));
		MainDialog dialog = null;
		// If several MainDialog windows are showing, the last one in the list is the one kept.
		for (Window window : Window.getWindows()) {
			if (window instanceof MainDialog && window.isShowing()) dialog = (MainDialog) window;
		}
		assertNotNull(dialog);
		final MainDialog shown = dialog;
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				shown.dispose();
			}
		});
		// The menu bar is read after dispose; disposing does not clear it.
		assertTrue(shown.getJMenuBar() instanceof MainMenuBar4);
	}
}
