/*
 * Builds a left-aligned toolbar of buttons, check boxes, a text field and a style combo that edit
 * report settings held in AppConfig.deviceList and in the SpectrumFile state, and redraws the
 * CanvasView after each edit. Action objects and mouse handlers are built with a reference to the
 * panel and reach it through public methods or the package-level static entry points near the end.
 * Most mutating methods write one setting and then call notifyChanged, which refreshes state,
 * view, controls, menu bar and status and marks the configuration modified. refreshControls copies
 * the settings back into the controls while the updating flag is set, and the guarded handlers
 * ignore events raised during that pass. Every visible text is read by index from the static
 * strings table.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
 * Implements FocusListener so that the value field can have all its text selected when it gains
 * focus.
 */
public class ReportPanel extends JPanel implements FocusListener {

	JButton blankButton1 = new JButton();

	Action toggleNAction = new ToggleNAction(this);
	JButton toggleNButton = new JButton(toggleNAction);

	Action prevPageAction = new ReportPrevPageAction(this);
	/**
	 * Each Timer beside a repeat button is created in initComponents with that button's Action as
	 * its listener, so every tick performs one more step, exactly as a click would.
	 */
	Timer prevPageTimer;
	JButton prevPageButton = new JButton(prevPageAction);

	Action nextPageAction = new ReportNextPageAction(this);
	Timer nextPageTimer;
	JButton nextPageButton = new JButton(nextPageAction);

	JButton blankButton2 = new JButton();

	Action decreaseUnitAction = new DecreaseUnitAction(this);
	Timer decreaseUnitTimer;
	JButton decreaseUnitButton = new JButton(decreaseUnitAction);

	Action decreaseFineAction = new DecreaseFineAction(this);
	Timer decreaseFineTimer;
	JButton decreaseFineButton = new JButton(decreaseFineAction);

	JLabel pageLabel;

	Action increaseFineAction = new IncreaseFineAction(this);
	Timer increaseFineTimer;
	JButton increaseFineButton = new JButton(increaseFineAction);

	Action increaseUnitAction = new IncreaseUnitAction(this);
	Timer increaseUnitTimer;
	JButton increaseUnitButton = new JButton(increaseUnitAction);

	JButton blankButton3 = new JButton();

	Action lineToggleAction = new LineToggleAction(this);
	JCheckBox lineCheckBox = new JCheckBox(lineToggleAction);

	Action chooseColor1Action = new Choose1Action(this);
	JButton colorButton1 = new JButton(chooseColor1Action);

	Action toggleFAction = new ToggleFAction(this);
	JCheckBox toggleFCheckBox = new JCheckBox(toggleFAction);

	Action chooseColor2Action = new Choose2Action(this);
	JButton colorButton2 = new JButton(chooseColor2Action);

	Action toggleHAction = new ReportToggleHAction(this);
	JCheckBox toggleHCheckBox = new JCheckBox(toggleHAction);

	Action chooseColor3Action = new Choose3Action(this);
	JButton colorButton3 = new JButton(chooseColor3Action);

	JButton blankButton4 = new JButton();

	/**
	 * Shows the report value as text; commitValue parses it back, and refreshControls rewrites it
	 * from the stored value.
	 */
	JTextField valueField;

	Action addValueAction = new AddValueAction(this);
	Timer addValueTimer;
	JButton addValueButton = new JButton(addValueAction);

	Action subtractValueAction = new SubtractValueAction(this);
	Timer subtractValueTimer;
	JButton subtractValueButton = new JButton(subtractValueAction);

	JButton blankButton5 = new JButton();

	Action togglePrimaryAction = new TogglePrimaryAction(this);
	JButton togglePrimaryButton = new JButton(togglePrimaryAction);

	Action toggleSecondaryAction = new ToggleSecondaryAction(this);
	JButton toggleSecondaryButton = new JButton(toggleSecondaryAction);

	Action toggleTertiaryAction = new ToggleTertiaryAction(this);
	JButton toggleTertiaryButton = new JButton(toggleTertiaryAction);

	/**
	 * Shows the current channel; its text is rebuilt by updateInfo.
	 */
	JLabel valueInfoLabel = new JLabel();

	JButton blankButton6 = new JButton();

	JComboBox styleCombo;

	Action toggleLinkAction = new ToggleLinkAction(this);
	JCheckBox toggleLinkCheckBox = new JCheckBox(toggleLinkAction);

	Action toggleAutoAction = new ToggleAutoAction(this);
	JCheckBox toggleAutoCheckBox = new JCheckBox(toggleAutoAction);

	Action toggleSnapAction = new ToggleSnapAction(this);
	JCheckBox toggleSnapCheckBox = new JCheckBox(toggleSnapAction);

	Action reportAction = new ReportAction(this);
	JButton reportButton = new JButton(reportAction);

	JButton blankButton7 = new JButton();
	JButton blankButton8 = new JButton();
	/**
	 * Summarises the snap range; updateInfo leaves it empty while snapping is off.
	 */
	JLabel infoLabel;

	/**
	 * Starts true, so handlers guarded by this flag do nothing until the first refreshControls
	 * pass that finds primaryData finishes and clears it.
	 */
	boolean updating = true;

