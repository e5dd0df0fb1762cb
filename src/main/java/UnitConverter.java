/*
 * Converts a number between two named units by matching the (input, output) name pair against a
 * table of names built once at class load, then applying either a fixed factor or a MathUtil
 * helper. The static initializer unpacks masked character chunks into that table in order, and the
 * pair checks in convert refer to entries by position. convertVector and convertArray run convert
 * over each element with one unit pair, and getSupportedValues lists the distinct names from the
 * table.
 */
import java.util.Vector;

public class UnitConverter {

	/**
	 * Fixed at 56 slots; any slot the initializer does not fill stays null, which
	 * getSupportedValues skips.
	 */
	private static final String[] unitNames;

	static {
		// Chunks are stored in the order they are read, so a name's index in convert depends on
		// its chunk's position in the encoded blocks.
		final String[] strings = new String[56];
		int stringsIndex = 0;
		String encoded = ""; //$NON-NLS-1$
		int encodedLength = ""
				.length();
		int keyStart = -1; // position of the current chunk's length character
		int keyEnd = 3; // length of the current chunk
		int xorKey = 21;
		boolean lastPart = false;

		// Each pass decodes one chunk; only the first chunk of a block gets its length from
		// keyEnd, and each later chunk is preceded by a single length character.
		for (; encodedLength > 0;) {
			final char[] k = encoded.substring(keyStart + 1,
					(keyStart + 1) + keyEnd).toCharArray();
			int kp = 0; // key position
			do {
				// The per-position constant repeats every 7 characters and restarts for each
				// chunk, so kp 8 uses the same constant as kp 1; that constant is XORed with the
				// block's xorKey before it is applied.
				int maskIndex = kp % 7;
				k[kp] = (char) (k[kp] ^ (xorKey ^ (maskIndex == 0 ? 38
						: (maskIndex == 1 ? 19
								: (maskIndex == 2 ? 120
										: (maskIndex == 3 ? 33
												: (maskIndex == 4 ? 20
														: (maskIndex == 5 ? 63
																: 27))))))));
				kp++;
			} while (kp < k.length);
			// Interned so equal names share one instance, although convert still compares them
			// with equals.
			strings[stringsIndex++] = new String(k).intern();
			// Skips the chunk and its length character; with keyStart -1 and keyEnd 3, the first
			// chunk spans 0..2 and the next length character sits at 3.
			keyStart += keyEnd + 1;
			if (keyStart < encodedLength) {
				// The character's code is the next chunk's length.
				keyEnd = encoded.charAt(keyStart);
				continue;
			}
			// The first block's end switches to the second block; the second block's end stops the
			// loop.
			if (lastPart) {
				break;
			}
			// continue with the second encoded block and its own key
			encoded = ""; //$NON-NLS-1$
			encodedLength = "".length();
			// As with the first block, the second starts at index 0 with a preset length, so
			// keyStart is reset to -1.
			keyEnd = 2;
			keyStart = -1;
			xorKey = 82;
			lastPart = true;
		}
		unitNames = strings;
	}

