import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class DialogFooter extends JPanel {
	JDialog ownerDialog;

	InfoPanel statusPanel = new InfoPanel();

	JButton iconButton = new JButton();

	Action confirmAction = new ConfirmActionListener(this);

	JButton confirmButton = new JButton(this.confirmAction);

	BorderLayout borderLayout = new BorderLayout();

	private static final String[] labels;

	// Decodes the label strings.
	static {
		String[] decoded = new String[4];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char partLength = '\u0004';
		int position = -1;
		int key = 29;
		boolean lastPart = false;
		while (encodedLength > 0) {
			position++;
			char[] chars = encoded.substring(position, position + partLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 53;
						break;
					case 1:
						mask = 11;
						break;
					case 2:
						mask = 125;
						break;
					case 3:
						mask = 62;
						break;
					case 4:
						mask = 90;
						break;
					case 5:
						mask = 117;
						break;
					default:
						mask = 120;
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
			partLength = '\u0004';
			position = -1;
			key = 77;
			lastPart = true;
		}
		labels = decoded;
	}

	public DialogFooter(JDialog dialog) {
		try {
			this.ownerDialog = dialog;
			initComponents();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}


	private void initComponents() throws Exception {
		setLayout(this.borderLayout);


		this.iconButton.setBorder(null);
		this.iconButton.setPreferredSize(new Dimension(60, 21));
		this.iconButton.setFocusable(false);
		this.iconButton.setContentAreaFilled(false);
		this.iconButton.setOpaque(true);
		setIconState(0);

		this.confirmButton.setBorder(null);
		this.confirmButton.setPreferredSize(new Dimension(80, 21));
		this.confirmButton.setFocusable(false);
		this.confirmButton.setContentAreaFilled(false);
		this.confirmButton.setOpaque(true);
		this.confirmButton.setText(labels[1] + AppConfig.labelSuffix);


		add(this.confirmButton, labels[0]);
		add(this.statusPanel, labels[3]);
		add(this.iconButton, labels[2]);
	}

	public void setIconState(int inputState) {
		int mode = MainMenuBar.getModifierKey();


		if (inputState == 0) {
			this.iconButton.setIcon(Icons.firstStateIcon);
			if (mode == 0)
				return;
		}
		if (inputState == 1) {
			this.iconButton.setIcon(Icons.secondStateIcon);
			if (mode == 0)
				return;
		}
		this.iconButton.setIcon(Icons.otherStateIcon);
	}

	public void setStatus(String statusMsg, Color color) {
		if (statusMsg == null)
			statusMsg = "";

		this.statusPanel.wideLabel.setText(" " + statusMsg);

		if (color == null)
			color = getBackground();
		this.statusPanel.wideLabel.setBackground(color);
	}

	public void setMessage(String statusMsg) {
		int mode = MainMenuBar.getMode();


		if ((statusMsg == null) || (statusMsg.equals(""))) {
			this.statusPanel.plainLabel.setText(" " + statusMsg);
			this.statusPanel.plainLabel.setToolTipText("");
			if (mode != 0)
				return;
		}
		this.statusPanel.plainLabel.setText(" " + statusMsg);
		this.statusPanel.plainLabel.setToolTipText(statusMsg);
	}

	public void setDetailText(String statusMsg) {
		this.statusPanel.narrowLabel.setText(" " + statusMsg);
		this.statusPanel.narrowLabel.setForeground(Color.BLACK);
		this.statusPanel.narrowLabel.setToolTipText("");
	}
}
