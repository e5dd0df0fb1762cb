import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class PiecewiseInterpolatorTest {

	@Test
	void aPositionOnAnInnerNodeTakesThatNodesValue() {
		Vector x = new Vector(Arrays.asList(0.0, 1.0, 2.0));
		Vector y = new Vector(Arrays.asList(0.0, 10.0, 20.0));
		PiecewiseInterpolator curves = new PiecewiseInterpolator();
		curves.setCurves(x, y, x, y);
		assertEquals(10.0, curves.interpolateLeft(1.0), 1e-12);
		assertEquals(10.0, curves.interpolateRight(1.0), 1e-12);
	}
}
