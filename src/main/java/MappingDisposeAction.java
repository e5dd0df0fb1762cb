import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that closes the mapping dialog by disposing it, leaving its accepted flag as it
 * was.
 */
class MappingDisposeAction extends AbstractAction {

      MappingDisposeAction(MappingDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }

    final MappingDialog dialog;
}
