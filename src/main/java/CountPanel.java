/*
 * Builds a left-aligned toolbar that edits a ViewerDialog's display settings: a spinner for the
 * visible count, two icon buttons driven by actions, a page icon button and a check box. Edits
 * flow back into the dialog's fields: commitSpinner writes visibleCount, onFlagChanged writes
 * singlePage and adjustCount moves firstIndex, and each then calls settings.layoutCells. The
 * updating flag blocks these writes until reset has loaded the dialog's values. The static helpers
 * commitFor and adjustCountFor let the listener and action classes reach the private methods.
 * Labels come from a table unscrambled once at class load.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

public class CountPanel
	extends JPanel
	{
	ViewerDialog settings;

	/**
	 * Starts true, so control events fired during construction or before the first reset never
	 * write into the dialog.
	 */
	boolean updating = true;

	int defaultCount = 1, minCount = 2, stepSize = 1;

	JSpinner countSpinner;

	/**
	 * Placeholder range of 2 to 5, used only until reset installs a model sized from the dialog.
	 */
	SpinnerModel countModel = new SpinnerNumberModel(2, minCount, 5, stepSize);

	Action upAction = new HelpAction3(this);

	JButton upButton = new JButton(upAction);

	Action downAction = new AboutAction(this);

	JButton downButton = new JButton(downAction);

	JCheckBox flagCheckBox;

	JButton pageButton = new JButton(), spareButton = new JButton(),
			firstButton = new JButton(), secondButton = new JButton();

	//build the panel for the given dialog
	public CountPanel(ViewerDialog settings)
		{
		this.settings = settings;
		// A failure in buildLayout is printed, not rethrown, so the panel is still created,
		// possibly with only some controls added.
		try
			{buildLayout();} catch (Exception e)
			{e.printStackTrace();}
		}

	//label the controls
	private void buildLayout() throws Exception
		{
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		setLayout(layout);
		setBackground(Theme.background);
		layout.setHgap(2);
		layout.setVgap(1);
		// ToolTipManager is shared, so this setting changes tool-tip popups for the whole
		// application, not only this panel.
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		//make up the buttons and add tool-tips
		setBorder(BorderFactory.createRaisedBevelBorder());
		JLabel countLabel = new JLabel(labels[4]);
		countSpinner = new JSpinner(this.countModel);
		// The cast relies on the default editor that JSpinner creates for a number model.
		JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) countSpinner
				.getEditor();
		editor.getTextField().setHorizontalAlignment(SwingConstants.CENTER);
		editor.getTextField().setEditable(true);
		countSpinner.addChangeListener(new SpinnerChangeListener(this));
		upButton.setBorder(null);
		upButton.setIcon(Icons.upIcon);
		upButton.setRolloverIcon(Icons.upRolloverIcon);
		upButton.setPressedIcon(Icons.upPressedIcon);
		upButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		upButton.setToolTipText(labels[3]);
		upButton.setFocusable(false);
		// With no border and no filled content area, the button shows only its normal, rollover
		// and pressed icons.
		upButton.setContentAreaFilled(false);
		downButton.setBorder(null);
		downButton.setIcon(Icons.downIcon);
		downButton.setRolloverIcon(Icons.downRolloverIcon);
		downButton.setPressedIcon(Icons.downPressedIcon);
		downButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		downButton.setToolTipText(labels[0]);
		downButton.setFocusable(false);
		downButton.setContentAreaFilled(false);
		pageButton.setBorder(null);
		pageButton.setIcon(Icons.pageIcon);
		pageButton.setFocusable(false);
		pageButton.setContentAreaFilled(false);
		flagCheckBox = new JCheckBox(labels[1]);
		flagCheckBox.addActionListener(new FlagCheckListener(this));
		flagCheckBox.setOpaque(false);
		add(countLabel);
		add(countSpinner);
		add(upButton);
		add(downButton);
		add(pageButton);
		add(flagCheckBox);
		}

	
	//reload the spinner range from the dialog and tick the check box
	public void reset()
		{
		// Set before setValue so that change events fired while loading do not reach
		// commitSpinner.
		updating = true;
		countSpinner.setValue(settings.visibleCount);
		countModel = new SpinnerNumberModel(2, 2, 2, 1);
		// SpinnerNumberModel requires minCount <= visibleCount <= itemCount and throws otherwise;
		// for example, visibleCount 3 and itemCount 8 give a spinner running from 2 to 8 that
		// starts at 3.
		countModel = new SpinnerNumberModel(settings.visibleCount, minCount,
				settings.itemCount, stepSize);
		countSpinner.setModel(countModel);
		flagCheckBox.setSelected(true);
		// Cleared only after every control is loaded, so only later user edits reach the dialog.
		updating = false;
		}

	
	private static final String[] labels;

	//the labels are stored scrambled and unpacked once
	static
		{
		// The packed text is read as parts: the first part has a fixed length, and the char after
		// each part gives the next part's length. When one packed text runs out, a second one is
		// read with its own first length and seed, and then the loop stops.
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int partLength = 12;
		int position = -1;
		int seed = 107;
		boolean lastPart = false;
		while (packedLength > 0)
			{
			position++;
			decoded[count++] = unscramble(packed.substring(position, position + partLength), seed);
			position += partLength;
			if (position < packedLength)
				{
				// The char's numeric value is used as a length, not as text.
				partLength = packed.charAt(position);
				continue;
				}
			if (lastPart)
				{break;}
			lastPart = true;
			packed = "";
			packedLength = packed.length();
			partLength = 11;
			position = -1;
			seed = 15;
			}
		labels = decoded;
		}

	private static String unscramble(String part, int seed)
		{
		// Each char is XORed with seed ^ key, and key cycles through seven constants by index % 7;
		// for example, seed 107 and index 0 give a mask of 107 ^ 12 = 103. Applying the same mask
		// twice restores the char.
		char[] chars = part.toCharArray();
		int index = 0;
		do
			{
			int key;
			switch (index % 7)
				{
				case 0:
					key = 12;
					break;
				case 1:
					key = 53;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 11;
					break;
				case 4:
					key = 83;
					break;
				case 5:
					key = 72;
					break;
				default:
					key = 92;
					break;
				}
			chars[index] = (char) (chars[index] ^ (seed ^ key));
			index++;
			}
		while (index < chars.length);
		// Interning lets equal labels share one String instance.
		return new String(chars).intern();
		}

	//store the spinner value
	private void commitSpinner()
		{
		if (this.updating)
			{return;}
		// The cast holds because the spinner's model is a SpinnerNumberModel built from int
		// values.
		int count = ((Integer) this.countSpinner.getValue()).intValue();
		settings.visibleCount = count;
		settings.layoutCells();
		}

	
	//move the first shown item back or forward
	private void adjustCount(String command)
		{
		boolean double2 = Environment.getFlag();
		int x = settings.firstIndex;
		// A command equal to labels[2] moves firstIndex back by one, and any other command moves
		// it forward.
		if (command.equals(labels[2]))
			{
			x--;
			if (double2)
				{x++;}
			}
		else
			{x++;}
		settings.firstIndex = x;
		settings.layoutCells();
		}

	//store the check box state
	void onFlagChanged(ActionEvent e)
		{
		if (this.updating)
			{return;}
		// singlePage always mirrors the check box once the panel has been reset.
		settings.singlePage = this.flagCheckBox.isSelected();
		settings.layoutCells();
		}

	//access for the listeners and actions
	static void adjustCountFor(CountPanel it, String command)
		{it.adjustCount(command);}

	static void commitFor(CountPanel it)
		{it.commitSpinner();}
	}
