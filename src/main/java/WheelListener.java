/*
 * Turns mouse wheel movement into a shift of a RangePlotPanel. The sign of the precise rotation
 * picks one of two command strings built when the class loads, and RangePlotPanel.accessShiftView
 * receives that command together with the panel.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Passes mouse wheel rotation to the range plot panel as a command.
 */
class WheelListener implements MouseWheelListener {

    final RangePlotPanel owner;
    private static final String[] commands;
    static {
       // Reads the packed string part by part, starting with a length of 2; the character after
       // each part gives the next part's length. Every character is XOR-ed with 89 combined with a
       // mask picked by index mod 7, and the loop stops after the last part.
       String[] decoded = new String[2];
       int count = 0;
       String packed = "";
       int packedLength = "".length();
       int partLength = 2;
       int pos = -1;
       while (packedLength > 0) {
          pos++;
          char[] chars = packed.substring(pos, pos + partLength).toCharArray();
          int k = 0;
          do {
             int mask;
             switch (k % 7) {
                case 0: mask = 75; break;
                case 1: mask = 110; break;
                case 2: mask = 7; break;
                case 3: mask = 75; break;
                case 4: mask = 49; break;
                case 5: mask = 113; break;
                default: mask = 20; break;
             }
             chars[k] = (char) (chars[k] ^ (89 ^ mask));
             k++;
          } while (k < chars.length);
          decoded[count++] = new String(chars).intern();
          pos += partLength;
          if (pos < packedLength) {
             partLength = packed.charAt(pos);
             continue;
          }
          break;
       }
       commands = decoded;
    }
    WheelListener(RangePlotPanel owner) {
      this.owner = owner;
    }
    public void mouseWheelMoved(MouseWheelEvent p) {
      double col = p.getPreciseWheelRotation();
      // Negative rotation, with the wheel moved up or away from the user, selects commands[0];
      // zero or positive rotation selects commands[1].
      if (col < 0) RangePlotPanel.accessShiftView(owner, commands[0]);
      else RangePlotPanel.accessShiftView(owner, commands[1]);
   }

}
