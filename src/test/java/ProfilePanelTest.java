import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class ProfilePanelTest {

	@Test
	void entryRecordsDialogBuildsItsTable() {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		final SelectionDialog2[] dialog = new SelectionDialog2[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog[0] = new SelectionDialog2(frame, "", new Hashtable(), "");
			}
		});
		assertNotNull(dialog[0].tree.profilePanel.table);
	}
}
