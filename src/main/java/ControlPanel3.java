/*
 * Builds a one-row toolbar that edits the settings object AppConfig.deviceList.ratio for a
 * ReportDialog2 owner. It holds mode buttons, four color buttons, three check boxes, a numeric
 * field with step buttons and repeat timers, and a number combo. User actions arrive through
 * helper Action and listener objects, which call the public methods or the static ...For
 * forwarders. Those methods write the setting, usually mark AppConfig.modified, and redraw
 * owner.tablePanel. refreshState copies the model back into the widgets while the updating flag is
 * raised, so the widget events this causes are ignored. The labels array supplies every caption,
 * tooltip, format pattern and step command used here.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

/**
 * The panel is its own focus listener so it can select the text field's contents whenever the
 * field gains focus.
 */
public class ControlPanel3 extends JPanel implements FocusListener
{private static final String[] labels;

	private static Exception asException(Exception ignored)
	{
		return ignored;
	}

	/**
	 * Starts true, so handlers that test it drop widget events fired before the first
	 * refreshState. refreshState raises it again while it sets widgets from code.
	 */
	boolean updating = true;
	/**
	 * Dialog whose tablePanel is refreshed and repainted, and whose menuBar is refreshed, after
	 * settings change.
	 */
	ReportDialog2 owner;

	JButton closeButton = new JButton();
	JButton dismissButton = new JButton();
	JButton collapseButton = new JButton();
	JButton hideButton = new JButton();

	Action topAction = new TopModeAction(this);
	JButton topButton = new JButton(topAction);
	Action bottomAction = new BottomModeAction(this);
	JButton bottomButton = new JButton(bottomAction);

	Action firstColorAction = new FirstColorAction(this);
	JButton firstColorButton = new JButton(firstColorAction);
	Action enabledAction = new EnabledToggleAction(this);
	JCheckBox enabledCheckBox = new JCheckBox(enabledAction);
	Action secondColorAction = new SecondColorAction(this);
	JButton secondColorButton = new JButton(secondColorAction);
	Action toggleAction = new ToggleOptionAction(this);
	JCheckBox toggleCheckBox = new JCheckBox(toggleAction);
	Action thirdColorAction = new ThirdColorAction(this);
	JButton thirdColorButton = new JButton(thirdColorAction);

	/**
	 * Shows ratio.value; commitValue reads it back and adjustValue rewrites it.
	 */
	JTextField valueField;

	Action incrementAction = new IncrementAction4(this);
	/**
	 * Repeats incrementAction while running; built in buildUi together with the button's mouse
	 * listener.
	 */
	Timer incrementTimer;
	JButton incrementButton = new JButton(incrementAction);
	Action decrementAction = new DecrementAction3(this);
	Timer decrementTimer;
	JButton decrementButton = new JButton(decrementAction);

	Action labelAction = new LabelToggleAction(this);
	JCheckBox labelCheckBox = new JCheckBox(labelAction);

	Action fourthColorAction = new FourthColorAction(this);
	JButton fourthColorButton = new JButton(fourthColorAction);

	JComboBox numberCombo;

	/**
	 * Any failure while building the widgets is printed and swallowed, so the constructor can
	 * still return a partly built panel.
	 */
	public ControlPanel3(ReportDialog2 owner)
	{
		super();

		this.owner = owner;

		try
		{
			buildUi();
		}

		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void buildUi() throws Exception
	{
		setLayout(new GridLayout(2, 1));
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);

		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);

		layout.setHgap(2);
		layout.setVgap(1);

		// Heavyweight tooltips can be drawn over heavyweight components; this switch affects the
		// shared ToolTipManager, so every tooltip in the application changes.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		// The left-aligned FlowLayout with 2 px horizontal and 1 px vertical gaps is the layout
		// the panel keeps.
		setLayout(layout);
		setUI(new GradientPanelUI(160));
		setBackground(Theme.panelBackground);

		// The blank-icon buttons are borderless, unfocusable and unfilled, so they appear as empty
		// spacers between groups.
		closeButton.setBorder(null);
		closeButton.setIcon(Icons.blankIcon);
		closeButton.setFocusable(false);
		closeButton.setContentAreaFilled(false);

		topButton.setIcon(Icons.topIcon);
		topButton.setRolloverIcon(Icons.topRollover);
		topButton.setPressedIcon(Icons.topPressed);
		topButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		topButton.setToolTipText(labels[3]);
		topButton.setFocusable(false);
		topButton.setContentAreaFilled(false);