	SpectrumFile state;
	CanvasView view;

	/**
	 * Any exception from initComponents is printed and swallowed, so construction always returns,
	 * even if the panel has been only partly built.
	 */
	public ReportPanel(SpectrumFile state, CanvasView view) {
		this.view = view;
		this.state = state;
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		boolean lane45 = Environment.getFlag();
		// The FlowLayout lays out the children left to right in the order they are added, with 2
		// px horizontal and 1 px vertical gaps, and wraps to a new row when the width runs out.
		FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
		this.setLayout(flowLayout1);

		setUI(new GradientPanelUI(160));

		this.setBackground(Theme.toolbarBackground);
		flowLayout1.setHgap(2);
		flowLayout1.setVgap(1);

		// Heavyweight tooltip popups can appear above heavyweight components, which lightweight
		// popups would be painted beneath.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		// The blank buttons have no border, no focus and no filled background, so only the spacer
		// icon shows, as a gap between groups of controls.
		blankButton1.setBorder(null);
		blankButton1.setIcon(Icons.spacer);
		blankButton1.setFocusable(false);
		blankButton1.setContentAreaFilled(false);

		blankButton2.setBorder(null);
		blankButton2.setIcon(Icons.spacer);
		blankButton2.setFocusable(false);
		blankButton2.setContentAreaFilled(false);

		blankButton3.setBorder(null);
		blankButton3.setIcon(Icons.spacer);
		blankButton3.setFocusable(false);
		blankButton3.setContentAreaFilled(false);

		blankButton4.setBorder(null);
		blankButton4.setIcon(Icons.spacer);
		blankButton4.setFocusable(false);
		blankButton4.setContentAreaFilled(false);

		blankButton5.setBorder(null);
		blankButton5.setIcon(Icons.spacer);
		blankButton5.setFocusable(false);
		blankButton5.setContentAreaFilled(false);

		blankButton6.setBorder(null);
		blankButton6.setIcon(Icons.spacer);
		blankButton6.setFocusable(false);
		blankButton6.setContentAreaFilled(false);

		blankButton7.setBorder(null);
		blankButton7.setIcon(Icons.spacer);
		blankButton7.setFocusable(false);
		blankButton7.setContentAreaFilled(false);

		blankButton8.setBorder(null);
		blankButton8.setIcon(Icons.spacer);
		blankButton8.setFocusable(false);
		blankButton8.setContentAreaFilled(false);

		// This local label is added first in the row, and no field keeps a reference to it.
		JLabel visibilityLabel = new JLabel(strings[7]);

		// This toggle button gets no timer or hold handler, so each click runs its action once.
		toggleNButton.setIcon(Icons.toggleN);
		toggleNButton.setRolloverIcon(Icons.toggleNRollover);
		toggleNButton.setPressedIcon(Icons.toggleNPressed);
		toggleNButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		toggleNButton.setToolTipText(strings[40]);
		toggleNButton.setFocusable(false);
		toggleNButton.setContentAreaFilled(false);

		prevPageButton.setBorder(null);
		prevPageButton.setIcon(Icons.prevPage);
		prevPageButton.setRolloverIcon(Icons.prevPageRollover);
		prevPageButton.setPressedIcon(Icons.prevPagePressed);
		prevPageButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		prevPageButton.setToolTipText(strings[34]);
		prevPageButton.setFocusable(false);
		prevPageButton.setContentAreaFilled(false);
		// Repeats every 100 ms after a 100 ms first delay, so paging begins to repeat almost at
		// once.
		prevPageTimer = new Timer(100, prevPageAction);
		prevPageTimer.setInitialDelay(100);
		prevPageButton.addMouseListener(new PrevHoldHandler(this));

		nextPageButton.setBorder(null);
		nextPageButton.setIcon(Icons.nextPage);
		nextPageButton.setRolloverIcon(Icons.nextPageRollover);
		nextPageButton.setPressedIcon(Icons.nextPagePressed);
		nextPageButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		nextPageButton.setToolTipText(strings[0]);
		nextPageButton.setFocusable(false);
		nextPageButton.setContentAreaFilled(false);
		nextPageTimer = new Timer(100, nextPageAction);
		nextPageTimer.setInitialDelay(100);
		nextPageButton.addMouseListener(new NextHoldHandler(this));

		decreaseFineButton.setBorder(null);
		decreaseFineButton.setIcon(Icons.decreaseFine);
		decreaseFineButton.setRolloverIcon(Icons.decreaseFineRollover);
		decreaseFineButton.setPressedIcon(Icons.decreaseFinePressed);
		decreaseFineButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		decreaseFineButton.setToolTipText(strings[52]);
		decreaseFineButton.setFocusable(false);
		decreaseFineButton.setContentAreaFilled(false);
		decreaseFineTimer = new Timer(100, decreaseFineAction);
		// The shift and scale timers wait 1000 ms before their first tick, against 100 ms for the
		// page and value timers, and then also repeat every 100 ms.
		decreaseFineTimer.setInitialDelay(1000);
		decreaseFineButton.addMouseListener(new StopHoldHandler(this));

		decreaseUnitButton.setBorder(null);
		decreaseUnitButton.setIcon(Icons.decreaseUnit);
		decreaseUnitButton.setRolloverIcon(Icons.decreaseUnitRollover);
		decreaseUnitButton.setPressedIcon(Icons.decreaseUnitPressed);
		decreaseUnitButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		decreaseUnitButton.setToolTipText(strings[27]);
		decreaseUnitButton.setFocusable(false);
		decreaseUnitButton.setContentAreaFilled(false);
		decreaseUnitTimer = new Timer(100, decreaseUnitAction);
		decreaseUnitTimer.setInitialDelay(1000);
		decreaseUnitButton.addMouseListener(new PauseHoldHandler(this));

		pageLabel = new JLabel(strings[1]);
		pageLabel.setOpaque(false);

		increaseFineButton.setBorder(null);
		increaseFineButton.setIcon(Icons.increaseFine);
		increaseFineButton.setRolloverIcon(Icons.increaseFineRollover);
		increaseFineButton.setPressedIcon(Icons.increaseFinePressed);
		increaseFineButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		increaseFineButton.setToolTipText(strings[20]);
		increaseFineButton.setFocusable(false);
		increaseFineButton.setContentAreaFilled(false);
		increaseFineTimer = new Timer(100, increaseFineAction);
		increaseFineTimer.setInitialDelay(1000);
		increaseFineButton.addMouseListener(new RecordHoldHandler(this));

		increaseUnitButton.setBorder(null);
		increaseUnitButton.setIcon(Icons.increaseUnit);
		increaseUnitButton.setRolloverIcon(Icons.increaseUnitRollover);
		increaseUnitButton.setPressedIcon(Icons.increaseUnitPressed);
		increaseUnitButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		increaseUnitButton.setToolTipText(strings[36]);
		increaseUnitButton.setFocusable(false);
		increaseUnitButton.setContentAreaFilled(false);
		increaseUnitTimer = new Timer(100, increaseUnitAction);
		increaseUnitTimer.setInitialDelay(1000);
		increaseUnitButton.addMouseListener(new EjectHoldHandler(this));

		lineCheckBox.setText(strings[19]);
		lineCheckBox.setOpaque(false);
		// The swatch button is opaque but does not fill its content area, so the panel's
		// background paints the swatch; refreshControls sets that colour from the palette.
		colorButton1.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		colorButton1.setFocusable(false);
		colorButton1.setContentAreaFilled(false);
		colorButton1.setOpaque(true);
		colorButton1.setText(strings[2]);
		colorButton1.setToolTipText(strings[12]);

		toggleFCheckBox.setText(strings[26]);
		toggleFCheckBox.setOpaque(false);
		colorButton2.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		colorButton2.setFocusable(false);
		colorButton2.setContentAreaFilled(false);
		colorButton2.setOpaque(true);
		colorButton2.setText(strings[32]);
		colorButton2.setToolTipText(strings[49]);

		toggleHCheckBox.setText(strings[21]);
		toggleHCheckBox.setOpaque(false);
		colorButton3.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		colorButton3.setFocusable(false);
		colorButton3.setContentAreaFilled(false);
		colorButton3.setOpaque(true);
		colorButton3.setText(strings[32]);
		colorButton3.setToolTipText(strings[49]);

		JLabel valueLabel = new JLabel(strings[46]);
		valueField = new JTextField();
		valueField.addFocusListener(this);
		valueField.addKeyListener(new SettingsFieldKeyListener(this));
		// The preferred size keeps the field 60 by 20 px wide, because FlowLayout gives each
		// component its preferred size.
		valueField.setPreferredSize(new Dimension(60, 20));

		addValueButton.setBorder(null);
		addValueButton.setIcon(Icons.addValue);
		addValueButton.setRolloverIcon(Icons.addValueRollover);
		addValueButton.setPressedIcon(Icons.addValuePressed);
		addValueButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		addValueButton.setToolTipText(strings[28]);
		addValueButton.setFocusable(false);
		addValueButton.setContentAreaFilled(false);
		// Like the page timer, the value timer repeats every 100 ms after a 100 ms first delay.
		addValueTimer = new Timer(100, addValueAction);
		addValueTimer.setInitialDelay(100);
		addValueButton.addMouseListener(new VolumeUpHoldHandler(this));

		subtractValueButton.setBorder(null);
		subtractValueButton.setIcon(Icons.subtractValue);
		subtractValueButton.setRolloverIcon(Icons.subtractValueRollover);
		subtractValueButton.setPressedIcon(Icons.subtractValuePressed);
		subtractValueButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		subtractValueButton.setToolTipText(strings[44]);
		subtractValueButton.setFocusable(false);
		subtractValueButton.setContentAreaFilled(false);
		subtractValueTimer = new Timer(100, subtractValueAction);
		subtractValueTimer.setInitialDelay(100);
		subtractValueButton.addMouseListener(new VolumeDownHoldHandler(this));

		valueInfoLabel.setBorder(null);
		valueInfoLabel.setText(strings[14]);

		// These icons show the released state; refreshControls swaps in the pressed icon while the
		// matching display mode is on.
		togglePrimaryButton.setIcon(Icons.primary);
		togglePrimaryButton.setRolloverIcon(Icons.primaryRollover);
		togglePrimaryButton.setPressedIcon(Icons.primaryPressed);
		togglePrimaryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		togglePrimaryButton.setToolTipText(strings[15]);
		togglePrimaryButton.setFocusable(false);
		togglePrimaryButton.setContentAreaFilled(false);

		toggleSecondaryButton.setIcon(Icons.secondary);
		toggleSecondaryButton.setRolloverIcon(Icons.secondaryRollover);
		toggleSecondaryButton.setPressedIcon(Icons.secondaryPressed);
		toggleSecondaryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		toggleSecondaryButton.setToolTipText(strings[41]);
		toggleSecondaryButton.setFocusable(false);
		toggleSecondaryButton.setContentAreaFilled(false);

		toggleTertiaryButton.setIcon(Icons.tertiary);
		toggleTertiaryButton.setRolloverIcon(Icons.tertiaryRollover);
		toggleTertiaryButton.setPressedIcon(Icons.tertiaryPressed);
		toggleTertiaryButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		toggleTertiaryButton.setToolTipText(strings[47]);
		toggleTertiaryButton.setFocusable(false);
		toggleTertiaryButton.setContentAreaFilled(false);

		styleCombo = new JComboBox();
		// The listener is attached before any item is added, so adding the first item can already
		// fire it; onStyleChanged returns early while updating is still true, as it is for the
		// whole of construction.
		styleCombo.addActionListener(new DialogActionListener(this));
		int i = 0;
		// with the flag set, the first item is added without a bounds check
		if (lane45 == true)
			styleCombo.addItem(Config.styleNames[i++]);
		// Item order in the combo follows Config.styleNames.
		for (; i < Config.styleNames.length; i++)
			styleCombo.addItem(Config.styleNames[i]);

		// the setup below repeats for as long as the flag is set
		while (true) {
			styleCombo.setOpaque(true);
			styleCombo.setBackground(Color.WHITE);

			toggleLinkCheckBox.setText(strings[18]);
			toggleLinkCheckBox.setOpaque(false);
			toggleAutoCheckBox.setText(strings[13]);
			toggleAutoCheckBox.setOpaque(false);
			toggleSnapCheckBox.setText(strings[45]);
			toggleSnapCheckBox.setOpaque(false);

			reportButton.setBorder(null);
			reportButton.setIcon(Icons.report);
			reportButton.setRolloverIcon(Icons.reportRollover);
			reportButton.setPressedIcon(Icons.reportPressed);
			reportButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			reportButton.setToolTipText(strings[16]);
			reportButton.setFocusable(false);
			reportButton.setContentAreaFilled(false);

			// Stays empty until updateInfo runs.
			infoLabel = new JLabel("");

			// The add order below sets the left-to-right order of the toolbar.
			this.add(visibilityLabel);
			this.add(blankButton1, null);
			this.add(toggleNButton, null);
			this.add(prevPageButton, null);
			this.add(nextPageButton, null);
			this.add(decreaseFineButton, null);
			this.add(decreaseUnitButton, null);
			this.add(pageLabel, null);
			this.add(increaseFineButton, null);
			this.add(increaseUnitButton, null);
			this.add(blankButton2, null);
			this.add(lineCheckBox);
			this.add(colorButton1);
			this.add(blankButton3, null);
			this.add(toggleFCheckBox);
			this.add(colorButton2);
			this.add(toggleHCheckBox);
			this.add(colorButton3);
			this.add(blankButton4, null);
			this.add(valueLabel);
			this.add(valueField);
			this.add(addValueButton, null);
			this.add(subtractValueButton, null);
			this.add(blankButton5, null);
			this.add(valueInfoLabel, null);
			this.add(blankButton6, null);
			this.add(togglePrimaryButton, null);
			this.add(toggleSecondaryButton, null);
			this.add(toggleTertiaryButton, null);
			this.add(blankButton7, null);
			this.add(styleCombo);
			this.add(toggleLinkCheckBox);
			this.add(toggleAutoCheckBox);
			this.add(toggleSnapCheckBox);
			this.add(reportButton, null);
			this.add(infoLabel, null);
			if (lane45 == false)
				return;
		}
	}

