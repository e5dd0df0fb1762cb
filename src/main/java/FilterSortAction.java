/*
 * Calls ToolbarPanel2.applyAltSecond on its panel each time this action fires; the event is not
 * read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FilterSortAction extends AbstractAction {
	final ToolbarPanel2 filterPanel;

	FilterSortAction(ToolbarPanel2 filterPanel) {
		this.filterPanel = filterPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ToolbarPanel2.applyAltSecond(filterPanel);
	}
}
