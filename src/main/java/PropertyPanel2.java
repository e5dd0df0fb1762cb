/*
 * A panel with absolute positioning that edits settings held in an outside Hashtable: it shows a
 * header of two buttons and, under it, one ValueEditorPanel2 for each metadata row. The
 * constructor splits the width into two columns and builds the rows, each a Hashtable keyed by
 * strings from a static table. loadValues must run before saveValues, because it creates the
 * rowPanels array that saveValues indexes. For each row, loadValues finds a value of the row's
 * type in the given table and then in the defaults, and hands it to the editor. saveValues has
 * each editor write back into its row and copies the typed value into the table under the row id.
 * Whether AppConfig.getResolvers() returns null changes the path taken in both methods.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel with an editable list of program properties.
 */
public class PropertyPanel2 extends JPanel {
    
    /**
     * Build a JPanel containing a list of named properties and controls for
     * editing them (values are held somewhere else, the panel just edits them).
     * The panel has no layout manager; its size is given explicitly.
     * @param host owner passed to every row editor
     * @param width panel's width
     * @param height panel's height
     */
    public PropertyPanel2(MainFrame3 host, int width, int height) {
        this.host = host;
        this.width = width;
        this.height = height;
        // left column takes 60% of the width, right column the rest
        this.columnWidths[0] = width*6/10;
        this.columnWidths[1] = width - columnWidths[0];
        
        try {
            initComponents();
        } catch(Exception e) {
            // errors while building the controls are ignored
        }
    }
    
