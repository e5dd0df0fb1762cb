/*
 * Holds one interval (a start, a length and origin and destination codes) plus an adjusted copy of
 * that start and length, and loads and saves it through Hashtable settings whose keys all come
 * from stringTable. loadFrom reads the base and adjusted values, first rewriting the table through
 * mergeSettings when a marker key is present; toTable writes the same six keys back. The get*As
 * methods convert stored values through MathUtil.toUnit, and describe builds a readable label.
 * adjustInterval recomputes the adjusted values when a range is stretched or shrunk, either from
 * the base values or, chained, from the current adjusted ones.
 */
import java.util.Hashtable;

public class Segment {

	public double startValue = 0, offsetValue = 0, lengthValue = 1;
	public String originCode, destCode;
	/**
	 * These initializers run after startValue and lengthValue are set, so a new instance starts
	 * with its adjusted values equal to 0 and 1.
	 */
	public double adjustedStart = startValue, adjustedLength = lengthValue;
	
	public void loadFrom(Hashtable table, String unit) {
		if(table.containsKey(stringTable[14])) {
			table = mergeSettings(table, unit);
		}
		
		// Each read falls back to the current field value, so keys missing from the table leave
		// the field unchanged.
		originCode = SettingsUtil.getString(table, stringTable[8], originCode);
		destCode = SettingsUtil.getString(table, stringTable[4], destCode);
		startValue = SettingsUtil.getDouble(table, stringTable[7], startValue);
		lengthValue = SettingsUtil.getDouble(table, stringTable[19], lengthValue);
		// The adjusted values fall back to the start and length just loaded, not to the old
		// adjusted values.
		adjustedStart = SettingsUtil.getDouble(table, stringTable[29], startValue);
		adjustedLength = SettingsUtil.getDouble(table, stringTable[24], lengthValue);
	}
	
	private Hashtable mergeSettings(Hashtable table, String unit) {
		Hashtable out = new Hashtable();
		
		double baseStart = SettingsUtil.getDouble(table, stringTable[26], AppConfig.noValue);
		double fromLength = SettingsUtil.getDouble(table, stringTable[3], AppConfig.noValue);
		double toLength = SettingsUtil.getDouble(table, stringTable[22], AppConfig.noValue);
		double baseLength = SettingsUtil.getDouble(table, stringTable[15], AppConfig.noValue);
		
		// Only when unit matches this literal are the four numbers converted with
		// MathUtil.fromUnit; otherwise they are copied as read.
		if(unit.equals("")) {
			baseStart = MathUtil.fromUnit(baseStart);
			fromLength = MathUtil.fromUnit(fromLength);
			toLength = MathUtil.fromUnit(toLength);
			baseLength = MathUtil.fromUnit(baseLength);
		}
		
		String from = SettingsUtil.getString(table, stringTable[21], originCode);
		String to = SettingsUtil.getString(table, stringTable[13], destCode);
		// When this flag is set, the destination is forced to equal the origin.
		if(SettingsUtil.getBoolean(table, stringTable[0], false)) {
			to = from;
		}
		
		out.put(stringTable[6], baseStart);
		out.put(stringTable[23], fromLength);
		out.put(stringTable[12], toLength);
		// The merged table stores an end position, the sum of start and length, rather than the
		// length itself.
		out.put(stringTable[28], baseStart + baseLength);
		out.put(stringTable[5], from);
		out.put(stringTable[9], to);
		
		return out;
	}
	
	public Hashtable toTable() {
		Hashtable table = new Hashtable();
		
		// Writes the same six keys that loadFrom reads directly, so the result can be passed back
		// to loadFrom.
		table.put(stringTable[7], startValue);
		table.put(stringTable[19], lengthValue);
		table.put(stringTable[24], adjustedLength);
		table.put(stringTable[29], adjustedStart);
		table.put(stringTable[8], originCode);
		table.put(stringTable[4], destCode);
		
		return table;
	}
	
	public ConfigStore getOrigin() {
		return AppConfig.listener.correlation.getEntry(originCode);
	}
	
