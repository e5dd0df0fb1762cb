import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsMoveDownAction extends AbstractAction {
   final /* synthetic */ ItemListDialog2 target;

   SettingsMoveDownAction(final ItemListDialog2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ItemListDialog2.invokeMoveDown(this.target);
   }
}
