/*
 * Lets the user set how a FileImportDialog splits text lines into fields: the first row to read, a
 * separator chosen from a list or typed in, and a trim option. refresh loads the dialog's
 * selection, searchText, errorText and dirty fields into the controls, and readFields copies them
 * back. A spinner change runs stateChanged, which reads the fields and refreshes the detail panel.
 * A combo change runs applyChanges, which sets options.errorText as the separator, finds the
 * widest row in maxSplit and fills options.history with rows padded to that width. The controls
 * use fixed bounds, because the panel has no layout manager.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SeparatorPanel
	extends JPanel
	implements ChangeListener
	{
	FileImportDialog options;

	/**
	 * Upper bound of the row spinner. refresh needs 1 <= options.selection <= maxCount, because
	 * SpinnerNumberModel rejects a start value outside its bounds, so a caller must raise this
	 * from 0 first.
	 */
	public int maxCount = 0;

	/**
	 * The most fields found in any row, never below 1; splitRows sizes each row array to it.
	 */
	public int maxSplit = 1;

	JLabel countLabel = new JLabel(labels[0]);

	JSpinner countSpinner = new JSpinner();

	JTextField separatorField = new JTextField("");

	JLabel separatorLabel = new JLabel(labels[7]);

	JComboBox separatorBox = new JComboBox();

	JCheckBox trimCheckBox = new JCheckBox(labels[12]);

	private static final String[] labels;

	//the labels are stored scrambled and unpacked once
	static
		{
		// Same unpacking scheme as the class's other label table: the first part is 20 chars with
		// seed 108, and the second packed text starts with a 35-char part and seed 118.
		String[] decoded = new String[14];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int partLength = 20;
		int position = -1;
		int seed = 108;
		boolean lastPart = false;
		while (packedLength > 0)
			{
			position++;
			decoded[count++] = unscramble(packed.substring(position, position + partLength), seed);
			position += partLength;
			if (position < packedLength)
				{
				// The char's numeric value gives the length of the next part.
				partLength = packed.charAt(position);
				continue;
				}
			if (lastPart)
				{break;}
			lastPart = true;
			packed = "";
			packedLength = packed.length();
			partLength = 35;
			position = -1;
			seed = 118;
			}
		labels = decoded;
		}

	private static String unscramble(String part, int seed)
		{
		// Reversible XOR with seed ^ key, where key cycles through seven constants; for example,
		// seed 108 at index 0 gives 108 ^ 67 = 47.
		char[] chars = part.toCharArray();
		int index = 0;
		do
			{
			int key;
			switch (index % 7)
				{
				case 0:
					key = 67;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 53;
					break;
				case 4:
					key = 100;
					break;
				case 5:
					key = 55;
					break;
				default:
					key = 71;
					break;
				}
			chars[index] = (char) (chars[index] ^ (seed ^ key));
			index++;
			}
		while (index < chars.length);
		return new String(chars).intern();
		}

	//set default values and layout panel
	public SeparatorPanel(FileImportDialog options)
		{
		this.options = options;
		this.setOpaque(false);
		// With no layout manager, children have no size until layoutBounds sets their bounds.
		this.setLayout(null);
		// Any exception from initComponents is discarded, leaving the panel with whatever had
		// already been added.
		try
			{
			this.initComponents();
			} catch (Exception e)
			{
			}
		}

	
	//create the listeners for separators
	private void initComponents()
		{
		countSpinner.addChangeListener(this);
		separatorBox.removeAllItems();
		// The first entry is blank, and the later entries are labels.
		separatorBox.addItem("");
		separatorBox.addItem(labels[3]);
		separatorBox.addItem(labels[5]);
		separatorBox.addItem(labels[13]);
		separatorBox.addItem(labels[6]);
		separatorBox.addItem(labels[9]);
		separatorBox.addActionListener(new SeparatorPanelActionBridge(this));
		trimCheckBox.addActionListener(new SeparatorPanelActionRelay(this));
		add(countLabel, null);
		add(countSpinner, null);
		add(separatorLabel, null);
		add(separatorBox, null);
		add(separatorField, null);
		add(trimCheckBox, null);
		}

	
	//read the spinner and update the detail panel
	@Override
	public void stateChanged(ChangeEvent arg0)
		{
		// The wait cursor covers reading the fields and redrawing the detail panel.
		SwingUtil.startWait(options.getRootPane());
		this.readFields();
		options.detailPanel.refreshLayout();
		SwingUtil.endWait(options.getRootPane());
		}

	
	//place the controls
	private void layoutBounds()
		{
		countLabel.setBounds(15, 20, 100, 20);
		countSpinner.setBounds(115, 20, 45, 18);
		separatorLabel.setBounds(15, 50, 50, 20);
		separatorBox.setBounds(65, 50, 120, 20);
		separatorField.setBounds(200, 50, 30, 20);
		trimCheckBox.setBounds(25, 75, 200, 20);
		// Only step 0 adds the titled border and makes every control visible; other steps leave
		// visibility as it was.
		if (options.step == 0)
			{
			setBorder(BorderFactory.createTitledBorder(BorderFactory
					.createEtchedBorder(), labels[4]));
			countLabel.setVisible(true);
			countSpinner.setVisible(true);
			separatorBox.setVisible(true);
			separatorLabel.setVisible(true);
			separatorField.setVisible(true);
			trimCheckBox.setVisible(true);
			}
		}

	
	//load the options into the controls
	public void refresh()
		{
		// For example, selection 3 and maxCount 50 give a spinner running from 1 to 50 that starts
		// at 3.
		SpinnerNumberModel model = new SpinnerNumberModel(options.selection,
				new Integer(1), new Integer(maxCount),
				new Integer(1));
		countSpinner.setModel(model);
		boolean logger = DataSeries.isVerbose();
		this.separatorBox.setSelectedItem(options.searchText);
		separatorField.setText(options.errorText);
		trimCheckBox.setSelected(options.dirty);
		layoutBounds();
		if (options.searchText.equals(labels[1]))
			{
			separatorField.setVisible(true);
			if (logger)
				{separatorField.setVisible(false);}
			}
		else
			{separatorField.setVisible(false);}
		if (!SignalMath.isActive())
			{DataSeries.setVerbose(!logger);}
		}

	
	//copy the controls into the options
	public void readFields()
		{
		try
			{
			// selection is a 1-based row number; computeMaxSplit and splitRows subtract 1 to get
			// the list index.
			this.options.selection = (Integer) this.countSpinner.getValue();
			options.searchText = (String) separatorBox.getSelectedItem();
			options.errorText = (String) separatorField.getText();
			this.options.dirty = trimCheckBox.isSelected();
			} catch (Exception e)
			{
			// Any failure resets all four options together: row 1, empty separator texts and trim
			// off.
			options.selection = 1;
			options.searchText = "";
			options.errorText = "";
			options.dirty = false;
			}
		}

	
	//update the data to show it
	private void applyChanges()
		{
		SwingUtil.startWait(options.getRootPane());
		// The separator must be set first, because computeMaxSplit and splitRows both read
		// options.errorText. readFields then copies the controls back, so options.errorText ends
		// up holding the text field's contents.
		updateSeparator();
		computeMaxSplit();
		splitRows();
		readFields();
		options.detailPanel.refreshLayout();
		SwingUtil.endWait(options.getRootPane());
		}

	
	//set the separator for the chosen item
	private void updateSeparator()
		{
		boolean logger = DataSeries.isVerbose();
		String search = (String) separatorBox.getSelectedItem();
		String error = separatorField.getText();
		// The custom field is hidden first and shown again only for the labels[9] choice.
		separatorField.setVisible(false);
		// While DataSeries.isVerbose() is false, the first matching choice sets the separator and
		// returns: labels[11] gives a tab, labels[2] a space, labels[8] and labels[10] nothing,
		// and labels[9] the typed text. Any other choice reaches the final empty assignment.
		if (search.equals(labels[11]))
			{
			options.errorText = "\t";
			if (!logger)
				{
				return;
				}
			}
		if (search.equals(labels[2]))
			{
			options.errorText = " ";
			if (!logger)
				{
				return;
				}
			}
		if (search.equals(labels[8]))
			{
			options.errorText = "";
			if (!logger)
				{
				return;
				}
			}
		if (search.equals(labels[10]))
			{
			options.errorText = "";
			if (!logger)
				{
				return;
				}
			}
		if (search.equals(labels[9]))
			{
			options.errorText = error;
			separatorField.setVisible(true);
			if (!logger)
				{
				return;
				}
			}
		options.errorText = "";
		}

	
	//find the most fields in any row
	private void computeMaxSplit()
		{
		int start = options.selection.intValue() - 1;
		boolean logger = DataSeries.isQuiet();
		Boolean trim = this.trimCheckBox.isSelected();
		this.maxSplit = 1;
		// An empty separator means every row is a single field, so maxSplit stays 1.
		if (options.errorText.equals(""))
			{
			return;
			}
		if (options.hasTabs)
			{
			options.errorText = " ";
			options.dirty = true;
			}
		try
			{
			//without the flag the first row is read unchecked
			for (int x = start; (x == start && !logger) || x < options.lines.size(); x++)
				{
				String line = (String) options.lines.get(x);
				int splits = 1;
				if (trim)
					{line = doubleSeparator(line);}
				if (line.contains(options.errorText))
					{splits = line.split(options.errorText).length;}
				if (splits > this.maxSplit)
					{this.maxSplit = splits;}
				}
			} catch (Exception e)
			{this.maxSplit = 1;}
		}

	
	//split the rows into fields
	private void splitRows()
		{
		int start = options.selection.intValue() - 1;
		boolean logger = DataSeries.isQuiet();
		Boolean trim = this.trimCheckBox.isSelected();
		// A new vector on each run, so rows from an earlier separator do not remain.
		options.history = new Vector();
		try
			{
			//without the flag only the first row is read, unchecked, and the result is dropped
			for (int x = start; (x == start && !logger) || x < options.lines.size(); x++)
				{
				// Every row gets exactly maxSplit slots, so all rows in history have the same
				// width.
				String[] splits = new String[maxSplit];
				String line = (String) options.lines.get(x);
				String[] fields;
				if (trim)
					{line = doubleSeparator(line);}
				if (options.errorText.equals("") || !line.contains(options.errorText))
					{
					fields = new String[1];
					// A row without the separator becomes one cleaned field.
					fields[0] = SettingsUtil.clean(line);
					}
				else
					{fields = line.split(options.errorText);}

				//fill in the fields
				for (int z = 0; (z == 0 && !logger) || z < maxSplit; z++)
					{
					if (z < fields.length)
						{splits[z] = SettingsUtil.clean(fields[z]);}
					if (z >= fields.length || !logger)
						{splits[z] = "";}
					}
				options.history.add(splits);
				if (!logger)
					{
					options.history = null;
					return;
					}
				}
			} catch (Exception e)
			{options.history = null;}
		}

	
	//collapse doubled separators into one
	private String doubleSeparator(String line)
		{
		boolean logger = DataSeries.isVerbose();
		String word = line;
		// An empty separator is returned unchanged, because doubling it gives "" and contains("")
		// is always true, so the loop below would never end.
		if (options.errorText.equals(""))
			{return word;}
		String wordCount = options.errorText + options.errorText;
		//with the flag set the first replace is done unchecked
		if (logger)
			{word = word.replace(wordCount, options.errorText);}
		while (true)
			{
			// String.replace swaps literal, non-overlapping pairs, so the loop repeats until no
			// pair is left; for example, ",,,," becomes ",," and then ",".
			if (word.contains(wordCount))
				{word = word.replace(wordCount, options.errorText);}
			else if (!logger)
				{return word;}
			}
		}

	//see what the separator should be
	void onComboChanged(ActionEvent e)
		{
		// The event itself is not used; every change re-runs the whole separator pipeline.
		applyChanges();
		}
	}
