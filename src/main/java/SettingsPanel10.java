/*
 * Builds a settings form with two titled groups. Each group has an enable checkbox, a button that
 * opens a four-value editor and a read-only stepping spinner; below them sit a centered close
 * button and a third group with a name picker and two integer fields. loadSettings fills the
 * controls from a Hashtable, and saveSettings writes them back, converting the two text fields
 * between whole units on screen and thousandths in the table. The loading flag is raised during
 * programmatic updates so onOptionChanged and onSelectionChanged ignore the events those updates
 * cause. Spinner changes, confirmed edits and option changes mark the owning dialog's lower plot
 * dirty and repaint it, and all labels and setting keys are looked up in the static texts table.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.SwingConstants;

public class SettingsPanel10 extends JPanel {
  /**
   * Starts true so option and selection events are ignored until the first loadSettings call
   * finishes and clears it.
   */
  boolean loading = true;
  /**
   * Set by onSpinnerChanged whenever either spinner moves; no method in this class clears it.
   */
  public boolean spinnerChanged = false;

  /**
   * Owner whose plotLower is flagged dirty and repainted after each change; it also parents the
   * value dialogs.
   */
  ResultsDialog resultsDialog;
  /**
   * Four values edited through ValuesDialog; updateButtonTexts truncates each to int and joins
   * them into the button label.
   */
  double[] firstValues = {4.0, 8.0, 45.0, 55.0};
  double[] secondValues = {45.0, 55.0, 65.0, 75.0};
  /**
   * Replaced by the scale argument each time loadSettings runs.
   */
  double scale = 0.001;


  
  JPanel firstPanel;
  JCheckBox firstCheckBox;
  Action firstAction = new ChildEditRangeAAction(this);
  JButton firstButton = new JButton(this.firstAction);
  JSpinner firstSpinner;
  /**
   * Starts at 0.6, bounded to 0.0..5.0 and stepping by 0.1; the second spinner's model uses the
   * same bounds.
   */
  SpinnerModel firstSpinnerModel = new SpinnerNumberModel(0.6, 0.0, 5.0, 0.1);

  
  JPanel secondPanel;
  JCheckBox secondCheckBox;
  Action secondAction = new ChildEditRangeBAction(this);
  JButton secondButton = new JButton(this.secondAction);
  JSpinner secondSpinner;
  SpinnerModel secondSpinnerModel = new SpinnerNumberModel(0.6, 0.0, 5.0, 0.1);
  JCheckBox extraCheckBox;
  
  Action closeAction = new ChildFieldCloseAction(this);
  JButton closeButton = new JButton(this.closeAction);

  
  JPanel thirdPanel;
  JComboBox selectionComboBox;
  JLabel fieldLabel;
  JTextField firstField;
  JTextField secondField;
  
  /**
   * Filled once by the static block; every label, tooltip and settings key in this class is looked
   * up here by index.
   */
  private static final String[] texts;

  // Decodes two packed blocks; each chunk is xor-encoded and followed by the length of the next chunk.
  static {
    // Both blocks share these 41 slots through strIdx, so the second block continues where the
    // first stopped.
    String[] decoded = new String[41];
    int strIdx = 0;

    String raw = "";
    int arrLen = 15;
    int offset = -1;
    while (raw.length() > 0) {
      // The pre-increment skips the length character that precedes each chunk after the first.
      char[] arrayOfChar = raw.substring(++offset, offset + arrLen).toCharArray();
      for (int var = 0; var < arrayOfChar.length; var++) {
        int mask;
        switch (var % 7) {
          case 0:
            mask = 114;
            break;
          case 1:
            mask = 48;
            break;
          case 2:
            mask = 50;
            break;
          case 3:
            mask = 41;
            break;
          case 4:
            mask = 61;
            break;
          case 5:
            mask = 81;
            break;
          default:
            mask = 42;
            break;
        }
        // Each character's key comes from its position modulo 7 combined with 59, so the pattern
        // repeats every seven characters.
        arrayOfChar[var] = (char) (arrayOfChar[var] ^ (59 ^ mask));
      }
      decoded[strIdx++] = (new String(arrayOfChar)).intern();
      // Advancing past the chunk lands on the next chunk's length character; reaching the end of
      // the string stops the loop.
      if ((offset += arrLen) < raw.length()) {
        arrLen = raw.charAt(offset);
      } else {
        break;
      }
    }

    String raw1 = "";
    int length = 9;
    offset = -1;
    while (raw1.length() > 0) {
      char[] arrayOfChar1 = raw1.substring(++offset, offset + length).toCharArray();
      for (int var1 = 0; var1 < arrayOfChar1.length; var1++) {
        int mask1;
        switch (var1 % 7) {
          case 0:
            mask1 = 114;
            break;
          case 1:
            mask1 = 48;
            break;
          case 2:
            mask1 = 50;
            break;
          case 3:
            mask1 = 41;
            break;
          case 4:
            mask1 = 61;
            break;
          case 5:
            mask1 = 81;
            break;
          default:
            mask1 = 42;
            break;
        }
        // Uses the same position table as the first block but combines it with 61, so identical
        // masks yield different keys.
        arrayOfChar1[var1] = (char) (arrayOfChar1[var1] ^ (61 ^ mask1));
      }
      decoded[strIdx++] = (new String(arrayOfChar1)).intern();
      if ((offset += length) < raw1.length()) {
        length = raw1.charAt(offset);
      } else {
        break;
      }
    }

    texts = decoded;
  }

  /**
   * Any exception raised while building the controls is caught here, leaving the panel with
   * whatever had been added by then.
   */
  public SettingsPanel10(ResultsDialog resultsDialog) {
    this.resultsDialog = resultsDialog;
    try {
      buildUi();
      return;
    } catch (Exception ex) {
    }
  }

  private void buildUi() {
    // With a null layout every child is placed with explicit bounds, so the positions below are
    // computed from each other's getY and getHeight.
    setLayout(null);
    int margin = 20;
    int labelWidth = 160;
    int spinnerWidth = 60;
    int rowHeight = 22;
    int panelWidth = 320;
    int panelHeight = 80;

    this.firstPanel = new JPanel();
    this.firstPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        SettingsPanel10.texts[5], 1, 0, Theme.titleFont, Color.BLACK));
    this.firstPanel.setLayout(null);
    this.firstPanel.setBounds(20, 20, panelWidth, panelHeight);

    int y = 20;
    this.firstCheckBox = new JCheckBox(SettingsPanel10.texts[35]);
    this.firstCheckBox.setBounds(20, y, labelWidth, rowHeight);
    this.firstCheckBox.addActionListener(new PanelActionListener(this));
    this.firstPanel.add(this.firstCheckBox);

    this.firstButton.setToolTipText(SettingsPanel10.texts[40]);
    this.firstButton.setText(SettingsPanel10.texts[7]);
    this.firstButton.setBounds(20 + labelWidth, y, 120, rowHeight);
    this.firstPanel.add(this.firstButton);

    JLabel firstSpinnerLabel = new JLabel(SettingsPanel10.texts[28]);

    this.firstSpinner = new JSpinner(this.firstSpinnerModel);
    JSpinner.DefaultEditor firstEditor = (JSpinner.DefaultEditor) this.firstSpinner.getEditor();
    firstEditor.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
    // The spinner text cannot be typed into, so values change only through the arrows and stay
    // within the model's bounds.
    firstEditor.getTextField().setEditable(false);
    this.firstSpinner.addChangeListener(new PanelChangeListener(this));

    y += rowHeight;
    firstSpinnerLabel.setBounds(20, y + 1, labelWidth, rowHeight - 2);
    this.firstSpinner.setBounds(firstSpinnerLabel.getX() + firstSpinnerLabel.getWidth(), y + 1, spinnerWidth, rowHeight - 2);
    this.firstPanel.add(firstSpinnerLabel);
    this.firstPanel.add(this.firstSpinner);

    y += rowHeight;
    this.secondPanel = new JPanel();
    this.secondPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.RED),
        SettingsPanel10.texts[15], 1, 0, Theme.titleFont, Color.RED));
    this.secondPanel.setLayout(null);
    // Placed 10 pixels under the first group and one row taller to fit the extra checkbox. With
    // the first group at y 20 and height 80, this one sits at y 110 with height 102.
    this.secondPanel.setBounds(20, this.firstPanel.getY() + this.firstPanel.getHeight() + 10, panelWidth, panelHeight + rowHeight);

    y = 20;
    this.secondCheckBox = new JCheckBox(SettingsPanel10.texts[14]);
    this.secondCheckBox.setBounds(20, y, labelWidth, rowHeight);
    this.secondCheckBox.addActionListener(new PanelActionListener(this));
    this.secondPanel.add(this.secondCheckBox);

    this.secondButton.setToolTipText(SettingsPanel10.texts[0]);
    this.secondButton.setText(SettingsPanel10.texts[1]);
    this.secondButton.setBounds(20 + labelWidth, y, 120, rowHeight);
    this.secondPanel.add(this.secondButton);

    y += rowHeight;
    JLabel secondSpinnerLabel = new JLabel(SettingsPanel10.texts[29]);

    this.secondSpinner = new JSpinner(this.secondSpinnerModel);
    JSpinner.DefaultEditor secondEditor = (JSpinner.DefaultEditor) this.secondSpinner.getEditor();
    secondEditor.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
    secondEditor.getTextField().setEditable(false);
    this.secondSpinner.addChangeListener(new PanelChangeListenerTwo(this));

    secondSpinnerLabel.setBounds(20, y + 1, labelWidth, rowHeight - 2);
    this.secondSpinner.setBounds(secondSpinnerLabel.getX() + secondSpinnerLabel.getWidth(), y + 1, spinnerWidth, rowHeight - 2);
    this.secondPanel.add(secondSpinnerLabel);
    this.secondPanel.add(this.secondSpinner);

    y += rowHeight;
    this.extraCheckBox = new JCheckBox(SettingsPanel10.texts[33]);
    this.extraCheckBox.addActionListener(new PanelActionListener(this));
    this.extraCheckBox.setBounds(20, y, 240, rowHeight);
    this.secondPanel.add(this.extraCheckBox);
    y += rowHeight;
    add(this.firstPanel, null);
    add(this.secondPanel, null);

    int buttonWidth = 80;
    int buttonHeight = 25;
    int buttonY = this.secondPanel.getY() + this.secondPanel.getHeight() + 10;
    // Centered under the second group: x = 20 + 320/2 - 80/2 = 140, and y = 110 + 102 + 10 = 222.
    int buttonX = this.secondPanel.getX() + this.secondPanel.getWidth() / 2 - buttonWidth / 2;
    this.closeButton.setMargin(new Insets(2, 2, 2, 2));
    this.closeButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
    this.closeButton.setText(SettingsPanel10.texts[17]);
    this.closeButton.setDefaultCapable(false);
    this.closeButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    add(this.closeButton, null);

    margin = 20;
    this.thirdPanel = new JPanel();
    this.thirdPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLUE),
        SettingsPanel10.texts[31], 1, 0, Theme.titleFont, Color.BLUE));
    this.thirdPanel.setLayout(null);
    // Placed margin pixels below the close button, at y = 222 + 25 + 20 = 267, and given the first
    // group's height of 80.
    this.thirdPanel.setBounds(this.secondPanel.getX(), this.closeButton.getY() + this.closeButton.getHeight() + margin, panelWidth,
        this.firstPanel.getHeight());

    y = margin;
    JLabel selectionLabel = new JLabel(SettingsPanel10.texts[18]);
    selectionLabel.setBounds(margin, y, 90, rowHeight);
    this.selectionComboBox = new JComboBox();
    this.selectionComboBox.setBounds(selectionLabel.getX() + selectionLabel.getWidth(), y + 1, 100, rowHeight - 2);
    this.selectionComboBox.addActionListener(new PanelActionListenerTwo(this));
    this.fieldLabel = new JLabel(SettingsPanel10.texts[10]);
    this.fieldLabel.setBounds(this.selectionComboBox.getX() + this.selectionComboBox.getWidth() + 2, y + 1, 20, rowHeight - 2);
    this.fieldLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.firstField = new JTextField();
    this.firstField.setBounds(this.fieldLabel.getX() + this.fieldLabel.getWidth() + 2, y + 1, 40, rowHeight - 2);
    this.firstField.setHorizontalAlignment(SwingConstants.RIGHT);
    JLabel firstUnitLabel = new JLabel(SettingsPanel10.texts[4]);
    firstUnitLabel.setBounds(this.firstField.getX() + this.firstField.getWidth() + 2, y + 1, 20, rowHeight - 2);

    y += rowHeight;
    int comboBoxX = this.selectionComboBox.getX();
    JLabel secondFieldLabel = new JLabel(SettingsPanel10.texts[6]);
    // Spans the combo box's width and right-aligns its text so it lines up with the field in the
    // first row.
    secondFieldLabel.setBounds(comboBoxX, y, this.selectionComboBox.getWidth(), rowHeight);
    secondFieldLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    this.secondField = new JTextField();
    this.secondField.setBounds(this.firstField.getX(), y + 1, 40, rowHeight - 2);
    this.secondField.setHorizontalAlignment(SwingConstants.RIGHT);
    JLabel secondUnitLabel = new JLabel(SettingsPanel10.texts[36]);
    secondUnitLabel.setBounds(this.secondField.getX() + this.secondField.getWidth() + 2, y + 1, 20, rowHeight - 2);
    this.thirdPanel.add(selectionLabel);
    this.thirdPanel.add(this.selectionComboBox);
    this.thirdPanel.add(this.fieldLabel);
    this.thirdPanel.add(this.firstField);
    this.thirdPanel.add(firstUnitLabel);
    this.thirdPanel.add(secondFieldLabel);
    this.thirdPanel.add(this.secondField);
    this.thirdPanel.add(secondUnitLabel);
    add(this.thirdPanel);

  }

  /**
   * Restores every control from settings, falling back to the given defaults where a key is
   * absent, while loading holds off event handling. Order matters: the combo box is repopulated
   * before setSelectedItem, and updateButtonTexts runs last so the field label reflects the
   * restored selection.
   */
  public void loadSettings(Hashtable settings, double scale) {
    this.loading = true;
    int[] cache = OptionsPanel.getCache();
    this.scale = scale;

    boolean firstSelected = SettingsUtil.getBoolean(settings, SettingsPanel10.texts[23], Boolean.valueOf(false));
    this.firstCheckBox.setSelected(firstSelected);
    // The current array is the fallback, so a missing key keeps the field's defaults or the last
    // loaded range.
    this.firstValues = SettingsUtil.getDoubleArray(settings, SettingsPanel10.texts[11], this.firstValues);

    double firstSpinnerValue = SettingsUtil.getDouble(settings, SettingsPanel10.texts[27], Double.valueOf(1.0));
    this.firstSpinner.setValue(firstSpinnerValue);

    boolean secondSelected = SettingsUtil.getBoolean(settings, SettingsPanel10.texts[13], Boolean.valueOf(false));
    this.secondCheckBox.setSelected(secondSelected);
    this.secondValues = SettingsUtil.getDoubleArray(settings, SettingsPanel10.texts[24], this.secondValues);

    double secondSpinnerValue = SettingsUtil.getDouble(settings, SettingsPanel10.texts[38], Double.valueOf(0.6));
    this.secondSpinner.setValue(secondSpinnerValue);

    boolean extraSelected = SettingsUtil.getBoolean(settings, SettingsPanel10.texts[30], Boolean.valueOf(true));
    this.extraCheckBox.setSelected(extraSelected);

    String selected = SettingsUtil.getString(settings, SettingsPanel10.texts[25], SettingsPanel10.texts[16]);

    Vector names = AppConfig.listener.getNames();

    // A saved name is kept only if the listener is enabled and still reports that name. Otherwise,
    // or when no name was saved, the texts[3] entry is chosen.
    if (selected != null) {
      if ((!AppConfig.listener.isEnabled()) || (!names.contains(selected)))
        selected = SettingsPanel10.texts[3];
    } else {
      selected = SettingsPanel10.texts[3];
    }
    // The texts[3] entry always comes first, followed by the listener's names.
    this.selectionComboBox.removeAllItems();
    this.selectionComboBox.addItem(SettingsPanel10.texts[3]);
    if (names != null) {
      int index = 0;
      // With a null cache the loop alternates a size check with an add, appending each name in
      // order.
      boolean checkBound = cache == null;
      while (true) {
        if (checkBound) {
          if (index >= names.size())
            break;
          checkBound = false;
        } else {
          this.selectionComboBox.addItem((String) names.get(index));
          index++;
          checkBound = true;
        }
      }
    }

    this.selectionComboBox.setSelectedItem(selected);

    Double firstSetting = SettingsUtil.getDouble(settings, SettingsPanel10.texts[2], Double.valueOf(0.0));
    // Stored values are in thousandths and shown as whole numbers, so 0.25 becomes 250.
    int firstFieldValue = MathUtil.round(firstSetting.doubleValue() * 1000.0);
    this.firstField.setText(String.valueOf(firstFieldValue));

    Double secondSetting = SettingsUtil.getDouble(settings, SettingsPanel10.texts[21], Double.valueOf(0.0));
    int secondFieldValue = MathUtil.round(secondSetting.doubleValue() * 1000.0);
    this.secondField.setText(String.valueOf(secondFieldValue));

    updateButtonTexts();
    this.loading = false;
  }

  /**
   * Truncates each of the four values and joins them without separators, so {4.0, 8.0, 45.0, 55.0}
   * gives "484555".
   */
  private void updateButtonTexts() {
    String text = ((int) this.firstValues[0]) + "" + (int) this.firstValues[1] + "" + (int) this.firstValues[2] + ""
        + (int) this.firstValues[3];
    this.firstButton.setText(text);
    text = ((int) this.secondValues[0]) + "" + (int) this.secondValues[1] + "" + (int) this.secondValues[2] + ""
        + (int) this.secondValues[3];
    this.secondButton.setText(text);
    updateFieldLabel();
  }

  /**
   * Picks the label text from the combo box selection; it runs at the end of loading and on each
   * user selection change.
   */
  private void updateFieldLabel() {
    int[] cache = OptionsPanel.getCache();
    String selected = (String) this.selectionComboBox.getSelectedItem();
    // Selecting the texts[3] entry clears the label and the second field; with a null cache the
    // method stops there, leaving the label empty.
    if (selected.equalsIgnoreCase(SettingsPanel10.texts[3])) {
      this.fieldLabel.setText("");
      this.secondField.setText("");
      if (cache == null)
        return;
    }
    this.fieldLabel.setText(SettingsPanel10.texts[19]);
  }

  /**
   * Writes every control back into settings. Both text fields are normalized on the way, and their
   * on-screen text is rewritten to the value actually stored.
   */
  public void saveSettings(Hashtable settings) {
    settings.put(SettingsPanel10.texts[22], Boolean.valueOf(this.firstCheckBox.isSelected()));

    settings.put(SettingsPanel10.texts[26], this.firstValues);

    int[] cache = OptionsPanel.getCache();

    
    Double firstSpinnerValue = (Double) this.firstSpinner.getValue();
    settings.put(SettingsPanel10.texts[39], firstSpinnerValue);

    settings.put(SettingsPanel10.texts[8], Boolean.valueOf(this.secondCheckBox.isSelected()));

    settings.put(SettingsPanel10.texts[37], this.secondValues);
    Double secondSpinnerValue = (Double) this.secondSpinner.getValue();

    settings.put(SettingsPanel10.texts[9], secondSpinnerValue);

    settings.put(SettingsPanel10.texts[12], Boolean.valueOf(this.extraCheckBox.isSelected()));

    
    // When both spinners are at or below 0.1, the first is reset to 1.0, both in the control and
    // in the table under the key loadSettings reads for it.
    if ((firstSpinnerValue.doubleValue() <= 0.1)
        && (secondSpinnerValue.doubleValue() <= 0.1)) {
      this.loading = true;
      this.firstSpinner.setValue(Double.valueOf(1.0));
      this.loading = false;
      settings.put(SettingsPanel10.texts[27], Double.valueOf(1.0));
    }

    String selected = (String) this.selectionComboBox.getSelectedItem();

    settings.put(SettingsPanel10.texts[20], selected);
    int firstFieldValue = 0;
    String firstText = this.firstField.getText();
    // A numeric entry is rounded to the nearest whole number. With a null cache the integer check
    // is skipped; otherwise a plain integer entry is parsed again directly. Text that is neither
    // leaves the value at 0.
    parseFirst: {
      if (SettingsUtil.isNumber(firstText)) {
        firstFieldValue = MathUtil.round(Double.valueOf(firstText).doubleValue());
        if (cache == null)
          break parseFirst;
      }
      if (SettingsUtil.isInteger(firstText)) {
        firstFieldValue = Integer.valueOf(firstText).intValue();
      }
    }
    // Negative entries are clamped to 0 before storing, so "-5" is saved as 0.0.
    if (firstFieldValue < 0)
      firstFieldValue = 0;
    this.firstField.setText(String.valueOf(firstFieldValue));

    // Whole units on screen become thousandths in the table, so "250" is stored as 0.25, the
    // inverse of the conversion in loadSettings.
    settings.put(SettingsPanel10.texts[32], Double.valueOf(firstFieldValue / 1000.0));
    int secondFieldValue = 0;
    String secondText = this.secondField.getText();
    // Follows the same parsing and clamping rules as the first field.
    parseSecond: {
      if (SettingsUtil.isNumber(secondText)) {
        secondFieldValue = MathUtil.round(Double.valueOf(secondText).doubleValue());
        if (cache == null)
          break parseSecond;
      }
      if (SettingsUtil.isInteger(secondText)) {
        secondFieldValue = Integer.valueOf(secondText).intValue();
      }
    }
    if (secondFieldValue < 0)
      secondFieldValue = 0;
    this.secondField.setText(String.valueOf(secondFieldValue));
    settings.put(SettingsPanel10.texts[34], Double.valueOf(secondFieldValue / 1000.0));
  }

  /**
   * Highlights the changed spinner's text field in yellow and asks the lower plot to redraw;
   * resetSpinnerBackgrounds undoes the highlight.
   */
  private void onSpinnerChanged(ChangeEvent event) {
    this.spinnerChanged = true;
    JSpinner spinner = (JSpinner) event.getSource();
    JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner.getEditor();
    editor.getTextField().setBackground(Color.YELLOW);
    this.resultsDialog.plotLower.dirty = true;
    this.resultsDialog.plotLower.repaint();
  }

  /**
   * Restores both spinner fields to a light grey background after the yellow change highlight.
   */
  public void resetSpinnerBackgrounds() {
    JSpinner.DefaultEditor firstEditor = (JSpinner.DefaultEditor) this.firstSpinner.getEditor();
    firstEditor.getTextField().setBackground(new Color(240, 240, 240));

    JSpinner.DefaultEditor secondEditor = (JSpinner.DefaultEditor) this.secondSpinner.getEditor();
    secondEditor.getTextField().setBackground(new Color(240, 240, 240));
  }

  /**
   * Opens a value dialog seeded with the current range and reads confirmed once setVisible
   * returns. On confirmation it adopts the new values, refreshes the button label, turns on the
   * first group's checkbox so the edited range is enabled, and redraws the plot. A cancelled
   * dialog changes nothing.
   */
  private void editFirstValues() {
    ValuesDialog dialog = new ValuesDialog(this.resultsDialog);
    dialog.setValues(this.firstValues);
    dialog.setVisible(true);
    if (dialog.confirmed) {
      this.firstValues = dialog.getValues();
      updateButtonTexts();
      // loading is held around setSelected, the same guard loadSettings uses for programmatic
      // changes.
      this.loading = true;
      this.firstCheckBox.setSelected(true);
      this.loading = false;
      this.resultsDialog.plotLower.dirty = true;
      this.resultsDialog.plotLower.repaint();
    }
  }

  /**
   * Works like editFirstValues, but for the second range and its checkbox.
   */
  private void editSecondValues() {
    ValuesDialog dialog = new ValuesDialog(this.resultsDialog);
    dialog.setValues(this.secondValues);
    dialog.setVisible(true);
    if (dialog.confirmed) {
      this.secondValues = dialog.getValues();
      updateButtonTexts();
      this.loading = true;
      this.secondCheckBox.setSelected(true);
      this.loading = false;
      this.resultsDialog.plotLower.dirty = true;
      this.resultsDialog.plotLower.repaint();
    }
  }

  /**
   * Shared by the three checkboxes: it does nothing while loading, and otherwise marks the lower
   * plot dirty and repaints it.
   */
  void onOptionChanged(ActionEvent event) {
    if (this.loading)
      return;
    this.resultsDialog.plotLower.dirty = true;
    this.resultsDialog.plotLower.repaint();
  }

  /**
   * Skipped while loading because repopulating the list and calling setSelectedItem in
   * loadSettings fire action events on the combo box.
   */
  void onSelectionChanged(ActionEvent event) {
    if (this.loading)
      return;
    updateFieldLabel();
  }

  /**
   * Static entry points that let the listener and action classes reach the private handlers.
   */
  static void invokeEditFirstValues(SettingsPanel10 panel) {
    panel.editFirstValues();
  }

  static void invokeEditSecondValues(SettingsPanel10 panel) {
    panel.editSecondValues();
  }

  static void invokeSpinnerChanged(SettingsPanel10 panel, ChangeEvent event) {
    panel.onSpinnerChanged(event);
  }
}
