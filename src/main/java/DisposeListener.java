/*
 * Forwards the colour cell's action event unchanged to the picker's closeDialog; the target is the
 * one given to the constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes the colour picker from its colour cell, keeping the chosen colour. */
class DisposeListener implements ActionListener {
    ColorPickerDialog target;

    DisposeListener(ColorPickerDialog target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.closeDialog(event); }
}
