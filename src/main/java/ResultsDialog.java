import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class ResultsDialog extends JDialog {

    /**
     * Editor that owns this dialog; the field is assigned only after the dialog has been
     * positioned relative to it.
     */
    PageEditorDialog owner;

    /**
     * Rebuilt on every runAnalysis call; its gainA and gainB values set the two flags passed to
     * the lower plot's setSeries.
     */
    ToneCurve analysis;
    /**
     * Element-wise sum of every filter's magnitude spectrum over 150 bins; computeCurves replaces
     * it with a new array on each call, and the upper plot draws it.
     */
    public double[] sumCurve;
    /**
     * Filters created by computeCurves, one per center frequency; the upper plot receives this
     * array as its series.
     */
    GaussianFilter[] samples;
    /**
     * Spectral estimates of the ToneCurve outputs: runAnalysis builds curveAb from outputC,
     * curveAa from outputB and curveZ from outputA.
     */
    SpectralEstimator curveAb;
    SpectralEstimator curveAa;
    SpectralEstimator curveZ;
    /**
     * Cleared when the window is closed, just before the dialog is disposed.
     */
    public boolean active = false;

    /**
     * Matrix cut out of the input by cropData; runAnalysis feeds it to ToneCurve.setInput.
     */
    double[][] data;
    /**
     * Settings map shared with both settings panels, which write their current values into it
     * before each computation reads it.
     */
    public Hashtable params;

    /**
     * Frequency step per bin. It starts at 0.001 and setResults replaces it from params; toIndex
     * and both plots' marker positions depend on it.
     */
    double binSize = 0.001;
    /**
     * Base spectrum from setResults; runAnalysis redraws it in the lower plot on every run.
     */
    SpectralEstimator baseRange;

    /**
     * Upper settings panel; computeCurves and runAnalysis save its values into params before they
     * read them.
     */
    SettingsPanel11 upperPlot;
    ColorOptionsPanel headerPanel;
    ChartPanel7 plotUpper;

    /**
     * Lower settings panel; runAnalysis and getParams save its values into params.
     */
    SettingsPanel10 lowerPlot;
    BuildFlags infoPanel;
    ChartPanel7 plotLower;

    /**
     * Both the actions and the buttons are built during field initialisation, so they already
     * exist when buildUi styles them.
     */
    JLabel statusLabel = new JLabel();
    Action toggleAction = new FrameToggleAction(this);
    JButton toggleButton = new JButton(toggleAction);
    Action okAction = new FrameLoginAction(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new FrameCancelAction(this);
    JButton cancelButton = new JButton(cancelAction);

    /**
     * Builds a modal dialog owned by the editor. The dialog is placed by SettingsUtil.centerOn
     * relative to that owner. The whole UI comes from buildUi; if that throws, the stack trace is
     * printed and the dialog is still returned, possibly with some panels missing.
     */
    public ResultsDialog(PageEditorDialog owner) {
        super(owner, strings[35], true);

        super.setResizable(true);
        setModal(true);
        setSize(1000, 820);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dim = getSize();

        try {
            if (dim.height > screenSize.height) {
                dim.height = screenSize.height;
            }
        } catch (Exception e) {
            throw e;
        }

        try {
            if (dim.width > screenSize.width) {
                dim.width = screenSize.width;
            }
        } catch (Exception e) {
            throw e;
        }

        // Centers the dialog on the owner, using the size of 1000 by 820 set above.
        super.setLocation(SettingsUtil.centerOn(this, owner));
        this.owner = owner;

        try {
            buildUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing the window is routed here, because buildUi sets DO_NOTHING_ON_CLOSE; the close marks
     * the dialog inactive and then disposes it.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            active = false;
            dispose();
        }
        int id = e.getID();
    }

    private void buildUi() {

        // With this setting, the WINDOW_CLOSING branch in processWindowEvent is what actually
        // disposes the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        JPanel headerRow = new JPanel();
        // The width of 2000 is only a preferred size; the layout that holds this row decides how
        // much of it is shown.
        headerRow.setPreferredSize(new Dimension(2000, 27));
        FlowLayout headerLayout = new FlowLayout(FlowLayout.LEFT);
        headerRow.setLayout(headerLayout);
        headerRow.setUI(new GradientPanelUI(160));
        headerRow.setBackground(Theme.background);
        headerLayout.setHgap(2);
        headerLayout.setVgap(1);

        // The shared ToolTipManager makes this change for the whole application, so every tooltip
        // uses a heavyweight popup.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        statusLabel.setOpaque(false);

        JButton iconButton = new JButton();
        iconButton.setBorder(null);
        iconButton.setIcon(Icons.blankIcon);
        iconButton.setFocusable(false);
        iconButton.setContentAreaFilled(false);

        // Starts in the off state; setResults and toggleMode later switch the icons to match
        // AppConfig.listener.alternateMode.
        toggleButton.setIcon(Icons.offIcon);
        toggleButton.setRolloverIcon(Icons.offRolloverIcon);
        toggleButton.setPressedIcon(Icons.onIcon);
        toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        toggleButton.setToolTipText(strings[21]);
        toggleButton.setFocusable(false);
        toggleButton.setContentAreaFilled(false);

        headerRow.add(statusLabel, null);
        headerRow.add(iconButton, null);
        headerRow.add(toggleButton, null);

        JPanel bodyRow = new JPanel();
        bodyRow.setPreferredSize(new Dimension(1000, 40));
        bodyRow.setLayout(new BorderLayout());

        // A two-row grid that stacks the upper and lower settings panels at equal heights.
        JPanel settingsColumn = new JPanel();
        settingsColumn.setLayout(new GridLayout(2, 1));

        upperPlot = new SettingsPanel11(this);
        upperPlot.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.BLACK),
                strings[10],
                TitledBorder.LEFT,
                TitledBorder.DEFAULT_POSITION,
                Theme.titleFont,
                Color.BLACK));
        upperPlot.setPreferredSize(new Dimension(400, 400));

        lowerPlot = new SettingsPanel10(this);
        lowerPlot.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.BLACK),
                strings[25],
                TitledBorder.LEFT,
                TitledBorder.DEFAULT_POSITION,
                Theme.titleFont,
                Color.BLACK));
        lowerPlot.setPreferredSize(new Dimension(400, 400));

        settingsColumn.add(upperPlot);
        settingsColumn.add(lowerPlot);

        // A second two-row grid that holds the two titled chart groups beside the settings column.
        JPanel lowerColumn = new JPanel();
        lowerColumn.setLayout(new GridLayout(2, 1));

        JPanel topGroup = new JPanel();
        topGroup.setLayout(new BorderLayout());
        topGroup.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.BLACK),
                strings[0],
                TitledBorder.LEFT,
                TitledBorder.DEFAULT_POSITION,
                Theme.titleFont,
                Color.BLACK));

        headerPanel = new ColorOptionsPanel(this);
        headerPanel.setPreferredSize(new Dimension(1000, 27));
        plotUpper = new ChartPanel7(this);

        // The BorderLayout position constraints come from the string table, in the same way as for
        // the other groups and for the dialog's own content.
        topGroup.add(headerPanel, strings[9]);
        topGroup.add(plotUpper, strings[27]);

        JPanel bottomGroup = new JPanel();
        bottomGroup.setLayout(new BorderLayout());
        bottomGroup.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.BLACK),
                strings[20],
                TitledBorder.LEFT,
                TitledBorder.DEFAULT_POSITION,
                Theme.titleFont,
                Color.BLACK));

        infoPanel = new BuildFlags(this);
        infoPanel.setPreferredSize(new Dimension(1000, 54));
        plotLower = new ChartPanel7(this);

        bottomGroup.add(infoPanel, strings[38]);
        bottomGroup.add(plotLower, strings[13]);

        lowerColumn.add(topGroup);
        lowerColumn.add(bottomGroup);

        bodyRow.add(settingsColumn, strings[30]);
        bodyRow.add(lowerColumn, strings[13]);

        JPanel buttonRow = new JPanel();
        // At this point getWidth returns 1000, because setSize ran in the constructor before
        // buildUi.
        buttonRow.setPreferredSize(new Dimension(getWidth(), 32));
        FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);
        buttonLayout.setHgap(6);
        buttonLayout.setVgap(4);
        buttonRow.setLayout(buttonLayout);

        // The OK button gets twice this width (100 by 25) and Cancel gets it once (50 by 25).
        int buttonWidth = 50;
        int buttonHeight = 25;

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[15]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[8]);
        okButton.setPreferredSize(new Dimension(buttonWidth * 2, buttonHeight));

        buttonRow.add(okButton, null);
        buttonRow.add(cancelButton, null);

        add(headerRow, strings[38]);
        add(bodyRow, strings[13]);
        add(buttonRow, strings[3]);
    }

    /**
     * Loads a new result set. The order of steps matters: binSize must be read before cropData
     * converts frequencies to bins, computeCurves must fill sumCurve before the upper plot is
     * given it, and cropData must store data before runAnalysis hands it to ToneCurve.
     */
    public void setResults(double[][] values, Hashtable params, SpectralEstimator base, Hashtable details) {
        int[] cache = OptionsPanel.getCache();
        this.params = params;
        // If params has no entry under this key, the current binSize is kept as the default.
        binSize = SettingsUtil.getValue(params, strings[31], binSize);
        this.baseRange = base;

        data = cropData(values, details);
        upperPlot.loadSettings(this.params, binSize);

        computeCurves();

        // Both plots place their marker at the frequency that SettingsUtil.maxFrequency derives
        // from binSize.
        plotUpper.markerX = SettingsUtil.maxFrequency(binSize);
        plotUpper.setData(base.resultFreqs, base.resultPower, sumCurve);
        plotUpper.series = samples;
        lowerPlot.loadSettings(this.params, binSize);

        headerPanel.syncFromSettings();

        runAnalysis();

        plotLower.markerX = SettingsUtil.maxFrequency(binSize);
        plotLower.setData(base.resultFreqs, base.resultPower, null);
        // Each flag is true when the matching gain is at most 0.1. For example, gainB of 0.05
        // gives true for the first flag.
        plotLower.setSeries(
                curveAa.resultFreqs, curveAa.resultPower,
                curveZ.resultFreqs, curveZ.resultPower,
                curveAb.resultFreqs, curveAb.resultPower,
                analysis.gainB <= 0.1, analysis.gainA <= 0.1);

        infoPanel.refreshFromSettings();
        setTitle(strings[24]);
        statusLabel.setText(strings[36] + buildStatusText(details));

        // When alternate mode is on and getCache returns null, the method returns with the
        // on-state icons and tooltip. Otherwise the off-state settings below replace them.
        if (AppConfig.listener.alternateMode) {
            toggleButton.setIcon(Icons.onIcon);
            toggleButton.setRolloverIcon(Icons.onIcon);
            toggleButton.setToolTipText(strings[2]);
            if (cache == null) {
                return;
            }
        }

        toggleButton.setIcon(Icons.offIcon);
        toggleButton.setRolloverIcon(Icons.offRolloverIcon);
        toggleButton.setToolTipText(strings[34]);
    }

    /**
     * Copies a block of rows and columns out of values. Rows run from the start index to the end
     * index taken from details, inclusive. Columns run between the bins that toIndex derives from
     * the start and end frequencies.
     */
    private double[][] cropData(double[][] values, Hashtable details) {
        int startIndex = SettingsUtil.getValue(details, strings[5], 0);
        int[] cache = OptionsPanel.getCache();
        int endIndex = SettingsUtil.getValue(details, strings[1], 100);
        double startFreq = SettingsUtil.getValue(details, strings[28], 0.0);
        double endFreq = SettingsUtil.getValue(details, strings[4], 1.0);

        if (startIndex < 0) {
            startIndex = 1;
        }
        if (endIndex >= values[0].length) {
            endIndex = values[0].length - 1;
        }

        int rowCount = endIndex - startIndex + 1;
        // With the default range of 0.0 to 1.0 and a binSize of 0.001, this gives bin 0 and bin
        // 1000, unless the row is shorter, in which case the end bin is clamped to the last
        // column.
        int startBin = toIndex(startFreq, values[0].length);
        int endBin = toIndex(endFreq, values[0].length);
        int colCount = endBin - startBin + 1;
        // If endBin is less than startBin, colCount is zero or negative, and a negative size makes
        // this allocation throw NegativeArraySizeException.
        double[][] result = new double[rowCount][colCount];

        // The counter i fills result from row 0 while o walks the source rows. In the same way, j
        // fills columns from 0 while n walks the source bins.
        for (int i = 0, o = startIndex; o <= endIndex; i++, o++) {
            for (int j = 0, n = startBin; n <= endBin; j++, n++) {
                result[i][j] = values[o][n];
            }
            if (cache != null) {
                return result;
            }
        }
        return result;
    }

    /**
     * Converts a frequency to a bin by integer truncation of value divided by binSize, then clamps
     * it to the range 0 to length minus 1. For example, 0.2507 with a binSize of 0.001 gives 250,
     * and 0.5 with a length of 200 gives 199.
     */
    private int toIndex(double value, int length) {
        int index = (int) (value / binSize);
        if (index < 0) {
            index = 0;
        }
        if (index >= length) {
            index = length - 1;
        }
        return index;
    }

    /**
     * Rebuilds the filter bank from the upper panel's settings. Centers start at first and move in
     * steps of step up to last. Each filter's kernel is built, its power normalized and its
     * spectrum computed, and that magnitude spectrum is added into sumCurve.
     */
    public void computeCurves() {
        upperPlot.saveSettings(params);
        int first = SettingsUtil.getValue(params, strings[6], 3);
        int[] cache = OptionsPanel.getCache();
        double startScale = SettingsUtil.getValue(params, strings[7], 1.0);
        int step = SettingsUtil.getValue(params, strings[17], 3);
        int last = SettingsUtil.getValue(params, strings[23], 41);
        // Integer division fixes the filter count. With the defaults of 3, 3 and 41, the count is
        // (41 - 3) / 3 + 1 = 13, with centers at 3, 6, and so on up to 39. A step of zero throws
        // ArithmeticException.
        int count = ((last - first) / step) + 1;
        int sampleCount = 150;

        samples = new GaussianFilter[count];
        // The center advances by step after each filter. This is why the last center can stop
        // short of last when the range is not a multiple of step.
        double center = first;
        sumCurve = new double[sampleCount];

        for (int index = 0; index < count; index++) {
            samples[index] = new GaussianFilter();
            samples[index].computeKernel(center, startScale, binSize);
            if (samples[index] != null) {
                samples[index].normalizePower();
                samples[index].buildSpectrum();
                // Each spectrum is added bin by bin into the 150-entry sumCurve, so a spectrum
                // longer than sampleCount would throw ArrayIndexOutOfBoundsException.
                double[] spectrum = SpectrumCalculator.magnitudeSpectrum(samples[index].real, binSize, sampleCount);
                for (int bin = 0; bin < spectrum.length; bin++) {
                    sumCurve[bin] += spectrum[bin];
                }
            }
            center += step;
        }
    }

    /**
     * Recomputes only the upper chart, after its settings change, and passes the new sum and
     * filter arrays to it before repainting.
     */
    public void refresh() {
        computeCurves();
        plotUpper.extraData = sumCurve;
        plotUpper.series = samples;
        plotUpper.repaint();
    }

    /**
     * Writes the values currently shown in both panels into the shared map before returning it, so
     * the caller sees the edits made in the UI.
     */
    public Hashtable getParams() {
        upperPlot.saveSettings(params);
        lowerPlot.saveSettings(params);
        return params;
    }

    /**
     * Reloads each chart's display settings and then repaints both charts; the curves themselves
     * are not recomputed.
     */
    public void repaintPlots() {
        plotUpper.loadSettings();
        plotLower.loadSettings();
        plotUpper.repaint();
        plotLower.repaint();
    }

    /**
     * Runs the ToneCurve analysis on the cropped data and redraws the lower chart. Layout is
     * suspended on the root pane for the whole run and resumed at the end.
     */
    public void runAnalysis() {
        SwingUtil.suspendLayout(getRootPane());
        upperPlot.saveSettings(params);
        lowerPlot.saveSettings(params);

        // The steps must run in this order: the parameters are loaded, then the response is
        // computed, then the input is set. All three come before the outputs are read below.
        analysis = new ToneCurve();
        analysis.loadParameters(params);
        analysis.computeResponse();
        analysis.setInput(data);

        // Each output matrix becomes a frequency and power curve at the current binSize.
        curveAb = SpectralEstimators.estimateFromMatrix(analysis.outputC, binSize);
        curveAa = SpectralEstimators.estimateFromMatrix(analysis.outputB, binSize);
        curveZ = SpectralEstimators.estimateFromMatrix(analysis.outputA, binSize);

        // These calls reset the panels' change markers, so that edits made later can be flagged
        // again.
        upperPlot.clearFieldHighlights();
        upperPlot.modified = false;
        lowerPlot.resetSpinnerBackgrounds();
        lowerPlot.spinnerChanged = false;

        plotLower.setData(baseRange.resultFreqs, baseRange.resultPower, null);
        plotLower.setSeries(
                curveAa.resultFreqs, curveAa.resultPower,
                curveZ.resultFreqs, curveZ.resultPower,
                curveAb.resultFreqs, curveAb.resultPower,
                analysis.gainB <= 0.1, analysis.gainA <= 0.1);
        plotLower.showCenterLabel = false;
        plotLower.repaint();
        SwingUtil.resumeLayout(getRootPane());
    }

    /**
     * Flips the shared alternate-mode flag in AppConfig.listener and updates the toggle button to
     * match. If alternate mode is now on and getCache returns a non-null value, the off-state
     * icons and tooltip are set again. Both charts are then repainted.
     */
    private void toggleMode() {
        int[] cache = OptionsPanel.getCache();
        AppConfig.listener.alternateMode = !AppConfig.listener.alternateMode;

        if (AppConfig.listener.alternateMode) {
            toggleButton.setIcon(Icons.onIcon);
            toggleButton.setRolloverIcon(Icons.onIcon);
            toggleButton.setToolTipText(strings[26]);
            if (cache != null) {
                toggleButton.setIcon(Icons.offIcon);
                toggleButton.setRolloverIcon(Icons.offRolloverIcon);
                toggleButton.setToolTipText(strings[21]);
            }
        } else {
            toggleButton.setIcon(Icons.offIcon);
            toggleButton.setRolloverIcon(Icons.offRolloverIcon);
            toggleButton.setToolTipText(strings[21]);
        }

        plotLower.repaint();
        plotUpper.repaint();
    }

    /**
     * Moves the cross-hair in both charts to the same data point, converting x and y to pixels
     * with each chart's own scale. Each chart also gets its own hover-zone label.
     */
    public void setMarker(double x, double y) {
        plotLower.hoverZone = strings[12];
        plotLower.mousePos = new Point(plotLower.xToPixel(x), plotLower.yToPixel(y));
        plotUpper.hoverZone = strings[18];
        plotUpper.mousePos = new Point(plotUpper.xToPixel(x), plotUpper.yToPixel(y));
        plotLower.repaint();
        plotUpper.repaint();
    }

    /**
     * Builds the status line from details. Indices are shown 1-based, and frequencies are
     * multiplied by 1000 and shown with no decimals. For example, first = 0, last = 99, 0.25 and
     * 0.5 give 1 and 100 for the range, with 250 and 500 for the frequencies.
     */
    public String buildStatusText(Hashtable details) {
        // These keys are separate entries from the ones cropData reads, so the text shown can
        // differ from the range that was actually cropped.
        int first = SettingsUtil.getValue(details, strings[19], 0);
        int last = SettingsUtil.getValue(details, strings[22], 100);
        double startFreq = SettingsUtil.getValue(details, strings[11], 0.0);
        double endFreq = SettingsUtil.getValue(details, strings[29], 1.0);
        String freqText = SettingsUtil.format(startFreq * 1000.0, 0) + strings[14]
                + SettingsUtil.format(endFreq * 1000.0, 0) + strings[16];
        String indexText = String.valueOf(first + 1) + strings[33] + String.valueOf(last + 1);
        return strings[32] + indexText + strings[37] + freqText;
    }
    /**
     * A table of 39 entries, indexed by the dialog for titles, tooltips, button text, parameter
     * keys and BorderLayout constraints.
     */
    private static final String[] strings;

    // Builds the string table used throughout the dialog.
    static {
        // The table is filled once when the class loads, before any dialog is built; the code
        // indexes into it from 0 up to 38.
        String[] table = new String[39];
        int count = 0;
        String source = "";
        int sourceLength = source.length();
        char key = (char) 27;
        int pos = -1;
        outer:
        while (true) {
            if (sourceLength == 0) { strings = table; break; }
            int base = 98;
            pos++;
            String chunk = source.substring(pos, pos + key);
            int start = -1;
            while (true) {
                int mode = start;
                int startCopy = start;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] chars1 = chars;
                int base1 = base;
                int loopFlag;
                if (charCount <= 1) {
                    loopFlag = 0;
                } else {
                    loopFlag = 1;
                }
                while (true) {
                    if (loopFlag != 0) {
                        int limit1 = limit;
                        char[] chars2 = chars1;
                        int index1 = base1;
                        limit = limit1;
                        if (limit1 <= index) {
                            String decoded = new String(chars1).intern();
                            int limit3 = limit;
                            switch (mode) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((pos += key) < sourceLength) {
                                        key = source.charAt(pos);
                                        break;
                                    }
                                    strings = table;
                                    break outer;
                                default:
                                    table[count++] = decoded;
                                    if ((pos += key) < sourceLength) {
                                        key = source.charAt(pos);
                                        continue outer;
                                    }
                                    source = "";
                                    sourceLength = source.length();
                                    key = (char) 2;
                                    pos = -1;
                                    break;
                            }
                            base = 85;
                            pos++;
                            chunk = source.substring(pos, pos + key);
                            start = 0;
                            break;
                        }
                        loopFlag = 0;
                        continue;
                    }
                    int limit1 = base1;
                    char[] chars2 = chars1;
                    int index1 = index;
                    while (true) {
                        char[] chars3 = chars2;
                        int index2 = index1;
                        int base2 = limit1;
                        char ch = chars2[index1];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 118;
                                break;
                            case 1:
                                mask = 68;
                                break;
                            case 2:
                                mask = 70;
                                break;
                            case 3:
                                mask = 119;
                                break;
                            case 4:
                                mask = 29;
                                break;
                            case 5:
                                mask = 58;
                                break;
                            default:
                                mask = 78;
                                break;
                        }
                        chars3[index2] = (char) (ch ^ (base2 ^ mask));
                        index++;
                        if (base1 != 0) {
                            loopFlag = 1;
                            break;
                        }
                        limit1 = base1;
                        chars2 = chars1;
                        index1 = base1;
                    }
                }
            }
        }
    }

    /**
     * Static entry point into the private toggleMode; it needs a dialog instance from outside the
     * class.
     */
    static void toggle(ResultsDialog dialog) {
        dialog.toggleMode();
    }
}
