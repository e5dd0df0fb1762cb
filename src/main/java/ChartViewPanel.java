/*
 * Hosts a spectrum chart under a small toolbar and pushes the results of a SpectrumFile session
 * into a PlotPanel2. The constructor takes the session from the host's owner and builds the UI.
 * setSession then asks the session for three SpectralEstimator results and hands their power and
 * frequency arrays to the chart as series A, B and C, and session flags decide which of them are
 * visible. storeRange copies the chart's axis settings back into AppConfig, which setSession later
 * reads again, and clear blanks the chart. Tooltips, layout constraints, dialog titles and
 * messages are all looked up in a static string table that is filled once at class load.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ChartViewPanel extends JPanel {
	/**
	 * Parent panel: its owner supplies the first session and the menu bar, and it is the parent
	 * for the chart and for every dialog.
	 */
	DetailPanel host;
	public SpectrumFile session;
	/**
	 * Filled by setSession: primary is the session's current result, secondary is recomputed from
	 * the session options, and tertiary comes from getPeriod. A null session leaves all three
	 * unchanged.
	 */
	SpectralEstimator primary = null;
	SpectralEstimator secondary = null;
	SpectralEstimator tertiary = null;
	/**
	 * Both toolbar actions are built with this panel; the static runOpenSettings and runImportFile
	 * methods below take a panel as their argument.
	 */
	Action settingsAction = new ReloadAction(this);
	JButton settingsButton = new JButton(settingsAction);
	Action exportAction = new ResetAction9(this);
	JButton exportButton = new JButton(exportAction);
	public PlotPanel2 chart;
	/**
	 * Holds 14 entries from the static initializer; the indexes used in this class run from 1 to
	 * 13.
	 */
	private static final String[] strings;

	/** Decodes the string table. */
	static {
		// Each part is read at the current position, and the char just before it gives its length.
		// Every char of the part is XORed with key ^ mask, where mask cycles through seven
		// constants by index mod 7. The first part uses one key and every later part uses another.
		String[] decoded = new String[14];
		int count = 0;
		String data = "";
		int dataLength = ""
				.length();
		int partLength = 26;
		int position = -1;
		outer: while (true) {
			if (dataLength == 0) { strings = decoded; break; }
			int key = 100;
			position++;
			String part = data.substring(position, position + partLength);
			int stage = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 43;
							break;
						case 1:
							mask = 47;
							break;
						case 2:
							mask = 16;
							break;
						case 3:
							mask = 61;
							break;
						case 4:
							mask = 54;
							break;
						case 5:
							mask = 98;
							break;
						default:
							mask = 37;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				switch (stage) {
					case 0:
						decoded[count++] = value;
						// In stage 0, after each part is stored, the char at the new position
						// gives the length of the next part, until the data runs out.
						if ((position += partLength) < dataLength) {
							partLength = data.charAt(position);
							break;
						}
						strings = decoded;
						break outer;
					default:
						decoded[count++] = value;
						if ((position += partLength) < dataLength) {
							partLength = data.charAt(position);
							continue outer;
						}
						data = "";
						dataLength = ""
								.length();
						partLength = 7;
						position = -1;
						break;
				}
				key = 93;
				position++;
				part = data.substring(position, position + partLength);
				stage = 0;
			}
		}
	}

	/**
	 * The session is read from host.owner before buildUi runs. Any exception thrown while building
	 * the UI is caught and dropped.
	 */
	public ChartViewPanel(DetailPanel t) {
		host = t;
		session = host.owner.session;
		try {
			buildUi();
		} catch (Exception e) {
		}
	}

	/**
	 * The toolbar strip is 24 pixels high with a preferred width of 2000. Both buttons are
	 * borderless, unfocusable icon buttons of 22x24 with no filled content area.
	 */
	private void buildUi() {
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK)));
		setLayout(new BorderLayout());
		int height = 24;
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(2000, height));
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		panel.setLayout(layout);
		panel.setUI(new GradientPanelUI(160));
		panel.setBackground(Theme.toolbarBackground);
		layout.setHgap(2);
		layout.setVgap(1);
		// Switches tooltips to heavyweight popups, so they can appear over heavyweight components;
		// this setting applies to the whole application.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		this.settingsButton.setBorder(null);
		this.settingsButton.setIcon(Icons.settingsIcon);
		this.settingsButton.setRolloverIcon(Icons.settingsRolloverIcon);
		this.settingsButton.setPressedIcon(Icons.settingsPressedIcon);
		this.settingsButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.settingsButton.setToolTipText(strings[9]);
		this.settingsButton.setFocusable(false);
		this.settingsButton.setContentAreaFilled(false);
		this.settingsButton.setPreferredSize(new Dimension(22, 24));
		this.exportButton.setBorder(null);
		this.exportButton.setIcon(Icons.exportIcon);
		this.exportButton.setRolloverIcon(Icons.exportRolloverIcon);
		this.exportButton.setPressedIcon(Icons.exportPressedIcon);
		this.exportButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.exportButton.setToolTipText(strings[1]);
		this.exportButton.setFocusable(false);
		this.exportButton.setContentAreaFilled(false);
		this.exportButton.setPreferredSize(new Dimension(22, 24));
		panel.add(this.settingsButton, null);
		panel.add(this.exportButton, null);
		// The chart gets the host, not this panel, as its owner.
		this.chart = new PlotPanel2(host);
		add(panel, strings[7]);
		add(this.chart, strings[5]);
	}

	public void setSession(SpectrumFile s) {
		this.session = s;
		int guard = SettingsDialog2.getFlowState();
		if (this.session != null) {
			secondary = this.session.computeResult(this.session.options);
			primary = this.session.getCurrentResult();
			tertiary = this.session.getPeriod();
		}
		// The chart is filled only when primary or secondary exists; a session with only a
		// tertiary result falls through to clear.
		if ((this.session != null) && ((this.secondary != null) || (this.primary != null))) {
			if (this.primary != null) {
				// Series A goes in first through setDataAndSettings, which also sets the window
				// size and the axis settings. Series B and C then attach their arrays and reapply
				// the same AppConfig axis settings.
				this.chart.setDataAndSettings(this.primary.resultPower, this.primary.resultFreqs, this.primary.windowSize, AppConfig.deviceList.xAxisSettings, AppConfig.deviceList.yAxisSettings);
			}
			if (this.secondary != null) {
				this.chart.setSeriesB(this.secondary.resultPower, this.secondary.resultFreqs);
				this.chart.setSettings(AppConfig.deviceList.xAxisSettings, AppConfig.deviceList.yAxisSettings);
				if (guard != 0) {
					this.chart.setSeriesB((double[]) null, (double[]) null);
				}
			}
			else {
				this.chart.setSeriesB((double[]) null, (double[]) null);
			}
			if (this.tertiary != null) {
				this.chart.setSeriesC(this.tertiary.resultPower, this.tertiary.resultFreqs);
				this.chart.setSettings(AppConfig.deviceList.xAxisSettings, AppConfig.deviceList.yAxisSettings);
				if (guard != 0) {
					this.chart.setSeriesC(null, null);
				}
			}
			else {
				this.chart.setSeriesC(null, null);
			}
			// A series is shown only when its session flag is on and its estimator exists. For
			// example, with snap enabled but primary null, series A is hidden.
			if ((this.session.isSnapEnabled()) && (this.primary != null)) {
				this.chart.setShowSeriesA(true);
			}
			else {
				this.chart.setShowSeriesA(false);
			}
			if ((this.session.isMarkerEnabled()) && (this.secondary != null)) {
				this.chart.setShowSeriesB(true);
			}
			else {
				this.chart.setShowSeriesB(false);
			}
			if ((this.session.isOverlayEnabled()) && (this.tertiary != null)) {
				this.chart.setShowSeriesC(true);
			}
			else {
				this.chart.setShowSeriesC(false);
			}
			this.chart.setDisplayMode(strings[2]);
			this.chart.showTitle = true;
			this.chart.setSeriesBLabel(this.session.getRangeLabel());
			this.chart.setSeriesCLabel(this.session.getOverlayText());
		}
		else {
			clear();
		}
	}

	/**
	 * Returns early when the chart has no x values, so an empty chart never replaces the saved
	 * axis settings. The settings objects are assigned by reference, not copied.
	 */
	public void storeRange() {
		if (this.chart.xValues == null) {
			return;
		}
		AppConfig.deviceList.yAxisSettings = this.chart.yAxisSettings;
		AppConfig.deviceList.xAxisSettings = this.chart.xAxisSettings;
	}

	public void repaintChart() {
		this.chart.repaint();
	}

	/**
	 * Drops the session and empties series A and B, passing a window size of 120 and null axis
	 * settings.
	 */
	public void clear() {
		this.session = null;
		this.chart.setDataAndSettings(null, null, 120, null, null);
		this.chart.setSeriesB((double[]) null, (double[]) null);
		this.chart.setDisplayMode(strings[12]);
		this.chart.showTitle = false;
	}

	/**
	 * Hands the menu bar and the host to Flags.performEditRange.
	 */
	private void openSettings() {
		Flags.performEditRange(this.host.owner.menuBar, this.host);
	}

	/**
	 * Picks a target file through a filtered chooser that opens in AppConfig.lastDirectory. If the
	 * file exists, the user is asked to confirm before exportResults on the secondary estimator
	 * writes it, and a second dialog then reports the filename.
	 */
	private void importFile() {
		FileNameExtensionFilter extensionFilter = new FileNameExtensionFilter(strings[3], new String[] { strings[11] });
		int guard = SettingsDialog2.getFlowState();
		String filename = FileDialogs.chooseFile(this.host, strings[13], AppConfig.lastDirectory, true, extensionFilter);
		if (filename != null) {
			boolean ok = true;
			// Confirmation is asked only when the file already exists; a new file is written
			// without asking. The cursor is reset to the default before the dialog opens.
			if (new File(filename).exists()) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				MessageDialog dialog = new MessageDialog(this.host, strings[6], 600, 100);
				dialog.showMessageWithOptions(filename + strings[8], false);
				ok = (dialog.answeredYes) || (guard != 0);
			}
			if (((ok ? 1 : 0) | guard) != 0) {
				this.secondary.exportResults(filename);
				new MessageDialog(this.host, strings[10], 600, 120).showMessage(filename + strings[4]);
			}
		}
	}

	/** Entry point for the settings toolbar action. */
	static void runOpenSettings(ChartViewPanel panel) {
		panel.openSettings();
	}

	/** Entry point for the export toolbar action. */
	static void runImportFile(ChartViewPanel panel) {
		panel.importFile();
	}

}
