/*
 * Builds a left-aligned row of icon buttons that drive the host dialog's result panel. Eight
 * action buttons in four up/down pairs are wired to Action objects built with this panel; six of
 * them also get repeat timers. Zoom and pan requests go to the result panel with a key string,
 * while the two adjust methods change its xScale or yScale by a tick-sized step, keep it at or
 * above zero and repaint the host. The static helpers take a panel and route a fixed key into
 * those methods, so the host must be set before any of them run.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

/**
 * Row of small icon buttons that step and adjust the values of the host's result panel.
 */
public class StepControlPanel
  extends JPanel {

  /**
   * Each forward and adjust method dereferences host.resultPanel with no null check, so this must
   * be non-null before any button action reaches them.
   */
  public ResultsDialog2 host;
  String label = strings[6];

  JButton separatorLeft = new JButton();
  JButton separatorRight = new JButton();
  JButton spareButton = new JButton();

  Action coarseUpAction = new CoarseUpAction(this);
  JButton coarseUpButton = new JButton(coarseUpAction);

  Action coarseDownAction = new CoarseDownAction(this);
  JButton coarseDownButton = new JButton(coarseDownAction);

  Action fineUpAction = new FineUpAction(this);
  /**
   * Null until jbInit runs; only the fine, step and alt buttons get timers, the coarse pair fires
   * once per click.
   */
  Timer fineUpTimer;
  JButton fineUpButton = new JButton(fineUpAction);

  Action fineDownAction = new FineDownAction(this);
  Timer fineDownTimer;
  JButton fineDownButton = new JButton(fineDownAction);


  Action stepUpAction = new StepControlUpAction(this);
  Timer stepUpTimer;
  JButton stepUpButton = new JButton(stepUpAction);

  Action stepDownAction = new StepControlDownAction(this);
  Timer stepDownTimer;
  JButton stepDownButton = new JButton(stepDownAction);


  Action altUpAction = new AltUpAction(this);
  Timer altUpTimer;
  JButton altUpButton = new JButton(altUpAction);

  Action altDownAction = new AltDownAction(this);
  Timer altDownTimer;
  JButton altDownButton = new JButton(altDownAction);


  Action resetAction = new ResetAction3(this);
  JButton resetButton = new JButton(resetAction);

  /**
   * The host is stored before jbInit; a failure inside jbInit is printed rather than rethrown, so
   * the panel can be left with only some of its buttons added.
   */
  public StepControlPanel(ResultsDialog2 host) {
    this.host = host;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * GUI initialization code
   */
  private void jbInit() throws Exception {
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
    this.setLayout(flowLayout1);
    // The gradient UI replaces the default panel painting, with the theme background set after it.
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    flowLayout1.setHgap(2);
    flowLayout1.setVgap(1);
    // This changes a process-wide Swing setting, so tooltips for every component in the
    // application use heavyweight popups from now on, not just this panel's.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

    // Each button shows only its icon, swapping it on rollover and press; no border and no filled
    // content area leave just the image, and turning focus off keeps a click from taking keyboard
    // focus away from other components.
    coarseUpButton.setBorder(null);
    coarseUpButton.setIcon(Icons.coarseUpIcon);
    coarseUpButton.setRolloverIcon(Icons.coarseUpRolloverIcon);
    coarseUpButton.setPressedIcon(Icons.coarseUpPressedIcon);
    coarseUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    coarseUpButton.setToolTipText(strings[12]);
    coarseUpButton.setFocusable(false);
    coarseUpButton.setContentAreaFilled(false);

    coarseDownButton.setBorder(null);
    coarseDownButton.setIcon(Icons.coarseDownIcon);
    coarseDownButton.setRolloverIcon(Icons.coarseDownRolloverIcon);
    coarseDownButton.setPressedIcon(Icons.coarseDownPressedIcon);
    coarseDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    coarseDownButton.setToolTipText(strings[11]);
    coarseDownButton.setFocusable(false);
    coarseDownButton.setContentAreaFilled(false);

    fineUpButton.setBorder(null);
    fineUpButton.setIcon(Icons.fineUpIcon);
    fineUpButton.setRolloverIcon(Icons.fineUpRolloverIcon);
    fineUpButton.setPressedIcon(Icons.fineUpPressedIcon);
    fineUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    fineUpButton.setToolTipText(strings[10]);
    fineUpButton.setFocusable(false);
    fineUpButton.setContentAreaFilled(false);
    // The timer fires the same Action the button uses, so a held repeat runs the same code as a
    // click: first after 100 ms, then every 100 ms while it runs. The mouse handler gets this
    // panel, through which it can reach the timer field.
    fineUpTimer = new Timer(100, fineUpAction);
    fineUpTimer.setInitialDelay(100);
    fineUpButton.addMouseListener(new FineUpMouseHandler(this));

    fineDownButton.setBorder(null);
    fineDownButton.setIcon(Icons.fineDownIcon);
    fineDownButton.setRolloverIcon(Icons.fineDownRolloverIcon);
    fineDownButton.setPressedIcon(Icons.fineDownPressedIcon);
    fineDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    fineDownButton.setToolTipText(strings[3]);
    fineDownButton.setFocusable(false);
    fineDownButton.setContentAreaFilled(false);
    fineDownTimer = new Timer(100, fineDownAction);
    fineDownTimer.setInitialDelay(100);
    fineDownButton.addMouseListener(new FineDownMouseHandler(this));

    // Adding order is display order, since the left-aligned flow layout places components left to
    // right and wraps when the row is full.
    this.add(coarseUpButton, null);
    this.add(coarseDownButton, null);
    this.add(fineUpButton, null);
    this.add(fineDownButton, null);

    separatorLeft.setBorder(null);
    separatorLeft.setIcon(Icons.separatorIcon);
    separatorLeft.setFocusable(false);
    separatorLeft.setContentAreaFilled(false);
    this.add(separatorLeft, null);

    // The label sits between the left separator and the step pair, labelling that group.
    JLabel l = new JLabel(strings[8]);
    this.add(l, null);

    stepUpButton.setBorder(null);
    stepUpButton.setIcon(Icons.upIcon);
    stepUpButton.setRolloverIcon(Icons.upRolloverIcon);
    stepUpButton.setPressedIcon(Icons.upPressedIcon);
    stepUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    stepUpButton.setToolTipText(strings[1]);
    stepUpButton.setFocusable(false);
    stepUpButton.setContentAreaFilled(false);
    stepUpTimer = new Timer(100, stepUpAction);
    stepUpTimer.setInitialDelay(100);
    stepUpButton.addMouseListener(new StepUpMouseHandler(this));

    stepDownButton.setBorder(null);
    stepDownButton.setIcon(Icons.downIcon);
    stepDownButton.setRolloverIcon(Icons.downRolloverIcon);
    stepDownButton.setPressedIcon(Icons.downPressedIcon);
    stepDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    stepDownButton.setToolTipText(strings[13]);
    stepDownButton.setFocusable(false);
    stepDownButton.setContentAreaFilled(false);
    stepDownTimer = new Timer(100, stepDownAction);
    stepDownTimer.setInitialDelay(100);
    stepDownButton.addMouseListener(new StepDownMouseHandler(this));

    this.add(stepUpButton, null);
    this.add(stepDownButton, null);

    separatorRight.setBorder(null);
    separatorRight.setIcon(Icons.separatorIcon);
    separatorRight.setFocusable(false);
    separatorRight.setContentAreaFilled(false);
    this.add(separatorRight, null);

    // The same local is reused for the second group's label, placed after the right separator and
    // before the alt pair.
    l = new JLabel(strings[14]);
    this.add(l, null);

    altUpButton.setBorder(null);
    altUpButton.setIcon(Icons.upIcon);
    altUpButton.setRolloverIcon(Icons.upRolloverIcon);
    altUpButton.setPressedIcon(Icons.upPressedIcon);
    altUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    altUpButton.setToolTipText(strings[0]);
    altUpButton.setFocusable(false);
    altUpButton.setContentAreaFilled(false);
    altUpTimer = new Timer(100, altUpAction);
    altUpTimer.setInitialDelay(100);
    altUpButton.addMouseListener(new AltUpMouseHandler(this));

    altDownButton.setBorder(null);
    altDownButton.setIcon(Icons.downIcon);
    altDownButton.setRolloverIcon(Icons.downRolloverIcon);
    altDownButton.setPressedIcon(Icons.downPressedIcon);
    altDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    altDownButton.setToolTipText(strings[5]);
    altDownButton.setFocusable(false);
    altDownButton.setContentAreaFilled(false);
    altDownTimer = new Timer(100, altDownAction);
    altDownTimer.setInitialDelay(100);
    altDownButton.addMouseListener(new AltDownMouseHandler(this));

    this.add(altUpButton, null);
    this.add(altDownButton, null);
  }

  public void refresh() {

  }

  /**
   * Passes the caller's key straight to the result panel's zoom; which way it zooms is decided
   * there from the key.
   */
  public void forwardIncrease(String caller) {
    host.resultPanel.zoom(caller);
  }

  /**
   * Passes the caller's key to the result panel's pan, the same way forwardIncrease does for zoom.
   */
  public void forwardDecrease(String caller) {
    host.resultPanel.pan(caller);
  }

  /**
   * The step size comes from pickTickInterval on the current xScale with 10 as its second
   * argument, so the step grows and shrinks with the value. Only the two table keys tested below
   * change v; any other key leaves it as it was, but it is still clamped, written back and the
   * host repainted.
   */
  public void adjustFirstValue(String c) {
    Double v = host.resultPanel.xScale;
    boolean pressed = PeakClassifier.isEnabled();

    //---- determine increment size
    double inc = PathGeometry.pickTickInterval(v.doubleValue(), 10);

    //---- adjust the value by the increment; unless the flag is set,
    //---- a match on the first key skips the second test
    boolean done = false;
    if (c.equals(strings[4])) {
      v = new Double(v.doubleValue() + inc);
      done = !pressed;
    }

    if (!done && c.equals(strings[9])) {
      v = new Double(v.doubleValue() - inc);
    }

    //---- don't let the value go below 0
    if (v.doubleValue() < 0.0) {
      // With a step of 1.0 and an xScale of 0.5, a decrease gives -0.5, which is replaced here by
      // 0.0, so the scale never goes negative.
      v = new Double(0.0);
    }

    //--- update value ---
    host.resultPanel.xScale = v;

    // Repainting the host redraws the whole dialog, including the result panel whose scale just
    // changed.
    host.repaint();
  }

  /**
   * Same steps as adjustFirstValue but on yScale, with its own pair of table keys for increase and
   * decrease.
   */
  public void adjustSecondValue(String c) {
    boolean pressed = PeakClassifier.isEnabled();
    Double v = host.resultPanel.yScale;

    //---- determine increment size
    double inc = PathGeometry.pickTickInterval(v.doubleValue(), 10);

    //---- adjust the value by the increment; unless the flag is set,
    //---- a match on the first key skips the second test
    boolean done = false;
    if (c.equals(strings[2])) {
      v = new Double(v.doubleValue() + inc);
      done = !pressed;
    }

    if (!done && c.equals(strings[7])) {
      v = new Double(v.doubleValue() - inc);
    }

    //---- don't let the value go below 0
    if (v.doubleValue() < 0.0) {
      // A decrease past zero is clamped the same way, so yScale stays at or above 0.0.
      v = new Double(0.0);
    }

    //--- update value ---
    host.resultPanel.yScale = v;

    host.repaint();
  }

  /**
   * Zoom in and out both go through forwardIncrease and differ only in the key GraphPanel5
   * supplies; the pan helpers below go through forwardDecrease.
   */
  static void zoomInFor(StepControlPanel panel) { panel.forwardIncrease(GraphPanel5.zoomInKey()); }

  static void zoomOutFor(StepControlPanel panel) { panel.forwardIncrease(GraphPanel5.zoomOutKey()); }

  static void panUpFor(StepControlPanel panel) { panel.forwardDecrease(GraphPanel5.panUpKey()); }

  static void panDownFor(StepControlPanel panel) { panel.forwardDecrease(GraphPanel5.panDownKey()); }

  /**
   * These helpers pass the very table entries that adjustFirstValue and adjustSecondValue compare
   * against, so each lands in its increase or decrease branch.
   */
  static void firstUpFor(StepControlPanel panel) { panel.adjustFirstValue(strings[4]); }

  static void firstDownFor(StepControlPanel panel) { panel.adjustFirstValue(strings[9]); }

  static void secondUpFor(StepControlPanel panel) { panel.adjustSecondValue(strings[2]); }

  static void secondDownFor(StepControlPanel panel) { panel.adjustSecondValue(strings[7]); }

  /**
   * Filled once by the static block below and only read afterwards; every tooltip, label text and
   * adjust key in this class is an index into it.
   */
  private static final String[] strings;

  // the string table is stored XOR-scrambled in two packed blocks and decoded on class load
  static {
    int index = 0;
    String[] decoded = new String[15];
    String packed = "";
    int length = packed.length();
    char chunkSize = '\021';
    int key = 43;
    int offset = -1;
    boolean lastBlock = false;

    while (length > 0) {
      offset += 1;
      char[] buffer = packed.substring(offset, offset + chunkSize).toCharArray();
      int count = 0;
      do {
        int value;
        switch (count % 7) {
          case 0:
            value = 8;
            break;
          case 1:
            value = 43;
            break;
          case 2:
            value = 78;
            break;
          case 3:
            value = 66;
            break;
          case 4:
            value = 107;
            break;
          case 5:
            value = 91;
            break;
          default:
            value = 22;
            break;
        }
        buffer[count] = (char) (buffer[count] ^ (key ^ value));
        count += 1;
      } while (count < buffer.length);
      decoded[index++] = new String(buffer).intern();

      offset += chunkSize;
      if (offset < length) {
        chunkSize = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      lastBlock = true;
      packed = "";
      length = packed.length();
      chunkSize = '\024';
      key = 87;
      offset = -1;
    }
    strings = decoded;
  }

}
