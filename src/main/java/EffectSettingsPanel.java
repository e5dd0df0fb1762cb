import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

/**
 * EffectSettingsPanel: toolbar sub-panel for the grid display settings.
 *
 * Controls, in order:
 *   [label] [enable checkbox] [color btn A] [spacer] [flag1 checkbox] [color btn B]
 *   [flag2 checkbox] [color btn C] [spacer] [label] [value textfield (60px)] [+] [-]
 *
 * Three color buttons each open a ColorPickerDialog and store the nearest palette index:
 *   color A → gridSettings.primaryColorIndex
 *   color B → gridSettings.secondaryColorIndex
 *   color C → gridSettings.tertiaryColorIndex
 *
 * Flag checkboxes:
 *   enable → gridSettings.enabled (also enables/disables flag1 and flag2)
 *   flag1  → gridSettings.secondaryShown
 *   flag2  → gridSettings.tertiaryShown
 *
 * The value textfield + [+] / [-] buttons adjust gridSettings.spacing:
 *   the step comes from pickTickInterval(); a current value of 0 uses a step of 0.1
 *   negative results are set to 0
 *   values below 0.001 are shown with a separate format string
 *   focus on the field selects all text
 *
 * The updating guard skips callbacks during syncControls().
 * All state changes mark AppConfig.modified = true and call editor.repaint().
 */
public class EffectSettingsPanel extends JPanel implements FocusListener {
  MainDialog3 editor;

  boolean updating = true; // re-entrant guard: no callbacks during syncControls()
  int index = 1;

  JButton firstIconButton = new JButton();
  JButton secondIconButton = new JButton();
  JButton thirdIconButton = new JButton();
  JButton fourthIconButton = new JButton();

  Action enableAction = new ListRefreshAction(this);
  JCheckBox enableCheckBox = new JCheckBox(enableAction);
  Action firstColorAction = new ListDownAction(this);
  JButton firstColorButton = new JButton(firstColorAction);
  Action firstFlagAction = new ListEditAction(this);
  JCheckBox firstFlagCheckBox = new JCheckBox(firstFlagAction);
  Action secondColorAction = new ListFocusAction(this);
  JButton secondColorButton = new JButton(secondColorAction);
  Action secondFlagAction = new ListGoAction(this);
  JCheckBox secondFlagCheckBox = new JCheckBox(secondFlagAction);
  Action thirdColorAction = new ListHideAction(this);
  JButton thirdColorButton = new JButton(thirdColorAction);
  JTextField valueField;
  Action incrementAction = new ListCommandAction(this);
  Timer incrementTimer;
  JButton incrementButton = new JButton(incrementAction);
  Action decrementAction = new ListCommandAction2(this);
  Timer decrementTimer;
  JButton decrementButton = new JButton(decrementAction);

  /** Encoded label strings, decoded at class-load time into the labels array. */
  private static final String[] labels;

