/*
 * A modal Swing dialog that edits a fixed set of typed values laid out as rows under two header
 * buttons. The constructor builds the row descriptors and defaults, then lays out the fixed
 * controls and sizes the window from the row count. populateRows then fills each row from a
 * supplied table, falling back to the defaults. collectValues reads the rows back into a
 * key-to-value table, and isInputValid checks the range and count limits on that table. Calls must
 * follow that order, because collectValues uses the panels that populateRows creates.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ParameterDialog2 extends JDialog {
	/**
	 * Row descriptors, one Hashtable per row; their count drives both the window height and the
	 * number of editor panels.
	 */
	Vector rows;
	public String units = "";
	/**
	 * Column widths shared by the header buttons and each ValueEditorPanel2, so the row cells line
	 * up under the headers.
	 */
	int[] buttonWidths = { 128, 125 };
	JPanel contentPanel;
	/**
	 * Fallback values by key, filled in buildRows and read by populateRows when the caller's table
	 * has no entry for a key.
	 */
	Hashtable defaults;
	/**
	 * Allocated in initComponents to match rows.size(), but its panels are created only in
	 * populateRows.
	 */
	ValueEditorPanel2[] rowPanels;
	double step = 0.010000D;
	int maxValue = 10;
	double limit = 1.0D;
	boolean basicMode = false;
	public boolean accepted = false;

	Action okAction = new ValidatedSubmitAction(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new CloseAction5(this);
	JButton cancelButton = new JButton(cancelAction);
	JButton firstButton = new JButton();
	JButton secondButton = new JButton();
	private static final String[] strings;

	/**
	 * Leaves basicMode false, so buildRows may add the extra boolean rows when the flow state is
	 * non-zero.
	 */
	public ParameterDialog2(JDialog owner, String title, double step, int maxValue,
			double limit) {
		super(owner, title, true);
		super.setResizable(false);
		setModal(true);
		setSize(new Dimension(490, 340));
		Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		Dimension dialogSize = getSize();
		if (dialogSize.height > screenSize.height) {
			dialogSize.height = screenSize.height;
		}
		if (dialogSize.width > screenSize.width) {
			dialogSize.width = screenSize.width;
		}
		// The position is computed by SettingsUtil from this dialog and its owner; the clamped
		// dialogSize above is not passed back to setSize.
		super.setLocation(SettingsUtil.getCenteredLocation(this, owner));

		this.step = step;
		this.maxValue = maxValue;
		this.limit = limit;

		// buildRows must run before initComponents, which sizes the window and the panel array
		// from rows.size().
		buildRows();
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ParameterDialog2(JDialog owner, String title, double step, int maxValue,
			double limit, boolean basicMode) {
		super(owner, title, true);
		super.setResizable(false);
		setModal(true);
		setSize(new Dimension(490, 340));
		Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		Dimension dialogSize = getSize();
		if (dialogSize.height > screenSize.height) {
			dialogSize.height = screenSize.height;
		}
		if (dialogSize.width > screenSize.width) {
			dialogSize.width = screenSize.width;
		}
		super.setLocation(SettingsUtil.getCenteredLocation(this, owner));

		this.step = step;
		this.maxValue = maxValue;
		this.limit = limit;
		// basicMode is set before buildRows because it decides whether the four trailing boolean
		// rows and their separator are added.
		this.basicMode = basicMode;

		buildRows();
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		// Closing is handled in processWindowEvent, which disposes the dialog once the event has
		// been processed.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		contentPanel = ((JPanel) getContentPane());
		// A null layout means every component is placed by the absolute setBounds calls below.
		contentPanel.setLayout(null);

		firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
		firstButton.setText(strings[74]);
		firstButton.setFocusable(false);
		firstButton.setDefaultCapable(false);
		firstButton.setContentAreaFilled(false);
		firstButton.setOpaque(true);
		firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
		firstButton.setBackground(Theme.headerBackground);
		firstButton.setForeground(Theme.headerForeground);
		contentPanel.add(firstButton, null);

		// Placed directly right of the first header: x = 8 + 127 = 135, width 124.
		secondButton.setBounds(new Rectangle(
				firstButton.getX() + firstButton.getWidth(), 8,
				buttonWidths[1] - 1, 18));
		secondButton.setText(strings[19]);
		secondButton.setFocusable(false);
		secondButton.setDefaultCapable(false);
		secondButton.setContentAreaFilled(false);
		secondButton.setOpaque(true);
		secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
		secondButton.setBackground(Theme.headerBackground);
		secondButton.setForeground(Theme.headerForeground);
		contentPanel.add(secondButton, null);

		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[17]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[27]);
		cancelButton.setDefaultCapable(false);
		contentPanel.add(okButton, null);
		contentPanel.add(cancelButton, null);

		// Height allows one 17-pixel line per row plus one for the header, plus 95 for margins and
		// buttons. With 5 rows: 6 * 17 + 95 = 197, so the OK and Cancel buttons sit at y = 132.
		// With 10 rows: 282, so they sit at y = 217.
		int i = (rows.size() + 1) * 17 + 95;
		setSize(new Dimension(274, i));
		okButton.setBounds(new Rectangle(152, i - 65, 50, 21));
		cancelButton.setBounds(new Rectangle(210, i - 65, 50, 21));

		rowPanels = new ValueEditorPanel2[rows.size()];
	}

	@Override
	protected void processWindowEvent(WindowEvent event) {
		super.processWindowEvent(event);
		if (event.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
		if (event.getID() == WindowEvent.WINDOW_OPENED);
	}

	/**
	 * Each pass creates a fresh panel, so calling this twice adds a second set of panels to the
	 * content pane.
	 */
	public void populateRows(Hashtable values) {
		int guard = SettingsDialog2.getFlowState();
		Hashtable row;
		for (int i = 0; i < rows.size(); i++) {
			rowPanels[i] = new ValueEditorPanel2(this, buttonWidths);
			row = (Hashtable) rows.get(i);
			String type = SettingsUtil.getString(row, strings[25], "");
			String key = SettingsUtil.getString(row, strings[4], "");
			boolean missing = false;
			if (type
					.equals(strings[51])) {
				// Lookup order is the caller's table, then defaults, then null. A null result
				// marks the row as missing.
				Double doubleValue = SettingsUtil.getDouble(values, key,
						SettingsUtil.getDouble(defaults, key, (Double) null));
				if (doubleValue != null) {
					row.put(strings[38],
							doubleValue);
				} else {
					missing = true;
				}
			} else if (type
					.equals(strings[59])) {
				Integer integerValue = SettingsUtil.getInteger(values, key,
						SettingsUtil.getInteger(defaults, key, (Integer) null));
				if (integerValue != null) {
					row.put(strings[0], integerValue);
				} else {
					missing = true;
				}
			} else if (type
					.equals(strings[71])) {
				String text = SettingsUtil.getString(values, key,
						SettingsUtil.getString(defaults, key, (String) null));
				if (text != null) {
					row.put(strings[0], text);
				} else {
					missing = true;
				}
			} else if (type
					.equals(strings[65])) {
				Boolean booleanValue = SettingsUtil.getBoolean(values, key,
						SettingsUtil.getBoolean(defaults, key, (Boolean) null));
				if (booleanValue != null) {
					row.put(strings[0], booleanValue);
				} else {
					missing = true;
				}
			}
			// A missing value first loads an empty table; the row descriptor itself is loaded as
			// well only when the flow state is non-zero.
			if (missing) {
				rowPanels[i].load(new Hashtable());
				if (guard != 0) {
					rowPanels[i].load(row);
				}
			} else {
				rowPanels[i].load(row);
			}
			// Rows start just under the 18-pixel header at y = 26 and step by 17, so row 3 sits at
			// y = 77.
			rowPanels[i].setBounds(new Rectangle(8, 8 + i * 17 + 18, 252, 18));
			contentPanel.add(rowPanels[i], null);
		}
	}

	/**
	 * Requires populateRows to have run first, since rowPanels[i] is dereferenced for every row.
	 */
	public Hashtable collectValues() {
		int flag = SettingsDialog2.getFlowState();
		Hashtable result = new Hashtable();
		for (int i = 0; i < rows.size(); i++) {
			Hashtable row = (Hashtable) rows.get(i);
			// The panel writes its edited value back into the row descriptor, and the typed value
			// is read from there.
			rowPanels[i].save(row);
			String type = SettingsUtil.getString(row,
					strings[43], "");
			String key = SettingsUtil.getString(row, strings[11],
					"");
			// Rows whose key equals this entry are left out of the result.
			if (!key.equals(strings[55])) {
				if (type
						.equals(strings[69])) {
					// Hashtable.put rejects null, so a row whose value comes back null throws
					// here.
					result.put(key, SettingsUtil.getDouble(row,
							strings[0], (Double) null));
				} else if (type
						.equals(strings[58])) {
					result.put(key, SettingsUtil.getInteger(row,
							strings[0], (Integer) null));
				} else if (type
						.equals(strings[70])) {
					result.put(key, SettingsUtil.getString(row,
							strings[0], (String) null));
				} else if (type
						.equals(strings[8])) {
					result.put(key, SettingsUtil.getBoolean(row,
							strings[0], (Boolean) null));
				}
			}
		}
		return result;
	}

	/**
	 * Builds the message dialog up front, so every failure branch can report through it.
	 */
	private boolean isInputValid() {
		MessageDialog messageDialog = new MessageDialog(this, strings[63],
				300, 90);
		// Collecting saves the panels into the row descriptors as a side effect.
		Hashtable values = collectValues();
		boolean skipCheck = SettingsUtil
				.getBoolean(values, strings[32], new Boolean(
						false))
				.booleanValue();
		// When the collected boolean under this key is true, every other check is skipped.
		if (skipCheck) {
			return true;
		}
		try {
			// A missing double makes doubleValue() throw, and the catch below reports it with the
			// generic message.
			double start = SettingsUtil.getDouble(values, strings[53],
					(Double) null).doubleValue();
			double end = SettingsUtil.getDouble(values, strings[29],
					(Double) null).doubleValue();
			// For this unit, entries are scaled by 1/1000 before comparison, so 250 and 500 become
			// 0.25 and 0.5 and are checked against limit in that scale.
			if (units.equals(strings[66])) {
				start /= 1000.0D;
				end /= 1000.0D;
			}
			if (start >= end) {
				messageDialog.showMessage(strings[40]);
				return false;
			}
			if (end > limit) {
				messageDialog.showMessage(strings[18]
						+ SettingsUtil.format(limit, 3)
						+ strings[30]);
				return false;
			}
			// The -99 fallback guarantees that a missing lower count fails the lower <= 0 check.
			int lower = SettingsUtil.getInteger(values, strings[9],
					Integer.valueOf(-99)).intValue();
			int upper = SettingsUtil.getInteger(values, strings[24],
					Integer.valueOf(-99)).intValue();
			if (lower <= 0) {
				messageDialog.showMessage(strings[26]);
				return false;
			}
			if (upper < lower) {
				messageDialog.showMessage(strings[54]);
				return false;
			}
			// The counts pass when 0 < lower <= upper <= maxValue, for example 2, 10 and 10.
			if (upper <= maxValue) {
				return true;
			}
			messageDialog.showMessage(strings[7] + maxValue);
			return false;
		} catch (Exception e) {
			messageDialog.showMessage(strings[1]);
			return false;
		}
	}

	/**
	 * The rows list and defaults are rebuilt from scratch, so any earlier rows are discarded.
	 */
	public void buildRows() {
		rows = new Vector();
		defaults = new Hashtable();

		int decimalPlaces = 3;
		int flag = SettingsDialog2.getFlowState();
		// Decimal places shown for the two double rows: 0 for this unit, otherwise 3.
		if (units.equals(strings[56])) {
			decimalPlaces = 0;
		}
		Hashtable row1 = new Hashtable();
		row1.put(strings[11],
				strings[22]);
		row1.put(strings[43],
				strings[69]);
		row1.put(strings[52], decimalPlaces);
		row1.put(strings[46],
				strings[14]);
		row1.put(strings[67], strings[20]);
		row1.put(strings[2], units);
		rows.add(row1);
		// Double defaults come from the device properties, or 0.0 when the key is absent.
		defaults.put(strings[22], SettingsUtil.getDouble(AppConfig.deviceList.properties, strings[22],
				new Double(0.0D)));

		Hashtable row2 = new Hashtable();
		row2.put(strings[11],
				strings[28]);
		row2.put(strings[43],
				strings[69]);
		row2.put(strings[37], decimalPlaces);
		row2.put(strings[41],
				strings[36]);
		row2.put(strings[13],
				strings[42]);
		row2.put(strings[45], units);
		rows.add(row2);
		defaults.put(strings[28], SettingsUtil.getDouble(AppConfig.deviceList.properties,
				strings[28], new Double(0.0D)));

		Hashtable row3 = new Hashtable();
		row3.put(strings[11],
				strings[3]);
		row3.put(strings[43],
				strings[58]);
		row3.put(strings[41],
				strings[35]);
		row3.put(strings[13],
				strings[42]);
		rows.add(row3);
		// Integer defaults are offsets from the device base value, for example base 5 gives 7 here
		// and 15 below.
		defaults.put(strings[3], new Integer(
				AppConfig.deviceList.baseValue + 2));

		Hashtable row4 = new Hashtable();
		row4.put(strings[11],
				strings[39]);
		row4.put(strings[43],
				strings[58]);
		row4.put(strings[41],
				strings[64]);
		row4.put(strings[13],
				strings[42]);
		rows.add(row4);
		defaults.put(strings[39], new Integer(
				AppConfig.deviceList.baseValue + 10));

		// An empty descriptor adds a blank line to the layout and one more editor panel.
		rows.add(new Hashtable());

		// Built but not added to the rows
		Hashtable row5 = new Hashtable();
		row5.put(strings[11],
				strings[62]);
		row5.put(strings[43],
				strings[58]);
		row5.put(strings[41],
				strings[33]);
		row5.put(strings[45], strings[56]);
		row5.put(strings[13],
				strings[42]);
		defaults.put(strings[68], new Integer(100));

		Vector choices = new Vector();
		if (flag == 0) {
			PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
		}
		// The choice list is copied element by element from CurveFitSettings.defaults.
		for (int n = 0; n < CurveFitSettings.defaults.length; n++) {
			choices.add(CurveFitSettings.defaults[n]);
		}
		if (flag != 0) {
			// Built but not added to the rows
			Hashtable row6 = new Hashtable();
			row6.put(strings[11],
					strings[23]);
			row6.put(strings[43],
					strings[70]);
			row6.put(strings[41],
					strings[5]);
			row6.put(strings[31],
					choices);
			row6.put(strings[13],
					strings[48]);
			defaults.put(strings[44],
					CurveFitSettings.defaults[0]);

			// The four boolean rows and their blank separator are added only when the flow state
			// is non-zero and basicMode is false.
			if (!basicMode) {
				Hashtable row7 = new Hashtable();
				row7.put(strings[11],
						strings[15]);
				row7.put(strings[43],
						strings[8]);
				row7.put(strings[41],
						strings[73]);
				row7.put(strings[13],
						strings[6]);
				row7.put(strings[21], new Boolean(
						true));
				rows.add(row7);
				defaults.put(strings[15], new Boolean(
						false));

				rows.add(new Hashtable());

				Hashtable row8 = new Hashtable();
				row8.put(strings[11],
						strings[60]);
				row8.put(strings[43],
						strings[8]);
				row8.put(strings[41],
						strings[61]);
				row8.put(strings[13],
						strings[10]);
				row8.put(strings[57], new Boolean(
						true));
				rows.add(row8);
				defaults.put(strings[16], new Boolean(
						true));

				Hashtable row9 = new Hashtable();
				row9.put(strings[11],
						strings[34]);
				row9.put(strings[43],
						strings[8]);
				row9.put(strings[41],
						strings[12]);
				row9.put(strings[13],
						strings[10]);
				row9.put(strings[57], new Boolean(
						true));
				rows.add(row9);
				defaults.put(strings[72],
						new Boolean(true));

				Hashtable row10 = new Hashtable();
				row10.put(strings[11],
						strings[47]);
				row10.put(strings[43],
						strings[8]);
				row10.put(strings[41],
						strings[49]);
				row10.put(strings[13],
						strings[10]);
				row10.put(strings[57], new Boolean(
						true));
				rows.add(row10);
				defaults.put(strings[50], new Boolean(
						true));
			}
		}
	}

	/**
	 * A package-level static entry point to the private validation.
	 */
	static boolean checkValid(ParameterDialog2 dialog) {
		return dialog.isInputValid();
	}

	// Decodes the string table: two packed segments of length-prefixed chunks,
	// each character XOR-ed with a per-segment seed and a position key.
	static {
		// Filled in order by the loop below; any of the 75 slots it does not reach stay null.
		String[] decoded = new String[75];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = 5;
		int index = -1;
		int seed = 102;
		boolean lastSegment = false;
		while (packedLength > 0) {
			index++;
			// Each chunk starts one character after index; the character at index holds the next
			// chunk's length.
			char[] chars = packed.substring(index, index + chunkLength).toCharArray();
			int pos = 0;
			do {
				int key;
				// The key cycles through seven values by position within the chunk, combined with
				// the segment's seed.
				switch (pos % 7) {
					case 0:
						key = 90;
						break;
					case 1:
						key = 57;
						break;
					case 2:
						key = 5;
						break;
					case 3:
						key = 113;
						break;
					case 4:
						key = 87;
						break;
					case 5:
						key = 110;
						break;
					default:
						key = 118;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (seed ^ key));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			// When characters remain, the next one gives the next chunk's length. Otherwise the
			// loop switches once to the second segment, which has its own starting chunk length
			// and seed.
			if ((index += chunkLength) < packedLength) {
				chunkLength = packed.charAt(index);
				continue;
			}
			if (lastSegment) {
				break;
			}
			packed = "";
			packedLength = "".length();
			chunkLength = 18;
			index = -1;
			seed = 52;
			lastSegment = true;
		}
		strings = decoded;
	}
}
