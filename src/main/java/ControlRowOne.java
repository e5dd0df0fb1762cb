/*
 * Builds a one-row control strip for a MainDialog3 holding a text label, a button driven by
 * ClearAction3, a checkbox driven by OptionAction, an EffectSettingsPanel and a status label,
 * separated by spacer buttons. refresh pulls state from AppConfig into the controls. applyOption
 * pushes the checkbox state back into AppConfig and has the main window recompute its grids and
 * refresh its panels. The actions reach this panel through the static accessors, and texts come
 * from a three-entry string table filled in the static initializer.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ControlRowOne extends JPanel
{

//  Variables

  MainDialog3      mainWindow;
  /**
   * Both Actions receive this panel, and the buttons built from them take their properties from
   * those Actions.
   */
  Action            clearAction = new ClearAction3(this);
  JButton           clearButton = new JButton(clearAction);
  Action          optionAction   = new OptionAction(this);
  JCheckBox       optionBox      = new JCheckBox(optionAction);
  JLabel          statusLabel = new JLabel();
  EffectSettingsPanel sliderPanel;
  private static final String[] strings;
// End Of Variables

   public ControlRowOne(MainDialog3 mainWindow)
  {
    this.mainWindow = mainWindow;
    try
    {
      buildLayout();
    }

    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void buildLayout() throws Exception
  {
    this.setLayout(new GridLayout(2,1));
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
    layout.setHgap(2);
    layout.setVgap(1);
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    this.setLayout(layout);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    clearButton.setBorder(null);
    clearButton.setIcon(Icons.clearIcon);
    clearButton.setRolloverIcon(Icons.clearRolloverIcon);
    clearButton.setPressedIcon(Icons.clearPressedIcon);
    clearButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    clearButton.setToolTipText(strings[1]);
    clearButton.setFocusable(false);
    clearButton.setContentAreaFilled(false);
    // The label is made non-opaque so the panel's background shows through. It starts empty until
    // refresh writes the sampler description into it.
    statusLabel.setOpaque(false);
    statusLabel.setText("");
    optionBox.setText(strings[0]);
    optionBox.setOpaque(false);
    sliderPanel = new EffectSettingsPanel(mainWindow);
    JLabel label2 = new JLabel(strings[2]);
    // These three buttons have no Action, so clicks do nothing. They only carry the row spacer
    // icon between groups of controls.
    JButton a = new JButton();
    a.setBorder(null);
    a.setIcon(Icons.rowSpacerIcon);
    a.setFocusable(false);
    a.setContentAreaFilled(false);
    JButton b = new JButton();
    b.setBorder(null);
    b.setIcon(Icons.rowSpacerIcon);
    b.setFocusable(false);
    b.setContentAreaFilled(false);
    JButton c = new JButton();
    c.setBorder(null);
    c.setIcon(Icons.rowSpacerIcon);
    c.setFocusable(false);
    c.setContentAreaFilled(false);

    // The order of these add calls is the left-to-right order in the FlowLayout.
    this.add(label2);
    this.add(a);
    this.add(clearButton);
    this.add(optionBox);
    this.add(b);
    this.add(sliderPanel);
    this.add(c);
    this.add(statusLabel);
  }

  public void refresh()
  {
    // Calling setSelected on a JCheckBox does not fire an action event. Syncing the box here
    // therefore does not run OptionAction and loop back into applyOption.
    sliderPanel.syncControls();
    optionBox.setSelected(AppConfig.deviceList.dateFormat.sampleMode);
    statusLabel.setText(AppConfig.deviceList.dateFormat.sampler.describe());
  }

  private void refreshMainWindow()
  {
    mainWindow.menuBar.updateChecks();
  }

  private void applyOption()
  {
    // The flag is stored before any of the window calls, so each one that reads it sees the new
    // value. The three panels refresh their settings after computeGrids and refreshPanels have
    // run.
    AppConfig.deviceList.dateFormat.sampleMode=optionBox.isSelected();
    mainWindow.computeGrids();
    mainWindow.refreshPanels();
    mainWindow.panelOne.refreshSettings();
    mainWindow.panelTwo.refreshSettings();
    mainWindow.panelThree.refreshSettings();
    mainWindow.repaint();

  }

  // Static Methods  needed to allow action classes called from event methods

  static void refreshFromAction (ControlRowOne c) { c.refreshMainWindow();}
  /**
   * These package-level static methods let the action classes reach the private methods above.
   */
  static void applyFromAction(ControlRowOne c) {c.applyOption();}

  //Static       region - Instantiation of strings[]
 static
 {
           // The table has exactly three slots, and buildLayout reads indexes 0 to 2.
           String[] decoded = new String[3];
           decodeStrings("", decoded);
           strings = decoded;
 }

 // Strings are stored XOR-encoded in length-prefixed chunks
 private static void decodeStrings(String src, String[] out)
 {
           // This decoder uses the same chunk scheme as CommandHandler, but the first chunk is 9
           // characters and the key is fixed at 2. For example, chunk one covers indexes 0 to 8,
           // the next length is read at index 9, and the next chunk starts at index 10. More than
           // three chunks would throw ArrayIndexOutOfBoundsException.
           int count = 0;
           int chunk = 9;
           int pos = -1;
           if (src.length() == 0) return;
           while (true)
           {
             pos++;
             char[] chars = src.substring(pos, pos + chunk).toCharArray();
             int idx = 0;
             do
             {
               int mask;
               switch (idx % 7)
               {
                 case 0:  mask = 101; break;
                 case 1:  mask = 13; break;
                 case 2:  mask = 41; break;
                 case 3:  mask = 83; break;
                 case 4:  mask = 20; break;
                 case 5:  mask = 55; break;
                 default: mask = 106; break;
               }
               chars[idx] = (char) (chars[idx] ^ (2 ^ mask));
               idx++;
             }
             while (idx < chars.length);
             out[count++] = new String(chars).intern();
             pos += chunk;
             if (pos >= src.length()) return;
             chunk = src.charAt(pos);
           }
 } }
