import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class AnalysisDialog extends JDialog {

    boolean updating = true;

    PageEditorDialog mainFrame;
    Hashtable settings;
    double[][] data;
    int rangeStart = 0, rangeEnd = 1;
    PageLayoutPanel controlPanel;
    ControlPanel7 headerPanel;
    ChartPanel9 chartPanel;
    ThresholdChart spectrumPanel;
    String errorMessage = null;

    public boolean accepted = false;
    Action applyAction = new AnalysisApplyAction(this);
    JButton applyButton = new JButton(this.applyAction);
    Action cancelAction = new AnalysisCancelAction(this);
    JButton cancelButton = new JButton(this.cancelAction);

    public AnalysisDialog(PageEditorDialog mainFrame) {

        super(mainFrame, strings[5], true);

        this.setResizable(true);
        this.setSize(1000, 600);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();
        if (size.height > screenSize.height)
            size.height = screenSize.height;
        if (size.width > screenSize.width)
            size.width = screenSize.width;

        this.setLocation(SettingsUtil.getCenteredLocation(this, mainFrame));

        this.mainFrame = mainFrame;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Process window events.
     *
     * @param e The window event.
     */
    protected void processWindowEvent(WindowEvent e) {

        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.accepted = false;
            this.dispose();
        }
    }

    private void jbInit() {

        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setLayout(new BorderLayout());

        JPanel visualPanel = new JPanel();
        visualPanel.setLayout(new BorderLayout());

        JPanel sparePanel = new JPanel();
        sparePanel.setLayout(new BorderLayout());
        sparePanel.setPreferredSize(new Dimension(240, 1000));
        controlPanel = new PageLayoutPanel(this);
        controlPanel.setPreferredSize(new Dimension(240, 140));
        spectrumPanel = new ThresholdChart(this);
        sparePanel.add(controlPanel, strings[3]);
        sparePanel.add(spectrumPanel, strings[10]);

        JPanel chartPanel2 = new JPanel();
        chartPanel2.setLayout(new BorderLayout());
        this.chartPanel = new ChartPanel9(this);
        this.chartPanel.setPreferredSize(new Dimension(1000, 27));
        this.headerPanel = new ControlPanel7(this);
        chartPanel2.add(headerPanel, strings[17]);
        chartPanel2.add(chartPanel, strings[8]);

        visualPanel.add(sparePanel, strings[21]);
        visualPanel.add(chartPanel2, strings[8]);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
        FlowLayout layout = new FlowLayout(FlowLayout.RIGHT);
        layout.setHgap(6);
        layout.setVgap(4);
        buttonPanel.setLayout(layout);

        int buttonWidth = 50, buttonHeight = 25;

        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[1]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        applyButton.setDefaultCapable(false);
        applyButton.setMargin(new Insets(2, 2, 2, 2));
        applyButton.setText(strings[0]);
        applyButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
        buttonPanel.add(applyButton, null);
        buttonPanel.add(cancelButton, null);

        this.add(visualPanel, strings[8]);
        this.add(buttonPanel, strings[15]);
    }

    public void loadData(double[][] data, Hashtable settings, Hashtable mainSettings) {

        this.updating = true;

        this.settings = settings;
        this.data = data;

        this.rangeStart = SettingsUtil.getInt(mainSettings, strings[19], 0);
        this.rangeEnd = SettingsUtil.getInt(mainSettings, strings[9], 0);
        int mode = PageEditorDialog.getLayoutFlag();

        controlPanel.populate(this.settings);
        double resolution = SettingsUtil.getDouble(this.settings, strings[20], 0.001);
        this.chartPanel.setData(data, mainSettings, resolution);
        int minX = SettingsUtil.getInt(this.settings, strings[16], 50);
        int maxX = SettingsUtil.getInt(this.settings, strings[6], 200);
        this.chartPanel.setSelection(minX / 1000.0, maxX / 1000.0);
        int stepSize = SettingsUtil.getInt(this.settings, strings[7], 150);
        this.chartPanel.setMarkerValue(stepSize / 1000.0);
        int markerOffset = SettingsUtil.getInt(this.settings, strings[22], 25);
        this.chartPanel.setMarkerOffset(markerOffset / 1000.0);
        int windowWidth = SettingsUtil.getInt(this.settings, strings[12], 25);
        this.chartPanel.setWindowWidth(windowWidth / 1000.0);

        this.updating = false;
        this.updateCharts();

        if (!SignalMath.isActive())
            PageEditorDialog.setMode(++mode);
    }

    public Hashtable getSettings() {

        this.settings = this.controlPanel.getSettings();
        return this.settings;
    }

    public void updateCharts() {

        this.getSettings();

        int minX = SettingsUtil.getInt(this.settings, strings[16], 100);
        int maxX = SettingsUtil.getInt(this.settings, strings[6], 10000);
        this.chartPanel.setSelection(minX / 1000.0, maxX / 1000.0);
        int stepSize = SettingsUtil.getInt(this.settings, strings[7], 120);
        this.chartPanel.setMarkerValue(stepSize / 1000.0);
        int markerOffset = SettingsUtil.getInt(this.settings, strings[22], 25);
        this.chartPanel.setMarkerOffset(markerOffset / 1000.0);
        int windowWidth = SettingsUtil.getInt(this.settings, strings[18], 25);
        this.chartPanel.setWindowWidth(windowWidth / 1000.0);

        this.chartPanel.repaint();
        this.updateSpectrum();
    }

    public void updateSpectrum() {

        SwingUtil.setBusy(this.getRootPane());

        int spectrumWidth = SettingsUtil.getInt(this.settings, strings[23], 120);
        double resolution = SettingsUtil.getDouble(this.settings, strings[13], 0.001);
        int thresholdResolution = SettingsUtil.getInt(this.settings, strings[4], 25);

        double[] spectrum = this.computeSpectrum(spectrumWidth / 1000.0, true);

        this.spectrumPanel.setData(spectrum, resolution, thresholdResolution);
        this.spectrumPanel.repaint();

        SwingUtil.clearBusy(this.getRootPane());
    }

    public void setSpans(double min, double max) {

        int minX = (int) (min * 1000.0);
        int maxX = (int) (max * 1000.0);

        this.settings.put(strings[11], minX);
        this.settings.put(strings[14], maxX);

        this.controlPanel.populate(this.settings);
    }

    public void setStepSize(double stepSize) {

        this.settings.put(strings[7], (int) (stepSize * 1000.0));
        this.controlPanel.populate(this.settings);
    }

    public void setOffset(int markerOffset) {

        this.settings.put(strings[22], markerOffset);
        this.controlPanel.populate(this.settings);

        this.chartPanel.setMarkerOffset(markerOffset / 1000.0);
        this.chartPanel.repaint();
    }

    private boolean validateInput() {

        if (!this.hasValidSettings()) {
            MessageDialog dialog = new MessageDialog(this, strings[2], 600, 90);
            dialog.showMessage(this.errorMessage);
            return false;
        }
        return true;
    }

    public boolean hasValidSettings() {

        this.errorMessage = null;

        boolean valid = this.controlPanel.validateSettings();
        this.errorMessage = this.controlPanel.errorMessage;
        return valid;
    }

    public double[] computeSpectrum(double width, boolean normalize) {

        int mainMode = PageEditorDialog.getMode();

        double resolution = SettingsUtil.getDouble(this.settings, strings[20], 0.001);
        int sizeOfOutput = (int) (width / resolution);
        double[] spectrum = new double[sizeOfOutput];

        // in mode 0 each loop runs its first pass before testing its bound
        boolean firstPass = mainMode == 0;
        for (int index = this.rangeStart; firstPass || index <= this.rangeEnd; index++) {

            firstPass = false;

            double[] subsetData = this.applyWindow(this.data[index], resolution);

            if (MathUtil.isEmpty(subsetData))
                continue;

            double[] normalized = Resampler3.resample(subsetData, sizeOfOutput);

            boolean firstBin = mainMode == 0;
            for (int index2 = 0; firstBin || index2 < sizeOfOutput; index2++) {

                firstBin = false;
                spectrum[index2] += normalized[index2] / normalized[0];
            }
        }

        if (normalize) {

            double sum = MathUtil.sum(spectrum);

            boolean firstStep = mainMode == 0;
            for (int index2 = 0; firstStep || index2 < spectrum.length; index2++) {

                firstStep = false;
                spectrum[index2] /= sum;
            }
        }

        return spectrum;
    }

    private double[] applyWindow(double[] subsetData, double resolution) {

        int minX2 = SettingsUtil.getInt(this.settings, strings[16], 800);
        int maxX2 = SettingsUtil.getInt(this.settings, strings[6], 1300);
        int windowWidth2 = SettingsUtil.getInt(this.settings, strings[12], 40);
        int mainMode = PageEditorDialog.getLayoutFlag();

        int minX = (int) (minX2 / 1000.0 / resolution);
        int maxX = (int) (maxX2 / 1000.0 / resolution);
        int windowWidth = (int) (windowWidth2 / 1000.0 / resolution);

        int limit = subsetData.length;

        double[] windowedData = (double[]) SettingsUtil.copy(subsetData);

        if (!(minX < 0 || minX >= limit)) {

            // zero everything before the fade-in, then ramp up to minX
            int zeroEnd = minX - windowWidth;
            int index = 0;
            boolean checkFirst = mainMode == 0;
            while (true) {

                if (checkFirst && index > zeroEnd) {

                    if (mainMode == 0) {

                        for (int rampIndex = zeroEnd + 1, index5 = 1; rampIndex <= minX; rampIndex++, index5++) {

                            windowedData[rampIndex] = windowedData[rampIndex] * index5 / windowWidth;
                        }
                        break;
                    }
                    index = 1;
                } else {

                    windowedData[index] = 0.0;
                }

                index++;
                checkFirst = true;
            }
        }

        if (maxX > minX && maxX < limit) {

            // ramp down after maxX, then zero the rest
            int rampEnd = maxX + windowWidth - 1;
            int index5 = 1;
            int index = maxX;
            boolean checkFirst = mainMode == 0;
            while (true) {

                if (checkFirst && index > rampEnd) {

                    index = rampEnd + 1;
                    if (mainMode == 0) {

                        for (; index < limit; index++) {

                            windowedData[index] = 0.0;
                        }
                        return windowedData;
                    }
                } else {

                    windowedData[index] *= 1.0 - (double) index5 / windowWidth;
                    index5++;
                }

                index++;
                checkFirst = true;
            }
        }

        return windowedData;
    }

    static boolean checkInput(AnalysisDialog dialog) {
        return dialog.validateInput();
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[24];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 53;
        boolean secondPart = false;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 121;
                        break;
                    case 1:
                        mask = 18;
                        break;
                    case 2:
                        mask = 49;
                        break;
                    case 3:
                        mask = 5;
                        break;
                    case 4:
                        mask = 31;
                        break;
                    case 5:
                        mask = 103;
                        break;
                    default:
                        mask = 71;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart)
                break;
            secondPart = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\f';
            position = -1;
            key = 88;
        }
        strings = decoded;
    }
}
