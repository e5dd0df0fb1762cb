/*
 * Modal Swing dialog that asks for one integer, is centered on a parent dialog, and takes its
 * label and button texts from a string table built by a static initializer when the class loads.
 * loadSettings copies a stored integer from a Hashtable into the text field. isInputValid accepts
 * only integer text whose absolute value is at least 10 and highlights the field in yellow
 * otherwise. collectSettings parses the text back into the held Hashtable, creating one if none
 * was loaded. Closing the window through its frame clears accepted and disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * This is the class that displays the number input dialog
 */
public class NumberInputDialog extends JDialog implements
	FocusListener {

    /**
     * True from construction until the first loadSettings call finishes, and set true again for
     * the length of each later call.
     */
    boolean                updating  = true;
    Hashtable              settings; // settings shown and edited by this dialog
    JPanel                 contentPanel;
    JTextField             valueField;
    String                 errorMessage   = null;
    /**
     * Cleared on window close, so closing without the buttons leaves it false.
     */
    public boolean         accepted       = false;
    /**
     * Each action gets this dialog while fields initialize, before buildLayout has created
     * valueField.
     */
    Action                 okAction       = new OkAction36(this);
    JButton                okButton       = new JButton(okAction);
    Action                 cancelAction   = new CancelAction44(this);
    JButton                cancelButton   = new JButton(cancelAction);
    private static final String[] strings;

    /*
     * Decodes the packed string table: two segments, each a sequence of
     * length-prefixed parts XOR-ed with a per-segment key and a rotating mask.
     */
    static {
	String[] decoded = new String[15];
	int count = 0;
	String packed = "";
	int packedLength = "".length();
	// Only the first part's length is preset here; each later length is the char that follows the
	// previous part in packed.
	char partLength = ',';
	int pos = -1;
	int key = 81;
	boolean lastSegment = false;
	while (packedLength > 0) {
	    // Steps past the length char, or from -1 to 0 for the first part, so the substring starts
	    // at the part's first char.
	    pos++;
	    char[] chars = packed.substring(pos, pos + partLength).toCharArray();
	    int index = 0;
	    do {
		int mask;
		// The mask cycles with period 7 over a part's chars, so char 7 reuses the mask of char 0.
		switch (index % 7) {
		    case 0:
			mask = 113;
			break;
		    case 1:
			mask = 18;
			break;
		    case 2:
			mask = 97;
			break;
		    case 3:
			mask = 39;
			break;
		    case 4:
			mask = 60;
			break;
		    case 5:
			mask = 76;
			break;
		    default:
			mask = 90;
			break;
		}
		chars[index] = (char) (chars[index] ^ (key ^ mask));
		index++;
	    } while (index < chars.length);
	    // Interning makes equal decoded parts share one String instance.
	    decoded[count++] = new String(chars).intern();
	    // If a length char remains, it sets the next part's length and the loop decodes that part;
	    // otherwise the segment is done.
	    if ((pos += partLength) < packedLength) {
		partLength = packed.charAt(pos);
		continue;
	    }
	    // Stops after the second segment, whose parts fill the slots of decoded that follow the
	    // first segment's.
	    if (lastSegment) {
		break;
	    }
	    /* switch to the second segment */
	    packed = "";
	    packedLength = "".length();
	    partLength = ',';
	    pos = -1;
	    key = 22;
	    lastSegment = true;
	}
	strings = decoded;
    }

    /*
     * Constructor for the Number Input
     */
    public NumberInputDialog(JDialog parent) {
	// True is the modal flag, so setVisible blocks its caller until the dialog is hidden or
	// disposed.
	super(parent, strings[3], true);
	super.setResizable(true);
	setSize(240, 120);
	Dimension dialogDim = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension d = getSize();
	if (d.height > dialogDim.height) {
	    d.height = dialogDim.height;
	}
	if (d.width > dialogDim.width) {
	    d.width = dialogDim.width;
	}
	super.setLocation(SettingsUtil.getCenteredLocation(this, parent));
	try {
	    this.buildLayout();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /*
     * Process Window Events
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
	// The superclass runs first so window listeners still get the event; WINDOW_CLOSING is handled
	// here because buildLayout sets DO_NOTHING_ON_CLOSE, and without this the dialog would stay
	// open.
	super.processWindowEvent(e);
	switch (e.getID()) {
	    case WindowEvent.WINDOW_CLOSING:
		this.accepted = false;
		this.dispose();
		return;
	}
    }

    /*
     * on this routine we build the layout of the dialog
     */
    private void buildLayout()  {
	this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	this.contentPanel = (JPanel)this.getContentPane();
	this.contentPanel.setLayout(new BorderLayout());
	int labelWidth = 130;
	int valueWidth = 40;
	int top = 20;
	int left = 10;
	int height = 20;
	int width = 210;
	JPanel centerPanel = new JPanel();
	// With a null layout the bounds place each child directly: label at x 10 width 130, field at x
	// 140 width 40, suffix at 140 + 40 + 4 = 184.
	centerPanel.setLayout(null);
	centerPanel.setBounds(20, top, width, 40);
	JLabel text = new JLabel(strings[6]);
	text.setBounds(left, top, labelWidth, height);
	this.valueField = new JTextField();
	this.valueField.setBounds(text.getX() + text.getWidth(), top, valueWidth, height);
	// Makes focusGained select the field's text whenever the field gains focus, so typing replaces
	// the old value.
	this.valueField.addFocusListener(this);
	JLabel suffix = new JLabel(strings[5]);
	suffix.setBounds(this.valueField.getX() + this.valueField.getWidth() + 4, top,
	        valueWidth, height);
	centerPanel.add(text, null);
	centerPanel.add(this.valueField, null);
	centerPanel.add(suffix, null);
	JPanel buttonPanel = new JPanel();
	buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
	// Alignment 2 is FlowLayout.RIGHT, so OK then Cancel sit at the right edge.
	FlowLayout flowLayout2 = new FlowLayout(2);
	flowLayout2.setHgap(6);
	flowLayout2.setVgap(4);
	buttonPanel.setLayout(flowLayout2);
	int bW = 50, bH = 25;
	this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
	this.cancelButton.setText(strings[1]);
	// Neither button is default-capable, so Enter does not fire either one through the root pane.
	this.cancelButton.setDefaultCapable(false);
	this.cancelButton.setPreferredSize(new Dimension(bW, bH));
	this.okButton.setDefaultCapable(false);
	this.okButton.setMargin(new Insets(2, 2, 2, 2));
	this.okButton.setText(strings[9]);
	this.okButton.setPreferredSize(new Dimension(bW, bH));
	buttonPanel.add(this.okButton, null);
	buttonPanel.add(this.cancelButton, null);
	/* add subpanels to content panel */
	this.contentPanel.add(centerPanel, strings[11]);
	this.contentPanel.add(buttonPanel, strings[7]);
    }

    /*
     * This method loads the stored value from the given settings into the
     * text field.
     */
    public void loadSettings(Hashtable s) {
	this.updating = true;
	/* retrieve generic settings */
	this.settings = s;
	/* finally display settings */
	int mode = PageEditorDialog.getMode();
	// 100 is passed as the fallback for a missing setting.
	int value = SettingsUtil.getInt(this.settings,
		strings[14], 100);
	// Example: a stored 5 shows 5 when the mode is 0 and keeps the replacement text for any other
	// mode; a stored 100 shows 100 in every mode.
	if (value < 10) {
	    this.valueField.setText(strings[10]);
	}
	/* a value below 10 keeps the replacement text unless the mode is 0 */
	if (value >= 10 || mode == 0) {
	    try {
		this.valueField.setText(String.valueOf(value));
	    } catch (Exception e) {
		this.valueField.setText(strings[8]);
	    }
	}
	this.updating = false;
    }

    /*
     * Collect the settings from the panel and write them to the settings
     * collection
     */
    public Hashtable collectSettings() {
	// Integer.valueOf below throws NumberFormatException on text that is not an integer, so
	// validation should pass before this is called.
	if (this.settings == null) {
	    this.settings = new Hashtable();
	}
	/* shared generic settings */
	int value = Integer.valueOf(this.valueField.getText());
	this.settings.put(strings[12], value);
	return this.settings;
    }

    /**
     * On failure it shows a 600 by 90 MessageDialog with the message that isInputValid stored.
     */
    private boolean showErrorIfInvalid() {
	if (!this.isInputValid()) {
	    MessageDialog errorDisplay = new MessageDialog(this, strings[4],
		    600, 90);
	    errorDisplay.showMessage(this.errorMessage);
	    return false;
	} else {
	    return true;
	}
    }

    /*
     * Check if the field holds a valid integer number whose absolute value is
     * at least 10. Otherwise the field is highlighted and the error message is
     * stored.
     */
    public boolean isInputValid() {
	// Resetting the message and the white background clears the marks left by an earlier failed
	// check.
	this.errorMessage = null;
	this.valueField.setBackground(Color.WHITE);
	String value = this.valueField.getText();
	Integer meaningfulValue = null;
	try {
	    value = this.valueField.getText();
	} catch (Exception ex) {
	    this.errorMessage = strings[13];
	}
	// Empty or non-integer text fails here, so only text that passed SettingsUtil.isInteger
	// reaches Integer.valueOf.
	if (!SettingsUtil.hasText(value)
		|| !SettingsUtil.isInteger(value)) {
	    this.errorMessage = strings[0];
	    this.valueField.setBackground(Color.YELLOW);
	    return false;
	} else {
	    meaningfulValue = Integer.valueOf(value);
	    // Uses the absolute value, so -10 and 10 pass while -9 through 9 fail.
	    if (Math.abs(meaningfulValue) < 10) {
		this.errorMessage = strings[2];
		this.valueField.setBackground(Color.YELLOW);
		return false;
	    } else {
		return true;
	    }
	}
    }

    @Override
    public void focusGained(FocusEvent e) {
	// The cast holds because buildLayout registers this listener on valueField, a JTextField.
	JTextField fld = (JTextField)e.getSource();
	try {
	    if (fld.isEnabled())
		fld.selectAll();
	} catch (Exception ex) {
	}
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Runs validation with the error popup on the given dialog and returns true only for valid
     * input.
     */
    static boolean checkInput(NumberInputDialog dialog) {
	return dialog.showErrorIfInvalid();
    }
}
