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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

//---------------------------------------------------------------------------
// Settings Dialog UI
// -------------------------------------------------------------------------
public class SettingsDialog19 extends JDialog
{
    Vector rows;
    int[] columnWidths               = new int[] {148,105};
    JPanel contentPanel;
    Hashtable defaults;
    ValueEditorPanel2[] rowEditors;
    public boolean accepted = false;
 
    Action okAction = new OkAction38(this);
    JButton okButton = new JButton(okAction);  

    Action cancelAction = new CancelAction45(this);
    JButton cancelButton = new JButton(cancelAction);

    JButton defaultsButton = new JButton();
    JButton closeButton = new JButton();

    public SettingsDialog19(JFrame parent)
    {
        super(parent, strings[21], true);
        
        super.setResizable(false);
        this.setModal(true);
        
        // set dialog size
        this.setSize(new Dimension(490,340));
        
        // locate on screen
        Dimension src = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dst = this.getSize();
        
        if (dst.height > src.height) {dst.height = src.height;}
        if (dst.width > src.width) {dst.width = src.width;}
        
        this.setLocation(SettingsUtil.getCenteredLocation( this, parent ));
        
        this.initRows();
        
        try {
           this.layoutComponents();
        }
        catch (Exception e){ e.printStackTrace(); }
    }

    private void layoutComponents()  throws Exception
    {
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.contentPanel = (JPanel) this.getContentPane();
        
        contentPanel.setLayout(null);

        defaultsButton.setBounds(new Rectangle(8, 8, columnWidths[0] - 1, 18));
        defaultsButton.setText(strings[56]);
        defaultsButton.setFocusable(false);
        defaultsButton.setDefaultCapable(false);
        defaultsButton.setContentAreaFilled(false);
        defaultsButton.setOpaque(true);
        defaultsButton.setBorder(BorderFactory.createRaisedBevelBorder());
        defaultsButton.setBackground(Theme.headerBackground);
        defaultsButton.setForeground(Theme.headerForeground);
        
        contentPanel.add(defaultsButton, null);

        closeButton.setBounds(new Rectangle(defaultsButton.getX() + defaultsButton.getWidth(), 8, columnWidths[1] - 1, 18));
        closeButton.setText(strings[19]);
        closeButton.setFocusable(false);
        closeButton.setDefaultCapable(false);
        closeButton.setContentAreaFilled(false);
        closeButton.setOpaque(true);
        closeButton.setBorder(BorderFactory.createRaisedBevelBorder());
        closeButton.setBackground(Theme.headerBackground);
        closeButton.setForeground(Theme.headerForeground);
        
        contentPanel.add(closeButton, null);
        
        //----------------------------------------------
        // create screen command buttons
        //----------------------------------------------
        okButton.setDefaultCapable( false );
        okButton.setMargin( new Insets( 2, 2, 2, 2 ) );
        okButton.setText(strings[29]);
        
        cancelButton.setMargin( new Insets( 2, 2, 2, 2 ) );
        cancelButton.setText(strings[40]);
        cancelButton.setDefaultCapable( false );

        contentPanel.add(okButton, null);
        contentPanel.add(cancelButton, null);
       
        int setHeight = (this.rows.size() + 1)*17 + 95;
        
        this.setSize(new Dimension(274, setHeight));
        
        okButton.setBounds(new Rectangle(152, setHeight - 65, 50, 21));
        cancelButton.setBounds(new Rectangle(210, setHeight - 65, 50, 21));
        
        this.rowEditors = new ValueEditorPanel2[this.rows.size()];
    }

