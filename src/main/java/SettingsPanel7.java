import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SettingsPanel7 extends JPanel
{
    MainDialog3 owner;

    Vector rows;

    Hashtable values;

    JButton firstButton = new JButton();

    JButton secondButton = new JButton();

    ValueEditorPanel2[] rowPanels;

    int marginLeft = 5;

    int marginTop = 2;

    int width = 200;

    int height;

    int[] columnWidths = new int[2];

    public SettingsPanel7(MainDialog3 owner, int width, int height)
    {
        this.owner = owner;
        this.width = width;
        this.height = height;
        try
        {
            this.columnWidths[0] = this.width * 6 / 10;
            this.columnWidths[1] = this.width - this.columnWidths[0];
            layoutControls();
        }
        catch (Exception e)
        {
        }
    }

    private void layoutControls() throws Exception
    {
        setLayout(null);
        setSize(new Dimension(this.width, this.height));
        this.values = null;
        buildRowDefinitions();
        
        this.firstButton.setBounds(new Rectangle(this.marginLeft, this.marginTop, this.columnWidths[0] - 1, 18));
        this.firstButton.setText(SettingsPanel7.strings[10]);
        this.firstButton.setFocusable(false);
        this.firstButton.setDefaultCapable(false);
        this.firstButton.setContentAreaFilled(false);
        this.firstButton.setOpaque(true);
        this.firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.firstButton.setBackground(Theme.buttonBackground);
        this.firstButton.setForeground(Theme.buttonForeground);
        add(this.firstButton, null);
        
        this.secondButton.setBounds(new Rectangle(this.marginLeft + this.firstButton.getWidth(), this.marginTop, this.columnWidths[1] - 1, 18));
        this.secondButton.setText(SettingsPanel7.strings[25]);
        this.secondButton.setFocusable(false);
        this.secondButton.setDefaultCapable(false);
        this.secondButton.setContentAreaFilled(false);
        this.secondButton.setOpaque(true);
        this.secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.secondButton.setBackground(Theme.buttonBackground);
        this.secondButton.setForeground(Theme.buttonForeground);
        add(this.secondButton, null);
    }

    public void loadRows(Hashtable settings)
    {
        int mode = MainMenuBar5.getMode();
        this.rowPanels = new ValueEditorPanel2[this.rows.size()];
        int i = 0;
        // The first row skips the bound check unless mode is set
        boolean checkBound = mode != 0;

        while (true)
        {
            if (checkBound)
            {
                if (i < this.rows.size())
                {
                    checkBound = false;
                    continue;
                }
                if (mode != 0)
                {
                    return;
                }
            }
            else
            {
                this.rowPanels[i] = new ValueEditorPanel2(this.owner, this.columnWidths);
            }

            Hashtable row = (Hashtable) this.rows.get(i);

            String type = SettingsUtil.getString(row, SettingsPanel7.strings[34], "");
            String key = SettingsUtil.getString(row, SettingsPanel7.strings[13], "");
            boolean needsUpdate = false;

            lookup:
            {
                if (type.equals(SettingsPanel7.strings[7]))
                {
                    Double val = SettingsUtil.getDouble(settings, key, (Double) null);
                    if (val == null)
                    {
                        val = SettingsUtil.getDouble(this.values, key, (Double) null);
                    }
                    if (val != null)
                    {
                        row.put(SettingsPanel7.strings[22], val);
                        if (mode != 0)
                        {
                            break lookup;
                        }
                    }
                    needsUpdate = true;
                    if (mode != 0)
                    {
                        break lookup;
                    }
                }

                if (type.equals(SettingsPanel7.strings[3]))
                {
                    Integer val = SettingsUtil.getInteger(settings, key, (Integer) null);
                    if (val == null)
                    {
                        val = SettingsUtil.getInteger(this.values, key, (Integer) null);
                    }
                    if (val != null)
                    {
                        row.put(SettingsPanel7.strings[1], val);
                        if (mode != 0)
                        {
                            break lookup;
                        }
                    }
                    needsUpdate = true;
                    if (mode != 0)
                    {
                        break lookup;
                    }
                }

                if (type.equals(SettingsPanel7.strings[4]))
                {
                    String val = SettingsUtil.getString(settings, key, (String) null);
                    if (val == null)
                    {
                        val = SettingsUtil.getString(this.values, key, (String) null);
                    }
                    if (val != null)
                    {
                        row.put(SettingsPanel7.strings[1], val);
                        if (mode != 0)
                        {
                            break lookup;
                        }
                    }
                    needsUpdate = true;
                    if (mode != 0)
                    {
                        break lookup;
                    }
                }

                if (type.equals(SettingsPanel7.strings[26]))
                {
                    Boolean val = SettingsUtil.getBoolean(settings, key, (Boolean) null);
                    if (val == null)
                    {
                        val = SettingsUtil.getBoolean(this.values, key, (Boolean) null);
                    }
                    if (val != null)
                    {
                        row.put(SettingsPanel7.strings[1], val);
                        if (mode != 0)
                        {
                            break lookup;
                        }
                    }
                    needsUpdate = true;
                    if (mode != 0)
                    {
                        break lookup;
                    }
                }

                if (type.equals(SettingsPanel7.strings[20]))
                {
                    Color val = SettingsUtil.getColor(settings, key, (Color) null);
                    if (val == null)
                    {
                        val = SettingsUtil.getColor(this.values, key, (Color) null);
                    }
                    if (val != null)
                    {
                        row.put(SettingsPanel7.strings[1], val);
                        if (mode == 0)
                        {
                            needsUpdate = true;
                        }
                    }
                    else
                    {
                        needsUpdate = true;
                    }
                }
            }

            if (needsUpdate)
            {
                this.rowPanels[i].load(settings);
                if (mode == 0)
                {
                    this.rowPanels[i].load(row);
                }
            }
            else
            {
                this.rowPanels[i].load(row);
            }

            this.rowPanels[i].setLocation(this.marginLeft, 16 + i * 17 + this.marginTop);
            add(this.rowPanels[i], null);
            i++;
            checkBound = true;
        }
    }

    public void saveRows(Hashtable target)
    {
        int modeValue = MainMenuBar5.getModeValue();
        int i = 0;
        // The first row skips the bound check when the mode value is set
        boolean checkBound = modeValue == 0;

        while (true)
        {
            if (checkBound)
            {
                if (i >= this.rows.size())
                {
                    return;
                }
                checkBound = false;
                continue;
            }

            Hashtable row = (Hashtable) this.rows.get(i);
            this.rowPanels[i].save(row);

            String kind = SettingsUtil.getString(row, SettingsPanel7.strings[34], "");
            String name = SettingsUtil.getString(row, SettingsPanel7.strings[13], "");

            store:
            {
                if (!name.equals(SettingsPanel7.strings[35]))
                {
                    if (kind.equals(SettingsPanel7.strings[7]))
                    {
                        target.put(name, SettingsUtil.getDouble(row, SettingsPanel7.strings[1], (Double) null));
                        if (modeValue == 0)
                        {
                            break store;
                        }
                    }

                    if (kind.equals(SettingsPanel7.strings[21]))
                    {
                        target.put(name, SettingsUtil.getInteger(row, SettingsPanel7.strings[1], (Integer) null));
                        if (modeValue == 0)
                        {
                            break store;
                        }
                    }

                    if (kind.equals(SettingsPanel7.strings[24]))
                    {
                        target.put(name, SettingsUtil.getString(row, SettingsPanel7.strings[1], (String) null));
                        if (modeValue == 0)
                        {
                            break store;
                        }
                    }

                    if (kind.equals(SettingsPanel7.strings[26]))
                    {
                        target.put(name, SettingsUtil.getBoolean(row, SettingsPanel7.strings[1], (Boolean) null));
                        if (modeValue == 0)
                        {
                            break store;
                        }
                    }

                    if (kind.equals(SettingsPanel7.strings[17]))
                    {
                        target.put(name, SettingsUtil.getColor(row, SettingsPanel7.strings[1], (Color) null));
                    }
                }
            }

            i++;
            checkBound = true;
        }
    }

    private void buildRowDefinitions()
    {
        this.rows = new Vector();

        // First row
        Hashtable ht1 = new Hashtable();
        ht1.put(SettingsPanel7.strings[11], SettingsPanel7.strings[16]);
        ht1.put(SettingsPanel7.strings[36], SettingsPanel7.strings[18]);
        ht1.put(SettingsPanel7.strings[33], SettingsPanel7.strings[29]);
        ht1.put(SettingsPanel7.strings[28], SettingsPanel7.strings[14]);
        ht1.put(SettingsPanel7.strings[9], Boolean.TRUE);
        rows.add(ht1);

        // Second row
        Hashtable ht2 = new Hashtable();
        ht2.put(SettingsPanel7.strings[13], SettingsPanel7.strings[23]);
        ht2.put(SettingsPanel7.strings[34], SettingsPanel7.strings[27]);
        ht2.put(SettingsPanel7.strings[0], SettingsPanel7.strings[5]);
        ht2.put(SettingsPanel7.strings[31], SettingsPanel7.strings[6]);
        ht2.put(SettingsPanel7.strings[30], 4);
        rows.add(ht2);

        // Third row (empty)
        rows.add(new Hashtable());

        // Fourth row
        Hashtable ht4 = new Hashtable();
        ht4.put(SettingsPanel7.strings[13], SettingsPanel7.strings[19]);
        ht4.put(SettingsPanel7.strings[34], SettingsPanel7.strings[7]);
        ht4.put(SettingsPanel7.strings[0], SettingsPanel7.strings[32]);
        ht4.put(SettingsPanel7.strings[31], SettingsPanel7.strings[15]);
        ht4.put(SettingsPanel7.strings[2], 4);
        rows.add(ht4);

        // Fifth row
        Hashtable ht5 = new Hashtable();
        ht5.put(SettingsPanel7.strings[13], SettingsPanel7.strings[12]);
        ht5.put(SettingsPanel7.strings[34], SettingsPanel7.strings[7]);
        ht5.put(SettingsPanel7.strings[0], SettingsPanel7.strings[8]);
        ht5.put(SettingsPanel7.strings[31], SettingsPanel7.strings[15]);
        ht5.put(SettingsPanel7.strings[2], 2);
        rows.add(ht5);

        // Sixth row (empty)
        rows.add(new Hashtable());
    }

    private static final String[] strings;

    static
    {
        String[] strArr = new String[37];
        int strIndex = 0;
        String input = "";
        int inputLength = "".length();
        char blockSize = '\u0007';
        int pos = -1;
        int blockKey = 74;
        boolean lastPart = false;

        while (inputLength > 0)
        {
            pos++;
            String block = input.substring(pos, pos + blockSize);
            char[] charArray = block.toCharArray();

            // Each block is XOR-decoded with the part key and a rotating table
            int index = 0;
            do
            {
                int xorKey;
                switch (index % 7)
                {
                    case 0:
                        xorKey = 5;
                        break;
                    case 1:
                        xorKey = 74;
                        break;
                    case 2:
                        xorKey = 118;
                        break;
                    case 3:
                        xorKey = 104;
                        break;
                    case 4:
                        xorKey = 24;
                        break;
                    case 5:
                        xorKey = 30;
                        break;
                    default:
                        xorKey = 79;
                        break;
                }
                charArray[index] = (char) (charArray[index] ^ (blockKey ^ xorKey));
                index++;
            }
            while (index < charArray.length);

            strArr[strIndex++] = new String(charArray).intern();

            pos += blockSize;
            if (pos < inputLength)
            {
                blockSize = input.charAt(pos);
                continue;
            }

            if (lastPart)
            {
                break;
            }

            input = "";
            inputLength = "".length();
            blockSize = '\u0005';
            pos = -1;
            blockKey = 109;
            lastPart = true;
        }

        strings = strArr;
    }
}
