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

public class SettingsDialog30 extends JDialog {

  double tolerance = 0.001;
  Vector entries;
  JPanel contentPanel;
  Hashtable defaults;
  ValueEditorPanel2[] rowEditors;
  Action applyAction = new ProgressDialogAcceptAction(this);
  JButton applyButton = new JButton(applyAction);
  int[] columnWidths={148, 185};
  JButton firstButton = new JButton();
  JButton secondButton = new JButton();
  public boolean accepted = false;
  Action closeAction = new ProgressDialogCloseAction(this);
  JButton closeButton = new JButton(closeAction);
  private static final String[] n;

  // Decodes the string table used by this dialog.
  static {
    String[] decoded = new String[50];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char partLength = '\u000b';
    int offset = -1;
    outer: while (true) {
      if (dataLength == 0) { n = decoded; break; }
      int seed = 24;
      offset++;
      String part = data.substring(offset, offset + partLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = part.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int currentSeed = seed;
        boolean checkEnd = charCount > 1;
        while (true) {
          if (checkEnd) {
            if (charCount <= index) {
              String value = new String(chars).intern();
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += partLength) < dataLength) {
                    partLength = data.charAt(offset);
                    break;
                  }
                  n = decoded;
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((offset += partLength) < dataLength) {
                    partLength = data.charAt(offset);
                    continue outer;
                  }
                  data = "";
                  dataLength = "".length();
                  partLength = '\b';
                  offset = -1;
                  break;
              }
              seed = 36;
              offset++;
              part = data.substring(offset, offset + partLength);
              stage = 0;
              break;
            }
            checkEnd = false;
            continue;
          }
          int charSeed = currentSeed;
          int charIndex = index;
          while (true) {
            char original = chars[charIndex];
            int key;
            switch (index % 7) {
              case 0:
                key = 44;
                break;
              case 1:
                key = 119;
                break;
              case 2:
                key = 49;
                break;
              case 3:
                key = 95;
                break;
              case 4:
                key = 14;
                break;
              case 5:
                key = 108;
                break;
              default:
                key = 41;
                break;
            }
            chars[charIndex] = (char) (original ^ (charSeed ^ key));
            index++;
            if (currentSeed != 0) {
              checkEnd = true;
              break;
            }
            charSeed = currentSeed;
            charIndex = currentSeed;
          }
        }
      }
    }
  }

  public SettingsDialog30(JDialog owner, double tolerance) {
    super(owner, n[37], true);
    super.setResizable(false);
    super.setModal(true);
    super.setSize(new Dimension(570, 340));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size;
    if ((size = getSize()).height > screenSize.height) {
      size.height = screenSize.height;
    }

    if (size.width > screenSize.width) {
      size.width = screenSize.width;
    }

    super.setLocation(SettingsUtil.centeredLocation(this, owner));
    this.tolerance = tolerance;
    this.initData();

    try {
      this.initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.contentPanel = (JPanel)this.getContentPane();
    this.contentPanel.setLayout(null);
    this.firstButton.setBounds(new Rectangle(8, 8, this.columnWidths[0] - 1, 18));
    this.firstButton.setText(n[48]);
    this.firstButton.setFocusable(false);
    this.firstButton.setDefaultCapable(false);
    this.firstButton.setContentAreaFilled(false);
    this.firstButton.setOpaque(true);
    this.firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.firstButton.setBackground(Theme.headerBackground);
    this.firstButton.setForeground(Theme.headerForeground);
    this.contentPanel.add(this.firstButton, (Object)null);
    this.secondButton.setBounds(new Rectangle(this.firstButton.getX() + this.firstButton.getWidth(), 8, this.columnWidths[1] - 1, 18));
    this.secondButton.setText(n[24]);
    this.secondButton.setFocusable(false);
    this.secondButton.setDefaultCapable(false);
    this.secondButton.setContentAreaFilled(false);
    this.secondButton.setOpaque(true);
    this.secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
    this.secondButton.setBackground(Theme.headerBackground);
    this.secondButton.setForeground(Theme.headerForeground);
    this.contentPanel.add(this.secondButton, (Object)null);
    this.applyButton.setDefaultCapable(false);
    this.applyButton.setMargin(new Insets(2, 2, 2, 2));
    this.applyButton.setText(n[19]);
    this.closeButton.setMargin(new Insets(2, 2, 2, 2));
    this.closeButton.setText(n[40]);
    this.closeButton.setDefaultCapable(false);
    this.contentPanel.add(this.applyButton, (Object)null);
    this.contentPanel.add(this.closeButton, (Object)null);
    int height = 95 + (this.entries.size() + 1) * 17;
    this.setSize(new Dimension(354, height));
    this.applyButton.setBounds(new Rectangle(232, height - 65, 50, 21));
    this.closeButton.setBounds(new Rectangle(290, height - 65, 50, 21));
    this.rowEditors = new ValueEditorPanel2[this.entries.size()];
  }

  @Override
  protected void processWindowEvent(WindowEvent event) {
    super.processWindowEvent(event);
    if (event.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }

  }

  public void loadValues(Hashtable values) {
    int[] sizes = MainMenuBar8.getSizes();
    int index = 0;
    // The bounds check is skipped on the first pass when no sizes are available.
    boolean checkBounds = sizes != null;

    while (true) {
      if (checkBounds && index >= this.entries.size()) {
        if (sizes != null) {
          return;
        }
      } else if (this.rowEditors[index] == null) {
        this.rowEditors[index] = new ValueEditorPanel2(this, this.columnWidths);
      }

      Hashtable entry = (Hashtable)this.entries.get(index);
      String type = SettingsUtil.getString(entry, n[15], "");
      String key = SettingsUtil.getString(entry, n[12], "");
      boolean missing = false;
      checks: {
        if (type.equals(n[32])) {
          Double doubleValue = SettingsUtil.getDouble(values, key, SettingsUtil.getDouble(this.defaults, key, (Double)null));
          if (doubleValue != null) {
            entry.put(n[9], doubleValue);
            if (sizes != null) {
              break checks;
            }
          }

          missing = true;
          if (sizes != null) {
            break checks;
          }
        }

        if (type.equals(n[14])) {
          Integer integerValue = SettingsUtil.getInteger(values, key, SettingsUtil.getInteger(this.defaults, key, (Integer)null));
          if (integerValue != null) {
            entry.put(n[39], integerValue);
            if (sizes != null) {
              break checks;
            }
          }

          missing = true;
          if (sizes != null) {
            break checks;
          }
        }

        if (type.equals(n[33])) {
          String stringValue = SettingsUtil.getString(values, key, SettingsUtil.getString(this.defaults, key, (String)null));
          if (stringValue != null) {
            entry.put(n[39], stringValue);
            if (sizes != null) {
              break checks;
            }
          }

          missing = true;
          if (sizes != null) {
            break checks;
          }
        }

        if (type.equals(n[34])) {
          Boolean booleanValue = SettingsUtil.getBoolean(values, key, SettingsUtil.getBoolean(this.defaults, key, (Boolean)null));
          if (booleanValue != null) {
            entry.put(n[39], booleanValue);
            if (sizes != null) {
              break checks;
            }
          }

          missing = true;
          if (sizes != null) {
            break checks;
          }
        }

        if (type.equals(n[30])) {
          Vector vectorValue = SettingsUtil.getVector(values, key, SettingsUtil.getVector(this.defaults, key, (Vector)null));
          this.rowEditors[index].values = vectorValue;
          if (vectorValue != null) {
            entry.put(n[39], vectorValue);
            if (sizes == null) {
              missing = true;
            }
          } else {
            missing = true;
          }
        }
      }

      if (missing) {
        this.rowEditors[index].load(new Hashtable());
        if (sizes == null) {
          this.rowEditors[index].load(entry);
        }
      } else {
        this.rowEditors[index].load(entry);
      }

      this.rowEditors[index].setBounds(new Rectangle(8, 26 + index * 17, 332, 18));
      this.contentPanel.add(this.rowEditors[index], (Object)null);
      ++index;
      checkBounds = true;
    }

  }

  public Hashtable getValues() {
    Hashtable result = new Hashtable();
    int[] sizes = MainMenuBar8.getSizes();
    int index = 0;
    // The bounds check is skipped on the first pass when no sizes are available.
    boolean checkBounds = sizes != null;

    while (true) {
      Hashtable entry;
      if (checkBounds && index >= this.entries.size()) {
        entry = result;
        if (sizes != null) {
          return result;
        }
      } else {
        entry = (Hashtable)this.entries.get(index);
      }

      this.rowEditors[index].save(entry);
      String type = SettingsUtil.getString(entry, n[11], "");
      String key = SettingsUtil.getString(entry, n[31], "");
      checks: {
        if (!key.equals(n[45])) {
          if (type.equals(n[1])) {
            result.put(key, SettingsUtil.getDouble(entry, n[39], (Double)null));
            if (sizes != null) {
              break checks;
            }
          }

          if (type.equals(n[8])) {
            result.put(key, SettingsUtil.getInteger(entry, n[39], (Integer)null));
            if (sizes != null) {
              break checks;
            }
          }

          if (type.equals(n[16])) {
            result.put(key, SettingsUtil.getString(entry, n[39], (String)null));
            if (sizes != null) {
              break checks;
            }
          }

          if (type.equals(n[6])) {
            result.put(key, SettingsUtil.getBoolean(entry, n[39], (Boolean)null));
            if (sizes != null) {
              break checks;
            }
          }

          if (type.equals(n[23])) {
            result.put(key, SettingsUtil.getVector(entry, n[39], (Vector)null));
          }
        }
      }

      ++index;
      checkBounds = true;
    }
  }

  private boolean validateInput() {
    MessageDialog messageDialog = new MessageDialog(this, n[13], 340, 110);

    try {
      Integer value = SettingsUtil.getInteger(this.getValues(), n[20], (Integer)null);
      int minimum = 40;
      int maximum = SettingsUtil.maxFrequency(this.tolerance);
      if (value.intValue() >= minimum && value.intValue() <= maximum) {
        return true;
      }

      messageDialog.showMessage(n[7] + minimum + n[38] + maximum + n[46]);
      return false;
    } catch (Exception e) {
      messageDialog.showMessage(n[28]);
      return false;
    }
  }

  private void initData() {
    this.entries = new Vector();
    this.defaults = new Hashtable();
    if (n[31] == null) return;
    Hashtable firstEntry = new Hashtable();
    Hashtable secondEntry = new Hashtable();
    Vector choices = new Vector();
    Hashtable choiceEntry = new Hashtable();
    firstEntry.put(n[31], n[47]);
    firstEntry.put(n[11], n[6]);
    firstEntry.put(n[35], n[42]);
    firstEntry.put(n[0], n[17]);
    firstEntry.put(n[5], true);
    this.entries.add(firstEntry);
    this.defaults.put(n[2], false);
    secondEntry.put(n[31], n[18]);
    secondEntry.put(n[11], n[8]);
    secondEntry.put(n[4], n[22]);
    secondEntry.put(n[26], n[3]);
    secondEntry.put(n[36], n[25]);
    this.entries.add(secondEntry);
    this.defaults.put(n[20], 120);
    this.entries.add(new Hashtable());
    choices.add(n[29]);
    choices.add(n[27]);
    choices.add(n[49]);
    choiceEntry.put(n[31], n[44]);
    choiceEntry.put(n[11], n[16]);
    choiceEntry.put(n[4], n[43]);
    choiceEntry.put(n[26], n[21]);
    choiceEntry.put(n[10], choices);
    this.entries.add(choiceEntry);
    this.defaults.put(n[41], (String)choices.firstElement());
    this.entries.add(new Hashtable());
  }

  static boolean validate(SettingsDialog30 dialog) {
    return dialog.validateInput();
  }
}
