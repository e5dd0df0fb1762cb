/*
 * A modal, resizable dialog that shows a chart panel under a player control header, with one
 * action button along the bottom. The constructor sizes the window to 800 by 600 clamped to the
 * screen, centres it on the owner and builds the layout. update then pushes three signal settings
 * into the chart and picks a display mode and scale from a configured text value and
 * PlayerControlPanel flags. Closing the window through its frame clears accepted and disposes the
 * dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class InputDialog extends JDialog {
  JDialog owner;
  /**
   * Reset to false when the window is closed through its frame, so a caller reading it after the
   * modal dialog returns sees a cancel.
   */
  public boolean accepted = false;
  String text = strings[4];
  /**
   * Holds either mode 0 with scale 1 or mode 2 with scale 0.25, as chosen in update.
   */
  int mode = 0;
  double scale = 1;
  ChartPanel5 dataPanel;
  PlayerControlPanel header;
  /**
   * The action receives this dialog and the button below is built from it, so the button carries
   * the action's behaviour; buildLayout later replaces the button text.
   */
  Action action = new ApplyAction10(this);
  JButton button = new JButton(action);
  /**
   * Filled once by the static block below; the constructor, buildLayout and update read entries by
   * index.
   */
  private static final String[] strings;

  // decodes the packed string table
  static {
    String[] decoded = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    int chunkLength = 6;
    int position = -1;
    int key = 118;
    boolean lastPart = false;

    while (packedLength > 0) {
      position++;
      // Each chunk starts one character after the position marker and runs for chunkLength
      // characters.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 114;
            break;
          case 1:
            mask = 101;
            break;
          case 2:
            mask = 117;
            break;
          case 3:
            mask = 109;
            break;
          case 4:
            mask = 26;
            break;
          case 5:
            mask = 41;
            break;
          default:
            mask = 119;
            break;
        }
        // Each character is XORed with the key combined with one of seven masks picked by its
        // index modulo 7, so the same character is changed differently at different positions.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);

      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < packedLength) {
        // The character right after a chunk gives the next chunk's length; the increment at the
        // top of the loop then steps past it.
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }

      // When the first source runs out, a second source is read with its own key and starting
      // length, and lastPart makes the loop stop after it.
      packed = "";
      packedLength = packed.length();
      chunkLength = 5;
      position = -1;
      key = 26;
      lastPart = true;
    }
    strings = decoded;
  }

  public InputDialog(JDialog owner) {
    super(owner, strings[3], true);
    super.setResizable(true);
    this.setModal(true);
    this.setSize(800, 600);
    // Each dimension is clamped on its own; on a 1024 by 576 screen the width of 800 stays and the
    // height drops from 600 to 576.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = this.getSize();
    if (size.height > screenSize.height) {
      size.height = screenSize.height;
    }

    if (size.width > screenSize.width) {
      size.width = screenSize.width;
    }

    this.setSize(size);
    super.setLocation(SettingsUtil.getCenteredLocation(this, owner));
    // Closing is handled in processWindowEvent instead, so accepted can be reset before the dialog
    // is disposed.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.owner = owner;

    try {
      this.buildLayout();
    } catch (Exception e) {
      // a failed layout leaves the dialog without content
    }
  }

  @Override
  protected void processWindowEvent(WindowEvent event) {
    super.processWindowEvent(event);
    // 201 is WINDOW_CLOSING
    if (event.getID() == WindowEvent.WINDOW_CLOSING) {
      // Marks the dialog as cancelled before disposing it.
      this.accepted = false;
      this.getSize();
      this.dispose();
    }

    event.getID();
  }

  private void buildLayout() {
    this.setLayout(new BorderLayout());
    this.dataPanel = new ChartPanel5(this);
    this.header = new PlayerControlPanel(this.dataPanel);
    // The chart panel keeps the header as its model and the header was built around the chart
    // panel, so both exist before updateVisibility runs.
    this.dataPanel.model = this.header;
    this.header.updateVisibility();
    this.header.setPreferredSize(new Dimension(1000, 24));
    JPanel panel = new JPanel();
    panel.setPreferredSize(new Dimension(1000, 32));
    // Alignment 2 is FlowLayout.RIGHT, so the button sits at the bottom right.
    FlowLayout layout = new FlowLayout(2);
    layout.setHgap(6);
    layout.setVgap(4);
    panel.setLayout(layout);
    this.button.setDefaultCapable(false);
    this.button.setMargin(new Insets(2, 2, 2, 2));
    this.button.setText(strings[5]);
    this.button.setPreferredSize(new Dimension(50, 25));
    panel.add(this.button, (Object)null);
    this.add(this.header, strings[1]);
    this.add(this.dataPanel, strings[0]);
    this.add(panel, strings[2]);
  }

  /**
   * The chart receives the three series first; mode and scale are then chosen from the configured
   * text and the flags.
   */
  public void update(SignalSettings first, SignalSettings second, SignalSettings third) {
    this.dataPanel.setSeries(first, second, third);
    int[] flags = PlayerControlPanel.getFlags();
    Hashtable properties = AppConfig.listener.properties;
    this.text = SettingsUtil.getString(properties, strings[6], strings[7]);
    // Mode 0 and scale 1 stay only when the text equals the default entry and there are no flags;
    // a null or different text, or any flags, reaches the lines below and sets mode 2 and scale
    // 0.25.
    if (this.text != null && this.text.equals(strings[4])) {
      this.mode = 0;
      this.scale = 1.0;
      if (flags == null) {
        return;
      }
    }

    this.mode = 2;
    this.scale = 0.25;
  }
}
