/*
 * Builds one left-aligned row of Swing controls that edits a single DisplaySettings object: a
 * visibility checkbox, two checkboxes that depend on it, three palette colour buttons, and a
 * numeric opacity field with step buttons. loadSettings copies the settings into the controls
 * while the updating flag is raised, so the guarded handlers return early during that copy.
 * Afterwards each user action writes its change back into the same settings object, sets
 * AppConfig.modified, and has the owner dialog's list panel refresh and repaint. Most handlers
 * bracket their work with beginBusy/endBusy on the owner's root pane, and all visible texts come
 * from a static string table.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

/**
 * Implements FocusListener only so the opacity field can select its whole text when it gains
 * focus.
 */
public class SettingsPanel9 extends JPanel implements FocusListener
{
  MainDialog2      owner;
  DisplaySettings  settings;
  /**
   * Starts true, so the guarded handlers do nothing until loadSettings has supplied a settings
   * object; before that, settings is null.
   */
  boolean          updating = true;
  int              level;
  JButton          firstIconButton;
  JButton          secondIconButton;
  JButton          thirdButton;
  JButton          fourthButton;
  Action           checkAction;
  
  JCheckBox        checkBox;
  Action           colorAction1;
  JButton          colorButton1;

  Action           flagAction;
  JCheckBox        flagCheckBox;
  Action           colorAction2;
  JButton          colorButton2;
  
  Action           toggleAction;
  JCheckBox        toggleCheckBox;
  Action           colorAction3;
  JButton          colorButton3;
  
  JTextField       valueField;
  Action           incrementAction;
  /**
   * Both timers call their step action every 100 ms after a 100 ms initial delay; they are handed
   * to nothing here but the mouse listeners that receive this panel.
   */
  Timer            incrementTimer;
  JButton          incrementButton;
  Action           decrementAction;
  Timer            decrementTimer;
  JButton          decrementButton;

