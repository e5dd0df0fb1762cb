/*
 * Modal dialog that reads a text file into memory and steps through three screens chosen by a
 * stage counter, redrawing buttons, panels and chart on each call to updateView. The constructor
 * runs buildUi, which fills the screens table, lays out fixed-position components, loads the file
 * and draws the first stage. File lines are shared through the lines field, whose size becomes the
 * list panel's maximum, while the chart reads its series from the properties table. Failures while
 * loading or building leave lines null instead of propagating.
 */
import java.awt.Dimension;
import java.awt.Insets;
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

public class ImportWizard extends JDialog {
  int width = 600;
  /**
   * buildUi subtracts the button height from this field, so after construction it holds 376 while
   * the dialog itself stays 400 tall.
   */
  int height = 400;

  int margin = 10;

  JFrame frame;
  JDialog dialog;

  ListPanel listPanel;
  DataTablePanel detailPanel;
  LineChartPanel graphPanel;
  JLabel statusLabel = new JLabel();
  public boolean active = true;

  String fileName;
  Vector lines;
  /**
   * Sticky: once one line contains a tab this stays true for the rest of the read, so every later
   * line goes through the replacement as well.
   */
  boolean tabSeparated = false;

  Integer selection = 1;
  String label = "";
  String message = "";
  Boolean checked = false;
  public Hashtable properties;
  public int step = 1;
  public Vector items;
  public Vector screens;
  public Vector presets;

  /**
   * Current screen index; updateView handles only 0, 1 and 2, and any other value leaves the
   * previous layout as it was.
   */
  int stage = 0;
  int maxStage = 3;

  Action cancelAction = new ClosedFlagClearAction(this);
  JButton cancelButton = new JButton(cancelAction);

  Action backAction = new IndexDecrementAction(this);
  JButton backButton = new JButton(backAction);

  Action finishAction = new ShowStatusAction(this);
  JButton finishButton = new JButton(finishAction);

  Action nextAction = new IndexIncrementAction(this);
  JButton nextButton = new JButton(nextAction);

  /**
   * Filled once by the static initializer; titles, captions and the keys used in screens and
   * properties are all looked up here by index.
   */
  private static final String[] TEXTS;

  static {
    // Decodes the string table: two packed parts of length-prefixed chunks, each XOR-masked
    String[] texts = new String[34];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk only; each later length is read from the character that follows
    // the previous chunk.
    int chunkLength = 3;
    int key = 125;
    boolean lastPart = false;
    int pos = -1;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles every seven characters and is combined with the current part's key, so
        // the result depends on both position and part.
        switch (index % 7) {
          case 0:
            mask = 108;
            break;
          case 1:
            mask = 64;
            break;
          case 2:
            mask = 127;
            break;
          case 3:
            mask = 23;
            break;
          case 4:
            mask = 105;
            break;
          case 5:
            mask = 54;
            break;
          default:
            mask = 122;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interned so equal entries share one instance.
      texts[count++] = new String(chars).intern();
      pos += chunkLength;
      // A character remains after this chunk, so it is taken as the next chunk length and the scan
      // goes on.
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      // First part used up: restart on the second part with its own chunk length and key, flagged
      // as last so the loop stops after it.
      packed = "";
      packedLength = packed.length();
      chunkLength = 6;
      pos = -1;
      key = 56;
      lastPart = true;
    }
    TEXTS = texts;
  }

  public ImportWizard(JDialog frame, String fileName) {
    super(frame, TEXTS[27], true);

    setResizable(false);
    // Centers the dialog on the owner passed in.
    setLocation(SettingsUtil.getCenteredLocation(this, frame));

    this.frame = null;
    this.fileName = fileName;

    try {
      // Any exception from layout or loading is swallowed here, leaving lines null.
      buildUi();
    } catch (Exception e) {
      lines = null;
    }
  }

