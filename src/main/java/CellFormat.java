/*
 * Holds one zone's settings and converts its top and thickness between a stored unit and the
 * caller's unit through AppConfig.deviceList. The top is baseAmount and the laid-out thickness
 * stepAmount, while bonusAmount shifts the top and extraAmount gives the thickness of the adjusted
 * zone. Each depth query picks the laid-out or the adjusted pair, converts it, and passes it
 * through an optional depth curve and adjustment model. load reads a table over the current values
 * and resets the adjustment, and toHashtable writes the same keys back.
 */
import java.awt.Color;
import java.util.Hashtable;

/** A fluid zone of the well: its top and thickness, the primary and secondary fluid with their fractions, the fluid properties, and the colours that mark it. */
public class CellFormat {

    /**
     * Table keys shared by load and toHashtable; each field must use the same constant in both, or
     * a saved value is not read back.
     */
    static final String LABEL_KEY = OilPvtCalculator.texts[1];
    static final String HORIZONTAL_SCALE_KEY = OilPvtCalculator.texts[3];
    static final String PREFIX_KEY = OilPvtCalculator.texts[20];
    static final String VERTICAL_SCALE_KEY = OilPvtCalculator.texts[18];
    static final String BASE_KEY = RecordTablePanel.strings[149];
    static final String STEP_KEY = RecordTablePanel.strings[26];
    static final String SCALE_KEY = OilPvtCalculator.texts[13];
    static final String OFFSET_KEY = OilPvtCalculator.texts[9];
    static final String COUNT_KEY = OilPvtCalculator.texts[11];
    static final String LOWER_LIMIT_KEY = OilPvtCalculator.texts[15];
    static final String UPPER_LIMIT_KEY = OilPvtCalculator.texts[12];
    static final String DIVISIONS_KEY = OilPvtCalculator.texts[16];

    public String label;
    public double horizontalScale = Defaults.MIX_FRACTION;
    public String prefix;
    public double verticalScale = Defaults.MIX_FRACTION;

    /**
     * Top, laid-out thickness, top shift and adjusted thickness, all held in the stored unit; read
     * and write them through the unit-taking methods below.
     */
    public double baseAmount = 0.0;
    public double stepAmount = 0.0;
    public double bonusAmount = 0.0;
    public double extraAmount = 0.0;

    public double scale = Defaults.GAS_GRAVITY;
    public double offset = Defaults.API_GRAVITY;
    public double count = Defaults.GAS_OIL_RATIO;
    public double lowerLimit = Defaults.PRESSURE_GRADIENT;
    public double upperLimit = Defaults.TEMPERATURE;
    public double divisions = Defaults.SALINITY;

    /** The colour of a fluid: its name picks the hue, its fraction how strong it is. */
    public static Color pickColor(String name, double value) {
        // The sign bit is masked off the hash, so the hue lands in 0 to 359 degrees and a name
        // always gets the same hue; a null name gets hue 0 and the lower brightness 0.75.
        float hue = name == null ? 0.0f : (name.hashCode() & 0x7fffffff) % 360 / 360.0f;
        // The fraction is clamped to 0..1, so 1.5 gives full saturation and a negative fraction
        // gives grey.
        float saturation = (float) Math.max(0.0, Math.min(1.0, value));
        return Color.getHSBColor(hue, saturation, name == null ? 0.75f : 1.0f);
    }

    /** Black or white, whichever reads better on the fluid's colour. */
    public static Color pickTextColor(String name, double value) {
        Color back = pickColor(name, value);
        // Weighted luma with weights summing to 1000: pure blue (0,0,255) gives 29 and so white
        // text, pure white gives 255 and so black text.
        int brightness = (back.getRed() * 299 + back.getGreen() * 587 + back.getBlue() * 114) / 1000;
        return brightness < 128 ? Color.WHITE : Color.BLACK;
    }

    public static String formatLabel(String name, double value) {
        // A null name gives an empty label rather than the text null.
        if (name == null) {
            return "";
        }
        return name + " " + SettingsUtil.format(value, 2);
    }

    public boolean hasDefaultLabel() {
        return label == null || label.length() == 0;
    }

    public boolean hasDefaultPrefix() {
        return prefix == null || prefix.length() == 0;
    }

    public double getBaseAmount(String unit) {
        return AppConfig.deviceList.toUnit(baseAmount, unit);
    }

    public double getStepAmount(String unit) {
        return AppConfig.deviceList.toUnit(stepAmount, unit);
    }

    public double getBonusAmount(String unit) {
        return AppConfig.deviceList.toUnit(bonusAmount, unit);
    }

    public double getExtraAmount(String unit) {
        return AppConfig.deviceList.toUnit(extraAmount, unit);
    }

    public double getBaseAndStep(String unit) {
        return AppConfig.deviceList.toUnit(baseAmount + stepAmount, unit);
    }

    public void setBaseAmount(double value, String unit) {
        baseAmount = AppConfig.deviceList.fromUnit(value, unit);
    }

    public void setStepAmount(double value, String unit) {
        stepAmount = AppConfig.deviceList.fromUnit(value, unit);
    }

    /** The top through a depth curve, as laid out or as adjusted. */
    public double getBaseAmountIn(LookupCurve curve, String unit, boolean adjusted) {
        // With base 100, step 20, bonus 5 and extra 20, the adjusted top is 105 and the laid-out
        // top 100, before unit conversion and the curve.
        double top = adjusted ? baseAmount + bonusAmount : baseAmount;
        return through(curve, AppConfig.deviceList.toUnit(top, unit));
    }

