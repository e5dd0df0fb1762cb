/*
 * Builds and drives a modal, resizable main dialog that hosts a menu bar, a top strip (file combo,
 * control panel, info editor), a central chart and a footer log, all wired back to this frame.
 * Shared state lives in AppConfig.deviceList: chart settings, series and stored files are read to
 * refresh the chart, title and log, and window bounds are written back on close. Display text,
 * keys and file names come from a static string table decoded once at class load. refreshAll and
 * refreshView chain the narrower refresh methods, and static helpers let other classes reach the
 * private ones.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * Main application window.
 */
public class MainFrame extends JDialog {
	public MainFrame3 parent;
	public MainMenuBar6 menuBar;
	public FileCombo toolBar;
	Editor infoPanel;
	ControlPanel2 controlPanel;
	FooterPanel logPanel;
	public ChartPanel2 chartPanel;
	/**
	 * Entries filled by the static block and read by index for resource paths, layout constraints,
	 * settings keys, date pattern, title fragments and output file names.
	 */
	private static final String[] strings;

	// Decodes the string table
	static {
		// The table holds at most 33 entries, filled in decode order.
		String[] decoded = new String[33];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char partLength = 25;
		int pos = -1;
		int key = 14;
		boolean lastPart = false;
		while (dataLength > 0) {
			// Each part starts one char after pos; the char just after a part gives the next
			// part's length.
			String part = data.substring(++pos, pos + partLength);
			char[] chars = part.toCharArray();
			int n = 0;
			do {
				int mask;
				// The mask cycles with period 7 over a part's positions and is combined with the
				// current key, so equal chars at different positions decode differently.
				switch (n % 7) {
				case 0:
					mask = 28;
					break;
				case 1:
					mask = 46;
					break;
				case 2:
					mask = 8;
					break;
				case 3:
					mask = 4;
					break;
				case 4:
					mask = 61;
					break;
				case 5:
					mask = 92;
					break;
				default:
					mask = 51;
					break;
				}
				chars[n] = (char) (chars[n] ^ (key ^ mask));
				n++;
			} while (n < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength) {
				partLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			// A second pass runs with key 13 and a first part length of 10; lastPart stops the
			// loop once that pass is exhausted.
			data = "";
			dataLength = data.length();
			partLength = '\n';
			pos = -1;
			key = 13;
			lastPart = true;
		}
		strings = decoded;
	}

	public MainFrame(MainFrame3 parent) {
		this.parent = parent;
		// The icon is set only when the table entry is present, since getResource needs a path.
		if (strings[0] != null) setIconImage(getToolkit().getImage(getClass().getResource(strings[0])));
		super.setResizable(true);
		// Closing is handled in processWindowEvent, which calls closeWindow so bounds are saved
		// before dispose.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setModal(true);
		// Any exception during layout is swallowed, so the dialog may open partly built.
		try {
			initLayout();
		} catch (Exception ex) {
		}
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// WINDOW_CLOSING is the only event acted on here; other events just reach the superclass
		// handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			closeWindow();
		}
		e.getID();
		addComponentListener(new ResizeAdapter3(this));
	}

