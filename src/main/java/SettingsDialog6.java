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
import javax.swing.WindowConstants;

public class SettingsDialog6 extends JDialog {
   int[] buttonWidths = { 128, 125 };
   Vector items;
   JPanel contentPanel;
   Hashtable defaults;
   ValueEditorPanel2[] rows;
   public boolean accepted = false;
   Action okAction = new ConfirmAction3(this);
   JButton okButton = new JButton(okAction);
   Action cancelAction = new CancelAction18(this);
   JButton cancelButton = new JButton(cancelAction);
   JButton leftButton = new JButton();
   JButton rightButton = new JButton();
   private static final String[] TEXT;

   // Builds the text table from the encoded data.
   static {
      String[] table = new String[41];
      int count = 0;
      String encoded = "";
      int encodedLength = ""
            .length();
      char chunkLength = '\t';
      int pos = -1;
      decode:
      while (true) {
         if(encodedLength == 0) { TEXT = table; break; }
         int key = 70;
         pos++;
         String chunk = encoded.substring(pos, pos + chunkLength);
         int part = -1;
         while (true) {
            int currentPart = part;
            char[] chars = chunk.toCharArray();
            int length = chars.length;
            int index = 0;
            int currentKey = key;
            boolean checkDone = length > 1;
            while (true) {
               if (checkDone) {
                  if (length <= index) {
                     String text = new String(chars).intern();
                     switch (currentPart) {
                        case 0:
                           table[count++] = text;
                           if ((pos += chunkLength) < encodedLength) {
                              chunkLength = encoded.charAt(pos);
                              break;
                           }
                           TEXT = table;
                           break decode;
                        default:
                           table[count++] = text;
                           if ((pos += chunkLength) < encodedLength) {
                              chunkLength = encoded.charAt(pos);
                              continue decode;
                           }
                           encoded = "";
                           encodedLength = ""
                                 .length();
                           chunkLength = '\u000e';
                           pos = -1;
                           break;
                     }
                     key = 35;
                     pos++;
                     chunk = encoded.substring(pos, pos + chunkLength);
                     part = 0;
                     break;
                  }
                  checkDone = false;
                  continue;
               }
               int xorKey = currentKey;
               int target = index;
               while (true) {
                  int mask;
                  switch (index % 7) {
                     case 0:
                        mask = 98;
                        break;
                     case 1:
                        mask = 111;
                        break;
                     case 2:
                        mask = 32;
                        break;
                     case 3:
                        mask = 90;
                        break;
                     case 4:
                        mask = 35;
                        break;
                     case 5:
                        mask = 72;
                        break;
                     default:
                        mask = 105;
                        break;
                  }
                  chars[target] = (char) (chars[target] ^ (xorKey ^ mask));
                  index++;
                  if (currentKey != 0) {
                     checkDone = true;
                     break;
                  }
                  xorKey = currentKey;
                  target = currentKey;
               }
            }
         }
      }
   }
   
