import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.BasicStroke;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class EllipseShapeTest {

	@Test
	void ellipseDraggedUpToTheRightHasItsHandlesOnItsCorners() {
		final MainFrame3 main = BehindTheCheck.mainWindow();
		final MainFrame2[] window = new MainFrame2[1];
		BehindTheCheck.onEventThread(new Runnable() {
			public void run() {
				SpectrumFile session = new SpectrumFile();
				session.load(new Hashtable(), false);
				window[0] = new MainFrame2(main, session);
			}
		});
		CanvasView canvas = window[0].contentView;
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
