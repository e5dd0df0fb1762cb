/*
 * Builds a fixed-layout settings panel with a header of two bevel-bordered buttons over two
 * columns, followed by one editor row per setting description. buildItems fills items with
 * Hashtables that describe each setting (key, type, label, choices) and creates an empty defaults
 * table. populateRows creates a ValueEditorPanel2 for each item, looks up its current value in a
 * caller-supplied table or in defaults, and stacks the rows under the header. saveValues runs the
 * reverse: each row writes into its item, and the typed values are copied back into the caller's
 * table. The constructor must run first because it calls buildItems, and populateRows must run
 * before saveValues, which indexes rows.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class OptionsPanel7
    extends JPanel
{
    JDialog dialog;
    /**
     * One editor per entry of items, created by populateRows and read back by saveValues at the
     * same index.
     */
    ValueEditorPanel2[] rows;
    Vector items;
    /**
     * Fallback source used when the supplied values table lacks a key; buildItems creates it
     * empty.
     */
    Hashtable defaults;

    JButton firstButton = new JButton();
    JButton secondButton = new JButton();

    int height;
    int width = 200;
    int left = 5;
    int top = 2;

    /**
     * Shared with every row so that the header buttons and the row columns line up.
     */
    int[] columnWidths = new int[2];

    private static final String[] labelStrings;

    // Decodes the packed label table: two blocks of length-prefixed chunks, each XORed with its own salt.
    static
    {
        // Sized for indices 0 to 46, the range the rest of the class reads.
        String[] strings = new String[47];

        int count = 0;

        String packed = "";

        int packedLength = "".length();

        // Length of the first chunk; after each chunk, the next char of packed gives the next
        // chunk's length.
        int chunkLength = '\r';

        // Combined with the rotating per-position key; the second block switches it to 91.
        int salt = 95;

        int pos = -1;

        boolean lastBlock = false;

        while (packedLength > 0)
        {
            pos++;

            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

            int index = 0;

            do
            {
                int key;

                switch (index % 7)
                {
                    case 0:

                        key = 33;

                        break;

                    case 1:

                        key = 101;

                        break;

                    case 2:

                        key = 47;

                        break;

                    case 3:

                        key = 29;

                        break;

                    case 4:

                        key = 8;

                        break;

                    case 5:

                        key = 95;

                        break;

                    default:

                        key = 107;

                        break;
                }

                // XOR with (salt ^ key), where key cycles through seven values by position within
                // the chunk; applying it again restores the original char.
                chars[index] = (char) (chars[index] ^ (salt ^ key));

                index++;
            }
            while (index < chars.length);

            strings[count++] = new String(chars).intern();

            // Skip past the chunk; if chars remain, the one at pos is the next length, and the
            // pos++ at the loop top steps over it.
            if ((pos += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(pos);

                continue;
            }

            if (lastBlock)
            {
                break;
            }

            // Start the second block with a fresh position, chunk length and salt; lastBlock makes
            // the end of this block end the loop.
            packed = "";

            packedLength = "".length();

            chunkLength = '\b';

            salt = 91;

            pos = -1;

            lastBlock = true;
        }

        labelStrings = strings;
    }

    public OptionsPanel7(JDialog dialog, int width, int height)
    {
        this.dialog = dialog;

        this.width = width;
        this.height = height;

        // Integer split of 60/40 with the remainder going to the second column, so both always sum
        // to width; with width 200 the columns are 120 and 80.
        columnWidths[0] = width * 6 /10;
        columnWidths[1] = width - columnWidths[0];

        // Any exception during layout is swallowed, which can leave the panel partly built.
        try
        {
            layoutButtons();
        }
        catch (Exception e)
        {
        }
    }


    private void layoutButtons()
    {
        // With a null layout every child, including the rows added later, is placed only by its
        // explicit bounds.
        this.setLayout(null);
        this.setSize(new Dimension(width, height));

        buildItems();

        firstButton.setBounds(new Rectangle(left, top, columnWidths[0]- 1, 18));
        firstButton.setText(labelStrings[28]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);

        firstButton.setContentAreaFilled (false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.buttonBackground);
        firstButton.setForeground(Theme.buttonForeground);

        add(firstButton, null);

        // Starts where the first button ends; with width 200 and left 5, the first spans x=5 width
        // 119 and the second x=124 width 79, both 18 high.
        secondButton.setBounds(left + firstButton.getWidth(), 
                               top, 
                               columnWidths[1] - 1,
                               18);
        secondButton.setText(labelStrings[27]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);

        secondButton.setContentAreaFilled (false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.buttonBackground);
        secondButton.setForeground(Theme.buttonForeground);

        add(secondButton, null);
    }

    public void populateRows(Hashtable values)
    {
        // Sized to the item count; the loop below fills it by index.
        rows = new ValueEditorPanel2[items.size()];

        // A nonzero mode makes the loop return once i reaches items.size(), and makes each lookup
        // block exit after its matching type.
        int mode = MainMenuBar.getMode();

        for (int i = 0; ; i++)
        {
            if ((i == 0 && mode == 0) || i < items.size())
            {
                rows[i] = new ValueEditorPanel2(dialog, columnWidths);
            }
            else if (mode != 0)
            {
                return;
            }

            // Type and key default to "", so an entry without them matches no type branch and its
            // row loads from the item itself.
            Hashtable item = (Hashtable) items.get(i);

            String type = SettingsUtil.getString(item, labelStrings[41], "");

            String key = SettingsUtil.getString(item, labelStrings[30], "");

            boolean useValues = false;

            lookup:
            {
                if (type.equals(labelStrings[9]))
                {
                    // The caller's table is tried first, then defaults; a found value is stored in
                    // the item so that a row loading from the item shows it.
                    Double d = SettingsUtil.getDouble(values, key, (Double) null);

                    if (d == null)
                    {
                        d = SettingsUtil.getDouble(defaults, key, (Double) null);
                    }

                    if (d != null)
                    {
                        item.put(labelStrings[12], d);

                        if (mode != 0)
                        {
                            break lookup;
                        }
                    }

                    useValues = true;

                    if (mode != 0)
                    {
                        break lookup;
                    }
                }

                if (type.equals(labelStrings[17]))
                {
                    Integer ii = SettingsUtil.getInteger(values, key, (Integer) null);

                    if (ii == null)
                    {
                        ii = SettingsUtil.getInteger(defaults, key, (Integer) null);
                    }

                    if (ii != null)
                    {
                        item.put(labelStrings[46], ii);

                        if (mode != 0)
                        {
                            break lookup;
                        }
                    }

                    useValues = true;

                    if (mode != 0)
                    {
                        break lookup;
                    }
                }

                if (type.equals(labelStrings[10]))
                {
                    String s = SettingsUtil.getString(values, key, (String) null);

                    if (s == null)
                    {
                        s = SettingsUtil.getString(defaults, key, (String) null);
                    }

                    if (s != null)
                    {
                        item.put(labelStrings[46], s);

                        if (mode != 0)
                        {
                            break lookup;
                        }
                    }

                    useValues = true;

                    if (mode != 0)
                    {
                        break lookup;
                    }
                }

                // A found boolean loads both tables only when mode is 0; a missing one makes the
                // row load from values.
                if (type.equals(labelStrings[13]))
                {
                    Boolean bb = SettingsUtil.getBoolean(values, key, (Boolean) null);

                    if (bb == null)
                    {
                        bb = SettingsUtil.getBoolean(defaults, key, (Boolean) null);
                    }

                    if (bb != null)
                    {
                        item.put(labelStrings[46], bb);

                        if (mode == 0)
                        {
                            useValues = true;
                        }
                    }
                    else
                    {
                        useValues = true;
                    }
                }
            }

            // useValues makes the row load from the caller's table; with mode 0 the item is loaded
            // afterwards, so its entries are applied last.
            if (useValues)
            {
                rows[i].load(values);

                if (mode == 0)
                {
                    rows[i].load(item);
                }
            }
            else
            {
                rows[i].load(item);
            }

            // Rows sit 17 px apart starting 16 px below top; with top 2, row 0 is at y=18 and row
            // 1 at y=35.
            rows[i].setLocation(left, top + 16 + i * 17);

            this.add(rows[i], null);
        }
    }

    public void saveValues(Hashtable values)
    {
        // Mode here comes from getModifierKey, not from getMode as in populateRows.
        int mode = MainMenuBar.getModifierKey();

        for (int i = 0; i < items.size() || (i == 0 && mode != 0); i++)
        {
            Hashtable header = (Hashtable) items.get(i);

            // The row writes its edited state into the item first, so the typed reads below see
            // the edited value.
            rows[i].save(header);

            String type = SettingsUtil.getString(header, labelStrings[7], "");

            String key = SettingsUtil.getString(header, labelStrings[35], "");

            // Items whose key equals labelStrings[43] are not copied. With mode 0 a matched type
            // continues to the next item; otherwise the later type checks also run.
            if (!key.equals(labelStrings[43]))
            {
                if (type.equals(labelStrings[2]))
                {
                    values.put(key, SettingsUtil.getDouble(header, labelStrings[46], (Double) null));

                    if (mode == 0)
                    {
                        continue;
                    }
                }

                if (type.equals(labelStrings[25]))
                {
                    values.put(key, SettingsUtil.getInteger(header, labelStrings[46], (Integer) null));

                    if (mode == 0)
                    {
                        continue;
                    }
                }

                if (type.equals(labelStrings[26]))
                {
                    values.put(key, SettingsUtil.getString(header, labelStrings[46], (String) null));

                    if (mode == 0)
                    {
                        continue;
                    }
                }

                if (type.equals(labelStrings[29]))
                {
                    values.put(key, SettingsUtil.getBoolean(header, labelStrings[46], (Boolean) null));
                }
            }
        }
    }

    private void buildItems()
    {
        // Both items and defaults are rebuilt on every call, so earlier entries are discarded.
        items = new Vector();

        int mode = MainMenuBar.getModifierKey();

        defaults = new Hashtable();

        // First entry: an integer-typed setting whose choices are the Integers 1 to 10.
        Hashtable page = new Hashtable();

        page.put(labelStrings[35], labelStrings[45]);
        page.put(labelStrings[7], labelStrings[25]);
        page.put(labelStrings[37], labelStrings[33]);
        page.put(labelStrings[22], labelStrings[18]);

        Vector options = new Vector();

        for (int j = 1; j <= 10; j++)
        {
            options.add(Integer.valueOf(j));
        }

        // The loop exits after adding the page once only when mode is 0.
        while (true)
        {
            page.put(labelStrings[23], options);

            items.add(page);

            if (mode == 0)
            {
                break;
            }
        }

        String firstValue = labelStrings[32];

        // The first value of the next entry depends on the device list's viewMode.
        if (AppConfig.deviceList.viewMode.equals(labelStrings[15]))
        {
            firstValue = labelStrings[0];
        }

        Hashtable subitems = new Hashtable();

        subitems.put(labelStrings[35], labelStrings[5]);
        subitems.put(labelStrings[7], labelStrings[2]);
        subitems.put(labelStrings[4], firstValue);
        subitems.put(labelStrings[11], labelStrings[36]);
        // Autoboxed to an Integer in the table.
        subitems.put(labelStrings[39], 2);

        items.add(subitems);

        options = new Vector();

        // Two choices for the string-typed entry built below.
        options.add(labelStrings[1]);

        options.add(labelStrings[8]);

        subitems = new Hashtable();

        subitems.put(labelStrings[35], labelStrings[40]);
        subitems.put(labelStrings[7], labelStrings[26]);
        subitems.put(labelStrings[4], labelStrings[34]);
        subitems.put(labelStrings[11], labelStrings[14]);
        subitems.put(labelStrings[16], options);

        items.add(subitems);

        // Entries with no type or key act as spacer rows between groups; no type branch matches
        // them.
        items.add(new Hashtable());

        subitems = new Hashtable();

        subitems.put(labelStrings[35], labelStrings[38]);
        subitems.put(labelStrings[7], labelStrings[29]);
        subitems.put(labelStrings[4], labelStrings[21]);
        subitems.put(labelStrings[11], labelStrings[24]);
        // Autoboxed to a Boolean in the table.
        subitems.put(labelStrings[6], true);

        items.add(subitems);

        subitems = new Hashtable();

        subitems.put(labelStrings[35], labelStrings[31]);
        subitems.put(labelStrings[7], labelStrings[2]);
        subitems.put(labelStrings[4], labelStrings[3]);
        subitems.put(labelStrings[11], labelStrings[42]);
        // Same type and label entry as the entry after the next spacer, which uses 2 under the
        // same index.
        subitems.put(labelStrings[19], 3);

        items.add(subitems);

        items.add(new Hashtable());

        subitems = new Hashtable();

        subitems.put(labelStrings[35], labelStrings[44]);
        subitems.put(labelStrings[7], labelStrings[2]);
        subitems.put(labelStrings[4], labelStrings[20]);
        subitems.put(labelStrings[11], labelStrings[42]);
        subitems.put(labelStrings[19], 2);

        items.add(subitems);

        items.add(new Hashtable());
    }
}
