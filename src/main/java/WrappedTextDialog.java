/*
 * Hosts a modal dialog that edits a block of text split into lines, showing a caret line and
 * column status next to OK and Cancel buttons. The Vector form goes through setLines and getLines,
 * and the String form goes through setValue and getValue on top of them. Reading text back wraps
 * any line longer than 80 characters into 80-character pieces. Titles, button labels, layout
 * constraints and status text come from a static string table decoded when the class loads.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.CaretListener;

/**
 * A dialog for wrapping text.
 *
 */
public class WrappedTextDialog extends JDialog {

	JPanel contentPane;
	/**
	 * Holds the Vector last passed to setLines; getLines replaces it with a freshly built Vector
	 * on every call.
	 */
	Vector lines;
	JTextField[] lineFields = new JTextField[40];
	FlowLayout fieldLayout = new FlowLayout(FlowLayout.LEFT);
	JPanel buttonPanel = new JPanel();
	JPanel fieldPanel = new JPanel();
	JTextArea textArea = new JTextArea();
	JLabel statusLabel = new JLabel("");
	FlowLayout buttonLayout = new FlowLayout(FlowLayout.RIGHT);
	BorderLayout borderLayout = new BorderLayout();
	public boolean confirmed = false;
	int buttonWidth = 50;
	int buttonHeight = 25;
	Action okAction = new DialogConfirmAction(this);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new DialogCancelAction(this);
	JButton cancelButton = new JButton(cancelAction);
	/**
	 * Attached to the text area in buildLayout, so caret moves there can drive updateStatusOf.
	 */
	CaretListener caretListener = new CaretForwarder2(this);

	/**
	 * The size is set before buildLayout runs, so getWidth inside it already returns 495 for the
	 * text fields and the button row.
	 */
	public WrappedTextDialog(JFrame frame) {
		super(frame, strings[2], true);
		super.setResizable(false);
		super.setLocation(SettingsUtil.centerOn(this, frame));
		super.setSize(495, 460);
		try {
			buildLayout();
		} catch (Exception ex) {
		}
	}

	public WrappedTextDialog(JDialog parent) {
		super(parent, strings[0], true);
		super.setResizable(false);
		super.setLocation(SettingsUtil.centerOn(this, parent));
		super.setSize(495, 460);
		try {
			buildLayout();
		} catch (Exception ex) {
		}
	}//end constructor

	/**
	 * Puts the text area and a status-label-plus-buttons row into the content pane's BorderLayout,
	 * using constraint names from the decoded table. The 40 line fields are created and sized here
	 * too.
	 */
	private void buildLayout() {

		contentPane = (JPanel) this.getContentPane();
		final SettingsUtil[] settings = Theme.getSettings();
		contentPane.setLayout(borderLayout);
		fieldLayout.setVgap(0);
		fieldPanel.setLayout(fieldLayout);

		for (int i = 0; i < lineFields.length; i++) {
			lineFields[i] = new JTextField();
			lineFields[i].setPreferredSize(new Dimension(getWidth(), 18));
			lineFields[i].setColumns(80);
			fieldPanel.add(lineFields[i]);
		}

		// runs once when settings are present, otherwise keeps repeating
		do {
			textArea.setBorder(BorderFactory.createRaisedBevelBorder());
			textArea.setEditable(true);
			textArea.setOpaque(true);
			textArea.setFont(Theme.font);
			textArea.addCaretListener(caretListener);
			textArea.setColumns(80);
			textArea.setLineWrap(true);
			textArea.setRows(40);
			okButton.setDefaultCapable(false);
			okButton.setMargin(new Insets(2, 2, 2, 2));
			okButton.setText(strings[4]);
			okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
			cancelButton.setDefaultCapable(false);
			cancelButton.setMargin(new Insets(2, 2, 2, 2));
			cancelButton.setText(strings[1]);
			cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
			buttonLayout.setHgap(6);
			buttonLayout.setVgap(4);
			buttonPanel.setLayout(buttonLayout);
			buttonPanel.setPreferredSize(new Dimension(this.getWidth(), 32));
			buttonPanel.add(statusLabel, null);
			buttonPanel.add(okButton, null);
			buttonPanel.add(cancelButton, null);

			contentPane.add(buttonPanel, strings[6]);
			contentPane.add(textArea, strings[7]);
		} while (settings == null);
	}//end buildLayout()

	/**
	 * Joins the given lines with "\n" between them but not after the last one, then replaces the
	 * text area's content; null leaves the area empty.
	 */
	public void setLines(Vector lines) {
		final SettingsUtil[] settings = Theme.getSettings();
		this.lines = lines;
		String temp = "";

		if (lines != null) {

			for (int i = 0;; i++) {
				if ((settings == null && i == 0) || i < lines.size()) {
					temp += (String) lines.get(i);
					if (i < lines.size() - 1) {
						temp += "\n";
					}
					continue;
				}
				break;
			}

		}

		textArea.setText(temp);
	}//end setLines(Vector)

