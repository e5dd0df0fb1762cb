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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class ValueEditorPanel extends JPanel implements FocusListener
{
   JFrame ownerFrame = null;                                   // Parent owner when a top level frame
   JDialog ownerDialog;
   JRootPane rootPane;
   CanvasView parentPanel;
   boolean updating = true;           // Flag indicates gui elements are being updated by program
   int level = 1;
   JButton resetButton = new JButton();
   JButton helpButton = new JButton();
   JButton extraButton = new JButton();
   JButton presetButton = new JButton();
   Action radioModeAction = new RadioModeAction(this);
   JRadioButton firstRadio = new JRadioButton(radioModeAction);
   JRadioButton secondRadio = new JRadioButton(radioModeAction);
   JRadioButton thirdRadio = new JRadioButton(radioModeAction);
   Action clearAction = new ClearAction(this);
   JButton clearButton = new JButton(clearAction);
   Action applyAction = new ApplyAction5(this);
   JButton applyButton = new JButton(applyAction);
   JTextField valueField;
   Action incrementAction = new IncrementAction5(this);
   javax.swing.Timer incrementTimer;
   JButton incrementButton = new JButton(incrementAction);
   Action decrementAction = new DecrementAction4(this);
   javax.swing.Timer decrementTimer;
   JButton decrementButton = new JButton(decrementAction);

   public ValueEditorPanel(JDialog owner, CanvasView parentPanel)
   {
      this.parentPanel = parentPanel;
      ownerDialog = owner;
      rootPane = owner.getRootPane();
      try
      {
         buildLayout();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   /**
    * This method builds layout and sets component properties
    */
   private void buildLayout() throws Exception
   {
      FlowLayout thisLayout = new FlowLayout(FlowLayout.LEFT);
      this.setLayout(thisLayout);
      this.setUI(new GradientPanelUI(160));
      this.setBackground(Theme.panelBackground);
      thisLayout.setHgap(2);
      thisLayout.setVgap(1);
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

      String[] t = strings;
      JLabel modeLabel = new JLabel(t[9]);
      modeLabel.setFont(Theme.labelFont);
      this.add(modeLabel);
      ButtonGroup radioGroup = new ButtonGroup();
      radioGroup.add(firstRadio);
      radioGroup.add(secondRadio);
      radioGroup.add(thirdRadio);
      firstRadio.setText(t[7]);
      firstRadio.setOpaque(false);
      this.add(firstRadio);
      secondRadio.setText(t[8]);
      secondRadio.setOpaque(false);
      this.add(secondRadio);
      thirdRadio.setText(t[13]);
      thirdRadio.setOpaque(false);
      this.add(thirdRadio);
      clearButton.setBorder(null);
      clearButton.setIcon(Icons.clearIcon);
      clearButton.setRolloverIcon(Icons.clearRolloverIcon);
      clearButton.setPressedIcon(Icons.clearPressedIcon);
      clearButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      clearButton.setToolTipText(t[6]);
      clearButton.setFocusable(false);
      clearButton.setContentAreaFilled(false);
      this.add(clearButton);
      resetButton.setBorder(null);
      resetButton.setIcon(Icons.resetIcon);
      resetButton.setFocusable(false);
      resetButton.setContentAreaFilled(false);
      this.add(resetButton);
      this.add(new JLabel(t[5]));
      valueField = new JTextField();
      valueField.addFocusListener(this);
      valueField.addKeyListener(new EnterKeyPressListener(this));
      valueField.setPreferredSize(new Dimension(60, 20));
      this.add(valueField);

      incrementButton.setBorder(null);
      incrementButton.setIcon(Icons.incrementIcon);
      incrementButton.setRolloverIcon(Icons.incrementRolloverIcon);
      incrementButton.setPressedIcon(Icons.incrementPressedIcon);
      incrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      incrementButton.setToolTipText(t[12]);
      incrementButton.setFocusable(false);
      incrementButton.setContentAreaFilled(false);
      incrementTimer = new javax.swing.Timer(100, incrementAction); // Increment interval 100 millisecs
      incrementTimer.setInitialDelay(100); // Start incrementing interval after delay of 100 millisecs
      incrementButton.addMouseListener(new IncrementMouseListener(this));


      decrementButton.setBorder(null);
      decrementButton.setIcon(Icons.decrementIcon);
      decrementButton.setRolloverIcon(Icons.decrementRolloverIcon);
      decrementButton.setPressedIcon(Icons.decrementPressedIcon);
      decrementButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      decrementButton.setToolTipText(t[3]);
      decrementButton.setFocusable(false);
      decrementButton.setContentAreaFilled(false);
      decrementTimer = new javax.swing.Timer(100, decrementAction); // Decrement interval 100 millisecs
      decrementTimer.setInitialDelay(100); // Start decrementing interval after delay of 100 millisecs
      decrementButton.addMouseListener(new DecrementMouseListener(this));

      this.add(incrementButton, null);
      this.add(decrementButton, null);
      applyButton.setBorder(null);
      applyButton.setIcon(Icons.applyIcon);
      applyButton.setRolloverIcon(Icons.applyRolloverIcon);
      applyButton.setPressedIcon(Icons.applyPressedIcon);
      applyButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      applyButton.setToolTipText(t[4]);
      applyButton.setFocusable(false);
      applyButton.setContentAreaFilled(false);
      this.add(applyButton);
   }

   /**
    * Updates/synchs gui elements with values from db
    */
   public void updateControls()
   {
      boolean alt = PeakClassifier.isEnabled();
      updating = true;
      boolean radioChosen = false;
      if (AppConfig.deviceList.presetModeSelected)
      {
         thirdRadio.setSelected(true);
         radioChosen = !alt;
      }
      if (!radioChosen)
      {
         if (AppConfig.deviceList.secondModeSelected)
         {
            secondRadio.setSelected(true);
            if (alt) firstRadio.setSelected(true);
         }
         else
         {
            firstRadio.setSelected(true);
         }
      }

      valueField.setText(SettingsUtil.formatNumber(parentPanel.model.settings.value, 4));
      boolean enab = (AppConfig.deviceList.presetModeSelected ||
         AppConfig.deviceList.secondModeSelected);
      valueField.setEnabled(enab);
      incrementButton.setEnabled(enab);
      decrementButton.setEnabled(enab);
      applyButton.setEnabled(enab);
      updating = false;
   }

   /**
    * Save settings/controls to cache (db)
    */
   public void saveSettings()
   {
      SwingUtil.setBusy(rootPane);
      AppConfig.deviceList.presetModeSelected = thirdRadio.isSelected();
      AppConfig.deviceList.secondModeSelected = secondRadio.isSelected();
      parentPanel.controller.refresh();
      updateControls();
      AppConfig.modified = true;
      SwingUtil.clearBusy(rootPane);
   }

   /**
    * Load from a preset
    */
   public void loadPreset()
   {
      boolean alt = PeakClassifier.isEnabled();
      PresetDialog dlog;
      if (ownerFrame != null)
         dlog = new PresetDialog(ownerFrame);
      else
         dlog = new PresetDialog(ownerDialog);

      dlog.selectProfile( 
         AppConfig.deviceList.presetName, 
         AppConfig.deviceList.presetSetting);
      dlog.setVisible(true);
      if (dlog.confirmed)
      {
         if (ownerFrame != null)
         {
            SwingUtil.setBusy(ownerFrame.getRootPane());
            if (alt) SwingUtil.setBusy(rootPane);
         }
         else
            SwingUtil.setBusy(rootPane);
         String pname1 = dlog.getSelectedName();
         if (AppConfig.deviceList.isStorable(pname1))
         {
            Hashtable vals = dlog.getSettings();
            AppConfig.deviceList.presets.put(pname1, vals);
            AppConfig.deviceList.save();
         }
          AppConfig.deviceList.presetName = pname1;
         boolean liveMode1 = dlog.isModified();
          AppConfig.deviceList.presetSetting = dlog.getEnteredName();

          AppConfig.deviceList.presetModeSelected = true;
          AppConfig.deviceList.secondModeSelected = false;
         updateControls();

         parentPanel.controller.refresh();
         if (ownerFrame != null)
         {
            SwingUtil.clearBusy(ownerFrame.getRootPane());
            if (alt) SwingUtil.clearBusy(rootPane);
         }
         else
            SwingUtil.clearBusy(rootPane);
         AppConfig.modified = true;
      }
   }

   /**
    * Update/refresh the on screen displays and panel value fields
    */
   public void refreshDisplay()
   {
      SwingUtil.setBusy(rootPane);
      parentPanel.showMessage( strings[14]);
      double value = parentPanel.model.settings.value;
      boolean alt = PeakClassifier.isEnabled();
      String valStr = SettingsUtil.formatNumber(value, 4);
      if (value > 0.0 && value < 0.001)
      {
         valStr = String.format(strings[10], value);
         if (!alt)
         {
            valueField.setText(valStr);
            valueField.setBackground(Color.white);
            SwingUtil.clearBusy(rootPane);
            return;
         }
      }

      if (value > 10000)
         valStr = String.format(strings[2], value);

      valueField.setText(valStr);
      valueField.setBackground(Color.white);
      SwingUtil.clearBusy(rootPane);
   }

   /**
    * Get the on-screen param value and call 
    * to update the model values
    */
   public void commitTextValue()
   {
      PeakClassifier.isEnabled();
      String composite = valueField.getText();
      if (!(SettingsUtil.isNumeric(composite)))
      {
         valueField.setBackground(Color.red);
         return;
      }
      double value = SettingsUtil.parseDouble(composite);
      if (value < 0.0d)
         value = -value;
      if (value < 0.0d)
         value = 0.0d;
      String valStr = SettingsUtil.formatNumber(value, 4);
      if (value > 0.0 && value < 0.001)
      {
         valStr = String.format(strings[2], value);
      }
      if (value > 10000)
         valStr = String.format(strings[2], value);

      parentPanel.model.settings.value = value;
      valueField.setBackground(Color.white);
      valueField.setText(valStr);
      parentPanel.rebuild();
      parentPanel.repaint();
      AppConfig.modified = true;
   }

   private double parseFieldValue()
   {
      String composite = valueField.getText();
      if(SettingsUtil.isNumeric(composite))
      { 
          return Math.abs( SettingsUtil.parseDouble(composite) );
      }
      else if(SettingsUtil.isNumeric(composite) && SettingsUtil.parseDouble(composite) > 0.0)
      {
           return 0.0;
      } 
      return AppConfig.noValue;

   }


   /**
    * Add or subtract tick interval from the current value
    * @param direction step direction
    */
   public void stepValue(String direction)
   {
      boolean alt = PeakClassifier.isEnabled();
      SwingUtil.setBusy(rootPane);

      double currVal = parseFieldValue();
      if (currVal == AppConfig.noValue)
      {
         SwingUtil.clearBusy(rootPane);
         return;
      }
      int numTicks = 25;
      double increm = PathGeometry.pickTickInterval(currVal, numTicks);
      double newVal = currVal;
      if (currVal == 0.0)
      {
         increm = 0.1;
      }
      boolean stepped = false;
      if (direction.equals(strings[0]))
      {
         newVal = newVal + increm;
         stepped = alt;
      }
      if (!stepped && direction.equals(strings[1]))
      {
         newVal = newVal - increm;
      }

      if (newVal < 0.0d)
         newVal = 0.0d;
      String valStr = SettingsUtil.formatNumber(newVal, 4);
      if (newVal > 0.0 && newVal < 0.001)
      {
         valStr = String.format(strings[ 11], newVal);
      }
      parentPanel.model.settings.value = newVal;

      valueField.setText(valStr);
      valueField.setBackground(Color.white);
      parentPanel.recompute();
      parentPanel.rebuild();
      parentPanel.repaint();
      AppConfig.modified = true;
      SwingUtil.clearBusy(rootPane);
   }

   /**
    * On focus gained event, call to selects text persent in field so it can be edited
    * @param e
    */
   @Override
   public void focusGained(FocusEvent e)
   {
      JTextField testText = (JTextField) e.getSource();
      try
      {
         testText.selectAll();
         testText.setBackground(Color.YELLOW);
      }
      catch (Exception exept)
      {
      }
   }

   @Override
   public void focusLost(FocusEvent e)
   {
   }

   private static final String[] strings;

   // Decodes the string table in two passes with different keys
   static
   {
      String[] decoded = new String[15];
      int count = 0;
      String source = "";
      int sourceLength = "".length();
      int pieceLength = '\u0002';
      int key = 101;
      int index = -1;
      boolean secondPass = false;
      while (sourceLength > 0)
      {
         index++;
         char[] chars = source.substring(index, index + pieceLength).toCharArray();
         int pos = 0;
         do
         {
            int mask;
            switch (pos % 7)
            {
               case 0:
                  mask = 55;
                  break;
               case 1:
                  mask = 24;
                  break;
               case 2:
                  mask = 47;
                  break;
               case 3:
                  mask = 93;
                  break;
               case 4:
                  mask = 62;
                  break;
               case 5:
                  mask = 29;
                  break;
               default:
                  mask = 41;
                  break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            pos++;
         }
         while (pos < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((index += pieceLength) < sourceLength)
         {
            pieceLength = source.charAt(index);
            continue;
         }
         if (secondPass)
            break;
         source = "";
         sourceLength = "".length();
         pieceLength = '\u0005';
         index = -1;
         key = 122;
         secondPass = true;
      }
      strings = decoded;
   }
   
}
