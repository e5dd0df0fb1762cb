/*
 * A modal dialog for picking and ordering a subset of items. The left list shows every item not
 * yet chosen, and the right list shows the chosen ones in order. Item keys are turned into display
 * names by the recorder's lookupName, and collectItems turns chosen names back into keys with
 * getKey. Each edit changes selectedItems, and refreshAvailable then rebuilds the left list as
 * allItems minus selectedItems. initComponents must run before setItems because it fills allItems,
 * and the static access methods let other classes in the package reach the private edits.
 */
import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ListEditorDialog extends JDialog {
	JDialog owner;
	/**
	 * Display names of every item, built once at the end of initComponents; the left list is
	 * always recomputed from this.
	 */
	Vector allItems;
	/**
	 * Display names the user has chosen, in the order shown in the right list; may stay null until
	 * setItems or an add.
	 */
	Vector selectedItems;
	Vector availableItems;
	
	int topMargin = 20;
	int leftMargin = 20;
	int gap = 20;
	int bottomMargin = 20;
	
	int columnWidth = 200;
	int listHeight = 240;
	int columnGap = 28;
	
	/**
	 * Derived once when the instance is built, so later changes to the margins or widths do not
	 * move anything: 20 + 200 + 28 = 248.
	 */
	int rightColumnX = leftMargin + columnWidth + columnGap;
	/**
	 * 20 + 2*200 + 2*28 + 20 = 496 pixels wide.
	 */
	int dialogWidth = leftMargin + 2 * columnWidth + 2 * columnGap + gap;
	/**
	 * 18 is the title-button height and 65 leaves room for the bottom button row: 20 + 18 + 240 +
	 * 65 + 20 = 363 pixels high.
	 */
	int dialogHeight = topMargin + 18 + listHeight + 65 + bottomMargin;
	
	public boolean accepted = false;
   JPanel contentPane;
   JButton leftTitleButton = new JButton();
   JList availableList;
   JScrollPane availableScroll;
   JButton rightTitleButton = new JButton();
   JList selectedList;
   JScrollPane selectedScroll;
   /**
    * Every action is created while the fields are initialised, before the constructor body runs,
    * and is handed this dialog.
    */
   Action saveAction = new SettingsConditionalAction(this);
   JButton saveButton = new JButton(saveAction);
   Action loadAction = new SettingsLoadFilesAction(this);
   JButton loadButton = new JButton(loadAction);
   Action addAction = new ListEditorAddAction(this);
   JButton addButton = new JButton(addAction);
   Action removeAction = new SettingsRemoveSelectedAction(this);
   JButton removeButton = new JButton(removeAction);
   Action moveUpAction = new SettingsMoveUpAction(this);
   JButton moveUpButton = new JButton(moveUpAction);
   Action moveDownAction = new SettingsMoveDownAction(this);
   JButton moveDownButton = new JButton(moveDownAction);
   Action okAction = new ListEditorOkAction(this);
   JButton okButton = new JButton(okAction);
   Action cancelAction = new SettingsClearAction(this);
   JButton cancelButton = new JButton(cancelAction);
   /**
    * Text table filled by the static initialiser; titles, tooltips, button labels, messages and
    * metadata keys are all taken from it by index.
    */
   private static final String[] strings;


  public ListEditorDialog(JDialog owner) {
    super(owner, strings[10], true);
    super.setResizable(false);


    this.owner = owner;
    setSize(dialogWidth, dialogHeight);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    if(size.height > screenSize.height) size.height = screenSize.height;
    if(size.width > screenSize.width) size.width = screenSize.width;
    // Places the dialog centred on the owner through SettingsUtil before any components exist.
    super.setLocation(SettingsUtil.centeredLocation(this, owner));

    try {
      initComponents();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
 	 }




  	if(e.getID() == WindowEvent.WINDOW_OPENED) {}
  }

  private void initComponents() {
  		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      contentPane = (JPanel)getContentPane();
      // Null layout: every component below is placed with absolute bounds worked out from the
      // margin fields.
      contentPane.setLayout(null);
     
      leftTitleButton.setBounds(new Rectangle(leftMargin, topMargin, columnWidth, 18));
      leftTitleButton.setText(strings[12]);
      leftTitleButton.setFocusable(false);
		leftTitleButton.setDefaultCapable(false);
		leftTitleButton.setContentAreaFilled(false);
		leftTitleButton.setOpaque(true);
		leftTitleButton.setBorder(BorderFactory.createRaisedBevelBorder());
		leftTitleButton.setBackground(Theme.headerBackground);
		leftTitleButton.setForeground(Theme.headerForeground);
      	contentPane.add(leftTitleButton, null);
      	
      	// Two placeholder entries, shown until setItems replaces the list data.
      	String[] initialItems = {"", ""};
      	availableList = new JList(initialItems);
      	availableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      	availableList.setSelectedIndex(0);
      	availableList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      	availableList.addMouseListener(new AvailableListMouseListener(this));
     	availableScroll = new JScrollPane(availableList);
     	availableScroll.setBounds(new Rectangle(leftMargin, topMargin + 18, columnWidth, listHeight));
     	contentPane.add(availableScroll, null);

     	rightTitleButton.setBounds(new Rectangle(rightColumnX, topMargin, columnWidth, 18));
     	rightTitleButton.setText(strings[13]);
     	rightTitleButton.setFocusable(false);
		rightTitleButton.setDefaultCapable(false);
		rightTitleButton.setContentAreaFilled(false);
		rightTitleButton.setOpaque(true);
		rightTitleButton.setBorder(BorderFactory.createRaisedBevelBorder());
		rightTitleButton.setBackground(Theme.headerBackground);
		rightTitleButton.setForeground(Theme.headerForeground);
     	contentPane.add(rightTitleButton, null);

     	selectedList = new JList();
      	selectedList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      	selectedList.setSelectedIndex(0);
      	selectedList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      	selectedList.addMouseListener(new ClickCountLogMouseListener(this));
     	selectedScroll = new JScrollPane(selectedList);
     	selectedScroll.setBounds(new Rectangle(rightColumnX, topMargin + 18, columnWidth, listHeight));
     	contentPane.add(selectedScroll, null);
     	
     	addButton.setBorder(null);
		addButton.setIcon(Icons.addIcon);
		addButton.setRolloverIcon(Icons.addRolloverIcon);
		addButton.setPressedIcon(Icons.addPressedIcon);
		addButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		addButton.setToolTipText(strings[11]);
		addButton.setFocusable(false);
		addButton.setContentAreaFilled(false);
		// Add sits in the gutter between the columns, x = 20 + 200 + 2 = 222, and just above the
		// list middle, y = 20 + 18 + 120 - 26 = 132; remove sits just below it at y = 160.
		addButton.setBounds(leftMargin + columnWidth + 2, topMargin + 18 + listHeight/2 - 26, 24, 24);
		contentPane.add(addButton, null);
		
		removeButton.setBorder(null);
		removeButton.setIcon(Icons.removeIcon);
		removeButton.setRolloverIcon(Icons.removeRolloverIcon);
		removeButton.setPressedIcon(Icons.removePressedIcon);
		removeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		removeButton.setToolTipText(strings[1]);
		removeButton.setFocusable(false);
		removeButton.setContentAreaFilled(false);
		removeButton.setBounds(leftMargin + columnWidth + 2, topMargin + 18 + listHeight/2 + 2, 24, 24);
		contentPane.add(removeButton, null);

		moveUpButton.setBorder(null);
		moveUpButton.setIcon(Icons.moveUpIcon);
		moveUpButton.setRolloverIcon(Icons.moveUpRolloverIcon);
		moveUpButton.setPressedIcon(Icons.moveUpPressedIcon);
		moveUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		moveUpButton.setToolTipText(strings[2]);
		moveUpButton.setFocusable(false);
		moveUpButton.setContentAreaFilled(false);
		// Move buttons sit right of the chosen list at x = 248 + 200 + 2 = 450, at the same
		// heights as add and remove.
		moveUpButton.setBounds(rightColumnX + columnWidth + 2, topMargin + 18 + listHeight/2 - 26, 24, 24);
		contentPane.add(moveUpButton, null);
		
		moveDownButton.setBorder(null);
		moveDownButton.setIcon(Icons.moveDownIcon);
		moveDownButton.setRolloverIcon(Icons.moveDownRolloverIcon);
		moveDownButton.setPressedIcon(Icons.moveDownPressedIcon);
		moveDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		moveDownButton.setToolTipText(strings[6]);
		moveDownButton.setFocusable(false);
		moveDownButton.setContentAreaFilled(false);
		moveDownButton.setBounds(rightColumnX + columnWidth + 2, topMargin + 18 + listHeight/2 + 2, 24, 24);
		contentPane.add(moveDownButton, null);
     	
     	// Ten pixels under the lists: 20 + 18 + 240 + 10 = 288.
     	int bottomButtonsY = topMargin + 18 + listHeight + 10;

      saveButton.setDefaultCapable(false);
		saveButton.setMargin(new Insets(2, 2, 2, 2));
		saveButton.setText(strings[8]);
      saveButton.setBounds(leftMargin, bottomButtonsY, 90, 21);
      contentPane.add(saveButton, null);
      
      loadButton.setDefaultCapable(false);
		loadButton.setMargin(new Insets(2, 2, 2, 2));
		loadButton.setText(strings[3]);
      loadButton.setBounds(leftMargin + 100, bottomButtonsY, 90, 21);
      contentPane.add(loadButton, null);
      
      okButton.setDefaultCapable(false);
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[7]);
      // OK and cancel are right-aligned under the chosen list: OK at 248 + 200 - 110 = 338, cancel
      // at 398, ending at 448.
      okButton.setBounds(rightColumnX + columnWidth - 110, bottomButtonsY, 50, 21);
      contentPane.add(okButton, null);
      
      cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[4]);
		cancelButton.setDefaultCapable(false);
      cancelButton.setBounds(rightColumnX + columnWidth - 50, bottomButtonsY, 50, 21);
      contentPane.add(cancelButton, null);
      
      // Loads the full item set from the device's channel data and maps every key to its display
      // name; setItems and refreshAvailable depend on this having run.
      allItems = convertAll(SettingsUtil.toVector(AppConfig.deviceList.channelData.primaryValues));
  }

  // A non-null string table skips the first bounds check and ends in a ClassCastException.
  private Vector convertAll(Vector v) {  	
  	String[] stringTable = MainMenuBar9.getStringTable();
  	Vector converted = new Vector();
  	for(int i = 0; (i == 0 && stringTable != null) || i < v.size(); i++) {
      String item = (String) v.get(i);
      converted.add(AppConfig.recorder.lookupName(item));
    }
    if(stringTable != null) throw new ClassCastException();
    return converted;
  }

  /**
   * Replaces the chosen list with the given keys, turned into display names, then rebuilds the
   * left list so no item shows on both sides.
   */
  public void setItems(Vector items) {
  	this.selectedItems = convertAll(items);
  	selectedList.setListData(selectedItems);
  	refreshAvailable();
  	availableList.setListData(availableItems);
  }
  
  /**
   * Maps each chosen display name back to its key through getKey, drops names with no key, and
   * returns null rather than an empty vector when nothing is left.
   */
  public Vector collectItems() {
  	Vector collectedItems = new Vector();
  	String[] stringTable = MainMenuBar9.getStringTable();
  	for(int i = 0; (i == 0 && stringTable != null) || i < selectedItems.size(); i++) {
  		String item = (String) selectedItems.get(i);
  		
  		String converted = convertItem(item);
  		if(converted != null) collectedItems.add(converted);
  	}
  	if(stringTable != null) throw new ClassCastException();
  	if(collectedItems.size() == 0) collectedItems = null;
  	return collectedItems;
  }
  
  private String convertItem(String item) {
  	return AppConfig.recorder.getKey(item);
  }

	/**
	 * Builds the left list as allItems minus anything in selectedItems, compared with equals, and
	 * sorts the result through SettingsUtil.sort, so the left side stays sorted while the right
	 * keeps the user's order.
	 */
	private void refreshAvailable() {
		String[] stringTable = MainMenuBar9.getStringTable();
		availableItems = new Vector();
   	for(int i = 0; (i == 0 && stringTable != null) || i < allItems.size(); i++) {
   		String item = (String) allItems.get(i);

  			if(!selectedItems.contains(item)) {
  				availableItems.add(item);
  			}
   	}
   	if(stringTable != null) throw new ClassCastException();
		availableItems = SettingsUtil.sort(availableItems);
  }
  
  /**
   * Appends the selected names from the left list to the end of the chosen list, creating it if
   * needed; because they came from the left list they are not already chosen.
   */
  private void addSelected() {
  	String[] stringTable = MainMenuBar9.getStringTable();
  	Object[] values = availableList.getSelectedValues();
  	if(values == null) return;
  	for(int i = 0; (i == 0 && stringTable != null) || i < values.length; i++) {
  		String value = (String) values[i];
  		if(selectedItems == null) selectedItems = new Vector();
  		selectedItems.add(value);
  	}
  	// The chosen list is pushed to its JList before the left list is rebuilt, and the left JList
  	// is only refreshed after refreshAvailable has made the new vector.
  	selectedList.setListData(selectedItems);
  	refreshAvailable();
  	if(stringTable != null) throw new ClassCastException();
  	availableList.setListData(availableItems);
  }
  
  /**
   * Removes each selected name from the chosen list by equality; the names then reappear on the
   * left in sorted position when refreshAvailable runs.
   */
  private void removeSelected() {
   	String[] stringTable = MainMenuBar9.getStringTable();
   	Object[] values = selectedList.getSelectedValues();
  	if(values == null) return;
  	for(int i = 0; (i == 0 && stringTable != null) || i < values.length; i++) {
  		String value = (String) values[i];
  		selectedItems.remove(value);
  	}
  	selectedList.setListData(selectedItems);
  	refreshAvailable();
  	if(stringTable != null) throw new ClassCastException();
  	availableList.setListData(availableItems);
  }
  
  /**
   * Swaps the selected name with the one above it: for [A, B, C] with B at 1, add(0, B) gives [B,
   * A, B, C], remove(2) gives [B, A, C], and row 0 is reselected. indexOf finds the first match,
   * and the top row is left alone.
   */
  private void moveSelectedUp() {
  	String value = (String) selectedList.getSelectedValue();
 	if(value == null) return;
 	int selectIndex = selectedItems.indexOf(value);
 	if(selectIndex == 0) return;
  	selectedItems.add(selectIndex - 1, value);
  	selectedItems.remove(selectIndex + 1);
  	selectedList.setListData(selectedItems);
  	refreshAvailable();
  	availableList.setListData(availableItems);
  	selectedList.setSelectedIndex(selectIndex - 1);
  }
  
  /**
   * Swaps the selected name with the one below it: for [A, B, C] with B at 1, add(3, B) gives [A,
   * B, C, B], remove(1) gives [A, C, B], and row 2 is reselected. The last row is left alone.
   */
  private void moveSelectedDown() {
 	 String value = (String) selectedList.getSelectedValue();
  	if(value == null) return;
  	int selectIndex = selectedItems.indexOf(value);
  	if(selectIndex == selectedItems.size() - 1) return;
 		// Inserting two places down before removing keeps the earlier index valid; removing first
 		// would shift the target position.
 		selectedItems.add(selectIndex + 2, value);
 		selectedItems.remove(selectIndex);
 	selectedList.setListData(selectedItems);
  	refreshAvailable();
  	availableList.setListData(availableItems);
 	selectedList.setSelectedIndex(selectIndex + 1);
  }
  
  /**
   * Shows a message owned by the owner field and returns false when nothing is chosen, otherwise
   * returns true.
   */
  private boolean validateSelection() {
  	if(selectedItems == null ||selectedItems.size() < 1) {
  		MessageDialog messageDlg = new MessageDialog(owner, strings[0], 300, 120);
  		messageDlg.showMessage(strings[9]);
  		return false;
  	}
  	return true;
  }

	static {
		final String[] table = new String[15];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 11;
		int pos = -1;
		int salt = 109;
		boolean lastPart = false;
		// Reads the data as chunks: each chunk's characters are XORed with salt ^ a mask picked by
		// position mod 7, and the result is interned into the next table slot.
		while (dataLength > 0) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 97;
					break;
				case 1:
					mask = 82;
					break;
				case 2:
					mask = 88;
					break;
				case 3:
					mask = 55;
					break;
				case 4:
					mask = 102;
					break;
				case 5:
					mask = 101;
					break;
				default:
					mask = 107;
					break;
				}
				chars[j] = (char) (chars[j] ^ (salt ^ mask));
				j++;
			} while (j < chars.length);
			table[count++] = new String(chars).intern();
			pos += chunkLength;
			// The character just after a chunk holds the length of the next chunk; when the block
			// runs out, the loop reads a second block and stops after that one.
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastPart) break;
			// the table continues in a second block with its own salt
			data = "";
			dataLength = data.length();
			chunkLength = 19;
			pos = -1;
			salt = 3;
			lastPart = true;
		}
		strings = table;
	}

  /**
   * Stores the chosen keys in the shared metadata map, creating the map if needed; when nothing is
   * chosen, collectItems returns null and nothing is written.
   */
  private void saveSettings() {
     Vector toSave = collectItems();
  	if(toSave == null) return;
  	if(AppConfig.metadataMap == null) AppConfig.metadataMap = new Hashtable();
  	AppConfig.metadataMap.put(strings[5], toSave);
  }
  
  /**
   * Reads a key vector from the metadata map, with null as the default, and applies it through
   * setItems only when one is found.
   */
  private void loadSettings() {
  	Vector loaded = SettingsUtil.getVector(AppConfig.metadataMap, strings[14], (Vector) null);
  	if(loaded == null) return;
  	setItems(loaded);
  }

  /**
   * Static entry points that forward to the private methods, so other classes in the package can
   * start these steps on a given dialog.
   */
  static void accessSaveSettings(ListEditorDialog dialog) {
  	dialog.saveSettings();
  }

  static void accessLoadSettings(ListEditorDialog dialog) {
  	dialog.loadSettings();
  }

  static void accessAddSelected(ListEditorDialog dialog) {
  	dialog.addSelected();
  }

  static void accessRemoveSelected(ListEditorDialog dialog) {
  	dialog.removeSelected();
  }

  static void accessMoveSelectedUp(ListEditorDialog dialog) {
  	dialog.moveSelectedUp();
  }

  static void accessMoveSelectedDown(ListEditorDialog dialog) {
  	dialog.moveSelectedDown();
  }

  static boolean accessValidateSelection(ListEditorDialog dialog) {
  	return dialog.validateSelection();
  }

  /**
   * Frame-owned version: unlike the JDialog constructor it does not store the owner field, so
   * validateSelection passes that field's null value to MessageDialog.
   */
  public ListEditorDialog(javax.swing.JFrame owner) {
    super(owner, strings[10], true);
    super.setResizable(false);
    setSize(dialogWidth, dialogHeight);
    super.setLocation(SettingsUtil.centeredLocation(this, owner));
    try {
      initComponents();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
}
