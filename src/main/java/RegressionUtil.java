/**
 * Static least-squares helpers over double arrays that skip any entry equal to AppConfig.noValue.
 * linearFit returns a two-element array and falls back to noValue in both slots when nothing is
 * kept or an exception occurs. multipleFit fits one response on two predictors from centered sums
 * and returns {b0, b1, b2}, or null for null or unequal-length inputs.
 */
public class RegressionUtil
{

    public RegressionUtil()
    {
    }

    /**
     * ay acts as the predictor and ax as the response: result[1] = (nΣxy − ΣxΣy)/(nΣy² − (Σy)²)
     * and result[0] is the matching intercept. Example: ay=1,2,3 and ax=2,4,6 give
     * result[1]=(84−72)/(42−36)=2 and result[0]=(12·14−6·28)/6=0.
     */
    public static double[] linearFit(double ax[], double ay[])
    {
        AppConfig.getResolvers();
        double ad[] = new double[2];
        try
        {
            double d = 0.0D;
            double d1 = 0.0D;
            double d2 = 0.0D;
            double d3 = 0.0D;
            double d4 = 0.0D;
            double d5 = 0.0D;
            for(int i = 0; i < ax.length; i++)
            {
                double d6 = ay[i];
                d2 = ax[i];
                if(d6 != AppConfig.noValue && d2 != AppConfig.noValue)
                {
                    d5 += d6;
                    d4 += d2;
                    d3 += d6 * d2;
                    d1 += d6 * d6;
                    d++;
                }
            }
            // d is the kept-pair count; a constant ay still passes this test and gives a zero
            // divisor, producing NaN or infinity.
            if(d > 0.0D)
            {
                ad[1] = ((d * d3) - (d5 * d4)) / ((d * d1) - (d5 * d5));
                ad[0] = ((d4 * d1) - (d5 * d3)) / ((d * d1) - (d5 * d5));
                return ad;
            }
            ad[0] = AppConfig.noValue;
            ad[1] = AppConfig.noValue;
            return ad;
        }
        catch(Exception exception)
        {
            ad[0] = AppConfig.noValue;
            ad[1] = AppConfig.noValue;
        }
        return ad;
    }

    /**
     * ad is the response and ad1, ad2 are the predictors; there is no catch, so zero kept rows
     * make every division by i yield NaN.
     */
    public static double[] multipleFit(double ad[], double ad1[], double ad2[])
    {
        AppConfig.getResolvers();
        if(ad == null || ad1 == null || ad2 == null)
            return null;
        if(ad.length != ad1.length || ad.length != ad2.length)
            return null;
        double ad3[] = new double[3];
        double d = 0.0D;
        double d1 = 0.0D;
        double d2 = 0.0D;
        double d3 = 0.0D;
        double d4 = 0.0D;
        double d5 = 0.0D;
        int i = 0;
        double d6 = 0.0D;
        double d7 = 0.0D;
        double d8 = 0.0D;
        double d9 = 0.0D;
        double d10 = 0.0D;
        double d11 = 0.0D;
        double d12 = 0.0D;
        double d13 = 0.0D;
        for(int j = 0; j < ad.length; j++)
        {
            double d14 = ad[j];
            d2 = ad1[j];
            d3 = ad2[j];
            if(d14 != AppConfig.noValue && d2 != AppConfig.noValue && d3 != AppConfig.noValue)
            {
                d13 += d2;
                d12 += d3;
                d11 += d14;
                d6 += d2 * d2;
                d7 += d3 * d3;
                d8 += d2 * d14;
                d9 += d3 * d14;
                d10 += d2 * d3;
                i++;
            }
        }
        // These subtractions turn the raw sums into centered ones: d6=S11, d7=S22, d8=S1y, d9=S2y,
        // d10=S12.
        d6 -= Math.pow(d13, 2D) / (double)i;
        d7 -= Math.pow(d12, 2D) / (double)i;
        d8 -= (d13 * d11) / (double)i;
        d9 -= (d12 * d11) / (double)i;
        d10 -= (d13 * d12) / (double)i;
        d5 = d11 / (double)i;
        d4 = d13 / (double)i;
        // d3 is reused here to hold the mean of the second predictor.
        d3 = d12 / (double)i;
        // Cramer's rule on the 2×2 normal equations: b1=(S22·S1y−S12·S2y)/(S11·S22−S12²), and b2
        // is computed symmetrically below.
        d1 = ((d7 * d8) - (d10 * d9)) / ((d6 * d7) - (d10 * d10));
        d = ((d6 * d9) - (d10 * d8)) / ((d6 * d7) - (d10 * d10));
        ad3[0] = d5 - (d1 * d4) - (d * d3);
        ad3[1] = d1;
        ad3[2] = d;
        return ad3;
    }
}
