/*
 * Holds the report window's settings as public, mutable fields with defaults, which other code
 * reads and writes directly or through the plain getters below. primarySettings,
 * secondarySettings, tertiarySettings, rangeSettings, paletteId and the series vectors start null,
 * while xRange and yRange start as empty tables. setCurrent is the only method with logic: it
 * replaces seriesX and seriesY with a fresh pair of point vectors built from a sample array.
 */
import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

/** The report window's settings: its bounds, the histogram shown, its tool bar toggle, the graph's ranges, steps, formats and colours, and the edited points of its curve. */
public class ReportSettings {

    public String size = "";
    public String location = "";
    public String histogramName;

    public String mode = "";
    public boolean reportToggle = false;

    public boolean showGrid;
    public boolean showLegend;
    public boolean showHistogram;
    public boolean smoothCurve;

    public Hashtable primarySettings;
    public Hashtable secondarySettings;
    public Hashtable tertiarySettings;
    public Hashtable rangeSettings;

    public int refreshRate;
    public boolean autoStart;
    public int threshold;
    public boolean invert;
    public double rangeMin;
    public double rangeMax;
    public String unitName = "";
    public double label;
    public double maxSize;
    public int fallbackMax;

    public String paletteId;

    public Vector seriesX;
    public Vector seriesY;

    public Hashtable xRange = new Hashtable();
    public Hashtable yRange = new Hashtable();

    /**
     * The default x axis runs from 0.05 to 3.05 in xTick steps of 0.05, which is (3.05 - 0.05) /
     * 0.05 = 60 steps. The y axis runs from 0 to 0.7 in steps of 0.1, which is 7 steps.
     */
    public double xMin = 0.05;
    public double xMax = 3.05;
    public double yMin = 0.0;
    public double yMax = 0.7;
    /**
     * The aux axis defaults to 0 to 0.5 by 0.1, which is five steps, and the view range defaults
     * to 0 to 100 by 10, which is ten steps.
     */
    public double auxLow = 0.0;
    public double auxHigh = 0.5;
    public double auxTick = 0.1;
    public double xTick = 0.05;
    public double yTick = 0.1;
    public double histTick = 0.5;
    public double viewLow = 0.0;
    public double viewHigh = 100.0;
    public double viewTick = 10.0;

    public int xDecimals = 2;
    public int yDecimals = 2;
    public int auxDecimals = 2;
    public String xUnit = "";
    public String yUnit = "";
    public String auxUnit = "";

    /**
     * seriesCount returns this field, 2 by default, as the number of series.
     */
    public int colorCount = 2;
    public Color color1 = Color.BLUE;
    public Color color2 = Color.GREEN;
    public Color color3 = Color.RED;
    public Color zeroLineColor = Color.GRAY;
    public float zeroLineWidth = 1.0f;
    public double lineScale = 1.0;
    public double unitScale = 0.0;
    public double curveRange = 0.2;

    public boolean gridLines = true;
    public boolean minorGrid = false;
    public boolean auxGrid = true;
    public boolean mirrorCurves = false;
    public boolean autoCurveRange = false;
    public boolean showCurves = true;
    public boolean showOutline = false;
    public boolean showCursor = true;
    public boolean showBands = true;
    public boolean showDataSeries = true;
    public boolean showAuxPanel = false;
    public boolean showWavePanel = false;
    public boolean showZeroLine = true;
    public boolean showHitRects = true;
    public boolean showAreaFill = true;

    /** Starts the edited points from the samples: the first and the last column at their values. */
    public void setCurrent(double[] samples) {
        // Fresh vectors are made on every call, so earlier points are dropped. Null or empty
        // samples leave both vectors empty, never null.
        seriesX = new Vector();
        seriesY = new Vector();
        if (samples == null || samples.length == 0) return;
        // Points are stored as Integer pairs: x is the column index and y is the sample rounded by
        // Math.round. For example, samples {1.4, 2.0, 3.5} give the points (0, 1) and (2, 4).
        seriesX.add(Integer.valueOf(0));
        seriesY.add(Integer.valueOf((int) Math.round(samples[0])));
        // A single sample yields one point, and only the two ends are ever stored, never the
        // interior columns.
        if (samples.length > 1) {
            seriesX.add(Integer.valueOf(samples.length - 1));
            seriesY.add(Integer.valueOf((int) Math.round(samples[samples.length - 1])));
        }
    }

    /**
     * The getters below return their fields unchanged; xFormat, yFormat and auxFormat return the
     * unit strings, which are empty by default.
     */
    public double minX() {
        return xMin;
    }

    public double maxX() {
        return xMax;
    }

    public double minY() {
        return yMin;
    }

    public double maxY() {
        return yMax;
    }

    public double auxMin() {
        return auxLow;
    }

    public double auxMax() {
        return auxHigh;
    }

    public double auxStep() {
        return auxTick;
    }

    public double xStep() {
        return xTick;
    }

    public double yStep() {
        return yTick;
    }

    public double histStep() {
        return histTick;
    }

    public double viewStart() {
        return viewLow;
    }

    public double viewEnd() {
        return viewHigh;
    }

    public double viewStep() {
        return viewTick;
    }

    public int xPrecision() {
        return xDecimals;
    }

    public int yPrecision() {
        return yDecimals;
    }

    public int auxPrecision() {
        return auxDecimals;
    }

    public String xFormat() {
        return xUnit;
    }

    public String yFormat() {
        return yUnit;
    }

    public String auxFormat() {
        return auxUnit;
    }

    public boolean showGridLines() {
        return gridLines;
    }

    public boolean showMinorGrid() {
        return minorGrid;
    }

    public boolean showAuxGrid() {
        return auxGrid;
    }

    public int seriesCount() {
        return colorCount;
    }

    public Color getColor1() {
        return color1;
    }

    public Color getColor2() {
        return color2;
    }

    public Color getColor3() {
        return color3;
    }

    public Color zeroColor() {
        return zeroLineColor;
    }
}
