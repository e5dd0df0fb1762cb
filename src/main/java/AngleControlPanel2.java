import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * AngleControlPanel2: toolbar sub-panel with the grid rotation controls and a label
 * showing the current rotation.
 *
 * adjustAngle(command) changes the rotation angle by 10° and keeps it within [0°, 360°):
 *   → newValue ≥ 360°: newValue = 0°
 *   → newValue < 0°: newValue = 350°
 * Then calls editor.computeGrids() + editor.refreshPanels() + editor.repaint() and marks loaded = true.
 */
public class AngleControlPanel2 extends JPanel {
  MainDialog3 editor;

  int stepCount = 1;

  JButton blankButton = new JButton();
  JButton hiddenButton = new JButton();
  JButton hiddenButton2 = new JButton();
  Action firstAction = new TreeRefreshAction(this);
  JButton firstButton = new JButton(firstAction);
  Action secondAction = new TreeCommandAction(this);
  JButton secondButton = new JButton(secondAction);
  Action thirdAction = new TreeCommandAction2(this);
  JButton thirdButton = new JButton(thirdAction);
  JLabel valueLabel;

  /** Encoded label strings, decoded at class-load time into the labels array. */
  private static final String[] labels;

  static {
    String[] decoded = new String[5];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\u0003';
    int pos = -1;
    int key = 34;
    boolean secondPart = false;
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      // every character is XOR-ed with the key and a 7-entry mask
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 21;
            break;
          case 1:
            mask = 78;
            break;
          case 2:
            mask = 17;
            break;
          case 3:
            mask = 98;
            break;
          case 4:
            mask = 2;
            break;
          case 5:
            mask = 98;
            break;
          default:
            mask = 9;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0014';
      pos = -1;
      key = 19;
      secondPart = true;
    }
    labels = decoded;
  }

  /**
   * Constructs the angle control sub-panel inside the given editor window.
   */
  public AngleControlPanel2(MainDialog3 c) {
    this.editor = c;
    try {
      buildUi();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Builds the label, the three icon buttons with tooltips, a spacer button and the value label. */
  private void buildUi() throws Exception {
    FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
    this.setLayout(flow);
    this.setUI(new GradientPanelUI(0xa0));
    this.setBackground(Theme.panelBackground);
    flow.setHgap(2);
    flow.setVgap(1);
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    JLabel label = new JLabel(labels[1]);
    firstButton.setBorder(null);
    firstButton.setIcon(Icons.angleIcon);
    firstButton.setRolloverIcon(Icons.angleRolloverIcon);
    firstButton.setPressedIcon(Icons.anglePressedIcon);
    firstButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    firstButton.setToolTipText(labels[4]);
    firstButton.setFocusable(false); // Do not allow button to take focus
    firstButton.setContentAreaFilled(false);
    blankButton.setBorder(null);
    blankButton.setIcon(Icons.spacerIcon);
    blankButton.setFocusable(false);
    blankButton.setContentAreaFilled(false);
    secondButton.setBorder(null);
    secondButton.setIcon(Icons.rotateLeftIcon);
    secondButton.setRolloverIcon(Icons.rotateLeftRolloverIcon);
    secondButton.setPressedIcon(Icons.rotateLeftPressedIcon);
    secondButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    secondButton.setToolTipText(labels[2]);
    secondButton.setFocusable(false); // Do not allow button to take focus
    secondButton.setContentAreaFilled(false);
    thirdButton.setBorder(null);
    thirdButton.setIcon(Icons.rotateRightIcon);
    thirdButton.setRolloverIcon(Icons.rotateRightRolloverIcon);
    thirdButton.setPressedIcon(Icons.rotateRightPressedIcon);
    thirdButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    thirdButton.setToolTipText(labels[3]);
    thirdButton.setFocusable(false); // Do not allow button to take focus
    thirdButton.setContentAreaFilled(false);
    valueLabel = new JLabel("");
    this.add(label, null);
    this.add(firstButton, null);
    this.add(blankButton, null);
    this.add(secondButton, null);
    this.add(thirdButton, null);
    this.add(valueLabel);
  }

  /**
   * Reads the current grid rotation from AppConfig and updates the label.
   */
  public void refreshLabel() {
    String s = SettingsUtil.formatNumber(AppConfig.deviceList.dateFormat.sampler.smoothing, 0);
    valueLabel.setText(s);
  }

  /**
   * Delegates to the editor's menu bar editTolerance().
   */
  public void refresh() {
    editor.menuBar.editTolerance();
  }

  /**
   * Adjusts AppConfig.deviceList.dateFormat.sampler.smoothing by one 10° step:
   * up when the command equals labels[0] (taken back again when getMode() returns 0),
   * down otherwise. Results ≥ 360° become 0°, results < 0° become 350°.
   *
   * After adjusting: calls computeGrids() + refreshPanels() + repaint()
   * and marks AppConfig.modified = true.
   *
   * @param parentCmd the command that selects the direction
   */
  public void adjustAngle(String parentCmd) {
    int mode = MainMenuBar5.getMode();
    if (AppConfig.deviceList.dateFormat.sampler == null) return;
    double step = 10.0;
    double value = AppConfig.deviceList.dateFormat.sampler.smoothing; // current grid rotation angle
    if (parentCmd.equals(labels[0])) {
      value += step;
      if (mode == 0) value -= step;
    } else {
      value -= step;
    }
    if (value >= 360) {
      value = 0; // wrap back to 0
    }
    if (value < 0) {
      value = 360 - step; // wrap negative angle back to near 360
    }
    AppConfig.deviceList.dateFormat.sampler.smoothing = value; // apply new angle
    editor.computeGrids();
    editor.refreshPanels();
    editor.repaint();
    AppConfig.modified = true;
  }
}
