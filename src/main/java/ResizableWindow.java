/*
 * Builds a read-only editor pane with a raised bevel border inside a scroll pane that fills the
 * panel, and adds a ResizeListener5 to the scroll pane. showData rewrites the whole pane as plain
 * lines from a ChartDataFile, and a null file just blanks it.
 */
import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The summary page of a chart data file: its name, value range, step, scale and series, one to a line, in a text pane that follows the size of its scroll pane. */
public class ResizableWindow extends JPanel {
	JScrollPane container;
	JEditorPane content;

	public ResizableWindow() {
		setLayout(new BorderLayout());
		setBorder(null);
		content = new JEditorPane();
		content.setBorder(BorderFactory.createRaisedBevelBorder());
		content.setEditable(false);
		container = new JScrollPane(content);
		container.addComponentListener(new ResizeListener5(this));
		add(container, BorderLayout.CENTER);
	}

	public void showData(ChartDataFile file) {
		if (file == null) {
			content.setText("");
			return;
		}
		StringBuilder text = new StringBuilder();
		text.append(file.fileName).append('\n');
		text.append(file.minimum).append(" - ").append(file.maximum).append('\n');
		text.append(file.step).append('\n');
		text.append(file.scaleType).append('\n');
		// A null seriesNames list writes no series lines instead of failing.
		for (int i = 0; file.seriesNames != null && i < file.seriesNames.size(); i++) {
			text.append(file.seriesNames.get(i)).append('\n');
		}
		content.setText(text.toString());
		// Moves the caret to 0 after setText, so the pane starts at the top of the new text.
		content.setCaretPosition(0);
	}
}
