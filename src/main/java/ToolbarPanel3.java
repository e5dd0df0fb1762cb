/*
 * Builds a left-aligned toolbar of three icon-only buttons for a SeriesSettingsDialog and runs the
 * dialog work behind them. Each button is backed by an inner AbstractAction whose actionPerformed
 * calls one private method. saveIfEnabled asks the dialog to reload when it is busy. importFile
 * lets the user pick a file, reads columns from a DelimitedFileDialog into the dialog's shared
 * settings table and redraws the chart. reset confirms with a MessageDialog before loading
 * settings from null. Tooltips and dialog texts are read from the static strings table, which the
 * static initializer assigns before any instance exists.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ToolbarPanel3 extends JPanel {
	/**
	 * Dialog shared with the actions; its busy flag, settings table and owner window are read or
	 * written by the methods below.
	 */
	SeriesSettingsDialog frame;
	FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
	TitledBorder titledBorder;
	//File buttons
	Action saveAction = new UpdateListAction(this);
	JButton saveButton = new JButton(saveAction);
	
	Action importAction = new RefreshListAction(this);
	JButton importButton = new JButton(importAction);
	
	Action resetAction = new ResetListAction(this);
	JButton resetButton = new JButton(resetAction);

	public ToolbarPanel3(SeriesSettingsDialog frame) {
		this.frame = frame;
		try {
			initComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initComponents() {
		titledBorder = new TitledBorder("");
		setLayout(flowLayout);
		// GradientPanelUI is applied before the background colour is set.
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);
		flowLayout.setHgap(2);
		flowLayout.setVgap(1);
		// Heavyweight tooltip popups can show above heavyweight components, which lightweight
		// popups cannot.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		//File stuff
		saveButton.setIcon(Icons.saveIcon);
		saveButton.setRolloverIcon(Icons.saveRolloverIcon); //happens after rollover
		saveButton.setPressedIcon(Icons.savePressedIcon);
		saveButton.setBorder(null);
		saveButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		saveButton.setToolTipText(strings[1]);
		saveButton.setFocusable(false);
		saveButton.setContentAreaFilled(false);

		importButton.setIcon(Icons.importIcon);
		importButton.setRolloverIcon(Icons.importRolloverIcon); //happens after rollover
		importButton.setPressedIcon(Icons.importPressedIcon);
		importButton.setBorder(null);
		importButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		importButton.setToolTipText(strings[9]);
		importButton.setFocusable(false);
		importButton.setContentAreaFilled(false);

		resetButton.setIcon(Icons.resetIcon);
		resetButton.setRolloverIcon(Icons.resetRolloverIcon); //happens after rollover
		resetButton.setPressedIcon(Icons.resetPressedIcon);
		resetButton.setBorder(null);
		resetButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		resetButton.setToolTipText(strings[22]);
		resetButton.setFocusable(false);
		resetButton.setContentAreaFilled(false);

		// Buttons are laid out left to right in the order they are added; FlowLayout ignores the
		// null constraint.
		add(saveButton, null);
		add(importButton, null);
		add(resetButton, null);
	}
	
	/**
	 * Enabled icons stay only when the dialog is busy and getFlags returned null. In every other
	 * case execution reaches the lines below, and the disabled icon replaces all three button
	 * states.
	 */
	public void refreshIcons() {
		int[] flags = PlayerControlPanel.getFlags();
		if (frame.busy) {
			saveButton.setIcon(Icons.saveIcon);
			saveButton.setRolloverIcon(Icons.saveRolloverIcon);
			saveButton.setPressedIcon(Icons.savePressedIcon);
			if (flags == null) { return; }
		}
		saveButton.setIcon(Icons.saveDisabledIcon);
		saveButton.setRolloverIcon(Icons.saveDisabledIcon);
		saveButton.setPressedIcon(Icons.saveDisabledIcon);
	}

	private void saveIfEnabled() {
		//if busy update parent with new settings
		if (!frame.busy) { return; }
		frame.reloadData();
	}

	private void importFile() {
		FileNameExtensionFilter mdbFilter = new FileNameExtensionFilter(strings[11], strings[16] ,strings[14]);
		// The chooser opens in AppConfig.lastDirectory, and the returned path is only used once
		// fileExists accepts it.
		String path = SettingsUtil.chooseFile(frame, strings[0], AppConfig.lastDirectory, true, mdbFilter);
		int[] flags = PlayerControlPanel.getFlags();
		if (FileUtils.fileExists(path)) {
			DelimitedFileDialog frame1 = new DelimitedFileDialog(frame.owner, path);
			frame1.setVisible(true);
			//Interrupt if not active
			if (!frame1.active) { return; }
			//Declare possible datasets
			Vector depth = null;
			Vector pulses =  null;
			Vector frequency = null;
			Vector time = SettingsUtil.getVector(frame1.settings, strings[13], null);
			Vector distance = SettingsUtil.getVector(frame1.settings, strings[20], null);
			Vector tempPulses = SettingsUtil.getVector(frame1.settings, strings[4], null);
			Vector tempFrequencyHz = SettingsUtil.getVector(frame1.settings, strings[2], null);
			Vector tempFrequencyKHz = SettingsUtil.getVector(frame1.settings, strings[21], null);
			Vector time2 = SettingsUtil.getVector(frame1.settings, strings[17], null);
			//distance outranks time
			if (distance != null) {
				// Distance is converted with an empty unit string, while time is converted with
				// its own unit text; both use the device list's statusText.
				depth = UnitConverter.convertVector(distance, "", AppConfig.deviceList.statusText);
			} else if (time != null) {
				depth = UnitConverter.convertVector(time, strings[7], AppConfig.deviceList.statusText);
			}
			if (tempPulses != null) {
				pulses = tempPulses;
			} else if (tempFrequencyHz != null) {
				pulses = new Vector();
				int i = 0;
				// without flags the first value is taken before the bound is checked
				boolean checkBound = flags == null;
				while (!checkBound || i < tempFrequencyHz.size()) {
					// Each element must be a Double or the cast throws. Values are scaled by
					// 0.001, so 2500.0 becomes 2.5.
					pulses.add(Double.valueOf(((Double) (tempFrequencyHz.get(i))).doubleValue() * 0.001));
					i++;
					checkBound = true;
				}
			}
			// A column read directly is preferred over one that must be scaled, just as for pulses
			// above.
			if (tempFrequencyKHz != null) {
				frequency = tempFrequencyKHz;
			} else if (time2 != null) {
				frequency = new Vector();
				int i = 0;
				// without flags the first value is taken before the bound is checked
				boolean checkBound = flags == null;
				while (!checkBound || i < time2.size()) {
					frequency.add(Double.valueOf(((Double) (time2.get(i))).doubleValue() * 0.001));
					i++;
					checkBound = true;
				}
			}
			// The table is created lazily, so the puts below cannot hit a null map.
			if (frame.settings == null) { frame.settings = new Hashtable(); }
			// Only datasets that were found are written, so earlier entries for missing columns
			// stay in place.
			if (depth != null) { frame.settings.put(strings[6], depth); }
			if (frequency != null) { frame.settings.put(strings[3], frequency); }
			if (pulses != null) { frame.settings.put(strings[8], pulses); }
			frame.settings.put(strings[5], path);
			frame.settings.put(strings[12], Boolean.valueOf(false));
			//Apply
			frame.updateChart();
			// With flags present, execution falls through to the message below. That message also
			// shows when no existing file was chosen.
			if (flags == null) { return; }
		}
		new MessageDialog(frame.owner, strings[10], 300, 90).showMessage(strings[18]);
	}

	private void reset() {
		MessageDialog frame1 = new MessageDialog(frame, strings[19], 300, 110);
		frame1.showMessageWithOptions(strings[15], true);
		// answeredYes is read after showMessageWithOptions returns, and only a yes reloads the
		// settings.
		if (frame1.answeredYes) {
			frame.loadSettings(null);
		}

	}

	class UpdateListAction extends AbstractAction {

		/**
		 * The component argument is not used; the action reaches the outer panel through the
		 * inner-class reference.
		 */
		public UpdateListAction(ToolbarPanel3 component) {
			putValue(Action.SMALL_ICON, Icons.saveIcon);
			putValue(Action.SHORT_DESCRIPTION, strings[1]);
			putValue(Action.LONG_DESCRIPTION, strings[1]);
		}

		public void actionPerformed(ActionEvent event) {
			saveIfEnabled();
		}
	}

	class RefreshListAction extends AbstractAction {

		public RefreshListAction(ToolbarPanel3 component) {
			putValue(Action.SMALL_ICON, Icons.importIcon);
			putValue(Action.SHORT_DESCRIPTION, strings[9]);
			putValue(Action.LONG_DESCRIPTION, strings[9]);
		}

		public void actionPerformed(ActionEvent event) {
			importFile();
		}
	}


	class ResetListAction extends AbstractAction {		public ResetListAction(ToolbarPanel3 component) {
			putValue(Action.SMALL_ICON, Icons.resetIcon);
			putValue(Action.SHORT_DESCRIPTION, strings[22]);
			putValue(Action.LONG_DESCRIPTION, strings[22]);

		}

		public void actionPerformed(ActionEvent event) {
			reset();
		}
	}

	//Constants

    private static final String[] strings;
    static {
        // Holds 23 entries, matching the highest index used above, which is 22.
        String[] decoded = new String[23];
        int index = 0;
        String segment = "";
        int segmentLength = segment.length();
        int chunkLength = 27;
        int pos = -1;
        int key = 106;
        boolean secondPart = false;
        // pos starts at -1 so the increment steps past the length character in front of each
        // chunk. The first chunk of each segment has a fixed length instead.
        while (segmentLength > 0) {
            pos++;
            char[] chars = segment.substring(pos, pos + chunkLength).toCharArray();
            int charIndex = 0;
            do {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 43;
                        break;
                    case 1:
                        mask = 16;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 72;
                        break;
                    case 4:
                        mask = 98;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 16;
                        break;
                }
                // Every character is XORed with key ^ mask, and the mask repeats every 7 positions
                // of the chunk.
                chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
                charIndex++;
            } while (charIndex < chars.length);
            // Decoded chunks fill the table in order, one entry per chunk across both segments.
            decoded[index++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < segmentLength) {
                // each chunk is preceded by its length
                chunkLength = segment.charAt(pos);
                continue;
            }
            // The second segment ends the loop. After the first, the loop switches to the second
            // segment with key 107 and a first chunk of 12 characters.
            if (secondPart) {
                break;
            }
            secondPart = true;
            segment = "";
            segmentLength = segment.length();
            chunkLength = 12;
            pos = -1;
            key = 107;
        }
        strings = decoded;
    }

	/**
	 * Static entry points that run the private actions for a given panel without going through its
	 * buttons.
	 */
	static void invokeImport(ToolbarPanel3 panel) {
		panel.importFile();
	}

	static void invokeReset(ToolbarPanel3 panel) {
		panel.reset();
	}

	static void invokeSave(ToolbarPanel3 panel) {
		panel.saveIfEnabled();
	}
}
