/*
 * Press and hold for the panel's up button. A press shows the pressed icon and starts
 * upRepeatTimer; a release stops the timer and restores the normal icon. The stepping itself is
 * done by the timer's action.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the up step of the colour settings panel while its button is held. */
class UpMouseListener extends MouseAdapter {

    final ColorSettingsPanel owner;

    UpMouseListener(ColorSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.upButton.setIcon(Icons.upRepeatPressedIcon);
        owner.upRepeatTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.upRepeatTimer.stop();
        owner.upButton.setIcon(Icons.upRepeatIcon);
    }
}