	/**
	 * Pushes the current settings into every control. Nothing is touched while there is no device
	 * list. Without primary data, every editing control is disabled and the method returns.
	 * Otherwise, with updating raised, it sets the visibility, icons, text, selection and enabled
	 * state of each control from the settings.
	 */
	public void refreshControls() {
		boolean flagC = Environment.getFlag();
		if (AppConfig.deviceList == null)
			return;

		// The editing controls need primary data; the later lines can narrow this enabling
		// further.
		lineCheckBox.setEnabled(state.primaryData != null);
		colorButton1.setEnabled(state.primaryData != null);
		toggleFCheckBox.setEnabled(state.primaryData != null);
		colorButton2.setEnabled(state.primaryData != null);
		toggleHCheckBox.setEnabled(state.primaryData != null);
		colorButton3.setEnabled(state.primaryData != null);
		styleCombo.setEnabled(state.primaryData != null);
		toggleLinkCheckBox.setEnabled(state.primaryData != null);
		toggleAutoCheckBox.setEnabled(state.primaryData != null);
		toggleSnapCheckBox.setEnabled(state.primaryData != null);
		valueField.setEnabled(state.primaryData != null);
		addValueButton.setEnabled(state.primaryData != null);
		subtractValueButton.setEnabled(state.primaryData != null);
		reportButton.setEnabled(state.primaryData != null);

		if (state.primaryData == null)
			return;

		// Raised so that guarded handlers ignore the events these programmatic changes fire. The
		// early returns above leave the flag as it was.
		updating = true;

		// The secondary button is shown only for an extended device list, the primary one only
		// when paired, and the tertiary one only when a reference curve exists.
		toggleSecondaryButton.setVisible(AppConfig.deviceList.isExtended());
		// While the mode is on, every icon state uses the pressed image, so the button looks
		// latched down.
		if (AppConfig.deviceList.reportDisplay.secondaryMode) {
			toggleSecondaryButton.setIcon(Icons.secondaryPressed);
			toggleSecondaryButton.setRolloverIcon(Icons.secondaryPressed);
			toggleSecondaryButton.setPressedIcon(Icons.secondaryPressed);
			toggleSecondaryButton.setToolTipText(strings[42]);
		}
		if (!AppConfig.deviceList.reportDisplay.secondaryMode || flagC) {
			toggleSecondaryButton.setIcon(Icons.secondary);
			toggleSecondaryButton.setRolloverIcon(Icons.secondaryRollover);
			toggleSecondaryButton.setPressedIcon(Icons.secondaryPressed);
			toggleSecondaryButton.setToolTipText(strings[35]);
		}
		togglePrimaryButton.setVisible(AppConfig.deviceList.isPaired());
		if (AppConfig.deviceList.reportDisplay.primaryMode) {
			togglePrimaryButton.setIcon(Icons.primaryPressed);
			togglePrimaryButton.setRolloverIcon(Icons.primaryPressed);
			togglePrimaryButton.setPressedIcon(Icons.primaryPressed);
			togglePrimaryButton.setToolTipText(strings[29]);
		}
		if (!AppConfig.deviceList.reportDisplay.primaryMode || flagC) {
			togglePrimaryButton.setIcon(Icons.primary);
			togglePrimaryButton.setRolloverIcon(Icons.primaryRollover);
			togglePrimaryButton.setPressedIcon(Icons.primaryPressed);
			togglePrimaryButton.setToolTipText(strings[30]);
		}
		toggleTertiaryButton.setVisible(AppConfig.deviceList.referenceCurve != null);
		if (AppConfig.deviceList.reportDisplay.tertiaryMode) {
			toggleTertiaryButton.setIcon(Icons.tertiaryPressed);
			toggleTertiaryButton.setRolloverIcon(Icons.tertiaryPressed);
			toggleTertiaryButton.setPressedIcon(Icons.tertiaryPressed);
			toggleTertiaryButton.setToolTipText(strings[9]);
		}
		if (!AppConfig.deviceList.reportDisplay.tertiaryMode || flagC) {
			toggleTertiaryButton.setIcon(Icons.tertiary);
			toggleTertiaryButton.setRolloverIcon(Icons.tertiaryRollover);
			toggleTertiaryButton.setPressedIcon(Icons.tertiaryPressed);
			toggleTertiaryButton.setToolTipText(strings[6]);
		}

		// The value is shown with 4 decimal places.
		valueField.setText(SettingsUtil.format(AppConfig.deviceList.reportDisplay.value, 4));
		lineCheckBox.setSelected(state.settings.enabled);
		// Colours are stored as indices into SwingColors.palette, so any stored index must lie
		// within that array.
		colorButton1.setBackground(SwingColors.palette[AppConfig.deviceList.reportDisplay.lineColor]);
		toggleFCheckBox.setSelected(AppConfig.deviceList.reportDisplay.secondLine);
		colorButton2.setBackground(SwingColors.palette[AppConfig.deviceList.reportDisplay.secondLineColor]);
		// Overrides the earlier enabling: the second and third line boxes are usable only while
		// the line box is ticked.
		toggleFCheckBox.setEnabled(lineCheckBox.isSelected());
		toggleHCheckBox.setSelected(AppConfig.deviceList.reportDisplay.thirdLine);
		colorButton3.setBackground(SwingColors.palette[AppConfig.deviceList.reportDisplay.thirdLineColor]);
		toggleHCheckBox.setEnabled(lineCheckBox.isSelected());
		styleCombo.setEnabled(state.settings.enabled);
		// On a combo that is not editable, a mode missing from the items leaves the current
		// selection unchanged.
		styleCombo.setSelectedItem(state.primaryData.mode);

		// The auto and snap boxes are enabled only while getSeries returns null for their key.
		// Each is shown ticked only when it is enabled and its setting is on, so a disabled box
		// always appears unticked.
		toggleAutoCheckBox.setEnabled(AppConfig.deviceList.getSeries(strings[37]) == null);
		toggleAutoCheckBox.setSelected(toggleAutoCheckBox.isEnabled() && state.settings.auto);
		toggleLinkCheckBox.setEnabled(AppConfig.deviceList.isPaired());
		toggleLinkCheckBox.setSelected(toggleLinkCheckBox.isEnabled() && state.settings.linked);
		toggleSnapCheckBox.setEnabled(AppConfig.deviceList.getSeries(strings[17]) == null);
		toggleSnapCheckBox.setSelected(toggleSnapCheckBox.isEnabled() && state.settings.snap);
		// The report button follows the snap box, so it is enabled only while snapping is shown as
		// on.
		reportButton.setEnabled(toggleSnapCheckBox.isSelected());

		// updateInfo runs before updating is cleared, so the info labels match the settings just
		// applied.
		updateInfo();
		updating = false;
	}

