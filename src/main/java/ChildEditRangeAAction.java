/*
 * Swing action tied to one SettingsPanel10. Each firing passes that panel to the static
 * SettingsPanel10.invokeEditFirstValues, which does all the work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ChildEditRangeAAction extends AbstractAction {
   final /* synthetic */ SettingsPanel10 target;

   ChildEditRangeAAction(final SettingsPanel10 target) {
      super();
      this.target = target;
   }

   @Override
   public void actionPerformed(final ActionEvent actionEvent) {
      SettingsPanel10.invokeEditFirstValues(this.target);
   }
}
