/*
 * Pressing the panel's add-value button shows its pressed icon and starts its timer; releasing
 * stops the timer, then restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VolumeUpHoldHandler extends MouseAdapter {
    final ReportPanel panel;
    VolumeUpHoldHandler(ReportPanel panel) { this.panel = panel; }

    public void mousePressed(MouseEvent e) {
        panel.addValueButton.setIcon(Icons.addValuePressedIcon);
        panel.addValueTimer.start();
    }
    public void mouseReleased(MouseEvent e) {
        panel.addValueTimer.stop();
        panel.addValueButton.setIcon(Icons.addValueIcon);
    }
}