	/**
	 * Rebuilds lines from the current text, split on "\n" (String.split drops trailing empty
	 * pieces). A line over 80 characters is stored as its 80-character pieces instead of whole.
	 */
	public Vector getLines() {
		lines = new Vector();
		final SettingsUtil[] settings = Theme.getSettings();
		final String temp = SettingsUtil.normalize(textArea.getText());

		if (temp.contains("\n")) {
			final String[] tempLines = temp.split("\n");

			for (int i = 0; (settings == null && i == 0) || i < tempLines.length; i++) {
				final String line = SettingsUtil.normalize(tempLines[i]);

				if (line.length() > 80) {
					addWrapped(lines, line, 80);
					if (settings == null) {
						lines.add(line);
					}
				} else {
					lines.add(line);
				}
			}

			if (settings != null) {
				return lines;
			}
		}

		final String line = SettingsUtil.normalize(temp);

		if (line.length() > 80) {
			addWrapped(lines, line, 80);
			if (settings == null) {
				lines.add(line);
			}
		} else {
			lines.add(line);
		}

		return lines;
	}//end getLines()

	/**
	 * Cuts temp into consecutive 80-character substrings, clamping the last end to the length. For
	 * a 170-character line, count is 170/80+1 = 3, giving pieces [0,80), [80,160) and [160,170).
	 */
	private void addWrapped(Vector lines, String temp, int size) {
		final SettingsUtil[] settings = Theme.getSettings();
		for (int j = 0, count = temp.length() / size + 1;; j++) {
			if ((settings == null && j == 0) || j < count) {
				final int start = j * size;
				int end = (j * size) + 80;

				if (end > temp.length()) {
					end = temp.length();
				}

				lines.add(temp.substring(start, end));
				continue;
			}
			break;
		}

	}//end addWrapped(Vector,String,int)

	private void updateStatus(int offset) {

		final SettingsUtil[] settings = Theme.getSettings();
		final String temp = SettingsUtil.normalize(textArea.getText());
		int line = 1;
		int col = offset;

		if (temp.contains("\n")) {
			final String[] tempLines = temp.split("\n");
			int total = 0;
			int count = 0;

			for (int j = 0; (settings == null && j == 0) || j < tempLines.length; j++) {
				total += tempLines[j].length() + 1;

				if (offset <= total) {
					line = j + 1;
					col = offset - count - j;
					if (settings != null) {
						break;
					}
				}

				count += tempLines[j].length();
			}

		}

		statusLabel.setText(strings[5] + line + strings[3] + col);
	}//end updateStatus(int)

	/**
	 * A static, package-level way for code outside the instance to refresh this dialog's status
	 * label.
	 */
	static void updateStatusOf(WrappedTextDialog diag, int offset) {
		diag.updateStatus(offset);
	}//end updateStatusOf(WrappedTextDialog,int)

	/**
	 * Lookup table indexed by the constructors, buttons, layout and status code; it is filled once
	 * in the static block below.
	 */
	private static final String[] strings;
	static {
		// decodes the two packed string tables
		String[] decoded = new String[8];
		int index = 0;

		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 17;
		int pos = -1;
		while (packedLength > 0) {
			pos++;
			// Each chunk is decoded on its own, and the character right after a chunk gives the
			// next chunk's length.
			decoded[index++] = decode(packed.substring(pos, pos + chunkLength), 56);
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}

		packed = "";
		packedLength = packed.length();
		chunkLength = 5;
		pos = -1;
		while (packedLength > 0) {
			pos++;
			decoded[index++] = decode(packed.substring(pos, pos + chunkLength), 68);
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}

		strings = decoded;
	}

	/**
	 * XORs each character with key XOR a mask, cycling through seven masks by position i % 7, and
	 * returns the interned result.
	 */
	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 7;
					break;
				case 1:
					mask = 91;
					break;
				case 2:
					mask = 111;
					break;
				case 3:
					mask = 68;
					break;
				case 4:
					mask = 45;
					break;
				case 5:
					mask = 111;
					break;
				default:
					mask = 77;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Null is treated as an empty string; the value is split on "\n" and passed to setLines.
	 */
	public void setValue(String value) {
		Vector valueLines = new Vector();
		String[] parts = ((value == null) ? "" : value).split("\n");
		for (int i = 0; i < parts.length; i++) {
			valueLines.add(parts[i]);
		}
		setLines(valueLines);
	}

	/**
	 * Rejoins getLines output with "\n", so lines longer than 80 characters come back wrapped.
	 */
	public String getValue() {
		Vector valueLines = getLines();
		String value = "";
		for (int i = 0; valueLines != null && i < valueLines.size(); i++) {
			value += (i > 0 ? "\n" : "") + valueLines.get(i);
		}
		return value;
	}
}//end WrappedTextDialog
