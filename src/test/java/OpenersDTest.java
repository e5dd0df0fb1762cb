import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class OpenersDTest {

	@Test
	void spectrumWindowsFilterItemOpensTheFilterOptions() throws Exception {
		final MainFrame2 window = spectrumWindow();
		window.session.primaryData = new FilterSettings();
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				window.menuBar.updateMenus();
			}
		});
		assertOpens(window.menuBar.filterOptionsItem, PropertyDialog3.class);
	}

	@Test
	void detailWindowsSettingsButtonOpensTheRangeSettings() throws Exception {
		final MainFrame2 window = spectrumWindow();
		window.session.data = new DataFile("");
		window.session.pointCount = 20;
		assertOpens(window.detailPanel.content.settingsButton, SettingsDialog32.class);
	}

	@Test
	void listEditorsMoveUpButtonMovesTheSelectedItemUp() {
		final MainFrame3 main = BehindTheCheck.mainWindow();
		final Vector[] items = new Vector[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				ListEditorDialog dialog = new ListEditorDialog(main);
				Vector names = new Vector();
				names.add("a");
				names.add("b");
				dialog.setItems(names);
				dialog.selectedList.setSelectedIndex(1);
				dialog.moveUpButton.doClick(0);
				items[0] = dialog.selectedItems;
				dialog.dispose();
			}
		});
		assertEquals("b", items[0].get(0));
	}

	// the spectrum window as the main window's spectrum item builds it, on a recording without a file
	static MainFrame2 spectrumWindow() {
		final MainFrame3 main = BehindTheCheck.mainWindow();
		final MainFrame2[] window = new MainFrame2[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				SpectrumFile session = new SpectrumFile();
				session.load(new Hashtable(), false);
				window[0] = new MainFrame2(main, session);
			}
		});
		return window[0];
	}

	private static void assertOpens(AbstractButton button, Class dialogClass) throws InterruptedException {
		final Window shown = BehindTheCheck.openFrom(button, dialogClass);
		assertNotNull(shown, dialogClass.getName() + " did not open");
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				shown.dispose();
			}
		});
	}
}
