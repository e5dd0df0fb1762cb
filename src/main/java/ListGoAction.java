/*
 * Swing action that calls EffectSettingsPanel.toggleThirdFlag on its stored panel, ignoring the
 * event details.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ListGoAction extends AbstractAction {
   final EffectSettingsPanel target;

   ListGoAction(EffectSettingsPanel target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      this.target.toggleThirdFlag();
   }
}
