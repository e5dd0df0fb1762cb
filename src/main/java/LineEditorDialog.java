import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.CaretListener;

/// A dialog editing up to 40 lines of text, each at most 80 characters
/// long; longer lines are split.
public class LineEditorDialog extends JDialog {
	JPanel contentPanel;
	boolean readOnly = true;

	JTextField[] fields = new JTextField[40];
	FlowLayout fieldLayout = new FlowLayout(FlowLayout.LEFT);
	JPanel buttonPanel = new JPanel();
	JPanel fieldsPanel = new JPanel();
	JScrollPane scrollPane;
	JTextArea textArea = new JTextArea();
	JLabel statusLabel = new JLabel("");
	FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);
	BorderLayout mainLayout = new BorderLayout();

	public boolean accepted = false;

	int buttonWidth = 50;
	int buttonHeight = 25;

	Action applyAction = new AcceptPreferencesAction(this);
	JButton applyButton = new JButton(applyAction);
	Action cancelAction = new CancelPreferencesAction(this);
	JButton cancelButton = new JButton(cancelAction);

	CaretListener caretListener = new CaretForwarder(this);
	
	public LineEditorDialog(JFrame parent, boolean readOnly) {
		super(parent, texts[3], true);
		setResizable(true);
		setLocation(SettingsUtil.centeredLocation(this, parent));
		setSize(495, 460);
		this.readOnly = readOnly;
		try {
			buildLayout();
		} catch (Exception e) {
		}
	}

	public LineEditorDialog(JDialog parent, boolean readOnly) {
		super(parent, texts[7], true);
		setResizable(true);
		setLocation(SettingsUtil.centeredLocation(this, parent));
		setSize(495, 460);		
		this.readOnly = readOnly;
		try {
			buildLayout();
		} catch (Exception e) {
		}
	}

	private void buildLayout() {
		
		contentPanel = (JPanel) getContentPane();
		
		// Build
		contentPanel.setLayout(mainLayout);

		fieldLayout.setVgap(0);
		fieldsPanel.setLayout(fieldLayout);

		for (int i = 0; i < fields.length; i++) {
			fields[i] = new JTextField();
			fields[i].setPreferredSize(new Dimension(getWidth(), 18));
			fields[i].setColumns(80);
			fieldsPanel.add(fields[i]);
		}

		textArea.setBorder(BorderFactory.createRaisedBevelBorder());
		textArea.setEditable(!readOnly);
		textArea.setOpaque(true);
		textArea.setFont(Theme.font);
		textArea.addCaretListener(caretListener);
		textArea.setColumns(80);
		textArea.setLineWrap(true);
		textArea.setRows(40);
		scrollPane = new JScrollPane(textArea);

		applyButton.setDefaultCapable(false);
		applyButton.setMargin(new Insets(2, 2, 2, 2));
		applyButton.setText(texts[6]);
		applyButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

		cancelButton.setDefaultCapable(false);
		cancelButton.setMargin(new Insets(2, 2, 2, 2));
		cancelButton.setText(texts[0]);
		cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

		buttonLayout.setHgap(6);
		buttonLayout.setVgap(4);
		buttonPanel.setLayout(buttonLayout);

		buttonPanel.setPreferredSize(new Dimension(getWidth(), 32));
		buttonPanel.add(statusLabel, null);
		buttonPanel.add(applyButton, null);
		if (!readOnly)
			buttonPanel.add(cancelButton, null);

		// Pack
		contentPanel.add(buttonPanel, texts[5]);
		contentPanel.add(scrollPane, texts[1]);
		
		
	}

	public void setLines(String[] lines) {
		String s = "";
		for (int i = 0; i < lines.length; i++) {
			s += lines[i];
			if (i < lines.length - 1)
				s += "\n";
		}
		textArea.setText(s);
	}

	public String[] getLines() {
		String[] result = new String[40];
		for (int i = 0; i < result.length; i++) {
			result[i] = "";
		}
		
		String text = SettingsUtil.normalize(textArea.getText());
		int ri = 0;
				
		if (text.contains("\n")) {
			String[] ls = text.split("\n");
			for (int i = 0; i < ls.length; i++) {
				String l = SettingsUtil.normalize(ls[i]);
				if (l.length() > 80) {
					String[] ls1 = wrapText(l, 80);
					for (int j = 0; j < ls1.length; j++) {
						if (ri < result.length) result[ri++] = ls1[j];
					}
				} else {
					if (ri < result.length) result[ri++] = l;
				}
			}
		} else {
			String l0;
			l0 = SettingsUtil.normalize(text);
			if (l0.length() > 80) {
				String[] ls1 = wrapText(l0, 80);
				for (int j = 0; j < ls1.length; j++) {
					if (ri < result.length) result[ri++] = ls1[j];
				}
			} else {
				if (ri < result.length) result[ri++] = l0;
			}
		}
						
		return result;
	}
	
	private String[] wrapText(String text, int width) {
		String[] result;
		result = new String[text.length() / width + 1];
		for (int j = 0; j < result.length; j++) {
			int start = j*width;
			int end = j*width + 80;
			if (end > text.length()) end = text.length();
			result[j] = text.substring(start, end);
		}
		return result;
	}

	private void updateStatus(int pos) {
		
		String text = SettingsUtil.normalize(textArea.getText());
		int ln = 1;
		int col = pos;
		int cons = 0;
		int consChars = 0;
		
		if (text.contains("\n")) {
			String[] ls = text.split("\n");

			for (int i = 0; i < ls.length; i++) {
				cons += ls[i].length() + 1;
				if (pos <= cons) {
					ln = (i + 1);
					col = pos - consChars - i;
					break;
				}
				consChars += ls[i].length();
			}
		} 

		statusLabel.setText(texts[2] + ln + texts[4] + col);
	}

	static void onCaretMoved(LineEditorDialog dialog, int pos) {
		dialog.updateStatus(pos);
	}

	private static final String[] texts;
	static {
		// Unpacks the UI texts: each packed block holds length-prefixed
		// chunks, XOR-ed with a per-block key and a 7-step mask.
		String[] unpacked = new String[8];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0006';
		int pos = -1;
		int key = 107;
		boolean lastBlock = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 58;
					break;
				case 2:
					mask = 11;
					break;
				case 3:
					mask = 12;
					break;
				case 4:
					mask = 35;
					break;
				case 5:
					mask = 106;
					break;
				default:
					mask = 74;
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
			chunkLength = '\u0002';
			pos = -1;
			key = 79;
			lastBlock = true;
		}
		texts = unpacked;
	}
}
