/*
 * Swing action that forwards each event it receives to PageEditorDialog.invokeAddEntry for the
 * dialog given at construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class AddEntryAction extends AbstractAction {
    final PageEditorDialog dialog;

    AddEntryAction(PageEditorDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      PageEditorDialog.invokeAddEntry(this.dialog);
    }
  }
