import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

class OpenersBTest {

	@Test
	void fontItemOpensTheFontDialogAndTheTreeTakesTheFontWhenItIsAccepted() throws Exception {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		Integer before = AppConfig.defaultFontSize;
		AppConfig.defaultFontSize = Integer.valueOf(17);
		try {
			final PreferencesDialog2 dialog = (PreferencesDialog2) BehindTheCheck.openFrom(FontEditAction.class, PreferencesDialog2.class);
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
}
