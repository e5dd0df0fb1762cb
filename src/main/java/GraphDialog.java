/*
 * A modal, resizable dialog that lays out a chart view on the left and a trace panel on the right
 * of a horizontal split pane, with a toolbar row above and a footer below. Window size, location
 * and divider position round-trip through text and number fields of
 * AppConfig.deviceList.chartSettings2: restoreBounds reads them and saveBounds writes them on
 * close. Data refresh runs reloadData, then recalculate, then redraw, then setRange, each pushing
 * settings into the panels before repainting. Values move between chart coordinates and display
 * units through the first filter's interpolator and the current unit string.
 */
import java.awt.BorderLayout;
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

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ToolTipManager;

public class GraphDialog extends JDialog
  {
      /**
       * Right-hand center panel; redraw reads its viewMin and viewMax to set the range, and
       * updateCursor writes its cursorY.
       */
      public TracePanel chartPanel;

      /**
       * Passed into the ChartView constructor and placed in the top toolbar row; redraw switches
       * its mode after every rebuild.
       */
      public FileCombo toolBar;



      ToolbarPanel6 controlBar;

      SettingsPanel24 headerPanel;

      public MainFrame3 frame;

      /**
       * Set by reloadData and read by redraw to choose which group list feeds seriesPanel;
       * reload() reuses whatever value it currently holds.
       */
      public boolean loading = false;

      /**
       * restoreBounds lowers this to height minus 50 when a restored height leaves 50 pixels or
       * less above it.
       */
      int minHeight = 600;

      public JSplitPane splitPane;

   

      /**
       * Footer that receives the status line, the history summary and the offset detail text.
       */
      DialogFooter logPanel;

      public ChartView seriesPanel;

      public MainMenuBar menuBar;
      /**
       * Table of 26 entries indexed throughout the class; entries may be null, which the
       * constructor, initLayout and updateStatus check before using some of them.
       */
      private static final String[] strings;
      static {
        // decodes the string table: each entry is XOR-ed with a key and a 7-step mask
        String[] result = new String[26];
        int resultIndex = 0;
        String data = "";
        int datalen = data.length();

        // keyLength is the size of the first chunk; after each chunk, the next character of data
        // gives the size of the following chunk.
        int keyLength = 2;
        int keyIndex = 71;
        int dataOffset = -1;
        boolean lastPart = false;
        while (datalen > 0)
        {
            // The pre-increment runs before the end index is computed, so the first chunk is
            // data[0..keyLength) and later chunks start one past their length character.
            char[] key = data.substring(++dataOffset, dataOffset + keyLength).toCharArray();
            for (int n = 0; n < key.length; n++)
            {
                int mask;
                switch (n % 7) {
                    case 0: mask = 63; break;
                    case 1: mask = 86; break;
                    case 2: mask = 2; break;
                    case 3: mask = 125; break;
                    case 4: mask = 93; break;
                    case 5: mask = 52; break;
                    default: mask = 75; break;
                }
                // Each character is XOR-ed with keyIndex XOR a mask that cycles with period 7 by
                // position in the chunk; for position 0 in the first block that is 71 ^ 63 = 120.
                key[n] = (char) (key[n] ^ (keyIndex ^ mask));
            }
            result[resultIndex++] = new String(key).intern();
            // dataOffset now points at the length character of the next chunk, or past the end of
            // the block.
            dataOffset += keyLength;
            if (dataOffset < datalen) {
                keyLength = data.charAt(dataOffset);
                continue;
            }
            // lastPart is set only when the second block starts, so the loop ends after that block
            // is used up.
            if (lastPart) {
                break;
            }
            // the second block is decoded with another key
            data = "";
            datalen = data.length();
            keyLength = 5;
            keyIndex = 42;
            dataOffset = -1;
            lastPart = true;
        }
        strings = result;
      }

      /**
       * With DO_NOTHING_ON_CLOSE, closing goes only through processWindowEvent and closeWindow, so
       * bounds are saved before disposal; being modal, showing the dialog blocks its caller until
       * it is disposed.
       */
      public GraphDialog(MainFrame3 frame)
    {
        this.frame = frame;
        if (strings[23] != null) this.setIconImage(this.getToolkit().getImage(this.getClass().getResource(strings[23])));
        this.setResizable(true);
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setModal(true);

        try
       {


        initLayout();
       }
      catch (Exception ex) {}

    }

      @Override
      protected void processWindowEvent(WindowEvent e) {
          super.processWindowEvent(e);
          if (e.getID() == WindowEvent.WINDOW_CLOSING) {
              this.closeWindow();
          } else if (e.getID() == WindowEvent.WINDOW_OPENED) ;
      }

      /**
       * Replaced in initLayout by the configured unit; used by every unit conversion, and an empty
       * unit makes formatRange print two decimals.
       */
      String unit = strings[18];

      /**
       * Order matters: seriesPanel is built after toolBar because it takes toolBar, and splitPane
       * must exist before restoreBounds and updateStatus, which both read its divider location.
       */
      private void initLayout()
      {
        if (strings[7] != null) this.setIconImage(this.getToolkit().getImage(this.getClass().getResource(strings[7])));
        this.addComponentListener(new ResizeListener8(this));


        this.setLayout(new BorderLayout());

        this.updateTitle();

        this.unit = SettingsUtil.getValue(AppConfig.listener.units, strings[10], strings[0]);

        this.menuBar = new MainMenuBar(this);

        this.setJMenuBar(this.menuBar);

        this.headerPanel = new SettingsPanel24(this);

        this.headerPanel.setPreferredSize(new Dimension(1000,27));

        this.toolBar = new FileCombo(this);

        this.controlBar = new ToolbarPanel6(this);

        this.logPanel = new DialogFooter(this);

    
        this.seriesPanel = new ChartView(this, toolBar);


        this.seriesPanel.setPreferredSize(new Dimension(400,2000));

      

        JPanel leftPanel = new JPanel();

        leftPanel.setLayout(new BorderLayout());

        JPanel leftToolbar = new JPanel();

        leftToolbar.setPreferredSize(new Dimension(1000,27));

        leftPanel.add(leftToolbar,strings[1]);

        leftPanel.add(this.seriesPanel,strings[4]);

        JPanel rightPanel = new JPanel();



        rightPanel.setLayout(new BorderLayout());

        this.chartPanel = new TracePanel(this);

        rightPanel.add(this.chartPanel,strings[22]);

        rightPanel.add(this.headerPanel,strings[15]);

        JPanel rightToolbar = new JPanel();

        rightToolbar.setLayout(new GridLayout(2,1));

        rightToolbar.setPreferredSize(new Dimension(2000,56));

        rightToolbar.setOpaque(false);

        JPanel toolbarPanel = new JPanel();

        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);

        toolbarPanel.setLayout(flowLayout);

        toolbarPanel.setUI(new GradientPanelUI(160));

        toolbarPanel.setBackground(Theme.background);

        flowLayout.setHgap(2);

        flowLayout.setVgap(1);

        // Tooltips are drawn in heavyweight windows, so they can appear above heavyweight
        // components.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

        toolbarPanel.add(this.toolBar);

        toolbarPanel.add(this.controlBar);



        rightToolbar.add(toolbarPanel);



        // Receives the split pane's property changes, including divider moves.
        PropertyChangeDelegate dividerListener = new PropertyChangeDelegate(this);

        this.splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, rightPanel);

        this.splitPane.addPropertyChangeListener(dividerListener);


        this.add(splitPane,strings[22]);

        // toolbarPanel was added to rightToolbar above; adding it here moves it to the dialog,
        // because a Swing component has one parent.
        this.add(toolbarPanel,strings[15]);

        this.add(this.logPanel,strings[17]);

        this.restoreBounds();

        this.updateStatus();


      }

      public void reload()
      {
        this.reloadData(loading);
      }

      public void reloadData(boolean selected)
      {
          try {
              try {
                  this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                  this.loading = selected;

                  // Only a non-loading reload clears the settings' dirty flag.
                  if (!selected) {
                      AppConfig.deviceList.chartSettings2.dirty = false;
                  }
              } catch (Exception e) {
                  throw e;
              }

              // Chart settings are loaded before recalculate so its clamping and the later redraw
              // use the fresh values.
              this.chartPanel.loadSettings();

              this.chartPanel.loadViewSettings();

              this.headerPanel.refresh();

              this.controlBar.refreshButtons();

              this.seriesPanel.busy = false;

              this.seriesPanel.detailMode = AppConfig.deviceList.chartSettings2.detailMode;

              try {
                  // A failed history flush is ignored so the rest of the reload still runs.
                  AppConfig.deviceList.traceHistory.flush();
              } catch (Exception e) {
              }

              this.recalculate();

              this.menuBar.updateMenuStates();

              this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

              this.updateStatus();

              this.repaint();
          } catch (Throwable t) {
              throw t;
          }
      }

      public void updateStatus()
      {
        // Without a configured pattern, SimpleDateFormat uses the locale's default pattern.
        Format timeFormat = strings[5] != null ? new SimpleDateFormat(strings[5]) : new SimpleDateFormat();

        Date date = new Date();



        // Status text is the dialog description, a separator and the current divider position in
        // pixels.
        String value = SettingsUtil.describe(this) + strings[14] + this.splitPane.getDividerLocation() + "";

        this.logPanel.setIconState(0);

        this.logPanel.setStatus(timeFormat.format(date) + strings[20] + value,null);



        // If the summary fails, the footer keeps its previous message.
        try
        {
          String statistics = AppConfig.deviceList.traceHistory.summary();

          this.logPanel.setMessage(statistics);
        }
        catch(Exception e)
        {

        }

        this.updateUnitLabel();
      }

      /**
       * Three outcomes: an offset equal to noValue clears the text; auto scale with no modifier
       * key shows a fixed label; anything else shows a prefix plus the offset with three decimals.
       */
      private void updateUnitLabel()
      {
        int mode = MainMenuBar.getModifierKey();

        if(AppConfig.deviceList.chartSettings2.offset == AppConfig.noValue)
        {
          this.logPanel.setDetailText("");
        }
        else
        {

          String detailText = strings[12];

          if(AppConfig.deviceList.chartSettings2.autoScale)
          {
            detailText = strings[13];

            if(mode == 0) {

              this.logPanel.setDetailText(detailText);

              return;
            }
          }

          detailText = strings[21] + SettingsUtil.format(AppConfig.deviceList.chartSettings2.offset, 3);

          this.logPanel.setDetailText(detailText);
        }
      }

      private void updateTitle()
      {
        String title = strings[16];

        this.setTitle(AppConfig.listener.formatTitle(title));

      }

      /**
       * Resets the history store to one fresh snapshot, flushes it, reloads devices and clamps the
       * weight window to the computed maximum before redrawing.
       */
      public void recalculate()
      {
          this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

          AppConfig.deviceList.traceHistory.store.clear();

          AppConfig.deviceList.traceHistory.store.add(AppConfig.deviceList.traceHistory.snapshot());

          AppConfig.deviceList.traceHistory.flush();

          AppConfig.deviceList.load();

          double maximum = AppConfig.deviceList.computeMax();

          if(AppConfig.deviceList.chartSettings2.getEndWeight() >= maximum) {
              SettingsUtil.putValue(AppConfig.deviceList.chartSettings2.distribution, strings[24], maximum);
              // When the start is within one step of the maximum, it is moved two steps below it;
              // with maximum 10 and step 1, end 12 becomes 10 and start 9.5 becomes 8.
              if(AppConfig.deviceList.chartSettings2.getStartWeight() >= maximum - AppConfig.deviceList.chartSettings2.getStepWeight())
                SettingsUtil.putValue(AppConfig.deviceList.chartSettings2.distribution, strings[11], maximum - (2.0 * AppConfig.deviceList.chartSettings2.getStepWeight()));
              // View settings are reloaded only when the window was changed.
              this.chartPanel.loadViewSettings();
          }

          this.redraw();

          this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      }

      /**
       * Reloads device data only; no redraw or cursor update follows, so callers must repaint
       * themselves.
       */
      public void refreshData()
      {
          this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

          AppConfig.deviceList.load();

          this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }

      public void setRange(double minimum, double maximum)
      {
          SettingsUtil.putValue(AppConfig.deviceList.chartSettings2.distribution, strings[6], minimum);
          SettingsUtil.putValue(AppConfig.deviceList.chartSettings2.distribution, strings[8], maximum);

          // The step candidate is one fifth of the span, then rounded by MathUtil.roundToStep with
          // step 0.001; for 0 to 2 it is 0.4 before rounding.
          double range = (maximum-minimum)/5.0;

          range = MathUtil.roundToStep(range, 0.001, false);

          // The stored step is replaced only when it is at least the candidate, so a step of 0.5
          // becomes 0.4 while 0.3 stays.
          if(AppConfig.deviceList.chartSettings2.getStepWeight() >= range)
          {
            SettingsUtil.putValue(AppConfig.deviceList.chartSettings2.distribution, strings[19], range);
          }

          this.chartPanel.loadViewSettings();

          // The series panel range is the same bounds mapped forward through the interpolator and
          // into the display unit.
          this.seriesPanel.rangeStart = AppConfig.deviceList.toUnit(AppConfig.deviceList.chart.filters[0].interpolator.forwardLookup(minimum),this.unit);

          this.seriesPanel.rangeEnd = AppConfig.deviceList.toUnit(AppConfig.deviceList.chart.filters[0].interpolator.forwardLookup(maximum), this.unit);

          this.seriesPanel.refreshRange();

          this.chartPanel.repaint();

          this.seriesPanel.repaint();
      }

      /**
       * Runs the reverse of setRange's mapping: display unit back to base values, then
       * interpolator lookup, before storing the range.
       */
      public void setRangeFromPixels(double y1, double y2)
      {
          double v1 = AppConfig.deviceList.fromUnit(y1, this.unit);
          double e1 = AppConfig.deviceList.chart.filters[0].interpolator.lookup(v1);

          double v2 = AppConfig.deviceList.fromUnit(y2,this.unit);
          double e2 = AppConfig.deviceList.chart.filters[0].interpolator.lookup(v2);

          this.setRange(e1, e2);
      }

      public void redraw()
      {
          int mode = MainMenuBar.getModifierKey();

          this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // A null item list is seeded from a copy of the listener's groups, so merging does not
        // alter those groups.
        if(AppConfig.deviceList.chartSettings2.items == null)
        {
          AppConfig.deviceList.chartSettings2.items = (Vector) SettingsUtil.copy((Object) AppConfig.listener.groups);
        }

        AppConfig.deviceList.chartSettings2.items = AppConfig.deviceList.mergeEntries(AppConfig.deviceList.chartSettings2.items);

        // While loading, devices are synced and the history groups are shown, unless a modifier
        // key is held, in which case the merged items are shown instead.
        if(this.loading)
        {
          AppConfig.deviceList.sync();


          this.seriesPanel.setGroups(AppConfig.deviceList.chartSettings2.history);

          if(mode != 0) {
              this.seriesPanel.setGroups(AppConfig.deviceList.chartSettings2.items);
          }
        }
        else
        {
          this.seriesPanel.setGroups(AppConfig.deviceList.chartSettings2.items);
        }

        // Auto scale finds the smallest filter norm, but only writes it to the offset when no
        // modifier key is held.
        if(AppConfig.deviceList.chartSettings2.autoScale)
        {
          // smallest minimum over all devices
          double smallestNorm = AppConfig.deviceList.chart.filters[0].norm;

          for(int i = 1; i < AppConfig.deviceList.chart.filters.length; ++i)
          {
            if((mode == 0 ? AppConfig.deviceList:AppConfig.deviceList).chart.filters[i].norm < smallestNorm)
            {
              smallestNorm = AppConfig.deviceList.chart.filters[i].norm;
            }
          }

          if(mode == 0)
            AppConfig.deviceList.chartSettings2.offset = smallestNorm;
        }

        // The trace range is symmetric around zero; an offset of 3 gives a range of -3 to 3.
        this.chartPanel.rangeMax = AppConfig.deviceList.chartSettings2.offset;
        this.chartPanel.rangeMin = - AppConfig.deviceList.chartSettings2.offset;

        this.chartPanel.loadSettings();

        this.chartPanel.rebuild();

        // Runs after rebuild so the range follows the rebuilt chart's view extents; setRange also
        // reloads view settings and repaints both panels.
        setRange(chartPanel.viewMin, chartPanel.viewMax);

        this.chartPanel.repaint();

        toolBar.setMode(strings[25]);

        this.seriesPanel.repaint();

        this.updateStatus();

        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      }

      /**
       * title holds "width height" and label holds "x y", as saveBounds writes them; a missing
       * space, a null field or a non-number throws and falls back to 1280 by 1024 at the origin.
       */
      public void restoreBounds()
      {
              try {
                  int sizeSeparator = AppConfig.deviceList.chartSettings2.title.indexOf(" ");
                  int width = Integer.parseInt(AppConfig.deviceList.chartSettings2.title.substring(0, sizeSeparator));
                  int height = Integer.parseInt(AppConfig.deviceList.chartSettings2.title.substring(sizeSeparator + 1, AppConfig.deviceList.chartSettings2.title.length()));
                  int locationSeparator = AppConfig.deviceList.chartSettings2.label.indexOf(" ");
                  int x = Integer.parseInt(AppConfig.deviceList.chartSettings2.label.substring(0, locationSeparator));
                  int y = Integer.parseInt(AppConfig.deviceList.chartSettings2.label.substring(locationSeparator + 1));
                  if (x < 0) {
                      x = 0;
                  }
                  if (y < 0) {
                      y = 0;
                  }
                  Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
                  // Width is checked against screen width times AppConfig.threadCount; at 1920
                  // wide with a count of 2, x 3000 and width 1000 give 4000 > 3840, so x becomes 0
                  // and width 1920.
                  if (x + width > screen.width * AppConfig.threadCount) {
                      x = 0;
                      width = screen.width;
                  }
                  if (y + height > screen.height) {
                      y = 0;
                      height = screen.height;
                  }


                  try {
                      this.setSize(new Dimension(width, height));
                      this.setLocation(x, y);


                      // A stored divider position beyond the window's right edge is pulled back to
                      // 100 pixels short of it.
                      if (AppConfig.deviceList.chartSettings2.duration > x + width) {
                          AppConfig.deviceList.chartSettings2.duration = (x + width) - 100;
                      }
                  } catch (Exception e) {
                      throw e;
                  }


                  this.splitPane.setDividerLocation(AppConfig.deviceList.chartSettings2.duration);

                  // Size and location are applied again after the divider is set.
                  this.setSize(new Dimension(width, height));
                  this.setLocation(x, y);

                  // With height 620 and minHeight 600 the gap is 20, so minHeight becomes 570.
                  if (height - this.minHeight <= 50) {
                      this.minHeight = height - 50;
                  }
              } catch (Exception e) {
                  this.setSize(new Dimension(1280, 1024));
                  this.setLocation(0, 0);
              }
      }

      public void saveBounds()
      {
          // Writes the same space-separated formats restoreBounds parses, plus the divider
          // position.
          Rectangle bounds = this.getBounds();

          AppConfig.deviceList.chartSettings2.label = bounds.x + " " + bounds.y;

          AppConfig.deviceList.chartSettings2.title = bounds.width + " " + bounds.height;

          AppConfig.deviceList.chartSettings2.duration = this.splitPane.getDividerLocation();
      }

      public void updateCursor(double v1)
      {
          // Maps a display-unit value back to a chart value, then to a trace panel pixel.
          double v2 = AppConfig.deviceList.chart.filters[0].interpolator.lookup(AppConfig.deviceList.fromUnit(v1,this.unit));

          this.seriesPanel.repaint();

          try
          {
            this.chartPanel.cursorY = this.chartPanel.pixelForValue(v2);
          }
          catch(Exception e)
          {
            // If the pixel cannot be computed, cursorY is set to -99.
            this.chartPanel.cursorY = -99;
          }

          this.chartPanel.repaint();
      }

      public void updateMarker(double v1)
      {
            // The forward path: interpolator, device converter, display unit, then seriesPanel
            // pixel.
            double coord = AppConfig.deviceList.chart.filters[0].interpolator.forwardLookup(v1);
            coord = AppConfig.deviceList.converter.forward(coord);
            coord = AppConfig.deviceList.toUnit(coord, this.unit);
            this.seriesPanel.cursorPixel = this.seriesPanel.pixelFor(coord);
            this.seriesPanel.repaint();
            this.chartPanel.repaint();
      }

      public String formatValue(double coord)
      {
          // noValue yields an empty string; otherwise the converted value is shown with the raw
          // coordinate as the second part.
          if(coord == AppConfig.noValue) {
              return "";
          }
          else {
              double v = AppConfig.deviceList.chart.filters[0].interpolator.forwardLookup(coord);
              v = AppConfig.deviceList.toUnit(v, this.unit);
              return this.formatRange(v, coord);
          }
      }

      public String formatRange(double coord, double diff)
      {
          String result = "";
          String differenceText = "";
          // Values get zero decimals unless the unit is empty, then two; the second part always
          // uses three.
          int decimals = 0;
          if(this.unit.equals("")) {
              decimals = 2;
          }
          if(coord != AppConfig.noValue){
           result = SettingsUtil.format(coord,decimals) + " " + unit;
          }
          if(diff != AppConfig.noValue){
           differenceText = SettingsUtil.format(diff,3) + strings[2];
          }
          String value = "";
          // Each part is added only when its input is not noValue, so both noValue gives an empty
          // string.
          if(coord != AppConfig.noValue){
            value =strings[9] + result;
          }
          if(diff != AppConfig.noValue){
           value += strings[3] + differenceText;
          }
          return value;
      }

      public void closeWindow() {
          // Bounds and divider position are read before dispose, and the modified flag is set so
          // the changed settings are kept.
          this.saveBounds();
          AppConfig.modified = true;
          this.dispose();
      }

  }
