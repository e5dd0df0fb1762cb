import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold listener for a repeat button of the controls panel. On press, shows the pressed icon and starts the repeat timer; on release, stops the timer and restores the normal icon. */
class VolumeDownHoldListener extends MouseAdapter {

    /** Controls panel holding the repeat button and its timer. */
    final ValueRowPanel controls;

    /** Constructs this listener for the given controls panel instance. */
    VolumeDownHoldListener(ValueRowPanel ctrl) {
        super();
        controls = ctrl;
    }

    /** Shows the pressed icon and starts the repeat timer. */
    @Override
    public void mousePressed(MouseEvent e) {
        controls.rangeButton.setIcon(Icons.pressedIconD);
        controls.rangeTimer.start();
    }

    /** Stops the repeat timer and restores the normal icon. */
    @Override
    public void mouseReleased(MouseEvent e) {

        controls.rangeTimer.stop();
        controls.rangeButton.setIcon(Icons.iconD);
    }
}