    /** Disposes the dialog when the window is closed */
    @Override
    protected void processWindowEvent( WindowEvent evt )
    {
        super.processWindowEvent( evt );
        
        if ( evt.getID() == WindowEvent.WINDOW_CLOSING )
        {
            dispose();
        }
    }
    
    
    public void loadValues(Hashtable values)
    {
         Hashtable row;
         String editorType, appKey;
         boolean keyPresent;
         
         for (int i = 0; i < rows.size(); i++)
         {
             if (this.rowEditors[i] == null) 
             {
                 this.rowEditors[i] = new ValueEditorPanel2(this, this.columnWidths);
             }
             
             row = (Hashtable)rows.get(i);
             editorType = SettingsUtil.getString(row, strings[23], "");
             appKey = SettingsUtil.getString(row, strings[63], "");
             keyPresent = false;
             
             if (editorType.equals(strings[13]))
             {
                 Double defaultValue = 
                     SettingsUtil.getDouble(values, appKey, 
                     SettingsUtil.getDouble(defaults, appKey, (Double)null));
                 
                 if (defaultValue != null)
                 {
                     row.put(strings[49], defaultValue);
                 }
                 else
                 {
                     keyPresent = true;
                 }
             }
             else if (editorType.equals(strings[14]))
             {
                 Integer defaultValue = SettingsUtil.getInteger(
                     values, 
                     appKey, 
                     SettingsUtil.getInteger(defaults, appKey, (Integer)null));
                 
                 if (defaultValue != null)
                 {
                     row.put(strings[32], defaultValue);
                 }
                 else
                 {
                     keyPresent = true;
                 }
             }
             else if (editorType.equals(strings[48]))
             {
                 String defaultValue = SettingsUtil.getString(
                     values, appKey, 
                     SettingsUtil.getString(
                        defaults, appKey, (String)null));
                 
                 if (defaultValue != null)
                 {
                     row.put(strings[32], defaultValue);
                 }
                 else
                 {
                     keyPresent = true;
                 }
             }
             else if (editorType.equals(strings[8]))
             {
                 Boolean defaultValue = SettingsUtil.getBoolean(values, appKey, SettingsUtil.getBoolean(defaults, appKey, (Boolean)null));
                 
                 if (defaultValue != null)
                 {
                     row.put(strings[32], defaultValue);
                 }
                 else
                 {
                     keyPresent = true;
                 }
             }
             else if (editorType.equals(strings[1]))
             {
                 Vector defaultValue = SettingsUtil.getVector(values, appKey, SettingsUtil.getVector(defaults, appKey, (Vector)null));
                 this.rowEditors[i].values = defaultValue;
                 
                 if (defaultValue != null)
                 {
                     row.put(strings[32], defaultValue);
                 }
                 else
                 {
                     keyPresent = true;
                 }
                 
             }
             
             if (keyPresent)
             {
                this.rowEditors[i].load(new Hashtable());
             }
             else 
             {
                this.rowEditors[i].load(row);
             }
             
             this.rowEditors[i].setBounds(new Rectangle(8, 26 + i * 17, 252, 18));
             contentPanel.add(this.rowEditors[i], null);
         }
    }

    public Hashtable collectValues()
    {
        Hashtable result = new Hashtable();
        Hashtable row;
        String editorType;
        String appKey;
        
        for (int i = 0; i < rows.size(); i++)
        {
            row = (Hashtable)rows.get(i);
            
            rowEditors[i].save(row);
            editorType = SettingsUtil.getString(row, strings[23], "");
            appKey = SettingsUtil.getString(row, strings[63], "");
 
            if (!appKey.equals(strings[34])) 
            {
                if (editorType.equals(strings[13]))
                {
                    Double value = SettingsUtil.getDouble(row, strings[32], (Double)null);
                    result.put(appKey, value);
                }
                else if (editorType.equals(strings[14]))
                {
                    Integer value = SettingsUtil.getInteger(row, strings[32], (Integer)null);
                    result.put(appKey, value);
                }
                else if (editorType.equals(strings[16]))
                {
                    String value = SettingsUtil.getString(row, strings[32], (String)null);
                    result.put(appKey, value);
                }
                else if (editorType.equals(strings[8]))
                {
                    Boolean value = SettingsUtil.getBoolean(row, strings[32], (Boolean)null);
                    result.put(appKey, value);
                }
                else if (editorType.equals(strings[20]))
                {
                    Vector value = SettingsUtil.getVector(row, strings[32], (Vector)null);
                    result.put(appKey, value);
                }
            }
        }
     return result;
    }

