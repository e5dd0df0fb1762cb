import java.util.Hashtable;
import java.util.Vector;

public class SeriesUpdater {
   Vector seriesNames;
   private static final String[] keys;

   public void update() {
      this.seriesNames = App.document.getSeriesNames(null);
      if (this.seriesNames == null) {
         return;
      }

      for(int i = 0; i < this.seriesNames.size(); ++i) {
         String name = (String)this.seriesNames.get(i);
         App.document.getSeries(name).remove(keys[1]);
      }

      // failures here are ignored
      try {
         App.document.state.savedValues = null;
      } catch (Exception e) {
      }

      this.resetBaselines();
      this.resetOffsets();
      if (App.document.segments == null) {
         return;
      }

      double total = 0.0D;
      double offset = 0.0D;
      boolean changed = false;

      for(int i = 0; i < App.document.segments.size(); ++i) {
         Segment segment = (Segment)App.document.segments.get(i);
         double oldAmount = segment.getStepAmount(App.document.mode);
         double newAmount = segment.getExtraAmount(App.document.mode);
         if (newAmount < App.document.tolerance) {
            newAmount = oldAmount;
            segment.extraAmount = segment.stepAmount;
         }

         if (Math.abs(oldAmount - newAmount) >= App.document.tolerance) {
            changed = true;
         }

         if (i == 0) {
            segment.bonusAmount = 0.0D;
         } else {
            segment.setBonusAmount(offset, App.document.mode);
         }

         offset = offset + newAmount - oldAmount;
         total += newAmount - oldAmount;
      }

      App.document.properties.put(keys[3], total);
      if (!changed) {
         return;
      }

      boolean first = true;

      for(int i = 0; i < App.document.segments.size(); ++i) {
         Segment segment = (Segment)App.document.segments.get(i);
         double oldAmount = segment.getStepAmount(App.document.mode);
         double newAmount = segment.getExtraAmount(App.document.mode);
         if (oldAmount != newAmount) {
            this.adjustSeries(segment.getBaseAmount(App.document.mode) + segment.getBonusAmount(App.document.mode), oldAmount, newAmount, first);
            first = false;
         }
      }

      // failures here are ignored
      try {
         App.document.state.commit();
      } catch (Exception e) {
      }

      if (App.document.ranges != null) {
         this.propagateRanges();
      }

      if (App.document.markers != null) {
         this.shiftOffsets();
      }

   }

   private void resetBaselines() {
      if (App.document.ranges != null) {
         for(int i = 0; i < App.document.ranges.size(); ++i) {
            Interval interval = (Interval)App.document.ranges.get(i);
            interval.adjustedStart = interval.startValue;
            interval.adjustedLength = interval.lengthValue;
         }
      }

   }

   private void resetOffsets() {
      if (App.document.markers != null) {
         for(int i = 0; i < App.document.markers.size(); ++i) {
            Marker marker = (Marker)App.document.markers.get(i);
            marker.upperBound = marker.lowerBound;
         }
      }

   }

   private void adjustSeries(double base, double oldAmount, double newAmount, boolean first) {
      if (oldAmount == newAmount) {
         return;
      }

      boolean increasing = oldAmount < newAmount;
      int startIndex = App.document.indexOf(base);
      double oldEnd = base + oldAmount;
      int oldEndIndex = App.document.indexOf(oldEnd);
      double newEnd = base + newAmount;
      int newEndIndex = App.document.indexOf(newEnd);

      for(int i = 0; i < this.seriesNames.size(); ++i) {
         String name = (String)this.seriesNames.get(i);
         Hashtable series = App.document.getSeries(name);
         Vector values;
         if (first) {
            values = TableUtil.getVector(series, keys[2], TableUtil.getVector(series, keys[6], (Vector)null));
         } else {
            values = TableUtil.getVector(series, keys[4], TableUtil.getVector(series, keys[5], TableUtil.getVector(series, keys[0], (Vector)null)));
         }

         if (values != null) {
            Vector adjusted = (Vector)TableUtil.copy((Object)values);
            if (increasing) {
               this.insertValues(startIndex, oldEndIndex, newEndIndex, adjusted, Interpolator.stretch(base, oldEnd, newEnd, App.document.tolerance, startIndex, values));
            } else {
               this.replaceValues(startIndex, oldEndIndex, newEndIndex, adjusted, Interpolator.compress(base, oldEnd, newEnd, App.document.tolerance, startIndex, values));
            }

            series.put(keys[1], adjusted);
         }
      }

      if (App.document.hasHistory() && App.document.state.values != null) {
         if (first) {
            App.document.state.originalValues = new Vector();
            App.document.state.adjustedValues = new Vector();

            for(int i = 0; i < App.document.state.values.length; ++i) {
               App.document.state.originalValues.add(App.document.state.values[i]);
               App.document.state.adjustedValues.add(App.document.state.values[i]);
            }

            if (increasing) {
               double[] stretched = Interpolator.stretch(base, oldEnd, newEnd, App.document.tolerance, startIndex, App.document.state.originalValues);
               this.insertValues(startIndex, oldEndIndex, newEndIndex, App.document.state.adjustedValues, stretched);
               return;
            }

            double[] compressed = Interpolator.compress(base, oldEnd, newEnd, App.document.tolerance, startIndex, App.document.state.originalValues);
            this.replaceValues(startIndex, oldEndIndex, newEndIndex, App.document.state.adjustedValues, compressed);
            return;
         }

         if (increasing) {
            double[] stretched = Interpolator.stretch(base, oldEnd, newEnd, App.document.tolerance, startIndex, App.document.state.adjustedValues);
            this.insertValues(startIndex, oldEndIndex, newEndIndex, App.document.state.adjustedValues, stretched);
            return;
         }

         double[] compressed = Interpolator.compress(base, oldEnd, newEnd, App.document.tolerance, startIndex, App.document.state.adjustedValues);
         this.replaceValues(startIndex, oldEndIndex, newEndIndex, App.document.state.adjustedValues, compressed);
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
      if (App.document.ranges == null) {
         return;
      }

      this.resetBaselines();

      for(int i = 0; i < App.document.segments.size(); ++i) {
         Segment segment = (Segment)App.document.segments.get(i);
         double start = segment.baseAmount + segment.bonusAmount;
         double oldEnd = start + segment.stepAmount;
         double newEnd = start + segment.extraAmount;

         for(int j = 0; j < App.document.ranges.size(); ++j) {
            Interval interval = (Interval)App.document.ranges.get(j);
            interval.adjustInterval(start, oldEnd, newEnd, i > 0);
         }
      }

   }

   private void shiftOffsets() {
      if (App.document.segments == null) {
         return;
      }

      this.resetOffsets();

      for(int i = 0; i < App.document.segments.size(); ++i) {
         Segment segment = (Segment)App.document.segments.get(i);
         double threshold = segment.baseAmount + segment.bonusAmount + segment.stepAmount;
         double delta = segment.extraAmount - segment.stepAmount;

         for(int j = 0; j < App.document.markers.size(); ++j) {
            Marker marker = (Marker)App.document.markers.get(j);
            if (marker.lowerValue(App.document.mode) >= threshold) {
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
