/*
 * A wizard panel that cuts the loaded text lines into columns. The first line, the separator
 * choice, a custom separator and a check box feed the shared ImportWizard state, whose lines,
 * items, stage and detailPanel it reads and writes. loadState copies the state into the controls
 * and lays them out, and saveState copies them back. A spinner change saves the state and
 * refreshes the detail panel; onAction runs updateAll, which works out the separator, counts the
 * columns, splits the rows into equal-length arrays, saves and refreshes.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;
import java.util.regex.Pattern;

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

public class ListPanel extends JPanel implements ChangeListener
{
	ImportWizard state;
	/**
	 * The spinner's upper bound; it must be at least 1 and at least state.selection before
	 * loadState, because SpinnerNumberModel rejects a value outside its range.
	 */
	public int maximum = 0;
	/**
	 * The largest column count of any row, never below 1; computePartCount sets it and splitRows
	 * uses it as the length of every row array.
	 */
	public int partCount = 1;
	
	JLabel countLabel;
	JSpinner spinner;
	JTextField separatorField;
	JLabel modeLabel;
	JComboBox modeBox;
	JCheckBox trimCheck;

	private static final String[] TEXTS;
	
	/*
	 * decodes the UI texts from two packed blocks of length-prefixed chunks
	 */
	static
	{
		String[] decoded = new String[14];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 5;
		int position = -1;
		int key = 42;
		boolean secondBlock = false;
		
		while(dataLength > 0)
		{
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch(index % 7)
				{
					case 0:
						mask = 104;
						break;
					case 1:
						mask = 38;
						break;
					case 2:
						mask = 80;
						break;
					case 3:
						mask = 94;
						break;
					case 4:
						mask = 49;
						break;
					case 5:
						mask = 23;
						break;
					default:
						mask = 77;
						break;
				}
				// Each char is XORed with the block key combined with one of seven masks, picked
				// by the char's position in the chunk modulo 7.
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while(index < chars.length);
			decoded[count++] = new String(chars).intern();
			
			// The char right after a chunk gives the next chunk's length; the position++ at the
			// top of the loop then skips past it.
			if((position += chunkLength) < dataLength)
			{
				chunkLength = data.charAt(position);
				continue;
			}
			
			// When the first block runs out, the second is loaded with its own first-chunk length
			// and key; after the second block the loop ends.
			if(secondBlock)
				break;
			
			data = "";
			dataLength = data.length();
			chunkLength = 20;
			position = -1;
			key = 39;
			secondBlock = true;
		}
		TEXTS = decoded;
	}
	
	public ListPanel(ImportWizard state)
	{
		countLabel = new JLabel(TEXTS[12]);
		spinner = new JSpinner();
		separatorField = new JTextField("");
		modeLabel = new JLabel(TEXTS[11]);
		modeBox = new JComboBox<String>();
		trimCheck = new JCheckBox(TEXTS[2]);
		
		this.state = state;
		setOpaque(false);
		// With no layout manager, nothing has a size until layoutFields sets the fixed bounds in
		// loadState.
		setLayout(null);
		
		// Any failure while wiring the controls is swallowed, so the panel is still built.
		try
		{
			initComponents();
		}
		catch (Exception e)
		{
		}
	}
	
	private void initComponents()
	{
		spinner.addChangeListener(this);
		
		modeBox.removeAllItems();
		// The blank first entry matches no separator text, so choosing it leaves every row as one
		// column.
		modeBox.addItem("");
		modeBox.addItem(TEXTS[4]);
		modeBox.addItem(TEXTS[7]);
		modeBox.addItem(TEXTS[1]);
		modeBox.addItem(TEXTS[0]);
		modeBox.addItem(TEXTS[6]);
		modeBox.addActionListener(new ActionRelayPanelAlt(this));
		
		trimCheck.addActionListener(new ActionRelayPanel(this));
		
		add(countLabel,null);
		add(spinner,null);
		add(modeLabel,null);
		add(modeBox,null);
		add(separatorField,null);
		add(trimCheck,null);
	}

	//	------------------------------------------------------------
	//	Action listener region
	//	------------------------------------------------------------
	
	@Override
	public void stateChanged(ChangeEvent e)
	{
		// The state is saved first, so the refresh reads the new first line.
		saveState();
		state.detailPanel.refresh();
    }
	
	
	//	------------------------------------------------------------
	//	Helper methods
	//	------------------------------------------------------------
	
	private void layoutFields()
	{
		countLabel.setBounds(15,20,100,20);
		spinner.setBounds(115,20,45,18);
		modeLabel.setBounds(15,50,50,20);
		modeBox.setBounds(65,50,120,20);
		separatorField.setBounds(200,50,30,20);
		trimCheck.setBounds(25,75,200,20);
		
		// Only stage 0 sets the titled border and shows every control; at other stages visibility
		// is left as it was.
		if(state.stage == 0)
		{
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),TEXTS[3]));
			countLabel.setVisible(true);
			spinner.setVisible(true);
			modeBox.setVisible(true);
			modeLabel.setVisible(true);
			separatorField.setVisible(true);
			trimCheck.setVisible(true);
		}
	}
	
	public void loadState()
	{
		SpinnerNumberModel spm;
		// Allows 1 to maximum in steps of 1; a state.selection outside that range makes the
		// constructor throw IllegalArgumentException.
		spm = new SpinnerNumberModel(state.selection,new Integer(1),new Integer(maximum),new Integer(1));
		spinner.setModel(spm);
		modeBox.setSelectedItem(state.label);
		separatorField.setText(state.message);
		trimCheck.setSelected(state.checked);
		layoutFields();
		
		// layoutFields has just shown every control, so the custom separator field is hidden again
		// unless the stored label matches TEXTS[5].
		if(state.label.equals(TEXTS[5]))
			separatorField.setVisible(true);
		else
			separatorField.setVisible(false);
	}
	
	public void saveState()
	{
		// Any exception while reading the controls resets all four values to 1, empty, empty and
		// unchecked.
		try
		{
			state.selection = (Integer) spinner.getValue();
			state.label = (String) modeBox.getSelectedItem();
			state.message = separatorField.getText();
			state.checked = trimCheck.isSelected();
		}
		catch (Exception e)
		{
			state.selection = 1;
			state.label = "";
			state.message = "";
			state.checked = false;
		}
	}
	
	/*
	 * On a selection made
	 */
	private void updateAll()
	{
		// The order matters: computePartCount reads the state.message set by updateSeparator, and
		// splitRows sizes its arrays from partCount.
		updateSeparator();
		computePartCount();
		splitRows();
		saveState();
		state.detailPanel.refresh();
	}
	
	private void updateSeparator()
	{
		String selectedItem = (String) modeBox.getSelectedItem();
		String customText = separatorField.getText();

		// The custom field is hidden by default and shown again only for the custom choice below.
		separatorField.setVisible(false);
		
		if(selectedItem.equals(TEXTS[13]))
		{
			state.message = "\t";
			return;
		}

		if(selectedItem.equals(TEXTS[9]))
		{
			state.message = " ";
			return;
		}

		if(selectedItem.equals(TEXTS[8]))
		{
			state.message = "";
			return;
		}

		if(selectedItem.equals(TEXTS[10]))
		{
			state.message = "";
			return;
		}

		if(selectedItem.equals(TEXTS[6]))
		{
			state.message = customText;
			separatorField.setVisible(true);
			return;
		}

		// Any other choice, the blank entry included, means no separator.
		state.message = "";
	}
	
	/*
	 * finds the largest number of parts any row splits into
	 */
	private void computePartCount()
	{
		// The spinner counts from 1, so a selection of 1 starts at line index 0.
		int firstRow = (int) state.selection - 1;
		boolean isCustom = (boolean) trimCheck.isSelected();

		partCount = 1;
		
		// With no separator every row is one column, and partCount stays 1.
		if(state.message.equals(""))
			return;
		
		if(state.tabSeparated)
		{
			state.message = " ";
			state.checked = true;
		}
		
		try
		{
			for(int j = firstRow; j < state.lines.size(); j++)
			{
				int newCount = 1;
				String current = (String) state.lines.get(j);
				
				if(isCustom)
					current = unescapeSeparator(current);
				
				// Example: with ";" the rows "a;b;c" and "d;e" give 3 and 2, so partCount is 3;
				// String.split drops trailing empty pieces, so "a;b;" counts 2.
				if(current.contains(state.message))
					newCount = current.split(Pattern.quote(state.message)).length;
				
				if(newCount > partCount)
					partCount = newCount;
			}
		}
		catch (Exception e)
		{
			// If any row fails, the count falls back to 1 instead of a partial maximum.
			partCount = 1;
		}
	}
	
	private void splitRows()
	{
		int firstRow = (int) state.selection - 1;
		boolean isCustom = (boolean) trimCheck.isSelected();

		// A fresh Vector on every run, so rows from an earlier separator never mix in.
		state.items = new Vector<String[]>();
		
		try
		{
			for(int j = firstRow; j < state.lines.size(); j++)
			{
				String[] parts = new String[partCount];
				String current = (String) state.lines.get(j);
				
				if(isCustom)
					current = unescapeSeparator(current);
				
				String[] pieces;
				// Example: with ";" and partCount 3, "d;e" becomes "d", "e" and ""; a row without
				// the separator fills slot 0 and leaves the rest empty.
				if(!state.message.equals("") && current.contains(state.message))
					pieces = current.split(Pattern.quote(state.message));
				else
				{
					pieces = new String[1];
					pieces[0] = SettingsUtil.clean(current);
				}
				
				for(int i = 0; i < partCount; i++)
					if(i < pieces.length)
						parts[i] = SettingsUtil.clean(pieces[i]);
					else
						parts[i] = "";
				
				state.items.add(parts);
			}
		}
		catch(Exception e)
		{
			// After a failure items is null rather than partly filled.
			state.items = null;
		}
	}
	
	/*
	 * collapses repeated separators into a single one
	 */
	private String unescapeSeparator(String input)
	{
		if(state.message.equals(""))
			return input;
		
		String output = input;
		String doubleSeparator = state.message + state.message;
		
		// One replace pass is not always enough: with "," the text "a,,,b" becomes "a,,b" and only
		// a second pass gives "a,b".
		while(output.contains(doubleSeparator))
		{
			output = output.replace(doubleSeparator, state.message);
		}
		
		return output;
	}
	
	
	//	------------------------------------------------------------
	//	Event relay methods - select
	//	------------------------------------------------------------
	
	void onAction(ActionEvent obj)
	{
		// Every action event rebuilds the separator, columns and rows from the current controls.
		updateAll();
	}
}
