/*
 * While the mouse is held on the panel's increase-fine button, shows its pressed icon and runs its
 * timer; release stops the timer, then restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RecordHoldHandler extends MouseAdapter {
    final ReportPanel panel;
    RecordHoldHandler(ReportPanel panel) { this.panel = panel; }

    public void mousePressed(MouseEvent e) {
        panel.increaseFineButton.setIcon(Icons.increaseFinePressedIcon);
        panel.increaseFineTimer.start();
    }
    public void mouseReleased(MouseEvent e) {
        panel.increaseFineTimer.stop();
        panel.increaseFineButton.setIcon(Icons.increaseFineIcon);
    }
}
