/**
 * Solves the section length calculation iteratively.
 */

/**************************************************************************************/
public class SectionSolver {

	/*
	 * These variables hold the numbers attached to the calculation report
	 */

	// Interpolation Factors
	public double fraction = AppConfig.noValue;
	public double progress = AppConfig.noValue;
	public double baseDepth; // L (m)

	// Axial Length
	public double lowerLimit = AppConfig.noValue; // Lmin
	public double upperLimit = AppConfig.noValue; // Lmax

	// Internal Pressure
	public double load = AppConfig.noValue; // Pi (KPa)
	public double interpolation = AppConfig.noValue;
	// Reference Pressure
	public double referenceValue = AppConfig.noValue; // Pref (KPa)
	public double remainder = AppConfig.noValue;
	// Material
	public double startValue = AppConfig.noValue; // Ea (MPa)
	public double endValue = AppConfig.noValue; // Eb (MPa)
	public double scale = AppConfig.noValue; // Gc (MPa)
	public double blend = AppConfig.noValue;
	// Geometry
	public double secondaryValue = AppConfig.noValue; // ta (mm)
	public double auxValue = AppConfig.noValue; // tb (mm)
	public double adjustedValue = AppConfig.noValue; // Do (mm)
	public double savedAdjusted = AppConfig.noValue; // Do
	public double interpolatedValue = AppConfig.noValue; // d (mm)
	// Core Calculation
	public double stageRatio = AppConfig.noValue; // Rpi
	public double meanValue = AppConfig.noValue; // E (Mpa)
	public double secondTerm = AppConfig.noValue;
	public double intermediate = AppConfig.noValue; // Pd (KN)
	public double baseline = AppConfig.noValue; // P_ref
	// Axial Stress
	public double combined = AppConfig.noValue; // Sz (KPa)
	public double lengthValue = AppConfig.noValue; // ASR (mm)
	public double minLength = AppConfig.noValue; // Rmin

	// Long term fatigue calcs
	double frequency = AppConfig.noValue; // f1
	double correctionFactor = AppConfig.noValue; // kred

	// Iteration

	public static double iterationLimit = 25; // Convergence tolerance

	// Status (messages for user)
	public String errorMessage = null;
	public boolean iterated = false;

	private double minRatio = 0.02;

	/*
	 * These are pointers to model objects
	 */
	public ConfigStore startNode;
	public ConfigStore endNode;

	private static final String[] messages;

	static {
		String[] decoded = new String[4];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		char segmentLength = '\f';
		int offset = -1;
		int key = 71;
		boolean lastBlock = false;
		while (dataLength > 0) {
			offset++;
			char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 100;
					break;
				case 1:
					mask = 109;
					break;
				case 2:
					mask = 23;
					break;
				case 3:
					mask = 15;
					break;
				case 4:
					mask = 55;
					break;
				case 5:
					mask = 127;
					break;
				default:
					mask = 59;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += segmentLength;
			if (offset < dataLength) {
				// Next segment length is stored inline
				segmentLength = data.charAt(offset);
				continue;
			}
			if (lastBlock)
				break;
			// Switch to the second block, which uses another key
			data = "";
			dataLength = data.length();
			segmentLength = '\u0016';
			offset = -1;
			key = 119;
			lastBlock = true;
		}
		messages = decoded;
	}

	/*
	 * Set all data governing the calculation
	 */
	public void configure(ConfigStore start, ConfigStore end, double fraction, double progress, double baseDepth,
			double lowerLimit, double upperLimit, double load, double referenceValue, double stiffness1,
			double stiffness2, double thickness1, double thickness2) {

		startNode = start;
		endNode = end;
		this.fraction = fraction;
		this.progress = progress;
		this.baseDepth = baseDepth;
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		this.load = load;
		this.referenceValue = referenceValue;
		remainder = 1 - fraction;
		startValue = start.modulus;
		endValue = end.modulus;
		scale = stiffness1;
		blend = stiffness2;
		secondaryValue = thickness1;
		auxValue = thickness2;

	}

