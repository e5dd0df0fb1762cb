import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class PolylineAnnotationTest {

	@Test
	void aDraggedPolylineIsFoundWhereItWasMovedTo() {
		CanvasView canvas = OpenersDTest.spectrumWindow().contentView;
		canvas.plotArea = new Rectangle(0, 0, 400, 400);
		PolylineAnnotation line = new PolylineAnnotation(canvas);
		line.startAt(10, 0.2);
		line.addPoint(20, 0.8);
		line.moveBy(10, 0.0, 0, 100, 0.0, 1.0);
		assertEquals(0, line.nearestPointIndex(new Point((int) canvas.xToScreen(20, 0.0), (int) canvas.yToScreen(0.2))));
	}
}
