/*
 * Builds a modal, resizable dialog 642 pixels wide and 20 pixels shorter than the main frame,
 * positioned through SettingsUtil.centeredLocation. A ToolbarPanel2 and a right-aligned row of two
 * buttons are placed in BorderLayout regions. The constructor sets size and position, then
 * buildLayout creates the panel from mainFrame.parent and adds the buttons. save only forwards its
 * arguments to that panel's load, and closing the window disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SettingsDialog28 extends JDialog {

	
	MainFrame mainFrame;

	int dialogWidth = 642;
	
	public ToolbarPanel2 settingsPanel;
			
	JPanel contentPanel;

	public boolean accepted = false;

	Action cancelAction = new SetOptionTrueAction(this);
	JButton cancelButton = new JButton(cancelAction);

	
	Action okAction = new SetOptionFalseAction(this);
	JButton okButton = new JButton(okAction);

	
	
	public SettingsDialog28(MainFrame mainFrame) {
		super(mainFrame, strings[2], true);

		this.mainFrame = mainFrame;
		
		setModal(true);
		super.setResizable(true);
		setSize(new Dimension(dialogWidth, mainFrame.getHeight() - 20));

		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		Dimension size = this.getSize();
			if (size.height > screenSize.height) {
				size.height = screenSize.height;
			}
			if (size.width > screenSize.width) {
				size.width = screenSize.width;
			}
				
		super.setLocation(SettingsUtil.centeredLocation(this, mainFrame));
		
		// Exceptions from buildLayout are discarded with no output, so the dialog can appear
		// partly built.
		try {
				buildLayout();
		} catch (Exception e) {
		}
		

	}
	
	
	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		
		// Paired with DO_NOTHING_ON_CLOSE, so closing the window disposes the dialog without
		// running either button action.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}

	
	}


	private void buildLayout() {
		// Closing is handled instead by processWindowEvent.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		contentPanel = (JPanel) this.getContentPane();
		contentPanel.setLayout(new BorderLayout());

		
			// This panel must exist before save is called, since save forwards straight to it.
			settingsPanel = new ToolbarPanel2(mainFrame.parent);
		contentPanel.add(settingsPanel, strings[4]);

		
		JPanel buttonPanel = new JPanel();
		// Right-aligned with 10-pixel gaps; because cancel is added first, it appears to the left
		// of OK.
		FlowLayout flowLayout1 = new FlowLayout(FlowLayout.RIGHT);
		flowLayout1.setHgap(10);
		flowLayout1.setVgap(1);
		buttonPanel.setLayout(flowLayout1);
		// The 50-pixel preferred height sets the row height if the panel's region is the top or
		// bottom one.
		buttonPanel.setPreferredSize(new Dimension(1000,50));
		
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setText(strings[0]);

		okButton.setDefaultCapable(false);
		okButton.setPreferredSize(new Dimension(50,21));
				
		
		cancelButton.setDefaultCapable(false);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(strings[1]);
		cancelButton.setPreferredSize(new Dimension(50,21));

		buttonPanel.add(cancelButton);
		buttonPanel.add(okButton);

		contentPanel.add(buttonPanel, strings[3]);

	}

					
	/**
	 * Passes the table and both strings unchanged to settingsPanel.load, so buildLayout must have
	 * completed first.
	 */
	public void save(Hashtable hashtable, String masterClusterUrl, String masterClusterId) {
		settingsPanel.load(hashtable, masterClusterUrl, masterClusterId);
	}

	
	

	private final static String[] strings;
	static {
		// The table is packed as length-prefixed parts in two blocks, each block XOR-masked with its own key.
		String[] temp = new String[5];
		int count = 0;

		String packed = "";
		int packedLength = packed.length();
		int partLength = 6;
		int key = 6;
		boolean lastBlock = false;
		// Starts at -1 so the pre-increment in substring lands on index 0, and later steps over
		// each length character; each part spans partLength characters.
		int i = -1;

		while (packedLength > 0) {
			String part = packed.substring(++i, i + partLength);
			temp[count++] = decode(part.toCharArray(), key);

			if ((i += partLength) < packedLength) {
				partLength = packed.charAt(i);
				continue;
			}
			if (lastBlock) {
				break;
			}
			lastBlock = true;
			packed = "";
			packedLength = packed.length();
			partLength = 5;
			// The second block restarts with its own initial length of 5 and key 111.
			key = 111;
			i = -1;
		}

		strings = temp;
	}



	/**
	 * Applies the same scheme as the first part's decoder, with its own seven masks: each
	 * character is XORed with key ^ mask, so for key 6 at position 0 that is 6 ^ 71 = 65. It
	 * changes the passed array in place, throws on an empty array, and interns the result.
	 */
	private static String decode(char[] chars, int key) {
		int n = 0;
		do {
			int mask;
			switch (n % 7) {
			case 0:
				mask = 71;
				break;
			case 1:
				mask = 6;
				break;
			case 2:
				mask = 79;
				break;
			case 3:
				mask = 61;
				break;
			case 4:
				mask = 13;
				break;
			case 5:
				mask = 25;
				break;
			default:
				mask = 70;
				break;
			}
			chars[n] = (char) (chars[n] ^ (key ^ mask));
			n++;
		} while (n < chars.length);
		return new String(chars).intern();
	}

	



}
