/*
 * A modal Swing dialog that edits a list of typed settings rows and copies them to and from a
 * caller's settings Hashtable. Construction builds the row descriptors and the fixed buttons.
 * fillRows then resolves each row's value from the caller's map or the defaults, and creates one
 * editor panel per row. saveValues needs those panels, so it must run after fillRows: it pulls the
 * edits back into the descriptors and writes them to a map. validateInput runs saveValues into a
 * scratch map to check the entered id. Every label and key comes from a string table filled once
 * at class load.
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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SettingsDialog27 extends JDialog {
  JFrame ownerFrame = null;
  JDialog ownerDialog = null;
  boolean strictMode = false;

  /**
   * Initial dialog size; fillRows later replaces it with a size based on the row count.
   */
  int W = 420, H = 390;
  /**
   * Row descriptors in display order; each is a Hashtable of key/value pairs, and index i here
   * matches rowPanels[i].
   */
  Vector entries;
  Hashtable defaults;
  /**
   * Column widths shared by the two header buttons and handed to every row panel, so the headers
   * line up with the row cells.
   */
  int[] buttonWidths = {128, 125};
  JPanel contentPanel;
  ValueEditorPanel2[] rowPanels;

  public boolean accepted = false;
  Action okAction = new OkAction28(this);
  Action cancelAction = new CancelAction36(this);
  JButton okButton = new JButton(okAction);
  JButton cancelButton = new JButton(cancelAction);

  JButton leftButton = new JButton();
  JButton rightButton = new JButton();

  /**
   * Modal constructor for a dialog owner; it does the same work as the frame-owner constructor,
   * but ownerFrame stays null.
   */
  public SettingsDialog27(JDialog dlg, String title, boolean strict) {
    super(dlg, title, true);
    ownerDialog = dlg;
    strictMode = strict;

    this.setResizable(false);
    this.setSize(new Dimension(W, H));

    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = this.getSize();
    if (dlgSize.height > frmSize.height) {
      dlgSize.height = frmSize.height;
    }
    if (dlgSize.width > frmSize.width) {
      dlgSize.width = frmSize.width;
    }
    this.setLocation(SettingsUtil.centeredLocation(this, ownerDialog));
    // The close box only raises WINDOW_CLOSING, which processWindowEvent answers with dispose, so
    // closing never goes through the OK or Cancel actions.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // A failure in buildLayout is printed and swallowed, so the dialog can still appear with only
    // part of its content.
    try {
      buildLayout();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public SettingsDialog27(JFrame frm, String title, boolean strict) {
    super(frm, title, true);
    ownerFrame = frm;
    strictMode = strict;

    this.setResizable(false);
    this.setSize(new Dimension(W, H));

    Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize = this.getSize();
    if (dlgSize.height > frmSize.height) {
      dlgSize.height = frmSize.height;
    }
    if (dlgSize.width > frmSize.width) {
      dlgSize.width = frmSize.width;
    }
    this.setLocation(SettingsUtil.centeredLocation(this, ownerFrame));
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    try {
      buildLayout();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * initItems must run first, because fillRows and saveValues rely on entries and defaults.
   */
  private void buildLayout() throws Exception {
    int btnH = 18;

    initItems();
    contentPanel = (JPanel)getContentPane();
    // Null layout: every component is placed with explicit bounds, and the OK and Cancel buttons
    // get theirs only in fillRows.
    contentPanel.setLayout(null);

    leftButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, btnH));
    leftButton.setText(strings[27]);
    leftButton.setFocusable(false);
    leftButton.setDefaultCapable(false);
    leftButton.setContentAreaFilled(false);
    leftButton.setOpaque(true);
    leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
    leftButton.setBackground(Theme.buttonBackground);
    leftButton.setForeground(Theme.buttonForeground);
    contentPanel.add(leftButton, null);

    // The right header starts where the left one ends: 8 + (128 - 1) = 135.
    rightButton.setBounds(new Rectangle(leftButton.getX() + leftButton.getWidth(), 8, buttonWidths[1] - 1, btnH));
    rightButton.setText(strings[1]);
    rightButton.setFocusable(false);
    rightButton.setDefaultCapable(false);
    rightButton.setContentAreaFilled(false);
    rightButton.setOpaque(true);
    rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
    rightButton.setBackground(Theme.buttonBackground);
    rightButton.setForeground(Theme.buttonForeground);
    contentPanel.add(rightButton, null);

    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[6]);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[31]);
    cancelButton.setDefaultCapable(false);
    contentPanel.add(okButton, null);
    contentPanel.add(cancelButton, null);
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    // The superclass runs first so registered window listeners see the event before dispose.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    } else if (e.getID() == WindowEvent.WINDOW_CLOSED) {
    }
  }

  /**
   * Each row's value is taken from profilerSettings, then from defaults, then from a type fallback
   * ("", 0.0, 0 or null). It is stored in the entry before the panel loads it.
   */
  public void fillRows(Hashtable profilerSettings) {
    int W = 274, h1 = 17, h2 = 65;
    // With the eight entries from initItems the height is 95 + 9 * 17 = 248, which puts OK and
    // Cancel at y = 248 - 65 = 183.
    int frameHeight = 95 + (entries.size() + 1) * h1;
    // The local W hides the W field, so the dialog width becomes 274, not 420.
    setSize(new Dimension(W, frameHeight));
    okButton.setBounds(new Rectangle(152, frameHeight - h2, 50, 21));
    cancelButton.setBounds(new Rectangle(210, frameHeight - h2, 50, 21));
    rowPanels = new ValueEditorPanel2[entries.size()];
    for (int i = 0; i < entries.size(); i++) {
      Hashtable entry = (Hashtable)entries.get(i);
      String name = SettingsUtil.getString(entry, strings[0], "");
      String type = SettingsUtil.getString(entry, strings[21], "");
      // An entry whose type matches none of the four branches gets no stored value, but it still
      // gets a panel and a row slot.
      if (type.equals(strings[38])) {
        String defVal = SettingsUtil.getString(defaults, name, "");
        String value = SettingsUtil.getString(profilerSettings, name, defVal);
        entry.put(strings[44], value);
      } else if (type.equals(strings[30])) {
        Double defVal = SettingsUtil.getDouble(defaults, name, 0.0);
        Double value = SettingsUtil.getDouble(profilerSettings, name, defVal);
        entry.put(strings[44], value);
      } else if (type.equals(strings[17])) {
        Integer defVal = SettingsUtil.getInteger(defaults, name, 0);
        Integer value = SettingsUtil.getInteger(profilerSettings, name, defVal);
        entry.put(strings[44], value);
      } else if (type.equals(strings[40])) {
        Boolean defVal = SettingsUtil.getBoolean(defaults, name, (Boolean)null);
        Boolean value = SettingsUtil.getBoolean(profilerSettings, name, defVal);
        entry.put(strings[44], value);
      }
      rowPanels[i] = new ValueEditorPanel2(ownerFrame, buttonWidths);
      rowPanels[i].load(entry);
      // Rows stack 17 pixels apart from y = 26. The last of eight starts at 26 + 7 * 17 = 145 and
      // ends at 163, above the buttons.
      rowPanels[i].setBounds(new Rectangle(8, 26 + i * h1, 252, h1 + 1));
      contentPanel.add(rowPanels[i], null);
    }
  }

  /**
   * Requires fillRows to have run, since rowPanels is only created there.
   */
  public void saveValues(Hashtable profilerSettings) {
    // Each panel first writes its edited value back into its entry; the loop below then copies the
    // typed values out.
    for (int j = 0; j < entries.size(); j++)
      rowPanels[j].save((Hashtable)entries.get(j));
    for (int i = 0; i < entries.size(); i++) {
      Hashtable entry = (Hashtable)entries.get(i);
      String type = SettingsUtil.getString(entry, strings[10], "");
      String name = SettingsUtil.getString(entry, strings[19], "");
      if (type.equals(strings[4])) {
        Double Val0 = SettingsUtil.getDouble(entry, strings[35], (Double)null);
        // Hashtable rejects null values, so a missing value removes the key instead; afterwards
        // the map holds only the rows that have values.
        if (Val0 != null)
          profilerSettings.put(name, Val0);
        else profilerSettings.remove(name);
      } else if (type.equals(strings[33])) {
        Integer Val1 = SettingsUtil.getInteger(entry, strings[44], (Integer)null);
        if (Val1 != null)
          profilerSettings.put(name, Val1);
        else profilerSettings.remove(name);
      } else if (type.equals(strings[47])) {
        String Val2 = SettingsUtil.getString(entry, strings[44], (String)null);
        if (Val2 != null)
          profilerSettings.put(name, Val2);
        else profilerSettings.remove(name);
      } else if (type.equals(strings[12])) {
        Boolean Val3 = SettingsUtil.getBoolean(entry, strings[44], (Boolean)null);
        if (Val3 != null) {
          profilerSettings.put(name, Val3);
        } else {
          profilerSettings.remove(name);
        }
      }
    }
  }

  private boolean validateInput() {
    // The message dialog is parented to whichever owner this dialog was built with.
    MessageDialog msgDlg = null;
    if (ownerFrame != null) {
      msgDlg = new MessageDialog(ownerFrame, strings[13], 320, 90);
    } else if (ownerDialog != null) {
      msgDlg = new MessageDialog(ownerDialog, strings[2], 320, 90);
    }

    try {
      Hashtable stringValues = new Hashtable();
      // Values are collected into a throwaway table, so the caller's settings stay unchanged while
      // the input is checked.
      saveValues(stringValues);
      String recorderId = SettingsUtil.getString(stringValues, strings[11], "");
      if (recorderId.equals("")) {
        msgDlg.showMessage(strings[37]);
        return false;
      }
      // Outside strict mode a non-empty id is all that is required.
      if (!strictMode) {
        return true;
      }
      // In strict mode an id that matches an existing recorder entry, ignoring case, is rejected
      // unless that entry is user-set.
      if (AppConfig.recorder.hasEntryIgnoreCase(recorderId)
          && !AppConfig.recorder.isUserSet(recorderId)) {
        msgDlg.showMessage(recorderId + strings[18]);
        return false;
      }
      if (msgDlg.cancelled) {
        return false;
      }
      if (recorderId.contains(" ")) {
        msgDlg.showMessage(strings[25]);
        return false;
      }
    } catch (Exception e) {
      msgDlg.showMessage(strings[24]);
      return false;
    }
    return true;
  }

  /**
   * Builds the row descriptors and their default values. Empty tables are added as rows too, so
   * they take a slot and a panel in fillRows.
   */
  private void initItems() {
    entries = new Vector();
    defaults = new Hashtable();
    Hashtable entry;

    entry = new Hashtable();
    entry.put(strings[0], strings[15]);
    entry.put(strings[3], strings[41]);
    entry.put(strings[21], strings[38]);
    entry.put(strings[45], strings[28]);
    entry.put(strings[43], strictMode);
    entries.add(entry);
    defaults.put(strings[15], "");
    entries.add(new Hashtable());

    entry = new Hashtable();
    entry.put(strings[0], strings[16]);
    entry.put(strings[16], strings[9]);
    entry.put(strings[21], strings[38]);
    entry.put(strings[20], strings[8]);
    entries.add(entry);
    defaults.put(strings[16], "");

    entry = new Hashtable();
    entry.put(strings[0], strings[34]);
    entry.put(strings[16], strings[36]);
    entry.put(strings[21], strings[38]);
    entry.put(strings[20], strings[8]);
    entries.add(entry);
    defaults.put(strings[39], "");

    entry = new Hashtable();
    // The choice list for this row is the recorder's key set as it is when the dialog is built;
    // later recorder changes do not reach it.
    Vector optionValues = AppConfig.recorder.getKeys();
    entry.put(strings[0], strings[14]);
    entry.put(strings[16], strings[29]);
    entry.put(strings[21], strings[38]);
    entry.put(strings[20], strings[22]);
    entry.put(strings[5], optionValues);
    entry.put(strings[23], strictMode);
    entry.put(strings[32], true);
    entries.add(entry);
    defaults.put(strings[26], "");
    entries.add(new Hashtable());

    entry = new Hashtable();
    entry.put(strings[0], strings[46]);
    entry.put(strings[16], strings[7]);
    entry.put(strings[21], strings[38]);
    entry.put(strings[20], strings[8]);
    entries.add(entry);
    defaults.put(strings[42], "");
    entries.add(new Hashtable());
  }

  /**
   * Static entry point that lets other code run the private validateInput check on a given dialog.
   */
  static boolean runValidation(SettingsDialog27 dialog) {
    return dialog.validateInput();
  }

  private static final String[] strings;

  // Decodes the string table: two packed segments of length-prefixed chunks,
  // each char masked with the segment seed and a 7-step rotating value.
  static {
    // Holds up to 48 strings; count is the index of the next string to store.
    String[] table = new String[48];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    int chunkLength = 4;
    int pos = -1;
    int seed = 23;
    boolean lastSegment = false;

    while (packedLength > 0) {
      // Skips the length character that comes before each chunk. For the first chunk, pos goes
      // from -1 to 0 and the length starts at 4.
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
        case 0:
          mask = 65;
          break;
        case 1:
          mask = 71;
          break;
        case 2:
          mask = 109;
          break;
        case 3:
          mask = 101;
          break;
        case 4:
          mask = 81;
          break;
        case 5:
          mask = 15;
          break;
        default:
          mask = 22;
          break;
        }
        // Each character is XORed with seed ^ mask. For k = 0 that is 23 ^ 65 = 86 in the first
        // segment and 111 ^ 65 = 46 in the second.
        chars[k] = (char)(chars[k] ^ (seed ^ mask));
        k++;
      } while (k < chars.length);

      // Interning makes equal strings share one instance.
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        // The character right after a chunk gives the next chunk's length.
        chunkLength = packed.charAt(pos);
        continue;
      }
      // After the second segment ends, decoding stops; after the first, the loop starts over on
      // the next segment with seed 111.
      if (lastSegment) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = 4;
      pos = -1;
      seed = 111;
      lastSegment = true;
    }
    strings = table;
  }

}
