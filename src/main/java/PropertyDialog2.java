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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class PropertyDialog2 extends JDialog {
    boolean loading = true;
    JFrame owner;
    Vector items;
    String name;
    Vector choices;

    int marginLeft = 10;
    int gap = 10;
    int marginTop = 10;
    int bottomPadding = 20;

    int rowHeight = 18;
    int buttonWidth = 50;
    int buttonHeight = 21;

    int[] columnWidths = {128, 500};
    int totalWidth = columnWidths[0] + columnWidths[1];

    JPanel contentPanel;
    Hashtable defaults;
    ValueEditorPanel2[] rows;
    public boolean confirmed = false;
    Action cancelAction = new ClosePreviewAction(this);
    JButton cancelButton = new JButton(cancelAction);
    Action okAction = new ApplyPreviewAction(this);
    JButton okButton = new JButton(okAction);
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();public PropertyDialog2(JFrame owner, String name, Vector choices) {
        super(owner, strings[3], true);
        this.setResizable(false);
        this.setModal(true);
        this.owner = owner;
        this.name = name;
        this.choices = choices;

        try {
            this.buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void buildLayout() throws Exception {
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.contentPanel = (JPanel)this.getContentPane();
        this.contentPanel.setLayout(null);
        this.leftButton.setBounds(new Rectangle(this.marginLeft, this.marginTop, this.columnWidths[0] - 1, this.rowHeight));
        this.leftButton.setText(strings[32]);
        this.leftButton.setFocusable(false);
        this.leftButton.setDefaultCapable(false);
        this.leftButton.setContentAreaFilled(false);
        this.leftButton.setOpaque(true);
        this.leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.leftButton.setBackground(Theme.headerBackground);
        this.leftButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(this.leftButton, (Object)null);
        this.rightButton.setBounds(new Rectangle(this.leftButton.getX() + this.leftButton.getWidth(), this.marginTop, this.columnWidths[1] - 1, this.rowHeight));
        this.rightButton.setText(strings[8]);
        this.rightButton.setFocusable(false);
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        this.rightButton.setDefaultCapable(false);
        this.rightButton.setContentAreaFilled(false);
        this.rightButton.setOpaque(true);
        this.rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        this.rightButton.setBackground(Theme.headerBackground);
        this.rightButton.setForeground(Theme.headerForeground);
        this.contentPanel.add(this.rightButton, (Object)null);
        this.initData();
        this.rows = new ValueEditorPanel2[this.items.size()];
        int width = this.marginLeft + this.gap;

        try {
            for (int column = 0; column < this.columnWidths.length; column++) {
                width += this.columnWidths[column];
            }
        } catch (Exception e) {
            throw passThrough(e);
        }

        while (true) {
            int tableHeight = this.rowHeight + this.items.size() * (this.rowHeight - 1);
            int dialogHeight = this.marginTop + tableHeight + 2 * this.rowHeight + this.buttonHeight + this.bottomPadding;
            this.okButton.setDefaultCapable(false);
            this.okButton.setMargin(new Insets(2, 2, 2, 2));
            this.okButton.setText(strings[14]);
            this.okButton.setBounds(new Rectangle(width - this.gap - this.buttonWidth, this.marginTop + tableHeight + this.rowHeight, this.buttonWidth, this.buttonHeight));
            this.contentPanel.add(this.okButton, (Object)null);
            this.cancelButton.setDefaultCapable(false);
            this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
            this.cancelButton.setText(strings[27]);
            this.cancelButton.setBounds(new Rectangle(width - this.gap - 2 * this.buttonWidth - 10, this.marginTop + tableHeight + this.rowHeight, this.buttonWidth, this.buttonHeight));
            this.contentPanel.add(this.cancelButton, (Object)null);
            this.setSize(new Dimension(width, dialogHeight));
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension size = this.getSize();
            int height = size.height;
            int screenHeight = screenSize.height;

            try {
                if (resolvers != null) {
                    if (height > screenHeight) {
                        size.height = screenSize.height;
                    }

                    if (size.width > screenSize.width) {
                        size.width = screenSize.width;
                    }

                    super.setLocation(SettingsUtil.centerLocation(this, this.owner));
                    return;
                }
            } catch (Exception e) {
                throw passThrough(e);
            }

            // without resolvers the layout is repeated with the summed heights as width
            width = height + screenHeight;
        }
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
        this.loading = true;
        int y = this.marginTop + this.rowHeight;
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        int index = 0;
        boolean checkBounds = resolvers != null;

        while (true) {
            if (checkBounds && index >= this.items.size()) {
                this.loading = false;
                if (resolvers != null) {
                    return;
                }
            } else {
                this.rows[index] = new ValueEditorPanel2(this, this.columnWidths);
            }

            Hashtable item = (Hashtable) this.items.get(index);
            String type = SettingsUtil.getString(item, strings[26], "");
            String key = SettingsUtil.getString(item, strings[9], "");
            Boolean missing = false;
            types: {
                if (type.equals(strings[1])) {
                    Double value = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(this.defaults, key, (Double) null));
                    if (value != null) {
                        item.put(strings[23], value);
                        if (resolvers != null) {
                            break types;
                        }
                    }

                    missing = true;
                    if (resolvers != null) {
                        break types;
                    }
                }

                if (type.equals(strings[22])) {
                    Integer intValue = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(this.defaults, key, (Integer) null));
                    if (intValue != null) {
                        item.put(strings[20], intValue);
                        if (resolvers != null) {
                            break types;
                        }
                    }

                    missing = true;
                    if (resolvers != null) {
                        break types;
                    }
                }

                if (type.equals(strings[2])) {
                    String text = SettingsUtil.getString(values, key, SettingsUtil.getString(this.defaults, key, (String) null));
                    if (text != null) {
                        item.put(strings[20], text);
                        if (resolvers != null) {
                            break types;
                        }
                    }

                    missing = true;
                    if (resolvers != null) {
                        break types;
                    }
                }

                if (type.equals(strings[31])) {
                    Boolean flag = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(this.defaults, key, (Boolean) null));
                    if (flag != null) {
                        item.put(strings[20], flag);
                        if (resolvers == null) {
                            missing = true;
                        }
                    } else {
                        missing = true;
                    }
                }
            }

            if (missing) {
                this.rows[index].load(new Hashtable());
                if (resolvers == null) {
                    this.rows[index].load(item);
                }
            } else {
                this.rows[index].load(item);
            }

            this.rows[index].setBounds(new Rectangle(this.marginLeft, y, this.totalWidth, this.rowHeight));
            this.contentPanel.add(this.rows[index], (Object)null);
            y += this.rowHeight - 1;
            ++index;
            checkBounds = true;
        }
    }

    public Hashtable collectValues() {
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        Hashtable values = new Hashtable();
        int index = 0;
        boolean checkBounds = resolvers != null;

        while (true) {
            Hashtable item;
            if (checkBounds && index >= this.items.size()) {
                item = values;
                if (resolvers != null) {
                    return values;
                }
            } else {
                item = (Hashtable) this.items.get(index);
            }

            this.rows[index].save(item);
            String type = SettingsUtil.getString(item, strings[26], "");
            String key = SettingsUtil.getString(item, strings[9], "");
            types: {
                if (!key.equals(strings[10])) {
                    if (type.equals(strings[21])) {
                        values.put(key, SettingsUtil.getDouble(item, strings[20], (Double) null));
                        if (resolvers != null) {
                            break types;
                        }
                    }

                    if (type.equals(strings[11])) {
                        values.put(key, SettingsUtil.getInteger(item, strings[20], (Integer) null));
                        if (resolvers != null) {
                            break types;
                        }
                    }

                    if (type.equals(strings[2])) {
                        values.put(key, SettingsUtil.getString(item, strings[20], (String) null));
                        if (resolvers != null) {
                            break types;
                        }
                    }

                    if (type.equals(strings[12])) {
                        values.put(key, SettingsUtil.getBoolean(item, strings[20], (Boolean) null));
                    }
                }
            }

            ++index;
            checkBounds = true;
        }
    }

    private void initData() {
        this.items = new Vector();
        this.defaults = new Hashtable();
        Hashtable item = new Hashtable();
        item.put(strings[19], strings[33]);
        item.put(strings[28], strings[13]);
        item.put(strings[29], strings[16]);
        item.put(strings[6], strings[4]);
        item.put(strings[0], false);
        this.items.add(item);
        this.defaults.put(strings[18], this.name);
        this.items.add(new Hashtable());
        item = new Hashtable();
        item.put(strings[9], strings[24]);
        item.put(strings[26], strings[2]);
        item.put(strings[30], strings[15]);
        item.put(strings[5], strings[17]);
        item.put(strings[25], this.choices);
        this.items.add(item);
        this.defaults.put(strings[7], (String) this.choices.firstElement());
        this.items.add(new Hashtable());
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    private static final String[] strings;

    // decodes the packed string table, first segment with seed 90, second with seed 13
    static {
        String[] decoded = new String[34];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char partLength = '\u0007';
        int pos = -1;
        int seed = 90;
        boolean lastSegment = false;

        while (length > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 51;
                        break;
                    case 1:
                        key = 14;
                        break;
                    case 2:
                        key = 28;
                        break;
                    case 3:
                        key = 33;
                        break;
                    case 4:
                        key = 75;
                        break;
                    case 5:
                        key = 9;
                        break;
                    default:
                        key = 33;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ key));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();

            pos += partLength;
            if (pos < length) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastSegment) {
                break;
            }
            packed = "";
            length = packed.length();
            partLength = '\b';
            pos = -1;
            seed = 13;
            lastSegment = true;
        }
        strings = decoded;
    }
}
