import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Schedules an OpenFileTask built from this action on the event dispatch thread, returning before
 * it runs; getToolbar exposes the stored MainMenuBar7 to holders of the action.
 */
class ToolbarTaskAction4 extends AbstractAction {
	final MainMenuBar7 toolbar;

	ToolbarTaskAction4(MainMenuBar7 toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new OpenFileTask(this));
	}

	static MainMenuBar7 getToolbar(ToolbarTaskAction4 action) {
		return action.toolbar;
	}
}
