/*
 * Builds a left-aligned toolbar of icon-only transport buttons and passes their mode changes to a
 * ChartPanel3 controller. Each button is wired to an action object that receives this panel. Those
 * actions reach back through select and toggleMute. setMode stores a mode string and swaps button
 * icons to show which button is active, then applyMode acts on the controller: it ends zoom or
 * selection when leaving those modes, issues one-shot jButtonPlus commands, or toggles zoom and
 * selection. The rewinding and forwarding flags and the static strings table are shared by these
 * methods and steer their branches.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

public class TransportPanel extends JPanel {
	/**
	 * Must be non-null before setMode, applyMode or the mute methods run, since they read and call
	 * into it without a check.
	 */
	public ChartPanel3 controller;
	/**
	 * Compared against TEXT entries in setMode and applyMode; applyMode may overwrite it with
	 * TEXT[22] after issuing a one-shot command.
	 */
	String mode = TEXT[1];
	FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
	TitledBorder border;
	/**
	 * In applyMode, rewinding is set when a zoom is started and forwarding when a selection is
	 * started; starting one clears the other, and the reset methods and setMode's fallback clear
	 * them again.
	 */
	boolean rewinding = false;
	boolean forwarding = false;
	/**
	 * Action instances are made in field initializers, so they already hold this panel before the
	 * constructor body runs; each button takes its text and handler from its action.
	 */
	Action rewindAction = new RewindAction5(this);
	JButton rewindButton = new JButton(rewindAction);
	Action prevAction = new PrevAction2(this);
	JButton prevButton = new JButton(prevAction);
	Action playAction = new PlayAction3(this);
	JButton playButton = new JButton(playAction);
	Action fastRewindAction = new FastRewindAction2(this);
	/**
	 * Stays null until buildButtons runs; the timer is created there but not started, so it
	 * repeats only after something calls start().
	 */
	Timer fastRewindTimer;
	JButton fastRewindButton = new JButton(fastRewindAction);
	Action fastForwardAction = new FastForwardAction4(this);
	Timer fastForwardTimer;
	JButton fastForwardButton = new JButton(fastForwardAction);
	Action nextAction = new NextAction3(this);
	JButton nextButton = new JButton(nextAction);
	Action muteAction = new MuteAction2(this);
	JButton muteButton = new JButton(muteAction);
	/**
	 * Static and shared by every instance; the class initializer sets it to null, and setMode,
	 * applyMode and refreshMuteButton choose their control flow by whether it is null.
	 */
	private static String[] strings;
	private static final String[] TEXT;

	static {
		// Decodes the packed string table in two passes, each with its own key.
		String[] decoded = new String[23];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\f';
		// Runs during class initialization, before any panel exists, so strings starts as null
		// unless setStrings is called again later.
		setStrings(null);
		int[] mask = {70, 35, 12, 98, 72, 77, 17};
		int key = 60;
		boolean secondPass = false;
		int pos = -1;
		// Each pass XORs a chunk's chars with key ^ mask[index % 7] and interns the result. It
		// reads the next chunk's length from the char that follows the chunk, and pos++ then skips
		// that length char. When the first string runs out, the second is read with a new key and
		// starting length, and the loop ends after that.
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ mask[index % 7]));
			} while (++index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (secondPass) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '\b';
			pos = -1;
			key = 76;
			secondPass = true;
		}
		TEXT = decoded;
	}
	
	public TransportPanel(ChartPanel3 controller) {
		this.controller = controller;
		// Any exception from buildButtons is printed and swallowed, so construction still returns
		// even if some buttons were not set up.
		try {
			buildButtons();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildButtons() throws Exception {
		border = new TitledBorder("");
		setLayout(layout);
		setUI(new GradientPanelUI(160));
		setBackground(Theme.toolbarBackground);
		layout.setHgap(2);
		layout.setVgap(1);
		// This setting lives on the shared ToolTipManager, so it makes tooltips heavyweight for
		// every component in the application, not just this panel.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		rewindButton.setBorder(null);
		// Rewind starts with its disabled icon in all three states; only setMode swaps in the
		// normal rewind icons, for modes TEXT[4], TEXT[2], TEXT[0] and TEXT[14].
		rewindButton.setIcon(Icons.rewindDisabled);
		rewindButton.setRolloverIcon(Icons.rewindDisabled);
		rewindButton.setPressedIcon(Icons.rewindDisabled);
		rewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		rewindButton.setToolTipText(TEXT[8]);
		rewindButton.setFocusable(false);
		rewindButton.setContentAreaFilled(false);
		prevButton.setBorder(null);
		prevButton.setIcon(Icons.prevNormal);
		prevButton.setRolloverIcon(Icons.prevRollover);
		prevButton.setPressedIcon(Icons.prevPressed);
		prevButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		prevButton.setToolTipText(TEXT[18]);
		prevButton.setFocusable(false);
		prevButton.setContentAreaFilled(false);
		playButton.setBorder(null);
		playButton.setIcon(Icons.playNormal);
		playButton.setRolloverIcon(Icons.playRollover);
		playButton.setPressedIcon(Icons.playPressed);
		playButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		playButton.setToolTipText(TEXT[13]);
		playButton.setFocusable(false);
		playButton.setContentAreaFilled(false);
		fastRewindButton.setBorder(null);
		fastRewindButton.setIcon(Icons.fastRewindNormal);
		fastRewindButton.setRolloverIcon(Icons.fastRewindRollover);
		fastRewindButton.setPressedIcon(Icons.fastRewindPressed);
		fastRewindButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		fastRewindButton.setToolTipText(TEXT[15]);
		fastRewindButton.setFocusable(false);
		fastRewindButton.setContentAreaFilled(false);
		// Both repeat timers fire their action every 100 ms once started, with a 100 ms wait
		// before the first firing.
		fastRewindTimer = new Timer(100, fastRewindAction);
		fastRewindTimer.setInitialDelay(100);
		fastRewindButton.addMouseListener(new ForwardButtonMouseListener(this));
		fastForwardButton.setBorder(null);
		fastForwardButton.setIcon(Icons.fastForwardNormal);
		fastForwardButton.setRolloverIcon(Icons.fastForwardRollover);
		fastForwardButton.setPressedIcon(Icons.fastForwardPressed);
		fastForwardButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		fastForwardButton.setToolTipText(TEXT[21]);
		fastForwardButton.setFocusable(false);
		fastForwardButton.setContentAreaFilled(false);
		fastForwardTimer = new Timer(100, fastForwardAction);
		fastForwardTimer.setInitialDelay(100);
		fastForwardButton.addMouseListener(new RewindButtonMouseListener(this));
		nextButton.setBorder(null);
		nextButton.setIcon(Icons.nextNormal);
		nextButton.setRolloverIcon(Icons.nextRollover);
		nextButton.setPressedIcon(Icons.nextPressed);
		nextButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		nextButton.setToolTipText(TEXT[11]);
		nextButton.setFocusable(false);
		nextButton.setContentAreaFilled(false);
		// Local only: it has no action, tooltip or rollover icons, so it is decorative unless a
		// listener is added elsewhere.
		JButton previewButton = new JButton();
		previewButton.setBorder(null);
		previewButton.setIcon(Icons.preview);
		previewButton.setFocusable(false);
		previewButton.setContentAreaFilled(false);
		muteButton.setBorder(null);
		muteButton.setIcon(Icons.muteNormal);
		muteButton.setRolloverIcon(Icons.muteRollover);
		muteButton.setPressedIcon(Icons.mutePressed);
		muteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		muteButton.setToolTipText(TEXT[17]);
		muteButton.setFocusable(false);
		muteButton.setContentAreaFilled(false);
		// With FlowLayout.LEFT the add order sets the on-screen order: rewind, play, fast rewind,
		// fast forward, next, prev, preview, mute.
		add(rewindButton, null);
		add(playButton, null);
		add(fastRewindButton, null);
		add(fastForwardButton, null);
		add(nextButton, null);
		add(prevButton, null);
		add(previewButton, null);
		add(muteButton, null);
	}

	/**
	 * A null mode throws NullPointerException at the first equals. With strings null, the first
	 * matching block sets its icons, calls applyMode and returns. For example, TEXT[2] leaves play
	 * pressed. With strings non-null, each match falls through, and the final block overwrites the
	 * icons, disables rewind and clears both flags before applyMode. An unmatched mode always
	 * reaches that final block.
	 */
	public void setMode(String mode) {
		String[] flags = getStrings();
		this.mode = mode;
		if (mode.equals(TEXT[4])) {
			nextButton.setIcon(Icons.nextNormal);
			nextButton.setRolloverIcon(Icons.nextRollover);
			playButton.setIcon(Icons.playNormal);
			playButton.setRolloverIcon(Icons.playRollover);
			prevButton.setIcon(Icons.prevPressed);
			prevButton.setRolloverIcon(Icons.prevPressed);
			rewindButton.setIcon(Icons.rewindNormal);
			rewindButton.setRolloverIcon(Icons.rewindRollover);
			fastRewindButton.setIcon(Icons.fastRewindNormal);
			fastRewindButton.setRolloverIcon(Icons.fastRewindRollover);
			fastForwardButton.setIcon(Icons.fastForwardNormal);
			fastForwardButton.setRolloverIcon(Icons.fastForwardRollover);
			if (flags == null) {
				applyMode();
				return;
			}
		}
		if (mode.equals(TEXT[2])) {
				nextButton.setIcon(Icons.nextNormal);
				nextButton.setRolloverIcon(Icons.nextRollover);
				playButton.setIcon(Icons.playPressed);
				playButton.setRolloverIcon(Icons.playPressed);
				prevButton.setIcon(Icons.prevNormal);
				prevButton.setRolloverIcon(Icons.prevRollover);
				rewindButton.setIcon(Icons.rewindNormal);
				rewindButton.setRolloverIcon(Icons.rewindRollover);
				fastRewindButton.setIcon(Icons.fastRewindNormal);
				fastRewindButton.setRolloverIcon(Icons.fastRewindRollover);
				fastForwardButton.setIcon(Icons.fastForwardNormal);
				fastForwardButton.setRolloverIcon(Icons.fastForwardRollover);
			if (flags == null) {
				applyMode();
				return;
			}
		}
		if (mode.equals(TEXT[0])) {
			nextButton.setIcon(Icons.nextNormal);
			nextButton.setRolloverIcon(Icons.nextRollover);
			playButton.setIcon(Icons.playNormal);
			playButton.setRolloverIcon(Icons.playRollover);
			prevButton.setIcon(Icons.prevNormal);
			prevButton.setRolloverIcon(Icons.prevRollover);
			rewindButton.setIcon(Icons.rewindNormal);
			rewindButton.setRolloverIcon(Icons.rewindRollover);
			fastRewindButton.setIcon(Icons.fastRewindNormal);
			fastRewindButton.setRolloverIcon(Icons.fastRewindRollover);
			fastForwardButton.setIcon(Icons.fastForwardNormal);
			fastForwardButton.setRolloverIcon(Icons.fastForwardRollover);
			if (flags == null) {
				applyMode();
				return;
			}
		}
		if (mode.equals(TEXT[14])) {
				nextButton.setIcon(Icons.nextNormal);
				nextButton.setRolloverIcon(Icons.nextRollover);
				playButton.setIcon(Icons.playNormal);
				playButton.setRolloverIcon(Icons.playRollover);
				prevButton.setIcon(Icons.prevNormal);
				prevButton.setRolloverIcon(Icons.prevRollover);
				rewindButton.setIcon(Icons.rewindNormal);
				rewindButton.setRolloverIcon(Icons.rewindRollover);
				fastRewindButton.setIcon(Icons.fastRewindNormal);
				fastRewindButton.setRolloverIcon(Icons.fastRewindRollover);
				fastForwardButton.setIcon(Icons.fastForwardNormal);
				fastForwardButton.setRolloverIcon(Icons.fastForwardRollover);
			if (flags == null) {
				applyMode();
				return;
			}
		}
		// Clearing both flags here means the next TEXT[6] or TEXT[7] in applyMode starts a fresh
		// zoom or selection instead of ending one.
		nextButton.setIcon(Icons.nextNormal);
		nextButton.setRolloverIcon(Icons.nextRollover);
		playButton.setIcon(Icons.playNormal);
		playButton.setRolloverIcon(Icons.playRollover);
		prevButton.setIcon(Icons.prevNormal);
		prevButton.setRolloverIcon(Icons.prevRollover);
		rewindButton.setIcon(Icons.rewindDisabled);
		rewindButton.setRolloverIcon(Icons.rewindDisabled);
		fastRewindButton.setIcon(Icons.fastRewindNormal);
		fastRewindButton.setRolloverIcon(Icons.fastRewindRollover);
		fastForwardButton.setIcon(Icons.fastForwardNormal);
		fastForwardButton.setRolloverIcon(Icons.fastForwardRollover);
		rewinding = false;
		forwarding = false;
		applyMode();
	}

	/**
	 * Leaving mode TEXT[6] ends an active zoom, and leaving TEXT[7] ends an active selection,
	 * before the new mode is handled. The labeled block acts like a switch that breaks only when
	 * strings is null.
	 */
	private void applyMode() {
		String[] flags = getStrings();
		if (!mode.equals(TEXT[6]) && controller.isZooming) {
			controller.endZoom();
		}
		if (!mode.equals(TEXT[7]) && controller.isSelecting) {
			controller.endSelection();
		}
		modeSwitch: {
			// The three one-shot modes send their command to the controller and then reset mode to
			// TEXT[22], so the stored mode no longer names the command.
			if (mode.equals(TEXT[9])) {
				controller.jButtonPlus_actionPerformed(TEXT[3]);
				mode = TEXT[22];
				if (flags == null) {
					break modeSwitch;
				}
			}
			if (mode.equals(TEXT[10])) {
				controller.jButtonPlus_actionPerformed(TEXT[12]);
				mode = TEXT[22];
				if (flags == null) {
					break modeSwitch;
				}
			}
			if (mode.equals(TEXT[16])) {
				controller.jButtonPlus_actionPerformed(TEXT[5]);
				mode = TEXT[22];
				if (flags == null) {
					break modeSwitch;
				}
			}
			// Trace with strings null: rewinding false leads to startZoom and a break. The next
			// call, with rewinding true, skips to endZoom but leaves rewinding true. With strings
			// non-null, a zoom just started falls through to endZoom at once.
			if (mode.equals(TEXT[6])) {
				if (!rewinding) {
					rewinding = true;
					forwarding = false;
					controller.startZoom();
					if (flags == null) {
						break modeSwitch;
					}
				}
				controller.endZoom();
				if (flags == null) {
					break modeSwitch;
				}
			}
			// Same toggle for selection: forwarding false starts it, and with strings non-null it
			// is ended immediately. If forwarding is already true it is ended, and forwarding
			// stays true.
			if (mode.equals(TEXT[7])) {
				if  (!forwarding) {
					forwarding = true;
					rewinding = false;
					controller.startSelection();
					if (flags != null) {
						controller.endSelection();
					}
				} else {
					controller.endSelection();
				}
			}
		}
		// Relays out the panel after any icon or mode change.
		validate();
	}

	/**
	 * Restores the idle play and rewind icons and clears rewinding without calling endZoom on the
	 * controller.
	 */
	public void resetPlayState() {
		playButton.setIcon(Icons.playNormal);
		playButton.setRolloverIcon(Icons.playRollover);
		rewindButton.setIcon(Icons.rewindDisabled);
		rewindButton.setRolloverIcon(Icons.rewindDisabled);
		rewindButton.setPressedIcon(Icons.rewindDisabled);
		rewinding = false;
	}

	/**
	 * Counterpart for prev and rewind; clears forwarding without calling endSelection on the
	 * controller.
	 */
	public void resetForwardState() {
		prevButton.setIcon(Icons.prevNormal);
		prevButton.setRolloverIcon(Icons.prevRollover);
		rewindButton.setIcon(Icons.rewindDisabled);
		rewindButton.setRolloverIcon(Icons.rewindDisabled);
		rewindButton.setPressedIcon(Icons.rewindDisabled);
		forwarding = false;
	}

	/**
	 * Flips the controller's drawStr flag first so refreshMuteButton reads the new value.
	 */
	private void flipMute() {
		controller.drawStr = !controller.drawStr;
		refreshMuteButton();
	}

	/**
	 * When drawStr is true and strings is null, mute shows pressed with tooltip TEXT[19]. With
	 * strings non-null, the normal icons and TEXT[20] overwrite that, the same as when drawStr is
	 * false. Repainting the controller makes the drawStr change visible.
	 */
	public void refreshMuteButton() {
		String[] flags = getStrings();
		if (controller.drawStr) {
			muteButton.setIcon(Icons.mutePressed);
			muteButton.setRolloverIcon(Icons.mutePressed);
			muteButton.setToolTipText(TEXT[19]);
			if (flags != null) {
				muteButton.setIcon(Icons.muteNormal);
				muteButton.setRolloverIcon(Icons.muteRollover);
				muteButton.setToolTipText(TEXT[20]);
			}
		} else {
			muteButton.setIcon(Icons.muteNormal);
			muteButton.setRolloverIcon(Icons.muteRollover);
			muteButton.setToolTipText(TEXT[20]);
		}
		controller.repaint();
	}

	/**
	 * Static entry point that lets code outside the class reach the private flipMute.
	 */
	static void toggleMute(TransportPanel panel) {
		panel.flipMute();
	}

	/**
	 * modeIndex indexes TEXT directly, so a value outside its bounds throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static void select(TransportPanel panel, int modeIndex) {
		panel.setMode(TEXT[modeIndex]);
	}
	
	/**
	 * Replaces the single static table read by every instance, which changes branch choices in all
	 * panels at once.
	 */
	public static void setStrings(String[] strings) {
		TransportPanel.strings = strings;
	}
	
	public static String[] getStrings() {
		return strings;
	}
}
