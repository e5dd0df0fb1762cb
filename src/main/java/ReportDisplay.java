/** What ReportPanel shows: which of the three series are on, the step value of its value field, and the palette colours of its three lines with the switches of the second and third. */
public class ReportDisplay {

    /**
     * Only the primary series is on at first; the three line colours start at indices 0, 1 and 2.
     */
    public boolean primaryMode = true;
    public boolean secondaryMode;
    public boolean tertiaryMode;
    /**
     * Boxed, so it can hold null, unlike the primitive fields.
     */
    public Double value = Double.valueOf(1.0);
    public int lineColor;
    public boolean secondLine;
    public int secondLineColor = 1;
    public boolean thirdLine;
    public int thirdLineColor = 2;
}
