/*
 * Builds a Swing toolbar panel of six buttons (rewind, play, stop, forward, skip, eject) bound to
 * one of nine kinds of owner window, chosen by which constructor was called. Each button is built
 * from an Action that is given this panel. Mode changes arrive through setMode, or through the
 * static select helper with an index into lookupStrings. setMode sets the button icons for the
 * mode, then calls the apply method for the non-null target, which either forwards a one-shot
 * command to the target's panels or toggles a stop or pause arming kept in step between this
 * panel's flags and the target's panels. resetState and clearPauseState undo those armings, and
 * tooltips and mode strings all come from lookupStrings.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * A left-aligned strip of icon-only buttons whose look and behaviour depend on the mode string and
 * on which single target field is set.
 */
public class FileCombo
extends JPanel {
    /**
     * Each constructor leaves exactly one of these nine target fields non-null; setMode and the
     * apply, reset and clear methods pick their branch by null-checking them in a fixed order. The
     * fields are public, so code that assigns a second target changes which branches run.
     */
    public ChartDialog mainTarget;
    public GraphDialog secondaryTarget;
    public ChartDialog2 streamTarget;
    public ChartDialog3 deckTarget;
    public MainFrame playlistTarget;
    public ReportDialog2 cueTarget;
    public MainDialog2 browserTarget;
    public MainDialog queueTarget;
    public MainDialog3 sourceTarget;
    /**
     * Current mode, always one of the lookupStrings entries when set through setMode or select; it
     * starts as lookupStrings[4], which the apply methods also fall back to after each one-shot
     * command.
     */
    public String mode = lookupStrings[4];
    /**
     * True while the stop toggle is on; set by an apply method when it arms stop, cleared by
     * resetState, by setMode's fallback icon branch, and whenever pause is armed.
     */
    boolean stopArmed = false;
    /**
     * True while the pause toggle is on; the pause counterpart of stopArmed, cleared by
     * clearPauseState, by setMode's fallback branch, and whenever stop is armed.
     */
    boolean pauseArmed = false;
    /**
     * Each button is built from its own Action given this panel; JButton(Action) takes its initial
     * properties from the action, and initControls then replaces the icons and tooltip.
     */
    Action rewindAction = new FileComboRewindAction(this);
    JButton rewindButton = new JButton(this.rewindAction);
    Action playAction = new FileComboPlayAction(this);
    JButton playButton = new JButton(this.playAction);
    Action stopAction = new FileComboStopAction(this);
    JButton stopButton = new JButton(this.stopAction);
    Action forwardAction = new FileComboForwardAction(this);
    JButton forwardButton = new JButton(this.forwardAction);
    Action skipAction = new FileComboSkipAction(this);
    JButton skipButton = new JButton(this.skipAction);
    Action ejectAction = new FileComboEjectAction(this);
    JButton ejectButton = new JButton(this.ejectAction);
    /**
     * Twenty-slot string table shared by every instance for tooltips, mode names and commands
     * passed to target panels; filled once by the static initializer before any instance exists,
     * so the mode field initializer can read it.
     */
    static final String[] lookupStrings;

    /**
     * Binds the panel to a ChartDialog; playlistTarget and cueTarget are not assigned here and
     * keep their default null, so the one-target rule still holds.
     */
    public FileCombo(ChartDialog target) {
        this.mainTarget = target;
        this.secondaryTarget = null;
        this.streamTarget = null;
        this.deckTarget = null;
        this.browserTarget = null;
        this.queueTarget = null;
        this.sourceTarget = null;
        // A failure while styling or adding buttons is printed and swallowed, leaving a panel that
        // may be missing some buttons; the constructor still returns normally.
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the panel to a ChartDialog2, so mode changes go through applyStreamState.
     */
    public FileCombo(ChartDialog2 target) {
        this.mainTarget = null;
        this.secondaryTarget = null;
        this.streamTarget = target;
        this.deckTarget = null;
        this.playlistTarget = null;
        this.cueTarget = null;
        this.browserTarget = null;
        this.queueTarget = null;
        this.sourceTarget = null;
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the panel to a GraphDialog, so mode changes go through applySecondaryState.
     */
    public FileCombo(GraphDialog target) {
        this.secondaryTarget = target;
        this.mainTarget = null;
        this.streamTarget = null;
        this.deckTarget = null;
        this.playlistTarget = null;
        this.cueTarget = null;
        this.browserTarget = null;
        this.queueTarget = null;
        this.sourceTarget = null;
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the panel to a MainFrame, so mode changes go through applyPlaylistState with its own
     * mode-to-command mapping.
     */
    public FileCombo(MainFrame target) {
        this.secondaryTarget = null;
        this.mainTarget = null;
        this.streamTarget = null;
        this.deckTarget = null;
        this.playlistTarget = target;
        this.cueTarget = null;
        this.browserTarget = null;
        this.queueTarget = null;
        this.sourceTarget = null;
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the panel to a ReportDialog2, so mode changes go through applyCueState.
     */
    public FileCombo(ReportDialog2 target) {
        this.secondaryTarget = null;
        this.mainTarget = null;
        this.streamTarget = null;
        this.deckTarget = null;
        this.playlistTarget = null;
        this.cueTarget = target;
        this.browserTarget = null;
        this.queueTarget = null;
        this.sourceTarget = null;
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the panel to a MainDialog2, so mode changes go through applyBrowserState.
     */
    public FileCombo(MainDialog2 target) {
        this.secondaryTarget = null;
        this.mainTarget = null;
        this.streamTarget = null;
        this.deckTarget = null;
        this.playlistTarget = null;
        this.cueTarget = null;
        this.browserTarget = target;
        this.queueTarget = null;
        this.sourceTarget = null;
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the panel to a ChartDialog3, so mode changes go through applyDeckState.
     */
    public FileCombo(ChartDialog3 target) {
        this.secondaryTarget = null;
        this.mainTarget = null;
        this.streamTarget = null;
        this.deckTarget = target;
        this.playlistTarget = null;
        this.cueTarget = null;
        this.browserTarget = null;
        this.queueTarget = null;
        this.sourceTarget = null;
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the panel to a MainDialog, so mode changes go through applyQueueState.
     */
    public FileCombo(MainDialog target) {
        this.secondaryTarget = null;
        this.mainTarget = null;
        this.streamTarget = null;
        this.deckTarget = null;
        this.playlistTarget = null;
        this.cueTarget = null;
        this.browserTarget = null;
        this.queueTarget = target;
        this.sourceTarget = null;
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the panel to a MainDialog3; because sourceTarget is set before initControls runs, this
     * is the only variant built without a play button.
     */
    public FileCombo(MainDialog3 target) {
        this.secondaryTarget = null;
        this.mainTarget = null;
        this.streamTarget = null;
        this.deckTarget = null;
        this.playlistTarget = null;
        this.cueTarget = null;
        this.browserTarget = null;
        this.queueTarget = null;
        this.sourceTarget = target;
        try {
            this.initControls();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the layout and gradient look, styles all six buttons alike (no border, no focus, no
     * filled content area, three state icons, a tooltip) and adds them; it must run after the
     * target field is assigned because the play button depends on sourceTarget.
     */
    private void initControls() throws Exception {
        // FlowLayout(0) is the library's LEFT alignment, so buttons pack from the left edge with
        // the small gaps set below.
        FlowLayout flowLayout = new FlowLayout(0);
        try {
            this.setLayout(flowLayout);
            this.setUI(new GradientPanelUI(160));
            this.setBackground(Theme.panelBackground);
            flowLayout.setHgap(2);
            flowLayout.setVgap(1);
            // This changes the shared ToolTipManager for the whole application, not just this
            // panel: tooltips are shown in heavyweight popups from now on.
            ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
            // The null border is replaced a few lines later by an empty zero-inset border, so the
            // button ends with no visible border and no padding; the same pair is repeated for
            // every button.
            this.rewindButton.setBorder(null);
            // Rewind starts with the disabled icon in normal, rollover and pressed states; the
            // apply methods switch it to its live icons only while a stop or pause toggle is being
            // handled.
            this.rewindButton.setIcon(Icons.rewindDisabledIcon);
            this.rewindButton.setRolloverIcon(Icons.rewindDisabledIcon);
            this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
            this.rewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.rewindButton.setToolTipText(lookupStrings[19]);
            // Buttons never take keyboard focus, so clicking them leaves focus in the target
            // window's own components.
            this.rewindButton.setFocusable(false);
            this.rewindButton.setContentAreaFilled(false);
            this.playButton.setBorder(null);
            // Play, stop, forward, skip and eject get distinct normal, rollover and pressed icons,
            // unlike rewind.
            this.playButton.setIcon(Icons.playIcon);
            this.playButton.setRolloverIcon(Icons.playRolloverIcon);
            this.playButton.setPressedIcon(Icons.playPressedIcon);
            this.playButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.playButton.setToolTipText(lookupStrings[6]);
            this.playButton.setFocusable(false);
            this.playButton.setContentAreaFilled(false);
            this.stopButton.setBorder(null);
            this.stopButton.setIcon(Icons.stopIcon);
            this.stopButton.setRolloverIcon(Icons.stopRolloverIcon);
            this.stopButton.setPressedIcon(Icons.stopPressedIcon);
            this.stopButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.stopButton.setToolTipText(lookupStrings[3]);
            this.stopButton.setFocusable(false);
            this.stopButton.setContentAreaFilled(false);
            this.forwardButton.setBorder(null);
            this.forwardButton.setIcon(Icons.forwardIcon);
            this.forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
            this.forwardButton.setPressedIcon(Icons.forwardPressedIcon);
            this.forwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.forwardButton.setToolTipText(lookupStrings[11]);
            this.forwardButton.setFocusable(false);
            this.forwardButton.setContentAreaFilled(false);
            this.skipButton.setBorder(null);
            this.skipButton.setIcon(Icons.skipIcon);
            this.skipButton.setRolloverIcon(Icons.skipRolloverIcon);
            this.skipButton.setPressedIcon(Icons.skipPressedIcon);
            this.skipButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.skipButton.setToolTipText(lookupStrings[15]);
            this.skipButton.setFocusable(false);
            this.skipButton.setContentAreaFilled(false);
            this.ejectButton.setBorder(null);
            this.ejectButton.setIcon(Icons.ejectIcon);
            this.ejectButton.setRolloverIcon(Icons.ejectRolloverIcon);
            this.ejectButton.setPressedIcon(Icons.ejectPressedIcon);
            this.ejectButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.ejectButton.setToolTipText(lookupStrings[14]);
            this.ejectButton.setFocusable(false);
            this.ejectButton.setContentAreaFilled(false);
            // Added order sets the left-to-right order: rewind, stop, forward, skip, eject, then
            // play last when it is present.
            this.add(this.rewindButton, null);
            this.add(this.stopButton, null);
            this.add(this.forwardButton, null);
            this.add(this.skipButton, null);
            this.add(this.ejectButton, null);
            // The source variant gets no play button; applySourceState likewise has no pause
            // branch, though playButton still exists and can still have its icons changed.
            if (this.sourceTarget == null) {
                this.add(this.playButton, null);
            }
        }
        catch (Exception exception) {
            // wrapError hands back the same exception, so the constructor's catch prints the
            // original stack trace.
            throw FileCombo.wrapError(exception);
        }
    }

    /**
     * Stores the new mode, sets every button's icons for it, then lets the bound target's apply
     * method act on it; a null mode is ignored and leaves both mode and icons unchanged.
     */
    public void setMode(String mode) {
        if (mode == null) return;
        this.mode = mode;
        // When EditorMenuBar.getSettingsArray() returns non-null, each matched icon block below
        // breaks out and each target dispatch returns after the first non-null target; when it
        // returns null, control keeps going into the later checks.
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Four mode strings get their own icon sets; any other mode, such as the initial
        // lookupStrings[4], falls to the block at the end, which also clears both toggles.
        block1 : {
            // For lookupStrings[1] the play button shows its pressed icon even on rollover and
            // rewind is live; all other buttons show their normal icons.
            if (mode.equals(lookupStrings[1])) {
                this.ejectButton.setIcon(Icons.ejectIcon);
                this.ejectButton.setRolloverIcon(Icons.ejectRolloverIcon);
                this.stopButton.setIcon(Icons.stopIcon);
                this.stopButton.setRolloverIcon(Icons.stopRolloverIcon);
                this.playButton.setIcon(Icons.playPressedIcon);
                this.playButton.setRolloverIcon(Icons.playPressedIcon);
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.forwardButton.setIcon(Icons.forwardIcon);
                this.forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
                this.skipButton.setIcon(Icons.skipIcon);
                this.skipButton.setRolloverIcon(Icons.skipRolloverIcon);
                // Breaking here skips the fallback block, so stopArmed and pauseArmed keep their
                // values for this mode.
                if (settingsArray != null) break block1;
            }
            // For lookupStrings[12] the stop button shows pressed and play returns to normal;
            // rewind is live.
            if (mode.equals(lookupStrings[12])) {
                this.ejectButton.setIcon(Icons.ejectIcon);
                this.ejectButton.setRolloverIcon(Icons.ejectRolloverIcon);
                this.stopButton.setIcon(Icons.stopPressedIcon);
                this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                this.playButton.setIcon(Icons.playIcon);
                this.playButton.setRolloverIcon(Icons.playRolloverIcon);
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.forwardButton.setIcon(Icons.forwardIcon);
                this.forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
                this.skipButton.setIcon(Icons.skipIcon);
                this.skipButton.setRolloverIcon(Icons.skipRolloverIcon);
                if (settingsArray != null) break block1;
            }
            // For lookupStrings[0] and lookupStrings[18] every button shows its normal icons with
            // rewind live; the two blocks set identical icons.
            if (mode.equals(lookupStrings[0])) {
                this.ejectButton.setIcon(Icons.ejectIcon);
                this.ejectButton.setRolloverIcon(Icons.ejectRolloverIcon);
                this.stopButton.setIcon(Icons.stopIcon);
                this.stopButton.setRolloverIcon(Icons.stopRolloverIcon);
                this.playButton.setIcon(Icons.playIcon);
                this.playButton.setRolloverIcon(Icons.playRolloverIcon);
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.forwardButton.setIcon(Icons.forwardIcon);
                this.forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
                this.skipButton.setIcon(Icons.skipIcon);
                this.skipButton.setRolloverIcon(Icons.skipRolloverIcon);
                if (settingsArray != null) break block1;
            }
            if (mode.equals(lookupStrings[18])) {
                this.ejectButton.setIcon(Icons.ejectIcon);
                this.ejectButton.setRolloverIcon(Icons.ejectRolloverIcon);
                this.stopButton.setIcon(Icons.stopIcon);
                this.stopButton.setRolloverIcon(Icons.stopRolloverIcon);
                this.playButton.setIcon(Icons.playIcon);
                this.playButton.setRolloverIcon(Icons.playRolloverIcon);
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.forwardButton.setIcon(Icons.forwardIcon);
                this.forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
                this.skipButton.setIcon(Icons.skipIcon);
                this.skipButton.setRolloverIcon(Icons.skipRolloverIcon);
                if (settingsArray != null) break block1;
            }
            // Fallback icon set: all normal except rewind, which returns to its disabled icon.
            this.ejectButton.setIcon(Icons.ejectIcon);
            this.ejectButton.setRolloverIcon(Icons.ejectRolloverIcon);
            this.stopButton.setIcon(Icons.stopIcon);
            this.stopButton.setRolloverIcon(Icons.stopRolloverIcon);
            this.playButton.setIcon(Icons.playIcon);
            this.playButton.setRolloverIcon(Icons.playRolloverIcon);
            this.rewindButton.setIcon(Icons.rewindDisabledIcon);
            this.rewindButton.setRolloverIcon(Icons.rewindDisabledIcon);
            this.forwardButton.setIcon(Icons.forwardIcon);
            this.forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
            this.skipButton.setIcon(Icons.skipIcon);
            this.skipButton.setRolloverIcon(Icons.skipRolloverIcon);
            // Clearing both toggles here means an apply method later in this call always sees them
            // false, so for a mode handled only by this block the stop and pause branches can only
            // arm, never disarm.
            this.stopArmed = false;
            this.pauseArmed = false;
        }
        // Dispatch order is main, secondary, stream, deck, playlist, cue, browser, queue, source;
        // each apply method reads this.mode, which this call has already stored.
        if (this.mainTarget != null) {
            this.applyMainState();
            if (settingsArray != null) return;
        }
        if (this.secondaryTarget != null) {
            this.applySecondaryState();
            if (settingsArray != null) return;
        }
        if (this.streamTarget != null) {
            this.applyStreamState();
            if (settingsArray != null) return;
        }
        if (this.deckTarget != null) {
            this.applyDeckState();
            if (settingsArray != null) return;
        }
        if (this.playlistTarget != null) {
            this.applyPlaylistState();
            if (settingsArray != null) return;
        }
        if (this.cueTarget != null) {
            this.applyCueState();
            if (settingsArray != null) return;
        }
        if (this.browserTarget != null) {
            this.applyBrowserState();
            if (settingsArray != null) return;
        }
        if (this.queueTarget != null) {
            this.applyQueueState();
            if (settingsArray != null) return;
        }
        // Last in the chain, so it needs no early return.
        if (this.sourceTarget != null) {
            this.applySourceState();
        }
    }

    /**
     * Applies the mode to a ChartDialog: first releases stop or pause arming left from another
     * mode, then either forwards a one-shot command to chartA or toggles stop or pause across
     * chartA, chartB when dual, and graphPanel.
     */
    private void applyMainState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Only chartA and graphPanel flags are tested, but chartB is disarmed too when the dialog
        // is dual, so all three leave stop together whenever the mode is no longer
        // lookupStrings[17].
        if (!this.mode.equals(lookupStrings[17]) && (this.mainTarget.chartA.stopArmed || this.mainTarget.graphPanel.stopArmed)) {
            this.mainTarget.chartA.disarmStop();
            if (this.mainTarget.dual) {
                this.mainTarget.chartB.disarmStop();
            }
            this.mainTarget.graphPanel.disarmStop();
        }
        // Same release for pause when the mode is anything but lookupStrings[16].
        if (!this.mode.equals(lookupStrings[16]) && (this.mainTarget.chartA.pauseArmed || this.mainTarget.graphPanel.pauseArmed)) {
            this.mainTarget.chartA.disarmPause();
            if (this.mainTarget.dual) {
                this.mainTarget.chartB.disarmPause();
            }
            this.mainTarget.graphPanel.disarmPause();
        }
        block1 : {
            // The three one-shot modes pass their own string to chartA.runCommand, then mode drops
            // to lookupStrings[4] so the command is not repeated on a later call; the icons set by
            // setMode are left as they were.
            if (this.mode.equals(lookupStrings[10])) {
                this.mainTarget.chartA.runCommand(lookupStrings[10]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[7])) {
                this.mainTarget.chartA.runCommand(lookupStrings[7]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[2])) {
                this.mainTarget.chartA.runCommand(lookupStrings[2]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            // Stop toggle: rewind gets live normal and rollover icons but a disabled pressed icon.
            if (this.mode.equals(lookupStrings[17])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                // First press, with stopArmed false, arms stop on every chart panel and turns off
                // pause; for example setMode(lookupStrings[17]) from idle leaves stopArmed true
                // and the stop button pressed.
                if (!this.stopArmed) {
                    this.stopButton.setIcon(Icons.stopPressedIcon);
                    this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                    this.stopArmed = true;
                    this.pauseArmed = false;
                    this.mainTarget.chartA.armStop();
                    if (this.mainTarget.dual) {
                        this.mainTarget.chartB.armStop();
                    }
                    this.mainTarget.graphPanel.armStop();
                    // With a null settings array this break is skipped and control runs on into
                    // the disarm steps just below, undoing the arming in the same call.
                    if (settingsArray != null) break block1;
                }
                // Second press: clears the panels' flags directly rather than through disarmStop,
                // then resetState clears this panel's flag and re-enters setMode with
                // lookupStrings[4].
                this.mainTarget.chartA.stopArmed = false;
                if (this.mainTarget.dual) {
                    this.mainTarget.chartB.stopArmed = false;
                }
                this.mainTarget.graphPanel.stopArmed = false;
                this.resetState();
                if (settingsArray != null) break block1;
            }
            // Pause toggle, mirroring stop: first press arms pause on all chart panels and clears
            // stopArmed; a press with pauseArmed already true clears the flags and restores play
            // and rewind icons through clearPauseState.
            if (this.mode.equals(lookupStrings[16])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.pauseArmed) {
                    this.playButton.setIcon(Icons.playPressedIcon);
                    this.playButton.setRolloverIcon(Icons.playPressedIcon);
                    this.pauseArmed = true;
                    this.stopArmed = false;
                    this.mainTarget.chartA.armPause();
                    if (this.mainTarget.dual) {
                        this.mainTarget.chartB.armPause();
                    }
                    this.mainTarget.graphPanel.armPause();
                    if (settingsArray != null) break block1;
                }
                this.mainTarget.chartA.pauseArmed = false;
                if (this.mainTarget.dual) {
                    this.mainTarget.chartB.pauseArmed = false;
                }
                this.mainTarget.graphPanel.pauseArmed = false;
                this.clearPauseState();
            }
        }
        // Re-lays out the panel after icon changes, which may alter button sizes.
        this.validate();
    }

    /**
     * Applies the mode to a GraphDialog through chartPanel, whose frozen and busy flags track stop
     * and pause, and seriesPanel, whose stopArmed and pauseArmed flags do; the overall flow
     * matches applyMainState.
     */
    private void applySecondaryState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Leaving stop mode ends chartPanel's pan and disarms seriesPanel when either one still
        // reports stop state.
        if (!this.mode.equals(lookupStrings[17]) && (this.secondaryTarget.chartPanel.frozen || this.secondaryTarget.chartPanel.frozen || this.secondaryTarget.seriesPanel.stopArmed)) {
            this.secondaryTarget.chartPanel.endPan();
            this.secondaryTarget.seriesPanel.disarmStop();
        }
        // Leaving pause mode ends chartPanel's zoom and disarms seriesPanel when either still
        // reports pause state.
        if (!this.mode.equals(lookupStrings[16]) && (this.secondaryTarget.chartPanel.busy || this.secondaryTarget.chartPanel.busy || this.secondaryTarget.seriesPanel.pauseArmed)) {
            this.secondaryTarget.chartPanel.endZoom();
            this.secondaryTarget.seriesPanel.disarmPause();
        }
        block1 : {
            // One-shot commands go to chartPanel.zoom with the mode string itself, then mode falls
            // back to lookupStrings[4].
            if (this.mode.equals(lookupStrings[10])) {
                this.secondaryTarget.chartPanel.zoom(lookupStrings[10]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[7])) {
                this.secondaryTarget.chartPanel.zoom(lookupStrings[7]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[2])) {
                this.secondaryTarget.chartPanel.zoom(lookupStrings[2]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            // Stop toggle: first press begins a pan and arms seriesPanel; a press with stopArmed
            // true clears frozen and stopArmed and calls resetState.
            if (this.mode.equals(lookupStrings[17])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.stopArmed) {
                    this.stopButton.setIcon(Icons.stopPressedIcon);
                    this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                    this.stopArmed = true;
                    this.pauseArmed = false;
                    this.secondaryTarget.chartPanel.beginPan();
                    this.secondaryTarget.seriesPanel.armStop();
                    if (settingsArray != null) break block1;
                }
                this.secondaryTarget.chartPanel.frozen = false;
                this.secondaryTarget.seriesPanel.stopArmed = false;
                this.resetState();
                if (settingsArray != null) break block1;
            }
            // Pause toggle: first press begins a zoom and arms seriesPanel.
            if (this.mode.equals(lookupStrings[16])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.pauseArmed) {
                    this.playButton.setIcon(Icons.playPressedIcon);
                    this.playButton.setRolloverIcon(Icons.playPressedIcon);
                    this.pauseArmed = true;
                    this.stopArmed = false;
                    this.secondaryTarget.chartPanel.beginZoom();
                    this.secondaryTarget.seriesPanel.armPause();
                    // With a null settings array the pause just set is cleared again at once, the
                    // same net effect as the second-press branch below.
                    if (settingsArray == null) {
                        this.secondaryTarget.chartPanel.busy = false;
                        this.secondaryTarget.seriesPanel.pauseArmed = false;
                        this.clearPauseState();
                    }
                } else {
                    // Second press: clears busy and pauseArmed on the panels, then clearPauseState
                    // restores the play and rewind icons and clears this panel's pauseArmed.
                    this.secondaryTarget.chartPanel.busy = false;
                    this.secondaryTarget.seriesPanel.pauseArmed = false;
                    this.clearPauseState();
                }
            }
        }
        // Re-lays out the panel after icon changes.
        this.validate();
    }

    /**
     * Applies the mode to a ChartDialog3, keeping graphPanel (locked for stop, paused for pause)
     * and both primaryView and secondaryView in step for each toggle.
     */
    private void applyDeckState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Leaving stop mode ends the pan and disarms both views when any of the three still
        // reports stop state.
        if (!this.mode.equals(lookupStrings[17]) && (this.deckTarget.graphPanel.locked || this.deckTarget.graphPanel.locked || this.deckTarget.primaryView.stopArmed || this.deckTarget.secondaryView.stopArmed)) {
            this.deckTarget.graphPanel.endPan();
            this.deckTarget.primaryView.disarmStop();
            this.deckTarget.secondaryView.disarmStop();
        }
        // Leaving pause mode ends graphPanel's selection and disarms both views when any still
        // reports pause state.
        if (!this.mode.equals(lookupStrings[16]) && (this.deckTarget.graphPanel.paused || this.deckTarget.graphPanel.paused || this.deckTarget.primaryView.pauseArmed || this.deckTarget.secondaryView.pauseArmed)) {
            this.deckTarget.graphPanel.endSelection();
            this.deckTarget.primaryView.disarmPause();
            this.deckTarget.secondaryView.disarmPause();
        }
        block1 : {
            // One-shot commands go to graphPanel.zoom with the mode string, then mode falls back
            // to lookupStrings[4].
            if (this.mode.equals(lookupStrings[10])) {
                this.deckTarget.graphPanel.zoom(lookupStrings[10]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[7])) {
                this.deckTarget.graphPanel.zoom(lookupStrings[7]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[2])) {
                this.deckTarget.graphPanel.zoom(lookupStrings[2]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[17])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.stopArmed) {
                    this.stopButton.setIcon(Icons.stopPressedIcon);
                    this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                    this.stopArmed = true;
                    this.pauseArmed = false;
                    // First stop press starts a pan on graphPanel and arms both views.
                    this.deckTarget.graphPanel.startPan();
                    this.deckTarget.primaryView.armStop();
                    this.deckTarget.secondaryView.armStop();
                    if (settingsArray != null) break block1;
                }
                // Second stop press clears locked and both views' stopArmed directly, then
                // resetState finishes the reset and re-enters setMode.
                this.deckTarget.graphPanel.locked = false;
                this.deckTarget.primaryView.stopArmed = false;
                this.deckTarget.secondaryView.stopArmed = false;
                this.resetState();
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[16])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.pauseArmed) {
                    this.playButton.setIcon(Icons.playPressedIcon);
                    this.playButton.setRolloverIcon(Icons.playPressedIcon);
                    this.pauseArmed = true;
                    this.stopArmed = false;
                    // First pause press starts a selection on graphPanel and arms pause on both
                    // views.
                    this.deckTarget.graphPanel.startSelection();
                    this.deckTarget.primaryView.armPause();
                    this.deckTarget.secondaryView.armPause();
                    if (settingsArray != null) break block1;
                }
                // Reached on a second pause press, or straight after arming when the settings
                // array is null; clears all three pause flags before clearPauseState resets icons.
                this.deckTarget.graphPanel.paused = false;
                this.deckTarget.primaryView.pauseArmed = false;
                this.deckTarget.secondaryView.pauseArmed = false;
                this.clearPauseState();
            }
        }
        this.validate();
    }

    /**
     * Applies the mode to a ChartDialog2, where plotPanel (locked for stop, pauseArmed for pause)
     * and treePanel are toggled together.
     */
    private void applyStreamState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Leaving stop mode disarms both panels when plotPanel is locked or treePanel is
        // stop-armed.
        if (!this.mode.equals(lookupStrings[17]) && (this.streamTarget.plotPanel.locked || this.streamTarget.treePanel.stopArmed)) {
            this.streamTarget.plotPanel.disarmStop();
            this.streamTarget.treePanel.disarmStop();
        }
        // Leaving pause mode disarms pause on both panels when either is pause-armed.
        if (!this.mode.equals(lookupStrings[16]) && (this.streamTarget.plotPanel.pauseArmed || this.streamTarget.treePanel.pauseArmed)) {
            this.streamTarget.plotPanel.disarmPause();
            this.streamTarget.treePanel.disarmPause();
        }
        block1 : {
            if (this.mode.equals(lookupStrings[10])) {
                // One-shot commands go to plotPanel.panView with the mode string, then mode falls
                // back to lookupStrings[4].
                this.streamTarget.plotPanel.panView(lookupStrings[10]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[7])) {
                this.streamTarget.plotPanel.panView(lookupStrings[7]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[2])) {
                this.streamTarget.plotPanel.panView(lookupStrings[2]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[17])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.stopArmed) {
                    this.stopButton.setIcon(Icons.stopPressedIcon);
                    this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                    this.stopArmed = true;
                    this.pauseArmed = false;
                    // First stop press arms stop on both panels; a second press clears locked and
                    // stopArmed directly and calls resetState.
                    this.streamTarget.plotPanel.armStop();
                    this.streamTarget.treePanel.armStop();
                    if (settingsArray != null) break block1;
                }
                this.streamTarget.plotPanel.locked = false;
                this.streamTarget.treePanel.stopArmed = false;
                this.resetState();
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[16])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.pauseArmed) {
                    this.playButton.setIcon(Icons.playPressedIcon);
                    this.playButton.setRolloverIcon(Icons.playPressedIcon);
                    this.pauseArmed = true;
                    this.stopArmed = false;
                    // First pause press arms pause on both panels.
                    this.streamTarget.plotPanel.armPause();
                    this.streamTarget.treePanel.armPause();
                    // With a null settings array the pause is cleared again in the same call;
                    // otherwise it stays armed until the next press.
                    if (settingsArray == null) {
                        this.streamTarget.plotPanel.pauseArmed = false;
                        this.streamTarget.treePanel.pauseArmed = false;
                        this.clearPauseState();
                    }
                } else {
                    this.streamTarget.plotPanel.pauseArmed = false;
                    this.streamTarget.treePanel.pauseArmed = false;
                    this.clearPauseState();
                }
            }
        }
        this.validate();
    }

    /**
     * Applies the mode to a MainFrame through its single chartPanel; unlike the other targets its
     * one-shot modes are distinct strings mapped onto the shared commands.
     */
    private void applyPlaylistState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Leaving stop mode unlocks the view if chartPanel is still locked.
        if (!this.mode.equals(lookupStrings[17]) && (this.playlistTarget.chartPanel.locked || this.playlistTarget.chartPanel.locked)) {
            this.playlistTarget.chartPanel.unlockView();
        }
        // Leaving pause mode resumes updates if chartPanel is still paused.
        if (!this.mode.equals(lookupStrings[16]) && (this.playlistTarget.chartPanel.paused || this.playlistTarget.chartPanel.paused)) {
            this.playlistTarget.chartPanel.resumeUpdates();
        }
        block1 : {
            // lookupStrings[8] sends the command lookupStrings[10] to handleZoomCommand.
            if (this.mode.equals(lookupStrings[8])) {
                this.playlistTarget.chartPanel.handleZoomCommand(lookupStrings[10]);
                // After this command the mode becomes lookupStrings[5], not lookupStrings[4] as
                // after every other one-shot command in this class.
                this.mode = lookupStrings[5];
                if (settingsArray != null) break block1;
            }
            // lookupStrings[9] sends lookupStrings[7], and lookupStrings[13] below sends
            // lookupStrings[2]; both then fall back to lookupStrings[4].
            if (this.mode.equals(lookupStrings[9])) {
                this.playlistTarget.chartPanel.handleZoomCommand(lookupStrings[7]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[13])) {
                this.playlistTarget.chartPanel.handleZoomCommand(lookupStrings[2]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[17])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.stopArmed) {
                    this.stopButton.setIcon(Icons.stopPressedIcon);
                    this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                    this.stopArmed = true;
                    this.pauseArmed = false;
                    // First stop press locks the view; a second press clears locked directly and
                    // calls resetState, which clears it again and re-enters setMode.
                    this.playlistTarget.chartPanel.lockView();
                    if (settingsArray != null) break block1;
                }
                this.playlistTarget.chartPanel.locked = false;
                this.resetState();
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[16])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.pauseArmed) {
                    this.playButton.setIcon(Icons.playPressedIcon);
                    this.playButton.setRolloverIcon(Icons.playPressedIcon);
                    this.pauseArmed = true;
                    this.stopArmed = false;
                    // First pause press pauses chartPanel updates.
                    this.playlistTarget.chartPanel.pauseUpdates();
                    // With a null settings array the pause is cleared in the same call, matching
                    // what a second press does.
                    if (settingsArray == null) {
                        this.playlistTarget.chartPanel.paused = false;
                        this.clearPauseState();
                    }
                } else {
                    this.playlistTarget.chartPanel.paused = false;
                    this.clearPauseState();
                }
            }
        }
        this.validate();
    }

    /**
     * Applies the mode to a ReportDialog2 through tablePanel, whose frozen flag tracks stop and
     * paused flag tracks pause.
     */
    private void applyCueState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // While tablePanel is adding or removing a point the requested mode is replaced by
        // lookupStrings[4] before anything else runs, so the rest of this method handles
        // lookupStrings[4] rather than the caller's mode.
        if (this.cueTarget.tablePanel.addingPoint || this.cueTarget.tablePanel.removingPoint) {
            this.mode = lookupStrings[4];
        }
        // Leaving stop mode unfreezes the table if it is still frozen.
        if (!this.mode.equals(lookupStrings[17]) && (this.cueTarget.tablePanel.frozen || this.cueTarget.tablePanel.frozen)) {
            this.cueTarget.tablePanel.unfreeze();
        }
        // Leaving pause mode resumes editing if the table is still paused.
        if (!this.mode.equals(lookupStrings[16]) && (this.cueTarget.tablePanel.paused || this.cueTarget.tablePanel.paused)) {
            this.cueTarget.tablePanel.resumeEditing();
        }
        block1 : {
            // One-shot commands go to tablePanel.zoom with the mode string, then mode falls back
            // to lookupStrings[4].
            if (this.mode.equals(lookupStrings[10])) {
                this.cueTarget.tablePanel.zoom(lookupStrings[10]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[7])) {
                this.cueTarget.tablePanel.zoom(lookupStrings[7]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[2])) {
                this.cueTarget.tablePanel.zoom(lookupStrings[2]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[17])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.stopArmed) {
                    this.stopButton.setIcon(Icons.stopPressedIcon);
                    this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                    this.stopArmed = true;
                    this.pauseArmed = false;
                    // First stop press freezes the table; a second press clears frozen and calls
                    // resetState.
                    this.cueTarget.tablePanel.freeze();
                    if (settingsArray != null) break block1;
                }
                this.cueTarget.tablePanel.frozen = false;
                this.resetState();
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[16])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.pauseArmed) {
                    this.playButton.setIcon(Icons.playPressedIcon);
                    this.playButton.setRolloverIcon(Icons.playPressedIcon);
                    this.pauseArmed = true;
                    this.stopArmed = false;
                    // First pause press pauses the table; with a null settings array, or on a
                    // second press, paused is cleared and clearPauseState restores the icons.
                    this.cueTarget.tablePanel.pause();
                    if (settingsArray == null) {
                        this.cueTarget.tablePanel.paused = false;
                        this.clearPauseState();
                    }
                } else {
                    this.cueTarget.tablePanel.paused = false;
                    this.clearPauseState();
                }
            }
        }
        this.validate();
    }

    /**
     * Applies the mode to a MainDialog2 through listPanel, whose locked flag tracks stop and
     * frozen flag tracks pause.
     */
    private void applyBrowserState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Leaving stop mode unlocks the zoom when listPanel is still locked.
        if (!this.mode.equals(lookupStrings[17]) && (this.browserTarget.listPanel.locked || this.browserTarget.listPanel.locked)) {
            this.browserTarget.listPanel.unlockZoom();
        }
        // Leaving pause mode resumes updates when listPanel is still frozen.
        if (!this.mode.equals(lookupStrings[16]) && (this.browserTarget.listPanel.frozen || this.browserTarget.listPanel.frozen)) {
            this.browserTarget.listPanel.resumeUpdates();
        }
        block1 : {
            if (this.mode.equals(lookupStrings[10])) {
                // One-shot commands go to listPanel.applyAction with the mode string, then mode
                // falls back to lookupStrings[4].
                this.browserTarget.listPanel.applyAction(lookupStrings[10]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[7])) {
                this.browserTarget.listPanel.applyAction(lookupStrings[7]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[2])) {
                this.browserTarget.listPanel.applyAction(lookupStrings[2]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[17])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.stopArmed) {
                    this.stopButton.setIcon(Icons.stopPressedIcon);
                    this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                    this.stopArmed = true;
                    this.pauseArmed = false;
                    // First stop press locks the zoom; a second press clears locked and calls
                    // resetState.
                    this.browserTarget.listPanel.lockZoom();
                    if (settingsArray != null) break block1;
                }
                this.browserTarget.listPanel.locked = false;
                this.resetState();
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[16])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.pauseArmed) {
                    this.playButton.setIcon(Icons.playPressedIcon);
                    this.playButton.setRolloverIcon(Icons.playPressedIcon);
                    this.pauseArmed = true;
                    this.stopArmed = false;
                    // First pause press pauses updates, which is what sets the frozen flag checked
                    // on the way out of pause mode.
                    this.browserTarget.listPanel.pauseUpdates();
                    if (settingsArray == null) {
                        this.browserTarget.listPanel.frozen = false;
                        this.clearPauseState();
                    }
                } else {
                    this.browserTarget.listPanel.frozen = false;
                    this.clearPauseState();
                }
            }
        }
        this.validate();
    }

    /**
     * Applies the mode to a MainDialog through listPanel, whose frozen flag tracks stop and
     * suspended flag tracks pause.
     */
    private void applyQueueState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Leaving stop mode unfreezes listPanel if it is still frozen.
        if (!this.mode.equals(lookupStrings[17]) && (this.queueTarget.listPanel.frozen || this.queueTarget.listPanel.frozen)) {
            this.queueTarget.listPanel.unfreeze();
        }
        // Leaving pause mode resumes listPanel if it is still suspended.
        if (!this.mode.equals(lookupStrings[16]) && (this.queueTarget.listPanel.suspended || this.queueTarget.listPanel.suspended)) {
            this.queueTarget.listPanel.resume();
        }
        block1 : {
            if (this.mode.equals(lookupStrings[10])) {
                // One-shot commands go to listPanel.applyZoom with the mode string, then mode
                // falls back to lookupStrings[4].
                this.queueTarget.listPanel.applyZoom(lookupStrings[10]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[7])) {
                this.queueTarget.listPanel.applyZoom(lookupStrings[7]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[2])) {
                this.queueTarget.listPanel.applyZoom(lookupStrings[2]);
                this.mode = lookupStrings[4];
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[17])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.stopArmed) {
                    this.stopButton.setIcon(Icons.stopPressedIcon);
                    this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                    this.stopArmed = true;
                    this.pauseArmed = false;
                    // First stop press freezes listPanel; a second press clears frozen directly
                    // and calls resetState.
                    this.queueTarget.listPanel.freeze();
                    if (settingsArray != null) break block1;
                }
                this.queueTarget.listPanel.frozen = false;
                this.resetState();
                if (settingsArray != null) break block1;
            }
            if (this.mode.equals(lookupStrings[16])) {
                this.rewindButton.setIcon(Icons.rewindIcon);
                this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
                this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
                if (!this.pauseArmed) {
                    this.playButton.setIcon(Icons.playPressedIcon);
                    this.playButton.setRolloverIcon(Icons.playPressedIcon);
                    this.pauseArmed = true;
                    this.stopArmed = false;
                    // First pause press pauses listPanel; a second press, or a null settings
                    // array, clears suspended and calls clearPauseState.
                    this.queueTarget.listPanel.pause();
                    if (settingsArray == null) {
                        this.queueTarget.listPanel.suspended = false;
                        this.clearPauseState();
                    }
                } else {
                    this.queueTarget.listPanel.suspended = false;
                    this.clearPauseState();
                }
            }
        }
        this.validate();
    }

    /**
     * Applies the mode to a MainDialog3, which has only the stop toggle and the one-shot commands;
     * it returns early with validate where the other apply methods break out of a labeled block.
     */
    private void applySourceState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Leaving stop mode ends selecting on chart and ends dragging on all three panels.
        if (!this.mode.equals(lookupStrings[17]) && (this.sourceTarget.chart.selecting || this.sourceTarget.panelThree.dragging || this.sourceTarget.panelTwo.dragging || this.sourceTarget.panelTwo.dragging)) {
            this.sourceTarget.chart.stopSelecting();
            this.sourceTarget.panelTwo.endDrag();
            this.sourceTarget.panelOne.endDrag();
            this.sourceTarget.panelThree.endDrag();
        }
        // One-shot commands go to chart.zoom with the mode string, then mode falls back to
        // lookupStrings[4]; with a non-null settings array the method re-lays out and returns at
        // once.
        if (this.mode.equals(lookupStrings[10])) {
            this.sourceTarget.chart.zoom(lookupStrings[10]);
            this.mode = lookupStrings[4];
            if (settingsArray != null) {
                this.validate();
                return;
            }
        }
        if (this.mode.equals(lookupStrings[7])) {
            this.sourceTarget.chart.zoom(lookupStrings[7]);
            this.mode = lookupStrings[4];
            if (settingsArray != null) {
                this.validate();
                return;
            }
        }
        if (this.mode.equals(lookupStrings[2])) {
            this.sourceTarget.chart.zoom(lookupStrings[2]);
            this.mode = lookupStrings[4];
            if (settingsArray != null) {
                this.validate();
                return;
            }
        }
        // Stop toggle for the source target; rewind gets its live icons as in every other target.
        if (this.mode.equals(lookupStrings[17])) {
            this.rewindButton.setIcon(Icons.rewindIcon);
            this.rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
            this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
            // First press starts selecting on chart and begins a drag on all three panels, arming
            // all four at once.
            if (!this.stopArmed) {
                this.stopButton.setIcon(Icons.stopPressedIcon);
                this.stopButton.setRolloverIcon(Icons.stopPressedIcon);
                this.stopArmed = true;
                this.pauseArmed = false;
                this.sourceTarget.chart.startSelecting();
                this.sourceTarget.panelTwo.beginDrag();
                this.sourceTarget.panelOne.beginDrag();
                this.sourceTarget.panelThree.beginDrag();
                if (settingsArray != null) {
                    this.validate();
                    return;
                }
            }
            // Reached on a second press, or straight after arming when the settings array is null:
            // clears selecting and all three dragging flags, then resetState clears stopArmed and
            // re-enters setMode.
            this.sourceTarget.chart.selecting = false;
            this.sourceTarget.panelOne.dragging = false;
            this.sourceTarget.panelTwo.dragging = false;
            this.sourceTarget.panelThree.dragging = false;
            this.resetState();
        }
        // Final re-layout for every path that did not return early.
        this.validate();
    }

    /**
     * Ends the stop toggle: clears stopArmed and the bound target's stop flags, then re-enters
     * setMode with lookupStrings[4] so icons return to that mode's set and the target's apply
     * method runs again with it.
     */
    public void resetState() {
        block5 : {
            // Cleared before setMode runs so that, in the nested apply call, the stop branch would
            // take its arming path rather than recurse into resetState again.
            this.stopArmed = false;
            // As in setMode, a non-null settings array stops after the first non-null target; a
            // null one lets every later check run.
            SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
            if (this.mainTarget != null) {
                this.mainTarget.chartA.stopArmed = false;
                if (this.mainTarget.dual) {
                    this.mainTarget.chartB.stopArmed = false;
                }
                this.mainTarget.graphPanel.stopArmed = false;
                // Breaking the labeled block still reaches the setMode and repaint calls below, so
                // every path ends the same way.
                if (settingsArray != null) break block5;
            }
            if (this.secondaryTarget != null) {
                this.secondaryTarget.chartPanel.frozen = false;
                this.secondaryTarget.seriesPanel.stopArmed = false;
                if (settingsArray != null) break block5;
            }
            if (this.deckTarget != null) {
                this.deckTarget.graphPanel.locked = false;
                this.deckTarget.primaryView.stopArmed = false;
                this.deckTarget.secondaryView.stopArmed = false;
                if (settingsArray != null) break block5;
            }
            if (this.streamTarget != null) {
                this.streamTarget.treePanel.stopArmed = false;
                this.streamTarget.plotPanel.locked = false;
                if (settingsArray != null) break block5;
            }
            if (this.playlistTarget != null) {
                this.playlistTarget.chartPanel.locked = false;
                if (settingsArray != null) break block5;
            }
            if (this.cueTarget != null) {
                this.cueTarget.tablePanel.frozen = false;
                if (settingsArray != null) break block5;
            }
            // The source target's stop state is spread over chart and three panels, so all four
            // flags are cleared.
            if (this.sourceTarget != null) {
                this.sourceTarget.chart.selecting = false;
                this.sourceTarget.panelOne.dragging = false;
                this.sourceTarget.panelTwo.dragging = false;
                this.sourceTarget.panelThree.dragging = false;
            }
        }
        // Goes through the full setMode path, so this also calls the target's apply method again
        // with lookupStrings[4].
        this.setMode(lookupStrings[4]);
        this.repaint();
    }

    public void clearPauseState() {
        SettingsUtil[] settingsArray = EditorMenuBar.getSettingsArray();
        // Ends the pause toggle: play returns to its normal icons and rewind to disabled in all
        // three states.
        this.playButton.setIcon(Icons.playIcon);
        this.playButton.setRolloverIcon(Icons.playRolloverIcon);
        this.rewindButton.setIcon(Icons.rewindDisabledIcon);
        this.rewindButton.setRolloverIcon(Icons.rewindDisabledIcon);
        this.rewindButton.setPressedIcon(Icons.rewindDisabledIcon);
        // Only the pause flag is cleared; stopArmed and the mode field are left as they were.
        this.pauseArmed = false;
        // Clears the bound target's pause flags, checking targets in order: main, secondary, deck,
        // playlist, cue.
        if (this.mainTarget != null) {
            this.mainTarget.chartA.pauseArmed = false;
            if (this.mainTarget.dual) {
                this.mainTarget.chartB.pauseArmed = false;
            }
            this.mainTarget.graphPanel.pauseArmed = false;
            // With a non-null settings array the method returns after the first non-null target;
            // otherwise the later checks still run, which does nothing extra while only one target
            // is set.
            if (settingsArray != null) return;
        }
        if (this.secondaryTarget != null) {
            this.secondaryTarget.chartPanel.busy = false;
            this.secondaryTarget.seriesPanel.pauseArmed = false;
            if (settingsArray != null) return;
        }
        if (this.deckTarget != null) {
            this.deckTarget.graphPanel.paused = false;
            this.deckTarget.primaryView.pauseArmed = false;
            this.deckTarget.secondaryView.pauseArmed = false;
            if (settingsArray != null) return;
        }
        if (this.playlistTarget != null) {
            this.playlistTarget.chartPanel.paused = false;
            if (settingsArray != null) return;
        }
        // Last check in the chain, so no return follows.
        if (this.cueTarget != null) {
            this.cueTarget.tablePanel.paused = false;
        }
    }

    /**
     * Static entry point taking an index into lookupStrings; modeIndex must be 0 to 19 or the
     * array access throws, and an entry that is still null is ignored by setMode.
     */
    static void select(FileCombo bar, int modeIndex) {
        bar.setMode(lookupStrings[modeIndex]);
    }

    /**
     * Returns the very exception passed in, so callers rethrow it with its original type and stack
     * trace.
     */
    private static Exception wrapError(Exception ex) {
        return ex;
    }

    // Decodes the string table: each source holds length-prefixed chunks XOR-ed with its key.
    static {
        // Fixed at twenty slots; any slot the loop below does not reach stays null, and more than
        // twenty chunks would throw ArrayIndexOutOfBoundsException.
        String[] stringArray = new String[20];
        int count = 0;
        // Each source string is paired by index with a key from the array below; both arrays must
        // stay the same length.
        String[] sources = {"", ""};
        int[] keys = {72, 42};
        for (int pass = 0; pass < sources.length; pass++) {
            String string = sources[pass];
            int length = string.length();
            int key = keys[pass];
            // The first chunk of each source has a fixed length of '\t' characters; every later
            // chunk takes its length from the character that follows the previous chunk.
            char chunkLength = '\t';
            // Starts one before the string so the increment at the top of the loop lands on the
            // first chunk character; later increments step over each length character.
            int position = -1;
            // A source of length zero is skipped entirely, leaving its share of the table
            // unfilled.
            if (length > 0) do {
                position++;
                // A length character that points past the end of the source makes substring throw
                // StringIndexOutOfBoundsException, which would stop class initialization.
                char[] cArray = string.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    // The mask repeats with period 7 over the chunk's characters, restarting at
                    // the first character of each chunk, and is combined with the pass key before
                    // use.
                    switch (index % 7) {
                        case 0: {
                            mask = 30;
                            break;
                        }
                        case 1: {
                            mask = 6;
                            break;
                        }
                        case 2: {
                            mask = 3;
                            break;
                        }
                        case 3: {
                            mask = 21;
                            break;
                        }
                        case 4: {
                            mask = 108;
                            break;
                        }
                        case 5: {
                            mask = 19;
                            break;
                        }
                        default: {
                            mask = 26;
                        }
                    }
                    // Each character is XOR-ed with key ^ mask; applying the same step twice gives
                    // back the starting character.
                    cArray[index] = (char)(cArray[index] ^ (key ^ mask));
                    ++index;
                } while (index < cArray.length);
                // Entries are interned, so identical decoded strings share one instance; all mode
                // comparisons in this class still use equals.
                stringArray[count++] = new String(cArray).intern();
                // Moves position onto the length character for the next chunk, which the next loop
                // pass steps over before reading.
                position += chunkLength;
                // The next length is read only while inside the string; when position reaches or
                // passes the end the outer do-while stops.
                if (position < length) {
                    chunkLength = string.charAt(position);
                }
            } while (position < length);
        }
        // Published only after both passes finish, so every instance sees the complete table.
        lookupStrings = stringArray;
    }
}
