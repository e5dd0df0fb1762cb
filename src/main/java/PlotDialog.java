/*
 * Builds a modal, resizable plot window around the owner's SpectrumFile. The constructor sizes and
 * centres the window, then buildLayout creates the menu bar, options bar, chart and status bar and
 * fills them from the session. refreshData pushes processed data into the chart, and updateStatus
 * refreshes the status bar and menu checks. Closing the window is routed to the menu bar.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/** The plot window of a recording: its menu bar, options bar, series chart and status bar over the recording of its owner. */
public class PlotDialog extends JDialog {

	MainFrame2 owner;
	public SpectrumFile session;
	public boolean accepted = false;

	MainMenuBar3 menuBar;
	OptionsPanel toolBar;
	SeriesChartPanel chartPanel;
	ActionBarPanel statusBar;

	public PlotDialog(MainFrame2 owner) {
		super(owner, true);
		this.owner = owner;
		// This is the same object as the owner's session, so data and exports come from the
		// owner's recording.
		this.session = owner.session;

		setResizable(true);
		// Closing does nothing by itself. processWindowEvent passes it to menuBar.closeWindow,
		// which decides whether the window goes.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setSize(new Dimension(1280, 1024));
		// The size is set first, so centring uses 1280 by 1024.
		setLocation(SettingsUtil.getCenteredLocation(this, owner));

		try {
			buildLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			menuBar.closeWindow();
		}
	}

	private void buildLayout() {
		setLayout(new BorderLayout());

		menuBar = new MainMenuBar3(this);
		setJMenuBar(menuBar);

		toolBar = new OptionsPanel(this);
		// BorderLayout stretches NORTH and SOUTH to the dialog's width, so only the heights of 27
		// and 22 matter.
		toolBar.setPreferredSize(new Dimension(2000, 27));
		chartPanel = new SeriesChartPanel(this);
		statusBar = new ActionBarPanel(this);
		statusBar.setPreferredSize(new Dimension(2000, 22));

		add(toolBar, BorderLayout.NORTH);
		add(chartPanel, BorderLayout.CENTER);
		add(statusBar, BorderLayout.SOUTH);

		addComponentListener(new ResizeListener3(this));

		// This runs only after all parts exist, because refreshData needs chartPanel and
		// updateStatus needs statusBar and menuBar.
		refreshData(true);
		toolBar.refreshFromSettings();
		updateStatus();
	}

	public void refreshData(boolean reloadSettings) {
		double[][] data = session.getProcessedData();
		// When the session has no processed data, the chart keeps its previous data, but the
		// repaint still runs.
		if (data != null) chartPanel.setData(data);
		if (reloadSettings) chartPanel.loadSettings();
		chartPanel.repaint();
	}

	public void exportData(String filePath) {
		session.exportData(filePath);
	}

	public void updateStatus() {
		statusBar.updateIcon(0);
		statusBar.setStatus(SettingsUtil.describe(this), null);
		statusBar.setHint(session.getTitle());
		menuBar.updateResolutionChecks();
	}

	static void refresh(PlotDialog dialog) {
		dialog.validate();
		dialog.chartPanel.repaint();
	}
}
