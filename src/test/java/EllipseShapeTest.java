import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.BasicStroke;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class EllipseShapeTest {

	@Test
	void ellipseDraggedUpToTheRightHasItsHandlesOnItsCorners() {
		CanvasView canvas = OpenersDTest.spectrumWindow().contentView;
		canvas.plotArea = new Rectangle(0, 0, 400, 400);
		EllipseShape ellipse = new EllipseShape(canvas);
		ellipse.stroke = new BasicStroke(1);
		ellipse.setStart(10, 0.2);
		ellipse.setEnd(60, 0.8);
		ellipse.draw(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).createGraphics(), false);
		assertEquals(1, ellipse.handleAt(ellipse.endPoint));
		assertEquals(3, ellipse.handleAt(new Point(ellipse.endPoint.x, ellipse.startPoint.y)));
	}
}
