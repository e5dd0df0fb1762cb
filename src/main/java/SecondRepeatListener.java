/*
 * Mouse listener that starts the owner's secondTimer on press and stops it on release, so the
 * timer runs only while the button is held down.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Press-and-hold on the plot options bar's second repeat button: runs its repeat timer while pressed. */
class SecondRepeatListener extends MouseAdapter {
    SecondRepeatListener(Editor owner) {
        this.owner = owner;
    }

    final Editor owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.secondTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.secondTimer.stop();
    }
}
