/*
 * A modal Swing dialog that edits a set of configuration values, each described by a row Hashtable
 * of attributes built in initRows, with one ValueEditorPanel2 per row laid out in absolute
 * positions under two header buttons. The constructor runs initComponents, which builds the rows
 * and the fixed widgets; populateRows must then be called to copy values from a config Hashtable
 * (falling back to defaults) into the rows, create the panels and clear the locked flag.
 * saveValues writes edited values back by item id. onComboSelected refills a dependent combo box
 * from AppConfig.recorder, and isValid checks the current values by saving them into a scratch
 * table.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ConfigDialog2 extends JDialog {
  /**
   * Parent for child dialogs and editor panels; when it is null, child dialogs use parentDialog
   * instead.
   */
  JFrame owner;
  JDialog parentDialog;
  boolean advancedMode = false;
  /**
   * Stays true until populateRows finishes, so onComboSelected returns early for any call made
   * while panels are still being loaded.
   */
  boolean locked = true;
  /**
   * Placeholder until populateRows finds the row whose id equals STRINGS[47]; onComboSelected
   * indexes rowPanels with it, so it is only usable after population.
   */
  int selectedRow = -99;
  int width = 400;
  int height = 390;
  /**
   * Ordered row descriptors; index i here matches rowPanels[i] and the panel's vertical slot.
   */
  Vector rows;
  /**
   * Fallback values keyed by item id, consulted in populateRows when the config lacks a key.
   */
  Hashtable defaults;
  /**
   * Widths of the two header buttons, also passed to each row panel so its columns line up under
   * them.
   */
  int[] columnWidths = new int[] {128, 125};
  JPanel contentPanel;
  ValueEditorPanel2[] rowPanels;
  public boolean confirmed = false;
  Action okAction = new OkAction33(this);
  Action cancelAction = new CancelAction41(this);
  JButton okButton = new JButton(okAction);
  JButton cancelButton = new JButton(cancelAction);
  JButton leftButton = new JButton();
  JButton rightButton = new JButton();
  private static final String[] STRINGS;

  // Decodes the encoded string table holding labels and keys.
  static {
    String[] decoded = new String[64];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = 5;
    int position = -1;
    int key = 83;
    boolean secondBlock = false;
    // Each pass takes chunkLength characters after position, XORs each with key combined with one
    // of seven masks chosen by index modulo 7, and interns the result into the next slot.
    while (dataLength > 0) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 63;
            break;
          case 1:
            mask = 28;
            break;
          case 2:
            mask = 74;
            break;
          case 3:
            mask = 6;
            break;
          case 4:
            mask = 10;
            break;
          case 5:
            mask = 97;
            break;
          default:
            mask = 65;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // The character right after a chunk gives the next chunk's length; once a block is used up a
      // second block is loaded once with its own key and starting length, and using up that one
      // ends the loop.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\t';
      position = -1;
      key = 34;
      secondBlock = true;
    }
    STRINGS = decoded;
  }

  public ConfigDialog2(JFrame owner, String title, boolean mode) {
    super(owner, title, true);
    this.owner = owner;
    parentDialog = null;
    advancedMode = mode;
    super.setResizable(false);
    setSize(new Dimension(width, height));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension windowSize = getSize();
    if (windowSize.height > screenSize.height) {
      windowSize.height = screenSize.height;
    }
    if (windowSize.width > screenSize.width) {
      windowSize.width = screenSize.width;
    }
    // Centering is delegated to SettingsUtil relative to the owner frame.
    this.setLocation(SettingsUtil.getCenteredLocation(this, this.owner));
    // Closing is routed through processWindowEvent, which disposes the dialog without setting
    // confirmed.
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    try {
      initComponents();
    }
    catch(Exception e) {
      // Construction still completes if building components fails; the error is only printed.
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    // Rows are built before any widgets, and advancedMode must already be set because initRows
    // reads it.
    initRows();
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setLayout(new BorderLayout());
    contentPanel = new JPanel();
    // Null layout: the headers here and the row panels in populateRows are placed with explicit
    // bounds.
    contentPanel.setLayout(null);
    leftButton.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
    leftButton.setText(STRINGS[60]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.headerBackground);
    leftButton.setForeground(Theme.headerForeground);
    contentPanel.add(leftButton, null);
    // Placed flush against the left header; with the default widths the left one spans x 8 to 135
    // and this one starts at 135 and is 124 wide.
    rightButton.setBounds(new Rectangle(leftButton.getX() + leftButton.getWidth(), 8, columnWidths[1] - 1, 18));
    rightButton.setText(STRINGS[33]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.headerBackground);
    rightButton.setForeground(Theme.headerForeground);
    contentPanel.add(rightButton, null);
    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setPreferredSize(new Dimension(1000, 40));
    buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    cancelButton.setFont(Theme.buttonFont);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setDefaultCapable(true);
    cancelButton.setText(STRINGS[61]);
    okButton.setFont(Theme.buttonFont);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setDefaultCapable(true);
    okButton.setText(STRINGS[34]);
    buttonsPanel.add(okButton);
    buttonsPanel.add(cancelButton);
    // Layout constraints for both panels come from the string table.
    add(buttonsPanel, STRINGS[36]);
    add(contentPanel, STRINGS[43]);
    pack();
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    e.getID();
  }

  public void populateRows(Hashtable configHash) {
    boolean tables = ChartDataFile.getStrings() != null;
    // Height grows by 17 pixels per row plus one extra slot; for example 6 rows give 7*17+95 =
    // 214, putting the buttons at y 149.
    int sz = (rows.size() + 1) * 17 + 95;
    setSize(new Dimension(274, sz));
    okButton.setBounds(new Rectangle(152, sz - 65, 50, 21));
    cancelButton.setBounds(new Rectangle(210, sz - 65, 50, 21));
    rowPanels = new ValueEditorPanel2[rows.size()];
    Vector chartItems = null;
    // When ChartDataFile.getStrings() returns non-null the loop stops after the last row.
    for (int i = 0; ; i++) {
      Object entry = this;
      if (i < rows.size()) {
        entry = rows.get(i);
      }
      else if (tables) {
        break;
      }
      Hashtable row = (Hashtable)entry;
      String itemId = SettingsUtil.getString(row, STRINGS[52], "");
      // chartItems is only filled when the row with id STRINGS[15] is processed, so it reaches
      // this row only if that row comes earlier in rows.
      if (itemId.equals(STRINGS[47])) {
        selectedRow = i;
        if (chartItems != null) {
          row.put(STRINGS[57], chartItems);
        }
      }
      String editorType = SettingsUtil.getString(row, STRINGS[18], "");
      // Each value is taken from configHash, else from defaults, else from the type's own fallback
      // (empty string, 0, or null); when tables is true each branch leaves the labeled block once
      // it has stored a value.
      valueSet: {
        if (editorType.equals(STRINGS[19])) {
          String defaultValue = SettingsUtil.getString(defaults, itemId, "");
          // For this id, a known recorder entry supplies its source under STRINGS[6] in place of
          // the stored value.
          if (itemId.equals(STRINGS[28])) {
            String currentValue = SettingsUtil.getString(configHash, itemId, "");
            ModelDescriptor cd = AppConfig.recorder.getEntry(currentValue);
            if (cd != null) {
              row.put(STRINGS[6], cd.source);
              if (tables) break valueSet;
            }
            row.put(STRINGS[0], defaultValue);
            if (tables) break valueSet;
          }
          row.put(STRINGS[0], SettingsUtil.getString(configHash, itemId, defaultValue));
          if (tables) break valueSet;
        }
        if (editorType.equals(STRINGS[41])) {
          Double defaultValue = SettingsUtil.getDouble(defaults, itemId, 0D);
          row.put(STRINGS[0], SettingsUtil.getDouble(configHash, itemId, defaultValue));
        }
      }
      if (editorType.equals(STRINGS[11])) {
        Integer defaultValue = SettingsUtil.getInteger(defaults, itemId, 0);
        row.put(STRINGS[0], SettingsUtil.getInteger(configHash, itemId, defaultValue));
      }
      if (editorType.equals(STRINGS[27])) {
        Boolean defaultValue = SettingsUtil.getBoolean(defaults, itemId, (Boolean)null);
        row.put(STRINGS[0], SettingsUtil.getBoolean(configHash, itemId, defaultValue));
      }
      rowPanels[i] = new ValueEditorPanel2(owner, columnWidths);
      rowPanels[i].load(row);
      if (itemId.equals(STRINGS[15])) {
        // The first combo's current value selects the recorder entry whose items feed the
        // dependent row handled later in this loop.
        rowPanels[i].comboBox.addActionListener(new ConfigListener(this));
        String currentValue = SettingsUtil.getString(configHash, itemId, "");
        ModelDescriptor cd = AppConfig.recorder.getEntry(currentValue);
        if (cd != null) {
          chartItems = cd.items;
        }
      }
      // Rows start at y 26, just below the 18-pixel headers at y 8, one 17-pixel step apart.
      rowPanels[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
      contentPanel.add(rowPanels[i], null);
    }
    locked = false;
  }

  /**
   * Requires populateRows to have run, since it reads rowPanels; each panel first writes its edits
   * back into its row, then the row's value is copied into configHash under the item id.
   */
  public void saveValues(Hashtable configHash) {
    boolean loops = ChartDataFile.getStrings() == null;
    for (int i = 0; i < rows.size() || loops; i++) {
      rowPanels[i].save((Hashtable)rows.get(i));
      Hashtable item = (Hashtable)rows.get(i);
      String editorType = SettingsUtil.getString(item, STRINGS[25], "");
      String itemId = SettingsUtil.getString(item, STRINGS[16], "");
      stored: {
        if (editorType.equals(STRINGS[3])) {
          Double fvalue = SettingsUtil.getDouble(item, STRINGS[0], (Double)null);
          if ((fvalue != null)) {
            configHash.put(itemId, fvalue);
            if (!loops) break stored;
          }
          // A missing value removes the key, so stale entries from an earlier save do not survive.
          configHash.remove(itemId);
          if (!loops) break stored;
        }
        if (editorType.equals(STRINGS[55])) {
          Integer ivalue = SettingsUtil.getInteger(item, STRINGS[0], (Integer)null);
          if ((ivalue != null)) {
            configHash.put(itemId, ivalue);
            if (!loops) break stored;
          }
          configHash.remove(itemId);
          if (!loops) break stored;
        }
        if (editorType.equals(STRINGS[24])) {
          String svalue = SettingsUtil.getString(item, STRINGS[0], (String)null);
          // For this id the displayed name is mapped back through the recorder before it is
          // stored.
          if (itemId.equals(STRINGS[15])) {
            svalue = AppConfig.recorder.lookupName(svalue);
          }
          if ((svalue != null)) {
            configHash.put(itemId, svalue);
            if (!loops) break stored;
          }
          configHash.remove(itemId);
          if (!loops) break stored;
        }
        if (editorType.equals(STRINGS[26])) {
          Boolean bvalue = SettingsUtil.getBoolean(item, STRINGS[0], (Boolean)null);
          if ((bvalue != null)) {
            configHash.put(itemId, bvalue);
            if (loops) {
              configHash.remove(itemId);
            }
          }
          else {
            configHash.remove(itemId);
          }
        }
      }
    }
  }

  /**
   * Saves into a fresh Hashtable so the caller's configuration is left untouched; the result is
   * false when the value under STRINGS[45] is empty or absent, or when saving throws, and a
   * message is shown in either case.
   */
  private boolean checkSettings() {
    MessageDialog messageDialog = null;
    boolean result = true;
    if (owner != null) {
      messageDialog = new MessageDialog(owner, STRINGS[12], 320, 90);
    }
    else if (parentDialog != null) {
      messageDialog = new MessageDialog(parentDialog, STRINGS[42], 320, 90);
    }
    try {
      Hashtable configHash = new Hashtable();
      saveValues(configHash);
      String nameSource = SettingsUtil.getString(configHash, STRINGS[45], "");
      if (nameSource.equals("")) {
        messageDialog.showMessage(STRINGS[56]);
        result = false;
      }
    }
    catch(Exception e) {
      result = false;
      messageDialog.showMessage(STRINGS[29]);
    }
    return result;
  }

  /**
   * Each row Hashtable holds its item id under STRINGS[16], a label under STRINGS[17] and an
   * editor type under STRINGS[25]; empty Hashtables also get a panel and a 17-pixel slot.
   */
  private void initRows() {
    rows = new Vector();
    defaults = new Hashtable();
    Hashtable ht = new Hashtable();
    ht.put(STRINGS[16], STRINGS[59]);
    ht.put(STRINGS[17], STRINGS[51]);
    ht.put(STRINGS[25], STRINGS[24]);
    ht.put(STRINGS[48], STRINGS[37]);
    ht.put(STRINGS[13], !advancedMode);
    rows.add(ht);
    defaults.put(STRINGS[59], "");
    Hashtable memo = new Hashtable();
    rows.add(memo);
    ht = new Hashtable();
    // Deep copy so the inserts below do not change the recorder's own key list.
    Vector comboItems = (Vector)SettingsUtil.deepCopy(AppConfig.recorder.getKeys());
    if (comboItems.contains(STRINGS[31])) {
      comboItems.remove(STRINGS[54]);
    }
    // Both inserts go to index 0, so the final list starts with "" and then STRINGS[62].
    comboItems.insertElementAt(STRINGS[62], 0);
    comboItems.insertElementAt("", 0);
    ht.put(STRINGS[16], STRINGS[15]);
    ht.put(STRINGS[17], STRINGS[46]);
    ht.put(STRINGS[25], STRINGS[24]);
    ht.put(STRINGS[53], STRINGS[63]);
    ht.put(STRINGS[9], comboItems);
    rows.add(ht);
    defaults.put(STRINGS[15], "");
    Vector context = new Vector();
    context.add("");
    ht = new Hashtable();
    ht.put(STRINGS[16], STRINGS[7]);
    ht.put(STRINGS[17], STRINGS[22]);
    ht.put(STRINGS[25], STRINGS[24]);
    ht.put(STRINGS[53], STRINGS[1]);
    ht.put(STRINGS[9], context);
    rows.add(ht);
    defaults.put(STRINGS[7], "");
    ht = new Hashtable();
    ht.put(STRINGS[16], STRINGS[58]);
    ht.put(STRINGS[17], STRINGS[8]);
    ht.put(STRINGS[25], STRINGS[24]);
    ht.put(STRINGS[53], STRINGS[50]);
    rows.add(ht);
    defaults.put(STRINGS[44], "");
    rows.add(new Hashtable());
    // Basic mode stops here with six rows; advanced mode adds three more value rows and one empty
    // row.
    if (!advancedMode) return;
    ht = new Hashtable();
    ht.put(STRINGS[16], STRINGS[23]);
    ht.put(STRINGS[17], STRINGS[39]);
    ht.put(STRINGS[25], STRINGS[24]);
    ht.put(STRINGS[53], STRINGS[50]);
    ht.put(STRINGS[2], false);
    rows.add(ht);
    defaults.put(STRINGS[20], "");
    ht = new Hashtable();
    ht.put(STRINGS[16], STRINGS[14]);
    ht.put(STRINGS[17], STRINGS[4]);
    ht.put(STRINGS[25], STRINGS[24]);
    ht.put(STRINGS[53], STRINGS[50]);
    ht.put(STRINGS[2], false);
    rows.add(ht);
    defaults.put(STRINGS[35], "");
    ht = new Hashtable();
    ht.put(STRINGS[16], STRINGS[21]);
    ht.put(STRINGS[17], STRINGS[40]);
    ht.put(STRINGS[25], STRINGS[24]);
    ht.put(STRINGS[53], STRINGS[50]);
    ht.put(STRINGS[2], false);
    rows.add(ht);
    defaults.put(STRINGS[32], "");
    rows.add(new Hashtable());
  }

  /**
   * Returns early while locked. Choosing STRINGS[5] opens a SettingsDialog27 whose title ends with
   * the first row's value, and nothing happens if that value is empty. Afterwards the combo at
   * selectedRow is refilled from the recorder options for the current selection.
   */
  void onComboSelected(ActionEvent ae) {
      boolean tables = ChartDataFile.getStrings() != null;
		if ((locked)) return ;
    JComboBox comboBox = (JComboBox)ae.getSource();
    String selected = (String)comboBox.getSelectedItem();
    if (selected.equals(STRINGS[5])) {
      SettingsDialog27 wizard = null;
      String sys = SettingsUtil.getString((Hashtable)rows.firstElement(), STRINGS[0], "");
      if (sys.equals("")) {
        return ;
      }
      if (owner != null) {
        wizard = new SettingsDialog27(owner, STRINGS[38] + sys, true);
      }
      else if (parentDialog != null) {
        wizard = new SettingsDialog27(parentDialog, STRINGS[30] + sys, true);
      }
      Hashtable wizardConfig = new Hashtable();
      wizard.fillRows(wizardConfig);
      wizard.setVisible(true);
      if (wizard.accepted) {
                wizard.saveValues(wizardConfig);
        String newChart = SettingsUtil.getString(wizardConfig, STRINGS[15], (String)null);
        String chartName = SettingsUtil.getString(wizardConfig, STRINGS[49], (String)null);
        SettingsUtil.getString(wizardConfig, STRINGS[10], "");
        // Without an explicit name, the new entry is labelled with its id under STRINGS[17] before
        // it is stored.
        if (chartName == null) {
          chartName = newChart;
          wizardConfig.put(STRINGS[17], chartName);
        }
        // The new entry is stored and written to file before it is added to the combo and
        // selected.
        AppConfig.recorder.putSavedEntry(wizardConfig);
        AppConfig.recorder.saveToFile();
        comboBox.addItem(chartName);
        comboBox.setSelectedItem(chartName);
        if (!tables) {
          comboBox.setSelectedItem("");
        }
      }
      else {
        // Cancelling the wizard resets the selection to the blank first item.
        comboBox.setSelectedItem("");
      }
    }
    Vector chartNames = AppConfig.recorder.getOptionsForKey((String)comboBox.getSelectedItem());
    JComboBox comboBox2 = rowPanels[selectedRow].comboBox;
    comboBox2.removeAllItems();
    // With no options the dependent combo gets a single blank item.
    if (chartNames == null) {
      comboBox2.addItem("");
      if (tables) return;
    }
    for (int i = 0; i < chartNames.size() || !tables; i++) {
      comboBox2.addItem((String)chartNames.get(i));
    }
    if (tables) {
      comboBox2.setSelectedIndex(0);
    }
  }

  /**
   * Static entry point to the private checkSettings for callers outside the class.
   */
  static boolean isValid(ConfigDialog2 configDialog) {
    return configDialog.checkSettings();
  }
}
