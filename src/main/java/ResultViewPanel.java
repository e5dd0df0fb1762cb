import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ResultViewPanel extends JPanel {
	JScrollPane scrollPane;
	JEditorPane editorPane;
	private static final String[] TEXT;

	static {
		// Decodes the packed string table in two passes, each with its own key.
		String[] decoded = new String[27];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0007';
		int[] mask = {55, 66, 48, 35, 109, 61, 117};
		int key = 100;
		boolean secondPass = false;
		int pos = -1;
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
			chunkLength = '\u0005';
			pos = -1;
			key = 63;
			secondPass = true;
		}
		TEXT = decoded;
	}
	
	public ResultViewPanel() {
		setLayout(new BorderLayout());
		setBorder(null);
		try {
			buildLayout();
		} catch (Exception ex) {
		}
	}
	
	private void buildLayout() {
		editorPane = new JEditorPane();
		editorPane.setBorder(BorderFactory.createRaisedBevelBorder());
		editorPane.setContentType(TEXT[23]);
		editorPane.setEditable(false);
		editorPane.addHyperlinkListener(new EditorHyperlinkListener(this));
		scrollPane = new JScrollPane(editorPane);
		scrollPane.addComponentListener(new ComponentResizeHandler(this));
		this.add(scrollPane, TEXT[18]);
	}
	
	public void showReport(ChartDataFile pdb) {
		String[] flags = ChartDataFile.getStrings();
		if (pdb == null) {
			ResultViewPanel.this.editorPane.setText(TEXT[5]);
			return;
		}
		String place = "";
		String after = "";
		String item = "";
		String note = "";
		String valuePrefix = TEXT[6];
		String valueSuffix = TEXT[0];
		String report = TEXT[22] + valuePrefix + TEXT[7] + valueSuffix + TEXT[9] + TEXT[11] +
		valuePrefix + TEXT[10] + valueSuffix + TEXT[14] + TEXT[26] + valuePrefix + TEXT[19] +
		valueSuffix + TEXT[14] + TEXT[26] + valuePrefix + TEXT[20] + valueSuffix + TEXT[14] +
		TEXT[25];
		int i = 0;
		// The bounds check is skipped for the first row unless the flag table is set.
		boolean checkBounds = flags != null;
		while (true) {
			if (checkBounds && i >= pdb.seriesNames.size()) {
				report = report + TEXT[1];
				String page = TEXT[3] + valuePrefix + report;
				if (flags != null) {
					ResultViewPanel.this.editorPane.setText(page + TEXT[24] + TEXT[4]);
					return;
				}
			}
			if (MathUtil.isEven(i)) {
				place = TEXT[2];
				if (flags == null) {
					place = TEXT[17];
				}
			} else {
				place = TEXT[17];
			}
			String series = (String) pdb.seriesNames.get(i);
			after = SettingsUtil.getValue(pdb.rangeLabels, series, "");
			item = SettingsUtil.getValue(pdb.labels, series, "");
			note = SettingsUtil.getValue(pdb.notes, series, "");
			if (series != null && after != null) {
				report = report + TEXT[21] + place + "" + TEXT[8] +
				valuePrefix + series + valueSuffix + TEXT[16] +
				TEXT[13] + valuePrefix + after + valueSuffix + TEXT[15] +
				TEXT[13] + valuePrefix + item + valueSuffix + TEXT[15] +
				TEXT[13] + valuePrefix + note + valueSuffix + TEXT[15] + TEXT[12];
			}
			i++;
			checkBounds = true;
		}
	}

}
