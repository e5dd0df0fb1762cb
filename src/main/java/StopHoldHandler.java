/*
 * While the mouse is held on the panel's decrease-fine button, shows its pressed icon and runs its
 * timer; release stops the timer, then restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StopHoldHandler extends MouseAdapter {
    final ReportPanel panel;
    StopHoldHandler(ReportPanel panel) { this.panel = panel; }

    public void mousePressed(MouseEvent e) {
        panel.decreaseFineButton.setIcon(Icons.decreaseFinePressedIcon);
        panel.decreaseFineTimer.start();
    }
    public void mouseReleased(MouseEvent e) {
        panel.decreaseFineTimer.stop();
        panel.decreaseFineButton.setIcon(Icons.decreaseFineIcon);
    }
}
