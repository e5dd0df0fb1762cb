/*
 * Delegates the menu command to MainMenuBar6.invokeEditParameters with the menu bar it was built
 * for, running at once rather than deferred.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the curve window: edits the parameters of the curve view. */
class CurveParametersAction extends AbstractAction {
	final MainMenuBar6 owner;

	CurveParametersAction(MainMenuBar6 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		MainMenuBar6.invokeEditParameters(owner);
	}
}
