/*
 * A modal settings dialog that shows one editor panel per setting row and turns their edits back
 * into a key-to-value table. The constructor sizes and centers the window, then calls initData to
 * build the row metadata and fallback defaults, then layoutComponents to place two header buttons
 * and OK/Cancel. Callers then use populateRows to create and fill the panels, and collectValues to
 * read them back; collectValues relies on populateRows having filled rowPanels first. All keys and
 * display texts are taken from the static strings table, which is filled when the class loads.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This dialog allows you to edit preferences
 */
public class SettingsDialog36 extends JDialog{
    MainFrame2 owner;
    /**
     * Each element is a Hashtable describing one setting; its size sets the panel count and the
     * dialog height.
     */
    Vector rows;
    
    
    
    Vector items;
    /**
     * Pixel widths of the two columns, shared by the header buttons and every ValueEditorPanel2.
     */
    int[] columnWidths=new int[]{168,125};
    JPanel contentPane;
    /**
     * Fallback values that populateRows consults when the caller's table lacks a key.
     */
    Hashtable defaults;
    ValueEditorPanel2[] rowPanels;
    public boolean accepted=false;
    public boolean applied=false;
    
    Action okAction=new MarkAndDisposeWindowAction(this);
    JButton okButton=new JButton(okAction);
    Action cancelAction=new DisposeWindowAction(this);
    JButton cancelButton=new JButton(cancelAction);
    JButton leftButton=new JButton();
    JButton rightButton=new JButton();
    
    public SettingsDialog36(MainFrame2 owner) {
        // Calls the JDialog constructor with the owner, a title from strings and a modal flag.
        super(owner, strings[8], true);
        super.setResizable(false);
        setModal(true);
        this.owner = owner;
        setSize(new Dimension(530,390));
        Dimension dm=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension windowSize=getSize();
        if(windowSize.height>dm.height){
            windowSize.height=dm.height;
        }
        if(windowSize.width>dm.width){
            windowSize.width=dm.width;
        }
        // The location is computed by SettingsUtil relative to the owner frame.
        super.setLocation(SettingsUtil.getCenteredLocation(this,owner));
        
        // initData must run before layoutComponents, because layout reads rows.size() to size the
        // window.
        initData();
        // A layout failure is printed and the dialog is still constructed.
        try {
            layoutComponents();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        
        
    }
    
    /**
     * Sets desired layout and initializes children
     * @throws Exception
     */
    private void layoutComponents() throws Exception {
        // Closing is left to processWindowEvent, which disposes on WINDOW_CLOSING.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        contentPane=(JPanel)this.getContentPane();
        // With no layout manager, every child must be placed with setBounds in absolute pixels.
        contentPane.setLayout(null);
        leftButton.setBounds(new Rectangle(8,8,columnWidths[0]-1,18));
        leftButton.setText(strings[1]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.headerBackground);
        leftButton.setForeground(Theme.headerForeground);
        contentPane.add(leftButton,null);
        // The right header starts where the left one ends: x = 8 + 167 = 175, width 125 - 1 = 124.
        rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(),8,columnWidths[1]-1,18));
        rightButton.setText(strings[11]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.headerBackground);
        rightButton.setForeground(Theme.headerForeground);
        contentPane.add(rightButton,null);
        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(strings[2]);
        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(strings[22]);
        cancelButton.setDefaultCapable(false);
        contentPane.add(okButton,null);
        contentPane.add(cancelButton,null);
        
