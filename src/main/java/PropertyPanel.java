/*
 * Builds a Swing panel that edits a list of typed options: a two-button header on top, then one
 * ValueEditorPanel2 row per option descriptor. The constructor runs initData, which fills items
 * with descriptor Hashtables and defaults with fallback values, then lays out the header.
 * loadValues must come next: it copies each option's value from the options map into its
 * descriptor and creates the rows. storeValues needs those rows, since it saves each row back into
 * its descriptor and then writes the typed value into the options map. Every key and label comes
 * from the static strings table.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PropertyPanel extends JPanel
// panel with a two-column header and one editor row per option

 {
  /**
   * Passed to every row editor that loadValues creates.
   */
  ChartDialog  owner;
  /**
   * Ordered option descriptors; the index of each one is also the index of its row in rows.
   */
  Vector       items;
  Hashtable    defaults;
  JButton      leftButton  = new JButton();
  JButton      rightButton = new JButton();
  /**
   * Parallel to items and sized from it by loadValues; stays null until loadValues runs.
   */
  ValueEditorPanel2 rows[];
  int          margin = 5;
  int          top    = 2;
  int          width  = 200, height;
  /**
   * Split of width into label and editor columns, shared by the header buttons and every row.
   */
  int          columnWidths[] = new int[2];

  private static final String[] strings;
  static
    {
      // Table of up to 50 entries; n counts how many have been filled.
      String[] l = new String[50];
      int n = 0;
      String  s = "";
      int length = s.length();
      int chunk = 7;
      int x = 109;
      boolean last = false;
      int i = -1;

      // Reads length-prefixed records from the current segment. The first record's length is
      // preset in chunk, and each later length is the character that follows the previous record.
      for(; length > 0;)
        {
          i++;
          // i was just advanced past the length character, so the record starts at i.
          char[] z = s.substring(i, i + chunk).toCharArray();

          // each character is masked with the segment key and a position key
          int k = 0;
          do
            {
              int mask;
              switch(k % 7)
                {
                  case 0: mask = 121; break;
                  case 1: mask = 18; break;
                  case 2: mask = 50; break;
                  case 3: mask = 116; break;
                  case 4: mask = 23; break;
                  case 5: mask = 107; break;
                  default: mask = 13;
                }
              // The key for position k is x XOR one of seven fixed masks, repeating every 7
              // characters.
              z[k] ^= (x ^ mask);
              k++;
            }
          while (k < z.length);

          l[n++] = new String(z).intern();
          // If characters remain, the next one holds the next record's length; the following i++
          // skips over it.
          if ((i += chunk) < length)
            {
              chunk = s.charAt(i);
              continue;
            }
          // Stops after the second segment has been read.
          if (last) break;

          // switch to the second segment
          s = "";
          length = s.length();
          chunk = 5;
          x = 72;
          last = true;
          i = -1;
        }

      strings = l;
  }

////////////////////////////////////////////////////////////////////////////

  public PropertyPanel(ChartDialog owner, int width, int height)
   {
    this.owner  = owner;
    this.width  = width;
    this.height = height;

    // For example, a width of 200 gives 120 and 80.
    columnWidths[0] = 6 * width / 10;
    columnWidths[1] = width - columnWidths[0];

    try {
      initComponents();
        }
    catch (Exception e) {}
   }

