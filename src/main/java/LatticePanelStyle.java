/*
 * A mutable style record read by the lattice column panels, mostly public fields with plain
 * getters. Per-series overrides for scale, start and step live in three Hashtables keyed by series
 * name, each falling back to the matching scalar field, and fill colours are kept as indexes into
 * SwingColors.palette.
 */
import java.awt.Color;
import java.util.Hashtable;

/** How the lattice window's column panels (ChartPanel4) draw: colours, view range, per-series scale, start and step, fills and readout. */
public class LatticePanelStyle {

    public Hashtable settingsMap = new Hashtable();
    public Hashtable scales = new Hashtable();
    public Hashtable starts = new Hashtable();
    public Hashtable steps = new Hashtable();
    public double scale = 1.0;
    public double start = 0.0;
    public double step = 1.0;

    public Color defaultColor = Color.black;
    public Color highlightColor = SwingColors.red;
    public Color altColor = SwingColors.blue;
    public int fillLeftIndex = 0;
    public int fillInsideIndex = 0;

    public double startValue = 0.0;
    public double endValue = 1.0;
    public double valueStep = 0.1;
    public String format = "";
    public int decimals = 2;

    public boolean wide = false;
    public boolean compact = false;
    public boolean showTitleSuffix = false;
    public boolean showReadout = true;
    public boolean showCurves = true;
    public boolean fillLeft = false;
    public boolean fillInside = false;
    public double dpiScale = 2.0;
    public int maxColumns = 20;
    public double curveShift = 1.0;

    public double getScale(String name) {
        // Looks the name up in scales with scale as the fallback; with no entry for a series and
        // scale 1.0 the result is 1.0, so changing scale moves every series that has no entry of
        // its own.
        return SettingsUtil.getDouble(scales, name, scale).doubleValue();
    }

    public double getStart(String name) {
        return SettingsUtil.getDouble(starts, name, start).doubleValue();
    }

    public double getStep(String name) {
        return SettingsUtil.getDouble(steps, name, step).doubleValue();
    }

    public Color getDefaultColor() {
        return defaultColor;
    }

    public Color getHighlightColor() {
        return highlightColor;
    }

    public Color getAltColor() {
        return altColor;
    }

    public Color fillLeftColor() {
        // The index must lie inside the palette or the array access throws
        // ArrayIndexOutOfBoundsException; the default 0 picks the first palette colour.
        return SwingColors.palette[fillLeftIndex];
    }

    public Color fillInsideColor() {
        return SwingColors.palette[fillInsideIndex];
    }

    public double getStartValue() {
        return startValue;
    }

    public double getEndValue() {
        return endValue;
    }

    public double getValueStep() {
        return valueStep;
    }

    public String getFormatString() {
        return format;
    }

    public int getDecimals() {
        return decimals;
    }

    public boolean isWide() {
        return wide;
    }

    public boolean isCompact() {
        return compact;
    }
}
