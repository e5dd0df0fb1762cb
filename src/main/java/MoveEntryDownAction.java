/*
 * Swing action that forwards each event to PageEditorDialog.invokeMoveEntryDown for the dialog
 * given at construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class MoveEntryDownAction extends AbstractAction {
    final PageEditorDialog dialog;

    MoveEntryDownAction(PageEditorDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      PageEditorDialog.invokeMoveEntryDown(this.dialog);
    }
  }