  private void buildUi() {
    initScreens();

    JPanel contentPane = (JPanel)getContentPane();
    // With a null layout every component is placed by setBounds; the graph panel overlaps the list
    // and detail area, and updateView keeps them apart by visibility.
    contentPane.setLayout(null);

    setSize(new Dimension(width, height));

    listPanel = new ListPanel(this);
    detailPanel = new DataTablePanel(this);
    graphPanel = new LineChartPanel();

    statusLabel.setBounds(margin, margin, width - 2 * margin, 40);
    listPanel.setBounds(margin, 45, width - 2 * margin, 110);
    detailPanel.setBounds(margin, 155, width - 2 * margin, 170);
    // Height is 400 - 140 = 260, computed before the button height is subtracted below.
    graphPanel.setBounds(margin, 45, width - 2 * margin, height - 140);

    int buttonWidth = 80;
    int buttonHeight = 24;
    // With height now 376, every button sits at y = 376 - 20 - 24 = 332, and x steps left by 85
    // from the right edge: finish 510, next 425, back 340, cancel 255.
    height -= buttonHeight;

    finishButton.setMargin(new Insets(2, 2, 2, 2));
    finishButton.setText(TEXTS[17]);
    finishButton.setDefaultCapable(false);
    finishButton.setBounds(width - margin - buttonWidth, height - 2 * margin - buttonHeight, buttonWidth, buttonHeight);

    nextButton.setMargin(new Insets(2, 2, 2, 2));
    nextButton.setText(TEXTS[20]);
    nextButton.setDefaultCapable(false);
    nextButton.setBounds(width - margin - 2 * buttonWidth - 5, height - 2 * margin - buttonHeight, buttonWidth, buttonHeight);

    backButton.setMargin(new Insets(2, 2, 2, 2));
    backButton.setText(TEXTS[32]);
    backButton.setDefaultCapable(false);
    backButton.setBounds(width - margin - 3 * buttonWidth - 10, height - 2 * margin - buttonHeight, buttonWidth, buttonHeight);

    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(TEXTS[18]);
    cancelButton.setDefaultCapable(false);
    cancelButton.setBounds(width - margin - 4 * buttonWidth - 15, height - 2 * margin - buttonHeight, buttonWidth, buttonHeight);

    contentPane.add(statusLabel, null);
    contentPane.add(listPanel, null);
    contentPane.add(detailPanel, null);
    contentPane.add(graphPanel, null);

    contentPane.add(cancelButton, null);
    contentPane.add(backButton, null);
    contentPane.add(nextButton, null);
    contentPane.add(finishButton, null);

    // Loading follows layout so updateView can read lines right away for the list maximum.
    loadFile();
    updateView();
  }

  private void loadFile() {
    try {
      tabSeparated = false;
      FileReader reader = new FileReader(fileName);
      BufferedReader bufferedReader = new BufferedReader(reader);
      lines = new Vector();

      boolean eof = false;
      while (!eof) {
        String line = bufferedReader.readLine();

        if (line == null) {
          eof = true;
        } else if (!line.equals("")) {
          // Lines before the first tab are stored unchanged; only that line and later ones are
          // rewritten.
          if (tabSeparated || line.contains("\t")) {
            tabSeparated = true;
            line = line.replaceAll("\t", TEXTS[10]);
          }

          lines.add(SettingsUtil.clean(line));
        }
      }

      bufferedReader.close();
    } catch (Exception e) {
      lines = null;
      return;
    }
  }

