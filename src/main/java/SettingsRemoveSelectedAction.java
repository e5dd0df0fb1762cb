import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsRemoveSelectedAction extends AbstractAction {
   final /* synthetic */ ItemListDialog2 target;

   SettingsRemoveSelectedAction(final ItemListDialog2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ItemListDialog2.invokeRemoveSelected(this.target);
   }
}
