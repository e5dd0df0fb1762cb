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

  public void setValues(Hashtable hashtable) {
    values = hashtable;
    boolean flag = isReadOnly();
    for (int i = 0; i < items.size(); i++) {
      rows[i] = new ValueEditorPanel2(this, sizes);
      Hashtable hashtable1 = (Hashtable) items.get(i);
      String s = SettingsUtil.getString(hashtable1, strings[11], "");
      String s1 = SettingsUtil.getString(hashtable1, strings[34], "");
      // set when a typed entry has neither a value nor a default
      boolean flag1 = false;
      typeCheck:
      {
        if (s.equals(strings[7])) {
          Double double1 = SettingsUtil.getDouble(hashtable, s1, SettingsUtil.getDouble(defaults, s1, (Double) null));
          if (double1 != null) {
            hashtable1.put(strings[15], double1);
            if (flag) {
              break typeCheck;
            }
          }
          flag1 = true;
          if (flag) {
            break typeCheck;
          }
        }
        if (s.equals(strings[2])) {
          Integer integer = SettingsUtil.getInteger(hashtable, s1, SettingsUtil.getInteger(defaults, s1, (Integer) null));
          if (integer != null) {
            hashtable1.put(strings[15], integer);
            if (flag) {
              break typeCheck;
            }
          }
          flag1 = true;
          if (flag) {
            break typeCheck;
          }
        }
        if (s.equals(strings[0])) {
          String s2 = SettingsUtil.getString(hashtable, s1, SettingsUtil.getString(defaults, s1, (String) null));
          if (s2 != null) {
            hashtable1.put(strings[15], s2);
            if (flag) {
              break typeCheck;
            }
          }
          flag1 = true;
          if (flag) {
            break typeCheck;
          }
        }
        if (s.equals(strings[8])) {
          Boolean boolean1 = SettingsUtil.getBoolean(hashtable, s1, SettingsUtil.getBoolean(defaults, s1, (Boolean) null));
          if (boolean1 != null) {
            hashtable1.put(strings[15], boolean1);
            if (! flag) {
              flag1 = true;
            }
          } else {
            flag1 = true;
          }
        }
      }
      if (flag1) {
        rows[i].load(new Hashtable());
        if (! flag) {
          rows[i].load(hashtable1);
        }
      } else {
        rows[i].load(hashtable1);
      }
      rows[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
      panel.add(rows[i], null);
    }
  }


  public Hashtable getValues() {
    boolean flag = isEditable();
    if (values == null) {
      values = new Hashtable();
    }
    for (int i = 0; i < items.size(); i++) {
      Hashtable hashtable = (Hashtable) items.get(i);
      rows[i].save(hashtable);
      String s = SettingsUtil.getString(hashtable, strings[31], "");
      String s1 = SettingsUtil.getString(hashtable, strings[3], "");
      if (! s1.equals(strings[10])) {
        if (s.equals(strings[24])) {
          values.put(s1, SettingsUtil.getDouble(hashtable, strings[26], (Double) null));
          if (! flag) {
            continue;
          }
        }
        if (s.equals(strings[18])) {
          values.put(s1, SettingsUtil.getInteger(hashtable, strings[15], (Integer) null));
          if (! flag) {
            continue;
          }
        }
        if (s.equals(strings[23])) {
          values.put(s1, SettingsUtil.getString(hashtable, strings[15], (String) null));
          if (! flag) {
            continue;
          }
        }
        if (s.equals(strings[22])) {
          values.put(s1, SettingsUtil.getBoolean(hashtable, strings[15], (Boolean) null));
        }
      }
    }
    return values;
  }


  public SettingsDialog16(JFrame jframe) {
    super(jframe, strings[5], true);
    super.setResizable(false);
    setModal(true);
    setSize(new Dimension(490, 340));
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension dimension = toolkit.getScreenSize();
    Dimension dimension1 = getSize();
    if (dimension1.height > dimension.height) {
      dimension1.height = dimension.height;
    }
    if (dimension1.width > dimension.width) {
      dimension1.width = dimension.width;
    }
    super.setLocation(SettingsUtil.getCenteredLocation(this, jframe));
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
    int i = items.size();
    int j = 95 + (i + 1) * 17;
    setSize(new Dimension(274, j));
    okButton.setBounds(new Rectangle(152, j - 65, 50, 21));
    cancelButton.setBounds(new Rectangle(210, j - 65, 50, 21));
    rows = new ValueEditorPanel2[items.size()];
  }

  protected void processWindowEvent(WindowEvent windowevent) {
    super.processWindowEvent(windowevent);
    if (windowevent.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
      return;
    } else if (windowevent.getID() == WindowEvent.WINDOW_OPENED) {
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

  public static void setReadOnly(boolean flag) {
    readOnly = flag;
  }

  public static boolean isReadOnly() {
    return readOnly;
  }

  public static boolean isEditable() {
    return ! isReadOnly();
  }

}
