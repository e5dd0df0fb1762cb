import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that calls accessSaveSettings only after accessValidateSelection returns true. On
 * false nothing happens, and the action itself never disposes the dialog.
 */
class SettingsConditionalAction extends AbstractAction {
   final /* synthetic */ ListEditorDialog target;

   SettingsConditionalAction(final ListEditorDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      if (ListEditorDialog.accessValidateSelection(this.target)) {
         ListEditorDialog.accessSaveSettings(this.target);
      }
   }
}
