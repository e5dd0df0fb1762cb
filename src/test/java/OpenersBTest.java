/*
 * Checks two dialog round trips on the shared main window. In the first, the font dialog is
 * accepted and the tree's root node must take the preset default size of 17. In the second, the
 * chart editor's row selection is cancelled, and the stored row names and the editor's rows must
 * end up empty. Each test changes a shared AppConfig value and restores it in a finally block.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class OpenersBTest {

	@Test
	void fontItemOpensTheFontDialogAndTheTreeTakesTheFontWhenItIsAccepted() throws Exception {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		Integer before = AppConfig.defaultFontSize;
		// The odd size 17 makes it plain that the font came from this setting.
		AppConfig.defaultFontSize = Integer.valueOf(17);
		try {
			final PreferencesDialog2 dialog = (PreferencesDialog2) BehindTheCheck.openFrom(FontEditAction.class, PreferencesDialog2.class);
			assertNotNull(dialog, "the font dialog did not open");
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					// Apply runs before confirm, both in the same event-thread task.
					dialog.applyButton.doClick(0);
					dialog.confirmButton.doClick(0);
				}
			});
			// An empty task sent through onEventThread lets the events queued by the clicks finish
			// before the check below.
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
				}
			});
			assertEquals(17, frame.treePanel.rootNode.font.getSize());
		} finally {
			AppConfig.defaultFontSize = before;
		}
	}

	@Test
	void chartEditorsRowsItemOpensTheSelectionForTheChartEditorAndStoresItsPairs() throws Exception {
		final ChartDialog editor = (ChartDialog) BehindTheCheck.openFrom(Renderer.class, ChartDialog.class);
		assertNotNull(editor, "the chart editor did not open");
		// The stored row names are swapped for a one-name list, and the old list is put back in
		// the finally block.
		Vector before = AppConfig.deviceList.analysisSettings.rowNamesA;
		AppConfig.deviceList.analysisSettings.rowNamesA = new Vector();
		AppConfig.deviceList.analysisSettings.rowNamesA.add("ab");
		try {
			// The row selection is opened from the editor's own menu item, so the editor must be
			// its owner.
			SelectionDialog selection = (SelectionDialog) BehindTheCheck.openFrom(editor.menuBar.rowsAItem, SelectionDialog.class);
			assertNotNull(selection, "the selection did not open");
			assertSame(editor, selection.getOwner());
			final SelectionDialog shown = selection;
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
					shown.cancelButton.doClick(0);
				}
			});
			BehindTheCheck.onEventThread(new Runnable() {
				public void run() {
				}
			});
			// After the cancel, neither the stored list nor the editor keeps the name "ab" that
			// was set up beforehand.
			assertEquals(0, AppConfig.deviceList.analysisSettings.rowNamesA.size());
			assertEquals(0, editor.rowsA.length);
		} finally {
			AppConfig.deviceList.analysisSettings.rowNamesA = before;
			// The editor is disposed later on the event thread; the test does not wait for it.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					editor.dispose();
				}
			});
		}
	}
}
