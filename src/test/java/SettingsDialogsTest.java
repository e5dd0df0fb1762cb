/*
 * Builds a SelectionDialog with no owner on the event thread and counts the combo boxes that were
 * laid out with a width, expecting two for each row.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class SettingsDialogsTest {

	@Test
	void selectionDialogLaysOutAPairOfCombosOnEachRow() {
		// Skips the test where no display is available.
		BehindTheCheck.assumeDisplay();
		final SelectionDialog[] dialog = new SelectionDialog[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				// The null is cast so that the ChartDialog2 constructor is chosen.
				dialog[0] = new SelectionDialog((ChartDialog2) null, "");
			}
		});
		try {
			int combos = 0;
			for (Component c : dialog[0].getContentPane().getComponents()) {
				// Only combos given a non-zero width count, so combos that are present but not
				// laid out do not count.
				if (c instanceof JComboBox && c.getWidth() > 0) combos++;
			}
			assertEquals(2 * dialog[0].rowCount, combos);
		} finally {
			dialog[0].dispose();
		}
	}
}
