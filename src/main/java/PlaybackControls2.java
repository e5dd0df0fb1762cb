/*
 * A Swing toolbar panel for a ChartDialog2 host, holding rewind, fast-forward, stop, play/pause
 * and an extra icon button plus a status label. Rewind and forward each pair an action with a 100
 * ms Timer and a mouse listener built with this panel. Play/pause flips the playing flag, swaps
 * the toggle icons and turns the host's follow mode on or off. adjustLevel steps the shared
 * playback level in AppConfig by a tick interval, clamps it at the minimum, then refreshes the
 * label and repaints the host's plot and tree panels. Tooltip and status texts come from a label
 * table decoded once at class load.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class PlaybackControls2 extends JPanel
{
  /**
   * Filled once during class initialisation; every labels[n] below is the n-th string readTable
   * produced.
   */
  private static final String[] labels = readTable();

ChartDialog2 host;
  int stepLevel = 1;
  /**
   * True from a togglePlay that starts playback until pause runs; decides which branch the next
   * togglePlay takes.
   */
  boolean playing = false;

  Action rewindAction = new RewindAction6(this);
  /**
   * Stays null until initComponents creates it.
   */
  Timer rewindTimer = null;
  JButton rewindButton = new JButton(rewindAction);

  Action forwardAction = new FastForwardAction5(this);
  Timer forwardTimer = null;
  JButton forwardButton = new JButton(forwardAction);

  Action stopAction = new StopAction5(this);
  JButton stopButton = new JButton(stopAction);

  Action toggleAction = new PlayPauseAction(this);
  JButton toggleButton = new JButton(toggleAction);

  JButton extraButton = new JButton();

  JLabel statusLabel = new JLabel();

  // Decodes the packed label table.
  private static String[] readTable()
  {
    // Both unpack calls write into the same 17 slots: the second starts at the index the first
    // returned, so the two segments lie back to back.
    String[] table = new String[17];
    int count = unpack(table, 0, "", 18, 14);
    unpack(table, count, "", 4, 60);
    return table;
  }

  /**
   * Splits packed into runs: the first run is firstLength chars long, and after each run one char
   * gives the next run's length. Each char is XORed with key ^ maskFor(idx), with idx restarting
   * at 0 per run; for idx 8 and key 14 the mask is 14 ^ 71 = 73. Returns the next free table
   * index, or count unchanged when packed is empty.
   */
  private static int unpack(String[] table, int count, String packed,
                            int firstLength, int key)
  {
    int length = firstLength;
    int pos = 0;
    if (packed.length() == 0) return count;
    while (true)
    {
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      int idx = 0;
      do
      {
        chars[idx] = (char) (chars[idx] ^ (key ^ maskFor(idx)));
        idx++;
      }
      while (idx < chars.length);
      // Interned so equal labels share one String instance.
      table[count++] = new String(chars).intern();
      pos += length;
      if (pos >= packed.length())
      {
        return count;
      }
      // The length char is read as its numeric value; pos++ then steps past it to the run's first
      // char.
      length = packed.charAt(pos);
      pos++;
    }
  }

  /**
   * Mask pattern repeats every 7 positions, so idx 0 and idx 7 get the same value.
   */
  private static int maskFor(int idx)
  {
    switch (idx % 7)
    {
      case 0:
        return 79;
      case 1:
        return 71;
      case 2:
        return 16;
      case 3:
        return 61;
      case 4:
        return 21;
      case 5:
        return 34;
      default:
        return 63;
    }
  }

  /**
   * Any exception during setup is printed and swallowed, so the panel is still returned, possibly
   * only partly built.
   */
  public PlaybackControls2(ChartDialog2 host)
  {
    this.host = host;
    try
    {
      initComponents();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }


  private void initComponents() throws Exception
  {
    this.setLayout(new GridLayout(2, 1));
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
    layout.setHgap(2);
    layout.setVgap(1);
    // Switches the shared ToolTipManager to heavyweight popups, which affects tooltips across the
    // whole application, not just this panel.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    this.setLayout(layout);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);

    rewindButton.setBorder(null);
    rewindButton.setIcon(Icons.rewindIcon);
    rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
    rewindButton.setPressedIcon(Icons.rewindPressedIcon);
    // An empty border gives the button zero insets, so it is exactly the size of its icon.
    rewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rewindButton.setToolTipText(labels[12]);
    rewindButton.setFocusable(false);
    rewindButton.setContentAreaFilled(false);
    // The timer starts stopped; once started, it fires rewindAction every 100 ms, with the first
    // tick also after 100 ms.
    rewindTimer = new Timer(100, rewindAction);
    rewindTimer.setInitialDelay(100);
    rewindButton.addMouseListener(new BackMouseListener(this));

    forwardButton.setBorder(null);
    forwardButton.setIcon(Icons.forwardIcon);
    forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
    forwardButton.setPressedIcon(Icons.forwardPressedIcon);
    forwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    forwardButton.setToolTipText(labels[10]);
    forwardButton.setFocusable(false);
    forwardButton.setContentAreaFilled(false);
    forwardTimer = new Timer(100, forwardAction);
    forwardTimer.setInitialDelay(100);
    forwardButton.addMouseListener(new ForwardMouseListener2(this));

    stopButton.setBorder(null);
    stopButton.setIcon(Icons.stopIcon);
    stopButton.setRolloverIcon(Icons.stopRolloverIcon);
    stopButton.setPressedIcon(Icons.stopPressedIcon);
    stopButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    stopButton.setToolTipText(labels[6]);
    stopButton.setFocusable(false);
    stopButton.setContentAreaFilled(false);

    toggleButton.setBorder(null);
    toggleButton.setIcon(Icons.playIcon);
    toggleButton.setRolloverIcon(Icons.playRolloverIcon);
    toggleButton.setPressedIcon(Icons.playPressedIcon);
    toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    toggleButton.setToolTipText(labels[0]);
    toggleButton.setFocusable(false);
    toggleButton.setContentAreaFilled(false);

    extraButton.setBorder(null);
    extraButton.setIcon(Icons.extraIcon);
    extraButton.setFocusable(false);
    extraButton.setContentAreaFilled(false);

    statusLabel.setBorder(null);
    statusLabel.setText("");

    // Add order sets the left-to-right order in the FlowLayout.
    this.add(rewindButton, null);
    this.add(forwardButton, null);
    this.add(stopButton, null);
    this.add(toggleButton, null);
    this.add(extraButton, null);
    this.add(statusLabel, null);
  }

  /**
   * Any size equal to labels[2] raises the level and any other string lowers it, by a step from
   * PathGeometry.pickTickInterval. The method does nothing when the level is not adjustable. Only
   * a lower bound applies: with level 5, step 1 and minLevel 4.5, a decrease yields 4, which is
   * clamped to 4.5.
   */
  private void adjustLevel(String size)
  {
    String[] st = MainMenuBar9.getStringTable();
    if (! AppConfig.deviceList.playback.levelAdjustable)
    {
      return;
    }
    double value = AppConfig.deviceList.playback.level;
    double step = PathGeometry.pickTickInterval(value, 10);
    if (size.equals(labels[2]))
    {
      value = value + step;
      if (st != null)
      {
        value = value - step;
      }
    }
    else
    {
      value = value - step;
    }
    if (value < AppConfig.deviceList.playback.minLevel)
    {
      value = AppConfig.deviceList.playback.minLevel;
    }
    // Written back to the shared config, so the label and repaints that follow read the new value.
    AppConfig.deviceList.playback.level = value;
    updateLabel();
    host.plotPanel.repaint();
    host.treePanel.repaint();
  }

  /**
   * Only stores the view state through the host's menu bar; the playing flag and icons are left
   * unchanged.
   */
  public void stopPlayback()
  {
    host.menuBar.storeViewState();
  }

  public void togglePlay()
  {
    String[] st = MainMenuBar9.getStringTable();
    if (! playing)
    {
      // The pressed icon is also set as the rollover icon, so the button keeps its pressed look
      // while playing even under the mouse.
      toggleButton.setIcon(Icons.playPressedIcon);
      toggleButton.setRolloverIcon(Icons.playPressedIcon);
      playing = true;
      host.enableFollow();
      if (st != null)
      {
        pause();
      }
    }
    else
    {
      pause();
    }
    // The config is marked modified whether playback started or paused.
    AppConfig.modified = true;
  }

  /**
   * Resets icons, flag and follow mode; calling it while already paused just applies the same
   * state again.
   */
  public void pause()
  {
    toggleButton.setIcon(Icons.playIcon);
    toggleButton.setRolloverIcon(Icons.playRolloverIcon);
    playing = false;
    host.disableFollow();
  }

  /**
   * Text is labels[13], then the playback details, then labels[8].
   */
  public void updateLabel()
  {
    String text = labels[13];
    String[] st = MainMenuBar9.getStringTable();
    String playerText = "";
details:
    {
      // When playback is inactive, the details begin with labels[11].
      if (! AppConfig.deviceList.playback.active)
      {
        playerText = labels[11];
        if (st == null)
        {
          break details;
        }
      }
      // Each statistic is built in its own try, so a failing value drops only that part. Each part
      // is a prefix label, the value and a suffix label, with zero decimals here.
      try
      {
        String part = SettingsUtil.formatNumber(AppConfig.deviceList.playback.firstStat,
                                                0) + labels[7];
        playerText = playerText + labels[3] + part;
      }
      catch (Exception ex)
      {}
      try
      {
        String part = SettingsUtil.formatNumber(AppConfig.deviceList.playback.secondStat,
                                                0) + labels[9];
        playerText = playerText + labels[5] + part;
      }
      catch (Exception ex)
      {}
      try
      {
        // The count is appended as a plain String.valueOf, without number formatting.
        String part = String.valueOf(AppConfig.deviceList.playback.countStat) + labels[16];
        playerText = playerText + labels[4] + part;
      }
      catch (Exception ex)
      {}
      try
      {
        String part = SettingsUtil.formatNumber(AppConfig.deviceList.playback.thirdStat,
                                                0) + labels[15];
        playerText = playerText + labels[14] + part;
      }
      catch (Exception ex)
      {}
      try
      {
        // The only value formatted with two decimals, and it has no suffix label.
        String part = SettingsUtil.formatNumber(AppConfig.deviceList.playback.preciseStat,
                                                2);
        playerText = playerText + labels[1] + part;
      }
      catch (Exception ex)
      {}
    }
    text = text + playerText + labels[8];
    statusLabel.setText(text);
  }


  /**
   * Static entry point that lets other classes reach the private adjustLevel through a panel
   * instance.
   */
  static void adjustFromAction(PlaybackControls2 inst, String s)
  {
    inst.adjustLevel(s);
  }

}
