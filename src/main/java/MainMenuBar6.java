import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainMenuBar6
   extends JMenuBar
{
   MainFrame frame;
   MainFrame3 document;

   JMenu fileMenu = new JMenu(strings[82]);
   JMenu editMenu = new JMenu(strings[59]);
   JMenu toolsMenu = new JMenu(strings[71]);
   JMenu sizeMenu = new JMenu(strings[19]);
   JMenu viewMenu = new JMenu(strings[43]);
   JMenu helpMenu = new JMenu(strings[87]);

   Action saveAction = new MenuBarInvokeLaterAction1(this);
   JMenuItem saveItem = new JMenuItem(saveAction);

   Action saveAsAction = new MenuBarInvokeLaterAction10(this);
   JMenuItem saveAsItem = new JMenuItem(saveAsAction);

   Action newAction = new MenuBarInvokeLaterAction11(this);
   JMenuItem newItem = new JMenuItem(newAction);

   Action gridAction = new MenuBarInvokeLaterAction12(this);
   JCheckBoxMenuItem gridItem = new JCheckBoxMenuItem(gridAction);

   Action rulerAction = new MenuBarInvokeLaterAction13(this);
   JCheckBoxMenuItem rulerItem = new JCheckBoxMenuItem(rulerAction);

   Action toolbarAction = new MenuBarInvokeLaterAction14(this);
   JCheckBoxMenuItem toolbarItem = new JCheckBoxMenuItem(toolbarAction);

   Action settingsAction = new MenuBarInvokeLaterAction15(this);
   JMenuItem settingsItem = new JMenuItem(settingsAction);

   Action parametersAction = new CurveParametersAction(this);
   JMenuItem parametersItem = new JMenuItem(parametersAction);

   Action pairsAction = new CurvePairsAction(this);
   JMenuItem pairsItem = new JMenuItem(pairsAction);

   Action importAction = new MenuBarInvokeLaterAction16(this);
   JMenuItem importItem = new JMenuItem(importAction);

   Action exportAction = new MenuBarInvokeLaterAction17(this);
   public JMenuItem exportItem = new JMenuItem(exportAction);

   Action printAction = new MenuBarInvokeLaterAction2(this);
   public JMenuItem printItem = new JMenuItem(printAction);

   Action colorsAction = new MenuBarInvokeLaterAction3(this);
   JMenuItem colorsItem = new JMenuItem(colorsAction);

   Action imagesAction = new MenuBarInvokeLaterAction4(this);
   JMenuItem imagesItem = new JMenuItem(imagesAction);

   Action zoomAction = new MenuBarInvokeLaterAction5(this);
   JMenuItem zoomItem = new JMenuItem(zoomAction);

   Action sizeAction = new MenuItemTextAction(this);
   public JCheckBoxMenuItem[] sizeItems = new JCheckBoxMenuItem[AppConfig.labels.length];

   Action customSizeAction = new MenuBarInvokeLaterAction6(this);
   JMenuItem customSizeItem = new JMenuItem(customSizeAction);

   Action helpAction = new MenuBarInvokeLaterAction7(this);
   JMenuItem helpItem = new JMenuItem(helpAction);

   Action aboutAction = new MenuBarInvokeLaterAction8(this);
   JMenuItem aboutItem = new JMenuItem(aboutAction);

   Action versionAction = new MenuBarInvokeLaterAction9(this);
   JMenuItem versionItem = new JMenuItem(versionAction);

   Action refreshViewAction = new RefreshOwnerE(this);
   JMenuItem refreshViewItem = new JMenuItem(refreshViewAction);

   private static final String[] strings;

   // Builds the string table from its encoded form, in two blocks with different masks.
   static
   {
      String[] table = new String[121];
      int index = 0;
      String data = "";
      int limit = "".length();
      char delta = '\u0005';
      int offset = -1;
      int mask = 14;
      boolean lastBlock = false;

      while (limit > 0)
      {
         offset = offset + 1;
         String chunk = data.substring(offset, offset + delta);
         char[] bytes = chunk.toCharArray();
         int total = bytes.length;
         int idx = 0;

         do
         {
            int keyByte;

            switch (idx % 7)
            {
               case 0:
                  keyByte = 115;
                  break;
               case 1:
                  keyByte = 89;
                  break;
               case 2:
                  keyByte = 23;
                  break;
               case 3:
                  keyByte = 66;
                  break;
               case 4:
                  keyByte = 67;
                  break;
               case 5:
                  keyByte = 46;
                  break;
               default:
                  keyByte = 82;
                  break;
            }

            int xorKey = keyByte ^ mask;
            bytes[idx] = (char)(bytes[idx] ^ xorKey);
            idx = idx + 1;
         }
         while (idx < total);

         table[index++] = new String(bytes).intern();
         offset = offset + delta;

         if (offset < limit)
         {
            delta = data.charAt(offset);
            continue;
         }

         if (lastBlock)
         {
            break;
         }

         data = "";
         limit = "".length();
         delta = '\u0007';
         offset = -1;
         mask = 90;
         lastBlock = true;
      }

      strings = table;
   }

   public MainMenuBar6(MainFrame parent)
   {
      frame = parent;
      document = frame.parent;

      super.setBorder(null);
      super.setBackground(Theme.background);

      JPopupMenu.setDefaultLightWeightPopupEnabled(false);

      try
      {
         buildMenus();
      }
      catch (Exception error)
      {
      }
   }

   private void buildMenus()
   {
      super.add(fileMenu);
      fileMenu.setBackground(Theme.background);

      saveItem.setText(strings[7]);
      saveItem.setIcon(Icons.saveIcon);
      saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
      fileMenu.add(saveItem);
      fileMenu.addSeparator();

      saveAsItem.setText(strings[21]);
      saveAsItem.setIcon(Icons.saveAsIcon);
      saveAsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK));
      fileMenu.add(saveAsItem);

      super.add(editMenu);
      editMenu.setBackground(Theme.background);

      newItem.setText(strings[3]);
      newItem.setIcon(Icons.defaultIcon);
      editMenu.add(newItem);
      editMenu.addSeparator();

      gridItem.setText(strings[6]);
      editMenu.add(gridItem);

      rulerItem.setText(strings[114]);
      editMenu.add(rulerItem);

      toolbarItem.setText(strings[32]);
      editMenu.add(toolbarItem);

      super.add(toolsMenu);
      toolsMenu.setBackground(Theme.background);

      settingsItem.setText(strings[115]);
      settingsItem.setIcon(Icons.defaultIcon);
      toolsMenu.add(settingsItem);
      parametersItem.setIcon(Icons.defaultIcon);
      toolsMenu.add(parametersItem);
      pairsItem.setIcon(Icons.defaultIcon);
      toolsMenu.add(pairsItem);
      toolsMenu.addSeparator();

      int[] hidden = MainMenuBar8.getSizes();
      importItem.setText(strings[17]);
      importItem.setIcon(Icons.defaultIcon);
      toolsMenu.add(importItem);

      super.add(viewMenu);
      viewMenu.setBackground(Theme.background);

      exportItem.setText(strings[40]);
      exportItem.setIcon(Icons.defaultIcon);
      viewMenu.add(exportItem);

      printItem.setText(strings[47]);
      printItem.setIcon(Icons.defaultIcon);
      viewMenu.add(printItem);

      colorsItem.setText(strings[60]);
      colorsItem.setIcon(Icons.defaultIcon);
      viewMenu.add(colorsItem);

      refreshViewItem.setIcon(Icons.defaultIcon);
      viewMenu.add(refreshViewItem);

      Action[] frameActions = { new RefreshOwnerA(frame), new RefreshOwnerB(frame), new RefreshOwnerD(frame), new RefreshOwnerF(frame), new EdtPostAction20(frame) };
      for (int index = 0; index < frameActions.length; ++index)
      {
         JMenuItem frameItem = new JMenuItem(frameActions[index]);
         frameItem.setIcon(Icons.defaultIcon);
         viewMenu.add(frameItem);
      }

      super.add(sizeMenu);
      sizeMenu.setBackground(Theme.background);

      imagesItem.setText(strings[89]);
      imagesItem.setIcon(Icons.defaultIcon);
      sizeMenu.add(imagesItem);

      zoomItem.setText(strings[91]);
      zoomItem.setIcon(Icons.defaultIcon);
      sizeMenu.add(zoomItem);

      sizeMenu.addSeparator();

      for (int index = 0; index < sizeItems.length; ++index)
      {
         sizeItems[index] = new JCheckBoxMenuItem(sizeAction);
         String label = AppConfig.labels[index];
         sizeItems[index].setText(label);
         sizeItems[index].setSelected(false);
         sizeMenu.add(sizeItems[index]);
      }

      do
      {
         sizeMenu.addSeparator();
         customSizeItem.setText(strings[53]);
         customSizeItem.setIcon(Icons.defaultIcon);
         sizeMenu.add(customSizeItem);

         super.add(helpMenu);
         helpMenu.setBackground(Theme.background);

         helpItem.setText(strings[33]);
         helpItem.setIcon(AppConfig.resources.windowIcon);
         helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
         helpMenu.add(helpItem);
         helpMenu.addSeparator();

         aboutItem.setText(strings[27]);
         aboutItem.setIcon(Icons.defaultIcon);
         helpMenu.add(aboutItem);

         versionItem.setText(new StringBuilder(strings[108])
            .append(AppConfig.title)
            .append(strings[2])
            .toString());
         versionItem.setIcon(Icons.defaultIcon);
         helpMenu.add(versionItem);
      }
      while (hidden == null);
   }

   public void updateMenuStates()
   {
      rulerItem.setEnabled(AppConfig.deviceList.current != null);

      if (AppConfig.deviceList.current == null)
      {
         AppConfig.deviceList.chartSettings.firstOption = false;
      }

      rulerItem.setSelected(AppConfig.deviceList.chartSettings.firstOption);

      gridItem.setEnabled(AppConfig.deviceList.hasData());

      if (!AppConfig.deviceList.hasData())
      {
         AppConfig.deviceList.chartSettings.secondOption = false;
      }

      gridItem.setSelected(AppConfig.deviceList.chartSettings.secondOption);

      toolbarItem.setEnabled(AppConfig.deviceList.current != null && AppConfig.deviceList.current.enabled);
      toolbarItem.setSelected(AppConfig.deviceList.chartSettings.thirdOption);

      updateSizeItems();
   }

   public void updateSizeItems()
   {
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      int[] hidden = MainMenuBar8.getSizes();
      int screenWidth = screen.width;
      int screenHeight = screen.height;
      int windowWidth = frame.getWidth();
      int windowHeight = frame.getHeight();
      String[] parts = null;

      for (int index = 0; ; ++index)
      {
         if (index >= sizeItems.length)
         {
            if (hidden != null) return;
         }
         else
         {
            if (sizeItems[index].getText() == null) continue; // a size item without its hidden text names no size
            parts = sizeItems[index].getText().split("");
         }

         int tokenWidth = Integer.valueOf(parts[0]);
         int tokenHeight = Integer.valueOf(parts[1]);

         if (tokenWidth > screenWidth || tokenHeight > screenHeight)
         {
            sizeItems[index].setVisible(false);
            sizeItems[index].setSelected(false);
            if (hidden == null) sizeItems[index].setVisible(true);
         }
         else
         {
            sizeItems[index].setVisible(true);
         }

         if (tokenWidth == windowWidth
            && tokenHeight == windowHeight
            && sizeItems[index].isVisible())
         {
            sizeItems[index].setSelected(true);
            if (hidden == null) sizeItems[index].setSelected(false);
         }
         else
         {
            sizeItems[index].setSelected(false);
         }
      }
   }

   public boolean save()
   {
      if (AppConfig.projectPath == null)
      {
         return saveAs();
      }

      document.saveToFile(AppConfig.projectPath);

      return true;
   }

   public boolean saveAs()
   {
      int[] hidden = MainMenuBar8.getSizes();

      try
      {
         String startPath = SettingsUtil.directoryPath(AppConfig.lastDirectory);

         if (AppConfig.projectPath != null)
         {
            File existing = new File(AppConfig.projectPath);
            FileUtils.getParentPath(existing);
            startPath = SettingsUtil.directoryPath(AppConfig.lastDirectory);
         }

         FileNameExtensionFilter filter =
            new FileNameExtensionFilter(strings[35], strings[50]);
         String chosen = SettingsUtil.chooseFile(document, strings[99], startPath, false, filter);

         if (chosen == null)
         {
            MessageDialog cancelBox = new MessageDialog(frame, strings[76], 400, 100);
            cancelBox.showMessage(strings[80]);
            return false;
         }

         if (!chosen.endsWith(strings[90]))
         {
            chosen = chosen + strings[95];
         }

         boolean declined = false;

         if (new File(chosen).exists())
         {
            MessageDialog conflictBox = new MessageDialog(frame, strings[85], 400, 100);
            conflictBox.showMessageWithOptions(chosen + strings[98], false);

            if (conflictBox.answeredYes)
            {
               AppConfig.projectPath = chosen;
               document.updateTitle();
               document.updateStatus();
               save();
               document.addRecent(AppConfig.projectPath);
               return true;
            }

            declined = hidden != null;
         }

         if (!declined)
         {
            AppConfig.projectPath = chosen;
            document.updateTitle();
            document.updateStatus();
            save();
            document.addRecent(AppConfig.projectPath);
            return true;
         }
      }
      catch (Exception error)
      {
      }

      MessageDialog failBox = new MessageDialog(frame, strings[64], 300, 90);
      failBox.showMessage(strings[46]);
      return false;
   }

   public void updateView()
   {
      frame.closeWindow();
   }

   public void editSettings()
   {
      Hashtable copy = (Hashtable)SettingsUtil.copy(AppConfig.deviceList.chartSettings.params);
      String units = SettingsUtil.getString(copy, strings[88], "");

      if (units.equals(strings[48]))
      {
         double min = SettingsUtil.getDouble(copy, strings[11], 0.0);
         double max = SettingsUtil.getDouble(copy, strings[107], 1.0);
         double step = SettingsUtil.getDouble(copy, strings[86], 0.1);

         copy.put(strings[101], min * 1000.0);
         copy.put(strings[67], max * 1000.0);
         copy.put(strings[38], step * 1000.0);
      }

      SettingsDialog15 dialog = new SettingsDialog15(frame, units, true, false);
      dialog.loadValues(copy);
      dialog.setVisible(true);

      if (dialog.dirty)
      {
         SwingUtil.beginUpdate(frame.getRootPane());
         Hashtable result = dialog.collectValues();
         String updatedUnits = SettingsUtil.getString(result, strings[65], "");

         if (updatedUnits.equals(strings[69]))
         {
            double min = SettingsUtil.getDouble(result, strings[101], 0.0) / 1000.0;
            double max = SettingsUtil.getDouble(result, strings[67], 0.0) / 1000.0;
            double step = SettingsUtil.getDouble(result, strings[38], 0.0) / 1000.0;

            result.put(strings[101], min);
            result.put(strings[67], max);
            result.put(strings[38], step);
            result.put(strings[68], 0);
         }

         AppConfig.deviceList.chartSettings.params = result;
         frame.repaintChart();
         frame.repaint();
         AppConfig.modified = true;
         SwingUtil.endUpdate(frame.getRootPane());
      }
   }

   /** Edits the parameters of the curve view; changed, the chart is redrawn. */
   public void editParameters()
   {
      Hashtable copy = (AppConfig.deviceList.chartSettings.params == null) ? new Hashtable() : (Hashtable)SettingsUtil.copy(AppConfig.deviceList.chartSettings.params);
      ParameterDialog6 dialog = new ParameterDialog6(frame);
      dialog.applyValues(copy);
      dialog.setVisible(true);

      if (dialog.changed)
      {
         copy.putAll(dialog.collectValues());
         AppConfig.deviceList.chartSettings.params = copy;
         frame.repaintChart();
         AppConfig.modified = true;
      }
   }

   /** Edits the value pairs the curve window keeps, with the curve they give. */
   public void editPairs()
   {
      Hashtable copy = (AppConfig.deviceList.chartSettings.extraTableA == null) ? new Hashtable() : (Hashtable)SettingsUtil.copy(AppConfig.deviceList.chartSettings.extraTableA);
      SettingsDialog28 dialog = new SettingsDialog28(frame);
      dialog.save(copy, frame.getTitle(), frame.getTitle());
      dialog.setVisible(true);

      if (dialog.accepted)
      {
         AppConfig.deviceList.chartSettings.extraTableA = dialog.settingsPanel.save();
         frame.repaintChart();
         AppConfig.modified = true;
      }
   }

   void toggleGrid()
   {
      AppConfig.deviceList.chartSettings.secondOption = (AppConfig.deviceList.chartSettings.secondOption == false);
      updateMenuStates();
      frame.repaint();
   }

   private void toggleRuler()
   {
      AppConfig.deviceList.chartSettings.firstOption = (AppConfig.deviceList.chartSettings.firstOption == false);
      updateMenuStates();
      frame.repaint();
   }

   private void toggleToolbar()
   {
      AppConfig.deviceList.chartSettings.thirdOption = (AppConfig.deviceList.chartSettings.thirdOption == false);
      updateMenuStates();
      frame.chartPanel.repaint();
   }

   public void editStyle()
   {
      Hashtable oldRules = (Hashtable)AppConfig.deviceList.chartSettings.entries.lastElement();
      int lastIndex = AppConfig.deviceList.chartSettings.entries.size();
      Hashtable newRules = (Hashtable)SettingsUtil.copy(oldRules);
      Hashtable settings = SettingsUtil.getTable(newRules, strings[72], new Hashtable());
      SettingsDialog17 dialog = new SettingsDialog17();
      dialog.loadParameters(settings);
      dialog.referenceValue = SettingsUtil.getDouble(settings, strings[94], 0.001);
      dialog.setLocation(SettingsUtil.centerOn(dialog, frame));
      dialog.setVisible(true);

      if (dialog.done)
      {
         Hashtable chosen = dialog.collectSettings();
         SettingsUtil.putValue(newRules, strings[93], chosen);
         AppConfig.deviceList.chartSettings.setEntry(newRules, lastIndex);
         frame.refreshView();
         AppConfig.modified = true;
      }
   }

   public void editColors()
   {
      SettingsDialog31 dialog = new SettingsDialog31(frame, false);

      Hashtable params = new Hashtable();
      SettingsUtil.putValue(params, strings[54], AppConfig.deviceList.chartSettings.drawGrid);
      SettingsUtil.putValue(params, strings[83], AppConfig.deviceList.chartSettings.getFirstColor());
      SettingsUtil.putValue(params, strings[102], AppConfig.deviceList.chartSettings.getSecondColor());
      SettingsUtil.putValue(params, strings[113], AppConfig.deviceList.chartSettings.getThirdColor());
      SettingsUtil.putValue(params, strings[42], AppConfig.deviceList.chartSettings.autoXRange);
      SettingsUtil.putValue(params, strings[116], AppConfig.deviceList.chartSettings.autoYRange);
      SettingsUtil.putValue(params, strings[22], AppConfig.deviceList.chartSettings.pointSize);
      SettingsUtil.putValue(params, strings[30], AppConfig.deviceList.chartSettings.drawLine);
      SettingsUtil.putValue(params, strings[103], AppConfig.deviceList.chartSettings.minLevel);
      SettingsUtil.putValue(params, strings[24], AppConfig.deviceList.chartSettings.maxLevel);
      SettingsUtil.putValue(params, strings[14], AppConfig.listener.unitSystem);
      SettingsUtil.putValue(params, strings[73], AppConfig.listener.toDisplay(AppConfig.deviceList.chartSettings.bandwidth));

      dialog.setData(params);
      dialog.setVisible(true);

      if (dialog.confirmed)
      {
         frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         dialog.updateData(params);

         AppConfig.deviceList.chartSettings.drawGrid = SettingsUtil.getBoolean(params, strings[1], true);
         AppConfig.deviceList.chartSettings.styleA =
            SwingColors.nearestPaletteIndex(SettingsUtil.getColor(params, strings[4], Color.BLACK));
         AppConfig.deviceList.chartSettings.styleB =
            SwingColors.nearestPaletteIndex(SettingsUtil.getColor(params, strings[51], Color.BLACK));
         AppConfig.deviceList.chartSettings.styleC =
            SwingColors.nearestPaletteIndex(SettingsUtil.getColor(params, strings[58], Color.BLACK));
         AppConfig.deviceList.chartSettings.autoXRange = SettingsUtil.getBoolean(params, strings[92], true);
         AppConfig.deviceList.chartSettings.autoYRange = SettingsUtil.getBoolean(params, strings[77], true);
         AppConfig.deviceList.chartSettings.pointSize =
            SettingsUtil.getInt(params, strings[22], AppConfig.deviceList.chartSettings.pointSize);
         AppConfig.deviceList.chartSettings.drawLine =
            SettingsUtil.getBoolean(params, strings[31], AppConfig.deviceList.chartSettings.drawLine);
         AppConfig.deviceList.chartSettings.minLevel =
            SettingsUtil.getDouble(params, strings[104], AppConfig.deviceList.chartSettings.minLevel);
         AppConfig.deviceList.chartSettings.maxLevel =
            SettingsUtil.getDouble(params, strings[10], AppConfig.deviceList.chartSettings.maxLevel);

         AppConfig.listener.unitSystem = SettingsUtil.getString(params, strings[66], AppConfig.listener.unitSystem);
         double maxDisplay = SettingsUtil.getDouble(
            params, strings[15], AppConfig.listener.toDisplay(AppConfig.deviceList.chartSettings.bandwidth));
         AppConfig.deviceList.chartSettings.bandwidth = AppConfig.listener.fromDisplay(maxDisplay);

         try
         {
            frame.chartPanel.loadSettings();
            frame.updateAxes();
            frame.toolBar.setMode(strings[39]);
            frame.infoPanel.refreshFields();
            frame.controlPanel.refresh();
         }
         catch (Exception error)
         {
         }

         frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
   }

   public void exportData()
   {
      try
      {
         int[] hidden = MainMenuBar8.getSizes();
         OptionsDialog6 dialog = new OptionsDialog6(frame, true, false);

         Hashtable params = (Hashtable)SettingsUtil.copy(AppConfig.deviceList.chartSettings.extraTableA);
         SettingsUtil.putValue(params, strings[44], AppConfig.lastDirectory);
         SettingsUtil.putValue(params, strings[110], AppConfig.deviceList.chartSettings.pointSize);
         dialog.loadSettings(params);
         dialog.setVisible(true);

         if (dialog.approved == false) return;
         dialog.saveSettings(params);

         AppConfig.deviceList.chartSettings.extraTableA = params;

         frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         String destDir = SettingsUtil.getString(params, strings[20], AppConfig.lastDirectory);
         String prefix = SettingsUtil.getString(params, strings[70], strings[9]);
         String ext = SettingsUtil.getString(params, strings[36], strings[56]);
         int exportWidth = SettingsUtil.getInt(params, strings[22], AppConfig.deviceList.chartSettings.pointSize);
         String basePath = SettingsUtil.directoryPath(destDir);

         String[] dataNames = { strings[119], strings[62], strings[74], strings[23] };
         int sampleCount = (int)(AppConfig.deviceList.timing.duration / AppConfig.deviceList.scale.gridStep);

         for (int channelNum = 0;
            hidden == null || channelNum < AppConfig.deviceList.series.length;
            ++channelNum)
         {
            String chanStr = String.valueOf(channelNum + 1);

            if (channelNum < 10)
            {
               chanStr = "" + chanStr;
            }

            String name = basePath + prefix + strings[13] + chanStr;

            for (int series = 0; series < 4; ++series)
            {
               String target = name + "" + dataNames[series] + "" + ext;
               DataFile targetFile = new DataFile(target);
               targetFile.header = new ConfigRecord(target);
               targetFile.header.sampleFormat = 5;
               targetFile.header.channelCount = (short)exportWidth;

               double[] values = AppConfig.deviceList.series[channelNum].primarySignal;

               if (series == 1) values = AppConfig.deviceList.series[channelNum].secondarySignal;
               if (series == 2) values = AppConfig.deviceList.series[channelNum].tertiarySignal;
               if (series == 3) values = AppConfig.deviceList.series[channelNum].referenceSignal;

               targetFile.header.sampleCount = (short)sampleCount;
               targetFile.header.sampleInterval = (short)(AppConfig.deviceList.scale.gridStep * 1000000.0);
               targetFile.header.lines = FieldSplitter.splitFields(AppConfig.deviceList.series[channelNum]
                  .buildLabel(series));
               targetFile.header.saveToFile(target);
               targetFile.createWriter();
               float[] samples = new float[sampleCount];
               boolean checkBound = hidden != null;

               for (int sample = 0; ; ++sample)
               {
                  if (checkBound && sample >= sampleCount)
                  {
                     if (hidden != null) break;
                     sample = 0;
                     continue;
                  }

                  try
                  {
                     samples[sample] = (float)values[sample];
                  }
                  catch (Exception error)
                  {
                     samples[sample] = 0;
                  }

                  checkBound = true;
               }

               for (int sample = 0; sample < exportWidth; ++sample)
               {
                  Channel row = new Channel();
                  row.number = sample + 1;
                  row.sampleCount = targetFile.header.sampleCount;
                  row.sampleInterval = targetFile.header.sampleInterval;
                  targetFile.setItem(sample, row);
                  targetFile.setRow(sample, samples);
               }

               targetFile.closeWriter();
            }
         }

         frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         String summary = String.valueOf(4 * AppConfig.deviceList.series.length) + strings[75];
         MessageDialog doneBox = new MessageDialog(frame, strings[120], 240, 90);
         doneBox.showMessage(summary);
      }
      catch (Throwable error)
      {
         throw rethrow(error);
      }
   }

   public void exportImages()
   {
      try
      {
         Hashtable params = new Hashtable<>();
         SettingsUtil.putValue(params, strings[20], AppConfig.lastDirectory);
         SettingsUtil.putValue(params, strings[8], strings[79]);
         SettingsUtil.putValue(params, strings[49], strings[41]);

         SettingsDialog23 dialog = new SettingsDialog23(frame, true);
         int[] hidden = MainMenuBar8.getSizes();
         dialog.loadRows(params, false);
         dialog.setVisible(true);

         if (dialog.accepted == false) return;
         dialog.collectValues(params);

         frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         String destDir = SettingsUtil.getString(params, strings[20], AppConfig.lastDirectory);
         String prefix = SettingsUtil.getString(params, strings[8], strings[26]);
         String ext = SettingsUtil.getString(params, strings[49], strings[41]);
         boolean overwrite = SettingsUtil.getBoolean(params, strings[81], true);
         String basePath = SettingsUtil.directoryPath(destDir);

         int sampleCount = (int)(AppConfig.deviceList.timing.duration / AppConfig.deviceList.scale.gridStep);
         String[] dataNames = { strings[16], strings[109], strings[100], strings[96] };
         int written = 0;
         String message = null;

         for (int index = 0; ; index++)
         {
            String chanStr;

            if (index < AppConfig.deviceList.series.length)
            {
               chanStr = String.valueOf(index + 1);
            }
            else
            {
               frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
               chanStr = String.valueOf(written) + strings[112];

               if (hidden != null)
               {
                  frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  MessageDialog summaryBox = new MessageDialog(frame, strings[18], 240, 90);
                  summaryBox.showMessage(chanStr);
                  return;
               }
            }

            if (index < 10) chanStr = "" + chanStr;
            String name = basePath + prefix + strings[97] + chanStr;

            for (int series = 0; series < 4; ++series)
            {
               String target = name + "" + dataNames[series] + "" + ext;
               double[] values = AppConfig.deviceList.series[index].primarySignal;
               if (series == 1) values = AppConfig.deviceList.series[index].secondarySignal;
               if (series == 2) values = AppConfig.deviceList.series[index].tertiarySignal;
               if (series == 3) values = AppConfig.deviceList.series[index].referenceSignal;

               double[] frameValues = new double[sampleCount];
               boolean checkBound = hidden != null;

               for (int i = 0; ; ++i)
               {
                  if (checkBound && i >= sampleCount)
                  {
                     if (hidden != null) break;
                     continue;
                  }

                  try
                  {
                     frameValues[i] = values[i];
                  }
                  catch (Exception error)
                  {
                     frameValues[i] = 0;
                  }

                  checkBound = true;
               }

               // Existing files are kept unless overwriting was chosen
               if (FileUtils.fileExists(target) && overwrite == false)
               {
                  if (message == null)
                  {
                     message = strings[111] + chanStr;
                  }
                  else
                  {
                     message += strings[63] + chanStr;
                  }

                  continue;
               }

               TextDataFile.writeDoubleArray(frameValues, target);
               ++written;
            }
         }
      }
      catch (Throwable error)
      {
         throw rethrow(error);
      }
   }

   private void openFile()
   {
      int[] hidden = MainMenuBar8.getSizes();

      if (AppConfig.deviceList.current == null)
      {
         MessageDialog warning = new MessageDialog(frame, strings[45], 300, 90);
         warning.showMessage(strings[34]);
         return;
      }

      FileNameExtensionFilter filter =
         new FileNameExtensionFilter(strings[105], strings[25]);
      String chosen = SettingsUtil.chooseFile(frame, strings[78], AppConfig.lastDirectory, true, filter);
      String logPath = null;

      if (chosen != null)
      {
         logPath = chosen;
         boolean proceed = true;

         if (new File(chosen).exists())
         {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            MessageDialog overwriteBox = new MessageDialog(frame, strings[12], 600, 100);
            overwriteBox.showMessageWithOptions(
               logPath + strings[57], false);

            proceed = false;
            if (overwriteBox.answeredYes) proceed = true;
            if (hidden == null) proceed = true;
         }

         if (proceed)
         {
            Hashtable options = AppConfig.listener.options;
            String fileType = SettingsUtil.getString(options, strings[0], strings[84]);
            AppConfig.deviceList.writeOutput(logPath, fileType, AppConfig.deviceList.series[0].getLabel(),
               AppConfig.deviceList.current);

            MessageDialog doneBox = new MessageDialog(frame, strings[55], 600, 120);
            doneBox.showMessage(logPath + strings[118]);
         }
      }
   }

   private void saveBounds()
   {
      if (AppConfig.sessionMap == null)
      {
         AppConfig.sessionMap = new Hashtable<>();
      }

      Rectangle bounds = frame.getBounds();
      SettingsUtil.putValue(AppConfig.sessionMap, strings[117], bounds.width + " " + bounds.height);
      SettingsUtil.putValue(AppConfig.sessionMap, strings[61], bounds.x + " " + bounds.y);
   }

   private void restoreBounds()
   {
      int[] hidden = MainMenuBar8.getSizes();

      AppConfig.deviceList.chartSettings.primaryText =
         SettingsUtil.getString(AppConfig.sessionMap, strings[37], AppConfig.deviceList.chartSettings.primaryText);
      AppConfig.deviceList.chartSettings.secondaryText =
         SettingsUtil.getString(AppConfig.sessionMap, strings[5], AppConfig.deviceList.chartSettings.secondaryText);
      updateSizeItems();

      for (int index = 0; ; index++)
      {
         if (index < 3)
         {
            frame.restoreBounds();
            frame.validate();
            frame.repaint();
            frame.repaint();
         }
         else if (hidden != null)
         {
            return;
         }
      }
   }

   private void resizeWindow()
   {
      SettingsDialog5 dialog = new SettingsDialog5(frame, false, false);
      String measure = SettingsUtil.describe(frame);
      Dimension size = SettingsUtil.parseSize(measure);
      Hashtable params = new Hashtable<>();
      SettingsUtil.putValue(params, strings[28], size.width);
      SettingsUtil.putValue(params, strings[52], size.height);
      dialog.loadValues(params);
      dialog.setVisible(true);

      if (dialog.accepted)
      {
         params = dialog.collectValues();

         int width = SettingsUtil.getInt(params, strings[106], size.width);
         int height = SettingsUtil.getInt(params, strings[29], size.height);

         Dimension max = document.getMaximumSize();
         Dimension min = document.getMinimumSize();

         if (width < min.width) width = min.width;
         if (width > max.width) width = max.width;
         if (height < min.height) height = min.height;
         if (height > max.height) height = max.height;

         String spec = width + "" + height;
         selectSize(spec);
      }
   }

   private void openUrl(String name)
   {
      BrowserLauncher.openBrowser(name);
   }

   private void showAbout()
   {
      AboutDialog dialog = new AboutDialog(frame);
      dialog.setVisible(true);
   }

   private void selectSize(String key)
   {
      int[] hidden = MainMenuBar8.getSizes();
      if (key == null) return; // a size item without its hidden text names no size

      for (int index = 0; ; ++index)
      {
         boolean matches;

         if (index < sizeItems.length)
         {
            matches = key.equals(sizeItems[index].getText());
         }
         else
         {
            matches = key.contains("");

            if (hidden != null)
            {
               if (matches)
               {
                  if (SettingsUtil.parseSize(key) != null) frame.setSize(SettingsUtil.parseSize(key)); // joined without its hidden separator, the text names no size
               }

               return;
            }
         }

         if (matches)
         {
            sizeItems[index].setSelected(true);
            if (hidden == null) sizeItems[index].setSelected(false);
         }
         else
         {
            sizeItems[index].setSelected(false);
         }
      }
   }

   static void toggleGrid(MainMenuBar6 menuBar)
   {
      menuBar.toggleGrid();
   }

   static void toggleRuler(MainMenuBar6 menuBar)
   {
      menuBar.toggleRuler();
   }

   static void toggleToolbar(MainMenuBar6 menuBar)
   {
      menuBar.toggleToolbar();
   }

   static void openFile(MainMenuBar6 menuBar)
   {
      menuBar.openFile();
   }

   static void saveBounds(MainMenuBar6 menuBar)
   {
      menuBar.saveBounds();
   }

   static void restoreBounds(MainMenuBar6 menuBar)
   {
      menuBar.restoreBounds();
   }

   static void selectSize(MainMenuBar6 menuBar, String key)
   {
      menuBar.selectSize(key);
   }

   static void resizeWindow(MainMenuBar6 menuBar)
   {
      menuBar.resizeWindow();
   }

   static void openUrl(MainMenuBar6 menuBar, String name)
   {
      menuBar.openUrl(name);
   }

   static void showAbout(MainMenuBar6 menuBar)
   {
      menuBar.showAbout();
   }

   static void invokeToggleGrid(MainMenuBar6 menuBar) { menuBar.toggleGrid(); }
   static void invokeToggleRuler(MainMenuBar6 menuBar) { menuBar.toggleRuler(); }
   static void invokeToggleToolbar(MainMenuBar6 menuBar) { menuBar.toggleToolbar(); }
   static void invokeOpenFile(MainMenuBar6 menuBar) { menuBar.openFile(); }
   static void invokeSaveBounds(MainMenuBar6 menuBar) { menuBar.saveBounds(); }
   static void invokeRestoreBounds(MainMenuBar6 menuBar) { menuBar.restoreBounds(); }
   static void invokeSelectSize(MainMenuBar6 menuBar, String key) { menuBar.selectSize(key); }
   static void invokeResizeWindow(MainMenuBar6 menuBar) { menuBar.resizeWindow(); }
   static void invokeOpenUrl(MainMenuBar6 menuBar, String name) { menuBar.openUrl(name); }
   static void invokeShowAbout(MainMenuBar6 menuBar) { menuBar.showAbout(); }
   static void invokeEditParameters(MainMenuBar6 menuBar) { menuBar.editParameters(); }
   static void invokeEditPairs(MainMenuBar6 menuBar) { menuBar.editPairs(); }
   static void load(MainMenuBar6 menuBar, String name) { menuBar.openUrl(name); }

   void doNothing() { }

   // Passes any exception through unchanged, checked ones included.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      throw (T)thrown;
   }
}
