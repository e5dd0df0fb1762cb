import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog that edits four ascending values and a count stored in a settings table.
 */
public class SettingsDialog22 extends JDialog implements FocusListener {

    boolean loading = true;
    Hashtable settings;
    JPanel contentPanel;
    int[] defaultValues = {5, 8, 45, 55};
    
    
    JTextField firstValueField;
    JTextField secondValueField;
    JTextField thirdValueField;
    JTextField fourthValueField;
    JTextField countField;
    
    String errorMessage = null;
    
    public boolean confirmed = false;
    
    Action okAction = new ConfirmAction6(this);
    JButton okButton = new JButton(okAction);
    
    Action cancelAction = new CancelAction47(this);
    JButton cancelButton = new JButton(cancelAction);
    
    public SettingsDialog22(JDialog dialog) {
    	super(dialog, strings[13], true);
        
        super.setResizable(true);
        setSize(240, 240);
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        
        if (size.height > screenSize.height) {
        	size.height = screenSize.height;
        }

        if (size.width > screenSize.width) {
        	size.width = screenSize.width;
        }
        
        super.setLocation(SettingsUtil.centerLocation(this, dialog));
        
        try {
        	buildLayout();
        } catch(Exception e) {
        	e.printStackTrace();
        }
        
    }
    
    protected void processWindowEvent(WindowEvent windowEvent) {
    	super.processWindowEvent(windowEvent);
        if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
        	confirmed = false;
            dispose();
        }
        switch(windowEvent.getID()) {
        }
    }
    
    private void buildLayout() {
    	setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    	contentPanel = (JPanel) getContentPane();
    	contentPanel.setLayout(new BorderLayout());
    	
        final int labelWidth = 130;
        final int textFieldWidth = 40;
        final int space = 10;
        final int line = 20;
        final int panelWidth = 210;
        
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(null);
        mainPanel.setBounds(20, 20, panelWidth, 160);

        final String[] msg = strings;
        int topOffset = 20;
        
        JLabel firstValueLabel = new JLabel(msg[16]);
        firstValueLabel.setBounds(space, topOffset, labelWidth, line);
        
        firstValueField = new JTextField();
        firstValueField.setBounds(firstValueLabel.getX() + firstValueLabel.getWidth(), topOffset, textFieldWidth, line);
        firstValueField.addFocusListener(this);
        
        JLabel firstValueLabel_UnitPostfix = new JLabel(msg[7]);
        firstValueLabel_UnitPostfix.setBounds(firstValueField.getX() + firstValueField.getWidth() + 4, topOffset, textFieldWidth, line);
        
        mainPanel.add(firstValueLabel, null);
        mainPanel.add(firstValueField, null);
        mainPanel.add(firstValueLabel_UnitPostfix, null);
        
        topOffset += 2 + line;
        JLabel secondValueLabel = new JLabel(msg[3]);
        secondValueLabel.setBounds(space, topOffset, labelWidth, line);
        
        secondValueField = new JTextField();
        secondValueField.setBounds(secondValueLabel.getX() + secondValueLabel.getWidth(), topOffset, textFieldWidth, line);
        secondValueField.addFocusListener(this);
        
        JLabel secondValueLabel_UnitPostfix = new JLabel(msg[6]);
        secondValueLabel_UnitPostfix.setBounds(secondValueField.getX() + secondValueField.getWidth() + 4, topOffset, textFieldWidth, line);
        
        mainPanel.add(secondValueLabel, null);
        mainPanel.add(secondValueField, null);
        mainPanel.add(secondValueLabel_UnitPostfix, null);

        topOffset += 2 + line;
        JLabel thirdValueLabel = new JLabel(msg[15]);
        thirdValueLabel.setBounds(space, topOffset, labelWidth, line);
        
        thirdValueField = new JTextField();
        thirdValueField.setBounds(thirdValueLabel.getX() + thirdValueLabel.getWidth(), topOffset, textFieldWidth, line);
        thirdValueField.addFocusListener(this);
        JLabel thirdValueLabel_UnitPostfix = new JLabel(msg[6]);
        thirdValueLabel_UnitPostfix.setBounds(thirdValueField.getX() + thirdValueField.getWidth() + 4, topOffset, textFieldWidth, line);
        
        mainPanel.add(thirdValueLabel, null);
        mainPanel.add(thirdValueField, null);
        mainPanel.add(thirdValueLabel_UnitPostfix, null);

        
        topOffset += 2 + line;
        JLabel fourthValueLabel = new JLabel(msg[17]);
        fourthValueLabel.setBounds(space, topOffset, labelWidth, line);
        
        fourthValueField = new JTextField();
        fourthValueField.setBounds(fourthValueLabel.getX() + fourthValueLabel.getWidth(), topOffset, textFieldWidth, line);
        fourthValueField.addFocusListener(this);
        JLabel fourthValueLabel_UnitPostfix = new JLabel(msg[6]);
        fourthValueLabel_UnitPostfix.setBounds(fourthValueField.getX() + fourthValueField.getWidth() + 4, topOffset, textFieldWidth, line);
        
        mainPanel.add(fourthValueLabel, null);
        mainPanel.add(fourthValueField, null);
        mainPanel.add(fourthValueLabel_UnitPostfix, null);

        
        topOffset += 2 + line;
        topOffset += 6;
        JLabel countLabel = new JLabel(msg[21]);
        countLabel.setBounds(space, topOffset, labelWidth, line);
        
        countField = new JTextField();
        countField.setBounds(countLabel.getX() + countLabel.getWidth(), topOffset, textFieldWidth, line);
        countField.addFocusListener(this);
        
        mainPanel.add(countLabel, null);
        mainPanel.add(countField, null);

        
        // ----------------------------------------------------------------------------------------------
        // ---------------------------- Buttons
        
        final int buttonWidth = 50;
        final int buttonHeight = 25;
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(getWidth(), 32));
        FlowLayout buttonContainerFlowLayout = new FlowLayout(FlowLayout.RIGHT);
        buttonContainerFlowLayout.setHgap(6);
        buttonContainerFlowLayout.setVgap(4);
        
        buttonPanel.setLayout(buttonContainerFlowLayout);
        
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setText(msg[4]);
        cancelButton.setDefaultCapable(false);
        cancelButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        okButton.setDefaultCapable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setText(msg[8]);
        okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));

        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        
        // ------------------------------------------------------------------------------------------
        // Add panels together
        
        contentPanel.add(mainPanel, msg[9]);
        contentPanel.add(buttonPanel, msg[0]);
        
    }
    
    public void loadSettings(Hashtable settings) {
    	
    	loading = true;
    	
        this.settings = settings;
        
        int[] values = SettingsUtil.parseInts(SettingsUtil.getString(settings, strings[14], strings[20]));
        
        firstValueField.setText(String.valueOf(values[0]));
        secondValueField.setText(String.valueOf(values[1]));
        thirdValueField.setText(String.valueOf(values[2]));
        fourthValueField.setText(String.valueOf(values[3]));
        
        int count = SettingsUtil.getInt(settings, strings[10], Integer.valueOf(401));
        
        if (MathUtil.isEven(count)) {
        	count++;
        }
        countField.setText(String.valueOf(count));
        
        loading = false;
    }
    
    public Hashtable saveSettings() {
    	int[] values = new int[4];
    	values[0] = Integer.valueOf(firstValueField.getText());
    	values[1] = Integer.valueOf(secondValueField.getText());
    	values[2] = Integer.valueOf(thirdValueField.getText());
    	values[3] = Integer.valueOf(fourthValueField.getText());
    	
    	
    	int count = Integer.valueOf(countField.getText());
    	if (MathUtil.isEven(count)) {
    		count++;
    	}
    	
    	if (settings == null) {
    		settings = new Hashtable();
    	}
    	
    	settings.put(strings[23], SettingsUtil.joinInts(values));
        settings.put(strings[5], count);
        return settings;
    }

    
    /** Method will check if we can accept input should input be corrected.*/
    private boolean validateAndReport() {
    	boolean result = true;
    	if (validateFields() != true) {
    		result = false;
    		MessageDialog messageDialog = new MessageDialog(this, strings[19], 600, 90);
    		messageDialog.showMessage(errorMessage);
    	}
    	return result;
    }

	public boolean validateFields() {
		errorMessage = null;
		int firstNumber = -99;
		int secondNumber = -99;
		int thirdNumber = -99;
		int fourthNumber = -99;
		
		firstValueField.setBackground(Color.WHITE);
		secondValueField.setBackground(Color.WHITE);
		thirdValueField.setBackground(Color.WHITE);
		fourthValueField.setBackground(Color.WHITE);
		
		if (SettingsUtil.isNumeric(firstValueField.getText()) != true) {
			errorMessage = strings[22];
			firstValueField.setBackground(Color.YELLOW);
			return false;
		}
		
		firstNumber = MathUtil.round(SettingsUtil.parseNumber(firstValueField.getText()).doubleValue());
		firstValueField.setText(String.valueOf(firstNumber));

		if (SettingsUtil.isNumeric(secondValueField.getText()) != true) {
			errorMessage = strings[18];
			secondValueField.setBackground(Color.YELLOW);
			return false;
		}
		
		secondNumber = MathUtil.round(SettingsUtil.parseNumber(secondValueField.getText()).doubleValue());
		secondValueField.setText(String.valueOf(secondNumber));
		
		if (SettingsUtil.isNumeric(thirdValueField.getText()) != true) {
			errorMessage = strings[1];
			thirdValueField.setBackground(Color.YELLOW);
			return false;
		}
		
		thirdNumber = MathUtil.round(SettingsUtil.parseNumber(thirdValueField.getText()).doubleValue());
		thirdValueField.setText(String.valueOf(thirdNumber));
		
		if (SettingsUtil.isNumeric(fourthValueField.getText()) != true) {
			errorMessage = strings[11];
			fourthValueField.setBackground(Color.YELLOW);
			return false;
		}
		
		fourthNumber = MathUtil.round(SettingsUtil.parseNumber(fourthValueField.getText()).doubleValue());
		fourthValueField.setText(String.valueOf(fourthNumber));
		
		if (firstNumber < secondNumber && firstNumber < thirdNumber && firstNumber < fourthNumber) {
			// ok
		} else {
			errorMessage = strings[2];
    		firstValueField.setBackground(Color.YELLOW);
    		secondValueField.setBackground(Color.YELLOW);
    		return false;
		}
		
		if (secondNumber < thirdNumber && secondNumber < fourthNumber) {
			
		} else {
			errorMessage = strings[12];
    		secondValueField.setBackground(Color.YELLOW);
    		thirdValueField.setBackground(Color.YELLOW);
    		fourthValueField.setBackground(Color.YELLOW);
    		return false;
		}
		
		if (thirdNumber < fourthNumber) {
			
		} else {
			errorMessage = strings[12];
    		thirdValueField.setBackground(Color.YELLOW);
    		fourthValueField.setBackground(Color.YELLOW);
    		return false;
		}
		
		
		return true;
	}

    public void focusGained(FocusEvent focusEvent) {
        JTextField field = (JTextField) focusEvent.getSource();
        try {
        	if (field.isEnabled()) {
        		field.selectAll();
        	}
        } catch (Exception e) {
        }
    }

    public void focusLost(FocusEvent focusEvent) {
    	
    }

    /** Lets the dialog's actions run the input check. */
    static boolean checkInput(SettingsDialog22 dialog) {
        return dialog.validateAndReport();
    }
    
    private static final String[] strings;
    
    // Decodes the packed string table: two parts, each a run of length-prefixed pieces.
    static {
        String[] localStrings = new String[24];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char pieceLength = '\u0005';
        int position = -1;
        int key = 102;
        boolean secondPart = false;
        while (packedLength > 0) {
            position++;
            String piece = packed.substring(position, position + pieceLength);
            char[] chars = piece.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 17;
                        break;
                    case 1:
                        mask = 16;
                        break;
                    case 2:
                        mask = 104;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    case 4:
                        mask = 109;
                        break;
                    case 5:
                        mask = 16;
                        break;
                    default:
                        mask = 96;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            localStrings[count++] = new String(chars).intern();
            if ((position += pieceLength) < packedLength) {
                pieceLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            pieceLength = '*';
            position = -1;
            key = 105;
            secondPart = true;
        }
        strings = localStrings;
	}
	
}
