/*
 * A modal options dialog that edits a fixed list of settings, each described by a Hashtable row
 * descriptor that names its key, value type and display attributes. The constructor calls
 * buildRows to fill the descriptors and a separate defaults table, then layoutComponents to place
 * the header and OK/Cancel buttons at absolute positions and size the dialog from the row count.
 * loadValues must run next: it creates one ValueEditorPanel2 per row, fills each row's value from
 * the supplied table or the defaults, and places the panel. collectValues then reads every panel
 * back into a new table, so calling it before loadValues fails on the still-empty panel slots.
 */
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

public class OptionsDialog8 extends JDialog
{
  private static final String[] strings;

  // Decodes the dialog's string table from two length-prefixed blobs, each with its own key.
  static
  {
    // Holds 61 entries, the indices 0 to 60 that the rest of the class reads.
    String[] decoded = new String[61];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk length is fixed here; every later length is read from the character that
    // follows the previous chunk.
    int chunkLength = '\u0010';
    int key = 50;
    boolean secondPart = false;
    // pos starts at -1 and is incremented before each read, so it skips the length character. For
    // example, the first chunk covers 0 to 15, pos then becomes 16 where the next length sits, and
    // the following chunk starts at 17.
    int pos = -1;
    while (dataLength > 0) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int k = 0;
      do {
        int mask;
        // The mask repeats every 7 characters within a chunk, and each character is XORed with the
        // current key combined with that mask.
        switch (k % 7) {
        case 0:
          mask = 60;
          break;
        case 1:
          mask = 70;
          break;
        case 2:
          mask = 49;
          break;
        case 3:
          mask = 37;
          break;
        case 4:
          mask = 18;
          break;
        case 5:
          mask = 73;
          break;
        default:
          mask = 125;
          break;
        }
        chars[k] = (char)(chars[k] ^ (key ^ mask));
        k++;
      } while (k < chars.length);
      decoded[count++] = new String(chars).intern();
      // When the advanced position is still inside the blob, the character there is the next
      // chunk's length.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // After the second blob the table is complete; after the first, the loop restarts on the
      // second blob with its own key and first chunk length.
      if (secondPart)
        break;
      data = "";
      dataLength = "".length();
      chunkLength = '\n';
      key = 80;
      secondPart = true;
      pos = -1;
    }
    strings = decoded;
  }

  /**
   * Row descriptors in display order; index j here matches rowPanels[j] and the panel's vertical
   * slot.
   */
  Vector rows;
  /**
   * Widths of the two header buttons, also handed to every ValueEditorPanel2.
   */
  int[] buttonWidths = new int[] { 128, 125 };
  JPanel panel;
  Hashtable defaults;
  /**
   * Allocated in layoutComponents but filled only by loadValues.
   */
  ValueEditorPanel2[] rowPanels;
  String mode = strings[9];
  public boolean accepted = false;
  Action okAction = new ConfirmDialogAcceptAction(this);
  JButton okButton = new JButton(okAction);
  Action cancelAction = new ConfirmDialogCloseAction(this);
  JButton cancelButton = new JButton(cancelAction);
  JButton resetButton = new JButton();
  JButton applyButton = new JButton();

  public OptionsDialog8(JDialog owner, String unit)
  {
    // The dialog is modal to its owner.
    super(owner, strings[31], true);

    super.setResizable(false);
    setModal(true);
    setSize(new Dimension(490, 340));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();

    if (size.height > screenSize.height)
      size.height = screenSize.height;
    if (size.width > screenSize.width)
      size.width = screenSize.width;
    // Position comes from SettingsUtil.getCenteredLocation relative to the owner dialog.
    super.setLocation(SettingsUtil.getCenteredLocation(this, owner));

    // Rows must exist before layoutComponents, which sizes the dialog and the panel array from
    // their count.
    buildRows(unit);
    try {
      layoutComponents();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void layoutComponents() throws Exception {
    // Closing through the window frame does not hide the dialog by itself; processWindowEvent
    // disposes it instead.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.panel = ((JPanel)getContentPane());
    // A null layout means every component needs explicit bounds.
    this.panel.setLayout(null);
    this.resetButton.setBounds(new Rectangle(8, 8, this.buttonWidths[0] - 1, 18));
    this.resetButton.setText(strings[46]);
    this.resetButton.setFocusable(false);
    this.resetButton.setDefaultCapable(false);
    this.resetButton.setContentAreaFilled(false);
    this.resetButton.setOpaque(true);
    this.resetButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.resetButton.setBackground(Theme.headerBackground);
    this.resetButton.setForeground(Theme.headerForeground);

    this.panel.add(this.resetButton, null);
    // The second header button starts where the first ends: x = 8 + 127 = 135, width 124, so the
    // pair spans x 8 to 259.
    this.applyButton.setBounds(new Rectangle(this.resetButton.getX() + this.resetButton.getWidth(), 8, this.buttonWidths[1] - 1, 18));
    this.applyButton.setText(strings[19]);
    this.applyButton.setFocusable(false);
    this.applyButton.setDefaultCapable(false);
    this.applyButton.setContentAreaFilled(false);
    this.applyButton.setOpaque(true);
    this.applyButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.applyButton.setBackground(Theme.headerBackground);
    this.applyButton.setForeground(Theme.headerForeground);


    this.panel.add(this.applyButton, null);
    this.okButton.setDefaultCapable(false);
    this.okButton.setMargin(new Insets(2, 2, 2, 2));
    this.okButton.setText(strings[21]);
    this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
    this.cancelButton.setText(strings[4]);
    this.cancelButton.setDefaultCapable(false);

    this.panel.add(this.okButton, null);
    this.panel.add(this.cancelButton, null);

    // Leaves one extra row of space plus a fixed margin. With the nine rows built in buildRows,
    // height = 10 * 17 + 95 = 265, so OK and Cancel sit at y 200.
    int height = (this.rows.size() + 1) * 17 + 95;
    setSize(new Dimension(274, height));

    this.okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
    this.cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
    this.rowPanels = new ValueEditorPanel2[this.rows.size()];
  }

  protected void processWindowEvent(WindowEvent event)
  {
    super.processWindowEvent(event);

    // ID 201 is WindowEvent.WINDOW_CLOSING; the dialog is disposed without touching accepted.
    switch (event.getID()) {
    case 201:
      dispose();
    }
  }

  /**
   * Each value is looked up first in the given table, then in defaults; if both lack it, the panel
   * gets an empty table instead of the row.
   */
  public void loadValues(Hashtable values)
  {
    for (int j = 0; j < this.rows.size(); j++) {
      // Panels are created once and reused when loadValues runs again.
      if (this.rowPanels[j] == null)
        this.rowPanels[j] = new ValueEditorPanel2(this, this.buttonWidths);
      Hashtable row = (Hashtable)this.rows.get(j);

      boolean missing = false;

      String type = SettingsUtil.getString(row, strings[41], "");
      String key = SettingsUtil.getString(row, strings[49], "");

      if (type.equals(strings[12])) {
        Double doubleValue = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(this.defaults, key, (Double)null));
        // The found value is written into the row descriptor itself, so the rows keep the last
        // loaded values.
        if (doubleValue != null)
          row.put(strings[54], doubleValue);
        else
          missing = true;
      }
      if (type.equals(strings[25])) {
        Integer intValue = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(this.defaults, key, (Integer)null));
        if (intValue != null)
          row.put(strings[54], intValue);
        else
          missing = true;
      }
      if (type.equals(strings[11])) {
        String stringValue = SettingsUtil.getString(values, key, SettingsUtil.getString(this.defaults, key, (String)null));
        if (stringValue != null)
          row.put(strings[54], stringValue);
        else
          missing = true;
      }
      if (type.equals(strings[15])) {
        Boolean boolValue = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(this.defaults, key, (Boolean)null));
        if (boolValue != null)
          row.put(strings[54], boolValue);
        else
          missing = true;
      }
      // A row whose type matches none of the four cases keeps missing false and its panel receives
      // the row unchanged.
      if (missing) {
        this.rowPanels[j].load(new Hashtable());
      }
      else {
        this.rowPanels[j].load(row);
      }
      // Rows start just below the 18-pixel header buttons and step 17 pixels, so row 8 sits at y
      // 162.
      this.rowPanels[j].setBounds(new Rectangle(8, 26 + j * 17, 252, 18));
      this.panel.add(this.rowPanels[j], null);
    }
  }

  /**
   * Each panel saves into its row descriptor first; the value is then read from the row, falling
   * back to defaults.
   */
  public Hashtable collectValues() {
    Hashtable result = new Hashtable();

    for (int j = 0; j < this.rows.size(); j++) {
      Hashtable rowEntry = (Hashtable)this.rows.get(j);
      Hashtable row = rowEntry;
      this.rowPanels[j].save(row);

      String type = SettingsUtil.getString(row, strings[27], "");
      String key = SettingsUtil.getString(row, strings[58], "");

      // Rows with this key are left out of the result.
      if (key.equals(strings[45]))
        continue;
      if (type.equals(strings[8])) {
        Double value = SettingsUtil.getDouble(row, strings[6], SettingsUtil.getDouble(this.defaults, key, (Double)null));
        // Hashtable.put throws NullPointerException when neither the row nor the defaults hold a
        // value; saveValues relies on that exception to report failure.
        result.put(key, value);
      }
      if (type.equals(strings[33])) {
        Integer value = SettingsUtil.getInteger(row, strings[54], SettingsUtil.getInteger(this.defaults, key, (Integer)null));
        result.put(key, value);
      }
      if (type.equals(strings[7])) {
        String value = SettingsUtil.getString(row, strings[54], SettingsUtil.getString(this.defaults, key, (String)null));
        result.put(key, value);
      }
      if (type.equals(strings[52])) {
        Boolean value = SettingsUtil.getBoolean(row, strings[54], SettingsUtil.getBoolean(this.defaults, key, (Boolean)null));
        result.put(key, value);
      }
    }
    return result;
  }

  /**
   * Only the success of collection is used; the collected table is discarded, and any exception
   * shows the error message and yields false.
   */
  private boolean saveValues() {
    MessageDialog messageDialog = new MessageDialog(this, strings[44], 340, 110);
    try {
      collectValues();
      return true;
    }
    catch (Exception ex)
    {
      messageDialog.showMessage(strings[16]);
    }return false;
  }

  /**
   * Builds the descriptors in display order; defaults live in their own table keyed by setting,
   * apart from the rows.
   */
  private void buildRows(String unit)
  {
    this.rows = new Vector();
    this.defaults = new Hashtable();

    Hashtable row = new Hashtable();
    SettingsUtil.putValue(row, strings[49], strings[37]);
    SettingsUtil.putValue(row, strings[41], strings[15]);
    SettingsUtil.putValue(row, strings[18], strings[50]);
    SettingsUtil.putValue(row, strings[34], strings[14]);
    SettingsUtil.putValue(row, strings[3], Boolean.valueOf(true));
    this.rows.add(row);
    SettingsUtil.putValue(this.defaults, strings[24], Boolean.valueOf(false));

    // An empty descriptor still takes a row slot, a panel and 17 pixels of height.
    this.rows.add(new Hashtable());

    row = new Hashtable();
    SettingsUtil.putValue(row, strings[49], strings[1]);
    SettingsUtil.putValue(row, strings[41], strings[12]);
    SettingsUtil.putValue(row, strings[39], strings[0]);
    SettingsUtil.putValue(row, strings[47], strings[55]);
    // The caller's unit string is attached to this row and the next two.
    SettingsUtil.putValue(row, strings[17], unit);
    SettingsUtil.putValue(row, strings[29], Integer.valueOf(0));
    this.rows.add(row);
    SettingsUtil.putValue(this.defaults, strings[51], new Double(1000.0D));

    row = new Hashtable();
    SettingsUtil.putValue(row, strings[49], strings[40]);
    SettingsUtil.putValue(row, strings[41], strings[12]);
    SettingsUtil.putValue(row, strings[39], strings[35]);
    SettingsUtil.putValue(row, strings[47], strings[2]);
    SettingsUtil.putValue(row, strings[28], unit);
    SettingsUtil.putValue(row, strings[30], Integer.valueOf(0));
    this.rows.add(row);
    SettingsUtil.putValue(this.defaults, strings[57], new Double(10000.0D));

    row = new Hashtable();
    SettingsUtil.putValue(row, strings[49], strings[32]);
    SettingsUtil.putValue(row, strings[41], strings[12]);
    SettingsUtil.putValue(row, strings[39], strings[56]);
    SettingsUtil.putValue(row, strings[47], strings[2]);
    SettingsUtil.putValue(row, strings[28], unit);
    SettingsUtil.putValue(row, strings[42], Integer.valueOf(0));
    this.rows.add(row);
    SettingsUtil.putValue(this.defaults, strings[42], new Double(1000.0D));

    row = new Hashtable();

    Vector choices = new Vector();

    int j;
    // Six integer choices, 0 to 5.
    for (j = 0; j <= 5; j++) {
      choices.add(Integer.valueOf(j));
    }
    SettingsUtil.putValue(row, strings[49], strings[30]);
    SettingsUtil.putValue(row, strings[39], strings[26]);
    SettingsUtil.putValue(row, strings[41], strings[25]);
    SettingsUtil.putValue(row, strings[47], strings[23]);
    SettingsUtil.putValue(row, strings[22], choices);
    SettingsUtil.putValue(this.defaults, strings[30], Integer.valueOf(0));
    this.rows.add(row);

    row = new Hashtable();

    choices = new Vector();

    // Seventeen choices from -8 to 8, stored as strings produced by SettingsUtil.formatInt.
    for (j = -8; j <= 8; j++) {
      choices.add(SettingsUtil.formatInt(Integer.valueOf(j)));
    }
    SettingsUtil.putValue(row, strings[49], strings[5]);
    SettingsUtil.putValue(row, strings[39], strings[60]);
    SettingsUtil.putValue(row, strings[41], strings[25]);
    SettingsUtil.putValue(row, strings[47], strings[13]);
    SettingsUtil.putValue(row, strings[36], choices);
    this.rows.add(row);
    SettingsUtil.putValue(this.defaults, strings[59], Integer.valueOf(0));

    this.rows.add(new Hashtable());

    row = new Hashtable();
    SettingsUtil.putValue(row, strings[49], strings[53]);
    SettingsUtil.putValue(row, strings[41], strings[15]);
    SettingsUtil.putValue(row, strings[39], strings[38]);
    SettingsUtil.putValue(row, strings[47], strings[10]);
    SettingsUtil.putValue(row, strings[20], Boolean.valueOf(true));
    this.rows.add(row);
    SettingsUtil.putValue(this.defaults, strings[43], Boolean.valueOf(true));
  }

  /**
   * Lets code outside the class run the private saveValues; returns true when collection
   * succeeded.
   */
  static boolean trySaveValues(OptionsDialog8 dialog)
  {
    return dialog.saveValues();
  }
}
