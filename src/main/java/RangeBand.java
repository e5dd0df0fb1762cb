/*
 * Band edges come from TraceModel.timeAt applied to the offset from the reference, and fills come
 * from the shared SwingColors palette; startIn and endIn work the same way on each edge.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/** A band of the results graph: its start and end on the unedited time axis from the reference, its colour (palette index) and fill pattern (0 solid, else hatched with lines that many pixels apart). */
public class RangeBand {
    public double start;
    public double end;
    public int color = 8;
    public int pattern = 0;

    public double startIn(TraceModel model, double reference, boolean withOffset) {
        // With withOffset, AppConfig.deviceList.referenceOffset is added after the model's
        // mapping, not before it.
        return model.timeAt(start - reference) + (withOffset ? AppConfig.deviceList.referenceOffset : 0.0);
    }

    public double endIn(TraceModel model, double reference, boolean withOffset) {
        return model.timeAt(end - reference) + (withOffset ? AppConfig.deviceList.referenceOffset : 0.0);
    }

    public static Paint fillPaint(int color, int pattern) {
        // An index outside the palette throws ArrayIndexOutOfBoundsException before the pattern is
        // checked.
        Color c = SwingColors.palette[color];
        if (pattern <= 0) return c;
        // Example: pattern 3 gives a 5 by 5 tile holding one diagonal from bottom-left to
        // top-right; TexturePaint repeats it, so the lines recur every 5 pixels.
        int size = pattern + 2;
        // A new ARGB image starts fully transparent, so only the line is painted and whatever lies
        // under the band shows through; a new tile is built on every call.
        BufferedImage tile = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = tile.createGraphics();
        g.setColor(c);
        g.drawLine(0, size - 1, size - 1, 0);
        g.dispose();
        return new TexturePaint(tile, new Rectangle(0, 0, size, size));
    }
}
