import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls ZoomToolbar.toggle on the stored panel each time this action fires, without reading the
 * event.
 */
class ReportResetAction extends AbstractAction {
	final ZoomToolbar reportPanel;

	ReportResetAction(ZoomToolbar reportPanel) {
		this.reportPanel = reportPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ZoomToolbar.toggle(reportPanel);
	}
}
