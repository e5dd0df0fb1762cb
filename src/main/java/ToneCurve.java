/*
 * Loads filter-bank, narrow-band, phase and offset settings from a Hashtable, builds the matching
 * spectral curves and Gaussian filters, and runs one SpectrumProcessor per row of a data matrix.
 * The expected order is loadParameters, then computeResponse, then setInput, because the
 * processors are handed this object and can read the fields, curves and bands built in the earlier
 * steps. Per-row offsets come from getOffset, which adds an optional Vector entry to baseOffset
 * and clamps the sum at zero. Settings keys and message text come from the static lookupTable, and
 * indexOfCode maps a code to its position in the parallel codes and lookupNames arrays.
 */
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the filter-bank and phase-correction settings and runs a
 * SpectrumProcessor over each row of the input data.
 */

public class ToneCurve {

    static short marker;

    int maxBins = 6000;

    double tolerance = 1.0e-20;

    double largeValue = 1.0e18;

    double minValue = 1.0e-20;

    /**
     * Passed to every computeSpectrum, maxFrequency and computeKernel call, so changing it after
     * computeResponse leaves the curves and bands already built out of step with it.
     */
    public double stepSize = 0.002;

    int rows = 1, cols = 100;
    // processor for the current row
    public SpectrumProcessor engine;

    // --- user inputs ---
    double[] ramp = { 0.0, 1.0, 1.0, 0.0 };
    /**
     * Sets midIndex and the length of the Hilbert kernels in computeResponse.
     */
    int sampleCount = 401;
    /**
     * Holds sampleCount only until computeResponse recomputes it as sampleCount / 2 + 1.
     */
    int midIndex = sampleCount;
    public boolean smoothing = false;
    boolean reverseOrder = false;
    boolean includeEdges = false;
    boolean clampOutput = false;
    public boolean usePhaseShift = false;
    /**
     * Four values passed as a range to computeSpectrum together with ramp; loadParameters restores
     * this default when the setting has a different length.
     */
    double[] phaseRange = { 2.0, 4.0, 130.0, 160.0 };
    public double phaseAngle = 0.0;      // [deg]
    public boolean correctPhase = false; // −φ correction
    double[] phaseOutput = null;   // +φ correction
    double[] phaseOutputAlt = null;

    // --- filter bank ---
    boolean computeBands = true;
    int bandStart = 3;
    int bandEnd = 57;
    int bandStep = 6;
    int maxBandCount = 300;    // cap on the number of filters built

    // --- filter parameters ---
    double bandWidth = 2.5;
    double bandScale = 1.2f;
    int bandMode = 1;

    // --- secondary/tertiary narrow-frequency filter ---
    boolean useSecondary = false;
    double[] secondaryRange = { 4.0, 8.0, 45.0, 55.0 };
    double[] secondaryOutput = null;
    boolean useTertiary = false;
    double[] tertiaryRange = { 45.0, 55.0, 65.0, 75.0 };
    double[] tertiaryOutput = null;

    // --- filter options ---
    boolean applyBandFilter = false;
    public double gainA = 0.6;
    public double gainB = 1.0;
    boolean normalize = true;
    boolean applyDerivative = false;
    boolean applyCorrection = false;
    boolean applyPower = false;

    // --- offsets ---
    boolean hasOffsets = true;
    double baseOffset = 1.6;
    double offsetScale = 0.4;
    /**
     * Read by getOffset as Double entries indexed by row number.
     */
    Vector offsetTable = null;   // optional per-row offsets added to baseOffset

    int startIndex = 0;
    int endIndex = 0;
    int count = 0;

    double[][] outputA;    // processor output per row
    double[][] outputB;    // processor imaginary part per row
    double[][] outputC;    // processor input per row

    // ── constructor ─────────────────────────────────────────────

    public ToneCurve() {
    }

    // ── loadParameters ───────────────────────────────────────────