	public ConfigStore getDestination() {
		return AppConfig.listener.correlation.getEntry(destCode);
	}
	
	public double getEndValue() {
		return startValue + lengthValue;
	}
	
	public double getEndAs(String unit) {
		double end = getEndValue();
		// The noValue sentinel is passed through unchanged instead of being converted.
		if(end == AppConfig.noValue) return AppConfig.noValue;
		if(unit.equals(stringTable[10])) return end;
		return MathUtil.toUnit(end);
	}
	
	public double getStartAs(String unit) {
		if(startValue == AppConfig.noValue) return AppConfig.noValue;
		if(unit.equals(stringTable[10])) return startValue;
		return MathUtil.toUnit(startValue);
	}
	
	public double getAdjustedStartAs(String unit) {
		if(adjustedStart == AppConfig.noValue) return AppConfig.noValue;
		if(unit.equals(stringTable[10])) return adjustedStart;
		return MathUtil.toUnit(adjustedStart);
	}
	
	public double getLengthAs(String unit) {
		if(lengthValue == AppConfig.noValue) return AppConfig.noValue;
		if(unit.equals(stringTable[1])) return lengthValue;
		return MathUtil.toUnit(lengthValue);
	}
	
	public double getAdjustedLengthAs(String unit) {
		if(adjustedLength == AppConfig.noValue) return AppConfig.noValue;
		if(unit.equals(stringTable[10])) return adjustedLength;
		return MathUtil.toUnit(adjustedLength);
	}
	
	public double getAdjustedEnd() {
		return adjustedStart + adjustedLength;
	}
	
	public String describe(String unit) {
		double start = getStartAs(unit);
		String activeName = ConfigStore.getFlag();
		double end = start + getLengthAs(unit);
		
		// path keeps its default when the origin is the default upper entry and the destination is
		// the default lower entry.
		String from = originCode, to = destCode;
		String path = stringTable[20];
		
		describePath: {
			// If no flag is active, no branch breaks out, so a later matching branch overwrites
			// path and the last match wins; with a flag, the first match is kept.
			if(!from.equals(AppConfig.listener.defaultUpper.name) && !to.equals(AppConfig.listener.defaultLower.name)) {
				path = stringTable[11] + from + stringTable[17] + to;
				if(activeName != null) break describePath;
			}
			if(!from.equals(AppConfig.listener.defaultUpper.name)) {
				path = stringTable[16] + from;
				if(activeName != null) break describePath;
			}
			if(!to.equals(AppConfig.listener.defaultLower.name)) {
				path = stringTable[18] + to;
			}
		}
		
		return stringTable[27] +
			   SettingsUtil.format(start, 1) +
			   stringTable[25] +
			   SettingsUtil.format(end, 1) + " " + unit +
			   stringTable[2] + path;
	}
	
	public double getStartIn(LookupCurve curve, String unit) {
		return curve.inverseLookup(getStartAs(unit));
	}
	
	public double getEndIn(LookupCurve curve, String unit) {
		return curve.inverseLookup(getEndAs(unit));
	}
	
	public boolean isInRange(double min, double max, String unit) {
		double start = getStartAs(unit);
		double end = getEndAs(unit);
		// Only the two endpoints are tested, each inclusively against min and max.
		if((start >= min && start <= max) || (end >= min && end <= max)) return true;
		return false;
	}
	
	public void resetAdjusted() {
		adjustedLength = lengthValue;
		adjustedStart = startValue;
	}
	
