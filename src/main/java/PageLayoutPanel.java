/*
 * A Swing panel of page-layout inputs: page width, page height, a margin chosen from a fixed list,
 * content width and a rows gutter. The constructor builds the rows with absolute positioning.
 * populate fills the fields from a settings Hashtable, and getSettings validates the fields and
 * writes the values back into that same table. Pressing Enter in any text field runs
 * validateSettings, shows the error message if validation failed, and then asks the owning dialog
 * to update its charts. Labels, settings keys and messages are all entries of a string table that
 * is built once when the class loads.
 */
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * JPanel for the page layout settings
 */
public class PageLayoutPanel extends JPanel implements FocusListener, KeyListener {
  /**
   * Built once at class load, before any instance exists; the code indexes into it for labels,
   * settings keys and error messages, so those indices must stay within the 26 slots.
   */
  private static final String[] strings = decodeStrings();

  /**
   * Decodes the string table: two packed parts, each a run of length-prefixed chunks
   * XOR-ed with its own key.
   */
  private static final String[] decodeStrings() {
    // The array holds at most 26 entries, which bounds how many chunks both packed parts may
    // contain together. The position starts at -1 so that the pre-increment in the substring call
    // lands on the first character.
    String[] decoded = new String[26];
    int index = 0;
    String packed = "";
    int length = packed.length();
    char chunkLength = 11;
    int position = -1;
    int key = 83;
    boolean lastPart = false;
    while (length > 0) {
      // The argument order matters: ++position is evaluated before position + chunkLength. For the
      // first chunk of length 11, position becomes 0, the chunk is [0, 11) and position then moves
      // to 11. The character there gives the next chunk's length, and the next chunk starts at 12.
      String chunk = packed.substring(++position, position + chunkLength);
      decoded[index++] = decode(chunk, key);
      // After a chunk, position points at the length character of the following chunk; the loop
      // continues only if that index still falls inside the packed part.
      if ((position += chunkLength) < length) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // The first part's end switches to the second part, which has its own key 25 and fresh
      // counters. The lastPart flag stops the loop when the second part also runs out.
      if (lastPart)
        break;
      packed = "";
      length = packed.length();
      chunkLength = 11;
      position = -1;
      key = 25;
      lastPart = true;
    }
    return decoded;
  }

  /**
   * XOR-decodes one chunk with the given key and a fixed 7-value mask.
   */
  private static String decode(String chunk, int key) {
    // The mask cycles through seven values by character index. For example, index 8 gives 8 % 7 =
    // 1, so the mask is 46; with key 83 the XOR is 83 ^ 46 = 125. Because XOR is its own inverse,
    // applying the same key and mask sequence restores the characters.
    char[] chars = chunk.toCharArray();
    int n = 0;
    // The do-while runs its body before the first test, so the chunk must hold at least one
    // character.
    do {
      int mask;
      switch (n % 7) {
        case 0:
          mask = 118;
          break;
        case 1:
          mask = 46;
          break;
        case 2:
          mask = 51;
          break;
        case 3:
          mask = 33;
          break;
        case 4:
          mask = 17;
          break;
        case 5:
          mask = 65;
          break;
        default:
          mask = 125;
          break;
      }
      chars[n] = (char) (chars[n] ^ (key ^ mask));
      n++;
    } while (n < chars.length);
    // intern returns the pooled instance, so equal decoded strings share one object.
    return new String(chars).intern();
  }

  /**
   * Owning dialog; it is the parent for error dialogs, and keyPressed calls its updateCharts.
   */
  AnalysisDialog basicStroke; // Main Panel

  JTextField PageWidth1; // Panel's Inner Objects

  JTextField PageHeight1; // Panel's Inner Objects

  JComboBox Margin1; // Panel's Inner Objects

  /**
   * The five Integer choices, 20 to 60 in steps of 10, copied into Margin1 in this order.
   */
  Vector marginValues; // For above

  JTextField ContentWidth1; // Panel's Inner Objects

  JTextField RowsGutter; // Panel's Inner Objects

  /**
   * The same table reference that populate receives; getSettings writes into it rather than into a
   * copy.
   */
  Hashtable settings; // Panel's Settings

  /**
   * Set by validateSettings and read by keyPressed right after a failed validation.
   */
  String errorMessage; // Panel's Errors Message

