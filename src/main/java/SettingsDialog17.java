/*
 * Builds a modal, resizable dialog for editing filter settings held as Hashtables, with option
 * fields and a coefficient chart on the left, a spectrum graph on the right, a header bar on top
 * and two buttons below. The constructor builds the template Vectors first and then the panels.
 * loadParameters seeds every panel from a settings table, and refresh later re-reads the option
 * panel, recomputes the filter and spectrum and redraws both charts. collectSettings merges the
 * option values with the graph panel's own settings, and checkReferenceValue reports whether an
 * entered value matches referenceValue. All labels and table keys come from STRINGS, which is
 * filled once in a static initializer.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

public class SettingsDialog17 extends JDialog {
  /**
   * Result flag for the caller of this modal dialog; closing the window through the frame sets it
   * to false.
   */
  public boolean done = false;
  /**
   * Holds the graph panel's settings table, replaced on each collectSettings call and passed back
   * to the graph panel on redraw.
   */
  Hashtable settings = new Hashtable();

  public int width = 800;
  public int height = 500;

  /**
   * Value the entered setting must match; while it equals AppConfig.noValue, checkReferenceValue
   * skips the comparison.
   */
  public double referenceValue = AppConfig.noValue;

  JPanel leftPanel;

  JSplitPane splitPane;
  GraphPanel7 resultsPanel;

  /**
   * Filter state from the last loadParameters call; refresh(true) redraws from it, so it must be
   * set before that call.
   */
  FilterSettings2 parameters;

  public ToolbarPanel4 headerPanel;
  OptionsPanel4 inputPanel;

  int dividerLocation = 400;

  LineChartPanel selectionPanel = new LineChartPanel();

  public Boolean modified = false;
  /**
   * Last settings table given to or collected by the dialog; loadParameters, refresh(false) and
   * checkReferenceValue each overwrite it.
   */
  Hashtable savedSettings;
  /**
   * Shared spectrum calculator; after computeSpectrum its magnitude, phase, frequencies and range
   * feed the graph panel.
   */
  SpectrumAnalyzer modelState = new SpectrumAnalyzer();

  double xValues[] = null;
  double yValues[] = null;

  Action resetAction = new FinishIfReadyAction(this);
  JButton resetButton = new JButton(resetAction);
  Action applyAction = new FinishResetAction(this);
  JButton applyButton = new JButton(applyAction);

  boolean useDefaults = false;

  /**
   * Each template Vector is a list of Hashtables, one per field, and every entry sets the same
   * four leading keys STRINGS[14], [22], [3] and [93]; the other lists are copies of this base
   * list with extra entries inserted in front.
   */
  public Vector baseTemplates;
  public Vector primaryTemplates;
  public Vector secondaryTemplates;
  public Vector tertiaryTemplates;
  public Vector extendedTemplates;
  public Vector extraTemplates;
  public Vector finalTemplates;

  private static final String[] STRINGS;
  static {
    // Has 102 slots; the class reads indices up to 101.
    String s[] = new String[102];
    // two packed blocks: each entry is a length char followed by that many
    // encoded chars; the first entry's length is given up front
    String constants = "";
    // i starts at -1 so the first increment lands on 0; insPoint holds the length of the current
    // entry (3 for the first one), and bits is the first block's key.
    int i = -1, strIdx = 0, len = constants.length(), insPoint = 3, bits = 86;
    boolean secondBlock = false;
    while (len > 0) {
      i++;
      // Copies the insPoint characters that start at i.
      char[] valArr = constants.substring(i, i + insPoint).toCharArray();
      int j = 0;
      do {
        // Each character is XORed with bits XOR one of seven constants chosen by j mod 7; for
        // example, j = 8 gives 8 % 7 = 1 and so uses 123.
        valArr[j] = (char)(valArr[j] ^ (bits ^ ((j % 7) == 0 ? 68 : (j % 7) == 1 ? 123 : (j % 7) == 2 ? 74 : (j % 7) == 3 ? 87 : (j % 7) == 4 ? 20 : (j % 7) == 5 ? 48 : 42)));
        j++;
      } while (j < valArr.length);
      s[strIdx++] = new String(valArr).intern();
      // Moves past the entry; the character at the new position, if any, is the length of the next
      // entry.
      i += insPoint;
      if (i < len) {
        insPoint = constants.charAt(i);
        continue;
      }
      // After the second block is read, the loop ends.
      if (secondBlock)
        break;
      // Switches to the second block, which starts with a length of 2 and uses key 54; i is set
      // back to -1 to mirror the first block's start.
      secondBlock = true;
      constants = "";
      len = constants.length();
      insPoint = 2;
      i = -1;
      bits = 54;
    }
    STRINGS = s;
  }

  public SettingsDialog17() {
    setTitle(STRINGS[83]);

    Toolkit t = getToolkit();
    // Loads the icon only when the resource name is non-null, since getResource needs a name.
    if (STRINGS[82] != null) {
      URL u = getClass().getResource(STRINGS[82]);
      Image icon = t.getImage(u);

      setIconImage(icon);
    }

    super.setResizable(true);
    // The frame's close button does nothing by default; processWindowEvent handles closing
    // instead, so every close goes through that code.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setModal(true);

    // Any exception while building the layout is printed and swallowed, so the dialog is still
    // created with whatever parts were built.
    try {
      buildLayout();
    } catch (Exception e) {
      e.printStackTrace();
    };
  }

  @Override
  protected void processWindowEvent(WindowEvent e) {
    // Passes the event on first so that registered window listeners still receive it.
    super.processWindowEvent(e);

    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // A frame close counts as cancel: done becomes false and the dialog is disposed, which ends
      // the modal wait.
      done = false;
      dispose();
    }

    if (e.getID() == WindowEvent.WINDOW_CLOSED) {
    }
  }

  private void buildLayout() {
    // Sets the size first because the preferred sizes below use getWidth and getHeight, which give
    // 800 and 500 with the defaults.
    setSize(width, height);
    // Fills the template Vectors before the panels that take this dialog as a reference are
    // created.
    buildTemplates();

    JPanel contentPanel = (JPanel)getContentPane();
    contentPanel.setLayout(new BorderLayout());

    headerPanel = new ToolbarPanel4(this);
    headerPanel.setPreferredSize(new Dimension(getWidth(), 26));

    inputPanel = new OptionsPanel4(this);
    inputPanel.setPreferredSize(new Dimension(400,260));

    leftPanel = new JPanel();
    leftPanel.setLayout(new BorderLayout());
    leftPanel.setPreferredSize(new Dimension(420, getHeight()));
    leftPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

    leftPanel.add(inputPanel, STRINGS[15]);
    leftPanel.add(selectionPanel, STRINGS[27]);

    resultsPanel = new GraphPanel7(this);
    // Leaves room for the 26-pixel header; with the default height of 500 this gives 474.
    resultsPanel.setPreferredSize(new Dimension(400, getHeight() - 26));

    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, resultsPanel);
    splitPane.setContinuousLayout(false);
    // Puts the divider 400 pixels from the left edge, matching the 400-pixel width asked for by
    // both panels.
    splitPane.setDividerLocation(400);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setPreferredSize(new Dimension(1000, 32));
    FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
    fl.setHgap(6);
    fl.setVgap(4);
    buttonPanel.setLayout(fl);

    // These locals hide the width and height fields, so the buttons become 50 by 25 and not the
    // dialog's 800 by 500.
    int height = 25, width = 50;
    applyButton.setMargin(new Insets(2, 2, 2, 2));
    // Replaces the label that the button took from its Action.
    applyButton.setText(STRINGS[46]);
    applyButton.setDefaultCapable(false);
    applyButton.setPreferredSize(new Dimension(width, height));

    resetButton.setDefaultCapable(false);
    resetButton.setMargin(new Insets(2, 2, 2, 2));
    resetButton.setText(STRINGS[63]);
    resetButton.setPreferredSize(new Dimension(width, height));

    buttonPanel.add(resetButton, null);
    buttonPanel.add(applyButton, null);

    contentPanel.add(headerPanel, STRINGS[84]);
    contentPanel.add(splitPane, STRINGS[10]);
    contentPanel.add(buttonPanel, STRINGS[85]);
  }

  /**
   * Keeps the given table, builds a fresh FilterSettings2 from it and sends the normalized
   * settings to the option panel; both charts are redrawn only when the filter produced
   * coefficients, so a table without them leaves the old plots in place.
   */
  public void loadParameters(Hashtable settings) {
    savedSettings = settings;
    parameters = new FilterSettings2();

    parameters.load(settings);
    parameters.computeFilter();
    inputPanel.applySettings(parameters.toSettings());

    if (parameters.coefficients != null) {
      selectionPanel.setData(parameters.coefficients, parameters.timeAxis);
      modelState.computeSpectrum(parameters.stepSize, parameters.coefficients, parameters.zeroPhase, false);
      // Uses the filter's step count and the settings last read from the graph panel; on a first
      // load that is the empty table the field starts with.
      resultsPanel.setData(modelState.magnitude, modelState.phase, modelState.frequencies, parameters.getStepCount(), this.settings);
    }
  }

  /**
   * Gathers the option panel's table, then keeps the graph panel's settings in the field and nests
   * them under STRINGS[51]; when the graph panel has none, the option table is returned without
   * that key.
   */
  public Hashtable collectSettings() {
    Hashtable settings = inputPanel.collectSettings();
    this.settings = resultsPanel.settings;

    if (this.settings == null)
      return settings;

    SettingsUtil.putValue(settings, STRINGS[51], this.settings);
    return settings;
  }

  /**
   * With all false, rebuilds the filter from what the panels hold now and saves that table in
   * savedSettings; with all true, redraws from parameters as they were last loaded, which needs
   * loadParameters to have run first or parameters is null.
   */
  public void refresh(boolean all) {
    SettingsUtil arr[] = FilterSettings2.getGuard();

    if (!all) {
      savedSettings = collectSettings();
      FilterSettings2 updated = new FilterSettings2();
      updated.load(savedSettings);
      updated.computeFilter();

      // The coefficient chart changes only when coefficients exist; the option panel and the
      // spectrum are updated in either case.
      if (updated.coefficients != null)
        selectionPanel.setData(updated.coefficients, updated.timeAxis);

      inputPanel.applySettings(updated.toSettings());

      modelState.computeSpectrum(updated.stepSize, updated.coefficients, updated.zeroPhase, false);
      resultsPanel.setData(modelState.magnitude, modelState.phase, modelState.frequencies, modelState.range, settings);
    } else {
      selectionPanel.setData(parameters.coefficients, parameters.timeAxis);
      modelState.computeSpectrum(parameters.stepSize, parameters.coefficients, parameters.zeroPhase, false);
      resultsPanel.setData(modelState.magnitude, modelState.phase, modelState.frequencies, modelState.range, settings);
    }
  }

  /**
   * Returns true when no reference is set; otherwise collects the settings, reads the double under
   * STRINGS[59] (noValue if absent) and accepts it only within 0.00005 of referenceValue.
   */
  private boolean checkReferenceValue() {
    if (referenceValue == AppConfig.noValue)
      return true;

    savedSettings = collectSettings();
    double thisVal = SettingsUtil.getDouble(savedSettings, STRINGS[59], Double.valueOf(AppConfig.noValue));
    double diff = Math.abs(thisVal - referenceValue);

    // For a reference of 1.2345, an entry of 1.2346 differs by 0.0001 and is rejected, while
    // 1.23452 differs by 0.00002 and passes.
    if (diff > 0.00005) {
      // The message shows the reference rounded to four decimals, matching the tolerance.
      String str = STRINGS[32] + SettingsUtil.formatNumber(referenceValue, 4) + STRINGS[100];
      MessageDialog md = new MessageDialog(this, STRINGS[78], 300, 90);
      md.showMessage(str);
      return false;
    }

    return true;
  }

  /**
   * Static entry point for code in the same package to run the private reference check on a given
   * dialog.
   */
  static boolean isValid(SettingsDialog17 dialog) {
    return dialog.checkReferenceValue();
  }

  private void buildTemplates() {
    baseTemplates = new Vector();
    // Set inside the block below; when it is null, the extended entries and the extra and final
    // lists are skipped.
    SettingsUtil arr[];

    {
      // built but not added to any template list
      Hashtable h = new Hashtable();
      SettingsUtil.putValue(h, STRINGS[76], STRINGS[45]);
      SettingsUtil.putValue(h, STRINGS[37], STRINGS[95]);
      SettingsUtil.putValue(h, STRINGS[31], STRINGS[49]);
      SettingsUtil.putValue(h, STRINGS[77], STRINGS[12]);
      SettingsUtil.putValue(h, STRINGS[25], FilterSettings2.strings);

      Vector v = new Vector();
      v.add(0.0005);
      v.add(0.001);
      arr = FilterSettings2.getGuard();
      v.add(0.002);
      v.add(0.004);

      Hashtable custom0 = new Hashtable();
      SettingsUtil.putValue(custom0, STRINGS[14], STRINGS[55]);
      SettingsUtil.putValue(custom0, STRINGS[22], STRINGS[53]);
      SettingsUtil.putValue(custom0, STRINGS[3], STRINGS[86]);
      SettingsUtil.putValue(custom0, STRINGS[93], STRINGS[81]);
      SettingsUtil.putValue(custom0, STRINGS[2], STRINGS[28]);
      SettingsUtil.putValue(custom0, STRINGS[68], v);
      SettingsUtil.putValue(custom0, STRINGS[48], 3);
      SettingsUtil.putValue(custom0, STRINGS[39], !useDefaults);
      // The base list ends up with five entries, in this order: custom0, custom1, custom2,
      // flagEntry and custom3.
      baseTemplates.add(custom0);
    }

    Hashtable custom1 = new Hashtable();
    SettingsUtil.putValue(custom1, STRINGS[14], STRINGS[91]);
    SettingsUtil.putValue(custom1, STRINGS[22], STRINGS[54]);
    SettingsUtil.putValue(custom1, STRINGS[3], STRINGS[71]);
    SettingsUtil.putValue(custom1, STRINGS[93], STRINGS[96]);
    SettingsUtil.putValue(custom1, STRINGS[57], 0);
    SettingsUtil.putValue(custom1, STRINGS[87], 71);
    SettingsUtil.putValue(custom1, STRINGS[16], 2.0);
    SettingsUtil.putValue(custom1, STRINGS[89], (double)FilterSettings2.stepCount);
    SettingsUtil.putValue(custom1, STRINGS[0], (double)FilterSettings2.maxValue);
    baseTemplates.add(custom1);

    Hashtable custom2 = new Hashtable();
    SettingsUtil.putValue(custom2, STRINGS[14], STRINGS[23]);
    SettingsUtil.putValue(custom2, STRINGS[22], STRINGS[17]);
    SettingsUtil.putValue(custom2, STRINGS[3], STRINGS[42]);
    SettingsUtil.putValue(custom2, STRINGS[93], STRINGS[56]);
    SettingsUtil.putValue(custom2, STRINGS[57], 0);
    SettingsUtil.putValue(custom2, STRINGS[80], STRINGS[66]);
    SettingsUtil.putValue(custom2, STRINGS[4], 10.0);
    SettingsUtil.putValue(custom2, STRINGS[73], 0.0);
    SettingsUtil.putValue(custom2, STRINGS[69], 360.0);
    baseTemplates.add(custom2);

    Hashtable flagEntry = new Hashtable();
    SettingsUtil.putValue(flagEntry, STRINGS[14], STRINGS[11]);
    SettingsUtil.putValue(flagEntry, STRINGS[22], STRINGS[38]);
    SettingsUtil.putValue(flagEntry, STRINGS[3], STRINGS[34]);
    SettingsUtil.putValue(flagEntry, STRINGS[93], STRINGS[19]);
    SettingsUtil.putValue(flagEntry, STRINGS[70], true);
    SettingsUtil.putValue(flagEntry, STRINGS[26], STRINGS[61]);
    baseTemplates.add(flagEntry);

    Hashtable custom3 = new Hashtable();
    SettingsUtil.putValue(custom3, STRINGS[14], STRINGS[65]);
    SettingsUtil.putValue(custom3, STRINGS[22], STRINGS[72]);
    SettingsUtil.putValue(custom3, STRINGS[3], STRINGS[44]);
    SettingsUtil.putValue(custom3, STRINGS[93], STRINGS[97]);
    SettingsUtil.putValue(custom3, STRINGS[70], true);
    baseTemplates.add(custom3);
    // Every derived list begins as a deepCopy of the base list, and its extra entries are inserted
    // in front of it.
    primaryTemplates = (Vector)SettingsUtil.deepCopy(baseTemplates);

    Hashtable primaryEntry = new Hashtable();
    SettingsUtil.putValue(primaryEntry, STRINGS[14], STRINGS[36]);
    SettingsUtil.putValue(primaryEntry, STRINGS[22], STRINGS[17]);
    SettingsUtil.putValue(primaryEntry, STRINGS[3], STRINGS[98]);
    SettingsUtil.putValue(primaryEntry, STRINGS[93], STRINGS[56]);
    SettingsUtil.putValue(primaryEntry, STRINGS[80], STRINGS[101]);
    SettingsUtil.putValue(primaryEntry, STRINGS[57], 0);
    SettingsUtil.putValue(primaryEntry, STRINGS[6], 41.0);
    SettingsUtil.putValue(primaryEntry, STRINGS[4], 2.0);
    SettingsUtil.putValue(primaryEntry, STRINGS[73], 5.0);
    primaryTemplates.insertElementAt(primaryEntry, 0);

    secondaryTemplates = (Vector)SettingsUtil.deepCopy(baseTemplates);
    Hashtable secondaryEntry = new Hashtable();
    SettingsUtil.putValue(secondaryEntry, STRINGS[14], STRINGS[79]);
    SettingsUtil.putValue(secondaryEntry, STRINGS[22], STRINGS[74]);
    SettingsUtil.putValue(secondaryEntry, STRINGS[3], STRINGS[5]);
    SettingsUtil.putValue(secondaryEntry, STRINGS[93], STRINGS[56]);
    SettingsUtil.putValue(secondaryEntry, STRINGS[80], STRINGS[47]);
    secondaryTemplates.insertElementAt(secondaryEntry, 0);

    tertiaryTemplates = (Vector)SettingsUtil.deepCopy(baseTemplates);
    // Options for choiceEntry, stored under STRINGS[68], the key custom0 uses for its numeric step
    // list.
    Vector choices = new Vector();
    choices.add(STRINGS[67]);
    choices.add(STRINGS[64]);
    Hashtable choiceEntry = new Hashtable();
    SettingsUtil.putValue(choiceEntry, STRINGS[14], STRINGS[40]);
    SettingsUtil.putValue(choiceEntry, STRINGS[22], STRINGS[74]);
    SettingsUtil.putValue(choiceEntry, STRINGS[3], STRINGS[30]);
    SettingsUtil.putValue(choiceEntry, STRINGS[93], STRINGS[81]);
    SettingsUtil.putValue(choiceEntry, STRINGS[68], choices);
    // Each insert at index 0 pushes the earlier ones down, so the final order is tertiaryEntry3,
    // tertiaryEntry2, tertiaryEntry1, choiceEntry and then the five base entries.
    tertiaryTemplates.insertElementAt(choiceEntry, 0);

    Hashtable tertiaryEntry1 = new Hashtable();
    SettingsUtil.putValue(tertiaryEntry1, STRINGS[14], STRINGS[88]);
    SettingsUtil.putValue(tertiaryEntry1, STRINGS[22], STRINGS[17]);
    SettingsUtil.putValue(tertiaryEntry1, STRINGS[3], STRINGS[18]);
    SettingsUtil.putValue(tertiaryEntry1, STRINGS[93], STRINGS[56]);
    SettingsUtil.putValue(tertiaryEntry1, STRINGS[57], 2);
    SettingsUtil.putValue(tertiaryEntry1, STRINGS[4], 0.02);
    SettingsUtil.putValue(tertiaryEntry1, STRINGS[73], 0.7);
    tertiaryTemplates.insertElementAt(tertiaryEntry1, 0);

    Hashtable tertiaryEntry2 = new Hashtable();
    SettingsUtil.putValue(tertiaryEntry2, STRINGS[14], STRINGS[60]);
    SettingsUtil.putValue(tertiaryEntry2, STRINGS[22], STRINGS[17]);
    SettingsUtil.putValue(tertiaryEntry2, STRINGS[3], STRINGS[8]);
    SettingsUtil.putValue(tertiaryEntry2, STRINGS[93], STRINGS[56]);
    SettingsUtil.putValue(tertiaryEntry2, STRINGS[57], 2);
    SettingsUtil.putValue(tertiaryEntry2, STRINGS[4], 0.02);
    SettingsUtil.putValue(tertiaryEntry2, STRINGS[73], 0.0);
    SettingsUtil.putValue(tertiaryEntry2, STRINGS[50], STRINGS[24]);
    tertiaryTemplates.insertElementAt(tertiaryEntry2, 0);

    Hashtable tertiaryEntry3 = new Hashtable();
    SettingsUtil.putValue(tertiaryEntry3, STRINGS[14], STRINGS[13]);
    SettingsUtil.putValue(tertiaryEntry3, STRINGS[22], STRINGS[17]);
    SettingsUtil.putValue(tertiaryEntry3, STRINGS[3], STRINGS[94]);
    SettingsUtil.putValue(tertiaryEntry3, STRINGS[93], STRINGS[56]);
    SettingsUtil.putValue(tertiaryEntry3, STRINGS[80], STRINGS[47]);
    SettingsUtil.putValue(tertiaryEntry3, STRINGS[57], 0);
    SettingsUtil.putValue(tertiaryEntry3, STRINGS[4], 1.0);
    SettingsUtil.putValue(tertiaryEntry3, STRINGS[50], STRINGS[62]);
    tertiaryTemplates.insertElementAt(tertiaryEntry3, 0);

    // rename the first matching entry
    for (int i = 0; i < tertiaryTemplates.size(); i++) {
      Hashtable h = (Hashtable)tertiaryTemplates.get(i);
      // The match ignores case, and a table without STRINGS[14] gives an empty string.
      if (SettingsUtil.getString(h, STRINGS[14], "").equalsIgnoreCase(STRINGS[21])) {
        SettingsUtil.putValue(h, STRINGS[14], STRINGS[1]);
        break;
      }
    }

    extendedTemplates = (Vector)SettingsUtil.deepCopy(baseTemplates);

    // Without the guard array, extraTemplates and finalTemplates stay null and extendedTemplates
    // is only the base copy.
    if (arr != null) {
      Hashtable extendedEntry1 = new Hashtable();
      SettingsUtil.putValue(extendedEntry1, STRINGS[14], STRINGS[58]);
      SettingsUtil.putValue(extendedEntry1, STRINGS[22], STRINGS[74]);
      SettingsUtil.putValue(extendedEntry1, STRINGS[3], STRINGS[75]);
      SettingsUtil.putValue(extendedEntry1, STRINGS[93], STRINGS[56]);
      extendedTemplates.insertElementAt(extendedEntry1, 0);

      Hashtable extendedEntry2 = new Hashtable();
      SettingsUtil.putValue(extendedEntry2, STRINGS[14], STRINGS[92]);
      SettingsUtil.putValue(extendedEntry2, STRINGS[22], STRINGS[74]);
      SettingsUtil.putValue(extendedEntry2, STRINGS[3], STRINGS[43]);
      SettingsUtil.putValue(extendedEntry2, STRINGS[93], STRINGS[56]);
      SettingsUtil.putValue(extendedEntry2, STRINGS[80], STRINGS[47]);
      // Inserted at 0 after extendedEntry1, so it ends up first in the list.
      extendedTemplates.insertElementAt(extendedEntry2, 0);

      extraTemplates = (Vector)SettingsUtil.deepCopy(baseTemplates);
      // Names supplied by the listener become savedsettings' choice list; when the listener
      // returns null, the STRINGS[68] key is left out.
      Vector esVector = AppConfig.listener.getNames();
      finalTemplates = (Vector)SettingsUtil.deepCopy(baseTemplates);
      Hashtable savedsettings = new Hashtable();
      SettingsUtil.putValue(savedsettings, STRINGS[14], STRINGS[90]);
      SettingsUtil.putValue(savedsettings, STRINGS[22], STRINGS[74]);
      SettingsUtil.putValue(savedsettings, STRINGS[3], STRINGS[41]);
      SettingsUtil.putValue(savedsettings, STRINGS[93], STRINGS[81]);
      if (esVector != null)
        SettingsUtil.putValue(savedsettings, STRINGS[68], esVector);
      // The fixed indices 0 to 3 keep the order savedsettings, finalEntry1, finalEntry2,
      // finalEntry3, followed by the base entries.
      finalTemplates.insertElementAt(savedsettings, 0);

      Hashtable finalEntry1 = new Hashtable();
      SettingsUtil.putValue(finalEntry1, STRINGS[14], STRINGS[7]);
      SettingsUtil.putValue(finalEntry1, STRINGS[22], STRINGS[74]);
      SettingsUtil.putValue(finalEntry1, STRINGS[3], STRINGS[52]);
      SettingsUtil.putValue(finalEntry1, STRINGS[93], STRINGS[56]);
      SettingsUtil.putValue(finalEntry1, STRINGS[70], false);
      finalTemplates.insertElementAt(finalEntry1, 1);

      Hashtable finalEntry2 = new Hashtable();
      SettingsUtil.putValue(finalEntry2, STRINGS[14], STRINGS[99]);
      SettingsUtil.putValue(finalEntry2, STRINGS[22], STRINGS[74]);
      SettingsUtil.putValue(finalEntry2, STRINGS[3], STRINGS[35]);
      SettingsUtil.putValue(finalEntry2, STRINGS[93], STRINGS[56]);
      SettingsUtil.putValue(finalEntry2, STRINGS[70], false);
      finalTemplates.insertElementAt(finalEntry2, 2);

      Hashtable finalEntry3 = new Hashtable();
      SettingsUtil.putValue(finalEntry3, STRINGS[14], STRINGS[29]);
      SettingsUtil.putValue(finalEntry3, STRINGS[22], STRINGS[74]);
      SettingsUtil.putValue(finalEntry3, STRINGS[3], STRINGS[9]);
      SettingsUtil.putValue(finalEntry3, STRINGS[80], STRINGS[20]);
      SettingsUtil.putValue(finalEntry3, STRINGS[93], STRINGS[56]);
      SettingsUtil.putValue(finalEntry3, STRINGS[70], false);
      finalTemplates.insertElementAt(finalEntry3, 3);

      // rename the first matching entry
      for (int i = 0; i < finalTemplates.size(); i++) {
        Hashtable h = (Hashtable)finalTemplates.get(i);
        if (SettingsUtil.getString(h, STRINGS[14], "").equalsIgnoreCase(STRINGS[21])) {
          SettingsUtil.putValue(h, STRINGS[14], STRINGS[33]);
          // Renames only the first match in finalTemplates; return ends the method, since nothing
          // follows the loop.
          return;
        }
      }
    }
  }

  /**
   * Default input values for the filter, created with each dialog and open to other code through
   * this public field.
   */
  public FilterInputDefaults defaults = new FilterInputDefaults();
}
