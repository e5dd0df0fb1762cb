import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class PeakClassifierTest {

	@Test
	void runAfterTheLastInteriorMarkIsSummedIntoItsLargestSample() {
		// a rising row has no interior mark: its whole run ends at the last sample
		double[][] classified = new PeakClassifier(null).classifyAll(new double[][] { { 1, 2, 3 } });
		assertArrayEquals(new double[] { 0, 5, 0 }, classified[0]);
	}
}
