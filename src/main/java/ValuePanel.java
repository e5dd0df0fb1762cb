import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class ValuePanel extends JPanel implements FocusListener {

   ChartDialog owner;
   int stepIndex = 1;

   JLabel valueLabel;
   JTextField valueField;

   Action decreaseAction = new DecreaseAction2(this);
   JButton decreaseButton = new JButton(decreaseAction);

   Action increaseAction = new IncreaseAction2(this);
   JButton increaseButton = new JButton(increaseAction);

   Action holdDownAction = new ResetAction7(this);
   Timer holdDownTimer;
   JButton holdDownButton = new JButton(holdDownAction);

   Action holdUpAction = new RefreshAction3(this);
   Timer holdUpTimer;
   JButton holdUpButton = new JButton(holdUpAction);

   Action autoAction = new SaveAction3(this);
   JButton autoButton = new JButton(autoAction);

   Action copyAction = new CloseAction4(this);
   JButton copyButton = new JButton(copyAction);

   JButton resetButton = new JButton();
   JButton spacerButton = new JButton();
   JButton spacerButton2 = new JButton();

   public ValuePanel(ChartDialog owner) {
      this.owner = owner;

      try {
         buildLayout();
      } catch (Exception error) {
         error.printStackTrace();
      }
   }

   private void buildLayout() throws Exception {
      setLayout(new GridLayout(2, 1));
      setUI(new GradientPanelUI(160));
      setBackground(Theme.panelBackground);

      FlowLayout layout = new FlowLayout(0);
      layout.setHgap(2);
      layout.setVgap(1);
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
      setLayout(layout);

      setUI(new GradientPanelUI(160));
      setBackground(Theme.panelBackground);

      resetButton.setBorder(null);
      resetButton.setIcon(Icons.spacer);
      resetButton.setFocusable(false);
      resetButton.setContentAreaFilled(false);

      JLabel stepperLabel = new JLabel(strings[19]);
      stepperLabel.setFont(Theme.labelFont);

      valueLabel = new JLabel(strings[10]);
      valueField = new JTextField();
      valueField.addFocusListener(this);
      valueField.addKeyListener(new FieldKeyListener4(this));
      valueField.setPreferredSize(new Dimension(60, 20));

      decreaseButton.setBorder(null);
      decreaseButton.setIcon(Icons.decrease);
      decreaseButton.setRolloverIcon(Icons.decreaseRollover);
      decreaseButton.setPressedIcon(Icons.decreasePressed);
      decreaseButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      decreaseButton.setToolTipText(strings[9]);
      decreaseButton.setFocusable(false);
      decreaseButton.setContentAreaFilled(false);

      increaseButton.setBorder(null);
      increaseButton.setIcon(Icons.increase);
      increaseButton.setRolloverIcon(Icons.increaseRollover);
      increaseButton.setPressedIcon(Icons.increasePressed);
      increaseButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      increaseButton.setToolTipText(strings[1]);
      increaseButton.setFocusable(false);
      increaseButton.setContentAreaFilled(false);

      holdDownButton.setBorder(null);
      holdDownButton.setIcon(Icons.holdDown);
      holdDownButton.setRolloverIcon(Icons.holdDownRollover);
      holdDownButton.setPressedIcon(Icons.holdDownPressed);
      holdDownButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      holdDownButton.setToolTipText(strings[25]);
      holdDownButton.setFocusable(false);
      holdDownButton.setContentAreaFilled(false);

      holdDownTimer = new Timer(100, holdDownAction);
      holdDownTimer.setInitialDelay(100);
      holdDownButton.addMouseListener(new FullscreenIconListener(this));

      holdUpButton.setBorder(null);
      holdUpButton.setIcon(Icons.holdUp);
      holdUpButton.setRolloverIcon(Icons.holdUpRollover);
      holdUpButton.setPressedIcon(Icons.holdUpPressed);
      holdUpButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      holdUpButton.setToolTipText(strings[6]);
      holdUpButton.setFocusable(false);
      holdUpButton.setContentAreaFilled(false);

      holdUpTimer = new Timer(100, holdUpAction);
      holdUpTimer.setInitialDelay(100);
      holdUpButton.addMouseListener(new ExitIconListener(this));

      spacerButton.setBorder(null);
      spacerButton.setIcon(Icons.spacer);
      spacerButton.setFocusable(false);
      spacerButton.setContentAreaFilled(false);

      autoButton.setIcon(Icons.auto);
      autoButton.setRolloverIcon(Icons.autoRollover);
      autoButton.setPressedIcon(Icons.autoPressed);
      autoButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      autoButton.setToolTipText(strings[4]);
      autoButton.setFocusable(false);
      autoButton.setContentAreaFilled(false);

      copyButton.setBorder(null);
      copyButton.setIcon(Icons.copy);
      copyButton.setRolloverIcon(Icons.copyRollover);
      copyButton.setPressedIcon(Icons.copyPressed);
      copyButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      copyButton.setToolTipText(strings[20]);
      copyButton.setFocusable(false);
      copyButton.setContentAreaFilled(false);

      spacerButton2.setBorder(null);
      spacerButton2.setIcon(Icons.spacer);
      spacerButton2.setFocusable(false);
      spacerButton2.setContentAreaFilled(false);

      add(resetButton, null );
      add(autoButton, null );
      add(copyButton, null );
      add(spacerButton, null );
      add(stepperLabel, null );
      add(valueLabel, null );
      add(valueField, null );
      add(decreaseButton, null );
      add(increaseButton, null );
      add(holdDownButton, null );
      add(holdUpButton, null );
   }

   public void refresh() {
      SettingsUtil[] settings = EditorMenuBar.getSettingsArray();

      if (AppConfig.deviceList.analysisOptions.autoMode) {
         autoButton.setIcon(Icons.autoPressed);
         autoButton.setRolloverIcon(Icons.autoPressed);
         autoButton.setToolTipText(strings[17]);
         if (settings == null) {
            autoButton.setIcon(Icons.auto);
            autoButton.setRolloverIcon(Icons.autoRollover);
            autoButton.setToolTipText(strings[2]);
         }
      } else {
         autoButton.setIcon(Icons.auto);
         autoButton.setRolloverIcon(Icons.autoRollover);
         autoButton.setToolTipText(strings[2]);
      }

      double value = AppConfig.listener.toDisplay(AppConfig.deviceList.analysisOptions.storedValue);
      valueField.setText(SettingsUtil.format(value));
      valueField.setBackground(Color.WHITE);

      if (AppConfig.listener.unitSystem.equals(strings[16])) {
         valueLabel.setText(strings[24]);
         decreaseButton.setToolTipText(strings[14]);
         increaseButton.setToolTipText(strings[15]);
         if (settings != null)
            return;
      }

      valueLabel.setText(strings[13]);
      decreaseButton.setToolTipText(strings[3]);
      increaseButton.setToolTipText(strings[23]);
   }

   private void adjustValue(String direction) {
      SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
      if (direction == null) return; // a step without its hidden name steps neither way
      if (owner.fileCombo.mode != null && owner.fileCombo.mode.equals(strings[8]))
         owner.fileCombo.resetState();

      String value = valueField.getText();
      if (!SettingsUtil.isNumeric(value)) {
         value = strings[21];
         valueField.setText(strings[11]);
         valueField.setBackground(Color.WHITE);
      }

      double valueA = SettingsUtil.parseDouble(value);
      double minimum = AppConfig.listener.getMinimum();
      double incrementA = PathGeometry.pickTickInterval(valueA, 10);

      if (direction.equals(strings[7])) {
         valueA += incrementA;
         if (settings == null) {
            valueA -= incrementA;
         }
      } else {
         valueA -= incrementA;
      }

      if (valueA < minimum) {
         valueA = minimum;
      }

      valueField.setText(SettingsUtil.format(valueA));
      AppConfig.deviceList.analysisOptions.storedValue = AppConfig.listener.fromDisplay(valueA);
      AppConfig.modified = true;

      owner.repaint();
   }

   public void commitValue() {
      if (owner.fileCombo.mode != null && owner.fileCombo.mode.equals(strings[0]))
         owner.fileCombo.resetState();

      String inputValue = valueField.getText();
      if (!SettingsUtil.isNumeric(inputValue))
         return;

      double valueA = SettingsUtil.parseDouble(inputValue);
      double valueB = AppConfig.listener.getMinimum();
      String stringA = strings[18];
      if (AppConfig.listener.unitSystem.equals(strings[12])) {
         valueB = MathUtil.convert(valueB);
         stringA = strings[22];
      }

      if (valueA < valueB) {
         valueA = valueB;
      }

      valueField.setText(SettingsUtil.format(valueA));
      AppConfig.deviceList.analysisOptions.storedValue = AppConfig.listener.fromDisplay(valueA);

      owner.repaint();
      AppConfig.modified = true;
   }

   private void stepValue(String direction) {
      SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
      if (!AppConfig.deviceList.analysisOptions.steppingEnabled)
         return;

      if (owner.fileCombo.mode != null && owner.fileCombo.mode.equals(strings[0]))
         owner.fileCombo.resetState();

      String value = valueField.getText();
      if (!SettingsUtil.isNumeric(value)) {
         value = strings[11];
         valueField.setText(strings[11]);
         valueField.setBackground(Color.WHITE);
      }

      double valueA = SettingsUtil.parseDouble(value);
      double minimum = AppConfig.listener.getMinimum();
      double incrementA = PathGeometry.pickTickInterval(valueA, 10);

      if (direction.equals(strings[5])) {
         valueA += incrementA;
         if (settings == null) {
            valueA -= incrementA;
         }
      } else {
         valueA -= incrementA;
      }

      if (valueA < minimum) {
         valueA = minimum;
      }

      valueField.setText(SettingsUtil.format(valueA));
      AppConfig.deviceList.analysisOptions.storedValue = AppConfig.listener.fromDisplay(valueA);

      owner.chartA.repaint();
      if (owner.dual)
         owner.chartB.repaint();
      owner.graphPanel.repaint();
   }

   private void toggleAuto() {
      AppConfig.deviceList.analysisOptions.autoMode = !AppConfig.deviceList.analysisOptions.autoMode;
      owner.graphPanel.autoMode = AppConfig.deviceList.analysisOptions.autoMode;
      refresh();
      owner.repaint();
   }

   public void copyScreenshot() {
      try {
         owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         Robot robot = new Robot();
         Rectangle rectangle = new Rectangle();
         rectangle.setSize(owner.getWidth(), owner.getHeight());
         rectangle.setLocation(owner.getLocationOnScreen());
         BufferedImage screenshot = robot.createScreenCapture(rectangle);
         ImageTransferable imageTransferable = new ImageTransferable(screenshot);
         Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imageTransferable, null);
         owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      } catch (Exception error) {
         owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
   }

   @Override
   public void focusGained(FocusEvent e) {
   }

   @Override
   public void focusLost(FocusEvent e) {
   }

   // Static accessors
   static void adjustFrom(ValuePanel panel, String direction) { panel.adjustValue(direction); }

   static void stepFrom(ValuePanel panel, String direction) { panel.stepValue(direction); }

   static void toggleAutoFrom(ValuePanel panel) { panel.toggleAuto(); }

   static void increaseFrom(ValuePanel panel) { panel.adjustValue(strings[7]); }

   static void decreaseFrom(ValuePanel panel) { panel.adjustValue(""); }

   private static final String[] strings;

   // Decodes the packed string table: two packed blocks, each chunk XORed with a position-dependent key
   static {
      String[] decoded = new String[26];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0003';
      int offset = -1;
      int mask = 74;
      boolean secondBlock = false;
      while (packedLength > 0) {
         offset++;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;
         do {
            int key;
            switch (pos % 7) {
               case 0:
                  key = 63;
                  break;
               case 1:
                  key = 87;
                  break;
               case 2:
                  key = 67;
                  break;
               case 3:
                  key = 72;
                  break;
               case 4:
                  key = 99;
                  break;
               case 5:
                  key = 64;
                  break;
               default:
                  key = 85;
                  break;
            }
            chars[pos] = (char) (chars[pos] ^ (mask ^ key));
            pos++;
         } while (pos < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }
         if (secondBlock)
            break;
         packed = "";
         packedLength = "".length();
         chunkLength = '\u000f';
         offset = -1;
         mask = 59;
         secondBlock = true;
      }
      strings = decoded;
   }
}
