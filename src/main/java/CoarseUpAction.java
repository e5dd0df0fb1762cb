/*
 * Swing action that does nothing itself: each firing hands the StepControlPanel it was built with
 * to that class's static zoomInFor, which does the zooming.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The zoom-in button of the results window's step bar: a shorter time range. */
class CoarseUpAction extends AbstractAction {
	final StepControlPanel panel;

	CoarseUpAction(StepControlPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		StepControlPanel.zoomInFor(panel);
	}
}
