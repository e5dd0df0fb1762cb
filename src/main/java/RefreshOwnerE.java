/*
 * actionPerformed queues a RefreshViewTask holding this action to run later on the event thread;
 * getFrame reads the frame from the owning MainMenuBar6 at call time and does not store it here.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the curve window: reloads the series and redraws the chart, later on the event thread. */
class RefreshOwnerE extends AbstractAction {
	final MainMenuBar6 owner;

	RefreshOwnerE(MainMenuBar6 owner) {
		super();
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RefreshViewTask(this));
	}

	static MainFrame getFrame(RefreshOwnerE action) {
		return action.owner.frame;
	}
}
