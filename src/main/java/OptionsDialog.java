/*
 * A modal options dialog that shows five tabbed settings panels above an OK/Cancel button row and
 * exchanges values with them through one shared Hashtable. loadSettings keeps the table and has
 * each panel fill its fields from it, and saveSettings has each panel write its fields back.
 * validateSettings first saves into the kept table, then checks single values and relations
 * between values in a fixed order. It shows a message and returns false at the first failed check.
 * The static validate method lets package code run that private check, which needs loadSettings to
 * have been called first because only loadSettings assigns settings.
 */
import java.awt.BorderLayout;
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

public class OptionsDialog extends JDialog {

    /**
     * Parent chart dialog, handed unchanged to every tab panel as its first constructor argument.
     */
    ChartDialog owner;
    /**
     * The table last passed to loadSettings; it is the same reference, so validateSettings writes
     * panel edits into the caller's table even when a check then fails.
     */
    Hashtable settings;

    public OptionsPanel2 tabOne;
    public SettingsPanel tabTwo;
    public SettingsPanel2 tabThree;
    public ConfigPanel tabFour;
    public PropertyPanel tabFive;

    public JTabbedPane tabbedPane = new JTabbedPane();

    JPanel buttonPanel = new JPanel();
    int buttonWidth = 50;
    int buttonHeight = 25;
    FlowLayout buttonLayout = new FlowLayout(FlowLayout.TRAILING);

    String caption = strings[62];
    int width = 400;
    int height = 345;

    /**
     * Starts false and is not changed anywhere in this class.
     */
    public boolean accepted = false;

    Action okAction = new OkAction19(this);
    Action cancelAction = new CancelAction26(this);
    JButton okButton = new JButton(okAction);
    JButton cancelButton = new JButton(cancelAction);

    /**
     * Replaced in initLayout by a lookup in AppConfig.listener.units. When it is empty, validation
     * uses other limits and message units, and it is appended to the trade messages.
     */
    String unitSuffix = strings[43];
    /**
     * Table of 70 entries that supplies the caption, tab titles, button labels, layout
     * constraints, settings keys and message texts by index.
     */
    private static final String[] strings;
    static {
        final String[] obfArray = new String[70];
        int obfCounter = 0;
        String obfCurrent = "";
        int obfLength = obfCurrent.length();
        int obfStart = -1;
        char obfNumber = 11;
        int obfKey = 33;
        boolean obfSecondPart = false;

        // Two parts of length-prefixed chunks, each char XOR-ed with the part key and a 7-step mask
        for (; obfLength > 0;) {
            obfStart++;
            char[] obfWorkArea = obfCurrent.substring(obfStart, obfStart + obfNumber).toCharArray();
            int obfOffset = 0;
            do {
                int obfMask;
                switch (obfOffset % 7) {
                case 0:
                    obfMask = 75;
                    break;
                case 1:
                    obfMask = 114;
                    break;
                case 2:
                    obfMask = 16;
                    break;
                case 3:
                    obfMask = 100;
                    break;
                case 4:
                    obfMask = 61;
                    break;
                case 5:
                    obfMask = 112;
                    break;
                default:
                    obfMask = 2;
                    break;
                }
                obfWorkArea[obfOffset] = (char) (obfWorkArea[obfOffset] ^ (obfKey ^ obfMask));
                obfOffset++;
            } while (obfOffset < obfWorkArea.length);

            // Each decoded chunk fills the next slot in order, so an entry's index is its position
            // across both parts.
            obfArray[obfCounter++] = new String(obfWorkArea).intern();

            if ((obfStart += obfNumber) < obfLength) {
                obfNumber = obfCurrent.charAt(obfStart);
                continue;
            }
            if (obfSecondPart) {
                break;
            }
            obfCurrent = "";
            obfLength = obfCurrent.length();
            obfStart = -1;
            obfNumber = 9;
            obfKey = 90;
            obfSecondPart = true;
        }
        strings = obfArray;
    }

