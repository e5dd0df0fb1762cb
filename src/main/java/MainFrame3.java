import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class MainFrame3 extends JFrame {

	SplashWindow splash = new SplashWindow(this, 40000);

	public ActionHost menuBar;
	public ControlPanel statusBar;
	ToolBarPanel2 toolBar;
	JSplitPane splitPane;
	public ProjectTreePanel treePanel;
	int dividerLocation = 200;

	JPanel contentWrapper;
	public AddressBar addressBar;
	public ChartView contentPanel;
	public ChartViewDialog viewer;

	private static final String[] strings;

	// Decodes the string table: two blocks of length-prefixed strings, each with its own key
	static {
		String[] decoded = new String[107];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '&';
		int pos = -1;
		int key = 7;
		boolean secondPart = false;
		int[] mask = {121, 87, 72, 100, 47, 95, 82};
		while (dataLength > 0) {
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < dataLength) {
				partLength = data.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			data = "";
			dataLength = "".length();
			partLength = '\u0005';
			pos = -1;
			key = 82;
		}
		strings = decoded;
	}

	public MainFrame3() {
		try {
			initialize();
		} catch (Exception ex) {
		}
	}

	private void initialize() {
		addWindowListener(new WindowHandler(this));
		addComponentListener(new ResizeListener(this));
		checkPlatform();

		AppConfig.decimalSeparator = String.valueOf(((DecimalFormat) DecimalFormat.getInstance()).getDecimalFormatSymbols().getDecimalSeparator());

		// Default icon
		setIconImage(strings[93] != null ? getToolkit().getImage(getClass().getResource(strings[93])) : Icons.blank(16, 16).getImage());

		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		enableEvents(64L);

		setLayout(new BorderLayout());

		try {
			System.setProperty(strings[6], strings[12]);
		} catch (Exception ex) {
			System.out.println(strings[36]);
		}

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) {
			System.out.println(strings[31]);
		}

		initPaths();

		if (AppConfig.dataPath == null) {
			String userDir = SettingsUtil.directoryPath(System.getProperty(strings[52]));

			String appDir = userDir + strings[49] + AppConfig.productName + strings[105];

			new MessageDialog(this, strings[84], 400, 120).showMessage(strings[23] + appDir);

			refreshMenu();
		}

		promptLogin();

		checkUpdates();

		loadSettings();

		AppConfig.tempPath = SettingsUtil.directoryPath(AppConfig.dataPath) + strings[17];

		AppConfig.tempPath = SettingsUtil.directoryPath(AppConfig.tempPath);

		FileUtils.createDirectory(AppConfig.tempPath);

		AppConfig.loadSettings();

		loadHistory();

		// Create global objects
		AppConfig.player = new ArrayUtil();
		AppConfig.recorder = new SettingsStore2();
		AppConfig.mixer = new Defaults();
		AppConfig.resources = new Icons();
		AppConfig.connectionManager = new ConnectionManager();
		AppConfig.languages = new LanguageList();
		AppConfig.deviceList = new Config();

		menuBar = new ActionHost(this);
		AppConfig.deviceList.statusPanel = menuBar;
		setJMenuBar(menuBar);

		menuBar.rebuild();

		toolBar = new ToolBarPanel2(this);

		toolBar.setPreferredSize(new Dimension(2000, 30));

		statusBar = new ControlPanel(this);

		addressBar = new AddressBar(false);
		addressBar.setPreferredSize(new Dimension(1000, 27));

		contentPanel = new ChartView(this, addressBar);
		addressBar.owner = contentPanel;
		addressBar.setMode(strings[51]);

		contentWrapper = new JPanel();
		contentWrapper.setLayout(new BorderLayout());
		contentWrapper.add(addressBar, strings[53]);
		contentWrapper.add(contentPanel, strings[68]);

		treePanel = new ProjectTreePanel(this);
		treePanel.setPreferredSize(new Dimension(500, 400));

		add(toolBar, strings[91]);

		splitPane = new JSplitPane(1, treePanel, contentWrapper);

		SplitListener splitListener = new SplitListener(this);
		try {
			splitPane.addPropertyChangeListener(splitListener);
			add(splitPane, strings[42]);
			add(statusBar, strings[43]);
			setVisible(true);
			if (splash != null) splash.dispose();
		} catch (Exception ex) {
			throw ex;
		}

		restoreSettings((Hashtable) null);

		SwingUtil.showDefaultCursor(getRootPane());

		this.validate();
		updateTitle();
		updateStatus();
	}

	private void checkPlatform() {
		AppConfig.onWindows = HostInfo.propertyHasMarker();
		AppConfig.onMac = HostInfo.otherPropertyHasMarker();
		AppConfig.onLinux = HostInfo.propertyHasAnyMarker();

		if ((!AppConfig.onWindows) && (!AppConfig.onMac) && (!AppConfig.onLinux)) {
			JOptionPane.showMessageDialog(null, strings[73]);
			refreshMenu();
		}
	}

	private void restoreSettings(Hashtable table) {
		this.splitPane.setDividerLocation(this.dividerLocation);

		applySettings(table);
	}

	private void initPaths() {
		try {
			AppConfig.workingDir = new File("").getCanonicalPath();

			AppConfig.workingDir = SettingsUtil.directoryPath(AppConfig.workingDir);

			AppConfig.resourceDir = (SettingsUtil.directoryPath(AppConfig.workingDir + strings[97]) + strings[39]);
		} catch (Exception ex) {
			AppConfig.workingDir = null;
			AppConfig.resourceDir = null;
		}

		String userDir = SettingsUtil.directoryPath(strings[56] != null ? System.getProperty(strings[56]) : null);
		try {
			AppConfig.dataPath = (userDir + strings[82] + AppConfig.productName + strings[79]);

			FileUtils.createDirectory(AppConfig.dataPath);

			AppConfig.dataPath = SettingsUtil.directoryPath(AppConfig.dataPath);

			AppConfig.sharedDir = (userDir + strings[32]);

			AppConfig.sharedDir = SettingsUtil.directoryPath(AppConfig.sharedDir);

			FileUtils.createDirectory(AppConfig.sharedDir);
		} catch (Exception ex) {
			AppConfig.sharedDir = null;
			AppConfig.dataPath = null;
		}
	}

	private void loadSettings() {
		AppConfig.settings = null;
		try {
			AppConfig.settings = TextDataFile.readTable(SettingsUtil.directoryPath(AppConfig.dataPath) + strings[20]);
		} catch (Exception ex) {
			AppConfig.settings = new Hashtable();
		}

		try {
			if (AppConfig.settings == null) {
				AppConfig.settings = new Hashtable();
			}
		} catch (Exception ex) {
			throw ex;
		}

		try {
			AppConfig.lastDirectory = SettingsUtil.getValue(AppConfig.settings, strings[76], strings[52] != null ? System.getProperty(strings[52]) : null);

			if (AppConfig.lastDirectory != null) AppConfig.lastDirectory = SettingsUtil.directoryPath(AppConfig.lastDirectory);
		} catch (Exception ex) {
			throw ex;
		}

		AppConfig.idleColor = SettingsUtil.getColor(AppConfig.settings, strings[38], Color.GRAY);
		AppConfig.idleAlpha = SettingsUtil.getValue(AppConfig.settings, strings[75], Double.valueOf(0.7D));
		AppConfig.alertColor = SettingsUtil.getColor(AppConfig.settings, strings[71], Color.RED);
		AppConfig.alertAlpha = SettingsUtil.getValue(AppConfig.settings, strings[22], Double.valueOf(0.7D));
		AppConfig.layoutOptions = SettingsUtil.getValue(AppConfig.settings, strings[14], (Hashtable) null);
		AppConfig.viewOptions = SettingsUtil.getValue(AppConfig.settings, strings[8], (Hashtable) null);

		AppConfig.showGrid = SettingsUtil.getValue(AppConfig.settings, strings[45], AppConfig.showGrid);
		AppConfig.showLegend = SettingsUtil.getValue(AppConfig.settings, strings[66], AppConfig.showLegend);
		AppConfig.showLabels = SettingsUtil.getValue(AppConfig.settings, strings[88], AppConfig.showLabels);
		AppConfig.showValues = SettingsUtil.getValue(AppConfig.settings, strings[9], AppConfig.showValues);
		AppConfig.showTooltips = SettingsUtil.getValue(AppConfig.settings, strings[10], AppConfig.showTooltips);
		AppConfig.antialiasing = SettingsUtil.getValue(AppConfig.settings, strings[25], AppConfig.antialiasing);
		AppConfig.autoScale = SettingsUtil.getValue(AppConfig.settings, strings[28], AppConfig.autoScale);
		AppConfig.snapToGrid = SettingsUtil.getValue(AppConfig.settings, strings[59], AppConfig.snapToGrid);
		AppConfig.showToolbar = SettingsUtil.getValue(AppConfig.settings, strings[60], AppConfig.showToolbar);

		this.dividerLocation = SettingsUtil.getInt(AppConfig.settings, strings[78], Integer.valueOf(200));

		AppConfig.workspaceDir = (SettingsUtil.directoryPath(AppConfig.dataPath + strings[64]));

		File dir = new File(AppConfig.workspaceDir);

		try {
			if (!dir.exists()) dir.mkdir();
		} catch (Exception ex) {
			throw ex;
		}

		AppConfig.workspaceDir = SettingsUtil.directoryPath(AppConfig.workspaceDir);

		AppConfig.themeManager = new ColorThemeManager();

		layoutWindow();
	}

	private void loadHistory() {
		AppConfig.overrideTable = null;
		try {
			AppConfig.overrideTable = TextDataFile.readTable(SettingsUtil.directoryPath(AppConfig.sharedDir) + AppConfig.archiveName);

			if ((AppConfig.overrideTable != null) && (AppConfig.overrideTable.size() == 0)) {
				AppConfig.overrideTable = null;
			}
		} catch (Exception ex) {
			AppConfig.overrideTable = null;
		}

		// Drop the entry stored under an empty key
		try {
			if ((AppConfig.overrideTable == null) || (!AppConfig.overrideTable.containsKey(""))) return;

			AppConfig.overrideTable.remove("");

			if (AppConfig.overrideTable.size() == 0) AppConfig.overrideTable = null;
		} catch (Exception cause) {
			throw cause;
		}
	}

	public void promptLogin() {
		String pathSec = SettingsUtil.directoryPath(AppConfig.dataPath) + strings[1];
		if (!FileUtils.exists(pathSec)) {
			ImportOptionsDialog optionsDlg = new ImportOptionsDialog(this);
			optionsDlg.setVisible(true);

			boolean validOption = optionsDlg.accepted;
			if (!validOption) {
				String msg = strings[34];
				MessageDialog mdlg = new MessageDialog(this, strings[27], 300, 90);
				mdlg.showMessage(msg);
				System.exit(0);
			} else {
				String textValue = optionsDlg.getTextValue();

				String importType = optionsDlg.selectedKind();

				if (importType == null && optionsDlg.optionDefault.getModel().getGroup().getSelection() == null) {
					String msg = strings[98];
					MessageDialog mdlg = new MessageDialog(this, strings[48], 600, 90);
					mdlg.showMessage(msg);

					System.exit(0);
				}

				Hashtable ht = new Hashtable();

				try {
					if (strings[102] != null) ht.put(strings[102], importType);

					if (textValue != null && strings[41] != null) ht.put(strings[41], textValue);
				} catch (Exception ex) {
					throw ex;
				}

				BufferedWriter writer = null;
				try {
					FileWriter dbWriter = new FileWriter(pathSec);
					writer = new BufferedWriter(dbWriter);

					writer.write(strings[63] + AppConfig.encoding);

					TextDataFile.writeTable(writer, ht);

					writer.close();
				} catch (Exception localException4) {
				}
			}
		}
	}

	private void checkUpdates() {
		AppConfig.displayModel = new LicenseManager();

		AppConfig.displayModel.refresh();

		if (AppConfig.displayModel.statusMessage != null) {
			String msg = strings[29] + AppConfig.displayModel.statusMessage + strings[0];
			MessageDialog mdlg = new MessageDialog(this, strings[27], 300, 120);
			mdlg.showMessage(msg);

			File licLockFile = new File(AppConfig.displayModel.dataFilePath);
			licLockFile.delete();

			System.exit(0);
		}

		if (AppConfig.displayModel.licenseValid) {
			if (AppConfig.displayModel.daysLeft < 30) {
				String msg = strings[37] + AppConfig.displayModel.getPeriodText();
				MessageDialog mdlg = new MessageDialog(this, strings[27], 300, 90);
				mdlg.showMessage(msg);
			} else if (AppConfig.displayModel.daysLeftAlt < 30) {
				String msg = strings[61] + AppConfig.displayModel.getAltPeriodText();
				MessageDialog mdlg = new MessageDialog(this, strings[27], 300, 90);
				mdlg.showMessage(msg);
			}
		} else {
			String msg = strings[67] + AppConfig.displayModel.getRemainingText() + strings[94];
			MessageDialog mdlg = new MessageDialog(this, strings[27], 300, 120);
			mdlg.showMessage(msg);

			File licLockFile = new File(AppConfig.displayModel.dataFilePath);
			licLockFile.delete();

			System.exit(0);
		}

		BufferedWriter writer = null;

		try {
			FileWriter lWriter = new FileWriter(SettingsUtil.directoryPath(AppConfig.dataPath) + strings[70]);
			writer = new BufferedWriter(lWriter);

			writer.write(strings[63] + AppConfig.encoding);

			TextDataFile.writeTable(writer, AppConfig.displayModel.properties);

			writer.close();
		} catch (Exception localException) {
		}
	}

	private void layoutWindow() {
		GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice[] devices = environment.getScreenDevices();

		try {
			AppConfig.screenCount = devices.length;

			AppConfig.threadCount = Runtime.getRuntime().availableProcessors();
			if (AppConfig.threadCount > 1) AppConfig.threadCount = AppConfig.threadCount * 4 / 5;
		} catch (Exception ex) {
			throw ex;
		}

		try {
			String winSize = SettingsUtil.getValue(AppConfig.settings, strings[80], strings[69]);

			int sepPos = winSize.indexOf(" ");
			int w = Integer.parseInt(winSize.substring(0, sepPos));
			int h = Integer.parseInt(winSize.substring(sepPos + 1, winSize.length()));

			int wState = SettingsUtil.getInt(AppConfig.settings, strings[58], Integer.valueOf(0));

			setExtendedState(wState);

			if (wState != 1) {
				Dimension screenDim = SettingsUtil.getDesktopSize();
				if (AppConfig.screenCount == 1) {
					screenDim = SettingsUtil.getScreenSize();
				}

				if (w < 100) w = 1280;
				if (h < 100) h = 1024;

				// Center the window unless a stored position exists
				int x = (screenDim.width - w) / 2;
				int y = (screenDim.height - h) / 2;

				String posSuggest = String.valueOf(x) + " " + String.valueOf(y);
				String storedPosition = SettingsUtil.getValue(AppConfig.settings, strings[81], posSuggest);

				sepPos = storedPosition.indexOf(" ");

				int px = Integer.parseInt(storedPosition.substring(0, sepPos));
				int py = Integer.parseInt(storedPosition.substring(sepPos + 1));

				if (px < 0) px = 0;
				if (py < 0) py = 0;

				if (px + w > screenDim.width) {
					px = 0;
					w = screenDim.width;
				}

				if (py + h > screenDim.height) {
					py = 0;
					h = screenDim.height;
				}

				setSize(new Dimension(w, h));

				setLocation(px, py);
			}
		} catch (Exception primaryError) {
			setSize(new Dimension(1280, 1024));
			setExtendedState(0);
			setLocation(0, 0);
		}

		try {
			Rectangle bounds = getBounds();

			boolean overMonitor = !SettingsUtil.isOnScreen(bounds);

			if (overMonitor) {
				setSize(new Dimension(1280, 1024));
				setExtendedState(0);
				setLocation(0, 0);
			}
		} catch (Exception recoveryError) {
			throw recoveryError;
		}

		Theme.load(AppConfig.settings);

		AppConfig.treeFontName = SettingsUtil.getValue(AppConfig.settings, strings[18], strings[86]);
		AppConfig.defaultFontSize = SettingsUtil.getInt(AppConfig.settings, strings[15], Integer.valueOf(11));

		// Keep only the recent files that still exist
		try {
			AppConfig.history = SettingsUtil.getValue(AppConfig.settings, strings[65], (Vector) null);
			if (AppConfig.history != null) {
				Vector existing = null;
				for (int i = 0; i < AppConfig.history.size(); i++) {
					String path = (String) AppConfig.history.get(i);

					File file = new File(path);
					boolean exists = file.exists();

					if (exists) {
						if (existing == null) existing = new Vector();
						existing.add(path);
					}
				}

				AppConfig.history = existing;
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	public void updateTitle() {
		String caption = AppConfig.title;

		if (AppConfig.projectPath != null) {
			caption = caption + strings[21] + AppConfig.projectPath;
		}

		setTitle(caption);
	}

	public void updateStatus() {
		SimpleDateFormat dateFormat = strings[16] != null ? new SimpleDateFormat(strings[16]) : new SimpleDateFormat();

		Date now = new Date();

		String frameInfo = SettingsUtil.describe(this);

		String dividerText = strings[44] + String.valueOf(this.splitPane.getDividerLocation()) + "";

		String statusText = frameInfo + dividerText;

		statusBar.updateIcon(0);
		statusBar.setStatus(dateFormat.format(now) + strings[101] + statusText, null);
		statusBar.setLabel("");
		statusBar.setErrorMessage("");

		try {
			String connInfo = "";

			int listedCount = 0;

			for (int i = 0; i < AppConfig.connectionManager.connections.size(); i++) {
				Hashtable connection = (Hashtable) AppConfig.connectionManager.connections.get(i);

				String connectionPath = SettingsUtil.getValue(connection, strings[103], "");

				if (!connectionPath.equals("")) {
					String id = FileUtils.getFileName(connectionPath);

					if (connInfo.equals("")) {
						connInfo = strings[85] + id;
						listedCount++;
					} else {
						connInfo = connInfo + strings[104] + String.valueOf(listedCount + 1) + strings[40] + id;
						listedCount++;
					}
				}
			}

			statusBar.setLabel(connInfo);
		} catch (Exception ex) {
		}
	}

	public void addRecent(String filePath) {
		if (AppConfig.history == null) AppConfig.history = new Vector();

		if (AppConfig.history.size() == 0) {
			AppConfig.history.add(filePath);
			menuBar.updateRecentFiles();
			return;
		}

		if (AppConfig.history.contains(filePath)) {
			AppConfig.history.remove(filePath);
		}

		AppConfig.history.insertElementAt(filePath, 0);

		if (AppConfig.history.size() > 5) {
			AppConfig.history.setSize(5);
		}

		menuBar.updateRecentFiles();
	}

	public void applySettings(Hashtable table) {
		AppConfig.listener = new SettingsStore();

		AppConfig.listener.load(table);

		try {
			this.menuBar.rebuild();
		} catch (Exception ex) {
			System.out.println(strings[83]);
		}

		try {
			this.treePanel.reload2();
		} catch (Exception ex) {
			System.out.println(strings[99]);
		}

		try {
			this.contentPanel.setGroups(AppConfig.listener.groups);
		} catch (Exception ex) {
			System.out.println(strings[89]);
		}

		updateTitle();
		updateStatus();

		AppConfig.modified = false;

		validate();

		repaint();
	}

	public void saveToFile(String filePath) {
		if (AppConfig.listener == null) return;

		SwingUtil.showWaitCursor(getRootPane());

		Hashtable table = SettingsUtil.copy(AppConfig.listener.getData());

		AppConfig.listener.prepareForSave(table);

		BufferedWriter writer = null;
		try {
			SimpleDateFormat dateFormat = strings[16] != null ? new SimpleDateFormat(strings[16]) : new SimpleDateFormat();
			Date now = new Date();

			FileWriter fileWriter = new FileWriter(filePath);
			writer = new BufferedWriter(fileWriter);

			writer.write(strings[63] + AppConfig.encoding + strings[101] + strings[35] + AppConfig.version + strings[3] + dateFormat.format(now));

			TextDataFile.writeTable(writer, table);

			writer.close();
		} catch (IOException ex) {
		}

		AppConfig.listener.markSaved();

		AppConfig.saveSettings();

		AppConfig.recorder.resetEntries();

		persistConfig();

		AppConfig.modified = false;

		SwingUtil.showDefaultCursor(getRootPane());
	}

	public void saveCustom(String filePath, String name, String newName) {
		if (AppConfig.listener == null) return;

		SwingUtil.showWaitCursor(getRootPane());

		Hashtable table = AppConfig.listener.extract(name, newName);

		AppConfig.listener.prepareForSave(table);

		BufferedWriter writer = null;
		try {
			SimpleDateFormat dateFormat = strings[16] != null ? new SimpleDateFormat(strings[16]) : new SimpleDateFormat();
			Date now = new Date();

			FileWriter fileWriter = new FileWriter(filePath);
			writer = new BufferedWriter(fileWriter);

			writer.write(strings[63] + AppConfig.encoding + strings[101] + strings[35] + AppConfig.version + strings[3] + dateFormat.format(now));

			TextDataFile.writeTable(writer, table);

			writer.close();
		} catch (IOException ex) {
		}

		AppConfig.saveSettings();

		AppConfig.recorder.resetEntries();

		persistConfig();

		AppConfig.modified = false;

		SwingUtil.showDefaultCursor(getRootPane());
	}

	public void exportSettings(String filePath) {
		if (AppConfig.listener == null) return;

		SwingUtil.showWaitCursor(getRootPane());

		Hashtable table = SettingsUtil.copy(AppConfig.listener.getExportData());

		AppConfig.listener.prepareForSave(table);

		BufferedWriter writer = null;
		try {
			SimpleDateFormat dateFormat = strings[16] != null ? new SimpleDateFormat(strings[16]) : new SimpleDateFormat();
			Date now = new Date();

			FileWriter fileWriter = new FileWriter(filePath);
			writer = new BufferedWriter(fileWriter);

			writer.write(strings[63] + AppConfig.encoding + strings[101] + strings[35] + AppConfig.version + strings[3] + dateFormat.format(now));

			TextDataFile.writeTable(writer, table);

			writer.close();
		} catch (IOException ex) {
		}

		SwingUtil.showDefaultCursor(getRootPane());
	}

	private void captureBounds() {
		Rectangle curBounds = getBounds();

		try {
			AppConfig.settings.put(strings[46], curBounds.x + " " + curBounds.y);

			AppConfig.settings.put(strings[5], getExtendedState());

			AppConfig.settings.put(strings[57], curBounds.width + " " + curBounds.height);

			AppConfig.settings.put(strings[11], this.splitPane.getDividerLocation());
		} catch (Exception ex) {
		}
	}

	public void persistConfig() {
		String newPath = AppConfig.lastDirectory;

		if (newPath != null) SettingsUtil.putValue(AppConfig.settings, strings[54], newPath);
		SettingsUtil.putValue(AppConfig.settings, strings[92], AppConfig.idleColor);
		SettingsUtil.putValue(AppConfig.settings, strings[77], AppConfig.idleAlpha);
		SettingsUtil.putValue(AppConfig.settings, strings[87], AppConfig.alertColor);
		SettingsUtil.putValue(AppConfig.settings, strings[2], AppConfig.alertAlpha);

		SettingsUtil.putValue(AppConfig.settings, strings[26], AppConfig.showGrid);
		SettingsUtil.putValue(AppConfig.settings, strings[13], AppConfig.showLegend);
		SettingsUtil.putValue(AppConfig.settings, strings[24], AppConfig.showLabels);
		SettingsUtil.putValue(AppConfig.settings, strings[50], AppConfig.showValues);
		SettingsUtil.putValue(AppConfig.settings, strings[74], AppConfig.showTooltips);
		SettingsUtil.putValue(AppConfig.settings, strings[7], AppConfig.antialiasing);
		SettingsUtil.putValue(AppConfig.settings, strings[95], AppConfig.autoScale);
		SettingsUtil.putValue(AppConfig.settings, strings[106], AppConfig.snapToGrid);
		SettingsUtil.putValue(AppConfig.settings, strings[62], AppConfig.showToolbar);

		if (AppConfig.treeFontName != null) SettingsUtil.putValue(AppConfig.settings, strings[30], AppConfig.treeFontName);

		if (AppConfig.layoutOptions != null) SettingsUtil.putValue(AppConfig.settings, strings[72], AppConfig.layoutOptions);
		if (AppConfig.viewOptions != null) SettingsUtil.putValue(AppConfig.settings, strings[47], AppConfig.viewOptions);

		if (AppConfig.history != null) {
			SettingsUtil.putValue(AppConfig.settings, strings[100], AppConfig.history);
		}

		if (AppConfig.defaultFontSize != null) SettingsUtil.putValue(AppConfig.settings, strings[33], AppConfig.defaultFontSize);

		captureBounds();

		BufferedWriter writer = null;
		try {
			SimpleDateFormat dateFormat = strings[19] != null ? new SimpleDateFormat(strings[19]) : new SimpleDateFormat();
			Date now = new Date();

			FileWriter fileWriter = new FileWriter(SettingsUtil.directoryPath(AppConfig.dataPath) + strings[4]);
			writer = new BufferedWriter(fileWriter);

			writer.write(strings[90] + AppConfig.encoding + strings[101] + strings[55] + AppConfig.version + strings[96] + dateFormat.format(now));

			TextDataFile.writeTable(writer, AppConfig.settings);

			writer.close();
		} catch (IOException ex) {
		}
	}

	public void refreshMenu() {
		menuBar.refresh();
	}

	public boolean containsEntry(String entry) {
		boolean found = false;

		if (AppConfig.listener.groups != null) {
			for (int s = 0; s < AppConfig.listener.groups.size(); s++) {
				Vector group = (Vector) AppConfig.listener.groups.get(s);
				if (group.contains(entry)) return true;
			}
		}

		return found;
	}

	public void removeEntry(String entry) {
		if (AppConfig.listener.groups != null) {
			Vector emptyIndexes = new Vector();

			for (int s = 0; s < AppConfig.listener.groups.size(); s++) {
				Vector group = (Vector) AppConfig.listener.groups.get(s);

				if (group.contains(entry)) {
					group.remove(entry);

					if (group.size() == 0) {
						emptyIndexes.add(Integer.valueOf(s));
					}
				}
			}

			// Remove emptied groups from the back so earlier indexes stay valid
			for (int s = emptyIndexes.size() - 1; s >= 0; s--) {
				int groupIndex = ((Integer) emptyIndexes.get(s)).intValue();

				AppConfig.listener.groups.remove(groupIndex);
			}

			int groupCount = AppConfig.listener.groups.size();

			if (groupCount == 0) AppConfig.listener.groups = null;

			AppConfig.modified = true;
		}
	}
}
