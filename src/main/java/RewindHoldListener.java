/*
 * Mouse listener on the seek-back button. A press swaps in the pressed icon and starts the panel's
 * seekBackTimer, and a release stops that timer and restores the normal icon.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the player controls' seek-back button while it is held down. */
class RewindHoldListener extends MouseAdapter {
    final PlayerControlPanel owner;

    RewindHoldListener(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.seekBackButton.setIcon(Icons.seekBackPressedIcon);
        owner.seekBackTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.seekBackTimer.stop();
        owner.seekBackButton.setIcon(Icons.seekBackIcon);
    }
}
