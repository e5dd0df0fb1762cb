/*
 * Lets the user change the third color swatch of an AppearanceDialog. Each invocation opens a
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

class AccentColorAction extends AbstractAction {

    /**
     * Dialog whose swatch3Button, swatch3Color, cancelButton and settings map this action reads
     * and writes.
     */
    final AppearanceDialog owner;

    AccentColorAction(AppearanceDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.cancelButton.requestFocus(false);

        // Point (0, 0) in the button's own coordinates becomes its top-left corner on screen; a
        // button at screen (300, 120) puts the picker at (300, 120).
        Point origin = new Point(0, 0);
        SwingUtilities.convertPointToScreen(origin, this.owner.swatch3Button);
        ColorPickerDialog picker = new ColorPickerDialog(this.owner.owner);

        picker.setLocation(origin.x, origin.y);
        picker.setSelectedColor(this.owner.swatch3Color);
        picker.setVisible(true);

        // The field is updated first because the button background and the stored settings string
        // are both derived from it.
        this.owner.swatch3Color = picker.selectedColor;
        this.owner.swatch3Button.setBackground(this.owner.swatch3Color);
        this.owner.settings.put(
            AccentColorAction.colorKey,
            FileUtils.colorToString(this.owner.swatch3Color)
        );
    }
    /**
     * Settings key for this swatch, fixed for the life of the class.
     */
    private static final String colorKey;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // XOR-decoded with 96 and a key that cycles every seven characters
        if (chars.length > 0) do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 30;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 64;
                    break;
                case 5:
                    mask = 22;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (96 ^ mask));
            index++;
        } while (index < chars.length);
        // intern() yields the pooled instance of the resulting string.
        colorKey = new String(chars).intern();
    }
}