	/**
	 * Builds UI components.
	 */
	private void initLayout() {
		if (strings[25] != null) setIconImage(getToolkit().getImage(
				getClass().getResource(strings[25])));
		setLayout(new BorderLayout());
		// The title is built before the panels exist; it only needs AppConfig data.
		updateWindowTitle();
		// Every child gets this frame, so each can call back into its refresh methods.
		menuBar = new MainMenuBar6(this);
		setJMenuBar(menuBar);
		infoPanel = new Editor(this);
		toolBar = new FileCombo(this);
		controlPanel = new ControlPanel2(this);
		logPanel = new FooterPanel(this);
		chartPanel = new ChartPanel2(this);
		JPanel up = new JPanel();
		// Two equal rows: the toolbar strip on top and the info editor below, in a strip 56 pixels
		// high.
		up.setLayout(new GridLayout(2, 1));
		up.setPreferredSize(new Dimension(2000, 56));
		up.setOpaque(false);
		JPanel toolbar = new JPanel();
		FlowLayout toolbarLayout = new FlowLayout(FlowLayout.LEFT);
		toolbar.setLayout(toolbarLayout);
		toolbar.setUI(new GradientPanelUI(160));
		toolbar.setBackground(Theme.panelBackground);
		toolbarLayout.setHgap(2);
		toolbarLayout.setVgap(1);
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		toolbar.add(toolBar);
		toolbar.add(controlPanel);
		up.add(toolbar);
		up.add(infoPanel);
		add(chartPanel, strings[4]);
		add(up, strings[7]);
		add(logPanel, strings[6]);
		// Bounds are restored and the log written only after logPanel exists, because logHeader
		// writes to it.
		restoreBounds();
		logHeader();
	}

	/**
	 * By calling this procedure, control panel will be reloaded with current
	 * profile settings.
	 */
	public void refreshAll() {
		// The wait cursor lasts only until refreshView returns, since refreshView and reloadSeries
		// each reset it to the default.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		chartPanel.refreshOffset();
		chartPanel.loadSettings();
		infoPanel.refreshFields();
		controlPanel.reload();
		refreshView();
		menuBar.updateMenuStates();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		logHeader();
		repaint();
	}

	/**
	 * Writes current status to log panel.
	 */
	public void logHeader() {
		// A missing pattern entry falls back to SimpleDateFormat's default pattern.
		Format formatter = strings[17] != null ? new SimpleDateFormat(strings[17]) : new SimpleDateFormat();
		Date date = new Date();
		String compact = SettingsUtil.describe(this);
		logPanel.setIconMode(0);
		logPanel.setStatus(String.valueOf(formatter.format(date)) + strings[22]
				+ compact, null);
		// A failure to read the current device's label is ignored and leaves the previous message
		// in place.
		try {
			String s = AppConfig.deviceList.current.getLabel();
			logPanel.setMessage(s);
		} catch (Exception e) {
		}
		updateLogStatus();
	}

	/**
	 * Updates scale settings to log panel.
	 */
	private void updateLogStatus() {
		int[] pts = MainMenuBar8.getSizes();
		// With no bandwidth set the detail line is cleared; otherwise it shows a symmetric range,
		// e.g. bandwidth 2.5 gives the formatted values of -2.5 and 2.5 joined by strings[11].
		if (AppConfig.deviceList.chartSettings.bandwidth == AppConfig.noValue) {
			logPanel.setDetail("");
			return;
		}
		String oldStatus = strings[2];
		String status;
		if (AppConfig.deviceList.chartSettings.autoYRange && pts != null) {
			status = strings[28];
		} else {
			status = String.valueOf(strings[16])
					+ SettingsUtil.formatNumber(
							-AppConfig.deviceList.chartSettings.bandwidth, 3)
					+ strings[11]
					+ SettingsUtil.formatNumber(
							AppConfig.deviceList.chartSettings.bandwidth, 3);
		}
		logPanel.setDetail(status);
	}

	/**
	 * Generates and sets title bar text.
	 */
	private void updateWindowTitle() {
		String newText = strings[20];
		int[] pts = MainMenuBar8.getSizes();
		newText = String.valueOf(newText) + strings[31] + AppConfig.vendor;
		String txt = "";
		try {
			int i = 0;
			// Stored files whose name value is empty are skipped; the first named file starts txt
			// and sets i to 1, and later names are appended with the number i + 1.
			for (int step = 0; step < AppConfig.deviceList.files.size(); step++) {
				Hashtable dev = (Hashtable) AppConfig.deviceList.files
						.get(step);
				String s = SettingsUtil.getValue(dev, strings[24], "");
				if (!s.equals("")) {
					String vnText = FileUtils.getFileName(s);
					if (txt.equals("")) {
						txt = String.valueOf(strings[5]) + vnText;
						i++;
						if (pts != null) {
							continue;
						}
					}
					txt = String.valueOf(txt) + strings[9] + (i + 1)
							+ strings[32] + vnText;
				}
			}
		} catch (Exception e) {
			// Any failure while reading stored files drops the file part, leaving only the base
			// text and vendor in the title.
			txt = "";
		}
		if (!txt.equals("")) {
			newText = String.valueOf(newText) + strings[10] + txt;
		}
		setTitle(newText);
	}

