import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsMoveUpAction extends AbstractAction {
   final /* synthetic */ ItemListDialog2 target;

   SettingsMoveUpAction(final ItemListDialog2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ItemListDialog2.invokeMoveUp(this.target);
   }
}