  /**
   * The actions and buttons are created before jbInit because jbInit only styles and adds these
   * existing instances; owner is assigned before jbInit as well.
   */
  public SettingsPanel9(MainDialog2 owner)
  {
    this.level        = 1;
    this.firstIconButton  = new JButton(); 
    this.secondIconButton = new JButton(); 
    this.thirdButton  = new JButton();
    this.fourthButton = new JButton();
    
    this.checkAction  = new InvokeHandlerAction(this);
    this.checkBox     = new JCheckBox(checkAction);

    this.colorAction1 = new PrimaryColorAction(this);
    this.colorButton1 = new JButton(colorAction1);
    this.flagAction   = new LabelsToggleAction(this);
    this.flagCheckBox = new JCheckBox(flagAction);
    
    this.colorAction2 = new SecondaryColorAction(this);
    this.colorButton2 = new JButton(colorAction2); 
    this.toggleAction = new HiddenToggleAction(this);
    this.toggleCheckBox = new JCheckBox(toggleAction);
    
    this.colorAction3  = new TertiaryColorAction(this);
    this.colorButton3  = new JButton(colorAction3);
    
    this.incrementAction = new IncrementAction(this);
    this.incrementButton = new JButton(incrementAction);
    this.decrementAction = new DecrementAction(this);
    this.decrementButton = new JButton(decrementAction);
     
    this.owner = owner;

    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      // An exception from jbInit is printed and construction continues, leaving whatever controls
      // were added so far.
      e.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception
  {
    FlowLayout    layout;
    
    layout = new FlowLayout(FlowLayout.LEFT);
    this.setLayout(layout);
     
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.panelBackground);
    
    layout.setHgap(2);
    layout.setVgap(1);
    
    // This setting lives on the shared ToolTipManager, so it affects tooltips for every component
    // in the application, not just this panel.
    javax.swing.ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
 
    JLabel checkLabel = new JLabel(strings[1]);
    checkLabel.setFont(Theme.labelFont);
    add(checkLabel);

    checkBox.setText(strings[4]);
    checkBox.setOpaque(false);
    add(checkBox);
    
    // Each colour button has its content area unfilled but is opaque, so its background shows as a
    // plain swatch; loadSettings and the chooser methods set that background to the palette
    // colour.
    colorButton1.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    colorButton1.setFocusable(false);
    colorButton1.setContentAreaFilled(false);
    colorButton1.setOpaque(true);
    colorButton1.setText(strings[7]);
    colorButton1.setToolTipText(strings[17]);
    add(colorButton1);

    firstIconButton.setBorder(null);
    firstIconButton.setIcon(Icons.separator);
    firstIconButton.setFocusable(false);
    firstIconButton.setContentAreaFilled(false);  
    add(firstIconButton);
    
    flagCheckBox.setText(strings[10]);
    flagCheckBox.setOpaque(false);
    add(flagCheckBox);

    colorButton2.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    colorButton2.setFocusable(false);
    colorButton2.setContentAreaFilled(false);
    colorButton2.setOpaque(true);
    colorButton2.setText(strings[3]);
    colorButton2.setToolTipText(strings[11]);
    add(colorButton2); 
    
    toggleCheckBox.setText(strings[15]);
    toggleCheckBox.setOpaque(false);
    add(toggleCheckBox);
    
    colorButton3.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    colorButton3.setFocusable(false);
    colorButton3.setContentAreaFilled(false);
    colorButton3.setOpaque(true);
    colorButton3.setText(strings[3]);
    colorButton3.setToolTipText(strings[11]);
    add(colorButton3);
      
    secondIconButton.setBorder(null);
    secondIconButton.setIcon(Icons.separator);
    secondIconButton.setFocusable(false);
    secondIconButton.setContentAreaFilled(false);    
    add(secondIconButton);
    
    JLabel rateLabel = new JLabel(strings[6]);
    add(rateLabel);

    // The field is created here rather than in the constructor, so focusGained and the key
    // listener only ever see this one instance.
    valueField = new JTextField();
    valueField.addFocusListener(this);
    valueField.addKeyListener(new ValidatingFieldListenerE(this));
    // A fixed preferred size, because FlowLayout otherwise sizes an empty text field to its
    // current text.
    valueField.setPreferredSize(new Dimension(60, 20));
    add(valueField);
    
    incrementButton.setBorder(null);
    incrementButton.setIcon(Icons.incrementIcon);
    incrementButton.setRolloverIcon(Icons.incrementRolloverIcon);
    incrementButton.setPressedIcon(Icons.incrementPressedIcon);
    incrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    incrementButton.setToolTipText(strings[14]);
    incrementButton.setFocusable(false);
    incrementButton.setContentAreaFilled(false);   
    incrementTimer = new Timer(100, incrementAction);   
    incrementTimer.setInitialDelay(100);
    incrementButton.addMouseListener(new IncrementRepeatListener(this));

    decrementButton.setBorder(null);
    decrementButton.setIcon(Icons.decrementIcon);
    decrementButton.setRolloverIcon(Icons.decrementRolloverIcon);
    decrementButton.setPressedIcon(Icons.decrementPressedIcon);
    decrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    decrementButton.setToolTipText(strings[0]);
    decrementButton.setFocusable(false);
    decrementButton.setContentAreaFilled(false); 
    decrementTimer = new Timer(100, decrementAction);
    decrementTimer.setInitialDelay(100);
    decrementButton.addMouseListener(new DecrementRepeatListener(this));

    // FlowLayout ignores the null constraint, so these two adds behave like plain add calls and
    // put the step buttons last in the row.
    add(incrementButton, null);
    add(decrementButton, null);
  }

  /**
   * Must run before any guarded handler can act. Every palette index in settings must be a valid
   * index into SwingColors.palette, or the lookup throws. The label and hidden checkboxes are
   * enabled only while visible is true. Any handler reached during this copy returns early, and
   * updating is cleared only at the end.
   */
  public void loadSettings(DisplaySettings settings)
  {
    updating = true;
    this.settings = settings;

    checkBox.setSelected(settings.visible);
    colorButton1.setBackground(SwingColors.palette[settings.primaryColorIndex]);
    flagCheckBox.setSelected(settings.labelsEnabled);
    colorButton2.setBackground(SwingColors.palette[settings.secondaryColorIndex]);
    flagCheckBox.setEnabled(settings.visible);
    toggleCheckBox.setSelected(settings.hidden);
    colorButton3.setBackground(SwingColors.palette[settings.tertiaryColorIndex]);
    toggleCheckBox.setEnabled(settings.visible);
    valueField.setText(SettingsUtil.formatNumber(settings.opacity, 4));
    updating = false;
  }
  
  /**
   * Only ever sets visible to true and never clears it. Calling loadSettings again re-syncs every
   * control, which also enables the two dependent checkboxes; loadSettings leaves updating false
   * on exit.
   */
  public void enableCheck()
  {
    if (updating)
      return;
    
    SwingUtil.beginBusy(this.owner.getRootPane());
    settings.visible = true;
    loadSettings(settings);

    refresh();
    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }

