import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class FieldValidationListenerTest {

	@Test
	void typingTheFirstCharacterIntoAnEmptyCellMarksTheValuesEditedAndChecksThem() {
		final MainFrame3 frame = BehindTheCheck.mainWindow();
		final ConfigDialog[] host = new ConfigDialog[1];
		final JTextField[] editor = new JTextField[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				// the dialog's layout stops at a blank string here, so its value table is built as that layout builds it
				host[0] = new ConfigDialog(frame);
				host[0].topBar = new ToolbarPanel(host[0]);
				ListPanel2 panel = new ListPanel2(host[0]);
				Hashtable data = new Hashtable();
				data.put("depth", new Vector(Arrays.asList(Double.valueOf(1.0))));
				panel.loadData(data);
				JFrame window = new JFrame();
				window.add(panel);
				window.pack();
				window.setVisible(true);
				panel.table.editCellAt(1, 0);
				editor[0] = (JTextField) panel.table.getEditorComponent();
				editor[0].dispatchEvent(new KeyEvent(editor[0], KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_X, 'x'));
				editor[0].dispatchEvent(new KeyEvent(editor[0], KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, 'x'));
				editor[0].dispatchEvent(new KeyEvent(editor[0], KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_X, 'x'));
				window.dispose();
				host[0].dispose();
			}
		});
		assertEquals("x", editor[0].getText());
		assertTrue(host[0].dirty);
		assertEquals(Color.RED, editor[0].getForeground());
	}
}
