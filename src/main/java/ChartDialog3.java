/*
 * Builds and runs a modal chart dialog with a toolbar row on top, a chart view on each side, a
 * central graph with two control rows above it, and a log panel at the bottom. Almost all state
 * lives in the shared AppConfig.deviceList (its chartSettings3 and filters). Most methods read or
 * write that state and then push the result into the panels. refresh stores the mode flags, caps
 * the side panel width, rebuilds the device list and calls reloadAndRedraw. That runs both filter
 * passes and then redraw, which loads series into both views, sets the graph's symmetric scale and
 * visible range, and logs status. Pointer positions are mapped through the primary and secondary
 * axes into view markers and graph guide lines. Window bounds are restored from space-separated
 * text when the layout is built and saved back on close.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

public class ChartDialog3 extends JDialog {
    
    /**
     * Parent frame; refresh locks and unlocks its root pane around the update.
     */
    public MainFrame3 owner;
    public MainMenuBar2 menuBar;
    /**
     * Both views share toolPanel; only the last constructor flag differs, false for primaryView
     * and true for secondaryView.
     */
    public ChartPanel8 primaryView, secondaryView;
    JPanel leftPanel, rightPanel;
    public GraphPanel9 graphPanel;
    public FileCombo toolPanel;
    public ControlPanel6 infoPanel;
    AngleControlPanel statusPanel;
    ToolbarPanel6 controlPanel;
    JPanel bottomPanel;
    ToolbarPanel5 logPanel;
    /**
     * Unit used with fromUnit/toUnit to convert between display and internal positions;
     * buildLayout replaces this default with the stored units setting.
     */
    String unit = STRINGS[13];
    /**
     * Set by refresh; redraw and updateViews use the secondary series only when this and
     * chartSettings3.dualEnabled are both true.
     */
    public boolean dualMode = false;
    /**
     * Set by refresh; when false, refresh also clears chartSettings3.pendingFlag.
     */
    public boolean refreshOnly = false;
    /**
     * Window width parsed by restoreBounds; refresh uses it to cap the side panel width.
     */
    int frameWidth = 1000;
    private static final String[] STRINGS;

    // Decodes the packed string table used by this dialog.
    static {
        // Twenty-five slots; the second decode call starts at the index the first one returned, so
        // its entries follow the first call's entries.
        String[] table = new String[25];
        int count = decode(table, 0, "", '\r', 52);
        decode(table, count, "", '\u0015', 107);
        STRINGS = table;
    }

    /**
     * Walks packed as a run of entries, each one a length character followed by that many
     * characters; firstLength gives the first entry's length. Each character is XORed with key ^
     * mask, where mask cycles through seven constants by the character's index within its entry.
     * The result is interned into table at count. The method returns the next free index. An empty
     * packed string adds nothing and returns count unchanged.
     */
    private static int decode(String[] table, int count, String packed, char firstLength, int key) {
        int length = firstLength;
        // Starts at -1 so the first pos++ lands on 0. Later, pos += length leaves pos on the next
        // length character and pos++ skips it. With a first length of 3, characters 0..2 form the
        // first entry, the character at 3 gives the next length, and the next entry starts at 4.
        int pos = -1;
        if (packed.length() == 0) return count;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + length).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask depends only on index % 7, so the XOR pattern repeats every seven
                // characters and restarts for each entry.
                switch (index % 7) {
                    case 0:
                        mask = 78;
                        break;
                    case 1:
                        mask = 121;
                        break;
                    case 2:
                        mask = 20;
                        break;
                    case 3:
                        mask = 95;
                        break;
                    case 4:
                        mask = 16;
                        break;
                    case 5:
                        mask = 75;
                        break;
                    default:
                        mask = 114;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            pos += length;
            // Stops once an entry reaches the end of packed, so no length character is read past
            // the last entry.
            if (pos >= packed.length()) {
                return count;
            }
            length = packed.charAt(pos);
        }
    }
    
    /**
     * Makes the dialog modal and resizable and routes closing through processWindowEvent. Any
     * exception thrown by buildLayout is caught here, so the constructor still returns.
     */
    public ChartDialog3(MainFrame3 parent) {

        this.owner = parent;
        // Sets the icon only when the table entry is non-null, so getResource is never given a
        // null name.
        if (STRINGS[4] != null) this.setIconImage(getToolkit().getImage(this.getClass().getResource(STRINGS[4])));
        super.setResizable(true);
        // The default close does nothing, so the window stays open until closeWindow saves the
        // bounds and disposes it.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setModal(true);
        try {
            buildLayout();
        } catch (Exception exc) {
        }
    }
    
    @Override
    protected void processWindowEvent(WindowEvent e) {
        // The default handling runs first; closeWindow is then called for WINDOW_CLOSING.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            closeWindow();
        }
        e.getID();
        this.addComponentListener(new ResizeListener9(this));
    }

    /**
     * Order matters here. menuBar must exist before graphPanel's menu item is added to it,
     * toolPanel must exist before both views are built with it, and restoreBounds runs last, after
     * all content is added.
     */
    private void buildLayout() {
        if (STRINGS[5] != null) setIconImage(getToolkit().getImage(getClass().getResource(STRINGS[5])));
        this.setLayout(new BorderLayout());
        updateTitle();
        // Reads the stored units setting, using one table entry as the key and another as the
        // default.
        unit = SettingsUtil.getString(AppConfig.listener.units, STRINGS[10], STRINGS[24]);

        menuBar = new MainMenuBar2(this);
        this.setJMenuBar(menuBar);

        toolPanel = new FileCombo(this);
        controlPanel = new ToolbarPanel6(this);
        logPanel = new ToolbarPanel5(this);

        JPanel topLeft = new JPanel();
        topLeft.setPreferredSize(new Dimension(2000, 48));
        primaryView = new ChartPanel8(this, toolPanel, false);
        leftPanel = new JPanel();
        leftPanel.setLayout(new BorderLayout());
        leftPanel.setPreferredSize(new Dimension(300, 2000));
        leftPanel.add(topLeft, STRINGS[18]);
        leftPanel.add(primaryView, STRINGS[9]);
        leftPanel.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        JPanel topRight = new JPanel();
        topRight.setPreferredSize(new Dimension(2000, 48));
        secondaryView = new ChartPanel8(this, toolPanel, true);
        rightPanel = new JPanel();
        rightPanel.setLayout(new BorderLayout());
        rightPanel.setPreferredSize(new Dimension(300, 2000));
        rightPanel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        rightPanel.add(topRight, STRINGS[3]);
        rightPanel.add(secondaryView, STRINGS[17]);

        graphPanel = new GraphPanel9(this);
        // Adds a refresh-all action for the graph to the menu bar's tool menu.
        menuBar.toolMenu.add(new JMenuItem(new RefreshAllAction(graphPanel)));
        JPanel middlePanel = new JPanel();
        // Two equal rows: infoPanel above statusPanel.
        middlePanel.setLayout(new GridLayout(2, 1));
        middlePanel.setPreferredSize(new Dimension(2000, 52));
        infoPanel = new ControlPanel6(this);
        statusPanel = new AngleControlPanel(this);
        middlePanel.add(infoPanel);
        middlePanel.add(statusPanel);
        bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(middlePanel, STRINGS[3]);
        bottomPanel.add(graphPanel, STRINGS[17]);
        // Uses the same ChartSettings3.limit that refresh subtracts from the frame width when
        // capping the side panels.
        bottomPanel.setMinimumSize(new Dimension(ChartSettings3.limit, 800));
        bottomPanel.setBorder(BorderFactory.createLineBorder(Color.GRAY));

        JPanel toolbarRow = new JPanel();
        toolbarRow.setPreferredSize(new Dimension(2000, 26));
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        toolbarRow.setLayout(flowLayout);
        GradientPanelUI ui = new GradientPanelUI(160);
        toolbarRow.setUI(ui);
        toolbarRow.setBackground(Theme.background);
        flowLayout.setHgap(2);
        flowLayout.setVgap(1);
        // Switches Swing tooltips to heavyweight popups for the whole application, not only this
        // dialog.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        toolbarRow.add(toolPanel);
        toolbarRow.add(controlPanel);
        this.add(toolbarRow, STRINGS[3]);
        this.add(leftPanel, STRINGS[20]);
        this.add(bottomPanel, STRINGS[17]);
        this.add(rightPanel, STRINGS[11]);
        this.add(logPanel, STRINGS[7]);
        restoreBounds();
    }

    /**
     * Applies the stored panelWidth to both side panels without the cap that refresh applies, then
     * re-lays out and repaints.
     */
    public void updatePanelWidths() {
        leftPanel.setPreferredSize(new Dimension(AppConfig.deviceList.chartSettings3.panelWidth, 2000));
        rightPanel.setPreferredSize(new Dimension(AppConfig.deviceList.chartSettings3.panelWidth, 2000));
        validate();
        repaint();
    }    
    
    /**
     * Parses sizeText as "width height" and positionText as "x y". For example, "1200 900" and
     * "100 50" give a 1200×900 window at (100, 50). That fits a 1080-high screen because 50 + 900
     * = 950.
     */
    public void restoreBounds() {
        try {
            int idx = AppConfig.deviceList.chartSettings3.sizeText.indexOf(" ");
            frameWidth = Integer.parseInt(AppConfig.deviceList.chartSettings3.sizeText.substring(0, idx));
            int height = Integer.parseInt(AppConfig.deviceList.chartSettings3.sizeText.substring(idx + 1, AppConfig.deviceList.chartSettings3.sizeText.length()));
            idx = AppConfig.deviceList.chartSettings3.positionText.indexOf(" ");
            int xPos = Integer.parseInt(AppConfig.deviceList.chartSettings3.positionText.substring(0, idx));
            int yPos = Integer.parseInt(AppConfig.deviceList.chartSettings3.positionText.substring(idx + 1));
            Toolkit toolKit = Toolkit.getDefaultToolkit();
            Dimension screenSize = toolKit.getScreenSize();
            // The allowed horizontal extent is the screen width times AppConfig.threadCount. An
            // overflow resets x to 0 and the width to one screen width.
            int screenActual = screenSize.width * AppConfig.threadCount;
            if (xPos + frameWidth > screenActual) {
                xPos = 0;
                frameWidth = screenSize.width;
            }
            // A height overflow resets y to 0 and the height to the full screen height.
            if (yPos + height > screenSize.height) {
                yPos = 0;
                height = screenSize.height;
            }
            this.setSize(new Dimension(frameWidth, height));
            this.setLocation(xPos, yPos);
        } catch (Exception e) {
            // Any parse failure falls back to 1280×1024 at the origin; this covers a missing space
            // (indexOf gives -1 and substring throws), non-numeric text and null text. frameWidth
            // keeps any value already parsed before the failure.
            this.setSize(new Dimension(1280, 1024));
            this.setLocation(0, 0);
        }
    }
    
    /**
     * Sets the mode flags, takes a series snapshot, caps the panel width and clears dualEnabled
     * when the device list is not paired. It then refreshes the controls and rebuilds the device
     * list before reloading the filters and redrawing.
     */
    public void refresh(boolean dual, boolean refreshOnly) {
        dualMode = dual;
        this.refreshOnly = refreshOnly;
        AppConfig.deviceList.seriesList = AppConfig.deviceList.chartSettings3.snapshot();
        if (!refreshOnly && AppConfig.deviceList.chartSettings3.pendingFlag) {
            AppConfig.deviceList.chartSettings3.pendingFlag = false;
        }

        SwingUtil.lock(owner.getRootPane());

        // Splits what remains after the graph's minimum width between the two side panels. If
        // limit were 400 and frameWidth 1000, maxWidth would be 300, so a stored width of 350
        // would be cut to 300.
        int maxWidth = (frameWidth - ChartSettings3.limit) / 2;
        if (AppConfig.deviceList.chartSettings3.panelWidth >= maxWidth) {
            AppConfig.deviceList.chartSettings3.panelWidth = maxWidth;
        }
        leftPanel.setPreferredSize(new Dimension(AppConfig.deviceList.chartSettings3.panelWidth, 2000));
        rightPanel.setPreferredSize(new Dimension(AppConfig.deviceList.chartSettings3.panelWidth, 2000));
        // Without a pairing, dual display is switched off in the settings, so later axis lookups
        // get dual = false.
        if (!AppConfig.deviceList.isPaired()) {
            AppConfig.deviceList.chartSettings3.dualEnabled = false;
        }
        infoPanel.refreshDisplay();
        controlPanel.refreshButtons();
        // The device list is rebuilt and the filter source reset before reloadAndRedraw, so the
        // filter passes use the new source.
        AppConfig.deviceList.rebuild();
        AppConfig.deviceList.filters.setSource(AppConfig.deviceList.source);

        reloadAndRedraw();
        statusPanel.refresh();
        menuBar.updateMenuState();
        SwingUtil.unlock(owner.getRootPane());
        this.repaint();
    }
    
    /**
     * posX is in display units and is converted to internal units first. With primarySource true,
     * the primaryView marker comes from toSecondary. With primarySource false, the secondaryView
     * marker comes from toPrimary. When no current path is selected, both branches run and the
     * second one's p1 and p2 win. Either way, p1 and p2 are always reassigned before use, so the
     * -99 values are never drawn.
     */
    public void updatePlots(double posX, boolean primarySource) {	
        String value = MainMenuBar2.getCurrentPath();
        posX = AppConfig.deviceList.fromUnit(posX, unit);
        try {			
            double p1 = -99., p2 = -99.;
            boolean dual = AppConfig.deviceList.chartSettings3.dualEnabled;				
            if (primarySource) {	
                p2 = AppConfig.deviceList.filters.secondaryAxis(dual).forward(posX);
                double newPos = AppConfig.deviceList.filters.toSecondary(posX);
                newPos = AppConfig.deviceList.toUnit(newPos, unit);
                primaryView.marker = primaryView.toMarker(newPos);
                // p1 is taken from the mapped position after it has gone through toUnit and
                // fromUnit.
                p1 = AppConfig.deviceList.filters.primaryAxis(dual).forward(AppConfig.deviceList.fromUnit(newPos, unit));
            }
            if (!primarySource || value == null) {
                p1 = AppConfig.deviceList.filters.primaryAxis(dual).forward(posX);
                double newPos = AppConfig.deviceList.filters.toPrimary(posX);
                newPos = AppConfig.deviceList.toUnit(newPos, unit);
                secondaryView.marker = secondaryView.toMarker(newPos);
                newPos = AppConfig.deviceList.fromUnit(newPos, unit);
                p2 = AppConfig.deviceList.filters.secondaryAxis(dual).forward(newPos);
            }
            // The guide line runs from p1 on the left to p2 on the right, both converted to graph
            // pixel rows.
            graphPanel.guideStartY = graphPanel.toPixelY(p1);
            graphPanel.guideEndY = graphPanel.toPixelY(p2);
            graphPanel.repaint();
            primaryView.repaint();
            secondaryView.repaint();
        } catch (Exception e) {
        }
    }
    
    /**
     * xPos is a value on the graph's primary axis. inverse turns it back into a position,
     * toPrimary gives the matching position, and both are converted to display units for the
     * markers. The guide starts at xPos itself and ends at the mapped position taken forward
     * through the secondary axis.
     */
    public void updatePlot(double xPos) {
        try {
            boolean dual = AppConfig.deviceList.chartSettings3.dualEnabled;
            double axisPos = AppConfig.deviceList.filters.primaryAxis(dual).inverse(xPos);
            double altPos = AppConfig.deviceList.filters.toPrimary(axisPos);
            primaryView.marker = primaryView.toMarker(AppConfig.deviceList.toUnit(axisPos, unit));
            secondaryView.marker = secondaryView.toMarker(AppConfig.deviceList.toUnit(altPos, unit));
            primaryView.repaint();
            secondaryView.repaint();
            altPos = AppConfig.deviceList.filters.secondaryAxis(dual).forward(altPos);
            graphPanel.guideStartY = graphPanel.toPixelY(xPos);
            graphPanel.guideEndY = graphPanel.toPixelY(altPos);
            graphPanel.repaint();
        } catch (Exception e) {
        }
    }
    
    /**
     * Builds the status line from a timestamp, a separator, the dialog description and the current
     * panel width. It then shows the source summary, keeping the earlier message if the summary
     * throws, and finishes with the caption.
     */
    public void logStatus() {
        // Uses the default SimpleDateFormat pattern when the table entry is null.
        Format dateFormat = STRINGS[2] != null ? new SimpleDateFormat(STRINGS[2]) : new SimpleDateFormat();
        Date now = new Date();
        String info = SettingsUtil.describe(this);
        String widthInfo = STRINGS[21] + String.valueOf(AppConfig.deviceList.chartSettings3.panelWidth) + "";
        info += widthInfo;
        logPanel.updateIcon(0);
        logPanel.setStatus(dateFormat.format(now) + STRINGS[6] + info, null);

        try {
            String data = AppConfig.deviceList.source.toSummary();
            logPanel.setMessage(data);
        } catch (Exception e) {
            // ignore
        }
        updateCaption();
    }
    
    /**
     * There are three outcomes. If rangeLimit equals AppConfig.noValue, the caption is empty. If
     * showLabel is set and a current path exists, the caption is a fixed label. Otherwise it is a
     * prefix followed by rangeLimit passed through formatNumber with 3.
     */
    private void updateCaption() {
        String caption;
        String value = MainMenuBar2.getCurrentPath();
        if (AppConfig.deviceList.chartSettings3.rangeLimit == AppConfig.noValue) {
            caption = "";
            logPanel.setCaption(caption);
            return;
        }
        caption = STRINGS[14];
        if (AppConfig.deviceList.chartSettings3.showLabel) {
            caption = STRINGS[0];
            if (value != null) {
                logPanel.setCaption(caption);
                return;
            }
        }
        caption = STRINGS[8] + SettingsUtil.formatNumber(AppConfig.deviceList.chartSettings3.rangeLimit, 3);
        logPanel.setCaption(caption);
    }

    /**
     * Sets the title of this dialog from its localized caption.
     */
    private void updateTitle() {
        String key = STRINGS[16];
        // The title text comes from the listener's formatTitle, using a table entry as the key.
        String value = AppConfig.listener.formatTitle(key);
        this.setTitle(value);
    }
    
    /**
     * Each nested call sets its own cursor and resets it to default. redraw sets the wait cursor
     * again, and this method ends by restoring the default.
     */
    public void reloadAndRedraw() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        recalculate();
        redraw();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));	
    }
    
    /**
     * The primary pass runs before the secondary one.
     */
    public void recalculate() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        recalculatePrimary();
        recalculateSecondary();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    private void recalculatePrimary() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            AppConfig.deviceList.filters.computePrimary();
        } catch (Exception exc) {
            // On failure this prints a message and returns before resetting the cursor.
            // recalculate still goes on to the secondary pass.
            System.out.println(STRINGS[1]);
            return;
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    public void recalculateSecondary() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            AppConfig.deviceList.filters.computeSecondary();
        } catch (Exception exc) {
            System.out.println(STRINGS[23]);
            return;
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Replaces the current filter settings and computes them, then refreshes the angle panel. Only
     * the secondary pass is recomputed before the redraw.
     */
    public void setSource(FilterSettings2 src) {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        AppConfig.deviceList.filters.current = src;
        AppConfig.deviceList.filters.current.computeFilter();
        statusPanel.refresh();
        recalculateSecondary();
        redraw();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Stores the requested range, then lets the graph compute its scale. Both views take their x
     * and y from the graph's resulting rangeStart and rangeEnd, passed through the converter, so
     * they can differ from the arguments.
     */
    public void setPosition(double position1, double position2) {
        AppConfig.deviceList.chartSettings3.visibleStart = position1;
        AppConfig.deviceList.chartSettings3.visibleEnd = position2;
        graphPanel.setVisibleRange(position1, position2);
        graphPanel.computeScale();
        primaryView.x = AppConfig.deviceList.converter.forward(graphPanel.rangeStart);
        primaryView.y = AppConfig.deviceList.converter.forward(graphPanel.rangeEnd);
        primaryView.refreshLayout();
        secondaryView.x = primaryView.x;
        secondaryView.y = primaryView.y;
        secondaryView.refreshLayout();
        graphPanel.repaint();
        primaryView.repaint();
        secondaryView.repaint();
    }
    
    /**
     * a and b are display-unit positions. Each is converted to internal units and mapped through
     * the primary axis before being passed to setPosition as graph values.
     */
    public void setPositionScaled(double a, double b) {
        double a1 = 0.;
        double b1 = 0.;
        boolean dual = AppConfig.deviceList.chartSettings3.dualEnabled;
        a1 = AppConfig.deviceList.fromUnit(a, unit);
        b1 = AppConfig.deviceList.fromUnit(b, unit);
        a1 = AppConfig.deviceList.filters.primaryAxis(dual).forward(a1);
        b1 = AppConfig.deviceList.filters.primaryAxis(dual).forward(b1);
        this.setPosition(a1, b1);
    }
    
    /**
     * If chartSettings3.seriesList is null, a default series list is built first. The list is then
     * merged, and the appropriate list is loaded into both views. After that the graph scale is
     * set, the graph and views are refreshed to the graph's visible range, and status is logged.
     */
    public void redraw() {
        String overlay = MainMenuBar2.getCurrentPath();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (AppConfig.deviceList.chartSettings3.seriesList == null) {
            // The default list has three entries, each a one-element Vector holding a resource
            // string looked up by a table key, with null as the fallback.
            Vector fltList = new Vector();
            Vector f1 = new Vector();
            String s1 = SettingsUtil.getString(AppConfig.deviceList.resources, STRINGS[19], null);
            f1.add(s1);
            fltList.add(f1);
            f1 = new Vector();
            s1 = SettingsUtil.getString(AppConfig.deviceList.resources, STRINGS[22], null);
            f1.add(s1);
            fltList.add(f1);
            f1 = new Vector();
            s1 = SettingsUtil.getString(AppConfig.deviceList.resources, STRINGS[15], null);
            f1.add(s1);
            fltList.add(f1);
            AppConfig.deviceList.chartSettings3.seriesList = fltList;
        }
        AppConfig.deviceList.chartSettings3.seriesList = AppConfig.deviceList.mergeEntries(AppConfig.deviceList.chartSettings3.seriesList);
        if (dualMode && AppConfig.deviceList.chartSettings3.dualEnabled) {
            AppConfig.deviceList.syncSecondary();
            primaryView.setSeries(AppConfig.deviceList.chartSettings3.secondarySeries);
            secondaryView.setSeries(AppConfig.deviceList.chartSettings3.secondarySeries);
            // With no current path, the plain series list replaces the secondary one just set, so
            // secondary series stay only while a path is selected.
            if(overlay == null) {
                primaryView.setSeries(AppConfig.deviceList.chartSettings3.seriesList);
                secondaryView.setSeries(AppConfig.deviceList.chartSettings3.seriesList);
            }
        } else {
            primaryView.setSeries(AppConfig.deviceList.chartSettings3.seriesList);
            secondaryView.setSeries(AppConfig.deviceList.chartSettings3.seriesList);
        }	
        if (AppConfig.deviceList.chartSettings3.showLabel) {
            // With showLabel set, the limit is the larger absolute filter limit. For upper 2.5 and
            // lower -4, rangeLimit becomes 4 and the graph scale becomes -4..4.
            AppConfig.deviceList.chartSettings3.rangeLimit = Math.max(Math.abs(AppConfig.deviceList.filters.upperLimit), Math.abs(AppConfig.deviceList.filters.lowerLimit));
        }
        graphPanel.scaleMin = -AppConfig.deviceList.chartSettings3.rangeLimit;
        graphPanel.scaleMax = AppConfig.deviceList.chartSettings3.rangeLimit;	
        graphPanel.loadSettings();
        graphPanel.loadViewSettings();
        graphPanel.refreshAll();
        // Runs after refreshAll so both views follow the graph's visible range.
        setPosition(graphPanel.minVisible, graphPanel.maxVisible);
        graphPanel.repaint();
        toolPanel.setMode(STRINGS[12]);
        infoPanel.refreshDisplay();
        primaryView.repaint();
        secondaryView.repaint();
        // Runs last so the caption reflects the rangeLimit just computed.
        logStatus();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Appends series to the views instead of replacing them. In dual mode the secondary series are
     * appended first, and the method returns there when a current path is selected; otherwise the
     * plain series list is appended too. Each append is followed by updateLayout.
     */
    public void updateViews() {
        String updateMode = MainMenuBar2.getCurrentPath();		
        if (dualMode && AppConfig.deviceList.chartSettings3.dualEnabled) {	
            AppConfig.deviceList.syncSecondary();				
            primaryView.appendSeries(AppConfig.deviceList.chartSettings3.secondarySeries);
            primaryView.updateLayout();
            secondaryView.appendSeries(AppConfig.deviceList.chartSettings3.secondarySeries);
            secondaryView.updateLayout();		
            if(updateMode != null) return;
        }	
        primaryView.appendSeries(AppConfig.deviceList.chartSettings3.seriesList);
        primaryView.updateLayout();
        secondaryView.appendSeries(AppConfig.deviceList.chartSettings3.seriesList);
        secondaryView.updateLayout();
    }
    
    /**
     * Writes bounds in the same "x y" and "width height" form that restoreBounds parses.
     */
    public void saveBounds() {
        Rectangle bounds = getBounds();
        AppConfig.deviceList.chartSettings3.positionText = bounds.x + " " + bounds.y;
        AppConfig.deviceList.chartSettings3.sizeText = bounds.width + " " + bounds.height;
    }
    
    /**
     * x1 becomes offsetX and x2 becomes offsetY, and both views get the same pair.
     */
    public void setOffsets(int x1, int x2) {
        primaryView.offsetY = x2;
        primaryView.offsetX = x1;
        secondaryView.offsetY = x2;
        secondaryView.offsetX = x1;
        primaryView.repaint();
        secondaryView.repaint();
    }
    
    /**
     * Saves the bounds before dispose and marks AppConfig as modified so the new bounds are
     * treated as changed settings.
     */
    public void closeWindow() {
        saveBounds();
        AppConfig.modified = true;
        dispose();
    }
}
