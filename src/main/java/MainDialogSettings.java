/** The settings of the view window (MainDialog2): its saved size and location ("w h", "x y"), its value range (AppConfig.noValue when none), whether the range is automatic, and its tool bar toggle. */
public class MainDialogSettings {

    /**
     * Both strings start as null, and nothing in this class parses or checks their text.
     */
    public String size;
    public String location;
    public double range = AppConfig.noValue;
    public boolean automatic = false;
    public boolean mainToggle = false;
}
