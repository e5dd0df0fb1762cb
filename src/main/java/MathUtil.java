/*
 * Static number helpers with many same-signature aliases that all forward to a few core routines:
 * round(double, int) for decimals, roundToStep for step alignment, decimalsFor for shown decimals,
 * and convert and fromScaled for feet and metres. The range helpers take inclusive from..to
 * bounds, and most clamp them to the array, so ends outside it shorten the loop instead of
 * throwing. Vector arguments must hold Double elements, which are cast one by one. Nothing is kept
 * between calls; only the in-place methods change what the caller passed in, overwriting the array
 * or Vector itself.
 */
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Vector;

/** Number helpers: rounding to steps and decimals, feet and metre conversions, array statistics and plane geometry. */
public class MathUtil {

    /** Feet in one metre, the factor the program uses between its stored feet and shown metres. */
    public static final double FEET_PER_METRE = 3.2808;

    // ---- rounding to decimals ----

    public static double round(double value, int decimals) {
        // factor is 10^decimals: with decimals 2, 3.14159 becomes 314.159, rint gives 314.0, and
        // dividing back gives 3.14. Negative decimals round to tens or hundreds. Math.rint sends
        // halves to the even neighbour, so 0.125 at two decimals gives 0.12, not 0.13.
        double factor = Math.pow(10.0, decimals);
        return Math.rint(value * factor) / factor;
    }

    public static int round(double value) {
        // Math.round sends halves upward, so 2.5 gives 3 and -2.5 gives -2, unlike the even
        // rounding of round(value, decimals).
        return (int) Math.round(value);
    }

    public static int round(float value) {
        return Math.round(value);
    }

    /**
     * This and the next four forward unchanged to round(value, decimals), even rounding of halves
     * included.
     */
    public static double roundTo(double value, int decimals) {
        return round(value, decimals);
    }

    public static double roundDigits(double value, int decimals) {
        return round(value, decimals);
    }

    public static double roundPrecision(double value, int decimals) {
        return round(value, decimals);
    }

    public static double roundToDecimals(double value, int decimals) {
        return round(value, decimals);
    }

    public static double limit(double value, int decimals) {
        return round(value, decimals);
    }

