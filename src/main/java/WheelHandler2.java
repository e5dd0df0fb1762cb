/*
 * Turns mouse-wheel motion into pan calls on a GraphPanel5, using two command strings built once
 * at class load. A negative rotation pans with commands[0]. Zero or positive rotation pans with
 * commands[1] only.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelHandler2 implements MouseWheelListener {

    final GraphPanel5 owner;

    WheelHandler2(GraphPanel5 panel) {

        super();

        this.owner = panel;
    }

    public void mouseWheelMoved(MouseWheelEvent event) {
        double rotation = event.getPreciseWheelRotation();
        boolean flagged = Environment.getFlag();
        // With Environment.getFlag true, a negative rotation falls through after commands[0] and
        // pans with commands[1] as well; with it false, only commands[0] is used.
        if (rotation < 0) {

            this.owner.pan(WheelHandler2.commands[0]);

            if (!flagged) {
                return;
            }
        }

        this.owner.pan(WheelHandler2.commands[1]);
    }
    private static final String[] commands;
    static {
        String raw = "";
        // Room for exactly two commands.
        String[] result = new String[0x2];
        int index = 0x0;
        int length = raw.length();
        // The first chunk has a fixed length of 2. Each later chunk's length is read from the char
        // just before that chunk.
        int step = 0x2;
        int offset = -1;
        while (length > 0) {
            // The increment skips the length char, so the first chunk starts at offset 0. In a
            // 5-char raw string, chars 0–1 form the first chunk, char 2 holds the next length (say
            // 2), and chars 3–4 form the second chunk.
            offset++;
            char[] array = raw.substring(offset, offset + step).toCharArray();
            int current = 0x0;
            // each chunk is XORed with 81 and a key that cycles every seven characters
            do {
                int mask;
                switch (current % 7) {
                    case 0:
                        mask = 58;
                        break;
                    case 1:
                        mask = 58;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 118;
                        break;
                    case 4:
                        mask = 85;
                        break;
                    case 5:
                        mask = 102;
                        break;
                    default:
                        mask = 115;
                        break;
                }
                // Chunk position current, not position in raw, picks the mask, so every chunk
                // restarts at case 0.
                array[current] = (char) (array[current] ^ (81 ^ mask));
                current++;
            } while (current < array.length);
            result[index++] = new String(array).intern();
            // Stops once the next offset reaches the end of raw; otherwise the char at that offset
            // supplies the next chunk's length.
            if ((offset += step) >= length) {
                break;
            }
            step = raw.charAt(offset);
        }
        commands = result;
    }
}
