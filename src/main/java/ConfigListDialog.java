/*
 * Shows a modal editor with a list of items on the left and a SettingsPanel3 on the right, where
 * each item owns a Hashtable of settings. loadItems fills the list with labels from
 * AppConfig.recorder and seeds settingsCache from AppConfig.listener.itemSettings. Every selection
 * change writes the panel back into the cache under the shown item's key before loading the next
 * item. Nothing reaches AppConfig until persistSettings stores the open panel and hands the cache
 * over; the static persistFrom and refreshFrom let other classes trigger those private steps on a
 * given dialog.
 */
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
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

public class ConfigListDialog extends JDialog
{

	JDialog parentDialog;
	JFrame owner;

	int marginTop = 20;
	int marginLeft = 20;
	int marginRight = 20;
	int marginBottom = 20;

	int listWidth = 200;

	int rightWidth = 254;
	int panelHeight = 244;
	int gap = 28;

	/**
	 * Left edge of the right column: 20 + 200 + 28 = 248, shared by rightHeaderButton and
	 * detailPanel.
	 */
	int rightX = marginLeft + listWidth + gap;

	/**
	 * With the defaults the dialog is 20 + 200 + 254 + 2 * 28 + 20 = 550 wide and 20 + 18 + 244 +
	 * 65 + 20 = 367 high; 18 is the header height and 65 leaves room for the button row under the
	 * panels.
	 */
	int dialogWidth = marginLeft + listWidth + rightWidth + 2 * gap + marginRight;
	int dialogHeight = marginTop + 18 + panelHeight + 65 + marginBottom;

	public boolean modified = false;

	/**
	 * Working set of per-item settings keyed by item key; edits land here and reach AppConfig only
	 * through persistSettings.
	 */
	Hashtable settingsCache = null;

	/**
	 * Item keys last passed to loadItems, kept so reloadItems can rebuild the list from them.
	 */
	Vector items;
	/**
	 * Row whose details the panel currently shows; -1 until showSelectedDetails first runs, so the
	 * first selection event is treated as a change.
	 */
	int lastSelectedIndex = -1;

	//header above the list
	JButton headerButton = new JButton( );

	JList list;
	JScrollPane listScroll;

	//header above the details
	JButton rightHeaderButton = new JButton( );
	//the detail part, represented by a settings panel
	SettingsPanel3 detailPanel;

	Action addAction = new AddAction( this );

	JButton addButton = new JButton( addAction );

	Action removeAction = new RemoveAction( this );

	JButton removeButton = new JButton( removeAction );

	Action upAction = new MoveUpAction( this );
	JButton upButton = new JButton( upAction );

	Action closeAction = new CloseAction3( this );
	JButton closeButton = new JButton( closeAction );

	//--------------------------------------------------
	// + constructor
	//--------------------------------------------------

	public ConfigListDialog( JFrame owner )
	{

		super( owner, labels[  6  ], true );

		super.setResizable( false );

		this.owner = owner;
		parentDialog = null;
		setSize( dialogWidth, dialogHeight );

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

		try
		{
			// buildLayout runs after size and location are set; an exception there is printed and
			// leaves the dialog partly built instead of failing construction.
			buildLayout( );
		}
		catch( java.lang.Exception e )
		{
			e.printStackTrace( );
		}

	}

