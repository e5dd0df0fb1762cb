/*
 * Calls ToolbarPanel2.applyAltFirst on its panel each time this action fires; the event is not
 * read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FilterApplyAction extends AbstractAction {
	final ToolbarPanel2 filterPanel;

	FilterApplyAction(ToolbarPanel2 filterPanel) {
		this.filterPanel = filterPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ToolbarPanel2.applyAltFirst(filterPanel);
	}
}
