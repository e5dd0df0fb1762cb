import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that closes the about dialog it was built with by disposing it.
 */
class DisposeAboutAction extends AbstractAction {

      DisposeAboutAction(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }

    final AboutDialog dialog;
}
