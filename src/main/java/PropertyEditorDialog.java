import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PropertyEditorDialog extends JDialog {
	JFrame ownerFrame;
	JDialog parentDialog;
	Hashtable values;
	String kind;
	Vector items;
	int[] columnWidths = { 128, 125 };
	JPanel contentPanel;
	Hashtable defaults;
	ValueEditorPanel2[] rows;
	public boolean accepted = false;
	public boolean cancelled = false;
	public boolean hasResetButton = false;
	Action saveAction = new AcceptCloseAction(this);
	JButton saveButton = new JButton(saveAction);
	Action cancelAction = new CancelCloseAction(this);
	JButton cancelButton = new JButton(cancelAction);
	Action resetAction = new AcceptWithFlagAction(this);
	JButton resetButton = new JButton(resetAction);
	JButton leftButton = new JButton();
	JButton rightButton = new JButton();

	public PropertyEditorDialog(JDialog parentDialog, String kind, boolean hasResetButton) {
		super(parentDialog, strings[44] + kind.toUpperCase(), true);
		super.setResizable(false);
		setModal(true);
		setSize(new Dimension(490, 340));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		super.setLocation(SettingsUtil.getCenteredLocation(this, parentDialog));
		this.ownerFrame = null;
		this.parentDialog = parentDialog;
		this.kind = kind;
		this.hasResetButton = hasResetButton;
		initItems();
		try {
			buildLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void buildLayout() throws Exception {
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.contentPanel = ((JPanel) getContentPane());
		this.contentPanel.setLayout(null);
		this.leftButton.setBounds(new Rectangle(8, 8,
				this.columnWidths[0] - 1, 18));
		this.leftButton.setText(strings[88]);
		this.leftButton.setFocusable(false);
		this.leftButton.setDefaultCapable(false);
		this.leftButton.setContentAreaFilled(false);
		this.leftButton.setOpaque(true);
		this.leftButton
				.setBorder(BorderFactory.createRaisedBevelBorder());
		this.leftButton.setBackground(Theme.background);
		this.leftButton.setForeground(Theme.foreground);
		this.contentPanel.add(this.leftButton, null);
		this.rightButton.setBounds(new Rectangle(this.leftButton.getX()
				+ this.leftButton.getWidth(), 8, this.columnWidths[1] - 1, 18));
		this.rightButton.setText(strings[12]);
		this.rightButton.setFocusable(false);
		this.rightButton.setDefaultCapable(false);
		this.rightButton.setContentAreaFilled(false);
		this.rightButton.setOpaque(true);
		this.rightButton.setBorder(BorderFactory
				.createRaisedBevelBorder());
		this.rightButton.setBackground(Theme.background);
		this.rightButton.setForeground(Theme.foreground);
		this.contentPanel.add(this.rightButton, null);

		this.saveButton.setDefaultCapable(false);
		this.saveButton.setMargin(new Insets(2, 2, 2, 2));
		this.saveButton.setText(strings[52]);
		this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
		this.cancelButton.setText(strings[78]);
		this.cancelButton.setDefaultCapable(false);
		this.resetButton.setDefaultCapable(false);
		this.resetButton.setMargin(new Insets(2, 2, 2, 2));
		this.resetButton.setText(strings[82]);
		this.contentPanel.add(this.saveButton, null);
		this.contentPanel.add(this.cancelButton, null);
		if (this.hasResetButton) {
			this.contentPanel.add(this.resetButton, null);
		}
		int i = 17 * (this.items.size() + 1) + 95;
		setSize(new Dimension(274, i));
		this.resetButton.setBounds(new Rectangle(8, i - 65, 50, 21));
		this.saveButton.setBounds(new Rectangle(152, i - 65, 50, 21));
		this.cancelButton.setBounds(new Rectangle(210, i - 65, 50, 21));
		this.rows = new ValueEditorPanel2[this.items.size()];
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			dispose();
		}
		e.getID();
	}

	public void setValues(Hashtable values) {
		this.values = values;
		int j = 0;
		while (j < this.items.size()) {
			this.rows[j] = new ValueEditorPanel2(this, this.columnWidths);
			Hashtable item = (Hashtable) this.items.get(j);
			String type = SettingsUtil.getString(item, strings[55], "");
			String name = SettingsUtil.getString(item, strings[33], "");
			boolean missingValue = false;
			if (type.equals(strings[16])) {
				Double d = SettingsUtil.getDouble(values, name,
						SettingsUtil.getDouble(
								this.defaults,
								name,
								(Double) null));
				if (d != null) {
					item.put(strings[1], d);
				} else {
					missingValue = true;
				}
			} else if (type.equals(strings[48])) {
				Integer i2 = SettingsUtil.getInteger(
						values,
						name,
						SettingsUtil.getInteger(
								this.defaults,
								name,
								(Integer) null));
				if (i2 != null) {
					item.put(strings[1], i2);
				} else {
					missingValue = true;
				}
			} else if (type.equals(strings[86])) {
				String s = SettingsUtil.getString(values, name,
						SettingsUtil.getString(
								this.defaults,
								name,
								(String) null));
				if (s != null) {
					item.put(strings[1], s);
				} else {
					missingValue = true;
				}
			} else if (type.equals(strings[31])) {
				Boolean bool = SettingsUtil.getBoolean(
						values,
						name,
						SettingsUtil.getBoolean(
								this.defaults,
								name,
								(Boolean) null));
				if (bool != null) {
					item.put(strings[1], bool);
				} else {
					missingValue = true;
				}
			} else if (type.equals(strings[24])) {
				Color c = SettingsUtil.getColor(
						values,
						name,
						SettingsUtil.getColor(
								this.defaults,
								name,
								(Color) null));
				if (c != null) {
					item.put(strings[1], c);
				} else {
					missingValue = true;
				}
			}
			if (missingValue) {
				this.rows[j].load(new Hashtable());
			} else {
				this.rows[j].load(item);
			}
			this.rows[j].setBounds(new Rectangle(8, 26 + 17 * j, 252, 18));
			this.contentPanel.add(this.rows[j], null);
			j++;
		}
	}

	public Hashtable getValues() {
		if (this.values == null) {
			this.values = new Hashtable();
		}
		int i = 0;
		while (i < this.items.size()) {
			Hashtable item = (Hashtable) this.items.get(i);
			this.rows[i].save(item);
			String type = SettingsUtil.getString(item, strings[9], "");
			String name = SettingsUtil.getString(item, strings[38], "");
			if (!(name.equals(strings[89]))) {
				if (type.equals(strings[61])) {
					this.values.put(
							name,
							SettingsUtil.getDouble(
									item,
									strings[27],
									(Double) null));
				} else if (type.equals(strings[83])) {
					this.values.put(name,
							SettingsUtil.getInteger(item, strings[1],
									(Integer) null));
				} else if (type.equals(strings[20])) {
					this.values.put(
							name,
							SettingsUtil.getString(
									item,
									strings[1],
									(String) null));
				} else if (type.equals(strings[81])) {
					this.values.put(name,
							SettingsUtil.getBoolean(item, strings[1],
									(Boolean) null));
				} else if (type.equals(strings[84])) {
					this.values.put(name,
							SettingsUtil.getColor(item, strings[1],
									(Color) null));
				}
			}
			i++;
		}
		return this.values;
	}

	private boolean isAllowed() {
		return true;
	}

	private boolean askConfirmation() {
		MessageDialog md = new MessageDialog(this.ownerFrame, strings[35],
				240, 100);
		md.showMessageWithOptions(strings[63], false);
		if (!md.answeredYes) {
			return false;
		}
		return true;
	}

	private void initItems() {
		boolean b = CommandHandler.isReady();
		this.items = new Vector();
		this.defaults = new Hashtable();
		if (!this.kind.equalsIgnoreCase(strings[59])) {
			addBasicItems();
		}

		String selectedKind;
		switch ((selectedKind = this.kind).hashCode()) {
		case -1417865890:
			if (selectedKind.equals(strings[91])) {
				addFontItems();
				if (!b) {
					addExtraItems();
				}
			}
			break;
		case 3423314:
			if (selectedKind.equals(strings[68])) {
			}
			break;
		case 93090825:
			if (selectedKind.equals(strings[4])) {
				addExtraItems();
			}
			break;
		case 95027439:
			if (selectedKind.equals(strings[66])) {
			}
			break;
		case 109399969:
			if (selectedKind.equals(strings[50])) {
			}
			break;
		case 1121299823:
			if (selectedKind.equals(strings[6])) {
			}
			break;
		}

		Hashtable emptyHash = new Hashtable();
		this.items.add(emptyHash);
	}

	private void addBasicItems() {
		Hashtable hash1 = new Hashtable();
		hash1.put(strings[33], strings[69]);
		hash1.put(strings[55], strings[24]);
		hash1.put(strings[8], strings[60]);
		boolean b = CommandHandler.isReady();
		hash1.put(strings[94], strings[24]);

		this.items.add(hash1);
		this.defaults.put(strings[73], Color.RED);

		Vector widthOptions = new Vector();
		int j = 1;
		if (!b) {
			return;
		}

		do {
			widthOptions.add(Integer.valueOf(j));
			j++;
		} while (j <= 6);

		Hashtable widthHashtable = new Hashtable();
		widthHashtable.put(strings[33], strings[2]);
		widthHashtable.put(strings[55], strings[48]);
		widthHashtable.put(strings[87], strings[29]);
		widthHashtable.put(strings[92], strings[15]);
		widthHashtable.put(strings[42], widthOptions);
		this.items.add(widthHashtable);
		this.defaults.put(strings[18], 3);

		Vector choiceOptions = new Vector();
		choiceOptions.add(strings[46]);
		choiceOptions.add(strings[65]);
		choiceOptions.add(strings[54]);

		Hashtable choiceHashtable = new Hashtable();
		choiceHashtable.put(strings[33], strings[93]);
		choiceHashtable.put(strings[55], strings[86]);
		choiceHashtable.put(strings[87], strings[62]);
		choiceHashtable.put(strings[92], strings[77]);
		choiceHashtable.put(strings[74], choiceOptions);
		this.items.add(choiceHashtable);
		this.defaults.put(strings[34], strings[43]);
	}

	private void addFontItems() {
		Hashtable hash = new Hashtable();
		hash.put(strings[33], strings[80]);
		hash.put(strings[55], strings[86]);
		hash.put(strings[87], strings[67]);
		hash.put(strings[92], strings[19]);

		this.items.add(hash);
		this.defaults.put(strings[13], "");

		hash = new Hashtable();
		hash.put(strings[33], strings[71]);
		hash.put(strings[55], strings[24]);
		hash.put(strings[87], strings[11]);
		hash.put(strings[92], strings[24]);

		this.items.add(hash);
		this.defaults.put(strings[72], Color.RED);

		Vector sizeOptions = new Vector();

		sizeOptions.add(Double.valueOf(8.0));
		sizeOptions.add(Double.valueOf(9.0));
		sizeOptions.add(Double.valueOf(10.0));
		sizeOptions.add(Double.valueOf(11.0));
		sizeOptions.add(Double.valueOf(12.0));
		sizeOptions.add(Double.valueOf(14.0));
		sizeOptions.add(Double.valueOf(16.0));
		sizeOptions.add(Double.valueOf(18.0));
		sizeOptions.add(Double.valueOf(20.0));
		sizeOptions.add(Double.valueOf(24.0));
		sizeOptions.add(Double.valueOf(28.0));
		sizeOptions.add(Double.valueOf(32.0));
		sizeOptions.add(Double.valueOf(36.0));
		sizeOptions.add(Double.valueOf(40.0));

		Hashtable sizeHashtable = new Hashtable();
		sizeHashtable.put(strings[33], strings[95]);
		sizeHashtable.put(strings[55], strings[16]);
		sizeHashtable.put(strings[87], strings[5]);
		sizeHashtable.put(strings[92], strings[77]);
		sizeHashtable.put(strings[74], sizeOptions);

		this.items.add(sizeHashtable);
		this.defaults.put(strings[3], 12.0);

		Vector firstChoices = new Vector();
		firstChoices.add(strings[75]);
		firstChoices.add(strings[90]);
		firstChoices.add(strings[7]);
		firstChoices.add(strings[10]);

		Hashtable firstChoiceHashtable = new Hashtable();
		firstChoiceHashtable.put(strings[33], strings[26]);
		firstChoiceHashtable.put(strings[55], strings[86]);
		firstChoiceHashtable.put(strings[87], strings[37]);
		firstChoiceHashtable.put(strings[92], strings[77]);
		firstChoiceHashtable.put(strings[74], firstChoices);
		this.items.add(firstChoiceHashtable);
		this.defaults.put(strings[53], strings[17]);

		this.items.add(new Hashtable());

		Hashtable booleanHashtable = new Hashtable();
		booleanHashtable.put(strings[33], strings[76]);
		booleanHashtable.put(strings[55], strings[31]);
		booleanHashtable.put(strings[87], strings[23]);
		booleanHashtable.put(strings[92], strings[58]);
		booleanHashtable.put(strings[41], true);
		this.items.add(booleanHashtable);
		this.defaults.put(strings[36], true);

		Vector secondChoices = new Vector();

		secondChoices.add(strings[32]);
		secondChoices.add(strings[28]);
		secondChoices.add(strings[0]);

		Hashtable secondChoiceHashtable = new Hashtable();
		secondChoiceHashtable.put(strings[33], strings[40]);

		secondChoiceHashtable.put(strings[55], strings[86]);
		secondChoiceHashtable.put(strings[87], strings[56]);
		secondChoiceHashtable.put(strings[92], strings[77]);
		secondChoiceHashtable.put(strings[74], secondChoices);

		this.items.add(secondChoiceHashtable);
		this.defaults.put(strings[45], strings[85]);

		Vector thirdChoices = new Vector();

		thirdChoices.add(strings[21]);
		thirdChoices.add(strings[96]);
		thirdChoices.add(strings[47]);

		Hashtable thirdChoiceHashtable = new Hashtable();

		thirdChoiceHashtable.put(strings[33], strings[97]);
		thirdChoiceHashtable.put(strings[55], strings[86]);
		thirdChoiceHashtable.put(strings[87], strings[70]);
		thirdChoiceHashtable.put(strings[92], strings[77]);
		thirdChoiceHashtable.put(strings[74], thirdChoices);

		this.items.add(thirdChoiceHashtable);
		this.defaults.put(strings[25], strings[85]);
	}

	private void addExtraItems() {
		this.items.add(new Hashtable());
		Vector options = new Vector();
		options.add(strings[49]);
		options.add(strings[43]);
		options.add(strings[30]);
		Hashtable hash = new Hashtable();
		hash.put(strings[33], strings[64]);
		hash.put(strings[55], strings[86]);
		hash.put(strings[87], strings[22]);
		hash.put(strings[92], strings[77]);
		hash.put(strings[74], options);

		this.items.add(hash);
		this.defaults.put(strings[14], strings[51]);
		hash = new Hashtable();
		hash.put(strings[33], strings[39]);
		hash.put(strings[55], strings[86]);
		hash.put(strings[87], strings[57]);
		hash.put(strings[92], strings[77]);
		hash.put(strings[74], options);

		this.items.add(hash);
		this.defaults.put(strings[79], strings[43]);
	}

	static boolean checkAllowed(PropertyEditorDialog panel) {
		return panel.isAllowed();
	}

	static boolean checkConfirmation(PropertyEditorDialog panel) {
		return panel.askConfirmation();
	}

	private static final String[] strings;

	// Decodes the string table: two encoded blocks of length-prefixed chunks, each XOR-masked.
	static {
		String[] decoded = new String[98];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0005';
		int position = -1;
		int seed = 33;
		boolean secondBlock = false;
		while (dataLength > 0) {
			position++;
			String chunk = data.substring(position, position + chunkLength);
			char[] chars = chunk.toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 116;
					break;
				case 1:
					key = 40;
					break;
				case 2:
					key = 85;
					break;
				case 3:
					key = 103;
					break;
				case 4:
					key = 97;
					break;
				case 5:
					key = 40;
					break;
				default:
					key = 25;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "";
			dataLength = "".length();
			chunkLength = '\u0006';
			position = -1;
			seed = 53;
			secondBlock = true;
		}
		strings = decoded;
	}
}
