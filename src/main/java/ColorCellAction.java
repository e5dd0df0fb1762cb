/*
 * One action can serve every swatch because the pressed swatch is found from the event: its
 * source, which must be a Component, gives its background as the picker's selected colour, and
 * only then is the picker closed with the same event.
 */
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** A swatch of the colour picker: takes the swatch's colour and closes the picker. */
class ColorCellAction extends AbstractAction {
    final ColorPickerDialog owner;

    ColorCellAction(ColorPickerDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.setSelectedColor(((Component) event.getSource()).getBackground());
        owner.closeDialog(event);
    }
}
