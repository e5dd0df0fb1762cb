/*
 * Builds one row of a settings form from a Hashtable that describes a field, and writes the edited
 * value back into a Hashtable. load reads the field's type, subtype and mode and shows a label
 * plus a matching editor: a text field, combo box, check box, or a text field with a side button
 * that opens a file, folder, list, text, nested-settings or color dialog. The dialog handlers keep
 * their results in fields (values, textValue, nestedSettings) or in the text field itself, and
 * save later reads them back under one value key. save and the read helpers depend on fieldType,
 * fieldSubtype and mode, which only load sets, so load must run before save. Every key, layout
 * constraint and button text comes from the STRINGS table, which the static initializer fills when
 * the class loads.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A BorderLayout panel holding the caption label and an inner panel for the editor; it listens for
 * focus on its own text field.
 */
public class FieldPanel extends JPanel implements FocusListener {

    /**
     * Parent for every dialog this panel opens; windowType and instanceof checks on it choose the
     * dialog constructor or skip the dialog.
     */
    Window owner;
    Hashtable settings;
    /**
     * List edited by editList and stored as-is by save for the list type; load never sets it, so
     * it stays null until editList accepts or outside code assigns it.
     */
    public Vector values;
    
    /**
     * Only height has an initializer (20); width is 0 until the constructor overwrites both.
     * height also sets the size of the square side buttons and the detail label.
     */
    int width, height = 20; 
    String mode;

    public JLabel label = new JLabel();
    
    public JTextField textField = new JTextField();
    
    public JLabel detailLabel = new JLabel();
    
    public JComboBox comboBox = new JComboBox();
    
    Action browseFileAction = new EditCutAction ( this );
    JButton browseFileButton = new JButton( browseFileAction );
    
    Action browseDirectoryAction = new EditCopyAction ( this );
    JButton browseDirectoryButton = new JButton( browseDirectoryAction );
    
    Action editListAction = new EditPasteAction ( this );
    JButton editListButton = new JButton( editListAction );
    
    Action editValueAction = new EditUndoAction ( this );
    JButton editValueButton = new JButton( editValueAction );
    
    Action editMapAction = new EditRedoAction ( this );
    JButton editMapButton = new JButton( editMapAction );
    
    public JButton plainButton = new JButton();
    
    Action pickColorAction = new EditSelectAllAction ( this );
    public JButton pickColorButton = new JButton( pickColorAction );
    
    /**
     * Nested settings table for the map type; load takes it from the value key, and editMap
     * replaces it when its dialog is accepted.
     */
    public Hashtable nestedSettings; 
    
    /**
     * Text value for the value-edit type; load fills it, editValue replaces it, and save writes it
     * back unchanged.
     */
    private String textValue; 
    
    public JCheckBox checkBox = new JCheckBox();
    
    JLabel spareLabel = new JLabel();

    String fieldSubtype, fieldType;
    
    /**
     * Set to true at the start of load and reset once the editor has been built, so other code can
     * tell programmatic changes from user edits.
     */
    public boolean loading = false;

    /**
     * Every key, layout constraint and label text used below is read from this table by fixed
     * index, so the indices must match the order in which the static initializer produces entries.
     */
    private static final String[] STRINGS;

