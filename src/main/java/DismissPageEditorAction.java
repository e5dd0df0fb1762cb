/*
 * Swing action that cancels a PageEditorDialog: it clears modified before disposing, so the flag
 * reads false once the dialog has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class DismissPageEditorAction extends AbstractAction {
    final PageEditorDialog dialog;

    DismissPageEditorAction(PageEditorDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      this.dialog.modified = false;
      this.dialog.dispose();
    }
  }
