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

public class OptionsPanel extends JPanel implements FocusListener {

  boolean updating = true;
  PlotDialog owner;
  String mode = labelBand[57];

  boolean upActive = false;
  boolean downActive = false;

  JButton spareButton = new JButton();
  JButton spareButtonTwo = new JButton();
  JButton spareButtonThree = new JButton();
  Action fastForwardAction = new FastForwardAction2(this);
  JButton fastForwardButton = new JButton(fastForwardAction);
  Action rewindAction = new RewindAction3(this);
  JButton rewindButton = new JButton(rewindAction);
  Action stepUpAction = new StepUpAction2(this);
  JButton stepUpButton = new JButton(stepUpAction);
  Action stepDownAction = new StepDownAction2(this);
  JButton stepDownButton = new JButton(stepDownAction);
  Action pauseAction = new PauseAction2(this);
  JButton pauseButton = new JButton(pauseAction);
  Action resetAction = new ResetAction4(this);
  JButton resetButton = new JButton(resetAction);
  Action scrollUpAction = new ScrollUpAction(this);
  Timer scrollUpTimer;
  JButton scrollUpButton = new JButton(scrollUpAction);
  Action scrollDownAction = new ScrollDownAction(this);
  Timer scrollDownTimer;
  JButton scrollDownButton = new JButton(scrollDownAction);
  Action zoomInAction = new ZoomInAction3(this);
  JButton zoomInButton = new JButton(zoomInAction);
  Action zoomOutAction = new ZoomOutAction2(this);
  JButton zoomOutButton = new JButton(zoomOutAction);
  JLabel priceLabel;
  JTextField priceField;
  Action priceToggleAction = new PriceToggleAction(this);
  JCheckBox priceToggle = new JCheckBox(priceToggleAction);
  Action quantityUpAction = new QuantityUpAction(this);
  JButton quantityUpButton = new JButton(quantityUpAction);
  Action colorOneAction = new ColorOneAction(this);
  JCheckBox colorOneToggle = new JCheckBox(colorOneAction);
  Action colorTwoAction = new ColorTwoAction(this);
  JButton colorTwoButton = new JButton(colorTwoAction);
  Action colorThreeAction = new ColorThreeAction(this);
  JCheckBox colorThreeToggle = new JCheckBox(colorThreeAction);
  Action colorFourAction = new ColorFourAction(this);
  JButton colorFourButton = new JButton(colorFourAction);
  JTextField quantityField;
  Action quantityAction = new QuantityAction(this);
  Timer quantityTimer;
  JButton quantityUpButtonTwo = new JButton(quantityAction);
  Action quantityDownAction = new QuantityDownAction(this);
  Timer quantityDownTimer;
  JButton quantityDownButton = new JButton(quantityDownAction);

