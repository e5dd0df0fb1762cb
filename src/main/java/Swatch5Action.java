/*
 * Opens a color picker at the fifth swatch button's position on screen, starting from the dialog's
 * current swatch color. It then stores the picker's selected color on the dialog, as the button
 * background and in the settings under a key built once in the static block.
 */
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class Swatch5Action extends AbstractAction {
  
  
  final AppearanceDialog owner;
  
  Swatch5Action(AppearanceDialog owner) {
    this.owner = owner;
  }
  
  
  private static final String colorKey;
  
  @Override
  public void actionPerformed(ActionEvent e) {
    // Moves focus to the cancel button before the picker opens.
    owner.cancelButton.requestFocus(false);
    Point p = new Point(0, 0);
    // Point (0,0) converted to screen coordinates gives the button's top-left corner on screen,
    // and the picker is placed there.
    SwingUtilities.convertPointToScreen(p, owner.swatch5Button);
    ColorPickerDialog colorDialog = new ColorPickerDialog(owner.owner);
    colorDialog.setLocation(p.x, p.y);
    colorDialog.setSelectedColor(owner.swatch5Color);
    colorDialog.setVisible(true);
    owner.swatch5Color = colorDialog.selectedColor;
    owner.swatch5Button.setBackground(owner.swatch5Color);
    owner.settings.put(colorKey, FileUtils.colorToString(owner.swatch5Color));
  }
  
  // Decodes the settings key under which this swatch's color is stored.
  static {
    char[] chars = "".toCharArray();
    int seed = 87;
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ (i % 7 == 0 ? seed ^ 17
          : i % 7 == 1 ? seed ^ 112
          : i % 7 == 2 ? seed ^ 9
          : i % 7 == 3 ? seed ^ 25
          : i % 7 == 4 ? seed ^ 87
          : i % 7 == 5 ? seed ^ 71
          : seed ^ 45));
    }
    colorKey = new String(chars).intern();
  }
  
}
