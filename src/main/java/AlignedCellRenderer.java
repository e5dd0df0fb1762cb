/*
 * Renders each list entry as the default list renderer does, then right-aligns the label's content
 * and places its text to the right of any icon.
 */
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class AlignedCellRenderer extends DefaultListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		// The superclass renderer returns itself, which is a JLabel, so this cast holds.
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value,
				index, isSelected, cellHasFocus);
		label.setHorizontalAlignment(JLabel.RIGHT);
		label.setHorizontalTextPosition(JLabel.RIGHT);
		return label;
	} // getListCellRendererComponent(...)
} // class AlignedCellRenderer extends DefaultListCellRenderer
