/*
 * Builds a left-aligned Swing toolbar of eleven buttons: reset, transport, mute, repeat, shuffle
 * and two icon-only spacers. It turns a mode string into icon highlights and calls on a
 * ControlPanel8 controller. Mode strings come from a static table filled once at class load.
 * setMode swaps icons and then calls refresh. refresh stops or starts the controller's left and
 * right sequences, forwards three modes through applyMode, or sets the controller's block flags.
 * The static currentMode decides whether a matched branch ends early or runs on into later checks,
 * and the mute look follows the shared AppConfig.editable flag.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

/**
 * All instances share the static labels table and currentMode, so setCurrentMode changes how
 * setMode, refresh and updateMuteIcon branch on every panel.
 */
public class ControlPanel9 extends JPanel {

    /**
     * The static block sets this to null at class load. setMode, refresh and updateMuteIcon each
     * read it into lastMode, and null makes a matched branch stop early instead of running on into
     * later checks.
     */
    private static String currentMode;
    /**
     * The current mode string is compared with equals against labels entries. It starts as
     * labels[10], the same value reset() selects, and refresh replaces it with labels[7] after
     * forwarding one of three modes to the controller.
     */
    String mode = labels[10];
    /**
     * Left alignment keeps the buttons at the panel's left edge in the order jbInit adds them;
     * jbInit also narrows the gaps to 2 pixels horizontally and 1 pixel vertically.
     */
    FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
    // Borde con título
    TitledBorder titledBorder;
    // Flags de estado para ciclos de alternancia de modos
    boolean leftToggled = false;
    /**
     * refresh sets this when it starts the right sequence and clears it when it starts the left
     * one. resetPlayState and setMode's default block also clear it, and leftToggled mirrors all
     * of this for the left sequence.
     */
    boolean rightToggled = false;
    /**
     * refresh drives this controller through start/stop, applyMode and its blockLeft/blockRight
     * flags, so it must be non-null before any mode is applied.
     */
    public ControlPanel8 controller;
    // === Botones y acciones ===
    Action resetAction = new ResetAction(this);
    JButton resetButton = new JButton(resetAction);
    Action playAction = new ControlPanel9ModeAction(this, 18);
    JButton playButton = new JButton(playAction);
    Action previousAction = new ControlPanel9ModeAction(this, 1);
    JButton previousButton = new JButton(previousAction);
    Action rewindAction = new ControlPanel9ModeAction(this, 24);
    /**
     * jbInit creates both timers to fire their button's action every 100 ms. Nothing in this class
     * calls start or stop on them.
     */
    Timer rewindTimer;
    JButton rewindButton = new JButton(rewindAction);
    Action forwardAction = new ControlPanel9ModeAction(this, 4);
    Timer forwardTimer;
    JButton forwardButton = new JButton(forwardAction);
    Action nextAction = new ControlPanel9ModeAction(this, 22);
    JButton nextButton = new JButton(nextAction);
    /**
     * The spacer buttons get no action and only show a separator icon between button groups.
     */
    JButton spacerButton = new JButton();
    Action muteAction = new ControlPanel9ModeAction(this, -1);
    JButton muteButton = new JButton(muteAction);
    JButton spacerButton2 = new JButton();
    Action repeatAction = new ControlPanel9ModeAction(this, 9);
    JButton repeatButton = new JButton(repeatAction);
    Action shuffleAction = new ControlPanel9ModeAction(this, 8);
    JButton shuffleButton = new JButton(shuffleAction);
    // Cadenas descifradas utilizadas por el panel
    private static final String[] labels;

