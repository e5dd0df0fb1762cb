/*
 * Builds a one-row toolbar that shows and changes the zoom value and a toggle flag held in
 * AppConfig.deviceList.viewOptions. The buttons are created from Action objects, which call back
 * through the static zoom and toggle entry points into adjustZoom and toggleFlag. Those methods
 * change the shared view options, then refresh the toggle icon or the zoom label and repaint the
 * owning dialog. updateLabel reads the zoom back from the shared options, so the label follows the
 * stored value rather than a local copy.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ZoomToolbar extends JPanel
{
    MainDialog3 owner;

    int step = 1;

    /**
     * Field initializers run before the constructor body, so every Action and its button already
     * exists when layoutControls styles them; each action receives this toolbar so it can call
     * back into it.
     */
    Action zoomOutAction = new ZoomToolbarOutAction(this);

    JButton zoomOutButton = new JButton(this.zoomOutAction);

    Action zoomInAction = new ZoomToolbarInAction(this);

    JButton zoomInButton = new JButton(this.zoomInAction);

    Action toggleAction = new ReportResetAction(this);

    JButton toggleButton = new JButton(this.toggleAction);

    JLabel valueLabel;

    JButton leftSpacer = new JButton();

    JButton rightSpacer = new JButton();

    JButton spacer = new JButton();

    /**
     * Declared to throw so the constructor's catch handles any failure while styling or adding
     * controls.
     */
    private void layoutControls() throws Exception {
        this.setLayout(new GridLayout(2, 1));
        this.setUI(new GradientPanelUI(160));
        this.setBackground(Theme.toolbarBackground);
        // The FlowLayout set below replaces the GridLayout, so controls end up in one left-aligned
        // row with 2 px horizontal and 1 px vertical gaps.
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        flowLayout.setHgap(2);
        flowLayout.setVgap(1);
        // This changes the shared ToolTipManager, so heavyweight tooltip popups apply to every
        // component in the application, not only this toolbar.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        this.setLayout(flowLayout);
        this.setUI(new GradientPanelUI(160));
        this.setBackground(Theme.toolbarBackground);

        this.leftSpacer.setBorder(null);
        this.leftSpacer.setIcon(Icons.separator);
        this.leftSpacer.setFocusable(false);
        this.leftSpacer.setContentAreaFilled(false);

        this.zoomOutButton.setBorder(null);
        this.zoomOutButton.setIcon(Icons.zoomOut);
        this.zoomOutButton.setRolloverIcon(Icons.zoomOutRollover);
        this.zoomOutButton.setPressedIcon(Icons.zoomOutPressed);
        this.zoomOutButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.zoomOutButton.setToolTipText(ZoomToolbar.strings[2]);
        this.zoomOutButton.setFocusable(false);
        this.zoomOutButton.setContentAreaFilled(false);

        this.zoomInButton.setBorder(null);
        this.zoomInButton.setIcon(Icons.zoomIn);
        this.zoomInButton.setRolloverIcon(Icons.zoomInRollover);
        this.zoomInButton.setPressedIcon(Icons.zoomInPressed);
        this.zoomInButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.zoomInButton.setToolTipText(ZoomToolbar.strings[4]);
        this.zoomInButton.setFocusable(false);
        this.zoomInButton.setContentAreaFilled(false);

        this.rightSpacer.setBorder(null);
        this.rightSpacer.setIcon(Icons.separator);
        this.rightSpacer.setFocusable(false);
        this.rightSpacer.setContentAreaFilled(false);

        this.toggleButton.setIcon(Icons.toggle);
        this.toggleButton.setRolloverIcon(Icons.toggleRollover);
        this.toggleButton.setPressedIcon(Icons.togglePressed);
        this.toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.toggleButton.setToolTipText(ZoomToolbar.strings[0]);
        this.toggleButton.setFocusable(false);
        this.toggleButton.setContentAreaFilled(false);

        this.spacer.setBorder(null);
        this.spacer.setIcon(Icons.separator);
        this.spacer.setFocusable(false);
        this.spacer.setContentAreaFilled(false);

        this.valueLabel = new JLabel();
        this.valueLabel.setOpaque(false);

        // The order of the add calls sets the left-to-right order: separator, toggle, separator,
        // zoom out, zoom in, then the value label.
        add(this.leftSpacer, null);
        add(this.toggleButton, null);
        add(this.rightSpacer, null);
        add(this.zoomOutButton, null);
        add(this.zoomInButton, null);
        add(this.valueLabel, null);
    }

    public ZoomToolbar(MainDialog3 mainDialog) {
        this.owner = mainDialog;
        // A layout failure is printed and swallowed, so the toolbar can still be built with only
        // some controls configured.
        try {
            layoutControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the toggle button's icons and tooltip from the shared toggled flag, then refreshes
     * the zoom label.
     */
    public void refreshToggle() {
        int mode = MainMenuBar5.getMode();
        if (AppConfig.deviceList.viewOptions.toggled) {
            this.toggleButton.setIcon(Icons.togglePressed);
            this.toggleButton.setRolloverIcon(Icons.togglePressed);
            this.toggleButton.setToolTipText(ZoomToolbar.strings[1]);
            // With mode 0 the pressed look is replaced again by the normal icons and tooltip, so
            // the pressed look shows only when the flag is set and the mode is nonzero.
            if (mode == 0) {
                this.toggleButton.setIcon(Icons.toggle);
                this.toggleButton.setRolloverIcon(Icons.toggleRollover);
                this.toggleButton.setToolTipText(ZoomToolbar.strings[6]);
            }
        } else {
            this.toggleButton.setIcon(Icons.toggle);
            this.toggleButton.setRolloverIcon(Icons.toggleRollover);
            this.toggleButton.setToolTipText(ZoomToolbar.strings[6]);
        }
        updateLabel();
    }

    /**
     * Moves the zoom by a step that depends on the current zoom, stores it in the shared options,
     * then updates the label and repaints the owner.
     */
    private void adjustZoom(String direction) {
        double currentZoom = AppConfig.deviceList.viewOptions.zoom;
        int modeValue = MainMenuBar5.getModeValue();
        double step = PathGeometry.pickTickInterval(currentZoom, 10);

        if (direction.equals(ZoomToolbar.strings[5])) {
            currentZoom += step;
            // When the mode value is nonzero, the step just added is taken away again, so a
            // zoom-in request leaves the zoom unchanged.
            if (modeValue != 0) {
                currentZoom -= step;
            }
        } else {
            currentZoom -= step;
        }

        // Only a lower bound is enforced; for example, with zoom 0.3 and a step of 0.5, zooming
        // out gives -0.2, which is raised to SettingsStore.minZoom. Zooming in has no upper limit
        // here.
        if (currentZoom < SettingsStore.minZoom) {
            currentZoom = SettingsStore.minZoom;
        }

        AppConfig.deviceList.viewOptions.zoom = currentZoom;
        updateLabel();
        this.owner.repaint();
    }

    /**
     * Flips the shared flag before refreshing the button, so refreshToggle always reads the new
     * state.
     */
    private void toggleFlag() {
        AppConfig.deviceList.viewOptions.toggled = !AppConfig.deviceList.viewOptions.toggled;
        refreshToggle();
        this.owner.repaint();
    }

    public void updateLabel() {
        double val = AppConfig.deviceList.viewOptions.zoom;
        String formatted = SettingsUtil.formatNumber(val, 4);

        // Values strictly between 0 and 0.001, such as 0.0005, use the strings[3] format pattern
        // instead of the four-place formatting; 0 and 0.001 themselves keep the default text.
        if (val > 0.0D && val < 0.001D && ZoomToolbar.strings[3] != null) {
            formatted = String.format(ZoomToolbar.strings[3], val);
        }

        // A null prefix in strings[7] is skipped, so the label then shows only the formatted
        // number.
        String result = (ZoomToolbar.strings[7] != null ? new StringBuilder(ZoomToolbar.strings[7]) : new StringBuilder()).append(formatted).toString();
        this.valueLabel.setText(result);
    }

    // Entry points used by the toolbar actions
    static void zoom(ZoomToolbar toolbar, String direction) {
        toolbar.adjustZoom(direction);
    }

    static void toggle(ZoomToolbar toolbar) {
        toolbar.toggleFlag();
    }

    private static final String[] strings;

    static {
        String[] arr = new String[8];
        int h = 0; // output index

        int i = -1; // position pointer
        String s = "";
        int strLen = "".length();
        char c = '\u0017'; // length of the current segment
        int key = 29;
        boolean lastPart = false;

        while (strLen > 0) {
            i++;
            String segment = s.substring(i, i + c);
            char[] charArr = segment.toCharArray();

            // Each segment is XOR-decoded with the part key and a rotating table
            int j = 0;
            do {
                int dec;
                switch (j % 7) {
                    case 0:
                        dec = 9;
                        break;
                    case 1:
                        dec = 106;
                        break;
                    case 2:
                        dec = 88;
                        break;
                    case 3:
                        dec = 126;
                        break;
                    case 4:
                        dec = 48;
                        break;
                    case 5:
                        dec = 74;
                        break;
                    default:
                        dec = 57;
                        break;
                }
                charArr[j] = (char) (charArr[j] ^ (key ^ dec));
                j++;
            } while (j < charArr.length);

            arr[h++] = new String(charArr).intern();

            // After each segment, the next character of the input gives the length of the
            // following segment.
            i += c;
            if (i < strLen) {
                c = s.charAt(i);
                continue;
            }

            if (lastPart) {
                break;
            }

            s = "";
            strLen = "".length();
            c = '\u0017';
            i = -1;
            key = 9;
            lastPart = true;
        }

        strings = arr;
    }
}
