/*
 * Builds a non-modal dialog owned by the main window that holds one ChartViewPanel; its bounds
 * come from the shared config, and closing it only hides it and records that in the config.
 */
import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/** The detail window of the viewer: the spectrum chart of the open recording, shown beside the main window. */
public class DetailPanel extends JDialog {

	MainFrame2 owner;
	public ChartViewPanel content;

	public DetailPanel(MainFrame2 owner) {
		super(owner, false);
		this.owner = owner;

		setResizable(true);
		// Hidden, not disposed, so the same dialog and chart can be shown again.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setBounds(AppConfig.deviceList.getDetailBounds());
		setLayout(new BorderLayout());

		content = new ChartViewPanel(this);
		add(content, BorderLayout.CENTER);
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// The default handling runs first, so the hide on close happens before the config is
		// updated and the owner's views are refreshed.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			AppConfig.deviceList.detailVisible = false;
			owner.refreshViews();
		}
	}

	public void setSession(SpectrumFile session) {
		// A null session clears the chart instead of being passed on.
		if (session == null) {
			content.clear();
			return;
		}
		content.setSession(session);
	}
}
