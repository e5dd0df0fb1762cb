/*
 * A modal dialog that shows up to three numeric series in a graph panel under a player control
 * header, with a confirm button and an export button at the bottom right. update loads the series
 * and their names into the graph and picks a mode and scale from a configured unit text, which
 * also heads the first column of an export. saveReport, reached through the static runSave, asks
 * for a directory, file name, suffix and overwrite flag in a settings dialog, then writes a header
 * line and one line per sample to a text file. Closing the window through its frame clears
 * accepted and disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ReportDialog extends JDialog {
  JDialog owner;
  public boolean accepted = false;
  /**
   * Unit text: update replaces it from properties, and saveReport writes it into the header line
   * and passes it to toUnit for the first column.
   */
  String text = strings[27];
  int mode = 0;
  double scale = 1;
  GraphPanel3 dataPanel;
  PlayerControlPanel header;
  Action action = new ConfirmAction5(this);
  JButton button = new JButton(action);
  Action secondAction = new ExportAction4(this);
  JButton secondButton = new JButton(secondAction);
  /**
   * Filled once by the static block below; every later use reads entries by index.
   */
  private static final String[] strings;

  // decodes the packed string table
  static {
    String[] decoded = new String[30];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    int chunkLength = 9;
    int position = -1;
    int key = 62;
    boolean lastPart = false;

    while (packedLength > 0) {
      position++;
      // Each chunk starts one character after the position marker and runs for chunkLength
      // characters.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 94;
            break;
          case 1:
            mask = 40;
            break;
          case 2:
            mask = 104;
            break;
          case 3:
            mask = 22;
            break;
          case 4:
            mask = 4;
            break;
          case 5:
            mask = 90;
            break;
          default:
            mask = 57;
            break;
        }
        // Each character is XORed with the key combined with one of seven masks picked by its
        // index modulo 7.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);

      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < packedLength) {
        // The character after a chunk gives the next chunk's length; the increment at the top of
        // the loop steps past it.
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }

      // A second source follows with its own key and starting length, and lastPart ends the loop
      // after it.
      packed = "";
      packedLength = packed.length();
      chunkLength = 5;
      position = -1;
      key = 81;
      lastPart = true;
    }
    strings = decoded;
  }

  public ReportDialog(JDialog owner) {
    super(owner, strings[8], true);
    super.setResizable(true);
    this.setModal(true);
    // The window is 400 wide by 1000 tall, then clamped per dimension; on a 1366 by 768 screen the
    // height drops to 768.
    this.setSize(400, 1000);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = this.getSize();
    if (size.height > screenSize.height) {
      size.height = screenSize.height;
    }

    if (size.width > screenSize.width) {
      size.width = screenSize.width;
    }

    this.setSize(size);
    super.setLocation(SettingsUtil.getCenteredLocation(this, owner));
    // Closing is handled in processWindowEvent, so accepted can be reset before disposing.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.owner = owner;

    try {
      this.buildLayout();
    } catch (Exception e) {
      // a failed layout leaves the dialog without content
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent event) {
    super.processWindowEvent(event);
    // 201 is WINDOW_CLOSING
    if (event.getID() == WindowEvent.WINDOW_CLOSING) {
      // Marks the dialog as cancelled before disposing it.
      this.accepted = false;
      this.getSize();
      this.dispose();
    }

    event.getID();
  }

  private void buildLayout() {
    this.setLayout(new BorderLayout());
    this.dataPanel = new GraphPanel3(this);
    this.header = new PlayerControlPanel(this.dataPanel);
    // The graph panel keeps the header as its controller, and the header was built around the
    // graph panel, so both exist before updateVisibility runs.
    this.dataPanel.controller = this.header;
    this.header.updateVisibility();
    this.header.setPreferredSize(new Dimension(1000, 24));
    JPanel panel = new JPanel();
    panel.setPreferredSize(new Dimension(1000, 32));
    // Alignment 2 is FlowLayout.RIGHT, so the buttons sit at the bottom right.
    FlowLayout layout = new FlowLayout(2);
    layout.setHgap(6);
    layout.setVgap(4);
    panel.setLayout(layout);
    this.button.setDefaultCapable(false);
    this.button.setMargin(new Insets(2, 2, 2, 2));
    this.button.setText(strings[16]);
    this.button.setPreferredSize(new Dimension(50, 25));
    this.secondButton.setDefaultCapable(false);
    this.secondButton.setMargin(new Insets(2, 2, 2, 2));
    this.secondButton.setText(strings[25]);
    this.secondButton.setPreferredSize(new Dimension(50, 25));
    // The export button is added before the confirm button, so it appears to its left.
    panel.add(this.secondButton, (Object)null);
    panel.add(this.button, (Object)null);
    this.add(this.header, strings[7]);
    this.add(this.dataPanel, strings[20]);
    this.add(panel, strings[28]);
  }

  public void update(double[] primary, double[] secondary, double[] tertiary, String[] names) {
    this.dataPanel.setData(primary, secondary, tertiary, names);
    int[] flags = PlayerControlPanel.getFlags();
    Hashtable properties = AppConfig.listener.properties;
    this.text = SettingsUtil.getString(properties, strings[21], strings[23]);
    // Objects.equals accepts a null text, which then counts as a mismatch and leads to mode 2 and
    // scale 0.25; mode 0 and scale 1 stay only on a match with no flags.
    if (Objects.equals(this.text, strings[23])) {
      this.mode = 0;
      this.scale = 1.0;
      if (flags == null) {
        return;
      }
    }

    this.mode = 2;
    this.scale = 0.25;
  }

  private void saveReport() {
    int[] flags = PlayerControlPanel.getFlags();
    // With no primary series loaded by update, only a message is shown and nothing is written.
    if (this.dataPanel.primaryValues == null) {
      new MessageDialog(this.owner, strings[5], 300, 90).showMessage(strings[18]);
    } else {
      // Pre-fills the settings dialog with the last directory, a default file name prefixed by the
      // device name when one is set, and a further default entry.
      Hashtable values = new Hashtable();
      values.put(strings[15], AppConfig.lastDirectory);
      String defaultName = strings[4];
      if (AppConfig.deviceList.name != null) {
        defaultName = AppConfig.deviceList.name + "" + defaultName;
      }

      values.put(strings[19], defaultName);
      values.put(strings[0], strings[26]);
      SettingsDialog23 settingsDialog = new SettingsDialog23(this, true);
      settingsDialog.loadRows(values, false);
      settingsDialog.setVisible(true);
      // Nothing is written unless the settings dialog was accepted; collectValues then copies the
      // user's entries back into the same table.
      if (settingsDialog.accepted) {
        settingsDialog.collectValues(values);
        this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String directory = SettingsUtil.getString(values, strings[14], AppConfig.lastDirectory);
        String fileName = SettingsUtil.getString(values, strings[22], strings[17]);
        String suffix = SettingsUtil.getString(values, strings[11], strings[3]);
        boolean overwrite = SettingsUtil.getBoolean(values, strings[29], true);
        directory = SettingsUtil.directoryPath(directory);
        // The path is the processed directory followed directly by file name and suffix; a name
        // data with suffix .txt ends the path in data.txt.
        String path = directory + fileName + "" + suffix;
        // An existing file is replaced only when the overwrite option is true, which is its
        // default.
        if (FileUtils.fileExists(path) && !overwrite) {
          this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          new MessageDialog(this.owner, strings[12], 420, 90).showMessage(strings[24]);
        } else {
          Vector lines = new Vector();
          String unitSuffix = strings[1];
          if (this.dataPanel.unit.endsWith("")) {
            unitSuffix = strings[6];
          }

          // The header has the unit text and the first series name, plus one column for each
          // second and third series present; the row lines add columns under the same conditions,
          // so they line up.
          String headerLine = strings[13] + this.text + "" + strings[2] + this.dataPanel.seriesNames[0] + "" + unitSuffix + "";
          if (this.dataPanel.secondaryValues != null) {
            headerLine = headerLine + strings[10] + this.dataPanel.seriesNames[1] + "" + unitSuffix + "";
          }

          if (this.dataPanel.tertiaryValues != null) {
            headerLine = headerLine + strings[10] + this.dataPanel.seriesNames[2] + "" + unitSuffix + "";
          }

          lines.add(headerLine);
          int row = 0;
          // The primary array sets the row count, so shorter secondary or tertiary arrays are
          // padded in the loop below.
          int lastRow = this.dataPanel.primaryValues.length - 1;
          double axisValue = AppConfig.noValue;
          // With no flags, an empty primary array gives lastRow -1, so the first pass writes only
          // the header line; after the first row checkEnd is set true.
          boolean checkEnd = flags == null;

          while (true) {
            if (checkEnd && row > lastRow) {
              // After the last row the collected lines are written, the cursor is restored and,
              // with no flags, a message shows the formatted path and a file summary.
              TextDataFile.writeLines(lines, path);
              this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
              if (flags == null) {
                new MessageDialog(this.owner, strings[12], 360, 120)
                    .showMessage(SettingsUtil.formatPath(path, true) + strings[9] + SettingsUtil.fileSummary(path));
                return;
              }
            } else {
              // The axis value is recomputed from the row index times the device step and
              // converted to the unit text; with step 0.5, row 4 gives time 2.0 before conversion.
              double time = row * AppConfig.deviceList.step;
              axisValue = AppConfig.deviceList.toUnit(time, this.text);
            }

            double primary = AppConfig.noValue;

            // Reading a series that is null or shorter than the primary array throws, and the
            // catch puts AppConfig.noValue in that cell.
            try {
              primary = this.dataPanel.primaryValues[row];
            } catch (Exception e) {
              primary = AppConfig.noValue;
            }

            double secondary = AppConfig.noValue;

            try {
              secondary = this.dataPanel.secondaryValues[row];
            } catch (Exception e) {
              secondary = AppConfig.noValue;
            }

            double tertiary = AppConfig.noValue;

            try {
              tertiary = this.dataPanel.tertiaryValues[row];
            } catch (Exception e) {
              tertiary = AppConfig.noValue;
            }

            // The first column uses 4 decimals and the series columns use the panel's decimals
            // plus two, so a panel with 3 decimals writes 5.
            String line = SettingsUtil.formatNumber(axisValue, 4);
            line = line + "" + SettingsUtil.formatNumber(primary, this.dataPanel.decimals + 2);
            if (this.dataPanel.secondaryValues != null) {
              line = line + "" + SettingsUtil.formatNumber(secondary, this.dataPanel.decimals + 2);
            }

            if (this.dataPanel.tertiaryValues != null) {
              line = line + "" + SettingsUtil.formatNumber(tertiary, this.dataPanel.decimals + 2);
            }

            lines.add(line);
            axisValue += AppConfig.deviceList.step;
            ++row;
            checkEnd = true;
          }
        }
      }
    }
  }

  /**
   * Static entry point that runs saveReport on the given dialog.
   */
  static void runSave(ReportDialog dialog) {
    dialog.saveReport();
  }
}
