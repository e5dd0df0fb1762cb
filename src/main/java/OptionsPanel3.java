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

public class OptionsPanel3 extends JPanel implements ChangeListener {
	LineFileDialog owner;
    public int defaultValue = 0;
	public int maxItems = 1;
	JLabel countLabel = new JLabel(strings[10]);
	JSpinner startSpinner = new JSpinner();
	JLabel endLabel = new JLabel(strings[2]);
	JSpinner endSpinner = new JSpinner();
	JTextField customField = new JTextField("");
	JLabel customLabel = new JLabel(strings[11]);
	JComboBox modeCombo = new JComboBox();
	JCheckBox enableCheck = new JCheckBox(strings[4]);
	boolean updating = true;

    public OptionsPanel3(LineFileDialog oWner) {
        this.owner = oWner;
        this.setOpaque(false);
        this.setLayout(null);

        try {
            buildControls();
        } catch (Exception e) {
        }
    }

    private void buildControls() {
		startSpinner.addChangeListener(this);
		endSpinner.addChangeListener(this);

		modeCombo.removeAllItems();
		modeCombo.addItem("");
		modeCombo.addItem(strings[1]);
		modeCombo.addItem(strings[9]);
		modeCombo.addItem(strings[12]);
		modeCombo.addActionListener(new DelegatingActionListenerCopy(this));
		enableCheck.addActionListener(new DelegatingActionListener(this));
        this.add(countLabel, null);
        this.add(startSpinner, null);
        this.add(endLabel, null);
        this.add(endSpinner, null);
        this.add(customLabel, null);
        this.add(modeCombo, null);
        this.add(customField, null);
        this.add(enableCheck, null);
    }

    @Override
    public void stateChanged(ChangeEvent event) {
		if ( updating ) return;
		saveSettings();
		owner.statusPanel.refresh();
    }

