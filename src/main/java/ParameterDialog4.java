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
import javax.swing.JPanel;

public class ParameterDialog4 extends JDialog {
   boolean loading = true;
   JDialog owner;
   Vector items;
   int[] columnWidths = {140, 140-27};
   JPanel contentPanel;
   Hashtable defaults;
   ValueEditorPanel2[] rows;
   public boolean accepted = false;
   public boolean applied = false;
   Action okAction = new ParameterOkAction(this);
   JButton okButton = new JButton(okAction);
   Action cancelAction = new ParameterCancelAction(this);
   JButton cancelButton = new JButton(cancelAction);
   Action applyAction = new ParameterApplyAction(this);
   public JButton applyButton = new JButton(applyAction);

   JButton leftButton = new JButton();
   JButton rightButton = new JButton();
   int selectorRow = -99;
   int startRow = -99;
   int endRow = -99;
   int unitRow = -99;
   private static final String[] labels;

   public ParameterDialog4(JDialog owner) {
      super(owner, labels[29], true);
      try {
         setResizable(false);
         setModal(true);
         this.owner = owner;
         setSize(new Dimension(490, 390));
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         Dimension dialogSize = getSize();
         if (dialogSize.height > screenSize.height)
            dialogSize.height = screenSize.height;
         if (dialogSize.width > screenSize.width)
            dialogSize.width = screenSize.width;
         setLocation(SettingsUtil.centeredLocation(this, owner));
         initItems();
         try {
            buildLayout();
         } catch(Exception e) {
            e.printStackTrace();
         }
      } catch(Throwable t) {
         throw rethrow(t);
      }
   }

