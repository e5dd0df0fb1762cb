/*
 * Calls ToolbarPanel2.applyAltReset on its panel each time this action fires; the event is not
 * read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FilterClearAction extends AbstractAction {
	final ToolbarPanel2 filterPanel;

	FilterClearAction(ToolbarPanel2 filterPanel) {
		this.filterPanel = filterPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ToolbarPanel2.applyAltReset(filterPanel);
	}
}
