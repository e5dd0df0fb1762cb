/*
 * Starts the tool bar's rewind or forward timer on mouse press and stops it on release. The timer
 * is chosen by the flag given at construction, and its own ticks do the repeating.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Repeats the rewind or forward button of the series chart's tool bar (ControlPanel9) while it is held down. */
class ControlPanel9HoldListener extends MouseAdapter {
    final ControlPanel9 bar;
    final boolean rewind;

    ControlPanel9HoldListener(ControlPanel9 bar, boolean rewind) {
        this.bar = bar;
        this.rewind = rewind;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        if (rewind) bar.rewindTimer.start();
        else bar.forwardTimer.start();
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (rewind) bar.rewindTimer.stop();
        else bar.forwardTimer.stop();
    }
}