    public static double roundValue(double value) {
        // Keeps the double and sends halves to the even neighbour: 2.5 gives 2.0 and 3.5 gives
        // 4.0.
        return Math.rint(value);
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    public static int roundIndex(double value) {
        return (int) Math.round(value);
    }

    public static int toInt(double value) {
        return (int) Math.round(value);
    }

    public static Integer toInteger(Double value) {
        // Unboxing value means a null Double throws NullPointerException before any rounding.
        return Integer.valueOf((int) Math.round(value.doubleValue()));
    }

    public static short toShort(float value) {
        // The short cast keeps only the low 16 bits of the rounded int, so results outside
        // -32768..32767 wrap around.
        return (short) Math.round(value);
    }

    public static int toBinIndex(double value) {
        // Floor, not truncation: -0.5 gives -1, so negative values fall into the bin below zero
        // rather than bin 0.
        return (int) Math.floor(value);
    }

    public static int floorCount(double value) {
        return (int) Math.floor(value);
    }

    public static int ceilCount(double value) {
        // 2.1 gives 3, while 2.0 stays 2.
        return (int) Math.ceil(value);
    }

    public static double absValue(double value) {
        return Math.abs(value);
    }

    // ---- rounding to a multiple of a step: up (ceiling) or down (floor) ----

    /** The multiple of step next above value when up is true, else next below; a value on a multiple stays. */
    public static double roundToStep(double value, double step, boolean up) {
        // A zero step has no multiples, so value comes back unchanged instead of being divided by
        // zero.
        if (step == 0.0) {
            return value;
        }
        // count is value measured in steps; a count within 1e-9 of a whole number is taken as
        // exact, so 0.3 / 0.1 = 2.9999999999999996 is treated as 3 and floor does not drop to 2.
        double count = value / step;
        double nearest = Math.rint(count);
        if (Math.abs(count - nearest) < 1.0E-9) {
            count = nearest;
        }
        // With value 7 and step 5, count 1.4 becomes 2 going up (giving 10) or 1 going down
        // (giving 5).
        count = up ? Math.ceil(count) : Math.floor(count);
        // When 1 / step is a whole number, such as 10 for step 0.1, dividing by it gives the
        // double nearest the decimal: 3 / 10 is 0.3, where 3 * 0.1 would give 0.30000000000000004.
        double perUnit = Math.rint(1.0 / step);
        if (perUnit != 0.0 && Math.abs(1.0 / step - perUnit) < 1.0E-9 * Math.abs(perUnit)) {
            return count / perUnit;
        }
        // Steps whose reciprocal is not whole, such as 0.3, and steps of 2 or more, whose
        // reciprocal rounds to 0 or stays off a whole number, multiply back instead.
        return count * step;
    }

    /**
     * From here to firstTick(value, step, up) each method forwards unchanged to roundToStep; round
     * and roundTo also take the decimals form when given an int second argument with no boolean.
     */
    public static double round(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double roundTo(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double snap(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double snapToStep(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double snapDown(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double toStep(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double roundToMultiple(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double stepFrom(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double floorOrCeil(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double alignBound(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double alignToStep(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double align(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    /**
     * The third argument picks this step form over limit(double, int); limit(x, 2) rounds to two
     * decimals, while limit(x, 2.0, true) aligns to the next multiple of 2.
     */
    public static double limit(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    public static double firstTick(double value, double step, boolean up) {
        return roundToStep(value, step, up);
    }

    /**
     * The two-argument forms down to snapToStep fix up as true, giving the multiple at or above
     * value.
     */
    public static double firstTick(double value, double step) {
        return roundToStep(value, step, true);
    }

    public static double ceilTo(double value, double step) {
        return roundToStep(value, step, true);
    }

    public static double ceilToStep(double value, double step) {
        return roundToStep(value, step, true);
    }

    public static double roundUp(double value, double step) {
        return roundToStep(value, step, true);
    }

    public static double roundUpToStep(double value, double step) {
        return roundToStep(value, step, true);
    }

    public static double alignTo(double value, double step) {
        return roundToStep(value, step, true);
    }

    public static double alignToStep(double value, double step) {
        return roundToStep(value, step, true);
    }

    public static double align(double value, double step) {
        return roundToStep(value, step, true);
    }

    public static double snapToStep(double value, double step) {
        return roundToStep(value, step, true);
    }

    /**
     * These four fix up as false, giving the multiple at or below value: 7 with step 5 gives 5,
     * and -7 gives -10.
     */
    public static double floorTo(double value, double step) {
        return roundToStep(value, step, false);
    }

    public static double floorToStep(double value, double step) {
        return roundToStep(value, step, false);
    }

    public static double roundDown(double value, double step) {
        return roundToStep(value, step, false);
    }

    public static double roundDownToStep(double value, double step) {
        return roundToStep(value, step, false);
    }

    // ---- decimals and magnitudes ----

    /** Decimals needed to show value: 0.05 gives 2, 2.5 gives 1, 100 gives 0; at most about six significant digits. */
    public static int decimalsFor(double value) {
        double rest = Math.abs(value);
        int decimals = 0;
        // NaN and infinity never get near a whole number, so they return 0 before the loop.
        if (Double.isNaN(rest) || Double.isInfinite(rest)) {
            return 0;
        }
        // Multiplies by ten until rest lies within a millionth of a whole number, measured
        // relative to rest once it exceeds 1, stopping after 10 steps: 0.05 becomes 0.5 and then
        // 5.0, giving 2. The relative tolerance makes large values stop early, so 1234567.8
        // already counts as whole and gives 0.
        while (decimals < 10 && Math.abs(rest - Math.rint(rest)) > 1.0E-6 * Math.max(1.0, rest)) {
            rest *= 10.0;
            decimals++;
        }
        return decimals;
    }

    /**
     * This and the five methods after it forward to decimalsFor unchanged.
     */
    public static int decimals(double value) {
        return decimalsFor(value);
    }

    public static int decimalDigits(double value) {
        return decimalsFor(value);
    }

    public static int decimalPlaces(double value) {
        return decimalsFor(value);
    }

    public static int digits(double value) {
        return decimalsFor(value);
    }

    public static int digitsOf(double value) {
        return decimalsFor(value);
    }

    public static int digitsFor(double value) {
        return decimalsFor(value);
    }

    /** The power of ten of value: 0.05 gives -2, 350 gives 2. */
    public static int exponentOf(double value) {
        // Zero, NaN and infinity have no finite logarithm, so they give 0.
        if (value == 0.0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        // Floor, not truncation: log10(0.05) is about -1.3, floor gives -2, where a cast alone
        // would give -1. The sign of value is dropped first.
        return (int) Math.floor(Math.log10(Math.abs(value)));
    }

    /** The scale of the tick candidates for range: one tenth of its power of ten, so range 10 gives 1. */
    public static double tickScale(double range) {
        // The negated comparison also catches NaN, since NaN > 0 is false; ranges that are not
        // positive, NaN or infinite fall back to 1.
        if (!(range > 0.0) || Double.isInfinite(range)) {
            return 1.0;
        }
        // Range 350 has exponent 2, giving 10^1 = 10; range 0.05 has exponent -2, giving 0.001.
        return Math.pow(10.0, exponentOf(range) - 1);
    }

    /** The nearest of 1, 2 or 5 times a power of ten. */
    public static double niceValue(double value) {
        // Values that are not positive, as well as NaN and infinity, come back unchanged.
        if (!(value > 0.0) || Double.isInfinite(value)) {
            return value;
        }
        double power = Math.pow(10.0, exponentOf(value));
        // fraction lies in 1 up to just under 10: 350 gives power 100 and fraction 3.5, which
        // falls in the 5 band, so 500. Fractions of 7.5 and above go up to the next power of ten.
        double fraction = value / power;
        double nice;
        if (fraction < 1.5) {
            nice = 1.0;
        } else if (fraction < 3.5) {
            nice = 2.0;
        } else if (fraction < 7.5) {
            nice = 5.0;
        } else {
            nice = 10.0;
        }
        return nice * power;
    }

    /** The base ten logarithm. */
    public static double logOf(double value) {
        // As with Math.log10, zero gives negative infinity and negative values give NaN.
        return Math.log10(value);
    }

    /** An amplitude ratio in decibels: 20 log10(value), so 1 gives 0 dB. */
    public static double toDecibels(double value) {
        // A ratio of 10 gives 20 dB and 0.5 about -6.02 dB; zero gives negative infinity.
        return 20.0 * Math.log10(value);
    }

    // ---- feet and metres: stored values are feet, shown values metres ----

    /** Feet to metres. */
    public static double convert(double feet) {
        // 10 feet gives about 3.048 metres; fromScaled multiplies by the same factor, so the pair
        // are inverses up to floating rounding.
        return feet / FEET_PER_METRE;
    }

    /** Metres to feet. */
    public static double fromScaled(double metres) {
        return metres * FEET_PER_METRE;
    }

    /**
     * This and each one-argument method after it, down to convert49ToEmpty, forwards to convert:
     * feet to metres.
     */
    public static double toScaled(double feet) {
        return convert(feet);
    }

    public static double toLogScale(double feet) {
        return convert(feet);
    }

    public static double toLinear(double feet) {
        return convert(feet);
    }

    public static double toBase(double feet) {
        return convert(feet);
    }

    public static double toUnit(double feet) {
        return convert(feet);
    }

    public static double toDisplayUnit(double feet) {
        return convert(feet);
    }

    public static double toDisplayScale(double feet) {
        return convert(feet);
    }

    public static double toAlternateScale(double feet) {
        return convert(feet);
    }

    public static double convertUnits(double feet) {
        return convert(feet);
    }

    public static double convertUnit(double feet) {
        return convert(feet);
    }

    public static double convertValue(double feet) {
        return convert(feet);
    }

    public static double convertWidth(double feet) {
        return convert(feet);
    }

    public static double convertScale(double feet) {
        return convert(feet);
    }

    public static double normalize(double feet) {
        return convert(feet);
    }

    public static double transform(double feet) {
        return convert(feet);
    }

    public static double scale(double feet) {
        return convert(feet);
    }

    public static double nearestStep(double feet) {
        return convert(feet);
    }

    public static double convert49ToEmpty(double feet) {
        return convert(feet);
    }

    /**
     * From here to convertEmptyTo8 each method forwards to fromScaled: metres to feet.
     */
    public static double fromLogScale(double metres) {
        return fromScaled(metres);
    }

    public static double fromLinear(double metres) {
        return fromScaled(metres);
    }

    public static double fromBase(double metres) {
        return fromScaled(metres);
    }

    public static double fromUnit(double metres) {
        return fromScaled(metres);
    }

    public static double fromDisplayUnit(double metres) {
        return fromScaled(metres);
    }

    public static double fromDisplayScale(double metres) {
        return fromScaled(metres);
    }

    public static double fromAlternateScale(double metres) {
        return fromScaled(metres);
    }

    public static double inverseTransform(double metres) {
        return fromScaled(metres);
    }

    public static double toBaseValue(double metres) {
        return fromScaled(metres);
    }

    public static double convertEmptyTo8(double metres) {
        return fromScaled(metres);
    }

    /** Converts each Double of values from feet to metres, in place. */
    public static void convertValues(Vector values) {
        // Any element that is not a Double throws ClassCastException, and a null one
        // NullPointerException on unboxing. setElementAt swaps in a new Double at the same slot,
        // so size and order stay and every holder of the Vector sees metres.
        for (int i = 0; i < values.size(); i++) {
            values.setElementAt(Double.valueOf(convert(((Double) values.get(i)).doubleValue())), i);
        }
    }

    /** Converts each Double of values from metres to feet, in place. */
    public static void revertValues(Vector values) {
        // Running convertValues and then this restores the feet, up to floating rounding.
        for (int i = 0; i < values.size(); i++) {
            values.setElementAt(Double.valueOf(fromScaled(((Double) values.get(i)).doubleValue())), i);
        }
    }

    public static void rescale(Vector values) {
        // Identical to convertValues: feet to metres, in place.
        convertValues(values);
    }

    // ---- temperatures ----

    /** Celsius to kelvin. */
    public static double convert3To53(double value) {
        // 0 degrees Celsius gives 273.15 K.
        return value + 273.15;
    }

    /** Celsius to Fahrenheit. */
    public static double convert3To23(double value) {
        // 100 degrees Celsius gives 100 * 1.8 + 32 = 212 degrees Fahrenheit.
        return value * 1.8 + 32.0;
    }

    /** Fahrenheit to kelvin. */
    public static double convert23To53(double value) {
        // Passes through Celsius: 212 F gives 100 C and then 373.15 K.
        return convert3To53(convert23To3(value));
    }

    /** Fahrenheit to Celsius. */
    public static double convert23To3(double value) {
        // 212 F gives (212 - 32) / 1.8 = 100 C.
        return (value - 32.0) / 1.8;
    }

    /** Kelvin to Rankine. */
    public static double convert53To54(double value) {
        // Rankine counts Fahrenheit-sized degrees from absolute zero, so 273.15 K gives 491.67.
        return value * 1.8;
    }

    // The following unit pairs are named only in UnitConverter's hidden table, so their factors
    // are not known here: the value passes unchanged.

    public static double convert16To27(double value) {
        return value;
    }

    public static double convert24To15(double value) {
        return value;
    }

    public static double convert34To46(double value) {
        return value;
    }

    public static double convert32To19(double value) {
        return value;
    }

    public static double convert30To25(double value) {
        return value;
    }

    public static double convert10To34(double value) {
        return value;
    }

    public static double convert34To9(double value) {
        return value;
    }

    public static double convert12To51(double value) {
        return value;
    }

    public static double convert7To2(double value) {
        return value;
    }

    // ---- scaling ----

    /** Multiplies each value by factor, in place; returns the same array. */
    public static double[] scale(double[] values, double factor) {
        // Changes the caller's array; multiply returns a new one instead.
        for (int i = 0; i < values.length; i++) {
            values[i] *= factor;
        }
        return values;
    }

    /** Multiplies each value by factor, in place; returns the same array. */
    public static float[] scale(float[] values, double factor) {
        for (int i = 0; i < values.length; i++) {
            // Each product is formed in double and narrowed back to float, so each element keeps
            // only float precision.
            values[i] = (float) (values[i] * factor);
        }
        return values;
    }

    /** value times factor, or divided by it when inverse is true. */
    public static double scale(double value, double factor, boolean inverse) {
        // Each direction undoes the other up to rounding: 6 with factor 3 gives 18 one way and 2
        // the other.
        return inverse ? value / factor : value * factor;
    }

    /** A new array of each value times factor. */
    public static double[] multiply(double[] values, double factor) {
        // values itself is left untouched; the result is a fresh array of the same length.
        double[] result = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] * factor;
        }
        return result;
    }

    // ---- minimum and maximum ----

    public static double min(double[] values) {
        // to is length - 1, so the whole array is scanned; an empty array returns the start value,
        // Double.MAX_VALUE, instead of throwing.
        return min(values, 0, values.length - 1);
    }

    public static double max(double[] values) {
        return max(values, 0, values.length - 1);
    }

    /** The least of values[from..to], both ends included and kept inside the array. */
    public static double min(double[] values, int from, int to) {
        // Starting at Double.MAX_VALUE lets any value replace it; when the clamped range is empty,
        // as when from exceeds to, that start value comes back. A NaN element makes the result
        // NaN, as Math.min does.
        double result = Double.MAX_VALUE;
        // from is raised to 0 and the loop stops at the array end, so from -3 to 100 over five
        // values reads indices 0 to 4.
        for (int i = Math.max(0, from); i <= to && i < values.length; i++) {
            result = Math.min(result, values[i]);
        }
        return result;
    }

    /** The greatest of values[from..to], both ends included and kept inside the array. */
    public static double max(double[] values, int from, int to) {
        // Starts at -Double.MAX_VALUE, the most negative finite double, not Double.MIN_VALUE,
        // which is the smallest positive one; an empty range returns this start value.
        double result = -Double.MAX_VALUE;
        for (int i = Math.max(0, from); i <= to && i < values.length; i++) {
            result = Math.max(result, values[i]);
        }
        return result;
    }

    /**
     * Every element must be a Double; an empty Vector gives Double.MAX_VALUE, and max(Vector)
     * likewise gives -Double.MAX_VALUE.
     */
    public static double min(Vector values) {
        double result = Double.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            result = Math.min(result, ((Double) values.get(i)).doubleValue());
        }
        return result;
    }

    public static double max(Vector values) {
        double result = -Double.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            result = Math.max(result, ((Double) values.get(i)).doubleValue());
        }
        return result;
    }

    /**
     * minOf, maxOf and peak forward to the whole-array min and max; the four range names after
     * them forward to the inclusive from..to forms.
     */
    public static double minOf(double[] values) {
        return min(values);
    }

    public static double maxOf(double[] values) {
        return max(values);
    }

    public static double peak(double[] values) {
        return max(values);
    }

    public static double minInRange(double[] values, int from, int to) {
        return min(values, from, to);
    }

    public static double maxInRange(double[] values, int from, int to) {
        return max(values, from, to);
    }

    public static double minRange(double[] values, int from, int to) {
        return min(values, from, to);
    }

    public static double maxRange(double[] values, int from, int to) {
        return max(values, from, to);
    }

    /** The largest absolute value. */
    public static double maxAbs(double[] values) {
        // Starts at 0 because absolute values are never negative, so an empty array gives 0.
        double result = 0.0;
        for (int i = 0; i < values.length; i++) {
            result = Math.max(result, Math.abs(values[i]));
        }
        return result;
    }

    /**
     * Each row goes through maxAbs(double[]), so rows of different lengths mix freely and an empty
     * row contributes 0.
     */
    public static double maxAbs(double[][] values) {
        double result = 0.0;
        for (int i = 0; i < values.length; i++) {
            result = Math.max(result, maxAbs(values[i]));
        }
        return result;
    }

    /** The largest absolute value when absolute is true, else the largest value. */
    public static double largestMagnitude(double[] values, boolean absolute) {
        // For {-5, 2}, absolute false gives 2 and absolute true gives 5.
        return absolute ? maxAbs(values) : max(values);
    }

    /** max less min of the Doubles in values. */
    public static double typicalRange(Vector values) {
        // The Vector is read twice; for an empty Vector the two start values give
        // -Double.MAX_VALUE - Double.MAX_VALUE, which overflows to negative infinity.
        return max(values) - min(values);
    }

    // ---- sums and averages ----

    public static double sum(double[] values) {
        // Covers 0..length-1 through sumRange, so an empty array sums to 0.
        return sumRange(values, 0, values.length - 1);
    }

    /** The sum of values[from..to], both ends included. */
    public static double sumRange(double[] values, int from, int to) {
        double sum = 0.0;
        for (int i = Math.max(0, from); i <= to && i < values.length; i++) {
            sum += values[i];
        }
        return sum;
    }

    /**
     * Feeds both energy and norm; an empty array gives 0.
     */
    public static double sumSquares(double[] values) {
        double sum = 0.0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i] * values[i];
        }
        return sum;
    }

    /** The level (root mean square) of values, as level gives it for floats. */
    public static double energy(double[] values) {
        // The length check keeps an empty array at 0 instead of 0 / 0 = NaN; {3, 4} gives sqrt(25
        // / 2), about 3.54.
        return values.length == 0 ? 0.0 : Math.sqrt(sumSquares(values) / values.length);
    }

    public static double norm(double[] values) {
        // The Euclidean length, with no division: {3, 4} gives 5.
        return Math.sqrt(sumSquares(values));
    }

    /** The mean of values[from..to], both ends included and kept inside the array. */
    public static double average(double[] values, int from, int to) {
        // Both ends are clamped before counting, so the divisor counts only the indices summed:
        // from 3 to 10 over five values averages indices 3 and 4 and divides by 2, not 8.
        int first = Math.max(0, from);
        int last = Math.min(to, values.length - 1);
        // An empty clamped range returns 0 instead of dividing by zero.
        if (last < first) {
            return 0.0;
        }
        return sumRange(values, first, last) / (last - first + 1);
    }

    public static double rangeValue(double[] values, int from, int to) {
        return average(values, from, to);
    }

    /** The mean of the columns from..to of the rows firstRow..lastRow. */
    public static double rangeAverage(double[][] rows, int from, int to, int firstRow, int lastRow) {
        double sum = 0.0;
        int count = 0;
        // Each row is clamped to its own length and count grows only for cells read, so jagged
        // rows stay correct: rows {1, 2} and {3} over columns 0..1 average 1, 2 and 3 to 2.
        for (int row = Math.max(0, firstRow); row <= lastRow && row < rows.length; row++) {
            for (int i = Math.max(0, from); i <= to && i < rows[row].length; i++) {
                sum += rows[row][i];
                count++;
            }
        }
        return count == 0 ? 0.0 : sum / count;
    }

    /** Inverse distance weighting: values weighted by 1 / distance^power. */
    public static double weightedAverage(double[] values, double[] distances, int power) {
        double sum = 0.0;
        double weights = 0.0;
        for (int i = 0; i < values.length; i++) {
            // Nearer points weigh more: with power 2, distances 1 and 2 give weights 1 and 0.25,
            // so values 10 and 20 average to (10 + 5) / 1.25 = 12. distances must be at least as
            // long as values.
            double weight = 1.0 / Math.pow(distances[i], power);
            sum += weight * values[i];
            weights += weight;
        }
        return sum / weights;
    }

    /** The root mean square of values[from..to]. */
    public static double amplitude(double[] values, int from, int to) {
        // Matches energy, but over a clamped range; count holds only the indices read, and an
        // empty range gives 0.
        double sum = 0.0;
        int count = 0;
        for (int i = Math.max(0, from); i <= to && i < values.length; i++) {
            sum += values[i] * values[i];
            count++;
        }
        return count == 0 ? 0.0 : Math.sqrt(sum / count);
    }

    /** The root mean square of values[from..to]. */
    public static float rangeMagnitude(float[] values, int from, int to) {
        // Each square is a float product, but the running sum is a double, which keeps accumulated
        // rounding small over long arrays before the result is narrowed to float.
        double sum = 0.0;
        int count = 0;
        for (int i = Math.max(0, from); i <= to && i < values.length; i++) {
            sum += values[i] * values[i];
            count++;
        }
        return count == 0 ? 0.0F : (float) Math.sqrt(sum / count);
    }

    /** The root mean square of values. */
    public static float level(float[] values) {
        // Passes 0..length-1, so an empty array gives 0.
        return rangeMagnitude(values, 0, values.length - 1);
    }

    // ---- fits ----

    /** Pearson's correlation coefficient of a and b. */
    public static double correlation(double[] a, double[] b) {
        // When the lengths differ, only the first n pairs take part.
        int n = Math.min(a.length, b.length);
        double meanA = 0.0;
        double meanB = 0.0;
        for (int i = 0; i < n; i++) {
            meanA += a[i];
            meanB += b[i];
        }
        // The means must be complete before the second pass, which centres each value on them.
        meanA /= n;
        meanB /= n;
        double ab = 0.0;
        double aa = 0.0;
        double bb = 0.0;
        for (int i = 0; i < n; i++) {
            ab += (a[i] - meanA) * (b[i] - meanB);
            aa += (a[i] - meanA) * (a[i] - meanA);
            bb += (b[i] - meanB) * (b[i] - meanB);
        }
        // The covariance sum over the root of the two variance sums; the 1 / n factors would
        // cancel, so none is applied. {1, 2, 3} against {2, 4, 6} gives 4 / sqrt(2 * 8) = 1.
        return ab / Math.sqrt(aa * bb);
    }

    /** R squared of the modelled values against the measured ones: 1 less residual over total sum of squares. */
    public static double determinationCoefficient(double[] measured, double[] modelled) {
        // measured's length drives both loops, so modelled must be at least as long.
        double mean = 0.0;
        for (int i = 0; i < measured.length; i++) {
            mean += measured[i];
        }
        mean /= measured.length;
        double residual = 0.0;
        double total = 0.0;
        for (int i = 0; i < measured.length; i++) {
            residual += (measured[i] - modelled[i]) * (measured[i] - modelled[i]);
            total += (measured[i] - mean) * (measured[i] - mean);
        }
        // For measured {1, 2, 3} and modelled {1, 2, 4}, residual is 1 and total 2, giving 0.5; a
        // perfect model gives 1, and one worse than the mean falls below 0.
        return 1.0 - residual / total;
    }

    /** Least squares fit of y = a x^b over the points with positive x and y; returns {a, b}. */
    public static double[] powerFit(double[] x, double[] y) {
        double n = 0.0;
        double sx = 0.0;
        double sy = 0.0;
        double sxx = 0.0;
        double sxy = 0.0;
        for (int i = 0; i < x.length; i++) {
            // Logarithms need positive inputs, so pairs with x or y at or below zero are left out
            // of every sum, and n counts only the pairs kept.
            if (x[i] > 0.0 && y[i] > 0.0) {
                double lx = Math.log(x[i]);
                double ly = Math.log(y[i]);
                n++;
                sx += lx;
                sy += ly;
                sxx += lx * lx;
                sxy += lx * ly;
            }
        }
        // Logs turn y = a x^b into ln y = ln a + b ln x, a straight line; b is the least squares
        // slope of ln y on ln x, and a is e raised to the intercept. Points (1, 2), (2, 8) and (4,
        // 32) give a = 2, b = 2.
        double b = (n * sxy - sx * sy) / (n * sxx - sx * sx);
        double a = Math.exp((sy - b * sx) / n);
        return new double[] {a, b};
    }

    // ---- tests ----

    public static boolean isEven(int value) {
        // Holds for negatives too, since -4 % 2 is 0.
        return value % 2 == 0;
    }

    public static boolean isOdd(int value) {
        // Compared with != 0, not == 1, because Java's remainder keeps the dividend's sign: -3 % 2
        // is -1.
        return value % 2 != 0;
    }

    /**
     * Rows 1, 3 and 5 count as alternate; row 0 does not.
     */
    public static boolean isAlternateRow(int row) {
        return isOdd(row);
    }

    /**
     * needsIncrement and needsAdjust both forward to isEven unchanged.
     */
    public static boolean needsIncrement(int value) {
        return isEven(value);
    }

    public static boolean needsAdjust(int value) {
        return isEven(value);
    }

    public static boolean approximatelyEquals(double a, double b, double tolerance) {
        // The bound is inclusive, so a difference exactly equal to tolerance counts as equal; a
        // NaN on either side always gives false.
        return Math.abs(a - b) <= tolerance;
    }

    public static boolean approxEquals(double a, double b, double tolerance) {
        return approximatelyEquals(a, b, tolerance);
    }

    public static boolean isClose(double a, double b, double tolerance) {
        return approximatelyEquals(a, b, tolerance);
    }

    /** True when values is null, empty or all zero. */
    public static boolean isBlank(float[] values) {
        // Returns at the first nonzero element; -0.0F compares equal to zero, so it counts as
        // blank.
        if (values == null) {
            return true;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != 0.0F) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(double[] values) {
        return values == null || values.length == 0;
    }

    public static boolean hasValues(Vector values) {
        // Unlike isEmpty and isBlank, a null Vector throws NullPointerException here.
        return values.size() > 0;
    }

    /** True when each step between the Doubles of values equals the first one within tolerance. */
    public static boolean isEvenlySpaced(Vector values, double tolerance) {
        // Fewer than three values leave at most one step, with nothing to compare, so the answer
        // is true.
        if (values.size() < 3) {
            return true;
        }
        // Every later step is compared with the first, not with its neighbour: {0, 1, 2.05} passes
        // with tolerance 0.1 and fails with 0.01.
        double step = ((Double) values.get(1)).doubleValue() - ((Double) values.get(0)).doubleValue();
        for (int i = 2; i < values.size(); i++) {
            double current = ((Double) values.get(i)).doubleValue() - ((Double) values.get(i - 1)).doubleValue();
            if (Math.abs(current - step) > tolerance) {
                return false;
            }
        }
        return true;
    }

    // ---- order ----

    /** Sorts values[from..to] ascending, both ends included. */
    public static void sortRange(double[] values, int from, int to) {
        // to + 1 because Arrays.sort takes an exclusive end; unlike the other range helpers, the
        // bounds are not clamped, so indices outside the array throw.
        Arrays.sort(values, from, to + 1);
    }

    /** The indices of values in ascending order of their values. */
    public static Integer[] orderOf(Double[] values) {
        IndexSorter sorter = new IndexSorter(values);
        sorter.sort();
        return sorter.getIndices();
    }

    // ---- plane geometry ----

    public static double distance(double x1, double y1, double x2, double y2) {
        // Math.hypot avoids overflow and underflow in the squares; (0, 0) to (3, 4) gives 5.
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static double distance(Point2D a, Point2D b) {
        return a.distance(b);
    }

    /** The distance from point to the segment start..end. */
    public static double distanceToSegment(Point2D point, Point2D start, Point2D end) {
        // ptSegDist takes the segment ends first and the point last; beyond either end the
        // distance is measured to that end point.
        return Line2D.ptSegDist(start.getX(), start.getY(), end.getX(), end.getY(), point.getX(), point.getY());
    }

    /** The length of point less origin projected on the axis from origin to axisEnd. */
    public static double crossAt(Point2D.Double point, Point2D.Double origin, Point2D.Double axisEnd) {
        double ax = axisEnd.x - origin.x;
        double ay = axisEnd.y - origin.y;
        // Dot product of point - origin with the axis, divided by the axis length: origin (0, 0),
        // axisEnd (2, 0) and point (3, 5) give 3, and points behind origin give negative values.
        return ((point.x - origin.x) * ax + (point.y - origin.y) * ay) / Math.hypot(ax, ay);
    }

    /** The angle in degrees, counter-clockwise, from the plane vector a to b. */
    public static double angleBetween(double[] a, double[] b) {
        // atan2 of the cross product over the dot product gives a signed angle from -180 to 180: a
        // = (1, 0) and b = (0, 1) give 90, and swapping them gives -90.
        return Math.toDegrees(Math.atan2(a[0] * b[1] - a[1] * b[0], a[0] * b[0] + a[1] * b[1]));
    }

    /** The three axes of a transform as text, one vector after the other. */
    public static String formatTransform(Vector3 x, Vector3 y, Vector3 z) {
        // Nine components separated by single spaces, x's three first, then y's and z's.
        return x.x + " " + x.y + " " + x.z + " " + y.x + " " + y.y + " " + y.z + " " + z.x + " " + z.y + " " + z.z;
    }

    // ---- splicing a stretch of samples ----

    /**
     * The samples of values from startIndex over the span start..oldEnd, linearly resampled at the
     * same step over the span start..newEnd: a stretch when newEnd lies beyond oldEnd, else a squeeze.
     */
    public static double[] interpolate(double start, double oldEnd, double newEnd, double step, int startIndex, Vector values) {
        // count covers start..newEnd inclusive at step spacing; the 1e-9 keeps a span that is a
        // whole number of steps from gaining an extra sample through rounding, so 0..10 at step 1
        // gives 11.
        int count = (int) Math.ceil((newEnd - start) / step - 1.0E-9) + 1;
        double[] result = new double[count];
        // ratio maps each new position back into the old samples: an old span of 10 and a new span
        // of 20 give 0.5, so each output sample advances half an input sample.
        double ratio = (oldEnd - start) / (newEnd - start);
        for (int k = 0; k < count; k++) {
            // With startIndex 4 and ratio 0.5, output k = 3 reads index 5.5, halfway between
            // samples 5 and 6.
            double index = startIndex + k * ratio;
            int i = (int) Math.floor(index);
            double before = sampleAt(values, i);
            double after = sampleAt(values, i + 1);
            // Linear blend of the two neighbouring samples by the fraction index - i; a whole
            // index returns its sample exactly.
            result[k] = before + (index - i) * (after - before);
        }
        return result;
    }

    public static double[] interpolateDescending(double start, double oldEnd, double newEnd, double step, int startIndex, Vector values) {
        // Forwards unchanged to interpolate.
        return interpolate(start, oldEnd, newEnd, step, startIndex, values);
    }

    private static double sampleAt(Vector values, int index) {
        // The index is clamped to 0..size-1, so reads past either end repeat the end sample
        // instead of throwing.
        int i = Math.max(0, Math.min(index, values.size() - 1));
        return ((Double) values.get(i)).doubleValue();
    }

    /** The least of the values[from..to] of all the curves. */
    public static double minRange(double[][] curves, int from, int to) {
        double result = Double.MAX_VALUE;
        // A null curves array counts as empty and gives Double.MAX_VALUE; each curve clamps
        // from..to to its own length, so curves of different lengths can be mixed.
        for (int i = 0; curves != null && i < curves.length; i++) {
            result = Math.min(result, min(curves[i], from, to));
        }
        return result;
    }

    /** The greatest of the values[from..to] of all the curves. */
    public static double maxRange(double[][] curves, int from, int to) {
        double result = -Double.MAX_VALUE;
        // Mirrors the minimum above: null or no curves give -Double.MAX_VALUE.
        for (int i = 0; curves != null && i < curves.length; i++) {
            result = Math.max(result, max(curves[i], from, to));
        }
        return result;
    }
}
