import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class ColorDialog extends JDialog {

  JPanel             contentPanel;

  Color              color;

  public boolean     changed = false;

  Action             okAction = new SettingsApplyDialogAction(this);

  Border             border;
  JLabel             redLabel = new JLabel();
  JTextField         redField = new JTextField();
  JLabel             greenLabel = new JLabel();
  JTextField         greenField = new JTextField();
  JLabel             blueLabel = new JLabel();
  JTextField         blueField = new JTextField();
  JButton            okButton = new JButton(okAction);


  public ColorDialog(Point p, Color defaultColor) {
    super();

    this.setResizable(false);
    this.color = defaultColor;

    this.setTitle(strings[0]);
    this.setSize(new Dimension(163, 116));
    this.setModal(true);
    this.setLocation(p);

    try {
      layoutComponents();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void layoutComponents() throws Exception {

    contentPanel = (JPanel)getContentPane();
    contentPanel.setLayout(null);

    border = BorderFactory.createLineBorder(Color.gray, 1);

    redLabel.setBounds(new Rectangle(18, 15, 40, 10));
    redLabel.setOpaque(true);
    redLabel.setBackground(Color.red);
    redField.setBorder(border);
    redField.setBackground(Color.white);
    redField.setText(Integer.toString(color.getRed()));
    redField.setBounds(new Rectangle(18, 25, 41, 18));

    greenLabel.setBounds(new Rectangle(58, 15, 40, 10));
    greenLabel.setOpaque(true);
    greenLabel.setBackground(Color.green);
    greenField.setBorder(border);
    greenField.setBackground(Color.white);
    greenField.setText(Integer.toString(color.getGreen()));
    greenField.setBounds(new Rectangle(58, 25, 41, 18));

    blueLabel.setBounds(new Rectangle(98, 15, 41, 10));
    blueLabel.setOpaque(true);
    blueLabel.setBackground(Color.blue);
    blueField.setBorder(border);
    blueField.setBackground(Color.white);
    blueField.setText(Integer.toString(color.getBlue()));
    blueField.setBounds(new Rectangle(98, 25, 41, 18));

    okButton.setBounds(new Rectangle(53, 57, 50, 20));
    okButton.setText(strings[1]);
    okButton.setDefaultCapable(false);

    contentPanel.add(greenField, null);
    contentPanel.add(redLabel, null);
    contentPanel.add(greenLabel, null);
    contentPanel.add(blueLabel, null);
    contentPanel.add(blueField, null);
    contentPanel.add(redField, null);
    contentPanel.add(okButton, null);
  }


  private void applyColor() {
    int redValue = 0, greenValue = 0, blueValue = 0;
    SettingsUtil theme[] = Theme.getSettings();

    try {
      redValue = Integer.parseInt(redField.getText());
      if (redValue < 0) {
        redValue = 0;
      }

      if (redValue > 255) {
        redValue = 255;
      }
    } catch (Exception ex) {
      redValue = 0;
    }

    try {
      greenValue = Integer.parseInt(greenField.getText());

      if (greenValue < 0) {
        greenValue = 0;
      }

      if (greenValue > 255) {
        greenValue = 255;
      }
    } catch (Exception ex) {
      greenValue = 0;
    }

    try {
      blueValue = Integer.parseInt(blueField.getText());

      if (blueValue < 0) {
        blueValue = 0;
      }

      if (blueValue > 255) {
        blueValue = 255;
      }
    } catch (Exception ex) {
      blueValue = 0;
    }

    color = new Color(redValue, greenValue, blueValue);
  }


  public Color getColor() {
    return color;
  }

  // lets the dialog's action apply the entered values
  static void apply(ColorDialog dialog) {
    dialog.applyColor();
  }

  private static final String strings[];

  // decodes the dialog's text resources; the blob holds length-prefixed XOR-encoded chunks
  static {
    String[] decoded = new String[2];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    int chunkLength = '\u0005';
    int key = 12;
    int[] masks = { 29, 51, 119, 65, 76, 16, 46 };
    int pos = -1;
    while (blobLength > 0) {
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int k = 0;
      do {
        chars[k] = (char)(chars[k] ^ (key ^ masks[k % 7]));
        k++;
      } while (k < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos >= blobLength) {
        break;
      }
      chunkLength = blob.charAt(pos);
    }
    strings = decoded;
  }
}
