/*
 * Each firing hands its panel to the static ToolbarPanel2.applyAltNormal; the action holds no
 * other state and ignores the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The reset button of the tool bar's second row: puts that row back in its normal mode. */
class AltResetAction extends AbstractAction {
	final ToolbarPanel2 filterPanel;

	AltResetAction(ToolbarPanel2 filterPanel) {
		this.filterPanel = filterPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ToolbarPanel2.applyAltNormal(filterPanel);
	}
}
