/*
 * A Swing panel that shows three white, opaque labels with lowered bevel borders, placed by a
 * BorderLayout whose region names come from a string table the static initializer builds when the
 * class loads. The constructor builds the components and prints any exception instead of throwing
 * it, and the public label fields let callers set the text directly.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InfoPanel extends JPanel {
  BorderLayout layout = new BorderLayout();
  public JLabel wideLabel = new JLabel();
  public JLabel plainLabel = new JLabel();
  public JLabel narrowLabel = new JLabel();

  public InfoPanel() {
    try {
      initComponents();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    setLayout(layout);
    wideLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    // BorderLayout uses only the width or only the height of a preferred size, depending on the
    // region the label is put in, and it stretches the other dimension.
    wideLabel.setPreferredSize(new Dimension(340, 21));
    wideLabel.setBackground(Color.white);
    // JLabel is not opaque by default, and without this call the white background would never be
    // painted.
    wideLabel.setOpaque(true);
    plainLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    plainLabel.setBackground(Color.white);
    plainLabel.setOpaque(true);
    narrowLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    narrowLabel.setPreferredSize(new Dimension(185, 21));
    narrowLabel.setBackground(Color.white);
    narrowLabel.setOpaque(true);
    // The static initializer has run by the time any constructor runs, so lookupStrings is filled
    // here.
    add(wideLabel, lookupStrings[2]);
    add(plainLabel, lookupStrings[1]);
    add(narrowLabel, lookupStrings[0]);
  }

private final static String[] lookupStrings;

// The packed text is a run of length-prefixed segments XOR-encoded with a fixed key.
static {
  // The array size caps the segment count at 3, and a fourth segment would throw
  // ArrayIndexOutOfBoundsException.
  String[] decoded = new String[3];
  int count = 0;
  String packed = "";
  int length = packed.length();
  int segmentLength = 4;
  int pos = -1;
  // Each character is XORed with 40 ^ mask[j % 7], and j restarts at 0 for every segment.
  int[] mask = { 78, 43, 31, 18, 101, 72, 66 };
  while (length > 0) {
    pos++;
    // The first segment spans [0,4); the character at 4 gives the next length, and the pos++ at
    // the top of the loop skips it, so the next segment starts at 5.
    char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
    int j = 0;
    do {
      chars[j] = (char) (chars[j] ^ (40 ^ mask[j % 7]));
      j++;
    } while (j < chars.length);
    decoded[count++] = new String(chars).intern();
    if ((pos += segmentLength) >= length) break;
    segmentLength = packed.charAt(pos);
  }
  lookupStrings = decoded;
}
}
