/*
 * Runs a modal dialog that shows a main graph beside up to three chart panels, with toolbar rows
 * above and a status footer below, and keeps them in step with the shared settings in
 * AppConfig.deviceList. Construction builds the layout, restores the saved window geometry and
 * then rebuilds the split view. recalculate runs a fixed chain: a new Lattice is prepared and
 * fitted from the loaded data, the graph takes it, three sample grids are computed from it, and
 * the panels reload them. Window geometry and divider position are written to the settings on
 * close and parsed back on open. All display texts come from a static string table that is filled
 * when the class loads.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

public class MainDialog3 extends JDialog {
   public MainFrame3 owner;
   /**
    * Replaced on every loadData call; reloadData and computeGrids use whatever instance is
    * current, so loadData must have run once before either of them.
    */
   Lattice calculator;
   /**
    * Filled by sampleS in computeGrids, while resultTwo comes from sampleP and resultThree from
    * sampleU, so the field numbers do not follow the sampling order.
    */
   double resultOne[][];
   double resultTwo[][];
   double resultThree[][];
   public MainMenuBar5 menuBar;
   public FileCombo leftBar;
   public ZoomToolbar rightBar;
   public ControlRowOne rowOne;
   public AngleControlPanel2 rowTwo;
   public GraphPanel2 chart;
   /**
    * Set to null by rebuildSplit when no side panel is shown, so code that reads it must check for
    * null, as saveBounds does.
    */
   JSplitPane splitPane;
   JPanel panelGrid;
   public ChartPanel4 panelTwo;
   public ChartPanel4 panelOne;
   public ChartPanel4 panelThree;
   FooterPanel statusLine;
   double minBound = -1.0D;
   double maxBound = 1.0D;

   public MainDialog3(MainFrame3 frame) {
      this.owner = frame;
      Class c = this.getClass();
      Toolkit toolkit = this.getToolkit();
      // Table entries are checked for null before use, so the dialog is still built without an
      // icon if the entry is missing.
      if (strings[12] != null) this.setIconImage(toolkit.getImage(c.getResource(strings[12])));
      super.setResizable(true);
      // The close button does nothing by default; processWindowEvent sends WINDOW_CLOSING to
      // closeWindow so the bounds are saved before the dialog is disposed.
      this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      this.setModal(true);

      try {
         // Any exception thrown while building the layout is swallowed, so the dialog can open
         // with only the components created up to that point.
         this.buildLayout();
      } catch (Exception ignored) {
         ;
      }

   }

   @Override
   protected void processWindowEvent(WindowEvent winevent) {
      super.processWindowEvent(winevent);
      if(winevent.getID() == WindowEvent.WINDOW_CLOSING) {
         this.closeWindow();
      }

      this.addComponentListener(new ResizeListener6(this));
   }

   private void buildLayout() {
      Toolkit toolkit = this.getToolkit();
      Class cls = this.getClass();
      String[] strings = MainDialog3.strings;
      if (strings[14] != null) this.setIconImage(toolkit.getImage(cls.getResource(strings[14])));
      this.setLayout(new BorderLayout());
      this.menuBar = new MainMenuBar5(this);
      this.setJMenuBar(this.menuBar);
      this.statusLine = new FooterPanel(this);
      this.chart = new GraphPanel2(this, AppConfig.deviceList.loaded);
      this.chart.setPreferredSize(new Dimension(800, 2000));
      this.panelOne = new ChartPanel4(this, strings[23]);
      this.panelTwo = new ChartPanel4(this, strings[5]);
      this.panelThree = new ChartPanel4(this, strings[8]);
      this.panelGrid = new JPanel();
      this.panelGrid.setLayout(new GridLayout(1, 3));
      this.panelGrid.add(this.panelOne);
      this.panelGrid.add(this.panelTwo);
      this.panelGrid.add(this.panelThree);
      // Orientation 1 is JSplitPane.HORIZONTAL_SPLIT, which puts the graph on the left and the
      // panel grid on the right.
      this.splitPane = new JSplitPane(1, this.chart, this.panelGrid);
      this.leftBar = new FileCombo(this);
      this.leftBar.setPreferredSize(new Dimension(140, 27));
      this.rightBar = new ZoomToolbar(this);
      this.rightBar.setPreferredSize(new Dimension(400, 27));
      final JPanel topBarPanel = new JPanel();
      // Alignment 0 is FlowLayout.LEFT, so the file combo and the zoom toolbar pack from the left
      // edge.
      FlowLayout flowlayout = new FlowLayout(0);
      topBarPanel.setLayout(flowlayout);
      topBarPanel.setUI(new GradientPanelUI(160));
      topBarPanel.setBackground(Theme.panelBackground);
      flowlayout.setHgap(2);
      flowlayout.setVgap(1);
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
      topBarPanel.setPreferredSize(new Dimension(2000, 27));
      topBarPanel.add(this.leftBar);
      topBarPanel.add(this.rightBar);
      this.rowOne = new ControlRowOne(this);
      this.rowTwo = new AngleControlPanel2(this);
      final JPanel topContentPanel = new JPanel();
      topContentPanel.setLayout(new GridLayout(3, 1));
      topContentPanel.setPreferredSize(new Dimension(2000, 81));
      topContentPanel.add(topBarPanel);
      topContentPanel.add(this.rowOne);
      topContentPanel.add(this.rowTwo);
      // The BorderLayout region names come from the string table and are not literals.
      this.add(topContentPanel, strings[21]);
      this.add(this.splitPane, strings[11]);
      this.add(this.statusLine, strings[19]);
      // restoreBounds runs while the split pane built above still exists, because it sets that
      // pane's divider; rebuildSplit then replaces the pane.
      this.restoreBounds();
      this.rebuildSplit();
      this.updateTitle();
      this.updateStatus();
   }

   public void reload() {
      // The wait cursor covers the whole recalculation. The default cursor is restored before the
      // status, title and split are rebuilt.
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      this.panelOne.refreshSettings();
      this.panelTwo.refreshSettings();
      this.panelThree.refreshSettings();
      this.recalculate();
      this.leftBar.setMode(strings[16]);
      this.rightBar.refreshToggle();
      this.rowOne.refresh();
      this.rowTwo.refreshLabel();
      this.menuBar.updateChecks();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      this.updateStatus();
      this.updateTitle();
      this.rebuildSplit();
      this.repaint();
   }

   public void rebuildSplit() {
      // The mode is read before the old split pane is removed. It controls whether the graph is
      // also added straight to the dialog.
      int i = MainMenuBar5.getModeValue();

      try {
         // The current divider position is copied into the settings before the pane is discarded,
         // so the new pane reopens at the same spot. A failure here leaves the stored value
         // unchanged.
         AppConfig.deviceList.dateFormat.dividerLocation = this.splitPane.getDividerLocation();
      } catch (Exception ignored) {
         ;
      }

      try {
         this.remove(this.splitPane);
      } catch (Exception ignored) {
         ;
      }

      this.splitPane = null;

      if(AppConfig.deviceList.dateFormat.hasSplit()) {
         // The grid gets one column per visible panel. For example, with only panels one and three
         // shown it becomes a 1 by 2 grid in that order.
         int j = AppConfig.deviceList.dateFormat.splitCount();

         this.panelGrid.removeAll();
         this.panelGrid.setLayout(new GridLayout(1, j));
         if(AppConfig.deviceList.dateFormat.showPanelOne) {
            this.panelGrid.add(this.panelOne);
         }

         if(AppConfig.deviceList.dateFormat.showPanelTwo) {
            this.panelGrid.add(this.panelTwo);
         }

         if(AppConfig.deviceList.dateFormat.showPanelThree) {
            this.panelGrid.add(this.panelThree);
         }

         this.splitPane = new JSplitPane(1, this.chart, this.panelGrid);
         this.splitPane.setDividerLocation(AppConfig.deviceList.dateFormat.dividerLocation);
         this.add(this.splitPane, strings[3]);
         if(i != 0) {
            this.add(this.chart, strings[3]);
         }
      } else {
         this.add(this.chart, strings[3]);
      }

      // The first control row is only active while at least one side panel is on screen.
      this.rowOne.setEnabled(AppConfig.deviceList.dateFormat.hasSplit());
      this.validate();
      this.repaint();
   }

   public void recalculate() {
      // The order matters: updateViews and computeGrids both read the calculator that loadData has
      // just built, and refreshPanels reads the grids that computeGrids stores.
      this.loadData();
      this.updateViews();
      this.computeGrids();
      this.refreshPanels();
   }

   public void loadData() {
      // A fresh Lattice is built from the settings, analysis and curves are applied to the loaded
      // data, and the lattice is then prepared with the sampler step size before it is fitted to
      // the labels.
      this.calculator = new Lattice(AppConfig.deviceList);
      AppConfig.deviceList.loaded.applyAnalysis();
      AppConfig.deviceList.loaded.computeCurves();
      this.calculator.prepare(AppConfig.deviceList.loaded, AppConfig.deviceList.dateFormat.sampler.stepSize);
      this.calculator.fit(AppConfig.deviceList.labels, AppConfig.deviceList.dateFormat.fitMode, false, AppConfig.deviceList.dateFormat.fitOptions);
   }

   /**
    * Prepares and fits the existing calculator again without rebuilding it or reapplying analysis,
    * then refreshes only the main graph; the sample grids are not recomputed.
    */
   public void reloadData() {
      this.calculator.prepare(AppConfig.deviceList.loaded, AppConfig.deviceList.dateFormat.sampler.stepSize);
      this.calculator.fit(AppConfig.deviceList.labels, AppConfig.deviceList.dateFormat.fitMode, false, AppConfig.deviceList.dateFormat.fitOptions);
      this.updateViews();
   }

   public void updateViews() {
      this.chart.setData(this.calculator);
      this.chart.loadAxisSettings();
      this.chart.loadRangeSettings();
   }

   public void computeGrids() {
      AppConfig.deviceList.dateFormat.sampler.computeFilter();
      // The old grids are cleared first. If a sampling call throws, the fields it had not yet
      // reached stay null instead of holding results from an earlier run.
      this.resultTwo = null;
      this.resultOne = null;
      this.resultThree = null;
      AppConfig.deviceList.dateFormat.sampler.computeFilter();
      // All three samplers get the same point count, iterations, bounds, tolerance, mode and
      // sampler. They differ only in the method called and the table string passed, which is
      // shared by the S and U calls.
      this.resultTwo = this.calculator.sampleP(AppConfig.deviceList.dateFormat.pointCount, AppConfig.deviceList.dateFormat.iterations, AppConfig.deviceList.dateFormat.lowerBound, AppConfig.deviceList.dateFormat.upperBound, AppConfig.deviceList.dateFormat.tolerance, strings[0], AppConfig.deviceList.dateFormat.sampleMode, AppConfig.deviceList.dateFormat.sampler);
      this.resultOne = this.calculator.sampleS(AppConfig.deviceList.dateFormat.pointCount, AppConfig.deviceList.dateFormat.iterations, AppConfig.deviceList.dateFormat.lowerBound, AppConfig.deviceList.dateFormat.upperBound, AppConfig.deviceList.dateFormat.tolerance, strings[20], AppConfig.deviceList.dateFormat.sampleMode, AppConfig.deviceList.dateFormat.sampler);
      this.resultThree = this.calculator.sampleU(AppConfig.deviceList.dateFormat.pointCount, AppConfig.deviceList.dateFormat.iterations, AppConfig.deviceList.dateFormat.lowerBound, AppConfig.deviceList.dateFormat.upperBound, AppConfig.deviceList.dateFormat.tolerance, strings[20], AppConfig.deviceList.dateFormat.sampleMode, AppConfig.deviceList.dateFormat.sampler);
   }

   public void refreshPanels() {
      this.rowTwo.refreshLabel();
      this.panelOne.loadData();
      this.panelTwo.loadData();
      this.panelThree.loadData();
   }

   public void repaintAll() {
      // Settings are reloaded into the graph and each panel before any repaint, so every view
      // draws with the current configuration.
      this.chart.loadViewSettings();
      this.panelOne.loadSettings();
      this.panelTwo.loadSettings();
      this.panelThree.loadSettings();
      this.chart.repaint();
      this.panelOne.repaint();
      this.panelTwo.repaint();
      this.panelThree.repaint();
   }

   public void updateStatus() {
      String[] strings = MainDialog3.strings;
      // The time pattern comes from the string table. The status reads as the current time, a
      // separator and the settings description from SettingsUtil.
      Format format = new SimpleDateFormat(strings[4]);
      Date date = new Date();
      String s = SettingsUtil.describe(this);
      this.statusLine.setIconMode(0);
      this.statusLine.setStatus(format.format(date) + strings[9] + s, null);

      try {
         // If building the data summary fails, the footer keeps its previous message and the
         // footer detail is still updated below.
         String summary = AppConfig.deviceList.loaded.toSummary();
         this.statusLine.setMessage(summary);
      } catch (Exception ignored) {
         ;
      }

      this.updateFooter();
   }

   private void updateFooter() {
      int i = MainMenuBar5.getMode();
      // A range equal to AppConfig.noValue clears the detail text. Otherwise a label text is shown
      // when labels are enabled and the mode is non-zero, and in every other case a symmetric span
      // is shown.
      if(AppConfig.deviceList.dateFormat.range == AppConfig.noValue) {
         this.statusLine.setDetail("");
      } else {
         String[] strings = MainDialog3.strings;
         String s = strings[7];
         if(AppConfig.deviceList.dateFormat.labelEnabled) {
            s = strings[13];
            if(i != 0) {
               this.statusLine.setDetail(s);
               return;
            }
         }

         // The span is built from the negated and the plain range, each passed to formatNumber
         // with 3. A range of 2.5 gives a text built from -2.5 and 2.5.
         s = strings[18] + SettingsUtil.formatNumber(-AppConfig.deviceList.dateFormat.range, 3) + strings[17] + SettingsUtil.formatNumber(AppConfig.deviceList.dateFormat.range, 3);
         this.statusLine.setDetail(s);
      }
   }

   private void updateTitle() {
      String[] strings = MainDialog3.strings;
      String s = strings[2];
      int i = MainMenuBar5.getMode();

      String files;
      try {
         files = "";
         int count = 0;
         int j = 0;
         // with a zero mode the first entry is read before the size is checked
         boolean skipCheck = i == 0;

         // Entries with an empty value for the table key are skipped. With a non-zero mode and
         // files a and b, the first entry sets the text to a prefix plus a, and b is appended
         // after a separator with the number 2.
         while(skipCheck || j < AppConfig.deviceList.files.size()) {
            skipCheck = false;
            // An exception, such as reading entry 0 of an empty list when the mode is zero, is
            // caught below and leaves the title without a file list.
            Hashtable hashtable = (Hashtable)AppConfig.deviceList.files.get(j);
            String value = SettingsUtil.getString(hashtable, strings[22], "");
            if(!value.equals("")) {
               String name = FileUtils.getFileName(value);
               boolean first = files.equals("");
               if(first) {
                  files = strings[6] + name;
                  ++count;
               }

               if(!first || i == 0) {
                  files = files + strings[1] + (count + 1) + strings[15] + name;
                  ++count;
               }
            }

            ++j;
         }
      } catch (Exception exception) {
         files = "";
      }

      // The file list is added after a separator only when at least one named entry was found.
      if(!files.equals("")) {
         s = s + strings[10] + files;
      }

      this.setTitle(s);
   }

   public void restoreBounds() {
      int x = 0;

      try {
         // Both settings are read as two integers split at the first space, in the form that
         // saveBounds writes. A string without a space makes indexOf return -1, substring throws,
         // and the 1280 by 1024 default is used.
         int separator = AppConfig.deviceList.dateFormat.windowSize.indexOf(" ");
         int width = Integer.parseInt(AppConfig.deviceList.dateFormat.windowSize.substring(0, separator));
         int height = Integer.parseInt(AppConfig.deviceList.dateFormat.windowSize.substring(separator + 1, AppConfig.deviceList.dateFormat.windowSize.length()));
         separator = AppConfig.deviceList.dateFormat.windowPosition.indexOf(" ");
         x = Integer.parseInt(AppConfig.deviceList.dateFormat.windowPosition.substring(0, separator));
         int y = Integer.parseInt(AppConfig.deviceList.dateFormat.windowPosition.substring(separator + 1));
         if(x < 0) {
            x = 0;
         }

         if(y < 0) {
            y = 0;
         }

         Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
         // The width check allows the screen width times AppConfig.threadCount. For example, with
         // a screen 1920 wide and a factor of 1, x 1000 and width 1200 give 2200, so the window is
         // moved to x 0 and given the full screen width.
         if(x + width > dimension.width * AppConfig.threadCount) {
            x = 0;
            width = dimension.width;
         }

         if(y + height > dimension.height) {
            y = 0;
            height = dimension.height;
         }

         this.setSize(new Dimension(width, height));
         this.setLocation(x, y);
         // The divider must stay inside the window's right edge. With x 0 and width 1000, a stored
         // divider of 1200 becomes 900.
         if(AppConfig.deviceList.dateFormat.dividerLocation > x + width) {
            AppConfig.deviceList.dateFormat.dividerLocation = x + width - 100;
         }

         this.splitPane.setDividerLocation(AppConfig.deviceList.dateFormat.dividerLocation);
      } catch (Exception exception) {
         // This fallback also runs when a failure happens after setSize, so any exception here
         // replaces even geometry that was already applied.
         this.setSize(new Dimension(1280, 1024));
         this.setLocation(0, 0);
      }

   }

   public void saveBounds() {
      Rectangle rectangle = this.getBounds();
      AppConfig.deviceList.dateFormat.windowPosition = rectangle.x + " " + rectangle.y;
      AppConfig.deviceList.dateFormat.windowSize = rectangle.width + " " + rectangle.height;
      // The divider is only saved while a split pane exists; otherwise the earlier stored value is
      // kept.
      if(this.splitPane != null) {
         AppConfig.deviceList.dateFormat.dividerLocation = this.splitPane.getDividerLocation();
      }

   }

   public void moveMarker(double d) {
      // The marker sits 10 pixels inside the left edge of each plot area, at the height that each
      // view maps for value d.
      this.chart.mousePoint = new Point(this.chart.plotRect.x + 10, this.chart.yPixel(d));
      this.chart.repaint();

      try {
         // The main graph repaints first, so an exception from a side panel still leaves its
         // marker shown.
         this.panelOne.cursorPoint = new Point(this.panelOne.plotArea.x + 10, this.panelOne.valueToY(d));
         this.panelTwo.cursorPoint = new Point(this.panelTwo.plotArea.x + 10, this.panelTwo.valueToY(d));
         this.panelThree.cursorPoint = new Point(this.panelThree.plotArea.x + 10, this.panelThree.valueToY(d));
         this.panelOne.repaint();
         this.panelTwo.repaint();
         this.panelThree.repaint();
      } catch (Exception ignored) {
         ;
      }

   }

   public void closeWindow() {
      // Bounds are read before dispose, while the window still has its real geometry, and the
      // settings are flagged as changed so they can be persisted.
      this.saveBounds();
      AppConfig.modified = true;
      this.dispose();
   }

   private static final String[] strings;

   // decodes the packed string table
   static {
      String[] decoded = new String[24];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      // Each chunk's length is stored as a character just before the chunk; the first chunk uses a
      // fixed length of 9.
      char chunkLength = '\t';
      int pos = -1;
      int key = 82;
      boolean lastBlock = false;

      while(dataLength > 0) {
         ++pos;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 38;
               break;
            case 1:
               mask = 116;
               break;
            case 2:
               mask = 61;
               break;
            case 3:
               mask = 13;
               break;
            case 4:
               mask = 32;
               break;
            case 5:
               mask = 31;
               break;
            default:
               mask = 119;
            }

            // Each character is XORed with the block key combined with one of seven masks chosen
            // by its position in the chunk.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         decoded[count++] = (new String(chars)).intern();
         pos += chunkLength;
         if(pos < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }

         if(lastBlock) {
            break;
         }

         // After the first block is used up, the loop runs once more over a second block with
         // chunk length 8 and key 21, then stops.
         lastBlock = true;
         data = "";
         dataLength = data.length();
         chunkLength = '\b';
         pos = -1;
         key = 21;
      }

      strings = decoded;
   }
}
