/*
 * Starts the owner's down timer on press and stops it on release; the timer does the stepping, not
 * this listener.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the down step of a ChannelSettingsPanel while its button is held down. */
class DownRepeatMouseListener extends MouseAdapter {
    final ChannelSettingsPanel owner;

    DownRepeatMouseListener(ChannelSettingsPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.downTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        // AWT sends the release to the pressed component, so the timer stops even when the mouse
        // has moved off.
        owner.downTimer.stop();
    }
}
