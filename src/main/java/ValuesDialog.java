/*
 * Shows a modal dialog with four numeric text fields, each in a row with a leading and a trailing
 * label, and a right-aligned OK and cancel button pair below them. Callers fill the fields with
 * setValues and read them back with getValues, both using index order 0 to 3. validateInput,
 * reached from outside through isInputValid, accepts only numeric entries that round to integers,
 * with the first at least 1 and all four strictly increasing, and highlights offending fields in
 * yellow. Closing the window clears confirmed and disposes the dialog, and every label text comes
 * from the static labels table built when the class loads.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class ValuesDialog extends JDialog implements FocusListener {

    JDialog owner;
    JPanel contentPanel;

    JTextField lengthField;
    JTextField widthField;
    JTextField heightField;
    JTextField depthField;

    /**
     * Public result flag that processWindowEvent resets to false on close; both button actions are
     * built with a reference to this dialog.
     */
    public boolean confirmed = false;
    /**
     * Field initializers run after super() and before the constructor body, so both actions and
     * buttons exist when initLayout styles them.
     */
    Action okAction = new FrameConfirmAction(this);
    JButton okButton = new JButton(this.okAction);
    Action cancelAction = new ClearFlagAction(this);
    JButton cancelButton = new JButton(this.cancelAction);
    /**
     * Filled by the static initializer below; index 2 is the title handed to the superclass, which
     * works because class initialization completes before any instance is built.
     */
    private static final String[] labels;

    public ValuesDialog(JDialog dialog) {
        super(dialog, labels[2], true);
        this.setResizable(true);
        // This starting width of 260 is what initLayout later reads through getWidth for the
        // button strip.
        this.setSize(260, 200);
        final Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        final Dimension size2 = this.getSize();
        try {
            if (size2.height > size.height) {
                size2.height = size.height;
            }
        } catch (Exception ex3) {
            throw sneakyThrow(wrapException(ex3));
        }
        try {
            if (size2.width > size.width) {
                size2.width = size.width;
            }
        } catch (Exception ex4) {
            throw sneakyThrow(wrapException(ex4));
        }
        // The owner field is assigned inside the argument, so it is set before SettingsUtil
        // computes the location and before validateInput uses it as the message dialog's parent.
        this.setLocation(SettingsUtil.getCenteredLocation(this, this.owner = dialog));
        // A layout failure is printed to standard error and swallowed, leaving the dialog with
        // whatever components were added before it.
        try {
            this.initLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void processWindowEvent(final WindowEvent windowEvent) {
        super.processWindowEvent(windowEvent);
        // 201 is WindowEvent.WINDOW_CLOSING; since initLayout sets DO_NOTHING_ON_CLOSE, this
        // handler alone decides what closing does.
        switch (windowEvent.getID()) {
            case 201: {
                this.confirmed = false;
                this.dispose();
                break;
            }
        }
    }

    private void initLayout() {
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        (this.contentPanel = (JPanel) this.getContentPane()).setLayout(new BorderLayout());
        // Absolute layout: each row is a 120-wide label at x 10, a 40-wide field right after it at
        // x 130, and a 40-wide trailing label 4 pixels further at x 174, all 20 high.
        final int n = 120;
        final int n2 = 40;
        int y = 20;
        int x = 10;
        final int n3 = 20;
        final int width = 200;
        final JPanel component = new JPanel();
        component.setLayout(null);
        final JLabel label;
        (label = new JLabel(ValuesDialog.labels[11])).setBounds(x, y, n, n3);
        (this.lengthField = new JTextField()).setBounds(label.getX() + label.getWidth(), y, n2, n3);
        this.lengthField.addFocusListener(this);
        final JLabel label2;
        (label2 = new JLabel(ValuesDialog.labels[6])).setBounds(this.lengthField.getX() + this.lengthField.getWidth() + 4, y, n2, n3);
        component.add((Component) label, null);
        component.add((Component) this.lengthField, null);
        component.add((Component) label2, null);
        // Each row moves down by its height plus a 2-pixel gap, giving rows at y 20, 42, 64 and
        // 86.
        y += n3 + 2;
        final JLabel label3;
        (label3 = new JLabel(ValuesDialog.labels[3])).setBounds(x, y, n, n3);
        (this.widthField = new JTextField()).setBounds(label3.getX() + label3.getWidth(), y, n2, n3);
        this.widthField.addFocusListener(this);
        final JLabel label4;
        (label4 = new JLabel(ValuesDialog.labels[9])).setBounds(this.widthField.getX() + this.widthField.getWidth() + 4, y, n2, n3);
        component.add((Component) label3, null);
        component.add((Component) this.widthField, null);
        component.add((Component) label4, null);
        y += n3 + 2;
        final JLabel label5;
        (label5 = new JLabel(ValuesDialog.labels[17])).setBounds(x, y, n, n3);
        (this.heightField = new JTextField()).setBounds(label5.getX() + label5.getWidth(), y, n2, n3);
        this.heightField.addFocusListener(this);
        final JLabel label6;
        (label6 = new JLabel(ValuesDialog.labels[9])).setBounds(this.heightField.getX() + this.heightField.getWidth() + 4, y, n2, n3);
        component.add((Component) label5, null);
        component.add((Component) this.heightField, null);
        component.add((Component) label6, null);
        y += n3 + 2;
        final JLabel label7;
        (label7 = new JLabel(ValuesDialog.labels[18])).setBounds(x, y, n, n3);
        (this.depthField = new JTextField()).setBounds(label7.getX() + label7.getWidth(), y, n2, n3);
        this.depthField.addFocusListener(this);
        final JLabel label8;
        (label8 = new JLabel(ValuesDialog.labels[9])).setBounds(this.depthField.getX() + this.depthField.getWidth() + 4, y, n2, n3);
        component.add((Component) label7, null);
        component.add((Component) this.depthField, null);
        component.add((Component) label8, null);
        final JPanel component2;
        (component2 = new JPanel()).setPreferredSize(new Dimension(this.getWidth(), 32));
        final FlowLayout layout;
        (layout = new FlowLayout(2)).setHgap(6);
        layout.setVgap(4);
        component2.setLayout(layout);
        final int n4 = 50;
        final int n5 = 25;
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setText(ValuesDialog.labels[1]);
        // Neither button can become the root pane's default button.
        this.cancelButton.setDefaultCapable(false);
        this.cancelButton.setPreferredSize(new Dimension(n4, n5));
        this.okButton.setDefaultCapable(false);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setText(ValuesDialog.labels[12]);
        this.okButton.setPreferredSize(new Dimension(n4, n5));
        component2.add((Component) this.okButton, null);
        component2.add((Component) this.cancelButton, null);
        // Indices 14 and 15 supply the BorderLayout constraint strings for the field panel and the
        // button strip.
        this.contentPanel.add((Component) component, ValuesDialog.labels[14]);
        this.contentPanel.add((Component) component2, ValuesDialog.labels[15]);
    }

    /**
     * Expects at least four entries in field order; a shorter array throws
     * ArrayIndexOutOfBoundsException after the earlier fields have already been updated.
     */
    public void setValues(final double[] array) {
        this.lengthField.setText(SettingsUtil.formatNumber(array[0], 0));
        this.widthField.setText(SettingsUtil.formatNumber(array[1], 0));
        this.heightField.setText(SettingsUtil.formatNumber(array[2], 0));
        this.depthField.setText(SettingsUtil.formatNumber(array[3], 0));
    }

    /**
     * Parses whatever text the fields currently hold; only validateInput checks it.
     */
    public double[] getValues() {
        final double[] array = new double[4];
        array[0] = SettingsUtil.toDouble(this.lengthField.getText());
        array[1] = SettingsUtil.toDouble(this.widthField.getText());
        array[2] = SettingsUtil.toDouble(this.heightField.getText());
        array[3] = SettingsUtil.toDouble(this.depthField.getText());
        return array;
    }

    /**
     * Checks fields in order and stops at the first failure, so at most one message appears per
     * call; each numeric field is rounded through MathUtil.round and its text replaced by the
     * integer, which remains even when a later check fails.
     */
    private boolean validateInput() {
        // The -99 placeholders are never compared, since the ordering checks run only after all
        // four fields have parsed.
        int length = -99;
        int width = -99;
        int height = -99;
        int depth = -99;
        // Resetting every background first clears highlights left by a previous call.
        this.lengthField.setBackground(Color.WHITE);
        this.widthField.setBackground(Color.WHITE);
        this.heightField.setBackground(Color.WHITE);
        this.depthField.setBackground(Color.WHITE);

        // The message dialog takes labels[4] as its title, is 300 by 110, and is parented to the
        // owner dialog rather than this one.
        final MessageDialog messageDialog = new MessageDialog(this.owner, ValuesDialog.labels[4], 300, 110);
        boolean b = false;
        if (!SettingsUtil.isNumeric(this.lengthField.getText())) {
            messageDialog.showMessage(ValuesDialog.labels[16]);
            this.lengthField.setBackground(Color.YELLOW);
        } else {
            length = MathUtil.round(SettingsUtil.toDouble(this.lengthField.getText()));
            this.lengthField.setText(String.valueOf(length));
            if (length < 1) {
                messageDialog.showMessage(ValuesDialog.labels[5]);
                this.widthField.setBackground(Color.YELLOW);
            } else if (!SettingsUtil.isNumeric(this.widthField.getText())) {
                messageDialog.showMessage(ValuesDialog.labels[0]);
                this.widthField.setBackground(Color.YELLOW);
            } else {
                width = MathUtil.round(SettingsUtil.toDouble(this.widthField.getText()));
                this.widthField.setText(String.valueOf(width));
                if (!SettingsUtil.isNumeric(this.heightField.getText())) {
                    messageDialog.showMessage(ValuesDialog.labels[8]);
                    this.heightField.setBackground(Color.YELLOW);
                } else {
                    height = MathUtil.round(SettingsUtil.toDouble(this.heightField.getText()));
                    this.heightField.setText(String.valueOf(height));
                    if (!SettingsUtil.isNumeric(this.depthField.getText())) {
                        messageDialog.showMessage(ValuesDialog.labels[10]);
                        this.depthField.setBackground(Color.YELLOW);
                    } else {
                        depth = MathUtil.round(SettingsUtil.toDouble(this.depthField.getText()));
                        this.depthField.setText(String.valueOf(depth));
                        // Requires strictly increasing values: length below the other three, then
                        // width below height and depth, then height below depth. For 10, 20, 30,
                        // 40 every check passes and b becomes true; for 10, 30, 20, 40 width >=
                        // height holds and width, height and depth are highlighted.
                        if (length < width && length < height && length < depth) {
                            if (width >= height || width >= depth) {
                                messageDialog.showMessage(ValuesDialog.labels[7]);
                                this.widthField.setBackground(Color.YELLOW);
                                this.heightField.setBackground(Color.YELLOW);
                                this.depthField.setBackground(Color.YELLOW);
                            } else if (height >= depth) {
                                messageDialog.showMessage(ValuesDialog.labels[7]);
                                this.heightField.setBackground(Color.YELLOW);
                                this.depthField.setBackground(Color.YELLOW);
                            } else {
                                b = true;
                            }
                        } else {
                            // Reached when length is not below all three others, as in 30, 20, 40,
                            // 50; only length and width are highlighted.
                            messageDialog.showMessage(ValuesDialog.labels[13]);
                            this.lengthField.setBackground(Color.YELLOW);
                            this.widthField.setBackground(Color.YELLOW);
                        }
                    }
                }
            }
        }
        return b;
    }

    /**
     * Selecting all text on focus makes typing replace the old value; the cast holds because this
     * listener is registered only on the four text fields, and any exception from selecting is
     * ignored.
     */
    public void focusGained(final FocusEvent focusEvent) {
        final JTextField textField = (JTextField) focusEvent.getSource();
        try {
            if (textField.isEnabled()) {
                textField.selectAll();
            }
        } catch (Exception ex) {
        }
    }

    public void focusLost(final FocusEvent focusEvent) {
    }

    /**
     * Gives other classes in the package access to the private validateInput.
     */
    static boolean isInputValid(final ValuesDialog dialog) {
        return dialog.validateInput();
    }

    /**
     * Returns its argument unchanged, so the constructor's catch blocks rethrow the original
     * exception.
     */
    private static Exception wrapException(Exception ex) {
        return ex;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails and the throwable, checked or
        // not, propagates as it is; the RuntimeException return type only lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }

    // Decodes the label table: length-prefixed chunks, each XOR-masked with a key and a 7-entry pattern.
    static {
        // Nineteen slots, matching the highest index read in initLayout, 18.
        final String[] tempArray = new String[19];
        int n = 0;
        String s = "";
        int length = s.length();
        char c = '*';
        // n2 marks the current chunk's length character; the pre-increment at the top of the loop
        // steps past it to the chunk's first character.
        int n2 = -1;
        int key = 80;
        boolean secondPart = false;
        while (length > 0) {
            ++n2;
            final char[] charArray = s.substring(n2, n2 + c).toCharArray();
            int pos = 0;
            do {
                int mask;
                // The mask depends on the character's position within its chunk, repeating every
                // seven characters, and is combined with the current part's key.
                switch (pos % 7) {
                    case 0:
                        mask = 16;
                        break;
                    case 1:
                        mask = 110;
                        break;
                    case 2:
                        mask = 94;
                        break;
                    case 3:
                        mask = 75;
                        break;
                    case 4:
                        mask = 48;
                        break;
                    case 5:
                        mask = 40;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                charArray[pos] = (char) (charArray[pos] ^ (key ^ mask));
                pos++;
            } while (pos < charArray.length);
            // Decoded chunks are interned and stored in sequence, so label indices follow chunk
            // order across both parts.
            tempArray[n++] = new String(charArray).intern();
            if ((n2 += c) < length) {
                c = s.charAt(n2);
                continue;
            }
            // Once the first string is used up, the loop restarts once on a second string with its
            // own key and first chunk length; finishing that second string ends decoding.
            if (secondPart) {
                break;
            }
            secondPart = true;
            s = "";
            length = s.length();
            c = '\u0018';
            n2 = -1;
            key = 65;
        }
        labels = tempArray;
    }
}
