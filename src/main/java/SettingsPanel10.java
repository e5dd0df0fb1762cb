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
  boolean loading = true;
  public boolean spinnerChanged = false;

  ResultsDialog resultsDialog;
  double[] firstValues = {4.0, 8.0, 45.0, 55.0};
  double[] secondValues = {45.0, 55.0, 65.0, 75.0};
  double scale = 0.001;


  
  JPanel firstPanel;
  JCheckBox firstCheckBox;
  Action firstAction = new ChildEditRangeAAction(this);
  JButton firstButton = new JButton(this.firstAction);
  JSpinner firstSpinner;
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
  
  private static final String[] texts;

  // Decodes two packed blocks; each chunk is xor-encoded and followed by the length of the next chunk.
  static {
    String[] decoded = new String[41];
    int strIdx = 0;

    String raw = "";
    int arrLen = 15;
    int offset = -1;
    while (raw.length() > 0) {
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
        arrayOfChar[var] = (char) (arrayOfChar[var] ^ (59 ^ mask));
      }
      decoded[strIdx++] = (new String(arrayOfChar)).intern();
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

  public SettingsPanel10(ResultsDialog paramResultsDialog) {
    this.resultsDialog = paramResultsDialog;
    try {
      buildUi();
      return;
    } catch (Exception localException) {
    }
  }

  private void buildUi() {
    setLayout(null);
    int i1 = 20;
    int i2 = 160;
    int i3 = 60;
    int i4 = 22;
    int i5 = 320;
    int i6 = 80;

    this.firstPanel = new JPanel();
    this.firstPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        SettingsPanel10.texts[5], 1, 0, Theme.titleFont, Color.BLACK));
    this.firstPanel.setLayout(null);
    this.firstPanel.setBounds(20, 20, i5, i6);

    int i7 = 20;
    this.firstCheckBox = new JCheckBox(SettingsPanel10.texts[35]);
    this.firstCheckBox.setBounds(20, i7, i2, i4);
    this.firstCheckBox.addActionListener(new PanelActionListener(this));
    this.firstPanel.add(this.firstCheckBox);

    this.firstButton.setToolTipText(SettingsPanel10.texts[40]);
    this.firstButton.setText(SettingsPanel10.texts[7]);
    this.firstButton.setBounds(20 + i2, i7, 120, i4);
    this.firstPanel.add(this.firstButton);

    JLabel localJLabel1 = new JLabel(SettingsPanel10.texts[28]);

    this.firstSpinner = new JSpinner(this.firstSpinnerModel);
    JSpinner.DefaultEditor localDefaultEditor2 = (JSpinner.DefaultEditor) this.firstSpinner.getEditor();
    localDefaultEditor2.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
    localDefaultEditor2.getTextField().setEditable(false);
    this.firstSpinner.addChangeListener(new PanelChangeListener(this));

    i7 += i4;
    localJLabel1.setBounds(20, i7 + 1, i2, i4 - 2);
    this.firstSpinner.setBounds(localJLabel1.getX() + localJLabel1.getWidth(), i7 + 1, i3, i4 - 2);
    this.firstPanel.add(localJLabel1);
    this.firstPanel.add(this.firstSpinner);

    i7 += i4;
    this.secondPanel = new JPanel();
    this.secondPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.RED),
        SettingsPanel10.texts[15], 1, 0, Theme.titleFont, Color.RED));
    this.secondPanel.setLayout(null);
    this.secondPanel.setBounds(20, this.firstPanel.getY() + this.firstPanel.getHeight() + 10, i5, i6 + i4);

    i7 = 20;
    this.secondCheckBox = new JCheckBox(SettingsPanel10.texts[14]);
    this.secondCheckBox.setBounds(20, i7, i2, i4);
    this.secondCheckBox.addActionListener(new PanelActionListener(this));
    this.secondPanel.add(this.secondCheckBox);

    this.secondButton.setToolTipText(SettingsPanel10.texts[0]);
    this.secondButton.setText(SettingsPanel10.texts[1]);
    this.secondButton.setBounds(20 + i2, i7, 120, i4);
    this.secondPanel.add(this.secondButton);

    i7 += i4;
    JLabel localJLabel2 = new JLabel(SettingsPanel10.texts[29]);

    this.secondSpinner = new JSpinner(this.secondSpinnerModel);
    JSpinner.DefaultEditor localDefaultEditor3 = (JSpinner.DefaultEditor) this.secondSpinner.getEditor();
    localDefaultEditor3.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
    localDefaultEditor3.getTextField().setEditable(false);
    this.secondSpinner.addChangeListener(new PanelChangeListenerTwo(this));

    localJLabel2.setBounds(20, i7 + 1, i2, i4 - 2);
    this.secondSpinner.setBounds(localJLabel2.getX() + localJLabel2.getWidth(), i7 + 1, i3, i4 - 2);
    this.secondPanel.add(localJLabel2);
    this.secondPanel.add(this.secondSpinner);

    i7 += i4;
    this.extraCheckBox = new JCheckBox(SettingsPanel10.texts[33]);
    this.extraCheckBox.addActionListener(new PanelActionListener(this));
    this.extraCheckBox.setBounds(20, i7, 240, i4);
    this.secondPanel.add(this.extraCheckBox);
    i7 += i4;
    add(this.firstPanel, null);
    add(this.secondPanel, null);

    int i10 = 80;
    int i11 = 25;
    int i12 = this.secondPanel.getY() + this.secondPanel.getHeight() + 10;
    int i13 = this.secondPanel.getX() + this.secondPanel.getWidth() / 2 - i10 / 2;
    this.closeButton.setMargin(new Insets(2, 2, 2, 2));
    this.closeButton.setBounds(i13, i12, i10, i11);
    this.closeButton.setText(SettingsPanel10.texts[17]);
    this.closeButton.setDefaultCapable(false);
    this.closeButton.setPreferredSize(new Dimension(i10, i11));
    add(this.closeButton, null);

    i1 = 20;
    this.thirdPanel = new JPanel();
    this.thirdPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLUE),
        SettingsPanel10.texts[31], 1, 0, Theme.titleFont, Color.BLUE));
    this.thirdPanel.setLayout(null);
    this.thirdPanel.setBounds(this.secondPanel.getX(), this.closeButton.getY() + this.closeButton.getHeight() + i1, i5,
        this.firstPanel.getHeight());

    i7 = i1;
    JLabel localJLabel3 = new JLabel(SettingsPanel10.texts[18]);
    localJLabel3.setBounds(i1, i7, 90, i4);
    this.selectionComboBox = new JComboBox();
    this.selectionComboBox.setBounds(localJLabel3.getX() + localJLabel3.getWidth(), i7 + 1, 100, i4 - 2);
    this.selectionComboBox.addActionListener(new PanelActionListenerTwo(this));
    this.fieldLabel = new JLabel(SettingsPanel10.texts[10]);
    this.fieldLabel.setBounds(this.selectionComboBox.getX() + this.selectionComboBox.getWidth() + 2, i7 + 1, 20, i4 - 2);
    this.fieldLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.firstField = new JTextField();
    this.firstField.setBounds(this.fieldLabel.getX() + this.fieldLabel.getWidth() + 2, i7 + 1, 40, i4 - 2);
    this.firstField.setHorizontalAlignment(SwingConstants.RIGHT);
    JLabel localJLabel5 = new JLabel(SettingsPanel10.texts[4]);
    localJLabel5.setBounds(this.firstField.getX() + this.firstField.getWidth() + 2, i7 + 1, 20, i4 - 2);

    i7 += i4;
    int i15 = this.selectionComboBox.getX();
    JLabel localJLabel6 = new JLabel(SettingsPanel10.texts[6]);
    localJLabel6.setBounds(i15, i7, this.selectionComboBox.getWidth(), i4);
    localJLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
    this.secondField = new JTextField();
    this.secondField.setBounds(this.firstField.getX(), i7 + 1, 40, i4 - 2);
    this.secondField.setHorizontalAlignment(SwingConstants.RIGHT);
    JLabel localJLabel7 = new JLabel(SettingsPanel10.texts[36]);
    localJLabel7.setBounds(this.secondField.getX() + this.secondField.getWidth() + 2, i7 + 1, 20, i4 - 2);
    this.thirdPanel.add(localJLabel3);
    this.thirdPanel.add(this.selectionComboBox);
    this.thirdPanel.add(this.fieldLabel);
    this.thirdPanel.add(this.firstField);
    this.thirdPanel.add(localJLabel5);
    this.thirdPanel.add(localJLabel6);
    this.thirdPanel.add(this.secondField);
    this.thirdPanel.add(localJLabel7);
    add(this.thirdPanel);

  }

  public void loadSettings(Hashtable paramHashtable, double paramDouble) {
    this.loading = true;
    int[] arrayOfInt = OptionsPanel.getCache();
    this.scale = paramDouble;

    boolean bool1 = SettingsUtil.getBoolean(paramHashtable, SettingsPanel10.texts[23], Boolean.valueOf(false));
    this.firstCheckBox.setSelected(bool1);
    this.firstValues = SettingsUtil.getDoubleArray(paramHashtable, SettingsPanel10.texts[11], this.firstValues);

    double d1 = SettingsUtil.getDouble(paramHashtable, SettingsPanel10.texts[27], Double.valueOf(1.0));
    this.firstSpinner.setValue(d1);

    boolean bool2 = SettingsUtil.getBoolean(paramHashtable, SettingsPanel10.texts[13], Boolean.valueOf(false));
    this.secondCheckBox.setSelected(bool2);
    this.secondValues = SettingsUtil.getDoubleArray(paramHashtable, SettingsPanel10.texts[24], this.secondValues);

    double d2 = SettingsUtil.getDouble(paramHashtable, SettingsPanel10.texts[38], Double.valueOf(0.6));
    this.secondSpinner.setValue(d2);

    boolean bool3 = SettingsUtil.getBoolean(paramHashtable, SettingsPanel10.texts[30], Boolean.valueOf(true));
    this.extraCheckBox.setSelected(bool3);

    String str3 = SettingsUtil.getString(paramHashtable, SettingsPanel10.texts[25], SettingsPanel10.texts[16]);

    Vector localVector = AppConfig.listener.getNames();

    if (str3 != null) {
      if ((!AppConfig.listener.isEnabled()) || (!localVector.contains(str3)))
        str3 = SettingsPanel10.texts[3];
    } else {
      str3 = SettingsPanel10.texts[3];
    }
    this.selectionComboBox.removeAllItems();
    this.selectionComboBox.addItem(SettingsPanel10.texts[3]);
    if (localVector != null) {
      int i1 = 0;
      boolean checkBound = arrayOfInt == null;
      while (true) {
        if (checkBound) {
          if (i1 >= localVector.size())
            break;
          checkBound = false;
        } else {
          this.selectionComboBox.addItem((String) localVector.get(i1));
          i1++;
          checkBound = true;
        }
      }
    }

    this.selectionComboBox.setSelectedItem(str3);

    Double localDouble1 = SettingsUtil.getDouble(paramHashtable, SettingsPanel10.texts[2], Double.valueOf(0.0));
    int i2 = MathUtil.round(localDouble1.doubleValue() * 1000.0);
    this.firstField.setText(String.valueOf(i2));

    Double localDouble2 = SettingsUtil.getDouble(paramHashtable, SettingsPanel10.texts[21], Double.valueOf(0.0));
    int i3 = MathUtil.round(localDouble2.doubleValue() * 1000.0);
    this.secondField.setText(String.valueOf(i3));

    updateButtonTexts();
    this.loading = false;
  }

  private void updateButtonTexts() {
    String str = ((int) this.firstValues[0]) + "" + (int) this.firstValues[1] + "" + (int) this.firstValues[2] + ""
        + (int) this.firstValues[3];
    this.firstButton.setText(str);
    str = ((int) this.secondValues[0]) + "" + (int) this.secondValues[1] + "" + (int) this.secondValues[2] + ""
        + (int) this.secondValues[3];
    this.secondButton.setText(str);
    updateFieldLabel();
  }

  private void updateFieldLabel() {
    int[] arrayOfInt = OptionsPanel.getCache();
    String str = (String) this.selectionComboBox.getSelectedItem();
    if (str.equalsIgnoreCase(SettingsPanel10.texts[3])) {
      this.fieldLabel.setText("");
      this.secondField.setText("");
      if (arrayOfInt == null)
        return;
    }
    this.fieldLabel.setText(SettingsPanel10.texts[19]);
  }

  public void saveSettings(Hashtable paramHashtable) {
    paramHashtable.put(SettingsPanel10.texts[22], Boolean.valueOf(this.firstCheckBox.isSelected()));

    paramHashtable.put(SettingsPanel10.texts[26], this.firstValues);

    int[] arrayOfInt = OptionsPanel.getCache();

    
    Double localDouble1 = (Double) this.firstSpinner.getValue();
    paramHashtable.put(SettingsPanel10.texts[39], localDouble1);

    paramHashtable.put(SettingsPanel10.texts[8], Boolean.valueOf(this.secondCheckBox.isSelected()));

    paramHashtable.put(SettingsPanel10.texts[37], this.secondValues);
    Double localDouble2 = (Double) this.secondSpinner.getValue();

    paramHashtable.put(SettingsPanel10.texts[9], localDouble2);

    paramHashtable.put(SettingsPanel10.texts[12], Boolean.valueOf(this.extraCheckBox.isSelected()));

    
    if ((localDouble1.doubleValue() <= 0.1)
        && (localDouble2.doubleValue() <= 0.1)) {
      this.loading = true;
      this.firstSpinner.setValue(Double.valueOf(1.0));
      this.loading = false;
      paramHashtable.put(SettingsPanel10.texts[27], Double.valueOf(1.0));
    }

    String str = (String) this.selectionComboBox.getSelectedItem();

    paramHashtable.put(SettingsPanel10.texts[20], str);
    int i1 = 0;
    String str3 = this.firstField.getText();
    parseFirst: {
      if (SettingsUtil.isNumber(str3)) {
        i1 = MathUtil.round(Double.valueOf(str3).doubleValue());
        if (arrayOfInt == null)
          break parseFirst;
      }
      if (SettingsUtil.isInteger(str3)) {
        i1 = Integer.valueOf(str3).intValue();
      }
    }
    if (i1 < 0)
      i1 = 0;
    this.firstField.setText(String.valueOf(i1));

    paramHashtable.put(SettingsPanel10.texts[32], Double.valueOf(i1 / 1000.0));
    int i2 = 0;
    String str4 = this.secondField.getText();
    parseSecond: {
      if (SettingsUtil.isNumber(str4)) {
        i2 = MathUtil.round(Double.valueOf(str4).doubleValue());
        if (arrayOfInt == null)
          break parseSecond;
      }
      if (SettingsUtil.isInteger(str4)) {
        i2 = Integer.valueOf(str4).intValue();
      }
    }
    if (i2 < 0)
      i2 = 0;
    this.secondField.setText(String.valueOf(i2));
    paramHashtable.put(SettingsPanel10.texts[34], Double.valueOf(i2 / 1000.0));
  }

  private void onSpinnerChanged(ChangeEvent paramChangeEvent) {
    this.spinnerChanged = true;
    JSpinner localJSpinner = (JSpinner) paramChangeEvent.getSource();
    JSpinner.DefaultEditor localDefaultEditor = (JSpinner.DefaultEditor) localJSpinner.getEditor();
    localDefaultEditor.getTextField().setBackground(Color.YELLOW);
    this.resultsDialog.plotLower.dirty = true;
    this.resultsDialog.plotLower.repaint();
  }

  public void resetSpinnerBackgrounds() {
    JSpinner.DefaultEditor localDefaultEditor1 = (JSpinner.DefaultEditor) this.firstSpinner.getEditor();
    localDefaultEditor1.getTextField().setBackground(new Color(240, 240, 240));

    JSpinner.DefaultEditor localDefaultEditor2 = (JSpinner.DefaultEditor) this.secondSpinner.getEditor();
    localDefaultEditor2.getTextField().setBackground(new Color(240, 240, 240));
  }

  private void editFirstValues() {
    ValuesDialog localValuesDialog = new ValuesDialog(this.resultsDialog);
    localValuesDialog.setValues(this.firstValues);
    localValuesDialog.setVisible(true);
    if (localValuesDialog.confirmed) {
      this.firstValues = localValuesDialog.getValues();
      updateButtonTexts();
      this.loading = true;
      this.firstCheckBox.setSelected(true);
      this.loading = false;
      this.resultsDialog.plotLower.dirty = true;
      this.resultsDialog.plotLower.repaint();
    }
  }

  private void editSecondValues() {
    ValuesDialog localValuesDialog = new ValuesDialog(this.resultsDialog);
    localValuesDialog.setValues(this.secondValues);
    localValuesDialog.setVisible(true);
    if (localValuesDialog.confirmed) {
      this.secondValues = localValuesDialog.getValues();
      updateButtonTexts();
      this.loading = true;
      this.secondCheckBox.setSelected(true);
      this.loading = false;
      this.resultsDialog.plotLower.dirty = true;
      this.resultsDialog.plotLower.repaint();
    }
  }

  void onOptionChanged(ActionEvent paramActionEvent) {
    if (this.loading)
      return;
    this.resultsDialog.plotLower.dirty = true;
    this.resultsDialog.plotLower.repaint();
  }

  void onSelectionChanged(ActionEvent paramActionEvent) {
    if (this.loading)
      return;
    updateFieldLabel();
  }

  static void invokeEditFirstValues(SettingsPanel10 paramSettingsPanel10) {
    paramSettingsPanel10.editFirstValues();
  }

  static void invokeEditSecondValues(SettingsPanel10 paramSettingsPanel10) {
    paramSettingsPanel10.editSecondValues();
  }

  static void invokeSpinnerChanged(SettingsPanel10 paramSettingsPanel10, ChangeEvent paramChangeEvent) {
    paramSettingsPanel10.onSpinnerChanged(paramChangeEvent);
  }
}