    // Decodes the packed string table: two packed parts, each a run of length-prefixed chunks
    static {
        // The array has room for 80 entries; a packed input with more chunks would overflow it
        // with an ArrayIndexOutOfBoundsException during class initialization.
        String[] decoded = new String[80];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 5;
        // Between chunks, position sits on the length character; the increment at the top of the
        // loop steps past it, so starting at -1 makes the first chunk begin at index 0.
        int position = -1;
        int key = 88;
        boolean secondPart = false;
        while ( packedLength > 0 ) {
            position++;
            char[] chars = packed.substring( position, position + chunkLength ).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by character index, and each character is
                // XORed with key ^ mask, so the same character decodes differently depending on
                // where it sits in its chunk.
                switch ( index % 7 ) {
                    case 0:
                        mask = 49;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 53;
                        break;
                    case 3:
                        mask = 118;
                        break;
                    case 4:
                        mask = 44;
                        break;
                    case 5:
                        mask = 11;
                        break;
                    default:
                        mask = 78;
                        break;
                }
                chars[index] = (char) ( chars[index] ^ ( key ^ mask ) );
                index++;
            } while ( index < chars.length );
            // Interning makes repeated decoded strings share one instance.
            decoded[count++] = new String( chars ).intern();
            position += chunkLength;
            // If more packed data remains, the character at position gives the next chunk's length
            // and the loop continues with that part.
            if ( position < packedLength ) {
                chunkLength = packed.charAt( position );
                continue;
            }
            if ( secondPart ) {
                break;
            }
            // After the first part is used up, the state resets for the second part with its own
            // data, starting chunk length and key; after the second part the loop stops.
            secondPart = true;
            packed = "";
            packedLength = "".length();
            chunkLength = 9;
            position = -1;
            key = 113;
        }
        STRINGS = decoded;
    }
    
    /**
     * Constructor for objects of class FieldPanel
     */
    public FieldPanel( JFrame o, int w, int h ) {
        // The given width and height set the caption label's preferred size; every side button and
        // the detail label use height for both sides.
        width = w;
        height = h;
        owner = o;
        setLayout( new BorderLayout() );
        setBorder( null );
        setBackground( Color.WHITE );
        
        // Listener setup failures are printed rather than thrown, so the panel is still created.
        try { addListeners(); } catch ( Exception err1 ) { err1.printStackTrace(); }
    }

    private void addListeners() {
        // Adds this panel as the text field's focus listener so focusGained can select its text.
        textField.addFocusListener( this );
    }
    
    /**
     * Reads the description table f. An empty mode or the mode at STRINGS[44] clears and hides
     * every editor. Any other mode builds the label and, inside an inner panel, the editor for the
     * field type.
     */
    public void load( Hashtable f ) {
    	loading = true;
        settings = f;
        // When lockDesign is true, the text, combo and check-box editors are disabled whatever
        // their own enabled flag says.
        boolean lockDesign = SettingsUtil.getBoolean( settings, STRINGS[15], false );
        mode = SettingsUtil.getString( settings, STRINGS[6], "" );
        if ( !mode.equals( "" ) && !mode.equals( STRINGS[44] ) ) {
            label.setBorder( null );
            label.setFont( Theme.font );
            label.setPreferredSize( new Dimension( width, height ) );
            label.setText( SettingsUtil.getString( settings, STRINGS[38], "" ) );
            label.setBackground( Color.WHITE );
            label.setEnabled( SettingsUtil.getBoolean( settings, STRINGS[46], true ) ); 
            add( label, STRINGS[9] );
            
            // The inner panel collects the editor, any side button and the detail label; it is
            // added to this panel once every type branch has run.
            JPanel panel = new JPanel();
            panel.setLayout( new BorderLayout() );
            
            Hashtable setup;
            fieldType = SettingsUtil.getString( settings, STRINGS[26], "" );
            fieldSubtype = SettingsUtil.getString( settings, STRINGS[19], "" );
            String detailText = SettingsUtil.getString( settings, STRINGS[12], "" );
           
        	if ( fieldType.equals( STRINGS[54] )) { 
                textField.setBorder( null );
                textField.setFont( Theme.font );
                textField.setVisible( true );
                if ( fieldSubtype.equals( STRINGS[34] ) ) {
                    textField.setText( (String) settings.get( STRINGS[0] ) );
                    textField.setHorizontalAlignment( javax.swing.JTextField.LEFT );
                }
                if ( fieldSubtype.equals( STRINGS[43] ) ) {
                    // For the number subtype, the default value is formatted with the configured
                    // number of decimal places. When no default is set, the text at STRINGS[21] is
                    // converted as the fallback.
                    int decimalPlaces = SettingsUtil.getInteger( settings, STRINGS[77], 0 );
                    double defaultValue = SettingsUtil.getDouble( settings, STRINGS[76], SettingsUtil.toDouble( STRINGS[21] ) );
                    textField.setText( SettingsUtil.format( defaultValue, decimalPlaces ) );
                    textField.setHorizontalAlignment( javax.swing.JTextField.LEFT );
                }
                if ( fieldSubtype.equals( STRINGS[13] ) ) {
                    int decimalPlaces = SettingsUtil.getInteger( settings, STRINGS[18], 0 );
                    String ctmp = SettingsUtil.getString( settings, STRINGS[76], STRINGS[74] );
                    String[] xx = ctmp.split( "" );
                	Double min = SettingsUtil.toDouble( xx[0] );
                	Double max = SettingsUtil.toDouble( xx[1] );
                	String sMin = SettingsUtil.format( min, decimalPlaces );
                    String sMax = SettingsUtil.format( max, decimalPlaces );
                    // When both bounds format the same, only one is shown; for example, min 2.0
                    // and max 2.0 with 0 decimal places both give "2", so the field shows "2".
                    if ( sMin.equals( sMax ) ) {
                    	textField.setText( sMin );
                    } else {
                    	textField.setText( sMin + "" + sMax );
                    }
                }
                if ( fieldSubtype.equals( STRINGS[42] ) ) {
                	String ctmp = SettingsUtil.getInteger( settings, STRINGS[76], 0 ).toString();
                	textField.setText( ctmp );
                }
                // The field is enabled only when the design is unlocked and the enabled flag
                // (default true) is set.
                textField.setEnabled( !lockDesign && SettingsUtil.getBoolean( settings, STRINGS[23], true ) );
                textField.setBackground( Color.WHITE );
                panel.add( textField, STRINGS[55] );
            }
            if ( fieldType.equals( STRINGS[47] ) || fieldType.equals( STRINGS[51] ) ) {
            	// The item list defaults to an empty Vector; the combo box is emptied first, so
            	// repeated loads do not pile up items.
            	Vector items = SettingsUtil.getVector( settings, STRINGS[57], new Vector() );
            	comboBox.removeAllItems();
            	for (int i = 0; i < items.size(); i++ )  { 
            		// In these modes each item is looked up in AppConfig.lookupMap; a hit is shown
            		// as lookup text, the separator at STRINGS[63], then the raw item, and a miss
            		// shows the raw item.
            		if ( mode.contains( STRINGS[36] ) || mode.contains( STRINGS[37] ) ) {
                		String ctmp = (String) items.get( i );
                		String ltmp = SettingsUtil.getString( AppConfig.lookupMap, ctmp, "" );
                		if ( ltmp.equals( "" ) ) {
                			comboBox.addItem( ctmp );
                		}
                		else {
                			comboBox.addItem( ltmp + STRINGS[63] + ctmp );
                		}
                	}
                	else {
                		comboBox.addItem( items.get( i ) );
                	}
                }
                comboBox.setEditable( SettingsUtil.getBoolean( settings, STRINGS[27], false ) );
                // The default for getString is evaluated before the call, so an empty item list
                // makes items.get(0) throw even when the settings hold a value. The catch then
                // leaves the selection unset, and a failed cast does the same.
                try {
                    if ( fieldSubtype.equals( STRINGS[65] ) ) {
                        if ( mode.contains( STRINGS[40] ) || mode.contains( STRINGS[68] ) ) {
                            // Rebuilds the same lookup-plus-raw form used when filling the list,
                            // so setSelectedItem can match the entry shown.
                            String xxx = SettingsUtil.getString( settings, STRINGS[76], (String) items.get( 0 ) );
                            String yyy = SettingsUtil.getString( AppConfig.lookupMap, xxx, "" );
                            if ( yyy.equals( "" ) ) {
                                comboBox.setSelectedItem( xxx ); 
                            }
                            else {
                                comboBox.setSelectedItem( yyy + STRINGS[70] + xxx ); 
                            }
                        }
                        else {
                            comboBox.setSelectedItem( SettingsUtil.getString( settings, STRINGS[76], (String) items.get( 0 ) ) );
                        }
                    }
                    else if ( mode.equals( STRINGS[24] ) ) {
                        // In this mode the stored integer is formatted as text before selection,
                        // so the items are expected to be strings.
                        String xxx = SettingsUtil.formatInt( SettingsUtil.getInteger( settings, STRINGS[76], 0 ) );
                        comboBox.setSelectedItem( xxx );
                    }
                    else if ( fieldSubtype.equals( STRINGS[58] ) ) {
                        comboBox.setSelectedItem( SettingsUtil.getInteger( settings, STRINGS[76], (Integer) items.get( 0 ) ));
                    }
                    else if ( fieldSubtype.equals( STRINGS[33] ) ) {
                        comboBox.setSelectedItem( SettingsUtil.getDouble( settings, STRINGS[76], (Double) items.get( 0 ) ));
                    }
                } catch ( Exception err1 ) {
                }
                comboBox.setBorder( null );
                comboBox.setBackground( Color.WHITE );
                comboBox.setMaximumRowCount(6);
                // Items are drawn by AlignedCellRenderer instead of the default renderer.
                comboBox.setRenderer( new AlignedCellRenderer() );
                comboBox.setVisible( true );
                comboBox.setEnabled( !lockDesign && SettingsUtil.getBoolean( settings, STRINGS[23], true ) );
                
                panel.add( comboBox, STRINGS[16] );
            }
            if ( fieldType.equals( STRINGS[4] ) || fieldType.equals( STRINGS[25] ) ) {
                textField.setBorder( null );
                textField.setBackground( Color.WHITE );
                textField.setVisible( true );
                panel.add( textField, STRINGS[16] );
                textField.setEnabled( !lockDesign && SettingsUtil.getBoolean( settings, STRINGS[23], true ) );
                // The stored value is cast straight to String; a non-string value there throws
                // ClassCastException out of load.
                String ctmp = (String) settings.get( STRINGS[76] );
                textField.setText( ctmp );
                // Which side button is added depends on a second comparison of fieldType against
                // its own key.
                if ( fieldType.equals( STRINGS[2] ) ) {
                    browseFileButton.setText( STRINGS[59] );
                    browseFileButton.setPreferredSize( new Dimension( height, height ) );
                    browseFileButton.setVisible( true );
                    // The side buttons are not focusable, so clicking them leaves keyboard focus
                    // in the text field.
                    browseFileButton.setFocusable( false );
                    panel.add( browseFileButton, STRINGS[64] );
                }
                else if ( fieldType.equals( STRINGS[62] ) ) {
                    browseDirectoryButton.setText( STRINGS[8] );
                    browseDirectoryButton.setPreferredSize( new Dimension( height, height ) );
                    browseDirectoryButton.setVisible( true );
                    browseDirectoryButton.setFocusable( false );
                    panel.add( browseDirectoryButton, STRINGS[10] );
                }
            }
            if ( fieldType.equals( STRINGS[45] ) ) {
                textField.setBorder( null );
                textField.setBackground( Color.WHITE );
                textField.setVisible( true );
                panel.add( textField, STRINGS[16] );
                textField.setEnabled( !lockDesign && SettingsUtil.getBoolean( settings, STRINGS[23], true ) );
                // This second setEnabled call decides the final state: the field stays disabled
                // whatever lockDesign and the enabled flag gave.
                textField.setEnabled( false );
                editListButton.setText( STRINGS[8] );
                editListButton.setPreferredSize( new Dimension( height, height ) );
                editListButton.setVisible( true );
                panel.add( editListButton, STRINGS[10] );
            }
            if ( fieldType.equals( STRINGS[53] ) ) {
                textField.setBorder( null );
                textField.setBackground( Color.WHITE );
                textField.setVisible( true );
                
                panel.add( textField, STRINGS[16] );
                textField.setEnabled( !lockDesign && SettingsUtil.getBoolean( settings, STRINGS[23], true ) );
                textField.setEnabled( false );
                editValueButton.setText( STRINGS[8] );
                editValueButton.setPreferredSize( new Dimension( height, height ) );
                editValueButton.setVisible( true );
                
                panel.add( editValueButton, STRINGS[10] );
                // The raw value goes into textValue rather than the text field; editValue edits it
                // and save writes it back.
                textValue =  (String) settings.get( STRINGS[76] );
            }
            if ( fieldType.equals( STRINGS[11] ) ) {
                textField.setBorder( null );
                // The color type shows its value as the text field's background, which pickColor
                // changes and save turns back into a string.
                textField.setBackground( SettingsUtil.getColor( settings, STRINGS[76], Color.WHITE ) );
                textField.setVisible( true );
                
                panel.add( textField, STRINGS[16] );
                // Unlike the other editors, the enabled flag here defaults to false.
                textField.setEnabled( !lockDesign && SettingsUtil.getBoolean( settings, STRINGS[23], false ) );

                pickColorButton.setOpaque( true );
                pickColorButton.setBorder( null );
                pickColorButton.setText( STRINGS[8] );                
                pickColorButton.setContentAreaFilled( false );
                pickColorButton.setPreferredSize( new Dimension( height, height ) );
                pickColorButton.setVisible( true );
                pickColorButton.setFocusable( false );
                pickColorButton.setEnabled( SettingsUtil.getBoolean( settings, STRINGS[23], true ) );
                
                panel.add( pickColorButton, STRINGS[10] );
            }
            if ( fieldType.equals( STRINGS[60] ) ) {
                // A missing nested table falls back to a new empty Hashtable, so editMap always
                // has a table to work on.
                setup = SettingsUtil.getTable( settings, STRINGS[76], new Hashtable() );
                nestedSettings = setup;
                
                textField.setBorder( null );
                textField.setBackground( Color.WHITE );
                textField.setVisible( true );
                textField.setText( SettingsUtil.getString( nestedSettings, STRINGS[7], "" ) );
                
                panel.add( textField, STRINGS[16] );
                textField.setEnabled( !lockDesign && SettingsUtil.getBoolean( settings, STRINGS[23], true ) );
                textField.setEnabled( false );
                
                editMapButton.setText( STRINGS[8] );                
                editMapButton.setPreferredSize( new Dimension( height, height ) );
                editMapButton.setVisible( true );                    
                
                panel.add( editMapButton, STRINGS[10] );
            }
            if ( fieldType.equals( STRINGS[69] ) ) {
            	textField.setBorder( null );
                textField.setBackground( Color.WHITE );
                textField.setVisible( true );

                // The integer value, default 0, is shown as plain decimal text; this field is
                // always enabled.
                String ctmp = SettingsUtil.getInteger( settings, STRINGS[76], 0 ).toString();
                textField.setText( ctmp );
                
                panel.add( textField, STRINGS[16] );
                textField.setEnabled( true );
                plainButton.setText( STRINGS[8] );
                plainButton.setPreferredSize( new Dimension( height, height ) );
                plainButton.setVisible( true );                    
                
                panel.add( plainButton, STRINGS[10] );
            }
            if ( fieldType.equals( STRINGS[67] ) ) {
            	checkBox.setBackground( Color.WHITE );
            	checkBox.setVisible( true );
            	checkBox.setEnabled( !lockDesign && SettingsUtil.getBoolean( settings, STRINGS[23], false ) );
            	panel.add( checkBox, STRINGS[16] );
            	
            	// A missing value leaves the check box unchecked.
            	Boolean iTmp = SettingsUtil.getBoolean( settings, STRINGS[76], false );
           		if ( iTmp ) {
           			checkBox.setSelected( true );
           		}
           		else {
           			checkBox.setSelected( false );
           		}
            }

            // The detail text is shown only when it is not empty, right-aligned in a square area
            // on the side given by STRINGS[10].
            if ( detailText != null && !detailText.equals( "" ) ) {
                detailLabel.setBorder( null );
                detailLabel.setBackground( Color.WHITE );            	
                detailLabel.setPreferredSize( new Dimension( height, height ) );
                detailLabel.setText( detailText );
                detailLabel.setHorizontalAlignment( SwingConstants.RIGHT );
                detailLabel.setVisible( true );            
                panel.add( detailLabel, STRINGS[10] );
            }
            add( panel, STRINGS[16] );
            loading = false;
        }
        else {
            // Clearing hides every editor and button; label text is emptied too, which save uses
            // to decide whether this row has a value.
            label.setText( "" );
            textField.setText( "" );
            detailLabel.setText( "" );
           
            textField.setVisible( false );
            detailLabel.setVisible( false );
            comboBox.setVisible( false );
            checkBox.setVisible( false );
            editListButton.setVisible( false );
            editValueButton.setVisible( false );
            editMapButton.setVisible( false );
            pickColorButton.setVisible( false );
            browseFileButton.setVisible( false );
            browseDirectoryButton.setVisible( false );
            spareLabel.setVisible( false );
            plainButton.setVisible( false );
        }
    }
    
    /**
     * Writes the current value into f under the value key STRINGS[76]. The value is read in a way
     * chosen by fieldType and fieldSubtype. When load never set a type, or the label is empty,
     * only an empty entry under STRINGS[66] is written.
     */
    public void save( Hashtable f ) {
        if ( fieldType != null && !label.getText().equals( "" ) ) {    	
            if ( fieldType.equals( STRINGS[54] ) || fieldType.equals( STRINGS[78] ) || fieldType.equals( STRINGS[69] ) ) {
            	// Reads that return null, because the text did not parse or the selection was the
            	// wrong type, remove the key instead of storing null.
            	if ( fieldSubtype.equals( STRINGS[33] )) {
            		Double dTmp = readDouble();
            		if ( dTmp != null ) {
            			f.put( STRINGS[76], dTmp );
            		} else {
            			f.remove( STRINGS[76] );
            		}
            	} else if ( fieldSubtype.equals( STRINGS[39] )) {
            		String sTmp = readText();
            		if ( sTmp != null ) {
            			f.put( STRINGS[76], sTmp );
            		} else {
            			f.remove( STRINGS[76] ); 
            		}
            	} else if ( fieldSubtype.equals( STRINGS[65] ) ) {
            		// This subtype stores the raw text without checking it.
            		f.put( STRINGS[76], textField.getText() );
            	} else if ( fieldSubtype.equals( STRINGS[58] ) ) {
            		Integer iTmp = readInteger();
            		if ( iTmp != null ) {
            			f.put( STRINGS[76], iTmp );
            		} else {
            			f.remove( STRINGS[76] ); 
            		}
                }
            }
            else if ( fieldType.equals( STRINGS[47] ) || fieldType.equals( STRINGS[51] ) ) {
            	if ( fieldSubtype.equals( STRINGS[33] )) {
            		// The selected item is cast to Double; a non-Double selection throws
            		// ClassCastException out of save.
            		Double dTmp = (Double) comboBox.getSelectedItem(); 
            		f.put( STRINGS[76], dTmp ); 
            	} 
            	else if ( fieldSubtype.equals( STRINGS[65] ) ) {
            		if ( mode.contains( STRINGS[40] ) || mode.contains( STRINGS[68] ) ) {
                		String sTmp = (String) comboBox.getSelectedItem();
                		try {
                			// Takes the second element after splitting the selected text; in
                			// load's lookup display form this is the raw item, and it is stored as
                			// an integer. A null selection, a missing part or a failed parse
                			// stores an empty string.
                			String[] xx = sTmp.split( "" );
                			f.put( STRINGS[76], SettingsUtil.parseInteger( xx[1] ) );
                		} catch ( Exception err1 ) {
                			f.put( STRINGS[76], "" ); 
                		}
                	}   
                	else {
                		String sTmp = (String) comboBox.getSelectedItem();
                		f.put( STRINGS[76], sTmp ); 
                	}
            	} else if ( fieldSubtype.equals( STRINGS[58] )) {
            		// In this mode the items are text and are parsed; otherwise the selection is
            		// cast to Integer.
            		if ( mode.equals( STRINGS[35] ) ) {
                		String xxx = (String) comboBox.getSelectedItem();
                		f.put( STRINGS[76], SettingsUtil.parseInteger( xxx ) );
                	}
                	else {
                		Integer iTmp = (Integer) comboBox.getSelectedItem();  
                		f.put( STRINGS[76], iTmp );  
                	}
            	}
            }
            else if ( fieldType.equals( STRINGS[2] ) || fieldType.equals( STRINGS[62] ) ) {
                f.put( STRINGS[76], textField.getText() );
            }
            else if ( fieldType.equals( STRINGS[3] ) ) {
                // The background color set by load or pickColor is stored as a string via
                // FileUtils.colorToString.
                f.put( STRINGS[76], FileUtils.colorToString( textField.getBackground() ) );           
            }
            else if ( fieldType.equals( STRINGS[72] ) ) {
            	f.put( STRINGS[76], checkBox.isSelected() );
            }
            else if ( fieldType.equals( STRINGS[52] ) ) {
            	// Stores the values Vector reference itself, which may be null if editList never
            	// accepted.
            	f.put( STRINGS[76], values );
            }
            else if ( fieldType.equals( STRINGS[5] ) ) {
            	f.put( STRINGS[76], textValue );
            }
        }
        else {
        	f.put( STRINGS[66], "" );
        }
    }
    
    /**
     * Returns the text field parsed as a Double, or the selected combo item cast to Double,
     * depending on fieldType. A parse or cast failure is caught and returns null, and so does a
     * type matching neither branch.
     */
    private Double readDouble(){
    	Double dTmp = null;
    	try {
    		if ( fieldType.equals( STRINGS[54] ) ) {
    			dTmp = SettingsUtil.toDouble( textField.getText() );
    		} else if ( fieldType.equals( STRINGS[47] )  || fieldType.equals( STRINGS[51] ) ) {
        		dTmp = (Double) comboBox.getSelectedItem();
        	}
    		return dTmp;
    	} catch ( Exception err11 ) {
    		return dTmp;
    	}
    }

    /**
     * Returns a two-part range text or null. When both parts are numbers, the text is kept as-is;
     * when only the first is, the first value is used for both parts. A single number x is turned
     * into x for both parts. Any exception, such as a missing second part or bad number, returns
     * what was set so far, usually null.
     */
    private String readText(){
    	String sTmp = null;
    	String sVal = textField.getText();
    	try {
    		if ( sVal.contains( "" )) {
    			String[] xx = sVal.split( "" );
    			if ( SettingsUtil.isNumber( xx[0] )) {
    				if ( SettingsUtil.isNumber( xx[1] )) {
    					sTmp = sVal;
    				} else {
    					sTmp = xx[0] + "" + xx[0];
    				}
    			} 
    		} else {
    			Double dTmp = SettingsUtil.toDouble( textField.getText() );
    			sTmp = dTmp.toString() + "" + dTmp.toString();
    		}
    		return sTmp;
    	} catch ( Exception err11 ) {
    		return sTmp;
    	}
    }
    
    /**
     * Returns the text parsed with Integer.valueOf, or the selected item cast to Integer,
     * depending on fieldType. A NumberFormatException or ClassCastException is caught and returns
     * null.
     */
    private Integer readInteger(){
    	Integer iTmp = null;
    	try {
    		if ( fieldType.equals( STRINGS[31] ) || fieldType.equals( STRINGS[14] ) ) {
    			iTmp = Integer.valueOf( textField.getText() );
    		} else if ( fieldType.equals( STRINGS[1] )  || fieldType.equals( STRINGS[20] ) ) {
        		iTmp = (Integer) comboBox.getSelectedItem();
        	}
    		return iTmp;
    	} catch ( Exception err11 ) {
    		return iTmp;
    	}
    }

    private void browseFile() {
        // Starts the chooser at the stored path when it exists. Otherwise it falls back to
        // AppConfig.lastDirectory, then to the system property at STRINGS[30].
        String path = SettingsUtil.normalizePath( SettingsUtil.getString( settings, STRINGS[76], (String) null ) );
        if ( !FileUtils.fileExists( path ) ){
            path = AppConfig.lastDirectory; 
            if (path == null) {
                path = System.getProperty( STRINGS[30] ); 
            }
        }
        String ext = SettingsUtil.getString( settings, STRINGS[49], "" );
        String desc = SettingsUtil.getString( settings, STRINGS[28], "" );
        // The filter description joins the configured description and extension; one special
        // description swaps this for a filter on three fixed extensions.
        FileNameExtensionFilter filter = new FileNameExtensionFilter(new StringBuilder().append(desc).append( STRINGS[75] ).append(ext).append( "" ).toString(), new String[] { ext } );
        if (desc.equals( STRINGS[56] )) {
            filter = new FileNameExtensionFilter( STRINGS[61], new String[] { STRINGS[22], STRINGS[32], STRINGS[71] } );
        }

        boolean noExt = ext.equals( "" );
        String r = SettingsUtil.chooseFile( owner, STRINGS[48], path, noExt, filter );
        // A null result from the chooser leaves the current text unchanged.
        if ( r != null ) {
            textField.setText( r );
        }
    }
    
    private void browseDirectory() {
        // The folder chooser opens at the parent of the path currently in the text field.
        String path = FileUtils.getParentPath( textField.getText() );
        String r = SettingsUtil.chooseFolder( owner, STRINGS[17], path);
        if ( r != null ) {
            textField.setText( r );
        }
    }

	private void editList() {
        ListEditorDialog d = null;
        // The dialog constructor is chosen by windowType; any other window type returns without
        // opening a dialog.
        if ( SettingsUtil.windowType( owner ).equals( STRINGS[50] ) ) {
            d = new ListEditorDialog( (JFrame) owner );
        }
        else if ( SettingsUtil.windowType( owner ).equals( STRINGS[79] ) ) {
            d = new ListEditorDialog( (JDialog) owner );
        }
        else {
            return;
        }
        Point p = new Point( 0, 0 );
        // Converting (0,0) from the button's coordinates gives its top-left corner on screen,
        // where the dialog is placed.
        SwingUtilities.convertPointToScreen( p, editListButton );
        d.setLocation( p.x, p.y );
        d.setItems( values );
        d.setVisible( true );
        // Reading accepted right after setVisible assumes setVisible only returns once the user
        // has closed the dialog; values changes only on accept.
        if ( d.accepted ) {
            values = d.collectItems();
        }
    }
    
	private void editValue() {
        MessageDialog d = null;
        if ( SettingsUtil.windowType( owner ).equals( STRINGS[73] ) ) {
            d = new MessageDialog( (JFrame) owner, "", 400, 120 );
        }
        else if ( SettingsUtil.windowType( owner ).equals( STRINGS[41] ) ) {
            d = new MessageDialog( (JDialog) owner, "", 400, 120 );
        }
        else {
            return;
        }
        Point p = new Point( 0, 0 );
        SwingUtilities.convertPointToScreen( p, editValueButton );
        d.setLocation( p.x, p.y );
        // The input dialog starts with the current textValue, which is replaced only when the user
        // confirms.
        d.showInputDialog( "", textValue );
        if ( d.confirmed ) {
            textValue = d.getInputText();
        }
    }
    
    private void editMap() {
        // The dialog edits the result of SettingsUtil.copy, and nestedSettings is reassigned only
        // when the dialog is accepted.
        Hashtable setupX = (Hashtable)SettingsUtil.copy( nestedSettings );
        // The dialog gets the owner as parent only when the owner is a JDialog; otherwise it gets
        // null.
        SettingsDialog10 d = new SettingsDialog10( owner instanceof JDialog ? (JDialog) owner : null, false );
        d.loadSettings( setupX );
        d.setLocation( SettingsUtil.centeredLocation( d, owner ) );
        d.setVisible( true );
        if ( d.accepted ) {
        	nestedSettings = d.getSettings();
        	textField.setText( SettingsUtil.getString( nestedSettings, STRINGS[29], "" ));
        }
    }
    
	private void pickColor() {
        ColorDialog d = null;
        if (SettingsUtil.windowType(owner).equals(STRINGS[50])) {
            // Both window types build the same dialog, seeded with the current background color;
            // it is then moved next to the pick button.
            d = new ColorDialog(new Point( 0, 0 ), textField.getBackground());
        }
        else if ( SettingsUtil.windowType(owner).equals(STRINGS[79])) {
            d = new ColorDialog(new Point( 0, 0 ), textField.getBackground());
        }
        else {
            return;
        }
        Point p = new Point( 0, 0 );
        SwingUtilities.convertPointToScreen( p, pickColorButton );
        d.setLocation( p.x, p.y );
        d.setVisible( true );
        
        // After the dialog closes, its color becomes the text field background, which save stores
        // for the color type.
        Color tmpColor = d.color;
        textField.setBackground( tmpColor );
    }

    @Override
    public void focusGained ( FocusEvent event ) {
        try {
            // Selecting all text on focus means typing replaces the whole value; disabled fields
            // are left alone.
            if ( textField.isEnabled() ) {
                textField.selectAll();
            }
        } catch ( Exception err1 ) {
        }
    }

    @Override
    public void focusLost ( FocusEvent event ) {
        
    }

    /**
     * These package-level static entry points let other classes run the private dialog handlers of
     * a given panel.
     */
    static void runBrowseFile(FieldPanel panel) { panel.browseFile(); }
    static void runBrowseDirectory(FieldPanel panel) { panel.browseDirectory(); }
    static void runEditList(FieldPanel panel) { panel.editList(); }
    static void runEditValue(FieldPanel panel) { panel.editValue(); }
    static void runEditMap(FieldPanel panel) { panel.editMap(); }
    static void runPickColor(FieldPanel panel) { panel.pickColor(); }
}
