/*
 * Computes density curves for a SignalSettings from its two analysis grids, using a FilterSettings
 * object. initialize creates and binds the filter from the stored AppConfig settings and builds
 * lowerCurve and upperCurve. recompute rebuilds densityGrid and then the curves, while
 * applySettings replaces the filter settings and rebuilds only densityGrid. computeKernelGrid and
 * computeCurves dereference filterSettings, so they need a successful initialize first. Results
 * stay in public fields: the two curves, densityGrid with its maxDensity, and the value range in
 * minValue and maxValue.
 */
import java.util.Hashtable;

public class KernelDensityModel
{

    public KernelDensityModel(SignalSettings signalsettings)
    {
        signal = signalsettings;
    }

    /**
     * Any exception while loading, binding or computing leaves filterSettings null, which is how a
     * failure shows. densityGrid is not built here.
     */
    public void initialize()
    {
        filterSettings = null;
        try
        {
            filterSettings = new FilterSettings();
            filterSettings.load(AppConfig.deviceList.densitySettings);
            filterSettings.bind(signal, false);
            filterSettings.setBounds(signal.analysis.gridA, signal.analysis.gridB);
            computeCurves();
        }
        catch(Exception exception)
        {
            filterSettings = null;
        }
    }

    /**
     * Multiplies the two interpolated grids element by element into lowerCurve, then builds
     * upperCurve and sets the range. The check flag makes every pass test j against the length
     * before writing, so lowerCurve[j] = firstCurve[j] * secondCurve[j] for each index. lowerCurve
     * takes its length from firstCurve, so secondCurve must be at least that long.
     */
    public void computeCurves()
    {
        double firstSeries[] = signal.analysis.gridA;
        int sizes[] = MainMenuBar8.getSizes();
        double secondSeries[] = signal.analysis.gridB;
        double firstCurve[] = filterSettings.interpolator.interpolateAll(firstSeries, true);
        double secondCurve[] = filterSettings.interpolator.interpolateAll(secondSeries, false);
        lowerCurve = new double[firstCurve.length];
        int j = 0;
        boolean check = sizes != null;
        do
        {
            double target[];
            if(check)
            {
                if(j < lowerCurve.length)
                {
                    check = false;
                    continue;
                }
                // This point is reached once j equals the length. The upper-curve code and the
                // return below run only when getSizes returns non-null.
                target = filterSettings.computeCurve(false);
                if(sizes != null)
                {
                    // When the filter is disabled, a fixed decay of 0.005 replaces its own. The
                    // filter window is window / stepSize, truncated to an int.
                    double decay = filterSettings.decay;
                    if(!filterSettings.enabled)
                    {
                        decay = 0.005D;
                    }
                    double filtered[] = FilterSettings.filter(target, decay, (int)(filterSettings.window / filterSettings.config.stepSize));
                    // Scales by 1 / (1 - decay^2). With decay 0.005 that is 1 / 0.999975, about
                    // 1.000025.
                    MathUtil.scale(filtered, 1.0D / (1.0D - Math.pow(decay, 2D)));
                    upperCurve = new double[filtered.length];
                    // upperCurve starts at the same product as lowerCurve[0] and grows
                    // multiplicatively, each step multiplying by (1 + f) / (1 - f) of the previous
                    // filtered value; for example, f = 0.1 gives 1.1 / 0.9, about 1.222. A
                    // filtered value of exactly 1 divides by zero and yields an infinite or NaN
                    // entry.
                    upperCurve[0] = firstCurve[0] * secondCurve[0];
                    int k = 1;
                    boolean innerCheck = sizes != null;
                    do
                    {
                        if(innerCheck)
                        {
                            if(k < upperCurve.length)
                            {
                                innerCheck = false;
                                continue;
                            }
                            // Runs only after upperCurve is filled, so the range covers both
                            // curves.
                            computeRange();
                            if(sizes != null)
                            {
                                return;
                            }
                        } else
                        {
                            upperCurve[k] = upperCurve[k - 1] * (1.0D + filtered[k - 1]) / (1.0D - filtered[k - 1]);
                        }
                        k++;
                        innerCheck = true;
                    } while(true);
                }
            } else
            {
                target = lowerCurve;
            }
            target[j] = firstCurve[j] * secondCurve[j];
            j++;
            check = true;
        } while(true);
    }

