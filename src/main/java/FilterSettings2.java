/*
 * Holds the parameters of one digital filter, reads and repairs them from a settings Hashtable,
 * writes them back, and builds the filter's coefficient array with a matching time axis. load
 * reads each value with a fallback and fixes inconsistent combinations: an even size, a missing
 * cached source, an invalid sequence, or zero phase combined with smoothing. If it fixed anything,
 * load runs again on this object's own toSettings output. computeFilter picks a kernel generator
 * by filterType, applies the optional post-processing steps, then calls buildTimeAxis. All keys,
 * type names and labels come from the strings2 table that the static initializer fills.
 */
import java.util.Hashtable;
import java.util.Vector;

public class FilterSettings2 {

	/**
	 * Filter kernel built by computeFilter; null until it runs, and left null when no branch
	 * matches or the generator returns nothing.
	 */
	public double[] coefficients;
	/**
	 * Number of kernel taps; load makes it odd (100 becomes 101), and the gaussian branch of
	 * computeFilter replaces it with the generated length.
	 */
	public int size;
	public String filterType;
	public double frequency;
	public double lowBound;
	public double highBound;
	/**
	 * Sample interval; it spaces timeAxis, and describe shows it times 1000 (0.002 shows as 2.0).
	 */
	public double stepSize;
	/**
	 * Passed to rotatePhase as the last kernel step; load resets it to 0 whenever zeroPhase is on.
	 */
	public double smoothing;
	public double ratio;
	public String shape;
	public String secondaryFormula;
	public String primaryFormula;
	public boolean normalize;
	public boolean zeroPhase;
	public boolean applyWindow;
	public String sourceName;
	/**
	 * Four-part spec checked by validateSpec; when invalid or absent, load rebuilds it from four
	 * numeric keys that default to 5, 8, 35 and 45.
	 */
	public String sequence;

	public String label;
	public static int maxValue = 1001;
	/**
	 * Public copy of six entries of strings2, set in the static initializer.
	 */
	public static String[] strings;
	public static int stepCount = 21;
	/**
	 * One time value per coefficient, filled by buildTimeAxis.
	 */
	public double[] timeAxis;
	/**
	 * Index of time zero in timeAxis; -99 means unset, so buildTimeAxis chooses it unless
	 * loadCachedVector read a stored value.
	 */
	int zeroPoint = 0;
	

	/**
	 * These defaults are the fallbacks load uses for any key the Hashtable lacks.
	 */
	public FilterSettings2() {
		filterType = strings2[37];
		stepSize = 0.001;
		smoothing = 0.0;
		zeroPhase = false;
		normalize = false;

		size = 101;
		applyWindow = true;

		frequency = 40.0;
		sequence = strings2[97];

		lowBound = 30.0;
		highBound = 1.0;
		ratio = 1.0;
		shape = strings2[2];

		secondaryFormula = strings2[60];
		primaryFormula = strings2[21];

		label = strings2[88];
		sourceName = null;

	}

	

