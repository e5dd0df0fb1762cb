/*
 * Models a fixed-size binary header whose fields sit big-endian at fixed byte offsets. read fills
 * the whole raw buffer first and then decodes the known fields from it. write encodes the fields
 * back into that same buffer and writes all of it, so bytes outside the known fields pass through
 * unchanged from the last read or copyFrom. decode and toIntBits convert between IBM single
 * precision bits (sign bit, 7-bit exponent biased by 64, power of 16, 24-bit fraction) and Java
 * floats.
 */
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** The 240-byte header that stands before each row of samples in a data file, and the IBM float coding of its rows. */
public class Channel {
    private static final int SIZE = 240;

    /**
     * Holds every byte of the header, including those no field covers; the fields are synchronised
     * with it only by read, write and copyFrom.
     */
    private byte[] raw = new byte[SIZE];
    public int number;
    public short scaleFactor;
    public int gridX;
    public int gridY;
    public int mapX;
    public int mapY;
    public short sampleCount;
    public short sampleInterval;
    public int plotX;
    public int plotY;

    /** Reads the header at the file's position. */
    public void read(DataInput in) throws IOException {
        in.readFully(raw);
        number = intAt(0);
        scaleFactor = shortAt(70);
        gridX = intAt(72);
        gridY = intAt(76);
        mapX = intAt(80);
        mapY = intAt(84);
        sampleCount = shortAt(114);
        sampleInterval = shortAt(116);
        plotX = intAt(180);
        plotY = intAt(184);
    }

    /** Writes the header at the file's position. */
    public void write(DataOutput out) throws IOException {
        putInt(0, number);
        putShort(70, scaleFactor);
        putInt(72, gridX);
        putInt(76, gridY);
        putInt(80, mapX);
        putInt(84, mapY);
        putShort(114, sampleCount);
        putShort(116, sampleInterval);
        putInt(180, plotX);
        putInt(184, plotY);
        out.write(raw);
    }

    /** Takes every value of another header. */
    public void copyFrom(Channel other) {
        if (other == null) {
            return;
        }
        System.arraycopy(other.raw, 0, raw, 0, SIZE);
        number = other.number;
        scaleFactor = other.scaleFactor;
        gridX = other.gridX;
        gridY = other.gridY;
        mapX = other.mapX;
        mapY = other.mapY;
        sampleCount = other.sampleCount;
        sampleInterval = other.sampleInterval;
        plotX = other.plotX;
        plotY = other.plotY;
    }

    /** The header's values as text, in the order the fields stand here: the labels a plot may show above its trace. */
    public String[] getFields() {
        return new String[] { String.valueOf(number), String.valueOf(scaleFactor), String.valueOf(gridX), String.valueOf(gridY),
                String.valueOf(mapX), String.valueOf(mapY), String.valueOf(sampleCount), String.valueOf(sampleInterval),
                String.valueOf(plotX), String.valueOf(plotY) };
    }

    /** The value of a sample stored as an IBM single precision float. */
    public static float decode(int bits) {
        int fraction = bits & 0x00ffffff;
        // A zero fraction means zero, whatever the sign and exponent bits hold.
        if (fraction == 0) {
            return 0.0f;
        }
        int exponent = (bits >>> 24) & 0x7f;
        // The fraction is a 24-bit value below 1: for 0x41100000 the exponent is 65 and the
        // fraction 0x100000, giving 0.0625 times 16, which is 1.0.
        double value = fraction / 16777216.0 * Math.pow(16.0, exponent - 64);
        return (float) (bits < 0 ? -value : value);
    }

    /** The IBM single precision float bits of a sample, the inverse of decode. */
    public static int toIntBits(float value) {
        if (value == 0.0f || Float.isNaN(value)) {
            return 0;
        }
        int sign = value < 0 ? 0x80000000 : 0;
        if (Float.isInfinite(value)) {
            return sign | 0x7fffffff;
        }
        double a = Math.abs((double) value);
        int exponent = 64;
        // Scales the magnitude into 1/16..1 so the leading hex digit of the fraction is non-zero;
        // 1.0 becomes 0.0625 with exponent 65.
        while (a >= 1.0) {
            a /= 16.0;
            exponent++;
        }
        while (a < 0.0625) {
            a *= 16.0;
            exponent--;
        }
        int fraction = (int) Math.round(a * 16777216.0);
        // Rounding a value just under 1 can reach 2^24, which no longer fits in 24 bits, so the
        // fraction drops one hex digit and the exponent goes up by one.
        if (fraction >= 16777216) {
            fraction >>>= 4;
            exponent++;
        }
        // Magnitudes beyond the range saturate to the largest value with the sign kept; those too
        // small come out as zero.
        if (exponent > 127) {
            return sign | 0x7fffffff;
        }
        if (exponent < 0) {
            return 0;
        }
        return sign | (exponent << 24) | fraction;
    }

    private int intAt(int pos) {
        return ((raw[pos] & 0xff) << 24) | ((raw[pos + 1] & 0xff) << 16) | ((raw[pos + 2] & 0xff) << 8) | (raw[pos + 3] & 0xff);
    }

    private short shortAt(int pos) {
        return (short) (((raw[pos] & 0xff) << 8) | (raw[pos + 1] & 0xff));
    }

    private void putInt(int pos, int value) {
        raw[pos] = (byte) (value >>> 24);
        raw[pos + 1] = (byte) (value >>> 16);
        raw[pos + 2] = (byte) (value >>> 8);
        raw[pos + 3] = (byte) value;
    }

    private void putShort(int pos, short value) {
        raw[pos] = (byte) (value >>> 8);
        raw[pos + 1] = (byte) value;
    }

    /** The header's fields as texts, in turn under the keys of the header form (Config.fieldKeys). */
    public java.util.Hashtable getValues() {
        java.util.Hashtable values = new java.util.Hashtable();
        int[] fields = { number, scaleFactor, gridX, gridY, mapX, mapY, sampleCount, sampleInterval, plotX, plotY };
        // Stops at the shorter of the two lists, so extra keys get no value and extra fields are
        // dropped.
        for (int i = 0; i < fields.length && i < Config.fieldKeys.length; i++) {
            SettingsUtil.putValue(values, Config.fieldKeys[i], String.valueOf(fields[i]));
        }
        return values;
    }
}
