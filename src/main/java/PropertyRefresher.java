/*
 * Calls updateStatus on the ChartDialog2 given at construction, but only for events whose property
 * name equals watchedProperty. That name is fixed once, when the class loads.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * ChartDialog Helper Class
 * Updates the chart dialog's status when the watched property changes.
 */
class PropertyRefresher implements PropertyChangeListener {

   final ChartDialog2 target;
   /**
    * Built in the static block by XOR-ing each character with 35 combined with a mask picked by
    * index mod 7; the length guard keeps the do-while from indexing an empty array.
    */
   private static final String watchedProperty;
   static {
      char[] chars = "".toCharArray();
      int k = 0;
      if (chars.length > 0) do {
         int mask;
         switch (k % 7) {
            case 0: mask = 43; break;
            case 1: mask = 40; break;
            case 2: mask = 51; break;
            case 3: mask = 109; break;
            case 4: mask = 49; break;
            case 5: mask = 72; break;
            default: mask = 62; break;
         }
         chars[k] = (char) (chars[k] ^ (35 ^ mask));
         k++;
      } while (k < chars.length);
      watchedProperty = new String(chars).intern();
   }
   
   PropertyRefresher(ChartDialog2 target) {
      this.target = target;
   }

   public void propertyChange(PropertyChangeEvent e) {
      // Events for any other property name are ignored.
      if (e.getPropertyName().equals(watchedProperty))
         target.updateStatus();
   }
}