	/**
	 * Shared tail of every edit: it updates the state's score and ranges first, then has the view
	 * recompute and repaint, then re-reads the controls from the state, refreshes the menu bar and
	 * status, and finally marks the configuration modified.
	 */
	private void notifyChanged() {
		state.updateScore();
		state.updateRanges();
		view.recompute();
		view.repaint();
		refreshControls();
		view.window.menuBar.refresh();
		view.window.updateStatus();
		AppConfig.modified = true;
	}

	/**
	 * Puts the current channel at half of the adjusted width. The width subtracts the current
	 * offset, so the result depends on where the view was. For example, with channel 50,
	 * visibleWidth 40 and offset 0, w is 40 and the new offset is 30; with offset 10, w is 30 and
	 * the new offset is 35.
	 */
	public void recenterView() {
		if (AppConfig.deviceList == null)
			return;
		int c = state.channel;
		int w = view.visibleWidth - AppConfig.deviceList.scrollOffset;
		AppConfig.deviceList.scrollOffset = c - w / 2;
		view.repaint();
	}

	/**
	 * Any direction string other than the back string steps forward, which is why pageForward
	 * passes an empty string.
	 */
	public void changePage(String dir) {
		boolean flagB = Environment.getFlag();
		if (AppConfig.deviceList == null)
			return;
		int c = state.channel;
		if (dir.equals(strings[51])) {
			c--;
			if (flagB == true)
				c++;
		} else {
			c++;
		}
		// Clamps the channel to the range -1 through pointCount - 1. For example, with pointCount
		// 10, stepping forward from 9 gives 10, which is clamped back to 9, and stepping back from
		// -1 gives -2, which is clamped to -1.
		if (c <= -1)
			c = -1;
		if (c >= state.pointCount - 1)
			c = state.pointCount - 1;
		state.channel = c;
		// The points are recomputed for the new channel before notifyChanged redraws.
		state.updatePoints();
		notifyChanged();
	}

