/*
 * Lets the user change the first color swatch of an AppearanceDialog. Each invocation opens a
 * ColorPickerDialog at the swatch button's screen position, preset to the current color. It then
 * writes the result into three places: the dialog's color field, the button background and the
 * dialog's settings map. The settings key is built once, when the class loads. The read of
 * selectedColor right after setVisible sees the user's choice only if the picker blocks until it
 * is closed.
 */
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ForegroundColorAction extends AbstractAction {

    /**
     * Dialog whose swatch1Button, swatch1Color, cancelButton and settings map this action reads
     * and writes.
     */
    final AppearanceDialog owner;

    ForegroundColorAction(AppearanceDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.cancelButton.requestFocus(false);

        // Point (0, 0) in the button's own coordinates becomes its top-left corner on screen; a
        // button at screen (10, 60) opens the picker at (10, 60).
        Point origin = new Point(0, 0);
        SwingUtilities.convertPointToScreen(origin, this.owner.swatch1Button);
        ColorPickerDialog picker = new ColorPickerDialog(this.owner.owner);

        picker.setLocation(origin.x, origin.y);
        picker.setSelectedColor(this.owner.swatch1Color);
        picker.setVisible(true);

        // The field is set first because the background and the settings string are both derived
        // from it.
        this.owner.swatch1Color = picker.selectedColor;
        this.owner.swatch1Button.setBackground(this.owner.swatch1Color);
        this.owner.settings.put(
            ForegroundColorAction.colorKey,
            FileUtils.colorToString(this.owner.swatch1Color)
        );
    }
    /**
     * Settings key for this swatch, fixed for the life of the class.
     */
    private static final String colorKey;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // XOR-decoded with 5 and a key that cycles every seven characters
        if (chars.length > 0) do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 21;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 115;
                    break;
                case 4:
                    mask = 61;
                    break;
                case 5:
                    mask = 91;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (5 ^ mask));
            index++;
        } while (index < chars.length);
        // intern() yields the pooled instance of the resulting string.
        colorKey = new String(chars).intern();
    }
}
