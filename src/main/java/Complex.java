/** A complex number with a real and an imaginary part, as the FFT of FourierSeries works on it. */
public class Complex {
    private double re;
    private double im;

    public Complex(double real, double imaginary) {
        this.re = real;
        this.im = imaginary;
    }

    public double real() {
        return re;
    }

    public double imaginary() {
        return im;
    }

    /**
     * Only the real part can be changed in place; every arithmetic method returns a new Complex
     * and leaves both operands unchanged.
     */
    public void setReal(double real) {
        this.re = real;
    }

    public double abs() {
        // Math.hypot gives the magnitude, the square root of re² + im², without overflow in the
        // squares; for 3 + 4i it returns 5.
        return Math.hypot(re, im);
    }

    public Complex add(Complex other) {
        return new Complex(re + other.re, im + other.im);
    }

    public Complex subtract(Complex other) {
        return new Complex(re - other.re, im - other.im);
    }

    public Complex multiply(Complex other) {
        // Uses (a+bi)(c+di) = (ac−bd) + (ad+bc)i; for example (1+2i)(3+4i) gives −5 + 10i.
        return new Complex(re * other.re - im * other.im, re * other.im + im * other.re);
    }

    public Complex multiply(double factor) {
        // Same result as scale: both parts are multiplied by the real factor.
        return scale(factor);
    }

    public Complex scale(double factor) {
        return new Complex(re * factor, im * factor);
    }
}
