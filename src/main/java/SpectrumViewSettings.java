/*
 * Holds public fields with defaults, which the graph code reads through getters or directly. Only
 * minRange, maxRange, tickStep and yDecimals have setters; the other fields are written straight
 * to the field. No accessor checks or converts anything, so nothing keeps a minimum below its
 * maximum or a step above zero.
 */
import java.awt.Color;
import java.util.Hashtable;

/** The spectrum graph's view: its x range, step and label, its y range (automatic or set), grid, colours and the share of points it highlights. */
public class SpectrumViewSettings {

    /**
     * Each instance gets its own empty raw Hashtable.
     */
    public Hashtable store = new Hashtable();
    /**
     * The defaults give an x view of 0 to 100 with step 10, and a y range of 0 to 1 with tick step
     * 0.1.
     */
    public double viewMin = 0.0;
    public double viewMax = 100.0;
    public double stepSize = 10.0;
    public String xLabel = "";
    public int decimals = 1;
    public boolean autoRange = true;
    public int exponent = 0;
    public double minRange = 0.0;
    public double maxRange = 1.0;
    public double tickStep = 0.1;
    public int yDecimals = 1;
    public boolean showRight = false;
    public boolean gridOn = true;
    public double valueHint = 0.0;
    public double ratio = 0.1;
    public Color pointColor = Color.BLUE;
    public Color highlightColor = Color.RED;

    public double getViewMin() {
        return viewMin;
    }

    public double getViewMax() {
        return viewMax;
    }

    public double getStepSize() {
        return stepSize;
    }

    public String getXLabel() {
        return xLabel;
    }

    public int getDecimals() {
        return decimals;
    }

    public boolean isAutoRange() {
        return autoRange;
    }

    public int getExponent() {
        return exponent;
    }

    /**
     * The four setters write minRange, maxRange, tickStep and yDecimals, never viewMin, viewMax,
     * stepSize or decimals.
     */
    public void setMin(double value) {
        minRange = value;
    }

    public void setMax(double value) {
        maxRange = value;
    }

    public void setStep(double value) {
        tickStep = value;
    }

    public void setDigits(int value) {
        yDecimals = value;
    }

    public double getMinRange() {
        return minRange;
    }

    public double getMaxRange() {
        return maxRange;
    }

    public double getTickStep() {
        return tickStep;
    }

    public int getYDecimals() {
        return yDecimals;
    }

    public boolean isGridOn() {
        return gridOn;
    }

    public Color getPointColor() {
        return pointColor;
    }

    public Color getHighlightColor() {
        return highlightColor;
    }
}
