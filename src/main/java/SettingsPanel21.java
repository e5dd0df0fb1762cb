/*
 * A Swing panel that lists up to 40 description lines for the current command's settings table,
 * with a button that reopens the matching editing dialog. loadValues stores the command and
 * settings and rebuilds the label text from AccountRecord.getDescriptionLines. dispatch picks a
 * dialog by command, replaces settings with the accepted result, refreshes the labels through
 * loadValues and sets AppConfig.modified. Every label, tooltip and command key comes from the
 * strings table, which the static initializer builds before any instance exists.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class SettingsPanel21 extends JPanel {
  /**
   * Supplies the selected index, model, writer and root pane used by dispatch, and is the parent
   * of most dialogs it opens.
   */
  PageEditorDialog host;
  String command = "", selection;
  /**
   * Replaced wholesale by each accepted dialog's result; getSettings creates it lazily.
   */
  Hashtable settings;
  Action action = new DispatchSettingsAction(this);
  JButton button = new JButton(action);
  /**
   * loadValues indexes this array directly by description line, so it relies on no command
   * yielding more than labelCount lines.
   */
  int labelCount = 40;
  JLabel[] labels = new JLabel[labelCount];

  public SettingsPanel21(PageEditorDialog host) {
    selection = null;
    this.host = host;
    // Any exception from buildUi is swallowed, so construction still completes with whatever
    // components were added.
    try {
      buildUi();
    } catch (Exception exc) {
    }
  }

  private void buildUi() {
    // With no layout manager, every child is placed only by its setBounds call.
    setLayout(null);
    Border border = BorderFactory.createLineBorder(Color.BLACK);
    setBorder(BorderFactory.createTitledBorder(border, strings[19],
        TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.defaultFont,
        Color.BLACK));
    // Worked layout: the button sits at y=21 with height 20. The labels then start at y=50, step
    // 20 each, and the 40th ends at y=850.
    int lbw = 300, lbh = 20, lbx = 20, lby = 20;

    button.setToolTipText(strings[20]);
    button.setText(strings[5]);
    button.setHorizontalAlignment(SwingConstants.LEFT);
    button.setFont(Theme.defaultFont);
    button.setBounds(5, lby + 1, 140, lbh);
    add(button);

    // Integer arithmetic gives 20*3/2 = 30 for the gap below the button.
    lby += lbh * 3 / 2;
    for (int i = 0; i < labels.length; i++) {
      labels[i] = new JLabel();
      labels[i].setOpaque(false);
      labels[i].setBounds(lbx, lby, lbw, lbh);
      add(labels[i], null);
      lby += lbh;
    }
  }

  public void loadValues(String comm, Hashtable settings) {
    command = comm;
    int lay = PageEditorDialog.getLayoutFlag();
    this.settings = settings;

    // All labels are hidden first so lines left over from a previous command never stay on screen.
    for (int i = 0; i < labels.length; i++) {
      labels[i].setVisible(false);
    }

    if (lay == 0) {
      Vector rpts = AccountRecord.getDescriptionLines(command, this.settings);
      // A null result leaves every label hidden and the button state untouched.
      if (rpts == null) {
        return;
      }

      for (int i = 0; i < rpts.size(); i++) {
        labels[i].setVisible(true);
        String line = (String) rpts.get(i);
        labels[i].setText(line);
      }

      updateButtonState();
    }
  }

  /**
   * Enables the button for every command except the three listed, which have nothing to edit.
   */
  private void updateButtonState() {
    button.setEnabled(true);
    if (command.equals(strings[0]) || command.equals(strings[6])
        || command.equals(strings[2])) {
      button.setEnabled(false);
    }
  }

  public Hashtable getSettings() {
    // Never returns null: an empty table is created on first use.
    if (settings == null) {
      settings = new Hashtable();
    }
    return settings;
  }

  private void dispatch() {
    int lay = PageEditorDialog.getLayoutFlag();
    NumberInputDialog nid;
    SettingsDialog22 anp;
    SettingsDialog3 scd;
    AnalysisDialog adm;

    // Every case reads writer data at selectedIndex - 1, e.g. selection 3 uses item 2. A negative
    // index only shows a message and leaves settings unchanged.
    if (host.selectedIndex < 0) {
      new MessageDialog(host, strings[10], 300, 110).showMessage(strings[17]);
      return;
    }

    // each command opens its own dialog; a non-zero flag falls through to the next one
    int choice = -1;
    // A command matching none of these leaves choice at -1, so the switch does nothing and only
    // the refresh after it runs.
    if (command.equals(strings[9])) {
      choice = 0;
    } else if (command.equals(strings[1])) {
      choice = 1;
    } else if (command.equals(strings[15])) {
      choice = 2;
    } else if (command.equals(strings[21])) {
      choice = 3;
    } else if (command.equals(strings[25])) {
      choice = 4;
    } else if (command.equals(strings[13])) {
      choice = 5;
    } else if (command.equals(strings[27])) {
      choice = 6;
    } else if (command.equals(strings[3])) {
      choice = 7;
    } else if (command.equals(strings[12])) {
      choice = 8;
    }

    switch (choice) {
    case 0:
      nid = new NumberInputDialog(host);
      nid.loadSettings(settings);
      nid.setVisible(true);
      if (!nid.accepted) {
        break;
      }
      settings = nid.collectSettings();
      if (lay == 0) {
        break;
      }

    case 1:
      // The busy cursor covers the export and estimate work and is cleared before the modal dialog
      // opens.
      SwingUtil.setBusy(host.getRootPane());
      host.exportFile(host.selectedIndex - 1);
      Hashtable obd = (Hashtable) SettingsUtil
          .copy(host.model.options);
      ResultsDialog rsd = new ResultsDialog(host);
      rsd.setResults(host.writer.getData(host.selectedIndex - 1),
          settings, host.writer.estimateWith(host.selectedIndex - 1,
              obd), obd);
      SwingUtil.clearBusy(host.getRootPane());
      rsd.setVisible(true);
      if (!rsd.active) {
        break;
      }
      // The key under strings[29] is dropped from the returned parameters before they become the
      // panel's settings.
      settings = rsd.getParams();
      settings.remove(strings[29]);
      String ent = SettingsUtil.getString(settings,
          strings[18], (String) null);
      // An entry equal, ignoring case, to strings[26] keeps the new settings but attaches no
      // highlight.
      if (ent.equalsIgnoreCase(strings[26])) {
        break;
      }

      Vector opd = host.model.getHighlight(ent);
      // Without a highlight vector for the entry, settings are kept without the strings[23] key.
      if (opd == null) {
        break;
      }

      settings.put(strings[23], opd);
      if (lay == 0) {
        break;
      }

    case 2:
      anp = new SettingsDialog22(host);
      anp.loadSettings(settings);
      anp.setVisible(true);
      if (!anp.confirmed) {
        break;
      }
      settings = anp.saveSettings();
      if (lay == 0) {
        break;
      }

    case 3:
      SwingUtil.setBusy(host.getRootPane());
      host.exportFile(host.selectedIndex - 1);
      // The stored value, or 0.001 if absent, is passed to the SettingsDialog3 constructor.
      double ic = SettingsUtil.getDouble(settings,
          strings[22], 0.001);
      obd = (Hashtable) SettingsUtil.copy(host.model.options);
      // Settings count as complete only when both keys exist. Otherwise four values are seeded
      // from the options, e.g. strings[7] takes the options' strings[4], defaulting to 0.0.
      boolean fromSettings = settings.containsKey(strings[24])
          && settings.containsKey(strings[11]);
      if (!fromSettings) {
        settings.put(strings[16], SettingsUtil.getInt(obd,
            strings[16], 0));
        settings.put(strings[14], SettingsUtil.getInt(obd,
            strings[14], 0));
        settings.put(strings[7], SettingsUtil.getDouble(obd,
            strings[4], 0.0));
        settings.put(strings[30], SettingsUtil.getDouble(obd,
            strings[8], 0.1));
      }
      // The options used for the estimate are overridden from settings when settings were complete
      // or the flag is non-zero. With flag 0 and incomplete settings, the estimate uses the
      // unchanged options copy.
      if (fromSettings || lay != 0) {
        obd.put(strings[16], SettingsUtil
            .getInt(settings, strings[16], 0));
        obd.put(strings[14], SettingsUtil
            .getInt(settings, strings[14], 0));
        obd.put(strings[4], SettingsUtil.getDouble(settings,
            strings[4], 0.0));
        obd.put(strings[8], SettingsUtil.getDouble(settings,
            strings[8], 0.1));
      }
      scd = new SettingsDialog3(host, ic);
      scd.loadSettings(host.writer.getData(host.selectedIndex - 1),
          settings, host.writer.estimateWith(host.selectedIndex - 1,
              obd));
      // Values are computed before the dialog is shown, so it opens with results already filled
      // in.
      scd.recalculate();
      SwingUtil.clearBusy(host.getRootPane());
      scd.setVisible(true);
      if (!scd.confirmed) {
        break;
      }

      settings = scd.collectSettings();
      if (lay == 0) {
        break;
      }

    case 4:
      SwingUtil.setBusy(host.getRootPane());
      host.exportFile(host.selectedIndex - 1);
      // If the owner, session or view settings cannot be reached, the exception sends it back to
      // the model options instead.
      try {
        obd = (Hashtable) SettingsUtil
            .copy(host.owner.session.viewSettings);
      } catch (Exception exc) {
        obd = (Hashtable) SettingsUtil
            .copy(host.model.options);
      }
      adm = new AnalysisDialog(host);
      adm.loadData(host.writer.getData(host.selectedIndex - 1),
          settings, obd);
      SwingUtil.clearBusy(host.getRootPane());
      adm.setVisible(true);
      if (!adm.accepted) {
        break;
      }
      settings = adm.getSettings();
      if (lay == 0) {
        break;
      }

    // Same flow as case 4, so with a non-zero flag an accepted case 4 opens AnalysisDialog a
    // second time here.
    case 5:
      SwingUtil.setBusy(host.getRootPane());
      host.exportFile(host.selectedIndex - 1);
      try {
        obd = (Hashtable) SettingsUtil
            .copy(host.owner.session.viewSettings);
      } catch (Exception exc) {
        obd = (Hashtable) SettingsUtil
            .copy(host.model.options);
      }
      adm = new AnalysisDialog(host);
      adm.loadData(host.writer.getData(host.selectedIndex - 1),
          settings, obd);
      SwingUtil.clearBusy(host.getRootPane());
      adm.setVisible(true);
      if (!adm.accepted) {
        break;
      }
      settings = adm.getSettings();
      if (lay == 0) {
        break;
      }

    case 6:
      AngleDialog adg = new AngleDialog(host);
      adg.loadSettings(settings);
      adg.setVisible(true);
      if (!adg.accepted) {
        break;
      }
      settings = adg.saveSettings();
      if (lay == 0) {
        break;
      }

    case 7:
      double ymm = SettingsUtil.getDouble(settings,
          strings[28], 0.001);
      // Below the threshold dispatch returns outright, skipping the label refresh, cursor reset
      // and modified flag. The 0.001 default passes, while a stored 0.0005 returns.
      if (ymm < 0.0008) {
        return;
      }
      LimitDialog aom = new LimitDialog(host);
      aom.load(settings);
      aom.setVisible(true);
      if (!aom.confirmed) {
        break;
      }
      settings = aom.collectSettings();
      if (lay == 0) {
        break;
      }

    case 8:
      // Built without the host, so it is positioned by centering over the host. Being the last
      // case, its result is taken only when done is set.
      SettingsDialog17 dlg = new SettingsDialog17();
      dlg.loadParameters(settings);
      dlg.referenceValue = SettingsUtil.getDouble(settings,
          strings[28], 0.001);
      dlg.setLocation(SettingsUtil.getCenteredLocation(dlg, host));
      dlg.setVisible(true);
      if (dlg.done) {
        settings = dlg.collectSettings();
      }
    }
    // Reached after every break, including cancelled dialogs and unmatched commands, so the
    // modified flag is set even when nothing changed.
    loadValues(command, settings);
    SwingUtil.clearBusy(host.getRootPane());
    AppConfig.modified = true;
  }

  public String getSelection() {
    return selection;
  }

  /**
   * A static route into the private dispatch method for callers outside the instance.
   */
  static void invokeDispatch(SettingsPanel21 panel) {
    panel.dispatch();
  }

  private static final String[] strings;
  static {
    // Fills the 31-entry table fragment by fragment. Each fragment's length comes from the
    // character just before it, and each character is XORed with the block key and a mask chosen
    // by position modulo 7. The result is then interned.
    String[] strs = new String[31];
    int index = 0;
    String data = "";
    int len = data.length();
    char c = '\b';
    int fragEnd = -1;
    int keyPos = 81;
    boolean lastBlock = false;
    while (len > 0) {
      fragEnd++;
      String fragment = data.substring(fragEnd, fragEnd + c);
      char[] chars = fragment.toCharArray();
      int byteIndex = 0;
      do {
        char b = chars[byteIndex];
        int modResult = byteIndex % 7;
        int maskVal;
        switch (modResult) {
        case 0:
          maskVal = 39;
          break;
        case 1:
          maskVal = 89;
          break;
        case 2:
          maskVal = 59;
          break;
        case 3:
          maskVal = 1;
          break;
        case 4:
          maskVal = 18;
          break;
        case 5:
          maskVal = 53;
          break;
        default:
          maskVal = 75;
        }
        int xored = b ^ keyPos ^ maskVal;
        chars[byteIndex] = (char) xored;
        byteIndex++;
      } while (byteIndex < chars.length);
      strs[index++] = new String(chars).intern();
      fragEnd += c;
      // The next fragment's length is the character right after this one, which the increment at
      // the loop top then steps over.
      if (fragEnd < len) {
        c = data.charAt(fragEnd);
      } else if (!lastBlock) {
        // the second block is decoded with its own key
        data = "";
        len = data.length();
        c = '\24';
        fragEnd = -1;
        keyPos = 16;
        lastBlock = true;
      } else {
        break;
      }
    }
    strings = strs;
  }
}