    /** Set the size and build the two header buttons and the metadata rows. */
    private void initComponents() {
        
        // With no layout manager, every child must be placed by hand: the buttons with setBounds
        // and the row editors with setLocation.
        setLayout(null);		
        setSize(new Dimension(width, height));
        
        // no default values
        defaults = null;
        
        // The rows must exist before loadValues or saveValues runs, since both iterate over them.
        buildRows();
        
        // first button: left column
        firstButton.setBounds(new Rectangle(marginX, marginY, columnWidths[0]-1, 18));
        firstButton.setText(lookupStrings[1]);
        // Clicks on the header leave keyboard focus in the editors, and Enter never triggers it as
        // a default button.
        firstButton.setFocusable(false);
        firstButton.setDefaultCapable(false);
        // With the look-and-feel fill turned off and the button opaque, the background is painted
        // as a plain Theme.background fill.
        firstButton.setContentAreaFilled(false);
        firstButton.setOpaque(true);
        firstButton.setBorder(BorderFactory.createRaisedBevelBorder());
        firstButton.setBackground(Theme.background);
        firstButton.setForeground(Theme.foreground);
        add(firstButton, null);
        
        // second button: right column
        secondButton.setBounds(marginX+firstButton.getWidth(), marginY, columnWidths[1]-1, 18);
        secondButton.setText(lookupStrings[7]);
        secondButton.setFocusable(false);
        secondButton.setDefaultCapable(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setOpaque(true);
        secondButton.setBorder(BorderFactory.createRaisedBevelBorder());
        secondButton.setBackground(Theme.background);
        secondButton.setForeground(Theme.foreground);
        add(secondButton, null);
    }

    /** Create an editor for every row and load its value from the given table, falling back to the defaults. */		
    public void loadValues(Hashtable globals) {
        
        boolean loadFromGlobals;
        // Row editors are indexed in parallel with rows, so row i is edited by rowPanels[i].
        rowPanels = new ValueEditorPanel2[rows.size()];
        SettingsUtil[] resolvers = AppConfig.getResolvers();    	  	
        for (int i = 0; i < rows.size(); ++i) {
            // Create edit control and reference metadata.
            rowPanels[i] = new ValueEditorPanel2(host, columnWidths);
            Hashtable metaData = (Hashtable)(rows.get(i));
            String type  = SettingsUtil.getString(metaData, lookupStrings[9], "");
            String rowId = SettingsUtil.getString(metaData, lookupStrings[17], "");
            
            loadFromGlobals = false;
            // When resolvers is non-null, break typeCheck ends the block after the first matching
            // type. When it is null, no break runs, so every later type test still runs, and
            // loadFromGlobals also becomes true after a value is found.
            typeCheck: {
                if (type.equals(lookupStrings[30])) {
                    Double v = SettingsUtil.getDouble(globals, rowId, (Double)null);
                    // The given table wins, and defaults are consulted only when it has no value
                    // for rowId.
                    if (v==null) v = SettingsUtil.getDouble(defaults, rowId, (Double)null);
                    if (v!=null) {
                        metaData.put(lookupStrings[8], v);
                        if (resolvers!=null) break typeCheck;
                    }
                    loadFromGlobals = true;
                    if (resolvers!=null) break typeCheck;
                }	
                if (type.equals(lookupStrings[18])) {
                    Integer v = SettingsUtil.getInteger(globals, rowId, (Integer)null);
                    if (v==null) v = SettingsUtil.getInteger(defaults, rowId, (Integer)null);
                    if (v!=null) {
                        metaData.put(lookupStrings[43], v);
                        if (resolvers!=null) break typeCheck;
                    }
                    loadFromGlobals = true;
                    if (resolvers!=null) break typeCheck;
                }
                if (type.equals(lookupStrings[41])) {
                    String v = SettingsUtil.getString(globals, rowId, (String)null);
                    if (v==null) v = SettingsUtil.getString(defaults, rowId, (String)null);   
                    if (v!=null) {
                        metaData.put(lookupStrings[43], v);
                        if (resolvers!=null) break typeCheck;
                    }
                    loadFromGlobals = true;
                    if (resolvers!=null) break typeCheck;
                }
                if (type.equals(lookupStrings[31])) {
                    Boolean v = SettingsUtil.getBoolean(globals, rowId, (Boolean)null);
                    if (v==null) v = SettingsUtil.getBoolean(defaults, rowId, (Boolean)null);
                    if (v!=null) {
                        metaData.put(lookupStrings[43], v);
                        if (resolvers!=null) break typeCheck;
                    }
                    loadFromGlobals = true;
                    if (resolvers!=null) break typeCheck;
                }
                if (type.equals(lookupStrings[24])) {
                    Color v = SettingsUtil.getColor(globals, rowId, (Color)null);
                    if (v==null) v = SettingsUtil.getColor(defaults, rowId, (Color)null);
                    if (v!=null) {
                        metaData.put(lookupStrings[43], v);
                        // Here a found value sets loadFromGlobals only when resolvers is null.
                        // With a non-null resolver array, the editor loads just the metadata that
                        // now holds the value.
                        if (resolvers==null) loadFromGlobals = true;
                    } else {
                        loadFromGlobals = true;
                    }
                }
            }
            // When loadFromGlobals is set, the editor loads from the given table first; with a
            // null resolver array it then also loads the row metadata, in that order.
            if (loadFromGlobals) {
                rowPanels[i].load(globals); 
                if (resolvers==null) {
                    rowPanels[i].load(metaData);
                }
            } else {
                rowPanels[i].load(metaData);
            }
            
            // Rows sit 17 pixels apart, starting 16 pixels below marginY: row 0 at y 18 and row 3
            // at y 69.
            rowPanels[i].setLocation(marginX, marginY+16+i*17);
            add(rowPanels[i], null);
        }
    }

    /** Store the value of every row into the given table. */
    public void saveValues(Hashtable globals) {
        // rowPanels is only created by loadValues, so calling this first throws
        // NullPointerException.
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        for (int i = 0; i < rows.size(); ++i) {	
            
            // Let the row editor write its current value into the metadata.
            Hashtable metaData = (Hashtable)(rows.get(i));
            // The editor saves before type and rowId are read, so the metadata holds the value the
            // user currently sees.
            rowPanels[i].save(metaData);
            
            String type = SettingsUtil.getString(metaData, lookupStrings[9], "");
            String rowId = SettingsUtil.getString(metaData, lookupStrings[17], "");
            // Rows whose id equals this string are never written to the given table.
            if (rowId.equals(lookupStrings[19])) continue;
            
            // copy the value under its row id
            if (type.equals(lookupStrings[13])) {
                Double v = SettingsUtil.getDouble(metaData, lookupStrings[43], (Double)null);
                // Hashtable.put rejects null, so this throws if the metadata has no Double under
                // that key.
                globals.put(rowId, v);
                if (resolvers!=null) continue;
            }
            if (type.equals(lookupStrings[18])) {
                Integer v = SettingsUtil.getInteger(metaData, lookupStrings[43], (Integer)null);
                globals.put(rowId, v);
                if (resolvers!=null) continue;
            }
            if (type.equals(lookupStrings[35])) {
                String v = SettingsUtil.getString(metaData, lookupStrings[43], (String)null);
                globals.put(rowId, v);
                if (resolvers!=null) continue;
            }        
            if (type.equals(lookupStrings[33])) {
                Boolean v = SettingsUtil.getBoolean(metaData, lookupStrings[43], (Boolean)null);
                globals.put(rowId, v);
                if (resolvers!=null) continue;
            }       
            if (type.equals(lookupStrings[24])) {
                Color v = SettingsUtil.getColor(metaData, lookupStrings[43], (Color)null);
                globals.put(rowId, v);  
            }
        }
    }
    
    // User interface of the panel.
    JButton firstButton = new JButton();	
    JButton secondButton = new JButton();
    /**
     * Stays null until loadValues runs, and each loadValues call replaces it with a new array.
     */
    ValueEditorPanel2[] rowPanels;
    
    // Metadata about edited values (see ValueEditorPanel2).
    Vector rows;
    
    // Fallback values used when the given table has none.
    Hashtable defaults;   
    
    // Owner passed to every row editor.
    MainFrame3 host;
    
    // Panel metrics.
    int marginX = 5;
    int marginY = 2;		
    /**
     * The constructor always overwrites this default.
     */
    int width = 200;
    int height;
    
    // Column widths.
    int[] columnWidths = new int[2];
    
    /** Create the metadata rows for the edit controls. */
    private void buildRows() {
        // Every element is a Hashtable of metadata, and loadValues gives each element, including
        // empty ones, its own editor.
        rows = new Vector();
        Hashtable groupTitles = new Hashtable();
        groupTitles.put(lookupStrings[26], lookupStrings[5]);
        groupTitles.put(lookupStrings[10], lookupStrings[27]);
        groupTitles.put(lookupStrings[20], lookupStrings[45]);
        groupTitles.put(lookupStrings[32], lookupStrings[24]);
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        rows.add(groupTitles);
        
        Hashtable gravityTitles = new Hashtable();
        Vector oneTen = new Vector();
        // Holds 0, 10, ..., 100 (11 values); the same Vector object is shared by two rows.
        for (int i=0; i<=10; ++i) {oneTen.add(Integer.valueOf(i*10));}
        // The body always runs once and adds the same map, followed by an empty row.
        do {
            gravityTitles.put(lookupStrings[17], lookupStrings[16]);
            gravityTitles.put(lookupStrings[9], lookupStrings[4]);
            gravityTitles.put(lookupStrings[29], lookupStrings[22]);
            gravityTitles.put(lookupStrings[11], lookupStrings[0]);
            gravityTitles.put(lookupStrings[38], oneTen);
            gravityTitles.put(lookupStrings[21], lookupStrings[25]);
            rows.add(gravityTitles);
        
            rows.add(new Hashtable());
        } while (resolvers==null);
           
        // A fresh map is needed, because rows keeps a reference to the previous one and further
        // puts would change that row.
        gravityTitles = new Hashtable();
        gravityTitles.put(lookupStrings[17], lookupStrings[3]);
        gravityTitles.put(lookupStrings[9], lookupStrings[24]);
        gravityTitles.put(lookupStrings[29], lookupStrings[28]);
        gravityTitles.put(lookupStrings[11], lookupStrings[24]);
        rows.add(gravityTitles);
            
        gravityTitles = new Hashtable();
        gravityTitles.put(lookupStrings[17], lookupStrings[42]);
        gravityTitles.put(lookupStrings[9], lookupStrings[18]);
        gravityTitles.put(lookupStrings[29], lookupStrings[36]);
        gravityTitles.put(lookupStrings[11], lookupStrings[44]);
        // This row keys its value list and last entry with different strings than the first row
        // did.
        gravityTitles.put(lookupStrings[6], oneTen);
        gravityTitles.put(lookupStrings[23], lookupStrings[15]);
        rows.add(gravityTitles);	
            
        // An empty row still gets an editor from loadValues and takes up one 17-pixel slot.
        rows.add(new Hashtable());
        
        gravityTitles = new Hashtable();	
        gravityTitles.put(lookupStrings[17], lookupStrings[40]);
        gravityTitles.put(lookupStrings[9], lookupStrings[18]);
        gravityTitles.put(lookupStrings[29], lookupStrings[2]);
        gravityTitles.put(lookupStrings[11], lookupStrings[39]);
        gravityTitles.put(lookupStrings[23], lookupStrings[12]);
        rows.add(gravityTitles);
            
        gravityTitles = new Hashtable();
        gravityTitles.put(lookupStrings[17], lookupStrings[46]);
        gravityTitles.put(lookupStrings[9], lookupStrings[18]);
        gravityTitles.put(lookupStrings[29], lookupStrings[14]);
        gravityTitles.put(lookupStrings[11], lookupStrings[37]);
        gravityTitles.put(lookupStrings[23], lookupStrings[34]);
        rows.add(gravityTitles);
    }

    private final static String[] lookupStrings;

    // Each packed block is a run of length-prefixed segments XOR-encoded with the block's key.
    static {
        // count runs across both blocks, so the second block's strings follow the first's, and 47
        // slots cap the total.
        String[] decoded = new String[47];
        int count = 0;
        String[] packed = { "", "" };
        // Each block has its own first segment length and key, and later lengths are read from the
        // block itself.
        int[] firstLengths = { 5, 19 };
        int[] keys = { 63, 109 };
        int[] mask = { 90, 62, 74, 69, 57, 92, 100 };
        for (int part = 0; part < packed.length; part++) {
            String block = packed[part];
            int length = block.length();
            int segmentLength = firstLengths[part];
            int pos = -1;
            while (length > 0) {
                pos++;
                char[] chars = block.substring(pos, pos + segmentLength).toCharArray();
                int j = 0;
                do {
                    // Each character is XORed with keys[part] ^ mask[j % 7], and the mask index
                    // restarts with each segment.
                    chars[j] = (char) (chars[j] ^ (keys[part] ^ mask[j % 7]));
                    j++;
                } while (j < chars.length);
                decoded[count++] = new String(chars).intern();
                if ((pos += segmentLength) >= length) break;
                // For the first block, segment [0,5) is followed by a length character at 5, and
                // the next segment starts at 6.
                segmentLength = block.charAt(pos);
            }
        }
        lookupStrings = decoded;
    }
}
