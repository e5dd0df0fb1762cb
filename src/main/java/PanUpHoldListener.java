import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold listener for a repeat button of the controls panel. On press, shows the pressed icon and starts the repeat timer; on release, stops the timer and restores the normal icon. */
class PanUpHoldListener extends MouseAdapter {

    /** Controls panel holding the repeat button and its timer. */
    final ValueRowPanel controls;

    /** Constructs this listener for the given controls panel instance. */
    PanUpHoldListener(ValueRowPanel ctrl) {
        super();
        controls = ctrl;
    }

    /** Shows the pressed icon and starts the repeat timer. */
    @Override
    public void mousePressed(MouseEvent e) {
        controls.amountButton.setIcon(Icons.pressedIconC);
        controls.amountTimer.start();
    }

    /** Stops the repeat timer and restores the normal icon. */
    @Override
    public void mouseReleased(MouseEvent e) {
        controls.amountTimer.stop();
        controls.amountButton.setIcon(Icons.iconC);
    }
}