////////////////////////////////////////////////////////////////////////////

  private void initComponents()
   {
    // Absolute layout: every child is positioned with setBounds or setLocation.
    setLayout(null);
    setSize(new Dimension(width, height));
    initData();

    leftButton.setBounds (new Rectangle(margin, top, columnWidths[0] - 1, 18));
    leftButton.setText   (strings[45]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder (BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground (Theme.background);
    leftButton.setForeground (Theme.foreground);

    add(leftButton, null);


    // Starts where the left button ends, e.g. 5 + 119 = 124 for a width of 200.
    rightButton.setBounds (margin + leftButton.getWidth(), top, columnWidths[1] - 1, 18);
    rightButton.setText   (strings[7]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder (BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground (Theme.background);
    rightButton.setForeground (Theme.foreground);
    add(rightButton, null);

    defaults = null;
   }

////////////////////////////////////////////////////////////////////////////

  public void loadValues(Hashtable options)
   {
    // Throws if initData has not run, since items would still be null.
    rows = new ValueEditorPanel2[items.size()];
    SettingsUtil[] s = EditorMenuBar.getSettingsArray();

    // The upper bound on i applies only when the settings array is present.
    for (int i = 0; s == null || i < items.size(); i++)
     {
      if ( i < items.size() ) rows[i] = new ValueEditorPanel2(owner, columnWidths);
      Hashtable item = (Hashtable)items.get(i);
      // Descriptors without a type or name read as "", so an empty descriptor matches no type
      // branch and its row loads the empty item.
      String  type   = SettingsUtil.getString(item, strings[16], "");
      String  name   = SettingsUtil.getString(item, strings[46], "");
      boolean devalue = false;

    // Each branch looks up the option's typed value, first in options and then in defaults. When
    // one is found, it is stored in the descriptor under the value key. With a settings array
    // present, a match leaves the block; without one, the later type checks are evaluated as well.
    types:
     {
      if ( type.equals(strings[29]) )
      {
        Double value = SettingsUtil.getDouble(options, name, (Double)null);
        if ( value == null )
            value = SettingsUtil.getDouble(defaults, name, (Double)null);

          if ( value != null )
         {
            item.put(strings[47], value); // set value to item
            if ( s != null ) break types;
          }
          // Reached when no value was found, or when no settings array exists; the row then loads
          // straight from options.
          devalue = true;
          if ( s != null ) break types;
      }
      if ( type.equals(strings[28]) )
     {
      Integer value = SettingsUtil.getInteger(options, name, (Integer)null);
      if ( value == null )
            value = SettingsUtil.getInteger(defaults, name, (Integer)null);
          if ( value != null )
        {
            item.put(strings[47], value); // set value to item
            if ( s != null ) break types;
        }
          devalue = true;
          if ( s != null ) break types;
      }

      if ( type.equals(strings[9]) )
      {
        String value = SettingsUtil.getString(options, name, (String)null);
        if ( value == null )
            value = SettingsUtil.getString(defaults, name, (String)null);
        if ( value != null )
        {
            item.put(strings[47], value); // set value to item
        if ( s != null ) break types;
        }
            devalue = true;
          if ( s != null ) break types;
       }


      if ( type.equals(strings[10]) )
      {
        Boolean value = SettingsUtil.getBoolean(options, name, (Boolean)null);
        if ( value == null )
          value = SettingsUtil.getBoolean(defaults, name, (Boolean)null);
        if ( value != null )
      {
          item.put(strings[47], value); // set value to item
      if ( s != null ) break types;
      }
        devalue = true;
        if ( s != null ) break types;
      }

      if ( type.equals(strings[8]) )
      {
        Color value = SettingsUtil.getColor(options, name, (Color)null);
        if ( value == null )
           value = SettingsUtil.getColor(defaults, name, (Color)null);
        if ( value != null )
       {
           item.put(strings[47], value);
       // The colour branch is last, so it sets the flag directly instead of breaking.
       if ( s == null ) devalue = true;
       }
       else
        devalue = true;
      }
     }

      // With the flag set, the row reads options first; without a settings array, the descriptor
      // is loaded on top.
      if ( devalue )
       {
        rows[i].load(options);
        if ( s == null ) rows[i].load(item);
       }
       else
      rows[i].load(item);
       // Rows sit under the header at 17-pixel spacing: row 0 at y = 18, row 1 at y = 35.
       rows[i].setLocation(margin, top + 16 + i * 17);
       add( rows[i], null );
      }
   }

////////////////////////////////////////////////////////////////////////////

  public void storeValues(Hashtable options)
   {
    SettingsUtil[] s = EditorMenuBar.getSettingsArray();

    for (int i = 0; i < items.size(); i++)
    {
      Hashtable item = (Hashtable)items.get(i);
      // Copies the editor state into the descriptor before its value is read back.
      rows[i].save(item);
      String  type = SettingsUtil.getString(item, strings[16], "");
      String  name = SettingsUtil.getString(item, strings[46], "");
      // The option with this name is never written to options.
      if ( name.equals(strings[4]) )
        continue;
      if ( type.equals(strings[17]) )
      {
        // Hashtable rejects null values, so every descriptor that reaches a put must hold a value
        // under the key read.
        options.put(name, SettingsUtil.getDouble(item, strings[20], (Double)null));
      if ( s != null ) continue;
    }
      if ( type.equals(strings[28]) )
    {
        options.put(name, SettingsUtil.getInteger(item, strings[47], (Integer)null));
      if ( s != null ) continue;
    }

      if ( type.equals(strings[42]) )
      {
        options.put(name, SettingsUtil.getString(item, strings[47], (String)null));
      if ( s != null ) continue;
    }

      if ( type.equals(strings[10]) )
      {
        options.put(name, SettingsUtil.getBoolean(item, strings[47], (Boolean)null));
      if ( s != null ) continue;
    }

      if ( type.equals(strings[8]) )
    {
      options.put(name, SettingsUtil.getColor(item, strings[47], (Color)null));
    }
    }
  }

////////////////////////////////////////////////////////////////////////////

  private void initData()
   {
    Vector v;
    Hashtable item;
    SettingsUtil[] s = EditorMenuBar.getSettingsArray();

    // Descriptors are appended in display order; each default is stored under a key separate from
    // the descriptor.
    items    = new Vector();
    defaults = new Hashtable();

    item = new Hashtable();
    SettingsUtil.putValue(item, strings[40], strings[35]);
    SettingsUtil.putValue(item, strings[32], strings[23]);
    SettingsUtil.putValue(item, strings[33], strings[39]);
    
    SettingsUtil.putValue(item, strings[6], strings[15]);
    
    SettingsUtil.putValue(item, strings[0], Boolean.valueOf(true));
    items.add(item); SettingsUtil.putValue(defaults, strings[24], Boolean.valueOf(false));
    item = new Hashtable();
    SettingsUtil.putValue(item, strings[46], strings[12]);
    SettingsUtil.putValue(item, strings[16], strings[10]);
    SettingsUtil.putValue(item, strings[36], strings[43]);
    
    SettingsUtil.putValue(item, strings[22], strings[13]);
    
    SettingsUtil.putValue(item, strings[37], Boolean.valueOf(true));
    items.add(item); SettingsUtil.putValue(defaults, strings[11], Boolean.valueOf(false));

    // An empty descriptor still takes a row slot and a 17-pixel step.
    items.add(new Hashtable());

    item = new Hashtable();
    v    = new Vector();
    // Choice list of 11 values: 0, 10, ... 100.
    for (int i = 0; i <= 10; i++) v.add(Integer.valueOf(10 * i));
    SettingsUtil.putValue(item, strings[46], strings[21]);
    SettingsUtil.putValue(item, strings[16], strings[26]);
    SettingsUtil.putValue(item, strings[36], strings[41]);

    SettingsUtil.putValue(item, strings[22], strings[49]);

    SettingsUtil.putValue(item, strings[25], v);
    SettingsUtil.putValue(item, strings[48], strings[5]);

    items.add(item); SettingsUtil.putValue(defaults, strings[27], Integer.valueOf(0));

   // These options exist only when the settings array is available, so the row count depends on
   // it.
   if ( s != null )
   {
  item = new Hashtable();
    v    = new Vector();
    for (int i = 0; i <= 10; i++) v.add(Integer.valueOf(10 * i));
    SettingsUtil.putValue(item, strings[46], strings[44]);
    SettingsUtil.putValue(item, strings[16], strings[28]);
    SettingsUtil.putValue(item, strings[36], strings[30]);
    
    SettingsUtil.putValue(item, strings[22], strings[34]);
    
    SettingsUtil.putValue(item, strings[2], v);
    SettingsUtil.putValue(item, strings[38], strings[1]);

    items.add(item); SettingsUtil.putValue(defaults, strings[3], Integer.valueOf(100));
  }

    if ( s != null )
    {
    items.add(new Hashtable());
    item = new Hashtable();
    SettingsUtil.putValue(item, strings[46], strings[18]);
    SettingsUtil.putValue(item, strings[16], strings[19]);
    SettingsUtil.putValue(item, strings[36], strings[31]);
    
    SettingsUtil.putValue(item, strings[22], strings[8]);
    
    // Colour options default to green.
    items.add(item); SettingsUtil.putValue(defaults, strings[14], Color.GREEN);
    }
   }
 }