	/**
	 * Each read passes the current field as default, so absent keys keep the existing value;
	 * changed records whether any repair happened.
	 */
	public void load(Hashtable st) {
		boolean changed = false;
		filterType = SettingsUtil.getString(st, strings2[52], filterType);
		// Maps one type alias to another, and two case-insensitive aliases to the type
		// computeFilter builds with rickerWindow.
		if(java.util.Objects.equals(filterType, strings2[96])) filterType = strings2[85];
		if(filterType != null && (filterType.equalsIgnoreCase(strings2[1]) || filterType.equalsIgnoreCase(strings2[95]))) filterType = strings2[26]; 
		sourceName = SettingsUtil.getString(st, strings2[92], (String)null);
		// The cached type needs a sourceName that appears in the listener's name list; otherwise
		// the type falls back to the rickerWindow type and the source is cleared.
		if(filterType != null && filterType.equalsIgnoreCase(strings2[56])) {
			if(sourceName == null) {
				filterType = strings2[26];
				sourceName = null;
				changed = true;
			}
			else {
				Vector v = AppConfig.listener.getNames();
				if(v == null || (!v.contains(sourceName))) {
					filterType = strings2[26];
					sourceName = null;
					changed = true;
				}
			}
		}
		size = SettingsUtil.getInt(st, strings2[34], size);
		// Forces an odd tap count, e.g. 100 becomes 101.
		if(MathUtil.isEven(size)) {size++;changed = true;}
		stepSize = SettingsUtil.getDouble(st, strings2[64], stepSize);
		frequency = SettingsUtil.getDouble(st, strings2[77], frequency);
		smoothing = SettingsUtil.getDouble(st, strings2[93], smoothing);
		sequence = SettingsUtil.getString(st, strings2[99], (String)null);
		// validateSpec returns null only for a valid spec, so any error message discards the
		// stored sequence and it is rebuilt from four numbers formatted with no decimals.
		if(validateSpec(sequence) != null) sequence = null;
		if(sequence == null) {
			Double a = SettingsUtil.getDouble(st, strings2[9], 5.0);
			Double b = SettingsUtil.getDouble(st, strings2[35], 8.0);
			Double c = SettingsUtil.getDouble(st, strings2[83], 35.0);
			Double d = SettingsUtil.getDouble(st, strings2[86], 45.0);
			sequence = SettingsUtil.format(a, 0) + "";
			sequence += SettingsUtil.format(b, 0) + "";
			sequence += SettingsUtil.format(c, 0) + "";
			sequence += SettingsUtil.format(d, 0);
			changed = true;
		}
		normalize = SettingsUtil.getBoolean(st, strings2[7], normalize);
		zeroPhase = SettingsUtil.getBoolean(st, strings2[29], zeroPhase);
		// Zero phase and smoothing are not kept together; smoothing is cleared and counted as a
		// repair.
		if(zeroPhase && smoothing != 0) {
			smoothing = 0.0;
			changed = true;
		}
		applyWindow = SettingsUtil.getBoolean(st, strings2[38], applyWindow);
		lowBound = SettingsUtil.getDouble(st, strings2[59], lowBound);
		highBound = SettingsUtil.getDouble(st, strings2[48], highBound);
		ratio = SettingsUtil.getDouble(st, strings2[71], ratio);
		shape = SettingsUtil.getString(st, strings2[42], shape);
		secondaryFormula = SettingsUtil.getString(st, strings2[78], secondaryFormula);
		primaryFormula = SettingsUtil.getString(st, strings2[10], primaryFormula);
		// After a repair, the values are read again from this object's own serialized form.
		if(changed && strings2[99] != null) load(this.toSettings());
	}
	
	public int getStepCount() {
		return SettingsUtil.countFor(stepSize);
	}
	
	
	



	/**
	 * Writes every field. sequence is written only when non-null, and describe's text is stored
	 * alongside.
	 */
	public Hashtable toSettings() {
		Hashtable st = new Hashtable();
		SettingsUtil.putValue(st, strings2[43], filterType);
		SettingsUtil.putValue(st, strings2[25], size);
		SettingsUtil.putValue(st, strings2[44], stepSize);
		SettingsUtil.putValue(st, strings2[61], frequency);
		SettingsUtil.putValue(st, strings2[8], smoothing);
		if(sequence != null) SettingsUtil.putValue(st, strings2[11], sequence);
		SettingsUtil.putValue(st, strings2[3], normalize);
		SettingsUtil.putValue(st, strings2[66], zeroPhase);
		SettingsUtil.putValue(st, strings2[19], applyWindow);
		SettingsUtil.putValue(st, strings2[4], lowBound);
		SettingsUtil.putValue(st, strings2[14], highBound);
		SettingsUtil.putValue(st, strings2[67], ratio);
		SettingsUtil.putValue(st, strings2[49], shape);
		SettingsUtil.putValue(st, strings2[72], secondaryFormula);
		SettingsUtil.putValue(st, strings2[45], primaryFormula);
		SettingsUtil.putValue(st, strings2[24], sourceName);
		SettingsUtil.putValue(st, strings2[31], describe());

		return st;
	}
	
