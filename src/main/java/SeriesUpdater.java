import java.util.Hashtable;
import java.util.Vector;

public class SeriesUpdater {
   Vector seriesNames;
   private static final String[] keys;

   public void update() {
      this.seriesNames = AppConfig.deviceList.getSeriesNames(null);
      if (this.seriesNames == null) {
         return;
      }

      for(int i = 0; i < this.seriesNames.size(); ++i) {
         String name = (String)this.seriesNames.get(i);
         if (keys[1] != null) AppConfig.deviceList.getSeries(name).remove(keys[1]);
      }

      // failures here are ignored
      try {
         AppConfig.deviceList.seriesHistory.savedValues = null;
      } catch (Exception e) {
      }

      this.resetBaselines();
      this.resetOffsets();
      if (AppConfig.deviceList.cells == null) {
         return;
      }

      double total = 0.0D;
      double offset = 0.0D;
      boolean changed = false;

      for(int i = 0; i < AppConfig.deviceList.cells.size(); ++i) {
         CellFormat segment = (CellFormat)AppConfig.deviceList.cells.get(i);
         double oldAmount = segment.getStepAmount(AppConfig.deviceList.mode);
         double newAmount = segment.getExtraAmount(AppConfig.deviceList.mode);
         if (newAmount < AppConfig.deviceList.step) {
            newAmount = oldAmount;
            segment.extraAmount = segment.stepAmount;
         }

         if (Math.abs(oldAmount - newAmount) >= AppConfig.deviceList.step) {
            changed = true;
         }

         if (i == 0) {
            segment.bonusAmount = 0.0D;
         } else {
            segment.setBonusAmount(offset, AppConfig.deviceList.mode);
         }

         offset = offset + newAmount - oldAmount;
         total += newAmount - oldAmount;
      }

      SettingsUtil.putValue(AppConfig.deviceList.properties, keys[3], total);
      if (!changed) {
         return;
      }

      boolean first = true;

      for(int i = 0; i < AppConfig.deviceList.cells.size(); ++i) {
         CellFormat segment = (CellFormat)AppConfig.deviceList.cells.get(i);
         double oldAmount = segment.getStepAmount(AppConfig.deviceList.mode);
         double newAmount = segment.getExtraAmount(AppConfig.deviceList.mode);
         if (oldAmount != newAmount) {
            this.adjustSeries(segment.getBaseAmount(AppConfig.deviceList.mode) + segment.getBonusAmount(AppConfig.deviceList.mode), oldAmount, newAmount, first);
            first = false;
         }
      }

      // failures here are ignored
      try {
         AppConfig.deviceList.seriesHistory.commit();
      } catch (Exception e) {
      }

      if (AppConfig.deviceList.segments != null) {
         this.propagateRanges();
      }

      if (AppConfig.deviceList.dataSeries != null) {
         this.shiftOffsets();
      }

   }

   private void resetBaselines() {
      if (AppConfig.deviceList.segments != null) {
         for(int i = 0; i < AppConfig.deviceList.segments.size(); ++i) {
            Segment interval = (Segment)AppConfig.deviceList.segments.get(i);
            interval.adjustedStart = interval.startValue;
            interval.adjustedLength = interval.lengthValue;
         }
      }

   }

   private void resetOffsets() {
      if (AppConfig.deviceList.dataSeries != null) {
         for(int i = 0; i < AppConfig.deviceList.dataSeries.size(); ++i) {
            DataSeries marker = (DataSeries)AppConfig.deviceList.dataSeries.get(i);
            marker.upperBound = marker.lowerBound;
         }
      }

   }

