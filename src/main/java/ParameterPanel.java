/*
 * Builds an absolutely positioned panel with two header buttons and one ValueEditorPanel2 row per
 * primary template of the owning settings, and moves values between a settings Hashtable and those
 * rows. applyValues copies each template's typed value from a given table into the template and
 * loads the row, while collectValues saves each row back into its template and copies the value
 * out under the template's key. Text fields report focus and keys here, and pressing Enter
 * range-checks known fields by name and calls the owner's refresh. Combo box and check box actions
 * arrive through relay objects at onAction, and the suppressAction flag keeps them from refreshing
 * while values are being loaded.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ParameterPanel extends JPanel implements FocusListener, KeyListener {
    OptionsPanel4 settings;
    Hashtable values;
    /**
     * While true, onAction ignores relayed combo box and check box events; it starts true and is
     * cleared only at the end of applyValues.
     */
    boolean suppressAction;
    /**
     * Set by any typed or pressed key and cleared when changes are committed through a refresh.
     */
    boolean dirty;
    JButton firstButton;
    JButton secondButton;
    /**
     * Rows are indexed in step with settings.owner.primaryTemplates and sized once in buildUi, so
     * later methods assume the template list has not grown since construction.
     */
    ValueEditorPanel2[] rows;

    private static final String[] strings;

    static {
        // The lookup strings are rebuilt here in chunk order: chunk n of the first source becomes
        // strings[n], and the second source continues the numbering.
        String[] decoded = new String[24];
        int count = 0;
        // Two packed sources; each chunk after the first is preceded by a character holding its length.
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 10;
        int key = 121;
        boolean lastSource = false;
        int index = -1;
        while (packedLength > 0) {
            index++;
            // The first chunk of each source has a fixed length (10, then 11); index starts at -1
            // so the ++ lands on the first character.
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 98;
                        break;
                    case 2:
                        mask = 115;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    case 4:
                        mask = 125;
                        break;
                    case 5:
                        mask = 86;
                        break;
                    default:
                        mask = 23;
                        break;
                }
                // Each character is XORed with the source key combined with a mask that cycles
                // every seven positions, so the same character decodes differently at positions 0
                // and 7 only if the key changes.
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            index += chunkLength;
            if (index < packedLength) {
                // The character right after a chunk is not data but the length of the next chunk,
                // and the ++ at the loop top skips past it.
                chunkLength = packed.charAt(index);
                continue;
            }
            if (lastSource) {
                break;
            }
            // When the first source is used up, the loop restarts on the second with its own key
            // and first chunk length; the lastSource flag makes the second exhaustion end the
            // loop.
            lastSource = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 11;
            key = 123;
            index = -1;
        }
        strings = decoded;
    }

    public ParameterPanel(OptionsPanel4 settings) {
        // Actions are suppressed from the start so that events fired while rows are built, before
        // any values are applied, do not trigger a refresh.
        suppressAction = true;
        firstButton = new JButton();
        secondButton = new JButton();
        this.settings = settings;
        setLayout(null);
        // Any exception while building is discarded, leaving only the components added before it.
        try {
            buildUi();
        } catch (Exception exc) {
        }
    }

    private void buildUi() {
        // Layout is null, so every bound is absolute: the first button sits at x = rowHeight, y =
        // 8, and its width is the first tab size less one pixel.
        firstButton.setBounds(settings.rowHeight, 8, settings.tabSizes[0] - 1, 18);
        firstButton.setText(strings[4]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.buttonBackground);
        firstButton.setForeground(Theme.buttonForeground);
        add(firstButton, null);
        // The second button starts where the first ends, so the pair lines up with the first two
        // tab columns.
        secondButton.setBounds(firstButton.getX() + firstButton.getWidth(), 8, settings.tabSizes[1] - 1, 18);
        secondButton.setText(strings[17]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.buttonBackground);
        secondButton.setForeground(Theme.buttonForeground);
        add(secondButton, null);
        rows = new ValueEditorPanel2[settings.owner.primaryTemplates.size()];
        for (int si = 0; si < settings.owner.primaryTemplates.size(); si++) {
            rows[si] = new ValueEditorPanel2(new JFrame(), settings.tabSizes);
            rows[si].setVisible(true);
            // Rows step 17 pixels but are 18 tall, so row 0 is at y 26 and row 1 at y 43,
            // overlapping by one pixel.
            rows[si].setBounds(settings.rowHeight, 26 + si * 17, settings.totalWidth, 18);
            rows[si].textField.addFocusListener(this);
            rows[si].textField.addKeyListener(this);
            // The combo box and check box use separate relay objects rather than this panel as
            // listener.
            rows[si].comboBox.addActionListener(new ParameterPanelActionRelay(this));
            rows[si].checkBox.addActionListener(new ParameterPanelSecondaryActionRelay(this));
            add(rows[si], null);
        }
    }

    public void applyValues(Hashtable hashtable) {
        // Suppress relayed actions while rows are reloaded, since loading a combo box or check box
        // can fire them.
        suppressAction = true;
        values = hashtable;
        for (int index = 0; index < settings.owner.primaryTemplates.size(); index++) {
            Hashtable entry = (Hashtable) settings.owner.primaryTemplates.get(index);
            String type = SettingsUtil.getString(entry, strings[9], "");
            String component = SettingsUtil.getString(entry, strings[22], "");
            String key = SettingsUtil.getString(entry, strings[19], "");
            boolean missing = false;
            if (type.equals(strings[8])) {
                // For double templates the lookup falls back to a different template field than
                // the other types, but the result is always stored under strings[20], the field
                // collectValues reads back.
                Double de = SettingsUtil.getDouble(hashtable, key, SettingsUtil.getDouble(entry, strings[6], (Double) null));
                if (de != null) {
                    entry.put(strings[20], de);
                } else {
                    missing = true;
                }
            } else if (type.equals(strings[21])) {
                Integer in2 = SettingsUtil.getInteger(hashtable, key, SettingsUtil.getInteger(entry, strings[20], (Integer) null));
                if (in2 != null) {
                    entry.put(strings[20], in2);
                } else {
                    missing = true;
                }
            } else if (type.equals(strings[12])) {
                String str = SettingsUtil.getString(hashtable, key, SettingsUtil.getString(entry, strings[20], (String) null));
                if (str != null) {
                    entry.put(strings[20], str);
                } else {
                    missing = true;
                }
            } else if (type.equals(strings[1])) {
                Boolean flag = SettingsUtil.getBoolean(hashtable, key, SettingsUtil.getBoolean(entry, strings[20], (Boolean) null));
                if (flag != null) {
                    entry.put(strings[20], flag);
                } else {
                    missing = true;
                }
            }
            rows[index].loading = true;
            // A row with no value, or whose key is empty or equal to strings[10], is loaded blank
            // and loses its text-field listeners, so Enter on it no longer commits.
            if (missing || key.equals(strings[10]) || key.equals("")) {
                rows[index].load(new Hashtable());
                rows[index].textField.removeFocusListener(this);
                rows[index].textField.removeKeyListener(this);
            } else {
                rows[index].load(entry);
            }
            // The editing component is named after the template key, which is how keyPressed later
            // tells the fields apart through getName.
            if (component.equals(strings[11])) {
                rows[index].textField.setName(key);
            } else if (component.equals(strings[5])) {
                rows[index].comboBox.setName(key);
            } else if (component.equals(strings[14])) {
                rows[index].checkBox.setName(key);
            }
        }
        suppressAction = false;
    }

    public void collectValues(Hashtable hashtable) {
        if (hashtable == null) {
            hashtable = new Hashtable();
        }
        for (int index = 0; index < rows.length; index++) {
            // The row must save into its template before the template's value is read, or the
            // previously applied value would be copied out.
            rows[index].save((Hashtable) settings.owner.primaryTemplates.get(index));
            Hashtable entry = (Hashtable) settings.owner.primaryTemplates.get(index);
            String type = SettingsUtil.getString(entry, strings[2], "");
            String key = SettingsUtil.getString(entry, strings[18], "");
            // Only non-null values are copied, so a template without a stored value leaves any
            // existing entry for its key in the table untouched.
            if (type.equals(strings[15])) {
                Double de = SettingsUtil.getDouble(entry, strings[20], (Double) null);
                if (de != null) {
                    hashtable.put(key, de);
                }
            } else if (type.equals(strings[7])) {
                Integer int1 = SettingsUtil.getInteger(entry, strings[20], (Integer) null);
                if (int1 != null) {
                    hashtable.put(key, int1);
                }
            } else if (type.equals(strings[16])) {
                String str = SettingsUtil.getString(entry, strings[20], (String) null);
                if (str != null) {
                    hashtable.put(key, str);
                }
            } else if (type.equals(strings[3])) {
                Boolean flag = SettingsUtil.getBoolean(entry, strings[20], (Boolean) null);
                if (flag != null) {
                    hashtable.put(key, flag);
                }
            }
        }
    }

    private void commitChanges() {
        settings.owner.refresh(false);
        dirty = false;
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        JTextField jTextField;
        try {
            jTextField = (JTextField) focusEvent.getSource();
            try {
                if (jTextField.isEnabled()) {
                    jTextField.selectAll();
                }
            } catch (Exception exc) {
            }
        } catch (Exception exc) {
        }
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
        dirty = true;
        // Key code 10 is Enter; every other key only marks the panel dirty.
        if (keyEvent.getKeyCode() != 10) {
            return;
        }
        JTextField source;
        try {
            source = (JTextField) keyEvent.getSource();
        } catch (Exception exc) {
            source = null;
        }
        if (source == null) {
            return;
        }
        String name = source.getName();
        String text = source.getText();
        boolean valid = true;
        // The field named by strings[0] is clamped to 1..301: for example 500 becomes 301 and 0
        // becomes 1, while non-numeric text is replaced by the formatted owner default length.
        if (name.equalsIgnoreCase(strings[0])) {
            try {
                Integer int1 = Integer.valueOf(text);
                if (int1.intValue() < 1) {
                    source.setText(String.valueOf(1));
                } else if (int1.intValue() > 301) {
                    source.setText(String.valueOf(301));
                }
            } catch (Exception exc) {
                source.setText(SettingsUtil.format(settings.owner.defaults.length, 0));
            }
        } else if (name.equalsIgnoreCase(strings[23])) {
            try {
                Integer int1 = Integer.valueOf(text);
                // An even entry is bumped by one only for the range check; the text is rewritten
                // only when the bumped value falls outside stepCount..maxValue, with a parse
                // failure restoring the owner default taps.
                if (MathUtil.isEven(int1.intValue())) {
                    int1 = int1.intValue() + 1;
                }
                if (int1.intValue() < FilterSettings2.stepCount) {
                    source.setText(String.valueOf(FilterSettings2.stepCount));
                } else if (int1.intValue() > FilterSettings2.maxValue) {
                    source.setText(String.valueOf(FilterSettings2.maxValue));
                }
            } catch (Exception exc) {
                source.setText(String.valueOf(settings.owner.defaults.taps));
            }
        } else if (name.equalsIgnoreCase(strings[13])) {
            try {
                Integer int1 = Integer.valueOf(text);
                // Angles outside 0 to 359 reset to 0, so 360 or -5 both become 0; unparseable text
                // restores the owner default angle.
                if (!(int1.intValue() >= 0 && int1.intValue() < 360)) {
                    source.setText(String.valueOf(0));
                }
            } catch (Exception exc) {
                source.setText(String.valueOf(settings.owner.defaults.angle));
            }
        } else if (!SettingsUtil.isNumber(text)) {
            valid = false;
        }
        if (valid) {
            source.setBackground(Color.WHITE);
            source.setToolTipText("");
            // A valid entry clears the yellow pending colour set by keyTyped and refreshes the
            // owner, which also resets dirty.
            commitChanges();
            return;
        }
        source.setBackground(Color.RED);
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() != 10) {
            return;
        }
        JTextField jTextField = (JTextField) keyEvent.getSource();
        // Selecting all after Enter lets the next typed value replace the committed one.
        jTextField.selectAll();
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
        // The newline from Enter is skipped so a committed field is not immediately marked yellow
        // again.
        if (String.valueOf(keyEvent.getKeyChar()).equals("\n")) {
            return;
        }
        dirty = true;
        JTextField jTextField = (JTextField) keyEvent.getSource();
        jTextField.setBackground(Color.YELLOW);
    }

    void onAction(ActionEvent actionEvent) {
        if (suppressAction) {
            return;
        }
        // Same refresh as commitChanges, triggered by the combo box and check box relays once
        // loading has finished.
        settings.owner.refresh(false);
        dirty = false;
    }
}
