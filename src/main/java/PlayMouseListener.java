/*
 * Starts the bar's playTimer on press and stops it on release, so the forward scroll repeats for
 * as long as the button is held.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the analysis chart bar's scroll-forward button. */
class PlayMouseListener extends MouseAdapter {
    PlayMouseListener(ControlPanel7 owner) {
        this.owner = owner;
    }

    final ControlPanel7 owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.playTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        // Swing delivers the release to the component that received the press, so the timer stops
        // even if the pointer has moved off the button.
        owner.playTimer.stop();
    }
}
