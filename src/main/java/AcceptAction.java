import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptAction extends AbstractAction {
   final SettingsDialog16 owner;

   AcceptAction(SettingsDialog16 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      this.owner.confirmed = true;
      this.owner.dispose();
   }
}
