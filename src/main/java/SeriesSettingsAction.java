/*
 * Menu action that forwards each firing to ActionHost.editSeriesSettings for the host it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the value table of the selected entry's series. */
class SeriesSettingsAction extends AbstractAction {
	final ActionHost owner;

	SeriesSettingsAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editSeriesSettings(owner);
	}
}
