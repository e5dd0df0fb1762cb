/*
 * Shows six settings tabs that share one Hashtable of settings, whose entry under labels[5] names
 * the selected tab through FilterSettings2.strings. applySettings loads a table, or a copy of the
 * owner's parameters when given null, selects the named tab, enables or disables the tab at
 * advancedTabIndex from AppConfig.listener, and pushes the table into every tab. When the user
 * switches tabs, stateChanged first collects values from the tab being left, then records the new
 * tab, reapplies the table and marks the owner modified. ignoreChanges keeps selection changes
 * made by the code itself from re-entering stateChanged.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OptionsPanel4 extends JPanel implements ChangeListener {
  private ParameterPanel generalTab;
  private SettingsPanel16 appearanceTab;
  private SettingsPanel13 connectionTab;
  private ParameterPanel2 notificationTab;
  public SettingsPanel15 advancedTab;
  public SettingsPanel14 privacyTab;

  Hashtable settings;
  BorderLayout layout = new BorderLayout();
  JTabbedPane tabbedPane = new JTabbedPane();
  /**
   * Starts true so that no tab change is handled until applySettings has loaded a table and
   * cleared it.
   */
  public boolean ignoreChanges = true;
  int selectedIndex;
  private int advancedTabIndex;
  public int[] tabSizes;
  public int  totalWidth, rowHeight;
  public SettingsDialog17 owner;

  public OptionsPanel4(SettingsDialog17 owner) {
    this.owner = owner;
    int[] table = {100,260};
    tabSizes = table;
    selectedIndex = 0;
    // Index 5 is the sixth tab added, privacyTab, so that is the tab this field enables and
    // disables.
    advancedTabIndex = 5;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception  {
    this.setLayout(layout);
    this.setBorder(BorderFactory.createLineBorder(Color.gray));

    totalWidth = 0;
    for (int i = 0; i < tabSizes.length; i++) {
      totalWidth += tabSizes[i];
    }

    rowHeight = 10;
    generalTab = new ParameterPanel(this);
    appearanceTab = new SettingsPanel16(this);
    connectionTab = new SettingsPanel13(this);
    notificationTab = new ParameterPanel2(this);
    advancedTab = new SettingsPanel15(this);
    privacyTab = new SettingsPanel14(this);

    // The order of these calls fixes each tab's index, which collectSettings and the
    // FilterSettings2.strings lookup rely on.
    tabbedPane.addTab(labels[2], generalTab);
    tabbedPane.addTab(labels[9], appearanceTab);
    tabbedPane.addTab(labels[1], connectionTab);
    tabbedPane.addTab(labels[7], notificationTab);
    tabbedPane.addTab(labels[3], advancedTab);
    tabbedPane.addTab(labels[8], privacyTab);
    advancedTabIndex = 5;
    tabbedPane.addChangeListener(this);

    this.add(tabbedPane, labels[10]);
  }

  public void stateChanged(ChangeEvent e) {
    if (ignoreChanges) {
      return;
    }

    if (e.getSource() != tabbedPane) {
      return;
    }

    // selectedIndex still holds the tab being left here, so its values are saved before the new
    // index is read below.
    settings = collectSettings();
    String S = null;
    if (S != null) {
      new MessageDialog(owner, labels[11], 340, 120)
      .showMessage(labels[0]+S);
      ignoreChanges = true;
      tabbedPane.setSelectedIndex(selectedIndex);
      ignoreChanges = false;
      return;
    }
    selectedIndex = tabbedPane.getSelectedIndex();
    SettingsUtil.putValue(settings, labels[5], FilterSettings2.strings[selectedIndex]);
    // applySettings reloads every tab from the updated table and clears ignoreChanges again at its
    // end.
    applySettings(settings);
    owner.refresh(false);
    owner.modified = true;
  }

  public void applySettings(Hashtable settings) {
    ignoreChanges = true;
    if (settings == null) {
      this.settings = new Hashtable();
    }
    this.settings = settings;

    if (this.settings == null) {
      this.settings = (Hashtable)SettingsUtil.copy(owner.parameters.toSettings());
    }

    String selectedTab = SettingsUtil.getString(this.settings, labels[5], (String) null);
    selectedIndex = 0;
    if (selectedTab == null) {
      selectedTab = FilterSettings2.strings[0];
    }
    else {
      // The match ignores case; the canonical spelling replaces the stored one, and an unmatched
      // name keeps index 0 but is written back unchanged.
      for (int i = 0; i < FilterSettings2.strings.length; i++) {
        if (!FilterSettings2.strings[i].equalsIgnoreCase(selectedTab)) {
          continue;
        }
        selectedTab = FilterSettings2.strings[i];
        selectedIndex = i;
        break;
      }
    }

    SettingsUtil.putValue(this.settings, labels[5], selectedTab);
    tabbedPane.setSelectedIndex(selectedIndex);
    boolean advancedEnabled = AppConfig.listener.isEnabled();
    // When the listener is off and its tab was selected, the selection moves to tab 0 while
    // ignoreChanges is set, so no collect runs, and the stored tab name becomes labels[6].
    if (!advancedEnabled) {
      tabbedPane.setEnabledAt(advancedTabIndex, false);
      if (selectedIndex == advancedTabIndex) {
        SettingsUtil.putValue(this.settings, labels[5], labels[6]);
        ignoreChanges = true;
        tabbedPane.setSelectedIndex(0);
        ignoreChanges = false;
        selectedIndex = 0;
      }
    }

    tabbedPane.setEnabledAt(advancedTabIndex, advancedEnabled);
    generalTab.applyValues(this.settings);
    appearanceTab.setValues(this.settings);
    connectionTab.populate(this.settings);
    notificationTab.loadValues(this.settings);
    advancedTab.applyValues(this.settings);
    privacyTab.loadSettings(this.settings);

    // Reached only when every tab loads without throwing; until then tab switches are ignored.
    ignoreChanges = false;
  }

  public Hashtable collectSettings() {
    if (settings == null) {
      settings = new Hashtable();
    }
    String selectedTab = FilterSettings2.strings[selectedIndex];
    SettingsUtil.putValue(settings, labels[5], selectedTab);
    if (selectedIndex == 0) {
      generalTab.collectValues(settings);
    }
    if (selectedIndex == 1) {
      appearanceTab.getValues(settings);
    }
    if (selectedIndex == 2) {
      connectionTab.collect(settings);
    }
    if (selectedIndex == 3) {
      notificationTab.saveValues(settings);
    }
    if (selectedIndex == 4) {
      advancedTab.collectValues(settings);
    }
    if (selectedIndex == 5) {
      privacyTab.collectSettings(settings);
    }

    return settings;
  }

  public void refreshAdvancedTab() {
    tabbedPane.setEnabledAt(advancedTabIndex, AppConfig.listener.isEnabled());
    // With the listener on, privacyTab is reloaded from the current table; with it off and that
    // tab selected, selection falls back to tab 0 as in applySettings.
    if (selectedIndex == advancedTabIndex && AppConfig.listener.isEnabled()) {
      privacyTab.loadSettings(this.settings);
    }
    else if (selectedIndex == advancedTabIndex) {
      SettingsUtil.putValue(this.settings, labels[5], labels[6]);
      ignoreChanges = true;
      tabbedPane.setSelectedIndex(0);
      ignoreChanges = false;
      selectedIndex = 0;
    }
  }

  private static final String[] labels;
  // decodes the string table, stored in two blocks with different keys
  static {
    String[] strings = new String[12];
    int       stringCount=0;
    String    inputData   = (String)("");
    int       dataLength  = inputData.length();
    int       chunkLength = 16;
    int       offset      = -1;
    int       keyBase     = 46;
    boolean   lastPart    = false;

    // Decodes in two passes: once the first input is used up, the loop switches to a second input
    // with key base 5 and first chunk length 6, and stops when that one is used up too. Each chunk
    // is XORed with keys from keyBase and the seven-character key string, and the character after
    // a chunk gives the next chunk's length.
    if (dataLength > 0) do {
      offset++;
      int remainingData = offset + chunkLength;
      char[] charArray = inputData.substring(offset, remainingData).toCharArray();
      for (int i=0,arrayLength=charArray.length; arrayLength>1 ?i<arrayLength:i<1; i++) {
        char c = charArray[i];
        int key = (int) (keyBase ^ (int) ("p\bVS,[@".charAt(i%7)));
        charArray[i] = (char) (c ^ key);
      }
      String string = new String(charArray).intern();
      strings[stringCount++] = string;
      offset = offset + chunkLength;
      if (offset<dataLength)
        chunkLength = (int) inputData.charAt(offset);
      else if (!lastPart) {
        inputData   = (String)("");
        dataLength  = inputData.length();
        chunkLength = 6;
        offset      = -1;
        keyBase     = 5;
        lastPart    = true;
      }
      else break;
    } while (true);

    labels = strings;
  }
 }
