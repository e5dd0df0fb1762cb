/*
 * Builds a settings panel with an OK and a Cancel button above a column of editor rows, one row
 * per entry in a fixed list of descriptor tables. The constructor lays out the panel, and
 * buildItems fills that list while it does so. buildRows then fills each row from a caller's
 * table, falling back to defaults, and collectValues reads the rows back into a caller's table.
 * buildRows must run before collectValues, because the rows array is created there and is indexed
 * in step with the descriptor list. All keys, labels and editor types come from the decoded
 * strings table.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SettingsPanel8 extends JPanel {
  /**
   * Dialog handed to every row editor built in buildRows.
   */
  JDialog owner;

  /**
   * Descriptor tables, one per row in display order; the empty spacer tables still take a row
   * slot.
   */
  Vector items;
  /**
   * Fallback values consulted by buildRows when the caller's table lacks a key; initComponents
   * sets it to null.
   */
  Hashtable defaults;
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  /**
   * Row editors kept parallel to items, so rows[i] edits items.get(i).
   */
  ValueEditorPanel2[] rows;

  int margin = 5;
  int top = 2;
  int width = 200;
  int height;
  int[] columnWidths = new int[2];

  public SettingsPanel8(JDialog owner, int width, int height) {
    this.owner = owner;
    this.width = width;
    this.height = height;

    // Splits the width 60/40 with integer division, and the second column takes the remainder so
    // the two always sum to width: 200 gives 120 and 80, and 199 gives 119 and 80.
    columnWidths[0] = (width * 6) / 10;
    columnWidths[1] = width - columnWidths[0];

    try {
      initComponents();
    } catch(Exception e) { ; }
  }

  private void initComponents() {
    setLayout(null);
    setSize(new Dimension(width, height));

// build items
    buildItems();

    // Places OK in the left column at x = margin, one pixel narrower than the column and 18 high;
    // with width 200 it spans x 5 to 124.
    okButton.setBounds(new Rectangle(margin, top, columnWidths[0] - 1, 18));
    okButton.setText(SettingsPanel8.strings[36]);
    okButton.setFocusable(false);
    okButton.setDefaultCapable(false);
    okButton.setContentAreaFilled(false);
    okButton.setOpaque(true);
    okButton.setBorder(BorderFactory.createRaisedBevelBorder());
    okButton.setBackground(Theme.background);
    okButton.setForeground(Theme.foreground);
    this.add(okButton, null);

    // Starts Cancel where OK ends, so with width 200 it sits at x 124 and is 79 wide.
    cancelButton.setBounds(margin + okButton.getWidth(), top,
                           columnWidths[1] - 1, 18);
    cancelButton.setText(SettingsPanel8.strings[41]);
    cancelButton.setFocusable(false);
    cancelButton.setDefaultCapable(false);
    cancelButton.setContentAreaFilled(false);
    cancelButton.setOpaque(true);
    cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
    cancelButton.setBackground(Theme.background);
    cancelButton.setForeground(Theme.foreground);
    this.add(cancelButton, null);

    defaults = null;
  }

  public void buildRows(Hashtable hashtable) {
    // Needs items from buildItems; each call makes fresh row editors and adds them to the panel.
    rows = new ValueEditorPanel2[items.size()];
    for (int i = 0; i < items.size(); i++) {
      rows[i] = new ValueEditorPanel2(owner, columnWidths);

      Hashtable item = (Hashtable)items.get(i);

      String editorType = SettingsUtil.getString(item, SettingsPanel8.strings[31], "");

      String key = SettingsUtil.getString(item, SettingsPanel8.strings[32], "");
      // Set when neither the caller's table nor defaults yields a value of the item's type; the
      // row then loads from the caller's table instead of from the item.
      boolean useHashDefaults = false;
      // For the matching editor type, looks the key up first in the caller's table and then in
      // defaults, and stores a hit in the item itself, so the descriptor keeps that value for
      // later calls.
      if (editorType.equals(SettingsPanel8.strings[3])) {
        Double val = SettingsUtil.getDouble(hashtable, key, (Double)null);
        if (val == null) {
          val = SettingsUtil.getDouble(defaults, key, (Double)null);
        }
        if (val == null) useHashDefaults = true;
        else item.put(SettingsPanel8.strings[27], val);
      }
      if (editorType.equals(SettingsPanel8.strings[16])) {
        Integer val = SettingsUtil.getInteger(hashtable, key, (Integer)null);
        if (val == null) {
          val = SettingsUtil.getInteger(defaults, key, (Integer)null);
        }
        if (val == null) useHashDefaults = true;
        else item.put(SettingsPanel8.strings[27], val);
      }
      if (editorType.equals(SettingsPanel8.strings[40])) {
        String val = SettingsUtil.getString(hashtable, key, (String)null);
        if (val == null) {
          val = SettingsUtil.getString(defaults, key, (String)null);
        }
        if (val == null) useHashDefaults = true;
        else item.put(SettingsPanel8.strings[27], val);
      }
      if (editorType.equals(SettingsPanel8.strings[22])) {
        Boolean val = SettingsUtil.getBoolean(hashtable, key, (Boolean)null);
        if (val == null) {
          val = SettingsUtil.getBoolean(defaults, key, (Boolean)null);
        }
        if (val == null) useHashDefaults = true;
        else item.put(SettingsPanel8.strings[27], val);
      }
      if (useHashDefaults) {
        rows[i].load(hashtable);
      } else {
        rows[i].load(item);
      }
      // Stacks rows 17 pixels apart starting 16 below top: row 0 is at y 18 and the ninth row,
      // index 8, is at y 154.
      rows[i].setLocation(margin, top + 16 + i*17);
      this.add(rows[i], null);
    }
  }

  public void collectValues(Hashtable hashtable) {
    for (int i = 0; i < items.size(); i++) {
      Hashtable item = (Hashtable)items.get(i);

      // The row writes its edited value into the item first, so the typed reads below see what the
      // user entered.
      rows[i].save(item);

      String editorType = SettingsUtil.getString(item, SettingsPanel8.strings[29], "");
      String key = SettingsUtil.getString(item, SettingsPanel8.strings[20], "");
      // Items whose key equals strings[21] are skipped and never written to the caller's table.
      if (!key.equals(SettingsPanel8.strings[21])) {
        if (editorType.equals(SettingsPanel8.strings[4])) {
           // Hashtable rejects null values, so if the item holds no value of this type, the put
           // throws NullPointerException.
           hashtable.put(key,
                   SettingsUtil.getDouble(item, SettingsPanel8.strings[33], (Double)null));
        }
        if (editorType.equals(SettingsPanel8.strings[14])) {
           hashtable.put(key,
                   SettingsUtil.getInteger(item, SettingsPanel8.strings[27], (Integer)null));
        }
        if (editorType.equals(SettingsPanel8.strings[35])) {
           hashtable.put(key,
                   SettingsUtil.getString(item, SettingsPanel8.strings[27], (String)null));
        }
        if (editorType.equals(SettingsPanel8.strings[19])) {
           hashtable.put(key,
                   SettingsUtil.getBoolean(item, SettingsPanel8.strings[27], (Boolean)null));
        }
      }
    }
  }

  private void buildItems() {
  // Builds nine descriptors, three of them spacers; each maps strings-indexed keys to values, and
  // their order fixes the row order.
  items = new Vector();
  Hashtable item;
  Vector labels;

  item = new Hashtable();
  item.put(SettingsPanel8.strings[32], SettingsPanel8.strings[15]);  // key
  item.put(SettingsPanel8.strings[31], SettingsPanel8.strings[16]);  // editor type
  item.put(SettingsPanel8.strings[43], SettingsPanel8.strings[17]);
  item.put(SettingsPanel8.strings[44],SettingsPanel8.strings[2]);
    Vector listValues = new Vector();
    // Choice list for the first item: the Integers 1 through 10.
    for (int i = 1; i <= 10; i++) {
      listValues.add(Integer.valueOf(i));
    }
    item.put(SettingsPanel8.strings[6], listValues);
  items.add(item);

    String lfLabel = SettingsPanel8.strings[1];
    // The label of the second item depends on the unit system that AppConfig.listener reports when
    // the panel is built.
    if (AppConfig.listener.unitSystem.equals(SettingsPanel8.strings[25])) {
      lfLabel = SettingsPanel8.strings[10];
    }

  item = new Hashtable();
  item.put(SettingsPanel8.strings[32], SettingsPanel8.strings[9]);  // key
  item.put(SettingsPanel8.strings[31], SettingsPanel8.strings[3]);  // editor type
  item.put(SettingsPanel8.strings[37], lfLabel);
  item.put(SettingsPanel8.strings[38], SettingsPanel8.strings[46]);
  item.put(SettingsPanel8.strings[34], Integer.valueOf(2));
  items.add(item);

  // Two labels that are attached to the third item.
  labels = new Vector();
    labels.add(SettingsPanel8.strings[39]);
    labels.add(SettingsPanel8.strings[13]);

  item = new Hashtable();
  item.put(SettingsPanel8.strings[32], SettingsPanel8.strings[0]);  // key
  item.put(SettingsPanel8.strings[31], SettingsPanel8.strings[40]);  // editor type
  item.put(SettingsPanel8.strings[37], SettingsPanel8.strings[23]);
  item.put(SettingsPanel8.strings[38], SettingsPanel8.strings[30]);
  item.put(SettingsPanel8.strings[45], labels);
  items.add(item);

  item = new Hashtable();  // spacer
  items.add(item);

  item = new Hashtable();
  item.put(SettingsPanel8.strings[32], SettingsPanel8.strings[7]);  // key
  item.put(SettingsPanel8.strings[31], SettingsPanel8.strings[22]);  // editor type
  item.put(SettingsPanel8.strings[37], SettingsPanel8.strings[42]);
  item.put(SettingsPanel8.strings[38],SettingsPanel8.strings[28]);
  item.put(SettingsPanel8.strings[5], Boolean.valueOf(true));
  items.add(item);

  item = new Hashtable();
  item.put(SettingsPanel8.strings[32], SettingsPanel8.strings[12]);  // key
  item.put(SettingsPanel8.strings[31], SettingsPanel8.strings[3]);  // editor type
  item.put(SettingsPanel8.strings[37], SettingsPanel8.strings[24]);
  item.put(SettingsPanel8.strings[38],SettingsPanel8.strings[26]);
  item.put(SettingsPanel8.strings[11], Integer.valueOf(3));
  items.add(item);

  item = new Hashtable();  // spacer
  items.add(item);

  item = new Hashtable();
  item.put(SettingsPanel8.strings[32], SettingsPanel8.strings[8]);  // key
  item.put(SettingsPanel8.strings[31], SettingsPanel8.strings[3]);  // editor type
  item.put(SettingsPanel8.strings[37], SettingsPanel8.strings[18]);
  item.put(SettingsPanel8.strings[38],SettingsPanel8.strings[26]);
  item.put(SettingsPanel8.strings[11], Integer.valueOf(2));
  items.add(item);

  item = new Hashtable();  // spacer
  items.add(item);
  }
  private static final String[] strings;
  // Decodes the string table: two blocks of length-prefixed chunks, each with its own key.
  static {
    String[] decoded = new String[47];
    int index = 0;
    String stringValues = "";
    int length = stringValues.length();
    // The first chunk of each block has a fixed length; each later chunk's length is read from the
    // character right after the previous chunk.
    char chunkLength = 17;
    int pos = -1;
    int key = 3;
    boolean lastBlock = false;
    while (length > 0) {
      pos++;
      char[] chars = stringValues.substring(pos, pos + chunkLength).toCharArray();
      int i = 0;
      do {
        int mask;
        switch (i % 7) {
          case 0: mask = 51; break;
          case 1: mask = 77; break;
          case 2: mask = 63; break;
          case 3: mask = 35; break;
          case 4: mask = 5; break;
          case 5: mask = 32; break;
          default: mask = 12; break;
        }
        // Each character is XORed with the block key combined with a mask that cycles every seven
        // positions.
        chars[i] = (char)(chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);
      decoded[index++] = new String(chars).intern();
      if ((pos += chunkLength) < length) {
        chunkLength = stringValues.charAt(pos);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // Once the first block is used up, switches to the second block with its own first chunk
      // length and key; lastBlock ends the loop when that block is used up too.
      stringValues = "";
      length = stringValues.length();
      chunkLength = 8;
      pos = -1;
      key = 53;
      lastBlock = true;
    }
    strings = decoded;
  }
}
