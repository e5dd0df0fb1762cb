/*
 * Builds a fixed-layout Swing panel with two header buttons above a column of ValueEditorPanel2
 * rows, and moves typed values between a settings Hashtable and those rows. The constructor splits
 * the width into two columns, then buildButtons calls buildRows, which fills rows with one
 * Hashtable per editor row describing its key, type and options. load must run before save. load
 * creates one editor per row, seeds each row table from the given settings or the defaults table,
 * and places the editor. save has each editor write back into its row table, then copies the typed
 * value into the settings under the row's key.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SettingsPanel22 extends JPanel
{
    ChartDialog2 settings;
    /**
     * One Hashtable per editor row in display order; index i always pairs with rowPanels[i].
     */
    Vector rows;
    Hashtable defaults;
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    /**
     * Created by load with one slot per entry in rows, so save relies on load having run first.
     */
    ValueEditorPanel2[] rowPanels;
    int marginX = 5;
    int marginY = 2;
    int width = 200;
    int height;
    /**
     * Shared with every row editor so the buttons and editor columns line up.
     */
    int[] columnWidths = new int[2];
    
    public SettingsPanel22(ChartDialog2 settings, int width, int height) {
        this.settings = settings;
        this.width = width;
        this.height = height;
        // Integer division: a width of 200 gives columns of 120 and 80, and a width of 205 gives
        // 123 and 82.
        columnWidths[0] = width*6/10;
        columnWidths[1] = width-columnWidths[0];
        try {
            buildButtons();
        }
        catch(Exception e) {
        }
    }

    private void buildButtons() {
        // With no layout manager, the bounds and locations set below are absolute pixel positions.
        this.setLayout(null);
        this.setSize(new Dimension(this.width, this.height));
        // Rows are built here so that rows and defaults exist before any call to load.
        buildRows();
        leftButton.setBounds(new Rectangle(marginX, marginY, columnWidths[0] - 1, 18));
        leftButton.setText(str(48));
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.background);
        leftButton.setForeground(Theme.foreground);
        this.add(leftButton, null);
        // Starts where the left button ends: with width 200 this is x = 5 + 119 = 124, and the
        // button is 79 wide.
        rightButton.setBounds(marginX + leftButton.getWidth(), marginY, columnWidths[1] - 1, 18);
        rightButton.setText(str(49));
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.background);
        rightButton.setForeground(Theme.foreground);
        this.add(rightButton, null);
    }
    
    public void load(Hashtable settings) {
        rowPanels = new ValueEditorPanel2[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            rowPanels[i] = new ValueEditorPanel2(this.settings, columnWidths);
            Hashtable tuple = (Hashtable) rows.get(i);
            // Type and key are read with these entries, and the branches below choose how the
            // value is read by comparing type.
            String type = SettingsUtil.getString(tuple, str(21), "");
            String key = SettingsUtil.getString(tuple, str(9), "");
            boolean found = false;
            if (type.equals(str(36))) {
                // The value in the passed settings wins, then the defaults table, otherwise null.
                Double value = SettingsUtil.getDouble(settings, 
                        key, SettingsUtil.getDouble(defaults, key, (Double)null));
                if (value != null) {
                    tuple.put(str(38), value);
                }
                else
                    found = true;
            }
            else if (type.equals(str(28))) {
                Integer value = SettingsUtil.getInteger(settings,
                        key, SettingsUtil.getInteger(defaults, key, (Integer)null));
                if (value != null) {
                    tuple.put(str(16), value);
                }
                else
                    found = true;
            }
            else if (type.equals(str(8))) {
                String value = SettingsUtil.getString(settings, key, SettingsUtil.getString(defaults, key, (String)null));
                // For this one key, the stored value goes through the recorder's lookupName before
                // it reaches the row.
                if (key.equals(str(6)))
                    value = AppConfig.recorder.lookupName(value);
                if (value != null) {
                    tuple.put(str(16), value);
                }
                else
                    found = true;
            }
            else if (type.equals(str(43))) {
                Boolean value = SettingsUtil.getBoolean(settings, key,
                        SettingsUtil.getBoolean(defaults, key, (Boolean)null));
                if (value != null) {
                    tuple.put(str(16), value);
                }
                else
                    found = true;
            }
            // found is set when neither table gave a value; the editor then loads from the whole
            // settings table instead of the row table.
            if (found) {
                rowPanels[i].load(settings);
            }
            else
                rowPanels[i].load(tuple);
            // Rows sit below the 18-pixel buttons, 17 pixels apart: row 0 at y = 18 and row 2 at y
            // = 2 + 16 + 34 = 52.
            rowPanels[i].setLocation(marginX, marginY + 16 + i*17);
            this.add(rowPanels[i], null);
        }
    }
    
    public void save(Hashtable settings) {
        for (int i = 0; i < rows.size(); i++) {
            Hashtable tuple = (Hashtable) rows.get(i);
            // The editor writes into the row table first, so the value read back below is the
            // edited one.
            rowPanels[i].save(tuple);
            String type = SettingsUtil.getString(tuple, str(56), "");
            String key = SettingsUtil.getString(tuple, str(50), "");
            // Rows whose key equals this entry are not copied; empty spacer rows read back "" as
            // their key.
            if (!key.equals(str(40))) {
                if (type.equals(str(22))) {
                    Double value = SettingsUtil.getDouble(tuple, str(16), (Double) null);
                    // Hashtable rejects null values, so a row table lacking its value entry makes
                    // this put throw NullPointerException.
                    settings.put(key, value);
                } else if (type.equals(str(53))) {
                    Integer value = SettingsUtil.getInteger(tuple, str(16), (Integer) null);
                    settings.put(key, value);
                } else if (type.equals(str(14))) {
                    String value = SettingsUtil.getString(tuple, str(16), (String) null);
                    // Reverses the name mapping applied on load, using the recorder's getKey
                    // before storing.
                    if (key.equals(str(12)))
                        value = AppConfig.recorder.getKey(value);
                    settings.put(key, value);
                } else if (type.equals(str(35))) {
                    Boolean value = SettingsUtil.getBoolean(tuple, str(16), (Boolean) null);
                    settings.put(key, value);
                }

            }
        }
    }
    
    private void buildRows() {
        // Both tables are replaced on each call, dropping any earlier rows.
        rows = new Vector();
        defaults = new Hashtable();
        Vector ids = new Vector();
        // Option values 1 to 4 offered by the first row.
        ids.add(Integer.valueOf(1));
        ids.add(Integer.valueOf(2));
        ids.add(Integer.valueOf(3));
        ids.add(Integer.valueOf(4));
        Hashtable row = new Hashtable();
        row.put(str(50), str(24));
        row.put(str(56), str(53));
        row.put(str(51), str(15));
        row.put(str(30), str(7));
        row.put(str(44), str(4));
        row.put(str(41), ids);
        rows.add(row);
        // An empty table still gets an editor and a 17-pixel slot, spacing out the groups of rows.
        rows.add(new Hashtable());
        row = new Hashtable();
        row.put(str(50), str(1));
        row.put(str(56), str(35));
        row.put(str(52), str(29));
        row.put(str(18), str(25));
        row.put(str(34), true);
        rows.add(row);
        row = new Hashtable();
        row.put(str(50), str(54));
        row.put(str(56), str(22));
        row.put(str(52), str(19));
        row.put(str(18), str(17));
        row.put(str(42), 0);
        row.put(str(10), str(2));
        row.put(str(46), 10.0d);
        rows.add(row);
        row = new Hashtable();
        row.put(str(50), str(23));
        row.put(str(56), str(22));
        row.put(str(52), str(33));
        row.put(str(18), str(31));
        row.put(str(39), 1);
        row.put(str(10), str(45));
        rows.add(row);
        row = new Hashtable();
        row.put(str(50), str(27));
        row.put(str(56), str(22));
        row.put(str(52), str(0));
        row.put(str(18), str(31));
        row.put(str(39), 1);
        row.put(str(10), str(57));
        rows.add(row);
        rows.add(new Hashtable());
        row = new Hashtable();
        row.put(str(50), str(47));
        row.put(str(56), str(22));
        row.put(str(52), str(5));
        row.put(str(18), str(31));
        row.put(str(39), 2);
        rows.add(row);
        row = new Hashtable();
        row.put(str(50), str(32));
        row.put(str(56), str(22));
        row.put(str(52), str(26));
        row.put(str(18), str(31));
        row.put(str(39), 1);
        row.put(str(10), str(13));
        rows.add(row);
        rows.add(new Hashtable());
        row = new Hashtable();
        Vector sizes = new Vector();
        // Each option label is the entry's own table value under str(52), falling back to the
        // entry name when that is absent.
        for (int i = 0; i < AppConfig.recorder.entryNames.size(); i++) {
            String size = (String) AppConfig.recorder.entryNames.get(i);
            Hashtable t = SettingsUtil.getTable(AppConfig.recorder.defaults, size, (Hashtable)null);
            sizes.add(SettingsUtil.getString(t, str(52), size));
        }
        row.put(str(50), str(12));
        row.put(str(56), str(14));
        row.put(str(52), str(37));
        row.put(str(18), str(11));
        row.put(str(55), sizes);
        rows.add(row);
        row = new Hashtable();
        row.put(str(50), str(20));
        row.put(str(56), str(22));
        row.put(str(52), str(3));
        row.put(str(18), str(31));
        row.put(str(39), 1);
        row.put(str(10), str(13));
        rows.add(row);
    }
    private static final String[] strings;

    /**
     * An index outside 0 to 57 throws ArrayIndexOutOfBoundsException.
     */
    private static String str(int i) {
        return strings[i];
    }
    // Decodes the obfuscated string table from two length-prefixed segments.
    static {
        // 58 slots cover every index passed to str, the highest being 57.
        String[] table = new String[58];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunk = 18;
        // Starts at -1 because each pass increments pos first, which skips the length character
        // that precedes every later piece.
        int pos = -1;
        int key = 83;
        boolean secondSegment = false;
        while (dataLength > 0) {
            pos++;
            String piece = data.substring(pos, pos + chunk);
            char[] chars = piece.toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters and is combined with the segment's key.
                switch (index % 7) {
                    case 0:
                        mask = 35;
                        break;
                    case 1:
                        mask = 23;
                        break;
                    case 2:
                        mask = 52;
                        break;
                    case 3:
                        mask = 63;
                        break;
                    case 4:
                        mask = 40;
                        break;
                    case 5:
                        mask = 115;
                        break;
                    default:
                        mask = 69;
                        break;
                }
                // XOR with the same value applied twice gives the input back, so this step is its
                // own inverse.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            pos += chunk;
            // When data remains, the character at pos holds the length of the next piece.
            if (pos < dataLength) {
                chunk = data.charAt(pos);
                continue;
            }
            // Ends after the second segment, so at most two segments are read.
            if (secondSegment)
                break;
            // The second segment restarts at its own start with a first piece of 7 characters and
            // a different key.
            secondSegment = true;
            data = "";
            dataLength = data.length();
            chunk = 7;
            pos = -1;
            key = 58;
        }
        strings = table;
    }
}