	/*
	 * One iteration in section length has occured Work out the new longitudinal
	 * stress that matches the new section length Recompute everything else
	 */
	public void solve() {

		errorMessage = null; // Initially no problem
		double delta;
		int count;

		SettingsUtil[] setter = null;
		setter = EditorMenuBar.getSettingsArray();

		iterated = false;
		adjustedValue = (baseDepth + 3500) / 1.25; // Depth to neutral axis
		delta = 9.9e100; // An unlikely value
		count = 0;

		// Without settings the first pass runs without the stop check
		boolean firstPass = true;
		while (true) {

			if ((setter != null || !firstPass)
					&& (!(Math.abs(delta) > iterationLimit) || (count >= 100))) // Give up!
				break;
			firstPass = false;

			// Update interpolated value (after load change)
			savedAdjusted = adjustedValue;
			interpolatedValue = AppConfig.listener.correlation.interpolate(adjustedValue, startNode.name,
					endNode.name, (1 - fraction));

			// Do calculation (changes load and ERT)
			refine();
			if (errorMessage != null) // Stop when error arises
				break;

			// Do calculation (changes everything except load and ERT)
			computeOutputs();

			// Compare this results with the last one
			delta = baseDepth - lengthValue;

			// Move to match the target if problem is getting nearer
			adjustedValue += delta * 0.7;

			count++;
		}
	}

	/*
	 * Adjust Pref to get desired section length
	 */
	public void refine() {

		SettingsUtil[] setter = null;
		setter = EditorMenuBar.getSettingsArray();

		computeIntermediates();
		// Without settings the first pass runs without the stop check
		boolean firstPass = true;
		while (true) {

			// Lower P_ref while the calculation reports a problem
			if ((setter != null || !firstPass) && ((errorMessage == null) || !(progress >= 1.0)))
				break;
			firstPass = false;

			// Reduce ERT by fixed increment
			progress -= .02;

			// How far between ERP and AXIAL is this new value?
			interpolation = (upperLimit - progress) / (upperLimit - lowerLimit);

			// Adjust load
			load = upperLimit * (1 - interpolation) + referenceValue * interpolation;
			iterated = true;

			// Does this decrease in Pref have an effect on the section length next time ?
			computeIntermediates();
		}
	}

	/*
	 * Compute the intermediate results
	 */
	public void computeIntermediates() {

		errorMessage = null; // Initially no problem

		try {

			// The ratio of remaining ERT to the full range
			stageRatio = (upperLimit - load) / (upperLimit - referenceValue);
			if (stageRatio < 0.005) {
				String aString = messages[1];
				throw new Exception(aString);
			}
			if (stageRatio == 1) {
				String aString = messages[3];
				throw new Exception(aString);
			}

			// Material modulus
			meanValue = (startValue * (1 - remainder) + endValue * remainder
					+ 1 / ((1 - remainder) / startValue + remainder / endValue)) / 2;

			// Total pipe equivalent axial load
			double temp = load * (Math.pow(adjustedValue, 2) - 4.0 / 3 * Math.pow(interpolatedValue, 2))
					/ (Math.pow(3280.0, 2));

			secondTerm = load * Math.pow(interpolatedValue, 2) / Math.pow(3280.0, 2);
			// Rest of pipe axial load (end cap pressure)
			intermediate = (temp * (stageRatio * meanValue / scale + 1 - stageRatio) - meanValue)
					/ ((stageRatio * meanValue / scale) + temp / meanValue - 1 - stageRatio);
			if (intermediate < 0) {
				String aString = messages[0];
				throw new Exception(aString);
			}
			if (intermediate > meanValue) {
				String aString = messages[2];
				throw new Exception(aString);
			}

			// New load!
			baseline = (load - (stageRatio) * referenceValue) / (1 - stageRatio);
		} catch (Exception e) {
			errorMessage = e.getMessage();
			stageRatio = meanValue = secondTerm = intermediate = baseline = AppConfig.noValue;
		}
	}

	/*
	 * Compute the other results
	 */
	public void computeOutputs() {

		try {
			// Axial stress
			double corCurve = blend * referenceValue + (1 - blend) * secondaryValue; // Tee branch correction
			combined = (1 - stageRatio) * baseline + stageRatio * corCurve;

			// Minimum enhanced axial range
			minLength = 3280.0 * Math.sqrt(secondTerm / combined);

			// Axial range (section spacing)
			double tCurve = 1 / (blend / scale + (1 - blend) / auxValue);
			lengthValue = 3280.0 * Math.sqrt((intermediate + 4.0 / 3 * secondTerm
					+ (1 - intermediate / meanValue) * (1 - intermediate / meanValue)
							/ ((1 - intermediate / meanValue - stageRatio) / meanValue + stageRatio / tCurve))
					/ combined);

			// Fatigue frequency
			frequency = 1000000.0 / lengthValue;

			// Reduction factor
			correctionFactor = (0.5 - Math.pow(minLength / lengthValue, 2))
					/ (1 - Math.pow(minLength / lengthValue, 2));
			if (correctionFactor < minRatio) {
				correctionFactor = minRatio; // Lower limit on Kred
				lengthValue = minLength / Math.sqrt((0.5 - minRatio) / (1 - minRatio));
			}

		} catch (Exception e) {
		} // Should not occur
	}

}
/**************************************************************************************/
