import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel15 extends JPanel implements FocusListener, KeyListener {
    Hashtable values;
    boolean ready = true;
    boolean dirty = false;
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    OptionsPanel4 settings;
    ValueEditorPanel2[] rows;
    public SettingsPanel15(OptionsPanel4 settings){
        super();
        this.settings = settings;
        this.setLayout(null);
        try{ this.buildLayout(); } catch (Exception e) {
        }
    }
    
    private void buildLayout() {
        leftButton.setBounds(settings.rowHeight, 8, settings.tabSizes[0]-1, 18);
        leftButton.setText(strings[10]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.buttonBackground);
        leftButton.setForeground(Theme.buttonForeground);
        this.add(leftButton, null);
        
        rightButton.setBounds(leftButton.getX() + leftButton.getWidth(), 8, settings.tabSizes[1]-1, 18);
        rightButton.setText(strings[0]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.buttonBackground);
        rightButton.setForeground(Theme.buttonForeground);
        this.add(rightButton, null);

        rows = new ValueEditorPanel2[settings.owner.extraTemplates.size()];
        for(int j=0;j<settings.owner.extraTemplates.size();j++){
            rows[j] = new ValueEditorPanel2(new JFrame(), settings.tabSizes);
            rows[j].setVisible(true);
            rows[j].setBounds(settings.rowHeight, 26 + j * 17, settings.totalWidth, 18);


            rows[j].textField.addFocusListener(this);
            rows[j].textField.addKeyListener(this);
            rows[j].comboBox.addActionListener(new SettingsPanel15ActionRelay(this));
            rows[j].checkBox.addActionListener(new ActionRelayView(this));

            this.add(rows[j], null);
        }
    }

    public void applyValues(Hashtable values) {
        ready = true;
        this.values = values;
        for(int i=0;i<settings.owner.extraTemplates.size();i++){
            Hashtable map = (Hashtable)settings.owner.extraTemplates.get(i);
            String strType = SettingsUtil.getValue(map, strings[14], "");
            String strUIControlType = SettingsUtil.getValue(map, strings[15], "");
            String strKey = SettingsUtil.getValue(map, strings[16], "");

            Boolean newRow = false;

            if (strType.equals(strings[12])) {
                Double dValue = SettingsUtil.getValue(values, strKey, SettingsUtil.getValue(map, strings[19], (Double)null));
                if (dValue != null) { map.put(strings[19], dValue); }
                else { newRow = true; }
            }
            if (strType.equals(strings[5])) {
                Integer iValue = SettingsUtil.getValue(values, strKey, SettingsUtil.getValue(map, strings[19], (Integer)null));
                if (iValue != null) { map.put(strings[19], iValue); }
                else { newRow = true; }
            }
            if (strType.equals(strings[3])) {
                String sValue = SettingsUtil.getValue(values, strKey, SettingsUtil.getValue(map, strings[19], (String)null));
                if (sValue != null) { map.put(strings[19], sValue); }
                else { newRow = true; }
            }
            if (strType.equals(strings[21])) {
                Boolean bValue = SettingsUtil.getValue(values, strKey, SettingsUtil.getValue(map, strings[19], (Boolean)null));
                if (bValue != null) { map.put(strings[19], bValue); }
                else { newRow = true; }
            }

            // apply value
            rows[i].loading = true;

            if (newRow || strKey.equals(strings[6]) || strKey.equals("")) {
                rows[i].load(new Hashtable());
                rows[i].textField.removeFocusListener(this);
                rows[i].textField.removeKeyListener(this);
            } else { rows[i].load(map); }

            if (strUIControlType.equals(strings[11])) {
                rows[i].textField.setName(strKey);
            }
            if (strUIControlType.equals(strings[13])) {
                rows[i].comboBox.setName(strKey);
            }
            if (strUIControlType.equals(strings[7])) {
                rows[i].checkBox.setName(strKey);
            }

        }
        ready = false;

    }
    public void collectValues(Hashtable values) {
        if (values == null) { values = new Hashtable(); }
        for(int j=0;j<rows.length;j++){
            rows[j].save((Hashtable)settings.owner.extraTemplates.get(j));

            Hashtable rowMap = (Hashtable)settings.owner.extraTemplates.get(j);
            String type = SettingsUtil.getValue(rowMap, strings[18], "");
            String key = SettingsUtil.getValue(rowMap, strings[9], "");

            if (type.equals(strings[22])) {
                Double dValue = SettingsUtil.getValue(rowMap, strings[17], (Double)null);
                if (dValue != null)
                    values.put(key, dValue);
            }

            if (type.equals(strings[8])) {
                Integer iValue = SettingsUtil.getValue(rowMap, strings[19], (Integer)null);
                if (iValue != null)
                    values.put(key, iValue);
            }

            if (type.equals(strings[4])) {
                String sValue = SettingsUtil.getValue(rowMap, strings[19], (String)null);
                if (sValue != null)
                    values.put(key, sValue);
            }

            if (type.equals(strings[20])) {
                Boolean bValue = SettingsUtil.getValue(rowMap, strings[19], (Boolean)null);
                if (bValue != null)
                    values.put(key, bValue);
            }

        }
    }

    private void clearDirty() {
        settings.owner.refresh(false);
        dirty = false;
    }

    public void focusGained(FocusEvent ev) {
        try { 
            JTextField tb = (JTextField)ev.getSource(); try { if (tb.isEnabled()) { tb.selectAll(); } } catch (Exception e) {
        }
        } catch (Exception e) {
        }
    }

    public void focusLost(FocusEvent ev) {
    }

    public void keyTyped(KeyEvent ev) {
        if (String.valueOf(ev.getKeyChar()).equals("\n")) {
        }
        else {
            dirty = true;
             JTextField tb = (JTextField)ev.getSource(); tb.setBackground(Color.YELLOW);
        }
    }

    public void keyPressed(KeyEvent ev) {
        dirty = true;

        if (ev.getKeyCode() != KeyEvent.VK_ENTER) { return; }

        JTextField tb = null;
        try { tb = (JTextField)ev.getSource(); } catch (Exception e) {
        }
        if (tb == null) { return; }

        String name = tb.getName();
        String sData = tb.getText();

        boolean invalid = false;

        if (name.equalsIgnoreCase(strings[2])) {
            try {
                Integer iCount = Integer.valueOf(sData);
                if (MathUtil.needsIncrement(iCount.intValue())) { iCount = iCount.intValue()+1; }
                if (iCount.intValue() < FilterSettings2.stepCount) { tb.setText(String.valueOf(FilterSettings2.stepCount)); }
                else if (iCount.intValue() > FilterSettings2.maxValue) { tb.setText(String.valueOf(FilterSettings2.maxValue)); }
            } catch (Exception e) {
                tb.setText(String.valueOf(settings.owner.defaults.taps));
            }
        } else
        if (name.equalsIgnoreCase(strings[1])) {
            // from 0..359
            try {
                Integer iFrom = Integer.valueOf(sData);
                if (iFrom.intValue() < 0 || iFrom.intValue() >= 360) { tb.setText(String.valueOf(0)); }
            } catch (Exception e) {
                tb.setText(String.valueOf(settings.owner.defaults.angle));
            }
        } else {
            if (!SettingsUtil.isNumeric(sData)) { invalid = true; }
        }

        if (!invalid) {
            tb.setBackground(Color.WHITE); tb.setToolTipText("");
            clearDirty();
        } else {
            tb.setBackground(Color.RED);
        }

    }

    public void keyReleased(KeyEvent ev) {
        if (ev.getKeyCode() != KeyEvent.VK_ENTER) { return; }
        JTextField tb = (JTextField)ev.getSource(); tb.selectAll();
    }

    void handleAction(ActionEvent ev){
        if (this.ready) { return; }
        settings.owner.refresh(false);
        dirty = false;
    }

    private static final String[] strings;

    // decodes the packed string table
    static {
        String[] table = new String[23];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0005';
        int index = -1;
        outer:
        while (packedLength > 0) {
            int key = 54;
            index++;
            String chunk = packed.substring(index, index + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int pos = 0;
                do {
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 70;
                            break;
                        case 1:
                            mask = 51;
                            break;
                        case 2:
                            mask = 123;
                            break;
                        case 3:
                            mask = 15;
                            break;
                        case 4:
                            mask = 38;
                            break;
                        case 5:
                            mask = 85;
                            break;
                        default:
                            mask = 8;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                    pos++;
                } while (pos < chars.length);
                String decoded = new String(chars).intern();
                switch (pass) {
                    case 0:
                        table[count++] = decoded;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            break;
                        }
                        break outer;
                    default:
                        table[count++] = decoded;
                        if ((index += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(index);
                            continue outer;
                        }
                        packed = "";
                        packedLength = packed.length();
                        chunkLength = '\u0007';
                        index = -1;
                        break;
                }
                key = 35;
                index++;
                chunk = packed.substring(index, index + chunkLength);
                pass = 0;
            }
        }
        strings = table;
    }
}
