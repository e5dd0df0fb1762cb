import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class LineFileDialog extends JDialog {
  int dialogWidth = 600;
  int dialogHeight = 400;
  int margin = 10;
  JFrame owner;
  OptionsPanel3 listPanel;
  StatusPanel statusPanel;
  JLabel infoLabel = new JLabel();
  public boolean open = true;
  String filePath;
  Vector pages;
  Integer selectedStart = -99;
  Integer selectedEnd = -99;
  String lastValue = "";
  String delimiter = "";
  Boolean spaceSplit = false;
  public Hashtable settings;
  public Vector entries;
  public Vector rows;
  int mode = 0;
  int stepSize = 2;
  Action okAction = new OkAction30(this);
  JButton okButton = new JButton(okAction);
  Action backAction = new LineFileBackAction(this);
  JButton backButton = new JButton(backAction);
  Action stopAction = new StopAction4(this);
  JButton stopButton = new JButton(stopAction);
  Action startAction = new StartAction2(this);
  JButton startButton = new JButton(startAction);
  private static final String[] strings;

  // Decodes the encoded string table: two blobs of length-prefixed chunks,
  // each chunk XOR-ed with the blob's key and a rotating seven-value key.
  static {
    String[] decoded = new String[44];
    int count = 0;
    String[] blobs = {"", ""};
    char[] firstLengths = {'\u0006', '\u0005'};
    int[] blobKeys = {7, 2};
    for (int blobIndex = 0; blobIndex < blobs.length; blobIndex++) {
      String blob = blobs[blobIndex];
      int length = blob.length();
      char chunkLength = firstLengths[blobIndex];
      int pos = -1;
      while (length > 0) {
        pos++;
        char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
        int index = 0;
        do {
          int rotating;
          switch (index % 7) {
            case 0:
              rotating = 109;
              break;
            case 1:
              rotating = 3;
              break;
            case 2:
              rotating = 112;
              break;
            case 3:
              rotating = 14;
              break;
            case 4:
              rotating = 97;
              break;
            case 5:
              rotating = 119;
              break;
            default:
              rotating = 94;
              break;
          }
          chars[index] = (char) (chars[index] ^ (blobKeys[blobIndex] ^ rotating));
        } while (++index < chars.length);
        decoded[count++] = new String(chars).intern();
        if ((pos += chunkLength) >= length) {
          break;
        }
        chunkLength = blob.charAt(pos);
      }
    }
    strings = decoded;
  }

  public LineFileDialog(JFrame owner, String filePath) {
    super(owner, strings[25], true);
    this.setResizable(true);
    this.setLocation(SettingsUtil.centerLocation(this, owner));
    this.owner = owner;
    this.filePath = filePath;
    try {
      buildLayout();
    } catch (Exception ex) {
      this.pages = null;
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.open = false;
      getSize();
      dispose();
    }
    e.getID();
  }

  private void buildLayout() {
    initRows();
    JPanel contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(new BorderLayout());
    this.setSize(new Dimension(this.dialogWidth, this.dialogHeight));
    this.listPanel = new OptionsPanel3(this);
    this.statusPanel = new StatusPanel(this);
    JPanel optionsPanel = new JPanel();
    optionsPanel.setPreferredSize(new Dimension(1000, 160));
    optionsPanel.setLayout(new BorderLayout());
    optionsPanel.setBorder(new EmptyBorder(10, 10, 0, 0));
    this.infoLabel.setPreferredSize(new Dimension(1000, 40));
    optionsPanel.add(this.infoLabel, strings[17]);
    optionsPanel.add(this.listPanel, strings[19]);
    JPanel buttonPanel = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.RIGHT);
    flowLayout1.setHgap(6);
    flowLayout1.setVgap(4);
    buttonPanel.setLayout(flowLayout1);
    buttonPanel.setPreferredSize(new Dimension(2000, 32));
    int buttonWidth = 80;
    int buttonHeight = 24;
    this.dialogHeight -= buttonHeight;
    this.stopButton.setMargin(new Insets(2, 2, 2, 2));
    this.stopButton.setText(strings[35]);
    this.stopButton.setDefaultCapable(false);
    this.startButton.setMargin(new Insets(2, 2, 2, 2));
    this.startButton.setText(strings[29]);
    this.startButton.setDefaultCapable(false);
    this.backButton.setMargin(new Insets(2, 2, 2, 2));
    this.backButton.setText(strings[15]);
    this.backButton.setDefaultCapable(false);
    this.backButton.setBounds(
            this.dialogWidth - this.margin - 3 * buttonWidth - 10,
            this.dialogHeight - 2 * this.margin - buttonHeight,
            buttonWidth, buttonHeight);
    this.okButton.setMargin(new Insets(2, 2, 2, 2));
    this.okButton.setText(strings[0]);
    this.okButton.setDefaultCapable(false);
    buttonPanel.add(this.okButton);
    buttonPanel.add(this.backButton);
    buttonPanel.add(this.startButton);
    buttonPanel.add(this.stopButton);
    contentPane.add(optionsPanel, strings[20]);
    contentPane.add(buttonPanel, strings[11]);
    contentPane.add(this.statusPanel, strings[21]);
    loadLines();
    updateState();
  }

  private void loadLines() {
    Vector lines;
    try {
      String line = null;
      FileReader reader = new FileReader(this.filePath);
      BufferedReader in = new BufferedReader(reader);
      lines = new Vector();
      boolean done = false;
      while (!done) {
        line = in.readLine();
        if (line != null) {
          lines.add(SettingsUtil.clean(line));
        } else {
          done = true;
        }
      }
      in.close();
    } catch (Exception ex) {
      lines = null;
    }
    if (lines == null) {
      this.pages = null;
    } else if (lines.size() > CurveInterpolator.maxPoints) {
      this.pages = SettingsUtil.reduce(lines, CurveInterpolator.maxPoints, 20);
    } else {
      this.pages = lines;
    }
  }

  public void updateState() {
    if (mode == 0) {
      setTitle(strings[14]);
      backButton.setEnabled(false);
      stopButton.setEnabled(false);
      startButton.setEnabled(true);
      listPanel.setVisible(true);
      statusPanel.setVisible(true);
      String text = strings[18];
      infoLabel.setText(text);
    } else if (mode == 1) {
      setTitle(strings[41]);
      backButton.setEnabled(true);
      stopButton.setEnabled(true);
      startButton.setEnabled(false);
      listPanel.setVisible(false);
      statusPanel.setVisible(true);
      String text = strings[12];
      infoLabel.setText(text);
    }
    if (this.pages != null) {
      listPanel.defaultValue = this.pages.size();
    } else {
      listPanel.defaultValue = 0;
    }
    listPanel.loadSettings();
    statusPanel.refresh();
  }

  public void repaintAll() {
    SwingUtil.beginUpdate(getRootPane());
    listPanel.saveSettings();
    SwingUtil.endUpdate(getRootPane());
    SwingUtil.beginUpdate(getRootPane());
    statusPanel.redraw();
    SwingUtil.endUpdate(getRootPane());
  }

  private void initRows() {
    rows = new Vector();
    Hashtable row = new Hashtable();
    row.put(strings[43], strings[3]);
    row.put(strings[10], strings[40]);
    row.put(strings[34], strings[28]);
    row.put(strings[5], false);
    rows.add(row);
    Hashtable row1 = new Hashtable();
    row1.put(strings[1], strings[13]);
    row1.put(strings[36], strings[38]);
    row1.put(strings[33], strings[16]);
    row1.put(strings[2], false);
    rows.add(row1);
    Hashtable row2 = new Hashtable();
    row2.put(strings[1], strings[23]);
    row2.put(strings[36], strings[38]);
    row2.put(strings[33], strings[6]);
    row2.put(strings[2], false);
    rows.add(row2);
    Hashtable row3 = new Hashtable();
    row3.put(strings[1], strings[42]);
    row3.put(strings[36], strings[38]);
    row3.put(strings[33], strings[9]);
    row3.put(strings[2], false);
    rows.add(row3);
    Hashtable row4 = new Hashtable();
    row4.put(strings[1], strings[37]);
    row4.put(strings[36], strings[38]);
    row4.put(strings[33], strings[30]);
    row4.put(strings[2], false);
    rows.add(row4);
    Hashtable row5 = new Hashtable();
    row5.put(strings[1], strings[31]);
    row5.put(strings[36], strings[38]);
    row5.put(strings[33], strings[4]);
    row5.put(strings[2], false);
    rows.add(row5);
    Hashtable row6 = new Hashtable();
    row6.put(strings[1], strings[22]);
    row6.put(strings[36], strings[38]);
    row6.put(strings[33], strings[32]);
    row6.put(strings[2], false);
    rows.add(row6);
    Hashtable row7 = new Hashtable();
    row7.put(strings[1], strings[26]);
    row7.put(strings[36], strings[38]);
    row7.put(strings[33], strings[7]);
    row7.put(strings[2], false);
    rows.add(row7);
    Hashtable row8 = new Hashtable();
    row8.put(strings[1], strings[8]);
    row8.put(strings[36], strings[27]);
    row8.put(strings[33], strings[39]);
    row8.put(strings[2], false);
    rows.add(row8);
  }

  public String[] splitLine(String line, String separator) {
    String[] parts = null;
    if (separator.equals(strings[24])) {
      String[] spaceParts;
      try {
        spaceSplit = true;
        spaceParts = collapseRepeats(line.replaceAll("\t", " "), " ").split(" ");
      } catch (Exception ex) {
        spaceParts = null;
      }
      return spaceParts;
    }
    try {
      if (spaceSplit) {
        line = collapseRepeats(line, separator);
      }
      if (line.contains(separator)) {
        parts = line.split(separator);
      }
    } catch (Exception ex) {
      parts = null;
    }
    return parts;
  }

  static String fieldName(Hashtable row) {
    return SettingsUtil.getString(row, strings[1], SettingsUtil.getString(row, strings[43], ""));
  }

  static String fieldKey(Hashtable row) {
    return SettingsUtil.getString(row, strings[33], (String) null);
  }

  // Replaces runs of the configured delimiter with a single delimiter.
  private String collapseRepeats(String text, String separator) {
    if (delimiter.equals("")) {
      return text;
    }
    String result = text;
    String doubled = new StringBuilder(String.valueOf(delimiter)).append(delimiter).toString();
    while (result.contains(doubled)) {
      result = result.replace(doubled, delimiter);
    }
    return result;
  }
}
