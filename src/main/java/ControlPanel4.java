import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/** The tool bar of the curve fit window: its move and zoom tools arm the dragging and resizing of the window's plots. */
public class ControlPanel4 extends JPanel {

	CurveFitDialog host;
	public String mode;
	boolean moveArmed = false;
	boolean zoomArmed = false;

	Action moveAction = new CurveFitToolAction(this, 0);
	JButton moveButton = new JButton(moveAction);
	Action zoomAction = new CurveFitToolAction(this, 1);
	JButton zoomButton = new JButton(zoomAction);

	public ControlPanel4(CurveFitDialog host) {
		this.host = host;

		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		layout.setHgap(2);
		layout.setVgap(1);
		setLayout(layout);
		setBackground(Theme.toolbarBackground);

		JButton[] buttons = { moveButton, zoomButton };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			buttons[i].setFocusable(false);
			buttons[i].setContentAreaFilled(false);
			add(buttons[i]);
		}
		showState();
	}

	/** Takes the window's mode and disarms both tools. */
	public void setMode(String mode) {
		this.mode = mode;
		moveArmed = false;
		zoomArmed = false;
		showState();
	}

	void toggleMove() {
		moveArmed = !moveArmed;
		zoomArmed = false;
		host.hideCursor();
		if (moveArmed) host.showLabels();
		else host.hideLabels();
		showState();
	}

	void toggleZoom() {
		zoomArmed = !zoomArmed;
		moveArmed = false;
		host.hideLabels();
		if (zoomArmed) host.showCursor();
		else host.hideCursor();
		showState();
	}

	private void showState() {
		moveButton.setIcon(moveArmed ? Icons.movePressedIcon : Icons.moveIcon);
		moveButton.setRolloverIcon(moveArmed ? Icons.movePressedIcon : Icons.moveRolloverIcon);
		zoomButton.setIcon(zoomArmed ? Icons.zoomInPressedIcon : Icons.zoomInIcon);
		zoomButton.setRolloverIcon(zoomArmed ? Icons.zoomInPressedIcon : Icons.zoomInRolloverIcon);
	}
}
