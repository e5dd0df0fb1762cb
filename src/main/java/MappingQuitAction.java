import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that marks the mapping dialog accepted before disposing it, so the flag is already
 * set when it closes.
 */
class MappingQuitAction extends AbstractAction {

      MappingQuitAction(MappingDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.accepted = true;
        dialog.dispose();
    }

    final MappingDialog dialog;
}
