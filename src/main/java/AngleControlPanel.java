/*
 * A compact toolbar row that steps a filter's smoothing angle in 10-degree increments and shows
 * either a filter description or a wavelet shift value. Each panel is built around exactly one of
 * two chart dialogs, and the other model field stays null. Most methods branch on which model is
 * set. The static invoke helpers route through onAction to adjustAngle or adjustAlternateAngle.
 * Those write the new angle into the shared AppConfig device list, hand the filter to the dialog
 * and set the global modified flag. refresh reads that shared state back into the label and check
 * box.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class AngleControlPanel extends JPanel {
	/**
	 * The constructor fixes which of fdModel and gModel is non-null. The enable check box, the
	 * shift text and the stepBack/stepForward calls apply only to fdModel panels.
	 */
	ChartDialog fdModel;
	ChartDialog3 gModel;

	int step = 1;
	JButton centerButton = new JButton();
	JButton placeholderButton = new JButton();
	JButton extraButton = new JButton();
	Action upAction = new AngleUpAction(this);
	JButton upButton = new JButton(upAction);
	Action enableAction = new AngleEnableAction(this);
	JCheckBox enableCheckBox = new JCheckBox(enableAction);
	Action downAction = new AngleDownAction(this);
	JButton downButton = new JButton(downAction);
	Action resetAction = new AngleResetAction(this);
	JButton resetButton = new JButton(resetAction);
	JLabel valueLabel;

	public AngleControlPanel(ChartDialog fdModel) {
		this.fdModel = fdModel;
		gModel = null;
		try {
			initComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public AngleControlPanel(ChartDialog3 gModel) {
		this.fdModel = null;
		this.gModel = gModel;
		try {
			initComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Lays the row out left to right with tight gaps: title label, up button, enable check box
	 * (fdModel panels only), blank-icon spacer, down, reset, then the value label. Icon buttons
	 * get empty borders, no content fill and no focus, so only their icons show and clicks leave
	 * keyboard focus where it was.
	 */
	private void initComponents() throws Exception {
		FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
		this.setLayout(flowLayout1);
		this.setUI(new GradientPanelUI(160));
		this.setBackground(Theme.background);
		flowLayout1.setHgap(2);
		flowLayout1.setVgap(1);
		// ToolTipManager is shared, so this switches tooltips to heavyweight popups for every
		// component in the application, not just this panel.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		JLabel viewLabel = new JLabel(strings[1]);
		try {
			upButton.setBorder(null);
			upButton.setIcon(Icons.upIcon);
			upButton.setRolloverIcon(Icons.upRolloverIcon);
			upButton.setPressedIcon(Icons.upPressedIcon);
			upButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			upButton.setToolTipText(strings[7]);
			upButton.setFocusable(false);
			upButton.setContentAreaFilled(false);
			enableCheckBox.setText(strings[5]);
			enableCheckBox.setOpaque(false);
			centerButton.setBorder(null);
			centerButton.setIcon(Icons.blank);
			centerButton.setFocusable(false);
			centerButton.setContentAreaFilled(false);
			downButton.setBorder(null);
			downButton.setIcon(Icons.downIcon);
			downButton.setRolloverIcon(Icons.downRolloverIcon);
			downButton.setPressedIcon(Icons.downPressedIcon);
			downButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			downButton.setToolTipText(strings[0]);
			downButton.setFocusable(false);
			downButton.setContentAreaFilled(false);
			resetButton.setBorder(null);
			resetButton.setIcon(Icons.resetIcon);
			resetButton.setRolloverIcon(Icons.resetRolloverIcon);
			resetButton.setPressedIcon(Icons.resetPressedIcon);
			resetButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			resetButton.setToolTipText(strings[2]);
			resetButton.setFocusable(false);
			resetButton.setContentAreaFilled(false);
			valueLabel = new JLabel("");
			this.add(viewLabel, null);
			this.add(upButton, null);
			if (fdModel != null)
				this.add(enableCheckBox, null);
		} catch (Exception ex) {
			throw ex;
		}
		this.add(centerButton, null);
		this.add(downButton, null);
		this.add(resetButton, null);
		add(valueLabel);
	}

	/**
	 * For fdModel panels the label shows the primary filter description, or, while the shift is
	 * shown, the wavelet shift times 1000 to one decimal between two table strings. For example, a
	 * shift of 0.0125 shows as 12.5. For gModel panels the label shows the current filter's
	 * description.
	 */
	public void refresh() {
		SettingsUtil[] settingsList = EditorMenuBar.getSettingsArray();
		String labelText = "";
		text: {
			if (fdModel != null) {
				labelText = AppConfig.deviceList.primary.filter.describe();
				if (!AppConfig.deviceList.analysisSettings.shiftShown)
					break text;
				labelText = strings[6]
						+ SettingsUtil.format(
								AppConfig.deviceList.analysisSettings.waveletShift * 1000.0,
								1) + strings[8];
				if (settingsList != null)
					break text;
			}
			if (gModel != null)
				labelText = AppConfig.deviceList.filters.current.describe();
		}
		valueLabel.setText(labelText);
		if (fdModel != null)
			enableCheckBox.setSelected(AppConfig.deviceList.analysisSettings.shiftShown);
		// Down and reset stay disabled while the check box is selected. refresh only syncs the box
		// for fdModel panels.
		downButton.setEnabled(!enableCheckBox.isSelected());
		resetButton.setEnabled(!enableCheckBox.isSelected());
	}

	public void applyChanges() {
		SettingsUtil[] settingsList = EditorMenuBar.getSettingsArray();
		if (fdModel != null) {
			fdModel.menuBar.stepBack();
			if (settingsList != null)
				return;
		}
		if (gModel != null)
			gModel.menuBar.editOrigin();
	}

	public void resetSource() {
		if (fdModel != null)
			fdModel.menuBar.stepForward();
	}

	/**
	 * Ignores null. Otherwise it adjusts the angle for whichever model is set and marks the config
	 * as modified.
	 */
	public void onAction(String action) {
		if (action == null) return;
		SettingsUtil[] settingsList = EditorMenuBar.getSettingsArray();
		if (fdModel != null) {
			adjustAngle(action);
			if (settingsList != null) {
				AppConfig.modified = true;
				return;
			}
		}
		if (gModel != null)
			adjustAlternateAngle(action);
		AppConfig.modified = true;
	}

	/**
	 * Any action other than the up token subtracts 10. The result is then wrapped into [0, 360): a
	 * value reaching 360 becomes 0, and 0 stepped down gives -10, which becomes 350. If the
	 * primary filter is null, nothing changes.
	 */
	public void adjustAngle(String action) {
		SettingsUtil[] settingsList = EditorMenuBar.getSettingsArray();
		if (AppConfig.deviceList.primary.filter == null)
			return;
		// This local shadows the step field, and the wrap below uses it, so 360 - step is 350.
		double step = 10.0;
		double angle = AppConfig.deviceList.primary.filter.smoothing;
		if (action.equals(strings[4])) {
			angle += step;
			if (settingsList == null)
				angle -= step;
		} else {
			angle -= step;
		}
		// keep the angle within [0, 360)
		wrap: {
			if (angle >= 360.0) {
				angle = 0.0;
				if (settingsList != null)
					break wrap;
			}
			if (angle < 0.0)
				angle = 360.0 - step;
		}
		AppConfig.deviceList.primary.filter.smoothing = angle;
		// The secondary device, when present, gets the same angle so that both devices stay equal.
		if (AppConfig.deviceList.secondary != null)
			AppConfig.deviceList.secondary.filter.smoothing = angle;
		this.fdModel.applyScale(AppConfig.deviceList.primary.filter);
		AppConfig.modified = true;
	}

	/**
	 * Same stepping and wrapping as adjustAngle, but on the current filter in the filters list. It
	 * uses its own up token and passes the filter to the dialog through setSource.
	 */
	public void adjustAlternateAngle(String action) {
		SettingsUtil[] settingsList = EditorMenuBar.getSettingsArray();
		if (AppConfig.deviceList.filters.current == null)
			return;
		double xStep = 10.0;
		double xAngle = AppConfig.deviceList.filters.current.smoothing;
		if (action.equals(strings[3])) {
			xAngle += xStep;
			if (settingsList == null)
				xAngle -= xStep;
		} else {
			xAngle -= xStep;
		}
		// keep the angle within [0, 360)
		wrap: {
			if (xAngle >= 360.0) {
				xAngle = 0.0;
				if (settingsList != null)
					break wrap;
			}
			if (xAngle < 0.0)
				xAngle = 360.0 - xStep;
		}
		AppConfig.deviceList.filters.current.smoothing = xAngle;
		this.gModel.setSource(AppConfig.deviceList.filters.current);
		AppConfig.modified = true;
	}

	static void invokeUp(AngleControlPanel panel) {
		// The two adjust methods compare against different table entries, so the up token is
		// chosen to match the panel's model.
		panel.onAction(panel.fdModel != null ? strings[4] : strings[3]);
	}

	static void invokeDown(AngleControlPanel panel) {
		// An empty string is not null, so onAction goes on, and both adjust methods treat it as a
		// down step.
		panel.onAction("");
	}

	static void invokeEnable(AngleControlPanel panel) {
		// Stores the check box state first so that the refresh below selects the box from the same
		// value and switches the label text.
		AppConfig.deviceList.analysisSettings.shiftShown = panel.enableCheckBox.isSelected();
		panel.resetSource();
		panel.refresh();
	}

	/**
	 * Entries are looked up by fixed index; 4 and 3 are the up tokens for the fdModel and gModel
	 * paths.
	 */
	private static final String[] strings;
	// Decodes the packed UI string table at class load.
	static {
		// Each chunk's chars are XORed with seed XOR one of seven keys cycling by position, then
		// interned. The char after a chunk gives the next chunk's length. When the first source
		// runs out, a second source with its own seed and first length is read once, as lastPart
		// records.
		String[] rawItems = new String[9];
		int ri = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0014';
		int pos = -1;
		int seed = 76;
		boolean lastPart = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength)
					.toCharArray();
			int k = 0;
			do {
				int key;
				switch (k % 7) {
				case 0:
					key = 97;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 56;
					break;
				case 4:
					key = 71;
					break;
				case 5:
					key = 85;
					break;
				default:
					key = 67;
				}
				chars[k] = (char) (chars[k] ^ (seed ^ key));
				k++;
			} while (k < chars.length);
			rawItems[ri++] = new String(chars).intern();
			// pos now rests on the next length char, which the pos++ at the top of the loop then
			// steps past.
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart)
				break;
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u0010';
			pos = -1;
			seed = 102;
			lastPart = true;
		}
		strings = rawItems;
	}
}
