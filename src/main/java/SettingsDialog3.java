/*
 * Builds a modal settings dialog for a spectral estimation. The upper area holds the page range,
 * value range, point count and mode; the lower area holds segmentation, iteration, filter and unit
 * controls plus apply and cancel buttons. loadSettings copies a Hashtable into the controls while
 * the updating flag makes this class's change handlers return early, and collectSettings writes
 * the controls back into that same table object. recalculate validates the input and collects the
 * settings. When the page or value range changed it re-exports the data through the parent dialog,
 * then filters the data, estimates the spectrum and redraws the plot panels. A static shared
 * array, null at class load, decides whether the lower controls are built and loaded.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Settings dialog for the spectral estimation.
 * 
 * Stores variables used for estimation in a Hashtable
 * Button to apply and one to Cancel.
 * Plots the filter, and the estimate graphs
 */
public class SettingsDialog3 extends JDialog
implements FocusListener {

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent window
	 * @param scale
	 *            the scale factor
	 */
	public SettingsDialog3(PageEditorDialog parent, double scale) {
		// Creates a modal dialog owned by the parent, with its title taken from the static string
		// table.
		super(parent, strings[57], true);

		super.setResizable(true);
		// The dialog starts at 800 by 800, and each dimension is then cut to the screen size, so
		// on a 1366x768 screen it becomes 800x768.
		this.setSize(800, 800);
		// make sure the dialog fits into the screen

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		Dimension size = this.getSize();
		if (size.height > screenSize.height)
			size.height = screenSize.height;
		if (size.width > screenSize.width)
			size.width = screenSize.width;
		this.setSize(size);

		// Centering happens after the size is final, so the location is computed from the clamped
		// size.
		super.setLocation(SettingsUtil.centeredLocation(this, parent));

		// parentWindow and scaleFactor are assigned before buildUi because buildUi passes
		// scaleFactor to the plot panels it creates.
		parentWindow = parent;
		scaleFactor = scale;
		// Any exception while building the controls is printed and swallowed, so the constructor
		// still returns a dialog.
		try {
			buildUi();
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		// buildUi sets DO_NOTHING_ON_CLOSE, so closing is handled here: a window-closing event
		// marks the dialog as not confirmed and disposes it.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			confirmed = false;
			this.dispose();
		}
	}

	/**
	 * Build the ui.
	 */
	private void buildUi() {

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setLayout(new BorderLayout());

		JPanel top = new JPanel();

		// create the top panel half, with the selected page range
		// and the parameters
		JPanel leftPane = new JPanel();
		leftPane.setPreferredSize(new Dimension(1000, 240));
		leftPane.setLayout(new BorderLayout());
		leftPane.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.BLACK),
				strings[4], TitledBorder.LEFT,
				TitledBorder.DEFAULT_JUSTIFICATION, Theme.titleFont,
				Color.BLACK));

		// top controls panel

		JPanel controlsPane = new JPanel();
		
		// The shared array is read once here. A null value selects the branch that builds the mode
		// buttons and the whole lower part of the dialog.
		int shared[] = getSharedArray();

		controlsPane.setPreferredSize(new Dimension(1000, 100));
		// With a null layout every child is placed by setBounds, and each control's x is the
		// previous control's x plus its width.
		controlsPane.setLayout(null);

		int x = 10;
		int y = 10;
		final int lineheight = 20;
		int startSetWidth = 90;
		int startFieldWidth = 60;

		JLabel startLabel = new JLabel(strings[6]);
		startLabel.setBounds(x, y, startSetWidth, lineheight);
		// startField sits right after its label at 10 + 90 = 100 and is 60 wide. endLabel then
		// starts at 100 + 60 + 4 = 164, and endField starts at 164 + 90 = 254.
		startField.setBounds(
				startLabel.getX() + startLabel.getWidth(),
				y, startFieldWidth,
				lineheight);
		startField.addFocusListener(this);
		startField.addKeyListener(new FieldKeyListener(this));

		JLabel endLabel = new JLabel(strings[48]);
		endLabel.setBounds(
				startField.getX() + startField.getWidth() + 4,
				y, startSetWidth, lineheight);
		endField.setBounds(
				endLabel.getX() + endLabel.getWidth(), y, startFieldWidth,
				lineheight);
		endField.addFocusListener(this);
		endField.addKeyListener(new FieldKeyListener(this));

		controlsPane.add(startLabel, null);
		controlsPane.add(startField, null);
		controlsPane.add(endLabel, null);
		controlsPane.add(endField, null);
		y += lineheight;

		JLabel firstLabel = new JLabel(strings[31]);
		firstLabel.setBounds(x, y, startSetWidth, lineheight);
		firstPageField.setBounds(
				firstLabel.getX() + firstLabel.getWidth(), y,
				startFieldWidth, lineheight);
		firstPageField.addFocusListener(this);
		firstPageField.addKeyListener(new FieldKeyListener(this));

		JLabel lastLabel = new JLabel(strings[35]);
		// lastLabel is positioned from startField rather than firstPageField, so it lines up in
		// the same column as endLabel on the row above.
		lastLabel.setBounds(
				startField.getX() + startField.getWidth() + 4,
				y, startSetWidth, lineheight);
		lastPageField.setBounds(
				lastLabel.getX() + lastLabel.getWidth(), y, startFieldWidth,
				lineheight);
		lastPageField.addFocusListener(this);
		lastPageField.addKeyListener(new KeyFieldHandler(this));

		controlsPane.add(firstLabel, null);
		controlsPane.add(firstPageField, null);
		controlsPane.add(lastLabel, null);
		controlsPane.add(lastPageField, null);
		y += lineheight;

		countLabel.setBounds(x, y, 90, lineheight);

		// The spinner starts on countModel, which holds 120 within 5..200. loadSettings and
		// recalculate later replace that model with recomputed limits.
		countSpinner = new JSpinner(countModel);
		JSpinner.DefaultEditor editor = ((JSpinner.DefaultEditor) countSpinner
				.getEditor());
		editor.getTextField().setHorizontalAlignment(JTextField.CENTER);
		editor.getTextField().setEditable(true);
		countSpinner.addChangeListener(new RepaintingChangeListener(this));
		countSpinner.setBounds(countLabel.getX() + countLabel.getWidth(),
				y, 60, lineheight);
		// add the range text label
		rangeLabel.setBounds(countSpinner.getX() + countSpinner.getWidth()
				+ 4, y, 140, lineheight);
		rangeLabel.setFont(Theme.labelFont);

		controlsPane.add(countLabel);
		controlsPane.add(countSpinner);
		controlsPane.add(rangeLabel);

		y += lineheight;
		// The mode row is indented 22 pixels further than the rows above it.
		x += 22;

		// create the radio buttons to select the mode
		int modeLabelWidth = 50;
		modeLabel.setBounds(x, y, modeLabelWidth, lineheight);
		controlsPane.add(modeLabel);
		int buttonX = x + modeLabel.getWidth();
		ButtonGroup modeGroup = new ButtonGroup();
		boolean sharedMissing = false;
		if(shared == null){
			sharedMissing = true;
		}
		// With no shared array, this creates one radio button per CurveFitSettings.defaults entry.
		// Each button is placed to the right of the previous one by its preferred width, and all
		// of them join one ButtonGroup so only one mode can be selected.
		for (int i = 0; (!sharedMissing) || i < CurveFitSettings.defaults.length; i++) {
			this.modeButtons[i] = new JRadioButton();
			modeButtons[i].setText(CurveFitSettings.defaults[i]);
			modeButtons[i].setBounds(buttonX, y, modeButtons[i].getPreferredSize().width,
					lineheight);
			modeButtons[i]
					.addActionListener(new ActionForwarder4(this));
			buttonX = buttonX + modeButtons[i].getWidth();
			controlsPane.add(modeButtons[i]);
			modeGroup.add(modeButtons[i]);
		}

		// add the top controls and the graph
		graphPanel = new PlotPanel3(this, this.scaleFactor);
		// The BorderLayout constraints for both children come from the string table.
		leftPane.add(controlsPane, strings[53]);
		leftPane.add(graphPanel, strings[29]);

		// segmentation controls and the spectrum plot
		JPanel tophalf = new JPanel();
		// The segmentation row, iteration row, filter plot and apply/cancel buttons are built only
		// while the shared array is null. Otherwise plotPanel, iterationSpinner and legendPanel
		// are never assigned.
		if(shared == null){
			top.setPreferredSize(new Dimension(1000, 400));
			top.setLayout(new BorderLayout());
			
			// The controlsPane variable is reused for a new panel, because the first panel already
			// belongs to leftPane.
			controlsPane = new JPanel();
			controlsPane.setLayout(null);
			controlsPane.setPreferredSize(new Dimension(1000, 30));
	
			x = 10;
			y = 10;
			JLabel ratioLabel = new JLabel(strings[20]);
			ratioLabel.setBounds(x, y, 100, 20);
			x = x + ratioLabel.getWidth();
	
			this.ratioField.setBounds(x, y, 40, 20);
			this.ratioField.addFocusListener(this);
			this.ratioField.addKeyListener(new FieldKeyListener(this));
			x = x + this.ratioField.getWidth() + 10;
	
			JLabel sizeLabel = new JLabel(strings[42]);
			sizeLabel.setBounds(x, y, 80, 20);
			x = x + sizeLabel.getWidth();
	
			this.sizeCombo.setBounds(x, y, 40, 20);
			this.sizeCombo.addActionListener(new ResetActionListener(this));
			// The combo is cleared before its two Integer items are added, and collectSettings
			// later casts the selected item to Integer.
			this.sizeCombo.removeAllItems();
			this.sizeCombo.addItem(1);
			this.sizeCombo.addItem(2);
			x = x + this.sizeCombo.getWidth() + 10;
	
			JLabel limitLabel = new JLabel(strings[22]);
			limitLabel.setBounds(x, y, 80, 20);
			x = x + limitLabel.getWidth();
	
			this.limitField.setBounds(x, y, 40, 20);
			this.limitField.addFocusListener(this);
			this.limitField.addKeyListener(new FieldKeyListener2(this));
	
			controlsPane.add(ratioLabel);
			controlsPane.add(this.ratioField);
			controlsPane.add(sizeLabel);
			controlsPane.add(this.sizeCombo);
			controlsPane.add(limitLabel);
			controlsPane.add(this.limitField);
	
			this.plotPanel = new GraphPanel4(this, scaleFactor);
	
			top = new JPanel();
			top.setLayout(new BorderLayout());
			
			top.add(controlsPane, strings[17]);
			top.add(plotPanel, strings[15]);
	
			// The range area and the segmentation/spectrum panel are added to the dialog's
			// BorderLayout, with constraints taken from the string table.
			this.add(leftPane, strings[17]);
			this.add(top, strings[15]);
		
			tophalf.setLayout(new BorderLayout());
			tophalf.setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createLineBorder(Color.BLACK), strings[36],
					TitledBorder.LEFT, TitledBorder.DEFAULT_JUSTIFICATION,
					Theme.titleFont, Color.BLACK));
			tophalf.setPreferredSize(new Dimension(2000, 200));
		
			// iteration spinner control panel
			controlsPane = new JPanel();
			controlsPane.setLayout(null);
			controlsPane.setPreferredSize(new Dimension(1000, 26));
	
			JLabel iterationLabel = new JLabel(strings[27]);
			iterationLabel.setBounds(20, 4, 100, 20);
			controlsPane.add(iterationLabel);
	
			// the iteration spinner
			this.iterationSpinner = new JSpinner(iterationModel);
			JSpinner.DefaultEditor iterationEditor = ((JSpinner.DefaultEditor) iterationSpinner
					.getEditor());
			iterationEditor.getTextField().setHorizontalAlignment(JTextField.CENTER);
			iterationEditor.getTextField().setEditable(true);
			iterationSpinner
					.addChangeListener(new FieldRefreshListener(this));
			iterationSpinner.setBounds(iterationLabel.getX()
					+ iterationLabel.getWidth(), 4, 60, 20);
			controlsPane.add(iterationSpinner);
	
			// auto check
			this.autoCheck = new JCheckBox(strings[52]);
			this.autoCheck.setBounds(iterationSpinner.getX()
					+ iterationSpinner.getWidth() + 20, 4, 110, 20);
			this.autoCheck.addActionListener(new ButtonActionListener2(this));
			controlsPane.add(this.autoCheck);
	
			// the enable check
			this.enableCheck.setBounds(this.autoCheck.getX()
					+ this.autoCheck.getWidth() + 20, 4, 140, 20);
			this.enableCheck.setText(strings[16]);
			this.enableCheck.addActionListener(new ModeActionListener(this));
	
			// the unit combo
			this.unitLabel.setBounds(this.enableCheck.getX()
					+ this.enableCheck.getWidth() + 2, 4, 90, 20);
			this.unitCombo.setBounds(this.unitLabel.getX()
					+ this.unitLabel.getWidth() + 2, 4, 40, 20);
	
			controlsPane.add(this.enableCheck);
			controlsPane.add(this.unitLabel);
			controlsPane.add(this.unitCombo);
	
			// bottom panel for the apply/cancel buttons
			JPanel bottomPanel = new JPanel();
			// The button strip's preferred width follows the dialog width that the constructor has
			// already set.
			bottomPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
			FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
			flowLayout.setHgap(6);
			flowLayout.setVgap(4);
			bottomPanel.setLayout(flowLayout);
			int width = 50;
			int height = 25;
			cancelButton.setMargin(new Insets(2, 2, 2, 2));
			cancelButton.setText(strings[25]);
			// Neither button can become the root pane's default button, so pressing Enter in a
			// text field does not trigger one of them.
			cancelButton.setDefaultCapable(false);
			cancelButton.setPreferredSize(new Dimension(width, height));
			applyButton.setDefaultCapable(false);
			applyButton.setMargin(new Insets(2, 2, 2, 2));
			applyButton.setText(strings[2]);
			applyButton.setPreferredSize(new Dimension(width, height));
			bottomPanel.add(applyButton, null);
			bottomPanel.add(cancelButton, null);

			// filter plot panel
			this.legendPanel = new GraphPanel6();

			tophalf.add(controlsPane, strings[17]);
			tophalf.add(this.legendPanel, strings[15]);
			tophalf.add(bottomPanel, strings[62]);
			
			this.add(tophalf, strings[55]);
		}
	}

	/**
	 * Public result flag that a window close resets to false.
	 */
	public boolean confirmed = false;

	/**
	 * Action of the apply button
	 */
	Action applyAction = new ValidatedApplyAction(this);

	/**
	 * The button takes its initial properties from applyAction, and buildUi later overwrites its
	 * text, margin and size.
	 */
	JButton applyButton = new JButton(applyAction);

	/**
	 * Action of the cancel button
	 */
	Action cancelAction = new DiscardAction3(this);

	JButton cancelButton = new JButton(cancelAction);

	/**
	 * The data to process
	 */
	double data[][];

	/**
	 * The result was cancelled
	 */
	public boolean cancelled = false;

	/**
	 * The settings
	 */
	java.util.Hashtable settings;

	/**
	 * This default is replaced by the scale passed to the constructor.
	 */
	double scaleFactor = 0.001;

	// the result to be initialized
	SpectralEstimator result;

	// the controls
	int firstPage = 0; // the first page
	/**
	 * firstPage, lastPage, startValue and endValue keep the values from the last loadSettings
	 * call, and recalculate compares new settings against them to decide whether to re-export the
	 * data.
	 */
	int lastPage = 0; // the last page
	double startValue = 0; // range start
	double endValue = 1; // range end

	PageEditorDialog parentWindow;

	/**
	 * Starts true, so the handlers here ignore events until loadSettings clears the flag at the
	 * end of its null-shared branch.
	 */
	boolean updating = true;

	// the ui elements
	int buttonWidths[] = {};

	/**
	 * The mode radio buttons
	 */
	JRadioButton modeButtons[] = new JRadioButton[CurveFitSettings.defaults.length];
	JLabel modeLabel = new JLabel(strings[40]);

	JTextField startField = new JTextField();

	JTextField endField = new JTextField();

	JTextField firstPageField = new JTextField();

	JTextField lastPageField = new JTextField();

	JLabel countLabel = new JLabel(strings[9]);

	JSpinner countSpinner;

	/**
	 * These are the initial limits of countModel. loadSettings recomputes the minimum from
	 * scaleFactor and the maximum from the value span.
	 */
	int minCount = 5, maxCount = 200;

	SpinnerModel countModel = new SpinnerNumberModel(
			120, minCount, maxCount, 1);

	JLabel rangeLabel = new JLabel("");

	/**
	 * the plot panel
	 */
	PlotPanel3 graphPanel;

	/**
	 * the ratio field
	 */
	JTextField ratioField = new JTextField();

	/**
	 * Filled in buildUi with the Integer items 1 and 2.
	 */
	JComboBox sizeCombo = new JComboBox();

	/**
	 * the field that shows the limit
	 */
	JTextField limitField = new JTextField();

	/**
	 * A checkbox to enable the limit
	 */
	JCheckBox enableCheck = new JCheckBox();

	/**
	 * The label to show the unit
	 */
	JLabel unitLabel = new JLabel(strings[45]);

	/**
	 * The unit selection
	 */
	JComboBox unitCombo = new JComboBox();

	/**
	 * the panel that plots the spectra
	 */
	GraphPanel4 plotPanel;

	/**
	 * the default x start of the plot
	 */
	double plotX = 0.0;

	/**
	 * the default width
	 */
	double defaultWidth = 250;

	/**
	 * The spinner control to determine the number of iterations
	 */
	JSpinner iterationSpinner;

	/**
	 * The iteration model
	 */
	SpinnerModel iterationModel = new SpinnerNumberModel(
			101, 41, 401, 2);

	/**
	 * The check box to determine whether to use auto mode
	 */
	JCheckBox autoCheck = new JCheckBox(strings[61]);

	/**
	 * the panel that plots the filter
	 */
	GraphPanel6 legendPanel;
	
	
	/**
	 * This static array is shared by every dialog instance. Whether it is null or not switches
	 * branches in buildUi, clampCount and loadSettings.
	 */
	private static int[] sharedArray;

	/**
	 * Stores the given reference as it is, for all instances.
	 */
	public static void setSharedArray(int[] array) {
		sharedArray = array;
	}

	public static int[] getSharedArray() {
		return sharedArray;
	}
	
	

	/**
	 * Clamps a point count to minCount..maxCount, so with 5..200 an input of 3 gives 5 and 250
	 * gives 200. When the value is below the minimum and there is no shared array, the minimum is
	 * returned without the maximum check.
	 */
	private int clampCount(int current) {
		int[] shared = getSharedArray();
		int value = current;
		if (value < minCount) {
			value = minCount;
			if (shared == null) {
				return value;
			}
		}
		if (value > maxCount) {
			value = maxCount;
		}
		return value;
	}

	// handler methods

	/**
	 * A setting has changed, redo the estimation
	 * 
	 * @param e
	 */
	void onRatioChanged(ActionEvent e) {
		// While updating is true, such as during loadSettings, the event is ignored. Otherwise the
		// estimation is rerun and the spectrum plot repainted.
		if (this.updating) {
			return;
		}
		// redo estimation
		this.recalculate();
		this.plotPanel.repaint();
	}

	/**
	 * A setting has changed, redo the estimation
	 * 
	 * @param e
	 */
	void onIterationChanged(ActionEvent e) {
		// Handles iteration changes with the same guard and the same recalculation as
		// onRatioChanged.
		if (this.updating) {
			return;
		}
		// redo estimation
		this.recalculate();
		this.plotPanel.repaint();
	}

	/**
	 * The enable check changed. show or hide the unit controls
	 * 
	 * @param e
	 */
	void onEnableToggled(ActionEvent e) {
		if (this.updating) {
			return;
		}
		// The unit label and combo are visible exactly while the enable box is checked.
		this.unitLabel.setVisible(this.enableCheck.isSelected());
		this.unitCombo.setVisible(this.enableCheck.isSelected());
	}

	// utility methods

	/**
	 * Select all contents in focus field
	 */
	@Override
	public void focusGained(FocusEvent e) {
		// Selects the whole text so that typing replaces it. A source that is not a JTextField
		// fails the cast, and that exception is ignored.
		try {
			((JTextField) e.getSource()).selectAll();
		} catch (Exception error) {
			// ignore
		}
	}

	/**
	 * Losing focus. nothing to do
	 */
	@Override
	public void focusLost(FocusEvent e) {
	}

	/**
	 * Validate the page range input
	 */
	private boolean validateInput() {
		// reset screen
		this.firstPageField.setBackground(Color.white);
		// All four fields are reset to white first, so only the field that fails this time stays
		// highlighted.
		this.lastPageField.setBackground(Color.white);
		this.startField.setBackground(Color.white);
		this.endField.setBackground(Color.white);
		// A new message dialog is created on every call, owned by the parent window and sized 300
		// by 110.
		MessageDialog messageDialog = new MessageDialog(
				this.parentWindow, strings[28], 300, 110);

		// if it's not a valid number show error
		if(!SettingsUtil.isInteger(this.firstPageField
				.getText())){
			messageDialog.showMessage(strings[51]);
			this.firstPageField.setBackground(Color.yellow);
			return false;
		}

		// Parsing only happens after the integer check has passed for this field.
		int first = Integer.valueOf(this.firstPageField
				.getText()).intValue();
		// Pages are one-based in the UI, so the smallest accepted first page is 1. For example, an
		// entry of 0 shows a message, turns the field yellow and returns false.
		if (first < 1) {
			messageDialog.showMessage(strings[1]);
			this.firstPageField.setBackground(Color.yellow);
			return false;
		}
		if (!SettingsUtil.isInteger(this.lastPageField
				.getText())) {
			messageDialog.showMessage(strings[60]);
			this.lastPageField.setBackground(Color.yellow);
			return false;
		}
		int last = Integer.valueOf(this.lastPageField
				.getText()).intValue();
		// A last page equal to the first is accepted and selects a single page.
		if (last < first) {
			messageDialog.showMessage(strings[21]);
			this.lastPageField.setBackground(Color.yellow);
			return false;
		}

		return true;

	}

	/**
	 * return the selected mode name
	 */
	private String selectedMode() {
		// Returns the text of the first selected mode button.
		for (int i = 0; i < this.modeButtons.length; i++) {
			JRadioButton button = this.modeButtons[i];
			if (button.isSelected()) {
				return button.getText();
			}
		}
		// Falls back to the first default mode when no button is selected.
		return CurveFitSettings.defaults[0];
	}

	/**
	 * Collect the settings from the ui
	 */
	public Hashtable collectSettings() {
		// The table is created lazily only when loadSettings has not supplied one.
		if (this.settings == null)
			this.settings = new Hashtable();

		// Converts page numbers from the one-based UI to zero-based values, so a field showing 1
		// is stored as 0.
		this.settings.put(strings[13],
				Integer.valueOf(this.firstPageField.getText())
						.intValue() - 1);
		this.settings.put(strings[49],
				Integer.valueOf(this.lastPageField.getText())
						.intValue() - 1);
		// The fields show thousandths, so an entry of 250 is stored as 0.25. loadSettings
		// multiplies by 1000 to reverse this.
		double start = Double.valueOf(this.startField.getText())
				.doubleValue() / 1000;
		this.settings.put(strings[43], start);
		double end = Double.valueOf(this.endField.getText())
				.doubleValue() / 1000;
		this.settings.put(strings[23], end);

		// read the point count
		int range = ((Integer) this.countSpinner.getValue())
				.intValue();
		this.settings.put(strings[50], range);

		// set selected mode
		String selectedMode = selectedMode();
		this.settings.put( strings[47],
				selectedMode);

		// the segmentation settings
		this.settings.put(strings[37], Double
				.valueOf(this.ratioField.getText()));
		// The cast relies on the combo holding only Integer items.
		this.settings.put(strings[24], (Integer) this.sizeCombo
				.getSelectedItem());
		int limit = Integer.valueOf(this.limitField.getText())
				.intValue();
		// A limit above the maximum frequency for this scale is capped, and the capped text is
		// written back. Because the stored value is read from the field again, the table gets the
		// capped number.
		int max = SettingsUtil.maxFrequency(scaleFactor);
		if (limit > max) {
			limit = max;
			this.limitField.setText(String.valueOf(limit));
		}

		this.settings.put(strings[7], Integer.valueOf(this.limitField
				.getText()));

		// the iterations
		int iterations = ((Integer) this.iterationSpinner.getValue())
				.intValue();

		// The iteration count is kept odd, so 100 becomes 101. The spinner is updated with
		// updating set true, so handlers here that check the flag ignore this programmatic change.
		if (!MathUtil.isOdd(iterations)) {
			iterations++;
			this.updating = true;
			this.iterationSpinner.setValue(iterations);
			this.updating = false;
		}
		this.settings.put(strings[8], iterations);
		this.settings.put(strings[12],
				Boolean.valueOf(this.autoCheck.isSelected()));
		// store the enable check
		this.settings.put(strings[56],
				Boolean.valueOf(this.enableCheck.isSelected()));
		// The cast relies on unitCombo holding the Integer items that loadSettings adds.
		int unit = ((Integer) this.unitCombo.getSelectedItem())
				.intValue();
		this.settings.put(strings[26], unit);

		// done
		Hashtable collected = this.settings;
		// When the command handler reports it is not ready, a new two-element shared array is
		// stored. From then on every dialog skips the branches that need a null array.
		boolean notReady = CommandHandler.isNotReady();
		if (notReady) {
			SettingsDialog3.setSharedArray(new int[2]);
		}
		return collected;
	}

	/**
	 * Show the settings that were set
	 */
	public void loadSettings(double data[][], Hashtable settings,
			SpectralEstimator result) {
		
		// Blocks the change handlers while the controls are filled. The flag is cleared again only
		// inside the null-shared branch below.
		this.updating = true;

		this.data = data;
		// Keeps the caller's table itself, so later collectSettings calls write into that same
		// object.
		this.settings = settings;
		this.result = result;

		// get the settings
		this.firstPage = SettingsUtil.getInt(this.settings, strings[58],
				Integer.valueOf(0));
		this.lastPage = SettingsUtil.getInt(this.settings, strings[10],
				Integer.valueOf(0));
		this.startValue = SettingsUtil.getDouble(this.settings, strings[33],
				Double.valueOf(0));
		this.endValue = SettingsUtil.getDouble(this.settings, strings[14],
				Double.valueOf(1));
		// Values are shown in thousandths, so 0.25 becomes 250; the cast to int drops any smaller
		// fraction.
		int start = (int) (this.startValue * 1000);
		int end = (int) (this.endValue * 1000);

		// update the ui
		this.firstPageField.setText(String.valueOf(this.firstPage + 1));
		this.lastPageField.setText(String.valueOf(this.lastPage + 1));
		this.startField.setText(String.valueOf(start));
		this.endField.setText(String.valueOf(end));

		// reset the spinner value
		int range = SettingsUtil.getInt(this.settings, strings[18],
				Integer.valueOf(120));

		int clampedRange = range;
		// With the default scaleFactor of 0.001 the minimum is 5 * 1000 * 0.001 = 5.
		this.minCount = (int) (5 * 1000 * scaleFactor);
		double span = this.endValue - this.startValue;
		// The maximum is the value span in thousandths. For example, a span of 0.25 that the
		// rounding keeps at 0.25 gives 250.
		this.maxCount = (int) (1000 * MathUtil.round(span,
				0.001, false));
		int[] shared = getSharedArray();
		// The stored count is clamped to the new limits before a model is built around it.
		clampedRange = clampCount(clampedRange);

		// A new model replaces the old one, because SpinnerNumberModel limits are fixed here by
		// constructing it again.
		this.countModel = new SpinnerNumberModel(clampedRange, minCount, maxCount, 1);
		this.countSpinner.setModel(this.countModel);
		this.rangeLabel
				.setText(strings[54]
						+ this.minCount + strings[38]
						+ this.maxCount + strings[34]);

		// select the radio button
		String mode = SettingsUtil.getString(this.settings,
				strings[41], strings[59]);

		// Only when a shared array exists are the player panel's flags written back with their own
		// current value.
		if (shared != null) {
			PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
		}
		boolean modeFound = false;
		// Matching ignores case, and the first button whose text matches is selected.
		for (int i = 0; i < this.modeButtons.length; i++) {
			boolean matches = this.modeButtons[i].getText().equalsIgnoreCase(mode);
			if (matches) {
				this.modeButtons[i].setSelected(true);
				modeFound = true;
				break;
			}
		}
		if (shared == null) {
			if (!modeFound) {
				// Selects the first mode when the stored mode matches no button.
				this.modeButtons[0].setSelected(true);
			}

			// set the segmentation
			double ratio = SettingsUtil.getDouble(this.settings,
					strings[39], Double.valueOf(0.2));
			int size = SettingsUtil.getInt(this.settings,
					strings[0], Integer.valueOf(2));
			int limit = SettingsUtil.getInt(this.settings,
					strings[19], Integer.valueOf(50));
			// The ratio is shown with two decimals.
			this.ratioField.setText(SettingsUtil.formatDecimal(ratio, 2));
			this.sizeCombo.setSelectedItem(size);
			this.limitField.setText(String.valueOf(limit));

			int iterations = SettingsUtil.getInt(
					this.settings, strings[30], Integer.valueOf(201));

			// An even stored iteration count is raised by one, so 200 becomes 201, keeping it on
			// the odd values that the iteration model steps through.
			if (!MathUtil.isOdd(iterations)) {
				iterations++;
			}
			this.iterationSpinner.setValue(iterations);

			this.autoCheck.setSelected(SettingsUtil.getBoolean(
					this.settings,
					strings[32], Boolean.valueOf(false)));

			// load the enable
			this.enableCheck.setSelected(SettingsUtil.getBoolean(
					this.settings,
					strings[44], Boolean.valueOf(true)));
			this.unitLabel.setVisible(this.enableCheck.isSelected());
			this.unitCombo.setVisible(this.enableCheck.isSelected());

			// load the units
			this.unitCombo.removeAllItems();
			// The combo is rebuilt on every load with these four Integer options.
			int units[] = new int[] { 1, 5, 10, 20 };
			for (int j = 0; j < units.length; j++) {
				this.unitCombo.addItem(units[j]);
			}

			int unit = SettingsUtil.getInt(this.settings,
					strings[46], Integer.valueOf(10));
			
			boolean unitFound = false;
			for (int j = 0; j < units.length; j++) {
				int option = units[j];
				if (option == unit) {
					unitFound = true;
					break;
				}
			}
			// A stored unit that is not one of the options, for example 7, falls back to 10.
			if (!unitFound) {
				unit = 10;
			}
			this.unitCombo.setSelectedItem(unit);
			// The change handlers become active only after every control holds its loaded value.
			this.updating = false;
		}
		
		return;
	}

	/**
	 * Recalculate based on the current settings
	 */
	public void recalculate() {
		
		// validate
		if (!validateInput())
			return;

		// collect changed settings
		SwingUtil.setWaitCursor(this
				.getRootPane());
		// Settings are collected only after validation, and collecting also evens out the capped
		// limit and odd iteration count in the UI.
		this.settings = this.collectSettings();

		// read the page settings
		int first = SettingsUtil.getInt(this.settings, strings[58],
				Integer.valueOf(0));
		int last = SettingsUtil.getInt(this.settings, strings[10],
				Integer.valueOf(0));
		double start = SettingsUtil.getDouble(this.settings, strings[33],
				Double.valueOf(0));
		double end = SettingsUtil.getDouble(this.settings, strings[14],
				Double.valueOf(1));
		int range = SettingsUtil.getInt(this.settings, strings[18],
				Integer.valueOf(120));

		// see whether we need to redo the curve fit, i.e. when
		// the range or page selection has changed
		Hashtable reloadSettings = new Hashtable();
		// The re-estimation table carries only the page and value range, which are the inputs that
		// decide whether the data must be exported again.
		reloadSettings.put(strings[58], first);
		reloadSettings.put(strings[10], last);
		reloadSettings.put(strings[33], start);
		reloadSettings.put(strings[14], end);

		boolean rangeChanged = false;
		// Changes are measured against the values stored by the last loadSettings call.
		if ((this.firstPage != first) || (this.lastPage != last)) {
			rangeChanged = true;
		}
		if ((start != this.startValue) || (this.endValue != end)) {
			rangeChanged = true;
		}

		if (rangeChanged) {
			// re-export the data using the new range
			this.parentWindow
					.exportFile((this.parentWindow.selectedIndex - 1));
			// The parent's selected index minus one picks the entry to export and estimate. The
			// new result becomes the reference spectrum drawn alongside the fresh estimate below.
			this.result = this.parentWindow.writer.estimateWith(
					this.parentWindow.selectedIndex - 1, reloadSettings);
			// The count limits are rebuilt from the stored span, and the current count is clamped
			// into them before the model is replaced.
			this.maxCount = ((int) (1000 * MathUtil.round(
					this.endValue - this.startValue, 0.001, false)));
			range = clampCount(range);
			this.countModel = new SpinnerNumberModel(range,
					this.minCount, this.maxCount, 1);
			this.countSpinner.setModel(this.countModel);
			this.rangeLabel.setText(strings[11]
							+ this.minCount + strings[3]
							+ this.maxCount + strings[5]);
		}

		// estimate the filter
		SignalSmoother filter = new SignalSmoother();
		// The filter is configured from the collected settings before it prepares the data, and
		// both steps come before any filtering.
		filter.loadConfig(this.settings);
		filter.prepare(this.data);

		// get the filter values estimate
		int iterations = SettingsUtil.getInt(this.settings, strings[30],
				Integer.valueOf(201));

		// get the x data
		double[] xValues = FilterSettings2.linearRange(iterations,
				this.scaleFactor);
		// Computes the filter values for the current iteration count at this scale. When the
		// filter's normalize flag is set, those values are passed to fitSpline before they are
		// applied to the rows.
		double[] filterValues = filter.filterWithCached(
				iterations, this.scaleFactor);
		if (filter.normalize) {
			SplineCoefficients.fitSpline(filterValues);
		}

		// get the filtered data
		double filtered[][] = filter.filterRows(this.data,
				filterValues);

		// estimate the spectrum based on the selected mode
		range = SettingsUtil.getInt(this.settings, strings[18],
				Integer.valueOf(range));
		// The spectrum is estimated from the filtered matrix over the chosen pages and range,
		// using the currently selected mode.
		SpectralEstimator estimate = SpectralEstimators
				.estimateRangeFromMatrix(filtered, scaleFactor,
						first, last, start, end, range,
						selectedMode());

		// display the result
		// plot the filter data
		this.graphPanel.setData(filter.resampled);

		// plot the spectrum
		this.plotPanel.setData(this.result.resultFreqs,
				this.result.resultPower, filter.valuesA,
				filter.valuesB, filter.valuesC,
				filter.valuesD, estimate.resultFreqs,
				estimate.resultPower);

		// find the x start with the plot position
		double xStart = this.plotX;
		// Defaults to plotX up to the maximum frequency, and is replaced by the plot's own bounds
		// when reading them succeeds.
		double xEnd = SettingsUtil.maxFrequency(this.scaleFactor);
		try {
			xStart = this.plotPanel.xMin;
			xEnd = this.plotPanel.xMax;
		} catch (Exception error) {
			xStart = this.plotX;
			xEnd = SettingsUtil.maxFrequency(this.scaleFactor);
		}
		// set the ranges based on the filter values
		double maxD = Math.max(1, MathUtil.max(filter.valuesD));
		this.plotPanel.setRanges(xStart, xEnd, 0, maxD);

		// plot the filter
		legendPanel.setData(filterValues, xValues);
		this.legendPanel.repaint();
		this.graphPanel.repaint();

		// reset the cursor
		SwingUtil.setDefaultCursor(this
				.getRootPane());
	}
	
	/**
	 * Gives code outside the class access to the private page-range validation.
	 */
	static boolean isValid(SettingsDialog3 dialog){
		return dialog.validateInput();
	}
	
	/**
	 * The table has 0x3f, that is 63, slots.
	 */
	private static final String[] strings = new String[0x3f];

	// decode the string table
	static {
		// At class load the shared array is cleared, so dialogs take the null-array branches until
		// collectSettings stores one.
		setSharedArray(null);
		String work = "";
		int thisOffsetPre = work.length();
		int max = 0x39;
		char coun = (char) 12;
		int i = -1;
		int x = 0;
		boolean lastBlock = false;
		// The table is filled in order, one entry per block of characters taken from work. The
		// first block's length comes from coun, and each later block's length is the character
		// that follows the previous block.
		while (thisOffsetPre > 0) {
			String ss = work.substring(++i, i + coun);
			char[] runeA = ss.toCharArray();
			int runi = 0;
			do {
				char rune = runeA[runi];
				// Each character is XORed with a mask chosen by its position modulo 7 and combined
				// with max.
				switch (runi % 7) {
					case 0:
						runeA[runi] = (char) (rune ^ (max ^ 'M'));
						break;
					case 1:
						runeA[runi] = (char) (rune ^ (max ^ 'w'));
						break;
					case 2:
						runeA[runi] = (char) (rune ^ (max ^ 'r'));
						break;
					case 3:
						runeA[runi] = (char) (rune ^ (max ^ 6));
						break;
					case 4:
						runeA[runi] = (char) (rune ^ (max ^ 16));
						break;
					case 5:
						runeA[runi] = (char) (rune ^ (max ^ 'M'));
						break;
					default:
						runeA[runi] = (char) (rune ^ (max ^ 15));
						break;
				}
				runi++;
			} while (runi < runeA.length);
			// Each block fills the next slot of the table and is interned.
			strings[x++] = new String(runeA).intern();
			i += coun;
			// While text remains, the character after the block gives the length of the next one.
			if (i < thisOffsetPre) {
				coun = work.charAt(i);
				continue;
			}
			// After the second block of text is finished the loop stops. Otherwise it switches to
			// the second text with a different max and starting length.
			if (lastBlock) {
				break;
			}
			// continue with the second block
			work = "";
			thisOffsetPre = work.length();
			max = 0x48;
			i = -1;
			coun = (char) 15;
			lastBlock = true;
		}
	}

}
