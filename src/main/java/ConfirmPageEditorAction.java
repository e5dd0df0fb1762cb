/*
 * Swing action that confirms a PageEditorDialog: only when invokeCanClose returns true does it set
 * modified and dispose; otherwise the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class ConfirmPageEditorAction extends AbstractAction {
    final PageEditorDialog dialog;

    ConfirmPageEditorAction(PageEditorDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      if (PageEditorDialog.invokeCanClose(this.dialog)) {
        this.dialog.modified = true;
        this.dialog.dispose();
      }
    }
  }
