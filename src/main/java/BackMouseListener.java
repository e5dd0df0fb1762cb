/*
 * A press starts the owner's rewindTimer and a release stops it; unlike similar handlers, no icon
 * is swapped, and the timer belongs to the owner.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the rewind step of a PlaybackControls2 while its button is held down. */
class BackMouseListener extends MouseAdapter {
    final PlaybackControls2 owner;

    BackMouseListener(PlaybackControls2 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.rewindTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.rewindTimer.stop();
    }
}