	//NOTE: this is where the filter kernels are created
	public void computeFilter() {
		// Resets the unset marker on every call; only loadCachedVector can replace it before
		// buildTimeAxis.
		zeroPoint = -99;
		coefficients = null;
		if (filterType == null) return;
		if (filterType.equals(strings2[26])) {
			coefficients = FilterKernels.rickerWindow(size, frequency, stepSize);

		}
		else if (filterType.equals(strings2[85])) {
			coefficients = FilterKernels.designFromCoefficients(size, sequence, stepSize);
			double[] fr = new double[]{0,1.0,1.0,0};
			// The spectrum length is half the size plus one, e.g. size 101 gives 51 values, with
			// corner gains {0,1,1,0}.
			coefficients = SignalMath.computeSpectrum(SettingsUtil.parseNumbers(sequence), fr, (int)((size/2) + 1), stepSize);
		}
		else if (filterType.equals(strings2[74])) {
			coefficients = FilterKernels.gaussianKernel(lowBound, highBound, ratio, shape, stepSize);
			// Keeps size equal to the generated kernel length.
			size = coefficients.length;
		}
		else if (strings2[28] != null && filterType.contains(strings2[28])) {
			coefficients = FilterKernels.interpolatedSpectrum(size, primaryFormula, secondaryFormula, stepSize, true);
		}
		else if (filterType.equals(strings2[87])) {
			// Uses labels that depend on stepSize, built by getStepLabel and getStepLabelLoose.
			coefficients = FilterKernels.interpolatedSpectrum(size, getStepLabel(), getStepLabelLoose(), stepSize, true);
		}
		else if (filterType.equals(strings2[56])) {
			loadCachedVector();
		}

		// With no kernel, timeAxis and zeroPoint keep their previous values.
		if (coefficients == null)
			return;

		// The order is sign balancing, spline fit, magnitude normalization, taper, then phase
		// rotation; normalize controls both steps around the spline fit.
		if (normalize)
			FilterKernels.balanceSigns(coefficients);
		if (zeroPhase)
			SplineCoefficients.fitSpline(coefficients);
		if (normalize)
			FilterKernels.normalizeByMagnitude(coefficients);
		if (applyWindow)
			FilterKernels.applySigmaTaper(coefficients);

		coefficients = FilterKernels.rotatePhase(coefficients, smoothing);
		buildTimeAxis();
	}

	/**
	 * Example: 5 coefficients, step 0.002, zeroPoint 2 give -0.004, -0.002, 0, 0.002, 0.004; with
	 * zeroPhase the axis starts at 0.
	 */
	private void buildTimeAxis() {
		if(zeroPoint == -99) {
			zeroPoint = coefficients.length / 2;
			if(zeroPhase) zeroPoint = 0;
		}
		timeAxis = new double[coefficients.length];
		timeAxis[0] = -zeroPoint * stepSize;
		for (int x = 1; x < coefficients.length; x++)
			timeAxis[x] = timeAxis[x-1] + stepSize;
	}

	/**
	 * The suffixes add up as the step shrinks: 0.001 appends all three, 0.003 only the first, and
	 * above 0.004 the base label is returned unchanged.
	 */
	private String getStepLabelLoose() {
		String s = strings2[73];
		
		    if(stepSize <= 0.004) s += strings2[84];
			if(stepSize <= 0.002) s += strings2[41];
			if(stepSize <= 0.001) s += strings2[5];
		
			
			return s;
	}

	/**
	 * Appends at most one suffix, for a step within 0.00001 of 0.004, 0.002, 0.001 or 0.0005; any
	 * other step returns the base label.
	 */
	private String getStepLabel() {
		String s = strings2[69];
		
	    if (MathUtil.approximatelyEquals(stepSize, 0.004, 0.00001)) s += strings2[13];
		else if (MathUtil.approximatelyEquals(stepSize, 0.002, 0.00001)) s += strings2[101];
		else if (MathUtil.approximatelyEquals(stepSize, 0.001, 0.00001)) s += strings2[89];
		else if (MathUtil.approximatelyEquals(stepSize, 0.0005, 0.00001)) s += strings2[98];
		
		return s;
}

	

