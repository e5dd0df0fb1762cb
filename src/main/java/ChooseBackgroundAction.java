import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that lets the user pick the dialog's fourth swatch color. It opens a color picker
 * over the swatch button, preset to the current color. It then writes the result to the dialog's
 * field, the button background and the settings map, under a key decoded once at class load.
 */
class ChooseBackgroundAction
    extends AbstractAction
{

    ChooseBackgroundAction(AppearanceDialog dialog)
    {
        appearanceDialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Moves focus to the cancel button first; the false argument marks the focus change as not
        // temporary.
        appearanceDialog.cancelButton.requestFocus(false);
        // Starts at the button's own top-left corner (0,0) and converts it to screen coordinates,
        // so the picker opens at the swatch.
        Point point = new Point(0, 0);
        SwingUtilities.convertPointToScreen(point, appearanceDialog.swatch4Button);
        ColorPickerDialog colorpickerdialog = new ColorPickerDialog(appearanceDialog.owner);
        colorpickerdialog.setLocation(point.x, point.y);
        colorpickerdialog.setSelectedColor(appearanceDialog.swatch4Color);
        colorpickerdialog.setVisible(true);
        // The picker's selectedColor is read after setVisible returns, and that same value is then
        // stored in the settings as text.
        appearanceDialog.swatch4Color = colorpickerdialog.selectedColor;
        appearanceDialog.swatch4Button.setBackground(appearanceDialog.swatch4Color);
        appearanceDialog.settings.put(colorKey, FileUtils.colorToString(appearanceDialog.swatch4Color));
    }

    final AppearanceDialog appearanceDialog;

    private static final String colorKey;

    // Decodes the settings key under which the chosen color is stored
    static 
    {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 7)
            {
            case 0:
                key = 21;
                break;
            case 1:
                key = 83;
                break;
            case 2:
                key = 73;
                break;
            case 3:
                key = 26;
                break;
            case 4:
                key = 13;
                break;
            case 5:
                key = 32;
                break;
            default:
                key = 124;
                break;
            }
            chars[i] = (char) (chars[i] ^ (58 ^ key));
        }
        colorKey = new String(chars).intern();
    }
}
