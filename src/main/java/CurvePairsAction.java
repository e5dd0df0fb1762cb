/*
 * Delegates the menu command to MainMenuBar6.invokeEditPairs with the menu bar it was built for,
 * running at once rather than deferred.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the curve window: edits the value pairs the window keeps. */
class CurvePairsAction extends AbstractAction {
	final MainMenuBar6 owner;

	CurvePairsAction(MainMenuBar6 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		MainMenuBar6.invokeEditPairs(owner);
	}
}
