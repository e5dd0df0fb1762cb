/** The report's display choice: whether the choice is shown and the name of the chosen radio button. */
public class ReportDisplay2 {

    /**
     * Hidden by default, with an empty name rather than null.
     */
    public boolean enabled = false;
    public String selectedName = "";
}
