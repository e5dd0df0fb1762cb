/*
 * Press shows the pressed icon and starts the owner's speedTimer. Release stops the timer first
 * and then restores the normal icon. The button and timer are both fields of ControlPanel5.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the canvas controls' speed-down button while it is held down. */
class HoverListenerC extends MouseAdapter {
    final ControlPanel5 owner;

    HoverListenerC(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.speedDownButton.setIcon(Icons.speedDownPressedIcon);
        owner.speedTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.speedTimer.stop();
        owner.speedDownButton.setIcon(Icons.speedDownIcon);
    }
}
