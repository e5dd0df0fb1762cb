import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that passes each firing to the static ListEditorDialog.accessMoveSelectedDown with
 * the dialog given at construction.
 */
class SettingsMoveDownAction extends AbstractAction {
   final /* synthetic */ ListEditorDialog target;

   SettingsMoveDownAction(final ListEditorDialog target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ListEditorDialog.accessMoveSelectedDown(this.target);
   }
}
