/*
 * Builds a Swing settings panel with absolute positioning: two header buttons share one row split
 * 60/40, and beneath them sits one ValueEditorPanel2 row for each entry in a fixed list of field
 * specs. Each spec is a Hashtable whose keys and text come by index from lookupStrings.
 * applyValues fills each spec's value from a settings map, falling back to the defaults map, then
 * creates and places the rows. collectValues has each row save into its spec and copies the typed
 * values back into a settings map. applyValues must run before collectValues, because only
 * applyValues creates rowPanels.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SettingsPanel6 extends JPanel {
  // panel with two header buttons above one editor row per field definition
  boolean loading = true;
  /**
   * Dialog handed to every row editor that applyValues creates.
   */
  MainDialog3 host;
  /**
   * Ordered list of per-row Hashtable specs, filled once by buildFieldSpecs; row i edits spec i.
   */
  Vector fieldSpecs;
  /**
   * Fallback map read when a field is missing from the settings map; initLayout sets it to null.
   */
  Hashtable defaults;
  JButton firstButton = new JButton();
  JButton secondButton = new JButton();
  /**
   * One editor per spec, same index as fieldSpecs; null until applyValues runs.
   */
  ValueEditorPanel2[] rowPanels;
  int marginX = 5;
  int marginY = 2;
  int width = 200;
  int height;
  /**
   * Widths of the two columns, shared by the header buttons and every row editor.
   */
  int[] columnWidths = new int[2];
  int sentinel = -99;
  /**
   * Holds every key and label this class uses, read by fixed index; the static block below fills
   * it once, when the class loads.
   */
  private static final String[] lookupStrings;

  // decodes the string table from two pools, each XOR-ed with its own key
  static {
    // The table has 41 slots, which covers the highest index used here, 40.
    String[] decoded = new String[41];
    int decodedCount = 0;
    String recordPool = "";
    int byteLength = recordPool.length();
    char cur = '\t';
    int pos = -1;
    int seed = 111;
    boolean secondPool = false;
    while (byteLength > 0) {
      pos++;
      // The char just before a record gives that record's length, so pos + cur marks where the
      // record ends.
      char[] raw = recordPool.substring(pos, pos + cur).toCharArray();
      int chunk = 0;
      do {
        int mask;
        switch (chunk % 7) {
          case 0:
            mask = 9;
            break;
          case 1:
            mask = 89;
            break;
          case 2:
            mask = 60;
            break;
          case 3:
            mask = 69;
            break;
          case 4:
            mask = 119;
            break;
          case 5:
            mask = 46;
            break;
          default:
            mask = 39;
            break;
        }
        // Each char is XOR-ed with the pool's seed combined with a mask that its position modulo 7
        // picks.
        raw[chunk] = (char)(raw[chunk] ^ (seed ^ mask));
        chunk++;
      } while (chunk < raw.length);
      decoded[decodedCount++] = new String(raw).intern();
      // Move past the record; if the pool has more, read the next length, or else switch once to
      // the second pool with its own seed and stop after that.
      if ((pos += cur) < byteLength) {
        cur = recordPool.charAt(pos);
      } else if (!secondPool) {
        recordPool = "";
        byteLength = recordPool.length();
        cur = '\t';
        pos = -1;
        seed = 116;
        secondPool = true;
      } else {
        break;
      }
    }
    lookupStrings = decoded;
  }

  public SettingsPanel6(MainDialog3 host, int width, int height) {
    this.host = host;
    this.width = width;
    this.height = height;
    // The first column gets 60 percent of the width and the second the rest; for example, width
    // 200 gives 120 and 80.
    columnWidths[0] = width * 6 / 10;
    columnWidths[1] = width - columnWidths[0];
    // Any exception from initLayout is caught and ignored, so the panel keeps whatever parts were
    // built before the failure.
    try {
      initLayout();
    } catch (Exception e) {
    }
  }

  // lays out the two header buttons and builds the field definitions
  private void initLayout() {
    // A null layout means every child is placed by the explicit bounds set below and in
    // applyValues.
    setLayout(null);
    setSize(new Dimension(width, height));
    // The specs must exist before applyValues runs, so they are built here along with the header.
    buildFieldSpecs();
    firstButton.setBounds(new Rectangle(marginX, marginY, columnWidths[0] - 1, 18));
    firstButton.setText(lookupStrings[12]);
    firstButton.setFocusable(false);
    firstButton.setDefaultCapable(false);
    firstButton.setContentAreaFilled(false);
    firstButton.setOpaque(true);
    firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    firstButton.setBackground(Theme.buttonBackground);
    firstButton.setForeground(Theme.buttonForeground);
    add(firstButton, null);
    // The second button begins where the first ends; for example, 5 + 119 = 124 when the first
    // column is 120 wide.
    secondButton.setBounds(marginX + firstButton.getWidth(), marginY, columnWidths[1] - 1, 18);
    secondButton.setText(lookupStrings[16]);
    secondButton.setFocusable(false);
    secondButton.setDefaultCapable(false);
    secondButton.setContentAreaFilled(false);
    secondButton.setOpaque(true);
    secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    secondButton.setBackground(Theme.buttonBackground);
    secondButton.setForeground(Theme.buttonForeground);
    add(secondButton, null);
    defaults = null;
  }

  /**
   * Holds loading true while rows are rebuilt and sets it false once every spec has a row, when
   * the mode value is 0.
   */
  public void applyValues(Hashtable settings) {
    loading = true;
    int mode = MainMenuBar5.getModeValue();
    rowPanels = new ValueEditorPanel2[fieldSpecs.size()];
    int i = 0;
    // With mode 0, the bounds test ends the loop once i reaches the number of specs.
    boolean checkBounds = mode == 0;
    while (true) {
      if (checkBounds && i >= fieldSpecs.size()) {
        loading = false;
        if (mode == 0) {
          return;
        }
      } else {
        rowPanels[i] = new ValueEditorPanel2(host, columnWidths);
      }
      Hashtable field = (Hashtable)fieldSpecs.get(i);
      String widget = SettingsUtil.getString(field, lookupStrings[19], "");
      String fieldName = SettingsUtil.getString(field, lookupStrings[21], "");
      Boolean useDefaults = false;
      // For each of the four widget kinds, the value is looked up in settings, then in defaults; a
      // value found is stored in the spec under key 24, and when none is found useDefaults is set.
      lookup: {
        if (widget.equals(lookupStrings[5])) {
          Double value = SettingsUtil.getDouble(settings, fieldName, (Double)null);
          if (value == null) {
            value = SettingsUtil.getDouble(defaults, fieldName, (Double)null);
          }
          if (value != null) {
            field.put(lookupStrings[24], value);
            if (mode == 0) {
              // With mode 0, only the first matching widget kind is handled.
              break lookup;
            }
          }
          useDefaults = true;
          if (mode == 0) {
            break lookup;
          }
        }
        if (widget.equals(lookupStrings[20])) {
          Integer value = SettingsUtil.getInteger(settings, fieldName, (Integer)null);
          if (value == null) {
            value = SettingsUtil.getInteger(defaults, fieldName, (Integer)null);
          }
          if (value != null) {
            field.put(lookupStrings[24], value);
            if (mode == 0) {
              break lookup;
            }
          }
          useDefaults = true;
          if (mode == 0) {
            break lookup;
          }
        }
        if (widget.equals(lookupStrings[2])) {
          String value = SettingsUtil.getString(settings, fieldName, (String)null);
          if (value == null) {
            value = SettingsUtil.getString(defaults, fieldName, (String)null);
          }
          if (value != null) {
            field.put(lookupStrings[24], value);
            if (mode == 0) {
              break lookup;
            }
          }
          useDefaults = true;
          if (mode == 0) {
            break lookup;
          }
        }
        if (widget.equals(lookupStrings[29])) {
          Boolean value = SettingsUtil.getBoolean(settings, fieldName, (Boolean)null);
          if (value == null) {
            value = SettingsUtil.getBoolean(defaults, fieldName, (Boolean)null);
          }
          if (value != null) {
            field.put(lookupStrings[24], value);
            if (mode != 0) {
              useDefaults = true;
            }
          } else {
            useDefaults = true;
          }
        }
      }
      // When no value was found, the row is loaded from the whole settings map instead of from its
      // own spec.
      if (useDefaults) {
        rowPanels[i].load(settings);
        if (mode != 0) {
          rowPanels[i].load(field);
        }
      } else {
        rowPanels[i].load(field);
      }
      // Rows sit 17 pixels apart, starting 16 below the top margin, which is just under the
      // 18-pixel header; for example, row 2 lands at y = 2 + 16 + 34 = 52.
      rowPanels[i].setLocation(marginX, marginY + 16 + i * 17);
      add(rowPanels[i], null);
      i++;
      checkBounds = true;
    }
  }

  /**
   * Reads the mode through getMode, not getModeValue as applyValues does, and relies on rowPanels
   * already built by applyValues.
   */
  public void collectValues(Hashtable settings) {
    int mode = MainMenuBar5.getMode();
    int i = 0;
    boolean checkBounds = mode != 0;
    while (true) {
      if (checkBounds && i >= fieldSpecs.size()) {
        return;
      }
      Hashtable field = (Hashtable)fieldSpecs.get(i);
      // The row writes its edited value into the spec first, so the reads below see the user's
      // input.
      rowPanels[i].save(field);
      String editor = SettingsUtil.getString(field, lookupStrings[34], "");
      String key = SettingsUtil.getString(field, lookupStrings[18], "");
      store: {
        // Specs whose key equals lookupStrings[37] are saved into their row but not copied to
        // settings.
        if (!key.equals(lookupStrings[37])) {
          if (editor.equals(lookupStrings[32])) {
            // The double kind reads its value from key 7, while the other kinds read key 24.
            settings.put(key, SettingsUtil.getDouble(field, lookupStrings[7], (Double)null));
            // When the mode is not 0, only the first matching editor kind writes to settings.
            if (mode != 0) {
              break store;
            }
          }
          if (editor.equals(lookupStrings[26])) {
            settings.put(key, SettingsUtil.getInteger(field, lookupStrings[24], (Integer)null));
            if (mode != 0) {
              break store;
            }
          }
          if (editor.equals(lookupStrings[10])) {
            settings.put(key, SettingsUtil.getString(field, lookupStrings[24], (String)null));
            if (mode != 0) {
              break store;
            }
          }
          if (editor.equals(lookupStrings[31])) {
            settings.put(key, SettingsUtil.getBoolean(field, lookupStrings[24], (Boolean)null));
          }
        }
      }
      i++;
      checkBounds = true;
    }
  }

  /**
   * Builds nine specs in row order: six filled ones, with empty Hashtables after the fourth, fifth
   * and sixth filled specs; each empty one still gets its own row and slot.
   */
  private void buildFieldSpecs() {
    fieldSpecs = new Vector();
    Hashtable firstSpec = new Hashtable();
    firstSpec.put(lookupStrings[21], lookupStrings[39]);
    firstSpec.put(lookupStrings[19], lookupStrings[5]);
    firstSpec.put(lookupStrings[1], lookupStrings[13]);
    firstSpec.put(lookupStrings[40], lookupStrings[22]);
    // The first two specs take their minimum from AppConfig.listener when the specs are built, not
    // when values are applied.
    firstSpec.put(lookupStrings[14], AppConfig.listener.getMinimum());
    firstSpec.put(lookupStrings[33], 1);
    fieldSpecs.add(firstSpec);
    Hashtable secondSpec = new Hashtable();
    secondSpec.put(lookupStrings[21], lookupStrings[0]);
    secondSpec.put(lookupStrings[19], lookupStrings[5]);
    secondSpec.put(lookupStrings[28], lookupStrings[27]);
    secondSpec.put(lookupStrings[17], lookupStrings[4]);
    secondSpec.put(lookupStrings[35], AppConfig.listener.getMinimum());
    secondSpec.put(lookupStrings[25], 1);
    fieldSpecs.add(secondSpec);
    Hashtable thirdSpec = new Hashtable();
    thirdSpec.put(lookupStrings[21], lookupStrings[3]);
    thirdSpec.put(lookupStrings[19], lookupStrings[20]);
    thirdSpec.put(lookupStrings[28], lookupStrings[23]);
    thirdSpec.put(lookupStrings[17], lookupStrings[4]);
    fieldSpecs.add(thirdSpec);
    Hashtable fourthSpec = new Hashtable();
    fourthSpec.put(lookupStrings[21], lookupStrings[30]);
    fourthSpec.put(lookupStrings[19], lookupStrings[5]);
    fourthSpec.put(lookupStrings[28], lookupStrings[15]);
    fourthSpec.put(lookupStrings[17], lookupStrings[4]);
    fourthSpec.put(lookupStrings[25], 2);
    fieldSpecs.add(fourthSpec);
    fieldSpecs.add(new Hashtable());
    Hashtable fifthSpec = new Hashtable();
    fifthSpec.put(lookupStrings[21], lookupStrings[38]);
    fifthSpec.put(lookupStrings[19], lookupStrings[20]);
    fifthSpec.put(lookupStrings[28], lookupStrings[9]);
    fifthSpec.put(lookupStrings[17], lookupStrings[4]);
    fieldSpecs.add(fifthSpec);
    fieldSpecs.add(new Hashtable());
    Hashtable sixthSpec = new Hashtable();
    sixthSpec.put(lookupStrings[21], lookupStrings[11]);
    sixthSpec.put(lookupStrings[19], lookupStrings[29]);
    sixthSpec.put(lookupStrings[28], lookupStrings[8]);
    sixthSpec.put(lookupStrings[17], lookupStrings[6]);
    // Only the last filled spec carries a boolean under key 36.
    sixthSpec.put(lookupStrings[36], true);
    fieldSpecs.add(sixthSpec);
    fieldSpecs.add(new Hashtable());
  }
}
