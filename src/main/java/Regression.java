/**
 * Fits a least-squares line y = slope·x + intercept to two parallel arrays, skipping any pair
 * where either value equals missingValue. fit accumulates sums over kept pairs, derives means,
 * slope and intercept, then calls rSquared, which reads meanX and meanY and so must run after they
 * are set. Results are published through public fields, including a text equation built from
 * labels. If an exception escapes, slope, intercept and correlation are all set to missingValue.
 */
public class Regression
{

    public double xs[];
    public double ys[];
    public double meanX;
    public double meanY;
    public double slope;
    public double intercept;
    public double correlation;
    public String equation;
    public double minX;
    public double maxX;
    /**
     * Sentinel for a missing x or y; the comparisons use exact equality, so only values exactly
     * equal to it are skipped.
     */
    double missingValue = -999.99899999999997D;
    private static final String labels[];

    public Regression()
    {
    }

    public void fit(double ax[], double ay[])
    {
        AppConfig.getResolvers();
        xs = ax;
        ys = ay;
        // Start min and max at the opposite extremes of double so the first kept x replaces both.
        minX = 1.7976931348623157E+308D;
        maxX = -1.7976931348623157E+308D;
        int i = 0;
        try
        {
            double d = 0.0D;
            double d1 = 0.0D;
            double d2 = 0.0D;
            double d3 = 0.0D;
            meanX = 0.0D;
            meanY = 0.0D;
            slope = 0.0D;
            intercept = 0.0D;
            correlation = 0.0D;
            for(int j = 0; j < xs.length; j++)
            {
                // entries that are missing or cannot be read are skipped
                try
                {
                    if(xs[j] != missingValue && ys[j] != missingValue)
                    {
                        i++;
                        d += xs[j];
                        d1 += ys[j];
                        d2 += xs[j] * ys[j];
                        d3 += xs[j] * xs[j];
                        if(xs[j] > maxX)
                            maxX = xs[j];
                        if(xs[j] < minX)
                            minX = xs[j];
                    }
                }
                catch(Exception ex) { }
            }

            // i counts kept pairs; with none kept, double division gives NaN rather than throwing,
            // so the catch is not reached.
            meanX = d / i;
            meanY = d1 / i;
            // Example: pairs (1,2),(2,4),(3,6) give n=3, Σx=6, Σy=12, Σxy=28, Σx²=14, so
            // slope=(84−72)/(42−36)=2 and intercept=4−2·6/3=0.
            slope = ((i * d2) - (d * d1)) / ((i * d3) - (d * d));
            intercept = (d1 / i) - ((slope * d) / i);
            correlation = rSquared();
            equation = labels[0] + SettingsUtil.formatNumber(slope, 3) + labels[2];

            String s = labels[6];
            // The sign label is picked here so that the intercept can be written as an absolute
            // value after it.
            if(intercept < 0.0D)
                s = labels[5];
            equation = equation + s + SettingsUtil.formatNumber(Math.abs(intercept), 3);
            equation = equation + labels[1] + SettingsUtil.formatNumber(correlation, 3) + labels[3] + i + labels[4];
            return;
        }
        catch(Exception exception)
        {
            slope = missingValue;
            intercept = missingValue;
            correlation = missingValue;
        }
    }

    private double rSquared()
    {
        AppConfig.getResolvers();
        double d = 0.0D;
        double d1 = 0.0D;
        double d2 = 0.0D;
        try
        {
            for(int i = 0; i < xs.length; i++)
            {
                if(xs[i] != missingValue && ys[i] != missingValue)
                {
                    d += Math.pow(xs[i] - meanX, 2D);
                    d1 += Math.pow(ys[i] - meanY, 2D);
                    d2 += (xs[i] - meanX) * (ys[i] - meanY);
                }
            }
            // r² = Sxy²/(Sxx·Syy); for the example above Sxx=2, Syy=8, Sxy=4, giving 16/2/8=1. A
            // constant x or y makes a divisor zero, which yields NaN or infinity rather than an
            // exception.
            return Math.pow(d2, 2D) / d / d1;
        }
        catch(Exception exception)
        {
            return 0.0D;
        }
    }

    private static Exception passThrough(Exception exception)
    {
        return exception;
    }

    /**
     * XORs each char with key XOR a mask chosen by the char's index mod 7, then interns the
     * result. The do-while reads index 0 before testing the length, so the part must hold at least
     * one char.
     */
    private static String decode(String part, int key)
    {
        char ac[] = part.toCharArray();
        int i = 0;
        do
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 105;
                break;

            case 1:
                mask = 72;
                break;

            case 2:
                mask = 1;
                break;

            case 3:
                mask = 5;
                break;

            case 4:
                mask = 115;
                break;

            case 5:
                mask = 57;
                break;

            default:
                mask = 111;
                break;
            }
            ac[i] = (char)(ac[i] ^ (key ^ mask));
            i++;
        } while(i < ac.length);
        return new String(ac).intern();
    }

    /**
     * Fills labels in order. Each packed string is cut into parts: the first part's length is
     * fixed (4 here, 3 for the second string), and each later length is read from the char just
     * before that part. Parts are decoded with key 20 and 42 respectively.
     */
    static 
    {
    	String as[] = new String[7];
    	int count = 0;
    	// each part after the first is preceded by a char holding its length
    	String packed = "";
    	int length = packed.length();
    	int partLength = 4;
    	int pos = 0;
    	while(length > 0)
    	{
    	    as[count++] = decode(packed.substring(pos, pos + partLength), 20);
    	    pos += partLength;
    	    if(pos >= length)
    	        break;
    	    // The char's numeric code is used directly as the next part's length.
    	    partLength = packed.charAt(pos);
    	    pos++;
    	}
    	packed = "";
    	length = packed.length();
    	partLength = 3;
    	pos = 0;
    	while(length > 0)
    	{
    	    as[count++] = decode(packed.substring(pos, pos + partLength), 42);
    	    pos += partLength;
    	    if(pos >= length)
    	        break;
    	    partLength = packed.charAt(pos);
    	    pos++;
    	}
    	labels = as;
    }
}
