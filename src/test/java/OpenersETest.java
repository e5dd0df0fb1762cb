/*
 * Stores one saved model in the shared recorder, opens the saved-models table and checks that its
 * row is a copy carrying the same name. It then clears the rows and accepts, after which the
 * recorder must report no saved entries at all.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class OpenersETest {

	@Test
	void savedModelsItemEditsCopiesOfTheSavedModelsAndTheAcceptedListReplacesThem() throws Exception {
		BehindTheCheck.mainWindow();
		// The model is kept and then committed; after that the recorder holds exactly one saved
		// entry.
		AppConfig.recorder.keepSettings("saved model", new Hashtable());
		AppConfig.recorder.commitSettings();
		Vector saved = AppConfig.recorder.getEntries(false, true);
		assertEquals(1, saved.size());

		final TableDialog dialog = (TableDialog) BehindTheCheck.openFrom(SavedModelsAction.class, TableDialog.class);
		assertNotNull(dialog, "the saved models' table did not open");
		Vector rows = dialog.getRows();
		assertEquals("saved model", ((ModelDescriptor) rows.get(0)).name);
		// The table edits a copy, so changing rows cannot touch the stored model before OK.
		assertNotSame(saved.get(0), rows.get(0));

		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				// Clearing the dialog's own row list and pressing OK accepts an empty list.
				dialog.getRows().clear();
				dialog.okButton.doClick(0);
			}
		});
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
			}
		});
		// An empty accepted list leaves getEntries returning null rather than an empty Vector.
		assertNull(AppConfig.recorder.getEntries(false, true));
	}
}
