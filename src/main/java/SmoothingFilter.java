/*
 * Moving-average smoothing over a centered, odd-length box window. setWindowSize clamps the size
 * between minSize and maxSize and makes windowSize = 2·halfWidth+1. smooth pads the input at each
 * end with its first and last sample, convolves with the box, and returns an array of the input's
 * length. smoothVector wraps smooth for Vector input, and toHashtable exposes the window size
 * under a single key.
 */
import java.util.Hashtable;
import java.util.Vector;

public class SmoothingFilter {

    int windowSize;
    int halfWidth;
    public static int minSize;
    public static int maxSize;
    private static final String hashKey;

    public SmoothingFilter()
    {
        windowSize = 100;
        halfWidth = 101;
    }

    public void setWindowSize(int i)
    {
        // Example: 10 is within the clamp range (5 to 2000), so halfWidth becomes 5 and windowSize
        // 11; an odd 11 stays 11.
        windowSize = i;
        if(windowSize < SmoothingFilter.minSize)
            windowSize = SmoothingFilter.minSize;
        if(windowSize > SmoothingFilter.maxSize)
            windowSize = SmoothingFilter.maxSize;
        halfWidth = windowSize / 2;
        windowSize = 2 * halfWidth + 1;
    }

    public Hashtable toHashtable()
    {
        Hashtable hashtable = new Hashtable();
        hashtable.put(hashKey, Integer.valueOf(windowSize));
        return hashtable;
    }

    /**
     * ad must be non-empty because the padding reads ad[0] and ad[k−1]. Every scratch buffer is
     * AppConfig.maxSamples long, and the highest index written is 2·windowSize + k + 2·halfWidth −
     * 1.
     */
    public double[] smooth(double ad[])
    {
        int k = ad.length;
        double ad1[] = new double[AppConfig.maxSamples];
        double ad2[] = new double[AppConfig.maxSamples];
        AppConfig.getResolvers();
        double ad3[] = new double[AppConfig.maxSamples];
        int i;
        int j;
        // box kernel
        for(i = 0; i < windowSize; i++)
            ad1[i] = 1.0D / (double)windowSize;

        // pad the front with the first sample
        for(i = 0; i < halfWidth; i++)
            ad2[i] = ad[0];

        i = 0;
        int end = halfWidth + k;
        for(j = halfWidth; j < end; j++)
            ad2[j] = ad[i++];

        // pad the back with the last sample
        j = end;
        end += halfWidth;
        for(; j < end; j++)
            ad2[j] = ad[k - 1];

        for(j = 0; j < windowSize; j++)
        {
            ad3[j] = 0.0D;
            // Zero a windowSize-wide margin at each side of the padded copy in ad3, so kernel taps
            // past the data read 0.
            ad3[j + windowSize + end] = 0.0D;
        }

        // The copy into ad3 is needed because ad2 is overwritten in place by the convolution
        // below.
        for(j = 0; j < end; j++)
            ad3[j + windowSize] = ad2[j];

        // Output j averages padded[j−h..j+h], and result[j] takes output j+h. Example: windowSize
        // 5 and input 1,2,3 pad to 1,1,1,2,3,3,3, giving 1.6, 2, 2.4.
        int l = windowSize + halfWidth;
        for(j = 0; j < end; j++)
        {
            ad2[j] = 0.0D;
            for(int m = 0; m < windowSize; m++)
                ad2[j] += ad1[m] * ad3[l - m];
            l++;
        }

        double result[] = new double[k];
        for(j = 0; j < k; j++)
            result[j] = ad2[j + halfWidth];
        return result;
    }

    public Vector smoothVector(Vector vector)
    {
        AppConfig.getResolvers();
        double ad[] = smooth(ArrayUtil.toDoubleArray(vector));
        Vector vector1 = new Vector();
        for(int i = 0; i < vector.size(); i++)
            vector1.add(Double.valueOf(ad[i]));
        return vector1;
    }

    static 
    {
    	char ac[] = "".toCharArray();
    	int i = 0;
    	if(ac.length > 0) do
    	{
    	    int mask;
    	    switch(i % 7)
    	    {
    	    case 0:
    	        mask = 21;
    	        break;

    	    case 1:
    	        mask = 91;
    	        break;

    	    case 2:
    	        mask = 96;
    	        break;

    	    case 3:
    	        mask = 126;
    	        break;

    	    case 4:
    	        mask = 90;
    	        break;

    	    case 5:
    	        mask = 78;
    	        break;

    	    default:
    	        mask = 25;
    	        break;
    	    }
    	    ac[i] = (char)(ac[i] ^ (84 ^ mask));
    	    i++;
    	} while(i < ac.length);
    	// The if before the do-while keeps index 0 from being read when the char array is empty.
    	hashKey = new String(ac).intern();

    	SmoothingFilter.minSize = 5;
    	SmoothingFilter.maxSize = 2000;
    }
}
