import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class GraphSeriesTest {

	/**
	 * Plots a trace of +1 for its first half and -1 for its second, one value each 10 pixels down a
	 * 100 pixel column centred on x = 50, where a value of 1 lies 20 pixels off the centre line.
	 */
	private static BufferedImage draw(double xmax, boolean clamp) {
		double[] values = { 0, 1, 1, 1, 1, 1, -1, -1, -1, -1, -1 };
		GraphSeries series = new GraphSeries(values);
		series.setStep(0.1);
		series.setRange(0.0, 1.0);
		series.setFillColors(Color.BLACK, Color.RED, Color.BLUE);
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 100);
		series.plot(g, 50.0, 0.0, xmax, 0.0, 100.0, clamp, 100.0);
		series.fillLeft();
		series.fillRight();
		g.dispose();
		return image;
	}

	private static void assertPixel(Color expected, BufferedImage image, int x, int y) {
		assertEquals(expected.getRGB(), image.getRGB(x, y), "pixel " + x + ", " + y);
	}

	@Test
	void positiveLobeFillsRightOfTheCentreAndNegativeLobeLeft() {
		BufferedImage image = draw(100.0, false);
		assertPixel(Color.RED, image, 65, 30);
		assertPixel(Color.BLUE, image, 35, 80);
		assertPixel(Color.WHITE, image, 35, 30);
		assertPixel(Color.WHITE, image, 65, 80);
		assertPixel(Color.WHITE, image, 75, 30);
	}

	@Test
	void clampedTraceStopsAtTheColumnEdge() {
		BufferedImage image = draw(60.0, true);
		assertPixel(Color.RED, image, 57, 30);
		assertPixel(Color.WHITE, image, 65, 30);
		assertPixel(Color.BLUE, image, 35, 80);
	}
}
