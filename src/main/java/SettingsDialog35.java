/*
 * A modal Swing dialog for editing curve-fit and filter settings of a SpectrumFile while showing
 * live previews of the results. The constructor sizes the dialog to fit the screen, centres it and
 * builds the controls. loadSettings must be called next to fill the controls from a Hashtable; it
 * keeps suppressEvents true while it does so and then runs saveSettings once to draw. saveSettings
 * writes the control state into a CurveFitSettings, fits it to the project and pushes series and
 * ranges to the J9 graph. updatePlot then recomputes the filter and its spectrum for the graph and
 * the GraphPanel6 chart, and callers read applied, cancelled, getSettings and getParams
 * afterwards.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class SettingsDialog35 extends JDialog
{
    /**
     * Starts true so that callbacks fired while the UI is built or loaded are ignored;
     * loadSettings clears it only as its last step.
     */
    boolean suppressEvents = true;
    MainFrame2 owner;
    SpectrumFile project;
    /**
     * Replaced in the constructor by project.getStep(); the rate spinner shows it multiplied by
     * 1000, and it also feeds SettingsUtil.maxFrequency.
     */
    double resolution = 0.001;
    JCheckBox enabledBox;
    int[] buttonWidths = new int[0];
    /**
     * There is one radio button per entry of CurveFitSettings.defaults; the array is sized here
     * but the buttons are only created in buildUi.
     */
    JRadioButton[] modeButtons = new JRadioButton[CurveFitSettings.defaults.length];
    JLabel modeLabel = new JLabel(strings[33]);
    JLabel valueLabel = new JLabel(strings[24]);
    JSpinner valueSpinner;
    /**
     * These bounds apply only until loadSettings recomputes both bounds and replaces valueModel.
     */
    int minValue = 5, maxValue = 200;
    SpinnerModel valueModel = new SpinnerNumberModel(120, minValue, maxValue, 1);
    JLabel rangeLabel = new JLabel("");
    J9 graph;
    PlaybackControls statusBar;
    CurveFitSettings settings;
    FilterSettings2 params;
    double minTime = 0.0, maxTime = 1.0;
    double defaultStart = 0.0, defaultLimit = 250.0;
    /**
     * Both are read in loadSettings; while storedValue exceeds previousValue, onToggled keeps the
     * enable checkbox selected.
     */
    int previousValue = 0, storedValue = 0;
    JSpinner sampleSpinner;
    /**
     * Arrow steps of 2 from 101 keep the count odd, but the editable text field can still commit
     * any integer from 41 to 401; loadSettings sets it to 201.
     */
    SpinnerModel sampleModel = new SpinnerNumberModel(101, 41, 401, 2);
    JSpinner rateSpinner;
    /**
     * The text field of this spinner is made read-only, so only the arrows change it, in steps of
     * 0.5 between 0.5 and 5.
     */
    SpinnerModel rateModel = new SpinnerNumberModel(1.0, 0.5, 5, 0.5);
    GraphPanel6 chart;
    public boolean applied = false;
    public boolean cancelled = false;

    /**
     * Both actions receive this dialog; the buttons take their action first and have their text
     * replaced later in buildUi.
     */
    Action okAction = new OkAction11(this);
    JButton okButton = new JButton(okAction);
    Action cancelAction = new CancelAction11(this);
    JButton cancelButton = new JButton(cancelAction);

    public SettingsDialog35(MainFrame2 owner, SpectrumFile project)
    {
        // The third argument makes the dialog modal to its owner.
        super(owner, strings[8], true);
        this.setResizable(true);
        this.setSize(800, 600);

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();

        // The 800 by 600 request is cut to the screen size on each axis independently.
        if (size.height > dim.height)
        {
            size.height = dim.height;
        }
        if (size.width > dim.width)
        {
            size.width = dim.width;
        }
        this.setSize(size);

        this.setLocation(SettingsUtil.getCenteredLocation(this, owner));

        this.owner = owner;
        this.project = project;
        resolution = project.getStep();

        // A failure while building is printed and swallowed, so the dialog can still be shown with
        // only part of its controls.
        try
        {
            buildUi();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        // buildUi sets DO_NOTHING_ON_CLOSE, so closing is handled only here; unlike cancel(), this
        // leaves cancelled unchanged.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            applied = false;
            this.dispose();
        }
    }

    private void buildUi()
    {
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setLayout(new BorderLayout());

        JPanel curvePanel = new JPanel();
        curvePanel.setLayout(new BorderLayout());
        curvePanel.setPreferredSize(new Dimension(1000, 300));
        curvePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), strings[14], TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, Color.BLACK));

        JPanel northPanel = new JPanel();
        JPanel modePanel = new JPanel();
        modePanel.setPreferredSize(new Dimension(1000, 60));
        // With a null layout every control is placed by setBounds, each one starting where the
        // previous one ends: checkbox at x 4 and width 120, label at 124 and width 90, spinner at
        // 214 and width 60, range label at 278.
        modePanel.setLayout(null);
        int x = 4;
        int y = 10;

        enabledBox = new JCheckBox();
        enabledBox.setText(strings[29]);
        enabledBox.setBounds(x, y, 120, 20);
        enabledBox.setToolTipText(strings[25]);
        enabledBox.addActionListener(new SecondaryActionListener(this));

        modePanel.add(enabledBox, null);

        valueLabel.setBounds(enabledBox.getX() + enabledBox.getWidth(), y, 90, 20);
        modePanel.add(valueLabel);
        valueSpinner = new JSpinner(valueModel);
        JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) valueSpinner.getEditor();
        editor.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        editor.getTextField().setEditable(true);
        valueSpinner.addChangeListener(new ChangeRepaintListener(this));
        valueSpinner.setBounds(valueLabel.getX() + valueLabel.getWidth(), y, 60, 20);
        modePanel.add(valueSpinner);

        rangeLabel.setBounds(valueSpinner.getX() + valueSpinner.getWidth() + 4, y, 140, 20);
        rangeLabel.setFont(Theme.labelFont);
        modePanel.add(rangeLabel);

        // The second row starts 22 pixels further right and 20 pixels lower, at (26, 30).
        x += 22;
        y += 20;

        modeLabel.setBounds(x, y, 50, 20);
        modePanel.add(modeLabel);
        x += modeLabel.getWidth();

        // Adding the buttons to the group makes them mutually exclusive; each width follows the
        // button's preferred size so its text fits.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < modeButtons.length; i++)
        {
            modeButtons[i] = new JRadioButton();
            modeButtons[i].setText(CurveFitSettings.defaults[i]);
            modeButtons[i].setBounds(x, y, modeButtons[i].getPreferredSize().width, 20);
            modeButtons[i].addActionListener(new PrimaryActionListener(this));
            x += modeButtons[i].getWidth();
            modePanel.add(modeButtons[i]);
            group.add(modeButtons[i]);
        }
        
        graph = new J9(this, project.getStep());
        
        statusBar = new PlaybackControls(this);
        statusBar.setPreferredSize(new Dimension(2000, 28));
        
        // The layout constraints come from the string table, so each panel's BorderLayout position
        // depends on those entries.
        curvePanel.add(modePanel, strings[28]);
        curvePanel.add(graph, strings[3]);
        curvePanel.add(statusBar, strings[32]);

        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new BorderLayout());
        infoPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), strings[12], TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, Theme.titleFont, Color.BLACK));
        infoPanel.setPreferredSize(new Dimension(2000, 200));

        JPanel filterPanel = new JPanel();

        filterPanel.setLayout(null);
        filterPanel.setPreferredSize(new Dimension(1000, 26));
        JLabel sampleLabel = new JLabel(strings[26]);
        sampleLabel.setBounds(20, 4, 90, 20);
        filterPanel.add(sampleLabel);

        sampleSpinner = new JSpinner(sampleModel);
        JSpinner.DefaultEditor editor2 = (JSpinner.DefaultEditor) sampleSpinner.getEditor();
        editor2.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        editor2.getTextField().setEditable(true);
        sampleSpinner.addChangeListener(new ChangeUpdateListener(this));
        sampleSpinner.setBounds(sampleLabel.getX() + sampleLabel.getWidth(), 4, 60, 20);
        filterPanel.add(sampleSpinner);

        JLabel rateLabel = new JLabel(strings[6]);
        rateLabel.setBounds(sampleSpinner.getX() + sampleSpinner.getWidth() + 10, 4, 140, 20);
        filterPanel.add(rateLabel);

        rateSpinner = new JSpinner(rateModel);
        JSpinner.DefaultEditor editor3 = (JSpinner.DefaultEditor) rateSpinner.getEditor();
        editor3.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
        editor3.getTextField().setEditable(false);
        rateSpinner.addChangeListener(new ChangeRefreshListener(this));
        rateSpinner.setBounds(rateLabel.getX() + rateLabel.getWidth(), 4, 60, 20);
        filterPanel.add(rateSpinner);

        JPanel southPanel = new JPanel();
        // this.getWidth() is the width already set by the constructor, after it was cut to the
        // screen size.
        southPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setHgap(6);
        layout.setVgap(4);
        southPanel.setLayout(layout);
        int xx = 50, yy = 25;

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[27]);
        // Neither button can become the default button, so Enter does not trigger OK or Cancel.
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(xx, yy));

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[4]);
        okButton.setPreferredSize(new Dimension(xx, yy));

        southPanel.add(okButton, null);
        southPanel.add(cancelButton, null);

        chart = new GraphPanel6();
        infoPanel.add(filterPanel, strings[5]);
        infoPanel.add(chart, strings[13]);
        infoPanel.add(southPanel, strings[22]);

        this.add(curvePanel, strings[13]);
        this.add(infoPanel, strings[22]);
    }

    public void loadSettings(Hashtable settings)
    {
        // Stops the listeners from recomputing while several controls change below.
        suppressEvents = true;
        previousValue = SettingsUtil.getValue(settings, strings[17], 0);
        storedValue = SettingsUtil.getValue(settings, strings[15], 0);

        // This enables the mode controls early; updateEnabled at the end recomputes their enabled
        // state from the checkbox selection set next.
        if (storedValue > previousValue)
        {
            enabledBox.setSelected(true);
            for (int i = 0; i < modeButtons.length; i++)
            {
                modeButtons[i].setEnabled(true);
            }
            modeLabel.setEnabled(true);
            valueLabel.setEnabled(true);
            valueSpinner.setEnabled(true);
        }

        Boolean b = SettingsUtil.getValue(settings, strings[0], true);
        enabledBox.setSelected(b);

        Integer value = SettingsUtil.getValue(settings, strings[1], 120);
        // The lower bound is five steps in milliseconds, so a 2 ms step gives 10.
        minValue = (int) (5.0 * project.getStepMillis());
        double min = SettingsUtil.getValue(settings, strings[30], 0.0);
        double max = SettingsUtil.getValue(settings, strings[2], 1.0);
        // With min 0.0 and max 1.0, the interval snaps to 1.0 on a 0.001 grid and maxValue becomes
        // 1000.
        double interval = MathUtil.snapToStep(max - min, 0.001, false);
        maxValue = (int) (interval * 1000.0);
        // The stored value is clamped before the new model is built, so with bounds 10 to 1000 a
        // value of 120 stays 120 and 5000 becomes 1000.
        value = clampValue(value);
        valueModel = new SpinnerNumberModel(value.intValue(), minValue, maxValue, 1);
        valueSpinner.setModel(valueModel);
        rangeLabel.setText(strings[21]
                + minValue
                + strings[11]
                + maxValue
                + strings[31]);

        // The mode is matched against the button texts ignoring case; when nothing matches, the
        // first button is selected.
        String mode = SettingsUtil.getValue(settings, strings[7], strings[19]);
        boolean found = false;
        for (int i = 0; i < modeButtons.length; i++)
        {
            if (modeButtons[i].getText() != null && modeButtons[i].getText().equalsIgnoreCase(mode))
            {
                modeButtons[i].setSelected(true);
                found = true;
                break;
            }
        }
        if (!found)
        {
            modeButtons[0].setSelected(true);
        }

        // A fresh CurveFitSettings is loaded from the raw table, so getSettings returns nothing
        // from an earlier load.
        this.settings = new CurveFitSettings();
        this.settings.load(settings);

        params = new FilterSettings2();
        params.filterType = strings[9];

        sampleSpinner.setValue(201);
        // A resolution of 0.001 gives a rate of 1.0, rounded through MathUtil.roundTo with 1 as
        // its second argument.
        double rate = MathUtil.roundTo((1000.0 * resolution), 1);
        rateSpinner.setValue(rate);

        updateEnabled();

        // If the first fit throws, the dialog is closed through cancel, with applied false and
        // cancelled true.
        try
        {
            saveSettings();
        }
        catch (Exception ex)
        {
            cancel();
        }

        this.setTitle(strings[10] + project.getTitle());
        statusBar.updateState(strings[23]);
        suppressEvents = false;
    }

    private void cancel()
    {
        applied = false;
        cancelled = true;
        this.dispose();
    }

    public Hashtable getSettings()
    {
        // Until loadSettings has run, settings is null and this call throws NullPointerException;
        // getParams has the same rule for params.
        return settings.toHashtable();
    }

    public Hashtable getParams()
    {
        return params.toSettings();
    }

    private void updateEnabled()
    {
        for (int i = 0; i < modeButtons.length; i++)
        {
            modeButtons[i].setEnabled(enabledBox.isSelected());
        }
        modeLabel.setEnabled(enabledBox.isSelected());
        valueLabel.setEnabled(enabledBox.isSelected());
        valueSpinner.setEnabled(enabledBox.isSelected());
    }

    private String getSelectedMode()
    {
        // The fallback is the first default name, which is used if no button is selected.
        String mode = CurveFitSettings.defaults[0];
        for (int i = 0; i < modeButtons.length; i++)
        {
            if (modeButtons[i].isSelected())
            {
                mode = modeButtons[i].getText();
                break;
            }
        }
        return mode;
    }

    private void saveSettings()
    {
        // The table starts from the current settings, so entries the dialog does not edit are
        // kept; this local name hides the settings field.
        Hashtable settings = this.settings.toHashtable();

        boolean enabled = this.enabledBox.isSelected();
        // The spinner value is unboxed from Integer; valueModel is always a SpinnerNumberModel
        // built with ints.
        int sampleCount = (int) valueSpinner.getValue();
        settings.put(strings[18], enabled);
        settings.put(strings[20], sampleCount);
        settings.put(strings[16], getSelectedMode());

        // The edited table is reloaded before fit, so the fit sees the checkbox, spinner and mode
        // just written.
        this.settings.load(settings);
        this.settings.fit(project);

        graph.setSeries(this.settings.xs, this.settings.ys, this.settings.samples, enabled, sampleCount);

        double lowerDomain = defaultStart;
        double upperDomain = SettingsUtil.maxFrequency(resolution);
        double lowerRange, upperRange;

        // If reading the graph's current x range fails, the range falls back to defaultStart
        // through the maximum frequency for this resolution.
        try
        {
            lowerRange = graph.xLow;
            upperRange = graph.xHigh;
        }
        catch (Exception ex)
        {
            lowerRange = defaultStart;
            upperRange = SettingsUtil.maxFrequency(resolution);
        }

        graph.setRanges(minTime,
                maxTime,
                lowerRange,
                upperRange,
                this.settings.minimum,
                this.settings.maximum,
                this.settings.lowerBound,
                this.settings.upperBound);

        // The fitted sample points become the filter formulas, so each save replaces whatever
        // formulas updatePlot used last.
        String topValues = FilterSettings2.formatValues(this.settings.sampleX, 1);
        String leftValues = FilterSettings2.formatValues(this.settings.sampleY, 3);
        updatePlot(topValues, leftValues);
    }

    private void refresh()
    {
        // This recomputes with the current formulas to pick up new spinner values without
        // refitting the curve.
        updatePlot(params.secondaryFormula, params.primaryFormula);
    }

    public void updatePlot(String topFormula, String leftFormula)
    {
        // The top formula is stored as secondary and the left one as primary; the handle call
        // below passes them back in that order.
        params.primaryFormula = leftFormula;
        params.secondaryFormula = topFormula;
        params.size = (int) sampleSpinner.getValue();
        double rate = (double) rateSpinner.getValue();
        // The spinner is in milliseconds, so a rate of 1.0 gives a step of 0.001.
        params.stepSize = rate / 1000.0;

        // The filter must be computed before its coefficients are read by the analyzer and the
        // chart.
        params.computeFilter();

        graph.setHandles(FilterSettings2.parseValues(params.secondaryFormula), FilterSettings2.parseValues(params.primaryFormula));

        // A new analyzer is created on every call, and its magnitudes and frequencies replace the
        // graph's area data.
        SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.computeSpectrum(params.stepSize, params.coefficients, false, true);

        graph.setAreaData(analyzer.magnitude, analyzer.frequencies);
        graph.repaint();

        chart.setData(params.coefficients, params.timeAxis);
        chart.repaint();
    }

    private int clampValue(int value)
    {
        // The lower bound is applied first, then the upper, so the upper bound wins if the two
        // cross.
        if (value < minValue)
        {
            value = minValue;
        }
        if (value > maxValue)
        {
            value = maxValue;
        }
        return value;
    }
    
    void onValueChanged(ActionEvent e)
    {
        // Nothing is recomputed while suppressEvents is set, which covers the whole of
        // loadSettings.
        if (suppressEvents) return;
        saveSettings();
        graph.repaint();
    }
    
    void onToggled(ActionEvent e)
    {
        if (suppressEvents) return;
        
        // While storedValue exceeds previousValue, the checkbox is forced back to selected, with
        // events suppressed around the change.
        if (storedValue > previousValue)
        {
            suppressEvents = true;
            enabledBox.setSelected(true);
            suppressEvents = false;
        }

        // Enabling follows the checkbox before saving, so the fit and graph see the final state.
        updateEnabled();
        saveSettings();
        graph.repaint();
    }

    private static final String[] strings;

    static
    {
        // The table is filled once, when the class is loaded, before any dialog is built.
        strings = buildStrings();
    }

    // Decodes the packed string table: chunks are XOR-masked with a per-part key and a 7-entry cycle.
    private static String[] buildStrings()
    {
        // The array has 34 slots, matching the highest index, strings[33], used by the fields.
        String[] decoded = new String[34];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 13;
        int index = -1;
        int key = 105;
        boolean secondPart = false;
        if (packedLength == 0) return decoded;
        while (true)
        {
            index++;
            // Each chunk begins one character after the current index; the character at the index
            // just past a chunk gives the next chunk's length.
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do
            {
                int mask;
                switch (pos % 7)
                {
                    case 0:
                        mask = 41;
                        break;
                    case 1:
                        mask = 92;
                        break;
                    case 2:
                        mask = 109;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 96;
                        break;
                    case 5:
                        mask = 113;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            }
            while (pos < chars.length);
            // Decoded chunks fill the table in order.
            decoded[count++] = new String(chars).intern();

            index += chunkLength;
            if (index < packedLength)
            {
                chunkLength = packed.charAt(index);
                continue;
            }
            // After the first part is used up, decoding restarts on the second part with its own
            // key and starting length, and it returns once that part ends.
            if (secondPart)
            {
                return decoded;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 5;
            index = -1;
            key = 85;
            secondPart = true;
        }
    }

    static void saveFor(SettingsDialog35 s)
    {
        // This lets other classes trigger the private save and refit; refreshFor does the same for
        // refresh.
        s.saveSettings();
    }

    static void refreshFor(SettingsDialog35 s)
    {
        s.refresh();
    }

}
