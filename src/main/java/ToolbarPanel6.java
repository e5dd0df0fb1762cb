import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class ToolbarPanel6 extends JPanel {
	GraphDialog primaryDialog;
	ChartDialog3 secondaryDialog;
	ReportDialog2 tertiaryDialog;
	MainDialog2 quaternaryDialog;

	JButton screenshotButton = new JButton();
	JButton hiddenButton = new JButton();
	JButton spareButton = new JButton();
	Action toggleAction = new ToggleActionListener(this);
	JButton toggleButton = new JButton(this.toggleAction);
	Action actionHandler = new ActionListener2(this);
	JButton actionButton = new JButton(this.actionHandler);
	Action closeAction = new CloseActionListener(this);
	JButton closeButton = new JButton(this.closeAction);

	private static final String[] labels;

	public ToolbarPanel6(GraphDialog graphDialog) {
		this.primaryDialog = graphDialog;
		this.secondaryDialog = null;
		this.tertiaryDialog = null;
		this.quaternaryDialog = null;
		try {
			initComponents();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public ToolbarPanel6(ChartDialog3 chartDialog) {
		this.primaryDialog = null;
		this.secondaryDialog = chartDialog;
		this.tertiaryDialog = null;
		this.quaternaryDialog = null;
		try {
			initComponents();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public ToolbarPanel6(ReportDialog2 reportDialog) {
		this.primaryDialog = null;
		this.secondaryDialog = null;
		this.tertiaryDialog = reportDialog;
		this.quaternaryDialog = null;
		try {
			initComponents();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public ToolbarPanel6(MainDialog2 mainDialog) {
		this.primaryDialog = null;
		this.secondaryDialog = null;
		this.tertiaryDialog = null;
		this.quaternaryDialog = mainDialog;
		try {
			initComponents();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		FlowLayout layout = new FlowLayout(0);
		setLayout(layout);
		setUI(new GradientPanelUI(160));
		setBackground(Theme.toolbarBackground);

		layout.setHgap(2);
		layout.setVgap(1);

		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		this.screenshotButton.setBorder(null);
		this.screenshotButton.setIcon(Icons.blankIcon);
		this.screenshotButton.setFocusable(false);
		this.screenshotButton.setContentAreaFilled(false);


		this.toggleButton.setIcon(Icons.toggleIcon);
		this.toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
		this.toggleButton.setPressedIcon(Icons.togglePressedIcon);
		this.toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.toggleButton.setToolTipText(labels[1]);
		this.toggleButton.setFocusable(false);
		this.toggleButton.setContentAreaFilled(false);


		this.actionButton.setBorder(null);
		this.actionButton.setIcon(Icons.actionIcon);
		this.actionButton.setRolloverIcon(Icons.actionRolloverIcon);
		this.actionButton.setPressedIcon(Icons.actionPressedIcon);
		this.actionButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.actionButton.setToolTipText(labels[3]);
		this.actionButton.setFocusable(false);
		this.actionButton.setContentAreaFilled(false);

		this.hiddenButton.setBorder(null);
		this.hiddenButton.setIcon(Icons.blankIcon);
		this.hiddenButton.setFocusable(false);
		this.hiddenButton.setContentAreaFilled(false);

		this.closeButton.setBorder(null);
		this.closeButton.setIcon(Icons.closeIcon);
		this.closeButton.setRolloverIcon(Icons.closeRolloverIcon);
		this.closeButton.setPressedIcon(Icons.closePressedIcon);
		this.closeButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.closeButton.setToolTipText(labels[4]);
		this.closeButton.setFocusable(false);
		this.closeButton.setContentAreaFilled(false);


		add(this.screenshotButton, null);
		add(this.toggleButton, null);
		add(this.actionButton, null);
		add(this.hiddenButton, null);
		add(this.closeButton, null);
	}


	public void refreshButtons() {
		int mode = MainMenuBar.getModifierKey();

		if (this.primaryDialog != null) {
			if (AppConfig.deviceList.chartSettings2.graphToggle) {
				this.toggleButton.setIcon(Icons.togglePressedIcon);
				this.toggleButton.setRolloverIcon(Icons.togglePressedIcon);
				this.toggleButton.setToolTipText(labels[5]);
				if (mode == 0)
					return;
			}
			this.toggleButton.setIcon(Icons.toggleIcon);
			this.toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
			this.toggleButton.setToolTipText(labels[2]);
			if (mode == 0)
				return;
		}

		if (this.secondaryDialog != null) {
			if (AppConfig.deviceList.chartSettings3.chartToggle) {
				this.toggleButton.setIcon(Icons.togglePressedIcon);
				this.toggleButton.setRolloverIcon(Icons.togglePressedIcon);
				this.toggleButton.setToolTipText(labels[0]);
				if (mode == 0)
					return;
			}
			this.toggleButton.setIcon(Icons.toggleIcon);
			this.toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
			this.toggleButton.setToolTipText(labels[2]);
			if (mode == 0)
				return;
		}

		if (this.tertiaryDialog != null) {
			if (AppConfig.deviceList.reportSettings.reportToggle) {
				this.toggleButton.setIcon(Icons.togglePressedIcon);
				this.toggleButton.setRolloverIcon(Icons.togglePressedIcon);
				this.toggleButton.setToolTipText(labels[0]);
				if (mode == 0)
					return;
			}
			this.toggleButton.setIcon(Icons.toggleIcon);
			this.toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
			this.toggleButton.setToolTipText(labels[2]);
			if (mode == 0)
				return;
		}


		if (this.quaternaryDialog != null)
			if (AppConfig.deviceList.mainDialogSettings.mainToggle) {

				this.toggleButton.setIcon(Icons.togglePressedIcon);
				this.toggleButton.setRolloverIcon(Icons.togglePressedIcon);
				this.toggleButton.setToolTipText(labels[0]);

				if (mode != 0) {
					this.toggleButton.setIcon(Icons.toggleIcon);
					this.toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
					this.toggleButton.setToolTipText(labels[2]);
				}
			} else {
				this.toggleButton.setIcon(Icons.toggleIcon);
				this.toggleButton.setRolloverIcon(Icons.toggleRolloverIcon);
				this.toggleButton.setToolTipText(labels[2]);
			}

		if (this.quaternaryDialog != null) {
			this.hiddenButton.setVisible(false);
			this.closeButton.setVisible(false);
		}
	}

	private void toggleState() {
		int mode = MainMenuBar.getMode();


		if (this.primaryDialog != null) {
			AppConfig.deviceList.chartSettings2.graphToggle = !AppConfig.deviceList.chartSettings2.graphToggle;
			this.primaryDialog.seriesPanel.handleEnabled = AppConfig.deviceList.chartSettings2.graphToggle;
			this.primaryDialog.repaint();
			if (mode != 0) {
				refreshButtons();
				return;
			}
		}
		if (this.secondaryDialog != null) {
			AppConfig.deviceList.chartSettings3.chartToggle = !AppConfig.deviceList.chartSettings3.chartToggle;
			this.secondaryDialog.repaint();
			if (mode != 0) {
				refreshButtons();
				return;
			}
		}
		if (this.tertiaryDialog != null) {
			AppConfig.deviceList.reportSettings.reportToggle = !AppConfig.deviceList.reportSettings.reportToggle;
			this.tertiaryDialog.repaint();
			if (mode != 0) {
				refreshButtons();
				return;
			}
		}
		if (this.quaternaryDialog != null) {
			AppConfig.deviceList.mainDialogSettings.mainToggle = !AppConfig.deviceList.mainDialogSettings.mainToggle;
			this.quaternaryDialog.repaint();
		}
		refreshButtons();
	}


	public void copyScreenshot() {
		JDialog dialog = null;

		if (this.primaryDialog != null) {
			dialog = this.primaryDialog;
		} else if (this.secondaryDialog != null) {
			dialog = this.secondaryDialog;
		} else if (this.tertiaryDialog != null) {
			dialog = this.tertiaryDialog;
		} else if (this.quaternaryDialog != null) {
			dialog = this.quaternaryDialog;
		}

		if (dialog == null)
			return;

		try {
			dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			Robot robot = new Robot();
			Rectangle rectangle = new Rectangle();
			rectangle.setSize(dialog.getWidth(), dialog.getHeight());
			rectangle.setLocation(dialog.getLocationOnScreen());

			BufferedImage image = robot.createScreenCapture(rectangle);

			ImageTransferable transferable = new ImageTransferable(image);

			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferable, null);

			dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} catch (Exception exception) {
			dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} 
	}

	public void performAction() {
		int mode = MainMenuBar.getMode();

		if (this.primaryDialog != null) {
			this.primaryDialog.menuBar.runPrimaryAction();
			if (mode != 0)
				return;
		}
		if (this.secondaryDialog != null) {
			this.secondaryDialog.menuBar.runSecondaryAction();
			if (mode != 0)
				return;
		}
		if (this.tertiaryDialog != null) {
			this.tertiaryDialog.menuBar.runTertiaryAction();
		}
	}


	// Decodes the label strings.
	static {
		String[] decoded = new String[6];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char partLength = '\u001d';
		int position = -1;
		int key = 123;
		boolean lastPart = false;
		while (encodedLength > 0) {
			position++;
			char[] chars = encoded.substring(position, position + partLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 85;
						break;
					case 1:
						mask = 5;
						break;
					case 2:
						mask = 96;
						break;
					case 3:
						mask = 86;
						break;
					case 4:
						mask = 100;
						break;
					case 5:
						mask = 108;
						break;
					default:
						mask = 50;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += partLength;
			if (position < encodedLength) {
				partLength = encoded.charAt(position);
				continue;
			}
			if (lastPart)
				break;
			encoded = "";
			encodedLength = "".length();
			partLength = '\u000f';
			position = -1;
			key = 106;
			lastPart = true;
		}
		labels = decoded;
	}

	static void invokeToggle(ToolbarPanel6 toolbarPanel6) {
		toolbarPanel6.toggleState();
	}
}
