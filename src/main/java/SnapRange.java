/** The range that ReportPanel's snap reports: whether there is one, its start and end, the shift applied and the number of points snapped. */
public class SnapRange {

    /**
     * All fields keep their defaults (false, 0.0 and 0) until a caller fills them in.
     */
    public boolean hasRange;
    public double rangeStart;
    public double rangeEnd;
    public double shift;
    public int count;
}
