/*
 * Builds a left-aligned toolbar of icon-only playback-style buttons for an AnalysisDialog and
 * sends their commands to the dialog's chart panel. Each button wraps an Action built with this
 * panel; the play, stop and both forward buttons also get a 100 ms Swing Timer bound to the same
 * Action and a mouse listener that is handed the panel. Callbacks return through dispatchStart
 * (scroll), dispatchStop (zoom) and adjustValue, which moves the chart's scale by a tick-sized
 * step, floors it at zero and repaints the owner. Tooltips, the label and the command strings come
 * from a static table filled once in the class initializer.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class ControlPanel7
  extends JPanel
{
  /**
   * Every callback dereferences owner.chartPanel, so this must be set before any action fires.
   * Field initializers run before the constructor body, so the actions below receive this panel
   * while owner is still null.
   */
  public AnalysisDialog owner;
  /**
   * Instance initializers run after the static block has filled strings, so index 4 is already in
   * range here.
   */
  String key = strings[4];
  JButton spacerButton = new JButton();
  JButton hiddenButton = new JButton();
  JButton unusedButton = new JButton();
  Action skipBackAction = new SkipBackAction(this);
  JButton skipBackButton = new JButton(skipBackAction);
  Action stepBackAction = new StepBackAction2(this);
  JButton stepBackButton = new JButton(stepBackAction);
  Action playAction = new PlayAction4(this);
  Timer playTimer;
  JButton playButton = new JButton(playAction);
  Action stopAction = new StopAction6(this);
  Timer stopTimer;
  JButton stopButton = new JButton(stopAction);
  Action skipForwardAction = new SkipForwardAction(this);
  Timer skipForwardTimer;
  JButton skipForwardButton = new JButton(skipForwardAction);
  Action stepForwardAction = new StepForwardAction2(this);
  Timer stepForwardTimer;
  JButton stepForwardButton = new JButton(stepForwardAction);
  
  public ControlPanel7(AnalysisDialog owner)
  {
    this.owner = owner;
    try
    {
      // A failure is only printed, so the panel is still built and keeps whatever components were
      // added before the exception.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void jbInit()
    throws Exception
  {
    // Alignment 0 is FlowLayout.LEFT; the small gaps pack the icons tightly.
    FlowLayout layout = new FlowLayout(0);
    setLayout(layout);
    setUI(new GradientPanelUI(160));
    setBackground(Theme.toolbarBackground);
    layout.setHgap(2);
    layout.setVgap(1);
    // This switches a shared, application-wide ToolTipManager setting to heavyweight popups, which
    // affects tooltips everywhere, not just on this panel.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    
    // Each button is styled to show only its icons: an empty border, no filled content area, and
    // no focus, so clicking does not take keyboard focus.
    this.skipBackButton.setBorder(null);
    this.skipBackButton.setIcon(Icons.skipBackIcon);
    this.skipBackButton.setRolloverIcon(Icons.skipBackRolloverIcon);
    this.skipBackButton.setPressedIcon(Icons.skipBackPressedIcon);
    this.skipBackButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.skipBackButton.setToolTipText(strings[7]);
    this.skipBackButton.setFocusable(false);
    this.skipBackButton.setContentAreaFilled(false);
    this.stepBackButton.setBorder(null);
    this.stepBackButton.setIcon(Icons.stepBackIcon);
    this.stepBackButton.setRolloverIcon(Icons.stepBackRolloverIcon);
    this.stepBackButton.setPressedIcon(Icons.stepBackPressedIcon);
    this.stepBackButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.stepBackButton.setToolTipText(strings[2]);
    this.stepBackButton.setFocusable(false);
    this.stepBackButton.setContentAreaFilled(false);
    
    this.playButton.setBorder(null);
    this.playButton.setIcon(Icons.playIcon);
    this.playButton.setRolloverIcon(Icons.playRolloverIcon);
    this.playButton.setPressedIcon(Icons.playPressedIcon);
    this.playButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.playButton.setToolTipText(strings[3]);
    this.playButton.setFocusable(false);
    this.playButton.setContentAreaFilled(false);
    // Once started, the timer fires the same action as the button every 100 ms after a 100 ms
    // first delay. Nothing in this class starts it.
    this.playTimer = new Timer(100, this.playAction);
    this.playTimer.setInitialDelay(100);
    this.playButton.addMouseListener(new PlayMouseListener(this));
    this.stopButton.setBorder(null);
    this.stopButton.setIcon(Icons.stopIcon);
    this.stopButton.setRolloverIcon(Icons.stopRolloverIcon);
    this.stopButton.setPressedIcon(Icons.stopPressedIcon);
    this.stopButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.stopButton.setToolTipText(strings[0]);
    this.stopButton.setFocusable(false);
    this.stopButton.setContentAreaFilled(false);
    this.stopTimer = new Timer(100, this.stopAction);
    this.stopTimer.setInitialDelay(100);
    this.stopButton.addMouseListener(new StopMouseListener(this));
    // Order in the flow: skip back, step back, play, stop, then separator and label, then skip
    // forward and step forward.
    add(this.skipBackButton, null);
    add(this.stepBackButton, null);
    add(this.playButton, null);
    add(this.stopButton, null);
    
    this.spacerButton.setBorder(null);
    this.spacerButton.setIcon(Icons.separatorIcon);
    this.spacerButton.setFocusable(false);
    this.spacerButton.setContentAreaFilled(false);
    add(this.spacerButton, null);
    add(new JLabel(strings[8]), null);
    
    this.skipForwardButton.setBorder(null);
    this.skipForwardButton.setIcon(Icons.skipForwardIcon);
    this.skipForwardButton.setRolloverIcon(Icons.skipForwardRolloverIcon);
    this.skipForwardButton.setPressedIcon(Icons.skipForwardPressedIcon);
    this.skipForwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.skipForwardButton.setToolTipText(strings[9]);
    this.skipForwardButton.setFocusable(false);
    this.skipForwardButton.setContentAreaFilled(false);
    this.skipForwardTimer = new Timer(100, this.skipForwardAction);
    this.skipForwardTimer.setInitialDelay(100);
    this.skipForwardButton.addMouseListener(new SkipForwardMouseListener(this));
    
    this.stepForwardButton.setBorder(null);
    this.stepForwardButton.setIcon(Icons.stepForwardIcon);
    this.stepForwardButton.setRolloverIcon(Icons.stepForwardRolloverIcon);
    this.stepForwardButton.setPressedIcon(Icons.stepForwardPressedIcon);
    this.stepForwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.stepForwardButton.setToolTipText(strings[5]);
    this.stepForwardButton.setFocusable(false);
    this.stepForwardButton.setContentAreaFilled(false);
    this.stepForwardTimer = new Timer(100, this.stepForwardAction);
    this.stepForwardTimer.setInitialDelay(100);
    this.stepForwardButton.addMouseListener(new StepForwardMouseListener(this));
    
    add(this.skipForwardButton, null);
    add(this.stepForwardButton, null);
    
    this.hiddenButton.setBorder(null);
    this.hiddenButton.setIcon(Icons.separatorIcon);
    this.hiddenButton.setFocusable(false);
    this.hiddenButton.setContentAreaFilled(false);
  }
  
  public void dispatchStart(String command)
  {
    this.owner.chartPanel.scroll(command);
  }
  
  public void dispatchStop(String command)
  {
    this.owner.chartPanel.zoom(command);
  }
  
  public void adjustValue(String command)
  {
    // Worked case: scale 3.0 with a step of 1.0 becomes 4.0 for the up command or 2.0 for the down
    // command.
    Double value = this.owner.chartPanel.scale;
    int mode = PageEditorDialog.getMode();
    double step = PathGeometry.pickTickInterval(value.doubleValue(), 10);
    // The labeled block lets an up command leave early when mode is nonzero, so the down check is
    // skipped.
    adjust:
    {
      if (command.equals(strings[6]))
      {
        value = value + step;
        if (mode != 0) {
          break adjust;
        }
      }
      if (command.equals(strings[1])) {
        value = value - step;
      }
    }
    // Scale is floored at zero: with scale 0.5 and step 1.0, a down command gives -0.5, which is
    // stored as 0.0.
    if (value < 0.0D) {
      value = 0.0D;
    }
    // The new scale is written straight back to the chart panel, and the repaint on the owner
    // makes it visible.
    this.owner.chartPanel.scale = value;
    this.owner.repaint();
  }
  
  private static final String[] strings;
  // Decodes the obfuscated string table.
  static
  {
    String[] decoded = new String[10];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int segmentLength = 11;
    int offset = -1;
    int xorKey = 64;
    boolean lastPart = false;
    // Segments are read in turn; after the first one, each segment's length comes from the
    // character that follows the previous segment. When a part is used up, the second part's data,
    // key and length are loaded, and the loop ends after that part.
    for (; dataLength > 0;)
    {
      offset++;
      char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
      int pos = 0;
      do
      {
        int mask;
        // The mask cycles through seven values by position and is XORed with the current part's
        // key before being applied to each character.
        switch (pos % 7)
        {
        case 0: 
          mask = 38;
          break;
        case 1: 
          mask = 112;
          break;
        case 2: 
          mask = 66;
          break;
        case 3: 
          mask = 21;
          break;
        case 4: 
          mask = 113;
          break;
        case 5: 
          mask = 11;
          break;
        default: 
          mask = 126;
          break;
        }
        chars[pos] = (char) (chars[pos] ^ (xorKey ^ mask));
        pos++;
      }
      while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += segmentLength) < dataLength)
      {
        segmentLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = 12;
      offset = -1;
      xorKey = 111;
      lastPart = true;
    }
    strings = decoded;
  }

  static String valueCommand(boolean up)
  {
    // These are the same two commands adjustValue compares against, so callers can build an up or
    // down request without indexing the table.
    return up ? strings[6] : strings[1];
  }
}
