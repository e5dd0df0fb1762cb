/*
 * Shows an undecorated window centred on the screen, with an image loaded from the class path and
 * a vendor caption laid over it near the lower right corner. The constructor builds and shows the
 * window at once, then starts a thread that receives the window, the requested delay and a close
 * task. A separate progress loop, entered through advanceProgress, counts in fixed steps once per
 * second up to a maximum.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class SplashWindow extends JWindow {

    int delay;
    /**
     * Reads the static table, so that table must be filled before any instance exists, which class
     * initialisation guarantees.
     */
    String imageName = SplashWindow.strings[0];

    int progress = 0;
    /**
     * At 500 per one-second tick, 210000 takes 420 ticks, about seven minutes.
     */
    int progressMax = 210000;
    private static final String[] strings;

    // Decodes the string table from two packed blocks, each with its own key
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Within a block, each entry is preceded by a char giving its length. The first length is
        // given here as 22, and later lengths are read from the packed text after each entry.
        char partLength = '\u0016';
        int pos = -1;
        int key = 106;
        boolean lastBlock = false;
        while (true) {
            // An empty block ends decoding at once and publishes the array as it stands, with any
            // unfilled slots null.
            if (packedLength == 0) { strings = decoded; break; }
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            boolean decodeFirst = chars.length <= 1;
            while (decodeFirst || index < chars.length) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 58;
                        break;
                    case 1:
                        mask = 21;
                        break;
                    case 2:
                        mask = 97;
                        break;
                    case 3:
                        mask = 87;
                        break;
                    case 4:
                        mask = 34;
                        break;
                    case 5:
                        mask = 9;
                        break;
                    default:
                        mask = 102;
                        break;
                }
                // Each char is XORed with the block key XOR a mask cycling over seven positions,
                // so the same step reverses itself.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
                decodeFirst = false;
            }
            decoded[count++] = new String(chars).intern();
            // pos now points at the next length char; if that char lies inside the block, the loop
            // reads it and decodes the next entry.
            if ((pos += partLength) < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock) {
                strings = decoded;
                break;
            }
            // After the first block, the second block is set up with key 6 and a first length of
            // 8, and lastBlock makes the end of that block stop the loop.
            packed = "";
            packedLength = "".length();
            partLength = '\b';
            pos = -1;
            key = 6;
            lastBlock = true;
        }
    }

    public SplashWindow(MainFrame3 owner, int delay) {
        super(owner);
        this.delay = delay;
        buildWindow();
    }

    private void buildWindow() {
        ClassLoader classLoader = getClass().getClassLoader();
        // A null layout means each child is placed by the explicit bounds set below.
        getContentPane().setLayout(null);
        java.net.URL imageUrl = classLoader.getResource(strings[3] + imageName);
        // When the resource is missing, a 400 by 250 blank icon is used instead, so the window
        // size still follows the icon.
        ImageIcon icon = imageUrl != null ? new ImageIcon(imageUrl) : Icons.blank(400, 250);
        int iconHeight = icon.getIconHeight();
        int iconWidth = icon.getIconWidth();
        setSize(new Dimension(iconWidth, iconHeight));
        JLabel imageLabel = new JLabel(icon);
        imageLabel.setBounds(new Rectangle(0, 0, iconWidth, iconHeight));
        JLabel textLabel = new JLabel(strings[2] + AppConfig.vendor);
        textLabel.setFont(new Font(null, Font.PLAIN, 14));
        textLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Pins the caption 185 pixels in from the right and 40 up from the bottom; for a 400 by
        // 250 image, its 180 by 20 box starts at (215, 210).
        textLabel.setBounds(new Rectangle(iconWidth - 185, iconHeight - 40, 180, 20));
        // The caption is added first, which gives it the lower index and so draws it above the
        // image.
        getContentPane().add(textLabel, null);
        getContentPane().add(imageLabel, null);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension preferredSize = imageLabel.getPreferredSize();
        // Centres the window using the image label's preferred size; on a 1920 by 1080 screen, a
        // 400 by 250 image lands at (760, 415).
        setLocation(screenSize.width / 2 - preferredSize.width / 2, screenSize.height / 2 - preferredSize.height / 2);
        addMouseListener(new DialogDismissListener(this));
        int delay = this.delay;
        DialogCloseTask closeTask = new DialogCloseTask(this);
        DelayedDialogTask delayTask = new DelayedDialogTask(this, delay, closeTask);
        // The window is shown before the thread starts, so the delay counts from when the window
        // appears.
        setVisible(true);
        new Thread(delayTask).start();
    }

    // Advances the progress counter every second until it reaches the maximum
    private void runProgress() {
        // When getResolvers returns null, the first pass skips the limit test; every later pass
        // runs it.
        boolean check = AppConfig.getResolvers() != null;
        while (true) {
            if (check) {
                if (progress >= progressMax) {
                    return;
                }
            }
            int percent = 100 * progress / progressMax;
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            // Progress grows only after each one-second sleep, so the loop exits once the 500-step
            // increments reach progressMax.
            progress += 500;
            check = true;
        }
    }

    static void advanceProgress(SplashWindow window) {
        // Runs the loop on the calling thread, which blocks until progress reaches the maximum.
        window.runProgress();
    }
}
