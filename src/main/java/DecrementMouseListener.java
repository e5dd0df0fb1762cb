/*
 * Starts the owner's decrement timer on press and stops it on release; the timer does the
 * stepping, not this listener.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the decrement step of a ValueEditorPanel while its button is held down. */
class DecrementMouseListener extends MouseAdapter {
    final ValueEditorPanel owner;

    DecrementMouseListener(ValueEditorPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.decrementTimer.start();
    }

    /**
     * AWT sends the release to the pressed component, so the timer stops even when the mouse has
     * moved off.
     */
    public void mouseReleased(MouseEvent event) {
        owner.decrementTimer.stop();
    }
}
