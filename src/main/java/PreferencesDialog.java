/*
 * Shows a modal preferences dialog with one PropertyPanel2 tab and a right-aligned Cancel/OK row
 * whose buttons carry CancelAction17 and OkAction14 built with this dialog. Callers move values in
 * and out through loadSettings and saveSettings, which delegate to the panel. checkValid lets
 * other classes run the range check on the entered width and height. Closing the window from its
 * frame clears accepted before disposing.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PreferencesDialog extends JDialog
{

	MainFrame3 owner;

	JPanel contentPane;
	int dialogWidth = 400;
	int dialogHeight = 305;

	JTabbedPane tabbedPane = new JTabbedPane( );

	PropertyPanel2 settingsPanel;

	/**
	 * Cleared in processWindowEvent when the window is closed from its frame.
	 */
	boolean accepted = false;

	Action cancelAction = new CancelAction17( this );

	JButton cancelButton = new JButton( cancelAction );

	Action okAction = new OkAction14( this );

	JButton okButton = new JButton( okAction );

	public PreferencesDialog( MainFrame3 owner )
	{
		super( owner, labels[  4  ], true );

		super.setResizable( false );
		setSize( 420, 300 );

		Dimension screenSize = Toolkit.getDefaultToolkit( ).getScreenSize( );
		Dimension dialogSize = getSize( );

		try
		{
			if( dialogSize.height > screenSize.height )
				dialogSize.height = screenSize.height;
		}

		catch( Exception e )
		{
			throw e;
		}

		try
		{
			if( dialogSize.width > screenSize.width )
				dialogSize.width = screenSize.width;
		}

		catch( Exception e )
		{
			throw e;
		}
		;

		super.setLocation( SettingsUtil.centerLocation( this, owner ) );

		this.owner = owner;
		try
		{
			buildLayout( );
		}

		catch( java.lang.Exception e )
		{
			e.printStackTrace( );
		}
	}

	@Override
	protected void processWindowEvent( WindowEvent e )
	{
		super.processWindowEvent( e );

		if( e.getID( ) == WindowEvent.WINDOW_CLOSING )
		{
			// Closing from the frame is recorded as not accepted before the dialog is disposed.
			accepted = false;
			dispose( );
		}
		;

		if( e.getID( ) == WindowEvent.WINDOW_ACTIVATED )
		{
		}

	}

	/**builds the dialogs contents*/
	private void buildLayout( )
	{
		this.setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );

		contentPane = ( JPanel )this.getContentPane( );
		contentPane.setLayout( new BorderLayout( ) );

		tabbedPane.setBounds( 10, 2, dialogWidth - 20, dialogHeight - 80 );

		// PropertyPanel2 is given 400 - 20 = 380 by 305 - 80 = 225 pixels.
		settingsPanel = new PropertyPanel2( owner, dialogWidth - 20, dialogHeight - 80 );
		tabbedPane.addTab( labels[  11  ], settingsPanel );

		//add the button panel
		JPanel buttonPanel = new JPanel( );

		// The button row is 32 pixels high and as wide as the size set in the constructor, 420.
		buttonPanel.setPreferredSize( new Dimension( this.getWidth( ), 32 ) );
		FlowLayout flowLayout2 = new FlowLayout( FlowLayout.RIGHT );
		flowLayout2.setHgap( 6 );
		flowLayout2.setVgap( 4 );

		buttonPanel.setLayout( flowLayout2 );

		int defaultFieldHeight = 25, defaultFieldWidth = 50;

		okButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		okButton.setText( labels[  10  ] );
		okButton.setDefaultCapable( false );
		okButton.setPreferredSize( new Dimension( defaultFieldWidth, defaultFieldHeight ) );

		cancelButton.setDefaultCapable( false );
		cancelButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		cancelButton.setText( labels[  7  ] );
		cancelButton.setPreferredSize( new Dimension( defaultFieldWidth, defaultFieldHeight ) );

		// The flow layout is right aligned, so adding Cancel before OK puts OK at the right edge.
		buttonPanel.add( cancelButton, null );
		buttonPanel.add( okButton, null );

		// The BorderLayout constraints for the tabs and the button row come from the labels table.
		contentPane.add( tabbedPane, labels[  13  ] );
		contentPane.add( buttonPanel, labels[  14  ] );

	}

	/**loads previously cached values.
	 *@param settings */
	public void loadSettings( Hashtable settings )
	{
		this.settingsPanel.loadValues( settings );
	}

	/**store the settings in the supplied settings.
	 *@param settings */
	public void saveSettings( Hashtable settings )
	{
		this.settingsPanel.saveValues( settings );
	}

	/**validates the entered settings.
	 *@return whether the values are within range.*/
	private boolean validateInput( )
	{
		// Values are read through a scratch table, so nothing is written to the caller's settings.
		Hashtable settings = new Hashtable( );

		settingsPanel.saveValues( settings );

		// A missing entry yields -10, which lies below both minimums and so fails the check.
		int dialogWidth = SettingsUtil.getInt( settings,

		labels[  8  ], -10 );

		int dialogHeight = SettingsUtil.getInt( settings,

		labels[  6  ], -10 );

		String message = null;

		int MIN_WIDTH = 80;
		int MAX_WIDTH = 400;

		int MIN_HEIGHT = 40;
		int MAX_HEIGHT = 300;

		// Width is tested first and only one message is built: width 500 gives the width message
		// even if height is also out of range, while width 200 with height 300 passes because both
		// bounds are inclusive.
		if( dialogWidth < MIN_WIDTH || dialogWidth > MAX_WIDTH )
			message = labels[  12  ] + MIN_WIDTH + labels[  9  ]
					+ MAX_WIDTH + labels[  5  ];

		else if( dialogHeight < MIN_HEIGHT || dialogHeight > MAX_HEIGHT )
			message = labels[  2  ] + MIN_HEIGHT + labels[  0  ]
					+ MAX_HEIGHT + labels[  3  ];

		if( message != null )
		{
			// The 300 by 90 message dialog is shown here, so callers only need the returned
			// boolean.
			new MessageDialog( this, labels[  1  ], 300, 90 )
					.showMessage( message );
			return false;
		}
		;

		return true;

	}

	/**validates the input of the supplied dialog.
	 *@param prefDlg
	 *@return whether the input is valid.*/

	static boolean checkValid( PreferencesDialog prefDlg )
	{
		return prefDlg.validateInput( );
	}
	private static final String[] labels;
	static
	{
		// Fills the fifteen captions, layout constraints and message parts used by this class from
		// two masked strings.
		String[] q = new String[
				15  ];
		int r = 0;
		String key = "";
		int ka = key.length( );

		int km = 5;
		int i = -1;
		int kc = 96;
		boolean secondPart = false;

		// entries after the first of each part are prefixed by their length, all chars are xor-masked
		for( ; ka > 0; ) {
			i++;
			String target = key.substring( i, i + km );
			char[] ta = target.toCharArray( );
			int index = 0;

			do {
				int mask;
				switch( index % 7 ) {
				case 0  :
					mask = 102;
					break;
				case 1  :
					mask = 101;
					break;
				case 2  :
					mask = 1;
					break;
				case 3  :
					mask = 1;
					break;
				case 4  :
					mask = 127;
					break;
				case 5  :
					mask = 26;
					break;
				default :
					mask = 73;
				}

				// Each char is xor'ed with kc combined with a mask that cycles through seven
				// values by position within the segment.
				ta[  index  ] = ( char )( ta[  index  ] ^ ( kc ^ mask ) );
				index++;
			} while( index < ta.length );

			q[  r++  ] = new String( ta ).intern( );

			// Step past the segment; if the key continues, the char there gives the next segment's
			// length and the i++ at the loop top skips it.
			if(  ( i += km  )  < ka ) {
				km = key.charAt( i );
				continue;
			}

			// After the first string the state is reset with the second string's own first length
			// and kc; after the second string the loop ends.
			if( secondPart )
				break;

			key = "";
			ka = key.length( );
			km = 6;
			i = -1;
			kc = 66;
			secondPart = true;
		}

		labels = q;

	}
}
