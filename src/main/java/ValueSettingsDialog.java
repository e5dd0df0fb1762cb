import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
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
import javax.swing.WindowConstants;

public class ValueSettingsDialog extends JDialog {
   JFrame ownerFrame = null;
   JDialog parentDialog;
   int width = 420;
   int height = 390;
   Vector rows;
   Hashtable defaults;
   int[] columnWidths;
   JPanel contentPanel;
   ValueEditorPanel2[] rowEditors;
   public boolean accepted = false;
   Action okAction = new OkAction20(this);
   Action cancelAction = new CancelAction27(this);
   JButton okButton;
   JButton cancelButton;
   JButton leftButton;
   JButton rightButton;
   private static final String[] strings;
   static {
      String[] decoded = new String[48];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\b';
      int position = -1;
      int key = 112;
      boolean lastPart = false;
      while (dataLength > 0) {
         position++;
         String chunk = data.substring(position, position + chunkLength);
         char[] chars = chunk.toCharArray();
         int index = 0;
         // each chunk is masked with the part key and a repeating seven-step pattern
         do {
            int mask;
            switch (index % 7) {
            case 0:
               mask = 103;
               break;
            case 1:
               mask = 105;
               break;
            case 2:
               mask = 55;
               break;
            case 3:
               mask = 69;
               break;
            case 4:
               mask = 6;
               break;
            case 5:
               mask = 16;
               break;
            default:
               mask = 56;
               break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }
         if (lastPart) {
            break;
         }
         data = "";
         dataLength = "".length();
         chunkLength = '\u000f';
         position = -1;
         key = 58;
         lastPart = true;
      }
      strings = decoded;
   }

   public ValueSettingsDialog(JDialog owner) {
      super(owner, strings[26], true);
      this.columnWidths = new int[]{128, 125};
      this.okButton = new JButton(this.okAction);
      this.cancelButton = new JButton(this.cancelAction);
      this.leftButton = new JButton();
      this.rightButton = new JButton();
      this.parentDialog = owner;
      this.setResizable(false);
      this.setSize(new Dimension(this.width, this.height));
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size = this.getSize();
      if (size.height > screenSize.height) {
         size.height = screenSize.height;
      }

      if (size.width > screenSize.width) {
         size.width = screenSize.width;
      }

      this.setLocation(SettingsUtil.getCenteredLocation(this, this.parentDialog));
      this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

      try {
         this.initComponents();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void initComponents() throws Exception {
      this.initData();
      this.contentPanel = (JPanel)this.getContentPane();
      this.contentPanel.setLayout((LayoutManager)null);
      this.leftButton.setBounds(new Rectangle(8, 8, this.columnWidths[0] - 1, 18));
      this.leftButton.setText(strings[12]);
      this.leftButton.setFocusable(false);
      this.leftButton.setDefaultCapable(false);
      this.leftButton.setContentAreaFilled(false);
      this.leftButton.setOpaque(true);
      this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
      this.leftButton.setBackground(Theme.headerBackground);
      this.leftButton.setForeground(Theme.headerForeground);
      this.contentPanel.add(this.leftButton, (Object)null);
      this.rightButton.setBounds(new Rectangle(this.leftButton.getX() + this.leftButton.getWidth(), 8, this.columnWidths[1] - 1, 18));
      this.rightButton.setText(strings[43]);
      this.rightButton.setFocusable(false);
      this.rightButton.setDefaultCapable(false);
      this.rightButton.setContentAreaFilled(false);
      this.rightButton.setOpaque(true);
      this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
      this.rightButton.setBackground(Theme.headerBackground);
      this.rightButton.setForeground(Theme.headerForeground);
      this.contentPanel.add(this.rightButton, (Object)null);
      this.okButton.setDefaultCapable(false);
      this.okButton.setMargin(new Insets(2, 2, 2, 2));
      this.okButton.setText(strings[32]);
      this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
      this.cancelButton.setText(strings[25]);
      this.cancelButton.setDefaultCapable(false);
      this.contentPanel.add(this.okButton, (Object)null);
      this.contentPanel.add(this.cancelButton, (Object)null);
   }

   @Override
   protected void processWindowEvent(WindowEvent event) {
      super.processWindowEvent(event);
      if (event.getID() == WindowEvent.WINDOW_CLOSING) {
         this.dispose();
      }

      event.getID();
   }

   public void loadValues(Hashtable values) {
      int dialogHeight = (this.rows.size() + 1) * 17 + 95;
      int offset = MainMenuBar4.getOffset();
      this.setSize(new Dimension(274, dialogHeight));
      this.okButton.setBounds(new Rectangle(152, dialogHeight - 65, 50, 21));
      this.cancelButton.setBounds(new Rectangle(210, dialogHeight - 65, 50, 21));
      this.rowEditors = new ValueEditorPanel2[this.rows.size()];

      int index = 0;
      // with a zero offset the first row is loaded before the bounds check
      boolean skipCheck = offset == 0;
      while (skipCheck || index < this.rows.size()) {
         skipCheck = false;
         Hashtable row = (Hashtable)this.rows.get(index);
         String key = SettingsUtil.getString(row, strings[34], "");
         String type = SettingsUtil.getString(row, strings[8], "");
         textOrNumber: {
            if (type.equals(strings[18])) {
               String defaultText = SettingsUtil.getString(this.defaults, key, "");
               row.put(strings[24], SettingsUtil.getString(values, key, defaultText));
               if (offset != 0) {
                  break textOrNumber;
               }
            }

            if (type.equals(strings[20])) {
               Double defaultNumber = SettingsUtil.getDouble(this.defaults, key, SettingsUtil.toDouble(""));
               row.put(strings[24], SettingsUtil.getDouble(values, key, defaultNumber));
            }
         }

         if (type.equals(strings[11])) {
            Integer defaultInteger = SettingsUtil.getInteger(this.defaults, key, 0);
            row.put(strings[24], SettingsUtil.getInteger(values, key, defaultInteger));
         }

         if (type.equals(strings[19])) {
            Boolean defaultFlag = SettingsUtil.getBoolean(this.defaults, key, (Boolean)null);
            row.put(strings[24], SettingsUtil.getBoolean(values, key, defaultFlag));
         }

         if (type.equals(strings[21])) {
            Color defaultColor = SettingsUtil.getColor(this.defaults, key, Color.BLACK);
            row.put(strings[24], SettingsUtil.getColor(values, key, defaultColor));
         }

         createEditor: {
            if (this.ownerFrame != null) {
               this.rowEditors[index] = new ValueEditorPanel2(this.ownerFrame, this.columnWidths);
               if (offset != 0) {
                  break createEditor;
               }
            }

            if (this.parentDialog != null) {
               this.rowEditors[index] = new ValueEditorPanel2(this.parentDialog, this.columnWidths);
            }
         }

         this.rowEditors[index].load(row);
         this.rowEditors[index].setBounds(new Rectangle(8, 26 + index * 17, 252, 18));
         this.contentPanel.add(this.rowEditors[index], (Object)null);
         ++index;
      }

   }

   public Hashtable getValues() {
      Hashtable values = new Hashtable();
      int offset = MainMenuBar4.getOffset();
      int index = 0;
      boolean checkBounds = offset != 0;
      while (true) {
         Hashtable row;
         if (checkBounds) {
            if (index < this.rows.size()) {
               checkBounds = false;
               continue;
            }

            row = values;
            if (offset != 0) {
               return row;
            }
         } else {
            this.rowEditors[index].save((Hashtable)this.rows.get(index));
            row = (Hashtable)this.rows.get(index);
         }

         String type = SettingsUtil.getString(row, strings[16], "");
         String key = SettingsUtil.getString(row, strings[10], "");
         storeValue: {
            if (type.equals(strings[6])) {
               Double number = SettingsUtil.getDouble(row, strings[17], (Double)null);
               if (number != null) {
                  values.put(key, number);
                  if (offset != 0) {
                     break storeValue;
                  }
               }

               values.remove(key);
               if (offset != 0) {
                  break storeValue;
               }
            }

            if (type.equals(strings[44])) {
               Integer integer = SettingsUtil.getInteger(row, strings[24], (Integer)null);
               if (integer != null) {
                  values.put(key, integer);
                  if (offset != 0) {
                     break storeValue;
                  }
               }

               values.remove(key);
               if (offset != 0) {
                  break storeValue;
               }
            }

            if (type.equals(strings[37])) {
               String text = SettingsUtil.getString(row, strings[24], (String)null);
               if (text != null) {
                  values.put(key, text);
                  if (offset != 0) {
                     break storeValue;
                  }
               }

               values.remove(key);
               if (offset != 0) {
                  break storeValue;
               }
            }

            if (type.equals(strings[23])) {
               Boolean bool = SettingsUtil.getBoolean(row, strings[24], (Boolean)null);
               if (bool != null) {
                  values.put(key, bool);
                  if (offset != 0) {
                     break storeValue;
                  }
               }

               values.remove(key);
               if (offset != 0) {
                  break storeValue;
               }
            }

            if (type.equals(strings[40])) {
               Color color = SettingsUtil.getColor(row, strings[24], Color.BLACK);
               if (color != null) {
                  values.put(key, color);
                  if (offset == 0) {
                     values.remove(key);
                  }
               } else {
                  values.remove(key);
               }
            }
         }

         ++index;
         checkBounds = true;
      }
   }

   private boolean checkValues() {
      Hashtable values = this.getValues();
      Double value = SettingsUtil.getDouble(values, strings[7], (Double)null);
      String message = null;

      try {
         if (value == null) {
            message = strings[13];
         } else if (value < 0.0001) {
            message = strings[31];
         }
      } catch (Exception e) {
         message = strings[38];
      }

      if (message != null) {
         MessageDialog dialog = new MessageDialog(this, strings[30], 300, 90);
         dialog.showMessage(message);
         return false;
      } else {
         return true;
      }
   }

   private void initData() {
      this.rows = new Vector();
      this.defaults = new Hashtable();
      Vector choices = new Vector();
      choices.add(1.0D);
      choices.add(2.0D);
      choices.add(4.0D);
      choices.add(6.0D);
      choices.add(8.0D);
      choices.add(10.0D);
      choices.add(20.0D);
      Hashtable row = new Hashtable();
      SettingsUtil.putValue(row, strings[34], strings[27]);
      SettingsUtil.putValue(row, strings[8], strings[20]);
      SettingsUtil.putValue(row, strings[9], strings[36]);
      SettingsUtil.putValue(row, strings[3], strings[28]);
      SettingsUtil.putValue(row, strings[0], choices);
      SettingsUtil.putValue(row, strings[29], strings[41]);
      this.rows.add(row);
      SettingsUtil.putValue(this.defaults, strings[1], 8.0D);
      row = new Hashtable();
      SettingsUtil.putValue(row, strings[34], strings[22]);
      SettingsUtil.putValue(row, strings[8], strings[20]);
      SettingsUtil.putValue(row, strings[35], strings[39]);
      SettingsUtil.putValue(row, strings[42], strings[4]);
      SettingsUtil.putValue(row, strings[47], 4);
      this.rows.add(row);
      SettingsUtil.putValue(this.defaults, strings[22], 0.025D);
      row = new Hashtable();
      this.rows.add(row);
      row = new Hashtable();
      SettingsUtil.putValue(row, strings[34], strings[14]);
      SettingsUtil.putValue(row, strings[8], strings[20]);
      SettingsUtil.putValue(row, strings[35], strings[15]);
      SettingsUtil.putValue(row, strings[42], strings[33]);
      SettingsUtil.putValue(row, strings[5], 1);
      SettingsUtil.putValue(row, strings[2], strings[45]);
      SettingsUtil.putValue(this.defaults, strings[46], 0.0D);
   }

   static boolean isValid(ValueSettingsDialog dialog) {
      return dialog.checkValues();
   }

   private static Exception wrapException(Exception e) {
      return e;
   }
}
