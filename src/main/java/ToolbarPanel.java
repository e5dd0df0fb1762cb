import java.awt.FlowLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ToolbarPanel extends JPanel {
  ConfigDialog host;
  FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
  TitledBorder border;
  Action openAction = new OpenAction2(this);
  JButton openButton = new JButton(openAction);
  Action settingsAction = new SettingsAction(this);
  JButton settingsButton = new JButton(settingsAction);
  Action helpAction = new HelpAction4(this);
  JButton helpButton = new JButton(helpAction);


public ToolbarPanel(ConfigDialog host) {
    this.host = host;
    try {
        initComponents();
    }
    catch (Exception e) {
        e.printStackTrace();
    }
}

private void initComponents() {
    border = new TitledBorder("");
    this.setLayout(layout);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    layout.setHgap(2);
    layout.setVgap(1);
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);


    openButton.setIcon(Icons.openIcon);
    openButton.setRolloverIcon(Icons.openRolloverIcon);
    openButton.setPressedIcon(Icons.openPressedIcon);
    openButton.setBorder(null);
    openButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    openButton.setToolTipText(bundle[8]);
    openButton.setFocusable(false);
    openButton.setContentAreaFilled(false);
    settingsButton.setIcon(Icons.settingsIcon);
    settingsButton.setRolloverIcon(Icons.settingsRolloverIcon);
    settingsButton.setPressedIcon(Icons.settingsPressedIcon);
    settingsButton.setBorder(null);
    settingsButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    settingsButton.setToolTipText(bundle[23]);
    settingsButton.setFocusable(false);
    settingsButton.setContentAreaFilled(false);
    helpButton.setIcon(Icons.helpIcon);
    helpButton.setRolloverIcon(Icons.helpRolloverIcon);
    helpButton.setPressedIcon(Icons.helpPressedIcon);
    helpButton.setBorder(null);
    helpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    helpButton.setToolTipText(bundle[1]);
    helpButton.setFocusable(false);
    helpButton.setContentAreaFilled(false);
    this.add(openButton, null);
    this.add(settingsButton, null);
    this.add(helpButton, null);
}

public void updateIcons() {
  String[]n = TransportPanel.getStrings();
    if (host.dirty) {
        openButton.setIcon(Icons.openIcon);
        openButton.setRolloverIcon(Icons.openRolloverIcon);
        openButton.setPressedIcon(Icons.openPressedIcon);
        if (n == null)
            return;
    }
    openButton.setIcon(Icons.openInactiveIcon);
    openButton.setRolloverIcon(Icons.openInactiveIcon);
    openButton.setPressedIcon(Icons.openInactiveIcon);
}

private void syncHost() {
    if (!host.dirty)
        return;
    host.refresh();
}

private void openFile() {
  String[]n = TransportPanel.getStrings();
  FileNameExtensionFilter filter = new FileNameExtensionFilter(bundle[17], bundle[6],
      bundle[18]);
    String fileName = SettingsUtil.chooseFile(host, bundle[10], AppConfig.lastDirectory, true, filter);
    if (!FileUtils.fileExists(fileName)) {
        new MessageDialog(host.owner, bundle[0], 300, 90)
            .showMessage(bundle[5]);
        return;
    }

    LineFileDialog gd = new LineFileDialog(host.owner, fileName);
    gd.setVisible(true);

    if (!gd.open)
        return;

    Vector v1 = SettingsUtil.getValue(gd.settings, bundle[4], (Vector)null);
    Vector v2 = SettingsUtil.getValue(gd.settings, bundle[11], (Vector)null);
    Vector v3 = SettingsUtil.getValue(gd.settings, bundle[15], (Vector)null);
    Vector v4 = SettingsUtil.getValue(gd.settings, bundle[24], (Vector)null);
    Vector v5 = SettingsUtil.getValue(gd.settings, bundle[12], (Vector)null);
    Vector v6 = SettingsUtil.getValue(gd.settings, bundle[16], (Vector)null);
    Vector v7 = SettingsUtil.getValue(gd.settings, bundle[2], (Vector)null);
    Vector v8 = SettingsUtil.getValue(gd.settings, bundle[22], (Vector)null);

    v1 = UnitConverter.convertVector(v1, bundle[7], AppConfig.deviceList.statusText);
    if (v1 == null) {
        v1 = UnitConverter.convertVector(v2, "", AppConfig.deviceList.statusText);
    }
    v3 = UnitConverter.convertVector(v3, bundle[3], AppConfig.deviceList.statusText);
    if (v3 == null) {
        v3 = UnitConverter.convertVector(v4, "", AppConfig.deviceList.statusText);
    }
    v5 = UnitConverter.convertVector(v5, bundle[3], "");
    if (v5 == null)
        v5 = v6;
    v7 = UnitConverter.convertVector(v7, bundle[3], "");
    if (v7 == null)
        v7 = v8;

    host.ready = (v5 != null && v7 != null);
    Hashtable h = new Hashtable();
    if (v1 != null)
        h.put(bundle[9], v1);
    if (v3 != null)
        h.put(bundle[13], v3);
    if (v5 != null)
        h.put(bundle[14], v5);
    if (v7 != null)
        h.put(bundle[19], v7);
    host.loadData(h);

    if (n != null)
        new MessageDialog(host.owner, bundle[0], 300, 90)
            .showMessage(bundle[5]);
}

private void showResetDialog() {
    MessageDialog md = new MessageDialog(host, bundle[20], 300, 110);
    md.showMessageWithOptions(bundle[21], true);
    if (md.answeredYes) {
        host.loadData((Hashtable)null);
    }
}



private static final String[] bundle;
// decodes the string table: two chunks of length-prefixed entries, each chunk XOR-ed with its own key
static {
    final String[] array = new String[25];
    int n = 0;
    String s = "";
    int length = s.length();
    char c = '\u000f';
    int n2 = -1;
    int key = 112;
    boolean secondChunk = false;
    while (length > 0) {
        final char[] chars = s.substring(++n2, n2 + c).toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 97;
                    break;
                case 1:
                    mask = 95;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 103;
                    break;
                case 5:
                    mask = 7;
                    break;
                default:
                    mask = 62;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        array[n++] = new String(chars).intern();
        if ((n2 += c) < length) {
            c = s.charAt(n2);
            continue;
        }
        if (secondChunk) {
            break;
        }
        s = "";
        length = s.length();
        c = '\u0010';
        n2 = -1;
        key = 101;
        secondChunk = true;
    }
    bundle = array;
}
static void runSync(final ToolbarPanel toolbarPanel) {
    toolbarPanel.syncHost();
}
static void runOpen(final ToolbarPanel toolbarPanel) {
    toolbarPanel.openFile();
}
static void runReset(final ToolbarPanel toolbarPanel) {
    toolbarPanel.showResetDialog();
}
}