	/**
	 * Moves the layout offset by one series step and makes it the interpolator origin. This
	 * assumes primaryData is non-null, since it is dereferenced without a check.
	 */
	public void adjustDistance(String dir) {
		boolean flagD = Environment.getFlag();
		if (AppConfig.deviceList == null)
			return;
		double v = state.layout.offset;
		double t1 = state.getSeriesStep();
		if (dir.equals(strings[24])) {
			v = v - t1;
			if (flagD == true)
				v = v + t1;
		} else {
			v = v + t1;
		}
		state.layout.offset = v;
		state.primaryData.interpolator.setOrigin(v);

		// The secondary data follows the same origin only when the list is paired, linking is on
		// and secondary data exists.
		if (AppConfig.deviceList.isPaired() && state.settings.linked && state.secondaryData != null) {
			state.secondaryData.interpolator.setOrigin(v);
		}

		notifyChanged();
	}

	/**
	 * Changes the element scale by a fixed 0.1. No bound is applied here, and the analysis,
	 * splines and views are rebuilt before notifyChanged runs.
	 */
	public void adjustScale(String dir) {
		boolean flagE = Environment.getFlag();
		if (AppConfig.deviceList == null)
			return;
		double v = 0.1;
		double x = AppConfig.deviceList.elementScale;
		if (dir.equals(strings[22])) {
			x = x - v;
			if (flagE == true)
				x = x + v;
		} else {
			x = x + v;
		}
		AppConfig.deviceList.elementScale = x;
		state.updateAnalysis();
		state.updateSplines();
		state.updateViews();
		notifyChanged();
	}