    /**
     * The controller is stored before jbInit so it is set even if setup fails. Any exception from
     * jbInit is printed and swallowed, which can leave the panel with only some buttons configured
     * or added.
     */
    public ControlPanel9(ControlPanel8 controller) {
        this.controller = controller;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every button is styled the same way: no border, not focusable and no filled content area, so
     * only its icon shows. Rollover and pressed icons give hover and click feedback.
     */
    private void jbInit() throws Exception {
        // Configurar contenedor y estilo
        titledBorder = new TitledBorder("");
        this.setLayout(layout);
        this.setUI(new GradientPanelUI(160));
        this.setBackground(Theme.panelBackground);
        layout.setHgap(2);
        layout.setVgap(1);
        // This switches the shared tooltip manager to heavyweight popups for the whole
        // application, not just this panel, so tooltips can appear above heavyweight components.
        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        // === Botón Reset ===
        resetButton.setBorder(null);
        // Reset starts with the inactive icon in all three states, so it shows no hover or press
        // change until setMode gives it active icons.
        resetButton.setIcon(Icons.resetInactiveIcon);
        resetButton.setRolloverIcon(Icons.resetInactiveIcon);
        resetButton.setPressedIcon(Icons.resetInactiveIcon);
        resetButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        resetButton.setToolTipText(labels[20]);
        resetButton.setFocusable(false);
        resetButton.setContentAreaFilled(false);
        // === Botón Play ===
        playButton.setBorder(null);
        playButton.setIcon(Icons.playIcon);
        playButton.setRolloverIcon(Icons.playRolloverIcon);
        playButton.setPressedIcon(Icons.playPressedIcon);
        playButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        playButton.setToolTipText(labels[2]);
        playButton.setFocusable(false);
        playButton.setContentAreaFilled(false);
        // === Botón Previous ===
        previousButton.setBorder(null);
        previousButton.setIcon(Icons.previousIcon);
        previousButton.setRolloverIcon(Icons.previousRolloverIcon);
        previousButton.setPressedIcon(Icons.previousPressedIcon);
        previousButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        previousButton.setToolTipText(labels[0]);
        previousButton.setFocusable(false);
        previousButton.setContentAreaFilled(false);
        // === Botón Rewind (con mantener presionado) ===
        rewindButton.setBorder(null);
        rewindButton.setIcon(Icons.rewindIcon);
        rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
        rewindButton.setPressedIcon(Icons.rewindPressedIcon);
        rewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rewindButton.setToolTipText(labels[16]);
        rewindButton.setFocusable(false);
        rewindButton.setContentAreaFilled(false);
        // The timer fires rewindAction every 100 ms, the first time after 100 ms; jbInit only
        // creates it and attaches a mouse listener to the button.
        rewindTimer = new Timer(100, rewindAction);
        rewindTimer.setInitialDelay(100);
        rewindButton.addMouseListener(new ToolbarHoldListenerC(this));
        // === Botón Forward (con mantener presionado) ===
        forwardButton.setBorder(null);
        forwardButton.setIcon(Icons.forwardIcon);
        forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
        forwardButton.setPressedIcon(Icons.forwardPressedIcon);
        forwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        forwardButton.setToolTipText(labels[23]);
        forwardButton.setFocusable(false);
        forwardButton.setContentAreaFilled(false);
        forwardTimer = new Timer(100, forwardAction);
        forwardTimer.setInitialDelay(100);
        // Forward's timer uses the same 100 ms period and initial delay as rewind's but gets a
        // different listener type, built with a false flag.
        forwardButton.addMouseListener(new ControlPanel9HoldListener(this, false));
        // === Botón Next ===
        nextButton.setBorder(null);
        nextButton.setIcon(Icons.nextIcon);
        nextButton.setRolloverIcon(Icons.nextRolloverIcon);
        nextButton.setPressedIcon(Icons.nextPressedIcon);
        nextButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        nextButton.setToolTipText(labels[21]);
        nextButton.setFocusable(false);
        nextButton.setContentAreaFilled(false);
        // === Botón Spacer 1 (solo icono, sin acción) ===
        spacerButton.setBorder(null);
        spacerButton.setIcon(Icons.separatorIcon);
        spacerButton.setFocusable(false);
        spacerButton.setContentAreaFilled(false);
        // === Botón Mute ===
        muteButton.setBorder(null);
        muteButton.setIcon(Icons.muteIcon);
        muteButton.setRolloverIcon(Icons.muteRolloverIcon);
        muteButton.setPressedIcon(Icons.mutePressedIcon);
        muteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        muteButton.setToolTipText(labels[3]);
        muteButton.setFocusable(false);
        muteButton.setContentAreaFilled(false);
        // === Botón Spacer 2 (solo icono, sin acción) ===
        spacerButton2.setBorder(null);
        spacerButton2.setIcon(Icons.separatorIcon);
        spacerButton2.setFocusable(false);
        spacerButton2.setContentAreaFilled(false);
        // === Botón Repeat ===
        repeatButton.setBorder(null);
        repeatButton.setIcon(Icons.repeatIcon);
        repeatButton.setRolloverIcon(Icons.repeatRolloverIcon);
        repeatButton.setPressedIcon(Icons.repeatPressedIcon);
        repeatButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        repeatButton.setToolTipText(labels[17]);
        repeatButton.setFocusable(false);
        repeatButton.setContentAreaFilled(false);
        // === Botón Shuffle ===
        shuffleButton.setBorder(null);
        shuffleButton.setIcon(Icons.shuffleIcon);
        shuffleButton.setRolloverIcon(Icons.shuffleRolloverIcon);
        shuffleButton.setPressedIcon(Icons.shufflePressedIcon);
        shuffleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        shuffleButton.setToolTipText(labels[13]);
        shuffleButton.setFocusable(false);
        shuffleButton.setContentAreaFilled(false);
        // Agregar botones al panel
        this.add(resetButton, null);
        this.add(previousButton, null);
        this.add(rewindButton, null);
        this.add(forwardButton, null);
        this.add(nextButton, null);
        this.add(playButton, null);
        this.add(spacerButton, null);
        this.add(muteButton, null);
        this.add(spacerButton2, null);
        this.add(repeatButton, null);
        this.add(shuffleButton, null);
    }

    // === CONFIGURACIÓN DE MODO: actualiza los iconos y aplica el modo ===
    public void setMode(String mode) {
        // The four branches below each show one button as pressed (play, previous, repeat or
        // shuffle) and make reset active. They return through refresh only when this value is
        // null. A null mode argument throws NullPointerException at the first equals call.
        final String lastMode = getCurrentMode();
        this.mode = mode;
        // Example with currentMode null: setMode(labels[6]) shows play pressed, calls refresh and
        // returns. With currentMode non-null, the same call runs on through the later checks and
        // into the default block, which restores the plain play icon, makes reset inactive and
        // clears both toggle flags.
        if (mode.equals(labels[6])) {
            nextButton.setIcon(Icons.nextIcon);
            nextButton.setRolloverIcon(Icons.nextRolloverIcon);
            previousButton.setIcon(Icons.previousIcon);
            previousButton.setRolloverIcon(Icons.previousRolloverIcon);
            playButton.setIcon(Icons.playPressedIcon);
            playButton.setRolloverIcon(Icons.playPressedIcon);
            resetButton.setIcon(Icons.resetIcon);
            resetButton.setRolloverIcon(Icons.resetRolloverIcon);
            rewindButton.setIcon(Icons.rewindIcon);
            rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
            forwardButton.setIcon(Icons.forwardIcon);
            forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
            repeatButton.setIcon(Icons.repeatIcon);
            repeatButton.setRolloverIcon(Icons.repeatRolloverIcon);
            shuffleButton.setIcon(Icons.shuffleIcon);
            shuffleButton.setRolloverIcon(Icons.shuffleRolloverIcon);
            if (lastMode == null) {
                refresh();
                return;
            }
        }
        if (mode.equals(labels[15])) {
            nextButton.setIcon(Icons.nextIcon);
            nextButton.setRolloverIcon(Icons.nextRolloverIcon);
            previousButton.setIcon(Icons.previousPressedIcon);
            previousButton.setRolloverIcon(Icons.previousPressedIcon);
            playButton.setIcon(Icons.playIcon);
            playButton.setRolloverIcon(Icons.playRolloverIcon);
            resetButton.setIcon(Icons.resetIcon);
            resetButton.setRolloverIcon(Icons.resetRolloverIcon);
            rewindButton.setIcon(Icons.rewindIcon);
            rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
            forwardButton.setIcon(Icons.forwardIcon);
            forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
            repeatButton.setIcon(Icons.repeatIcon);
            repeatButton.setRolloverIcon(Icons.repeatRolloverIcon);
            shuffleButton.setIcon(Icons.shuffleIcon);
            shuffleButton.setRolloverIcon(Icons.shuffleRolloverIcon);
            if (lastMode == null) {
                refresh();
                return;
            }
        }
        if (mode.equals(labels[12])) {
            nextButton.setIcon(Icons.nextIcon);
            nextButton.setRolloverIcon(Icons.nextRolloverIcon);
            previousButton.setIcon(Icons.previousIcon);
            previousButton.setRolloverIcon(Icons.previousRolloverIcon);
            playButton.setIcon(Icons.playIcon);
            playButton.setRolloverIcon(Icons.playRolloverIcon);
            resetButton.setIcon(Icons.resetIcon);
            resetButton.setRolloverIcon(Icons.resetRolloverIcon);
            rewindButton.setIcon(Icons.rewindIcon);
            rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
            forwardButton.setIcon(Icons.forwardIcon);
            forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
            repeatButton.setIcon(Icons.repeatPressedIcon);
            repeatButton.setRolloverIcon(Icons.repeatPressedIcon);
            shuffleButton.setIcon(Icons.shuffleIcon);
            shuffleButton.setRolloverIcon(Icons.shuffleRolloverIcon);
            if (lastMode == null) {
                refresh();
                return;
            }
        }
        if (mode.equals(labels[5])) {
            nextButton.setIcon(Icons.nextIcon);
            nextButton.setRolloverIcon(Icons.nextRolloverIcon);
            previousButton.setIcon(Icons.previousIcon);
            previousButton.setRolloverIcon(Icons.previousRolloverIcon);
            playButton.setIcon(Icons.playIcon);
            playButton.setRolloverIcon(Icons.playRolloverIcon);
            resetButton.setIcon(Icons.resetIcon);
            resetButton.setRolloverIcon(Icons.resetRolloverIcon);
            rewindButton.setIcon(Icons.rewindIcon);
            rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
            forwardButton.setIcon(Icons.forwardIcon);
            forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
            repeatButton.setIcon(Icons.repeatIcon);
            repeatButton.setRolloverIcon(Icons.repeatRolloverIcon);
            shuffleButton.setIcon(Icons.shufflePressedIcon);
            shuffleButton.setRolloverIcon(Icons.shufflePressedIcon);
            if (lastMode == null) {
                refresh();
                return;
            }
        }
        // --- Estado por defecto ---
        nextButton.setIcon(Icons.nextIcon);
        nextButton.setRolloverIcon(Icons.nextRolloverIcon);
        previousButton.setIcon(Icons.previousIcon);
        previousButton.setRolloverIcon(Icons.previousRolloverIcon);
        playButton.setIcon(Icons.playIcon);
        playButton.setRolloverIcon(Icons.playRolloverIcon);
        resetButton.setIcon(Icons.resetInactiveIcon);
        resetButton.setRolloverIcon(Icons.resetInactiveIcon);
        rewindButton.setIcon(Icons.rewindIcon);
        rewindButton.setRolloverIcon(Icons.rewindRolloverIcon);
        forwardButton.setIcon(Icons.forwardIcon);
        forwardButton.setRolloverIcon(Icons.forwardRolloverIcon);
        repeatButton.setIcon(Icons.repeatIcon);
        repeatButton.setRolloverIcon(Icons.repeatRolloverIcon);
        shuffleButton.setIcon(Icons.shuffleIcon);
        shuffleButton.setRolloverIcon(Icons.shuffleRolloverIcon);
        leftToggled = false;
        rightToggled = false;
        refresh(); // lógica final según el nuevo modo
    }

    // === REFRESH: Lógica principal para aplicar el modo actual ===
    private void refresh() {
        // refresh works only from the mode field, never from a parameter. Both block flags are
        // cleared first, so only labels[9] or labels[8] can set one again. A running sequence is
        // stopped unless the mode is the one that toggles that sequence.
        final String lastMode = getCurrentMode();
        controller.blockLeft = false;
        controller.blockRight = false;
        // Detiene las secuencias activas que no corresponden al modo actual
        if (!mode.equals(labels[1]) && controller.leftActive) {
            controller.stopLeft();
        }
        if (!mode.equals(labels[18]) && controller.rightActive) {
            controller.stopRight();
        }
        // === Lógica por modo ===
        dispatch:
        {
            // These three modes are one-shot. Each passes its paired label to applyMode and
            // replaces mode with labels[7], so later equals checks in this block compare labels[7]
            // rather than the original mode.
            if (mode.equals(labels[24])) {
                controller.applyMode(labels[11]);
                this.mode = labels[7];
                if (lastMode == null) {
                    break dispatch;
                }
            }
            if (mode.equals(labels[4])) {
                controller.applyMode(labels[14]);
                this.mode = labels[7];
                if (lastMode == null) {
                    break dispatch;
                }
            }
            if (mode.equals(labels[22])) {
                controller.applyMode(labels[19]);
                this.mode = labels[7];
                if (lastMode == null) {
                    break dispatch;
                }
            }
            // This toggles the left sequence. With leftToggled false it marks the flag and starts
            // the sequence; otherwise it stops it. When currentMode is non-null, control goes on
            // to stopLeft right after startLeft. Coming from setMode's default block, the flags
            // were just cleared, so the start path runs.
            if (mode.equals(labels[1])) {
                if (!leftToggled) {
                    leftToggled = true;
                    rightToggled = false;
                    controller.startLeft();
                    if (lastMode == null) {
                        break dispatch;
                    }
                }
                controller.stopLeft();
                if (lastMode == null) {
                    break dispatch;
                }
            }
            // This is the same toggle for the right sequence, using rightToggled with startRight
            // and stopRight; starting it also clears leftToggled.
            if (mode.equals(labels[18])) {
                if (!rightToggled) {
                    rightToggled = true;
                    leftToggled = false;
                    controller.startRight();
                    if (lastMode == null) {
                        break dispatch;
                    }
                }
                controller.stopRight();
                if (lastMode == null) {
                    break dispatch;
                }
            }
            // Only these two modes set a block flag. Because both flags were cleared at the top of
            // refresh, any other mode leaves the controller unblocked.
            if (mode.equals(labels[9])) {
                controller.blockLeft = true;
                if (lastMode == null) {
                    break dispatch;
                }
            }
            if (mode.equals(labels[8])) {
                controller.blockRight = true;
            }
        }
        // updateMuteIcon runs after the dispatch block for every mode, including after a break out
        // of it. validate then lays the panel out again after the icon changes.
        updateMuteIcon();
        validate();
    }

    // Restablece los botones Previous y Reset y el flag izquierdo
    public void resetPreviousState() {
        // Clearing leftToggled means the next refresh in labels[1] mode takes the start path again
        // instead of stopping. Reset's pressed icon is also forced inactive here, which setMode
        // never touches.
        previousButton.setIcon(Icons.previousIcon);
        previousButton.setRolloverIcon(Icons.previousRolloverIcon);
        resetButton.setIcon(Icons.resetInactiveIcon);
        resetButton.setRolloverIcon(Icons.resetInactiveIcon);
        resetButton.setPressedIcon(Icons.resetInactiveIcon);
        leftToggled = false;
    }

    // Restablece los botones Play y Reset y el flag derecho
    public void resetPlayState() {
        // Clearing rightToggled sends the next refresh in labels[18] mode down the start path.
        // Play's pressed icon keeps what jbInit set.
        playButton.setIcon(Icons.playIcon);
        playButton.setRolloverIcon(Icons.playRolloverIcon);
        resetButton.setIcon(Icons.resetInactiveIcon);
        resetButton.setRolloverIcon(Icons.resetInactiveIcon);
        resetButton.setPressedIcon(Icons.resetInactiveIcon);
        rightToggled = false;
    }

    // Actualiza el icono del botón Mute según el estado
    public void updateMuteIcon() {
        // With editable true and currentMode null, the pressed icons stay. With currentMode
        // non-null, control goes on to replace them with the plain icons, so the pressed look
        // shows only while currentMode is null.
        final String lastMode = getCurrentMode();
        if (AppConfig.editable) {
            muteButton.setIcon(Icons.mutePressedIcon);
            muteButton.setRolloverIcon(Icons.mutePressedIcon);
            if (lastMode != null) {
            } else {
                return;
            }
        }
        muteButton.setIcon(Icons.muteIcon);
        muteButton.setRolloverIcon(Icons.muteRolloverIcon);
    }

    // Alterna el indicador AppConfig.editable y actualiza el icono de Mute
    public void toggleMute() {
        // AppConfig.editable is static, so the flip is seen by every reader of that flag. Only
        // this panel's mute icon is refreshed here.
        AppConfig.editable = !AppConfig.editable;
        updateMuteIcon();
    }

    /**
     * Changing this from null alters the branch flow in setMode, refresh and updateMuteIcon for
     * every panel at once.
     */
    public static void setCurrentMode(String currentMode) {
        ControlPanel9.currentMode = currentMode;
    }

    public static String getCurrentMode() {
        return currentMode;
    }

    static {
        // Descifra las cadenas del panel, trozo a trozo, en dos partes
        String[] decoded = new String[25];
        // count is the number of strings decoded so far and the next free slot in decoded; a 26th
        // chunk would overflow the 25-slot array.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // This is the length of the first chunk. After each chunk, the next chunk's length is read
        // from the packed text itself.
        char chunkLength = '\f';
        // This leaves currentMode null at class load, the state in which matched branches in
        // setMode, refresh and updateMuteIcon return early.
        ControlPanel9.setCurrentMode(null);
        // position starts at -1 so the increment at the loop top lands on the first chunk, and
        // later steps over each length char. Example: a first chunk of 12 covers positions 0 to
        // 11. position then becomes 12, where the next length char sits, and the next pass moves
        // to 13.
        int position = -1;
        // This key applies to the first part; the second part switches to 120.
        int key = 47;
        boolean lastPart = false;
        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                // The salt cycles with period 7 over the character index within a chunk and
                // restarts at zero for each chunk.
                switch (index % 7) {
                    case 0:
                        salt = 90;
                        break;
                    case 1:
                        salt = 48;
                        break;
                    case 2:
                        salt = 100;
                        break;
                    case 3:
                        salt = 21;
                        break;
                    case 4:
                        salt = 84;
                        break;
                    case 5:
                        salt = 71;
                        break;
                    default:
                        salt = 118;
                        break;
                }
                // Each char is XORed with key ^ salt. XOR is its own inverse, so the same mask
                // that packed a char restores it.
                chars[index] = (char) (chars[index] ^ (key ^ salt));
                index++;
            } while (index < chars.length);
            // Interning lets equal strings share one instance; comparisons in this class still use
            // equals.
            decoded[count++] = new String(chars).intern();
            // This steps past the chunk. If text remains, the char at the new position gives the
            // next chunk's length.
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // The loop exits after the second part ends. After the first part, the state is reset
            // for the second part with its own first chunk length of 8 and key.
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\b';
            position = -1;
            key = 120;
            lastPart = true;
        }
        // Table indexes follow chunk order in the packed text, first part before second.
        labels = decoded;
    }

    /**
     * reset goes through the full setMode path with the mode the field starts with, so icons,
     * toggle flags and controller calls are all reapplied.
     */
    public void reset() {
        setMode(labels[10]);
    }

    /** Selects the mode that the string table holds at the given index; the bar's buttons name their modes by it. */
    static void select(ControlPanel9 bar, int modeIndex) {
        // modeIndex must be within 0 to 24, the table's size, or this throws
        // ArrayIndexOutOfBoundsException.
        bar.setMode(labels[modeIndex]);
    }
}
