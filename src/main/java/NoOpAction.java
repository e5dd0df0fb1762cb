import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action bound to the {@link StatusBar} that ignores its events.
 */
class NoOpAction extends AbstractAction {
    final StatusBar panel;

    NoOpAction(final StatusBar panel) {
        this.panel = panel;
    }

    /**
     * Does nothing.
     * 
     * @param event
     *            the event object
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
    }
}