		bottomButton.setIcon(Icons.bottomIcon);
		bottomButton.setRolloverIcon(Icons.bottomRollover);
		bottomButton.setPressedIcon(Icons.bottomPressed);
		bottomButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		bottomButton.setToolTipText(labels[5]);
		bottomButton.setFocusable(false);
		bottomButton.setContentAreaFilled(false);

		dismissButton.setBorder(null);
		dismissButton.setIcon(Icons.blankIcon);
		dismissButton.setFocusable(false);
		dismissButton.setContentAreaFilled(false);

		JLabel leftColorLabel = new JLabel(labels[8]);

		// A gray line border with content fill off and opaque on lets the button's background show
		// the chosen color; refreshState sets that background.
		firstColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		firstColorButton.setFocusable(false);
		firstColorButton.setContentAreaFilled(false);
		firstColorButton.setOpaque(true);
		firstColorButton.setText(labels[4]);
		firstColorButton.setToolTipText(labels[6]);

		enabledCheckBox.setText(labels[24]);
		enabledCheckBox.setOpaque(false);

		secondColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		secondColorButton.setFocusable(false);
		secondColorButton.setContentAreaFilled(false);
		secondColorButton.setOpaque(true);
		secondColorButton.setText(labels[10]);
		secondColorButton.setToolTipText(labels[25]);

		toggleCheckBox.setText(labels[11]);
		toggleCheckBox.setOpaque(false);

		thirdColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		thirdColorButton.setFocusable(false);
		thirdColorButton.setContentAreaFilled(false);
		thirdColorButton.setOpaque(true);
		thirdColorButton.setText(labels[10]);
		thirdColorButton.setToolTipText(labels[25]);

		collapseButton.setBorder(null);
		collapseButton.setIcon(Icons.blankIcon);
		collapseButton.setFocusable(false);
		collapseButton.setContentAreaFilled(false);

		// Used only as the exit test of the adding loop below.
		int[] sizes = MainMenuBar8.getSizes();

		JLabel maxLabel = new JLabel(labels[21]);

		valueField = new JTextField();
		// Selecting all text on focus means typing replaces the current value instead of appending
		// to it.
		valueField.addFocusListener(this);
		valueField.addKeyListener(new ValidatingFieldListenerD(this));
		valueField.setPreferredSize(new Dimension(60, 20));

		incrementButton.setBorder(null);
		incrementButton.setIcon(Icons.incrementIcon);
		incrementButton.setRolloverIcon(Icons.incrementRollover);
		incrementButton.setPressedIcon(Icons.incrementPressed);
		incrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		incrementButton.setToolTipText(labels[14]);

		incrementButton.setFocusable(false);
		incrementButton.setContentAreaFilled(false);

		// Fires incrementAction every 100 ms, with the first firing 100 ms after start. Sharing
		// the Action with the button makes a click and a held press run the same code.
		incrementTimer = new Timer(100, incrementAction);
		incrementTimer.setInitialDelay(100);

		incrementButton.addMouseListener(new IncrementMouseListener3(this));

		decrementButton.setBorder(null);
		decrementButton.setIcon(Icons.decrementIcon);
		decrementButton.setRolloverIcon(Icons.decrementRollover);
		decrementButton.setPressedIcon(Icons.decrementPressed);
		decrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		decrementButton.setToolTipText(labels[2]);
		decrementButton.setFocusable(false);
		decrementButton.setContentAreaFilled(false);

		decrementTimer = new Timer(100, decrementAction);
		decrementTimer.setInitialDelay(100);

		decrementButton.addMouseListener(new DecrementMouseListener3(this));

		hideButton.setBorder(null);
		hideButton.setIcon(Icons.blankIcon);
		hideButton.setFocusable(false);
		hideButton.setContentAreaFilled(false);

		labelCheckBox.setText(labels[13]);
		labelCheckBox.setOpaque(false);

		fourthColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		fourthColorButton.setFocusable(false);
		fourthColorButton.setContentAreaFilled(false);
		fourthColorButton.setOpaque(true);
		fourthColorButton.setText(labels[10]);
		fourthColorButton.setToolTipText(labels[25]);

		JLabel leftTitleLabel = new JLabel(labels[17]);

		leftTitleLabel.setOpaque(false);
		numberCombo = new JComboBox();
		// The items are boxed Integers 1 to 8, matching the Integer cast in onNumberChanged.
		numberCombo.addActionListener(new ForwardingActionListener2(this));

		numberCombo.removeAllItems();

		for (int i = 1; i <= 8; i++)
		{
			numberCombo.addItem(i);
		}

