/**
 * Splits a line on a separator string decoded once at class load and always returns forty fields
 * padded with empty strings. The class also holds a shared SettingsUtil array, which the static
 * initializer sets and splitFields may replace.
 */
public class FieldSplitter {
   private static SettingsUtil[] entries;
   private static final String separator;

   public static String[] splitFields(String line) {
      String[] fields = new String[40];

      // Pre-filling means callers never see null: a line giving three parts leaves slots 3 to 39
      // empty.
      for(int i = 0; i < fields.length; ++i) {
         fields[i] = "";
      }

      String[] parts = line.split(separator);

      // Parts beyond the fortieth are dropped.
      for(int i = 0; i < parts.length && i < fields.length; ++i) {
         fields[i] = parts[i];
      }

      if (SignalMath.isInactive()) {
         setEntries(new SettingsUtil[4]);
      }

      return fields;
   }

   public static void setEntries(SettingsUtil[] newEntries) {
      entries = newEntries;
   }

   public static SettingsUtil[] getEntries() {
      return entries;
   }

   static {
      setEntries(new SettingsUtil[1]);
      // Decode the separator in place
      char[] chars = "".toCharArray();
      int i = 0;

      if (chars.length > 0) do {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 93;
            break;
         case 1:
            mask = 127;
            break;
         case 2:
            mask = 91;
            break;
         case 3:
            mask = 99;
            break;
         case 4:
            mask = 44;
            break;
         case 5:
            mask = 44;
            break;
         default:
            mask = 91;
         }

         chars[i] = (char)(chars[i] ^ (1 ^ mask));
         ++i;
      } while(i < chars.length);

      separator = (new String(chars)).intern();
   }
}
