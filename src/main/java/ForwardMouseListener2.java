/*
 * Pressing starts the owner's forwardTimer and releasing stops it, so the step repeats only while
 * the button is held. The timer belongs to PlaybackControls2.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the fast-forward step of a PlaybackControls2 while its button is held down. */
class ForwardMouseListener2 extends MouseAdapter {
    final PlaybackControls2 owner;

    ForwardMouseListener2(PlaybackControls2 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.forwardTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.forwardTimer.stop();
    }
}
