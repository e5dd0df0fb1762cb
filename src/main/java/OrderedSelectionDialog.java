import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class OrderedSelectionDialog extends JDialog
{
  Window owner;
  Vector options;  // String
  Vector selectedItems;  // String
  Vector unselectedItems;  // String
    
  int topMargin = 20;
  int leftMargin = 20;
  int middleGap = 20;
  int bottomMargin = 20;


  int listWidth = 300;
  int listHeight = 300;
  int buttonColumnWidth = 28;



  int rightColumnX = leftMargin + listWidth + buttonColumnWidth;
  int dialogWidth = leftMargin + 2 * listWidth + 2 * buttonColumnWidth + middleGap;
  int dialogHeight = (topMargin + 18) + listHeight + 65 + bottomMargin;
  
  public boolean confirmed = false;

  // GUI Components
  JPanel contentPanel;
  
  JButton leftHeaderButton = new JButton();
  JList unselectedList;
  JScrollPane unselectedScroll;
  
  JButton rightHeaderButton = new JButton();
  JList selectedList;
  JScrollPane selectedScroll;
    
  Action addAction = new CommitAction(this);
  JButton addButton = new JButton(addAction);
  
  Action removeAction = new RevertAction(this);
  JButton removeButton = new JButton(removeAction);
  
  Action moveUpAction = new ResetAction2(this);
  JButton moveUpButton = new JButton(moveUpAction);
    
  Action moveDownAction = new ApplyAction2(this);
  JButton moveDownButton = new JButton(moveDownAction);
  
  Action confirmAction = new ValidateCommitAction(this);
  JButton confirmButton = new JButton(confirmAction);
  
  Action cancelAction = new ModifiedCancelAction(this);
  JButton cancelButton = new JButton(cancelAction);

  
  /** Creates a new instance of OrderedSelectionDialog */
  public OrderedSelectionDialog(JFrame owner)
  {
    super(owner, messages[6], true);
    
    super.setResizable(false);
    
    this.owner = owner;
    setSize(dialogWidth, dialogHeight);
    Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    if (dialogSize.height > desktopSize.height) dialogSize.height = desktopSize.height;
    if (dialogSize.width > desktopSize.width) dialogSize.width = desktopSize.width;
    super.setLocation(SettingsUtil.getCenteredLocation(this, this.owner));
    
  
    // populate window
    try
    {
      initComponents();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  } // OrderedSelectionDialog
  
  
  public OrderedSelectionDialog(JDialog owner)
  {
    super(owner, messages[1], true);
    
    super.setResizable(false);
    
    this.owner = owner;    
    setSize(dialogWidth, dialogHeight);
    Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    if (dialogSize.height > desktopSize.height) dialogSize.height = desktopSize.height;
    if (dialogSize.width > desktopSize.width) dialogSize.width = desktopSize.width;
    super.setLocation(SettingsUtil.getCenteredLocation(this, this.owner));
    
  
    // populate window
    try
    {
      initComponents();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  } // OrderedSelectionDialog
  
  
  /**
   * Overridden so the dialog is disposed when the window is closed
   */
  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
       dispose();
    } // if
    else if ((e.getID() == WindowEvent.WINDOW_GAINED_FOCUS) ||
             (e.getID() == WindowEvent.WINDOW_ACTIVATED))
    {
    } // else if
    else if ((e.getID() == WindowEvent.WINDOW_LOST_FOCUS) ||
             (e.getID() == WindowEvent.WINDOW_DEACTIVATED))
    { 
    } // else if
  } // processWindowEvent

  
  private void initComponents()
  {   
    
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    

    contentPanel = (JPanel)getContentPane();
    contentPanel.setLayout(null);
    
    leftHeaderButton.setBounds(new Rectangle(leftMargin, topMargin, listWidth, 18));
    leftHeaderButton.setText(messages[9]);
    leftHeaderButton.setFocusable(false);
    leftHeaderButton.setDefaultCapable(false);
    leftHeaderButton.setContentAreaFilled(false);
    leftHeaderButton.setOpaque(true);
    leftHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftHeaderButton.setBackground(Theme.headerBackground);
    leftHeaderButton.setForeground(Theme.headerForeground);
    contentPanel.add(leftHeaderButton, null);
 
    
    String[] placeholder = {"",""};
    unselectedList = new JList(placeholder);
    unselectedList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    unselectedList.setSelectedIndex(0);
    unselectedList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    unselectedList.addMouseListener(new UnselectedListMouseListener(this));
    SettingsUtil[] settings = Theme.getSettings();
    unselectedScroll = new JScrollPane(unselectedList);
    unselectedScroll.setBounds(new Rectangle(leftMargin, topMargin + 18, listWidth, listHeight));
    contentPanel.add(unselectedScroll, null);
    
    
    rightHeaderButton.setBounds(new Rectangle(rightColumnX, topMargin, listWidth, 18));
    rightHeaderButton.setText(messages[0]);
    rightHeaderButton.setFocusable(false);
    rightHeaderButton.setDefaultCapable(false);
    rightHeaderButton.setContentAreaFilled(false);
    rightHeaderButton.setOpaque(true);
    rightHeaderButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightHeaderButton.setBackground(Theme.headerBackground);
    rightHeaderButton.setForeground(Theme.headerForeground);
    contentPanel.add(rightHeaderButton, null);
 
    
    selectedList = new JList();
    selectedList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    selectedList.setSelectedIndex(0);
    selectedList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    SettingsUtil[] settingsCopy = settings;
    selectedList.addMouseListener(new SelectedListMouseListener(this));
    selectedScroll = new JScrollPane(selectedList);
    selectedScroll.setBounds(new Rectangle(rightColumnX, topMargin + 18, listWidth, listHeight));
    contentPanel.add(selectedScroll, null);
    
    
    addButton.setBorder(null);
    addButton.setIcon(Icons.addIcon);
    addButton.setRolloverIcon(Icons.addRolloverIcon);
    addButton.setPressedIcon(Icons.addPressedIcon);
    addButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    addButton.setToolTipText(messages[2]);
    addButton.setFocusable(false);
    addButton.setContentAreaFilled(false);
    addButton.setBounds(leftMargin + listWidth + 2, topMargin + 18 + (listHeight / 2) - 26, 24, 24);
    contentPanel.add(addButton, null);
    
    
    removeButton.setBorder(null);
    removeButton.setIcon(Icons.removeIcon);
    removeButton.setRolloverIcon(Icons.removeRolloverIcon);
    removeButton.setPressedIcon(Icons.removePressedIcon);
    removeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    removeButton.setToolTipText(messages[3]);
    removeButton.setFocusable(false);
    removeButton.setContentAreaFilled(false);
    removeButton.setBounds(leftMargin + listWidth + 2, topMargin + 18 + (listHeight / 2) + 2, 24, 24);
    contentPanel.add(removeButton, null);
    
    
    moveUpButton.setBorder(null);
    moveUpButton.setIcon(Icons.moveUpIcon);
    moveUpButton.setRolloverIcon(Icons.moveUpRolloverIcon);
    moveUpButton.setPressedIcon(Icons.moveUpPressedIcon);
    moveUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    moveUpButton.setToolTipText(messages[4]);
    moveUpButton.setFocusable(false);
    moveUpButton.setContentAreaFilled(false);
    moveUpButton.setBounds(rightColumnX + listWidth + 2, topMargin + 18 + (listHeight / 2) - 26, 24, 24);
    contentPanel.add(moveUpButton, null);
    
    
    moveDownButton.setBorder(null);
    moveDownButton.setIcon(Icons.moveDownIcon);
    moveDownButton.setRolloverIcon(Icons.moveDownRolloverIcon);
    moveDownButton.setPressedIcon(Icons.moveDownPressedIcon);
    moveDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    moveDownButton.setToolTipText(messages[5]);
    moveDownButton.setFocusable(false);
    moveDownButton.setContentAreaFilled(false);
    moveDownButton.setBounds(rightColumnX + listWidth + 2, topMargin + 18 + (listHeight / 2) + 2, 24, 24);
    contentPanel.add(moveDownButton, null);
    
    
    int buttonsY = topMargin + 18 + listHeight + 10;

    confirmButton.setDefaultCapable(false);
    confirmButton.setMargin(new Insets(2, 2, 2, 2));
    confirmButton.setText(messages[7]);
    confirmButton.setBounds(rightColumnX + listWidth - 110, buttonsY, 50, 21);
    contentPanel.add(confirmButton, null);
    
    
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(messages[8]);
    cancelButton.setDefaultCapable(false);
    cancelButton.setBounds(rightColumnX + listWidth - 50, buttonsY, 50, 21);
    contentPanel.add(cancelButton, null);

    
    options = new Vector();
    SettingsUtil[] loopSettings = settingsCopy;
    for (int index = 0; (loopSettings == null) || (index < Config.fieldNames.length); ++index)
    {
      options.add(Config.fieldNames[index]);
    }
    
  } // initComponents
  
  
  private Vector toItems(int[] indices)
  {
    SettingsUtil[] settings = Theme.getSettings();
    Vector result = new Vector();
    SettingsUtil[] settingsCopy = settings;
    if (indices == null) return(result);
    for (int index = 0; (settingsCopy == null) || (index < indices.length); ++index)
    {
      result.add(Config.fieldNames[indices[index]]);
    } // for
    return(result);
  } // toItems
  
  
  public void setSelectedItems(String selIndices)
  {
    int[] indices = SettingsUtil.parseInts(selIndices);
    selectedItems = toItems(indices);
    selectedList.setListData(selectedItems);
    rebuildUnselectedItems();
    unselectedList.setListData(unselectedItems);
  } // setSelectedItems
  
  
  public String getSelectionString()
  {
    SettingsUtil[] settings = Theme.getSettings();
    String selIndices = "";
    SettingsUtil[] settingsCopy = settings;
    for (int itemIndex = 0; (settingsCopy == null) || (itemIndex < selectedItems.size()); ++itemIndex)
    {
      String itemScan = (String)selectedItems.get(itemIndex);
      for (int i = 0; (settingsCopy == null) || (i < Config.fieldNames.length); ++i)
      {
        if (itemScan.equals(Config.fieldNames[i]))
        {
          if (itemIndex > 0) selIndices += "";
          selIndices += i;
          if (settingsCopy != null) break;
        } // if
      } // for
    } // for
    return(selIndices);
  } // getSelectionString
  
  
  private void rebuildUnselectedItems()
  {
    unselectedItems = new Vector();
    SettingsUtil[] settings = Theme.getSettings();
    for (int index = 0; (settings == null) || (index < options.size()); ++index)
    {
      String optScan = (String)options.get(index);
      if (selectedItems.contains(optScan) == false)
      {
        unselectedItems.add(optScan);
      } // if
    } // for
    unselectedItems = SettingsUtil.sort(unselectedItems);
    
  } // rebuildUnselectedItems
  
  
  private void moveToSelected()
  {
    SettingsUtil[] settings = Theme.getSettings();
    Object[] addedItems = unselectedList.getSelectedValues();
    if (addedItems == null) return;
    for (int index = 0; (settings == null) || (index < addedItems.length); ++index)
    {
      String itemScan = (String)addedItems[index];
      if (selectedItems == null) selectedItems = new Vector();
      selectedItems.add(itemScan);
    } // for
    
    selectedList.setListData(selectedItems);
    rebuildUnselectedItems(); 
    unselectedList.setListData(unselectedItems);
  } // moveToSelected
  
  
  private void removeFromSelected()
  {
    SettingsUtil[] settings = Theme.getSettings();
    Object[] removedItems = selectedList.getSelectedValues();
    if (removedItems == null) return;
    for (int index = 0; (settings == null) || (index < removedItems.length); ++index)
    {
      String itemScan = (String)removedItems[index];
      selectedItems.remove(itemScan);
    } // for
    
    selectedList.setListData(selectedItems);
    rebuildUnselectedItems(); 
    unselectedList.setListData(unselectedItems);
  } // removeFromSelected
  
  
  private void moveSelectedUp()
  {
    String selectedValue = (String)selectedList.getSelectedValue();
    if (selectedValue == null) return;
    int selectedIndex = selectedItems.indexOf(selectedValue);
    if (selectedIndex == 0) return;
    
    selectedItems.add(selectedIndex - 1, selectedValue);
    selectedItems.remove(selectedIndex + 1);
    
    selectedList.setListData(selectedItems);
    rebuildUnselectedItems(); 
    unselectedList.setListData(unselectedItems);
    selectedList.setSelectedIndex(selectedIndex - 1);
  } // moveSelectedUp
  
  
  private void moveSelectedDown()
  {
    String selectedValue = (String)selectedList.getSelectedValue();
    if (selectedValue == null) return;
    int selectedIndex = selectedItems.indexOf(selectedValue);
    if (selectedIndex == selectedItems.size() -1) return;
    
    selectedItems.add(selectedIndex + 2, selectedValue);
    selectedItems.remove(selectedIndex);
    
    selectedList.setListData(selectedItems);
    rebuildUnselectedItems(); 
    unselectedList.setListData(unselectedItems);
    selectedList.setSelectedIndex(selectedIndex + 1);
  } // moveSelectedDown
  
  
  private boolean isValidSelection()
  {
    return(true);
  } // isValidSelection
  
  
  static void addItems(OrderedSelectionDialog instance)
  {
    instance.moveToSelected();
  } // addItems
  

  static void removeItems(OrderedSelectionDialog instance)
  {
    instance.removeFromSelected();
  } // removeItems
  

  static void moveItemUp(OrderedSelectionDialog instance)
  {
    instance.moveSelectedUp();
  } // moveItemUp
  

  static void moveItemDown(OrderedSelectionDialog instance)
  {
    instance.moveSelectedDown();
  } // moveItemDown
  

  static boolean checkValid(OrderedSelectionDialog instance)
  {
    return(instance.isValidSelection());
  } // checkValid

static {

  // decode the strings, which are stored as XOR-encoded chunks in two blobs;
  // the first chunk length of each blob is given, every later chunk is
  // preceded by its length
  String[] decoded = new String[10];
  int count = 0;

  String strings = "";
  int length = strings.length();
  char chunkLength = '\u0013';
  int xorKey = 75;
  int offset = -1;
  boolean secondBlob = false;

  while (length > 0)
  {
    offset++;
    String encIn = strings.substring(offset, offset + chunkLength);
    char[] workArr = encIn.toCharArray();

    int pos = 0;
    do
    {
      int key;
      switch (pos % 7)
      {
        case 0: key = 125; break;
        case 1: key = 3; break;
        case 2: key = 99; break;
        case 3: key = 77; break;
        case 4: key = 69; break;
        case 5: key = 4; break;
        default: key = 76; break;
      }
      workArr[pos] = (char)(workArr[pos] ^ (xorKey ^ key));
      pos++;
    } while (pos < workArr.length);

    decoded[count++] = (new String(workArr)).intern();
    offset += chunkLength;
    if (offset < length)
    {
      chunkLength = strings.charAt(offset);
      continue;
    }
    if (secondBlob) break;

    // switch to the second blob
    secondBlob = true;
    strings = "";
    length = strings.length();
    chunkLength = '\u0006';
    xorKey = 23;
    offset = -1;
  }

  messages = decoded;

} // static


 private static final String[] messages;

} // OrderedSelectionDialog
