/*
 * Computes oil, brine and gas property values from pressure, temperature, salinity, gravities and
 * a gas ratio, then blends them into a mixed value and a ratio. loadFromTable reads the inputs
 * from a Hashtable with fallback defaults and passes them to calculate, which runs
 * computeProperties and then picks a pair of results by a basis string before the linear mixing.
 * Results and errors live in public fields that each call overwrites, and computeProperties sets
 * the outputs of a failed step to AppConfig.noValue. Lookup keys, basis names and messages all
 * come from the static texts array.
 */
import java.util.Hashtable;

public class OilPvtCalculator {

    /**
     * Outputs of computeProperties; AppConfig.noValue marks a value that was not computed or was
     * lost to an error.
     */
    public double bubblePointVolumeFactor = AppConfig.noValue;
    public double saturatedVolumeFactor = AppConfig.noValue;
    public double oilDensity = AppConfig.noValue;
    public double solutionGasRatio = AppConfig.noValue;
    public double gasDensity = AppConfig.noValue;
    public double oilViscosity = AppConfig.noValue;

    public double residualGasFactor = AppConfig.noValue;
    public double residualOilFactor = AppConfig.noValue;
    /**
     * lowerVolumeFactor and lowerRatio hold the basis-selected pair; gasFactor and gasLimit are
     * scaled by 5.615 at the end of step 3; upperLimit, mixedVolume and mixRatio come from the
     * mixing step in calculate.
     */
    public double lowerVolumeFactor = AppConfig.noValue;
    public double lowerRatio = AppConfig.noValue;
    public double gasFactor = AppConfig.noValue;
    public double gasLimit = AppConfig.noValue;
    public double upperLimit = AppConfig.noValue;
    public double mixedVolume = AppConfig.noValue;
    public double mixRatio = AppConfig.noValue;
    public String errorMessage = null;

    // ============================================================
    // loadFromTable — read the inputs from the table and calculate
    // ============================================================
    public void loadFromTable(double p, Hashtable tbuf, ConfigStore c, double y, double q, double a,
            boolean swapMode)
    {
        // Each input is looked up by a key from texts, with a Defaults value passed as the
        // fallback; rhoGas is read with the TEMPERATURE default and later used as a Fahrenheit
        // temperature, and rhoAir is read with the SALINITY default.
        String oilBasis = SettingsUtil.getString(tbuf, OilPvtCalculator.texts[1], OilPvtCalculator.texts[2]);
        // rhoWater comes from the ConfigStore, not from the table.
        double rhoWater = c.density;
        double bSaturated = SettingsUtil.getDouble(tbuf, OilPvtCalculator.texts[3], Defaults.MIX_FRACTION);
        double sWater = SettingsUtil.getDouble(tbuf, OilPvtCalculator.texts[15], Defaults.PRESSURE_GRADIENT);
        double rhoGas = SettingsUtil.getDouble(tbuf, OilPvtCalculator.texts[12], Defaults.TEMPERATURE);
        double rhoAir = SettingsUtil.getDouble(tbuf, OilPvtCalculator.texts[16], Defaults.SALINITY);
        double rs = SettingsUtil.getDouble(tbuf, OilPvtCalculator.texts[9], Defaults.API_GRAVITY);
        double c0 = SettingsUtil.getDouble(tbuf, OilPvtCalculator.texts[13], Defaults.GAS_GRAVITY);
        double tRef = SettingsUtil.getDouble(tbuf, OilPvtCalculator.texts[11], Defaults.GAS_OIL_RATIO);
        // Out-of-range values are replaced rather than rejected: rs below 10 becomes 32, c0 below
        // 0.5 becomes 0.7 and tRef below 200 becomes 1000, so a tRef of 150 is computed as 1000.
        if (rs < 10.0) rs = 32.0;
        if (c0 < 0.5) c0 = 0.7;
        if (tRef < 200.0) tRef = 1000.0;

        // Alternative keys for the basis and the fraction
        if (swapMode) {
            // With swapMode the basis and the fraction are read under other keys, with the same
            // fallbacks.
            oilBasis = SettingsUtil.getString(tbuf, OilPvtCalculator.texts[20], OilPvtCalculator.texts[2]);
            bSaturated = SettingsUtil.getDouble(tbuf, OilPvtCalculator.texts[18], Defaults.MIX_FRACTION);
        }

        this.calculate(p, oilBasis, sWater, rhoGas, rhoAir, rs, c0, tRef, bSaturated, rhoWater, q, a, y);
    }

