/*
 * Turns wheel movement over a chart into a panRange call on that chart. The direction string
 * passed comes from a two-entry label table decoded once when the class loads. Rotation below zero
 * selects the first label; zero or positive rotation selects the second.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class ZoomWheelListener implements MouseWheelListener {
   final SeriesChartPanel2 chart;
   private static final String[] labels;

   ZoomWheelListener(SeriesChartPanel2 chart) {
      this.chart = chart;
   }

   @Override
   public void mouseWheelMoved(MouseWheelEvent event) {
      int[] sizes = MainMenuBar8.getSizes();
      // getPreciseWheelRotation reports fractional steps, so even a partial notch upward counts as
      // negative; exactly zero goes to the second label.
      if(event.getPreciseWheelRotation() < 0) {
         String direction = labels[0];
         this.chart.panRange(direction);
         if(sizes != null) {
            return;
         }
      }

      String otherDirection = labels[1];
      this.chart.panRange(otherDirection);
   }

   // decodes the packed string table
   static {
      // Each chunk's characters are XOR-ed with 96 combined with a mask that cycles every seven
      // characters. The first chunk is two characters long, and the character after each chunk
      // gives the next length until the packed text is used up.
      String[] decoded = new String[2];
      int decodedCount = 0;
      String packed = "";
      int packedLength = "".length();
      int chunkLength = 2;
      int position = -1;

      while(packedLength > 0) {
         ++position;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 119;
               break;
            case 1:
               mask = 57;
               break;
            case 2:
               mask = 49;
               break;
            case 3:
               mask = 121;
               break;
            case 4:
               mask = 76;
               break;
            case 5:
               mask = 22;
               break;
            default:
               mask = 72;
               break;
            }

            chars[index] = (char)(chars[index] ^ (96 ^ mask));
            ++index;
         } while(index < chars.length);

         decoded[decodedCount++] = new String(chars).intern();
         position += chunkLength;
         if(position >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(position);
      }

      labels = decoded;
   }
}
