/*
 * A modal, fixed-size dialog that lists one editable row per SoundSpeedTable degree and lets each
 * row pick a field label, then turns the chosen labels back into field names. Each constructor
 * records its owner and calls jbInit, which runs buildRows to build the name/label maps and one
 * settings Hashtable per row, then lays out the header and OK/Cancel buttons. The caller must then
 * call fillRows, which sizes the dialog, places the buttons and creates a ValueEditorPanel2 for
 * each row map. collectValues relies on those panels, so it only works after fillRows.
 */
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
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class MappingDialog extends JDialog {
    /**
     * The main frame. Every constructor sets it, either directly or from a field of the owning
     * dialog, and fillRows falls back to it when none of the chart or graph owners below is set.
     */
    MainFrame3 owner;
    /**
     * At most one of these four owner fields is non-null: the one matching the constructor that
     * was used.
     */
    ChartDialog fdOwner;
    GraphDialog gxOwner;
    ChartDialog2 gsOwner;
    ChartDialog3 gOwner;

    Vector fieldNames;
    /**
     * Built by buildRows: nameToLabel maps each field name to its display label, and labelToName
     * maps each label back to a name.
     */
    Hashtable nameToLabel;
    Hashtable labelToName;

    int marginLeft = 8;
    int marginRight = 10;
    int dialogWidth = 320;
    int dialogHeight = 390;
    /**
     * One Hashtable of settings per row, in display order. It holds SoundSpeedTable.degreeCount
     * filled rows followed by one empty map.
     */
    Vector rows;
    /**
     * The second width is recomputed in jbInit as dialogWidth minus the first column and both
     * margins: 320-128-8-10 = 174.
     */
    int[] columnWidths = new int[] { 128, 125 };
    JPanel contentPane;
    /**
     * Runs parallel to rows. Index N edits rows.get(N). It is created in fillRows.
     */
    ValueEditorPanel2[] entryRows;
    public boolean accepted = false;

    Action okAction = new MappingQuitAction(this);
    Action cancelAction = new MappingDisposeAction(this);
    JButton okButton = new JButton(okAction);
    JButton cancelButton = new JButton(cancelAction);

    JButton leftButton = new JButton();
    JButton rightButton = new JButton();
    ButtonBarPanel rowPanel = new ButtonBarPanel();

    public MappingDialog(MainFrame3 owner, String title,Vector fieldNames) {
        super(owner, title, true);
        this.owner=owner;
        this.fieldNames=fieldNames;
        this.fdOwner=null;
        this.gxOwner=null;
        this.gsOwner=null;
        this.gOwner=null;
        
        super.setResizable(false);
        super.setSize(new Dimension(dialogWidth,dialogHeight));
        
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size=getSize();
        if (size.height>screenSize.height){size.height=screenSize.height;}
        if (size.width>screenSize.width){size.width=screenSize.width;}
        super.setLocation(SettingsUtil.centeredLocation(this,owner));
        
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the main frame from the chart dialog's model field. The dialog is still centred on and
     * parented to the chart dialog itself.
     */
    public MappingDialog(ChartDialog owner, String title,Vector fieldNames) {
        super(owner, title, true);
        this.fdOwner=owner;
        this.owner=fdOwner.model;
        this.fieldNames=fieldNames;
        this.gxOwner=null;
        this.gsOwner=null;
        this.gOwner=null;
        
        super.setResizable(false);
        super.setSize(new Dimension(dialogWidth,dialogHeight));
        
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size=getSize();
        if (size.height>screenSize.height){size.height=screenSize.height;}
        if (size.width>screenSize.width){size.width=screenSize.width;}
        super.setLocation(SettingsUtil.centeredLocation(this,owner));
        
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MappingDialog(ChartDialog2 owner, String title,Vector fieldNames) {
        super(owner, title, true);
        this.gsOwner=owner;
        this.owner=gsOwner.owner;
        this.fieldNames=fieldNames;
        this.fdOwner=null;
        this.gxOwner=null;
        this.gOwner=null;
        
        super.setResizable(false);
        super.setSize(new Dimension(dialogWidth,dialogHeight));
        
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size=getSize();
        if (size.height>screenSize.height){size.height=screenSize.height;}
        if (size.width>screenSize.width){size.width=screenSize.width;}
        super.setLocation(SettingsUtil.centeredLocation(this,owner));
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MappingDialog(GraphDialog owner, String title,Vector fieldNames) {
        super(owner, title, true);
        this.gxOwner=owner;
        this.owner=gxOwner.frame;
        this.fieldNames=fieldNames;
        this.fdOwner=null;
        this.gsOwner=null;
        this.gOwner=null;
        
        super.setResizable(false);
        super.setSize(new Dimension(dialogWidth,dialogHeight));
        
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size=getSize();
        if (size.height>screenSize.height){size.height=screenSize.height;}
        if (size.width>screenSize.width){size.width=screenSize.width;}
        super.setLocation(SettingsUtil.centeredLocation(this,owner));

        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MappingDialog(ChartDialog3 owner, String title,Vector fieldNames) {
        super(owner, title, true);
        this.gOwner=owner;
        this.owner=gOwner.owner;
        this.fieldNames=fieldNames;
        this.fdOwner=null;
        this.gsOwner=null;
        this.gxOwner=null;
        
        super.setResizable(false);
        super.setSize(new Dimension(dialogWidth,dialogHeight));
        
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size=getSize();
        if (size.height>screenSize.height){size.height=screenSize.height;}
        if (size.width>screenSize.width){size.width=screenSize.width;}
        super.setLocation(SettingsUtil.centeredLocation(this,owner));
        
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses absolute positioning throughout. buildRows must run first, and columnWidths[1] must be
     * fixed before fillRows hands the array to the row panels. The OK and Cancel buttons get no
     * bounds here; fillRows places them once the row count gives the dialog height.
     */
    private void jbInit() throws Exception {
        buildRows();
        columnWidths[1] = dialogWidth-columnWidths[0]-marginLeft-marginRight;
        contentPane = (JPanel) this.getContentPane();
        contentPane.setLayout(null);

        // The two header buttons are flat, unfocusable labels over the two columns. The right one
        // starts where the left one ends: 8+127 = 135.
        leftButton.setBounds(marginLeft,8,columnWidths[0]-1,18);
        leftButton.setText(strings[3]);
        leftButton.setFocusable(false);
        leftButton.setDefaultCapable(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setOpaque(true);
        leftButton.setBorder(BorderFactory.createRaisedBevelBorder());
        leftButton.setBackground(Theme.headerBackground);
        leftButton.setForeground(Theme.headerForeground);
        contentPane.add(leftButton, null);

        rightButton.setBounds(leftButton.getX()+leftButton.getWidth(),8,columnWidths[1]-1,18);
        rightButton.setText(strings[12]);
        rightButton.setFocusable(false);
        rightButton.setDefaultCapable(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setOpaque(true);
        rightButton.setBorder(BorderFactory.createRaisedBevelBorder());
        rightButton.setBackground(Theme.headerBackground);
        rightButton.setForeground(Theme.headerForeground);
        contentPane.add(rightButton, null);

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2,2,2,2));
        okButton.setText(strings[8]);
        cancelButton.setMargin(new Insets(2,2,2,2));
        cancelButton.setText(strings[10]);
        cancelButton.setDefaultCapable(false);
        contentPane.add(okButton, null);
        contentPane.add(cancelButton, null);
    }
    
    @Override
    protected void processWindowEvent(WindowEvent event) {
        super.processWindowEvent(event);
        if (event.getID() == WindowEvent.WINDOW_CLOSING) {
            this.dispose();
        }
    }

    /**
     * Height grows 17 pixels per row. With 5 rows it is (5+1)*17+95 = 197, so both buttons sit at
     * y = 132, with Cancel at x = 260 and OK at x = 200.
     */
    public void fillRows(Vector secondComboLabels) {
    	String label;
        dialogHeight = (rows.size()+1)*17+95;
        this.setSize(new Dimension(dialogWidth,dialogHeight));

        int tableWidth = columnWidths[0]+columnWidths[1];
        int buttonWidth = 50;
        int buttonHeight = 21;
        cancelButton.setBounds(dialogWidth-marginRight-buttonWidth,dialogHeight-65,buttonWidth,buttonHeight);
        okButton.setBounds(dialogWidth-marginRight-2*buttonWidth-10,dialogHeight-65,buttonWidth,buttonHeight);
        
        entryRows = new ValueEditorPanel2[rows.size()];
        for (int N=0;N<rows.size();N++) {
            Hashtable hashtable3 = (Hashtable) rows.get(N);
            // Only rows whose strings[4] entry is non-empty get a preselected label. The entry at
            // index N of secondComboLabels is treated as a field name and translated through
            // nameToLabel into the value stored under strings[9].
            if(SettingsUtil.getString(hashtable3,strings[4],"").equals("")==false){
            	label="";
            	try{
                	label=(String)secondComboLabels.get(N);
            	}catch(Exception e){}
                label=SettingsUtil.getString(nameToLabel,label, "");
                hashtable3.put(strings[9],label);
            }
        	// A ChartDialog3 owner has no branch here, so its rows are built with the main frame.
        	if (fdOwner!=null){this.entryRows[N] = new ValueEditorPanel2(fdOwner,columnWidths);}//assign the ValueEditorPanel column widths heres
        	else if (gsOwner!=null){this.entryRows[N] = new ValueEditorPanel2(gsOwner,columnWidths);}//assign the ValueEditorPanel column widths heres
        	else if (gxOwner!=null){this.entryRows[N] = new ValueEditorPanel2(gxOwner,columnWidths);}//assign the ValueEditorPanel column widths heres
        	else{this.entryRows[N] = new ValueEditorPanel2(owner,columnWidths);}//assign the ValueEditorPanel column widths heres
        	this.entryRows[N].load(hashtable3);
            // Rows start just below the 18-pixel header at y = 26 and step by 17, so row 2 sits at
            // y = 60. Each row is 18 high, so adjacent rows overlap by one pixel.
            this.entryRows[N].setBounds(marginLeft,18+8+N*17,tableWidth,18);
            this.contentPane.add(this.entryRows[N], null);
        }
    }

    /**
     * Requires fillRows to have run. Each panel first writes its edits back into its row map, then
     * the label under strings[2] is mapped back to a field name. The result is null, not an empty
     * Vector, when no row yields a name.
     */
    public Vector collectValues() {
        Vector values=null;
        String label,name;
        
        for (int rowIndex=0;rowIndex<rows.size();rowIndex++){
        	this.entryRows[rowIndex].save((Hashtable)rows.get(rowIndex));
            Hashtable hashtable=(Hashtable)rows.get(rowIndex);
            label = SettingsUtil.getString(hashtable,strings[2],(String)null);
        	if(label!=null){
        		name=SettingsUtil.getString(labelToName,label,"");
        		// A row is skipped if it has no label, or if its label is not a key in
        		// labelToName. Names are added in row order, and the same name can appear more
        		// than once.
        		if(name.equals("")==false){
        			if(values==null){values=new Vector();}
        			values.add(name);
        		}
        	}
        }
        return values;
    }

    /**
     * Runs before any layout. It fills nameToLabel and labelToName, builds the combo choices from
     * labelToName's keys with a blank choice inserted first, and creates the row maps.
     */
    private void buildRows() {
        String label;
        Vector secondComboLabels;
        Hashtable[] initialRowMaps;
        
        rows = new Vector();
        nameToLabel=new Hashtable();
        labelToName=new Hashtable();
        try {
            for (int N = 0; N < fieldNames.size(); N++) {
                String name=(String)fieldNames.get(N);
                label=AppConfig.recorder.getLabel(name);
                // A field with no recorded label uses its own name as its label. If two names
                // share a label, labelToName keeps the last one while nameToLabel keeps both.
                if(label==null){label=name;}
                nameToLabel.put(name,label);
                labelToName.put(label,name);
            }
        } catch (Exception e) {
        	// Any failure during the lookups leaves both maps null rather than half-filled.
        	nameToLabel=null;
        	labelToName=null;
        }
        secondComboLabels=SettingsUtil.toVector(SettingsUtil.keys(labelToName));
        secondComboLabels.insertElementAt("",0);
        
        initialRowMaps = new Hashtable[SoundSpeedTable.degreeCount];
        for (int N = 0; N < SoundSpeedTable.degreeCount; N++) {
            initialRowMaps[N] = new Hashtable();
            // Row N gets one value suffixed with the 0-based index and another with the 1-based
            // index. Row 0 gets suffixes "0" and "1".
            SettingsUtil.putValue(initialRowMaps[N], strings[6], strings[14]+String.valueOf(N));
            SettingsUtil.putValue(initialRowMaps[N], strings[13], strings[15]+String.valueOf(N+1));
            SettingsUtil.putValue(initialRowMaps[N], strings[5], strings[0]);
            SettingsUtil.putValue(initialRowMaps[N], strings[11], strings[7]);
            // The same secondComboLabels Vector is passed to every row map.
            SettingsUtil.putValue(initialRowMaps[N], strings[1], secondComboLabels);
            rows.add(initialRowMaps[N]);
        }
        // The trailing empty map gives rows and entryRows one more slot than the degree count.
        rows.add(new Hashtable());
    }

    
	private static final String[] strings;

	// Decodes the packed string table: two parts, each a run of length-prefixed chunks
	// XOR-ed with a per-part seed and a seven-step mask.
	static {
		// Holds up to 16 interned strings, indexed by the position of their chunk across both
		// parts.
		String[] decoded = new String[16];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 6;
		int offset = -1;
		int seed = 125;
		boolean lastPart = false;
		while (packedLength > 0) {
			offset++;
			// offset points at a chunk's length character, so it is advanced first to skip it. The
			// first chunk has no prefix, which is why offset starts at -1. Example: the first
			// chunk is read from 0 to 6, the character at 6 gives the next length L, and that
			// chunk is read from 7 to 7+L.
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				// The mask depends on the position within the chunk and restarts at each chunk, so
				// equal characters in different chunks are masked alike when they sit at the same
				// position.
				switch (index % 7) {
					case 0:
						mask = 121;
						break;
					case 1:
						mask = 124;
						break;
					case 2:
						mask = 59;
						break;
					case 3:
						mask = 92;
						break;
					case 4:
						mask = 108;
						break;
					case 5:
						mask = 1;
						break;
					default:
						mask = 16;
						break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			// When a part's characters run out, the loop switches once to the second part, with
			// its own seed and first length. After the second part it stops.
			if (offset < packedLength) {
				chunkLength = packed.charAt(offset);
			} else if (lastPart) {
				break;
			} else {
				packed = "";
				packedLength = packed.length();
				chunkLength = 5;
				offset = -1;
				seed = 27;
				lastPart = true;
			}
		}
		strings = decoded;
	}
}
