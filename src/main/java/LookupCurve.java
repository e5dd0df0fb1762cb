/**
 * Builds a table of accumulated values from a sampled series and answers forward and inverse
 * lookups on it. fit stores the samples and step, asks a new SeriesMath to integrate them between
 * the first grid point and scale, and, when mode is empty, passes those endpoints through
 * MathUtil.transform and the resulting entries through inverseTransform. lookup turns an x into a
 * table index measured from origin, while searchIndex scans for the first entry that reaches a
 * target and interpolates its position. fit must run before any lookup or interpolateAll, since
 * table and model stay null until then.
 */
public class LookupCurve
{
    double scale;
    double xs[];
    String mode;
    public double origin;
    public double step;
    public double values[];
    public double table[];
    public SeriesMath model;
    public LookupCurve(SeriesCalculator calculator)
    {
        // The calculator's step, grid and mode overwrite these defaults below, so only origin,
        // step, table and model keep their initial values.
        scale = 1.0;
        xs = null;
        mode = keyNames[0];
         origin = 0.0D;
        step = AppConfig.noValue;
         table = null;
         model = null;
        scale = calculator.step;
        xs = calculator.grid;
        mode = calculator.mode;
    }

    public LookupCurve(double scale, double xs[], String mode)
    {
        this.scale = 1.0;
        this.xs = null;
        this.mode = keyNames[1];
        origin = 0.0D;
        step = AppConfig.noValue;
        table = null;
        model = null;
        this.scale = scale;
        this.xs = xs;
        this.mode = mode;
    }

    /**
     * Replaces table and model on every call. xs needs at least one entry because its first
     * element starts the range, and origin keeps its current value.
     */
    public void fit(double values[], double step)
    {
        this.values = values;
        this.step = step;
        double xStart = valueAt(0);
        double xEnd = scaleOrDefault();
        model = (new SeriesMath());
        table = model.integrateSeries(values, step, xStart, xEnd);
        adjustTable();
        setOrigin(origin);
    }

    /**
     * Reuses the samples kept by the last fit, so fit must have run first; only the step changes.
     */
    public void refit(double step)
    {
        fit(values, step);
    }

    public double[] interpolateAll(double outputXs[], boolean clamp)
    {
        return model.interpolateCurve(table, xs, outputXs, clamp);
    }

    private double valueAt(int i)
    {
        double val = xs[i];
        if (mode.equals(""))
        {
            val = MathUtil.transform(val);
        }
        return val;
    }

    private double scaleOrDefault()
    {
        double endVal = scale;
        if (mode.equals(""))
        {
            endVal = MathUtil.transform(endVal);
        }
        return endVal;
    }

    private void adjustTable()
    {
        if (mode.equals(""))
        {
            for (int i = 0; i < table.length; i++)
            {
                table[i] = MathUtil.inverseTransform(table[i]);
            }
        }
    }

    public double inverseLookup(double slope)
    {
        return searchIndex(AppConfig.listener.fromDisplay(slope), 0);
    }

    public double forwardLookup(double x)
    {
        return searchIndex(x, 0);
    }

    public double lookupDerived(double slope)
    {
        return AppConfig.listener.toDisplay(lookup(slope));
    }

    public double lookup(double x)
    {
        // The cast truncates toward zero, so any x less than one step past origin gives index 0.
        // Example: origin 0, step 0.5, x 1.3 gives idx 2 and returns table[2] with no
        // interpolation.
        int idx = (int)((x - origin) / step);

        // Index 0 also lands here, so table[0] is never returned.
        if (idx <= 0)
        {
            return AppConfig.deviceList.minLevel;
        }

        // Past the end, this extends the line through the last two entries and needs at least two.
        // Example: four entries, step 1, x 5 gives extraX 3 and returns table[2] + (table[3] -
        // table[2]) * 3.
        if (idx >= table.length)
        {
            double lastVal = table[table.length - 1];
            double prevVal = table[table.length - 2];
            double extraX = x - (table.length - 2) * step;
            return prevVal + (lastVal - prevVal) * extraX / step;
        }

        return table[idx];
    }

    private double searchIndex(double target, int start)
    {
        // noValue means nothing was found yet and triggers the extrapolation after the loop.
        double result = AppConfig.noValue;

        if (target <= AppConfig.deviceList.minLevel)
        {
            return origin;
        }

        int i = start + 1;

        do
        {
            if (i >= table.length)
            {
                break;
            }

            double lo = table[i - 1];
            double hi = table[i];

            // Example: entries 0, 2, 6, step 1, target 4. At i=1, hi is 2 and too small. At i=2,
            // hi is 6 and loIdx is 1, so result is 1 + (4 - 2) / (6 - 2) = 1.5, and origin is
            // added on return.
            double loIdx = (i - 1) * step;
            if (hi >= target)
            {
                result = loIdx + step * (target - lo) / (hi - lo);
                break;
            }
            else
            {
                // A zero entry stops the scan at the position of the entry before it.
                if ((i > 0)
                    && (hi == 0.0D))
                {
                    result = loIdx;
                    break;
                }
            }
            i++;
        } while (true);

        // Not found inside the table: extrapolate from the last two entries.
        if (result == AppConfig.noValue)
        {
            double prevVal = table[table.length - 2];
            double lastVal = table[table.length - 1];
            double endIdx = (table.length - 2) * step;
            result = endIdx + step * (target - prevVal) / (lastVal - prevVal);
        }

        // Both branches give an offset counted in steps from the table start, so origin moves it
        // onto the caller's axis.
        return origin + result;
    }

    public void setOrigin(double offset)
    {
        origin = offset;
    }

    private static final String keyNames[] = new String[2];

    // Decodes the string table.
    static
    {
        String s = "";
        int k = s.length();
        int j = 0;
        char c = '\002';
        int l = -1;
        int mask = 64;
        while (k > 0)
        {
            l++;
            String s1 = s.substring(l, l + c);
            char ac[] = s1.toCharArray();
            int i = ac.length;
            int i1 = 0;
            do
            {
                char c1;
                switch (i1 % 7)
                {
                    case 0:
                        c1 = '`';
                        break;

                    case 1:
                        c1 = '?';
                        break;

                    case 2:
                        c1 = 'W';
                        break;

                    case 3:
                        c1 = '4';
                        break;

                    case 4:
                        c1 = 'z';
                        break;

                    case 5:
                        c1 = 'T';
                        break;

                    default:
                        c1 = '\004';
                        break;
                }
                ac[i1] = (char)(ac[i1] ^ (mask ^ c1));
                i1++;
            } while (i1 < i);
            String s2 = (new String(ac)).intern();
            keyNames[j++] = s2;
            if ((l += c) < k)
            {
                c = s.charAt(l);
                continue;
            }
            break;
        }
    }
}