    public void loadParameters(Hashtable d) {
        stepSize = SettingsUtil.getDouble(d, lookupTable[37], 0.0);
        rows = SettingsUtil.getInt(d, lookupTable[30], 0);
        cols = SettingsUtil.getInt(d, lookupTable[33], 0);

        startIndex = SettingsUtil.getInt(d, lookupTable[15], 0);
        // The fallback for endIndex is built from rows, so rows has to be read on the line above
        // first.
        endIndex = SettingsUtil.getInt(d, lookupTable[3], rows - 1);

        smoothing = SettingsUtil.getBoolean(d, lookupTable[20], false);
        reverseOrder = SettingsUtil.getBoolean(d, lookupTable[23], false);
        includeEdges = SettingsUtil.getBoolean(d, lookupTable[36], false);
        clampOutput = SettingsUtil.getBoolean(d, lookupTable[38], false);
        tolerance = SettingsUtil.getDouble(d, lookupTable[1], 1.0e-20);
        usePhaseShift = SettingsUtil.getBoolean(d, lookupTable[26], false);
        double[] phCur = { 2.0, 4.0, 130.0, 160.0 };
        phaseRange = SettingsUtil.getDoubleArray(d, lookupTable[18], phCur);
        // Any range that is not exactly four values long is replaced by the default, so
        // computeSpectrum always gets four values here.
        if (phaseRange.length != 4) phaseRange = phCur;
        phaseAngle = SettingsUtil.getDouble(d, lookupTable[16], 0.0);
        correctPhase = SettingsUtil.getBoolean(d, lookupTable[10], true);
        if (phaseAngle < 1.5) correctPhase = false;
        phaseAngle = 0.0; correctPhase = false; usePhaseShift = false;

        // band parameters
        computeBands = SettingsUtil.getBoolean(d, lookupTable[12], true);
        bandStart = SettingsUtil.getInt(d, lookupTable[14], 3);
        bandEnd = SettingsUtil.getInt(d, lookupTable[24], 41);
        bandStep = SettingsUtil.getInt(d, lookupTable[34], 1);
        bandWidth = SettingsUtil.getDouble(d, lookupTable[39], 2.5);
        bandScale = SettingsUtil.getDouble(d, lookupTable[7], 1.2);
        bandMode = SettingsUtil.getInt(d, lookupTable[9], 1);

        // secondary/tertiary filter parameters
        useSecondary = SettingsUtil.getBoolean(d, lookupTable[29], false);
        double[] ph1Cur = { 4.0, 8.0, 45.0, 55.0 };
        secondaryRange = SettingsUtil.getDoubleArray(d, lookupTable[35], ph1Cur);
        if (secondaryRange.length != 4) secondaryRange = ph1Cur;
        useTertiary = SettingsUtil.getBoolean(d, lookupTable[0], false);
        double[] ph2Cur = { 45.0, 55.0, 65.0, 75.0 };
        tertiaryRange = SettingsUtil.getDoubleArray(d, lookupTable[32], ph2Cur);
        if (tertiaryRange.length != 4) tertiaryRange = ph2Cur;

        // filter options
        applyBandFilter = SettingsUtil.getBoolean(d, lookupTable[19], false);
        gainB = SettingsUtil.getDouble(d, lookupTable[31], 1.0);
        gainA = SettingsUtil.getDouble(d, lookupTable[41], 0.6);
        normalize = SettingsUtil.getBoolean(d, lookupTable[27], false);
        applyDerivative = SettingsUtil.getBoolean(d, lookupTable[8], false);
        applyCorrection = SettingsUtil.getBoolean(d, lookupTable[21], false);
        applyPower = SettingsUtil.getBoolean(d, lookupTable[40], true);

        // offset parameters
        baseOffset = SettingsUtil.getDouble(d, lookupTable[25], baseOffset);
        offsetScale = SettingsUtil.getDouble(d, lookupTable[6], offsetScale);
        // Cleared here and set again below; with the defaults 1.6 and 0.4 the threshold test turns
        // it back on even when no table is given.
        hasOffsets = false;

        // optional per-row offsets
        offsetTable = SettingsUtil.getVector(d, lookupTable[22], (Vector) null);
        // A per-row table alone is enough to enable offsets, whatever baseOffset and offsetScale
        // are.
        if (offsetTable != null) {
            hasOffsets = true;
        }
        if (baseOffset > 1.0e-5 && offsetScale > 1.0e-6)
            hasOffsets = true;
    }

    // ── createEngine ──────────────────────────────────────────────

    public void createEngine() {
        // The processor gets a reference to this object, not a copy of its settings.
        engine = new SpectrumProcessor(this);
    }

    // ── computeResponse ───────────────────────────────────────────