   private void adjustSeries(double base, double oldAmount, double newAmount, boolean first) {
      if (oldAmount == newAmount) {
         return;
      }

      boolean increasing = oldAmount < newAmount;
      int startIndex = AppConfig.deviceList.indexOf(base);
      double oldEnd = base + oldAmount;
      int oldEndIndex = AppConfig.deviceList.indexOf(oldEnd);
      double newEnd = base + newAmount;
      int newEndIndex = AppConfig.deviceList.indexOf(newEnd);

      for(int i = 0; i < this.seriesNames.size(); ++i) {
         String name = (String)this.seriesNames.get(i);
         Hashtable series = AppConfig.deviceList.getSeries(name);
         Vector values;
         if (first) {
            values = SettingsUtil.getVector(series, keys[2], SettingsUtil.getVector(series, keys[6], (Vector)null));
         } else {
            values = SettingsUtil.getVector(series, keys[4], SettingsUtil.getVector(series, keys[5], SettingsUtil.getVector(series, keys[0], (Vector)null)));
         }

         if (values != null) {
            Vector adjusted = (Vector)SettingsUtil.copy((Object)values);
            if (increasing) {
               this.insertValues(startIndex, oldEndIndex, newEndIndex, adjusted, MathUtil.interpolate(base, oldEnd, newEnd, AppConfig.deviceList.step, startIndex, values));
            } else {
               this.replaceValues(startIndex, oldEndIndex, newEndIndex, adjusted, MathUtil.interpolateDescending(base, oldEnd, newEnd, AppConfig.deviceList.step, startIndex, values));
            }

            series.put(keys[1], adjusted);
         }
      }

      if (AppConfig.deviceList.hasHistory() && AppConfig.deviceList.seriesHistory.values != null) {
         if (first) {
            AppConfig.deviceList.seriesHistory.originalValues = new Vector();
            AppConfig.deviceList.seriesHistory.adjustedValues = new Vector();

            for(int i = 0; i < AppConfig.deviceList.seriesHistory.values.length; ++i) {
               AppConfig.deviceList.seriesHistory.originalValues.add(AppConfig.deviceList.seriesHistory.values[i]);
               AppConfig.deviceList.seriesHistory.adjustedValues.add(AppConfig.deviceList.seriesHistory.values[i]);
            }

            if (increasing) {
               double[] stretched = MathUtil.interpolate(base, oldEnd, newEnd, AppConfig.deviceList.step, startIndex, AppConfig.deviceList.seriesHistory.originalValues);
               this.insertValues(startIndex, oldEndIndex, newEndIndex, AppConfig.deviceList.seriesHistory.adjustedValues, stretched);
               return;
            }

            double[] compressed = MathUtil.interpolateDescending(base, oldEnd, newEnd, AppConfig.deviceList.step, startIndex, AppConfig.deviceList.seriesHistory.originalValues);
            this.replaceValues(startIndex, oldEndIndex, newEndIndex, AppConfig.deviceList.seriesHistory.adjustedValues, compressed);
            return;
         }

         if (increasing) {
            double[] stretched = MathUtil.interpolate(base, oldEnd, newEnd, AppConfig.deviceList.step, startIndex, AppConfig.deviceList.seriesHistory.adjustedValues);
            this.insertValues(startIndex, oldEndIndex, newEndIndex, AppConfig.deviceList.seriesHistory.adjustedValues, stretched);
            return;
         }

         double[] compressed = MathUtil.interpolateDescending(base, oldEnd, newEnd, AppConfig.deviceList.step, startIndex, AppConfig.deviceList.seriesHistory.adjustedValues);
         this.replaceValues(startIndex, oldEndIndex, newEndIndex, AppConfig.deviceList.seriesHistory.adjustedValues, compressed);
      }

   }

   private void insertValues(int start, int oldEnd, int newEnd, Vector values, double[] replacement) {
      int next = 0;

      for(int index = start; index <= oldEnd; ++index) {
         values.setElementAt(replacement[next], index);
         ++next;
      }

      for(int index = oldEnd + 1; index <= newEnd; ++index) {
         values.insertElementAt(replacement[next], index);
         ++next;
      }

   }

   private void replaceValues(int start, int oldEnd, int newEnd, Vector values, double[] replacement) {
      int next = 0;

      for(int index = start; index <= newEnd; ++index) {
         values.setElementAt(replacement[next], index);
         ++next;
      }

      int removeCount = oldEnd - newEnd;

      for(int removed = 0; removed < removeCount; ++removed) {
         values.remove(newEnd + 1);
      }

   }

   private void propagateRanges() {
      if (AppConfig.deviceList.segments == null) {
         return;
      }

      this.resetBaselines();

      for(int i = 0; i < AppConfig.deviceList.cells.size(); ++i) {
         CellFormat segment = (CellFormat)AppConfig.deviceList.cells.get(i);
         double start = segment.baseAmount + segment.bonusAmount;
         double oldEnd = start + segment.stepAmount;
         double newEnd = start + segment.extraAmount;

         for(int j = 0; j < AppConfig.deviceList.segments.size(); ++j) {
            Segment interval = (Segment)AppConfig.deviceList.segments.get(j);
            interval.adjustInterval(start, oldEnd, newEnd, i > 0);
         }
      }

   }

   private void shiftOffsets() {
      if (AppConfig.deviceList.cells == null) {
         return;
      }

      this.resetOffsets();

      for(int i = 0; i < AppConfig.deviceList.cells.size(); ++i) {
         CellFormat segment = (CellFormat)AppConfig.deviceList.cells.get(i);
         double threshold = segment.baseAmount + segment.bonusAmount + segment.stepAmount;
         double delta = segment.extraAmount - segment.stepAmount;

         for(int j = 0; j < AppConfig.deviceList.dataSeries.size(); ++j) {
            DataSeries marker = (DataSeries)AppConfig.deviceList.dataSeries.get(j);
            if (marker.lowerValue(AppConfig.deviceList.mode) >= threshold) {
               marker.upperBound += delta;
            }
         }
      }

   }

   static {
      // Decode the packed key table; each chunk is preceded by its length
      String[] decoded = new String[7];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0007';
      int pos = -1;
      int key = 120;
      boolean second = false;

      while(packedLength > 0) {
         ++pos;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
         int i = 0;

         do {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 49;
               break;
            case 1:
               mask = 123;
               break;
            case 2:
               mask = 12;
               break;
            case 3:
               mask = 117;
               break;
            case 4:
               mask = 75;
               break;
            case 5:
               mask = 126;
               break;
            default:
               mask = 19;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
            ++i;
         } while(i < chars.length);

         decoded[count++] = (new String(chars)).intern();
         pos += chunkLength;
         if (pos < packedLength) {
            chunkLength = packed.charAt(pos);
         } else if (!second) {
            packed = "";
            packedLength = packed.length();
            chunkLength = '\f';
            pos = -1;
            key = 16;
            second = true;
         } else {
            break;
         }
      }

      keys = decoded;
   }
}
