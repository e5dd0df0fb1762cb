import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Panel that displays the editable widgets for a single profile entry.
 */
public class ValueRowPanel extends JPanel {

  private static int displayMode = 17;

  ProfilePanel owner;
  int totalWidth;
  int[] columnWidths;
  int rowHeight;

  Hashtable rowData;
  int rowIndex = -99;
  boolean compactMode = false;

  JLabel topBorder = new JLabel();
  JLabel bottomBorder = new JLabel();
  JLabel[] dividers;

  Action toggleAction = new RowEditAction(this);
  JButton toggleButton = new JButton(toggleAction);
  Action stepDownAction = new RowMoveDownAction(this);
  JButton stepDownButton = new JButton(stepDownAction);
  Action stepUpAction = new RowMoveUpAction(this);
  JButton stepUpButton = new JButton(stepUpAction);
  Action resetAction = new ResetAction(this);
  JButton resetButton = new JButton(resetAction);

  JLabel rowNumberLabel = new JLabel();
  Action prevAction = new RowZoomAction(this);
  JButton prevButton = new JButton(prevAction);
  Action nextAction = new RowAddAction(this);
  JButton nextButton = new JButton(nextAction);

  JLabel leftValueLabel = new JLabel();
  Action leftRepeatAction = new LeftRepeatAction(this);
  JButton leftRepeatButton = new JButton(leftRepeatAction);
  Timer leftRepeatTimer;
  Action rightRepeatAction = new RightRepeatAction(this);
  JButton rightRepeatButton = new JButton(rightRepeatAction);
  Timer rightRepeatTimer;
  JLabel rightValueLabel = new JLabel();
  Action endRepeatAction = new EndRepeatAction(this);
  JButton endRepeatButton = new JButton(endRepeatAction);
  Timer endRepeatTimer;
  Action startRepeatAction = new StartRepeatAction(this);
  JButton startRepeatButton = new JButton(startRepeatAction);
  Timer startRepeatTimer;

  JComboBox sourceCombo = new JComboBox();
  JComboBox detailCombo = new JComboBox();

  Action bigEditAction = new BigEditAction(this);
  JButton bigEditButton = new JButton(bigEditAction);
  Timer bigEditTimer;
  Action rangeAction = new RangeAction(this);
  JButton rangeButton = new JButton(rangeAction);
  Timer rangeTimer;
  double pendingValue = 0.0;
  JLabel valueLabel = new JLabel();

  double surcharge = 0.0;
  double multiplier = 1.0;

  Action amountAction = new AmountAction(this);
  JButton amountButton = new JButton(amountAction);
  Timer amountTimer;
  Action discountAction = new DiscountAction(this);
  JButton discountButton = new JButton(discountAction);
  Timer discountTimer;
  double pendingDiscount = 0.0;
  JLabel discountLabel = new JLabel();
  Action taxAction = new TaxAction(this);
  JButton taxButton = new JButton(taxAction);
  Timer taxTimer;
  Action feeAction = new FeeAction(this);
  JButton feeButton = new JButton(feeAction);
  Timer feeTimer;
  double pendingFee = 0.0;
  JLabel feeLabel = new JLabel();

  boolean loading = true;

