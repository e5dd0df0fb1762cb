import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold listener for a repeat button of the controls panel. On press, shows the pressed icon and starts the repeat timer; on release, stops the timer and restores the normal icon. */
class ZoomInHoldListener extends MouseAdapter {

    /** Controls panel holding the repeat button and its timer. */
    final ValueRowPanel controls;

    /** Constructs this listener for the given controls panel instance. */
    ZoomInHoldListener(ValueRowPanel ctrl) {
        super();
        controls = ctrl;
    }

    /** Shows the pressed icon and starts the repeat timer. */
    @Override
    public void mousePressed(MouseEvent e) {
        controls.leftRepeatButton.setIcon(Icons.pressedIconA);
        controls.leftRepeatTimer.start();
    }

    /** Stops the repeat timer and restores the normal icon. */
    @Override
    public void mouseReleased(MouseEvent e) {
        controls.leftRepeatTimer.stop();
        controls.leftRepeatButton.setIcon(Icons.iconA);
    }
}
