/**
 * Color constants and the palette that colors are matched against.
 */
public class SwingColors {

    public static java.awt.Color blue = new java.awt.Color(0, 0, 0xCC);
    public static java.awt.Color green = new java.awt.Color(0, 0xCC, 0);

    public static java.awt.Color orange = new java.awt.Color(0xCC, 0x99, 0);
    /**
     * lime has the same RGB values as green above, so Color.equals treats the two as equal.
     */
    public static java.awt.Color lime = new java.awt.Color(0, 0xCC, 0);
    public static java.awt.Color red = new java.awt.Color(0xCC, 0, 0);
    public static java.awt.Color magenta = new java.awt.Color(0xCC, 0, 0xCC);
    public static java.awt.Color darkGreen = new java.awt.Color(0, 0x80, 0);
    public static java.awt.Color defaultColor = java.awt.Color.black;

    /**
     * Forty-eight colors in six groups of eight, running from light to dark. Each group starts
     * with a gray and then runs red, orange, yellow, green, cyan, blue, magenta.
     * nearestPaletteIndex returns positions in this array, so reordering it changes every index
     * that method yields.
     */
    public static java.awt.Color palette[] = new java.awt.Color[]{
        new java.awt.Color(255, 255, 255),
        new java.awt.Color(255, 127, 127),
        new java.awt.Color(255, 191, 127),
        new java.awt.Color(255, 255, 127),
        new java.awt.Color(127, 255, 127),
        new java.awt.Color(127, 255, 255),
        new java.awt.Color(127, 127, 255),
        new java.awt.Color(255, 127, 255),
        new java.awt.Color(214, 214, 214),
        new java.awt.Color(255, 0, 0),
        new java.awt.Color(255, 127, 0),
        new java.awt.Color(255, 225, 0),
        new java.awt.Color(0, 255, 0),
        new java.awt.Color(0, 255, 255),
        new java.awt.Color(0, 0, 255),
        new java.awt.Color(255, 0, 255),
        new java.awt.Color(173, 173, 173),
        new java.awt.Color(204, 0, 0),
        new java.awt.Color(204, 102, 0),
        new java.awt.Color(204, 204, 0),
        new java.awt.Color(0, 204, 0),
        new java.awt.Color(0, 204, 204),
        new java.awt.Color(0, 0, 204),
        new java.awt.Color(204, 0, 204),
        new java.awt.Color(132, 132, 132),
        new java.awt.Color(153, 0, 0),
        new java.awt.Color(153, 76, 0),
        new java.awt.Color(153, 153, 0),
        new java.awt.Color(0, 153, 0),
        new java.awt.Color(0, 153, 153),
        new java.awt.Color(0, 0, 153),
        new java.awt.Color(153, 0, 153),
    	new java.awt.Color(91, 91, 91),
        new java.awt.Color(127, 0, 0),
        new java.awt.Color(127, 63, 0),
        new java.awt.Color(127, 127, 0),
        new java.awt.Color(0, 127, 0),
        new java.awt.Color(0, 127, 127),
        new java.awt.Color(0, 0, 127),
        new java.awt.Color(127, 0, 127),
        new java.awt.Color(0, 0, 0),
        new java.awt.Color(76, 0, 0),
        new java.awt.Color(76, 38, 0),
        new java.awt.Color(76, 76, 0),
        new java.awt.Color(0, 76, 0),
        new java.awt.Color(0, 76, 76),
        new java.awt.Color(0, 0, 76),
        new java.awt.Color(76, 0, 76),
    };

    /**
     * Scans the whole palette and returns the index with the smallest sum of absolute red, green
     * and blue differences. A null color throws NullPointerException at getRed.
     */
    public static int nearestPaletteIndex(java.awt.Color awtColor) {
        int closestIndex = 0;
        // Starting at Double.MAX_VALUE means the first entry always wins the first comparison.
        double minError = Double.MAX_VALUE;
        int r0 = awtColor.getRed();
        int g0 = awtColor.getGreen();
        int b0 = awtColor.getBlue();
        for (int i = 0; i < palette.length; ) {
            int r1 = palette[i].getRed(),
                g1 = palette[i].getGreen(),
                b1 = palette[i].getBlue();
            // Example: for orange (204, 153, 0), indexes 18, 19 and 27 each score 51, and no entry
            // scores lower.
            double error =
                Math.abs(r1 - r0) +
                    Math.abs(g1 - g0) +
                    Math.abs(b1 - b0);
            // Strict less-than keeps the earliest of any tied entries, so the orange example
            // returns 18.
            if (error < minError) {
                minError = error;
                closestIndex = i;
            }
            // The index advances at the end of the loop body instead of in the for header, which
            // has the same effect.
            i++;
        } return closestIndex;
    }

}
