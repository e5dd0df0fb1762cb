/**
 * Fits three straight lines per column of a set of spectra, each on a different trigonometric
 * transform of the column's levels, and derives further terms from the results. fit stores its
 * inputs and sizes every sum and result array to scales.length. It then feeds samples through
 * accumulateAngleWindow or accumulateFrequencyWindow into accumulateSample, and finally runs
 * computeCoefficients and normalizeCoefficients in that order. For each sample, the column's scale
 * s and half the row's abscissa h give tan², cos² and sin² of one angle, and the least-squares
 * formulas read sums of these with the level. computeDifferences and setScale read the fitted
 * arrays, so fit must run first; computeDifferences also needs a fitted partner.
 */
public class SpectrumFitter
{
    /**
     * Levels with magnitude below this are skipped. A coefficient array is rescaled only when its
     * sum of squares exceeds this value.
     */
    double tolerance = 1.0e-15;
    /**
     * Columns with fewer samples than this get zero coefficients and keep only a mean.
     */
    int minCount = 4;

    /**
     * Each element is a double[] row of levels indexed by column, or null to skip the row; row i
     * sits at abscissa offset + i * step.
     */
    Object[] spectra;
    double[] scales;
    double offset;
    double step;
    boolean symmetric;
    double angleMin;
    double angleMax;
    double lowerBound;
    double upperBound;

    /**
     * Per-column running sums for three least-squares fits, written only by accumulateSample and
     * zeroed by allocate.
     */
    int[] counts;
    double[] sumProduct;
    double[] sumWeight;
    double[] sumValue;
    double[] sumWeightSquared;
    double[] sumCrossTerm;
    double[] sumSecond;
    double[] sumTotal;
    double[] sumSecondSquared;
    double[] sumNegativeCross;
    double[] sumNegativeSecond;
    double[] sumMixed;
    double[] sumQuartic;

    /**
     * slope/intercept, curvature/offsetTerm and baseline/driftTerm are the three slope and
     * intercept pairs; mean, cubicTerm and quadraticTerm are derived from them.
     */
    public double[] slope;
    public double[] curvature;
    public double[] baseline;
    public double[] intercept;
    public double[] offsetTerm;
    public double[] driftTerm;
    public double[] mean;
    public double[] cubicTerm;
    public double[] quadraticTerm;
    /**
     * Multiplier applied to baseline by setScale when it forms residuals.
     */
    public double scale = 1.0;
    public double[] residuals;

    /**
     * This fitter's results minus another fitter's at the index chosen by findNearestIndex.
     */
    public double[] diffSlope;
    public double[] diffCurvature;
    public double[] diffBaseline;
    public double[] diffIntercept;
    public double[] diffOffset;
    public double[] diffDrift;
    public double[] diffMean;
    public double[] diffCubic;
    public double[] diffQuadratic;

    /**
     * Factor computed for curvature by normalizeCoefficients.
     */
    public double curvatureScale = 1.0;
    public double[] savedCurvature;

    public void fit(Object[] spectra, double[] scales, double offset, double step,
                    boolean symmetric, double angleMin, double angleMax,
                    double lowerBound, double upperBound)
    {
        this.spectra = spectra;
        this.scales = scales;
        this.offset = offset;
        this.step = step;
        this.symmetric = symmetric;
        this.angleMin = angleMin;
        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
        this.angleMax = angleMax;
        SettingsUtil[] settingsCopy = settings;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;

        // Must precede either accumulation pass, since accumulateSample adds into the arrays this
        // creates.
        allocate(this.scales.length);
        // With symmetric set, samples are filtered by angle; otherwise they are filtered by the
        // frequency bounds.
        if (symmetric) { accumulateAngleWindow();
            if (settingsCopy == null)
                accumulateFrequencyWindow(); }
        else { accumulateFrequencyWindow(); }
        computeCoefficients();
        normalizeCoefficients();
    }