    // ============================================================
    // calculate — compute all properties from inputs
    // ============================================================
    public void calculate(double p, String oilBasis, double sWater, double rhoGas, double bAir, double rs, double c0,
            double tRef, double bSaturated, double rhoWater, double y, double q, double a)
    {
        // Clearing errorMessage first means the check after computeProperties sees only errors
        // from this run.
        errorMessage = null;

        // Java double arithmetic yields NaN or Infinity instead of throwing, so this catch mainly
        // sees the exception raised for a stored errorMessage or a null oilBasis; it returns
        // without touching the basis or mixing fields, which keep their previous values, and
        // errorMessage keeps the cause from computeProperties.
        try {
            this.computeProperties(p, sWater, rhoGas, bAir, rs, c0, tRef);
            if (errorMessage != null) {
                throw new Exception(OilPvtCalculator.texts[22] + errorMessage);
            }

            // --- Basis-dependent values ---
            lowerVolumeFactor = AppConfig.noValue;
            lowerRatio = AppConfig.noValue;

            // Each basis is accepted under two names, compared ignoring case; a name that matches
            // none leaves the pair at AppConfig.noValue, which then enters mixedVolume as an
            // ordinary number.
            if (oilBasis.equalsIgnoreCase(OilPvtCalculator.texts[7]) || oilBasis.equalsIgnoreCase(OilPvtCalculator.texts[19])) {
                lowerVolumeFactor = bubblePointVolumeFactor;
                lowerRatio = saturatedVolumeFactor;
            } else if (oilBasis.equalsIgnoreCase(OilPvtCalculator.texts[8]) || oilBasis.equalsIgnoreCase(OilPvtCalculator.texts[0])) {
                lowerVolumeFactor = gasDensity;
                lowerRatio = oilViscosity;
            } else if (oilBasis.equalsIgnoreCase(OilPvtCalculator.texts[21]) || oilBasis.equalsIgnoreCase(OilPvtCalculator.texts[4])) {
                lowerVolumeFactor = oilDensity;
                lowerRatio = solutionGasRatio;
            }

            // --- Linear interpolation of fractions ---
            upperLimit = y * rhoWater + (1.0 - y) * q;
            // upperLimit, set just above, blends rhoWater and q by y, so y 0.2, rhoWater 1.0 and q
            // 2.65 give 0.2 + 2.12 = 2.32; mixedVolume blends bubblePointVolumeFactor with the
            // basis value by bSaturated.
            mixedVolume = bubblePointVolumeFactor * bSaturated + lowerVolumeFactor * (1.0 - bSaturated);
            // mixRatio places a between the two end members: upperLimit 2.32, a 2.2 and
            // mixedVolume 0.9 give 0.12 / 1.42 ≈ 0.085, and equal end members give a zero
            // denominator and an infinite or NaN result.
            mixRatio = (upperLimit - a) / (upperLimit - mixedVolume);

        } catch (Exception ex) {
            return;
        }
    }

    // ============================================================
    // reset — set the computed values back to the undefined value
    // ============================================================
    private void reset() {
        // Only the properties set by computeProperties are cleared; gasLimit and the basis and
        // mixing fields keep earlier values until they are overwritten.
        bubblePointVolumeFactor = AppConfig.noValue;
        saturatedVolumeFactor = AppConfig.noValue;
        oilDensity = AppConfig.noValue;
        solutionGasRatio = AppConfig.noValue;
        gasDensity = AppConfig.noValue;
        oilViscosity = AppConfig.noValue;
        residualGasFactor = AppConfig.noValue;
        residualOilFactor = AppConfig.noValue;
        gasFactor = AppConfig.noValue;
    }

