/*
 * Builds a tool bar of three icon-only buttons, each bound to an action that calls back into this
 * panel, and passes their clicks on to the owning MainFrame. The first button flips the shared
 * autoYRange flag in AppConfig's chart settings; reload then redraws that button to match, and the
 * frame updates its axes. The second button asks the frame to refresh its view, and the third asks
 * it to close its window. reload must also run whenever the flag changes elsewhere, so the first
 * button shows its pressed icon while autoYRange is set.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/** Buttons of the curve window's tool bar: automatic range, recalculation and closing. */
public class ControlPanel2 extends JPanel {
	MainFrame frame;

	/**
	 * The actions are created in field initialisers, which run before the constructor body assigns
	 * frame.
	 */
	Action runAction = new ToolbarRunAction(this);
	JButton runButton = new JButton(this.runAction);
	Action startAction = new ControlStartAction(this);
	JButton startButton = new JButton(this.startAction);
	Action stopAction = new ControlStopAction(this);
	JButton stopButton = new JButton(this.stopAction);

	/**
	 * Tool tips by index: 0, 1 and 2 belong to the three buttons, and 3 replaces 0 on the first
	 * button while autoYRange is set.
	 */
	private static final String[] labels = new String[4];

	public ControlPanel2(MainFrame frame) {
		this.frame = frame;
		// Setup errors are printed instead of thrown, so the panel is still constructed, possibly
		// with fewer buttons added.
		try {
			initComponents();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		// FlowLayout(0) aligns the buttons to the left edge.
		FlowLayout layout = new FlowLayout(0);
		setLayout(layout);
		setUI(new GradientPanelUI(160));
		setBackground(Theme.toolbarBackground);

		layout.setHgap(2);
		layout.setVgap(1);

		// ToolTipManager is shared, so this switches every component in the application to
		// heavyweight tool tip popups.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		this.runButton.setIcon(Icons.toggleIcon);
		this.runButton.setRolloverIcon(Icons.toggleRolloverIcon);
		this.runButton.setPressedIcon(Icons.togglePressedIcon);
		// The empty border and the unfilled content area leave only the icon visible; the rollover
		// and pressed icons give the click feedback.
		this.runButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.runButton.setToolTipText(labels[0]);
		this.runButton.setFocusable(false);
		this.runButton.setContentAreaFilled(false);

		this.startButton.setIcon(Icons.actionIcon);
		this.startButton.setRolloverIcon(Icons.actionRolloverIcon);
		this.startButton.setPressedIcon(Icons.actionPressedIcon);
		this.startButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.startButton.setToolTipText(labels[1]);
		this.startButton.setFocusable(false);
		this.startButton.setContentAreaFilled(false);

		this.stopButton.setIcon(Icons.closeIcon);
		this.stopButton.setRolloverIcon(Icons.closeRolloverIcon);
		this.stopButton.setPressedIcon(Icons.closePressedIcon);
		this.stopButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.stopButton.setToolTipText(labels[2]);
		this.stopButton.setFocusable(false);
		this.stopButton.setContentAreaFilled(false);

		add(this.runButton, null);
		add(this.startButton, null);
		add(this.stopButton, null);
	}

	/**
	 * Example: with autoYRange true, the first button shows the pressed icon even on rollover and
	 * uses labels[3]; with it false, the button shows its normal icons and labels[0].
	 */
	public void reload() {
		boolean auto = AppConfig.deviceList.chartSettings.autoYRange;
		this.runButton.setIcon(auto ? Icons.togglePressedIcon : Icons.toggleIcon);
		this.runButton.setRolloverIcon(auto ? Icons.togglePressedIcon : Icons.toggleRolloverIcon);
		this.runButton.setToolTipText(labels[auto ? 3 : 0]);
	}

	public void refresh() {
		reload();
	}

	/**
	 * The flag is flipped first, so both reload and updateAxes see the new value.
	 */
	private void toggleAutoRange() {
		AppConfig.deviceList.chartSettings.autoYRange = !AppConfig.deviceList.chartSettings.autoYRange;
		reload();
		this.frame.updateAxes();
	}

	public void start() {
		this.frame.refreshView();
	}

	public void stop() {
		this.frame.closeWindow();
	}

	/**
	 * Gives code outside the class a way to reach the private toggleAutoRange.
	 */
	static void runAction(ControlPanel2 panel) {
		panel.toggleAutoRange();
	}
}
