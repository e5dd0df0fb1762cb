import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PlotPanel2Test {

	@Test
	void theFillSeriesShadesTheAreaUnderItsPoints() {
		PlotPanel2 plot = new PlotPanel2(null);
		plot.setSize(300, 300);
		plot.scaleType = "";
		plot.xMax = 250;
		plot.setShowSeriesA(false);
		plot.setData(new double[] { 0.5, 0.5 }, new double[] { 0, 250 }, 0);
		plot.fillXValues = new double[] { 0, 125, 250 };
		plot.fillYValues = new double[] { 0.8, 0.8, 0.8 };
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		plot.paintComponent(image.createGraphics());
		Color under = new Color(image.getRGB(plot.toPixelX(100), plot.toPixelY(0.4)));
		assertTrue(under.getBlue() > under.getRed(), under.toString());
	}
}
