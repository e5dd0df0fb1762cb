/*
 * A modal Swing dialog with two side-by-side lists lets the user move names from an available list
 * into a selected list and arrange them into groups, each a master row followed by child rows
 * marked with groupPrefix. The selected list is held flat in selectedItems, and a row containing
 * groupPrefix belongs to the nearest unprefixed row above it. setItems turns nested Vectors of raw
 * names into that flat display form, the add, remove, move, indent and outdent methods edit it and
 * refresh both lists, and getItems turns it back into nested Vectors of raw names through
 * displayToItem. Each constructor stores its owner, builds eight action buttons and calls gui,
 * which lays out the fixed-size window and fills allItems and displayToItem, so it must run before
 * setItems. Display text comes from fixed slots of decodedStrings, filled by the static
 * initializer.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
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

@SuppressWarnings("serial")
public class GroupedListDialog extends JDialog
{
	/**
	 * Each constructor stores its owner argument in the one field of these five that matches its
	 * type and sets the other four to null; validateItems uses them to choose the owner of its
	 * message.
	 */
	ChartDialog parentFrame;
	GraphDialog parentDialog;
	ChartDialog2 parentWindow;
	ChartDialog3 parentPanel;
	MainFrame3 parentHost;

	/**
	 * Maps a display name back to its raw name; filled in gui from the same names that feed
	 * allItems and read by getItems.
	 */
	Hashtable displayToItem;
	/**
	 * Display names of every available item, built once in gui.
	 */
	Vector allItems;
	/**
	 * Flat grouped list shown on the right: masters unprefixed, each followed by its children
	 * prefixed with groupPrefix.
	 */
	Vector selectedItems;
	/**
	 * Data of the left list: allItems minus any name already in selectedItems, plain or prefixed.
	 */
	Vector visibleItems;
	/**
	 * When true, refreshAvailable offers all of allItems, including names already selected; it
	 * starts false.
	 */
	boolean filterDisabled = false;
	/**
	 * Marker put in front of a child's display name; every test uses contains, so the marker
	 * anywhere in a name makes that row count as a child.
	 */
	String groupPrefix;

	/**
	 * Pixel layout for the null-layout content pane; with the constructor values, dialogWidth = 20
	 * + 400 + 56 + 20 = 496 and dialogHeight = 20 + 18 + 300 + 38 + 27 + 20 = 423, where 18 is the
	 * header button height.
	 */
	int topMargin;
	int leftMargin;
	int rightMargin;
	int bottomMargin;
	int listWidth;
	int listHeight;
	int columnGap;
	int secondColumnX;
	int dialogWidth;
	int dialogHeight;
	/**
	 * Public result flag, false after construction; the close-box path in processWindowEvent
	 * leaves it unchanged.
	 */
	public boolean confirmed;

	JPanel contentPanel;
	JButton topButton;
	JList availableList;
	JScrollPane availableScroll;
	JButton selectedTopButton;
	JList selectedList;
	JScrollPane selectedScroll;
	/**
	 * Each button is built from its Action, which supplies its behaviour; gui then sets icons,
	 * tooltips and bounds.
	 */
	Action addAction;
	JButton addButton;
	Action removeAction;
	JButton removeButton;
	Action moveUpAction;
	JButton moveUpButton;
	Action moveDownAction;
	JButton moveDownButton;
	Action indentAction;
	JButton indentButton;
	Action outdentAction;
	JButton outdentButton;
	Action confirmAction;
	JButton confirmButton;
	Action discardAction;
	JButton cancelButton;

	// constructor for MainFrame3
	public GroupedListDialog(MainFrame3 owner)
	{
		// Title and groupPrefix come from decodedStrings slots 0 and 3 here; the ChartDialog
		// constructor uses slots 13 and 9 instead.
		super(owner,decodedStrings[0],true);

		groupPrefix = decodedStrings[3];

		topMargin = 20;
		leftMargin = 20;
		rightMargin = 20;
		bottomMargin = 20;
		listWidth = 200;
		listHeight = 300;
		columnGap = 28;
		// secondColumnX leaves one columnGap between the lists, and dialogWidth reserves a second
		// gap right of the selected list for its buttons.
		secondColumnX = leftMargin + listWidth + columnGap;
		dialogWidth = leftMargin + listWidth * 2 + columnGap * 2 + rightMargin;
		dialogHeight = topMargin + 18 + listHeight + 38 + 27 + bottomMargin;
		confirmed = false;

		// All buttons and actions are created before gui runs, because gui only configures and
		// places them; each action receives this dialog.
		topButton = new JButton();
		selectedTopButton = new JButton();
		addAction = new 
			GroupedListFirstAction(this);
		addButton = new JButton(addAction);
		removeAction = new 
			GroupedListSecondAction(this);
		removeButton = new JButton(removeAction);
		moveUpAction = new 
			GroupedListThirdAction(this);
		moveUpButton = new JButton(moveUpAction);
		moveDownAction = new 
			ResetFilterAction(this);
		moveDownButton = new JButton(moveDownAction);
		indentAction = new 
			ApplyFilterAction(this);
		indentButton = new JButton(indentAction);
		outdentAction = new 
			ClearFilterAction(this);
		outdentButton = new JButton(outdentAction);
		confirmAction = new 
			ConfirmFilterAction(this);
		confirmButton = new JButton(confirmAction);
		discardAction = new 
			DiscardFilterAction(this);
		cancelButton = new JButton(discardAction);

		// Not resizable because every component gets absolute bounds from the layout fields.
		this.setResizable(false);

		parentFrame = null;
		parentDialog = null;
		parentWindow = null;
		parentPanel = null;
		parentHost = owner;

		this.setSize(dialogWidth,dialogHeight);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		// Placed at the point SettingsUtil.getCenteredLocation returns for this dialog and its
		// owner.
		Point diaLocation = SettingsUtil.getCenteredLocation(this,owner);
		this.setLocation(diaLocation);

		// A failure in gui is printed and swallowed, so the constructor still returns, possibly
		// with a partly built window.
		try
		{ gui();
		} catch(Exception e)
		  { e.printStackTrace(); }
	}

	// constructor for ChartDialog
	public GroupedListDialog(ChartDialog owner)
	{
		// Differs from the other constructors only in the owner field it sets and in the
		// decodedStrings slots used for title and groupPrefix.
		super(owner,decodedStrings[13],true);

		groupPrefix = decodedStrings[9];

		topMargin = 20;
		leftMargin = 20;
		rightMargin = 20;
		bottomMargin = 20;
		listWidth = 200;
		listHeight = 300;
		columnGap = 28;
		secondColumnX = leftMargin + listWidth + columnGap;
		dialogWidth = leftMargin + listWidth * 2 + columnGap * 2 + rightMargin;
		dialogHeight = topMargin + 18 + listHeight + 38 + 27 + bottomMargin;
		confirmed = false;

		topButton = new JButton();
		selectedTopButton = new JButton();
		addAction = new 
			GroupedListFirstAction(this);
		addButton = new JButton(addAction);
		removeAction = new 
			GroupedListSecondAction(this);
		removeButton = new JButton(removeAction);
		moveUpAction = new 
			GroupedListThirdAction(this);
		moveUpButton = new JButton(moveUpAction);
		moveDownAction = new 
			ResetFilterAction(this);
		moveDownButton = new JButton(moveDownAction);
		indentAction = new 
			ApplyFilterAction(this);
		indentButton = new JButton(indentAction);
		outdentAction = new 
			ClearFilterAction(this);
		outdentButton = new JButton(outdentAction);
		confirmAction = new 
			ConfirmFilterAction(this);
		confirmButton = new JButton(confirmAction);
		discardAction = new 
			DiscardFilterAction(this);
		cancelButton = new JButton(discardAction);

		this.setResizable(false);

		parentFrame = owner;
		parentDialog = null;
		parentHost = null;
		parentWindow = null;
		parentPanel = null;

		this.setSize(dialogWidth,dialogHeight);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		Point diaLocation = SettingsUtil.getCenteredLocation(this,owner);
		this.setLocation(diaLocation);

		try
		{ gui();
		} catch(Exception e)
		  { e.printStackTrace(); }
	}

	// constructor for GraphDialog
	public GroupedListDialog(GraphDialog owner)
	{
		// Same steps as the MainFrame3 constructor; only parentDialog is set.
		super(owner,decodedStrings[0],true);

		groupPrefix = decodedStrings[3];

		topMargin = 20;
		leftMargin = 20;
		rightMargin = 20;
		bottomMargin = 20;
		listWidth = 200;
		listHeight = 300;
		columnGap = 28;
		secondColumnX = leftMargin + listWidth + columnGap;
		dialogWidth = leftMargin + listWidth * 2 + columnGap * 2 + rightMargin;
		dialogHeight = topMargin + 18 + listHeight + 38 + 27 + bottomMargin;
		confirmed = false;

		topButton = new JButton();
		selectedTopButton = new JButton();
		addAction = new 
			GroupedListFirstAction(this);
		addButton = new JButton(addAction);
		removeAction = new 
			GroupedListSecondAction(this);
		removeButton = new JButton(removeAction);
		moveUpAction = new 
			GroupedListThirdAction(this);
		moveUpButton = new JButton(moveUpAction);
		moveDownAction = new 
			ResetFilterAction(this);
		moveDownButton = new JButton(moveDownAction);
		indentAction = new 
			ApplyFilterAction(this);
		indentButton = new JButton(indentAction);
		outdentAction = new 
			ClearFilterAction(this);
		outdentButton = new JButton(outdentAction);
		confirmAction = new 
			ConfirmFilterAction(this);
		confirmButton = new JButton(confirmAction);
		discardAction = new 
			DiscardFilterAction(this);
		cancelButton = new JButton(discardAction);

		this.setResizable(false);

		parentFrame = null;
		parentDialog = owner;
		parentHost = null;
		parentWindow = null;
		parentPanel = null;

		this.setSize(dialogWidth,dialogHeight);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		Point diaLocation = SettingsUtil.getCenteredLocation(this,owner);
		this.setLocation(diaLocation);

		try
		{ gui();
		} catch(Exception e)
		  { e.printStackTrace(); }
	}

	// constructor for ChartDialog2
	public GroupedListDialog(ChartDialog2 owner)
	{
		// Same steps as the MainFrame3 constructor; only parentWindow is set.
		super(owner,decodedStrings[0],true);

		groupPrefix = decodedStrings[3];

		topMargin = 20;
		leftMargin = 20;
		rightMargin = 20;
		bottomMargin = 20;
		listWidth = 200;
		listHeight = 300;
		columnGap = 28;
		secondColumnX = leftMargin + listWidth + columnGap;
		dialogWidth = leftMargin + listWidth * 2 + columnGap * 2 + rightMargin;
		dialogHeight = topMargin + 18 + listHeight + 38 + 27 + bottomMargin;
		confirmed = false;

		topButton = new JButton();
		selectedTopButton = new JButton();
		addAction = new 
			GroupedListFirstAction(this);
		addButton = new JButton(addAction);
		removeAction = new 
			GroupedListSecondAction(this);
		removeButton = new JButton(removeAction);
		moveUpAction = new 
			GroupedListThirdAction(this);
		moveUpButton = new JButton(moveUpAction);
		moveDownAction = new 
			ResetFilterAction(this);
		moveDownButton = new JButton(moveDownAction);
		indentAction = new 
			ApplyFilterAction(this);
		indentButton = new JButton(indentAction);
		outdentAction = new 
			ClearFilterAction(this);
		outdentButton = new JButton(outdentAction);
		confirmAction = new 
			ConfirmFilterAction(this);
		confirmButton = new JButton(confirmAction);
		discardAction = new 
			DiscardFilterAction(this);
		cancelButton = new JButton(discardAction);

		this.setResizable(false);

		parentFrame = null;
		parentDialog = null;
		parentHost = null;
		parentWindow = owner;
		parentPanel = null;

		this.setSize(dialogWidth,dialogHeight);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		Point diaLocation = SettingsUtil.getCenteredLocation(this,owner);
		this.setLocation(diaLocation);

		try
		{ gui();
		} catch(Exception e)
		  { e.printStackTrace(); }
	}

	// constructor for ChartDialog3
	public GroupedListDialog(ChartDialog3 owner)
	{
		// Same steps as the MainFrame3 constructor; only parentPanel is set.
		super(owner,decodedStrings[0],true);

		groupPrefix = decodedStrings[3];

		topMargin = 20;
		leftMargin = 20;
		rightMargin = 20;
		bottomMargin = 20;
		listWidth = 200;
		listHeight = 300;
		columnGap = 28;
		secondColumnX = leftMargin + listWidth + columnGap;
		dialogWidth = leftMargin + listWidth * 2 + columnGap * 2 + rightMargin;
		dialogHeight = topMargin + 18 + listHeight + 38 + 27 + bottomMargin;
		confirmed = false;

		topButton = new JButton();
		selectedTopButton = new JButton();
		addAction = new 
			GroupedListFirstAction(this);
		addButton = new JButton(addAction);
		removeAction = new 
			GroupedListSecondAction(this);
		removeButton = new JButton(removeAction);
		moveUpAction = new 
			GroupedListThirdAction(this);
		moveUpButton = new JButton(moveUpAction);
		moveDownAction = new 
			ResetFilterAction(this);
		moveDownButton = new JButton(moveDownAction);
		indentAction = new 
			ApplyFilterAction(this);
		indentButton = new JButton(indentAction);
		outdentAction = new 
			ClearFilterAction(this);
		outdentButton = new JButton(outdentAction);
		confirmAction = new 
			ConfirmFilterAction(this);
		confirmButton = new JButton(confirmAction);
		discardAction = new 
			DiscardFilterAction(this);
		cancelButton = new JButton(discardAction);

		this.setResizable(false);

		parentFrame = null;
		parentDialog = null;
		parentHost = null;
		parentWindow = null;
		parentPanel = owner;

		this.setSize(dialogWidth,dialogHeight);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		Point diaLocation = SettingsUtil.getCenteredLocation(this,owner);
		this.setLocation(diaLocation);

		try
		{ gui();
		} catch(Exception e)
		  { e.printStackTrace(); }
	}


	/**
	 * gui sets DO_NOTHING_ON_CLOSE, so the close box disposes the dialog only here, after the
	 * superclass has passed the event to listeners.
	 */
	@Override
	protected void processWindowEvent(WindowEvent e)
	{ super.processWindowEvent(e);
	  // close this frame
	  if (e.getID() == WindowEvent.WINDOW_CLOSING) this.dispose();
	  e.getID();
	}

	/**
	 * Builds the null-layout UI: a header button and scrolled list per column, add and remove
	 * buttons in the gap between the lists, move and indent buttons right of the selected list,
	 * confirm and cancel below it, then loads allItems and displayToItem from
	 * AppConfig.deviceList.
	 */
	private void gui()
	{ this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

	  contentPanel = (JPanel)getContentPane(); contentPanel.setLayout(null);

	  // The header is set up as a non-focusable, non-default, opaque button with Theme colours,
	  // placed directly above its list.
	  topButton.setBounds(new Rectangle(leftMargin,topMargin,listWidth,18));
	  topButton.setText(decodedStrings[16]);
	  topButton.setFocusable(false);
	  topButton.setDefaultCapable(false);
	  topButton.setContentAreaFilled(false);
	  topButton.setOpaque(true);
	  topButton.setBorder(BorderFactory.createRaisedBevelBorder());
	  topButton.setBackground(Theme.headerBackground);
	  topButton.setForeground(Theme.headerForeground);
	  contentPanel.add(topButton,null);

	  // Two empty placeholder rows fill the left list until setItems replaces its data with
	  // visibleItems.
	  String[] emptyListData = new String[2]; emptyListData[0] = ""; emptyListData[1] = "";
	  availableList = new JList(emptyListData); availableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	  availableList.setSelectedIndex(0);
	  availableList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
	  availableList.addMouseListener(new ResultDialogCloseListener(this));
	  availableScroll = new JScrollPane(availableList);
	  availableScroll.setBounds(new Rectangle(leftMargin,topMargin + 18,listWidth,listHeight));
	  contentPanel.add(availableScroll,null);

	  selectedTopButton.setBounds(new Rectangle(secondColumnX,topMargin,listWidth,18));
	  selectedTopButton.setText(decodedStrings[7]);
	  selectedTopButton.setFocusable(false);
	  selectedTopButton.setDefaultCapable(false);
	  selectedTopButton.setContentAreaFilled(false);
	  selectedTopButton.setOpaque(true);
	  selectedTopButton.setBorder(BorderFactory.createRaisedBevelBorder());
	  selectedTopButton.setBackground(Theme.headerBackground);
	  selectedTopButton.setForeground(Theme.headerForeground);
	  contentPanel.add(selectedTopButton,null);

	  selectedList = new JList(); selectedList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	  selectedList.setSelectedIndex(0);
	  selectedList.setBorder(BorderFactory.createLineBorder(Color.GRAY));
	  selectedList.addMouseListener(new ResultDialogMaximizeListener(this));
	  selectedScroll = new JScrollPane(selectedList);
	  selectedScroll.setBounds(new Rectangle(secondColumnX,topMargin + 18,listWidth,listHeight));
	  contentPanel.add(selectedScroll,null);

	  addButton.setBorder(null);
	  SettingsUtil[] resolvers = AppConfig.getResolvers();
	  addButton.setIcon(Icons.addIcon);
	  addButton.setRolloverIcon(Icons.addRolloverIcon);
	  addButton.setPressedIcon(Icons.addPressedIcon);
	  addButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	  addButton.setToolTipText(decodedStrings[17]);
	  addButton.setFocusable(false);
	  addButton.setContentAreaFilled(false);
	  // With the constructor values x = 20 + 200 + 2 = 222 and y = 20 + 18 + 150 - 26 = 162;
	  // removeButton sits at y = 190, so the two 24-pixel buttons fit the 28-pixel gap around the
	  // lists' middle at y = 188.
	  addButton.setBounds(leftMargin + listWidth + 2,topMargin + 18 + listHeight / 2 - 13 - 13,24,24);
	  contentPanel.add(addButton,null);

	  removeButton.setBorder(null);
	  removeButton.setIcon(Icons.removeIcon);
	  removeButton.setRolloverIcon(Icons.removeRolloverIcon);
	  removeButton.setPressedIcon(Icons.removePressedIcon);
	  removeButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	  removeButton.setToolTipText(decodedStrings[6]);
	  removeButton.setFocusable(false);
	  removeButton.setContentAreaFilled(false);
	  removeButton.setBounds(leftMargin + listWidth + 2,topMargin + 18 + listHeight / 2 + 2,24,24);
	  contentPanel.add(removeButton,null);

	  moveUpButton.setBorder(null);
	  moveUpButton.setIcon(Icons.moveUpIcon);
	  moveUpButton.setRolloverIcon(Icons.moveUpRolloverIcon);
	  moveUpButton.setPressedIcon(Icons.moveUpPressedIcon);
	  moveUpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	  moveUpButton.setToolTipText(decodedStrings[5]);
	  moveUpButton.setFocusable(false);
	  moveUpButton.setContentAreaFilled(false);
	  // Same vertical slots as add and remove, but right of the selected list: x = 248 + 200 + 2 =
	  // 450.
	  moveUpButton.setBounds(secondColumnX + listWidth + 2,topMargin + 18 + listHeight / 2 - 13 - 13,24,24);
	  contentPanel.add(moveUpButton,null);

	  moveDownButton.setBorder(null);
	  moveDownButton.setIcon(Icons.moveDownIcon);
	  moveDownButton.setRolloverIcon(Icons.moveDownRolloverIcon);
	  moveDownButton.setPressedIcon(Icons.moveDownPressedIcon);
	  moveDownButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	  moveDownButton.setToolTipText(decodedStrings[11]);
	  moveDownButton.setFocusable(false);
	  moveDownButton.setContentAreaFilled(false);
	  moveDownButton.setBounds(secondColumnX + listWidth + 2,topMargin + 18 + listHeight / 2 + 2,24,24);
	  contentPanel.add(moveDownButton,null);

	  indentButton.setBorder(null);
	  indentButton.setIcon(Icons.indentIcon);
	  indentButton.setRolloverIcon(Icons.indentRolloverIcon);
	  indentButton.setPressedIcon(Icons.indentPressedIcon);
	  indentButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	  indentButton.setToolTipText(decodedStrings[14]);
	  indentButton.setFocusable(false);
	  indentButton.setContentAreaFilled(false);
	  // Smaller 16-pixel buttons centred in the same gap at x = 454, below the lower move button,
	  // at y = 216 and y = 232.
	  indentButton.setBounds(secondColumnX + listWidth + 6,topMargin + 18 + listHeight / 2 + 28,16,16);
	  contentPanel.add(indentButton,null);

	  outdentButton.setBorder(null);
	  outdentButton.setIcon(Icons.outdentIcon);
	  outdentButton.setRolloverIcon(Icons.outdentRolloverIcon);
	  outdentButton.setPressedIcon(Icons.outdentPressedIcon);
	  outdentButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	  outdentButton.setToolTipText(decodedStrings[4]);
	  outdentButton.setFocusable(false);
	  outdentButton.setContentAreaFilled(false);
	  outdentButton.setBounds(secondColumnX + listWidth + 6,topMargin + 18 + listHeight / 2 + 44,16,16);
	  contentPanel.add(outdentButton,null);

	  confirmButton.setDefaultCapable(false);
	  confirmButton.setMargin(new Insets(2,2,2,2));
	  confirmButton.setText(decodedStrings[1]);
	  // Right-aligned under the selected list: confirm at x = 248 + 200 - 110 = 338 and cancel at
	  // x = 398, both at y = 20 + 18 + 300 + 10 = 348, with 10 pixels between them.
	  confirmButton.setBounds(secondColumnX + listWidth - 60 - 50,topMargin + 18 + listHeight + 10,50,21);
	  contentPanel.add(confirmButton,null);

	  cancelButton.setMargin(new Insets(2,2,2,2));
	  cancelButton.setText(decodedStrings[10]);
	  cancelButton.setDefaultCapable(false);
	  cancelButton.setBounds(secondColumnX + listWidth - 50,topMargin + 18 + listHeight + 10,50,21);
	  contentPanel.add(cancelButton,null);

	  // allItems and displayToItem come from the same names, so each display name in allItems has
	  // a raw name to map back to; when getResolvers returns null both stay empty.
	  Vector availableItems = AppConfig.deviceList.getNames(null);
	  allItems = this.toDisplayNames(availableItems);

	  this.displayToItem = new java.util.Hashtable();
	  if (resolvers != null)
	  for (int i = 0; i < availableItems.size(); i++)
	  { String rawName = (String)availableItems.get(i);
	    String dispName = AppConfig.deviceList.getDisplayName(rawName);
		// A later raw name with the same display name overwrites the earlier mapping.
		this.displayToItem.put(dispName,rawName);
	  }
	}

	/**
	 * Maps each raw name through AppConfig.deviceList.getDisplayName, keeping the order; a null
	 * input or null resolvers give an empty Vector.
	 */
	private Vector toDisplayNames(Vector rawItems)
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  if (rawItems == null) return new Vector();
	  Vector result = new Vector();
	  if (resolvers != null)
	  for (int i = 0; i < rawItems.size(); i++)
	  { String rawStr = (String)rawItems.get(i);
	    String displayStr = AppConfig.deviceList.getDisplayName(rawStr);
		result.add(displayStr);
	  }
      return result;
	}

	/**
	 * Takes a Vector of groups, each a Vector of raw names whose first entry is the master; for
	 * example [[a], [b, c]] becomes the rows a, b, prefix + c in display names. Both lists are
	 * then refreshed so the left one hides the names now selected. gui must have run first,
	 * because refreshAvailable reads allItems.
	 */
	public void setItems(Vector groupedItems)
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  selectedItems = new Vector();

	  if (groupedItems != null)
	  if (resolvers != null)
	  for (int i = 0; i < groupedItems.size(); i++)
	  { Vector nodeKid = (Vector)groupedItems.get(i);
	    if (resolvers != null)
		for (int j = 0; j < nodeKid.size(); j++)
		{ String rawItem = (String)nodeKid.get(j);
		  String item = AppConfig.deviceList.getDisplayName(rawItem);
		  // Only entries after the first get the prefix, which is how the flat list records group
		  // membership.
		  if (j > 0) item = this.groupPrefix + item;
		  selectedItems.add(item);
		}
	  }

	  selectedList.setListData(selectedItems);
	  this.refreshAvailable();
	  availableList.setListData(visibleItems);
	}

	/**
	 * Inverse of setItems: each unprefixed row starts a group, the prefixed rows after it lose the
	 * prefix and are appended, and every display name is mapped back through displayToItem.
	 * Prefixed rows are skipped at the top level because their master's inner loop has already
	 * taken them. For example the rows A, prefix + b, C give [[raw A, raw b], [raw C]].
	 */
	public Vector getItems()
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  Vector result = new Vector();
	  if (resolvers != null)
	  for (int i = 0; i < selectedItems.size(); i++)
	  { String item = (String)selectedItems.get(i);
	    if (item == null) continue;
	    if (!item.contains(this.groupPrefix))
		{ Vector nodeKid = new Vector();
		  String rawItem = SettingsUtil.getValue(this.displayToItem,item,item);
		  nodeKid.add(rawItem);
		  int numKid = this.countChildren(i);
		  if (numKid == 0)
		  { result.add(nodeKid);
		    continue;
		  }
		  if (resolvers != null)
		  for (int j = 0; j < numKid; j++)
		  try { item = (String)selectedItems.get(i + 1 + j);
		        // replace strips every occurrence of the prefix, not only the leading one.
		        item = item.replace(this.groupPrefix,"");
		        rawItem = SettingsUtil.getValue(this.displayToItem,item,item);
	            nodeKid.add(rawItem);
		  } catch(Exception e) {}
		  result.add(nodeKid);
		}
	  }

	  return result;
	}

	/**
	 * Recomputes visibleItems, which callers then pass to availableList.setListData. A name is
	 * hidden when selectedItems holds it plain or prefixed, so indenting or outdenting never
	 * changes what the left list offers.
	 */
	private void refreshAvailable()
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  // When filtering is off or nothing is selected, visibleItems is the allItems Vector itself,
	  // not a copy.
	  visibleItems = allItems;
	  if (filterDisabled) return;
	  if (selectedItems == null) { visibleItems = allItems; return; }
	  visibleItems = new Vector();
	  if (resolvers != null)
	  for (int i = 0; i < allItems.size(); i++)
	  { String item = (String)allItems.get(i);
	    String itemPrefixed = this.groupPrefix + item;
		if (!selectedItems.contains(item) &&
		    !selectedItems.contains(itemPrefixed))
		visibleItems.add(item);
	  }
	}

	/**
	 * Builds the same nested form as getItems but keeps display names; the move methods use it to
	 * reorder whole groups. Returns null when nothing is selected and selectedItems itself when it
	 * holds a single row.
	 */
	private Vector groupSelectedNames()
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  if (selectedItems == null) return null;
	  if (selectedItems.size() == 1) return selectedItems;
	  Vector result = new Vector();
	  if (resolvers != null)
	  for (int i = 0; i < selectedItems.size(); i++)
	  { String item = (String)selectedItems.get(i);
	    if (item.contains(this.groupPrefix)) continue;
		Vector nodeKid = new Vector();
		nodeKid.add(item);
		int numKid = this.countChildren(i);
		if (numKid == 0)
		{ result.add(nodeKid);
		  continue;
		}
		if (resolvers != null)
		for (int j = 0; j < numKid; j++)
		try { item = (String)selectedItems.get(i + 1 + j);
			  item = item.replace(this.groupPrefix,"");
			  nodeKid.add(item);
		} catch(Exception e) {}
		result.add(nodeKid);
	  }

	  return result;
	}

	/**
	 * Returns the index of the group whose master equals item, or -99 when none matches or
	 * resolvers are null; callers test for -99.
	 */
	private int indexOfItem(Vector groupedList, String item)
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  if (resolvers != null)
	  for (int i = 0; i < groupedList.size(); i++)
	  { Vector nodeKid = (Vector)groupedList.get(i);
	    String nodeItem = (String)nodeKid.firstElement();
		if (nodeItem.equals(item)) return i;
	  }

	  return -99;
	}

	/**
	 * Appends the left list's selected name as a new unprefixed row, so it starts its own group at
	 * the end; sel indexes visibleItems because that Vector is the left list's data.
	 */
	private void addSelectedItem()
	{ int sel = availableList.getSelectedIndex();
	  if (sel < 0) return;
	  String item = (String)visibleItems.get(sel);
	  if (item == null) return;
	  if (selectedItems == null) selectedItems = new Vector();
	  selectedItems.add(item);
	  selectedList.setListData(selectedItems);
	  // Refreshing after the add removes the added name from the left list.
	  this.refreshAvailable();
	  availableList.setListData(visibleItems);
	}

	/**
	 * Removes the selected row; a master takes its children with it, while a selected child is
	 * removed alone.
	 */
	private void removeSelectedItem()
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  int sel = selectedList.getSelectedIndex();
	  if (sel < 0) return;
	  String item = (String)this.selectedItems.get(sel);
	  if (item == null) return;
	  int numKids = 0;
	  if (item.contains(this.groupPrefix)) numKids = 0;
	  else if (resolvers != null)
	  for (int i = 1; true; i++)
	  try { String iStr = (String)selectedItems.get(sel + i);
	        if (iStr.contains(this.groupPrefix))
			{ numKids++;
			  if (resolvers != null) continue;
			}
	        break;
	  } catch(Exception e) { break; }
	  if (numKids > 0)
	  if (resolvers != null)
	  for (int i = sel + numKids; i > sel; i--)
	  { this.selectedItems.remove(i);
	  }
	  this.selectedItems.remove(sel);
	  selectedList.setListData(selectedItems);
	  this.refreshAvailable();
	  availableList.setListData(visibleItems);
	}

	/**
	 * A child swaps with the child above it inside its group; a master swaps its whole group with
	 * the group above. The moved row is selected again afterwards.
	 */
	private void moveSelectedUp()
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  int sel = selectedList.getSelectedIndex();
	  String item = null;
	  // get throws for sel -1 (no selection), leaving item null so the method returns.
	  try { item = (String)selectedItems.get(sel); }
	  catch(Exception e) {}
	  if (item == null) return;
	  if (sel <= 0) return;
	  boolean kid = item.contains(this.groupPrefix);
	  String newItem = (String)selectedItems.get(sel - 1);
	  // A child directly under its master stays put, so children never leave their group.
	  if (kid && !newItem.contains(this.groupPrefix)) return;
	  if (kid)
	  { selectedItems.add(sel + 1,newItem);
	    selectedItems.remove(sel - 1);
	  }
	  else
	  { Vector nodeList = this.groupSelectedNames();
	    int groupIndex = this.indexOfItem(nodeList,item);
		// Index 0 means the group is already first.
		if (groupIndex == -99 || groupIndex == 0) return;
		Vector nodeKid = (Vector)nodeList.get(groupIndex);
		Vector tmpNode = (Vector)nodeList.get(groupIndex - 1);
		// Inserts the previous group after this one, then removes the original: [X], [Y, z] with Y
		// at 1 becomes [X], [Y, z], [X] and then [Y, z], [X].
		nodeList.insertElementAt(tmpNode,groupIndex + 1);
		nodeList.remove(groupIndex - 1);
		// Flattens the groups back into rows, re-adding the prefix to every non-first entry.
		this.selectedItems = new Vector();
		if (resolvers != null)
		for (int i = 0; i < nodeList.size(); i++)
		{ nodeKid = (Vector)nodeList.get(i);
		  if (resolvers != null)
		  for (int j = 0; j < nodeKid.size(); j++)
		  { String prefixed = (String)nodeKid.get(j);
			if (j > 0) prefixed = this.groupPrefix + prefixed;
			selectedItems.add(prefixed);
		  }
		}
	  }
	  // indexOf finds the first equal row, so the reselection relies on each display string
	  // appearing once, which the filtered left list normally keeps.
	  sel = selectedItems.indexOf(item);
	  selectedList.setListData(selectedItems);
	  this.refreshAvailable();
	  availableList.setListData(visibleItems);
	  selectedList.setSelectedIndex(sel);
	}

	/**
	 * Counts the run of prefixed rows directly after parentIndex, stopping at the first unprefixed
	 * row; returns 0 when resolvers are null.
	 */
	private int countChildren(int parentIndex)
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  int result = 0;
	  if (resolvers != null)
	  for (int i = parentIndex + 1; i < selectedItems.size(); i++)
	  { String item = (String)selectedItems.get(i);
	    if (item.contains(this.groupPrefix)) result++;
	    else break;
	  }
	  return result;
	}

	/**
	 * Mirror of moveSelectedUp: a child swaps with the child below it, and a master swaps its
	 * group with the next group.
	 */
	private void moveSelectedDown()
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  int sel = selectedList.getSelectedIndex();
	  if (sel < 0) return;
	  String item = (String)selectedItems.get(sel);
	  if (item == null) return;
	  // The last row has nothing below it to swap with.
	  if (sel >= selectedItems.size() - 1) return;
	  boolean kid = item.contains(this.groupPrefix);
	  String newItem = (String)selectedItems.get(sel + 1);
	  // A child cannot move past the next master, so it stays in its group.
	  if (kid && !newItem.contains(this.groupPrefix)) return;
	  if (kid)
	  { selectedItems.add(sel + 2,item);
	    selectedItems.remove(sel);
	  }
	  else
	  { Vector nodeList = this.groupSelectedNames();
	    int groupIndex = this.indexOfItem(nodeList,item);
		// The last group cannot move down.
		if (groupIndex == -99 || groupIndex >= nodeList.size() - 1) return;
		Vector thisNode = (Vector)nodeList.get(groupIndex);
		Vector tmpNode = (Vector)nodeList.get(groupIndex + 1);
		// For [X], [Y] with X at 0: inserting at 2 gives [X], [Y], [X], and removing index 0 gives
		// [Y], [X].
		nodeList.insertElementAt(thisNode,groupIndex + 2);
		nodeList.remove(groupIndex);
		this.selectedItems = new Vector();
		if (resolvers != null)
		for (int i = 0; i < nodeList.size(); i++)
		{ Vector nodeKid = (Vector)nodeList.get(i);
		  if (resolvers != null)
		  for (int j = 0; j < nodeKid.size(); j++)
		  { String prefixed = (String)nodeKid.get(j);
			if (j > 0) prefixed = this.groupPrefix + prefixed;
			selectedItems.add(prefixed);
		  }
		}
	  }
	  sel = selectedItems.indexOf(item);
	  selectedList.setListData(selectedItems);
	  this.refreshAvailable();
	  availableList.setListData(visibleItems);
	  selectedList.setSelectedIndex(sel);
	}

	/**
	 * Turns the selected master into a child of the nearest master above by adding the prefix,
	 * unless it is the first row, already a child, or the group would grow past
	 * SoundSpeedTable.degreeCount. Any children it had then fall under the master above, because
	 * membership follows the nearest unprefixed row.
	 */
	private void indentSelectedItem()
	{ SettingsUtil[] resolvers = AppConfig.getResolvers();
	  String item = (String)selectedList.getSelectedValue();
	  if (item == null) return;
	  int sel = selectedItems.indexOf(item);
	  if (sel == 0) return;
	  if (item.contains(this.groupPrefix)) return;
	  boolean nextChild = false;
	  // True when the selected master has children of its own; a missing next row leaves it false.
	  try { nextChild = ((String)selectedItems.get(sel + 1)).contains(this.groupPrefix); }
	  catch(Exception e) {}
	  // number of items the group would hold, not counting its master
	  int groupSize = 0;
	  int minMasterIndex = sel - 1;
	  boolean foundMaster = false;
	  if (resolvers != null)
	  for (int i = sel - 1; i >= 0; i--)
	  { if (!foundMaster) foundMaster = !((String)selectedItems.get(i)).contains(this.groupPrefix);
	    if (foundMaster)
	    { minMasterIndex = i;
	      break;
	    }
	  }
	  if (minMasterIndex <= sel - 1)
	  if (resolvers != null)
	  for (int i = minMasterIndex + 1; i < selectedItems.size(); i++)
	  { String iStr = (String)selectedItems.get(i);
	    // Counts that master's children up to sel and, when the item has children, the item and
	    // its children as well; A, +b, C, +d with sel 2 gives 3, while A, +b, C gives 1.
	    if ((i == sel && nextChild) || iStr.contains(this.groupPrefix)) groupSize++;
	    else break;
	  }
	  // groupSize + 1 is compared against SoundSpeedTable.degreeCount; for A, +b, C that sum is 2.
	  if (groupSize + 1 > SoundSpeedTable.degreeCount) return;

	  item = this.groupPrefix + item;
	  selectedItems.setElementAt(item,sel);
	  // The left list is not refreshed because refreshAvailable treats plain and prefixed names
	  // alike.
	  selectedList.setListData(selectedItems);
	}

	/**
	 * Removes the prefix from the selected child so it becomes a master; the children below it
	 * then belong to it instead of the previous master. Selected masters are left unchanged.
	 */
	private void outdentSelectedItem()
	{ String item = (String)selectedList.getSelectedValue();
	  if (item == null) return;
	  if (item.contains(this.groupPrefix))
	  {
	    int sel = selectedItems.indexOf(item);
	    item = item.replace(this.groupPrefix,"");
	    selectedItems.setElementAt(item,sel);
	    selectedList.setListData(selectedItems);
	  }
	}

	/**
	 * Rejects an empty or unset selected list by showing a 300 by 120 MessageDialog owned by the
	 * first non-null of parentFrame, parentDialog and parentWindow, otherwise parentHost;
	 * ChartDialog owners get title and text from different slots than the rest.
	 */
	private boolean validateItems()
	{ if (selectedItems == null || selectedItems.size() < 1)
	  { if (parentFrame != null)
	    { MessageDialog msg = new MessageDialog(parentFrame,decodedStrings[2],300,120);
		  msg.showMessage(decodedStrings[8]);
		} else if (parentDialog != null)
		       { MessageDialog msg = new MessageDialog(parentDialog,decodedStrings[15],300,120);
			     msg.showMessage(decodedStrings[12]);
		} else if (parentWindow != null)
		       { MessageDialog msg = new MessageDialog(parentWindow,decodedStrings[15],300,120);
			     msg.showMessage(decodedStrings[12]);
		} else
		{ MessageDialog msg = new MessageDialog(parentHost,decodedStrings[15],300,120);
		  msg.showMessage(decodedStrings[12]);
		}
		return false;
	  }

	  return true;
	}

	// called by the button actions and the list mouse listeners
	static void onAdd(GroupedListDialog dialog)
	{ dialog.addSelectedItem();
	}

	static void onRemove(GroupedListDialog dialog)
	{ dialog.removeSelectedItem();
	}

	static void onMoveUp(GroupedListDialog dialog)
	{ dialog.moveSelectedUp();
	}

	static void onMoveDown(GroupedListDialog dialog)
	{ dialog.moveSelectedDown();
	}

	static void onIndent(GroupedListDialog dialog)
	{ dialog.indentSelectedItem();
	}

	static void onOutdent(GroupedListDialog dialog)
	{ dialog.outdentSelectedItem();
	}

	/**
	 * Returns false, after showing a message, when the selected list is empty.
	 */
	static boolean onValidate(GroupedListDialog dialog)
	{ return dialog.validateItems();
	}

	/**
	 * Filled once by the static initializer below; constructors, gui and validateItems read fixed
	 * slots from it.
	 */
	static private final String[] decodedStrings;
	static {
	    // Each block is a run of segments, each preceded by one char giving its length, except the
	    // first, whose length comes from firstLengths. Each char is XORed with blockKeys[block] ^
	    // positionKeys[p % 7], and the result is interned into the next of 18 slots.
	    String localizedStrings[] = new String[18];
	    int j = 0;
	    String[] encodedBlocks = { "", "" };
	    char[] firstLengths = { '\026', '\020' };
	    int[] blockKeys = { 42, 41 };
	    int[] positionKeys = { 10, 36, 45, 109, 102, 106, 109 };
	    for (int block = 0; block < encodedBlocks.length; block++) {
	        String encodedString = encodedBlocks[block];
	        int length = encodedString.length();
	        char c = firstLengths[block];
	        int left = -1;
	        while (length > 0) {
	            // Skips the length char that precedes each segment after the first; left starts at
	            // -1 so the first segment starts at 0.
	            left++;
	            char ac[] = encodedString.substring(left, left + c).toCharArray();
	            int p = 0;
	            do {
	                // The position key cycles through the seven entries of positionKeys, while the
	                // block key changes between the two blocks.
	                ac[p] = (char) (ac[p] ^ (blockKeys[block] ^ positionKeys[p % 7]));
	                p++;
	            } while (p < ac.length);
	            localizedStrings[j++] = (new String(ac)).intern();
	            left += c;
	            // Stops when the offset reaches the block's end, so the last segment has no length
	            // char after it.
	            if (left >= length) break;
	            c = encodedString.charAt(left);
	        }
	    }
	    decodedStrings = localizedStrings;
	}
}