	//--------------------------------------------------
	// + handle window events
	//--------------------------------------------------
	@Override
	protected void processWindowEvent( WindowEvent e )
	{
		super.processWindowEvent( e );

		// With DO_NOTHING_ON_CLOSE set in buildLayout, the close box is handled here by dispose;
		// panel edits not yet stored are not written to settingsCache on this path.
		if( e.getID( ) == WindowEvent.WINDOW_CLOSING )
		{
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

		// header above the list
		this.setLayout( null );

		// An 18-pixel header strip above the list; the non-focusable, unfilled, opaque bevelled
		// button serves as a column caption.
		headerButton.setBounds( new Rectangle( marginLeft, marginTop,

				listWidth, 18 ) );

		headerButton.setText( labels[  0  ] );
		headerButton.setFocusable( false );
		headerButton.setDefaultCapable( false );
		headerButton.setContentAreaFilled( false );
		headerButton.setOpaque( true );
		headerButton.setBorder( BorderFactory.createRaisedBevelBorder( ) );
		headerButton.setBackground( Theme.headerBackground );
		headerButton.setForeground( Theme.headerForeground );
		this.add( headerButton, null );

		// The list starts with two empty entries; loadItems replaces its data with the item
		// labels.
		String[] items = { "", "" };

		list = new JList( items );

		list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		// select first item
		list.setSelectedIndex( 0 );
		list.setBorder( BorderFactory.createLineBorder( Color.GRAY ) );

		// The listener is added after the initial selection and before detailPanel exists;
		// registering it earlier would let that selection reach storeDetails with a null
		// detailPanel.
		list.addListSelectionListener( new SelectionChangeListener( this ) );

		listScroll = new JScrollPane( list );

		// List and detail panel both start 18 pixels below marginTop, directly under their
		// headers, and share panelHeight 244.
		listScroll.setBounds( new Rectangle( marginLeft, marginTop + 18,

				listWidth, panelHeight ) );

		this.add( listScroll, null );

		rightHeaderButton.setBounds( new Rectangle( rightX, marginTop,

				rightWidth, 18 ) );

		rightHeaderButton.setText( labels[  2  ] );
		rightHeaderButton.setFocusable( false );
		rightHeaderButton.setDefaultCapable( false );
		rightHeaderButton.setContentAreaFilled( false );
		rightHeaderButton.setOpaque( true );
		rightHeaderButton.setBorder( BorderFactory.createRaisedBevelBorder( ) );
		rightHeaderButton.setBackground( Theme.headerBackground );
		rightHeaderButton.setForeground( Theme.headerForeground );
		this.add( rightHeaderButton, null );

		detailPanel = new SettingsPanel3( this );

		detailPanel.setBounds( new Rectangle( rightX, marginTop + 18,

				rightWidth, panelHeight ) );

		this.add( detailPanel, null );

		//part below list & details
		int hh = marginTop + 18 + panelHeight + 10;
		// Button row y is 20 + 18 + 244 + 10 = 292; add and remove sit at x 20 and 120 under the
		// list.
		addButton.setDefaultCapable( false );
		addButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		addButton.setText( labels[  3  ] );
		addButton.setBounds( marginLeft, hh, 90, 21 );
		this.add( addButton, null );

		removeButton.setDefaultCapable( false );
		removeButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		removeButton.setText( labels[  5  ] );
		removeButton.setBounds( marginLeft + 100, hh, 90, 21 );

		this.add( removeButton, null );

		upButton.setDefaultCapable( false );
		upButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		upButton.setText( labels[  4  ] );
		// Up and close are right-aligned inside the detail column: 248 + 200 - 110 = 338 and 248 +
		// 200 - 50 = 398, so close ends at 448.
		upButton.setBounds( rightX + listWidth - 110, hh, 50, 21 );

		this.add( upButton, null );

		closeButton.setMargin( new Insets( 2, 2, 2, 2 ) );
		closeButton.setText( labels[  7  ] );
		closeButton.setDefaultCapable( false );
		closeButton.setBounds( rightX + listWidth - 50, hh, 50, 21 );
		this.add( closeButton, null );

	}

	/**loads the supplied items into the list.
	 *@param items*/
	public void loadItems( Vector items )
	{

		SettingsUtil[] resolvers = AppConfig.getResolvers( );

		this.items = items;
		// When stored item settings exist the cache starts from SettingsUtil.copy of them; with
		// resolvers present and no stored settings it starts as an empty table.
		if( AppConfig.listener.itemSettings != null || resolvers == null )
			settingsCache =( Hashtable )SettingsUtil.copy( AppConfig.listener.itemSettings );
		else
			settingsCache = new Hashtable( );

		Vector data = SettingsUtil.toVector( mapNames( items ) );

		// setSelectedIndex(0) can already fire onSelectionChanged, which stores the previously
		// shown panel into the new cache; showSelectedDetails then loads the first item either
		// way.
		list.setListData( data );
		list.setSelectedIndex( 0 );
		showSelectedDetails( );

	}

	/**reloads the current items.*/
	private void reloadItems( )
	{
		// Rebuilding from the same keys also reassigns settingsCache from AppConfig, dropping
		// edits not yet persisted.
		loadItems( items );
	}

	/**translates the supplied keys into labels.
	 *@param keys
	 *@return*/
	private Vector mapNames( Vector keys )
	{

		SettingsUtil[] resolvers = AppConfig.getResolvers( );

		// Labels are added in key order, so list row i names element i of items, and
		// showSelectedDetails can turn a label back into its key with recorder.getKey.
		Vector vector = new Vector( );
		int i = 0;
		if( resolvers == null ) vector
				.add( AppConfig.recorder.getLabel(( String )keys.get( i++ ) ) );
		for( ; i < keys.size( ); i++ ) vector
				.add( AppConfig.recorder.getLabel(( String )keys.get( i ) ) );

		if( resolvers == null ) throw new ClassCastException( );

		return vector;
	}

	/**shows the details of the currently selected item.*/
	private void showSelectedDetails( )
	{

		String itemName = ( String )list.getSelectedValue( );
		// The list holds labels, so the key is recovered from the selected label; the details
		// table is looked up with null as the fallback.
		String itemKey = AppConfig.recorder.getKey( itemName );

		Hashtable values = SettingsUtil.getHashtable( settingsCache, itemKey,
				( Hashtable )null );

		// Recording the row here is what lets onSelectionChanged ignore repeated events for the
		// same row.
		lastSelectedIndex = list.getSelectedIndex( );

		detailPanel.loadSettings( itemName, values, null );
		// The panel is titled with the label; storeDetails reads that title back to find the key,
		// so values are saved under the item that was shown even after the list selection has
		// moved on.
		rightHeaderButton.setText( itemName + labels[  1  ] );

	}

	/**validates and stores the currently shown details in a hashtable.*/
	private void storeDetails( )
	{
		// Values are taken only when detailPanel.isValid() holds; otherwise that item's edits are
		// left out of the cache.
		if( detailPanel.isValid( ) )
		{
			Hashtable values = detailPanel.collectSettings( );

			String itemName = detailPanel.getTitle( );
			String itemKey = AppConfig.recorder.getKey( itemName );

			// put replaces any earlier table stored for the same key.
			settingsCache.put( itemKey, values );

		}

	}

	/**Invoked if selection in the list changed.*/
	private void onSelectionChanged( )
	{

		// Moving from row 0 to row 2: 0 differs from 2, so row 0's panel is stored, row 2 is shown
		// and lastSelectedIndex becomes 2; a further event for row 2 returns here.
		if( lastSelectedIndex == list.getSelectedIndex( ) ) return;

		storeDetails( );

		showSelectedDetails( );

		// Re-lays out and redraws the panel after loadSettings changed its contents.
		detailPanel.validate( );
		detailPanel.repaint( );

	}

	/**the settings cache.
	 *@return*/
	public Hashtable getSettingsCache( )
	{
		return settingsCache;
	}

	private void persistSettings( )
	{

		storeDetails( );

		// The cache object itself is handed over, so later puts into settingsCache also change
		// AppConfig's table until loadItems assigns a new settingsCache.
		AppConfig.listener.itemSettings = settingsCache;

	}

	private void refreshItems( )
	{
		reloadItems( );
	}

	void handleSelection( ListSelectionEvent listSelectionEvent )
	{
		onSelectionChanged( );
	}

	/**
	 * Static entry points let code outside this class run the private persist and refresh steps on
	 * a given dialog.
	 */
	static void persistFrom( ConfigListDialog configDlg )
	{
		configDlg.persistSettings( );
	}
	static void refreshFrom( ConfigListDialog configDlg )
	{
		configDlg.refreshItems( );
	}
	private static final String[] labels;
	static
	{
		// Builds the caption table from two masked strings; the constructor and buildLayout read
		// indexes 0 to 7.
		String[] q = new String[
				8  ];
		int r = 0;
		String key = "";
		int ka = key.length( );

		int km = 20;
		int i = -1;
		int kc = 123;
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
					mask = 116;
					break;
				case 1  :
					mask = 96;
					break;
				case 2  :
					mask = 5;
					break;
				case 3  :
					mask = 41;
					break;
				case 4  :
					mask = 110;
					break;
				case 5  :
					mask = 18;
					break;
				default :
					mask = 8;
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
			km = 24;
			i = -1;
			kc = 35;
			secondPart = true;
		}

		labels = q;

	}
}
