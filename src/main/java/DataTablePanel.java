/*
 * Shows imported text in a bordered, scrollable panel and turns the column chosen for each field
 * into per-property value lists on the shared wizard model. refresh() rebuilds the view for the
 * wizard stage: numbered source lines at stage 0, or a grid of parsed items with a field combo box
 * above each column at stage 1. loadData() then matches each field definition in model.screens to
 * a combo-box column and stores that column's converted values in model.properties. After that it
 * derives model.step, the sample interval, from time data or by asking the user. The combo-box
 * selections made in loadData are kept in selectedValues, so the next buildComboBoxes call can
 * restore them.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**Panel responsible for presenting the data to the user. It builds the matrix
 * of rows and columns and lets user to adjust it by selecting fields. */
public class DataTablePanel extends JPanel
{
    /**The model which connects the wizard panels with each other.*/
    ImportWizard model;

    /**Panel placed on the scroll pane holding the rows and columns.*/
    JPanel contentPanel = new JPanel();
    
    /**Scroll pane in which data is displayed.*/
    JScrollPane scrollPane = new JScrollPane();
    
    /**Array of combo-boxes for field selection.*/
    JComboBox comboBoxes[];
    
    /**List of currently selected values.*/
    Vector selectedValues;
    
    /**Detects if there are currently parsed data.*/
    public boolean dataLoaded = false;

    /**Creates a new data table panel for the model.*/
    public DataTablePanel (ImportWizard model)
    {
        // The layout is null, so every child needs explicit bounds; the scroll pane's bounds are
        // only set in refresh(), which therefore has to run after this panel has been given a
        // size.
        this.model = model;
        
        setOpaque(false);
        setLayout (null);

        // Any failure while building the components is swallowed, so the panel is still created,
        // possibly without its border or scroll pane.
        try { initComponents(); }
        catch (Exception e) { }
    }

    /**Initializes the components for the panel.*/
    private void initComponents()
    {
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBorder(BorderFactory.createLineBorder(Color.gray));
        scrollPane.getViewport().setBackground(Color.white);
        
        setBorder (BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder(), 
                                                     stringTable[6]));