	/**
	 * Any exception, such as a null filterType failing on s.equals, makes describe return
	 * filterType unchanged.
	 */
	public String describe() {
		String s = filterType;
		
		try {
			if (s.equals(strings2[26]))
				s = strings2[94]
						+ SettingsUtil.format(frequency, 0) + strings2[30];
			
			else if (filterType.equals(strings2[85]))
				s = strings2[39] + sequence + strings2[18];
			
			
			else if (filterType.equals(strings2[74]))
			{
				s = strings2[75] + shape + strings2[23] + SettingsUtil.format(lowBound, 0)
						+ strings2[18] + strings2[22] + SettingsUtil.format(highBound, 2);
			}

			else if (filterType.contains(strings2[28])) {

				String u = primaryFormula, t = secondaryFormula;
				// Formulas with more than four pieces are shortened to their first two and last
				// two pieces around a separator.
				String[] fm = primaryFormula.split("");

				if (fm.length > 4) {
					String[] tm = secondaryFormula.split("");
					u = fm[0] + "" + fm[1] + strings2[40]
							+ fm[fm.length - 2] + "" + fm[fm.length - 1];
					t = tm[0] + "" + tm[1] + strings2[32] + tm[tm.length-2] + 
							"" + tm[tm.length-1];
				}

				

				s = strings2[53] + u + strings2[6] + t;
			}

			else if (filterType.equals(strings2[56]))
				s = strings2[51] + sourceName;

			// Shows the step in thousandths with one decimal, e.g. 0.004 becomes 4.0, then the
			// smoothing with no decimals.
			s += strings2[82]
					+ SettingsUtil.format(stepSize * 1000.0, 1)
					+ strings2[79] + strings2[12]
					+ SettingsUtil.format(smoothing, 0) + strings2[47];

			// At most one flag suffix is added, and the combined one takes precedence.
			if (zeroPhase && normalize)
				s += strings2[70];
			else if (normalize)
				s += strings2[100];
			else if (zeroPhase) {
				s += strings2[33];
			}

		} catch (Exception err) {
			return filterType;
		}
		return s;
	}

	/**
	 * Reads the stored entry for sourceName. If no step is stored, it reads an integer in
	 * thousandths (default 2, giving 0.002), and any failure there also gives 0.002.
	 */
	private void loadCachedVector() {
		// loading filter values, fetching from cache
		Hashtable st = null;
		
		st = SettingsUtil.getHashtable(AppConfig.settingsTable,sourceName, st);
		
		try {
		stepSize = SettingsUtil.getDouble(st, strings2[64], Double.valueOf(AppConfig.noValue));
		}
		catch (Exception err) {
			stepSize = AppConfig.noValue;
		}
		if(stepSize == AppConfig.noValue)
		try {
			stepSize = Double.valueOf(SettingsUtil.getInt(st, strings2[81], 2).intValue()) / 1000.0;
		}
		catch(Exception err) {
			stepSize = 0.002;
		}
		// Without a stored zero point, the -99 marker lets buildTimeAxis use the center.
		zeroPoint = SettingsUtil.getInt(st, strings2[36], -99);
		
		
		
		// If no vector is stored, coefficients stays null and computeFilter returns early.
		Vector v = SettingsUtil.getVector(st, strings2[63], (Vector) null);
		
		if (v != null) {	
			coefficients = new double[v.size()];
			Double A = 0.0;
			for (int x = 0; x < v.size(); x++) {
				A = (Double) v.get(x);
				coefficients[x] = A;
			}
		}

		

	}
	
