/*
 * Checks that pickTickInterval picks 2 for a span of 10 and 200 for a span of 1000, both with 5 as
 * the count.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PathGeometryTest {

	@Test
	void tickIntervalIsTheFinestCandidateThatFits() {
		assertEquals(2.0, PathGeometry.pickTickInterval(10.0, 5), 1e-12);
		assertEquals(200.0, PathGeometry.pickTickInterval(1000.0, 5), 1e-9);
	}
}
