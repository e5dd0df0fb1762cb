/*
 * Shows an image icon in a fixed-size modal dialog that takes the icon's own width and height and
 * is centered on the parent dialog. The constructor reads the icon's size before layout, because
 * layoutComponents gives that size to the label. The label is added under a constraint string that
 * the static initializer unmasks when the class loads. Closing the window disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class IconDialog extends JDialog
  {

  Action closeAction = new CloseAction2(this);
  JLabel imageLabel = new JLabel();
  ImageIcon icon;
  int iconHeight = 200;
  int iconWidth = 200;

  public IconDialog(JDialog parentDialog, String title, ImageIcon icon)
    {
    super(parentDialog, title, true);
    super.setResizable(false);
    this.setModal(true);
    this.icon = icon;
    this.iconHeight = icon.getIconHeight();
    this.iconWidth = icon.getIconWidth();
    this.setSize(iconWidth, iconHeight);
    this.setLocation(SettingsUtil.centerOn(this, parentDialog));
    // Any exception from layout is swallowed, so the dialog is still built and shown, possibly
    // without its image.
    try
      {
      layoutComponents();
      }
    catch (Exception ex)
      {
      }
    }

  private void layoutComponents()
    {
    this.setLayout(new BorderLayout());
    imageLabel.setIcon(icon);
    imageLabel.setSize(iconWidth, iconHeight);
    this.add(imageLabel, layoutConstraint);
    }

  @Override
  protected void processWindowEvent(WindowEvent e)
    {
    super.processWindowEvent(e);
    // The super call runs first so window listeners see the event before the dialog is disposed.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      {
      this.dispose();
      }
    @SuppressWarnings("unused")
    int intDummy = e.getID();
    }

  // Layout constraint for the label, kept XOR-masked and unmasked at class load
  private static final String layoutConstraint;

  static
    {
    char[] chars = "".toCharArray();
    int index = 0;
    // The length guard keeps the do-while from indexing into an empty array.
    if (chars.length > 0) do
      {
      int mask;
      switch (index % 7)
        {
        case 0:
          mask = 90;
          break;
        case 1:
          mask = 114;
          break;
        case 2:
          mask = 120;
          break;
        case 3:
          mask = 10;
          break;
        case 4:
          mask = 13;
          break;
        case 5:
          mask = 62;
          break;
        default:
          mask = 118;
          break;
        }
      // Each char is XORed with 32 combined with a mask that cycles through seven values by
      // position.
      chars[index] = (char)(chars[index] ^ (32 ^ mask));
      index++;
      }
    while (index < chars.length);
    // The unmasked result is interned, so the constraint is the pooled String instance.
    layoutConstraint = new String(chars).intern();
    }
  }
