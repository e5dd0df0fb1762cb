import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class GaussianFilterTest {

	@Test
	void powerNormalisedBandHasItsSpectralPeakAtItsCentre() {
		GaussianFilter band = new GaussianFilter();
		band.computeKernel(20.0, 4.0, 0.002);
		band.normalizePower();
		band.buildSpectrum();
		double realPower = 0.0;
		double imagPower = 0.0;
		for (int i = 0; i < band.real.length; i++) {
			realPower += band.real[i] * band.real[i];
			imagPower += band.imag[i] * band.imag[i];
		}
		assertEquals(1.0 / 20.0, realPower, 1e-12);
		assertEquals(1.0 / 20.0, imagPower, 1e-12);
		double[] spectrum = band.filter.magnitude;
		int peak = 0;
		for (int k = 1; k < spectrum.length; k++) {
			if (spectrum[k] > spectrum[peak]) {
				peak = k;
			}
		}
		double resolution = band.filter.frequencies[1];
		assertEquals(20.0, band.filter.frequencies[peak], resolution);
	}

	@Test
	void kernelLongerThanTheLimitFails() {
		GaussianFilter band = new GaussianFilter();
		band.computeKernel(0.01, 1.0, 0.002);
		assertEquals(1, band.failed);
		assertNull(band.real);
	}

	@Test
	void taperAndSignBalanceOptionsShapeEachBand() {
		ToneCurve plain = new ToneCurve();
		plain.computeResponse();
		ToneCurve shaped = new ToneCurve();
		shaped.applyCorrection = true;
		shaped.applyDerivative = true;
		shaped.computeResponse();
		double[] before = plain.bands[1].real;
		double[] after = shaped.bands[1].real;
		int quarter = before.length / 4 + 1;
		double positive = 0.0;
		double negative = 0.0;
		for (int i = 0; i < after.length; i++) {
			if (after[i] > 0) {
				positive += after[i];
			} else {
				negative -= after[i];
			}
			if (i < quarter && before[i] > 0) {
				assertEquals(before[i] * (i + 1) / quarter, after[i], 1e-12, "tapered tap " + i);
			}
		}
		assertEquals(positive, negative, 1e-9 * positive);
	}
}
