/*
 * A null-layout settings panel: two header buttons split its width 60/40 into columns, and one
 * editor row per descriptor is stacked below them. initRows builds the row descriptors as
 * Hashtables, along with a separate defaults table. applyValues creates a ValueEditorPanel2 for
 * each row, looks up a value by the row's type and key, first in the given items and then in
 * defaults, and loads the editor at a fixed 17 px pitch. collectValues goes the other way: each
 * editor saves into its row, and the typed value is copied back into items under the row's key.
 * applyValues has to run first, because collectValues indexes the editors array that applyValues
 * fills.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SettingsPanel23 extends JPanel
{
  private static final String[] labels = readTable();
ChartDialog2 host;
  /**
   * Row descriptors; index i here matches items[i].
   */
  Vector rows;
  /**
   * Fallback values keyed like the items table, consulted only when items lacks a key.
   */
  Hashtable defaults;

  JButton firstButton = new JButton();
  JButton secondButton = new JButton();
  ValueEditorPanel2[] items;

  int marginX = 5;
  int marginY = 2;
  /**
   * Replaced by the constructor argument.
   */
  int panelWidth = 200;
  int panelHeight;
  int[] columnWidths = new int[2];

  // Decodes the packed label table.
  private static String[] readTable()
  {
    // 32 slots, filled by two unpack calls placed back to back.
    String[] table = new String[32];
    int count = unpack(table, 0, "", 7, 25);
    unpack(table, count, "", 7, 109);
    return table;
  }

  /**
   * Same run format as described for the label tables: a length char precedes each run after the
   * first, and every char is XORed with key ^ maskFor(idx). Returns the next free index.
   */
  private static int unpack(String[] table, int count, String packed,
                            int firstLength, int key)
  {
    int length = firstLength;
    int pos = 0;
    if (packed.length() == 0) return count;
    while (true)
    {
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      int idx = 0;
      do
      {
        chars[idx] = (char) (chars[idx] ^ (key ^ maskFor(idx)));
        idx++;
      }
      while (idx < chars.length);
      table[count++] = new String(chars).intern();
      pos += length;
      if (pos >= packed.length())
      {
        return count;
      }
      length = packed.charAt(pos);
      pos++;
    }
  }

  /**
   * Seven-entry repeating mask, indexed by position within a run.
   */
  private static int maskFor(int idx)
  {
    switch (idx % 7)
    {
      case 0:
        return 42;
      case 1:
        return 112;
      case 2:
        return 30;
      case 3:
        return 56;
      case 4:
        return 75;
      case 5:
        return 122;
      default:
        return 83;
    }
  }

  public SettingsPanel23(ChartDialog2 host, int panelWidth,
                         int panelHeight)
  {
    this.host = host;
    this.panelWidth = panelWidth;
    this.panelHeight = panelHeight;
    // Integer division truncates, so the remainder goes to the second column and the two widths
    // always sum to panelWidth: 205 gives 123 and 82.
    columnWidths[0] = ( (panelWidth) * 6) / 10;
    columnWidths[1] = panelWidth - columnWidths[0];
    // Exceptions from layout setup are discarded, so the panel may lack its header buttons.
    try
    {
      initLayout();
    }
    catch (Exception ex)
    {}
  }

  private void initLayout()
  {
    // Without a layout manager, the setBounds and setLocation calls below fully decide where
    // children sit.
    setLayout(null);
    setSize(new Dimension(panelWidth, panelHeight));
    // Rows are built before applyValues, which sizes its editor array from them.
    initRows();
    // Header buttons are 18 px tall, each one pixel narrower than its column.
    firstButton.setBounds(new Rectangle(marginX, marginY,
                                        columnWidths[0] - 1, 18));
    firstButton.setText(labels[29]);
    firstButton.setFocusable(false);
    firstButton.setDefaultCapable(false);
    firstButton.setContentAreaFilled(false);
    firstButton.setOpaque(true);
    firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    firstButton.setBackground(Theme.buttonBackground);
    firstButton.setForeground(Theme.buttonForeground);
    this.add(firstButton, null);
    // Starts at the first button's right edge, using the width set by setBounds above, so this
    // call must follow that one.
    secondButton.setBounds(marginX + firstButton.getWidth(), marginY,
                           columnWidths[1] - 1, 18);
    secondButton.setText(labels[24]);
    secondButton.setFocusable(false);
    secondButton.setDefaultCapable(false);
    secondButton.setContentAreaFilled(false);
    secondButton.setOpaque(true);
    secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    secondButton.setBackground(Theme.buttonBackground);
    secondButton.setForeground(Theme.buttonForeground);
    this.add(secondButton, null);
  }

  public void applyValues(Hashtable items)
  {
    String[] st = MainMenuBar9.getStringTable();
    // A new editor array sized to the current rows on every call.
    this.items = new ValueEditorPanel2[rows.size()];
    int i = 0;
    boolean checkBound = st == null;
    while (true)
    {
      if (checkBound)
      {
        if (i < rows.size())
        {
          checkBound = false;
          continue;
        }
        if (st == null)
        {
          return;
        }
      }
      else
      {
        this.items[i] = new ValueEditorPanel2(host, columnWidths);
      }
      // The row's type selector is read from labels[7] and its settings key from labels[14]; an
      // empty descriptor yields "" for both and matches no type.
      Hashtable row = (Hashtable)rows.get(i);
      String field = SettingsUtil.getString(row, labels[7], "");
      String key = SettingsUtil.getString(row, labels[14], "");
      boolean useChild = false;
typeSwitch:
      {
        if (field.equals(labels[27]))
        {
          // Lookup order is items, then defaults, then null; if items lacks the key but defaults
          // holds 2.0, the row gets 2.0.
          Double value = SettingsUtil.getDouble(items, key,
              SettingsUtil.getDouble(defaults, key,
                                     (Double)null));
          if (null != value)
          {
            // The resolved value goes into the row's value slot, labels[9].
            row.put(labels[9], value);
            if (st == null)
            {
              break typeSwitch;
            }
          }
          // No value was found, so the editor is loaded from items instead of the row.
          useChild = true;
          if (st == null)
          {
            break typeSwitch;
          }
        }
        if (field.equals(labels[25]))
        {
          Integer value = SettingsUtil.getInteger(items, key,
              SettingsUtil.getInteger(
                  defaults, key, (Integer)null));
          if (null != value)
          {
            row.put(labels[9], value);
            if (st == null)
            {
              break typeSwitch;
            }
          }
          useChild = true;
          if (st == null)
          {
            break typeSwitch;
          }
        }
        if (field.equals(labels[22]))
        {
          String value = SettingsUtil.getString(items, key,
              SettingsUtil.getString(defaults, key,
                                     (String)null));
          if (null != value)
          {
            row.put(labels[9], value);
            if (st == null)
            {
              break typeSwitch;
            }
          }
          useChild = true;
          if (st == null)
          {
            break typeSwitch;
          }
        }
        if (field.equals(labels[30]))
        {
          Boolean value = SettingsUtil.getBoolean(items, key,
              SettingsUtil.getBoolean(
                  defaults, key,
                  (Boolean)null));
          if (null != value)
          {
            row.put(labels[9], value);
            if (st == null)
            {
              break typeSwitch;
            }
          }
          useChild = true;
          if (st == null)
          {
            break typeSwitch;
          }
        }
        if (field.equals(labels[12]))
        {
          Color value = SettingsUtil.getColor(items, key,
              SettingsUtil.getColor(defaults, key,
                                    (Color)null));
          if (null != value)
          {
            row.put(labels[9], value);
            if (st != null)
            {
              useChild = true;
            }
          }
          else
          {
            useChild = true;
          }
        }
      }
      if (useChild)
      {
        this.items[i].load(items);
        if (st != null)
        {
          this.items[i].load(row);
        }
      }
      else
      {
        this.items[i].load(row);
      }
      // Rows stack 17 px apart below the headers; with marginY 2, row 2 sits at y = 2 + 16 + 34 =
      // 52.
      this.items[i].setLocation(marginX,
                                marginY + 16 + i * 17);
      this.add(this.items[i], null);
      i++;
      checkBound = true;
    }
  }

  /**
   * Copies the editor values back into items; this needs items filled by an earlier applyValues.
   */
  public void collectValues(Hashtable items)
  {
    String[] st = MainMenuBar9.getStringTable();
    int i = 0;
    boolean checkBound = st == null;
    while (true)
    {
      if (checkBound)
      {
        if (i >= rows.size())
        {
          return;
        }
        checkBound = false;
        continue;
      }
      Hashtable row = (Hashtable)rows.get(i);
      // The editor saves into the row first, so the reads below see the edited value.
      this.items[i].save(row);
      String field = SettingsUtil.getString(row, labels[7], "");
      String key = SettingsUtil.getString(row, labels[14], "");
typeSwitch:
      {
        // A row whose key equals labels[15] is skipped and writes nothing to items.
        if (key.equals(labels[15]))
        {
          break typeSwitch;
        }
        if (field.equals(labels[16]))
        {
          // Doubles are read from labels[20]; the other types read from labels[9]. A missing value
          // puts null into items.
          items.put(key,
                    SettingsUtil.getDouble(row, labels[20],
                                           (Double)null));
          if (st == null)
          {
            break typeSwitch;
          }
        }
        if (field.equals(labels[8]))
        {
          items.put(key,
                    SettingsUtil.getInteger(row, labels[9],
                                            (Integer)null));
          if (st == null)
          {
            break typeSwitch;
          }
        }
        if (field.equals(labels[26]))
        {
          items.put(key,
                    SettingsUtil.getString(row, labels[9],
                                           (String)null));
          if (st == null)
          {
            break typeSwitch;
          }
        }
        if (field.equals(labels[30]))
        {
          items.put(key,
                    SettingsUtil.getBoolean(row, labels[9],
                                            (Boolean)null));
          if (st == null)
          {
            break typeSwitch;
          }
        }
        if (field.equals(labels[12]))
        {
          items.put(key,
                    SettingsUtil.getColor(row, labels[9],
                                          (Color)null));
        }
      }
      i++;
      checkBound = true;
    }
  }

  /**
   * Five descriptors: the second and fifth are empty, and the third and fourth use the type that
   * applyValues handles as Color.
   */
  private void initRows()
  {
    rows = new Vector();
    defaults = new Hashtable();
    Hashtable row = new Hashtable();
    row.put(labels[2], labels[4]);
    row.put(labels[23], labels[11]);
    row.put(labels[0], labels[6]);
    row.put(labels[21], labels[17]);
    row.put(labels[18], true);
    rows.add(row);
    // The only entry in defaults is false, under labels[10].
    defaults.put(labels[10], false);
    rows.add(new Hashtable());
    row = new Hashtable();
    row.put(labels[14], labels[1]);
    row.put(labels[3], labels[31]);
    row.put(labels[28], labels[5]);
    row.put(labels[7], labels[12]);
    rows.add(row);
    row = new Hashtable();
    row.put(labels[14], labels[13]);
    row.put(labels[3], labels[19]);
    row.put(labels[28], labels[12]);
    row.put(labels[7], labels[12]);
    rows.add(row);
    rows.add(new Hashtable());
  }

}
