import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class PlayerControlPanel extends JPanel
{
  public RangeChartPanel player;
  public ChartPanel5 videoView;
  public GraphPanel3 audioView;
  
  String mode = PlayerControlPanel.STRINGS[0];
  
  FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);  // align left
  TitledBorder titledBorder;
  
  boolean stepActive = false;
  boolean stopActive = false;
  
  Action playAction = new PlayAction2(this);
  JButton playButton = new JButton(playAction);
  
  Action stopAction = new StopAction2(this);
  JButton stopButton = new JButton(stopAction);
  
  Action nextAction = new NextAction2(this);
  JButton nextButton = new JButton(nextAction);
  
  Action seekForwardAction = new SeekForwardAction(this);
  JButton seekForwardButton = new JButton(seekForwardAction);
  
  Action seekBackAction = new SeekBackAction(this);
  JButton seekBackButton = new JButton(seekBackAction);
  
  Action prevAction = new PrevAction3(this);
  JButton prevButton = new JButton(prevAction);
  
  JButton extraButton = new JButton();
  
  Action toggleAction = new ToggleAction4(this);
  JButton toggleButton = new JButton(toggleAction);
  
  Timer seekForwardTimer;
  Timer seekBackTimer;
  

  public PlayerControlPanel(RangeChartPanel player)
  {
    super();
    this.player = player;
    videoView = null;
    audioView = null;
    try
    {
      initComponents();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  
  public PlayerControlPanel(ChartPanel5 videoView)
  {
    super();
    mode = PlayerControlPanel.STRINGS[15];
    this.videoView = videoView;
    player = null;
    audioView = null;
    try
    {
      initComponents();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  

  public PlayerControlPanel(GraphPanel3 audioView)
  {
    super();
    this.audioView = audioView;
    videoView = null;
    player = null;
    try
    {
      initComponents();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  
  
  private void initComponents() throws Exception
  {
    titledBorder = new TitledBorder("");
    
    this.setLayout(flowLayout);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    
    flowLayout.setHgap(2);
    flowLayout.setVgap(1);
    
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    
    playButton.setBorder(null);
    playButton.setIcon(Icons.playIcon);
    playButton.setRolloverIcon(Icons.playIcon);
    playButton.setPressedIcon (Icons.playIcon);
    playButton.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
    playButton.setToolTipText(PlayerControlPanel.STRINGS[3]);
    playButton.setFocusable(false);
    playButton.setContentAreaFilled(false);
    
    stopButton.setBorder(null);
    stopButton.setIcon(Icons.stopIcon);
    stopButton.setRolloverIcon(Icons.stopRolloverIcon);
    stopButton.setPressedIcon (Icons.stopPressedIcon);
    stopButton.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
    stopButton.setToolTipText(PlayerControlPanel.STRINGS[2]);
    stopButton.setFocusable(false);
    stopButton.setContentAreaFilled(false);
    
    nextButton.setBorder(null);
    nextButton.setIcon(Icons.nextIcon);
    nextButton.setRolloverIcon(Icons.nextRolloverIcon);
    nextButton.setPressedIcon (Icons.nextPressedIcon);
    nextButton.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
    nextButton.setToolTipText(PlayerControlPanel.STRINGS[8]);
    nextButton.setFocusable(false);
    nextButton.setContentAreaFilled(false);
    
    seekForwardButton.setBorder(null);
    seekForwardButton.setIcon(Icons.seekForwardIcon);
    seekForwardButton.setRolloverIcon(Icons.seekForwardRolloverIcon);
    seekForwardButton.setPressedIcon (Icons.seekForwardPressedIcon);
    seekForwardButton.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
    seekForwardButton.setToolTipText(PlayerControlPanel.STRINGS[12]);
    seekForwardButton.setFocusable(false);
    seekForwardButton.setContentAreaFilled(false);
    seekForwardTimer = new Timer(100, seekForwardAction);
    seekForwardTimer.setInitialDelay(100);
    seekForwardButton.addMouseListener(new ForwardHoldListener(this));
    
    seekBackButton.setBorder(null);
    seekBackButton.setIcon(Icons.seekBackIcon);
    seekBackButton.setRolloverIcon(Icons.seekBackRolloverIcon);
    seekBackButton.setPressedIcon (Icons.seekBackPressedIcon);
    seekBackButton.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
    seekBackButton.setToolTipText(PlayerControlPanel.STRINGS[24]);
    seekBackButton.setFocusable(false);
    seekBackButton.setContentAreaFilled(false);
    seekBackTimer = new Timer(100, seekBackAction);
    seekBackTimer.setInitialDelay(100);
    seekBackButton.addMouseListener(new RewindHoldListener(this));
    
    prevButton.setBorder(null);
    prevButton.setIcon(Icons.prevIcon);
    prevButton.setRolloverIcon(Icons.prevRolloverIcon);
    prevButton.setPressedIcon (Icons.prevPressedIcon);
    prevButton.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
    prevButton.setToolTipText(PlayerControlPanel.STRINGS[6]);
    prevButton.setFocusable(false);
    prevButton.setContentAreaFilled(false);
    
    extraButton.setBorder(null);
    extraButton.setIcon(Icons.extraIcon);
    extraButton.setFocusable(false);
    extraButton.setContentAreaFilled(false);
    
    toggleButton.setBorder(null);
    toggleButton.setIcon(Icons.toggleIcon);
    toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
    toggleButton.setPressedIcon (Icons.togglePressedIcon);
    toggleButton.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
    toggleButton.setToolTipText(PlayerControlPanel.STRINGS[22]);
    toggleButton.setFocusable(false);
    toggleButton.setContentAreaFilled(false);
    if (videoView!=null)
      toggleButton.setToolTipText(PlayerControlPanel.STRINGS[13]);
    
    this.add(playButton, null);
    this.add(nextButton, null);
    this.add(seekForwardButton, null);
    this.add(seekBackButton, null);
    this.add(prevButton, null);
    this.add(stopButton, null);
    this.add(extraButton, null);
    this.add(toggleButton, null);
  }
  
  
  
  
  public void setMode(String s)
  {
    mode = s;
    if (s.equals(PlayerControlPanel.STRINGS[16]))
    {
      playButton.setIcon(Icons.playActiveIcon);
      playButton.setRolloverIcon(Icons.playActiveRolloverIcon);
      stopButton.setIcon(Icons.stopPressedIcon);
      stopButton.setRolloverIcon(Icons.stopPressedIcon);
      nextButton.setIcon(Icons.nextIcon);
      nextButton.setRolloverIcon(Icons.nextRolloverIcon);
      prevButton.setIcon(Icons.prevIcon);
      prevButton.setRolloverIcon(Icons.prevRolloverIcon);
      seekForwardButton.setIcon(Icons.seekForwardIcon);
      seekForwardButton.setRolloverIcon(Icons.seekForwardRolloverIcon);
      seekBackButton.setIcon(Icons.seekBackIcon);
      seekBackButton.setRolloverIcon(Icons.seekBackRolloverIcon);
    }
    else if (s.equals(PlayerControlPanel.STRINGS[9]))
    {
     playButton.setIcon(Icons.playActiveIcon);
     playButton.setRolloverIcon(Icons.playActiveRolloverIcon);
     nextButton.setIcon(Icons.nextPressedIcon);
     nextButton.setRolloverIcon(Icons.nextPressedIcon);
     stopButton.setIcon(Icons.stopIcon);
     stopButton.setRolloverIcon(Icons.stopRolloverIcon);
     seekForwardButton.setIcon(Icons.seekForwardIcon);
     seekForwardButton.setRolloverIcon(Icons.seekForwardRolloverIcon);
     seekBackButton.setIcon(Icons.seekBackIcon);
     seekBackButton.setRolloverIcon(Icons.seekBackRolloverIcon);
     prevButton.setIcon(Icons.prevIcon);
     prevButton.setRolloverIcon(Icons.prevRolloverIcon);
    }
    else if (s.equals(PlayerControlPanel.STRINGS[23]))
    {
     playButton.setIcon(Icons.playActiveIcon);
     playButton.setRolloverIcon(Icons.playActiveRolloverIcon);
     stopButton.setIcon(Icons.stopIcon);
     stopButton.setRolloverIcon(Icons.stopRolloverIcon);
     nextButton.setIcon(Icons.nextIcon);
     nextButton.setRolloverIcon(Icons.nextRolloverIcon);
     seekForwardButton.setIcon(Icons.seekForwardIcon);
     seekForwardButton.setRolloverIcon(Icons.seekForwardRolloverIcon);
     seekBackButton.setIcon(Icons.seekBackIcon);
     seekBackButton.setRolloverIcon(Icons.seekBackRolloverIcon);
     prevButton.setIcon(Icons.prevIcon);
     prevButton.setRolloverIcon(Icons.prevRolloverIcon);
    }
    else if (s.equals(PlayerControlPanel.STRINGS[4]))
    {
     playButton.setIcon(Icons.playActiveIcon);
     playButton.setRolloverIcon(Icons.playActiveRolloverIcon);
     stopButton.setIcon(Icons.stopIcon);
     stopButton.setRolloverIcon(Icons.stopRolloverIcon);
     nextButton.setIcon(Icons.nextIcon);
     nextButton.setRolloverIcon(Icons.nextRolloverIcon);
     seekForwardButton.setIcon(Icons.seekForwardIcon);
     seekForwardButton.setRolloverIcon(Icons.seekForwardRolloverIcon);
     seekBackButton.setIcon(Icons.seekBackIcon);
     seekBackButton.setRolloverIcon(Icons.seekBackRolloverIcon);
     prevButton.setIcon(Icons.prevIcon);
     prevButton.setRolloverIcon(Icons.prevRolloverIcon);
    }
    else
    {
      playButton.setIcon(Icons.playIcon);
      playButton.setRolloverIcon(Icons.playIcon);
      stopButton.setIcon(Icons.stopIcon);
      stopButton.setRolloverIcon(Icons.stopRolloverIcon);
      nextButton.setIcon(Icons.nextIcon);
      nextButton.setRolloverIcon(Icons.nextRolloverIcon);
      seekForwardButton.setIcon(Icons.seekForwardIcon);
      seekForwardButton.setRolloverIcon(Icons.seekForwardRolloverIcon);
      seekBackButton.setIcon(Icons.seekBackIcon);
      seekBackButton.setRolloverIcon(Icons.seekBackRolloverIcon);
      prevButton.setIcon(Icons.prevIcon);
      prevButton.setRolloverIcon(Icons.prevRolloverIcon);
      stepActive = false;
      stopActive = false;
    }
    
    applyToViewers();
  }
  
  
  
  /*
   * Passes the current mode on to whichever viewer this panel controls.
   */
  private void applyToViewers()
  {
    if (player != null)
    {
      applyToPlayer();
    }
    else if (videoView != null)
    {
      applyToVideoView();
    }
    else if (audioView != null)
    {
      applyToAudioView();
    }
  }
  
  
  
  
  private void applyToPlayer()
  {
    if (!mode.equals(PlayerControlPanel.STRINGS[18]))
    {
      if (player.selecting)
        player.endSelection();
    }
    if (!mode.equals(PlayerControlPanel.STRINGS[21]))
    {
      if (player.hovering)
        player.disableHover();
    }
    if (mode.equals(PlayerControlPanel.STRINGS[11]))
    {
      player.handleAction(PlayerControlPanel.STRINGS[19]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[5]))
    {
      player.handleAction(PlayerControlPanel.STRINGS[1]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[17]))
    {
      player.handleAction(PlayerControlPanel.STRINGS[10]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[9]))
    {
      if (!stepActive)
      {
        stepActive = true;
        player.startSelection();
      }
      else
        player.endSelection();
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[16]))
    {
      if (!stopActive)
      {
        stopActive = true;
        stepActive = false;
        player.enableHover();
      }
      else
        player.disableHover();
    }
    validate();
  }
  
  
  

  private void applyToVideoView()
  {
    if (!mode.equals(PlayerControlPanel.STRINGS[9]))
    {
      if (videoView.draggingX)
        videoView.endDragX();
    }
    if (!mode.equals(PlayerControlPanel.STRINGS[16]))
    {
      if (videoView.draggingY)
        videoView.endDragY();
    }
    if (mode.equals(PlayerControlPanel.STRINGS[19]))
    {
      videoView.zoom(PlayerControlPanel.STRINGS[19]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[1]))
    {
      videoView.zoom(PlayerControlPanel.STRINGS[1]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[10]))
    {
      videoView.zoom(PlayerControlPanel.STRINGS[10]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[9]))
    {
      if (!stepActive)
      {
        stepActive = true;
        stopActive = false;
        videoView.beginDragX();
      }
      else
        videoView.endDragX();
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[16]))
    {
      if (!stopActive)
      {
        stopActive = true;
        stepActive = false;
        videoView.beginDragY();
      }
      else
        videoView.endDragY();
    }
    validate();
  }
  
  
  

  private void applyToAudioView()
  {
    if (!mode.equals(PlayerControlPanel.STRINGS[9]))
    {
      if (audioView.draggingRange)
        audioView.endDrag();
    }
    if (!mode.equals(PlayerControlPanel.STRINGS[16]))
    {
      if (audioView.draggingDomain)
        audioView.endSelection();
    }
    if (mode.equals(PlayerControlPanel.STRINGS[19]))
    {
      audioView.applyZoomCommand(PlayerControlPanel.STRINGS[19]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[1]))
    {
      audioView.applyZoomCommand(PlayerControlPanel.STRINGS[1]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[10]))
    {
      audioView.applyZoomCommand(PlayerControlPanel.STRINGS[10]);
      mode = PlayerControlPanel.STRINGS[0];
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[9]))
    {
      if (!stepActive)
      {
        stepActive = true;
        stopActive = false;
        audioView.beginDrag();
      }
      else
        audioView.endDrag();
    }
    else if (mode.equals(PlayerControlPanel.STRINGS[16]))
    {
      if (!stopActive)
      {
        stopActive = true;
        stepActive = false;
        audioView.beginSelection();
      }
      else
        audioView.endSelection();
    }
    validate();
  }
  
  
  

  public void resetStepButtons()
  {
    nextButton.setIcon(Icons.nextIcon);
    nextButton.setRolloverIcon(Icons.nextRolloverIcon);
    playButton.setIcon(Icons.playIcon);
    playButton.setRolloverIcon(Icons.playIcon);
    playButton.setPressedIcon (Icons.playIcon);
    stepActive = false;
  }
  
  
  
  public void resetStopButtons()
  {
    stopButton.setIcon(Icons.stopIcon);
    stopButton.setRolloverIcon(Icons.stopRolloverIcon);
    playButton.setIcon(Icons.playIcon);
    playButton.setRolloverIcon(Icons.playIcon);
    playButton.setPressedIcon (Icons.playIcon);
    stopActive = false;
  }
  
  
  
  private void toggleFlag()
  {
    if (videoView!=null)
    {
      videoView.showPoints = !videoView.showPoints;
      videoView.repaint();
      updateVisibility();
    }
    else if (audioView!=null)
    {
      audioView.showMarkers = !audioView.showMarkers;
      audioView.repaint();
      updateVisibility();
    }
  }
  
  
  
  public void updateVisibility()
  {
    boolean visible = true;
    if (videoView != null)
      visible = videoView.hasSecondary();
    extraButton.setVisible(visible);
    toggleButton.setVisible(visible);
    if (!visible)
      return;
    if ((videoView != null && videoView.showPoints) || (audioView != null && audioView.showMarkers))
    {
      toggleButton.setIcon(Icons.togglePressedIcon);
      toggleButton.setRolloverIcon(Icons.togglePressedIcon);
      toggleButton.setPressedIcon (Icons.togglePressedIcon);
      if (videoView != null)
        toggleButton.setToolTipText(PlayerControlPanel.STRINGS[20]);
      else
        toggleButton.setToolTipText(PlayerControlPanel.STRINGS[7]);
    }
    else
    {
      toggleButton.setIcon(Icons.toggleIcon);
      toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
      toggleButton.setPressedIcon (Icons.togglePressedIcon);
      toggleButton.setToolTipText(PlayerControlPanel.STRINGS[14]);
    }
  }
  
  
  
  static void toggleFlagOf(PlayerControlPanel pCP) {
    pCP.toggleFlag();
  }

  public static void setFlags(int[] flags) {
    PlayerControlPanel.flags = flags;
  }

  public static int[] getFlags() {
    return PlayerControlPanel.flags;
  }

private static int[] flags;


  private static final String[] STRINGS;
  static
  {
    // decodes the string table from two encoded blocks of length-prefixed chunks
    String[] table = new String[25];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0004';
    PlayerControlPanel.setFlags(null);
    int pos = -1;
    int key = 2;
    boolean lastPart = false;
    while (dataLength > 0)
    {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do
      {
        int mask;
        switch (index % 7)
        {
          case 0:
            mask = 75;
            break;
          case 1:
            mask = 100;
            break;
          case 2:
            mask = 107;
            break;
          case 3:
            mask = 32;
            break;
          case 4:
            mask = 98;
            break;
          case 5:
            mask = 46;
            break;
          default:
            mask = 41;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < dataLength)
      {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (lastPart)
        break;
      data = "";
      dataLength = data.length();
      chunkLength = '\f';
      pos = -1;
      key = 79;
      lastPart = true;
    }
    STRINGS = table;
  }
 

  static void play(PlayerControlPanel panel) {
    panel.setMode(PlayerControlPanel.STRINGS[0]);
  }

  static void stop(PlayerControlPanel panel) {
    panel.setMode(PlayerControlPanel.STRINGS[16]);
  }

  static void next(PlayerControlPanel panel) {
    panel.setMode(PlayerControlPanel.STRINGS[9]);
  }

  static void seekForward(PlayerControlPanel panel) {
    panel.setMode(PlayerControlPanel.STRINGS[19]);
  }

  static void seekBack(PlayerControlPanel panel) {
    panel.setMode(PlayerControlPanel.STRINGS[1]);
  }

  static void previous(PlayerControlPanel panel) {
    panel.setMode(PlayerControlPanel.STRINGS[10]);
  }
}
