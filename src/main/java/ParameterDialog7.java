import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/** The band editor of the range plot: one row for each number, colour and switch of the band it is given, written back when accepted. */
public class ParameterDialog7 extends JDialog {

	public boolean accepted = false;
	boolean selected;
	boolean removable;
	Vector keys = new Vector();
	Vector editors = new Vector();
	JPanel rowPanel = new JPanel();
	Action okAction = new ParameterDialog7Action(this, true);
	JButton okButton = new JButton(okAction);
	Action cancelAction = new ParameterDialog7Action(this, false);
	JButton cancelButton = new JButton(cancelAction);

	public ParameterDialog7(JDialog owner, boolean selected, boolean removable) {
		super(owner, true);
		this.selected = selected;
		this.removable = removable;
		setResizable(false);

		JPanel content = (JPanel) getContentPane();
		content.setLayout(new BorderLayout());
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(rowPanel, BorderLayout.CENTER);

		okButton.setText(UIManager.getString("OptionPane.okButtonText"));
		cancelButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		content.add(buttonPanel, BorderLayout.SOUTH);
	}

	/** One row for each value of the table that can be edited: numbers in a field, colours on a button, switches in a check box. */
	public void load(Hashtable values) {
		rowPanel.removeAll();
		keys.clear();
		editors.clear();
		for (Enumeration e = values.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			Object value = values.get(key);
			JComponent editor = null;
			if (value instanceof Number) {
				editor = new JTextField(SettingsUtil.format(((Number) value).doubleValue()));
			} else if (value instanceof Color) {
				JButton button = new JButton(" ");
				button.setBackground((Color) value);
				button.addActionListener(new ParameterDialog7ColorListener(this, button));
				editor = button;
			} else if (value instanceof Boolean) {
				editor = new JCheckBox("", ((Boolean) value).booleanValue());
			}
			if (editor == null) continue;
			keys.add(key);
			editors.add(editor);
			rowPanel.add(new JLabel(String.valueOf(key)));
			rowPanel.add(editor);
		}
		rowPanel.setLayout(new GridLayout(Math.max(1, keys.size()), 2, 6, 2));
		pack();
		setLocationRelativeTo(getOwner());
	}

	/** Writes the edited values back under their keys; a number left unreadable keeps its old value. */
	public void store(Hashtable values) {
		for (int i = 0; i < keys.size(); i++) {
			Object key = keys.get(i);
			Object editor = editors.get(i);
			if (editor instanceof JTextField) {
				String text = ((JTextField) editor).getText();
				if (SettingsUtil.isNumeric(text)) values.put(key, Double.valueOf(SettingsUtil.parseDouble(text)));
			} else if (editor instanceof JCheckBox) {
				values.put(key, Boolean.valueOf(((JCheckBox) editor).isSelected()));
			} else if (editor instanceof JButton) {
				values.put(key, ((JButton) editor).getBackground());
			}
		}
	}
}
