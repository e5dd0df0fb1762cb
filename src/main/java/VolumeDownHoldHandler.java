/*
 * While the mouse is held on the panel's subtract-value button, shows its pressed icon and runs
 * its timer; release stops the timer, then restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class VolumeDownHoldHandler extends MouseAdapter {
    final ReportPanel panel;
    VolumeDownHoldHandler(ReportPanel panel) { this.panel = panel; }

    public void mousePressed(MouseEvent e) {
        panel.subtractValueButton.setIcon(Icons.subtractValuePressedIcon);
        panel.subtractValueTimer.start();
    }
    public void mouseReleased(MouseEvent e) {
        panel.subtractValueTimer.stop();
        panel.subtractValueButton.setIcon(Icons.subtractValueIcon);
    }
}
