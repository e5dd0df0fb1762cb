import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsClearAction extends AbstractAction {
   final /* synthetic */ ItemListDialog2 target;

   SettingsClearAction(final ItemListDialog2 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      this.target.accepted = false;
      this.target.dispose();
   }
}
