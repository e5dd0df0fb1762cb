/*
 * On press it shows the pressed icon and starts the owner's seekForwardTimer. On release it stops
 * the timer and restores the normal icon. The button and timer both belong to PlayerControlPanel.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the player controls' seek-forward button while it is held down. */
class ForwardHoldListener extends MouseAdapter {
    final PlayerControlPanel owner;

    ForwardHoldListener(PlayerControlPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.seekForwardButton.setIcon(Icons.seekForwardPressedIcon);
        owner.seekForwardTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.seekForwardTimer.stop();
        owner.seekForwardButton.setIcon(Icons.seekForwardIcon);
    }
}
