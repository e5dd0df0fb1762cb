/*
 * Builds and runs a modal, resizable dialog that shows one measurement session, with a menu bar, a
 * three-row control area, a list panel and a footer status panel. reload() rebuilds the
 * KernelDensityModel from AppConfig.deviceList.measurement, recomputes it and refreshes every
 * panel. refreshLog() writes a timestamp, the settings description and the model summary to the
 * footer. Window size and position are read from AppConfig.deviceList.mainDialogSettings when the
 * dialog is built and written back when it closes. The captions and format patterns come from a
 * static string table built when the class loads.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class MainDialog2 extends JDialog
{
    public MainFrame3 frame;
    /**
     * Replaced on every reload(); reloadSession() and reloadAll() call recompute() on it, so
     * reload() must run before either of them.
     */
    public KernelDensityModel task;
    public MainMenuBar7 menuBar;
    public FileCombo toolbar;
    public ToolbarPanel6 infoPanel;
    public SettingsPanel9 pagePanel;
    public RotationPanel progressPanel;
    FooterPanel logPanel;
    public SeriesChartPanel2 listPanel;

    /**
     * The icon is set only when its table entry is non-null. DO_NOTHING_ON_CLOSE sends every close
     * request through processWindowEvent, which saves the bounds before disposing.
     */
    public MainDialog2(MainFrame3 owner)
    {
        frame = owner;
        if (strings[10] != null) setIconImage(
            getToolkit().getImage(getClass().getResource(strings[10])));
        super.setResizable(true);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setModal(true);

        try
        {
            // Any exception thrown while building the components is swallowed, so the dialog can
            // open with some panels missing.
            initComponents();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * super runs first so Swing's normal event handling is kept. On WINDOW_CLOSING, closeWindow()
     * saves the bounds, marks the configuration modified and disposes the dialog.
     */
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            closeWindow();
        }

        addComponentListener(new ComponentResizeHandler2(this));
    }

    /**
     * The order matters: the footer panel must exist before refreshLog() runs at the end.
     * restoreBounds() replaces any size the layout would choose with the stored one.
     */
    private void initComponents()
    {
        Toolkit tookit = getToolkit();
        if (strings[2] != null) setIconImage(
            tookit.getImage(getClass().getResource(strings[2])));

        setLayout(new BorderLayout());

        menuBar = new MainMenuBar7(this);

        setJMenuBar(menuBar);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayout(3, 1));

        JPanel toolbarPanel = new JPanel();
        FlowLayout flow1 = new FlowLayout(FlowLayout.LEFT);
        toolbarPanel.setLayout(flow1);
        toolbarPanel.setUI(new GradientPanelUI(160));
        toolbarPanel.setBackground(Theme.panelBackground);
        flow1.setHgap(2);
        flow1.setVgap(1);
        // This switches the shared ToolTipManager to heavyweight popups, which affects tooltips
        // across the whole application, not just this dialog.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        toolbar = new FileCombo(this);

        infoPanel = new ToolbarPanel6(this);

        toolbarPanel.add(toolbar);
        toolbarPanel.add(infoPanel);

        pagePanel = new SettingsPanel9(this);
        progressPanel = new RotationPanel(this);

        panel2.add(toolbarPanel);
        panel2.add(pagePanel);
        panel2.add(progressPanel);

        logPanel = new FooterPanel(this);

        listPanel = new SeriesChartPanel2(this);

        add(panel2, strings[0]);
        add(listPanel, strings[18]);
        add(logPanel, strings[6]);

        restoreBounds();
        updateTitle();
        refreshLog();
    }

    /**
     * Shows the wait cursor, builds and initializes a fresh model, and recomputes it through
     * reloadAll(). Each panel then reloads from the current device settings, and the footer and
     * the display are refreshed.
     */
    public void reload()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        task = new KernelDensityModel(AppConfig.deviceList.measurement);
        task.initialize();
        reloadAll();

        menuBar.updateMenuState();
        pagePanel.loadSettings(AppConfig.deviceList.pageSettings);
        progressPanel.refreshState();

        infoPanel.refreshButtons();
        listPanel.refresh();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        refreshLog();
        repaint();
    }

    /**
     * The footer's status line joins the current time, formatted with the table pattern, to the
     * settings description. Any failure while building or setting the model summary is ignored, so
     * the previous message stays on screen.
     */
    public void refreshLog()
    {
        SimpleDateFormat formatter = new SimpleDateFormat(strings[1]);

        java.util.Date currentDate = new java.util.Date();

        String string1 = formatter.format(currentDate);

        String string2 = SettingsUtil.describe(this);

        logPanel.setIconMode(0);

        logPanel.setStatus(string1 + strings[7] + string2, null);

        try
        {
            String string3 = AppConfig.deviceList.measurement.toSummary();

            logPanel.setMessage(string3);
        }
        catch (Exception e)
        {
        }

        updateStatusText();
    }

    /**
     * The detail text is empty when no range is configured. In automatic mode, when
     * MainMenuBar8.getSizes() returns non-null, it shows a fixed caption. In every other case it
     * shows the symmetric range.
     */
    private void updateStatusText()
    {
        int[] ints = MainMenuBar8.getSizes();

        if (AppConfig.deviceList.mainDialogSettings.range != AppConfig.noValue)
        {
            String s0 = strings[15];

            String s = "";

            if (AppConfig.deviceList.mainDialogSettings.automatic)
            {
                s = strings[16];

                if (ints != null)
                {
                    logPanel.setDetail(s);
                    return;
                }
            }

            // For example, a range of 2.5 produces formatNumber(-2.5, 3) and formatNumber(2.5, 3),
            // wrapped in the table's prefix and separator strings.
            s = strings[8] + SettingsUtil.formatNumber(-AppConfig.deviceList.mainDialogSettings.range, 3) + strings[9] +
                SettingsUtil.formatNumber(AppConfig.deviceList.mainDialogSettings.range, 3);

            logPanel.setDetail(s);
        }
        else
        {
            logPanel.setDetail("");
        }
    }

    /**
     * The title is built from a table caption, a separator and AppConfig.vendor, followed by the
     * names of the loaded files when any are present.
     */
    private void updateTitle()
    {
        String ttl = strings[17];
        String separator = strings[12];

        ttl += separator + AppConfig.vendor;

        String filename = "";

        int[] ints = MainMenuBar8.getSizes();

        try
        {
            // Entries whose stored name is empty are skipped. The first non-empty name starts the
            // text. When getSizes() returns non-null, that first entry adds nothing more.
            // Otherwise it, and each later name, gets a numbered suffix built from
            // isSequencedImage + 1.
            for (int i = 0,
                     isSequencedImage = 0; i < AppConfig.deviceList.files.size(); i++)
            {
                Hashtable hashtable = (Hashtable) AppConfig.deviceList.files.get(i);

                String fullname = SettingsUtil.getString(hashtable, strings[11], "");

                if (!fullname.equals(""))
                {
                    String currentFile = FileUtils.getFileName(fullname);

                    if (filename.equals(""))
                    {
                        //for first image
                        filename += strings[3] + currentFile;
                        isSequencedImage++;

                        if (ints != null)
                        {
                            continue;
                        }
                    }

                    filename += strings[14] + String.valueOf(
                        (isSequencedImage + 1)) + strings[5] +
                        currentFile;
                }
            }
        }
        catch (Exception e)
        {
            // Any failure while reading the entries, such as an element that is not a Hashtable,
            // drops the file part of the title entirely.
            filename = "";
        }

        if (!filename.equals(""))
        {
            ttl += strings[13] + filename;
        }

        setTitle(ttl);
    }

    /**
     * Recomputes the model first, then refreshes the list and the log. Each inner call sets its
     * own cursors, so the default cursor comes back after each step.
     */
    public void reloadAll()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        reloadSession();
        reloadList();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void reloadSession()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        task.recompute();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void reloadList()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        listPanel.refresh();
        listPanel.repaint();
        // The list is repainted before refreshLog(), so the footer reflects the state after the
        // refresh.
        toolbar.setMode(strings[4]);
        refreshLog();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Size and location are stored as two integers separated by one space. For example, size "800
     * 600" with location "-10 20" gives x clamped to 0, y 20, and an 800x600 window. If y + height
     * is larger than the screen height, y becomes 0 and the height becomes the full screen height.
     * The same reset applies to x and width when x + width is larger than the screen width times
     * AppConfig.threadCount.
     */
    public void restoreBounds()
    {
        try
        {
            int blank = AppConfig.deviceList.mainDialogSettings.size.indexOf(" ");
            int width = Integer.parseInt(AppConfig.deviceList.mainDialogSettings.size.substring(0,
                blank));
            int height = Integer.parseInt(AppConfig.deviceList.mainDialogSettings.size.substring(
                blank + 1,
                AppConfig.deviceList.mainDialogSettings.size.length()));

            blank = AppConfig.deviceList.mainDialogSettings.location.indexOf(" ");
            int x = Integer.parseInt(AppConfig.deviceList.mainDialogSettings.location.substring(0,
                blank));
            int y = Integer.parseInt(AppConfig.deviceList.mainDialogSettings.location.substring(
                blank + 1));

            if (x < 0)
            {
                x = 0;
            }
            if (y < 0)
            {
                y = 0;
            }

            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

            if (x + width > (AppConfig.threadCount * screen.width))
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
            // This fallback is used when either string is missing, has no space or holds a
            // non-integer.
            setSize(new Dimension(1280, 1024));
            setLocation(0, 0);
        }
    }

    /**
     * Writes the bounds in the same "a b" format that restoreBounds() parses. For example, bounds
     * (10, 20, 800, 600) are stored as "10 20" and "800 600".
     */
    public void saveBounds()
    {
        Rectangle rect = getBounds();

        AppConfig.deviceList.mainDialogSettings.location = rect.x + " " + rect.y;
        AppConfig.deviceList.mainDialogSettings.size = rect.width + " " + rect.height;
    }

    public void closeWindow()
    {
        saveBounds();
        // Flags the configuration as changed so the bounds just saved are not lost.
        AppConfig.modified = true;
        dispose();
    }

    private static final String strings[];

    // Decodes the string table: every entry sits behind its length and is
    // XOR-masked with a per-block key and a position mask repeating every 7 chars.
    static
    {
        String[] table = new String[19];
        int[] mask = {78, 114, 79, 70, 50, 34, 19};
        int count = 0;
        String encoded = "";
        int key = 126;
        int len = 5;
        // pos starts at -1 because the loop increments it first. Inside a block, each pass moves
        // pos past the length character that precedes the entry.
        int pos = -1;
        boolean lastBlock = false;

        while (encoded.length() > 0)
        {
            pos++;
            char[] chars = encoded.substring(pos, pos + len).toCharArray();
            int k = 0;

            do
            {
                // Each character is XORed with the block key combined with mask[k % 7], so the
                // mask position restarts for every entry.
                chars[k] = (char) (chars[k] ^ (key ^ mask[k % 7]));
                k++;
            }
            while (k < chars.length);

            // Entries are interned, so equal captions share one String instance.
            table[count++] = new String(chars).intern();
            pos += len;

            if (pos < encoded.length())
            {
                // After an entry, the next character holds the length of the following entry.
                len = encoded.charAt(pos);
            }
            else if (lastBlock)
            {
                break;
            }
            else
            {
                // When the first block runs out, the second block starts with its own key and its
                // own preset first length. When that block also runs out, the loop ends.
                encoded = "";
                key = 14;
                len = 38;
                pos = -1;
                lastBlock = true;
            }
        }

        strings = table;
    }

}
