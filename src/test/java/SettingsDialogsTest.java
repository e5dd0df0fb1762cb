import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SettingsDialogsTest {

	@Test
	void selectionDialogLaysOutAPairOfCombosOnEachRow() {
		BehindTheCheck.assumeDisplay();
		final SelectionDialog[] dialog = new SelectionDialog[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog[0] = new SelectionDialog((ChartDialog2) null, "");
			}
		});
		try {
			int combos = 0;
			for (Component c : dialog[0].getContentPane().getComponents()) {
				if (c instanceof JComboBox && c.getWidth() > 0) combos++;
			}
			assertEquals(2 * dialog[0].rowCount, combos);
		} finally {
			dialog[0].dispose();
		}
	}

	@Test
	void rangeDialogFilledAgainKeepsOneEditorARow() {
		final SettingsDialog13[] dialog = new SettingsDialog13[1];
		final MainFrame3 window = BehindTheCheck.mainWindow();
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog[0] = new SettingsDialog13(window, "");
				dialog[0].populateRows(new Hashtable());
				dialog[0].populateRows(new Hashtable());
			}
		});
		try {
			int editors = 0;
			for (Component c : dialog[0].getContentPane().getComponents()) {
				if (c instanceof ValueEditorPanel2) editors++;
			}
			assertEquals(dialog[0].rowPanels.length, editors);
		} finally {
			dialog[0].dispose();
		}
	}

	@Test
	void filterOptionsGeneralTabListsItsEntryAndTheFiveBaseTemplates() {
		BehindTheCheck.assumeDisplay();
		final SettingsDialog17[] dialog = new SettingsDialog17[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog[0] = new SettingsDialog17();
			}
		});
		try {
			assertEquals(6, dialog[0].primaryTemplates.size());
		} finally {
			dialog[0].dispose();
		}
	}

	@Test
	void spectralSettingsDialogBuildsItsModeButtonsAndTheRestOfItsControls() {
		BehindTheCheck.assumeDisplay();
		final SettingsDialog3[] dialog = new SettingsDialog3[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog[0] = new SettingsDialog3((PageEditorDialog) null, 0.001);
			}
		});
		try {
			assertTrue(SwingUtilities.isDescendingFrom(dialog[0].applyButton, dialog[0]));
		} finally {
			dialog[0].dispose();
		}
	}

	@Test
	void modelDialogPutsEachFieldComboBesideItsLabel() {
		final SettingsDialog26[] dialog = new SettingsDialog26[1];
		final MainFrame3 window = BehindTheCheck.mainWindow();
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				dialog[0] = new SettingsDialog26(window, "");
			}
		});
		try {
			for (int i = 0; i < dialog[0].fieldCombos.length; i++) {
				assertSame(dialog[0].fieldLabels[i].getParent(), dialog[0].fieldCombos[i].getParent());
			}
		} finally {
			dialog[0].dispose();
		}
	}
}
