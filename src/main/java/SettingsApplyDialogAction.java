import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsApplyDialogAction extends AbstractAction {
   final ColorDialog owner;

   SettingsApplyDialogAction(ColorDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.changed = true;

      try {
         ColorDialog.apply(this.owner);
      } catch (Exception e) {
         ;
      }

      this.owner.setVisible(false);
   }
}
