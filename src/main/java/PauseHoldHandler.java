/*
 * While the mouse is held on the panel's decrease-unit button, shows its pressed icon and runs its
 * timer; release stops the timer, then restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PauseHoldHandler extends MouseAdapter {
    final ReportPanel panel;
    PauseHoldHandler(ReportPanel panel) { this.panel = panel; }

    public void mousePressed(MouseEvent e) {
        panel.decreaseUnitButton.setIcon(Icons.decreaseUnitPressedIcon);
        panel.decreaseUnitTimer.start();
    }
    public void mouseReleased(MouseEvent e) {
        panel.decreaseUnitTimer.stop();
        panel.decreaseUnitButton.setIcon(Icons.decreaseUnitIcon);
    }
}