	/**
	 * Updates chart contents and settings.
	 */
	public void refreshView() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		reloadSeries();
		updateAxes();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Reads series information from stored devices and updates being
	 * displayed curves.
	 */
	public void reloadSeries() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		AppConfig.deviceList.reloadDevices();
		fitCurves();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Fits curves.
	 */
	private void fitCurves() {
		double[][] x, y, z, zz;
		x = new double[4][];
		y = new double[4][];
		z = new double[4][];
		// All four rows of x, y and z point to the same arrays of series 0, so they are not
		// copied.
		double[] x0 = AppConfig.deviceList.series[0].primarySignal;
		double[] y0 = AppConfig.deviceList.series[0].secondarySignal;
		double[] z0 = AppConfig.deviceList.series[0].tertiarySignal;
		int[] pts = MainMenuBar8.getSizes();
		for (int n = 0; n < 4; n++) {
			x[n] = x0;
			y[n] = y0;
			z[n] = z0;
		}
		// Filtering, correlation and file output run only when MainMenuBar8.getSizes returns
		// non-null.
		if (pts != null) {
			double step = AppConfig.deviceList.series[0].filter.stepSize;
			SeriesFilter fl = new SeriesFilter();
			Hashtable<String, Integer> filterDat = new Hashtable<String, Integer>();
			filterDat.put(strings[29], 0);
			filterDat.put(strings[18], 30);
			filterDat.put(strings[14], 180);
			filterDat.put(strings[27], 5000);
			filterDat.put(strings[1], 10);
			// The filter reads its integer parameters from the table-keyed map and works on x with
			// the series step size.
			fl.configure(filterDat, x, step);
			fl.refresh();
			zz = fl.result;
			CorrelationRunner cori = new CorrelationRunner();
			cori.reset();
			cori.compute(x, zz, step);
			double[][] corir = cori.output;
			// Each signal's first row is written out through TextDataFile to a file named by the
			// table.
			TextDataFile.writeDoubleArray(x[0], strings[12]);
			TextDataFile.writeDoubleArray(y[0], strings[30]);
			TextDataFile.writeDoubleArray(z[0], strings[8]);
			TextDataFile.writeDoubleArray(zz[0], strings[19]);
			TextDataFile.writeDoubleArray(corir[0], strings[15]);
		}
	}

	/**
	 * Stores the given range in the profile settings and reloads the chart.
	 */
	public void setRange(double min, double max, double step) {
		// The scale is a fifth of the span, rounded by MathUtil.roundTo to 0.001; e.g. min 0, max
		// 10 gives 2.0, stored only if the current scale is at least 2.0.
		double newScale = MathUtil.roundTo((max - min) / 5.0D, 0.001D, false);
		if (AppConfig.deviceList.chartSettings.getScale() >= newScale) {
			AppConfig.deviceList.chartSettings.params
					.put(strings[3], Double.valueOf(newScale));
		}
		AppConfig.deviceList.chartSettings.params.put(strings[21],
				Double.valueOf(min));
		AppConfig.deviceList.chartSettings.params
				.put(strings[13], Double.valueOf(max));
		AppConfig.deviceList.chartSettings.params.put(strings[23],
				Double.valueOf(step));
		chartPanel.loadSettings();
		chartPanel.repaint();
	}

	/**
	 * Applies stored settings to chart and repaints content.
	 */
	public void repaintChart() {
		chartPanel.loadSettings();
		chartPanel.repaint();
	}