        // With the two rows from initData, the height is 95 + 17 * 3 = 146, and the buttons sit at
        // y = 146 - 65 = 81; the width of 314 replaces the 530 set in the constructor.
        int contentHeight=95+17*(rows.size()+1);
        setSize(new Dimension(314,contentHeight));
        okButton.setBounds(new Rectangle(192, contentHeight-65, 50, 21));
        cancelButton.setBounds(new Rectangle(250, contentHeight-65, 50, 21));
        // Every slot stays null until populateRows replaces the array with filled panels.
        rowPanels=new ValueEditorPanel2[rows.size()];
    }
    
    /**
     * Close window on close event
     * @param e
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Disposal is done here because the default close operation is set to do nothing.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
          dispose();
        }
        e.getID();
      }
    
    /**
     * Populates table dynamically
     * @param values
     */
    public void populateRows(Hashtable values) {
        //Get current Values
        rowPanels=new ValueEditorPanel2[rows.size()];
        // For each row, the row's type entry and key are read, and the value is looked up first in
        // values and then in defaults; a value that is found is stored back into the row table.
        for(int i=0;i<rows.size();i++) {
            rowPanels[i]=new ValueEditorPanel2(this,columnWidths);
            Hashtable h=(Hashtable)rows.get(i);
            String Variable=SettingsUtil.getString(h,strings[13],"");
            String Key=SettingsUtil.getString(h,strings[6],"");
            boolean useDefault=false;
            // The four type checks are independent ifs, so a row that matches none leaves
            // useDefault false and its panel loads the row table unchanged.
            if(Variable.equals(strings[4])) {
                Double v=SettingsUtil.getDouble(values,Key,(Double)null);
                if(v==null) {
                    v=SettingsUtil.getDouble(defaults,Key,(Double)null);
                }
                if(v!=null) {
                    h.put(strings[25],v);
                }   
                else {
                    useDefault=true;
                }
            }
            if(Variable.equals(strings[17])) {
                Integer v=SettingsUtil.getInteger(values,Key,(Integer)null);
                if(v==null) {
                    v=SettingsUtil.getInteger(defaults,Key,(Integer)null);
                }
                if(v!=null) {
                    h.put(strings[19],v);
                }   
                else {
                    useDefault=true;
                }
            }
            if(Variable.equals(strings[30])) {
                String v=SettingsUtil.getString(values,Key,(String)null);
                if(v==null) {
                    v=SettingsUtil.getString(defaults,Key,(String)null);
                }
                if(v!=null) {
                    h.put(strings[19],v);
                }   
                else {
                    useDefault=true;
                }
            }
            if(Variable.equals(strings[15])) {
                Boolean v=SettingsUtil.getBoolean(values,Key,(Boolean)null);
                if(v==null) {
                    v=SettingsUtil.getBoolean(defaults,Key,(Boolean)null);
                }
                if(v!=null) {
                    h.put(strings[19],v);
                }   
                else {
                    useDefault=true;
                }
            }
            // If no value was found for a matched type, the panel loads the caller's whole values
            // table instead of the row.
            if(useDefault) {
                rowPanels[i].load(values);
            }
            else {
                rowPanels[i].load(h);
            }
            // Rows stack 17 px apart starting at y = 26, just under the 18 px headers at y = 8;
            // row 1 lands at y = 43.
            rowPanels[i].setBounds(new Rectangle(8,26+17*i,292,18));
            this.add(rowPanels[i],null);   
        } 
    }
    
    /**
     * Updates values based on changes in table
     * @return
     */
    public Hashtable collectValues() {
        // Each panel first saves its edits into its row table, and the type and key are then read
        // back from that table.
        Hashtable values=new Hashtable();
        for(int i=0;i<rows.size();i++) {
            Hashtable h=(Hashtable)rows.get(i);
            rowPanels[i].save(h);
            String Variable=SettingsUtil.getString(h,strings[7],"");
            String Key=SettingsUtil.getString(h,strings[3],"");
            // Rows whose key is empty or equals strings[29] contribute nothing; the empty second
            // row from initData yields an empty key and is skipped this way.
            if(Key.equals(strings[29])||Key.equals(""))continue;
            if(Variable.equals(strings[5])) {
                // Hashtable rejects null values, so if a getter returns null here put throws
                // NullPointerException.
                values.put(Key,SettingsUtil.getDouble(h,strings[19],(Double)null));
            }
            if(Variable.equals(strings[28])) {
                values.put(Key,SettingsUtil.getInteger(h,strings[19],(Integer)null));
            }
            if(Variable.equals(strings[12])) {
                values.put(Key,SettingsUtil.getString(h,strings[19],(String)null));
            }
            if(Variable.equals(strings[18])) {
                values.put(Key,SettingsUtil.getBoolean(h,strings[19],(Boolean)null));
            }
            if(Variable.equals(strings[23])) {
                // For this type the panel's mapValues field is stored directly rather than a value
                // read from the row table.
                values.put(Key,rowPanels[i].mapValues);
            }
        } 
        return values;
    }
    
    /**
     * Collects setting metadata
     */
    private void initData() {
        Hashtable h;
        // Builds two rows: a filled one with a key, a type, two other entries and the items vector
        // of three choices, and an empty one.
        rows=new Vector();
        defaults=new Hashtable();
        
        items=new Vector();
        items.add(strings[16]);
        items.add(strings[9]);
        items.add(strings[24]);
        h=new Hashtable();
        h.put(strings[3],strings[14]);
        h.put(strings[7],strings[12]);
        h.put(strings[20], strings[27]);
        h.put(strings[0], strings[26]);
        h.put(strings[21], items);
        rows.add(h);
        // The default for this key is the first of the three choices.
        defaults.put(strings[10],items.firstElement());
        
        h=new Hashtable();
        rows.add(h);
    }
    
    /**
     * Dialog texts and keys, decoded when the class loads
     */
    private final static String[] strings;
    
    static {
        // Holds 31 entries; the first unpack fills from index 0 and returns the next free index,
        // where the second call continues.
        String[] decoded = new String[31];
        int count = unpack("", 11, 66, decoded, 0);
        unpack("", 5, 22, decoded, count);
        strings = decoded;
    }
    
    /**
     * Splits a packed string into length-prefixed chunks and decodes each one
     * into the target array, returning the next free index
     */
    private static int unpack(String packed, int chunkLength, int key, String[] into, int count) {
        // Starting at -1 lets the first increment land on index 0; every later chunk begins one
        // past its length character.
        int position = -1;
        // Empty input writes nothing and returns the index it was given.
        if(packed.length() == 0) return count;
        while (true) {
            position++;
            into[count++] = decode(packed.substring(position, position + chunkLength), key);
            position += chunkLength;
            if (position >= packed.length()) {
                return count;
            }
            // The character right after a chunk gives the next chunk's length; for example, with
            // chunkLength 3 the first chunk is chars 0 to 2, char 3 holds the next length and the
            // next chunk starts at 4.
            chunkLength = packed.charAt(position);
        }
    }
    
    /**
     * XOR-decodes a single chunk with the given key and a fixed 7-entry mask
     */
    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            // The mask depends on index % 7, so every seventh character reuses the same mask.
            switch (index % 7) {
                case 0:
                    mask = 49;
                    break;
                case 1:
                    mask = 15;
                    break;
                case 2:
                    mask = 59;
                    break;
                case 3:
                    mask = 93;
                    break;
                case 4:
                    mask = 39;
                    break;
                case 5:
                    mask = 127;
                    break;
                default:
                    mask = 15;
                    break;
            }
            // Each character is XORed with key ^ mask, and applying the same XOR again restores
            // the original character.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        // Interning makes equal results share one instance, but the dialog still compares them
        // with equals.
        return new String(chars).intern();
    }
 
}
