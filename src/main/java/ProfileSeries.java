/** The profiles of an analysed data set, one value per sample of the view: each quantity with its extra series, delta with its alternate. */
public class ProfileSeries {

    /**
     * Every array starts null, and nothing here sizes them or ties their lengths together. Each
     * one must therefore be set, and checked, on its own before use.
     */
    public double[] alphaSeries;
    public double[] alphaExtra;
    public double[] betaSeries;
    public double[] betaExtra;
    public double[] gammaSeries;
    public double[] gammaExtra;
    public double[] deltaSeries;
    public double[] deltaExtra;
    public double[] deltaAlternate;
    public double[] epsilonSeries;
    public double[] epsilonExtra;
    public double[] zetaSeries;
    public double[] zetaExtra;
    public double[] etaSeries;
    public double[] etaExtra;
    public double[] thetaSeries;
    public double[] thetaExtra;
    public double[] iotaSeries;
    public double[] iotaExtra;
}