    /**
     * Accepts a sample only when atan(h / s) lies between angleMin and angleMax. The test compares
     * squared sines, so no arctangent is taken.
     */
    private void accumulateAngleWindow()
    {
        double[] levels = null;
        double halfAngleSq = 0.0, angleRatio = 0.0;
        double scaleSq = 0.0;

        // sin² rises steadily from 0 to 90 degrees, so in that range comparing ratios is the same
        // as comparing angles.
        double lowRatio = Math.pow(Math.sin(Math.toRadians(angleMin)), 2.0);
        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
        double highRatio = Math.pow(Math.sin(Math.toRadians(angleMax)), 2.0);
        SettingsUtil[] settingsCopy = settings;

        for (int i = 0; ; i++)
        {
            if (i < spectra.length)
                levels = (double[]) spectra[i];
            else if (settingsCopy != null)
                return;
            if (levels != null)
            {
                // Half the row's abscissa, squared, shared by every column of the row.
                halfAngleSq = Math.pow(0.5 * (i * step + offset), 2.0);
                int j = 0;
                // the bound is checked before each sample only when the settings array is present
                boolean checkBound = settingsCopy != null;
                while (true)
                {
                    if (checkBound)
                    {
                        if (j >= levels.length)
                            break;
                        checkBound = false;
                    }
                    else
                    {
                        // Columns beyond scales.length have no scale and are skipped.
                        if (j < scales.length)
                        {
                            if (Math.abs(levels[j]) >= tolerance)
                            {
                                scaleSq = Math.pow(scales[j], 2.0);
                                // h²/(s²+h²) is sin² of the angle whose tangent is h/s. For
                                // example, h = s gives 0.5, which is sin² 45°, so the sample is
                                // kept when angleMin ≤ 45 ≤ angleMax.
                                angleRatio = halfAngleSq / (scaleSq + halfAngleSq);
                                // The three ratios passed are tan², cos² and sin² of that angle.
                                if (angleRatio >= lowRatio && angleRatio <= highRatio)
                                    accumulateSample(j, levels, halfAngleSq / scaleSq, scaleSq / (scaleSq + halfAngleSq), angleRatio);
                            }
                        }
                        j++;
                        checkBound = true;
                    }
                }
            }
        }
    }

