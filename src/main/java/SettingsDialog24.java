/*
 * Builds a modal settings dialog with two tabbed panels above a right-aligned OK/Cancel strip,
 * with every label and layout key taken from a static string table decoded when the class loads.
 * loadSettings keeps the caller's Hashtable, converts two stored palette indices into Color
 * entries and hands the table to both tabs. saveSettings does the reverse, turning the two colors
 * back into nearest-palette indices. applyChanges writes into the table kept by loadSettings, so
 * loadSettings must run before it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class SettingsDialog24 extends JDialog {
  ChartDialog2 owner;
  Hashtable settings;
  public SettingsPanel22 colorTab;
  public SettingsPanel23 optionsTab;
  JTabbedPane tabs = new JTabbedPane();
  JPanel buttonPanel = new JPanel();
  int buttonWidth = 50;
  int buttonHeight = 25;
  FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);
  String label = strings[20];
  int width = 400; int height = 345;
  public boolean confirmed = false;
  Action okAction;
  Action cancelAction;
  JButton okButton;
  JButton cancelButton;
  String locale;

  public SettingsDialog24(ChartDialog2 parent) {
    // Modal and owned by the chart dialog, so input to the parent is blocked while this is open.
    super(parent,strings[6],true);
    okAction = new OkAction40(this);
    cancelAction = new CancelAction46(this);
    okButton = new JButton(okAction);
    cancelButton = new JButton(cancelAction);
    locale = strings[13];
    this.setModal(true);
    this.setSize(new Dimension(width,height));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = this.getSize();
    if (size.height > screenSize.height) {
      size.height = screenSize.height;
    }
    if (size.width > screenSize.width) {
      size.width = screenSize.width;
    }
    // Position is computed from the parent, not the screen.
    this.setLocation(SettingsUtil.centeredLocation(this,parent));
    owner = parent;
    // A failure while building components is only printed, so the dialog still appears, possibly
    // without tabs or buttons.
    try  {
      this.initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    // The frame's close button does nothing by itself; processWindowEvent below disposes the
    // dialog on WINDOW_CLOSING instead.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    JPanel contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(new BorderLayout());
    Hashtable config = AppConfig.listener.properties;
    locale = SettingsUtil.getString(config,strings[1],strings[0]);
    // With 400x345 the tab pane is 380x265, and each panel gets 20 less on each side: 360x245.
    tabs.setBounds(10, 2, width-20, height-80);
    int tabWidth = tabs.getWidth()-20;
    int tabHeight = tabs.getHeight()-20;
    colorTab = new SettingsPanel22(owner,tabWidth, tabHeight);
    optionsTab = new SettingsPanel23(owner,tabWidth,tabHeight);
    tabs.addTab(strings[7], colorTab);
    tabs.addTab(strings[9], optionsTab);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(strings[12]);
    // Neither button can become the root pane's default button, so Enter does not press OK or
    // Cancel.
    cancelButton.setDefaultCapable(false);
    cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(strings[10]);
    okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    buttonLayout.setHgap(6);
    buttonLayout.setVgap(4);
    buttonPanel.setPreferredSize(new Dimension(getWidth(), 32));
    buttonPanel.setLayout(buttonLayout);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    // The two decoded strings act as BorderLayout constraints and must match its region names, or
    // add throws IllegalArgumentException.
    contentPane.add(tabs, strings[2]);
    contentPane.add(buttonPanel, strings[14]);
  }

  /** Allow window to close on clicking the close button at the top right corner */
  @Override
  protected void processWindowEvent(WindowEvent event) {
    super.processWindowEvent(event);
    if (event.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
    }
  }

  /**
   * The table is kept for applySettings. A missing index defaults to 0; an index outside the
   * palette throws ArrayIndexOutOfBoundsException.
   */
  public void loadSettings(Hashtable values) {
    settings = values;
    colorTab.load(values);
    int colorIndex = SettingsUtil.getInt(values, strings[3], 0);
    Color color = SwingColors.palette[colorIndex];
    SettingsUtil.putValue(values, strings[8], color);
    colorIndex = SettingsUtil.getInt(values, strings[4], 0);
    color = SwingColors.palette[colorIndex];
    SettingsUtil.putValue(values, strings[5], color);
    optionsTab.applyValues(values);
  }

  /**
   * Missing colors fall back to black and magenta before being mapped to their nearest palette
   * index.
   */
  public void saveSettings(Hashtable values) {
    colorTab.save(values);
    optionsTab.collectValues(values);
    SettingsUtil.putValue(values, strings[18],
        SwingColors.nearestPaletteIndex(SettingsUtil.getColor(values, strings[16], Color.BLACK)) );
    SettingsUtil.putValue(values, strings[15],
        SwingColors.nearestPaletteIndex(SettingsUtil.getColor(values, strings[17], Color.MAGENTA)) );
  }

  private boolean applySettings() {
    // The message dialog is built up front and shown only if saving throws; the caller then gets
    // false.
    MessageDialog messageDialog = new MessageDialog(this,strings[11],340,110);
    try {
      saveSettings(settings);
      return true;
    }
    catch (Exception e) {
      messageDialog.showMessage(strings[19]);
      return false;
    }
  }

  /**
   * Static entry point so other classes, such as the button actions, can apply the dialog's
   * settings.
   */
  static boolean applyChanges(SettingsDialog24 dialog) {
    return dialog.applySettings();
  }
  private static final String[] strings;
  static {
    // Two encoded blobs of length-prefixed segments, each XOR-decoded with its own key
    String[] decoded = new String[21];
    // Each character is XORed with the blob key combined with mask[index % 7]; key 28 with mask
    // 105 gives 117.
    int[] mask = {105, 3, 77, 89, 119, 58, 58};
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // The first segment is two characters; each later length is read from the character right
    // after the previous segment.
    int segmentLength = 2;
    int pos = -1;
    int key = 28;
    boolean secondBlob = false;
    while (blobLength > 0) {
      // Pre-incrementing skips the length character so pos lands on the segment's first character.
      pos++;
      char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();
      int index = 0;
      do {
        chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // When no length character remains, the second blob starts with key 70 and a first length of
      // 30, or decoding stops after the second blob.
      if ((pos += segmentLength) < blobLength) {
        segmentLength = blob.charAt(pos);
        continue;
      }
      if (secondBlob) {
        break;
      }
      secondBlob = true;
      blob = "";
      blobLength = blob.length();
      segmentLength = '\u001e';
      pos = -1;
      key = 70;
    }
    // Slots that no segment filled stay null.
    strings = decoded;
  }



}