  /**
   * Opens the picker preset to the current primary colour and reads the chosen colour as soon as
   * setVisible returns. The colour is then snapped with nearestPaletteIndex, and only that index
   * is stored. An arbitrary colour therefore becomes its closest palette entry, and the swatch
   * shows the snapped colour rather than the one picked.
   */
  public void chooseColor1()
  {    
    int              colorIndex;
    Color            c;
    Color            c2;
    ColorPickerDialog  dialog;

    if (updating)
      return;
    
    SwingUtil.beginBusy(this.owner.getRootPane());
    colorIndex = settings.primaryColorIndex;
    c = SwingColors.palette[colorIndex];
    dialog = new ColorPickerDialog(owner);
    dialog.setTitle(strings[12]);
    dialog.setSelectedColor(c);
    dialog.setVisible(true);
    c2 = dialog.getSelectedColor();

    colorIndex = SwingColors.nearestPaletteIndex(c2);
    settings.primaryColorIndex = colorIndex;
    colorButton1.setBackground(SwingColors.palette[settings.primaryColorIndex]);

    refresh();
    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }
  
  /**
   * The only handler that does not mark the root pane busy; it just inverts the flag and
   * refreshes.
   */
  public void toggleFlag()
  {
    if (updating)
      return;
    
    settings.labelsEnabled = ! settings.labelsEnabled;
    refresh();
    AppConfig.modified = true;
  }
  
  /**
   * Works like chooseColor1, but on the secondary index and swatch, with its own dialog title.
   */
  public void chooseColor2()
  {      
    int              colorIndex;
    Color            c;
    Color            c2;
    ColorPickerDialog  dialog;
    
    if (updating)
      return;
    
    SwingUtil.beginBusy(this.owner.getRootPane());
    colorIndex = settings.secondaryColorIndex;
    c = SwingColors.palette[colorIndex];
    dialog = new ColorPickerDialog(owner);
    dialog.setTitle(strings[16]);
    dialog.setSelectedColor(c);
    dialog.setVisible(true);
    c2 = dialog.getSelectedColor();

    colorIndex = SwingColors.nearestPaletteIndex(c2);
    settings.secondaryColorIndex = colorIndex;
    colorButton2.setBackground(SwingColors.palette[settings.secondaryColorIndex]);

    refresh();
    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }
  
  /**
   * Inverts hidden; its checkbox was enabled in loadSettings only when visible is true.
   */
  public void toggleOption()
  {
    if (updating)
      return;
    SwingUtil.beginBusy(this.owner.getRootPane());
    settings.hidden = ! settings.hidden;

    refresh();
    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }
  
  /**
   * Works like chooseColor1, but on the tertiary index and swatch.
   */
  public void chooseColor3()
  {     
    int              colorIndex;
    Color            c;
    Color            c2;
    ColorPickerDialog  dialog;
    
    if (updating)
      return;
    
    SwingUtil.beginBusy(this.owner.getRootPane());
    colorIndex = settings.tertiaryColorIndex;
    c = SwingColors.palette[colorIndex];
    dialog = new ColorPickerDialog(owner);
    dialog.setTitle(strings[13]);
    dialog.setSelectedColor(c);
    dialog.setVisible(true);
    c2 = dialog.getSelectedColor();

    colorIndex = SwingColors.nearestPaletteIndex(c2);
    settings.tertiaryColorIndex = colorIndex;
    colorButton3.setBackground(SwingColors.palette[settings.tertiaryColorIndex]);

    refresh();
    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }

  /**
   * Not guarded by updating, so it acts whenever it is called. Text that SettingsUtil.isNumber
   * rejects leaves the settings unchanged. A negative value is made positive, so -2.5 becomes 2.5.
   * Values strictly between 0 and 0.001, such as 0.0005, are shown with format strings[9], and
   * values above 10000 with strings[2]. Everything else uses formatNumber with 4, and the field is
   * rewritten with that normalised text.
   */
  public void applyValue()
  {
    String s;
    double opacity;
    int[]  sizes;

    SwingUtil.beginBusy(this.owner.getRootPane());
    sizes = MainMenuBar8.getSizes();

    s = valueField.getText();
    if (! SettingsUtil.isNumber(s))
      return;

    opacity = SettingsUtil.parseNumber(s);

    if (opacity < 0.0)
      opacity = -opacity;
    if (opacity < 0.0)
      opacity = 0.0;

    String s1 = SettingsUtil.formatNumber(opacity, 4);

    if (opacity > 0.0 && opacity < 0.001)
    {
      s1 = String.format(strings[9], opacity);
    }
    else if (opacity > 10000.0)
    {
      s1 = String.format(strings[2], opacity);
    }
    
    this.valueField.setText(s1);
    this.settings.opacity = opacity;
    this.owner.listPanel.refresh();
    this.owner.listPanel.repaint();

    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }

