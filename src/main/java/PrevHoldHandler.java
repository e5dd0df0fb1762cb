import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Mouse handlers for buttons: the timer runs while the button is held down
class PrevHoldHandler extends MouseAdapter {
    final ReportPanel panel;
    PrevHoldHandler(ReportPanel panel) { this.panel = panel; }

    public void mousePressed(MouseEvent e) {
        panel.prevPageButton.setIcon(Icons.prevPagePressedIcon);
        panel.prevPageTimer.start();
    }
    public void mouseReleased(MouseEvent e) {
        panel.prevPageTimer.stop();
        panel.prevPageButton.setIcon(Icons.prevPageIcon);
    }
}
