import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold listener for a repeat button of the toolbar. On press, shows the pressed icon and starts the repeat timer; on release, stops the timer and restores the normal icon. */
class ToolbarHoldListenerC extends MouseAdapter {

    /** Toolbar holding the repeat button and its timer. */
    final ControlPanel9 toolbar;

    /** Constructs this listener for the given toolbar panel instance. */
    ToolbarHoldListenerC(ControlPanel9 tb) {
        super();
        toolbar = tb;
    }

    /** Shows the pressed icon and starts the repeat timer. */
    @Override
    public void mousePressed(MouseEvent e) {
        toolbar.rewindButton.setIcon(Icons.pressedIconE);
        toolbar.rewindTimer.start();
    }

    /** Stops the repeat timer and restores the normal icon. */
    @Override
    public void mouseReleased(MouseEvent e) {
        toolbar.rewindTimer.stop();
        toolbar.rewindButton.setIcon(Icons.iconE);
    }
}