   private void buildLayout() throws Exception {
      this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      contentPanel = (JPanel)this.getContentPane();
      contentPanel.setLayout(null);
      leftButton.setBounds(new Rectangle(8, 8, columnWidths[0]-1, 18));
      leftButton.setText(labels[34]);
      leftButton.setFocusable(false);
      leftButton.setDefaultCapable(false);
      leftButton.setContentAreaFilled(false);
      leftButton.setOpaque(true);
      leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
      leftButton.setBackground(Theme.background);
      leftButton.setForeground(Theme.foreground);
      contentPanel.add(leftButton, null);
      rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(), 8, columnWidths[1]-1, 18));
      rightButton.setText(labels[8]);
      rightButton.setFocusable(false);
      rightButton.setDefaultCapable(false);
      rightButton.setContentAreaFilled(false);
      rightButton.setOpaque(true);
      rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
      rightButton.setBackground(Theme.background);
      rightButton.setForeground(Theme.foreground);
      contentPanel.add(rightButton, null);
      applyButton.setDefaultCapable(false);
      applyButton.setMargin(new Insets(2,2,2,2));
      applyButton.setText(labels[43]);
      okButton.setDefaultCapable(false);
      okButton.setMargin(new Insets(2,2,2,2));
      okButton.setText(labels[38]);
      cancelButton.setMargin(new Insets(2,2,2,2));
      cancelButton.setText(labels[30]);
      cancelButton.setDefaultCapable(false);
      contentPanel.add(applyButton, null);
      contentPanel.add(okButton, null);
      contentPanel.add(cancelButton, null);
      // one 17 pixel row per item plus the header row, plus room for the buttons
      int totalHeight = ((items.size()+1)*17)+95;
      this.setSize(new Dimension(274, totalHeight));
      applyButton.setBounds(new Rectangle(20, totalHeight-65, 50, 21));
      okButton.setBounds(new Rectangle(152, totalHeight-65, 50, 21));
      cancelButton.setBounds(new Rectangle(152+50+8, totalHeight-65, 50, 21));
      rows = new ValueEditorPanel2[items.size()];
   }

   @Override
   protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         dispose();
      }
      switch(e.getID()) {
         case WindowEvent.WINDOW_CLOSING:
         case WindowEvent.WINDOW_OPENED:
      }
   }

   public void loadValues(Hashtable settings) {
      for(int i = 0; i < items.size(); i++) {
         rows[i] = new ValueEditorPanel2(owner, columnWidths);
         Hashtable item = (Hashtable)items.get(i);
         String type = SettingsUtil.getString(item, labels[51], "");
         String name = SettingsUtil.getString(item, labels[28], "");
         if (name.equals(labels[33])) { startRow = i; }
         else if (name.equals(labels[23])) { endRow = i; }
         else if (name.equals(labels[18])) { unitRow = i; }
         boolean clear = false;
         if (type.equals(labels[60])) {
            Double value = SettingsUtil.getDouble(settings, name, SettingsUtil.getDouble(defaults, name, (Double)null));
            if (value != null) {
               item.put(labels[3], value);
            } else {
               clear = true;
            }
         } else if (type.equals(labels[2])) {
            Integer value = SettingsUtil.getInteger(settings, name, SettingsUtil.getInteger(defaults, name, (Integer)null));
            if (value != null) {
               item.put(labels[0], value);
            } else {
               clear = true;
            }
         } else if (type.equals(labels[4])) {
            String value = SettingsUtil.getString(settings, name, SettingsUtil.getString(defaults, name, (String)null));
            if (value != null) {
               item.put(labels[0], value);
            } else {
               clear = true;
            }
         } else if (type.equals(labels[39])) {
            Boolean value = SettingsUtil.getBoolean(settings, name, SettingsUtil.getBoolean(defaults, name, (Boolean)null));
            if (value != null) {
               item.put(labels[0], value);
            } else {
               clear = true;
            }
         } else if (type.equals(labels[45])) {
            Hashtable value = SettingsUtil.getTable(settings, name, SettingsUtil.getTable(defaults, name, (Hashtable)null));
            if (value != null) {
               item.put(labels[0], value);
            } else {
               clear = true;
            }
         }
         if (clear) {
            rows[i].load(new Hashtable());
         } else {
            rows[i].load(item);
         }
         rows[i].setBounds(new Rectangle(8, 26+(i*17), 252, 18));
         contentPanel.add(rows[i], null);
         if (name.equals(labels[63])) {
            selectorRow = i;
            rows[i].comboBox.addActionListener(new ActionDelegate2(this));
         }
      }
      updateEnabled();
      loading = false;
   }

   public void saveValues(Hashtable settings) {
      if (settings == null) {
         settings = new Hashtable();
      }
      for(int i = 0; i < items.size(); i++) {
         Hashtable item = (Hashtable)items.get(i);
         rows[i].save(item);
         String type = SettingsUtil.getString(item, labels[10], "");
         String name = SettingsUtil.getString(item, labels[31], "");
         if (!name.equals(labels[35]) && !name.equals("")) {
            if (type.equals(labels[13])) {
               settings.put(name, SettingsUtil.getDouble(item, labels[0], (Double)null));
            } else if (type.equals(labels[48])) {
               settings.put(name, SettingsUtil.getInteger(item, labels[0], (Integer)null));
            } else if (type.equals(labels[37])) {
               settings.put(name, SettingsUtil.getString(item, labels[0], (String)null));
            } else if (type.equals(labels[32])) {
               settings.put(name, SettingsUtil.getBoolean(item, labels[0], (Boolean)null));
            } else if (type.equals(labels[41])) {
               settings.put(name, rows[i].mapValues);
            }
         }
      }
   }

   private boolean checkInput() {
      MessageDialog dialog = new MessageDialog(this, labels[5], 300, 90);
      try {
         Hashtable settings = new Hashtable();
         rows[startRow].save(settings);
         double start = SettingsUtil.getDouble(settings, labels[0], AppConfig.noValue);
         if (start < 0) {
            dialog.showMessage(labels[46]);
            return false;
         } else if (start > 10) {
            dialog.showMessage(labels[40]);
            return false;
         }
         settings = new Hashtable();
         rows[endRow].save(settings);
         double end = SettingsUtil.getDouble(settings, labels[0], AppConfig.noValue);
         if (end < 0.005) {
            dialog.showMessage(labels[49]);
            return false;
         } else if (end > 1) {
            dialog.showMessage(labels[26]);
            return false;
         }
         return true;
      } catch(Exception e) {
         dialog.showMessage(labels[17]);
         return false;
      }
   }

   private void showConfirmDialog() {
      MessageDialog dialog = new MessageDialog(this, labels[27], 300, 90);
      dialog.showMessageWithOptions(labels[25], true);
      applied = dialog.answeredYes;
   }

   private void initItems() {
      items = new Vector(); // items on the dialog
      defaults = new Hashtable();
      Hashtable item = new Hashtable();
      item.put(labels[31], labels[7]);
      item.put(labels[10], labels[32]);
      item.put(labels[42], labels[44]);
      item.put(labels[55], labels[19]);
      item.put(labels[54], true);
      items.add(item);
      defaults.put(labels[58], false);
      FilterSettings2 enhancementDefaults = new FilterSettings2();
      item = new Hashtable();
      item.put(labels[31], labels[56]);
      item.put(labels[10], labels[41]);
      item.put(labels[21], labels[41]);
      item.put(labels[1], labels[41]);
      items.add(item);
      defaults.put(labels[6], enhancementDefaults.toSettings());
      items.add(new Hashtable()); // empty for pad
      Vector palette = new Vector();
      for(int i = 0; i < SwingColors.palette.length; i++) {
         palette.add(SwingColors.palette[i]);
      }
      item = new Hashtable();
      item.put(labels[31], labels[14]);
      item.put(labels[10], labels[37]);
      item.put(labels[21], labels[20]);
      item.put(labels[1], labels[57]);
      item.put(labels[36], palette);
      items.add(item);
      defaults.put(labels[14], SwingColors.palette[0]);
      items.add(new Hashtable()); // empty for pad
      item = new Hashtable();
      item.put(labels[31], labels[47]);
      item.put(labels[10], labels[32]);
      item.put(labels[21], labels[52]);
      item.put(labels[1], labels[22]);
      item.put(labels[61], true);
      items.add(item);
      defaults.put(labels[47], false);
      item = new Hashtable();
      item.put(labels[31], labels[11]);
      item.put(labels[10], labels[13]);
      item.put(labels[21], labels[15]);
      item.put(labels[1], labels[16]);
      item.put(labels[62], 3);
      items.add(item);
      defaults.put(labels[11], 0.8);
      item = new Hashtable();
      item.put(labels[31], labels[12]);
      item.put(labels[10], labels[13]);
      item.put(labels[21], labels[24]);
      item.put(labels[1], labels[53]);
      item.put(labels[9], labels[59]);
      item.put(labels[50], 2);
      items.add(item);
      defaults.put(labels[12], 2.0);
   }

   void updateEnabled() {
      boolean enabled = rows[selectorRow].comboBox.getSelectedIndex() != 0;
      rows[startRow].textField.setEnabled(enabled);
      rows[endRow].textField.setEnabled(enabled);
      rows[startRow].textField.setEnabled(enabled);
      rows[unitRow].checkBox.setEnabled(enabled);
   }

   static boolean canAccept(ParameterDialog4 lgw) {
      return lgw.checkInput();
   }

   static void promptConfirm(ParameterDialog4 lgw) {
      lgw.showConfirmDialog();
   }

   // decodes the label table from its packed form
   static {
      String[] decoded = new String[64];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0005';
      int pos = -1;
      outer: while (true) {
         if (packedLength == 0) { labels = decoded; break; }
         int key = 44;
         pos++;
         String chunk = packed.substring(pos, pos + chunkLength);
         int stage = -1;
         while (true) {
            int currentStage = stage;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            int limit = charCount;
            char[] buffer = chars;
            int keyCopy = key;
            int state;
            if (charCount <= 1) {
               state = 0;
            } else {
               state = 1;
            }
            while (true) {
               if (state != 0) {
                  if (limit <= index) {
                     String value = new String(buffer).intern();
                     switch (currentStage) {
                        case 0:
                           decoded[count++] = value;
                           if ((pos += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(pos);
                              break;
                           }
                           labels = decoded;
                           break outer;
                        default:
                           decoded[count++] = value;
                           if ((pos += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(pos);
                              continue outer;
                           }
                           packed = "";
                           packedLength = "".length();
                           chunkLength = '\t';
                           pos = -1;
                           break;
                     }
                     key = 28;
                     pos++;
                     chunk = packed.substring(pos, pos + chunkLength);
                     stage = 0;
                     break;
                  }
                  state = 0;
                  continue;
               }
               int keyValue = keyCopy;
               char[] target = buffer;
               int position = index;
               while (true) {
                  char original = target[position];
                  int mask;
                  switch (index % 7) {
                     case 0:
                        mask = 27;
                        break;
                     case 1:
                        mask = 2;
                        break;
                     case 2:
                        mask = 64;
                        break;
                     case 3:
                        mask = 61;
                        break;
                     case 4:
                        mask = 46;
                        break;
                     case 5:
                        mask = 31;
                        break;
                     default:
                        mask = 108;
                        break;
                  }
                  target[position] = (char) (original ^ (keyValue ^ mask));
                  index++;
                  if (keyCopy != 0) {
                     state = 1;
                     break;
                  }
                  keyValue = keyCopy;
                  target = buffer;
                  position = keyCopy;
               }
            }
         }
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
   }
}
