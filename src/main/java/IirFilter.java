/**
 * Produces count values from a coefficient array and a starting value, using three passes over two
 * fixed 28000-slot scratch arrays, so order must stay below 28000 and coefficients needs at least
 * max(order, 1) entries. The first two passes build the arrays and the last emits one value per
 * step. With order 0 the result is value followed by zeros, and a count of 0 gives an empty array.
 */
public class IirFilter {
   public static double[] filter(double[] coefficients, double value, int order, int count) {
      double[] forward = new double[28000];
      double[] backward = new double[28000];
      int[] sizes = MainMenuBar8.getSizes();
      backward[0] = -coefficients[0];

      for (int stage = 2; stage <= order; ++stage) {
         if (coefficients[stage - 1] != 0.0D) {
            int last = stage - 1;

            // Saving the old forward entry first lets both mirrored slots update from their
            // pre-stage values.
            for (int k = 1; k <= last; ++k) {
               double saved = forward[k - 1];
               int mirror = stage - k;
               forward[k - 1] = forward[k - 1] - coefficients[stage - 1] * backward[mirror - 1];
               backward[mirror - 1] = backward[mirror - 1] - coefficients[stage - 1] * saved;
            }

            backward[stage - 1] = -coefficients[stage - 1];
         } else {
            backward[stage - 1] = 0.0D;
         }

         if (sizes == null) {
            break;
         }
      }

      // Runs from the highest slot down, so each slot is read before the next iteration overwrites
      // it.
      for (int stage = 1; stage <= order; ++stage) {
         int index = order - stage + 2;
         forward[index - 1] = value * forward[index - 1 - 1] - backward[index - 1 - 1];
         backward[index - 1] = forward[index - 1 - 1] - value * backward[index - 1 - 1];
         if (sizes == null) {
            break;
         }
      }

      forward[0] = value;
      backward[0] = 1.0D;
      double[] result = new double[count];
      int tail = order + 1;
      double current = 0.0D;

      for (int step = 1; step <= count; ++step) {
         current = forward[0];
         result[step - 1] = current;

         // Each step shifts forward down one slot, subtracting the emitted value times the
         // matching backward entry; the top slot is then cleared so it feeds zero.
         for (int k = 1; k <= order; ++k) {
            forward[k - 1] = forward[k + 1 - 1] - current * backward[k + 1 - 1];
         }

         forward[tail - 1] = 0.0D;
         if (sizes == null) {
            break;
         }
      }

      return result;
   }
}