  // Constructor

  /**
   * Constructor
   */
  public PageLayoutPanel(AnalysisDialog _basicStroke) {
    this.basicStroke = _basicStroke;

    // Any exception from buildUI is caught here, and the panel keeps whichever components were
    // added before it.
    try {
      buildUI(); // Build UI
    } catch (Exception e) {
    }
  }

  // UI

  /**
   * Build UI
   */
  private void buildUI() {
    // Global Panel

    this.setLayout(null);
    // With a null layout, every child must be given explicit bounds, as each row below does.
    this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        strings[13], TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION,
        Theme.titleFont, Color.BLACK));

    // All data relatively to this point

    int x = 10;
    // Every row uses the same geometry. The label sits at x = 10 and is 130 wide, the field sits
    // at 140 and is 40 wide, and the unit label sits at 10 + 130 + 40 + 4 = 184. Rows sit at y =
    // 20, 42, 64, 86 and 108.
    int gap = 2;
    int labelWidth = 130;
    int fieldWidth = 40;

    // First Line

    int y = 20;

    JLabel PageWidthLabel1 = new JLabel(strings[4]);
    PageWidthLabel1.setBounds(x, y, labelWidth, 20);

    PageWidth1 = new JTextField();
    PageWidth1.setBounds(x + PageWidthLabel1.getWidth(), y, fieldWidth, 20);

    // When the mode is 0, buildUI returns after filling the margin combo. The combo is then never
    // added to the panel, and ContentWidth1 and RowsGutter stay null.
    int mode = PageEditorDialog.getMode();

    JLabel PageWidthLabel2 = new JLabel(strings[1]);
    PageWidthLabel2.setBounds(x + PageWidthLabel1.getWidth() + PageWidth1.getWidth() + 4, y, fieldWidth, 20);

    PageWidth1.addFocusListener(this);
    PageWidth1.addKeyListener(this);

    this.add(PageWidthLabel1, null);
    this.add(PageWidth1, null);
    this.add(PageWidthLabel2, null);

    // Second line

    y += 20 + gap;

    JLabel PageHeightLabel1 = new JLabel(strings[9]);
    PageHeightLabel1.setBounds(x, y, labelWidth, 20);

    PageHeight1 = new JTextField();
    PageHeight1.setBounds(x + PageHeightLabel1.getWidth(), y, fieldWidth, 20);

    JLabel PageHeightLabel2 = new JLabel(strings[20]);
    PageHeightLabel2.setBounds(x + PageHeightLabel1.getWidth() + PageHeight1.getWidth() + 4, y, fieldWidth,
        20);

    PageHeight1.addFocusListener(this);
    PageHeight1.addKeyListener(this);

    this.add(PageHeightLabel1, null);
    this.add(PageHeight1, null);
    this.add(PageHeightLabel2, null);

    // Third line

    y += 20 + gap;

    JLabel MarginLabel = new JLabel(strings[19]);
    MarginLabel.setBounds(x, y, labelWidth, 20);

    Margin1 = new JComboBox();
    Margin1.setBounds(x + MarginLabel.getWidth(), y, fieldWidth, 20);

    marginValues = new Vector();

    // Stored as Integer objects, so the (Integer) casts in getSettings and validateSettings hold.
    marginValues.add(Integer.valueOf(20));
    marginValues.add(Integer.valueOf(30));
    marginValues.add(Integer.valueOf(40));
    marginValues.add(Integer.valueOf(50));
    marginValues.add(Integer.valueOf(60));

    for (int k = 0; k < marginValues.size(); k++)
      Margin1.addItem((Integer) marginValues.get(k));

    // The remaining rows are only built when a mode is set
    if (mode == 0)
      return;

    // This point is reached only for a nonzero mode; the margin row's components are added to the
    // panel from here on.
    JLabel MarginLabel2 = new JLabel(strings[20]);
    MarginLabel2.setBounds(x + MarginLabel.getWidth() + Margin1.getWidth() + 4, y, fieldWidth, 20);

    this.add(MarginLabel, null);
    this.add(Margin1, null);
    this.add(MarginLabel2, null);

    // Fourth line

    y += 20 + gap;

    JLabel ContentWidthLabel1 = new JLabel(strings[17]);
    ContentWidthLabel1.setBounds(x, y, labelWidth, 20);

    ContentWidth1 = new JTextField();
    ContentWidth1.setBounds(x + ContentWidthLabel1.getWidth(), y, fieldWidth, 20);

    JLabel ContentWidthLabel2 = new JLabel(strings[20]);
    ContentWidthLabel2.setBounds(x + ContentWidthLabel1.getWidth() + ContentWidth1.getWidth() + 4,
        y, fieldWidth, 20);

    // Margin1 gets neither listener, which keeps focusGained's JTextField cast valid for every
    // source.
    ContentWidth1.addFocusListener(this);
    ContentWidth1.addKeyListener(this);

    this.add(ContentWidthLabel1, null);
    this.add(ContentWidth1, null);
    this.add(ContentWidthLabel2, null);

    // Fifth line

    y += 20 + gap;

    JLabel RowsGutterLabel1 = new JLabel(strings[3]);
    RowsGutterLabel1.setBounds(x, y, labelWidth, 20);

    RowsGutter = new JTextField();
    RowsGutter.setBounds(x + RowsGutterLabel1.getWidth(), y, fieldWidth, 20);

    JLabel RowsGutterLabel2 = new JLabel(strings[20]);
    RowsGutterLabel2.setBounds(x + RowsGutterLabel1.getWidth() + RowsGutter.getWidth() + 4, y, fieldWidth,
        20);

    RowsGutter.addFocusListener(this);
    RowsGutter.addKeyListener(this);

    this.add(RowsGutterLabel1, null);
    this.add(RowsGutter, null);
    this.add(RowsGutterLabel2, null);
  }

  // Populate UI

  /**
   * Populate UI
   */
  public void populate(Hashtable settings) {
    // Stores the caller's table so that getSettings writes its results back into it.
    this.settings = settings;

    // Each read passes a default: 800, 1300, 25, 900 and 40. These defaults pass every rule in
    // validateSettings.
    int PageWidth1Value = SettingsUtil.getInt(settings, strings[10], Integer.valueOf(800));
    int PageHeight1Value = SettingsUtil.getInt(settings, strings[12], Integer.valueOf(1300));
    int RowsGutterValue = SettingsUtil.getInt(settings, strings[6], Integer.valueOf(25));
    int ContentWidth1Value = SettingsUtil.getInt(settings, strings[15], Integer.valueOf(900));
    int Margin1Value = SettingsUtil.getInt(settings, strings[5], Integer.valueOf(40));

    // Populate Page Width/Height, Content Width, Margin

    PageWidth1.setText(String.valueOf(PageWidth1Value));
    PageHeight1.setText(String.valueOf(PageHeight1Value));
    // The int is autoboxed to Integer to match the combo items. Because the combo is not editable,
    // a value outside 20 to 60 leaves the current selection unchanged.
    Margin1.setSelectedItem(Margin1Value);
    ContentWidth1.setText(String.valueOf(ContentWidth1Value));
    RowsGutter.setText(String.valueOf(RowsGutterValue));
  }

  // Settings

  /**
   * Give Changed Settings
   */
  public Hashtable getSettings() {
    // On invalid input, the previously held table is returned untouched, which may be null if
    // populate never ran.
    if (!validateSettings())
      return settings;

    if (settings == null)
      settings = new Hashtable();

    // Vars

    int PageWidth1Value = Integer.valueOf(PageWidth1.getText());
    int PageHeight1Value = Integer.valueOf(PageHeight1.getText());
    int MarginValue = (Integer) Margin1.getSelectedItem();
    int ContentWidthValue = Integer.valueOf(ContentWidth1.getText());
    int RowsGutterValue = Integer.valueOf(RowsGutter.getText());

    // Put them to Hashtable

    settings.put(strings[16], Integer.valueOf(PageWidth1Value));
    settings.put(strings[2], Integer.valueOf(PageHeight1Value));
    settings.put(strings[21], Integer.valueOf(MarginValue));
    settings.put(strings[0], Integer.valueOf(ContentWidthValue));
    settings.put(strings[8], Integer.valueOf(RowsGutterValue));

    return settings;
  }

  // Settings Validation

  /**
   * Validation when Enter pressed
   */
  public boolean validateSettings() {
    // The message and all backgrounds are cleared first, so a field flagged by an earlier call
    // loses its yellow once it is fixed.
    errorMessage = null;

    // Nullify background

    PageWidth1.setBackground(Color.WHITE);
    PageHeight1.setBackground(Color.WHITE);
    Margin1.setBackground(Color.WHITE);
    ContentWidth1.setBackground(Color.WHITE);
    RowsGutter.setBackground(Color.WHITE);

    // Run validation

    int PageWidth1Value = -99;
    int PageHeight1Value = -99;
    int MarginValue = -99;
    int ContentWidthValue = -99;
    int RowsGutterValue = -99;

    // The checks run in order, and the first failure returns false, so at most one rule is
    // reported per call.
    try {
      try {
        PageWidth1Value = Integer.valueOf(PageWidth1.getText());
      } catch (Exception e) {
        errorMessage = strings[22];
        PageWidth1.setBackground(Color.YELLOW);
        return false;
      }
      try {
        PageHeight1Value = Integer.valueOf(PageHeight1.getText());
      } catch (Exception e) {
        PageHeight1.setBackground(Color.YELLOW);
        return false;
      }
      MarginValue = (Integer) Margin1.getSelectedItem();
      try {
        ContentWidthValue = Integer.valueOf(ContentWidth1.getText());
      } catch (Exception e) {
        ContentWidth1.setBackground(Color.YELLOW);
        return false;
      }
      try {
        RowsGutterValue = Integer.valueOf(RowsGutter.getText());
      } catch (Exception e) {
        RowsGutter.setBackground(Color.YELLOW);
        return false;
      }

      // The content width must cover the page width plus the margin plus two gutters. With the
      // defaults, 900 >= 2 * 25 + 800 + 40 = 890, so the check passes; a content width of 880
      // would fail it and report 890.
      if (ContentWidthValue < (2 * RowsGutterValue) + PageWidth1Value + MarginValue) {
        errorMessage = strings[25]
            + String.valueOf((2 * RowsGutterValue) + PageWidth1Value + MarginValue)
            + strings[11];
        ContentWidth1.setBackground(Color.YELLOW);
        RowsGutter.setBackground(Color.YELLOW);
        return false;
      }
      // The page width must be at least the selected margin, for example 800 >= 40.
      if (PageWidth1Value < MarginValue) {
        errorMessage = strings[14] + String.valueOf(MarginValue) + strings[20];
        PageWidth1.setBackground(Color.YELLOW);
        return false;
      }
      // The gutter has a floor of 5, so 4 fails and 5 passes.
      if (RowsGutterValue < 5) {
        errorMessage = strings[18];
        RowsGutter.setBackground(Color.YELLOW);
        return false;
      }
      // The page height must cover four gutters plus the page width plus the margin. With the
      // defaults, 1300 >= 4 * 25 + 800 + 40 = 940.
      if (PageHeight1Value < (4 * RowsGutterValue) + PageWidth1Value + MarginValue) {
        errorMessage = strings[23]
            + ((4 * RowsGutterValue) + PageWidth1Value + MarginValue)
            + strings[7];
        PageHeight1.setBackground(Color.YELLOW);
        return false;
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  // Focus Gained

  /**
   * Fires on Focus
   */
  @Override
  public void focusGained(FocusEvent e) {
    // Select All for inputs fields

    JTextField field = (JTextField) e.getSource();
    // Selecting all the text on focus means typing replaces the current value instead of appending
    // to it.
    try {
      if (field.isEnabled())
        field.selectAll();
    } catch (Exception exception) {
    }
  }

  // Focus Lost

  /**
   * Fires on Focus Lost
   */
  @Override
  public void focusLost(FocusEvent e) {
    // Nothing to do
  }

  // Key Listener

  /**
   * Fires on key pressed
   */
  @Override
  public void keyPressed(KeyEvent e) {
    // Fires on Enter pressed when inside input field

    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      // Enter is handled only in the four text fields, since only they register this listener.
      if (!validateSettings()) {
        MessageDialog d = new MessageDialog(basicStroke, strings[24], 300, 110);
        d.showMessage(errorMessage);
      }
      // Runs whether or not validation passed, after any error dialog has been shown.
      basicStroke.updateCharts();
    }
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // Nothing to do
  }

  @Override
  public void keyTyped(KeyEvent e) {
    // Nothing to do
  }
}
