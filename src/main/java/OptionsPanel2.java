import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class OptionsPanel2 extends JPanel
{
	boolean updating=true;
	ChartDialog model;
	Vector rows ; // each item is a Hashtable
	Hashtable fallback; // secondary source for values missing from the given ones

	JButton leftButton = new JButton();
	JButton rightButton = new JButton();

	ValueEditorPanel2[] rowPanels ; // one panel per row

	int marginLeft = 5;
	int marginTop  = 2;
	int width      = 200;
	int height     ;
	int columnWidths[] = new int[2];

	int selectedRow = -99 ;

	public OptionsPanel2(ChartDialog model, int width, int height) {
		this.model = model;
		this.width = width;
		this.height = height;
		columnWidths[0] = width * 6/10;
		columnWidths[1] = width - columnWidths[0];
		try {
			initLayout();
		} catch ( Exception ex ) {
		}
	}

	private void initLayout () {
		this.setLayout(null);
		this.setSize(new Dimension(width,height));

		buildRows();

		leftButton.setBounds(new Rectangle(marginLeft, marginTop,columnWidths[0]-1,18));
		leftButton.setText(labels[1]);
		leftButton.setFocusable(false);
		leftButton.setDefaultCapable(false);
		leftButton.setContentAreaFilled(false);
		leftButton.setOpaque(true);

		leftButton.setBorder(BorderFactory.createRaisedBevelBorder());

		leftButton.setBackground(Theme.background);
		leftButton.setForeground(Theme.foreground);
		this.add(leftButton, null);

		rightButton.setBounds(marginLeft+leftButton.getWidth(), marginTop,columnWidths[1]-1,18);
		rightButton.setText(labels[46]);
		rightButton.setFocusable(false);
		rightButton.setDefaultCapable(false);
		rightButton.setContentAreaFilled(false);
		rightButton.setOpaque(true);

		rightButton.setBorder(BorderFactory.createRaisedBevelBorder());

		rightButton.setBackground(Theme.background);
		rightButton.setForeground(Theme.foreground);
		this.add(rightButton, null);

		fallback = null;
	}

	public void populateRows ( Hashtable values ) {
	updating = true;

	SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

	rowPanels = new ValueEditorPanel2[rows.size()];

	String selectedItem = "";

	// for each row in the prototype create a corresponding Panel
	// (without a settings array the first row is built before any bound check
	// and running past the last row is not stopped)

	for ( int index=0; ; index++) {
		if ( (settingsArray==null && index==0) || index<rows.size() ) {
			rowPanels[index] = new ValueEditorPanel2(model, columnWidths);
		}
		else {
			updating = false;
			if ( settingsArray!=null ) return;
		}
	
		Hashtable row = (Hashtable) rows.get(index);
		String type = SettingsUtil.getString ( row, labels[23], "" );
		String key  = SettingsUtil.getString ( row, labels[9], "" );

		if ( key.equals(labels[17]) ) {
			selectedItem = SettingsUtil.getString(values, labels[7], labels[42]);
			rowPanels[index].comboBox.addActionListener(new OptionsPanelActionForwarder(this));
		}

		if(key.equals(labels[14]) ) {
			selectedRow = index;
			if(selectedItem.equals(labels[37]) ) {
				row.put(labels[51], AppConfig.defaultZoom);
				if( settingsArray==null )
					row.put(labels[43], AppConfig.lowWeight);
			}
			else {
				row.put(labels[43], AppConfig.lowWeight);
			}
	}
		

		// Copy the typed value into the row, taking it from the fallback
		// when the given values lack it

		Boolean nullTypeDetected = false; // assume nullValues not present
		typeCheck: {
		if ( type.equals(labels[4]) ) {
			Double dblVal = SettingsUtil.getDouble ( values, key, (Double)null );
			if ( dblVal==null ) {
				Double prototypeVal = SettingsUtil.getDouble ( fallback, key, (Double)null );
				if ( prototypeVal!=null ) {
					dblVal = prototypeVal;
				}
			}
			if ( dblVal!=null ) {
				row.put ( labels[25], dblVal ); // prototype
				if ( settingsArray!=null ) break typeCheck;
			}
			nullTypeDetected = true;
			if ( settingsArray!=null ) break typeCheck;
		}

		if ( type.equals(labels[8]) ) {
			Integer intVal = SettingsUtil.getInteger ( values, key, (Integer) null );
			if ( intVal==null ) {
				Integer prototypeVal = SettingsUtil.getInteger ( fallback, key, (Integer)null );
				if ( prototypeVal!=null ) {
					intVal = prototypeVal;
				}
			}
			if ( intVal!=null ) {
				row.put ( labels[25], intVal ); // prototype
				if ( settingsArray!=null ) break typeCheck;
			}
			nullTypeDetected = true;
			if ( settingsArray!=null ) break typeCheck;
		}

		if ( type.equals(labels[39]) ) {
			String stringVal = SettingsUtil.getString ( values, key, (String) null );
			if ( stringVal==null ) {
				String prototypeVal = SettingsUtil.getString ( fallback, key, (String)null );
				if ( prototypeVal!=null ) {
					stringVal = prototypeVal;
				}
			}
			if ( stringVal!=null ) {
				row.put ( labels[25], stringVal ); // prototype
				if ( settingsArray!=null ) break typeCheck;
			}
			nullTypeDetected = true;
			if ( settingsArray!=null ) break typeCheck;
		}

		if ( type.equals(labels[52]) ) {
			Boolean booleanVal = SettingsUtil.getBoolean ( values, key, (Boolean) null );
			if ( booleanVal==null ) {
				Boolean prototypeVal = SettingsUtil.getBoolean ( fallback, key, (Boolean)null );
				if ( prototypeVal!=null ) {
					booleanVal = prototypeVal;
				}
			}
			if ( booleanVal!=null ) {
				row.put ( labels[25], booleanVal ); // prototype
				if ( settingsArray==null ) nullTypeDetected = true;
			}
			else nullTypeDetected = true;
		}
		}

		// Load display panel

		if ( nullTypeDetected==true ) {
			rowPanels[index].load (values);
			if ( settingsArray==null ) rowPanels[index].load (row);
		}
		else {
			rowPanels[index].load (row);
		}

		// initial position of this panel

		rowPanels[index].setLocation(
			marginLeft,
			marginTop+16+index*17
		);

		this.add(rowPanels[index], null);
	}
	}

	public void saveValues ( Hashtable values ) {
	
	SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

	for ( int index=0; (settingsArray==null && index==0) || index<rows.size(); index++ ) {

	Hashtable row = (Hashtable) rows.get(index);
	rowPanels[index].save(row);
	String type = SettingsUtil.getString ( row, labels[41], "" );
	String  key = SettingsUtil.getString ( row, labels[34], "" );

	typeCheck:
	if ( !key.equals(labels[19]) ) {

		if ( type.equals(labels[45]) ) {
			values.put (
				key,
				SettingsUtil.getDouble ( row, labels[32], (Double) null )
			);
			if ( settingsArray!=null ) break typeCheck;
		}

		if ( type.equals(labels[16]) ) {
			values.put (
				key,
				SettingsUtil.getInteger ( row, labels[25], (Integer) null )
			);
			if ( settingsArray!=null ) break typeCheck;
		}

		if ( type.equals(labels[3]) ) {
			values.put (
				key,
				SettingsUtil.getString ( row, labels[25], (String) null )
			);
			if ( settingsArray!=null ) break typeCheck;
		}

		if ( type.equals(labels[0]) ) {
			values.put (
				key,
				SettingsUtil.getBoolean ( row, labels[25], (Boolean) null )
			);
		}
	}
	}
	}

	private void buildRows ( ) {
	rows = new Vector();
	Hashtable row;
	Vector vector; // for choices

		row = new Hashtable();
		SettingsUtil.putValue ( row, labels[9], labels[21] );
		SettingsUtil.putValue ( row, labels[23], labels[4] );
		SettingsUtil.putValue ( row, labels[36], labels[13] );
		SettingsUtil.putValue ( row, labels[15], labels[12] );
		SettingsUtil.putValue ( row, labels[48], model.unit );
		SettingsUtil.putValue ( row, labels[26], 0 );
	rows.add(row); 

		row = new Hashtable();
		SettingsUtil.putValue ( row, labels[9], labels[27] );
		SettingsUtil.putValue ( row, labels[23], labels[4] );
		SettingsUtil.putValue ( row, labels[20], labels[30] );
		SettingsUtil.putValue ( row, labels[33], labels[38] );
		SettingsUtil.putValue ( row, labels[2], model.unit );
		SettingsUtil.putValue ( row, labels[6], 0 );
	rows.add(row); 

		row = new Hashtable();
		SettingsUtil.putValue ( row, labels[9], labels[50] );
		SettingsUtil.putValue ( row, labels[23], labels[8] );
		SettingsUtil.putValue ( row, labels[20], labels[28] );
		SettingsUtil.putValue ( row, labels[33], labels[38] );
	rows.add(row); 

	rows.add ( new Hashtable() ); 

		vector = new Vector(); // array of choices
		vector.add ( labels[37] );
		vector.add ( labels[5] );
		row = new Hashtable();
		SettingsUtil.putValue ( row, labels[9], labels[7] );
		SettingsUtil.putValue ( row, labels[23], labels[39] );
		SettingsUtil.putValue ( row, labels[20], labels[22] );
		SettingsUtil.putValue ( row, labels[33], labels[29] );
		SettingsUtil.putValue ( row, labels[43], vector );
		SettingsUtil.putValue ( row, labels[18], true );
	rows.add(row); 

	row = new Hashtable();
	SettingsUtil.putValue( row, labels[9], labels[47]);
	SettingsUtil.putValue( row, labels[23], labels[39]);
	SettingsUtil.putValue( row, labels[20], labels[49]);
	SettingsUtil.putValue( row, labels[33], labels[31]);
	SettingsUtil.putValue( row, labels[43], AppConfig.defaultZoom);
	SettingsUtil.putValue( row, labels[35], true);
	rows.add(row);
		
	rows.add ( new Hashtable() );

		row = new Hashtable();
		SettingsUtil.putValue ( row, labels[9], labels[10] );
		SettingsUtil.putValue ( row, labels[23], labels[8] );
		SettingsUtil.putValue ( row, labels[33], labels[38] );
		SettingsUtil.putValue ( row, labels[20], labels[11] );
		SettingsUtil.putValue ( row, labels[2], labels[44] );
	rows.add(row); 

	rows.add ( new Hashtable() );

		row = new Hashtable();
		SettingsUtil.putValue ( row, labels[9], labels[40] );
		SettingsUtil.putValue ( row, labels[23], labels[4] );
		SettingsUtil.putValue ( row, labels[33], labels[38] );
		SettingsUtil.putValue ( row, labels[20], labels[24] );
		SettingsUtil.putValue ( row, labels[2], model.unit );
		SettingsUtil.putValue ( row, labels[6] , model.unit == null || model.unit.equals("")?1:0);
	rows.add ( row );

	rows.add ( new Hashtable() );
	}
	
	void onSelectionChanged (ActionEvent e) {
		SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
		if(updating) return;
		if(selectedRow != -99) { // in case it's not found yet
			JComboBox comboBox = (JComboBox)e.getSource();
			String selectedItem = (String)comboBox.getSelectedItem();
			Hashtable row = (Hashtable) rows.get(selectedRow);
			if(selectedItem.equals(labels[37]) ) {
				row.put(labels[43], AppConfig.defaultZoom);
				if( settingsArray==null )
					row.put(labels[43], AppConfig.lowWeight);
			}
			else {
				row.put(labels[43], AppConfig.lowWeight);
			}
			rowPanels[selectedRow].load(row);
		}
		this.repaint();
	}

	private final static String [] labels;

	// decodes the label table from two encoded blocks of length-prefixed chunks
	static {
		String[] strings = new String[53];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0007';
		int offset = -1;
		int seed = 19;
		boolean secondBlock = false;
		while (dataLength > 0) {
			offset++;
			String chunk = data.substring(offset, offset + chunkLength);
			char[] chars = chunk.toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
					case 0:
						mask = 30;
						break;
					case 1:
						mask = 123;
						break;
					case 2:
						mask = 32;
						break;
					case 3:
						mask = 25;
						break;
					case 4:
						mask = 11;
						break;
					case 5:
						mask = 101;
						break;
					default:
						mask = 83;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
				pos++;
			} while (pos < chars.length);
			strings[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "";
			dataLength = "".length();
			chunkLength = '\b';
			offset = -1;
			seed = 56;
			secondBlock = true;
		}
		labels = strings;
	}
}