    // ============================================================
    // computeProperties — the base property calculation sequence
    // ============================================================
    private void computeProperties(double p, double sWater, double rhoGas, double bAir, double rs, double c0, double tRef) {
        // Starting from cleared outputs means a failed step leaves AppConfig.noValue rather than a
        // value from an earlier call.
        reset();
        errorMessage = null;
        double tempC;
        double x;
        double uw;

        try {
            // ---- Step 1: Units, correlations ----
            tempC = (rhoGas - 32.0) * 5.0 / 9.0;          // Fahrenheit to Celsius
            // x is pressure times sWater, scaled by 0.0003581; p 3000 and sWater 0.433 give about
            // 0.465.
            x = p * 0.0003581 * sWater;
            // bAir is divided by 1e6 to give a fraction, so 35000 gives r = 0.035.
            double r = bAir / 1.0E6;
            // tRef is divided by 5.615 here and multiplied back by 5.615 in step 3, so gasFactor
            // ends in tRef's units; 1000 is about 178.1 in between.
            uw = tRef / 5.615;

            // Polynomial in Celsius temperature, x and r; at tempC 0, x 0 and r 0 every term
            // vanishes and it equals 1.0.
            bubblePointVolumeFactor = 1.0 + 1.0E-6 * (-80.0 * tempC - 3.3 * Math.pow(tempC, 2.0)
                    + 0.00175 * Math.pow(tempC, 3.0) + 489.0 * x - 2.0 * tempC * x
                    + 0.016 * x * Math.pow(tempC, 2.0) - 1.3E-5 * Math.pow(tempC, 3.0) * x
                    - 0.333 * x * x - 0.002 * tempC * x * x)
                    + r * (0.668 + 0.44 * r + 1.0E-6 * (300.0 * x - 2400.0 * x * r
                    + tempC * (80.0 + 3.0 * tempC - 3300.0 * r - 13.0 * x + 47.0 * x * r)));

            // Polynomial in temperature and x from the coefficient table
            double intermediateProps = 0.0;
            // The loop reads a 5-by-4 block of the table, with the row index as the temperature
            // power and the column as the x power, so the table needs at least five rows of four
            // values.
            double[][] solubilityVector = SoundSpeedTable.soundSpeedCoefficients();
            for (int vao = 0; vao <= 4; vao++) {
                for (int vai = 0; vai <= 3; vai++) {
                    intermediateProps += solubilityVector[vao][vai] * Math.pow(tempC, vao) * Math.pow(x, vai);
                }
            }
            // The polynomial sum plus the r terms is divided by 1000, squared and multiplied by
            // bubblePointVolumeFactor, so that value must already be set.
            saturatedVolumeFactor = Math.pow((intermediateProps + r * (1170.0 - 9.6 * tempC
                    + 0.055 * Math.pow(tempC, 2.0) - 8.5E-5 * Math.pow(tempC, 3.0) + 2.6 * x
                    - 0.0029 * tempC * x - 0.0476 * x * x)
                    + Math.pow(r, 1.5) * (780.0 - 10.0 * x + 0.16 * Math.pow(x, 2.0))
                    - 1820.0 * Math.pow(r, 2.0)) / 1000.0, 2.0) * bubblePointVolumeFactor;

        } catch (Exception ex) {
            // A failure here ends the method before the later steps, which all need tempC and x.
            reset();
            errorMessage = OilPvtCalculator.texts[10];
            return;
        }

        // ---- Step 2: Limit the gas factor ----
        double gammaO = 141.5 / (rs + 131.5);
        // gammaO, set just above, maps rs by 141.5 / (rs + 131.5), so rs 32 gives about 0.865;
        // gasFactor starts as the converted tRef and step 2 may lower it.
        gasFactor = uw;

        try {
            // gasLimit grows with x, c0 and rs and falls with temperature; a gasFactor above it is
            // capped, so the lower of the two is used.
            this.gasLimit = 2.03 * c0 * Math.pow(x * Math.exp(0.02878 * rs - 0.00377 * tempC), 1.205);

            if (gasFactor > this.gasLimit) {
                gasFactor = this.gasLimit;
            }
        } catch (Exception ex) {
            gasFactor = AppConfig.noValue;
            errorMessage = OilPvtCalculator.texts[6];
        }

        // ---- Step 3: Oil density and derived value ----
        try {
            // A failed step 2 leaves gasFactor at AppConfig.noValue; this check turns that into an
            // error of its own, which replaces step 2's message.
            if (gasFactor == AppConfig.noValue) {
                throw wrapException(new Exception(OilPvtCalculator.texts[14]));
            }
            double avgVolumeMain = 0.972 + 0.00038 * Math.pow(2.4 * gasFactor * Math.sqrt(c0 / gammaO) + tempC + 17.8, 1.175);
            double interBase = (gammaO + 0.0012 * c0 * gasFactor) / avgVolumeMain;
            double interRS = interBase + (0.00277 * x - 1.71E-7 * Math.pow(x, 3.0)) * Math.pow(interBase - 1.15, 2.0)
                    + 3.49E-4 * x;
            // The division below raises tempC + 17.78 to the power 1.175, which is NaN for a
            // negative base, so temperatures at or below -17.77 °C are rejected.
            if (tempC <= -17.77) {
                throw wrapException(new Exception(OilPvtCalculator.texts[17]));
            }
            oilDensity = interRS / (0.972 + 0.000381 * Math.pow(tempC + 17.78, 1.175));
            double pseudoDensity = gammaO * (1.0 / (1.0 + 0.001 * gasFactor)) / avgVolumeMain;
            double velocity = (2096.0 * Math.sqrt(pseudoDensity / (2.6 - pseudoDensity)) - 3.7 * tempC + 4.64 * x
                    + 0.0115 * (4.12 * Math.sqrt(1.08 / pseudoDensity - 1.0) - 1.0) * tempC * x) / 1000.0;
            // solutionGasRatio is the squared velocity times oilDensity.
            solutionGasRatio = velocity * velocity * oilDensity;

            gasFactor = gasFactor * 5.615;
            gasLimit = gasLimit * 5.615;
        } catch (Exception ex) {
            // Step 4 does not need this step's results, so it still runs after a failure here, and
            // a failure there overwrites errorMessage.
            errorMessage = ex.getMessage();
            oilDensity = AppConfig.noValue;
            solutionGasRatio = AppConfig.noValue;
        }

        // ---- Step 4: Gas properties from reduced pressure and temperature ----
        try {
            // pr and tcr are reduced pressure and temperature from c0-based critical values,
            // raised to at least 1.1: c0 0.7 and tempC 15.56 give tcr = 288.71 / 214.245 ≈ 1.348,
            // while x 0.465 gives pr ≈ 0.10, which becomes 1.1.
            double pr = x / (4.892 - 0.4048 * c0);
            double interTemp = 273.15 + tempC;
            double tcr = interTemp / (94.72 + 170.75 * c0);
            if (tcr < 1.1) {
                tcr = 1.1;
            }
            if (pr < 1.1) {
                pr = 1.1;
            }

            double expnt = -(0.45 + 8.0 * ((0.56 - 1.0 / tcr) * (0.56 - 1.0 / tcr))) * (Math.pow(pr, 1.2) / tcr);
            double expn7 = 0.109 * ((3.85 - tcr) * (3.85 - tcr)) * Math.exp(expnt);
            double zFactor = (0.03 + 0.00527 * Math.pow(3.5 - tcr, 3.0)) * pr
                    + (0.642 * tcr - 0.007 * Math.pow(tcr, 4.0) - 0.52) + expn7;

            // gasDensity and the gas term both divide by zFactor, which comes from the clamped pr
            // and tcr.
            gasDensity = 28.8 * c0 * x / (zFactor * interTemp) / 8.3141;
            double gasTerm = x
                    * (0.85 + 5.6 / (pr + 2.0) + 27.1 / Math.pow(pr + 3.5, 2.0) - 8.7 * Math.exp(-0.65 * (pr + 1.0)))
                    / (1.0 - pr * (0.03 + 0.00527 * Math.pow(3.5 - tcr, 3.0) + 1.2 * expn7 * expnt / pr) / zFactor);

            oilViscosity = gasTerm / 1000.0;
            // A negative value is reported as an error, and the catch then sets both gas outputs
            // to AppConfig.noValue.
            if (oilViscosity < 0.0) {
                throw wrapException(new Exception(OilPvtCalculator.texts[5]));
            }
        } catch (Exception ex) {
            errorMessage = ex.getMessage();
            gasDensity = AppConfig.noValue;
            oilViscosity = AppConfig.noValue;
        }
    }

    /**
     * Returns its argument unchanged, so each throw site's message reaches the catch's getMessage.
     */
    private static Exception wrapException(Exception ex) {
        return ex;
    }
    /**
     * Holds 23 strings looked up by index as table keys, basis names and error messages.
     */
    static final String[] texts;
    // Decodes the message table
    static {
        String[] data = new String[23];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        int chunkLength = 4;
        int position = -1;
        int key = 96;
        boolean lastBlock = false;
        // Each pass takes a chunk of chunkLength characters and XORs each with key ^ mask, the
        // mask cycling through seven values by position in the chunk; the character after a chunk
        // gives the next chunk's length, and when the source runs out a second pass starts with
        // key 61 and chunk length 3, after which lastBlock ends the loop.
        while (encodedLength > 0) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 51;
                        break;
                    case 2:
                        mask = 19;
                        break;
                    case 3:
                        mask = 98;
                        break;
                    case 4:
                        mask = 87;
                        break;
                    case 5:
                        mask = 33;
                        break;
                    default:
                        mask = 96;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            data[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            encoded = "";
            encodedLength = "".length();
            chunkLength = 3;
            position = -1;
            key = 61;
            lastBlock = true;
        }
        texts = data;
    }
}
