/*
 * Ties the owner's firstTimer to the mouse button: a press starts it and a release stops it, so
 * the timer fires only while the button is held down.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the plot options bar's first repeat button: runs its repeat timer while pressed. */
class FirstRepeatListener extends MouseAdapter {
    FirstRepeatListener(Editor owner) {
        this.owner = owner;
    }

    final Editor owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.firstTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.firstTimer.stop();
    }
}
