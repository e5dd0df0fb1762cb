import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class FramePeakDetectorTest {

	@Test
	void sumsEachSegmentIntoItsLargestSampleShiftedLeft() {
		float[][] frames = { { 0f, 1f, 3f, 2f, -1f, -4f, -2f, 1f, 0f } };
		float[][] peaks = new FramePeakDetector().processFrames(frames);
		assertArrayEquals(new float[] { 0f, 6f, 0f, 0f, -7f, 0f, 0f, 0f, 0f }, peaks[0]);
	}

	@Test
	void frameLongerThanTheLimitGivesNoResult() {
		assertNull(new FramePeakDetector().processFrames(new float[][] { new float[20000] }));
	}
}
