/** The analysis of a data set: the profiles computed over its samples. */
public class ProfileAnalysis {

    /**
     * Created with the analysis, so it is not null at first; its arrays start null.
     */
    public ProfileSeries profiles = new ProfileSeries();
}
