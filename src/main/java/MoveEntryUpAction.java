/*
 * Swing action that forwards each event to PageEditorDialog.invokeMoveEntryUp for the dialog given
 * at construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class MoveEntryUpAction extends AbstractAction {
    final PageEditorDialog dialog;

    MoveEntryUpAction(PageEditorDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      PageEditorDialog.invokeMoveEntryUp(this.dialog);
    }
  }