        add (scrollPane, null);
    }

    /**Refreshes the table contents and remeasures the layout.*/
    public void refresh()
    {
        // Leaves a 10-pixel margin on each side and room for the titled border at the top, e.g. a
        // 400x300 panel gives a 380x260 scroll pane.
        scrollPane.setBounds (10, 20, getWidth() - 20, getHeight() - 40);
        // A fresh content panel is made on each refresh, and adding it to the viewport replaces
        // the previous view, so old labels and combo boxes are discarded rather than cleared.
        contentPanel = new JPanel();
        contentPanel.setLayout(null);
        contentPanel.setPreferredSize (new Dimension(scrollPane.getWidth() - 60,
                                                     20 * model.lines.size()));
        scrollPane.getViewport().add (contentPanel, null);
        
        if (model.stage == 0) buildHeaderLabels();
        if (model.stage == 1) buildRows (model.screens);
    }
    
    /**Loads all data once the user has selected the layout.*/
    public void loadData()
    {
        // Stays false unless every step below succeeds, including the case where no field matched
        // any column.
        dataLoaded = false;

        try
        {
            // Cleared so storeRow starts a new property table, and so a run where nothing matches
            // leaves it null and skips the interval step.
            model.properties = null;
            selectedValues = null;

            for (int i = 0; i < model.screens.size(); i++)
            {
                Hashtable screen = (Hashtable) model.screens.get(i);
                String defaultValue = SettingsUtil.getString(screen, stringTable[8], "");

                for (int j = 0; j < comboBoxes.length; j++)
                {
                    String field = (String) comboBoxes[j].getSelectedItem();

                    // A column is taken for this screen only if its selected item equals the
                    // screen's default value and is not the excluded entry; the break below means
                    // each screen claims at most the first such column.
                    if (!field.equals (defaultValue) ||
                        field.equals (stringTable[16])) continue;
                    
                    if (selectedValues == null)
                    {
                        selectedValues = new Vector();
                        // Sized to the number of columns so the selection can be stored at its
                        // column index and restored by buildComboBoxes on the next rebuild.
                        selectedValues.setSize (comboBoxes.length);
                    }
                    selectedValues.set (j, field);
                    
                    storeRow (screen, j);
                    break;
                }
            }

            // calculate sampling rate (interval) and building the sampling array
            Hashtable properties = model.properties;
            if (properties != null)
            {
                Vector ellapsedTime = SettingsUtil.getVector (properties, stringTable[3], (Vector) null);
                Vector time = SettingsUtil.getVector (model.properties, stringTable[1], (Vector) null);

                // Must come before the recordings check, because when neither time vector is
                // present this call blocks on a dialog until the user enters an interval.
                model.step = computeInterval (time, ellapsedTime);

                Vector recordings = SettingsUtil.getVector (model.properties, stringTable[10], (Vector) null);
                if (recordings == null) return;

                // the interval was entered by the user, so the sampling times are generated
                if (time == null && ellapsedTime == null)
                {
                    Vector samplingarr = new Vector();

                    for (int i = 0; i < recordings.size(); i++)
                        samplingarr.add (Double.valueOf (model.step * i));

                    model.properties.put (stringTable[2], samplingarr);
                }

                dataLoaded = true;
            }
        }
        catch (Exception ex)
        {
            // Any exception, such as comboBoxes not yet built or a division by zero in
            // computeInterval, ends loading with no usable data.
            dataLoaded = false;
        }
    }

    /**Computes the interval between any two samples. This information
     * can be read from the file or entered by the user. */
    private int computeInterval (Vector time, Vector ellapsedTime)
    {
        if (time != null)
        {        
            double interval = 0;
            int altIndex = 0;
        
            for (int i = 1; i < time.size(); i++)
            {
                double length = ((Double) time.get(i)).doubleValue() -
                                ((Double) time.get(i - 1)).doubleValue();
                
                interval += length;
                altIndex = altIndex + 1;
            }

            // The cast applies to interval before the integer division, e.g. times 0, 250, 500
            // give 500 / 2 = 250. Fewer than two entries make altIndex zero and throw
            // ArithmeticException, which loadData catches.
            return (int) interval / altIndex;
        } 
        else if (ellapsedTime != null)
        {
            double interval = 0;
            int altIndex = 0;

            for (int i = 1; i < ellapsedTime.size(); i++)
            {
                double length = ((Double) ellapsedTime.get(i)).doubleValue() -
                    ((Double) ellapsedTime.get(i - 1)).doubleValue();

                interval += length;
                altIndex = altIndex + 1;   
            }

            // Elapsed values are scaled by 1000, e.g. 0, 0.5, 1.0 give 1000 * 1.0 / 2 = 500; with
            // fewer than two entries the result is NaN, which casts to 0.
            return (int) (1000 * interval / altIndex);
        }
        else
        {
            int ret = 0;
            String s = "";

            while (true)
            {
                MessageDialog d = new MessageDialog (model, stringTable[12], 440, 140);
                d.showInputDialog (stringTable[5], s);
                // Cancelling leaves s as it was, so the loop ends only once a positive integer has
                // been entered.
                if (d.confirmed) s = d.getInputText();

                boolean ok = SettingsUtil.isInteger(s);
                if (ok) ok = Integer.valueOf(s) > 0;

                if (ok)
                {
                    ret = Integer.valueOf(s); break;
                }
                else
                {
                    new MessageDialog (model, stringTable[11], 300, 90)
                        .showMessage (stringTable[14]);
                }
            }

            return ret;
        }
    }
    
    /**Method builds the column of data for the underlying model.*/
    private void storeRow (Hashtable screen, int column)
    {
        String property = SettingsUtil.getString (screen, stringTable[4], "");
        String type = SettingsUtil.getString (screen, stringTable[7], "");
        Vector values = new Vector();
        
        for (int i = 0; i < model.items.size(); i++)
        {
            String s = ((String[]) model.items.get(i))[column];
            s = s.replace ("", AppConfig.userName);
            
            try
            {
                // Values are converted according to the screen's type; a value that fails to
                // convert is kept as its raw string, so one vector can mix types.
                if (type.equals (stringTable[15]))
                    values.add (SettingsUtil.parseDouble(s));
                else if (type.equals (stringTable[13]))
                    values.add (Integer.valueOf(s));
                else
                    values.add (s);
            }
            catch (Exception e)
            {
                values.add (s);
            }
        }
        
        if (model.properties == null) model.properties = new Hashtable();
        model.properties.put (property, values);
    }

    /**Builds the axis labels.*/
    public void buildHeaderLabels()
    {
        // Lines are placed 17 pixels apart with 18-pixel heights, so adjacent borders overlap by
        // one pixel.
        if (model.lines == null) return;
        
        int twentyCount = 0;
        JLabel numbers[] = new JLabel[model.lines.size()];
        JLabel labels[] = new JLabel[model.lines.size()];

        for (int i = 0; i < model.lines.size(); i++)
        {
            // Outside stage 0, lines before the selected start line are skipped without advancing
            // twentyCount, so the remaining lines move up to the top.
            if (i + 1 < model.selection.intValue() && model.stage != 0)
                continue;
        
            numbers[i] = new JLabel (String.valueOf (i + 1));
            String s = SettingsUtil.clean ((String) model.lines.get(i));
            labels[i] = new JLabel (s);
            numbers[i].setBorder (BorderFactory.createLineBorder(Color.GRAY));
            numbers[i].setVerticalAlignment(JLabel.BOTTOM);
            numbers[i].setHorizontalAlignment(JLabel.CENTER);
            numbers[i].setBounds (0, 1 + 17 * twentyCount, 18, 18);
            labels[i].setBounds (20, 1 + 17 * twentyCount, scrollPane.getWidth() - 40, 18);
            numbers[i].setOpaque (true);
            labels[i].setOpaque (true);

            // At stage 0 those leading lines stay visible but are greyed out to mark them as not
            // part of the data.
            if (model.stage == 0 && i + 1 < model.selection.intValue())
            {
                numbers[i].setBackground (Color.LIGHT_GRAY);
                labels[i].setBackground (Color.LIGHT_GRAY);
            }
            else
            {
                numbers[i].setBackground (Color.WHITE);
                labels[i].setBackground (Color.WHITE);   
            }

            contentPanel.add (numbers[i], null);
            contentPanel.add (labels[i], null);
            twentyCount = twentyCount + 1;
        }
    }
    
    /**Builds the table labels and the comboboxes.*/
    public void buildRows (Vector tmpl)
    {
        if (model.items == null) return;
        
        int fields = ((String[]) model.items.get (0)).length;
        int widths[] = computeColumnWidths (fields);

        // table rows    
        int firstRow = 0;
        if (tmpl != null)
        {
            buildComboBoxes (tmpl, widths);
            // The combo-box row takes the top 20 pixels, pushing the data rows down.
            firstRow = 20;
        }
        
        for (int i = 0; i < model.items.size(); i++)
        {
            JLabel labels[] = new JLabel[fields];
            String itemFields[] = (String[]) model.items.get (i);
            int xStart = 0;
            
            for (int j = 0; j < labels.length; j++)
            {
                labels[j] = new JLabel (itemFields[j]);
                labels[j].setBorder (BorderFactory.createLineBorder(Color.GRAY));
                labels[j].setBounds (xStart, firstRow + i * 17, widths[j], 18);
                labels[j].setOpaque (true);
                labels[j].setBackground (Color.WHITE);
                contentPanel.add (labels[j], null);
                xStart = xStart + widths[j];
            }
        }
    }

    /**Calculates the width of fields in pixels.*/
    private int[] computeColumnWidths (int length)
    {
        int widths[] = new int[length];
        int extent = scrollPane.getWidth() - 20;
        
        try
        {
            for (int i = 0; i < model.items.size(); i++)
            {
                String fields[] = (String[]) model.items.get (i);

                for (int j = 0; j < fields.length; j++)
                {
                    if (fields[j].length() > widths[j])
                        widths[j] = fields[j].length();
                }
            }

            int width = 0;
            for (int i = 0; i < widths.length; i++) width += widths[i];

            for (int i = 0; i < widths.length; i++)
                widths[i] = extent * widths[i] / width;
        }
        catch (Exception e)
        {
            // Reached when every field is empty, making width zero, or when a later row has more
            // fields than the first; the columns then share the width equally.
            for (int i = 0; i < widths.length; i++)
                widths[i] = extent / length;
        }

        return widths;
    }

    /**Builds the combo-boxes for selecting the field of each column.*/
    private void buildComboBoxes (Vector tmpl, int widths[])
    {
        comboBoxes = new JComboBox [widths.length];
        Vector itemList = new Vector();

        // gets the list of the field names to be displayed as items in combo-boxes.
        for (int i = 0; i < tmpl.size(); i++)
        {
            Hashtable screen = (Hashtable) tmpl.get(i);
            String label = SettingsUtil.getString (screen, stringTable[0], (String) null);
            if (label != null) itemList.add (label);
        }

        // creates and builds combo-boxes for each of the fields of the table.
        int start = 0;
        for (int i = 0; i < comboBoxes.length; i++)
        {
            comboBoxes[i] = new JComboBox();

            for (int j = 0; j < itemList.size(); j++)
                comboBoxes[i].addItem (itemList.get(j));

            String def = stringTable[9];

            // Restores the field picked for this column in the last loadData call; otherwise the
            // default entry is used.
            if (selectedValues != null && i < selectedValues.size()
                && selectedValues.get(i) != null)
                def = (String) selectedValues.get(i);

            comboBoxes[i].setSelectedItem (def);
            comboBoxes[i].setBounds (start, 0, widths[i], 18);
            start = start + widths[i];

            contentPanel.add (comboBoxes[i], null);
        }
    }
    
    // encryption support: the strings are XOR-encoded in two blocks, each a run of
    // chunks where the char following a chunk holds the length of the next one
    private static final String[] stringTable;

    /**
     * Fills stringTable once at class load by reading each block chunk by chunk and XOR-ing every
     * char with the block's mask combined with a key that repeats every seven positions.
     */
    static
    {
        String[] table = new String[17];
        int count = 0;
        String[] blocks = { "", "" };
        int[] firstLengths = { 7, 6 };
        int[] masks = { 110, 109 };

        for (int block = 0; block < blocks.length; block++)
        {
            String data = blocks[block];
            int chunkLength = firstLengths[block];
            int position = 0;

            while (data.length() > 0)
            {
                char[] arr = data.substring (position, position + chunkLength).toCharArray();
                int i = 0;
                do
                {
                    arr[i] ^= (masks[block] ^ (i%7==0?30:i%7==1?44:i%7==2?47:i%7==3?102:i%7==4?76:i%7==5?59:103));
                    i++;
                }
                while (i < arr.length);

                table[count++] = new String(arr).intern();

                position += chunkLength;
                // Stops the block when its data is used up; otherwise the char at the new position
                // gives the length of the next chunk and is skipped.
                if (position >= data.length()) break;

                chunkLength = data.charAt (position);
                position++;
            }
        }

        stringTable = table;
    }
}
