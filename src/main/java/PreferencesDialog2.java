/*
 * Builds a modal preferences dialog whose rows edit font settings, each row described by an item
 * hashtable. The constructor sizes and centers the dialog, then initComponents calls initFontData
 * to build the item list and default values and places the header and action buttons. populateRows
 * has to run next: it merges the caller's values over the defaults into each item and creates one
 * ValueEditorPanel2 row per item. collectValues and refresh both rely on those rows: the first
 * writes edits back to the caller's table, the second reloads rows from the defaults. Every key
 * and label comes from a string table that is unmasked at class load.
 */
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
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

public class PreferencesDialog2 extends JDialog
  {

  JFrame parentFrame;
  JDialog helpDialog;

  /**
   * Initial size only; populateRows replaces it with a size derived from the item count.
   */
  int width = 420;
  int height = 390;
  Vector items;
  Hashtable values;
  /**
   * Widths of the two header buttons; each row receives the same array.
   */
  int[] buttonWidths = { 128, 125 };
  JPanel panel;
  ValueEditorPanel2[] rows;
  public boolean modified = false;
  Action confirmAction = new ConfirmAction(this);
  JButton confirmButton = new JButton(confirmAction);
  Action cancelAction = new CancelAction3(this);
  JButton cancelButton = new JButton(cancelAction);
  Action applyAction = new ApplyAction3(this);
  JButton applyButton = new JButton(applyAction);

  JButton leftButton = new JButton();
  JButton rightButton = new JButton();

  public PreferencesDialog2(JFrame parentFrame, String title)
    {
    super(parentFrame, title, true);

    this.parentFrame = parentFrame;
    helpDialog = null;

    super.setResizable(false);
    setSize(new Dimension(width, height));

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    if (frameSize.height > screenSize.height)
      {
      frameSize.height = screenSize.height;
      }
    if (frameSize.width > screenSize.width)
      {
      frameSize.width = screenSize.width;
      }
    super.setLocation(SettingsUtil.centerOn(this, this.parentFrame));

    // The default close is disabled; processWindowEvent disposes the dialog itself on
    // WINDOW_CLOSING.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    try
      {
      initComponents();
      }
    catch (Exception ex)
      {
      // A failure here is only printed, so the dialog still exists but may lack items or buttons.
      ex.printStackTrace();
      }
    }

  private void initComponents() throws Exception
    {
    // Runs first so items and the default values exist before any populateRows call.
    initFontData();
    panel = (JPanel)getContentPane();
    // With a null layout, every child must be placed with setBounds or it has no size.
    panel.setLayout(null);

    leftButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
    leftButton.setText(_strings[16]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.headerBackground);
    leftButton.setForeground(Theme.headerForeground);
    panel.add(leftButton, null);

    // The right button starts where the left one ends: x = 8 + 127 = 135, with width 124.
    rightButton.setBounds(new Rectangle(leftButton.getX() + leftButton.getWidth(), 8, buttonWidths[1] - 1, 18));
    rightButton.setText(_strings[0]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.headerBackground);
    rightButton.setForeground(Theme.headerForeground);
    panel.add(rightButton, null);

    // These three buttons get their bounds only in populateRows, so they stay zero-sized until it
    // runs.
    confirmButton.setDefaultCapable(false);
    confirmButton.setMargin(new Insets(2, 2, 2, 2));
    confirmButton.setText(_strings[29]);
    cancelButton.setDefaultCapable(false);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(_strings[1]);
    applyButton.setMargin(new Insets(2, 2, 2, 2));
    applyButton.setText(_strings[21]);
    applyButton.setDefaultCapable(false);
    panel.add(confirmButton, null);
    panel.add(cancelButton, null);
    panel.add(applyButton, null);
    }

  @Override
  protected void processWindowEvent(WindowEvent e)
    {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      {
      this.dispose();
      }
    @SuppressWarnings("unused")
    int intDummy = e.getID();
    }

  public void populateRows(Hashtable values)
    {
    String propKey;
    String type;

    // Size the dialog
    int ROW_HEIGHT = 17;
    int BUTTON_BAR_HEIGHT = 65;
    // With the three items from initFontData, height = (3 + 1) * 17 + 95 = 163, and the buttons
    // sit at y = 163 - 65 = 98.
    int totalHeight = (items.size() + 1) * ROW_HEIGHT + 95;
    int totalWidth = 274;
    this.setSize(new Dimension(totalWidth, totalHeight));

    // Size the buttons
    confirmButton.setBounds(new Rectangle(20, totalHeight - BUTTON_BAR_HEIGHT, 50, 21));
    cancelButton.setBounds(new Rectangle(152, totalHeight - BUTTON_BAR_HEIGHT, 50, 21));
    applyButton.setBounds(new Rectangle(210, totalHeight - BUTTON_BAR_HEIGHT, 50, 21));

    rows = new ValueEditorPanel2[items.size()];
    Hashtable values2;
    Hashtable item;
    for (int i = 0; i < items.size(); i++)
      {

      item = (Hashtable)items.get(i);
      propKey = SettingsUtil.getString(item, _strings[25], "");
      type = SettingsUtil.getString(item, _strings[32], "");
      // The parameter values shadows the field: the caller's value wins, then the dialog's own
      // default, then a fixed fallback.
      if (type.equals(_strings[23]))
        {
        String defaultStr = SettingsUtil.getString(this.values, propKey, "");
        item.put(_strings[5], SettingsUtil.getString(values, propKey, defaultStr));
        }
      else if (type.equals(_strings[19]))
        {
        Double defaultDouble = SettingsUtil.getDouble(this.values, propKey, Double.valueOf(0.0));
        item.put(_strings[5], SettingsUtil.getDouble(values, propKey, defaultDouble));
        }
      else if (type.equals(_strings[10]))
        {
        Integer defaultInteger = SettingsUtil.getInteger(this.values, propKey, Integer.valueOf(0));
        item.put(_strings[5], SettingsUtil.getInteger(values, propKey, defaultInteger));
        }
      else if (type.equals(_strings[15]))
        {
        // Boolean is the only type here whose last fallback is null instead of a concrete value.
        Boolean defaultBoolean = SettingsUtil.getBoolean(this.values, propKey, (Boolean)null);
        item.put(_strings[5], SettingsUtil.getBoolean(values, propKey, defaultBoolean));
        }
      // Items of other types keep their contents unchanged but still get a row.
      values2 = item;
      // Each row receives the same buttonWidths array that sized the header buttons.
      rows[i] = new ValueEditorPanel2(parentFrame, buttonWidths);
      rows[i].load(values2);
      // Rows stack 17 px apart below the header buttons, which end at y = 26; for example, row 2
      // sits at y = 60.
      rows[i].setBounds(new Rectangle(8, 26 + i * ROW_HEIGHT, 252, 18));
      panel.add(rows[i], null);
      }
    }

  public void collectValues(Hashtable values)
    {
    String propKey;
    String type;

    for (int i = 0; i < items.size(); i++)
      {
      // The row saves into its item first, so the value read below is the edited one; rows must
      // already exist from populateRows.
      rows[i].save((Hashtable)items.get(i));
      
      Hashtable item = (Hashtable)items.get(i);
      type = SettingsUtil.getString(item, _strings[32], "");
      propKey = SettingsUtil.getString(item, _strings[25], "");

      // A non-null value is stored under the item's property key and null removes the key, so a
      // cleared entry does not keep a stale value in the caller's table.
      if (type.equals(_strings[19]))
        {
        Double value = SettingsUtil.getDouble(item, _strings[5], (Double)null);
        if (value != null)
          {
          values.put(propKey, value);
          }
        else
          {
          values.remove(propKey);
          }
        }
      else if (type.equals(_strings[10]))
        {
        Integer value = SettingsUtil.getInteger(item, _strings[5], (Integer)null);
        if (value != null)
          {
          values.put(propKey, value);
          }
        else
          {
          values.remove(propKey);
          }
        }
      else if (type.equals(_strings[23]))
        {
        String value = SettingsUtil.getString(item, _strings[5], (String)null);
        if (value != null)
          {
          values.put(propKey, value);
          }
        else
          {
          values.remove(propKey);
          }
        }
      else if (type.equals(_strings[15]))
        {
        Boolean value = SettingsUtil.getBoolean(item, _strings[5], (Boolean)null);
        if (value != null)
          {
          values.put(propKey, value);
          }
        else
          {
          values.remove(propKey);
          }
        }
      }
    }

  private void initFontData()
    {
    // Both collections are rebuilt from scratch on every call.
    items = new Vector();
    values = new Hashtable();

    Hashtable item;
    // Get available typefaces
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    String[] fontFamilies = environment.getAvailableFontFamilyNames();
    Vector listValues = new Vector();
    // An extra first entry goes before the system families, and that entry becomes the default
    // typeface at the put below.
    listValues.add(_strings[3]);
    for (int i = 0; i < fontFamilies.length; i++)
      {
      listValues.add(fontFamilies[i]);
      }

    // Construct typeface entry
    item = new Hashtable();
    SettingsUtil.putValue(item, _strings[30], _strings[13]);
    SettingsUtil.putValue(item, _strings[17], _strings[6]);
    SettingsUtil.putValue(item, _strings[24], _strings[12]);
    SettingsUtil.putValue(item, _strings[11], _strings[7]);
    SettingsUtil.putValue(item, _strings[20], listValues);
    items.add(item);
    SettingsUtil.putValue(values, _strings[14], listValues.firstElement());

    // Get available sizes
    Vector sizes = new Vector();
    // Eleven sizes, 8 through 18 inclusive; the default set below is 11.
    for (int i = 8; i <= 18; i++)
      {
      sizes.add(Integer.valueOf(i));
      }

    // Construct size entry
    item = new Hashtable();
    SettingsUtil.putValue(item, _strings[25], _strings[18]);
    SettingsUtil.putValue(item, _strings[28], _strings[8]);
    SettingsUtil.putValue(item, _strings[32], _strings[31]);
    SettingsUtil.putValue(item, _strings[33], _strings[26]);
    SettingsUtil.putValue(item, _strings[27], sizes);
    items.add(item);
    SettingsUtil.putValue(values, _strings[9], Integer.valueOf(11));

    // Construct empty entry
    item = new Hashtable();
    items.add(item);
    }

  // Copy values to UI controls
  private void applyValues()
    {
    Hashtable item;
    String propKey;
    String type;
    for (int i = 0; i < items.size(); i++)
      {
      item = (Hashtable)items.get(i);
      propKey = SettingsUtil.getString(item, _strings[25], "");
      type = SettingsUtil.getString(item, _strings[32], "");
      if (type.equals(_strings[23]))
        {
        item.put(_strings[22], SettingsUtil.getString(values, propKey, ""));
        }
      else if (type.equals(_strings[2]))
        {
        item.put(_strings[5], SettingsUtil.getDouble(values, propKey, Double.valueOf(0.0)));
        }
      else if (type.equals(_strings[10]))
        {
        item.put(_strings[5], SettingsUtil.getInteger(values, propKey, Integer.valueOf(11)));
        }
      else if (type.equals(_strings[4]))
        {
        item.put(_strings[5], SettingsUtil.getBoolean(values, propKey, Boolean.valueOf(false)));
        }
      rows[i].load(item);
      }
    // validate runs after all loads so the layout reflects the new row contents.
    validate();
    }

  /**
   * Static entry point that reloads all rows from the defaults; populateRows must have run so that
   * rows exists.
   */
  static void refresh(PreferencesDialog2 thisInstance)
    {
    thisInstance.applyValues();
    }

  // Strings are kept XOR-masked in two packed blocks and unmasked once at class load
  private static final String[] _strings;

  static
    {
    // The second call starts at the count returned by the first, so the two blocks fill
    // consecutive slots of the 34; the numeric arguments are each block's first chunk length and
    // key.
    String[] unpacked = new String[34];
    int count = unpackStrings(unpacked, 0, "", 5, 55);
    unpackStrings(unpacked, count, "", 7, 59);
    _strings = unpacked;
    }

  // Each chunk is followed by a char giving the length of the next chunk
  private static int unpackStrings(String[] target, int count, String packed, int length, int key)
    {
    int position = 0;
    // A block with no characters adds nothing and returns count unchanged.
    if (packed.length() == 0) return count;
    while (true)
      {
      char[] chars = packed.substring(position, position + length).toCharArray();
      int index = 0;
      do
        {
        int mask;
        switch (index % 7)
          {
          case 0:
            mask = 87;
            break;
          case 1:
            mask = 13;
            break;
          case 2:
            mask = 45;
            break;
          case 3:
            mask = 35;
            break;
          case 4:
            mask = 112;
            break;
          case 5:
            mask = 101;
            break;
          default:
            mask = 15;
            break;
          }
        // The mask for each position is the key XORed with a value that cycles every seven chars,
        // so the same char decodes differently at different positions.
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
        }
      while (index < chars.length);
      target[count++] = new String(chars).intern();
      position += length;
      // With a first length of 5, chars 0 to 4 form the first string, char 5 gives the next length
      // n, and the next string spans chars 6 to 5 + n.
      if (position >= packed.length())
        {
        return count;
        }
      length = packed.charAt(position);
      position++;
      }
    }
  }
