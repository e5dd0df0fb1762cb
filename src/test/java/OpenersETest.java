import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Window;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class OpenersETest {

	@Test
	void savedModelsItemEditsCopiesOfTheSavedModelsAndTheAcceptedListReplacesThem() throws Exception {
		BehindTheCheck.mainWindow();
		AppConfig.recorder.keepSettings("saved model", new Hashtable());
		AppConfig.recorder.commitSettings();
		Vector saved = AppConfig.recorder.getEntries(false, true);
		assertEquals(1, saved.size());

		final TableDialog dialog = (TableDialog) open(SavedModelsAction.class, TableDialog.class);
		assertNotNull(dialog, "the saved models' table did not open");
		Vector rows = dialog.getRows();
		assertEquals("saved model", ((ModelDescriptor) rows.get(0)).name);
		assertNotSame(saved.get(0), rows.get(0));

		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog.getRows().clear();
				dialog.okButton.doClick(0);
			}
		});
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
			}
		});
		assertNull(AppConfig.recorder.getEntries(false, true));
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
