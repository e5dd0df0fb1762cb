/*
 * A modal settings dialog, owned by either a frame or another dialog, lists a fixed set of entry
 * descriptions, shows one editor row per entry, and reads the edited values back into a table
 * keyed by field name. Construction builds the entry descriptions and the two header buttons.
 * loadValues must run next, since it sizes the window, places the OK and Cancel buttons and
 * creates the rows. collectValues then gathers each row's values, and validateInput checks two of
 * them and reports a failure through a message dialog. The entries Vector links these steps, and
 * each row writes back into the same entry table it was loaded from.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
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

public class SettingsDialog5 extends JDialog 
{
  
  JFrame           parentFrame;
  JDialog          parentDialog;
  int              dialogWidth   = 420;
  int              dialogHeight  = 390;
  Vector           entries;
  Hashtable        defaults;
  /**
   * Column widths shared with every editor row. Each header button is one pixel narrower than its
   * entry, so 128 gives a 127-wide first button and the second button starts at x = 8 + 127 = 135.
   */
  int[]            buttonWidths  = new int[] { 128, 125 };  /* First Button Width, Second Button Width       */
  JPanel           contentPanel;
  /**
   * Filled by loadValues in the same order as entries, so rows[i] edits entries.get(i).
   */
  ValueEditorPanel2[] rows;

  /**
   * Nothing in this class sets it, and closing through the title bar disposes the dialog without
   * touching it.
   */
  public boolean   accepted      = false;
  Action           okAction      = new SettingsOkAction(this);
  Action           cancelAction  = new SettingsCancelAction(this);
  JButton          okButton      = new JButton(okAction);
  JButton          cancelButton  = new JButton(cancelAction);
  JButton          firstButton   = new JButton();
  JButton          secondButton  = new JButton();
  /**
   * Copied from the constructor arguments before the entries are built, because the last two
   * entries store them.
   */
  boolean          flagOne       = false;
  boolean          flagTwo       = false;
  
  private static final String[] strings;

  static
  {
    // Unpacks the string table: each segment is XOR-masked with the pass key and a seven-step pattern.
    String[] decoded = new String[44];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = 6;
    int position = -1;
    int passKey = 98;
    boolean lastPass = false;
    while (packedLength > 0) {
      position++;
      char[] chars = packed.substring(position, position + segmentLength).toCharArray();
      int charIndex = 0;
      do {
        int mask;
        switch (charIndex % 7) {
          case 0:  mask = 20;  break;
          case 1:  mask = 3;   break;
          case 2:  mask = 100; break;
          case 3:  mask = 60;  break;
          case 4:  mask = 65;  break;
          case 5:  mask = 54;  break;
          default: mask = 111; break;
        }
        // Every character is masked by the pass key combined with one of seven values chosen by
        // its position within the segment.
        chars[charIndex] = (char)(chars[charIndex] ^ (passKey ^ mask));
        charIndex++;
      } while (charIndex < chars.length);
      decoded[count++] = new String(chars).intern();
      position += segmentLength;
      // The length of the next segment is read from the character just after the current one. Once
      // the text runs out, a second and final pass starts with its own initial length and key.
      if (position < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      if (lastPass) { break; }
      lastPass      = true;
      packed        = "";
      packedLength  = packed.length();
      segmentLength = 5;
      position      = -1;
      passKey       = 90;
    }
    strings = decoded;
  }
  
  public SettingsDialog5(JFrame parent, boolean flagOne, boolean flagTwo)
  {
    // The size is set before centering so getCenteredLocation sees the final dialog size. The
    // flags are stored before buildEntries because the entry list copies them.
    super(parent, strings[43], true);
    parentFrame   = parent;
    parentDialog  = null;
    super.setResizable(false);
    setSize(new Dimension(dialogWidth, dialogHeight));
    Dimension parentSize  = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    Dimension mySize      = getSize();
    if (mySize.height > parentSize.height)      { mySize.height = parentSize.height; }
    if (mySize.width > parentSize.width)        { mySize.width  = parentSize.width;  }
    super.setLocation(SettingsUtil.getCenteredLocation(this, parentFrame));
    // Closing is left to processWindowEvent, which disposes the dialog on WINDOW_CLOSING.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.flagOne  = flagOne;
    this.flagTwo  = flagTwo;
    // Any exception while building is printed and swallowed, leaving a partly built dialog.
    try { buildEntries(); } catch (Exception ex) { ex.printStackTrace(); }
  }
  
  public SettingsDialog5(JDialog parent, boolean flagOne, boolean flagTwo)
  {
    // Same setup as the frame-owned constructor, but owned by and centred over a dialog.
    // loadValues later uses parentDialog to build the rows.
    super(parent, strings[11], true);
    parentFrame   = null;
    parentDialog  = parent;
    super.setResizable(false);
    setSize(new Dimension(dialogWidth, dialogHeight));
    Dimension parentSize  = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    Dimension mySize      = getSize();
    if (mySize.height > parentSize.height)      { mySize.height = parentSize.height; }
    if (mySize.width > parentSize.width)        { mySize.width  = parentSize.width;  }
    super.setLocation(SettingsUtil.getCenteredLocation(this, parentDialog));
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.flagOne  = flagOne;
    this.flagTwo  = flagTwo;
    try { buildEntries(); } catch (Exception ex) { ex.printStackTrace(); }
  }
  
  private void buildEntries() throws Exception
  {
    buildEntriesFields();
    // With a null layout every child needs explicit bounds, and the OK and Cancel buttons get
    // theirs only in loadValues.
    contentPanel = (JPanel)getContentPane();
    contentPanel.setLayout(null);
    firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18)); firstButton.setText(strings[39]); firstButton.setFocusable(false); firstButton.setDefaultCapable(false); firstButton.setContentAreaFilled(false); firstButton.setOpaque(true); firstButton.setBorder(BorderFactory.createRaisedBevelBorder()); firstButton.setBackground(Theme.background); firstButton.setForeground(Theme.foreground);
    contentPanel.add(firstButton, null);
    // Placed flush against the right edge of the first button, so the two form one header strip at
    // y = 8.
    secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, buttonWidths[1] - 1, 18)); secondButton.setText(strings[15]); secondButton.setFocusable(false); secondButton.setDefaultCapable(false); secondButton.setContentAreaFilled(false); secondButton.setOpaque(true); secondButton.setBorder(BorderFactory.createRaisedBevelBorder()); secondButton.setBackground(Theme.background); secondButton.setForeground(Theme.foreground);
    contentPanel.add(secondButton, null);
    okButton.setDefaultCapable(false); okButton.setMargin(new Insets(2, 2, 2, 2)); okButton.setText(strings[0]);
    cancelButton.setMargin(new Insets(2, 2, 2, 2)); cancelButton.setText(strings[25]); cancelButton.setDefaultCapable(false);
    contentPanel.add(okButton, null);
    contentPanel.add(cancelButton, null);
  }

  protected void processWindowEvent(WindowEvent  event)
  {
    super.processWindowEvent(event);
    switch(event.getID())
    {
      case WindowEvent.WINDOW_CLOSING:
      {
        // Disposes without changing accepted.
        this.dispose();
        break;
      }
    }
  }

  public void loadValues(Hashtable options)
  {
    // Height grows 17 pixels per entry, plus one spare row and 95 for margins. With five entries
    // it is 17 * 6 + 95 = 197, which puts the buttons at y = 132.
    int height = 17 * (entries.size() + 1) + 95;
    setSize(new Dimension(274, height));
    SettingsUtil[] appStuff = AppConfig.getResolvers();
    okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
    cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
    rows          = new ValueEditorPanel2[entries.size()];
    for (int lcv = 0; (appStuff == null && lcv == 0) || lcv < entries.size(); lcv++) {
      Hashtable entry = (Hashtable)entries.get(lcv);
      String  fieldName   = SettingsUtil.getString(entry, strings[22], "");
      String  fieldType   = SettingsUtil.getString(entry, strings[35], "");
      // Each typed entry gets its current value under strings[16]. That value comes from options
      // if present, otherwise from defaults, otherwise from the fallback literal given in the
      // call.
      if (fieldType.equals(strings[7])) { String dflt = SettingsUtil.getString( defaults, fieldName, ""); entry.put(strings[16], SettingsUtil.getString(options, fieldName, dflt)); }
      if (appStuff == null || !fieldType.equals(strings[7])) { if (fieldType.equals(strings[21])) { Double dflt = SettingsUtil.getDouble(defaults, fieldName, SettingsUtil.toDouble("")); entry.put(strings[16], SettingsUtil.getDouble(options, fieldName, dflt)); } }
      if (fieldType.equals(strings[30])) { Integer dflt = SettingsUtil.getInteger( defaults, fieldName, 0); entry.put(strings[16], SettingsUtil.getInteger(options, fieldName, dflt)); }
      if (fieldType.equals(strings[37])) { Boolean dflt = SettingsUtil.getBoolean( defaults, fieldName, (Boolean)null); entry.put(strings[16], SettingsUtil.getBoolean(options, fieldName, dflt)); }
      if (fieldType.equals(strings[29])) { Color dflt = SettingsUtil.getColor( defaults, fieldName, Color.BLACK); entry.put(strings[16], SettingsUtil.getColor(options, fieldName, dflt)); }
      // The row is owned by the same kind of window that owns this dialog.
      if (parentFrame != null) { rows[lcv] = new ValueEditorPanel2(parentFrame, buttonWidths); }
      if (appStuff == null || parentFrame == null) { if (parentDialog != null) { rows[lcv] = new ValueEditorPanel2(parentDialog, buttonWidths); } }
      rows[lcv].load(entry);
      // Rows stack 17 pixels apart from y = 26, just below the 18-pixel header buttons, so the
      // fifth row sits at y = 94.
      rows[lcv].setBounds(new Rectangle(8, 17 + 9 + (lcv * 17), 252, 18));
      contentPanel.add(rows[lcv], null);
    }
  }
  
  public Hashtable collectValues()
  {
    Hashtable results  = new Hashtable();
    SettingsUtil[] app  = AppConfig.getResolvers();
    for (int lcv = 0; true; lcv++) {
      Hashtable data;
      if ((app == null && lcv == 0) || lcv < entries.size()) {
        // The row writes its edited value back into its own entry table before that table is read
        // below.
        rows[lcv].save((Hashtable)entries.get(lcv));
        data = (Hashtable)entries.get(lcv);
      } else {
        if (app != null) {
          break;
        }
        data = results;
      }
      String  fieldType    = SettingsUtil.getString(data, strings[2], "");
      String  fieldName    = SettingsUtil.getString(data, strings[23], "");
      if (fieldType.equals(strings[9])) {
        Double duh = SettingsUtil.getDouble(data, strings[42], (Double)null);
        // A missing value removes the key, so the result holds only names that have values.
        if (duh != null) { results.put(fieldName, duh); } else { results.remove(fieldName); }
      } else if (fieldType.equals(strings[31])) {
        Integer duh = SettingsUtil.getInteger(data, strings[16], (Integer)null);
        if (duh != null) { results.put(fieldName, duh); } else { results.remove(fieldName); }
      } else if (fieldType.equals(strings[5])) {
        String duh = SettingsUtil.getString(data, strings[16], (String)null);
        if (duh != null) { results.put(fieldName, duh); } else { results.remove(fieldName); }
      } else if (fieldType.equals(strings[6])) {
        Boolean duh = SettingsUtil.getBoolean(data, strings[16], (Boolean)null);
        if (duh != null) { results.put(fieldName, duh); } else { results.remove(fieldName); }
      } else if (fieldType.equals(strings[28])) {
        Color duh = SettingsUtil.getColor(data, strings[16], Color.BLACK);
        if (duh != null) { results.put(fieldName, duh); } else { results.remove(fieldName); }
      }
    }
    return results;
  }
    
  private boolean validateInput()
  {
    boolean results = true;
    Hashtable data      = collectValues();
    // Both checked values come from the collected table. Anything thrown while reading them,
    // including intValue on a missing value, switches to the third message.
    Integer duh       = SettingsUtil.getInteger(data, strings[26], (Integer)null);
    Integer huh       = SettingsUtil.getInteger(data, strings[14], (Integer)null);
    String  msg = null;
    try {
      // Each value must be at least 100. The first failing check picks the message, so only one
      // message is shown.
      if (duh.intValue() < 100) { 
        msg = strings[10]; }
      else if (huh.intValue() < 100) { msg = strings[38]; }
    } catch (Exception ex) { msg = strings[32]; }
    // The problem is shown to the user before false is returned.
    if (msg != null) {  new MessageDialog(this, strings[4], 300, 90).showMessage(msg);
      results = false;
    }
    return results;
  }
  
  private void buildEntriesFields()
  {
    entries = new Vector();
    defaults = new Hashtable();
    // Entries are built in display order, each with a name under strings[22] and a type under
    // strings[35], the same keys loadValues reads.
    Hashtable entry = new Hashtable(); SettingsUtil.putValue(entry, strings[22], strings[34]); SettingsUtil.putValue(entry, strings[35], strings[30]); SettingsUtil.putValue(entry, strings[40], strings[1]); SettingsUtil.putValue(entry, strings[33], strings[36]);  entries.add(entry);
    entry = new Hashtable(); SettingsUtil.putValue(entry, strings[22], strings[18]); SettingsUtil.putValue(entry, strings[35], strings[30]); SettingsUtil.putValue(entry, strings[24], strings[19]); SettingsUtil.putValue(entry, strings[27], strings[17]); entries.add(entry);
    // An entry with no keys still gets a row and a 17-pixel slot in loadValues.
    entry = new Hashtable(); entries.add(entry);
    // The fourth and fifth entries carry flagTwo and flagOne, which is why the constructors store
    // those flags first.
    entry = new Hashtable(); SettingsUtil.putValue(entry, strings[22], strings[20]); SettingsUtil.putValue(entry, strings[35], strings[30]); SettingsUtil.putValue(entry, strings[24], strings[19]); SettingsUtil.putValue(entry, strings[27], strings[13]); SettingsUtil.putValue(entry, strings[8], this.flagTwo); entries.add(entry);
    entry = new Hashtable(); SettingsUtil.putValue(entry, strings[22], strings[3]); SettingsUtil.putValue(entry, strings[35], strings[30]); SettingsUtil.putValue(entry, strings[24], strings[19]); SettingsUtil.putValue(entry, strings[27], strings[41]); SettingsUtil.putValue(entry, strings[12], this.flagOne); entries.add(entry);
  }

  /* Lets the dialog's actions run the input check. */
  static boolean isInputValid(SettingsDialog5 dialog)
  {
    return dialog.validateInput();
  }
}
