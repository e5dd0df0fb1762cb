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

public class SettingsDialog2 extends JDialog {
  JFrame ownerFrame;
  JDialog ownerDialog;
  JPanel contentPanel;
  ValueEditorPanel2[] rows;
  Vector entries;
  Hashtable defaults;
  int[] buttonWidths = {128, 125};
  int preferredHeight = 400;

  public boolean accepted = false;
  JButton firstButton = new JButton(),
          secondButton = new JButton();
  Action okAction = new ValidatedAcceptAction(this);
  JButton okButton = new JButton(okAction);
  Action cancelAction = new DeclineAction(this);
  JButton cancelButton = new JButton(cancelAction);

  private static int flowState;
  private static final String[] STRINGS;

  // Decodes the packed string table.
  static {
    String[] decoded = new String[48];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    setFlowState(0);
    char partLength = '\u0007';
    int position = -1;
    outer:
    while (true) {
      if (packedLength == 0) { STRINGS = decoded; break; }
      int key = 103;
      position++;
      String part = packed.substring(position, position + partLength);
      int stage = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 30;
              break;
            case 1:
              mask = 6;
              break;
            case 2:
              mask = 52;
              break;
            case 3:
              mask = 9;
              break;
            case 4:
              mask = 114;
              break;
            case 5:
              mask = 45;
              break;
            default:
              mask = 7;
              break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);
        String text = new String(chars).intern();
        switch (stage) {
          case 0:
            decoded[count++] = text;
            if ((position += partLength) < packedLength) {
              partLength = packed.charAt(position);
              break;
            }
            STRINGS = decoded;
            break outer;
          default:
            decoded[count++] = text;
            if ((position += partLength) < packedLength) {
              partLength = packed.charAt(position);
              continue outer;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\b';
            position = -1;
            break;
        }
        key = 110;
        position++;
        part = packed.substring(position, position + partLength);
        stage = 0;
      }
    }
  }

  public SettingsDialog2(JFrame f) {
    super(f, STRINGS[47], true);
    int cv = 420;
    this.setResizable(false);
    this.setModal(true);
    this.setSize(cv, cv - 30);
    Dimension so = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dt = this.getSize();
    if (dt.height > so.height) dt.height = so.height;
    if (dt.width > so.width) dt.width = so.width;
    this.setLocation(SettingsUtil.centerLocation(this, f));
    this.ownerFrame = f;
    this.ownerDialog = null;
    try {
      this.buildLayout();
    } catch (Exception e) {e.printStackTrace();}
  }
  public SettingsDialog2(JDialog d) {
    super(d, STRINGS[18], true);
    int cv = 420;
    this.setResizable(false);
    this.setModal(true);
    this.setSize(cv, cv - 30);
    Dimension so = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dt = this.getSize();
    if (dt.height > so.height) dt.height = so.height;
    if (dt.width > so.width) dt.width = so.width;
    this.setLocation(SettingsUtil.centerLocation(this, d));
    this.ownerFrame = null;
    this.ownerDialog = d;
    try {
      this.buildLayout();
    } catch (Exception e) {e.printStackTrace();}
  }
  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      accepted = false;
      dispose();
    }
    e.getID();
  }
  private void buildLayout() {
    this.initDefaults();
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.contentPanel = (JPanel) this.getContentPane();
    this.contentPanel.setLayout(null);

    firstButton.setBounds(new Rectangle(8, 8, buttonWidths[0] - 1, 18));
    firstButton.setText(STRINGS[21]);
    firstButton.setFocusable(false);
    firstButton.setDefaultCapable(false);
    firstButton.setContentAreaFilled(false);
    firstButton.setOpaque(true);
    firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    firstButton.setBackground(Theme.buttonBackground);
    firstButton.setForeground(Theme.buttonForeground);
    this.contentPanel.add(firstButton, null);

    secondButton.setBounds(new Rectangle(firstButton.getX() + firstButton.getWidth(), 8, buttonWidths[1] - 1, 18));
    secondButton.setText(STRINGS[6]);
    secondButton.setFocusable(false);
    secondButton.setDefaultCapable(false);
    secondButton.setContentAreaFilled(false);
    secondButton.setOpaque(true);
    secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    secondButton.setBackground(Theme.buttonBackground);
    secondButton.setForeground(Theme.buttonForeground);
    this.contentPanel.add(secondButton, null);

    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(STRINGS[8]);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(STRINGS[34]);
    cancelButton.setDefaultCapable(false);

    this.contentPanel.add(okButton, null);
    this.contentPanel.add(cancelButton, null);
  }
  public void loadValues(Hashtable vals) {
    this.rows = new ValueEditorPanel2[this.entries.size()];
    for (int t = 0; t < this.entries.size(); ++t) {
      if (this.ownerFrame != null) {
        this.rows[t] = new ValueEditorPanel2(this.ownerFrame, this.buttonWidths);
      } else {
        this.rows[t] = new ValueEditorPanel2(this.ownerDialog, this.buttonWidths);
      }
      Hashtable entry = (Hashtable) this.entries.get(t);
      boolean flag = false;
      String type = SettingsUtil.getString(entry, STRINGS[35], "");
      String det = SettingsUtil.getString(entry, STRINGS[1], "");
      if (type.equals(STRINGS[32])) {
        Double val = SettingsUtil.getDouble(vals, det, SettingsUtil.getDouble(this.defaults, det, (Double) null));
        if (val != null) {
          entry.put(STRINGS[9], (Double) val);
        } else {
          flag = true;
        }
      } else if (type.equals(STRINGS[31])) {
        Integer val = SettingsUtil.getInteger(vals, det, SettingsUtil.getInteger(this.defaults, det, (Integer) null));
        if (val != null) {
          entry.put(STRINGS[15], (Integer) val);
        } else {
          flag = true;
        }
      } else if (type.equals(STRINGS[22])) {
        String val = SettingsUtil.getString(vals, det, SettingsUtil.getString(this.defaults, det, (String) null));
        if (val != null) {
          entry.put(STRINGS[15], (String) val);
        } else {
          flag = true;
        }
      } else if (type.equals(STRINGS[7])) {
        Boolean val = SettingsUtil.getBoolean(vals, det, SettingsUtil.getBoolean(this.defaults, det, (Boolean) null));
        if (val != null) {
          entry.put(STRINGS[15], (Boolean) val);
        } else {
          flag = true;
        }
      }
      if (flag || det.equals(STRINGS[5])) {
        this.rows[t].load(new Hashtable());
      } else {
        this.rows[t].load(entry);
      }
      this.rows[t].setBounds(new Rectangle(8, 26 + t * 17, 252, 18));
      this.contentPanel.add(this.rows[t], null);
    }
    int chtv = 40 + 55 + 17 * (this.entries.size() + 1);
    this.setSize(new Dimension(274, chtv));
    this.okButton.setBounds(new Rectangle(152, chtv - 65, 50, 21));
    this.cancelButton.setBounds(new Rectangle(210, chtv - 65, 50, 21));
  }
  public Hashtable collectValues() {
    Hashtable values = new Hashtable();
    for (int t = 0; t < this.entries.size(); ++t) {
      Hashtable entry = (Hashtable) this.entries.get(t);
      this.rows[t].save(entry);
      String type = SettingsUtil.getString(entry, STRINGS[13], "");
      String det = SettingsUtil.getString(entry, STRINGS[29], "");
      if (det.equals(STRINGS[40]) || det.equals("")) continue;
      if (type.equals(STRINGS[11])) {
        values.put(det, SettingsUtil.getDouble(entry, STRINGS[15], (Double) null));
      } else if (type.equals(STRINGS[16])) {
        values.put(det, SettingsUtil.getInteger(entry, STRINGS[15], (Integer) null));
      } else if (type.equals(STRINGS[33])) {
        values.put(det, SettingsUtil.getString(entry, STRINGS[15], (String) null));
      } else if (type.equals(STRINGS[19])) {
        values.put(det, SettingsUtil.getBoolean(entry, STRINGS[15], (Boolean) null));
      }
    }
    return values;
  }
  private boolean isValidInput() {
    MessageDialog dlg;
    if (this.ownerDialog != null) {
      dlg = new MessageDialog(this.ownerDialog, STRINGS[28], 300, 90);
    } else if (this.ownerFrame != null) {
      dlg = new MessageDialog(this.ownerFrame, STRINGS[44], 300, 90);
    } else {
      return false;
    }
    try {
      Hashtable values = this.collectValues();
      if (SettingsUtil.getBoolean(values, STRINGS[2], (Boolean) false)) {
        return true;
      }
      double min = SettingsUtil.getDouble(values, STRINGS[42], (Double) AppConfig.noValue);
      double max = SettingsUtil.getDouble(values, STRINGS[0], (Double) AppConfig.noValue);
      if (min < 0.0) {
        dlg.showMessage(STRINGS[43]);
        return false;
      }
      if (min >= max) {
        dlg.showMessage(STRINGS[23]);
        return false;
      }
      return true;
    } catch (Exception e) {
      dlg.showMessage(STRINGS[39]);
      return false;
    }
  }
  private void initDefaults() {
    this.entries = new Vector();
    this.defaults = new Hashtable();
    Hashtable e = new Hashtable();
    SettingsUtil.putValue(e, STRINGS[29], STRINGS[10]);
    SettingsUtil.putValue(e, STRINGS[13], STRINGS[11]);
    SettingsUtil.putValue(e, STRINGS[14], STRINGS[17]);
    SettingsUtil.putValue(e, STRINGS[25], STRINGS[3]);
    SettingsUtil.putValue(e, STRINGS[27], STRINGS[36]);
    this.entries.add(e);
    SettingsUtil.putValue(this.defaults, STRINGS[10], Double.valueOf(0));
    e = new Hashtable();
    SettingsUtil.putValue(e, STRINGS[29], STRINGS[38]);
    SettingsUtil.putValue(e, STRINGS[13], STRINGS[11]);
    SettingsUtil.putValue(e, STRINGS[45], STRINGS[26]);
    SettingsUtil.putValue(e, STRINGS[4], STRINGS[12]);
    SettingsUtil.putValue(e, STRINGS[41], STRINGS[37]);
    this.entries.add(e);
    SettingsUtil.putValue(this.defaults, STRINGS[38], Double.valueOf(120));
    e = new Hashtable();
    this.entries.add(e);
    e = new Hashtable();
    SettingsUtil.putValue(e, STRINGS[29], STRINGS[24]);
    SettingsUtil.putValue(e, STRINGS[13], STRINGS[19]);
    SettingsUtil.putValue(e, STRINGS[45], STRINGS[20]);
    SettingsUtil.putValue(e, STRINGS[4], STRINGS[46]);
    SettingsUtil.putValue(e, STRINGS[30], true);
    this.entries.add(e);
    SettingsUtil.putValue(this.defaults, STRINGS[24], false);
  }

  static boolean checkInput(SettingsDialog2 dialog) {
    return dialog.isValidInput();
  }

  public static void setFlowState(int state) {
    flowState = state;
  }

  public static int getFlowState() {
    return flowState;
  }

  public static int flowStateMarker() {
    if (getFlowState() == 0) {
      return 118;
    }
    return 0;
  }
}