    public void computeResponse() {
        // With sampleCount 401 this gives 200, and the increment below makes midIndex 201.
        midIndex = sampleCount / 2;
        midIndex++;

        // secondary/tertiary narrow-frequency filter
        if (computeBands && useSecondary)
            secondaryOutput = SignalMath.computeSpectrum(secondaryRange, ramp, midIndex, stepSize);
        // The narrow-band curves are built only when the filter bank is enabled as well as their
        // own flag.
        if (computeBands && useTertiary)
            tertiaryOutput = SignalMath.computeSpectrum(tertiaryRange, ramp, midIndex, stepSize);

        // Phase correction curves
        phaseOutput = phaseOutputAlt = null;
        // A curve is built when the phase-shift option is set or when the angle is at least 1.5
        // degrees in magnitude.
        if (usePhaseShift || Math.abs(phaseAngle) >= 1.5) {
            if (usePhaseShift) {
                phaseOutput = SignalMath.computeSpectrum(phaseRange, ramp, midIndex, stepSize);
            } else {
                double[] lmem = { 0.0, 1.0, 1.0, 0.0 };
                // Without a user range the curve spans 2 to 4 up to ext to ext + 2, where ext is
                // whatever maxFrequency returns for the current stepSize.
                int ext = SettingsUtil.maxFrequency(stepSize);
                double[] pc = { 2.0, 4.0, ext, ext + 2.0 };
                phaseOutput = SignalMath.computeSpectrum(pc, lmem, midIndex, stepSize);
            }
            if (Math.abs(phaseAngle) >= 1.5) {
                // For sampleCount 401 the kernel length is 2 * 401 + 2 = 804.
                int ds = sampleCount * 2 + 2;
                double[] hilbert = SignalMath.hilbertKernel(ds);
                // The unrotated values are copied first because the loop below overwrites
                // phaseOutput while still needing the originals.
                double[] zi = (double[]) SettingsUtil.copy(phaseOutput);
                double[] conv = SignalMath.correlate(zi, hilbert);
                double ang = phaseAngle * Math.PI / 180.0;
                double s = Math.sin(ang), c = Math.cos(ang);
                // Each point becomes cos(angle) times the curve plus sin(angle) times its
                // correlation with the kernel; at 90 degrees cos is about 0 and sin is 1, so only
                // the correlated part remains.
                for (int k = 0; k < phaseOutput.length; k++)
                    phaseOutput[k] = c * zi[k] + s * conv[k];
                // The second curve repeats the same steps with the sign of the angle flipped.
                if (correctPhase) {
                    double[] lmem = { 0.0, 1.0, 1.0, 0.0 };
                    int ext = SettingsUtil.maxFrequency(stepSize);
                    double[] pc = { 2.0, 4.0, ext, ext + 2.0 };
                    phaseOutputAlt = SignalMath.computeSpectrum(pc, lmem, midIndex, stepSize);
                    int dsAlt = sampleCount * 2 + 2;
                    double[] hilbertAlt = SignalMath.hilbertKernel(dsAlt);
                    double[] ziAlt = (double[]) SettingsUtil.copy(phaseOutputAlt);
                    double[] convAlt = SignalMath.correlate(ziAlt, hilbertAlt);
                    double angAlt = -phaseAngle * Math.PI / 180.0;
                    double sAlt = Math.sin(angAlt), cAlt = Math.cos(angAlt);
                    for (int k = 0; k < phaseOutputAlt.length; k++)
                        phaseOutputAlt[k] = cAlt * ziAlt[k] + sAlt * convAlt[k];
                }
            } else {
                // Reached only through usePhaseShift with an angle under 1.5 degrees in magnitude,
                // which is then stored as exactly zero.
                phaseAngle = 0.0;
            }
        }

        // Build the filter bank
        if (computeBands) {
            // Integer division sets the count: start 3, end 41, step 1 gives 39 filters, and start
            // 3, end 57, step 6 gives 54 / 6 + 1 = 10. A step of zero throws ArithmeticException.
            int n = (bandEnd - bandStart) / bandStep + 1;
            // Returning here leaves bands as it was before this call, which is null if no earlier
            // call built it.
            if (n > maxBandCount) {
                System.out.println(lookupTable[13]);
                return;
            }
            bands = new GaussianFilter[n];
            // Filter i is centred at bandStart + i * bandStep, and the enabled options run in a
            // fixed order: sample rate, taper, normalize, then power normalization.
            for (int i = 0; i < n; i++) {
                bands[i] = new GaussianFilter();
                int fc = bandStart + i * bandStep;
                bands[i].computeKernel(fc, bandWidth, stepSize);
                if (applyBandFilter) bands[i].applySampleRate();
                if (applyCorrection) bands[i].taper();
                if (applyDerivative) bands[i].normalize();
                if (applyPower) bands[i].normalizePower();
            }
        }
    }

