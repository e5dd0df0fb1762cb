import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that passes each firing to the static ListEditorDialog.accessLoadSettings with the
 * dialog given at construction.
 */
class SettingsLoadFilesAction extends AbstractAction {
   final /* synthetic */ ListEditorDialog target;

   SettingsLoadFilesAction(final ListEditorDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ListEditorDialog.accessLoadSettings(this.target);
   }
}
