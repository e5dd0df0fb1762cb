/*
 * Shows a small modal dialog in which the user picks one value from a combo box and writes it back
 * into a Hashtable of settings after dividing it by 1000. A caller creates it with a dialog or
 * frame owner and calls load with the settings table to fill and preselect the box.
 * collectSettings then writes the choice into that same table. Closing the window from the title
 * bar clears confirmed and disposes the dialog. load should run before collectSettings, because
 * only load puts items in the box and keeps the table that collectSettings writes into. Titles,
 * captions, layout constraints and table keys all come from a strings array decoded once in a
 * static block.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for choosing a value from a combo box and storing it in a settings table.
 */

public class LimitDialog
    extends JDialog {
    /**
     * True while load is refilling the combo box; load sets it back to false once the selection is
     * in place.
     */
    boolean
        loading = true;
    /**
     * Starting size in pixels passed to setSize by both constructors; the button panel also takes
     * its preferred width from the resulting dialog width.
     */
    int
        dialogWidth = 300;
    int
        dialogHeight = 140;
    /**
     * The table handed to load; collectSettings writes into this same object and returns it, or
     * creates a new one when load was never called.
     */
    Hashtable
        settings;
    JPanel 
        contentPane;
    JComboBox
        valueBox;
    /**
     * Text that validateAndReport shows when checkValid fails; checkValid resets it to null on
     * every call.
     */
    String
        errorMessage = null;

    /**
     * Public result flag that callers read after the modal dialog returns; the window-closing
     * handler forces it to false.
     */
    public boolean
        confirmed = false;

    /**
     * Field initializers run before the constructor body, so both actions and their buttons
     * already exist when buildLayout restyles them; each action is given this dialog.
     */
    Action
        saveAction = new ConfirmLimitAction(this);
    JButton
        saveButton = new JButton(saveAction);
    Action
        cancelAction = new DismissLimitAction(this);
    JButton
        cancelButton = new JButton(cancelAction);

    /**
     * Lookup table of titles, captions, layout constraints and settings keys, filled once when the
     * class loads and read by fixed index elsewhere in the class.
     */
    private final static String[] strings;
    static {
        // Two packed sections, each a run of length-prefixed XOR-encoded pieces
        String[] decoded = new String[12];
        // Next free slot in decoded, advanced once per piece.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first piece; after each piece, the character at the current position gives
        // the length of the next one.
        char pieceLength = '\017';
        // Combined with the per-position mask, so each character of a piece is flipped by
        // segmentKey ^ mask.
        int segmentKey = 35;
        boolean lastSection = false;
        // Starts at -1 so the increment at the top of the loop lands on the first character; later
        // the same increment steps over the length character read after the previous piece.
        int pos = -1;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + pieceLength).toCharArray();
            int n = 0;
            do {
                int mask;
                // The mask repeats with period 7 over the position inside the piece, so characters
                // 0 and 7 share a mask.
                switch (n % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 80;
                        break;
                    case 2:
                        mask = 45;
                        break;
                    case 3:
                        mask = 24;
                        break;
                    case 4:
                        mask = 46;
                        break;
                    case 5:
                        mask = 108;
                        break;
                    default:
                        mask = 57;
                        break;
                }
                chars[n] = (char) (chars[n] ^ (segmentKey ^ mask));
                n++;
            } while (n < chars.length);
            // Interning makes equal decoded strings share one instance.
            decoded[count++] = new String(chars).intern();
            // When data remains, the character at pos is the next piece's length and the loop goes
            // on; otherwise this section is finished.
            if ((pos += pieceLength) < packedLength) {
                pieceLength = packed.charAt(pos);
                continue;
            }
            // Finishing the second section completes the table.
            if (lastSection) {
                break;
            }
            // Switches to the second section with new data, a new first-piece length and a new
            // key, and resets pos so reading starts at its first character.
            packed = "";
            packedLength = packed.length();
            pieceLength = '\002';
            segmentKey = 123;
            lastSection = true;
            pos = -1;
        }

        strings = decoded;
    }

    /**
     * Constructor
     *
     * @param dlg JDialog
     */
    public LimitDialog(JDialog dlg) {
        // Modal dialog owned by another dialog, titled from the string table and centred on the
        // owner at the position SettingsUtil computes.
        super(dlg, strings[11], true);
        super.setResizable(true);
        this.setSize(dialogWidth, dialogHeight);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s = this.getSize();
        if (s.height > d.height) {
            s.height = d.height;
        }
        if (s.width > d.width) {
            s.width = d.width;
        }
        this.setLocation(SettingsUtil.centeredLocation(this, dlg));
        try {
            buildLayout();
        }
        catch (Exception e) {
            // A failure while building the layout is only printed; the dialog is still
            // constructed, possibly without all its components.
            e.printStackTrace();
        }
    }

    /**
     * Constructor
     *
     * @param frame JFrame
     */
    public LimitDialog(JFrame frame) {
        // Same setup as the dialog-owned constructor, but with a frame owner and a different title
        // entry.
        super(frame, strings[3], true);
        super.setResizable(true);
        this.setSize(dialogWidth, dialogHeight);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s = this.getSize();
        if (s.height > d.height) {
            s.height = d.height;
        }
        if (s.width > d.width) {
            s.width = d.width;
        }
        this.setLocation(SettingsUtil.centeredLocation(this, frame));
        try {
            buildLayout();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Respond to window closing.
     *
     * @param e WindowEvent
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Superclass handling runs first so registered window listeners still see the event.
        super.processWindowEvent(e);
        // Because buildLayout sets DO_NOTHING_ON_CLOSE, this branch is what closes the window from
        // the title bar, and it treats the close as a cancel.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            confirmed = false;
            dispose();
        }
        e.getID();
    }

    /**
     * Layout constructor
     */
    private void buildLayout() {
        // Turns off Swing's own close handling so that processWindowEvent decides what closing
        // does.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(new BorderLayout());

        int labelWidth = 110;
        int boxWidth = 60;
        int yOffset = 20;
        int leftMargin = 10;
        int rowHeight = 20;
        int prefWidth = 210;

        JPanel centralPanel = new JPanel();
        // With a null layout every child is placed by explicit setBounds: the label spans x 10 to
        // 120, the box 120 to 180, and the suffix label starts at 184.
        centralPanel.setLayout(null);
        centralPanel.setBounds(20, 20, prefWidth, 40);

        JLabel mainLabel = new JLabel(strings[0]);
        mainLabel.setBounds(leftMargin, yOffset, labelWidth, rowHeight);

        valueBox = new JComboBox();
        valueBox.setBounds(mainLabel.getX() + mainLabel.getWidth(), yOffset, boxWidth, rowHeight);

        JLabel suffixLabel = new JLabel(strings[10]);
        // Leaves a four-pixel gap after the box: 120 + 60 + 4 = 184.
        int suffixX = valueBox.getX() + valueBox.getWidth() + 4;
        suffixLabel.setBounds(suffixX, yOffset, boxWidth, rowHeight);

        centralPanel.add(mainLabel, (Object)null);
        centralPanel.add(valueBox, (Object)null);
        centralPanel.add(suffixLabel, (Object)null);

        JPanel buttonPanel = new JPanel();
        // Preferred width follows the current dialog width, which is 300 after construction, with
        // a fixed height of 32 pixels.
        buttonPanel.setPreferredSize(new Dimension(getWidth(), 32));
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setHgap(6);
        layout.setVgap(4);
        buttonPanel.setLayout(layout);

        int buttonWidth = 50;
        int buttonHeight = 25;

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[7]);
        // Neither button can become the root pane's default button.
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        saveButton.setDefaultCapable(false);
        saveButton.setMargin(new Insets(2, 2, 2, 2));
        // This text replaces whatever name the action supplied when the button was created.
        saveButton.setText(strings[8]);
        saveButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        // The flow is right-aligned and save is added first, so save sits to the left of cancel.
        buttonPanel.add(saveButton, (Object)null);
        buttonPanel.add(cancelButton, (Object)null);

        // Both panels are placed using BorderLayout constraints taken from the string table.
        contentPane.add(centralPanel, strings[9]);
        contentPane.add(buttonPanel, strings[5]);
    }

    /**
     * Loads the current settings into the combo box.
     */
    public void load(Hashtable hashtable1) {
        // Marks the refill as in progress until the selection below is set.
        loading = true;
        // Keeps the caller's table object itself, so collectSettings later writes into it.
        settings = hashtable1;

        // The mode only decides whether to return inside the loop; either way the loop ends after
        // its first pass, because index has then reached values.length.
        int currentMode = PageEditorDialog.getMode();

        // Both reads fall back to 0.001 when SettingsUtil supplies no value; after scaling, that
        // default becomes 1.0.
        double maxCommand = SettingsUtil.getDouble(settings,
                                           strings[6], Double.valueOf(0.001));
        double currentCommand = SettingsUtil.getDouble(settings,
                                               strings[2],
                                               Double.valueOf(0.001));
        // Scale by 1000
        maxCommand *= 1000;
        // For example, a stored 0.002 becomes 2.0, which matches a list entry.
        currentCommand *= 1000;

        // Populate the combo box
        valueBox.removeAllItems();
        // Fixed candidate values in scaled units; only those strictly below the scaled maximum are
        // offered.
        Double[] values = {
            0.5, 1.0, 2.0, 3.0, 4.0};
        int count = 0;
        // Position among the added items, not among values; it stays 0 when no added item matches,
        // so the first offered item is selected.
        int selected = 0;
        int index = 0;
        // One pass: the for loop adds every value, then the selection is set
        while (index < values.length) {
            for (; index < values.length; index++) {
                // The comparison is strict: with a maximum of 0.003 (3.0 scaled), the box gets
                // 0.5, 1.0 and 2.0 but not 3.0.
                if (values[index] < maxCommand) {
                    valueBox.addItem(values[index]);
                    // The tolerance absorbs rounding from the multiplication, so a stored 0.002
                    // still selects 2.0.
                    if (Math.abs(currentCommand - values[index].doubleValue()) < 1.0E-5D) {
                        selected = count;
                    }
                    count++;
                }
            }
            // Index 0 is valid only when at least one value passed the maximum check, that is,
            // when the scaled maximum exceeds 0.5.
            valueBox.setSelectedIndex(selected);
            loading = false;
            if (currentMode != 0) {
                return;
            }
        }
    }

    /**
     * Collects the edited settings.
     */
    public Hashtable collectSettings() {
        if (settings == null) {
            settings = new Hashtable();
        }
        // Reverses load's scaling, so a selected 2.0 is stored as 0.002; it needs a selected item,
        // since unboxing a null selection throws.
        double maxTokens = ( (Double) valueBox.getSelectedItem()) / 1000.0D;
        Double dfldMaxTokens = Double.valueOf(maxTokens);
        // The key index written here differs from the two indexes that load reads.
        settings.put(strings[4], dfldMaxTokens);
        // Returns the same table object given to load, now modified.
        return settings;
    }

    /**
     * Shows errorMessage in a 600 by 90 MessageDialog owned by this dialog when checkValid fails,
     * and returns whether the input passed.
     */
    private boolean validateAndReport() {
        if (!checkValid()) {
            new MessageDialog(this, strings[1], 600, 90).showMessage(errorMessage);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates the input.
     *
     * @return boolean
     */
    public boolean checkValid() {
        boolean ok = true;
        // Resetting the message first keeps a stale one from being reported; ok stays true, so the
        // method returns true.
        errorMessage = null;

        return ok;
    }

	/**
	 * Static route to the private validateAndReport for code outside this class.
	 */
	static boolean isAccepted(LimitDialog l) {
		return l.validateAndReport();
	}
}