	/**
	 * The toggle and colour handlers below return at once while updating is set, so the
	 * programmatic changes made by refreshControls cannot flip a setting.
	 */
	public void toggleEnabled() {
		if (updating)
			return;
		state.settings.enabled = !state.settings.enabled;
		notifyChanged();
	}

	/**
	 * Opens the picker preset to the current colour, then reads its choice after setVisible
	 * returns and stores the index of the nearest palette entry, so only palette colours are ever
	 * kept.
	 */
	public void pickColor1() {
		if (updating)
			return;
		Color c = SwingColors.palette[AppConfig.deviceList.reportDisplay.lineColor];
		ColorPickerDialog dlg;
		dlg = new ColorPickerDialog(view.window);
		dlg.setTitle(strings[50]);
		dlg.setSelectedColor(c);
		dlg.setVisible(true);
		AppConfig.deviceList.reportDisplay.lineColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
		notifyChanged();
	}

	public void toggleF() {
		if (updating)
			return;
		AppConfig.deviceList.reportDisplay.secondLine = !AppConfig.deviceList.reportDisplay.secondLine;
		notifyChanged();
	}

	public void pickColor2() {
		if (updating)
			return;
		Color c = SwingColors.palette[AppConfig.deviceList.reportDisplay.secondLineColor];
		ColorPickerDialog dlg;
		dlg = new ColorPickerDialog(view.window);
		dlg.setTitle(strings[43]);
		dlg.setSelectedColor(c);
		dlg.setVisible(true);
		AppConfig.deviceList.reportDisplay.secondLineColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
		notifyChanged();
	}

