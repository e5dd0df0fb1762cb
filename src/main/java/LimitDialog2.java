/*
 * Shows a modal, fixed-size dialog with a header row of two buttons above a stack of
 * ValueEditorPanel2 rows, each row described by a hashtable row spec, and reads the edited values
 * back. The constructors build the row specs, the header and the action buttons. loadValues must
 * be called next: it creates the row panels, fills them from a caller's table with fallbacks from
 * built-in defaults, and sizes the dialog to the row count. collectValues writes each row back
 * into a table, and isWithinLimit checks the collected values against the threshold, reporting
 * problems in a MessageDialog. Keys, type names and labels are read from a static string table
 * built in the static initializer.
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
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 *	Dialog for editing limit values
 */
public class LimitDialog2
	extends		JDialog
{
	/**
	 * Exactly one of parentFrame and parentDialog is set by each constructor; later code branches
	 * on whichever is non-null to choose the owner for row panels and messages.
	 */
	JFrame				parentFrame;
	JDialog				parentDialog;
	JPanel				contentPanel;
	/**
	 * Parallel to rowSpecs, so rows[i] edits rowSpecs.get(i). It stays unassigned until loadValues
	 * runs, so collectValues and isWithinLimit depend on loadValues having been called first.
	 */
	ValueEditorPanel2	rows[];
	Vector				rowSpecs;
	/**
	 * Fallback values used by loadValues when the caller's table has no entry for a row's key;
	 * filled in by buildRowSpecs.
	 */
	Hashtable			defaults;
	/**
	 * Shared by the header buttons and every row panel so their columns line up; each header
	 * button is one pixel narrower than its column.
	 */
	int					columnWidths[] = { 128, 125 };
	int					defaultHeight = 400;
	/**
	 * Public result flag, false by default; a window-close event resets it to false.
	 */
	public boolean		accepted = false;

	JButton				primaryButton = new JButton();
	JButton				secondaryButton = new JButton();

	Action primaryAction = new LimitDialog2PrimaryAction( this );

	JButton primaryActionButton = new JButton (primaryAction );
		
	Action secondaryAction = new LimitDialog2SecondaryAction( this );

	JButton secondaryActionButton = new JButton( secondaryAction );
	
	String				unitLabel;
	/**
	 * Minimum accepted difference checked in isWithinLimit; it is also shown, formatted, in the
	 * rejection message.
	 */
	double				threshold = 1.0;
	
	public LimitDialog2(  JFrame parentFrame, String title, String unitLabel, double threshold )
	{
		// The third argument makes the dialog modal, so the caller's show call blocks until the
		// dialog is disposed.
		super(parentFrame, title, true);
		this.unitLabel = strings[18];
		super.setResizable( false );
		setModal( true );
		setSize( 420, 390 );
		Dimension size, screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		size = getSize();
		if ( size.height > screenSize.height )
		{
			size.height = screenSize.height;
		}
		if ( size.width > screenSize.width )
		{
			size.width = screenSize.width;
		}
		// Centering uses the 420 by 390 size set above, before loadValues resizes the dialog.
		super.setLocation( SettingsUtil.getCenteredLocation( this, parentFrame ) );
		this.parentFrame = parentFrame;
		// unitLabel and threshold must be assigned before buildLayout, because buildRowSpecs
		// copies unitLabel into two row specs at build time.
		this.unitLabel = unitLabel;
		parentDialog = null;
		this.threshold = threshold;
		// Any exception from building the layout is printed and swallowed, so the dialog is still
		// constructed.
		try
		{
			buildLayout();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	
 	public LimitDialog2(  JDialog parentDialog, String title, String unitLabel, double threshold )
	{
		super(parentDialog, title, true);
		this.unitLabel = strings[50];
		super.setResizable( false );
		setModal( true );
		setSize( 420, 390 );
		Dimension size, screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		size = getSize();
		if ( size.height > screenSize.height )
		{
			size.height = screenSize.height;
		}
		if ( size.width > screenSize.width )
		{
			size.width = screenSize.width;
		}
		super.setLocation( SettingsUtil.getCenteredLocation( this, parentDialog ) );
		this.parentDialog = parentDialog;
		this.unitLabel = unitLabel;
		parentFrame = null;
		this.threshold = threshold;
		try
		{
			buildLayout();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}


    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // Closing from the title bar counts as a rejection; buildLayout sets DO_NOTHING_ON_CLOSE,
        // so this dispose call is what actually closes the window.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			accepted = false;
			dispose();
        }
        if( e.getID() == WindowEvent.WINDOW_CLOSED )
        {
        } 
    }

	private void buildLayout()
	{
		buildRowSpecs();
		setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );

		 contentPanel = (JPanel) getContentPane();
		 // With a null layout every component is placed by setBounds, here and in loadValues.
		 contentPanel.setLayout( null );
		 primaryButton.setBounds( new Rectangle( 8, 8, columnWidths[0] - 1, 18 ) );

		 primaryButton.setText(strings[2]);

		 primaryButton.setFocusable( false );
		 primaryButton.setDefaultCapable( false );
		 primaryButton.setContentAreaFilled( false );
		
		 primaryButton.setOpaque( true );
		 primaryButton.setBorder( BorderFactory.createRaisedBevelBorder( ) );
		 primaryButton.setBackground( Theme.headerBackground );
		 primaryButton.setForeground( Theme.headerForeground );
		 contentPanel.add( primaryButton, null );

		// Placed directly after the first header button: x = 8 + 127 = 135.
		secondaryButton.setBounds( new Rectangle( primaryButton.getX() + primaryButton.getWidth(), 8, columnWidths[1] - 1, 18 ) );

		secondaryButton.setText(strings[9]);
		
		 secondaryButton.setFocusable( false );
		 secondaryButton.setDefaultCapable( false );
		 secondaryButton.setContentAreaFilled( false );
		
		 secondaryButton.setOpaque( true );
		 secondaryButton.setBorder( BorderFactory.createRaisedBevelBorder( ) );
		 secondaryButton.setBackground( Theme.headerBackground );
		 secondaryButton.setForeground( Theme.headerForeground );
		 contentPanel.add( secondaryButton, null );

		 primaryActionButton.setDefaultCapable(false);
		 primaryActionButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		
		 primaryActionButton.setText(strings[28]);
		
		 secondaryActionButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		
		 secondaryActionButton.setText(strings[42]);
		 secondaryActionButton.setDefaultCapable(false);

		 contentPanel.add( primaryActionButton, null );
		 contentPanel.add( secondaryActionButton, null );
	}
	
	/*
	 *	Load the supplied hashtable of values into the editor panels
	 */
	public void loadValues( Hashtable values )
	{
		Hashtable	rowSpec;
		int			i;
		String		sType, sKey;
		Object		objVal;

		/*
		 *	Combine the two values into a single entry
		 */
		Double leftToThresholdValue = SettingsUtil.getDouble( values, strings[57], (Double) null );
		Double initialICValue = SettingsUtil.getDouble( values, strings[53], (Double) null );
		// The sum replaces the pair only when both values are present, for example 5.0 and 2.5
		// give 7.5; otherwise the table is left unchanged.
		if ( leftToThresholdValue != null && initialICValue != null )
		{
			values.put(
				strings[11],
				leftToThresholdValue + initialICValue
			);
			values.remove( strings[53] );
		}

		/*
		*	Build row editors based on row specifications
		*/
		rows = new ValueEditorPanel2[ rowSpecs.size() ];
		for ( i = 0; i < rowSpecs.size(); i++ )
		{
			if ( parentFrame != null )
			{
				rows[i] = new ValueEditorPanel2( parentFrame, columnWidths );
			}
			else if ( parentDialog != null )
			{
				rows[i] = new ValueEditorPanel2( parentDialog, columnWidths );
			}
			rowSpec = (Hashtable) rowSpecs.get( i );
			sType = SettingsUtil.getString( rowSpec, strings[8], "" );
			sKey = SettingsUtil.getString( rowSpec, strings[10], "" );

			/*
			 *	Load current value into row specification, using default
			 *	value if specified value is null
			 */
			boolean invalidDialog = false;
			// The four type checks run in order, each one skipped once a lookup has failed; a row
			// whose type matches none of them, like the spacer row, keeps its spec unchanged.
			if ( ! invalidDialog && sType.equals( strings[21] ) )
			{
				// The caller's value wins, the default is used only when the caller's table has
				// none, and null results from both mark the row as invalid.
				objVal = SettingsUtil.getDouble( values, sKey, SettingsUtil.getDouble( defaults, sKey, (Double) null ) );
				if ( objVal != null )
				{
					rowSpec.put( strings[25], objVal );
				}
				else
				{
					invalidDialog = true;
				}
			}
			if ( ! invalidDialog && sType.equals( strings[7] ) )
			{
				objVal = SettingsUtil.getInteger( values, sKey, SettingsUtil.getInteger( defaults, sKey, (Integer) null ) );
				if ( objVal != null )
				{
					rowSpec.put( strings[25], objVal );
				}
				else
				{
					invalidDialog = true;
				}
			}
			if ( ! invalidDialog && sType.equals( strings[15] ) )
			{
				objVal = SettingsUtil.getString( values, sKey, SettingsUtil.getString( defaults, sKey, (String) null ) );
				if ( objVal != null )
				{
					rowSpec.put( strings[25], objVal );
				}
				else
				{
					invalidDialog = true;
				}
			}
			if ( ! invalidDialog && sType.equals( strings[12] ) )
			{
				objVal = SettingsUtil.getBoolean( values, sKey, SettingsUtil.getBoolean( defaults, sKey, (Boolean) null ) );
				if ( objVal != null )
				{
					rowSpec.put( strings[25], objVal );
				}
				else
				{
					invalidDialog = true;
				}
			}
			/*
			 *	If no value was found, or the key is excluded,
			 *	load an empty row into the editor
			 */
			if ( invalidDialog || sKey.equals( strings[37] ) )
			{
				// An empty table gives the row panel nothing to display, so that row appears
				// blank.
				rows[i].load( new Hashtable() );
			}
			else
			{
				rows[i].load( rowSpec );
			}

			/*
			 *	Set row position
			 */
			rows[i].setBounds( new Rectangle( 8, 26 + i * 17, 252, 18 ) );
			// Rows are 17 pixels apart from y = 26, with their 18-pixel height overlapping by one
			// pixel; row 0 is at 26 and row 5 at 111.
			contentPanel.add( rows[i], null );
		}

		/*
		 *	Set dialog size
		 */
		int		dialogHeight = ( rowSpecs.size() + 1 ) * 17 + 95;
		// With the six row specs from buildRowSpecs the height is (6 + 1) * 17 + 95 = 214, which
		// puts the action buttons at y = 149.
		setSize( new Dimension( 274, dialogHeight ) );
		primaryActionButton.setBounds( new Rectangle( 152, dialogHeight - 65, 50, 21 ) );
		secondaryActionButton.setBounds( new Rectangle( 210, dialogHeight - 65, 50, 21 ) );
		
	}

	/*
	 *	Copy row values into supplied hashtable
	 */
	public void collectValues( Hashtable values )
	{
		// A table created here is local, so the caller receives no values in that case.
		if ( values == null )
		{
			values = new Hashtable();
		}
		for ( int i = 0; i < rowSpecs.size(); i++ )
		{
			Hashtable rowSpec = (Hashtable) rowSpecs.get( i );
			// Each panel writes its edited state into its own row spec first, and the type and key
			// are then read back from that spec.
			rows[i].save( rowSpec );
			String sType = SettingsUtil.getString( rowSpec, strings[58], "" );
			String sKey = SettingsUtil.getString( rowSpec, strings[52], "" );

			// Rows with an empty key, such as the spacer row, are skipped, along with one specific
			// excluded key.
			if ( sKey.equals( strings[30] ) || sKey.equals( "" ) )
			{
				continue;	// Row is not saved to values
			}
			if ( sType.equals( strings[38] ) )
			{
				values.put( sKey, SettingsUtil.getDouble( rowSpec, strings[31], (Double) null ) );
			}
			if ( sType.equals( strings[16] ) )
			{
				values.put( sKey, SettingsUtil.getInteger( rowSpec, strings[25], (Integer) null ) );
			}
			if ( sType.equals( strings[41] ) )
			{
				values.put( sKey, SettingsUtil.getString( rowSpec, strings[25], (String) null ) );
			}
			if ( sType.equals( strings[55] ) )
			{
				values.put( sKey, SettingsUtil.getBoolean( rowSpec, strings[25], (Boolean) null ) );
			}
		}

		/*
		 *	Store the difference of the two values
		 */
		Double leftToThresholdValue = SettingsUtil.getDouble(
			values,
			strings[24],
			(Double) null
		);
		Double originalICValue = SettingsUtil.getDouble(
			values,
			strings[40],
			(Double) null
		);
		// Reverses the combining done in loadValues by storing the difference of the two collected
		// values.
		values.put( strings[23], originalICValue - leftToThresholdValue );
	}

	private boolean isWithinLimit()
	{
		// The message dialog is owned by whichever parent is set, so it is modal over the right
		// window.
		MessageDialog msg = null;
		if ( parentFrame != null )
		{
			msg = new MessageDialog( parentFrame, strings[39], 300, 90 );
		}
		if ( parentDialog != null )
		{
			msg = new MessageDialog( parentDialog, strings[45], 300, 90 );
		}
		try
		{
			Hashtable values = new Hashtable();
			// Validation runs on a fresh table, so the caller's values are not modified by the
			// check.
			collectValues( values );
			Double leftToThresholdValue = SettingsUtil.getDouble( values, strings[57], (Double) null );
			// A negative value is rejected before the difference is computed.
			if ( leftToThresholdValue < 0.0 )
			{
				msg.showMessage( strings[3] );
				return false;
			}
			// The difference of the two collected values; for example 7.5 minus 5.0 gives 2.5,
			// which passes a threshold of 1.0.
			Double ICValue = SettingsUtil.getDouble( values, strings[11], (Double) null ) - 
				leftToThresholdValue;

			final String unit = " " + unitLabel;
			String formattedThreshold = String.valueOf( SettingsUtil.formatNumber( threshold, AppConfig.deviceList.limitDecimals ) );
			// For example, a difference of 0.5 against a threshold of 1.0 is rejected, and the
			// message ends with the formatted threshold and the unit label.
			if ( ICValue < threshold )
			{
				msg.showMessage( strings[26] + formattedThreshold + unit );
				return false;
			}
			return true;
		}
		catch ( Exception ex )
		{
			// Any failure during collection or arithmetic, such as a missing value, is reported
			// with one general message and counts as not within the limit.
			msg.showMessage( strings[14] );
		}
		return false;
	}

	/**
	 * Package-level static access to the private check, for code outside this class that holds a
	 * dialog reference.
	 */
	static boolean checkLimit( LimitDialog2 dialog )
	{
		return dialog.isWithinLimit();
	}

	private void buildRowSpecs()
	{
		Hashtable rowSpec;

		/*
		*	Specify dialog row specifications
		*/
		rowSpecs = new Vector();

		// Rebuilt along with rowSpecs on each call, so defaults always matches the current row
		// specs.
		defaults = new Hashtable();

		// Each spec pairs a key and a type with display entries; loadValues later adds the current
		// value under a shared value key.
		rowSpec	= new Hashtable();
		rowSpec.put( strings[10], strings[59] );
		rowSpec.put( strings[8], strings[15] );
		rowSpec.put( strings[5], strings[43] );
		rowSpec.put( strings[47], strings[56] );
		rowSpec.put( strings[48], AppConfig.deviceList.limitChoices );
		rowSpecs.add( rowSpec );
		defaults.put( strings[46], AppConfig.deviceList.firstLimitChoice );


		rowSpec	= new Hashtable();
		rowSpec.put( strings[10], strings[49] );
		rowSpec.put( strings[8], strings[15] );
		rowSpec.put( strings[32], strings[17] );
		rowSpec.put( strings[22], strings[54] );
		rowSpec.put( strings[33], AppConfig.deviceList.limitChoices );
		rowSpecs.add( rowSpec );
		defaults.put( strings[1], AppConfig.deviceList.secondLimitChoice );


		rowSpec	= new Hashtable();
		rowSpec.put( strings[10], strings[57] );
		rowSpec.put( strings[8], strings[21] );
		rowSpec.put( strings[32], strings[6] );
		rowSpec.put( strings[22], strings[4] );
		// unitLabel is read at this point, which is why the constructors assign it before calling
		// buildLayout.
		rowSpec.put( strings[20], unitLabel );
		rowSpec.put( strings[34], Integer.valueOf( 4 ) );
		rowSpecs.add( rowSpec );
		defaults.put( strings[57], 10000.0 );


		rowSpec	= new Hashtable();
		rowSpec.put( strings[10], strings[11] );
		rowSpec.put( strings[8], strings[21] );
		rowSpec.put( strings[32], strings[44] );
		rowSpec.put( strings[22], strings[27] );
		rowSpec.put( strings[29], unitLabel );
		rowSpec.put( strings[36], Integer.valueOf( 4 ) );
		rowSpecs.add( rowSpec );
		defaults.put( strings[11], 10020.0 );


        /*	empty spacer row */
		rowSpecs.add( new Hashtable() );

		// The sixth and last spec, placed after the blank spacer row.
		rowSpec = new Hashtable();
		rowSpec.put( strings[10], strings[19] );
		rowSpec.put( strings[8], strings[12] );
		rowSpec.put( strings[32], strings[51] );
		rowSpec.put( strings[22], strings[35] );
		rowSpec.put( strings[13], Boolean.TRUE );
		rowSpecs.add( rowSpec );
		defaults.put( strings[0], Boolean.FALSE );
	}


	/**
	 * Filled once by the static initializer below and read by every method through fixed indexes.
	 */
	private static final String[] strings;
	
    /*
     *	Decode the string table from two length-prefixed sources
     */
    static 
    {
        // Room for 60 entries; i counts how many chunks have been decoded into the table.
        String[] decoded = new String[60];
        int i = 0;

        String source = "";
        int sourceLength = source.length();
        char stride = 16;
        int k = -1;
        int key = 82;
        boolean secondSource = false;

        // The loop reads the current source chunk by chunk; the first chunk is 16 characters long.
        while ( sourceLength > 0 )
        {
            k += 1;
            // k starts one before the chunk, so the increment at the top of the loop skips the
            // length character that precedes each chunk.
            char[] chars = source.substring( k, k + stride ).toCharArray();
            int n = 0;
            do
            {
                int mask;
                // Each character is XORed with the source key combined with one of seven values
                // chosen by the character's position modulo 7.
                switch ( n % 7 )
                {
                    case 0:
                        mask = 40;
                        break;
                    case 1:
                        mask = 116;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 72;
                        break;
                    case 4:
                        mask = 36;
                        break;
                    case 5:
                        mask = 80;
                        break;
                    default:
                        mask = 56;
                        break;
                }
                chars[n] ^= key ^ mask;
                n++;
            }
            while ( n < chars.length );
            // Decoded entries are interned, so equal strings share a single instance.
            decoded[i++] = new String( chars ).intern();
            // k moves past the chunk; if it is still inside the source, the character at k gives
            // the length of the next chunk.
            if ( ( k += stride ) < sourceLength )
            {
                stride = source.charAt( k );
                continue;
            }
            // Decoding stops once the second source is exhausted.
            if ( secondSource )
            {
                break;
            }
            // Switches to the second source, with a first chunk of 7 characters and a different
            // key, and continues filling the same table.
            source = "";
            sourceLength = source.length();
            stride = 7;
            k = -1;
            key = 91;
            secondSource = true;
        }
        strings = decoded;
    } 
	
}
