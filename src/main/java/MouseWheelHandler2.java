/*
 * Turns mouse wheel movement into scroll calls on the owning chart panel, passing one of two table
 * strings depending on direction; the table is decoded once at class load.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class MouseWheelHandler2 implements MouseWheelListener {

    final ChartPanel5 owner;

    MouseWheelHandler2(final ChartPanel5 owner) {
        this.owner = owner;
    }

    private static final String[] lookups;

    // Encoded entries follow each other; after each one comes the length of the next.
    static {
        final String encoded = "";
        final String[] decoded = new String[2];
        int count = 0;
        int pos = 0;
        // The first block is always four chars long, and each later length is read from the char
        // that follows a block.
        int length = 4;
        while (encoded.length() > 0) {
            decoded[count++] = decode(encoded.substring(pos, pos + length));
            pos += length;
            if (pos >= encoded.length()) {
                break;
            }
            length = encoded.charAt(pos);
            pos++;
        }
        lookups = decoded;
    }

    private static String decode(final String block) {
        final char[] chars = block.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with a fixed value combined with a key that cycles every seven
            // positions.
            chars[i] = (char) (chars[i] ^ (101 ^ keyAt(i % 7)));
        }
        return new String(chars).intern();
    }

    private static int keyAt(final int index) {
        switch (index) {
            case 0:
                return 53;
            case 1:
                return 103;
            case 2:
                return 102;
            case 3:
                return 11;
            case 4:
                return 120;
            case 5:
                return 63;
            default:
                return 123;
        }
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        // Negative rotation, meaning the wheel moved up or away from the user, sends lookups[1];
        // zero or positive rotation sends lookups[0].
        if (e.getPreciseWheelRotation() < 0) {
            owner.scroll(lookups[1]);
        }
        else {
            owner.scroll(lookups[0]);
        }
    }

}