	// decodes the packed string table
	static
	{
		// Each chunk's length comes from the character after it. Every character is XORed with key
		// XOR a mask that cycles through seven values by position, and each result is interned
		// into the next slot. A second pass uses another key and initial chunk length.
		String[] decoded = new String[102];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = 2;
		int pos = -1;
		int key = 67;
		boolean lastBlock = false;
		while (packedLength > 0) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 64;
					break;
				case 1:
					mask = 46;
					break;
				case 2:
					mask = 2;
					break;
				case 3:
					mask = 78;
					break;
				case 4:
					mask = 115;
					break;
				case 5:
					mask = 62;
					break;
				default:
					mask = 91;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			packed = "";
			packedLength = "".length();
			chunkLength = 10;
			pos = -1;
			key = 26;
			lastBlock = true;
		}
		// strings2 must be set here because it is a static final field; strings takes six of its
		// entries.
		strings2 = decoded;
		strings = new String[] {decoded[26], decoded[55], decoded[17], decoded[28], decoded[90], decoded[15]};
	}
	
	/**
	 * Produces one double per piece of s after the split, in order.
	 */
	public static double[] parseValues(String s) {
		String[] sz = s.split("");
		double[] vals = new double[sz.length];
		for(int x = 0; x < sz.length; x++) {
			vals[x] = SettingsUtil.parseDouble(sz[x]);
		}
		
		return vals;
	}
	
	
	
	
	/**
	 * Centered axis like buildTimeAxis: 5 samples at step 0.5 give -1, -0.5, 0, 0.5, 1.
	 */
	public static double[] linearRange(int samples, double step) {
		int x = samples / 2;
		double[] linear = new double[samples];
		linear[0] = -x * step;
		for(int y = 1; y < samples; y++) {
			linear[y] = linear[y-1] + step;
		}
		
		return linear;
	}
	
	/**
	 * Returns null when valid, else a message naming the failing piece. It needs exactly four
	 * numeric pieces, each at least 1 and strictly increasing; 5,8,35,45 passes and 5,5,35,45
	 * fails at piece 2. A null seq throws inside the try and yields the generic message.
	 */
	private String validateSpec(String seq) {
		try {
		String[] sz = seq.split("");
		if(sz.length == 4) {
			double[] values = new double[4];
			for(int x = 0; x < sz.length; x++) {
				String num = (x + 1) + "";
				
				if (!SettingsUtil.isNumeric(sz[x])) return strings2[16] + num + strings2[68];
				values[x] = SettingsUtil.parseDouble(sz[x]);
				if(values[x] < 1) return strings2[27] + num + strings2[58];
				if(x > 0) {
					if(values[x] <= values[x-1]) return strings2[27] + num + strings2[57];
				}
			}
		}
		else
			return strings2[65];
		}
		catch(Exception err) {
			return strings2[80];
		}
		
		return null;
	}

	/**
	 * fr must hold at least one value; the first is always shown with two decimals.
	 */
	public static String formatValues(double[] fr, int decimalPlaces) {
		String s = SettingsUtil.format(fr[0], 2);
		for(int x = 1; x < fr.length; x++) {
			s += "" + SettingsUtil.format(fr[x], decimalPlaces);
		}
		
		return s;
	}
	
	

	/**
	 * Returns "" for a null or empty name, the whole name when i is at least its length, otherwise
	 * its first i-1 characters ("abcdef", 4 gives "abc").
	 */
	public String truncateName(int i)
	{
		
				if(sourceName == null || sourceName.equals(""))
		return "";
				if(i >= sourceName.length()) return sourceName;
	   return sourceName.substring(0, i-1);
	    
	}

	/**
	 * Only for an existing entry lacking the key strings2[76]: fields are derived from the pieces
	 * of settingsName, the last two pieces by prefix and suffix, the rest joined. The entry is
	 * then stored back under the same name.
	 */
	public static void storeDefaults(String settingsName) {
		
		if(AppConfig.settingsTable == null) return;
		Hashtable st = null;
		st = SettingsUtil.getHashtable(AppConfig.settingsTable, settingsName, st);
		if(st == null) return;
		String chString = null;
		chString = SettingsUtil.getString(st, strings2[76], (String)null);
		if(chString == null) {
			if(settingsName.contains("")) {
				String[] t = settingsName.split("");
				if(t[t.length-1].startsWith(strings2[54])) {
					String var = SettingsUtil.clean(t[t.length-1].replace(strings2[91], ""));
					st.put(strings2[20], var);
				}
				if(t[t.length-2].endsWith(strings2[62])) {
					String subject = SettingsUtil.clean(t[t.length-2].replace(strings2[0], ""));
					st.put(strings2[50], subject);
				}
				
				String s = t[0];
				for(int u = 1; u < t.length-2; u++) {
					s += "" + t[u];
				}
				
				st.put(strings2[46], s);
			}
		}
		AppConfig.settingsTable.put(settingsName, st);
	}



	/**
	 * Filled once by the static initializer; its indexes serve as the keys, type names and labels
	 * used throughout.
	 */
	private static final String[] strings2;

	private static SettingsUtil[] guard = new SettingsUtil[2];

	/**
	 * Returns the array itself, so callers share its two slots.
	 */
	public static SettingsUtil[] getGuard() {
		return guard;
	}
}