  static {
    String[] decoded = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\u0005';
    int pos = -1;
    int key = 45;
    boolean secondPart = false;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      // every character is XOR-ed with the key and a 7-entry mask
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 30;
            break;
          case 1:
            mask = 95;
            break;
          case 2:
            mask = 18;
            break;
          case 3:
            mask = 3;
            break;
          case 4:
            mask = 32;
            break;
          case 5:
            mask = 40;
            break;
          default:
            mask = 5;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0004';
      pos = -1;
      key = 48;
      secondPart = true;
    }
    labels = decoded;
  }

  public EffectSettingsPanel(MainDialog3 c) {
    this.editor = c;
    try {
      buildUi();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Builds the effect settings panel with color buttons, flag checkboxes, and step controls. */
  private void buildUi() throws Exception {
    FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
    this.setLayout(flow);
    this.setUI(new GradientPanelUI(0xa0));
    this.setBackground(Theme.panelBackground);
    flow.setHgap(2);
    flow.setVgap(1);
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    JLabel label = new JLabel(labels[8]);
    label.setFont(Theme.labelFont);
    this.add(label);
    enableCheckBox.setText(labels[16]);
    enableCheckBox.setOpaque(false);
    this.add(enableCheckBox);
    firstColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    firstColorButton.setFocusable(false); // Do not allow button to take focus
    firstColorButton.setContentAreaFilled(false);
    firstColorButton.setOpaque(true);
    firstColorButton.setText(labels[10]);
    firstColorButton.setToolTipText(labels[9]);
    this.add(firstColorButton);
    firstIconButton.setBorder(null);
    firstIconButton.setIcon(Icons.spacerIcon);
    firstIconButton.setFocusable(false);
    firstIconButton.setContentAreaFilled(false);
    this.add(firstIconButton);
    firstFlagCheckBox.setText(labels[1]);
    firstFlagCheckBox.setOpaque(false);
    this.add(firstFlagCheckBox);
    secondColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    secondColorButton.setFocusable(false); // Do not allow button to take focus
    secondColorButton.setContentAreaFilled(false);
    secondColorButton.setOpaque(true);
    secondColorButton.setText(labels[3]);
    secondColorButton.setToolTipText(labels[4]);
    this.add(secondColorButton);
    secondFlagCheckBox.setText(labels[13]);
    secondFlagCheckBox.setOpaque(false);
    this.add(secondFlagCheckBox);
    thirdColorButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    thirdColorButton.setFocusable(false); // Do not allow button to take focus
    thirdColorButton.setContentAreaFilled(false);
    thirdColorButton.setOpaque(true);
    thirdColorButton.setText(labels[3]); // same text and tooltip as the second color button
    thirdColorButton.setToolTipText(labels[4]);
    this.add(thirdColorButton);
    secondIconButton.setBorder(null);
    secondIconButton.setIcon(Icons.spacerIcon);
    secondIconButton.setFocusable(false);
    secondIconButton.setContentAreaFilled(false);
    this.add(secondIconButton);
    this.add(new JLabel(labels[17]));
    valueField = new JTextField();
    valueField.addFocusListener(this); // auto-select text on focus
    valueField.addKeyListener(new ValidatingFieldListenerA(this));
    valueField.setPreferredSize(new Dimension(60, 20));
    this.add(valueField);
    incrementButton.setBorder(null);
    incrementButton.setIcon(Icons.increaseIcon);
    incrementButton.setRolloverIcon(Icons.increaseRolloverIcon);
    incrementButton.setPressedIcon(Icons.increasePressedIcon);
    incrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    incrementButton.setToolTipText(labels[5]);
    incrementButton.setFocusable(false); // Do not allow button to take focus
    incrementButton.setContentAreaFilled(false);
    incrementTimer = new Timer(100, incrementAction);
    incrementTimer.setInitialDelay(100); // 100ms timer delays
    incrementButton.addMouseListener(new IncrementHoldListener2(this));
    decrementButton.setBorder(null);
    decrementButton.setIcon(Icons.decreaseIcon);
    decrementButton.setRolloverIcon(Icons.decreaseRolloverIcon);
    decrementButton.setPressedIcon(Icons.decreasePressedIcon);
    decrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    decrementButton.setToolTipText(labels[12]);
    decrementButton.setFocusable(false); // Do not allow button to take focus
    decrementButton.setContentAreaFilled(false);
    decrementTimer = new Timer(100, decrementAction);
    decrementTimer.setInitialDelay(100); // 100ms timer delays
    decrementButton.addMouseListener(new DecrementHoldListener2(this));
    this.add(incrementButton, null);
    this.add(decrementButton, null);
  }

  /** Reads the AppConfig grid settings and updates all controls. */
  public void syncControls() {
    updating = true;
    this.enableCheckBox.setSelected(AppConfig.deviceList.gridSettings.enabled);
    this.firstColorButton.setBackground(AppConfig.deviceList.gridSettings.getPrimaryColor());
    this.firstFlagCheckBox.setSelected(AppConfig.deviceList.gridSettings.secondaryShown);
    this.secondColorButton.setBackground(AppConfig.deviceList.gridSettings.getSecondaryColor());
    this.firstFlagCheckBox.setEnabled(AppConfig.deviceList.gridSettings.enabled);
    this.secondFlagCheckBox.setSelected(AppConfig.deviceList.gridSettings.tertiaryShown);
    this.thirdColorButton.setBackground(AppConfig.deviceList.gridSettings.getTertiaryColor());
    this.secondFlagCheckBox.setEnabled(AppConfig.deviceList.gridSettings.enabled);
    this.valueField.setText(SettingsUtil.formatNumber(AppConfig.deviceList.gridSettings.spacing, 4));
    updating = false;
  }

  /** Toggles the grid display → AppConfig.deviceList.gridSettings.enabled. */
  public void toggleFirstFlag() {
    if (updating) return;
    AppConfig.deviceList.gridSettings.enabled = !AppConfig.deviceList.gridSettings.enabled;
    this.syncControls();
    editor.repaint();
    AppConfig.modified = true;
  }

  /**
   * Opens color picker →
   * → AppConfig.deviceList.gridSettings.primaryColorIndex = nearestPaletteIndex(chosen).
   */
  public void pickFirstColor() {
    if (updating) return;
    Color c = AppConfig.deviceList.gridSettings.getPrimaryColor();
    ColorPickerDialog dialog = new ColorPickerDialog(editor);
    dialog.setTitle(labels[7]);
    dialog.setSelectedColor(c);
    dialog.setVisible(true);
    AppConfig.deviceList.gridSettings.primaryColorIndex = SwingColors.nearestPaletteIndex(dialog.getSelectedColor());
    this.firstColorButton.setBackground(AppConfig.deviceList.gridSettings.getPrimaryColor());
    editor.repaint();
    AppConfig.modified = true;
  }

  /** Toggles → AppConfig.deviceList.gridSettings.secondaryShown. */
  public void toggleSecondFlag() {
    if (updating) return;
    AppConfig.deviceList.gridSettings.secondaryShown = !AppConfig.deviceList.gridSettings.secondaryShown;
    editor.repaint();
    AppConfig.modified = true;
  }

  /** Opens color picker → AppConfig.deviceList.gridSettings.secondaryColorIndex. */
  public void pickSecondColor() {
    if (updating) return;
    Color c = AppConfig.deviceList.gridSettings.getSecondaryColor();
    ColorPickerDialog dialog = new ColorPickerDialog(editor);
    dialog.setTitle(labels[11]);
    dialog.setSelectedColor(c);
    dialog.setVisible(true);
    AppConfig.deviceList.gridSettings.secondaryColorIndex = SwingColors.nearestPaletteIndex(dialog.getSelectedColor());
    this.secondColorButton.setBackground(AppConfig.deviceList.gridSettings.getSecondaryColor());
    editor.repaint();
    AppConfig.modified = true;
  }

  /** Toggles → AppConfig.deviceList.gridSettings.tertiaryShown. */
  public void toggleThirdFlag() {
    if (updating) return;
    AppConfig.deviceList.gridSettings.tertiaryShown =
        !AppConfig.deviceList.gridSettings.tertiaryShown;
    editor.repaint();
    AppConfig.modified = true;
  }

  /** Opens color picker → AppConfig.deviceList.gridSettings.tertiaryColorIndex. */
  public void pickThirdColor() {
    if (updating) return;
    Color c = AppConfig.deviceList.gridSettings.getTertiaryColor();
    ColorPickerDialog dialog = new ColorPickerDialog(editor);
    dialog.setTitle(labels[2]);
    dialog.setSelectedColor(c);
    dialog.setVisible(true);
    AppConfig.deviceList.gridSettings.tertiaryColorIndex = SwingColors.nearestPaletteIndex(dialog.getSelectedColor());
    this.thirdColorButton.setBackground(AppConfig.deviceList.gridSettings.getTertiaryColor());
    editor.repaint();
    AppConfig.modified = true;
  }

  /**
   * Commits the value textfield → AppConfig.deviceList.gridSettings.spacing.
   */
  public void commitValue() {
    String str = valueField.getText();
    if (!SettingsUtil.isNumber(str)) return;
    double value = SettingsUtil.parseNumber(str);
    if (value < 0) value = -value;
    if (value < 0) value = 0;
    str = SettingsUtil.formatNumber(value, 4);
    if (value > 0 && value < 0.001) {
      str = String.format(labels[6], value); // separate format for very small values
    }
    valueField.setText(str);
    AppConfig.deviceList.gridSettings.spacing = value;
    editor.repaint();
    AppConfig.modified = true;
  }

  /**
   * Adjusts AppConfig.deviceList.gridSettings.spacing by the step from pickTickInterval():
   * up for the command labels[15], down for labels[14]; results below 0 become 0.
   *
   * @param parentCmd the command that selects the direction
   */
  public void stepValue(String parentCmd) {
    Double envelopeSpacing = (AppConfig.deviceList.gridSettings.spacing);
    int mode = MainMenuBar5.getModeValue();
    double value = PathGeometry.pickTickInterval(envelopeSpacing.doubleValue(), 10);
    if (envelopeSpacing.doubleValue() == 0) value = .1; // a zero value gets a fixed step
    adjust:
    {
      if (parentCmd.equals(labels[15])) {
        envelopeSpacing += value; // increase value
        if (mode == 0) {
          break adjust;
        }
      }
      if (parentCmd.equals(labels[14])) {
        envelopeSpacing -= value;
      }
    }
    if (envelopeSpacing < 0) {
      envelopeSpacing = 0.0;
    }
    String str = SettingsUtil.formatNumber(envelopeSpacing, 4);
    if (envelopeSpacing > 0 && envelopeSpacing < 0.001) {
      str = String.format(labels[0], envelopeSpacing);
    }
    valueField.setText(str);
    AppConfig.deviceList.gridSettings.spacing = envelopeSpacing;
    editor.repaint();
    AppConfig.modified = true;
  }

  /**
   * Auto-selects all text when the value textfield gains focus,
   * so the user can immediately type a replacement value.
   */
  @Override
  public void focusGained(FocusEvent e) {
    JTextField textField = (JTextField) e.getSource();
    try {
      textField.selectAll();
    } catch (Exception ex) {
    }
  }

  /** No action needed on focus loss. */
  @Override
  public void focusLost(FocusEvent e) {
  }
}
