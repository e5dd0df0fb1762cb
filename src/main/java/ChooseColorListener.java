/*
 * Passes the action event unchanged to the dialog's chooseCustomColor, so the dialog decides what
 * the click does; the listener holds only the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens the colour editor from the colour picker's wide button. */
class ChooseColorListener implements ActionListener {
    ColorPickerDialog target;

    ChooseColorListener(ColorPickerDialog target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.chooseCustomColor(event); }
}
