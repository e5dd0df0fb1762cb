/*
 * A modal parameter dialog that lays out a fixed list of parameter rows, fills them from a
 * caller's Hashtable with fallback defaults, and writes the edited values back. The constructor
 * builds the row descriptors and sizes the window from their count. A later loadValues call
 * creates one ValueEditorPanel2 per row and records which rows hold the mode, minimum and maximum.
 * A mode combo box then rewrites the minimum and maximum text through a LookupCurve in one
 * direction or the other. On confirmation, runValidation saves every editor back into the values
 * table and then applies range checks that depend on the saved mode.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ParameterDialog3 extends JDialog
{
  /**
   * Set only by the dialog-owned constructor; loadValues uses whichever of this or ownerWindow is
   * non-null as the parent for each editor.
   */
  JDialog parentWindow;
  JFrame ownerWindow;
  LookupCurve curve;
  Vector parameters;
  /**
   * Widths of the label column and the value column, shared by the header buttons and by every
   * editor row so that they line up.
   */
  int[] columnWidths = new int[] {
    128, 125
  };
  JPanel contentPanel;
  /**
   * The caller's table given to loadValues; runValidation saves into this same table, so it stays
   * null until loadValues runs.
   */
  Hashtable values;
  Hashtable defaults;
  /**
   * Allocated in initComponents with one slot per descriptor but filled only by loadValues, so the
   * slots are null until that call.
   */
  ValueEditorPanel2[] editors;
  boolean canEdit = true;
  boolean mustFit = false;
  /**
   * Current conversion mode; loadValues may overwrite it from the mode row, and onSelectionChanged
   * compares against it before converting.
   */
  String mode = STRINGS[24];
  public boolean confirmed = false;
  Action okAction = new OkAction18(this);
  JButton okButton = new JButton(okAction);
  Action cancelAction = new CancelAction24(this);
  JButton cancelButton = new JButton(cancelAction);
  JButton firstColumnHeader = new JButton();
  JButton secondColumnHeader = new JButton();
  /**
   * Row positions of the minimum, maximum and mode descriptors, found by id in loadValues and used
   * by applyMode to reach the right editors.
   */
  int minIndex = 0;
  int maxIndex = 0;
  int modeIndex = 0;
  /**
   * Stays true until loadValues finishes, so combo box events fired while the editors are being
   * populated do not start a conversion.
   */
  boolean loading = true;
  private static final String[] STRINGS;

  /**
   * Frame-owned variant; it reads the primary curve, whereas the dialog-owned variant reads the
   * alternate curve.
   */
  public ParameterDialog3(JFrame f, boolean canEdit, boolean mustFit)
  {
    super(f, STRINGS[46], true);
    super.setResizable(false);
    setModal(true);
    setSize(new Dimension(490, 340));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    if (size.height > screenSize.height) {
      size.height = screenSize.height;
    }
    if (size.width > screenSize.width) {
      size.width = screenSize.width;
    }
    super.setLocation(SettingsUtil.centeredLocation(this, f));
    parentWindow = null;
    ownerWindow = f;
    // canEdit and mustFit must be stored before buildParameters, because two of the descriptors
    // embed these flags.
    this.canEdit = canEdit;
    this.mustFit = mustFit;
    curve = AppConfig.deviceList.channelData.curve;
    // buildParameters has to run before initComponents, because the window height and the editors
    // array size come from parameters.size().
    buildParameters();
    try
    {
      initComponents();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public ParameterDialog3(JDialog f, boolean canEdit, boolean mustFit)
  {
    super(f, STRINGS[28], true);
    super.setResizable(false);
    setModal(true);
    setSize(new Dimension(490, 340));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    if (size.height > screenSize.height) {
      size.height = screenSize.height;
    }
    if (size.width > screenSize.width) {
      size.width = screenSize.width;
    }
    super.setLocation(SettingsUtil.centeredLocation(this, f));
    parentWindow = f;
    ownerWindow = null;
    this.canEdit = canEdit;
    this.mustFit = mustFit;
    curve = AppConfig.deviceList.channelData.altCurve;
    buildParameters();
    try
    {
      initComponents();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void initComponents()
    throws Exception
  {
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    contentPanel = (JPanel)getContentPane();
    // The null layout means that every component is placed with explicit pixel bounds, so the
    // header, row and button coordinates below depend on each other.
    contentPanel.setLayout(null);
    firstColumnHeader.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
    firstColumnHeader.setText(STRINGS[14]);
    firstColumnHeader.setFocusable(false);
    firstColumnHeader.setDefaultCapable(false);
    firstColumnHeader.setContentAreaFilled(false);
    firstColumnHeader.setOpaque(true);
    firstColumnHeader.setBorder(
      BorderFactory.createRaisedBevelBorder());
    firstColumnHeader.setBackground(Theme.headerBackground);
    firstColumnHeader.setForeground(Theme.headerForeground);
    contentPanel.add(firstColumnHeader, null);
    // The second header starts where the first ends: 8 + 127 = 135, and its width is 124, so the
    // headers span x = 8 to 259, matching the 252-wide editor rows.
    secondColumnHeader.setBounds(new Rectangle(firstColumnHeader.getX() + firstColumnHeader.getWidth(), 8, columnWidths[1] - 1, 18));
    secondColumnHeader.setText(STRINGS[3]);
    secondColumnHeader.setFocusable(false);
    secondColumnHeader.setDefaultCapable(false);
    secondColumnHeader.setContentAreaFilled(false);
    secondColumnHeader.setOpaque(true);
    secondColumnHeader.setBorder(
      BorderFactory.createRaisedBevelBorder());
    secondColumnHeader.setBackground(Theme.headerBackground);
    secondColumnHeader.setForeground(Theme.headerForeground);
    contentPanel.add(secondColumnHeader, null);
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(STRINGS[72]);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(STRINGS[70]);
    cancelButton.setDefaultCapable(false);
    contentPanel.add(okButton, null);
    contentPanel.add(cancelButton, null);
    // one 17px row per parameter plus the header row, and room for the buttons
    int h = (parameters.size() + 1) * 17 + 95;
    setSize(new Dimension(274, h));
    // Worked value: buildParameters yields 9 descriptors, so h = (9 + 1) * 17 + 95 = 265 and both
    // buttons sit at y = 200, below the last row, which ends at 26 + 8 * 17 + 18 = 180.
    okButton.setBounds(new Rectangle(152, h - 65, 50, 21));
    cancelButton.setBounds(new Rectangle(210, h - 65, 50, 21));
    editors = new ValueEditorPanel2[parameters.size()];
  }

  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    // Closing from the window frame disposes the dialog directly, without going through the OK or
    // Cancel actions, so no values are saved.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
    switch (e.getID())
    {
    }
  }

  /**
   * Must be called once after construction and before the dialog is shown or validated, since it
   * creates the editors and sets values. Each descriptor's value is looked up in the table first,
   * then in defaults, and is stored into the descriptor before the editor loads it.
   */
  public void loadValues(Hashtable table)
  {
    values = table;
    for (int legible = 0; legible < parameters.size(); legible++)
    {
      if (parentWindow != null)
      {
        editors[legible] = new 
          ValueEditorPanel2(parentWindow, columnWidths);
      }
      else if (ownerWindow != null)
      {
        editors[legible] = new 
          ValueEditorPanel2(ownerWindow, columnWidths);
      }
      Hashtable t = (Hashtable)parameters.get(legible);
      String type = SettingsUtil.getString(t, STRINGS[30], "");
      String id = SettingsUtil.getString(t, STRINGS[53], "");
      if (id.equals(STRINGS[5])) {
        minIndex = legible;
      } else if (id.equals(STRINGS[61])) {
        maxIndex = legible;
      } else if (id.equals(STRINGS[19])) {
        modeIndex = legible;
      }
      boolean noData = false;
      if (type.equals(STRINGS[48]))
      {
        // The inner lookup supplies the fallback, so a missing key in table yields the default,
        // and a missing default yields null.
        Double value = SettingsUtil.getDouble(table, id, 
          SettingsUtil.getDouble(defaults, id, (Double)null));
        if (value != null) {
          t.put(STRINGS[58], value);
        } else {
          noData = true;
        }
      }
      else if (type.equals(STRINGS[8]))
      {
        Integer value = SettingsUtil.getInteger(table, id, 
          SettingsUtil.getInteger(defaults, id, (Integer)null));
        if (value != null) {
          t.put(STRINGS[6], value);
        } else {
          noData = true;
        }
      }
      else if (type.equals(STRINGS[7]))
      {
        String value = SettingsUtil.getString(table, id, SettingsUtil.getString(defaults, id, (String)null));
        if (id.equals(STRINGS[19])) {
          // Mode is copied even when it is null; the null check after the loop guards applyMode
          // against that case.
          mode = value;
        }
        if (value != null) {
          t.put(STRINGS[6], value);
        } else {
          noData = true;
        }
      }
      else if (type.equals(STRINGS[21]))
      {
        Boolean value = SettingsUtil.getBoolean(table, id, SettingsUtil.getBoolean(defaults, id, (Boolean)null));
        if (value != null) {
          t.put(STRINGS[6], value);
        } else {
          noData = true;
        }
      }
      else if (type.equals(STRINGS[40]))
      {
        Color value = SettingsUtil.getColor(table, id, SettingsUtil.getColor(defaults, id, (Color)null));
        if (value != null) {
          t.put(STRINGS[6], value);
        } else
          noData = true;
      }
      if (!noData)
      {
        editors[legible].load(t);
      }
      else {
        // A row whose typed value is absent from both the table and defaults gets an empty
        // descriptor, so the editor shows nothing rather than stale descriptor contents.
        editors[legible].load(new Hashtable());
      }
      // Rows stack 17 pixels apart from y = 26, just under the 18-pixel header, and each row is 18
      // high, so neighbouring rows overlap by one pixel.
      editors[legible].setBounds(
        new Rectangle(8, 26 + legible * 17, 
        252, 18));
      contentPanel.add(editors[legible], null);
      if (id.equals(STRINGS[19])) {
        // Only the mode row gets the listener; it forwards selection changes to
        // onSelectionChanged.
        editors[legible].comboBox.addActionListener(new 
          ForwardingActionListener(this));
      }
    }
    if (mode != null && mode.equals(STRINGS[52])) {
      applyMode();
    }
    loading = false;
  }

  /**
   * Rewrites the minimum and maximum text fields in place from their current text, changes their
   * unit labels, and formats the results to 3 decimals. If the mode matches neither branch,
   * nothing changes. Because the result replaces the input, running it twice for one mode would
   * convert the numbers twice.
   */
  private void applyMode()
  {
    if (mode.equals(STRINGS[51]))
    {
      editors[minIndex].unitLabel.setText(STRINGS[15]);
      editors[maxIndex].unitLabel.setText(STRINGS[16]);
      double from = SettingsUtil.parseDouble(editors[minIndex].textField.getText());
      double toWt = SettingsUtil.parseDouble(editors[maxIndex].textField.getText());
      // The first branch maps both bounds through the curve's inverseLookup; the other branch maps
      // them through lookupDerived.
      double fromSg = curve.inverseLookup(from);
      double toSg = curve.inverseLookup(toWt);
      editors[minIndex].textField.setText(
        SettingsUtil.format(fromSg, 3));
      editors[maxIndex].textField.setText(
        SettingsUtil.format(toSg, 3));
    }
    else if (mode.equals(STRINGS[32]))
    {
      editors[minIndex].unitLabel.setText(STRINGS[39]);
      editors[maxIndex].unitLabel.setText(STRINGS[49]);
      double from = SettingsUtil.parseDouble(editors[minIndex].textField.getText());
      double toWt = SettingsUtil.parseDouble(editors[maxIndex].textField.getText());
      double fromSg = curve.lookupDerived(from);
      double toSg = curve.lookupDerived(toWt);
      editors[minIndex].textField.setText(
        SettingsUtil.format(fromSg, 3));
      editors[maxIndex].textField.setText(
        SettingsUtil.format(toSg, 3));
    }
  }

  /**
   * Each editor first writes its state into its descriptor, and the typed value is then copied
   * into the table under the descriptor's id. Rows whose type matches no branch, such as blank
   * spacer rows, add nothing to the table.
   */
  public void saveValues(Hashtable table)
  {
    for (int oldValue = 0; oldValue < parameters.size(); oldValue++)
    {
      Hashtable t = (Hashtable)parameters.get(oldValue);
      editors[oldValue].save(t);
      String type = SettingsUtil.getString(t, STRINGS[68], "");
      String id = SettingsUtil.getString(t, STRINGS[22], "");
      // The descriptor with this id is never copied into the table, although its editor still
      // saves into its descriptor.
      if (id.equals(STRINGS[47]))
        continue;
      if (type.equals(STRINGS[37]))
      {
        // Hashtable rejects null values, so a row of a listed type whose descriptor lacks a value
        // makes put throw NullPointerException.
        table.put(id, SettingsUtil.getDouble(t, STRINGS[6], (Double)null));
      }
      else if (type.equals(STRINGS[26]))
      {
        table.put(id, SettingsUtil.getInteger(t, STRINGS[6], (Integer)null));
      }
      else if (type.equals(STRINGS[41]))
      {
        table.put(id, SettingsUtil.getString(t, STRINGS[6], (String)null));
      }
      else if (type.equals(STRINGS[54]))
      {
        table.put(id, SettingsUtil.getBoolean(t, STRINGS[6], (Boolean)null));
      }
      else if (type.equals(STRINGS[13]))
        table.put(id, SettingsUtil.getColor(t, STRINGS[6], (Color)null));
    }
  }

  /**
   * Builds the row descriptors in display order, with empty Hashtables as spacer rows between
   * groups, and fills defaults keyed by parameter id for loadValues to fall back on. The mode row
   * gets a list of two options as its choices.
   */
  private void buildParameters()
  {
    parameters = new Vector();
    defaults = new Hashtable();
    Hashtable t = new Hashtable();
    SettingsUtil.putValue(t, STRINGS[22], STRINGS[19]);
    SettingsUtil.putValue(t, STRINGS[68], STRINGS[41]);
    SettingsUtil.putValue(t, STRINGS[31], STRINGS[71]);
    SettingsUtil.putValue(t, STRINGS[36], STRINGS[66]);
    Vector options = new Vector();
    options.add(STRINGS[24]);
    options.add(STRINGS[52]);
    SettingsUtil.putValue(t, STRINGS[64], options);
    parameters.add(t);
    SettingsUtil.putValue(defaults, STRINGS[19], STRINGS[24]);
    // Empty descriptors become blank rows; they still take a 17-pixel slot and count toward the
    // window height.
    parameters.add(new Hashtable());
    t = new Hashtable();
    SettingsUtil.putValue(t, STRINGS[22], STRINGS[5]);
    SettingsUtil.putValue(t, STRINGS[68], STRINGS[37]);
    SettingsUtil.putValue(t, STRINGS[42], Integer.valueOf(3));
    SettingsUtil.putValue(t, STRINGS[4], STRINGS[65]);
    SettingsUtil.putValue(t, STRINGS[25], STRINGS[62]);
    SettingsUtil.putValue(t, STRINGS[2], STRINGS[16]);
    parameters.add(t);
    SettingsUtil.putValue(defaults, STRINGS[5], Double.valueOf(0.0D));
    t = new Hashtable();
    SettingsUtil.putValue(t, STRINGS[22], STRINGS[61]);
    SettingsUtil.putValue(t, STRINGS[68], STRINGS[37]);
    SettingsUtil.putValue(t, STRINGS[59], Integer.valueOf(3));
    SettingsUtil.putValue(t, STRINGS[4], STRINGS[9]);
    SettingsUtil.putValue(t, STRINGS[25], STRINGS[35]);
    SettingsUtil.putValue(t, STRINGS[27], STRINGS[16]);
    parameters.add(t);
    SettingsUtil.putValue(defaults, STRINGS[61], Double.valueOf(1.0D));
    parameters.add(new Hashtable());
    t = new Hashtable();
    SettingsUtil.putValue(t, STRINGS[22], STRINGS[10]);
    SettingsUtil.putValue(t, STRINGS[68], STRINGS[13]);
    SettingsUtil.putValue(t, STRINGS[4], STRINGS[43]);
    SettingsUtil.putValue(t, STRINGS[25], STRINGS[13]);
    parameters.add(t);
    SettingsUtil.putValue(defaults, STRINGS[38], Color.BLACK);
    t = new Hashtable();
    SettingsUtil.putValue(t, STRINGS[22], STRINGS[60]);
    SettingsUtil.putValue(t, STRINGS[68], STRINGS[54]);
    SettingsUtil.putValue(t, STRINGS[4], STRINGS[55]);
    SettingsUtil.putValue(t, STRINGS[25], STRINGS[12]);
    // The inverse of canEdit is stored, so a dialog opened without edit rights marks this row the
    // opposite way.
    SettingsUtil.putValue(t, STRINGS[0], Boolean.valueOf(!canEdit));
    parameters.add(t);
    SettingsUtil.putValue(defaults, STRINGS[63], Boolean.valueOf(true));
    parameters.add(new Hashtable());
    t = new Hashtable();
    SettingsUtil.putValue(t, STRINGS[22], STRINGS[23]);
    SettingsUtil.putValue(t, STRINGS[68], STRINGS[54]);
    SettingsUtil.putValue(t, STRINGS[4], STRINGS[67]);
    SettingsUtil.putValue(t, STRINGS[25], STRINGS[56]);
    SettingsUtil.putValue(t, STRINGS[33], Boolean.valueOf(mustFit));
    parameters.add(t);
    SettingsUtil.putValue(defaults, STRINGS[23], Boolean.valueOf(false));
  }

  /**
   * Ignores events during loading and reselection of the current mode, so applyMode runs only on a
   * real change and never converts the same numbers twice.
   */
  void onSelectionChanged(ActionEvent e)
  {
    if (loading) { return;
    }
    JComboBox comboBox = (JComboBox)e.getSource();
    String selection = (String)comboBox.getSelectedItem();
    if (selection.equals(mode))
    {
      return;
    }
    mode = selection;
    applyMode();
  }

  /**
   * Static entry point that delegates to the dialog's private validation.
   */
  static boolean checkValues(ParameterDialog3 dialog)
  {
    return dialog.runValidation();
  }

  /**
   * Saves every editor into values first, so the checks see the edited numbers; values must
   * already be set by loadValues.
   */
  private boolean runValidation()
  {
    saveValues(values);
    if (SettingsUtil.getBoolean(
      values, STRINGS[29], 
      Boolean.valueOf(false)))
    {
      // When this saved flag is true, the range checks are skipped entirely and the result is the
      // user's yes or no answer.
      MessageDialog md = new 
        MessageDialog(this, STRINGS[45], 300, 90);
      md.showMessageWithOptions(STRINGS[57], false);
      return md.answeredYes;
    }
    String type = SettingsUtil.getString(values, STRINGS[11], STRINGS[24]);
    MessageDialog md = new MessageDialog(this, STRINGS[50], 300, 90);
    try
    {
      if (type.equals(STRINGS[24]))
      {
        Double min = SettingsUtil.getDouble(values, STRINGS[44], (Double)null);
        // Rejects a negative minimum, and then rejects a maximum that does not exceed the minimum;
        // for example, min 0.5 with max 0.5 fails because 0.5 <= 0.5.
        if (min.doubleValue() < 0.0D) {
          md.showMessage(STRINGS[34]);
          return false;
        }
        Double max = SettingsUtil.getDouble(values, STRINGS[18], (Double)null);
        if (max.doubleValue() <= min.doubleValue()) {
          md.showMessage(STRINGS[20]);
          return false;
        }
      } else {
        if (!type.equals(STRINGS[52])) {
          // Any mode other than the two checked ones passes without range checks.
          return true;
        }
        Double min = SettingsUtil.getDouble(values, STRINGS[5], (Double)null);
        if (min.doubleValue() < 0.0D) {
          md.showMessage(STRINGS[69]);
          return false;
        }
        Double max = SettingsUtil.getDouble(values, STRINGS[61], (Double)null);
        if (max.doubleValue() <= min.doubleValue()) {
          md.showMessage(STRINGS[1]);
          return false;
        }
      }
    }
    catch (Exception ex)
    {
      // A missing minimum or maximum makes the unboxing throw NullPointerException, which lands
      // here and reports a generic error instead of a specific range message.
      md.showMessage(STRINGS[17]);
      return false;
    }
    return true;
  }

  static 
  {
    // Decodes the dialog's text table from its encoded chunks
    String[] strings = new String[73];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    // Each chunk's length comes from the character that follows the previous chunk, and the first
    // chunk uses this starting length.
    int chunkLength = 7;
    int index = -1;
    int key = 114;
    boolean lastPart = false;
    while (dataLength > 0)
    {
      index++;
      char[] chars = data.substring(index, index + chunkLength).toCharArray();
      int pos = 0;
      do
      {
        int mask;
        switch (pos % 7)
        {
        case 0:
          mask = 42;
          break;
        case 1:
          mask = 102;
          break;
        case 2:
          mask = 12;
          break;
        case 3:
          mask = 63;
          break;
        case 4:
          mask = 28;
          break;
        case 5:
          mask = 67;
          break;
        default:
          mask = 27;
          break;
        }
        // Each character is XORed with the current key combined with a mask that cycles through
        // seven values by position.
        chars[pos] = (char)(chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      index += chunkLength;
      // While data remains, the loop reads the next chunk length from it; once the first block is
      // exhausted, a second block with its own starting length and key is processed, and the loop
      // ends after that block.
      if (index < dataLength)
      {
        chunkLength = data.charAt(index);
        continue;
      }
      if (lastPart)
        break;
      data = "";
      dataLength = data.length();
      chunkLength = 8;
      index = -1;
      key = 69;
      lastPart = true;
    }
    STRINGS = strings;
  }
}