    /**
     * Uses every non-negligible level of rows whose abscissa lies within lowerBound..upperBound
     * inclusive, with the same tan², cos² and sin² ratios as the angle pass.
     */
    private void accumulateFrequencyWindow()
    {
        double[] levels = null;
        double halfSq = 0.0, scaleSq = 0.0;
        double freq = 0.0, weight = 0.0;

        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
        SettingsUtil[] settingsCopy = settings;

        for (int i = 0; ; i++)
        {
            if (i < spectra.length)
                levels = (double[]) spectra[i];
            else if (settingsCopy != null)
                return;
            if (levels != null)
            {
                freq = offset + i * step;
                if (freq >= lowerBound && freq <= upperBound)
                {
                    halfSq = Math.pow(0.5 * freq, 2.0);
                    int j = 0;
                    boolean checkBound = settingsCopy != null;
                    while (true)
                    {
                        if (checkBound)
                        {
                            if (j >= levels.length)
                                break;
                            checkBound = false;
                        }
                        else
                        {
                            // scales[j] is read without a bound check, so no row may be longer
                            // than scales.
                            if (Math.abs(levels[j]) >= tolerance)
                            {
                                scaleSq = Math.pow(scales[j], 2.0);
                                weight = scaleSq / (scaleSq + halfSq);
                                accumulateSample(j, levels, halfSq / scaleSq, weight, halfSq / (scaleSq + halfSq));
                            }
                            j++;
                            checkBound = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one sample to column i's sums for three fits: y = level/cos² against x = tan², y =
     * level against x = sin², and y = level·cos² against x = -2·cos²·sin². Each fit keeps n, Σx,
     * Σy, Σxy and Σx².
     */
    private void accumulateSample(int i, double[] levels, double ratioA, double ratioB, double ratioC)
    {
        counts[i]++;
        sumProduct[i] += levels[i] * ratioA / ratioB;
        sumWeight[i] += ratioA;
        sumValue[i] += levels[i] / ratioB;
        sumWeightSquared[i] += Math.pow(ratioA, 2.0);
        sumCrossTerm[i] += levels[i] * ratioC;
        sumSecond[i] += ratioC;
        sumTotal[i] += levels[i];
        sumSecondSquared[i] += Math.pow(ratioC, 2.0);
        sumNegativeCross[i] -= 2.0 * ratioB * ratioC * levels[i] * ratioB;
        sumNegativeSecond[i] -= 2.0 * ratioB * ratioC;
        sumMixed[i] += levels[i] * ratioB;
        sumQuartic[i] += 4.0 * Math.pow(ratioB * ratioC, 2.0);
    }

    /**
     * Applies slope = (nΣxy − ΣxΣy)/(nΣx² − (Σx)²) and intercept = (Σy − slope·Σx)/n to each
     * column's three sets of sums.
     */
    private void computeCoefficients()
    {
        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();

        SettingsUtil[] settingsCopy = settings;
        int i = 0;
        boolean checkBound = settingsCopy != null;
        while (true)
        {
            coefficients:
            {
                if (checkBound)
                {
                    if (i < counts.length)
                    {
                        checkBound = false;
                        continue;
                    }
                    if (settingsCopy != null)
                        return;
                }
                else
                {
                    // For example, 3 samples summing to 6 leave mean 2, and a column with no
                    // samples gets mean 0.
                    if (counts[i] < minCount)
                    {
                        slope[i] = 0.0;
                        curvature[i] = 0.0;
                        baseline[i] = 0.0;
                        intercept[i] = 0.0;
                        offsetTerm[i] = 0.0;
                        driftTerm[i] = 0.0;
                        cubicTerm[i] = 0.0;
                        quadraticTerm[i] = 0.0;

                        if (counts[i] > 0)
                        {
                            mean[i] = sumTotal[i] / counts[i];
                            if (settingsCopy != null)
                                break coefficients;
                        }
                        mean[i] = 0.0;
                        if (settingsCopy != null)
                            break coefficients;
                    }

                    // If every x in a column is equal, the denominator is zero and double
                    // arithmetic yields NaN or an infinity.
                    slope[i] = (counts[i] * sumProduct[i] - sumWeight[i] * sumValue[i])
                               / (counts[i] * sumWeightSquared[i] - Math.pow(sumWeight[i], 2.0));

                    curvature[i] = (counts[i] * sumCrossTerm[i] - sumSecond[i] * sumTotal[i])
                                   / (counts[i] * sumSecondSquared[i] - Math.pow(sumSecond[i], 2.0));

                    baseline[i] = (counts[i] * sumNegativeCross[i] - sumNegativeSecond[i] * sumMixed[i])
                                  / (counts[i] * sumQuartic[i] - Math.pow(sumNegativeSecond[i], 2.0));

                    intercept[i] = (sumValue[i] - slope[i] * sumWeight[i]) / counts[i];
                    offsetTerm[i] = (sumTotal[i] - curvature[i] * sumSecond[i]) / counts[i];
                    driftTerm[i] = (sumMixed[i] - baseline[i] * sumNegativeSecond[i]) / counts[i];
                    mean[i] = sumTotal[i] / counts[i];
                    // For example, offsetTerm 1 and curvature 0.5 give cubicTerm 5 and
                    // quadraticTerm 1.
                    cubicTerm[i] = 6.0 * offsetTerm[i] - 2.0 * curvature[i];
                }

                quadraticTerm[i] = 2.0 * offsetTerm[i] - 2.0 * curvature[i];
            }
            allocate(this.scales.length);
            i++;
            checkBound = true;
        }
    }

    /**
     * Multiplies curvature, slope, baseline, cubicTerm and quadraticTerm by the square root of a
     * partner array's sumSquares over their own, and only when their own exceeds tolerance.
     */
    private void normalizeCoefficients()
    {
        double sumOffset = MathUtil.sumSquares(offsetTerm);
        double sumCurvature = MathUtil.sumSquares(curvature);

        // Taken from curvature before the rescale below.
        savedCurvature = (double[]) SettingsUtil.copy(curvature);
        // Computed before the tolerance check, so it is set even when curvature is left unscaled.
        curvatureScale = Math.sqrt(sumOffset / sumCurvature);

        if (sumCurvature > tolerance)
            MathUtil.scale(curvature, curvatureScale);

        double sumIntercept = MathUtil.sumSquares(intercept);
        double sumSlope = MathUtil.sumSquares(slope);
        if (sumSlope > tolerance)
            MathUtil.scale(slope, Math.sqrt(sumIntercept / sumSlope));

        double sumDrift = MathUtil.sumSquares(driftTerm);
        double sumBaseline = MathUtil.sumSquares(baseline);
        if (sumBaseline > tolerance)
            MathUtil.scale(baseline, Math.sqrt(sumDrift / sumBaseline));

        double sumMean = MathUtil.sumSquares(mean);
        double sumCubic = MathUtil.sumSquares(cubicTerm);
        double sumQuadratic = MathUtil.sumSquares(quadraticTerm);
        if (sumCubic > tolerance)
            MathUtil.scale(cubicTerm, Math.sqrt(sumMean / sumCubic));
        if (sumQuadratic > tolerance)
            MathUtil.scale(quadraticTerm, Math.sqrt(sumMean / sumQuadratic));
    }

    /**
     * Replaces every sum and result array with a new zero-filled one; fit calls this before
     * accumulating, so each fit starts from empty sums.
     */
    private void allocate(int size)
    {
        slope = null; curvature = null; baseline = null; intercept = null;
        offsetTerm = null; driftTerm = null; mean = null;
        cubicTerm = null; quadraticTerm = null; counts = null;
        sumProduct = null; sumWeight = null; sumValue = null;
        sumWeightSquared = null; sumCrossTerm = null; sumSecond = null;
        sumTotal = null; sumSecondSquared = null; sumNegativeCross = null;
        sumNegativeSecond = null; sumMixed = null; sumQuartic = null;

        slope = new double[size]; curvature = new double[size];
        baseline = new double[size]; intercept = new double[size];
        offsetTerm = new double[size]; driftTerm = new double[size];
        mean = new double[size]; cubicTerm = new double[size];
        quadraticTerm = new double[size]; counts = new int[size];
        sumProduct = new double[size]; sumWeight = new double[size];
        sumValue = new double[size]; sumWeightSquared = new double[size];
        sumCrossTerm = new double[size]; sumSecond = new double[size];
        sumTotal = new double[size]; sumSecondSquared = new double[size];
        sumNegativeCross = new double[size]; sumNegativeSecond = new double[size];
        sumMixed = new double[size]; sumQuartic = new double[size];
    }

    /**
     * Both fitters must have run fit. The partner is read at the index from findNearestIndex, kept
     * within other.mean.length − 1.
     */
    public void computeDifferences(SpectrumFitter other,
                                   LookupCurve lookupA, LookupCurve lookupB)
    {
        int length = slope.length;
        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
        diffSlope = new double[length]; diffCurvature = new double[length];
        diffBaseline = new double[length]; SettingsUtil[] settingsCopy = settings;
        diffIntercept = new double[length]; diffOffset = new double[length];
        diffDrift = new double[length]; diffMean = new double[length];
        diffCubic = new double[length]; diffQuadratic = new double[length];
        int last = other.mean.length - 1;

        int i = 0;
        boolean checkBound = settingsCopy != null;
        while (true)
        {
            if (checkBound)
            {
                if (i >= length)
                    return;
                checkBound = false;
                continue;
            }
            int nearest = findNearestIndex(i, lookupA, lookupB, last);
            diffSlope[i] = slope[i] - other.slope[nearest];
            diffCurvature[i] = curvature[i] - other.curvature[nearest];
            diffBaseline[i] = baseline[i] - other.baseline[nearest];
            diffIntercept[i] = intercept[i] - other.intercept[nearest];
            diffOffset[i] = offsetTerm[i] - other.offsetTerm[nearest];
            diffDrift[i] = driftTerm[i] - other.driftTerm[nearest];
            diffMean[i] = mean[i] - other.mean[nearest];
            diffCubic[i] = cubicTerm[i] - other.cubicTerm[nearest];
            diffQuadratic[i] = quadraticTerm[i] - other.quadraticTerm[nearest];
            i++;
            checkBound = true;
        }
    }

    /**
     * For example, driftTerm 3, baseline 2 and value 0.5 give residual 2. fit must have run, since
     * driftTerm.length is read.
     */
    public void setScale(double value)
    {
        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
        scale = value;
        SettingsUtil[] settingsCopy = settings;
        residuals = new double[driftTerm.length];
        int i = 0;
        boolean checkBound = settingsCopy != null;
        while (true)
        {
            if (checkBound)
            {
                if (i < residuals.length)
                {
                    checkBound = false;
                    continue;
                }
                if (settingsCopy != null)
                    return;
            }
            else
            {
                residuals[i] = driftTerm[i] - scale * baseline[i];
            }
            i++;
            checkBound = true;
        }
    }

    /**
     * Maps column i through lookupA.lookup and then lookupB.forwardLookup, and turns the result
     * back into an index using lookupA.step rather than this fitter's step field.
     */
    private int findNearestIndex(int i, LookupCurve lookupA,
                                 LookupCurve lookupB, int maxIndex)
    {
        double step = lookupA.step;
        double value = i * step;
        SettingsUtil[] settings = EditorMenuBar.getSettingsArray();
        double position = lookupB.forwardLookup(lookupA.lookup(value));
        SettingsUtil[] settingsCopy = settings;
        // The cast truncates toward zero: with step 0.5, position 1.3 gives 2 and −0.2 gives 0.
        // Only positions at or below −step reach the clamp to 0.
        int nearest = (int) (position / step);
        if (nearest < 0) { nearest = 0;
            if (settingsCopy != null)
                return nearest; }
        if (nearest > maxIndex)
            nearest = maxIndex;
        return nearest;
    }
}
