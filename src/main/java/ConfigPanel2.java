/*
 * Builds a fixed-size, absolutely positioned settings grid: two header buttons across the top and
 * an editor row for each entry in a list of row descriptors. createRows fills that list when the
 * constructor runs buildLayout. populate then copies each named value from a settings table, or
 * from the defaults table, into its descriptor and places an editor for it. saveValues reverses
 * the flow: each editor writes back into its descriptor, and the typed values are copied into the
 * settings table. Both passes share the descriptors in rows, and populate must run before
 * saveValues, because only populate creates rowPanels.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ConfigPanel2 extends JPanel
{
  JDialog dialog;
  boolean readOnly;
  Vector rows;
  Hashtable defaults;
  JButton firstButton;
  JButton secondButton;
  /**
   * Parallel to rows: editor i belongs to descriptor i. It stays null until populate runs.
   */
  ValueEditorPanel2[] rowPanels;

  int margin = 5;
  int topOffset = 2;
  int width = 200;
  int height;
  /**
   * Widths of the name and value columns, set once in the constructor and handed to every row
   * editor.
   */
  int[] columnWidths = new int[2];
  
  public ConfigPanel2(JDialog dialog, int width, int height, boolean forDefaults)
  {
    this.firstButton = new JButton();
    this.secondButton = new JButton();
    
    this.dialog = dialog;
    this.width = width;
    this.height = height;
    this.readOnly = forDefaults;
    // Splits the width 60/40 with integer division, and the second column takes the remainder so
    // the two always sum to width; width 205 gives 123 and 82.
    this.columnWidths[0] = (width * 6 / 10);
    this.columnWidths[1] = (width - this.columnWidths[0]);
    // Any exception from building the layout is discarded, so the panel can be left partly built
    // with no sign of the failure.
    try
    {
      buildLayout();
    }
    catch (Exception e) {}
  }

  private void buildLayout()
  {
    // With a null layout every child is placed by explicit bounds, so the header and row
    // coordinates below are the only positioning.
    this.setLayout(null);
    
    this.setSize(new Dimension(this.width, this.height));
    
    // Cleared here; populate consults this table as the fallback after the supplied settings.
    this.defaults = null;
    
    createRows();
    
    // Header cells start at topOffset, are 18 pixels tall and are one pixel narrower than their
    // column.
    this.firstButton.setBounds(new Rectangle(this.margin, this.topOffset, this.columnWidths[0] - 1, 18));
    this.firstButton.setText(ConfigPanel2.strings[1]);
    this.firstButton.setFocusable(false);
    this.firstButton.setDefaultCapable(false);
    this.firstButton.setContentAreaFilled(false);
    this.firstButton.setOpaque(true);
    this.firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.firstButton.setBackground(Theme.headerBackground);
    this.firstButton.setForeground(Theme.headerForeground);
    add(this.firstButton, null);
    
    // Placed right after the first header: with width 200 the first is 119 wide at x 5, so this
    // one starts at x 124.
    this.secondButton.setBounds(this.margin + this.firstButton.getWidth(), this.topOffset, this.columnWidths[1] - 1, 18);
    this.secondButton.setText(ConfigPanel2.strings[37]);
    this.secondButton.setFocusable(false);
    this.secondButton.setDefaultCapable(false);
    this.secondButton.setContentAreaFilled(false);
    this.secondButton.setOpaque(true);
    this.secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.secondButton.setBackground(Theme.headerBackground);
    this.secondButton.setForeground(Theme.headerForeground);
    add(this.secondButton, null);
  }

  /**
   * Creates one editor per descriptor, each sized by columnWidths. For a typed descriptor it looks
   * up the row's name in settings and then in defaults, and stores any value found in the
   * descriptor so the editor loads from it. When neither table holds the name, the editor loads
   * from settings instead. Each call replaces rowPanels with a new array.
   */
  public void populate(Hashtable settings)
  {
    int[] sizes = MainMenuBar8.getSizes();
    this.rowPanels = new ValueEditorPanel2[this.rows.size()];
    int i = 0;
    // The loop exits through the bounds check at the top. When getSizes returns non-null, that
    // check is active from the first pass, so each descriptor index is visited once, in order.
    boolean checkBounds = sizes != null;
    while (true)
    {
      if (checkBounds && i >= this.rows.size())
      {
        if (sizes != null)
        {
          return;
        }
      }
      else
      {
        this.rowPanels[i] = new ValueEditorPanel2(this.dialog, this.columnWidths);
      }
      Hashtable row = (Hashtable)this.rows.get(i);
      String type = SettingsUtil.getString(row, ConfigPanel2.strings[30], "");
      String name = SettingsUtil.getString(row, ConfigPanel2.strings[33], "");
      boolean usesDefault = false;
      // Each block below matches one descriptor type. When getSizes is non-null, both a found and
      // a missing value break out of the label, so at most one block runs.
      lookup:
      {
        if (type.equals(ConfigPanel2.strings[23]))
        {
          Double val = SettingsUtil.getDouble(settings, name, null);
          if (val == null) {
            val = SettingsUtil.getDouble(this.defaults, name, null);
          }
          if (val != null)
          {
            // Double values go under a different descriptor key from the other types, which all
            // use strings[25].
            row.put(ConfigPanel2.strings[6], val);
            if (sizes != null) {
              break lookup;
            }
          }
          // Reached when neither table holds the name; the editor will then load from settings
          // rather than from the descriptor.
          usesDefault = true;
          if (sizes != null) {
            break lookup;
          }
        }
        if (type.equals(ConfigPanel2.strings[31]))
        {
          Integer val = SettingsUtil.getInteger(settings, name, null);
          if (val == null) {
            val = SettingsUtil.getInteger(this.defaults, name, null);
          }
          if (val != null)
          {
            row.put(ConfigPanel2.strings[25], val);
            if (sizes != null) {
              break lookup;
            }
          }
          usesDefault = true;
          if (sizes != null) {
            break lookup;
          }
        }
        if (type.equals(ConfigPanel2.strings[18]))
        {
          String val = SettingsUtil.getString(settings, name, null);
          if (val == null) {
            val = SettingsUtil.getString(this.defaults, name, null);
          }
          if (val != null)
          {
            row.put(ConfigPanel2.strings[25], val);
            if (sizes != null) {
              break lookup;
            }
          }
          usesDefault = true;
          if (sizes != null) {
            break lookup;
          }
        }
        if (type.equals(ConfigPanel2.strings[0]))
        {
          Boolean val = SettingsUtil.getBoolean(settings, name, null);
          if (val == null) {
            val = SettingsUtil.getBoolean(this.defaults, name, null);
          }
          if (val != null)
          {
            row.put(ConfigPanel2.strings[25], val);
            if (sizes != null) {
              break lookup;
            }
          }
          usesDefault = true;
          if (sizes != null) {
            break lookup;
          }
        }
        if (type.equals(ConfigPanel2.strings[9]))
        {
          Color color = SettingsUtil.getColor(settings, name, null);
          if (color == null) {
            color = SettingsUtil.getColor(this.defaults, name, null);
          }
          // Unlike the other blocks, a found color leaves usesDefault false only when getSizes is
          // non-null.
          if (color != null)
          {
            row.put(ConfigPanel2.strings[25], color);
            if (sizes == null) {
              usesDefault = true;
            }
          }
          else
          {
            usesDefault = true;
          }
        }
      }
      if (usesDefault)
      {
        this.rowPanels[i].load(settings);
        if (sizes == null) {
          this.rowPanels[i].load(row);
        }
      }
      else
      {
        this.rowPanels[i].load(row);
      }
      // Rows are 17 pixels apart, starting 16 below topOffset just under the headers; row 2 lands
      // at y 2 + 16 + 34 = 52.
      this.rowPanels[i].setLocation(this.margin, this.topOffset + 16 + i * 17);
      add(this.rowPanels[i], null);
      i++;
      checkBounds = true;
    }
  }

  /**
   * Asks each editor to write its state into its descriptor, then copies the descriptor's value,
   * read as the type named there, into settings under the descriptor's name. It indexes rowPanels
   * by descriptor position, so populate must have run first.
   */
  public void saveValues(Hashtable settings)
  {
    int[] sizes = MainMenuBar8.getSizes();
    int i = 0;
    boolean checkBounds = sizes != null;
    while (true)
    {
      if (checkBounds && i >= this.rows.size())
      {
        return;
      }
      Hashtable row = (Hashtable)this.rows.get(i);
      this.rowPanels[i].save(row);
      String type = SettingsUtil.getString(row, ConfigPanel2.strings[38], "");
      String name = SettingsUtil.getString(row, ConfigPanel2.strings[19], "");
      store:
      {
        // Descriptors whose name equals strings[14] are never written to settings.
        if (!name.equals(ConfigPanel2.strings[14]))
        {
          if (type.equals(ConfigPanel2.strings[4])) {
            // Hashtable rejects null values, so a matching descriptor with no value under
            // strings[25] makes this put throw NullPointerException.
            settings.put(name, SettingsUtil.getDouble(row, ConfigPanel2.strings[25], null));
            if (sizes != null) {
              break store;
            }
          }
          if (type.equals(ConfigPanel2.strings[15])) {
            settings.put(name, SettingsUtil.getInteger(row, ConfigPanel2.strings[25], null));
            if (sizes != null) {
              break store;
            }
          }
          if (type.equals(ConfigPanel2.strings[24])) {
            settings.put(name, SettingsUtil.getString(row, ConfigPanel2.strings[25], null));
            if (sizes != null) {
              break store;
            }
          }
          if (type.equals(ConfigPanel2.strings[7])) {
            settings.put(name, SettingsUtil.getBoolean(row, ConfigPanel2.strings[25], null));
            if (sizes != null) {
              break store;
            }
          }
          if (type.equals(ConfigPanel2.strings[21])) {
            settings.put(name, SettingsUtil.getColor(row, ConfigPanel2.strings[25], null));
          }
        }
      }
      i++;
      checkBounds = true;
    }
  }
  
  /**
   * Fills rows with nine descriptors in display order: three groups, each holding two populated
   * descriptors followed by an empty Hashtable. Each populated descriptor carries its name under
   * strings[19] and its type under strings[38], the keys saveValues reads, plus extra entries for
   * the editor.
   */
  private void createRows()
  {
    this.rows = new Vector();
    Hashtable row = new Hashtable();
    row.put(strings[19], strings[29]);
    row.put(strings[38], strings[7]);
    row.put(strings[26], strings[36]);
    row.put(strings[27], strings[34]);
    row.put(strings[8], Boolean.TRUE);
    this.rows.add(row);
    
    row = new Hashtable();
    row.put(strings[19], strings[12]);
    row.put(strings[38], strings[21]);
    row.put(strings[10], strings[28]);
    row.put(strings[11], strings[21]);
    this.rows.add(row);
    
    this.rows.add(new Hashtable());

    row = new Hashtable();
    row.put(strings[19], strings[35]);
    row.put(strings[38], strings[7]);
    row.put(strings[10], strings[22]);
    row.put(strings[11], strings[2]);
    row.put(strings[3], Boolean.TRUE);
    this.rows.add(row);
    
    row = new Hashtable();
    row.put(strings[19], strings[20]);
    row.put(strings[38], strings[21]);
    row.put(strings[10], strings[13]);
    row.put(strings[11], strings[21]);
    this.rows.add(row);
    
    this.rows.add(new Hashtable());
    
    row = new Hashtable();
    row.put(strings[19], strings[5]);
    row.put(strings[38], strings[7]);
    row.put(strings[10], strings[32]);
    row.put(strings[11], strings[2]);
    row.put(strings[3], Boolean.TRUE);
    this.rows.add(row);
    
    row = new Hashtable();
    row.put(strings[19], strings[16]);
    row.put(strings[38], strings[21]);
    row.put(strings[10], strings[17]);
    row.put(strings[11], strings[21]);
    this.rows.add(row);

    this.rows.add(new Hashtable());
  }
  
  
  /**
   * Filled once by the static initializer; every label and key in the class is read from it by
   * index.
   */
  private static final String[] strings;
  
  // Decodes the string table: two segments of length-prefixed chunks, each XOR-ed with its own key
  static
  {
    // Thirty-nine slots, one per decoded chunk; the class reads indexes 0 to 38.
    String[] result = new String[39];
    int resultIndex = 0;
    String table = "";
    
    int tableLength = table.length();
    int chunkLength = 7;
    int position = -1;
    int key = 116;
    boolean lastSegment = false;
    // The seven masks cycle over a chunk's characters, so character n is XOR-ed with key ^ masks[n
    // % 7].
    int[] masks = { 48, 76, 88, 74, 72, 97, 87 };
    
    while (true)
    {
      if (tableLength == 0) { strings = result; break; }
      position += 1;
      // position sits one before the chunk, so the increment above skips the length character that
      // preceded it.
      String token = table.substring(position, position + chunkLength);
      char[] chars = token.toCharArray();
      
      int charIndex = 0;
      do
      {
        chars[charIndex] = (char)(chars[charIndex] ^ (key ^ masks[charIndex % 7]));
        charIndex++;
      }
      while (charIndex < chars.length);
      
      result[resultIndex++] = new String(chars).intern();
      position += chunkLength;
      
      // The character right after a chunk gives the next chunk's length. Past the end, the first
      // segment gives way to the second with a new key and starting length, and the end of the
      // second segment finishes the table.
      if (position < tableLength)
      {
        chunkLength = table.charAt(position);
      }
      else if (lastSegment)
      {
        strings = result;
        break;
      }
      else
      {
        table = "";
        tableLength = table.length();
        chunkLength = 5;
        position = -1;
        key = 28;
        lastSegment = true;
      }
    }
  }
}
