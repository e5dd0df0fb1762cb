/*
 * Builds the menu bar for a PlotDialog window and carries out what its menu items ask for, such as
 * closing, editing preferences and display options, toggling a flag, choosing a window size and
 * saving copies. All labels and settings keys come from a string table filled once by the static
 * initializer. Each item is backed by an Action built with this menu bar, and the static run
 * helpers give such code access to the private handlers. The handlers share the frame's session
 * settings and a value from OptionsPanel.getCache() that several loops and selection updates
 * check. updateToggleState ends by calling updateResolutionChecks, and chooseWindowSize goes
 * through selectResolution, which resizes the frame and then refreshes the checks.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class MainMenuBar3 extends JMenuBar {
	/**
	 * Shared text table indexed by fixed positions throughout the class; the array is sized 65, so
	 * every index used below, 0 to 64, is within it.
	 */
	private static final String[] strings;
	
	static {
		// Decodes the text table used for menu labels and settings keys
		String[] decoded = new String[65];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		// Holds the length of the chunk about to be read; after each chunk the next character of
		// the packed text supplies the following chunk's length.
		int chunkLength = '\u0017';
		int position = -1;
		int key = 87;
		boolean lastPart = false;
		while (packedLength > 0) {
			// Steps past the length character, or from -1 to 0 on the first pass, so the substring
			// starts at the chunk's first character.
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				// The mask repeats every seven characters within a chunk, and each character is
				// XORed with key ^ mask; with key 87 and index 0 that is 87 ^ 21 = 66.
				switch (index % 7) {
				case 0:
					mask = 21;
					break;
				case 1:
					mask = 103;
					break;
				case 2:
					mask = 21;
					break;
				case 3:
					mask = 113;
					break;
				case 4:
					mask = 2;
					break;
				case 5:
					mask = 14;
					break;
				default:
					mask = 89;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			// Interning lets equal entries share one String instance.
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			// The second segment is read with its own key and first chunk length, and lastPart
			// makes the end of that segment end the loop.
			if (lastPart) {
				break;
			}
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0010';
			position = -1;
			key = 80;
			lastPart = true;
		}
		strings = decoded;
	}
	
	/**
	 * Window this bar belongs to; the handlers read and update its session, chart panel and size.
	 */
	PlotDialog frame;
	
	JMenu fileMenu = new JMenu(strings[32]),
	optionsMenu = new JMenu(strings[49]),
	helpMenu = new JMenu(strings[64]),
	resolutionMenu = new JMenu(strings[8]),
	viewMenu = new JMenu(strings[60]),
	toolsMenu = new JMenu(strings[39]);
	
	/**
	 * A JMenuItem built from an Action takes its properties from that action, and initMenus then
	 * sets the text and icon explicitly.
	 */
	Action firstAction = new FirstMenuAction(this);
	JMenuItem firstItem = new JMenuItem(firstAction);
	
	Action secondAction = new ProcessOwnerL(this);
	public JMenuItem secondItem = new JMenuItem(secondAction);
	
	Action toggleAction = new ProcessOwnerM(this);
	JCheckBoxMenuItem toggleItem = new JCheckBoxMenuItem(toggleAction);
	
	Action thirdAction = new ProcessOwnerN(this);
	JMenuItem thirdItem = new JMenuItem(thirdAction);
	
	Action fourthAction = new FourthMenuAction(this);
	public JMenuItem fourthItem = new JMenuItem(fourthAction);
	
	Action fifthAction = new FifthMenuAction(this);
	public JMenuItem fifthItem = new JMenuItem(fifthAction);
	
	Action resolutionAction = new ResolutionAction(this);
	/**
	 * Item i shows AppConfig.labels[i]; entries stay null until initMenus fills them.
	 */
	public JCheckBoxMenuItem resolutionItems[] = new JCheckBoxMenuItem[AppConfig.labels.length];
	
	Action sixthAction = new ProcessOwnerR(this);
	JMenuItem sixthItem = new JMenuItem(sixthAction);
	
	Action seventhAction = new ProcessOwnerS(this);
	JMenuItem seventhItem = new JMenuItem(seventhAction);
	
	Action eighthAction = new EighthMenuAction(this);
	JMenuItem eighthItem = new JMenuItem(eighthAction);
	
	Action ninthAction = new NinthMenuAction(this);
	JMenuItem ninthItem = new JMenuItem(ninthAction);
	
	public MainMenuBar3(PlotDialog frame) {
		this.frame = frame;
		
		super.setBorder(null);
		setBackground(Theme.background);
		
		// Heavyweight popups keep menus from being hidden behind heavyweight AWT components in the
		// window.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		
		// Any exception from initMenus is swallowed, so the bar can be left with only some of its
		// menus.
		try {
			initMenus();
		} catch(Exception ae) {}
	}
	
	/**
	 * The order of the super.add calls sets the left-to-right order: file, help, options, view,
	 * resolution, tools.
	 */
	private void initMenus() {
		super.add(fileMenu);
		fileMenu.setBackground(Theme.background);
		// Read once; whether it is null decides whether the loop below ends.
		int[] cache = OptionsPanel.getCache();
		
		firstItem.setText(strings[55]);
		firstItem.setIcon(Icons.closeIcon);
		// Alt+F4 triggers the close item.
		firstItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
		fileMenu.add(firstItem);
		
		super.add(helpMenu);
		helpMenu.setBackground(Theme.background);
		
		thirdItem.setText(strings[31]);
		helpMenu.add(thirdItem);
		
		super.add(optionsMenu);
		optionsMenu.setBackground(Theme.background);
		
		secondItem.setText(strings[56]);
		secondItem.setIcon(Icons.defaultIcon);
		optionsMenu.add(secondItem);
		
		toggleItem.setText(strings[54]);
		optionsMenu.add(toggleItem);
		
		super.add(viewMenu);
		viewMenu.setBackground(Theme.background);
		
		fourthItem.setText(strings[5]);
		fourthItem.setIcon(Icons.defaultIcon);
		viewMenu.add(fourthItem);
		
		fifthItem.setText(strings[33]);
		fifthItem.setIcon(Icons.defaultIcon);
		viewMenu.add(fifthItem);
		
		super.add(resolutionMenu);
		resolutionMenu.setBackground(Theme.background);
		
		for(int i = 0; i < resolutionItems.length; i++) {
			// All resolution entries share the one resolutionAction instance and differ only in
			// their text.
			resolutionItems[i] = new JCheckBoxMenuItem(resolutionAction);
			String label = AppConfig.labels[i];
			resolutionItems[i].setText(label);
			// Entries start unchecked; updateResolutionChecks later checks the one matching the
			// window size.
			resolutionItems[i].setSelected(false);
			resolutionMenu.add(resolutionItems[i]);
		}
		
		// The remaining menus are added again for as long as the cache is unset
		while (true) {
			resolutionMenu.addSeparator();
			
			sixthItem.setText(strings[46]);
			sixthItem.setIcon(Icons.defaultIcon);
			resolutionMenu.add(sixthItem);
			
			super.add(toolsMenu);
			toolsMenu.setBackground(Theme.background);
			
			seventhItem.setText(strings[0]);
			seventhItem.setIcon(AppConfig.resources.helpIcon);
			// F1 with no modifier keys triggers this item.
			seventhItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
			toolsMenu.add(seventhItem);
			
			toolsMenu.addSeparator();
			
			eighthItem.setText(strings[15]);
			eighthItem.setIcon(Icons.defaultIcon);
			toolsMenu.add(eighthItem);
			
			// The label is assembled from two table entries placed around AppConfig.title.
			ninthItem.setText(new StringBuilder(strings[6]).append(AppConfig.title).append(strings[57]).toString());
			ninthItem.setIcon(Icons.defaultIcon);
			toolsMenu.add(ninthItem);
			
			if(cache != null) return;
		}
	}
	
	/**
	 * The toggle is enabled when a device list exists and is active; otherwise it is disabled,
	 * then re-enabled if the cache is null. The check state always mirrors the session flag, and
	 * the resolution checks are refreshed afterwards.
	 */
	public void updateToggleState() {
		int[] cache = OptionsPanel.getCache();
		if(AppConfig.deviceList == null || !AppConfig.deviceList.isActive()) {
			toggleItem.setEnabled(false);
			if(cache == null) {
				toggleItem.setEnabled(true);
			}
		} else {
			toggleItem.setEnabled(true);
		}
		toggleItem.setSelected(frame.session.info.flagEnabled);
		updateResolutionChecks();
	}
	
	/**
	 * Parses a width and a height from each resolution entry's text, hides entries larger than the
	 * screen and checks the entry equal to the current frame size. For example, on a 1920x1080
	 * screen a 2560x1440 entry is hidden and unchecked, and a 1280x720 window checks the 1280x720
	 * entry.
	 */
	public void updateResolutionChecks() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int[] cache = OptionsPanel.getCache();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		int windowWidth = frame.getWidth();
		int windowHeight = frame.getHeight();
		String parts[] = null;
		
		// The loop has no end condition of its own; it stops only by returning once i passes the
		// last entry while the cache is non-null.
		for (int i = 0; ; i++) {
			if (i >= resolutionItems.length) {
				if(cache != null) return;
			} else {
				parts = resolutionItems[i].getText().split("");
			}
			
			int itemWidth = Integer.valueOf(parts[0]);
			int itemHeight = Integer.valueOf(parts[1]);
			if (itemWidth > screenWidth || itemHeight > screenHeight) {
				resolutionItems[i].setVisible(false);
				resolutionItems[i].setSelected(false);
				if(cache == null) {
					resolutionItems[i].setVisible(true);
				}
			} else {
				resolutionItems[i].setVisible(true);
			}
			
			// Requiring visibility means an entry hidden for exceeding the screen is never
			// checked.
			if(itemWidth == windowWidth && itemHeight == windowHeight && resolutionItems[i].isVisible()) {
				resolutionItems[i].setSelected(true);
				if(cache == null) {
					resolutionItems[i].setSelected(false);
				}
			} else {
				resolutionItems[i].setSelected(false);
			}
		}
	}
	
	public void closeWindow() {
		// The accepted flag is set before dispose so it is already true when the window goes away.
		frame.accepted = true;
		frame.dispose();
	}
	
	/**
	 * Seeds the settings dialog with the session's three values and reads the result right after
	 * setVisible. If the dialog is accepted, each value is copied back, with getInt keeping the
	 * current value when a key is absent, and then the data and status are refreshed.
	 */
	public void editPreferences() {
		SettingsDialog6 settingsDialog = new SettingsDialog6(frame);
		
		Hashtable<String, Object> defaults = new Hashtable<>();
		defaults.put(strings[29], frame.session.info.primarySetting);
		defaults.put(strings[11], frame.session.info.secondarySetting);
		defaults.put(strings[52], frame.session.info.tertiarySetting);
		settingsDialog.populateRows(defaults);
		
		settingsDialog.setVisible(true);
		
		if (!settingsDialog.accepted) return;
		
		Hashtable<String, Object> vals = settingsDialog.collectValues();
		
		frame.session.info.primarySetting = SettingsUtil.getInt(vals, strings[10], frame.session.info.primarySetting);
		frame.session.info.secondarySetting = SettingsUtil.getInt(vals, strings[37], frame.session.info.secondarySetting);
		frame.session.info.tertiarySetting = SettingsUtil.getInt(vals, strings[42], frame.session.info.tertiarySetting);
		
		frame.refreshData(true);
		frame.updateStatus();
	}
	
	public void editDisplayOptions() {
		// Works on a copy, so a dialog closed without changes leaves the session options
		// untouched.
		Hashtable<String, Object> settings = (Hashtable<String, Object>) SettingsUtil.copy(frame.session.info.displayOptions);
		String scheme = SettingsUtil.getString(settings, strings[53], "");
		
		if (scheme.equals(strings[19])) {
			double min = SettingsUtil.getDouble(settings, strings[47], 0.0),
			max = SettingsUtil.getDouble(settings, strings[25], 1.0),
			resolution = SettingsUtil.getDouble(settings, strings[20], 0.1);
			
			// Under this scheme values are shown multiplied by 1000, so a stored minimum of 0.25
			// appears as 250.
			settings.put(strings[12], min * 1000);
			settings.put(strings[59], max * 1000);
			settings.put(strings[48], resolution * 1000);
		}
		
		SettingsDialog15 dialog = new SettingsDialog15(frame, scheme, false);
		dialog.loadValues(settings);
		dialog.setVisible(true);
		
		if (dialog.dirty) {
			SwingUtil.beginBusy(frame.getRootPane());
			
			Hashtable<String, Object> vals = dialog.collectValues();
			frame.session.info.displayOptions = vals;
			scheme = SettingsUtil.getString(vals, strings[17], "");
			
			// Divides by 1000 to undo the display scaling, so an entered 250 is stored as 0.25,
			// and sets the entry at key 1 to 0.
			if (scheme.equals(strings[27])) {
				double min = SettingsUtil.getDouble(vals, strings[12], 0.0) / 1000,
				max = SettingsUtil.getDouble(vals, strings[59], 0.0) / 1000,
				resolution = SettingsUtil.getDouble(vals, strings[48], 0.0) / 1000;
				
				frame.session.info.displayOptions.put(strings[12], min);
				frame.session.info.displayOptions.put(strings[59], max);
				frame.session.info.displayOptions.put(strings[48], resolution);
				
				frame.session.info.displayOptions.put(strings[1], 0);
			}
			
			// The chart reloads the new options before repainting, and AppConfig.modified records
			// the unsaved change.
			frame.chartPanel.loadSettings();
			frame.chartPanel.repaint();
			
			AppConfig.modified = true;
			SwingUtil.endBusy(frame.getRootPane());
		}
	}
	
	/**
	 * Flips the session flag, brings the checkbox in line with it and repaints the chart to show
	 * the change.
	 */
	private void toggleFlag() {
		frame.session.info.flagEnabled = !frame.session.info.flagEnabled;
		updateToggleState();
		frame.chartPanel.repaint();
	}
	
	/**
	 * Asks for text to append to the current file name. Cancelling returns, and empty text shows a
	 * message. The path is the source directory plus the name without its extension, the entered
	 * text and the original extension. An existing file is overwritten only after a yes answer,
	 * and a failed export shows an error instead of the success message.
	 */
	private void saveAs() {
		SpectrumFile session = frame.session;
		MessageDialog prompt = new MessageDialog(frame, strings[18], 440, 140);
		prompt.showInputDialog(strings[13], strings[2]);
		String name = prompt.getInputText();
		
		if (!prompt.confirmed) return;
		if (name.equals("")) {
			SwingUtil.endBusy(frame.getRootPane());
			new MessageDialog(frame, strings[58], 300, 110).showMessage(strings[41]);
			return;
		}
		
		String base = FileUtils.getFileName(session.filePath),
		base2 = FileUtils.removeExtension(base),
		ext = FileUtils.getExtension(session.filePath),
		dir = FileUtils.getParentPath(session.filePath);
		
		String path = String.valueOf(SettingsUtil.directoryPath(dir)) + base2 + name + "" + ext;
		
		if (FileUtils.fileExists(path)) {
			MessageDialog dialog = new MessageDialog(frame, strings[51], 800, 120);
			dialog.showMessageWithOptions(new StringBuilder(String.valueOf(path)).append(strings[34]).toString(), false);
			if (!dialog.answeredYes) return;
		}
		
		try {
			frame.exportData(path);
			new MessageDialog(frame, strings[14], 800, 120).showMessage(new StringBuilder(strings[21]).append(path).toString());
		} catch (Exception exc) {
			new MessageDialog(frame, strings[24], 800, 120).showMessage(strings[16]);
		}
	}
	
	/**
	 * Like saveAs, but it uses a fixed extension from the table, exports through the session
	 * rather than the frame, and on success reports the point count, the column count and the step
	 * time in milliseconds to one decimal place.
	 */
	public void saveAsWithStats() {
		SpectrumFile session = frame.session;
		
		String path = session.filePath,
		nameWithoutExt = FileUtils.getFileName(FileUtils.removeExtension(path));
		
		MessageDialog prompt = new MessageDialog(frame, strings[38], 440, 140);
		prompt.showInputDialog(strings[62], strings[4]);
		String formatOverride = prompt.getInputText();
		
		if (formatOverride.equals("")) {
			SwingUtil.endBusy(frame.getRootPane());
			new MessageDialog(frame, strings[23], 300, 110).showMessage(strings[44]);
			return;
		}
		
		String ext = strings[35],
		dir = FileUtils.getParentPath(session.filePath);
		
		path = String.valueOf(SettingsUtil.directoryPath(dir)) + nameWithoutExt + formatOverride + "" + ext;
		
		if (FileUtils.fileExists(path)) {
			MessageDialog overwrite = new MessageDialog(frame, strings[43], 800, 120);
			overwrite.showMessageWithOptions(new StringBuilder(String.valueOf(path)).append(strings[61]).toString(), false);
			if (!overwrite.answeredYes) return;
		}
		
		try {
			session.exportData(path);
			
			String details = new StringBuilder(strings[50]).append(session.pointCount)
			.append(strings[3]).append(strings[30]).append(session.getColumnCount())
			.append(strings[9]).append(strings[63]).append(SettingsUtil.formatNumber(session.getStepMillis(), 1)).toString();
			
			new MessageDialog(frame, strings[24], 800, 180).showMessage(new StringBuilder(strings[22]).append(path).append(strings[36]).append(details).toString());
		} catch (Exception exc) {
			new MessageDialog(frame, strings[24], 800, 120).showMessage(new StringBuilder(strings[45]).append(path).toString());
		}
	}
	
	/**
	 * Checks the entry whose text equals the requested resolution and unchecks the rest. Past the
	 * last entry, with a non-null cache, it resizes the frame to the parsed size, updates the
	 * status and recomputes the checks against the new size.
	 */
	private void selectResolution(String resolution) {
		int[] cache = OptionsPanel.getCache();
		
		for (int i = 0; ; i++) {
			boolean matched;
			if (i < resolutionItems.length) {
				matched = resolution.equals(resolutionItems[i].getText());
			} else {
				matched = resolution.contains("");
				if (cache != null) {
					if (!matched) return;
					
					frame.setSize(SettingsUtil.parseSize(resolution));
					frame.updateStatus();
					updateResolutionChecks();
					return;
				}
			}
			
			if (matched) {
				resolutionItems[i].setSelected(true);
				if(cache == null) {
					resolutionItems[i].setSelected(false);
				}
			} else {
				resolutionItems[i].setSelected(false);
			}
		}
	}
	
	/**
	 * Seeds the size dialog with the current window size. An accepted result is clamped to the
	 * owner's minimum and maximum and then applied through selectResolution.
	 */
	private void chooseWindowSize() {
		SettingsDialog5 dialog = new SettingsDialog5(frame, false, false);
		
		String currentResolution = SettingsUtil.describe(frame);
		Dimension size = SettingsUtil.parseSize(currentResolution);
		
		Hashtable<String, Object> data = new Hashtable<>();
		data.put(strings[26], size.width);
		data.put(strings[7], size.height);
		dialog.loadValues(data);
		dialog.setVisible(true);
		
		if (dialog.accepted) {
			Hashtable<String, Object> values = dialog.collectValues();
			int width = SettingsUtil.getInt(values, strings[28], size.width),
			height = SettingsUtil.getInt(values, strings[40], size.height);
			
			Dimension max = frame.owner.getMaximumSize(),
			min = frame.owner.getMinimumSize();
			
			// Each dimension is clamped on its own; with a minimum of 400x300 and a maximum of
			// 1920x1080, an entry of 3000x200 becomes 1920x300.
			if (width < min.width) width = min.width;
			if (width > max.width) width = max.width;
			if (height < min.height) height = min.height;
			if (height > max.height) height = max.height;
			
			selectResolution(new StringBuilder(String.valueOf(String.valueOf(width))).append("").append(String.valueOf(height)).toString());
		}
	}
	
	private void openLink(String url) {
		BrowserLauncher.openBrowser(url);
	}
	
	private void showAbout() {
		new AboutDialog(frame).setVisible(true);
	}
	
	/**
	 * These package-private static helpers let code holding a menu bar reference invoke its
	 * private handlers.
	 */
	static void runToggleFlag(MainMenuBar3 menuBar) {
		menuBar.toggleFlag();
	}
	
	static void runSaveAs(MainMenuBar3 menuBar) {
		menuBar.saveAs();
	}
	
	static void runSelectResolution(MainMenuBar3 menuBar, String resolution) {
		menuBar.selectResolution(resolution);
	}
	
	static void runChooseWindowSize(MainMenuBar3 menuBar) {
		menuBar.chooseWindowSize();
	}
	
	static void runOpenLink(MainMenuBar3 menuBar, String url) {
		menuBar.openLink(url);
	}
	
	static void runShowAbout(MainMenuBar3 menuBar) {
		menuBar.showAbout();
	}
}