	/**
	 * The checks run in a fixed order: the noValue marker passes through, null or identical names
	 * return the input, then the first matching pair wins. Pairs are one-way, so a reversed pair
	 * that is not listed, like any unmatched pair, returns the input unchanged.
	 */
	public static double convert(double inDouble, String inUnitName,
			String outUnitName) {
		if (inDouble == AppConfig.noValue) {
			return AppConfig.noValue;
		}
		if (inUnitName == null || outUnitName == null) {
			return inDouble;
		}
		if (inUnitName.equals(outUnitName)) {
			return inDouble;
		}
		if (inUnitName.equals(unitNames[49]) && outUnitName.equals("")) {
			return MathUtil.convert49ToEmpty(inDouble);
		}
		if ((inUnitName.equals("")) && outUnitName.equals(unitNames[8])) {
			return MathUtil.convertEmptyTo8(inDouble);
		}
		// This pair reuses the helper of the earlier pair rather than having its own.
		if (inUnitName.equals(unitNames[37])
				&& outUnitName.equals(unitNames[0])) {
			return MathUtil.convert49ToEmpty(inDouble);
		}
		if (inUnitName.equals(unitNames[47])
				&& outUnitName.equals(unitNames[41])) {
			return MathUtil.convertEmptyTo8(inDouble);
		}
		if (inUnitName.equals(unitNames[16])
				&& outUnitName.equals(unitNames[27])) {
			return MathUtil.convert16To27(inDouble);
		}
		if (inUnitName.equals(unitNames[53])
				&& outUnitName.equals(unitNames[54])) {
			return MathUtil.convert53To54(inDouble);
		}
		if (inUnitName.equals(unitNames[3])
				&& outUnitName.equals(unitNames[53])) {
			return MathUtil.convert3To53(inDouble);
		}
		if (inUnitName.equals(unitNames[3])
				&& outUnitName.equals(unitNames[23])) {
			return MathUtil.convert3To23(inDouble);
		}
		if (inUnitName.equals(unitNames[23])
				&& outUnitName.equals(unitNames[53])) {
			return MathUtil.convert23To53(inDouble);
		}
		if (inUnitName.equals(unitNames[23])
				&& outUnitName.equals(unitNames[3])) {
			return MathUtil.convert23To3(inDouble);
		}
		if (inUnitName.equals(unitNames[24])
				&& outUnitName.equals(unitNames[15])) {
			return MathUtil.convert24To15(inDouble);
		}
		if (inUnitName.equals(unitNames[34])
				&& outUnitName.equals(unitNames[46])) {
			return MathUtil.convert34To46(inDouble);
		}
		if (inUnitName.equals(unitNames[29])
				&& outUnitName.equals(unitNames[39])) {
			// A factor of 1.0 gives the same result as the final fallback, so these pairs only
			// state the identity explicitly.
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[42])
				&& outUnitName.equals(unitNames[11])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[42])
				&& outUnitName.equals(unitNames[43])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[13])
				&& outUnitName.equals(unitNames[33])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[20])
				&& outUnitName.equals(unitNames[35])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[20])
				&& outUnitName.equals(unitNames[38])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[33])
				&& outUnitName.equals(unitNames[20])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[33])
				&& outUnitName.equals(unitNames[42])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[33])
				&& outUnitName.equals(unitNames[35])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[33])
				&& outUnitName.equals(unitNames[38])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[35])
				&& outUnitName.equals(unitNames[33])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[35])
				&& outUnitName.equals(unitNames[42])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[35])
				&& outUnitName.equals(unitNames[20])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[35])
				&& outUnitName.equals(unitNames[38])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[38])
				&& outUnitName.equals(unitNames[33])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[38])
				&& outUnitName.equals(unitNames[42])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[38])
				&& outUnitName.equals(unitNames[20])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[38])
				&& outUnitName.equals(unitNames[35])) {
			return inDouble * 1.0;
		}
		if (inUnitName.equals(unitNames[22])
				&& outUnitName.equals(unitNames[28])) {
			// Converts the reciprocal and then inverts it back; for input 4 the helper receives
			// 0.25. An input of 0 reaches the helper as Infinity.
			return 1.0 / MathUtil.convert49ToEmpty(1.0 / inDouble);
		}
		if (inUnitName.equals(unitNames[31])
				&& outUnitName.equals(unitNames[55])) {
			return 1.0 / MathUtil.convertEmptyTo8(1.0 / inDouble);
		}
		if (inUnitName.equals(unitNames[17])
				&& outUnitName.equals(unitNames[21])) {
			// The factors chain: 18 to 1 uses 1E6, which equals 18 to 4 (1E3) followed by 4 to 1
			// (1E3), so 2.5 becomes 2,500,000.
			return inDouble * 0.001;
		}
		if (inUnitName.equals(unitNames[1])
				&& outUnitName.equals(unitNames[48])) {
			return inDouble * 1E-6;
		}
		if (inUnitName.equals(unitNames[4])
				&& outUnitName.equals(unitNames[1])) {
			return inDouble * 1E3;
		}
		if (inUnitName.equals(unitNames[4])
				&& outUnitName.equals(unitNames[18])) {
			return inDouble * 1E-3;
		}
		if (inUnitName.equals(unitNames[18])
				&& outUnitName.equals(unitNames[4])) {
			return inDouble * 1E3;
		}
		if (inUnitName.equals(unitNames[18])
				&& outUnitName.equals(unitNames[1])) {
			return inDouble * 1E6;
		}
		if (inUnitName.equals(unitNames[50])
				&& outUnitName.equals(unitNames[36])) {
			return inDouble * 1E-3;
		}
		if (inUnitName.equals(unitNames[52])
				&& outUnitName.equals(unitNames[26])) {
			return inDouble * 1E-6;
		}
		if (inUnitName.equals(unitNames[40])
				&& outUnitName.equals(unitNames[52])) {
			return inDouble * 1E3;
		}
		if (inUnitName.equals(unitNames[40])
				&& outUnitName.equals(unitNames[6])) {
			return inDouble * 1E-3;
		}
		if (inUnitName.equals(unitNames[6])
				&& outUnitName.equals(unitNames[40])) {
			return inDouble * 1E3;
		}
		if (inUnitName.equals(unitNames[6])
				&& outUnitName.equals(unitNames[52])) {
			return inDouble * 1E6;
		}
		if (inUnitName.equals(unitNames[5])
				&& outUnitName.equals(unitNames[44])) {
			return inDouble * 1E-2;
		}
		if (inUnitName.equals(unitNames[14])
				&& outUnitName.equals(unitNames[45])) {
			return inDouble * 100.0;
		}
		if (inUnitName.equals(unitNames[32])
				&& outUnitName.equals(unitNames[19])) {
			return MathUtil.convert32To19(inDouble);
		}
		if (inUnitName.equals(unitNames[30])
				&& outUnitName.equals(unitNames[25])) {
			return MathUtil.convert30To25(inDouble);
		}
		if (inUnitName.equals(unitNames[10])
				&& outUnitName.equals(unitNames[34])) {
			return MathUtil.convert10To34(inDouble);
		}
		if (inUnitName.equals(unitNames[34])
				&& outUnitName.equals(unitNames[9])) {
			return MathUtil.convert34To9(inDouble);
		}
		if (inUnitName.equals(unitNames[12])
				&& outUnitName.equals(unitNames[51])) {
			return MathUtil.convert12To51(inDouble);
		}
		if (inUnitName.equals(unitNames[7])
				&& outUnitName.equals(unitNames[2])) {
			return MathUtil.convert7To2(inDouble);
		}
		// Any unknown pair falls through to here unchanged.
		return inDouble;
	}

	/**
	 * Returns the same Vector instance when the names are null or equal, so no copy is made.
	 * Elements must be Double: another type throws ClassCastException, and a null element throws
	 * NullPointerException. Theme.getEntries() is called on every call, before any check.
	 */
	public static Vector convertVector(Vector inVector, String inUnitName,
			String outUnitName) {
		Theme.getEntries();
		if (inUnitName == null || outUnitName == null) {
			return inVector;
		}
		if (inUnitName.equals(outUnitName)) {
			return inVector;
		}
		// The null input is only reached after the unit checks, so null names with a null vector
		// also give null.
		if (inVector == null) {
			return null;
		}
		Vector result = new Vector();
		// converts each element with the same unit pair
		for (int i = 0;; i++) {
			if (!(i < inVector.size())) {
				break;
			}

			double inValue = ((Double) inVector.get(i)).doubleValue();
			double outValue = convert(inValue, inUnitName, outUnitName);
			result.add(Double.valueOf(outValue));
		}
		return result;
	}

	/**
	 * When the names are null or equal, the input array itself is returned. Otherwise a new array
	 * of the same length is filled and the input is left untouched; an empty input gives a new
	 * empty array.
	 */
	public static double[] convertArray(double[] inArray, String inUnitName,
			String outUnitName) {
		Theme.getEntries();
		if (inUnitName == null || outUnitName == null) {
			return inArray;
		}
		if (inUnitName.equals(outUnitName)) {
			return inArray;
		}
		if (inArray == null) {
			return null;
		}
		double[] result = new double[inArray.length];
		// converts each element with the same unit pair
		for (int i = 0;; i++) {
			if (!(i < result.length)) {
				break;
			}

			double inValue = inArray[i];
			double outValue = convert(inValue, inUnitName, outUnitName);
			result[i] = outValue;
		}
		return result;
	}

	/**
	 * Keeps the first occurrence of each name in table order, skipping null slots and duplicates
	 * by equals.
	 */
	public static Vector getSupportedValues() {
		Vector values = new Vector();
		for (int i = 0; i < unitNames.length; i++) {
			if (unitNames[i] != null && !values.contains(unitNames[i])) {
				values.add(unitNames[i]);
			}
		}
		return values;
	}
}