    private boolean validateInput()
    {
        MessageDialog dialog = new MessageDialog(this, strings[17], 340, 110);
        
        try
        {
            Hashtable values = collectValues();
        
            if (SettingsUtil.getInteger(values, strings[44], (Integer)null) < 1000)
            {
                dialog.showMessage(strings[50]);
                return false;
            }
        
            if (SettingsUtil.getDouble(values, strings[30], (Double)null) < 0.0)
            {
                dialog.showMessage(strings[26]);
                return false;
            }
        
            if (SettingsUtil.getInteger(values, strings[15], (Integer)null) < 500)
            {
                dialog.showMessage(strings[57]);
                return false;
            }
            
            Double implicitSolidGravityScaleFactor = SettingsUtil.getDouble(values, strings[10], (Double)null);
            
            if (implicitSolidGravityScaleFactor < 0.005)
            {
                dialog.showMessage(strings[4]);
                return false;
            }
            else if (implicitSolidGravityScaleFactor > 1.0)
            {
                dialog.showMessage(strings[62]);
                return false;
            }
            
            return true;
        }
        catch (Exception e) 
        {
            dialog.showMessage(strings[58]);
            return false;
        }

    }

    private void initRows()
    {
        rows = new Vector();
        defaults = new Hashtable();
        Hashtable row;
        Vector densities = new Vector();
        
        densities.add(Double.valueOf(0.0005));
        
        for (int i =1; i <= 8; i++) 
           densities.add(MathUtil.round(i / 1000.0, 3));
            
        densities.add(MathUtil.round(0.001, 3));
    
        {
            row = new Hashtable();
    
            SettingsUtil.putValue(row,
                strings[27], 
                strings[18]);
    
            SettingsUtil.putValue(row,
                strings[47], 
                strings[24]);
    
            SettingsUtil.putValue(row,
                strings[61], 
                strings[7]);
        
            SettingsUtil.putValue(row,
                strings[11], 
                strings[39]);
        
            SettingsUtil.putValue(row,
                strings[59], 
                strings[0]);
    
            SettingsUtil.putValue(row,
                strings[51], 
                densities);
        
            SettingsUtil.putValue(row,
                strings[31], 
                4);
    
            rows.add(row);
            SettingsUtil.putValue(defaults, strings[45], (Double)densities.firstElement());
        }

        {
            row = new Hashtable();
    
            SettingsUtil.putValue(row,
                strings[63], 
                strings[54]);
    
            SettingsUtil.putValue(row,
                strings[23], 
                strings[52]);
    
            SettingsUtil.putValue(row,
                strings[5], 
                strings[42]);
    
            SettingsUtil.putValue(row,
                strings[37], 
                strings[25]);
    
            SettingsUtil.putValue(row,
                strings[22], 
                strings[2]);
    
            SettingsUtil.putValue(row,
                strings[46], 
                0);
        
            rows.add(row);
            SettingsUtil.putValue(defaults, strings[54], 2000);
        }
    
        {
            row = new Hashtable();
    
            SettingsUtil.putValue(row,
                strings[63], 
                strings[60]);
    
            SettingsUtil.putValue(row,
                strings[23], 
                strings[14]);
    
            SettingsUtil.putValue(row,
                strings[5], 
                strings[43]);
        
            SettingsUtil.putValue(row,
                strings[37], 
                strings[36]);
        
            SettingsUtil.putValue(row,
                strings[46], 
                0);
    
            rows.add(row);
            SettingsUtil.putValue(defaults, strings[60], 1801);
        }
    
        rows.add(new Hashtable());
    
        {
            row = new Hashtable();
    
            SettingsUtil.putValue(row,
                strings[63], 
                strings[6]);
    
            SettingsUtil.putValue(row,
                strings[23], 
                strings[38]);
    
            SettingsUtil.putValue(row,
                strings[5],
                strings[41]);
        
            SettingsUtil.putValue(row,
                strings[37], 
                strings[53]);
        
            SettingsUtil.putValue(row,
                strings[9], 
                true);
    
            rows.add(row);
            SettingsUtil.putValue(defaults, strings[35], false);
        }
    
        {
            row = new Hashtable();

            SettingsUtil.putValue(row,
                strings[63], 
                strings[12]);
    
            SettingsUtil.putValue(row,
                strings[23], 
                strings[13]);
    
            SettingsUtil.putValue(row,
                strings[5],
                strings[33]);
        
            SettingsUtil.putValue(row,
                strings[37], 
                strings[36]);
        
            SettingsUtil.putValue(row,
                strings[46], 
                3);
    
            rows.add(row);
            SettingsUtil.putValue(defaults, strings[12], 0.800);
        }
    
        rows.add(new Hashtable());

        {
            row = new Hashtable();

            SettingsUtil.putValue(row,
                strings[63], 
                strings[28]);
    
            SettingsUtil.putValue(row,
                strings[23], 
                strings[13]);
    
            SettingsUtil.putValue(row,
                strings[5],
                strings[55]);
        
            SettingsUtil.putValue(row,
                strings[37], 
                strings[36]);
    
            SettingsUtil.putValue(row,
                strings[22], 
                strings[3]);
    
            SettingsUtil.putValue(row,
                strings[46], 
                3);
    
            rows.add(row);
            SettingsUtil.putValue(defaults, strings[28], 1.000);
        }
    
        rows.add(new Hashtable());
    }
    
    
    private final static String[] strings;