	public void toggleH() {
		if (updating)
			return;
		AppConfig.deviceList.reportDisplay.thirdLine = !AppConfig.deviceList.reportDisplay.thirdLine;
		notifyChanged();
	}

	public void pickColor3() {
		if (updating)
			return;
		Color c = SwingColors.palette[AppConfig.deviceList.reportDisplay.thirdLineColor];
		ColorPickerDialog dlg;
		dlg = new ColorPickerDialog(view.window);
		dlg.setTitle(strings[23]);
		dlg.setSelectedColor(c);
		dlg.setVisible(true);
		AppConfig.deviceList.reportDisplay.thirdLineColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
		notifyChanged();
	}

	/**
	 * Unlike the toggle handlers, this method has no updating guard.
	 */
	public void commitValue() {
		String s = valueField.getText();
		// Text that is not a number is ignored, so the field keeps whatever was typed and no
		// setting changes.
		if (SettingsUtil.isNumber(s) == false)
			return;
		double v = SettingsUtil.toDouble(s);
		// Negative input is stored as its magnitude; for example, -2.5 becomes 2.5.
		if (v < 0)
			v = -v;
		if (v < 0)
			v = 0;
		s = SettingsUtil.format(v, 4);
		// Values above zero but below 0.001 are shown through the strings[25] format pattern,
		// because 4 decimal places would hide them.
		if (v > 0 && v < 0.001) {
			s = String.format(strings[25], v);
		}
		valueField.setText(s);
		AppConfig.deviceList.reportDisplay.value = v;
		notifyChanged();
	}

	/**
	 * The step size comes from PathGeometry.pickTickInterval on the current value, so the step
	 * scales with the value. The up string adds one step and the down string subtracts one. Any
	 * other string leaves the value unchanged but still triggers notifyChanged.
	 */
	public void adjustValue(String dir) {
		boolean flagA = Environment.getFlag();
		if (AppConfig.deviceList == null)
			return;
		Double v = AppConfig.deviceList.reportDisplay.value;
		double d = PathGeometry.pickTickInterval(v, 10);
		if (dir.equals(strings[5])) {
			v = v + d;
			if (flagA == false && dir.equals(strings[48]))
				v = v - d;
		} else if (dir.equals(strings[48]))
			v = v - d;
		// The result is floored at zero.
		if (v < 0)
			v = 0.0;
		AppConfig.deviceList.reportDisplay.value = v;
		notifyChanged();
	}

	/**
	 * The three mode toggles only change the display. They repaint and refresh the controls and
	 * menu but skip the state recomputation that notifyChanged would do, and they have no updating
	 * guard.
	 */
	private void toggleN() {
		AppConfig.deviceList.reportDisplay.primaryMode = !AppConfig.deviceList.reportDisplay.primaryMode;
		view.repaint();
		refreshControls();
		view.window.menuBar.refresh();
		AppConfig.modified = true;
	}

	private void toggleP() {
		AppConfig.deviceList.reportDisplay.secondaryMode = !AppConfig.deviceList.reportDisplay.secondaryMode;
		view.repaint();
		refreshControls();
		view.window.menuBar.refresh();
		AppConfig.modified = true;
	}

	private void toggleQ() {
		AppConfig.deviceList.reportDisplay.tertiaryMode = !AppConfig.deviceList.reportDisplay.tertiaryMode;
		view.repaint();
		refreshControls();
		view.window.menuBar.refresh();
		AppConfig.modified = true;
	}

	/**
	 * Rebuilds both info labels from the current channel and snap range. It assumes
	 * AppConfig.deviceList is non-null.
	 */
	public void updateInfo() {
		boolean flagF = Environment.getFlag();

		String s = strings[38];
		// The channel is shown 1-based, so channel 0 reads as 1 and channel -1 reads as 0.
		s = s + strings[10] + String.valueOf(state.channel + 1);
		s = s + strings[39];
		valueInfoLabel.setText(s);

		String d;
		s = "";
		if (state.settings.snap) {
			// With a range, the text shows start and end rounded to whole numbers, plus a shift
			// part only when the shift is non-zero; without a range, a fixed text is used instead.
			if (AppConfig.deviceList.snapRange.hasRange) {
				d = SettingsUtil.format(AppConfig.deviceList.snapRange.rangeStart, 0);
				d = d + String.valueOf(SettingsUtil.format(AppConfig.deviceList.snapRange.rangeEnd, 0)) + strings[11];
				d = d + s;
				if (AppConfig.deviceList.snapRange.shift != 0) {
					s = strings[33] + SettingsUtil.format(AppConfig.deviceList.snapRange.shift, 0) + strings[3];
					d = d + s;
					if (flagF == true) d = strings[8];
				}
			} else {
				d = strings[8];
			}
			// The snap count is appended after the range part.
			s = String.valueOf(AppConfig.deviceList.snapRange.count) + strings[31];
			s = d + strings[4] + s;
		}
		infoLabel.setText(s);
	}

