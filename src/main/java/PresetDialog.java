import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class PresetDialog extends JDialog {
   String originalName = STRINGS[1];
   public boolean confirmed = false;
   int width = 800, height = 400;
   JPopupMenu popupMenu = new JPopupMenu();
   Action renameAction = new RenameAction(this);
   JMenuItem renameItem = new JMenuItem(renameAction);
   Action deleteAction = new DeleteAction(this);
   JMenuItem deleteItem = new JMenuItem(deleteAction);

   Action okAction = new PresetOkAction(this);
   JButton okButton = new JButton(okAction);
   Action cancelAction = new PresetCancelAction(this);
   JButton cancelButton = new JButton(cancelAction);
   ActionToolbarPanel nameField;
   ColorRangeBar settingsPanel;
   DefaultListModel listModel = new DefaultListModel();
   JList list;

   private static final String[] STRINGS;

   // the dialog's texts are stored encoded and unpacked once
   static {
      String[] table = new String[24];
      int count = unpack("", '\u000b', 126, table, 0);
      unpack("", '\u0004', 76, table, count);
      STRINGS = table;
   }

   private static int unpack(String packed, int firstLength, int seed, String[] table, int count) {
      int length = packed.length();
      int chunk = firstLength;
      int pos = -1;
      if (length == 0) return count;
      while (true) {
         pos++;
         table[count++] = decode(packed.substring(pos, pos + chunk), seed);
         pos += chunk;
         if (pos >= length) {
            return count;
         }
         // each following piece is preceded by its length
         chunk = packed.charAt(pos);
      }
   }

   private static String decode(String piece, int seed) {
      char[] chars = piece.toCharArray();
      int i = 0;
      do {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 83;
               break;
            case 1:
               mask = 56;
               break;
            case 2:
               mask = 40;
               break;
            case 3:
               mask = 55;
               break;
            case 4:
               mask = 106;
               break;
            case 5:
               mask = 50;
               break;
            default:
               mask = 127;
               break;
         }
         chars[i] = (char) (chars[i] ^ (seed ^ mask));
         i++;
      } while (i < chars.length);
      return new String(chars).intern();
   }

   public PresetDialog(JFrame owner) {
      super(owner, STRINGS[6], true);
      super.setResizable(true);
      setModal(true);
      setSize(new Dimension(width, height));
      /*
       * center it over owner here
       */
      Dimension sssize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension sz = getSize();
      if (sz.height > sssize.height) sz.height = sssize.height;
      if (sz.width > sssize.width) sz.width = sssize.width;
      super.setLocation(SettingsUtil.getCenteredLocation(this, owner));
      try { buildLayout(); }
      catch (Exception e) { e.printStackTrace(); }
   }

   public PresetDialog(JDialog owner) {
      super(owner, STRINGS[14], true);
      originalName = STRINGS[22];
      super.setResizable(true);
      setModal(true);
      setSize(new Dimension(width, height));
      /*
       * center it over owner here
       */
      Dimension sssize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension sz = getSize();
      if (sz.height > sssize.height) sz.height = sssize.height;
      if (sz.width > sssize.width) sz.width = sssize.width;
      super.setLocation(SettingsUtil.getCenteredLocation(this, owner));
      try { buildLayout(); }
      catch (Exception e) { e.printStackTrace(); }
   }

   private void buildLayout() throws Exception {
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      setLayout(new BorderLayout());

      nameField = new ActionToolbarPanel(this);
      nameField.setPreferredSize(new Dimension(2000, 30));
      add(nameField, STRINGS[11]);
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());
      renameItem.setText(STRINGS[17]);
      popupMenu.add(renameItem);
      deleteItem.setText(STRINGS[19]);
      popupMenu.add(deleteItem);

      list = new JList();
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      list.setModel(listModel);
      list.addListSelectionListener(new ListSelectionHandler(this));
      HighlightCellRenderer hcr = new HighlightCellRenderer();
      list.setCellRenderer(hcr);
      list.addMouseListener(new ListMouseHandler(this));
      JScrollPane listArea = new JScrollPane(list);
      listArea.setPreferredSize(new Dimension(200, 400));
      settingsPanel = new ColorRangeBar(this);
      mainPanel.add(settingsPanel, STRINGS[23]);
      mainPanel.add(listArea, STRINGS[13]);
      add(mainPanel, STRINGS[21]);
      JPanel buttonPanel = new JPanel();
      FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
      flowLayout.setHgap(6);
      flowLayout.setVgap(4);
      buttonPanel.setLayout(flowLayout);
      buttonPanel.setPreferredSize(new Dimension(2000, 32));
      okButton.setDefaultCapable(false);
      okButton.setMargin(new Insets(2, 2, 2, 2));
      okButton.setText(STRINGS[2]);
      cancelButton.setMargin(new Insets(2, 2, 2, 2));
      cancelButton.setText(STRINGS[3]);
      cancelButton.setDefaultCapable(false);
      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);
      add(buttonPanel, STRINGS[5]);
   }

   @Override
   protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         dispose();
      }
   }

   public void selectName(String selectedName) {
      selectProfile(selectedName, nameField.getSelectedKey());
   }

   public void selectProfile(String selectedName, String enterName) {
      int[] cache = ColorThemeManager.getCache();
      Vector names = AppConfig.deviceList.getNames();
      if (selectedName == null || !names.contains(selectedName)) {
         selectedName = (String) names.firstElement();
      }

      Hashtable profile = SettingsUtil
            .getValue(AppConfig.deviceList.presets, selectedName,
                              (Hashtable) null);
      settingsPanel.setValues(profile);
      nameField.selectRadio(STRINGS[7]);
      nameField.updateIcons(enterName);
      originalName = nameField.getSelectedKey();
      refreshList();
      list.setSelectedValue(selectedName, true);
      nameField.refreshState(selectedName);
      settingsPanel.setInteractive(!AppConfig.deviceList.names.contains(selectedName));
      if (!CommandHandler.isReady()) ColorThemeManager.setCache(new int[3]);
   }

   public void refreshList() {
      listModel.removeAllElements();
      int[] cache = ColorThemeManager.getCache();
      Vector names = AppConfig.deviceList.getNames();
      if (names == null) return;
      for (int i = 0; i < names.size(); i++) {
         String key = (String) names.get(i);
         listModel.addElement(key);
      }
   }

   public Hashtable getSettings() {
      return settingsPanel.colorMap;
   }

   public boolean isModified() {
      return originalName.equals(nameField.getSelectedKey()) != true;
   }

   public String getSelectedName() {
      return (String) list.getSelectedValue();
   }

   public String getEnteredName() {
      return nameField.getSelectedKey();
   }

   private void clearNameField() {
      ActionToolbarPanel.createProfile(nameField);
   }

   /**
    *  this method displays a dialog allowing the user to
    *  choose a new name for the selected color model.
    */
   private void renameSelected() {
      String originalKey = getSelectedName();
      if (AppConfig.deviceList.names.contains(originalKey)) {
         MessageDialog errDlg;
         errDlg = new MessageDialog(this, STRINGS[4], 300, 90);
         errDlg.showMessage(STRINGS[20]);
         return;
      }
      MessageDialog renameDlg = new MessageDialog(this, STRINGS[15], 400, 120);
      renameDlg.showInputDialog(STRINGS[18], originalKey);
      if (renameDlg.confirmed == false) return;
      String newKey = renameDlg.getInputText();
      if (newKey.equalsIgnoreCase(originalKey)) {
         return;
      }
      if (newKey.equals("")) {
         MessageDialog blankDlg;
         blankDlg = new MessageDialog(this, STRINGS[0], 300, 90);
         blankDlg.showMessage(STRINGS[16]);
         return;
      }
      // error. it is already a built-in name.
      if (AppConfig.deviceList.names.contains(newKey)) {
         MessageDialog badDlg;
         badDlg = new MessageDialog(this, STRINGS[0], 300, 90);
         badDlg.showMessage(STRINGS[9]);
         return;
      }
      // warning it is already an existing profile name, ask before
      // overwriting it.
      if (AppConfig.deviceList.getNames().contains(newKey)) {
         MessageDialog overDlg;
         overDlg = new MessageDialog(this, STRINGS[12],
                                     300, 90);
         overDlg.showMessageWithOptions(STRINGS[8], false);
         if (overDlg.answeredYes == false) {
            return;
         }
         // fall through and remove old key name and add new
      }
      Hashtable hashtable = getSettings();
      AppConfig.deviceList.removeName(originalKey);
      AppConfig.deviceList.presets.put(newKey, hashtable);
      selectProfile(newKey, nameField.getSelectedKey());
      settingsPanel.repaint();
   }

   void loadProfile(String selectedName) {
      Hashtable topTier = AppConfig.deviceList.presets;
      Hashtable profile = SettingsUtil.getValue(topTier, selectedName,
            (Hashtable) null);
      if (profile != null) {
         settingsPanel.setValues(profile);
         nameField.selectRadio(STRINGS[10]);
         nameField.refreshState(selectedName);
         settingsPanel.setInteractive(!AppConfig.deviceList.names.contains(selectedName));
         repaint();
      }
   }

   static void invokeRename(PresetDialog dialog) {
      dialog.renameSelected();
   }

   static void invokeClearNameField(PresetDialog dialog) {
      dialog.clearNameField();
   }
}