    // builds the string table by decoding the packed data
    static
    {
        String[] decoded = new String[64];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0003';
        int pos = -1;
        outer:
        while (true)
        {
            if (dataLength == 0) { strings = decoded; break; }
            int salt = 46;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int pass = -1;
            while (true)
            {
                int currentPass = pass;
                int passCopy = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int saltCopy = salt;
                int checkDone;
                if (charCount <= 1)
                {
                    checkDone = 0;
                }
                else
                {
                    checkDone = 1;
                }
                while (true)
                {
                    if (checkDone != 0)
                    {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int saltValue = saltCopy;
                        limit = limitCopy;
                        if (limitCopy <= index)
                        {
                            String value = new String(buffer).intern();
                            int limitValue = limit;
                            switch (currentPass)
                            {
                                case 0:
                                    decoded[count++] = value;
                                    if ((pos += chunkLength) < dataLength)
                                    {
                                        chunkLength = data.charAt(pos);
                                        break;
                                    }
                                    strings = decoded;
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((pos += chunkLength) < dataLength)
                                    {
                                        chunkLength = data.charAt(pos);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u001c';
                                    pos = -1;
                                    break;
                            }
                            salt = 124;
                            pos++;
                            chunk = data.substring(pos, pos + chunkLength);
                            pass = 0;
                            break;
                        }
                        checkDone = 0;
                        continue;
                    }
                    int xorSalt = saltCopy;
                    char[] target = buffer;
                    int targetIndex = index;
                    while (true)
                    {
                        char[] out = target;
                        int outIndex = targetIndex;
                        int outSalt = xorSalt;
                        char original = target[targetIndex];
                        int mask;
                        switch (index % 7)
                        {
                            case 0:
                                mask = 61;
                                break;
                            case 1:
                                mask = 50;
                                break;
                            case 2:
                                mask = 30;
                                break;
                            case 3:
                                mask = 108;
                                break;
                            case 4:
                                mask = 26;
                                break;
                            case 5:
                                mask = 91;
                                break;
                            default:
                                mask = 31;
                                break;
                        }
                        out[outIndex] = (char) (original ^ (outSalt ^ mask));
                        index++;
                        if (saltCopy != 0)
                        {
                            checkDone = 1;
                            break;
                        }
                        xorSalt = saltCopy;
                        target = buffer;
                        targetIndex = saltCopy;
                    }
                }
            }
        }
    }

    static boolean validateDialog(SettingsDialog19 sd)
    {
        return sd.validateInput();
    }
}
