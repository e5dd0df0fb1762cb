/** The layout of the curves that ChartBuilder draws: how many, where the first starts, its span and the step between spans, the bar range, the style and the filter settings. */
public class CurveLayout {

    /**
     * With curveCount at 1, getEnd is simply origin + span.
     */
    public int curveCount = 1;
    public double origin;
    public double span;
    public double increment;
    public double barStart;
    public double barEnd;
    public boolean fixedScale;
    public double scaleValue = 1.0;
    public double threshold;
    public boolean useAlternate;
    public String style = Config.styleNames[0];
    public String filterSpec = "";
    public java.util.Hashtable settings = new java.util.Hashtable();

    /**
     * Example: origin 0, span 10, increment 5 and three curves end at 0 + 10 + 2 * 5 = 20.
     */
    public double getEnd() {
        return origin + span + (curveCount - 1) * increment;
    }

    public double getScaledSpan() {
        if (fixedScale) {
            return scaleValue;
        }
        return span;
    }

    /**
     * Equal or reversed bar bounds, including both at their default 0, mean there are no bars.
     */
    public boolean hasBars() {
        return barEnd > barStart;
    }

    public java.util.Hashtable getSettings() {
        return settings;
    }
}
