/*
 * Swing action that forwards each event to PageEditorDialog.invokeRemoveEntry for the dialog given
 * at construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class RemoveEntryAction extends AbstractAction {
    final PageEditorDialog dialog;

    RemoveEntryAction(PageEditorDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      PageEditorDialog.invokeRemoveEntry(this.dialog);
    }
  }
