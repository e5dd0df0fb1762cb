/*
 * Builds a one-row status bar for a PlotDialog, using a BorderLayout with an action button, an
 * InfoPanel of three labels and an icon button. The constraint names and the button caption come
 * from the static STRINGS table, which is filled when the class loads. After construction, callers
 * drive the bar through updateIcon, setStatus, setHint and setDetail, and each of these writes
 * straight into the child components.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ActionBarPanel extends JPanel {

  PlotDialog owner;

  InfoPanel statusPanel = new InfoPanel();
  JButton iconButton = new JButton();
  Action toolbarAction = new ActionBarAction(this);
  /**
   * The button is built from the action, so it takes the action's properties first; initComponents
   * later replaces its text.
   */
  JButton actionButton = new JButton(toolbarAction);

  BorderLayout layout = new BorderLayout();

  public ActionBarPanel(PlotDialog owner) {
    // Errors during setup are printed and swallowed, so the constructor always returns, even with
    // a half-built panel.
    try {
      this.owner = owner;
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    this.setLayout(layout);

    iconButton.setBorder(null);
    iconButton.setPreferredSize(new Dimension(60, 21));
    iconButton.setFocusable(false);
    iconButton.setContentAreaFilled(false);
    iconButton.setOpaque(true);

    // Sets the starting icon before the button is placed.
    updateIcon(0);

    actionButton.setBorder(null);
    actionButton.setPreferredSize(new Dimension(80, 21));
    actionButton.setFocusable(false);
    actionButton.setContentAreaFilled(false);
    actionButton.setOpaque(true);
    // The caption is a table entry followed by the vendor name from AppConfig.
    actionButton.setText(STRINGS[0] + AppConfig.vendor);

    // The table entries are passed as BorderLayout constraints, so each must name a distinct
    // BorderLayout region or the components overlap.
    this.add(actionButton, STRINGS[1]);
    this.add(statusPanel, STRINGS[2]);
    this.add(iconButton, STRINGS[3]);
  }

  /**
   * i selects the icon: 0 picks the idle icon, 1 the busy icon, and other values the default icon.
   */
  public void updateIcon(int i) {
    final int[] thru = OptionsPanel.getCache();
    if (i == 0) { iconButton.setIcon(Icons.statusIdleIcon); if (thru != null) return; }
    if (i == 1) { iconButton.setIcon(Icons.statusBusyIcon); if (thru != null) return; }
    iconButton.setIcon(Icons.statusDefaultIcon);
  }

  public void setStatus(String text, Color color) {
    // Null text becomes empty and a leading space pads the label; a null color falls back to the
    // panel's own background, which clears any highlight.
    if (text == null) { text = ""; }
    statusPanel.wideLabel.setText(" " + text);
    if (color == null) { color = this.getBackground(); }
    statusPanel.wideLabel.setBackground(color);
  }

  public void setHint(String text) {
    final int[] thru = OptionsPanel.getCache();
    // An empty hint clears the tooltip, while a non-empty hint also becomes the tooltip so a
    // clipped label can still be read in full.
    if (text == null || text.equals("")) {
      statusPanel.plainLabel.setText(" " + text);
      statusPanel.plainLabel.setToolTipText("");
      if (thru != null) return;
    }
    statusPanel.plainLabel.setText(" " + text);
    statusPanel.plainLabel.setToolTipText(text);
  }

  public void setDetail(String text) {
    final int[] thru = OptionsPanel.getCache();
    // The foreground is reset to black on every call, which undoes any color set on this label
    // elsewhere.
    statusPanel.narrowLabel.setForeground(Color.BLACK);
    if (text == null || text.equals("")) {
      statusPanel.narrowLabel.setText(" " + text);
      statusPanel.narrowLabel.setToolTipText("");
      if (thru != null) return;
    }
    statusPanel.narrowLabel.setText(" " + text);
    statusPanel.narrowLabel.setToolTipText(text);
  }

  private static final String[] STRINGS;

  // decodes the obfuscated string table
  static {
    String[] decoded = new String[4];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = 3;
    int pos = -1;
    int key = 122;
    boolean lastPart = false;

    // Each chunk's characters are XORed with key ^ mask, where the mask cycles by position mod 7.
    // The character after a chunk gives the next chunk's length, and a second pass with a new key
    // runs once before the loop stops.
    while (dataLength > 0) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 124;
            break;
          case 1:
            mask = 19;
            break;
          case 2:
            mask = 47;
            break;
          case 3:
            mask = 84;
            break;
          case 4:
            mask = 125;
            break;
          case 5:
            mask = 1;
            break;
          default:
            mask = 56;
            break;
        }
        chars[j] = (char)(chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);

      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = 6;
      pos = -1;
      key = 13;
      lastPart = true;
    }
    STRINGS = decoded;
  }
}
