import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsConditionalAction extends AbstractAction {
   final /* synthetic */ ItemListDialog2 target;

   SettingsConditionalAction(final ItemListDialog2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      if (ItemListDialog2.invokeHasEnoughItems(this.target)) {
         ItemListDialog2.invokeRunExport(this.target);
      }
   }
}