	public void adjustInterval(double splitStart, double splitEnd, double splitTarget, boolean resetSize) {
		// With resetSize false the adjusted values are first reset and the base values are used;
		// with true the current adjusted values are used, so successive calls build on each other.
		if(!resetSize) {
			resetAdjusted();
		}
		
		// Example used below: a range from 10 to 20 stretched to end at 30 gives splitDelta 10 and
		// a scale factor (30-10)/(20-10) of 2.
		double splitDelta = splitTarget - splitEnd;
		double segmentEnd = getEndValue();
		if(resetSize) segmentEnd = getAdjustedEnd();
		
		if(segmentEnd <= splitStart) return;//ends before the range: nothing to adjust
		
		double segmentStart = startValue, segmentLength = lengthValue;
		if(resetSize) {
			segmentStart = adjustedStart;
			segmentLength = adjustedLength;
		}
		
		//starts left of the range, ends inside it
		if(segmentStart <= splitStart && segmentEnd >= splitStart && segmentEnd <= splitEnd) {
			// Only the part inside the range is scaled: for a start of 5 and an end of 15, the
			// inside width (15-10)*2 = 10 gives a length of 5+10 = 15, so the segment ends at the
			// new range end of 20.
			double segmentWidth = (segmentEnd - splitStart) * (splitTarget - splitStart) / (splitEnd - splitStart);
			
			adjustedStart = segmentStart;
			adjustedLength = splitStart - segmentStart + segmentWidth;
			
			return;
		}
		
		//starts inside the range, ends right of it
		if(segmentStart >= splitStart && segmentEnd >= splitEnd && segmentStart <= splitEnd) {
			// The end is shifted with everything right of the range, and the start is scaled
			// toward splitTarget: for a start of 15 and an end of 25, the start becomes 30-5*2 =
			// 20 and the end becomes 35.
			double endLocation = segmentEnd + splitDelta;
			
			double distFromEnd = splitEnd - segmentStart;
			adjustedStart = splitTarget - distFromEnd * (splitTarget - splitStart) / (splitEnd - splitStart);
			adjustedLength = endLocation - adjustedStart;
			
			return;
		}
		
		if(segmentStart >= splitStart && segmentStart <= splitEnd) {
			// For a start of 12 and a length of 4, this gives a length of 8 and a start of 10+2*2
			// = 14.
			adjustedLength = (segmentLength * (splitTarget - splitStart) / (splitEnd - splitStart));
			adjustedStart = splitStart + (segmentStart - splitStart) * (splitTarget - splitStart) / (splitEnd - splitStart);
			return;
		}//inside the range: scaled with it
		
		if(segmentStart >= splitEnd) {
			adjustedStart = segmentStart + splitDelta;
			adjustedLength = segmentLength;
			return;
		}//right of the range: just a translation
		
		if(segmentStart < splitStart && segmentEnd >= splitEnd) {
			double dStart = (splitStart - segmentStart);
			double dEnd = (segmentEnd - splitEnd);
			
			adjustedStart = segmentStart;
			// The middle part takes the new width of the range: a start of 5 and an end of 25 give
			// a length of 5+20+5 = 30.
			adjustedLength = dStart + (splitTarget - splitStart) + dEnd;
			return;
		}//spans the whole range
	}
	
	private static final String[] stringTable;
	
	static {
		// Each chunk is split into parts that are XORed with that chunk's key and the mask entry
		// at the character's position mod 7, and each result goes into the next slot of the table.
		String[] decoded = new String[30];
		int count = 0;
		String[] chunks = { "", "" };
		char[] firstLengths = { 16, 15 };
		int[] keys = { 87, 97 };
		int[] mask = { 114, 125, 70, 75, 61, 34, 39 };
		for(int chunk = 0; chunk < chunks.length; chunk++) {
			String data = chunks[chunk];
			int dataLength = data.length();
			char partLength = firstLengths[chunk];
			int pos = -1;
			// each part is preceded by its length, except the first one
			if(dataLength > 0) do {
				pos++;
				char[] chars = data.substring(pos, pos + partLength).toCharArray();
				int x = 0;
				do {
					chars[x] = (char)(chars[x] ^ (keys[chunk] ^ mask[x % 7]));
					x++;
				} while(x < chars.length);
				decoded[count++] = new String(chars).intern();
				pos += partLength;
				if(pos < dataLength) partLength = data.charAt(pos);
			} while(pos < dataLength);
		}
		stringTable = decoded;
	}
	
}
