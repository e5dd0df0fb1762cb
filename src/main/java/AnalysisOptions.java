/** The chart dialog's tool bar options: the toggle, the two stepping modes with their value and profile names, and the stored value with its auto mode and stepping. */
public class AnalysisOptions {

    public boolean toggleOption;
    public boolean firstModeEnabled;
    public boolean secondModeEnabled;
    public double value;
    /**
     * Starts empty rather than null, so string methods work before any name is chosen.
     */
    public String selectedName = "";
    public String enteredName = "";
    public boolean autoMode;
    /**
     * Stepping starts on; every other flag starts off, and every number starts at zero.
     */
    public boolean steppingEnabled = true;
    public double storedValue;

}
