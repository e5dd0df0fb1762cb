import java.awt.Color;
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

/**
 * Modal dialog that edits a list of settings, one row per item description.
 *
 * Item descriptions are stored in a vector of hashtables.
 */
public class FJ extends JDialog {
    JFrame owner;
    JDialog parentDialog;
    int width=420, height=390;//defaults
    Vector<Hashtable<String,Object>>items;
    Hashtable<String, Object>defaults;
    int[]buttonWidths=new int[]{128,125};
    JPanel panel;
    ValueEditorPanel2[]rows;
    public boolean dirty=false;
    Action okAction = new OkAction21(this),cancelAction=new CancelAction28(this);
    JButton okButton=new JButton(okAction),cancelButton=new JButton(cancelAction),
        leftButton=new JButton(),rightButton=new JButton();
    private static final String[] STRINGS;

    static {
        String[] strings = new String[49];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        int key = 31;
        boolean lastPart = false;
        while (dataLength > 0) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 81;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 1;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 91;
                        break;
                    default:
                        mask = 119;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the second block of encoded text uses its own key and first chunk length
            data = "";
            dataLength = "".length();
            chunkLength = '\u0007';
            offset = -1;
            key = 50;
            lastPart = true;
        }
        STRINGS = strings;
    }

    public FJ(JDialog d) {
        super(d, STRINGS[24], true);
            owner=null;
            this.parentDialog=d;
            super.setResizable(false);
            setSize(new Dimension(width,height));
            Dimension frameSize=Toolkit.getDefaultToolkit().getScreenSize();
            Dimension size=getSize();
            if(size.height>frameSize.height)
                    size.height=frameSize.height;
            if(size.width>frameSize.width)
                    size.width=frameSize.width;
            super.setLocation(SettingsUtil.centerOn(this,parentDialog));
            this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            try {
                    initComponents();
            } catch (Exception e) {
                    e.printStackTrace();
            }
    }
    
    private void initComponents() throws Exception {
            initModel();
            panel=(JPanel) this.getContentPane();
            panel.setLayout(null);
            leftButton.setBounds(new Rectangle(8,8,buttonWidths[0]-1, 18));
            leftButton.setText(STRINGS[27]);
            leftButton.setFocusable(false);
            leftButton.setDefaultCapable(false);
            leftButton.setContentAreaFilled(false);
            leftButton.setOpaque(true);
            leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
            leftButton.setBackground(Theme.headerBackground);
            leftButton.setForeground(Theme.headerForeground);
            panel.add(leftButton,null);
            rightButton.setBounds(new Rectangle(leftButton.getX()+leftButton.getWidth(),8,buttonWidths[1]-1,18));
            rightButton.setText(STRINGS[10]);
            rightButton.setFocusable(false);
            rightButton.setDefaultCapable(false);
            rightButton.setContentAreaFilled(false);
            rightButton.setOpaque(true);
            rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
            rightButton.setBackground(Theme.headerBackground);
            rightButton.setForeground(Theme.headerForeground);
            panel.add(rightButton,null);
            okButton.setDefaultCapable(false);
            okButton.setMargin(new Insets(2,2,2,2));
            cancelButton.setMargin(new Insets(2,2,2,2));
            okButton.setText(STRINGS[2]);
            cancelButton.setText(STRINGS[11]);
            cancelButton.setDefaultCapable(false);
            panel.add(okButton,null);
            panel.add(cancelButton,null);
    }

    /**
     * Disposes the dialog when the window is closing.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
            super.processWindowEvent(e);
            if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                    this.dispose();
            }
            switch (e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                    break;
            }
    }

    /**
     * Sizes this dialog to the number of items and creates one row per item,
     * filling each item's value from the given properties with the defaults as fallback.
     * @param h Hashtable w/properties used as values during the population of the components
     */
    public void loadSettings(Hashtable h) {
        int height=(items.size()+1)*17+95;
        setSize(new Dimension(274,height));
        okButton.setBounds(new Rectangle(152,height-65,50,21));
        cancelButton.setBounds(new Rectangle(210,height-65,50,21));
        //add each item as a row and define its height/y-position
        this.rows=new ValueEditorPanel2[items.size()];
        for(int i=0;i<items.size();i++){
            Hashtable row=(Hashtable)items.get(i);
            String key=SettingsUtil.getValue(row,STRINGS[32],""),type=SettingsUtil.getValue(row,STRINGS[14],"");
            //get default value
            if(type.equals(STRINGS[19])) {
                String defaultFolderPath=SettingsUtil.getValue(defaults,key,"");
                row.put(STRINGS[36],SettingsUtil.getValue(h,key,defaultFolderPath));
            }
            else if(type.equals(STRINGS[41])){
                Double defaultTimeoutDouble=SettingsUtil.getValue(defaults,key,SettingsUtil.parseDouble(""));
                row.put(STRINGS[33],SettingsUtil.getValue(h,key,defaultTimeoutDouble));
            }
            if(type.equals(STRINGS[45])){
                Integer defaultTimeoutInteger=SettingsUtil.getValue(defaults,key,0);
                row.put(STRINGS[33],SettingsUtil.getValue(h,key,defaultTimeoutInteger));
            }
            if(type.equals(STRINGS[13])){
                Boolean defaultBoolean=SettingsUtil.getValue(defaults,key,(Boolean)null);
                row.put(STRINGS[33],SettingsUtil.getValue(h,key,defaultBoolean));
            }
            if(type.equals(STRINGS[16])){
                Color defaultColor=SettingsUtil.getValue(defaults,key,Color.BLACK);
                row.put(STRINGS[33],SettingsUtil.getValue(h,key,defaultColor));
            }
            if(owner!=null)this.rows[i]=new ValueEditorPanel2(owner,buttonWidths);
            else if(parentDialog!=null)this.rows[i]=new ValueEditorPanel2(parentDialog,buttonWidths);
            this.rows[i].load(row);
            this.rows[i].setBounds(new Rectangle(8,26+i*17,252,18));//rows start below the header buttons, 17px apart
            panel.add(rows[i],null);
        }
    }

    /**
     * Saves each row back into its item description and collects the item values by key.
     * @return properties that this dialog has dynamic contents for
     */
    public Hashtable getSettings() {
        Hashtable settings=new Hashtable();
        for(int i=0;i<items.size();i++){
            rows[i].save((Hashtable) items.get(i));
            Hashtable row=(Hashtable) items.get(i);
            String type=SettingsUtil.getValue(row,STRINGS[14],"");
            String key=SettingsUtil.getValue(row,STRINGS[32],"");
            if(type.equals(STRINGS[41])){
                Double value=SettingsUtil.getValue(row,STRINGS[33],(Double)null);
                if(value!=null)settings.put(key,value);
                else settings.remove(key);
            }
            else if(type.equals(STRINGS[45])){
                Integer value=SettingsUtil.getValue(row,STRINGS[33],(Integer)null);
                if(value!=null)settings.put(key,value);
                else settings.remove(key);
            }
            else if(type.equals(STRINGS[19])){
                String value=SettingsUtil.getValue(row,STRINGS[33],(String)null);
                if(value!=null)settings.put(key,value);
                else settings.remove(key);
            }
            else if(type.equals(STRINGS[44])){
                Boolean value=SettingsUtil.getValue(row,STRINGS[33],(Boolean)null);
                if(value!=null)settings.put(key,value);
                else settings.remove(key);
            }
            else if(type.equals(STRINGS[29])){
                Color value=SettingsUtil.getValue(row,STRINGS[33],Color.BLACK);
                if(value!=null)settings.put(key,value);
                else settings.remove(key);
            }
        }
        return settings;
    }

    /**
     * Checks that the folder setting is present and exists, showing a message
     * dialog otherwise.
     * @return true if the input is valid
     */
    private boolean validateInput() {
        Hashtable dialogProperties=getSettings();
        String folderPath=(String)SettingsUtil.getValue(dialogProperties,STRINGS[34],(String)null);
        String errorMessage=null;
        try{
            if(folderPath==null){
                errorMessage=STRINGS[25];
            }else if(!FileUtils.fileExists(folderPath)){
                errorMessage= STRINGS[23];
            }
        }catch(Exception e){errorMessage=STRINGS[4];}
        if(errorMessage!=null){
            new MessageDialog(this, STRINGS[0], 300, 90).showMessage(errorMessage);
            return false;
        }
        return true;
    }
    
    /**
     * Builds the item descriptions and their default values.
     */
    private void initModel() {
        this.items=new Vector();
        this.defaults=new Hashtable();
        Hashtable<String,Object>row;
        row=new Hashtable();
        SettingsUtil.putValue(row,STRINGS[39],STRINGS[6]);
        SettingsUtil.putValue(row,STRINGS[3],STRINGS[7]);
        SettingsUtil.putValue(row,STRINGS[17],STRINGS[8]);
        SettingsUtil.putValue(row,STRINGS[5],STRINGS[31]);
        SettingsUtil.putValue(row,STRINGS[1],STRINGS[43]);
        SettingsUtil.putValue(row,STRINGS[18],STRINGS[48]);
        items.add(row);
        SettingsUtil.putValue(defaults,STRINGS[6],"");
        
        row=new Hashtable();
        Vector<String>optionList=new Vector();
        optionList.add(STRINGS[28]);optionList.add("");
        SettingsUtil.putValue(row,STRINGS[32],STRINGS[12]);
        SettingsUtil.putValue(row,STRINGS[14],STRINGS[19]);
        SettingsUtil.putValue(row,STRINGS[15],STRINGS[20]);
        SettingsUtil.putValue(row,STRINGS[22],optionList);
        SettingsUtil.putValue(row,STRINGS[47],STRINGS[21]);
        items.add(row);
        SettingsUtil.putValue(defaults,STRINGS[37],STRINGS[38]);
        
        row=new Hashtable();
        Vector<String>optionList2=new Vector();
        optionList2.add(STRINGS[30]);optionList2.add(STRINGS[26]);
        SettingsUtil.putValue(row,STRINGS[32],STRINGS[42]);
        SettingsUtil.putValue(row,STRINGS[14],STRINGS[19]);
        SettingsUtil.putValue(row,STRINGS[15],STRINGS[9]);
        SettingsUtil.putValue(row,STRINGS[35],optionList2);
        SettingsUtil.putValue(row,STRINGS[47],STRINGS[40]);
        items.add(row);
        SettingsUtil.putValue(defaults,STRINGS[46],STRINGS[41]);
        
        items.add(new Hashtable());
    }

    static boolean checkInput(FJ l) {
            return l.validateInput();
    }
}
