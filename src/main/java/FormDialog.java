import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/// The dialog holding a set of metadata fields. It exchanges the values
/// with callers as a Hashtable of keys to texts.
public class FormDialog extends JDialog {
	JDialog parentDialog;
	JFrame parentFrame;
	SpectrumFile state = null;

	public FormDialog(JDialog parent, SpectrumFile state) {
		super(parent, texts[11], true);
		setResizable(true);
		parentDialog = parent;
		parentFrame = null;
		this.state = state;
		setSize(new Dimension(width, height));
		setLocation(SettingsUtil.centeredLocation(this, parent));
		try {
			buildLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public FormDialog(JFrame parent, SpectrumFile state) {
		super(parent, texts[6], true);
		parentFrame = parent;
		parentDialog = null;
		this.state = state;
		setSize(new Dimension(width, height));
		setLocation(SettingsUtil.centeredLocation(this, parent));
		try {
			buildLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	int width = 610;
	int height = 800;

	public boolean accepted = false;

	JLabel labels[];
	JTextField fields[];

	Action firstAction = new FirstAction2(this);
	JButton firstButton = new JButton(firstAction);
	Action secondAction = new SecondAction2(this);
	JButton secondButton = new JButton(secondAction);
	Action thirdAction = new ThirdAction2(this);
	JButton thirdButton = new JButton(thirdAction);

	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		int id = e.getID();

		// Closing the window counts as not accepted.
		if (id == WindowEvent.WINDOW_CLOSING) {
			accepted = false;
			dispose();
		}
	}

	private void buildLayout() {
		setLayout(new BorderLayout());

		JPanel listPanel = new JPanel();
		listPanel.setLayout(new GridLayout(Config.fieldLabels.length, 2));

		labels = new JLabel[Config.fieldLabels.length];
		fields = new JTextField[Config.fieldLabels.length];
		JPanel panels[] = new JPanel[Config.fieldLabels.length];

		int x = 6;
		int w0 = 400;
		int w1 = 160;
		int w = w0 + w1 + 1 + x;
		int h = 20;

		for (int i = 0; i < Config.fieldLabels.length; i++) {
			panels[i] = new JPanel();
			panels[i].setPreferredSize(new Dimension(w, h));
			panels[i].setLayout(null);
			fields[i] = new JTextField();
			fields[i].setHorizontalAlignment(SwingConstants.LEFT);
			fields[i].setBounds(x, 1, w1, h - 2);
			labels[i] = new JLabel(Config.fieldLabels[i]);
			labels[i].setHorizontalAlignment(SwingConstants.LEFT);
			labels[i].setBounds(x + w1 + 1, 1, w0, h - 2);
			labels[i].setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
			panels[i].add(labels[i]);
			panels[i].add(fields[i]);
			listPanel.add(panels[i]);		
		}

		JScrollPane scrollPane = new JScrollPane(listPanel);

		JPanel bookmarksPanel = new JPanel();
		bookmarksPanel.setLayout(null);
		bookmarksPanel.setPreferredSize(new Dimension(w, h));

		JButton monthButton = new JButton();
		monthButton.setBounds(x, 1, w1, h - 2);
		monthButton.setText(texts[1]);
		monthButton.setFocusable(false);
		monthButton.setDefaultCapable(false);
		monthButton.setContentAreaFilled(false);
		monthButton.setOpaque(true);
		monthButton.setBorder(BorderFactory.createRaisedBevelBorder());
		monthButton.setBackground(Theme.background);
		monthButton.setForeground(Theme.foreground);

		JButton listButton = new JButton();
		listButton.setBounds(x + w1 + 1, 1, w0, h - 2);
		listButton.setText(texts[3]);
		listButton.setFocusable(false);
		listButton.setDefaultCapable(false);
		listButton.setContentAreaFilled(false);
		listButton.setOpaque(true);
		listButton.setBorder(BorderFactory.createRaisedBevelBorder());
		listButton.setBackground(Theme.background);
		listButton.setForeground(Theme.foreground);

		bookmarksPanel.add(monthButton);
		bookmarksPanel.add(listButton);

		// Bottom panel with big, prominent control buttons
		JPanel buttonPanel = new JPanel();
		FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
		flowLayout.setHgap(6);
		flowLayout.setVgap(4);
		buttonPanel.setLayout(flowLayout);
		buttonPanel.setPreferredSize(new Dimension(2000, 32));

		firstButton.setDefaultCapable(false);
		firstButton.setMargin(new Insets(2, 2, 2, 2));
		firstButton.setText(texts[5]);

		secondButton.setDefaultCapable(false);
		secondButton.setMargin(new Insets(2, 2, 2, 2));
		secondButton.setText(texts[8]);

		thirdButton.setMargin(new Insets(2, 2, 2, 2));
		thirdButton.setText(texts[2]);
		thirdButton.setDefaultCapable(false);

		if (state != null)
			buttonPanel.add(firstButton);
		buttonPanel.add(secondButton);
		buttonPanel.add(thirdButton);

		add(bookmarksPanel, texts[9]);
		add(scrollPane, texts[4]);
		add(buttonPanel, texts[10]);
	}

	public void setValues(Hashtable h) {
		for (int i = 0; i < Config.fieldKeys.length; i++) {
			String key = Config.fieldKeys[i];
			fields[i].setText(SettingsUtil.getString(h, key, ""));
		}
	}

	public Hashtable getValues() {
		Hashtable h = new Hashtable();
		for (int i = 0; i < Config.fieldKeys.length; i++) {
			String value = fields[i].getText();
			if (!value.equals("")) {
				String key = Config.fieldKeys[i];
				if (!value.equals(""))
					h.put(key, value);
			}
		}
		return h;
	}

	private boolean showWarning() {
		MessageDialog monthDialog = null;
		if (parentDialog != null) {
			monthDialog = new MessageDialog(parentDialog, texts[7], 300, 90);
		} else {
			monthDialog = new MessageDialog(parentFrame, texts[0], 300, 90);
		}
		return true;
	}

	private void loadFromState() {
		SpectrumFile spectrumFile = state;
		int band = spectrumFile.channel;
		Hashtable values = spectrumFile.data.items[band].getValues();
		setValues(values);
	}

	static void loadStateInto(FormDialog dialog) {
		dialog.loadFromState();
	}

	static boolean showWarningFor(FormDialog dialog) {
		return dialog.showWarning();
	}

	private static final String[] texts;
	static {
		// Unpacks the UI texts: each packed block holds length-prefixed
		// chunks, XOR-ed with a per-block key and a 7-step mask.
		String[] unpacked = new String[12];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000b';
		int pos = -1;
		int key = 28;
		boolean lastBlock = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 58;
					break;
				case 1:
					mask = 64;
					break;
				case 2:
					mask = 5;
					break;
				case 3:
					mask = 34;
					break;
				case 4:
					mask = 56;
					break;
				case 5:
					mask = 117;
					break;
				default:
					mask = 102;
					break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
				k++;
			} while (k < chars.length);
			unpacked[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0005';
			pos = -1;
			key = 38;
			lastBlock = true;
		}
		texts = unpacked;
	}
}
