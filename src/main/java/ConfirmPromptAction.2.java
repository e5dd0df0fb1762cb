import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

  class ConfirmPromptAction extends AbstractAction {
    final PromptDialog dialog;

    ConfirmPromptAction(PromptDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
      // Always closes, with no validation, unlike the page editor's confirm.
      this.dialog.modified = true;
      this.dialog.dispose();
    }
  }
