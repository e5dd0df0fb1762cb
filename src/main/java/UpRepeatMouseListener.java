/*
 * Starts the panel's upTimer on press and stops it on release, so the step repeats for as long as
 * the button is held; the icons are left unchanged.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the up step of a ChannelSettingsPanel while its button is held down. */
class UpRepeatMouseListener extends MouseAdapter {
    final ChannelSettingsPanel owner;

    UpRepeatMouseListener(ChannelSettingsPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.upTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.upTimer.stop();
    }
}
