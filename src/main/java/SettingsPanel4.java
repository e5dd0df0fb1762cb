/*
 * Provides a toolbar strip for a ChartDialog that edits AppConfig.deviceList.profileSettings
 * through three combo boxes, an amount field, two check boxes and expand and refresh buttons.
 * loadSettings copies the stored settings into the controls while suppressEvents is set, so that
 * the combo callbacks ignore these programmatic changes. User changes arrive at onModeChanged,
 * onSubChanged or onTypeChanged, which call applySelections to write the choices back, rebuild the
 * device lists and refresh the owner. The contents of the sub box depend on the selected mode. The
 * static invoke* methods let the separate action and listener classes reach private methods, and
 * STRINGS supplies all labels and comparison values.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

public class SettingsPanel4 extends JPanel implements FocusListener {

  ChartDialog owner;
  /**
   * This flag starts as true because JComboBox.addItem selects the first item and fires an action
   * event; without it, building the boxes would trigger applySelections before any settings are
   * loaded.
   */
  boolean suppressEvents = true;
  /**
   * The toggle state of the expand button: toggleExpanded flips it and collapse clears it.
   */
  boolean expanded = false;

  JButton helpButton = new JButton();
  JButton detailButton = new JButton();
  JButton copyButton = new JButton();
  JButton resetButton = new JButton();
  Action toggleAction = new HelpAction2(this);
  JButton toggleButton = new JButton(toggleAction);
  JComboBox modeBox;
  JComboBox subBox;
  JComboBox typeBox;
  JTextField amountField;
  JLabel amountLabel = new JLabel(STRINGS[12]);
  JLabel valueLabel = new JLabel(STRINGS[11]);
  Action flagAction = new ProfileFlagAction(this);
  JCheckBox flagBox = new JCheckBox(flagAction);
  Action flag2Action = new Flag2Action(this);
  JCheckBox flag2Box = new JCheckBox(flag2Action);
  Action expandAction = new ExpandAction(this);
  JButton expandButton = new JButton(expandAction);
  Action refreshAction = new RefreshAction2(this);
  JButton refreshButton = new JButton(refreshAction);
  JLabel summaryLabel;

  public SettingsPanel4(ChartDialog owner) {
    this.owner = owner;
    try {
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
    this.setLayout(layout);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    layout.setHgap(2);

    final SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
    layout.setVgap(1);

    // This is a global Swing setting, so it switches every tooltip in the application to
    // heavyweight popups, not only this panel's.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

    // This local variable shadows the field of the same name. It is the leading label, whereas the
    // field valueLabel is the unit label placed after the amount field.
    JLabel valueLabel = new JLabel(STRINGS[1]);
    toggleButton.setBorder(null);
    toggleButton.setIcon(Icons.toggleIcon);
    toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
    toggleButton.setPressedIcon(Icons.togglePressedIcon);
    toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    toggleButton.setToolTipText(STRINGS[24]);
    toggleButton.setFocusable(false);
    toggleButton.setContentAreaFilled(false);

    JLabel label = new JLabel(STRINGS[3]);
    label.setOpaque(false);
    modeBox = new JComboBox();
    // Each listener object receives this panel so that it can call back into it.
    modeBox.addActionListener(new ActionOwnerDelegate(this));
    modeBox.addItem(STRINGS[5]);
    modeBox.addItem(STRINGS[31]);
    modeBox.setOpaque(true);
    modeBox.setBackground(Color.WHITE);

    JLabel label2 = new JLabel(STRINGS[10]);
    label2.setOpaque(false);
    subBox = new JComboBox();
    subBox.addActionListener(new ActionOwnerListener(this));
    subBox.setOpaque(true);
    subBox.setBackground(Color.WHITE);

    JLabel label3 = new JLabel(STRINGS[27]);
    label3.setOpaque(false);

    Vector options = new Vector();
    options.add(STRINGS[16]);
    options.add(STRINGS[4]);
    options.add(STRINGS[28]);
    options.add(STRINGS[18]);
    options.add(STRINGS[17]);

    typeBox = new JComboBox();
    // without the settings array the first item is added before the bound is checked
    int i = 0;
    boolean boundChecked = settings != null;
    while (!boundChecked || i < options.size()) {
      typeBox.addItem((String)options.get(i));
      i++;
      boundChecked = true;
    }

    typeBox.addActionListener(new ActionRelay(this));
    typeBox.setOpaque(true);
    typeBox.setBackground(Color.WHITE);

    amountField = new JTextField();
    amountField.addFocusListener(this);
    amountField.addKeyListener(new FieldKeyListener3(this));
    amountField.setPreferredSize(new Dimension(60, 20));

    // These separator-icon buttons have no action or tooltip, so they serve only as visual
    // dividers.
    helpButton.setBorder(null);
    helpButton.setIcon(Icons.separatorIcon);
    helpButton.setFocusable(false);
    helpButton.setContentAreaFilled(false);

    flagBox.setText(STRINGS[25]);
    flagBox.setOpaque(false);
    flag2Box.setText(STRINGS[29]);
    flag2Box.setOpaque(false);

    detailButton.setBorder(null);
    detailButton.setIcon(Icons.separatorIcon);
    detailButton.setFocusable(false);
    detailButton.setContentAreaFilled(false);

    expandButton.setBorder(null);
    expandButton.setIcon(Icons.expandIcon);
    expandButton.setRolloverIcon(Icons.expandRolloverIcon);
    expandButton.setPressedIcon(Icons.expandPressedIcon);
    expandButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    expandButton.setToolTipText(STRINGS[2]);
    expandButton.setFocusable(false);
    expandButton.setContentAreaFilled(false);

    copyButton.setBorder(null);
    copyButton.setIcon(Icons.separatorIcon);
    copyButton.setFocusable(false);
    copyButton.setContentAreaFilled(false);

    refreshButton.setBorder(null);
    refreshButton.setIcon(Icons.refreshIcon);
    refreshButton.setRolloverIcon(Icons.refreshRolloverIcon);
    refreshButton.setPressedIcon(Icons.refreshPressedIcon);
    refreshButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    refreshButton.setToolTipText(STRINGS[9]);
    refreshButton.setFocusable(false);
    refreshButton.setContentAreaFilled(false);

    resetButton.setBorder(null);
    resetButton.setIcon(Icons.separatorIcon);
    resetButton.setFocusable(false);
    resetButton.setContentAreaFilled(false);

    summaryLabel = new JLabel();
    summaryLabel.setOpaque(false);

    // In a FlowLayout the order of these add calls fixes the left-to-right order of the controls.
    this.add(valueLabel, null);
    this.add(toggleButton, null);
    this.add(label, null);
    this.add(modeBox, null);
    this.add(label2, null);
    this.add(subBox, null);
    this.add(label3, null);
    this.add(typeBox, null);
    this.add(amountLabel, null);
    this.add(amountField);
    this.add(this.valueLabel, null);
    this.add(helpButton, null);
    // The flag, expand, copy and refresh controls are added only when the settings array exists,
    // and flagBox additionally requires the owner to be in dual mode.
    if (settings != null) {
      if (this.owner.dual) {
        this.add(flagBox, null);
      }
      this.add(flag2Box, null);
      this.add(detailButton, null);
      this.add(expandButton, null);
      this.add(copyButton, null);
      this.add(refreshButton, null);
      return;
    }
    // reached only without the settings array
    typeBox.addItem((String)options.get(i));
  }

  /**
   * The mode is set before refreshSubOptions, because the sub list depends on the mode, and the
   * sub selection comes after it so that the item exists. suppressEvents is cleared only at the
   * end, and from then on user changes are handled.
   */
  public void loadSettings() {
    suppressEvents = true;
    modeBox.setSelectedItem(AppConfig.deviceList.profileSettings.primaryName);
    refreshSubOptions();
    subBox.setSelectedItem(AppConfig.deviceList.profileSettings.secondaryName);
    typeBox.setSelectedItem(AppConfig.deviceList.profileSettings.tertiaryName);
    updateAmountDisplay();
    flagBox.setSelected(AppConfig.deviceList.profileSettings.flagOne);
    flag2Box.setSelected(AppConfig.deviceList.profileSettings.flagTwo);
    updateSummary();
    suppressEvents = false;
  }

  /**
   * Converts the stored price into display units, shows it with zero decimals beside the current
   * unit name, and shows the amount controls only when tertiaryName equals one particular table
   * entry.
   */
  private void updateAmountDisplay() {
    double x = AppConfig.listener.toDisplay(AppConfig.deviceList.profileSettings.priceValue, STRINGS[7]);
    amountField.setText(SettingsUtil.format(x, 0));
    valueLabel.setText(AppConfig.listener.unitSystem);
    amountField.setVisible(AppConfig.deviceList.profileSettings.tertiaryName.equals(STRINGS[20]));
    amountLabel.setVisible(AppConfig.deviceList.profileSettings.tertiaryName.equals(STRINGS[20]));
    valueLabel.setVisible(AppConfig.deviceList.profileSettings.tertiaryName.equals(STRINGS[20]));
  }

  /**
   * Reached through invokeSaveFlag; it stores the box state and redraws the owner.
   */
  private void saveFlag() {
    AppConfig.deviceList.profileSettings.flagOne = flagBox.isSelected();
    owner.refreshView();
  }

  private void saveFlagTwo() {
    AppConfig.deviceList.profileSettings.flagTwo = flag2Box.isSelected();
    owner.refreshView();
  }

  /**
   * The mode equal to STRINGS[14] lists listB and every other mode lists listA. Clearing and
   * refilling subBox fires its action events, so both callers set suppressEvents first to stop
   * onSubChanged from applying the intermediate items.
   */
  private void refreshSubOptions() {
    final SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
    String modeVal = (String)modeBox.getSelectedItem();

    try { subBox.removeAllItems(); }
    catch (Exception e) { }

    Vector src = AppConfig.deviceList.profileSettings.listA;
    if (modeVal != null && modeVal.equals(STRINGS[14])) {
      src = AppConfig.deviceList.profileSettings.listB;
    }
    // without the settings array the first item is added before the bound is checked
    int i = 0;
    boolean boundChecked = settings != null;
    while (!boundChecked || i < src.size()) {
      subBox.addItem((String)src.get(i));
      i++;
      boundChecked = true;
    }
    subBox.setSelectedIndex(0);
    if (settings == null) {
      subBox.addItem((String)src.get(i));
    }
  }

  private void notifyOwnerUpdated() {
    owner.menuBar.notifyUpdated();
  }

  /**
   * Expanding sets both the normal and the rollover icon to the pressed image so the button keeps
   * looking pressed, then asks the owner to highlight; collapsing restores both icons. The
   * configuration is marked as modified in either direction.
   */
  public void toggleExpanded() {
    final SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
    if (expanded) {
      collapse();
    } else {
      expandButton.setIcon(Icons.expandPressedIcon);
      expandButton.setRolloverIcon(Icons.expandPressedIcon);
      expanded = true;
      owner.enableHighlight();
      if (settings == null) {
        collapse();
      }
    }
    AppConfig.modified = true;
  }

  public void collapse() {
    expandButton.setIcon(Icons.expandIcon);
    expandButton.setRolloverIcon(Icons.expandRolloverIcon);
    expanded = false;
    owner.resetHighlight();
  }

  public void syncOwner() {
    owner.menuBar.sync();
  }

  /**
   * The amount and its unit are included only when tertiaryName contains STRINGS[26]. Any
   * exception while the first part is built replaces that part with STRINGS[30], but the part with
   * the primary and secondary names is still appended afterwards.
   */
  public void updateSummary() {
    final SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
    String result = STRINGS[6];
    try {
      if (AppConfig.deviceList.profileSettings.tertiaryName.contains(STRINGS[26])) {
        double val = AppConfig.listener.toDisplay(AppConfig.deviceList.profileSettings.priceValue, STRINGS[7]);
        String valStr = SettingsUtil.format(val, 0);
        String val2 = valStr + " " + AppConfig.listener.unitSystem;
        result = result + STRINGS[8] + AppConfig.deviceList.profileSettings.tertiaryName + STRINGS[22] + val2;
        if (settings == null) { result = result + STRINGS[23] + AppConfig.deviceList.profileSettings.tertiaryName; }
      } else {
        result = result + STRINGS[23] + AppConfig.deviceList.profileSettings.tertiaryName;
      }
      result = result + STRINGS[19] + AppConfig.deviceList.profileSettings.region + STRINGS[15];
    } catch (Exception e) {
      result = STRINGS[30];
    }
    final String freqInfo = STRINGS[0] + AppConfig.deviceList.profileSettings.primaryName + STRINGS[21] +
        AppConfig.deviceList.profileSettings.secondaryName + "";
    result = result + freqInfo + STRINGS[13];
    summaryLabel.setText(result);
  }

  /**
   * The three selections are written into the settings before the amount display and the rebuild
   * and refresh calls that follow. The primary list is always rebuilt, the secondary only when it
   * exists, and normalizeData runs before refreshView.
   */
  private void applySelections() {
    AppConfig.deviceList.profileSettings.primaryName = (String)modeBox.getSelectedItem();
    AppConfig.deviceList.profileSettings.secondaryName = (String)subBox.getSelectedItem();
    AppConfig.deviceList.profileSettings.tertiaryName = (String)typeBox.getSelectedItem();
    updateAmountDisplay();
    AppConfig.deviceList.primary.rebuild(true);
    if (AppConfig.deviceList.secondary != null) {
      AppConfig.deviceList.secondary.rebuild(false);
    }
    owner.normalizeData();
    owner.refreshView();
  }

  /**
   * Non-numeric text leaves both the field and the stored value unchanged. Negative values are
   * mirrored and anything below 100 is raised to it: "-50" becomes 50, then 100, and the field
   * shows "100". The value shown is the one before conversion, and only an empty unit-system name
   * triggers MathUtil.toBaseValue before the value is stored.
   */
  public void commitAmount() {
    String text = amountField.getText();

    if (SettingsUtil.isNumber(text) == true) {
      double k = SettingsUtil.parseNumber(text);
      if (k < 0) {
        k = -k;
      }

      if (k < 100) { k = 100; }
      text = SettingsUtil.format(k, 0);
      amountField.setText(text);

      if (AppConfig.listener.unitSystem.equals("")) {
        k = MathUtil.toBaseValue(k);
      }

      AppConfig.deviceList.profileSettings.priceValue = k;
      AppConfig.modified = true;
    }
  }

  /**
   * Events caused by programmatic changes or by reselecting the current mode are ignored. The sub
   * box is rebuilt with events suppressed, so that only the single applySelections call below
   * runs, wrapped in the busy indicator.
   */
  void onModeChanged(ActionEvent e) {
    if (suppressEvents) return;
    if (((String)modeBox.getSelectedItem()).equals(AppConfig.deviceList.profileSettings.primaryName)) return;
    suppressEvents = true;
    refreshSubOptions();
    suppressEvents = false;
    SwingUtil.showBusy(owner.getRootPane());
    applySelections();
    SwingUtil.hideBusy(owner.getRootPane());
  }

  /**
   * Same guard as onModeChanged, compared against the stored secondary name, with no list rebuild.
   */
  void onSubChanged(ActionEvent e) {
    if (suppressEvents) return;
    if (((String)subBox.getSelectedItem()).equals(AppConfig.deviceList.profileSettings.secondaryName)) return;
    SwingUtil.showBusy(owner.getRootPane());
    applySelections();
    SwingUtil.hideBusy(owner.getRootPane());
  }

  /**
   * Same guard, compared against the stored tertiary name; applySelections also updates which
   * amount controls are visible.
   */
  void onTypeChanged(ActionEvent e) {
    if (suppressEvents) return;
    if (((String)typeBox.getSelectedItem()).equals(AppConfig.deviceList.profileSettings.tertiaryName)) return;
    SwingUtil.showBusy(owner.getRootPane());
    applySelections();
    SwingUtil.hideBusy(owner.getRootPane());
  }

  @Override
  public void focusGained(FocusEvent e) {
  }

  @Override
  public void focusLost(FocusEvent e) {
  }

  /**
   * These static entry points let the separate action and listener classes call this panel's
   * private methods.
   */
  static void invokeNotifyOwnerUpdated(SettingsPanel4 panel) {
    panel.notifyOwnerUpdated();
  }

  static void invokeSaveFlag(SettingsPanel4 panel) {
    panel.saveFlag();
  }

  static void invokeSaveFlagTwo(SettingsPanel4 panel) {
    panel.saveFlagTwo();
  }

  static void invokeApplySelections(SettingsPanel4 panel) {
    panel.applySelections();
  }

  private static final String[] STRINGS;

  // decodes the obfuscated string table
  static {
    // There are 32 slots, matching the indexes 0 to 31 used by the members above.
    String[] decoded = new String[32];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = 2;
    int pos = -1;
    int key = 125;
    boolean lastPart = false;

    // Uses the same chunked XOR scheme as the other panels, with its own masks and keys: the
    // character after each chunk sets the next chunk's length, and a second pass runs once before
    // the loop stops.
    while (dataLength > 0) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 35;
            break;
          case 1:
            mask = 37;
            break;
          case 2:
            mask = 71;
            break;
          case 3:
            mask = 18;
            break;
          case 4:
            mask = 64;
            break;
          case 5:
            mask = 66;
            break;
          default:
            mask = 89;
            break;
        }
        chars[j] = (char)(chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);

      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = 6;
      pos = -1;
      key = 36;
      lastPart = true;
    }
    STRINGS = decoded;
  }
}
