import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ProjectTreePanel extends JPanel
{
	public TreeItemNode rootNode;
	TreeItemNode sectionsNode;
	public TreeItemNode groupsNode;
	public TreeItemNode pagesNode;
	public TreeItemNode formsNode;
	public int selectedIndex = -99;
	public TreeItemNode selectedNode = null;
	public String selectedKey = null;
	public String selectedType = null;
	MainFrame3 owner;
	public Vector selectedKeys;
	public JTree tree;
	JScrollPane treeScroll;
	TreeItemNode contextNode;
	JPopupMenu popupMenu = new JPopupMenu();
	Action newSectionAction = new ApplyOptionAction(this);
	JMenuItem newSectionItem = new JMenuItem(newSectionAction);
	Action newGroupAction = new OptionAddAction(this);
	JMenuItem newGroupItem = new JMenuItem(newGroupAction);
	Action renameAction = new OptionRemoveAction(this);
	JMenuItem renameItem = new JMenuItem(renameAction);
	Action deleteAction = new OptionMoveUpAction(this);
	JMenuItem deleteItem = new JMenuItem(deleteAction);
	Action moveUpAction = new OptionMoveDownAction(this);
	JMenuItem moveUpItem = new JMenuItem(moveUpAction);
	Action moveDownAction = new OptionEnableAction(this);
	JMenuItem moveDownItem = new JMenuItem(moveDownAction);
	Action copyAction = new OptionDisableAction(this);
	JMenuItem copyItem = new JMenuItem(copyAction);
	Action pasteAction = new OptionRenameAction(this);
	JMenuItem pasteItem = new JMenuItem(pasteAction);
	Action exportAction = new OptionApplyAllAction(this);
	JMenuItem exportItem = new JMenuItem(exportAction);
	Action importAction = new OptionResetAction(this);
	JMenuItem importItem = new JMenuItem(importAction);
	Action editAction = new OptionDefaultsAction(this);
	JMenuItem editItem = new JMenuItem(editAction);
	Action openAction = new OptionSaveAction(this);
	JMenuItem openItem = new JMenuItem(openAction);
	Action previewAction = new OptionLoadAction(this);
	JMenuItem previewItem = new JMenuItem(previewAction);
	Action settingsAction = new OptionExportAction(this);
	JMenuItem settingsItem = new JMenuItem(settingsAction);
	Action refreshAction = new OptionImportAction(this);
	JMenuItem refreshItem = new JMenuItem(refreshAction);
	Action propertiesAction = new OptionPreviewAction(this);
	JMenuItem propertiesItem = new JMenuItem(propertiesAction);
	private static int mode;
	private static final String[] STRINGS;

	// Decodes the packed UI strings
	static
	{
		setMode(101);
		String[] decoded = new String[83];
		int count = 0;
		String data = "";
		char partLength = '\u0007';
		int key = 100;
		for(int pass = 0; pass < 2; pass++)
		{
			int dataLength = data.length();
			int pos = -1;
			while(dataLength > 0)
			{
				pos++;
				char[] chars = data.substring(pos, pos + partLength).toCharArray();
				for(int n = 0; n < chars.length; n++)
				{
					int mask;
					switch(n % 7)
					{
						case 0:
							mask = 18;
							break;
						case 1:
							mask = 71;
							break;
						case 2:
							mask = 70;
							break;
						case 3:
							mask = 12;
							break;
						case 4:
							mask = 15;
							break;
						case 5:
							mask = 72;
							break;
						default:
							mask = 22;
							break;
					}
					chars[n] = (char)(chars[n] ^ (key ^ mask));
				}
				decoded[count++] = new String(chars).intern();
				pos += partLength;
				if(pos >= dataLength)
				{
					break;
				}
				partLength = data.charAt(pos);
			}
			data = "";
			partLength = '\u0016';
			key = 92;
		}
		STRINGS = decoded;
	}

	public ProjectTreePanel(MainFrame3 owner)
	{
		this.owner = owner;
		try
		{
			buildUi();
		}
		catch(Exception e)
		{

		}
	}

	private void buildUi()
	{
		setLayout(new BorderLayout());
		tree = new JTree();
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		ToolTipManager.sharedInstance().registerComponent(tree);
		tree.addMouseListener(new TreeMouseListener(this));
		tree.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		treeScroll = new JScrollPane(tree);
		add(treeScroll, STRINGS[49]);
		newSectionItem.setText(STRINGS[51]);
		popupMenu.add(newSectionItem);
		newGroupItem.setText(STRINGS[72]);
		popupMenu.add(newGroupItem);
		copyItem.setText(STRINGS[35]);
		popupMenu.add(copyItem);
		renameItem.setText(STRINGS[56]);
		popupMenu.add(renameItem);
		deleteItem.setText(STRINGS[14]);
		popupMenu.add(deleteItem);
		moveUpItem.setText(STRINGS[66]);
		popupMenu.add(moveUpItem);
		moveDownItem.setText(STRINGS[82]);
		popupMenu.add(moveDownItem);
		copyItem.setText(STRINGS[8]);
		popupMenu.add(copyItem);
		pasteItem.setText(STRINGS[81]);
		popupMenu.add(pasteItem);
		exportItem.setText(STRINGS[44]);
		popupMenu.add(exportItem);
		importItem.setText(STRINGS[43]);
		popupMenu.add(importItem);
		settingsItem.setText(STRINGS[26]);
		popupMenu.add(settingsItem);
		refreshItem.setText(STRINGS[79]);
		popupMenu.add(refreshItem);
		editItem.setText(STRINGS[30]);
		popupMenu.add(editItem);
		openItem.setText(STRINGS[28]);
		popupMenu.add(openItem);
		previewItem.setText(STRINGS[50]);
		popupMenu.add(previewItem);
		propertiesItem.setText(STRINGS[74]);
		popupMenu.add(propertiesItem);
	}

	public void reload2()
	{
		loadModel();
		addGroups();
		applyValue(null, AppConfig.treeFontName, AppConfig.defaultFontSize.intValue());
		expandAll();
		updateLabels(null);
	}

	public void loadModel()
	{
		String projectName;
		try
		{
			projectName = AppConfig.deviceList.projectName;
		}
		catch(Exception ex)
		{
			projectName = STRINGS[18];
		}
		rootNode = new TreeItemNode(STRINGS[75], projectName, STRINGS[5]);
		rootNode.enabled = true;
		rootNode.italic = true;
		DefaultTreeModel model = new DefaultTreeModel(rootNode);
		tree.setModel(model);
		tree.setCellRenderer(new NodeRenderer());
	}

	private void addGroups()
	{
		sectionsNode = new TreeItemNode(STRINGS[39], STRINGS[53], STRINGS[69]);
		addSectionChildren(sectionsNode);
		groupsNode = new TreeItemNode(STRINGS[24], STRINGS[22], STRINGS[62]);
		addGroupChildren(groupsNode);
		pagesNode = new TreeItemNode(STRINGS[15], STRINGS[58], STRINGS[33]);
		addPageChildren(pagesNode);
		formsNode = new TreeItemNode(STRINGS[40], STRINGS[47], STRINGS[31]);
		addFormChildren(formsNode);
		rootNode.add(sectionsNode);
		rootNode.add(groupsNode);
		rootNode.add(pagesNode);
		rootNode.add(formsNode);
	}

	/**
	 * @param section
	 */
	private void addSectionChildren(TreeItemNode section)
	{
		if(AppConfig.deviceList.sections == null)
		{
			return;
		}
		int sectionCount = AppConfig.deviceList.sections.size();
		if(sectionCount == 0)
		{
			return;
		}
		int sectionIndex = 0;
		while(true)
		{
			if(sectionIndex >= sectionCount)
			{
				break;
			}
			Hashtable sectionEntry = (Hashtable)AppConfig.deviceList.sections.get(sectionIndex);
			String sectionText = SettingsUtil.getString(sectionEntry, STRINGS[3], STRINGS[63] + (sectionIndex + 1));
			String sectionCode = STRINGS[0] + sectionIndex;
			TreeItemNode sectionNode = new TreeItemNode(sectionCode, sectionText, STRINGS[6]);
			sectionNode.setFont(AppConfig.treeFontName, AppConfig.defaultFontSize.intValue());
			addSectionEntry(sectionNode, sectionEntry, sectionIndex);
			section.add(sectionNode);
			sectionIndex++;
		}
	}

	/**
	 * @param sectionNode
	 * @param section
	 * @param sectionIndex
	 */
	private void addSectionEntry(TreeItemNode sectionNode, Hashtable section, int sectionIndex)
	{
		Hashtable entries = SettingsUtil.getTable(section, STRINGS[76], (Hashtable)null);
		String currentEntry = SettingsUtil.getString(section, STRINGS[37], (String)null);
		if(currentEntry == null)
		{
			return;
		}
		Vector keys = SettingsUtil.keys(entries);
		keys = (Vector)SettingsUtil.sortList(keys);
		if(keys == null)
		{
			return;
		}
		int i = 0;
		while(true)
		{
			if(i >= keys.size())
			{
				break;
			}
			String key = (String)keys.get(i);
			if(!key.equals(currentEntry))
			{
				Hashtable keyedValue = SettingsUtil.getTable(entries, key, (Hashtable)null);
				String currentValue = SettingsUtil.getString(keyedValue, STRINGS[36], (String)null);
				String code = AppConfig.deviceList.itemCode(sectionIndex, key, currentValue);
				String name = AppConfig.deviceList.itemName(code);
				TreeItemNode keyEntryNode = new TreeItemNode(code, name, STRINGS[46]);
				keyEntryNode.setFont(AppConfig.treeFontName, AppConfig.defaultFontSize.intValue());
				sectionNode.add(keyEntryNode);
			}
			i++;
		}
	}

	/**
	 * @param groupsNode
	 */
	private void addGroupChildren(TreeItemNode groupsNode)
	{
		int i = 0;
		if(AppConfig.deviceList.groups == null)
		{
			return;
		}
		Vector keys = SettingsUtil.keys(AppConfig.deviceList.groups);
		while(true)
		{
			if(i >= keys.size())
			{
				break;
			}
			String key = (String)keys.get(i);
			SettingsUtil.getTable(AppConfig.deviceList.groups, key, (Hashtable)null);
			String name = AppConfig.deviceList.lookupKey(STRINGS[25], key);
			name = AppConfig.deviceList.displayName(name);
			TreeItemNode groupNode = new TreeItemNode(key, (name), STRINGS[25]);
			groupsNode.add(groupNode);
			i++;
		}
	}

	/**
	 * @param pagesNode
	 */
	private void addPageChildren(TreeItemNode pagesNode)
	{
		int i = 0;
		if(AppConfig.pending == null)
		{
			return;
		}
		syncPages();
		while(true)
		{
			if(i >= AppConfig.pending.size())
			{
				break;
			}
			PageEntry page = (PageEntry)AppConfig.pending.get(i);
			String code = STRINGS[60] + i;
			TreeItemNode pageNode = new TreeItemNode(code, page.name, STRINGS[60]);
			pageNode.setFont(AppConfig.treeFontName, AppConfig.defaultFontSize.intValue());
			pagesNode.add(pageNode);
			i++;
		}
	}

	/**
	 * @param formsNode
	 */
	private void addFormChildren(TreeItemNode formsNode)
	{
		int i = 0;
		if(AppConfig.queue == null)
		{
			return;
		}
		syncForms();
		while(true)
		{
			if(i >= AppConfig.queue.size())
			{
				break;
			}
			FormEntry form = (FormEntry)AppConfig.queue.get(i);
			String code = STRINGS[45] + i;
			TreeItemNode formNode = new TreeItemNode(code, form.name, STRINGS[45]);
			formNode.setFont(AppConfig.treeFontName, AppConfig.defaultFontSize.intValue());
			formsNode.add(formNode);
			i++;
		}
	}

	private void syncPages()
	{
		int i = 0;
		if(AppConfig.pending == null)
		{
			return;
		}
		Vector pagesList = new Vector();
		while(true)
		{
			if(i >= AppConfig.pending.size())
			{
				break;
			}
			PageEntry page = (PageEntry)AppConfig.pending.get(i);
			pagesList.add(page.name);
			i++;
		}
		pagesList = (Vector)SettingsUtil.sortList(pagesList);
		Vector pages = new Vector();
		int n = 0;
		while(true)
		{
			if(n >= pagesList.size())
			{
				break;
			}
			String name = (String)pagesList.get(n);
			PageEntry fnd = findPage(name);
			pages.add(fnd);
			n++;
		}
		AppConfig.pending = pages;
	}

	private void syncForms()
	{
		int i = 0;
		if(AppConfig.queue == null)
		{
			return;
		}
		Vector formsList = new Vector();
		while(true)
		{
			if(i >= AppConfig.queue.size())
			{
				break;
			}
			FormEntry form = (FormEntry)AppConfig.queue.get(i);
			formsList.add(form.name);
			i++;
		}
		formsList = (Vector)SettingsUtil.sortList(formsList);
		Vector forms = new Vector();
		int n = 0;
		while(true)
		{
			if(n >= formsList.size())
			{
				break;
			}
			String name = (String)formsList.get(n);
			FormEntry fnd = findForm(name);
			forms.add(fnd);
			n++;
		}
		AppConfig.queue = forms;
	}

	/**
	 * @param pageName
	 * @return
	 */
	public PageEntry findPage(String pageName)
	{
		if(AppConfig.pending == null)
		{
			return null;
		}
		int i = 0;
		while(true)
		{
			if(i >= AppConfig.pending.size())
			{
				break;
			}
			PageEntry page = (PageEntry)AppConfig.pending.get(i);
			if(page.name.equalsIgnoreCase(pageName))
			{
				return page;
			}
			i++;
		}
		return null;
	}

	/**
	 * @param formName
	 * @return
	 */
	public FormEntry findForm(String formName)
	{
		if(AppConfig.queue == null)
		{
			return null;
		}
		int i = 0;
		while(true)
		{
			if(i >= AppConfig.queue.size())
			{
				break;
			}
			FormEntry form = (FormEntry)AppConfig.queue.get(i);
			if(form.name.equalsIgnoreCase(formName))
			{
				return form;
			}
			i++;
		}
		return null;
	}

	/**
	 * A new node selected
	 * @param targetNode
	 */
	public void selectNode(TreeItemNode targetNode)
	{
		selectedNode = null;
		selectedKey = null;
		selectedType = null;
		selectedIndex = -99;
		selectedNode = targetNode;
		if(selectedNode == null)
		{
			return;
		}
		selectedKey = targetNode.code;
		selectedType = targetNode.tooltip;
		if(selectedType.equals(STRINGS[6]))
		{
			String number = selectedKey;
			try
			{
				selectedIndex = Integer.valueOf(number.replace(STRINGS[6], ""));
			}
			catch(Exception e)
			{
				selectedIndex = -99;
			}
		}
		owner.statusBar.setLabel(STRINGS[66]);
		if(STRINGS[80] != null && targetNode.tooltip.contains(STRINGS[80]))
		{
			if(owner.containsEntry(AppConfig.deviceList.lookupKey(selectedType, selectedKey)))
			{
				owner.statusBar.setLabel(STRINGS[2]);
			}
		}
		tree.setSelectionPath(new TreePath(targetNode.getPath()));
	}

	/**
	 * @param type
	 * @param key
	 */
	public void selectByKey(String type, String key)
	{
		TreeItemNode rootNode = (TreeItemNode)((DefaultTreeModel)tree.getModel()).getRoot();
		TreePath path = findPath(rootNode, type, key);
		tree.setSelectionPath(path);
		//NB: Scroll pane to ensure is visible...
		tree.scrollPathToVisible(path);
		try
		{
			selectNode((TreeItemNode)path.getLastPathComponent());
		}
		catch(Exception ex)
		{

		}
	}

	/**
	 * @param rootNode
	 * @return
	 */
	private TreePath findPath(TreeItemNode rootNode, String type, String key)
	{
		String lookFor = type + "" + key;
		Enumeration all = rootNode.depthFirstEnumeration();
		while(true)
		{
			if(!all.hasMoreElements())
			{
				break;
			}
			TreeItemNode node = (TreeItemNode)all.nextElement();
			String nodeKey = node.tooltip + "" + node.title;
			if(nodeKey.equalsIgnoreCase(lookFor))
			{
				TreePath path = new TreePath(node.getPath());
				return path;
			}
		}
		return null;
	}

	/**
	 * @param targetNode
	 * @param mouseEvent
	 */
	private void showContextMenu(TreeItemNode targetNode, MouseEvent mouseEvent)
	{
		hideMenuItems();
		String name = AppConfig.deviceList.lookupKey(targetNode.tooltip, targetNode.code);
		if(name != null)
		{
			if(owner.containsEntry(name))
			{
				moveUpItem.setText(STRINGS[38]);
			}
			else
			{
				moveUpItem.setText(STRINGS[16]);
			}
		}
		if(targetNode.tooltip.equals(STRINGS[12]))
		{
			newSectionItem.setVisible(true);
		}
		if(targetNode.tooltip.equals(STRINGS[69]))
		{
			newGroupItem.setVisible(true);
		}
		if(targetNode.tooltip.equals(STRINGS[6]))
		{
			newSectionItem.setVisible(true);
			renameItem.setVisible(true);
			deleteItem.setVisible(true);
			refreshItem.setVisible(true);
		}
		if(targetNode.tooltip.equals(STRINGS[54]))
		{
			newSectionItem.setVisible(true);
			moveUpItem.setVisible(AppConfig.deviceList.hasData(targetNode.tooltip, targetNode.code) && AppConfig.deviceList.isComplete(targetNode.tooltip, targetNode.code));
			moveDownItem.setVisible(AppConfig.deviceList.hasData(targetNode.tooltip, targetNode.code) && AppConfig.deviceList.isComplete(targetNode.tooltip, targetNode.code));
		}
		if(targetNode.tooltip.equals(STRINGS[62]))
		{
			copyItem.setVisible(true);
		}
		if(targetNode.tooltip.equals(STRINGS[10]))
		{
			newSectionItem.setVisible(true);
			moveUpItem.setVisible(AppConfig.deviceList.hasData(targetNode.tooltip, targetNode.code));
			moveDownItem.setVisible(AppConfig.deviceList.hasData(targetNode.tooltip, targetNode.code));
			pasteItem.setVisible(true);
		}
		if(targetNode.tooltip.equals(STRINGS[33]))
		{
			exportItem.setVisible(true);
		}
		if(targetNode.tooltip.equals(STRINGS[31]))
		{
			importItem.setVisible(true);
		}
		if(targetNode.tooltip.equals(STRINGS[23]))
		{
			editItem.setVisible(true);
			refreshItem.setVisible(true);
			openItem.setVisible(true);
			FormEntry form = findForm(targetNode.title);
			if(form != null)
			{
				propertiesItem.setVisible(!form.hasFile());
			}
		}
		if(targetNode.tooltip.equals(STRINGS[60]))
		{
			settingsItem.setVisible(true);
			editItem.setVisible(true);
			refreshItem.setVisible(true);
			previewItem.setVisible(true);
			openItem.setVisible(true);
			PageEntry page = findPage(targetNode.title);
			if(page != null)
			{
				propertiesItem.setVisible(!page.hasFile());
			}
		}
		try
		{
			popupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
			popupMenu.setVisible(true);
		}
		catch(Exception ex)
		{
			popupMenu.setVisible(false);
		}
	}

	private void hideMenuItems()
	{
		newSectionItem.setVisible(false);
		newGroupItem.setVisible(false);
		renameItem.setVisible(false);
		deleteItem.setVisible(false);
		moveUpItem.setVisible(false);
		moveDownItem.setVisible(false);
		copyItem.setVisible(false);
		pasteItem.setVisible(false);
		exportItem.setVisible(false);
		importItem.setVisible(false);
		settingsItem.setVisible(false);
		refreshItem.setVisible(false);
		editItem.setVisible(false);
		openItem.setVisible(false);
		previewItem.setVisible(false);
		propertiesItem.setVisible(false);
	}

	/**
	 * @param targetNode
	 */
	private void runNodeAction(TreeItemNode targetNode)
	{
		int i = ProjectTreePanel.getMode();
		if(targetNode.tooltip.equals(STRINGS[5]))
		{
			onSettingsAction();
			if(i != 0)
			{
				return;
			}
		}
		if(targetNode.tooltip.equals(STRINGS[6]))
		{
			onEditNode(targetNode);
			if(i != 0)
			{
				return;
			}
		}
		if(targetNode.tooltip.equals(STRINGS[46]))
		{
			onOpenNode(targetNode);
			if(i != 0)
			{
				return;
			}
		}
		if(targetNode.tooltip.equals(STRINGS[25]))
		{
			onPreviewNode(targetNode);
		}
	}

	public void refreshTree()
	{
		applyValue(null, AppConfig.treeFontName, AppConfig.defaultFontSize.intValue());
		updateLabels(null);
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
		model.reload((TreeItemNode)model.getRoot());
		expandAll();
		if(selectedNode == null)
		{
			selectedNode = (TreeItemNode)model.getRoot();
		}
		tree.setSelectionRow(selectedNode.getLevel());
		selectNode(selectedNode);
		tree.validate();
		tree.repaint();
		validate();
		owner.repaint();
	}

	private void onSettingsAction()
	{
		owner.menuBar.openSettings();
	}

	private void onEditNode(TreeItemNode targetNode)
	{
		owner.menuBar.editSection();
	}

	private void onOpenNode(TreeItemNode targetNode)
	{
		owner.menuBar.openEntry();
		selectNode(targetNode);
	}

	private void onPreviewNode(TreeItemNode targetNode)
	{
		owner.menuBar.previewGroup(targetNode.code, false);
		selectNode(targetNode);   //update status
	}

	private void onSave()
	{
		owner.menuBar.save();
	}

	/**
	 * @param index
	 * @param section
	 */
	public void addSectionNode(int index, Hashtable section)
	{
		String code = STRINGS[6] + index;
		String name = SettingsUtil.getString(section, STRINGS[71], STRINGS[64] + (index + 1));
		TreeItemNode sectionNode = new TreeItemNode(code, name, STRINGS[6]);
		sectionsNode.add(sectionNode);
		addSectionEntry(sectionNode, section, index);
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
		model.reload(sectionsNode);
		tree.expandRow(sectionsNode.getLevel());
		tree.expandRow(sectionNode.getLevel());
	}

	public void addGroupNode(String code)
	{
		String name = AppConfig.deviceList.lookupKey(STRINGS[25], code);
		name = AppConfig.deviceList.displayName(name);
		String title = name;
		TreeItemNode groupNode = new TreeItemNode(code, title, STRINGS[25]);
		groupsNode.add(groupNode);
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
		model.reload(groupsNode);
		tree.expandRow(sectionsNode.getLevel());
		tree.expandRow(groupsNode.getLevel());
	}

	/**
	 * @param targetNode
	 */
	public void removeNode(TreeItemNode targetNode)
	{
		DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
		TreeItemNode parentNode = (TreeItemNode)targetNode.getParent();
		model.removeNodeFromParent(targetNode);
		model.reload(parentNode);
		tree.validate();
		tree.repaint();
		validate();
	}

	private void onExport()
	{
		owner.menuBar.exportData();
	}

	private void onImport()
	{
		owner.menuBar.importData();
	}

	private void onRename()
	{
		owner.menuBar.rename();
	}

	private void onCopy()
	{
		owner.menuBar.copy();
	}

	/**
	 * @param targetNode
	 */
	public void collectSelectedKeys(TreeItemNode targetNode)
	{
		int i = ProjectTreePanel.getMode();
		if(targetNode == null)
		{
			targetNode = (TreeItemNode)((DefaultTreeModel)tree.getModel()).getRoot();
			selectedKeys = null;
		}
		if(targetNode.children() == null)
		{
			return;
		}
		Enumeration children = targetNode.children();
		boolean hasMore = true;
		while(hasMore)
		{
			TreeItemNode node = (TreeItemNode)children.nextElement();
			if(node.isLeaf())
			{
				if(AppConfig.deviceList.hasData(node.tooltip, node.code))
				{
					String nodeKey = AppConfig.deviceList.lookupKey(node.tooltip, node.code);
					if(nodeKey != null)
					{
						if(selectedKeys == null)
						{
							selectedKeys = new Vector();
						}
						selectedKeys.add(nodeKey);
						if(i == 0)
						{
							collectSelectedKeys(node);
						}
					}
				}
			}
			else
			{
				collectSelectedKeys(node);
			}
			hasMore = children.hasMoreElements();
		}
	}

	private void onDelete()
	{
		owner.menuBar.delete();
	}

	private void onMoveUp()
	{
		owner.menuBar.moveUp();
	}

	private void onMoveDown()
	{
		owner.menuBar.moveDown();
	}

	private void onPaste()
	{
		owner.menuBar.paste();
	}

	private void onRefresh()
	{
		ActionHost.refresh(owner.menuBar);
	}

	private void onToggleEnabled()
	{
		owner.menuBar.toggleEnabled(true);
	}

	private void onProperties()
	{
		owner.menuBar.showProperties();
	}

	private void onClose()
	{
		owner.menuBar.close();
	}

	private void importFile()
	{
		PageEntry page = null;
		String sourcePath = null;
		if(contextNode.tooltip.equals(STRINGS[61]))
		{
			page = findPage(contextNode.title);
			try
			{
				sourcePath = page.source;
			}
			catch(Exception ex)
			{
				sourcePath = null;
			}
		}
		if(sourcePath == null)
		{
			new MessageDialog(owner, STRINGS[11], 300, 90).showMessage(STRINGS[77]);
			return;
		}
		sourcePath = FileUtils.getDirectory(sourcePath);
		if(!FileUtils.fileExists(sourcePath))
		{
			sourcePath = AppConfig.lastDirectory;
		}
		FileNameExtensionFilter filter = new FileNameExtensionFilter(STRINGS[32], STRINGS[27], STRINGS[59], STRINGS[19]);
		sourcePath = SettingsUtil.chooseFile((Window)owner, STRINGS[20], sourcePath, false, filter);
		if(!FileUtils.fileExists(sourcePath))
		{
			new MessageDialog(owner, STRINGS[9], 300, 90).showMessage(STRINGS[1]);
			return;
		}
		DataFile dfCopy = new DataFile(sourcePath);
		dfCopy.load();
		if(dfCopy.frameCount * dfCopy.interval > AppConfig.readTimeout)
		{
			String message1 = STRINGS[48] + AppConfig.title + STRINGS[65] + AppConfig.readTimeout + STRINGS[34];
			message1 = message1 + STRINGS[55] + (dfCopy.frameCount * dfCopy.interval) + STRINGS[68];
			dfCopy.finishReader();
			new MessageDialog(owner, STRINGS[9], 300, 110).showMessage(message1);
			return;
		}
		SwingUtil.setWaitCursor(owner.getRootPane());
		Hashtable pageData = page.getData();
		pageData.put(STRINGS[4], sourcePath);
		page.setData(pageData, false);
		reload2();
		selectByKey(STRINGS[60], page.name);
		SwingUtil.restoreCursor(owner.getRootPane());
		AppConfig.modified = true;
	}

	private void onOpenFolder()
	{
		owner.menuBar.openFolder();
	}

	public void expandAll()
	{
		int i = 0;
		while(true)
		{
			if(i >= tree.getRowCount())
			{
				break;
			}
			tree.expandRow(i);
			i++;
		}
	}

	/**
	 * @param targetNode
	 * @param Name
	 * @param fontSize
	 */
	public void applyValue(TreeItemNode targetNode, String Name, int fontSize)
	{
		if(targetNode == null)
		{
			targetNode = (TreeItemNode)((DefaultTreeModel)tree.getModel()).getRoot();
			targetNode.setFont(Name, fontSize);   //Set parent when first called
		}
		if(targetNode.isLeaf())
		{
			return;
		}
		Enumeration children = targetNode.children();
		boolean hasMore = true;
		while(hasMore)
		{
			TreeItemNode node = (TreeItemNode)children.nextElement();
			node.setFont(Name, fontSize);
			applyValue(node, Name, fontSize);
			hasMore = children.hasMoreElements();
		}
	}

	/**
	 * @param targetNode
	 */
	public void updateLabels(TreeItemNode targetNode)
	{
		if(targetNode == null)
		{
			targetNode = (TreeItemNode)((DefaultTreeModel)tree.getModel()).getRoot();
		}
		updateNodeState(targetNode);
		if(targetNode.isLeaf())
		{
			return;
		}
		Enumeration children = targetNode.children();
		boolean hasMore = true;
		while(hasMore)
		{
			TreeItemNode node = (TreeItemNode)children.nextElement();
			updateLabels(node);
			hasMore = children.hasMoreElements();
		}
	}

	/**
	 * @param node
	 */
	private void updateNodeState(TreeItemNode node)
	{
		int zero = ProjectTreePanel.getModeFlag();
		String desc = TreeItemNode.defaultDescription;
		node.setNameAndDescription(desc, STRINGS[78]);
		if(node.tooltip.equals(STRINGS[5]))
		{
			return;
		}
		if(node.tooltip.equals(STRINGS[6]))
		{
			try
			{
				Hashtable section = AppConfig.deviceList.getSection(node.code);
				DataFileInfo sectionFile = AppConfig.deviceList.getSectionFile(node.code);   //NB: May be null
				if(sectionFile == null)
				{
					node.setNameAndDescription(TreeItemNode.defaultName, STRINGS[29]);
					if(zero == 0)
					{
						return;
					}
				}
				if(SettingsUtil.getString(section, STRINGS[73], (String)null) == null)
				{
					node.setNameAndDescription(TreeItemNode.defaultName, STRINGS[41]);
					if(zero == 0)
					{
						return;
					}
				}
				if(sectionFile.message != null)
				{
					node.setNameAndDescription(TreeItemNode.defaultTitle, sectionFile.message);
					if(zero == 0)
					{
						return;
					}
				}
				node.setDescription(sectionFile.description);
				return;
			}
			catch(Exception ex)
			{
				node.setNameAndDescription(TreeItemNode.defaultName, STRINGS[7]);
				if(zero == 0)
				{
					return;
				}
			}
		}
		if(node.tooltip.equals(STRINGS[46]))
		{
			if(!AppConfig.deviceList.hasData(node.tooltip, node.code))
			{
				node.setNameAndDescription(TreeItemNode.defaultName, STRINGS[21]);
				if(zero == 0)
				{
					return;
				}
			}
			if(!AppConfig.deviceList.isComplete(node.tooltip, node.code))
			{
				desc = TreeItemNode.defaultTitle;
				node.setNameAndDescription(desc, STRINGS[57]);
				if(zero == 0)
				{
					return;
				}
			}
			if(!AppConfig.deviceList.hasWarning(node.tooltip, node.code))
			{
				return;
			}
			desc = TreeItemNode.defaultTitle;
			node.setNameAndDescription(desc, STRINGS[52]);
			if(zero == 0)
			{
				return;
			}
		}
		if(node.tooltip.equals(STRINGS[62]))
		{
			return;
		}
		if(node.tooltip.equals(STRINGS[25]))
		{
			if(!AppConfig.deviceList.hasData(node.tooltip, node.code))
			{
				node.setNameAndDescription(TreeItemNode.defaultName, STRINGS[70]);
				if(zero == 0)
				{
					return;
				}
			}
			if(!AppConfig.deviceList.hasWarning(node.tooltip, node.code))
			{
				return;
			}
			node.setNameAndDescription(TreeItemNode.defaultTitle, STRINGS[67]);
			if(zero == 0)
			{
				return;
			}
		}
		if(node.tooltip.equals(STRINGS[60]))
		{
			PageEntry page = findPage(node.title);
			if(page == null)
			{
				return;
			}
			if(!page.hasFile())
			{
				desc = TreeItemNode.defaultName;
				node.setNameAndDescription(desc, STRINGS[13]);
				if(zero == 0)
				{
					return;
				}
			}
			if(!page.hasMessage())
			{
				return;
			}
			node.setNameAndDescription(TreeItemNode.defaultDescription, page.getMessage());
			if(zero == 0)
			{
				return;
			}
		}
		if(!node.tooltip.equals(STRINGS[45]))
		{
			return;
		}
		FormEntry form = findForm(node.title);
		if(form == null)
		{
			return;
		}
		if(!form.hasFile())
		{
			node.setNameAndDescription(TreeItemNode.defaultName, STRINGS[42]);
			if(zero == 0)
			{
				return;
			}
		}
		if(!form.hasMessage())
		{
			return;
		}
		node.setNameAndDescription(TreeItemNode.defaultDescription, form.getMessage());
	}

	/**
	 * @param code
	 * @return
	 */
	public TreeItemNode findChildByKey(String code)
	{
		Enumeration children = groupsNode.children();
		boolean hasMore = children.hasMoreElements();
		while(hasMore)
		{
			TreeItemNode child = (TreeItemNode)children.nextElement();
			if(child.code.equals(code))
			{
				return child;
			}
			hasMore = children.hasMoreElements();
		}
		return null;
	}

	static void invokeRunNodeAction(ProjectTreePanel panel, TreeItemNode node)
	{
		panel.runNodeAction(node);
	}

	static void invokeSave(ProjectTreePanel panel)
	{
		panel.onSave();
	}

	static void invokeExport(ProjectTreePanel panel)
	{
		panel.onExport();
	}

	static void invokeImport(ProjectTreePanel panel)
	{
		panel.onImport();
	}

	static void invokeRename(ProjectTreePanel panel)
	{
		panel.onRename();
	}

	static void invokeCopy(ProjectTreePanel panel)
	{
		panel.onCopy();
	}

	static void invokeDelete(ProjectTreePanel panel)
	{
		panel.onDelete();
	}

	static void invokeMoveUp(ProjectTreePanel panel)
	{
		panel.onMoveUp();
	}

	static void invokeMoveDown(ProjectTreePanel panel)
	{
		panel.onMoveDown();
	}

	static void invokePaste(ProjectTreePanel panel)
	{
		panel.onPaste();
	}

	static void invokeRefresh(ProjectTreePanel panel)
	{
		panel.onRefresh();
	}

	static void invokeToggleEnabled(ProjectTreePanel panel)
	{
		panel.onToggleEnabled();
	}

	static void invokeClose(ProjectTreePanel panel)
	{
		panel.onClose();
	}

	static void invokeProperties(ProjectTreePanel panel)
	{
		panel.onProperties();
	}

	static void invokeOpenFolder(ProjectTreePanel panel)
	{
		panel.onOpenFolder();
	}

	static void invokeImportFile(ProjectTreePanel panel)
	{
		panel.importFile();
	}

	static void invokeShowContextMenu(ProjectTreePanel panel, TreeItemNode node, MouseEvent mouseEvent)
	{
		panel.showContextMenu(node, mouseEvent);
	}

	/** The stored key of the entry selected in the tree; null when none is. */
	static String selectedEntry(ProjectTreePanel panel)
	{
		if(panel.selectedType == null || panel.selectedKey == null)
		{
			return null;
		}
		return AppConfig.deviceList.lookupKey(panel.selectedType, panel.selectedKey);
	}

	/** Renames the section at the given index, under the key its node's title is read from. */
	static void renameSection(ProjectTreePanel panel, int index, String name)
	{
		Vector sections = AppConfig.deviceList.sections;
		if(sections == null || index < 0 || index >= sections.size() || STRINGS[3] == null)
		{
			return;
		}
		((Hashtable)sections.get(index)).put(STRINGS[3], name);
		panel.reload2();
	}

	public void handleAdd()
	{
		if(AppConfig.deviceList.sections == null)
		{
			AppConfig.deviceList.sections = new Vector();
		}
		Hashtable section = new Hashtable();
		AppConfig.deviceList.sections.add(section);
		addSectionNode(AppConfig.deviceList.sections.size() - 1, section);
		AppConfig.modified = true;
	}

	public static void setMode(int value)
	{
		mode = value;
	}

	public static int getMode()
	{
		return mode;
	}

	public static int getModeFlag()
	{
		if(getMode() == 0)
		{
			return 7;
		}
		return 0;
	}
}
