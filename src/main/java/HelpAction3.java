/*
 * Builds one fixed text at class load, XOR-ing each char with a mask from a seven-entry key cycle,
 * then on every action event hands that text and its CountPanel to CountPanel.adjustCountFor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HelpAction3 extends AbstractAction {
    final CountPanel menu;

    private static final String text;

    // decodes the text passed to the count panel
    static {
        final char[] chars = "".toCharArray();
        int i = 0;
        // The guard is needed because a bare do-while would touch chars[0] even on an empty array.
        // The key repeats every seven chars, so i = 9 uses case 2, key 102.
        if (chars.length > 0) do {
            final int key;
            switch (i % 7) {
            case 0:
                key = 78;
                break;
            case 1:
                key = 39;
                break;
            case 2:
                key = 102;
                break;
            case 3:
                key = 25;
                break;
            case 4:
                key = 27;
                break;
            case 5:
                key = 49;
                break;
            default:
                key = 93;
                break;
            }
            // Each char is XOR-ed with the fixed base 20 combined with the key chosen for its
            // position.
            chars[i] = (char) (chars[i] ^ (20 ^ key));
            i++;
        } while (i < chars.length);
        // Interned, so every use shares the single pooled instance.
        text = new String(chars).intern();
    }

    HelpAction3(final CountPanel menu) {
        this.menu = menu;
    }

    /**
     * Passes the decoded text to the {@link CountPanel}.
     * 
     * @param event
     *            the event object
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        CountPanel.adjustCountFor(menu, text);
    }
}
