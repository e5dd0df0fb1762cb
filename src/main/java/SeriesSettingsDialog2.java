/*
 * Builds a modal editor for one named series: a table of value/sample pairs in an EditorPanel2
 * next to a chart in ControlPanel8, with apply, reset and cancel buttons driven by action objects.
 * The constructor sets defaults and calls buildLayout. loadData then reads value and sample
 * vectors from a matrix, picks a scale from the global properties, makes sure a per-series
 * settings table exists in AppConfig.listener.seriesSettings, and calls refresh. refresh sorts the
 * values with their samples, rescales them and gives the same vectors to both the grid and the
 * chart. Most layout and data handling runs only while ControlPanel9.getCurrentMode() returns
 * null.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class SeriesSettingsDialog2 extends JDialog {
    
    MainFrame3 parent;
    String seriesName;
    Double minValue;
    Double maxValue;
    /**
     * Set back to false whenever the window is closed through the window manager.
     */
    public boolean confirmed = false;
    /**
     * Cleared at the end of loadData, so loading a series does not count as an edit.
     */
    boolean dirty = false;
    String[] labels;
    int[] columnWidths;
    JButton buttons[];
    int totalWidth;
    int rowCount;
    EditorPanel2 grid;
    Vector values;
    Vector samples;
    String mode;
    
    /**
     * Chosen in loadData together with scaleFactor: 0 and 1 in the plain case, otherwise 2 and
     * 0.25.
     */
    int scaleMode;
    double scaleFactor;
    String unit;
    int precision;
    ControlPanel8 chartPanel;
    ControlPanel9 toolbar;
    
    public SeriesSettingsDialog2(MainFrame3 parent, String seriesName) {
        super(parent, strings[29], true);
        
        labels = new String[] { strings[18], strings[26], strings[6] };
        // One width per header label; these sum to 190, which becomes totalWidth.
        columnWidths = new int[] {20, 75, 95};
        buttons = new JButton[labels.length];
        totalWidth = 0;
        // With a row height of 20 this makes the grid 250 * 20 = 5000 pixels tall.
        rowCount = 250;
        values = null;
        mode = strings[0];
        scaleMode = 0;
        scaleFactor = 1;
        unit = "";
        precision = 3;
        
        super.setResizable(true);
        setModal(true);
        setSize(600, 600);
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimDialog = this.getSize();
        if (dimDialog.height > dimScreen.height)
            dimDialog.height = dimScreen.height;
        if (dimDialog.width > dimScreen.width)
            dimDialog.width = dimScreen.width;
        Point locFrame = SettingsUtil.centerLocation(this, parent);
        super.setLocation(locFrame);
        
        // Closing is handled in processWindowEvent instead, which clears confirmed before
        // disposing.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.parent = parent;
        this.seriesName = seriesName;
        try {
            buildLayout();
        } catch (Exception exception) {
            // layout errors are ignored
        }
    }
    
    @Override
    protected void processWindowEvent(WindowEvent ev) {
        super.processWindowEvent(ev);
        int id = ev.getID();
        if (id == WindowEvent.WINDOW_CLOSING) {
            
            confirmed = false;
            
            getSize();
            
            dispose();
        }
    }
    
    /**
     * The three button fields are set by instance initializers, which run before the constructor
     * body, so they already exist when this method configures them.
     */
    private void buildLayout() {

        this.setLayout(new BorderLayout());
        
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        
        JPanel chartPanel2 = new JPanel();
        chartPanel2.setLayout(new BorderLayout());
        
        //------------------------------------------------------
        // CHART PANEL
        //------------------------------------------------------
        chartPanel = new ControlPanel8(this);
        
        toolbar = new ControlPanel9(chartPanel);
        // Read once for the whole layout; if it is non-null, only the chart, toolbar and grid
        // objects are created and nothing is added to the dialog.
        String modeInitial = ControlPanel9.getCurrentMode();
        // Links the toolbar and chart both ways: the toolbar is built from the chart, and the
        // chart keeps a reference back to it.
        chartPanel.toolbar = toolbar;
        toolbar.setPreferredSize(new Dimension(1000, 24));
        chartPanel2.add(toolbar, strings[13]);
        chartPanel2.add(chartPanel, strings[5]);
        
        //------------------------------------------------------
        // PANEL 1
        //------------------------------------------------------
        JPanel panel1 = null;
        int height1 = 20;
        int height2 = 25;
        totalWidth = 0;
        
        // calculate total width for all buttons
        for (int i = 0; modeInitial == null && i < columnWidths.length; i++)
            totalWidth += columnWidths[i];
        
        if (modeInitial == null) {
            panel1 = new JPanel();
            panel1.setLayout(null);
            // The height is 20 + 25 + 10 = 55, which leaves room for the apply button row above
            // the header row.
            panel1.setPreferredSize(new Dimension(totalWidth, height1 + height2 + 10));

            applyButton.setMargin(new Insets(2,2,2,2));
            applyButton.setText(strings[11]);
            applyButton.setDefaultCapable(false);
            // panel1 has a null layout, so every child needs absolute bounds like these.
            applyButton.setBounds(10, 2, 50, 25);
            panel1.add(applyButton, null);
        }
        
        int xPos = 0;
        int yPos = 10;
        
        if (modeInitial == null) {
            // This moves the header row to y = 10 + 25 + 5 = 40, below the apply button, which
            // spans y 2 to 27.
            yPos += height2 + 5;
        }
        
        // initialize title text
        labels[1] = strings[23] + SettingsUtil.getString(AppConfig.listener.properties, strings[25], strings[20]) + "";
        
        // initialize description text
        labels[2] = AppConfig.recorder.getLabel(seriesName);
        // Each inner call's result is passed as the third argument of the outer getString, the
        // same position used elsewhere here for defaults such as strings[20].
        String scaling = SettingsUtil.getString(SettingsUtil.getTable(AppConfig.listener.seriesSettings, seriesName, (Hashtable)null), strings[27], SettingsUtil.getString(AppConfig.listener.properties, seriesName, AppConfig.recorder.getDefaultScaling(seriesName)));
        
        if (scaling != null)
            labels[2] += strings[22] + scaling + "";
        
        // create and style buttons
        for (int i = 0; modeInitial == null && i < labels.length; i++) {
            buttons[i] = new JButton(labels[i]);
            buttons[i].setFocusable(false);
            buttons[i].setDefaultCapable(false);
            buttons[i].setContentAreaFilled(false);
            buttons[i].setOpaque(true);
            buttons[i].setBorder(BorderFactory.createRaisedBevelBorder());

            buttons[i].setBackground(Theme.buttonBackground);
            buttons[i].setForeground(Theme.buttonForeground);
            buttons[i].setFont(Theme.buttonFont);

            // The buttons sit side by side at x = 0, 20 and 95 and end at 190, which matches
            // totalWidth.
            buttons[i].setBounds(xPos, yPos, columnWidths[i], height1);
            xPos += columnWidths[i];
            panel1.add(buttons[i], null);
        }
        
        //------------------------------------------------------
        // PANEL 2
        //------------------------------------------------------
        grid = new EditorPanel2(this);   
        
        // resize grid to hold all cells and nothing more
        grid.setPreferredSize(new Dimension(totalWidth + 10, rowCount * height1));
        grid.setFitMode(FitMode.FIT);
        grid.setColumnWidth(1, SizeUnit.PIXELS, 100);
        grid.setRowHeight(1, SizeUnit.PIXELS, 20);
        
        //------------------------------------------------------------------
        // SCROLL PANE
        //------------------------------------------------------------------
        JScrollPane scrollPane = null;
        if (modeInitial == null) {
            scrollPane = new JScrollPane(grid);
            // This is 30 pixels wider than the 190-pixel header row, to match the table panel
            // width.
            scrollPane.setPreferredSize(new Dimension(totalWidth + 30, rowCount * height1));
            scrollPane.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
            
            //------------------------------------------------------------------
            // TABLE PANEL
            //------------------------------------------------------------------
            
            JPanel tablePanel = new JPanel();
            tablePanel.setLayout(new BorderLayout());
    
            tablePanel.setPreferredSize(new Dimension(totalWidth + 30, 1000));
            Border border = BorderFactory.createEtchedBorder();
            TitledBorder tile = BorderFactory.createTitledBorder(border, strings[12], TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, Theme.titleFont);
            tablePanel.setBorder(tile);
            
            tablePanel.add(panel1, strings[16]);
            tablePanel.add(scrollPane, strings[24]);
    
            //------------------------------------------------------------------
            // MAIN PANEL
            //------------------------------------------------------------------
            mainPanel.add(tablePanel, strings[31]);
            mainPanel.add(chartPanel2, strings[24]);
    
            //------------------------------------------------------------------
            // COMMAND PANEL
            //------------------------------------------------------------------
            JPanel panel2 = new JPanel();
            panel2.setPreferredSize(new Dimension(1000, 32));
            FlowLayout layout2 = new FlowLayout(FlowLayout.RIGHT);
            layout2.setHgap(6);
            layout2.setVgap(4);
            panel2.setLayout(layout2);
    
            // Cancel is added before reset, so with right-aligned flow layout cancel appears to
            // the left of reset.
            resetButton.setMargin(new Insets(2,2,2,2));
            resetButton.setText(strings[19]);
            resetButton.setDefaultCapable(false);
            resetButton.setPreferredSize(new Dimension(50, 25));
            
            cancelButton.setDefaultCapable(false);
            cancelButton.setMargin(new Insets(2,2,2,2));
            cancelButton.setText(strings[17]);
            cancelButton.setPreferredSize(new Dimension(50, 25));
            
            panel2.add(cancelButton, null);
            panel2.add(resetButton, null);
    
            //------------------------------------------------------------------
            // MAIN DIALOG PANEL
            //------------------------------------------------------------------
            add(mainPanel, strings[24]);
            add(panel2, strings[30]);
        }
    }
    
    /**
     * Reads the vectors under strings[10] and strings[8]; restoreState reads the grid's data under
     * different keys, strings[14] and strings[2].
     */
    public void loadData(String seriesName, Hashtable matrix, Double minValue, Double maxValue) {
        this.seriesName = seriesName;
        
        String modeInitial = ControlPanel9.getCurrentMode();
        
        values = SettingsUtil.getVector(matrix, strings[10], (Vector)null);
        samples = SettingsUtil.getVector(matrix, strings[8], (Vector)null);
        this.minValue = minValue;
        this.maxValue = maxValue;
        
        mode = SettingsUtil.getString(AppConfig.listener.properties, strings[33], strings[20]);
        
        // Scale choice, traced: if the property equals strings[20] and getCurrentMode is null, the
        // result is mode 0 with factor 1; every other case gives mode 2 with factor 0.25.
        if (mode.equals(strings[20])) {
            scaleMode = 0;
            scaleFactor = (double)1;
            
            if (modeInitial != null) {
                scaleMode = 2;
                scaleFactor = (double)0.25;
            }
        } else {
            scaleMode = 2;
            scaleFactor = (double)0.25;
        }
        
        setTitle(strings[9] + AppConfig.recorder.getLabel(seriesName));
        
        ModelDescriptor model = AppConfig.recorder.getEntry(seriesName);
        
        Hashtable settings = SettingsUtil.getTable(AppConfig.listener.seriesSettings, seriesName, (Hashtable)null);
        
        // With no stored table, a default one is built from the recorder's model values and stored
        // under the series name, creating the outer table if needed, so later lookups find it.
        if (settings == null) {
            settings = new Hashtable();
            settings.put(strings[32], false);
            settings.put(strings[21], model.offset);
            settings.put(strings[28], model.scale);
            settings.put(strings[15], model.rate);
            settings.put(strings[1], model.order);
            settings.put(strings[4], false);
            
            if (AppConfig.listener.seriesSettings == null)
                AppConfig.listener.seriesSettings = new Hashtable();
            
            AppConfig.listener.seriesSettings.put(seriesName, settings);
        }
        
        // If the stored table has no entries for these keys, precision falls back to 3 and unit to
        // an empty string.
        precision = SettingsUtil.getInt(settings, strings[7], Integer.valueOf(3));
        unit = SettingsUtil.getString(settings, strings[3], "");
        
        refresh();
        
        dirty = false;
    }
    
    /**
     * A null message from the grid means every value passed; otherwise the message is shown in a
     * 300 x 110 dialog and false is returned.
     */
    private boolean validateInput() {
        String valueError = grid.validateValues();
        if (valueError == null)
            return true;
        
        new MessageDialog(parent, strings[34], 300, 110).showMessage(valueError);
        
        return false;
    }
    
    public Hashtable getSettings() {
        return grid.getData();
    }
    
    //------------------------------------------------------------------
    // RESTORES ORIGINAL VALUES AND SAMPLES
    //------------------------------------------------------------------
    void restoreState() {
        // Takes the vectors from the grid's current data and runs them through refresh again,
        // which sorts and rescales them.
        Hashtable settings = grid.getData();
        values = SettingsUtil.getVector(settings, strings[14], (Vector)null);
        samples = SettingsUtil.getVector(settings, strings[2], (Vector)null);
        
        refresh();
    }
    
    public void refresh() {
        String modeInitial = ControlPanel9.getCurrentMode();
        // Sorting comes before scaling so each value stays paired with its sample.
        reorderSamples();
        
        // rescale all values with selected scaling factor
        for (int i = 0; modeInitial == null && values != null && i < values.size(); i++) {
            // Every element must be a Double, because it is unboxed here and written back in
            // place.
            double value = (Double)values.get(i);
            
            value = MathUtil.scale(value, scaleFactor, false);
            
            values.setElementAt(value, i);
        }
        
        grid.setData(values, samples);
        chartPanel.setData(values, samples);
        chartPanel.repaint();
        
        // Apply is disabled after each refresh.
        applyButton.setEnabled(false);
    }
    
    // sorts the values and moves the samples along with them
    private void reorderSamples() {
        String modeInitial = ControlPanel9.getCurrentMode();
        
        if (values == null || samples == null)
            return;
        
        Vector valuesOrdered = SettingsUtil.sort(values);
        Vector samplesOrdered = new Vector();
        
        for (int i = 0; modeInitial == null && i < valuesOrdered.size(); i++) {
            // indexOf returns the first equal element, so duplicate values all take the first
            // one's sample: if 2.0 appears at positions 0 and 2, both sorted copies of 2.0 get the
            // sample from position 0.
            int sourceIndex = values.indexOf((Double)valuesOrdered.get(i));
            samplesOrdered.add((Double)samples.get(sourceIndex));
        }
        // Outside this mode the original vectors are left in their original order.
        if (modeInitial == null) {
            values = valuesOrdered;
            samples = samplesOrdered;
        }
    }
    
    /**
     * A static entry point that lets code holding a dialog reference run the private validation.
     */
    static boolean checkInput(SeriesSettingsDialog2 dialog) {
        return dialog.validateInput();
    }
    
    /**
     * Each action is built with this dialog, and each button wraps its action, so a button click
     * goes to that action.
     */
    Action applyAction = new SeriesSettings2ApplyAction(this);
    JButton applyButton = new JButton(applyAction);
    
    Action cancelAction = new SeriesSettings2CloseAction(this);
    JButton cancelButton = new JButton(cancelAction);
    
    Action resetAction = new ResetAction(this);
    JButton resetButton = new JButton(resetAction);
    
    static final String[] strings;
    
    // the string table is stored XOR-masked, in chunks each preceded by its length
    static {
        int[] mask = { 59, 95, 21, 55, 100, 44, 3 };
        // Sized for indices 0 to 34, the highest index used above; both decoding loops write into
        // this array in sequence.
        String[] decoded = new String[35];
        int count = 0;
        
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 2;
        int pos = -1;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                // The first table combines the mask with 24, and the second one below combines it
                // with 64.
                chars[index] = (char) (chars[index] ^ (24 ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= packedLength)
                break;
            chunkLength = packed.charAt(pos);
        }
        
        // The second table reuses the same variables: its first chunk length is 5 and pos restarts
        // at -1, while count keeps going so its entries follow the first table's.
        packed = "";
        packedLength = packed.length();
        chunkLength = 5;
        pos = -1;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (64 ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= packedLength)
                break;
            chunkLength = packed.charAt(pos);
        }
        
        strings = decoded;
    }
}
