/*
 * Builds a one-row Swing toolbar where the user picks a named collection from a combo box and then
 * gets one label, icon button and check box for each entry in that collection. selectItem refills
 * the combo box and calls setEntries, which removes the old per-entry components, builds new ones
 * and marks the last entry as selected through updateSelection. Selection state lives on the
 * shared session object (selectionIndex, selectedIndices, selection), and the host's menus and
 * views are refreshed after it changes. The updating flag makes the combo-box and check-box
 * handlers do nothing while the panel rewrites those controls itself.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class NavigationPanel extends JPanel
{
  /**
   * Starts true so handlers fired during construction and the first fill are ignored; only
   * selectItem sets it back to false, at its end.
   */
  boolean                    updating = true;
  /**
   * host, session and player are taken from the host frame in the constructor; the panel reads and
   * writes several session fields directly.
   */
  MainFrame2           host;
  SpectrumFile  session;
  CanvasView                 player;
  /**
   * Vector of Hashtable entries; position j matches itemLabels[j], itemButtons[j] and
   * itemChecks[j]. Null when the chosen name has no collection.
   */
  Vector                     entries;
  
  JButton                    leadingButton = new JButton();
  JButton                    trailingButton = new JButton();
  JButton                    placeholderButton = new JButton();
  /**
   * Each Action receives this panel so its handler can call back into it.
   */
  Action            prevAction = new PrevAction4(this);
  JButton                    prevButton = new JButton(prevAction);
  Action            nextAction = new NextAction4(this);
  JButton                    nextButton = new JButton(nextAction);
  Action            rewindAction = new RewindAction7(this);
  JButton                    rewindButton = new JButton(rewindAction);
  JComboBox           itemSelector = (JComboBox) new JComboBox();
  Action            skipAction = new SkipAction2(this);
  JButton                    skipButton = new JButton(skipAction);
  Action            toggleAction = new ToggleAction5(this);

  /**
   * Parallel arrays rebuilt by setEntries, all sized to entries.size(); null until the first
   * setEntries call.
   */
  JButton[]                  itemButtons;
  JCheckBox[]                itemChecks;
  JLabel[]                   itemLabels;

  public NavigationPanel(MainFrame2 host)
  {
    super();
    this.host = host;
    this.session = host.session;
    this.player = host.contentView;

    // An exception while building the layout is printed and swallowed, so the panel still exists
    // but may be only partly populated.
    try
    {
      buildLayout();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void buildLayout() throws Exception
  {
    // FlowLayout(0) is left alignment; with the gaps below, components sit 2 pixels apart
    // horizontally and 1 pixel vertically.
    FlowLayout flowLayout1 = new FlowLayout(0);
    this.setLayout(flowLayout1);
    this.setUI(new GradientPanelUI(0xa0));
    this.setBackground(Theme.panelBackground);
    flowLayout1.setHgap(2);
    flowLayout1.setVgap(1);
    // This setting is on the shared ToolTipManager, so it affects tooltips across the whole
    // application, not just this panel.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    
    JLabel sectionLabel_1 = new JLabel(strings[6]);
    
    // The separators are flat, non-focusable buttons that only show an icon.
    leadingButton.setBorder(null);
    leadingButton.setIcon(Icons.separator);
    leadingButton.setFocusable(false);
    leadingButton.setContentAreaFilled(false);

    prevButton.setIcon(Icons.prev);
    prevButton.setRolloverIcon(Icons.prevRollover);
    prevButton.setPressedIcon(Icons.prevPressed);
    // An empty border, no content area and no focus mean only the icon is drawn and clicking does
    // not take keyboard focus.
    prevButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    prevButton.setToolTipText(strings[32]);
    prevButton.setFocusable(false);
    prevButton.setContentAreaFilled(false);
    
    nextButton.setIcon(Icons.next);
    nextButton.setRolloverIcon(Icons.nextRollover);
    nextButton.setPressedIcon(Icons.nextPressed);
    nextButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    nextButton.setToolTipText(strings[19]);
    nextButton.setFocusable(false);
    nextButton.setContentAreaFilled(false);
    
    rewindButton.setIcon(Icons.rewind);
    rewindButton.setRolloverIcon(Icons.rewindRollover);
    rewindButton.setPressedIcon(Icons.rewindPressed);
    rewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rewindButton.setToolTipText(strings[5]);
    rewindButton.setFocusable(false);
    rewindButton.setContentAreaFilled(false);
    
    itemSelector.setBorder(null);
    itemSelector.setOpaque(false);
    itemSelector.setFont(Theme.panelFont);
    itemSelector.addActionListener(new ActionEventForwarder(this));
    
    trailingButton.setBorder(null);
    trailingButton.setIcon(Icons.separator);
    trailingButton.setFocusable(false);
    trailingButton.setContentAreaFilled(false);

    skipButton.setIcon(Icons.skip);
    skipButton.setRolloverIcon(Icons.skipRollover);
    skipButton.setPressedIcon(Icons.skipPressed);
    skipButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    skipButton.setToolTipText(strings[28]);
    skipButton.setFocusable(false);
    skipButton.setContentAreaFilled(false);
    // Named "-1", which is the index updateSelection and setButtonIcons use for the skip button;
    // entry buttons carry their own index as their name.
    skipButton.setName(String.valueOf(-1));
    skipButton.setToolTipText(strings[7]);
    skipButton.addMouseListener(new SkipButtonListener(this));
    
    // Adding order fixes the left-to-right order; setEntries appends entry components after
    // skipButton.
    this.add(sectionLabel_1);
    this.add(leadingButton);
    this.add(prevButton);
    this.add(nextButton);
    this.add(rewindButton);
    this.add(itemSelector);
    this.add(trailingButton);
    this.add(skipButton);
  }

  // =======================================================================
  // Called when a new item is selected.

  public void selectItem(String name)
  {
    int item;
    String item_;
    boolean j;

    // When this flag is set, the combo box keeps its current selection instead of being moved to
    // name.
    j = Environment.getFlag();

    // Refresh menu for new entry list
    this.updating = true;
    
    // A null key list hides the selector entirely, although the fixed first item is still added.
    Vector names = SettingsUtil.keys(AppConfig.listener.getCollections());
    itemSelector.removeAllItems();
    // Slot 0 is a fixed entry, so collection names start at index 1.
    itemSelector.addItem(strings[8]);
    itemSelector.setVisible(names != null); 
    if (names != null)
    {
      for (item = 0; item < names.size(); ++item)
      {
        item_ = (String) names.get(item);
        itemSelector.addItem(item_);
      }

      // Example: keys ["a","b"] and name "c" give items [strings[8],"a","b"] with index 0
      // selected. Because updating is true, these calls do not trigger a reload in onItemChanged.
      if (!j)
        if (names.contains(name))
        {
          itemSelector.setSelectedItem(name);
        }
        else
        {
          itemSelector.setSelectedIndex(0);
        }

    }

    // The entries are loaded for name even if it is not among the keys; updating is cleared only
    // afterwards, so check boxes created here do not call collectChecked.
    setEntries(AppConfig.listener.getCollection(name));    
    this.updating = false;
  }

  public void setEntries(Vector entries)
  {
    int j;

    // Old components are removed before the arrays are replaced, which relies on the three arrays
    // having the same length.
    if (itemButtons != null)
    {
      for (j = 0; j < itemButtons.length; ++j)
      {
        this.remove(itemButtons[j]);
        this.remove(itemLabels[j]);
        this.remove(itemChecks[j]);
      }
    }

    this.entries = entries;

    if (this.entries == null)
    {
      itemButtons = null;
      // clear the selection
      resetSelection();
    }
    else
    {
      // An empty Vector gives zero-length arrays, and the later updateSelection(-1) then marks the
      // skip button as selected.
      itemLabels = new JLabel[this.entries.size()];
      itemButtons = new JButton[this.entries.size()];
      itemChecks = new JCheckBox[this.entries.size()];

      for (j = 0; j < this.entries.size(); ++j)
      {
        itemLabels[j] = new JLabel("");
        itemLabels[j].setOpaque(false);
        
        // Each entry is a Hashtable; its type is read under strings[9] with "" as the default and
        // picks both the icons and whether the check box is enabled.
        Hashtable song = (Hashtable) entries.get(j);
        String type = SettingsUtil.getString(song, strings[9], "");
        String alias = AccountRecord.describe(type, SettingsUtil.getTable(song, strings[1], (Hashtable) null));
        
        itemButtons[j] = new JButton();
        setButtonIcons(j, type, false);
        itemButtons[j].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        itemButtons[j].setFocusable(false);
        itemButtons[j].setContentAreaFilled(false);      
        // The index is stored as the component name so the shared listener can tell which entry
        // was clicked.
        itemButtons[j].setName(String.valueOf(j));
        itemButtons[j].setToolTipText(alias);
        itemButtons[j].addMouseListener(new EntryButtonListener(this));
        
        // All check boxes share toggleAction rather than having one action each.
        itemChecks[j] = new JCheckBox(toggleAction);
        itemChecks[j].setText("");
        itemChecks[j].setToolTipText(strings[12]);
        itemChecks[j].setOpaque(false);
        itemChecks[j].setName(String.valueOf(j));
        itemChecks[j].setEnabled(AccountRecord.isSelectable(type, true));
      
        // contains(j) autoboxes j to an Integer, matching the Integer values collectChecked
        // stores, so previously checked entries stay checked after a rebuild.
        itemChecks[j].setSelected(session.selectedIndices != null && session.selectedIndices.contains(j));
        
        this.add(itemLabels[j]);
        this.add(itemButtons[j]);
        this.add(itemChecks[j]);
      }

      // select the last entry
      updateSelection(itemButtons.length - 1);
      // validate re-lays out the panel after components were removed or added while it may already
      // be showing. Example: three entries give updateSelection(2) just before this.
      this.validate();
      this.repaint();
    }
  }

  private void resetSelection()
  {
    // Deselect current entry
    updateSelection(-1);

    // Menus are refreshed after the selection is cleared so they reflect that no entry is
    // selected.
    host.menuBar.updateMenus();
  }
  
  // An index below zero addresses the skip button instead of an entry button.
  private void setButtonIcons(int index, String type, boolean selected)
  {
    ImageIcon playIcon, skipIcon;
    boolean b;
    
    // b decides both whether the selected look uses the stop icon and whether the method stops
    // after updating the skip button.
    b = Environment.isNotFlag();

    // iconFor may return null when the type or action is not matched, leaving the button without
    // that icon.
    playIcon = iconFor(type, strings[11]);
    skipIcon = iconFor(type, strings[16]);
    ImageIcon stopIcon = iconFor(type, strings[26]);
    
    if (index < 0)
    {
      // The stop icon is set first, but when b is false it is immediately replaced by the play and
      // rollover icons, so the stop look appears only when b is true.
      if (selected)
      {
        skipButton.setIcon(stopIcon);
        skipButton.setRolloverIcon(stopIcon);
        if (!b)
        {
          skipButton.setIcon(playIcon);
          skipButton.setRolloverIcon(skipIcon);
        }
      }
      else
      {
        skipButton.setIcon(playIcon);
        skipButton.setRolloverIcon(skipIcon);
      }
      // The pressed icon is the stop icon whether or not the button is selected.
      skipButton.setPressedIcon(stopIcon);    

      // When b is true the call ends here after updating the skip button.
      if (b)
        return;
    }
    
    // Entry buttons follow the same selected and unselected pattern as the skip button.
    if (selected)
    {
      itemButtons[index].setIcon(stopIcon);
      itemButtons[index].setRolloverIcon(stopIcon);
      if (!b)
      {
        itemButtons[index].setIcon(playIcon);
        itemButtons[index].setRolloverIcon(skipIcon);
      }
    }
    else
    {
      itemButtons[index].setIcon(playIcon);
      itemButtons[index].setRolloverIcon(skipIcon);
    }
    itemButtons[index].setPressedIcon(stopIcon);    
  }
  
  /**
   * Returns one of three icons (normal, rollover, pressed) per known type, or null for an unknown
   * type or action. type must be non-null because equals is called on it.
   */
  private ImageIcon iconFor(String type, String action)
  {
    if (type.equals(strings[0]))
    {
      if (action.equals(strings[4]))
        return Icons.skip;
      if (action.equals(strings[18]))
        return Icons.skipRollover;
      if (action.equals(strings[23]))
        return Icons.skipPressed;
    }
    else if (type.equals(strings[15]))
    {
      if (action.equals(strings[4]))
        return Icons.entry1;
      if (action.equals(strings[18]))
        return Icons.entry1Rollover;
      if (action.equals(strings[23]))
        return Icons.entry1Pressed;
    }
    else if (type.equals(strings[25]))
    {
      if (action.equals(strings[4]))
        return Icons.entry2;
      if (action.equals(strings[18]))
        return Icons.entry2Rollover;
      if (action.equals(strings[23]))
        return Icons.entry2Pressed;      
    }
    else if (type.equals(strings[10]))
    {
      if (action.equals(strings[4]))
        return Icons.entry3;
      if (action.equals(strings[18]))
        return Icons.entry3Rollover;
      if (action.equals(strings[23]))
        return Icons.entry3Pressed;      
    }
    else if (type.equals(strings[27]))
    {
      if (action.equals(strings[4]))
        return Icons.entry4;
      if (action.equals(strings[18]))
        return Icons.entry4Rollover;
      if (action.equals(strings[23]))
        return Icons.entry4Pressed;      
    }
    else if (type.equals(strings[29]))
    {
      if (action.equals(strings[4]))
        return Icons.entry5;
      if (action.equals(strings[18]))
        return Icons.entry5Rollover;
      if (action.equals(strings[23]))
        return Icons.entry5Pressed;      
    }
    else if (type.equals(strings[22]))
    {
      if (action.equals(strings[4]))
        return Icons.entry6;
      if (action.equals(strings[18]))
        return Icons.entry6Rollover;
      if (action.equals(strings[23]))
        return Icons.entry6Pressed;      
    }
    else if (type.equals(strings[2]))
    {
      if (action.equals(strings[4]))
        return Icons.entry7;
      if (action.equals(strings[18]))
        return Icons.entry7Rollover;
      if (action.equals(strings[23]))
        return Icons.entry7Pressed;      
    }
    else if (type.equals(strings[13]))
    {
      if (action.equals(strings[4]))
        return Icons.entry8;
      if (action.equals(strings[18]))
        return Icons.entry8Rollover;
      if (action.equals(strings[23]))
        return Icons.entry8Pressed;      
    }
    else if (type.equals(strings[31]))
    {
      if (action.equals(strings[4]))
        return Icons.entry9;
      if (action.equals(strings[18]))
        return Icons.entry9Rollover;
      if (action.equals(strings[23]))
        return Icons.entry9Pressed;      
    }
    else if (type.equals(strings[20]))
    {
      if (action.equals(strings[4]))
        return Icons.entry10;
      if (action.equals(strings[18]))
        return Icons.entry10Rollover;
      if (action.equals(strings[23]))
        return Icons.entry10Pressed;      
    }
    else if (type.equals(strings[24]))
    {
      if (action.equals(strings[4]))
        return Icons.entry11;
      if (action.equals(strings[18]))
        return Icons.entry11Rollover;
      if (action.equals(strings[23]))
        return Icons.entry11Pressed;      
    }
    else if (type.equals(strings[3]))
    {
      if (action.equals(strings[4]))
        return Icons.entry12;
      if (action.equals(strings[18]))
        return Icons.entry12Rollover;
      if (action.equals(strings[23]))
        return Icons.entry12Pressed;      
    }
    else if (type.equals(strings[14]))
    {
      if (action.equals(strings[4]))
        return Icons.entry13;
      if (action.equals(strings[18]))
        return Icons.entry13Rollover;
      if (action.equals(strings[23]))
        return Icons.entry13Pressed;      
    }
    
    return null;
  }

  // --------------------------------------------------------------------------------------------

  public void stepBack()
  {
    // Direction is a boolean: true steps back, and stepForward passes false.
    host.menuBar.step(true);
  }

  public void stepForward()
  {
    host.menuBar.step(false);
  }

  public void stopPlayback()
  {
    host.menuBar.stop();
  }
  
  private void selectEntry(int index)
  {
    // Unlike loadEntry, this also refreshes the host's menus after the selection changes.
    updateSelection(index);

    host.menuBar.updateMenus();
  }

  private void loadEntry(int index)
  {
    // entries.get(index) below needs entries to be non-null and index to be in range.
    updateSelection(index);

    // Look up the entry's fields
    Hashtable item_ = (Hashtable) entries.get(index);
    String type = SettingsUtil.getString(item_, strings[9], "");
    Hashtable alias = SettingsUtil.getTable(item_, strings[21], (Hashtable) null);
  }

  // Marks the given entry (or the skip button for -1) as selected.
  private void updateSelection(int index)
  {
    int j;
    boolean b, sel;

    // The index is stored on the session first, so it is updated even when there are no entry
    // buttons.
    session.selectionIndex = index;
    b = Environment.getFlag();
    // The skip button gets the selected look only for index -1, using the fixed type strings[17].
    setButtonIcons(-1, strings[17], (index == -1));
          
    if (itemButtons == null)
      return;
    // The entry icons are redrawn only while the flag is false. Example: index 1 of three entries
    // gives button 1 the selected look and buttons 0 and 2 the plain look.
    for (j = 0; !b && (j < itemButtons.length); ++j)
    {
      sel = (j == index);
      setButtonIcons(j, SettingsUtil.getString((Hashtable) entries.get(j), strings[30], ""), sel);
    }
  }

  private void collectChecked()
  {
    int j;
    Vector checks;

    // Ignored while the panel is rebuilding its check boxes.
    if (updating)
      return;

    // The result stays null rather than an empty Vector when nothing is checked. Example: boxes 0
    // and 2 checked give [0, 2].
    checks = null;
    for (j = 0; j < itemChecks.length; ++j)
      if (itemChecks[j].isSelected())
      {
        if (checks == null)
          checks = new Vector();
        checks.add(Integer.valueOf(j));
      }
    session.selectedIndices = checks;
        
    // The content view is refreshed, then the session recomputes its splines and score, and then
    // the host's views are refreshed and repainted.
    host.contentView.refresh();
    
    session.updateSplines();
    session.updateScore();
    host.refreshViews();
    host.repaint();
  }

  void onItemChanged(ActionEvent event)
  {
    String name;
    Vector items;
    
    if (this.updating)
      return;

    // The name is read from the combo box that fired the event, which may be the fixed first item.
    name = (String) ((JComboBox) event.getSource()).getSelectedItem();
    items = AppConfig.listener.getCollection(name);
    session.selectionName = name;
    // The previous selection is dropped and rebuilt only when a collection exists for the name.
    session.selection = null;
    if (items != null)
    {
      session.selection = new AccountRecord();
      session.selection.load(name, items);
      session.selectLast();
      // The last entry is selected, matching the last-entry selection that setEntries applies.
      session.selectionIndex = items.size() - 1;
    }
    // Checked indices are cleared before setEntries so the new check boxes start unchecked.
    session.selectedIndices = null;
    
    host.menuBar.updateMenus();
    setEntries(items);
    
    // Refreshes the host's whole root pane, since both the toolbar and the views may have changed.
    SwingUtil.refresh(host.getRootPane());
  }

  // Entry points for the panel's listener classes.

  static void resetSelectionOf(NavigationPanel panel)
  {
    panel.resetSelection();
  }

  static void collectCheckedOf(NavigationPanel panel)
  {
    panel.collectChecked();
  }

  static void selectEntryOf(NavigationPanel panel, int index)
  {
    panel.selectEntry(index);
  }

  static void loadEntryOf(NavigationPanel panel, int index)
  {
    panel.loadEntry(index);
  }

  /**
   * 33-slot table filled by the static block; each strings[n] used above is a fixed position in
   * it.
   */
  private static final String[] strings;

  // Decodes the packed string table: every entry is preceded by its length,
  // and each character is XORed with the part's key and a seven-step mask.
  static
  {
    String[] decoded = new String[33];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first entry's length is fixed here; the length of each later entry is read from the
    // character just before it.
    int chunkLength = '\b';
    int position = -1;
    // The first part uses key 13 and the second uses key 16.
    int key = 13;
    boolean lastPart = false;

    while (packedLength > 0)
    {
      // Moves position onto the first character of the current entry, starting at 0 on the first
      // pass.
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do
      {
        int mask;
        // The mask cycles through seven values by position within the entry, so index 8 uses the
        // same mask as index 1.
        switch (index % 7)
        {
          case 0:
            mask = 61;
            break;
          case 1:
            mask = 77;
            break;
          case 2:
            mask = 69;
            break;
          case 3:
            mask = 38;
            break;
          case 4:
            mask = 56;
            break;
          case 5:
            mask = 75;
            break;
          default:
            mask = 125;
            break;
        }
        // Example: with key 13, index 0 uses mask 61, and 13 ^ 61 is 48.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      // The string is interned and stored in the next free slot, so table order follows packing
      // order.
      decoded[count++] = new String(chars).intern();

      // If characters remain, the one at position gives the next entry's length and the loop
      // continues.
      if ((position += chunkLength) < packedLength)
      {
        chunkLength = packed.charAt(position);
        continue;
      }
      // The loop ends after the second part is used up.
      if (lastPart)
        break;
      // Switches to the second part by resetting position, setting the first chunk length to ten
      // and the key to 16.
      packed = "";
      packedLength = "".length();
      chunkLength = '\n';
      position = -1;
      key = 16;
      lastPart = true;
    }
    strings = decoded;
  }

}
