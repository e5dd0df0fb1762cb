import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsLoadFilesAction extends AbstractAction {
   final /* synthetic */ ItemListDialog2 target;

   SettingsLoadFilesAction(final ItemListDialog2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      ItemListDialog2.invokeLoadFiles(this.target);
   }
}
