import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FilterKernelsTest {

	@Test
	void rickerWaveletIsCentredWithItsTextbookShape() {
		double[] wavelet = FilterKernels.rickerWindow(101, 25.0, 0.002);
		for (int k = 0; k <= 50; k++) {
			double a = Math.PI * 25.0 * k * 0.002;
			double expected = (1.0 - 2.0 * a * a) * Math.exp(-a * a);
			assertEquals(expected, wavelet[50 + k], 1e-4, "after the centre, sample " + k);
			assertEquals(expected, wavelet[50 - k], 1e-4, "before the centre, sample " + k);
		}
	}

	@Test
	void rotatingThePhaseTurnsAndKeepsTheWavelet() {
		double[] wavelet = FilterKernels.rickerWindow(101, 25.0, 0.002);
		assertSame(wavelet, FilterKernels.rotatePhase(wavelet, 0.0));
		double[] inverted = FilterKernels.rotatePhase(wavelet, 180.0);
		double[] quadrature = FilterKernels.rotatePhase(wavelet, 90.0);
		double energy = 0.0;
		double rotatedEnergy = 0.0;
		for (int i = 0; i < wavelet.length; i++) {
			assertEquals(-wavelet[i], inverted[i], 1e-12, "180 degrees, sample " + i);
			assertEquals(-quadrature[100 - i], quadrature[i], 1e-12, "90 degrees is odd, sample " + i);
			energy += wavelet[i] * wavelet[i];
			rotatedEnergy += quadrature[i] * quadrature[i];
		}
		assertEquals(energy, rotatedEnergy, 1e-3 * energy);
		// turned by +90 degrees, cos(wt) becomes -sin(wt): the pulse's first lobe after the centre is negative
		assertTrue(quadrature[55] < -0.5);
	}

	@Test
	void rotatingAnOffCentreSpikeKeepsItsQuadratureBesideTheSpike() {
		double[] spike = new double[101];
		spike[10] = 1.0;
		double[] turned = FilterKernels.rotatePhase(spike, 90.0);
		// turned by +90 degrees, the spike becomes minus its quadrature, -2/(pi n) at odd distances n after it
		assertEquals(-2.0 / Math.PI, turned[11], 1e-12);
		assertEquals(2.0 / Math.PI, turned[9], 1e-12);
	}

	@Test
	void balancingScalesTheNegativeLobesAndNormalisingThePeak() {
		double[] kernel = { 2.0, -1.0, 1.0, -0.5 };
		FilterKernels.balanceSigns(kernel);
		assertArrayEquals(new double[] { 2.0, -2.0, 1.0, -1.0 }, kernel, 1e-12);
		FilterKernels.normalizeByMagnitude(kernel);
		assertArrayEquals(new double[] { 1.0, -1.0, 0.5, -0.5 }, kernel, 1e-12);
	}

	@Test
	void sigmaTaperRampsTheOuterQuarters() {
		double[] kernel = { 1, 1, 1, 1, 1, 1, 1, 1 };
		FilterKernels.applySigmaTaper(kernel);
		double third = 1.0 / 3.0;
		assertArrayEquals(new double[] { third, 2 * third, 1, 1, 1, 1, 2 * third, third }, kernel, 1e-12);
	}
}
