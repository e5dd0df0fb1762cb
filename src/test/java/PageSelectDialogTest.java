import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class PageSelectDialogTest {

	@Test
	void selectionsInTheOpenedFilesListAreKeptUnderThatFilesIndex() {
		BehindTheCheck.assumeDisplay();
		Vector items = new Vector();
		for (String name : new String[] { "a.txt", "b.txt" }) {
			ChartDataFile file = new ChartDataFile();
			file.fileName = name;
			file.valuesByName = new Hashtable();
			file.valuesByName.put("depth", new Vector());
			file.valuesByName.put("gamma", new Vector());
			file.selectedName = "depth";
			items.add(file);
		}
		PageSelectDialog dialog = new PageSelectDialog(null, items, "b.txt");
		dialog.refresh();
		// the opened file b.txt, item 1, fills the first list
		dialog.listViews[0].checkBoxes[0].setSelected(true);
		assertEquals(Collections.singleton("1"), dialog.collectSelections().keySet());
		dialog.dispose();
	}
}
