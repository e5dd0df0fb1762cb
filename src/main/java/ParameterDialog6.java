/*
 * Builds a modal, non-resizable dialog that lays out, at absolute positions, a header row of two
 * captions, one editor panel per parameter row, and OK/Cancel buttons. The constructor runs
 * buildLayout, which calls initRows to fill the row descriptors and their defaults, and allocates
 * an empty rowPanels array. applyValues must then be called to create each row's
 * ValueEditorPanel2, seeding it from the given configuration or from the defaults. collectValues
 * later reads the panels back into a fresh table. isInputValid, reached through validateDialog,
 * checks one integer setting against the SmoothingFilter bounds, and closing the window disposes
 * the dialog.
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

public class ParameterDialog6 extends JDialog {


	MainFrame mainFrame;

	/**
	 * Row descriptors, each a Hashtable of properties; applyValues stores the looked-up value into
	 * them and collectValues has the panels write their edits into them.
	 */
	Vector rows;

    /**
     * Pixel widths of the two columns; the header buttons use each width minus one, and every
     * ValueEditorPanel2 receives this same array.
     */
    int[] columnWidths = new int[] {160, 113};

	/**
	 * Parallel to rows, so index i holds the panel for rows.get(i). It is allocated in buildLayout
	 * but stays null until applyValues fills it, so collectValues must not run first.
	 */
	ValueEditorPanel2[] rowPanels;
										
	JPanel contentPanel;

	/**
	 * Fallback values keyed by configuration key, consulted in applyValues when the passed-in
	 * configuration lacks a key.
	 */
	Hashtable defaults;

	public boolean changed = false;

	Action okAction = new ConfirmCloseAction(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new CancelDialogAction(this);
	JButton cancelButton = new JButton(cancelAction);

	JButton minRangeButton = new JButton();
	JButton maxRangeButton = new JButton();

    public ParameterDialog6(MainFrame mainFrame) {
		super(mainFrame, strings[18], true);
		
		super.setResizable(false);
		setModal(true);
		
		this.mainFrame = mainFrame;
		setSize(new Dimension(490, 410));
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		Dimension size = this.getSize();
			if (size.height > screenSize.height) {
				size.height = screenSize.height;
			}
			if (size.width > screenSize.width) {
				size.width = screenSize.width;
			}
				
		super.setLocation(SettingsUtil.centeredLocation(this, mainFrame));
		
		// A layout failure is only printed, and the dialog is still constructed, possibly partly
		// built.
		try {
			buildLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}


	private void buildLayout() throws Exception {
		// Closing is handled instead by processWindowEvent, which disposes the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		contentPanel = (JPanel) this.getContentPane();
		// With a null layout, every component below is placed with setBounds.
		contentPanel.setLayout(null);

		// This must run before the height calculation below, which depends on rows.size().
		initRows();

		minRangeButton.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
		minRangeButton.setText(strings[27]);
		minRangeButton.setFocusable(false);
		minRangeButton.setDefaultCapable(false);
		minRangeButton.setContentAreaFilled(false);
		minRangeButton.setOpaque(true);
		minRangeButton.setBorder(BorderFactory.createRaisedBevelBorder());
		minRangeButton.setBackground(Theme.headerBackground);
		minRangeButton.setForeground(Theme.headerForeground);

		contentPanel.add(minRangeButton, null);
		// Placed flush after the min button: x = 8 + (160 - 1) = 167, and width = 113 - 1 = 112.
		maxRangeButton.setBounds(new Rectangle(minRangeButton.getX() + minRangeButton.getWidth(), 8, columnWidths[1] - 1, 18));
		maxRangeButton.setText(strings[29]);
		maxRangeButton.setFocusable(false);
		maxRangeButton.setDefaultCapable(false);
		maxRangeButton.setContentAreaFilled(false);
		maxRangeButton.setOpaque(true);
		maxRangeButton.setBorder(BorderFactory.createRaisedBevelBorder());
		maxRangeButton.setBackground(Theme.headerBackground);
		maxRangeButton.setForeground(Theme.headerForeground);

		contentPanel.add(maxRangeButton, null);

		okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[11]);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[4]);
		cancelButton.setDefaultCapable(false);

		contentPanel.add(okButton, null);
		contentPanel.add(cancelButton, null);

		// Allows one 17-pixel line per row plus one for the header, and 95 pixels for margins and
		// buttons. With the two rows from initRows, (2 + 1) * 17 + 95 = 146, so the buttons sit at
		// y = 146 - 65 = 81.
		int height = (rows.size() + 1) * 17 + 95;
		setSize(new Dimension(294, height));
		okButton.setBounds(new Rectangle(172, height - 65, 50, 21));
		cancelButton.setBounds(new Rectangle(230, height - 65, 50, 21));

		// Only the array is created here; the panels themselves are built in applyValues.
		rowPanels = new ValueEditorPanel2[rows.size()];

	}


	
	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		
		// Paired with DO_NOTHING_ON_CLOSE, so closing the window disposes the dialog without
		// running either button action.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}

	
	}



	/**
	 * For each row, reads the type and key from its descriptor and looks the key up first in conf,
	 * then in defaults. A found value is stored back into the descriptor. Each call creates and
	 * adds new panels, replacing the array entries. For example, if conf lacks the key and
	 * defaults hold 400, the descriptor receives 400.
	 */
	public void applyValues(Hashtable conf) {

		for (int i=0; i<rows.size(); i++) {
			rowPanels[i] = new ValueEditorPanel2(mainFrame, columnWidths);



			Hashtable props = (Hashtable) rows.get(i);
			String dataType = SettingsUtil.getString(props, strings[28], "");
			String confKey = SettingsUtil.getString(props, strings[30], "");

			// Set when the row's type is known but neither conf nor defaults hold a value
			boolean valueMissing = false;

			if (dataType.equals(strings[23])) {
				// The defaults lookup is passed as the fallback argument, so a null result means
				// neither table holds the key.
				Double value = SettingsUtil.getDouble(conf, confKey, SettingsUtil.getDouble(defaults, confKey, (Double)null));
				if (value != null) {
					// Double values go under a different property name from the other three types.
					props.put(strings[16], value);
				} else {
					valueMissing = true;
				}
			}

			else if (dataType.equals(strings[2])) {
				Integer value = SettingsUtil.getInteger(conf, confKey, SettingsUtil.getInteger(defaults, confKey, (Integer)null));
				if (value != null) {
					props.put(strings[21], value);
				} else {
					valueMissing = true;
				}
			}

			else if (dataType.equals(strings[19])) {
				String value = SettingsUtil.getString(conf, confKey, SettingsUtil.getString(defaults, confKey, (String)null));
				if (value != null) {
					props.put(strings[21], value);
				} else {
					valueMissing = true;
				}
			}

			else if (dataType.equals(strings[5])) {
				Boolean value = SettingsUtil.getBoolean(conf, confKey, SettingsUtil.getBoolean(defaults, confKey, (Boolean)null));
				if (value != null) {
					props.put(strings[21], value);
				} else {
					valueMissing = true;
				}
			}

			// A row without a value gets a blank table instead of its descriptor.
			if (valueMissing) { 
				rowPanels[i].load(new Hashtable());
			}
			else {
				rowPanels[i].load(props);
			}
			// Rows start below the 18-pixel header and step by 17 pixels: row 0 at y = 26, row 1
			// at y = 43.
			rowPanels[i].setBounds(new Rectangle(8, 8 + i*17 + 18, 272, 18));

			contentPanel.add(rowPanels[i], null);
		}

	}


	/**
	 * Has each panel write its edits into its row descriptor, then copies the typed value into a
	 * new table under the row's key. Rows whose key is empty or equals the excluded key are left
	 * out, as are rows whose type matches none of the four branches.
	 */
	public Hashtable collectValues() {

		Hashtable conf = new Hashtable();

		for (int i=0; i<rows.size(); i++) {
			Hashtable props = (Hashtable) rows.get(i);

			rowPanels[i].save(props);

			String dataType = SettingsUtil.getString(props, strings[10], "");
			String confKey = SettingsUtil.getString(props, strings[26], "");

			if (confKey.equals(strings[3]) || confKey.equals("")) {
				continue;
			}

			if (dataType.equals(strings[14])) {
				// A missing double falls back to AppConfig.noValue, so this branch never puts
				// null.
				conf.put(confKey, SettingsUtil.getDouble(props, strings[21], Double.valueOf(AppConfig.noValue)).doubleValue());
				continue;
			}

			if (dataType.equals(strings[20])) {
				// This branch and the next two can pass null when the property is absent;
				// Hashtable.put then throws NullPointerException, which isInputValid catches.
				conf.put(confKey, SettingsUtil.getInteger(props, strings[21], (Integer)null));
				continue;
			}

			if (dataType.equals(strings[12])) {
				conf.put(confKey, SettingsUtil.getString(props, strings[21], (String)null));
				continue;
			}

			if (dataType.equals(strings[0])) {
				conf.put(confKey, SettingsUtil.getBoolean(props, strings[21], (Boolean)null));
				continue;
			}
		}

		return conf;

	}




	

	/**
	 * Returns false and shows a message if collecting the values fails, or if the integer setting
	 * lies outside SmoothingFilter.minSize to maxSize; both bounds are accepted. When the setting
	 * is absent, 400 is checked instead.
	 */
	private boolean isInputValid() {

		MessageDialog messageDialog = new MessageDialog(this, strings[15], 300, 90);

		try {
			Hashtable conf = collectValues();

			try {
				int strategy = SettingsUtil.getInteger(conf, strings[8], 400);

				if ( (strategy < SmoothingFilter.minSize) || (strategy > SmoothingFilter.maxSize) ) {

					messageDialog.showMessage(strings[22] + SmoothingFilter.minSize + strings[6] + SmoothingFilter.maxSize + "");
					return false;
				}
			} catch (Exception e) {
				messageDialog.showMessage(strings[7]);
				return false;
			}


		} catch (Exception e) {
			messageDialog.showMessage(strings[17]);
			return false;
		}


	
		return true;


	}



    /**
     * Builds two descriptors: the first holds four properties, including its key and type; the
     * second holds none, so every lookup on it falls back to its default. The first row's default
     * of 400 goes into defaults.
     */
    private void initRows() {

		rows = new Vector();
		defaults = new Hashtable();


		Hashtable row;

		row = new Hashtable();
		SettingsUtil.putValue(row, strings[26], strings[1]);
		SettingsUtil.putValue(row, strings[10], strings[20]);
		SettingsUtil.putValue(row, strings[13], strings[24]);
		SettingsUtil.putValue(row, strings[9], strings[25]);
		rows.add(row);
		SettingsUtil.putValue(defaults, strings[1], 400);

		
		row = new Hashtable();
		rows.add(row);


	}


		




	/**
	 * Static entry point that lets code holding a dialog reference run the private isInputValid
	 * check.
	 */
	static boolean validateDialog(ParameterDialog6 parent) {
		return parent.isInputValid();
	}
	
	


	private final static String[] strings;
	static {
		// The table is packed as length-prefixed parts in two blocks, each block XOR-masked with its own key.
		String[] temp = new String[31];
		int count = 0;

		String packed = "";
		int packedLength = packed.length();
		int partLength = 7;
		int key = 122;
		boolean lastBlock = false;
		// Starts at -1 so the pre-increment in substring lands on index 0. Afterwards i points at
		// a length character, and the same pre-increment steps over it. Java evaluates ++i before
		// i + partLength, so each part spans partLength characters.
		int i = -1;

		while (packedLength > 0) {
			String part = packed.substring(++i, i + partLength);
			temp[count++] = decode(part.toCharArray(), key);

			if ((i += partLength) < packedLength) {
				// The character that follows a part gives the length of the next part.
				partLength = packed.charAt(i);
				continue;
			}
			if (lastBlock) {
				break;
			}
			// Once the first block is used up, the second block restarts with its own initial
			// length of 5 and key 63; the flag ends the loop after that block.
			lastBlock = true;
			packed = "";
			packedLength = packed.length();
			partLength = 5;
			key = 63;
			i = -1;
		}

		strings = temp;
	}



	/**
	 * XORs each character with key ^ mask, where mask cycles through seven values by position; for
	 * key 122 at position 0 that is 122 ^ 111 = 21. The do-while runs once before testing, so an
	 * empty array would throw ArrayIndexOutOfBoundsException. It changes the passed array in
	 * place, and the result is interned.
	 */
	private static String decode(char[] chars, int key) {
		int n = 0;
		do {
			int mask;
			switch (n % 7) {
			case 0:
				mask = 111;
				break;
			case 1:
				mask = 92;
				break;
			case 2:
				mask = 15;
				break;
			case 3:
				mask = 33;
				break;
			case 4:
				mask = 125;
				break;
			case 5:
				mask = 95;
				break;
			default:
				mask = 6;
				break;
			}
			chars[n] = (char) (chars[n] ^ (key ^ mask));
			n++;
		} while (n < chars.length);
		return new String(chars).intern();
	}



}
