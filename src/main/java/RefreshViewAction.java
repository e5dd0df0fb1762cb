/*
 * Forwards every action event to the BuildFlags view's chooseFifthColor method and does nothing
 * else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshViewAction extends AbstractAction {
    final BuildFlags view;

    RefreshViewAction(final BuildFlags view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        view.chooseFifthColor();
    }
}
