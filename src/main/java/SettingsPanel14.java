import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel14 extends JPanel
    implements FocusListener, KeyListener
{
    ClassLoader classLoader = getClass().getClassLoader();

    OptionsPanel4 settings;
    Hashtable values;
    boolean ready = true;
    boolean edited = false;
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    ValueEditorPanel2[] rows;

    public SettingsPanel14(OptionsPanel4 settings) {
        this.settings = settings;
        this.setLayout(null);
        try {
            buildUi();
        } catch (Exception ex) {
        }
    }


    private void buildUi() {
        okButton.setBounds(new Rectangle(settings.rowHeight, 8,
            settings.tabSizes[0] - 1, 18));
        okButton.setText(strings[27]);
    
        okButton.setFocusable(false);
        okButton.setDefaultCapable(false);
        okButton.setContentAreaFilled(false);
        okButton.setOpaque(true);
        okButton.setBorder(BorderFactory.createRaisedBevelBorder());
        okButton.setBackground(Theme.background);
        okButton.setForeground(Theme.foreground);

        this.add(okButton, null);

        cancelButton.setBounds(new Rectangle(okButton.getX() +
            okButton.getWidth(), 8, settings.tabSizes[1] - 1, 18));
        cancelButton.setText(strings[9]);
    
        cancelButton.setFocusable(false);
        cancelButton.setDefaultCapable(false);
        cancelButton.setContentAreaFilled(false);
        cancelButton.setOpaque(true);
        cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
        cancelButton.setBackground(Theme.background);
        cancelButton.setForeground(Theme.foreground);

        this.add(cancelButton, null);

        rows = new ValueEditorPanel2[settings.owner.finalTemplates.size()];

        for (int i = 0; i < settings.owner.finalTemplates.size(); i++) {
           
            rows[i] = new ValueEditorPanel2(new JFrame(), settings.tabSizes);

            rows[i].setVisible(true);
            rows[i].setBounds(new Rectangle(settings.rowHeight,
                (i * 17) + 26, settings.totalWidth, 18));
 
            rows[i].textField.addFocusListener(this);
            rows[i].textField.addKeyListener(this);
            rows[i].comboBox.addActionListener(new ActionRelayCombo(this));
            rows[i].checkBox.addActionListener(new ActionRelayComboButton(this));

        
            this.add(rows[i], null);
        }
    }



    public void loadSettings(Hashtable values) {
        if (AppConfig.settingsTable == null) {
            return;
        }

        ready = true;
        this.values = values;
        String mapName = SettingsUtil.getValue(values, strings[0], (String)null);
        Vector keys = AppConfig.listener.getNames();

        if (mapName == null || !keys.contains(mapName))
        mapName = (String)keys.firstElement();
        
        Hashtable config = SettingsUtil.getValue(AppConfig.settingsTable,
            mapName, (Hashtable)null);
        if (config == null) {
            return;
        }

        Vector layers = SettingsUtil.getValue(config, strings[21], (Vector)null);
        if (layers == null) {
            return;
        }

        values.put(strings[22], layers.size());
        values.put(strings[2], SettingsUtil.getValue(config,
            strings[8], SettingsUtil.getValue(values, strings[8], 2.0)));
        values.put(strings[13], SettingsUtil.getValue(config, strings[7], ""));
        values.put(strings[23], SettingsUtil.getValue(config, strings[12], ""));
        values.put(strings[25], SettingsUtil.getValue(config, strings[28], ""));

        for (int j = 0; j < settings.owner.finalTemplates.size(); j++) {
            
            Hashtable d = (Hashtable)settings.owner.finalTemplates.get(j);
            String type = SettingsUtil.getValue(d, strings[24], "");
            String settingsName = SettingsUtil.getValue(d, strings[19], "");
            String key = SettingsUtil.getValue(d, strings[6], "");

            boolean hardPanel = false;
            if (key.equalsIgnoreCase(strings[0])) {
               
                if (keys != null) {
                    d.put(strings[33], keys);
                    String configKey = SettingsUtil.getValue(values, key, SettingsUtil.getValue(d, strings[31], ""));
                    if (!keys.contains(configKey)) {
                      configKey = (String)keys.firstElement();
                    }
                    d.put(strings[14], configKey);
                } else
                    hardPanel = true;
            } else if (type.equals(strings[16])) {
               
                Double val = SettingsUtil.getValue(values,
                    key, SettingsUtil.getValue(d, strings[14], (Double)null));
                if (val != null)
                    d.put(strings[14], val);
                else
                    hardPanel = true;
            } else if (type.equals(strings[15])) {
               
                Integer val = SettingsUtil.getValue(values,
                    key, SettingsUtil.getValue(d, strings[14], (Integer)null));
                if (val != null)
                    d.put(strings[14], val);
                else
                    hardPanel = true;
            } else if (type.equals(strings[34])) {
                String val = SettingsUtil.getValue(values,
                    key, SettingsUtil.getValue(d, strings[14], (String)null));
                if (val != null)
                    d.put(strings[14], val);
                else
                    hardPanel = true;
            } else if (type.equals(strings[3])) {
                Boolean val = SettingsUtil.getValue(values,
                    key, SettingsUtil.getValue(d, strings[14], (Boolean)null));
                if (val != null)
                    d.put(strings[14], val);
                else
                    hardPanel = true;
            }

            rows[j].loading = true;
            
            if (hardPanel ||
                key.equals(strings[26]) ||
                key.equals("")) {
            
                rows[j].load(new Hashtable());
                rows[j].textField.removeFocusListener(this);
                rows[j].textField.removeKeyListener(this);
             
            } else {
                rows[j].load(d);
            }

            if (settingsName.equals(strings[10])) {
                rows[j].textField.setName(key);
                rows[j].textField.setToolTipText(SettingsUtil.getValue(d,
                    strings[14], ""));
            } else if (settingsName.equals(strings[20])) {
                rows[j].comboBox.setName(key);
                rows[j].comboBox.setToolTipText(SettingsUtil.getValue(d,
                    strings[14], ""));
            } else if (settingsName.equals(strings[35])) {
                rows[j].checkBox.setName(key);
            }

            if (key.equalsIgnoreCase(strings[29])) {
                rows[j].textField.setEnabled(false);
            } else if (key.equalsIgnoreCase(strings[8])) {
                rows[j].comboBox.setEnabled(false);
            }
        }

        ready = false;
    }

    public void collectSettings(Hashtable d) {
        if (d == null) {
            d = new Hashtable();
        }

        for (int j = 0; j < rows.length; j++) {
            rows[j].save((Hashtable)settings.owner.finalTemplates.get(j));
            Hashtable entry = (Hashtable)settings.owner.finalTemplates.get(j);
            String type = SettingsUtil.getValue(entry, strings[4], "");
            String key = SettingsUtil.getValue(entry, strings[1], "");

            if (type.equals(strings[32])) {
                Double val = SettingsUtil.getValue(entry, strings[14], (Double)null);
                if (val != null) {
                    d.put(key, val);
                }
            } else if (type.equals(strings[18])) {
                Integer val = SettingsUtil.getValue(entry, strings[14], (Integer)null);
                if (val != null) {
                    d.put(key, val);
                }
            } else if (type.equals(strings[30])) {
                String val = SettingsUtil.getValue(entry, strings[14], (String)null);
                if (val != null) {
                    d.put(key, val);
                }
            } else if (type.equals(strings[17])) {
                Boolean val = SettingsUtil.getValue(entry, strings[14], (Boolean)null);
                if (val != null) {
                    d.put(key, val);
                }
            }
        }
    }

    private void commit() {
        settings.owner.refresh(false);
        edited = false;
    }

    /* FocusListener implementation */
    public void focusGained(FocusEvent e) {
        try {
            JTextField field = (JTextField)e.getSource();

            if (field.isEnabled()) {
                field.selectAll();
            }
        } catch (Exception ex) { }
    }

    public void focusLost(FocusEvent e) {
    }

    /* KeyListener implementation */
    public void keyPressed(KeyEvent e) { 
        edited = true;

        if (e.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }

        JTextField field = null;

        try {
            field = (JTextField)e.getSource();
        } catch (Exception ex) { }

        if (field == null) {
            return;
        }

        String fieldName = field.getName();
        String value = field.getText();
        boolean invalid = true;

        if (fieldName.equalsIgnoreCase(strings[5])) {
            try {
                Integer val = Integer.valueOf(value);

                if (val.intValue() >= 0 && val.intValue() < 360) {
                    invalid = false;
                } else {
                    field.setText(String.valueOf(0));
                    invalid = false;
                }
            } catch (Exception ex) {
                field.setText(String.valueOf(settings.owner.defaults.angle));
                invalid = false;
            }
        } else {
            invalid = !SettingsUtil.isNumeric(value);
        }

        if (!invalid) {
            field.setBackground(Color.WHITE);
            field.setToolTipText("");
            commit();
        } else {
            field.setBackground(Color.RED);
        }
    }

    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }

        JTextField field = (JTextField)e.getSource();
        field.selectAll();
    }

    public void keyTyped(KeyEvent e) { 
        String keyChar = String.valueOf(e.getKeyChar());

        if (keyChar.equals("\n")) {
            return;
        }

        edited = true;
        JTextField field = (JTextField)e.getSource();
        field.setBackground(Color.YELLOW);
    }

    void onComboChanged(ActionEvent e) {
        if (ready) {
            return;
        }

        JComboBox combo = (JComboBox)e.getSource();
        values.put(strings[11], (String)combo.getSelectedItem());
        settings.owner.refresh(false);
        combo.setToolTipText((String)combo.getSelectedItem());
        edited = false;
    }

    void onButtonClicked(ActionEvent e) {
        if (ready) {
            return;
        }

        commit();
        edited = false;
    }

    private static final String[] strings;

    // decodes the string table from two blobs of length-prefixed, XOR-masked chunks
    static {
        String[] ss = new String[36];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        char chunkLength = '\u0013';
        int pos = -1;
        int key = 124;
        boolean lastBlob = false;
        while (blobLength > 0) {
            pos++;
            char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case  0: mask = 85; break;
                    case  1: mask = 77; break;
                    case  2: mask = 17; break;
                    case  3: mask = 49; break;
                    case  4: mask = 46; break;
                    case  5: mask = 12; break;
                    default: mask = 53;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);
            ss[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < blobLength) {
                chunkLength = blob.charAt(pos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u0006';
            pos = -1;
            key = 33;
            lastBlob = true;
        }
        strings = ss;
    }
}