    /**
     * Stays null until computeResponse builds the bank.
     */
    GaussianFilter[] bands;

    // ── Process data ────────────────────────────────

    public void setInput(double[][] X) {
        // X needs at least one row, since the column count is taken from X[0].
        rows = X.length;
        cols = X[0].length;
        outputA = new double[rows][cols];
        outputB = new double[rows][cols];
        outputC = new double[rows][cols];

        for (int r = 0; r < X.length; r++) {
            try {
                // A fresh processor is made for each row, so after the loop engine holds the
                // processor for the last row.
                engine = new SpectrumProcessor(this);
                engine.process(r, X[r], hasOffsets, getOffset(r), offsetScale);
                // A row whose processor reports ready keeps its zero-filled preallocated arrays.
                if (engine.ready)
                    continue;
                // These assignments replace the preallocated rows with the processor's arrays, so
                // a row's length follows the processor and not cols.
                outputC[r] = engine.input;
                outputB[r] = engine.imaginary;
                outputA[r] = engine.output;
            } catch (Exception e) {
                // rows that fail to process are left empty
            }
        }
    }

    /**
     * Example: with baseOffset 1.6 and a table entry of -2.0 the sum is -0.4, which is clamped to
     * 0.0; a missing index or a non-Double entry throws and falls back to 1.6.
     */
    public double getOffset(int offset2) {
        double offset = baseOffset;
        try {
            // When offsets are enabled without a table, only baseOffset is used.
            if (hasOffsets && offsetTable != null)
                offset = ((Double) offsetTable.get(offset2)).doubleValue() + baseOffset;
        } catch (Exception ex) {
            offset = baseOffset;
        }
        // Negative offsets are never returned.
        if (offset < 0.0) offset = 0.0;
        return offset;
    }

    // ── Code lookup ─────────────────────

    public static int indexOfCode(int selIdx) {
        // Returns the position of the first matching code: indexOfCode(3) gives 3 and
        // indexOfCode(8) gives 0. An unknown code also gives 0, so it cannot be told apart from
        // code 8.
        int idx = 0;
        for (int i = 0; i < codes.length; i++)
            if (selIdx == codes[i]) {
                idx = i;
                break;
            }
        return idx;
    }

    // ── String table ─────────────────────────────────────────

    public static String[] lookupNames;
    /**
     * Parallel to lookupNames: codes[i] is the code for lookupNames[i].
     */
    public static int[] codes;
    private static final String[] lookupTable;

    static {
        // Decodes the two packed string blocks; every character is XORed
        // with the block key and a 7-entry rolling mask
        String[] table = new String[43];
        int filled = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\t';
        int pos = -1;
        int key = 86;
        boolean lastBlock = false;
        while (packedLength > 0) {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 25;
                        break;
                    case 1:
                        mask = 21;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 51;
                        break;
                    case 4:
                        mask = 75;
                        break;
                    case 5:
                        mask = 30;
                        break;
                    default:
                        mask = 58;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            table[filled++] = new String(chars).intern();
            pos += partLength;
            if (pos < packedLength) {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock)
                break;
            // switch to the second block
            packed = "";
            packedLength = "".length();
            partLength = '\t';
            pos = -1;
            key = 97;
            lastBlock = true;
        }
        // Once assigned, this table supplies every settings key read in loadParameters, the
        // message printed by computeResponse, and the entries of lookupNames.
        lookupTable = table;
        // marker is assigned only here in the static initializer.
        marker = 5;
        lookupNames = new String[]{
                ToneCurve.lookupTable[28],
                ToneCurve.lookupTable[5],
                ToneCurve.lookupTable[11],
                ToneCurve.lookupTable[42],
                ToneCurve.lookupTable[2],
                ToneCurve.lookupTable[4],
                ToneCurve.lookupTable[17]
        };
        // Position 0 holds code 8, and positions 1 to 6 hold codes 1 to 6.
        codes = new int[]{8, 1, 2, 3, 4, 5, 6};
    }

}
