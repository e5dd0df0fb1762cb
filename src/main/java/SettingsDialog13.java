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
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SettingsDialog13 extends JDialog {
   JFrame ownerFrame;
   JDialog ownerDialog;
   String settingsKey;
   int dialogWidth;
   int dialogHeight;
   Vector rows;
   Hashtable defaultValues;
   
   //0-width of apply 1-width of reset
   int[] buttonWidths;

   
   JPanel contentPanel;
   ValueEditorPanel2[] rowPanels;
   public boolean confirmed;
   Action okAction;
   Action cancelAction;
   JButton okButton;
   JButton cancelButton;
   JButton applyButton;
   JButton resetButton;

   public SettingsDialog13(JFrame parent, String settingsKey) {
      super(parent, labels[25], true);

      this.settingsKey = labels[19];
      this.dialogWidth = 420;
      this.dialogHeight = 390;
      buttonWidths = new int[] { 128, 125 };

      this.confirmed = false;
      this.okAction = new ConfirmPrintAction(this);
      this.cancelAction = new DisposeDialogAction2(this);
      this.okButton = new JButton(okAction);
      this.cancelButton = new JButton(cancelAction);
      this.applyButton = new JButton();
      this.resetButton = new JButton();

      this.ownerFrame = parent;
      this.ownerDialog = null;
      this.settingsKey = settingsKey;
 
      super.setResizable(false);
      setSize(new Dimension(dialogWidth, dialogHeight));
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = getSize();

      if (frameSize.height > screenSize.height) {
         frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
         frameSize.width = screenSize.width;
      }

      super.setLocation(SettingsUtil.getCenteredLocation(this, ownerFrame));
      super.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      try {
         buildUi();
         return;
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public SettingsDialog13(JDialog parent, String settingsKey) {
      super(parent, labels[6], true);

      this.settingsKey = labels[29];
      this.dialogWidth = 420;
      this.dialogHeight = 390;
      buttonWidths = new int[] { 128, 125 };

      this.confirmed = false;
      this.okAction = new ConfirmPrintAction(this);
      this.cancelAction = new DisposeDialogAction2(this);
      this.okButton = new JButton(okAction);
      this.cancelButton = new JButton(cancelAction);
      this.applyButton = new JButton();
      this.resetButton = new JButton();

      this.ownerFrame = null;
      this.ownerDialog = parent;
      this.settingsKey = settingsKey;
 
      super.setResizable(false);
      setSize(new Dimension(dialogWidth, dialogHeight));
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = getSize();

      if (frameSize.height > screenSize.height) {
         frameSize.height = screenSize.height;
      }
      if (frameSize.width > screenSize.width) {
         frameSize.width = screenSize.width;
      }

      super.setLocation(SettingsUtil.getCenteredLocation(this, ownerDialog));
      super.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      try {
         buildUi();
         return;
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   // Build the user interface
   private void buildUi() throws Exception {
      this.initRows();
      this.contentPanel = (JPanel) this.getContentPane();
      this.contentPanel.setLayout(null);

      applyButton.setBounds(new Rectangle(8, 8, this.buttonWidths[0] - 1, 18));
      applyButton.setText(labels[12]);
      applyButton.setFocusable(false);
      applyButton.setDefaultCapable(false);
      applyButton.setContentAreaFilled(false);
      applyButton.setOpaque(true);
      applyButton.setBorder(BorderFactory.createRaisedBevelBorder());
      applyButton.setBackground(Theme.headerBackground);
      applyButton.setForeground(Theme.headerForeground);

      contentPanel.add(applyButton, null);

      resetButton.setBounds(new Rectangle(applyButton.getX() + applyButton.getWidth(), 8,
            this.buttonWidths[1] - 1, 18));
      resetButton.setText(labels[17]);
      resetButton.setFocusable(false);
      resetButton.setDefaultCapable(false);
      resetButton.setContentAreaFilled(false);
      resetButton.setOpaque(true);
      resetButton.setBorder(BorderFactory.createRaisedBevelBorder());
      resetButton.setBackground(Theme.headerBackground);
      resetButton.setForeground(Theme.headerForeground);

      contentPanel.add(resetButton, null);

      okButton.setDefaultCapable(false);
      okButton.setMargin(new Insets(2, 2, 2, 2));
      okButton.setText(labels[20]);
      cancelButton.setMargin(new Insets(2, 2, 2, 2));
      cancelButton.setText(labels[8]);
      cancelButton.setDefaultCapable(false);

      contentPanel.add(okButton, null);
      contentPanel.add(cancelButton, null);
   }

   // Disposes the dialog when the window is closing
   @Override
   protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         this.dispose();
      } else if (e.getID() == WindowEvent.WINDOW_OPENED) {
      }
   }

   public void populateRows(Hashtable values) {
      int controlHeight = 18;

      SettingsUtil[] resolver = AppConfig.getResolvers();

      Dimension frameSize = new Dimension(274, (this.rows.size() + 1) * 17 + 95);
      this.setSize(frameSize);

      okButton.setBounds(new Rectangle(152, frameSize.height - 65, 50, 21));
      this.cancelButton.setBounds(new Rectangle(210, frameSize.height - 65, 50, 21));

      if (rowPanels != null) {
         for (int i = 0; i < rowPanels.length; i++) {
            this.contentPanel.remove(rowPanels[i]);
         }
      }

      rowPanels = new ValueEditorPanel2[rows.size()];

      for (int i = 0; i < rows.size(); i++) {
         Hashtable row = (Hashtable) this.rows.get(i);
         String key = SettingsUtil.getString(row, labels[39], "");
         String rtpe = SettingsUtil.getString(row, labels[41], "");

         if (rtpe.equals(labels[38])) {
            String res = SettingsUtil.getString(this.defaultValues, key, "");
            row.put(labels[21], SettingsUtil.getString(values, key, res));
         }

         if (rtpe.equals(labels[44])) {
            Double res = SettingsUtil.getDouble(this.defaultValues, key, SettingsUtil.toDouble(""));
            row.put(labels[18], SettingsUtil.getDouble(values, key, res));
         }

         if (rtpe.equals(labels[2])) {
            Integer res = SettingsUtil.getInteger(this.defaultValues, key, 0);
            row.put(labels[18], SettingsUtil.getInteger(values, key, res));
         }

         if (rtpe.equals(labels[30])) {
            Boolean res = SettingsUtil.getBoolean(this.defaultValues, key, (Boolean) null);
            row.put(labels[18], SettingsUtil.getBoolean(values, key, res));
         }

         if (rtpe.equals(labels[7])) {
            Color res = SettingsUtil.getColor(this.defaultValues, key, Color.BLACK);
            row.put(labels[18], SettingsUtil.getColor(values, key, res));
         }

         if (this.ownerFrame != null) {
            this.rowPanels[i] = new ValueEditorPanel2(this.ownerFrame, this.buttonWidths);
         } else if (this.ownerDialog != null) {
            this.rowPanels[i] = new ValueEditorPanel2(this.ownerDialog, this.buttonWidths);
         }

         this.rowPanels[i].load(row);

         this.rowPanels[i].setBounds(new Rectangle(8, 26 + i * 17, 252, controlHeight));

         this.contentPanel.add(rowPanels[i], null);
      }

   }
   
   public Hashtable collectValues() {
      SettingsUtil[] resolver = AppConfig.getResolvers();
      Hashtable result = new Hashtable();

      for (int i = 0; i < this.rows.size(); i++) {
         this.rowPanels[i].save((Hashtable) rows.get(i));

         Hashtable row = (Hashtable) rows.get(i);
         String rtpe = SettingsUtil.getString(row, labels[43], "");
         String controlFullName = SettingsUtil.getString(row, labels[9], "");

         if (rtpe.equals(labels[22])) {
            Double num = SettingsUtil.getDouble(row, labels[18], (Double) null);
            if (num != null) {
               result.put(controlFullName, num);
            } else {
               result.remove(controlFullName);
            }
         }

         if (rtpe.equals(labels[27])) {
            Integer num = SettingsUtil.getInteger(row, labels[18], (Integer) null);
            if (num != null) {
               result.put(controlFullName, num);
            } else {
               result.remove(controlFullName);
            }
         }

         if (rtpe.equals(labels[10])) {
            String num = SettingsUtil.getString(row, labels[18], (String) null);
            if (num != null) {
               result.put(controlFullName, num);
            } else {
               result.remove(controlFullName);
            }
         }

         if (rtpe.equals(labels[37])) {
            Boolean b = SettingsUtil.getBoolean(row, labels[18], (Boolean) null);
            if (b != null) {
               result.put(controlFullName, b);
            } else {
               result.remove(controlFullName);
            }
         }

         if (rtpe.equals(labels[4])) {
            Color b = SettingsUtil.getColor(row, labels[18], Color.BLACK);
            if (b != null) {
               result.put(controlFullName, b);
            } else {
               result.remove(controlFullName);
            }
         }

      }

      return result;
   }
   
   private boolean validateValues() {
      String message = null;

      Hashtable myVals = collectValues();
      Double minVal = SettingsUtil.getDouble(myVals, labels[24], (Double) null);
      Double maxVal = SettingsUtil.getDouble(myVals, labels[28], (Double) null);

      if (minVal != null) {
         if (minVal < 0) {
            minVal = 0.0d;
            myVals.put(labels[5], 0.0d);
            populateRows(myVals); //update displayed
            this.repaint();
         }
      }

      try {
         if (minVal == null) {
            message = labels[0];
         } else if (maxVal == null) {
            message = labels[40];
         } else if (maxVal <= minVal) {
            message = labels[14];
         }

      } catch (Exception ex) {
         message = labels[13];
      }

      if (message != null) {
         MessageDialog err = new MessageDialog(this, labels[11], 300, 90);
         err.showMessage(message);
         return false;
      } else {
         return true;
      }
   }

   private void initRows() {

      this.rows = new Vector();
      this.defaultValues = new Hashtable();

      int rowState = 1;
      if (this.settingsKey == null || this.settingsKey.equals("")) {
         rowState = 2;
      }

      Hashtable firstRow = new Hashtable();
      SettingsUtil.putValue(firstRow, labels[9], labels[5]);
      SettingsUtil.putValue(firstRow, labels[43], labels[22]);
      SettingsUtil.putValue(firstRow, labels[26], labels[31]);
      SettingsUtil.putValue(firstRow, labels[16], labels[34]);
      SettingsUtil.putValue(firstRow, labels[36], this.settingsKey);
      SettingsUtil.putValue(firstRow, labels[3], rowState);
      this.rows.add(firstRow);

      Hashtable secondRow = new Hashtable();
      SettingsUtil.putValue(secondRow, labels[9], labels[33]);
      SettingsUtil.putValue(secondRow, labels[43], labels[22]);
      SettingsUtil.putValue(secondRow, labels[35], labels[32]);
      SettingsUtil.putValue(secondRow, labels[1], labels[15]);
      SettingsUtil.putValue(secondRow, labels[42], this.settingsKey);
      SettingsUtil.putValue(secondRow, labels[23], rowState);
      this.rows.add(secondRow);

      //Empty trailing row
      this.rows.add(new Hashtable());

   }

   //Encoded label strings, decoded at class load
   private static final String[] labels;

   static {
      String[] decodedStrings = new String[45];
      int count = 0;
      count = decodePacked(decodedStrings, count, "", '\u001b', 58);
      count = decodePacked(decodedStrings, count, "", '\u0007', 51);
      labels = decodedStrings;
   }

   // Splits a packed string into length-prefixed chunks and decodes each one
   private static int decodePacked(String[] out, int count, String packed, int firstLength, int seed) {
      int length = firstLength;
      int pos = -1;
      if (packed.length() == 0) return count;
      while (true) {
         pos++;
         out[count++] = decodeChunk(packed.substring(pos, pos + length), seed);
         pos += length;
         if (pos >= packed.length()) {
            return count;
         }
         length = packed.charAt(pos);
      }
   }

   private static String decodeChunk(String chunk, int seed) {
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 94;
               break;
            case 1:
               mask = 91;
               break;
            case 2:
               mask = 27;
               break;
            case 3:
               mask = 59;
               break;
            case 4:
               mask = 122;
               break;
            case 5:
               mask = 21;
               break;
            default:
               mask = 121;
               break;
         }
         chars[index] = (char) (chars[index] ^ (seed ^ mask));
         index++;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   static boolean runValidation(SettingsDialog13 settingsDialog13) {
      return settingsDialog13.validateValues();
   }

}