   public SettingsDialog6(JDialog owner) {
      super(owner, TEXT[37], true);
     
      super.setResizable(false);
      this.setModal(true);
      this.setSize(new Dimension(490, 340));
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size = this.getSize();
        if(size.height > screenSize.height) {
             size.height = screenSize.height; 
        }
      if(size.width > screenSize.width) {
         size.width = screenSize.width; 
      }
      this.setLocation(SettingsUtil.getCenteredLocation(this, owner) );
      this.initData();
      try {
         this.layoutComponents();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   private void layoutComponents() throws Exception {
      this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      this.contentPanel = (JPanel)this.getContentPane();
      this.contentPanel.setLayout(null);
      this.leftButton.setBounds(new Rectangle(8, 8, this.buttonWidths[0] - 1, 18));
      this.leftButton.setText(TEXT[18]);
      this.leftButton.setFocusable(false);
      this.leftButton.setDefaultCapable(false);
      this.leftButton.setContentAreaFilled(false);
      this.leftButton.setOpaque(true);
      this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
      this.leftButton.setBackground(Theme.headerBackground);
      this.leftButton.setForeground(Theme.headerForeground);
      this.contentPanel.add(this.leftButton, null);
      this.rightButton.setBounds(new Rectangle(this.leftButton.getX() + this.leftButton.getWidth(), 8, this.buttonWidths[1] - 1, 18));
      this.rightButton.setText(TEXT[17]);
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
      this.okButton.setText(TEXT[29]);
      this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
      this.cancelButton.setText(TEXT[36]);
      this.cancelButton.setDefaultCapable(false);
      this.contentPanel.add(this.okButton, null);
      this.contentPanel.add(this.cancelButton, null);

      int height = (this.items.size() + 1) * 17 + 95;
      this.setSize(new Dimension(274, height));
      this.okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
      this.cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
      this.rows = new ValueEditorPanel2[this.items.size()];
   }

   @Override
   protected void processWindowEvent(WindowEvent event) {
      super.processWindowEvent(event);
      if(event.getID() == WindowEvent.WINDOW_CLOSING ) {
         this.dispose();
      }
      event.getID();

   }
   
   public void populateRows(Hashtable params) {
      for(int i = 0; i < this.items.size(); ++i) {
         this.rows[i] = new ValueEditorPanel2(this, this.buttonWidths);
         Hashtable v = (Hashtable)this.items.get(i);
         String ttype = SettingsUtil.getString(v, TEXT[11], "");
            String pname = SettingsUtil.getString(v, TEXT[31], "");
         boolean need = false;
         if(ttype.equals(TEXT[22])) {
            Double isrc = SettingsUtil.getDouble(params, pname, SettingsUtil.getDouble(this.defaults, pname, (Double)null));
            if(isrc == null) {
               need = true;
            } else {
               v.put(TEXT[12], isrc);
            }
         } else if(ttype.equals(TEXT[7])) {
            Integer iisrc = SettingsUtil.getInteger(params, pname, SettingsUtil.getInteger(this.defaults, pname, (Integer)null));
               if(iisrc == null) {
                  need = true;
               } else {
                  v.put(TEXT[5], iisrc);
               }
         } else if(ttype.equals(TEXT[15])) {
            String stsrc = SettingsUtil.getString(params, pname, SettingsUtil.getString(this.defaults, pname, (String)null));
            if(stsrc == null) {
               need = true;
            } else {
               v.put(TEXT[5], stsrc);
            }
         } else if(ttype.equals(TEXT[13])) {
            Boolean bsrc = SettingsUtil.getBoolean(params, pname, SettingsUtil.getBoolean(this.defaults, pname, (Boolean)null));
            if(bsrc == null) {
               need = true;
            } else {
               v.put(TEXT[5], bsrc);
            }
         }

         if(need) {
            this.rows[i].load(new Hashtable());
         } else {
            this.rows[i].load(v);
         }
         this.rows[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
         this.contentPanel.add(this.rows[i], null);
      }

   }

   public Hashtable collectValues() {
      Hashtable r = new Hashtable();
      int i = 0;

      for(; i < this.items.size(); ++i) {
         Hashtable v = (Hashtable) items.get(i);
         this.rows[i].save(v);
         String ttype = SettingsUtil.getString(v, TEXT[14], "");
         String tprof = SettingsUtil.getString(v, TEXT[26], "");
         if( !tprof.equals(TEXT[35]) ) {
                  if(ttype.equals(TEXT[2])) {
                     r.put(tprof, SettingsUtil.getDouble(v, TEXT[5], (Double) null));
                  } else if(ttype.equals(TEXT[1])) {
                     r.put(tprof, SettingsUtil.getInteger(v, TEXT[5], (Integer) null));
                  } else if(ttype.equals(TEXT[32])) {
                     r.put(tprof, SettingsUtil.getString(v , TEXT[5], (String) null));
                  } else if(ttype.equals(TEXT[3])) {
                     r.put(tprof, SettingsUtil.getBoolean(v, TEXT[5], (Boolean) null));
                  }
         }
      }

      return r;
   }

   private boolean validateInput() {
      MessageDialog dg = new MessageDialog(this, TEXT[10], 300, 90);
      Hashtable options = this.collectValues();

      try {
         int e = SettingsUtil.getInteger(options, TEXT[30], Integer.valueOf(0));
         int e1 = SettingsUtil.getInteger(options, TEXT[34], Integer.valueOf(0)).intValue();

         return true;
      } catch (Exception ex) {
         dg.showMessage(TEXT[40]);
         return false;
      }
   }

   private void initData() {
      this.items = new Vector();
      this.defaults = new Hashtable();
      Hashtable v1 = new Hashtable();
      v1.put(TEXT[26], TEXT[28]);
      v1.put(TEXT[14], TEXT[1]);
      v1.put(TEXT[20], TEXT[38]);
      v1.put(TEXT[21], TEXT[23]);
      v1.put(TEXT[33], TEXT[8]);
      this.items.add(v1);
      this.defaults.put(TEXT[28],Integer.valueOf(100));
      Hashtable v2 = new Hashtable();
      v2.put(TEXT[26],TEXT[24]);
      v2.put(TEXT[14],TEXT[1] );
      v2.put(TEXT[19],TEXT[9] );
      v2.put(TEXT[4],TEXT[0] );
      v2.put(TEXT[6], TEXT[25]);
      this.items.add(v2);
      this.defaults.put(TEXT[24],Integer.valueOf(500) );
      Hashtable v3 = new Hashtable();
      v3.put(TEXT[26],TEXT[16] );
      v3.put(TEXT[14],TEXT[1]  );
      v3.put(TEXT[19],TEXT[27] );
      v3.put(TEXT[4],TEXT[0] );
      v3.put(TEXT[6], TEXT[25]);
      this.items.add(v3);
      this.defaults.put(TEXT[39], Integer.valueOf(500));
      this.items.add(new Hashtable());
   }

   static boolean isValid(SettingsDialog6 dialog) {
      return dialog.validateInput();
   }

}
