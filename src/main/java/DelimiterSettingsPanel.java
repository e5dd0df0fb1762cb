/*
 * Swing panel where the user picks a row range, a delimiter and whether repeated delimiters
 * collapse into one, then splits the owning dialog's lines into fixed-width column arrays.
 * loadSettings copies the dialog's state into the controls while `updating` is set, so spinner
 * events fired during that copy are ignored. After that, spinner changes only save the values and
 * refresh the dialog's bottom panel. onOptionChanged runs the full recalculation, which chooses
 * the delimiter, counts columns, splits rows into settings.items and saves. All state is shared
 * through fields of the DelimitedFileDialog passed to the constructor.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DelimiterSettingsPanel extends JPanel implements ChangeListener {
    DelimitedFileDialog settings;
    /**
     * Upper bound of both spinner models, and the default row count in loadSettings; it must be at
     * least 1 and at least lastIndex and lastCount, because SpinnerNumberModel throws
     * IllegalArgumentException when the value lies outside min..max.
     */
    public int maxValue = 0;
    /**
     * Widest split found by countColumns; splitRows sizes every row array to this value.
     */
    public int columnCount = 1;

    public DelimiterSettingsPanel(DelimitedFileDialog s) {
        settings = s;
        setOpaque(false);
        // With a null layout nothing is positioned until layoutFields sets explicit bounds; any
        // exception from initComponents is swallowed, leaving a partly built panel.
        setLayout(null);
        try {
            initComponents();
        } catch (Exception e) {}
    }

    /**
     * Field initializers run before the constructor body, so these controls exist when
     * initComponents runs; labels is already filled by the static block.
     */
    JLabel startLabel = new JLabel(labels[9]);
    JSpinner startSpinner = new JSpinner();
    JLabel countLabel = new JLabel(labels[1]);
    JSpinner countSpinner = new JSpinner();
    JTextField customField = new JTextField("");
    JLabel delimiterLabel = new JLabel(labels[8]);
    JComboBox<String> delimiterCombo = new JComboBox<String>();
    JCheckBox trimCheckBox = new JCheckBox(labels[0]);

    private void initComponents() {
        startSpinner.addChangeListener(this);
        countSpinner.addChangeListener(this);

        // The combo holds an empty entry and five label entries; loadSettings selects by the
        // string in settings.searchText, so that string must equal one of these items to be shown.
        delimiterCombo.removeAllItems();
        delimiterCombo.addItem("");
        delimiterCombo.addItem(labels[11]);
        delimiterCombo.addItem(labels[7]);
        delimiterCombo.addItem(labels[5]);
        delimiterCombo.addItem(labels[12]);
        delimiterCombo.addItem(labels[14]);
        delimiterCombo.addActionListener(new SecondActionForwarder(this));
        trimCheckBox.addActionListener(new ActionForwarder3(this));

        add(startLabel, null);
        add(startSpinner, null);
        add(countLabel, null);
        add(countSpinner, null);
        add(delimiterLabel, null);
        add(delimiterCombo, null);
        add(customField, null);
        add(trimCheckBox, null);
    }

    /**
     * Starts true so spinner events raised during setup and loadSettings do not write half-loaded
     * values back; loadSettings clears it at its end.
     */
    boolean updating = true;

    @Override
    public void stateChanged(ChangeEvent e) {
        if (updating) {
            return;
        }
        // Spinner changes only save and refresh; they do not recount columns or re-split rows.
        saveSettings();
        settings.bottomPanel.refresh();
    }

    private void layoutFields() {
        // Fixed pixel bounds are needed because the panel has no layout manager.
        startLabel.setBounds(15, 20, 100, 20);
        startSpinner.setBounds(115, 20, 45, 18);
        countLabel.setBounds(180, 20, 110, 20);
        countSpinner.setBounds(290, 20, 45, 18);
        delimiterLabel.setBounds(15, 50, 50, 20);
        delimiterCombo.setBounds(65, 50, 120, 20);
        customField.setBounds(200, 50, 30, 20);
        trimCheckBox.setBounds(25, 75, 200, 20);

        if (settings.mode == 0) {
            setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), labels[13]));
            startLabel.setVisible(true);
            startSpinner.setVisible(true);
            delimiterCombo.setVisible(true);
            delimiterLabel.setVisible(true);
            customField.setVisible(true);
            trimCheckBox.setVisible(true);
        }
    }

    public void loadSettings() {
        int[] flags = PlayerControlPanel.getFlags();
        updating = true;
        // -99 marks an unset value: with maxValue 40 and both fields at -99, the spinners start at
        // 1 and 40.
        if (settings.lastIndex.intValue() == -99) {
            settings.lastIndex = 1;
        }
        if (settings.lastCount.intValue() == -99) {
            settings.lastCount = maxValue;
        }
        SpinnerNumberModel startValues = new SpinnerNumberModel(settings.lastIndex, new Integer(1), new Integer(maxValue), new Integer(1));
        startSpinner.setModel(startValues);
        startSpinner.setValue(settings.lastIndex);
        SpinnerNumberModel countValues = new SpinnerNumberModel(settings.lastCount, new Integer(1), new Integer(maxValue), new Integer(1));
        countSpinner.setModel(countValues);
        countSpinner.setValue(settings.lastCount.intValue());
        delimiterCombo.setSelectedItem(settings.searchText);
        customField.setText(settings.lastSearch);
        trimCheckBox.setSelected(settings.dirty);

        layoutFields();

        // The custom text field is shown only when searchText matches labels[14] and getFlags
        // returns null.
        if (settings.searchText.equals(labels[14])) {
            customField.setVisible(true);
            if (flags != null) {
                customField.setVisible(false);
            }
        } else {
            customField.setVisible(false);
        }

        updating = false;
    }

    public void saveSettings() {
        try {
            // Any failure, such as a spinner value that is not an Integer, falls to the catch,
            // which resets all five fields together to 1, 1, empty, empty and false.
            settings.lastIndex = (Integer) startSpinner.getValue();
            settings.lastCount = (Integer) countSpinner.getValue();
            settings.searchText = (String) delimiterCombo.getSelectedItem();
            settings.lastSearch = customField.getText();
            settings.dirty = trimCheckBox.isSelected();
        } catch (Exception e) {
            settings.lastIndex = 1;
            settings.lastCount = 1;
            settings.searchText = "";
            settings.lastSearch = "";
            settings.dirty = false;
        }
    }

    /**
     * Order matters: updateCustomField sets lastSearch, which countColumns reads, and countColumns
     * sets columnCount, which splitRows uses; saveSettings then copies the control values,
     * including the custom field text, back into the dialog.
     */
    private void applyChanges() {
        updateCustomField();
        countColumns();
        splitRows();
        saveSettings();
        settings.bottomPanel.refresh();
    }

    /**
     * When getFlags returns null, the first matching label decides lastSearch: a tab, a space,
     * empty, or the typed text; with a non-null result every branch falls through to the last
     * line, which sets lastSearch to empty.
     */
    private void updateCustomField() {
        String composite = (String) delimiterCombo.getSelectedItem();
        int[] flags = PlayerControlPanel.getFlags();
        String data = customField.getText();
        customField.setVisible(false);
        if (composite.equals(labels[10])) {
            settings.lastSearch = "\t";
            if (flags == null) {
                return;
            }
        }
        if (composite.equals(labels[6])) {
            settings.lastSearch = " ";
            if (flags == null) {
                return;
            }
        }
        if (composite.equals(labels[2])) {
            settings.lastSearch = "";
            if (flags == null) {
                return;
            }
        }
        if (composite.equals(labels[4])) {
            settings.lastSearch = "";
            if (flags == null) {
                return;
            }
        }
        if (composite.equals(labels[3])) {
            settings.lastSearch = data;
            customField.setVisible(true);
            if (flags == null) {
                return;
            }
        }
        settings.lastSearch = "";
    }

    private void countColumns() {
        // lastIndex and lastCount are 1-based and treated as inclusive row positions: lastIndex 2
        // and lastCount 4 scan list indices 1 to 3.
        int start = settings.lastIndex - 1;
        int end = settings.lastCount - 1;
        Boolean trimDoubles = trimCheckBox.isSelected();
        columnCount = 1;
        // With no delimiter every row is one column, so the scan is skipped.
        if (settings.lastSearch.equals("")) {
            return;
        }

        // This forces a space delimiter and sets dirty, but trimDoubles was already read from the
        // checkbox, so collapsing in this pass still follows the checkbox.
        if (settings.tabFormatDetected) {
            settings.lastSearch = " ";
            settings.dirty = true;
        }

        try {

            for (int i = start; i <= end; i++) {
                String line = (String) settings.lines.get(i);
                int colNum = 1;
                if (trimDoubles) {
                    line = collapseDoubled(line);
                }
                if (line.contains(settings.lastSearch)) {
                    // split drops trailing empty strings only: "a,b,,c" gives 4 columns, or 3
                    // after collapsing, and "a,b," gives 2.
                    colNum = line.split(Pattern.quote(settings.lastSearch)).length;
                }
                if (colNum > columnCount) {
                    columnCount = colNum;
                }
            }
        } catch (Exception ex) {
            // fallback!
            columnCount = 1;
        }
    }

    private void splitRows() {
        int start = settings.lastIndex - 1;
        int[] flags = PlayerControlPanel.getFlags();
        Boolean trimDoubles = trimCheckBox.isSelected();
        try {
            settings.items = new Vector<>();
            // With getFlags null, rows run from lastIndex-1 up to list index lastCount or the last
            // line: lastIndex 2 and lastCount 4 read indices 1 to 4; otherwise the loop only stops
            // when an exception is thrown.
            for (int i = start; flags != null || i <= settings.lines.size() - 1; i++) {
                if (i > settings.lastCount && flags == null) {
                    return;
                }
                try {
                    // Each row is padded with empty strings up to columnCount, and pieces beyond
                    // columnCount are dropped.
                    String[] items = new String[columnCount];
                    String thisLine = (String) settings.lines.get(i);
                    String[] cols = null;
                    if (trimDoubles) {
                        thisLine = collapseDoubled(thisLine);
                    }
                    if (!settings.lastSearch.equals("") && thisLine.contains(settings.lastSearch)) {
                        cols = thisLine.split(Pattern.quote(settings.lastSearch));
                    } else {
                        // A line without the delimiter becomes a single cleaned column.
                        cols = new String[1];
                        cols[0] = SettingsUtil.clean(thisLine);
                    }
                    for (int col = 0; col < columnCount; col++) {
                        if (col < cols.length) {
                            items[col] = SettingsUtil.clean(cols[col]);
                        } else {
                            items[col] = "";
                        }
                    }
                    settings.items.add(items);
                } catch (Exception iex) {
                    // fallback!
                    settings.items = null;
                    return;
                }
            }
        } catch (Exception ex) {
            // fallback!
            settings.items = null;
        }
    }

    private String collapseDoubled(String src) {
        // Returning early also prevents an endless loop, since every string contains the empty
        // string.
        if (settings.lastSearch.equals("")) {
            return src;
        }
        // Replaces doubled delimiters until none remain: ",,,," becomes ",," and then ",".
        for (String sdSearch = settings.lastSearch + settings.lastSearch; src.contains(sdSearch); src = src.replace(sdSearch, settings.lastSearch)) {
        }
        return src;
    }

    void onOptionChanged(ActionEvent e) {
        applyChanges();
    }

    /**
     * Filled once by the static block below; every labels index used above refers to this table.
     */
    private static final String[] labels;

    // unpacks the XOR-encoded strings, stored as two blocks of length-prefixed segments
    static {
        // Sized for fifteen entries, matching the highest index used, which is 14.
        String[] decoded = new String[15];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Segment lengths are stored as chars; this is the first segment's length, and each later
        // length is the char that follows the previous segment.
        char segmentLength = '#';
        int offset = -1;
        int key = 71;
        boolean lastBlock = false;
        while (packedLength > 0) {
            // Steps past the length char; the first pass starts at -1, so it begins at index 0.
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask depends on the position within the segment and repeats every seven
                // chars; each char is XORed with key ^ mask, so running the same routine again
                // restores the input.
                switch (index % 7) {
                    case 0:
                        mask = 54;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 86;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 93;
                        break;
                    case 5:
                        mask = 77;
                        break;
                    default:
                        mask = 89;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal labels share one String instance; the comparisons above still
            // use equals.
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // After the first block ends, the second block is read with its own first length and
            // key, and the loop stops when that block ends.
            packed = "";
            packedLength = packed.length();
            segmentLength = '\u0010';
            offset = -1;
            key = 3;
            lastBlock = true;
        }
        labels = decoded;
    }
}
