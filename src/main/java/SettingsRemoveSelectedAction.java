import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that passes each firing to the static ListEditorDialog.accessRemoveSelected with
 * the dialog given at construction, adding no checks.
 */
class SettingsRemoveSelectedAction extends AbstractAction {
   final /* synthetic */ ListEditorDialog target;

   SettingsRemoveSelectedAction(final ListEditorDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ListEditorDialog.accessRemoveSelected(this.target);
   }
}
