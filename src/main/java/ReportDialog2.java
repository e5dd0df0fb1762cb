/*
 * Builds and runs a modal report dialog that shows a computed report with toolbars, settings and
 * target panels, display options, a graph with reset and apply buttons, and a footer status panel.
 * reloadData() reads the report model from AppConfig.deviceList, prepares and computes it, then
 * refreshes every panel and writes the footer. Window bounds are read from and saved to
 * AppConfig.deviceList.reportSettings. Captions and the date pattern come from a static string
 * table built when the class loads.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ReportDialog2 extends JDialog
{
    /**
     * Set to true only when the user closes the window, before closeWindow() runs, so other code
     * can tell that the dialog was dismissed.
     */
    public boolean closeRequested = false;
    MainFrame3 owner;
    public MainMenuBar8 menuBar;
    public FileCombo toolbar;
    public ToolbarPanel6 infoPanel;
    public ControlPanel3 statusPanel;
    public SettingsPanel5 sourcePanel;
    public TargetPanel targetPanel;
    public DisplayOptionsPanel chartPanel;
    public GraphPanel tablePanel;
    FooterPanel logPanel;

    /**
     * Both actions are created while the fields initialize, so they receive this dialog before the
     * constructor body has run.
     */
    Action resetAction = new EnableAndRefreshAction(this);
    JButton resetButton = new JButton(resetAction);
    Action applyAction = new DisableAndRefreshAction(this);
    JButton applyButton = new JButton(applyAction);

    String sourceName;
    /**
     * Holds the report model's scale after reloadData(). writeLog() uses it to choose the number
     * of decimals.
     */
    double scale = 0.001;
    double baseScale = 1.0;

    /**
     * The dialog starts at 1200x800 and is centred on the owner. restoreBounds(), called at the
     * end of initComponents(), then replaces both with the stored values. Build failures are
     * printed and the dialog stays open.
     */
    public ReportDialog2(MainFrame3 owner)
    {
        super(owner, strings[6], true);

        super.setResizable(true);

        setModal(true);
        this.setSize(new java.awt.Dimension(1200, 800));
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension dimension0 = getSize();

        try
        {
            if (dimension0.height > dimension.height)
            {
                dimension0.height = dimension.height;
            }
        }
        catch (Exception e)
        {
        }
        try
        {
            if (dimension0.width > dimension.width)
            {
                dimension0.width = dimension.width;
            }
        }
        catch (Exception e)
        {
        }

        super.setLocation(SettingsUtil.getCenteredLocation(this, owner));

        this.owner = owner;
        setTitle(strings[7] + AppConfig.projectPath);

        try
        {
            initComponents();
        }
        catch (Exception e)
        {e.printStackTrace();}

    }

    private void initComponents() throws Exception
    {
        // DO_NOTHING_ON_CLOSE routes closing through processWindowEvent, so the bounds are saved
        // before dispose.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setLayout(new BorderLayout());

        menuBar = new MainMenuBar8(this);
        setJMenuBar(menuBar);

        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(3, 1));
        panel.setPreferredSize(new Dimension(2000, 96));
        panel.setOpaque(false);

        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout(FlowLayout.LEFT));
        p1.setUI(new GradientPanelUI(160));
        p1.setBackground(Theme.panelBackground);
        // This is a global setting on the shared ToolTipManager and affects tooltips in every
        // window.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        toolbar = new FileCombo(this);
        infoPanel = new ToolbarPanel6(this);
        statusPanel = new ControlPanel3(this);

        p1.add(toolbar);
        p1.add(infoPanel);
        p1.add(statusPanel);

        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout(FlowLayout.LEFT));
        p2.setUI(new GradientPanelUI(160));
        p2.setBackground(Theme.panelBackground);

        sourcePanel = new SettingsPanel5(this);
        targetPanel = new TargetPanel(this);

        p2.add(sourcePanel);
        p2.add(targetPanel);

        chartPanel = new DisplayOptionsPanel(this);

        panel.add(p1);
        panel.add(p2);
        panel.add(chartPanel);

        tablePanel = new GraphPanel(this);

        JPanel buttonPanel = new JPanel();
        FlowLayout flowlayout = new FlowLayout(FlowLayout.RIGHT);
        flowlayout.setHgap(6);
        flowlayout.setVgap(4);
        buttonPanel.setLayout(flowlayout);
        buttonPanel.setPreferredSize(new Dimension(2000, 32));

        // Neither button can become the root pane's default button, so pressing Enter in the
        // dialog does not trigger them.
        resetButton.setDefaultCapable(false);
        resetButton.setMargin(new Insets(2, 2, 2, 2));
        resetButton.setText(strings[10]);
        applyButton.setMargin(new Insets(2, 2, 2, 2));
        applyButton.setText(strings[11]);
        applyButton.setDefaultCapable(false);

        buttonPanel.add(resetButton);
        buttonPanel.add(applyButton);

        JPanel tablePanelPanel = new JPanel();
        tablePanelPanel.setLayout(new BorderLayout());

        tablePanelPanel.add(tablePanel, strings[5]);
        tablePanelPanel.add(buttonPanel, strings[12]);

        this.add(panel, strings[1]);
        this.add(tablePanelPanel, strings[9]);

        logPanel = new FooterPanel(this);

        add(logPanel, strings[4]);

        restoreBounds();

    }

    /**
     * super runs first. On WINDOW_CLOSING, closeRequested is set before closeWindow() disposes the
     * dialog.
     */
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            closeRequested = true;
            closeWindow();
        }

        addComponentListener(new ResizeHandler2(this));
    }

    /**
     * Uses the same "width height" and "x y" formats as saveBounds(). For example, location "-5
     * 900" with size "1000 400" on a 1080-pixel-high screen gives x 0, and since 900 + 400 is
     * larger than 1080, y becomes 0 and the height becomes 1080.
     */
    public void restoreBounds()
    {
            try
            {
                int blank = AppConfig.deviceList.reportSettings.size.indexOf(" ");
                int width = Integer.parseInt(AppConfig.deviceList.reportSettings.size.substring(0,
                    blank));
                int height = Integer.parseInt(AppConfig.deviceList.reportSettings.size.substring(blank +
                    1, AppConfig.deviceList.reportSettings.size.length()));

                blank = AppConfig.deviceList.reportSettings.location.indexOf(" ");
                int x = Integer.parseInt(AppConfig.deviceList.reportSettings.location.substring(0,
                    blank));
                int y = Integer.parseInt(AppConfig.deviceList.reportSettings.location.substring(blank + 1));

                if (x < 0)
                {
                    x = 0;
                }
                if (y < 0)
                {
                    y = 0;
                }

                Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

                if (x + width > (screen.width * AppConfig.threadCount))
                {
                    x = 0;
                    width = screen.width;
                }
                if (y + height > screen.height)
                {
                    y = 0;
                    height = screen.height;
                }

                setSize(new Dimension(width, height));
                setLocation(x, y);
            }
            catch (Exception e)
            {
                // This fallback is used when a stored string is missing, lacks a space or is not
                // an integer.
                setSize(new Dimension(1280, 1024));
                setLocation(0, 0);
            }

    }

     public void reloadData()
    {

            // Name and scale are copied before prepare() runs, so these fields keep the values the
            // model held beforehand.
            sourceName = AppConfig.deviceList.reportModel.name;
            scale = AppConfig.deviceList.reportModel.scale;

            AppConfig.deviceList.reportModel.prepare();

            try
            {
                // When compute() throws, the result is cleared to null so the graph refreshes
                // without a stale result.
                AppConfig.deviceList.reportModel.compute();
            }
            catch (Exception e)
            {
                AppConfig.deviceList.reportModel.result = null;
            }

            // Every panel refreshes after the computation, and writeLog() runs last so the footer
            // shows the final state.
            tablePanel.refreshFromModel();
            toolbar.setMode(strings[2]);
            infoPanel.refreshButtons();
            statusPanel.refreshState();
            sourcePanel.updateFromSettings();
            targetPanel.refresh();
            chartPanel.refresh();
            menuBar.refreshMenuState();
            writeLog();

    }

    /**
     * The status line joins the formatted time to the settings description. The detail shows the
     * stored histogram name, and any failure there is ignored. The message shows the scale.
     */
    private void writeLog()
    {
        // When the pattern entry is null, SimpleDateFormat's locale default pattern is used.
        SimpleDateFormat formatter = strings[8] != null ? new SimpleDateFormat(strings[8]) : new SimpleDateFormat();

        java.util.Date currentDate = new java.util.Date();

        String string1 = formatter.format(currentDate);

        String string2 = SettingsUtil.describe(this);

        logPanel.setIconMode(0);

        logPanel.setStatus(string1 + strings[13] + string2, null);

        try
        {
            String currentHistogram = AppConfig.deviceList.reportSettings.histogramName;

            logPanel.setDetail(currentHistogram);
        }
        catch (Exception e)
        {
        }

        // For example, a scale of 0.002 is written with formatNumber(0.002, 3). A scale of 0.0005
        // is below 0.001, so it gets four decimals through formatNumber(0.0005, 4).
        String string3 = SettingsUtil.formatNumber(scale, 3);

        if (scale < 0.001)
        {
            string3 = SettingsUtil.formatNumber(scale, 4);
        }

        logPanel.setMessage(strings[0] + string3 + strings[3]);

    }

    /**
     * Writes "x y" and "width height", the formats that restoreBounds() parses back.
     */
    private void saveBounds()
    {
            Rectangle rect = getBounds();

            AppConfig.deviceList.reportSettings.location = rect.x + " " + rect.y;
            AppConfig.deviceList.reportSettings.size = rect.width + " " + rect.height;
    }

    public void closeWindow()
    {
            saveBounds();
            // Marks the configuration as changed so the saved bounds are kept.
            AppConfig.modified = true;
            dispose();

    }

        /**
         * Lets code in this package run the private writeLog() on a given dialog.
         */
        static void refreshLog(ReportDialog2 reportdialog)
    {
        reportdialog.writeLog();
    }

    private static final String strings[];

    // Decodes the string table: every entry sits behind its length and is
    // XOR-masked with a per-block key and a position mask repeating every 7 chars.
    static
    {
        String[] table = new String[14];
        // The decoder below works like MainDialog2's, but with its own mask, keys and preset
        // lengths for the two blocks.
        int[] mask = {25, 72, 124, 101, 127, 52, 7};
        int count = 0;
        String encoded = "";
        int key = 42;
        int len = 18;
        int pos = -1;
        boolean lastBlock = false;

        while (encoded.length() > 0)
        {
            pos++;
            char[] chars = encoded.substring(pos, pos + len).toCharArray();
            int k = 0;

            do
            {
                chars[k] = (char) (chars[k] ^ (key ^ mask[k % 7]));
                k++;
            }
            while (k < chars.length);

            // Entries are interned, so equal captions share a single instance.
            table[count++] = new String(chars).intern();
            pos += len;

            if (pos < encoded.length())
            {
                len = encoded.charAt(pos);
            }
            else if (lastBlock)
            {
                break;
            }
            else
            {
                // Switches to the second block. The next time a block runs out while lastBlock is
                // true, the loop stops.
                encoded = "";
                key = 49;
                len = 5;
                pos = -1;
                lastBlock = true;
            }
        }

        strings = table;
    }

}
