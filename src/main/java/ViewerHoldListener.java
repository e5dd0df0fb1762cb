import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold listener for the first repeat button of the viewer panel. On press, shows the pressed icon and starts the repeat timer; on release, stops the timer and restores the normal icon. */
class ViewerHoldListener extends MouseAdapter {

    /** Viewer panel holding the first repeat button and its timer. */
    final BuildFlags viewer;

    /** Constructs this listener for the given viewer panel instance. */
    ViewerHoldListener(BuildFlags v) {
        super();
        viewer = v;
    }

    /** Shows the pressed icon and starts the first repeat timer. */
    @Override
    public void mousePressed(MouseEvent e) {
        viewer.firstRepeatButton.setIcon(Icons.pressedIconA);
        viewer.firstTimer.start();
    }

    /** Stops the first repeat timer and restores the normal icon. */
    @Override
    public void mouseReleased(MouseEvent e) {

        viewer.firstTimer.stop();
        viewer.firstRepeatButton.setIcon(Icons.iconA);
    }
}
