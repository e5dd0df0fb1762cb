/*
 * Builds a horizontal strip of playback buttons (back, play, forward, stop, eject) whose icons and
 * tooltips follow a state string, and passes that state to the controller's graph. A static block
 * fills a twelve-entry label table once, at class load; every tooltip, the panel caption and each
 * state string come from that table by index. updateState resets the icons, matches the state
 * against two table entries, sets the graph's editable flag, picks the play button's look and
 * finally stores the state in the graph's hoverKind. restart and togglePause change the graph
 * first, then call updateState; the static invoke methods let other classes reach these private
 * steps.
 */
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class PlaybackControls extends JPanel {
  /**
   * Assigned only in the constructor body, after every field initializer below has already run, so
   * each action receives this panel before controller is set.
   */
  SettingsDialog35 controller;

  FlowLayout       layout     = new FlowLayout(FlowLayout.LEFT);
  TitledBorder     titleBorder;
  JButton          iconButton = new JButton();
  /**
   * Each action is built with a reference to this panel, and its button takes that action at
   * construction.
   */
  Action           backAction = new PlaybackBackAction(this);
  JButton          backButton = new JButton(backAction);
  Action           playAction = new PlaybackPlayAction(this);
  JButton          playButton = new JButton(playAction);
  Action           forwardAction = new PlaybackForwardAction(this);
  JButton          forwardButton = new JButton(forwardAction);
  Action           stopAction = new PlaybackStopAction(this);
  JButton          stopButton = new JButton(stopAction);
  Action           ejectAction = new PlaybackEjectAction(this);
  JButton          ejectButton = new JButton(ejectAction);

  /**
   * Twelve entries, indexed directly by buildUi, updateState, restart, togglePause and
   * invokeSelect.
   */
  private static final String[] labels;

  // Decodes the label table: two encoded segments, each split into length-prefixed chunks
  static {
    String[] decoded = new String[12];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0011';
    int pos = -1;
    outer:
    while(true) {
      if(dataLength == 0) { labels = decoded; break; }
      int key = 10;
      pos++;
      // First segment: chunks are XORed with key 10. The segment marker stays -1 until the first
      // segment runs out.
      String chunk = data.substring(pos, pos + chunkLength);
      int segment = -1;
      while(true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        // Index 0 is transformed before any bounds check; for longer chunks the check runs from
        // the start.
        boolean checkEnd = chars.length > 1;
        while(true) {
          if(checkEnd && chars.length <= index) {
            break;
          }
          int mask;
          switch(index % 7) {
            case 0:
              mask = 36;
              break;
            case 1:
              mask = 20;
              break;
            case 2:
              mask = 52;
              break;
            case 3:
              mask = 74;
              break;
            case 4:
              mask = 7;
              break;
            case 5:
              mask = 19;
              break;
            default:
              mask = 1;
              break;
          }
          // Each character is XORed with key ^ mask. For example, index 9 gives 9 % 7 = 2, so mask
          // 52, and with key 10 the XOR value is 10 ^ 52 = 62.
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
          checkEnd = true;
        }
        String value = new String(chars).intern();
        switch(segment) {
          case 0:
            decoded[count++] = value;
            // The character right after a chunk gives the next chunk's length; the second segment
            // ends when pos reaches dataLength.
            if((pos += chunkLength) < dataLength) {
              chunkLength = data.charAt(pos);
              break;
            }
            labels = decoded;
            break outer;
          default:
            decoded[count++] = value;
            if((pos += chunkLength) < dataLength) {
              chunkLength = data.charAt(pos);
              continue outer;
            }
            // The first segment is exhausted, so the decoder switches to the second data string
            // with a starting chunk length of 16 and pos reset to -1.
            data = "";
            dataLength = "".length();
            chunkLength = '\u0010';
            pos = -1;
            break;
        }
        // Chunks from the second segment use key 44 and are handled by case 0.
        key = 44;
        pos++;
        chunk = data.substring(pos, pos + chunkLength);
        segment = 0;
      }
    }
  }

  public PlaybackControls(SettingsDialog35 controller) {
    this.controller = controller;
    // Any exception from buildUi is printed and swallowed, so the panel can end up only partly
    // built.
    try {
      buildUi();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void buildUi() {
    titleBorder = new TitledBorder("");
    setLayout(layout);
    setUI(new GradientPanelUI(160));
    setBackground(Theme.panelBackground);
    setBorder(BorderFactory.createLineBorder(Color.BLACK));
    layout.setHgap(2);
    layout.setVgap(1);
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

    String[] labels = PlaybackControls.labels;
    // labels[1] is the caption beside the icon.
    JLabel controlLabel = new JLabel(labels[1]);
    controlLabel.setFont(Theme.labelFont);
    iconButton.setBorder(null);
    iconButton.setIcon(Icons.controlIcon);
    iconButton.setFocusable(false);
    iconButton.setContentAreaFilled(false);
    backButton.setBorder(null);
    backButton.setIcon(Icons.backIcon);
    backButton.setRolloverIcon(Icons.backIcon);
    backButton.setPressedIcon(Icons.backIcon);
    backButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    backButton.setToolTipText(labels[0]);
    backButton.setFocusable(false);
    backButton.setContentAreaFilled(false);
    playButton.setBorder(null);
    playButton.setIcon(Icons.playIcon);
    playButton.setRolloverIcon(Icons.playRolloverIcon);
    playButton.setPressedIcon(Icons.playPressedIcon);
    playButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    playButton.setToolTipText(labels[11]);
    playButton.setFocusable(false);
    playButton.setContentAreaFilled(false);
    forwardButton.setBorder(null);
    forwardButton.setIcon(Icons.forwardIcon);
    forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
    forwardButton.setPressedIcon(Icons.forwardPressedIcon);
    forwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    forwardButton.setToolTipText(labels[5]);
    forwardButton.setFocusable(false);
    forwardButton.setContentAreaFilled(false);
    stopButton.setBorder(null);
    stopButton.setIcon(Icons.stopIcon);
    stopButton.setRolloverIcon(Icons.stopRolloverIcon);
    stopButton.setPressedIcon(Icons.stopPressedIcon);
    stopButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    stopButton.setToolTipText(labels[3]);
    stopButton.setFocusable(false);
    stopButton.setContentAreaFilled(false);
    ejectButton.setBorder(null);
    ejectButton.setIcon(Icons.ejectIcon);
    ejectButton.setRolloverIcon(Icons.ejectRolloverIcon);
    ejectButton.setPressedIcon(Icons.ejectPressedIcon);
    ejectButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    ejectButton.setToolTipText(labels[6]);
    ejectButton.setFocusable(false);
    ejectButton.setContentAreaFilled(false);
    // With a left-aligned FlowLayout, the order of these add calls is the order of the controls
    // from left to right.
    add(controlLabel);
    add(iconButton);
    add(backButton);
    add(playButton, null);
    add(forwardButton);
    add(stopButton);
    add(ejectButton);
  }

  public void updateState(String state) {
    // Initialize button icons to base state
    backButton.setIcon(Icons.backIcon);
    backButton.setRolloverIcon(Icons.backIcon);
    forwardButton.setIcon(Icons.forwardIcon);
    forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
    stopButton.setIcon(Icons.stopIcon);
    // This flag decides whether a labels[2] match goes on to the labels[8] check, and whether an
    // editable graph keeps the normal play look.
    boolean hasVoteSteps = DataSeries.isVerbose();
    stopButton.setRolloverIcon(Icons.stopRolloverIcon);

    stateCheck:
    {
      // A match sets editable to true but never clears it; a non-matching state leaves editable as
      // it was.
      if(state != null && state.equals(labels[2])) {
        controller.graph.editable = true;
        backButton.setIcon(Icons.backActiveIcon);
        backButton.setRolloverIcon(Icons.backActiveRolloverIcon);
        forwardButton.setIcon(Icons.forwardPressedIcon);
        forwardButton.setRolloverIcon(Icons.forwardPressedIcon);
        if(!hasVoteSteps) {
          // skip the second state check
          break stateCheck;
        }
      }
      if(state != null && state.equals(labels[8])) {
        controller.graph.editable = true;
        backButton.setIcon(Icons.backActiveIcon);
        backButton.setRolloverIcon(Icons.backActiveRolloverIcon);
        stopButton.setIcon(Icons.stopPressedIcon);
        stopButton.setRolloverIcon(Icons.stopPressedIcon);
      }
    }
    // When editable, play shows its pressed icon with tooltip labels[10], unless the flag restores
    // the normal icon and labels[7].
    if(controller.graph.editable) {
      playButton.setIcon(Icons.playPressedIcon);
      playButton.setRolloverIcon(Icons.playPressedIcon);
      playButton.setToolTipText(labels[10]);
      if(hasVoteSteps) {
        playButton.setIcon(Icons.playIcon);
        playButton.setRolloverIcon(Icons.playRolloverIcon);
        playButton.setToolTipText(labels[7]);
      }
    }
    else {
      playButton.setIcon(Icons.playIcon);
      playButton.setRolloverIcon(Icons.playRolloverIcon);
      playButton.setToolTipText(labels[7]);
    }
    // A null state is stored as-is; the null checks above only skip the matching.
    controller.graph.hoverKind = state;
  }


  private void restart() {
    // The graph is resampled before the state changes, so the labels[4] update sees the new
    // handles.
    controller.graph.resampleHandles();
    updateState (labels[4]);
  }

  private void togglePause() {
    // editable is flipped before updateState so the play icon reflects the new value, then the
    // graph repaints.
    controller.graph.editable = !controller.graph.editable;
    updateState (labels[9]);
    controller.graph.repaint();
  }

  static void invokeTogglePause(PlaybackControls s) {
    s.togglePause();
  }

  static void invokeRestart(PlaybackControls s) {
    s.restart();
  }

  /**
   * stateIndex must be between 0 and 11, or the array access throws.
   */
  static void invokeSelect(PlaybackControls s, int stateIndex) {
    s.updateState(labels[stateIndex]);
  }
}
