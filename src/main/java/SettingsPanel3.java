import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Panel of editable program settings.
 */
public class SettingsPanel3 extends JPanel {
   JDialog dialog;
   int panelWidth = 420, panelHeight = 390, originX = 1, originY = 1;
   Vector settings;
   Hashtable defaults;
   int[] buttonWidths = {128,125};
   ValueEditorPanel2[] rows;
   public boolean modified = false;
   int decimals = 2;
   Vector excludedKeys;
   String title = null;
   JButton leftButton = new JButton(), rightButton = new JButton();
   private static final String[] labels;
   static {
      final String[] t = new String[67];
      int n = 0;
      // packed chunks, each preceded by its length; the second part uses another key
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0007';
      int pos = -1;
      int key = 79;
      boolean lastPart = false;
      while(packedLength > 0) {
         pos++;
         char[] cs = packed.substring(pos, pos+chunkLength).toCharArray();
         for(int si=0,sl=cs.length;si<sl;si++) {
            char c;
            switch(si % 7) {
               default: c = 'z'; break; case 1: c = '*'; break;
               case 2: c = 0x1A; break; case 3: c = 'n'; break;
               case 4: c = 0x15; break; case 5: c = 'e'; break;
               case 0: c = '/';
            } cs[si] = (char) (cs[si] ^ (key ^ c));
         } t[n++] = new String(cs).intern();
         if ((pos += chunkLength) < packedLength) {
            chunkLength = packed.charAt(pos);
            continue;
         }
         if (lastPart) break;
         lastPart = true;
         packed = "";
         packedLength = packed.length();
         chunkLength = '\n';
         pos = -1;
         key = 17;
      } labels = t;
   }


