import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A colour button of the band editor (ParameterDialog7): picks its colour with the colour picker. */
class ParameterDialog7ColorListener implements ActionListener {
	final ParameterDialog7 dialog;
	final javax.swing.JButton button;

	ParameterDialog7ColorListener(ParameterDialog7 dialog, javax.swing.JButton button) {
		this.dialog = dialog;
		this.button = button;
	}

	public void actionPerformed(ActionEvent e) {
		ColorPickerDialog picker = new ColorPickerDialog(dialog);
		picker.setSelectedColor(button.getBackground());
		picker.setVisible(true);
		if (picker.selectedColor != null) button.setBackground(picker.selectedColor);
	}
}
