import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that passes each firing to the static ListEditorDialog.accessMoveSelectedUp with
 * the dialog given at construction.
 */
class SettingsMoveUpAction extends AbstractAction {
   final /* synthetic */ ListEditorDialog target;

   SettingsMoveUpAction(final ListEditorDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ListEditorDialog.accessMoveSelectedUp(this.target);
   }
}
