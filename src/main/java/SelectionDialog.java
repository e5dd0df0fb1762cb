/*
 * A fixed-size modal dialog that lays out six numbered rows, each pairing a left and a right combo
 * box, above save, reset, cancel and help buttons, with its captions taken from a static text
 * table built when the class loads. Each constructor records which kind of owner opened it and
 * then builds the components through initComponents. populateCombos and storeSelections fill every
 * row from one of two device sources and preselect rows from a vector of stored pairs, while
 * buildSelections and buildSettingsSelections read the rows back into such a vector. saveToCache
 * and loadFromCache, reached through triggerSave and triggerLoad, use the lowercased title and the
 * owner kind to choose the builder or filler and the static AppConfig map and key that hold the
 * vector.
 */
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SelectionDialog extends JDialog
{

    /**
     * Dialog width in pixels; besides sizing the window it positions the cancel and help buttons
     * from the right edge, so changing it moves them too.
     */
    int                           width                 = 340;

    int                           height                = 225;

    /**
     * Set only by the first constructor and null otherwise; when non-null it routes caching to
     * AppConfig.sessionMap, and its dual flag filters the device list in storeSelections.
     */
    ChartDialog                   frameOwner;

    /**
     * Set only by the second constructor and null otherwise; when non-null it routes caching to
     * AppConfig.metadataMap and is tested before frameOwner in both cache methods.
     */
    ChartDialog2                  settingsOwner;

    JPanel                        contentPane;

    public boolean                confirmed             = false;

    /**
     * Each action receives this dialog while fields are still being initialised, before the
     * constructor body runs; the buttons below take their click behaviour from these actions, and
     * initComponents later replaces their captions.
     */
    Action                        saveAction            = new SaveAction2( this );

    JButton                       saveButton            = new JButton( saveAction );

    Action                        resetAction           = new ResetAction6( this );

    JButton                       resetButton           = new JButton( resetAction );

    Action                        cancelAction          = new CancelAction22( this );

    JButton                       cancelButton          = new JButton( cancelAction );

    Action                        helpAction            = new HelpAction( this );

    JButton                       helpButton            = new JButton( helpAction );

    /**
     * Number of pair rows; it sizes the four arrays below and bounds every row loop, so at most
     * six pairs are built or shown.
     */
    int                           rowCount              = 6;

    /**
     * Parallel per-row arrays filled by initComponents, where index c is row c; the label shows c
     * + 1.
     */
    JLabel[]                      rowLabels             = new JLabel[ rowCount ];

    JComboBox[]                   leftCombos            = new JComboBox[ rowCount ];

    JComboBox[]                   rightCombos           = new JComboBox[ rowCount ];

    JLabel[]                      separatorLabels       = new JLabel[ rowCount ];

    /**
     * Decoded caption and keyword table; indices are used across the class for labels, button
     * text, title tests and map keys, so reordering entries changes behaviour.
     */
    private static final String[] texts;

    // UI texts are stored encoded and decoded once when the class loads
    static
    {
        // Seventeen slots; the second decode call starts at the index the first returns, so the
        // two sources fill consecutive slots.
        String[] decoded = new String[ 17 ];

        int count = decodeInto( decoded, 0, "", 14, 90 );

        decodeInto( decoded, count, "", 4, 38 );

        texts = decoded;
    }

    // Each encoded source holds chunks; the first chunk length is given, every further chunk is prefixed by its length
    private static int decodeInto( String[] target, int index, String encoded, int firstLength, int key )
    {
        int length = encoded.length();

        int chunkLength = firstLength;

        // Starts at -1 because every pass pre-increments: the first pass reads from offset 0, and
        // later passes step over the single length character. With a first length of 3, the chunk
        // is chars 0 to 2, pos becomes 3, charAt(3) gives the next length, and the next pass reads
        // from 4.
        int pos = -1;

        // A source with no characters adds nothing and leaves the index unchanged.
        if (length == 0) return index;
        while ( true )
        {
            pos++;

            char[] chars = encoded.substring( pos, pos + chunkLength ).toCharArray();

            int j = 0;

            do
            {
                // Each character is XORed with the key combined with a mask that depends on its
                // position within the chunk; j restarts at 0 for every chunk, and because XOR
                // undoes itself the same routine also produces the encoded form.
                chars[ j ] = ( char ) ( chars[ j ] ^ ( key ^ mask( j ) ) );

                j++;
            }
            while ( j < chars.length );

            // Interning makes equal decoded strings share one instance.
            target[ index++ ] = new String( chars ).intern();

            pos += chunkLength;

            // Decoding ends once pos reaches or passes the end; a length character must be
            // followed by that many characters, or substring throws.
            if ( pos >= length )
            {
                return index;
            }

            // The length prefix is the raw character code, so a single chunk can be as long as
            // 65535 characters.
            chunkLength = encoded.charAt( pos );
        }
    }

    /**
     * Position-dependent mask that repeats with a period of seven positions.
     */
    private static int mask( int position )
    {
        switch ( position % 7 )
        {
            case 0:
                return 68;
            case 1:
                return 117;
            case 2:
                return 27;
            case 3:
                return 57;
            case 4:
                return 47;
            case 5:
                return 8;
            default:
                return 101;
        }
    }

    /**
     * Modal dialog owned by a ChartDialog, non-resizable and centred on its owner; afterwards
     * frameOwner is set and settingsOwner is null.
     */
    public SelectionDialog( ChartDialog frame, String title )
    {
        super ( frame, title, true );

        super.setResizable( false );

        this.setModal( true );

        this.frameOwner = frame;

        this.settingsOwner = null;

        this.setSize( new Dimension( width, height ) );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension dialogSize = this.getSize();

        if ( dialogSize.height > screenSize.height )
        {
            dialogSize.height = screenSize.height;
        }
        if ( dialogSize.width > screenSize.width )
        {
            dialogSize.width = screenSize.width;
        }

        super.setLocation( SettingsUtil.centerLocation( this, frame ) );

        // A failure while building the components is printed and swallowed, so the dialog can
        // still appear with only some of its controls.
        try
        {
            initComponents();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    /**
     * Same setup as the other constructor but owned by a ChartDialog2, so settingsOwner is set and
     * frameOwner is cleared.
     */
    public SelectionDialog( ChartDialog2 settings, String title )
    {
        super ( settings, title, true );

        super.setResizable( false );

        this.setModal( true );

        this.settingsOwner = settings;

        this.frameOwner = null;

        this.setSize( new Dimension( width, height ) );

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        Dimension dialogSize = this.getSize();

        if ( dialogSize.height > screenSize.height )
        {
            dialogSize.height = screenSize.height;
        }
        if ( dialogSize.width > screenSize.width )
        {
            dialogSize.width = screenSize.width;
        }

        super.setLocation( SettingsUtil.centerLocation( this, settings ) );

        try
        {
            initComponents();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds an absolute layout: with no layout manager every component is placed by setBounds,
     * and x advances by each component's width so that a row reads left to right.
     */
    private void initComponents() throws Exception
    {
        // Closing from the title bar is left to processWindowEvent, which disposes the dialog.
        this.setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );

        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

        contentPane = ( JPanel ) this.getContentPane();

        contentPane.setLayout( null );

        int x = 5;

        int y = 10;

        // Vertical pitch per row in pixels; the header and every pair row each take one pitch.
        int yOff = 20;

        JLabel monLabel = new JLabel( texts[ 8 ] );

        monLabel.setOpaque( false );

        monLabel.setFont( Theme.headerFont );

        monLabel.setHorizontalAlignment( SwingConstants.CENTER );

        monLabel.setBounds( x, y, monLabel.getPreferredSize().width, yOff );

        contentPane.add( monLabel, null );

        x += monLabel.getWidth();

        JLabel myLabel = new JLabel( texts[ 9 ] );

        myLabel.setOpaque( false );

        myLabel.setFont( Theme.headerFont );

        myLabel.setHorizontalAlignment( SwingConstants.CENTER );

        myLabel.setBounds( x, y, myLabel.getPreferredSize().width, yOff );

        contentPane.add( myLabel, null );

        x += myLabel.getWidth();

        JLabel combosLabel = new JLabel( texts[ 1 ] );

        combosLabel.setOpaque( false );

        combosLabel.setFont( Theme.headerFont );

        combosLabel.setHorizontalAlignment( SwingConstants.CENTER );

        combosLabel.setBounds( x, y, combosLabel.getPreferredSize().width, yOff );

        contentPane.add( combosLabel, null );

        // Moves below the header line so the first pair row starts at y = 30.
        y += yOff;

        int sepWidth = 5;

        // Controls are 18 px tall inside a 20 px pitch; the (20 - 18) / 2 offset centres them 1 px
        // below the row top.
        int rowHeight = yOff - 2;

        for ( int c = 0; c < rowCount; c++ )
        {

            x = 5;

            rowLabels[ c ] = new JLabel( String.valueOf( c + 1 ) );

            rowLabels[ c ].setOpaque( false );

            rowLabels[ c ].setFont( Theme.bodyFont );

            rowLabels[ c ].setHorizontalAlignment( SwingConstants.CENTER );

            rowLabels[ c ].setVerticalAlignment( SwingConstants.CENTER );

            rowLabels[ c ].setBounds( x, y + ( yOff - rowHeight ) / 2, rowLabels[ c ].getPreferredSize().width, rowHeight );

            contentPane.add( rowLabels[ c ], null );

            x += rowLabels[ c ].getWidth();

            // The combo is still empty here, so its width is fixed from the empty model's
            // preferred size and is not recomputed when populateCombos or storeSelections add
            // items later.
            leftCombos[ c ] = new JComboBox();

            leftCombos[ c ].setOpaque( false );

            leftCombos[ c ].setFont( Theme.bodyFont );

            leftCombos[ c ].setBounds( x, y + ( yOff - rowHeight ) / 2, leftCombos[ c ].getPreferredSize().width, rowHeight );
            contentPane.add( leftCombos[ c ], null );

            x += leftCombos[ c ].getWidth();

            separatorLabels[ c ] = new JLabel( texts[ 2 ] );

            separatorLabels[ c ].setOpaque( false );

            separatorLabels[ c ].setFont( Theme.bodyFont );

            separatorLabels[ c ].setHorizontalAlignment( SwingConstants.CENTER );

            separatorLabels[ c ].setVerticalAlignment( SwingConstants.CENTER );

            separatorLabels[ c ].setBounds( x, y + ( yOff - rowHeight ) / 2, separatorLabels[ c ].getPreferredSize().width, rowHeight );

            contentPane.add( separatorLabels[ c ], null );

            x += separatorLabels[ c ].getWidth();

            rightCombos[ c ] = new JComboBox();

            rightCombos[ c ].setOpaque( false );

            rightCombos[ c ].setFont( Theme.bodyFont );

            rightCombos[ c ].setBounds( x, y + ( yOff - rowHeight ) / 2, rightCombos[ c ].getPreferredSize().width, rowHeight );
            contentPane.add( rightCombos[ c ], null );

            y += yOff;
        }

        // After six rows y is 10 + 20 + 6 × 20 = 150; one extra pitch leaves a gap, so the buttons
        // sit at y = 170.
        y += yOff;

        // None of the buttons can become the default button, so pressing Enter does not fire any
        // of them.
        saveButton.setDefaultCapable( false );

        saveButton.setMargin( new Insets( 2, 2, 2, 2 ) );

        saveButton.setText( texts[ 0 ] );

        saveButton.setBounds( 5, y, 90, 21 );

        this.contentPane.add( saveButton, null );

        resetButton.setDefaultCapable( false );

        resetButton.setMargin( new Insets( 2, 2, 2, 2 ) );

        resetButton.setText( texts[ 14 ] );

        resetButton.setBounds( 105, y, 90, 21 );

        this.contentPane.add( resetButton, null );

        cancelButton.setDefaultCapable( false );

        cancelButton.setMargin( new Insets( 2, 2, 2, 2 ) );

        cancelButton.setText( texts[ 13 ] );

        // With width 340 the cancel button starts at x = 220 and the help button at x = 275; both
        // are 50 wide, so help ends at 325, inside the window.
        cancelButton.setBounds( width - 120, y, 50, 21 );

        this.contentPane.add( cancelButton, null );

        helpButton.setMargin( new Insets( 2, 2, 2, 2 ) );

        helpButton.setText( texts[ 10 ] );

        helpButton.setDefaultCapable( false );

        helpButton.setBounds( width - 65, y, 50, 21 );

        this.contentPane.add( helpButton, null );

        if ( settingsArray != null )
        {
            return;
        }
    }

    /**
     * The superclass runs first so registered window listeners still see the event; the dialog
     * then disposes itself on a closing request because the default close operation does nothing.
     */
    @Override
    protected void processWindowEvent( WindowEvent e )
    {
        super.processWindowEvent( e );

        if ( e.getID() == WindowEvent.WINDOW_CLOSING )
        {
            dispose();
        }

        e.getID();
    }

    /**
     * Fills every row from AppConfig.deviceList keys, shown through AppConfig.recorder.lookupName
     * and sorted, and then applies map entry i to row i.
     */
    public void populateCombos( Vector map )
    {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

        Vector mix2devs = SettingsUtil.toVector( AppConfig.deviceList.channelData.primaryValues );

        Vector deviceNames = new Vector();

        for ( int y = 0; y < mix2devs.size(); y++ )
        {
            deviceNames.add( AppConfig.recorder.lookupName( ( String ) mix2devs.get( y ) ) );
        }

        deviceNames = SettingsUtil.sort( deviceNames );

        // Items are rebuilt only when the settings array exists; each combo gets a blank first
        // item, and index 0 means no selection, so every row starts unselected.
        if ( settingsArray != null )
        {

            for ( int k = 0; k < rowCount; k++ )
            {
                leftCombos[ k ].removeAllItems();
                rightCombos[ k ].removeAllItems();

                leftCombos[ k ].addItem( "" );
                rightCombos[ k ].addItem( "" );

                if ( mix2devs != null )
                {
                    for ( int z = 0; z < deviceNames.size(); z++ )
                    {
                        String line = ( String ) deviceNames.get( z );
                        rightCombos[ k ].addItem( AppConfig.recorder.lookupName( line ) );
                        leftCombos[ k ].addItem( AppConfig.recorder.lookupName( line ) );
                    }
                }

                rightCombos[ k ].setSelectedIndex( 0 );
                leftCombos[ k ].setSelectedIndex( 0 );

            }
        }

        if ( map == null )
        {
            return;
        }

        if ( settingsArray == null )
        {
            return;
        }

        // Each entry is split into two keys, the first for the right combo and the second for the
        // left, which is the order buildSelections writes them in.
        for ( int i = 0; i < map.size(); i++ )
        {
            String line = ( String ) map.get( i );

            String s = "";

            String s2 = "";

            try
            {
                String[] parts = line.split( "" );

                String rightKey = parts[ 0 ];

                String leftKey = parts[ 1 ];

                // A row is preselected only when both keys appear in the raw key list; otherwise
                // it stays blank.
                if ( mix2devs.contains( rightKey ) && mix2devs.contains( leftKey ) )
                {
                    rightCombos[ i ].setSelectedItem( AppConfig.recorder.lookupName( rightKey ) );

                    leftCombos[ i ].setSelectedItem( AppConfig.recorder.lookupName( leftKey ) );
                }
            }
            catch ( Exception e )
            {
                rightCombos[ i ].setSelectedIndex( 0 );

                leftCombos[ i ].setSelectedIndex( 0 );
            }
        }

    }

    /**
     * Same fill-then-preselect pattern as populateCombos, but the source is Defaults.lineDevices
     * and the names shown come from AppConfig.mixer.getLabel.
     */
    public void storeSelections( Vector map )
    {
        Vector line2devs = Defaults.lineDevices;

        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

        Vector deviceLabels = new Vector();

        for ( int y = 0; y < line2devs.size(); y++ )
        {
            String device = ( String ) line2devs.get( y );

            boolean process = true;

            // When a frame owner is not in dual mode, devices whose name ends with the table
            // suffix are left out of the lists.
            if ( frameOwner != null && !frameOwner.dual && device.endsWith( texts[ 15 ] ) )
            {
                process = false;
            }

            if ( process )
            {
                deviceLabels.add( AppConfig.mixer.getLabel( ( String ) line2devs.get( y ) ) );
            }
        }

        deviceLabels = SettingsUtil.sort( deviceLabels );

        if ( settingsArray != null )
        {

            for ( int k = 0; k < rowCount; k++ )
            {
                leftCombos[ k ].removeAllItems();
                rightCombos[ k ].removeAllItems();

                leftCombos[ k ].addItem( "" );
                rightCombos[ k ].addItem( "" );

                if ( line2devs != null )
                {
                    for ( int z = 0; z < deviceLabels.size(); z++ )
                    {
                        String line = ( String ) deviceLabels.get( z );
                        rightCombos[ k ].addItem( line );
                        leftCombos[ k ].addItem( line );
                    }
                }

                rightCombos[ k ].setSelectedIndex( 0 );
                leftCombos[ k ].setSelectedIndex( 0 );

            }
        }

        if ( map == null )
        {
            return;
        }

        if ( settingsArray == null )
        {
            return;
        }

        for ( int i = 0; i < map.size(); i++ )
        {
            String line = ( String ) map.get( i );

            String s = "";

            String s2 = "";

            try
            {
                String[] parts = line.split( "" );

                String rightKey = parts[ 0 ];

                String leftKey = parts[ 1 ];

                // Preselection checks the stored keys against the unfiltered device list, so a key
                // filtered out above can still match here and leave its combo on the blank item.
                if ( line2devs.contains( rightKey ) && line2devs.contains( leftKey ) )
                {
                    rightCombos[ i ].setSelectedItem( AppConfig.mixer.getLabel( rightKey ) );

                    leftCombos[ i ].setSelectedItem( AppConfig.mixer.getLabel( leftKey ) );
                }
            }
            catch ( Exception e )
            {
                rightCombos[ i ].setSelectedIndex( 0 );

                leftCombos[ i ].setSelectedIndex( 0 );
            }
        }

    }

    /**
     * Converts each row's displayed right and left names back to keys through
     * AppConfig.recorder.getKey and keeps only rows where both keys are non-null and non-empty.
     */
    public Vector buildSelections()
    {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

        Vector map = null;

        for ( int i = 0; i < rowCount; i++ )
        {
            String client = ( String ) rightCombos[ i ].getSelectedItem();

            String loc = ( String ) leftCombos[ i ].getSelectedItem();

            String rightKey = AppConfig.recorder.getKey( client );

            String leftKey = AppConfig.recorder.getKey( loc );

            if ( rightKey != null && leftKey != null )
            {
                if ( !rightKey.equals( "" ) && !leftKey.equals( "" ) )
                {
                    // The vector is created on the first kept row, so a dialog with no complete
                    // row returns null, which callers treat as nothing to save.
                    if ( map == null )
                    {
                        map = new Vector();
                    }

                    map.add( rightKey + "" + leftKey );
                }
            }
        }

        return map;
    }

    /**
     * Counterpart for rows filled by storeSelections: labels are mapped back through
     * Defaults.lineDeviceIds, an unknown label yields an empty key, and that row is skipped; like
     * buildSelections it returns null when no row qualifies.
     */
    public Vector buildSettingsSelections()
    {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

        Vector map = null;

        for ( int i = 0; i < rowCount; i++ )
        {
            String client = ( String ) rightCombos[ i ].getSelectedItem();

            String loc = ( String ) leftCombos[ i ].getSelectedItem();

            String rightKey = SettingsUtil.getString( Defaults.lineDeviceIds, client, "" );

            String leftKey = SettingsUtil.getString( Defaults.lineDeviceIds, loc, "" );

            if ( !rightKey.equals( "" ) && !leftKey.equals( "" ) )
            {
                if ( map == null )
                {
                    map = new Vector();
                }

                map.add( rightKey + "" + leftKey );
            }
        }

        return map;
    }

    /**
     * Stores the current rows in a static AppConfig map: the title decides which builder runs and
     * which key is used, and the owner kind decides which map receives the vector.
     */
    private void saveToCache()
    {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

        Vector selections = null;

        String title = this.getTitle();

        if ( title == null ) return; // the kind of selection is named by the hidden title: without it there is none to store or load

        title = title.toLowerCase();

        // The settings-style builder is tested first, so a title matching both keywords uses it; a
        // title matching neither saves nothing.
        if ( title.contains( texts[ 12 ] ) )
        {
            selections = buildSettingsSelections();
        }
        else if ( title.contains( texts[ 3 ] ) )
        {
            selections = buildSelections();
        }

        if ( selections == null )
        {
            return;
        }

        // The metadata map is created lazily on the first save from a settings-owned dialog, and
        // each title keyword has its own key.
        if ( settingsOwner != null )
        {
            if ( AppConfig.metadataMap == null )
            {
                AppConfig.metadataMap = new Hashtable();
            }

            if ( title.contains( texts[ 11 ] ) )
            {
                AppConfig.metadataMap.put( texts[ 7 ], selections );

                if ( settingsArray != null )
                {
                    return;
                }

            }
            // A title without the second keyword stops here, whether or not the first keyword
            // already stored a vector.
            if ( !title.contains( texts[ 16 ] ) )
            {
                return;
            }

            AppConfig.metadataMap.put( texts[ 6 ], selections );

            if ( settingsArray != null )
            {
                return;
            }
        }

        // Only one owner field is non-null after construction, so at most one of the two map
        // branches stores anything.
        if ( frameOwner != null )
        {

            if ( AppConfig.sessionMap == null )
            {
                AppConfig.sessionMap = new Hashtable();
            }

            if ( title.contains( texts[ 11 ] ) )
            {
                AppConfig.sessionMap.put( texts[ 5 ], selections );

                if ( settingsArray != null )
                {
                    return;
                }

            }
            if ( title.contains( texts[ 16 ] ) )
            {
                AppConfig.sessionMap.put( texts[ 4 ], selections );

                return;
            }

        }

    }

    /**
     * Reads a saved vector for this owner kind and title keyword and refills the rows with it; the
     * first keyword is tested before the second, so a title matching both reads the first key.
     */
    private void loadFromCache()
    {
        Vector selections = null;

        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();

        String title = this.getTitle();

        if ( title == null ) return; // the kind of selection is named by the hidden title: without it there is none to store or load

        title = title.toLowerCase();

        if ( settingsOwner != null )
        {
            if ( title.contains( texts[ 11 ] ) )
            {
                selections = SettingsUtil.getVector( AppConfig.metadataMap, texts[ 7 ], ( Vector ) null );

            }
            else if ( title.contains( texts[ 16 ] ) )
            {
                selections = SettingsUtil.getVector( AppConfig.metadataMap, texts[ 6 ], ( Vector ) null );

            }

        }
        else if ( frameOwner != null )
        {
            if ( title.contains( texts[ 11 ] ) )
            {
                selections = SettingsUtil.getVector( AppConfig.sessionMap, texts[ 5 ], ( Vector ) null );

            }
            else if ( title.contains( texts[ 16 ] ) )
            {
                selections = SettingsUtil.getVector( AppConfig.sessionMap, texts[ 4 ], ( Vector ) null );

            }
        }

        // Nothing is saved under the key, or the title matches neither keyword: the rows keep
        // their current contents.
        if ( selections == null )
        {
            return;
        }

        // The first keyword refills through storeSelections and the second through populateCombos;
        // when the settings array is null and the title matches both, both run, and the later
        // call's preselection wins.
        if ( title.contains( texts[ 11 ] ) )
        {
            this.storeSelections( selections );

            if ( settingsArray != null )
            {
                return;
            }

        }
        if ( title.contains( texts[ 16 ] ) )
        {
            this.populateCombos( selections );
        }
    }

    /**
     * Package-level entry point so other classes can save through the private method; it needs a
     * fully constructed dialog whose title is already set.
     */
    static void triggerSave( SelectionDialog selDlg )
    {
        selDlg.saveToCache();
    }

    /**
     * Package-level entry point for loading; since both fillers rebuild their items only when the
     * settings array exists, calling it without one changes only the selection.
     */
    static void triggerLoad( SelectionDialog selDlg )
    {
        selDlg.loadFromCache();
    }

}
