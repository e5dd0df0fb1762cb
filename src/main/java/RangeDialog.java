/*
 * Shows a modal dialog that edits a numeric range plus one boolean option as a column of editor
 * rows. The constructor builds the row descriptions and their defaults in initRows. It then lets
 * layoutControls place the header buttons, OK and Cancel, and size the dialog to the row count.
 * applyValues must run after construction: it fills each row from a supplied table, falls back to
 * defaults, and adds one ValueEditorPanel2 per row. collectValues reads the panels back into a
 * name-to-value table, which isRangeValid checks for bound order and step count against the
 * tolerance.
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

public class RangeDialog extends JDialog {
  /**
   * Ordered row descriptions, each a Hashtable of properties; index i here matches rowPanels[i]
   * and that panel's vertical slot.
   */
  Vector rows;
  String mode;
  /**
   * Widths of the two columns; each header button takes its width minus one pixel (127 and 124),
   * and every row panel receives the same array.
   */
  int[] columnWidths = new int[] { 128, 125 };
  JPanel contentPanel;
  /**
   * Fallback values keyed by property name, consulted by applyValues when the supplied table lacks
   * a key.
   */
  Hashtable defaults;
  ValueEditorPanel2[] rowPanels;
  /**
   * Step size used by isRangeValid; each applyValues call replaces it.
   */
  double tolerance = 0.01;
  public boolean confirmed = false;
  Action okAction = new OkAction4(this);
  JButton okButton = new JButton(okAction);
  Action cancelAction = new CancelAction5(this);
  JButton cancelButton = new JButton(cancelAction);
  JButton applyButton = new JButton();
  JButton resetButton = new JButton();
  private static final String[] strings;

  public RangeDialog(JDialog owner, String mode) {
    super(owner, strings[4], true);
    super.setResizable(false);
    this.setModal(true);
    this.setSize(new Dimension(490, 340));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = this.getSize();
    if (dialogSize.height > screenSize.height) {
      dialogSize.height = screenSize.height;
    }
    if (dialogSize.width > screenSize.width) {
      dialogSize.width = screenSize.width;
    }
    this.setLocation(SettingsUtil.getCenteredLocation(this, owner));
    this.mode = mode;
    // initRows must run before layoutControls, which reads rows.size() to size the dialog and
    // allocate rowPanels.
    this.initRows();
    try {
      // A failure while laying out is only printed, so the dialog is still returned, possibly with
      // rowPanels unset.
      this.layoutControls();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void layoutControls() throws Exception {
    // Closing is handled in processWindowEvent instead, which disposes the dialog without touching
    // confirmed.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.contentPanel = (JPanel) this.getContentPane();
    // Null layout: every component is positioned by the explicit setBounds calls below.
    this.contentPanel.setLayout(null);
    this.applyButton.setBounds(new Rectangle(8, 8, this.columnWidths[0] - 1, 18));
    this.applyButton.setText(strings[10]);
    this.applyButton.setFocusable(false);
    this.applyButton.setDefaultCapable(false);
    this.applyButton.setContentAreaFilled(false);
    this.applyButton.setOpaque(true);
    this.applyButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.applyButton.setBackground(Theme.headerBackground);
    this.applyButton.setForeground(Theme.headerForeground);
    this.contentPanel.add(this.applyButton, null);
    // Starts where the apply header ends, at x = 8 + 127 = 135, so the two headers sit flush side
    // by side.
    this.resetButton.setBounds(new Rectangle(this.applyButton.getX() + this.applyButton.getWidth(), 8,
        this.columnWidths[1] - 1, 18));
    this.resetButton.setText(strings[32]);
    this.resetButton.setFocusable(false);
    this.resetButton.setDefaultCapable(false);
    this.resetButton.setContentAreaFilled(false);
    this.resetButton.setOpaque(true);
    this.resetButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.resetButton.setBackground(Theme.headerBackground);
    this.resetButton.setForeground(Theme.headerForeground);
    this.contentPanel.add(this.resetButton, null);
    this.okButton.setDefaultCapable(false);
    this.okButton.setMargin(new Insets(2, 2, 2, 2));
    this.okButton.setText(strings[6]);
    this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
    this.cancelButton.setText(strings[35]);
    this.cancelButton.setDefaultCapable(false);
    this.contentPanel.add(this.okButton, null);
    this.contentPanel.add(this.cancelButton, null);
    // One 17-pixel band per row plus one for the header; with the four rows from initRows the
    // height is 95 + 5 * 17 = 180, which puts OK and Cancel at y = 115.
    int dialogHeight = 95 + (this.rows.size() + 1) * 17;
    this.setSize(new Dimension(274, dialogHeight));
    this.okButton.setBounds(new Rectangle(152, dialogHeight - 65, 50, 21));
    this.cancelButton.setBounds(new Rectangle(210, dialogHeight - 65, 50, 21));
    // Only the array is allocated here; applyValues creates and adds the panels, so it has to run
    // before collectValues.
    this.rowPanels = new ValueEditorPanel2[this.rows.size()];
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // Because the default close operation does nothing, this dispose is what makes the window's
    // close button work.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }
    e.getID();
  }

  /**
   * When the environment flag is false, each pass creates a panel for row i and looks up that
   * row's value by property name in ranges, falling back to defaults. It stores the value in the
   * row table, loads the panel and places it; the method returns once i reaches rows.size().
   */
  public void applyValues(Hashtable ranges, double tolerance) {
    boolean flag = Environment.getFlag();
    this.tolerance = tolerance;
    int i = 0;
    // One editor panel per row; the flag switches to the alternate lookup flow.
    boolean createPanel = flag;
    while (true) {
      if (createPanel) {
        this.rowPanels[i] = new ValueEditorPanel2(this, this.columnWidths);
      }
      else {
        if (i < this.rows.size()) {
          createPanel = true;
          continue;
        }
        if (!flag) {
          return;
        }
      }
      Hashtable rowProperties = (Hashtable) this.rows.get(i);
      String rowType = SettingsUtil.getString(rowProperties, strings[1], "");
      String propertyName = SettingsUtil.getString(rowProperties, strings[13], "");
      boolean valueMissing = false;
      // Type dispatch: the matching branch fetches a typed value, and valueMissing is set when
      // neither ranges nor defaults supplies one.
      lookup: {
        if (rowType.equals(strings[8])) {
          Double value = SettingsUtil.getDouble(
              ranges,
              propertyName,
              SettingsUtil.getDouble(this.defaults, propertyName, (Double) null));
          if (value != null) {
            // Double values are stored under a different key than the one the integer, string and
            // boolean branches use.
            rowProperties.put(strings[39], value);
            if (!flag) {
              break lookup;
            }
          }
          valueMissing = true;
          if (!flag) {
            break lookup;
          }
        }
        if (rowType.equals(strings[29])) {
          Integer value = SettingsUtil.getInteger(
              ranges,
              propertyName,
              SettingsUtil.getInteger(this.defaults, propertyName, (Integer) null));
          if (value != null) {
            rowProperties.put(strings[22], value);
            if (!flag) {
              break lookup;
            }
          }
          valueMissing = true;
          if (!flag) {
            break lookup;
          }
        }
        if (rowType.equals(strings[9])) {
          String value = SettingsUtil.getString(
              ranges,
              propertyName,
              SettingsUtil.getString(this.defaults, propertyName, (String) null));
          if (value != null) {
            rowProperties.put(strings[22], value);
            if (!flag) {
              break lookup;
            }
          }
          valueMissing = true;
          if (!flag) {
            break lookup;
          }
        }
        if (rowType.equals(strings[11])) {
          Boolean value = SettingsUtil.getBoolean(
              ranges,
              propertyName,
              SettingsUtil.getBoolean(this.defaults, propertyName, (Boolean) null));
          if (value != null) {
            rowProperties.put(strings[22], value);
            if (flag) {
              valueMissing = true;
            }
          }
          else {
            valueMissing = true;
          }
        }
      }
      if (valueMissing) {
        // A row without a value loads an empty table, so its panel receives none of the row's
        // properties.
        this.rowPanels[i].load(new Hashtable());
        if (flag) {
          this.rowPanels[i].load(rowProperties);
        }
      }
      else {
        this.rowPanels[i].load(rowProperties);
      }
      // Rows stack 17 pixels apart below the 18-pixel header at y = 8, so row 0 sits at y = 26 and
      // row 3 at y = 77.
      this.rowPanels[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
      this.contentPanel.add(this.rowPanels[i], null);
      i++;
      createPanel = false;
    }
  }

  /**
   * With the flag false, each pass has panel i write its edits into row i. It then copies the
   * edited value into results under the row's name, read according to the row's type. Rows with
   * the excluded name, or with a type matching no branch, add nothing.
   */
  public Hashtable collectValues() {
    Hashtable results = new Hashtable();
    boolean flag = Environment.getFlag();
    int i = 0;
    boolean readRow = flag;
    while (true) {
      Hashtable rowProperties;
      if (readRow) {
        rowProperties = (Hashtable) this.rows.get(i);
      }
      else {
        if (i < this.rows.size()) {
          readRow = true;
          continue;
        }
        rowProperties = results;
        if (!flag) {
          return results;
        }
      }
      // Saving writes into the shared row table, so the typed reads below see the user's edits.
      this.rowPanels[i].save(rowProperties);
      String rowType = SettingsUtil.getString(rowProperties, strings[20], "");
      String rowName = SettingsUtil.getString(rowProperties, strings[33], "");
      store: {
        if (!rowName.equals(strings[23])) {
          if (rowType.equals(strings[31])) {
            results.put(
                rowName,
                SettingsUtil.getDouble(rowProperties, strings[22], (Double) null));
            if (!flag) {
              break store;
            }
          }
          if (rowType.equals(strings[44])) {
            results.put(
                rowName,
                SettingsUtil.getInteger(rowProperties, strings[22], (Integer) null));
            if (!flag) {
              break store;
            }
          }
          if (rowType.equals(strings[45])) {
            results.put(
                rowName,
                SettingsUtil.getString(rowProperties, strings[22], (String) null));
            if (!flag) {
              break store;
            }
          }
          if (rowType.equals(strings[27])) {
            results.put(
                rowName,
                SettingsUtil.getBoolean(rowProperties, strings[22], (Boolean) null));
          }
        }
      }
      i++;
      readRow = false;
    }
  }

  private boolean isRangeValid() {
    // One message dialog serves all three failure messages.
    MessageDialog messageDialog = new MessageDialog(this, strings[14], 300, 90);
    Hashtable values = this.collectValues();
    try {
      // The cast unboxes, so if getDouble returns null a NullPointerException is thrown, and the
      // catch turns it into the generic error message.
      double minValue = (double) SettingsUtil.getDouble(
          values,
          strings[0],
          (Double) null);
      double maxValue = (double) SettingsUtil.getDouble(
          values,
          strings[17],
          (Double) null);
      // In this mode both bounds are divided by 1000 before comparison; for example, 0 and 1000
      // become 0.0 and 1.0.
      if (this.mode.equals(strings[30])) {
        minValue = minValue / 1000.0;
        maxValue = maxValue / 1000.0;
      }
      if (minValue >= maxValue) {
        messageDialog.showMessage(strings[37]);
        return false;
      }
      else if ((int) ((maxValue - minValue) / this.tolerance) < 25) {
        messageDialog.showMessage(strings[12]);
        return false;
      }
      else
        return true;
    }
    catch (Exception e) {
      messageDialog.showMessage(strings[18]);
      return false;
    }
  }

  /**
   * Builds four rows in order: two double-typed rows with defaults 0.0 and 1.0, an empty table
   * that still gets its own panel slot, and a boolean-typed row whose default comes from
   * AppConfig.deviceList.
   */
  private void initRows() {
    this.rows = new Vector();
    this.defaults = new Hashtable();
    // Indent stored on the two numeric rows: 3, or 0 when the mode matches strings[36].
    int indent = 3;
    if (this.mode.equals(strings[36])) {
      indent = 0;
    }
    Hashtable firstField = new Hashtable();
    firstField.put(strings[33], strings[21]);
    firstField.put(strings[20], strings[31]);
    firstField.put(strings[5], indent);
    firstField.put(
        strings[46],
        strings[2]);
    firstField.put(
        strings[16],
        strings[42]);
    firstField.put(strings[34], this.mode);
    this.rows.add(firstField);
    this.defaults.put(strings[21], 0.0);
    Hashtable secondField = new Hashtable();
    secondField.put(strings[33], strings[3]);
    secondField.put(strings[20], strings[31]);
    secondField.put(strings[40], indent);
    secondField.put(
        strings[28],
        strings[26]);
    secondField.put(
        strings[7],
        strings[38]);
    secondField.put(strings[25], this.mode);
    this.rows.add(secondField);
    this.defaults.put(strings[3], 1.0);
    this.rows.add(new Hashtable());
    Hashtable thirdField = new Hashtable();
    thirdField.put(strings[33], strings[15]);
    thirdField.put(strings[20], strings[27]);
    thirdField.put(
        strings[28],
        strings[41]);
    thirdField.put(
        strings[7],
        strings[43]);
    thirdField.put(strings[24], true);
    this.rows.add(thirdField);
    this.defaults.put(strings[19], AppConfig.deviceList.defaultFlag);
  }

  /**
   * Package-level entry point to the private range check.
   */
  static boolean runRangeCheck(RangeDialog dialog) {
    return dialog.isRangeValid();
  }

  // Decodes the string table from two length-prefixed pools.
  static {
    String[] decoded = new String[47];
    int count = 0;
    String pool = "";
    int poolLength = pool.length();
    int segmentLength = 5;
    int position = -1;
    int key = 121;
    boolean lastPool = false;
    int[] mask = { 87, 9, 22, 43, 78, 56, 125 };
    while (poolLength > 0) {
      position++;
      char[] chars = pool.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        // Each character is XORed with the pool key combined with a mask entry that cycles every 7
        // positions.
        chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += segmentLength;
      if (position < poolLength) {
        // The character right after each segment holds the length of the next segment.
        segmentLength = pool.charAt(position);
        continue;
      }
      // Decoding stops after the second pool; otherwise the second pool is loaded with its own key
      // and starting segment length.
      if (lastPool) {
        break;
      }
      pool = "";
      poolLength = pool.length();
      segmentLength = 6;
      position = -1;
      key = 94;
      lastPool = true;
    }
    // The table is published only after decoding finishes, with every entry interned.
    strings = decoded;
  }
}
