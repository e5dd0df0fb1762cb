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
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog12
   extends JDialog {

   JFrame ownerFrame;
   JDialog ownerDialog;
   int width = 420;
   int height = 390;

   Vector items;
   Hashtable defaults;


   // --------------------------------------------------------------------
   // Variables
   // --------------------------------------------------------------------

   int[] buttonWidths = new int[] {
         128, 125};
   JPanel contentPanel;
   ValueEditorPanel2[] rows;
   public boolean accepted = false;
   int spacing = 2;
   Vector skippedKeys;
   Action okAction = new Settings12ConfirmAction(this);
   Action cancelAction = new Settings12DisposeAction(this);
   JButton okButton = new JButton(okAction);
   JButton cancelButton = new JButton(cancelAction);
   JButton leftButton = new JButton();
   JButton rightButton = new JButton();

   // --------------------------------------------------------------------
   //                      Constructors
   // --------------------------------------------------------------------

   public SettingsDialog12(JDialog owner,
         String caption) {
      super(owner, caption, true);
      this.ownerFrame = null;
      this.ownerDialog = owner;
      this.setResizable(false);
      setSize(new Dimension(this.width, this.height));
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension windowSize = getSize();
      if (windowSize.height > screenSize.height) {
         windowSize.height = screenSize.height;
      }
      if (windowSize.width > screenSize.width) {
         windowSize.width = screenSize.width;
      }
      Point location = SettingsUtil.getCenteredLocation(this, this.ownerDialog);
      this.setLocation(location);
      this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      try {
         buildUi();
      }
      catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   public SettingsDialog12(JFrame owner,
         String caption) {
      super(owner, caption, true);
      this.ownerFrame = owner;
      this.ownerDialog = null;
      this.setResizable(false);
      setSize(new Dimension(this.width, this.height));
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension windowSize = getSize();
      if (windowSize.height > screenSize.height) {
         windowSize.height = screenSize.height;
      }
      if (windowSize.width > screenSize.width) {
         windowSize.width = screenSize.width;
      }
      Point location = SettingsUtil.getCenteredLocation(this, this.ownerFrame);
      this.setLocation(location);
      this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      try {
         buildUi();
      }
      catch (Exception exception) {
         exception.printStackTrace();
      }
   }

   private void buildUi()
         throws Exception {
      initData();
      this.contentPanel = (JPanel) getContentPane();
      this.contentPanel.setLayout(null);
      this.leftButton.setBounds(new Rectangle(8, 8, this.buttonWidths[0] - 1, 18));
      this.leftButton.setText(strings[22]);
      this.leftButton.setFocusable(false);
      this.leftButton.setDefaultCapable(false);
      this.leftButton.setContentAreaFilled(false);
      this.leftButton.setOpaque(true);
      this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
      this.leftButton.setBackground(Theme.headerBackground);
      this.leftButton.setForeground(Theme.headerForeground);
      this.contentPanel.add(this.leftButton, null);
      this.rightButton.setBounds(new Rectangle(this.leftButton.getX() + this.leftButton.getWidth(), 8,
            this.buttonWidths[1] - 1, 18));
      this.rightButton.setText(strings[69]);
      this.rightButton.setFocusable(false);
      this.rightButton.setDefaultCapable(false);
      this.rightButton.setContentAreaFilled(false);
      this.rightButton.setOpaque(true);
      this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
      this.rightButton.setBackground(Theme.headerBackground);
      this.rightButton.setForeground(Theme.headerForeground);
      this.contentPanel.add(this.rightButton, null);
      this.okButton.setDefaultCapable(false);
      this.okButton.setMargin(new Insets(2, 2, 2, 2));
      this.okButton.setText(strings[13]);
      this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
      this.cancelButton.setText(strings[49]);
      this.cancelButton.setDefaultCapable(false);
      this.contentPanel.add(this.okButton, null);
      this.contentPanel.add(this.cancelButton, null);
   }

   @Override
   protected void processWindowEvent(WindowEvent event) {
      super.processWindowEvent(event);
      switch (event.getID()) {
         case WindowEvent.WINDOW_CLOSING:
            dispose();
            break;
         case WindowEvent.WINDOW_ACTIVATED:
            break;
      }
   }

   public void populate(Hashtable values,
         Vector skipKeysList) {
      int dialogHeight = 55 + (this.items.size() + 1) * 17 + 40;
      setSize(new Dimension(274, dialogHeight));
      this.okButton.setBounds(new Rectangle(152, (int) (dialogHeight - 65), 50, 21));
      this.cancelButton.setBounds(new Rectangle(210, (int) (dialogHeight - 65), 50, 21));
      this.skippedKeys = skipKeysList;
      if (this.skippedKeys == null) {
         this.skippedKeys = new Vector();
      }
      this.spacing = SettingsUtil.getInt(values, strings[34], Integer.valueOf(2));
      this.rows = new ValueEditorPanel2[this.items.size()];
      for (int index = 0; index < this.items.size(); index++) {
         Hashtable item = (Hashtable) this.items.get(index);
         String caption = SettingsUtil.getString(item, strings[7], "");
         boolean hasEdits = !this.skippedKeys.contains(caption);
         SettingsUtil.putValue(item, strings[55], Boolean.valueOf(hasEdits));
         String entryType = SettingsUtil.getString(item, strings[38], "");
         if (entryType.equals(strings[48])) {
            String textVal = SettingsUtil.getString(this.defaults, caption, "");
            if (!hasEdits) {
               item.put(strings[9], textVal);
            }
            else {
               item.put(strings[50], SettingsUtil.getString(values, caption, textVal));
            }
         }
         else if (entryType.equals(strings[4])) {
            Double numVal = SettingsUtil.getDouble(this.defaults, caption, SettingsUtil.toDouble(strings[35]));
            if (!hasEdits) {
               item.put(strings[50], numVal);
            }
            else {
               item.put(strings[50], SettingsUtil.getDouble(values, caption, numVal));
            }
            item.put(strings[59], Integer.valueOf(this.spacing));
         }
         if (entryType.equals(strings[44])) {
            Integer intVal = SettingsUtil.getInt(this.defaults, caption, Integer.valueOf(0));
            if (!hasEdits) {
               item.put(strings[50], intVal);
            }
            else {
               item.put(strings[50], SettingsUtil.getInt(values, caption, intVal));
            }
         }
         if (entryType.equals(strings[39])) {
            Boolean boolVal = SettingsUtil.getBoolean(this.defaults, caption, null);
            if (!hasEdits) {
               item.put(strings[50], boolVal);
            }
            else {
               item.put(strings[50], SettingsUtil.getBoolean(values, caption, boolVal));
            }
         }
         if (entryType.equals(strings[62])) {
            Color colorVal = SettingsUtil.getColor(this.defaults, caption, Color.BLACK);
            if (!hasEdits) {
               item.put(strings[50], colorVal);
            }
            else {
               item.put(strings[50], SettingsUtil.getColor(values, caption, colorVal));
            }
         }
         if (this.ownerFrame == null) {
            this.rows[index] = new ValueEditorPanel2(this.ownerDialog, this.buttonWidths);
         }
         else {
            this.rows[index] = new ValueEditorPanel2(this.ownerFrame, this.buttonWidths);
         }
         this.rows[index].load(item);
         this.rows[index].setBounds(new Rectangle(8, 26 + index * 17, 252, 18));
         this.contentPanel.add(this.rows[index], null);
      }
   }


   // --------------------------------------------------------------------
   // Get results
   // --------------------------------------------------------------------

   public Hashtable collectValues(Hashtable values) {
      Hashtable item;
      for (int index = 0; index < this.items.size(); index++) {
         this.rows[index].save((Hashtable) this.items.get(index));
         item = (Hashtable) this.items.get(index);
         String entryType = SettingsUtil.getString(item, strings[16], "");
         String caption = SettingsUtil.getString(item, strings[29], "");
         if (!this.skippedKeys.contains(caption)) {
            if (entryType.equals(strings[68])) {
               Double numVal = SettingsUtil.getDouble(item, strings[50], null);
               if (numVal != null) {
                  values.put(caption, numVal);
               }
               else {
                  values.remove(caption);
               }
            }
            else if (entryType.equals(strings[67])) {
               Integer intVal = SettingsUtil.getInt(item, strings[50], null);
               if (intVal != null) {
                  values.put(caption, intVal);
               }
               else {
                  values.remove(caption);
               }
            }
            else if (entryType.equals(strings[41])) {
               String textVal = SettingsUtil.getString(item, strings[50], null);
               if (textVal != null) {
                  values.put(caption, textVal);
               }
               else {
                  values.remove(caption);
               }
            }
            else if (entryType.equals(strings[52])) {
               Boolean boolVal = SettingsUtil.getBoolean(item, strings[50], null);
               if (boolVal != null) {
                  values.put(caption, boolVal);
               }
               else {
                  values.remove(caption);
               }
            }
            else if (entryType.equals(strings[60])) {
               Color colorVal = SettingsUtil.getColor(item, strings[50], Color.BLACK);
               if (colorVal != null) {
                  values.put(caption, colorVal);
               }
               else {
                  values.remove(caption);
               }
            }
         }
      }
      return values;
   }

   // --------------------------------------------------------------------
   // Validations
   // --------------------------------------------------------------------

   private boolean isInputValid() {
      MessageDialog warningDialog = null;
      if (this.ownerFrame != null) {
         warningDialog = new MessageDialog(this.ownerFrame, strings[32], 320, 90);
      }
      else
         if (this.ownerDialog != null) {
            warningDialog = new MessageDialog(this.ownerDialog, strings[15], 320, 90);
         }
      try {
         Hashtable values = collectValues(new Hashtable());

         Boolean skipValidation = SettingsUtil.getBoolean(values, strings[56], false);
         Double minimumValue = SettingsUtil.getDouble(values, strings[14], (Double) null);
         Double averageValue = SettingsUtil.getDouble(values, strings[57], (Double) null);
         Double bufferValue = SettingsUtil.getDouble(values, strings[66], (Double) null);
         if (skipValidation) {
            return true;
         }
         if (!this.skippedKeys.contains(strings[3])) {
            if ((!this.skippedKeys.contains(strings[43]))
                  && (averageValue <= minimumValue)) {
               warningDialog.showMessage(strings[30]);
               return false;
            }
         }
         if (!this.skippedKeys.contains(strings[45])) {
            if (bufferValue <= 0.0) {
               warningDialog.showMessage(strings[10]);
               return false;
            }
         }
         if (!this.skippedKeys.contains(strings[3])) {
            if (!this.skippedKeys.contains(strings[43])) {
               if ((!this.skippedKeys.contains(strings[45]))
                     && (averageValue - minimumValue) < bufferValue) {
                  warningDialog.showMessage(strings[8]);
                  return false;
               }
            }
         }
      }
      catch (Exception e) {
         warningDialog.showMessage(strings[73]);
         return false;
      }
      return true;
   }

   // --------------------------------------------------------------------
   // Helpers
   // --------------------------------------------------------------------

   private void initData() {
      this.items = new Vector();
      this.defaults = new Hashtable();
      Hashtable item = new Hashtable();

      SettingsUtil.putValue(item, strings[29], strings[2]);
      SettingsUtil.putValue(item, strings[28], strings[72]);
      SettingsUtil.putValue(item, strings[16], strings[52]);
      SettingsUtil.putValue(item, strings[23], strings[11]);
      this.items.add(item);
      SettingsUtil.putValue(this.defaults, strings[2], false);
      this.items.add(new Hashtable());
      item = new Hashtable();
      SettingsUtil.putValue(item, strings[29], strings[3]);
      SettingsUtil.putValue(item, strings[71], strings[33]);
      SettingsUtil.putValue(item, strings[16], strings[68]);
      SettingsUtil.putValue(item, strings[19], strings[27]);
      this.items.add(item);
      SettingsUtil.putValue(this.defaults, strings[3], SettingsUtil.toDouble(strings[61]));
      item = new Hashtable();
      SettingsUtil.putValue(item, strings[29], strings[43]);
      SettingsUtil.putValue(item, strings[71], strings[20]);
      SettingsUtil.putValue(item, strings[16], strings[68]);
      SettingsUtil.putValue(item, strings[19], strings[36]);
      this.items.add(item);
      SettingsUtil.putValue(this.defaults, strings[43], SettingsUtil.toDouble(strings[65]));
      item = new Hashtable();
      SettingsUtil.putValue(item, strings[29], strings[45]);
      SettingsUtil.putValue(item, strings[71], strings[58]);
      SettingsUtil.putValue(item, strings[16], strings[68]);
      SettingsUtil.putValue(item, strings[19], strings[36]);
      this.items.add(item);
      SettingsUtil.putValue(this.defaults, strings[45], SettingsUtil.toDouble(strings[17]));
      item = new Hashtable();
      Vector values = new Vector();
      for (int value = 0; value <= 5; value++) {
         values.add(Integer.valueOf(value));
      }
      SettingsUtil.putValue(item, strings[29], strings[59]);
      SettingsUtil.putValue(item, strings[71], strings[5]);
      SettingsUtil.putValue(item, strings[16], strings[67]);
      SettingsUtil.putValue(item, strings[19], strings[63]);
      SettingsUtil.putValue(item, strings[70], values);
      SettingsUtil.putValue(this.defaults, strings[37], 0);
      this.items.add(item);
      this.items.add(new Hashtable());
      item = new Hashtable();
      SettingsUtil.putValue(item, strings[29], strings[53]);
      SettingsUtil.putValue(item, strings[71], strings[6]);
      SettingsUtil.putValue(item, strings[16], strings[60]);
      SettingsUtil.putValue(item, strings[19], strings[60]);
      this.items.add(item);
      SettingsUtil.putValue(this.defaults, strings[1], Color.BLACK);
      item = new Hashtable();
      values = new Vector();
      for (int value = 1; value <= 5; value++) {
         values.add(Integer.valueOf(value));
      }
      SettingsUtil.putValue(item, strings[29], strings[51]);
      SettingsUtil.putValue(item, strings[71], strings[54]);
      SettingsUtil.putValue(item, strings[16], strings[67]);
      SettingsUtil.putValue(item, strings[19], strings[74]);
      SettingsUtil.putValue(item, strings[12], values);
      SettingsUtil.putValue(this.defaults, strings[31], 1);
      this.items.add(item);
      item = new Hashtable();
      SettingsUtil.putValue(item, strings[29], strings[0]);
      SettingsUtil.putValue(item, strings[71], strings[21]);
      SettingsUtil.putValue(item, strings[16], strings[52]);
      SettingsUtil.putValue(item, strings[19], strings[42]);
      this.items.add(item);
      SettingsUtil.putValue(this.defaults, strings[25], Boolean.valueOf(false));
      item = new Hashtable();
      SettingsUtil.putValue(item, strings[29], strings[24]);
      SettingsUtil.putValue(item, strings[71], strings[40]);
      SettingsUtil.putValue(item, strings[16], strings[52]);
      SettingsUtil.putValue(item, strings[19], strings[42]);
      this.items.add(item);
      SettingsUtil.putValue(this.defaults, strings[18], Boolean.valueOf(false));
      this.items.add(new Hashtable());
      item = new Hashtable();
      values = new Vector();
      for (int value = -8; value <= 8; value++) {
         values.add(SettingsUtil.formatInt(Integer.valueOf(value)));
      }
      SettingsUtil.putValue(item, strings[29], strings[64]);
      SettingsUtil.putValue(item, strings[71], strings[46]);
      SettingsUtil.putValue(item, strings[16], strings[67]);
      SettingsUtil.putValue(item, strings[19], strings[74]);
      SettingsUtil.putValue(item, strings[12], values);
      this.items.add(item);
      SettingsUtil.putValue(this.defaults, strings[47], 0);
   }

   static boolean validateDialog(SettingsDialog12 dialog) {
      return dialog.isInputValid();
   }

   private static final String[] strings;

   // Decodes the string table
   static {
      String[] decoded = new String[75];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0007';
      int offset = -1;
      decode:
      while (packedLength > 0) {
         int key = 17;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int segment = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            int pos = 0;
            do {
               int mask;
               switch (pos % 7) {
                  case 0:
                     mask = 29;
                     break;
                  case 1:
                     mask = 4;
                     break;
                  case 2:
                     mask = 10;
                     break;
                  case 3:
                     mask = 118;
                     break;
                  case 4:
                     mask = 110;
                     break;
                  case 5:
                     mask = 70;
                     break;
                  default:
                     mask = 13;
                     break;
               }
               chars[pos] = (char) (chars[pos] ^ (key ^ mask));
               pos++;
            } while (pos < chars.length);
            String value = new String(chars).intern();
            switch (segment) {
               case 0:
                  decoded[count++] = value;
                  offset += chunkLength;
                  if (offset < packedLength) {
                     chunkLength = packed.charAt(offset);
                     break;
                  }
                  break decode;
               default:
                  decoded[count++] = value;
                  offset += chunkLength;
                  if (offset < packedLength) {
                     chunkLength = packed.charAt(offset);
                     continue decode;
                  }
                  packed = "";
                  packedLength = packed.length();
                  chunkLength = '%';
                  offset = -1;
                  break;
            }
            key = 111;
            offset++;
            chunk = packed.substring(offset, offset + chunkLength);
            segment = 0;
         }
      }

      strings = decoded;
   }

}
