import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SettingsPanel18 extends JPanel {
    ChartDialog3 owner;
    Hashtable values;
    Vector rows;
    int width = 200, height;
    ValueEditorPanel2 [] rowEditors;
    JButton firstButton = new JButton();
    JButton secondButton = new JButton();
    int [] columnWidths = new int[2];

    int marginX = 5, marginY = 2;

    public SettingsPanel18(ChartDialog3 owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        columnWidths[0] = (6*width)/10;
        columnWidths[1] = width-columnWidths[0];
        try {
            initComponents();
        }
        catch(Exception e) {
            
        }
    }
    
    private void initComponents() {
        setLayout(null);
        setSize(new Dimension(width, height));

        createRows();

        firstButton.setBounds(new Rectangle(marginX, marginY, columnWidths[0]-1, 18));
        firstButton.setText(strings[3]);
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.headerBackground);
        firstButton.setForeground(Theme.headerForeground);
        add(firstButton, null);
        
        secondButton.setBounds(marginX + firstButton.getWidth(), marginY,  columnWidths[1]-1, 18);
        secondButton.setText(strings[2]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);

        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.headerBackground);
        secondButton.setForeground(Theme.headerForeground);
        add(secondButton, null);

        values = null;
    }

    public void loadValues(Hashtable appValues) {
        Boolean isSpecial = SignalSmoother2.getKey() == null;
        String key;
        rowEditors = new ValueEditorPanel2[rows.size()];
        for (int i = 0; (isSpecial && i == 0) || i < rows.size(); ++i) {
            // the first row always gets an editor
            if (i == 0 || i < rows.size())
                rowEditors[i] = new ValueEditorPanel2(owner, columnWidths);
            Hashtable values = (Hashtable) rows.get(i);
            String kind = (String) SettingsUtil.getString(values, strings[1], "");
            key = (String) SettingsUtil.getString(values, strings[13], "");
            
            boolean done = false;
            lookup: {
                if (kind.equals(strings[10])) {
                    Double val = (Double) SettingsUtil.getDouble(appValues, key, (Double) null);
                    if (val == null)
                        val = (Double) SettingsUtil.getDouble(this.values, key, (Double) null);
                    if (val != null) {
                        values.put(strings[29], val);
                        if (!isSpecial)
                            break lookup;
                    }
                    done = true;
                    if (!isSpecial)
                        break lookup;
                }

                if (kind.equals(strings[30])) {
                    Integer val = (Integer) SettingsUtil.getInteger(appValues, key, (Integer) null);
                    if (val == null)
                        val = (Integer) SettingsUtil.getInteger(this.values, key, (Integer) null);
                    if (val != null) {
                        values.put(strings[29], val);
                        if (!isSpecial)
                            break lookup;
                    }
                    done = true;
                    if (!isSpecial)
                        break lookup;
                }
                
                if (kind.equals(strings[12])) {
                    String val = (String) SettingsUtil.getString(appValues, key, (String) null);
                    if (val == null)
                        val = (String) SettingsUtil.getString(this.values, key, (String) null);
                    if (val != null) {
                        values.put(strings[29], val);
                        if (!isSpecial)
                            break lookup;
                    }
                    done = true;
                    if (!isSpecial)
                        break lookup;
                }

                if (kind.equals(strings[19])) {
                    Boolean val = (Boolean) SettingsUtil.getBoolean(appValues, key, (Boolean) null);
                    if (val == null)
                        val = (Boolean) SettingsUtil.getBoolean(this.values, key, (Boolean) null);
                    if (val != null) {
                        values.put(strings[29], val);
                        if (isSpecial)
                            done = true;
                    } else
                        done = true;
                }
            }
            
            if (done) {
                rowEditors[i].load(appValues);
                if (isSpecial)
                    rowEditors[i].load(values);
            } else {
                rowEditors[i].load(values);
            }
            rowEditors[i].setLocation(marginX, marginY + 16 + i*17);
            add(rowEditors[i], null);
        }
     }

    public void saveValues(Hashtable appValues) {
        Boolean isSpecial = SignalSmoother2.getKey() == null;
        for (int i = 0; (isSpecial && i == 0) || i < rows.size(); ++i) {
            Hashtable values = (Hashtable) rows.get(i);
            rowEditors[i].save(values);
            String kind;
            String key;
            kind = (String) SettingsUtil.getString(values, strings[41], "");
            key = (String) SettingsUtil.getString(values, strings[5], "");
            
            if (key.equals(strings[36]))
                continue;

            if (kind.equals(strings[14])) {
                appValues.put(key, (Double) SettingsUtil.getDouble(values, strings[25], (Double) null));
                if (!isSpecial)
                    continue;
            }
            if (kind.equals(strings[11])) {
                appValues.put(key, (Integer) SettingsUtil.getInteger(values, strings[29], (Integer) null));
                if (!isSpecial)
                    continue;
            }
            if (kind.equals(strings[21])) {
                appValues.put(key, (String) SettingsUtil.getString(values, strings[29], (String) null));
                if (!isSpecial)
                    continue;
            }
            if (kind.equals(strings[28]))
                appValues.put(key, (Boolean) SettingsUtil.getBoolean(values, strings[29], (Boolean) null));
        }
    }

    private static final String [] strings;

    // decodes the string table
    static {
        String [] decoded = new String[43];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0011';
        int pos = -1;
        outer:
        while (true) {
            if (dataLength == 0) { strings = decoded; break; }
            int key = 78;
            pos++;
            String part = data.substring(pos, pos + partLength);
            int mode = -1;
            while (true) {
                char [] chars = part.toCharArray();
                int charCount = chars.length;
                int j = 0;
                do {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 127;
                            break;
                        case 1:
                            mask = 94;
                            break;
                        case 2:
                            mask = 107;
                            break;
                        case 3:
                            mask = 75;
                            break;
                        case 4:
                            mask = 122;
                            break;
                        case 5:
                            mask = 16;
                            break;
                        default:
                            mask = 40;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                    j++;
                } while (j < charCount);
                String value = new String(chars).intern();
                decoded[count++] = value;
                if (mode == 0) {
                    if ((pos += partLength) < dataLength) {
                        partLength = data.charAt(pos);
                    } else {
                        strings = decoded;
                        break outer;
                    }
                } else {
                    if ((pos += partLength) < dataLength) {
                        partLength = data.charAt(pos);
                        continue outer;
                    }
                    data = "";
                    dataLength = data.length();
                    partLength = '\u0007';
                    pos = -1;
                }
                key = 50;
                pos++;
                part = data.substring(pos, pos + partLength);
                mode = 0;
            }
        }
    }

    private void createRows() {
        rows = new Vector();
        String orV = strings[40];
        if (AppConfig.listener.unitSystem.equals(strings[31]))
            orV = strings[15];
        {
                Hashtable values = new Hashtable();
                rows.add(values);
                values.put(strings[13], strings[35]);
                values.put(strings[1], strings[10]);
                values.put(strings[6], orV);
                values.put(strings[4], strings[37]);
                values.put(strings[38], 2);
        }
        {
                Vector choices = new Vector();
                choices.add(strings[33]);
                choices.add(strings[16]);
                
                Hashtable values = new Hashtable();
                rows.add(values);
                values.put(strings[13], strings[0]);
                values.put(strings[1], strings[12]);
                values.put(strings[7], strings[22]);
                values.put(strings[24], strings[26]);
                values.put(strings[20], choices);
        }
        {
                Hashtable values = new Hashtable();
                rows.add(values);
        }
        {
                Hashtable values = new Hashtable();
                rows.add(values);
                values.put(strings[13], strings[17]);
                values.put(strings[1], strings[19]);
                values.put(strings[7], strings[18]);
                values.put(strings[24], strings[27]);
                values.put(strings[8], true);
        }
        {
                Hashtable values = new Hashtable();
                rows.add(values);
                values.put(strings[13], strings[9]);
                values.put(strings[1], strings[10]);
                values.put(strings[7], strings[23]);
                values.put(strings[24], strings[32]);
                values.put(strings[39], 3);
        }
        {
                Hashtable values = new Hashtable();
                rows.add(values);
        }
        {
                Hashtable values = new Hashtable();
                rows.add(values);
                values.put(strings[13], strings[42]);
                values.put(strings[1], strings[10]);
                values.put(strings[7], strings[34]);
                values.put(strings[24], strings[32]);
                values.put(strings[39], 2);
        }
        {
                Hashtable values = new Hashtable();
                rows.add(values);
        }
    }
}
