/*
 * A modal Swing dialog for editing an ordered list of Hashtable entries attached to a SpectrumFile
 * model. Names picked from a fixed list on the left are appended as new entries on the right,
 * where they can be removed, reordered and edited in a detail panel. The dialog keeps two parallel
 * Vectors, entries and their display labels, plus selectedIndex. Every operation follows the same
 * sequence: store the detail panel's edits into the previously selected entry, change the lists,
 * rechain the per-entry step values with saveValues, then refresh the header labels. A caller runs
 * load before the other operations and later collects the result with takeEntries or writes it
 * with exportFile.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.WindowConstants;

public class PageEditorDialog extends JDialog
{
  /**
   * The parent frame, kept for the centring call and as the dialog owner.
   */
  MainFrame2               owner;
  String                   documentName;
  /**
   * Replaced by a fresh record on each exportFile call and left in place afterwards, so it holds
   * the last export.
   */
  public AccountRecord     writer;
  /**
   * Index of the entry whose values the detail panel shows; -1 means none.
   */
  public int               selectedIndex = -1;
  public boolean           modified      = false;
  public SpectrumFile      model;
  /**
   * Entry tables in display order, kept index-aligned with labels by add, remove and the two
   * moves; set to null when the last entry is removed.
   */
  Vector                   entries;
  Vector                   pageNames;
  Vector                   labels;
  int                      topMargin     = 10;
  int                      leftMargin    = 20;
  int                      gap           = 20;
  int                      bottomMargin  = 20;
  int                      listWidth     = 200;
  int                      listHeight    = 300;
  int                      rowHeight     = 28;
  /**
   * Instance initializers run top to bottom, so this uses the values above: 20 + 200 + 28 = 248,
   * the x of the right column.
   */
  int                      rightColumnX  = leftMargin + listWidth + rowHeight;
  /**
   * strings is filled by the static initializer, which completes before any instance field
   * initializer reads it here.
   */
  JLabel                   headerLabel   = new JLabel(strings[14]);
  JLabel                   summaryLabel  = new JLabel(strings[21]);
  JButton                  leftButton    = new JButton();
  JList                    leftList;
  JScrollPane              leftScroll;
  JButton                  rightButton   = new JButton();
  JList                    rightList;
  JScrollPane              rightScroll;
  /**
   * Each action receives this dialog during field initialization, before the constructor body and
   * buildUi have created the lists and panels.
   */
  Action                   addAction     = new AddEntryAction(this);
  JButton                  addButton     = new JButton(addAction);
  Action                   removeAction  = new RemoveEntryAction(this);
  JButton                  removeButton  = new JButton(removeAction);
  Action                   moveUpAction  = new MoveEntryUpAction(this);
  JButton                  moveUpButton  = new JButton(moveUpAction);
  Action                   moveDownAction = new MoveEntryDownAction(this);
  JButton                  moveDownButton = new JButton(moveDownAction);
  SettingsPanel21          detailPanel;
  Action                   okAction      = new ConfirmPageEditorAction(this);
  JButton                  okButton      = new JButton(okAction);
  Action                   cancelAction  = new DismissPageEditorAction(this);
  JButton                  cancelButton  = new JButton(cancelAction);
  /**
   * Static, so one value is shared by every dialog; the static initializer sets it to 122.
   */
  private static int       mode;

  private static final String[] strings;

  static
  {
    setMode(122);

    // Both blocks write into this one 29-slot array; the second call starts at the count returned
    // by the first.
    String[] decoded = new String[29];

    int count = decodeBlock("", (char) 26, 99, decoded, 0);

    decodeBlock("", (char) 25, 62, decoded, count);

    strings = decoded;
  }

  // A block is a run of length-prefixed entries; the length of the first
  // entry is passed in, every later one is read from the char before it.
  private static int decodeBlock(String block, char firstLength, int blockKey,
      String[] target, int count)
  {
    int length = block.length();
    char entryLength = firstLength;
    // Starts at -1 so the increment at the top of the loop reads the first entry from offset 0.
    int offset = -1;

    // An empty block adds nothing and returns count unchanged.
    if (length == 0) return count;
    while (true)
    {
      offset++;

      char[] chars = block.substring(offset, offset + entryLength).toCharArray();

      int pos = 0;

      do
      {
        // Each char is XORed with blockKey XORed with a per-position value, and pos restarts at 0
        // for every entry.
        chars[pos] = (char) (chars[pos] ^ (blockKey ^ keyAt(pos)));
        pos++;
      }
      while (pos < chars.length);

      target[count++] = new String(chars).intern();

      // This leaves offset on the next entry's length char. For a first length of 3, chars 0..2
      // are read, offset becomes 3, char 3 gives the next length, and the next pass starts at 4.
      offset += entryLength;

      if (offset >= length)
      {
        // Returns the next free slot, so the caller can append a further block after these
        // entries.
        return count;
      }

      entryLength = block.charAt(offset);
    }
  }

  /**
   * The value cycles with period 7, so positions 0, 7 and 14 all use the same value.
   */
  private static int keyAt(int pos)
  {
    switch (pos % 7)
    {
    case 0:
      return 123;
    case 1:
      return 125;
    case 2:
      return 113;
    case 3:
      return 108;
    case 4:
      return 109;
    case 5:
      return 25;
    default:
      return 12;
    }
  }

  public PageEditorDialog(MainFrame2 parent, String fileName,
      int width, int height)
  {
    // Modal dialog (third argument true), so showing it blocks input to the parent until it is
    // disposed.
    super(parent, strings[1], true);

    super.setResizable(true);

    owner = parent;

    documentName = fileName;

    if (fileName != null)
    {
      // The default title from the super call is replaced only when a file name is given.
      setTitle(new StringBuilder(strings[6]).append(fileName).toString());
    }

    setSize(width, height);

    Dimension screenBounds = Toolkit.getDefaultToolkit().getScreenSize();

    Dimension dialogBounds = getSize();

    // The requested size is clamped to the screen in each dimension separately; for example,
    // 1200x900 on a 1024x768 screen becomes 1024x768.
    if (dialogBounds.height > screenBounds.height)
    {
      dialogBounds.height = screenBounds.height;
    }

    if (dialogBounds.width > screenBounds.width)
    {
      dialogBounds.width = screenBounds.width;
    }

    setSize(dialogBounds);

    // Centering runs after the clamp so it uses the final size.
    super.setLocation(SettingsUtil.getCenteredLocation(this, parent));

    try
    {
      // A failure while building the components is printed and swallowed, so the dialog still
      // exists but may be partly built.
      buildUi();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    // buildUi sets DO_NOTHING_ON_CLOSE, so the window is closed only by this dispose call when a
    // closing event arrives.
    super.processWindowEvent(e);

    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dispose();
    }

    e.getID();
  }

  private void buildUi()
  {
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    setLayout(new BorderLayout());

    JPanel header = new JPanel();

    header.setLayout(new GridLayout(2, 1));
    // The large preferred width lets the header take the full width of the dialog, and 40 pixels
    // fits the two stacked labels.
    header.setPreferredSize(new Dimension(2000, 40));
    header.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
        ""));
    header.add(headerLabel);
    header.add(summaryLabel);

    JPanel centerPanel = new JPanel();

    centerPanel.setLayout(new BorderLayout());

    Border lineBorder = BorderFactory
        .createLineBorder(Color.BLACK);

    // Justification 1 and position 0 are TitledBorder's LEFT and DEFAULT_POSITION.
    TitledBorder centerBorder = BorderFactory.createTitledBorder(
      lineBorder,
      strings[19],
      1, 0,
      Theme.titleFont,
      Color.BLACK);

    centerPanel.setBorder(centerBorder);

    JPanel listsPanel = new JPanel();

    // With a null layout, every child below is placed only by its setBounds call; preferredSize
    // gives 248 + 200 + 60 = 508 by 300 + 60 = 360.
    listsPanel.setLayout(null);
    listsPanel
        .setPreferredSize(new Dimension(rightColumnX + listWidth + 60,
            listHeight + 60));
    leftButton.setBounds(new Rectangle(leftMargin, topMargin, listWidth, 18));
    leftButton.setText(strings[17]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.headerBackground);
    leftButton.setForeground(Theme.headerForeground);
    listsPanel.add(leftButton, null);

    leftList = new JList(AccountRecord.accountNames);
    // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedIndex identifies exactly one
    // name.
    leftList.setSelectionMode(0);
    leftList.setSelectedIndex(0);
    leftList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    leftList.addMouseListener(new LeftListListener(this));
    leftScroll = new JScrollPane(leftList);
    leftScroll.setBounds(new Rectangle(leftMargin, topMargin + 18,
        listWidth, listHeight));
    listsPanel.add(leftScroll, null);

    rightButton.setBounds(new Rectangle(rightColumnX, topMargin, listWidth, 18));
    rightButton.setText(strings[16]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.headerBackground);
    rightButton.setForeground(Theme.headerForeground);
    listsPanel.add(rightButton, null);

    rightList = new JList();
    rightList.setSelectionMode(0);
    rightList.setSelectedIndex(0);
    rightList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    rightList.addMouseListener(new RightListListener(this));
    rightScroll = new JScrollPane(rightList);
    rightScroll.setBounds(new Rectangle(rightColumnX, topMargin + 18,
        listWidth, listHeight));
    listsPanel.add(rightScroll, null);

    addButton.setBorder(null);
    addButton.setIcon(Icons.addIcon);
    addButton.setRolloverIcon(Icons.addRolloverIcon);
    addButton.setPressedIcon(Icons.addPressedIcon);
    addButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    addButton.setToolTipText(strings[27]);
    addButton.setFocusable(false);
    addButton.setContentAreaFilled(false);
    // Sits in the 28-pixel gap between the lists at x = 20 + 200 + 2 = 222, with y = 10 + 18 + 150
    // - 26 = 152, just above the vertical middle of the list.
    addButton.setBounds(
      leftMargin + listWidth + 2,
      topMargin + 18 + listHeight / 2 - 26,
      24,
      24);
    listsPanel.add(addButton, null);

    removeButton.setBorder(null);
    removeButton.setIcon(Icons.removeIcon);
    removeButton.setRolloverIcon(Icons.removeRollover);
    removeButton.setPressedIcon(Icons.removePressed);
    removeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    removeButton.setToolTipText(strings[8]);
    removeButton.setFocusable(false);
    removeButton.setContentAreaFilled(false);
    // Placed 4 pixels below the add button: y = 10 + 18 + 150 + 2 = 180, while the add button ends
    // at 152 + 24 = 176.
    removeButton.setBounds(
      leftMargin + listWidth + 2,
      topMargin + 18 + listHeight / 2 + 2,
      24,
      24);
    listsPanel.add(removeButton, null);

    moveUpButton.setBorder(null);
    moveUpButton.setIcon(Icons.moveUpIcon);
    moveUpButton.setRolloverIcon(Icons.moveUpRollover);
    moveUpButton.setPressedIcon(Icons.moveUpPressed);
    moveUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    moveUpButton.setToolTipText(strings[0]);
    moveUpButton.setFocusable(false);
    moveUpButton.setContentAreaFilled(false);
    // Same vertical pair as add and remove, but to the right of the right list at x = 248 + 200 +
    // 2 = 450.
    moveUpButton.setBounds(
      rightColumnX + listWidth + 2,
      topMargin + 18 + listHeight / 2 - 26,
      24,
      24);
    listsPanel.add(moveUpButton, null);

    moveDownButton.setBorder(null);
    moveDownButton.setIcon(Icons.moveDownIcon);
    moveDownButton.setRolloverIcon(Icons.moveDownRollover);
    moveDownButton.setPressedIcon(Icons.moveDownPressed);
    moveDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    moveDownButton.setToolTipText(strings[12]);
    moveDownButton.setFocusable(false);
    moveDownButton.setContentAreaFilled(false);
    moveDownButton.setBounds(
      rightColumnX + listWidth + 2,
      topMargin + 18 + listHeight / 2 + 2,
      24,
      24);
    listsPanel.add(moveDownButton, null);

    detailPanel = new SettingsPanel21(this);

    detailPanel.setBorder(BorderFactory.createTitledBorder(
      BorderFactory.createLineBorder(Color.BLACK),
      strings[11],
      1, 0,
      Theme.titleFont,
      Color.BLACK));

    detailPanel.setLayout(new BorderLayout());

    // These constraint strings go to a BorderLayout, so they must be among its position names.
    centerPanel.add(listsPanel, strings[22]);
    centerPanel.add(detailPanel, strings[15]);

    JPanel buttonRow = new JPanel();

    buttonRow.setPreferredSize(new Dimension(getWidth(), 32));

    // FlowLayout(1) is FlowLayout.CENTER.
    FlowLayout flowLayout = new FlowLayout(1);
    flowLayout.setHgap(6);
    flowLayout.setVgap(4);

    buttonRow.setLayout(flowLayout);

    int actionButtonWidth = 50;
    int actionButtonHeight = 25;

    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[25]);
    cancelButton.setDefaultCapable(false);
    cancelButton.setPreferredSize(new Dimension(actionButtonWidth, actionButtonHeight));

    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[23]);
    okButton.setPreferredSize(new Dimension(actionButtonWidth, actionButtonHeight));

    buttonRow.add(okButton, null);
    buttonRow.add(cancelButton, null);

    add(header, strings[18]);
    add(centerPanel, strings[3]);
    add(buttonRow, strings[26]);

    // Gives the left list a Vector copy of the names in place of the array it was created with;
    // addEntry still indexes the original array, so both must keep the same order.
    pageNames = SettingsUtil.toVector(AccountRecord.accountNames);

    leftList.setListData(pageNames);
  }

  public void load(SpectrumFile model, Vector entries)
  {
    // Both the model and the caller's Vector are kept by reference, so later edits change the
    // caller's entries in place.
    this.model = model;
    this.entries = entries;

    int mode = getMode();

    labels = new Vector();

    if (entries != null)
    {
      // with mode 0 the first entry is read before the size check
      for (int i = 0; i < this.entries.size() || (mode == 0 && i == 0); i++)
      {
        Hashtable entry = (Hashtable) this.entries.get(i);

        String name = AccountRecord.displayName(
            SettingsUtil.getString(entry, strings[4], ""));

        // A null display name adds no label.
        if (name != null)
        {
          labels.add(name);
        }
      }
    }

    rightList.setListData(labels);

    // A non-null list selects its first row even when it is empty; showEntry then finds no entry
    // at index 0 and shows none.
    if (entries != null)
    {
      rightList.setSelectedIndex(0);
      selectedIndex = 0;
    }

    showEntry(selectedIndex);
    // Writes the step chain into the loaded entries before the summary is built from them.
    saveValues();
    refreshLabels();
  }

  private void saveValues()
  {
    int mode = getMode();

    if (entries == null)
    {
      return;
    }

    // Chains a step value through the entries. Each entry's extras table receives the current
    // value, and the next entry gets this entry's own override, or the same value when it has
    // none. For example, with a model step of 0.5 and an override of 0.8 on entry 0, entry 0
    // receives 0.5 and entries 1 and 2 receive 0.8 when they have no override.
    double waveStep = model.getStep();

    // with mode 0 the first entry is handled before the size check
    for (int i = 0; i < entries.size() || (mode == 0 && i == 0); i++)
    {
      Hashtable entry = (Hashtable) entries.get(i);

      Hashtable extras = SettingsUtil.getTable(entry, strings[10], new Hashtable());

      extras.put(strings[24], waveStep);
      // Put back explicitly because getTable may return the new default table, which is not yet
      // stored in the entry.
      entry.put(strings[10], extras);
      entries.setElementAt(entry, i);

      waveStep = SettingsUtil.getDouble(extras, strings[28], Double.valueOf(waveStep));
    }
  }

  private void refreshLabels()
  {
    String fileName = FileUtils.removeExtension(
      FileUtils.getFileName(model.filePath));

    headerLabel.setText(
      new StringBuilder(strings[5]).append(fileName).toString());

    summaryLabel.setText(
      new StringBuilder(strings[7]).append(buildSummary(fileName)).toString());
  }

  private String buildSummary(String fileName)
  {
    String summary = "";

    int mode = getMode();

    if (entries == null)
    {
      // With no entries, only this fixed text is returned, without the file name in front.
      return strings[20];
    }

    // with mode 0 the first entry is handled before the size check
    for (int i = 0; i < entries.size() || (mode == 0 && i == 0); i++)
    {
      Hashtable entry = (Hashtable) entries.get(i);

      String text = SettingsUtil.getString(entry, strings[4], null);

      SettingsUtil.getTable(entry, strings[10], null);

      // Entries without a value under strings[4] add nothing to the summary.
      if (text != null)
      {
        summary = new StringBuilder(String.valueOf(summary)).append("")
            .append(AccountRecord.describe(text,
              SettingsUtil.getTable(entry, strings[10], null)))
            .toString();
      }
    }

    return new StringBuilder(String.valueOf(fileName)).append(summary).toString();
  }

  /**
   * Any failure to fetch the entry, such as null entries or an index of -1 or past the end, is
   * turned into null so the detail panel is still loaded.
   */
  private void showEntry(int selectedIndex)
  {
    Hashtable entry = null;

    try
    {
      entry = (Hashtable) entries.get(selectedIndex);
    }
    catch (Exception e)
    {
      entry = null;
    }

    showDetails(entry);
  }

  private void showDetails(Hashtable entry)
  {
    String title = SettingsUtil.getString(entry, strings[4], "");

    // The detail panel reads from strings[9], while mergeDetails writes the panel's settings under
    // strings[10].
    Hashtable details = SettingsUtil.getTable(entry, strings[9], null);

    detailPanel.loadValues(title, details);
  }

  public Vector takeEntries()
  {
    // Stores the edits shown in the detail panel into the selected entry before returning. The
    // result is the live Vector, which is null once every entry has been removed.
    storeEntry(selectedIndex);
    refreshLabels();

    return entries;
  }

  public String getDescription()
  {
    String parentPath = FileUtils.getParentPath(model.filePath);
    String extension = FileUtils.getExtension(model.filePath);
    String summary = summaryLabel.getText();

    // Builds directory + current summary text + extension from the model's path.
    return new StringBuilder(String.valueOf(SettingsUtil.toDirectory(parentPath))).append(summary)
        .append("").append(extension).toString();
  }

  private void addEntry()
  {
    int leftIndex = leftList.getSelectedIndex();

    // Nothing is selected on the left, so nothing is added.
    if (leftIndex < 0)
    {
      return;
    }

    String name = AccountRecord.accountNames[leftIndex];

    if (name == null)
    {
      return;
    }

    if (labels == null)
    {
      labels = new Vector();
    }

    labels.add(name);

    Hashtable entry = new Hashtable();

    // The new entry starts with only a strings[13] table created from the chosen name.
    entry.put(strings[13], AccountRecord.createDetails(name));

    if (entries == null)
    {
      entries = new Vector();
    }

    entries.add(entry);

    rightList.setListData(labels);

    // The edits for the previously selected entry are stored before selectedIndex moves to the new
    // last row; otherwise they would be lost.
    if (selectedIndex >= 0)
    {
      storeEntry(selectedIndex);
    }

    // The new entry becomes current, but the right list's visible selection is not changed here.
    selectedIndex = labels.size() - 1;

    saveValues();
    showEntry(selectedIndex);
    refreshLabels();
  }

  private void onSelectionChanged()
  {
    int index = rightList.getSelectedIndex();

    if (index == selectedIndex)
    {
      return;
    }

    if (selectedIndex >= 0)
    {
      String pendingError = null;

      pendingError = checkPending(selectedIndex);

      // A non-null result from the detail panel blocks the switch. The message is shown and the
      // list is put back on the old row, so the unsaved values stay with their own entry.
      if (pendingError != null)
      {
        new MessageDialog(
          this,
          strings[2],
          300,
          110).showMessage(pendingError);

        rightList.setSelectedIndex(selectedIndex);

        return;
      }
    }

    // Runs with the old index so the panel's values go into the entry being left; with -1 the
    // lookup fails and nothing is merged.
    storeEntry(selectedIndex);

    selectedIndex = index;
    saveValues();
    showEntry(selectedIndex);
  }

  private String checkPending(int ignoredIndex)
  {
    if (entries == null)
    {
      return null;
    }

    return detailPanel.getSelection();
  }

  /**
   * Merges the detail panel's settings into the entry at the given index, if it exists, then
   * rechains the steps and refreshes the labels.
   */
  private void storeEntry(int selectedIndex)
  {
    Hashtable entry = null;

    entry = null;

    try
    {
      entry = (Hashtable) entries.get(selectedIndex);
    }
    catch (Exception e)
    {
      entry = null;
    }

    if (entry != null)
    {
      Hashtable updatedEntry = mergeDetails(entry);

      entries.setElementAt(updatedEntry, selectedIndex);
    }

    // Runs after the merge, because the merged table replaces the extras table and would otherwise
    // lack its step value.
    saveValues();
    refreshLabels();
  }

  private Hashtable mergeDetails(Hashtable entry)
  {
    Hashtable details = detailPanel.getSettings();

    // A null result from the panel leaves the entry's current extras table in place.
    if (details != null)
    {
      entry.put(strings[10], details);
    }

    return entry;
  }

  private void removeEntry()
  {
    int index = rightList.getSelectedIndex();

    if (index < 0)
    {
      return;
    }

    String selectedLabel = (String) labels.get(index);

    if (selectedLabel == null)
    {
      return;
    }

    labels.remove(index);
    // Both Vectors shrink at the same index, keeping labels and entries aligned. Edits in the
    // detail panel are not stored before the removal.
    entries.remove(index);

    if (entries.size() == 0)
    {
      // Becoming null makes saveValues return early and buildSummary return its fixed empty text.
      entries = null;
    }

    rightList.setListData(labels);

    // Selection moves to the entry above; for example, removing row 2 of 4 selects row 1, and
    // removing row 0 leaves no selection (-1) and an empty detail panel.
    selectedIndex = index - 1;

    if (selectedIndex >= 0)
    {
      rightList.setSelectedIndex(selectedIndex);
    }

    showEntry(selectedIndex);
    saveValues();
    refreshLabels();
  }

  private void moveEntryUp()
  {
    String label = null;

    int index = rightList.getSelectedIndex();

    label = null;

    // An index of -1 or past the end ends up as a null label and returns.
    try
    {
      label = (String) labels.get(index);
    }
    catch (Exception e)
    {
      label = null;
    }

    if (label == null)
    {
      return;
    }

    if (index <= 0)
    {
      return;
    }

    // Insert before removing: for [A,B,C] at index 2, inserting C at 1 gives [A,C,B,C], and the
    // old copy, now at index 3, is removed to leave [A,C,B].
    labels.insertElementAt(label, index - 1);
    labels.remove(index + 1);
    rightList.setListData(labels);

    Hashtable entry = (Hashtable) entries.get(index);

    entries.insertElementAt(entry, index - 1);
    entries.remove(index + 1);

    selectedIndex = index - 1;

    rightList.setSelectedIndex(selectedIndex);
    saveValues();
    refreshLabels();
  }

  private void moveEntryDown()
  {
    String label = null;

    int index = rightList.getSelectedIndex();

    label = null;

    try
    {
      label = (String) labels.get(index);
    }
    catch (Exception e)
    {
      label = null;
    }

    if (label == null)
    {
      return;
    }

    // The last row cannot move down.
    if (index >= labels.size() - 1)
    {
      return;
    }

    // For [A,B,C] at index 0, inserting A at 2 gives [A,B,A,C], and removing index 0 leaves
    // [B,A,C]; the moved row ends at index + 1.
    labels.insertElementAt(label, index + 2);
    labels.remove(index);
    rightList.setListData(labels);

    Hashtable entry = (Hashtable) entries.get(index);

    // The entries Vector is changed in the same two steps as labels so the two stay aligned.
    entries.insertElementAt(entry, index + 2);
    entries.remove(index);

    selectedIndex = index + 1;

    rightList.setSelectedIndex(selectedIndex);
    saveValues();
    refreshLabels();
  }

  private boolean canClose()
  {
    return true;
  }

  public void exportFile(int format)
  {
    writer = null;
    // Each export builds a new record from the document name and the current entries, then writes
    // the model's raw data and rate in the given format.
    writer = new AccountRecord();

    writer.load(documentName, entries);
    writer.write(model.getRawData(), model.getRate(), format);
  }

  public static void setMode(int layoutMode)
  {
    mode = layoutMode;
  }

  public static int getMode()
  {
    return mode;
  }

  public static int getLayoutFlag()
  {
    // Depends only on the shared static mode, so it returns 0 while mode keeps the 122 set at
    // class initialization.
    if (getMode() == 0)
    {
      return 13;
    }

    return 0;
  }

  /**
   * This and the following static methods give package-level access to the private operations,
   * with the dialog passed in explicitly.
   */
  static void invokeAddEntry(PageEditorDialog dialog)
  {
    dialog.addEntry();
  }

  static void invokeRemoveEntry(PageEditorDialog dialog)
  {
    dialog.removeEntry();
  }

  static void invokeMoveEntryUp(PageEditorDialog dialog)
  {
    dialog.moveEntryUp();
  }

  static void invokeMoveEntryDown(PageEditorDialog dialog)
  {
    dialog.moveEntryDown();
  }

  static boolean invokeCanClose(PageEditorDialog dialog)
  {
    return dialog.canClose();
  }

  static void invokeSelectionChanged(PageEditorDialog dialog)
  {
    dialog.onSelectionChanged();
  }
}
