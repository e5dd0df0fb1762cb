/*
 * Starts the panel's incrementTimer on press and stops it on release; the listener has no timer of
 * its own and drives the panel's shared one.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the increment step of a ValueEditorPanel while its button is held down. */
class IncrementMouseListener extends MouseAdapter {
    final ValueEditorPanel owner;

    IncrementMouseListener(ValueEditorPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.incrementTimer.start();
    }

    public void mouseReleased(MouseEvent event) {
        owner.incrementTimer.stop();
    }
}
