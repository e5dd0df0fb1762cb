import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ImportOptionsDialog extends JDialog {
  MainFrame3 owner;
  public boolean accepted = false;
  boolean imported = false;
  int dialogWidth = 270;
  int dialogHeight = 200;
  int margin = 10;
  JRadioButton optionFirst = new JRadioButton(strings[3]);
  JRadioButton optionDefault = new JRadioButton(strings[9]);
  JRadioButton optionText = new JRadioButton(strings[7]);
  JRadioButton optionLast = new JRadioButton(strings[4]);
  Action browseAction = new StatusInvokeAction(this);
  JButton browseButton = new JButton(browseAction);
  JTextField firstField = new JTextField();
  JTextField textValue = new JTextField();
  JTextField secondField = new JTextField();
  Action action2 = new StatusSetTrueAction(this);
  JButton button2 = new JButton(action2);
  Action action3 = new StatusSetFalseAction(this);
  JButton button3 = new JButton(action3);
  Action action4 = new StatusApplyAction(this);
  JButton button4 = new JButton(action4);
  private static String sharedValue;
  private static final String[] strings;

  static {
    String[] decoded = new String[21];
    int count = 0;
    setSharedValue("");
    // two encoded tables, each a run of segments preceded by their lengths
    String encoded = "";
    int length = encoded.length();
    char segmentLength = '\r';
    int pos = -1;
    int base = 75;
    boolean lastTable = false;
    while (length > 0) {
      pos++;
      char[] chars = encoded.substring(pos, pos + segmentLength).toCharArray();
      int j = 0;
      do {
        int keyInt;
        switch (j % 7) {
          case 0:
            keyInt = 63;
            break;
          case 1:
            keyInt = 50;
            break;
          case 2:
            keyInt = 23;
            break;
          case 3:
            keyInt = 93;
            break;
          case 4:
            keyInt = 87;
            break;
          case 5:
            keyInt = 74;
            break;
          default:
            keyInt = 22;
            break;
        }
        chars[j] = (char) (chars[j] ^ (base ^ keyInt));
        j++;
      } while (j < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += segmentLength;
      if (pos < length) {
        segmentLength = encoded.charAt(pos);
        continue;
      }
      if (lastTable) {
        break;
      }
      encoded = "";
      length = "".length();
      segmentLength = '\u0005';
      pos = -1;
      base = 75;
      lastTable = true;
    }
    strings = decoded;
  }

  public ImportOptionsDialog(MainFrame3 frame) {
    super(frame, strings[14], true);
    owner = frame;
    super.setResizable(true);
    setSize(dialogWidth, dialogHeight);
    Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension d2 = getSize();
    try {
      if (d2.height > d1.height) {
        d2.height = d1.height;
      }
    }
    catch (Exception e) {
      throw e;
    }
    try {
      if (d2.width > d1.width) {
        d2.width = d1.width;
      }
    }
    catch (Exception e) {
      throw e;
    }
    setLocation(SettingsUtil.centeredLocation(this, frame));
    try {
      buildLayout();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // dispose the dialog object as it is closed
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      accepted = false;
      dispose();
    }
  }

  private void buildLayout() {
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setLayout(new BorderLayout());
    JPanel panel = new JPanel();
    panel.setLayout(null);
    Border etchedBorder = BorderFactory.createEtchedBorder();
    panel.setBorder(BorderFactory.createTitledBorder(etchedBorder, strings[11]));
    // 1. create radio button group:
    ButtonGroup superFilter = new ButtonGroup();
    superFilter.add(optionDefault);
    superFilter.add(optionFirst);
    superFilter.add(optionLast);
    superFilter.add(this.optionText);
    // 2. place the option buttons
    int rbWidth = 140;
    int ibWidth = 90;
    int rowY = 20;
    optionDefault.setBounds(margin, rowY, rbWidth, 20);
    // insert the button beside the default option
    browseButton.setDefaultCapable(false);
    browseButton.setMargin(new Insets(2, 2, 2, 2));
    browseButton.setText(strings[8]);
    // NOTE: gap between RB and IB = 4px
    browseButton.setBounds(optionDefault.getX() + optionDefault.getWidth() + 4, rowY, ibWidth, 20);
    rowY += 20;
    optionFirst.setBounds(margin, rowY, rbWidth, 20);
    rowY += 20;
    optionLast.setBounds(margin, rowY, rbWidth, 20);
    secondField.setBounds(optionLast.getX() + optionLast.getWidth() + 2, rowY + 1, ibWidth, 18);
    secondField.setText("");
    rowY += 20;
    this.optionText.setBounds(margin, rowY, rbWidth, 20);
    textValue.setBounds(this.optionText.getX() + this.optionText.getWidth() + 2, rowY + 1,
            ibWidth, 18);
    textValue.setText("");
    // 3.
    // size and add panel to dialog
    panel.add(optionDefault, null);
    panel.add(browseButton, null);
    panel.add(optionFirst, null);
    panel.add(optionLast, null);
    panel.add(secondField, null);
    panel.add(this.optionText, null);
    panel.add(this.textValue, null);
    optionDefault.setSelected(true);
    add(panel, strings[20]);
    // 3. build button panel
    JPanel btnPanel = new JPanel();
    FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
    fl.setHgap(6);
    fl.setVgap(4);
    btnPanel.setLayout(fl);
    btnPanel.setPreferredSize(new Dimension(getWidth(), 32));
    // size and add
    // 1. insert the first button
    button4.setDefaultCapable(false);
    button4.setMargin(new Insets(2, 2, 2, 2));
    button4.setText(strings[1]);
    // 2. insert the second button
    button2.setDefaultCapable(false);
    button2.setMargin(new Insets(2, 2, 2, 2));
    button2.setText(strings[5]);
    // 3. insert the third button
    button3.setMargin(new Insets(2, 2, 2, 2));
    button3.setText(strings[19]);
    button3.setDefaultCapable(false);
    // 4. done
    btnPanel.add(button4, null);
    btnPanel.add(button2, null);
    // size and add button panel to dialog
    btnPanel.add(button3, null);
    add(btnPanel, strings[2]);
  }

  public String selectedKind() {
    if (optionFirst.isSelected()) {
      return strings[12];
    }
    if (optionText.isSelected()) {
      return strings[10];
    }
    if (optionDefault.isSelected()) {
      return strings[0];
    }
    if (optionLast.isSelected()) {
      return strings[18];
    }
    return null;
  }

  public String getTextValue() {
    if (optionText.isSelected()) {
      return textValue.getText();
    }
    return null;
  }

  private void openPreview() {
    AboutDialog s = new AboutDialog(owner);
    s.setVisible(true);
  }

  private void importFile() {
    imported = false;
    JFileChooser chooser = new JFileChooser();
    chooser.setCurrentDirectory(new File(AppConfig.tempPath));
    if (strings[13] != null) chooser.setFileFilter(new FileNameExtensionFilter(strings[17], strings[13]));
    int v = chooser.showOpenDialog(owner);
    if (v == JFileChooser.APPROVE_OPTION) {
      String fChooser = chooser.getSelectedFile().getPath();
      LicenseFile lf = new LicenseFile(fChooser, AppConfig.productName, null, null);
      if (lf.isValid()) {
        // do import
        try {
          FileUtils.createDirectory(AppConfig.dataPath);
          FileUtils.copyFile(new File(fChooser), new File(
                  String.valueOf(SettingsUtil.directoryPath(AppConfig.dataPath)) + strings[6]));
          imported = true;

        } catch (Exception e) {
          MessageDialog dlg = new MessageDialog(this, strings[16], 300, 120);
          dlg.showMessage(strings[15] + AppConfig.dataPath);
          imported = false;
        }

      }
    }

  }

  static void runImport(ImportOptionsDialog s) {
    s.importFile();
  }

  static void runPreview(ImportOptionsDialog s) {
    s.openPreview();
  }

  public static void setSharedValue(String s) {
    sharedValue = s;
  }

  public static String getSharedValue() {
    return sharedValue;
  }
}
