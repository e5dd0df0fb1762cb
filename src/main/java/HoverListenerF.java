/*
 * Press shows the pressed zoom icon and starts the owner's zoomTimer. Release stops the timer
 * first, then restores the normal icon. The button and timer both belong to ControlPanel5.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the canvas controls' zoom button while it is held down. */
class HoverListenerF extends MouseAdapter {
    final ControlPanel5 owner;

    HoverListenerF(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.zoomInButton.setIcon(Icons.zoomInPressedIcon);
        owner.zoomTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.zoomTimer.stop();
        owner.zoomInButton.setIcon(Icons.zoomInIcon);
    }
}
