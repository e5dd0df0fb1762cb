import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

/** Toolbar panel with the profile actions and a group of three radio buttons. */
public class ActionToolbarPanel extends JPanel {
   private static final String[] STRINGS;

   // Decodes the packed string table.
   static {
      String[] decoded = new String[37];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0003';
      int position = -1;

      outer:
      while(packedLength > 0) {
         int key = 87;
         position++;
         String part = packed.substring(position, position + partLength);
         int phase = -1;

         while(true) {
            char[] chars = part.toCharArray();
            int index = 0;

            do {
               int mask;
               switch(index % 7) {
               case 0:
                  mask = 53;
                  break;
               case 1:
                  mask = 21;
                  break;
               case 2:
                  mask = 86;
                  break;
               case 3:
                  mask = 122;
                  break;
               case 4:
                  mask = 114;
                  break;
               case 5:
                  mask = 67;
                  break;
               default:
                  mask = 24;
               }

               chars[index] = (char)(chars[index] ^ (key ^ mask));
               index++;
            } while(index < chars.length);

            String value = (new String(chars)).intern();
            switch(phase) {
            case 0:
               decoded[count++] = value;
               if((position += partLength) < packedLength) {
                  partLength = packed.charAt(position);
                  break;
               }
               break outer;
            default:
               decoded[count++] = value;
               if((position += partLength) < packedLength) {
                  partLength = packed.charAt(position);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               partLength = '\u0004';
               position = -1;
            }

            key = 104;
            position++;
            part = packed.substring(position, position + partLength);
            phase = 0;
         }
      }

      STRINGS = decoded;
   }

   PresetDialog dialog;
   JButton separatorButton = new JButton();
   JButton separatorButton2 = new JButton();
   JButton spareButton = new JButton();
   JButton spareButton2 = new JButton();
   Action openAction;
   JButton openButton;
   Action addAction;
   JButton addButton;
   Action copyAction;
   JButton copyButton;
   Action deleteAction;
   JButton deleteButton;
   Action exportAction;
   JButton exportButton;
   Action importAction;
   JButton importButton;
   JRadioButton firstRadio;
   JRadioButton secondRadio;
   JRadioButton thirdRadio;

   public ActionToolbarPanel(PresetDialog dialog) {
      this.openAction = new PresetBarOpenAction(this);
      this.openButton = new JButton(this.openAction);
      this.addAction = new PresetBarAddAction(this);
      this.addButton = new JButton(this.addAction);
      this.copyAction = new PresetBarCopyAction(this);
      this.copyButton = new JButton(this.copyAction);
      this.deleteAction = new PresetBarDeleteAction(this);
      this.deleteButton = new JButton(this.deleteAction);
      this.exportAction = new PresetBarExportAction(this);
      this.exportButton = new JButton(this.exportAction);
      this.importAction = new PresetBarImportAction(this);
      this.importButton = new JButton(this.importAction);
      String[] strings = STRINGS;
      this.firstRadio = new JRadioButton(strings[0]);
      this.secondRadio = new JRadioButton(strings[9]);
      this.thirdRadio = new JRadioButton(strings[29]);
      this.dialog = dialog;

      try {
         this.buildLayout();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void buildLayout() throws Exception {
      String[] strings = STRINGS;
      FlowLayout layout = new FlowLayout(0);
      this.setLayout(layout);
      this.setUI(new GradientPanelUI(160));
      this.setBackground(Theme.toolbarBackground);
      layout.setHgap(2);
      layout.setVgap(1);
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
      this.setBorder(BorderFactory.createEtchedBorder());
      this.openButton.setIcon(Icons.openIcon);
      this.openButton.setRolloverIcon(Icons.openRolloverIcon);
      this.openButton.setPressedIcon(Icons.openPressedIcon);
      this.openButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.openButton.setToolTipText(strings[27]);
      this.openButton.setFocusable(false);
      this.openButton.setContentAreaFilled(false);
      this.addButton.setIcon(Icons.addIcon);
      this.addButton.setRolloverIcon(Icons.addRolloverIcon);
      this.addButton.setPressedIcon(Icons.addPressedIcon);
      this.addButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.addButton.setToolTipText(strings[10]);
      this.addButton.setFocusable(false);
      this.addButton.setContentAreaFilled(false);
      this.copyButton.setIcon(Icons.copyIcon);
      this.copyButton.setRolloverIcon(Icons.copyRolloverIcon);
      this.copyButton.setPressedIcon(Icons.copyPressedIcon);
      this.copyButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.copyButton.setToolTipText(strings[33]);
      this.copyButton.setFocusable(false);
      this.copyButton.setContentAreaFilled(false);
      this.separatorButton.setBorder(null);
      this.separatorButton.setIcon(Icons.separatorIcon);
      this.separatorButton.setFocusable(false);
      this.separatorButton.setContentAreaFilled(false);
      this.add(this.openButton, null);
      this.add(this.addButton, null);
      this.add(this.copyButton, null);
      this.add(this.separatorButton, null);
      this.deleteButton.setBorder(null);
      this.deleteButton.setIcon(Icons.deleteIcon);
      this.deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
      this.deleteButton.setPressedIcon(Icons.deletePressedIcon);
      this.deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.deleteButton.setToolTipText(strings[16]);
      this.deleteButton.setFocusable(false);
      this.deleteButton.setContentAreaFilled(false);
      this.exportButton.setBorder(null);
      this.exportButton.setIcon(Icons.exportIcon);
      this.exportButton.setRolloverIcon(Icons.exportRolloverIcon);
      this.exportButton.setPressedIcon(Icons.exportPressedIcon);
      this.exportButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.exportButton.setToolTipText(strings[34]);
      this.exportButton.setFocusable(false);
      this.exportButton.setContentAreaFilled(false);
      this.importButton.setBorder(null);
      this.importButton.setIcon(Icons.importIcon);
      this.importButton.setRolloverIcon(Icons.importRolloverIcon);
      this.importButton.setPressedIcon(Icons.importPressedIcon);
      this.importButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      this.importButton.setToolTipText(strings[13]);
      this.importButton.setFocusable(false);
      this.importButton.setContentAreaFilled(false);
      this.add(this.deleteButton, null);
      this.add(this.exportButton, null);
      this.add(this.importButton, null);
      this.separatorButton2.setBorder(null);
      this.separatorButton2.setIcon(Icons.separatorIcon);
      this.separatorButton2.setFocusable(false);
      this.separatorButton2.setContentAreaFilled(false);
      this.add(this.separatorButton2, null);
      JLabel label = new JLabel(strings[17]);
      label.setOpaque(false);
      ButtonGroup group = new ButtonGroup();
      group.add(this.firstRadio);
      group.add(this.secondRadio);
      group.add(this.thirdRadio);
      this.add(label);
      this.firstRadio.setOpaque(false);
      this.add(this.firstRadio);
      this.secondRadio.setOpaque(false);
      this.add(this.secondRadio);
      this.thirdRadio.setOpaque(false);
      this.add(this.thirdRadio);
   }

   public void refreshState(String name) {
      boolean editable = !AppConfig.deviceList.names.contains(name);
      this.importButton.setEnabled(editable);
      this.deleteButton.setEnabled(editable);
      this.exportButton.setEnabled(editable);
      this.importButton.setEnabled(editable);
      this.updateIcons(STRINGS[11]);
   }

   private void createProfile() {
      MessageDialog inputDialog = new MessageDialog(this.dialog, STRINGS[18], 440, 140);
      inputDialog.showInputDialog(STRINGS[31], STRINGS[8]);
      if(!inputDialog.confirmed) {
         return;
      }

      String name = inputDialog.getInputText();
      if(name.equals("")) {
         new MessageDialog(this.dialog, STRINGS[22], 300, 90).showMessage(STRINGS[24]);
         return;
      }

      if(AppConfig.deviceList.names.contains(name)) {
         new MessageDialog(this.dialog, STRINGS[22], 300, 90).showMessage(STRINGS[32]);
         return;
      }

      if(AppConfig.deviceList.getNames().contains(name)) {
         MessageDialog confirmDialog = new MessageDialog(this.dialog, STRINGS[30], 300, 90);
         confirmDialog.showMessageWithOptions(STRINGS[14], false);
         if(!confirmDialog.answeredYes) {
            return;
         }
      }

      Hashtable settings = (Hashtable)SettingsUtil.deepCopy(this.dialog.getSettings());
      AppConfig.deviceList.presets.put(name, settings);
      this.dialog.selectName(name);
      this.dialog.settingsPanel.repaint();
   }

   public void copyProfile() {
      String selectedName = this.dialog.getSelectedName();
      MessageDialog inputDialog = new MessageDialog(this.dialog, STRINGS[1], 440, 140);
      inputDialog.showInputDialog(STRINGS[12], new StringBuilder(String.valueOf(selectedName)).append(STRINGS[23]).toString());
      if(!inputDialog.confirmed) {
         return;
      }

      String name = inputDialog.getInputText();
      if(name.equals("")) {
         new MessageDialog(this.dialog, STRINGS[22], 300, 90).showMessage(STRINGS[26]);
         return;
      }

      if(AppConfig.deviceList.names.contains(name)) {
         new MessageDialog(this.dialog, STRINGS[22], 300, 90).showMessage(STRINGS[15]);
         return;
      }

      if(AppConfig.deviceList.getNames().contains(name)) {
         MessageDialog confirmDialog = new MessageDialog(this.dialog, STRINGS[30], 300, 90);
         confirmDialog.showMessageWithOptions(STRINGS[19], false);
         if(!confirmDialog.answeredYes) {
            return;
         }
      }

      Hashtable settings = (Hashtable)SettingsUtil.deepCopy(this.dialog.getSettings());
      AppConfig.deviceList.presets.put(name, settings);
      this.dialog.selectName(name);
      this.dialog.settingsPanel.repaint();
   }

   private void deleteProfile() {
      String selectedValue = (String)this.dialog.list.getSelectedValue();
      if(selectedValue == null) {
         return;
      }

      if(AppConfig.deviceList.names.contains(selectedValue)) {
         new MessageDialog(this.dialog, STRINGS[21], 280, 90).showMessage(STRINGS[25]);
         return;
      }

      MessageDialog confirmDialog = new MessageDialog(this.dialog, STRINGS[28], 280, 110);
      confirmDialog.showMessageWithOptions(new StringBuilder(STRINGS[4]).append(selectedValue).toString(), true);
      if(!confirmDialog.answeredYes) {
         return;
      }

      AppConfig.deviceList.removeName(selectedValue);
      Vector names = AppConfig.deviceList.getNames();
      this.dialog.selectName((String)names.firstElement());
   }

   public void selectRadio(String key) {
      int[] flags = ColorThemeManager.getFlags();
      if(key.equalsIgnoreCase(STRINGS[36])) {
         this.secondRadio.setSelected(true);
         if(flags != null) {
            return;
         }
      }

      if(key.equalsIgnoreCase(STRINGS[35])) {
         this.thirdRadio.setSelected(true);
         if(flags != null) {
            return;
         }
      }

      this.firstRadio.setSelected(true);
   }

   public String getSelectedKey() {
      if(this.firstRadio.isSelected()) {
         return STRINGS[6];
      }

      if(this.secondRadio.isSelected()) {
         return STRINGS[2];
      }

      return STRINGS[20];
   }

   public void updateIcons(String mode) {
      int[] flags = ColorThemeManager.getFlags();
      this.deleteButton.setIcon(Icons.deleteIcon);
      this.deleteButton.setRolloverIcon(Icons.deleteRolloverIcon);
      this.exportButton.setIcon(Icons.exportIcon);
      this.exportButton.setRolloverIcon(Icons.exportRolloverIcon);
      this.importButton.setIcon(Icons.importIcon);
      this.importButton.setRolloverIcon(Icons.importRolloverIcon);

      done: {
         importOnly: {
            switch(mode.hashCode()) {
            case -1062957019:
               if(!mode.equals(STRINGS[7])) {
                  break done;
               }
               break importOnly;
            case -188466117:
               if(!mode.equals(STRINGS[5])) {
                  break done;
               }
               break;
            case 3440673:
               if(!mode.equals(STRINGS[3])) {
                  break done;
               }
               this.deleteButton.setIcon(Icons.deletePressedIcon);
               this.deleteButton.setRolloverIcon(Icons.deletePressedIcon);
               if(flags == null) {
                  break;
               }
               break done;
            default:
               break done;
            }

            this.exportButton.setIcon(Icons.exportPressedIcon);
            this.exportButton.setRolloverIcon(Icons.exportPressedIcon);
            if(flags != null) {
               break done;
            }
         }

         this.importButton.setIcon(Icons.importPressedIcon);
         this.importButton.setRolloverIcon(Icons.importPressedIcon);
      }

      this.dialog.settingsPanel.setMode(mode);
   }

   static void createProfile(ActionToolbarPanel panel) {
      panel.createProfile();
   }

   static void deleteProfile(ActionToolbarPanel panel) {
      panel.deleteProfile();
   }

   static void copyProfile(ActionToolbarPanel panel) {
      panel.copyProfile();
   }

   static void selectDeleteMode(ActionToolbarPanel panel) {
      panel.updateIcons(STRINGS[3]);
   }

   static void selectExportMode(ActionToolbarPanel panel) {
      panel.updateIcons(STRINGS[5]);
   }

   static void selectImportMode(ActionToolbarPanel panel) {
      panel.updateIcons(STRINGS[7]);
   }
}