  public OptionsPanel(PlotDialog owner) {
    this.owner = owner;
    try {
      initLayout();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initLayout() throws Exception {
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);

// FlowLayout
    this.setLayout(flowLayout1);
    this.setUI(new GradientPanelUI(160));
    this.setBackground(Theme.background);    flowLayout1.setHgap(2);
    flowLayout1.setVgap(1);
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

// fastForwardButton
    fastForwardButton.setBorder(null);
    fastForwardButton.setIcon(Icons.blankIcon);
    fastForwardButton.setRolloverIcon(Icons.blankIcon);
    fastForwardButton.setPressedIcon(Icons.blankIcon);
    fastForwardButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    fastForwardButton.setToolTipText(labelBand[8]);
    fastForwardButton.setFocusable(false);
    fastForwardButton.setContentAreaFilled(false);

// rewindButton
    rewindButton.setBorder(null);
    rewindButton.setIcon(Icons.rewindIcon);
    rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
    rewindButton.setPressedIcon(Icons.rewindPressedIcon);
    rewindButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    rewindButton.setToolTipText(labelBand[27]);
    rewindButton.setFocusable(false);
    rewindButton.setContentAreaFilled(false);

// stepUpButon
    stepUpButton.setBorder(null);
    stepUpButton.setIcon(Icons.stepUpIcon);
    stepUpButton.setRolloverIcon(Icons.stepUpRolloverIcon);
    stepUpButton.setPressedIcon(Icons.stepUpPressedIcon);
    stepUpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    stepUpButton.setToolTipText(labelBand[2]);
    stepUpButton.setFocusable(false);
    stepUpButton.setContentAreaFilled(false);

    // stepDownButton
    stepDownButton.setBorder(null);
    stepDownButton.setIcon(Icons.stepDownIcon);
    stepDownButton.setRolloverIcon(Icons.stepDownRolloverIcon);
    stepDownButton.setPressedIcon(Icons.stepDownPressedIcon);
    stepDownButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    stepDownButton.setToolTipText(labelBand[34]);
    stepDownButton.setFocusable(false);
    stepDownButton.setContentAreaFilled(false);

    // pauseButton
    pauseButton.setBorder(null);
    pauseButton.setIcon(Icons.pauseIcon);
    pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
    pauseButton.setPressedIcon(Icons.pausePressedIcon);
    pauseButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    pauseButton.setToolTipText(labelBand[44]);
    pauseButton.setFocusable(false);
    pauseButton.setContentAreaFilled(false);

    // resetButton
    resetButton.setBorder(null);
    resetButton.setIcon(Icons.resetIcon);
    resetButton.setRolloverIcon(Icons.resetRolloverIcon);
    resetButton.setPressedIcon(Icons.resetPressedIcon);
    resetButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    resetButton.setToolTipText(labelBand[3]);
    resetButton.setFocusable(false);
    resetButton.setContentAreaFilled(false);

    // scrollUpButton
    scrollUpButton.setBorder(null);
    scrollUpButton.setIcon(Icons.scrollUpIcon);
    scrollUpButton.setRolloverIcon(Icons.scrollUpRolloverIcon);
    scrollUpButton.setPressedIcon(Icons.scrollUpPressedIcon);
    scrollUpButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    scrollUpButton.setToolTipText(labelBand[21]);
    scrollUpButton.setFocusable(false);
    scrollUpButton.setContentAreaFilled(false);
        scrollUpTimer = new Timer(100,scrollUpAction);
        scrollUpTimer.setInitialDelay(500);
    scrollUpButton.addMouseListener(new VolumeIconListener(this));

    // scrollDownButton
    scrollDownButton.setBorder(null);
    scrollDownButton.setIcon(Icons.scrollDownIcon);
    scrollDownButton.setRolloverIcon(Icons.scrollDownRolloverIcon);
    scrollDownButton.setPressedIcon(Icons.scrollDownPressedIcon);
    scrollDownButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    scrollDownButton.setToolTipText(labelBand[43]);
    scrollDownButton.setFocusable(false);
    scrollDownButton.setContentAreaFilled(false);
        scrollDownTimer = new Timer(100,scrollDownAction);
      scrollDownTimer.setInitialDelay(500);
    scrollDownButton.addMouseListener(new MuteIconListener(this));
    priceLabel = new JLabel(labelBand[1]);
    priceField = new JTextField();
    priceField.addFocusListener(this);
    priceField.addKeyListener(new PriceKeyListener(this));
    priceField.setPreferredSize(new Dimension(60, 20));

    // zoomInButton
    zoomInButton.setBorder(null);
    zoomInButton.setIcon(Icons.zoomInIcon);
    zoomInButton.setRolloverIcon(Icons.zoomInRolloverIcon);
    zoomInButton.setPressedIcon(Icons.zoomInPressedIcon);
    zoomInButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    zoomInButton.setToolTipText(labelBand[12]);
    zoomInButton.setFocusable(false);
    zoomInButton.setContentAreaFilled(false);

    // zoomOutButton
    zoomOutButton.setBorder(null);
    zoomOutButton.setIcon(Icons.zoomOutIcon);
    zoomOutButton.setRolloverIcon(Icons.zoomOutRolloverIcon);
    zoomOutButton.setPressedIcon(Icons.zoomOutPressedIcon);
    zoomOutButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    zoomOutButton.setToolTipText(labelBand[41]);
    zoomOutButton.setFocusable(false);
    zoomOutButton.setContentAreaFilled(false);

    // spareButton
    spareButton.setBorder(null);
    spareButton.setIcon(Icons.spareIcon);
    spareButton.setFocusable(false);
    spareButton.setContentAreaFilled(false);

    // quantityUpButtonTwo
    quantityUpButtonTwo.setBorder(null);
    quantityUpButtonTwo.setIcon(Icons.quantityUpIcon);
    quantityUpButtonTwo.setRolloverIcon(Icons.quantityUpRolloverIcon);
    quantityUpButtonTwo.setPressedIcon(Icons.quantityUpPressedIcon);
    quantityUpButtonTwo.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    quantityUpButtonTwo.setToolTipText(labelBand[52]);
    quantityUpButtonTwo.setFocusable(false);
    quantityUpButtonTwo.setContentAreaFilled(false);
        quantityTimer = new Timer(100,quantityAction);
        quantityTimer.setInitialDelay(100);
    quantityUpButtonTwo.addMouseListener(new NextIconListener(this));

    // quantityDownButton
    quantityDownButton.setBorder(null);
    quantityDownButton.setIcon(Icons.quantityDownIcon);
    quantityDownButton.setRolloverIcon(Icons.quantityDownRolloverIcon);
    quantityDownButton.setPressedIcon(Icons.quantityDownPressedIcon);
    quantityDownButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    quantityDownButton.setToolTipText(labelBand[39]);
    quantityDownButton.setFocusable(false);
    quantityDownButton.setContentAreaFilled(false);
        quantityDownTimer = new Timer(100,quantityDownAction);
    quantityDownTimer.setInitialDelay(100);
    quantityDownButton.addMouseListener(new PrevIconListener(this));
    // priceToggle
    priceToggle.setText(labelBand[29]);
    priceToggle.setOpaque(false);

    // spareButtonTwo
    spareButtonTwo.setBorder(null);
    spareButtonTwo.setIcon(Icons.spareIcon);
    spareButtonTwo.setFocusable(false);
    spareButtonTwo.setContentAreaFilled(false);

    // quantityUpButton
    quantityUpButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    quantityUpButton.setFocusable(false);
    quantityUpButton.setContentAreaFilled(false);
    quantityUpButton.setOpaque(true);
    quantityUpButton.setText(labelBand[35]);
    quantityUpButton.setToolTipText(labelBand[49]);

    // colorOneToggle
    colorOneToggle.setText(labelBand[5]);
    colorOneToggle.setOpaque(false);

    // colorTwoButton
    colorTwoButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    colorTwoButton.setFocusable(false);
    colorTwoButton.setContentAreaFilled(false);
    colorTwoButton.setOpaque(true);
    colorTwoButton.setText(labelBand[26]);
    colorTwoButton.setToolTipText(labelBand[7]);

    // colorThreeToggle
    colorThreeToggle.setText(labelBand[15]);
    colorThreeToggle.setOpaque(false);

    // colorFourButton
    colorFourButton.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
    colorFourButton.setFocusable(false);
    colorFourButton.setContentAreaFilled(false);
    colorFourButton.setOpaque(true);
    colorFourButton.setText(labelBand[26]);
    colorFourButton.setToolTipText(labelBand[7]);

    // spareButtonThree
    spareButtonThree.setBorder(null);
    spareButtonThree.setIcon(Icons.spareIcon);
    spareButtonThree.setFocusable(false);
    spareButtonThree.setContentAreaFilled(false);
    JLabel quantityLabel = new JLabel(labelBand[22]);
    quantityField = new JTextField();
    quantityField.addFocusListener(this);
    quantityField.addKeyListener(new InputFieldListener(this));
    quantityField.setPreferredSize(new Dimension(60, 20));
    // quantityUpButtonTwo
    quantityUpButtonTwo.setBorder(null);
    quantityUpButtonTwo.setIcon(Icons.quantityUpIcon);
    quantityUpButtonTwo.setRolloverIcon(Icons.quantityUpRolloverIcon);
    quantityUpButtonTwo.setPressedIcon(Icons.quantityUpPressedIcon);
    quantityUpButtonTwo.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    quantityUpButtonTwo.setToolTipText(labelBand[17]);
    quantityUpButtonTwo.setFocusable(false);
    quantityUpButtonTwo.setContentAreaFilled(false);
        quantityTimer = new Timer(100,quantityAction);
        quantityTimer.setInitialDelay(100);
    quantityUpButtonTwo.addMouseListener(new ReplayIconListener(this));

    // quantityDownButton
    quantityDownButton.setBorder(null);
    quantityDownButton.setIcon(Icons.quantityDownIcon);
    quantityDownButton.setRolloverIcon(Icons.quantityDownRolloverIcon);
    quantityDownButton.setPressedIcon(Icons.quantityDownPressedIcon);
    quantityDownButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    quantityDownButton.setToolTipText(labelBand[18]);
    quantityDownButton.setFocusable(false);
    quantityDownButton.setContentAreaFilled(false);
        quantityDownTimer = new Timer(100,quantityDownAction);
    quantityDownTimer.setInitialDelay(100);
    quantityDownButton.addMouseListener(new RewindIconListener(this));

    // add all
    add(zoomInButton , null);
    add(zoomOutButton, null);

    add(this.fastForwardButton, null);
    add(stepUpButton, null);
    add(stepDownButton, null);
    add(pauseButton, null);
    add(resetButton, null);
    add(rewindButton, null);

    add(scrollUpButton, null);
    add(scrollDownButton, null);

    add(priceLabel, null);
    add(priceField, null);
    add(zoomInButton , null);
    add(zoomOutButton, null);
    add(spareButton);
    add(priceToggle);
    add(quantityUpButton);
    add(spareButtonTwo, null);

        add(colorOneToggle);
    add(colorTwoButton);
    add(colorThreeToggle);
    add(colorFourButton);
    add(spareButtonThree, null);
    add(quantityLabel);

    add(quantityField);
    add(quantityUpButtonTwo, null);
    add(quantityDownButton, null);
  }

  public void refreshFromSettings() {

    updating = true;
    int[] spares = getCache();

    double clean = AppConfig.listener.toDisplay(owner.session.plotSettings.fixedScale);
    priceField.setText(SettingsUtil.format(clean));
    priceField.setBackground(Color.WHITE);

    if (AppConfig.listener.unitSystem.equals(labelBand[45])) {
      priceLabel.setText(labelBand[31]);
      zoomInButton.setToolTipText(labelBand[6]);
      zoomOutButton.setToolTipText(labelBand[33]);
      if (spares == null) {
        priceLabel.setText(labelBand[13]);
        zoomInButton.setToolTipText(labelBand[54]);
        zoomOutButton.setToolTipText(labelBand[51]);

      }
    } else {
      priceLabel.setText(labelBand[13]);
      zoomInButton.setToolTipText(labelBand[54]);
      zoomOutButton.setToolTipText(labelBand[51]);

    }

    quantityField.setText(SettingsUtil.format(owner.session.plotSettings.gain, 4));
    priceToggle.setSelected(owner.session.plotSettings.fillLeft);
    quantityUpButton.setBackground(SwingColors.palette[owner.session.plotSettings.fillLeftColor]);
    colorOneToggle.setSelected(owner.session.plotSettings.fillRight);
    colorTwoButton.setBackground(SwingColors.palette[owner.session.plotSettings.fillRightColor]);
    colorThreeToggle.setSelected(owner.session.plotSettings.drawOutline);
    colorFourButton.setBackground(SwingColors.palette[owner.session.plotSettings.outlineColor]);

    updating = false;

    if (!CommandHandler.isReady()) {
      setCache(new int[1]);
    }

  }

  public void setMode(String mode) {
    int[] spare = getCache();
    this.mode = mode;
    if (mode.equals(labelBand[9])) {
      resetButton.setIcon(Icons.resetIcon);
      resetButton.setRolloverIcon(Icons.resetRolloverIcon);
      stepUpButton.setIcon(Icons.stepUpIcon);
      stepUpButton.setRolloverIcon(Icons.stepUpRolloverIcon);
      rewindButton.setIcon(Icons.rewindPressedIcon);
      rewindButton.setRolloverIcon(Icons.rewindPressedIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
      stepDownButton.setIcon(Icons.stepDownIcon);
      stepDownButton.setRolloverIcon(Icons.stepDownRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      if (spare != null) {
        applyMode();
        return;
      }
    }
    if (mode.equals(labelBand[10])) {
      resetButton.setIcon(Icons.resetIcon);
      resetButton.setRolloverIcon(Icons.resetRolloverIcon);
      stepUpButton.setIcon(Icons.stepUpPressedIcon);
      stepUpButton.setRolloverIcon(Icons.stepUpPressedIcon);
      rewindButton.setIcon(Icons.rewindIcon);
      rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
      stepDownButton.setIcon(Icons.stepDownIcon);
      stepDownButton.setRolloverIcon(Icons.stepDownRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      if (spare != null) {
        applyMode();
        return;
      }
    }

    if (mode.equals(labelBand[50])) {
      resetButton.setIcon(Icons.resetIcon);
      resetButton.setRolloverIcon(Icons.resetRolloverIcon);
      stepUpButton.setIcon(Icons.stepUpIcon);
      stepUpButton.setRolloverIcon(Icons.stepUpRolloverIcon);
      rewindButton.setIcon(Icons.rewindIcon);
      rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
      stepDownButton.setIcon(Icons.stepDownIcon);
      stepDownButton.setRolloverIcon(Icons.stepDownRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      if (spare != null) {
        applyMode();
        return;
      }
    }

    if (mode.equals(labelBand[37])) {
      resetButton.setIcon(Icons.resetIcon);
      resetButton.setRolloverIcon(Icons.resetRolloverIcon);
      stepUpButton.setIcon(Icons.stepUpIcon);
      stepUpButton.setRolloverIcon(Icons.stepUpRolloverIcon);
      rewindButton.setIcon(Icons.rewindIcon);
      rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
      fastForwardButton.setIcon(Icons.fastForwardIcon);
      fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
      stepDownButton.setIcon(Icons.stepDownIcon);
      stepDownButton.setRolloverIcon(Icons.stepDownRolloverIcon);
      pauseButton.setIcon(Icons.pauseIcon);
      pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
      if (spare != null) {
        applyMode();
        return;
      }
    }
    resetButton.setIcon(Icons.resetIcon);
    resetButton.setRolloverIcon(Icons.resetRolloverIcon);
    stepUpButton.setIcon(Icons.stepUpIcon);
    stepUpButton.setRolloverIcon(Icons.stepUpRolloverIcon);
    rewindButton.setIcon(Icons.rewindIcon);
    rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
    fastForwardButton.setIcon(Icons.blankIcon);
    fastForwardButton.setRolloverIcon(Icons.blankIcon);
    stepDownButton.setIcon(Icons.stepDownIcon);
    stepDownButton.setRolloverIcon(Icons.stepDownRolloverIcon);
    pauseButton.setIcon(Icons.pauseIcon);
    pauseButton.setRolloverIcon(Icons.pauseRolloverIcon);
    upActive = false;
    downActive = false;
    applyMode();

  }

  private void applyMode() {
    int[] spare = getCache();
    if (!mode.equals(labelBand[30]) && owner.chartPanel.paused) {
      owner.chartPanel.resume();
    }
    if (!mode.equals(labelBand[9]) && owner.chartPanel.panning) {
      owner.chartPanel.endPanning();
    }
    modeSwitch: {
      if (mode.equals(labelBand[47])) {
        owner.chartPanel.handleAction(labelBand[38]);
        mode = labelBand[24];
        if (spare != null) {
          break modeSwitch;
        }
      }
      if (mode.equals(labelBand[53])) {
        owner.chartPanel.handleAction(labelBand[36]);
        mode = labelBand[24];
        if (spare != null) {
          break modeSwitch;
        }
      }
      if (mode.equals(labelBand[4])) {
        owner.chartPanel.handleAction(labelBand[16]);
        mode = labelBand[24];
        if (spare != null) {
          break modeSwitch;
        }
      }
      if (mode.equals(labelBand[10])) {
        fastForwardButton.setIcon(Icons.fastForwardIcon);
        fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
        fastForwardButton.setPressedIcon(Icons.blankIcon);
        if (!upActive) {
          stepUpButton.setIcon(Icons.stepUpPressedIcon);
          stepUpButton.setRolloverIcon(Icons.stepUpPressedIcon);
          upActive = true;
          downActive = false;
          owner.chartPanel.pause();
          if (spare != null) {
            break modeSwitch;
          }
        }
        owner.chartPanel.paused = false;
        stopUp();
        if (spare != null) {
          break modeSwitch;
        }
      }
      if (mode.equals(labelBand[9])) {
        fastForwardButton.setIcon(Icons.fastForwardIcon);
        fastForwardButton.setRolloverIcon(Icons.fastForwardRolloverIcon);
        fastForwardButton.setPressedIcon(Icons.blankIcon);
        if (downActive) {
          owner.chartPanel.panning = false;
          stopDown();
        } else {
          rewindButton.setIcon(Icons.rewindPressedIcon);
          rewindButton.setRolloverIcon(Icons.rewindPressedIcon);
          downActive = true;
          upActive = false;
          owner.chartPanel.beginPanning();
          if (spare == null) {
            owner.chartPanel.panning = false;
            stopDown();
          }
        }
      }
    }
    validate();
  }

  public void stopUp() {
    stepUpButton.setIcon(Icons.stepUpIcon);
    stepUpButton.setRolloverIcon(Icons.stepUpRolloverIcon);
    fastForwardButton.setIcon(Icons.blankIcon);
    fastForwardButton.setRolloverIcon(Icons.blankIcon);
    fastForwardButton.setPressedIcon(Icons.blankIcon);
    upActive = false;
    owner.chartPanel.paused = false;
  }

  public void stopDown() {
    rewindButton.setIcon(Icons.rewindIcon);
    rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
    fastForwardButton.setIcon(Icons.blankIcon);
    fastForwardButton.setRolloverIcon(Icons.blankIcon);
    fastForwardButton.setPressedIcon(Icons.blankIcon);
    downActive = false;
    owner.chartPanel.panning = false;
  }

  private void stepQuantity(String direction) {
    int idx = owner.session.plotSettings.firstIndex;
    int[] spare = getCache();
    int step = 1;
    adjust: {
      if (direction.equals(labelBand[46])) {
        idx -= step;
        if (spare != null) {
          break adjust;
        }
      }
      if (direction.equals(labelBand[28])) {
        idx += step;
      }
    }
    if (idx < 0) idx = 0;
    if (idx >= owner.chartPanel.seriesCount) idx = owner.chartPanel.seriesCount - 1;
    owner.session.plotSettings.firstIndex = idx;
    owner.chartPanel.repaint();
    AppConfig.modified = true;
  }

  public void commitPrice() {
    if (mode.equals(labelBand[42])) {
      stopDown();
    }

    String raw = priceField.getText();
    if (!SettingsUtil.isNumber(raw)) {
      return;
    }

    double saved = SettingsUtil.parseDouble(raw);
    double minimum = AppConfig.listener.getMinimum();
    double clean = minimum;

    String tag = labelBand[0];
    if (AppConfig.listener.unitSystem.equals(labelBand[20])) {
      clean = MathUtil.transform(clean);
      tag = labelBand[40];
    }

    if (saved < clean) {
      saved = clean;
    }

    priceField.setText(SettingsUtil.format(saved));
    owner.session.plotSettings.fixedScale = AppConfig.listener.fromDisplay(saved);
    owner.chartPanel.repaint();
    AppConfig.modified = true;
  }

  private void stepPrice(String direction) {
          int[] spare = getCache();
          if (mode.equals(labelBand[9])) {
              stopDown();
          }

          String raw = priceField.getText();
          if (!SettingsUtil.isNumber(raw)) {
              raw = labelBand[19];
              priceField.setText(labelBand[32]);
              priceField.setBackground(Color.WHITE);
          }

          double saved = SettingsUtil.parseDouble(raw);
          double minimum = AppConfig.listener.getMinimum();

          double latestMax = saved;
          double latestStep = PathGeometry.pickTickInterval(latestMax, 10);

          if (direction.equals(labelBand[25])) {
              saved = saved + latestStep;
              if (spare == null) {
                  saved = saved - latestStep;
              }
          } else {
              saved = saved - latestStep;
          }

          if (saved < minimum) {
              saved = minimum;
          }

          priceField.setText(SettingsUtil.format(saved));
          owner.session.plotSettings.fixedScale = AppConfig.listener.fromDisplay(saved);
          owner.chartPanel.repaint();
          AppConfig.modified = true;
  }

  public void commitQuantity() {
    String raw = quantityField.getText();
    if (!SettingsUtil.isNumber(raw)) {
      return;
    }
    double saved = SettingsUtil.parseDouble(raw);

    if (saved < 0) {
      saved = -saved;
    }
    if (saved < 0) {
      saved = 0;
    }
    String clean = SettingsUtil.format(saved, 4);

    if (saved > 0) {
      if (saved < .001) {
        clean = String.format(labelBand[14], saved);
      }
    }

    quantityField.setText(clean);
    owner.session.plotSettings.gain = saved;
    refreshFromSettings();
    owner.chartPanel.repaint();
  }

  public void adjustQuantity(String direction) {
          int[] spare = getCache();
          Double base = owner.session.plotSettings.gain;

          double step = PathGeometry.pickTickInterval(base, 10);

          adjust: {
              if (direction.equals(labelBand[11])) {
                  base = base + step;
                  if (spare != null) {
                      break adjust;
                  }
              }

              if (direction.equals(labelBand[55])) {
                  base = base - step;
              }
          }

          if (base < 0) {
              base = 0.0d;
          }
          owner.session.plotSettings.gain = base;

          refreshFromSettings();
          owner.chartPanel.repaint();
          AppConfig.modified = true;

  }

  public void toggleOptionOne() {
    if (updating) {
      return;
    }
    owner.session.plotSettings.fillLeft = !owner.session.plotSettings.fillLeft;
    owner.chartPanel.repaint();
  }

  public void pickColorOne() {
    if (updating) {
      return;
    }
    Color current = SwingColors.palette[owner.session.plotSettings.fillLeftColor];
    ColorPickerDialog dlg = new ColorPickerDialog(owner);
    dlg.setTitle(labelBand[56]);
    dlg.setSelectedColor(current);
    dlg.setVisible(true);
    owner.session.plotSettings.fillLeftColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
    quantityUpButton.setBackground(SwingColors.palette[owner.session.plotSettings.fillLeftColor]);
    owner.chartPanel.repaint();
    AppConfig.modified = true;
  }

  public void toggleOptionTwo() {
    if (updating) {
      return;
    }
    owner.session.plotSettings.fillRight = !owner.session.plotSettings.fillRight;
    owner.chartPanel.repaint();
    AppConfig.modified = true;
  }

  public void pickColorTwo() {
    if (updating) {
      return;
    }
    Color current = SwingColors.palette[owner.session.plotSettings.fillRightColor];
    ColorPickerDialog dlg = new ColorPickerDialog(owner);
    dlg.setTitle(labelBand[48]);
    dlg.setSelectedColor(current);
    dlg.setVisible(true);
    owner.session.plotSettings.fillRightColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
    colorTwoButton.setBackground(SwingColors.palette[owner.session.plotSettings.fillRightColor]);
    owner.chartPanel.repaint();
    AppConfig.modified = true;
  }

  public void toggleOptionThree() {
    if (updating) {
      return;
    }
    owner.session.plotSettings.drawOutline = !owner.session.plotSettings.drawOutline;
    owner.chartPanel.repaint();
    AppConfig.modified = true;
  }

  public void pickColorThree() {
    if (updating) {
      return;
    }
    Color current = SwingColors.palette[owner.session.plotSettings.outlineColor];
    ColorPickerDialog dlg = new ColorPickerDialog(owner);
    dlg.setTitle(labelBand[23]);
    dlg.setSelectedColor(current);
    dlg.setVisible(true);
    owner.session.plotSettings.outlineColor = SwingColors.nearestPaletteIndex(dlg.getSelectedColor());
    colorFourButton.setBackground(SwingColors.palette[owner.session.plotSettings.outlineColor]);
    owner.chartPanel.repaint();
  }

  @Override
  public void focusGained(FocusEvent event) {
    JTextField source = (JTextField)event.getSource();
    try {
      source.selectAll();
    } catch (Exception e) {
    }
  }

  @Override
  public void focusLost(FocusEvent event) {
  }
  static void stepQuantityFor(OptionsPanel instance, String direction) {
                            instance.stepQuantity(direction);
  }
  static void stepPriceFor(OptionsPanel instance, String direction) {
                     instance.stepPrice(direction);
  }
  static void clearModeFor(OptionsPanel instance) { instance.setMode(labelBand[57]); }
  static void panModeFor(OptionsPanel instance) { instance.setMode(labelBand[9]); }
  static void boxModeFor(OptionsPanel instance) { instance.setMode(labelBand[10]); }
  static void zoomInFor(OptionsPanel instance) { instance.setMode(labelBand[47]); }
  static void zoomOutFor(OptionsPanel instance) { instance.setMode(labelBand[53]); }
  static void zoomResetFor(OptionsPanel instance) { instance.setMode(labelBand[4]); }
  static void scrollUpFor(OptionsPanel instance) { instance.stepQuantity(labelBand[28]); }
  static void scrollDownFor(OptionsPanel instance) { instance.stepQuantity(labelBand[46]); }
  static void scaleUpFor(OptionsPanel instance) { instance.stepPrice(labelBand[25]); }
  static void scaleDownFor(OptionsPanel instance) { instance.stepPrice(labelBand[46]); }
  static void gainUpFor(OptionsPanel instance) { instance.adjustQuantity(labelBand[11]); }
  static void gainDownFor(OptionsPanel instance) { instance.adjustQuantity(labelBand[55]); }
  public static void setCache(int[] value) {
                                cache = value;
  }
  public static int[] getCache() {
                    return cache;
  }
private static int[] cache;
private static final String[] labelBand;

  // Decodes the packed label table: two length-prefixed blocks, each xor-masked with its own key.
  static {
    String[] decoded = new String[58];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    setCache(new int[1]);
    char chunkLength = '\u000f';
    int index = -1;
    int key = 64;
    boolean lastBlock = false;
    while (packedLength > 0) {
      index++;
      char[] chars = packed.substring(index, index + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0: mask = 100; break;
          case 1: mask = 103; break;
          case 2: mask = 125; break;
          case 3: mask = 31; break;
          case 4: mask = 17; break;
          case 5: mask = 125; break;
          default: mask = 82; break;
        }
        chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        pos++;
      } while (pos < chars.length);
      decoded[count++] = new String(chars).intern();
      index += chunkLength;
      if (index < packedLength) {
        chunkLength = packed.charAt(index);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0011';
      index = -1;
      key = 91;
      lastBlock = true;
    }
    labelBand = decoded;
  }
}
