/*
 * While the mouse is held on the panel's increase-unit button, shows its pressed icon and runs its
 * timer; release stops the timer, then restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EjectHoldHandler extends MouseAdapter {
    final ReportPanel panel;
    EjectHoldHandler(ReportPanel panel) { this.panel = panel; }

    public void mousePressed(MouseEvent e) {
        panel.increaseUnitButton.setIcon(Icons.increaseUnitPressedIcon);
        panel.increaseUnitTimer.start();
    }
    public void mouseReleased(MouseEvent e) {
        panel.increaseUnitTimer.stop();
        panel.increaseUnitButton.setIcon(Icons.increaseUnitIcon);
    }
}