	/**
	 * Selecting everything on focus lets typing replace the old value. The cast is valid because
	 * valueField is the only field in this class that registers this listener.
	 */
	public void focusGained(FocusEvent e) {
		JTextField source = (JTextField) e.getSource();
		try {
			source.selectAll();
		} catch (Exception ex) {
		}
	}

	/**
	 * Left empty; FocusListener requires this method, and the value is committed elsewhere.
	 */
	public void focusLost(FocusEvent e) {
	}

	/**
	 * Applies the style to the primary data and, when present, to the secondary data, then
	 * rebuilds the splines before notifying.
	 */
	public void setStyle(String s) {
		state.primaryData.mode = s;
		if (state.secondaryData != null)
			state.secondaryData.mode = s;
		state.updateSplines();
		notifyChanged();
	}

	public void runPrimaryAction() {
		Flags.performAction13(view.window.menuBar);
	}

	/**
	 * Flips linking without the updating guard that the public handlers use.
	 */
	private void toggleO() {
		state.settings.linked = !state.settings.linked;
		notifyChanged();
	}

	/**
	 * Flipping auto also forces the main enable setting on, whatever it was before.
	 */
	private void toggleNAndEnable() {
		state.settings.auto = !state.settings.auto;
		state.settings.enabled = true;
		notifyChanged();
	}

	private void runSecondaryAction() {
		Flags.performShowPlot(view.window.menuBar);
	}

	/**
	 * Linking is set from the box before the style is applied, so a disabled box always counts as
	 * unlinked.
	 */
	void onStyleChanged(ActionEvent event) {
		if (updating)
			return;
		state.settings.linked = toggleLinkCheckBox.isEnabled() && toggleLinkCheckBox.isSelected();
		setStyle((String) styleCombo.getSelectedItem());
	}

	// entry points used by the action classes
	static void accessToggleN(ReportPanel panel) {
		panel.toggleN();
	}

	static void accessToggleP(ReportPanel panel) {
		panel.toggleP();
	}

	static void accessToggleQ(ReportPanel panel) {
		panel.toggleQ();
	}

	static void accessToggleO(ReportPanel panel) {
		panel.toggleO();
	}

	static void accessToggleNAndEnable(ReportPanel panel) {
		panel.toggleNAndEnable();
	}

	static void accessRunSecondaryAction(ReportPanel panel) {
		panel.runSecondaryAction();
	}
	/**
	 * These wrappers fix the direction string for each caller; the forward variants pass an empty
	 * string, which every adjust method treats as the non-back direction.
	 */
	static void pageBack(ReportPanel panel) {
		panel.changePage(strings[51]);
	}
	static void pageForward(ReportPanel panel) {
		panel.changePage("");
	}
	static void shiftBack(ReportPanel panel) {
		panel.adjustDistance(strings[24]);
	}
	static void shiftForward(ReportPanel panel) {
		panel.adjustDistance("");
	}
	static void scaleDown(ReportPanel panel) {
		panel.adjustScale(strings[22]);
	}
	static void scaleUp(ReportPanel panel) {
		panel.adjustScale("");
	}
	static void valueUp(ReportPanel panel) {
		panel.adjustValue(strings[5]);
	}
	static void valueDown(ReportPanel panel) {
		panel.adjustValue(strings[48]);
	}

	// СТРОКИ -------------------------------------------------------------------------------------
	private static final String[] strings;
	static {
		// Holds 53 entries, one more than the highest index read elsewhere in the class, 52.
		String[] table = new String[0x35];
		int index = 0, position = -1, chunkSize = 0x000F, marker = 0x006E;
		String data = "";
		int size = "".length();
		boolean secondPart = false;
		// Each pass transforms one chunk of characters into the next entry, then takes the next
		// chunk's length from the character that follows the chunk. When the first source runs
		// out, the loop switches once to a second source with a new marker and chunk length, and
		// stops when that source is used up too.
		while (size > 0) {
			char[] chars = data.substring(++position, position + chunkSize).toCharArray();
			int i = 0;
			// the first character is always decoded, even for an empty chunk
			do {
				chars[i] ^= marker ^ switch (i % 7) {
				case 0: {
					yield 0x0017;
				}
				case 1: {
					yield 0x0003;
				}
				case 2: {
					yield 0x004B;
				}
				case 3: {
					yield 0x0015;
				}
				case 4: {
					yield 0x0071;
				}
				case 5: {
					yield 0x0073;
				}
				default: {
					yield 0x0072;
				}
				};
				i++;
			} while (i < chars.length);
			// Entries are interned, so equal texts share one String instance.
			String string = new String(chars).intern();
			table[index++] = string;
			position += chunkSize;
			if (position < size) {
				chunkSize = data.charAt(position);
				continue;
			}
			if (secondPart)
				break;
			data = "";
			size = "".length();
			chunkSize = 0x0004;
			position = -1;
			marker = 0x003D;
			secondPart = true;
		}
		strings = table;
	}
}
