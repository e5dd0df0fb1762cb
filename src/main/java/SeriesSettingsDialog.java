/*
 * A modal dialog that edits a series of numeric values paired with scores, shown both in an
 * editable table and in a chart. loadSettings stores a settings Hashtable, reads the unit
 * preference and mode flags, and calls updateChart. updateChart pulls the value and score vectors
 * out of the settings, converts the values from the base unit to the display unit, and pushes them
 * to the table and chart. reloadData re-reads edited data from the table once it validates.
 * collectSettings converts the values back to the base unit and writes them, with the scores, into
 * the same Hashtable. Because the values, scores, unit and defaultEnabled fields are shared across
 * these steps, loadSettings must run before the others.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class SeriesSettingsDialog extends JDialog {

    /**
     * Every label, settings key and layout constraint the dialog uses, looked up by position and
     * filled once by the static initializer.
     */
    static final String[] STRINGS;

    // Decodes the packed string table
    static {
        // The table holds 40 entries, and the class reads indexes up to 39.
        String[] table = new String[40];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Each segment's length is held as a char; the first length is set here, and each later
        // one is the char that follows the previous segment, which the pos++ at the top of the
        // loop then skips.
        char size = '\f';
        int pos = -1;
        int key = 41;
        boolean secondPart = false;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + size).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with a period of seven over the character index, so the same key
                // gives different XOR values along a segment.
                switch (index % 7) {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 75;
                        break;
                    case 2:
                        mask = 21;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 77;
                        break;
                    default:
                        mask = 26;
                        break;
                }
                // Each char is XORed with key ^ mask, and applying the same XOR again restores the
                // input.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets decoded keys share identity with equal literal strings elsewhere.
            table[count++] = new String(chars).intern();
            pos += size;
            // More segments follow, so the next length is read at pos.
            if (pos < packedLength) {
                size = packed.charAt(pos);
                continue;
            }
            // Stops once the second packed string is used up as well; otherwise the second string
            // and its key are loaded and decoding continues.
            if (secondPart) {
                break;
            }
            // The remaining entries come from a second packed string with its own key
            packed = "";
            packedLength = "".length();
            size = '\b';
            pos = -1;
            key = 66;
            secondPart = true;
        }
        STRINGS = table;
    }

    /**
     * Used as the parent of the validation error dialog.
     */
    MainFrame3 owner;

    /**
     * Cleared when the window is closed through the title bar.
     */
    public boolean accepted = false;

    boolean busy = false;

    ToolbarPanel3 checkValid;

    /**
     * Labels for the table header buttons; entries 1 and 2 are rewritten by updateButtonLabels to
     * match the unit and mode.
     */
    String[] buttonLabels = {
        STRINGS[34],
        STRINGS[21],
        STRINGS[19]
    };

    /**
     * Pixel widths of the header buttons, which buildLayout sums into sortValues: 20 + 120 + 120 =
     * 260.
     */
    int[] buttonWidths = {
        20,
        120,
        120
    };

    JButton[] buttons = new JButton[buttonLabels.length];

    /**
     * sortValues is reused as the total header width, and rowHeight is multiplied by 20 to give
     * the table's preferred height.
     */
    int sortValues = 0, rowHeight = 500;

    EditorPanel2 table;

    /**
     * values and scores are parallel vectors, where the score at index i belongs to the value at
     * index i.
     */
    Vector values = null;

    Vector scores;

    /**
     * Chooses the settings key the scores are written under and the third header label;
     * updateChart resets it from which vectors are present.
     */
    boolean defaultEnabled = true;

    String unit = STRINGS[25];

    /**
     * precision is the number of decimals used for the displayed reference value; both fields are
     * set in loadSettings from the unit.
     */
    int precision = 0;

    double factor = 1.0;

    JLabel valueLabel;

    String title = STRINGS[27];

    RangeChartPanel chart;

    PlayerControlPanel selector;

    /**
     * The same Hashtable object is filled and returned by collectSettings.
     */
    Hashtable settings = null;

    String sourcePath = null;

    boolean flagged = false;

    /**
     * Each action is built with this dialog, so its handler can call back into it.
     */
    Action infoAction = new ApplyAction9(this);
    JButton infoButton = new JButton(infoAction);

    Action resetAction = new CancelAction25(this);
    JButton resetButton = new JButton(resetAction);

    Action saveAction = new DismissAction(this);
    JButton saveButton = new JButton(saveAction);

    public SeriesSettingsDialog(MainFrame3 owner) {

        super(owner, STRINGS[24], true);

        super.setResizable(true);

        setModal(true);

        setSize(600, 600);

        // Check max sizes
        Dimension maxSize = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension size = this.getSize();

        if (size.height > maxSize.height) {
            size.height = maxSize.height;
         }

        if (size.width > maxSize.width) {
            size.width = maxSize.width;
         }

        // Places the dialog centred over its owner.
        super.setLocation(SettingsUtil.centerOn(this, owner));

        // The close box does not dispose the dialog by itself; processWindowEvent handles the
        // closing event instead.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        this.owner = owner;

        try {

            buildLayout();

        } catch (Exception e) {
         }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {

        super.processWindowEvent(e);

        // Closing the window counts as not accepted and releases the dialog.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {

            accepted = false;

            getSize();

            dispose();

         }

        e.getID();

    }

    private void buildLayout() {

        this.setLayout(new BorderLayout());

        // The whole layout is built only when getFlags returns null; otherwise the dialog stays
        // empty.
        int[] f = PlayerControlPanel.getFlags();

        checkValid = new ToolbarPanel3(this);

        checkValid.setPreferredSize(new Dimension(1000, 24));

        JPanel center = new JPanel();

        center.setLayout(new BorderLayout());

        JPanel right = new JPanel();

        right.setLayout(new BorderLayout());

        chart = new RangeChartPanel(this);

        // The chart and the selector hold references to each other, so the selector is built from
        // the chart and then set as its controller.
        selector = new PlayerControlPanel(chart);

        chart.controller = selector;

        selector.setPreferredSize(new Dimension(1000, 24));

        right.add(selector, STRINGS[28]);

        right.add(chart, STRINGS[14]);

        int lineHeight = 20;

        int r = 50;

        int buttonHeight = 25;

        sortValues = 0;

        // The header row's total width, 260, sizes the left panel, the title label row and the
        // table.
        for (int i = 0; i < buttonWidths.length; i++) {

            sortValues += buttonWidths[i];

         }

        if (f == null) {

            JPanel left = new JPanel();

            // An absolute layout, so every child below is placed with setBounds.
            left.setLayout(null);

            // Room for three 20-pixel rows plus 6: 3 * 20 + 6 = 66.
            left.setPreferredSize(new Dimension(sortValues, 3
                    * lineHeight + 6));

            valueLabel = new JLabel(title);

            valueLabel.setBounds(22, 2, 200, lineHeight);

            valueLabel.setToolTipText(STRINGS[37]);

            left.add(valueLabel);

            // The info button sits just right of the label: 22 + 200 + 2 = 224.
            infoButton.setBounds(valueLabel.getX() + valueLabel.getWidth() + 2,
                    3, lineHeight, lineHeight);

            infoButton.setDefaultCapable(false);

            infoButton.setIcon(Icons.infoIcon);

            infoButton.setToolTipText(STRINGS[35]);

            left.add(infoButton);

            // The centred caption goes at 2 + 20 + 6 = 28, and the header buttons one row lower at
            // 48.
            int y = valueLabel.getY() + valueLabel.getHeight() + 6;

            JLabel distributionLabel = new JLabel(STRINGS[5]);

            distributionLabel.setFont(Theme.labelFont);

            distributionLabel.setHorizontalAlignment(JLabel.CENTER);

            distributionLabel.setBounds(2, y, sortValues,
                    lineHeight);

            left.add(distributionLabel);

            y += lineHeight;

            int x = 0;

            // The header buttons are laid edge to edge, each x advanced by the previous width,
            // giving x = 0, 20 and 140.
            for (int i = 0; i < buttonLabels.length; i++) {

                buttons[i] = new JButton(buttonLabels[i]);

                buttons[i].setFocusable(false);

                buttons[i].setDefaultCapable(false);

                buttons[i].setContentAreaFilled(false);

                buttons[i].setOpaque(true);

                buttons[i].setBorder(BorderFactory
                        .createRaisedBevelBorder());

                buttons[i].setBackground(Theme.headerBackground);

                buttons[i].setForeground(Theme.headerForeground);

                buttons[i].setFont(Theme.headerFont);

                buttons[i].setBounds(x, y, buttonWidths[i],
                        lineHeight);

                x += buttonWidths[i];

                left.add(buttons[i], null);

            }

            table = new EditorPanel2(this);

            // The preferred size is 270 by 10000 (rowHeight 500 * 20), so the scroll pane supplies
            // vertical scrolling.
            table.setPreferredSize(new Dimension(sortValues + 10,
                    rowHeight * 20));

            table.setFitMode(FitMode.FIT);

            table.setColumnWidth(1, SizeUnit.PIXELS, 100);

            table.setColumnMinWidth(1, SizeUnit.PIXELS, 20);

            JScrollPane scroll = new JScrollPane(table);

            scroll.setPreferredSize(new Dimension(sortValues + 30, rowHeight
                    * 20));

            scroll.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));

            JPanel tablePanel = new JPanel();

            tablePanel.setLayout(new BorderLayout());

            tablePanel.setPreferredSize(new Dimension(sortValues + 30, 1000));

            Border border = BorderFactory.createEtchedBorder();

            tablePanel.setBorder(BorderFactory.createTitledBorder(border,
                    STRINGS[0], TitledBorder.CENTER,
                    TitledBorder.DEFAULT_POSITION, Theme.titleFont));

            tablePanel.add(left, STRINGS[16]);

            tablePanel.add(scroll, STRINGS[33]);

            center.add(tablePanel, STRINGS[7]);

            center.add(right, STRINGS[33]);

            JPanel bottom = new JPanel();

            bottom.setPreferredSize(new Dimension(1000, 32));

            // Right-aligned, so the reset and save buttons sit at the lower right corner.
            FlowLayout f4 = new FlowLayout(FlowLayout.RIGHT);

            f4.setHgap(6);

            f4.setVgap(4);

            bottom.setLayout(f4);

            saveButton.setMargin(new Insets(2, 2, 2, 2));

            saveButton.setText(STRINGS[15]);

            saveButton.setDefaultCapable(false);

            saveButton.setPreferredSize(new Dimension(r, buttonHeight));

            resetButton.setDefaultCapable(false);

            resetButton.setMargin(new Insets(2, 2, 2, 2));

            resetButton.setText(STRINGS[2]);

            resetButton.setPreferredSize(new Dimension(r, buttonHeight));

            bottom.add(resetButton, null);

            bottom.add(saveButton, null);

            this.add(checkValid, STRINGS[16]);

            this.add(center, STRINGS[33]);

            this.add(bottom, STRINGS[26]);

         }
    }

    /**
     * Load the stored seting
     *
     * @param settings The setting collection
     */
    public void loadSettings(Hashtable settings) {

        // Set the new settings as the internal settings
        this.settings = settings;

        // Null when the settings hold no entry for this key.
        sourcePath = SettingsUtil.getString(settings, STRINGS[22],
                (String) null);

        int[] f = PlayerControlPanel.getFlags();

        boolean isFiltered = SettingsUtil.getBoolean(settings, STRINGS[18],
                false);

        flagged = isFiltered;

        // Retrieve control flags
        defaultEnabled = SettingsUtil.getBoolean(settings, STRINGS[11],
                true);

        // Check the preferred unit for the systems
        unit = SettingsUtil.getString(AppConfig.listener.units,
                STRINGS[9], STRINGS[32]);

        // The default unit string keeps whole-number display unless flags are present; any other
        // unit shows 2 decimals with a factor of 0.25.
        if (unit != null && unit.equals(STRINGS[32])) {

            precision = 0;

            factor = 1.0;

            if (f != null) {
                precision = 2;
                factor = 0.25;
            }

         } else {

            precision = 2;

            factor = 0.25;

        }

        // Convert the reference value to the preferred unit
        double mean = UnitConverter.convert(AppConfig.deviceList.referenceValue,
                AppConfig.deviceList.baseUnit, unit);

        // Display the value in the preferred unit
        valueLabel.setText(title + STRINGS[12]
                + SettingsUtil.formatValue(mean, precision)
                + " " + unit);

        updateChart();

        checkValid.refreshIcons();

        // The reset action is enabled only while the table validates; a failing check also shows
        // the error dialog here.
        resetButton.setEnabled(validateTable());

        // Marks loading as finished, after the chart, icons and button state are refreshed.
        this.busy = false;

    }

    void updateButtonLabels() {

        int[] f = PlayerControlPanel.getFlags();

        // The unit is appended to the second header label, so updateButtonLabels must run after
        // loadSettings sets unit.
        buttonLabels[1] = STRINGS[36] + unit + "";

        // The third label shows the scores mode, except that flags force the alternate label even
        // in default mode.
        if (defaultEnabled) {

            buttonLabels[2] = STRINGS[20];

            if (f != null) {
                buttonLabels[2] = STRINGS[1];
            }

         } else {
            buttonLabels[2] = STRINGS[1];
        }

        // The header buttons exist only when buildLayout took its flags-null branch.
        buttons[1].setText(buttonLabels[1]);

        buttons[2].setText(buttonLabels[2]);

    }

    private void showInfo() {

        IconDialog dialog = new IconDialog(this, STRINGS[23],
                Icons.infoDialogIcon);

        dialog.setVisible(true);

    }

    private boolean validateTable() {

        // A null error string means the table content is acceptable.
        String error = table.getError();

        if (error == null) {
            return true;
         } else {

            // Reports the error in a fixed 420 by 110 dialog and tells the caller the table is
            // invalid.
            MessageDialog mdlg = new MessageDialog(owner,
                    STRINGS[13], 420, 110);

            mdlg.showMessage(error);

            return false;

         }
    }

    // Stores the table values and scores into the settings; null when the table holds neither
    public Hashtable collectSettings() {

        int[] f = PlayerControlPanel.getFlags();

        // Retrieve the data from the internal table
        Hashtable stable = table.getSettings();

        // Retrieve the values and scores
        values = SettingsUtil.getVector(stable, STRINGS[38],
                (Vector) null);

        scores = SettingsUtil.getVector(stable, STRINGS[30],
                (Vector) null);

        // With neither vector present, the stored settings are left as they are.
        if ((values == null) && (scores == null)) {
            return null;
         }

        if (settings == null) {
            settings = new Hashtable();
         }

        // The table holds display-unit values, so they are converted back to the base unit before
        // storing.
        values = UnitConverter.convertVector(values, unit,
                AppConfig.deviceList.baseUnit);

        settings.put(STRINGS[10], values);

        settings.put(STRINGS[39], defaultEnabled);

        // The scores are stored under the key matching the current mode
        if (defaultEnabled) {
            // In default mode the scores go under one key, and are duplicated under the alternate
            // key when flags are present; otherwise they go only under the alternate key.
            settings.put(STRINGS[31], scores);
            if (f != null) {
                settings.put(STRINGS[6], scores);
            }

         } else {
            settings.put(STRINGS[6], scores);
        }

        return settings;

    }

    public void reloadData() {

        // Recheck the validation results

        boolean enable = validateTable();

        // An invalid table disables reset and leaves the table and chart showing their previous
        // data.
        resetButton.setEnabled(enable);

        if (!enable) {
            return;
        }

        Hashtable dataTable = table.getSettings();

        values = SettingsUtil.getVector(dataTable, STRINGS[8],
                (Vector) null);

        scores = SettingsUtil.getVector(dataTable, STRINGS[3],
                (Vector) null);

        // Re-pairs each value with its score before both views receive the same vectors.
        sortByValues();

        table.setData(values, scores);

        chart.setData(values, scores);

        checkValid.refreshIcons();

        chart.repaint();

    }

    public void updateChart() {

        // Values are read in the base unit and converted to the display unit near the end of this
        // method.
        values = SettingsUtil.getVector(settings, STRINGS[29],
                (Vector) null);

        int[] f = PlayerControlPanel.getFlags();

        Vector setScores = SettingsUtil.getVector(settings,
                STRINGS[4], (Vector) null);

        Vector setIndexes = SettingsUtil.getVector(settings,
                STRINGS[17], (Vector) null);

        // Take indexes preferentially
        if (setIndexes != null) {
            defaultEnabled = true;
            scores = setIndexes;
            // Present flags discard the scores, whichever source supplied them.
            if (f != null) {
                scores = null;
             }

         } else {

            if (setScores != null) {

                defaultEnabled = false;

                scores = setScores;

                if (f != null) {

                    defaultEnabled = true;

                    scores = null;

                }

             } else {

                defaultEnabled = true;

                scores = null;

            }
        }

        // Anchors the series at zero; for example values [5, 10] with scores [1, 2] become [0, 5,
        // 10] and [0, 1, 2].
        if (values != null) {

            double v = (Double) values.firstElement();

            double s = (Double) scores.firstElement();

            if ((v != 0) || (s != 0)) {

                values.insertElementAt(0.00, 0);

                scores.insertElementAt(0.00, 0);

             } else if (v == 0) {

                // Reached only when the first value and the first score are both zero, so no extra
                // pair is inserted.
                scores.setElementAt(0.00, 0);

             } else if (s == 0) {
                values.setElementAt(0.00, 0);
            }
        }

        updateButtonLabels();

        // Pairing runs while the values are still in the base unit, before conversion for display.
        sortByValues();

        values = UnitConverter.convertVector(values, AppConfig.deviceList.baseUnit,
                unit);

        table.setData(values, scores);

        chart.setData(values, scores);

        chart.repaint();

    }

    private void sortByValues() {

        int[] f = PlayerControlPanel.getFlags();
        Double value;
        Vector sortValues = null;
        Vector sortScores = null;
        if ((values != null) && (scores != null)) {
            // Each score is found by indexOf on the original values, so duplicate values all take
            // the score of their first occurrence.
            sortValues = SettingsUtil.copy(values);
            sortScores = new Vector();
            for (int i = 0; i < sortValues.size(); i++) {
                value = (Double) sortValues.get(i);
                int x = values.indexOf(value);
                Double score = (Double) scores.get(x);
                sortScores.add(score);
             }
            values = sortValues;
            // With flags present, the rebuilt scores are discarded and the existing score vector
            // is kept.
            if (f == null) {
                scores = sortScores;
            }
        }
    }

    /**
     * Static entry points that give outside callers, such as the action objects, access to the
     * private info and validation methods.
     */
    static void showInfoDialog(SeriesSettingsDialog dialog) {
        dialog.showInfo();
    }

    static boolean isTableValid(SeriesSettingsDialog dialog) {
        return dialog.validateTable();
    }
}
