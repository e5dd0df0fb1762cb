import java.awt.Color;
import java.util.Hashtable;

public class DataSeries {

   private static boolean verbose = false;
   static int maxLabelLength;

   public DataSeries() {
      try {
         init();
      }
      catch (Exception ex) {
      }
   }

   private void init() {

   }    

   public void load(Hashtable theTable) {
      boolean v = isVerbose();
      label = SettingsUtil.getString(theTable, keys[3], label); 	    
      shortLabel = SettingsUtil.getString(theTable, keys[13], shortLabel);
      clampShortLabel();
      lowerBound = SettingsUtil.getDouble(theTable, keys[0], lowerBound);
      upperBound = SettingsUtil.getDouble(theTable, keys[1], lowerBound);
      colorIndex = SettingsUtil.getInt(theTable, keys[9], colorIndex); 
      visible = SettingsUtil.getBoolean(theTable, keys[11], visible);
      size = SettingsUtil.getDouble(theTable, keys[4], size);
      if (v) {
         PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
      }

   }

   public Hashtable save() {
      Hashtable theTable = new Hashtable();
      theTable.put(keys[12], label);
      theTable.put(keys[17], shortLabel);
      theTable.put(keys[1], lowerBound);
      theTable.put(keys[14], upperBound);
      theTable.put(keys[6], visible);
      theTable.put(keys[8], colorIndex);
      theTable.put(keys[5], size);

      return theTable;
   }
 
   public String label = null;	
   public String shortLabel = null;
   public double lowerBound = AppConfig.noValue;
   public double upperBound = AppConfig.noValue;
   public int colorIndex = 40;
   public boolean visible = true;
   public double size = 12.0;

   public static void setVerbose(boolean verboseState) {
      verbose = verboseState;
   }

   public static boolean isVerbose() {
      return verbose;
   }

   public static boolean isQuiet() {
      if (isVerbose()) {
         return false;
      }
      return true;
   }

   public void clampShortLabel() {
      boolean v = isVerbose();
      if (shortLabel != null && shortLabel.length() > maxLabelLength) {
         shortLabel = shortLabel.substring(0, maxLabelLength - 1);
         if (!v) {
            return;
         }
      }
      if (shortLabel == null && label != null) {
         if (label.length() > maxLabelLength) {
            shortLabel = label.substring(0, maxLabelLength - 1);
            if (!v) {
               return;
            }
         }
         shortLabel = label;
      }
   }

   public String getDisplayLabel() {
      boolean v = isVerbose();
      if (shortLabel != null) {
         if (!shortLabel.equals("")) {
            return shortLabel;
         }
      }

      if (label.length() <= maxLabelLength) {
         shortLabel = label;
         return shortLabel;
      }
      shortLabel = label.substring(0, maxLabelLength - 1);
      if (v) {
         shortLabel = label;
      }
      return shortLabel;
   }

   public Color getColor() {
      Color returnColor = SwingColors.palette[colorIndex];
         return returnColor;
   }

   public double getSize() {

         return size;
   }

   public boolean getVisible() {

         return visible;
   }

   public double lowerValue(String units) {
      if (lowerBound == AppConfig.noValue) {
         return AppConfig.noValue;
      }
      if (units.equals(keys[2])) {
         return lowerBound;
      }
      return MathUtil.convert(lowerBound);
   }

   public double upperValue(String units) {
      if (upperBound == AppConfig.noValue) {
         return AppConfig.noValue;
      }
      if (units.equals(keys[10])) {
         return upperBound;
      }
      return MathUtil.convert(upperBound);
   }
 
   public double valueOf(LookupCurve cA, String units) {
      double returnVal = AppConfig.noValue;
      try {
         returnVal = cA.inverseLookup(lowerValue(units));
      }
      catch (Exception ex) {

      }
      return returnVal;
   }

   public double adjustedValue(LookupCurve calibrationCurve, String units, CurveModel cM) {
      double dataValue  = valueOf(calibrationCurve, units);
      double adjust = 0.0;

      if (cM == null) {
         return dataValue;
      }
      adjust = cM.interpolate((dataValue-calibrationCurve.origin));
      return dataValue + adjust; 
   }

   public String describe(LookupCurve cA, String units, String incoming) {
      String returnVal = label;
      String value = SettingsUtil.format(lowerValue(incoming), 4);
      double valueMag = valueOf(cA, units);  

      returnVal += keys[16] + value + keys[15] + incoming + "";
      if (valueMag != AppConfig.noValue) {
         returnVal += " " + SettingsUtil.format(valueMag, 4) + keys[7];
      }
      return returnVal;      
   }

   private static final String[] keys;

   // Decodes the key table: two blocks of length-prefixed parts, each XOR-masked with its block's key
   static {
      String[] decoded = new String[18];
      int count = 0;
      setVerbose(false);
      String data = "";
      int dataLength = "".length();
      char partLength = '\u000e';
      int pos = -1;
      int key = 109;
      boolean secondBlock = false;
      while (dataLength > 0) {
         pos++;
         char[] chars = data.substring(pos, pos + partLength).toCharArray();
         int n = 0;
         do {
            int mask;
            switch (n % 7) {
               case 0:
                  mask = 8;
                  break;
               case 1:
                  mask = 2;
                  break;
               case 2:
                  mask = 25;
                  break;
               case 3:
                  mask = 49;
                  break;
               case 4:
                  mask = 3;
                  break;
               case 5:
                  mask = 116;
                  break;
               default:
                  mask = 95;
                  break;
            }
            chars[n] = (char) (chars[n] ^ (key ^ mask));
            n++;
         } while (n < chars.length);
         decoded[count++] = new String(chars).intern();
         pos += partLength;
         if (pos < dataLength) {
            partLength = data.charAt(pos);
            continue;
         }
         if (secondBlock) {
            break;
         }
         data = "";
         dataLength = "".length();
         partLength = '\b';
         pos = -1;
         key = 116;
         secondBlock = true;
      }
      keys = decoded;
      maxLabelLength = 8;
   }

   /** The background of the series' labels: white, a label's own default. */
   public Color background() {
      return Color.WHITE;
   }
}
