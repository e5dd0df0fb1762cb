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

public class SettingsDialog16 extends JDialog {
  int[] sizes = new int[]{128, 125};
  Vector items;
  Hashtable values;
  Hashtable defaults;
  JPanel panel;
  ValueEditorPanel2[] rows;

  public boolean confirmed = false;

  Action okAction = new AcceptAction(this);
  JButton okButton = new JButton(okAction);
  Action cancelAction = new CloseDialogAction(this);
  JButton cancelButton = new JButton(cancelAction);
  JButton firstButton = new JButton();
  JButton secondButton = new JButton();

  private static final String[] strings;
  private static boolean readOnly;

  static {
    // Decodes the string table chunk by chunk; each chunk is followed by the length of the next one
    String[] decoded = new String[37];
    int count = 0;
    setReadOnly(true);
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0006';
    int pos = -1;
    boolean secondPart = false;
    while (dataLength > 0) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 99;
            break;
          case 1:
            mask = 37;
            break;
          case 2:
            mask = 79;
            break;
          case 3:
            mask = 98;
            break;
          case 4:
            mask = 31;
            break;
          case 5:
            mask = 35;
            break;
          default:
            mask = 81;
            break;
        }
        chars[k] = (char) (chars[k] ^ (62 ^ mask));
        k++;
      } while (k < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u000b';
      pos = -1;
      secondPart = true;
    }
    strings = decoded;
  }

  public void setValues(Hashtable values) {
    this.values = values;
    boolean readOnly = isReadOnly();
    for (int i = 0; i < items.size(); i++) {
      rows[i] = new ValueEditorPanel2(this, sizes);
      Hashtable item = (Hashtable) items.get(i);
      String type = SettingsUtil.getString(item, strings[11], "");
      String key = SettingsUtil.getString(item, strings[34], "");
      // set when a typed entry has neither a value nor a default
      boolean valueMissing = false;
      typeCheck:
      {
        if (type.equals(strings[7])) {
          Double value = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(defaults, key, (Double) null));
          if (value != null) {
            item.put(strings[15], value);
            if (readOnly) {
              break typeCheck;
            }
          }
          valueMissing = true;
          if (readOnly) {
            break typeCheck;
          }
        }
        if (type.equals(strings[2])) {
          Integer value = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(defaults, key, (Integer) null));
          if (value != null) {
            item.put(strings[15], value);
            if (readOnly) {
              break typeCheck;
            }
          }
          valueMissing = true;
          if (readOnly) {
            break typeCheck;
          }
        }
        if (type.equals(strings[0])) {
          String value = SettingsUtil.getString(values, key, SettingsUtil.getString(defaults, key, (String) null));
          if (value != null) {
            item.put(strings[15], value);
            if (readOnly) {
              break typeCheck;
            }
          }
          valueMissing = true;
          if (readOnly) {
            break typeCheck;
          }
        }
        if (type.equals(strings[8])) {
          Boolean value = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(defaults, key, (Boolean) null));
          if (value != null) {
            item.put(strings[15], value);
            if (! readOnly) {
              valueMissing = true;
            }
          } else {
            valueMissing = true;
          }
        }
      }
      if (valueMissing) {
        rows[i].load(new Hashtable());
        if (! readOnly) {
          rows[i].load(item);
        }
      } else {
        rows[i].load(item);
      }
      rows[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
      panel.add(rows[i], null);
    }
  }


  public Hashtable getValues() {
    boolean editable = isEditable();
    if (values == null) {
      values = new Hashtable();
    }
    for (int i = 0; i < items.size(); i++) {
      Hashtable item = (Hashtable) items.get(i);
      rows[i].save(item);
      String type = SettingsUtil.getString(item, strings[31], "");
      String key = SettingsUtil.getString(item, strings[3], "");
      if (! key.equals(strings[10])) {
        if (type.equals(strings[24])) {
          values.put(key, SettingsUtil.getDouble(item, strings[26], (Double) null));
          if (! editable) {
            continue;
          }
        }
        if (type.equals(strings[18])) {
          values.put(key, SettingsUtil.getInteger(item, strings[15], (Integer) null));
          if (! editable) {
            continue;
          }
        }
        if (type.equals(strings[23])) {
          values.put(key, SettingsUtil.getString(item, strings[15], (String) null));
          if (! editable) {
            continue;
          }
        }
        if (type.equals(strings[22])) {
          values.put(key, SettingsUtil.getBoolean(item, strings[15], (Boolean) null));
        }
      }
    }
    return values;
  }


  public SettingsDialog16(JFrame owner) {
    super(owner, strings[5], true);
    super.setResizable(false);
    setModal(true);
    setSize(new Dimension(490, 340));
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();
    Dimension dialogSize = getSize();
    if (dialogSize.height > screenSize.height) {
      dialogSize.height = screenSize.height;
    }
    if (dialogSize.width > screenSize.width) {
      dialogSize.width = screenSize.width;
    }
    super.setLocation(SettingsUtil.getCenteredLocation(this, owner));
    initDefaults();
    try {
      layoutControls();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  private void layoutControls() throws Exception {
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    panel = (JPanel) getContentPane();
    panel.setLayout(null);
    firstButton.setBounds(new Rectangle(8, 8, sizes[0] - 1, 18));
    firstButton.setText(strings[25]);
    firstButton.setFocusable(false);
    firstButton.setDefaultCapable(false);
    firstButton.setContentAreaFilled(false);
    firstButton.setOpaque(true);
    firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    firstButton.setBackground(Theme.headerBackground);
    firstButton.setForeground(Theme.headerForeground);
    panel.add(firstButton, null);
    secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, sizes[1] - 1, 18));
    secondButton.setText(strings[30]);
    secondButton.setFocusable(false);
    secondButton.setDefaultCapable(false);
    secondButton.setContentAreaFilled(false);
    secondButton.setOpaque(true);
    secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    secondButton.setBackground(Theme.headerBackground);
    secondButton.setForeground(Theme.headerForeground);
    panel.add(secondButton, null);
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[36]);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[17]);
    cancelButton.setDefaultCapable(false);
    panel.add(okButton, null);
    panel.add(cancelButton, null);
    int itemCount = items.size();
    int height = 95 + (itemCount + 1) * 17;
    setSize(new Dimension(274, height));
    okButton.setBounds(new Rectangle(152, height - 65, 50, 21));
    cancelButton.setBounds(new Rectangle(210, height - 65, 50, 21));
    rows = new ValueEditorPanel2[items.size()];
  }

  protected void processWindowEvent(WindowEvent event) {
    super.processWindowEvent(event);
    if (event.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
      return;
    } else if (event.getID() == WindowEvent.WINDOW_OPENED) {
      return;
    }
  }

  private void initDefaults() {
    items = new Vector();
    defaults = new Hashtable();
    Hashtable hashtable = new Hashtable();
    hashtable.put(strings[34], strings[1]);
    hashtable.put(strings[11], strings[8]);
    hashtable.put(strings[27], strings[32]);
    hashtable.put(strings[33], strings[13]);
    hashtable.put(strings[19], true);
    items.add(hashtable);
    defaults.put(strings[6], false);
    Hashtable hashtable1 = new Hashtable();
    hashtable1.put(strings[34], strings[35]);
    hashtable1.put(strings[11], strings[8]);
    hashtable1.put(strings[16], strings[12]);
    hashtable1.put(strings[28], strings[4]);
    hashtable1.put(strings[29], true);
    items.add(hashtable1);
    defaults.put(strings[20], true);
    Hashtable hashtable5 = new Hashtable();
    hashtable5.put(strings[34], strings[21]);
    hashtable5.put(strings[11], strings[8]);
    hashtable5.put(strings[16], strings[9]);
    hashtable5.put(strings[28], strings[4]);
    hashtable5.put(strings[29], true);
    items.add(hashtable5);
    defaults.put(strings[14], true);
    items.add(new Hashtable());
  }

  public static void setReadOnly(boolean value) {
    readOnly = value;
  }

  public static boolean isReadOnly() {
    return readOnly;
  }

  public static boolean isEditable() {
    return ! isReadOnly();
  }

}
