/** One data set of the chart dialog as its cross plots read it: the profiles analysed from it and its time mapping. */
public class ProfileSet {

    public ProfileAnalysis analysis = new ProfileAnalysis();
    public SampleMapping mapping = new SampleMapping();
}
