/*
 * Pressing the panel's next-page button shows its pressed icon and starts its timer; releasing
 * stops the timer, then restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NextHoldHandler extends MouseAdapter {
    final ReportPanel panel;
    NextHoldHandler(ReportPanel panel) { this.panel = panel; }

    public void mousePressed(MouseEvent e) {
        panel.nextPageButton.setIcon(Icons.nextPagePressedIcon);
        panel.nextPageTimer.start();
    }
    public void mouseReleased(MouseEvent e) {
        panel.nextPageTimer.stop();
        panel.nextPageButton.setIcon(Icons.nextPageIcon);
    }
}
