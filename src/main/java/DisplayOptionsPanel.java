/*
 * Builds a left-aligned strip of display controls for a report dialog: a check box bound to one
 * action, an icon button, a label, and three mutually exclusive radio buttons bound to another
 * action. The controls mirror the shared AppConfig.deviceList.reportDisplay2 state. refresh copies
 * its enabled flag and selected name into the controls, and toggleEnabled flips the flag and then
 * calls refresh. applySelection writes the chosen radio's name back, re-applies it to the report
 * model and redraws the parent's table. Each radio's component name is the value kept in
 * selectedName, and matching ignores case.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

public class DisplayOptionsPanel extends JPanel
{

  ReportDialog2 parent;
  /**
   * True from construction until the end of the first refresh, and again for the span of each
   * later refresh while the controls are being set.
   */
  boolean updating;
  
  int mode;
  JButton toggleButton;
  JButton leftButton;
  JButton rightButton;
  JButton spareButton;
  
  Action toggleAction;
  JCheckBox showCheckBox;  
  JLabel infoLabel;
  Action chooseAction;
  JRadioButton firstRadio;
  JRadioButton secondRadio;
  JRadioButton thirdRadio;
  
  public DisplayOptionsPanel(ReportDialog2 parent)
  {
    this.updating = true;
    this.mode = 1;
    
    this.toggleButton = new JButton();
    this.leftButton = new JButton();
    this.rightButton = new JButton();
    this.spareButton = new JButton();
    this.toggleAction = new TableRefreshAction(this);
    this.showCheckBox = new JCheckBox(this.toggleAction);
    this.infoLabel = new JLabel(DisplayOptionsPanel.strings[1]);
    this.chooseAction = new TableResetAction(this);
    this.firstRadio = new JRadioButton(this.chooseAction);
    this.secondRadio = new JRadioButton(this.chooseAction);
    this.thirdRadio = new JRadioButton(this.chooseAction);
    
    this.parent = parent;
    // Layout exceptions are printed and otherwise ignored, so the strip can come up partly built.
    try
    {
      buildLayout();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void buildLayout() throws Exception
  {
    FlowLayout displayFlow = new FlowLayout(FlowLayout.LEFT);
    this.setLayout(displayFlow);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    
    displayFlow.setHgap(2);
    displayFlow.setVgap(1);
    
    // Changes the shared ToolTipManager, so from here on every tooltip in the application uses
    // heavyweight popups, not just this panel's.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    
    this.showCheckBox.setText(DisplayOptionsPanel.strings[7]);
    // The check box and radios are non-opaque so the panel's own UI background shows through them.
    this.showCheckBox.setOpaque(false);
    this.add(this.showCheckBox);

    this.toggleButton.setBorder(null);
    this.toggleButton.setIcon(Icons.toggleIcon);
    this.toggleButton.setFocusable(false);
    this.toggleButton.setContentAreaFilled(false);
    this.add(this.toggleButton);
    
    this.infoLabel.setOpaque(false);
    
    // The group keeps at most one radio selected; selecting one clears the others.
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(this.firstRadio);
    buttonGroup.add(this.secondRadio);
    buttonGroup.add(this.thirdRadio);
    
    this.firstRadio.setText(DisplayOptionsPanel.strings[6]);
    // The component name, not the text, is what refresh and applySelection compare and store as
    // selectedName.
    this.firstRadio.setName(DisplayOptionsPanel.strings[2]);
    this.firstRadio.setOpaque(false);
    
    this.secondRadio.setText(DisplayOptionsPanel.strings[4]);
    this.secondRadio.setName(DisplayOptionsPanel.strings[3]);
    this.secondRadio.setOpaque(false);
    
    this.thirdRadio.setText(DisplayOptionsPanel.strings[5]);
    this.thirdRadio.setName(DisplayOptionsPanel.strings[0]);
    this.thirdRadio.setOpaque(false);
    
    this.add(this.infoLabel);
    this.add(this.firstRadio);
    this.add(this.secondRadio);
    this.add(this.thirdRadio);
  }
  
  /**
   * Syncs the controls from the shared state. Every control except the check box is shown only
   * while enabled is true. The radio whose name matches selectedName, ignoring case, is selected,
   * with the first radio as the fallback; when getSizes is non-null the second is tested before
   * the third.
   */
  public void refresh()
  {
    int[] sizes = MainMenuBar8.getSizes();
    this.updating = true;
    this.showCheckBox.setSelected(AppConfig.deviceList.reportDisplay2.enabled);
    this.toggleButton.setVisible(AppConfig.deviceList.reportDisplay2.enabled);
    this.infoLabel.setVisible(AppConfig.deviceList.reportDisplay2.enabled);
    this.firstRadio.setVisible(AppConfig.deviceList.reportDisplay2.enabled);
    this.thirdRadio.setVisible(AppConfig.deviceList.reportDisplay2.enabled);
    this.secondRadio.setVisible(AppConfig.deviceList.reportDisplay2.enabled);
    this.infoLabel.setVisible(AppConfig.deviceList.reportDisplay2.enabled);
    
    select:
    {
      if (AppConfig.deviceList.reportDisplay2.selectedName.equalsIgnoreCase(this.secondRadio.getName()))
      {
        this.secondRadio.setSelected(true);
        if (sizes != null)
        {
          break select;
        }
      }
      if (AppConfig.deviceList.reportDisplay2.selectedName.equalsIgnoreCase(this.thirdRadio.getName()))
      {
        this.thirdRadio.setSelected(true);
        if (sizes == null)
        {
          this.firstRadio.setSelected(true);
        }
      }
      else
      {
        this.firstRadio.setSelected(true);
      }
    }
    
    // After selection, the second and third radios take the same strings as their names as text,
    // replacing the labels set in buildLayout.
    this.secondRadio.setText(DisplayOptionsPanel.strings[3]);
    this.thirdRadio.setText(DisplayOptionsPanel.strings[0]);
    
    this.updating = false;
  }
  
  /**
   * Flips the shared enabled flag and repaints the parent's table, then refresh updates visibility
   * and the check box to match.
   */
  public void toggleEnabled()
  {
    AppConfig.deviceList.reportDisplay2.enabled = !AppConfig.deviceList.reportDisplay2.enabled;
    this.parent.tablePanel.repaint();
    refresh();
  }
  
  /**
   * Inverse of the selection step in refresh: when getSizes is non-null, it stores the name of the
   * selected radio in selectedName, testing the second radio, then the third, then falling back to
   * the first. The model update and table refresh run between SwingUtil.beginWait and endWait on
   * the dialog's root pane, and afterwards the config is marked modified.
   */
  private void applySelection()
  {
    int[] sizes = MainMenuBar8.getSizes();
    select:
    {
      if (this.secondRadio.isSelected())
      {
        AppConfig.deviceList.reportDisplay2.selectedName = this.secondRadio.getName();
        if (sizes != null)
        {
          break select;
        }
      }
      if (this.thirdRadio.isSelected())
      {
        AppConfig.deviceList.reportDisplay2.selectedName = this.thirdRadio.getName();
        if (sizes == null)
        {
          AppConfig.deviceList.reportDisplay2.selectedName = this.firstRadio.getName();
        }
      }
      else 
      {
        AppConfig.deviceList.reportDisplay2.selectedName = this.firstRadio.getName();
      }
    }
    SwingUtil.beginWait(this.parent.getRootPane());
    AppConfig.deviceList.reportModel.applyMode(AppConfig.deviceList.reportDisplay2.selectedName);
    this.parent.tablePanel.refreshFromModel();
    this.parent.tablePanel.repaint();
    SwingUtil.endWait(this.parent.getRootPane());
    AppConfig.modified = true;
  }

  /**
   * Filled once by the static initializer; labels and radio names are read from it by index.
   */
  private static final String[] strings;
  
  // Decodes the string table: two segments of length-prefixed chunks, each XOR-ed with its own key
  static
  {
    // Eight slots; the class reads indexes 0 to 7.
    String[] result = new String[8];
    int resultIndex = 0;
    String table = "";
    
    int tableLength = table.length();
    int chunkLength = 5;
    int position = -1;
    int key = 17;
    boolean lastSegment = false;
    // The masks cycle over each chunk's characters, so character n is XOR-ed with key ^ masks[n %
    // 7].
    int[] masks = { 3, 23, 59, 64, 102, 3, 83 };
    
    while (true)
    {
      if (tableLength == 0) { strings = result; break; }
      position += 1;
      String token = table.substring(position, position + chunkLength);
      char[] chars = token.toCharArray();
      
      int charIndex = 0;
      do
      {
        chars[charIndex] = (char)(chars[charIndex] ^ (key ^ masks[charIndex % 7]));
        charIndex++;
      }
      while (charIndex < chars.length);
      
      result[resultIndex++] = new String(chars).intern();
      position += chunkLength;
      
      // The character after a chunk gives the next chunk's length. Running past the end switches
      // once to the second segment with key 46, and the end of that segment finishes the table.
      if (position < tableLength)
      {
        chunkLength = table.charAt(position);
      }
      else if (lastSegment)
      {
        strings = result;
        break;
      }
      else
      {
        table = "";
        tableLength = table.length();
        chunkLength = 5;
        position = -1;
        key = 46;
        lastSegment = true;
      }
    }
  }
  
  /**
   * Static entry point that runs the private applySelection on the given panel for callers outside
   * the class.
   */
  static void applySelectionFor(DisplayOptionsPanel panel) {
    panel.applySelection();
  }

}
