/*
 * Builds a toolbar row for editing AppConfig.deviceList.analysisOptions. Three grouped radio
 * buttons pick a mode and a text field holds a numeric value. Icon buttons step that value, and
 * two Swing timers repeat the step while a button is held down. refresh copies the options into
 * the widgets. The edit paths (applyChoice, commitValue, adjustValue, openPresetDialog) write them
 * back, ask the owning ChartDialog to resize and repaint, and set AppConfig.modified. Texts,
 * tooltips, format patterns and step direction keys all come from a table decoded once at class
 * load.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class StepperPanel extends JPanel implements FocusListener
{
  ChartDialog owner;
  /**
   * Starts true and is cleared at the end of refresh, so it stays true until the first refresh
   * completes.
   */
  boolean updating = true;
  int step = 1;
  JButton browseButton = new JButton();
  JButton helperButton = new JButton();
  JButton spareButton = new JButton();
  JButton infoButton = new JButton();
  /**
   * All three radios share this one action, so selecting any of them runs the same
   * SelectModeAction.
   */
  Action radioAction = new SelectModeAction(this);
  JRadioButton defaultRadio = new JRadioButton( radioAction);
  JRadioButton secondRadio = new JRadioButton( radioAction);
  JRadioButton firstRadio = new JRadioButton( radioAction);
  Action incrementAction = new IncrementAction3(this);
  JButton incrementButton = new JButton( incrementAction);
  JTextField valueField;
  Action repeatAction = new RepeatIncrementAction(this);
  /**
   * Created in buildUi and paired with the hold listener on repeatButton; decrementTimer plays the
   * same role for decrementButton.
   */
  Timer repeatTimer;
  JButton repeatButton = new JButton( repeatAction);
  Action decrementAction = new RepeatDecrementAction(this);
  Timer decrementTimer;
  JButton decrementButton = new JButton( decrementAction);

  /**
   * Twelve decoded strings. Indices 2 and 9 are String.format patterns for tiny values, and
   * indices 3 and 4 are the up and down direction keys that adjustValue compares against.
   */
  private static final String[] labels;

  // Decodes the encoded label table, read in two passes.
  static
  {
    String[] decoded = new String[12];
    int i = 0;
    String s = "";
    int n = s.length();
    char sep = (char) 12;
    int startIdx = -1;
    int salt = 67;
    boolean secondPass = false;
    while(n > 0)
    {
      startIdx++;
      // Copies a chunk of sep characters. The character right after it gives the next chunk's
      // length.
      char[] arr = s.substring(startIdx, startIdx+sep).toCharArray();
      int limit = 0;
      do
      {
        int k;
        switch(limit%7)
        {
        case 0:
          k = 43;
          break;
        case 1:
          k = 66;
          break;
        case 2:
          k = 120;
          break;
        case 3:
          k = 15;
          break;
        case 4:
          k = 90;
          break;
        case 5:
          k = 122;
          break;
        default:
          k = 39;
          break;
        }
        // Each character is XORed with salt ^ k, with k cycling through seven constants by
        // position modulo 7.
        arr[limit] = (char)(arr[limit] ^ (salt ^ k));
        limit++;
      }
      while(limit < arr.length);
      decoded[i++] = new String(arr).intern();
      // When the string is used up, the first pass reloads a second source with its own salt, and
      // the second pass stops the loop.
      if((startIdx += sep) < n)
      {
        sep = s.charAt(startIdx);
        continue;
      }
      if(secondPass)
        break;
      s = "";
      n = s.length();
      sep = (char) 12;
      startIdx = -1;
      salt = 10;
      secondPass = true;
    }
    labels = decoded;
  }

  public StepperPanel( ChartDialog owner)
  {
    this.owner = owner;
    // Exceptions from buildUi are printed and swallowed.
    try
    {
      buildUi();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void buildUi() throws Exception
  {
    FlowLayout layout = new FlowLayout( FlowLayout.LEFT);
    this.setLayout(layout);
    // The gradient UI paints the panel background. The radios below are made non-opaque so that
    // background shows through behind them.
    this.setUI( new GradientPanelUI(160));
    this.setBackground( Theme.panelBackground);
    layout.setHgap(2);
    layout.setVgap(1);
    // Switches Swing tooltips to heavyweight popups, so they can appear above heavyweight
    // components.
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    JLabel label = new JLabel(labels[10]);
    label.setFont( Theme.labelFont);
    this.add( label);

    // The ButtonGroup keeps at most one of the three radios selected at a time.
    ButtonGroup group = new ButtonGroup();
    group.add( defaultRadio);
    group.add( secondRadio);
    group.add( firstRadio);

    defaultRadio.setText( labels[7]);
    defaultRadio.setOpaque(false);
    this.add( defaultRadio);
    secondRadio.setText( labels[5]);
    secondRadio.setOpaque(false);
    this.add( secondRadio);
    firstRadio.setText( labels[6]);
    firstRadio.setOpaque(false);
    this.add( firstRadio);
    incrementButton.setBorder(null);
    incrementButton.setIcon( Icons.incrementIcon);
    incrementButton.setRolloverIcon( Icons.incrementRolloverIcon);
    incrementButton.setPressedIcon( Icons.incrementPressedIcon);
    incrementButton.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0));
    incrementButton.setToolTipText( labels[11]);
    incrementButton.setFocusable(false);
    incrementButton.setContentAreaFilled(false);
    this.add( incrementButton);
    browseButton.setBorder(null);
    browseButton.setIcon( Icons.browseIcon);
    browseButton.setFocusable(false);
    browseButton.setContentAreaFilled(false);
    this.add( browseButton);
    this.add( new JLabel( labels[8]));

    valueField = new JTextField();
    // This panel is the focus listener: focusGained selects all the text and turns it yellow.
    // EnterKeyListener also receives this panel.
    valueField.addFocusListener( this);
    valueField.addKeyListener( new EnterKeyListener(this));
    valueField.setPreferredSize( new Dimension(60,20));
    this.add( valueField);

    repeatButton.setBorder(null);
    repeatButton.setIcon( Icons.repeatIcon);
    repeatButton.setRolloverIcon( Icons.repeatRolloverIcon);
    repeatButton.setPressedIcon( Icons.repeatPressedIcon);
    repeatButton.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0));
    repeatButton.setToolTipText( labels[1]);
    repeatButton.setFocusable(false);
    repeatButton.setContentAreaFilled(false);
    // The first tick comes 100 ms after start, then one every 100 ms until the timer is stopped.
    repeatTimer = new Timer( 100, repeatAction);
    repeatTimer.setInitialDelay( 100);
    repeatButton.addMouseListener( new IncrementHoldListener( this));
    decrementButton.setBorder(null);
    decrementButton.setIcon( Icons.decrementIcon);
    decrementButton.setRolloverIcon( Icons.decrementRolloverIcon);
    decrementButton.setPressedIcon( Icons.decrementPressedIcon);
    decrementButton.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0));
    decrementButton.setToolTipText( labels[0]);
    decrementButton.setFocusable(false);
    decrementButton.setContentAreaFilled(false);
    decrementTimer = new Timer( 100, decrementAction);
    decrementTimer.setInitialDelay( 100);
    decrementButton.addMouseListener( new DecrementHoldListener( this));

    this.add( repeatButton, null);
    this.add( decrementButton, null);
  }

  /**
   * With a non-null settings array, the first enabled mode wins in the order first, second, else
   * default. If neither flag is set, the default radio is selected.
   */
  public void refresh()
  {
    SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
    updating = true;
    do
    {
      if( AppConfig.deviceList.analysisOptions.firstModeEnabled)
      {
        firstRadio.setSelected( true);
        if(settingsArray != null)
          break;
      }
      if( AppConfig.deviceList.analysisOptions.secondModeEnabled)
      {
        secondRadio.setSelected( true);
        if(settingsArray != null)
          break;
      }
      else
      {
        defaultRadio.setSelected( true);
        break;
      }
      defaultRadio.setSelected( true);
    }
    while(false);
    // The stored value is shown through SettingsUtil.formatNumber with argument 4, the same call
    // commitValue and adjustValue use.
    valueField.setText(SettingsUtil.formatNumber( AppConfig.deviceList.analysisOptions.value, 4));
    updating = false;
  }

  /**
   * If neither radio is selected (the default mode), both flags become false and only a repaint
   * and the modified flag follow. Otherwise the owner reapplies its config without force and then
   * resizes.
   */
  public void applyChoice()
  {
    AppConfig.deviceList.analysisOptions.firstModeEnabled = firstRadio.isSelected();
    AppConfig.deviceList.analysisOptions.secondModeEnabled = secondRadio.isSelected();
    if( AppConfig.deviceList.analysisOptions.firstModeEnabled || AppConfig.deviceList.analysisOptions.secondModeEnabled)
    {
      notifyOwner(false);
      owner.updateSizes();
    }
    owner.repaint();
    AppConfig.modified = true;
  }

  /**
   * Forwards force to ChartDialog.applyConfig; openPresetDialog passes true and applyChoice passes
   * false.
   */
  private void notifyOwner( boolean force)
  {
    owner.applyConfig(force);
  }

  public void openPresetDialog()
  {
    SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
    boolean modeActive = AppConfig.deviceList.primaryMode || AppConfig.deviceList.secondaryMode;
    // Captured before the options are overwritten, so the later name comparison still sees the
    // previous name.
    String previousName = AppConfig.deviceList.analysisOptions.enteredName;
    PresetDialog presetDialog = new PresetDialog( owner);
    presetDialog.selectProfile( AppConfig.deviceList.analysisOptions.selectedName, AppConfig.deviceList.analysisOptions.enteredName);
    presetDialog.setVisible(true);
    // confirmed is read as soon as setVisible returns.
    if(presetDialog.confirmed)
    {
      SwingUtil.beginBusy( owner.getRootPane());
      String selectedName = presetDialog.getSelectedName();
      // The dialog's settings are kept and committed only when the recorder accepts the selected
      // name.
      if( AppConfig.recorder.shouldStore( selectedName))
      {
        Hashtable settings = presetDialog.getSettings();
        AppConfig.recorder.keepSettings( selectedName, settings);
        AppConfig.recorder.commitSettings();
      }
      AppConfig.deviceList.analysisOptions.selectedName = selectedName;
      // The comparison ignores case, so "Abc" against a previous "abc" counts as unchanged.
      boolean nameChanged = !presetDialog.getEnteredName().equalsIgnoreCase(previousName);
      AppConfig.deviceList.analysisOptions.enteredName = presetDialog.getEnteredName();
      // Confirming a preset always switches to the first mode. The refresh that follows makes the
      // radios and the field match.
      AppConfig.deviceList.analysisOptions.firstModeEnabled = true;
      AppConfig.deviceList.analysisOptions.secondModeEnabled = false;
      refresh();
      // A changed name, or no mode active before the dialog, triggers a forced reapply. Otherwise
      // only a resize is done.
      if(nameChanged || !modeActive)
      {
        notifyOwner(true);
        if(settingsArray == null)
          owner.updateSizes();
      }
      else
      {
        owner.updateSizes();
      }
      owner.repaint();
      SwingUtil.endBusy( owner.getRootPane());
      AppConfig.modified = true;
    }
  }

  /**
   * Non-numeric text turns the field red and leaves the options untouched. Numeric text is made
   * non-negative (for example, -2.5 is stored as 2.5), stored, reformatted and painted white.
   */
  public void commitValue()
  {
    String text = valueField.getText();
    if( !SettingsUtil.isNumeric(text))
    {
      valueField.setBackground( Color.RED);
    }
    else
    {
      double value = SettingsUtil.toDouble(text).doubleValue();
      if(value < 0.0D)
        value = -value;
      if(value < 0.0D)
        value = 0.0D;
      String formatted = SettingsUtil.formatNumber( value, 4);
      // Positive values below 0.001 use the String.format pattern in labels[2] instead of
      // formatNumber.
      if(value > 0.0D && value < 0.001D)
        formatted = String.format( labels[2], Double.valueOf(value));
      AppConfig.deviceList.analysisOptions.value = value;
      valueField.setBackground( Color.WHITE);
      valueField.setText(formatted);
      owner.updateSizes();
      owner.repaint();
      AppConfig.modified = true;
    }
  }

  private double readValue()
  {
    String text = valueField.getText();
    if( SettingsUtil.isNumeric(text))
      return Math.abs( SettingsUtil.toDouble(text).doubleValue());
    if( SettingsUtil.toDouble(text).doubleValue() > 0.0D)
      return 0.0D;
    else
      return AppConfig.noValue;
  }

  public void adjustValue( String direction)
  {
    SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
    if (direction == null) return; // a step without its hidden name steps neither way
    double value = readValue();
    if(value == AppConfig.noValue)
      return;
    // The step size comes from PathGeometry.pickTickInterval with 25. A zero value gets a fixed
    // 0.1, so stepping away from zero still moves.
    double increment = PathGeometry.pickTickInterval(value, 25);
    if(value == 0.0D)
      increment = 0.10000000000000001D;
    do
    {
      if(direction.equals(labels[3]))
      {
        value += increment;
        if(settingsArray != null)
          break;
      }
      if(direction.equals(labels[4]))
        value -= increment;
    }
    while(false);
    // Results are clamped at zero. For example, a value of 0 stepped down becomes 0 - 0.1 = -0.1
    // and is stored as 0.
    if(value < 0.0D)
      value = 0.0D;
    String formatted = SettingsUtil.formatNumber( value, 4);
    // As in commitValue, positive values below 0.001 are formatted with a String.format pattern,
    // here labels[9].
    if(value > 0.0D && value < 0.001D)
      formatted = String.format( labels[9], Double.valueOf(value));
    AppConfig.deviceList.analysisOptions.value = value;
    valueField.setText(formatted);
    valueField.setBackground( Color.WHITE);
    owner.updateSizes();
    owner.repaint();
    AppConfig.modified = true;
  }

  /**
   * The yellow background stays until commitValue or adjustValue sets the field back to white,
   * because focusLost does nothing.
   */
  @Override
  public void focusGained( FocusEvent e)
  {
    JTextField textField = (JTextField) e.getSource();
    try
    {
      textField.selectAll();
      textField.setBackground( Color.YELLOW);
    }
    catch( Exception ex) {}
  }

  @Override
  public void focusLost( FocusEvent e)
  {
  }


  /**
   * These static helpers pass the decoded direction keys, so callers can step the value without
   * access to the private label table.
   */
  static void stepUp(StepperPanel panel)
  {
    panel.adjustValue(labels[3]);
  }

  static void stepDown(StepperPanel panel)
  {
    panel.adjustValue(labels[4]);
  }
}
