/*
 * Swing action that calls EffectSettingsPanel.toggleSecondFlag on its stored panel, ignoring the
 * event details.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListEditAction extends AbstractAction {
   final EffectSettingsPanel target;

   ListEditAction(EffectSettingsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.toggleSecondFlag();
   }
}