  public void updateView() {
    SettingsUtil[] guard = AppConfig.getResolvers();

    if (stage == 0) {
      setTitle(TEXTS[6]);
      backButton.setEnabled(false);
      finishButton.setEnabled(false);
      nextButton.setEnabled(true);
      listPanel.setVisible(true);
      detailPanel.setVisible(true);
      graphPanel.setVisible(false);
      statusLabel.setText(TEXTS[4]);
    }
    if (stage == 1) {
      setTitle(TEXTS[5]);
      backButton.setEnabled(true);
      finishButton.setEnabled(false);
      nextButton.setEnabled(true);
      listPanel.setVisible(false);
      detailPanel.setVisible(true);
      graphPanel.setVisible(false);
      statusLabel.setText(TEXTS[9]);
    }
    if (stage == 2) {
      setTitle(TEXTS[11]);
      backButton.setEnabled(true);
      finishButton.setEnabled(true);
      nextButton.setEnabled(false);
      listPanel.setVisible(false);
      detailPanel.setVisible(false);
      graphPanel.setVisible(true);
      statusLabel.setText(TEXTS[7]);
    }

    // A file of 12 non-empty lines gives a maximum of 12, but it drops to 0 when no resolvers are
    // returned or loading failed.
    if (lines != null) {
      listPanel.maximum = lines.size();
      if (guard == null) {
        listPanel.maximum = 0;
      }
    } else {
      listPanel.maximum = 0;
    }
    listPanel.loadState();
    detailPanel.refresh();

    if (graphPanel.isVisible()) {
      Vector time = SettingsUtil.getVector(properties, TEXTS[29], (Vector)null);
      Vector timestamp = SettingsUtil.getVector(properties, TEXTS[24], (Vector)null);
      double[] x = null;
      // The time series wins over timestamps; timestamps are divided by 1000, so 2500 becomes 2.5,
      // and x stays null when neither is present.
      if (time != null) {
        x = new double[time.size()];
        for (int i = 0; i < time.size(); i++)
          x[i] = (Double)time.get(i);
      } else if (timestamp != null) {
        x = new double[timestamp.size()];
        for (int i = 0; i < timestamp.size(); i++)
          x[i] = (Double)timestamp.get(i) / 1000;
      }
      Vector values = SettingsUtil.getVector(properties, TEXTS[14], (Vector)null);
      double[] y = new double[values.size()];
      for (int i = 0; i < values.size(); i++)
        y[i] = (Double)values.get(i);
      graphPanel.setData(y, x);
    }
  }

  public void refreshPanels() {
    // The list state is saved before the detail panel reloads, so the reload sees the latest
    // selection.
    listPanel.saveState();
    detailPanel.loadData();
  }

  private void initScreens() {
    screens = new Vector();

    Hashtable file = new Hashtable();
    SettingsUtil.putValue(file, TEXTS[12], TEXTS[21]);
    SettingsUtil.putValue(file, TEXTS[8], TEXTS[26]);
    SettingsUtil.putValue(file, TEXTS[30], TEXTS[31]);
    SettingsUtil.putValue(file, TEXTS[33], false);
    // The first screen uses TEXTS[33] for its boolean entry, while the other three share the key
    // set of TEXTS[15], TEXTS[2], TEXTS[25] and TEXTS[16].
    screens.add(file);

    Hashtable multiple = new Hashtable();
    SettingsUtil.putValue(multiple, TEXTS[15], TEXTS[1]);
    SettingsUtil.putValue(multiple, TEXTS[2], TEXTS[13]);
    SettingsUtil.putValue(multiple, TEXTS[25], TEXTS[28]);
    SettingsUtil.putValue(multiple, TEXTS[16], false);
    screens.add(multiple);

    Hashtable one = new Hashtable();
    SettingsUtil.putValue(one, TEXTS[15], TEXTS[0]);
    SettingsUtil.putValue(one, TEXTS[2], TEXTS[13]);
    SettingsUtil.putValue(one, TEXTS[25], TEXTS[3]);
    // Only this third screen stores true for the boolean entry; the others store false.
    SettingsUtil.putValue(one, TEXTS[16], true);
    screens.add(one);

    Hashtable all = new Hashtable();
    SettingsUtil.putValue(all, TEXTS[15], TEXTS[19]);
    SettingsUtil.putValue(all, TEXTS[2], TEXTS[22]);
    SettingsUtil.putValue(all, TEXTS[25], TEXTS[23]);
    SettingsUtil.putValue(all, TEXTS[16], false);
    screens.add(all);
  }
}
