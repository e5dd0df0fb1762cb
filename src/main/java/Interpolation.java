/** Reflection coefficients of a plane P wave at the interface of two layers, from their velocities and densities. */
public class Interpolation {

    /** The normal incidence coefficient (z2 - z1) / (z2 + z1) of the impedances z = v rho above (1) and below (2). */
    public static double slope(double v1, double v2, double rho1, double rho2) {
        double z1 = v1 * rho1;
        double z2 = v2 * rho2;
        // Impedances that sum to zero would divide by zero, so 0 is returned instead. Example: v1
        // 2000 and rho1 2.0 give z1 4000, v2 3000 and rho2 2.5 give z2 7500, and the result is
        // 3500 / 11500, about 0.304.
        if (z1 + z2 == 0.0) {
            return 0.0;
        }
        return (z2 - z1) / (z2 + z1);
    }

    /**
     * The P-P coefficient from the Zoeppritz equations (after Aki and Richards) for P velocities
     * vp, S velocities vs and densities rho above (1) and below (2), at the incidence angle
     * (radians) above; AppConfig.noValue past the critical angle. The mode is not used.
     */
    public static double solveDefault(double vp1, double vp2, double vs1, double vs2, double rho1, double rho2,
            double angle, int mode) {
        // Only an angle of exactly 0 takes the normal incidence formula.
        if (angle == 0.0) {
            return slope(vp1, vp2, rho1, rho2);
        }
        // The ray parameter, the horizontal slowness that all four waves share under Snell's law.
        double p = Math.sin(angle) / vp1;
        double cosI1 = Math.cos(angle);
        // Each cosine comes from its sine, p times that wave's velocity; a sine past 1 puts that
        // wave beyond its critical angle and yields NaN.
        double cosI2 = cosine(p * vp2);
        double cosJ1 = cosine(p * vs1);
        double cosJ2 = cosine(p * vs2);
        if (Double.isNaN(cosI2) || Double.isNaN(cosJ1) || Double.isNaN(cosJ2)) {
            return AppConfig.noValue;
        }
        // a to d depend only on p and the layer properties; the angle cosines enter from e onward.
        double a = rho2 * (1.0 - 2.0 * vs2 * vs2 * p * p) - rho1 * (1.0 - 2.0 * vs1 * vs1 * p * p);
        double b = rho2 * (1.0 - 2.0 * vs2 * vs2 * p * p) + 2.0 * rho1 * vs1 * vs1 * p * p;
        double c = rho1 * (1.0 - 2.0 * vs1 * vs1 * p * p) + 2.0 * rho2 * vs2 * vs2 * p * p;
        double d = 2.0 * (rho2 * vs2 * vs2 - rho1 * vs1 * vs1);
        double e = b * cosI1 / vp1 + c * cosI2 / vp2;
        double f = b * cosJ1 / vs1 + c * cosJ2 / vs2;
        double g = a - d * (cosI1 / vp1) * (cosJ2 / vs2);
        double h = a - d * (cosI2 / vp2) * (cosJ1 / vs1);
        double det = e * f + g * h * p * p;
        return ((b * cosI1 / vp1 - c * cosI2 / vp2) * f - (a + d * (cosI1 / vp1) * (cosJ2 / vs2)) * h * p * p) / det;
    }

    /**
     * The P-P coefficient from the linear approximation of Aki and Richards, written in Shuey's
     * terms A + B sin^2 + C (tan^2 - sin^2) of the mean angle: mode 1 keeps the intercept A,
     * mode 2 the intercept and gradient, any other mode all three terms. AppConfig.noValue
     * past the critical angle.
     */
    public static double solve(double vp1, double vp2, double vs1, double vs2, double rho1, double rho2,
            double angle, int mode) {
        // Snell's law gives the transmitted sine. Example with vp1 2000 and vp2 3000: at 30
        // degrees it is 0.75, at 45 degrees about 1.06, which is past 1 and so gives noValue.
        double sinTransmitted = Math.sin(angle) * vp2 / vp1;
        if (Math.abs(sinTransmitted) > 1.0) {
            return AppConfig.noValue;
        }
        double theta = 0.5 * (angle + Math.asin(sinTransmitted));
        double vp = 0.5 * (vp1 + vp2);
        double vs = 0.5 * (vs1 + vs2);
        double rho = 0.5 * (rho1 + rho2);
        // The contrasts are taken relative to the layer means; a zero mean S velocity makes the S
        // contrast 0 instead of dividing by zero.
        double dvp = (vp2 - vp1) / vp;
        double dvs = vs == 0.0 ? 0.0 : (vs2 - vs1) / vs;
        double drho = (rho2 - rho1) / rho;
        // With the numbers above, dvp 0.4 and drho about 0.222 give an intercept near 0.311, close
        // to the exact 0.304 from slope.
        double intercept = 0.5 * (dvp + drho);
        if (mode == 1) {
            return intercept;
        }
        double sin2 = Math.pow(Math.sin(theta), 2.0);
        double gradient = 0.5 * dvp - 2.0 * (vs / vp) * (vs / vp) * (drho + 2.0 * dvs);
        if (mode == 2) {
            return intercept + gradient * sin2;
        }
        return intercept + gradient * sin2 + 0.5 * dvp * (Math.pow(Math.tan(theta), 2.0) - sin2);
    }

    /** cos of the angle whose sine is given; NaN when the sine lies past 1. */
    private static double cosine(double sine) {
        return Math.sqrt(1.0 - sine * sine);
    }
}