    public void recompute()
    {
        computeKernelGrid();
        computeCurves();
    }

    /**
     * Builds one smoothed row per level, from 100 down to 0 in steps of densityStep, and tracks
     * the largest peak. The row count is 100 / step + 1 with integer division, which matches the
     * levels visited: step 30 gives 4 rows for levels 100, 70, 40 and 10. A step of 0 throws
     * ArithmeticException when the array is sized.
     */
    public void computeKernelGrid()
    {
        densityGrid = null;
        int step = AppConfig.deviceList.densityStep;
        double fraction = (double)step / 100D;
        int sizes[] = MainMenuBar8.getSizes();
        // scale is step / 100 rounded to two places, so smooth receives level * scale. For
        // example, step 25 gives 25, 18.75, 12.5, 6.25 and 0.
        double scale = MathUtil.round(fraction, 2);
        densityGrid = new double[100 / step + 1][];
        // Starts at -Double.MAX_VALUE so that any finite first peak replaces it.
        maxDensity = -1.7976931348623157E+308D;
        int row = 0;
        int level = 100;
        boolean check = sizes != null;
        do
        {
            if(check)
            {
                if(level >= 0)
                {
                    check = false;
                    continue;
                }
                // The return is taken once level is negative and getSizes returns non-null.
                if(sizes != null)
                {
                    return;
                }
            } else
            {
                densityGrid[row] = filterSettings.smooth((double)level * scale, true);
                maxDensity = Math.max(maxDensity, MathUtil.peak(densityGrid[row]));
                row++;
            }
            level -= step;
            check = true;
        } while(true);
    }

    /**
     * The table is also stored in AppConfig.deviceList.densitySettings, which initialize loads, so
     * a later initialize reuses it. The curves are not recomputed here.
     */
    public void applySettings(Hashtable hashtable)
    {
        filterSettings.restore(hashtable);
        AppConfig.deviceList.densitySettings = hashtable;
        computeKernelGrid();
    }

    public double getBandwidth()
    {
        return filterSettings.config.stepSize;
    }

    /**
     * Sets minValue and maxValue to the span of lowerCurve, then widens them to include
     * upperCurve. Each time, the bounds go through floorTo and ceilTo with the interval
     * pickTickInterval returns for the span and 5. With both curves null, the range stays at
     * MAX_VALUE and -MAX_VALUE.
     */
    private void computeRange()
    {
        minValue = 1.7976931348623157E+308D;
        maxValue = -minValue;
        if(lowerCurve != null)
        {
            minValue = MathUtil.min(lowerCurve);
            maxValue = MathUtil.max(lowerCurve);
            double interval = PathGeometry.pickTickInterval(Math.abs(maxValue - minValue), 5);
            minValue = MathUtil.floorTo(minValue, interval);
            maxValue = MathUtil.ceilTo(maxValue, interval);
        }
        if(upperCurve != null)
        {
            minValue = Math.min(minValue, MathUtil.min(upperCurve));
            maxValue = Math.max(maxValue, MathUtil.max(upperCurve));
            double interval = PathGeometry.pickTickInterval(Math.abs(maxValue - minValue), 5);
            minValue = MathUtil.floorTo(minValue, interval);
            maxValue = MathUtil.ceilTo(maxValue, interval);
        }
    }

    public double minValue;
    public double maxValue;
    public double lowerCurve[];
    public double upperCurve[];
    public double maxDensity;
    public double densityGrid[][];
    public FilterSettings filterSettings;
    SignalSettings signal;
}
