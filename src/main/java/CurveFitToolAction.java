import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** A tool button of the curve fit window's tool bar: arms or disarms its tool. */
class CurveFitToolAction extends AbstractAction {
	final ControlPanel4 toolBar;
	final int tool;

	CurveFitToolAction(ControlPanel4 toolBar, int tool) {
		this.toolBar = toolBar;
		this.tool = tool;
	}

	public void actionPerformed(ActionEvent event) {
		if (tool == 0) toolBar.toggleMove();
		else toolBar.toggleZoom();
	}
}
