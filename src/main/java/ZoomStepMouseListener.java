import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the info panel's zoom-down button while it is held. */
class ZoomStepMouseListener extends MouseAdapter {
    final ControlPanel6 owner;

    ZoomStepMouseListener(ControlPanel6 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.zoomStepButton.setIcon(Icons.zoomStepPressedIcon);
        owner.zoomStepTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.zoomStepTimer.stop();
        owner.zoomStepButton.setIcon(Icons.zoomStepIcon);
    }
}
