/** The report window's settings: its saved size and location ("w h", "x y"), the histogram shown and the state of its tool bar toggle. */
public class ReportSettings {

    public String size;
    public String location;
    public String histogramName;
    public boolean reportToggle = false;
}
