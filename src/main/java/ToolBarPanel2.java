/*
 * Builds a left-aligned row of six flat icon buttons: five toolbar actions and a reset action,
 * each constructed with this panel. The static methods firstAction through fifthAction pass the
 * owner frame's menuBar to ActionHost's load, save, importData, export and refresh, in that order.
 * The frame's menuBar must therefore be set before any of these methods runs.
 */
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/** The main window's tool bar: buttons for the main commands of its menu bar. */
public class ToolBarPanel2 extends JPanel {

	MainFrame3 owner;

	Action firstAction = new ToolbarActionOne(this);
	JButton firstButton = new JButton(firstAction);
	Action secondAction = new ToolbarActionTwo(this);
	JButton secondButton = new JButton(secondAction);
	Action thirdAction = new ToolbarActionThree(this);
	JButton thirdButton = new JButton(thirdAction);
	Action fourthAction = new ToolbarActionFour(this);
	JButton fourthButton = new JButton(fourthAction);
	Action fifthAction = new ToolbarActionFive(this);
	JButton fifthButton = new JButton(fifthAction);
	Action resetAction = new ControllerResetAction(this);
	JButton resetButton = new JButton(resetAction);

	/**
	 * Tool tips by button position in the build loop, so the array needs at least six entries in
	 * the same order as the buttons.
	 */
	private static final String[] strings = new String[6];

	public ToolBarPanel2(MainFrame3 frame) {
		owner = frame;

		try {
			initUi();
		} catch (Exception ex) {
			// A build failure is only printed, leaving the bar with the buttons added before it.
			ex.printStackTrace();
		}
	}

	private void initUi() throws Exception {
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		setLayout(layout);
		setBackground(Theme.toolbarBackground);

		layout.setHgap(2);
		layout.setVgap(1);

		// This switch is global, so it affects every tool tip in the program, not only this bar's.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		JButton[] buttons = { firstButton, secondButton, thirdButton, fourthButton, fifthButton, resetButton };
		for (int i = 0; i < buttons.length; i++) {
			// Every button starts with the same default icon; the actions' own icons, if any, are
			// overridden here.
			buttons[i].setIcon(Icons.defaultIcon);
			buttons[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			buttons[i].setToolTipText(strings[i]);
			// The buttons never take focus, so clicking one leaves keyboard focus in the main
			// window's content.
			buttons[i].setFocusable(false);
			buttons[i].setContentAreaFilled(false);
			add(buttons[i]);
		}
	}

	static void firstAction(ToolBarPanel2 toolBar) {
		ActionHost.load(toolBar.owner.menuBar);
	}

	static void secondAction(ToolBarPanel2 toolBar) {
		ActionHost.save(toolBar.owner.menuBar);
	}

	static void thirdAction(ToolBarPanel2 toolBar) {
		ActionHost.importData(toolBar.owner.menuBar);
	}

	static void fourthAction(ToolBarPanel2 toolBar) {
		ActionHost.export(toolBar.owner.menuBar);
	}

	static void fifthAction(ToolBarPanel2 toolBar) {
		ActionHost.refresh(toolBar.owner.menuBar);
	}
}
