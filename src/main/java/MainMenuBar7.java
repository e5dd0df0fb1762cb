/*
 * Builds the application's menu bar of File, View, Settings, Size and Help menus, with items wired
 * to Action objects that are constructed with this bar and call back into it through the static
 * invoke helpers. Menu state follows shared AppConfig state: updateMenuState reads the device list
 * to enable and check the View toggles, then refreshes the size items against the screen and
 * window sizes. Saving goes through openFileDialog, which picks a path, stores it in
 * AppConfig.projectPath and then calls reopenFile to write there. The settings and profile
 * handlers load values into a dialog and, when it reports a change, write the collected values
 * back and refresh the window. All visible text comes from the static LABELS table, which the
 * static initializer fills before any instance field reads it.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainMenuBar7 extends JMenuBar {

	/**
	 * Owning dialog, used for sizing, repainting, message dialog parents and its panels.
	 */
	MainDialog2 window;
	/**
	 * Frame taken from the owning dialog; it saves the project, updates title and status and keeps
	 * the recent list.
	 */
	MainFrame3 document;

	// **** Main Menu Elements ****
	JMenu fileMenu = new JMenu(LABELS[21]);
	JMenu viewMenu = new JMenu(LABELS[34]);
	JMenu settingsMenu = new JMenu(LABELS[24]);
	JMenu sizeMenu = new JMenu(LABELS[35]);
	JMenu helpMenu = new JMenu(LABELS[3]);

	// **** File Menu Items ****
	Action saveAction = new ToolbarTaskAction3(this);
	JMenuItem saveMenuItem = new JMenuItem(saveAction);

	Action openAction = new ToolbarTaskAction7(this);
	JMenuItem openMenuItem = new JMenuItem(openAction);

	// **** View Menu Items ****
	Action resetAction = new ToolbarTaskAction8(this);
	JMenuItem resetMenuItem = new JMenuItem(resetAction);

	Action gridAction = new ToolbarTaskAction9(this);
	JCheckBoxMenuItem gridMenuItem = new JCheckBoxMenuItem(gridAction);

	Action toolbarAction = new ViewHostInvokeLaterAction(this);
	JCheckBoxMenuItem toolbarMenuItem = new JCheckBoxMenuItem(toolbarAction);

	Action statusBarAction = new DeferredLoadAction(this);
	JCheckBoxMenuItem statusBarMenuItem = new JCheckBoxMenuItem(statusBarAction);

	// **** Settings Menu Items ****
	Action settingsAction = new DeferredSaveAsAction(this);
	JMenuItem settingsMenuItem = new JMenuItem(settingsAction);

	// **** Size Menu Items ****
	Action sizeAction = new MenuItemSelectAction(this);
	/**
	 * One slot per entry of AppConfig.labels, filled in buildMenus; every item shares sizeAction
	 * and shows the label at the same index.
	 */
	public JCheckBoxMenuItem[] sizeMenuItems = new JCheckBoxMenuItem[AppConfig.labels.length];

	// **** Remaining Menu Items ****
	Action helpAction = new DeferredNewAction(this);
	JMenuItem helpMenuItem = new JMenuItem(helpAction);

	Action userGuideAction = new ToolbarTaskAction4(this);
	JMenuItem userGuideMenuItem = new JMenuItem(userGuideAction);

	Action aboutAction = new ToolbarTaskAction5(this);
	JMenuItem aboutMenuItem = new JMenuItem(aboutAction);

	Action exitAction = new ToolbarTaskAction6(this);
	JMenuItem exitMenuItem = new JMenuItem(exitAction);

	public MainMenuBar7(MainDialog2 frame) {
		window = frame;
		document = frame.frame;
		// Menus are set up after both references are stored because the actions and handlers reach
		// the window through this bar.
		super.setBorder(null);
		super.setBackground(Theme.menuBackground);
		// This static switch makes every popup created afterwards in the application heavyweight,
		// not only the popups of this bar.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		// Any exception from buildMenus is caught and dropped, so the bar then keeps only the
		// menus added before the failure.
		try {
			buildMenus();
		}
		catch (Exception e) {
		}
	}

	private void buildMenus() {

		// **** File Menu Setup ****
		super.add(fileMenu);
		fileMenu.setBackground(Theme.menuBackground);
		saveMenuItem.setText(LABELS[39]);
		saveMenuItem.setIcon(Icons.saveIcon);
		// Modifier 2 is the Ctrl mask, giving Ctrl+S.
		saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, 2));
		fileMenu.add(saveMenuItem);
		fileMenu.addSeparator();
		openMenuItem.setText(LABELS[31]);
		openMenuItem.setIcon(Icons.openIcon);
		// Modifier 8 is the Alt mask, giving Alt+F4.
		openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 8));
		fileMenu.add(openMenuItem);

		// **** View Menu Setup ****
		super.add(viewMenu);
		viewMenu.setBackground(Theme.menuBackground);
		resetMenuItem.setText(LABELS[18]);
		resetMenuItem.setIcon(Icons.defaultIcon);
		int[] test = MainMenuBar8.getSizes();
		viewMenu.add(resetMenuItem);
		viewMenu.addSeparator();
		gridMenuItem.setText(LABELS[30]);
		viewMenu.add(gridMenuItem);
		toolbarMenuItem.setText(LABELS[12]);
		viewMenu.add(toolbarMenuItem);
		statusBarMenuItem.setText(LABELS[15]);
		viewMenu.add(statusBarMenuItem);

		// **** Settings Menu Setup ****
		super.add(settingsMenu);
		settingsMenu.setBackground(Theme.menuBackground);
		settingsMenuItem.setText(LABELS[32]);
		settingsMenuItem.setIcon(Icons.defaultIcon);
		settingsMenu.add(settingsMenuItem);

		// **** Size Menu Setup ****
		super.add(sizeMenu);
		sizeMenu.setBackground(Theme.menuBackground);
		// Creates one check box per configured label, all unchecked until updateSizeItems or
		// selectSize marks the current size.
		for (int i = 0; i < sizeMenuItems.length; i++) {
			sizeMenuItems[i] = new JCheckBoxMenuItem(sizeAction);
			String s = AppConfig.labels[i];
			sizeMenuItems[i].setText(s);
			sizeMenuItems[i].setSelected(false);
			sizeMenu.add(sizeMenuItems[i]);
		}
		sizeMenu.addSeparator();
		helpMenuItem.setText(LABELS[10]);
		helpMenuItem.setIcon(Icons.defaultIcon);
		// The help item sits at the end of the Size menu, below a separator, not in the Help menu.
		sizeMenu.add(helpMenuItem);

		// **** Help Menu Setup ****
		super.add(helpMenu);
		helpMenu.setBackground(Theme.menuBackground);
		userGuideMenuItem.setText(LABELS[9]);
		userGuideMenuItem.setIcon(AppConfig.resources.userGuideIcon);
		// F1 with no modifier opens the user guide.
		userGuideMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		helpMenu.add(userGuideMenuItem);
		helpMenu.addSeparator();
		aboutMenuItem.setText(LABELS[4]);
		aboutMenuItem.setIcon(Icons.defaultIcon);
		helpMenu.add(aboutMenuItem);
		// The exit text puts AppConfig.title between two labels.
		exitMenuItem.setText(LABELS[27] + AppConfig.title + LABELS[42]);
		exitMenuItem.setIcon(Icons.defaultIcon);
		helpMenu.add(exitMenuItem);
	}

	// **** Update Menu Status ****
	public void updateMenuState() {
		// **** View Menu ****
		gridMenuItem.setEnabled(AppConfig.deviceList.hasData());
		// Forcing the flag off while there is no data keeps the disabled item from showing a
		// check.
		if (!AppConfig.deviceList.hasData()) AppConfig.deviceList.plotOptions.showSecond = false;
		gridMenuItem.setSelected(AppConfig.deviceList.plotOptions.showSecond);
		toolbarMenuItem.setEnabled(AppConfig.deviceList.isReady());
		// Same rule for the toolbar item: when the list is not ready the flag is cleared before
		// the check is set from it.
		if (!AppConfig.deviceList.isReady()) AppConfig.deviceList.plotOptions.showThird = false;
		toolbarMenuItem.setSelected(AppConfig.deviceList.plotOptions.showThird);
		// The status bar item is disabled on every update, whatever the device list holds.
		statusBarMenuItem.setEnabled(false);
		updateSizeItems();
	}

	/**
	 * Each item's text is split with split("") and its first two parts are parsed as width and
	 * height; a part that is not a number throws NumberFormatException out of this method. Items
	 * larger than the screen in either direction are hidden and unchecked, and the item equal to
	 * the current window size is checked.
	 */
	public void updateSizeItems() {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = d.width;
		int[] test = MainMenuBar8.getSizes();
		int screenHeight = d.height;
		int windowWidth = window.getWidth();
		int windowHeight = window.getHeight();
		String[] splitVals = null;
		for (int i = 0; i < sizeMenuItems.length; i++) {
			if (sizeMenuItems[i].getText() == null) continue;
			splitVals = sizeMenuItems[i].getText().split("");
			int width = Integer.valueOf(splitVals[0]);
			int height = Integer.valueOf(splitVals[1]);
			if (width > screenWidth || height > screenHeight) {
				sizeMenuItems[i].setVisible(false);
				sizeMenuItems[i].setSelected(false);
				if (test == null)
					sizeMenuItems[i].setVisible(true);
			} else
				sizeMenuItems[i].setVisible(true);
			// Only an item that is still visible can be checked, so a size hidden for exceeding
			// the screen stays unmarked.
			if (width == windowWidth && height == windowHeight && sizeMenuItems[i].isVisible()) {
				sizeMenuItems[i].setSelected(true);
				if (test == null)
					sizeMenuItems[i].setSelected(false);
			} else
				sizeMenuItems[i].setSelected(false);
		}
	}

	// **** Save File ****
	public boolean reopenFile() {
		// With no project path the user is asked for one; openFileDialog sets the path and then
		// calls back here, so the save happens inside that call.
		if (AppConfig.projectPath == null)
			return openFileDialog();
		document.saveToFile(AppConfig.projectPath);
		return true;
	}

	/**
	 * Returns false when the chooser is cancelled or when any exception is caught, showing a
	 * message in each case, and true once the file has been saved to the chosen path.
	 */
	public boolean openFileDialog() {
		int[] test = MainMenuBar8.getSizes();
		saving: {
			try {
				String lookIn = SettingsUtil.directoryPath(AppConfig.lastDirectory);
				String fileNamePath = AppConfig.projectPath;
				if (AppConfig.projectPath != null) {
					File f = new File(AppConfig.projectPath);
					FileUtils.getParentPath(f);
					lookIn = SettingsUtil.directoryPath(AppConfig.lastDirectory);
				}
				FileNameExtensionFilter filter = new FileNameExtensionFilter(LABELS[23], LABELS[16]);
				// A null result means the chooser was closed without a file, which ends here with
				// a notice.
				fileNamePath = SettingsUtil.chooseFile(document, LABELS[1], lookIn, false, filter);
				if (fileNamePath == null) {
					MessageDialog dialog = new MessageDialog(window, LABELS[26], 400, 100);
					dialog.showMessage(LABELS[36]);
					return false;
				}
				// A path not ending with label 41 gets label 37 appended before the existence
				// check.
				if (!fileNamePath.endsWith(LABELS[41])) {
					fileNamePath += LABELS[37];
				}
				File file = new File(fileNamePath);
				// An existing file needs confirmation; answering yes adopts the path, saves and
				// records it as recent.
				if (file.exists()) {
					MessageDialog dialog = new MessageDialog(window, LABELS[40], 400, 100);
					dialog.showMessageWithOptions(fileNamePath + LABELS[0], false);
					if (dialog.answeredYes) {
						AppConfig.projectPath = fileNamePath;
						document.updateTitle();
						document.updateStatus();
						reopenFile();
						document.addRecent(AppConfig.projectPath);
						return true;
					}
					// On any other answer the save runs against the previous path, which, when
					// that path is null, opens this dialog again.
					reopenFile();
					if (test != null)
						break saving;
				}
				// The path is stored before the title, status and save calls so that each sees it,
				// and so that reopenFile saves instead of prompting again.
				AppConfig.projectPath = fileNamePath;
				document.updateTitle();
				document.updateStatus();
				reopenFile();
				document.addRecent(AppConfig.projectPath);
				return true;
			}
			catch (Exception e) {
			}
		}
		// Reached by break saving or after a caught exception.
		MessageDialog dialog = new MessageDialog(window, LABELS[28], 300, 90);
		dialog.showMessage(LABELS[17]);
		return false;
	}

	// **** View Menu Functions ****
	public void refreshWindow() {
		window.closeWindow();
	}

	// **** Settings Menu Functions ****
	public void showSettingsDialog() {
		// **** Retrieve Root Settings ****
		Hashtable settings = (Hashtable) SettingsUtil.copy(AppConfig.deviceList.plotOptions.options);
		// The dialog works on the table returned by SettingsUtil.copy; the stored options are
		// replaced only at the end, and only when the dialog is dirty.
		String taskTitle = SettingsUtil.getString(settings, LABELS[6], "");
		// For this task title three values are scaled by 1000 for display under other keys; the
		// default of 0.10 shows as 100.0.
		if (taskTitle.equals(LABELS[22])) {
			double firstValue = SettingsUtil.getDouble(settings, LABELS[13], 0.00);
			double secondValue = SettingsUtil.getDouble(settings, LABELS[7], 1.00);
			double thirdValue = SettingsUtil.getDouble(settings, LABELS[8], 0.10);
			// **** Convert Values For Display ****
			settings.put(LABELS[11], firstValue * 1000);
			settings.put(LABELS[2], secondValue * 1000);
			settings.put(LABELS[19], thirdValue * 1000);
		}
		// **** Load Current Settings ****
		SettingsDialog15 settingsDialog = new SettingsDialog15(window, taskTitle, false, false);
		// **** Attach Settings ****
		settingsDialog.loadValues(settings);
		settingsDialog.setVisible(true);
		// **** Ignore Undirty Dialog ****
		if (settingsDialog.dirty) {
			// The wait cursor brackets the store and reload work.
			SwingUtil.startWait(window.getRootPane());
			Hashtable cValues = settingsDialog.collectValues();
			if (SettingsUtil.getString(cValues, LABELS[20], "").equals(LABELS[29])) {
				// **** Convert Values For Storage ****
				double firstValue = SettingsUtil.getDouble(cValues, LABELS[11], 0.00) / 1000;
				double secondValue = SettingsUtil.getDouble(cValues, LABELS[2], 0.00) / 1000;
				double thirdValue = SettingsUtil.getDouble(cValues, LABELS[19], 0.00) / 1000;
				// **** Initialize Retrieved Conversion Values ****
				cValues.put(LABELS[11], firstValue);
				cValues.put(LABELS[2], secondValue);
				cValues.put(LABELS[19], thirdValue);
				cValues.put(LABELS[38], 0);
			}
			AppConfig.deviceList.plotOptions.options = cValues;
			window.listPanel.reloadSettings();
			repaint();
			SwingUtil.stopWait(window.getRootPane());
		}
	}

	// **** View Menu Toggles ****
	private void toggleStatusBar() {
		// Flips the same flag that checks the toolbar item; updateMenuState then clears it again
		// if the list is not ready, so a toggle there leaves it off.
		AppConfig.deviceList.plotOptions.showThird = !AppConfig.deviceList.plotOptions.showThird;
		updateMenuState();
		window.repaint();
	}

	private void toggleGrid() {
		// Flips the flag behind the grid item; without data updateMenuState clears it again.
		AppConfig.deviceList.plotOptions.showSecond = !AppConfig.deviceList.plotOptions.showSecond;
		updateMenuState();
		window.repaint();
	}

	private void doNothing() {
	}

	// **** Edit Profile ****
	public void editProfile() {
		// Only when the dialog reports done are the settings applied, the panels refreshed and the
		// project marked as modified.
		Hashtable parameters = window.task.filterSettings.save();
		SettingsDialog17 dialog = new SettingsDialog17();
		dialog.loadParameters(parameters);
		dialog.setLocation(SettingsUtil.getCenteredLocation(dialog, window));
		dialog.setVisible(true);
		// **** Ignore Unverified Dialog ****
		if (dialog.done) {
			SwingUtil.startWait(window.getRootPane());
			// **** Retrieve Values From Dialog ****
			Hashtable settings = dialog.collectSettings();
			// **** Update Task Values ****
			window.task.applySettings(settings);
			// **** Refresh Display ****
			window.listPanel.refresh();
			// Runs after applySettings so the View toggles reflect the updated task.
			updateMenuState();
			window.progressPanel.refreshState();
			window.listPanel.repaint();
			SwingUtil.stopWait(window.getRootPane());
			AppConfig.modified = true;
		}
	}

	// **** Size Menu Functions ****
	private void selectSize(String size) {
		// Checks only the item whose text equals size exactly and unchecks the rest, then resizes
		// the window when parseSize accepts the text and refreshes the items.
		int[] test = MainMenuBar8.getSizes();
		for (int i = 0; i < sizeMenuItems.length; i++) {
			if (size.equals(sizeMenuItems[i].getText())) {
				sizeMenuItems[i].setSelected(true);
				if (test == null) sizeMenuItems[i].setSelected(false);
			} else
				sizeMenuItems[i].setSelected(false);
		}
		if (size.contains("")) {
			if (SettingsUtil.parseSize(size) != null) window.setSize(SettingsUtil.parseSize(size)); // joined without its hidden separator, the text names no size
			updateSizeItems();
		}
	}

	/**
	 * Prefills the dialog with the window's current size and uses it as the default for any value
	 * left empty.
	 */
	private void showDimensionDialog() {
		SettingsDialog5 dlg = new SettingsDialog5(window, false, false);
		String lastSize = SettingsUtil.describe(window);
		Dimension lastDimension = SettingsUtil.parseSize(lastSize);
		Hashtable labels = new Hashtable();
		SettingsUtil.putValue(labels, LABELS[25], lastDimension.width);
		SettingsUtil.putValue(labels, LABELS[5], lastDimension.height);
		dlg.loadValues(labels);
		dlg.setVisible(true);
		if (dlg.accepted) {
			Hashtable values = dlg.collectValues();
			int w = SettingsUtil.getInt(values, LABELS[14], lastDimension.width);
			int h = SettingsUtil.getInt(values, LABELS[33], lastDimension.height);
			Dimension maxSize = document.getMaximumSize();
			Dimension minSize = document.getMinimumSize();
			// Each dimension is clamped to the frame's minimum and maximum; with a minimum width
			// of 400, an entered 300 becomes 400.
			if (w < minSize.width)
				w = minSize.width;
			if (w > maxSize.width)
				w = maxSize.width;
			if (h < minSize.height)
				h = minSize.height;
			if (h > maxSize.height)
				h = maxSize.height;
			// Concatenation with an empty string joins the digits, so 800 and 600 give "800600"
			// before selectSize parses it.
			String newSize = w + "" + h;
			selectSize(newSize);
		}
	}

	private void openUrl(String url) {
		BrowserLauncher.openBrowser(url);
	}

	private void showAboutDialog() {
		AboutDialog dialog = new AboutDialog(window);
		dialog.setVisible(true);
	}

	/**
	 * Static helpers let the Action classes reach these private handlers; runLoad calls
	 * reopenFile, which saves the project.
	 */
	static void runLoad(MainMenuBar7 menuBar) { menuBar.reopenFile(); }
	static void invokeToggleGrid(MainMenuBar7 menuBar) { menuBar.toggleGrid(); }
	static void invokeToggleStatusBar(MainMenuBar7 menuBar) { menuBar.toggleStatusBar(); }
	static void invokeDoNothing(MainMenuBar7 menuBar) { menuBar.doNothing(); }
	static void invokeSelectSize(MainMenuBar7 menuBar, String size) { menuBar.selectSize(size); }
	static void invokeShowDimensionDialog(MainMenuBar7 menuBar) { menuBar.showDimensionDialog(); }
	static void invokeOpenUrl(MainMenuBar7 menuBar, String url) { menuBar.openUrl(url); }
	static void invokeShowAboutDialog(MainMenuBar7 menuBar) { menuBar.showAboutDialog(); }

	/**
	 * Indexed by fixed positions from 0 to 42 throughout the class.
	 */
	private static final String[] LABELS;

	// Decodes the label table from its stored chunks
	static {
		// Reads a stored string in chunks, each chunk preceded by one character that gives its
		// length, and turns each chunk into one label.
		String[] decoded = new String[43];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = '.';
		int offset = -1;
		int salt = 17;
		boolean lastPart = false;
		while (dataLength > 0) {
			offset++;
			// The preceding increment skips the length character, so the chunk starts just after
			// it.
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0: key = 0x4b; break;
				case 1: key = 0x05; break;
				case 2: key = 0x78; break;
				case 3: key = 0x7f; break;
				case 4: key = 0x7d; break;
				case 5: key = 0x4f; break;
				default: key = 0x74; break;
				}
				// Each character is XORed with the salt combined with a key that repeats every
				// seven positions.
				chars[index] = (char) (chars[index] ^ (salt ^ key));
				index++;
			} while (index < chars.length);
			// Labels are interned and stored in order, so their indexes follow chunk order.
			decoded[count++] = new String(chars).intern();
			// While data remains, the character after this chunk sets the next chunk's length.
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			// There are two passes, the second with its own data, salt and starting chunk length;
			// the loop ends after it.
			if (lastPart)
				break;
			lastPart = true;
			data = "";
			dataLength = "".length();
			chunkLength = 4;
			offset = -1;
			salt = 122;
		}
		LABELS = decoded;
	}

}
