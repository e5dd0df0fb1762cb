import java.awt.Cursor;
import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ToolbarPanel4 extends JPanel {
    SettingsDialog17 owner;
    FlowLayout flow = new FlowLayout(0);
    TitledBorder border1;
    public JButton exportButton;
    public JPanel buttonPanel;
    Action openAction = new MainWindowSaveAction(this);
    JButton openButton;
    Action saveAction;
    JButton saveButton;
    Action exportAction;
    JButton importButton;
    JButton blankButton;
    Action importAction;
    JButton editButton;
    Action editAction;
    JButton deleteButton;
    Action deleteAction;
    JButton moveButton;
    Action moveAction;
    JButton copyButton;
    Action copyAction;
    Vector entries;
    private static final String[] strings;

    public ToolbarPanel4(SettingsDialog17 owner) {
        this.openButton = new JButton(this.openAction);
        this.saveAction = new SaveButtonAction(this);
        this.saveButton = new JButton(this.saveAction);
        this.exportAction = new ExportButtonAction(this);
        this.exportButton = new JButton(this.exportAction);
        this.importAction = new ImportButtonAction(this);
        this.importButton = new JButton(this.importAction);
        this.blankButton = new JButton();
        this.editAction = new EditButtonAction(this);
        this.editButton = new JButton(this.editAction);
        this.deleteAction = new MainWindowOpenAction(this);
        this.deleteButton = new JButton(this.deleteAction);
        this.moveAction = new MainWindowCloseAction(this);
        this.moveButton = new JButton(this.moveAction);
        this.copyAction = new MainWindowRefreshAction(this);
        this.copyButton = new JButton(this.copyAction);
        this.owner = owner;
        try {
            this.initComponents();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents() {
        this.border1 = new TitledBorder("");
        this.setLayout(this.flow);
        this.setUI(new GradientPanelUI(160));
        this.setBackground(Theme.panelBackground);
        this.flow.setHgap(2);
        this.flow.setVgap(1);
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        this.openButton.setBorder(null);
        this.openButton.setIcon(Icons.openIcon);
        this.openButton.setRolloverIcon(Icons.openRolloverIcon);
        this.openButton.setPressedIcon(Icons.openPressedIcon);
        this.openButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.openButton.setToolTipText(ToolbarPanel4.strings[67]);
        this.openButton.setFocusable(false);
        this.openButton.setContentAreaFilled(false);
        this.saveButton.setBorder(null);
        this.saveButton.setIcon(Icons.saveIcon);
        this.saveButton.setRolloverIcon(Icons.saveRolloverIcon);
        this.saveButton.setPressedIcon(Icons.savePressedIcon);
        this.saveButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.saveButton.setToolTipText(ToolbarPanel4.strings[70]);
        this.saveButton.setFocusable(false);
        this.saveButton.setContentAreaFilled(false);
        this.exportButton.setIcon(Icons.exportIcon);
        this.exportButton.setRolloverIcon(Icons.exportRolloverIcon);
        this.exportButton.setPressedIcon(Icons.exportPressedIcon);
        this.exportButton.setBorder(null);
        this.exportButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.exportButton.setToolTipText(ToolbarPanel4.strings[14]);
        this.exportButton.setFocusable(false);
        this.exportButton.setContentAreaFilled(false);
        this.importButton.setIcon(Icons.importIcon);
        this.importButton.setRolloverIcon(Icons.importRolloverIcon);
        this.importButton.setPressedIcon(Icons.importPressedIcon);
        this.importButton.setBorder(null);
        this.importButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.importButton.setToolTipText(ToolbarPanel4.strings[4]);
        this.importButton.setFocusable(false);
        this.importButton.setContentAreaFilled(false);
        this.add(this.exportButton, null);
        this.add(this.importButton, null);
        this.add(this.openButton, null);
        this.add(this.saveButton, null);
        (this.buttonPanel = new JPanel()).setLayout(this.flow);
        this.buttonPanel.setUI(new GradientPanelUI(160));
        this.buttonPanel.setBackground(Theme.panelBackground);
        this.blankButton.setBorder(null);
        this.blankButton.setIcon(Icons.blankIcon);
        this.blankButton.setFocusable(false);
        this.blankButton.setContentAreaFilled(false);
        this.editButton.setBorder(null);
        this.editButton.setIcon(Icons.editIcon);
        this.editButton.setRolloverIcon(Icons.editIcon);
        this.editButton.setPressedIcon(Icons.editIcon);
        this.editButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.editButton.setToolTipText(ToolbarPanel4.strings[7]);
        this.editButton.setFocusable(false);
        this.editButton.setContentAreaFilled(false);
        this.deleteButton.setBorder(null);
        this.deleteButton.setIcon(Icons.deleteIcon);
        this.deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
        this.deleteButton.setPressedIcon(Icons.deletePressedIcon);
        this.deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.deleteButton.setToolTipText(ToolbarPanel4.strings[36]);
        this.deleteButton.setFocusable(false);
        this.deleteButton.setContentAreaFilled(false);
        this.moveButton.setBorder(null);
        this.moveButton.setIcon(Icons.moveIcon);
        this.moveButton.setRolloverIcon(Icons.moveRolloverIcon);
        this.moveButton.setPressedIcon(Icons.movePressedIcon);
        this.moveButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.moveButton.setToolTipText(ToolbarPanel4.strings[30]);
        this.moveButton.setFocusable(false);
        this.moveButton.setContentAreaFilled(false);
        this.copyButton.setBorder(null);
        this.copyButton.setIcon(Icons.copyIcon);
        this.copyButton.setRolloverIcon(Icons.copyRolloverIcon);
        this.copyButton.setPressedIcon(Icons.copyPressedIcon);
        this.copyButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.copyButton.setToolTipText(ToolbarPanel4.strings[59]);
        this.copyButton.setFocusable(false);
        this.copyButton.setContentAreaFilled(false);
        this.buttonPanel.add(this.blankButton);
        this.buttonPanel.add(this.editButton);
        this.buttonPanel.add(this.deleteButton);
        this.buttonPanel.add(this.moveButton);
        this.buttonPanel.add(this.copyButton);
        this.initEntries();
    }

    public void exportData() {
        final OptionsDialog6 optionsDialog6 = new OptionsDialog6(this.owner, true, false);
        final Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable, ToolbarPanel4.strings[43], AppConfig.lastDirectory);
        SettingsUtil.putValue(hashtable, ToolbarPanel4.strings[40], ToolbarPanel4.strings[21]);
        SettingsUtil.putValue(hashtable, ToolbarPanel4.strings[45], ToolbarPanel4.strings[46]);
        optionsDialog6.loadSettings(hashtable);
        optionsDialog6.setVisible(true);
        if (!optionsDialog6.approved) {
            return;
        }
        optionsDialog6.saveSettings(hashtable);
        this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final String directory = SettingsUtil.getString(hashtable, ToolbarPanel4.strings[43], AppConfig.lastDirectory);
        final String baseName = SettingsUtil.getString(hashtable, ToolbarPanel4.strings[40], ToolbarPanel4.strings[21]);
        final String suffix = SettingsUtil.getString(hashtable, ToolbarPanel4.strings[45], ToolbarPanel4.strings[39]);
        final int intValue = SettingsUtil.getInt(hashtable, ToolbarPanel4.strings[44], Integer.valueOf(1));
        final Vector lineList = SettingsUtil.getVector(hashtable, ToolbarPanel4.strings[1], new Vector());
        final String folder = SettingsUtil.directoryPath(directory);
        final Hashtable collectSettings = this.owner.collectSettings();
        this.owner.parameters.load(collectSettings);
        this.owner.parameters.computeFilter();
        final String path = SettingsUtil.directoryPath(folder) + baseName + "" + suffix;
        final DataFile dataFile = new DataFile(path);
        dataFile.header = new ConfigRecord(path);
        dataFile.header.sampleFormat = 5;
        dataFile.header.channelCount = (short)intValue;
        final double[] durationMs = this.owner.parameters.coefficients;
        dataFile.header.sampleCount = (short)durationMs.length;
        dataFile.header.sampleInterval = (short)(int)(this.owner.parameters.stepSize * 1000000.0);
        // Header lines: padded with empty strings, then filled from the chosen list.
        final String[] lines = new String[40];
        for (int i = 0; i < lines.length; ++i) {
            lines[i] = "";
        }
        if (lineList != null) {
            for (int i = 0; i < lineList.size(); ++i) {
                lines[i] = (String)lineList.get(i);
            }
        }
        dataFile.header.lines = lines;
        dataFile.header.saveToFile(path);
        dataFile.createWriter();
        final float[] row = new float[durationMs.length];
        for (int j = 0; j < durationMs.length; ++j) {
            row[j] = (float)durationMs[j];
        }
        for (int k = 0; k < dataFile.header.channelCount; ++k) {
            final Channel item = new Channel();
            item.number = k + 1;
            dataFile.setItem(k, item);
            dataFile.setRow(k, row);
        }
        dataFile.closeWriter();
        this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        new MessageDialog(this.owner, ToolbarPanel4.strings[24], 400, 90).showMessage(ToolbarPanel4.strings[69]);
    }

    public void exportCsv() {
        final SettingsDialog23 settingsDialog23 = new SettingsDialog23(this.owner, true);
        final Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
        SettingsUtil.putValue(hashtable, ToolbarPanel4.strings[15], AppConfig.lastDirectory);
        SettingsUtil.putValue(hashtable, ToolbarPanel4.strings[56], ToolbarPanel4.strings[12]);
        SettingsUtil.putValue(hashtable, ToolbarPanel4.strings[35], ToolbarPanel4.strings[76]);
        settingsDialog23.loadRows(hashtable, false);
        settingsDialog23.setVisible(true);
        if (!settingsDialog23.accepted) {
            return;
        }
        settingsDialog23.collectValues(hashtable);
        this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final String directory = SettingsUtil.getString(hashtable, ToolbarPanel4.strings[15], AppConfig.lastDirectory);
        final String baseName = SettingsUtil.getString(hashtable, ToolbarPanel4.strings[56], ToolbarPanel4.strings[21]);
        final String suffix = SettingsUtil.getString(hashtable, ToolbarPanel4.strings[35], ToolbarPanel4.strings[11]);
        final String path = SettingsUtil.directoryPath(directory) + baseName + "" + suffix;
        final Hashtable collectSettings = this.owner.collectSettings();
        this.owner.parameters.load(collectSettings);
        this.owner.parameters.computeFilter();
        final double[] durationMs = this.owner.parameters.coefficients;
        final double[] axisValues = this.owner.parameters.timeAxis;
        final Vector<String> vector = new Vector<String>();
        for (int i = 0; i < durationMs.length; ++i) {
            vector.add(SettingsUtil.format(axisValues[i], 3) + "" + SettingsUtil.format(durationMs[i], 6));
        }
        TextDataFile.writeLines(vector, path);
        this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        new MessageDialog(this.owner, ToolbarPanel4.strings[66], 400, 90).showMessage(ToolbarPanel4.strings[62]);
    }

    private void importData() {
        final FileNameExtensionFilter filter = ToolbarPanel4.strings[52] == null ? null : new FileNameExtensionFilter(ToolbarPanel4.strings[75], ToolbarPanel4.strings[52], ToolbarPanel4.strings[11], ToolbarPanel4.strings[51]);
        final String path = SettingsUtil.chooseFile(this.owner, ToolbarPanel4.strings[33], AppConfig.lastDirectory, true, filter);
        if (!SettingsUtil.hasText(path)) {
            return;
        }
        final ImportWizard importDialog = new ImportWizard(this.owner, path);
        importDialog.presets = this.entries;
        importDialog.setVisible(true);
        if (!importDialog.active) {
            return;
        }
        final Vector series = SettingsUtil.getVector(importDialog.properties, ToolbarPanel4.strings[71], (Vector)null);
        final Vector values = SettingsUtil.getVector(importDialog.properties, ToolbarPanel4.strings[19], (Vector)null);
        final Vector scaledValues = SettingsUtil.getVector(importDialog.properties, ToolbarPanel4.strings[10], (Vector)null);
        final int zeroIndex = SettingsUtil.getInt(importDialog.properties, ToolbarPanel4.strings[6], Integer.valueOf(this.findZeroIndex(scaledValues, values)));
        final double step = this.averageStep(scaledValues, values);
        Vector existing = AppConfig.listener.getNames();
        if (existing != null && existing.contains(" ")) {
            existing.remove("");
        }
        if (existing == null) {
            existing = new Vector();
        }
        // Ask for a name not yet in use; give up after three entries or on cancel.
        boolean unique = false;
        String name = "";
        int attempts = 0;
        while (!unique && attempts < 3) {
            final MessageDialog prompt = new MessageDialog(this.owner, ToolbarPanel4.strings[65], 440, 140);
            prompt.showInputDialog(ToolbarPanel4.strings[60], "");
            if (prompt.confirmed) {
                name = prompt.getInputText();
                if (!existing.contains(name)) {
                    unique = true;
                }
                ++attempts;
            }
            else if (prompt.cancelled) {
                attempts = 1000;
            }
        }
        if (unique) {
            final Hashtable entry = new Hashtable();
            SettingsUtil.putValue(entry, ToolbarPanel4.strings[79], series);
            SettingsUtil.putValue(entry, ToolbarPanel4.strings[78], step / 1000.0);
            SettingsUtil.putValue(entry, ToolbarPanel4.strings[27], zeroIndex);
            SettingsUtil.putValue(entry, ToolbarPanel4.strings[28], name);
            AppConfig.listener.addEntry(name, entry);
            this.owner.inputPanel.refreshAdvancedTab();
            final Hashtable collectSettings = this.owner.collectSettings();
            SettingsUtil.putValue(collectSettings, ToolbarPanel4.strings[41], ToolbarPanel4.strings[73]);
            SettingsUtil.putValue(collectSettings, ToolbarPanel4.strings[28], name);
            this.owner.loadParameters(collectSettings);
            AppConfig.saveSettings();
            return;
        }
        new MessageDialog(this.owner, ToolbarPanel4.strings[9], 300, 90).showMessage(ToolbarPanel4.strings[48]);
    }

    // Index of the first value that is (near) zero, or -99 if there is none.
    private int findZeroIndex(final Vector scaledValues, final Vector values) {
        final int notFound = -99;
        final double tolerance = 1e-05;
        if (scaledValues != null) {
            for (int i = 0; i < scaledValues.size(); ++i) {
                if (Math.abs(((Double)scaledValues.get(i)).doubleValue() / 1000.0) <= tolerance) {
                    return i;
                }
            }
            return notFound;
        }
        if (values != null) {
            for (int i = 0; i < values.size(); ++i) {
                if (Math.abs(((Double)values.get(i)).doubleValue()) <= tolerance) {
                    return i;
                }
            }
            return notFound;
        }
        return notFound;
    }

    // Mean distance between neighbouring values; asks the user when no values are given.
    private double averageStep(final Vector scaledValues, final Vector values) {
        if (scaledValues != null) {
            double sum = 0.0;
            int count = 0;
            for (int i = 1; i < scaledValues.size(); ++i) {
                sum += (Double)scaledValues.get(i) - (Double)scaledValues.get(i - 1);
                ++count;
            }
            return sum / count;
        }
        if (values != null) {
            double sum = 0.0;
            int count = 0;
            for (int i = 1; i < values.size(); ++i) {
                sum += (Double)values.get(i) - (Double)values.get(i - 1);
                ++count;
            }
            return 1000.0 * sum / count;
        }
        boolean valid = false;
        String input = "";
        while (!valid) {
            final MessageDialog prompt = new MessageDialog(this.owner, ToolbarPanel4.strings[77], 440, 140);
            prompt.showInputDialog(ToolbarPanel4.strings[42], input);
            if (prompt.confirmed) {
                input = prompt.getInputText();
            }
            if (SettingsUtil.isNumber(input) && Double.valueOf(input) > 0.0) {
                valid = true;
            }
            if (!valid) {
                new MessageDialog(this.owner, ToolbarPanel4.strings[54], 300, 90).showMessage(ToolbarPanel4.strings[20]);
            }
        }
        return Double.valueOf(input);
    }

    private void deleteSetting() {
        final String name = SettingsUtil.getString(this.owner.inputPanel.settings, ToolbarPanel4.strings[55], (String)null);
        if (name == null) {
            return;
        }
        final String question = ToolbarPanel4.strings[49] + name + ToolbarPanel4.strings[31];
        final MessageDialog messageDialog = new MessageDialog(this.owner, ToolbarPanel4.strings[17], 380, 120);
        messageDialog.showMessageWithOptions(question, false);
        if (!messageDialog.answeredYes) {
            return;
        }
        AppConfig.listener.removeEntry(name);
        String s;
        if (AppConfig.settingsTable == null) {
            this.importButton.setEnabled(false);
            this.owner.inputPanel.tabbedPane.setEnabledAt(5, false);
            this.owner.inputPanel.settings.put(ToolbarPanel4.strings[32], ToolbarPanel4.strings[25]);
            this.owner.inputPanel.ignoreChanges = true;
            this.owner.inputPanel.tabbedPane.setSelectedIndex(0);
            this.owner.inputPanel.ignoreChanges = false;
            this.owner.inputPanel.selectedIndex = 0;
        }
        else {
            this.importButton.setEnabled(true);
            s = (String)SettingsUtil.sort(SettingsUtil.keys(AppConfig.settingsTable)).firstElement();
            this.owner.inputPanel.settings.put(ToolbarPanel4.strings[28], s);
        }
        this.owner.inputPanel.applySettings(this.owner.inputPanel.settings);
        AppConfig.saveSettings();
        this.owner.refresh(false);
    }

    private void selectMode(final String s) {
        this.editButton.setIcon(Icons.editIcon);
        this.editButton.setRolloverIcon(Icons.editIcon);
        this.deleteButton.setIcon(Icons.deleteIcon);
        this.deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
        this.moveButton.setIcon(Icons.moveIcon);
        this.moveButton.setRolloverIcon(Icons.moveRolloverIcon);
        if (s.equals(ToolbarPanel4.strings[5])) {
            this.editButton.setIcon(Icons.editActiveIcon);
            this.editButton.setRolloverIcon(Icons.editActiveRolloverIcon);
            this.deleteButton.setIcon(Icons.deletePressedIcon);
            this.deleteButton.setRolloverIcon(Icons.deletePressedIcon);
            return;
        }
        if (s.equals(ToolbarPanel4.strings[26])) {
            this.editButton.setIcon(Icons.editActiveIcon);
            this.editButton.setRolloverIcon(Icons.editActiveRolloverIcon);
            this.moveButton.setIcon(Icons.movePressedIcon);
            this.moveButton.setRolloverIcon(Icons.movePressedIcon);
        }
    }

    private void applyDefaults() {
        final Hashtable collectSettings = this.owner.collectSettings();
        final String first = ToolbarPanel4.strings[13];
        final String second = ToolbarPanel4.strings[23];
        SettingsUtil.putValue(collectSettings, ToolbarPanel4.strings[2], first);
        SettingsUtil.putValue(collectSettings, ToolbarPanel4.strings[57], second);
        this.selectMode(ToolbarPanel4.strings[8]);
        this.owner.loadParameters(collectSettings);
        this.owner.refresh(false);
    }

    private void initEntries() {
        this.entries = new Vector();
        final Hashtable entry = new Hashtable();
        SettingsUtil.putValue(entry, ToolbarPanel4.strings[64], ToolbarPanel4.strings[61]);
        SettingsUtil.putValue(entry, ToolbarPanel4.strings[50], ToolbarPanel4.strings[58]);
        SettingsUtil.putValue(entry, ToolbarPanel4.strings[0], ToolbarPanel4.strings[72]);
        SettingsUtil.putValue(entry, ToolbarPanel4.strings[74], false);
        this.entries.add(entry);
        final Hashtable entry2 = new Hashtable();
        SettingsUtil.putValue(entry2, ToolbarPanel4.strings[16], ToolbarPanel4.strings[18]);
        SettingsUtil.putValue(entry2, ToolbarPanel4.strings[63], ToolbarPanel4.strings[53]);
        SettingsUtil.putValue(entry2, ToolbarPanel4.strings[47], ToolbarPanel4.strings[3]);
        SettingsUtil.putValue(entry2, ToolbarPanel4.strings[34], false);
        this.entries.add(entry2);
        final Hashtable entry3 = new Hashtable();
        SettingsUtil.putValue(entry3, ToolbarPanel4.strings[16], ToolbarPanel4.strings[22]);
        SettingsUtil.putValue(entry3, ToolbarPanel4.strings[63], ToolbarPanel4.strings[53]);
        SettingsUtil.putValue(entry3, ToolbarPanel4.strings[47], ToolbarPanel4.strings[38]);
        SettingsUtil.putValue(entry3, ToolbarPanel4.strings[34], true);
        this.entries.add(entry3);
        final Hashtable entry4 = new Hashtable();
        SettingsUtil.putValue(entry4, ToolbarPanel4.strings[16], ToolbarPanel4.strings[37]);
        SettingsUtil.putValue(entry4, ToolbarPanel4.strings[63], ToolbarPanel4.strings[29]);
        SettingsUtil.putValue(entry4, ToolbarPanel4.strings[47], ToolbarPanel4.strings[68]);
        SettingsUtil.putValue(entry4, ToolbarPanel4.strings[34], false);
        this.entries.add(entry4);
    }

    static void runImport(final ToolbarPanel4 toolbarPanel4) {
        toolbarPanel4.importData();
    }

    static void runDelete(final ToolbarPanel4 toolbarPanel4) {
        toolbarPanel4.deleteSetting();
    }

    static void runSelectMode(final ToolbarPanel4 toolbarPanel4, final String s) {
        toolbarPanel4.selectMode(s);
    }

    static void runApplyDefaults(final ToolbarPanel4 toolbarPanel4) {
        toolbarPanel4.applyDefaults();
    }

    // Decodes the string table from two encoded blocks.
    static {
        final String[] decoded = new String[80];
        int count = 0;
        String block = "";
        int blockLength = "".length();
        char chunkLength = '\u0007';
        int index = -1;
        int key = 97;
        boolean lastBlock = false;
        while (blockLength > 0) {
            ++index;
            final char[] chars = block.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                final int mask;
                switch (pos % 7) {
                    case 0: {
                        mask = 88;
                        break;
                    }
                    case 1: {
                        mask = 111;
                        break;
                    }
                    case 2: {
                        mask = 36;
                        break;
                    }
                    case 3: {
                        mask = 33;
                        break;
                    }
                    case 4: {
                        mask = 24;
                        break;
                    }
                    case 5: {
                        mask = 35;
                        break;
                    }
                    default: {
                        mask = 92;
                        break;
                    }
                }
                chars[pos] = (char)(chars[pos] ^ (key ^ mask));
                ++pos;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < blockLength) {
                chunkLength = block.charAt(index);
                continue;
            }
            if (lastBlock) {
                break;
            }
            block = "";
            blockLength = "".length();
            chunkLength = '\u000b';
            index = -1;
            key = 25;
            lastBlock = true;
        }
        strings = decoded;
    }
}
