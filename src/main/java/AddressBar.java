/*
 * A toolbar panel that lays out a row of icon-only buttons, tracks one current mode string and
 * pushes that mode into the owning chart view. Every button's Action is built with this bar, so
 * clicks call back into methods such as setMode, toggleSound and toggleShuffle. setMode checks the
 * requested mode, resets the button icons, marks the selected ones as pressed and then calls
 * applyMode, which sets the owner's tool, marker and modifier flags. All mode names, tooltips,
 * status labels and commands come by index from a static table decoded when the class loads. The
 * owner field must be assigned before setMode or either refresh method runs, because all of them
 * dereference it.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

/**
 * Panel that holds every toolbar button and the current mode. Each Action object receives this bar
 * and can reach its fields and methods.
 */
public class AddressBar
	extends JPanel
{
    /**
     * The chart view that setMode, applyMode and the refresh methods read and write. It is never
     * assigned in this class, so a caller must set it before any of those methods run, or they
     * throw NullPointerException.
     */
    public ChartView owner;
    /**
     * Fixed at construction. When true, buildLayout adds the fit and print buttons after the
     * second separator, and the resolver check there decides whether the rest of the buttons
     * follow.
     */
    boolean compactLayout = false;
    /**
     * The current mode, compared with equals against entries of strings. It starts at the index-42
     * entry, which setMode and applyMode also fall back to. The static block has already run by
     * the time this initializer reads the table.
     */
    String mode = strings[42];
    /**
     * Left-aligned flow layout; buildLayout sets its gaps to 2 px horizontal and 1 px vertical.
     * Buttons appear from left to right in the order they are added.
     */
    FlowLayout flow = new FlowLayout(FlowLayout.LEFT);
    TitledBorder border;
    public Boolean flagF = false;
    public Boolean flagG = false;
    public Boolean flagH = false;
    /**
     * Set by applyMode when it first applies the index-44 mode, so that initFirstTool runs instead
     * of a toggle. setMode clears both step flags just before it calls applyMode.
     */
    boolean stepOneDone = false;
    boolean stepTwoDone = false;
    /**
     * Each Action is shared with the button built from it. The rewind, fast-forward, skip-forward
     * and repeat actions also drive the timers that buildLayout creates.
     */
    Action backAction = new BackButtonAction(this);
    JButton backButton = new JButton(backAction);
    Action forwardAction = new ForwardButtonAction(this);
    JButton forwardButton = new JButton(forwardAction);
    Action stopAction = new StopButtonAction(this);
    JButton stopButton = new JButton(stopAction);
    Action rewindAction = new RewindButtonAction(this);
    /**
     * Stays null until buildLayout runs. After that it fires rewindAction every 100 ms once it is
     * started.
     */
    javax.swing.Timer rewindTimer;
    JButton rewindButton = new JButton(rewindAction);
    Action fastForwardAction = new FastForwardButtonAction(this);
    javax.swing.Timer fastForwardTimer;
    JButton fastForwardButton = new JButton(fastForwardAction);
    Action skipBackAction = new SkipBackButtonAction(this);
    JButton skipBackButton = new JButton(skipBackAction);
    Action skipForwardAction = new SkipForwardButtonAction(this);
    javax.swing.Timer skipForwardTimer;
    JButton skipForwardButton = new JButton(skipForwardAction);
    Action repeatAction = new RepeatButtonAction(this);
    javax.swing.Timer repeatTimer;
    JButton repeatButton = new JButton(repeatAction);
    /**
     * Spacer buttons have no action and only show the separator icon. They are unfocusable and
     * paint no content area, so they work purely as dividers.
     */
    JButton spacerButtonA = new JButton();
    Action soundAction = new SoundButtonAction(this);
    JButton soundButton = new JButton(soundAction);
    Action shuffleAction = new ShuffleButtonAction(this);
    JButton shuffleButton = new JButton(shuffleAction);
    JButton spacerButtonB = new JButton();
    Action searchAction = new SearchButtonAction(this);
    JButton searchButton = new JButton(searchAction);
    Action zoomInAction = new ZoomInButtonAction(this);
    JButton zoomInButton = new JButton(zoomInAction);
    Action zoomOutAction = new ZoomOutButtonAction(this);
    JButton zoomOutButton = new JButton(zoomOutAction);
    Action fitAction = new FitButtonAction(this);
    JButton fitButton = new JButton(fitAction);
    Action printAction = new PrintButtonAction(this);
    JButton printButton = new JButton(printAction);
    JButton spacerButtonC = new JButton();
    Action saveAction = new SaveButtonAction2(this);
    JButton saveButton = new JButton(saveAction);
    Action openAction = new OpenButtonAction(this);
    JButton openButton = new JButton(openAction);
    Action closeAction = new CloseButtonAction(this);
    JButton closeButton = new JButton(closeAction);
    JButton spacerButtonD = new JButton();
    Action helpAction = new HelpButtonAction(this);
    JButton helpButton = new JButton(helpAction);
    Action aboutAction = new AboutButtonAction(this);
    JButton aboutButton = new JButton(aboutAction);
    Action exitAction = new ExitButtonAction(this);
    JButton exitButton = new JButton(exitAction);
    /**
     * A table of 61 entries filled by the static block below. Modes, tooltips, status labels and
     * commands are all looked up in it by fixed index, so reordering entries changes behaviour
     * throughout the class.
     */
    static final String[] strings;

    // Decodes the string table from two length-prefixed blobs, each with its own key
    static {
        // idx advances once for each decoded chunk across both blobs. The two blobs together must
        // therefore yield at most 61 chunks, or the store at the end of the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] table = new String[61];
        int idx = 0;
        String encoded = "";
        int len = "".length();
        // Gives the length of the first chunk. The length of each later chunk is read from a
        // prefix character inside the blob itself.
        int chunkLength = '\t';
        // offset starts at -1 so that the increment at the top of each pass lands on the first
        // character of a chunk. Example: offset goes from -1 to 0 and the first chunk is read from
        // 0 to 9. offset then becomes 9, where the next length prefix sits, and the next pass
        // reads from 10.
        int offset = -1;
        // The XOR key for the first blob; the reset below switches it to 105 for the second blob.
        int key = 54;
        boolean secondBlob = false;
        while (len > 0) {
            offset++;
            // The chunk must fit inside the blob, or substring throws
            // StringIndexOutOfBoundsException.
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int charIndex = 0;
            // The do-while touches chars[0] before it checks the length, so every chunk must be at
            // least one character long.
            do {
                int mask;
                // The mask cycles with period 7 over the position within the chunk, and positions
                // 0 and 6 share the same mask. Example: position 8 uses the mask of position 1,
                // because 8 % 7 = 1.
                switch (charIndex % 7) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 126;
                    break;
                case 2:
                    mask = 45;
                    break;
                case 3:
                    mask = 105;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 103;
                    break;
                default:
                    mask = 62;
                    break;
                }
                // Each character is XORed with key ^ mask. XOR is its own inverse, so applying the
                // same pairing again restores the input.
                chars[charIndex] = (char)(chars[charIndex] ^ (key ^ mask));
                charIndex++;
            } while (charIndex < chars.length);
            // Decoded entries are interned, so identical text shares one String instance. The mode
            // comparisons still use equals.
            table[idx++] = new String(chars).intern();
            offset += chunkLength;
            // If another length prefix remains in the current blob, its char value becomes the
            // next chunk length and the loop continues with that chunk.
            if (offset < len) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            // Running out of the second blob ends decoding.
            if (secondBlob) {
                break;
            }
            // When the first blob is exhausted, the loop state is reset to read the second blob: a
            // fresh offset, an initial chunk length from the '\f' constant, and key 105.
            encoded = "";
            len = "".length();
            chunkLength = '\f';
            offset = -1;
            key = 105;
            secondBlob = true;
        }
        // The table is published only after both blobs are processed.
        strings = table;
    }

    /**
     * Builds the whole layout at once. Any exception from buildLayout is printed and swallowed, so
     * the constructor still returns a bar holding whatever buttons were added before the failure.
     */
    public AddressBar( boolean compactLayout ) {
        this.compactLayout = compactLayout;
        try {
            buildLayout();
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Styles each action button the same way: empty border, normal, rollover and pressed icons, a
     * tooltip from the table, no focus and no content-area fill. It then adds the buttons to the
     * flow in display order.
     */
    private void buildLayout() throws Exception {
        border = new TitledBorder("");
        this.setLayout( flow );
        // Painting of the panel is handed to a GradientPanelUI delegate instead of the default
        // panel UI.
        GradientPanelUI uiPanel = new GradientPanelUI( 160 );
        this.setUI( uiPanel );
        this.setBackground( Theme.toolbarBackground );
        flow.setHgap( 2 );
        flow.setVgap( 1 );
        // This changes the shared ToolTipManager, so every tooltip in the application uses
        // heavyweight popups, not only this bar's.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        backButton.setBorder( null );
        // The back button starts with its pressed icon in all three states, so it shows as
        // selected until setMode resets it to backIcon.
        backButton.setIcon( Icons.backPressedIcon );
        backButton.setRolloverIcon( Icons.backPressedIcon );
        backButton.setPressedIcon( Icons.backPressedIcon );
        backButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        backButton.setToolTipText( strings[13] );
        backButton.setFocusable( false );
        backButton.setContentAreaFilled( false );
        forwardButton.setBorder(null);
        forwardButton.setIcon( Icons.forwardIcon );
        forwardButton.setRolloverIcon( Icons.forwardRolloverIcon );
        forwardButton.setPressedIcon( Icons.forwardPressedIcon );
        forwardButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        forwardButton.setToolTipText( strings[43] );
        forwardButton.setFocusable( false );
        forwardButton.setContentAreaFilled( false );
        stopButton.setBorder(null);
        stopButton.setIcon( Icons.stopIcon );
        // Read only for the compact-layout check at the end of this method; it plays no part in
        // the button styling.
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        stopButton.setRolloverIcon( Icons.stopRolloverIcon );
        stopButton.setPressedIcon( Icons.stopPressedIcon );
        stopButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        stopButton.setToolTipText( strings[59] );
        stopButton.setFocusable( false );
        stopButton.setContentAreaFilled( false );
        rewindButton.setBorder(null);
        rewindButton.setIcon( Icons.rewindIcon );
        rewindButton.setRolloverIcon( Icons.rewindRolloverIcon );
        rewindButton.setPressedIcon( Icons.rewindPressedIcon );
        rewindButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        rewindButton.setToolTipText( strings[36] );
        rewindButton.setFocusable( false );
        rewindButton.setContentAreaFilled( false );
        // Each repeat timer fires its action every 100 ms after a 100 ms start delay.
        // javax.swing.Timer is created stopped, and nothing here starts it.
        rewindTimer = new javax.swing.Timer( 100, rewindAction );
        rewindTimer.setInitialDelay( 100 );
        rewindButton.addMouseListener( new RewindIconListener2(this) );
        fastForwardButton.setBorder(null);
        fastForwardButton.setIcon( Icons.fastForwardIcon );
        fastForwardButton.setRolloverIcon( Icons.fastForwardRolloverIcon );
        fastForwardButton.setPressedIcon( Icons.fastForwardPressedIcon );
        fastForwardButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        fastForwardButton.setToolTipText( strings[23] );
        fastForwardButton.setFocusable( false );
        fastForwardButton.setContentAreaFilled( false );
        fastForwardTimer = new javax.swing.Timer( 100, fastForwardAction );
        fastForwardTimer.setInitialDelay( 100 );
        fastForwardButton.addMouseListener( new PlayIconListener(this) );
        skipBackButton.setBorder( null );
        skipBackButton.setIcon( Icons.skipBackIcon );
        skipBackButton.setRolloverIcon( Icons.skipBackRolloverIcon );
        skipBackButton.setPressedIcon( Icons.skipBackPressedIcon );
        skipBackButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        skipBackButton.setToolTipText( strings[46] );
        skipBackButton.setFocusable( false );
        skipBackButton.setContentAreaFilled( false );
        skipForwardButton.setBorder(null);
        skipForwardButton.setIcon( Icons.skipForwardIcon );
        skipForwardButton.setRolloverIcon( Icons.skipForwardRolloverIcon );
        skipForwardButton.setPressedIcon( Icons.skipForwardPressedIcon );
        skipForwardButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        skipForwardButton.setToolTipText( strings[56] );
        skipForwardButton.setFocusable( false );
        skipForwardButton.setContentAreaFilled( false );
        skipForwardTimer = new javax.swing.Timer( 100, skipForwardAction );
        skipForwardTimer.setInitialDelay( 100 );
        skipForwardButton.addMouseListener( new RecordIconListener(this) );
        repeatButton.setBorder(null);
        repeatButton.setIcon( Icons.repeatIcon );
        repeatButton.setRolloverIcon( Icons.repeatRolloverIcon );
        repeatButton.setPressedIcon( Icons.repeatPressedIcon );
        repeatButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        repeatButton.setToolTipText( strings[39] );
        repeatButton.setFocusable( false );
        repeatButton.setContentAreaFilled( false );
        repeatTimer = new javax.swing.Timer( 100, repeatAction );
        repeatTimer.setInitialDelay( 100 );
        repeatButton.addMouseListener( new PauseIconListener(this) );
        // Spacers get only the separator icon, with no tooltip, rollover or pressed icon.
        spacerButtonA.setBorder(null);
        spacerButtonA.setIcon( Icons.separatorIcon );
        spacerButtonA.setFocusable( false );
        spacerButtonA.setContentAreaFilled( false );
        soundButton.setBorder(null);
        soundButton.setIcon( Icons.soundIcon );
        soundButton.setRolloverIcon( Icons.soundRolloverIcon );
        soundButton.setPressedIcon( Icons.soundPressedIcon );
        soundButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        soundButton.setToolTipText( strings[49] );
        soundButton.setFocusable( false );
        soundButton.setContentAreaFilled( false );
        shuffleButton.setBorder( null );
        shuffleButton.setIcon( Icons.shuffleIcon );
        shuffleButton.setRolloverIcon( Icons.shuffleRolloverIcon );
        shuffleButton.setPressedIcon( Icons.shufflePressedIcon );
        shuffleButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        shuffleButton.setToolTipText( strings[50] );
        shuffleButton.setFocusable( false );
        shuffleButton.setContentAreaFilled( false );
        spacerButtonB.setBorder( null );
        spacerButtonB.setIcon( Icons.separatorIcon );
        spacerButtonB.setFocusable( false );
        spacerButtonB.setContentAreaFilled( false );
        searchButton.setBorder(null);
        searchButton.setIcon( Icons.searchIcon );
        searchButton.setRolloverIcon( Icons.searchRolloverIcon );
        searchButton.setPressedIcon( Icons.searchPressedIcon );
        searchButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        searchButton.setToolTipText( strings[26] );
        searchButton.setFocusable( false );
        searchButton.setContentAreaFilled( false );
        zoomInButton.setBorder( null );
        zoomInButton.setIcon( Icons.zoomInIcon );
        zoomInButton.setRolloverIcon( Icons.zoomInRolloverIcon );
        zoomInButton.setPressedIcon( Icons.zoomInPressedIcon );
        zoomInButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        zoomInButton.setToolTipText( strings[24] );
        zoomInButton.setFocusable( false );
        zoomInButton.setContentAreaFilled( false );
        zoomOutButton.setBorder( null );
        zoomOutButton.setIcon( Icons.zoomOutIcon );
        zoomOutButton.setRolloverIcon( Icons.zoomOutRolloverIcon );
        zoomOutButton.setPressedIcon( Icons.zoomOutPressedIcon );
        zoomOutButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        zoomOutButton.setToolTipText( strings[25] );
        zoomOutButton.setFocusable( false );
        zoomOutButton.setContentAreaFilled( false );
        fitButton.setBorder(null);
        fitButton.setIcon( Icons.fitIcon );
        fitButton.setRolloverIcon( Icons.fitRolloverIcon );
        fitButton.setPressedIcon( Icons.fitPressedIcon );
        fitButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        fitButton.setToolTipText( strings[4] );
        fitButton.setFocusable( false );
        fitButton.setContentAreaFilled( false );
        printButton.setBorder( null );
        printButton.setIcon( Icons.printIcon );
        printButton.setRolloverIcon( Icons.printRolloverIcon );
        printButton.setPressedIcon( Icons.printPressedIcon );
        printButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        printButton.setToolTipText( strings[28] );
        printButton.setFocusable( false );
        printButton.setContentAreaFilled( false );
        spacerButtonC.setBorder( null );
        spacerButtonC.setIcon( Icons.separatorIcon );
        spacerButtonC.setFocusable( false );
        spacerButtonC.setContentAreaFilled( false );
        saveButton.setBorder( null );
        saveButton.setIcon( Icons.saveIcon );
        saveButton.setRolloverIcon( Icons.saveRolloverIcon );
        saveButton.setPressedIcon( Icons.savePressedIcon );
        saveButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        saveButton.setToolTipText( strings[20] );
        saveButton.setFocusable( false );
        saveButton.setContentAreaFilled( false );
        openButton.setBorder( null );
        openButton.setIcon( Icons.openIcon );
        openButton.setRolloverIcon( Icons.openRolloverIcon );
        openButton.setPressedIcon( Icons.openPressedIcon );
        openButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        openButton.setToolTipText( strings[9] );
        openButton.setFocusable( false );
        openButton.setContentAreaFilled( false );
        closeButton.setBorder( null );
        closeButton.setIcon( Icons.closeIcon );
        closeButton.setRolloverIcon( Icons.closeRolloverIcon );
        closeButton.setPressedIcon( Icons.closePressedIcon );
        closeButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        closeButton.setToolTipText( strings[31] );
        closeButton.setFocusable( false );
        closeButton.setContentAreaFilled( false );
        spacerButtonD.setBorder( null );
        spacerButtonD.setIcon( Icons.separatorIcon );
        spacerButtonD.setFocusable( false );
        spacerButtonD.setContentAreaFilled( false );
        helpButton.setBorder( null );
        helpButton.setIcon( Icons.helpIcon );
        helpButton.setRolloverIcon( Icons.helpRolloverIcon );
        helpButton.setPressedIcon( Icons.helpPressedIcon );
        helpButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        helpButton.setToolTipText( strings[18] );
        helpButton.setFocusable( false );
        helpButton.setContentAreaFilled( false );
        aboutButton.setBorder( null );
        aboutButton.setIcon( Icons.aboutIcon );
        aboutButton.setRolloverIcon( Icons.aboutRolloverIcon );
        aboutButton.setPressedIcon( Icons.aboutPressedIcon );
        aboutButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        aboutButton.setToolTipText( strings[7] );
        aboutButton.setFocusable( false );
        aboutButton.setContentAreaFilled( false );
        exitButton.setBorder(null);
        exitButton.setIcon( Icons.exitIcon );
        exitButton.setRolloverIcon( Icons.exitRolloverIcon );
        exitButton.setPressedIcon( Icons.exitPressedIcon );
        exitButton.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
        exitButton.setToolTipText( strings[17] );
        exitButton.setFocusable( false );
        exitButton.setContentAreaFilled( false );
        // Add order sets the on-screen order. forwardButton is styled second but added after
        // repeatButton, and the compact branch can stop the sequence early.
        this.add( backButton, null);
        this.add( stopButton, null );
        this.add( rewindButton, null );
        this.add( fastForwardButton, null );
        this.add( skipBackButton, null );
        this.add( skipForwardButton, null );
        this.add( repeatButton, null );
        this.add( forwardButton, null );
        this.add( spacerButtonA, null );
        this.add( soundButton, null );
        this.add( shuffleButton, null );
        this.add( spacerButtonB, null );
        // In compact layout, fit and print follow the second separator. If the resolvers array is
        // non-null the method returns there, leaving out the search, zoom, file, help, about and
        // exit buttons. With a null array those buttons follow as well. Outside compact layout,
        // fit and print are never added.
        if( compactLayout )
        {
            this.add( fitButton, null );
            this.add( printButton, null );
            if( resolvers != null ) return;
        }
        this.add( searchButton, null );
        this.add( zoomInButton, null );
        this.add( zoomOutButton, null );
        this.add( spacerButtonC, null );
        this.add( saveButton, null );
        this.add( openButton, null );
        this.add( closeButton, null );
        this.add( spacerButtonD, null );
        this.add( helpButton, null );
        this.add( aboutButton, null );
        this.add( exitButton, null );
    }

    /**
     * Normalizes the requested mode, resets every mode button's icon, marks the matching ones as
     * pressed and then hands off to applyMode to update the owner. The owner must be non-null.
     */
    public void setMode(String mode) {
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        this.mode = mode;
        // An owner with null or empty items forces the index-42 mode, whatever was requested.
        if ( owner.items == null || owner.items.size() == 0 ) {
            this.mode = strings[42];
        }
        if ( this.mode == null ) return; // a mode without its hidden name is no mode: there is nothing to select
        // Modes that need data fall back to the default mode when it is missing
        checkData:
        {
            // Each pair of modes needs one of the deviceList data sets and falls back to index 42
            // when that set is null. With a non-null resolvers array the first fallback leaves the
            // block; otherwise the later tests run on the already replaced mode.
            if ( this.mode.equals( strings[14] ) && AppConfig.deviceList.primaryData == null ) {
                this.mode = strings[42];
                if ( resolvers != null ) break checkData;
            }
            if ( this.mode.equals( strings[41] ) && AppConfig.deviceList.primaryData == null ) {
                this.mode = strings[42];
                if ( resolvers != null ) break checkData;
            }
            if ( this.mode.equals( strings[30] ) && AppConfig.deviceList.secondaryData == null ) {
                this.mode = strings[42];
                if ( resolvers != null ) break checkData;
            }
            if ( this.mode.equals( strings[21] ) && AppConfig.deviceList.secondaryData == null ) {
                this.mode = strings[42];
                if ( resolvers != null ) break checkData;
            }
            if ( this.mode.equals( strings[55] ) && AppConfig.deviceList.tertiaryData == null ) {
                this.mode = strings[42];
                if ( resolvers != null ) break checkData;
            }
            if ( this.mode.equals( strings[11] ) && AppConfig.deviceList.tertiaryData == null ) {
                this.mode = strings[42];
            }
        }
        // Because both flags are cleared here, applyMode always finds them false when it is
        // reached through setMode.
        stepOneDone = false;
        stepTwoDone = false;
        // Every mode button is reset to its normal icons before the block below marks any as
        // pressed. The sound and shuffle buttons are left alone, because they follow their own
        // settings.
        skipBackButton.setIcon( Icons.skipBackIcon );
        skipBackButton.setRolloverIcon( Icons.skipBackRolloverIcon );
        stopButton.setIcon( Icons.stopIcon );
        stopButton.setRolloverIcon( Icons.stopRolloverIcon );
        forwardButton.setIcon( Icons.forwardIcon );
        forwardButton.setRolloverIcon( Icons.forwardRolloverIcon );
        backButton.setIcon( Icons.backIcon );
        backButton.setRolloverIcon( Icons.backRolloverIcon );
        rewindButton.setIcon( Icons.rewindIcon );
        rewindButton.setRolloverIcon( Icons.rewindRolloverIcon );
        fastForwardButton.setIcon( Icons.fastForwardIcon );
        fastForwardButton.setRolloverIcon( Icons.fastForwardRolloverIcon );
        searchButton.setIcon( Icons.searchIcon );
        searchButton.setRolloverIcon( Icons.searchRolloverIcon );
        zoomInButton.setIcon( Icons.zoomInIcon );
        zoomInButton.setRolloverIcon( Icons.zoomInRolloverIcon );
        zoomOutButton.setIcon( Icons.zoomOutIcon );
        zoomOutButton.setRolloverIcon( Icons.zoomOutRolloverIcon );
        fitButton.setIcon( Icons.fitIcon );
        fitButton.setRolloverIcon( Icons.fitRolloverIcon );
        printButton.setIcon( Icons.printIcon );
        printButton.setRolloverIcon( Icons.printRolloverIcon );
        saveButton.setIcon( Icons.saveIcon );
        saveButton.setRolloverIcon( Icons.saveRolloverIcon );
        openButton.setIcon( Icons.openIcon );
        openButton.setRolloverIcon( Icons.openRolloverIcon );
        closeButton.setIcon( Icons.closeIcon );
        closeButton.setRolloverIcon( Icons.closeRolloverIcon );
        helpButton.setIcon( Icons.helpIcon );
        helpButton.setRolloverIcon( Icons.helpRolloverIcon );
        aboutButton.setIcon( Icons.aboutIcon );
        aboutButton.setRolloverIcon( Icons.aboutRolloverIcon );
        exitButton.setIcon( Icons.exitIcon );
        exitButton.setRolloverIcon( Icons.exitRolloverIcon );
        // Show the button of the current mode as pressed
        highlight:
        {
            // With a non-null resolvers array, the first name that matches leaves the block. With
            // a null array, matching continues to the final index-10 test, whose else branch marks
            // backButton as pressed. Example: the index-58 mode with null resolvers shows both
            // forward and back as pressed.
            if( this.mode.equals(strings[58]) ) {
                forwardButton.setIcon( Icons.forwardPressedIcon );
                forwardButton.setRolloverIcon( Icons.forwardPressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[2]) ) {
                stopButton.setIcon( Icons.stopPressedIcon );
                stopButton.setRolloverIcon( Icons.stopPressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[22]) ) {
                searchButton.setIcon( Icons.searchPressedIcon );
                searchButton.setRolloverIcon( Icons.searchPressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[19]) ) {
                zoomInButton.setIcon( Icons.zoomInPressedIcon );
                zoomInButton.setRolloverIcon( Icons.zoomInPressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[45]) ) {
                zoomOutButton.setIcon( Icons.zoomOutPressedIcon );
                zoomOutButton.setRolloverIcon( Icons.zoomOutPressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[51]) ) {
                fitButton.setIcon( Icons.fitPressedIcon );
                fitButton.setRolloverIcon( Icons.fitPressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[6]) ) {
                printButton.setIcon( Icons.printPressedIcon );
                printButton.setRolloverIcon( Icons.printPressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[60]) ) {
                saveButton.setIcon( Icons.savePressedIcon );
                saveButton.setRolloverIcon( Icons.savePressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[29]) ) {
                openButton.setIcon( Icons.openPressedIcon );
                openButton.setRolloverIcon( Icons.openPressedIcon );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[3]) ) {
                closeButton.setIcon( Icons.closePressedIcon );
                closeButton.setRolloverIcon( Icons.closePressedIcon );
                if( resolvers != null ) break highlight;
            }
            // Three modes also turn on AppConfig.showGrid and put a status label on the owner's
            // frame. For the index-35 and index-8 modes, a null frame leaves the block at once,
            // skipping the label and every later test.
            if( this.mode.equals(strings[35]) ) {
                helpButton.setIcon( Icons.helpPressedIcon );
                helpButton.setRolloverIcon( Icons.helpPressedIcon );
                AppConfig.showGrid = true;
                if( owner.frame == null ) break highlight;
                owner.frame.statusBar.setLabel( strings[47] );
                if( resolvers != null ) break highlight;
            }
            if( this.mode.equals(strings[8]) ) {
                aboutButton.setIcon( Icons.aboutPressedIcon );
                aboutButton.setRolloverIcon( Icons.aboutPressedIcon );
                AppConfig.showGrid = true;
                if( owner.frame == null ) break highlight;
                owner.frame.statusBar.setLabel( strings[27] );
                if( resolvers != null ) break highlight;
            }
            // Any mode that reaches this test and is not the index-10 name marks backButton as
            // pressed in the else branch. This includes a mode that matched nothing earlier.
            if( this.mode.equals(strings[10]) ) {
                exitButton.setIcon( Icons.exitPressedIcon );
                exitButton.setRolloverIcon( Icons.exitPressedIcon );
                AppConfig.showGrid = true;
                // For the index-10 mode, backButton is also marked as pressed only when the frame
                // exists and resolvers is null.
                if( !( owner.frame == null ) )
                {
                    owner.frame.statusBar.setLabel( strings[27] );
                    if( resolvers == null )
                    {
                        backButton.setIcon( Icons.backPressedIcon );
                        backButton.setRolloverIcon( Icons.backPressedIcon );
                    }
                }
            }
            else
            {
                backButton.setIcon( Icons.backPressedIcon );
                backButton.setRolloverIcon( Icons.backPressedIcon );
            }
        }
        // applyMode still runs when a labeled block is left early. Only a null mode, which returns
        // above, skips it.
        applyMode();
    }

    /**
     * Clears every tool, marker and modifier flag on the owner, then sets only those the current
     * mode needs, so no flag from the previous mode carries over.
     */
    private void applyMode() {
        owner.primaryToolActive = false;
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        owner.secondaryToolActive = false;
        owner.firstMarkerStyle = false;
        owner.secondMarkerStyle = false;
        owner.markerActive = false;
        owner.firstModifierActive = false;
        owner.secondModifierActive = false;
        // A first tool that is still shown is toggled off when any other mode is applied; the
        // second tool gets the same treatment below.
        if( !( this.mode.equals( strings[44] ) ) && owner.firstToolShown ) {
            owner.toggleFirstTool();
        }
        if( !( this.mode.equals( strings[1] ) ) && owner.secondToolShown ) {
            owner.toggleSecondTool();
        }
        m_m_updateUILayout:
        {
            // Three modes are one-shot commands. The command string is sent to owner.runCommand
            // and the mode drops back to index 42. The icons set by setMode for the command mode
            // are not redone after this reset.
            if( this.mode.equals( strings[40] ) ) {
                String s = strings[48];
                owner.runCommand(s);
                this.mode = strings[42];
                if (resolvers != null) break m_m_updateUILayout;
            }
            if( this.mode.equals( strings[37] ) ) {
                String s = strings [33];
                owner.runCommand(s);
                this.mode = strings[42];
                if (resolvers != null) break m_m_updateUILayout;
            }
            if( this.mode.equals( strings[53] ) ) {
                String s = strings [5];
                owner.runCommand(s);
                this.mode = strings[42];
                if (resolvers != null) break m_m_updateUILayout;
            }
            // Reached through setMode, stepOneDone is always false, so initFirstTool runs. With a
            // null resolvers array, toggleFirstTool also runs straight after it in the same call.
            // The second tool below follows the same pattern.
            if( this.mode.equals( strings[44] ) ) {
                if( !stepOneDone ) {
                    stepOneDone = true;
                    owner.initFirstTool();
                    if (resolvers != null) break m_m_updateUILayout;
                }
                owner.toggleFirstTool();
                if (resolvers != null) break m_m_updateUILayout;
            }
            if( this.mode.equals( strings[1] ) ) {
                if( !stepTwoDone ) {
                    stepTwoDone = true;
                    owner.initSecondTool();
                    if (resolvers != null) break m_m_updateUILayout;
                }
                owner.toggleSecondTool();
                if (resolvers != null) break m_m_updateUILayout;
            }
            // The remaining modes map to combinations of owner flags. Example: the index-0 mode
            // sets primaryToolActive and firstModifierActive, while the index-45 mode sets
            // primaryToolActive and secondModifierActive.
            if( this.mode.equals( strings[0] ) ) { owner.primaryToolActive = true; owner.firstModifierActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[22] ) ) { owner.primaryToolActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[45] ) ) { owner.primaryToolActive = true; owner.secondModifierActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[52] ) ) { owner.firstModifierActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[32] ) ) { owner.secondModifierActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[60] ) ) { owner.secondaryToolActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[38] ) ) { owner.secondaryToolActive = true; owner.firstModifierActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[3] ) ) { owner.secondaryToolActive = true; owner.secondModifierActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[35] ) ) { owner.markerActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[12] ) ) { owner.firstMarkerStyle = true; owner.markerActive = true; if (resolvers != null) break m_m_updateUILayout; }
            if( this.mode.equals( strings[10] ) ) { owner.secondMarkerStyle = true; owner.markerActive = true; }
        }
        // The sound button is refreshed on every mode change, but the shuffle button is not.
        // validate lays the bar out again after the icon changes.
        refreshSoundButton();
        owner.repaint();
        this.validate();
    }

    /**
     * Passes the given string straight to owner.runCommand without changing this.mode or any icon.
     */
    private void sendMode( String mode ) {
        owner.runCommand( mode );
    }

    /**
     * Goes through the full setMode path, so the data checks and fallbacks also apply to the
     * index-57 name.
     */
    public void resetMode() {
        setMode( strings[57] );
    }

    /**
     * Requests the fallback name directly. setMode still resets the icons and the owner's flags.
     */
    public void clearMode() {
        setMode( strings[42] );
    }

    /**
     * Mirrors AppConfig.editable in the sound button's icon and tooltip. When editable is true,
     * the pressed look is applied first and then replaced by the normal look if resolvers is null,
     * so only a non-null array leaves the button showing as pressed.
     */
    public void refreshSoundButton() {
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        if( AppConfig.editable ) {
            soundButton.setIcon( Icons.soundPressedIcon );
            soundButton.setRolloverIcon( Icons.soundPressedIcon );
            soundButton.setToolTipText( strings[16] );
            if( resolvers == null ) {
                soundButton.setIcon( Icons.soundIcon );
                soundButton.setRolloverIcon( Icons.soundRolloverIcon );
                soundButton.setToolTipText( strings[15] );
            }
        }
        else {
            soundButton.setIcon( Icons.soundIcon );
            soundButton.setRolloverIcon( Icons.soundRolloverIcon );
            soundButton.setToolTipText( strings[15] );
        }
        // Requires a non-null owner, like setMode.
        owner.repaint();
    }

    /**
     * Flips the static flag before refreshing, so the icon shows the new value. The flag is shared
     * by every bar and anything else that reads AppConfig.
     */
    public void toggleSound() {
        AppConfig.editable = !AppConfig.editable;
        refreshSoundButton();
    }

    /**
     * Mirrors AppConfig.autoScroll the same way refreshSoundButton mirrors editable, using the
     * index-34 and index-54 tooltips. A null resolvers array again ends on the normal look.
     */
    public void refreshShuffleButton() {
        SettingsUtil[] resolvers = AppConfig.getResolvers();
        if( AppConfig.autoScroll ) {
            shuffleButton.setIcon( Icons.shufflePressedIcon );
            shuffleButton.setRolloverIcon( Icons.shufflePressedIcon );
            shuffleButton.setToolTipText( strings[34] );
            if( resolvers == null ) {
                shuffleButton.setIcon( Icons.shuffleIcon );
                shuffleButton.setRolloverIcon( Icons.shuffleRolloverIcon );
                shuffleButton.setToolTipText( strings[54] );
            }
        }
        else {
            shuffleButton.setIcon( Icons.shuffleIcon );
            shuffleButton.setRolloverIcon( Icons.shuffleRolloverIcon );
            shuffleButton.setToolTipText( strings[54] );
        }
        owner.repaint();
    }

    /**
     * Flips the static autoScroll flag and redraws the shuffle button. Callers of setMode do not
     * get this refresh, so it has to be called after any other change to the flag.
     */
    public void toggleShuffle() {
        AppConfig.autoScroll = !AppConfig.autoScroll;
        refreshShuffleButton();
    }

    /** Selects the mode that the string table holds at the given index; the bar's buttons name their modes by it. */
    static void select(AddressBar bar, int modeIndex) {
        // An index outside 0..60 throws ArrayIndexOutOfBoundsException before setMode runs.
        bar.setMode(strings[modeIndex]);
    }
}
