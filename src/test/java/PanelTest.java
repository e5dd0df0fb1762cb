/*
 * Paints a GradientPanelUI into an ARGB image and samples its middle column every 10 pixels, then
 * checks that OptionPanel returns only the ticked items, or null when none are ticked.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class PanelTest {

	@Test
	void gradientRunsFromClearAtTheTopToTranslucentBlueAtTheBottom() {
		JPanel panel = new JPanel();
		GradientPanelUI ui = new GradientPanelUI(160);
		panel.setUI(ui);
		panel.setSize(20, 100);
		BufferedImage image = new BufferedImage(20, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		ui.paint(g, panel);
		g.dispose();
		// the gradient runs from y = 1 to y = 101, clear white into blue of alpha 160
		for (int y = 10; y < 100; y += 10) {
			// The gradient spans y = 1 to 101, so part is the fraction of the way down. For
			// example, y = 50 gives 0.49 and an expected alpha of about 78.4.
			double part = (y - 1) / 100.0;
			Color pixel = new Color(image.getRGB(10, y), true);
			assertEquals(160.0 * part, pixel.getAlpha(), 2.0, "alpha at " + y);
			// Colour is checked only from y = 50 down. There, at y = 50, red is about 130, green
			// about 163 and blue about 213.
			if (y >= 50) {
				assertEquals(255 * (1 - part), pixel.getRed(), 4.0, "red at " + y);
				assertEquals(68 * part + 255 * (1 - part), pixel.getGreen(), 4.0, "green at " + y);
				assertEquals(170 * part + 255 * (1 - part), pixel.getBlue(), 4.0, "blue at " + y);
			}
		}
	}

	@Test
	void optionPanelReturnsTheTickedItemsOrNothing() {
		OptionPanel options = new OptionPanel();
		options.setItems(new Vector(Arrays.asList("first", "second", "third")));
		// With nothing ticked the result is null, not an empty list.
		assertNull(options.getSelectedItems());
		options.checkBoxes[0].setSelected(true);
		options.checkBoxes[2].setSelected(true);
		assertEquals(Arrays.asList("first", "third"), options.getSelectedItems());
	}
}
