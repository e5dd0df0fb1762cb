/*
 * Builds a fixed-size panel with absolute positioning, holding two header buttons side by side and
 * below them a column of value editor rows, each described by a Hashtable of entries keyed by
 * strings from the table at the end. The constructor splits the width into two columns and calls
 * buildLayout, which runs buildRows to fill the row descriptions. loadSettings must come before
 * saveSettings: it creates one ValueEditorPanel2 per row, fills each row's value from the given
 * settings or the defaults, and places the panels. It also records four rows by name, whose
 * enabled state follows a boolean that a checkbox row can change through onToggle.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ConfigPanel extends JPanel {
    /**
     * Dialog passed to every row panel; its unit is also copied into two row descriptions.
     */
    ChartDialog owner;
    /**
     * Row descriptions in display order: a row's index sets its panel's slot in rowPanels and its
     * vertical position.
     */
    Vector rows;
    /**
     * Fallback table for values absent from the settings passed to loadSettings; buildLayout sets
     * it to null.
     */
    Hashtable defaults;
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    /**
     * Filled by loadSettings, one panel per entry of rows with the same index, and read by
     * saveSettings and updateEnabledStates.
     */
    ValueEditorPanel2[] rowPanels;

    int marginLeft = 5;
    int marginTop = 2;
    int width = 200;
    int height;
    /**
     * Widths of the label and value columns, shared by the header buttons and every row panel.
     */
    int[] columnWidths = new int[2];
    /**
     * Drives updateEnabledStates: the two enabled rows follow it and the two disabled rows follow
     * its inverse.
     */
    boolean toggleOn = true;
    /**
     * These four start at -99 to mean no matching row was found; loadSettings sets them to row
     * indexes and updateEnabledStates tests them against zero.
     */
    int enabledRowIndex1 = -99;
    int enabledRowIndex2 = -99;
    int disabledRowIndex1 = -99;
    int disabledRowIndex2 = -99;

    public ConfigPanel(ChartDialog owner, int width, int height) {
       this.owner = owner;
       this.width = width;
       this.height = height;
       // The first column gets 60 percent and the second the rest, so a width of 200 gives 120 and
       // 80 and the two always add up to the full width.
       this.columnWidths[0] = this.width * 6 / 10;
       this.columnWidths[1] = this.width - this.columnWidths[0];

       try {
    	   buildLayout();
       } catch (Exception ignored) {
       }

    }

    private void buildLayout() {
       this.setLayout(null);
       this.setSize(new Dimension(this.width, this.height));
       // Rows are built before any panel exists; loadSettings later turns each description into a
       // panel.
       this.buildRows();
       // The one pixel taken off each width leaves a gap, so with widths 120 and 80 the buttons
       // are 119 and 79 pixels wide and 18 high at y = 2.
       this.leftButton.setBounds(new Rectangle(this.marginLeft, this.marginTop, this.columnWidths[0] - 1, 18));
       this.leftButton.setText(strings[49]);
       this.leftButton.setFocusable(false);
       this.leftButton.setDefaultCapable(false);
       this.leftButton.setContentAreaFilled(false);
       this.leftButton.setOpaque(true);
       this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
       this.leftButton.setBackground(Theme.background);
       this.leftButton.setForeground(Theme.foreground);

       this.add(leftButton, null);
       // Placed right after the left button by reading its width back, which is 119 for a 200
       // pixel panel, so it starts at x = 124.
       this.rightButton.setBounds(this.marginLeft + leftButton.getWidth(), this.marginTop, this.columnWidths[1] - 1, 18);
       this.rightButton.setText(strings[26]);
       this.rightButton.setFocusable(false);
       this.rightButton.setDefaultCapable(false);
       this.rightButton.setContentAreaFilled(false);
       this.rightButton.setOpaque(true);
       this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
       this.rightButton.setBackground(Theme.background);
       this.rightButton.setForeground(Theme.foreground);

       this.add(rightButton, null);
       this.defaults = null;
    }

    public void loadSettings(Hashtable settings) {

       // Rebuilds the panel array on each call, sized from rows, so buildRows must already have
       // run.
       this.rowPanels = new ValueEditorPanel2[this.rows.size()];

       for(int index = 0; index < this.rows.size(); ++index) {
          this.rowPanels[index] = new ValueEditorPanel2(this.owner, this.columnWidths);
          Hashtable row = (Hashtable)this.rows.get(index);
          // A row's kind, read under strings[16], selects which of the four branches below reads
          // its value; its name, read under strings[14], is the key looked up in settings.
          String type = SettingsUtil.getString(row, strings[16], "");
          String name = SettingsUtil.getString(row, strings[14], "");
          boolean missing = false;
          Double doubleValue;
          // Besides taking a value, this kind of row is checked against four names to find the
          // rows whose enabled state updateEnabledStates flips.
          if (type.equals(strings[29])) {
             if (name.equalsIgnoreCase(strings[18])) {
                this.disabledRowIndex1 = index;
             }

             if (name.equalsIgnoreCase(strings[2])) {
                this.disabledRowIndex2 = index;
             }

             if (name.equalsIgnoreCase(strings[31])) {
                this.enabledRowIndex1 = index;
             }

             if (name.equalsIgnoreCase(strings[8])) {
                this.enabledRowIndex2 = index;
             }
             // Looks in the given settings first and falls back to defaults; only when both give
             // nothing is the row marked missing.
             doubleValue = SettingsUtil.getDouble(settings, name, (Double)null);
             if (doubleValue == null) {
                doubleValue = SettingsUtil.getDouble(this.defaults, name, (Double)null);
             }

             if (doubleValue != null) {
                // Stored in the row description itself, so the panel reads it back through
                // load(row).
                row.put(strings[24], doubleValue);
             } else {
                missing = true;
             }
          }

          if (type.equals(strings[55])) {
             Integer intValue = SettingsUtil.getInteger(settings, name, (Integer)null);
             if (intValue == null) {
                intValue = SettingsUtil.getInteger(this.defaults, name, (Integer)null);
             }

             if (intValue != null) {
                row.put(strings[24], intValue);
             } else {
                missing = true;
             }
          }

          if (type.equals(strings[17])) {
             String stringValue = SettingsUtil.getString(settings, name, (String)null);
             if (stringValue == null) {
                stringValue = SettingsUtil.getString(this.defaults, name, (String)null);
             }

             if (stringValue != null) {
                row.put(strings[24], stringValue);
             } else {
                missing = true;
             }
          }

          if (type.equals(strings[54])) {
             Boolean boolValue = SettingsUtil.getBoolean(settings, name, (Boolean)null);
             if (boolValue == null) {
                boolValue = SettingsUtil.getBoolean(this.defaults, name, (Boolean)null);
             }

             if (boolValue != null) {
                row.put(strings[24], boolValue);
                // Only one named boolean row sets the starting toggle; it is applied to the linked
                // rows by the updateEnabledStates call after the loop.
                if (name.equalsIgnoreCase(strings[56])) {
                   this.toggleOn = boolValue;
                }
             } else {
                missing = true;
             }
          }
          // A row with no value found is loaded from the whole settings table instead of its own
          // description.
          if (missing) {
             this.rowPanels[index].load(settings);
          } else {
             this.rowPanels[index].load(row);
          }
          // Rows sit 17 pixels apart starting 16 below the top margin, just under the header
          // buttons: index 0 lands at y = 18 and index 3 at y = 69. Rows built as empty Hashtables
          // still get a panel and take a slot.
          this.rowPanels[index].setLocation(this.marginLeft, this.marginTop + 16 + index * 17);
          this.add(this.rowPanels[index], null);
          // Only the row with this name gets its checkbox wired, through a forwarder holding this
          // panel, so clicking it changes the linked rows.
          if (name.equalsIgnoreCase(strings[57])) {
             this.rowPanels[index].checkBox.addActionListener(new ConfigPanelActionForwarder(this));
          }
       }
       updateEnabledStates();
    }

    private void updateEnabledStates() {
         // Only the enabled indexes are tested here; the two disabled indexes are used as they
         // stand.
         if (enabledRowIndex1 < 0 || enabledRowIndex2 < 0) return; // the rows it enables are found by their hidden names: without them there are none
         this.rowPanels[enabledRowIndex1].textField.setEnabled(toggleOn);
         this.rowPanels[enabledRowIndex1].label.setEnabled(toggleOn);
         this.rowPanels[enabledRowIndex1].unitLabel.setEnabled(toggleOn);
         this.rowPanels[enabledRowIndex2].textField.setEnabled(toggleOn);
         this.rowPanels[enabledRowIndex2].label.setEnabled(toggleOn);
         this.rowPanels[enabledRowIndex2].unitLabel.setEnabled(toggleOn);

         // These rows use the inverse of toggleOn, so one pair is editable while the other pair is
         // greyed out.
         this.rowPanels[disabledRowIndex1].textField.setEnabled(!toggleOn);
         this.rowPanels[disabledRowIndex1].label.setEnabled(!toggleOn);
         this.rowPanels[disabledRowIndex1].unitLabel.setEnabled(!toggleOn);
         this.rowPanels[disabledRowIndex2].textField.setEnabled(!toggleOn);
         this.rowPanels[disabledRowIndex2].label.setEnabled(!toggleOn);
         this.rowPanels[disabledRowIndex2].unitLabel.setEnabled(!toggleOn);
    }

    public void saveSettings(Hashtable settings) {
       // Each panel first writes its edited value into its row description, and only then is the
       // value copied from the row into settings under the row's name.
       for(int index = 0; index < this.rows.size(); ++index) {
          Hashtable row = (Hashtable)this.rows.get(index);
          this.rowPanels[index].save(row);
          String type = SettingsUtil.getString(row, strings[0], "");
          String name = SettingsUtil.getString(row, strings[12], "");
          // Rows with this name are left out of settings; the other rows are written by the getter
          // that matches their kind.
          if (!name.equals(strings[10])) {
             if (type.equals(strings[52]))
                settings.put(name, SettingsUtil.getDouble(row, strings[42], (Double)null));
             if (type.equals(strings[43]))
                settings.put(name, SettingsUtil.getInteger(row, strings[24], (Integer)null));
             if (type.equals(strings[50]))
                settings.put(name, SettingsUtil.getString(row, strings[24], (String)null));
             if (type.equals(strings[51]))
                settings.put(name, SettingsUtil.getBoolean(row, strings[24], (Boolean)null));
          }
       }

    }

    private void buildRows() {
       // Each row is a Hashtable with its name under strings[14], its kind under strings[16], and
       // further entries that ValueEditorPanel2 reads; the order of adds sets the on-screen order.
       this.rows = new Vector();
       Hashtable row;
       Vector values;
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[57]);
       SettingsUtil.putValue(row, strings[16], strings[54]);
       SettingsUtil.putValue(row, strings[22], strings[65]);
       SettingsUtil.putValue(row, strings[36], strings[38]);
       SettingsUtil.putValue(row, strings[25], true);
       rows.add(row);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[61]);
       SettingsUtil.putValue(row, strings[16], strings[29]);
       SettingsUtil.putValue(row, strings[5], 0);
       SettingsUtil.putValue(row, strings[62], strings[40]);
       SettingsUtil.putValue(row, strings[23], strings[13]);
       SettingsUtil.putValue(row, strings[47], strings[6]);
       this.rows.add(row);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[59]);
       SettingsUtil.putValue(row, strings[16], strings[29]);
       SettingsUtil.putValue(row, strings[3], 0);
       SettingsUtil.putValue(row, strings[62], strings[67]);
       SettingsUtil.putValue(row, strings[23], strings[53]);
       SettingsUtil.putValue(row, strings[58], strings[68]);
       this.rows.add(row);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[15]);
       SettingsUtil.putValue(row, strings[16], strings[29]);
       SettingsUtil.putValue(row, strings[3], 0);
       SettingsUtil.putValue(row, strings[62], strings[48]);
       SettingsUtil.putValue(row, strings[23], strings[53]);
       // Takes the unit from the owning dialog at build time, so it must be set before this panel
       // is constructed.
       SettingsUtil.putValue(row, strings[58], this.owner.unit);
       this.rows.add(row);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[19]);
       SettingsUtil.putValue(row, strings[16], strings[29]);
       SettingsUtil.putValue(row, strings[3], 0);
       SettingsUtil.putValue(row, strings[62], strings[32]);
       SettingsUtil.putValue(row, strings[23], strings[53]);
       SettingsUtil.putValue(row, strings[58], this.owner.unit);
       this.rows.add(row);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[60]);
       SettingsUtil.putValue(row, strings[16], strings[55]);
       SettingsUtil.putValue(row, strings[62], strings[4]);
       SettingsUtil.putValue(row, strings[23], strings[9]);
       // Choice list of the whole numbers 1 to 10, stored in the row under strings[66].
       values = new Vector();

	   for(int i = 1; i <= 10; ++i) {
          values.add(i);
       }
       SettingsUtil.putValue(row, strings[66], values);
       this.rows.add(row);
       // An empty description adds a panel slot with no name or kind, leaving a blank 17-pixel
       // row.
       rows.add(new Hashtable());
       values = new Vector();
       values.add(strings[46]);
       values.add(strings[39]);
       values.add(strings[27]);
       values.add(strings[63]);
       values.add(strings[11]);
       values.add(strings[34]);
       values.add(strings[20]);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[64]);
       SettingsUtil.putValue(row, strings[16], strings[17]);
       SettingsUtil.putValue(row, strings[62], strings[21]);
       SettingsUtil.putValue(row, strings[23], strings[41]);
       // This row's entry comes from the application's global settings under strings[64], with an
       // empty string when nothing is stored there.
       SettingsUtil.putValue(row, strings[7], SettingsUtil.getString(AppConfig.listener.settings, strings[64], ""));
       SettingsUtil.putValue(row, strings[44], true);
       this.rows.add(row);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[35]);
       SettingsUtil.putValue(row, strings[16], strings[54]);
       SettingsUtil.putValue(row, strings[62], strings[28]);
       SettingsUtil.putValue(row, strings[23], strings[30]);
       SettingsUtil.putValue(row, strings[44], true);
       this.rows.add(row);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[33]);
       SettingsUtil.putValue(row, strings[16], strings[54]);
       SettingsUtil.putValue(row, strings[62], strings[37]);
       SettingsUtil.putValue(row, strings[23], strings[30]);
       SettingsUtil.putValue(row, strings[44], true);
       this.rows.add(row);
       SettingsUtil.putValue(row = new Hashtable<>(), strings[14], strings[1]);
       SettingsUtil.putValue(row, strings[16], strings[29]);
       SettingsUtil.putValue(row, strings[62], strings[45]);
       SettingsUtil.putValue(row, strings[23], strings[53]);
       SettingsUtil.putValue(row, strings[3], 3);
       SettingsUtil.putValue(row, strings[44], true);
       this.rows.add(row);
       // Two more empty descriptions add two blank row slots at the bottom.
       rows.add(new Hashtable());
       rows.add(new Hashtable());
    }

    void onToggle(ActionEvent event) {
        // Reads the new state from the event's source, which has to be a JCheckBox, and reapplies
        // it to the four linked rows.
        toggleOn = ((JCheckBox)event.getSource()).isSelected();
        updateEnabledStates();
    }


   /**
    * Text table used for labels, keys and names throughout the class, filled once by the static
    * block below.
    */
   private static final String[] strings;
   static
   {
      // Room for 69 entries, matching the highest index used, 68.
      String[] res = new String[69];
      int resIx = 0;
      char[] decr;
      int len, ix;
      String s = "";
      int n = "".length();
      int offset = 7;
      int key = 14;
      int i = -1;
      boolean secondPart = false;
      // each chunk is followed by the length of the next one
      while (n > 0) {
         ++i;
         // Takes the next chunk of offset characters; i is moved one past the length character
         // before each cut.
         decr = s.substring(i, i + offset).toCharArray();
         len = decr.length;
         ix = 0;
         do {
            // Each character is XORed with the key and with one of seven constants chosen by its
            // position modulo 7, so the pattern repeats every seven characters.
            switch (ix % 7) {
               case 0:
                  decr[ix] = (char) (decr[ix] ^ key ^ 17);
                  break;
               case 1:
                  decr[ix] = (char) (decr[ix] ^ key ^ 46);
                  break;
               case 2:
                  decr[ix] = (char) (decr[ix] ^ key ^ 99);
                  break;
               case 3:
                  decr[ix] = (char) (decr[ix] ^ key ^ 73);
                  break;
               case 4:
                  decr[ix] = (char) (decr[ix] ^ key ^ 22);
                  break;
               case 5:
                  decr[ix] = (char) (decr[ix] ^ key ^ 71);
                  break;
               default:
                  decr[ix] = (char) (decr[ix] ^ key ^ 110);
            }
            ++ix;
         }
         while (len > ix);
         // Interned so equal entries share one String instance.
         res[resIx++] = new String(decr).intern();
         i += offset;
         if (i < n) {
            // The character right after a chunk gives the length of the next chunk.
            offset = s.charAt(i);
            continue;
         }
         // When the second part runs out, decoding is finished and the table is published.
         if (secondPart)
            break;
         // the second part has its own first chunk length and key
         secondPart = true;
         s = "";
         n = "".length();
         // The second part restarts with its own source, first chunk length and key.
         offset = 15;
         key = 81;
         i = -1;
      }
      strings = res;
   }

}
