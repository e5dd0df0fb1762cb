import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class ResamplerTest {

	@Test
	void anEvenNumberOfPointsAnElementIsSpreadOverIsResampled() {
		FilterSettings2 settings = new FilterSettings2();
		settings.coefficients = new double[] { 1 };
		Resampler resampler = new Resampler();
		resampler.init(80, settings, 4, 110, true);
		resampler.resample(2, new double[] { 0, 1 }, new double[] { 0.002, 0.004 }, new double[] { 1, 1 }, new double[] { 1, 1 }, 0, "", 0, null);
		// the element's pressure lands in the bin of the element before it
		assertArrayEquals(new double[] { 0, 1 }, resampler.output, 1e-9);
	}
}