   public SettingsPanel3(JDialog dlg) {
      dialog = dlg;
      try {
         initComponents();
      }
      catch(Exception ex) {
         ex.printStackTrace();
      }
   }
   private void initComponents() throws Exception {
      this.setLayout(null);
      initSettings();
      leftButton.setBounds(new Rectangle(originX,originY,buttonWidths[0]-1,18));
      leftButton.setText(labels[30]);
      leftButton.setFocusable(false);
      leftButton.setDefaultCapable(false);
      leftButton.setContentAreaFilled(false);
      leftButton.setOpaque(true);
      leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
      leftButton.setBackground(Theme.background); leftButton.setForeground(Theme.foreground);
      this.add(leftButton, null);
      rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(),originY,
         buttonWidths[1]-1,18));
      rightButton.setText(labels[5]);
      rightButton.setFocusable(false);
      rightButton.setDefaultCapable(false);
      rightButton.setContentAreaFilled(false);
      rightButton.setOpaque(true);
      rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
      rightButton.setBackground(Theme.background); rightButton.setForeground(Theme.foreground);
      this.add(rightButton, null);
   }
   /**
    * Populate the value editors with current settings.
    */
   public void loadSettings(String title0, Hashtable ht, Vector exclude) {
      SettingsUtil[] resolvers = AppConfig.getResolvers();
      int panelHeight = (settings.size()+1)*17+95;
      this.setSize(new Dimension(274,panelHeight));
      title = title0; excludedKeys = exclude;
      decimals = SettingsUtil.getValue(ht,labels[56],Integer.valueOf(2));
      rows = new ValueEditorPanel2[settings.size()];
      for(int i=0; ((resolvers==null) && (i==0)) || (i<settings.size()); i++) {
         Hashtable settingType = (Hashtable) settings.get(i);
         String key = SettingsUtil.getValue(settingType,labels[35],"");
         boolean exclude2 = (excludedKeys!=null) && excludedKeys.contains(key);
         SettingsUtil.putValue(settingType,labels[66],Boolean.valueOf(!exclude2));
         String editorType = SettingsUtil.getValue(settingType,labels[9],"");
         if(editorType.equals(labels[44])) {
            String v = SettingsUtil.getValue(defaults,key,"");
            if(exclude2) {
               settingType.put(labels[53], v);
               if(resolvers==null) settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
            } else settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
         }
         if(editorType.equals(labels[57])) {
            Double v = SettingsUtil.getValue(defaults,key,SettingsUtil.parseDouble(labels[21]));
            if(exclude2) {
               settingType.put(labels[53], v);
               if(resolvers==null) settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
            } else settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
            settingType.put(labels[56],Integer.valueOf(decimals));
         }
         if(editorType.equals(labels[37])) {
            Integer v = SettingsUtil.getValue(defaults,key,Integer.valueOf(0));
            if(exclude2) {
               settingType.put(labels[53], v);
               if(resolvers==null) settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
            } else settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
         }
         if(editorType.equals(labels[20])) {
            Boolean v = SettingsUtil.getValue(defaults,key,(Boolean) null);
            if(exclude2) {
               settingType.put(labels[53], v);
               if(resolvers==null) settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
            } else settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
         }
         if(editorType.equals(labels[31])) {
            Color v = SettingsUtil.getValue(defaults,key,Color.BLACK);
            if(exclude2) {
               settingType.put(labels[53], v);
               if(resolvers==null) settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
            } else settingType.put(labels[53], SettingsUtil.getValue(ht,key,v));
         }
         rows[i] = new ValueEditorPanel2(dialog, buttonWidths);
         rows[i].load(settingType);
         rows[i].setBounds(new Rectangle(originX,originY+18+(i)*17,252,18));
         this.add(rows[i], null);
      }
   }
   /**
    * Collect the edited values of the settings that are not excluded.
    */
   public Hashtable collectSettings() {
      Hashtable ht = new Hashtable();
      SettingsUtil[] resolvers = AppConfig.getResolvers();
      for(int i=0; ; i++) {
         Hashtable st;
         if(((resolvers==null) && (i==0)) || (i<settings.size())) {
            rows[i].save((Hashtable) settings.get(i));
            st = (Hashtable) settings.get(i);
         } else {
            st = ht;
            if(resolvers!=null) return ht;
         }
         String t = SettingsUtil.getValue(st,labels[47],"");
         String key = SettingsUtil.getValue(st,labels[6],"");
         if((excludedKeys==null) || !excludedKeys.contains(key)) {
            if(t.equals(labels[61])) {
               Double v = SettingsUtil.getValue(st,labels[45],(Double) null);
               if(v!=null) {
                  ht.put(key,v);
                  if(resolvers!=null) continue;
               }
               ht.remove(key);
               if(resolvers!=null) continue;
            }
            if(t.equals(labels[42])) {
               Integer v = SettingsUtil.getValue(st,labels[53],(Integer) null);
               if(v!=null) {
                  ht.put(key,v);
                  if(resolvers!=null) continue;
               }
               ht.remove(key);
               if(resolvers!=null) continue;
            }
            if(t.equals(labels[48])) {
               String v = SettingsUtil.getValue(st,labels[53],(String) null);
               if(v!=null) {
                  ht.put(key,v);
                  if(resolvers!=null) continue;
               }
               ht.remove(key);
               if(resolvers!=null) continue;
            }
            if(t.equals(labels[62])) {
               Boolean v = SettingsUtil.getValue(st,labels[53],(Boolean) null);
               if(v!=null) {
                  ht.put(key,v);
                  if(resolvers!=null) continue;
               }
               ht.remove(key);
               if(resolvers!=null) continue;
            }
            if(t.equals(labels[63])) {
               Color v = SettingsUtil.getValue(st,labels[53],Color.BLACK);
               if(v!=null) {
                  ht.put(key,v);
                  if(resolvers!=null) continue;
                  ht.remove(key);
               }
               else ht.remove(key);
            }
         }
      }
   }
   public String getTitle() {
      return title;
   }
   private void initSettings() {
      settings = new Vector();
      defaults = new Hashtable();
      Hashtable ht = new Hashtable();
      SettingsUtil[] resolvers = AppConfig.getResolvers();
      SettingsUtil.putValue(ht,labels[35],labels[23]);
      SettingsUtil.putValue(ht,labels[11],labels[38]);
      SettingsUtil.putValue(ht,labels[9],labels[20]);
      SettingsUtil.putValue(ht,labels[55],labels[14]);
      settings.add(ht);
      SettingsUtil.putValue(defaults,labels[29],Boolean.FALSE);
      settings.add(new Hashtable());
      ht = new Hashtable();
      SettingsUtil.putValue(ht,labels[35],labels[18]);
      SettingsUtil.putValue(ht,labels[1],labels[26]);
      SettingsUtil.putValue(ht,labels[9],labels[57]);
      SettingsUtil.putValue(ht,labels[15],labels[51]);
      settings.add(ht);
      SettingsUtil.putValue(defaults,labels[17],SettingsUtil.toDouble(labels[2]));
      ht = new Hashtable();
      SettingsUtil.putValue(ht,labels[35],labels[22]);
      SettingsUtil.putValue(ht,labels[1],labels[43]);
      SettingsUtil.putValue(ht,labels[9],labels[57]);
      SettingsUtil.putValue(ht,labels[15],labels[19]);
      settings.add(ht);
      SettingsUtil.putValue(defaults,labels[32],SettingsUtil.toDouble(labels[39]));
      ht = new Hashtable();
      SettingsUtil.putValue(ht,labels[35],labels[7]);
      SettingsUtil.putValue(ht,labels[1],labels[41]);
      SettingsUtil.putValue(ht,labels[9],labels[57]);
      SettingsUtil.putValue(ht,labels[15],labels[19]);
      settings.add(ht);
      SettingsUtil.putValue(defaults,labels[16],SettingsUtil.toDouble(labels[40]));
      ht = new Hashtable();
      Vector vec = new Vector();
      for(int i=0; i<=5; i++) {
         vec.add(Integer.valueOf(i));
      }
      // repeats without end when no resolvers are returned
      do {
         SettingsUtil.putValue(ht,labels[35],labels[28]);
         SettingsUtil.putValue(ht,labels[1],labels[54]);
         SettingsUtil.putValue(ht,labels[9],labels[37]);
         SettingsUtil.putValue(ht,labels[15],labels[3]);
         SettingsUtil.putValue(ht,labels[64],vec);
         SettingsUtil.putValue(defaults,labels[46],Integer.valueOf(0));
         settings.add(ht);
         settings.add(new Hashtable());
      } while(resolvers==null);
      ht = new Hashtable();
      SettingsUtil.putValue(ht,labels[35],labels[8]);
      SettingsUtil.putValue(ht,labels[1],labels[52]);
      SettingsUtil.putValue(ht,labels[9],labels[31]);
      SettingsUtil.putValue(ht,labels[15],labels[31]);
      settings.add(ht);
      SettingsUtil.putValue(defaults,labels[36],Color.BLACK);
      ht = new Hashtable();
      vec = new Vector();
      for(int i=1; i<=5; i++) {
         vec.add(Integer.valueOf(i));
      }
      SettingsUtil.putValue(ht,labels[35],labels[13]);
      SettingsUtil.putValue(ht,labels[1],labels[4]);
      SettingsUtil.putValue(ht,labels[9],labels[37]);
      SettingsUtil.putValue(ht,labels[15],labels[27]);
      SettingsUtil.putValue(ht,labels[24],vec);
      SettingsUtil.putValue(defaults,labels[59],Integer.valueOf(1));
      settings.add(ht);
      ht = new Hashtable();
      SettingsUtil.putValue(ht,labels[35],labels[0]);
      SettingsUtil.putValue(ht,labels[1],labels[49]);
      SettingsUtil.putValue(ht,labels[9],labels[20]);
      SettingsUtil.putValue(ht,labels[15],labels[58]);
      settings.add(ht);
      SettingsUtil.putValue(defaults,labels[60],Boolean.FALSE);
      ht = new Hashtable();
      SettingsUtil.putValue(ht,labels[35],labels[25]);
      SettingsUtil.putValue(ht,labels[1],labels[50]);
      SettingsUtil.putValue(ht,labels[9],labels[20]);
      SettingsUtil.putValue(ht,labels[15],labels[58]);
      settings.add(ht);
      SettingsUtil.putValue(defaults,labels[10],Boolean.FALSE);
      settings.add(new Hashtable());
      ht = new Hashtable();
      vec = new Vector();
      for(int i=-8; i<=8; i++) {
         vec.add(SettingsUtil.formatInt(Integer.valueOf(i)));
      }
      SettingsUtil.putValue(ht,labels[35],labels[65]);
      SettingsUtil.putValue(ht,labels[1],labels[12]);
      SettingsUtil.putValue(ht,labels[9],labels[37]);
      SettingsUtil.putValue(ht,labels[15],labels[27]);
      SettingsUtil.putValue(ht,labels[24],vec);
      settings.add(ht);
      SettingsUtil.putValue(defaults,labels[34],Integer.valueOf(0));
   }
}