    /**
     * Sizes the dialog to 400 by 345 before initLayout runs, because initLayout reads that size
     * for the button row.
     */
    public OptionsDialog(ChartDialog e) {

        super(e, strings[32], true);

        setModal(true);
        setSize(new Dimension(width, height));

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        if (frameSize.height > dim.height) {
            frameSize.height = dim.height;
        }
        if (frameSize.width > dim.width) {
            frameSize.width = dim.width;
        }
        // Placement is left to SettingsUtil.centeredLocation, with the owner passed in alongside
        // this dialog.
        setLocation(SettingsUtil.centeredLocation(this, e));
        owner = e;
        try {
            initLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initLayout() throws Exception {

        // Closing the window does nothing by default; processWindowEvent supplies the dispose.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        JPanel contentPanel = (JPanel) this.getContentPane();

        contentPanel.setLayout(new BorderLayout());
        unitSuffix = SettingsUtil.getString(AppConfig.listener.units, strings[35], strings[12]);
        // With width 400 and height 345 this gives bounds (10, 2, 380, 265), so the width and
        // height read below are 380 and 265.
        tabbedPane.setBounds(10, 2, width - 20, height - 80);

        int tabWidth = tabbedPane.getWidth() - 20;
        // Each panel gets the pane size minus 20, which is 360 by 245 with the defaults.
        int tabHeight = tabbedPane.getHeight() - 20;

        tabOne = new OptionsPanel2(owner, tabWidth, tabHeight);
        tabTwo = new SettingsPanel(owner, tabWidth, tabHeight);
        tabThree = new SettingsPanel2(owner, tabWidth, tabHeight);
        tabFour = new ConfigPanel(owner, tabWidth, tabHeight);
        tabFive = new PropertyPanel(owner, tabWidth, tabHeight);

        tabbedPane.addTab(strings[65], tabOne);
        tabbedPane.addTab(strings[63], tabTwo);
        tabbedPane.addTab(strings[5], tabThree);
        tabbedPane.addTab(strings[8], tabFour);
        tabbedPane.addTab(strings[23], tabFive);

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[9]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[31]);
        okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        buttonLayout.setHgap(6);
        buttonLayout.setVgap(4);

        // getWidth() returns the 400 set in the constructor, and 32 leaves room for the 25-pixel
        // buttons plus the 4-pixel vertical gap.
        buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);

        // The strings used here are BorderLayout constraints that place the tabs and the button
        // row.
        contentPanel.add(tabbedPane, strings[3]);
        contentPanel.add(buttonPanel, strings[44]);
    }

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Runs after the superclass has handled the event, so listeners hear about the close
            // before the dialog is disposed.
            dispose();
        }
    }

    /**
     * Must be called before validateSettings or saveSettings(settings), because settings is
     * assigned only here.
     */
    public void loadSettings(Hashtable s) {

        settings = s;
        tabOne.populateRows(s);
        tabTwo.fillRows(s);
        tabThree.populateRows(s);
        tabFour.loadSettings(s);
        tabFive.loadValues(s);
    }

    public void saveSettings(Hashtable s) {

        // Panels are written in tab order. A later panel that writes the same key overrides an
        // earlier one.
        tabOne.saveValues(s);
        tabTwo.collectValues(s);
        tabThree.collectValues(s);
        tabFour.saveSettings(s);
        tabFive.storeValues(s);
    }

    private boolean validateSettings() {

        // One message dialog is reused for whichever check fails first.
        MessageDialog msgDlg = new MessageDialog(this, strings[0], 340, 110);

        try {
            saveSettings(settings);

            Double expdiam = SettingsUtil.getDouble(settings, strings[34], (Double) null);
            // If any lookup with a null default returns null, unboxing it in a comparison throws
            // NullPointerException, and the catch below turns that into the generic message.
            if (expdiam < 0) {
                msgDlg.showMessage(strings[66]);
                return false;
            }

            Double angextent = SettingsUtil.getDouble(settings, strings[13], (Double) null);
            if (angextent <= 0.0) {
                msgDlg.showMessage(strings[49]);
                return false;
            }

            Integer systems = SettingsUtil.getInteger(settings, strings[53], (Integer) null);
            if (systems < 1) {
                msgDlg.showMessage(strings[45]);
                return false;
            }

            Integer mapwidth = SettingsUtil.getInteger(settings, strings[64], (Integer) null);
            if (mapwidth < 15) {
                msgDlg.showMessage(strings[51]);
                return false;
            }

            // Together with the check above, the map width must be between 15 and 90 inclusive.
            if (mapwidth > 90) {
                msgDlg.showMessage(strings[26]);
                return false;
            }

            Double starspacing = SettingsUtil.getDouble(settings, strings[68], (Double) null);
            double spmin = 15.0;
            String msgUnit = strings[38];
            // The spacing minimum is 15.0, or 4.5 when the unit suffix is empty, and the message
            // names the matching unit.
            if (unitSuffix.equals("")) {
                spmin = 4.5;
                msgUnit = strings[58];
            }

            if (starspacing < spmin) {
                msgDlg.showMessage(strings[41] + msgUnit);
                return false;
            }

            // The value is read with a default of 10; the result is not used
            SettingsUtil.getInteger(settings, strings[55], Integer.valueOf(10));
            Integer minstars = SettingsUtil.getInteger(settings, strings[52], (Integer) null);
            if (minstars < 0) {
                msgDlg.showMessage(strings[46]);
                return false;
            }

            Integer minplanets = SettingsUtil.getInteger(settings, strings[19], (Integer) null);
            if (minplanets < 0) {
                msgDlg.showMessage(strings[29]);
                return false;
            }

            Integer maxplanets = SettingsUtil.getInteger(settings, strings[27], (Integer) null);
            if (maxplanets <= 0) {
                msgDlg.showMessage(strings[56]);
                return false;
            }

            Double popinit = SettingsUtil.getDouble(settings, strings[39], (Double) null);
            double poplimit = AppConfig.listener.getMinimum();
            String poptype = strings[25];
            if (AppConfig.listener.unitSystem.equals(strings[50])) {
                poptype = strings[10];
            }

            // The message shows the unit-system label and the limit passed through
            // SettingsUtil.format with 2.
            if (popinit < poplimit) {
                msgDlg.showMessage(poptype + strings[6] + SettingsUtil.format(poplimit, 2));
                return false;
            }

            Double popvar = SettingsUtil.getDouble(settings, strings[40], (Double) null);
            if (popvar < 0) {
                msgDlg.showMessage(strings[69]);
                return false;
            }

            Double minderelict = SettingsUtil.getDouble(settings, strings[57], (Double) null);
            // Only an exact zero is rejected; negative values pass.
            if (minderelict == 0) {
                msgDlg.showMessage(strings[33]);
                return false;
            }

            String bonustech = SettingsUtil.getString(settings, strings[15], strings[14]);
            // The bonus minimum is checked only when the bonus setting equals this value. When the
            // unit suffix is empty, the 100.0 limit is converted by MathUtil.convertUnits and the
            // formatted number is put in the message.
            if (bonustech.equals(strings[16])) {
                Double minbonus = SettingsUtil.getDouble(settings, strings[11], (Double) null);
                double bonuslimit = 100.0;
                msgUnit = strings[59];
                if (unitSuffix.equals("")) {
                    bonuslimit = MathUtil.convertUnits(bonuslimit);
                    msgUnit = SettingsUtil.format(bonuslimit, 0) + strings[42];
                }
                if (minbonus < bonuslimit) {
                    msgDlg.showMessage(strings[22] + msgUnit);
                    return false;
                }
            }

            Double minspawn, maxspawn;

            // Both spawn values are read on either branch but are checked only when alienticks is
            // true.
            minspawn = SettingsUtil.getDouble(settings, strings[17], (Double) null);
            maxspawn = SettingsUtil.getDouble(settings, strings[4], (Double) null);

            boolean alienticks = SettingsUtil.getBoolean(settings, strings[61], false);
            if (alienticks) {
                if (minspawn < 0.0) {
                    msgDlg.showMessage(strings[30]);
                    return false;
                }

                if (maxspawn > mapwidth) {
                    msgDlg.showMessage(strings[37] + SettingsUtil.format(mapwidth, 0) + strings[24]);
                    return false;
                }

                if (maxspawn < minspawn) {
                    msgDlg.showMessage(strings[2]);
                    return false;
                }
            }
            else {
                Double traderadius = SettingsUtil.getDouble(settings, strings[54], (Double) null);
                Double tradetick = SettingsUtil.getDouble(settings, strings[20], (Double) null);

                if (traderadius < 0.0) {
                    msgDlg.showMessage(strings[36]);
                    return false;
                }

                if (traderadius > tradetick) {
                    msgDlg.showMessage(strings[7]);
                    return false;
                }

                // The trade tick must be at least radius plus extent. For example, a radius of 3
                // and an extent of 2 need a tick of 5 or more.
                if (tradetick < traderadius + angextent) {
                    msgDlg.showMessage(strings[18] + SettingsUtil.format(traderadius + angextent, 1) + unitSuffix);
                    return false;
                }

                // Upper bound for the trade tick. For example, expdiam 10, angextent 2 and systems
                // 5 give 10 + 2 * 4 = 18.
                double tradeedge = expdiam + angextent * (systems - 1);
                if (tradetick > tradeedge) {
                    msgDlg.showMessage(strings[1] + SettingsUtil.format(tradeedge, 1) + unitSuffix);
                    return false;
                }
            }

            Double shipvecres = SettingsUtil.getDouble(settings, strings[28], (Double) null);
            if (shipvecres == null) {
                msgDlg.showMessage(strings[60]);
                return false;
            }

            Integer vecmin = SettingsUtil.getInteger(settings, strings[21], (Integer) null);
            Integer vecmax = SettingsUtil.getInteger(settings, strings[47], (Integer) null);
            // The minimum must be strictly below the maximum; equal values fail.
            if (vecmin < vecmax) {
                return true;
            }
            else {
                msgDlg.showMessage(strings[48]);
                return false;
            }
        }
        catch (Exception e) {
            msgDlg.showMessage(strings[67]);
        }

        return false;
    }

    /**
     * Static access to the private check, used as validate(dialog) rather than through an instance
     * method.
     */
    static boolean validate(OptionsDialog dialog) {
        return dialog.validateSettings();
    }
}
