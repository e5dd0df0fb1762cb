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

public class SettingsDialog31 extends JDialog
{

	JDialog parentDialog;

	boolean editable = false;

	Hashtable values;

	public ConfigPanel2 dataPanel;

	public SettingsPanel8 auxPanel;

	JTabbedPane tabs = new JTabbedPane();

	JPanel buttonPanel = new JPanel();

	int buttonWidth = 50;

	int buttonHeight = 25;

	FlowLayout buttonLayout = new FlowLayout( FlowLayout.RIGHT );

	String title = strings[18];

	int width = 400, height = 300;

	public boolean confirmed = false;

	Action okAction = new SettingsAcceptAction( this );

	Action cancelAction = new SettingsCancelAction( this );

	JButton okButton = new JButton( okAction );

	JButton cancelButton = new JButton( cancelAction );

	String message = strings[4];

	public SettingsDialog31( JDialog parent, boolean isEditable )
	{

		super( parent, strings[14], true );

		this.setModal( true );

		this.setSize( new Dimension( width, height ) );

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		Dimension frameSize = this.getSize();

		try
		{

			if( frameSize.height > screenSize.height )
			{
				frameSize.height = screenSize.height;
			}

		}
		catch ( Exception e )
		{
			throw e;
		}

		try
		{

			if( frameSize.width > screenSize.width )
			{
				frameSize.width = screenSize.width;
			}

		}
		catch ( Exception e )
		{
			throw e;
		}

		super.setLocation( SettingsUtil.getCenteredLocation( this, parent ) );

		parentDialog = parent;

		editable = isEditable;

		try
		{
			buildContent();

		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

	}

	static boolean canProceed( SettingsDialog31 item )
	{

		return item.validateInput();

	}

	private void buildContent() throws Exception
	{

		this.setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );

		JPanel contentPane = ( JPanel ) this.getContentPane();

		contentPane.setLayout( new BorderLayout() );

		this.message = SettingsUtil.getString( AppConfig.listener.properties,	 strings[21], strings[16] );

		tabs.setBounds( 10, 2, width - 20, height - 80 );

		int tabInternalWidth = tabs.getWidth() - 20;

		int tabInternalHeight = tabs.getHeight() - 20;

		dataPanel = new ConfigPanel2( parentDialog, tabInternalWidth, tabInternalHeight, editable );

		auxPanel = new SettingsPanel8( parentDialog, tabInternalWidth, tabInternalHeight );

		tabs.addTab( strings[11], dataPanel );

		tabs.addTab( strings[12], auxPanel );

		cancelButton.setMargin( new Insets( 2, 2, 2, 2 ) );

		cancelButton.setText( strings[6] );

		cancelButton.setDefaultCapable( false );

      cancelButton.setPreferredSize( new Dimension( buttonWidth, buttonHeight ) );

		okButton.setDefaultCapable( false );

		okButton.setMargin( new Insets( 2, 2, 2, 2 ) );

		okButton.setText( strings[8] );

		okButton.setPreferredSize( new Dimension( buttonWidth, buttonHeight ) );

		buttonLayout.setHgap( 6 );

		buttonLayout.setVgap( 4 );

		buttonPanel.setPreferredSize( new Dimension( this.getWidth(), 32 ) );

		buttonPanel.setLayout( buttonLayout );

		buttonPanel.add( okButton, null );

		buttonPanel.add( cancelButton, null );

		contentPane.add( tabs, strings[7] );

		contentPane.add( buttonPanel, strings[1] );

	}

	protected void processWindowEvent( WindowEvent e )
	{

		super.processWindowEvent( e );

		if( e.getID() == WindowEvent.WINDOW_CLOSING )
		{
			this.dispose();
		}

		e.getID();
	}

	public void setData( Hashtable data )
	{
		
		values = data;

		dataPanel.populate( data );

		auxPanel.buildRows( data );

	}

	public void updateData( Hashtable data )
	{
		
		dataPanel.saveValues( data );

		auxPanel.collectValues( data );

	}

	private boolean validateInput()
	{

		MessageDialog messageDialog = new MessageDialog( this, strings[15], 340, 110 );

		try
		{

			this.updateData( this.values );

			Double dollars = SettingsUtil.getDouble( this.values, strings[19], null );

			double amount = AppConfig.listener.getMinimum();

			String currency = strings[9];

			if( AppConfig.listener.unitSystem.equals( strings[13] ) )
			{
				currency = strings[20];
			}

			if( dollars < amount )
			{

				messageDialog.showMessage( currency + strings[10] + SettingsUtil.formatDecimal( amount, 2 ) );

				return false;

			}
			else if( SettingsUtil.getDouble( values, strings[02], null ) <= 0 )
			{

				messageDialog.showMessage( strings[03] );

				return false;

			}
			else if( SettingsUtil.getDouble( values, strings[00], null ) <= 0 )
			{

				messageDialog.showMessage( strings[05] );

				return false;

			}

			return true;

		}
		catch ( Exception e )
		{

			messageDialog.showMessage( strings[17] );

			return false;

		}

	}

		private static final String[] strings;

		// Decodes the packed string table segment by segment.
		static
		{
			String[] decoded = new String[22];
			int count = 0;
			String packed = "";
			int packedLength = "".length();
			char segmentLength = '\u000b';
			int position = -1;
			int seed = 76;
			boolean lastBlock = false;
			while( packedLength > 0 )
			{
				position++;
				char[] chars = packed.substring( position, position + segmentLength ).toCharArray();
				int index = 0;
				do
				{
					int key;
					switch( index % 7 )
					{
					case 0:
						key = 98;
						break;
					case 1:
						key = 80;
						break;
					case 2:
						key = 13;
						break;
					case 3:
						key = 9;
						break;
					case 4:
						key = 47;
						break;
					case 5:
						key = 82;
						break;
					default:
						key = 67;
						break;
					}
					chars[index] = ( char ) ( chars[index] ^ ( seed ^ key ) );
					index++;
				}
				while( index < chars.length );
				decoded[count++] = new String( chars ).intern();
				if( ( position += segmentLength ) < packedLength )
				{
					segmentLength = packed.charAt( position );
					continue;
				}
				if( lastBlock )
				{
					break;
				}
				packed = "";
				packedLength = "".length();
				segmentLength = '\r';
				position = -1;
				seed = 96;
				lastBlock = true;
			}
			strings = decoded;
		}

}