    private void layoutFields() {
		countLabel.setBounds(15, 20, 100, 20);
		startSpinner.setBounds(115, 20, 45, 18);

		String[] cmdStrings = TransportPanel.getStrings();

		endLabel.setBounds(180, 20, 110, 20);
		endSpinner.setBounds(290, 20, 45, 18);

		customLabel.setBounds(15, 50, 50, 20);
		modeCombo.setBounds(65, 50, 120, 20);
		customField.setBounds(200, 50, 30, 20);
		enableCheck.setBounds(25, 75, 200, 20);

		if ( owner.mode == 0 ) {
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), strings[7]));
			countLabel.setVisible(true);
			startSpinner.setVisible(true);
			modeCombo.setVisible(true);
			customLabel.setVisible(true);
			customField.setVisible(true);
			enableCheck.setVisible(true);
		}
	}

    public void loadSettings() {
		String[] cmdStrings = TransportPanel.getStrings();

		updating = true;

		if ( owner.selectedStart.intValue() == -99 ) owner.selectedStart = 1;
		if ( owner.selectedEnd.intValue() == -99 ) owner.selectedEnd = defaultValue;

		SpinnerNumberModel m0 = new SpinnerNumberModel(owner.selectedStart, new Integer(1), new Integer(defaultValue), new Integer(1));
		startSpinner.setModel(m0);
		startSpinner.setValue(owner.selectedStart);

		SpinnerNumberModel m1 = new SpinnerNumberModel(owner.selectedEnd, new Integer(1), new Integer(defaultValue), new Integer(1));
		endSpinner.setModel(m1);
		endSpinner.setValue(owner.selectedEnd.intValue());

		// Cargar los valores:
		modeCombo.setSelectedItem(owner.lastValue);

		customField.setText(owner.delimiter);
		enableCheck.setSelected(owner.spaceSplit);
		
		layoutFields();
		if ( owner.lastValue.equals(strings[3]) ) {
			customField.setVisible(true);
			if ( cmdStrings != null )
				customField.setVisible(false);
		}
		else customField.setVisible(false);

		updating = false;
		
		if ( SignalMath.isActive() ) return;
		TransportPanel.setStrings(new String[3]);
    }

    public void saveSettings() {
		try {
			owner.selectedStart = (Integer)startSpinner.getValue();
			owner.selectedEnd = (Integer)endSpinner.getValue();
			owner.lastValue = (String)modeCombo.getSelectedItem();
			owner.delimiter = customField.getText();
			owner.spaceSplit = enableCheck.isSelected();
		}
		catch (Exception ex) {
			owner.selectedStart = 1;
			owner.selectedEnd = 1;
			owner.lastValue = "";
			owner.delimiter = "";
			owner.spaceSplit = false;
		} 
	}

    private void applyChanges() {
		if ( updating ) return;

		syncText();
		updateColumns();
		buildRows();

		saveSettings();
		owner.statusPanel.refresh();
    }

    private void syncText() {
		String mode = computeMode();
		owner.delimiter = mode;
		if ( mode.equals(strings[12]) ) customField.setVisible(true);
		else customField.setVisible(false);
		if ( mode.equals(strings[6]) ) {
			enableCheck.setSelected(true);
			owner.spaceSplit = true;
		}
	}

	public String computeMode() {
		String res;
		String mode = (String)modeCombo.getSelectedItem();
		String customDelimiter = customField.getText();

		if ( mode.equals(strings[5]) ) res = "";
		else if ( mode.equals(strings[12]) ) res = customDelimiter;
		else res = strings[8];

		return res;
	}

	private void updateColumns() {
		String[] cmdStrings = TransportPanel.getStrings();
		String pageData = null;

		int startIdx = owner.selectedStart.intValue() - 1;
		int endIdx = owner.selectedEnd.intValue() - 1;
		startIdx = Math.max(0, startIdx);
		endIdx = Math.min(owner.pages.size() - 1, endIdx);

		maxItems = 1;
		if ( owner.delimiter.equals("") ) return;

		try {
			// Past the end the last page is reused unless the strings are null.
			for (int i = startIdx; ; i++) {
				if ( i <= endIdx ) pageData = (String)owner.pages.get(i);
				else if ( cmdStrings == null ) return;

				String[] tokens = owner.splitLine(pageData, this.computeMode());

				if ( tokens == null )
					System.out.println(strings[0]);
				int n = tokens == null ? 1 : tokens.length;

				if ( n > maxItems ) {
					maxItems = n;
				}
			}
		} catch (Exception e) { maxItems = 1; }
	}

    private void buildRows() {
		int startIdx = owner.selectedStart.intValue() - 1;
		String pageData = null;
		String[] tokens = null;
		String[] row = null;
		String[] cmdStrings = TransportPanel.getStrings();
		String mode = computeMode();

        // Añadir los datos a la lista.
        owner.entries = new Vector();
        try {

            for (int i = startIdx; ; i++) {
				if ( i <= owner.selectedEnd.intValue() ) {
					if ( i > owner.pages.size() - 1 && cmdStrings == null )
						return;

					row = new String[maxItems];
					pageData = (String)owner.pages.get(i);
				}
				else if ( cmdStrings == null ) return;

				if ( !mode.equals("") ) {
					tokens = owner.splitLine(pageData, mode);
				}
				else {
					tokens = new String[1];
					tokens[0] = SettingsUtil.clean(pageData);
				}

				for (int k = 0; k < maxItems; k++) {
					row[k] = k >= tokens.length ? "" : SettingsUtil.clean(tokens[k]);
					if ( cmdStrings != null ) row[k] = "";
				}
				owner.entries.add(row);
				// Index maxItems is out of range, so this ends in the catch below.
				if ( cmdStrings != null ) row[maxItems] = "";
            }
        }
        catch (Exception ex2) {
			owner.entries = null;
        }
    }

	void handleAction(ActionEvent e) {
		applyChanges();
	}

    private static final String[] strings;

    // Decodes the packed resource strings.
    static {
        String[] decoded = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0004';
        int pos = -1;
        int key = 84;
        boolean secondPass = false;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 18;
                        break;
                    case 1:
                        mask = 123;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 97;
                        break;
                    case 4:
                        mask = 41;
                        break;
                    case 5:
                        mask = 111;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
            } else if (secondPass) {
                break;
            } else {
                packed = "";
                packedLength = packed.length();
                partLength = '\t';
                pos = -1;
                key = 3;
                secondPass = true;
            }
        }
        strings = decoded;
    }
}