  /**
   * Constructs the value row panel for a given owner and row height.
   *
   * @param owner    panel owning the rows
   * @param rowHeight row height for the layout
   */
  public ValueRowPanel(ProfilePanel owner, int rowHeight) {
    this.owner = owner;
    columnWidths = owner.buttonWidths;
    this.rowHeight = rowHeight;

    dividers = new JLabel[columnWidths.length + 1];
    setLayout(null);
    setBorder(null);
    setBackground(Color.WHITE);
    try {
      buildLayout();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void buildLayout() {
    int rawMode = computeOffset();
    totalWidth = 0;
    for (int i = 0; i < columnWidths.length; i++) {
      totalWidth += columnWidths[i];
    }
    topBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
    topBorder.setBounds(new Rectangle(0, 0, totalWidth, 1));
    add(topBorder, null);
    bottomBorder.setBorder(BorderFactory.createLineBorder(Color.gray));
    bottomBorder.setBounds(new Rectangle(0, rowHeight - 1, totalWidth, 1));
    add(bottomBorder, null);

    int offset = 0;
    dividers[0] = new JLabel();
    dividers[0].setBorder(BorderFactory.createLineBorder(Color.gray));
    dividers[0].setBounds(new Rectangle(0, 0, 1, rowHeight));
    add(dividers[0], null);
    if (rawMode != 0) {
      return;
    }
    for (int i = 0; i < columnWidths.length; i++) {
      int next = offset + columnWidths[i];
      dividers[i + 1] = new JLabel();
      dividers[i + 1].setBorder(BorderFactory.createLineBorder(Color.gray));
      dividers[i + 1].setBounds(new Rectangle(next, 0, 1, rowHeight));
      add(dividers[i + 1], null);
      offset = next;
    }

    int colIdx = 0;
    offset = 0;

    toggleButton.setBorder(null);
    toggleButton.setToolTipText(labels[31]);
    toggleButton.setFocusable(false);
    toggleButton.setContentAreaFilled(false);
    toggleButton.setBounds(colIdx + (columnWidths[colIdx] - 16) / 2, (rowHeight - 16) / 2, columnWidths[colIdx] / 2, 16);
    toggleButton.setIcon(Icons.toggleIcon);
    toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
    add(toggleButton, null);

    stepDownButton.setBorder(null);
    stepDownButton.setToolTipText(labels[42]);
    stepDownButton.setFocusable(false);
    stepDownButton.setContentAreaFilled(false);
    stepDownButton.setBounds(colIdx, (rowHeight - 16) / 2, columnWidths[colIdx] / 3, 16);
    stepDownButton.setIcon(Icons.stepDownIcon);
    stepDownButton.setRolloverIcon(Icons.stepDownRolloverIcon);
    add(stepDownButton, null);

    stepUpButton.setBorder(null);
    stepUpButton.setToolTipText(labels[16]);
    stepUpButton.setFocusable(false);
    stepUpButton.setContentAreaFilled(false);
    stepUpButton.setBounds(colIdx + columnWidths[colIdx] / 3, (rowHeight - 16) / 2, columnWidths[colIdx] / 3, 16);
    stepUpButton.setIcon(Icons.stepUpIcon);
    stepUpButton.setRolloverIcon(Icons.stepUpRolloverIcon);
    stepUpButton.setPressedIcon(Icons.stepUpPressedIcon);
    add(stepUpButton, null);

    resetButton.setBorder(null);
    resetButton.setToolTipText(labels[32]);
    resetButton.setFocusable(false);
    resetButton.setContentAreaFilled(false);
    resetButton.setBounds(colIdx + columnWidths[colIdx] * 2 / 3, (rowHeight - 16) / 2, columnWidths[colIdx] / 3, 16);
    resetButton.setIcon(Icons.resetIcon);
    resetButton.setRolloverIcon(Icons.resetRolloverIcon);
    add(resetButton, null);

    offset += columnWidths[colIdx];
    colIdx++;
    rowNumberLabel.setBounds(offset, (rowHeight - 18) / 2, columnWidths[colIdx], 18);
    rowNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
    rowNumberLabel.setBorder(null);
    add(rowNumberLabel, null);

    prevButton.setBorder(null);
    prevButton.setIcon(Icons.leftArrowIcon);
    prevButton.setRolloverIcon(Icons.leftArrowRolloverIcon);
    prevButton.setPressedIcon(Icons.leftArrowPressedIcon);
    prevButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    prevButton.setToolTipText(labels[49]);
    prevButton.setFocusable(false);
    prevButton.setContentAreaFilled(false);
    prevButton.setBounds(offset + columnWidths[colIdx] - 32, (rowHeight - 16) / 2, 16, 16);
    add(prevButton, null);

    nextButton.setBorder(null);
    nextButton.setIcon(Icons.rightArrowIcon);
    nextButton.setRolloverIcon(Icons.rightArrowRolloverIcon);
    nextButton.setPressedIcon(Icons.rightArrowPressedIcon);
    nextButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    nextButton.setToolTipText(labels[25]);
    nextButton.setFocusable(false);
    nextButton.setContentAreaFilled(false);
    nextButton.setBounds(offset + columnWidths[colIdx] - 16, (rowHeight - 16) / 2, 16, 16);
    add(nextButton, null);

    offset += columnWidths[colIdx];
    colIdx++;
    leftValueLabel.setBounds(offset + 6, (rowHeight - 18) / 2, columnWidths[colIdx], 18);
    leftValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
    leftValueLabel.setBorder(null);
    leftValueLabel.setOpaque(false);
    add(leftValueLabel, null);

    leftRepeatButton.setBorder(null);
    leftRepeatButton.setIcon(Icons.leftArrowIcon);
    leftRepeatButton.setRolloverIcon(Icons.leftArrowRolloverIcon);
    leftRepeatButton.setPressedIcon(Icons.leftArrowPressedIcon);
    leftRepeatButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    leftRepeatButton.setToolTipText(labels[35]);
    leftRepeatButton.setFocusable(false);
    leftRepeatButton.setContentAreaFilled(false);
    leftRepeatButton.setBounds(offset + columnWidths[colIdx] - 24, (rowHeight - 16) / 2, 12, 16);
    leftRepeatTimer = new Timer(100, leftRepeatAction);
    leftRepeatTimer.setInitialDelay(250);
    leftRepeatButton.addMouseListener(new ZoomInHoldListener(this));
    add(leftRepeatButton, null);

    rightRepeatButton.setBorder(null);
    rightRepeatButton.setIcon(Icons.rightArrowIcon);
    rightRepeatButton.setRolloverIcon(Icons.rightArrowRolloverIcon);
    rightRepeatButton.setPressedIcon(Icons.rightArrowPressedIcon);
    rightRepeatButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rightRepeatButton.setToolTipText(labels[41]);
    rightRepeatButton.setFocusable(false);
    rightRepeatButton.setContentAreaFilled(false);
    rightRepeatButton.setBounds(offset + columnWidths[colIdx] - 12, (rowHeight - 16) / 2, 12, 16);
    rightRepeatTimer = new Timer(100, rightRepeatAction);
    rightRepeatTimer.setInitialDelay(250);
    rightRepeatButton.addMouseListener(new ZoomOutHoldListener(this));
    add(rightRepeatButton, null);

    offset += columnWidths[colIdx];
    colIdx++;
    rightValueLabel.setBounds(offset + 4, (rowHeight - 18) / 2, columnWidths[colIdx], 18);
    rightValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
    rightValueLabel.setBorder(null);
    rightValueLabel.setOpaque(false);
    add(rightValueLabel, null);

    endRepeatButton.setBorder(null);
    endRepeatButton.setIcon(Icons.leftArrowIcon);
    endRepeatButton.setRolloverIcon(Icons.leftArrowRolloverIcon);
    endRepeatButton.setPressedIcon(Icons.leftArrowPressedIcon);
    endRepeatButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    endRepeatButton.setToolTipText(labels[34]);
    endRepeatButton.setFocusable(false);
    endRepeatButton.setContentAreaFilled(false);
    endRepeatButton.setBounds(offset + columnWidths[colIdx] - 24, (rowHeight - 16) / 2, 12, 16);
    endRepeatTimer = new Timer(100, endRepeatAction);
    endRepeatTimer.setInitialDelay(250);
    endRepeatButton.addMouseListener(new RewindHoldListener2(this));
    add(endRepeatButton, null);

    startRepeatButton.setBorder(null);
    startRepeatButton.setIcon(Icons.rightArrowIcon);
    startRepeatButton.setRolloverIcon(Icons.rightArrowRolloverIcon);
    startRepeatButton.setPressedIcon(Icons.rightArrowPressedIcon);
    startRepeatButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    startRepeatButton.setToolTipText(labels[38]);
    startRepeatButton.setFocusable(false);
    startRepeatButton.setContentAreaFilled(false);
    startRepeatButton.setBounds(offset + columnWidths[colIdx] - 12, (rowHeight - 16) / 2, 12, 16);
    startRepeatTimer = new Timer(100, startRepeatAction);
    startRepeatTimer.setInitialDelay(250);
    startRepeatButton.addMouseListener(new ForwardHoldListener2(this));
    add(startRepeatButton, null);

    offset += columnWidths[colIdx];

    colIdx++;
    int colStart = offset;
    sourceCombo.setBounds(colStart, (rowHeight - 18) / 2, columnWidths[colIdx], 18);
    sourceCombo.setBorder(null);
    sourceCombo.setOpaque(false);
    sourceCombo.setFocusable(false);
    sourceCombo.addActionListener(new ValueRowSourceForwarder(this));
    add(sourceCombo, null);

    offset += columnWidths[colIdx];
    colIdx++;
    colStart = offset;
    detailCombo.setBounds(colStart, (rowHeight - 18) / 2, columnWidths[colIdx], 18);
    detailCombo.setBorder(null);
    detailCombo.setOpaque(false);
    detailCombo.setFocusable(false);
    detailCombo.addActionListener(new ValueRowDetailForwarder(this));
    add(detailCombo, null);

    offset += columnWidths[colIdx];
    colIdx++;
    bigEditButton.setBorder(null);
    bigEditButton.setIcon(Icons.bigLeftIcon);
    bigEditButton.setRolloverIcon(Icons.bigLeftRolloverIcon);
    bigEditButton.setPressedIcon(Icons.bigLeftPressedIcon);
    bigEditButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    bigEditButton.setToolTipText(labels[38]);
    bigEditButton.setFocusable(false);
    bigEditButton.setContentAreaFilled(false);
    bigEditButton.setBounds(offset + 2, (rowHeight - 24) / 2, 24, 24);
    bigEditTimer = new Timer(100, bigEditAction);
    bigEditTimer.setInitialDelay(250);
    bigEditButton.addMouseListener(new VolumeUpHoldListener(this));
    add(bigEditButton, null);

    valueLabel.setBounds(offset + 26, (rowHeight - 18) / 2, columnWidths[colIdx] - 52, 18);
    valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
    valueLabel.setBorder(null);
    add(valueLabel, null);

    rangeButton.setBorder(null);
    rangeButton.setIcon(Icons.bigRightIcon);
    rangeButton.setRolloverIcon(Icons.bigRightRolloverIcon);
    rangeButton.setPressedIcon(Icons.bigRightPressedIcon);
    rangeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    rangeButton.setToolTipText(labels[34]);
    rangeButton.setFocusable(false);
    rangeButton.setContentAreaFilled(false);
    rangeButton.setBounds(offset + columnWidths[colIdx] - 26, (rowHeight - 24) / 2, 24, 24);
    rangeTimer = new Timer(100, rangeAction);
    rangeTimer.setInitialDelay(250);
    rangeButton.addMouseListener(new VolumeDownHoldListener(this));
    add(rangeButton, null);

    offset += columnWidths[colIdx];
    amountButton.setBorder(null);
    amountButton.setIcon(Icons.bigLeftIcon);
    amountButton.setRolloverIcon(Icons.bigLeftRolloverIcon);
    amountButton.setPressedIcon(Icons.bigLeftPressedIcon);
    amountButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    amountButton.setToolTipText(labels[38]);
    amountButton.setFocusable(false);
    amountButton.setContentAreaFilled(false);
    amountButton.setBounds(offset + 2, (rowHeight - 24) / 2, 24, 24);
    amountTimer = new Timer(100, amountAction);
    amountTimer.setInitialDelay(250);
    amountButton.addMouseListener(new PanUpHoldListener(this));
    add(amountButton, null);

    discountLabel.setBounds(offset + 26, (rowHeight - 18) / 2, columnWidths[colIdx + 1] - 52, 18);
    discountLabel.setHorizontalAlignment(SwingConstants.CENTER);
    discountLabel.setBorder(null);
    add(discountLabel, null);

    discountButton.setBorder(null);
    discountButton.setIcon(Icons.bigRightIcon);
    discountButton.setRolloverIcon(Icons.bigRightRolloverIcon);
    discountButton.setPressedIcon(Icons.bigRightPressedIcon);
    discountButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    discountButton.setToolTipText(labels[34]);
    discountButton.setFocusable(false);
    discountButton.setContentAreaFilled(false);
    discountButton.setBounds(offset + columnWidths[colIdx + 1] - 26, (rowHeight - 24) / 2, 24, 24);
    discountTimer = new Timer(100, discountAction);
    discountTimer.setInitialDelay(250);
    discountButton.addMouseListener(new PanDownHoldListener(this));
    add(discountButton, null);

    int colBase = offset + columnWidths[colIdx + 1];
    taxButton.setBorder(null);
    taxButton.setIcon(Icons.bigLeftIcon);
    taxButton.setRolloverIcon(Icons.bigLeftRolloverIcon);
    taxButton.setPressedIcon(Icons.bigLeftPressedIcon);
    taxButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    taxButton.setToolTipText(labels[38]);
    taxButton.setFocusable(false);
    taxButton.setContentAreaFilled(false);
    taxButton.setBounds(colBase + 2, (rowHeight - 24) / 2, 24, 24);
    taxTimer = new Timer(100, taxAction);
    taxTimer.setInitialDelay(250);
    taxButton.addMouseListener(new PanLeftHoldListener(this));
    add(taxButton, null);

    feeLabel.setBounds(colBase + 26, (rowHeight - 18) / 2, columnWidths[colIdx + 2] - 52, 18);
    feeLabel.setHorizontalAlignment(SwingConstants.CENTER);
    feeLabel.setBorder(null);
    add(feeLabel, null);

    feeButton.setBorder(null);
    feeButton.setIcon(Icons.bigRightIcon);
    feeButton.setRolloverIcon(Icons.bigRightRolloverIcon);
    feeButton.setPressedIcon(Icons.bigRightPressedIcon);
    feeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    feeButton.setToolTipText(labels[34]);
    feeButton.setFocusable(false);
    feeButton.setContentAreaFilled(false);
    feeButton.setBounds(colBase + columnWidths[colIdx + 2] - 26, (rowHeight - 24) / 2, 24, 24);
    feeTimer = new Timer(100, feeAction);
    feeTimer.setInitialDelay(250);
    feeButton.addMouseListener(new PanRightHoldListener(this));
    add(feeButton, null);
  }

  /**
   * Loads the given row definition into the panel.
   *
   * @param table   row values to display
   * @param rowIdx  zero-based row index
   * @param compact whether compact mode is active
   */
  public void loadRow(Hashtable table, int rowIdx, boolean compact) {
    loading = true;
    rowData = table;
    rowIndex = rowIdx;
    compactMode = compact;
    rowNumberLabel.setText(String.valueOf(rowIdx + 1));

    double start = SettingsUtil.getDouble(table, labels[6], Double.valueOf(0.0));
    double span = SettingsUtil.getDouble(table, labels[17], Double.valueOf(0.0));

    double startCorrected = AppConfig.listener.align(start);
    int mode = getDisplayMode();
    double endCorrected = AppConfig.listener.align(startCorrected + span);
    double spanCorrected = endCorrected - startCorrected;
    double startAdj = startCorrected;
    if (startAdj < AppConfig.listener.getMinimum()) {
      startAdj = AppConfig.listener.getMinimum();
    }
    clamp: {
      if (startAdj >= AppConfig.listener.getMaximum()) {
        startAdj = AppConfig.listener.getMaximum() - spanCorrected;
        if (mode != 0) {
          break clamp;
        }
        SettingsUtil.toVector(AppConfig.defaultItems);
      }
      if (startAdj + spanCorrected >= AppConfig.listener.getMaximum()) {
        spanCorrected = AppConfig.listener.getMaximum() - startAdj;
      }
    }

    double displayStart = AppConfig.listener.toDisplay(startAdj, owner.scale);
    double displaySpan = AppConfig.listener.toDisplay(spanCorrected, owner.scale);
    leftValueLabel.setText(SettingsUtil.format(displayStart, 4));
    rightValueLabel.setText(SettingsUtil.format(displayStart + displaySpan, 4));

    sourceCombo.removeAllItems();
    for (int i = 0; i < owner.secondColumn.size(); i++) {
      sourceCombo.addItem((String) owner.secondColumn.get(i));
    }
    if (mode != 0) {
      String selectedType = SettingsUtil.getString(table, labels[8], labels[13]);
      if (selectedType.equalsIgnoreCase(labels[2]) && owner.keys == null) {
        selectedType = labels[13];
      }
      int typeIndex = owner.firstColumn.indexOf(selectedType);
      if (typeIndex < 0) {
        typeIndex = 0;
      }
      sourceCombo.setSelectedIndex(typeIndex);

      detailCombo.removeAllItems();
      Vector keyDetails = SettingsUtil.toVector(owner.index);
      if (keyDetails != null) {
        for (int i = 0; i < keyDetails.size(); i++) {
          detailCombo.addItem((String) keyDetails.get(i));
        }
        if (mode != 0) {
          String detail = SettingsUtil.getString(table, labels[21], (String) keyDetails.firstElement());
          detailCombo.setSelectedItem(detail);
          detailCombo.setToolTipText(detail);
        }
      }

      double rawAmount = SettingsUtil.getDouble(table, labels[19], Double.valueOf(0.0));
      double rawDiscount = SettingsUtil.getDouble(table, labels[22], Double.valueOf(0.0));
      double rawFee = SettingsUtil.getDouble(table, labels[18], Double.valueOf(0.0));
      surcharge = SettingsUtil.getDouble(table, labels[3], Double.valueOf(0.0));
      multiplier = SettingsUtil.getDouble(table, labels[40], Double.valueOf(1.0));

      rawAmount = UnitConverter.convert(rawAmount, owner.reference, owner.current);
      rawDiscount = UnitConverter.convert(rawDiscount, owner.reference, owner.current);
      rawFee = UnitConverter.convert(rawFee, owner.reference, owner.current);

      valueLabel.setText("");
      discountLabel.setText("");
      feeLabel.setText("");

      int decimals = owner.getDecimals();
      if (selectedType.equalsIgnoreCase(labels[13])
              || selectedType.equalsIgnoreCase(labels[0])
              || selectedType.equalsIgnoreCase(labels[3])
              || selectedType.equalsIgnoreCase(labels[45])) {
        valueLabel.setText(SettingsUtil.format(rawAmount, decimals));
        discountLabel.setText(SettingsUtil.format(rawDiscount, decimals));
        feeLabel.setText(SettingsUtil.format(rawFee, decimals));
        if (mode != 0) {
          updateVisibility();
          validate();
          loading = false;
          return;
        }
      }
      if (selectedType.equalsIgnoreCase(labels[12])
              || selectedType.equalsIgnoreCase(labels[2])
              || selectedType.equalsIgnoreCase(labels[33])) {
        valueLabel.setText(SettingsUtil.format(rawAmount, decimals));
      }
    }
    updateVisibility();
    validate();
    loading = false;
  }

  /**
   * Updates the visibility of widgets based on the panel mode.
   */
  private void updateVisibility() {
    int mode = getDisplayMode();
    if (compactMode) {
      toggleButton.setVisible(true);
      stepUpButton.setVisible(false);
      stepDownButton.setVisible(false);
      resetButton.setVisible(false);
      rowNumberLabel.setVisible(false);
      prevButton.setVisible(false);
      nextButton.setVisible(false);
      leftValueLabel.setVisible(false);
      leftRepeatButton.setVisible(false);
      rightRepeatButton.setVisible(false);
      rightValueLabel.setVisible(false);
      endRepeatButton.setVisible(false);
      startRepeatButton.setVisible(false);
      sourceCombo.setVisible(false);
      detailCombo.setVisible(false);
      bigEditButton.setVisible(false);
      rangeButton.setVisible(false);
      valueLabel.setText("");
      amountButton.setVisible(false);
      discountButton.setVisible(false);
      discountLabel.setText("");
      taxButton.setVisible(false);
      feeButton.setVisible(false);
      feeLabel.setText("");
      if (mode != 0) {
        return;
      }
    }
    toggleButton.setVisible(false);
    stepUpButton.setVisible(true);
    stepDownButton.setVisible(true);
    resetButton.setVisible(true);
    rowNumberLabel.setVisible(true);
    prevButton.setVisible(true);
    nextButton.setVisible(true);
    leftValueLabel.setVisible(true);
    leftRepeatButton.setVisible(true);
    rightRepeatButton.setVisible(true);
    rightValueLabel.setVisible(true);
    endRepeatButton.setVisible(true);
    startRepeatButton.setVisible(true);
    sourceCombo.setVisible(true);
    detailCombo.setVisible(false);

    int selectedType = sourceCombo.getSelectedIndex();
    String sourceName = (String) owner.firstColumn.get(selectedType);
    if (sourceName.equalsIgnoreCase(labels[48])
            || sourceName.equalsIgnoreCase(labels[5])
            || sourceName.equalsIgnoreCase(labels[3])
            || sourceName.equalsIgnoreCase(labels[40])
            || sourceName.equalsIgnoreCase(labels[47])) {
      bigEditButton.setVisible(true);
      rangeButton.setVisible(true);
      valueLabel.setVisible(true);
      amountButton.setVisible(true);
      discountButton.setVisible(true);
      discountLabel.setVisible(true);
      taxButton.setVisible(true);
      feeButton.setVisible(true);
      feeLabel.setVisible(true);
      if (mode != 0) {
        return;
      }
    }
    if (sourceName.equalsIgnoreCase(labels[39])
            || sourceName.equalsIgnoreCase(labels[2])
            || sourceName.equalsIgnoreCase(labels[10])) {
      bigEditButton.setVisible(true);
      rangeButton.setVisible(true);
      valueLabel.setVisible(true);
      amountButton.setVisible(false);
      discountButton.setVisible(false);
      discountLabel.setText("");
      taxButton.setVisible(false);
      feeButton.setVisible(false);
      feeLabel.setText("");
      if (sourceName.equalsIgnoreCase(labels[2])) {
        detailCombo.setEnabled(owner.keys != null);
        detailCombo.setVisible(true);
      }
    }
  }

  /**
   * Collects display values and stores them into a {@link Hashtable}.
   *
   * @return row values extracted from the current display state
   */
  public Hashtable collectValues() {
    if (rowData == null) {
      rowData = new Hashtable();
    }
    int selectedType = sourceCombo.getSelectedIndex();
    String sourceName = (String) owner.firstColumn.get(selectedType);

    double startDisplay;
    try {
      startDisplay = SettingsUtil.parseDouble(leftValueLabel.getText());
    } catch (Exception e) {
      startDisplay = 0.0;
    }

    double endDisplay;
    try {
      endDisplay = SettingsUtil.parseDouble(rightValueLabel.getText());
    } catch (Exception e) {
      endDisplay = 0.0;
    }

    double startActual = AppConfig.listener.fromDisplay(startDisplay, owner.scale);
    double endActual = AppConfig.listener.fromDisplay(endDisplay, owner.scale);
    double start = AppConfig.listener.align(startActual);
    double span = AppConfig.listener.align(endActual) - start;

    double discountDisplay;
    try {
      discountDisplay = SettingsUtil.parseDouble(discountLabel.getText());
    } catch (Exception e) {
      discountDisplay = 0.0;
    }
    double feeDisplay;
    try {
      feeDisplay = SettingsUtil.parseDouble(feeLabel.getText());
    } catch (Exception e) {
      feeDisplay = 0.0;
    }
    double amountDisplay;
    try {
      amountDisplay = SettingsUtil.parseDouble(valueLabel.getText());
    } catch (Exception e) {
      amountDisplay = 0.0;
    }

    rowData.put(labels[30], sourceName);
    if (sourceName.equalsIgnoreCase(labels[15])) {
      String detailName = (String) detailCombo.getSelectedItem();
      if (detailName != null) {
        rowData.put(labels[20], detailName);
      }
    }
    rowData.put(labels[27], start);
    rowData.put(labels[4], span);

    double amountAdjusted = UnitConverter.convert(amountDisplay, owner.current, owner.reference);
    double discountAdjusted = UnitConverter.convert(discountDisplay, owner.current, owner.reference);
    double feeAdjusted = UnitConverter.convert(feeDisplay, owner.current, owner.reference);

    rowData.put(labels[1], discountAdjusted);
    rowData.put(labels[14], feeAdjusted);
    rowData.put(labels[46], amountAdjusted);
    rowData.put(labels[7], surcharge);
    rowData.put(labels[29], multiplier);
    return rowData;
  }

  /**
   * Passes a null entry to the owner's edit handler.
   */
  public void clearSelection() {
    owner.editEntry((Hashtable) null);
  }

  /**
   * Opens the editing dialog for this row and updates the table on confirmation.
   */
  public void editRow() {
    int decimals = owner.getDecimals();
    SettingsDialog8 dialog = new SettingsDialog8(owner.parent.dialog, owner.scale, decimals, owner.keys, owner.extras, owner.current);
    Hashtable original = (Hashtable) owner.history.get(rowIndex);
    Hashtable clone = (Hashtable) SettingsUtil.copy(original);

    double rawStart = SettingsUtil.getDouble(clone, labels[6], Double.valueOf(0.0));
    double rawSpan = SettingsUtil.getDouble(clone, labels[17], Double.valueOf(0.0));
    double start = AppConfig.listener.align(rawStart);
    double end = AppConfig.listener.align(start + rawSpan);
    double span = end - start;

    double displayStart = AppConfig.listener.toDisplay(start, owner.scale);
    double displaySpan = AppConfig.listener.toDisplay(span, owner.scale);
    clone.put(labels[6], displayStart);
    clone.put(labels[43], displayStart + displaySpan);

    double rawA = SettingsUtil.getDouble(original, labels[22], Double.valueOf(0.0));
    double rawB = SettingsUtil.getDouble(original, labels[18], Double.valueOf(0.0));
    double rawC = SettingsUtil.getDouble(original, labels[19], Double.valueOf(0.0));
    double rawD = SettingsUtil.getDouble(original, labels[3], Double.valueOf(0.0));
    rawC = UnitConverter.convert(rawC, owner.reference, owner.current);
    rawA = UnitConverter.convert(rawA, owner.reference, owner.current);
    rawB = UnitConverter.convert(rawB, owner.reference, owner.current);
    rawD = UnitConverter.convert(rawD, owner.reference, owner.current);

    clone.put(labels[19], rawC);
    clone.put(labels[22], rawA);
    clone.put(labels[18], rawB);
    clone.put(labels[3], rawD);

    dialog.populate(clone);
    dialog.setVisible(true);
    if (dialog.confirmed) {
      Hashtable updated = dialog.collect();
      owner.normalizeEntry(updated);
      owner.history.setElementAt(updated, rowIndex);
      owner.table.update();
      owner.refresh();
    }
  }

  /**
   * Delegates to the owner's removeEntry for this row.
   */
  private void selectRow() {
    owner.removeEntry(rowIndex);
  }

  /**
   * Delegates to the owner's zoomToEntry for this row.
   */
  private void removeRow() {
    owner.zoomToEntry(rowIndex);
  }

  /**
   * Forwards the given command and this row's index to the owner.
   *
   * @param column command passed to the owner
   */
  private void applyAdjustment(String column) {
    owner.moveEntry(column, rowIndex);
  }

  /**
   * Adjusts the start value of the row.
   *
   * @param direction adjustment direction descriptor
   */
  private void adjustLeft(String direction) {
    int mode = getDisplayMode();
    double startDisplay = 0.0;
    if (SettingsUtil.isNumber(leftValueLabel.getText())) {
      startDisplay = SettingsUtil.parseDouble(leftValueLabel.getText());
    }
    double startValue = startDisplay;

    if (direction.equals(labels[26])) {
      startValue -= AppConfig.listener.step;
      if (mode == 0) {
        return;
      }
    } else if (!direction.equals(labels[36])) {
      return;
    } else {
      startValue += AppConfig.listener.step;
      if (mode == 0) {
        return;
      }
    }
    double endDisplay = SettingsUtil.parseDouble(rightValueLabel.getText());
    double endActual = AppConfig.listener.fromDisplay(endDisplay, owner.scale);
    double startActual = AppConfig.listener.fromDisplay(startValue, owner.scale);
    if (startActual < AppConfig.listener.getMinimum()) {
      startActual = AppConfig.listener.getMinimum();
      if (mode != 0) {
        double updated = AppConfig.listener.toDisplay(startActual, owner.scale);
        leftValueLabel.setText(SettingsUtil.format(updated, 4));
        owner.refresh();
        return;
      }
    }
    if (endActual - startActual < AppConfig.listener.step) {
      startActual = endActual - AppConfig.listener.step;
    }
    double updated = AppConfig.listener.toDisplay(startActual, owner.scale);
    leftValueLabel.setText(SettingsUtil.format(updated, 4));
    owner.refresh();
  }

  /**
   * Adjusts the end value of the row.
   *
   * @param direction adjustment direction descriptor
   */
  private void adjustRight(String direction) {
    int mode = getDisplayMode();
    double endDisplay = 0.0;
    if (SettingsUtil.isNumber(rightValueLabel.getText())) {
      endDisplay = SettingsUtil.parseDouble(rightValueLabel.getText());
    }
    double endValue = endDisplay;

    if (direction.equals(labels[28])) {
      endValue -= AppConfig.listener.step;
      if (mode == 0) {
        return;
      }
    } else if (!direction.equals(labels[44])) {
      return;
    } else {
      endValue += AppConfig.listener.step;
      if (mode == 0) {
        return;
      }
    }
    double startDisplay = SettingsUtil.parseDouble(leftValueLabel.getText());
    double requestedEnd = endValue;
    double endActual = AppConfig.listener.fromDisplay(endValue, owner.scale);
    double startActual = AppConfig.listener.fromDisplay(startDisplay, owner.scale);
    if (endActual - startActual < AppConfig.listener.step) {
      endActual = startActual + AppConfig.listener.step;
      if (mode != 0) {
        double updated = AppConfig.listener.toDisplay(endActual, owner.scale);
        rightValueLabel.setText(SettingsUtil.format(updated, 4));
        owner.refresh();
        return;
      }
    }
    if (endActual > AppConfig.listener.getMaximum()) {
      endActual = AppConfig.listener.getMaximum();
    }
    double updated = AppConfig.listener.toDisplay(endActual, owner.scale);
    rightValueLabel.setText(SettingsUtil.format(updated, 4));
    owner.refresh();
  }

  /**
   * Adjusts the amount value of the row.
   *
   * @param direction adjustment direction descriptor
   */
  private void adjustAmount(String direction) {
    int mode = computeOffset();
    double amountDisplay = 0.0;
    if (SettingsUtil.isNumber(valueLabel.getText())) {
      amountDisplay = SettingsUtil.parseDouble(valueLabel.getText());
    }
    double amountValue = amountDisplay;
    double step = owner.getValue();
    if (owner.enabled) {
      step = -step;
    }
    if (direction.equals(labels[26])) {
      amountValue += step;
      if (mode == 0) {
        valueLabel.setText(SettingsUtil.format(amountValue, owner.getDecimals()));
        owner.refresh();
        return;
      }
    } else if (!direction.equals(labels[36])) {
      return;
    }
    amountValue -= step;
    if (mode != 0) {
      return;
    }
    valueLabel.setText(SettingsUtil.format(amountValue, owner.getDecimals()));
    owner.refresh();
  }

  /**
   * Adjusts the discount value of the row.
   *
   * @param direction adjustment direction descriptor
   */
  private void adjustDiscount(String direction) {
    int mode = computeOffset();
    double discountDisplay = 0.0;
    if (SettingsUtil.isNumber(discountLabel.getText())) {
      discountDisplay = SettingsUtil.parseDouble(discountLabel.getText());
    }
    double discountValue = discountDisplay;
    double step = owner.getValue();
    if (owner.enabled) {
      step = -step;
    }
    if (direction.equals(labels[26])) {
      discountValue += step;
      if (mode == 0) {
        discountLabel.setText(SettingsUtil.format(discountValue, owner.getDecimals()));
        owner.refresh();
        return;
      }
    } else if (!direction.equals(labels[36])) {
      return;
    }
    discountValue -= step;
    if (mode != 0) {
      return;
    }
    discountLabel.setText(SettingsUtil.format(discountValue, owner.getDecimals()));
    owner.refresh();
  }

  /**
   * Adjusts the fee value of the row.
   *
   * @param direction adjustment direction descriptor
   */
  private void adjustFee(String direction) {
    int mode = computeOffset();
    double feeDisplay = 0.0;
    if (SettingsUtil.isNumber(feeLabel.getText())) {
      feeDisplay = SettingsUtil.parseDouble(feeLabel.getText());
    }
    double feeValue = feeDisplay;
    double step = owner.getValue();
    if (owner.enabled) {
      step = -step;
    }
    if (direction.equals(labels[26])) {
      feeValue += step;
      if (mode == 0) {
        feeLabel.setText(SettingsUtil.format(feeValue, owner.getDecimals()));
        owner.refresh();
        return;
      }
    } else if (!direction.equals(labels[36])) {
      return;
    }
    feeValue -= step;
    if (mode != 0) {
      return;
    }
    feeLabel.setText(SettingsUtil.format(feeValue, owner.getDecimals()));
    owner.refresh();
  }

  /**
   * Handles changes to the source combo box.
   *
   * @param source source event that triggered the action
   */
  void sourceChanged(ActionEvent source) {
    int mode = getDisplayMode();
    if (loading) {
      return;
    }
    JComboBox combo = (JComboBox) source.getSource();
    String value = (String) combo.getSelectedItem();

    if (value.equalsIgnoreCase(labels[3])) {
      String current = SettingsUtil.format(
              UnitConverter.convert(
                      SettingsUtil.getDouble((Hashtable) owner.history.get(rowIndex), labels[3], Double.valueOf(0.0)).doubleValue(),
                      owner.reference,
                      owner.current),
              owner.getDecimals());
      MessageDialog dialog = new MessageDialog(owner.parent.dialog, labels[37], 440, 140);
      dialog.showInputDialog(labels[23] + owner.current + labels[24], current);
      if (!dialog.confirmed) {
        owner.refresh();
        updateVisibility();
        return;
      }
      String input = dialog.getInputText();
      if (!SettingsUtil.isNumber(input)) {
        surcharge = 0.0;
        if (mode != 0) {
          owner.refresh();
          updateVisibility();
          return;
        }
      }
      surcharge = SettingsUtil.parseDouble(input);
      if (mode != 0) {
        owner.refresh();
        updateVisibility();
        return;
      }
    }
    if (value.equalsIgnoreCase(labels[40])) {
      multiplier = SettingsUtil.getDouble((Hashtable) owner.history.get(rowIndex), labels[40], Double.valueOf(0.0));
      String current = SettingsUtil.format(multiplier, 4);
      MessageDialog dialog = new MessageDialog(owner.parent.dialog, labels[11], 440, 140);
      dialog.showInputDialog(labels[9], current);
      if (dialog.confirmed) {
        String input = dialog.getInputText();
        if (!SettingsUtil.isNumber(input)) {
          multiplier = 1.0;
          if (mode == 0) {
            multiplier = SettingsUtil.parseDouble(input);
          }
        } else {
          multiplier = SettingsUtil.parseDouble(input);
        }
      }
    }
    owner.refresh();
    updateVisibility();
  }

  /**
   * Handles changes to the detail combo box.
   *
   * @param source source event that triggered the action
   */
  void detailChanged(ActionEvent source) {
    if (loading) {
      return;
    }
    String detail = (String) detailCombo.getSelectedItem();
    detailCombo.setToolTipText(detail);
    owner.resolveEntry(rowIndex);
    owner.refresh();
    updateVisibility();
  }

  static void invokeSelectRow(ValueRowPanel panel) {
    panel.selectRow();
  }

  static void invokeRemoveRow(ValueRowPanel panel) {
    panel.removeRow();
  }

  static void invokeApplyAdjustment(ValueRowPanel panel, String column) {
    panel.applyAdjustment(column);
  }

  static void invokeAdjustLeft(ValueRowPanel panel, String direction) {
    panel.adjustLeft(direction);
  }

  static void invokeAdjustRight(ValueRowPanel panel, String direction) {
    panel.adjustRight(direction);
  }

  static void invokeAdjustAmount(ValueRowPanel panel, String direction) {
    panel.adjustAmount(direction);
  }

  static void invokeAdjustDiscount(ValueRowPanel panel, String direction) {
    panel.adjustDiscount(direction);
  }

  static void invokeAdjustFee(ValueRowPanel panel, String direction) {
    panel.adjustFee(direction);
  }

  static void stepLeft(ValueRowPanel panel, boolean first) {
    panel.adjustLeft(first ? labels[26] : labels[36]);
  }

  static void stepRight(ValueRowPanel panel, boolean first) {
    panel.adjustRight(first ? labels[28] : labels[44]);
  }

  static void stepAmount(ValueRowPanel panel, boolean first) {
    panel.adjustAmount(first ? labels[26] : labels[36]);
  }

  static void stepDiscount(ValueRowPanel panel, boolean first) {
    panel.adjustDiscount(first ? labels[26] : labels[36]);
  }

  static void stepFee(ValueRowPanel panel, boolean first) {
    panel.adjustFee(first ? labels[26] : labels[36]);
  }

  /**
   * Updates the current mode flag.
   *
   * @param flag new display mode flag value
   */
  public static void setDisplayMode(int flag) {
    displayMode = flag;
  }

  /**
   * Returns the current mode flag.
   *
   * @return current display mode flag value
   */
  public static int getDisplayMode() {
    return displayMode;
  }

  /**
   * Returns 79 when the display mode is zero, otherwise 0.
   *
   * @return offset value derived from the mode flag
   */
  public static int computeOffset() {
    if (getDisplayMode() != 0) {
      return 0;
    }
    return 79;
  }
  private static final String[] labels;

  static {
    String[] decoded = new String[50];
    int decodedCount = 0;
    String encoded = "";
    int encodedLength = "".length();
    char chunkLength = '\u0007';
    int position = -1;
    int key = 55;
    boolean firstPart = true;
    // Decodes the string table in two passes, each with its own key.
    while (encodedLength > 0) {
      position++;
      char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
      int charIndex = 0;
      do {
        int mask;
        switch (charIndex % 7) {
          case 0:
            mask = 106;
            break;
          case 1:
            mask = 88;
            break;
          case 2:
            mask = 95;
            break;
          case 3:
            mask = 93;
            break;
          case 4:
            mask = 106;
            break;
          case 5:
            mask = 25;
            break;
          default:
            mask = 42;
            break;
        }
        chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
        charIndex++;
      } while (charIndex < chars.length);
      decoded[decodedCount++] = new String(chars).intern();
      position += chunkLength;
      if (position < encodedLength) {
        chunkLength = encoded.charAt(position);
        continue;
      }
      if (!firstPart) {
        break;
      }
      encoded = "";
      encodedLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 127;
      firstPart = false;
    }
    labels = decoded;
  }
}
