import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class CurveBuilderTest {

	@Test
	void aWidthBelowOneStepAveragesEachPointAlone() {
		final CurveBuilder builder = new CurveBuilder(new Config());
		builder.data = new SeriesCalculator();
		builder.data.mode = "m";
		builder.data.step = 1.0;
		builder.data.grid = new double[] { 0, 1, 2, 3 };
		builder.data.gridA = new double[] { 1, 2, 3, 4 };
		builder.data.gridB = new double[] { 2, 4, 6, 8 };
		builder.pointCount = 4;
		assertTimeoutPreemptively(Duration.ofSeconds(5), new org.junit.jupiter.api.function.Executable() {
			public void execute() {
				builder.buildCurves(0.5, 0.0, 0.0);
			}
		});
		assertArrayEquals(new double[] { 1, 2, 3, 4 }, builder.lowerCurve, 1e-12);
	}
}
