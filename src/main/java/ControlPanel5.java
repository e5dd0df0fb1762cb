/*
 * Builds and drives a toolbar panel of playback, stepping, zoom, value and overlay buttons for one
 * view or for a group of views. One constructor binds a single owner view, and the other binds an
 * array of views plus the dialog holding them; a null owners array is how every method picks the
 * single-view path. Buttons reach the private methods through the static entry points at the end,
 * passing indexes into the labels table as mode or direction keys. setMode records the mode,
 * repaints the transport icons, and then hands off to applyState (one view) or syncOwners (all
 * views). The value, frame index and overlay flags are shared through AppConfig.deviceList, and
 * every edit sets AppConfig.modified.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class ControlPanel5 extends JPanel implements FocusListener
{
  /**
   * View that the panel drives directly; in the multi-view constructor it is owners[0], so the
   * single-view code paths and the overlay and capture methods always act on the first view.
   */
  CanvasView owner;
  /**
   * Views driven together in multi-view mode, or null in single-view mode; the null check is the
   * switch between the two code paths throughout the class.
   */
  public CanvasView[] owners;

  /**
   * Dialog whose grid panel copyFullScreen captures; null in single-view mode, where that method
   * is not reached because copyRegion only delegates to it when owners is set.
   */
  ViewerDialog session;

  /**
   * Current mode key, compared by equals against labels entries in setMode, applyState, syncOwners
   * and the button handlers; the multi-view constructor replaces this start value with labels[13].
   */
  String mode = labels[7];

  /**
   * Toggle flags for the four running states, each paired in applyState with one owner activity:
   * pActive with playing, rActive with stepping forward, tActive with fast forward and nActive
   * with stepping back. A set flag makes the next press of the same mode stop that activity
   * instead of starting it.
   */
  boolean pActive = false;
  boolean rActive = false;
  boolean tActive = false;
  boolean nActive = false;

  JButton hideButton = new JButton();
  JButton blankButton = new JButton();

  /**
   * Each Action holds this panel and is shared by its button; the action classes call back through
   * the static entry points below.
   */
  Action rewindAction = new RewindAction2(this);
  JButton rewindButton = new JButton(rewindAction);

  Action stepBackAction = new StepBackAction(this);
  JButton stepBackButton = new JButton(stepBackAction);

  Action pauseAction = new PauseAction(this);
  JButton pauseButton = new JButton(pauseAction);

  Action stepForwardAction = new StepForwardAction(this);
  JButton stepForwardButton = new JButton(stepForwardAction);

  Action fastForwardAction = new FastForwardAction(this);
  JButton fastForwardButton = new JButton(fastForwardAction);

  Action jumpStartAction = new JumpStartAction(this);
  JButton jumpStartButton = new JButton(jumpStartAction);

  Action jumpEndAction = new JumpEndAction(this);
  JButton jumpEndButton = new JButton(jumpEndAction);

  Action speedUpAction = new SpeedUpAction(this);
  JButton speedUpButton = new JButton(speedUpAction);


  Action speedDownAction = new SpeedDownAction(this);
  /**
   * Repeating timer for the speed-down action, created in jbInit; it is only declared here because
   * its action must exist first.
   */
  Timer speedTimer;
  JButton speedDownButton = new JButton(speedDownAction);

  Action zoomInAction = new ZoomInAction5(this);
  /**
   * Repeating timer for the zoom-in action, created in jbInit next to speedTimer.
   */
  Timer zoomTimer;
  JButton zoomInButton = new JButton(zoomInAction);

  Action priceUpAction = new PriceUpAction(this);
  /**
   * Label and field are created in jbInit; refresh rewrites the label text and the field value
   * each time it runs.
   */
  JLabel valueLabel;
  JTextField valueField;
  JButton priceUpButton = new JButton(priceUpAction);

  Action priceDownAction = new PriceDownAction(this);
  JButton priceDownButton = new JButton(priceDownAction);

  Action overlayAction = new OverlayAction(this);
  JButton overlayButton = new JButton(overlayAction);

  Action altOverlayAction = new AltOverlayAction(this);
  JButton altOverlayButton = new JButton(altOverlayAction);

  Action copyScreenAction = new CopyScreenAction(this);
  JButton copyScreenButton = new JButton(copyScreenAction);

  /**
   * Table of the strings used as tooltips, mode keys and direction keys; code everywhere indexes
   * it by fixed positions, so its order must stay unchanged.
   */
  private static final String[] labels;
  static
  {
    /* Decrypt string literals: two XOR-encoded segments of length-prefixed chunks */
    String[] decoded = new String[56];
    // Next free slot in decoded; it only grows, so chunks from the second segment follow those of
    // the first.
    int count = 0;
    String[] segments = { "", "" };
    int[] seeds = { 56, 58 };
    int[] keys = { 75, 81, 32, 78, 117, 71, 44 };
    // Each segment is read as a run of chunks: the first chunk is 0x1d characters long, and the
    // character right after each chunk gives the next chunk's length and is skipped by the pos++
    // at the top of the loop. Every character is XORed with the segment's seed combined with a key
    // picked by its position in the chunk modulo 7.
    for (int segment = 0; segment < segments.length; segment++)
    {
      String data = segments[segment];
      int length = data.length();
      char chunkLength = '\u001d';
      int pos = -1;
      while (length > 0)
      {
        pos++;
        char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
        for (int c = 0; c < chars.length; c++)
          chars[c] = (char) (chars[c] ^ (seeds[segment] ^ keys[c % 7]));
        decoded[count++] = new String(chars).intern();
        pos += chunkLength;
        // Stops once the end of a chunk reaches the end of the segment, so no length character is
        // read past the data.
        if (pos >= length)
          break;
        chunkLength = data.charAt(pos);
      }
    }
    labels = decoded;
  }

  /**
   * Single-view setup: owners and session stay null, which selects the single-view branches and
   * adds the overlay buttons in jbInit.
   */
  public ControlPanel5(CanvasView owner)
  {
    this.owner = owner;
    this.owners = null;
    this.session = null;
    // Any failure while building components is printed and swallowed, so the panel may be left
    // with only some of its buttons.
    try
    {
      jbInit();

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Multi-view setup; owners must hold at least one view, because owners[0] becomes the owner. The
   * start mode labels[13] replaces the field default.
   */
  public ControlPanel5(ViewerDialog session, CanvasView[] owners)
  {
    this.mode = labels[13];
    this.owners = owners;
    owner = owners[0];
    this.session = session;
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  // Component initialization
  private void jbInit() throws Exception
  {

    // Left-aligned flow with small gaps keeps the icon buttons packed in one row that wraps when
    // the panel is narrow.
    FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);

    this.setLayout(flowLayout);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);

    flowLayout.setHgap(2);
    flowLayout.setVgap(1);

    // Switches tooltips in the whole application to heavyweight popups, so they can show above
    // heavyweight components such as the views.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

    // R E W I N D   B U T T O N
    rewindButton.setBorder(null);
    // The rewind button starts with one icon for all three states; setMode and applyState later
    // swap in the active icons while a mode runs.
    rewindButton.setIcon(Icons.rewindIcon);
    rewindButton.setRolloverIcon(Icons.rewindIcon);
    rewindButton.setPressedIcon(Icons.rewindIcon);
    rewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rewindButton.setToolTipText(labels[25]);
    // Buttons are not focusable, so clicking them leaves keyboard focus where it was, for example
    // in the value field.
    rewindButton.setFocusable(false);
    rewindButton.setContentAreaFilled(false);

    // S T E P   B A C K   B U T T O N
    stepBackButton.setBorder(null);
    stepBackButton.setIcon(Icons.stepBackIcon);
    stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);
    stepBackButton.setPressedIcon(Icons.stepBackPressedIcon);
    stepBackButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    stepBackButton.setToolTipText(labels[27]);
    stepBackButton.setFocusable(false);
    stepBackButton.setContentAreaFilled(false);

    // P A U S E
    pauseButton.setBorder(null);
    pauseButton.setIcon(Icons.pauseIcon);
    pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
    pauseButton.setPressedIcon(Icons.pausePressedIcon);
    pauseButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    pauseButton.setToolTipText(labels[40]);
    pauseButton.setFocusable(false);
    pauseButton.setContentAreaFilled(false);

    // S T E P   F O R W A R D   B U T T O N
    stepForwardButton.setBorder(null);
    stepForwardButton.setIcon(Icons.stepForwardIcon);
    stepForwardButton.setRolloverIcon(Icons.stepForwardRolloverIcon);
    stepForwardButton.setPressedIcon(Icons.stepForwardPressedIcon);
    stepForwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    stepForwardButton.setToolTipText(labels[45]);
    stepForwardButton.setFocusable(false);
    stepForwardButton.setContentAreaFilled(false);

    // F A S T   F O R W A R D   B U T T O N
    fastForwardButton.setBorder(null);
    fastForwardButton.setIcon(Icons.fastForwardIcon);
    fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
    fastForwardButton.setPressedIcon(Icons.fastForwardPressedIcon);
    fastForwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    fastForwardButton.setToolTipText(labels[12]);
    fastForwardButton.setFocusable(false);
    fastForwardButton.setContentAreaFilled(false);

    // J U M P   S T A R T
    jumpStartButton.setBorder(null);
    jumpStartButton.setIcon(Icons.jumpStartIcon);
    jumpStartButton.setRolloverIcon(Icons.jumpStartRolloverIcon);
    jumpStartButton.setPressedIcon(Icons.jumpStartPressedIcon);
    jumpStartButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jumpStartButton.setToolTipText(labels[33]);
    jumpStartButton.setFocusable(false);
    jumpStartButton.setContentAreaFilled(false);

    // J U M P   E N D
    jumpEndButton.setBorder(null);
    jumpEndButton.setIcon(Icons.jumpEndIcon);
    jumpEndButton.setRolloverIcon(Icons.jumpEndRolloverIcon);
    jumpEndButton.setPressedIcon(Icons.jumpEndPressedIcon);
    jumpEndButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jumpEndButton.setToolTipText(labels[20]);
    jumpEndButton.setFocusable(false);
    jumpEndButton.setContentAreaFilled(false);

    // S P E E D   U P   B U T T O N
    speedUpButton.setBorder(null);
    speedUpButton.setIcon(Icons.speedUpIcon);
    speedUpButton.setRolloverIcon(Icons.speedUpRolloverIcon);
    speedUpButton.setPressedIcon(Icons.speedUpPressedIcon);
    speedUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    speedUpButton.setToolTipText(labels[37]);
    speedUpButton.setFocusable(false);
    speedUpButton.setContentAreaFilled(false);

    // S P E E D   D O W N    B U T T O N
    speedDownButton.setBorder(null);
    speedDownButton.setIcon(Icons.speedDownIcon);
    speedDownButton.setRolloverIcon(Icons.speedDownRolloverIcon);
    speedDownButton.setPressedIcon(Icons.speedDownPressedIcon);
    speedDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    speedDownButton.setToolTipText(labels[3]);
    speedDownButton.setFocusable(false);
    speedDownButton.setContentAreaFilled(false);
    // While running, the timer fires speedDownAction every 100 ms after a first wait of 500 ms,
    // giving press-and-hold repeat; the mouse listener on the button works with it.
    speedTimer = new Timer(100, speedDownAction);
    speedTimer.setInitialDelay(500);

    speedDownButton.addMouseListener(new HoverListenerC(this));

    // Z O O M   I N    B U T T O N
    zoomInButton.setBorder(null);
    zoomInButton.setIcon(Icons.zoomInIcon);
    zoomInButton.setRolloverIcon(Icons.zoomInRolloverIcon);
    zoomInButton.setPressedIcon(Icons.zoomInPressedIcon);
    zoomInButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    zoomInButton.setToolTipText(labels[52]);
    zoomInButton.setFocusable(false);
    zoomInButton.setContentAreaFilled(false);
    // Same 500 ms first wait and 100 ms repeat as speedTimer, but firing zoomInAction.
    zoomTimer = new Timer(100, zoomInAction);
    zoomTimer.setInitialDelay(500);

    zoomInButton.addMouseListener(new HoverListenerF(this));

    // each refresh will change the labels to what they need to be.
    valueLabel = new JLabel(labels[28]);
    valueField = new JTextField();
    // The panel itself listens for focus, so focusGained selects the whole text when the field is
    // entered.
    valueField.addFocusListener(this);
    valueField.addKeyListener(new FormFieldKeyListener(this));
    valueField.setPreferredSize(new Dimension(60, 20));

    // P R I C E    U P    B U T T O N
    priceUpButton.setBorder(null);
    priceUpButton.setIcon(Icons.priceUpIcon);
    priceUpButton.setRolloverIcon(Icons.priceUpRolloverIcon);
    priceUpButton.setPressedIcon(Icons.priceUpPressedIcon);
    priceUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    priceUpButton.setToolTipText(labels[38]);
    priceUpButton.setFocusable(false);
    priceUpButton.setContentAreaFilled(false);

    // P R I C E    D O W N    B U T T O N
    priceDownButton.setBorder(null);
    priceDownButton.setIcon(Icons.priceDownIcon);
    priceDownButton.setRolloverIcon(Icons.priceDownRolloverIcon);
    priceDownButton.setPressedIcon(Icons.priceDownPressedIcon);
    priceDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    priceDownButton.setToolTipText(labels[2]);
    priceDownButton.setFocusable(false);
    priceDownButton.setContentAreaFilled(false);

    // H I D E   B U T T O N

    hideButton.setBorder(null);
    hideButton.setIcon(Icons.hideIcon);
    hideButton.setFocusable(false);
    hideButton.setContentAreaFilled(false);

    // O V E R L A Y    B U T T O N

    overlayButton.setIcon(Icons.overlayIcon);
    overlayButton.setRolloverIcon(Icons.overlayRolloverIcon);
    overlayButton.setPressedIcon(Icons.overlayPressedIcon);
    overlayButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    overlayButton.setToolTipText(labels[50]);
    overlayButton.setFocusable(false);
    overlayButton.setContentAreaFilled(false);

    // C O P Y    S C R E E N   B U T T O N
    copyScreenButton.setIcon(Icons.copyScreenIcon);
    copyScreenButton.setRolloverIcon(Icons.copyScreenRolloverIcon);
    copyScreenButton.setPressedIcon(Icons.copyScreenPressedIcon);
    copyScreenButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    copyScreenButton.setToolTipText(labels[9]);
    copyScreenButton.setFocusable(false);
    copyScreenButton.setContentAreaFilled(false);

    // A L T    O V E R L A Y   B U T T O N
    altOverlayButton.setIcon(Icons.altOverlayIcon);
    altOverlayButton.setRolloverIcon(Icons.altOverlayRolloverIcon);
    altOverlayButton.setPressedIcon(Icons.altOverlayPressedIcon);
    altOverlayButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    altOverlayButton.setToolTipText(labels[36]);
    altOverlayButton.setFocusable(false);
    altOverlayButton.setContentAreaFilled(false);

    // ADD COMPONENTS

    this.add(priceUpButton, null);
    this.add(priceDownButton, null);
    this.add(rewindButton, null);
    this.add(pauseButton, null);
    this.add(jumpStartButton, null);
    this.add(jumpEndButton, null);
    this.add(stepForwardButton, null);
    this.add(fastForwardButton, null);
    this.add(speedUpButton, null);
    this.add(stepBackButton, null);
    this.add(speedDownButton, null);
    this.add(zoomInButton, null);
    this.add(valueLabel, null);
    this.add(valueField, null);
    this.add(priceUpButton, null);
    this.add(priceDownButton, null);

    this.add(hideButton);

    // the overlay buttons only belong to a single view
    if (owners == null)
    {
      this.add(overlayButton, null);
      this.add(copyScreenButton, null);
      this.add(altOverlayButton, null);
    }
  }

  public void refresh()
  {

    // value for the current value index
    double value = AppConfig.listener.toDisplay(AppConfig.deviceList.valueIndex);

    boolean primary = CommandHandler.isReady();

    valueField.setText(SettingsUtil.format(value));
    valueField.setBackground(Color.WHITE);

    // Picks the label and tooltips for the unit system. When the second block runs it overwrites
    // the first, so the labels[35] texts stay only when altScale and the ready flag are both true.
    boolean altScale = AppConfig.listener.unitSystem.equals(labels[47]);
    if (altScale)
    {
      valueLabel.setText(labels[35]);
      priceUpButton.setToolTipText(labels[51]);
      priceDownButton.setToolTipText(labels[53]);
    }
    if (!altScale || !primary)
    {
      valueLabel.setText(labels[16]);
      priceUpButton.setToolTipText(labels[55]);
      priceDownButton.setToolTipText(labels[29]);
    }

    // The overlay button shows its pressed icon only when the overlay is shown and the ready flag
    // is set; in every other case it gets the normal icons and the labels[10] tooltip.
    if (AppConfig.deviceList.overlayShown)
    {
      overlayButton.setToolTipText(labels[49]);
      overlayButton.setIcon(Icons.overlayPressedIcon);
      overlayButton.setRolloverIcon(Icons.overlayPressedIcon);
      if (!primary)
      {
        overlayButton.setToolTipText(labels[10]);
        overlayButton.setIcon(Icons.overlayIcon);
        overlayButton.setRolloverIcon(Icons.overlayRolloverIcon);
      }
    }
    else
    {
      overlayButton.setToolTipText(labels[10]);
      overlayButton.setIcon(Icons.overlayIcon);
      overlayButton.setRolloverIcon(Icons.overlayRolloverIcon);
    }

    // With the alternate overlay on and the ready flag set, the method ends here with the pressed
    // icons; otherwise it falls through to the normal icons and the labels[9] tooltip, which also
    // replaces the labels[54] tooltip set just above.
    if (AppConfig.deviceList.altOverlayShown)
    {
      copyScreenButton.setIcon(Icons.copyScreenPressedIcon);
      copyScreenButton.setRolloverIcon(Icons.copyScreenPressedIcon);
      copyScreenButton.setToolTipText(labels[54]);

      if (primary)
      {
        return;
      }
    }

    copyScreenButton.setIcon(Icons.copyScreenIcon);
    copyScreenButton.setRolloverIcon(Icons.copyScreenRolloverIcon);

    copyScreenButton.setToolTipText(labels[9]);
  }

  /**
   * Updates the transport icons for the new mode, then applies the mode to the views. Only the
   * branch that matches the mode changes icons, unless the not-ready flag is set, in which case
   * done stays false and the default branch also runs, resetting the icons and all four toggle
   * flags.
   */
  public void setMode(String mode)
  {

    boolean secondary = CommandHandler.isNotReady();

    this.mode = mode;

    // with the secondary flag set, every matching branch runs and the default branch follows
    boolean done = false;

    // In the labels[11] mode the step-back button shows pressed; each other named branch presses a
    // different button, and all named branches show the rewind button as active.
    if (mode.equals(labels[11]))
    {
      speedUpButton.setIcon(Icons.speedUpIcon);
      speedUpButton.setRolloverIcon(Icons.speedUpRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      stepForwardButton.setIcon(Icons.stepForwardIcon);
      stepForwardButton.setRolloverIcon(Icons.stepForwardRolloverIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);

      stepBackButton.setIcon(Icons.stepBackPressedIcon);
      stepBackButton.setRolloverIcon(Icons.stepBackPressedIcon);

      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);

      jumpStartButton.setIcon(Icons.jumpStartIcon);
      jumpStartButton.setRolloverIcon(Icons.jumpStartRolloverIcon);
      jumpEndButton.setIcon(Icons.jumpEndIcon);
      jumpEndButton.setRolloverIcon(Icons.jumpEndRolloverIcon);

      done = !secondary;
    }
    if (!done && mode.equals(labels[42]))
    {
      speedUpButton.setIcon(Icons.speedUpIcon);
      speedUpButton.setRolloverIcon(Icons.speedUpRolloverIcon);
      pauseButton.setIcon(Icons.pausePressedIcon);
      pauseButton.setRolloverIcon(Icons.pausePressedIcon);
      stepForwardButton.setIcon(Icons.stepForwardIcon);
      stepForwardButton.setRolloverIcon(Icons.stepForwardRolloverIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);

      stepBackButton.setIcon(Icons.stepBackIcon);
      stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);

      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);

      jumpStartButton.setIcon(Icons.jumpStartIcon);
      jumpStartButton.setRolloverIcon(Icons.jumpStartRolloverIcon);
      jumpEndButton.setIcon(Icons.jumpEndIcon);
      jumpEndButton.setRolloverIcon(Icons.jumpEndRolloverIcon);

      done = !secondary;
    }
    if (!done && mode.equals(labels[14]))
    {
      speedUpButton.setIcon(Icons.speedUpIcon);
      speedUpButton.setRolloverIcon(Icons.speedUpRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      stepForwardButton.setIcon(Icons.stepForwardPressedIcon);
      stepForwardButton.setRolloverIcon(Icons.stepForwardPressedIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);

      stepBackButton.setIcon(Icons.stepBackIcon);
      stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);

      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);

      jumpStartButton.setIcon(Icons.jumpStartIcon);
      jumpStartButton.setRolloverIcon(Icons.jumpStartRolloverIcon);
      jumpEndButton.setIcon(Icons.jumpEndIcon);
      jumpEndButton.setRolloverIcon(Icons.jumpEndRolloverIcon);

      done = !secondary;
    }
    if (!done && mode.equals(labels[30]))
    {
      speedUpButton.setIcon(Icons.speedUpIcon);
      speedUpButton.setRolloverIcon(Icons.speedUpRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      stepForwardButton.setIcon(Icons.stepForwardIcon);
      stepForwardButton.setRolloverIcon(Icons.stepForwardIcon);
      fastForwardButton.setIcon(Icons.fastForwardPressedIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardPressedIcon);

      stepBackButton.setIcon(Icons.stepBackIcon);
      stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);

      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);

      jumpStartButton.setIcon(Icons.jumpStartIcon);
      jumpStartButton.setRolloverIcon(Icons.jumpStartRolloverIcon);
      jumpEndButton.setIcon(Icons.jumpEndIcon);
      jumpEndButton.setRolloverIcon(Icons.jumpEndRolloverIcon);

      done = !secondary;
    }
    if (!done && mode.equals(labels[39]))
    {
      speedUpButton.setIcon(Icons.speedUpIcon);
      speedUpButton.setRolloverIcon(Icons.speedUpRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      stepForwardButton.setIcon(Icons.stepForwardIcon);
      stepForwardButton.setRolloverIcon(Icons.stepForwardRolloverIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);

      stepBackButton.setIcon(Icons.stepBackIcon);
      stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);

      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);

      jumpStartButton.setIcon(Icons.jumpStartIcon);
      jumpStartButton.setRolloverIcon(Icons.jumpStartRolloverIcon);
      jumpEndButton.setIcon(Icons.jumpEndIcon);
      jumpEndButton.setRolloverIcon(Icons.jumpEndRolloverIcon);

      done = !secondary;
    }
    if (!done && mode.equals(labels[4]))
    {
      speedUpButton.setIcon(Icons.speedUpIcon);
      speedUpButton.setRolloverIcon(Icons.speedUpRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      stepForwardButton.setIcon(Icons.stepForwardIcon);
      stepForwardButton.setRolloverIcon(Icons.stepForwardRolloverIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);

      stepBackButton.setIcon(Icons.stepBackIcon);
      stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);

      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);

      jumpStartButton.setIcon(Icons.jumpStartIcon);
      jumpStartButton.setRolloverIcon(Icons.jumpStartRolloverIcon);
      jumpEndButton.setIcon(Icons.jumpEndIcon);
      jumpEndButton.setRolloverIcon(Icons.jumpEndRolloverIcon);

      done = !secondary;
    }
    // Default for any mode not matched above: every button shows its normal icons and the four
    // toggle flags are cleared, so the next press of any mode starts it fresh.
    if (!done)
    {
      speedUpButton.setIcon(Icons.speedUpIcon);
      speedUpButton.setRolloverIcon(Icons.speedUpRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      stepForwardButton.setIcon(Icons.stepForwardIcon);
      stepForwardButton.setRolloverIcon(Icons.stepForwardRolloverIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);

      stepBackButton.setIcon(Icons.stepBackIcon);
      stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);

      rewindButton.setIcon(Icons.rewindIcon);
      rewindButton.setRolloverIcon(Icons.rewindIcon);

      jumpStartButton.setIcon(Icons.jumpStartIcon);
      jumpStartButton.setRolloverIcon(Icons.jumpStartRolloverIcon);
      jumpEndButton.setIcon(Icons.jumpEndIcon);
      jumpEndButton.setRolloverIcon(Icons.jumpEndRolloverIcon);

      pActive = false;
      rActive = false;
      tActive = false;
      nActive = false;
    }

    // Multi-view panels go through syncOwners, and applyState only runs as well when the not-ready
    // flag is set; a single-view panel always uses applyState.
    if (owners != null)
    {
      syncOwners();
      if (secondary)
        applyState();
    }
    else
    {
      applyState();
    }
  }

  // applies the current mode to the owner view.

  private void applyState()
  {
    boolean primary = CommandHandler.isReady();

    owner.autoStep = false;
    // Any exception from stopping the animator is ignored, so the mode is still applied.
    try
    {
      owner.animator.stop();
    }
    catch (Exception e)
    {
    }

    // stop what runs under a mode other than the current one
    if (!mode.equals(labels[18]) && owner.playing)
    {
      owner.stopPlaying();
    }

    if (!mode.equals(labels[30]) && owner.steppingForward)
    {
      owner.stopStepForward();
    }

    if (!mode.equals(labels[46]) && owner.fastForwarding)
    {
      owner.stopFastForward();
    }

    if (!mode.equals(labels[11]) && owner.steppingBack)
    {
      owner.stopStepBack();
    }

    // without the primary flag a handled mode falls through to the next checks
    boolean done = false;

    // Command modes leave mode at labels[13] afterward, so later calls do not rerun the command.
    if (mode.equals(labels[19]))
    {
      owner.runCommand(labels[8]);
      mode = labels[13];
      done = primary;
    }
    if (!done && mode.equals(labels[43]))
    {
      owner.runCommand(labels[32]);
      mode = labels[13];
      done = primary;
    }
    if (!done && mode.equals(labels[22]))
    {
      owner.runCommand(labels[23]);
      mode = labels[13];
      done = primary;
    }
    // First press: the flag is clear, so the flag is set, the other flags are cleared and the
    // owner starts. Second press: the flag is set, so the owner's playing flag is cleared and
    // resetPIcons restores the icons. When the ready flag is off, done stays false after starting,
    // so the stop branch also runs in the same call.
    if (!done && mode.equals(labels[18]))
    {
      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);
      rewindButton.setPressedIcon(Icons.rewindIcon);
      if (!pActive)
      {
        pauseButton.setIcon(Icons.pausePressedIcon);
        pauseButton.setRolloverIcon(Icons.pausePressedIcon);
        pActive = true;
        rActive = false;
        tActive = false;
        nActive = false;
        owner.startPlaying();
        done = primary;
      }
      if (!done)
      {
        owner.playing = false;
        resetPIcons();
        done = primary;
      }
    }
    if (!done && mode.equals(labels[30]))
    {
      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);
      rewindButton.setPressedIcon(Icons.rewindIcon);
      if (!rActive)
      {
        stepForwardButton.setIcon(Icons.stepForwardPressedIcon);
        stepForwardButton.setRolloverIcon(Icons.stepForwardPressedIcon);
        pActive = false;
        rActive = true;
        tActive = false;
        nActive = false;
        owner.startStepForward();
        done = primary;
      }
      if (!done)
      {
        owner.steppingForward = false;
        resetRIcons();
        done = primary;
      }
    }
    if (!done && mode.equals(labels[5]))
    {
      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);
      rewindButton.setPressedIcon(Icons.rewindIcon);
      if (!tActive)
      {
        fastForwardButton.setIcon(Icons.fastForwardPressedIcon);
        fastForwardButton.setRolloverIcon(Icons.fastForwardPressedIcon);
        pActive = false;
        tActive = true;
        rActive = false;
        nActive = false;
        owner.startFastForward();
        done = primary;
      }
      if (!done)
      {
        owner.fastForwarding = false;
        resetTIcons();
        done = primary;
      }
    }
    // Unlike the other three toggles, starting step back clears only pActive and leaves the other
    // flags, and this branch does not set done.
    if (!done && mode.equals(labels[11]))
    {
      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);
      rewindButton.setPressedIcon(Icons.rewindIcon);
      if (!nActive)
      {
        stepBackButton.setIcon(Icons.stepBackPressedIcon);
        stepBackButton.setRolloverIcon(Icons.stepBackPressedIcon);
        nActive = true;
        pActive = false;
        owner.startStepBack();
        done = primary;
      }
      if (!done)
      {
        owner.steppingBack = false;
        resetNIcons();
      }
    }

    // Relays out the panel after the icon swaps, since icons may differ in size.
    this.validate();
  }

  // applies the current mode to all owner views.
  // without the primary flag each loop runs its first pass before the bound check.

  private void syncOwners()
  {

    boolean primary = CommandHandler.isReady();

    if (!mode.equals(labels[18]))
    {

      // Only owners[0].playing is checked, on the rule that all views share one running state
      // because they are started and stopped together below.
      if (owners[0].playing)
      {
        for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
        {
          owners[i].stopPlaying();
        }
      }
    }

    if (!mode.equals(labels[11]))
    {
      if (owners[0].steppingBack)
      {
        for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
        {
          owners[i].stopStepBack();
        }
      }
    }

    boolean done = false;

    // The command keys matched here are labels[8], labels[32] and labels[23], the command strings
    // themselves, unlike applyState, which matches the separate mode keys labels[19], labels[43]
    // and labels[22].
    if (mode.equals(labels[8]))
    {
      owner.runCommand(labels[8]);
      mode = labels[13];
      done = primary;
    }
    if (!done && mode.equals(labels[32]))
    {
      owner.runCommand(labels[32]);
      mode = labels[13];
      done = primary;
    }
    if (!done && mode.equals(labels[23]))
    {
      owner.runCommand(labels[23]);
      mode = labels[13];
      done = primary;
    }

    // Toggle as in applyState: a clear pActive starts every view and marks the panel active; a set
    // one clears each view's playing flag and resets the icons through resetPIcons.
    if (!done && mode.equals(labels[18]))
    {
      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);
      rewindButton.setPressedIcon(Icons.rewindIcon);
      if (!pActive)
      {
        pauseButton.setIcon(Icons.pausePressedIcon);
        pauseButton.setRolloverIcon(Icons.pausePressedIcon);
        pActive = true;
        nActive = false;
        for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
        {
          owners[i].startPlaying();
        }
      }
      else
      {
        for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
        {
          owners[i].playing = false;
        }
        resetPIcons();
      }
    }
    else if (!done && mode.equals(labels[11]))
    {
      rewindButton.setIcon(Icons.rewindActiveIcon);
      rewindButton.setRolloverIcon(Icons.rewindActiveRolloverIcon);
      rewindButton.setPressedIcon(Icons.rewindIcon);
      if (!nActive)
      {
        stepBackButton.setIcon(Icons.stepBackPressedIcon);
        stepBackButton.setRolloverIcon(Icons.stepBackPressedIcon);
        nActive = true;
        pActive = false;
        for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
        {
          owners[i].startStepBack();
        }
      }
      else
      {
        for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
        {
          owners[i].steppingBack = false;
        }
        resetNIcons();
      }

    }

    this.validate();
  }

  // button reseters.

  public void resetPIcons()
  {
    pauseButton.setIcon(Icons.pauseIcon);
    pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
    rewindButton.setIcon(Icons.rewindIcon);
    boolean primary = CommandHandler.isReady();
    rewindButton.setRolloverIcon(Icons.rewindIcon);
    rewindButton.setPressedIcon(Icons.rewindIcon);
    pActive = false;

    if (owners != null)
    {
      for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
      {
        owners[i].playing = false;
      }
    }
    else
    {
      owner.playing = false;
    }
  }

  public void resetRIcons()
  {
    stepForwardButton.setIcon(Icons.stepForwardIcon);
    stepForwardButton.setRolloverIcon(Icons.stepForwardRolloverIcon);
    boolean secondary = CommandHandler.isNotReady();
    rewindButton.setIcon(Icons.rewindIcon);
    rewindButton.setRolloverIcon(Icons.rewindIcon);
    rewindButton.setPressedIcon(Icons.rewindIcon);
    rActive = false;
    if (owners != null)
    {
      for (int i = 0; (secondary && i == 0) || i < owners.length; i++)
      {
        owners[i].steppingForward = false;
      }
    }
    else
    {
      owner.steppingForward = false;
    }
  }

  public void resetTIcons()
  {
    fastForwardButton.setIcon(Icons.fastForwardIcon);
    fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
    rewindButton.setIcon(Icons.rewindIcon);
    rewindButton.setRolloverIcon(Icons.rewindIcon);
    boolean secondary = CommandHandler.isNotReady();
    rewindButton.setPressedIcon(Icons.rewindIcon);
    tActive = false;
    if (owners != null)
    {
      for (int i = 0; (secondary && i == 0) || i < owners.length; i++)
      {
        owners[i].fastForwarding = false;
      }
    }
    else
    {
      owner.fastForwarding = false;
    }
  }

  public void resetNIcons()
  {
    boolean primary = CommandHandler.isReady();
    stepBackButton.setIcon(Icons.stepBackIcon);
    stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);
    rewindButton.setIcon(Icons.rewindIcon);
    rewindButton.setRolloverIcon(Icons.rewindIcon);
    rewindButton.setPressedIcon(Icons.rewindIcon);
    nActive = false;

    if (owners != null)
    {
      for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
      {
        owners[i].steppingBack = false;
      }
    }
    else
    {
      owner.steppingBack = false;
    }
  }

  // changes the frame index by one, limited to the owner's frame count.
  // with several owners the scroll step is used instead.

  private void stepIndex(String direction)
  {

    boolean secondary = CommandHandler.isNotReady();
    // disable n timer (if on)
    if (mode.equals(labels[1]))
      resetNIcons();

    if (owners != null)
    {
      scrollIndex(direction);
      return;
    }

    int index = AppConfig.deviceList.index;

    int step = 1;

    // A direction matching neither key leaves the index unchanged, though it is still clamped,
    // written back and repainted.
    if (direction.equals(labels[48]))
    {
      index += step;
    }
    if (direction.equals(labels[6]))
    {
      index -= step;
    }

    if (index < 0)
    {
      index = 0;
    }
    // If frameCount is 0 the upper clamp gives -1, which is stored as is because the lower clamp
    // has already run.
    if (index >= owner.frameCount)
    {
      index = owner.frameCount - 1;
    }

    AppConfig.deviceList.index = index;

    if (owners != null)
    {
      for (int i = 0; (secondary && i == 0) || i < owners.length; i++)
      {
        owners[i].repaint();
      }
    }
    else
    {
      owner.repaint();
    }

    AppConfig.modified = true;
  }

  // steps the frame index by a tenth of the remaining range for all owners.

  private void scrollIndex(String direction)
  {

    int index = AppConfig.deviceList.index;
    boolean secondary = CommandHandler.isNotReady();
    int step = (owners[0].lastIndex - AppConfig.deviceList.index) / 10;

    if (step < 1)
      step = 1;

    // Going down from index 3 with step 6 gives -3, which is clamped to 0.
    if (direction.equals(labels[15]))
    {
      index -= step;
    }
    if (direction.equals(labels[26]))
    {
      index += step;
    }

    boolean clamped = false;
    if (index < 0)
    {
      index = 0;
      // When the ready flag is set, a low clamp skips the upper check; otherwise both checks run
      // in turn.
      clamped = !secondary;
    }
    if (!clamped && index >= owners[0].frameCount)
    {
      index = owners[0].frameCount - 1;
    }

    AppConfig.deviceList.index = index;
    for (int i = 0; (secondary && i == 0) || i < owners.length; i++)
    {
      owners[i].repaint();
    }

    AppConfig.modified = true;
  }

  // text field commit

  public void commitInput()
  {
    boolean primary = CommandHandler.isReady();
    if (mode.equals(labels[11]))
      resetNIcons();

    String text = valueField.getText();

    if (!SettingsUtil.isNumeric(text))
    {
      return;
    }

    double value = SettingsUtil.parseDouble(text);

    double min = AppConfig.listener.getMinimum();
    double displayMinimum = min;

    String label = labels[17];

    // For the labels[31] unit system the minimum is converted with MathUtil.convertScale before
    // comparing, because the user types values in that unit's scale.
    if (AppConfig.listener.unitSystem.equals(labels[31]))
    {
      label = labels[21];
      displayMinimum = MathUtil.convertScale(min);
    }

    if (value < displayMinimum)
      value = displayMinimum;

    valueField.setText(SettingsUtil.format(value));

    AppConfig.deviceList.valueIndex = AppConfig.listener.fromDisplay(value);

    if (owners != null)
    {
      for (int i = 0; (!primary && i == 0) || i < owners.length; i++)
      {
        owners[i].repaint();
      }
    }
    else
    {
      this.owner.repaint();
    }

    AppConfig.modified = true;
  }

  // from button - steps the value up or down by one tick

  private void stepPrice(String direction)
  {

    boolean secondary = CommandHandler.isNotReady();

    if (mode.equals(labels[11]))
      resetNIcons();

    String text = valueField.getText();

    // Non-numeric text is replaced by the labels[41] string for parsing, and the field shows
    // labels[34] with a white background.
    if (!SettingsUtil.isNumeric(text))
    {
      text = labels[41];
      valueField.setText(labels[34]);
      valueField.setBackground(Color.WHITE);
    }

    double value = SettingsUtil.parseDouble(text);

    double min = AppConfig.listener.getMinimum();

    double step = PathGeometry.pickTickInterval(value, 10);

    // Any direction other than labels[44] steps down. With the not-ready flag set, the upward step
    // is taken back at once, so the value does not rise.
    if (direction.equals(labels[44]))
    {
      value += step;
      if (secondary)
        value -= step;
    }
    else
    {
      value -= step;
    }

    if (value < min)
      value = min;

    valueField.setText(SettingsUtil.format(value));

    AppConfig.deviceList.valueIndex = AppConfig.listener.fromDisplay(value);

    if (owners != null)
    {
      for (int i = 0; (secondary && i == 0) || i < owners.length; i++)
      {
        owners[i].repaint();
      }
    }
    else
    {
      this.owner.repaint();
    }

    AppConfig.modified = true;
  }

  // overlay toggle

  private void toggleOverlay()
  {
    boolean secondary = CommandHandler.isNotReady();
    if (mode.equals(labels[11]))
    {
      resetNIcons();
    }

    AppConfig.deviceList.overlayShown = !AppConfig.deviceList.overlayShown;

    if (AppConfig.deviceList.overlayShown)
    {
      overlayButton.setIcon(Icons.overlayPressedIcon);
      overlayButton.setRolloverIcon(Icons.overlayPressedIcon);
      if (secondary)
      {
        overlayButton.setIcon(Icons.overlayIcon);
        overlayButton.setRolloverIcon(Icons.overlayRolloverIcon);
      }
    }
    else
    {
      overlayButton.setIcon(Icons.overlayIcon);
      overlayButton.setRolloverIcon(Icons.overlayRolloverIcon);
    }

    // Only the owner view's overlay panel is changed, even in multi-view mode.
    owner.overlayPanel.setVisible(AppConfig.deviceList.overlayShown);

    AppConfig.modified = true;
  }

  // copies the overlay area of the view to the clipboard as an image.

  private void copyRegion()
  {
    if (mode.equals(labels[11]))
    {
      resetNIcons();
    }

    if (owners != null)
    {
      copyFullScreen();
      return;
    }

    // beginCapture and endCapture bracket the capture on the root pane; since the catch block
    // swallows every exception, endCapture runs even when the capture fails.
    SwingUtil.beginCapture(this.owner.getRootPane());

    try
    {
      Robot robot = new Robot();

      Point overlayPoint = owner.overlayPanel.getLocation();
      Point canvasPoint = owner.getLocationOnScreen();

      Rectangle captureRect = new Rectangle();
      int w = owner.overlayPanel.getWidth();
      int h = owner.overlayPanel.getHeight();
      // Screen position is the overlay's location added to the view's screen location; for example
      // an overlay at (20, 30) in a view at (100, 200) gives (120, 230).
      int x = overlayPoint.x + canvasPoint.x;
      int y = overlayPoint.y + canvasPoint.y;

      // Insets the capture by 3 pixels on the top and left and makes it 5 pixels smaller, so a 200
      // by 100 overlay at (120, 230) is captured as 195 by 95 at (123, 233).
      captureRect.setSize(w - 5, h - 5);
      captureRect.setLocation(x + 3, y + 3);

      // Robot reads the pixels now on screen, so anything covering the overlay is captured too.
      BufferedImage image = robot.createScreenCapture(captureRect);

      ImageTransferable imageTransferable = new ImageTransferable(image);
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imageTransferable, null);
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    catch (Exception e)
    {
    }

    SwingUtil.endCapture(this.owner.getRootPane());
  }

  // copies the session's grid panel to the clipboard as an image.

  private void copyFullScreen()
  {
    boolean secondary = CommandHandler.isNotReady();
    try
    {

      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      Robot robot = new Robot();

      Rectangle rect = new Rectangle();

      int minx = 0;
      int miny = 0;
      int maxx = 100;
      int maxy = 100;

      for (int i = 0; (secondary && i == 0) || i < owners.length; i++)
      {
        // no per-owner bounds are collected; the grid panel is captured below
      }

      // The rectangle is the grid panel's size placed at the dialog's screen location plus the
      // grid panel's offset in its parent, then shifted by (10, 30); for example a dialog at (50,
      // 60) with the grid at (0, 0) is captured from (60, 90).
      rect.setSize(session.gridPanel.getWidth(), session.gridPanel.getHeight());
      rect.setLocation(session.getLocationOnScreen());

      rect.x += session.gridPanel.getX();
      rect.y += session.gridPanel.getY();

      // adjust to fit better

      rect.x += 10;
      rect.y += 30;

      BufferedImage image = robot.createScreenCapture(rect);

      ImageTransferable imageTransferable = new ImageTransferable(image);
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imageTransferable, null);

      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }
    catch (Exception e)
    {

      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }

  /**
   * Flips the shared altOverlayShown flag and updates the copy-screen button to match. The pressed
   * state ends early with a repaint only when the ready flag is set; otherwise the normal icons
   * are set, the owner's hover index and hover value are reset to -99 and AppConfig.noValue, and
   * the owner repaints.
   */
  private void toggleAltOverlay()
  {
    boolean primary = CommandHandler.isReady();
    if (mode.equals(labels[11]))
    {
      resetNIcons();
    }

    AppConfig.deviceList.altOverlayShown = !AppConfig.deviceList.altOverlayShown;

    if (AppConfig.deviceList.altOverlayShown)
    {
      copyScreenButton.setIcon(Icons.copyScreenPressedIcon);
      copyScreenButton.setRolloverIcon(Icons.copyScreenPressedIcon);
      copyScreenButton.setToolTipText(labels[0]);
      if (primary)
      {
        owner.repaint();
        return;
      }
    }

    copyScreenButton.setIcon(Icons.copyScreenIcon);
    copyScreenButton.setRolloverIcon(Icons.copyScreenRolloverIcon);

    copyScreenButton.setToolTipText(labels[24]);
    owner.hoverIndex = -99;
    owner.hoverValue = AppConfig.noValue;
    owner.repaint();
  }

  /**
   * Selects all text when the value field gets focus, so typing replaces the whole value; any
   * exception from the selection is ignored. The panel only registers itself on the value field,
   * which is why the source is cast to JTextField.
   */
  @Override
  public void focusGained(FocusEvent e) {
    JTextField field = (JTextField) e.getSource();
    try {
      field.selectAll();
    } catch (Exception error) {}
  }
  @Override
  public void focusLost(FocusEvent e) {}

  // entry points for the action classes

  static void invokeStepIndex(ControlPanel5 panel, String direction)
  {
    panel.stepIndex(direction);
  }

  static void invokeStepPrice(ControlPanel5 panel, String direction)
  {
    panel.stepPrice(direction);
  }

  static void invokeToggleOverlay(ControlPanel5 panel)
  {
    panel.toggleOverlay();
  }

  static void invokeCopyRegion(ControlPanel5 panel)
  {
    panel.copyRegion();
  }

  static void invokeToggleAltOverlay(ControlPanel5 panel)
  {
    panel.toggleAltOverlay();
  }

  // entry points for the buttons, which name their modes and directions by their place in the label table

  static void select(ControlPanel5 panel, int modeIndex)
  {
    panel.setMode(labels[modeIndex]);
  }

  /**
   * The direction index must point at a key stepIndex or scrollIndex tests; any other key only
   * clamps and repaints.
   */
  static void step(ControlPanel5 panel, int directionIndex)
  {
    panel.stepIndex(labels[directionIndex]);
  }

  /**
   * Any index other than the upward key makes stepPrice step down.
   */
  static void price(ControlPanel5 panel, int directionIndex)
  {
    panel.stepPrice(labels[directionIndex]);
  }
}