		// Components are added left to right in this order under the FlowLayout; the loop ends
		// after one pass when getSizes returns non-null.
		while (true)
		{
			add(closeButton, null);
			add(topButton, null);
			add(bottomButton, null);
			add(dismissButton, null);
			add(leftColorLabel);
			add(firstColorButton);
			add(enabledCheckBox);
			add(secondColorButton);
			add(toggleCheckBox);
			add(thirdColorButton);
			add(collapseButton, null);
			add(maxLabel);
			add(valueField);
			add(incrementButton, null);
			add(decrementButton, null);
			add(hideButton, null);
			add(labelCheckBox, null);
			add(fourthColorButton, null);
			add(leftTitleLabel, null);
			add(numberCombo, null);

			if (sizes != null)
				break;
		}
	}

	/**
	 * Copies the current settings into every widget. Called by the change methods after they edit
	 * the model, so the buttons, check boxes, field and combo always show the stored values.
	 */
	public void refreshState()
	{
		updating = true;
		int[] sizes = MainMenuBar8.getSizes();

		// The bottom mode button is shown only when the report model has secondary data.
		bottomButton.setVisible(AppConfig.deviceList.reportModel.secondaryData != null);

		while (true)
		{
			// When bottomMode is on and sizes is non-null, all three icons use the pressed image
			// so the button stays looking pressed, with its own tooltip. Otherwise the normal icon
			// set and tooltip are restored.
			if (AppConfig.deviceList.ratio.bottomMode)
			{
				bottomButton.setIcon(Icons.bottomPressed);
				bottomButton.setRolloverIcon(Icons.bottomPressed);
				bottomButton.setPressedIcon(Icons.bottomPressed);
				bottomButton.setToolTipText(labels[19]);

				if (sizes != null)
					break;
			}

			bottomButton.setIcon(Icons.bottomIcon);
			bottomButton.setRolloverIcon(Icons.bottomRollover);
			bottomButton.setPressedIcon(Icons.bottomPressed);
			bottomButton.setToolTipText(labels[12]);
			break;
		}

		// The top mode button is shown only when the report model has auxiliary values; its icons
		// follow topMode in the same way.
		topButton.setVisible(AppConfig.deviceList.reportModel.auxValues != null);

		while (true)
		{
			if (AppConfig.deviceList.ratio.topMode)
			{
				topButton.setIcon(Icons.topPressed);
				topButton.setRolloverIcon(Icons.topPressed);
				topButton.setPressedIcon(Icons.topPressed);
				topButton.setToolTipText(labels[22]);

				if (sizes != null)
					break;
			}

			topButton.setIcon(Icons.topIcon);
			topButton.setRolloverIcon(Icons.topRollover);
			topButton.setPressedIcon(Icons.topPressed);
			topButton.setToolTipText(labels[0]);
			break;
		}

		firstColorButton.setBackground(AppConfig.deviceList.ratio.getFirstColor());
		enabledCheckBox.setSelected(AppConfig.deviceList.ratio.enabled);
		secondColorButton.setBackground(AppConfig.deviceList.ratio.getSecondColor());
		toggleCheckBox.setSelected(AppConfig.deviceList.ratio.toggleOn);
		thirdColorButton.setBackground(AppConfig.deviceList.ratio.getThirdColor());
		// The field text uses the same formatNumber call with 4 as commitValue and adjustValue, so
		// all three write the value in one form.
		valueField.setText(SettingsUtil.formatNumber(AppConfig.deviceList.ratio.value, 4));
		labelCheckBox.setSelected(AppConfig.deviceList.ratio.showLabels);
		fourthColorButton.setBackground(AppConfig.deviceList.ratio.getFourthColor());
		numberCombo.setSelectedItem(AppConfig.deviceList.ratio.selectedNumber);
		// Cleared last, so handlers react again only after every widget holds the model's value.
		updating = false;
	}

	/**
	 * Does not test updating. The table is repainted before refreshState, and the menu bar is
	 * refreshed so its items show the new mode too.
	 */
	private void toggleTopMode()
	{
		AppConfig.deviceList.ratio.topMode = !AppConfig.deviceList.ratio.topMode;
		owner.tablePanel.repaint();
		refreshState();
		owner.menuBar.refreshMenuState();
		AppConfig.modified = true;
	}

	private void toggleBottomMode()
	{
		AppConfig.deviceList.ratio.bottomMode = !AppConfig.deviceList.ratio.bottomMode;
		owner.tablePanel.repaint();
		refreshState();
		owner.menuBar.refreshMenuState();
		AppConfig.modified = true;
	}

	/**
	 * Shared end of most edits: the widgets are resynced, the table rebuilds from the model and
	 * repaints, and the configuration is flagged as modified.
	 */
	private void applyChange()
	{
		refreshState();
		owner.tablePanel.refreshFromModel();
		owner.tablePanel.repaint();
		AppConfig.modified = true;
	}

	/**
	 * Opens the picker on the current color and reads the choice after setVisible returns. The
	 * choice is stored as the nearest palette index, not as the Color, so the button then shows
	 * whatever getFirstColor maps that index to.
	 */
	public void chooseFirstColor()
	{
		if (updating)
		{
			return;
		}

		Color color = AppConfig.deviceList.ratio.getFirstColor();
		ColorPickerDialog dialog = new ColorPickerDialog(owner);
		dialog.setTitle(labels[20]);
		dialog.setSelectedColor(color);
		dialog.setVisible(true); 
		AppConfig.deviceList.ratio.firstColor = SwingColors.nearestPaletteIndex(dialog.getSelectedColor());;
		applyChange();
	}

	/**
	 * Ignored while refreshState is setting the check box; otherwise flips the flag and runs
	 * applyChange.
	 */
	public void toggleEnabled()
	{
		if (updating)
		{
			return;
		}

		AppConfig.deviceList.ratio.enabled = !AppConfig.deviceList.ratio.enabled;
		applyChange();
	}

	public void chooseSecondColor()
	{
		if (updating)
		{
			return;
		}

		Color color = AppConfig.deviceList.ratio.getSecondColor();
		ColorPickerDialog dialog = new ColorPickerDialog(owner);
		dialog.setTitle(labels[15]);
		dialog.setSelectedColor(color);
		dialog.setVisible(true); 
		AppConfig.deviceList.ratio.secondColor = SwingColors.nearestPaletteIndex(dialog.getSelectedColor());;
		applyChange();
	}

	public void toggleOption()
	{
		if (updating)
		{
			return;
		}

		AppConfig.deviceList.ratio.toggleOn = !AppConfig.deviceList.ratio.toggleOn;
		applyChange();
	}

	public void chooseThirdColor()
	{
		if (updating)
		{
			return;
		}

		Color color = AppConfig.deviceList.ratio.getThirdColor();
		ColorPickerDialog dialog = new ColorPickerDialog(owner);
		dialog.setTitle(labels[9]);
		dialog.setSelectedColor(color);
		dialog.setVisible(true); 
		AppConfig.deviceList.ratio.thirdColor = SwingColors.nearestPaletteIndex(dialog.getSelectedColor());;
		applyChange();
	}

	/**
	 * Text that fails isNumeric leaves both the field and the model unchanged. A negative entry is
	 * stored as its size, so -2.5 becomes 2.5. Positive values below 0.001 are written with the
	 * pattern labels[7] instead of formatNumber, and the normalized text replaces what was typed.
	 */
	public void commitValue()
	{
		String text = valueField.getText();

		if (!SettingsUtil.isNumeric(text))
		{
			return;
		}

		double value = SettingsUtil.parseNumber(text);

		if (value < 0.0)
			value = -value;

		if (value < 0.0)
			value = 0.0;

		String valueStr = SettingsUtil.formatNumber(value, 4);

		if (value > 0.0 && value < 0.001)
		{
			valueStr = String.format(labels[7], value);
		}

		valueField.setText(valueStr);
		AppConfig.deviceList.ratio.value = value;
		applyChange();
	}

	/**
	 * The step comes from PathGeometry.pickTickInterval for the current value with 10. labels[16]
	 * adds the step and labels[18] subtracts it, as sent by incrementFor and decrementFor. Any
	 * other label keeps the value but still rewrites the field and runs applyChange. Results below
	 * zero are clamped: a value of 0.5 with a step of 1 decrements to -0.5, which is stored as 0.
	 */
	public void adjustValue(String label)
	{
		if (label == null) return;
		int[] sizes = MainMenuBar8.getSizes();

		// Boxed Double; the += and -= below unbox and rebox it.
		Double value = AppConfig.deviceList.ratio.value;
		double interval = PathGeometry.pickTickInterval(value, 10);

		while (true)
		{
			if (label.equals(labels[16]))
			{

				value += interval;

				if (sizes != null)
					break;
			}

			if (label.equals(labels[18]))
			{
				value -= interval;
			}

			break;
		}

		if (value < 0.0)
		{
			value = 0.0;
		}

		String valueStr = SettingsUtil.formatNumber(value, 4);

		// Positive values below 0.001 use the pattern labels[1] rather than the four-digit
		// formatNumber text.
		if (value > 0.0 && value < 0.001)
		{
			valueStr = String.format(labels[1], value);
		}

		valueField.setText(valueStr);
		valueField.setText(valueStr);
		AppConfig.deviceList.ratio.value = value;
		applyChange();
	}

	/**
	 * Only flips showLabels and repaints the table.
	 */
	private void toggleLabel()
	{
		AppConfig.deviceList.ratio.showLabels = !AppConfig.deviceList.ratio.showLabels;
		owner.tablePanel.repaint();
	}

	/**
	 * Unlike the other color choosers, this updates only its own button's background and repaints
	 * the table, without applyChange.
	 */
	public void chooseFourthColor()
	{
		if (updating)
		{
			return;
		}

		Color color = AppConfig.deviceList.ratio.getFourthColor();
		ColorPickerDialog dialog = new ColorPickerDialog(owner);
		dialog.setTitle(labels[23]);
		dialog.setSelectedColor(color);
		dialog.setVisible(true); 
		AppConfig.deviceList.ratio.fourthColor = SwingColors.nearestPaletteIndex(dialog.getSelectedColor());;
		fourthColorButton.setBackground(AppConfig.deviceList.ratio.getFourthColor());
		owner.tablePanel.repaint();
	}

	/**
	 * The cast holds because this panel registers itself as a focus listener only on valueField.
	 * Exceptions from selectAll are swallowed.
	 */
	@Override
	public void focusGained(FocusEvent event)
	{
		JTextField field = (JTextField) event.getSource();

		try
		{
			field.selectAll();
		}

		catch (Exception ignored)
		{
		}
	}

	@Override
	public void focusLost(FocusEvent event)
	{
	}

	/**
	 * Ignored while refreshState sets the selection. The Integer cast matches the items added in
	 * buildUi.
	 */
	void onNumberChanged(ActionEvent event)
	{
		if (updating)
		{
			return;
		}

		AppConfig.deviceList.ratio.selectedNumber = (Integer) numberCombo.getSelectedItem();
		owner.tablePanel.repaint();
	}

	/**
	 * Static forwarders let helper classes in other files reach these private methods through a
	 * panel reference.
	 */
	static void toggleTopModeFor(ControlPanel3 panel)
	{
		panel.toggleTopMode();
	}

	static void toggleBottomModeFor(ControlPanel3 panel)
	{
		panel.toggleBottomMode();
	}

	static void toggleLabelFor(ControlPanel3 panel)
	{
		panel.toggleLabel();
	}

	/**
	 * Fills labels from encoded text read in chunks. The first chunk's length is start, and each
	 * later length is the character that follows the previous chunk. Each character is XORed with
	 * code combined with a mask chosen by its position modulo seven, and the result is interned.
	 * When the first text runs out, a second text is read with its own first length and key, and
	 * the loop stops after that one.
	 */
	static
	{
		String[] decoded = new String[26];
		int decodedIndex = 0;
		String current = "";
		int max = current.length();
		int start = 22;
		int end = -1;
		int code = 107;
		boolean lastPart = false;

		while (max > 0)
		{
			end++;
			char[] data = current.substring(end, end + start).toCharArray();
			int i = 0;

			// Each chunk is decoded in place with the part's key and a seven-step mask.
			do
			{
				int codeMask;

				switch (i % 7)
				{
					case 0:
						codeMask = 74;
						break;

					case 1:
						codeMask = 7;
						break;

					case 2:
						codeMask = 36;
						break;

					case 3:
						codeMask = 20;
						break;

					case 4:
						codeMask = 36;
						break;

					case 5:
						codeMask = 24;
						break;

					default:
						codeMask = 117;
						break;
				}

				data[i] = (char) (data[i] ^ (code ^ codeMask));
				i++;
			}
			while (i < data.length);

			decoded[decodedIndex++] = new String(data).intern();
			end += start;

			if (end < max)
			{
				start = current.charAt(end);
				continue;
			}

			if (lastPart)
			{
				break;
			}

			current = "";
			max = current.length();
			start = 9;
			end = -1;
			code = 123;
			lastPart = true;
		}

		labels = decoded;
	}

	/**
	 * labels[16] is the command that adjustValue treats as a step up; decrementFor sends
	 * labels[18] for a step down.
	 */
	static void incrementFor(ControlPanel3 panel)
	{
		panel.adjustValue(labels[16]);
	}

	static void decrementFor(ControlPanel3 panel)
	{
		panel.adjustValue(labels[18]);
	}
}