  /**
   * The step comes from pickTickInterval on the current value, so it scales with the value's size.
   * An action equal to strings[5] adds the step and one equal to strings[8] subtracts it. Any
   * other action leaves the value as it was but still rewrites the field and refreshes. Results
   * below zero are clamped; with value 0.3 and step 0.5, a decrement gives -0.2, which is stored
   * as 0.0.
   */
  public void adjustValue(String action)
  {
    String       s;
    Double       currentValue;
    double       step;
    int[]  sizes;

    SwingUtil.beginBusy(this.owner.getRootPane());
    currentValue = this.settings.opacity;
    sizes = MainMenuBar8.getSizes();
    step = PathGeometry.pickTickInterval(currentValue.doubleValue(), 10);
    if (action.equals(strings[5]))
      currentValue = currentValue + step;
    else if (action.equals(strings[8]))
      currentValue = currentValue - step;

    if (currentValue < 0.0)
      currentValue = 0.0;
    
    s = SettingsUtil.formatNumber(currentValue.doubleValue(), 4);
    if (currentValue > 0.0 && currentValue < 0.001)
      s = String.format(strings[2], currentValue);
    
    valueField.setText(s);
    this.settings.opacity = currentValue;
    this.owner.listPanel.refresh();
    this.owner.listPanel.repaint();

    AppConfig.modified = true;
    SwingUtil.endBusy(this.owner.getRootPane());
  }

  /**
   * The handlers call this while they already hold the busy state, so these begin/end calls nest
   * inside theirs.
   */
  private void refresh()
  {
    SwingUtil.beginBusy(this.owner.getRootPane());
    this.owner.listPanel.refresh();
    this.owner.listPanel.repaint();
    SwingUtil.endBusy(this.owner.getRootPane());
  }
  
  @Override
  public void focusGained(FocusEvent e)
  {
    JTextField  field;
    
    // The cast relies on this listener being registered only on valueField; selectAll failures are
    // swallowed.
    field = (JTextField) e.getSource();
    try { field.selectAll(); } catch (Exception e1) {}

    return;
  }

  @Override
  public void focusLost(FocusEvent e) {}
  
    /**
     * Eighteen UI texts, read by fixed index everywhere in this class, including the action
     * strings that adjustValue compares against.
     */
    private static final String[] strings;

    // Decodes the UI texts from two encoded blocks, each made of length-prefixed chunks.
    static
    {
        String[] result = new String[18];
        int resultIndex = 0;
        String buffer = "";
        int len = ""
                .length();
        int chunkLength = 12;
        int index = -1;
        // The salt applies to every character of the current block and changes for the second
        // block.
        int salt = 39;
        boolean secondBlock = false;
        for (; len > 0;) {
            index++;
            // index begins at -1 so that index++ makes the first chunk start at 0. After a chunk,
            // index points at the character holding the next chunk's length, and the next index++
            // steps past it.
            char[] charArray = buffer.substring(index, index + chunkLength).toCharArray();
            int n = 0;
            do {
                int key;
                switch (n % 7) {
                    case 0: {
                        key = 61;
                        break;
                    }
                    case 1: {
                        key = 86;
                        break;
                    }
                    case 2: {
                        key = 118;
                        break;
                    }
                    case 3: {
                        key = 62;
                        break;
                    }
                    case 4: {
                        key = 123;
                        break;
                    }
                    case 5: {
                        key = 68;
                        break;
                    }
                    default: {
                        key = 69;
                        break;
                    }
                }
                // Each character is XORed with salt^key, where key cycles through seven constants
                // by the character's position within its chunk.
                charArray[n] = (char)(charArray[n] ^ (salt ^ key));
                n++;
            } while (n < charArray.length);
            // Strings are interned, so equal texts share one instance.
            result[resultIndex++] = new String(charArray).intern();
            index += chunkLength;
            if (index < len) {
                // The next chunk's length is the numeric value of this character.
                chunkLength = buffer.charAt(index);
                continue;
            }
            // When the first block is used up, the state is reset for the second block with a new
            // first chunk length and salt. When the second block ends, the loop stops.
            if (secondBlock) {
                break;
            }
            buffer = "";
            len = "".length();
            chunkLength = 19;
            index = -1;
            salt = 60;
            secondBlock = true;
        }
        strings = result;
    }

  static void incrementFor(SettingsPanel9 panel)
  {
    // strings[5] is the action text that adjustValue treats as an increment by one step.
    panel.adjustValue(strings[5]);
  }

  static void decrementFor(SettingsPanel9 panel)
  {
    // strings[8] is the action text that adjustValue treats as a decrement, clamped at zero.
    panel.adjustValue(strings[8]);
  }
}