	/**
	 * Updates tic mark values and range.
	 */
	public void updateAxes() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int[] pts = MainMenuBar8.getSizes();
		// In auto mode the bandwidth becomes the largest maxValue over all series, starting from
		// series 0.
		if (AppConfig.deviceList.chartSettings.autoYRange) {
			double newScale = AppConfig.deviceList.series[0].maxValue();
			if (AppConfig.deviceList.series.length > 1) {
				for (int i = 1; i < AppConfig.deviceList.series.length; i++) {
					if (AppConfig.deviceList.series[i].maxValue() > newScale) {
						newScale = AppConfig.deviceList.series[i].maxValue();
					}
				}
			}
			AppConfig.deviceList.chartSettings.bandwidth = newScale;
		}
		chartPanel.updateRange();
		chartPanel.refreshOffset();
		chartPanel.rebuildLabels();
		repaintChart();
		chartPanel.repaint();
		toolBar.setMode(strings[26]);
		logHeader();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Lays the window out again after a resize and redraws the chart.
	 */
	public void updateLayout() {
		validate();
		chartPanel.repaint();
	}

	/**
	 * Reads stored bounds settings and applies them to main window.
	 */
	public void restoreBounds() {
		try {
			// Both settings use "a b" text as written by saveBounds, e.g. "800 600" gives w 800, h
			// 600; a missing space or a bad number throws and falls back to 1280x1024 at the
			// origin.
			int n = AppConfig.deviceList.chartSettings.primaryText.indexOf(" ");
			int w = Integer.parseInt(AppConfig.deviceList.chartSettings.primaryText
					.substring(0, n));
			int h = Integer.parseInt(AppConfig.deviceList.chartSettings.primaryText
					.substring(n + 1, AppConfig.deviceList.chartSettings.primaryText
							.length()));
			n = AppConfig.deviceList.chartSettings.secondaryText.indexOf(" ");
			int x = Integer.parseInt(AppConfig.deviceList.chartSettings.secondaryText
					.substring(0, n));
			int y = Integer.parseInt(AppConfig.deviceList.chartSettings.secondaryText
					.substring(n + 1));
			// Negative positions are clamped to 0.
			if (x < 0) {
				x = 0;
			}
			if (y < 0) {
				y = 0;
			}
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			// The horizontal limit is the screen width times AppConfig.threadCount; overflowing
			// either axis resets that axis to origin and the screen size.
			if (x + w > screen.width * AppConfig.threadCount) {
				x = 0;
				w = screen.width;
			}
			if (y + h > screen.height) {
				y = 0;
				h = screen.height;
			}
			setSize(new Dimension(w, h));
			setLocation(x, y);
		} catch (Exception ex) {
			setSize(new Dimension(1280, 1024));
			setLocation(0, 0);
		}
	}

	/**
	 * Force saves bounds to current profile settings.
	 */
	public void saveBounds() {
		// Stores position and size in the same space-separated form restoreBounds parses.
		Rectangle rect = getBounds();
		AppConfig.deviceList.chartSettings.secondaryText = String.valueOf(rect.x) + " "
				+ rect.y;
		AppConfig.deviceList.chartSettings.primaryText = String.valueOf(rect.width)
				+ " " + rect.height;
	}

	/**
	 * Executes termination operations and exits this window.
	 */
	public void closeWindow() {
		saveBounds();
		// Bounds are saved and the config marked modified before dispose, so the new bounds are
		// kept with the settings.
		AppConfig.modified = true;
		dispose();
	}

	static void refreshLayout(MainFrame frame) {
		frame.updateLayout();
	}

	static void refreshMenus(MainFrame frame) {
		frame.menuBar.updateMenuStates();
	}

	/**
	 * Gives other classes access to the private title rebuild.
	 */
	static void refreshTitle(MainFrame frame) {
		frame.updateWindowTitle();
	}

	static void refreshToolbar(MainFrame frame) {
		frame.toolBar.resetState();
	}
}
