import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.util.Vector;

import javax.swing.SwingUtilities;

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

	@Test
	void chartEditorsRowsItemOpensTheSelectionForTheChartEditorAndStoresItsPairs() throws Exception {
		final ChartDialog editor = (ChartDialog) BehindTheCheck.openFrom(Renderer.class, ChartDialog.class);
		assertNotNull(editor, "the chart editor did not open");
		Vector before = AppConfig.deviceList.analysisSettings.rowNamesA;
		AppConfig.deviceList.analysisSettings.rowNamesA = new Vector();
		AppConfig.deviceList.analysisSettings.rowNamesA.add("ab");
		try {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					editor.menuBar.rowsAItem.doClick(0);
				}
			});
			SelectionDialog selection = null;
			for (int tries = 0; selection == null && tries < 100; tries++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof SelectionDialog && w.isShowing()) selection = (SelectionDialog) w;
				}
				Thread.sleep(100);
			}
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
			assertEquals(0, AppConfig.deviceList.analysisSettings.rowNamesA.size());
			assertEquals(0, editor.rowsA.length);
		} finally {
			AppConfig.deviceList.analysisSettings.rowNamesA = before;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					editor.dispose();
				}
			});
		}
	}
}
