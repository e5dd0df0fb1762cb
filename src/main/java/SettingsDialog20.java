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
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SettingsDialog20 extends JDialog  {
    public boolean accepted = false;
    Action okAction = new AcceptDialogAction2(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CloseDialogAction4(this);
    JButton cancelButton = new JButton(cancelAction);
    int[] buttonWidths = {148, 105};
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    JPanel panel;
    Vector items;
    Hashtable defaults;
    ValueEditorPanel2[] rows;
    private static final String[] strings;

    // Decodes the dialog texts: each part is xor-encoded and prefixed by its length.
    static {
        String[] table = new String[70];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u000b';
        int offset = -1;
        int key = 24;
        boolean lastPart = false;

        while (dataLength > 0) {
            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 97;
                        break;
                    case 1:
                        mask = 92;
                        break;
                    case 2:
                        mask = 60;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 61;
                        break;
                    case 5:
                        mask = 82;
                        break;
                    default:
                        mask = 77;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();

            offset += partLength;
            if (offset < dataLength) {
                partLength = data.charAt(offset);
                continue;
            }

            if (lastPart) {
                break;
            }

            lastPart = true;
            data = "";
            dataLength = data.length();
            partLength = '\n';
            offset = -1;
            key = 16;
        }

        strings = table;
    }

    public SettingsDialog20(JDialog owner) {
        super(owner, strings[55], true);
        super.setResizable(false);
        this.setModal(true);
        this.setSize(new Dimension(490, 340));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();
        if (size.height > screenSize.height) {
            size.height = screenSize.height;
        }

        if (size.width > screenSize.width) {
            size.width = screenSize.width;
        }

        super.setLocation(SettingsUtil.getCenteredLocation(this, owner));
        this.populateItems();

        try {
            this.layoutComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void layoutComponents() throws Exception {
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        String[] texts = strings;
        this.panel = (JPanel)this.getContentPane();
        this.panel.setLayout(null);
        this.leftButton.setBounds(new Rectangle(8, 8, this.buttonWidths[0] - 1, 18));
        this.leftButton.setText(texts[20]);
        this.leftButton.setFocusable(false);
        this.leftButton.setDefaultCapable(false);
        this.leftButton.setContentAreaFilled(false);
        this.leftButton.setOpaque(true);
        this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.leftButton.setBackground(Theme.headerBackground);
        this.leftButton.setForeground(Theme.headerForeground);
        this.panel.add(this.leftButton, (Object)null);
        this.rightButton.setBounds(new Rectangle(this.leftButton.getX() + this.leftButton.getWidth(), 8, this.buttonWidths[1] - 1, 18));
        this.rightButton.setText(texts[25]);
        this.rightButton.setFocusable(false);
        this.rightButton.setDefaultCapable(false);
        this.rightButton.setContentAreaFilled(false);
        this.rightButton.setOpaque(true);
        this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.rightButton.setBackground(Theme.headerBackground);
        this.rightButton.setForeground(Theme.headerForeground);
        this.panel.add(this.rightButton, (Object)null);
        this.okButton.setDefaultCapable(false);
        this.okButton.setMargin(new Insets(2, 2, 2, 2));
        this.okButton.setText(texts[33]);
        this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
        this.cancelButton.setText(texts[22]);
        this.cancelButton.setDefaultCapable(false);
        this.panel.add(this.okButton, (Object)null);
        this.panel.add(this.cancelButton, (Object)null);
        int height = 95 + 17 * (this.items.size() + 1);
        this.setSize(new Dimension(274, height));
        this.okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
        this.cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
        this.rows = new ValueEditorPanel2[this.items.size()];
    }

    @Override
    protected void processWindowEvent(WindowEvent event) {
        super.processWindowEvent(event);
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }

        event.getID();
    }

    public void loadValues(Hashtable values) {
        int[] sizes = MainMenuBar8.getSizes();
        int index = 0;

        while (true) {
            if (index < this.items.size() || (index == 0 && sizes == null)) {
                if (this.rows[index] == null) {
                    this.rows[index] = new ValueEditorPanel2(this, this.buttonWidths);
                }
            } else if (sizes != null) {
                return;
            }

            Hashtable item = (Hashtable)this.items.get(index);
            String type = SettingsUtil.getString(item, strings[13], "");
            String key = SettingsUtil.getString(item, strings[40], "");
            Boolean missing = Boolean.valueOf(false);
            typed: {
                if (type.equals(strings[35])) {
                    Double value = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(this.defaults, key, (Double)null));
                    if (value != null) {
                        item.put(strings[15], value);
                        if (sizes != null) {
                            break typed;
                        }
                    }

                    missing = Boolean.valueOf(true);
                    if (sizes != null) {
                        break typed;
                    }
                }

                if (type.equals(strings[16])) {
                    Integer value = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(this.defaults, key, (Integer)null));
                    if (value != null) {
                        item.put(strings[52], value);
                        if (sizes != null) {
                            break typed;
                        }
                    }

                    missing = Boolean.valueOf(true);
                    if (sizes != null) {
                        break typed;
                    }
                }

                if (type.equals(strings[29])) {
                    String value = SettingsUtil.getString(values, key, SettingsUtil.getString(this.defaults, key, (String)null));
                    if (value != null) {
                        item.put(strings[52], value);
                        if (sizes != null) {
                            break typed;
                        }
                    }

                    missing = Boolean.valueOf(true);
                    if (sizes != null) {
                        break typed;
                    }
                }

                if (type.equals(strings[61])) {
                    Boolean value = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(this.defaults, key, (Boolean)null));
                    if (value != null) {
                        item.put(strings[52], value);
                        if (sizes != null) {
                            break typed;
                        }
                    }

                    missing = Boolean.valueOf(true);
                    if (sizes != null) {
                        break typed;
                    }
                }

                if (type.equals(strings[30])) {
                    Vector value = SettingsUtil.getVector(values, key, SettingsUtil.getVector(this.defaults, key, (Vector)null));
                    this.rows[index].values = value;
                    if (value != null) {
                        item.put(strings[52], value);
                        if (sizes == null) {
                            missing = Boolean.valueOf(true);
                        }
                    } else {
                        missing = Boolean.valueOf(true);
                    }
                }
            }

            if (missing) {
                this.rows[index].load(new Hashtable());
                if (sizes == null) {
                    this.rows[index].load(item);
                }
            } else {
                this.rows[index].load(item);
            }

            this.rows[index].setBounds(new Rectangle(8, 26 + 17 * index, 252, 18));
            this.panel.add(this.rows[index], (Object)null);
            ++index;
        }

    }

    public Hashtable collectValues() {
        int[] sizes = MainMenuBar8.getSizes();
        Hashtable result = new Hashtable();
        int index = 0;

        while (true) {
            Hashtable item;
            if (index < this.items.size() || (index == 0 && sizes == null)) {
                item = (Hashtable)this.items.get(index);
            } else {
                item = result;
                if (sizes != null) {
                    return result;
                }
            }

            this.rows[index].save(item);
            String type = SettingsUtil.getString(item, strings[13], "");
            String key = SettingsUtil.getString(item, strings[40], "");
            if (!key.equals(strings[37])) {
                store: {
                    if (type.equals(strings[35])) {
                        result.put(key, SettingsUtil.getDouble(item, strings[52], (Double)null));
                        if (sizes != null) {
                            break store;
                        }
                    }

                    if (type.equals(strings[16])) {
                        result.put(key, SettingsUtil.getInteger(item, strings[52], (Integer)null));
                        if (sizes != null) {
                            break store;
                        }
                    }

                    if (type.equals(strings[29])) {
                        result.put(key, SettingsUtil.getString(item, strings[52], (String)null));
                        if (sizes != null) {
                            break store;
                        }
                    }

                    if (type.equals(strings[61])) {
                        result.put(key, SettingsUtil.getBoolean(item, strings[52], (Boolean)null));
                        if (sizes != null) {
                            break store;
                        }
                    }

                    if (type.equals(strings[31])) {
                        result.put(key, SettingsUtil.getVector(item, strings[52], (Vector)null));
                    }
                }
            }

            ++index;
        }
    }

    private boolean checkInput() {
        String[] texts = strings;
        MessageDialog messageDialog = new MessageDialog(this, texts[5], 340, 110);

        try {
            Hashtable values = this.collectValues();
            if (!SettingsUtil.getBoolean(values, texts[36], Boolean.valueOf(false)) || !(SettingsUtil.getDouble(values, texts[28], 0.0D) <= 0.0D)) {
                if (SettingsUtil.getDouble(values, texts[66], (Double)null) == null) {
                    messageDialog.showMessage(texts[21]);
                    return false;
                }

                return true;
            }

            messageDialog.showMessage(texts[18]);
        } catch (Exception e) {
            messageDialog.showMessage(strings[69]);
        }

        return false;
    }

    private void populateItems() {
        this.items = new Vector();
        int[] sizes = MainMenuBar8.getSizes();
        this.defaults = new Hashtable();
        if (strings[42] == null) return;
        Vector choices = new Vector();
        choices.add(5);
        choices.add(10);
        choices.add(20);
        choices.add(25);
        choices.add(50);
        choices.add(100);
        Hashtable choiceItem = new Hashtable();
        choiceItem.put(strings[42], strings[39]);
        choiceItem.put(strings[38], strings[59]);
        choiceItem.put(strings[44], strings[49]);
        choiceItem.put(strings[51], strings[45]);
        choiceItem.put(strings[1], strings[58]);
        choiceItem.put(strings[62], choices);
        this.items.add(choiceItem);
        this.defaults.put(strings[8], choices.firstElement());
        Hashtable nameItem = new Hashtable();
        Vector nameChoices = new Vector();
        int index = 0;

        while (true) {
            if (index < Config.defaultNames.length || (index == 0 && sizes == null)) {
                nameChoices.add(Config.defaultNames[index]);
            } else {
                nameItem.put(strings[40], strings[6]);
                nameItem.put(strings[13], strings[64]);
                nameItem.put(strings[46], strings[50]);
                nameItem.put(strings[41], strings[11]);
                nameItem.put(strings[4], nameChoices);
                this.items.add(nameItem);
                this.defaults.put(strings[9], Config.defaultNames[0]);
                if (sizes != null) {
                    break;
                }
            }

            ++index;
        }

        Hashtable optionItem = new Hashtable();
        optionItem.put(strings[40], strings[54]);
        optionItem.put(strings[13], strings[34]);
        optionItem.put(strings[46], strings[47]);
        optionItem.put(strings[41], strings[12]);
        optionItem.put(strings[67], true);
        this.items.add(optionItem);
        this.defaults.put(strings[60], false);
        Hashtable toggleItem = new Hashtable();
        toggleItem.put(strings[40], strings[23]);
        toggleItem.put(strings[13], strings[61]);
        toggleItem.put(strings[46], strings[48]);
        toggleItem.put(strings[41], strings[56]);
        toggleItem.put(strings[43], true);
        this.items.add(toggleItem);
        this.defaults.put(strings[14], false);
        Hashtable amountItem = new Hashtable();
        Vector amountChoices = new Vector();
        amountChoices.add(100);
        amountChoices.add(200);
        amountChoices.add(300);
        amountChoices.add(400);
        amountChoices.add(500);
        amountItem.put(strings[40], strings[7]);
        amountItem.put(strings[13], strings[16]);
        amountItem.put(strings[46], strings[65]);
        amountItem.put(strings[41], strings[11]);
        amountItem.put(strings[27], strings[2]);
        amountItem.put(strings[4], amountChoices);
        this.items.add(amountItem);
        this.defaults.put(strings[17], 100);
        this.items.add(new Hashtable());
        Hashtable secondToggleItem = new Hashtable();
        secondToggleItem.put(strings[40], strings[19]);
        secondToggleItem.put(strings[13], strings[61]);
        secondToggleItem.put(strings[46], strings[53]);
        secondToggleItem.put(strings[41], strings[56]);
        secondToggleItem.put(strings[43], true);
        this.items.add(secondToggleItem);
        this.defaults.put(strings[36], false);
        Hashtable numberItem = new Hashtable();
        numberItem.put(strings[40], strings[0]);
        numberItem.put(strings[13], strings[10]);
        numberItem.put(strings[46], strings[26]);
        numberItem.put(strings[41], strings[3]);
        numberItem.put(strings[63], 3);
        this.items.add(numberItem);
        this.defaults.put(strings[28], 0.2);
        this.items.add(new Hashtable());
        Hashtable doubleItem = new Hashtable();
        doubleItem.put(strings[40], strings[24]);
        doubleItem.put(strings[13], strings[35]);
        doubleItem.put(strings[46], strings[68]);
        doubleItem.put(strings[41], strings[57]);
        doubleItem.put(strings[32], 2);
        this.items.add(doubleItem);
        this.items.add(new Hashtable());
    }

    static boolean checkSettings(SettingsDialog20 dialog) {
        return dialog.checkInput();
    }

}
