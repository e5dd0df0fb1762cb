import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Settings dialog editing name-value rows with ValueEditorPanel2.
 */
public class SettingsDialog25 extends JDialog
{
    // Misc.
    JFrame owner;
    ChartDataFile config;
    boolean loading = true;

    // Data.
    int selectedIndex = -99;
    
    // Layout.
    int margin = 8;
    int padding = 10;
    int width = 400;
    int height = 390;
    Vector rows;
    Hashtable values;
    int[] columnWidths = new int[] {128, 250};
    JPanel panel;
    ValueEditorPanel2[] rowEditors;
                                    
    // Components.
    public boolean confirmed = false;
    Action okAction = new OkAction32(this);
    Action cancelAction = new CancelAction40(this);
    JButton okButton = new JButton(okAction);
    JButton cancelButton = new JButton(cancelAction);
    JButton leftButton = new JButton();
    JButton rightButton = new JButton();

    // Text table.
    private static final String[] strings;

    // Decodes the text table.
    static
    {
        String[] decoded = new String[53];
        int count = 0;
        int[] mask = new int[] {4, 7, 27, 43, 52, 124, 97};
        String packed = "";
        int packedLength = "".length();
        int chunkLength = '\t';
        int key = 118;
        boolean secondPart = false;
        int pos = -1;
        while (packedLength > 0)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do
            {
                chars[index] = (char)(chars[index] ^ (key ^ mask[index % 7]));
                index++;
            }
            while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) break;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            key = 74;
            pos = -1;
            secondPart = true;
        }
        strings = decoded;
    }
    
    /**
     * Initialise.
     */
    public SettingsDialog25(JFrame owner, ChartDataFile config)
    {
        super(owner, strings[21], true);
        this.owner = owner;
        this.config = config;
        
        // Initialise this window.
        super.setResizable(false);        
        setSize(new Dimension(width, height));
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        if (size.height > screenSize.height) size.height = screenSize.height;
        if (size.width > screenSize.width) size.width = screenSize.width;
        super.setLocation(SettingsUtil.getCenteredLocation(this, this.owner));    
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        // Initialise components.
        try {initLayout();}
        catch(Exception x) {x.printStackTrace();}
    }
    
    /**
     * Initialise components.
     */
    private void initLayout() throws Exception
    {    
        // Initialise source data.
        initData();
        columnWidths[1] = width - columnWidths[0] - margin - padding;

        // Initialise panel.
        panel = (JPanel)getContentPane();
        panel.setLayout(null);
        
        // Add column headers.
        leftButton.setBounds(margin, 8, columnWidths[0] - 1, 18);
        leftButton.setText(strings[50]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.headerBackground);
        leftButton.setForeground(Theme.headerForeground);
        panel.add(leftButton, null);
        rightButton.setBounds(leftButton.getX() + leftButton.getWidth(), 8, columnWidths[1] - 1, 18);
        rightButton.setText(strings[35]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.headerBackground);
        rightButton.setForeground(Theme.headerForeground);
        panel.add(rightButton, null);

        // Add buttons.
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(strings[18]);
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(strings[51]);
        cancelButton.setDefaultCapable(false);
        panel.add(okButton, null);
        panel.add(cancelButton, null);

        // Initialise rows.
        buildRows();
    }

    /**
     * Window events.
     */
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) this.dispose();
    }
    
    /**
     * Builds the row editors.
     */
    private void buildRows()
    {
        // Initialise.
        int i;
        height = ((rows.size() + 1) * 17) + 95;
        setSize(new Dimension(width, height));
        int rowWidth = columnWidths[0] + columnWidths[1];
        int bw = 50, bh = 21;
        Object row;
        String[] names = ChartDataFile.getStrings();
        
        // Add cancel button.
        cancelButton.setBounds(width - padding - bw, height - 65, bw, bh);
        
        // Add OK button.
        okButton.setBounds(width - padding - (bw * 2) - 10, height - 65, bw, bh);
        
        // Add row editors.
        rowEditors = new ValueEditorPanel2[rows.size()];
        for (i = 0; names != null && i < rows.size(); i++)
        {
            // Initialise row data.
            row = (Hashtable)rows.get(i);
            String name = SettingsUtil.getString((Hashtable)row, strings[2], "");
            if (name.equals(strings[7])) selectedIndex = i;
            String type = SettingsUtil.getString((Hashtable)row, strings[30], "");
            if (type.equals(strings[27])) ((Hashtable)row).put(strings[17], SettingsUtil.getString(values, name, ""));
            if (type.equals(strings[3])) ((Hashtable)row).put(strings[17], SettingsUtil.getDouble(values, name, (Double)config.defaultValue));
            if (type.equals(strings[9])) ((Hashtable)row).put(strings[17], SettingsUtil.getInteger(values, name, (Integer)0));
            if (type.equals(strings[19])) ((Hashtable)row).put(strings[17], SettingsUtil.getBoolean(values, name, (Boolean)false));
            
            // Initialise widget.
            rowEditors[i] = new ValueEditorPanel2(owner, columnWidths);
            rowEditors[i].load((Hashtable)row);
            rowEditors[i].setBounds(margin, margin + 18 + (17 * i), rowWidth, 18);
            panel.add(rowEditors[i], null);
        }
        loading = false;
    }
    
    /**
     * Returns the value of the currently selected row.
     */
    public String getSelectedValue()
    {
        // Get selected row.
        String ret = "";
        Hashtable row = (Hashtable)rows.get(selectedIndex);
        rowEditors[selectedIndex].save(row);
        ret = SettingsUtil.getString(row, strings[5], "");
        return ret;
    }

    /**
     * Initialise source data.
     */
    private void initData()
    {
        // Initialise.
        rows = new Vector();
        Hashtable row;
        Vector values2;
        values = new Hashtable();
        String[] names = ChartDataFile.getStrings();
        
        // Name row.
        row = new Hashtable();
        row.put(strings[33], strings[4]);
        row.put(strings[52], strings[12]);
        row.put(strings[40], strings[22]);
        row.put(strings[41], strings[0]);
        row.put(strings[29], false);
        rows.add(row);
        values.put(strings[23], config.units);
        
        // Map row.
        row = new Hashtable();
        row.put(strings[2], strings[10]);
        row.put(strings[6], strings[34]);
        row.put(strings[30], strings[27]);
        row.put(strings[36], strings[42]);
        row.put(strings[48], false);
        rows.add(row);
        if (config.selectedName != null)
        {
            values.put(strings[8], config.selectedName);
            if (names == null) values.put(strings[8], strings[45]);
        }
        else values.put(strings[8], strings[45]);

        // Scale type row.
        values2 = new Vector();
        values2.add(strings[49]);
        values2.add("");
        row = new Hashtable();
        row.put(strings[2], strings[20]);
        row.put(strings[6], strings[25]);
        row.put(strings[30], strings[27]);
        row.put(strings[36], strings[13]);
        row.put(strings[37], values2);
        row.put(strings[48], config.scaleType == null);
        rows.add(row);
        if (config.scaleType != null)
        {
            values.put(strings[7], config.scaleType);
            if (names == null) values.put(strings[7], (String)values2.firstElement());
        }
        else values.put(strings[7], (String)values2.firstElement());
        
        // Show step row.
        row = new Hashtable();
        row.put(strings[2], strings[32]);
        row.put(strings[6], strings[38]);
        row.put(strings[30], strings[27]);
        row.put(strings[36], strings[42]);
        row.put(strings[48], false);
        rows.add(row);
        values.put(strings[24], SettingsUtil.formatNumber(config.step, config.decimalPlaces));
        
        // Spacer.
        row = new Hashtable();
        rows.add(row);
        
        // Formula row.
        row = new Hashtable();
        row.put(strings[2], strings[28]);
        row.put(strings[6], strings[46]);
        row.put(strings[30], strings[27]);
        row.put(strings[36], strings[42]);
        row.put(strings[48], false);
        rows.add(row);
        if (config.rawScale != null)
        {
            values.put(strings[31], config.rawScale);
            if (names == null) values.put(strings[31], "");
        }
        else values.put(strings[31], "");
        
        // Notes row.
        row = new Hashtable();
        row.put(strings[2], strings[15]);
        row.put(strings[6], strings[11]);
        row.put(strings[30], strings[27]);
        row.put(strings[36], strings[42]);
        row.put(strings[48], false);
        rows.add(row);
        values.put(strings[26], SettingsUtil.getString(config.notes, config.selectedName, ""));
        
        // Range.
        row = new Hashtable();
        row.put(strings[2], strings[43]);
        row.put(strings[6], strings[39]);
        row.put(strings[30], strings[27]);
        row.put(strings[36], strings[42]);
        row.put(strings[48], false);
        rows.add(row);
        String formattedMin = "", formattedMax = "";
        formattedMin = SettingsUtil.formatNumber(config.minimum, config.decimalPlaces);
        formattedMax = SettingsUtil.formatNumber(config.maximum, config.decimalPlaces);
        String range = formattedMin + strings[44] + formattedMax;
        values.put(strings[16], range);

        // Hint step row.
        row = new Hashtable();
        row.put(strings[2], strings[47]);
        row.put(strings[6], strings[1]);
        row.put(strings[30], strings[27]);
        row.put(strings[36], strings[42]);
        row.put(strings[48], false);
        rows.add(row);
        values.put(strings[14], SettingsUtil.formatNumber(config.stepHint, config.decimalPlaces));
        
        rows.add(new Hashtable());
    }
}
