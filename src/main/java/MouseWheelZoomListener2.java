import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class MouseWheelZoomListener2 implements MouseWheelListener {
   final CanvasView view;
   static final String[] commands;

   MouseWheelZoomListener2(CanvasView view) {
      this.view = view;
   }

   @Override
   public void mouseWheelMoved(MouseWheelEvent event) {
      boolean flag = Environment.getFlag();
      double rotation = event.getPreciseWheelRotation();
      if (rotation < 0) {
         this.view.runCommand(commands[0]);
         if (!flag) {
            return;
         }
      }

      this.view.runCommand(commands[1]);
   }

   static {
      // Decode the packed command table; each chunk is preceded by its length
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0002';
      int pos = -1;

      while(packedLength > 0) {
         ++pos;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
         int i = 0;

         do {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 9;
               break;
            case 1:
               mask = 44;
               break;
            case 2:
               mask = 41;
               break;
            case 3:
               mask = 94;
               break;
            case 4:
               mask = 33;
               break;
            case 5:
               mask = 37;
               break;
            default:
               mask = 75;
            }

            chars[i] = (char)(chars[i] ^ (115 ^ mask));
            ++i;
         } while(i < chars.length);

         decoded[count++] = (new String(chars)).intern();
         pos += chunkLength;
         if (pos >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(pos);
      }

      commands = decoded;
   }
}
