/*
 * Draws a vertical translucent gradient between transparent white and a blue over each panel it is
 * installed on. The constructor's alpha sets the strength of the blue end, and its sign, together
 * with Theme.getSettings, decides which end is blue.
 */
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

public final class GradientPanelUI extends BasicPanelUI {
    Color startColor = null;
    Color endColor = null;

    public GradientPanelUI(int alpha) {
        SettingsUtil[] settings = Theme.getSettings();
        if (alpha < 0) {
            this.endColor = new Color(255, 255, 255, 0);
            // A negative alpha is negated to give the blue's opacity, so -128 gives alpha 128 at
            // the top fading to clear at the bottom. This ordering is kept only when settings
            // exist; otherwise the lines below overwrite both colours.
            this.startColor = new Color(0, 68, 170, alpha * -1);
            if (settings != null) {
                return;
            }
        }

        // With a positive alpha such as 128, the top is clear and the bottom is the blue at
        // opacity 128.
        this.startColor = new Color(255, 255, 255, 0);
        this.endColor = new Color(0, 68, 170, alpha);
    }

    @Override
    public void paint(Graphics graphics, JComponent component) {
        // The base UI paints first, so the gradient is layered over whatever background it draws.
        super.paint(graphics, component);
        Graphics2D g2 = (Graphics2D) graphics;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int height = component.getHeight() + 1;
        int width = component.getWidth();
        // Both points share the same x, so the colour changes only with height, from y=1 to one
        // pixel past the bottom.
        g2.setPaint(new GradientPaint(width, 1.0F, this.startColor, width, height, this.endColor));
        g2.fillRect(0, 0, width, height);
    }
}
