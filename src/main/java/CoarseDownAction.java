/*
 * Swing action that does nothing itself: each firing hands the StepControlPanel it was built with
 * to that class's static zoomOutFor, which does the zooming.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The zoom-out button of the results window's step bar: a longer time range. */
class CoarseDownAction extends AbstractAction {
	final StepControlPanel panel;

	CoarseDownAction(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		StepControlPanel.zoomOutFor(panel);
	}
}
