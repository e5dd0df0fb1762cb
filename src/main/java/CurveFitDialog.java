/*
 * Shows a modal dialog that fits a model of one data set's reference values against one or two
 * other data sets, over a sample range the user types in. The constructor builds the layout and
 * loads the reference values. populate fills the combo boxes, and it must run before any fit. A
 * combo change or Enter in a range field then calls runFit, which runs validateInputs, copies the
 * range into arrays and calls computeModel. computeModel stores the coefficients and writes the
 * status line. collectResults later turns those stored coefficients into an equation, a key and a
 * timestamp. The static mode shared by all instances decides whether the fit is drawn, whether
 * coefficient text is shown and how buildEquation returns. The remaining public methods forward
 * zoom, scroll, range and flag changes to the three embedded plots.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Modal dialog that also listens for focus and key events on the two range fields. It uses raw
 * Vector and Hashtable throughout, which is why these warnings are suppressed.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class CurveFitDialog extends JDialog
    implements FocusListener, KeyListener
{
  // Starts true, so combo action events fired while the layout is built or while populate refills
  // the combos are ignored. populate clears it as its last step, so combo changes only start a fit
  // after populate has finished.
  boolean suppressEvents = true;

  public boolean modified = false;

  // validateInputs rejects any range that covers fewer than this many sample steps, counting both
  // ends.
  int minPoints = 25;

  // Set by keyTyped whenever a key other than Enter is typed into a range field.
  boolean inputChanged = true;
  // Written by computeModel and read by buildEquation. It is null before the first fit and after a
  // fit whose type matched no branch. Power and linear fits use two entries; multiple regression
  // uses three.
  double [] coefficients = null;

  // Supplies contentPanel.unit, the unit in which the range fields are shown and read.
  MainFrame3 owner;
  // Key of the data set that supplies the dependent values. populate leaves it out of both combo
  // lists.
  String sourceKey;
  // Label source for the title and the status messages, and stored as is in collectResults.
  String dataName;
  // Dependent values loaded once by loadReferenceValues. They are indexed by the same sample index
  // as the x and z vectors that runFit reads.
  Vector referenceValues;
  public Double xMinLimit = null;
  public Double xMaxLimit = null;
  public Double yLimit = null;
  JLabel statusLabel;
  // Initial dialog size in pixels; the constructor passes width and height to setSize.
  int width = 800;
  int height = 800;

  // Store display→key mappings 
  Hashtable displayToKey;

  // Fitting type selection
  String [] fitTypeLabels =
    { stringTable[40], stringTable[8], stringTable[12]
    };
  // Parallel to fitTypeLabels and buttonWidths: entry i of each array belongs to radio button i.
  // Each name is set as that button's component name.
  String [] fitTypeNames = 
    { stringTable[9], stringTable[53], stringTable[51]
    };
  // Each width also moves the next button's x position along, so the three buttons start at x 10,
  // 185 and 350.
  int [] buttonWidths =
    { 175,  165,  240
    };
  // One action instance is shared by all three radio buttons.
  Action fitTypeAction = new FitTypeAction(this);

  JRadioButton [] fitTypeButtons;
  ButtonGroup fitTypeGroup = new ButtonGroup();

  // First variable:
  JLabel xLabel = new JLabel(stringTable[5]);
  // Selects the first independent variable. Its action events go through CurveFitXForwarder to
  // onXChanged.
  JComboBox xCombo = new JComboBox();

  // Second variable for multiple regression:
  JLabel zLabel = new JLabel(stringTable[46]);
  // Selects the second independent variable, used only by the third fit type. Its events reach
  // onZChanged.
  JComboBox zCombo = new JComboBox();

  // Range parameters:
  JTextField minField;
  // Range end. Like minField, it is read through SettingsUtil.parseNumber in the owner's display
  // unit.
  JTextField maxField;

  // Graphs:
  PlaybackToolbar graphPanel;
  // Shows the source data set and, after a fit in mode 0, the modeled curve.
  ChartPanel6 primaryPlot;
  // Shows the data set picked in xCombo.
  ChartPanel6 secondaryPlot;
  // Shows the data set picked in zCombo. It is visible only while the third fit type is selected,
  // and several forwarding methods skip it when hidden.
  ChartPanel6 tertiaryPlot;

  // Each action receives this dialog so it can call back into it.
  Action okAction = new OkAction23(this);
  JButton okButton = new JButton(okAction);

  Action cancelAction = new CancelAction30(this);
  JButton cancelButton = new JButton(cancelAction);

  Action computeAction = new ComputeAction(this);
  JButton computeButton = new JButton(computeAction);

  // The owner, sourceKey and dataName fields must be set before buildLayout runs, because the
  // title, the unit label and loadReferenceValues all read them.
  public CurveFitDialog(MainFrame3 owner, String sourceKey, String dataName)
  {
    super(owner, true);

    super.setResizable(true);
    setSize(width, height);
    Dimension systemSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension thisSize = getSize();

    // Verify that the window is not outside the screen bounds:
    if (thisSize.height > systemSize.height)
      thisSize.height = systemSize.height;
    if (thisSize.width > systemSize.width)
      thisSize.width = systemSize.width;
    // Centers the dialog relative to the owner frame using SettingsUtil.
    super.setLocation(SettingsUtil.getCenteredLocation(this, owner));

    // The default close does nothing here; processWindowEvent disposes the dialog instead.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());

    this.owner = owner;
    this.sourceKey = sourceKey;
    this.dataName  = dataName;

    // A failure inside buildLayout is only printed, so the dialog can still be returned with part
    // of its layout built.
    try { buildLayout(); }
    catch (Exception ex) { ex.printStackTrace(); }
  }

  // Lets the normal window processing run first, so listeners still see WINDOW_CLOSING, and then
  // disposes the dialog for that event.
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      dispose();
    int eventId = e.getID();
  }

  private void buildLayout()
  {
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setTitle(stringTable[52] + AppConfig.recorder.getLabel(dataName));

    JPanel optionsPanel = new JPanel();
    // With a null layout every component is placed by setBounds, and all the numbers below are
    // pixel positions.
    optionsPanel.setLayout(null);

    int radioVertical = 15;
    int xPosition = 10;
    int labelWidth = 90;
    int comboWidth = 220;
    int rowHeight = 20;
    int buttonWidth = 60;
    int buttonHeight = 24;

    // Add descriptions for fitting types and relevant radio buttons:
    fitTypeButtons = new JRadioButton[3];
    // Adding each button to fitTypeGroup makes the three buttons mutually exclusive.
    for (int typeIndex=0; typeIndex<fitTypeLabels.length; typeIndex++)
    {
      fitTypeButtons[typeIndex] = new JRadioButton(fitTypeAction);
      fitTypeButtons[typeIndex].setText(fitTypeLabels[typeIndex]);
      fitTypeButtons[typeIndex].setBounds(xPosition, radioVertical,
        buttonWidths[typeIndex], rowHeight);
      fitTypeButtons[typeIndex].setName(fitTypeNames[typeIndex]);
      xPosition += buttonWidths[typeIndex];
      optionsPanel.add(fitTypeButtons[typeIndex]);
      fitTypeGroup.add(fitTypeButtons[typeIndex]);
    }

    // X-column label and combo box:
    xPosition = 10;
    // Rows are two row heights apart: radio buttons at y 15, combos at 55, range fields at 95 and
    // the compute button at 135.
    int inputVertical = radioVertical + 2 * rowHeight;
    xLabel.setBounds(xPosition, inputVertical, labelWidth, rowHeight);
    xLabel.setHorizontalAlignment(SwingConstants.LEFT);
    xLabel.setBorder(null);
    xLabel.setOpaque(false);
    xLabel.setFont(Theme.labelFont);
    optionsPanel.add(xLabel, null);
    // The x combo starts at 10 + 90 = 100 and is 220 wide. The z label is placed 10 pixels after
    // it, at 330, and the z combo at 420.
    xCombo.setBounds(xPosition+labelWidth, inputVertical, comboWidth, rowHeight);
    xCombo.setBorder(null);
    xCombo.setOpaque(false);
    xCombo.setFont(Theme.labelFont);
    xCombo.addActionListener(new CurveFitXForwarder(this));
    optionsPanel.add(xCombo, null);

    // Second column label and combo box:
    zLabel.setBounds(xCombo.getX()+xCombo.getWidth()+10, inputVertical, labelWidth, rowHeight);
    zLabel.setHorizontalAlignment(SwingConstants.LEFT);
    zLabel.setBorder(null);
    zLabel.setOpaque(false);
    zLabel.setFont(Theme.labelFont);
    optionsPanel.add(zLabel, null);
    zCombo.setBounds(zLabel.getX()+labelWidth, inputVertical, comboWidth, rowHeight);
    zCombo.setBorder(null);
    zCombo.setOpaque(false);
    zCombo.setFont(Theme.labelFont);
    zCombo.addActionListener(new CurveFitZForwarder(this));
    optionsPanel.add(zCombo, null);

    // Regression range and compute button:
    int rangeVertical = inputVertical + 2 * rowHeight;
    String toText = stringTable[56];
    JLabel dashLabel = new JLabel(toText);
    dashLabel.setBounds(xPosition, rangeVertical, labelWidth, rowHeight);
    dashLabel.setHorizontalAlignment(SwingConstants.LEFT);
    dashLabel.setBorder(null);
    dashLabel.setOpaque(false);
    dashLabel.setFont(Theme.labelFont);
    optionsPanel.add(dashLabel, null);

    // Text fields for range:
    minField = new JTextField(stringTable[36]);
    // Starts two pixels after the first label: 10 + 90 + 2 = 102. The separator label then sits at
    // 162, the max field at 182 and the unit label at 244.
    minField.setBounds(dashLabel.getX()+dashLabel.getWidth()+2, rangeVertical, buttonWidth, rowHeight);
    minField.addFocusListener(this);
    minField.addKeyListener(this);
    optionsPanel.add(minField);

    dashLabel = new JLabel(stringTable[50]);
    dashLabel.setBounds(minField.getX()+minField.getWidth(), rangeVertical, 20, rowHeight);
    dashLabel.setHorizontalAlignment(SwingConstants.LEFT);
    dashLabel.setBorder(null);
    dashLabel.setOpaque(false);
    dashLabel.setFont(Theme.labelFont);
    optionsPanel.add(dashLabel, null);

    maxField = new JTextField(stringTable[11]);
    maxField.setBounds(dashLabel.getX()+dashLabel.getWidth(), rangeVertical, buttonWidth, rowHeight);
    maxField.addFocusListener(this);
    maxField.addKeyListener(this);
    optionsPanel.add(maxField);

    // Shows the owner's current unit, which is also the unit runFit assumes when converting the
    // range.
    dashLabel = new JLabel(owner.contentPanel.unit);
    dashLabel.setBounds(maxField.getX()+maxField.getWidth()+2, rangeVertical, 10, rowHeight);
    dashLabel.setHorizontalAlignment(SwingConstants.LEFT);
    dashLabel.setBorder(null);
    dashLabel.setOpaque(false);
    dashLabel.setFont(Theme.labelFont);
    optionsPanel.add(dashLabel, null);

    int buttonRowVertical = rangeVertical + 2 * rowHeight;
    computeButton.setBounds(xPosition, buttonRowVertical, buttonWidth, buttonHeight);
    computeButton.setDefaultCapable(false);
    computeButton.setMargin(new Insets(2, 2, 2, 2));
    computeButton.setText(stringTable[17]);
    optionsPanel.add(computeButton, null);

    // Add status text after button:
    statusLabel = new JLabel();
    statusLabel.setBounds(computeButton.getX()+computeButton.getWidth()+6, 
      buttonRowVertical, 500, buttonHeight);
    optionsPanel.add(statusLabel);

    // Gives the options area a fixed preferred height of 200 pixels, so the charts get the
    // remaining space.
    optionsPanel.setPreferredSize(new Dimension(1000, 200));

    add(optionsPanel, stringTable[4]);

    JPanel chartContainer = new JPanel();
    chartContainer.setLayout(new BorderLayout());

    graphPanel = new PlaybackToolbar(this);
    graphPanel.setPreferredSize(new Dimension(1000, 27));
    chartContainer.add(graphPanel, stringTable[26]);

    // The three plots share one row of a grid and are added in order: primary, secondary,
    // tertiary.
    int graphCount = 3;
    JPanel graphContainer = new JPanel();
    graphContainer.setLayout(new GridLayout(1, graphCount));
    // Mouse wheel events over the whole chart row go to CurveFitWheelListener with this dialog.
    graphContainer.addMouseWheelListener(new CurveFitWheelListener(this));
    primaryPlot = new ChartPanel6(this);
    secondaryPlot = new ChartPanel6(this);
    tertiaryPlot = new ChartPanel6(this);
    graphContainer.add(primaryPlot);
    graphContainer.add(secondaryPlot);
    graphContainer.add(tertiaryPlot);

    graphContainer.setPreferredSize(new Dimension(1000, 600));
    chartContainer.add(graphContainer, stringTable[14]);

    add(chartContainer, stringTable[32]);

    // Set bottom panel:
    JPanel bottomPanel = new JPanel();
    FlowLayout flow = new FlowLayout(FlowLayout.RIGHT);

    cancelButton.setDefaultCapable(false);
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setText(stringTable[43]);
    cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

    okButton.setDefaultCapable(false);
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setText(stringTable[44]);
    okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

    flow.setHgap(6);
    flow.setVgap(4);
    // getWidth here returns the width set by setSize in the constructor.
    bottomPanel.setPreferredSize(new Dimension(getWidth(), 32));
    bottomPanel.setLayout(flow);
    bottomPanel.add(cancelButton, null);
    bottomPanel.add(okButton, null);

    add(bottomPanel, stringTable[33]);

    // Loads the dependent values once, using the sourceKey the constructor set before calling
    // buildLayout.
    loadReferenceValues();

    graphPanel.setMode(stringTable[41]);
  }

  // Reads the source data set's table and the vector stored under one string-table key. A missing
  // vector leaves referenceValues null, and runFit then treats every y value as missing.
  private void loadReferenceValues()
  {
    Hashtable sourceTable = AppConfig.deviceList.getData(sourceKey);
    referenceValues = SettingsUtil.getVector(sourceTable, stringTable[28], null);
  }

  // Resets the dialog for a new session. It selects the first fit type, fills the range fields
  // with avgStart and avgEnd formatted to zero decimals, refills both combos and loads the primary
  // chart. It holds suppressEvents true throughout so these changes start no fit.
  public void populate(Vector availableKeys, double avgStart, double avgEnd)
  {
    suppressEvents = true;

    fitTypeButtons[0].setSelected(true);

    updateRowVisibility();

    minField.setText(SettingsUtil.formatNumber(avgStart, 0));
    maxField.setText(SettingsUtil.formatNumber(avgEnd, 0));

    // Only add those keys that differ from source data:
    Vector displayList = new Vector();
    displayToKey = new Hashtable();
    if (availableKeys != null)
    {
      for (int k=0; k<availableKeys.size(); k++)
      {
        String compareKey = (String)availableKeys.get(k);

        if (compareKey.equals(sourceKey))
          continue;
        String displayName = AppConfig.recorder.getLabel(compareKey);
        displayList.add(displayName);
        displayToKey.put(displayName, compareKey);
      }
      // Sorting happens only when keys were given. With null input the list holds just the empty
      // entry added below.
      displayList = (Vector)SettingsUtil.sort(displayList);
    }

    // Add an empty choice at top of the list:
    String emptyItem = "";
    // The empty first entry becomes the default selection, so no variable is chosen until the user
    // picks one.
    displayList.insertElementAt(emptyItem, 0);

    // Populate combo boxes with sorted data:
    xCombo.removeAllItems();
    for (int cei=0; cei<displayList.size(); cei++)
    {
      xCombo.addItem((String)displayList.get(cei));
    }
    zCombo.removeAllItems();
    for (int zci=0; zci<displayList.size(); zci++)
    {
      zCombo.addItem((String)displayList.get(zci));
    }

    primaryPlot.loadChart(sourceKey);
    // Right after refilling, the selection is the empty first entry, and that display string
    // itself is passed to loadChart.
    String plotKey = (String)xCombo.getSelectedItem();
    secondaryPlot.loadChart(plotKey);

    // Compute stays off until refreshSecondaryPlot or refreshTertiaryPlot finds a complete
    // selection.
    computeButton.setEnabled(false);

    suppressEvents = false;
  }

  // Translate item name in combo menu to its corresponding data set key:
  public String lookupKey(String displayName)
  {
    // Returns null for any label not in the map, including the empty first entry.
    String dataKey = SettingsUtil.getString(
      displayToKey, displayName, (String)null);
    return dataKey;
  }

  // Shows the second-variable controls only when the third fitting type is selected:
  private void updateRowVisibility()
  {
    // Button index 2 is the third fit type. This is called from populate and, through the static
    // updateRows, from outside the class.
    boolean includeColumns = fitTypeButtons[2].isSelected();

    // Second variable label and combo box:
    zLabel.setVisible(includeColumns);
    zCombo.setVisible(includeColumns);

    // Second variable chart:
    tertiaryPlot.setVisible(includeColumns);
  }

  // Fits the selected model over the entered range:
  public void runFit(boolean updateChart)
  {
    // Starts from a default type string, which the second or third radio button replaces.
    String fitType = stringTable[47];

    // Read before the fit runs. When mode is not 0 it is 0, and the method then returns before
    // drawing the modeled curve.
    int compareOffset = getModeOffset();
    if (fitTypeButtons[1].isSelected())
    {
      fitType = stringTable[1];
    }
    else if (fitTypeButtons[2].isSelected())
      fitType = stringTable[51];

    // Copy data into variables:
    String keyX = lookupKey((String)xCombo.getSelectedItem());
    Hashtable dataX = AppConfig.deviceList.getData(keyX);
    Vector xValues = SettingsUtil.getVector(dataX,
      stringTable[54], null);

    String keyZ;
    Vector zValues = null;

    // Only the third fit type reads a second variable; otherwise zValues stays null and
    // zValuesBasic stays all zeros.
    if (fitType.equals(stringTable[51]))
    {
      keyZ = lookupKey((String)zCombo.getSelectedItem());
      Hashtable dataZ = AppConfig.deviceList.getData(keyZ);
      zValues = SettingsUtil.getVector(dataZ,
        stringTable[28], null);
    }

    // Whether the line has to be broken in the selected range:
    boolean holes = false;

    // Elements to actually use in the numerical calculations:
    double [] xValuesBasic; 
    double [] zValuesBasic; 
    double [] yValuesBasic;

    // To store results:
    double [] yModeled;

    // Validate inputs:
    minField.setBackground(Color.WHITE);
    maxField.setBackground(Color.WHITE);
    // On failure only the status text changes; the charts, coefficients and selections stay as
    // they were.
    if (!validateInputs())
    {
      statusLabel.setText(stringTable[27]);
      return;
    }

    // Retrieve inputs:
    double rangeStart = SettingsUtil.parseNumber(
      minField.getText());
    double rangeEnd   = SettingsUtil.parseNumber(
      maxField.getText());

    // Add axis margins:
    double rangeSpan = rangeEnd - rangeStart;
    double range10Pct = rangeSpan/10.0;
    // With updateChart false, only the selections move and the plots' view windows are kept.
    if (updateChart)
    {
      secondaryPlot.viewMin = rangeStart - range10Pct;
      secondaryPlot.viewMax = rangeEnd + range10Pct;
      secondaryPlot.normalizeRange();

      if (fitType.equals(stringTable[51]))
      {
        tertiaryPlot.viewMin = rangeStart - range10Pct;
        tertiaryPlot.viewMax = rangeEnd + range10Pct;
        tertiaryPlot.normalizeRange();
      }

      primaryPlot.viewMin = rangeStart - range10Pct;
      primaryPlot.viewMax = rangeEnd + range10Pct;
      primaryPlot.normalizeRange();
    }
    secondaryPlot.setSelection(rangeStart, rangeEnd);

    if (fitType.equals(stringTable[51]))
      tertiaryPlot.setSelection(rangeStart, rangeEnd);

    primaryPlot.setSelection(rangeStart, rangeEnd);

    // Range values to actually be included in the calculations:
    double iDoubleStart = AppConfig.deviceList.fromUnit(rangeStart, owner.contentPanel.unit);
    double iDoubleEnd   = AppConfig.deviceList.fromUnit(rangeEnd,   owner.contentPanel.unit);
    int rangeStartIndex = AppConfig.deviceList.indexOf(iDoubleStart);
    int rangeEndIndex   = AppConfig.deviceList.indexOf(iDoubleEnd);
    // Both ends are included. Indices 40 to 64 give 25 elements, and the arrays are sized to
    // exactly that count, so a completed loop fills every slot.
    int rangeIndexSpan = rangeEndIndex - rangeStartIndex + 1;
    xValuesBasic = new double [rangeIndexSpan];
    zValuesBasic = new double [rangeIndexSpan];
    yValuesBasic = new double [rangeIndexSpan];
    int plotCount = 0;

    // Repeat for each point:
    double currentDepth = 
      AppConfig.deviceList.fromUnit(rangeStart, owner.contentPanel.unit);
    for (int plotPoint=rangeStartIndex; plotPoint<=rangeEndIndex; plotPoint++)
    {
      // Retrieve x value:
      try
      {
        // Either a retrieved value or empty:
        xValuesBasic[plotCount] = (Double)xValues.get(plotPoint); 
      }
      catch (Exception ex)
      {
        // Force chart to treat the value as missing:
        xValuesBasic[plotCount] = AppConfig.noValue; 
      }

      // Retrieve y value:
      try
      {
        // Either a retrieved value or empty:
        yValuesBasic[plotCount] = (Double)referenceValues.get(plotPoint); 
      }
      catch (Exception ex)
      {
        // Force chart to treat the value as missing:
        yValuesBasic[plotCount] = AppConfig.noValue; 
      }

      // One or more plotted points is missing:
      if (xValuesBasic[plotCount] == AppConfig.noValue)
      {
        statusLabel.setText((String)xCombo.getSelectedItem() +
          stringTable[34]);
        return;
      }
      if (yValuesBasic[plotCount] == AppConfig.noValue)
      {
        statusLabel.setText(AppConfig.recorder.getLabel(dataName) + 
          stringTable[30]);
        return;
      }
      
      // Retrieve a possible additional variable:
      if (fitType.equals(stringTable[51]))
      {
        // Either a retrieved value or empty:
        try
        {
          // A null zValues or a bad entry is caught and counted as missing, just like x and y.
          zValuesBasic[plotCount] = (Double)zValues.get(plotPoint); 
        }
        catch (Exception ex)
        {
          zValuesBasic[plotCount] = AppConfig.noValue; 
        }

        if (zValuesBasic[plotCount] == AppConfig.noValue)
        {
          statusLabel.setText((String)zCombo.getSelectedItem() +
            stringTable[30]);
          return;
        }
      }

      // Verify if it is necessary to force a break in the line:
      CellFormat nextFormat = AppConfig.deviceList.findCell(currentDepth, false);
      // Once holes is true this check is skipped, so later cells cannot undo it. A cell that is
      // null or has no label never sets it.
      if (nextFormat != null && !holes && nextFormat.label != null)
      {
        if (!nextFormat.label.equalsIgnoreCase(stringTable[25]))
          holes = true;
      }

      plotCount++;
      currentDepth += AppConfig.deviceList.step;
    }

    // Calculate the model:
    yModeled = computeModel(fitType, xValuesBasic, zValuesBasic, yValuesBasic, holes);

    // A non-zero mode gives an offset of 0, so the curve is neither set on the primary plot nor
    // repainted.
    if (compareOffset==0)
      return;

    // Show plot:
    primaryPlot.setDataPoints(yModeled);
    repaint();
  }

  // Fit the model to data:
  private double [] computeModel(String fitType,
    double [] xValuesBasic,  double [] zValuesBasic,  double [] yValuesBasic,
    boolean brokenLine)
  {
    String fitStatus = "";
    double [] yModeledBasic = null;

    // Set mode:
    int currentMode = getMode();

    coefficients = null;
    if (fitType.equals(stringTable[9]))
    {
      // Power function:
      coefficients = new double [2];
      // The array allocated just above is replaced by the one powerFit returns.
      coefficients =
        MathUtil.powerFit(
          xValuesBasic, yValuesBasic);

      yModeledBasic = new double [yValuesBasic.length];
      // Power model a·x^b. For example, a = 2, b = 0.5 and x = 16 give 8.
      for (int po=0; po<yModeledBasic.length; po++)
        yModeledBasic[po] = coefficients[0] *
          Math.pow(xValuesBasic[po], coefficients[1]);
      // Calculate determination coefficient:
      if (currentMode==0)
      {
        double regr = MathUtil.determinationCoefficient(
          yValuesBasic, yModeledBasic);

        fitStatus = stringTable[3] +
          SettingsUtil.formatNumber(coefficients[0], 3) +
          stringTable[55] +
          SettingsUtil.formatNumber(coefficients[1], 3) +
          stringTable[16] +
          SettingsUtil.formatNumber(regr, 3);
      }
    }
    else if (fitType.equals(stringTable[53]))
    {
      // Linear function:
      coefficients = new double [2];
      // Arguments go in the order y then x, while powerFit takes x then y.
      coefficients = RegressionUtil.linearFit(yValuesBasic, xValuesBasic);

      yModeledBasic = new double [yValuesBasic.length];
      // Linear model c0 + c1·x. For example, c0 = 1, c1 = 2 and x = 3 give 7.
      for (int pl=0; pl<yModeledBasic.length; pl++)
        yModeledBasic[pl] = coefficients[0] +
          xValuesBasic[pl] * coefficients[1];

      // Calculate determination coefficient:
      if (currentMode==0)
      {
        double regr = MathUtil.determinationCoefficient(
          yValuesBasic, yModeledBasic);

        fitStatus = stringTable[22] +
          SettingsUtil.formatNumber(coefficients[0], 3) +
          stringTable[19] +
          SettingsUtil.formatNumber(coefficients[1], 3) +
          stringTable[48] +
          SettingsUtil.formatNumber(regr, 3);
      }
    }
    else if (fitType.equals(stringTable[51]))
    {
      // Multiple regression function:
      coefficients =
        RegressionUtil.multipleFit(yValuesBasic, xValuesBasic, zValuesBasic);

      yModeledBasic = new double [yValuesBasic.length];

      // Two-variable model c0 + c1·x + c2·z. For example, c0 = 1, c1 = 2, x = 3, c2 = 4 and z =
      // 0.5 give 9.
      for (int pz=0; pz<yModeledBasic.length; pz++)
        yModeledBasic[pz] = coefficients[0] +
          coefficients[1] * xValuesBasic[pz] +
          coefficients[2] * zValuesBasic[pz];

      // Calculate determination coefficient:
      if (currentMode==0)
      {
        double regr = MathUtil.determinationCoefficient(
          yValuesBasic, yModeledBasic);

        fitStatus = stringTable[0] +
          SettingsUtil.formatNumber(coefficients[0], 3) +
          stringTable[42] +
          SettingsUtil.formatNumber(coefficients[1], 3) +
          stringTable[10] +
          SettingsUtil.formatNumber(coefficients[2], 3) +
          stringTable[48] +
          SettingsUtil.formatNumber(regr, 3);
      }
    }

    // Add broken segment message:
    if (brokenLine)
      fitStatus += stringTable[35];

    statusLabel.setText(fitStatus);

    return yModeledBasic;
  }

  // Check validity of input data prior to calculation,
  // and notify user:
  private boolean validateInputs()
  {
    MainFrame3 parent = owner;
    MessageDialog md = new MessageDialog(parent, 
      stringTable[37], 300, 90);

    // Text fields must contain valid data:
    if (!SettingsUtil.isNumber(minField.getText()))
    {
      md.showMessage(
        stringTable[6]);
      minField.setBackground(Color.RED);
      return false;
    }
    if (!SettingsUtil.isNumber(maxField.getText()))
    {
      md.showMessage(
        stringTable[24]);
      maxField.setBackground(Color.RED);
      return false;
    }

    // Range must have a minimum amount of elements:
    double iStart = SettingsUtil.parseNumber(
      minField.getText());
    double iEnd   = SettingsUtil.parseNumber(
      maxField.getText());

    double rangeIncrement = AppConfig.deviceList.toUnit(
      AppConfig.deviceList.step, owner.contentPanel.unit);

    // Counts steps in the display unit and truncates toward zero, plus one for the end point. With
    // an increment of 2, a range of 0 to 48 gives 25 points, enough for minPoints 25. A range of 0
    // to 46 gives 24 and fails.
    int iPoints = (int)((iEnd-iStart)/rangeIncrement) + 1;

    if (iPoints < minPoints)
    {
      // The smallest span that passes: with minPoints 25 and an increment of 2 this is 24 × 2 =
      // 48, shown in the owner's unit.
      double target = ((minPoints - 1.0) * 
        rangeIncrement);
      md.showMessage(
        stringTable[29]
        + SettingsUtil.formatNumber(target, 1) + owner.contentPanel.unit);
      minField.setBackground(Color.RED);
      maxField.setBackground(Color.RED);
      return false;
    }

    // The first combo box must exist and contain a valid selection:
    String firstVariable = (String)xCombo.getSelectedItem();
    if (firstVariable == null ||
      firstVariable.equals(""))
    {
      md.showMessage(
        stringTable[38]);
      return false;
    }

    // All tests have been successfully completed:
    return true;
  }

  // Collect calculation results:
  public Hashtable collectResults()
  {
    Hashtable output = new Hashtable();

    // Set mode:
    int modeOffset = getModeOffset();

    // Determine fitting type:
    String fitType = stringTable[9];
    // Maps radio buttons 0, 1 and 2 to the same type strings that computeModel tests for.
    if (fitTypeButtons[1].isSelected())
    {
      fitType = stringTable[53];
    }
    else if (fitTypeButtons[2].isSelected())
      fitType = stringTable[51];

    // Recover internal keys:
    String xDisplayName = (String)
      xCombo.getSelectedItem();
    // Looks up the key for the shown label, falling back to the label itself, then passes it
    // through recorder.getKey.
    String xDataKey = SettingsUtil.getString(
      displayToKey, xDisplayName, xDisplayName);
    xDataKey = AppConfig.recorder.getKey(xDataKey);
    if (xDataKey.contains(""))
      xDataKey = xDataKey.substring(
        xDataKey.lastIndexOf("")+1);

    String zDataKey = "";
    if (fitType.equals(stringTable[51]))
    {
      String zDisplayName = (String)
        zCombo.getSelectedItem();
      zDataKey = SettingsUtil.getString(
        displayToKey, zDisplayName, zDisplayName);
      zDataKey = AppConfig.recorder.getKey(zDataKey);
      if (zDataKey.contains(""))
        zDataKey = zDataKey.substring(
          zDataKey.lastIndexOf("")+1);
    }

    // Include units next to numerical range:
    String rangeSetting = minField.getText() +
      "" +
      maxField.getText() + " " + owner.contentPanel.unit;

    // Get fitting equation, data set name, key, and time stamp:
    SettingsUtil.putValue(output, 
      stringTable[49], 
      buildEquation(fitType, xDataKey, zDataKey));
    SettingsUtil.putValue(output, 
      stringTable[23], dataName);
    SettingsUtil.putValue(output, 
      stringTable[39], 
      buildKey(fitType, xDataKey, zDataKey, rangeSetting));
    SettingsUtil.putValue(output, 
      stringTable[2], timestamp());

    // Shifts the shared static mode. From mode 0 the offset is 26, so the mode becomes 27; from
    // any other mode the offset is 0, so it becomes 1. Later fits in every instance then skip
    // drawing and coefficient text.
    if (PeakClassifier.isDisabled())
    {
      modeOffset += 1;
      setMode(modeOffset);
    }

    return output;
  }

  // Prefixes the current time, formatted by AppConfig.dateFormat, with a fixed string-table entry.
  private String timestamp()
  {
    String timeStamp = "";
    timeStamp = stringTable[7] + 
      AppConfig.dateFormat.format(new Date());
    return timeStamp;
  }

  // Starts from the device list's root key and the x data key. For one fit type it reads the z key
  // again from zCombo instead of using the zDataKey parameter. It then appends the range text.
  private String buildKey(String fitType,
    String xDataKey, String zDataKey, String rangeSetting)
  {
    String fullKey = "";
    String keyBase = AppConfig.deviceList.rootKey +
      "" + xDataKey +
      "";

    if (fitType.equals(stringTable[18]))
    {
      String zDisplayName = (String)
        zCombo.getSelectedItem();
      String zDataKeyLocal = SettingsUtil.getString(
        displayToKey, zDisplayName, zDisplayName);
      zDataKeyLocal = AppConfig.recorder.getKey(zDataKeyLocal);
      if (zDataKeyLocal.contains(""))
        zDataKeyLocal = zDataKeyLocal.substring(
          zDataKeyLocal.lastIndexOf("")+1);
      keyBase = AppConfig.deviceList.rootKey +
        "" + xDataKey +
        "" + zDataKeyLocal +
        "";
    }

    fullKey = keyBase + rangeSetting;
    return fullKey;
  }

  // Create fitting equation:
  private String buildEquation(String fitType,
    String xDataKey, String zDataKey)
  {
    String equation = "";
    int setMode = getMode();

    if (fitType.equals(stringTable[9]))
    {
      // Power function:
      String constant1 = SettingsUtil.formatNumber(coefficients[0], 3);
      String exponent1 = SettingsUtil.formatNumber(coefficients[1], 3);
      equation = constant1 + stringTable[20] +
        xDataKey + stringTable[45] +
        exponent1 + "";
      if (setMode==0)
        return equation;
    }
    if (fitType.equals(stringTable[53]))
    {
      // Linear equation:
      String constant0 = SettingsUtil.formatNumber(coefficients[0], 4);
      String factor1   = SettingsUtil.formatNumber(Math.abs(coefficients[1]), 4);
      String operator1 = "";
      if (coefficients[1] < 0.0)
        operator1 = "";
      equation = constant0 + operator1 + factor1 +
        stringTable[15] +
        xDataKey + "";
      if (setMode==0)
        return equation;
    }

    if (fitType.equals(stringTable[51]))
    {
      // Multivariate equation:
      String constant0 = SettingsUtil.formatNumber(coefficients[0], 4);
      String factor1   = SettingsUtil.formatNumber(Math.abs(coefficients[1]), 4);
      String factor2   = SettingsUtil.formatNumber(Math.abs(coefficients[2]), 4);
      String operator1 = "";
      if (coefficients[1] < 0.0)
        operator1 = "";
      String operator2 = "";
      if (coefficients[2] < 0.0)
        operator2 = "";

      equation = constant0 + operator1 + factor1 +
        stringTable[21] +
        xDataKey + "" + operator2 +
        factor2 + stringTable[21] + zDataKey + "";
    }

    return equation;
  }

  // Propagate zoom, scrolling, and selection actions 
  // to all embedded plots.
  // Zoom level is shared between all plots:
  public void setPlotColor(String plotNumber)
  {
    // Secondary and primary (signal) plots:
    secondaryPlot.zoom(plotNumber);
    primaryPlot.zoom(plotNumber);

    // Tertiary plot:
    if (tertiaryPlot.isVisible())
      tertiaryPlot.zoom(plotNumber);
  }

  // Scroll position is shared between all plots:
  private void setPlotMarker(String markerNumber)
  {
    secondaryPlot.scroll(markerNumber);
    primaryPlot.scroll(markerNumber);
    if (tertiaryPlot.isVisible())
      tertiaryPlot.scroll(markerNumber);
  }

  // Set view range for all plots:
  public void setRange(double startPlotLocal, double endPlotLocal)
  {
    // Secondary plot:
    secondaryPlot.viewMin = startPlotLocal;
    secondaryPlot.viewMax = endPlotLocal;

    // Primary plot:
    primaryPlot.viewMin = startPlotLocal;
    primaryPlot.viewMax = endPlotLocal;

    // Tertiary plot:
    if (tertiaryPlot.isVisible())
    {
      tertiaryPlot.viewMin = startPlotLocal;
      tertiaryPlot.viewMax = endPlotLocal;
    }
    repaint();
  }

  // Set the selection on all plots:
  public void applyRange(double startPlotLocal, double endPlotLocal)
  {
    // Secondary plot:
    secondaryPlot.setSelection(startPlotLocal, endPlotLocal);
    // Primary plot:
    primaryPlot.setSelection(startPlotLocal, endPlotLocal);
    // Tertiary plot:
    if (tertiaryPlot.isVisible())
      tertiaryPlot.setSelection(startPlotLocal, endPlotLocal);

    repaint();
  }

  // Sets curveHidden to true on the secondary and primary plots, and on the tertiary plot only
  // while it is visible; hideMarkers sets it back to false.
  public void showMarkers()
  {
    secondaryPlot.curveHidden = true;
    primaryPlot.curveHidden = true;
    if (tertiaryPlot.isVisible())
      tertiaryPlot.curveHidden = true;
  }

  public void hideMarkers()
  {
    secondaryPlot.curveHidden = false;
    primaryPlot.curveHidden = false;
    if (tertiaryPlot.isVisible())
      tertiaryPlot.curveHidden = false;
  }

  // Sets the dragging flag on the plots; hideLabels clears it, and a hidden tertiary plot keeps
  // its old value.
  public void showLabels()
  {
    secondaryPlot.dragging = true;
    primaryPlot.dragging = true;
    if (tertiaryPlot.isVisible())
      tertiaryPlot.dragging = true;
  }

  public void hideLabels()
  {
    secondaryPlot.dragging = false;
    primaryPlot.dragging = false;
    if (tertiaryPlot.isVisible())
      tertiaryPlot.dragging = false;
  }

  // Clears the dragging flags like hideLabels, then also switches the toolbar mode and repaints.
  public void clearLabels()
  {
    secondaryPlot.dragging = false;
    primaryPlot.dragging = false;
    if (tertiaryPlot.isVisible())
      tertiaryPlot.dragging = false;
    graphPanel.setMode(stringTable[31]);
    repaint();
  }

  // Sets the resizing flag on the plots; hideCursor clears it, again skipping a hidden tertiary
  // plot.
  public void showCursor()
  {
    secondaryPlot.resizing = true;
    primaryPlot.resizing = true;
    if (tertiaryPlot.isVisible())
      tertiaryPlot.resizing = true;
  }

  public void hideCursor()
  {
    secondaryPlot.resizing = false;
    primaryPlot.resizing = false;
    if (tertiaryPlot.isVisible())
      tertiaryPlot.resizing = false;
  }

  // Reloads the x chart and, if the selection is complete, enables compute and runs a fit that
  // also resets the view windows. An empty x choice, or an empty z choice under the third fit
  // type, disables compute and stops before fitting.
  private void refreshSecondaryPlot()
  {
    String selected = (String)xCombo.getSelectedItem();
    if (selected == null || selected.equals(""))
    {
      computeButton.setEnabled(false);
      return;
    }

    secondaryPlot.loadChart(lookupKey(selected));

    // Ensure there's a secondary variable for multiple regression:
    if (fitTypeButtons[2].isSelected())
    {
      selected = (String)zCombo.getSelectedItem();
      if (selected == null || selected.equals(""))
      {
        computeButton.setEnabled(false);
        return;
      }
    }

    computeButton.setEnabled(true);
    runFit(true);

    repaint();
  }

  // Like refreshSecondaryPlot but for the z combo. It does not recheck the x choice, so runFit's
  // own validation handles an empty x.
  private void refreshTertiaryPlot()
  {
    String selected = (String)zCombo.getSelectedItem();
    if (selected == null || selected.equals(""))
    {
      computeButton.setEnabled(false);
      return;
    }
    computeButton.setEnabled(true);
    tertiaryPlot.loadChart(lookupKey(selected));
    runFit(true);
    repaint();
  }

  // Enables the compute button if there's a valid selection
  // in the corresponding combo box:
  void onXChanged(ActionEvent actionEvent)
  {
    // Ignores events caused by populate refilling the combos.
    if (suppressEvents) return;
    refreshSecondaryPlot();
  }

  // Enables the compute button if there is a valid selection
  // in the corresponding combo box:
  void onZChanged(ActionEvent actionEvent)
  {
    if (suppressEvents) return;
    refreshTertiaryPlot();
  }

  public void keyPressed(KeyEvent e) { }

  public void keyReleased(KeyEvent e) { }

  // Enter runs a fit that also moves the view windows. Any other typed key marks the field yellow,
  // shows a notice and sets inputChanged; the new text is used only by the next fit.
  public void keyTyped(KeyEvent keyTypedEvent)
  {
    // The listener is added only to minField and maxField, so the source is always one of them.
    JTextField tempField = (JTextField)keyTypedEvent.getSource();
    String typedKey = String.valueOf(
      keyTypedEvent.getKeyChar());
    if (typedKey.equals("\n"))
    {
      runFit(true);
    }
    else
    {
      tempField.setBackground(Color.YELLOW);
      statusLabel.setText(
        stringTable[13]);
      inputChanged = true;
    }
  }

  // Moves the selection start to the beginning when a range field gains focus.
  public void focusGained(FocusEvent e)
  {
    ((JTextField)e.getSource()).setSelectionStart(0);
  }

  public void focusLost(FocusEvent e) { }

  // Static bridges that let other classes call the private methods updateRowVisibility,
  // setPlotMarker and validateInputs on a given dialog.
  static void updateRows(CurveFitDialog dialog) {
      dialog.updateRowVisibility();
  }

  static void setStyle(CurveFitDialog dialog, String arg) {
      dialog.setPlotMarker(arg);
  }

  static boolean checkInputs(CurveFitDialog dialog) {
      return dialog.validateInputs();
  }

  // Static, so one value is shared by every dialog instance. It is set to 0 when the class
  // initializes.
  static private int mode;

  public static void setMode(int modeLocal)
  {
    mode = modeLocal;
  }

  public static int getMode()
  {
    return mode;
  }

  // Returns 26 in mode 0 and 0 otherwise. runFit treats 0 as "don't draw", and collectResults adds
  // one to it to form the next mode.
  public static int getModeOffset()
  {
    if (getMode()==0)
      return 26;
    else
      return 0;
  }

  // Decoded string table:
  static private final String [] stringTable;
  // Builds the 57-entry string table when the class initializes. It therefore exists before any
  // instance field initializer reads it.
  static
  {
    String [] stringTableLocal = new String [57];
    int stringCounter = 0;
    setMode(0);

    // Per-position XOR masks:
    int [] masks = { 48, 47, 42, 53, 85, 98, 112 };

    String basicData = "";
    int length = basicData.length();
    int counter = 5;
    int pointer = -1;
    int key = 114;
    boolean secondStage = false;

    // Each pass takes counter characters after pointer, transforms them and stores one table
    // entry. The character after the chunk gives the next chunk's length. When the first block
    // runs out, the loop restarts on a second block with key 33 and a first length of 7, and it
    // ends when that block runs out.
    while (length > 0)
    {
      pointer++;
      String dataChunk = basicData.substring(pointer, pointer+counter);
      char [] charArray = dataChunk.toCharArray();
      int charCount = 0;
      do
      {
        charArray[charCount] = (char)
          (charArray[charCount] ^ (key ^ masks[charCount % 7]));
        charCount++;
      }
      while (charCount < charArray.length);
      String finalValue = new String(charArray);
      // Interning makes equal entries share one instance.
      finalValue = finalValue.intern();

      stringTableLocal[stringCounter++] = finalValue;
      pointer += counter;
      if (pointer < length)
      {
        counter = basicData.charAt(pointer);
        continue;
      }

      // String decoding complete:
      if (secondStage)
        break;

      // Continue with the second data block:
      basicData     = "";
      length        = basicData.length();
      counter       = 7;
      pointer       = -1;
      key           = 33;
      secondStage   = true;
    }
    stringTable = stringTableLocal;
  }
}