    /** The bottom through a depth curve, as laid out or as adjusted. */
    public double getTotalAmountIn(LookupCurve curve, String unit, boolean adjusted) {
        // With the same numbers the adjusted bottom is 125 and the laid-out one 120; right after
        // load, extra equals step and bonus is 0, so both give 120.
        double bottom = adjusted ? baseAmount + bonusAmount + extraAmount : baseAmount + stepAmount;
        return through(curve, AppConfig.deviceList.toUnit(bottom, unit));
    }

    /** The adjusted top through the adjusted curve, or through the curve where there is none. */
    public double getAdjustedBase(LookupCurve curve, String unit, LookupCurve adjustedCurve) {
        return through(adjustedCurve != null ? adjustedCurve : curve, AppConfig.deviceList.toUnit(baseAmount + bonusAmount, unit));
    }

    /** The adjusted bottom through the adjusted curve, or through the curve where there is none. */
    public double getAdjustedTotal(LookupCurve curve, String unit, LookupCurve adjustedCurve) {
        return through(adjustedCurve != null ? adjustedCurve : curve,
                AppConfig.deviceList.toUnit(baseAmount + bonusAmount + extraAmount, unit));
    }

    private double through(LookupCurve curve, double depth) {
        // Without a curve, or for a value equal to AppConfig.noValue, the depth passes through
        // unchanged; otherwise the curve is read backwards by inverseLookup.
        if (curve == null || depth == AppConfig.noValue) {
            return depth;
        }
        return curve.inverseLookup(depth);
    }

    /** Takes the values of a table whose top and thickness are in the given unit. */
    public void load(Hashtable table, String unit) {
        if (table == null) {
            return;
        }
        label = SettingsUtil.getString(table, LABEL_KEY, label);
        horizontalScale = SettingsUtil.getDouble(table, HORIZONTAL_SCALE_KEY, horizontalScale);
        prefix = SettingsUtil.getString(table, PREFIX_KEY, prefix);
        verticalScale = SettingsUtil.getDouble(table, VERTICAL_SCALE_KEY, verticalScale);
        // The current value converted to the caller's unit is the default, so a missing key leaves
        // the top as it was.
        setBaseAmount(SettingsUtil.getDouble(table, BASE_KEY, getBaseAmount(unit)), unit);
        setStepAmount(SettingsUtil.getDouble(table, STEP_KEY, getStepAmount(unit)), unit);
        scale = SettingsUtil.getDouble(table, SCALE_KEY, scale);
        offset = SettingsUtil.getDouble(table, OFFSET_KEY, offset);
        count = SettingsUtil.getDouble(table, COUNT_KEY, count);
        lowerLimit = SettingsUtil.getDouble(table, LOWER_LIMIT_KEY, lowerLimit);
        upperLimit = SettingsUtil.getDouble(table, UPPER_LIMIT_KEY, upperLimit);
        divisions = SettingsUtil.getDouble(table, DIVISIONS_KEY, divisions);
        // Loading clears any earlier adjustment: no shift of the top and an adjusted thickness
        // equal to the laid-out one.
        bonusAmount = 0.0;
        extraAmount = stepAmount;
    }

    /** The values as a table, top and thickness in the document's base unit. */
    public Hashtable toHashtable() {
        Hashtable table = new Hashtable();
        SettingsUtil.putValue(table, LABEL_KEY, label);
        SettingsUtil.putValue(table, HORIZONTAL_SCALE_KEY, horizontalScale);
        SettingsUtil.putValue(table, PREFIX_KEY, prefix);
        SettingsUtil.putValue(table, VERTICAL_SCALE_KEY, verticalScale);
        // Top and thickness go out in the stored unit with no conversion, and bonus and extra are
        // not written at all.
        SettingsUtil.putValue(table, BASE_KEY, baseAmount);
        SettingsUtil.putValue(table, STEP_KEY, stepAmount);
        SettingsUtil.putValue(table, SCALE_KEY, scale);
        SettingsUtil.putValue(table, OFFSET_KEY, offset);
        SettingsUtil.putValue(table, COUNT_KEY, count);
        SettingsUtil.putValue(table, LOWER_LIMIT_KEY, lowerLimit);
        SettingsUtil.putValue(table, UPPER_LIMIT_KEY, upperLimit);
        SettingsUtil.putValue(table, DIVISIONS_KEY, divisions);
        return table;
    }

    /** The adjusted top through the calibration curve, moved by the adjustment model at that value. */
    public double getAdjustedBase(LookupCurve curve, String unit, CurveModel model) {
        return adjust(curve, through(curve, AppConfig.deviceList.toUnit(baseAmount + bonusAmount, unit)), model);
    }

    /** The adjusted bottom through the calibration curve, moved by the adjustment model at that value. */
    public double getAdjustedTotal(LookupCurve curve, String unit, CurveModel model) {
        return adjust(curve, through(curve, AppConfig.deviceList.toUnit(baseAmount + bonusAmount + extraAmount, unit)), model);
    }

    private double adjust(LookupCurve curve, double value, CurveModel model) {
        if (model == null || value == AppConfig.noValue) {
            return value;
        }
        // The model is read at the distance from the curve's origin and its result is added: 1050
        // with origin 1000 reads the model at 50, and a result of 3 gives 1053. Without a curve
        // the origin is taken as 0.
        return value + model.interpolate(value - (curve == null ? 0.0 : curve.origin));
    }

    public void setBonusAmount(double value, String unit) {
        bonusAmount = AppConfig.deviceList.fromUnit(value, unit);
    }
}
