/*
 * A Swing panel for editing four numeric settings and a preview mode, read from and written back
 * to a Hashtable. loadSettings fills the spinners and combo while the loading flag is raised, and
 * saveSettings writes the spinner values back, recombining size, step and rows into one derived
 * value. Edits mark the owner's lower plot dirty and repaint it, and the value label shows size +
 * count * (rows - 1) beside the icon for the selected mode. Label texts and setting keys come from
 * a string table built once in the static initializer, and the static handleEdit and
 * handleSpinnerChange give other classes access to markEdited and onSpinnerChanged.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.SwingConstants;

public class SettingsPanel11 
extends JPanel
{
	/**
	 * True until the first loadSettings finishes; onModeChanged returns early while it is set, so
	 * selecting the stored mode from code does not count as a user edit.
	 */
	boolean loading = true;
	public boolean modified = false;


	ResultsDialog owner;

	double scale = 1.0e-3;

	JSpinner scaleSpinner;
	/**
	 * Starts at 2.0 and ranges from 1.0 to 4.0 in steps of 0.1.
	 */
	SpinnerModel scaleModel = new SpinnerNumberModel(2.0D, 1.0D, 4.0D, 0.1D);

	JSpinner sizeSpinner;
	SpinnerModel sizeModel = new SpinnerNumberModel(16, 2, 120, 1);

	JSpinner countSpinner;
	SpinnerModel countModel = new SpinnerNumberModel(3, 1, 6, 1);

	JSpinner rowsSpinner;
	SpinnerModel rowsModel = new SpinnerNumberModel(9, 1, 100, 1);

	JLabel valueLabel;

	JComboBox modeCombo;
	/**
	 * Parallel arrays: combo index i shows modeNames[i] and stands for the stored value
	 * modeValues[i], and icons below uses the same order.
	 */
	public static String[] modeNames;
	public static int[] modeValues;

	ImageIcon[] icons = { Icons.previewMode8 , Icons.previewMode1 , Icons.previewMode2 , Icons.previewMode3 , Icons.previewMode4 , Icons.previewMode5 , Icons.previewMode6 };

	JLabel iconLabel;

	/**
	 * Combo index of the current mode, which also picks the preview icon in updateValueLabel.
	 */
	int selectedIndex = 0;

	private static final String[] stringTable;

	static
	{
		// decode the packed string table, then build the mode lists from it
		String[] table = new String[25];
		// The returned index is the next free slot, so the second call appends after the first
		// call's entries.
		int count = decodeStrings(table, 0, "", 3, 32);
		decodeStrings(table, count, "", 5, 86);
		stringTable = table;

		modeNames = new String[] { stringTable[15], stringTable[19], stringTable[23], stringTable[17], stringTable[5], stringTable[21], stringTable[22] };
		modeValues = new int[] { 8, 1, 2, 3, 4, 5, 6 };
	}

	/**
	 * Splits data into chunks and XORs each char with key ^ mask(position within the chunk),
	 * interning the results into table from index onward. The first chunk is firstLength long, and
	 * each later length is read from the char after the previous chunk: a 3-char chunk at 0 to 2
	 * has its successor's length at 3, and pos++ starts that chunk at 4. It returns the next free
	 * index, or index unchanged when data is empty.
	 */
	private static int decodeStrings(String[] table, int index, String data, int firstLength, int key)
	{
		int length = data.length();
		int chunkLength = firstLength;
		int pos = -1;
		if (length == 0) return index;
		while (true)
		{
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do
			{
				chars[i] = (char)(chars[i] ^ (key ^ mask(i)));
				i++;
			}
			while (i < chars.length);
			table[index++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= length)
				return index;
			// the next chunk's length is stored in the char following the chunk
			chunkLength = data.charAt(pos);
		}
	}

	/**
	 * Cycles through seven values by position mod 7, so chunk positions 0 and 7 get the same mask.
	 */
	private static int mask(int position)
	{
		switch (position % 7)
		{
		case 0:
			return 55;
		case 1:
			return 22;
		case 2:
			return 4;
		case 3:
			return 120;
		case 4:
			return 122;
		case 5:
			return 44;
		default:
			return 61;
		}
	}

	public SettingsPanel11(ResultsDialog owner)
	{
		this.owner = owner;
		// Any exception from buildUi is caught and ignored, so construction itself never fails.
		try
		{
			buildUi();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Absolute layout: each row has a 140-wide label at x 20 and a 60-wide spinner right beside
	 * it, with rows 22 apart starting at y 21, so the rows land at 21, 43, 65 and 87 and the mode
	 * combo at 109.
	 */
	private void buildUi()
	{
		setLayout(null);

		int y = 20;
		int x = 20;
		int lw = 140;
		int fw = 60;
		int fh = 22;
		int width = 320;
		int fy = y + 1;

		JLabel label = new JLabel(new StringBuilder().append(stringTable[1]).toString());

		this.scaleSpinner = new JSpinner(this.scaleModel);
		JFormattedTextField textField = ((JSpinner.DefaultEditor)this.scaleSpinner.getEditor()).getTextField();
		textField.setHorizontalAlignment(SwingConstants.CENTER);
		// Typing is disabled, so values change only through the spinner's own controls and stay on
		// the model's steps.
		textField.setEditable(false);
		this.scaleSpinner.addChangeListener(new EditorChangeListener(this));
		label.setBounds(x, fy, lw, fh - 2);
		this.scaleSpinner.setBounds(label.getX() + label.getWidth(), fy, fw, fh - 2);
		add(label);
		add(this.scaleSpinner);

		fy += fh;

		label = new JLabel(new StringBuilder().append(stringTable[2]).toString());

		this.sizeSpinner = new JSpinner(this.sizeModel);
		textField = ((JSpinner.DefaultEditor)this.sizeSpinner.getEditor()).getTextField();
		textField.setHorizontalAlignment(SwingConstants.CENTER);
		textField.setEditable(false);
		this.sizeSpinner.addChangeListener(new EditorChangeListenerTwo(this));
		label.setBounds(x, fy, lw, fh - 2);
		this.sizeSpinner.setBounds(label.getX() + label.getWidth(), fy, fw, fh - 2);
		add(label);
		add(this.sizeSpinner);

		fy += fh;

		label = new JLabel(new StringBuilder().append(stringTable[8]).toString());

		this.countSpinner = new JSpinner(this.countModel);
		textField = ((JSpinner.DefaultEditor)this.countSpinner.getEditor()).getTextField();
		textField.setHorizontalAlignment(SwingConstants.CENTER);
		textField.setEditable(false);
		this.countSpinner.addChangeListener(new ModelChangeListener(this));
		label.setBounds(x, fy, lw, fh - 2);
		this.countSpinner.setBounds(label.getX() + label.getWidth(), fy, fw, fh - 2);
		add(label);
		add(this.countSpinner);

		fy += fh;

		label = new JLabel(new StringBuilder().append(stringTable[7]).toString());

		this.rowsSpinner = new JSpinner(this.rowsModel);
		textField = ((JSpinner.DefaultEditor)this.rowsSpinner.getEditor()).getTextField();
		textField.setHorizontalAlignment(SwingConstants.CENTER);
		textField.setEditable(false);
		this.rowsSpinner.addChangeListener(new ModelChangeListenerAlt(this));
		label.setBounds(x, fy, lw, fh - 2);
		this.rowsSpinner.setBounds(label.getX() + label.getWidth(), fy, fw, fh - 2);
		add(label);
		add(this.rowsSpinner);

		this.valueLabel = new JLabel();
		this.valueLabel.setFont(Theme.labelFont);
		// Sits on the rows spinner's line, 2 px to its right, and shows the derived value.
		this.valueLabel.setBounds(this.rowsSpinner.getX() + this.rowsSpinner.getWidth() + 2, fy, lw + fw, fh - 2);
		add(this.valueLabel);

		fy += fh;

		int comboWidth = 280;
		int previewH = 80;

		JLabel modeLabel = new JLabel(new StringBuilder().append(stringTable[16]).toString());
		modeLabel.setBounds(x, fy, lw, fh - 2);

		this.modeCombo = new JComboBox();
		this.modeCombo.setBounds(x + lw, fy, comboWidth - lw, fh - 2);
		this.modeCombo.addActionListener(new ActionForwarder2(this));

		for (int i = 0; i < modeNames.length; i++)
			this.modeCombo.addItem(modeNames[i]);

		// With the combo at y 109 and 20 high, the preview starts at 123, overlapping the combo's
		// bottom by 6 px.
		int iy = this.modeCombo.getY() + this.modeCombo.getHeight() - 6;
		this.iconLabel = new JLabel();
		this.iconLabel.setIcon(this.icons[0]);
		this.iconLabel.setBounds(x, iy, comboWidth, previewH);

		add(modeLabel, null);
		add(this.modeCombo, null);
		add(this.iconLabel, null);
	}

	/**
	 * The stored count divides here and must be nonzero. With the defaults size 3, count 3 and max
	 * 41, rows = (41 - 3) / 3 + 1 = 13, since integer division truncates 38/3 to 12.
	 */
	public void loadSettings(Hashtable settings, double scale)
	{
		this.loading = true;
		this.scale = scale;

		double bondLength = SettingsUtil.getDouble(settings, stringTable[18], Double.valueOf(2.0D));
		this.scaleSpinner.setValue(Double.valueOf(bondLength));

		int size = SettingsUtil.getInteger(settings, stringTable[12], Integer.valueOf(3)).intValue();
		this.sizeSpinner.setValue(Integer.valueOf(size));

		int count = SettingsUtil.getInteger(settings, stringTable[20], Integer.valueOf(3)).intValue();
		this.countSpinner.setValue(Integer.valueOf(count));

		int maxSize = SettingsUtil.getInteger(settings, stringTable[14], Integer.valueOf(41)).intValue();
		int rows = (maxSize - size) / count + 1;
		this.rowsSpinner.setValue(Integer.valueOf(rows));

		int mode = SettingsUtil.getInteger(settings, stringTable[9], Integer.valueOf(1)).intValue();
		// An unknown mode value maps to index 0.
		this.selectedIndex = indexForValue(mode);
		this.modeCombo.setSelectedIndex(this.selectedIndex);

		updateValueLabel();
		this.loading = false;
	}

	/**
	 * Linear search that returns the first index holding mode, or 0 if none does; for example 8
	 * gives 0 and 3 gives 3.
	 */
	public static int indexForValue(int mode)
	{
		int result = 0;

		for (int i = 0; i < modeValues.length; i++)
		{
			if (mode != modeValues[i])
				continue;
			result = i;
			break;
		}

		return result;
	}

	/**
	 * Refreshes selectedIndex from the combo and returns the mode value rather than the index, so
	 * index 0 yields 8.
	 */
	private int readSelectedIndex()
	{
		this.selectedIndex = this.modeCombo.getSelectedIndex();
		return modeValues[this.selectedIndex];
	}

	public void saveSettings(Hashtable settings)
	{
		double bondLength = ((Double)this.scaleSpinner.getValue()).doubleValue();
		settings.put(stringTable[3], Double.valueOf(bondLength));

		int bufferSize = ((Integer)this.sizeSpinner.getValue()).intValue();
		settings.put(stringTable[6], Integer.valueOf(bufferSize));

		int shrinkFactor = ((Integer)this.countSpinner.getValue()).intValue();
		settings.put(stringTable[11], Integer.valueOf(shrinkFactor));

		int rows = ((Integer)this.rowsSpinner.getValue()).intValue();
		// Inverse of the rows formula in loadSettings; size 3, count 3 and rows 13 give 3 + 3 * 12
		// = 39, so a loaded 41 comes back as the largest reachable value not above it.
		int scaleFactor = bufferSize + shrinkFactor * (rows - 1);
		settings.put(stringTable[24], Integer.valueOf(scaleFactor));

		settings.put(stringTable[13], Boolean.valueOf(false));
		settings.put(stringTable[10], Integer.valueOf(readSelectedIndex()));
	}

	private void updateValueLabel()
	{
		int size = ((Integer)this.sizeSpinner.getValue()).intValue();
		int rows = ((Integer)this.rowsSpinner.getValue()).intValue();
		// Reads countModel directly, which holds the same value as countSpinner.
		int count = ((Integer)this.countModel.getValue()).intValue();
		int cellSize = size + count * (rows - 1);
		JLabel label = this.valueLabel;
		label.setText(new StringBuilder(stringTable[4]).append(cellSize).append(stringTable[0]).toString());

		this.iconLabel.setIcon(this.icons[this.selectedIndex]);
	}

	/**
	 * Refreshes the owner, repaints the plot and updates the label, but leaves modified unchanged.
	 */
	private void markEdited()
	{
		this.owner.refresh();
		this.owner.plotLower.dirty = true;
		this.owner.plotLower.repaint();
		updateValueLabel();
	}

	/**
	 * Resets all four spinner fields to light gray, undoing the yellow set by onSpinnerChanged.
	 */
	public void clearFieldHighlights()
	{
		Color color = new Color(240, 240, 240);
		((JSpinner.DefaultEditor)this.scaleSpinner.getEditor()).getTextField().setBackground(color);
		((JSpinner.DefaultEditor)this.sizeSpinner.getEditor()).getTextField().setBackground(color);
		((JSpinner.DefaultEditor)this.countSpinner.getEditor()).getTextField().setBackground(color);
		((JSpinner.DefaultEditor)this.rowsSpinner.getEditor()).getTextField().setBackground(color);
	}

	private void onSpinnerChanged(ChangeEvent e)
	{
		this.modified = true;
		this.owner.plotLower.dirty = true;
		this.owner.plotLower.repaint();

		// The cast requires the event source to be one of this panel's spinners with a default
		// editor.
		JSpinner source = (JSpinner)e.getSource();
		((JSpinner.DefaultEditor)source.getEditor()).getTextField().setBackground(Color.YELLOW);
	}

	/**
	 * Ignores events during loading and when the index did not change, so reselecting the current
	 * mode does not set modified.
	 */
	void onModeChanged(ActionEvent e)
	{
		if (this.loading) {
			return;
		}

		int newIndex = this.modeCombo.getSelectedIndex();
		if (newIndex != this.selectedIndex)
		{
			this.selectedIndex = newIndex;
			updateValueLabel();
			this.modified = true;
			this.owner.plotLower.dirty = true;
			this.owner.plotLower.repaint();
		}
	}

	static void handleEdit(SettingsPanel11 panel)
	{
		panel.markEdited();
	}

	static void handleSpinnerChange(SettingsPanel11 panel, ChangeEvent e)
	{
		panel.onSpinnerChanged(e);
	}

}
