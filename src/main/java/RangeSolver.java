/*
 * Turns a settings table into per-run parameters, then smooths each row of a float matrix with a
 * SignalSmoother3. configure must run first: it stores the matrix and tolerance and builds params,
 * a copy of the source table. Into that copy it writes five span values rescaled by the tolerance,
 * plus a threshold and an option string. computeResult then calls solveRange over every row.
 * solveRange loads a fresh smoother from params and collects one processed row per matrix row into
 * result.
 */
import java.util.Hashtable;

public class RangeSolver {
    /**
     * Fallback table that configure uses when it is given a null source.
     */
    Hashtable defaultParams;
    public Hashtable params;
    float[][] matrix;
    /**
     * This value times 1000, truncated to int, is the divisor applied to every span in configure.
     */
    double tolerance = 0.001D;
    SignalSmoother3 solver;
    public float[][] result = null;
    private static final String[] keys;

    public void configure(Hashtable source, float[][] matrix, double tolerance) {
        boolean readOnly = SettingsDialog16.isReadOnly();
        if (source == null) {
            source = this.defaultParams;
        }

        this.matrix = matrix;
        this.tolerance = tolerance;
        // Writes below go into this copy, which is held in params, while reads still come from
        // source.
        Hashtable copy = (Hashtable) SettingsUtil.copy(source);
        this.params = copy;
        int firstSpan = (Integer)SettingsUtil.getValue(source, keys[5], 800);
        int secondSpan = (Integer)SettingsUtil.getValue(source, keys[7], 25);
        int thirdSpan = (Integer)SettingsUtil.getValue(source, keys[9], 850);
        int fourthSpan = (Integer)SettingsUtil.getValue(source, keys[12], 1300);
        int fifthSpan = (Integer)SettingsUtil.getValue(source, keys[10], 40);
        double threshold = (Double)SettingsUtil.getValue(source, keys[11], 0.01D);
        String option = (String)SettingsUtil.getValue(source, keys[13], SignalSmoother3.defaults[0]);
        // Each span is divided by the tolerance in thousandths using integer division. At 0.001
        // the divisor is 1, so 800 stays 800. At 0.004 it is 4, so 800 becomes 200 and 25 becomes
        // 6. A tolerance below 0.001 gives a divisor of 0 and an ArithmeticException.
        firstSpan = (int)firstSpan / (int)(tolerance * 1000.0D);
        thirdSpan = (int)thirdSpan / (int)(tolerance * 1000.0D);
        secondSpan = (int)secondSpan / (int)(tolerance * 1000.0D);
        fourthSpan = (int)fourthSpan / (int)(tolerance * 1000.0D);
        fifthSpan = (int)fifthSpan / (int)(tolerance * 1000.0D);
        // The scaled values are stored under different keys from the ones they were read from.
        copy.put(keys[3], firstSpan);
        copy.put(keys[8], thirdSpan);
        copy.put(keys[6], secondSpan);
        copy.put(keys[1], fourthSpan);
        copy.put(keys[4], fifthSpan);
        copy.put(keys[2], threshold);
        copy.put(keys[0], option);
        if (!readOnly) {
            PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
        }

    }

    public void refresh() {
        this.computeResult();
    }

    public void computeResult() {
        // Cleared first so that a failed run leaves result null rather than the previous output.
        this.result = null;

        try {
            // Covers every row; an empty matrix gives end -1, so count is 0.
            this.result = this.solveRange(0, this.matrix.length - 1);
        } catch (Exception e) {
            this.result = null;
        }

    }

    public float[][] solveRange(int start, int end) {
        boolean readOnly = SettingsDialog16.isReadOnly();
        int count = end - start + 1;
        float[][] rows = new float[count][];

        try {
            // A new smoother is built on every call and loaded from params, so configure must have
            // run beforehand.
            this.solver = new SignalSmoother3();
            this.solver.load(this.params);
            int row = start;
            boolean checkRow = readOnly;

            // The loop only returns once the range is done and the read-only flag is set.
            while (true) {
                // With the read-only flag set, the bound is checked before every row, so a start
                // beyond end returns the empty array at once.
                if (checkRow && row > end) {
                    if (readOnly) {
                        return rows;
                    }
                } else {
                    // The output row is placed at row minus start, so rows[0] holds the result for
                    // matrix[start].
                    rows[row - start] = this.solver.process(this.matrix[row]);
                }
                ++row;
                checkRow = true;
            }
        } catch (Exception e) {
            // Any failure in loading or processing discards the whole range instead of returning
            // partial rows.
            rows = null;
        }

        return rows;
    }

    static {
        // Decodes the key table from its packed segments.
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int segmentLength = 17;
        int position = -1;
        int key = 104;
        boolean secondPart = false;
        while (dataLength > 0) {
            position++;
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The XOR mask cycles through seven values by character position and is combined
                // with the key of the current part.
                switch (index % 7) {
                    case 0:
                        mask = 44;
                        break;
                    case 1:
                        mask = 39;
                        break;
                    case 2:
                        mask = 76;
                        break;
                    case 3:
                        mask = 22;
                        break;
                    case 4:
                        mask = 72;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 41;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < dataLength) {
                // After each segment, the next character gives the length of the following
                // segment.
                segmentLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            // The second pass switches to another data string, segment length and key; the loop
            // stops after it.
            data = "";
            dataLength = data.length();
            segmentLength = 11;
            position = -1;
            key = 115;
            secondPart = true;
        }
        keys = decoded;
    }
}
